package org.lorneren.cm1.functionality3d;

import javax.vecmath.Point3d;

/**
 * Couples the orbit of the camera (CameraControl's orbit mode) to a position: while locked, the
 * camera orbits the locked position instead of the picked one; while pressed, it does not orbit.
 */
public class CameraCoupling {
	private boolean locked = false;
	private Point3d lockedPosition = null;
	private boolean pressed = false;

	/**
	 * Locks the orbit to the given position or releases it (false, null), and sets whether the
	 * orbit is held.
	 */
	public void setLockPress(boolean locked, Point3d lockedPosition, boolean pressed) {
		// isLocked is true only together with a non-null position. The position itself is stored
		// even when the lock is refused or released.
		this.locked = locked && lockedPosition != null;
		this.lockedPosition = lockedPosition;
		this.pressed = pressed;
	}

	public boolean isLocked() {
		return locked;
	}

	public Point3d getLockedPosition() {
		return lockedPosition;
	}

	public boolean isPressed() {
		return pressed;
	}
}
