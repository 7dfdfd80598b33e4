/*
 * Runs the game's main menu, where the menu items are physics bodies drawn by a GraphicsWorld and
 * stepped by a background loop, along with the high-score, help, about and level-selection
 * screens. The static screen value decides what paint draws: 1 is the body menu, 2 is score or
 * help text, 3 is a full-screen ad and aboutScreen (4) is the about page, while lavelLode puts
 * level selection in front of all of them. Choosing items 1 to 3 first goes to screen 3, and
 * advertisementsCallBack, called as the ad listener or directly from paint when no ad is drawn,
 * then moves on to screen 2 or the about page according to selectedIndex. Touches on screen 1 are
 * matched to bodies by shape id and replayed as OK key presses, so keyPressed holds the menu logic
 * for both kinds of input.
 */
package Loading;

import java.io.IOException;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import smapps.Advertisements;
import smapps.AdvertisementsListner;

public class MenuCanvas extends Canvas implements Runnable,
		AdvertisementsListner {

	private GraphicsWorld graphicsWorld;
	/**
	 * Target frame period in milliseconds for the run loop; the time spent in tick is subtracted
	 * from it before sleeping.
	 */
	public static int millis = 50;

	/**
	 * 1 is the body menu, 2 is score or help text, 3 is the full-screen ad and 4 (aboutScreen) is
	 * the about page.
	 */
	public static int screen = 1;
	public static int aboutScreen = 4;
	private int baseWidth;
	private int screenHeight;
	/**
	 * Top y of the policy image as last painted on the about screen; pointerPressed hit-tests
	 * against it, so it stays 0 until that screen has painted once.
	 */
	private int policyY = 0;
	public static Image[] menuImage = new Image[5];
	public static Image pPolicy;
	public static Image pPolicy_sel;
	public static Image splash;
	public static Image selected;
	public static Image unselected;
	public static Image backButton;
	private volatile Thread thread;
	/**
	 * When false, the loop keeps sleeping at the same pace but neither steps the world nor
	 * repaints.
	 */
	public static boolean runybal = true;
	/**
	 * Menu item in focus, kept within 0 to 4 in the same order as menuImage; OK on 0 opens level
	 * selection and OK on 4 stops the midlet.
	 */
	public static int selectedIndex = 0;
	public static Advertisements advertisements;
	private ScrollableTextFieldExt textField;
	private boolean policySelected = false;
	private Font font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN,
			Font.SIZE_SMALL);
	public static int topaddHight;
	private GameMidlet midlet;
	/**
	 * When set, level selection takes over painting, and key and pointer events go to it first.
	 */
	public static boolean lavelLode = false;
	public LevelSelection levelSelection;
	public static int unlockedLavel = 1;
	/**
	 * Must be true before the canvas is shown, or the loop started in showNotify ends at once.
	 */
	public static boolean runmenu = false;
	public static int score;

	/**
	 * Canvas Transletion Cordinates
	 */
	public static int transletX;
	public static int transletY;
	public static int pointerPressX;
	public static int pointerPressY;

	public MenuCanvas(GameMidlet midlet) {
		this.midlet = midlet;
		setFullScreenMode(true);
		// Layout assumes a 240 by 400 base area, and the translate offsets below centre that area
		// on the real screen.
		baseWidth = 240;
		screenHeight = getHeight();
		/**
		 * Slect corect Translate Cordinate and point get to correct pointer
		 * cordiantes
		 */
		if (getHeight() > 400) {
			// Only screens taller than 400 get a horizontal offset; for example a width of 360
			// gives (360 - 240) / 2 = 60.
			transletX = (getWidth() - 240) / 2;
		}
		// Computed for every height and can be negative: a height of 480 gives 40, and 320 gives
		// -40, which moves the 400-high layout up on 320-high screens.
		transletY = (getHeight() - 400) / 2;
		pointerPressX = baseWidth + transletX;
		pointerPressY = screenHeight + transletY;

		advertisements = Advertisements.getInstanse(midlet, getWidth(),
				getHeight(), this, this, GameMidlet.isRFWP);
		topaddHight = advertisements.getBottomAddHeight();

		textField = new ScrollableTextFieldExt();
		// setWidthHeight has to come before setText, because the text field wraps lines at the
		// scrollbar x and sizes its bar from the view height, and both are set here.
		textField.setWidthHeight(CommanFunctions.getPercentage(getWidth(), 70),
				getWidth() - 50);
		textField.setXYCordinate(CommanFunctions.getPercentage(getWidth(), 10),
				topaddHight + 30);
		textField.setText(Constants.help);

		levelSelection = new LevelSelection(getWidth(), getHeight(),
				LoadLavel.Maxlavel, this);
		// All images load inside one try, so an IOException leaves that image and every later one
		// null and only prints the trace; paint checks pPolicy for null before drawing the about
		// layout that uses it.
		try {
			pPolicy = Image.createImage("/res/menu/privacyPolicy.png");
			pPolicy_sel = Image.createImage("/res/menu/privacyPolicy_sel.png");
			splash = Image.createImage("/res/game/bg.png");
			splash = CommanFunctions.scale(splash, getWidth(), getHeight());
			selected = Image.createImage("/res/menu/select.png");
			unselected = Image.createImage("/res/menu/unselect.png");
			backButton = Image.createImage("/res/menu/back.png");
			menuImage[0] = Image.createImage("/res/menu/play.png");
			menuImage[1] = Image.createImage("/res/menu/high_score.png");
			menuImage[2] = Image.createImage("/res/menu/about.png");
			menuImage[3] = Image.createImage("/res/menu/help.png");
			menuImage[4] = Image.createImage("/res/menu/exit.png");

		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	protected void paint(Graphics g) {
		g.setColor(0x808080);
		g.fillRect(0, 0, getWidth(), getHeight());
		g.drawImage(splash, getWidth() / 2, getHeight() / 2, Graphics.HCENTER
				| Graphics.VCENTER);
		// Re-registers this canvas as the ad listener on every paint, so advertisementsCallBack
		// comes back here while the menu is on screen.
		advertisements.setAdvertisementsListner(this);

		if (lavelLode) {
			levelSelection.paint(g);

		} else if (screen == 1) {

			// The world is translated only for heights above 400 or exactly 320; other heights
			// draw it at the origin. The shift is undone after drawing so the banner and back
			// button use screen coordinates.
			if (getHeight() > 400) {
				g.clipRect(0, 0, getWidth(), getHeight());
				g.translate(transletX, transletY);
			}
			if (getHeight() == 320) {
				g.translate(transletX, transletY);
			}

			// setWorld must be called before screen 1 is painted.
			graphicsWorld.draw(g);
			if (getHeight() > 400) {
				g.translate(-transletX, -transletY);
			}
			if (getHeight() == 320) {
				g.translate(-transletX, -transletY);
			}

		}

		else if (screen == 2) {
			g.drawImage(splash, getWidth() / 2, getHeight() / 2,
					Graphics.HCENTER | Graphics.VCENTER);
			// The help item (index 3) skips the transparent overlay; score and any other text
			// screen draw it.
			if (selectedIndex != 3)
				g.drawImage(GameCanvas.background_transparent,
						getWidth() / 2, getHeight() / 2, Graphics.HCENTER
								| Graphics.VCENTER);
			g.setColor(0xffffff);
			// Index 1 shows the stored high score; every other index shows the help text field.
			if (selectedIndex != 1)
				textField.paint(g);
			else {
				// An empty setting shows as "HighScore=0".
				String scoreStr = Configuration.Get("score");
				score = 0;
				if (scoreStr.length() > 0)
					score = Integer.parseInt(scoreStr);
				g.setColor(0);
				g.drawString("HighScore=" + score + "", getWidth() / 2,
						getHeight() / 2, Graphics.HCENTER | Graphics.TOP);
			}
		} else if (screen == 3) {
			advertisements.setShowFullScreenAdd(true);
			// When no full-screen ad is drawn, the callback runs at once and moves to screen 2 or
			// the about page during this same paint.
			if (!advertisements.drawFullScreenAdd(g)) {
				advertisementsCallBack(Advertisements.skipAddCode);
			}
		}

		// The clip is reset first so that the banner along the bottom edge is not cut by a clip
		// set earlier in this paint.
		if (screen != 3) {
			g.setClip(0, 0, getWidth(), getHeight());
			advertisements.setShowFullScreenAdd(false);
			advertisements.setShowBottomAdd(true);
			advertisements.drawAdds(g, 0, getHeight());
		}

		// The about page redraws the splash over the text-screen content and then draws the banner
		// again beneath its overlay.
		if (screen == aboutScreen) {
			g.drawImage(splash, getWidth() / 2, getHeight() / 2,
					Graphics.HCENTER | Graphics.VCENTER);
			advertisements.drawAdds(g, 0, getHeight());
			g.drawImage(GameCanvas.background_transparent, getWidth() / 2,
					getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
			if (pPolicy != null) {
				// Centres a block of four text rows plus the policy image, with each row font
				// height + 5 apart. For example, with screenHeight 400, font height 12 and an
				// image 30 high, startY = 200 - 54 = 146, the rows fall at 146, 163, 180 and 197,
				// and the image at 214.
				int startY = (screenHeight) / 2
						- ((font.getHeight() * 2) + pPolicy.getHeight());
				if (!policySelected)
					g.drawImage(pPolicy, getWidth() / 2, startY + 4
							* (font.getHeight() + 5), Graphics.HCENTER
							| Graphics.TOP);
				else
					g.drawImage(pPolicy_sel, getWidth() / 2, startY + 4
							* (font.getHeight() + 5), Graphics.HCENTER
							| Graphics.TOP);

				g.setColor(0x0);
				g.drawString(ConfigValue.AppNAme, getWidth() / 2, startY,
						Graphics.HCENTER | Graphics.TOP);
				g.drawString(ConfigValue.AppVer, getWidth() / 2, startY
						+ font.getHeight() + 5, Graphics.HCENTER
						| Graphics.TOP);
				g.drawString("Developed By", getWidth() / 2, startY + 2
						* (font.getHeight() + 5), Graphics.HCENTER
						| Graphics.TOP);
				g.drawString(ConfigValue.VenderName, getWidth() / 2, startY
						+ 3 * (font.getHeight() + 5), Graphics.HCENTER
						| Graphics.TOP);
				policyY = startY + 4 * (font.getHeight() + 5);

			} else {
				// Without the policy image the block is only four rows, so it starts just two font
				// heights above the centre.
				int startY = (screenHeight) / 2 - (font.getHeight() * 2);
				g.drawString(ConfigValue.AppNAme, getWidth() / 2, startY,
						Graphics.HCENTER | Graphics.TOP);
				g.drawString(ConfigValue.AppVer, getWidth() / 2, startY
						+ font.getHeight() + 5, Graphics.HCENTER
						| Graphics.TOP);
				g.drawString("Developed By", getWidth() / 2, startY + 2
						* (font.getHeight() + 5), Graphics.HCENTER
						| Graphics.TOP);
				g.drawString(ConfigValue.VenderName, getWidth() / 2, startY
						+ 3 * (font.getHeight() + 5), Graphics.HCENTER
						| Graphics.TOP);
			}

		}
		// && binds tighter than ||, so the back button always shows on screens 2 and 4 but on
		// level selection only when touch is supported.
		if (screen == 2 || screen == aboutScreen || lavelLode
				&& LoadingCanvas.isTouchSupport) {
			g.drawImage(backButton, getWidth(), getHeight(), Graphics.BOTTOM
					| Graphics.RIGHT);
		}

	}

	public void setWorld(GraphicsWorld graphicsWorld) {
		this.graphicsWorld = graphicsWorld;
	}

	/**
	 * A new loop thread starts each time the canvas is shown; hideNotify drops the reference, and
	 * the loop runs while runmenu is set, a world exists and it is still the canvas's thread.
	 */
	protected void showNotify() {
		thread = new Thread(this);
		thread.start();
	}

	protected void hideNotify() {
		thread = null;
	}

	/**
	 * Paces frames to millis: a tick taking 20 ms is followed by a 30 ms sleep, and one taking 70
	 * ms by no sleep at all.
	 */
	public void run() {
		// The identity check ends an old loop after hideNotify clears the field or after a newer
		// showNotify replaces it.
		while (graphicsWorld != null && runmenu && thread == Thread.currentThread()) {
			long beforeTime = System.currentTimeMillis();
			if (runybal)
				tick();
			long timeTaken = System.currentTimeMillis() - beforeTime;
			long timeLeft = Math.max(millis - timeTaken, 0);
			try {
				Thread.sleep(timeLeft);
			} catch (InterruptedException e) {

				e.printStackTrace();
			}
		}
	}

	/**
	 * Steps the shared WorldInfo.world once a world has been set, then schedules a repaint.
	 */
	public void tick() {
		if (graphicsWorld != null)
			WorldInfo.world.tick();
		repaint();
	}

	/**
	 * Up, down, select and the right soft key (back) are handled here; every key is also passed
	 * on to the ads.
	 */
	public void keyPressed(int keyCode) {
		// Level selection sees the key first, and the switch still runs afterwards, so the right
		// soft key also closes level selection.
		if (lavelLode)
			LevelSelection.keyPressed(keyCode);

		switch (keyCode) {
		case Constants.DOWN_KEY: {
			// Focus moves down only on the body menu outside level selection, and stops at 4.
			if (selectedIndex < 4 && screen == 1 && !lavelLode) {
				selectedIndex++;
				advertisements.selectAdds(false, false);
			} else {
				advertisements.selectAdds(false, true);
			}

			// On the text screens each press scrolls the text field by 25 pixels.
			if (screen == 2) {
				advertisements.selectAdds(true, false);
				advertisements.selectAdds(false, true);
				textField.scrollDown();
			}

			else if (screen == aboutScreen) {
				// On the about page, up and down both toggle focus between the policy image and
				// the ads.
				if (policySelected) {
					policySelected = false;
					advertisements.selectAdds(false, true);
				} else {
					policySelected = true;
					advertisements.selectAdds(false, false);
				}
			}
		}
			break;
		case Constants.UP_KEY: {
			if (selectedIndex > 0 && screen == 1 && !lavelLode) {
				selectedIndex--;
				advertisements.selectAdds(false, false);
			} else {
				advertisements.selectAdds(true, false);
			}
			if (screen == 2) {
				textField.scrollUp();
				advertisements.selectAdds(false, true);
				advertisements.selectAdds(true, false);
			}

			else if (screen == aboutScreen) {
				if (policySelected) {
					policySelected = false;
					advertisements.selectAdds(true, false);
				} else {
					policySelected = true;
					advertisements.selectAdds(false, false);
				}
			}

		}
			break;
		case Constants.OK_KEY: {

			// Items 1 to 3 all go to the ad screen; after the ad, advertisementsCallBack picks the
			// score or help text (screen 2) or the about page (index 2).
			if (screen == 1) {
				if (selectedIndex == 0) {
					lavelLode = true;
				} else if (selectedIndex == 1) {
					screen = 3;
				} else if (selectedIndex == 2) {
					screen = 3;
				} else if (selectedIndex == 3) {
					screen = 3;
				} else if (selectedIndex == 4) {
					midlet.midpStop();
				}
			}
			// Checked after the screen 1 branch; OK on the about page opens the privacy URL only
			// while the policy image has focus.
			if (screen == aboutScreen) {
				if (policySelected) {
					GameMidlet.midlet.iOpenUrl(Constants.privacy_Policy_URL);
				}
			}
		}
			break;
		case Constants.RIGHT_SOFT_KEY: {
			// Back returns to the body menu from the text screens, the about page or level
			// selection, and does nothing on the menu itself.
			if (screen == 2 || screen == aboutScreen) {
				screen = 1;
				advertisements.selectAdds(false, false);
			} else if (lavelLode) {
				lavelLode = false;
				screen = 1;
				advertisements.selectAdds(false, false);
			}
		}

		}
		// Every key goes on to the ads after the menu has handled it, followed by a repaint.
		advertisements.keyPressed(keyCode);
		doRepaint();
	}

	/**
	 * The level must be loaded before the game is displayed; displayed is set only after both
	 * calls return.
	 */
	public void startGame(String SlectedLevel) {
		LoadLavel.loadLevel(SlectedLevel);
		LoadLavel.DisplayGame();
		LoadLavel.displayed = true;
	}

	/**
	 * Recorded on press and never changed by drags, so the drag direction is measured from the
	 * press point, not from the previous drag event.
	 */
	private int lastPointerY = 0;
	private int dragCount = 0;

	protected void pointerPressed(int x, int y) {
		lastPointerY = y;
		dragCount = 0;
		// On screens under 400 high, the pointer base values fall back to the untranslated
		// 240-wide width and the screen height.
		if (getHeight() < 400) {
			pointerPressX = baseWidth;
			pointerPressY = screenHeight;
		}

		if (lavelLode) {
			LevelSelection.pointerPressed(x, y);
		}

		else if (screen == 1) {
			// Each body is hit-tested as an open square of side 2 * radius around its position,
			// shifted by the translate offsets. For example, a body at (120, 100) with radius 20,
			// transletX 0 and transletY 40 takes x in 101 to 139 and y in 121 to 159. Shape ids 0
			// to 4 become the menu index, and an OK press is then simulated.
			for (int i = 0; i < WorldInfo.BodyCount; i++) {

				if (x > (WorldInfo.body[i].positionFX().xAsInt()
						- GraphicsWorld.radius + transletX)
						&& x < (WorldInfo.body[i].positionFX().xAsInt()
								+ GraphicsWorld.radius + transletX)
						&& y > (WorldInfo.body[i].positionFX().yAsInt()
								- GraphicsWorld.radius + transletY)
						&& y < (WorldInfo.body[i].positionFX().yAsInt()
								+ GraphicsWorld.radius + transletY)) {

					if (WorldInfo.body[i].shape().getId() == 0) {
						selectedIndex = 0;
						keyPressed(Constants.OK_KEY);
					} else if (WorldInfo.body[i].shape().getId() == 1) {
						selectedIndex = 1;
						keyPressed(Constants.OK_KEY);
					} else if (WorldInfo.body[i].shape().getId() == 2) {
						selectedIndex = 2;
						keyPressed(Constants.OK_KEY);
					} else if (WorldInfo.body[i].shape().getId() == 3) {
						selectedIndex = 3;
						keyPressed(Constants.OK_KEY);
					} else if (WorldInfo.body[i].shape().getId() == 4) {
						selectedIndex = 4;
						keyPressed(Constants.OK_KEY);
					}

				}

			}
		}

		else if (screen == aboutScreen) {
			// Uses policyY from the last paint and opens the privacy page through platformRequest,
			// printing the trace if no connection handler exists.
			if (pPolicy != null) {
				if (x > getWidth() / 2 - pPolicy.getWidth() / 2
						&& x < getWidth() / 2 + pPolicy.getWidth() / 2) {
					if (y > policyY && y < policyY + pPolicy.getHeight()) {
						try {
							midlet
									.platformRequest("http://vendor.example/privacypolicy.html");
						} catch (ConnectionNotFoundException e) {
							e.printStackTrace();
						}
					}
				}
			}
		}

		// A press in the bottom-right back-button rectangle on the text screens, the about page or
		// level selection acts as back; any other press goes to the ads.
		if ((screen == 2 || screen == aboutScreen || lavelLode)
				&& (x > (getWidth() - backButton.getWidth()) && (y > (getHeight() - backButton
						.getHeight())))

				&& y < getHeight())

			keyPressed(Constants.RIGHT_SOFT_KEY);
		else
			advertisements.pointerPressed(x, y);
	}

	/**
	 * Ignores value: index 2 leads to the about page and every other index to screen 2.
	 */
	public void advertisementsCallBack(int value) {
		if (selectedIndex != 2)
			screen = 2;
		else
			screen = aboutScreen;
		repaint();
	}

	protected void pointerDragged(int x, int y) {
		dragCount++;
		// Only every fourth drag event scrolls, so a drag moves the text in steps; scrolling
		// happens only on the help screen: screen 2 with the help item, index 3.
		if (dragCount % 4 == 0 && screen == 2) {
			// A pointer above its press point sends UP_KEY and one at or below it sends DOWN_KEY,
			// so only the help text scrolls.
			if (lastPointerY > y) {
				if (selectedIndex == 3)
					keyPressed(Constants.UP_KEY);

			} else {
				if (selectedIndex == 3)
					keyPressed(Constants.DOWN_KEY);
			}
		}
	}

	public void doRepaint() {
		repaint();
	}
}
