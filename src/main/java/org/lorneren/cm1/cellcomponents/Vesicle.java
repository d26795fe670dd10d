/*
 * Builds a CellComponent of type "Vesicle" from the given nodes, passing fixed constants 12, 1000
 * and 3.
 */
package org.lorneren.cm1.cellcomponents;

import java.util.Vector;

import org.lorneren.cm1.nodeplacingalgorithm.CM4Node;

public class Vesicle extends CellComponent
{

	public Vesicle(Vector<CM4Node> nodes,int cellComponentId, int cellComponentCopyNumber)
	{
		super(cellComponentId, cellComponentCopyNumber,"Vesicle", 12,nodes, 1000, 3);	
	}
}
