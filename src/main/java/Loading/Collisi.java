/*
 * Runs contact tests between the player body and every body in WorldInfo, choosing the outcome by
 * shape id. Id 1 bodies are removed for 100 points, and id 3 bodies are removed together with the
 * gate body for 1000 points. Id 4 switches to screen 2, and ids 2 and 5 to 10 cost lives. Each
 * test uses the inherited detectCollision, treats a null Contact as no touch, and writes its
 * result into GameCanvas statics. The two static counters carry the damage cooldown from one call
 * to the next.
 */
package Loading;

import at.emini.physics2D.Collision;
import at.emini.physics2D.Contact;

public class Collisi extends Collision {

    public static int contactsSinceHit = 20;
    /**
     * Counts calls to PlayercolliedWithRectrigel; only the no-contact branch below clears it.
     */
    public static int checksSinceReset = 0;

    public void PlayercolliedWithConce() {
        for (int i = 0; i < WorldInfo.BodyCount; i++) {
            if (WorldInfo.body[i].shape().getId() == 1) {
                Contact coinContact = detectCollision(WorldInfo.body[i], WorldInfo.world.findBodyById(Player.playerID));

                if ((coinContact != null)) {
                    WorldInfo.world.removeBody(WorldInfo.body[i]);
                    GameCanvas.score += 100;
                    // After a removal the world is reset at once, still inside the loop over
                    // WorldInfo.body.
                    WorldInfo.resetworld();
                }
            }
        }
    }

    public void PlayercolliedWithKey() {
        for (int i = 0; i < WorldInfo.BodyCount; i++) {
            if (WorldInfo.body[i].shape().getId() == 3) {
                Contact keyContact = detectCollision(WorldInfo.body[i], WorldInfo.world.findBodyById(Player.playerID));

                if ((keyContact != null)) {
                    WorldInfo.world.removeBody(WorldInfo.body[i]);
                    // Taking the key also removes the body whose id Enemmy.gate_Id holds.
                    WorldInfo.world.removeBody(WorldInfo.world.findBodyById(Enemmy.gate_Id));

                    GameCanvas.score += 1000;
                    WorldInfo.resetworld();
                }
            }
        }
    }

    /**
     * Shape ids 2 and 5 to 10 hurt the player; contactsSinceHit limits damage to one hit per 21
     * contact checks.
     */
    public void PlayercolliedWithRectrigel() {
        checksSinceReset++;
        for (int i = 0; i < WorldInfo.BodyCount; i++) {
            // The contact is computed for every body before its shape id is checked, so
            // non-damaging bodies are tested too.
            Contact colliedRectrigel = detectCollision(WorldInfo.world.findBodyById(Player.playerID), WorldInfo.body[i]);
            if (WorldInfo.body[i].shape().getId() == 2 || WorldInfo.body[i].shape().getId() == 9 || WorldInfo.body[i].shape().getId() == 5 || WorldInfo.body[i].shape().getId() == 6
                    || WorldInfo.body[i].shape().getId() == 7 || WorldInfo.body[i].shape().getId() == 8 || WorldInfo.body[i].shape().getId() == 10) {

                if ((colliedRectrigel != null)) {

                    // contactsSinceHit starts at 20 so the first contact costs a life at once; each
                    // hit shifts the bar's x and width by 40.
                    if (contactsSinceHit == 20) {
                        GameCanvas.lifeBarX += 40;
                        GameCanvas.lifeBarWidth -= 40;
                        GameCanvas.life--;
                        contactsSinceHit = 0;
                    } else {
                        // The cooldown advances once per touching damaging body, so touching two
                        // of them in one call counts two contacts.
                        contactsSinceHit++;
                    }

                } else if (checksSinceReset == 20) {
                    contactsSinceHit = 20;
                    checksSinceReset = 0;
                }
            // to set game over screen
                if (GameCanvas.life == -5) {
                    GameCanvas.screen = 6;
                }
            }
        }

    }

    public void PlayercolliedWithHome() {
        for (int i = 0; i < WorldInfo.BodyCount; i++) {
            if (WorldInfo.body[i].shape().getId() == 4) {
                // body[i] only decides whether the test runs; the contact is always tested against
                // the body found by Coince.HomeId.
                Contact detectHome = detectCollision(WorldInfo.world.findBodyById(Player.playerID), WorldInfo.world.findBodyById(Coince.HomeId));

                if ((detectHome != null)) {

                    GameCanvas.screen = 2;
                    WorldInfo.resetworld();

                }
            }
        }
    }
}
