/*
 * Popup-menu action that prints a captured edge number to standard output, along with the value
 * stored for it in the viewer's static reactionEdgesIDs.
 */
package org.lorneren.cm1.functionality2d;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class PrintEdgeAction extends AbstractAction {
	final Jung2DViewer.PopupGraphMousePlugin plugin;
	private static final long serialVersionUID = 1L;
	private final Number edge;

	PrintEdgeAction(
			Jung2DViewer.PopupGraphMousePlugin plugin,
			String name,
			Number n) {
		super(name);
		this.plugin = plugin;
		edge = n;
	}

	@Override
	public void actionPerformed(final ActionEvent e) {
		// The lookup key is the parsed integer form of edge's string, so a non-integral Number
		// such as 2.5 makes parseInt throw NumberFormatException.
		System.out.println("Got Edge #" + edge +
				" value: "
				+ Jung2DViewer.reactionEdgesIDs.get(Integer.parseInt(edge
						.toString())));
	}
}
