/*
 * Wraps a native triple of ints: major, minor and patch. Each part is read or written by its own
 * Sdk3JNI call against the stored address, and delete calls the native delete only when this
 * wrapper owns the triple.
 */
package com.sybelix;

/**
 * Runtime version
 */
public class ZSRuntimeVersion {
	private long swigCPtr;
	protected boolean swigCMemOwn;

	protected ZSRuntimeVersion(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	protected static long getCPtr(ZSRuntimeVersion obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	@Override
	protected void finalize() {
		delete();
	}

	/**
	 * A second call finds the address already 0 and returns without a native call; the flag is
	 * cleared first so the native delete runs at most once.
	 */
	public synchronized void delete() {
		if (this.swigCPtr != 0) {
			if (this.swigCMemOwn) {
				this.swigCMemOwn = false;
				Sdk3JNI.delete_ZSRuntimeVersion(this.swigCPtr);
			}
			this.swigCPtr = 0;
		}
	}

	/**
	 * The major version.
	 */
	public void setMajor(int value) {
		Sdk3JNI.ZSRuntimeVersion_major_set(this.swigCPtr, this, value);
	}

	/**
	 * The major version.
	 */
	public int getMajor() {
		return Sdk3JNI.ZSRuntimeVersion_major_get(this.swigCPtr, this);
	}

	/**
	 * The minor version.
	 */
	public void setMinor(int value) {
		Sdk3JNI.ZSRuntimeVersion_minor_set(this.swigCPtr, this, value);
	}

	/**
	 * The minor version.
	 */
	public int getMinor() {
		return Sdk3JNI.ZSRuntimeVersion_minor_get(this.swigCPtr, this);
	}

	/**
	 * The patch version.
	 */
	public void setPatch(int value) {
		Sdk3JNI.ZSRuntimeVersion_patch_set(this.swigCPtr, this, value);
	}

	/**
	 * The patch version.
	 */
	public int getPatch() {
		return Sdk3JNI.ZSRuntimeVersion_patch_get(this.swigCPtr, this);
	}

	public ZSRuntimeVersion() {
		this(Sdk3JNI.new_ZSRuntimeVersion(), true);
	}

}
