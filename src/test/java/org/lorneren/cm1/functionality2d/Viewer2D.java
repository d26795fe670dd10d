package org.lorneren.cm1.functionality2d;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;

import org.lorneren.cm1.TestProgram;
import org.lorneren.cm1.actions.gui.RestoreJung2DViewer;
import org.lorneren.cm1.actions.prog.LoadDirect;
import org.lorneren.cm1.functionality3d.VisualizationController;

import edu.uci.ics.jung.algorithms.layout.Layout;
import edu.uci.ics.jung.visualization.VisualizationViewer;
import edu.uci.ics.jung.visualization.control.ModalGraphMouse.Mode;
import edu.uci.ics.jung.visualization.layout.ObservableCachingLayout;

/**
 * The 2D viewer with a pathway loaded: the test cell (src/test/resources/viewer2d/cell.cm4, two
 * pathways; the first holds the vertices 0 to 4, among them the tour point 4) is opened as the
 * toolbar's sample cells are, from the workspace beside the shipped models, and the viewer is
 * brought to the front.
 */
final class Viewer2D {

	private Viewer2D() {
	}

	static void load() throws Exception {
		load(null);
	}

	/** Loads the test cell into the program started with the window layout in the file. */
	static void load(File layout) throws Exception {
		TestProgram.start(layout);
		// REPLACE_EXISTING lets a rerun overwrite the copy left by an earlier run. LoadDirect then
		// opens it by its path inside the workspace.
		Files.copy(new File("src/test/resources/viewer2d/cell.cm4").toPath(),
				new File(TestProgram.workspace(), "Wrl_Files/viewer2d.cm4").toPath(), StandardCopyOption.REPLACE_EXISTING);
		TestProgram.edt(() -> new LoadDirect("/Wrl_Files/viewer2d.cm4").actionPerformed(null));
		// the first build asks for the algorithm placing the nodes: the one keeping the file's places
		AbstractButton start = null;
		// Polls up to 600 times at 100 ms, about a minute, for a showing dialog that has a Start
		// button.
		for (int i = 0; i < 600 && start == null; i++, Thread.sleep(100))
			start = TestProgram.edt(() -> {
				for (Window w : Window.getWindows())
					if (w instanceof JDialog && w.isShowing() && button(w, "Start") != null) {
						// The table row is matched by its text in column 0, so the choice does not
						// depend on the row order.
						JTable table = TestProgram.find((Container) w, JTable.class);
						for (int r = 0; r < table.getRowCount(); r++)
							if ("Restore Layout".equals(table.getValueAt(r, 0)))
								table.setRowSelectionInterval(r, r);
						return button(w, "Start");
					}
				return null;
			});
		final AbstractButton run = start;
		TestProgram.edt(() -> run.doClick());
		// join returns after 60 s even if the build thread is still running; it raises no error on
		// timeout.
		VisualizationController.thread.join(60000);
		TestProgram.edt(() -> RestoreJung2DViewer.restore());
		TestProgram.idle();
	}

	static VisualizationViewer<Integer, Number> vv() {
		return Jung2DViewer.getGlobalVV();
	}

	/** The layout the viewer shows, unwrapped. */
	static Layout<Integer, Number> layout() {
		Layout<Integer, Number> l = vv().getGraphLayout();
		// When the viewer wraps its layout in a caching layer, the wrapped layout is returned
		// instead.
		return l instanceof ObservableCachingLayout ? ((ObservableCachingLayout<Integer, Number>) l).getDelegate() : l;
	}

	/** Where the vertex is drawn in the viewer. */
	static Point2D at(Integer v) {
		// Uses the viewer's own layout, wrapped or not, and then the render transformer, so the
		// current zoom and pan are in the result.
		return vv().getRenderContext().getMultiLayerTransformer().transform(vv().getGraphLayout().transform(v));
	}

	/**
	 * Sends a mouse event to the viewer at the point, with the keys held (InputEvent's down masks)
	 * and, but for releases and clicks, the button held.
	 */
	static void mouse(int id, int button, int keys, Point2D p) throws Exception {
		// Releases and clicks carry no button mask, as the button is already up. Only BUTTON3 maps
		// to its own mask; any other button is sent as BUTTON1 held.
		int held = id == MouseEvent.MOUSE_RELEASED || id == MouseEvent.MOUSE_CLICKED ? 0
				: button == MouseEvent.BUTTON3 ? InputEvent.BUTTON3_DOWN_MASK : InputEvent.BUTTON1_DOWN_MASK;
		// The popup trigger flag is set only on a right-button press. Coordinates are truncated to
		// whole pixels.
		TestProgram.edt(() -> vv().dispatchEvent(new MouseEvent(vv(), id, System.currentTimeMillis(), held | keys,
				(int) p.getX(), (int) p.getY(), 1, button == MouseEvent.BUTTON3 && id == MouseEvent.MOUSE_PRESSED, button)));
	}

