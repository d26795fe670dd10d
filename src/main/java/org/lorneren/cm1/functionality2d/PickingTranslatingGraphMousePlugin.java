package org.lorneren.cm1.functionality2d;

import edu.uci.ics.jung.algorithms.layout.GraphElementAccessor;
import edu.uci.ics.jung.algorithms.layout.Layout;
import edu.uci.ics.jung.visualization.Layer;
import edu.uci.ics.jung.visualization.VisualizationViewer;
import edu.uci.ics.jung.visualization.control.PickingGraphMousePlugin;
import edu.uci.ics.jung.visualization.transform.MutableTransformer;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;

/**
 * Picking and translating in one mouse plugin: a vertex or an edge is picked and dragged as with
 * JUNG's PickingGraphMousePlugin (Shift adds to the selection, also with a rectangle drawn on empty
 * space), a plain drag on empty space moves the view as JUNG's TranslatingGraphMousePlugin does, and
 * a plain click on empty space clears the selection.<br>
 * After each pick the picked vertices are kept for getselectedObjects() and handed to the other
 * views through Jung2DViewer.updateSelection.
 */
public class PickingTranslatingGraphMousePlugin<V, E> extends PickingGraphMousePlugin<V, E>
{
	/** the vertices (node IDs) picked in the graph, as left by the last pick */
	private static Object[] selectedObjects = new Object[0];

	/** set while a plain press on empty space drags the view */
	private boolean translating = false;

	/** set when the press picked, so that the release hands on the new selection */
	private boolean picking = false;

	public PickingTranslatingGraphMousePlugin()
	{
		super();
	}

	/**
	 * Returns the vertices picked in the 2D viewer, never null.
	 */
	public static Object[] getselectedObjects()
	{
		return selectedObjects;
	}

	/**
	 * Whether a vertex or an edge lies at the given point of the view.
	 */
	private boolean hits(VisualizationViewer<V, E> vv, Point2D p)
	{
		GraphElementAccessor<V, E> pickSupport = vv.getPickSupport();
		if (pickSupport == null)
			return false;
		Layout<V, E> layout = vv.getGraphLayout();
		return pickSupport.getVertex(layout, p.getX(), p.getY()) != null
				|| pickSupport.getEdge(layout, p.getX(), p.getY()) != null;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void mousePressed(MouseEvent e)
	{
		VisualizationViewer<V, E> vv = (VisualizationViewer<V, E>) e.getSource();
		picking = false;
		translating = false;
		// modifiers is the plain pick mask; only an exact match on empty space drags the view, so
		// Shift still draws the selection rectangle.
		if (e.getModifiers() == modifiers && !hits(vv, e.getPoint()))
		{
			translating = true;
			// down is the superclass's press point, reused here as the last drag point.
			down = e.getPoint();
			vv.setCursor(Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR));
			return;
		}
		// Other modifier combinations still reach the superclass but do not hand on a selection.
		picking = (e.getModifiers() == modifiers || e.getModifiers() == addToSelectionModifiers);
		super.mousePressed(e);
	}

	@Override
	@SuppressWarnings("unchecked")
	public void mouseDragged(MouseEvent e)
	{
		if (translating)
		{
			VisualizationViewer<V, E> vv = (VisualizationViewer<V, E>) e.getSource();
			// The layout layer is moved by the distance dragged, both points taken in layout
			// coordinates.
			MutableTransformer modelTransformer = vv.getRenderContext().getMultiLayerTransformer().getTransformer(Layer.LAYOUT);
			// Inverting through all layers turns screen pixels into layout units, so the drag
			// follows the zoom.
			Point2D q = vv.getRenderContext().getMultiLayerTransformer().inverseTransform(down);
			Point2D p = vv.getRenderContext().getMultiLayerTransformer().inverseTransform(e.getPoint());
			modelTransformer.translate(p.getX() - q.getX(), p.getY() - q.getY());
			// Each drag event moves the view by the step since the previous one.
			down = new Point(e.getPoint());
			e.consume();
			vv.repaint();
		}
		else
			super.mouseDragged(e);
	}

	@Override
	@SuppressWarnings("unchecked")
	public void mouseReleased(MouseEvent e)
	{
		VisualizationViewer<V, E> vv = (VisualizationViewer<V, E>) e.getSource();
		if (translating)
		{
			translating = false;
			down = null;
			vv.setCursor(Cursor.getDefaultCursor());
			return;
		}
		// The superclass finishes the pick first, so the picked state read below is final.
		super.mouseReleased(e);
		if (picking)
		{
			picking = false;
			selectionChanged(vv, e);
		}
	}

	@Override
	@SuppressWarnings("unchecked")
	public void mouseClicked(MouseEvent e)
	{
		VisualizationViewer<V, E> vv = (VisualizationViewer<V, E>) e.getSource();
		if (e.getModifiers() == modifiers && !hits(vv, e.getPoint()))
		{
			vv.getPickedVertexState().clear();
			vv.getPickedEdgeState().clear();
			selectionChanged(vv, e);
		}
		super.mouseClicked(e);
	}

	/**
	 * Keeps the picked vertices and selects them in the other views; the tour spinners of the
	 * viewer are enabled when tour points are picked.
	 */
	private void selectionChanged(VisualizationViewer<V, E> vv, MouseEvent e)
	{
		selectedObjects = vv.getPickedVertexState().getPicked().toArray();
		Jung2DViewer.updateSelection(selectedObjects, !e.isShiftDown(), !e.isAltDown());
		Jung2DViewer.detailSplitPaneSpinnerActivator();
		vv.repaint();
	}
}
