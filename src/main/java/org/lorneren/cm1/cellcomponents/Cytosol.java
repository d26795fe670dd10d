package org.lorneren.cm1.cellcomponents;

import java.util.Vector;

import org.lorneren.cm1.nodeplacingalgorithm.CM4Node;

public class Cytosol extends CellComponent
{

	/**
	 * Cytosol component: localization 11, membrane shown within 2000, distribution group 1
	 * (an outer layer, placed at the origin).
	 */
	public Cytosol(Vector<CM4Node> nodes, int cellComponentId, int cellComponentCopyNumber)
	{
		// Shares group 1 and distance 2000 with the cell membrane, cell wall and capsule.
		super(cellComponentId, cellComponentCopyNumber,"Cytosol", 11,nodes, 2000, 1);
	}
}
