/*
 * Draws and drives the level-select screen, a grid of MaxLevel tiles with five per row, where
 * unlocked tiles show their number and the rest show a lock image. Nearly all state is static, so
 * the constructor must run before paint or pointerPressed to set screen size, images and layout.
 * The unlocked count is persisted through Configuration. Choosing an unlocked tile by key or touch
 * starts that level through the game's menu canvas.
 */
package Loading;

import java.io.IOException;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class LevelSelection {
	public static int screenWidth;
	public static int screenHeight;
	public static Image background;
	public static Image UnlockLevel;
	public static Image LockedLevel;
	/**
	 * Number of levels, counted from the first, that can be chosen. A value of 3 means tiles 0 to
	 * 2.
	 */
	public static int unlocked = 1;
	public static Font font;
	public static int Xcord;
	public static int Ycord;
	/**
	 * Zero-based index of the highlighted tile.
	 */
	public static int selectIndex = 0;
	public static int MaxLevel;

	public static String levelun = "levelun";
	public static int topAdHeight;
	/**
	 * Y coordinate of the highlighted tile, recorded by paint.
	 */
	public static int Sycord;
	public static String[] Level = new String[]{	
	
		"/res/level/level_1.txt",		
		"/res/level/level_2.txt",
		"/res/level/level_3.txt",
		"/res/level/level_4.txt",
		"/res/level/level_5.txt",
		"/res/level/level_6.txt",
		"/res/level/level_7.txt",
		"/res/level/level_8.txt",
		"/res/level/level_9.txt",
		"/res/level/level_10.txt"};
		
		/**
		 * Zero-based index of the chosen level. The level number shown and loaded is one more.
		 */
		public static int levelNo = 1;

	public static int tileGap;
	public static MenuCanvas menuCanvas;

	public LevelSelection(int sw, int sh, int ml, MenuCanvas mc) {
		menuCanvas = mc;
		screenWidth = sw;
		screenHeight = sh;
		MaxLevel = ml;
		// The grid starts below a band of 20% of the screen height, for example 64 px on a 320 px
		// screen.
		topAdHeight = (screenHeight * 20) / 100;
		unlocked = getUnlockedLevel();
		font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);
		try {
			background = Image.createImage("/res/game/bg.png");
			background = CommanFunctions.scale(background, screenWidth,
					screenHeight);
			UnlockLevel = Image.createImage("/res/splash/UnlockLevel.png");
			// Level tiles are square with sides of 14% of the screen width, with gaps of 5%
			// (tileGap). Five columns use 5*14 + 5*5 = 95% of the width.
			UnlockLevel = CommanFunctions.scale(UnlockLevel, (screenWidth * 14) / 100,  (screenWidth * 14) / 100);

			LockedLevel = Image.createImage("/res/splash/LockedLevel.png");
			LockedLevel = CommanFunctions.scale(LockedLevel, (screenWidth * 14) / 100,  (screenWidth * 14) / 100);

		} catch (IOException e) {
			e.printStackTrace();
		}
		// Left margin of 5% of the width, also used as the gap between tiles. With width 240,
		// tiles are 33 px and the columns start at x 12, 57, 102, 147 and 192.
		Xcord = (screenWidth * 5) / 100;
		Ycord = topAdHeight;

		tileGap = Xcord;
		
	}

	/**
	 * Stores the count as a string under the levelun key and reads it back, so unlocked matches
	 * what was saved.
	 */
	public static void setUnlockedLevel(int li) {
		Configuration.Set(levelun, "" + li);
		unlocked = getUnlockedLevel();
	}

	/**
	 * An empty stored string gives 1, which leaves only the first level open. A non-numeric value
	 * throws NumberFormatException.
	 */
	public static int getUnlockedLevel() {
		int un = 1;
		String l = Configuration.Get(levelun);
		if (l.length() > 0) {
			un = Integer.parseInt(l);
		}
		return un;
	}

	public void paint(Graphics g) {
		g.drawImage(background, screenWidth / 2, screenHeight / 2,
				Graphics.HCENTER | Graphics.VCENTER);

		int yPos = Ycord;

		int xPos = Xcord;

		for (int i = 0; i < MaxLevel; i++) {
			int level = i + 1;
			// The highlight is filled first, so the tile image drawn next sits on top of it.
			if (selectIndex == i) {
				g.setColor(0x0ff33);					
				g.fillRect(xPos, yPos, (screenWidth * 14) / 100, (screenWidth * 14) / 100);
				Sycord = yPos;
			}

			if (i < unlocked) {
				g.drawImage(UnlockLevel, xPos, yPos, 0);
				g.setColor(0xffffff);
				g.drawString("" + level,
						xPos + UnlockLevel.getWidth() / 2,
						yPos + UnlockLevel.getHeight() / 2 - font.getHeight()
								/ 2, Graphics.HCENTER | Graphics.TOP);

			} else {
				g.drawImage(LockedLevel, xPos, yPos, 0);
			}
			xPos += UnlockLevel.getWidth() + tileGap;
			// After every fifth tile, x returns to the margin and y moves down one tile height
			// plus the gap.
			if ((i + 1) % 5 == 0) {
				xPos = Xcord;
				yPos += UnlockLevel.getHeight() + tileGap;
			}
		}

	}

	public static void keyPressed(int k) {

		// Left/right step by one, up/down move a row of 5, and select starts the selected level.
		if (k == Constants.LEFT_KEY) {
			
			if (selectIndex > 0) {
				selectIndex--;
			}
		} else if (k == Constants.RIGHT_KEY) {
			
			if (selectIndex < MaxLevel - 1) {
				selectIndex++;
				
			}
		} else if (k == Constants.UP_KEY) {

			// Up works only from the second row onward. Down works only when a tile exists five
			// places later: with MaxLevel 10, index 4 moves to 9 but index 5 stays.
			if (selectIndex > 4) {

				selectIndex -= 5;

			}

		} else if (k == Constants.DOWN_KEY) {

			if (selectIndex < MaxLevel - 5) {
				selectIndex += 5;
				

			}
		} else if (k == Constants.OK_KEY) {
			// The loop acts only when selectIndex is below unlocked, so locked tiles are ignored.
			// With selectIndex 3, the counter becomes 4 and /Lavel/4.phy is loaded.
			for (int i = 0; i < unlocked; i++) {
				if (selectIndex == i) {
					levelNo = selectIndex;
					GameCanvas.lavelConter = levelNo + 1;					
					
					MenuCanvas.runybal = false;
      			      GameMidlet.menuCanvas.startGame("/Lavel/"+(levelNo + 1)+".phy");
					
				}
			}
		}
	}

	public static void pointerPressed(int x, int y) {

		System.out.println("pointerPressed selection");
		int yPos, xPos;

		if (menuCanvas.getHeight() > 400) {
			xPos = Xcord;
			yPos = Ycord;
		} else {

			yPos = Ycord;
			xPos = Xcord;
		}

		// The hit test walks the same grid as paint, but only over unlocked tiles and with strict
		// bounds, so a touch exactly on a tile edge misses. A hit selects the tile and starts it
		// as OK would.
		for (int i = 0; i < unlocked; i++) {
			if (y > yPos && y < yPos + UnlockLevel.getHeight() && x > xPos
					&& x < xPos + UnlockLevel.getWidth()) {
				selectIndex = i;
				System.out.println("click on " + i);
				keyPressed(Constants.OK_KEY);

			}
			xPos += UnlockLevel.getWidth() + tileGap;
			if ((i + 1) % 5 == 0) {
				xPos = Xcord;
				yPos += UnlockLevel.getHeight() + tileGap;
			}
		}
	}

	public void SetMaxLevel(int ml) {
		MaxLevel = ml;
	}
	

	public int getSelectIndex() {

		return selectIndex;
	}

}
