/*
 * The tests drive the component view's wizard by clicking its widgets on the event thread, then
 * read the results from ObjectPool's data object, from the main window's quantity and spinner
 * arrays and from the visualization controller's component list. Before each test, newCell sets
 * the distribution mode to 0, presses New and unticks the sphere cell box. The helpers turn a
 * component name into an index by matching check box texts in the current cell type's array, and
 * that index is also used for spinners, quantities and file lists. Before any click that opens a
 * modal dialog, choose and build start a background answerer; build then waits up to 120 s for the
 * expected component count and for updateLocked to clear.
 */
package org.lorneren.cm1.actions.prog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.lorneren.cm1.TestProgram.answerNextDialog;
import static org.lorneren.cm1.TestProgram.chooseFile;
import static org.lorneren.cm1.TestProgram.edt;
import static org.lorneren.cm1.TestProgram.find;
import static org.lorneren.cm1.TestProgram.option;
import static org.lorneren.cm1.TestProgram.press;
import static org.lorneren.cm1.TestProgram.waitFor;
import static org.lorneren.cm1.TestProgram.workspace;

import java.awt.Component;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.SpinnerNumberModel;
import javax.vecmath.Vector3d;
import javax.vecmath.Vector3f;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.lorneren.cm1.TestProgram;
import org.lorneren.cm1.cellcomponents.CellComponent;
import org.lorneren.cm1.cellcomponents.distribution.RandomGenerator;
import org.lorneren.cm1.constants.CM1_CONSTANTS;
import org.lorneren.cm1.engine.ObjectPool;
import org.lorneren.cm1.functionality3d.VisualizationController;
import org.lorneren.cm1.gui.elements.GUIButtons;
import org.lorneren.cm1.io.ConfigParser;

/**
 * The cell-building wizard of the component view, driven through its radio buttons, check boxes,
 * spinners and buttons: cell type, models and copy counts, placement, the build, copies added
 * afterwards, back and a new cell. Every test starts from File/New.
 */
public class CellWizardTest {

	/** The first build asks for a layout algorithm, later builds use it. */
	private static boolean layoutChosen;

	@BeforeClass
	public static void start() throws Exception {
		// Starts the program at most once per JVM; every test class in that JVM shares the same
		// window and data.
		TestProgram.start();
	}

	@Before
	public void newCell() throws Exception {
		// Mode 0, the one that shows the seed spinner, is set again because placesByMode and
		// choosesPlacementSeedAndDistance change the mode.
		ConfigParser.setValue("cellComponentDistributionMode", "0");
		edt(() -> {
			buttons().getNewButton().doClick();
			// A ticked sphere cell box is unticked after New, because with it ticked no model file
			// is asked for, and choose's file answer would be left waiting.
			if (ObjectPool.getGUICheckBoxesObject().getSphereCellCheckBox().isSelected())
				ObjectPool.getGUICheckBoxesObject().getSphereCellCheckBox().doClick();
		});
	}

	@Test
	public void choosesCellType() throws Exception {
		startWizard('e');
		assertEquals('e', ObjectPool.getDataObject().getCellType());
		// The eukaryotic cell shows 18 component boxes; the prokaryotic cell below shows 11.
		assertEquals(18, visibleBoxes().size());
		assertFalse(buttons().getProkaryoticCellRadioButton().isVisible());

		// Resets in the middle of the test, then ticks the sphere box before the prokaryotic type
		// is picked.
		newCell();
		edt(() -> ObjectPool.getGUICheckBoxesObject().getSphereCellCheckBox().doClick());
		startWizard('p');
		assertEquals('p', ObjectPool.getDataObject().getCellType());
		assertEquals(11, visibleBoxes().size());
		assertTrue(ConfigParser.getFirstBoolean("sphereCell"));
		// with orbs no model is asked for
		choose("Nucleoid", null);
		assertEquals("[SphereCellComponent]", ObjectPool.getDataObject().getWRLFiles(index("Nucleoid")).toString());
		assertEquals(1, spinner("Nucleoid").getValue());
	}

