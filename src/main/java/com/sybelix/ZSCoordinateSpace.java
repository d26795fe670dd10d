/*
 * Maps four coordinate spaces to fixed integer codes 0 to 3, converting both ways with swigValue
 * and swigToEnum.
 */
package com.sybelix;

public enum ZSCoordinateSpace {
  ZS_COORDINATE_SPACE_TRACKER(0),
  ZS_COORDINATE_SPACE_DISPLAY(1),
  ZS_COORDINATE_SPACE_VIEWPORT(2),
  ZS_COORDINATE_SPACE_CAMERA(3);
  
  public final int swigValue() {
    return swigValue;
  }
  
  public static ZSCoordinateSpace swigToEnum(int swigValue) {
    ZSCoordinateSpace[] swigValues = ZSCoordinateSpace.class.getEnumConstants();
    // Fast path: codes here equal declaration indexes, so code 2 picks index 2 directly; a code
    // whose slot holds another value falls through to the scan.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (ZSCoordinateSpace swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    // Codes outside 0 to 3, such as 4 or -1, reach this throw.
    throw new IllegalArgumentException("No enum " + ZSCoordinateSpace.class + " with value " + swigValue);
  }
  
  @SuppressWarnings("unused")
  private ZSCoordinateSpace() {
    this.swigValue = SwigNext.next++;
  }
  
  @SuppressWarnings("unused")
  private ZSCoordinateSpace(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }
  
  @SuppressWarnings("unused")
  private ZSCoordinateSpace(ZSCoordinateSpace swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }
  
  private final int swigValue;
  
  private static class SwigNext {
    private static int next = 0;
  }
}
