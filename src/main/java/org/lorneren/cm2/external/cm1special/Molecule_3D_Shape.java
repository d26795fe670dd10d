package org.lorneren.cm2.external.cm1special;

import java.awt.Color;
import java.io.File;

import javax.media.j3d.Appearance;
import javax.media.j3d.BoundingBox;
import javax.media.j3d.Shape3D;
import javax.media.j3d.Transform3D;
import javax.media.j3d.TransformGroup;
import javax.vecmath.Color3f;
import javax.vecmath.Matrix3f;
import javax.vecmath.Point3d;
import javax.vecmath.Point3f;
import javax.vecmath.Vector3f;

/**
 * A Shape3D that is the only child of its own TransformGroup. Rotation and position are written
 * into that group's transform. A world-space copy of the triangle points is cached and dropped
 * whenever the rotation or position changes.
 */
public class Molecule_3D_Shape extends Shape3D 
{
	private String title, SOURCE, PDBcode, date, header, author;
	private File pdbFile;
	public Point3f center_unscaled;

	private Point3f position = new Point3f();
	private Color color;
	private Matrix3f rotationMatrix;

	private Point3f[] trianglePoints;
	private int atomCount = 0;

	private int currentModelIndex = -1;
	private Point3f[] alignedTPs = null;
	private BoundingBox alignedBounds;

	private TransformGroup transformgroup = new TransformGroup();

	/**
	 * Constructor
	 */
	public Molecule_3D_Shape() 
	{
		// The rotation starts from MyToolkit.createAUnitMatrix(), so updateTransform and
		// realignTPs always have a matrix, even before setRotationMatrix is called.
		rotationMatrix = MyToolkit.createAUnitMatrix();
		// Java 3D capability bits of this shape
		this.setCapability(Shape3D.ALLOW_APPEARANCE_OVERRIDE_WRITE);
		this.setCapability(Shape3D.ALLOW_APPEARANCE_OVERRIDE_READ);
		this.setCapability(Shape3D.ALLOW_APPEARANCE_READ);
		this.setCapability(Shape3D.ALLOW_GEOMETRY_READ);
		this.setCapability(Shape3D.ALLOW_PICKABLE_READ);
		this.setCapability(Shape3D.ALLOW_PICKABLE_WRITE);
		this.setCapability(Shape3D.ALLOW_COLLISION_BOUNDS_READ);
		this.setCapability(Shape3D.ALLOW_COLLISION_BOUNDS_WRITE);
		this.setCapability(Shape3D.ALLOW_BOUNDS_READ);
		this.setCapability(Shape3D.ALLOW_BOUNDS_WRITE);
		this.setCapability(Shape3D.ALLOW_COLLIDABLE_READ);
		this.setCapability(Shape3D.ALLOW_COLLIDABLE_WRITE);
		// Java 3D capability bits of the enclosing transform group
		transformgroup.setCapability(TransformGroup.ALLOW_TRANSFORM_READ);
		transformgroup.setCapability(TransformGroup.ALLOW_TRANSFORM_WRITE);
		transformgroup.setCapability(TransformGroup.ALLOW_CHILDREN_EXTEND);
		transformgroup.setCapability(TransformGroup.ALLOW_CHILDREN_READ);
		transformgroup.setCapability(TransformGroup.ALLOW_CHILDREN_WRITE);
		// Java 3D rejects capability changes once a node is live or compiled. These bits must
		// therefore be set here, before callers attach getTransformGroup() to a scene.
		transformgroup.addChild(this);
	}

	/**
	 * getTransformGroup
	 * @return transformgroup
	 */
	public TransformGroup getTransformGroup() 
	{
		return transformgroup;
	}

	public String getHeader() 
	{
		return header;
	}

	public void setHeader(String description) 
	{
		this.header = description;
	}

	public String getTitle() 
	{
		return title;
	}

	public void setTitle(String title) 
	{
		this.title = title;
	}

	public String getAuthor() 
	{
		return author;
	}

	public void setAuthor(String author) 
	{
		this.author = author;
	}

	/**
	 * Gets the position of this molecule.
	 * @return The position.
	 */
	public Point3f getPosition() 
	{
		if (position == null) return null;
		return position;
	}

