/*
 * Groups a triangle's id, its LinkedPoints, and the TransformGroup and BranchGroup used to place
 * it in a Java 3D scene; id -1 means unassigned.
 */
package org.lorneren.cm1.dataobjects;

import java.util.ArrayList;

import javax.media.j3d.BranchGroup;
import javax.media.j3d.TransformGroup;

import org.lorneren.cm2.external.cm1special.MyToolkit;

public class TriangleWithLPoints {
	private int id = -1;
	private ArrayList<LinkedPoint> trianglePoints = new ArrayList<LinkedPoint>();
	private TransformGroup tranformGroup = new TransformGroup();
	private BranchGroup branchGrp = new BranchGroup();

	/**
	 * Passes both groups to the MyToolkit capability helpers and lets the branch group report
	 * picks, so pick results include it in their path. The setters swap the groups without
	 * repeating this setup.
	 */
	public TriangleWithLPoints() {
		MyToolkit.setAllCapabilitysForTransformGroup(getTranformGroup());
		MyToolkit.setAllCapabilitysForBranchGroup(getBranchGrp());
		getBranchGrp().setCapability(BranchGroup.ENABLE_PICK_REPORTING);
	}

	public BranchGroup getBranchGrp() {
		return branchGrp;
	}

	public void setBranchGrp(BranchGroup branchGrp) {
		this.branchGrp = branchGrp;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public TransformGroup getTranformGroup() {
		return tranformGroup;
	}

	public ArrayList<LinkedPoint> getTrianglePoints() {
		return trianglePoints;
	}

	public void setTrianglePoints(ArrayList<LinkedPoint> trianglePoints) {
		this.trianglePoints = trianglePoints;
	}

	public void setTranformGroup(TransformGroup tranformGroup) {
		this.tranformGroup = tranformGroup;
	}

	/**
	 * Lists each point's coordinate followed by " | "; a triangle with no points gives an empty
	 * string.
	 */
	public String toString() {
		String string = "";
		for (LinkedPoint lPoint : trianglePoints)
			string += "Point: " + lPoint.getPointCoord().toString() + " | ";
		return string;
	}
}
