package org.lorneren.cm1.cellcomponents;

import java.util.Vector;

import org.lorneren.cm1.nodeplacingalgorithm.CM4Node;

public class Mitochondrium extends CellComponent
{

	/**
	 * Mitochondrium component: localization 1, membrane shown within 1000, distribution group 2
	 * (placed freely, avoiding collisions).
	 */
	public Mitochondrium(Vector<CM4Node> nodes, int cellComponentId, int cellComponentCopyNumber)
	{
		// Shares group 2 and distance 1000 with the chloroplast, Golgi apparatus and smooth ER.
		super(cellComponentId, cellComponentCopyNumber,"Mitochondrium", 1,nodes, 1000, 2);
	}
}
