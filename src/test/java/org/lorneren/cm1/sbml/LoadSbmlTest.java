/*
 * Opens SBML files in the running program and checks the cell components, nodes, edges,
 * localizations and positions that result, as well as the dialogs that reject files. The class
 * setup copies every test file into the workspace's Wrl_Files once. Before each test a new, empty
 * project is made, so node counts start at zero. Light and foreign files need the cell type chosen
 * first. Foreign files also ask a yes/no question, and the answer decides whether reactions become
 * nodes. Each test answers the dialogs in the order the program raises them, then waits for the
 * expected node count.
 */
package org.lorneren.cm1.sbml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.lorneren.cm1.TestProgram;
import org.lorneren.cm1.actions.prog.LoadDirect;
import org.lorneren.cm1.cellcomponents.CellComponent;
import org.lorneren.cm1.engine.ObjectPool;
import org.lorneren.cm1.nodeplacingalgorithm.CM4Node;

/**
 * Opening SBML files made for the test: the program's own format (as a tool bar button opens a
 * .sbml file), its light form and foreign models (File, Open SBML), and the files it refuses.
 */
public class LoadSbmlTest {

	@BeforeClass
	public static void start() throws Exception {
		TestProgram.start();
		// The files are copied once for the whole class; each test reaches them by name through
		// file().
		for (String name : new String[] { "glycolysis_CM4.sbml", "glycolysis_CM4light.xml", "foreign_l2v4.xml", "foreign_l3v1.xml", "foreign_nad.xml",
				"celldesigner.xml", "l1v2.xml", "l2v2.xml", "l3v2.xml" })
			SbmlTestSupport.copy(name);
	}

	@Before
	public void newProject() throws Exception {
		// A fresh project for each test keeps the nodes and pathways of one test out of the next.
		SbmlTestSupport.newProject();
	}

	private static File file(String name) {
		// This is the same folder the setup copies into, so a name given here finds the copied
		// file.
		return new File(new File(TestProgram.workspace(), "Wrl_Files"), name);
	}

	private static int loc(String name) {
		// Localizations are looked up by name, so the asserts do not depend on how the program
		// numbers compartments.
		return ObjectPool.getLocalizations().getLoc(name);
	}

	private static void waitForNodes(int count) throws Exception {
		// Polls with a limit of 60 until the controller holds exactly count nodes; idle() then
		// lets pending work finish before the test reads node state.
		assertTrue(TestProgram.waitFor(() -> ObjectPool.getNodeController().getNodes().size() == count, 60));
		TestProgram.idle();
	}

	@Test(timeout = 180000)
	public void opensOwnModelWithCellAndPathway() throws Exception {
		// The load is posted with invokeLater, so this thread stays free to answer the layout
		// wizard that follows.
		SwingUtilities.invokeLater(() -> new LoadDirect("/Wrl_Files/glycolysis_CM4.sbml").actionPerformed(null));
		// Only the first cell built in the run is answered here; later calls return at once.
		SbmlTestSupport.chooseLayoutOnce();
		assertTrue(TestProgram.waitFor(() -> ObjectPool.getVisualizationController().getCellComponents().size() == 2, 60));
		List<String> components = new ArrayList<String>();
		for (CellComponent c : ObjectPool.getVisualizationController().getCellComponents())
			components.add(c.getType() + " " + new File(c.getWrlPathAndFile()).getName());
		assertEquals(Arrays.asList("Cell membrane cellmembrane.wrl", "Mitochondrium mitochondrion.wrl"), components);

		assertEquals(new HashSet<String>(Arrays.asList("C00031", "2.7.1.1", "C00092")), SbmlTestSupport.nodes());
		// Edges are written "start>end" by node name; the enzyme sits between the two compounds.
		assertEquals(new HashSet<String>(Arrays.asList("C00031>2.7.1.1", "2.7.1.1>C00092")), SbmlTestSupport.edges());
		assertEquals(CM4Node.NODE_TYPE_ENZYME, SbmlTestSupport.node("2.7.1.1").getType());
		// Here the raw localization number 1 is compared, not a name looked up.
		assertEquals(1, SbmlTestSupport.node("2.7.1.1").getLocalization());
		assertEquals(1, ObjectPool.getNodeController().getPathways().size());
	}

