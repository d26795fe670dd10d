/*
 * Decides whether one Molecule_3D collides with any of a set of others, in stages going from cheap
 * to costly. Bounding boxes grown by the minimum atom distance choose candidates; each candidate
 * then faces an atom-distance test, a triangle-mesh test, or both, as Settings enable them. The
 * mesh test narrows each surface to triangles near the other molecule, casts every edge of one set
 * against the other set, and, when all of a molecule's triangles lie near the other, casts six
 * axis rays to see if it sits wholly inside. Hits go to collisionObjects, which each call clears
 * and refills.
 */
package org.lorneren.cm2.external.functionality3d;

import java.util.Vector;

import javax.media.j3d.BoundingBox;
import javax.vecmath.Point3d;
import javax.vecmath.Point3f;
import javax.vecmath.Vector3d;

import org.lorneren.cm2.external.cm1special.Settings;
import org.lorneren.cm2.external.dataobjects.Molecule_3D;
import org.lorneren.cm2.external.membranepackinglalgorithm.Atom;
import org.j3d.geom.IntersectionUtils;

public class IntersectManager {

	
	public static final int BORDER_NORTH = 0, BORDER_EAST = 1, BORDER_SOUTH = 2, BORDER_WEST = 3, BORDER_MAX_Y = 4, BORDER_MIN_Y = 5;
	
	/**
	 * Holds only the hits of the latest intercectsMoleculeMoleculesVector call;
	 * getCollisionObjects copies it out.
	 */
	private Vector<Molecule_3D> collisionObjects = new Vector<Molecule_3D>();

	private final IntersectionUtils utils = new IntersectionUtils();
	
	// pre-defined direction for ray tracing.
	public static final Vector3d[] possibleDirections = { new Vector3d(1.0, 0.0, 0.0), new Vector3d(-1.0, 0.0, 0.0), new Vector3d(0.0, 0.0, 1.0), new Vector3d(0.0, 0.0, -1.0), new Vector3d(0.0, 1.0, 0.0), new Vector3d(0.0, -1.0, 0.0) };


	/**
	 * Check for intersections with given Molecules.
	 * Call getCollisionObjects afterwards to get the detected objects (if any)
	 * The method checks if a call for a getAlignedGeometricBounds() intersects (quick-test) with the given Molecule.
	 * @param mol new Molecule for which to test
	 * @param molecules Molecules to test against
	 * @param breakAfterFirstHit if true, stops testing after the first detected collision.
	 * @return if there is a collision between any object
	 */
	public boolean intercectsMoleculeMoleculesVector(Molecule_3D mol, Vector<Molecule_3D> molecules, boolean breakAfterFirstHit)
	{
		collisionObjects.clear();
		
		boolean hit = false;
		
		// With both tests off nothing is checked, and as the list was just cleared
		// getCollisionObjects gives an empty array.
		if(!Settings.testAtomCollisionsToo() && !Settings.testShapeCollisions())
			return false;
		

		//stage1: get candidates, that probably intersect by their bounding boxes.

		Vector<Molecule_3D> collidedRaw = new Vector<Molecule_3D>();

		int length = molecules.size();

		BoundingBox extendedBB = getExtendedBoundingBox(mol.getAlignedGeometricBounds());

		for (int i = 0; i < length; i++)
		{
			// instanceof is false for null, so null entries are skipped; mol itself is skipped by
			// identity.
			if (molecules.get(i) instanceof Molecule_3D)
			{
				Molecule_3D tmP = molecules.get(i);

				if (tmP != mol)
					if (getExtendedBoundingBox(tmP.getAlignedGeometricBounds()).intersect(extendedBB))
						collidedRaw.addElement(tmP);
			}
		}
		
		//stage2: check atom distances and detailed shapes.
		for(int i=0; i<collidedRaw.size();i++)
		{
			// The atom test runs first; the mesh test runs only when that one is off or finds
			// nothing.
			boolean b = 
					((Settings.testAtomCollisionsToo() && intersectsAtoms(mol, collidedRaw.get(i))) ||
					(Settings.testShapeCollisions() && intersects_Molecule_Molecule_Detailed(mol, collidedRaw.get(i))));
			
			if(b) {
				
				collisionObjects.addElement(collidedRaw.get(i));
				
				hit = true;
				
				if(breakAfterFirstHit)
					break;
			}
		}
		
		return hit;
	}
	
	public Molecule_3D [] getCollisionObjects () {
		
		return collisionObjects.toArray(new Molecule_3D[0]);
	}
	
