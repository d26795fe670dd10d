package org.lorneren.cm1.cellcomponents;

import java.util.Vector;

import org.lorneren.cm1.nodeplacingalgorithm.CM4Node;

public class Lysosome extends CellComponent
{

	/**
	 * Lysosome component: localization 13, membrane shown within 1000, distribution group 3
	 * (small, spread over the whole cell, avoiding collisions).
	 */
	public Lysosome(Vector<CM4Node> nodes, int cellComponentId, int cellComponentCopyNumber)
	{
		// Shares group 3 and distance 1000 with the endosome, peroxisome, plasmid, ribosome and
		// storage granule.
		super(cellComponentId, cellComponentCopyNumber,"Lysosome", 13,nodes, 1000, 3);
	}
}
