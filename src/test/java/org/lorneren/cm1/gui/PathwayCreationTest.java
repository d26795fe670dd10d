/*
 * Drives the pathway creation window as a sequence of steps that must run in name order, t0 to t9,
 * because they share one started program and each test builds on what the one before left behind:
 * cell type, chosen organism, created pathways, localization rows and the visualized cell. Helpers
 * find components by their order under the window's panel. box(0) lists organisms and box(1) their
 * pathways; table(0) lists created pathways and table(1) the enzyme localization rows. Buttons
 * that open modal dialogs are clicked through invokeLater so the test thread can answer the dialog
 * with answerDialog.
 */
package org.lorneren.cm1.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.lorneren.cm1.TestProgram.*;

import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.lorneren.cm1.cellcomponents.CellComponent;
import org.lorneren.cm1.constants.CM1_CONSTANTS;
import org.lorneren.cm1.constants.Localizations;
import org.lorneren.cm1.dbconnection.DbTestSupport;
import org.lorneren.cm1.engine.NodeController;
import org.lorneren.cm1.engine.ObjectPool;
import org.lorneren.cm1.functionality3d.VisualizationController;
import org.lorneren.cm1.nodeplacingalgorithm.CM4Node;

import edu.uci.ics.jung.visualization.VisualizationViewer;