	//requires quicktest before
	private boolean intersects_Molecule_Molecule_Detailed(Molecule_3D first, Molecule_3D second)
	{
		// Points 3k, 3k+1, 3k+2 form triangle k, and up to two leftover points are ignored. This
		// first pass keeps triangles whose own box meets the other molecule's whole bounds.
		Point3f[] new1 = first.getAlignedTrianglePoints();
		Point3f[] new2 = second.getAlignedTrianglePoints();


		Vector<Triangle> TRS1 = new Vector<Triangle>();
		Vector<Triangle> TRS2 = new Vector<Triangle>();

		int l1 = new1.length / 3;
		int c = -1;


		BoundingBox bb = second.getAlignedGeometricBounds();

		for (int i = 0; i < l1; i++)
		{
			c++;
			Point3f p1 = new1[c];
			c++;
			Point3f p2 = new1[c];
			c++;
			Point3f p3 = new1[c];
			
			
			Point3d [] A = new Point3d [] {new Point3d(p1), new Point3d(p2), new Point3d(p3)};
			

			Point3d lower = new Point3d(A[0]);
			Point3d upper = new Point3d(A[0]);

			for (int j = 0; j < 3; j++)
			{
				lower.x = Math.min(lower.x, A[j].x);
				lower.y = Math.min(lower.y, A[j].y);
				lower.z = Math.min(lower.z, A[j].z);

				upper.x = Math.max(upper.x, A[j].x);
				upper.y = Math.max(upper.y, A[j].y);
				upper.z = Math.max(upper.z, A[j].z);
			}

			if (bb.intersect(new BoundingBox(lower, upper)))
				TRS1.add(new Triangle(p1, p2, p3, lower, upper));
		}

		int l2 = new2.length / 3;
		c = -1;

		bb = first.getAlignedGeometricBounds();

		for (int i = 0; i < l2; i++)
		{
			c++;
			Point3f p1 = new2[c];
			c++;
			Point3f p2 = new2[c];
			c++;
			Point3f p3 = new2[c];
			
			Point3d [] A = new Point3d [] {new Point3d(p1), new Point3d(p2), new Point3d(p3)};

			Point3d lower = new Point3d(A[0]);
			Point3d upper = new Point3d(A[0]);

			for (int j = 0; j < 3; j++)
			{
				lower.x = Math.min(lower.x, A[j].x);
				lower.y = Math.min(lower.y, A[j].y);
				lower.z = Math.min(lower.z, A[j].z);

				upper.x = Math.max(upper.x, A[j].x);
				upper.y = Math.max(upper.y, A[j].y);
				upper.z = Math.max(upper.z, A[j].z);
			}

			if (bb.intersect(new BoundingBox(lower, upper)))
				TRS2.add(new Triangle(p1, p2, p3, lower, upper));
		}



		Vector<Triangle> TRS1temp = new Vector<Triangle>();

		// s1 and s2 count triangles after the bounds pass but before the pairwise pass; only when
		// one equals l1 or l2, meaning every triangle of that molecule passed, is containment
		// tried.
		int s1 = TRS1.size();
		
		int size = TRS1.size();
		int size2 = TRS2.size();
		Triangle t;

		// A triangle stays only if its box meets some box in the other list; the TRS2 pass below
		// compares against the already reduced TRS1.
		for (int i = 0; i < size; i++)
		{
			t = TRS1.get(i);

			for (int j = 0; j < size2; j++)
			{
				if (t.boundingbox.intersect(TRS2.get(j).boundingbox))
				{
					TRS1temp.addElement(t);
					break;
				}
			}
		}

		TRS1 = TRS1temp;

		Vector<Triangle> TRS2temp = new Vector<Triangle>();

		int s2 = TRS2.size();
		
		size = TRS2.size();
		size2 = TRS1.size();

		for (int i = 0; i < size; i++)
		{
			t = TRS2.get(i);

			for (int j = 0; j < size2; j++)
			{
				if (t.boundingbox.intersect(TRS1.get(j).boundingbox))
				{
					TRS2temp.addElement(t);
					break;
				}
			}
		}

		TRS2 = TRS2temp;


		Triangle [] trarray = TRS1.toArray(new Triangle [0]);
		int l3 = trarray.length;
		int l4 = TRS2.size();

		// Nine floats per triangle, a, b and c each as x, y, z, the layout rayTriangleArray reads
		// as length / 9 triangles.
		float[] tar = new float[l4 * 9];

		c = -1;

		for (int i = 0; i < l4; i++)
		{
			t = TRS2.get(i);
			
			c++;
			tar[c] = (float) t.a.x;
			c++;
			tar[c] = (float) t.a.y;
			c++;
			tar[c] = (float) t.a.z;
			
			c++;
			tar[c] = (float) t.b.x;
			c++;
			tar[c] = (float) t.b.y;
			c++;
			tar[c] = (float) t.b.z;
			
			c++;
			tar[c] = (float) t.c.x;
			c++;
			tar[c] = (float) t.c.y;
			c++;
			tar[c] = (float) t.c.z;
		}
		
		for (int i = 0; i < l3; i++)
		{
			if (intersects_Triangle_Shape(trarray[i], tar))
				return true;
		}
		if (s1 == l1)
		{
			int l5 = new2.length;
			// The full point list of the second mesh, dropped triangles included, so the first
			// molecule's centre is tested against the whole surface.
			tar = new float[l5 * 3];

			c = -1;

			for (int i = 0; i < l5; i++)
			{
				c++;
				tar[c] = new2[i].x;
				c++;
				tar[c] = new2[i].y;
				c++;
				tar[c] = new2[i].z;
			}

			if (isCompletelyInside(first, tar))
				return true;
		}

		// Same edge test with the roles swapped, then containment of the second molecule in the
		// first.
		trarray = TRS2.toArray(new Triangle[0]);
		l3 = trarray.length;
		l4 = TRS1.size();

		tar = new float[l4 * 9];

		c = -1;

		for (int i = 0; i < l4; i++) {

			t = TRS1.get(i);
			
			c++;
			tar[c] = (float) t.a.x;
			c++;
			tar[c] = (float) t.a.y;
			c++;
			tar[c] = (float) t.a.z;
			
			c++;
			tar[c] = (float) t.b.x;
			c++;
			tar[c] = (float) t.b.y;
			c++;
			tar[c] = (float) t.b.z;
			
			c++;
			tar[c] = (float) t.c.x;
			c++;
			tar[c] = (float) t.c.y;
			c++;
			tar[c] = (float) t.c.z;
		}
		
		for (int i = 0; i < l3; i++)
		{
			if (intersects_Triangle_Shape(trarray[i], tar))
				return true;
		}

		if (s2 == l2)
		{
			int l5 = new1.length;

			tar = new float[l5 * 3];

			c = -1;

			for (int i = 0; i < l5; i++)
			{
				c++;
				tar[c] = new1[i].x;
				c++;
				tar[c] = new1[i].y;
				c++;
				tar[c] = new1[i].z;
			}

			if (isCompletelyInside(second, tar))
				return true;
			else
				return false;
		}
		else
			return false;
	}

