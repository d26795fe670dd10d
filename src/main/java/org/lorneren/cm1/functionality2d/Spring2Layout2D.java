package org.lorneren.cm1.functionality2d;

import edu.uci.ics.jung.algorithms.layout.SpringLayout2;
import edu.uci.ics.jung.graph.Graph;

/**
 * JUNG's SpringLayout2: the spring embedder that stops once the layout has settled.
 * Offered in the layout combo box of the Jung2DViewer, which builds it through the (Graph)
 * constructor.
 */
public class Spring2Layout2D<V, E> extends SpringLayout2<V, E>
{
	/**
	 * Keep the single Graph parameter: the viewer creates the layout through this constructor.
	 */
	public Spring2Layout2D(Graph<V, E> g)
	{
		super(g);
	}
}
