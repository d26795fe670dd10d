package com.leapmotion.leap;

import java.util.Map;

/**
 * Stands in for the hand-tracking SDK's Finger: a pointable with four bones.
 */
public class Finger extends Pointable {

	private final Map<Bone.Type, Bone> bones;

	Finger(Vector direction, Vector stabilizedTipPosition, Map<Bone.Type, Bone> bones) {
		super(direction, stabilizedTipPosition);
		this.bones = bones;
	}

	/** The bone of that type, or a bone at the origin with no direction if the finger lacks it. */
	public Bone bone(Bone.Type type) {
		return bones.getOrDefault(type, new Bone(new Vector(), new Vector()));
	}
}
