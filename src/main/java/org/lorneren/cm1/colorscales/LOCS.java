package org.lorneren.cm1.colorscales;

/**
 * 
 * the linearized optimal ColorScale with 256 colors
 * 
 *
 */
public class LOCS extends ColorScale256
{

	/**
	 * The path of the optimal color scale (OCS), with the colors placed at equal steps of
	 * perceived lightness (CIELAB L*) instead of equal color differences.
	 */
	public LOCS()
	{
		super();
		// With true, fill spaces the colours by L* alone, ignoring a* and b*.
		OCS.fill(rgb, true);
	}
}
