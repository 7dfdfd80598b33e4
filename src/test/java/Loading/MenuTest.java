/*
 * Drives the menu canvas through the headless host, with one game started for the whole class.
 * Each key or tap goes through Host, which waits for the event thread to handle it. The tests then
 * read MenuCanvas's static state or paint the screen into an image. After every test, back returns
 * to the main menu with its first item selected, so item counts in open start from 0. Texts the
 * host reports, including platformRequest targets, are collected by a Message listener.
 */
package Loading;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.app.ui.Message;
import org.microemu.device.j2se.J2SEDisplayGraphics;

/**
 * The menu canvas's screens, by keys and taps, in the headless host.
 */
public class MenuTest {

	/** What the host was asked to open through platformRequest. */
	private static final List<String> requests = new Vector<String>();

	/**
	 * The canvas the MIDlet holds, used for identity checks and reflective reads of its private
	 * fields.
	 */
	private static MenuCanvas menu;

	@BeforeClass
	public static void startGame() throws Exception {
		// Added before the game starts, so no request is missed.
		Message.addListener((level, title, text, cause) -> requests.add(text));
		Host.toMenu();
		menu = GameMidlet.menuCanvas;
	}

	@After
	public void back() throws Exception {
		Host.backToMenu();
		if (MenuCanvas.screen != 1 || MenuCanvas.lavelLode) {
			Host.key(-7);
		}
		for (int i = 0; i < 4; i++) {
			Host.key(-1);
		}
	}

	/**
	 * Counts down presses from item 0, which back leaves selected; item 0 opens the level
	 * selection and 2 the about screen.
	 */
	private static void open(int item) throws InterruptedException {
		for (int i = 0; i < item; i++) {
			Host.key(-2);
		}
		Host.key(-5);
	}

