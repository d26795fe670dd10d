package org.lorneren.cm1.cellcomponents;

import java.util.Vector;

import org.lorneren.cm1.nodeplacingalgorithm.CM4Node;

public class RoughER extends CellComponent
{

	/**
	 * Rough ER component: localization 9, membrane shown within 1000, distribution group 0
	 * (sharing the core of its copy number with the nucleus).
	 */
	public RoughER(Vector<CM4Node> nodes, int cellComponentId, int cellComponentCopyNumber)
	{
		// Group 0, unlike the smooth ER in group 2; it shares group 0 with the nucleus.
		super(cellComponentId, cellComponentCopyNumber,"Rough ER", 9,nodes, 1000, 0);
	}
}
