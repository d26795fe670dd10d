package org.lorneren.cm1.cellcomponents;

import java.util.Vector;

import org.lorneren.cm1.nodeplacingalgorithm.CM4Node;

public class Ribosome extends CellComponent
{

	/**
	 * Ribosome component: localization 14, membrane shown within 1000, distribution group 3
	 * (small, spread over the whole cell, avoiding collisions).
	 */
	public Ribosome(Vector<CM4Node> nodes, int cellComponentId, int cellComponentCopyNumber)
	{
		// Group 3 with distance 1000, like the endosome, lysosome, peroxisome, plasmid and storage
		// granule.
		super(cellComponentId, cellComponentCopyNumber,"Ribosome", 14,nodes, 1000, 3);
	}
}