	@Test
	public void choosesModelAndCopyCount() throws Exception {
		startWizard('e');
		// Next on the component page stays disabled until a component has been chosen.
		assertFalse(buttons().getNextButton2().isEnabled());
		choose("Mitochondrium", "mitochondrion.wrl");
		assertEquals(1, spinner("Mitochondrium").getValue());
		// The spinner change reaches the main window's quantity array at the same index as the
		// check box.
		edt(() -> spinner("Mitochondrium").setValue(3));
		int i = index("Mitochondrium");
		assertEquals(3, ObjectPool.getMainWindowObject().getEQuantity()[i]);
		// The first copy's model path is the workspace's default wrl directory plus the file name,
		// compared as a string.
		assertEquals(wrl("mitochondrion.wrl").getPath(), ObjectPool.getDataObject().getWRLFile(i, 0));
		assertEquals("Mitochondrium", ObjectPool.getDataObject().getName(i, 0));
		assertTrue(buttons().getNextButton2().isEnabled());
	}

	@Test
	public void choosesPlacementSeedAndDistance() throws Exception {
		startWizard('e');
		JComboBox<?> algorithm = edt(() -> {
			// The algorithm selector is taken to be the first visible combo box that sits directly
			// in the component panel.
			for (Component c : ObjectPool.getMainWindowObject().getComponentPanel().getComponents())
				if (c instanceof JComboBox && c.isVisible())
					return (JComboBox<?>) c;
			return null;
		});
		edt(() -> algorithm.setSelectedIndex(1));
		// Selecting an entry writes its index to the config at once; here index 1 gives 1.
		assertEquals(1, ConfigParser.getFirstInteger("cellComponentDistributionMode").intValue());
		// The two spinners are told apart by their models' maxima: 2.0 for the comparison
		// distance, 1000.0 for the seed.
		JSpinner distance = distributionSpinner(2.0);
		JSpinner seed = distributionSpinner(1000.0);
		assertTrue(distance.isVisible());
		edt(() -> distance.setValue(0.5));
		assertEquals(0.5, ConfigParser.getFirstDouble("cellComponentTypesComparisonDistance"), 1e-9);

		edt(() -> algorithm.setSelectedIndex(0));
		assertTrue(seed.isVisible());
		assertFalse(distance.isVisible());
		edt(() -> seed.setValue(7.0));
		// The seed spinner's 7.0 is stored in the config as the long 7.
		assertEquals(7L, ConfigParser.getFirstLong("cellComponentDistributionSeed").longValue());
		// the seed makes the random placement repeatable
		choose("Cell membrane", "cellmembrane.wrl");
		choose("Mitochondrium", "mitochondrion.wrl");
		// Two components are one membrane and one mitochondrion; the mitochondrion is at list
		// index 1.
		build(2);
		Vector3f first = components().get(1).getPos3DVW();

		newCell();
		startWizard('e');
		choose("Cell membrane", "cellmembrane.wrl");
		choose("Mitochondrium", "mitochondrion.wrl");
		build(2);
		// newCell resets the mode but not the seed, so this second build runs with seed 7 again
		// and must put the mitochondrion in the same place.
		assertEquals(first, components().get(1).getPos3DVW());
	}

	@Test
	public void buildsCell() throws Exception {
		startWizard('e');
		choose("Cell membrane", "cellmembrane.wrl");
		choose("Mitochondrium", "mitochondrion.wrl");
		edt(() -> spinner("Mitochondrium").setValue(2));
		// One membrane plus two mitochondria gives 3 components.
		build(3);
		List<CellComponent> built = components();
		assertEquals("Cell membrane", built.get(0).getType());
		for (int copy = 1; copy <= 2; copy++) {
			assertEquals("Mitochondrium", built.get(copy).getType());
			// Copy numbers start at 1, so after the membrane at index 0, copy n sits at list index
			// n.
			assertEquals(copy, built.get(copy).getCopyNumber());
			assertEquals(wrl("mitochondrion.wrl").getPath(), built.get(copy).getWrlPathAndFile());
			// isLive shows that each copy's branch group is attached to a live scene graph.
			assertTrue(built.get(copy).getBranchGroup().isLive());
		}
		// After the build, the Add component button takes the place of the second Next, and saving
		// is enabled.
		assertTrue(buttons().getAddcompButton().isVisible());
		assertFalse(buttons().getNextButton2().isVisible());
		assertTrue(buttons().getSaveCm4().isEnabled());
	}

