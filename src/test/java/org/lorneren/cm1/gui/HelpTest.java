/*
 * Opens help in several ways and checks which page each HelpDialog shows. shownPages waits for the
 * program to go idle, then lists the file names of the pages in the help dialogs that are showing.
 * closeHelp disposes every HelpDialog after each test, and the help-button test also calls it
 * after each button so only one dialog is open at a time. The About test reads the option pane
 * from inside a dialog answer set up before the menu click.
 */
package org.lorneren.cm1.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.lorneren.cm1.TestProgram.edt;
import static org.lorneren.cm1.TestProgram.find;
import static org.lorneren.cm1.TestProgram.idle;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicReference;

import javax.media.j3d.Canvas3D;
import javax.swing.ImageIcon;
import javax.swing.JEditorPane;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.event.HyperlinkEvent;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.lorneren.cm1.TestProgram;
import org.lorneren.cm1.engine.ObjectPool;
import org.lorneren.cm1.functionality3d.CellUniverse;
import org.lorneren.cm1.functionality3d.Hud;
import org.lorneren.cm1.gui.dialogs.HelpDialog;

/**
 * Help from the Help menu, from the help button of each view and from the "?" of the 3D view's
 * HUD, with the test cell loaded; the About box.
 */
public class HelpTest {

	@BeforeClass
	public static void load() throws Exception {
		// Loads the tour cell once for all the tests.
		TourCell.load();
	}

	@After
	public void closeHelp() throws Exception {
		edt(() -> {
			for (Window w : Window.getWindows())
				if (w instanceof HelpDialog)
					w.dispose();
		});
	}

	/** The page names of the help dialogs shown now. */
	private static List<String> shownPages() throws Exception {
		// Waits for idle so that dialogs opened by earlier events are showing before they are
		// read.
		idle();
		return edt(() -> {
			List<String> pages = new ArrayList<String>();
			for (Window w : Window.getWindows())
				if (w instanceof HelpDialog && w.isShowing())
					pages.add(new File(find((Container) w, JEditorPane.class).getPage().getPath()).getName());
			return pages;
		});
	}

	private static JMenuItem menuItem(String text) {
		// Each component of the menu bar is cast to JMenu, and the item's text must match exactly;
		// gives null when nothing matches.
		for (Component menu : ObjectPool.getMainWindowObject().getJMenuBar().getComponents())
			for (Component item : ((JMenu) menu).getMenuComponents())
				if (item instanceof JMenuItem && text.equals(((JMenuItem) item).getText()))
					return (JMenuItem) item;
		return null;
	}

	private static void helpButtons(Container root, List<HelpBtn> found) {
		for (Component c : root.getComponents()) {
			// Does not search inside a HelpBtn it has found.
			if (c instanceof HelpBtn)
				found.add((HelpBtn) c);
			else if (c instanceof Container)
				helpButtons((Container) c, found);
		}
	}

	@Test
	public void helpMenuShowsContents() throws Exception {
		edt(() -> menuItem(ObjectPool.getResourceBundle().getString("menuitem_help_contens")).doClick());
		assertEquals(List.of("index.html"), shownPages());
	}

	@Test
	public void eachHelpButtonShowsThePageOfItsView() throws Exception {
		List<HelpBtn> buttons = new ArrayList<HelpBtn>();
		edt(() -> {
			helpButtons(ObjectPool.getMainWindowObject().getContentPane(), buttons);
			// the tour editor is closed at the start
			helpButtons(ObjectPool.getTourEditor().getPanel(), buttons);
		});
		TreeSet<String> pages = new TreeSet<String>();
		// Each button must open exactly one dialog; closing it before the next button keeps the
		// count at one.
		for (HelpBtn button : buttons) {
			edt(() -> button.doClick());
			List<String> shown = shownPages();
			assertEquals(1, shown.size());
			pages.add(shown.get(0));
			closeHelp();
		}
		// The TreeSet merges buttons that show the same page, and the set must equal exactly these
		// seven names.
		assertEquals(new TreeSet<String>(List.of("Jung2DViewer.html", "MainWindow.html", "NodeDetails.html", "NodeWebBrowser.html",
				"PathwayCreation.html", "StereoEnablePanel.html", "TourEditor.html")), pages);
	}

