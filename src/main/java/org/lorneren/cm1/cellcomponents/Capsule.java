package org.lorneren.cm1.cellcomponents;

import java.util.Vector;

import org.lorneren.cm1.nodeplacingalgorithm.CM4Node;

public class Capsule extends CellComponent
{

	/**
	 * Capsule component: localization 21, membrane shown within 2000, distribution group 1
	 * (an outer layer, placed at the origin).
	 */
	public Capsule(Vector<CM4Node> nodes, int cellComponentId, int cellComponentCopyNumber)
	{
		// The 2000 and group 1 match the cell, cell wall, cytosol, extracellular and periplasmic
		// components.
		super(cellComponentId, cellComponentCopyNumber,"Capsule", 21,nodes, 2000, 1);
	}
}
