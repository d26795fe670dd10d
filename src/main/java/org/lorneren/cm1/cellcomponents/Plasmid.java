package org.lorneren.cm1.cellcomponents;

import java.util.Vector;

import org.lorneren.cm1.nodeplacingalgorithm.CM4Node;

public class Plasmid extends CellComponent
{

	/**
	 * Plasmid component: localization 17, membrane shown within 1000, distribution group 3
	 * (small, spread over the whole cell, avoiding collisions).
	 */
	public Plasmid(Vector<CM4Node> nodes, int cellComponentId, int cellComponentCopyNumber)
	{
		// Shares group 3 and distance 1000 with the endosome, lysosome, peroxisome, ribosome and
		// storage granule.
		super(cellComponentId, cellComponentCopyNumber,"Plasmid", 17,nodes, 1000, 3);
	}
}
