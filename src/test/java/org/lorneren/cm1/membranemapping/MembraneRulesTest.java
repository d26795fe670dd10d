package org.lorneren.cm1.membranemapping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;

import javax.swing.JPopupMenu;

import org.junit.BeforeClass;
import org.junit.Test;
import org.lorneren.cm1.cellcomponents.CellComponent;
import org.lorneren.cm1.engine.ObjectPool;
import org.lorneren.cm1.nodeplacingalgorithm.CM4Node;
import org.lorneren.cm2.external.dataobjects.Molecule_3D;
import org.lorneren.cm2.external.dataobjects.Protein_3D;
import org.lorneren.cm2.external.membranepackinglalgorithm.Atom;

/**
 * A cell wall whose inner layer names plain.pdb, a PDB file without the copy of a membrane model,
 * and whose outer layer the cell file names no PDB file for; one enzyme of the wall names that
 * PDB code.
 */
public class MembraneRulesTest {

	/**
	 * Loaded once for both tests, so the second test starts from whatever state the first left the
	 * wall in.
	 */
	private static CellComponent wall;

	@BeforeClass
	public static void load() throws Exception {
		wall = MembraneTestSupport.load("wall.cm4", "plain.pdb");
	}

	@Test(timeout = 120000)
	public void pdbWithoutModelCopyLoadsAsOneProtein() {
		// Index 1 is the outer layer, which the cell file gives no PDB file.
		assertNull("a layer without a PDB file has no membrane", wall.getAllMolecules().get(1));
		// Counted as a set, so the same protein listed twice still counts as one.
		Set<Molecule_3D> molecules = new HashSet<Molecule_3D>(wall.getAllMolecules().get(0));
		assertEquals(1, molecules.size());
		Protein_3D protein = (Protein_3D) molecules.iterator().next();
		assertEquals("PLN1", protein.getPDBcode());

		// x, y and z are read from fixed columns, also where the numbers touch ("-10.000-110.000")
		Atom[] atoms = protein.atoms;
		assertEquals(4, atoms.length);
		// Each difference is 20 in the test file, including between coordinates printed with no
		// space between them.
		assertEquals(20f, atoms[1].position.x - atoms[0].position.x, 1e-4f);
		assertEquals(-20f, atoms[0].position.y - atoms[2].position.y, 1e-4f);
		assertEquals(-20f, atoms[3].position.z - atoms[0].position.z, 1e-4f);
		assertEquals("CA", atoms[1].name);
		assertEquals("C", atoms[1].element);
	}

	@Test(timeout = 120000)
	public void mappingOffPutsBoundEnzymeBack() throws Exception {
		CM4Node enzyme = wall.getNodes().get(0);
		// This first press turns mapping on; the press at the end of the test turns it off again.
		MembraneTestSupport.toggleMapping();
		JPopupMenu popup = MembraneTestSupport.clickMembrane();
		assertNotNull(popup);
		// Only layers that have a loaded membrane are listed in the popup.
		assertNotNull("the layer with a membrane is offered", MembraneTestSupport.item(popup, "Secondary Cell Wall"));
		assertNull("the layer without one is not", MembraneTestSupport.item(popup, "Primary Cell Wall"));
		MembraneTestSupport.choose(popup,
				ObjectPool.getResourceBundle().getString("contextpopup_action_action_show_membrane"));
		// Showing the membrane is what binds the enzyme whose PDB code matches the protein.
		assertTrue("the enzyme sits on its protein", enzyme.isPdbMembraneBound());

		MembraneTestSupport.toggleMapping();
		assertFalse(enzyme.isPdbMembraneBound());
		// A live branch group means the enzyme is attached to the scene graph again, not just
		// unbound.
		assertTrue("the enzyme is shown in the wall again", enzyme.getBranchGroup().isLive());
	}
}
