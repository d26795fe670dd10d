/*
 * Starts layout algorithms through the layout algorithm wizard and checks their effect on the 3D
 * node positions, along with the wizard's cell component mapping, protocol and seed options.
 * loadCell starts the program, copies the test cell into the workspace and loads it, answering the
 * wizard that the load opens with Restore Layout; VisualizationSettingsWindowTest reuses it. A
 * started algorithm shows up as a new value of VisualizationController.thread, so each run records
 * that thread before pressing a button and awaitLayout waits until it changes and the latest
 * thread has ended. The @After method turns mapping, protocol and unique random off again in the
 * config.
 */
package org.lorneren.cm1.gui.elements;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.vecmath.Vector3f;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.lorneren.cm1.TestProgram;
import org.lorneren.cm1.actions.prog.LoadDirect;
import org.lorneren.cm1.cellcomponents.CellComponent;
import org.lorneren.cm1.engine.ObjectPool;
import org.lorneren.cm1.functionality3d.VisualizationController;
import org.lorneren.cm1.io.ConfigParser;
import org.lorneren.cm1.nodeplacingalgorithm.CM4Node;
import org.lorneren.cm1.pluginmanager.CalculationManager;

/**
 * Settings ▸ layout algorithms with a cell and a pathway loaded: each built-in algorithm started
 * and edited from the wizard, and the wizard's options.
 */
public class LayoutAlgoWizardTest {

	/**
	 * Names as shown in the first column of the wizard's table; select matches them exactly.
	 */
	static final String[] BUILT_IN = { "FR3D Layout", "Geodesic Network Layout", "ISOM Layout", "Sphere Mapping Layout",
			"Spherical Segment Layout", "USphere Layout", "UUSphere Layout", "UUUSphere Layout", "Restore Layout" };

	@BeforeClass
	public static void load() throws Exception {
		loadCell();
	}

	/** Starts the program and loads the test cell with its pathway as the toolbar's loader does; the load asks for an algorithm. */
	public static void loadCell() throws Exception {
		TestProgram.start();
		// Mapping is off before the load so the first layout places the nodes without cell
		// component mapping.
		ConfigParser.setValue("algorithm_CellComponentMapping", "false");
		// The load reads the cell from the workspace's Wrl_Files folder, so the resource is copied
		// there first, replacing any copy left by an earlier start.
		File target = new File(TestProgram.workspace(), "Wrl_Files/cell_glycolysis.cm4");
		Files.copy(LayoutAlgoWizardTest.class.getResourceAsStream("/layouts/cell_glycolysis.cm4"), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
		// Recorded before the load so awaitLayout can tell the new update thread from an older
		// one.
		Thread before = VisualizationController.thread;
		// Queued with invokeLater so this thread stays free to find the wizard that the load opens
		// and press its run button.
		SwingUtilities.invokeLater(() -> new LoadDirect("/Wrl_Files/cell_glycolysis.cm4").actionPerformed(null));
		press(select(awaitWizard(), "Restore Layout").runBtn);
		awaitLayout(before);
		assertTrue(ObjectPool.getPathwayCreation().isPathwayVisualized());
	}

	@After
	public void options() {
		ConfigParser.setValue("algorithm_CellComponentMapping", "false");
		ConfigParser.setValue("algorithm_ShowProtocol", "false");
		ConfigParser.setValue("algorithm_UniqueRandom", "false");
		// Map to 2D is a flag on the current algorithm object, so it is cleared there; editing an
		// algorithm with Flattened may have set it.
		CalculationManager.getAlgo().setMapTo2D(false);
	}

	static LayoutAlgoWizard openWizard() throws Exception {
		// The menu item opens the wizard, and awaitWizard then finds it among the showing windows.
		TestProgram.clickMenuItem("menuitem_manageLayoutAlgo");
		return awaitWizard();
	}

	static LayoutAlgoWizard awaitWizard() throws Exception {
		// A one-element array lets the lambda hand out the window it finds, since a lambda may
		// capture only effectively final locals.
		LayoutAlgoWizard[] found = new LayoutAlgoWizard[1];
		// Polls through TestProgram.waitFor with the limit 60 and fails the test if no wizard
		// shows in time; with several showing, the last in Window.getWindows order is kept.
		assertTrue(TestProgram.waitFor(() -> {
			for (Window w : Window.getWindows())
				if (w instanceof LayoutAlgoWizard && w.isShowing())
					found[0] = (LayoutAlgoWizard) w;
			return found[0] != null;
		}, 60));
		return found[0];
	}

	static JDialog awaitDialog(String title) throws Exception {
		// Matches on a title prefix, so "Starting" finds any dialog whose title begins with it.
		return awaitDialog(title, d -> d.getTitle().startsWith(title));
	}

	static JDialog awaitDialog(String what, Predicate<JDialog> which) throws Exception {
		JDialog[] found = new JDialog[1];
		// what only labels the failure; which decides the dialog.
		assertTrue(what, TestProgram.waitFor(() -> {
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing() && which.test((JDialog) w))
					found[0] = (JDialog) w;
			return found[0] != null;
		}, 60));
		return found[0];
	}

