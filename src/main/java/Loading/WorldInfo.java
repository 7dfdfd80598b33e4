/*
 * Holds the current physics world and a cached array and count of its bodies as shared static
 * state. Loading reads a physics file, wraps the loaded world in a GraphicsWorld and refreshes the
 * cache.
 */
package Loading;

import at.emini.physics2D.Body;
import at.emini.physics2D.World;
import at.emini.physics2D.util.PhysicsFileReader;

public class WorldInfo {
	public static World world;
	public static Body[] body;
	public static MyLandScap land;
	public static int BodyCount;

	public static void createWorld(String path) {
		world = new World();
		world.setDampingLateralFX(5);
		PhysicsFileReader fileReader = new PhysicsFileReader(path);

		world = new GraphicsWorld(World.loadWorld(fileReader));
		resetValue();
	}

	/**
	 * Same as resetValue; either must be called after bodies change so that loops bounded by
	 * BodyCount see them.
	 */
	public static void resetworld() {
		body = world.getBodies();
		BodyCount = world.getBodyCount();
	}

	public static void loadworld(String path) {
		world = new World();
		world.setDampingLateralFX(5);
		PhysicsFileReader fileReader = new PhysicsFileReader(path);
		world = new GraphicsWorld(World.loadWorld(fileReader));
		resetValue();
		System.out.print("loding down");
	}

	public static void resetValue() {

		body = world.getBodies();
		BodyCount = world.getBodyCount();
	}
}
