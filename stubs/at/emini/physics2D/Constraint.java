package at.emini.physics2D;

/**
 * Stand-in for the physics library's constraint between two bodies (replacement written for this
 * game).
 */
public abstract class Constraint {

	final Body body1;
	final Body body2;

	Constraint(Body body1, Body body2) {
		this.body1 = body1;
		this.body2 = body2;
	}
}
