package at.emini.physics2D.util;

/**
 * Stand-in for the physics library's fixed-point vector (replacement written for this game).
 */
public class FXVector {

	public int xFX;
	public int yFX;

	public FXVector(int xFX, int yFX) {
		this.xFX = xFX;
		this.yFX = yFX;
	}

	public static FXVector newVector(int xFX, int yFX) {
		return new FXVector(xFX, yFX);
	}

	public int xAsInt() {
		return xFX >> 8;
	}

	public int yAsInt() {
		return yFX >> 8;
	}
}
