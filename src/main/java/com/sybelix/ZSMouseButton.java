/*
 * Maps mouse buttons to fixed ints. swigToEnum turns an int back into a constant by first trying
 * it as an array index and then scanning all constants.
 */
package com.sybelix;

public enum ZSMouseButton {
	ZS_MOUSE_BUTTON_UNKNOWN(-1), ZS_MOUSE_BUTTON_LEFT(0), ZS_MOUSE_BUTTON_RIGHT(1), ZS_MOUSE_BUTTON_CENTER(2);

	public final int swigValue() {
		return swigValue;
	}

	/**
	 * For 1, index 1 holds ZS_MOUSE_BUTTON_LEFT with value 0, so the scan finds
	 * ZS_MOUSE_BUTTON_RIGHT; -1 skips the index try; 3 matches nothing and throws.
	 */
	public static ZSMouseButton swigToEnum(int swigValue) {
		ZSMouseButton[] swigValues = ZSMouseButton.class.getEnumConstants();
		if (swigValue < swigValues.length && swigValue >= 0
				&& swigValues[swigValue].swigValue == swigValue) {
			return swigValues[swigValue];
		}
		for (ZSMouseButton swigEnum : swigValues) {
			if (swigEnum.swigValue == swigValue) {
				return swigEnum;
			}
		}
		throw new IllegalArgumentException("No enum "
				+ ZSMouseButton.class + " with value " + swigValue);
	}

	private ZSMouseButton() {
		this.swigValue = SwigNext.next++;
	}

	private ZSMouseButton(int swigValue) {
		this.swigValue = swigValue;
		SwigNext.next = swigValue + 1;
	}

	private ZSMouseButton(ZSMouseButton swigEnum) {
		this.swigValue = swigEnum.swigValue;
		SwigNext.next = this.swigValue + 1;
	}

	private final int swigValue;

	private static class SwigNext {
		private static int next = 0;
	}
}
