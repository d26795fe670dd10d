package org.lorneren.cm1.cellcomponents;

import java.util.Vector;

import org.lorneren.cm1.nodeplacingalgorithm.CM4Node;

public class Cellwall extends CellComponent
{

	/**
	 * Cell wall component: localization 15, membrane shown within 2000, distribution group 1
	 * (an outer layer, placed at the origin).
	 */
	public Cellwall(Vector<CM4Node> nodes, int cellComponentId, int cellComponentCopyNumber)
	{
		// Shares the distance 2000 and group 1 with the capsule, cytosol and the other outer
		// layers.
		super(cellComponentId, cellComponentCopyNumber,"Cell wall", 15,nodes, 2000, 1);
	}
}
