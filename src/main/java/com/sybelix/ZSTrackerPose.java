/*
 * Wraps a native pose record made of a timestamp and a matrix. It uses the same owned or borrowed
 * address scheme as the event wrapper: delete frees the memory only when owned and then zeroes the
 * address.
 */
package com.sybelix;

public class ZSTrackerPose {
  private long swigCPtr;
  protected boolean swigCMemOwn;
  
  protected ZSTrackerPose(long cPtr, boolean cMemoryOwn)
  {
    this.swigCMemOwn = cMemoryOwn;
    this.swigCPtr = cPtr;
  }
  
  protected static long getCPtr(ZSTrackerPose obj)
  {
    return obj == null ? 0L : obj.swigCPtr;
  }
  
  protected void finalize()
  {
    delete();
  }
  
  public synchronized void delete()
  {
    if (this.swigCPtr != 0L) {
      if (this.swigCMemOwn)
      {
        this.swigCMemOwn = false;
        Sdk3JNI.delete_ZSTrackerPose(this.swigCPtr);
      }
      this.swigCPtr = 0L;
    }
  }
  
  public void setTimestamp(double value)
  {
    Sdk3JNI.ZSTrackerPose_timestamp_set(this.swigCPtr, this, value);
  }
  
  public double getTimestamp()
  {
    return Sdk3JNI.ZSTrackerPose_timestamp_get(this.swigCPtr, this);
  }
  
  public void setMatrix(ZSMatrix4 value)
  {
    // A null matrix is passed as address 0L along with the null object.
    Sdk3JNI.ZSTrackerPose_matrix_set(this.swigCPtr, this, ZSMatrix4.getCPtr(value), value);
  }
  
  public ZSMatrix4 getMatrix()
  {
    long cPtr = Sdk3JNI.ZSTrackerPose_matrix_get(this.swigCPtr, this);
    // The returned matrix is created with ownership false, so deleting it never calls the native
    // delete.
    return cPtr == 0L ? null : new ZSMatrix4(cPtr, false);
  }
  
  public ZSTrackerPose()
  {
    this(Sdk3JNI.new_ZSTrackerPose(), true);
  }
}
