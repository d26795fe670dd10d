package org.lorneren.cm1.cellcomponents;

import java.util.Vector;

import org.lorneren.cm1.nodeplacingalgorithm.CM4Node;

public class Nucleolus extends CellComponent
{

	/**
	 * Nucleolus component: localization 4, membrane shown within 1000, distribution group 0
	 * (sharing the core of its copy number with the nucleus).
	 */
	public Nucleolus(Vector<CM4Node> nodes, int cellComponentId, int cellComponentCopyNumber)
	{
		// Shares group 0 and distance 1000 with the nucleus, nucleoid and rough ER.
		super(cellComponentId, cellComponentCopyNumber,"Nucleolus", 4,nodes, 1000, 0);
	}
}
