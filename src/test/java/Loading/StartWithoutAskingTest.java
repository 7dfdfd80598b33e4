package Loading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;

import adcontroller.AdController;

/**
 * IOF=No in the JAD: the pass flag is stored at once and nothing is asked.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class StartWithoutAskingTest {

	private static AdController controller;

	/**
	 * One start serves both tests, which run in name order: b goes on from the menu that a
	 * reached.
	 */
	@BeforeClass
	public static void startGame() throws Exception {
		controller = new AdController(0, "No");
		Host.proxyTo(controller.getPort());
		Host.start(Host.jadWithIof("No"));
	}

	@Test
	public void aStoresThePassFlagAndGoesThroughTheStartAdToTheMenu() throws Exception {
		assertEquals("Yes", Configuration.Get("CheckADD"));
		Host.passLoading();
		// With IOF set to No, the controller is never asked.
		assertEquals(0, controller.requests);
	}

	@Test
	public void bExitWithThePassFlagGoesThroughTheEndAdAndEnds() throws Exception {
		// Four downs reach the exit item.
		for (int i = 0; i < 4; i++) {
			Host.key(-2);
		}
		// the MIDlet's event thread ends with it: no waiting for the key to be handled
		Host.display().keyPressed(-5);
		Host.waitUntil("the MIDlet ended", () -> MIDletBridge.getCurrentMIDlet() != GameMidlet.midlet);
		assertTrue(GameMidlet.isRFWP.equals("Yes"));
	}
}
