package at.emini.physics2D;

import org.jbox2d.collision.shapes.PolygonShape;
import org.jbox2d.common.Vec2;

import at.emini.physics2D.util.FXUtil;
import at.emini.physics2D.util.FXVector;

/**
 * Stand-in for the physics library's body (replacement written for this game): a JBox2D body
 * with the shape id the world file gives it.
 */
public class Body {

	private final int id;
	private final Shape shape;
	final org.jbox2d.dynamics.Body body;

	Body(int id, Shape shape, org.jbox2d.dynamics.Body body) {
		this.id = id;
		this.shape = shape;
		this.body = body;
	}

	public Shape shape() {
		return shape;
	}

	public int getId() {
		return id;
	}

	public FXVector positionFX() {
		return World.toFX(body.getPosition());
	}

	/**
	 * A box's corners in order round it, starting so that vertex 2 is the top-left corner; a
	 * circle has none.
	 */
	public FXVector[] getVertices() {
		if (!(body.getFixtureList().getShape() instanceof PolygonShape)) {
			return new FXVector[0];
		}
		PolygonShape polygon = (PolygonShape) body.getFixtureList().getShape();
		FXVector[] vertices = new FXVector[polygon.m_count];
		for (int i = 0; i < vertices.length; i++) {
			vertices[i] = World.toFX(body.getWorldPoint(polygon.m_vertices[(i + 2) % vertices.length]));
		}
		return vertices;
	}

	/**
	 * velocity += acceleration * dt
	 */
	public void applyAcceleration(FXVector acceleration, int dtFX) {
		float dt = dtFX / (float) FXUtil.toFX(1);
		synchronized (body.getWorld()) {
			Vec2 velocity = body.getLinearVelocity();
			body.setLinearVelocity(new Vec2(velocity.x + World.units(acceleration.xFX) * dt,
					velocity.y + World.units(acceleration.yFX) * dt));
		}
	}

	/**
	 * position += velocity * dt
	 */
	public void translate(FXVector velocity, int dtFX) {
		float dt = dtFX / (float) FXUtil.toFX(1);
		synchronized (body.getWorld()) {
			Vec2 position = body.getPosition();
			body.setTransform(new Vec2(position.x + World.units(velocity.xFX) * dt,
					position.y + World.units(velocity.yFX) * dt), body.getAngle());
		}
	}
}
