package org.lorneren.cm1.functionality2d;

import edu.uci.ics.jung.algorithms.layout.FRLayout;
import edu.uci.ics.jung.graph.Graph;

/**
 * JUNG's FRLayout: the force-directed layout of Fruchterman and Reingold.
 * Offered in the layout combo box of the Jung2DViewer, which builds it through the (Graph)
 * constructor.
 */
public class FRLayout2D<V, E> extends FRLayout<V, E>
{
	/**
	 * The viewer needs exactly this (Graph) constructor to build the layout.
	 */
	public FRLayout2D(Graph<V, E> g)
	{
		super(g);
	}
}
