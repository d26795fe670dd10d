package com.leapmotion.leap;

/**
 * Stands in for the hand-tracking SDK's Vector (a three-component float vector, in millimetres for
 * positions, unit length for directions). Angles are in radians; the device looks up along +y with
 * -z pointing away from the user.
 */
public class Vector {

	private final float x, y, z;

	public Vector() {
		this(0f, 0f, 0f);
	}

	public Vector(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public float getZ() {
		return z;
	}

	public boolean isValid() {
		return Float.isFinite(x) && Float.isFinite(y) && Float.isFinite(z);
	}

	/** The angle between this vector and other, 0..pi; 0 if either has no length. */
	public float angleTo(Vector other) {
		double lengths = Math.sqrt((x * x + y * y + z * z) * (other.x * other.x + other.y * other.y + other.z * other.z));
		if (lengths <= 0) {
			return 0f;
		}
		double cos = (x * other.x + y * other.y + z * other.z) / lengths;
		return (float) Math.acos(Math.max(-1, Math.min(1, cos)));
	}

	/** The angle from -z to this vector in the y-z plane, positive upward. */
	public float pitch() {
		return (float) Math.atan2(y, -z);
	}

	/** The angle from -y to this vector in the x-y plane, positive clockwise. */
	public float roll() {
		return (float) Math.atan2(x, -y);
	}

	/** The angle from -z to this vector in the x-z plane, positive to the right. */
	public float yaw() {
		return (float) Math.atan2(x, -z);
	}

	@Override
	public String toString() {
		return "(" + x + ", " + y + ", " + z + ")";
	}
}
