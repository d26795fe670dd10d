package org.lorneren.cm1.colorscales;

import java.awt.Color;

/**
 * 
 * a blue-to-cyan ColorScale with 256 colors
 * 
 *
 */
public class BTC extends ColorScale256
{

	/**
	 * Runs along the edges of the RGB cube from black over blue and cyan to white, three steps
	 * per index, so each third of the scale raises one channel from 0 to 255.
	 */
	public BTC()
	{
		super();
		for (int i = 0; i < size; i++) {
			// Index 85 gives (0,0,255), 86 gives (0,3,255), 171 gives (3,255,255) and 255 gives
			// (255,255,255).
			if (i <= 85) rgb[i] = new Color(0, 0, i * 3);
			else if (i <= 170) rgb[i] = new Color(0, (i - 85) * 3, 255);
			else rgb[i] = new Color((i - 170) * 3, 255, 255);
		}
	}
}
