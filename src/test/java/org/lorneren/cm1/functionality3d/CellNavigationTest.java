/*
 * Builds the cell once through TestCell, then drives its 3D view with key, mouse and wheel events
 * on the canvas and checks the camera position, the navigation mode, the field of view and the HUD
 * state that follow. Before every test the mode is set to floating and Shift+H resets the view, so
 * each test starts with the camera at (0,0,4) and can compare z against 4. Zoom is the field of
 * view of the navigation's view, which starts at START_ZOOM. Tests share the one cell, so any
 * visibility change is undone before a test ends.
 */
package org.lorneren.cm1.functionality3d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.lorneren.cm1.TestProgram.edt;
import static org.lorneren.cm1.TestProgram.waitFor;
import static org.lorneren.cm1.functionality3d.TestCell.box;
import static org.lorneren.cm1.functionality3d.TestCell.camera;
import static org.lorneren.cm1.functionality3d.TestCell.canvas;
import static org.lorneren.cm1.functionality3d.TestCell.click;
import static org.lorneren.cm1.functionality3d.TestCell.component;
import static org.lorneren.cm1.functionality3d.TestCell.item;
import static org.lorneren.cm1.functionality3d.TestCell.key;
import static org.lorneren.cm1.functionality3d.TestCell.mouse;
import static org.lorneren.cm1.functionality3d.TestCell.navigation;
import static org.lorneren.cm1.functionality3d.TestCell.pixel;
import static org.lorneren.cm1.functionality3d.TestCell.settled;
import static org.lorneren.cm1.functionality3d.TestCell.type;

import java.awt.Point;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.image.BufferedImage;
import java.util.Arrays;

import javax.swing.AbstractButton;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.vecmath.Point3d;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.lorneren.cm1.cellcomponents.CellComponent;
import org.lorneren.cm1.engine.ObjectPool;
import org.lorneren.cm1.io.ConfigParser;

/**
 * Moving through a built cell with mouse and keys on the 3D canvas in flight, orbit and floating
 * mode, zooming, and the HUD switched from the GUI menu.
 */
public class CellNavigationTest {

	/**
	 * Field of view of the reset view, in radians (about 0.7854); the zoom tests compare against
	 * it to 1e-9.
	 */
	private static final double START_ZOOM = Math.PI / 4;

	@BeforeClass
	public static void buildCell() throws Exception {
		// Built once for the class; every test works on the same components.
		TestCell.build();
	}

	/** Floating, at rest at the start position (Shift+H resets the view). */
	@Before
	public void floatAtStart() throws Exception {
		edt(() -> navigation().setMode(NavigationControl.FLOATINGMODE));
		settled();
		// Shift+H resets the view, and the next line accepts only a camera within 1e-3 of (0,0,4).
		type('H', InputEvent.SHIFT_DOWN_MASK);
		assertEquals(0, settled().distance(new Point3d(0, 0, 4)), 1e-3);
	}

	@Test
	public void fliesInFlightMode() throws Exception {
		// Pressing Shift alone switches to flight mode, and the HUD label follows it.
		key(KeyEvent.KEY_PRESSED, InputEvent.SHIFT_DOWN_MASK, KeyEvent.VK_SHIFT, KeyEvent.CHAR_UNDEFINED);
		assertEquals(NavigationControl.FLIGHTMODE, navigation().getMode());
		assertEquals("FLIGHT", hud().getNaviModeLabel());
		// the left button flies forward while it is held
		Point middle = new Point(canvas().getWidth() / 2, canvas().getHeight() / 2);
		mouse(canvas(), MouseEvent.MOUSE_PRESSED, middle, InputEvent.BUTTON1_DOWN_MASK, MouseEvent.BUTTON1);
		// The forward flight runs over time, so the test polls until z has dropped at least 0.1
		// below its start of 4.
		assertTrue(waitFor(() -> camera().z < 3.9, 10));
		mouse(canvas(), MouseEvent.MOUSE_RELEASED, middle, 0, MouseEvent.BUTTON1);
		Point3d stopped = settled();
		// The press is at the canvas centre, so the flight goes straight along z with no sideways
		// drift.
		assertEquals(0, stopped.x, 1e-6);
		assertTrue(stopped.z < 3.9);
		// letting go of Shift ends the flight
		key(KeyEvent.KEY_RELEASED, 0, KeyEvent.VK_SHIFT, KeyEvent.CHAR_UNDEFINED);
		assertEquals(NavigationControl.FLOATINGMODE, navigation().getMode());

		// a middle click starts the flight and ends it again, where caps lock can not be set too
		mouse(canvas(), MouseEvent.MOUSE_CLICKED, middle, 0, MouseEvent.BUTTON2);
		// Each middle click toggles the mode, so two clicks come back to floating.
		assertTrue(waitFor(() -> navigation().getMode() == NavigationControl.FLIGHTMODE, 10));
		mouse(canvas(), MouseEvent.MOUSE_CLICKED, middle, 0, MouseEvent.BUTTON2);
		assertTrue(waitFor(() -> navigation().getMode() == NavigationControl.FLOATINGMODE, 10));
	}