	@Test
	public void addsAndRemovesCopies() throws Exception {
		startWizard('e');
		choose("Cell membrane", "cellmembrane.wrl");
		choose("Mitochondrium", "mitochondrion.wrl");
		build(2);
		// one copy more than wanted is taken back before adding
		edt(() -> spinner("Mitochondrium").setValue(3));
		edt(() -> spinner("Mitochondrium").setValue(2));
		edt(() -> buttons().getAddcompButton().doClick());
		// Worked case: one mitochondrion was built and the spinner now asks for 2, so Add gives 3
		// components and the new copy is numbered 2.
		assertTrue(waitFor(() -> components().size() == 3 && !VisualizationController.updateLocked, 120));
		assertEquals(2, components().get(2).getCopyNumber());
		// The old quantity now records the 2 copies that are built.
		assertEquals(2, ObjectPool.getMainWindowObject().getOldEQuantity()[index("Mitochondrium")]);
		// built copies stay: the spinner goes back to them
		edt(() -> spinner("Mitochondrium").setValue(1));
		// Setting 1 is refused: the spinner returns to 2, the number of copies already built.
		assertEquals(2, spinner("Mitochondrium").getValue());
		// and the check box hides them
		edt(() -> box("Mitochondrium").doClick());
		// Unticking the box hides both mitochondria (indices 1 and 2) and leaves the membrane at
		// index 0 shown.
		assertFalse(components().get(1).isVisible());
		assertFalse(components().get(2).isVisible());
		assertTrue(components().get(0).isVisible());
	}

	@Test
	public void stepsBackAndResets() throws Exception {
		startWizard('e');
		choose("Mitochondrium", "mitochondrion.wrl");
		// The answerer is queued first because the Back click shows a modal confirm dialog; the
		// option's text comes from the bundle, so it matches the offered option.
		answerNextDialog(option(ObjectPool.getResourceBundle().getString("options_yes")));
		// doClick blocks inside the modal dialog until the answer queued by the answerer thread
		// runs on the event thread.
		edt(() -> buttons().getBackButton().doClick());
		assertFalse(box("Mitochondrium").isVisible());
		assertFalse(box("Mitochondrium").isSelected());
		// Going back clears the component: its spinner goes to 0 and its file list to null.
		assertEquals(0, spinner("Mitochondrium").getValue());
		assertNull(ObjectPool.getDataObject().getWRLFiles(index("Mitochondrium")));
		assertTrue(buttons().getEukaryoticCellRadioButton().isVisible());
		assertTrue(buttons().getNextButton().isVisible());
		// Back is disabled again, as on the first page of the wizard.
		assertFalse(buttons().getBackButton().isEnabled());
	}

	@Test
	public void startsNewEmptyCell() throws Exception {
		startWizard('e');
		choose("Cell membrane", "cellmembrane.wrl");
		choose("Mitochondrium", "mitochondrion.wrl");
		build(2);
		List<CellComponent> old = components();
		// The spinner is kept from before New, so the check below reads this same object after the
		// reset.
		JSpinner mitochondria = spinner("Mitochondrium");

		edt(() -> buttons().getNewButton().doClick());
		assertTrue(components().isEmpty());
		for (CellComponent c : old)
			assertFalse(c.getBranchGroup().isLive());
		// A new cell has no type: the cell type becomes the space character.
		assertEquals(' ', ObjectPool.getDataObject().getCellType());
		assertEquals(0, mitochondria.getValue());
		assertTrue(buttons().getEukaryoticCellRadioButton().isVisible());
		assertFalse(buttons().getAddcompButton().isVisible());
		assertFalse(buttons().getSaveCm4().isEnabled());
	}

