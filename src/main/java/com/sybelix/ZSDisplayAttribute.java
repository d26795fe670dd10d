/*
 * Enumerates sixteen display attributes, covering adapter, monitor, manufacturer, product, serial
 * and video-interface entries, with codes 0 to 15 matching declaration order.
 */
package com.sybelix;

public enum ZSDisplayAttribute {
  ZS_DISPLAY_ATTRIBUTE_ADAPTER_NAME(0),
  ZS_DISPLAY_ATTRIBUTE_ADAPTER_STRING(1),
  ZS_DISPLAY_ATTRIBUTE_ADAPTER_ID(2),
  ZS_DISPLAY_ATTRIBUTE_ADAPTER_VENDOR_ID(3),
  ZS_DISPLAY_ATTRIBUTE_ADAPTER_DEVICE_ID(4),
  ZS_DISPLAY_ATTRIBUTE_ADAPTER_KEY(5),
  ZS_DISPLAY_ATTRIBUTE_MONITOR_NAME(6),
  ZS_DISPLAY_ATTRIBUTE_MONITOR_STRING(7),
  ZS_DISPLAY_ATTRIBUTE_MONITOR_ID(8),
  ZS_DISPLAY_ATTRIBUTE_MONITOR_VENDOR_ID(9),
  ZS_DISPLAY_ATTRIBUTE_MONITOR_DEVICE_ID(10),
  ZS_DISPLAY_ATTRIBUTE_MONITOR_KEY(11),
  ZS_DISPLAY_ATTRIBUTE_MANUFACTURER_NAME(12),
  ZS_DISPLAY_ATTRIBUTE_PRODUCT_CODE(13),
  ZS_DISPLAY_ATTRIBUTE_SERIAL_NUMBER(14),
  ZS_DISPLAY_ATTRIBUTE_VIDEO_INTERFACE(15);
  
  public final int swigValue() {
    return swigValue;
  }
  
  /**
   * Converts a native code back to a constant; since code and index agree for every constant, any
   * code from 0 to 15 returns from the indexed check without scanning.
   */
  public static ZSDisplayAttribute swigToEnum(int swigValue) {
    ZSDisplayAttribute[] swigValues = ZSDisplayAttribute.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (ZSDisplayAttribute swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    // A code such as 16 fails both the indexed check and the scan and ends here as an unchecked
    // exception.
    throw new IllegalArgumentException("No enum " + ZSDisplayAttribute.class + " with value " + swigValue);
  }
  
  @SuppressWarnings("unused")
  private ZSDisplayAttribute() {
    this.swigValue = SwigNext.next++;
  }
  
  @SuppressWarnings("unused")
  private ZSDisplayAttribute(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }
  
  @SuppressWarnings("unused")
  private ZSDisplayAttribute(ZSDisplayAttribute swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }
  
  private final int swigValue;
  
  /**
   * Holds the next code for a constant declared without one; each int constructor resets it to its
   * own code plus one.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