	static LayoutAlgoWizard select(LayoutAlgoWizard wizard, String name) throws Exception {
		// Runs on the event thread; a name not in the table leaves the selection unchanged and
		// raises no error here.
		TestProgram.edt(() -> {
			JTable table = TestProgram.find(wizard, JTable.class);
			// Column 0 holds the algorithm name; if two rows matched, the later one would stay
			// selected.
			for (int i = 0; i < table.getRowCount(); i++)
				if (name.equals(table.getValueAt(i, 0)))
					table.setRowSelectionInterval(i, i);
		});
		return wizard;
	}

	static void press(javax.swing.AbstractButton button) {
		// The click is only queued and press returns at once; the caller then waits for the dialog
		// or layout it leads to.
		SwingUtilities.invokeLater(button::doClick);
	}

	/** Waits for the component update that a started algorithm runs after the given one. */
	static void awaitLayout(Thread before) throws Exception {
		// First the thread must differ from the one recorded before the click, which shows an
		// update has started.
		assertTrue(TestProgram.waitFor(() -> VisualizationController.thread != before, 60));
		Thread last;
		// An update may start further threads, so the loop joins the latest one for up to 60000
		// ms, pauses 500 ms and repeats while a newer thread has appeared; it ends only when no
		// thread was replaced during the last join and pause.
		do {
			last = VisualizationController.thread;
			last.join(60000);
			Thread.sleep(500);
		} while (last != VisualizationController.thread);
		// The last thread must have ended within its join rather than outlasted it.
		assertFalse(last.isAlive());
	}

	/** Starts the algorithm from a freshly opened wizard and waits for the layout. */
	static void run(String name) throws Exception {
		Thread before = VisualizationController.thread;
		press(select(openWizard(), name).runBtn);
		awaitLayout(before);
		// The manager's current algorithm must be the one selected in the wizard.
		assertEquals(name, CalculationManager.getAlgo().getName());
	}

	static List<Vector3f> positions() {
		List<Vector3f> positions = new ArrayList<Vector3f>();
		for (CM4Node n : ObjectPool.getNodeController().getNodes())
			positions.add(new Vector3f(n.getPos3D()));
		return positions;
	}

	@Test(timeout = 300000)
	public void startsEachBuiltInAlgorithm() throws Exception {
		// Each algorithm must move the nodes away from the previous layout and leave no NaN or
		// infinite coordinate; the first comparison is against the Restore Layout load.
		List<Vector3f> previous = positions();
		for (String name : BUILT_IN) {
			run(name);
			List<Vector3f> now = positions();
			for (Vector3f p : now)
				assertTrue(name + " " + p, Float.isFinite(p.x) && Float.isFinite(p.y) && Float.isFinite(p.z));
			assertFalse(name, now.equals(previous));
			previous = now;
		}
	}

	@Test(timeout = 300000)
	public void editsTheParametersOfEachAlgorithm() throws Exception {
		for (String name : BUILT_IN) {
			Thread before = VisualizationController.thread;
			press(select(openWizard(), name).editBtn);
			// The edit button opens a setup dialog whose title begins with "Starting"; Apply then
			// ok start the algorithm with the edited parameters.
			JDialog setup = awaitDialog("Starting");
			// "Flattened" (the only combo box) where the algorithm has it
			boolean flattened = TestProgram.findAll(setup, JComboBox.class).size() == 1;
			TestProgram.edt(() -> {
				if (flattened)
					TestProgram.find(setup, JComboBox.class).setSelectedIndex(1);
				TestProgram.press("Apply").accept(setup);
				TestProgram.press("ok").accept(setup);
			});
			awaitLayout(before);
			assertEquals(name, CalculationManager.getAlgo().getName());
			if (flattened)
				for (Vector3f p : positions())
					assertEquals(name + " flattened " + p, 0f, p.z, 1e-6f);
			// Map to 2D is cleared again so the next algorithm in the loop starts unflattened.
			CalculationManager.getAlgo().setMapTo2D(false);
		}
	}

