/*
 * Names three display kinds with codes -1, 0 and 1, where -1 marks an unknown type.
 */
package com.sybelix;

public enum ZSDisplayType {
  ZS_DISPLAY_TYPE_UNKNOWN(-1),
  ZS_DISPLAY_TYPE_GENERIC(0),
  ZS_DISPLAY_TYPE_SYBELIX(1);
  
  public final int swigValue() {
    return swigValue;
  }
  
  public static ZSDisplayType swigToEnum(int swigValue) {
    ZSDisplayType[] swigValues = ZSDisplayType.class.getEnumConstants();
    // The indexed check fails for every constant here, since each sits one slot below its code:
    // code 0 looks at index 0, finds -1 and falls to the scan, while code -1 fails the range test.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (ZSDisplayType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + ZSDisplayType.class + " with value " + swigValue);
  }
  
  @SuppressWarnings("unused")
  private ZSDisplayType() {
    this.swigValue = SwigNext.next++;
  }
  
  @SuppressWarnings("unused")
  private ZSDisplayType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }
  
  @SuppressWarnings("unused")
  private ZSDisplayType(ZSDisplayType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }
  
  private final int swigValue;
  
  private static class SwigNext {
    private static int next = 0;
  }
}
