package org.lorneren.cm1.functionality2d;

import edu.uci.ics.jung.algorithms.layout.GraphElementAccessor;
import edu.uci.ics.jung.algorithms.layout.Layout;
import edu.uci.ics.jung.graph.Graph;
import edu.uci.ics.jung.visualization.RenderContext;
import edu.uci.ics.jung.visualization.VisualizationViewer;
import edu.uci.ics.jung.visualization.control.AnimatedPickingGraphMousePlugin;
import edu.uci.ics.jung.visualization.control.CrossoverScalingControl;
import edu.uci.ics.jung.visualization.control.EditingGraphMousePlugin;
import edu.uci.ics.jung.visualization.control.EditingModalGraphMouse;
import edu.uci.ics.jung.visualization.control.RotatingGraphMousePlugin;
import edu.uci.ics.jung.visualization.control.ScalingGraphMousePlugin;
import edu.uci.ics.jung.visualization.control.ShearingGraphMousePlugin;
import edu.uci.ics.jung.visualization.control.TranslatingGraphMousePlugin;

import java.awt.Component;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JPanel;

import org.apache.commons.collections15.Factory;
import org.lorneren.cm1.dataobjects.TourRoute;
import org.lorneren.cm1.engine.ObjectPool;
import org.lorneren.cm1.io.ConfigParser;

/**
 * The graph mouse of the Jung2DViewer, with JUNG's modes used as follows:
 * <ul>
 * <li>TRANSFORMING: the view is moved, rotated (Shift) and sheared (Ctrl) as in JUNG.</li>
 * <li>PICKING: vertices are picked and dragged, empty space drags the view
 * (PickingTranslatingGraphMousePlugin).</li>
 * <li>EDITING: a click on empty space adds an enzyme or a compound, a drag from one vertex to
 * another adds a reaction.</li>
 * <li>ANNOTATING, which the viewer calls "TourEditing": picking as in PICKING, and a click on
 * empty space adds a tour point, or the picked cell component, to the selected tour.</li>
 * </ul>
 * The new vertices come from the viewer's VertexFactory, which asks for name and type and is told
 * the place of the vertex afterwards; the new edges come from its EdgeFactory, which enters the
 * reaction into the adjacency map. The mode is kept in step with Jung2DViewer.getSelectedMode().
 */
public class CM4ModalGraphMouse<V, E> extends EditingModalGraphMouse<V, E>
{
	/** the viewer's name of the ANNOTATING mode */
	public static final String TOUR_EDITING = "TourEditing";

	/** false while the superclass constructor loads the plugins and sets the first mode */
	private boolean constructed;

	/**
	 * Built on the first getModePanel call and reused after that.
	 */
	private JPanel modePanel;

	public CM4ModalGraphMouse(RenderContext<V, E> rc, Factory<V> vertexFactory, Factory<E> edgeFactory)
	{
		// The superclass constructor calls loadPlugins and setMode here, while constructed is
		// still false, so the viewer is not told about the first mode.
		super(rc, vertexFactory, edgeFactory);
		// A new graph mouse is made with every graph panel; it takes over the viewer's mode.
		if (!Jung2DViewer.getSelectedMode().isEmpty())
			setMode(Jung2DViewer.getSelectedMode());
		// Only mode changes from now on reach the viewer.
		constructed = true;
	}

	@Override
	protected void loadPlugins()
	{
		pickingPlugin = new PickingTranslatingGraphMousePlugin<V, E>();
		animatedPickingPlugin = new AnimatedPickingGraphMousePlugin<V, E>();
		// Dragging with the first mouse button moves the view.
		translatingPlugin = new TranslatingGraphMousePlugin(InputEvent.BUTTON1_MASK);
		scalingPlugin = new ScalingGraphMousePlugin(new CrossoverScalingControl(), 0, in, out);
		rotatingPlugin = new RotatingGraphMousePlugin();
		shearingPlugin = new ShearingGraphMousePlugin();
		editingPlugin = new CM4EditingGraphMousePlugin(vertexFactory, edgeFactory);
		// The scaling plugin is added once and no mode removes it, so wheel zoom works in every
		// mode.
		add(scalingPlugin);
		// PICKING is the first mode; the constructor then switches to the viewer's mode.
		setMode(Mode.PICKING);
	}

	@Override
	protected void setTransformingMode()
	{
		remove(pickingPlugin);
		remove(animatedPickingPlugin);
		remove(editingPlugin);
		add(translatingPlugin);
		add(rotatingPlugin);
		add(shearingPlugin);
	}

	@Override
	protected void setPickingMode()
	{
		remove(translatingPlugin);
		remove(rotatingPlugin);
		remove(shearingPlugin);
		remove(editingPlugin);
		add(pickingPlugin);
		add(animatedPickingPlugin);
	}