	/**
	 * Paints the current screen into an image and adds the strings it draws to the list.
	 */
	private static BufferedImage paintScreen(List<String> strings) {
		// 240x320 matches the device Host starts; the clip lets the whole screen paint.
		BufferedImage screen = new BufferedImage(240, 320, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = screen.createGraphics();
		g.setClip(0, 0, 240, 320);
		// Every drawString call is recorded before it draws, so a test can read the texts a screen
		// shows.
		Host.display().paint(new J2SEDisplayGraphics(g, null) {
			public void drawString(String str, int x, int y, int anchor) {
				strings.add(str);
				super.drawString(str, x, y, anchor);
			}
		});
		return screen;
	}

	@Test
	public void upAndDownMoveAmongTheFiveItems() throws Exception {
		// Up at the first item stays at 0, and six downs stop at 4, the last of five items.
		Host.key(-1);
		assertEquals(0, MenuCanvas.selectedIndex);
		for (int i = 0; i < 6; i++) {
			Host.key(-2);
		}
		assertEquals(4, MenuCanvas.selectedIndex);
		Host.key(-1);
		assertEquals(3, MenuCanvas.selectedIndex);
	}

	@Test
	public void oneMenuLoopAfterTheMenuIsHiddenAndShownAgain() throws Exception {
		GameMidlet.display.setCurrent(new Form("call"));
		Host.waitUntil("the other screen", () -> Host.current() instanceof Form);
		GameMidlet.display.setCurrent(menu);
		Host.waitUntil("the menu", () -> Host.current() == menu);
		// Hiding and showing the menu must leave exactly one thread in MenuCanvas.run.
		assertEquals(1, Host.loops(MenuCanvas.class));
	}

	@Test
	public void aTapOnAMenuBodyActsOnIt() throws Exception {
		// the about body, at y=210 of the 400-high layout, is drawn 40 px higher on this screen
		Host.tap(120, 170);
		assertEquals(2, MenuCanvas.selectedIndex);
		Host.waitUntil("the about screen", () -> MenuCanvas.screen == MenuCanvas.aboutScreen);
	}

	@Test
	public void levelTilesMoveWithinBoundsByOneAndByARow() throws Exception {
		open(0);
		assertTrue(MenuCanvas.lavelLode);
		assertEquals(15, LevelSelection.MaxLevel);
		// Left and up from tile 0 both stay at 0; then down and right give 0 + 5 + 1 = 6, so a row
		// holds five tiles.
		Host.key(-3);
		Host.key(-1);
		assertEquals(0, LevelSelection.selectIndex);
		Host.key(-2);
		Host.key(-4);
		assertEquals(6, LevelSelection.selectIndex);
		// the highlight shows round the selected tile alone: tiles are 33 px wide, 12 px apart,
		// from (12, 64)
		BufferedImage screen = paintScreen(new ArrayList<String>());
		// Tiles are spaced 33 + 12 = 45 px apart, so tile 6 (row 1, column 1) has its corner at
		// (57, 109). One pixel inside it is the highlight colour, and tile 0's is not.
		assertEquals(0x00FF33, screen.getRGB(12 + 45 + 1, 64 + 45 + 1) & 0xFFFFFF);
		assertTrue((screen.getRGB(12 + 1, 64 + 1) & 0xFFFFFF) != 0x00FF33);
		// From 6, one down gives 11; a second would give 16, past tile 14, so it stays at 11.
		Host.key(-2);
		Host.key(-2);
		assertEquals(11, LevelSelection.selectIndex);
		Host.key(-1);
		assertEquals(6, LevelSelection.selectIndex);
		// Ten rights from 6 stop at 14, the last of 15 tiles.
		for (int i = 0; i < 10; i++) {
			Host.key(-4);
		}
		assertEquals(14, LevelSelection.selectIndex);
		Host.key(-7);
		assertFalse(MenuCanvas.lavelLode);
	}

	@Test
	public void onlyUnlockedLevelsStartByKeyOrTap() throws Exception {
		// With the stored value cleared, a fresh read gives level 1 as the only unlocked one; the
		// next line unlocks 2.
		Configuration.Set(LevelSelection.levelun, "");
		LevelSelection.unlocked = LevelSelection.getUnlockedLevel();
		assertEquals(1, LevelSelection.unlocked);
		LevelSelection.setUnlockedLevel(2);
		open(0);
		// Fourteen lefts reach tile 0 wherever the selection was left; two rights then select
		// level 3, which is still locked.
		for (int i = 0; i < 14; i++) {
			Host.key(-3);
		}
		Host.key(-4);
		Host.key(-4);
		Host.key(-5);
		// the third tile, then the second: tiles are 33 px wide, 12 px apart, from (12, 64)
		Host.tap(12 + 2 * 45 + 16, 80);
		// The locked tile, tapped at x = 118 in the middle of its 33 px, must leave the menu
		// showing.
		Thread.sleep(300);
		assertTrue(Host.current() instanceof MenuCanvas);
		// The second tile, at x = 73, is unlocked and starts level 2.
		Host.tap(12 + 45 + 16, 80);
		Host.waitUntil("level 2", () -> Host.current() instanceof GameCanvas);
		assertEquals(2, GameCanvas.lavelConter);
	}

	@Test
	public void theBackButtonLeavesTheLevelSelection() throws Exception {
		open(0);
		Host.tap(230, 310);
		assertFalse(MenuCanvas.lavelLode);
	}

	@Test
	public void highScoreShowsTheStoredBest() throws Exception {
		// Clearing the score and then setting 250 between two paints shows that the screen reads
		// the store on each paint.
		Configuration.Set("score", "");
		open(1);
		Host.waitUntil("the high score screen", () -> MenuCanvas.screen == 2);
		assertEquals(1, MenuCanvas.selectedIndex);
		List<String> strings = new ArrayList<String>();
		paintScreen(strings);
		Configuration.Set("score", "250");
		paintScreen(strings);
		assertEquals(Arrays.asList("HighScore=0", "HighScore=250"), strings);
		Host.key(-7);
		assertEquals(1, MenuCanvas.screen);
	}

	@Test
	public void aboutShowsTheJadAndOpensThePrivacyPolicy() throws Exception {
		open(2);
		Host.waitUntil("the about screen", () -> MenuCanvas.screen == MenuCanvas.aboutScreen);
		assertEquals("Loading", ConfigValue.AppNAme);
		assertEquals("Version 1.0.0", ConfigValue.AppVer);
		assertEquals("Example Games", ConfigValue.VenderName);
		// The key sequence ends in one platformRequest, whose text must end with the policy URL.
		Host.key(-5);
		Host.key(-2);
		Host.key(-5);
		Host.waitUntil("the policy opened", () -> requests.size() == 1);
		assertTrue(requests.get(0).endsWith(Constants.privacy_Policy_URL));
		// The policy line's y is read from the canvas; a tap 5 px below it must send a second
		// request.
		int policyY = (Integer) Host.field(menu, "policyY");
		Host.tap(120, policyY + 5);
		Host.waitUntil("the policy tapped", () -> requests.size() == 2);
	}

	@Test
	public void helpScrollsByKeysAndByADrag() throws Exception {
		open(3);
		Host.waitUntil("the help screen", () -> MenuCanvas.screen == 2);
		ScrollableTextFieldExt text = (ScrollableTextFieldExt) Host.field(menu, "textField");
		// the help fits the 240x320 screen: three times as much text gives room to scroll
		text.setText(Constants.help + " # " + Constants.help + " # " + Constants.help);
		Host.key(-2);
		// One key moves the offset by 25, and up brings it back to 0.
		assertEquals(25, Host.field(text, "scrollOffset"));
		Host.key(-1);
		assertEquals(0, Host.field(text, "scrollOffset"));
		Host.display().pointerPressed(100, 100);
		// Four drag events, 50 px below the press in all, leave the offset at 25, one key step;
		// settle lets each drag be handled before the next is sent.
		for (int i = 0; i < 4; i++) {
			Host.display().pointerDragged(100, 120 + i * 10);
			Host.settle();
		}
		assertEquals(25, Host.field(text, "scrollOffset"));
	}

	@Test
	public void textRowsBreakAtEachHashAndStartTheNextRowEmpty() throws Exception {
		Font font = Font.getDefaultFont();
		// At width 1000 each '#' starts a row, giving five rows for the help.
		assertArrayEquals(new String[] { "Control", "1. Press/Touch left to move left.",
				"2. Press/Touch Right to move Right.", "3. Press/Touch UP to move UP.",
				"4. Press/Touch Down to move Down.." }, ScrollableTextFieldExt.getTextRows(Constants.help, font, 1000));
		// At the width of "1. Press", "1. Press left" wraps, and "left" goes to a row of its own.
		assertArrayEquals(new String[] { "Control", "1. Press", "left" },
				ScrollableTextFieldExt.getTextRows("Control # 1. Press left", font, font.stringWidth("1. Press")));
		ScrollableTextFieldExt empty = new ScrollableTextFieldExt();
		empty.setWidthHeight(100, 100);
		// Blank text has nothing to scroll, so scrolling down leaves the offset at 0.
		empty.setText(" ");
		empty.scrollDown();
		assertEquals(0, Host.field(empty, "scrollOffset"));
	}
}
