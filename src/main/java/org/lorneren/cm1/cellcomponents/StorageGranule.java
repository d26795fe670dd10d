package org.lorneren.cm1.cellcomponents;

import java.util.Vector;

import org.lorneren.cm1.nodeplacingalgorithm.CM4Node;

public class StorageGranule extends CellComponent
{

	/**
	 * Storage granule component: localization 19, membrane shown within 1000, distribution group 3
	 * (small, spread over the whole cell, avoiding collisions).
	 */
	public StorageGranule(Vector<CM4Node> nodes, int cellComponentId, int cellComponentCopyNumber)
	{
		// Shares group 3 and distance 1000 with the endosome, lysosome, peroxisome, plasmid and
		// ribosome.
		super(cellComponentId, cellComponentCopyNumber,"Storage granule", 19,nodes, 1000, 3);
	}
}
