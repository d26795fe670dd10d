package org.lorneren.cm1.actions.prog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.lorneren.cm1.TestProgram.answerDialog;
import static org.lorneren.cm1.TestProgram.chooseFile;
import static org.lorneren.cm1.TestProgram.clickMenuItem;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.TreeSet;

import javax.imageio.ImageIO;

import org.jdesktop.j3d.loaders.vrml97.VrmlLoader;
import org.junit.BeforeClass;
import org.junit.Test;
import org.lorneren.cm1.TestProgram;
import org.lorneren.cm1.cellcomponents.CellComponent;
import org.lorneren.cm1.engine.ObjectPool;

/**
 * Saving from the program's start: the cell as CM3 and as CM4 (each in a folder with copies of
 * its models) and opening what was saved again; the scene exported as VRML; a screenshot.
 */
public class SaveCellFilesTest {

	private static File dir;

	private static File out;

	@BeforeClass
	public static void start() throws Exception {
		TestProgram.start();
		dir = FileTestSupport.copy("cell.cm3", "glycolysis.cm4");
		// a dot in a folder name stays, only the file name gives the saved folder's name
		out = new File(Files.createTempDirectory("saved").toFile(), "cells.v1");
		out.mkdir();
	}

	private static void openAndBuild(File file) throws Exception {
		FileTestSupport.newProject();
		FileTestSupport.open(file, true);
		FileTestSupport.build();
	}

	private static String files(File folder) {
		return new TreeSet<String>(Arrays.asList(folder.list())).toString();
	}

	@Test(timeout = 180000)
	public void savesCm3AndOpensItAgain() throws Exception {
		// the animal cell names the shipped models and membrane through ../../Wrl_Files
		FileTestSupport.openSample("Animal_Cell.Cm3");
		String components = FileTestSupport.components();
		clickMenuItem("savecm3_as");
		answerDialog(chooseFile(new File(out, "my.cell.cm3")));
		File folder = new File(out, "my_cell[Cm3]");
		assertEquals("[cellmembrane.wrl, cytosol.wrl, golgi.wrl, membrane_test.pdb, mitochondrion.wrl, my.cell.cm3, nucleus.wrl]", files(folder));

		openAndBuild(new File(folder, "my.cell.cm3"));
		assertEquals(components, FileTestSupport.components());
		CellComponent membrane = ObjectPool.getVisualizationController().getCellComponents().get(0);
		assertEquals(new File(folder, "cellmembrane.wrl").getPath(), membrane.getWrlPathAndFile());
		assertEquals(new File(folder, "membrane_test.pdb").getPath(), membrane.getPdbPathsAndFiles()[0]);
	}

	@Test(timeout = 180000)
	public void savesCm4AndOpensItAgain() throws Exception {
		// the cell membrane's file names no PDB file for its layer
		File cell = new File(dir, "no_pdb.cm4");
		Files.writeString(cell.toPath(), Files.readString(new File(dir, "glycolysis.cm4").toPath())
				.replaceFirst("</execution>", "<pdbFiles /></execution>"));
		openAndBuild(cell);
		String components = FileTestSupport.components();
		clickMenuItem("savecm4_as");
		answerDialog(chooseFile(new File(out, "pathway")));
		File folder = new File(out, "pathway[Cm4]");
		assertEquals("[cellmembrane.wrl, cytosol.wrl, pathway.Cm4]", files(folder));

		openAndBuild(new File(folder, "pathway.Cm4"));
		assertEquals(components, FileTestSupport.components());
		assertEquals("3 nodes C00031>2.7.1.1:R01786 2.7.1.1>C00668:R01786", FileTestSupport.pathway());
		assertEquals("Hexokinase: 2.7.1.1/3", FileTestSupport.tours());
	}

	@Test(timeout = 180000)
	public void exportsSceneAsVrml() throws Exception {
		openAndBuild(new File(dir, "glycolysis.cm4"));
		clickMenuItem("guibutton_saveVRML");
		answerDialog(chooseFile(new File(out, "scene")));
		final File wrl = new File(out, "scene.wrl");
		// the cell membrane (the cytosol, one layer drawn nearly invisible, is left out while "omit
		// invisible layers" is on), per node a sphere and a label, per edge a cylinder; written by a thread
		assertTrue(TestProgram.waitFor(() -> {
			try {
				return new VrmlLoader().load(wrl.getPath()).getSceneGroup().numChildren() == 1 + 3 * 2 + 2;
			} catch (Exception e) {
				return false;
			}
		}, 60));
	}

	@Test(timeout = 180000)
	public void savesScreenshot() throws Exception {
		openAndBuild(new File(dir, "cell.cm3"));
		clickMenuItem("guibutton_saveScreenshot");
		answerDialog(chooseFile(new File(out, "shot")));
		BufferedImage image = ImageIO.read(new File(out, "shot.jpg"));
		assertTrue(image.getWidth() > 0 && image.getHeight() > 0);
	}
}
