/*
 * Lists two mouse movement modes as the fixed ints 0 and 1, and converts such an int back to its
 * constant.
 */
package com.sybelix;

/**
 * Different controlling behaviour for mouse movements.
 */
public enum ZSMouseMovementMode {
	ZS_MOUSE_MOVEMENT_MODE_ABSOLUTE(0), ZS_MOUSE_MOVEMENT_MODE_RELATIVE(1);

	public final int swigValue() {
		return swigValue;
	}

	/**
	 * The values 0 and 1 equal their positions, so they return from the index check; any other
	 * value fails the scan and throws IllegalArgumentException.
	 */
	public static ZSMouseMovementMode swigToEnum(int swigValue) {
		ZSMouseMovementMode[] swigValues = ZSMouseMovementMode.class.getEnumConstants();
		if (swigValue < swigValues.length && swigValue >= 0
				&& swigValues[swigValue].swigValue == swigValue) {
			return swigValues[swigValue];
		}
		for (ZSMouseMovementMode swigEnum : swigValues) {
			if (swigEnum.swigValue == swigValue) {
				return swigEnum;
			}
		}
		throw new IllegalArgumentException("No enum "
				+ ZSMouseMovementMode.class + " with value " + swigValue);
	}

	private ZSMouseMovementMode() {
		this.swigValue = SwigNext.next++;
	}

	private ZSMouseMovementMode(int swigValue) {
		this.swigValue = swigValue;
		SwigNext.next = swigValue + 1;
	}

	private ZSMouseMovementMode(ZSMouseMovementMode swigEnum) {
		this.swigValue = swigEnum.swigValue;
		SwigNext.next = this.swigValue + 1;
	}

	private final int swigValue;

	/**
	 * Kept in a nested class because an enum constructor may not read the enum's own static
	 * fields.
	 */
	private static class SwigNext {
		private static int next = 0;
	}
}
