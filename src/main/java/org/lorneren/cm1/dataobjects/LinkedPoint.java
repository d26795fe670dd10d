/*
 * Holds one mesh point: its 3D coordinate, the ids of the triangles that use it and of the points
 * linked to it, plus working values measured against a chosen center point (distance, neighbour
 * rate, vectors, angles and distances to neighbours, a 2D position and a boundary flag).
 * resetValues clears the working values but keeps the coordinate and the id lists, so the same
 * point can be measured again for another center. Getters hand out the live lists, so a caller
 * that adds to them changes this point.
 */
package org.lorneren.cm1.dataobjects;

import java.util.ArrayList;

import javax.vecmath.Point2d;
import javax.vecmath.Point3d;
import javax.vecmath.Vector3d;
import javax.vecmath.Vector3f;

public class LinkedPoint {
	private Point3d pointCoord = null;
	private ArrayList<Integer> idsOfTriangles = new ArrayList<Integer>();
	private ArrayList<Integer> idsOfConnectedPoints = new ArrayList<Integer>();
	/**
	 * -1 marks an id not yet assigned.
	 */
	private int pointId = -1;

	/**
	 * Both start at -1, the same marker resetValues puts back, which tells an unmeasured point
	 * from a measured one.
	 */
	private int neighbourRateToCenterPoint = -1;
	private double distanceToCenterPoint = -1;
	private ArrayList<Vector3d> vectorsToNeighbourPoints = new ArrayList<Vector3d>();
	private ArrayList<NeighbourPointAngle> anglesToNeighbours = new ArrayList<NeighbourPointAngle>();
	private ArrayList<Double> vectorDistances = new ArrayList<Double>();

	private Point2d pointIn2D = new Point2d();
	private boolean isBoundaryPoint = false;
	/**
	 * Public and null until some caller assigns a normal; resetValues leaves it as it is.
	 */
	public Vector3f normalVector = null;

	/**
	 * Fresh lists are created instead of clearing the old ones, so a list a caller fetched earlier
	 * keeps its contents. The coordinate, the point id, the triangle and connection lists and the
	 * normal are kept.
	 */
	public void resetValues() {
		distanceToCenterPoint = -1;
		isBoundaryPoint = false;
		pointIn2D = new Point2d();
		vectorsToNeighbourPoints = new ArrayList<Vector3d>();
		anglesToNeighbours = new ArrayList<NeighbourPointAngle>();
		vectorDistances = new ArrayList<Double>();
		neighbourRateToCenterPoint = -1;
	}

	public boolean isBoundaryPoint() {
		return isBoundaryPoint;
	}

	public void setBoundaryPoint(boolean isBoundaryPoint) {
		this.isBoundaryPoint = isBoundaryPoint;
	}

	public Point3d getPointCoord() {
		return pointCoord;
	}

	public void setPointCoord(Point3d pointCoord) {
		this.pointCoord = pointCoord;
	}

	public ArrayList<Integer> getIdsOfTriangles() {
		return idsOfTriangles;
	}

	public void setIdsOfTriangles(ArrayList<Integer> idsOfTriangles) {
		this.idsOfTriangles = idsOfTriangles;
	}

	public ArrayList<Integer> getIdsOfConnectedPoints() {
		return idsOfConnectedPoints;
	}

	public void setIdsOfConnectedPoints(ArrayList<Integer> idsOfConnectedPoints) {
		this.idsOfConnectedPoints = idsOfConnectedPoints;
	}

	public int getPointId() {
		return pointId;
	}

	public void setPointId(int pointId) {
		this.pointId = pointId;
	}

	public int getNeighbourRateToCenterPoint() {
		return neighbourRateToCenterPoint;
	}

	public void setNeighbourRateToCenterPoint(int neighbourRateOfThisToCenter) {
		this.neighbourRateToCenterPoint = neighbourRateOfThisToCenter;
	}

	public double getDistanceToCenterPoint() {
		return distanceToCenterPoint;
	}

	public void setDistanceToCenterPoint(double distanceToCenterPoint) {
		this.distanceToCenterPoint = distanceToCenterPoint;
	}

	public ArrayList<Vector3d> getVectorsToNeighbourPoints() {
		return vectorsToNeighbourPoints;
	}

	public void setVectorsToNeighbourPoints(ArrayList<Vector3d> vectorsToNeighbourPoints) {
		this.vectorsToNeighbourPoints = vectorsToNeighbourPoints;
	}

	public ArrayList<NeighbourPointAngle> getAnglesToNeighbours() {
		return anglesToNeighbours;
	}

	public void setAnglesToNeighbours(ArrayList<NeighbourPointAngle> anglesToNeighbours) {
		this.anglesToNeighbours = anglesToNeighbours;
	}

	public ArrayList<Double> getVectorDistances() {
		return vectorDistances;
	}

	public void setVectorDistances(ArrayList<Double> vectorDistances) {
		this.vectorDistances = vectorDistances;
	}

	public Point2d getPointIn2D() {
		return pointIn2D;
	}

	public void setPointIn2D(Point2d pointIn2D) {
		this.pointIn2D = pointIn2D;
	}

	/**
	 * Prints the id, the connected point ids and the triangle ids one per line, then the
	 * coordinate, which must be set or the toString call throws a NullPointerException.
	 */
	public void printInfo() {
		System.out.println("Point-Id: " + getPointId());
		System.out.println("List of connected Points: ");
		for (Integer pIds : getIdsOfConnectedPoints())
			System.out.println(pIds);
		System.out.println("List of Triangles with this points: ");
		for (Integer triIds : getIdsOfTriangles())
			System.out.println(triIds);
		System.out.println("Point-Coord: " + getPointCoord().toString());

	}
}
