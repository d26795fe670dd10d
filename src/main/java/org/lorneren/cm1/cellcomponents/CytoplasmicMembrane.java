package org.lorneren.cm1.cellcomponents;

import java.util.Vector;

import org.lorneren.cm1.nodeplacingalgorithm.CM4Node;

/**
 * The cell model of the prokaryotic cell.
 */
public class CytoplasmicMembrane extends Cell
{

	/**
	 * Cytoplasmic membrane component: localization 20, membrane shown within 2000, distribution
	 * group 1 (an outer layer, placed at the origin).
	 */
	public CytoplasmicMembrane(Vector<CM4Node> nodes, int cellComponentId, int cellComponentCopyNumber)
	{
		// Localization 20 is, besides 5, the one that addNodeToCell hangs on the branch group,
		// giving free nodes.
		super(cellComponentId, cellComponentCopyNumber,"Cytoplasmic membrane", 20,nodes, 2000, 1);
	}
}
