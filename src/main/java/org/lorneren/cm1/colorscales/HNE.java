package org.lorneren.cm1.colorscales;

import java.awt.Color;

/**
 * 
 * a ColorScale with 256 colors from black over blue, red and yellow to white (the four-segment
 * ramp of generator.ColorScalesGenerator)
 * 
 *
 */
public class HNE extends ColorScale256
{

	/**
	 * Four segments of 64 indices: black to blue, blue to red, red to yellow, yellow to nearly
	 * white. For example index 63 is (0,0,189), 127 is (252,64,63) and 255 is (255,255,253).
	 */
	public HNE()
	{
		super();
		for (int i = 0; i < size; i++) {
			// The segments join without jumps: 64 gives (0,1,189), 128 gives (255,64,64), 192
			// gives (255,255,64).
			if (i < 64) rgb[i] = new Color(0, 0, i * 3);
			else if (i < 128) rgb[i] = new Color((i - 64) * 4, i - 63, 189 - (i - 64) * 2);
			else if (i < 192) rgb[i] = new Color(255, 64 + (i - 128) * 3, 64);
			else rgb[i] = new Color(255, 255, 64 + (i - 192) * 3);
		}
	}
}