	/**
	 * Sets the position of this molecule.
	 * @param x The x-position.
	 * @param y The y-position.
	 * @param z The z-positon.
	 */
	public void setPosition(float x, float y, float z) 
	{
		// This builds a new point rather than writing into the old one, so a Point3f returned
		// earlier by getPosition keeps its old value. Clearing alignedTPs makes the next aligned
		// query rebuild the cache at the new position.
		position = new Point3f(x, y, z);
		alignedTPs = null;
		updateTransform();
	}

	public String getDate() 
	{
		return date;
	}

	public void setDate(String date) 
	{
		this.date = date;
	}

	public String getPDBcode() 
	{
		return PDBcode;
	}

	public void setPDBcode(String code) 
	{
		// Null is stored as null and never passed to extendRight.
		if (code == null) PDBcode = null;
		else PDBcode = MyToolkit.extendRight(code, 4);
	}

	public String getSOURCE() 
	{
		return SOURCE;
	}

	public void setSOURCE(String source) 
	{
		SOURCE = source;
	}

	public Point3f getCenter_unscaled() 
	{
		return center_unscaled;
	}

	public void setCenter_unscaled(Point3f center_unscaled) 
	{
		this.center_unscaled = center_unscaled;
	}

	public File getPDBFile() 
	{
		return pdbFile;
	}

	public void setPDBFile(File file) 
	{
		this.pdbFile = file;
	}

	public Color getColor() 
	{
		return color;
	}

	public void setColor(Color color) 
	{
		// The AWT color is kept so that clone can copy it.
		this.color = color;
		Color3f c3f = new Color3f(color);
		// The shape must already have an Appearance with a Material, or this throws. Only the
		// ambient color is changed.
		this.getAppearance().getMaterial().setAmbientColor(c3f);
	}

	public Matrix3f getRotationMatrix() 
	{
		return rotationMatrix;
	}

	public void setRotationMatrix(Matrix3f rotationMatrix) 
	{
		// The matrix is stored by reference. Changing it afterwards reaches neither the cached
		// aligned points nor the group transform until setRotationMatrix or recalculatePoints is
		// called again.
		this.rotationMatrix = rotationMatrix;
		alignedTPs = null;
		updateTransform();
	}

	/**
	 * clone
	 * @param cloneAlignment
	 * @return Molecule_3D_Shape
	 */
	public Molecule_3D_Shape clone(boolean cloneAlignment) 
	{
		Molecule_3D_Shape newone = new Molecule_3D_Shape();
		newone.setAuthor(this.getAuthor());
		newone.setHeader(this.getHeader());
		newone.setTitle(this.getTitle());
		newone.setDate(this.getDate());
		newone.setSOURCE(this.getSOURCE());

		newone.setPDBFile(this.getPDBFile());
		newone.setPDBcode(this.getPDBcode());
		newone.setModelSet(this.getModelSet());

		newone.setCenter_unscaled(this.getCenter_unscaled());

		// Without cloneAlignment, the copy keeps its constructor rotation and the position
		// (0,0,0).
		if (cloneAlignment) newone.setRotationMatrix(MyToolkit.copyMatrix(this.getRotationMatrix()));

		if (cloneAlignment) newone.setPosition(this.getPosition().x, this.getPosition().y, this.getPosition().z);

		// The geometry object, the triangle point array and center_unscaled are shared with this
		// shape, not duplicated.
		newone.setGeometry(this.getGeometry());
		// A deep copy of the appearance is needed because setColor on the copy writes into its
		// Material. That call must come after this line so it does not recolor the original.
		newone.setAppearance((Appearance) this.getAppearance().cloneNodeComponent(true));
		newone.setColor(this.getColor());
		newone.setTrianglePoints(this.getOriginalTrianglePoints());
		newone.setAtomCount(this.getAtomCount());
		newone.setPickable(newone.getPickable());

		if (cloneAlignment) this.realignTPs();

		return newone;
	}

	/**
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() 
	{
		// The code follows "Molecule" with no separator, e.g. "Molecule1ABC ; (1.0, 2.0, 3.0)".
		String s = "Molecule";
		s += this.getPDBcode() + " ; ";
		s += this.getPosition().toString();
		return s;
	}

	/**
	 * Sets the original triangle points.
	 */
	public void setTrianglePoints(Point3f[] trianglePoints) 
	{
		// This does not clear alignedTPs, so an aligned copy built earlier stays until
		// recalculatePoints, setPosition or setRotationMatrix runs.
		this.trianglePoints = trianglePoints;
	}

	/**
	 * Gets the original triangle points.
	 * @return Point3f[] trianglePoints
	 */
	public Point3f[] getOriginalTrianglePoints() 
	{
		return trianglePoints;
	}


