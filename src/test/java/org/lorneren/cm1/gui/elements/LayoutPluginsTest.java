/*
 * Drives the layout wizard on the event thread to add user layout algorithms from a .jar or a
 * .java file, run them, and check where they put the nodes. Helpers copy a test resource into its
 * own folder, pick it through the wizard's file chooser, read its table row by name and remove it
 * again. The plugin manager held in ObjectPool is shared by every test, and the @After hook puts
 * it back to built-in entries only. The restart test swaps in fresh managers read from the stored
 * list and puts the first one back in a finally block.
 */
package org.lorneren.cm1.gui.elements;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.lorneren.cm1.gui.elements.LayoutAlgoWizardTest.awaitDialog;
import static org.lorneren.cm1.gui.elements.LayoutAlgoWizardTest.awaitLayout;
import static org.lorneren.cm1.gui.elements.LayoutAlgoWizardTest.awaitWizard;
import static org.lorneren.cm1.gui.elements.LayoutAlgoWizardTest.openWizard;
import static org.lorneren.cm1.gui.elements.LayoutAlgoWizardTest.press;
import static org.lorneren.cm1.gui.elements.LayoutAlgoWizardTest.select;

import java.awt.Window;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.lorneren.cm1.TestProgram;
import org.lorneren.cm1.actions.gui.ShowLayoutAlgoWizard;
import org.lorneren.cm1.engine.ObjectPool;
import org.lorneren.cm1.functionality3d.VisualizationController;
import org.lorneren.cm1.nodeplacingalgorithm.CM4Node;
import org.lorneren.cm1.pluginmanager.CalculationManager;
import org.lorneren.cm1.pluginmanager.Plugin;
import org.lorneren.cm1.pluginmanager.PluginManager;
import org.lorneren.cm2.external.misc.Cm2Toolkit;

/**
 * User layout algorithms in the layout wizard: added from a .jar or a .java file, started, kept
 * over a restart, restored, removed and reloaded.
 */
public class LayoutPluginsTest {

	/**
	 * Parent of every plugin copy, created once per class; each copy gets a subfolder of its own
	 * below it.
	 */
	static File folder;

	@BeforeClass
	public static void load() throws Exception {
		// Uses the same setup as LayoutAlgoWizardTest, whose helpers this class imports.
		LayoutAlgoWizardTest.loadCell();
		folder = Files.createTempDirectory("plugins").toFile();
	}

	/** Closes a wizard left open and keeps only the built-in algorithms. */
	@After
	public void builtInOnly() throws Exception {
		TestProgram.edt(() -> {
			for (Window w : Window.getWindows())
				if (w instanceof LayoutAlgoWizard)
					w.dispose();
			// Writing the list after the removal means the next manager built with init also sees
			// only the built-ins, even after a failed test.
			ObjectPool.getPluginManager().plugins.removeIf(p -> !"Included".equals(p.getType()));
			ObjectPool.getPluginManager().writeToDisc();
		});
	}

	/** A copy of the test source in a folder of its own; with jar set, compiled into ClassName.jar. */
	static File plugin(String className, boolean jar) throws Exception {
		// A fresh subfolder lets calls with the same class name run without their files clashing.
		File dir = Files.createTempDirectory(folder.toPath(), "p").toFile();
		File source = new File(dir, className + ".java");
		Files.copy(LayoutPluginsTest.class.getResourceAsStream("/layouts/" + className + ".java"), source.toPath());
		if (!jar)
			return source;
		File jarFile = new File(dir, className + ".jar");
		Cm2Toolkit.compressToJar(source, jarFile);
		// After this, the jar is the only file left in the folder.
		source.delete();
		return jarFile;
	}

	/** Presses the button and chooses the file in the file chooser it opens. */
	static void choose(AbstractButton button, File file) throws Exception {
		press(button);
		// The dialog is recognised by the JFileChooser it contains, not by its title.
		JDialog chooser = awaitDialog("file chooser", d -> TestProgram.find(d, JFileChooser.class) != null);
		TestProgram.edt(() -> TestProgram.chooseFile(file).accept(chooser));
	}

