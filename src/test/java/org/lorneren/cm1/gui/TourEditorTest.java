/*
 * Works tours of the cell TourCell loads through the tour editor's buttons and table and through
 * the 2D viewer's tour table, and reads the results from RouteMaster's tour list and selected
 * tour. Class setup makes the main window fill the screen, brings the 2D viewer forward, puts its
 * graph mouse into ANNOTATING mode, and opens the tour editor from the popup of the viewer's tour
 * table; the editor's combo box is kept as the tour selector. Before each test Tour A is selected
 * again. Row moves use a java.awt.Robot at real screen positions and are undone by a second drag,
 * while edited values of points stay in the shared tours.
 */
package org.lorneren.cm1.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.lorneren.cm1.TestProgram.answerNextDialog;
import static org.lorneren.cm1.TestProgram.chooseFile;
import static org.lorneren.cm1.TestProgram.edt;
import static org.lorneren.cm1.TestProgram.find;
import static org.lorneren.cm1.TestProgram.idle;
import static org.lorneren.cm1.TestProgram.input;
import static org.lorneren.cm1.TestProgram.option;

import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.geom.Point2D;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.RootPaneContainer;

import org.junit.Before;
import edu.uci.ics.jung.algorithms.layout.Layout;
import edu.uci.ics.jung.visualization.VisualizationViewer;
import edu.uci.ics.jung.visualization.control.ModalGraphMouse;
import org.junit.BeforeClass;
import org.junit.Test;
import org.lorneren.cm1.TestProgram;
import org.lorneren.cm1.dataobjects.TourPoint;
import org.lorneren.cm1.engine.ObjectPool;
import org.lorneren.cm1.functionality2d.Jung2DViewer;
import org.lorneren.cm1.functionality3d.RouteMaster;
import org.lorneren.cm1.gui.elements.InfonodeOperations;

/**
 * Tours of the test cell in the tour editor (opened from the 2D viewer's tour table) and in the
 * 2D viewer's tour table.
 */
public class TourEditorTest {

	/**
	 * Shared by all tests; names and points are read from it, not from the tables.
	 */
	private static RouteMaster routeMaster;
	/**
	 * First combo box found in the tour editor's panel; it selects the tour.
	 */
	private static JComboBox<?> selector;

	@BeforeClass
	public static void load() throws Exception {
		TourCell.load();
		routeMaster = ObjectPool.getRouteMaster();
		// the main window fills the screen, as it does with a window manager
		edt(() -> {
			// The drags take screen positions from getLocationOnScreen, so the tables must lie on
			// the screen.
			ObjectPool.getMainWindowObject().setBounds(new Rectangle(Toolkit.getDefaultToolkit().getScreenSize()));
			ObjectPool.getMainWindowObject().validate();
		});
		// the 2D viewer's tab is brought to the front, and its tour editing mode shows its tour table
		edt(() -> InfonodeOperations.getInstance().getComponent(9).makeVisible());
		// In this mode the 2D viewer shows its tour table.
		edt(() -> modeBox(ObjectPool.getJung2DViewer().getPanel()).setSelectedItem(ModalGraphMouse.Mode.ANNOTATING));
		idle();
		// the popup of the 2D viewer's tour table opens the tour editor
		popup(Jung2DViewer.tourTable, 0, ObjectPool.getResourceBundle().getString("toureditor_popup_showdetails"));
		selector = edt(() -> find(ObjectPool.getTourEditor().getPanel(), JComboBox.class));
	}

	private static JComboBox<?> modeBox(java.awt.Container root) {
		for (Component c : root.getComponents()) {
			// Depth-first search for the first combo box whose first item is a graph mouse mode;
			// an empty combo box is passed over.
			if (c instanceof JComboBox && ((JComboBox<?>) c).getItemCount() > 0 && ((JComboBox<?>) c).getItemAt(0) instanceof ModalGraphMouse.Mode)
				return (JComboBox<?>) c;
			if (c instanceof java.awt.Container && modeBox((java.awt.Container) c) != null)
				return modeBox((java.awt.Container) c);
		}
		return null;
	}

	@Before
	public void selectTourA() throws Exception {
		edt(() -> {
			// Selects the last entry named Tour A; with no such entry the selection stays as it
			// was.
			for (int i = 0; i < selector.getItemCount(); i++)
				if (selector.getItemAt(i).toString().equals("Tour A"))
					selector.setSelectedIndex(i);
		});
	}

