package org.lorneren.cm1.functionality2d;

import edu.uci.ics.jung.algorithms.layout.CircleLayout;
import edu.uci.ics.jung.graph.Graph;

/**
 * JUNG's CircleLayout: the vertices on a circle.
 * Offered in the layout combo box of the Jung2DViewer, which builds it through the (Graph)
 * constructor.
 */
public class CircleLayout2D<V, E> extends CircleLayout<V, E>
{
	/**
	 * The viewer calls this (Graph) constructor, so its signature must stay as it is.
	 */
	public CircleLayout2D(Graph<V, E> g)
	{
		super(g);
	}
}
