package org.lorneren.cm1.cellcomponents;

import java.util.Vector;

import org.lorneren.cm1.nodeplacingalgorithm.CM4Node;

public class Peroxisome extends CellComponent
{

	/**
	 * Peroxisome component: localization 6, membrane shown within 1000, distribution group 3
	 * (small, spread over the whole cell, avoiding collisions).
	 */
	public Peroxisome(Vector<CM4Node> nodes, int cellComponentId, int cellComponentCopyNumber)
	{
		// Group 3 with distance 1000, shared with the endosome, lysosome, plasmid, ribosome and
		// storage granule.
		super(cellComponentId, cellComponentCopyNumber,"Peroxisome", 6,nodes, 1000, 3);
	}
}