	/** A left click at the point, as press, release and click, with the keys held. */
	static void click(Point2D p, int keys) throws Exception {
		mouse(MouseEvent.MOUSE_PRESSED, MouseEvent.BUTTON1, keys, p);
		mouse(MouseEvent.MOUSE_RELEASED, MouseEvent.BUTTON1, keys, p);
		mouse(MouseEvent.MOUSE_CLICKED, MouseEvent.BUTTON1, keys, p);
	}

	static void click(Point2D p) throws Exception {
		click(p, 0);
	}

	/** Right-clicks the point and returns the popup shown, or null. */
	static JPopupMenu popup(Point2D p) throws Exception {
		// some entries bring the 3D view to the front
		TestProgram.edt(() -> RestoreJung2DViewer.restore());
		// Clears the selection first, so a popup still open from an earlier step is not returned
		// as this one.
		TestProgram.edt(() -> MenuSelectionManager.defaultManager().clearSelectedPath());
		mouse(MouseEvent.MOUSE_PRESSED, MouseEvent.BUTTON3, 0, p);
		return TestProgram.edt(() -> {
			MenuElement[] path = MenuSelectionManager.defaultManager().getSelectedPath();
			// Nothing selected means no popup opened, and null is returned.
			return path.length > 0 ? (JPopupMenu) path[0] : null;
		});
	}

	/** The popup's entry (also in its submenus) whose text starts with the given text, or null. */
	static AbstractButton item(Container menu, String text) {
		// A JMenu keeps its entries in its popup, so its children would not list them.
		Component[] items = menu instanceof JMenu ? ((JMenu) menu).getMenuComponents() : menu.getComponents();
		for (Component c : items) {
			// The text is trimmed and matched as a prefix. The first match in order wins, and a
			// submenu is searched before the entries after it.
			if (c instanceof AbstractButton && ((AbstractButton) c).getText().trim().startsWith(text))
				return (AbstractButton) c;
			if (c instanceof JMenu && item((JMenu) c, text) != null)
				return item((JMenu) c, text);
		}
		return null;
	}

	/**
	 * Waits for a modal dialog, answers it and waits until it has closed, for actions that open
	 * several dialogs in turn.
	 */
	static void answer(Consumer<JDialog> answer) throws Exception {
		JDialog dialog = null;
		// The first showing modal dialog in Window.getWindows() order is taken. If none appears
		// within about a minute, null is passed on.
		for (int i = 0; i < 600 && dialog == null; i++, Thread.sleep(100))
			dialog = TestProgram.edt(() -> {
				for (Window w : Window.getWindows())
					if (w instanceof JDialog && w.isShowing() && ((JDialog) w).isModal())
						return (JDialog) w;
				return null;
			});
		final JDialog d = dialog;
		TestProgram.edt(() -> answer.accept(d));
		// Waiting for the dialog to close keeps the next call from catching the same dialog again.
		TestProgram.waitFor(() -> !d.isShowing(), 60);
	}

	/** All components of the type in the container. */
	static <T extends Component> List<T> all(Container root, Class<T> type) {
		List<T> found = new ArrayList<T>();
		// Depth-first, parents before their children; matches nested inside a match are included
		// too.
		for (Component c : root.getComponents()) {
			if (type.isInstance(c))
				found.add(type.cast(c));
			if (c instanceof Container)
				found.addAll(all((Container) c, type));
		}
		return found;
	}

	/** Chooses the mode of the viewer's graph mouse in its mode box. */
	static void mode(Mode mode) throws Exception {
		// The mode box is recognised by TRANSFORMING being its first item.
		JComboBox<?> modes = TestProgram.edt(() -> combo(Mode.TRANSFORMING));
		TestProgram.edt(() -> modes.setSelectedItem(mode));
	}

	/** The combo box in the viewer whose first item is the given one. */
	static JComboBox<?> combo(Object firstItem) {
		return combo(Jung2DViewer.jp, firstItem);
	}

	private static JComboBox<?> combo(Component root, Object firstItem) {
		// Empty boxes are skipped. firstItem must not be null.
		if (root instanceof JComboBox && ((JComboBox<?>) root).getItemCount() > 0 && firstItem.equals(((JComboBox<?>) root).getItemAt(0)))
			return (JComboBox<?>) root;
		if (root instanceof Container)
			for (Component c : ((Container) root).getComponents())
				if (combo(c, firstItem) != null)
					return combo(c, firstItem);
		return null;
	}

	/**
	 * Exact text match, depth-first; the first match found is returned.
	 */
	static AbstractButton button(Component root, String text) {
		if (root instanceof AbstractButton && text.equals(((AbstractButton) root).getText()))
			return (AbstractButton) root;
		if (root instanceof Container)
			for (Component c : ((Container) root).getComponents())
				if (button(c, text) != null)
					return button(c, text);
		return null;
	}
}
