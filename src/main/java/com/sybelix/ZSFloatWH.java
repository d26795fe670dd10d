/*
 * Wraps a native pair of float width and height values, each read or written by passing the long
 * handle and this object to Sdk3JNI.
 */
package com.sybelix;

public class ZSFloatWH {
  private long swigCPtr;
  protected boolean swigCMemOwn;
  
  protected ZSFloatWH(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(ZSFloatWH obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  /**
   * Because the handle is zeroed here, later accessor calls on this object pass handle 0 to native
   * code.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        Sdk3JNI.delete_ZSFloatWH(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public void setW(float value) {
    Sdk3JNI.ZSFloatWH_w_set(swigCPtr, this, value);
  }
  
  public float getW() {
    return Sdk3JNI.ZSFloatWH_w_get(swigCPtr, this);
  }
  
  public void setH(float value) {
    Sdk3JNI.ZSFloatWH_h_set(swigCPtr, this, value);
  }
  
  public float getH() {
    return Sdk3JNI.ZSFloatWH_h_get(swigCPtr, this);
  }
  
  public ZSFloatWH() {
    this(Sdk3JNI.new_ZSFloatWH(), true);
  }
}
