/*
 * Builds Java 3D content for a Molecule_3D and hangs it under the molecule's transform group:
 * shaded spheres per atom type group, line sticks between atoms that touch, or both. setUpMolecule
 * picks the mix from a mode number, and updateSticksAfterReshape adds a fresh set of sticks for
 * the current positions. addSticks pairs atoms through findClosest, which records a mutual
 * neighbour link on MyAtom wrappers. addBalls merges each group's spheres into one geometry from
 * buildNSpheresAt and stores scaled atom copies on the group.
 */
package org.lorneren.cm2.external.functionality3d;

import java.awt.Color;

import javax.media.j3d.Appearance;
import javax.media.j3d.BranchGroup;
import javax.media.j3d.GeometryArray;
import javax.media.j3d.LineArray;
import javax.media.j3d.LineAttributes;
import javax.media.j3d.Material;
import javax.media.j3d.Shape3D;
import javax.vecmath.Color3f;
import javax.vecmath.Point3f;
import javax.vecmath.Vector3f;

import org.lorneren.cm1.membranemapping.objects.AtomTypeGroup;
import org.lorneren.cm1.membranemapping.objects.GeomBuffer;
import org.lorneren.cm1.membranemapping.objects.MoleculeAtomContainer;
import org.lorneren.cm2.external.cm1special.Settings;
import org.lorneren.cm2.external.dataobjects.Molecule_3D;
import org.lorneren.cm2.external.membranepackinglalgorithm.Atom;

public class Atom_Creator_3D {

	/**
	 * Mode 1 draws full-size balls, 2 two-colour sticks, 3 smaller balls with two-colour sticks,
	 * and any other value adds nothing; nodes are only ever added, never removed.
	 */
	public static void setUpMolecule(Molecule_3D mol, int mode)
	{
		Atom[] atoms = mol.getAtoms(false, false);

		if (mode == 1) {

			addBalls(mol, atoms, true);
		} else if (mode == 3) {

			addBalls(mol, atoms, false);
			addSticks(mol, atoms, true);
		} else if (mode == 2) {

			addSticks(mol, atoms, true);
		}
	}

	/**
	 * Gray sticks in mode 3, two-colour sticks otherwise; sticks already under the transform group
	 * are not removed here.
	 */
	public static void updateSticksAfterReshape(Molecule_3D mol, int mode)
	{
		Atom[] atoms = mol.getAtoms(false, false);
		if(mode == 3)
			addSticks(mol, atoms, false);
		else
			addSticks(mol, atoms, true);
	}

