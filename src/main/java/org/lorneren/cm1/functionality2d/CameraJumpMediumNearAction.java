/*
 * Popup-menu action that moves the 3D camera to a set distance from the position currently picked
 * in the navigation control, then repaints the 2D viewer.
 */
package org.lorneren.cm1.functionality2d;

import edu.uci.ics.jung.visualization.VisualizationViewer;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import org.lorneren.cm1.functionality3d.NavigationControl;

class CameraJumpMediumNearAction extends AbstractAction {
	final Jung2DViewer.PopupGraphMousePlugin plugin;
	private static final long serialVersionUID = 1L;
	private final NavigationControl nc;
	private final VisualizationViewer vv;

	CameraJumpMediumNearAction(
			Jung2DViewer.PopupGraphMousePlugin plugin,
			String name,
			NavigationControl nc,
			VisualizationViewer vv) {
		super(name);
		this.plugin = plugin;
		this.nc = nc;
		this.vv = vv;
	}

	@Override
	public void actionPerformed(final ActionEvent e) {
		// Uses 0.1, the third smallest of the distance arguments used by the camera jump actions
		// here (0.01, 0.05, 0.1, 0.3, 0.8, 1.5).
		nc.getCameraControl().jumpToDistance(nc.getPickedPosition(), 0.1);
		vv.repaint();
	}
}
