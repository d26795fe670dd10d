/*
 * Holds an angle and a coefficient tied to the pair of point ids A and B. Every field starts at
 * -1, which stays as the unset marker until its setter runs.
 */
package org.lorneren.cm1.dataobjects;

public class NeighbourPointAngle {
	private int pointIdA = -1;
	private int pointIdB = -1;
	private double angle = -1;
	private double coefficient = -1;

	public double getCoefficient() {
		return coefficient;
	}

	public void setCoefficient(double coefficient) {
		this.coefficient = coefficient;
	}

	public int getPointIdA() {
		return pointIdA;
	}

	public void setPointIdA(int pointIdA) {
		this.pointIdA = pointIdA;
	}

	public int getPointIdB() {
		return pointIdB;
	}

	public void setPointIdB(int pointIdB) {
		this.pointIdB = pointIdB;
	}

	public double getAngle() {
		return angle;
	}

	public void setAngle(double angle) {
		this.angle = angle;
	}

}
