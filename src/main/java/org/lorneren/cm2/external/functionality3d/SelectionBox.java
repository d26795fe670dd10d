package org.lorneren.cm2.external.functionality3d;

import javax.media.j3d.Appearance;
import javax.media.j3d.BranchGroup;
import javax.media.j3d.ColoringAttributes;
import javax.media.j3d.LineArray;
import javax.media.j3d.Shape3D;
import javax.vecmath.Color3f;
import javax.vecmath.Point3f;

import org.lorneren.cm2.external.dataobjects.Molecule_3D;

/**
 * A wire box around a molecule, in the molecule's own frame, so it is added to the molecule's
 * transform group. Mode 0 marks a picked molecule (yellow), mode 1 a molecule at a position that
 * is not valid (red). The box's branch group carries the box as its user data.
 */
public class SelectionBox {

	public final int mode;

	private final BranchGroup branchGroup = new BranchGroup();

	public SelectionBox(Molecule_3D mol, int mode) {
		this.mode = mode;

		// the unrotated bounds hold the molecule's widths in Java3D units; the atoms are centred
		float x = mol.getUnrotatedBounds().getXdimension() / 2f;
		float y = mol.getUnrotatedBounds().getYdimension() / 2f;
		float z = mol.getUnrotatedBounds().getZdimension() / 2f;

		// Corners 0 to 3 form the bottom ring at -y, 4 to 7 the top ring at +y, in the same order
		// round the ring.
		Point3f[] corners = new Point3f[] {
				new Point3f(-x, -y, -z), new Point3f(x, -y, -z), new Point3f(x, -y, z), new Point3f(-x, -y, z),
				new Point3f(-x, y, -z), new Point3f(x, y, -z), new Point3f(x, y, z), new Point3f(-x, y, z) };
		// the 12 edges: bottom ring, top ring, verticals
		int[] edges = new int[] { 0, 1, 1, 2, 2, 3, 3, 0, 4, 5, 5, 6, 6, 7, 7, 4, 0, 4, 1, 5, 2, 6, 3, 7 };
		Point3f[] coords = new Point3f[edges.length];
		for (int i = 0; i < edges.length; i++) {
			coords[i] = corners[edges[i]];
		}
		// A LineArray joins its vertices in pairs, so the 24 coordinates draw the 12 edges.
		LineArray lines = new LineArray(coords.length, LineArray.COORDINATES);
		lines.setCoordinates(0, coords);

		Appearance app = new Appearance();
		// Every mode other than 0 is drawn red.
		Color3f color = mode == 0 ? new Color3f(1f, 1f, 0f) : new Color3f(1f, 0f, 0f);
		app.setColoringAttributes(new ColoringAttributes(color, ColoringAttributes.FASTEST));

		Shape3D shape = new Shape3D(lines, app);
		// Not pickable, so picking ignores the box.
		shape.setPickable(false);

		// Needed to detach the box from a live scene graph.
		branchGroup.setCapability(BranchGroup.ALLOW_DETACH);
		// Lets the SelectionBox be found from its branch group.
		branchGroup.setUserData(this);
		branchGroup.addChild(shape);
	}

	public BranchGroup getBranchGroup() {
		return branchGroup;
	}
}
