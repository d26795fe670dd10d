package org.lorneren.cm1.functionality2d;

import edu.uci.ics.jung.algorithms.layout.ISOMLayout;
import edu.uci.ics.jung.graph.Graph;

/**
 * JUNG's ISOMLayout: Meyer's self-organizing map layout.
 * Offered in the layout combo box of the Jung2DViewer, which builds it through the (Graph)
 * constructor.
 */
public class ISOMLayout2D<V, E> extends ISOMLayout<V, E>
{
	/**
	 * Must keep taking just the Graph, as the viewer builds it that way.
	 */
	public ISOMLayout2D(Graph<V, E> g)
	{
		super(g);
	}
}
