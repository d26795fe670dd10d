/*
 * Settings for a coordinate transform: an optional Y/Z swap and integer shifts.
 */
package org.lorneren.cm2.external.membranepackinglalgorithm;

public class CoordinateTransformationHints
{
	public boolean swapYZ= false;
	public int shiftXZ= 0;
	public int shiftY= 0;
}
