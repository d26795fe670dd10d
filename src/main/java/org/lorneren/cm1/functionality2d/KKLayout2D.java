package org.lorneren.cm1.functionality2d;

import edu.uci.ics.jung.algorithms.layout.KKLayout;
import edu.uci.ics.jung.graph.Graph;

/**
 * JUNG's KKLayout: the spring layout of Kamada and Kawai.
 * Offered in the layout combo box of the Jung2DViewer, which builds it through the (Graph)
 * constructor.
 */
public class KKLayout2D<V, E> extends KKLayout<V, E>
{
	/**
	 * The (Graph) signature is what the viewer calls; keep it unchanged.
	 */
	public KKLayout2D(Graph<V, E> g)
	{
		super(g);
	}
}
