package org.lorneren.cm1.colorscales;

import java.awt.Color;

/**
 * 
 * a blue-to-yellow ColorScale with 256 colors
 * 
 *
 */
public class BTY extends ColorScale256
{

	/**
	 * The straight line through the RGB cube from blue to yellow: red and green rise with the
	 * index while blue falls, passing mid gray halfway.
	 */
	public BTY()
	{
		super();
		for (int i = 0; i < size; i++) {
			// Index 128 gives (128,128,127); blue is 255 at index 0 and 0 at index 255.
			rgb[i] = new Color(i, i, 255 - i);
		}
	}
}
