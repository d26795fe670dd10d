/*
 * Checks the node details panel for a node of the test cell after its enzyme has been localized
 * through the test databases. The class setup loads the test data and tour cell, keeps only the
 * BRENDA localization and source lookups switched on, runs the enzyme localization for the human
 * organism, then fills the screen with the main window. The test picks node 1 with synthetic mouse
 * events in the 2D viewer and reads the details grid, in which each caption label is directly
 * followed by its value component. It then clicks link labels and checks the page the web view
 * shows. Every Swing access runs on the event dispatch thread through edt.
 */
package org.lorneren.cm1.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.lorneren.cm1.TestProgram.edt;
import static org.lorneren.cm1.TestProgram.find;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.JEditorPane;
import javax.swing.JLabel;

import org.junit.BeforeClass;
import org.junit.Test;
import org.lorneren.cm1.TestProgram;
import org.lorneren.cm1.dbconnection.DbTestSupport;
import org.lorneren.cm1.engine.ObjectPool;
import org.lorneren.cm1.gui.elements.InfonodeOperations;
import org.lorneren.cm1.gui.elements.LinkLabel;
import org.lorneren.cm1.io.ConfigParser;

import edu.uci.ics.jung.algorithms.layout.Layout;
import edu.uci.ics.jung.visualization.VisualizationViewer;

/**
 * The details of a node of the test cell, picked in the 2D viewer after its enzyme has been
 * localized through the databases.
 */
public class NodeDetailsTest {

	@BeforeClass
	public static void load() throws Exception {
		// Test data, cell and connections come first, and the localization switches are set before
		// locateEnzymes runs.
		DbTestSupport.loadTestData();
		TourCell.load();
		DbTestSupport.awaitConnections();
		for (String key : new String[] { "cm4Data_UniprotLocalization", "cm4Data_AndcellLocalization", "cm4Data_GetBrendaAlternativeSpeciesLocalizations" })
			ConfigParser.setValue(key, "false");
		ConfigParser.setValue("cm4Data_BrendaLocalization", "true");
		ConfigParser.setValue("cm4Data_GetLocalizationSources", "true");
		ObjectPool.getNodeController().locateEnzymes("Homo sapiens (human)", 0, null, new Vector<Vector<String[]>>(), false);
		edt(() -> {
			// Sizing the window to the whole screen and validating it lays out the viewer and
			// details panel before any node is picked.
			ObjectPool.getMainWindowObject().setBounds(new Rectangle(Toolkit.getDefaultToolkit().getScreenSize()));
			ObjectPool.getMainWindowObject().validate();
			InfonodeOperations.getInstance().getComponent(9).makeVisible();
		});
	}

	/** Picks the node with the mouse in the 2D viewer. */
	private static void pick(int nodeID) throws Exception {
		// The viewer is looked up on the event thread; the lambda's result is handed back to the
		// test thread.
		VisualizationViewer<?, ?> vv = edt(() -> find(ObjectPool.getJung2DViewer().getPanel(), VisualizationViewer.class));
		edt(() -> {
			@SuppressWarnings("unchecked")
			Point2D p = vv.getRenderContext().getMultiLayerTransformer().transform(((Layout<Integer, ?>) vv.getGraphLayout()).transform(nodeID));
			// A press followed by a release at the same point with button 1 and click count 1 is
			// what the viewer reacts to as a pick.
			vv.dispatchEvent(new MouseEvent(vv, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON1_DOWN_MASK, (int) p.getX(), (int) p.getY(), 1, false, MouseEvent.BUTTON1));
			vv.dispatchEvent(new MouseEvent(vv, MouseEvent.MOUSE_RELEASED, 0, InputEvent.BUTTON1_DOWN_MASK, (int) p.getX(), (int) p.getY(), 1, false, MouseEvent.BUTTON1));
		});
	}

