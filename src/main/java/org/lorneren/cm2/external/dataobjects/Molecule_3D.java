package org.lorneren.cm2.external.dataobjects;

import com.sun.j3d.utils.behaviors.mouse.MouseRotate;
import com.sun.j3d.utils.geometry.Box;
import com.sun.j3d.utils.geometry.GeometryInfo;
import com.sun.j3d.utils.geometry.NormalGenerator;

import java.awt.Color;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Set;
import java.util.Vector;

import javax.media.j3d.Appearance;
import javax.media.j3d.BoundingBox;
import javax.media.j3d.BranchGroup;
import javax.media.j3d.Group;
import javax.media.j3d.Material;
import javax.media.j3d.PolygonAttributes;
import javax.media.j3d.Shape3D;
import javax.media.j3d.Transform3D;
import javax.media.j3d.TransformGroup;
import javax.media.j3d.TriangleArray;
import javax.vecmath.Color3f;
import javax.vecmath.Matrix3f;
import javax.vecmath.Point3d;
import javax.vecmath.Point3f;
import javax.vecmath.Vector2f;
import javax.vecmath.Vector3f;

import org.lorneren.cm1.cellcomponents.CellComponent;
import org.lorneren.cm1.membranemapping.objects.AtomTypeGroup;
import org.lorneren.cm1.membranemapping.objects.MoleculeAtomContainer;
import org.lorneren.cm2.external.cm1special.MyToolkit;
import org.lorneren.cm2.external.cm1special.Settings;
import org.lorneren.cm2.external.functionality3d.Atom_Creator_3D;
import org.lorneren.cm2.external.functionality3d.SelectionBox;
import org.lorneren.cm2.external.io.PdbReader_3D;
import org.lorneren.cm2.external.membranepackinglalgorithm.Atom;

/**
 * Could be a Protein or a Lipid. This object contains the atom objects and a
 * Java3d model. The model is placed in the universe through a transformation,
 * which is done by the transformation group of each model.
 * 
 */
public abstract class Molecule_3D {

	/** the header of the pdb file */
	private String header;
	/** the sourceID of the pdb file */
	private String SOURCE;
	/** the code of the pdb entry */
	private String PDBcode;
	/** the title of the pdb file */
	private String title;
	/** the author of the pdb file */
	private String author;
	/** origin pdb file. If null there is no. */
	private File pdbFile;
	/** x,y,z position in the universe */
	private Point3f position = new Point3f();
	/** color of the molecule */
	private Color color;
	/**
	 * the actual rotation matrix describing all the molecules rotations (needed
	 * to redraw the molecule correctly)
	 */
	private Matrix3f rotationMatrix;

	/** the y-translation of the molecule */
	private float yTranslation = 0f;

	/** the coordinates of the used triangles (ORIGINAL points!) */
	private Point3f[] trianglePoints;

	/** the atomic mass of the molecule; negative until it is calculated */
	private float atomicMass = -1;

	private int currentModelIndex = -1;

	private Point3f[] alignedTPs = null;

	private Atom[] alignedAtoms = null;

	private BoundingBox alignedBounds;

	private String[] chainIDs = new String[0];

	private int domainID = 0;

	boolean needToRecalculateImages = true;

	private Box unrotatedBounds = null;

	public Atom[] atoms = null;

	public float maxAtomRadius = -1;

	private String date;

	private int modelcount = 0;

	public MouseRotate behavior;

	private int layerID = 0;

	private final TransformGroup transformgroup = new TransformGroup();

	Transform3D t3D = new Transform3D();

	private final BranchGroup branchGroup = new BranchGroup();

	private final Shape3D shape = new Shape3D();

	public static final int RENDER_MODE_POLYGON = 0;

	public static final int RENDER_MODE_VAN_DER_WAALS = 1;

	public static final int RENDER_MODE_COLORED_STICKS = 2;

	public static final int RENDER_MODE_REDUCED_VAN_DER_WAALS_AND_WHITE_STICKS = 3;

	private int renderMode = RENDER_MODE_POLYGON;

	private boolean positionisinavalidspace = true;

	private boolean isPicked = false;

	private boolean isTransparent = false;

	public Point3f positionAfterReading = null;

	public ArrayList<AtomTypeGroup> moleculeAtomTypeGroups = new ArrayList<AtomTypeGroup>(); 
	public BranchGroup switchBranchGroup = new BranchGroup();

	public boolean molMoved = false;

	public Point3f orgPosition = null;

	public int membraneId = -1;

	public CellComponent cellComp = null;

	private int size_x = -1;
	private int size_y = -1;

	public int getSize_x() {
		return size_x;
	}

	public void setSize_x(int size_x) {
		this.size_x = size_x;
	}

	public int getSize_y() {
		return size_y;
	}

	public void setSize_y(int size_y) {
		this.size_y = size_y;
	}