/**
 * The pathway creation window (dock 5) as a user goes through it, step by step in name order:
 * the checks before a cell type and a pathway are chosen, the organisms, their pathways,
 * creating hsa00010 from the test rows (DbTestSupport), visualizing it, creating hsa00020, saving
 * the CSV, removing an entry, adding an enzyme into the first pathway.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PathwayCreationTest {

	/**
	 * The window and node controller are shared by every test and set once in start.
	 */
	private static PathwayCreation window;
	private static NodeController nc;

	/**
	 * Test data must be loaded before the program starts, since startProgram returns the
	 * controller the tests query.
	 */
	@BeforeClass
	public static void start() throws Exception {
		DbTestSupport.loadTestData();
		nc = DbTestSupport.startProgram();
		window = ObjectPool.getPathwayCreation();
	}

	/**
	 * Matches the whole button text exactly and fails loudly rather than returning null.
	 */
	static AbstractButton button(String text) {
		for (AbstractButton b : findAll(window.getPanel(), AbstractButton.class))
			if (text.equals(b.getText()))
				return b;
		throw new IllegalStateException("No button " + text);
	}

	@SuppressWarnings("unchecked")
	static JComboBox<String> box(int i) {
		return findAll(window.getPanel(), JComboBox.class).get(i);
	}

	static JTable table(int i) {
		return findAll(window.getPanel(), JTable.class).get(i);
	}

	/** Clicks the button later and returns the message of the option pane it opens. */
	static Object clickForMessage(String text) throws Exception {
		// A direct doClick would block the thread that has to answer the option pane; answering
		// with OK yields the pane's message.
		SwingUtilities.invokeLater(() -> button(text).doClick());
		return answerDialog(option(JOptionPane.OK_OPTION));
	}

	/** Column 1 (enzyme) and 3 (cell component) of each row of the localization table. */
	static List<String> localizationRows() throws Exception {
		return edt(() -> {
			List<String> rows = new ArrayList<String>();
			for (int r = 0; r < table(1).getRowCount(); r++)
				rows.add(table(1).getValueAt(r, 1) + " " + table(1).getValueAt(r, 3));
			return rows;
		});
	}

	@Test(timeout = 120000)
	public void t0_asksForCellTypeThenForPathway() throws Exception {
		// With no cell type chosen, loading organisms only shows a message.
		assertEquals("Choose a cell type first.", clickForMessage("Load organisms"));
		assertFalse(window.isActive());

		// a eukaryotic cell with its membrane and a mitochondrion
		edt(() -> {
			ObjectPool.getGUIButtonsObject().getEukaryoticCellRadioButton().doClick();
			ObjectPool.getGUIButtonsObject().getNextButton().doClick();
		});
		File wrl = new File(workspace(), CM1_CONSTANTS.IO.DEFAULTWRLDIRECTORY.getPath());
		JCheckBox[] components = ObjectPool.getGUICheckBoxesObject().getECheckBox();
		// Each file chooser answer is registered before the check box click that opens the
		// chooser.
		answerNextDialog(chooseFile(new File(wrl, "cellmembrane.wrl")));
		edt(() -> components[0].doClick());
		answerNextDialog(chooseFile(new File(wrl, "mitochondrion.wrl")));
		edt(() -> components[8].doClick());

		// A cell type alone is not enough; creating a pathway still needs an organism and a
		// pathway.
		assertEquals("Choose an organism and a pathway first.", clickForMessage("Create pathway"));
		assertEquals(0, nc.getPathways().size());
	}

	@Test(timeout = 120000)
	public void t1_listsOrganisms() throws Exception {
		edt(() -> button("Load organisms").doClick());
		// Organisms load in the background, so the test waits for both entries.
		assertTrue(waitFor(() -> box(0).getItemCount() == 2, 60));
		assertEquals("hsa - Homo sapiens (human)", box(0).getItemAt(0));
		assertEquals("zzz - Nullus organismus (test organism without pathways)", box(0).getItemAt(1));
	}

	@Test(timeout = 120000)
	public void t2_listsPathwaysOfOrganism() throws Exception {
		edt(() -> box(0).setSelectedIndex(0));
		// Selecting the first organism fills the second box with its pathways.
		assertTrue(waitFor(() -> box(1).getItemCount() == 2, 60));
		assertEquals("00010 - Glycolysis / Gluconeogenesis", box(1).getItemAt(0));
		assertEquals("00020 - Citrate cycle (TCA cycle)", box(1).getItemAt(1));
	}

	@Test(timeout = 120000)
	public void t3_createsPathwayWithLocalizations() throws Exception {
		edt(() -> button("Create pathway").doClick());
		// Two localization rows and a re-enabled button together mark the end of creation.
		assertTrue(waitFor(() -> table(1).getRowCount() == 2 && button("Create pathway").isEnabled(), 60));

		assertEquals(Arrays.asList("1", "hsa - Homo sapiens (human)", "00010", "Glycolysis / Gluconeogenesis", "2/2 (100%)"),
				edt(() -> Arrays.asList(table(0).getValueAt(0, 0).toString(), table(0).getValueAt(0, 1), table(0).getValueAt(0, 2),
						table(0).getValueAt(0, 3), table(0).getValueAt(0, 4))));
		// the enzymes in their cell components; the compounds are nodes of the pathway too
		assertEquals(Arrays.asList("2.7.1.1[1] Mitochondrium", "5.3.1.9[1] Cytosol"), localizationRows());
		// Five nodes are the two localized enzymes plus three compounds.
		assertEquals(5, nc.getPathwayByID(0).getSize());
		assertEquals(Localizations.MITOCHONDRIUM, node("2.7.1.1").getLocalization());
		// the 2D viewer shows the new pathway
		assertEquals(5, edt(() -> viewer2D().getGraphLayout().getGraph().getVertexCount()).intValue());
	}

	@Test(timeout = 180000)
	public void t4_visualizesInCell() throws Exception {
		// Posted later because the layout wizard dialog opens modally.
		SwingUtilities.invokeLater(() -> button("Visualize").doClick());
		// the layout wizard: the first algorithm places the nodes and builds the cell
		answerDialog(d -> {
			// Row 0 selects the first algorithm, which places the nodes and builds the cell.
			find(d, JTable.class).setRowSelectionInterval(0, 0);
			press("Start").accept(d);
		});
		assertTrue(waitFor(() -> window.isPathwayVisualized(), 60));
		// The edges exist only once the visualization update has finished, so both conditions are
		// awaited.
		assertTrue(waitFor(() -> !VisualizationController.updateLocked && !ObjectPool.getVisualizationController().getEdges().isEmpty(), 60));

		List<String> built = new ArrayList<String>();
		for (CellComponent c : ObjectPool.getVisualizationController().getCellComponents())
			built.add(c.getType());
		assertEquals(Arrays.asList("Cell membrane", "Mitochondrium"), built);
		// Component 1 is the mitochondrion built above, which must hold the hexokinase node.
		assertTrue(ObjectPool.getVisualizationController().getCellComponents().get(1).getNodes().contains(node("2.7.1.1")));
	}

	@Test(timeout = 120000)
	public void t5_createsSecondPathway() throws Exception {
		// The second pathway of the organism is 00020; its row lands at index 1 of the pathway
		// table.
		edt(() -> box(1).setSelectedIndex(1));
		edt(() -> button("Create pathway").doClick());
		assertTrue(waitFor(() -> table(0).getRowCount() == 2 && button("Create pathway").isEnabled(), 60));
		assertEquals("00020", edt(() -> table(0).getValueAt(1, 2)));
	}

	/** Each pathway's block is labelled with that pathway. */
	@Test(timeout = 120000)
	public void t6_savesCsv() throws Exception {
		File csv = new File(workspace(), "localizations");
		SwingUtilities.invokeLater(() -> button("Save CSV").doClick());
		answerDialog(chooseFile(csv));

		String saved = new String(Files.readAllBytes(new File(csv + ".csv").toPath()));
		assertTrue(saved.startsWith("InfoType,PathwayID,PathwayName,EnzymeName,"));
		// Pathway ID 0 and name hsa00010 label the first block; ID 1 and hsa00020 label the
		// second.
		assertTrue(saved.contains("\nEnzymeLocalizationEntry,0,hsa00010,2.7.1.1,"));
		assertTrue(saved.contains("\nEnzymeLocalizationEntry,0,hsa00010,5.3.1.9,1,cytosol,Cytosol,0,,,,BRENDA: Reviewed,"));
		assertTrue(saved.contains("\nLocalizationCm4Overview,0,,,,,,,,Mitochondrium,"));
		assertTrue(saved.contains("\nEnzymeLocalizationEntry,1,hsa00020,4.2.1.3,"));
	}

	@Test(timeout = 120000)
	public void t7_removesEntry() throws Exception {
		// The node is held before removal so its state can be checked after its row is gone.
		CM4Node hexokinase = node("2.7.1.1");
		// the 2D viewer shows the first pathway again
		edt(() -> ObjectPool.getJung2DViewer().updateWindow(0));
		edt(() -> {
			table(1).setRowSelectionInterval(0, 0);
			button("Remove entry").doClick();
		});

		assertEquals(Arrays.asList("5.3.1.9[1] Cytosol", "4.2.1.3[2] Mitochondrium"), localizationRows());
		// The removed node is hidden and moved to NIRVANA, and its pathway shrinks from 5 to 4
		// nodes.
		assertFalse(hexokinase.isVisible());
		assertEquals(Localizations.NIRVANA, hexokinase.getLocalization());
		assertEquals(4, nc.getPathwayByID(0).getSize());
		assertEquals(4, edt(() -> viewer2D().getGraphLayout().getGraph().getVertexCount()).intValue());
		// with no row selected nothing more is removed
		edt(() -> button("Remove entry").doClick());
		assertEquals(2, table(1).getRowCount());
	}

	/** Add nodes puts the enzyme into the pathway the 2D viewer shows, the first of two, and localizes it. */
	@Test(timeout = 120000)
	public void t8_addsLocalizedEnzymeIntoFirstPathway() throws Exception {
		// The Add nodes dialog is modal, so the click is posted later.
		SwingUtilities.invokeLater(() -> button("Add nodes").doClick());
		answerDialog(d -> {
			for (JTextArea area : findAll(d, JTextArea.class))
				if (area.isEditable())
					area.setText("4.2.1.3");
			// Setting the pane's value to OK confirms the dialog as if the button were pressed.
			find(d, JOptionPane.class).setValue(JOptionPane.OK_OPTION);
		});
		// asked whether the node is an enzyme
		answerDialog(option("Yes"));

		// Two rows left by t7 plus the new enzyme make three.
		assertTrue(waitFor(() -> table(1).getRowCount() == 3, 60));
		assertTrue(localizationRows().contains("4.2.1.3[1] Mitochondrium"));
		CM4Node aconitase = nc.getNodes().lastElement();
		// The enzyme joins pathway 0 because t7 made the 2D viewer show that pathway.
		assertEquals(0, aconitase.getParentPathwayID());
		assertEquals(Localizations.MITOCHONDRIUM, aconitase.getLocalization());
	}

	@Test(timeout = 180000)
	public void t9_addNodesTakesARepeatedNameOnceAndNothingFromAClosedDialog() throws Exception {
		// Node count before either dialog is used, to show that closing adds nothing and a
		// repeated name adds one.
		int before = nc.getNodes().size();
		SwingUtilities.invokeLater(() -> button("Add nodes").doClick());
		// Closing the window, rather than pressing a button, must dismiss the dialog without
		// adding nodes.
		answerDialog(d -> d.dispatchEvent(new WindowEvent(d, WindowEvent.WINDOW_CLOSING)));
		idle();
		for (Window w : Window.getWindows())
			assertFalse(w instanceof JDialog && w.isShowing());
		assertEquals(before, nc.getNodes().size());

		SwingUtilities.invokeLater(() -> button("Add nodes").doClick());
		answerDialog(d -> {
			for (JTextArea area : findAll(d, JTextArea.class))
				if (area.isEditable())
					area.setText("Glycerol\nGlycerol");
			find(d, JOptionPane.class).setValue(JOptionPane.OK_OPTION);
		});
		// asked whether the node is an enzyme
		answerDialog(option("No to All"));
		idle();
		assertEquals(before + 1, nc.getNodes().size());
		assertEquals("Glycerol", nc.getNodes().lastElement().getName());
	}

	/**
	 * Returns the first node with exactly this name and throws when there is none.
	 */
	static CM4Node node(String name) {
		for (CM4Node n : nc.getNodes())
			if (n.getName().equals(name))
				return n;
		throw new IllegalStateException("No node " + name);
	}

	@SuppressWarnings("unchecked")
	static VisualizationViewer<Integer, Number> viewer2D() {
		return find(ObjectPool.getJung2DViewer().getPanel(), VisualizationViewer.class);
	}
}