	@Test
	public void orbitsPickedComponent() throws Exception {
		CellComponent mitochondrium = component(1);
		// The picked component must be that same object, not an equal one.
		pickBehindFirst(mitochondrium);
		assertSame(mitochondrium, navigation().getPickedComp());
		// With something picked, PageUp enters the mode that orbits it.
		key(KeyEvent.KEY_PRESSED, 0, KeyEvent.VK_PAGE_UP, KeyEvent.CHAR_UNDEFINED);
		assertEquals(NavigationControl.OBJECTBOUNDMODE, navigation().getMode());

		Point3d center = new Point3d(mitochondrium.getPos3DVW());
		Point3d before = camera();
		double distance = before.distance(center);
		mouse(canvas(), MouseEvent.MOUSE_PRESSED, new Point(100, 100), InputEvent.BUTTON1_DOWN_MASK, MouseEvent.BUTTON1);
		mouse(canvas(), MouseEvent.MOUSE_DRAGGED, new Point(160, 110), InputEvent.BUTTON1_DOWN_MASK, 0);
		mouse(canvas(), MouseEvent.MOUSE_RELEASED, new Point(160, 110), 0, MouseEvent.BUTTON1);
		assertTrue(waitFor(() -> camera().distance(before) > 0.1, 10));
		// A drag of 60 by 10 pixels moves the camera by more than 0.1, yet its distance to the
		// component's centre stays within 1e-6: the camera turns on a sphere around it.
		assertEquals(distance, camera().distance(center), 1e-6);
		Point3d dragged = camera();
		// The left arrow orbits too, again keeping the distance.
		key(KeyEvent.KEY_PRESSED, 0, KeyEvent.VK_LEFT, KeyEvent.CHAR_UNDEFINED);
		assertTrue(waitFor(() -> camera().distance(dragged) > 0.01, 10));
		assertEquals(distance, camera().distance(center), 1e-6);

		// PageDown leaves the orbit for floating mode.
		key(KeyEvent.KEY_PRESSED, 0, KeyEvent.VK_PAGE_DOWN, KeyEvent.CHAR_UNDEFINED);
		assertEquals(NavigationControl.FLOATINGMODE, navigation().getMode());
	}

	@Test
	public void floatsWithKeysAndWheel() throws Exception {
		// W moves forward, lowering z more than 0.01 below 4; S then moves back past that point.
		key(KeyEvent.KEY_PRESSED, 0, KeyEvent.VK_W, 'w');
		assertTrue(settled().z < 4 - 0.01);
		double forward = camera().z;
		key(KeyEvent.KEY_PRESSED, 0, KeyEvent.VK_S, 's');
		assertTrue(settled().z > forward + 0.01);
		assertEquals(NavigationControl.FLOATINGMODE, navigation().getMode());

		type('k', 0);
		// Each k narrows the view by exactly 0.01, giving about 0.7754 here.
		assertEquals(START_ZOOM - 0.01, zoom(), 1e-9);
		// One wheel step back (rotation -1, no modifiers) widens by 0.01 again and restores
		// START_ZOOM exactly.
		edt(() -> canvas().dispatchEvent(new MouseWheelEvent(canvas(), MouseEvent.MOUSE_WHEEL, System.currentTimeMillis(),
				0, 10, 10, 0, false, MouseWheelEvent.WHEEL_UNIT_SCROLL, 1, -1)));
		assertEquals(START_ZOOM, zoom(), 1e-9);
	}

	@Test
	public void switchesHud() throws Exception {
		// Turning the HUD off sets the universe's deactivator flag and stores showHud as false in
		// the configuration; turning it on reverses both.
		edt(() -> hudItem("hud_appearance_off").doClick());
		assertTrue(CellUniverse.graphics2DDeactivator);
		assertFalse(ConfigParser.getFirstBoolean("showHud"));
		edt(() -> hudItem("hud_appearance_on").doClick());
		assertFalse(CellUniverse.graphics2DDeactivator);
		assertTrue(ConfigParser.getFirstBoolean("showHud"));

		// the minimap shows the cell without its membrane after a refresh
		int[] before = drawnHud();
		// Hiding the membrane alone does not change the drawn HUD; the refresh item redraws it,
		// after which the pixels differ. The second click shows the membrane again for later
		// tests.
		edt(() -> box("Cell membrane").doClick());
		assertFalse(component(0).isVisible());
		edt(() -> hudItem("hud_appearance_refresh").doClick());
		assertFalse(Arrays.equals(before, drawnHud()));
		edt(() -> box("Cell membrane").doClick());
	}

