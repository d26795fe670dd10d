/*
 * Checks the stereo panel on a display that reports no hardware stereo. Its Stereo3DView check box
 * switches the cell universe's software stereo, which adds a second canvas beside or under the
 * first, and the box's right-click popup picks the layout, scaling and auto focus modes. Its
 * Fullscreen box moves the left canvas into a separate window and back. The panel and universe are
 * fetched once for the class, and tests that switch stereo on by choosing a mode switch it off
 * again at the end with switchStereo.
 */
package org.lorneren.cm1.gui.elements;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.lorneren.cm1.TestProgram.edt;
import static org.lorneren.cm1.TestProgram.find;
import static org.lorneren.cm1.TestProgram.idle;

import java.awt.Component;
import java.awt.GridLayout;
import java.awt.Window;
import java.awt.event.MouseEvent;

import javax.media.j3d.Canvas3D;
import javax.swing.JCheckBox;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.vecmath.Point3d;

import org.junit.BeforeClass;
import org.junit.Test;
import org.lorneren.cm1.TestProgram;
import org.lorneren.cm1.constants.CM1_CONSTANTS;
import org.lorneren.cm1.engine.ObjectPool;
import org.lorneren.cm1.functionality3d.CellUniverse;

/**
 * The stereo view (dock 4) on a display without quad-buffered stereo: its stereo box drives the
 * software stereo of the cell universe, whose modes are chosen from the box's popup; full screen.
 */
public class StereoViewTest {

	/**
	 * Both are set once in start and shared by every test.
	 */
	private static StereoPanel stereoPanel;
	private static CellUniverse universe;

	@BeforeClass
	public static void start() throws Exception {
		TestProgram.start();
		stereoPanel = ObjectPool.getMainWindowObject().getStereoPanel();
		universe = ObjectPool.getVisualizationController().getCellUniverse();
	}

	private static JCheckBox box(String text) throws Exception {
		return edt(() -> {
			// Searches only the direct children of the panel's se container for a check box with
			// exactly this text; returns null when none matches.
			for (Component c : stereoPanel.se.getComponents())
				if (c instanceof JCheckBox && text.equals(((JCheckBox) c).getText()))
					return (JCheckBox) c;
			return null;
		});
	}

	/** Right-clicks the stereo box and picks the entry of the submenu from its popup. */
	private static void choose(String submenu, String entry) throws Exception {
		JCheckBox stereo = box("Stereo3DView");
		// A synthetic right-button click at (5, 5) with the popup-trigger flag set opens the box's
		// popup menu.
		edt(() -> stereo.dispatchEvent(new MouseEvent(stereo, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, true, MouseEvent.BUTTON3)));
		edt(() -> {
			JPopupMenu popup = null;
			// The popup is looked up in the layered pane of each showing root-pane window; the
			// last showing popup found is used.
			for (Window w : Window.getWindows()) {
				JPopupMenu p = w.isShowing() && w instanceof javax.swing.RootPaneContainer ? find(((javax.swing.RootPaneContainer) w).getLayeredPane(), JPopupMenu.class) : null;
				if (p != null && p.isShowing())
					popup = p;
			}
			// Each top-level popup entry is treated as a submenu and each of its entries as a menu
			// item.
			for (Component m : popup.getComponents())
				if (((JMenu) m).getText().equals(submenu))
					for (Component item : ((JMenu) m).getMenuComponents())
						if (((JMenuItem) item).getText().replace("[", "").replace("]", "").equals(entry)) {
							// The popup is hidden before the item is clicked.
							popup.setVisible(false);
							((JMenuItem) item).doClick();
							return;
						}
			throw new AssertionError("no entry " + entry);
		});
		idle();
	}

	/** Clicks the stereo box. */
	private static void switchStereo() throws Exception {
		JCheckBox stereo = box("Stereo3DView");
		edt(() -> stereo.doClick());
	}

	private static Canvas3D left() {
		return CellUniverse.getCanvas3d();
	}

	private static Canvas3D right() {
		return CellUniverse.getCanvas3dRight();
	}

	@Test
	public void stereoViewOpensWithTheBoxRelabelledForSoftwareStereo() throws Exception {
		edt(() -> {
			// Clicks, in any top-level menu, the item whose text is the resource bundle's
			// restorestereoview_restore entry, which brings the stereo view up.
			for (Component menu : ObjectPool.getMainWindowObject().getJMenuBar().getComponents())
				for (Component item : ((JMenu) menu).getMenuComponents())
					if (item instanceof JMenuItem && ObjectPool.getResourceBundle().getString("restorestereoview_restore").equals(((JMenuItem) item).getText()))
						((JMenuItem) item).doClick();
		});
		idle();
		assertTrue(edt(() -> stereoPanel.isShowing()));
		// No hardware stereo is available, yet both boxes are enabled, which is the software
		// stereo case.
		assertFalse(left().getStereoAvailable());
		JCheckBox stereo = box("Stereo3DView");
		assertTrue(stereo.isEnabled());
		assertTrue(box("Fullscreen").isEnabled());
	}

