/*
 * Runs once for each entry of CM1_CONSTANTS.TOOL_BAR_FILES and opens that sample through its
 * toolbar button. It then parses the same file with JDOM and compares it with what was built. The
 * count of "execution" elements must match the cell components, each model file must exist and
 * have a scene, and each PDB path must exist or be the text "null". A "cm4" root also has its node
 * and tour counts checked, and the window title must end with the file's name.
 */
package org.lorneren.cm1.actions.prog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.Parameterized;
import org.junit.runners.Parameterized.Parameter;
import org.junit.runners.Parameterized.Parameters;
import org.lorneren.cm1.TestProgram;
import org.lorneren.cm1.cellcomponents.CellComponent;
import org.lorneren.cm1.constants.CM1_CONSTANTS;
import org.lorneren.cm1.engine.DataPool;
import org.lorneren.cm1.engine.ObjectPool;

/**
 * The toolbar's sample cells, shipped in the workspace, each opened by its button (LoadDirect,
 * which clears the project first): every component of the file is built from its model.
 */
@RunWith(Parameterized.class)
public class LoadDirectSampleCellsTest {

	@Parameters(name = "{0}")
	public static Object[] files() {
		// Each entry is joined to DataPool.workspace by plain string concatenation, with no
		// separator added, and the @Parameters name "{0}" labels each run with it.
		return CM1_CONSTANTS.TOOL_BAR_FILES;
	}

	@Parameter
	public String file;

	@BeforeClass
	public static void start() throws Exception {
		TestProgram.start();
	}

	@Test(timeout = 180000)
	public void opensSampleCell() throws Exception {
		final File cellFile = new File(DataPool.workspace + file);
		FileTestSupport.openSample(cellFile.getName());

		// only the file's cell: the project was cleared first
		Element root = new SAXBuilder().build(cellFile).getRootElement();
		// A "cm4" root keeps its cell elements under "placePDB"; any other root is taken as the
		// cell element itself.
		Element cell = root.getName().equals("cm4") ? root.getChild("placePDB") : root;
		assertEquals(cell.getChildren("execution").size(), ObjectPool.getVisualizationController().getCellComponents().size());
		for (CellComponent c : ObjectPool.getVisualizationController().getCellComponents()) {
			assertTrue(c.getWrlPathAndFile(), new File(c.getWrlPathAndFile()).isFile());
			assertNotNull(c.getType(), c.getScene());
			// The text "null" stands for a layer with no PDB file and passes without a file check.
			for (String pdb : c.getPdbPathsAndFiles())
				assertTrue(pdb, pdb.equals("null") || new File(pdb).isFile());
		}
		if (root.getName().equals("cm4")) {
			assertEquals(root.getChild("pathwayIntegration").getChildren("cm4node").size(), ObjectPool.getNodeController().getNodes().size());
			assertEquals(root.getChild("tourroutes").getChildren().size(), ObjectPool.getRouteMaster().getTourLists().size());
		}
		assertTrue(ObjectPool.getMainWindowObject().getTitle().endsWith(cellFile.getName()));
	}
}
