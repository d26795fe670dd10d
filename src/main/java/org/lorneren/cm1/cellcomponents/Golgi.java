package org.lorneren.cm1.cellcomponents;

import java.util.Vector;

import org.lorneren.cm1.nodeplacingalgorithm.CM4Node;

public class Golgi extends CellComponent
{

	/**
	 * Golgi apparatus component: localization 10, membrane shown within 1000, distribution group 2
	 * (placed freely, avoiding collisions).
	 */
	public Golgi(Vector<CM4Node> nodes, int cellComponentId, int cellComponentCopyNumber)
	{
		// Shares group 2 and distance 1000 with the chloroplast, mitochondrium and smooth ER.
		super(cellComponentId, cellComponentCopyNumber,"Golgi apparatus", 10,nodes, 1000, 2);
	}
}
