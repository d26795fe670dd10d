package com.leapmotion.leap;

/**
 * Stands in for the hand-tracking SDK's Pointable, a finger or tool seen by the device.
 */
public class Pointable {

	private final Vector direction, stabilizedTipPosition;

	Pointable(Vector direction, Vector stabilizedTipPosition) {
		this.direction = direction;
		this.stabilizedTipPosition = stabilizedTipPosition;
	}

	public Vector direction() {
		return direction;
	}

	public Vector stabilizedTipPosition() {
		return stabilizedTipPosition;
	}

	public boolean isFinger() {
		return this instanceof Finger;
	}
}
