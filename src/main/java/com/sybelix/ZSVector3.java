/*
 * Wraps a native three-float vector whose values can be read or written as one float array through
 * f, or one component at a time through x, y and z. Each accessor forwards the stored address to
 * Sdk3JNI. Ownership and delete follow the same rules as the other wrappers: memory is freed only
 * when owned, and the address is then set to 0L.
 */
package com.sybelix;

public class ZSVector3 {
  private long swigCPtr;
  protected boolean swigCMemOwn;
  
  protected ZSVector3(long cPtr, boolean cMemoryOwn)
  {
    this.swigCMemOwn = cMemoryOwn;
    this.swigCPtr = cPtr;
  }
  
  protected static long getCPtr(ZSVector3 obj)
  {
    // Null maps to address 0L.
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
        // Ownership is cleared first, so repeated delete or finalize calls cannot free the memory
        // twice.
        this.swigCMemOwn = false;
        Sdk3JNI.delete_ZSVector3(this.swigCPtr);
      }
      this.swigCPtr = 0L;
    }
  }
  
  public void setF(float[] value)
  {
    Sdk3JNI.ZSVector3_f_set(this.swigCPtr, this, value);
  }
  
  public float[] getF()
  {
    return Sdk3JNI.ZSVector3_f_get(this.swigCPtr, this);
  }
  
  public void setX(float value)
  {
    Sdk3JNI.ZSVector3_x_set(this.swigCPtr, this, value);
  }
  
  public float getX()
  {
    return Sdk3JNI.ZSVector3_x_get(this.swigCPtr, this);
  }
  
  public void setY(float value)
  {
    Sdk3JNI.ZSVector3_y_set(this.swigCPtr, this, value);
  }
  
  public float getY()
  {
    return Sdk3JNI.ZSVector3_y_get(this.swigCPtr, this);
  }
  
  public void setZ(float value)
  {
    Sdk3JNI.ZSVector3_z_set(this.swigCPtr, this, value);
  }
  
  public float getZ()
  {
    return Sdk3JNI.ZSVector3_z_get(this.swigCPtr, this);
  }
  
  public ZSVector3()
  {
    this(Sdk3JNI.new_ZSVector3(), true);
  }
}
