/*
 * Plays levels through the headless host, from one start shared by the class. Each test opens a
 * level from the level selection with Host.play or openLevel. It moves the player by keys, taps or
 * Host.movePlayerTo and polls the static score, life and screen that the game's run thread
 * changes. After each test, backToMenu pauses and leaves to the main menu. Several tests use
 * Host.loops to check that starting, restarting or moving to the next level leaves one GameCanvas
 * run thread.
 */
package Loading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

import at.emini.physics2D.Body;

/**
 * The game canvas's play, pause and results, played from the level selection in the headless host.
 */
public class PlayTest {

	@BeforeClass
	public static void startGame() throws Exception {
		Host.toMenu();
	}

	@After
	public void back() throws Exception {
		Host.backToMenu();
	}

	@Test
	public void helpShowsFirstAndLeftSoftStartsTheLevel() throws Exception {
		Host.openLevel(1);
		// Half a second in which play would have begun; the help stays shown and the level stays
		// stopped until left soft.
		Thread.sleep(500);
		assertEquals(true, Host.field(Host.current(), "onMenu"));
		assertFalse(LoadLavel.IsRunning());
		Host.key(-6);
		Host.waitUntil("play", () -> LoadLavel.IsRunning());
		assertEquals(false, Host.field(Host.current(), "onMenu"));
		assertEquals(1, Host.loops(GameCanvas.class));
	}

	@Test
	public void arrowsAndTouchPadPushThePlayerAndTheFieldScrollsToTheHome() throws Exception {
		Host.play(1);
		int x = Player.playerBody.positionFX().xAsInt();
		Host.key(-4);
		// Moves are checked as more than 8 px from the starting position, read in whole pixels.
		Host.waitUntil("a move right", () -> Player.playerBody.positionFX().xAsInt() > x + 8);
		Host.key(-3);
		Host.key(-3);
		int right = Player.playerBody.positionFX().xAsInt();
		Host.waitUntil("a move left", () -> Player.playerBody.positionFX().xAsInt() < right - 8);
		// the touch pad's up part: the middle third, upper half, at the bottom of the screen
		int y = Player.playerBody.positionFX().yAsInt();
		Host.tap(120, 270);
		Host.waitUntil("a move up", () -> Player.playerBody.positionFX().yAsInt() < y - 8);
		// stopped, so that it meets neither the hazards nor the home while the field scrolls
		Host.key(-2);
		Host.key(-4);

		Body home = WorldInfo.world.findBodyById(Coince.HomeId);
		// The field scrolls until the home's first vertex reaches y = 120. Half a second later it
		// must still be below 122, so the scroll stops there.
		Host.waitUntil("the home at y=120", () -> home.getVertices()[0].yAsInt() >= 120);
		Thread.sleep(500);
		assertTrue(home.getVertices()[0].yAsInt() < 122);
	}

	@Test
	public void aCoinIsTakenForAHundred() throws Exception {
		Host.play(1);
		int count = WorldInfo.BodyCount;
		Host.movePlayerTo(Host.bodyOfShape(1), 0, 0);
		Host.waitUntil("the coin", () -> GameCanvas.score == 100);
		// A taken coin leaves the world with one body fewer.
		assertEquals(count - 1, WorldInfo.BodyCount);
	}

	@Test
	public void theKeyOpensTheGateForAThousand() throws Exception {
		// Only unlocked levels start from the selection, so level 3 is unlocked first; shape 3 is
		// the key and shape 9 the gate.
		LevelSelection.setUnlockedLevel(3);
		Host.play(3);
		Host.movePlayerTo(Host.bodyOfShape(3), 0, 0);
		Host.waitUntil("the key", () -> GameCanvas.score >= 1000);
		assertNull(Host.bodyOfShape(3));
		assertNull(Host.bodyOfShape(9));
	}

