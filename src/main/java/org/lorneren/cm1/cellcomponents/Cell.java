package org.lorneren.cm1.cellcomponents;

import java.util.HashSet;
import java.util.Vector;

import javax.media.j3d.Transform3D;
import javax.vecmath.Point3f;
import javax.vecmath.Vector3f;

import org.lorneren.cm1.nodeplacingalgorithm.CM4Node;

/**
 * The cell model, the outer layer of the cell that the universe knows as its cell. Its nodes
 * that are not enzymes are the free nodes: doLayout hangs them on the branch group, not on the
 * transform group, so they sit in the universe's coordinates and are placed between the nodes
 * they link, or at the position the user fixed for them.
 */
public class Cell extends CellComponent
{

	/**
	 * Cell membrane component: localization 5, membrane shown within 2000, distribution group 1
	 * (an outer layer, placed at the origin).
	 */
	public Cell(Vector<CM4Node> nodes, int cellComponentId, int cellComponentCopyNumber)
	{
		// Localization 5 is one of the two that addNodeToCell hangs on the branch group as free
		// nodes.
		super(cellComponentId, cellComponentCopyNumber,"Cell membrane", 5,nodes, 2000, 1);
	}

	/**
	 * For the cell models of the other cell type, e.g. the cytoplasmic membrane.
	 */
	protected Cell(int cellComponentId, int cellComponentCopyNumber, String cellComponentType, int localizationID, Vector<CM4Node> nodes, float showMembraneDistance, int componentGroup)
	{
		super(cellComponentId, cellComponentCopyNumber, cellComponentType, localizationID, nodes, showMembraneDistance, componentGroup);
	}

	/**
	 * Moves every free node that is shown to its fixed position, or else to the centre of its
	 * shown neighbours inside the cell components. A free node without such neighbours stays
	 * where it is.
	 */
	public void translateFreeVertices()
	{
		for (CM4Node node : nodes) {
			// Only free nodes in the live scene are moved; others stay untouched.
			if (!isFreeVertex(node) || !node.getBranchGroup().isLive()) {
				continue;
			}
			if (node.hasFixed3DPos()) {
				// A fixed position always wins over the centre of the neighbours.
				node.setPos3DVW(new Vector3f(node.getPos3DFixed()));
			} else {
				Point3f center = getCenterOfNeighbours(node);
				if (center == null) {
					continue;
				}
				// the centre is in world coordinates, the node in those of the branch group
				Transform3D worldToCell = new Transform3D();
				// For example, if the branch group sits at (10,0,0) in the world, a world centre
				// of (12,0,0) becomes (2,0,0).
				cellComponentBranchGroup.getLocalToVworld(worldToCell);
				worldToCell.invert();
				worldToCell.transform(center);
				node.setPos3DVW(new Vector3f(center));
			}
		}
	}

	/**
	 * Adds a node made after the cell was built (e.g. a tour point) to the cell, attached by the
	 * rule doLayout uses, and puts it at its fixed position if it has one.
	 */
	public void addNodeToCell(CM4Node node)
	{
		// A node is listed once, even if it is added again.
		if (!nodes.contains(node)) {
			nodes.add(node);
		}
		if (node.hasFixed3DPos()) {
			node.setPos3DVW(new Vector3f(node.getPos3DFixed()));
		}
		// Java 3D rejects a child that already has a parent, so a node is attached only when it
		// has none.
		if (node.getBranchGroup().getParent() == null) {
			// Nodes of localization 5 or 20 that are not of type 0 become free nodes; all others
			// move with the transform group.
			if (node.getType() != 0 && (node.getLocalization() == 5 || node.getLocalization() == 20)) {
				cellComponentBranchGroup.addChild(node.getBranchGroup());
			} else {
				cellComponentTransformGroup.addChild(node.getBranchGroup());
			}
		}
		node.createLabel();
	}

	/**
	 * A free node hangs directly on the cell's branch group.
	 */
	private boolean isFreeVertex(CM4Node node)
	{
		// Freedom depends on the parent, not on the localization, so a node reattached elsewhere
		// stops being free.
		return node.getBranchGroup().getParent() == cellComponentBranchGroup;
	}

	/**
	 * The mean world position of the node's neighbours (over all pathways) that are shown and are
	 * not free nodes themselves, or null if there are none.
	 */
	private Point3f getCenterOfNeighbours(CM4Node node)
	{
		// A set, so a neighbour linked in several runs or in both directions counts once.
		HashSet<Integer> neighbours = new HashSet<Integer>();
		for (int run = 0; run < nodeController.getNumberOfRuns(); run++) {
			neighbours.addAll(nodeController.getOutgoingNodes(node, run));
			neighbours.addAll(nodeController.getIncomingNodes(node, run));
		}
		Point3f center = new Point3f();
		int count = 0;
		for (int index : neighbours) {
			CM4Node neighbour = nodeController.getNodes().get(index);
			// Free neighbours are left out, so free nodes do not pull on one another and the
			// result does not depend on iteration order.
			if (neighbour == node || !neighbour.isVisible() || !neighbour.getBranchGroup().isLive() || isFreeVertex(neighbour)) {
				continue;
			}
			center.add(neighbour.getPos3DVW());
			count++;
		}
		if (count == 0) {
			return null;
		}
		// For example, neighbours at (0,0,0) and (4,2,0) give a centre of (2,1,0).
		center.scale(1.0f / count);
		return center;
	}
}