	/** The text in the column of the plugin's row (read on the event thread). */
	static String cell(LayoutAlgoWizard wizard, String name, int column) {
		// Column 0 holds the plugin name; callers read column 2 for the type and column 3 for the
		// state. If no row matches, null is returned, which a polling check treats as not yet.
		JTable table = TestProgram.find(wizard, JTable.class);
		for (int i = 0; i < table.getRowCount(); i++)
			if (name.equals(table.getValueAt(i, 0)))
				return (String) table.getValueAt(i, column);
		return null;
	}

	/**
	 * Looks in the manager's list rather than the wizard's table.
	 */
	static boolean listed(String name) {
		for (Plugin p : ObjectPool.getPluginManager().plugins)
			if (name.equals(p.getName()))
				return true;
		return false;
	}

	static void addAndRun(File file, String type) throws Exception {
		LayoutAlgoWizard wizard = openWizard();
		choose(wizard.addBtn, file);
		// The state is polled until it reads Ready, and the type column must then show the file
		// kind passed in.
		assertTrue(TestProgram.waitFor(() -> "Ready".equals(cell(wizard, "Line Plugin", 3)), 120));
		assertEquals(type, TestProgram.edt(() -> cell(wizard, "Line Plugin", 2)));

		// The thread is taken before the press so that awaitLayout can tell the new layout run
		// from the last one.
		Thread before = VisualizationController.thread;
		press(wizard.runBtn);
		awaitLayout(before);
		assertEquals("Line Plugin", CalculationManager.getAlgo().getName());
		// The test plugin is expected to put each node on the positive x axis with y and z at
		// zero; a failure message shows the position.
		for (CM4Node n : ObjectPool.getNodeController().getNodes())
			assertTrue(n.getPos3D().toString(), n.getPos3D().x > 0 && n.getPos3D().y == 0 && n.getPos3D().z == 0);
		// Removing it lets the next test add the same name again.
		remove("Line Plugin");
	}

	/** Removes the plugin in the wizard and closes it, which stores the list. */
	static void remove(String name) throws Exception {
		// Both clicks happen in one event-thread task, so the list is stored right after the
		// removal.
		LayoutAlgoWizard wizard = select(openWizard(), name);
		TestProgram.edt(() -> {
			wizard.removeBtn.doClick();
			wizard.closeBtn.doClick();
		});
		assertTrue(!listed(name));
	}

	@Test(timeout = 120000)
	public void addsAndStartsAJarPlugin() throws Exception {
		addAndRun(plugin("LinePlugin", true), ".jar");
	}

	/** A jar whose manifest names its layout class (CM4Layout-Class), which is defined from its bytes. */
	@Test(timeout = 120000)
	public void addsAndStartsAJarNamingItsClass() throws Exception {
		File jar = plugin("LinePlugin", true);
		// The new jar holds only the compiled class and a manifest that names it.
		File named = new File(jar.getParentFile(), "LineNamed.jar");
		Manifest manifest = new Manifest();
		manifest.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
		manifest.getMainAttributes().putValue("CM4Layout-Class", "LinePlugin");
		// A manifest passed to the JarOutputStream constructor is written before any entry.
		try (JarFile in = new JarFile(jar); JarOutputStream out = new JarOutputStream(new FileOutputStream(named), manifest)) {
			out.putNextEntry(new JarEntry("LinePlugin.class"));
			in.getInputStream(in.getEntry("LinePlugin.class")).transferTo(out);
		}
		addAndRun(named, ".jar");
	}

	@Test(timeout = 120000)
	public void addsAndStartsAJavaPlugin() throws Exception {
		addAndRun(plugin("LinePlugin", false), ".java");
	}

