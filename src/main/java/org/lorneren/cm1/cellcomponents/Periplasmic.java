package org.lorneren.cm1.cellcomponents;

import java.util.Vector;

import org.lorneren.cm1.nodeplacingalgorithm.CM4Node;

public class Periplasmic extends CellComponent
{

	/**
	 * Periplasmic space component: localization 22, membrane shown within 2000, distribution group 1
	 * (an outer layer, placed at the origin).
	 */
	public Periplasmic(Vector<CM4Node> nodes, int cellComponentId, int cellComponentCopyNumber)
	{
		// The type name is "Periplasmic space"; group 1 and distance 2000, like the cell membrane
		// and cell wall.
		super(cellComponentId, cellComponentCopyNumber,"Periplasmic space", 22,nodes, 2000, 1);
	}
}
