package org.lorneren.cm1.cellcomponents;

import java.util.Vector;

import org.lorneren.cm1.nodeplacingalgorithm.CM4Node;

public class Nucleoid extends CellComponent
{

	/**
	 * Nucleoid component: localization 18, membrane shown within 1000, distribution group 0
	 * (sharing the core of its copy number with the nucleus).
	 */
	public Nucleoid(Vector<CM4Node> nodes, int cellComponentId, int cellComponentCopyNumber)
	{
		// Group 0 like the nucleus, nucleolus and rough ER; the distance is 1000 for all of them.
		super(cellComponentId, cellComponentCopyNumber,"Nucleoid", 18,nodes, 1000, 0);
	}
}
