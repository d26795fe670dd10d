package org.lorneren.cm1.sbml;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.Action;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTable;
import javax.swing.MenuElement;
import javax.swing.SwingUtilities;

import org.lorneren.cm1.TestProgram;
import org.lorneren.cm1.actions.prog.NewAction;
import org.lorneren.cm1.engine.NodeController;
import org.lorneren.cm1.engine.ObjectPool;
import org.lorneren.cm1.nodeplacingalgorithm.CM4Node;

/** Test files, menu actions and the loaded pathways for the SBML tests. */
final class SbmlTestSupport {

	private SbmlTestSupport() {
	}

	/** Copies the test file into the workspace's Wrl_Files, next to the shipped models it names. */
	static File copy(String name) throws Exception {
		File f = new File(new File(TestProgram.workspace(), "Wrl_Files"), name);
		try (InputStream in = SbmlTestSupport.class.getResourceAsStream("/sbml/" + name)) {
			Files.copy(in, f.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
		return f;
	}

	/** Starts the action of the main window's menu item of the type, as a click does. */
	static void click(Class<? extends Action> type) {
		for (MenuElement m : ObjectPool.getMainWindowObject().getJMenuBar().getSubElements()) {
			// Every element of the menu bar is cast to JMenu.
			final JMenuItem item = find((JMenu) m, type);
			if (item != null) {
				// invokeLater returns at once, so the caller can answer the dialog the action
				// opens.
				SwingUtilities.invokeLater(() -> item.getAction().actionPerformed(null));
				return;
			}
		}
		throw new IllegalStateException("No menu item for " + type);
	}

	private static JMenuItem find(JMenu menu, Class<? extends Action> type) {
		for (Component c : menu.getMenuComponents()) {
			// A submenu is searched before its own action is checked.
			JMenuItem found = c instanceof JMenu ? find((JMenu) c, type) : null;
			if (found != null)
				return found;
			if (c instanceof JMenuItem && type.isInstance(((JMenuItem) c).getAction()))
				return (JMenuItem) c;
		}
		return null;
	}

	/**
	 * Static, so once one test class has answered the wizard, later classes in the same JVM are
	 * not asked again.
	 */
	private static boolean layoutChosen;

	/**
	 * The first cell built in the program asks for the layout algorithm (the layout wizard): the
	 * first one listed is started.
	 */
	static void chooseLayoutOnce() throws Exception {
		if (layoutChosen)
			return;
		TestProgram.answerDialog(d -> {
			TestProgram.find(d, JTable.class).setRowSelectionInterval(0, 0);
			TestProgram.press("Start").accept(d);
		});
		layoutChosen = true;
	}

	/** File, Open SBML, with the file chosen in its file chooser. */
	static void open(File file) throws Exception {
		click(LoadSbml.class);
		TestProgram.answerDialog(TestProgram.chooseFile(file));
	}

	/**
	 * File, Save as, SBML: the version and "all information" chosen in the dialog, saved under the
	 * target's name; waits for the success message and returns the saved file, in the storage
	 * directory named in lower case.
	 */
	static File save(File target, String version, boolean all) throws Exception {
		click(SaveSbml.class);
		TestProgram.answerDialog(d -> {
			// Every combo box that lists the version text is set to it.
			for (JComboBox<?> box : TestProgram.findAll(d, JComboBox.class))
				for (int i = 0; i < box.getItemCount(); i++)
					if (version.equals(box.getItemAt(i)))
						box.setSelectedIndex(i);
			// Only the first check box found in the dialog is set.
			TestProgram.find(d, JCheckBox.class).setSelected(all);
			TestProgram.chooseFile(target).accept(d);
		});
		assertEquals("JSBML File has been saved successfully", TestProgram.answerDialog(TestProgram.option(0)));
		// For example, a target named "Saved A" gives "saved a[sbml]/sbml.xml" next to it.
		return new File(new File(target.getParentFile(), target.getName().toLowerCase() + "[sbml]"), "sbml.xml");
	}

	/** The wizard's first step as a user takes it: eukaryotic cell, Next. */
	static void chooseEukaryoticCell() throws Exception {
		TestProgram.edt(() -> ObjectPool.getMainWindowObject().doFirstStep('e'));
	}

	/** File, New: an empty project without a cell type. */
	static void newProject() throws Exception {
		click(NewAction.class);
		TestProgram.idle();
	}

	/** The node names. */
	static Set<String> nodes() throws Exception {
		return TestProgram.edt(() -> {
			// A TreeSet, so nodes with the same name are listed once.
			Set<String> names = new TreeSet<String>();
			for (CM4Node n : ObjectPool.getNodeController().getNodes())
				names.add(n.getName());
			return names;
		});
	}

	/** The node of the name. */
	static CM4Node node(String name) throws Exception {
		return TestProgram.edt(() -> {
			for (CM4Node n : ObjectPool.getNodeController().getNodes())
				if (n.getName().equals(name))
					return n;
			// Only the first node with the name is returned; if there is none, the test fails.
			throw new AssertionError("No node " + name);
		});
	}

	/** The edges as "start>end" of node names. */
	static Set<String> edges() throws Exception {
		return TestProgram.edt(() -> {
			NodeController nc = ObjectPool.getNodeController();
			Set<String> edges = new TreeSet<String>();
			for (CM4Node n : nc.getNodes())
				for (int end : nc.getAdjMap(n.getParentPathwayID()).getOutgoingNodes(n.getID()))
					edges.add(n.getName() + ">" + nc.getNodes().get(end).getName());
			return edges;
		});
	}
}
