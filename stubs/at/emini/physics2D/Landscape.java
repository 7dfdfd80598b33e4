package at.emini.physics2D;

/**
 * Plain stand-in for the physics library's landscape (static ground lines). The game creates no
 * landscape, so it holds none; it exists for MyLandScap.
 */
public class Landscape {

	public Landscape(Landscape landscape) {
	}

	protected void a() {
	}
}