	/**
	 * getAlignedTrianglePoints
	 * @return Point3f[] trianglePoints
	 */
	public Point3f[] getAlignedTrianglePoints() 
	{
		// The cache is built lazily and is null after any change of position or rotation.
		if (alignedTPs == null) this.realignTPs();
		return alignedTPs;
	}

	/**
	 * Gets a copy of the bounds of the aligned triangle points.
	 * @return BoundingBox
	 */
	public BoundingBox getAlignedGeometricBounds() 
	{
		if (alignedTPs == null) this.realignTPs();

		// A clone is returned so callers cannot alter the cached bounds.
		return (BoundingBox)alignedBounds.clone();
	}

	
	/**
	 * getUpper
	 * @param scaledToArmstrong
	 * @return Point3f
	 */
	public Point3f getUpper(boolean scaledToArmstrong) 
	{
		// The upper corner is in world coordinates, meaning rotation plus position, and is
		// narrowed from double to float.
		Point3d p = new Point3d();
		this.getAlignedGeometricBounds().getUpper(p);
		Point3f f = new Point3f(p);
		return f;
	}

	public Point3f getLower() 
	{
		Point3d p = new Point3d();
		this.getAlignedGeometricBounds().getLower(p);
		Point3f f = new Point3f(p);
		return f;
	}

	/**
	 * Rotates and translates the triangle points and recomputes their bounds.
	 */
	private void realignTPs() 
	{
		// Each point is rotated about the local origin first and then moved by the position. This
		// matches updateTransform, where Transform3D applies rotation before translation.
		// Translating first would also rotate the offset.
		Point3f position = new Point3f(this.getPosition());
		// trianglePoints must be set before the first aligned query, or this throws a
		// NullPointerException.
		int length = trianglePoints.length;
		alignedTPs = new Point3f[length];
		for (int i = 0; i < length; i++) alignedTPs[i] = MyToolkit.transformToNewPoint(this.getRotationMatrix(), new Point3f(trianglePoints[i]));

		// The bounds are only right for coordinates within ±1,000,000. With an empty point array
		// the box stays inverted, with min 1,000,000 and max -1,000,000.
		float maxx = -1000000, maxy = -1000000, maxz = -1000000;
		float minx = 1000000, miny = 1000000, minz = 1000000;

		for (int i = 0; i < length; i++) {
			alignedTPs[i] = new Point3f(alignedTPs[i].x + position.x, alignedTPs[i].y + position.y, alignedTPs[i].z + position.z);

			minx = Math.min(minx, alignedTPs[i].x);
			miny = Math.min(miny, alignedTPs[i].y);
			minz = Math.min(minz, alignedTPs[i].z);
			maxx = Math.max(maxx, alignedTPs[i].x);
			maxy = Math.max(maxy, alignedTPs[i].y);
			maxz = Math.max(maxz, alignedTPs[i].z);
		}
		alignedBounds = new BoundingBox(new Point3d(minx, miny, minz), new Point3d(maxx, maxy, maxz));
	}

	/**
	 * getAtomCount
	 * @return int atomCount
	 */
	public int getAtomCount() 
	{
		return atomCount;
	}

	public void setAtomCount(int countofpoints) 
	{
		this.atomCount = countofpoints;
	}


	/**
	 * Returns the index of the protein model that is shown; useful for animation and protein segments.
	 * -1 means all atoms.
	 * @return currentModelIndex
	 */
	public int getModelSet() 
	{
		return currentModelIndex;
	}

	/**
	 * Sets the index of the protein model that is shown; useful for animation and protein segments.
	 * -1 means all atoms.
	 * @param model
	 */
	public void setModelSet(int model) 
	{
		// A value of -1 selects all atoms. Settings.getAtomsWithAlteredPositions passes this index
		// to PdbReader_3D.readModel.
		this.currentModelIndex = model;
	}

	/**
	 * recalculatePoints
	 */
	public void recalculatePoints() 
	{
		realignTPs();
	}

	/**
	 * updateTransform
	 */
	private void updateTransform() 
	{
		// A fresh Transform3D is built each time, so no scale or translation from an earlier
		// transform carries over.
		Transform3D t3d = new Transform3D();
		t3d.setRotation(this.getRotationMatrix());
		t3d.setTranslation(new Vector3f(this.getPosition()));
		transformgroup.setTransform(t3d);
	}
}
// end of class
