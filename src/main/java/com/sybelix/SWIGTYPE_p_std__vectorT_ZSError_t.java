/*
 * Holds the native address of a vector of ZSError values as a long, keeps no ownership flag, and
 * getCPtr maps a null holder to 0.
 */
package com.sybelix;

public class SWIGTYPE_p_std__vectorT_ZSError_t {
  private long swigCPtr;

  protected SWIGTYPE_p_std__vectorT_ZSError_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_std__vectorT_ZSError_t() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_std__vectorT_ZSError_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