	@Override
	protected void setEditingMode()
	{
		remove(pickingPlugin);
		remove(animatedPickingPlugin);
		remove(translatingPlugin);
		remove(rotatingPlugin);
		remove(shearingPlugin);
		((CM4EditingGraphMousePlugin) editingPlugin).drawsEdges = true;
		add(editingPlugin);
	}

	/**
	 * Tour editing: picking, and a click on empty space adds a tour point. No edges are drawn by
	 * dragging, as a drag on a vertex moves it.
	 */
	@Override
	protected void setAnnotatingMode()
	{
		remove(translatingPlugin);
		remove(rotatingPlugin);
		remove(shearingPlugin);
		((CM4EditingGraphMousePlugin) editingPlugin).drawsEdges = false;
		// With drawsEdges false, the editing plugin ignores presses, so a drag on a vertex reaches
		// the picking plugin and moves the vertex.
		add(pickingPlugin);
		add(animatedPickingPlugin);
		add(editingPlugin);
	}

	/**
	 * Sets the mode and, unless called while the graph mouse is built, tells the viewer, which
	 * shows or hides its tour panes.
	 */
	@Override
	public void setMode(Mode mode)
	{
		super.setMode(mode);
		if (constructed)
		{
			// mode.name() stores "ANNOTATING" for tour editing, not "TourEditing"; createVertex
			// compares against that name.
			Jung2DViewer.setSelectedMode(mode.name());
			Jung2DViewer.splitPaneRepaint();
		}
	}

	/**
	 * Sets the mode by name: a JUNG mode ("PICKING", "EDITING", ...) or "TourEditing".
	 */
	public void setMode(String mode)
	{
		// Any other name must match a Mode after toUpperCase, or valueOf throws
		// IllegalArgumentException. "ANNOTATING", as stored by setMode(Mode), also works. A null
		// name throws NullPointerException.
		if (mode.equals(TOUR_EDITING))
			setMode(Mode.ANNOTATING);
		else
			setMode(Mode.valueOf(mode.toUpperCase()));
	}

	/**
	 * Returns a panel with the combo box choosing the mode.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public JPanel getModePanel()
	{
		if (modePanel == null)
		{
			JComboBox modeBox = getModeComboBox();
			modeBox.setRenderer(new DefaultListCellRenderer() {
				private static final long serialVersionUID = 1L;

				@Override
				public Component getListCellRendererComponent(JList list, Object value, int index,
						boolean isSelected, boolean cellHasFocus)
				{
					// "PICKING" is shown as "Picking", ANNOTATING by the viewer's name
					String name = (value == Mode.ANNOTATING) ? TOUR_EDITING
							: value.toString().charAt(0) + value.toString().substring(1).toLowerCase();
					return super.getListCellRendererComponent(list, name, index, isSelected, cellHasFocus);
				}
			});
			modePanel = new JPanel();
			modePanel.add(modeBox);
		}
		return modePanel;
	}

	/**
	 * Adds a vertex for the picked cell component to the graph, in the middle of the view, as a
	 * click on empty space does in tour editing.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public void createNewVertex(Graph<Integer, Number> graph)
	{
		VisualizationViewer<Integer, Number> vv = Jung2DViewer.getGlobalVV();
		// The view centre is turned into layout coordinates, the same way a click point is.
		Point2D center = vv.getRenderContext().getMultiLayerTransformer().inverseTransform(vv.getCenter());
		((CM4EditingGraphMousePlugin) editingPlugin).createVertex((Layout) vv.getGraphLayout(), (Graph) graph, center);
		vv.repaint();
	}

	/**
	 * Adds the picked cell component, which has a vertex already, to the selected tour again and
	 * joins its vertex to the previous tour point.
	 */
	public void createNewEdge(Graph<Integer, Number> graph)
	{
		// The point must be added to the tour before addTourEdge, which joins the last two points.
		ObjectPool.getNavigationControl().getRouteMaster().addNodeToTour(ObjectPool.getNavigationControl().getPickedComp());
		addTourEdge(graph);
		ObjectPool.getTourEditor().updateWindow();
		ObjectPool.getJung2DViewer().repaint();
	}

	/**
	 * Adds the tour edge from the second last to the last point of the selected tour, when tour
	 * edges are shown.
	 */
	private void addTourEdge(Graph<Integer, Number> graph)
	{
		TourRoute tour = ObjectPool.getNavigationControl().getRouteMaster().getSelectedTour();
		// A tour with a single point gets no edge. Each edge takes the next jungEdgeID.
		if (tour.size() > 1 && ConfigParser.getFirstBoolean("cm4Vis_Jung2DEdgeShowTour"))
			graph.addEdge(Jung2DViewer.jungEdgeID++, tour.get(tour.size() - 2).getID(), tour.get(tour.size() - 1).getID());
	}

