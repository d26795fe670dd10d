package org.lorneren.cm1.functionality2d;

import edu.uci.ics.jung.algorithms.layout.SpringLayout;
import edu.uci.ics.jung.graph.Graph;

/**
 * JUNG's SpringLayout: a simple force-directed spring embedder.
 * Offered in the layout combo box of the Jung2DViewer, which builds it through the (Graph)
 * constructor.
 */
public class SpringLayout2D<V, E> extends SpringLayout<V, E>
{
	/**
	 * The viewer builds the layout through this constructor, so its parameters must stay.
	 */
	public SpringLayout2D(Graph<V, E> g)
	{
		super(g);
	}
}