	/**
	 * Each edge a→b, b→c, c→a becomes a ray from its start with the unnormalised edge vector as
	 * direction and its length as the limit; the first edge that hits returns true.
	 */
	private boolean intersects_Triangle_Shape(Triangle triangle, float[] array) {

		Point3d[] A = new Point3d[] { triangle.a, triangle.b, triangle.c };
		Point3d[] B = new Point3d[] { triangle.b, triangle.c, triangle.a };

		for(int i=0; i<3; i++)
		{
			Vector3d direction = new Vector3d(B[i]);
			direction.sub(A[i]);

			//we are checking if there is a value between 0 and length
			if(utils.rayTriangleArray(A[i], direction, (float)direction.length(), array, array.length/9, new Point3d(), true))
				return true;
		}

		return false;
	}


	/**
	 * The centre is the getUpper(false) corner minus half the width per axis: upper (4,2,0), lower
	 * (0,0,-2) give (2,1,-1). Inside only if all six axis rays, given length 0 unlike the edge
	 * tests, hit the outer mesh; the first miss stops the loop.
	 */
	private boolean isCompletelyInside(Molecule_3D inner, float[] TRARouter) {

		// ray tracing from the center of the given inner body's bounds.
		// the arrays representing the mesh are created beforehand.

		Point3f upperInner = inner.getUpper(false);
		Point3f lowerInner = inner.getLower(false);

		float WXinner = Math.abs(upperInner.x - lowerInner.x);
		float WYinner = Math.abs(upperInner.y - lowerInner.y);
		float WZinner = Math.abs(upperInner.z - lowerInner.z);

		Point3d centerInner = new Point3d(upperInner.x - (WXinner / 2), upperInner.y - (WYinner / 2), upperInner.z - (WZinner / 2));

		boolean allRaysHit = true;

		for (int i = 0, length = possibleDirections.length; i < length; i++)
		{
			if(!utils.rayTriangleArray(centerInner, possibleDirections[i], 0, TRARouter, TRARouter.length / 9, new Point3d(),true))
			{
				allRaysHit = false;
				break;
			}
		}

		return allRaysHit;
	}
	
