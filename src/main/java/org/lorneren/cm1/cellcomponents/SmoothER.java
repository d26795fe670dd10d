package org.lorneren.cm1.cellcomponents;

import java.util.Vector;

import org.lorneren.cm1.nodeplacingalgorithm.CM4Node;

public class SmoothER extends CellComponent
{

	/**
	 * Smooth ER component: localization 8, membrane shown within 1000, distribution group 2
	 * (placed freely, avoiding collisions).
	 */
	public SmoothER(Vector<CM4Node> nodes, int cellComponentId, int cellComponentCopyNumber)
	{
		// Group 2, unlike the rough ER in group 0; it shares group 2 with the mitochondrium.
		super(cellComponentId, cellComponentCopyNumber,"Smooth ER", 8,nodes, 1000, 2);
	}
}
