/*
 * Popup-menu action that toggles the edit-picked-node mode on the navigation control obtained from
 * ObjectPool at click time, not on a control passed to the constructor.
 */
package org.lorneren.cm1.functionality2d;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import org.lorneren.cm1.engine.ObjectPool;

class ChangeEditPickedNodeModeAction extends AbstractAction {
	final Jung2DViewer.PopupGraphMousePlugin plugin;
	private static final long serialVersionUID = -6451707176773455383L;

	ChangeEditPickedNodeModeAction(
			Jung2DViewer.PopupGraphMousePlugin plugin,
			String name) {
		super(name);
		this.plugin = plugin;
	}

	@Override
	public void actionPerformed(final ActionEvent e) {
		ObjectPool.getNavigationControl().changeEditPickedNodeMode();
	}
}
