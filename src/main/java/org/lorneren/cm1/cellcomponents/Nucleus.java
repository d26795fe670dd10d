package org.lorneren.cm1.cellcomponents;

import java.util.Vector;

import org.lorneren.cm1.nodeplacingalgorithm.CM4Node;

public class Nucleus extends CellComponent
{

	/**
	 * Nucleus component: localization 3, membrane shown within 1000, distribution group 0
	 * (sharing the core of its copy number with the nucleus).
	 */
	public Nucleus(Vector<CM4Node> nodes, int cellComponentId, int cellComponentCopyNumber)
	{
		// Group 0 is shared with the nucleolus, nucleoid and rough ER, all with distance 1000.
		super(cellComponentId, cellComponentCopyNumber,"Nucleus", 3,nodes, 1000, 0);
	}
}
