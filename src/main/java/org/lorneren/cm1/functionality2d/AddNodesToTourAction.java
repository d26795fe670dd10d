/*
 * Popup-menu action that collects every object the picking mouse plugin currently reports as
 * selected and passes the whole array to the viewer's static routine for adding nodes to the tour.
 */
package org.lorneren.cm1.functionality2d;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class AddNodesToTourAction extends AbstractAction {
	final Jung2DViewer.PopupGraphMousePlugin plugin;
	private static final long serialVersionUID = 1L;

	AddNodesToTourAction(
			Jung2DViewer.PopupGraphMousePlugin plugin,
			String name) {
		super(name);
		this.plugin = plugin;
	}

	@Override
	public void actionPerformed(final ActionEvent e) {
		Object[] actualChosenObjects = PickingTranslatingGraphMousePlugin
				.getselectedObjects();
		Jung2DViewer.addNodesToTour(actualChosenObjects);
	}
}
