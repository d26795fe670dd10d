/*
 * Popup-menu action that points the 3D camera at the position currently picked in the navigation
 * control, without setting a distance, then repaints the 2D viewer.
 */
package org.lorneren.cm1.functionality2d;

import edu.uci.ics.jung.visualization.VisualizationViewer;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import org.lorneren.cm1.functionality3d.NavigationControl;

class FocusOnPickedAction extends AbstractAction {
	final Jung2DViewer.PopupGraphMousePlugin plugin;
	private static final long serialVersionUID = 1L;
	private final NavigationControl nc;
	private final VisualizationViewer vv;

	FocusOnPickedAction(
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
		nc.getCameraControl().focusOn(nc.getPickedPosition());
		vv.repaint();
	}
}
