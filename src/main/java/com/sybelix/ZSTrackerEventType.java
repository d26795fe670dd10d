/*
 * Maps tracker event kinds to the integer codes used on the native side, and back again through
 * swigToEnum. Every constant here is given an explicit code.
 */
package com.sybelix;

public enum ZSTrackerEventType
{
  ZS_TRACKER_EVENT_MOVE(257),
  ZS_TRACKER_EVENT_BUTTON_PRESS(513),
  ZS_TRACKER_EVENT_BUTTON_RELEASE(514),
  ZS_TRACKER_EVENT_TAP_PRESS(769),
  ZS_TRACKER_EVENT_TAP_RELEASE(770),
  ZS_TRACKER_EVENT_TAP_HOLD(771),
  ZS_TRACKER_EVENT_TAP_SINGLE(772),
  ZS_TRACKER_EVENT_TAP_DOUBLE(773),
  ZS_TRACKER_EVENT_ALL(65535);
  
  private final int swigValue;
  
  public final int swigValue()
  {
    return this.swigValue;
  }
  
  public static ZSTrackerEventType swigToEnum(int swigValue)
  {
    ZSTrackerEventType[] swigValues = ZSTrackerEventType.class.getEnumConstants();
    // The fast path indexes by value, but all codes here are 257 or more while there are only 9
    // constants, so lookups always fall through to the linear scan; for example, 257 fails the
    // bound and the loop returns MOVE.
    if ((swigValue < swigValues.length) && (swigValue >= 0) && (swigValues[swigValue].swigValue == swigValue)) {
      return swigValues[swigValue];
    }
    for (ZSTrackerEventType swigEnum : swigValues) {
      if (swigEnum.swigValue == swigValue) {
        return swigEnum;
      }
    }
    // Any code with no matching constant, such as 0, throws instead of returning null.
    throw new IllegalArgumentException("No enum " + ZSTrackerEventType.class + " with value " + swigValue);
  }
  
  private ZSTrackerEventType()
  {
    this.swigValue = SwigNext.next++;
  }
  
  private ZSTrackerEventType(int swigValue)
  {
    this.swigValue = swigValue;
    // Records the next free code for the no-argument constructor; for example, after ALL(65535) it
    // holds 65536.
    SwigNext.next = swigValue + 1;
  }
  
  private ZSTrackerEventType(ZSTrackerEventType swigEnum)
  {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue + 1;
  }
  
  /**
   * The counter lives in a nested class because Java does not let enum constructors read the
   * enum's own non-constant static fields.
   */
  private static class SwigNext
  {
    private static int next = 0;
  }
}
