/*
 * Shows one pathway of the node controller as an editable JUNG graph beside a table of the
 * selected tour's points, and keeps both in step with the 3D navigation and the pathway creation
 * table. Much of the state is static and shared. Each updateWindow variant refills id2Name,
 * id2Type, id2CCid and ccid2id from the chosen pathway's nodes. buildGraph turns those node IDs
 * and the pathway's adjacency map into a DirectedSparseMultigraph, and getGraphPanel wraps it in a
 * VisualizationViewer whose transformers read the same maps and the selection set lastChosenIDs on
 * every repaint. Edge IDs come from the counter jungEdgeID, and reactionEdgesIDs marks the
 * reaction edges, so tour edges can be dropped and re-added without touching reactions.
 * actualChosenPathwayID and actualAdjMap must be set, as updateWindow does, before start builds
 * the panel.
 */
package org.lorneren.cm1.functionality2d;

import edu.uci.ics.jung.algorithms.layout.GraphElementAccessor;
import edu.uci.ics.jung.algorithms.layout.Layout;
import edu.uci.ics.jung.algorithms.layout.util.Relaxer;
import edu.uci.ics.jung.graph.DirectedSparseMultigraph;
import edu.uci.ics.jung.graph.Graph;
import edu.uci.ics.jung.graph.util.Context;
import edu.uci.ics.jung.graph.util.Pair;
import edu.uci.ics.jung.visualization.Layer;
import edu.uci.ics.jung.visualization.RenderContext;
import edu.uci.ics.jung.visualization.VisualizationViewer;
import edu.uci.ics.jung.visualization.control.AbstractPopupGraphMousePlugin;
import edu.uci.ics.jung.visualization.control.CrossoverScalingControl;
import edu.uci.ics.jung.visualization.control.ScalingControl;
import edu.uci.ics.jung.visualization.decorators.DirectionalEdgeArrowTransformer;
import edu.uci.ics.jung.visualization.decorators.PickableVertexPaintTransformer;
import edu.uci.ics.jung.visualization.decorators.ToStringLabeller;
import edu.uci.ics.jung.visualization.layout.LayoutTransition;
import edu.uci.ics.jung.visualization.picking.PickedInfo;
import edu.uci.ics.jung.visualization.picking.PickedState;
import edu.uci.ics.jung.visualization.renderers.BasicVertexRenderer;
import edu.uci.ics.jung.visualization.renderers.DefaultVertexLabelRenderer;
import edu.uci.ics.jung.visualization.renderers.EdgeLabelRenderer;
import edu.uci.ics.jung.visualization.renderers.Renderer;
import edu.uci.ics.jung.visualization.renderers.VertexLabelRenderer;
import edu.uci.ics.jung.visualization.transform.shape.GraphicsDecorator;
import edu.uci.ics.jung.visualization.util.Animator;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Paint;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Point2D;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.BoxLayout;
import javax.swing.DefaultListCellRenderer;
import javax.swing.DropMode;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingUtilities;
import javax.swing.TransferHandler;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.AbstractTableModel;
import javax.vecmath.Color3f;
import javax.vecmath.Vector3f;

import org.apache.commons.collections15.Factory;
import org.apache.commons.collections15.Transformer;
import org.apache.commons.collections15.functors.ChainedTransformer;
import org.apache.commons.collections15.functors.ConstantTransformer;
import org.lorneren.cm1.actions.gui.RestoreTourEditor;
import org.lorneren.cm1.cellcomponents.CellComponent;
import org.lorneren.cm1.constants.Localizations;
import org.lorneren.cm1.dataobjects.AdjacencyMap;
import org.lorneren.cm1.dataobjects.TourPoint;
import org.lorneren.cm1.dataobjects.TourRoute;
import org.lorneren.cm1.engine.ObjectPool;
import org.lorneren.cm1.functionality3d.NavigationControl;
import org.lorneren.cm1.functionality3d.RouteMaster;
import org.lorneren.cm1.gui.HelpBtn;
import org.lorneren.cm1.gui.TourEditor;
import org.lorneren.cm1.interfaces.LayoutJung2DListener;
import org.lorneren.cm1.io.ConfigParser;
import org.lorneren.cm1.nodeplacingalgorithm.CM4Edge;
import org.lorneren.cm1.nodeplacingalgorithm.CM4Node;
import org.lorneren.cm1.nodeplacingalgorithm.CM4Pathway;

/**
 * This class creates via JUNG (Java Universal Network/Graph Framework) 
 * the views of graphs of pathways. 
 * It can show exactly one graph (CM4Pathway) at a time, together with a list
 * of the tour points of the selected tour.<br><br>
 *  
 * The user is able to add, rename and delete nodes of the actual pathway,
 * to reset the layout and to apply another layout.
 */
public class Jung2DViewer implements LayoutJung2DListener 
{
	/** Panel of the Jung2D library New Graph **/
	private JPanel panel;

	/** Main graph Mouse **/
	protected static CM4ModalGraphMouse<Number, Number> gm;

	/** Main graph object **/
	protected static Graph<Integer, Number> g;

	/** Label Renderer for the Vertices, color, font and position are changed if a specific vertex was chosen **/ 
	protected static VertexLabelRenderer vertexLabelRenderer;

	/** Label Renderer for the Edges **/ 
	protected static EdgeLabelRenderer edgeLabelRenderer;

	/**
	 * Edge generator object for the creation of Edges in JUNG graph (DirectedSparseMultigraph)
	 */
	protected static class EdgeFactory implements Factory<Number> 
	{
		/**
		 * returns the actual edge ID
		 */
		@Override
		public Number create() 
		{
			// Returns the shared counter as it stands, without advancing it. updateAdjMap names
			// and registers the edge with ID jungEdgeID - 1, so both refer to the same edge only
			// if the counter is advanced between the two calls.
			return jungEdgeID;
		}

		/**
		 * updates the adjacency map with the recently put edge
		 * @param startVertexID Start Vertex ID
		 * @param endVertexID End Vertex ID
		 */
		public void updateAdjMap(int startVertexID, int endVertexID) 
		{
			// The reaction name encodes the edge ID and both endpoints. For example, with
			// jungEdgeID 8, start 3 and end 5 it is "edge_7-3_5".
			String reactionName = "edge_" + (jungEdgeID - 1) + "-" + startVertexID + "_" + endVertexID;

			// update the adjacency map of the node controller
			ObjectPool.getNodeController().setEntryInAdjMap(startVertexID, endVertexID, reactionName, actualChosenPathwayID);

			// The entry with value 1 makes the edge a reaction edge. repaintTourEdges keeps it,
			// EdgeStroke draws it at factor 1, and EdgeSeedFillColor gives it the pathway color.
			reactionEdgesIDs.put(jungEdgeID - 1, (float)1);
		}
	}

	/**
	 * defines the edge colors in JUNG graph
	 *
	 */
	protected static class EdgeSeedFillColor<V> implements Transformer<V, Paint> 
	{
		protected PickedInfo<V> pi;

		/**
		 * constructor of EdgeSeedFillColor
		 * @param pi picked state of Vertex/Edge
		 */
		public EdgeSeedFillColor(PickedInfo<V> pi) 
		{
			this.pi = pi;
		}

		/**
		 * defines the color of an edge, either by the localizations of its end nodes
		 * or by the color of the actual pathway
		 */
		@Override
		public Paint transform(V v) 
		{
			// A config flag chooses between two schemes: colors from the localizations of the two
			// endpoints, or the pathway color for reaction edges and gray for all other edges.
			if (ConfigParser.getFirstBoolean("cm4Vis_EdgesUseLocalizationColors")) 
			{
				// The edge ID is cast to Integer, so edges must carry Integer IDs. Both endpoint
				// IDs are also used as indexes into the node controller's node list.
				Pair<Integer> actualNodeIDs = g.getEndpoints((Integer)v);
				// Selection mode 1 greys an edge unless at least one endpoint is selected, and
				// mode 2 greys it unless both are. For example, with lastChosenIDs {3} and edge
				// 3→5, mode 1 colors the edge and mode 2 returns the light grey. Any other mode
				// value never greys.
				if(((ConfigParser.getFirstInteger("cm4Vis_Jung2DColorSelectionMode")==1) && !(lastChosenIDs.contains(ObjectPool.getNodeController().getNodes().get(actualNodeIDs.getFirst()).getID()) || lastChosenIDs.contains(ObjectPool.getNodeController().getNodes().get(actualNodeIDs.getSecond()).getID())))
						|| ((ConfigParser.getFirstInteger("cm4Vis_Jung2DColorSelectionMode")==2)&& !(lastChosenIDs.contains(ObjectPool.getNodeController().getNodes().get(actualNodeIDs.getFirst()).getID()) && lastChosenIDs.contains(ObjectPool.getNodeController().getNodes().get(actualNodeIDs.getSecond()).getID())))
						)
				{
					return new Color(230,230,230);
				} 
				else 
				{
					Color colorStart = null;
					if(ObjectPool.getNodeController().getNodes().get(actualNodeIDs.getFirst())!=null) 
					{
						colorStart = Localizations.cm4IdToColor(ObjectPool.getNodeController().getNodes().get(actualNodeIDs.getFirst()).getLocalization());
					}
					Color colorEnd = null;
					if(ObjectPool.getNodeController().getNodes().get(actualNodeIDs.getSecond())!=null) 
					{
						colorEnd = Localizations.cm4IdToColor(ObjectPool.getNodeController().getNodes().get(actualNodeIDs.getSecond()).getLocalization());
					}

					if((colorStart!=null) && (colorEnd!=null)) 
					{
						// When both endpoint colors are known they are mixed by averaging each
						// channel with integer division. For example, (255,0,0) and (0,0,255) give
						// (127,0,127). With one known color that color is used, and with none the
						// edge is gray.
						return new Color((colorStart.getRed()+colorEnd.getRed())/2,(colorStart.getGreen()+colorEnd.getGreen())/2,(colorStart.getBlue()+colorEnd.getBlue())/2);
					} 
					else if(colorStart!=null) 
					{
						return colorStart;
					}
					else if(colorEnd!=null) 
					{
						return colorEnd;
					}
					else 
					{
						return Color.gray;
					}
				}
			}
			else 
			{
				// Reaction edges take the pathway's Color3f, and its x, y and z go into the float
				// Color constructor as red, green and blue, so they must lie between 0 and 1. Tour
				// edges have no entry in reactionEdgesIDs and stay gray.
				if(reactionEdgesIDs.containsKey(v))
					return new Color(ObjectPool.getNodeController().getPathwayByID(actualChosenPathwayID).getColor().x,ObjectPool.getNodeController().getPathwayByID(actualChosenPathwayID).getColor().y,ObjectPool.getNodeController().getPathwayByID(actualChosenPathwayID).getColor().z);
				else
					return Color.GRAY;
			}
		}
	}

	/**
	 * defines the edge stroke (width) in Jung graph
	 *  
	 *
	 */
	protected static class EdgeStroke<V> implements Transformer<V, Stroke> 
	{
		/**
		 * the array of dashes, where the dashes are specified as
		 * alternating filled and unfilled lengths 
		 */
		float dash[] = null;

		@Override
		public Stroke transform(V edgeID) 
		{
			// When edge values are shown, the width is the configured diameter times the edge's
			// reaction value. For example, a diameter of 2 and a value of 1.5 give a width of 3.
			if(ConfigParser.getFirstBoolean("cm4Vis_Jung2DEdgeShowValues")) 
			{
				float value = 1f;
				// The edge ID is parsed again from its string so the lookup key is an Integer,
				// like the map's keys.
				int intEdgeID = Integer.parseInt(edgeID.toString());
				try 
				{
					// Tour edges have no entry, so get returns null and unboxing it into a float
					// throws. The catch turns that into a factor of 1.
					value = reactionEdgesIDs.get(intEdgeID);
				}
				catch(Exception e)
				{
					value = 1f; 
				}

				// With dash left null the stroke is a solid line. Butt caps and miter joins keep
				// the line ends flush with the endpoints.
				return new BasicStroke((float)ConfigParser.getFirstFloat("cm4Vis_Jung2DEdgeDiameter") * value, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10f, dash, 0.0f);
			}
			else 
			{
				return new BasicStroke((float)ConfigParser.getFirstFloat("cm4Vis_Jung2DEdgeDiameter"), BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10f, dash, 0.0f);
			}
		}
	}

	/**
	 * paints a vertex as rectangle, divided into colored parts for its localizations
	 */
	@SuppressWarnings("rawtypes")
	static class MultiVertexRenderer extends BasicVertexRenderer<Integer,Number> 
	{
		@Override
		public void paintVertex(RenderContext<Integer,Number> rc, Layout<Integer,Number> layout, Integer vertex) 
		{
			Graph graph = layout.getGraph();
			// Only vertices accepted by the render context's include predicate are painted.
			if (rc.getVertexIncludePredicate().evaluate(Context.getInstance(graph, vertex))) 
			{
				GraphicsDecorator g = rc.getGraphicsContext();
				// Localization counts are looked up under two key forms: the name followed by the
				// 1-based pathway number in brackets, and then the bracketed number followed by
				// the name. For node "A" in pathway 0 that is "A[1]" first and then "[1]A".
				String vertexName = ObjectPool.getNodeController().getNodes().get(vertex).getName()+"["+(actualChosenPathwayID+1)+"]";
				int rectWidthAdjusted;
				// With auto width, the rectangle is as wide as the display name's length times the
				// configured factor. For example, 8 characters with factor 10 give 80 pixels.
				if(ConfigParser.getFirstBoolean("cm4Vis_Jung2DNodeRectAutoWidthAdjustment"))
				{
					rectWidthAdjusted = ObjectPool.getNodeController().getNodes().get(vertex).getDisplayName().length() * ConfigParser.getFirstInteger("cm4Vis_Jung2DNodeRectAutoWidthAdjustmentFactor");
				}
				else
					rectWidthAdjusted = ConfigParser.getFirstInteger("cm4Vis_Jung2DNodeRectWidth");

				// The counts vector holds one count per colored part, and its last element is read
				// separately as numLocTypes, so the rectangle gets size - 1 parts. A missing or
				// empty vector gives no parts and the plain shape below.
				Shape[] shapes = ((ObjectPool.getPathwayCreation().getHashActualProtLocsByName_LocCounts().get(vertexName)!=null) && (((Vector)ObjectPool.getPathwayCreation().getHashActualProtLocsByName_LocCounts().get(vertexName)).size()!=0))?new Shape[((Vector)ObjectPool.getPathwayCreation().getHashActualProtLocsByName_LocCounts().get(vertexName)).size()-1]:null; 
				if(shapes==null)
				{
					vertexName = "["+(actualChosenPathwayID+1)+"]"+ObjectPool.getNodeController().getNodes().get(vertex).getName();
					shapes = ((ObjectPool.getPathwayCreation().getHashActualProtLocsByName_LocCounts().get(vertexName)!=null) && (((Vector)ObjectPool.getPathwayCreation().getHashActualProtLocsByName_LocCounts().get(vertexName)).size()!=0))?new Shape[((Vector)ObjectPool.getPathwayCreation().getHashActualProtLocsByName_LocCounts().get(vertexName)).size()-1]:null;
				}
				Shape shape;
				if(shapes!=null)
				{
					// shape is the full background rectangle starting at y = -2. The parts are
					// drawn in a half-height band just above it. For example, with height 20 the
					// parts span y -13 to -3 and the background spans -2 to 18.
					shape = new Rectangle(-rectWidthAdjusted/2, -2, rectWidthAdjusted, ConfigParser.getFirstInteger("cm4Vis_Jung2DNodeRectHeight"));
					int actXPos = -rectWidthAdjusted/2;
					int sumWidth = 0;
					int maxWidth = 0;
					int numLocTypes = (Integer)((Vector)ObjectPool.getPathwayCreation().getHashActualProtLocsByName_LocCounts().get(vertexName)).get(((Vector)ObjectPool.getPathwayCreation().getHashActualProtLocsByName_LocCounts().get(vertexName)).size()-1);
					// The first pass sums the raw counts, which gives the scale from counts to
					// pixels.
					for(int i = 0;i<shapes.length;i++)
					{
						sumWidth += ((Integer)(((Vector)ObjectPool.getPathwayCreation().getHashActualProtLocsByName_LocCounts().get(vertexName)).get(i))).intValue();
					}
					Vector<Integer> normalizedWidths = new Vector<Integer>();
					// For example, a width of 80 with counts 3 and 1 gives 20 pixels per count.
					double factorRectWidth2AbsoluteWidth = new Double(rectWidthAdjusted)/new Double(sumWidth);
					sumWidth = 0;
					for(int i = 0;i<shapes.length;i++)
					{
						int actualLocCount = ((Integer)((Vector)ObjectPool.getPathwayCreation().getHashActualProtLocsByName_LocCounts().get(vertexName)).get(i)).intValue();
						double normalizedWidthD = (new Double(actualLocCount))*factorRectWidth2AbsoluteWidth;
						// Each part is rounded up and gets at least 1 pixel, so a tiny count stays
						// visible. With the numbers above the parts are 60 and 20, summing to 80.
						normalizedWidthD = Math.ceil(normalizedWidthD);
						int normalizedWidth = (int)Math.round(normalizedWidthD);
						if(normalizedWidth<1)
							normalizedWidth = 1;
						normalizedWidths.add(normalizedWidth);
						sumWidth+=normalizedWidth;
						if(actualLocCount>maxWidth)
							maxWidth = normalizedWidth;
					}

					// Leftover pixels are spread as an equal, rounded-up share divided by
					// numLocTypes. For example, width 80, sum 77 and numLocTypes 2 give a share of
					// 2.
					int remainder = 0;
					if((rectWidthAdjusted-sumWidth)>0)
					{
						double tempRemainder = (rectWidthAdjusted-sumWidth)/new Double(numLocTypes);
						remainder = (int)Math.ceil(tempRemainder);
					}
					// maxWidthMod holds the pixels still missing after the shares are added, or a
					// negative surplus. With the numbers above and two parts it is 80 - (77 + 2*2)
					// = -1.
					int maxWidthMod = rectWidthAdjusted-(sumWidth+shapes.length*remainder);

					for(int i=0;i<shapes.length;i++)
					{
						int actualLocCount = normalizedWidths.get(i).intValue();
						int width = 0;
						// Parts wider than maxWidth get only the share. The first part that is not
						// wider also absorbs maxWidthMod, which is then cleared so that correction
						// applies only once.
						if(actualLocCount>maxWidth) 
						{
							width = actualLocCount+remainder;
						}
						else
						{
							width = actualLocCount+remainder+maxWidthMod;
							maxWidthMod = 0;
						}
						Shape rectangle = new Rectangle(actXPos,-(ConfigParser.getFirstInteger("cm4Vis_Jung2DNodeRectHeight")/2+3),width,ConfigParser.getFirstInteger("cm4Vis_Jung2DNodeRectHeight")/2);
						shapes[i] = rectangle;
						// Parts are laid out left to right from the rectangle's left edge at
						// -width/2, each starting where the previous one ended.
						actXPos+=width;
					}
				} 
				else
				{
					// Without localization data, one rectangle covers both the part band and the
					// lower area. For example, with height 20 it starts at y -13 and is 31 high,
					// ending at 18 like the split form.
					shape = new Rectangle(-rectWidthAdjusted/2, -(ConfigParser.getFirstInteger("cm4Vis_Jung2DNodeRectHeight")/2+3), rectWidthAdjusted, ConfigParser.getFirstInteger("cm4Vis_Jung2DNodeRectHeight")+ConfigParser.getFirstInteger("cm4Vis_Jung2DNodeRectHeight")/2+1);
				}

				Point2D p = layout.transform(vertex);
				// The vertex position is taken from layout space into view space through the
				// layout layer, and every shape is then translated to that point.
				p = rc.getMultiLayerTransformer().transform(Layer.LAYOUT, p);
				float x = (float) p.getX();
				float y = (float) p.getY();
				AffineTransform xform = AffineTransform.getTranslateInstance(x, y);
				shape = xform.createTransformedShape(shape);

				Paint oldPaint = g.getPaint();
				Paint fillPaint = rc.getVertexFillPaintTransformer().transform(vertex);
				// Nothing is drawn when the fill transformer returns null. The parts are
				// translated only inside this branch, just before they are filled.
				if (fillPaint != null) 
				{
					g.setPaint(fillPaint);
					g.fill(shape);
					if(shapes!=null)
					{
						for(int i = 0;i<shapes.length;i++)
						{
							shapes[i] = xform.createTransformedShape(shapes[i]);
							// The colors vector runs parallel to the counts vector by index and is
							// read under the same key that matched the counts.
							Color color = (Color)((Vector)ObjectPool.getPathwayCreation().getHashActualProtLocsByName_LocColors().get(vertexName)).get(i);
							g.setPaint(color);
							g.fill(shapes[i]);
						}
					}
					// Restores the previous paint so later renderers are not affected by the part
					// colors.
					g.setPaint(oldPaint);
				}
			}
		}
	}

