/*
 * Stores time, distance and angle float thresholds in a native record behind a long handle,
 * reading and writing each field through Sdk3JNI.
 */
package com.sybelix;

public class ZSEventThresholds {
  private long swigCPtr;
  protected boolean swigCMemOwn;
  
  protected ZSEventThresholds(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(ZSEventThresholds obj) {
    // A null object maps to handle 0, so an absent value can still be passed to native code.
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        Sdk3JNI.delete_ZSEventThresholds(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public void setTime(float value) {
    Sdk3JNI.ZSEventThresholds_time_set(swigCPtr, this, value);
  }
  
  public float getTime() {
    return Sdk3JNI.ZSEventThresholds_time_get(swigCPtr, this);
  }
  
  public void setDistance(float value) {
    Sdk3JNI.ZSEventThresholds_distance_set(swigCPtr, this, value);
  }
  
  public float getDistance() {
    return Sdk3JNI.ZSEventThresholds_distance_get(swigCPtr, this);
  }
  
  public void setAngle(float value) {
    Sdk3JNI.ZSEventThresholds_angle_set(swigCPtr, this, value);
  }
  
  public float getAngle() {
    return Sdk3JNI.ZSEventThresholds_angle_get(swigCPtr, this);
  }
  
  /**
   * Allocates the native record and owns it, so delete or finalize frees it; records wrapped
   * through the protected constructor with ownership false are never freed here.
   */
  public ZSEventThresholds() {
    this(Sdk3JNI.new_ZSEventThresholds(), true);
  }
}
