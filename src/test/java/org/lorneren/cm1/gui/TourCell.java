package org.lorneren.cm1.gui;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import javax.swing.AbstractButton;
import javax.swing.JTable;

import org.lorneren.cm1.TestProgram;
import org.lorneren.cm1.actions.prog.LoadDirect;
import org.lorneren.cm1.engine.DataPool;
import org.lorneren.cm1.engine.ObjectPool;
import org.lorneren.cm1.functionality3d.VisualizationController;

/**
 * Opens the test cell tours/tours.cm4 (a nucleus, three nodes of a pathway, two tours) in the
 * started program as LoadDirect does, answering the layout wizard with "Restore Layout".
 */
public final class TourCell {

	private TourCell() {
	}

	/** The page of the nucleus that the cell's links and tour point name. */
	public static String nucleusPage() {
		return new File(DataPool.userDirectory, "cm1html/DE/nucleus.html").toURI().toString();
	}

	public static void load() throws Exception {
		TestProgram.start();
		// The cell file is read from the test resources as UTF-8 text.
		String text = new String(Files.readAllBytes(new File(TourCell.class.getResource("/tours/tours.cm4").toURI()).toPath()), "UTF-8");
		File cm4 = new File(TestProgram.workspace(), "Wrl_Files/tours.cm4");
		// Each "HOME/" in the cell becomes the user directory's file URI, so the links and tour
		// points name pages that exist there.
		Files.write(cm4.toPath(), text.replace("HOME/", new File(DataPool.userDirectory).toURI().toString()).getBytes("UTF-8"));
		// Registered before the load starts, since the load opens the layout wizard that this
		// answers.
		TestProgram.answerNextDialog(d -> {
			JTable table = TestProgram.find(d, JTable.class);
			for (int i = 0; i < table.getRowCount(); i++)
				if ("Restore Layout".equals(table.getValueAt(i, 0)))
					table.setRowSelectionInterval(i, i);
			button(d, "Start").doClick();
		});
		TestProgram.edt(() -> new LoadDirect("/Wrl_Files/tours.cm4").actionPerformed(null));
		// An enabled New button marks the end of the load; the visualization thread then gets up
		// to 60 s to finish.
		assertTrue(TestProgram.waitFor(() -> ObjectPool.getGUIButtonsObject().getNewButton().isEnabled(), 90));
		VisualizationController.thread.join(60000);
		TestProgram.idle();
	}

	/** The first button with the text under the container. */
	public static AbstractButton button(java.awt.Container root, String text) {
		// Depth first, in component order; null when no button under the container has the text.
		for (java.awt.Component c : root.getComponents()) {
			if (c instanceof AbstractButton && text.equals(((AbstractButton) c).getText()))
				return (AbstractButton) c;
			if (c instanceof java.awt.Container) {
				AbstractButton b = button((java.awt.Container) c, text);
				if (b != null)
					return b;
			}
		}
		return null;
	}
}