	/** The texts of the value labels of the row with the caption, in order, without empty ones. */
	private static List<String> row(String caption) throws Exception {
		return edt(() -> {
			// The scroll pane's viewport view is the grid of caption and value components.
			Container grid = (Container) find(ObjectPool.getNodeDetails().getPanel(), javax.swing.JScrollPane.class).getViewport().getView();
			List<String> texts = new ArrayList<String>();
			// The bound stops one short of the count, so the value at i + 1 always exists.
			for (int i = 0; i < grid.getComponentCount() - 1; i++)
				if (grid.getComponent(i) instanceof JLabel && caption.equals(((JLabel) grid.getComponent(i)).getText())) {
					Component value = grid.getComponent(i + 1);
					// A single label value is taken as it is, even when empty; a container's child
					// labels are each cast, skipped when empty and trimmed, so "Tester ..." comes
					// back without padding.
					if (value instanceof JLabel)
						texts.add(((JLabel) value).getText());
					else
						for (Component c : ((Container) value).getComponents())
							if (!((JLabel) c).getText().isEmpty())
								texts.add(((JLabel) c).getText().trim());
				}
			return texts;
		});
	}

	/**
	 * Returns the first child label of the caption's value container whose trimmed text starts
	 * with the prefix, or null when there is none. Unlike row, it expects the value to be a
	 * container.
	 */
	private static JLabel label(String caption, String text) throws Exception {
		return edt(() -> {
			Container grid = (Container) find(ObjectPool.getNodeDetails().getPanel(), javax.swing.JScrollPane.class).getViewport().getView();
			for (int i = 0; i < grid.getComponentCount() - 1; i++)
				if (grid.getComponent(i) instanceof JLabel && caption.equals(((JLabel) grid.getComponent(i)).getText()))
					for (Component c : ((Container) grid.getComponent(i + 1)).getComponents())
						if (((JLabel) c).getText().trim().startsWith(text))
							return (JLabel) c;
			return null;
		});
	}

	private static void click(JLabel label) throws Exception {
		// A click at (1,1) with no modifiers is dispatched straight to the label, on the event
		// thread.
		edt(() -> label.dispatchEvent(new MouseEvent(label, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false, MouseEvent.BUTTON1)));
	}

	private static String webPage() throws Exception {
		// String.valueOf gives "null" while the pane has no page yet.
		return edt(() -> String.valueOf(find(ObjectPool.getNodeWebBrowser().getPanel(), JEditorPane.class).getPage()));
	}

	@Test
	public void pickANodeAndReadItsDetails() throws Exception {
		pick(1);
		assertEquals(List.of("2.7.1.1"), row("Nodename: "));
		assertEquals(List.of("Hexokinase", "Glucokinase"), row("Nodesynonym: "));
		assertEquals(List.of("enzyme"), row("Nodetype: "));
		assertEquals(List.of("hsa - Homo sapiens (human)"), row("Organism: "));
		assertEquals(List.of("C00031"), row("Incoming Nodes: "));
		assertEquals(List.of("C00092"), row("Outgoing Nodes: "));
		assertEquals(List.of("Tester ..."), row("Localization (Source):"));
		JLabel source = label("Localization (Source):", "Tester");
		// The tooltip text is passed as the assertion message, so a failure shows what the tooltip
		// held.
		assertTrue(source.getToolTipText(), source.getToolTipText().contains("Hexokinase at the"));

		// the internal link shows the page in the web view
		LinkLabel brendaInternal = (LinkLabel) label("Link to Brenda(Enzyme): ", "internal");
		assertEquals(TourCell.nucleusPage(), brendaInternal.getUrl());
		click(brendaInternal);
		// The pane loads its page in the background, so the test polls for the nucleus page before
		// asserting on it.
		TestProgram.waitFor(() -> TourCell.nucleusPage().equals(String.valueOf(find(ObjectPool.getNodeWebBrowser().getPanel(), JEditorPane.class).getPage())), 10);
		assertEquals(TourCell.nucleusPage(), webPage());

		// the external links go to the system browser, which there is none of here: the click returns
		LinkLabel keggExternal = (LinkLabel) label("Link to KEGG(Enzyme): ", "external");
		assertEquals("https://kegg.example/ec/2.7.1.1", keggExternal.getUrl());
		click(keggExternal);
		click(source);
		// Neither the external link nor the source label may change the web view; it still shows
		// the nucleus page.
		assertEquals(TourCell.nucleusPage(), webPage());

		// an incoming node shows its own details
		click(label("Incoming Nodes: ", "C00031"));
		// The details now belong to the incoming compound, whose outgoing node is the enzyme
		// picked first.
		assertEquals(List.of("C00031"), row("Nodename: "));
		assertEquals(List.of("Glucose"), row("Nodesynonym: "));
		assertEquals(List.of("2.7.1.1"), row("Outgoing Nodes: "));
	}
}
