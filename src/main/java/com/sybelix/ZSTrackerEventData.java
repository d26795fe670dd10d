/*
 * Wraps a native tracker-event record: the object keeps a native address plus a flag saying
 * whether this wrapper owns that memory. Every getter and setter passes the address and this
 * object to a static Sdk3JNI call. The public constructor allocates a new record and owns it,
 * while the protected one wraps an address that already exists. delete releases the memory only
 * when the wrapper owns it, and finalize calls delete.
 */
package com.sybelix;

public class ZSTrackerEventData {
  private long swigCPtr;
  protected boolean swigCMemOwn;
  
  protected ZSTrackerEventData(long cPtr, boolean cMemoryOwn)
  {
    this.swigCMemOwn = cMemoryOwn;
    this.swigCPtr = cPtr;
  }
  
  protected static long getCPtr(ZSTrackerEventData obj)
  {
    // A null wrapper maps to address 0L, so native calls get a zero address instead of a Java
    // exception here.
    return obj == null ? 0L : obj.swigCPtr;
  }
  
  protected void finalize()
  {
    delete();
  }
  
  public synchronized void delete()
  {
    // The address is cleared even for wrappers that do not own their memory, so later getters and
    // setters pass 0L.
    if (this.swigCPtr != 0L) {
      if (this.swigCMemOwn)
      {
        // Ownership is dropped before the native delete, so a second call, such as finalize after
        // an explicit delete, finds the address 0L and does nothing.
        this.swigCMemOwn = false;
        Sdk3JNI.delete_ZSTrackerEventData(this.swigCPtr);
      }
      this.swigCPtr = 0L;
    }
  }
  
  public void setSize(int value)
  {
    Sdk3JNI.ZSTrackerEventData_size_set(this.swigCPtr, this, value);
  }
  
  public int getSize()
  {
    return Sdk3JNI.ZSTrackerEventData_size_get(this.swigCPtr, this);
  }
  
  public void setType(ZSTrackerEventType value)
  {
    // A null value throws NullPointerException at swigValue() before any native call is made.
    Sdk3JNI.ZSTrackerEventData_type_set(this.swigCPtr, this, value.swigValue());
  }
  
  public ZSTrackerEventType getType()
  {
    return ZSTrackerEventType.swigToEnum(Sdk3JNI.ZSTrackerEventData_type_get(this.swigCPtr, this));
  }
  
  public void setTimestamp(double value)
  {
    Sdk3JNI.ZSTrackerEventData_timestamp_set(this.swigCPtr, this, value);
  }
  
  public double getTimestamp()
  {
    return Sdk3JNI.ZSTrackerEventData_timestamp_get(this.swigCPtr, this);
  }
  
  public void setPoseMatrix(ZSMatrix4 value)
  {
    Sdk3JNI.ZSTrackerEventData_poseMatrix_set(this.swigCPtr, this, ZSMatrix4.getCPtr(value), value);
  }
  
  public ZSMatrix4 getPoseMatrix()
  {
    long cPtr = Sdk3JNI.ZSTrackerEventData_poseMatrix_get(this.swigCPtr, this);
    // A zero address becomes null; otherwise the matrix is wrapped with ownership false, so
    // deleting it never calls the native delete.
    return cPtr == 0L ? null : new ZSMatrix4(cPtr, false);
  }
  
  public void setButtonId(int value)
  {
    Sdk3JNI.ZSTrackerEventData_buttonId_set(this.swigCPtr, this, value);
  }
  
  public int getButtonId()
  {
    return Sdk3JNI.ZSTrackerEventData_buttonId_get(this.swigCPtr, this);
  }
  
  public ZSTrackerEventData()
  {
    this(Sdk3JNI.new_ZSTrackerEventData(), true);
  }
}
