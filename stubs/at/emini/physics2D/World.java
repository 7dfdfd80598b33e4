package at.emini.physics2D;

import java.util.Vector;

import org.jbox2d.collision.shapes.CircleShape;
import org.jbox2d.collision.shapes.PolygonShape;
import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.BodyDef;
import org.jbox2d.dynamics.BodyType;

import at.emini.physics2D.util.FXUtil;
import at.emini.physics2D.util.FXVector;
import at.emini.physics2D.util.PhysicsFileReader;

/**
 * Stand-in for the physics library's world (replacement written for this game): it hands the
 * simulation on to JBox2D, with no gravity. One JBox2D unit is 20 pixels and one JBox2D second is
 * one timestep. The game ticks from its loop thread while its paint thread removes and moves
 * bodies, so each change to the JBox2D world holds that world's lock.
 */
public class World {

	static final float PIXELS_PER_UNIT = 20;

	final org.jbox2d.dynamics.World box;
	private final Vector bodies;
	private final Vector constraints;
	private int bodyIds;

	public World() {
		box = new org.jbox2d.dynamics.World(new Vec2(0, 0));
		bodies = new Vector();
		constraints = new Vector();
	}

	/**
	 * Wraps a world: both share its bodies and constraints.
	 */
	public World(World world) {
		box = world.box;
		bodies = world.bodies;
		constraints = world.constraints;
		bodyIds = world.bodyIds;
	}

	public static World loadWorld(PhysicsFileReader reader) {
		World world = new World();
		String[] item;
		while ((item = reader.next()) != null) {
			if (item[0].equals("spring")) {
				world.constraints.addElement(new Spring(world.body(item[1]), world.body(item[2])));
			} else {
				world.addBody(item);
			}
		}
		return world;
	}

	private Body body(String index) {
		return (Body) bodies.elementAt(Integer.parseInt(index));
	}

	/**
	 * Adds a body from a world-file line: circle id x y radius, or box id x y width height, then
	 * "dynamic" for a moving body.
	 */
	private void addBody(String[] item) {
		int shapeId = Integer.parseInt(item[1]);
		int size = Integer.parseInt(item[4]);
		org.jbox2d.collision.shapes.Shape geometry;
		int radiusSquare;
		if (item[0].equals("circle")) {
			geometry = new CircleShape();
			geometry.m_radius = size / PIXELS_PER_UNIT;
			radiusSquare = size * size;
		} else {
			int height = Integer.parseInt(item[5]);
			PolygonShape box = new PolygonShape();
			box.setAsBox(size / 2f / PIXELS_PER_UNIT, height / 2f / PIXELS_PER_UNIT);
			geometry = box;
			radiusSquare = (size * size + height * height) / 4;
		}
		BodyDef def = new BodyDef();
		if (item[item.length - 1].equals("dynamic")) {
			def.type = BodyType.DYNAMIC;
		}
		def.position.set(Integer.parseInt(item[2]) / PIXELS_PER_UNIT, Integer.parseInt(item[3]) / PIXELS_PER_UNIT);
		org.jbox2d.dynamics.Body body = box.createBody(def);
		body.createFixture(geometry, 1);
		bodies.addElement(new Body(++bodyIds, new Shape(shapeId, radiusSquare), body));
	}

	static float units(int valueFX) {
		return valueFX / (PIXELS_PER_UNIT * FXUtil.toFX(1));
	}

	static FXVector toFX(Vec2 units) {
		return new FXVector(Math.round(units.x * PIXELS_PER_UNIT * FXUtil.toFX(1)),
				Math.round(units.y * PIXELS_PER_UNIT * FXUtil.toFX(1)));
	}

	/**
	 * Sets the linear damping of the bodies, in fixed point per timestep.
	 */
	public void setDampingLateralFX(int dampingFX) {
		for (int i = 0; i < bodies.size(); i++) {
			((Body) bodies.elementAt(i)).body.setLinearDamping(dampingFX / (float) FXUtil.toFX(1));
		}
	}

	public Body[] getBodies() {
		Body[] result = new Body[bodies.size()];
		bodies.copyInto(result);
		return result;
	}

	public int getBodyCount() {
		return bodies.size();
	}

	public Body findBodyById(int id) {
		for (int i = 0; i < bodies.size(); i++) {
			Body body = (Body) bodies.elementAt(i);
			if (body.getId() == id) {
				return body;
			}
		}
		return null;
	}

	/**
	 * Removes the body and the constraints that hold it.
	 */
	public void removeBody(Body body) {
		synchronized (box) {
			if (!bodies.removeElement(body)) {
				return;
			}
			for (int i = constraints.size() - 1; i >= 0; i--) {
				Constraint constraint = (Constraint) constraints.elementAt(i);
				if (constraint.body1 == body || constraint.body2 == body) {
					constraints.removeElementAt(i);
				}
			}
			box.destroyBody(body.body);
		}
	}

	public void tick() {
		synchronized (box) {
			box.step(1f, 8, 3);
		}
	}

	public int getTimestepFX() {
		return FXUtil.toFX(1);
	}

	public Constraint[] getConstraints() {
		Constraint[] result = new Constraint[constraints.size()];
		constraints.copyInto(result);
		return result;
	}

	public int getConstraintCount() {
		return constraints.size();
	}
}
