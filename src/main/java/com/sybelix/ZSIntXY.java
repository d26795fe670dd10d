/*
 * Wraps a native pair of ints, x and y, each read and written by its own Sdk3JNI call against the
 * stored address.
 */
package com.sybelix;

public class ZSIntXY {
	private long swigCPtr;
	protected boolean swigCMemOwn;

	protected ZSIntXY(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	protected static long getCPtr(ZSIntXY obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	@Override
	protected void finalize() {
		delete();
	}

	/**
	 * Only an owning wrapper calls the native delete; a non-owning one just drops its address, and
	 * either way later calls pass 0.
	 */
	public synchronized void delete() {
		if (this.swigCPtr != 0) {
			if (this.swigCMemOwn) {
				this.swigCMemOwn = false;
				Sdk3JNI.delete_ZSIntXY(this.swigCPtr);
			}
			this.swigCPtr = 0;
		}
	}

	public void setX(int value) {
		Sdk3JNI.ZSIntXY_x_set(this.swigCPtr, this, value);
	}

	public int getX() {
		return Sdk3JNI.ZSIntXY_x_get(this.swigCPtr, this);
	}

	public void setY(int value) {
		Sdk3JNI.ZSIntXY_y_set(this.swigCPtr, this, value);
	}

	public int getY() {
		return Sdk3JNI.ZSIntXY_y_get(this.swigCPtr, this);
	}

	public ZSIntXY() {
		this(Sdk3JNI.new_ZSIntXY(), true);
	}

}
