package org.lorneren.cm1.colorscales;

import java.awt.Color;

/**
 * This is the template for all color scale classes.
 */
public abstract class ColorScale {
	/**
	 * Subclasses declare their own static size, which hides this field rather than setting it, so
	 * ColorScale.size stays 0.
	 */
	public static int size;
	/**
	 * Subclasses declare their own rgb field, which hides this one, so this field stays null
	 * unless getRGB is overridden.
	 */
	protected Color[] rgb;

	/**
	 * Returns the live array, not a copy; callers that change entries change the scale.
	 */
	public Color[] getRGB(){
		return rgb;
	}

}