	@Test
	public void hazardsCostLivesThenBlastGameOverAndTryAgain() throws Exception {
		Host.play(1);
		Host.movePlayerTo(Host.bodyOfShape(1), 0, 0);
		Host.waitUntil("the coin", () -> GameCanvas.score == 100);
		Body enemy = Host.bodyOfShape(2);
		// 20 px below the hazard's centre is a contact; one hit leaves the same bar values as in
		// the rules test, and the lowered counter means blinking.
		Host.movePlayerTo(enemy, 0, 20);
		Host.waitUntil("a hit", () -> GameCanvas.life == 2);
		assertEquals(40, GameCanvas.lifeBarX);
		assertEquals(80, GameCanvas.lifeBarWidth);
		assertTrue("the player blinks", Collisi.contactsSinceHit < 20);
		// Each poll puts the player back on the hazard while lives remain. After that, the wait
		// runs until screen 6, where life stands at -5.
		Host.waitUntil("game over", () -> {
			if (GameCanvas.life > 0) {
				Host.movePlayerTo(enemy, 0, 20);
			}
			return GameCanvas.screen == 6;
		});
		assertEquals(-5, GameCanvas.life);
		assertFalse(LoadLavel.IsRunning());

		Object world = WorldInfo.world;
		// Left soft on game over restarts level 1 with 3 lives, score 0 and a new world, still on
		// a single loop thread.
		Host.key(-6);
		assertEquals(1, GameCanvas.screen);
		assertEquals(3, GameCanvas.life);
		assertEquals(0, GameCanvas.score);
		assertTrue(world != WorldInfo.world);
		assertEquals(1, GameCanvas.lavelConter);
		assertEquals(1, Host.loops(GameCanvas.class));
	}

	@Test
	public void pauseResumesAndRightSoftStoresTheBestScore() throws Exception {
		Host.play(1);
		Host.movePlayerTo(Host.bodyOfShape(1), 0, 0);
		Host.waitUntil("the coin", () -> GameCanvas.score == 100);
		Host.key(-4);
		Host.key(-6);
		assertFalse(LoadLavel.IsRunning());
		// Paused after a right press: x read after 200 ms must not change in the next 500 ms, and
		// resuming lets it grow.
		Thread.sleep(200);
		int x = Player.playerBody.positionFX().xAsInt();
		Thread.sleep(500);
		assertEquals(x, Player.playerBody.positionFX().xAsInt());
		Host.key(-6);
		assertTrue(LoadLavel.IsRunning());
		Host.waitUntil("a move", () -> Player.playerBody.positionFX().xAsInt() > x);

		Host.key(-6);
		String before = Configuration.Get("score");
		// The score is set 100 above the stored best, or to 100 if none is stored (e.g. stored
		// "250" gives 350), so right soft must store it.
		GameCanvas.score = before.length() == 0 ? 100 : Integer.parseInt(before) + 100;
		int best = GameCanvas.score;
		Host.key(-7);
		Host.waitUntil("the menu", () -> Host.current() == GameMidlet.menuCanvas);
		assertEquals("" + best, Configuration.Get("score"));
	}

	@Test
	public void rightSoftOnGameOverStoresTheScoreReached() throws Exception {
		// Cleared so that the 100 reached is the best and gets stored.
		Configuration.Set("score", "");
		Host.play(1);
		Host.movePlayerTo(Host.bodyOfShape(1), 0, 0);
		Host.waitUntil("the coin", () -> GameCanvas.score == 100);
		// the last life: one hit, then the blast and game over
		GameCanvas.life = 1;
		Host.movePlayerTo(Host.bodyOfShape(2), 0, 20);
		Host.waitUntil("game over", () -> GameCanvas.screen == 6);
		Host.key(-7);
		Host.waitUntil("the menu", () -> Host.current() == GameMidlet.menuCanvas);
		assertEquals("100", Configuration.Get("score"));
	}

	@Test
	public void theHomeCompletesTheLevelAndOpensTheNext() throws Exception {
		LevelSelection.setUnlockedLevel(1);
		Host.play(1);
		Host.movePlayerTo(WorldInfo.world.findBodyById(Coince.HomeId), 0, 0);
		// The home sets screen 3; the half second lets the screen settle before the keys.
		Host.waitUntil("level complete", () -> GameCanvas.screen == 3);
		Thread.sleep(500);
		Host.key(-1);
		Host.key(-6);
		assertEquals(1, GameCanvas.screen);
		assertEquals(2, GameCanvas.lavelConter);
		// Completing level 1 stores level 2 as unlocked.
		assertEquals("2", Configuration.Get("levelun"));
		assertEquals(1, Host.loops(GameCanvas.class));
	}

	@Test
	public void theLastLevelEndsInCongratulations() throws Exception {
		LevelSelection.setUnlockedLevel(15);
		Host.play(15);
		Host.movePlayerTo(WorldInfo.world.findBodyById(Coince.HomeId), 0, 0);
		// Level 15 is the last of MaxLevel's 15, so the home shows screen 4, not 3.
		Host.waitUntil("congratulations", () -> GameCanvas.screen == 4);
	}
}
