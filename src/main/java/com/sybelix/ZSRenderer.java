/*
 * Names five quad-buffer renderer kinds with the ints 0 to 4 and converts an int back to its
 * constant.
 */
package com.sybelix;

public enum ZSRenderer {
	ZS_RENDERER_QUAD_BUFFER_GL(0), ZS_RENDERER_QUAD_BUFFER_D3D9(1), ZS_RENDERER_QUAD_BUFFER_D3D10(2), ZS_RENDERER_QUAD_BUFFER_D3D11(3), ZS_RENDERER_QUAD_BUFFER_D3D11_1(4);

	public final int swigValue() {
		return swigValue;
	}

	/**
	 * Every value equals its position, so each valid int returns from the index check; anything
	 * outside 0 to 4 finds no match and throws.
	 */
	public static ZSRenderer swigToEnum(int swigValue) {
		ZSRenderer[] swigValues = ZSRenderer.class.getEnumConstants();
		if (swigValue < swigValues.length && swigValue >= 0
				&& swigValues[swigValue].swigValue == swigValue) {
			return swigValues[swigValue];
		}
		for (ZSRenderer swigEnum : swigValues) {
			if (swigEnum.swigValue == swigValue) {
				return swigEnum;
			}
		}
		throw new IllegalArgumentException("No enum "
				+ ZSRenderer.class + " with value " + swigValue);
	}

	private ZSRenderer() {
		this.swigValue = SwigNext.next++;
	}

	/**
	 * Records value plus one as the next default, so a constant added after
	 * ZS_RENDERER_QUAD_BUFFER_D3D11_1(4) without a value would get 5.
	 */
	private ZSRenderer(int swigValue) {
		this.swigValue = swigValue;
		SwigNext.next = swigValue + 1;
	}

	private ZSRenderer(ZSRenderer swigEnum) {
		this.swigValue = swigEnum.swigValue;
		SwigNext.next = this.swigValue + 1;
	}

	private final int swigValue;

	private static class SwigNext {
		private static int next = 0;
	}
}
