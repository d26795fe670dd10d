package org.lorneren.cm1.cellcomponents;

import java.util.Vector;

import org.lorneren.cm1.nodeplacingalgorithm.CM4Node;

public class Endosome extends CellComponent
{

	/**
	 * Endosome component: localization 23, membrane shown within 1000, distribution group 3
	 * (small, spread over the whole cell, avoiding collisions).
	 */
	public Endosome(Vector<CM4Node> nodes, int cellComponentId, int cellComponentCopyNumber)
	{
		// Group 3 with distance 1000 is shared with the lysosome, peroxisome, plasmid, ribosome
		// and storage granule.
		super(cellComponentId, cellComponentCopyNumber,"Endosome", 23,nodes, 1000, 3);
	}
}
