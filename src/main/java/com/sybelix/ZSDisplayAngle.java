/*
 * Holds three float angle components x, y and z in a native record reached through a long handle,
 * with each getter and setter forwarding the handle and this object to Sdk3JNI.
 */
package com.sybelix;

public class ZSDisplayAngle {
  private long swigCPtr;
  protected boolean swigCMemOwn;
  
  protected ZSDisplayAngle(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(ZSDisplayAngle obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  /**
   * Synchronized and repeatable: ownership is cleared before the native free so a second call
   * cannot free again, and the handle is zeroed even for records this object never owned.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        Sdk3JNI.delete_ZSDisplayAngle(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public void setX(float value) {
    Sdk3JNI.ZSDisplayAngle_x_set(swigCPtr, this, value);
  }
  
  public float getX() {
    return Sdk3JNI.ZSDisplayAngle_x_get(swigCPtr, this);
  }
  
  public void setY(float value) {
    Sdk3JNI.ZSDisplayAngle_y_set(swigCPtr, this, value);
  }
  
  public float getY() {
    return Sdk3JNI.ZSDisplayAngle_y_get(swigCPtr, this);
  }
  
  public void setZ(float value) {
    Sdk3JNI.ZSDisplayAngle_z_set(swigCPtr, this, value);
  }
  
  public float getZ() {
    return Sdk3JNI.ZSDisplayAngle_z_get(swigCPtr, this);
  }
  
  public ZSDisplayAngle() {
    this(Sdk3JNI.new_ZSDisplayAngle(), true);
  }
}
