/*
 * Drives the started program through one sample cell whose membrane holds lipids and a protein. It
 * checks loading, the membrane-mapping toggle, picking the membrane from the middle of the view,
 * and the render modes of each molecule. The class setup opens the cell once, so every test shares
 * the same cell and the same molecule objects. The after-hook leaves mapping off and the
 * navigation floating, so each test starts unmapped. Tests that map go through showMembrane, which
 * toggles mapping on, clicks the canvas centre and picks the show entry of the popup that opens.
 */
package org.lorneren.cm1.membranemapping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Vector;

import javax.media.j3d.Node;
import javax.media.j3d.PickInfo;
import javax.swing.JPopupMenu;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.lorneren.cm1.TestProgram;
import org.lorneren.cm1.cellcomponents.CellComponent;
import org.lorneren.cm1.constants.CM1_CONSTANTS;
import org.lorneren.cm1.engine.ObjectPool;
import org.lorneren.cm1.functionality3d.CellUniverse;
import org.lorneren.cm1.functionality3d.NavigationControl;
import org.lorneren.cm2.external.dataobjects.Lipid_3D;
import org.lorneren.cm2.external.dataobjects.Molecule_3D;
import org.lorneren.cm2.external.dataobjects.Protein_3D;

import com.sun.j3d.utils.pickfast.PickCanvas;

/**
 * The sample cell Animal_Cell.Cm3, whose membrane names the shipped membrane_test.pdb (eight
 * lipids, one protein): loading it, switching membrane mapping on and off, mapping the membrane by
 * clicking it from where the camera stands, and the render modes of its lipids and proteins.
 */
public class MembraneMappingTest {

	private static CellComponent cell;

	@BeforeClass
	public static void load() throws Exception {
		// Entry 1 of the toolbar files is opened as its toolbar button would open it; the cell is
		// static and kept for every test.
		cell = MembraneTestSupport.open(CM1_CONSTANTS.TOOL_BAR_FILES[1]);
	}

	/** Mapping off, and back from the orbit round the mapped membrane (as Page Down does). */
	@After
	public void mappingOff() throws Exception {
		// The toggle is a press of the button, so it is pressed only while the action reports
		// mapping active; an unconditional press would switch mapping on for the next test.
		if (ObjectPool.getGUIButtonsObject().getMembranModusAction().getActivationValue())
			MembraneTestSupport.toggleMapping();
		// Runs on the event-dispatch thread through TestProgram.edt, so the next test's centre
		// click starts from floating mode.
		TestProgram.edt(() -> ObjectPool.getNavigationControl().setMode(NavigationControl.FLOATINGMODE));
	}

	private static String hudLabel() {
		return ObjectPool.getNavigationControl().getCellUniverse().getHud().getMembraneMappingLabel();
	}

	private static Vector<Molecule_3D> molecules() {
		// Index 0 is the first list of molecules; loadsMembraneOfComponent counts it through a
		// HashSet, so an entry listed twice counts once.
		return cell.getAllMolecules().get(0);
	}

	/** Switches mapping on, clicks the membrane and shows it; returns the popup. */
	private static JPopupMenu showMembrane() throws Exception {
		// Mapping must be on before the click; with it off clickMembrane returns null, as
		// mappingSwitchesOnAndOff checks, and the assert below would fail.
		MembraneTestSupport.toggleMapping();
		JPopupMenu popup = MembraneTestSupport.clickMembrane();
		assertNotNull("a click on the membrane offers it for mapping", popup);
		// The entry text comes from the resource bundle, so the lookup follows the program's
		// language.
		MembraneTestSupport.choose(popup,
				ObjectPool.getResourceBundle().getString("contextpopup_action_action_show_membrane"));
		// The popup is returned after the show action has run, so callers can still search its
		// submenus for render modes.
		return popup;
	}

