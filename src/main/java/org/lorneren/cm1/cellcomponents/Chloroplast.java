package org.lorneren.cm1.cellcomponents;

import java.util.Vector;

import org.lorneren.cm1.nodeplacingalgorithm.CM4Node;

public class Chloroplast extends CellComponent
{

	/**
	 * Chloroplast component: localization 2, membrane shown within 1000, distribution group 2
	 * (placed freely, avoiding collisions).
	 */
	public Chloroplast(Vector<CM4Node> nodes, int cellComponentId, int cellComponentCopyNumber)
	{
		// Group 2 with distance 1000 is shared with the mitochondrium, Golgi apparatus and smooth
		// ER.
		super(cellComponentId, cellComponentCopyNumber,"Chloroplast", 2,nodes, 1000, 2);
	}
}
