/*
 * Enumerates thirteen frustum attributes, such as IPD, scale factors, near and far clip, glasses
 * offset, the CC, UC, CU and UU limits and the CC and UC depths, with codes 0 to 12 in declaration
 * order.
 */
package com.sybelix;

public enum ZSFrustumAttribute {
  ZS_FRUSTUM_ATTRIBUTE_IPD(0),
  ZS_FRUSTUM_ATTRIBUTE_VIEWER_SCALE(1),
  ZS_FRUSTUM_ATTRIBUTE_FOV_SCALE(2),
  ZS_FRUSTUM_ATTRIBUTE_HEAD_SCALE(3),
  ZS_FRUSTUM_ATTRIBUTE_NEAR_CLIP(4),
  ZS_FRUSTUM_ATTRIBUTE_FAR_CLIP(5),
  ZS_FRUSTUM_ATTRIBUTE_GLASSES_OFFSET(6),
  ZS_FRUSTUM_ATTRIBUTE_CC_LIMIT(7),
  ZS_FRUSTUM_ATTRIBUTE_UC_LIMIT(8),
  ZS_FRUSTUM_ATTRIBUTE_CU_LIMIT(9),
  ZS_FRUSTUM_ATTRIBUTE_UU_LIMIT(10),
  ZS_FRUSTUM_ATTRIBUTE_CC_DEPTH(11),
  ZS_FRUSTUM_ATTRIBUTE_UC_DEPTH(12);
  
  public final int swigValue() {
    return swigValue;
  }
  
  public static ZSFrustumAttribute swigToEnum(int swigValue) {
    ZSFrustumAttribute[] swigValues = ZSFrustumAttribute.class.getEnumConstants();
    // Each code from 0 to 12 hits the indexed check, for example code 5 returns index 5, the
    // far-clip constant; other codes scan without a match and throw.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (ZSFrustumAttribute swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + ZSFrustumAttribute.class + " with value " + swigValue);
  }
  
  @SuppressWarnings("unused")
  private ZSFrustumAttribute() {
    this.swigValue = SwigNext.next++;
  }
  
  @SuppressWarnings("unused")
  private ZSFrustumAttribute(int swigValue) {
    // Setting the counter to code plus one means a later constant without an explicit code would
    // follow on from this one.
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }
  
  @SuppressWarnings("unused")
  private ZSFrustumAttribute(ZSFrustumAttribute swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }
  
  private final int swigValue;
  
  private static class SwigNext {
    private static int next = 0;
  }
}
