package at.emini.physics2D;

import org.jbox2d.collision.Distance;
import org.jbox2d.collision.DistanceInput;
import org.jbox2d.collision.DistanceOutput;

/**
 * Stand-in for the physics library's collision test (replacement written for this game): JBox2D's
 * distance between two bodies' shapes, touching within one pixel.
 */
public class Collision {

	public static Contact detectCollision(Body body1, Body body2) {
		if (body1 == null || body2 == null || body1 == body2) {
			return null;
		}
		DistanceInput input = new DistanceInput();
		input.proxyA.set(body1.body.getFixtureList().getShape(), 0);
		input.proxyB.set(body2.body.getFixtureList().getShape(), 0);
		input.transformA.set(body1.body.getTransform());
		input.transformB.set(body2.body.getTransform());
		input.useRadii = true;
		DistanceOutput output = new DistanceOutput();
		new Distance().distance(output, new Distance.SimplexCache(), input);
		return output.distance * World.PIXELS_PER_UNIT <= 1 ? new Contact() : null;
	}
}
