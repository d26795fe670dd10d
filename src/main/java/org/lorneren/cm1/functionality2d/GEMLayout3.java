package org.lorneren.cm1.functionality2d;

import edu.uci.ics.jung.graph.Graph;

/**
 * The GEM layout started from random positions within the view, without GEM's insertion phase.
 * See GEMLayout.
 */
public class GEMLayout3<V, E> extends GEMLayout<V, E>
{
	public GEMLayout3(Graph<V, E> g)
	{
		super(g);
		// Each unlocked vertex starts uniformly within the layout size.
		placement = PLACEMENT_RANDOM;
	}
}
