package at.emini.physics2D;

import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.Filter;
import org.jbox2d.dynamics.joints.DistanceJoint;
import org.jbox2d.dynamics.joints.DistanceJointDef;

import at.emini.physics2D.util.FXVector;

/**
 * Stand-in for the physics library's spring (replacement written for this game): a soft JBox2D
 * distance joint between the two bodies' centres.
 */
public class Spring extends Constraint {

	private final DistanceJoint joint;

	Spring(Body body1, Body body2) {
		super(body1, body2);
		DistanceJointDef def = new DistanceJointDef();
		def.initialize(body1.body, body2.body, body1.body.getPosition(), body2.body.getPosition());
		// one swing takes ten timesteps
		def.frequencyHz = 0.1f;
		def.dampingRatio = 0.1f;
		joint = (DistanceJoint) body1.body.getWorld().createJoint(def);
	}

	public FXVector getPoint1() {
		Vec2 point = new Vec2();
		joint.getAnchorA(point);
		return World.toFX(point);
	}

	public FXVector getPoint2() {
		Vec2 point = new Vec2();
		joint.getAnchorB(point);
		return World.toFX(point);
	}

	/**
	 * Bodies held by springs of one layer do not collide with each other.
	 */
	public void setCollisionLayer(int layer) {
		Body[] ends = { body1, body2 };
		for (int i = 0; i < ends.length; i++) {
			synchronized (ends[i].body.getWorld()) {
				Filter filter = ends[i].body.getFixtureList().getFilterData();
				if (filter.groupIndex != -layer) {
					filter.groupIndex = -layer;
					ends[i].body.getFixtureList().setFilterData(filter);
				}
			}
		}
	}
}