	public boolean isCompletelyInside(Point3d inner, float[] TRARouter) {
		

		boolean allRaysHit = true;

		for (int i = 0, length = possibleDirections.length; i < length; i++)
		{
			if(!utils.rayTriangleArray(inner, possibleDirections[i], 0, TRARouter, TRARouter.length / 9, new Point3d(),true))
			{
				allRaysHit = false;
				break;
			}
		}

		return allRaysHit;

	}
	
	//only needs to be called if the bounding box test passed
	private boolean intersectsAtoms(Molecule_3D mol1, Molecule_3D mol2) {
		
		// Each box from getUpper(true)/getLower(true) grows by the unscaled minimum distance per
		// side; only atoms of one molecule inside the other's grown box reach the pairwise loop.
		Atom[] a1 = mol1.getAlignedAtoms();
		Atom[] a2 = mol2.getAlignedAtoms();
		float dist;
		
		//bb will be checked here first, so we only check atoms that are within.
		Point3d upper1 = new Point3d(mol1.getUpper(true));
		Point3d lower1 = new Point3d(mol1.getLower(true));
		Point3d upper2 = new Point3d(mol2.getUpper(true));
		Point3d lower2 = new Point3d(mol2.getLower(true));
		
		Point3d toAdd = new Point3d(Settings.getMinAtomDistanceForCollision(), Settings.getMinAtomDistanceForCollision(), Settings.getMinAtomDistanceForCollision());
		
		//extended bb's according to the needed minimum distance...
		upper1.add(toAdd);
		upper2.add(toAdd);
		lower1.sub(toAdd);
		lower2.sub(toAdd);
		
		BoundingBox bb1 = new BoundingBox(lower1, upper1);
		BoundingBox bb2 = new BoundingBox(lower2, upper2);
		
		
		//only process atoms that are within parent bb's.
		int l1 = a1.length;
		int l2 = a2.length;
		Vector<Atom> v1 = new Vector<Atom>();
		Vector<Atom> v2 = new Vector<Atom>();
		
		for(int i=0; i<l1; i++) {
			
			if(bb2.intersect(new Point3d(a1[i].position)))
				v1.add(a1[i]);
		}
		
		for(int i=0; i<l2; i++) {
			
			if(bb1.intersect(new Point3d(a2[i].position)))
				v2.add(a2[i]);
		}
		
		
		//convert back to arrays
		a1 = v1.toArray(new Atom[0]);
		a2 = v2.toArray(new Atom[0]);
		
		l1 = a1.length;
		l2 = a2.length;
		

		// Radii 1.5 and 1.2 with minimum 0.5 give a limit of 3.2, so a distance of 3.0 returns
		// true at once.
		for (int i = 0; i < l1; i++)
		{
			for (int j = 0; j < l2; j++)
			{
				dist = a1[i].position.distance(a2[j].position);

				if (dist <= a1[i].radius + a2[j].radius + Settings.getMinAtomDistanceForCollision())
						return true;
			}
		}
	
		return false;
	}
	
	
	//size increased according to the min amount of distance needed.
	private BoundingBox getExtendedBoundingBox(BoundingBox box) {
		
		// With no minimum distance the box passed in is returned itself, not a copy.
		if(Settings.getMinAtomDistanceForCollision() == 0f)
			return box;
		
		Point3d upper = new Point3d();
		box.getUpper(upper);
		Point3d lower = new Point3d();
		box.getLower(lower);
		
		
		BoundingBox bb = new BoundingBox();
		
		// Each box grows by half the scaled minimum distance, so two grown boxes meet when the
		// originals are one full scaled distance apart: minimum 2 and scale 0.01 give 0.01 per
		// side.
		float addDist = (Settings.getMinAtomDistanceForCollision() / 2f) * Settings.getJ3D_Angstrom_Scale();
		
		bb.setUpper(upper.x+addDist, upper.y+addDist, upper.z+addDist);
		bb.setLower(lower.x-addDist, lower.y-addDist, lower.z-addDist);
		
		return bb;
	}

	/**
	 * A double-precision copy of one triangle with its precomputed box, used by both box filters
	 * and to fill the float arrays.
	 */
	private class Triangle
	{
		public Point3d a;
		public Point3d b;
		public Point3d c;

		public BoundingBox boundingbox;

		public Triangle(Point3f a, Point3f b, Point3f c, Point3d lower, Point3d upper)
		{
			this.a = new Point3d(a);
			this.b = new Point3d(b);
			this.c = new Point3d(c);

			boundingbox = new BoundingBox(lower, upper);
		}
	}
}