	/**
	 * Adds vertices by a click on empty space and, when drawsEdges is set, edges by a drag from
	 * one vertex to another, both made by the viewer's factories and entered into the node
	 * controller.
	 */
	protected class CM4EditingGraphMousePlugin extends EditingGraphMousePlugin<V, E>
	{
		boolean drawsEdges = true;

		public CM4EditingGraphMousePlugin(Factory<V> vertexFactory, Factory<E> edgeFactory)
		{
			super(vertexFactory, edgeFactory);
		}

		/**
		 * Null when there is no pick support or no vertex at p.
		 */
		private V vertexAt(VisualizationViewer<V, E> vv, Point2D p)
		{
			GraphElementAccessor<V, E> pickSupport = vv.getPickSupport();
			if (pickSupport == null)
				return null;
			return pickSupport.getVertex(vv.getGraphLayout(), p.getX(), p.getY());
		}

		/**
		 * Starts an edge when a vertex is pressed; presses on empty space are left to the click.
		 */
		@Override
		@SuppressWarnings("unchecked")
		public void mousePressed(MouseEvent e)
		{
			// Presses on empty space never reach the superclass, so no edge can start there.
			if (drawsEdges && checkModifiers(e) && vertexAt((VisualizationViewer<V, E>) e.getSource(), e.getPoint()) != null)
				super.mousePressed(e);
		}

		/**
		 * Adds the edge when released on another vertex, then advances the edge counter and enters
		 * the reaction, as the EdgeFactory expects.
		 */
		@Override
		@SuppressWarnings("unchecked")
		public void mouseReleased(MouseEvent e)
		{
			VisualizationViewer<V, E> vv = (VisualizationViewer<V, E>) e.getSource();
			// Read before super.mouseReleased, which ends the drag.
			V start = startVertex;
			V end = checkModifiers(e) ? vertexAt(vv, e.getPoint()) : null;
			// a click on a vertex makes no loop
			if (end == start)
				startVertex = null;
			super.mouseReleased(e);
			// Only a drag between two different vertices adds an edge. Vertex names must parse as
			// int, or parseInt throws NumberFormatException.
			if (start != null && end != null && end != start && edgeFactory instanceof Jung2DViewer.EdgeFactory)
			{
				Jung2DViewer.jungEdgeID++;
				((Jung2DViewer.EdgeFactory) edgeFactory).updateAdjMap(Integer.parseInt(start.toString()), Integer.parseInt(end.toString()));
			}
		}

		@Override
		@SuppressWarnings("unchecked")
		public void mouseClicked(MouseEvent e)
		{
			VisualizationViewer<V, E> vv = (VisualizationViewer<V, E>) e.getSource();
			// Clicks with other modifiers, on a vertex, or on an edge add nothing.
			if (!checkModifiers(e) || vertexAt(vv, e.getPoint()) != null)
				return;
			if (vv.getPickSupport() != null && vv.getPickSupport().getEdge(vv.getGraphLayout(), e.getX(), e.getY()) != null)
				return;
			// The screen point is turned into a layout position for the new vertex.
			createVertex(vv.getGraphLayout(), vv.getGraphLayout().getGraph(),
					vv.getRenderContext().getMultiLayerTransformer().inverseTransform(e.getPoint()));
			vv.repaint();
		}

		/**
		 * Makes a vertex with the vertex factory (null if the user cancelled), puts it at the given
		 * layout position and hands that position to the VertexFactory, which adds the node: a
		 * tour point or the picked cell component in tour editing, joined to the previous tour
		 * point, else an enzyme or compound.
		 */
		@SuppressWarnings({ "unchecked", "rawtypes" })
		V createVertex(Layout<V, E> layout, Graph<V, E> graph, Point2D location)
		{
			V newVertex = vertexFactory.create();
			// The factory returns null when the user cancelled; nothing is added then.
			if (newVertex == null)
				return null;
			graph.addVertex(newVertex);
			layout.setLocation(newVertex, location);
			if (vertexFactory instanceof Jung2DViewer.VertexFactory)
			{
				Jung2DViewer.VertexFactory factory = (Jung2DViewer.VertexFactory) vertexFactory;
				// "ANNOTATING" is the name setMode(Mode) stores for tour editing.
				boolean tourEditing = Jung2DViewer.getSelectedMode().equals("ANNOTATING");
				if (tourEditing && ObjectPool.getNavigationControl().getPickedComp() != null)
				{
					factory.updateCellComponent(location.getX(), location.getY());
					// When the component is shown already, the factory takes the ID back and no
					// new node stands behind the vertex.
					if (factory.i <= Integer.parseInt(newVertex.toString()))
						graph.removeVertex(newVertex);
				}
				else
					factory.updateNodeController(location.getX(), location.getY());
				// In tour editing every new point is joined to the previous one, if tour edges are
				// shown.
				if (tourEditing)
					addTourEdge((Graph) graph);
			}
			return newVertex;
		}
	}
}