	/**
	 * Each atom yields at most one stick, to the partner findClosest accepts; an atom with no
	 * partner is nulled in the array so later searches skip it.
	 */
	private static void addSticks(Molecule_3D mol, Atom[] atoms, boolean coloredSticks)
	{
		MyAtom[] my = new MyAtom[atoms.length];

		for (int i = 0; i < atoms.length; i++)
			my[i] = new MyAtom(atoms[i]);



		for (int i = 0; i < my.length; i++)
		{
			MyAtom fin = findClosest(my[i], my);

			if (fin == null)
				my[i] = null;
			else {
				
				Point3f [] coords;
				LineArray pla;
				Color3f [] colors;
				
				
				if(coloredSticks) {
					
					coords = new Point3f[4];
					coords[0] = new Point3f(my[i].atom.position);
					coords[3] = new Point3f(fin.atom.position);

					coords[0].scale(Settings.getJ3D_Angstrom_Scale());
					coords[3].scale(Settings.getJ3D_Angstrom_Scale());

					// Midpoint as (start - end) * 0.5 + end: start (2,0,0), end (0,0,0) give
					// (1,0,0); index 2 shares that point, so the atom-coloured half and the
					// partner-coloured half meet there.
					coords[1] = new Point3f(coords[0]);
					coords[1].sub(coords[3]);
					coords[1].scale(0.5f);
					coords[1].add(coords[3]);

					coords[2] = coords[1];
					
					pla = new LineArray(4, LineArray.COORDINATES | LineArray.COLOR_3);
					
					colors = new Color3f[] {new Color3f(my[i].atom.color), new Color3f(my[i].atom.color), new Color3f(fin.atom.color), new Color3f(fin.atom.color)};
					
					
				} else {
					
					coords = new Point3f[2];
					coords[0] = new Point3f(my[i].atom.position);
					coords[1] = new Point3f(fin.atom.position);

					coords[0].scale(Settings.getJ3D_Angstrom_Scale());
					coords[1].scale(Settings.getJ3D_Angstrom_Scale());
					
					pla = new LineArray(2, LineArray.COORDINATES | LineArray.COLOR_3);
					
					colors = new Color3f[] {new Color3f(new Color(200,200,200)), new Color3f(new Color(200,200,200))};
				}
						
				Appearance app = new Appearance();

				LineAttributes la = new LineAttributes();
				la.setPatternMask(1);
				// Width in pixels follows the Angstrom scale: a scale of 0.01 gives 3.
				la.setLineWidth(300.0f * Settings.getJ3D_Angstrom_Scale());
				app.setLineAttributes(la);

				Shape3D shape = new Shape3D();
				
				shape.setAppearance(app);


				pla.setCoordinates(0, coords);
				pla.setColors(0, colors);

				shape.addGeometry(pla);
				pla.setCapability(LineArray.ALLOW_INTERSECT);

				// Each stick has its own detachable BranchGroup, so single sticks can leave the
				// live graph without touching the balls.
				BranchGroup shapeBG = new BranchGroup();
				shapeBG.setCapability(BranchGroup.ALLOW_DETACH);
				shapeBG.addChild(shape);

				mol.getTransformGroup().addChild(shapeBG);
			}
		}
	}

	/**
	 * Returns the first atom in array order within reach, not necessarily the nearest: reach means
	 * 0.9 × distance ≤ sum of radii, so radii 0.7 and 0.7 accept 1.5 (1.35 ≤ 1.4) but reject 1.6.
	 * Atoms already linked to current in either direction are skipped, which stops a pair being
	 * drawn twice; a match overwrites both neighbour fields.
	 */
	private static MyAtom findClosest(MyAtom current, MyAtom[] others) {

		for (int j = 0; j < others.length; j++)
		{
			if (others[j] == null)
				continue;
			if (others[j].neighbor == current)
				continue;
			if (current.neighbor == others[j])
				continue;
			if (others[j] == current)
				continue;

			Vector3f v_otherone = new Vector3f(others[j].atom.position);
			v_otherone.sub(current.atom.position);

			if (((v_otherone.length() * 0.9f) <= (current.atom.radius + others[j].atom.radius)))
			{
				others[j].neighbor = current;
				current.neighbor = others[j];
				return others[j];
			}
		}

		return null;
	}

	private static class MyAtom {
		public MyAtom(Atom atom) {
			this.atom = atom;
		}

		public Atom atom;
		public MyAtom neighbor;
	}

