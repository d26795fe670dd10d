package org.lorneren.cm1.colorscales;

import java.awt.Color;

/**
 * 
 * a rainbow ColorScale with 256 colors
 * 
 *
 */
public class Rainbow extends ColorScale256
{

	/**
	 * Fully saturated, full brightness hues from blue (index 0) over cyan, green and yellow to red
	 * (index 255).
	 */
	public Rainbow()
	{
		super();
		for (int i = 0; i < size; i++) {
			// Hue falls from 2/3 (blue) at i = 0 to 0 (red) at i = 255; i = 128 gives 0.33, green.
			rgb[i] = Color.getHSBColor((2f / 3f) * (255 - i) / 255f, 1f, 1f);
		}
	}
}