	public int id = -1;

	/**
	 * default constructor with a unit rotation matrix. creates the ini
	 * information and set up the j3d shape
	 */
	public Molecule_3D() {
		rotationMatrix = MyToolkit.createAUnitMatrix();

		MyToolkit.setAllCapabilitysForShape3D(shape);
		MyToolkit.setAllCapabilitysForTransformGroup(transformgroup);
		MyToolkit.setAllCapabilitysForBranchGroup(branchGroup);

		// The user data points back to this molecule, so picked scene nodes can be mapped back to
		// it.
		shape.setUserData(this);
		branchGroup.setUserData(this);

		transformgroup.addChild(shape);
		transformgroup.setTransform(t3D);
		branchGroup.addChild(transformgroup); // the group containing the
		// molecule itself

		// create the appearance of this molecule
		Appearance appear = new Appearance();
		PolygonAttributes pattrib = new PolygonAttributes();
		pattrib.setPolygonMode(PolygonAttributes.POLYGON_FILL);
		// Culling is off, so both sides of every triangle are drawn.
		pattrib.setCullFace(PolygonAttributes.CULL_NONE);
		appear.setPolygonAttributes(pattrib);
		Material mat = new Material();
		mat.setLightingEnable(true);
		appear.setMaterial(mat);
		shape.setAppearance(appear);
		appear.setCapability(Appearance.ALLOW_MATERIAL_READ);
		appear.setCapability(Appearance.ALLOW_MATERIAL_WRITE);
		appear.setCapability(Appearance.ALLOW_COLORING_ATTRIBUTES_READ);
		appear.setCapability(Appearance.ALLOW_COLORING_ATTRIBUTES_WRITE);
		appear.setCapability(Appearance.ALLOW_TRANSPARENCY_ATTRIBUTES_READ);
		appear.setCapability(Appearance.ALLOW_TRANSPARENCY_ATTRIBUTES_WRITE);
		appear.setCapability(Appearance.ALLOW_POLYGON_ATTRIBUTES_READ);
		pattrib.setCapability(PolygonAttributes.ALLOW_MODE_WRITE);
		mat.setCapability(Material.ALLOW_COMPONENT_WRITE);
		mat.setCapability(Material.ALLOW_COMPONENT_READ);
		mat.setShininess(Settings.getSHININESS_MOLECULES());

	} // ctor

	public String getHeader() {
		return header;
	}