	/** 
	 * This inner class serves as a factory for new Vertices. It is used when the user
	 * chooses an empty space in the network visualization. 
	 * The user enters a name and a type for the new node; the node is added to the
	 * node controller via updateNodeController() or updateCellComponent().
	 */
	protected static class VertexFactory implements Factory<Number> 
	{
		/**
		 * The next node ID is one past the controller's highest ID, fixed when the factory is
		 * built. create returns i and then advances it, so afterwards i - 1 is the ID just handed
		 * out, which updateNodeController and updateCellComponent rely on.
		 */
		int i = ObjectPool.getNodeController().getMaxNodeID() + 1;
		int nodetype = 0;
		String nodename = "Node "+i;
		Dimension d = new Dimension(100, 30);
		JComboBox<Object> nodetypebox;
		JTextField nodenameTextField;

		/** 
		 * This method is called when the user chooses an empty space in the network visualization.
		 * A modal popup (with node name, type and confirm/cancel) appears.
		 * @return Integer new JUNG-graph ID or null if the user cancelled
		 */
		@Override
		public Number create()
		{
			// In annotating mode the new node is a tour point or stands for the picked cell
			// component. Otherwise the user chooses between enzyme and compound.
			if (ObjectPool.getJung2DViewer().getSelectedMode().equals("ANNOTATING")) 
			{
				// The default name is "Node i" when nothing is picked. Otherwise it is the picked
				// component's synonym or, without one, its type and copy number, so type X with
				// copy number 3 gives "X 3".
				nodename = ((ObjectPool.getNavigationControl().getPickedComp() == null)?"Node "+this.i:
					((ObjectPool.getNavigationControl().getPickedComp().hasSynonym())?
							ObjectPool.getNavigationControl().getPickedComp().getSynonym():
								ObjectPool.getNavigationControl().getPickedComp().getType()+" "+
								ObjectPool.getNavigationControl().getPickedComp().getCopyNumber()));
				System.out.println("create nodename "+nodename);
				nodenameTextField = new JTextField (nodename);

				// With no picked cell component, a named tour point node is created through a
				// dialog.
				if (ObjectPool.getNavigationControl().getPickedComp() == null) 
				{
					//CREATE NODE WITH NO CELLCOMPONENT
					Object[] nameinput = {ObjectPool.getResourceBundle().getString("jung2DViewer_optionpane_tourpoint"), nodenameTextField};
					Object[] selectionValues = {"tourpoint"};
					JOptionPane pane = new JOptionPane(nameinput, JOptionPane.PLAIN_MESSAGE, JOptionPane.OK_CANCEL_OPTION);
					nodetypebox = new JComboBox<Object>(selectionValues);
					nodetypebox.setSize(d);
					nodetypebox.setPreferredSize(d);
					nodetypebox.setMaximumSize(d);
					nodetypebox.setMinimumSize(d);

					// Inserts the type combo box into the option pane at child index 1. Here it
					// offers only "tourpoint".
					pane.add(nodetypebox, 1);
					// The dialog from createDialog is modal, so setVisible returns only after the
					// user closes it. The button pressed can then be read from pane.getValue().
					pane.createDialog(null, ObjectPool.getResourceBundle().getString("jung2DViewer_optionpane_add_node")).setVisible(true);

					while (pane.isShowing())
					{ 
						//do nothing
					}

					// Scans every node. When one in the shown pathway already has the typed name,
					// the dialog reopens with a warning.
					for(int i=0; i < ObjectPool.getNodeController().getNodes().size(); i++)
					{
						//Check if the chosen name already exists in the actual pathway
						if(ObjectPool.getNodeController().getNodes().get(i).getParentPathwayID() == actualChosenPathwayID && ObjectPool.getNodeController().getNodes().get(i).getName().equals(nodenameTextField.getText()))
						{
							boolean nameCorrect = false;
							while(nameCorrect == false){
								nameinput[0] = ObjectPool.getResourceBundle().getString("jung2DViewer_warningpane_tourpoint");
								pane.setMessageType(JOptionPane.WARNING_MESSAGE);
								pane.createDialog(null, ObjectPool.getResourceBundle().getString("jung2DViewer_optionpane_add_node")).setVisible(true);

								while (pane.isShowing())
								{ 
									//do nothing
								}
								// pane.getValue() is the pressed button's index, and 0 means OK.
								// When a changed name is confirmed, the warning loop ends and the
								// outer index is set to 0, so after the for loop's increment the
								// scan resumes at index 1 with the new name.
								if(!ObjectPool.getNodeController().getNodes().get(i).getName().equals(nodenameTextField.getText()) && pane.getValue()!=null && pane.getValue().equals(0))
								{
									nameCorrect = true;
									i = 0;
									continue;
								}
								// Cancel or closing the dialog pushes the outer index to the list
								// size, which ends the scan. The OK test below then fails and null
								// is returned.
								if(pane.getValue()!=null && !pane.getValue().equals(0) || pane.getValue()==null)
								{
									// cancelled: stop checking
									i = ObjectPool.getNodeController().getNodes().size();
									break;
								}
							}
						}
					}
					// On OK, the refresh of components and viewer is queued on the event thread,
					// and the caller gets the new ID at once.
					if(pane.getValue()!=null&&pane.getValue().equals(0)) 
					{
						//update visualization
						SwingUtilities.invokeLater(new Runnable() {
							@Override
							public void run() {
								ObjectPool.getVisualizationController().updateComponents(); 
								ObjectPool.getJung2DViewer().repaint();
							}
						});
						// Post-increment: the current i is returned and i is left one higher, so i
						// - 1 now names this node.
						return this.i++;
					}
					// null tells the graph mouse that no vertex is to be created.
					return null;
				}
				else 
				{
					//CREATE NODE WITH CELLCOMPONENT
					SwingUtilities.invokeLater(new Runnable() {
						@Override
						public void run() {
							CellComponent toAdd = ObjectPool.getNavigationControl().getPickedComp();
							if (toAdd.getEditor() != null)
							{
								toAdd.getParent().setTemplateComponent(toAdd.getEditor().close(), toAdd.getType());
							}

							// create a new editor for the CellComponent
							toAdd.addEditorToCCObjectPOV();
						}
					});
					// The ID is returned immediately, while the editor work runs later on the
					// event thread.
					return this.i++;
				}
			}
			else 
			{
				// The non-annotating path always starts from the default name "Node i" and offers
				// the types enzyme and compound.
				this.nodename = "Node "+this.i;
				nodenameTextField = new JTextField (nodename);
				Object[] nameinput = {ObjectPool.getResourceBundle().getString("jung2DViewer_optionpane_node_name_label"), nodenameTextField};
				Object[] selectionValues = {"enzyme", "compound"};
				JOptionPane pane = new JOptionPane(nameinput, JOptionPane.PLAIN_MESSAGE, JOptionPane.OK_CANCEL_OPTION);
				nodetypebox = new JComboBox<Object>(selectionValues);
				nodetypebox.setSize(d);
				nodetypebox.setPreferredSize(d);
				nodetypebox.setMaximumSize(d);
				nodetypebox.setMinimumSize(d);

				pane.add(nodetypebox, 1);    
				pane.createDialog(null, ObjectPool.getResourceBundle().getString("jung2DViewer_optionpane_add_node")).setVisible(true);

				while (pane.isShowing()) 
				{ 
					//do nothing
				}
				for(int i=0; i < ObjectPool.getNodeController().getNodes().size(); i++)
				{
					//Check if the chosen name already exists in the actual pathway
					if(ObjectPool.getNodeController().getNodes().get(i).getParentPathwayID() == actualChosenPathwayID && ObjectPool.getNodeController().getNodes().get(i).getName().equals(nodenameTextField.getText()))
					{
						boolean nameCorrect = false;
						while(nameCorrect == false){
							nameinput[0] = ObjectPool.getResourceBundle().getString("jung2DViewer_warningpane_node");
							pane.setMessageType(JOptionPane.WARNING_MESSAGE);
							pane.createDialog(null, ObjectPool.getResourceBundle().getString("jung2DViewer_optionpane_add_node")).setVisible(true);

							while (pane.isShowing())
							{ 
								//do nothing
							}
							// The warning repeats while the name still matches this node and OK
							// was pressed. Any other answer, such as a new name or cancel, ends
							// the loop and resets the outer index.
							if (ObjectPool.getNodeController().getNodes().get(i).getName().equals(nodenameTextField.getText()) && Integer.valueOf(0).equals(pane.getValue()))
							{
								nameCorrect = false;
							} 
							else
							{
								nameCorrect = true;
								i=0;
							}
						}
					}
				}
				// Only OK yields an ID. Otherwise null is returned and i does not advance.
				if(pane.getValue()!=null&&pane.getValue().equals(0)) 
				{
					return this.i++;
				}
				return null;
			}
		}

		/**
		 * Adds the new node to the node controller at the given point.
		 * @param x, y: the point of modal mouse gesture
		 */
		public void updateNodeController(double x, double y){
			System.out.println("updateNodeController("+x+", "+y+")");
			// Reads the name and type from the last create dialog, so it must follow a create call
			// that returned an ID. The new node's ID is i - 1.
			nodename = nodenameTextField.getText();				
			// Turns the chosen type name back into the numeric type code through CM4Node.
			this.nodetype = CM4Node.getTypeOfTypeName((String)this.nodetypebox.getSelectedItem());
			System.out.println("updateNodeController: "+i+" "+nodename+" "+nodetype);
			Jung2DViewer.id2Name.put((i-1), nodename);
			Jung2DViewer.id2Type.put((i-1),nodetype);
			// A node without a cell component maps to -1, and the reverse entry under key -1 is
			// overwritten by each such node.
			id2CCid.put((i-1), -1);
			ccid2id.put(-1, i-1);
			//add new node to table
			Vector<String> synonyms = null;
			Vector<String> pdbIDs = new Vector<String>();
			CM4Pathway actualPathway = ObjectPool.getNodeController().getPathways().get(actualChosenPathwayID);
			// Coordinates are passed as strings holding the part before the decimal point. For
			// example, 123.75 becomes "123" and -4.2 becomes "-4".
			ObjectPool.getNodeController().addNode(nodename, nodename, nodetype, actualPathway.getPathwayName(), actualPathway.getPathwayFullName(), actualPathway.getOrganism(), actualPathway.getPathway(), synonyms, pdbIDs, ((Double.toString(x).contains("."))?(Integer.parseInt(Double.toString(x).substring(0, Double.toString(x).indexOf(".")))+""):Double.toString(x)), ((Double.toString(y).contains("."))?(Integer.parseInt(Double.toString(y).substring(0, Double.toString(y).indexOf(".")))+""):Double.toString(y)), actualChosenPathwayID);
			// enzyme
			if(nodetype == 0)
				ObjectPool.getPathwayCreation().insertNewNodeIntoQueryVectorsAndLocTable(nodename, actualChosenPathwayID);
			// tour point
			if(nodetype == 4)
			{
				CM4Node actualNode = null;
				try {
					// The node is fetched at index i - 1, so node IDs must equal list positions.
					// If that index throws ArrayIndexOutOfBoundsException, the thread sleeps ten
					// seconds and fetches once more, and a second failure propagates.
					actualNode = ObjectPool.getNodeController().getNodes().get(i-1);
				} catch (ArrayIndexOutOfBoundsException e) {
					System.err.println("Node was not added so far. Trying again to get node ...");
					try {
						// lets wait a little bit
						Thread.sleep(10000);
					} catch (InterruptedException e1) {
						e1.printStackTrace();
					}
					// and try again
					actualNode = ObjectPool.getNodeController().getNodes().get(i-1);
					System.err.println("... succeeded!");
				}

				// A tour point node joins the selected tour, and the tour editor and viewer are
				// refreshed. The node is then placed in 3D just in front of the camera and becomes
				// the picked node in position-editing mode.
				ObjectPool.getNavigationControl().getRouteMaster().addNodeToTour(actualNode);

				ObjectPool.getTourEditor().updateWindow();
				ObjectPool.getJung2DViewer().repaint();

				actualNode.setLocalization(5);
				actualNode.setPos3DFixed(new Vector3f(ObjectPool.getNavigationControl().getCameraControl().getCameraPointShiftedBy(0.1f)));
				ObjectPool.getVisualizationController().addFreeNodeToCellUniverse(actualNode);
				ObjectPool.getNavigationControl().setPickedNode(actualNode);
				ObjectPool.getNavigationControl().changeEditPickedNodeMode();
			} 
			else 
			{
				// Other node types only need the 3D components refreshed.
				ObjectPool.getVisualizationController().updateComponents();
			}					
		}

