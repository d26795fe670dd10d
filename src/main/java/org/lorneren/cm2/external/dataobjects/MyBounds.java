package org.lorneren.cm2.external.dataobjects;

import javax.vecmath.Point3f;

import org.lorneren.cm2.external.membranepackinglalgorithm.Atom;

/**
 * The axis-aligned box around the positions of some atoms: its centre, its upper corner and its
 * widths along x, y and z.
 */
public class MyBounds {

	public Point3f center;

	public Point3f upper;

	public float widthX;

	public float widthY;

	public float widthZ;

	/**
	 * With no atoms the extremes keep their start values and the widths become negative infinity.
	 */
	public MyBounds(Atom[] atoms) {
		Point3f lower = new Point3f(Float.MAX_VALUE, Float.MAX_VALUE, Float.MAX_VALUE);
		upper = new Point3f(-Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE);
		for (int i = 0; i < atoms.length; i++) {
			Point3f p = atoms[i].position;
			lower.set(Math.min(lower.x, p.x), Math.min(lower.y, p.y), Math.min(lower.z, p.z));
			upper.set(Math.max(upper.x, p.x), Math.max(upper.y, p.y), Math.max(upper.z, p.z));
		}
		widthX = upper.x - lower.x;
		widthY = upper.y - lower.y;
		widthZ = upper.z - lower.z;
		// Atoms spanning x from 0 to 2 give widthX 2 and center.x 1.
		center = new Point3f(lower.x + widthX / 2f, lower.y + widthY / 2f, lower.z + widthZ / 2f);
	}

	/**
	 * Moves the box so that its centre lies at 0,0,0, as the atoms are after a molecule was
	 * centred.
	 */
	public void normalize() {
		// upper becomes the half widths, since the box is symmetric about its centre.
		upper.sub(center);
		center.set(0f, 0f, 0f);
	}

	public void scale(float factor) {
		// Scales about the origin, so the centre moves unless normalize ran first.
		center.scale(factor);
		upper.scale(factor);
		widthX *= factor;
		widthY *= factor;
		widthZ *= factor;
	}
}