	public void setHeader(String description) {
		this.header = description;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public Point3f getPosition() {
		if (position == null) {
			return null;
		} // if
		return position;
	}

	/** returns the actual x position */
	public float getX() {
		if (position != null) {
			return position.x;
		}
		return -1f;
	}

	/** returns the actual y position */
	public float getY() {
		if (position != null) {
			return position.y;
		}
		return -1f;
	}

	/** returns the actual z position */
	public float getZ() {
		if (position != null) {
			return position.z;
		}
		return -1f;
	}

	/** sets the x,z position (y is taken from the y-translation) */
	public void setPosition(float x, float z) {
		// The y value comes from the current y translation, and the aligned cache is cleared.
		position = new Point3f(x, yTranslation, z);
		alignedTPs = null;
	} // setPosition

	public void move() {
		// The rotation is set before the translation, and the translation is the position times
		// 0.01; for example (250, 0, -100) becomes (2.5, 0, -1).
		t3D.setRotation(getRotationMatrix());
		Point3f pos = new Point3f(getPosition());
		pos.scale(0.01f);
		t3D.setTranslation(new Vector3f(pos));
		transformgroup.setTransform(t3D);
		// The atom type groups are rebuilt on every move.
		updateAtomGroups();
	} // move

	public Transform3D getTransform3D(){
		return t3D;
	}
	public void moveUnscaled() {
		t3D.setRotation(getRotationMatrix());
		Point3f pos = new Point3f(getPosition());
		// Unlike move(), the position goes into the transform without scaling.
		t3D.setTranslation(new Vector3f(pos));
		transformgroup.setTransform(t3D);
		updateAtomGroups();
	} // move

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getPDBcode() {
		return PDBcode;
	}

	public void setPDBcode(String bcode) {
		if (bcode == null) {
			PDBcode = null;
		} else {
			PDBcode = bcode;
		}
	}

	public String getSOURCE() {
		return SOURCE;
	}

	public void setSOURCE(String source) {
		SOURCE = source;
	}

	public File getPDBFile() {
		return pdbFile;
	}

	public void setPDBFile(File pdbFile) {
		this.pdbFile = pdbFile;
	}

	public Color getColor() {
		return color;
	}

	public void setColor(Color color) {
		// A null color falls back to red; only the ambient color of the material is changed.
		if (color == null) {
			color = Color.RED;
		}
		this.color = color;
		Color3f c3f = new Color3f(color);
		shape.getAppearance().getMaterial().setAmbientColor(c3f);
	} // setColor

	public Matrix3f getRotationMatrix() {
		return rotationMatrix;
	}

	public void setRotationMatrix(Matrix3f rotationMatrix) {
		this.rotationMatrix = rotationMatrix;

		needToRecalculateImages = true;
		// Clearing the cache makes the next aligned getter recompute with the new matrix.
		alignedTPs = null;

	} // setRotationMatrix

	public float getYTranslation() {
		return yTranslation;
	}

	public void setYTranslation(float translation) {
		this.yTranslation = translation;
		if (position != null) {
			position.y = translation;
		}
		alignedTPs = null;
	}

	public Molecule_3D copy(boolean cloneAlignment) {
		Molecule_3D newone;
		if (this instanceof Protein_3D) {
			newone = new Protein_3D();
		} else {
			newone = new Lipid_3D();
		}

		newone.setAuthor(getAuthor());
		newone.setHeader(getHeader());
		newone.setTitle(getTitle());
		newone.setDate(getDate());
		newone.setSOURCE(getSOURCE());
		newone.setPDBFile(getPDBFile());
		newone.setPDBcode(getPDBcode());
		newone.setModelSet(getModelSet());
		newone.setDomainID(getDomainID());
		newone.setLayerID(getLayerID());
		newone.setModelcount(getModelcount());
		// The chain ID array is shared, not copied.
		newone.chainIDs = this.chainIDs;
		newone.setAtomicMass(getAtomicMass());
		newone.maxAtomRadius = this.maxAtomRadius;
		// Needs unrotatedBounds, triangle points and atoms to be set on this molecule.
		newone.setUnrotatedBounds(new Box(unrotatedBounds.getXdimension(),
				unrotatedBounds.getYdimension(), unrotatedBounds
						.getZdimension(), null));

		// Without cloneAlignment the copy keeps the unit matrix, y translation 0 and position
		// (0,0,0).
		if (cloneAlignment) {
			newone.setRotationMatrix(MyToolkit
					.copyMatrix(getRotationMatrix()));
		}
		// The y translation has to be set before setPosition, because setPosition takes y from the
		// current y translation.
		if (cloneAlignment) {
			newone.setYTranslation(getYTranslation());
		}
		if (cloneAlignment) {
			newone.setPosition(getX(), getZ());
		}

		// clone geometries
		Point3f newpoints[] = new Point3f[getOriginalTrianglePoints().length];
		for (int i = 0; i < getOriginalTrianglePoints().length; i++) {
			newpoints[i] = new Point3f(getOriginalTrianglePoints()[i]);
		}
		newone.setTrianglePoints(newpoints);
		TriangleArray geo = new TriangleArray(newpoints.length,
				TriangleArray.COORDINATES | TriangleArray.NORMALS
						| TriangleArray.COLOR_3);
		// prepare normals for correct lightning
		GeometryInfo gi = new GeometryInfo(
				GeometryInfo.TRIANGLE_ARRAY);
		gi.setCoordinates(newpoints);
		new NormalGenerator().generateNormals(gi);
		gi.unindexify();

		// set them
		geo.setCoordinates(0, newpoints);
		geo.setNormals(0, gi.getNormals());
		geo.setCapability(TriangleArray.ALLOW_INTERSECT);
		// set the geo
		newone.getShape().setGeometry(geo);

		// clone the appearance
		shape
				.setAppearance((Appearance) (shape.getAppearance()
						.cloneNodeComponent(true)));
		newone.setColor(getColor());

		// Each atom is duplicated through its own copy(), so moving atoms of the copy does not
		// move these.
		newone.atoms = new Atom[this.atoms.length];
		for (int i = 0; i < this.atoms.length; i++) {
			newone.atoms[i] = this.atoms[i].copy();
		}

		// Any molecule that is not a Protein_3D is cast to Lipid_3D here.
		if (this instanceof Protein_3D) {
			((Protein_3D) newone).setID(((Protein_3D) this).getID());
		} else {
			((Lipid_3D) newone).setPercent(((Lipid_3D) this).getPercent());
		} // if-else

		if (cloneAlignment) {
			realignTPs();
		}
		return newone;

	} // copy

	public String toString() {
		String type;
		if (this instanceof Protein_3D) {
			type = new String("PROTEIN ");
		} else {
			type = new String("LIPID ");
		}
		String s = new String(type + getPDBcode() + " ; ");

		s += getPosition().toString();
		return s;
	} // toString

	/** sets the points for the three-dimensional model */
	public void setTrianglePoints(Point3f[] point3fs) {
		trianglePoints = point3fs;

	}

	/** returns the original points for the three-dimensional model. */
	public Point3f[] getOriginalTrianglePoints() {
		return trianglePoints;

	}

	/**
	 * returns the rotated points for the three-dimensional model. This also
	 * regards the actual position of the molecule.
	 */
	public Point3f[] getAlignedTrianglePoints() {
		if (alignedTPs == null) {
			realignTPs();
		}

		return alignedTPs;
	}

	/**
	 * returns the rotated atoms of this molecule. This also regards the actual
	 * position of the molecule.
	 */
	public Atom[] getAlignedAtoms() {
		// Both caches are checked; realignTPs always refills both.
		if (alignedAtoms == null || alignedTPs == null) {
			realignTPs();
		}

		return alignedAtoms;
	}

	/**
	 * Returns the atoms in this molecule. The positions are transformed to the
	 * actual position of the molecule.
	 * 
	 * @param aligned
	 *            do you want to move the atoms to their aligned position?
	 * @param copy
	 *            do you want a copy or the real atom objects?
	 */
	public Atom[] getAtoms(boolean aligned, boolean copy) {
		if (atoms == null) {
			return new Atom[0];
		}
		Atom ret[];
		if (aligned) {
			// A null alignedTPs means the aligned atoms are stale as well, because every
			// invalidation clears alignedTPs.
			if (alignedTPs == null) {
				realignTPs();
			}
			ret = alignedAtoms;
		} else {
			ret = atoms;
		}

		// Without copy the cached or internal atoms are returned, and changing them changes this
		// molecule.
		if (copy) {

			Atom newatoms[] = new Atom[ret.length];
			for (int i = 0; i < ret.length; i++) {
				newatoms[i] = ret[i].copy();
			}
			return ret = newatoms;
		}

		return ret;
	} // getAtoms

	/**
	 * Returns the atoms in this molecule. The positions are transformed to the
	 * rotation matrix of the molecule. But the coordinates of the atoms are relative to the
	 * position 0,0,0. 
	 */
	public Atom[] getUntranslatedRotatedAtoms() {
		if (atoms == null) {
			return new Atom[0];
		}
		Atom newatoms[] = new Atom[atoms.length];
		for (int i = 0; i < atoms.length; i++) {
			// The copies are rotated but not translated; the originals are left unchanged.
			newatoms[i] = atoms[i].copy();
			newatoms[i].position = MyToolkit.transformToNewPoint(
					getRotationMatrix(), newatoms[i].position);
		}
		return newatoms;
	} // getAtoms


	/**
	 * returns the actual geometric shape of this molecule as the actual region
	 * in three-dimensional space.
	 */
	public BoundingBox getAlignedGeometricBounds() {
		if (alignedTPs == null) {
			realignTPs();
		}

		// A clone is returned so callers can enlarge it without touching the cached bounds.
		BoundingBox bb = (BoundingBox) (alignedBounds.clone());
		if (!Settings.testAtomCollisionsToo) {

			return bb;
		}

		Point3d upper = new Point3d();
		bb.getUpper(upper);
		Point3d lower = new Point3d();
		bb.getLower(lower);
		// When atom collisions are tested, the box grows on every side by the largest atom radius
		// in Java3D units.
		float maxRad = maxAtomRadius * Settings.getJ3D_Angstrom_Scale();
		bb.setUpper(upper.x + maxRad, upper.y + maxRad, upper.z + maxRad);
		bb.setLower(lower.x - maxRad, lower.y - maxRad, lower.z - maxRad);

		return bb;
	}

	public Point3f getUpper(boolean scaledToArmstrong) {
		Point3d p = new Point3d();
		getAlignedGeometricBounds().getUpper(p);
		if (scaledToArmstrong) {
			Point3f f = new Point3f(p);
			// The bounds are in Java3D units; dividing by the scale gives Angstrom again.
			f.scale(1.0f / Settings.getJ3D_Angstrom_Scale());
			return f;
		}
		return new Point3f(p);
	}

	public Point3f getLower(boolean scaledToArmstrong) {
		Point3d p = new Point3d();
		getAlignedGeometricBounds().getLower(p);
		if (scaledToArmstrong) {
			Point3f f = new Point3f(p);
			f.scale(1.0f / Settings.getJ3D_Angstrom_Scale());
			return f;
		}
		return new Point3f(p);
	}

	/**
	 * Re-alignes the triangle points and sets the bounds and needRecalculation
	 * flag. This could be a time consuming task.
	 */
	private void realignTPs() {

		// Triangle points get the position scaled to Java3D units, but atoms get the raw position
		// (re-read below) and only their bounds are scaled afterwards. So aligned triangle points
		// are in Java3D units and aligned atoms stay in the atom frame. With scale s, position
		// x=10 and a rotated atom at x=2, the aligned atom is at 12 and the bound at 12*s.
		Point3f position = new Point3f(getPosition());
		position.scale(Settings.getJ3D_Angstrom_Scale());

		int length = trianglePoints.length;

		alignedTPs = new Point3f[length];

		for (int i = 0; i < length; i++) {
			alignedTPs[i] = MyToolkit.transformToNewPoint(getRotationMatrix(),
					new Point3f(trianglePoints[i]));

		}

		// The aligned atom copies are made once and then reused; each realignment overwrites their
		// positions from the unaligned atoms, so both arrays must keep the same length.
		if (alignedAtoms == null) {
			alignedAtoms = new Atom[atoms.length];
			for (int i = 0; i < atoms.length; i++) {
				alignedAtoms[i] = atoms[i].copy();
			}
		}

		int length2 = alignedAtoms.length;
		for (int i = 0; i < length2; i++) {
			alignedAtoms[i].position = MyToolkit.transformToNewPoint(
					getRotationMatrix(), new Point3f(atoms[i].position));

		}

		for (int i = 0; i < length; i++) {
			alignedTPs[i] = new Point3f(alignedTPs[i].x + position.x,
					alignedTPs[i].y + position.y, alignedTPs[i].z + position.z);

		}

		// Re-reads the unscaled position, because the atoms below are translated in the atom
		// frame, not in Java3D units.
		position = getPosition();

		// calculate bounds of the aligned atoms

		float maxx = -1000000f, maxy = -1000000f, maxz = -1000000f, minx = 1000000f, miny = 1000000f, minz = 1000000f;

		for (int i = 0; i < length2; i++) {

			alignedAtoms[i].position = new Point3f(alignedAtoms[i].position.x
					+ position.x, alignedAtoms[i].position.y + position.y,
					alignedAtoms[i].position.z + position.z);

			minx = Math.min(minx, alignedAtoms[i].position.x);
			miny = Math.min(miny, alignedAtoms[i].position.y);
			minz = Math.min(minz, alignedAtoms[i].position.z);
			maxx = Math.max(maxx, alignedAtoms[i].position.x);
			maxy = Math.max(maxy, alignedAtoms[i].position.y);
			maxz = Math.max(maxz, alignedAtoms[i].position.z);

		}

		// scale them to j3d units
		minx *= Settings.getJ3D_Angstrom_Scale();
		miny *= Settings.getJ3D_Angstrom_Scale();
		minz *= Settings.getJ3D_Angstrom_Scale();
		maxx *= Settings.getJ3D_Angstrom_Scale();
		maxy *= Settings.getJ3D_Angstrom_Scale();
		maxz *= Settings.getJ3D_Angstrom_Scale();

		// create bounds;
		alignedBounds = new BoundingBox(new Point3d(minx, miny, minz),
				new Point3d(maxx, maxy, maxz));

		needToRecalculateImages = true;

	} // realignTPs

	/**
	 * returns the number of atoms of this molecule
	 */
	public int getAtomCount() {
		return atoms.length;
	}

	/**
	 * returns the actual used part. This value is -1 if all modules are
	 * combined into one.
	 */
	public int getModelSet() {
		return currentModelIndex;
	}

	/**
	 * sets that the actual used part. This value should be -1 if all modules
	 * were combined into one. Notice That this does not update the gui
	 */
	public void setModelSet(int model) {
		this.currentModelIndex = model;
	}

	/**
	 * force to recalculate the point. This also happens automaticly with call
	 * to setRotatioNMatrix().
	 */
	public void recalculatePoints() {
		realignTPs();
	}

	/** returns the number of chains in this molecule */
	public int getChainCount() {
		return chainIDs.length;
	}

	/**
	 * this set contains all chain names from all models
	 */
	public void setChainIDs(Set<String> name) {
		// The order of the IDs follows the iteration order of the given set.
		chainIDs = name.toArray(new String[0]);
	}

	/**
	 * this set contains all chain names from all models
	 */
	public String[] getChainIDs() {
		return chainIDs;
	}

	/**
	 * sets the id of the domain you find this molecule in.
	 */
	public void setDomainID(int id) {
		this.domainID = id;

	} // setDomainID

	/**
	 * returns the number of the domain you can find this molecule in.
	 */
	public int getDomainID() {
		return domainID;
	}

	public float getAtomicMass() {
		// Any negative value means "not calculated yet"; setting -1 forces a new calculation on
		// the next read.
		if (atomicMass < 0) {
			atomicMass = Settings.AtomValues.calculateAtomicMass(this);
		}
		return atomicMass;
	}

	/**
	 * sets the atomic mass of this molecule.
	 */
	public void setAtomicMass(float mass) {
		atomicMass = mass;
	}

	public void setMouseBehavior(MouseRotate behavior) {
		this.behavior = behavior;
	}

	public TransformGroup getTransformGroup() {
		return transformgroup;
	}

	/**
	 * compares this molecule with molecule m for equality of the type (without
	 * checking the position)
	 */
	public boolean equalsType(Molecule_3D m) {
		// Types match only for two proteins or two lipids with equal PDB codes; position and
		// rotation are ignored.
		if (!((this instanceof Protein_3D) && (m instanceof Protein_3D))
				&& !((this instanceof Lipid_3D) && (m instanceof Lipid_3D))) {
			return false;
		} // if not the same type

		if (!this.getPDBcode().equals(m.getPDBcode())) {
			return false;
		} // if

		return true;
	} // equalsType

	/** calculates the molecules radius in the x-z plane, scaled to j3d units */
	public float calculateRadius() {
		Atom points[] = this.getAlignedAtoms();

		float max = 0f;
		// The origin is the unscaled position, matching the frame of the aligned atoms; only the
		// result is scaled. An atom 3 to the side and 4 ahead with radius 0 gives 5, which becomes
		// 5*s.
		Vector2f orig = new Vector2f(position.x, position.z); // the origin 

		// calculate maximum distance between origin and its atoms
		for (int i = 0; i < points.length; i++) {
			Vector2f v = new Vector2f(points[i].position.x
					+ points[i].radius, points[i].position.z + points[i].radius);
			v.sub(orig);
			max = Math.max(max, Math.abs(v.length()));
		}
		return max *Settings.getJ3D_Angstrom_Scale();
	}

	public void setRenderMode(Integer renderMode) {
		// A null mode keeps the current mode but still forces a full rebuild.
		if (renderMode != null && renderMode.intValue() == this.renderMode) {
			return;

		}

		if (renderMode != null) {
			this.renderMode = renderMode;

		}

		// The molecule is taken out of its parent while its children are swapped and put back at
		// the end.
		Group parent = ((Group) branchGroup.getParent()); // the parent is
		// needet to change
		// the geometry

		if (parent != null) {
			parent.removeChild(this.branchGroup);
		} // if

		// remove all atomic geometries
		for (int i = 0; i < this.atoms.length; i++) {

			if (this.atoms[i].branchGroup != null) {
				this.transformgroup.removeChild(this.atoms[i].branchGroup);
			}
			this.atoms[i].branchGroup = null;

		} // for all atoms

		// remove all chemical bonds.
		Enumeration<?> en = transformgroup.getAllChildren();
		while (en.hasMoreElements()) {
			Object o = en.nextElement();

			// Every child branch group whose first child is a Shape3D counts as a bond and is
			// removed.
			if (o instanceof BranchGroup
					&& ((BranchGroup) o).getChild(0) instanceof Shape3D) {
				this.transformgroup.removeChild((BranchGroup) o);
				o = null;
			} // if shape

		} // while

		// restore this molecules shape
		if (this.renderMode != Molecule_3D.RENDER_MODE_POLYGON) {

			// disable polygon mode
			this.shape.getAppearance().getPolygonAttributes().setPolygonMode(
					PolygonAttributes.POLYGON_POINT);

			// reset the geometry for render van der waals
			Atom_Creator_3D.setUpMolecule(this, this.renderMode);

			for (int i = 0; i < this.atoms.length; i++) {

				if (this.atoms[i].branchGroup != null) {
					this.transformgroup.addChild(this.atoms[i].branchGroup);
				}

			} // for all atoms

		} else {
			this.shape.getAppearance().getPolygonAttributes().setPolygonMode(
					PolygonAttributes.POLYGON_FILL);

		} // else not van der waals

		if (parent != null) {
			parent.addChild(branchGroup);
		} // if

	} // setRenderMode

	public int getLayerID() {
		return layerID;
	}

	public void setLayerID(int id) {
		this.layerID = id;
	}

	/**
	 * this method has to be called if you change the geometry (atom positions)
	 * of this molecule. The atoms are centered again, the shape is rebuilt and
	 * the position is corrected, keeping the current rotation matrix.
	 */
	public void updateGeometry() {
		this.needToRecalculateImages = true;

		Matrix3f oldm = MyToolkit.copyMatrix(getRotationMatrix());

		MyBounds mybounds = new MyBounds(atoms);
		Point3f updatePositionFactor = new Point3f();

		// Recenters the atoms on their bounding center and moves the position by the rotated
		// center, so the molecule stays put in the scene. Example with the identity rotation:
		// center (1,0,0) and position (10,0,0) give atom offsets reduced by 1 and a position of
		// (11,0,0), so the atom at the center stays at world x=11.
		updatePositionFactor.sub(mybounds.center);
		for (int i = 0; i < atoms.length; i++) {
			Atom a = atoms[i];
			a.position.sub(mybounds.center);
		}

		// now rebuild the shape
		PdbReader_3D reader = new PdbReader_3D();
		reader.shapeIt(this);

		// now updating position
		Point3f newPos = new Point3f(getPosition());
		updatePositionFactor = MyToolkit.transformToNewPoint(oldm,
				updatePositionFactor);
		newPos.sub(updatePositionFactor);
		setPosition(newPos);

		// if-picked
		if (isPicked) {
			setPicked(false);
			setPicked(true);
		}

		// if-positioned ok?
		if (!isPositionisinavalidspace()) {
			setPositionIsInAValidSpace(true);
			setPositionIsInAValidSpace(false);
		} // if

		// re-apply the rotation matrix
		this.setRotationMatrix(oldm);
		// The transform is only reapplied while the shape is attached to a live scene.
		if (this.shape.isLive()) {
			this.move();
		}

		// Atom spheres that are live are moved to their recentered positions, scaled to Java3D
		// units.
		if (this.renderMode == RENDER_MODE_VAN_DER_WAALS
				|| this.renderMode == RENDER_MODE_REDUCED_VAN_DER_WAALS_AND_WHITE_STICKS) {
			for (int i = 0; i < this.atoms.length; i++) {
				if (this.atoms[i].branchGroup != null
						&& this.atoms[i].branchGroup.isLive()) {
					TransformGroup tg = (TransformGroup) atoms[i].branchGroup
							.getChild(0);
					Transform3D t3d = new Transform3D();
					Vector3f v = new Vector3f(atoms[i].position);
					v.scale(Settings.getJ3D_Angstrom_Scale());
					t3d.setTranslation(v);
					tg.setTransform(t3d);

				} // if transformgroup is online

			} // for
		} // if rendern mode

		// re-aligning sticks
		if (this.renderMode == RENDER_MODE_REDUCED_VAN_DER_WAALS_AND_WHITE_STICKS
				|| this.renderMode == RENDER_MODE_COLORED_STICKS) {

			Group parent;

			try {
				parent = ((Group) branchGroup.getParent()); // the parent is
				// needet to change
				// the geometry
			} catch (Exception e) {
				e.printStackTrace();
				return;
			}
			// Without a parent the sticks are not rebuilt.
			if (parent != null) {
				parent.removeChild(this.branchGroup);

				// remove all chemical bonds.
				Enumeration<?> en = transformgroup.getAllChildren();
				while (en.hasMoreElements()) {
					Object o = en.nextElement();

					if (o instanceof BranchGroup
							&& ((BranchGroup) o).getChild(0) instanceof Shape3D) {
						this.transformgroup.removeChild((BranchGroup) o);
						o = null;
					} // if shape

				} // while

				Atom_Creator_3D.updateSticksAfterReshape(this, renderMode);

				parent.addChild(branchGroup);
			}
		} // if sticks
	} // updateGeometry

	public int getRenderMode() {
		return renderMode;
	}

	public void setPicked(boolean b) {
		// Unchanged state returns early, so the box is never added twice.
		if (b == isPicked) {
			return;

		}
		isPicked = b;

		Enumeration<?> en = transformgroup.getAllChildren();
		while (en.hasMoreElements()) {
			Object o = en.nextElement();

			// Only mode 0 boxes mark a pick; mode 1 boxes belong to setPositionIsInAValidSpace.
			if (o instanceof BranchGroup
					&& ((BranchGroup) o).getUserData() instanceof SelectionBox
					&& ((SelectionBox) ((BranchGroup) o).getUserData()).mode == 0) {
				this.transformgroup.removeChild((BranchGroup) o);
				o = null;
			} // if

		} // while

		if (!b) {
			return;

		}
		SelectionBox box = new SelectionBox(this, 0);

		this.transformgroup.addChild(box.getBranchGroup());

	} // setPicked

	public void setPositionIsInAValidSpace(boolean b) {
		if (b == positionisinavalidspace) {
			return;
		}
		positionisinavalidspace = b;

		Enumeration<?> en = transformgroup.getAllChildren();
		while (en.hasMoreElements()) {
			Object o = en.nextElement();

			// Only mode 1 boxes mark an invalid position; a box is shown only while the position
			// is invalid.
			if (o instanceof BranchGroup
					&& ((BranchGroup) o).getUserData() instanceof SelectionBox
					&& ((SelectionBox) ((BranchGroup) o).getUserData()).mode == 1) {
				this.transformgroup.removeChild((BranchGroup) o);
				o = null;
			} // if

		} // while

		if (b) {
			return;
		}
		SelectionBox box = new SelectionBox(this, 1);
		this.transformgroup.addChild(box.getBranchGroup());
	} // setPositionIsInAValidSpace

	public boolean isPositionisinavalidspace() {
		return positionisinavalidspace;
	}

	public boolean isPicked() {
		return isPicked;
	}

	public void setTransparent(boolean b) {
		this.isTransparent = b;
		// Transparent shapes are drawn as points and cannot be picked; there is no alpha.
		this.shape.setPickable(!b);
		if (b) {

			this.shape.getAppearance().getPolygonAttributes().setPolygonMode(
					PolygonAttributes.POLYGON_POINT);

		} else {
			this.shape.getAppearance().getPolygonAttributes().setPolygonMode(
					PolygonAttributes.POLYGON_FILL);

		} // if-else

	} // setTransparent
	

	public void applyAtomPosition(int atomIndex, Point3f newPosition) {
		Atom atom = this.atoms[atomIndex];
		Point3f newPositionCP = new Point3f(newPosition);
		// This reverses the alignment: it subtracts the position, then applies the inverse
		// rotation, so the atom is stored in the unrotated frame relative to the molecule origin.
		// newPosition must be in the same frame as the aligned atoms.
		newPositionCP.sub(getPosition());

		Matrix3f revMatrix = MyToolkit.copyMatrix(getRotationMatrix());
		revMatrix.invert();

		Point3f newPoint = MyToolkit.transformToNewPoint(revMatrix,
				newPositionCP);

		// apply
		atom.setPosition(newPoint);
		alignedTPs = null;
		this.needToRecalculateImages = true;
	} // applyAtomPosition

	/** sets the x,y,z position */
	public void setPosition(Point3f p) {
		// The y translation is set after x and z, so both the field and position.y end up as p.y.
		setPosition(p.x, p.z);
		setYTranslation(p.y);

	}

	public Shape3D getShape() {
		return shape;
	}

	public BranchGroup getBranchGroup() {
		return branchGroup;
	}

	public boolean isTransparent() {
		return isTransparent;
	}

	public Box getUnrotatedBounds() {
		return unrotatedBounds;
	}

	public void setUnrotatedBounds(Box unrotatedBounds) {
		this.unrotatedBounds = unrotatedBounds;
	}

	public int getModelcount() {
		return modelcount;
	}

	public void setModelcount(int modelcount) {
		this.modelcount = modelcount;
	}

	public void changeAndApplyModel(int newModel) {

		PdbReader_3D reader = new PdbReader_3D();

		try {
			String[] in = reader.readModel(Settings
					.getRawPdbData(this.getPDBFile().getAbsolutePath()),
					newModel);
			Vector<Atom> v = new Vector<Atom>(); // holds all atoms

			// create a new atom for each input
			for (int i = 0; i < in.length; i++) {
				// Lines that cannot be parsed as atoms are skipped, and they do not count toward
				// the size check.
				try {
					v.addElement(new Atom(in[i]));
				} catch (Exception e) {
				} // prepare next atom
			} // for all lines

			// Atoms are matched by index, so the new model must yield exactly as many parsable
			// atom lines, in the same order. On a mismatch the atoms stay unchanged and the model
			// index is not updated.
			if (v.size() != this.getAtomCount()) {
				throw new Exception("Orig= " + this.getAtomCount() + " Lines "
						+ v.size());
			} // if

			for (int i = 0; i < v.size(); i++) {
				this.atoms[i].position = v.get(i).position;
			} // for

		} catch (IOException ioe) {
			ioe.printStackTrace();
			return;
		} catch (Exception e) {
			e.printStackTrace();

			return;
		}

		// The model index changes only after the new positions were applied and the geometry
		// rebuilt.
		this.updateGeometry();
		// change model itself
		this.setModelSet(newModel);

	} // changeAndApply
	
	private void updateAtomGroups(){
		moleculeAtomTypeGroups = new ArrayList<AtomTypeGroup>();

		for(int i=0; i < atoms.length; i++){

			Atom atom = atoms[i];
			// Element names are trimmed and upper-cased, so " c" and "C" end up in one group.
			String element = atom.element.trim().toUpperCase();

			ArrayList<MoleculeAtomContainer> atomTypeGroup = checkForExitingAtomTypeGroup(
					element, this);

			if (atomTypeGroup == null) {
				// no such element found
				AtomTypeGroup aTGrp = new AtomTypeGroup();
				aTGrp.setAtomType(element);
				// add atom to group
				aTGrp.getAtomsPerTypes().add(
						new MoleculeAtomContainer(atom, this));
				// set Radius and Color
				aTGrp.radiusCov = atom.radius;
				aTGrp.radiusVDW = atom.radius;
				aTGrp.setTypeColor(new Color3f(atom.color));
				moleculeAtomTypeGroups.add(aTGrp);

			} else {
				atomTypeGroup.add(new MoleculeAtomContainer(atom, this));
			} // if-else atom Type Exist

		}

	}

	private ArrayList<MoleculeAtomContainer> checkForExitingAtomTypeGroup(
			String element, Molecule_3D mol) {

		for (AtomTypeGroup grp : mol.moleculeAtomTypeGroups) {
			if (grp.getAtomType().equalsIgnoreCase(element)) {
				return grp.getAtomsPerTypes();
			}
		}

		return null;

	}

}
