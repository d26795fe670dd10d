/*
 * Keeps one list of molecule shapes for the whole program, reached through an instance that is
 * created on first call.
 */
package org.lorneren.cm1.membranemapping.objects;

import java.util.ArrayList;

import org.lorneren.cm2.external.cm1special.Molecule_3D_Shape;

public class AllMoleculesContainer
{
    private static AllMoleculesContainer instance = null;
    private static ArrayList<Molecule_3D_Shape> allMolecules = new ArrayList<Molecule_3D_Shape>();

    public static AllMoleculesContainer getInstance()
    {
        if(instance == null)
        {
            instance = new AllMoleculesContainer();
        }

        return instance;
    }

    public ArrayList<Molecule_3D_Shape> getAllMolecules()
    {
        return allMolecules;
    }

    public void setAllMolecules(ArrayList<Molecule_3D_Shape> allMolecules)
    {
        // Writes the static field, so the new list replaces the old one for every caller, not just
        // this instance.
        AllMoleculesContainer.allMolecules = allMolecules;
    }
}
