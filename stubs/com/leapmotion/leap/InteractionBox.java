package com.leapmotion.leap;

/**
 * Stands in for the hand-tracking SDK's InteractionBox, the box above the device in which hands
 * are tracked (centre and size in millimetres).
 */
public class InteractionBox {

	private final Vector center;
	private final float width, height, depth;

	/** The box of an empty frame: it has no extent, so every point normalises to its middle. */
	InteractionBox() {
		this(new Vector(), 0f, 0f, 0f);
	}

	InteractionBox(Vector center, float width, float height, float depth) {
		this.center = center;
		this.width = width;
		this.height = height;
		this.depth = depth;
	}

	/** The point in box coordinates, each clamped to 0..1 (0.5 is the centre). */
	public Vector normalizePoint(Vector position) {
		return new Vector(normalize(position.getX(), center.getX(), width), normalize(position.getY(), center.getY(), height),
				normalize(position.getZ(), center.getZ(), depth));
	}

	private static float normalize(float value, float center, float size) {
		return size > 0 ? Math.max(0f, Math.min(1f, (value - center) / size + 0.5f)) : 0.5f;
	}
}
