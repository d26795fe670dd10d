package org.lorneren.cm1.cellcomponents;

import java.util.Vector;

import org.lorneren.cm1.nodeplacingalgorithm.CM4Node;

public class Extracellular extends CellComponent
{

	/**
	 * Extracellular matrix component: localization 16, membrane shown within 2000, distribution group 1
	 * (an outer layer, placed at the origin).
	 */
	public Extracellular(Vector<CM4Node> nodes, int cellComponentId, int cellComponentCopyNumber)
	{
		// The type name passed is "Extracellular matrix", not the class name; it is in group 1
		// like the outer layers.
		super(cellComponentId, cellComponentCopyNumber,"Extracellular matrix", 16,nodes, 2000, 1);
	}
}
