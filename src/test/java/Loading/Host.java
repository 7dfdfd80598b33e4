package Loading;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts GameMidlet in MicroEmulator's headless host on the 240x320 device and drives it as a
 * user would: keys, taps and the current screen.
 */
final class Host {

	static final String JAD = "src/main/resources/Loading.jad";

	interface Condition {
		boolean holds() throws Exception;
	}

	static void start(String jad) {
		Headless.main(new String[] { "--usesystemclassloader", "-d", "org/microemu/device/large/device.xml",
				"Loading.GameMidlet", "--propertiesjad", jad });
	}

	static DisplayAccess display() {
		return MIDletBridge.getMIDletAccess().getDisplayAccess();
	}

	static Object current() {
		return display().getCurrent();
	}

	static void key(int code) {
		display().keyPressed(code);
	}

	static void tap(int x, int y) {
		display().pointerPressed(x, y);
	}

	static void waitUntil(String what, Condition condition) throws Exception {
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
		final Field tick = LoadingCanvas.class.getDeclaredField("tick");
		tick.setAccessible(true);
		waitUntil("the prompt", () -> tick.getInt(current()) > 10);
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
}
