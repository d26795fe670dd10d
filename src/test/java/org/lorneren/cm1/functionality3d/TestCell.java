/*
 * Builds one eukaryotic cell through the wizard and gives the universe tests helpers to reach it.
 * build starts the program and moves through the wizard. It picks each component's model by
 * setting up the file dialog's answer before clicking that type's check box, sets the mitochondria
 * to two, and answers the layout dialog. It then waits until component(2) exists and the update
 * lock has cleared. The other helpers send AWT events straight to the canvas on the EDT, project
 * world points to pixels, watch the camera until it stops, and find popups and their items.
 */
package org.lorneren.cm1.functionality3d;

import static org.junit.Assert.assertTrue;
import static org.lorneren.cm1.TestProgram.answerNextDialog;
import static org.lorneren.cm1.TestProgram.chooseFile;
import static org.lorneren.cm1.TestProgram.edt;
import static org.lorneren.cm1.TestProgram.find;
import static org.lorneren.cm1.TestProgram.press;
import static org.lorneren.cm1.TestProgram.waitFor;
import static org.lorneren.cm1.TestProgram.workspace;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;

import javax.media.j3d.Canvas3D;
import javax.media.j3d.Transform3D;
import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JMenu;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.vecmath.Point2d;
import javax.vecmath.Point3d;
import javax.vecmath.Vector3f;

import org.lorneren.cm1.TestProgram;
import org.lorneren.cm1.cellcomponents.CellComponent;
import org.lorneren.cm1.constants.CM1_CONSTANTS;
import org.lorneren.cm1.engine.ObjectPool;

/**
 * Starts the program and builds a eukaryotic cell through the wizard (a cell membrane and two
 * mitochondria), and sends mouse and key events to the 3D canvas, for the universe tests.
 */
final class TestCell {

	private TestCell() {
	}

	static void build() throws Exception {
		TestProgram.start();
		edt(() -> {
			ObjectPool.getGUIButtonsObject().getEukaryoticCellRadioButton().doClick();
			ObjectPool.getGUIButtonsObject().getNextButton().doClick();
		});
		choose("Cell membrane", "cellmembrane.wrl");
		choose("Mitochondrium", "mitochondrion.wrl");
		// Two mitochondria plus the membrane make three components, so component(2) is the last
		// one build waits for.
		edt(() -> ObjectPool.getMainWindowObject().getENameField()[index("Mitochondrium")].setValue(2));
		// the first build asks for the layout algorithm
		answerNextDialog(d -> {
			// Picks the first algorithm in the dialog's table, then presses Start.
			find(d, JTable.class).setRowSelectionInterval(0, 0);
			press("Start").accept(d);
		});
		edt(() -> ObjectPool.getGUIButtonsObject().getNextButton2().doClick());
		assertTrue(waitFor(() -> component(2) != null && !VisualizationController.updateLocked, 120));
	}

	static File wrl(String model) {
		// Points into the default model folder of the test workspace.
		return new File(workspace(), CM1_CONSTANTS.IO.DEFAULTWRLDIRECTORY.getPath() + File.separator + model);
	}

	static int index(String component) {
		JCheckBox[] boxes = ObjectPool.getGUICheckBoxesObject().getECheckBox();
		for (int i = 0; i < boxes.length; i++)
			if (boxes[i].getText().equals(component))
				return i;
		// The name must match a check box's text exactly; otherwise the name is thrown as the
		// message.
		throw new IllegalArgumentException(component);
	}

	static JCheckBox box(String component) {
		return ObjectPool.getGUICheckBoxesObject().getECheckBox()[index(component)];
	}

	private static void choose(String component, String model) throws Exception {
		answerNextDialog(chooseFile(wrl(model)));
		edt(() -> box(component).doClick());
	}

	/** The component at the position of the universe's list, null if there is none. */
	static CellComponent component(int i) {
		// Gives null instead of throwing while the list is still short, so waitFor can poll it.
		return ObjectPool.getVisualizationController().getCellComponents().size() > i
				? ObjectPool.getVisualizationController().getCellComponents().get(i) : null;
	}

