package com.leapmotion.leap;

/**
 * Stands in for the hand-tracking SDK's Hand. Positions are in millimetres above the device.
 */
public class Hand {

	private static final Hand INVALID = new Hand(new Vector(), new Vector(), new Vector(), new Vector(), new FingerList(), false);

	private final Vector palmPosition, stabilizedPalmPosition, palmNormal, direction;
	private final FingerList fingers;
	private final boolean right;

	Hand(Vector palmPosition, Vector stabilizedPalmPosition, Vector palmNormal, Vector direction, FingerList fingers, boolean right) {
		this.palmPosition = palmPosition;
		this.stabilizedPalmPosition = stabilizedPalmPosition;
		this.palmNormal = palmNormal;
		this.direction = direction;
		this.fingers = fingers;
		this.right = right;
	}

	/** The hand returned where no hand is; compare with equals. */
	public static Hand invalid() {
		return INVALID;
	}

	public Vector palmPosition() {
		return palmPosition;
	}

	public Vector stabilizedPalmPosition() {
		return stabilizedPalmPosition;
	}

	public Vector palmNormal() {
		return palmNormal;
	}

	public Vector direction() {
		return direction;
	}

	public FingerList fingers() {
		return fingers;
	}

	public boolean isRight() {
		return right;
	}
}
