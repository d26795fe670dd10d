package org.lorneren.cm1.functionality2d;

import edu.uci.ics.jung.graph.Graph;
import edu.uci.ics.jung.graph.util.Context;
import edu.uci.ics.jung.graph.util.EdgeIndexFunction;
import edu.uci.ics.jung.graph.util.Pair;
import edu.uci.ics.jung.visualization.decorators.AbstractEdgeShapeTransformer;
import edu.uci.ics.jung.visualization.decorators.EdgeShape;

import java.awt.Shape;
import java.awt.geom.Line2D;
import java.awt.geom.QuadCurve2D;

/**
 * Edge shapes beyond those of JUNG's EdgeShape. As there, a shape runs from (0,0) at the source
 * to (1,0) at the target and is fitted between the two vertices by the renderer.
 */
public class EdgeShapeAdvanced<V, E>
{
	/**
	 * Draws an edge as a straight line when it is the only one between its two vertices, and as a
	 * curve when there are more (a reaction and a tour edge, or a reaction in both directions), so
	 * they stay apart: parallel edges bow out further with their index, and edges in opposite
	 * directions bow out to opposite sides. Self-loops are drawn as loops.
	 */
	public static class LineAndCurve<V, E> extends AbstractEdgeShapeTransformer<V, E>
		implements EdgeShape.IndexedRendering<V, E>
	{
		/**
		 * Null until set; then every edge counts as index 0, and only an edge in the opposite
		 * direction makes it curve.
		 */
		protected EdgeIndexFunction<V, E> parallelEdgeIndexFunction;

		/**
		 * Shares the edge index function, so several self-loops on one vertex are drawn apart by
		 * their index.
		 */
		private EdgeShape.Loop<V, E> loop = new EdgeShape.Loop<V, E>();

		@Override
		public void setEdgeIndexFunction(EdgeIndexFunction<V, E> parallelEdgeIndexFunction)
		{
			this.parallelEdgeIndexFunction = parallelEdgeIndexFunction;
			loop.setEdgeIndexFunction(parallelEdgeIndexFunction);
		}

		@Override
		public EdgeIndexFunction<V, E> getEdgeIndexFunction()
		{
			return parallelEdgeIndexFunction;
		}

		@Override
		public Shape transform(Context<Graph<V, E>, E> context)
		{
			Graph<V, E> graph = context.graph;
			E e = context.element;
			Pair<V> endpoints = graph.getEndpoints(e);
			if (endpoints != null && endpoints.getFirst().equals(endpoints.getSecond()))
				return loop.transform(context);

			int index = 0;
			if (parallelEdgeIndexFunction != null)
				index = parallelEdgeIndexFunction.getIndex(graph, e);
			// The index counts the edges in the same direction only. With an edge in the opposite
			// direction as well, the first one bends too, to its own side.
			if (endpoints != null && graph.findEdge(endpoints.getSecond(), endpoints.getFirst()) != null)
				index++;
			if (index == 0)
				return new Line2D.Float(0.0f, 0.0f, 1.0f, 0.0f);

			// The first curve bows out by one offset increment, the next by two, and so on.
			float controlY = control_offset_increment * index;
			// The shape is in the edge's own frame, so for A to B and B to A, each at index 1, the
			// same controlY lands on opposite sides once fitted. control_offset_increment comes
			// from AbstractEdgeShapeTransformer.
			return new QuadCurve2D.Float(0.0f, 0.0f, 0.5f, controlY, 1.0f, 0.0f);
		}
	}
}
