package org.lorneren.cm1.functionality2d;

import edu.uci.ics.jung.graph.Graph;

/**
 * The GEM layout started from the current positions (the viewer hands the shown layout over as
 * initializer), at a lower temperature, so it tidies the layout shown, e.g. the KEGG map, rather
 * than building a new one. See GEMLayout.
 */
public class GEMLayout2<V, E> extends GEMLayout<V, E>
{
	public GEMLayout2(Graph<V, E> g)
	{
		super(g);
		// Positions are left as they are; first moves are a quarter of GEMLayout's, about 9 pixels
		// at edge length 70.
		placement = PLACEMENT_CURRENT;
		initialTemperature = 0.125;
	}
}
