package at.emini.physics2D;

/**
 * Stand-in for the physics library's shape (replacement written for this game): the id the world
 * file gives it, which the game reads as the kind of object, and its bounding radius.
 */
public class Shape {

	private final int id;
	private final int boundingRadiusSquare;

	Shape(int id, int boundingRadiusSquare) {
		this.id = id;
		this.boundingRadiusSquare = boundingRadiusSquare;
	}

	public int getId() {
		return id;
	}

	/**
	 * The square of the distance from the centre to the farthest point, in pixels.
	 */
	public int getBoundingRadiusSquare() {
		return boundingRadiusSquare;
	}
}
