package com.leapmotion.leap;

/**
 * Stands in for the hand-tracking SDK's Bone, one segment of a finger.
 */
public class Bone {

	public enum Type {
		TYPE_METACARPAL, TYPE_PROXIMAL, TYPE_INTERMEDIATE, TYPE_DISTAL
	}

	private final Vector center, direction;

	Bone(Vector center, Vector direction) {
		this.center = center;
		this.direction = direction;
	}

	public Vector center() {
		return center;
	}

	public Vector direction() {
		return direction;
	}
}