		/**
		 * adds the picked cell component as node and updates the internal maps
		 */
		public void updateCellComponent(double x, double y) 
		{
			System.out.println("updateCellComponent("+x+", "+y+")");
			// Without a shown pathway nothing is added, and the ID handed out by create stays
			// used.
			if(actualChosenPathwayID == -1)
				return;

			CM4Pathway actualPathway = ObjectPool.getNodeController().getPathways().get(actualChosenPathwayID);
			CellComponent actualCellComponent = ObjectPool.getNavigationControl().getPickedComp();	
			nodename = nodenameTextField.getText();				
			// The type is always 5, the cell component type.
			this.nodetype = 5;
			System.out.println("updateCellComponent: "+nodename+" "+nodetype);
			CM4Node dummyNode = null;

			// An existing node with the same name is reused and moved into the shown pathway, so
			// no new node is added.
			for(CM4Node node:ObjectPool.getNodeController().getNodes())
			{
				if(node.getName().equals(nodename))
				{
					node.setParentPathwayID(actualChosenPathwayID);
					dummyNode = node;
					break;
				}
			}

			if(dummyNode == null)
			{
				// If the name is not among the nodes but is in id2Name, only the picked component
				// joins the tour. The ID handed out by create is given back with i--.
				if(id2Name.containsValue(nodename))
				{
					ObjectPool.getNavigationControl().getRouteMaster().addNodeToTour(ObjectPool.getNavigationControl().getPickedComp());
					ObjectPool.getTourEditor().updateWindow();
					ObjectPool.getJung2DViewer().repaint();
					i--;
					return;
				}
				try {
					// The new node's ID i - 1 goes into the component and into both maps. The
					// retry follows the same wait-and-retry scheme as updateNodeController.
					actualCellComponent.setTourPointID(i-1);
					id2CCid.put((i-1), actualCellComponent.getID());
					ccid2id.put(actualCellComponent.getID(), (i-1));
				} catch (ArrayIndexOutOfBoundsException e) {
					System.err.println("CellComponent was not added so far. Trying again to get node ...");
					try {
						// lets wait a little bit
						Thread.sleep(10000);
					} catch (InterruptedException e1) {
						e1.printStackTrace();
					}
					// and try again
					actualCellComponent = ObjectPool.getNavigationControl().getPickedComp();
					actualCellComponent.setTourPointID(i-1);
					id2CCid.put((i-1), actualCellComponent.getID());
					ccid2id.put(actualCellComponent.getID(), (i-1));
					System.err.println("... succeeded!");
				}
				Jung2DViewer.id2Name.put((i-1), nodename);
				Jung2DViewer.id2Type.put((i-1),nodetype);
				id2CCid.put((i-1), actualCellComponent.getID());
				ccid2id.put(actualCellComponent.getID(), (i-1));
				//add new node to table
				Vector<String> synonyms = new Vector<String>();
				// The component ID is stored as the node's first synonym. The updateWindow
				// variants read it back with getSynonym(0) to rebuild id2CCid and ccid2id.
				synonyms.add(actualCellComponent.getID()+"");
				Vector<String> pdbIDs = new Vector<String>();					
				ObjectPool.getNodeController().addNode(nodename, nodename, nodetype, actualPathway.getPathwayName(), actualPathway.getPathwayFullName(), actualPathway.getOrganism(), actualPathway.getPathway(), synonyms, pdbIDs, ((Double.toString(x).contains("."))?(Integer.parseInt(Double.toString(x).substring(0, Double.toString(x).indexOf(".")))+""):Double.toString(x)), ((Double.toString(y).contains("."))?(Integer.parseInt(Double.toString(y).substring(0, Double.toString(y).indexOf(".")))+""):Double.toString(y)), actualChosenPathwayID);
				try {
					// The node just added is fetched by index i - 1 so its localization can be set
					// at the end.
					dummyNode = ObjectPool.getNodeController().getNodes().get(i-1);
				} catch (ArrayIndexOutOfBoundsException e) {
					System.err.println("Dummy node was not added so far. Trying again to get node ...");
					try {
						// lets wait a little bit
						Thread.sleep(10000);
					} catch (InterruptedException e1) {
						e1.printStackTrace();
					}
					// and try again
					dummyNode = ObjectPool.getNodeController().getNodes().get(i-1);				
					System.err.println("... succeeded!");
				}			
			}
			else
			{
				// For a reused node the handed-out ID is given back, and the component keeps the
				// tour point ID it already had, which is written into both maps again.
				i--;

				int previousI = actualCellComponent.getTourPointID();
				try {
					actualCellComponent.setTourPointID(previousI);
					id2CCid.put(previousI, actualCellComponent.getID());
					ccid2id.put(actualCellComponent.getID(), previousI);
				} catch (ArrayIndexOutOfBoundsException e) {
					System.err.println("CellComponent was not added so far. Trying again to get node ...");
					try {
						// lets wait a little bit
						Thread.sleep(10000);
					} catch (InterruptedException e1) {
						e1.printStackTrace();
					}
					// and try again
					actualCellComponent = ObjectPool.getNavigationControl().getPickedComp();
					actualCellComponent.setTourPointID(previousI);
					id2CCid.put(previousI, actualCellComponent.getID());
					ccid2id.put(actualCellComponent.getID(), previousI);
					System.err.println("... succeeded!");
				}
				Jung2DViewer.id2Name.put(previousI, nodename);
				Jung2DViewer.id2Type.put(previousI,nodetype);
				id2CCid.put(previousI, actualCellComponent.getID());
				ccid2id.put(actualCellComponent.getID(), previousI);
			}
			// Both the new-node and the reused-node paths end by adding the component itself to
			// the tour, not the node.
			ObjectPool.getNavigationControl().getRouteMaster().addNodeToTour(actualCellComponent);

			ObjectPool.getTourEditor().updateWindow();
			ObjectPool.getJung2DViewer().repaint();
			dummyNode.setLocalization(187);
		}				
	}

	/**
	 * defines the vertex colors in JUNG graph
	 *  
	 *
	 */
	protected static class VertexSeedFillColor<V> implements Transformer<V, Paint>
	{

		protected PickedInfo<V> pi;
		protected final static float dark_value = 0.8f;
		protected final static float light_value = 0.2f;

		/**
		 * constructor of VertexSeedFillColor
		 * @param pi picked state of Vertex/Edge
		 */
		public VertexSeedFillColor(PickedInfo<V> pi)
		{
			this.pi = pi;
		}

		/**
		 * defines the color of a vertex depending on its type, its localization
		 * and whether it is selected
		 */
		@Override
		public Paint transform(V v)
		{
			int vType = -1;
			// Vertices missing from id2Type get -1, which selects the map color scheme below.
			if(id2Type.containsKey(v))
				vType = id2Type.get(v);

			// Without localization visualization, every vertex takes its node's own Color3f,
			// turned into an AWT Color by get(). Any failure there falls back to gray with a
			// console message.
			if (!ConfigParser.getFirstBoolean("cm4Vis_Jung2DNodeLocalizationVisualization")) 
			{
				Color color = null;
				// The vertex ID, taken through its string, is used as an index into the node list.
				Color3f color3f =  ObjectPool.getNodeController().getNodes().get(Integer.parseInt(v.toString())).getColor();
				try
				{
					color = color3f.get();
				}
				catch(Exception e)
				{
					System.err.println("Color problem with vertex "+v.toString()+", color: "+color3f.toString()+". Set to gray.");
					color=Color.GRAY;
				}
				return color;
			}
			else 
			{	
				if(vType==-1)
				{
					if(ConfigParser.getFirstBoolean("cm4Vis_NodesLocColoringMaps"))
						return ObjectPool.getColorScalesManager().getLocalizationColorInColorModel(ObjectPool.getNodeController().getNodes().get(Integer.parseInt(v.toString())).getLocalization());
					else return new Color(ConfigParser.getFloatAt("cm4Vis_MapColor",0),ConfigParser.getFloatAt("cm4Vis_MapColor",1),ConfigParser.getFloatAt("cm4Vis_MapColor",2));
				}
				else
				{
					// Selected vertices get the brighter variant when the config asks for it:
					// brighter() applied to the localization color, or the configured
					// "...Selected" color. Unselected vertices use the plain variants. In both
					// cases a per-type flag decides between localization coloring and a fixed
					// configured color for compounds (2), enzymes (0) and all others.
					if(ConfigParser.getFirstBoolean("cm4Vis_Jung2DNodeBrighterColorSelection") && lastChosenIDs.contains(Integer.parseInt(v.toString())))
					{
						// compound
						if(vType==2)
						{
							if(ConfigParser.getFirstBoolean("cm4Vis_NodesLocColoringCompounds"))
								return ObjectPool.getColorScalesManager().getLocalizationColorInColorModel(ObjectPool.getNodeController().getNodes().get(Integer.parseInt(v.toString())).getLocalization()).brighter();
							else return new Color(ConfigParser.getFloatAt("cm4Vis_CompoundColorSelected",0),ConfigParser.getFloatAt("cm4Vis_CompoundColorSelected",1),ConfigParser.getFloatAt("cm4Vis_CompoundColorSelected",2));
						}
						// enzyme
						else if(vType==0) 
						{
							if(ConfigParser.getFirstBoolean("cm4Vis_NodesLocColoringEnzymes"))
								return ObjectPool.getColorScalesManager().getLocalizationColorInColorModel(ObjectPool.getNodeController().getNodes().get(Integer.parseInt(v.toString())).getLocalization()).brighter();
							else return new Color(ConfigParser.getFloatAt("cm4Vis_EnzymeColorSelected",0),ConfigParser.getFloatAt("cm4Vis_EnzymeColorSelected",1),ConfigParser.getFloatAt("cm4Vis_EnzymeColorSelected",2));
						}
						else 
						{
							if(ConfigParser.getFirstBoolean("cm4Vis_NodesLocColoringMaps"))
								return ObjectPool.getColorScalesManager().getLocalizationColorInColorModel(ObjectPool.getNodeController().getNodes().get(Integer.parseInt(v.toString())).getLocalization()).brighter();
							else return new Color(ConfigParser.getFloatAt("cm4Vis_MapColorSelected",0),ConfigParser.getFloatAt("cm4Vis_MapColorSelected",1),ConfigParser.getFloatAt("cm4Vis_MapColorSelected",2));
						}
					}
					else
					{
						// compound
						if(vType==2) 
						{
							if(ConfigParser.getFirstBoolean("cm4Vis_NodesLocColoringCompounds"))
								return ObjectPool.getColorScalesManager().getLocalizationColorInColorModel(ObjectPool.getNodeController().getNodes().get(Integer.parseInt(v.toString())).getLocalization());
							else return new Color(ConfigParser.getFloatAt("cm4Vis_CompoundColor",0),ConfigParser.getFloatAt("cm4Vis_CompoundColor",1),ConfigParser.getFloatAt("cm4Vis_CompoundColor",2));
						}
						// enzyme
						else if(vType==0) 
						{
							if(ConfigParser.getFirstBoolean("cm4Vis_NodesLocColoringEnzymes"))
								return ObjectPool.getColorScalesManager().getLocalizationColorInColorModel(ObjectPool.getNodeController().getNodes().get(Integer.parseInt(v.toString())).getLocalization());
							else return new Color(ConfigParser.getFloatAt("cm4Vis_EnzymeColor",0),ConfigParser.getFloatAt("cm4Vis_EnzymeColor",1),ConfigParser.getFloatAt("cm4Vis_EnzymeColor",2));
						}
						else 
						{
							if(ConfigParser.getFirstBoolean("cm4Vis_NodesLocColoringMaps"))
								return ObjectPool.getColorScalesManager().getLocalizationColorInColorModel(ObjectPool.getNodeController().getNodes().get(Integer.parseInt(v.toString())).getLocalization());
							else return new Color(ConfigParser.getFloatAt("cm4Vis_MapColor",0),ConfigParser.getFloatAt("cm4Vis_MapColor",1),ConfigParser.getFloatAt("cm4Vis_MapColor",2));
						}
					}
				}
			}
		}
	}

	/**
	 * Map: Key=ID(int) of Node in JUNG-Graph,  Value=Name(String) of Node 
	 */
	protected static Map<Integer, String> id2Name = new HashMap<Integer, String>();
	/**
	 * Map: Key=ID(int) of Node in JUNG-Graph,  Value=Type(int) of Node 
	 */
	protected static Map<Integer, Integer> id2Type = new HashMap<Integer, Integer>();
	/**
	 * Map: Key=ID(int) of Node in JUNG-Graph,  Value=ID(int) of CellComponent of the actualChosenPathwayID
	 */
	public static Map<Integer, Integer> id2CCid = new HashMap<Integer, Integer>();
	/**
	 * Map: Key=ID(int) of CellComponent of the actualChosenPathwayID, Value=ID(int) of Node in JUNG-Graph
	 */
	public static Map<Integer, Integer> ccid2id = new HashMap<Integer, Integer>();
	/**
	 * adjacency map of the actualChosenPathwayID 
	 */
	protected static AdjacencyMap actualAdjMap = null;
	/**
	 * ID of the actual chosen Node
	 */
	protected static int actualChosenID = -1;
	/**
	 * IDs of the last chosen Nodes
	 */
	protected static HashSet<Integer> lastChosenIDs = new HashSet<Integer>();
	/**
	 * IDs of the reaction edges with their values, used for coloring and thickness
	 */
	protected static HashMap<Integer,Float> reactionEdgesIDs = new HashMap<Integer,Float>();
	/**
	 * ID of the the actual selected pathway
	 */
	protected static int actualChosenPathwayID = -1;
	/**
	 * Integer counter for Jung edges
	 */
	public static int jungEdgeID = 0;
	/**
	 * VertexSeedFillColor object for coloring nodes
	 */
	protected static VertexSeedFillColor<Integer> vertexSeedFillColor;
	/**
	 * EdgeSeedFillColor object for coloring edges
	 */
	protected static EdgeSeedFillColor<Integer> edgeSeedFillColor;
	/**
	 * EdgeStroke object for edge stroke
	 */
	protected static EdgeStroke<Integer> edgeStroke;
	protected static ConstantTransformer<Integer> arrowTransformer;

	protected static DirectionalEdgeArrowTransformer<Integer, Number> arrowDirTransformer;

	protected static Transformer<Integer, String> vs; 

	/**
	 * Possible Modes for using listeners
	 */
	protected static String selectedMode = "";

	/**
	 * Holds the tour table's scroll pane. getGraphPanel puts it on the right side of the
	 * horizontal split.
	 */
	protected static Container tourListPane = new Container();

	/**
	 * Captured from ObjectPool when the class is initialized. The table model, the tour table's
	 * delete action and repaintTourEdges read the selected tour through it, while several other
	 * methods ask ObjectPool or NavigationControl again.
	 */
	static RouteMaster routeMaster = ObjectPool.getRouteMaster();

	/**
	 * One shared table for every viewer instance. Its model reads the selected tour live on each
	 * access.
	 */
	public static JTable tourTable = new JTable();
	//tableScrollPane displayscrollbar for JTables
	static JScrollPane tableScrollPane = new JScrollPane();

	/**
	 * Set by addComponentsToTable and installed as tourTable's model.
	 */
	private TourPointListTableModel listTableModel; 

	boolean itemSelected;

	JPopupMenu popUpMenu = new JPopupMenu();

	private static final int delayColumn = 2;   //duration

	Container pane = new Container();
	static Container tourDetailPane = new Container();

	/**
	 * The delay spinner starts at 5 and ranges from 1 to 1000 in steps of 1. Its change listener
	 * writes the value as the delay of each selected tour point.
	 */
	static JSpinner tourDetailDelay = new JSpinner(new SpinnerNumberModel(5, 1, 1000, 1));
	/**
	 * The distance spinner ranges from 0.0 to 100 in steps of 0.1. Its listener stores the value
	 * as the scale of each selected tour point.
	 */
	static JSpinner tourDetailDistance = new JSpinner(new SpinnerNumberModel(0.0, 0.0, 100,0.1));

	/**
	 * A horizontal split with the graph and detail area on the left and the tour list on the
	 * right. splitPaneRepaint opens or closes it by moving the divider.
	 */
	static JSplitPane tourlistSplitPane;

	/**
	 * A vertical split with the graph area above and the delay and distance row below.
	 */
	static JSplitPane tourDetailSplitPane;

	/**
	 * The full viewer panel built by getGraphPanel. It stays null until a panel has been built
	 * with an adjacency map, and refresh and splitPaneRepaint use it.
	 */
	static JPanel jp; 

