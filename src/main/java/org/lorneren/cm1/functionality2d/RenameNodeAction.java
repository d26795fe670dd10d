/*
 * Renames a tour node, or the cell component that a tour point stands for. It opens an input
 * dialog prefilled with the current name and keeps prompting while the entered name matches
 * another node name in the chosen pathway. The new name is then written to the node or component
 * and the 2D views are refreshed.
 */
package org.lorneren.cm1.functionality2d;

import edu.uci.ics.jung.visualization.VisualizationViewer;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

import org.lorneren.cm1.cellcomponents.CellComponent;
import org.lorneren.cm1.engine.ObjectPool;
import org.lorneren.cm1.nodeplacingalgorithm.CM4Node;

class RenameNodeAction extends AbstractAction {
	final Jung2DViewer.PopupGraphMousePlugin plugin;
	private static final long serialVersionUID = -5369646360479599172L;
	private final boolean ccFocused;
	private final CM4Node nodeToFocus;
	private final CellComponent ccToFocus;
	private final VisualizationViewer vv;

	RenameNodeAction(
			Jung2DViewer.PopupGraphMousePlugin plugin,
			String name,
			boolean ccFocused,
			CM4Node nodeToFocus,
			CellComponent ccToFocus,
			VisualizationViewer vv) {
		super(name);
		this.plugin = plugin;
		this.ccFocused = ccFocused;
		this.nodeToFocus = nodeToFocus;
		this.ccToFocus = ccToFocus;
		this.vv = vv;
	}

	@Override
	@SuppressWarnings("synthetic-access")
	public void actionPerformed(final ActionEvent e) {
		// A node offers its display name. A component offers its synonym, or else its type and
		// copy number joined by a space, e.g. type "X" with copy 2 gives "X 2".
		String actualNameOrSynonyme = "";
		if (!ccFocused) {
			actualNameOrSynonyme = nodeToFocus.getDisplayName();
		} else {
			actualNameOrSynonyme = (ccToFocus.hasSynonym()) ? ccToFocus
					.getSynonym() : ccToFocus.getType() + " "
					+ ccToFocus.getCopyNumber();
		}

		// s is null when the dialog is cancelled; the guard near the end then skips the rename.
		String s = (String) JOptionPane.showInputDialog(null, ObjectPool
				.getResourceBundle().getString("jung2DViewer_optionpane_label"),
				ObjectPool.getResourceBundle().getString(
						"jung2DViewer_optionpane_title"),
				JOptionPane.PLAIN_MESSAGE, null, null, actualNameOrSynonyme);
		// search whether tour point with name/synonym s already exists
		for (int i = 0; i < ObjectPool.getNodeController().getNodes().size(); i++) {
			// Only nodes whose parent pathway ID equals actualChosenPathwayID count as name
			// clashes.
			if (ObjectPool.getNodeController().getNodes().get(i)
					.getParentPathwayID() == Jung2DViewer.actualChosenPathwayID) {
				if (ObjectPool.getNodeController().getNodes().get(i).getName()
						.equals(s)) {
					boolean nameCorrect = false;
					// Re-prompts until the entry differs from this node's name. Cancelling returns
					// null, which also differs, so the loop ends and the null is skipped later.
					// Setting i to -1 makes the for loop's i++ restart the scan at 0, so the new
					// name is checked against every node again.
					while (!nameCorrect) {
						s = JOptionPane
								.showInputDialog(
										null,
										ObjectPool
												.getResourceBundle()
												.getString(
														"jung2DViewer_warningpane_tourpoint"),
										ObjectPool
												.getResourceBundle()
												.getString(
														"jung2DViewer_optionpane_title"),
										JOptionPane.WARNING_MESSAGE);
						if (!ObjectPool.getNodeController().getNodes().get(i)
								.getName().equals(s)) {
							nameCorrect = true;
							// restart the search at the first node
							i = -1;
						}
					}
				}
			}
		}
		// Null and empty names leave everything unchanged.
		if ((s != null) && (!s.isEmpty())) {
			if (!ccFocused) {
				// For a node, the name is added as a synonym and also becomes the display name;
				// the label and viewer window are then refreshed.
				nodeToFocus.addSynonym(s);
				nodeToFocus.setDisplayName(s);
				nodeToFocus.updateLabel();
				ObjectPool.getJung2DViewer().updateWindow(nodeToFocus, true);
				vv.repaint();
			} else {
				// For a component, the synonym is set, its ID mapping in the viewer is updated,
				// and its tour point, looked up by getTourPointID, is renamed. The
				// component-to-tour assignments are then rebuilt.
				ccToFocus.setSynonym(s);
				Jung2DViewer.updateCellComponentID(ccToFocus.getID(), s);
				// also set the label of the related tour point to the
				// new synonyme
				ObjectPool.getNodeController().getNodes()
						.get(ccToFocus.getTourPointID()).setDisplayName(s);
				Jung2DViewer.updateCellComponent2TourAssignments();
				vv.repaint();
			}
		}
	}
}
