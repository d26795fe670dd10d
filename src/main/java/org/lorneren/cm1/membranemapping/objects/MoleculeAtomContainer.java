/*
 * Lets an atom taken out of its molecule, as in the per-type lists of AtomTypeGroup, still be
 * traced back to that molecule. Both references are plain fields that can be changed.
 */
package org.lorneren.cm1.membranemapping.objects;

import org.lorneren.cm2.external.dataobjects.Molecule_3D;
import org.lorneren.cm2.external.membranepackinglalgorithm.Atom;

/**
 * Container for an atom together with the molecule it belongs to.
 */
public class MoleculeAtomContainer
{
    private Atom atom = null;
    private Molecule_3D molecule = null;

    /**
     * Stores both references as given, and either may be null since nothing is checked.
     */
    public MoleculeAtomContainer(Atom atom, Molecule_3D molecule)
    {
        this.atom = atom;
        this.molecule = molecule;
    }

    public Atom getAtom()
    {
        return atom;
    }

    public void setAtom(Atom atom)
    {
        this.atom = atom;
    }

    public Molecule_3D getMolecule()
    {
        return molecule;
    }

    public void setMolecule(Molecule_3D molecule)
    {
        this.molecule = molecule;
    }
}