	static JComboBox cbLayout;

	/**
	 * The viewer built last by getGraphPanel or recorded by a LayoutChooser. centerGivenNode and
	 * getGlobalVV work on it.
	 */
	private static VisualizationViewer<Integer, Number> globalVV; 

	public Jung2DViewer() 
	{
		panel = new JPanel();
		panel.setSize(800, 400); //fixed size for panel
		// If actualAdjMap is still null, as it is before any updateWindow call, the graph part is
		// only an empty panel.
		showJung2DViewerGUI();
	}

	/** return panel 
	 	@return JPanel
	 */
	public JPanel getPanel()
	{
		return panel;
	}

	/**
	 * Adds the graph panel to the given container
	 * @param container the container to fill
	 */
	private void addComponentsToPane(Container container)
	{
		// Stacks children vertically. Each call adds a newly built graph panel, so callers clear
		// the container first.
		container.setLayout(new BoxLayout(container, BoxLayout.Y_AXIS));

		// getGraphPanel rebuilds the static graph g and a new viewer on every call.
		JPanel graphPanel = getGraphPanel();
		container.add(graphPanel);

	}

	private void addComponentsToTable(Container container)
	{
		container.setLayout(new BoxLayout(container, BoxLayout.Y_AXIS));

		Container pane = new Container();
		pane.setLayout(new BoxLayout(pane, BoxLayout.Y_AXIS));

		tourTable.setAutoscrolls(true);
		// The transfer handler supports dragging rows; with INSERT_ROWS mode, drops land between
		// rows.
		TransferHandler handler = new TableRowTransferHandler();

		tourTable.getSelectionModel().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		tourTable.setTransferHandler(handler);
		tourTable.setDropMode(DropMode.INSERT_ROWS);
		tourTable.setDragEnabled(true);
		tourTable.setFillsViewportHeight(true);
		tourTable.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);

		listTableModel = new TourPointListTableModel();

		tourTable.setModel(listTableModel);
		tourTable.getColumnModel().getColumn(0).setHeaderValue("Tour");

		tourTable.setShowVerticalLines(false);
		// This later call overrides the AUTO_RESIZE_ALL_COLUMNS set above, so the columns keep
		// their own widths.
		tourTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		tourTable.setRowHeight(30);

		tableScrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		// The scroll pane is placed here first. showJung2DViewerGUI later adds it to tourListPane,
		// and an AWT component can have only one parent, so that call moves it.
		pane.add(tableScrollPane);

		//contextmenu for rightclicks on tourlisttable
		popUpMenu.add(new JLabel("<html><b>Tour</b></html>"));
		popUpMenu.add(new AbstractAction(ObjectPool.getResourceBundle().getString("contextpopup_action_startour")) 
		{
			private static final long serialVersionUID = 703891649525669293L;
			@Override
			public void actionPerformed(ActionEvent e) 
			{
				ObjectPool.getNavigationControl().getRouteMaster().startTour(1);
				ObjectPool.getTourEditor().updateWindow();
			}
		});
		popUpMenu.add(new AbstractAction(ObjectPool.getResourceBundle().getString("toureditor_popup_delete"))
		{

			private static final long serialVersionUID = -875056003284298455L;

			@Override
			public void actionPerformed(ActionEvent e) 
			{
				// The selected row is the point's position in the selected tour. Neighbor IDs are
				// recorded before removal, with -1 at either end. For example, deleting index 1 of
				// tour [4,7,9] gives 7, with neighbors 4 and 9.
				int index = tourTable.getSelectedRow();
				int nodeIDToDelete = routeMaster.getSelectedTour().get(index).getID();
				int nodeIDPRE = (index==0)?-1:routeMaster.getSelectedTour().get(index-1).getID();
				int nodeIDPOST = ((index)>=(routeMaster.getSelectedTour().size()-1))?-1:routeMaster.getSelectedTour().get(index+1).getID();

				// Counts the edges touching the deleted node, taken before any edge is removed.
				// The count later decides whether the node also leaves the pathway table.
				int countNodeIDToDelete = 0;
				routeMaster.getSelectedTour().remove(index);

				Collection<Number> edgeCollection = g.getEdges();
				Iterator<Number> edgeIterator = edgeCollection.iterator();
				Vector<Number> edgesToDelete = new Vector<Number>();
				while(edgeIterator.hasNext())
				{
					Number actualEdgeID =  edgeIterator.next();
					Pair<Integer> actualNodeIDs = g.getEndpoints(actualEdgeID);
					// Collects the tour links into and out of the deleted point, which are 4→7 and
					// 7→9 in the example.
					if(actualNodeIDs.getFirst()==nodeIDToDelete || actualNodeIDs.getSecond()==nodeIDToDelete)
						countNodeIDToDelete++;
					if (actualNodeIDs.getFirst()==nodeIDPRE&&actualNodeIDs.getSecond()==nodeIDToDelete)
					{
						edgesToDelete.add(actualEdgeID);
					}
					if (actualNodeIDs.getFirst()==nodeIDToDelete&&actualNodeIDs.getSecond()==nodeIDPOST)
					{
						edgesToDelete.add(actualEdgeID);
					}
				}

				// Only non-reaction edges are removed, so a reaction between the same two nodes
				// keeps its edge.
				for(Number edgeToDelete:edgesToDelete)
					if(!reactionEdgesIDs.containsKey(edgeToDelete))
						g.removeEdge(edgeToDelete);

				// If the deleted point had points on both sides, a tour edge now bridges them. In
				// the example index 1 now holds 9, so 4→9 is added. Deleting the first or last
				// point adds nothing.
				if(ConfigParser.getFirstBoolean("cm4Vis_Jung2DEdgeShowTour")&&index!=0&&index<routeMaster.getSelectedTour().size())
					g.addEdge(jungEdgeID++,routeMaster.getSelectedTour().get(index-1).getID(), routeMaster.getSelectedTour().get(index).getID());

				// tour point or cell component
				if((id2Type.get(nodeIDToDelete)==4 ||id2Type.get(nodeIDToDelete)==5) && countNodeIDToDelete<=2)
				{ 
					// Tour point (4) and cell component (5) nodes that had at most two incident
					// edges are also removed from the pathway creation table.
					ObjectPool.getPathwayCreation().removeQueryVectorFromTableRowSelected(actualChosenPathwayID, nodeIDToDelete);
				}

				// Jung2DViewer.this reaches the enclosing viewer from inside the anonymous action.
				Jung2DViewer.this.repaint();
			}
		});

		popUpMenu.add(new AbstractAction(ObjectPool.getResourceBundle().getString("toureditor_popup_showdetails")) 
		{
			private static final long serialVersionUID = 1615559552102437041L;
			@Override
			public void actionPerformed(ActionEvent e) 
			{
				ObjectPool.getTourEditor().updateWindow();
				RestoreTourEditor.restore();
			}
		});

		//handle mouse events on the table
		tourTable.addMouseListener(mouseListener);

		// The same listener is attached to the popup menu, so clicks on the menu also run the
		// table's click handling.
		popUpMenu.addMouseListener(mouseListener);

