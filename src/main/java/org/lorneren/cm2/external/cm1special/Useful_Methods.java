package org.lorneren.cm2.external.cm1special;

import java.awt.Color;

/**
 * The older name of MyToolkit, kept for the random molecule colours Molecule_3D_Creator asks it
 * for. Everything else is in MyToolkit.
 */
public class Useful_Methods
{
	/**
	 * Both forward to MyToolkit, so the shades come from its one shared generator.
	 */
	public static Color getRandomProteinColor()
	{
		return MyToolkit.getRandomProteinColor();
	}

	public static Color getRandomLipidColor()
	{
		return MyToolkit.getRandomLipidColor();
	}
}
