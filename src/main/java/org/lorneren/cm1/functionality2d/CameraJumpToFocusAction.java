/*
 * Popup-menu action that tells the cell universe to jump the camera to fixed coordinates, with
 * either a tour node or a cell component as the target. The constructor captures every value, so
 * the jump uses the state from when the menu was built. The 2D viewer is repainted afterward.
 */
package org.lorneren.cm1.functionality2d;

import edu.uci.ics.jung.visualization.VisualizationViewer;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.vecmath.Point3d;
import javax.vecmath.Vector3f;

import org.lorneren.cm1.cellcomponents.CellComponent;
import org.lorneren.cm1.engine.ObjectPool;
import org.lorneren.cm1.nodeplacingalgorithm.CM4Node;

class CameraJumpToFocusAction extends AbstractAction {
	final Jung2DViewer.PopupGraphMousePlugin plugin;
	private static final long serialVersionUID = 1L;
	private final boolean ccFocused;
	private final Vector3f coordinates;
	private final CM4Node nodeToFocus;
	private final CellComponent ccToFocus;
	private final VisualizationViewer vv;

	CameraJumpToFocusAction(
			Jung2DViewer.PopupGraphMousePlugin plugin,
			String name,
			boolean ccFocused,
			Vector3f coordinates,
			CM4Node nodeToFocus,
			CellComponent ccToFocus,
			VisualizationViewer vv) {
		super(name);
		this.plugin = plugin;
		this.ccFocused = ccFocused;
		this.coordinates = coordinates;
		this.nodeToFocus = nodeToFocus;
		this.ccToFocus = ccToFocus;
		this.vv = vv;
	}

	@Override
	public void actionPerformed(final ActionEvent e) {
		// ccFocused picks which captured target is passed; the other target field is not read in
		// that branch.
		if (!ccFocused) {
			// The float vector is widened into a new double-precision Point3d because cameraJumpTo
			// takes a point.
			ObjectPool.getVisualizationController().getCellUniverse()
					.cameraJumpTo(new Point3d(coordinates), nodeToFocus);
		} else {
			ObjectPool.getVisualizationController().getCellUniverse()
					.cameraJumpTo(new Point3d(coordinates), ccToFocus);
		}
		vv.repaint();
	}
}
