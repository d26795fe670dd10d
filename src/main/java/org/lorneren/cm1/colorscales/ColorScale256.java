package org.lorneren.cm1.colorscales;

import java.awt.Color;

/**
 * Template for color scales with 256 colors.
 */
public abstract class ColorScale256 extends ColorScale {
	/**
	 * Hides ColorScale.size. ColorScalesManager uses this value as the row length of allColors and
	 * as the loop bound in printAllColors.
	 */
	public static int size = 256;
	protected Color[] rgb = new Color[size];
	
	/**
	 * Overridden so the array declared in this class is returned instead of the null one in
	 * ColorScale.
	 */
	public Color[] getRGB(){
		return rgb;
	}
	
}
