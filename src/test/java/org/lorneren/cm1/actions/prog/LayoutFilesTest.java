/*
 * Starts the program once, then saves the docking layout through the menu and checks that the
 * config's "lastLayout" holds the saved file's path. It then closes one view and loads the saved
 * file back through the menu, which has to dock that view again. The save must come first, since
 * the load reads the file it wrote.
 */
package org.lorneren.cm1.actions.prog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.lorneren.cm1.TestProgram.answerDialog;
import static org.lorneren.cm1.TestProgram.chooseFile;
import static org.lorneren.cm1.TestProgram.clickMenuItem;

import java.io.File;
import java.nio.file.Files;

import net.infonode.docking.View;

import org.junit.BeforeClass;
import org.junit.Test;
import org.lorneren.cm1.TestProgram;
import org.lorneren.cm1.gui.elements.InfonodeOperations;
import org.lorneren.cm1.io.ConfigParser;

/**
 * Saving the docking layout (GUI ▸ Save layout) and loading it back (GUI ▸ Load layout).
 */
public class LayoutFilesTest {

	@BeforeClass
	public static void start() throws Exception {
		TestProgram.start();
	}

	@Test(timeout = 120000)
	public void savesAndLoadsDockingLayout() throws Exception {
		File lay = new File(Files.createTempDirectory("layout").toFile(), "views.lay");
		clickMenuItem("menuitem_savelayout");
		// The name is chosen without an extension, yet the next assertion expects the recorded
		// path to end in "views.lay", next to the given name.
		answerDialog(chooseFile(new File(lay.getParent(), "views")));
		assertEquals(lay.getPath(), ConfigParser.getFirstString("lastLayout"));

		// the console view closed, then the saved layout brings it back
		final View console = InfonodeOperations.getInstance().getComponent(1);
		TestProgram.edt(() -> console.close());
		// A closed view has no root window, so a non-null root window after the load shows that
		// the loaded layout docked it again.
		assertNull(console.getRootWindow());
		clickMenuItem("menuitem_loadlayout");
		answerDialog(chooseFile(lay));
		TestProgram.idle();
		assertNotNull(console.getRootWindow());
	}
}