	@Test(timeout = 120000)
	public void keepsAPluginOverARestartAndRestoresItsFile() throws Exception {
		File jar = plugin("LinePlugin", true);
		LayoutAlgoWizard wizard = openWizard();
		choose(wizard.addBtn, jar);
		assertTrue(TestProgram.waitFor(() -> listed("Line Plugin"), 60));
		TestProgram.edt(() -> wizard.closeBtn.doClick());

		// the start reads cm1settings/plugins.txt into a new manager
		PluginManager started = ObjectPool.getPluginManager();
		// A new manager with init stands in for the next program start.
		PluginManager restarted = new PluginManager();
		restarted.init();
		ObjectPool.setPluginManager(restarted);
		try {
			assertTrue(listed("Line Plugin"));
			// Moving the jar leaves the stored path pointing at nothing, which the wizard must
			// show as File not found.
			File moved = new File(Files.createTempDirectory(folder.toPath(), "moved").toFile(), jar.getName());
			Files.move(jar.toPath(), moved.toPath());
			// Opened through the action, as the program does, without blocking the test thread.
			SwingUtilities.invokeLater(() -> new ShowLayoutAlgoWizard(true).actionPerformed(null));
			LayoutAlgoWizard again = select(awaitWizard(), "Line Plugin");
			assertEquals("File not found", TestProgram.edt(() -> cell(again, "Line Plugin", 3)));
			// saved while its file is missing, the plugin keeps its own information
			restarted.writeToDisc();
			PluginManager saved = new PluginManager();
			saved.init();
			saved.plugins.lastElement().setState("Ready");
			assertEquals("Puts the nodes in a row.", saved.plugins.lastElement().getInformation());
			choose(again.restoreBtn, moved);
			assertTrue(TestProgram.waitFor(() -> "Ready".equals(cell(again, "Line Plugin", 3)), 60));
			// Restoring stores the new location as the plugin's file.
			assertEquals(moved, restarted.plugins.lastElement().getOriginalFile());

			TestProgram.edt(() -> {
				again.removeBtn.doClick();
				again.closeBtn.doClick();
			});
			PluginManager later = new PluginManager();
			later.init();
			// Once removed and closed, the stored list holds only the built-in algorithms.
			assertEquals(LayoutAlgoWizardTest.BUILT_IN.length, later.plugins.size());
		} finally {
			// Puts the original manager back so that later tests and the @After hook work on it.
			ObjectPool.setPluginManager(started);
		}
	}

	@Test(timeout = 120000)
	public void refreshReloadsAChangedPlugin() throws Exception {
		File source = plugin("LinePlugin", false);
		LayoutAlgoWizard wizard = openWizard();
		choose(wizard.addBtn, source);
		assertTrue(TestProgram.waitFor(() -> listed("Line Plugin"), 120));

		String text = new String(Files.readAllBytes(source.toPath()), StandardCharsets.UTF_8);
		// Only the quoted name changes, so after refresh the same row must come back as Row
		// Plugin.
		Files.write(source.toPath(), text.replace("\"Line Plugin\"", "\"Row Plugin\"").getBytes(StandardCharsets.UTF_8));
		TestProgram.edt(() -> wizard.refreshBtn.doClick());
		assertEquals("Ready", TestProgram.edt(() -> cell(wizard, "Row Plugin", 3)));
		TestProgram.edt(() -> wizard.closeBtn.doClick());
		remove("Row Plugin");
	}

	@Test(timeout = 120000)
	public void refusesAClassThatIsNoLayout() throws Exception {
		LayoutAlgoWizard wizard = openWizard();
		// The count is taken before the add so the refusal can be checked against it.
		int rows = ObjectPool.getPluginManager().plugins.size();
		choose(wizard.addBtn, plugin("NotALayout", true));
		JDialog error = awaitDialog("ERROR");
		// The error dialog is closed with its first option; the list must keep its size.
		TestProgram.edt(() -> TestProgram.option(0).accept(error));
		assertEquals(rows, ObjectPool.getPluginManager().plugins.size());
		TestProgram.edt(() -> wizard.closeBtn.doClick());
	}
}