	@Test
	public void stereoBoxSwitchesTheSoftwareStereoOnAndOff() throws Exception {
		JCheckBox stereo = box("Stereo3DView");
		edt(() -> stereo.doClick());
		// With stereo on, the right canvas is shown inside the universe, which then holds two
		// components; with it off, the right canvas is hidden and the left canvas is the only
		// component.
		assertTrue(CellUniverse.isBraleFenActive());
		assertTrue(right().isVisible());
		assertSame(universe, right().getParent());
		assertEquals(2, universe.getComponentCount());
		edt(() -> stereo.doClick());
		assertFalse(CellUniverse.isBraleFenActive());
		assertFalse(right().isVisible());
		assertEquals(1, universe.getComponentCount());
		assertSame(left(), universe.getComponent(0));
	}

	@Test
	public void eachStereoModeArrangesTheTwoCanvases() throws Exception {
		// Each row gives the mode entry, grid rows, grid columns and the canvas expected first:
		// side-by-side is 1 × 2 and over-under 2 × 1; "Left: Left" puts the right canvas first
		// while "Left: Right" puts the left one first.
		Object[][] modes = { { "Side-by-Side (Left: Left)", 1, 2, right() }, { "Side-by-Side (Left: Right)", 1, 2, left() },
				{ "Over-Under (Top: Left)", 2, 1, left() }, { "Over-Under (Top: Right)", 2, 1, right() } };
		for (Object[] mode : modes) {
			choose("3D Stereo Modes", (String) mode[0]);
			assertTrue(CellUniverse.isBraleFenActive());
			GridLayout grid = (GridLayout) universe.getLayout();
			String name = (String) mode[0];
			assertEquals(name, mode[1], grid.getRows());
			assertEquals(name, mode[2], grid.getColumns());
			assertSame(name, mode[3], universe.getComponent(0));
			assertEquals(2, universe.getComponentCount());
		}
		// One click on the box turns off the stereo that choosing the modes turned on.
		switchStereo();
	}

	@Test
	public void doubleScalingDoublesTheScreenOfTheLeftCanvasWhileStereoIsOn() throws Exception {
		choose("3D Stereo Modes", "Side-by-Side (Left: Right)");
		// Normal scaling gives the base width; double scaling must make the left canvas's physical
		// screen width exactly twice that, and turning stereo off must restore the base width.
		choose("3D Stereo Scaling Modes", "Normal Scaling");
		double normal = left().getScreen3D().getPhysicalScreenWidth();
		choose("3D Stereo Scaling Modes", "Double Scaling");
		assertEquals(2 * normal, left().getScreen3D().getPhysicalScreenWidth(), 1e-9);
		switchStereo();
		assertEquals(normal, left().getScreen3D().getPhysicalScreenWidth(), 1e-9);
	}

	@Test
	public void autoFocusFollowsTheDistanceAndFixFocusKeepsTheEyes() throws Exception {
		StereoPreferencesPanel preferences = stereoPanel.getStereoPreferencesPanel();
		choose("3D Stereo Auto Focus Modes", "Auto Focus");
		Point3d leftEye = new Point3d();
		// Under auto focus a distance scale of 2.0 doubles the eye distance to 2 × 0.004 = 0.008,
		// and the left eye sits half of it to the left, at x = -0.004.
		edt(() -> preferences.updateDistanceScale(2.0, new Point3d(0, 0, -1)));
		left().getLeftManualEyeInImagePlate(leftEye);
		assertEquals(-preferences.getEyeDistance() / 2, leftEye.x, 1e-12);
		assertEquals(2 * 0.004, preferences.getEyeDistance(), 1e-12);
		choose("3D Stereo Auto Focus Modes", "Fix Focus");
		assertEquals(CM1_CONSTANTS.J3D.STEREO_VIEW_MODE_AUTOFOCUS__FIX, universe.getBraleFenAutoFocusMode());
		// Fix focus must ignore the new scale 3.0: the eye distance stays 0.004 and the left eye
		// sits at -0.004 / 2 = -0.002.
		edt(() -> preferences.updateDistanceScale(3.0, new Point3d(0, 0, -1)));
		assertEquals(0.004, preferences.getEyeDistance(), 1e-12);
		left().getLeftManualEyeInImagePlate(leftEye);
		assertEquals(-0.002, leftEye.x, 1e-12);
		switchStereo();
	}

	@Test
	public void fullScreenMovesTheCanvasIntoItsOwnWindowAndBack() throws Exception {
		JCheckBox fullscreen = box("Fullscreen");
		Window main = ObjectPool.getMainWindowObject();
		// Full screen puts the left canvas in a window other than the main one.
		edt(() -> fullscreen.doClick());
		Window window = SwingUtilities.getWindowAncestor(left());
		assertNotSame(main, window);
		assertTrue(window.isShowing());
		assertTrue(stereoPanel.isFullscreen());
		// Switching back must dispose that window, so it is no longer displayable, and return the
		// canvas to the universe, where after validation it fills the universe's size.
		edt(() -> fullscreen.doClick());
		assertFalse(window.isDisplayable());
		assertSame(universe, left().getParent());
		assertFalse(stereoPanel.isFullscreen());
		edt(() -> universe.validate());
		assertEquals(universe.getSize(), left().getSize());
	}
}