	/** Right-clicks the row of the table and picks the entry of the popup that opens. */
	private static void popup(JTable table, int row, String entry) throws Exception {
		edt(() -> {
			Rectangle cell = table.getCellRect(row, 0, true);
			// Dispatched with the popup trigger flag set, 5 pixels inside the row's first cell, so
			// the table's listener opens its popup without a real click.
			table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_CLICKED, 0, 0, cell.x + 5, cell.y + 5, 1, true, MouseEvent.BUTTON3));
			// Looks for the popup in the layered pane of every showing window; the first showing
			// popup with the entry is used.
			for (Window w : Window.getWindows()) {
				JPopupMenu p = w.isShowing() && w instanceof RootPaneContainer ? find(((RootPaneContainer) w).getLayeredPane(), JPopupMenu.class) : null;
				if (p != null && p.isShowing())
					for (Component item : p.getComponents())
						if (item instanceof JMenuItem && entry.equals(((JMenuItem) item).getText())) {
							// The popup is hidden before its item is clicked.
							p.setVisible(false);
							((JMenuItem) item).doClick();
							return;
						}
			}
			// Thrown inside the EDT call when no showing popup holds the entry.
			throw new AssertionError("no popup entry " + entry);
		});
		idle();
	}

	private static JButton editorButton(String key) {
		// Finds the editor button whose text is the bundle text of the key; the cast fails on any
		// other kind.
		return (JButton) TourCell.button(ObjectPool.getTourEditor().getPanel(), ObjectPool.getResourceBundle().getString(key));
	}

	private static List<String> tourNames() {
		List<String> names = new ArrayList<String>();
		// Tour names as the toString of each tour, in list order.
		for (Object tour : routeMaster.getTourLists())
			names.add(tour.toString());
		return names;
	}

	private static List<String> pointNames() {
		List<String> names = new ArrayList<String>();
		// Point names of the currently selected tour, in tour order.
		for (TourPoint point : routeMaster.getSelectedTour())
			names.add(point.getName());
		return names;
	}

	@Test
	public void makeRenameSelectAndDeleteTours() throws Exception {
		assertTrue(edt(() -> ObjectPool.getTourEditor().getPanel().isShowing()));
		assertEquals(List.of("Tour A", "Tour B"), tourNames());

		// cancelled, the new tour dialog adds no tour
		JButton newTour = editorButton("toureditor_button_newtour");
		// The answer is set before the click so the dialog the button opens is answered.
		answerNextDialog(option(JOptionPane.CANCEL_OPTION));
		edt(() -> newTour.doClick());
		assertEquals(List.of("Tour A", "Tour B"), tourNames());
		answerNextDialog(input("Tour C"));
		edt(() -> newTour.doClick());
		assertEquals(List.of("Tour A", "Tour B", "Tour C"), tourNames());

		// Index 2 is the tour just added; a new tour has no points, so the table is empty.
		edt(() -> selector.setSelectedIndex(2));
		assertEquals("Tour C", routeMaster.getSelectedTour().getName());
		assertEquals(0, (int) edt(() -> TourEditor.tourTable.getRowCount()));

		// cancelled, the rename keeps the name
		JButton rename = editorButton("toureditor_button_edittourname");
		answerNextDialog(option(JOptionPane.CANCEL_OPTION));
		edt(() -> rename.doClick());
		assertEquals("Tour C", routeMaster.getSelectedTour().getName());
		answerNextDialog(input("Tour D"));
		edt(() -> rename.doClick());
		assertEquals(List.of("Tour A", "Tour B", "Tour D"), tourNames());
		// The rename shows in the selector too, not only in the tour list.
		assertEquals("Tour D", edt(() -> selector.getSelectedItem().toString()));

		answerNextDialog(option(JOptionPane.OK_OPTION));
		JButton delete = editorButton("toureditor_button_deletetour");
		edt(() -> delete.doClick());
		assertEquals(List.of("Tour A", "Tour B"), tourNames());
		// After the delete the selection moves to the tour before it.
		assertEquals("Tour B", routeMaster.getSelectedTour().getName());
		assertEquals("Tour B", edt(() -> selector.getSelectedItem().toString()));
	}

	@Test
	public void editPointsInTheTourEditor() throws Exception {
		JTable table = TourEditor.tourTable;
		assertEquals(List.of("C00031", "2.7.1.1", "C00092"), pointNames());
		// Column 2 holds the delay and column 4 the scale of the point in the row.
		edit(table, 0, 2, 7);
		edit(table, 0, 4, 1.5);
		TourPoint first = routeMaster.getSelectedTour().get(0);
		assertEquals(7, first.getDelay());
		assertEquals(1.5, first.getScale(), 0);

		// Column 6 holds the show-HTML box; the edit is committed before the flag is read.
		edt(() -> {
			table.editCellAt(2, 6);
			((JCheckBox) table.getEditorComponent()).doClick();
			table.getCellEditor().stopCellEditing();
		});
		assertTrue(routeMaster.getSelectedTour().get(2).isShowHtml());
		// the first row's box starts from that row's own flag
		edt(() -> {
			table.editCellAt(0, 6);
			((JCheckBox) table.getEditorComponent()).doClick();
			table.getCellEditor().stopCellEditing();
		});
		// Setting row 0 leaves row 2's flag set as well.
		assertTrue(routeMaster.getSelectedTour().get(0).isShowHtml());
		assertTrue(routeMaster.getSelectedTour().get(2).isShowHtml());

		// The nucleus page is a file: URL; the prefix is cut off to get the path handed to the
		// file chooser.
		File page = new File(TourCell.nucleusPage().substring("file:".length()));
		answerNextDialog(chooseFile(page));
		edt(() -> {
			table.editCellAt(2, 8);
			((JButton) table.getEditorComponent()).doClick();
		});
		assertEquals("file:///" + page.getAbsolutePath(), routeMaster.getSelectedTour().get(2).getHtmlPage());

		// Row 0 dropped before row 3, past the last row, goes to the end; row 2 dropped before row
		// 0 brings the first order back.
		drag(table, 0, 3);
		assertEquals(List.of("2.7.1.1", "C00092", "C00031"), pointNames());
		drag(table, 2, 0);
		assertEquals(List.of("C00031", "2.7.1.1", "C00092"), pointNames());
	}

	@Test
	public void editPointsInThe2dViewersTourTable() throws Exception {
		JTable table = Jung2DViewer.tourTable;
		// The viewer's table shows the same three points of Tour A.
		assertEquals(3, (int) edt(() -> table.getRowCount()));

		drag(table, 1, 3);
		assertEquals(List.of("C00031", "C00092", "2.7.1.1"), pointNames());
		drag(table, 2, 1);
		assertEquals(List.of("C00031", "2.7.1.1", "C00092"), pointNames());

		// picking the point's node in the graph lets the spinners below it edit the point
		VisualizationViewer<?, ?> vv = edt(() -> find(ObjectPool.getJung2DViewer().getPanel(), VisualizationViewer.class));
		edt(() -> {
			@SuppressWarnings("unchecked")
			Point2D p = vv.getRenderContext().getMultiLayerTransformer().transform(((Layout<Integer, ?>) vv.getGraphLayout()).transform(1));
			vv.dispatchEvent(new MouseEvent(vv, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON1_DOWN_MASK, (int) p.getX(), (int) p.getY(), 1, false, MouseEvent.BUTTON1));
			vv.dispatchEvent(new MouseEvent(vv, MouseEvent.MOUSE_RELEASED, 0, InputEvent.BUTTON1_DOWN_MASK, (int) p.getX(), (int) p.getY(), 1, false, MouseEvent.BUTTON1));
		});
		List<JSpinner> spinners = new ArrayList<JSpinner>();
		edt(() -> {
			// The spinners are the siblings of the first spinner found in the viewer's panel, in
			// container order: delay first, then scale.
			for (Component c : ((Component) find(ObjectPool.getJung2DViewer().getPanel(), JSpinner.class)).getParent().getComponents())
				if (c instanceof JSpinner)
					spinners.add((JSpinner) c);
		});
		assertTrue(spinners.get(0).isEnabled());
		// Value 1 is the picked point's delay before the edit.
		assertEquals(1, spinners.get(0).getValue());
		edt(() -> spinners.get(0).setValue(9));
		edt(() -> spinners.get(1).setValue(2.5));
		TourPoint point = routeMaster.getSelectedTour().get(1);
		assertEquals("2.7.1.1", point.getName());
		assertEquals(9, point.getDelay());
		assertEquals(2.5, point.getScale(), 0);
	}

	private static void edit(JTable table, int row, int column, Object value) throws Exception {
		edt(() -> {
			// The editor is cast to a spinner; stopCellEditing commits the value to the point.
			table.editCellAt(row, column);
			((JSpinner) table.getEditorComponent()).setValue(value);
			table.getCellEditor().stopCellEditing();
		});
	}

	/** Drags the row with the mouse and drops it before the row "to" (the row count drops at the end). */
	private static void drag(JTable table, int row, int to) throws Exception {
		Robot robot = new Robot();
		// 20 ms between each robot event, so the table sees separate moves.
		robot.setAutoDelay(20);
		Point start = edt(() -> {
			// Start is 10 pixels into the row's first cell, at its vertical centre.
			Rectangle cell = table.getCellRect(row, 0, true);
			Point p = table.getLocationOnScreen();
			return new Point(p.x + cell.x + 10, p.y + cell.y + cell.height / 2);
		});
		Point end = edt(() -> {
			Rectangle cell = table.getCellRect(Math.min(to, table.getRowCount() - 1), 0, true);
			Point p = table.getLocationOnScreen();
			// For a row inside the table the drop lands 3 pixels below its top, before it; for to
			// equal to the row count the last row is used, 3 pixels above its bottom, dropping at
			// the end. With 3 rows and to = 3, row 2 gives the target.
			return new Point(p.x + cell.x + 10, p.y + cell.y + (to < table.getRowCount() ? 3 : cell.height - 3));
		});
		// the row is selected first, then dragged
		robot.mouseMove(start.x, start.y);
		robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
		robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
		// 600 ms lie between the click that selects the row and the press that starts the drag.
		Thread.sleep(600);
		robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
		// The pointer moves in ten even steps, so drag motion reaches the table before the
		// release.
		for (int i = 1; i <= 10; i++)
			robot.mouseMove(start.x + (end.x - start.x) * i / 10, start.y + (end.y - start.y) * i / 10);
		robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
		// Waits for the robot's events, then a pause and idle() before the result is read.
		robot.waitForIdle();
		Thread.sleep(500);
		idle();
	}
}