	@Test(timeout = 120000)
	public void opensLightModel() throws Exception {
		// Without the cell type the file is refused, as foreignModelNeedsTheCellTypeFirst shows.
		SbmlTestSupport.chooseEukaryoticCell();
		SbmlTestSupport.open(file("glycolysis_CM4light.xml"));
		waitForNodes(3);
		assertEquals(new HashSet<String>(Arrays.asList("D-Glucose", "hexokinase", "D-Glucose 6-phosphate")), SbmlTestSupport.nodes());
		// the enzyme (the modifier) is joined to the reactant and to the product
		assertEquals(new HashSet<String>(Arrays.asList("hexokinase>D-Glucose", "D-Glucose 6-phosphate>hexokinase")), SbmlTestSupport.edges());
		assertEquals(loc("mitochondrium"), SbmlTestSupport.node("hexokinase").getLocalization());
		assertEquals(loc("cytosol"), SbmlTestSupport.node("D-Glucose").getLocalization());
		// The x position is read from the file: 150.
		assertEquals(150, SbmlTestSupport.node("hexokinase").getPos2DX());
	}

	@Test(timeout = 120000)
	public void opensForeignModelAtLevel2Version4() throws Exception {
		SbmlTestSupport.chooseEukaryoticCell();
		SbmlTestSupport.open(file("foreign_l2v4.xml"));
		// parse all reactions as nodes? No: a reaction joins its first reactant and product
		TestProgram.answerDialog(TestProgram.option("No"));
		// There are three nodes but only one edge: hexokinase stays a node with no edge to glucose
		// or its product.
		waitForNodes(3);
		assertEquals(new HashSet<String>(Arrays.asList("glucose>glucose 6-phosphate")), SbmlTestSupport.edges());
		assertEquals(CM4Node.NODE_TYPE_ENZYME, SbmlTestSupport.node("hexokinase").getType());
		assertEquals(CM4Node.NODE_TYPE_COMPOUND, SbmlTestSupport.node("glucose").getType());
		// localized by the names of their compartments
		assertEquals(loc("mitochondrion"), SbmlTestSupport.node("hexokinase").getLocalization());
		assertEquals(loc("cytosol"), SbmlTestSupport.node("glucose").getLocalization());
		// The value of glucose is 2, compared with zero tolerance.
		assertEquals(2f, SbmlTestSupport.node("glucose").getValue(), 0f);
	}

	@Test(timeout = 120000)
	public void opensForeignModelAtLevel3Version1() throws Exception {
		SbmlTestSupport.chooseEukaryoticCell();
		SbmlTestSupport.open(file("foreign_l3v1.xml"));
		// parse all reactions as nodes? Yes
		TestProgram.answerDialog(TestProgram.option("Yes"));
		waitForNodes(3);
		// a species without a name is named by its ID and compartment
		assertEquals(new HashSet<String>(Arrays.asList("oxaloacetate", "cit_mito", "citrate synthase")), SbmlTestSupport.nodes());
		// With Yes the reaction itself becomes a node, so the reactant and product are each joined
		// to it, giving two edges.
		assertEquals(new HashSet<String>(Arrays.asList("oxaloacetate>citrate synthase", "citrate synthase>cit_mito")), SbmlTestSupport.edges());
		assertEquals(loc("mitochondrion"), SbmlTestSupport.node("oxaloacetate").getLocalization());
	}

	@Test(timeout = 120000)
	public void foreignModelJoinsThePathwaysLoadedBefore() throws Exception {
		SbmlTestSupport.chooseEukaryoticCell();
		SbmlTestSupport.open(file("foreign_l3v1.xml"));
		TestProgram.answerDialog(TestProgram.option("Yes"));
		waitForNodes(3);
		// The second file is added to the same project, so the node count goes from 3 to 6.
		SbmlTestSupport.open(file("foreign_l2v4.xml"));
		TestProgram.answerDialog(TestProgram.option("No"));
		waitForNodes(6);
		assertEquals(new HashSet<String>(Arrays.asList("oxaloacetate>citrate synthase", "citrate synthase>cit_mito", "glucose>glucose 6-phosphate")),
				SbmlTestSupport.edges());
		// Each file brings its own pathway, so there are two pathways and the first one is kept.
		assertEquals(2, ObjectPool.getNodeController().getPathways().size());
	}

