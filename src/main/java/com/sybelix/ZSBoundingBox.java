/*
 * Wraps a native bounding-box record held behind a long handle. The record has lower and upper
 * ZSVector3 corners and a float array, and each is read and written through Sdk3JNI calls that
 * take the handle and this object. The no-argument constructor allocates and owns the native
 * record; delete, or finalize as a fallback, frees it once and then zeroes the handle.
 */
package com.sybelix;

public class ZSBoundingBox {
  private long swigCPtr;
  protected boolean swigCMemOwn;
  
  protected ZSBoundingBox(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(ZSBoundingBox obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        Sdk3JNI.delete_ZSBoundingBox(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public void setF(float[] value) {
    Sdk3JNI.ZSBoundingBox_f_set(swigCPtr, this, value);
  }
  
  public float[] getF() {
    return Sdk3JNI.ZSBoundingBox_f_get(swigCPtr, this);
  }
  
  public void setLower(ZSVector3 value) {
    Sdk3JNI.ZSBoundingBox_lower_set(swigCPtr, this, ZSVector3.getCPtr(value), value);
  }
  
  public ZSVector3 getLower() {
    long cPtr = Sdk3JNI.ZSBoundingBox_lower_get(swigCPtr, this);
    // A zero handle yields null; otherwise the wrapper is built with ownership false, so deleting
    // it frees nothing.
    return (cPtr == 0) ? null : new ZSVector3(cPtr, false);
  }
  
  public void setUpper(ZSVector3 value) {
    Sdk3JNI.ZSBoundingBox_upper_set(swigCPtr, this, ZSVector3.getCPtr(value), value);
  }
  
  public ZSVector3 getUpper() {
    long cPtr = Sdk3JNI.ZSBoundingBox_upper_get(swigCPtr, this);
    return (cPtr == 0) ? null : new ZSVector3(cPtr, false);
  }
  
  public ZSBoundingBox() {
    this(Sdk3JNI.new_ZSBoundingBox(), true);
  }
}
