/*
 * Runs Collisi's handlers on a world loaded from /rules.phy, with no MIDlet started. Each test
 * places the player with Host.movePlayerTo, calls one handler, then reads GameCanvas's static
 * score, life, life bar and screen.
 */
package Loading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Before;
import org.junit.Test;

/**
 * Collisi's rules on a small world, the player moved onto each body as the game's own world
 * would have it touch.
 */
public class CollisionRulesTest {

	private final Collisi collisi = new Collisi();

	/**
	 * GameCanvas's fields and Collisi's counters are static, so they are reset here; otherwise
	 * each test would inherit the last one's values.
	 */
	@Before
	public void loadWorld() {
		LoadLavel.loadLevel("/rules.phy");
		new GraphicsWorld(WorldInfo.world);
		// The key test expects the body with this id, the shape-9 body, to go along with the key.
		Enemmy.gate_Id = Host.bodyOfShape(9).getId();
		GameCanvas.score = 0;
		GameCanvas.life = 3;
		GameCanvas.screen = 1;
		GameCanvas.lifeBarX = 0;
		GameCanvas.lifeBarWidth = 120;
		// At 20 the first contact counts as a hit; twenty calls away from the hazard bring the
		// counter back to this value.
		Collisi.contactsSinceHit = 20;
		Collisi.checksSinceReset = 0;
	}

	@Test
	public void aTouchedCoinIsRemovedForAHundredAndAnUntouchedOneStays() {
		collisi.PlayercolliedWithConce();
		assertEquals(0, GameCanvas.score);
		Host.movePlayerTo(Host.bodyOfShape(1), 0, 0);
		collisi.PlayercolliedWithConce();
		assertEquals(100, GameCanvas.score);
		assertNull(Host.bodyOfShape(1));
		assertEquals(5, WorldInfo.BodyCount);
	}

	@Test
	public void theKeyRemovesItselfAndTheGateForAThousand() {
		Host.movePlayerTo(Host.bodyOfShape(3), 0, 0);
		collisi.PlayercolliedWithKey();
		assertEquals(1000, GameCanvas.score);
		assertNull(Host.bodyOfShape(3));
		assertNull(Host.bodyOfShape(9));
	}

	@Test
	public void aHazardCostsOneLifePerContactAndTheCounterResetsAwayFromIt() {
		Host.movePlayerTo(Host.bodyOfShape(2), 0, 0);
		collisi.PlayercolliedWithRectrigel();
		assertEquals(2, GameCanvas.life);
		// One hit from 3 lives moves the bar's x right by 40 and shrinks its width from 120 to 80.
		assertEquals(40, GameCanvas.lifeBarX);
		assertEquals(80, GameCanvas.lifeBarWidth);
		for (int i = 0; i < 5; i++) {
			collisi.PlayercolliedWithRectrigel();
		}
		assertEquals("one hit for one contact", 2, GameCanvas.life);

		// 100 px above the hazard's centre there is no contact, so these twenty calls only run the
		// counter back up.
		Host.movePlayerTo(Host.bodyOfShape(2), 0, -100);
		for (int i = 0; i < 20; i++) {
			collisi.PlayercolliedWithRectrigel();
		}
		assertEquals(20, Collisi.contactsSinceHit);
		Host.movePlayerTo(Host.bodyOfShape(2), 0, 0);
		collisi.PlayercolliedWithRectrigel();
		assertEquals(1, GameCanvas.life);
	}

	@Test
	public void gameOverComesWhenTheBlastHasRunItsFiveFrames() {
		// Game over waits for life -5: at -4 the screen is still 1.
		GameCanvas.life = -4;
		collisi.PlayercolliedWithRectrigel();
		assertEquals(1, GameCanvas.screen);
		GameCanvas.life = -5;
		collisi.PlayercolliedWithRectrigel();
		assertEquals(6, GameCanvas.screen);
	}

	@Test
	public void touchingTheHomeEndsTheLevel() {
		collisi.PlayercolliedWithHome();
		assertEquals(1, GameCanvas.screen);
		Host.movePlayerTo(WorldInfo.world.findBodyById(Coince.HomeId), 0, 30);
		collisi.PlayercolliedWithHome();
		assertEquals(2, GameCanvas.screen);
	}
}
