package org.lorneren.cm1.colorscales;

import java.awt.Color;

/**
 * 
 * a heated object ColorScale with 256 colors
 * 
 *
 */
public class HeatedObject extends ColorScale256
{

	/**
	 * Runs along the edges of the RGB cube from black over red and yellow to white, like the
	 * colours of a heated body, three steps per index, so each third of the scale raises one
	 * channel from 0 to 255.
	 */
	public HeatedObject()
	{
		super();
		for (int i = 0; i < size; i++) {
			// Index 85 is pure red (255,0,0) and 170 pure yellow (255,255,0); each next segment
			// starts 3 higher.
			if (i <= 85) rgb[i] = new Color(i * 3, 0, 0);
			else if (i <= 170) rgb[i] = new Color(255, (i - 85) * 3, 0);
			else rgb[i] = new Color(255, 255, (i - 170) * 3);
		}
	}
}