	/** Centered puts every component at the centre; compare lines copies up at the distance. */
	@Test
	public void placesByMode() throws Exception {
		// Mode 2 is the centred placement described above.
		ConfigParser.setValue("cellComponentDistributionMode", "2");
		startWizard('e');
		choose("Cell membrane", "cellmembrane.wrl");
		choose("Mitochondrium", "mitochondrion.wrl");
		edt(() -> spinner("Mitochondrium").setValue(2));
		build(3);
		for (CellComponent c : components())
			assertEquals(new Vector3f(), c.getPos3DVW());

		newCell();
		ConfigParser.setValue("cellComponentDistributionMode", "1");
		ConfigParser.setValue("cellComponentTypesComparisonDistance", "0.5");
		startWizard('e');
		choose("Cell membrane", "cellmembrane.wrl");
		choose("Mitochondrium", "mitochondrion.wrl");
		edt(() -> spinner("Mitochondrium").setValue(3));
		// One membrane plus three mitochondria gives 4 components.
		build(4);
		Vector3f first = components().get(1).getPos3DVW();
		// The first copy starts at x = -0.5, that is, minus the distance of 0.5.
		assertEquals(-0.5f, first.x, 1e-6);
		for (int copy = 2; copy <= 3; copy++) {
			Vector3f p = components().get(copy).getPos3DVW();
			// Each later copy moves up by 0.5 in x: copy 2 at 0.0, copy 3 at 0.5, with y and z
			// unchanged.
			assertEquals(first.x + 0.5f * (copy - 1), p.x, 1e-6);
			assertEquals(first.y, p.y, 1e-6);
			assertEquals(first.z, p.z, 1e-6);
		}
	}

	/**
	 * A typed count repeats the model for every copy, 0 copies build nothing, and a cell has one
	 * membrane.
	 */
	@Test
	public void countsCopies() throws Exception {
		startWizard('e');
		choose("Cell membrane", "cellmembrane.wrl");
		edt(() -> spinner("Cell membrane").setValue(2));
		// The membrane's spinner stays at 1 when 2 is set.
		assertEquals(1, spinner("Cell membrane").getValue());
		choose("Mitochondrium", "mitochondrion.wrl");
		edt(() -> spinner("Mitochondrium").setValue(2));
		edt(() -> spinner("Mitochondrium").setValue(4));
		// Raising the count from 2 to 4 leaves four entries in the file list, all with the same
		// model.
		assertEquals(4, ObjectPool.getDataObject().getWRLFiles(index("Mitochondrium")).size());
		choose("Nucleus", "nucleus.wrl");
		edt(() -> spinner("Nucleus").setValue(0));
		// Five components: 1 membrane and 4 mitochondria, while the nucleus with 0 copies adds
		// none.
		build(5);
		for (CellComponent c : components().subList(1, 5)) {
			assertEquals("Mitochondrium", c.getType());
			assertEquals(wrl("mitochondrion.wrl").getPath(), c.getWrlPathAndFile());
		}
	}

	/** Answering "no" to going back keeps the chosen models, so the cell can still be built. */
	@Test
	public void keepsChoiceWhenBackIsDeclined() throws Exception {
		startWizard('e');
		choose("Cell membrane", "cellmembrane.wrl");
		choose("Mitochondrium", "mitochondrion.wrl");
		// With "no" the wizard stays on the component page, so the second Next can build at once.
		answerNextDialog(option(ObjectPool.getResourceBundle().getString("options_no")));
		edt(() -> buttons().getBackButton().doClick());
		assertTrue(box("Mitochondrium").isSelected());
		build(2);
		assertEquals(wrl("mitochondrion.wrl").getPath(), components().get(1).getWrlPathAndFile());
	}

	/** Random placement within a radius far below its draw range (10000 times the scale) ends. */
	@Test(timeout = 60000)
	public void findsRandomShiftWithinSmallRadius() throws Exception {
		startWizard('e');
		ObjectPool.getDataObject().setMinDistance(1);
		// The minimum distance of 1 and the maximum of 2 give the search a small radius.
		ObjectPool.getDataObject().setMaxComponentDistance(2);
		// The 60 s test timeout turns a search that never ends into a failure.
		Vector3d shift = new RandomGenerator().findPossibleShift(1);
		// the shift comes back divided by 10000
		assertTrue(shift.length() > 0 && shift.length() < 1.0 / 10000);
	}

	private static GUIButtons buttons() {
		return ObjectPool.getGUIButtonsObject();
	}

