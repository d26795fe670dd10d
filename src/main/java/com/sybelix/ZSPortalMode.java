/*
 * Names portal modes with fixed ints and converts an int back to its constant.
 */
package com.sybelix;

public enum ZSPortalMode {
	ZS_PORTAL_MODE_NONE(0), ZS_PORTAL_MODE_ANGLE(1), ZS_PORTAL_MODE_POSITION(2), ZS_PORTAL_MODE_ALL(-1);

	public final int swigValue() {
		return swigValue;
	}

	/**
	 * 0, 1 and 2 sit at matching positions and return at once. -1 fails the range check and the
	 * scan finds it as ZS_PORTAL_MODE_ALL. 3 reaches index 3, which holds -1, so the scan runs and
	 * then throws.
	 */
	public static ZSPortalMode swigToEnum(int swigValue) {
		ZSPortalMode[] swigValues = ZSPortalMode.class.getEnumConstants();
		if (swigValue < swigValues.length && swigValue >= 0
				&& swigValues[swigValue].swigValue == swigValue) {
			return swigValues[swigValue];
		}
		for (ZSPortalMode swigEnum : swigValues) {
			if (swigEnum.swigValue == swigValue) {
				return swigEnum;
			}
		}
		throw new IllegalArgumentException("No enum "
				+ ZSPortalMode.class + " with value " + swigValue);
	}

	private ZSPortalMode() {
		this.swigValue = SwigNext.next++;
	}

	private ZSPortalMode(int swigValue) {
		this.swigValue = swigValue;
		SwigNext.next = swigValue + 1;
	}

	private ZSPortalMode(ZSPortalMode swigEnum) {
		this.swigValue = swigEnum.swigValue;
		SwigNext.next = this.swigValue + 1;
	}

	private final int swigValue;

	private static class SwigNext {
		private static int next = 0;
	}
}
