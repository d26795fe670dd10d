/*
 * Wraps a native frustum-bounds record by its address. It exposes a float array and six float
 * fields through get and set pairs, and each pair passes the address and the wrapper to Sdk3JNI.
 * The ownership flag decides whether delete, called directly or from finalize, passes the address
 * to the native delete call.
 */
package com.sybelix;

public class ZSFrustumBounds {
	/**
	 * Native address; 0 once deleted or when none was given.
	 */
	private long swigCPtr;
	protected boolean swigCMemOwn;

	protected ZSFrustumBounds(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	protected static long getCPtr(ZSFrustumBounds obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	@Override
	protected void finalize() {
		delete();
	}

	/**
	 * Clears the flag before the native delete and zeroes the address after it, so a repeated call
	 * or a later finalize does nothing.
	 */
	public synchronized void delete() {
		if (this.swigCPtr != 0) {
			if (this.swigCMemOwn) {
				this.swigCMemOwn = false;
				Sdk3JNI.delete_ZSFrustumBounds(this.swigCPtr);
			}
			this.swigCPtr = 0;
		}
	}

	public void setF(float[] value) {
		Sdk3JNI.ZSFrustumBounds_f_set(this.swigCPtr, this, value);
	}

	public float[] getF() {
		return Sdk3JNI.ZSFrustumBounds_f_get(this.swigCPtr, this);
	}

	public void setLeft(float value) {
		Sdk3JNI.ZSFrustumBounds_left_set(this.swigCPtr, this, value);
	}

	public float getLeft() {
		return Sdk3JNI.ZSFrustumBounds_left_get(this.swigCPtr, this);
	}

	public void setRight(float value) {
		Sdk3JNI.ZSFrustumBounds_right_set(this.swigCPtr, this, value);
	}

	public float getRight() {
		return Sdk3JNI.ZSFrustumBounds_right_get(this.swigCPtr, this);
	}

	public void setBottom(float value) {
		Sdk3JNI.ZSFrustumBounds_bottom_set(this.swigCPtr, this, value);
	}

	public float getBottom() {
		return Sdk3JNI.ZSFrustumBounds_bottom_get(this.swigCPtr, this);
	}

	public void setTop(float value) {
		Sdk3JNI.ZSFrustumBounds_top_set(this.swigCPtr, this, value);
	}

	public float getTop() {
		return Sdk3JNI.ZSFrustumBounds_top_get(this.swigCPtr, this);
	}

	public void setNearClip(float value) {
		Sdk3JNI.ZSFrustumBounds_nearClip_set(this.swigCPtr, this, value);
	}

	public float getNearClip() {
		return Sdk3JNI.ZSFrustumBounds_nearClip_get(this.swigCPtr, this);
	}

	public void setFarClip(float value) {
		Sdk3JNI.ZSFrustumBounds_farClip_set(this.swigCPtr, this, value);
	}

	public float getFarClip() {
		return Sdk3JNI.ZSFrustumBounds_farClip_get(this.swigCPtr, this);
	}

	/**
	 * Allocates a new native record and marks this wrapper as its owner.
	 */
	public ZSFrustumBounds() {
		this(Sdk3JNI.new_ZSFrustumBounds(), true);
	}

}
