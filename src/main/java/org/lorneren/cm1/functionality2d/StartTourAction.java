/*
 * Popup-menu action that asks the navigation control's route master to start a tour with argument
 * 1, then refreshes the tour editor window from ObjectPool so it shows the new tour state.
 */
package org.lorneren.cm1.functionality2d;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import org.lorneren.cm1.engine.ObjectPool;
import org.lorneren.cm1.functionality3d.NavigationControl;

class StartTourAction extends AbstractAction {
	final Jung2DViewer.PopupGraphMousePlugin plugin;
	private static final long serialVersionUID = 703891649525669293L;
	private final NavigationControl nc;

	StartTourAction(
			Jung2DViewer.PopupGraphMousePlugin plugin,
			String name,
			NavigationControl nc) {
		super(name);
		this.plugin = plugin;
		this.nc = nc;
	}

	@Override
	public void actionPerformed(final ActionEvent e) {
		nc.getRouteMaster().startTour(1);
		ObjectPool.getTourEditor().updateWindow();
	}
}
