package org.lorneren.cm1.actions.prog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.lorneren.cm1.TestProgram.answerDialog;
import static org.lorneren.cm1.TestProgram.option;

import java.io.File;
import java.nio.file.Files;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;
import org.lorneren.cm1.TestProgram;
import org.lorneren.cm1.constants.CM1_CONSTANTS;
import org.lorneren.cm1.engine.ObjectPool;

/**
 * Opening cells (File ▸ Open, LoadXML) from the program's start: a CM3 cell, a CM4 cell with its
 * pathway and tours, the pathway of a CM4 file alone into the cell already there; and what the
 * loaders answer to a wrong or missing file.
 */
public class OpenCellFilesTest {

	private static File dir;

	/** The window layout restored at the start hides the 3D universe behind the Web view. */
	@BeforeClass
	public static void start() throws Exception {
		TestProgram.start(new File("src/test/resources/window/web_view_in_front.lay"));
		dir = FileTestSupport.copy("cell.cm3", "glycolysis.cm4", "not_a_cell.cm3");
	}

	@Test(timeout = 180000)
	public void opensCm3Cell() throws Exception {
		FileTestSupport.newProject();
		FileTestSupport.open(new File(dir, "cell.cm3"), true);
		FileTestSupport.build();
		assertEquals("Cell membrane@0.0,0.0,0.0 Mitochondrium[Mito A]@0.6,0.3,0.0 Mitochondrium@-0.5,-0.4,0.2 Nucleus@0.0,0.0,0.0",
				FileTestSupport.components());
		assertEquals('e', ObjectPool.getDataObject().getCellType());
	}

	@Test(timeout = 180000)
	public void opensCm4CellWithPathwayAndTour() throws Exception {
		FileTestSupport.newProject();
		FileTestSupport.open(new File(dir, "glycolysis.cm4"), true);
		FileTestSupport.build();
		assertEquals("Cell membrane@0.0,0.0,0.0 Cytosol@0.0,0.0,0.0", FileTestSupport.components());
		assertEquals("3 nodes C00031>2.7.1.1:R01786 2.7.1.1>C00668:R01786", FileTestSupport.pathway());
		assertEquals("Hexokinase: 2.7.1.1/3", FileTestSupport.tours());
	}

	@Test(timeout = 180000)
	public void opensCm4PathwayIntoTheCell() throws Exception {
		FileTestSupport.newProject();
		FileTestSupport.open(new File(dir, "cell.cm3"), true);
		FileTestSupport.build();
		// the enzyme sits in the inner membrane (layer 1) of a mitochondrion
		File pathway = new File(dir, "mitochondrial.cm4");
		Files.writeString(pathway.toPath(), Files.readString(new File(dir, "glycolysis.cm4").toPath())
				.replaceFirst("(nodeID=\"1\".*?localization=)\"11\"(.*?membrane=)\"0\"", "$1\"1\"$2\"1\""));
		FileTestSupport.open(pathway, false);
		assertEquals(1, ObjectPool.getNodeController().getNodes().get(1).getMembrane());
		assertEquals(4, ObjectPool.getVisualizationController().getCellComponents().size());
		// no cytosol from the file's cell part
		assertNull(ObjectPool.getDataObject().getWRLFiles(3));
		assertEquals("3 nodes C00031>2.7.1.1:R01786 2.7.1.1>C00668:R01786", FileTestSupport.pathway());
		assertEquals("Hexokinase: 2.7.1.1/3", FileTestSupport.tours());
	}

	/**
	 * A CM4 activates the pathway creation; New cell drops its tables and the next cell is built
	 * by the wizard's second Next again.
	 */
	@Test(timeout = 180000)
	public void buildsNewCellAfterCm4() throws Exception {
		FileTestSupport.openSample("Animal_Cell_and_Citrate_Cycle.Cm4");
		TestProgram.edt(() -> ObjectPool.getGUIButtonsObject().getNewButton().doClick());
		for (JTable table : TestProgram.edt(() -> TestProgram.findAll(ObjectPool.getPathwayCreation().getPanel(), JTable.class)))
			assertEquals(0, table.getRowCount());
		FileTestSupport.open(new File(dir, "cell.cm3"), true);
		assertTrue(ObjectPool.getGUIButtonsObject().getNextButton2().isVisible());
		FileTestSupport.build();
		assertEquals(4, ObjectPool.getVisualizationController().getCellComponents().size());
	}

	@Test(timeout = 180000)
	public void answersWrongAndMissingFiles() throws Exception {
		// not XML: nothing is read, the cell can not be built
		FileTestSupport.newProject();
		FileTestSupport.open(new File(dir, "not_a_cell.cm3"), true);
		assertFalse(ObjectPool.getGUIButtonsObject().getNextButton2().isEnabled());

		// a pathway alone needs a cell type first
		FileTestSupport.open(new File(dir, "glycolysis.cm4"), false);
		assertEquals(ObjectPool.getResourceBundle().getString("loadcm_nocelltype"), answerDialog(option(JOptionPane.OK_OPTION)));
		assertEquals(0, ObjectPool.getNodeController().getNodes().size());

		// a sample cell gone from the workspace
		File sample = new File(TestProgram.workspace() + CM1_CONSTANTS.TOOL_BAR_FILES[4]);
		File away = new File(sample.getPath() + ".away");
		assertTrue(sample.renameTo(away));
		try {
			AbstractButton button = FileTestSupport.sampleButton(sample.getName());
			SwingUtilities.invokeLater(button::doClick);
			String message = (String) answerDialog(option(JOptionPane.OK_OPTION));
			assertTrue(message, message.contains(sample.getAbsolutePath()));
			assertTrue(TestProgram.waitFor(button::isEnabled, 10));
		} finally {
			away.renameTo(sample);
		}
	}
}
