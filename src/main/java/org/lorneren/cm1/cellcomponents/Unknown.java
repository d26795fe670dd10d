/*
 * Builds a CellComponent of type "Unknown" from the given nodes, passing fixed constants 0, 2000
 * and -1.
 */
package org.lorneren.cm1.cellcomponents;

import java.util.Vector;

import org.lorneren.cm1.nodeplacingalgorithm.CM4Node;

public class Unknown extends CellComponent
{

	public Unknown(Vector<CM4Node> nodes, int cellComponentId, int cellComponentCopyNumber)
	{
		super(cellComponentId, cellComponentCopyNumber,"Unknown", 0,nodes, 2000, -1);	
	}
		
}
