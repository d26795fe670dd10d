/*
 * Groups the atoms of one atom type across molecules. Each entry in one list pairs an atom with
 * its molecule. A second, separate list of atoms holds relative locations. The group also keeps a
 * display colour, a location point and two radii. The class only stores these values, and callers
 * fill and read them through its accessors.
 */
package org.lorneren.cm1.membranemapping.objects;

import java.util.ArrayList;

import javax.vecmath.Color3f;
import javax.vecmath.Point3f;

import org.lorneren.cm2.external.membranepackinglalgorithm.Atom;

public class AtomTypeGroup
{
    private String atomType = ""; // e.g. 'h'
    private ArrayList<MoleculeAtomContainer> atomsPerTypes = new ArrayList<MoleculeAtomContainer>(); // atoms of this type, each with its molecule
    private ArrayList<Atom> scaledAtomsPerTypes = new ArrayList<Atom>(); // contains relativ locations for atoms of the same type
    /**
     * Stays null until setTypeColor is called, so readers must handle a missing colour.
     */
    private Color3f typeColor = null; // color of the atom type
    private Point3f moleculeLocation = new Point3f(); // coordinate container for an atom type in the molecule
    /**
     * Public fields with defaults 0.6 and 1.5 are read and written directly, with no accessors.
     */
    public float radiusCov = 0.6f;
    public float radiusVDW = 1.5f;

    public String getAtomType()
    {
        return atomType;
    }

    public void setAtomType(String atomType)
    {
        this.atomType = atomType;
    }

    public ArrayList<MoleculeAtomContainer> getAtomsPerTypes()
    {
        // Returns the list itself, so changes made through it alter this group.
        return atomsPerTypes;
    }

    public void setAtomsPerTypes(ArrayList<MoleculeAtomContainer> atomsPerTypes)
    {
        this.atomsPerTypes = atomsPerTypes;
    }

    public ArrayList<Atom> getScaledAtomsPerTypes()
    {
        return scaledAtomsPerTypes;
    }

    public void setScaledAtomsPerTypes(ArrayList<Atom> scaledAtomsPerTypes)
    {
        this.scaledAtomsPerTypes = scaledAtomsPerTypes;
    }

    public Color3f getTypeColor()
    {
        return typeColor;
    }

    public void setTypeColor(Color3f typeColor)
    {
        this.typeColor = typeColor;
    }

    public Point3f getMoleculeLocation()
    {
        return moleculeLocation;
    }

    public void setMoleculeLocation(Point3f moleculeLocation)
    {
        this.moleculeLocation = moleculeLocation;
    }
}
