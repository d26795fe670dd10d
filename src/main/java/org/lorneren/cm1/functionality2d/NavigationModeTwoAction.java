/*
 * Popup-menu action that puts the navigation control into FLOATINGMODE and repaints the 2D viewer.
 * Its counterpart, NavigationModeOneAction, switches to OBJECTBOUNDMODE.
 */
package org.lorneren.cm1.functionality2d;

import edu.uci.ics.jung.visualization.VisualizationViewer;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import org.lorneren.cm1.functionality3d.NavigationControl;

class NavigationModeTwoAction extends AbstractAction {
	final Jung2DViewer.PopupGraphMousePlugin plugin;
	private static final long serialVersionUID = 1L;
	private final NavigationControl nc;
	private final VisualizationViewer vv;

	NavigationModeTwoAction(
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
		nc.setMode(NavigationControl.FLOATINGMODE);
		vv.repaint();
	}
}