	@Test
	public void hudQuestionMarkShowsTheHelpOfThe3dView() throws Exception {
		Canvas3D canvas = CellUniverse.getCanvas3d();
		Hud hud = ObjectPool.getVisualizationController().getCellUniverse().getHud();
		Point help = edt(() -> {
			// Scans the canvas column by column for the first pixel the HUD reports as its help
			// button.
			for (int x = 0; x < canvas.getWidth(); x++)
				for (int y = 0; y < canvas.getHeight(); y++)
					if (hud.getHudElement(new Point(x, y)) == Hud.buttonHelp)
						return new Point(x, y);
			return null;
		});
		assertNotNull(help);
		edt(() -> {
			// Only a press and a release are sent, with no click event.
			canvas.dispatchEvent(new MouseEvent(canvas, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON1_DOWN_MASK, help.x, help.y, 1, false, MouseEvent.BUTTON1));
			canvas.dispatchEvent(new MouseEvent(canvas, MouseEvent.MOUSE_RELEASED, 0, 0, help.x, help.y, 1, false, MouseEvent.BUTTON1));
		});
		assertEquals(List.of("CellUniverse.html"), shownPages());
	}

	/** A topic without a page shows the contents; links between the pages are followed in the dialog. */
	@Test
	public void unknownTopicShowsContentsAndLinksAreFollowed() throws Exception {
		edt(() -> new HelpDialog().popupHelp("NoSuchView"));
		assertEquals(List.of("index.html"), shownPages());
		edt(() -> {
			JEditorPane pane = find((Container) helpDialog(), JEditorPane.class);
			URL link = null;
			try {
				// The link is resolved against the page shown now, so it names the file beside it.
				link = new URL(pane.getPage(), "TourEditor.html");
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
			// Fires the event straight at the pane's hyperlink listeners, as a clicked link would.
			pane.fireHyperlinkUpdate(new HyperlinkEvent(pane, HyperlinkEvent.EventType.ACTIVATED, link));
		});
		// Waits up to 10 for the new page, since a JEditorPane may load pages asynchronously.
		TestProgram.waitFor(() -> find((Container) helpDialog(), JEditorPane.class).getPage().getPath().endsWith("TourEditor.html"), 10);
		assertEquals(List.of("TourEditor.html"), shownPages());
	}

	private static Window helpDialog() {
		for (Window w : Window.getWindows())
			if (w instanceof HelpDialog && w.isShowing())
				return w;
		return null;
	}

	@Test
	public void aboutBoxShowsTheVersionAndTheLogo() throws Exception {
		// AtomicReferences carry the answer handler's readings out of the lambda, which cannot
		// assign local variables.
		AtomicReference<String> text = new AtomicReference<String>();
		AtomicReference<Integer> iconWidth = new AtomicReference<Integer>();
		TestProgram.answerNextDialog(d -> {
			JOptionPane pane = find(d, JOptionPane.class);
			JEditorPane editor = find(pane, JEditorPane.class);
			try {
				text.set(editor.getDocument().getText(0, editor.getDocument().getLength()));
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
			iconWidth.set(((ImageIcon) pane.getIcon()).getIconWidth());
			// Setting a value on the option pane ends its dialog.
			pane.setValue("OK");
		});
		edt(() -> menuItem(ObjectPool.getResourceBundle().getString("menuitem_help_about")).doClick());
		// The read text is also the failure message.
		assertTrue(text.get(), text.get().contains("Version 1.2.1_0"));
		// A positive width shows the logo image was loaded.
		assertTrue(iconWidth.get() > 0);
	}
}
