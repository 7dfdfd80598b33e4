package smapps;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

/**
 * Plain stand-in for the ad SDK's banner and full-screen ads: ads are not rebuilt here, so there
 * is never an ad to show, draw, select or tap, and the banner takes no height.
 */
public class Advertisements {

	public static final int skipAddCode = 0;

	public static Advertisements getInstanse(MIDlet midlet, int width, int height, Canvas canvas,
			AdvertisementsListner listener, String passFlag) {
		return new Advertisements();
	}

	public static void setIsTouchSupport(boolean touch) {
	}

	public void setTranslaterXY(int x, int y) {
	}

	public void setAdvertisementsListner(AdvertisementsListner listener) {
	}

	public void setShowFullScreenAdd(boolean show) {
	}

	public void setShowBottomAdd(boolean show) {
	}

	public void drawAdds(Graphics g, int x, int y) {
	}

	/**
	 * Nothing is drawn; the caller then goes on without the ad.
	 */
	public boolean drawFullScreenAdd(Graphics g) {
		return false;
	}

	public void keyPressed(int keyCode) {
	}

	public void selectAdds(boolean up, boolean down) {
	}

	public void pointerPressed(int x, int y) {
	}

	public int getBottomAddHeight() {
		return 0;
	}
}
