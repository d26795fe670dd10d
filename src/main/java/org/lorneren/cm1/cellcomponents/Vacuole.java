/*
 * Builds a CellComponent of type "Vacuole" from the given nodes, passing fixed constants 7, 1000
 * and 2.
 */
package org.lorneren.cm1.cellcomponents;

import java.util.Vector;

import org.lorneren.cm1.nodeplacingalgorithm.CM4Node;

public class Vacuole extends CellComponent
{
	public Vacuole(Vector<CM4Node> nodes, int cellComponentId, int cellComponentCopyNumber)
	{
		super(cellComponentId, cellComponentCopyNumber,"Vacuole", 7,nodes, 1000, 2);	
	}
	
}
