/*
 * Names left, right and center eyes with codes 0, 1 and 2, matching declaration order.
 */
package com.sybelix;

public enum ZSEye {
  ZS_EYE_LEFT(0),
  ZS_EYE_RIGHT(1),
  ZS_EYE_CENTER(2);
  
  public final int swigValue() {
    return swigValue;
  }
  
  public static ZSEye swigToEnum(int swigValue) {
    ZSEye[] swigValues = ZSEye.class.getEnumConstants();
    // For codes 0 to 2 the slot at that index holds the same code, so lookup returns at once; code
    // 3 or -1 goes on to the scan and then throws.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (ZSEye swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + ZSEye.class + " with value " + swigValue);
  }
  
  @SuppressWarnings("unused")
  private ZSEye() {
    this.swigValue = SwigNext.next++;
  }
  
  @SuppressWarnings("unused")
  private ZSEye(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }
  
  @SuppressWarnings("unused")
  private ZSEye(ZSEye swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }
  
  private final int swigValue;
  
  private static class SwigNext {
    private static int next = 0;
  }
}
