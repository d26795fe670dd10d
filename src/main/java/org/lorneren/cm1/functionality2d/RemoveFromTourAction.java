/*
 * Removes the chosen nodes from the selected tour and deletes every graph edge touching each
 * removed node. When a middle node is removed, a bridging edge can link its neighbours. In
 * annotating mode it works on the picked objects, or on actualChosenID if nothing is picked. In
 * any other mode it only removes actualChosenID from the pathway creation table.
 */
package org.lorneren.cm1.functionality2d;

import edu.uci.ics.jung.graph.util.Pair;
import edu.uci.ics.jung.visualization.VisualizationViewer;

import java.awt.event.ActionEvent;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.AbstractAction;

import org.lorneren.cm1.engine.ObjectPool;
import org.lorneren.cm1.io.ConfigParser;

class RemoveFromTourAction extends AbstractAction {
	final Jung2DViewer.PopupGraphMousePlugin plugin;
	private static final long serialVersionUID = -1071221309649933326L;
	private final VisualizationViewer vv;

	RemoveFromTourAction(
			Jung2DViewer.PopupGraphMousePlugin plugin,
			String name,
			VisualizationViewer vv) {
		super(name);
		this.plugin = plugin;
		this.vv = vv;
	}

	@Override
	@SuppressWarnings("synthetic-access")
	public void actionPerformed(final ActionEvent e) {
		// The branch depends on the viewer's static selectedMode string.
		if (Jung2DViewer.selectedMode.equals("ANNOTATING")) {
			Object[] actualChosenObjects = PickingTranslatingGraphMousePlugin
					.getselectedObjects();
			// With no picked objects, the single node behind the popup (actualChosenID) becomes
			// the one to remove.
			if (actualChosenObjects == null || actualChosenObjects.length == 0) {
				actualChosenObjects = new Object[1];
				actualChosenObjects[0] = Jung2DViewer.actualChosenID;
			}

			// The tour size is reread on every pass because removal shrinks the tour while this
			// loop runs.
			for (int i = 0; i < Jung2DViewer.routeMaster.getSelectedTour()
					.size(); i++) {
				for (final Object o : actualChosenObjects) {
					final int actualNodeID = Jung2DViewer.routeMaster
							.getSelectedTour().get(i).getID();
					// Each picked object is matched by parsing its string form as an integer node
					// ID.
					if (Integer.parseInt(o.toString()) == actualNodeID) {
						// identical IDs found in Tour and selected
						// objects...
						// found node that should be removed...
						Jung2DViewer.routeMaster.getSelectedTour().remove(i);

						// also remove corresponding edges
						final Collection<Number> edgeCollection = Jung2DViewer.g
								.getEdges();
						// Matching edges are gathered first and removed after the loop, so the
						// edge collection is not changed while it is being iterated.
						final Iterator<Number> edgeIterator = edgeCollection
								.iterator();
						final Vector<Number> edgesToDelete = new Vector<Number>();
						while (edgeIterator.hasNext()) {
							final Number actualEdgeID = edgeIterator.next();
							final Pair<Integer> actualNodeIDs = Jung2DViewer.g
									.getEndpoints(actualEdgeID);
							if (actualNodeIDs.getFirst() == actualNodeID
									|| actualNodeIDs.getSecond() == actualNodeID) {
								// yes, the edge holds our node which is on
								// tour, we remove it later
								edgesToDelete.add(actualEdgeID);
							}
						}
						for (final Number edgeToDelete : edgesToDelete) {
							Jung2DViewer.g.removeEdge(edgeToDelete);
						}
						// even if only one edge was removed, you have to
						// add a new edge
						if (ConfigParser
								.getFirstBoolean("cm4Vis_Jung2DEdgeShowTour")
								&& (i != 0)
								&& (i < Jung2DViewer.routeMaster
										.getSelectedTour().size())) {
							// Example tour [10, 20, 30] with node 20 removed at i=1: the tour
							// becomes [10, 30] and 1 < 2, so edges 10-20 and 20-30 give way to a
							// new edge 10-30 using the next jungEdgeID. A removed first node (i=0)
							// or last node (i equals the new size) gets no bridge.
							Jung2DViewer.g
									.addEdge(
											Jung2DViewer.jungEdgeID++,
											Jung2DViewer.routeMaster
													.getSelectedTour()
													.get(i - 1).getID(),
											Jung2DViewer.routeMaster
													.getSelectedTour().get(i)
													.getID());
							vv.repaint();
						}
						// Nodes of type 4 or 5 are also removed from the pathway creation table.
						// Other node types only trigger a repaint of the viewer.
						if (ObjectPool.getNodeController().getNodes()
								.get(actualNodeID).getType() == 4
								|| ObjectPool.getNodeController().getNodes()
										.get(actualNodeID).getType() == 5) {
							ObjectPool
									.getPathwayCreation()
									.removeQueryVectorFromTableRowSelected(
											Jung2DViewer.actualChosenPathwayID,
											actualNodeID);

						} else {
							ObjectPool.getJung2DViewer().repaint();
						}
						// reset otherwise one node is going to be
						// skipped
						if (--i < 0) {
							// After the decrement, the following i++ revisits the element that
							// moved into the freed slot. If i was 0, it would become -1, so the
							// inner loop stops before get(-1) is read and the outer i++ resumes at
							// index 0.
							break;
						}
					}
				}
			}
			return;
		} else {
			// Outside annotating mode the picked objects are ignored, and only actualChosenID is
			// removed, for actualChosenPathwayID.
			ObjectPool.getPathwayCreation()
					.removeQueryVectorFromTableRowSelected(
							Jung2DViewer.actualChosenPathwayID,
							Jung2DViewer.actualChosenID);
		}
	}
}
