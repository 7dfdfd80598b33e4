package Loading;

import static org.junit.Assert.assertEquals;

import java.net.ServerSocket;

import org.junit.Test;

import adcontroller.AdController;

/**
 * Any answer but "Yes", or no ad controller at all: no flag, and the game goes on to the menu.
 */
public class UnapprovedStartTest {

	@Test
	public void anyOtherAnswerStoresNoFlag() throws Exception {
		AdController controller = new AdController(0, "No");
		Host.proxyTo(controller.getPort());
		Host.toMenu();
		assertEquals(1, controller.requests);
		assertEquals("", Configuration.Get("CheckADD"));
	}

	@Test
	public void noControllerStoresNoFlag() throws Exception {
		// A port bound and then closed has nothing listening, so the approval request fails.
		ServerSocket closed = new ServerSocket(0);
		closed.close();
		Host.proxyTo(closed.getLocalPort());
		Host.toMenu();
		assertEquals("", Configuration.Get("CheckADD"));
	}
}