	/** Zoom stays between the narrowest and the widest view; r goes back, with a modifier at once. */
	@Test
	public void keepsZoomInLimits() throws Exception {
		// Seventy steps of 0.01 from about 0.7854 would go below zero, so the narrowest limit
		// between 0.15 and 0.16 stops it.
		for (int i = 0; i < 70; i++)
			type('k', 0);
		assertTrue(zoom() > 0.15 && zoom() < 0.16);
		// A hundred steps up from about 0.15 would pass 1.15; the widest limit holds it between
		// 0.99 and 1.
		for (int i = 0; i < 100; i++)
			type('m', 0);
		assertTrue(zoom() < 1 && zoom() > 0.99);
		// With Shift held, R resets the zoom at once.
		type('R', InputEvent.SHIFT_DOWN_MASK);
		assertEquals(START_ZOOM, zoom(), 1e-9);

		for (int i = 0; i < 10; i++)
			type('k', 0);
		// Plain r starts from pi/4 - 0.1 and returns over time: just after the key it is still
		// below pi/4 - 0.05, and only later within 1e-6.
		type('r', 0);
		assertTrue(zoom() < START_ZOOM - 0.05);
		assertTrue(waitFor(() -> Math.abs(zoom() - START_ZOOM) < 1e-6, 10));
	}

	/** The HUD's mode button goes round the modes; PageUp orbits only around something picked. */
	@Test
	public void switchesModes() throws Exception {
		// A click near the top right corner picks nothing, and PageUp without a picked component
		// leaves the mode unchanged.
		click(canvas(), new Point(canvas().getWidth() - 5, 5), MouseEvent.BUTTON1);
		assertNull(navigation().getPickedComp());
		key(KeyEvent.KEY_PRESSED, 0, KeyEvent.VK_PAGE_UP, KeyEvent.CHAR_UNDEFINED);
		assertEquals(NavigationControl.FLOATINGMODE, navigation().getMode());

		// Each press of the button advances one step in this order; the button reaches the orbit
		// mode even with nothing picked.
		for (int mode : new int[] { NavigationControl.FLIGHTMODE, NavigationControl.OBJECTBOUNDMODE, NavigationControl.FLOATINGMODE }) {
			// the button is the mode's name, centred at the top
			Point modeButton = null;
			// Scans from the canvas centre to the right edge and the top 40 pixels in steps of 2
			// until the HUD reports its mode button there; a button drawn elsewhere fails the
			// assertNotNull.
			for (int x = canvas().getWidth() / 2; x < canvas().getWidth() && modeButton == null; x += 2)
				for (int y = 0; y < 40 && modeButton == null; y += 2)
					if (hud().getHudElement(new Point(x, y)) == Hud.buttonNavMode)
						modeButton = new Point(x, y);
			assertNotNull(modeButton);
			mouse(canvas(), MouseEvent.MOUSE_PRESSED, modeButton, InputEvent.BUTTON1_DOWN_MASK, MouseEvent.BUTTON1);
			mouse(canvas(), MouseEvent.MOUSE_RELEASED, modeButton, 0, MouseEvent.BUTTON1);
			// The mode is checked right after the release, with no waiting.
			assertEquals(mode, navigation().getMode());
		}
	}

	private static Hud hud() {
		return ObjectPool.getVisualizationController().getCellUniverse().getHud();
	}

	private static double zoom() {
		return navigation().getView().getFieldOfView();
	}

	/** Presses on the component, turns the wheel one step past the membrane in front, releases. */
	private static void pickBehindFirst(CellComponent c) throws Exception {
		// The component's 3D position projected to a canvas pixel.
		Point p = pixel(c.getPos3DVW());
		mouse(canvas(), MouseEvent.MOUSE_PRESSED, p, InputEvent.BUTTON1_DOWN_MASK, MouseEvent.BUTTON1);
		// The wheel event carries the left button mask, so it counts as a turn while the button is
		// held down.
		edt(() -> canvas().dispatchEvent(new MouseWheelEvent(canvas(), MouseEvent.MOUSE_WHEEL, System.currentTimeMillis(),
				InputEvent.BUTTON1_DOWN_MASK, p.x, p.y, 0, false, MouseWheelEvent.WHEEL_UNIT_SCROLL, 1, 1)));
		mouse(canvas(), MouseEvent.MOUSE_RELEASED, p, 0, MouseEvent.BUTTON1);
	}

	/** The GUI menu's HUD item with the bundle text of the key. */
	private static AbstractButton hudItem(String key) {
		JMenuBar bar = ObjectPool.getMainWindowObject().getJMenuBar();
		for (int i = 0; i < bar.getMenuCount(); i++) {
			// Searches each top menu for the item titled with the hud_appearance text and returns
			// the key's item from inside it; null comes back when no menu has it.
			JMenu hudMenu = (JMenu) item(bar.getMenu(i), ObjectPool.getResourceBundle().getString("hud_appearance"));
			if (hudMenu != null)
				return item(hudMenu, ObjectPool.getResourceBundle().getString(key));
		}
		return null;
	}

	private static int[] drawnHud() {
		// An image the size of the canvas, so the HUD is drawn at the same size as on screen.
		BufferedImage image = new BufferedImage(canvas().getWidth(), canvas().getHeight(), BufferedImage.TYPE_INT_ARGB);
		try {
			hud().drawHud(image.createGraphics());
		} catch (Throwable e) {
			throw new AssertionError(e);
		}
		// Pixels in row order, compared whole with Arrays.equals.
		return image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
	}
}
