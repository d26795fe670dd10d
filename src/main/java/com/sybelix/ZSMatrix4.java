/*
 * Wraps a native 4 by 4 float matrix. It can be reached as one flat float array through getF and
 * setF, or one element at a time through sixteen mRC accessor pairs, each a separate Sdk3JNI call.
 * The accessors are declared with the first digit varying fastest: m00, m10, m20, m30, then m01
 * and so on. Deletion follows the ownership flag, so a matrix obtained from ZSFrustumFit.getLookAt
 * never triggers the native delete.
 */
package com.sybelix;

/**
 * A 4 x 4 matrix.
 */
public class ZSMatrix4 {
	/**
	 * Address of the native matrix; getCPtr hands it to other wrappers such as
	 * ZSFrustumFit.setLookAt.
	 */
	private long swigCPtr;
	protected boolean swigCMemOwn;

	/**
	 * Called with cMemoryOwn false by ZSFrustumFit.getLookAt, giving a view that delete will not
	 * pass to the native delete.
	 */
	protected ZSMatrix4(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	protected static long getCPtr(ZSMatrix4 obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	@Override
	protected void finalize() {
		delete();
	}

	/**
	 * Marks itself non-owning before the native delete and zeroes the address after it, so
	 * repeated calls return without a native call.
	 */
	public synchronized void delete() {
		if (this.swigCPtr != 0) {
			if (this.swigCMemOwn) {
				this.swigCMemOwn = false;
				Sdk3JNI.delete_ZSMatrix4(this.swigCPtr);
			}
			this.swigCPtr = 0;
		}
	}

	/**
	 * 4 x 4 matrix as a flat array.
	 */
	public void setF(float[] value) {
		Sdk3JNI.ZSMatrix4_f_set(this.swigCPtr, this, value);
	}

	/**
	 * 4 x 4 matrix as a flat array.
	 */
	public float[] getF() {
		return Sdk3JNI.ZSMatrix4_f_get(this.swigCPtr, this);
	}

	/**
	 * Reading or writing one element costs one native call, so filling a whole matrix this way
	 * takes sixteen calls where setF takes one.
	 */
	public void setM00(float value) {
		Sdk3JNI.ZSMatrix4_m00_set(this.swigCPtr, this, value);
	}

	public float getM00() {
		return Sdk3JNI.ZSMatrix4_m00_get(this.swigCPtr, this);
	}

	public void setM10(float value) {
		Sdk3JNI.ZSMatrix4_m10_set(this.swigCPtr, this, value);
	}

	public float getM10() {
		return Sdk3JNI.ZSMatrix4_m10_get(this.swigCPtr, this);
	}

	public void setM20(float value) {
		Sdk3JNI.ZSMatrix4_m20_set(this.swigCPtr, this, value);
	}

	public float getM20() {
		return Sdk3JNI.ZSMatrix4_m20_get(this.swigCPtr, this);
	}

	public void setM30(float value) {
		Sdk3JNI.ZSMatrix4_m30_set(this.swigCPtr, this, value);
	}

	public float getM30() {
		return Sdk3JNI.ZSMatrix4_m30_get(this.swigCPtr, this);
	}

	public void setM01(float value) {
		Sdk3JNI.ZSMatrix4_m01_set(this.swigCPtr, this, value);
	}

	public float getM01() {
		return Sdk3JNI.ZSMatrix4_m01_get(this.swigCPtr, this);
	}

	public void setM11(float value) {
		Sdk3JNI.ZSMatrix4_m11_set(this.swigCPtr, this, value);
	}

	public float getM11() {
		return Sdk3JNI.ZSMatrix4_m11_get(this.swigCPtr, this);
	}

	public void setM21(float value) {
		Sdk3JNI.ZSMatrix4_m21_set(this.swigCPtr, this, value);
	}

	public float getM21() {
		return Sdk3JNI.ZSMatrix4_m21_get(this.swigCPtr, this);
	}

	public void setM31(float value) {
		Sdk3JNI.ZSMatrix4_m31_set(this.swigCPtr, this, value);
	}

	public float getM31() {
		return Sdk3JNI.ZSMatrix4_m31_get(this.swigCPtr, this);
	}

	public void setM02(float value) {
		Sdk3JNI.ZSMatrix4_m02_set(this.swigCPtr, this, value);
	}

	public float getM02() {
		return Sdk3JNI.ZSMatrix4_m02_get(this.swigCPtr, this);
	}

	public void setM12(float value) {
		Sdk3JNI.ZSMatrix4_m12_set(this.swigCPtr, this, value);
	}

	public float getM12() {
		return Sdk3JNI.ZSMatrix4_m12_get(this.swigCPtr, this);
	}

	public void setM22(float value) {
		Sdk3JNI.ZSMatrix4_m22_set(this.swigCPtr, this, value);
	}

	public float getM22() {
		return Sdk3JNI.ZSMatrix4_m22_get(this.swigCPtr, this);
	}

	public void setM32(float value) {
		Sdk3JNI.ZSMatrix4_m32_set(this.swigCPtr, this, value);
	}

	public float getM32() {
		return Sdk3JNI.ZSMatrix4_m32_get(this.swigCPtr, this);
	}

	public void setM03(float value) {
		Sdk3JNI.ZSMatrix4_m03_set(this.swigCPtr, this, value);
	}

	public float getM03() {
		return Sdk3JNI.ZSMatrix4_m03_get(this.swigCPtr, this);
	}

	public void setM13(float value) {
		Sdk3JNI.ZSMatrix4_m13_set(this.swigCPtr, this, value);
	}

	public float getM13() {
		return Sdk3JNI.ZSMatrix4_m13_get(this.swigCPtr, this);
	}

	public void setM23(float value) {
		Sdk3JNI.ZSMatrix4_m23_set(this.swigCPtr, this, value);
	}

	public float getM23() {
		return Sdk3JNI.ZSMatrix4_m23_get(this.swigCPtr, this);
	}

	public void setM33(float value) {
		Sdk3JNI.ZSMatrix4_m33_set(this.swigCPtr, this, value);
	}

	public float getM33() {
		return Sdk3JNI.ZSMatrix4_m33_get(this.swigCPtr, this);
	}

	/**
	 * Allocates a new native matrix that this wrapper owns and will pass to the native delete on
	 * delete.
	 */
	public ZSMatrix4() {
		this(Sdk3JNI.new_ZSMatrix4(), true);
	}

}
