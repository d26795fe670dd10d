package org.lorneren.cm1.functionality2d;

import edu.uci.ics.jung.algorithms.layout.FRLayout2;
import edu.uci.ics.jung.graph.Graph;

/**
 * JUNG's FRLayout2: the Fruchterman-Reingold layout in JUNG's second implementation.
 * Offered in the layout combo box of the Jung2DViewer, which builds it through the (Graph)
 * constructor.
 */
public class FR2Layout2D<V, E> extends FRLayout2<V, E>
{
	/**
	 * Keep this signature: the viewer builds the layout through it.
	 */
	public FR2Layout2D(Graph<V, E> g)
	{
		super(g);
	}
}
