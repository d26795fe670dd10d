package org.lorneren.cm1.membranemapping;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.JToggleButton;
import javax.swing.MenuElement;
import javax.swing.SwingUtilities;

import org.lorneren.cm1.TestProgram;
import org.lorneren.cm1.actions.prog.LoadDirect;
import org.lorneren.cm1.cellcomponents.CellComponent;
import org.lorneren.cm1.engine.ObjectPool;
import org.lorneren.cm1.functionality3d.CellUniverse;
import org.lorneren.cm1.gui.elements.LayoutAlgoWizard;

/** Loading a membrane cell and picking its membrane in the started program. */
final class MembraneTestSupport {

	private MembraneTestSupport() {
	}

	/**
	 * Puts the test files beside the shipped models (the loader takes models and membranes from
	 * the cell file's folder) and opens the cell file. Returns the first cell component.
	 */
	static CellComponent load(String cellFile, String... otherFiles) throws Exception {
		TestProgram.start();
		// The loader looks for models and membranes in the cell file's own folder, so every file
		// goes into Wrl_Files.
		File models = new File(TestProgram.workspace(), "Wrl_Files");
		copy(cellFile, models);
		for (String f : otherFiles)
			copy(f, models);
		return open("/Wrl_Files/" + cellFile);
	}

	/**
	 * Loads the cell file of the workspace as the toolbar does and starts the first layout
	 * algorithm when the wizard asks for one. Returns the first cell component.
	 */
	static CellComponent open(String workspaceFile) throws Exception {
		TestProgram.start();
		TestProgram.edt(() -> new LoadDirect(workspaceFile).actionPerformed(null));
		// Each poll also answers the layout wizard if it is showing, because the cell is not built
		// until a layout is started.
		assertTrue("the cell is built", TestProgram.waitFor(() -> {
			for (Window w : Window.getWindows())
				if (w instanceof LayoutAlgoWizard && w.isShowing()) {
					TestProgram.find((LayoutAlgoWizard) w, JTable.class).setRowSelectionInterval(0, 0);
					TestProgram.press("Start").accept((LayoutAlgoWizard) w);
				}
			// The mapping toggle becomes enabled only once the cell is built, so this is used as
			// the sign that loading has finished.
			return ObjectPool.getGUIButtonsObject().membraneMappingModus.isEnabled();
		}, 60));
		return (CellComponent) ObjectPool.getDataObject().getCellComponents().get(0);
	}

	private static void copy(String name, File folder) throws Exception {
		// REPLACE_EXISTING lets a rerun in the same workspace overwrite the copies.
		Files.copy(MembraneTestSupport.class.getResourceAsStream("/membrane/" + name), new File(folder, name).toPath(),
				StandardCopyOption.REPLACE_EXISTING);
	}

	/** Presses the membrane-mapping toggle on the main window's toolbar, inside the window. */
	static void toggleMapping() throws Exception {
		final String text = ObjectPool.getResourceBundle().getString("guibutton_enableMembranMapping");
		TestProgram.edt(() -> {
			Window window = ObjectPool.getMainWindowObject();
			for (JToggleButton b : TestProgram.findAll(ObjectPool.getMainWindowObject(), JToggleButton.class))
				if (text.equals(b.getText()) && b.isShowing()
						&& SwingUtilities.convertPoint(b, b.getWidth(), 0, window).x <= window.getWidth()) {
					b.doClick();
					return;
				}
			fail("no membrane-mapping toggle on the toolbar");
		});
	}

	/**
	 * Left-clicks the middle of the view, where the camera stands; returns the popup that opens,
	 * or null.
	 */
	static JPopupMenu clickMembrane() throws Exception {
		final Component canvas = CellUniverse.getCanvas3d();
		// Any popup that is already open is hidden first, so the search below finds only the popup
		// this click opens.
		TestProgram.edt(() -> {
			for (Window w : Window.getWindows()) {
				JPopupMenu popup = w.isShowing() ? TestProgram.find(w, JPopupMenu.class) : null;
				if (popup != null)
					popup.setVisible(false);
			}
		});
		// A single plain left click (BUTTON1, count 1, no modifiers), e.g. at 400, 300 on an 800
		// by 600 canvas.
		TestProgram.edt(() -> canvas.dispatchEvent(new MouseEvent(canvas, MouseEvent.MOUSE_CLICKED,
				System.currentTimeMillis(), 0, canvas.getWidth() / 2, canvas.getHeight() / 2, 1, false, MouseEvent.BUTTON1)));
		return TestProgram.edt(() -> {
			for (Window w : Window.getWindows()) {
				JPopupMenu popup = w.isShowing() ? TestProgram.find(w, JPopupMenu.class) : null;
				if (popup != null)
					return popup;
			}
			return null;
		});
	}

	/** Chooses the popup entry with the text (in submenus too). */
	static void choose(final MenuElement menu, final String text) throws Exception {
		TestProgram.edt(() -> {
			JMenuItem item = item(menu, text);
			assertNotNull(text, item);
			item.doClick();
		});
	}

	/** The entry with the text, in the menu or its submenus. */
	static JMenuItem item(MenuElement menu, String text) {
		// Depth first: an entry in an earlier submenu is found before a later top-level entry with
		// the same text.
		for (MenuElement e : menu.getSubElements()) {
			if (e instanceof JMenuItem && text.equals(((JMenuItem) e).getText()))
				return (JMenuItem) e;
			JMenuItem found = item(e, text);
			if (found != null)
				return found;
		}
		return null;
	}
}
