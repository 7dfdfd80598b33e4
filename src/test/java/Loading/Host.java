package Loading;

import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.microemu.DisplayAccess;

import at.emini.physics2D.Body;
import at.emini.physics2D.util.FXUtil;
import at.emini.physics2D.util.FXVector;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts GameMidlet in MicroEmulator's headless host on the 240x320 device and drives it as a
 * user would: keys, taps and the current screen.
 */
final class Host {

	/**
	 * The JAD's IOF line reads "IOF: Yes", which jadWithIof relies on.
	 */
	static final String JAD = "src/main/resources/Loading.jad";

	interface Condition {
		boolean holds() throws Exception;
	}

	/**
	 * Starts the MIDlet; options such as "--rms", "file" come before it.
	 */
	static void start(String jad, String... options) {
		// The large device gives the 240x320 screen that the tap coordinates in these tests
		// assume.
		List<String> args = new ArrayList<String>(Arrays.asList("--usesystemclassloader", "-d",
				"org/microemu/device/large/device.xml"));
		args.addAll(Arrays.asList(options));
		// Headless takes its options first, then the MIDlet class and its JAD.
		args.addAll(Arrays.asList("Loading.GameMidlet", "--propertiesjad", jad));
		Headless.main(args.toArray(new String[0]));
	}

	/**
	 * The shipped JAD with IOF set to the value, written to a file.
	 */
	static String jadWithIof(String iof) throws IOException {
		// Only an exact "IOF: Yes" is replaced. Without it, the copy is the shipped JAD unchanged.
		String jad = new String(Files.readAllBytes(Paths.get(JAD)), "UTF-8").replace("IOF: Yes", "IOF: " + iof);
		Path file = Files.createTempFile("Loading", ".jad");
		Files.write(file, jad.getBytes("UTF-8"));
		return file.toString();
	}

	/**
	 * Points the JVM's proxy, and with it the game's ad-approval request, at this machine's port.
	 */
	static void proxyTo(int port) {
		// Only http.* is set, so only plain HTTP requests go through this proxy.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + port);
	}

	static DisplayAccess display() {
		return MIDletBridge.getMIDletAccess().getDisplayAccess();
	}

	static Object current() {
		return display().getCurrent();
	}

	static void key(int code) throws InterruptedException {
		display().keyPressed(code);
		settle();
	}

	static void tap(int x, int y) throws InterruptedException {
		display().pointerPressed(x, y);
		settle();
	}

	/**
	 * Waits until the host's event thread has handled every event sent before.
	 */
	static void settle() throws InterruptedException {
		CountDownLatch done = new CountDownLatch(1);
		// callSerially runs after the events already queued, so the latch opens once they are
		// handled. The 10 s limit turns a stuck thread into a failure.
		GameMidlet.display.callSerially(done::countDown);
		assertTrue(done.await(10, TimeUnit.SECONDS));
	}

	static void waitUntil(String what, Condition condition) throws Exception {
		// Polls every 50 ms and fails after 30 s.
		long end = System.currentTimeMillis() + 30000;
		while (!condition.holds()) {
			assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
			Thread.sleep(50);
		}
	}

	/**
	 * Waits for the loading canvas's prompt (shown from its tenth paint) and presses a key.
	 */
	static void passLoading() throws Exception {
		waitUntil("the loading canvas", () -> current() instanceof LoadingCanvas);
		// Waiting for more than 10 paints means the prompt has been drawn before the key is
		// pressed.
		waitUntil("the prompt", () -> (Integer) field(current(), "tick") > 10);
		key(-5);
		waitUntil("the menu", () -> current() instanceof MenuCanvas);
	}

	/**
	 * Starts the game with the shipped JAD and opens the main menu.
	 */
	static void toMenu() throws Exception {
		start(JAD);
		passLoading();
	}

	/**
	 * From the main menu: play, then the level's tile by arrows, then select; the help shows.
	 */
	static void openLevel(int level) throws Exception {
		// Select opens the tiles. Fourteen lefts bring any of the 15 tiles back to the first, and
		// then one right per level past 1.
		key(-5);
		for (int i = 0; i < 14; i++) {
			key(-3);
		}
		for (int i = 1; i < level; i++) {
			key(-4);
		}
		key(-5);
		waitUntil("the game canvas", () -> current() instanceof GameCanvas);
	}

	/**
	 * Opens the level and starts it with the left soft key.
	 */
	static void play(int level) throws Exception {
		openLevel(level);
		key(-6);
		// The help shows first, and the left soft key starts the level.
		waitUntil("play", () -> LoadLavel.IsRunning());
	}

	/**
	 * Puts the player's centre at the body's centre plus (dx, dy) pixels.
	 */
	static void movePlayerTo(Body body, int dx, int dy) {
		FXVector to = body.positionFX();
		FXVector from = Player.playerBody.positionFX();
		// With dt = 1 the vector is added once, moving the player by the gap. Player at (10, 10),
		// body at (50, 30), dx = dy = 0: the move is (40, 20).
		Player.playerBody.translate(new FXVector(to.xFX - from.xFX + FXUtil.toFX(dx), to.yFX - from.yFX
				+ FXUtil.toFX(dy)), FXUtil.toFX(1));
	}

	/**
	 * Lets a replaced loop see its last frame, then counts the threads that run the canvas's run.
	 */
	static int loops(Class<?> canvas) throws InterruptedException {
		// The half second lets a loop that was replaced run out of its run before the stacks are
		// read.
		Thread.sleep(500);
		int loops = 0;
		for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
			for (StackTraceElement frame : stack) {
				if (frame.getClassName().equals(canvas.getName()) && frame.getMethodName().equals("run")) {
					loops++;
				}
			}
		}
		return loops;
	}

	static Object field(Object owner, String name) throws Exception {
		// getDeclaredField sees only fields declared in the owner's own class, not inherited ones.
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}

	static Body bodyOfShape(int shapeId) {
		// Gives the first body with that shape id, or null once it has been removed.
		for (int i = 0; i < WorldInfo.BodyCount; i++) {
			if (WorldInfo.body[i].shape().getId() == shapeId) {
				return WorldInfo.body[i];
			}
		}
		return null;
	}

	/**
	 * Starts or resumes a level, pauses it, then right soft: back to the main menu.
	 */
	static void backToMenu() throws Exception {
		// On screen 1, the left soft key starts a level that is still showing its help, then
		// pauses it. Any other screen goes straight to the right soft key.
		if (current() instanceof GameCanvas) {
			if (GameCanvas.screen == 1) {
				if (!LoadLavel.IsRunning()) {
					key(-6);
				}
				key(-6);
			}
			key(-7);
		}
		waitUntil("the menu", () -> current() instanceof MenuCanvas);
	}
}
