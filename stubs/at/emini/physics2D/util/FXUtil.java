package at.emini.physics2D.util;

/**
 * Stand-in for the physics library's fixed-point helper (replacement written for this game).
 * A fixed-point value holds a number times 256; positions are pixels of the 240-wide field, and
 * the time unit is one world timestep.
 */
public class FXUtil {

	public static int toFX(int value) {
		return value << 8;
	}
}
