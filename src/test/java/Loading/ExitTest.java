package Loading;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest {

	@Test
	public void exitWithoutThePassFlagEndsTheMidletAtOnce() throws Exception {
		Host.toMenu();
		assertEquals("", Configuration.Get("CheckADD"));
		// Four downs reach the fifth and last menu item, which exits.
		for (int i = 0; i < 4; i++) {
			Host.key(-2);
		}
		// the MIDlet's event thread ends with it: no waiting for the key to be handled
		Host.display().keyPressed(-5);
		Host.waitUntil("the MIDlet ended", () -> MIDletBridge.getCurrentMIDlet() != GameMidlet.midlet);
	}
}