	@Test(timeout = 120000)
	public void loadsMembraneOfComponent() throws Exception {
		int lipids = 0;
		int proteins = 0;
		// Expected counts are 8 lipids and 1 protein.
		for (Molecule_3D m : new HashSet<Molecule_3D>(molecules())) {
			if (m instanceof Lipid_3D)
				lipids++;
			if (m instanceof Protein_3D)
				proteins++;
		}
		assertEquals(8, lipids);
		assertEquals(1, proteins);
		// The first protein of the first list carries the code read from the PDB file.
		assertEquals("AH20", cell.getAllProteins().get(0).get(0).getPDBcode());

		// the membrane picture stands in the model's own surface
		final Component canvas = CellUniverse.getCanvas3d();
		// On the event thread, the geometry closest to the eye along the ray through the canvas
		// centre is picked, and its scene-graph node is returned.
		Node front = TestProgram.edt(() -> {
			PickCanvas pick = new PickCanvas(CellUniverse.getCanvas3d(), CellUniverse.getRootBG());
			pick.setMode(PickInfo.PICK_GEOMETRY);
			pick.setFlags(PickInfo.NODE);
			pick.setShapeLocation(canvas.getWidth() / 2, canvas.getHeight() / 2);
			return pick.pickClosest().getNode();
		});
		// The node hit carries user data "0", differs from the cell's first shape, and that shape
		// is not live, so what stands in front is a separate node.
		assertEquals("0", front.getUserData());
		assertNotEquals(cell.getShapes()[0], front);
		assertFalse(cell.getShapes()[0].isLive());
	}

	@Test(timeout = 120000)
	public void mappingSwitchesOnAndOff() throws Exception {
		showMembrane();
		assertEquals("Membrane-Mapping: ON", hudLabel());
		// The branch group of the first molecule is live only once the show action has attached it
		// to the scene.
		assertTrue(molecules().get(0).getBranchGroup().isLive());
		MembraneTestSupport.toggleMapping();
		assertEquals("Membrane-Mapping: OFF", hudLabel());
		for (Molecule_3D m : molecules())
			assertFalse("switching off takes the mapped membrane away", m.getBranchGroup().isLive());
		// After switching off, the click must open no popup at all.
		assertNull("with mapping off a click maps nothing", MembraneTestSupport.clickMembrane());
	}

	@Test(timeout = 120000)
	public void pickingLayerMapsMembrane() throws Exception {
		for (Molecule_3D m : molecules())
			assertFalse(m.getBranchGroup().isLive());
		JPopupMenu popup = showMembrane();
		// The popup holds a bold HTML header and a plain entry naming the layer.
		assertNotNull(MembraneTestSupport.item(popup, "<html><b>Cell membrane</b></html>"));
		assertNotNull(MembraneTestSupport.item(popup, "Membrane"));
		for (Molecule_3D m : molecules())
			assertTrue(m + " is shown", m.getBranchGroup().isLive());
	}

	@Test(timeout = 120000)
	public void renderModesChangeWhatIsDrawn() throws Exception {
		JPopupMenu popup = showMembrane();
		// The child count of each transform group before any mode change is the baseline for the
		// checks below.
		Map<Molecule_3D, Integer> parts = new HashMap<Molecule_3D, Integer>();
		for (Molecule_3D m : molecules())
			parts.put(m, m.getTransformGroup().numChildren());

		// item() searches depth-first and returns the first match, so of the Van Der Waals entries
		// the one in the lipid menu is chosen.
		MembraneTestSupport.choose(popup, "Van Der Waals"); // the lipid menu comes first
		// Each lipid gains exactly one child (for example 3 becomes 4), and every other molecule
		// keeps its count.
		for (Molecule_3D m : molecules())
			assertEquals("lipids only are drawn as atom balls", parts.get(m) + (m instanceof Lipid_3D ? 1 : 0),
					m.getTransformGroup().numChildren());

		Protein_3D protein = cell.getAllProteins().get(0).get(0);
		// The search is limited to the protein submenu, so the protein's own Colored Sticks entry
		// is chosen.
		MembraneTestSupport.choose(MembraneTestSupport.item(popup, "Change Proteins Render Mode"), "Colored Sticks");
		assertTrue("the protein gets sticks", protein.getTransformGroup().numChildren() > parts.get(protein));
		MembraneTestSupport.choose(MembraneTestSupport.item(popup, "Change Proteins Render Mode"), "Polygon");
		// Back in Polygon mode the protein returns to its baseline count, so the stick children
		// were removed, not only hidden.
		assertEquals(parts.get(protein).intValue(), protein.getTransformGroup().numChildren());
	}
}
