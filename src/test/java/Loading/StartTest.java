/*
 * After the loading screen, the menu's world holds five bodies with shape ids 0 to 4, one each.
 */
package Loading;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StartTest {

	@Test
	public void loadingScreenThenAKeyOpensTheMenuWorld() throws Exception {
		Host.toMenu();
		assertEquals("Version 1.0.0", ConfigValue.AppVer);
		assertEquals(1001, ConfigValue.SmIdint);
		assertEquals(5, WorldInfo.BodyCount);
		boolean[] seen = new boolean[5];
		for (int i = 0; i < WorldInfo.BodyCount; i++) {
			// A shape id of 5 or more would throw ArrayIndexOutOfBoundsException here.
			seen[WorldInfo.body[i].shape().getId()] = true;
		}
		assertEquals("[true, true, true, true, true]", java.util.Arrays.toString(seen));
	}
}
