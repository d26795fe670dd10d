/*
 * Tests the right-click popups of the 3D cell that TestCell.build makes once for the whole class,
 * so every test works on the same membrane and two mitochondria. Before each test the camera is
 * put in floating mode and the view is reset with Shift+H. rightClick sends a button-3 press,
 * release and click through TestCell.click, then returns the popup that the MenuSelectionManager
 * holds, and fails if there is none. choose clicks an item found by the start of its text, then
 * clears the selected path so the next right click opens a fresh popup. componentTypePopup loads
 * another model into the first mitochondrion, and that change stays for the other tests, whatever
 * order JUnit runs them in.
 */
package org.lorneren.cm1.functionality3d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.lorneren.cm1.TestProgram.answerNextDialog;
import static org.lorneren.cm1.TestProgram.chooseFile;
import static org.lorneren.cm1.TestProgram.edt;
import static org.lorneren.cm1.TestProgram.waitFor;
import static org.lorneren.cm1.functionality3d.TestCell.box;
import static org.lorneren.cm1.functionality3d.TestCell.camera;
import static org.lorneren.cm1.functionality3d.TestCell.canvas;
import static org.lorneren.cm1.functionality3d.TestCell.click;
import static org.lorneren.cm1.functionality3d.TestCell.component;
import static org.lorneren.cm1.functionality3d.TestCell.index;
import static org.lorneren.cm1.functionality3d.TestCell.item;
import static org.lorneren.cm1.functionality3d.TestCell.key;
import static org.lorneren.cm1.functionality3d.TestCell.navigation;
import static org.lorneren.cm1.functionality3d.TestCell.pixel;
import static org.lorneren.cm1.functionality3d.TestCell.settled;
import static org.lorneren.cm1.functionality3d.TestCell.shownPopup;
import static org.lorneren.cm1.functionality3d.TestCell.type;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;

import javax.media.j3d.Shape3D;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JPopupMenu;
import javax.swing.MenuSelectionManager;
import javax.vecmath.Point3d;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.lorneren.cm1.cellcomponents.CellComponent;
import org.lorneren.cm1.engine.ObjectPool;

/**
 * The popups of the built cell, opened with the right mouse button: on empty space of the 3D
 * canvas, on a component, and on a component type's check box in the component view.
 */
public class ContextPopupListenerTest {

	/**
	 * The cell is built once and shared by all tests, so any change a test makes to it carries
	 * over.
	 */
	@BeforeClass
	public static void buildCell() throws Exception {
		TestCell.build();
	}

	/** Floating, with the view reset (Shift+H), so the canvas corners show empty space. */
	@Before
	public void floatAtStart() throws Exception {
		edt(() -> navigation().setMode(NavigationControl.FLOATINGMODE));
		// Sent as a KEY_TYPED event with the character 'H' and the Shift mask.
		type('H', InputEvent.SHIFT_DOWN_MASK);
	}

	@Test
	public void universePopup() throws Exception {
		// This point lies 5 pixels in from the right edge and 5 down, a corner where the class
		// comment expects empty space after the reset.
		JPopupMenu menu = rightClick(canvas(), new Point(canvas().getWidth() - 5, 5));
		// there is no tour yet
		assertFalse(item(menu, text("contextpopup_action_startour")).isEnabled());
		// Each key is turned into its shown text through the resource bundle, and item matches
		// that text as a prefix.
		for (String key : new String[] { "contextpopup_action_resetzoom", "contextpopup_action_originalview",
				"contextpopup_action_fullscreen" })
			assertTrue(key, item(menu, text(key)).isEnabled());

		key(KeyEvent.KEY_PRESSED, 0, KeyEvent.VK_W, 'w');
		// settled waits until the camera stops, so z is read after the W motion ends; a value
		// below 3.99 shows the camera has left the z of 4 that the hard reset restores below.
		assertTrue(settled().z < 3.99);
		// The popup opened at the start of the test is reused here, after the key press.
		choose(menu, text("contextpopup_action_hardreset"));
		// The 1e-9 tolerance means the hard reset must put the camera back exactly on (0, 0, 4).
		assertEquals(0, camera().distance(new Point3d(0, 0, 4)), 1e-9);
	}

	@Test
	public void componentPopup() throws Exception {
		// in the middle the membrane is in front
		Point middle = pixel(component(0).getPos3DVW());
		// The pixel is component 0's world position projected onto the canvas.
		JPopupMenu menu = rightClick(canvas(), middle);
		// heading returns the popup's first label, which names the picked component.
		assertTrue(heading(menu).contains("Cell membrane #1"));
		choose(menu, text("contextpopup_action_orbitaround"));
		assertEquals(NavigationControl.OBJECTBOUNDMODE, navigation().getMode());
		// A fresh right click is needed, because choose closed the earlier popup.
		choose(rightClick(canvas(), middle), "Hide Component");
		assertFalse(component(0).isVisible());
		// a hidden component is not picked: the popup is for what lies behind it
		assertFalse(heading(rightClick(canvas(), middle)).contains("Cell membrane"));
		// Closes the popup left open by the last right click before the check box is used.
		edt(() -> MenuSelectionManager.defaultManager().clearSelectedPath());
		// its check box shows it again
		edt(() -> {
			// Both clicks run in one EDT task, so the box ends in the state it started in; the
			// assertion below shows that this makes the hidden component visible.
			box("Cell membrane").doClick();
			box("Cell membrane").doClick();
		});
		assertTrue(component(0).isVisible());
	}

