package org.lorneren.cm1.sbml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.Parameterized;
import org.junit.runners.Parameterized.Parameter;
import org.junit.runners.Parameterized.Parameters;
import org.lorneren.cm1.TestProgram;
import org.lorneren.cm1.actions.prog.LoadDirect;
import org.lorneren.cm1.engine.DataPool;
import org.lorneren.cm1.engine.ObjectPool;

/**
 * File, Save as, SBML: the cell and pathway of cell.cm4 (two shipped cell components, three
 * nodes, two edges) saved in each offered version, with and without all information, and opened
 * again with File, Open SBML.
 */
@RunWith(Parameterized.class)
public class SaveSbmlTest {

	@Parameters(name = "{0}, all information {1}")
	public static Object[][] versions() {
		// Three versions, each with and without all information, gives six runs.
		return new Object[][] { { "Level 2 Version 3", true }, { "Level 2 Version 4", true }, { "Level 3 Version 1", true },
				{ "Level 2 Version 3", false }, { "Level 2 Version 4", false }, { "Level 3 Version 1", false } };
	}

	@Parameter(0)
	public String version;

	@Parameter(1)
	public boolean all;

	@BeforeClass
	public static void start() throws Exception {
		TestProgram.start();
		SbmlTestSupport.copy("cell.cm4");
	}

	@Test(timeout = 180000)
	public void savesAndOpensAgain() throws Exception {
		// the cell as a tool bar button opens it
		SwingUtilities.invokeLater(() -> new LoadDirect("/Wrl_Files/cell.cm4").actionPerformed(null));
		// Only the first cell built asks for a layout, so later runs skip this step.
		SbmlTestSupport.chooseLayoutOnce();
		assertTrue(TestProgram.waitFor(() -> ObjectPool.getVisualizationController().getCellComponents().size() == 2
				&& ObjectPool.getVisualizationController().getEdges().size() == 2, 60));

		// a folder whose name has capitals and a dot, which the storage directory keeps
		File target = new File(new File(TestProgram.workspace(), "Saved.V1"), "saved " + version + " " + all);
		target.getParentFile().mkdirs();
		File saved = SbmlTestSupport.save(target, version, all);
		// With all information the cell models are written next to sbml.xml; without it, only
		// sbml.xml itself is checked.
		assertTrue(new File(saved.getParentFile(), all ? "mitochondrion.wrl" : "sbml.xml").isFile());

		SbmlTestSupport.newProject();
		if (!all)
			SbmlTestSupport.chooseEukaryoticCell();
		SbmlTestSupport.open(saved);
		assertTrue(TestProgram.waitFor(() -> ObjectPool.getNodeController().getNodes().size() == 3, 60));
		TestProgram.idle();
		if (all) {
			assertEquals(Arrays.asList("Cell membrane cellmembrane.wrl", "Mitochondrium mitochondrion.wrl"), chosenComponents());
			assertEquals(new HashSet<String>(Arrays.asList("C00031", "2.7.1.1", "C00092")), SbmlTestSupport.nodes());
			assertEquals(new HashSet<String>(Arrays.asList("C00031>2.7.1.1", "2.7.1.1>C00092")), SbmlTestSupport.edges());
		} else {
			// the light form keeps the first synonyms and joins the enzyme to its product
			assertEquals(new HashSet<String>(Arrays.asList("D-Glucose", "hexokinase", "D-Glucose 6-phosphate")), SbmlTestSupport.nodes());
			assertEquals(new HashSet<String>(Arrays.asList("D-Glucose 6-phosphate>hexokinase")), SbmlTestSupport.edges());
		}
	}

	/** The cell components the loader chose in the wizard, with the names of their models. */
	private static List<String> chosenComponents() {
		List<String> chosen = new ArrayList<String>();
		DataPool data = ObjectPool.getDataObject();
		for (int i = 0; i < data.getNames().size(); i++)
			for (int j = 0; j < data.getNames().get(i).size(); j++)
				chosen.add(data.getNames().get(i).get(j) + " " + new File(data.getWRLFiles().get(i).get(j)).getName());
		return chosen;
	}
}