	/**
	 * A CellDesigner model, one of whose species has no alias and so no position, joined to the
	 * pathway loaded before.
	 */
	@Test(timeout = 180000)
	public void cellDesignerModelJoinsThePathwayLoadedBefore() throws Exception {
		SbmlTestSupport.chooseEukaryoticCell();
		SbmlTestSupport.open(file("foreign_l3v1.xml"));
		TestProgram.answerDialog(TestProgram.option("Yes"));
		waitForNodes(3);
		SbmlTestSupport.open(file("celldesigner.xml"));
		TestProgram.answerDialog(TestProgram.option("No"));
		waitForNodes(6);
		assertEquals(new HashSet<String>(Arrays.asList("oxaloacetate>citrate synthase", "citrate synthase>cit_mito", "glucose>glucose 6-phosphate")),
				SbmlTestSupport.edges());
		// Glucose keeps its CellDesigner x of 120; hexokinase, the species without an alias, gets
		// 0.
		assertEquals(120, SbmlTestSupport.node("glucose").getPos2DX());
		assertEquals(0, SbmlTestSupport.node("hexokinase").getPos2DX());
	}

	/**
	 * A foreign model whose names hold characters an SBML id does not allow (NAD+), joined to the
	 * cell and pathway of the program's own format, is saved as SBML and opened again.
	 */
	@Test(timeout = 180000)
	public void foreignModelWithOtherCharactersSavesAndOpensAgain() throws Exception {
		SwingUtilities.invokeLater(() -> new LoadDirect("/Wrl_Files/glycolysis_CM4.sbml").actionPerformed(null));
		SbmlTestSupport.chooseLayoutOnce();
		waitForNodes(3);
		SbmlTestSupport.open(file("foreign_nad.xml"));
		TestProgram.answerDialog(TestProgram.option("No"));
		waitForNodes(5);
		// The model is saved at Level 3 Version 1 with all information; save returns the sbml.xml
		// inside the storage folder.
		File saved = SbmlTestSupport.save(new File(TestProgram.workspace(), "nad"), "Level 3 Version 1", true);

		// A new project clears the five nodes, so the reopened file is checked on its own.
		SbmlTestSupport.newProject();
		SbmlTestSupport.open(saved);
		waitForNodes(5);
		// the program's format names the nodes by their ids, with "." for each "_"
		assertEquals(new HashSet<String>(Arrays.asList("C00031", "2.7.1.1", "C00092", "NAD.", "NADH...H.")), SbmlTestSupport.nodes());
	}

	@Test(timeout = 120000)
	public void foreignModelNeedsTheCellTypeFirst() throws Exception {
		SbmlTestSupport.open(file("foreign_l3v1.xml"));
		// option(0) presses the dialog's first button; answerDialog returns the message shown.
		String message = (String) TestProgram.answerDialog(TestProgram.option(0));
		assertTrue(message, message.startsWith("Please select the cell type first"));
		// The refused file leaves the project without nodes.
		assertEquals(0, ObjectPool.getNodeController().getNodes().size());
	}

	@Test(timeout = 120000)
	public void refusesUnsupportedLevelsAndVersions() throws Exception {
		SbmlTestSupport.chooseEukaryoticCell();
		// Each "level version" pair is split to name its file and message; for example "2 2" opens
		// l2v2.xml and expects "SBML Level 2 Version 2 is not supported!".
		for (String level : new String[] { "1 2", "2 2", "3 2" }) {
			String[] lv = level.split(" ");
			SbmlTestSupport.open(file("l" + lv[0] + "v" + lv[1] + ".xml"));
			assertEquals("SBML Level " + lv[0] + " Version " + lv[1] + " is not supported!", TestProgram.answerDialog(TestProgram.option(0)));
		}
		// None of the three refused files added a node.
		assertEquals(0, ObjectPool.getNodeController().getNodes().size());
	}
}
