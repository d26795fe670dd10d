package org.lorneren.cm1.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.lorneren.cm1.TestProgram.edt;
import static org.lorneren.cm1.TestProgram.find;

import java.io.File;

import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.vecmath.Point3d;

import org.junit.BeforeClass;
import org.junit.Test;
import org.lorneren.cm1.TestProgram;
import org.lorneren.cm1.cellcomponents.CellComponent;
import org.lorneren.cm1.engine.DataPool;
import org.lorneren.cm1.engine.ObjectPool;
import org.lorneren.cm1.functionality3d.CameraControl;

/** The web view showing the page of a component of the test cell and jumping to the component. */
public class NodeWebBrowserTest {

	private static NodeWebBrowser browser;

	@BeforeClass
	public static void load() throws Exception {
		TourCell.load();
		browser = ObjectPool.getNodeWebBrowser();
	}

	private static String page(String name) {
		// Built as a file URI so it prints like the URL the pane reports.
		return new File(DataPool.userDirectory, "cm1html/DE/" + name).toURI().toString();
	}

	private static String shownPage() {
		// String.valueOf turns "no page" into "null" instead of throwing.
		return String.valueOf(find(browser.getPanel(), JEditorPane.class).getPage());
	}

	/** The pane loads pages in the background: waits for the page, then compares. */
	private static void assertShown(String page) throws Exception {
		// Polls off the event thread, then reads once more on it for the assertion.
		TestProgram.waitFor(() -> page.equals(shownPage()), 10);
		assertEquals(page, edt(() -> shownPage()));
	}

	/** The button beside the help button, named after the component of the page. */
	private static JButton focusButton() throws Exception {
		return edt(() -> {
			// Returns the sibling of the help button that is a plain JButton, or null if there is
			// none.
			for (java.awt.Component c : ((java.awt.Container) find(browser.getPanel(), HelpBtn.class).getParent()).getComponents())
				if (c instanceof JButton && !(c instanceof HelpBtn))
					return (JButton) c;
			return null;
		});
	}

	@Test(timeout = 60000)
	public void showsTheComponentsPageAndJumpsToIt() throws Exception {
		edt(() -> browser.updateWindow(page("nucleus.html")));
		assertShown(page("nucleus.html"));
		JButton focus = focusButton();
		assertEquals(ObjectPool.getResourceBundle().getString("button_focus"), focus.getText());

		CameraControl camera = ObjectPool.getNavigationControl().getCameraControl();
		Point3d before = camera.getPosition();
		edt(() -> focus.doClick());
		CellComponent nucleus = ObjectPool.getNavigationControl().getPickedComp();
		assertEquals("Nucleus", nucleus.getType());
		assertEquals(1, ObjectPool.getNavigationControl().getMode());
		// Only the method timeout bounds this wait.
		while (camera.isJumping())
			Thread.sleep(10);
		assertNotEquals(before, camera.getPosition());
		// The camera stops 4 × scale from the component's centre, within 0.05. For scale 1.5 that
		// is 6.0.
		assertEquals(nucleus.getScale() * 4, camera.getPosition().distance(new Point3d(nucleus.getPos3DVW())), 0.05);
	}

	/**
	 * A prokaryote is shown the prokaryote page of a component where there is one; a page of no
	 * component leaves the button empty; a page that cannot be read keeps the page shown.
	 */
	@Test
	public void pageRules() throws Exception {
		// The cell type is set back to 'e' in finally, so later tests see it even if this one
		// fails.
		edt(() -> ObjectPool.getDataObject().setCellType('p'));
		try {
			edt(() -> browser.updateWindow(page("cytosol.html")));
			assertShown(page("cytosol_prokaryote.html"));
			edt(() -> browser.updateWindow(page("nucleoid.html")));
			assertShown(page("nucleoid.html"));
		} finally {
			edt(() -> ObjectPool.getDataObject().setCellType('e'));
		}
		String help = new File(DataPool.userDirectory, "cm1help/index.html").toURI().toString();
		edt(() -> browser.updateWindow(help));
		assertShown(help);
		assertEquals("", focusButton().getText());
		edt(() -> browser.updateWindow(page("nosuchcomponent.html")));
		// A page that cannot be read leaves the help page in place.
		assertShown(help);
		// Lets pending events finish before the next test.
		TestProgram.idle();
	}
}
