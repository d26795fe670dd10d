/*
 * Holds one triangle as three vertices, each with its own normal, plus a coordinate index and a
 * click distance supplied by the caller. The constructor derives the centroid and a face normal
 * from the vertices once. checkPointInTriangle compares against both derived values, so they must
 * match the current vertices.
 */
package org.lorneren.cm1.cellcomponents;

import javax.media.j3d.TransformGroup;
import javax.vecmath.Point3d;
import javax.vecmath.Vector3d;
import javax.vecmath.Vector3f;

public class TriangleObject {
	private Point3d firstPoint;
	private Vector3f firstNormal;
	private Point3d secondPoint;
	private Vector3f secondNormal;
	private Point3d thirdPoint;
	private Vector3f thirdNormal;
	private TransformGroup tg;
	private Vector3d normalVector;
	private Point3d middlePoint;
	private int coordIndex;
	private double distanceToClickpoint;

	/**
	 * Vertices and normals are stored by reference, not copied, so later changes to the caller's
	 * objects show up here.
	 */
	public TriangleObject(Point3d firstPoint, Vector3f firstNormal,
			Point3d secondPoint, Vector3f secondNormal, Point3d thirdPoint,
			Vector3f thirdNormal, int coordIndex,
			double distanceToClickpoint) {
		this.firstPoint = new Point3d();
		this.firstNormal = new Vector3f();
		this.secondPoint = new Point3d();
		this.secondNormal = new Vector3f();
		this.thirdPoint = new Point3d();
		this.thirdNormal = new Vector3f();
		this.tg = new TransformGroup();
		this.normalVector = new Vector3d();
		this.middlePoint = new Point3d();
		this.coordIndex = -1;
		this.distanceToClickpoint = -1;
		this.firstPoint = firstPoint;
		this.firstNormal = firstNormal;
		this.secondPoint = secondPoint;
		this.secondNormal = secondNormal;
		this.thirdPoint = thirdPoint;
		this.thirdNormal = thirdNormal;
		this.coordIndex = coordIndex;
		this.distanceToClickpoint = distanceToClickpoint;
		// The centroid is the mean of the three vertices; for (0,0,0), (3,0,0) and (0,3,0) it is
		// (1,1,0).
		middlePoint = new Point3d((firstPoint.x + secondPoint.x + thirdPoint.x) / 3,
						(	firstPoint.y + secondPoint.y + thirdPoint.y) / 3,
						(	firstPoint.z + secondPoint.z + thirdPoint.z) / 3);
		calculateNormalVector();
	}

	public Vector3f getFirstNormal() {
		return this.firstNormal;
	}

	public void setFirstNormal(Vector3f firstNormal) {
		this.firstNormal = firstNormal;
	}

	public Vector3f getSecondNormal() {
		return this.secondNormal;
	}

	public void setSecondNormal(Vector3f secondNormal) {
		this.secondNormal = secondNormal;
	}

	public Vector3f getThirdNormal() {
		return this.thirdNormal;
	}

	public void setThirdNormal(Vector3f thirdNormal) {
		this.thirdNormal = thirdNormal;
	}

	public Point3d getFirstPoint() {
		return this.firstPoint;
	}

	/**
	 * Setting a vertex does not recompute middlePoint or normalVector; call calculateNormalVector
	 * and setMiddlePoint afterwards to keep them in step.
	 */
	public void setFirstPoint(Point3d firstPoint) {
		this.firstPoint = firstPoint;
	}

	public Point3d getSecondPoint() {
		return this.secondPoint;
	}

	public void setSecondPoint(Point3d secondPoint) {
		this.secondPoint = secondPoint;
	}

	public Point3d getThirdPoint() {
		return this.thirdPoint;
	}

	public void setThirdPoint(Point3d thirdPoint) {
		this.thirdPoint = thirdPoint;
	}

	public int getCoordIndex() {
		return this.coordIndex;
	}

	public void setCoordIndex(int coordIndex) {
		this.coordIndex = coordIndex;
	}

	public double getDistanceToClickpoint() {
		return this.distanceToClickpoint;
	}

	public void setDistanceToClickpoint(double distanceToClickpoint) {
		this.distanceToClickpoint = distanceToClickpoint;
	}

	public TransformGroup getTg() {
		return this.tg;
	}

	public void setTg(TransformGroup tg) {
		this.tg = tg;
	}

	/**
	 * Returns (second − third) × (first − third) and also stores it as normalVector. The result is
	 * not normalised: for (0,0,0), (3,0,0), (0,3,0) it is (0,0,−9), whose length is twice the
	 * triangle's area, and it is zero for collinear vertices.
	 */
	public Vector3d calculateNormalVector() {
		Vector3d tempVec1 = new Vector3d(firstPoint),	tempVec2 = new Vector3d(secondPoint),	tempVec3 = new Vector3d(thirdPoint);
		tempVec1.sub(tempVec3);
		tempVec2.sub(tempVec3);
		Vector3d crossProduct = new Vector3d();
		crossProduct.cross(tempVec2, tempVec1);
		normalVector = crossProduct;
		return crossProduct;
	}

	public Vector3d getNormalVector() {
		return this.normalVector;
	}

	public void setNormalVector(Vector3d normalVector) {
		this.normalVector = normalVector;
	}

	public Point3d getMiddlePoint() {
		return this.middlePoint;
	}

	public void setMiddlePoint(Point3d middlePoint) {
		this.middlePoint = middlePoint;
	}

	/**
	 * Returns true only when the offset from the middle point is exactly perpendicular to the
	 * stored normal, which places the point in the triangle's plane; the edges are not tested. The
	 * argument is shifted in place by the middle point, so the caller's object changes.
	 */
	public boolean checkPointInTriangle(Point3d point) {
		point.sub(this.middlePoint);
		Vector3d tempV = new Vector3d(point);
		double dotProduct = tempV.dot(this.normalVector);
		if (dotProduct == 0)
			return true;
		return false;
	}
}
