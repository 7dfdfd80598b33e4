package Loading;

import static org.junit.Assert.assertEquals;

import java.nio.file.Files;

import org.junit.Test;

import adcontroller.AdController;

/**
 * The ad controller answers "Yes": the pass flag is stored, and a later start does not ask.
 */
public class ApprovedStartTest {

	@Test
	public void yesStoresTheFlagAndALaterStartDoesNotAskAgain() throws Exception {
		// a record store on disk, so that the second start finds what the first stored
		System.setProperty("user.home", Files.createTempDirectory("home").toString());
		// Port 0 lets the system choose a free port. The controller answers "Yes" to the approval
		// request.
		AdController controller = new AdController(0, "Yes");
		Host.proxyTo(controller.getPort());
		Host.start(Host.JAD, "--rms", "file");
		assertEquals("1001", controller.appId);
		assertEquals("get", controller.requestCode);
		assertEquals("Yes", Configuration.Get("CheckADD"));
		Host.passLoading();

		Host.start(Host.JAD, "--rms", "file");
		Host.passLoading();
		// The second start found the stored flag, so only the first start asked the controller.
		assertEquals(1, controller.requests);
		assertEquals("Yes", GameMidlet.isRFWP);
	}
}