		container.add(pane);
	}


	/**
	 * removes all items from components, should be called each time you update the set of frames
	 * @param container the container to clear
	 */
	private void removeComponentsFromPane(Container container) 
	{
		container.removeAll();
	}


	/**
	 * Shows the pathway of the given node and selects the node.
	 * 
	 * @param actualNode the chosen node
	 * @param exclusive whether the previous selection is cleared
	 */
	public void updateWindow(CM4Node actualNode, boolean exclusive) 
	{
		// Rebuilds whenever no node was chosen before or id2Name is filled. The selection-only
		// branch runs only when id2Name is empty and the node shares the previously chosen node's
		// pathway.
		if(actualChosenID==-1 || !(id2Name.isEmpty() && actualNode.getParentPathwayID()== ObjectPool.getNodeController().getNodes().get(actualChosenID).getParentPathwayID())) 
		{
			removeComponentsFromPane(panel);
			id2Name.clear();
			id2Type.clear();
			id2CCid.clear();
			ccid2id.clear();

			actualChosenID = actualNode.getID();
			actualChosenPathwayID = actualNode.getParentPathwayID();

			// For each pathway node whose name lacks "_loc", stores its display name and type. For
			// type 5 it also stores the cell component ID parsed from the first synonym, otherwise
			// -1, so all non-component nodes share the reverse key -1 and only the last one keeps
			// it.
			Enumeration<CM4Node> nodeEnumeration = ObjectPool.getNodeController().getPathwayByID(actualChosenPathwayID).getNodes();
			while(nodeEnumeration.hasMoreElements())
			{
				CM4Node nodeOfPathway = nodeEnumeration.nextElement();
				System.out.println("nodeOfPathway.getName() "+nodeOfPathway.getName());
				System.out.println("nodeOfPathway.getDisplayName() "+nodeOfPathway.getDisplayName());
				if(!nodeOfPathway.getName().contains("_loc"))
				{
					id2Name.put(nodeOfPathway.getID(), nodeOfPathway.getDisplayName());
					id2Type.put(nodeOfPathway.getID(), nodeOfPathway.getType());
					id2CCid.put(nodeOfPathway.getID(), (nodeOfPathway.getType()==5)?Integer.parseInt(nodeOfPathway.getSynonym(0)):-1);
					ccid2id.put(((nodeOfPathway.getType()==5))?Integer.parseInt(nodeOfPathway.getSynonym(0)):-1, nodeOfPathway.getID());
				}
			}
			// Pushes the new node-to-component links into the cell components before the graph is
			// built.
			updateCellComponent2TourAssignments();

			// The adjacency map must be set before start, because getGraphPanel and buildGraph
			// read it.
			actualAdjMap = ObjectPool.getNodeController().getAdjMap(actualChosenPathwayID);
			lastChosenIDs.clear();
			lastChosenIDs.add(actualChosenID);
			// start adds a freshly built graph panel to the panel that was just cleared.
			start();
		}
		else 
		{
			actualChosenID = actualNode.getID();
			if(exclusive)
				lastChosenIDs.clear();
			lastChosenIDs.add(actualChosenID);
			repaint();
		}
		repaint();
	}

	/**
	 * Shows the pathway with the given ID in annotating mode.
	 * 
	 * @param actualPathwayID ID of the pathway to show
	 */
	public void updateWindow(int actualPathwayID) 
	{
		// The mode is set first because VertexFactory, the popup menus and splitPaneRepaint read
		// it.
		setSelectedMode("ANNOTATING");

		removeComponentsFromPane(panel);
		id2Name.clear();
		id2Type.clear();
		id2CCid.clear();
		ccid2id.clear();
		// No node is chosen in this view, so the next updateWindow(CM4Node, boolean) always
		// rebuilds.
		actualChosenID = -1;
		actualChosenPathwayID = actualPathwayID;

		Enumeration<CM4Node> nodeEnumeration = null;
		try{
			// If the pathway lookup throws, the stack trace is printed and the method returns,
			// leaving the panel cleared and the maps empty.
			nodeEnumeration = ObjectPool.getNodeController().getPathwayByID(actualPathwayID).getNodes();
		}
		catch(Exception e){
			e.printStackTrace();
			return;
		}
		while(nodeEnumeration.hasMoreElements())
		{
			CM4Node nodeOfPathway = nodeEnumeration.nextElement();
			System.out.println("updateWindow "+nodeOfPathway.getID()+" "+nodeOfPathway.getDisplayName());

			if(!nodeOfPathway.getName().contains("_loc"))
			{
				id2Name.put(nodeOfPathway.getID(), nodeOfPathway.getDisplayName());
				id2Type.put(nodeOfPathway.getID(), nodeOfPathway.getType());
				id2CCid.put(nodeOfPathway.getID(), (nodeOfPathway.getType()==5)?Integer.parseInt(nodeOfPathway.getSynonym(0)):-1);
				ccid2id.put(((nodeOfPathway.getType()==5))?Integer.parseInt(nodeOfPathway.getSynonym(0)):-1, nodeOfPathway.getID());
			}
		}
		updateCellComponent2TourAssignments();

		if(actualChosenPathwayID != -1)
		{
			actualAdjMap = ObjectPool.getNodeController().getAdjMap(actualChosenPathwayID);
			start();
			repaint();
			// Replaces the tour edges of the newly built graph with those of the currently
			// selected tour.
			ObjectPool.getJung2DViewer().repaintTourEdges();
		}
		else 
		{
			JOptionPane.showMessageDialog(null, "Please select a pathway first!", "Pathway Selection", JOptionPane.WARNING_MESSAGE);
		}
	}

	/**
	 * Rebuilds the view of the actual pathway.
	 */
	public void updateWindow() 
	{
		// With no nodes at all there is nothing to show.
		if(ObjectPool.getNodeController().getNodes().size()==0)
			return;
		CM4Node firstNodeToCheck = ObjectPool.getNodeController().getPathwayByID(actualChosenPathwayID).getNodes().nextElement();
		if(firstNodeToCheck!=null && firstNodeToCheck.getPos2DX()!=0 && firstNodeToCheck.getPos2DY()!=0){
		}
		// Rebuilds only while a pathway is shown. With empty maps only a repaint happens.
		if(!id2Name.isEmpty())
		{
			removeComponentsFromPane(panel);
			id2Name.clear();
			id2Type.clear();
			id2CCid.clear();
			ccid2id.clear();		

			// Uses the chosen node's pathway when a node is chosen, and actualChosenPathwayID
			// otherwise.
			Enumeration<CM4Node> nodeEnumeration = actualChosenID==-1?ObjectPool.getNodeController().getPathwayByID(actualChosenPathwayID).getNodes():ObjectPool.getNodeController().getPathwayByID(ObjectPool.getNodeController().getNodes().get(actualChosenID).getParentPathwayID()).getNodes();
			while(nodeEnumeration.hasMoreElements())
			{

				CM4Node nodeOfPathway = nodeEnumeration.nextElement();
				// Each node is refreshed before its name and type are read into the maps.
				nodeOfPathway.updateNode();
				System.out.println("updateWindow()"+nodeOfPathway.getID()+" "+nodeOfPathway.getDisplayName());

				if(!nodeOfPathway.getName().contains("_loc"))
				{
					id2Name.put(nodeOfPathway.getID(), nodeOfPathway.getDisplayName());
					id2Type.put(nodeOfPathway.getID(), nodeOfPathway.getType());
					id2CCid.put(nodeOfPathway.getID(), (nodeOfPathway.getType()==5)?Integer.parseInt(nodeOfPathway.getSynonym(0)):-1);
					ccid2id.put(((nodeOfPathway.getType()==5))?Integer.parseInt(nodeOfPathway.getSynonym(0)):-1, nodeOfPathway.getID());
					// actualAdjMap is taken from each kept node's parent pathway, so the last kept
					// node decides which map is used.
					actualAdjMap = ObjectPool.getNodeController().getAdjMap(nodeOfPathway.getParentPathwayID());
				}
			}

			// Every edge of the visualization controller is refreshed, not only those of this
			// pathway.
			for(CM4Edge edgeOfPathway:ObjectPool.getVisualizationController().getEdges())
			{
				edgeOfPathway.updateEdge();
			}

			updateCellComponent2TourAssignments();

			start();
		}
		repaint();
	}

	/**
	 * Selects or deselects the given node.
	 * 
	 * @param actualNode the clicked node
	 * @param exclusive whether the previous selection is cleared
	 */
	public void updateSelection(CM4Node actualNode, boolean exclusive)
	{

		// Only acts while a pathway is shown, and toggles the node. For example, with selection
		// {3,5}, a non-exclusive click on 5 leaves {3}, while an exclusive click on 5 clears the
		// set and then adds 5, giving {5}.
		if(!id2Name.isEmpty())
		{
			actualChosenID = actualNode.getID();
			if(exclusive)
				lastChosenIDs.clear();
			if(lastChosenIDs.contains(actualChosenID))
				lastChosenIDs.remove(actualChosenID);
			else
				lastChosenIDs.add(actualChosenID);
		}
		repaint();
	}

	/**
	 * Replaces the selection by the given node IDs.
	 * 
	 * @param actualChosenIDs the IDs to select
	 */
	public void updateSelection(HashSet<Integer> actualChosenIDs)
	{
		// Replaces the selection while a pathway is shown. A null set just clears it.
		if(!id2Name.isEmpty())
		{
			lastChosenIDs.clear();
			if(actualChosenIDs!=null)
				lastChosenIDs.addAll(actualChosenIDs);
		} 
		repaint();
	}

	/**
	 * Selects the given nodes and focuses them in the other views.
	 * 
	 * @param actualChosenObjects the node IDs to select
	 * @param exclusive whether the previous selection is cleared
	 * @param clear passed on to the pathway creation table
	 */
	public static void updateSelection(Object[] actualChosenObjects, boolean exclusive, boolean clear)
	{
		// An empty array clears the selection in this viewer, the 3D navigation and the pathway
		// table, where row -1 means none.
		if(actualChosenObjects.length>0)
		{
			HashSet<Integer> actualChosenIDs = new HashSet<Integer>();
			int actualNodeID;
			for (Object o:actualChosenObjects)
			{
				actualNodeID = Integer.parseInt(o.toString());
				actualChosenIDs.add(actualNodeID);
				// IDs beyond the node list are collected but not focused.
				if((actualNodeID<ObjectPool.getNodeController().getNodes().size()))
				{
					CM4Node nodeToFocus = ObjectPool.getNodeController().getNodes().get(actualNodeID);
					// In non-exclusive mode, nodes that are already highlighted are skipped, so
					// only newly added nodes are picked, logged and shown in the node details.
					if(exclusive || !nodeToFocus.isHightlighted())
					{
						ObjectPool.getNavigationControl().setPickedNode(nodeToFocus);
						ObjectPool.getMainWindowObject().appendToConsolePanel("\n"+nodeToFocus.getName()+" @ "+nodeToFocus.getPos3DVW().toString()+ " (NID# "+nodeToFocus.getID()+")"+"\n");
						ObjectPool.getPathwayCreation().setSelectedRow(nodeToFocus.getID(), exclusive, clear); 
						ObjectPool.getNodeDetails().updateWindow(nodeToFocus.getID());
						if(!id2Name.isEmpty())
						{
							// The IDs collected so far replace lastChosenIDs at each focused node,
							// so IDs after the last focused node do not enter the selection.
							lastChosenIDs.clear();
							lastChosenIDs.addAll(actualChosenIDs);
						} 
					}
				}
			}
		}
		else
		{
			lastChosenIDs.clear();
			ObjectPool.getNavigationControl().setPickedNode(null);
			ObjectPool.getPathwayCreation().setSelectedRow(-1, exclusive, clear);
		}
	}

	/**
	 * Writes each mapped JUNG node ID into its cell component as the tour point ID, using id2CCid,
	 * so the components match the freshly rebuilt maps.
	 */
	public static void updateCellComponent2TourAssignments()
	{
		if(ObjectPool.getVisualizationController().getCellComponents().size()<1)
		{
			return;
		}
		System.out.println("updateCellComponent2TourAssignments()");
		Iterator<Integer> intIterator = id2CCid.keySet().iterator();
		while(intIterator.hasNext())
		{
			int jungNodeID = intIterator.next();
			int cellComponentID = id2CCid.get(jungNodeID);
			if(cellComponentID!=-1)
			{
				// Cell component IDs are used as indexes into the controller's component list. An
				// ID outside the list is only reported.
				if(cellComponentID < ObjectPool.getVisualizationController().getCellComponents().size())
				{
					ObjectPool.getVisualizationController().getCellComponents().get(cellComponentID).setTourPointID(jungNodeID);
				}
				else
				{
					System.err.println("There was a problem assigning 2DViewer Node ID #"+jungNodeID+" to cell component #"+id2CCid.get(jungNodeID)+" of "+ObjectPool.getVisualizationController().getCellComponents().size()+" cell components");
				}
			}
		}
		for(TourPoint tp : ObjectPool.getRouteMaster().getSelectedTour())
		{
			tp.getTourObject();
		}
	}

	/**
	 * Returns to the no-pathway state: an empty panel, no chosen pathway or node, no selection and
	 * empty maps. g and jungEdgeID keep their values.
	 */
	public void reset() 
	{
		removeComponentsFromPane(panel);
		actualChosenPathwayID = -1;
		actualChosenID = -1;
		lastChosenIDs.clear();
		id2Name.clear();
		id2Type.clear();
		id2CCid.clear();
		ccid2id.clear();

		repaint();
	}

	/**
	 * removes the node from the graph and updates the internal maps
	 */
	public void removeNode(int nodeID) 
	{
		if(actualChosenPathwayID == -1)
			return;
		id2Name.remove(nodeID);
		id2Type.remove(nodeID);	
		// For a node without a component the stored ID is -1, so the shared reverse key -1 is
		// removed as well.
		if(id2CCid.containsKey(nodeID))
		{
			int ccID = id2CCid.get(nodeID);
			id2CCid.remove(nodeID);
			ccid2id.remove(ccID);
		}
		((DirectedSparseMultigraph)g).removeVertex(nodeID);
		// In JUNG, removing a vertex also removes its incident edges. The adjacency map is
		// reloaded from the controller afterwards.
		actualAdjMap = ObjectPool.getNodeController().getAdjMap(actualChosenPathwayID);
		// The selection is dropped because it could refer to the removed node.
		actualChosenID = -1;
		lastChosenIDs.clear();	
		repaint();
	}


	private void showJung2DViewerGUI()
	{
		// The graph panel is built first, then the tour table pane is filled.
		addComponentsToPane(panel);
		panel.setVisible(true);
		panel.repaint();

		addComponentsToTable(tourListPane);
		tableScrollPane.setViewportView(tourTable);
		// Adding the scroll pane here moves it out of the inner pane it was given in
		// addComponentsToTable, because an AWT component has only one parent.
		tourListPane.add(tableScrollPane);
		tourListPane.setVisible(true);
		tourListPane.repaint();

		repaint();
	}

	public void hideJung2DViewerGUI()
	{
		panel.setVisible(false);
	}

	/**
	 * Repaints the panel and validates it so children added or removed by rebuilds are laid out
	 * again.
	 */
	public void repaint()
	{
		panel.repaint();
		panel.validate();
	}

	/**
	 * removes all non-reaction edges and adds edges between the successive points of the selected tour
	 */
	public void repaintTourEdges() 
	{
		// Does nothing without a graph or with an empty selected tour.
		if(g!=null && routeMaster.getSelectedTour().size()!=0) 
		{
			Collection<Number> edgeCollection = g.getEdges();
			Iterator<Number> edgeIterator = edgeCollection.iterator();
			Vector<Number> edgesToDelete = new Vector<Number>();
			while(edgeIterator.hasNext())
			{
				Number actualEdgeID =  edgeIterator.next();
				g.getEndpoints(actualEdgeID);
				// Edges are collected before removal so the graph is not changed while its edge
				// collection is being iterated.
				if(!reactionEdgesIDs.containsKey(actualEdgeID))
					edgesToDelete.add(actualEdgeID);
			}
			for(Number edgeToDelete:edgesToDelete)
			{    
				g.removeEdge(edgeToDelete);
			}
			if(ConfigParser.getFirstBoolean("cm4Vis_Jung2DEdgeShowTour"))
			{
				// A tour of n points gives n - 1 edges from each point to the next. For example,
				// [4,7,9] adds 4→7 and 7→9 with fresh IDs. These IDs do not enter
				// reactionEdgesIDs, so the next call removes them again.
				for(int i=0;i<routeMaster.getSelectedTour().size()-1;i++)
				{
					if((i)<routeMaster.getSelectedTour().size())
					{
						g.addEdge(jungEdgeID++,routeMaster.getSelectedTour().get(i).getID(), routeMaster.getSelectedTour().get(i+1).getID());
					}
				}
			}
			repaint();
		}
	}

	/**
	 * A listener that reselects the actual index of the given combo box
	 */
	public static class GraphChooser implements ActionListener
	{
		private JComboBox layout_combo;

		public GraphChooser(JComboBox layout_combo)
		{
			this.layout_combo = layout_combo;
		}

		@Override
		public void actionPerformed(ActionEvent e)
		{
			// Reselecting the current index fires the combo box's action listeners again, which
			// re-applies the current choice.
			layout_combo.setSelectedIndex(layout_combo.getSelectedIndex());
		}
	}

	/**
	 * A listener that will apply the layout algorithm
	 * selected in a combo box
	 *
	 */
	private static class LayoutChooser implements ActionListener 
	{
		private JComboBox jcb;
		private VisualizationViewer<Integer, Number> vv;

		private LayoutChooser(JComboBox jcb, VisualizationViewer<Integer, Number> vv) 
		{
			super();
			this.jcb = jcb;
			this.vv = vv;
			// The constructor also records vv as globalVV, so centerGivenNode works on this
			// viewer.
			Jung2DViewer.globalVV = vv;
		}

		@Override
		@SuppressWarnings("unchecked")
		public void actionPerformed(ActionEvent arg0) 
		{
			// The selected item is a layout class. Reflection finds its public constructor taking
			// a Graph and calls it with the current static g.
			Object[] constructorArgs = { g };

			Class<? extends Layout<Integer, Number>> layoutC = (Class<? extends Layout<Integer, Number>>) jcb.getSelectedItem();
			try 
			{
				Constructor<? extends Layout<Integer, Number>> constructor = layoutC.getConstructor(new Class[] { Graph.class });
				Object o = constructor.newInstance(constructorArgs);
				Layout<Integer, Number> l = (Layout<Integer, Number>) o;
				// The new layout starts from the current vertex positions and the viewer's size,
				// and LayoutTransition then animates from the old layout to the new one.
				l.setInitializer(vv.getGraphLayout());
				l.setSize(vv.getSize());

				LayoutTransition<Integer, Number> lt = new LayoutTransition<Integer, Number>(vv, vv.getGraphLayout(), l);
				Animator animator = new Animator(lt);
				animator.start();
				// Resets pan and zoom so the new layout is not hidden by an earlier view
				// transform.
				vv.getRenderContext().getMultiLayerTransformer().setToIdentity();
				vv.repaint();
			} catch (Exception e) 
			{
				// Any reflection or layout failure is printed, and the current layout stays in
				// place.
				e.printStackTrace();
			}
		}
	}

	/**
	 * Builds the panel with the graph view of the actual pathway, its controls,
	 * the tour detail pane and the tour list.<br>
	 * Returns an empty panel if there is no adjacency map.
	 * 
	 * @return new JPanel of this JUNG-pathway-viewer
	 */
	@SuppressWarnings("unchecked")
	private static JPanel getGraphPanel()
	{
		// Without an adjacency map an empty panel is returned, and the static viewer parts keep
		// their previous values.
		if(actualAdjMap != null)
		{
			// The static g is replaced, so transformers and tour methods work on the new graph
			// from here on.
			g = buildGraph(); 

			VisualizationViewer vv = new VisualizationViewer(new StandardLayout(g));
			// This fill transformer is replaced further down by vertexSeedFillColor.
			vv.getRenderContext().setVertexFillPaintTransformer(new PickableVertexPaintTransformer(vv.getPickedVertexState(), Color.red, Color.yellow));     

			Jung2DViewer.globalVV = vv;
			// The viewer's picked vertex state is handed to the color transformers.
			PickedState<Integer> picked_state = vv.getPickedVertexState();
			vertexSeedFillColor = new VertexSeedFillColor<Integer>(picked_state);
			edgeSeedFillColor = new EdgeSeedFillColor<Integer>(picked_state);
			edgeStroke = new EdgeStroke<Integer>();
			arrowTransformer = new ConstantTransformer(new BasicStroke(0));
			arrowDirTransformer = new DirectionalEdgeArrowTransformer(0,0,0);

			vertexLabelRenderer = new CustomVertexLabelRenderer();

			vv.getRenderContext().setVertexLabelRenderer(vertexLabelRenderer);
			// With circles the labels sit above the vertex. With ellipses they are centred on it.
			if(ConfigParser.getFirstBoolean("cm4Vis_Jung2DNodeShapeCircle"))
				vv.getRenderer().getVertexLabelRenderer().setPosition(Renderer.VertexLabel.Position.N);
			else vv.getRenderer().getVertexLabelRenderer().setPosition(Renderer.VertexLabel.Position.CNTR); 
			// Paint parameters with respect to the labels on the nodes 
			vv.getRenderContext().setVertexFontTransformer(new Transformer<Integer,Font>(){
				@Override
				public Font transform(Integer nodeNumber) 
				{
					//to change the label color on the vertex so it's better readable
					if(!ConfigParser.getFirstBoolean("cm4Vis_Jung2DNodeShapeCircle")) 
					{
						// In ellipse mode the font transformer also switches the viewer's
						// foreground to white when the node color's channel average is below 0.5.
						// For example, (0.2,0.3,0.4) averages 0.3 and gives white.
						Color3f color3f =  ObjectPool.getNodeController().getNodes().get(nodeNumber).getColor();
						if(((color3f.x+color3f.y+color3f.z)/3f)<0.5)
							vv.setForeground(Color.white);
						else vv.setForeground(Color.black);
					} 
					Font font = new Font("Arial Unicode MS", Font.PLAIN, 20);
					return font;
				}
			});

			if(ConfigParser.getFirstBoolean("cm4Vis_Jung2DEdgeReactionLabels"))
			{
				//EDGES
				edgeLabelRenderer = vv.getRenderContext().getEdgeLabelRenderer();
				Transformer<Number,String> stringer = new Transformer<Number,String>()
				{
					@Override
					public String transform(Number e)
					{
						// The edge label is the reaction stored between the two endpoints in the
						// shown pathway.
						return ObjectPool.getNodeController().getReaction(Integer.parseInt(((DirectedSparseMultigraph)g).getEndpoints(e).getFirst().toString()), Integer.parseInt(((DirectedSparseMultigraph)g).getEndpoints(e).getSecond().toString()), actualChosenPathwayID);					
					}
				};
				vv.getRenderContext().setEdgeLabelTransformer(stringer); 
			}

			//VERTICES
			vv.getRenderContext().setVertexLabelTransformer(new ChainedTransformer( new Transformer[]{new ToStringLabeller(), new Transformer<String,String>()
			{
				@Override
				public String transform(String input)
				{
					// ToStringLabeller yields the vertex ID as a string, and it is parsed back
					// here to look up the name.
					int nodeNumber = Integer.parseInt(input);
					String nodeName = id2Name.get(nodeNumber);
					try
					{
						// A vertex without a mapped name is labelled with its 1-based pathway
						// number, and a lookup failure gives the label "null".
						if(nodeName==null && ObjectPool.getNodeController().getNodes().size()>nodeNumber){
							nodeName = "Node in Pathway #"+(ObjectPool.getNodeController().getNodes().get(nodeNumber).getParentPathwayID()+1);
						}
					}
					catch(Exception e)
					{
						System.err.println("Problem with node "+nodeNumber+" in Jung2DViewer.");
						e.printStackTrace();
						nodeName = "null";
					}

					//now it depends on the type of the node
					if(ConfigParser.getFirstBoolean("cm4Vis_Jung2DNodeShapeCircle"))
						return "<html><center><p>"+nodeName+"</p></center></html>";
					else
					{
						// The same two key forms as in MultiVertexRenderer, name then bracketed
						// number and the reverse, locate the localization counts.
						String vertexName1 = nodeName+"["+(ObjectPool.getNodeController().getNodes().get(nodeNumber).getParentPathwayID()+1)+"]";
						String vertexName2 = "["+(ObjectPool.getNodeController().getNodes().get(nodeNumber).getParentPathwayID()+1)+"]"+nodeName;
						if((ObjectPool.getPathwayCreation().getHashActualProtLocsByName_LocCounts().get(vertexName1)!=null) && (((Vector)ObjectPool.getPathwayCreation().getHashActualProtLocsByName_LocCounts().get(vertexName1)).size()>0))
						{
							// The last element of the counts vector is shown in a small font above
							// the bold name.
							int locNumber = (Integer)(((Vector)ObjectPool.getPathwayCreation().getHashActualProtLocsByName_LocCounts().get(vertexName1)).get(((Vector)ObjectPool.getPathwayCreation().getHashActualProtLocsByName_LocCounts().get(vertexName1)).size()-1));
							return "<html><center><p><font size=-1>"+locNumber+"</font><br><bold>"+nodeName+"</bold></p></center></html>";
						}
						else if((ObjectPool.getPathwayCreation().getHashActualProtLocsByName_LocCounts().get(vertexName2)!=null) && (((Vector)ObjectPool.getPathwayCreation().getHashActualProtLocsByName_LocCounts().get(vertexName2)).size()>0))
						{
							int locNumber = (Integer)(((Vector)ObjectPool.getPathwayCreation().getHashActualProtLocsByName_LocCounts().get(vertexName2)).get(((Vector)ObjectPool.getPathwayCreation().getHashActualProtLocsByName_LocCounts().get(vertexName2)).size()-1));
							return "<html><center><p><font size=-1>"+locNumber+"</font><br><bold>"+nodeName+"</bold></p></center></html>";
						}
						else 
						{
							return "<html><center><p style=\"padding-top:5px;\"><font size=+1.5><bold>"+nodeName+"</bold></font></p></center></html>";
						}
					}
				}
			}}));

			//Choose VERTEX shape!
			vv.getRenderContext().setVertexShapeTransformer(new Transformer<Integer,Shape>(){
				@Override
				public Shape transform(Integer nodeNumber)
				{
					if(ConfigParser.getFirstBoolean("cm4Vis_Jung2DNodeShapeCircle"))
					{
						// Draws a circle centred on the vertex whose diameter equals the
						// configured value, scaled by the node's display value. IDs past the node
						// list scale by 1. For example, a value of 20 with display value 1.5 gives
						// a 30-pixel circle.
						Ellipse2D circle = new Ellipse2D.Double(-ConfigParser.getFirstDouble("cm4Vis_Jung2DNodeRadius")/2, -ConfigParser.getFirstDouble("cm4Vis_Jung2DNodeRadius")/2, ConfigParser.getFirstDouble("cm4Vis_Jung2DNodeRadius"), ConfigParser.getFirstDouble("cm4Vis_Jung2DNodeRadius"));
						double value = (nodeNumber.intValue()<ObjectPool.getNodeController().getNodes().size())?ObjectPool.getNodeController().getNodes().get(nodeNumber.intValue()).getDisplayValue():1;
						return AffineTransform.getScaleInstance(value, value).createTransformedShape(circle);

					} 
					else 
					{
						// a flat ellipse, four times as wide as high
						Ellipse2D circle = new Ellipse2D.Double(-2*ConfigParser.getFirstDouble("cm4Vis_Jung2DNodeRadius"), -ConfigParser.getFirstDouble("cm4Vis_Jung2DNodeRadius")/2, 4*ConfigParser.getFirstDouble("cm4Vis_Jung2DNodeRadius"), ConfigParser.getFirstDouble("cm4Vis_Jung2DNodeRadius"));
						// The node's display value scales the ellipse in the same way as the
						// circle.
						double value = (nodeNumber.intValue()<ObjectPool.getNodeController().getNodes().size())?ObjectPool.getNodeController().getNodes().get(nodeNumber.intValue()).getDisplayValue():1;
						return AffineTransform.getScaleInstance(value, value).createTransformedShape(circle);
					} 
				}
			});

			// The split localization rectangles are painted only when localization visualization
			// is on. Otherwise the default renderer draws the shapes above.
			if(ConfigParser.getFirstBoolean("cm4Vis_Jung2DNodeLocalizationVisualization")) 
			{
				vv.getRenderer().setVertexRenderer(new MultiVertexRenderer());
			}

			// Replaces the pick-based fill set earlier with the type and localization coloring.
			vv.getRenderContext().setVertexFillPaintTransformer(vertexSeedFillColor);   

			vv.getRenderContext().setEdgeDrawPaintTransformer(edgeSeedFillColor);
			vv.getRenderContext().setEdgeStrokeTransformer(edgeStroke);
			if(!ConfigParser.getFirstBoolean("cm4Vis_Jung2DEdgeUseCurves"))
				vv.getRenderContext().setEdgeShapeTransformer(new EdgeShapeAdvanced.LineAndCurve());

			// The tooltip shows the vertex ID.
			vv.setVertexToolTipTransformer(new ToStringLabeller());


			final ScalingControl scaler = new CrossoverScalingControl();

			JButton plus = new JButton("+");
			plus.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					// Each click zooms by a factor of 1.1 around the view centre, and minus
					// divides by the same factor, so plus followed by minus returns to the
					// previous scale.
					scaler.scale(vv, 1.1f, vv.getCenter());
				}
			});
			JButton minus = new JButton("-");
			minus.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					scaler.scale(vv, 1 / 1.1f, vv.getCenter());
				}
			});

			JButton reset = new JButton("Reset");
			reset.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					Layout<Integer, Number> layout = vv.getGraphLayout();
					// Re-initializes the layout. If the model has an iterative relaxer, it is
					// stopped, pre-relaxed and restarted.
					layout.initialize();
					Relaxer relaxer = vv.getModel().getRelaxer();
					if(relaxer != null) {
						relaxer.stop();
						relaxer.prerelax();
						relaxer.relax();
					}
				}
			});

			final JButton save = new JButton(ObjectPool.getResourceBundle().getString("jung2DViewer_button_save"));
			save.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					// applies the KeggLayout2 to the graph
					Object[] constructorArgs = { g };

					// Uses the same reflective construction as LayoutChooser, with the class fixed
					// to KeggLayout2. The layout combo box selection is left unchanged.
					Class<? extends Layout<Integer, Number>> layoutC = (Class) KeggLayout2.class;
					try 
					{
						Constructor<? extends Layout<Integer, Number>> constructor = layoutC.getConstructor(new Class[] { Graph.class });
						Object o = constructor.newInstance(constructorArgs);
						Layout<Integer, Number> l = (Layout<Integer, Number>) o;
						l.setInitializer(vv.getGraphLayout());
						l.setSize(vv.getSize());

						LayoutTransition<Integer, Number> lt = new LayoutTransition<Integer, Number>(vv, vv.getGraphLayout(), l);
						Animator animator = new Animator(lt);
						animator.start();
						vv.getRenderContext().getMultiLayerTransformer().setToIdentity();
						vv.repaint();
					} catch (Exception e1) 
					{
						e1.printStackTrace();
					}
				}
			});

			// A new VertexFactory reads the controller's highest node ID now, so its IDs continue
			// from the current node list.
			Factory<Number> vertexFactory = new VertexFactory();
			Factory<Number> edgeFactory = new EdgeFactory();
			gm = new CM4ModalGraphMouse(vv.getRenderContext(),vertexFactory,edgeFactory);
			vv.setGraphMouse(gm);
			// Adds the right-click popup plugin to the graph mouse.
			gm.add(new PopupGraphMousePlugin());

			JPanel modeBox = gm.getModePanel();

			jp = new JPanel();
			jp.setLayout(new BorderLayout());

			final JComboBox cbPathway = new JComboBox();
			final HashSet<Integer> pathwayHash = new HashSet<Integer>();
			for(int i = 0; i<ObjectPool.getNodeController().getPathways().size(); i++)
			{
				// The combo box lists 1-based pathway IDs, each only once.
				int pathwayID = ObjectPool.getNodeController().getPathways().get(i).getPathwayID()+1;
				System.out.println("pathway "+i+" "+pathwayID);
				if(!pathwayHash.contains(pathwayID))
				{
					cbPathway.addItem(pathwayID);
					pathwayHash.add(pathwayID);
				}
			}

			// The item index is treated as the pathway ID both here and in the listener. The index
			// is set before the listener is added, so this selection does not trigger a reload.
			cbPathway.setSelectedIndex(actualChosenPathwayID);
			cbPathway.addActionListener(new ActionListener() 
			{
				@Override
				public void actionPerformed(ActionEvent e) 
				{
					ObjectPool.getJung2DViewer().updateWindow(((JComboBox)e.getSource()).getSelectedIndex());
				}
			});

			Class[] combos = getCombos(); 
			cbLayout = new JComboBox(combos);
			cbLayout.setMaximumRowCount(9);
			cbLayout.setRenderer(new DefaultListCellRenderer() {

				private static final long serialVersionUID = 1L;

				@Override
				public Component getListCellRendererComponent(JList list,
						Object value, int index, boolean isSelected,
						boolean cellHasFocus) {

					// Shows only the simple class name. For example, "class org.x.FRLayout2D"
					// becomes "FRLayout2D".
					String valueString = value.toString();
					valueString = valueString.substring(valueString
							.lastIndexOf('.') + 1);

					return super.getListCellRendererComponent(list, valueString,
							index, isSelected, cellHasFocus);
				}
			});
			// The layout listener gets this viewer, and its constructor also records it as
			// globalVV.
			cbLayout.addActionListener(new LayoutChooser(cbLayout, vv));
			cbLayout.setSelectedItem(StandardLayout.class);

			Dimension d = new Dimension(20, 20);
			plus.setMaximumSize(d);
			minus.setMaximumSize(d);
			plus.setPreferredSize(d);
			minus.setPreferredSize(d);
			Dimension d2 = new Dimension(50, 20);
			Dimension d3 = new Dimension(60, 20);
			reset.setMaximumSize(d2);
			save.setMaximumSize(d3);
			reset.setPreferredSize(d2);
			save.setPreferredSize(d3);
			JPanel controlPanel = new JPanel();
			controlPanel.add(new HelpBtn("Jung2DViewer"));

			controlPanel.add(cbPathway);
			controlPanel.add(cbLayout);
			controlPanel.add(plus);
			controlPanel.add(minus);
			controlPanel.add(reset);
			controlPanel.add(save);
			controlPanel.add(modeBox);

			jp.setLayout(new BoxLayout(jp, BoxLayout.Y_AXIS));
			Container upPane = new Container();
			Container downPane = new Container();
			upPane.setLayout(new BoxLayout(upPane, BoxLayout.X_AXIS));
			upPane.add(controlPanel);

			downPane.add(vv);
			downPane.setLayout(new BoxLayout(downPane, BoxLayout.Y_AXIS));
			JSplitPane upAndDownSplitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, upPane, downPane);
			upAndDownSplitPane.setOneTouchExpandable(true);
			// A divider at 30 pixels leaves room for one row of controls above the graph.
			upAndDownSplitPane.setDividerLocation(30);
			// The screen size pushes the later dividers to the far end, which hides the detail row
			// and the tour list until splitPaneRepaint opens them.
			int screenHeight = (int)(Toolkit.getDefaultToolkit().getScreenSize().getHeight()); 
			int screenWidth = (int)(Toolkit.getDefaultToolkit().getScreenSize().getWidth()); 

			tourDetailPane = new Container();
			tourDetailPane.setLayout(new BoxLayout(tourDetailPane, BoxLayout.X_AXIS));
			JLabel tourDetailLabel = new JLabel(ObjectPool.getResourceBundle().getString("jung2DViewer_selected_nodes"));
			tourDetailPane.add(tourDetailLabel);

			JLabel delayLabel = new JLabel(ObjectPool.getResourceBundle().getString("jung2DViewer_delay"));

			tourDetailPane.add(delayLabel);

			ChangeListener listener = new ChangeListener() 
			{	
				@Override
				public void stateChanged(ChangeEvent e) 
				{	
					// Writes the new delay into each selected object that is a tour point, looked
					// up first as a CM4Node point and then as a CellComponent point with the same
					// ID.
					int newDelay = (Integer)tourDetailDelay.getValue();
					Object[] os = PickingTranslatingGraphMousePlugin.getselectedObjects();
					HashSet<Integer> actualChosenIDs = new HashSet<Integer>();
					int actualNodeID;	

					for (Object o:os)
					{
						System.out.println("object 1 "+o.toString());
						actualNodeID = Integer.parseInt(o.toString());
						TourRoute tour = routeMaster.getSelectedTour();		
						if(tour.getTourPoint(actualNodeID,"CM4Node")!=null)
						{
							tour.getTourPoint(actualNodeID,"CM4Node").setDelay(newDelay);
						}
						else if(tour.getTourPoint(actualNodeID,"CellComponent")!=null)
						{
							tour.getTourPoint(actualNodeID,"CellComponent").setDelay(newDelay);
						}
						actualChosenIDs.add(actualNodeID);
					}
				}
			};
			ChangeListener listenerDistance = new ChangeListener() 
			{	
				@Override
				public void stateChanged(ChangeEvent e) 
				{	
					Object newDistance = tourDetailDistance.getValue();
					// The distance value is stored as each selected tour point's scale, with the
					// same two-step lookup as the delay.
					double newScale = (Double)newDistance;

					Object[] os = PickingTranslatingGraphMousePlugin.getselectedObjects();

					HashSet<Integer> actualChosenIDs = new HashSet<Integer>();
					for (Object o:os)
					{
						System.out.println("object 2 "+o.toString());

						int actualNodeID = Integer.parseInt(o.toString());
						actualChosenIDs.add(actualNodeID);

						TourRoute tour = routeMaster.getSelectedTour();		
						if(tour.getTourPoint(actualNodeID,"CM4Node")!=null)
						{
							tour.getTourPoint(actualNodeID,"CM4Node").setScale(newScale);
						}
						else if(tour.getTourPoint(actualNodeID,"CellComponent")!=null)
						{
							tour.getTourPoint(actualNodeID,"CellComponent").setScale(newScale);
						}
					}
				}
			};

			tourDetailDelay.addChangeListener(listener);
			tourDetailDistance.addChangeListener(listenerDistance);

			tourDetailPane.add(tourDetailDelay);
			// Both spinners stay disabled until detailSplitPaneSpinnerActivator finds a selection.
			tourDetailDelay.setEnabled(false);

			JButton startTour = new JButton(ObjectPool.getResourceBundle().getString("contextpopup_action_startour"));		
			startTour.addActionListener(new AbstractAction()
			{
				private static final long serialVersionUID = 5376741480729278985L;

				@Override
				public void actionPerformed(ActionEvent e) {
					ObjectPool.getNavigationControl().getRouteMaster().startTour(1);
				}
			});
			JLabel distanceLabel = new JLabel(ObjectPool.getResourceBundle().getString("jung2DViewer_distance"));
			tourDetailPane.add(distanceLabel);
			tourDetailPane.add(tourDetailDistance);
			tourDetailDistance.setEnabled(false);

			tourDetailPane.add(startTour);

			tourDetailSplitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, upAndDownSplitPane, tourDetailPane);
			tourDetailSplitPane.setOneTouchExpandable(false);
			tourDetailSplitPane.setEnabled(false);
			tourDetailSplitPane.setFocusable(false);
			tourDetailSplitPane.setDividerLocation(screenHeight);
			Jung2DViewer.jp.add(tourDetailSplitPane);

			tourListPane.setLayout(new BoxLayout(tourListPane, BoxLayout.Y_AXIS));
			// Putting tourDetailSplitPane into this split pane moves it out of jp, so jp ends up
			// holding only tourlistSplitPane.
			tourlistSplitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, tourDetailSplitPane, tourListPane);
			tourlistSplitPane.setOneTouchExpandable(false);
			tourlistSplitPane.setEnabled(false);
			tourlistSplitPane.setFocusable(false);
			tourlistSplitPane.setDividerLocation(screenWidth);
			Jung2DViewer.jp.add(tourlistSplitPane);

			return Jung2DViewer.jp;
		}
		else
		{
			// This local panel hides the static jp, which keeps its previous value.
			JPanel jp = new JPanel();
			return jp;
		}
	}

	/**
	 * Builds the JUNG graph of the actual pathway from the adjacency map,
	 * the edges of the selected tour and the unconnected nodes of the pathway.
	 *   
	 * @return Jung graph of the actual pathway
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static Graph<Integer, Number> buildGraph() 
	{
		Graph<Integer, Number> graph = null;

		DirectedSparseMultigraph multigraph = new DirectedSparseMultigraph();
		HashSet<Integer> nodesInReaction= new HashSet<Integer>();
		if(actualAdjMap!=null)
		{
			// Every ordered pair of shown node IDs, self pairs included, is tested, so the work
			// grows with the square of the node count. Each reaction adds one directed edge with a
			// fresh ID.
			for ( int actualNodeID: id2Name.keySet())
			{
				for ( int comparedNodeID: id2Name.keySet())
				{
					if(actualAdjMap.get(actualNodeID, comparedNodeID)) //there is a reaction
					{
						((Graph)multigraph).addEdge(jungEdgeID++,actualNodeID, comparedNodeID);
						// The reaction string is parsed as the edge's value. Unparsable text keeps
						// 1, and NaN is stored as 1. For example, "2.5" later gives a stroke 2.5
						// times the configured diameter.
						float reactionValue = 1f;
						try 
						{
							reactionValue = Float.parseFloat(actualAdjMap.getReaction(actualNodeID, comparedNodeID));
						} catch (Exception e) {	}
						if(!Float.isNaN(reactionValue))
						{
							reactionEdgesIDs.put(jungEdgeID-1, reactionValue);
						} 
						else 
						{
							reactionEdgesIDs.put(jungEdgeID-1, 1f);
						}
						// These nodes need no separate addVertex, because addEdge adds missing
						// endpoints to the graph.
						nodesInReaction.add(actualNodeID);
						nodesInReaction.add(comparedNodeID);
					}
				}
			}

			// Tour edges link consecutive points of the selected tour and are left out of
			// reactionEdgesIDs, so they can be replaced later.
			if(ConfigParser.getFirstBoolean("cm4Vis_Jung2DEdgeShowTour"))
			{
				if(ObjectPool.getNavigationControl().getRouteMaster().getSelectedTour().size()>1)
				{
					for(int i=0;i<ObjectPool.getNavigationControl().getRouteMaster().getSelectedTour().size()-1;i++)
					{
						((Graph)multigraph).addEdge(jungEdgeID++,ObjectPool.getNavigationControl().getRouteMaster().getSelectedTour().get(i).getID(), ObjectPool.getNavigationControl().getRouteMaster().getSelectedTour().get(i+1).getID());
					}
				}
			}

			// Pathway nodes without any reaction are added as isolated vertices, and "_loc" names
			// are skipped as in the maps.
			CM4Pathway pathway = ObjectPool.getNodeController().getPathwayByID(actualChosenPathwayID);
			if(pathway!=null)
			{
				Enumeration<CM4Node> nodeEnumeration = pathway.getNodes();
				while(nodeEnumeration.hasMoreElements())
				{
					CM4Node nodeOfPathway = nodeEnumeration.nextElement();
					if(!nodesInReaction.contains(nodeOfPathway.getID()))
					{
						if(!nodeOfPathway.getName().contains("_loc"))
							((Graph)multigraph).addVertex(nodeOfPathway.getID());
					}
				}
				return (Graph)multigraph;
			} 
			else
			{
				return (Graph)multigraph;
			}
		}
		return (Graph)multigraph;
	}

	/**
	 * adds the graph panel to the panel of this viewer
	 */
	public void start()
	{
		// Appends a freshly built graph panel. The updateWindow variants clear the panel before
		// calling this.
		addComponentsToPane(panel);
	}

	/**
	 * Returns the layout classes offered in the layout combo box.
	 * 
	 * @return the layout classes
	 */
	@SuppressWarnings("unchecked")
	private static Class<? extends Layout>[] getCombos()
	{
		List<Class<? extends Layout>> layouts = new ArrayList<Class<? extends Layout>>();
		// StandardLayout comes first and is also the layout getGraphPanel selects initially.
		layouts.add(StandardLayout.class);
		layouts.add(CircleLayout2D.class);
		layouts.add(FRLayout2D.class);
		layouts.add(FR2Layout2D.class);
		layouts.add(ISOMLayout2D.class);
		layouts.add(KKLayout2D.class);
		layouts.add(SpringLayout2D.class);
		layouts.add(Spring2Layout2D.class);
		layouts.add(GEMLayout.class);
		layouts.add(GEMLayout2.class);
		layouts.add(GEMLayout3.class);

		return (Class<? extends Layout>[]) layouts.toArray(new Class[0]);
	}

	protected static class PopupGraphMousePlugin extends AbstractPopupGraphMousePlugin implements MouseListener
	{
		public PopupGraphMousePlugin() 
		{
			// By default the popup opens on the right mouse button.
			this(MouseEvent.BUTTON3_MASK);
		}

		public PopupGraphMousePlugin(int modifiers) 
		{
			super(modifiers);
		}

		@Override
		@SuppressWarnings("unchecked")
		protected void handlePopup(MouseEvent e) 
		{
			final VisualizationViewer<Integer,Number> vv = (VisualizationViewer<Integer,Number>)e.getSource();
			Point2D p = e.getPoint();

			GraphElementAccessor<Integer,Number> pickSupport = vv.getPickSupport();
			if(pickSupport != null)
			{
				// The vertex under the pointer is checked first. Only when there is none is the
				// edge under the pointer used.
				Integer v = pickSupport.getVertex(vv.getGraphLayout(), p.getX(), p.getY());
				if (v != null) 
				{
					try
					{
						/* 
						 * There are two types of popUps possible:
						 * Type 1: this element is a graphic node
						 * Type 2: this element is a cell component
						 */
						actualChosenID = Integer.parseInt(v.toString());
						// Type 5 marks a cell component. A vertex missing from id2Type makes this
						// comparison throw, and the catch below turns that into a console message
						// with no popup.
						boolean ccFocused = id2Type.get(v)==5; 
						// The mapped component ID is used as an index into the visualization
						// controller's component list.
						CellComponent ccToFocus = ccFocused?ObjectPool.getVisualizationController().getCellComponents().get(id2CCid.get(v).intValue()):null;
						CM4Node nodeToFocus = ccFocused?null:ObjectPool.getNodeController().getNodes().get(v.intValue());
						Vector3f coordinates = ccFocused?ccToFocus.getPos3DVW():nodeToFocus.getPos3DVW();
						int id = ccFocused?ccToFocus.getID():nodeToFocus.getID();
						String name = ccFocused?(ccToFocus.hasSynonym()?ccToFocus.getSynonym():(ccToFocus.getType()+" "+ccToFocus.getCopyNumber())):nodeToFocus.getName(); 
						System.out.println("handle nodename "+name);	
						NavigationControl nc = ObjectPool.getNavigationControl();
						if(ccFocused)
							nc.setPickedComp(ccToFocus);
						else
							nc.setPickedNode(nodeToFocus);

						// Ctrl adds the vertex to the selection, and without Ctrl it replaces the
						// selection.
						if(!(e.isControlDown()))
							lastChosenIDs.clear();		            	
						lastChosenIDs.add(actualChosenID); 
						ObjectPool.getMainWindowObject().appendToConsolePanel("\n"+name+" @ "+coordinates.toString()+ " (NID# "+id+")"+"\n");
						if(!ccFocused)
						{
							// The pathway table selection is exclusive unless Ctrl is held and
							// cleared unless Alt is held. Cell components have no row there.
							ObjectPool.getPathwayCreation().setSelectedRow(id, !(e.isControlDown()), !(e.isAltDown())); 
							ObjectPool.getNodeDetails().updateWindow(id);
						}
						JPopupMenu popup = new JPopupMenu();
						popup.add(new AbstractAction(ObjectPool.getResourceBundle().getString("jung2DViewer_popUp_jump_to")+" "+name)
						{
							@Override
							public void actionPerformed(ActionEvent e) 
							{
								if(ccFocused)
									ObjectPool.getNavigationControl().setPickedComp(ccToFocus);
								else
									ObjectPool.getNavigationControl().setPickedNode(nodeToFocus);
								ObjectPool.getNavigationControl().centerNode(0.1);
								vv.repaint();
							}
						});
						if(selectedMode.equals("ANNOTATING"))
						{
							popup.addSeparator();
							popup.add(new JLabel("<html><b>Tour</b></html>"));
							popup.add(new AbstractAction(ObjectPool.getResourceBundle().getString("jung2DViewer_popUp_add_selected")) 
							{
								@Override
								public void actionPerformed(ActionEvent e) 
								{
									addNodesToTour(PickingTranslatingGraphMousePlugin.getselectedObjects());
									actualChosenID = -1; 
									lastChosenIDs.clear();
									ObjectPool.getJung2DViewer().repaint();
								}
							});
							popup.add(new StartTourAction(this, ObjectPool.getResourceBundle().getString("contextpopup_action_startour"), nc));
							// getComponentCount() - 1 is the start-tour entry only because it was
							// added last. It is disabled when the focused item is not in the
							// selected tour. The tour holds TourPoints, which are found by the ID and
							// type of the object they stand for.
							if(ccToFocus==null)
							{
								if(nc.getRouteMaster().getSelectedTour().getTourPoint(nodeToFocus.getID(), "CM4Node")==null)
									popup.getComponent(popup.getComponentCount()-1).setEnabled(false);
							}
							else if(nc.getRouteMaster().getSelectedTour().getTourPoint(ccToFocus.getTourPointID(), "CellComponent")==null)
								popup.getComponent(popup.getComponentCount()-1).setEnabled(false);
						}
						popup.addSeparator();
						popup.add(new JLabel("<html><b>"+name+"</b></html>"));
						// Each entry passes its number as the distance to centerNode.
						JMenu jumpMenu = new JMenu(ObjectPool.getResourceBundle().getString("jung2DViewer_popUp_jump_distance"));
						jumpMenu.add(new AbstractAction(" 0.01"){
							@Override
							public void actionPerformed(ActionEvent e) 
							{
								nc.centerNode(0.01);
							}
						});			        		
						jumpMenu.add(new AbstractAction(" 0.05"){
							@Override
							public void actionPerformed(ActionEvent e) 
							{
								nc.centerNode(0.05);
							}
						});			        		
						jumpMenu.add(new AbstractAction(" 0.1"){
							@Override
							public void actionPerformed(ActionEvent e) 
							{
								nc.centerNode(0.1);
							}
						});			        		
						jumpMenu.add(new AbstractAction(" 0.3"){
							@Override
							public void actionPerformed(ActionEvent e) 
							{
								nc.centerNode(0.3);
							}
						});			        		
						jumpMenu.add(new AbstractAction(" 0.8"){
							@Override
							public void actionPerformed(ActionEvent e) 
							{
								nc.centerNode(0.8);
							}
						});			        		
						jumpMenu.add(new AbstractAction(" 1.5"){
							@Override
							public void actionPerformed(ActionEvent e) 
							{
								nc.centerNode(1.5);
							}
						});	
						popup.add(jumpMenu);

						popup.add(new AbstractAction(ObjectPool.getResourceBundle().getString("jung2DViewer_popUp_Focus")){
							@Override
							public void actionPerformed(ActionEvent e) 
							{
								// Focus mode is switched on first if it is off, then the node is
								// centred and the roll history cleared.
								if(!nc.getCamera().isf()) nc.getCamera().invertFocusMode();
								nc.centerNode(0.1);
								nc.getCameraControl().getRollCameraHistory().clear();
							}
						});

						popup.add(new AbstractAction(ObjectPool.getResourceBundle().getString("jung2DViewer_popUp_orbit")){
							@Override
							public void actionPerformed(ActionEvent e) 
							{
								// Outside focus mode the orbit mode cycles through 0, 1 and 2. For
								// example, 2 becomes (2+1)%3 = 0.
								if(!nc.getCamera().isf()) nc.getCameraControl().setOrbitMode((nc.getCameraControl().getOrbitMode()+1)%3);
								nc.getCamera().getCoupling().setLockPress(false, null, false);
							}
						});
						// mode 2 is the floating mode
						if(nc.getMode()!=2)
							popup.add(new AbstractAction("Switch to Floating"){
								@Override
								public void actionPerformed(ActionEvent e) 
								{
									nc.setMode(NavigationControl.FLOATINGMODE);
									vv.repaint();
								}
							});						
						if(selectedMode.equals("ANNOTATING") || selectedMode.equals("EDITING"))
						{
							popup.addSeparator();
							popup.add(new JLabel("<html><b>EDITING</b></html>"));
							// Reposition is offered only for cell components and tour point nodes
							// (type 4).
							if(ccFocused||(nodeToFocus.getType()==4))
								popup.add(new ChangeEditPickedNodeModeAction(this, "Reposition"));
							popup.add(new RenameNodeAction(this, ObjectPool.getResourceBundle().getString("jung2DViewer_popUp_rename"), ccFocused, nodeToFocus, ccToFocus, vv));

							popup.add(new AbstractAction(ObjectPool.getResourceBundle().getString("jung2DViewer_popUp_delete")) 
							{
								@Override
								public void actionPerformed(ActionEvent e) 
								{
									int result = JOptionPane.showConfirmDialog(null, ObjectPool.getResourceBundle().getString("jung2DViewer_optionpanel_delete"), "", JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
									if(result == JOptionPane.OK_OPTION)
									{
										// Deletes the vertex whose ID is in actualChosenID when
										// the delete entry is clicked.
										ObjectPool.getJung2DViewer().removeNode(actualChosenID);
										vv.repaint();
									}
								}
							});
						}

						popup.show(vv, e.getX(), e.getY());
					}
					catch(Exception ex)
					{
						System.err.println("Jung2DViewer: no popup for node ID # "+v.toString());
					}
				}
				else 
				{
					Number edge = pickSupport.getEdge(vv.getGraphLayout(), p.getX(), p.getY());
					if(edge!=null) 
					{
						JPopupMenu popup = new JPopupMenu();
						// Tour edges have no entry in reactionEdgesIDs, so their value shows as
						// "null".
						popup.add(new PrintEdgeAction(this, "#"+edge.toString()+" value: "+reactionEdgesIDs.get(Integer.parseInt(edge.toString())), edge));
						popup.show(vv, e.getX(), e.getY());
					}
				}
			}
		}
	}

	protected static class CustomVertexLabelRenderer extends DefaultVertexLabelRenderer 
	{
		private static final long serialVersionUID = -3828070579292302931L;
		protected Color unpickedVertexLabelColor = Color.BLACK; 

		public CustomVertexLabelRenderer()
		{
			// The colour passed to super is the label colour for picked vertices.
			super(Color.WHITE);
		}

		public <V> Component getVertexLabelRendererComponent(JComponent vv, Object value,
				Font font, boolean isSelected, V vertex) 
		{
			if(isSelected) 
			{
				setFont(new Font("Arial Unicode MS", Font.BOLD | Font.ITALIC, 20));
				if(!ConfigParser.getFirstBoolean("cm4Vis_Jung2DNodeShapeCircle")) 
				{
					Color3f color3f =  ObjectPool.getNodeController().getNodes().get(new Integer(vertex.toString())).getColor();
					// In ellipse mode the label colour depends on the node colour's adjusted
					// average. For example, (0.6,0.6,0.6) gives (1.8-0.90000004)/3 ≈ 0.3 and a
					// white label, while (0.9,0.9,0.9) gives about 0.6 and a black one.
					if((color3f.x+color3f.y+color3f.z-0.90000004f)/3f<0.5)
						super.setForeground(Color.white);
					else super.setForeground(Color.black);
				}
				else super.setForeground(pickedVertexLabelColor);
			}
			else 
			{
				setFont(new Font("Arial Unicode MS", Font.PLAIN, 20));
				if(!ConfigParser.getFirstBoolean("cm4Vis_Jung2DNodeShapeCircle")) 
				{
					Color3f color3f =  ObjectPool.getNodeController().getNodes().get(new Integer(vertex.toString())).getColor();
					if((color3f.x+color3f.y+color3f.z-0.90000004f)/3f<0.5)
						super.setForeground(Color.white);
					else super.setForeground(Color.black);
				}
				else super.setForeground(unpickedVertexLabelColor);
			}

			// The label takes the viewer's background, shows no icon, and returns itself as the
			// component to paint.
			super.setBackground(vv.getBackground());
			setIcon(null);
			setValue(value);
			return this;
		}
	}

	/**
	 * Modes in use are "ANNOTATING", "EDITING" and the initial empty string.
	 */
	public static String getSelectedMode() {
		return selectedMode;
	}

	public static void setSelectedMode(String mode) {
		selectedMode = mode;
	}

	/**
	 * Table model of the tour list, with one column showing the tour points
	 * of the selected tour.
	 */
	public class TourPointListTableModel extends AbstractTableModel implements ActionListener
	{
		private static final long serialVersionUID = 3133627577639158065L;

		/** number of table columns **/
		private static final int columnCount = 1;

		/**
		 * Method to manage which TableCell can be edited and which not 
		 * @param row Table's row 
		 * @param col Table's column
		 */
		@Override
		public boolean isCellEditable(int row, int col)
		{
			if (col == delayColumn)
			{ 
				return true; 
			}
			else
			{ 
				return false; 
			}
		}

		/** Returns the number of columns 
			@return columnCount   
		 */
		@Override
		public int getColumnCount() 
		{
			return columnCount;       
		}

		/** Returns the number of rows in the table  
		    @return number of rows in table
		 */
		@Override
		public int getRowCount() 
		{
			// The row count is read live from the selected tour, so the table follows tour changes
			// after a data-changed event.
			return routeMaster.getSelectedTour().size(); 
		}

		/** Returns the cell value at row/column
		    @param rowIndex
		    @param columnIndex
		    @return cell value at rowIndex/columnIndex
		 */
		@Override
		public Object getValueAt(int rowIndex, int columnIndex) 
		{
			switch(columnIndex)
			{
				// The only column returns the TourPoint itself, and the table shows its string
				// form.
				case 0: return (routeMaster.getSelectedTour().get(rowIndex));
			}
			return null;
		}

		/**
		 * notifies the table about changed data
		 * @param e is an {@link ActionEvent} object
		 */
		@Override
		public void actionPerformed(ActionEvent e)
		{ 
			// Any action event makes the table reload all rows from the tour.
			fireTableDataChanged(); 
		}

		/**
		 * @return the selected tour
		 */
		public TourRoute getDataVector()
		{ 
			return routeMaster.getSelectedTour();
		}

		/**
		 * removes the tour point at the given row
		 * @param row
		 */
		public void removeRow(int row) 
		{
			// The tour is changed first, and then the table is told that the row is gone.
			routeMaster.getSelectedTour().removeElementAt(row);
			fireTableRowsDeleted(row, row);
		}

		/**
		 * inserts the tour point at the given row
		 * @param row index of the row in the table
		 * @param rowData the tour point to insert
		 */
		public void insertRow(int row, TourPoint rowData) 
		{
			routeMaster.getSelectedTour().insertElementAt(rowData, row);
			fireTableRowsInserted(row, row);
		}
	}

	/**
	 * MouseListener of the tour list table: shows the popup menu on right clicks
	 * and selects the clicked tour points on left clicks.
	 */
	MouseListener mouseListener = new MouseAdapter() 
	{
		@Override
		public void mouseClicked(MouseEvent mouseEvent)
		{
			if(mouseEvent.getButton() == MouseEvent.BUTTON3 || mouseEvent.isPopupTrigger()) 
			{           		
				//Select the row of the item that you want the popup to refer to. and show it
				Point p = mouseEvent.getPoint();
				// A right click first selects the row under the pointer, so the popup actions
				// refer to that row.
				int rowNumber = tourTable.rowAtPoint( p );
				ListSelectionModel model = tourTable.getSelectionModel();
				model.setSelectionInterval( rowNumber, rowNumber);
				itemSelected = true;
				tourListPane.repaint();
				popUpMenu.show(tourTable.getComponentAt(mouseEvent.getX(), mouseEvent.getY()), mouseEvent.getX(), mouseEvent.getY());
				TourEditor.tourEditorTableRepaint();

			} 
			else 
			{
				TourEditor.tourEditorTableRepaint();

				itemSelected = false;
			}

			if(mouseEvent.getButton() == MouseEvent.BUTTON1)
			{
				// A left click turns the selected rows into node IDs by matching each tour point's
				// text against every node name. Equal names in different pathways all match.
				int [] tourPointsID = tourTable.getSelectedRows();
				Vector<Object> actualChosenObjects = new Vector<Object>();
				for(int j=0;j<tourPointsID.length;j++)
				{
					Object tourPointToHighlight = tourTable.getValueAt(tourPointsID[j],0);
					for(int i =0; i<ObjectPool.getNodeController().getNodes().size();i++){
						if (ObjectPool.getNodeController().getNodes().get(i).getName().equals(tourPointToHighlight.toString())) 
						{
							actualChosenObjects.add(ObjectPool.getNodeController().getNodes().get(i).getID());
						}
					}
				}
				// The selection is exclusive unless Ctrl is held and the pathway table is cleared
				// unless Alt is held.
				updateSelection(actualChosenObjects.toArray(), (mouseEvent.getModifiers() & ActionEvent.CTRL_MASK)==0, (mouseEvent.getModifiers() & ActionEvent.ALT_MASK)==0);
				tourDetailDelay.revalidate();
				tourDetailDistance.revalidate();
				repaint();
			}
		}

	};

	public static void jung2DTableRepaint()
	{
		tableScrollPane.repaint();
	}
	/**
	 * These hold the last values shown by the spinners and are kept between calls.
	 */
	static Object distanceObject = 0.0;
	static Object delayObject = 0;

	/**
	 * enables the delay and distance spinners if tour points are selected and shows their values
	 */
	public static void detailSplitPaneSpinnerActivator()
	{
		// With one selected object, the spinners take the delay and scale of the tour point whose
		// ID equals it. With several, each tour point's values are compared with the spinners',
		// and the last point that enters a branch decides what is shown.
		Object[] selectedObjects = PickingTranslatingGraphMousePlugin.getselectedObjects();

		if (selectedObjects != null && selectedObjects.length>0)
		{	
			Object[] selected = PickingTranslatingGraphMousePlugin.getselectedObjects();
			// The first selected object must be an Integer ID for this cast.
			int index = (Integer) selected[0];
			for(int i =0; i<ObjectPool.getRouteMaster().getSelectedTour().size(); i++)
			{
				Object pointDistance = ObjectPool.getRouteMaster().getSelectedTour().get(i).getScale();
				Object pointDelay = ObjectPool.getRouteMaster().getSelectedTour().get(i).getDelay();
				if(ObjectPool.getRouteMaster().getSelectedTour().get(i).getID()==index && selected.length==1)
				{
					delayObject = ObjectPool.getRouteMaster().getSelectedTour().get(i).getDelay();
					distanceObject = ObjectPool.getRouteMaster().getSelectedTour().get(i).getScale();
				}
				else if (selected.length>1 && pointDelay != tourDetailDelay.getValue() && pointDistance != tourDetailDistance.getValue())
				{
					distanceObject = tourDetailDistance.getValue();
					delayObject = tourDetailDelay.getValue();
				}
				else if (selected.length>1 && pointDelay == tourDetailDelay.getValue() && pointDistance == tourDetailDistance.getValue())
				{
					delayObject = pointDelay;
					distanceObject = pointDistance;
				}
			}

			// A changed value here fires the spinners' change listeners, which write it into the
			// selected tour points.
			tourDetailDelay.setValue(delayObject);
			tourDetailDistance.setValue(distanceObject);

			tourDetailDelay.setEnabled(true);
			tourDetailDistance.setEnabled(true);
			tourDetailPane.repaint();
			selectedObjects = null;
		}
		else 
		{
			tourDetailDelay.setEnabled(false);
			tourDetailDistance.setEnabled(false);
			tourDetailPane.repaint();
			selectedObjects = null;
		}
	}

	/**
	 * Does nothing until getGraphPanel has built the split panes.
	 */
	public static void splitPaneRepaint() 
	{
		if(tourDetailSplitPane!=null) {
			// Annotating mode opens a 30-pixel detail row and a 100-pixel tour list. Other modes
			// move both dividers to the far edges, hiding these parts.
			if (selectedMode == "ANNOTATING") 
			{
				tourDetailSplitPane.setOneTouchExpandable(true);
				tourDetailSplitPane.setEnabled(true);
				tourDetailSplitPane.setFocusable(true);
				tourDetailSplitPane.setDividerLocation(jp.getHeight()-30);

				tourlistSplitPane.setOneTouchExpandable(true);
				tourlistSplitPane.setEnabled(true);
				tourlistSplitPane.setFocusable(true);
				tourlistSplitPane.setDividerLocation(jp.getWidth()-100);
			} 
			else 
			{
				tourDetailSplitPane.setOneTouchExpandable(false);
				tourDetailSplitPane.setEnabled(false);
				tourDetailSplitPane.setFocusable(false);
				tourDetailSplitPane.setDividerLocation(jp.getHeight());

				tourlistSplitPane.setOneTouchExpandable(false);
				tourlistSplitPane.setEnabled(false);
				tourlistSplitPane.setFocusable(false);
				tourlistSplitPane.setDividerLocation(jp.getWidth());
			}
			jp.repaint();
			jp.revalidate();
		}
	}

	/**
	 * jp must already be built by getGraphPanel, since it is null before that.
	 */
	public static void refresh() 
	{
		jp.repaint();
		jp.revalidate();
	}

	@SuppressWarnings("unchecked")
	public static void addNodesToTour(Object[] actualChosenObjects) 
	{
		// If the graph mouse, the pathway creation window, a pathway or any nodes are missing, the
		// whole setup happens first. Pathway creation is opened if needed, a pathway named "Tour"
		// is created when none exists, and it is marked as visualized. Then the GUI is built and
		// pathway 0 is shown with SpringLayout2D.
		if(gm== null || !ObjectPool.getPathwayCreation().isActive() || ObjectPool.getNodeController().getPathways().size()==0 || ObjectPool.getNodeController().getNodes().size()==0)
		{
			boolean pathwayCreationOpened = ObjectPool.getPathwayCreation().isActive();
			if(!pathwayCreationOpened)
				pathwayCreationOpened = ObjectPool.getPathwayCreation().execute(false);
			if(pathwayCreationOpened && ObjectPool.getNodeController().getPathways().size()==0)
			{
				ObjectPool.getPathwayCreation().newPathway("all","Tour");
			}
			// set preview update to true
			ObjectPool.getPathwayCreation().setPathwayVisualized();

			ObjectPool.getJung2DViewer().showJung2DViewerGUI();

			// update Jung2DViewer
			ObjectPool.getJung2DViewer().updateWindow(0);

			cbLayout.setSelectedItem(SpringLayout2D.class);
		}

		// gm must be set here, which happens when getGraphPanel builds a full panel.
		gm.setMode("TourEditing");

		if(actualChosenObjects!=null && actualChosenObjects.length!=0)
		{
			for (Object o:actualChosenObjects)
			{
				if(o.getClass().getSimpleName().equals("Integer"))
				{
					// tour point, cell component, compound or enzyme
					if(id2Type!=null && (id2Type.get(o)==4||id2Type.get(o)==5||id2Type.get(o)==2||id2Type.get(o)==0))
					{	
						int actualNodeID = Integer.parseInt(o.toString());
						if((actualNodeID<ObjectPool.getNodeController().getNodes().size()))
						{
							ObjectPool.getNavigationControl().getRouteMaster().addNodeToTour(ObjectPool.getNodeController().getNodes().get(actualNodeID));
							// Each point added after the first is linked from the previous last
							// point. For example, adding 9 to tour [4,7] adds edge 7→9.
							if(ObjectPool.getNavigationControl().getRouteMaster().getSelectedTour().size()>1 && ConfigParser.getFirstBoolean("cm4Vis_Jung2DEdgeShowTour")) 
							{
								g.addEdge(jungEdgeID++,ObjectPool.getNavigationControl().getRouteMaster().getSelectedTour().get(ObjectPool.getNavigationControl().getRouteMaster().getSelectedTour().size()-2).getID(),ObjectPool.getNavigationControl().getRouteMaster().getSelectedTour().get(ObjectPool.getNavigationControl().getRouteMaster().getSelectedTour().size()-1).getID());
							}
						}
					}
				}
				else if(!o.getClass().getSimpleName().equals("CM4Node"))
				{
					// Objects that are neither Integer nor CM4Node are handled through the
					// currently picked cell component, not through the object itself.
					int idOfPickedCellComponent = ObjectPool.getNavigationControl().getPickedComp().getID();
					boolean isAlreadyIncluded = false;
					// Checks by component ID whether the picked component is already a
					// CellComponent point of the selected tour.
					for(int c1=0;c1<ObjectPool.getRouteMaster().getSelectedTour().size();c1++) 
					{
						if(ObjectPool.getRouteMaster().getSelectedTour().get(c1).getType().equals("CellComponent"))
						{
							CellComponent cc = (CellComponent)ObjectPool.getRouteMaster().getSelectedTour().get(c1).getTourObject();
							if(cc.getID()==idOfPickedCellComponent)
							{
								isAlreadyIncluded = true;
								break;
							}
						}
					}
					// A new vertex is created when the component is not in the tour and either its
					// "type copyNumber" name is not shown or it has a synonym that is not shown.
					// Otherwise only an edge is created.
					if(!isAlreadyIncluded && (!id2Name.containsValue(ObjectPool.getNavigationControl().getPickedComp().getType()+" "+ObjectPool.getNavigationControl().getPickedComp().getCopyNumber())||ObjectPool.getNavigationControl().getPickedComp().hasSynonym()&&!id2Name.containsValue(ObjectPool.getNavigationControl().getPickedComp().getSynonym())))
					{
						gm.createNewVertex(g);
					}
					else gm.createNewEdge(g);
				}
				else
				{
					// For a CM4Node object, the currently picked node is used, not the object
					// itself.
					int actualNodeID = ObjectPool.getNavigationControl().getPickedNode().getID();
					try
					{
						if(id2Type!=null && (id2Type.get(actualNodeID)==4||id2Type.get(actualNodeID)==5||id2Type.get(actualNodeID)==2||id2Type.get(actualNodeID)==0))
						{	
							if((actualNodeID<ObjectPool.getNodeController().getNodes().size()))
							{
								ObjectPool.getNavigationControl().getRouteMaster().addNodeToTour(ObjectPool.getNodeController().getNodes().get(actualNodeID));
								if(ObjectPool.getNavigationControl().getRouteMaster().getSelectedTour().size()>1 && ConfigParser.getFirstBoolean("cm4Vis_Jung2DEdgeShowTour")) 
								{
									g.addEdge(jungEdgeID++,ObjectPool.getNavigationControl().getRouteMaster().getSelectedTour().get(ObjectPool.getNavigationControl().getRouteMaster().getSelectedTour().size()-2).getID(),ObjectPool.getNavigationControl().getRouteMaster().getSelectedTour().get(ObjectPool.getNavigationControl().getRouteMaster().getSelectedTour().size()-1).getID());
								}
							}
						}
						else
						{
							ObjectPool.getNavigationControl().getRouteMaster().addNodeToTour(ObjectPool.getNavigationControl().getPickedNode());
						}
					}
					catch(Exception e)
					{
						// Any failure falls back to adding the picked node through ObjectPool's
						// RouteMaster and refreshing the tour editor.
						ObjectPool.getRouteMaster().addNodeToTour(ObjectPool.getNavigationControl().getPickedNode());
						ObjectPool.getTourEditor().updateWindow();
					}
				}
			}
		} 
		else 
		{

			// Without objects, the picked node is added if there is one, and otherwise the picked
			// cell component.
			if (ObjectPool.getNavigationControl().getPickedNode() != null) 
			{ 
				ObjectPool.getNavigationControl().getRouteMaster().addNodeToTour(ObjectPool.getNavigationControl().getPickedNode());

				if(ObjectPool.getNavigationControl().getRouteMaster().getSelectedTour().size()>1 && ConfigParser.getFirstBoolean("cm4Vis_Jung2DEdgeShowTour")) 
				{
					g.addEdge(jungEdgeID++,ObjectPool.getNavigationControl().getRouteMaster().getSelectedTour().get(ObjectPool.getNavigationControl().getRouteMaster().getSelectedTour().size()-2).getID(),ObjectPool.getNavigationControl().getRouteMaster().getSelectedTour().get(ObjectPool.getNavigationControl().getRouteMaster().getSelectedTour().size()-1).getID());
				}
			} 
			else if (ObjectPool.getNavigationControl().getPickedComp() != null)
			{
				ObjectPool.getNavigationControl().getRouteMaster().addNodeToTour(ObjectPool.getNavigationControl().getPickedComp());
				if(ObjectPool.getNavigationControl().getRouteMaster().getSelectedTour().size()>1 && ConfigParser.getFirstBoolean("cm4Vis_Jung2DEdgeShowTour"))
				{
					g.addEdge(jungEdgeID++,ObjectPool.getNavigationControl().getRouteMaster().getSelectedTour().get(ObjectPool.getNavigationControl().getRouteMaster().getSelectedTour().size()-2).getID(),ObjectPool.getNavigationControl().getRouteMaster().getSelectedTour().get(ObjectPool.getNavigationControl().getRouteMaster().getSelectedTour().size()-1).getID());
				}
			}
		}
		ObjectPool.getJung2DViewer().repaint();
	}

	public static void addNodeToTour(Object actualChosenObject)
	{
		// Wraps the single object in an array so it takes the same path as a multi-selection.
		addNodesToTour(new Object[] {actualChosenObject});
	}

	/**
	 * Updates the Jung2DViewer by rebuilding the view of the actual pathway.
	 */
	@Override
	public void update2DViewer()
	{	
		updateWindow();
	}

	/**
	 * Renames the node mapped to the cell component in id2Name. The key stays the JUNG node ID.
	 */
	public static void updateCellComponentID(int cellComponentID, String newName) 
	{
		id2Name.remove(ccid2id.get(cellComponentID));
		id2Name.put(ccid2id.get(cellComponentID),newName);
	}		


	public void showFirstPathway()
	{
		// Shows the pathway at index 0 in annotating mode.
		ObjectPool.getJung2DViewer().updateWindow(0);  
	}
	public static int getActualChosenPathwayID() {
		return actualChosenPathwayID;
	}

	/**
	 * The viewer of the graph panel or layout chooser built last, for the graph mouse.
	 */
	static VisualizationViewer<Integer, Number> getGlobalVV() {
		return globalVV;
	}

	/**
	 * moves the view so that the given vertex is in the center
	 */
	public void centerGivenNode(int vertex) 
	{
		// Translates the layout layer by the gap between the vertex's layout position and the view
		// centre mapped back into layout space. For example, a centre at (400,200) and a vertex at
		// (100,50) give a shift of (300,150).
		if(globalVV!=null)
		{
			System.out.println("try to center node "+vertex);
			Layout<Integer, Number> layout = globalVV.getGraphLayout();
			if (layout != null)
			{
				Point2D q = layout.transform(vertex);
				Point2D lvc = globalVV.getRenderContext().getMultiLayerTransformer().inverseTransform(globalVV.getCenter());
				double dx = lvc.getX() - q.getX();
				double dy = lvc.getY() - q.getY();
				globalVV.getRenderContext().getMultiLayerTransformer().getTransformer(Layer.LAYOUT).translate(dx, dy);
			}
		}
	}
}
