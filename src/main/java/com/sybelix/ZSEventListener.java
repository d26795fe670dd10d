/*
 * Java side of a native event listener: the public constructor creates the native object and
 * connects this instance to it, so a subclass can override runWithEventData and receive tracker
 * event data. Ownership can be handed to or taken back from native code, and delete frees the
 * native object only while Java owns it.
 */
package com.sybelix;

public class ZSEventListener {
  private long swigCPtr;
  protected boolean swigCMemOwn;
  
  protected ZSEventListener(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(ZSEventListener obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        Sdk3JNI.delete_ZSEventListener(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }
  
  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    Sdk3JNI.ZSEventListener_change_ownership(this, swigCPtr, false);
  }
  
  public void swigTakeOwnership() {
    swigCMemOwn = true;
    Sdk3JNI.ZSEventListener_change_ownership(this, swigCPtr, true);
  }
  
  public void runWithEventData(ZSTrackerEventData eventData) {
    // An instance of exactly this class uses the ordinary native entry, while any subclass
    // instance uses the separate explicit entry.
    if (getClass() == ZSEventListener.class) Sdk3JNI.ZSEventListener_runWithEventData(swigCPtr, this, ZSTrackerEventData.getCPtr(eventData), eventData); else Sdk3JNI.ZSEventListener_runWithEventDataSwigExplicitZSEventListener(swigCPtr, this, ZSTrackerEventData.getCPtr(eventData), eventData);
  }
  
  public ZSEventListener() {
    this(Sdk3JNI.new_ZSEventListener(), true);
    Sdk3JNI.ZSEventListener_director_connect(this, swigCPtr, swigCMemOwn, true);
  }
}