	/**
	 * Ball radius is radiusVDW / 90 at full size, else / 140: 170 gives about 1.89 or 1.21.
	 * Centres are positions × 0.01, not the Angstrom scale setting.
	 */
	private static void addBalls(Molecule_3D mol, Atom[] atoms, boolean fullSize)
	{
		// Afterwards the thread is set to NORM_PRIORITY whatever its earlier priority was.
		Thread.currentThread().setPriority(Thread.MIN_PRIORITY);

		BranchGroup branchGrp10 = new BranchGroup();

		for (AtomTypeGroup grp : mol.moleculeAtomTypeGroups) {

			Appearance app = new Appearance();
			Material mat = new Material();

			mat.setAmbientColor(new Color3f(grp.getTypeColor()));
			mat.setDiffuseColor(new Color3f(grp.getTypeColor()));
			mat.setSpecularColor(new Color3f(grp.getTypeColor()));
			mat.setShininess(25f);

			mat.setCapability(Material.ALLOW_COMPONENT_WRITE);

			app.setMaterial(mat);

			float desiredUsualRadius = grp.radiusVDW;

			float rad = fullSize ? (desiredUsualRadius / 90) : (desiredUsualRadius / 140);

			float[] xs = new float[grp.getAtomsPerTypes().size()];
			float[] ys = new float[grp.getAtomsPerTypes().size()];
			float[] zs = new float[grp.getAtomsPerTypes().size()];
			float[] rs = new float[grp.getAtomsPerTypes().size()];

			for (int i = 0; i < grp.getAtomsPerTypes().size(); i++)
			{
				Vector3f v = new Vector3f(grp.getAtomsPerTypes().get(i).getAtom().position);
				v.scale(0.01f);

				xs[i] = v.x;
				ys[i] = v.y;
				zs[i] = v.z;
				rs[i] = rad;
				
				// The copy gets a new point at the scaled position, so the group's scaled list
				// matches the sphere centres; it is inserted at index i.
				Atom atom = grp.getAtomsPerTypes().get(i).getAtom().copy();
				atom.position = new Point3f(v.x, v.y, v.z);
				
				grp.getScaledAtomsPerTypes().add(i, atom);
			}

			GeometryArray geomArray10 = buildNSpheresAt(grp.getAtomsPerTypes().size(), xs, ys, zs, rs, 10);

			Shape3D moleculeObject10 = new Shape3D(geomArray10, app);
			
			
			//store the scaled atom objects
			geomArray10.setUserData(grp.getScaledAtomsPerTypes());
			
			
			//helper object
			moleculeObject10.setUserData(mol);

			branchGrp10.addChild(moleculeObject10);
		}

		// no capabilities are set on this branch group
		mol.getTransformGroup().addChild(branchGrp10);

		Thread.currentThread().setPriority(Thread.NORM_PRIORITY);
	}


	/**
	 * Sphere nk is centred at (x[nk], y[nk], z[nk]) with radius[nk], so every array needs n
	 * entries. Each sphere is cut into sphereDiv bands, from the one at rho = π up to rho = 0,
	 * each a separate strip of 2 × (sphereDiv + 1) vertices; the buffer holds exactly that: n = 3,
	 * sphereDiv = 10 gives 660.
	 */
	public static GeometryArray buildNSpheresAt(int n, float[] x, float[] y, float[] z, float[] radius, int sphereDiv)
	{
		double theta = 0;
		double dtheta = 2 * Math.PI / sphereDiv;
		double drho = Math.PI / sphereDiv;
		double rho = 0;

		int maxGeomArrayVertexCount = n * sphereDiv * (sphereDiv + 1) * 2;
		GeomBuffer gbuf = new GeomBuffer(maxGeomArrayVertexCount);

		for (int nk = 0; nk < n; nk++)
		{
			for (int ik = sphereDiv - 1; ik >= 0; ik--)
			{
				rho = ik * drho;
				gbuf.begin(1);

				for (int jk = 0; jk <= sphereDiv; jk++)
				{
					// Using 0 instead of 2π makes the strip end on the vertices it began with,
					// closing the seam without a floating-point gap.
					if (jk == sphereDiv)
						theta = 0;
					else
						theta = jk * dtheta;

					// The unit direction at (theta, rho) serves as the normal and, scaled by the
					// radius plus the centre, as the vertex; the second pair is the band's other
					// edge, rho + drho.
					double vx = -Math.sin(theta) * Math.sin(rho);
					double vy = Math.cos(theta) * Math.sin(rho);
					double vz = Math.cos(rho);
					gbuf.normal3d(vx, vy, vz);
					gbuf.vertex3d(vx * radius[nk] + x[nk], vy * radius[nk] + y[nk], vz * radius[nk] + z[nk]);

					vx = -Math.sin(theta) * Math.sin(rho + drho);
					vy = Math.cos(theta) * Math.sin(rho + drho);
					vz = Math.cos(rho + drho);
					gbuf.normal3d(vx, vy, vz);
					gbuf.vertex3d(vx * radius[nk] + x[nk], vy * radius[nk] + y[nk], vz * radius[nk] + z[nk]);
				}
				gbuf.end();

			}
		}
		return gbuf.getGeom(1);
	}
}