	static NavigationControl navigation() {
		return ObjectPool.getNavigationControl();
	}

	static Point3d camera() {
		return navigation().getCameraControl().getPosition();
	}

	/** Waits until the camera stands still and returns where. */
	static Point3d settled() throws Exception {
		// Samples the camera every 200 ms, up to 50 times, so about 10 seconds. A move of less
		// than 1e-7 between two samples counts as standing still.
		Point3d last = camera();
		for (int i = 0; i < 50; i++) {
			Thread.sleep(200);
			Point3d now = camera();
			if (now.distance(last) < 1e-7)
				return now;
			last = now;
		}
		throw new AssertionError("The camera does not stop");
	}

	static Canvas3D canvas() {
		return CellUniverse.getCanvas3d();
	}

	/** The pixel of the canvas where a point of the universe is drawn. */
	static Point pixel(Vector3f position) {
		Transform3D toImagePlate = new Transform3D();
		// Maps the world point onto the image plate, then onto a canvas pixel; the int casts cut
		// off the fractions.
		canvas().getVworldToImagePlate(toImagePlate);
		Point3d p = new Point3d(position);
		toImagePlate.transform(p);
		Point2d pixel = new Point2d();
		canvas().getPixelLocationFromImagePlate(p, pixel);
		return new Point((int) pixel.x, (int) pixel.y);
	}

	static void key(int id, int modifiers, int code, char character) throws Exception {
		// dispatchEvent delivers the event at once on the EDT, without going through the system
		// event queue.
		edt(() -> canvas().dispatchEvent(new KeyEvent(canvas(), id, System.currentTimeMillis(), modifiers, code, character)));
	}

	static void type(char character, int modifiers) throws Exception {
		// Typed events carry VK_UNDEFINED as their key code, as AWT requires.
		key(KeyEvent.KEY_TYPED, modifiers, KeyEvent.VK_UNDEFINED, character);
	}

	static void mouse(Component target, int id, Point p, int modifiers, int button) throws Exception {
		edt(() -> target.dispatchEvent(new MouseEvent(target, id, System.currentTimeMillis(), modifiers, p.x, p.y, 1, false, button)));
	}

	/** Press, release and click of a mouse button. */
	static void click(Component target, Point p, int button) throws Exception {
		// Any button other than BUTTON1 gets the button-3 mask. Only the press carries a mask, and
		// the popup-trigger flag is always false.
		int down = button == MouseEvent.BUTTON1 ? MouseEvent.BUTTON1_DOWN_MASK : MouseEvent.BUTTON3_DOWN_MASK;
		mouse(target, MouseEvent.MOUSE_PRESSED, p, down, button);
		mouse(target, MouseEvent.MOUSE_RELEASED, p, 0, button);
		mouse(target, MouseEvent.MOUSE_CLICKED, p, 0, button);
	}

	/** The popup menu that is open now. */
	static JPopupMenu shownPopup() throws Exception {
		return edt(() -> {
			MenuElement[] path = MenuSelectionManager.defaultManager().getSelectedPath();
			// Gives null when the menu path is empty or does not start with a popup.
			return path.length > 0 && path[0] instanceof JPopupMenu ? (JPopupMenu) path[0] : null;
		});
	}

	/** The first item (in menus and submenus) whose text starts with the text. */
	static AbstractButton item(Container menu, String text) {
		Component[] items = menu instanceof JMenu ? ((JMenu) menu).getMenuComponents() : menu.getComponents();
		for (Component c : items) {
			// Items with null text are skipped. The search is depth-first, and an item is tested
			// before the items inside it.
			if (c instanceof AbstractButton && ((AbstractButton) c).getText() != null
					&& ((AbstractButton) c).getText().startsWith(text))
				return (AbstractButton) c;
			if (c instanceof Container) {
				// Recursing into a JMenu goes through getMenuComponents, so the items of submenus
				// are found too.
				AbstractButton inner = item((Container) c, text);
				if (inner != null)
					return inner;
			}
		}
		return null;
	}
}