	@Test(timeout = 120000)
	public void mapsTheNodesOntoTheCellComponents() throws Exception {
		// The unmapped UUSphere layout is the baseline for the mapped run.
		run("UUSphere Layout");
		List<Vector3f> unmapped = positions();

		LayoutAlgoWizard wizard = openWizard();
		// Checking the box writes the mapping option to the config at once.
		TestProgram.edt(() -> wizard.chkCellComponentMapping.setSelected(true));
		assertTrue(ConfigParser.getFirstBoolean("algorithm_CellComponentMapping"));
		Thread before = VisualizationController.thread;
		press(select(wizard, "UUSphere Layout").runBtn);
		awaitLayout(before);

		// Mapping must move the nodes, and afterwards each cell component must report its picking
		// as ok.
		assertFalse(unmapped.equals(positions()));
		for (CellComponent c : ObjectPool.getVisualizationController().getCellComponents())
			assertTrue(c.getType(), c.isPickingOk());
	}

	@Test(timeout = 120000)
	public void showsTheProtocolWithTheSeed() throws Exception {
		LayoutAlgoWizard wizard = openWizard();
		TestProgram.edt(() -> {
			wizard.chkShowProtocol.setSelected(true);
			wizard.chkUniqueRandom.setSelected(true);
			wizard.jspUniqueRandomSeed.setValue(42);
		});
		press(select(wizard, "ISOM Layout").runBtn);
		// Pressing run opens the protocol dialog, found by its title prefix.
		JDialog protocol = awaitDialog("Protocol");
		String text = (String) TestProgram.find(protocol, JOptionPane.class).getMessage();
		// The message is HTML, hence the &nbsp; between "Seed:" and 42 in the expected text.
		assertTrue(text, text.contains("ISOM Layout Protocol"));
		assertTrue(text, text.contains("(Seed:&nbsp;42)"));
		// The protocol is closed with its Okay button so no dialog stays showing for the next
		// test.
		TestProgram.edt(() -> TestProgram.press("Okay").accept(protocol));
	}

	@Test(timeout = 120000)
	public void stepsTheStoredSeed() throws Exception {
		// The wizard shows the stored seed 41 when it opens, so one step up stores 41 + 1 = 42.
		ConfigParser.setValue("algorithm_UniqueRandomSeed", "41");
		LayoutAlgoWizard wizard = openWizard();
		// what the spinner's up arrow does
		TestProgram.edt(() -> wizard.jspUniqueRandomSeed.setValue(wizard.jspUniqueRandomSeed.getNextValue()));
		assertEquals(42L, (long) ConfigParser.getFirstLong("algorithm_UniqueRandomSeed"));
		// The wizard is closed so it does not linger for later awaitWizard calls.
		TestProgram.edt(() -> wizard.closeBtn.doClick());
	}

	@Test(timeout = 120000)
	public void placesTheNodesAgainAfterAStop() throws Exception {
		ConfigParser.setValue("algorithm_UniqueRandom", "true");
		// A set seed of 7 makes the placement repeatable.
		ConfigParser.setValue("algorithm_UniqueRandomSeed", "7");
		run("Spherical Segment Layout");
		List<Vector3f> placed = positions();
		// the status dialog's STOP, then the next update with the same algorithm
		CalculationManager.getAlgo().stopAlgorithm();
		Thread before = VisualizationController.thread;
		ObjectPool.getVisualizationController().updateComponents();
		awaitLayout(before);
		// After the stop, updateComponents must bring back exactly the positions placed with seed
		// 7.
		assertEquals(placed, positions());
	}

	@Test(timeout = 120000)
	public void repeatsTheLayoutForTheSameSeed() throws Exception {
		ConfigParser.setValue("algorithm_UniqueRandom", "true");
		ConfigParser.setValue("algorithm_UniqueRandomSeed", "7");
		run("ISOM Layout");
		List<Vector3f> first = positions();
		run("ISOM Layout");
		// Two runs with seed 7 must give identical positions.
		assertEquals(first, positions());

		LayoutAlgoWizard wizard = openWizard();
		// Seed 8 set in the wizard must give a layout different from seed 7.
		TestProgram.edt(() -> wizard.jspUniqueRandomSeed.setValue(8));
		Thread before = VisualizationController.thread;
		press(select(wizard, "ISOM Layout").runBtn);
		awaitLayout(before);
		assertFalse(first.equals(positions()));
	}
}
