package org.lorneren.cm1.colorscales;

import java.awt.Color;

/**
 * Template for color scales with 10 colors.
 */
public abstract class ColorScale10 extends ColorScale{
	/**
	 * Hides ColorScale.size; reading ColorScale.size still yields 0.
	 */
	public static int size = 10;
	protected Color[] rgb = new Color[size];

	/**
	 * Overridden so the array declared in this class is returned instead of the null one in
	 * ColorScale.
	 */
	public Color[] getRGB(){
		return rgb;
	}

}