	@Test
	public void componentTypePopup() throws Exception {
		// Position 1 of the universe's list; the test expects the "Mitochondrium 1" submenu to act
		// on this copy.
		CellComponent first = component(1);
		JPopupMenu menu = rightClick(box("Mitochondrium"), new Point(5, 5));
		assertNotNull(item(menu, "Mitochondrium 2"));
		assertNotNull(item(menu, "New Cell Component(s)"));

		// The shape is kept so the test can show that Load Model builds a new Shape3D object.
		Shape3D shape = first.getShape3D();
		// The file dialog answer is set up before the click, because the chooser opens while the
		// item's click runs.
		answerNextDialog(chooseFile(smallModel()));
		choose(copyMenu(menu, 1), "Load Model");
		assertEquals(smallModel().getPath(), first.getWrlPathAndFile());
		assertNotSame(shape, first.getShape3D());
		// Waits for the universe's update lock to clear before the next popup is used.
		assertTrue(waitFor(() -> !VisualizationController.updateLocked, 60));

		choose(copyMenu(rightClick(box("Mitochondrium"), new Point(5, 5)), 1), "Hide Component");
		assertFalse(first.isVisible());
		choose(copyMenu(rightClick(box("Mitochondrium"), new Point(5, 5)), 1), "Show Component");
		assertTrue(first.isVisible());

		Shape3D loaded = first.getShape3D();
		choose(copyMenu(rightClick(box("Mitochondrium"), new Point(5, 5)), 1), "Reload Model");
		assertNotSame(loaded, first.getShape3D());
		assertEquals(smallModel().getPath(), first.getWrlPathAndFile());
		assertTrue(waitFor(() -> !VisualizationController.updateLocked, 60));
	}

	/** A model chosen under "New Cell Component(s)" is the one copies added next are built from. */
	@Test
	public void buildsNewCopiesFromChosenModel() throws Exception {
		for (int i = 0; i < 3; i++)
			rightClick(box("Mitochondrium"), new Point(5, 5));
		JPopupMenu menu = rightClick(box("Mitochondrium"), new Point(5, 5));
		answerNextDialog(chooseFile(smallModel()));
		choose((JMenu) item(menu, "New Cell Component(s)"), "Load Model");

		// Reads the current number of copies at the check box's index, and the list size before
		// the add. With the cell as built, a membrane and two mitochondria, count is 3, so the new
		// copy is expected at position 3.
		int copies = ObjectPool.getMainWindowObject().getEQuantity()[index("Mitochondrium")];
		int count = ObjectPool.getVisualizationController().getCellComponents().size();
		// Asks for one copy more than there are now.
		edt(() -> ObjectPool.getMainWindowObject().getENameField()[index("Mitochondrium")].setValue(copies + 1));
		edt(() -> ObjectPool.getGUIButtonsObject().getAddcompButton().doClick());
		assertTrue(waitFor(() -> component(count) != null && !VisualizationController.updateLocked, 60));
		assertEquals(smallModel().getPath(), component(count).getWrlPathAndFile());
	}

	private static String text(String key) {
		return ObjectPool.getResourceBundle().getString(key);
	}

	private static File smallModel() throws Exception {
		// The model is taken from the test classpath and turned into a File through its URI.
		return new File(ContextPopupListenerTest.class.getResource("/cell3d/mitochondrion_small.wrl").toURI());
	}

	private static JPopupMenu rightClick(Component target, Point p) throws Exception {
		click(target, p, MouseEvent.BUTTON3);
		// shownPopup gives null when no popup is open, which fails the test here.
		JPopupMenu menu = shownPopup();
		assertNotNull(menu);
		return menu;
	}

	/** The submenu of one copy in the popup of a component type. */
	private static JMenu copyMenu(JPopupMenu menu, int copy) {
		// Matches by prefix, as every item lookup does.
		return (JMenu) item(menu, "Mitochondrium " + copy);
	}

	/** Clicks the item and closes the popup. */
	private static void choose(Container menu, String text) throws Exception {
		edt(() -> item(menu, text).doClick());
		// Closes the popup so that later right clicks start from an empty menu path.
		edt(() -> MenuSelectionManager.defaultManager().clearSelectedPath());
	}

	private static String heading(JPopupMenu menu) {
		// Gives the text of the first label, or "" when the popup has none.
		for (Component c : menu.getComponents())
			if (c instanceof JLabel)
				return ((JLabel) c).getText();
		return "";
	}
}
