package com.leapmotion.leap;

/**
 * Stands in for the hand-tracking SDK's CircleGesture, a finger moving in a circle. Made from a
 * gesture that is not a circle it is invalid (TYPE_INVALID, with no direction and no normal).
 */
public class CircleGesture extends Gesture {

	private final Pointable pointable;
	private final Vector normal;

	public CircleGesture(Gesture gesture) {
		super(gesture instanceof CircleGesture ? Type.TYPE_CIRCLE : Type.TYPE_INVALID);
		boolean circle = gesture instanceof CircleGesture;
		this.pointable = circle ? ((CircleGesture) gesture).pointable : new Pointable(new Vector(), new Vector());
		this.normal = circle ? ((CircleGesture) gesture).normal : new Vector();
	}

	/** The finger or tool drawing the circle. */
	public Pointable pointable() {
		return pointable;
	}

	/** The normal of the circle's plane. */
	public Vector normal() {
		return normal;
	}
}
