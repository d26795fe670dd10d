/*
 * Wraps a native frustum-fit record with a float viewer scale and a look-at matrix, using the same
 * address and ownership scheme as the other wrappers here.
 */
package com.sybelix;

public class ZSFrustumFit {
	private long swigCPtr;
	protected boolean swigCMemOwn;

	protected ZSFrustumFit(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	protected static long getCPtr(ZSFrustumFit obj) {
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
				Sdk3JNI.delete_ZSFrustumFit(this.swigCPtr);
			}
			this.swigCPtr = 0;
		}
	}

	public void setViewerScale(float value) {
		Sdk3JNI.ZSFrustumFit_viewerScale_set(this.swigCPtr, this, value);
	}

	public float getViewerScale() {
		return Sdk3JNI.ZSFrustumFit_viewerScale_get(this.swigCPtr, this);
	}

	public void setLookAt(ZSMatrix4 value) {
		// A null matrix is sent as address 0, since getCPtr maps null to 0.
		Sdk3JNI.ZSFrustumFit_lookAt_set(this.swigCPtr, this, ZSMatrix4.getCPtr(value), value);
	}

	public ZSMatrix4 getLookAt() {
		// The returned matrix wrapper is built as non-owning, so deleting it only clears that
		// wrapper's pointer; an address of 0 gives null.
		long cPtr = Sdk3JNI.ZSFrustumFit_lookAt_get(this.swigCPtr, this);
		return (cPtr == 0) ? null : new ZSMatrix4(cPtr, false);
	}

	public ZSFrustumFit() {
		this(Sdk3JNI.new_ZSFrustumFit(), true);
	}

}
