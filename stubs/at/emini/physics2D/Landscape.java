package at.emini.physics2D;

/**
 * Plain stand-in for the physics library's landscape (static ground lines). No job of the game
 * creates a landscape, so it holds none; it exists for MyLandScap.
 */
public class Landscape {

	public Landscape(Landscape landscape) {
	}

	protected void a() {
	}
}
