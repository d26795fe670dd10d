/*
 * Wraps a native colour of three floats, r, g and b, each read and written by its own Sdk3JNI
 * call, so setting all three takes three native calls.
 */
package com.sybelix;

public class ZSLedColor {
	private long swigCPtr;
	protected boolean swigCMemOwn;

	protected ZSLedColor(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	protected static long getCPtr(ZSLedColor obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	@Override
	protected void finalize() {
		delete();
	}

	/**
	 * Synchronized so that a finalizer thread and an explicit call cannot both reach the native
	 * delete for the same address.
	 */
	public synchronized void delete() {
		if (this.swigCPtr != 0) {
			if (this.swigCMemOwn) {
				this.swigCMemOwn = false;
				Sdk3JNI.delete_ZSLedColor(this.swigCPtr);
			}
			this.swigCPtr = 0;
		}
	}

	public void setR(float value) {
		Sdk3JNI.ZSLedColor_r_set(this.swigCPtr, this, value);
	}

	public float getR() {
		return Sdk3JNI.ZSLedColor_r_get(this.swigCPtr, this);
	}

	public void setG(float value) {
		Sdk3JNI.ZSLedColor_g_set(this.swigCPtr, this, value);
	}

	public float getG() {
		return Sdk3JNI.ZSLedColor_g_get(this.swigCPtr, this);
	}

	public void setB(float value) {
		Sdk3JNI.ZSLedColor_b_set(this.swigCPtr, this, value);
	}

	public float getB() {
		return Sdk3JNI.ZSLedColor_b_get(this.swigCPtr, this);
	}

	/**
	 * Builds an owning wrapper around a fresh native colour.
	 */
	public ZSLedColor() {
		this(Sdk3JNI.new_ZSLedColor(), true);
	}

}