	private static File wrl(String model) {
		// Built with the same path scheme that the assertions compare against getPath and
		// getWrlPathAndFile.
		return new File(workspace(), CM1_CONSTANTS.IO.DEFAULTWRLDIRECTORY.getPath() + File.separator + model);
	}

	private static List<CellComponent> components() {
		// A copy of the controller's list, so a snapshot held by a test does not change while
		// later builds go on.
		return new ArrayList<CellComponent>(ObjectPool.getVisualizationController().getCellComponents());
	}

	/** Picks the cell type (a new cell keeps the last one picked) and goes on with Next. */
	private static void startWizard(char type) throws Exception {
		edt(() -> {
			// Each radio button is clicked only when it is not yet selected; a new cell keeps the
			// type picked last.
			if (type == 'e' && !buttons().getEukaryoticCellRadioButton().isSelected())
				buttons().getEukaryoticCellRadioButton().doClick();
			if (type == 'p' && !buttons().getProkaryoticCellRadioButton().isSelected())
				buttons().getProkaryoticCellRadioButton().doClick();
			buttons().getNextButton().doClick();
		});
	}

	private static JCheckBox[] boxes() {
		// Any type other than 'e', including the blank type after New, selects the prokaryotic
		// array.
		return ObjectPool.getDataObject().getCellType() == 'e' ? ObjectPool.getGUICheckBoxesObject().getECheckBox()
				: ObjectPool.getGUICheckBoxesObject().getPCheckBox();
	}

	private static List<JCheckBox> visibleBoxes() {
		List<JCheckBox> visible = new Vector<JCheckBox>();
		for (JCheckBox b : boxes())
			if (b.isVisible())
				visible.add(b);
		return visible;
	}

	/**
	 * Matches the exact check box text; an unknown name throws IllegalArgumentException carrying
	 * that name.
	 */
	private static int index(String component) {
		JCheckBox[] boxes = boxes();
		for (int i = 0; i < boxes.length; i++)
			if (boxes[i].getText().equals(component))
				return i;
		throw new IllegalArgumentException(component);
	}

	private static JCheckBox box(String component) {
		return boxes()[index(component)];
	}

	private static JSpinner spinner(String component) {
		// The spinner arrays are indexed the same way as the check box arrays of the same cell
		// type.
		return (ObjectPool.getDataObject().getCellType() == 'e' ? ObjectPool.getMainWindowObject().getENameField()
				: ObjectPool.getMainWindowObject().getPNameField())[index(component)];
	}

	/** The seed spinner goes up to 1000, the comparison distance spinner up to 2. */
	private static JSpinner distributionSpinner(double maximum) throws Exception {
		return edt(() -> {
			for (Component c : ObjectPool.getMainWindowObject().getComponentPanel().getComponents())
				if (c instanceof JSpinner && ((SpinnerNumberModel) ((JSpinner) c).getModel()).getMaximum().equals(maximum))
					return (JSpinner) c;
			return null;
		});
	}

	/** Ticks the component's check box and picks the model in the file chooser it opens. */
	private static void choose(String component, String model) throws Exception {
		// The answerer starts before the click, since doClick on the event thread blocks while the
		// modal file chooser is open.
		if (model != null)
			answerNextDialog(chooseFile(wrl(model)));
		edt(() -> box(component).doClick());
	}

	/** The second Next builds the cell; the first build asks for the layout algorithm. */
	private static void build(int count) throws Exception {
		// The layout dialog comes only with the first build in the JVM; the static flag stays set
		// for later tests and later classes.
		if (!layoutChosen) {
			answerNextDialog(d -> {
				JTable algorithms = find(d, JTable.class);
				// Picks the first algorithm row if none is selected, then presses Start.
				if (algorithms.getSelectedRow() < 0)
					algorithms.setRowSelectionInterval(0, 0);
				press("Start").accept(d);
			});
			layoutChosen = true;
		}
		// The second Next starts the build, which then runs while the call below polls.
		edt(() -> buttons().getNextButton2().doClick());
		// Up to 120 s for exactly count components and for the visualization lock to be released.
		assertTrue(waitFor(() -> components().size() == count && !VisualizationController.updateLocked, 120));
	}
}
