/*
 * Carries one intersection result in a native record: a hit flag, integer x, y, nx and ny values,
 * and a float distance. Every accessor forwards the long handle and this object to Sdk3JNI, so the
 * values live on the native side and none are cached in Java.
 */
package com.sybelix;

public class ZSDisplayIntersectionInfo {
  private long swigCPtr;
  protected boolean swigCMemOwn;
  
  protected ZSDisplayIntersectionInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(ZSDisplayIntersectionInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  /**
   * Frees the native record only if this object owns it, which the public constructor sets; the
   * flag is cleared first so a repeat call does nothing, and the handle is zeroed in both cases.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        Sdk3JNI.delete_ZSDisplayIntersectionInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public void setHit(boolean value) {
    Sdk3JNI.ZSDisplayIntersectionInfo_hit_set(swigCPtr, this, value);
  }
  
  public boolean getHit() {
    return Sdk3JNI.ZSDisplayIntersectionInfo_hit_get(swigCPtr, this);
  }
  
  public void setX(int value) {
    Sdk3JNI.ZSDisplayIntersectionInfo_x_set(swigCPtr, this, value);
  }
  
  public int getX() {
    return Sdk3JNI.ZSDisplayIntersectionInfo_x_get(swigCPtr, this);
  }
  
  public void setY(int value) {
    Sdk3JNI.ZSDisplayIntersectionInfo_y_set(swigCPtr, this, value);
  }
  
  public int getY() {
    return Sdk3JNI.ZSDisplayIntersectionInfo_y_get(swigCPtr, this);
  }
  
  public void setNx(int value) {
    Sdk3JNI.ZSDisplayIntersectionInfo_nx_set(swigCPtr, this, value);
  }
  
  public int getNx() {
    return Sdk3JNI.ZSDisplayIntersectionInfo_nx_get(swigCPtr, this);
  }
  
  public void setNy(int value) {
    Sdk3JNI.ZSDisplayIntersectionInfo_ny_set(swigCPtr, this, value);
  }
  
  public int getNy() {
    return Sdk3JNI.ZSDisplayIntersectionInfo_ny_get(swigCPtr, this);
  }
  
  public void setDistance(float value) {
    Sdk3JNI.ZSDisplayIntersectionInfo_distance_set(swigCPtr, this, value);
  }
  
  public float getDistance() {
    return Sdk3JNI.ZSDisplayIntersectionInfo_distance_get(swigCPtr, this);
  }
  
  /**
   * Allocates a new native record and takes ownership of it.
   */
  public ZSDisplayIntersectionInfo() {
    this(Sdk3JNI.new_ZSDisplayIntersectionInfo(), true);
  }
}
