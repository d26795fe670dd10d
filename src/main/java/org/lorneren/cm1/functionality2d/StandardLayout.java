package org.lorneren.cm1.functionality2d;

import edu.uci.ics.jung.algorithms.layout.AbstractLayout;
import edu.uci.ics.jung.graph.Graph;

import org.lorneren.cm1.engine.ObjectPool;
import org.lorneren.cm1.nodeplacingalgorithm.CM4Node;

/**
 * The layout a pathway is first shown with: each vertex is placed at the 2D position stored in
 * its CM4Node, that is at the KEGG (KGML) coordinates of the pathway map, at the point where the
 * node was added in the viewer, or at the position that KeggLayout2 wrote back.<br>
 * As in KeggLayout, the node is the one whose index is the vertex's toString parsed as an
 * integer. Vertices without such a node keep the position of the initializer.
 */
public class StandardLayout<V, E> extends AbstractLayout<V, E>
{
	public StandardLayout(Graph<V, E> g)
	{
		super(g);
	}

	/**
	 * Places every unlocked vertex at its node's 2D position. The viewer's Reset button calls this
	 * as well, which moves dragged vertices back.
	 */
	@Override
	public void initialize()
	{
		for (V v : getGraph().getVertices())
		{
			if (isLocked(v))
				continue;
			try
			{
				// The vertex's string must parse as an int index into getNodes(); a non-numeric
				// name or a missing node throws and is caught below.
				CM4Node node = ObjectPool.getNodeController().getNodes().get(Integer.parseInt(v.toString()));
				setLocation(v, node.getPos2DX(), node.getPos2DY());
			}
			catch (Exception e)
			{
				// The vertex keeps its current position, as given by the initializer; one message
				// per such vertex.
				System.err.println("StandardLayout: no 2D position for node " + v.toString());
			}
		}
	}

	@Override
	public void reset()
	{
		initialize();
	}
}
