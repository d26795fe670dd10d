/*
 * Names three target types with the ints 0, 1 and 2 and converts such an int back to its constant.
 */
package com.sybelix;

public enum ZSTargetType {
	ZS_TARGET_TYPE_HEAD(0), ZS_TARGET_TYPE_PRIMARY(1), ZS_TARGET_TYPE_SECONDARY(2);

	public final int swigValue() {
		return swigValue;
	}

	/**
	 * Each of 0, 1 and 2 matches its position and returns from the index check; a value such as 5
	 * fails the range test, finds no match in the scan and throws.
	 */
	public static ZSTargetType swigToEnum(int swigValue) {
		ZSTargetType[] swigValues = ZSTargetType.class.getEnumConstants();
		if (swigValue < swigValues.length && swigValue >= 0
				&& swigValues[swigValue].swigValue == swigValue) {
			return swigValues[swigValue];
		}
		for (ZSTargetType swigEnum : swigValues) {
			if (swigEnum.swigValue == swigValue) {
				return swigEnum;
			}
		}
		throw new IllegalArgumentException("No enum "
				+ ZSTargetType.class + " with value " + swigValue);
	}

	private ZSTargetType() {
		this.swigValue = SwigNext.next++;
	}

	private ZSTargetType(int swigValue) {
		this.swigValue = swigValue;
		SwigNext.next = swigValue + 1;
	}

	private ZSTargetType(ZSTargetType swigEnum) {
		this.swigValue = swigEnum.swigValue;
		SwigNext.next = this.swigValue + 1;
	}

	private final int swigValue;

	private static class SwigNext {
		private static int next = 0;
	}
}
