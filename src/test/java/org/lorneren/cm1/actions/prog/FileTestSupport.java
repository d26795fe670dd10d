package org.lorneren.cm1.actions.prog;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import javax.media.j3d.Transform3D;
import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.vecmath.Vector3d;

import org.lorneren.cm1.TestProgram;
import org.lorneren.cm1.cellcomponents.CellComponent;
import org.lorneren.cm1.dataobjects.TourRoute;
import org.lorneren.cm1.engine.NodeController;
import org.lorneren.cm1.engine.ObjectPool;
import org.lorneren.cm1.functionality3d.VisualizationController;

/**
 * Test files (src/test/resources/files) in a folder of the workspace, beside its Wrl_Files, and
 * the steps the file tests share.
 */
final class FileTestSupport {

	/**
	 * Set after the first answer: only the first cell built in a run asks for a layout, so every
	 * later chooseLayout returns at once instead of waiting for a dialog that never opens.
	 */
	private static boolean layoutChosen = false;

	private FileTestSupport() {
	}

	/** Copies the test files into the workspace folder "test-files" (their models are ../Wrl_Files/...). */
	static File copy(String... names) throws Exception {
		// The folder is shared by every test class that calls copy; mkdirs returns false when it
		// already exists, which is ignored.
		File dir = new File(TestProgram.workspace(), "test-files");
		dir.mkdirs();
		for (String name : names)
			try (InputStream in = FileTestSupport.class.getResourceAsStream("/files/" + name)) {
				// REPLACE_EXISTING lets a later class copy the same names over the files an
				// earlier class left.
				Files.copy(in, new File(dir, name).toPath(), StandardCopyOption.REPLACE_EXISTING);
			}
		return dir;
	}

	/** The toolbar button that opens the sample cell file (LoadDirect). */
	static AbstractButton sampleButton(final String fileName) throws Exception {
		return TestProgram.edt(() -> {
			JToolBar toolBar = TestProgram.find(ObjectPool.getMainWindowObject().getContentPane(), JToolBar.class);
			for (AbstractButton b : TestProgram.findAll(toolBar, AbstractButton.class))
				if (fileName.equals(b.getText()))
					return b;
			// Null when no button has this text; openSample then throws a NullPointerException at
			// button::doClick.
			return null;
		});
	}

	/** Opens the sample cell by its toolbar button and waits until it is built. */
	static void openSample(String fileName) throws Exception {
		final AbstractButton button = sampleButton(fileName);
		// Queued rather than awaited, so this thread is free to answer the layout dialog the click
		// may open.
		SwingUtilities.invokeLater(button::doClick);
		chooseLayout();
		// LoadDirect switches the toolbar off until the cell is built
		assertTrue(TestProgram.waitFor(button::isEnabled, 120));
	}

	/** File ▸ New project. */
	static void newProject() throws Exception {
		TestProgram.clickMenuItem("menuitem_new_project");
		TestProgram.idle();
	}

	/** File ▸ Open cell (LoadXML), the file chosen with the "cell part" check box set as given. */
	static void open(final File file, final boolean cellPart) throws Exception {
		TestProgram.clickMenuItem("menuitem_loadcm");
		TestProgram.answerDialog(d -> {
			String option = ObjectPool.getResourceBundle().getString("loadxml_cm4option");
			for (JCheckBox box : TestProgram.findAll(d, JCheckBox.class))
				if (option.equals(box.getText()))
					box.setSelected(cellPart);
			TestProgram.chooseFile(file).accept(d);
		});
		TestProgram.idle();
	}

	/** The wizard's second "Next": builds the cell and waits until it is built. */
	static void build() throws Exception {
		// Queued for the same reason as in openSample: chooseLayout must answer the dialog this
		// click can open.
		SwingUtilities.invokeLater(() -> ObjectPool.getGUIButtonsObject().getNextButton2().doClick());
		chooseLayout();
		waitBuilt();
	}

	/**
	 * The first cell built in the program asks for a layout algorithm (the layout wizard): answers
	 * it with the default algorithm.
	 */
	static void chooseLayout() throws Exception {
		if (layoutChosen)
			return;
		TestProgram.answerDialog((JDialog d) -> {
			// Row index 2 is taken as the default algorithm; a table with fewer than three rows
			// makes this throw IllegalArgumentException.
			TestProgram.find(d, JTable.class).setRowSelectionInterval(2, 2);
			TestProgram.press("Start").accept(d);
		});
		// Set only after the answer went through, so a failed answer is tried again on the next
		// build.
		layoutChosen = true;
	}

	/**
	 * Built means the visualization thread was started and has ended and the update lock is off;
	 * while the thread is still null no build has begun, so the wait goes on.
	 */
	static void waitBuilt() throws Exception {
		assertTrue(TestProgram.waitFor(() -> VisualizationController.thread != null && !VisualizationController.thread.isAlive()
				&& !VisualizationController.updateLocked, 120));
	}

	/** The built components as "type[synonym]@x,y,z". */
	static String components() {
		StringBuilder b = new StringBuilder();
		for (CellComponent c : ObjectPool.getVisualizationController().getCellComponents()) {
			Transform3D t = new Transform3D();
			c.getTransformGroup().getTransform(t);
			Vector3d v = new Vector3d();
			// Only the translation of the component's transform is kept.
			t.get(v);
			b.append(c.getType()).append(c.hasSynonym() ? "[" + c.getSynonym() + "]" : "")
					.append(String.format("@%.1f,%.1f,%.1f ", v.x + 0.0, v.y + 0.0, v.z + 0.0));
		}
		// Trim drops the last space; with no components the result is "".
		return b.toString().trim();
	}

	/** The nodes of the first pathway and its edges as "name>name:reaction". */
	static String pathway() {
		NodeController nc = ObjectPool.getNodeController();
		StringBuilder b = new StringBuilder();
		// Only adjacency map 0, the first pathway, is read; each ordered pair is visited once, so
		// an edge stored both ways is listed twice.
		for (int i = 0; i < nc.getNodes().size(); i++)
			for (int j = 0; j < nc.getNodes().size(); j++)
				if (nc.getAdjMap(0).get(i, j))
					b.append(nc.getNodes().get(i).getName()).append('>').append(nc.getNodes().get(j).getName()).append(':')
							.append(nc.getAdjMap(0).getReaction(i, j)).append(' ');
		// The count covers all nodes of the controller, not only those with an edge in pathway 0.
		return nc.getNodes().size() + " nodes " + b.toString().trim();
	}

	/** The tours as "name: point/delay ...". */
	static String tours() {
		StringBuilder b = new StringBuilder();
		for (TourRoute route : ObjectPool.getRouteMaster().getTourLists()) {
			b.append(route.getName()).append(':');
			for (int i = 0; i < route.size(); i++)
				b.append(' ').append(route.get(i).getName()).append('/').append(route.get(i).getDelay());
		}
		return b.toString();
	}
}
