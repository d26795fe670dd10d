/*
 * Wraps a native pair of ints, w and h, each read and written through Sdk3JNI; delete passes the
 * address to the native delete only when this wrapper was built as its owner.
 */
package com.sybelix;

public class ZSIntWH {
	private long swigCPtr;
	protected boolean swigCMemOwn;

	protected ZSIntWH(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	/**
	 * Returns 0 for a null wrapper instead of throwing.
	 */
	protected static long getCPtr(ZSIntWH obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	@Override
	protected void finalize() {
		delete();
	}

	public synchronized void delete() {
		if (this.swigCPtr != 0) {
			if (this.swigCMemOwn) {
				this.swigCMemOwn = false;
				Sdk3JNI.delete_ZSIntWH(this.swigCPtr);
			}
			this.swigCPtr = 0;
		}
	}

	public void setW(int value) {
		Sdk3JNI.ZSIntWH_w_set(this.swigCPtr, this, value);
	}

	public int getW() {
		return Sdk3JNI.ZSIntWH_w_get(this.swigCPtr, this);
	}

	public void setH(int value) {
		Sdk3JNI.ZSIntWH_h_set(this.swigCPtr, this, value);
	}

	public int getH() {
		return Sdk3JNI.ZSIntWH_h_get(this.swigCPtr, this);
	}

	public ZSIntWH() {
		this(Sdk3JNI.new_ZSIntWH(), true);
	}

}
