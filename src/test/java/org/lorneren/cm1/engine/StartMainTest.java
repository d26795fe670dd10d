package org.lorneren.cm1.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.lorneren.cm1.Start;
import org.lorneren.cm1.TestProgram;
import org.lorneren.cm1.constants.CM1_CONSTANTS;
import org.lorneren.cm1.io.ConfigParser;

/**
 * The very first start: nothing is installed and there is no config, so the program installs its
 * files, asks for the workspace, unpacks the models and sample cells into it and writes the default
 * config.
 */
public class StartMainTest {

	@Test
	public void firstStartInstallsAsksForTheWorkspaceAndWritesTheConfig() throws Exception {
		File home = Files.createTempDirectory("cm1first").toFile();
		// A fresh temporary home means nothing is installed and there is no config, so the
		// first-start path runs and installs under home/Cm1.
		System.setProperty("user.home", home.getPath());
		File workspace = new File(home, "my_workspace");
		// The answer is registered before main runs, because main opens the workspace chooser
		// itself.
		TestProgram.answerNextDialog(TestProgram.chooseFile(workspace));
		Start.main(new String[0]);
		// Waits until the started program has settled, so the files and window are checked only
		// after the start is done.
		TestProgram.idle();

		assertTrue(ObjectPool.getMainWindowObject().isShowing());
		File cm1 = new File(home, "Cm1");
		for (String installed : new String[] { "cm1images/icons/new.gif", "cm1help/index.html",
				"cm1html/DE/nucleus.html", "cm1settings/log4j.properties", "cm1settings/plugins.txt" })
			assertTrue(installed, new File(cm1, installed).isFile());
		assertTrue(new File(workspace, "Wrl_Files/nucleus.wrl").isFile());
		// The toolbar entry is joined to the workspace path as text, not as a child file.
		assertTrue(new File(workspace + CM1_CONSTANTS.TOOL_BAR_FILES[1]).isFile());
		assertEquals(workspace, DataPool.workspace);
		String config = new String(Files.readAllBytes(CM1_CONSTANTS.IO.CONFIGFILE.toPath()));
		assertTrue(config.contains("<workspace val=\"" + workspace.getAbsolutePath() + "\""));
		assertEquals(Integer.valueOf(2), ConfigParser.getFirstInteger("cm4Data_DbConnectionType"));
	}
}
