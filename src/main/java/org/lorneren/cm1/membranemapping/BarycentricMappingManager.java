package org.lorneren.cm1.membranemapping;

import cern.colt.matrix.DoubleMatrix2D;
import cern.colt.matrix.impl.SparseDoubleMatrix2D;
import cern.colt.matrix.linalg.CholeskyDecomposition;

import java.util.ArrayList;
import java.util.HashMap;

import javax.media.j3d.Transform3D;
import javax.media.j3d.TransformGroup;
import javax.vecmath.Point2d;
import javax.vecmath.Point3d;
import javax.vecmath.Quat4d;
import javax.vecmath.Vector3d;
import javax.vecmath.Vector3f;

import org.lorneren.cm1.dataobjects.LinkedPoint;
import org.lorneren.cm1.dataobjects.NeighbourPointAngle;
import org.lorneren.cm1.dataobjects.TriangleWithLPoints;
import org.lorneren.cm2.external.cm1special.MyToolkit;
import org.lorneren.cm2.external.dataobjects.Molecule_3D;

public class BarycentricMappingManager {
	
	private ArrayList<LinkedPoint> innerPoints = new ArrayList<LinkedPoint>(); 
	private ArrayList<LinkedPoint> boundaryPoints = new ArrayList<LinkedPoint>();
	
	// First rule is 1. Rule 2. rule is 2. and so on....
	private int defaultRoundNeighbourRate = 1;
	
	private ArrayList<LinkedPoint> connectedPoints = new ArrayList<LinkedPoint>();
	private int maxRatedPointDistance = -1;
	private int maxDistance = 0;
	private int maxSearchCount = 5000;
	
	public ArrayList<LinkedPoint> sortedBoundaryPoints = new ArrayList<LinkedPoint>();
	
	/**
	 * Method growToBoundary
	 * 
	 * First step of the barycentric mapping.
	 * 
	 * Rotate with rate around a point until the maximal length of the body takes place.
	 * For the first rate, the ring with points around the center point will be built.
	 * For a better use, new neighbours are calculated, if a triangle is in the 
	 * order-direction clockwise. In the next step this ring points are "opposite".
	 * Put them in the inner points or if they have on connected point that's not
	 * "occupaid" to the boundary points. A correct "ringwalking" is impossible, if the
	 * shape is concave. Check the point in a range of 360 degrees and rotate with rate 
	 * around each connected point -> if there is one connected point who will
	 * not be have a new neighbour, this direction is concave.
	 * Then add the neighbours of each "boundaryPoint" to the "innerPoints".
	 * 
	 * @param linkedPoints
	 * @param centerPoint
	 * @param maxLengtOfMembrane
	 * @throws BarycentricMappingException 
	 */
	public void growToBoundary(ArrayList<LinkedPoint> linkedPoints, LinkedPoint centerPoint, int maxLengtOfMembrane) throws BarycentricMappingException {
		
		// Add the center point to the inner points
		centerPoint.setNeighbourRateToCenterPoint(0);
		innerPoints.add(centerPoint);
		connectedPoints.add(centerPoint);

		maxDistance = 0;
				
		// First rotate with rate 1
		int i = 0;
		try {
			while (i <= this.defaultRoundNeighbourRate) {

				ArrayList<LinkedPoint> neighbourLPoints = circleAroundPoint(linkedPoints,connectedPoints,(i+1));
				
				innerPoints.addAll(neighbourLPoints);
				connectedPoints = neighbourLPoints;
				maxDistance++;
				
				i++;
			}
		} catch (BarycentricMappingException bME) {
			
			// REMOVE POINTS WITH SAME RATE TOO!!!!
			ArrayList<LinkedPoint> tempInnerPoints = new ArrayList<LinkedPoint>(innerPoints);

			for (LinkedPoint lPoint : innerPoints) {

				if (lPoint.getNeighbourRateToCenterPoint() == maxRatedPointDistance) {
					tempInnerPoints.remove(lPoint);
				}
				innerPoints = tempInnerPoints;
			}

			maxRatedPointDistance--;
		}
		
		// Boundary candidates are the points on the outermost ring. They are taken out of
		// innerPoints before the walk.
		for (LinkedPoint lPoint : innerPoints) {
			if (lPoint.getNeighbourRateToCenterPoint() == this.maxRatedPointDistance) {
				boundaryPoints.add(lPoint);
			}
		}
		innerPoints.removeAll(boundaryPoints);
		
		// if the body is concave, this will also add some inner points to the boundary points!
		ArrayList<LinkedPoint> trueBoundaryPoints = fixBoundaryPoints(linkedPoints,boundaryPoints,centerPoint);
		
		// Candidates that the boundary walk did not visit go back to the inner points. The points
		// it did visit become the boundary.
		this.boundaryPoints.removeAll(trueBoundaryPoints);
		innerPoints.addAll(this.boundaryPoints);
		boundaryPoints = trueBoundaryPoints;
		
		// First loop
		int nextNeighbourRate = this.maxRatedPointDistance+1;
		int loopcounter = 0;
		try {
			// Grows ring by ring until some boundary point lies farther than maxLengtOfMembrane from
			// the center, with at most maxSearchCount rounds.
			while (!checkDistanceFromCenterToBoundary(boundaryPoints,maxLengtOfMembrane) && loopcounter < maxSearchCount) {
				
				// HERE STARTS THE LOOP!!!!!!
				// NEXT ROUND.... CHANGE NextPoint, boundarypoints and maxRatedPointDistance!!!!
				trueBoundaryPoints = addNextNeighbourPoints(linkedPoints,innerPoints, nextNeighbourRate, centerPoint);
				nextNeighbourRate++;
				
				loopcounter++;
			}
			
		} catch (BarycentricMappingException bME) {
			
			// THE SPACE IS NOT ENOUGH FOR THIS MEMBRANE.
			if (!checkDistanceFromCenterToBoundary(boundaryPoints,maxLengtOfMembrane)) {
				System.err.println("Not enough space for the membrane");
			}
			
			throw bME;
		}
	}
	
		
	/**
	 * For each BoundaryPoint the distance in 2D between the connected points to the
	 * bP will be calculated. With this each bP will spread/set in the x-y-plane.
	 * 
	 * @param centerPoint
	 */
	private void mapBoundaryPointOnUnitCircle(LinkedPoint centerPoint) {
		
		// This is integer division, so 360 / 7 gives 51. The value only feeds currentPosition,
		// which is never read. An empty boundary list makes it throw ArithmeticException.
		double anglesOfTriangles = 360 / boundaryPoints.size();
		double currentPosition = 0;
		
		double maxDistanceToCenter = 0;
		
		int indexOfPoint = -1;
		// Start rotation: the boundary point with the largest x multiplied by its distance to the
		// center. The list is rotated so that this point comes first, and the cyclic order is
		// kept.
		double xValue = -10000000;
		
		for (int i = 0; i < boundaryPoints.size();i++) {
			
			double scaledXValue = boundaryPoints.get(i).getPointCoord().x*boundaryPoints.get(i).getDistanceToCenterPoint();
			
			if (scaledXValue > xValue) {
				xValue = scaledXValue;
				indexOfPoint = i;
			}
			
			if (boundaryPoints.get(i).getDistanceToCenterPoint() > maxDistanceToCenter) {
				maxDistanceToCenter = boundaryPoints.get(i).getDistanceToCenterPoint();
			}
		}
		
		ArrayList<LinkedPoint> sortedList = new ArrayList<LinkedPoint>();
		for (int i = indexOfPoint; i < boundaryPoints.size();i++) {
			sortedList.add(boundaryPoints.get(i));
		}
		for (int i = 0; i < indexOfPoint;i++) {
			sortedList.add(boundaryPoints.get(i));
		}
		
		double totalLengthOfAllSides = 0;
		ArrayList<Double> sideLengths = new ArrayList<Double>();
		ArrayList<Double> singleLength = new ArrayList<Double>();
		
		for (int i = 0; i < sortedList.size();i++) {
			
			Point3d p1 = sortedList.get(i).getPointCoord();
			Point3d p2 = null;
			
			if ((i+1) >= sortedList.size()) {
				p2 = sortedList.get(0).getPointCoord();
			} else {
				p2 = sortedList.get(i+1).getPointCoord();
			}
			
			totalLengthOfAllSides += p1.distance(p2);
			sideLengths.add(p1.distance(p2));
		}
		
		for (int i = 0; i < sideLengths.size();i++) {
			
			// Each edge gets a share of 360 degrees in proportion to its 3D length. Example: edges
			// 1, 1, 2 give 90, 90 and 180 degrees.
			singleLength.add((sideLengths.get(i)/totalLengthOfAllSides)*360);
		}
		
		int i = 0;
		double currentAngle = 0;
		for (LinkedPoint lPoint : sortedList) {
			
			// Point i is placed at the running angle plus its own edge share, so the first point
			// sits at singleLength[0], not at 0 degrees. Every point lies on a circle with radius
			// equal to the largest center distance.
			lPoint.setPointIn2D(new Point2d(	(Math.cos(Math.toRadians(singleLength.get(i)+currentAngle)) * maxDistanceToCenter),
										  		(Math.sin(Math.toRadians(singleLength.get(i)+currentAngle)) * maxDistanceToCenter)));
			
			currentAngle += singleLength.get(i);
			i++;
			currentPosition += anglesOfTriangles;
		}
		
		sortedBoundaryPoints = sortedList;
	}
	
	
	/**
	 * Method addNextNeighbourPoints
	 * 
	 * This method will rotate around each boundary point with rate 1 and "replace" the 
	 * boundary points for the next loop.
	 * 
	 * @param linkedPoints
	 * @param innerPoints
	 * @param nextNeighbourRate
	 * @param centerPoint
	 * @return
	 * @throws BarycentricMappingException 
	 */
	private ArrayList<LinkedPoint> addNextNeighbourPoints(ArrayList<LinkedPoint> linkedPoints, ArrayList<LinkedPoint> innerPoints, int nextNeighbourRate,LinkedPoint centerPoint) throws BarycentricMappingException {
		
		// renew all the values of the current boundary Points to -1
		for (LinkedPoint lPoint : boundaryPoints) {
			lPoint.setDistanceToCenterPoint(-1);
		}
		
		this.innerPoints.addAll(boundaryPoints);
		
		ArrayList<LinkedPoint> neighbourLPoints = circleAroundPoint(linkedPoints,boundaryPoints,(nextNeighbourRate));
		
		boundaryPoints = new ArrayList<LinkedPoint>(neighbourLPoints);
		
		ArrayList<LinkedPoint> trueBoundaryPoints = fixBoundaryPoints(linkedPoints,boundaryPoints,centerPoint);
		
		boundaryPoints.removeAll(trueBoundaryPoints);
		
		innerPoints.addAll(boundaryPoints);
		
		boundaryPoints = trueBoundaryPoints;
		
		return trueBoundaryPoints;
	}
	
	/**
	 * Method circleAroundPoint
	 * 
	 * Each connected point of each given point "startPoints" will searched for points
	 * with the value "-1". This value is set in the constructor of the linkedPoint 
	 * and means: "not touched yet!".
	 * 
	 * CircleAround will be abort, if the concave shape does not allow the algorithm
	 * to continue with a certain rule.
	 * 
	 * @param linkedPoints
	 * @param startPoints (typically the boundary points)
	 * @param neighbourRate
	 * @return
	 * @throws BarycentricMappingException 
	 */
	private ArrayList<LinkedPoint> circleAroundPoint(ArrayList<LinkedPoint> linkedPoints, ArrayList<LinkedPoint> startPoints, int neighbourRate) throws BarycentricMappingException {
		
		ArrayList<LinkedPoint> neighbourLPoints = new ArrayList<LinkedPoint>();
		
		LinkedPoint currentPoint = null;
		
		for (LinkedPoint lPoint : startPoints) {
			
			boolean noMorePoints = true;

			for (Integer pointId : lPoint.getIdsOfConnectedPoints()) {
				
				currentPoint = linkedPoints.get(pointId);
			
				// A rate of -1 means the point has not been reached yet. It gets the current ring
				// rate, and the highest rate seen is kept in maxRatedPointDistance.
				if (currentPoint.getNeighbourRateToCenterPoint() == -1) {
					
					currentPoint.setNeighbourRateToCenterPoint(neighbourRate);
					neighbourLPoints.add(currentPoint);
					
					noMorePoints = false;
					
					if (neighbourRate > maxRatedPointDistance) {
						maxRatedPointDistance = neighbourRate;
					}
					
				} else if (currentPoint.getNeighbourRateToCenterPoint() == neighbourRate) {
					
					noMorePoints = false;
				}
			}
			
			// A start point with no untouched neighbour and no neighbour on the current ring stops
			// growth, but only when there is more than one start point.
			if ((noMorePoints) && (startPoints.size() > 1)) {
				
				System.err.println("NO MORE UNTOUCHED POINTS!!!");
				throw new BarycentricMappingException("NO MORE UNTOUCHED POINTS!!!");
			}
		}
		
		return neighbourLPoints;
	}
	
	/**
	 * Method fixBoundaryPoints
	 * 
	 * @param allPoints
	 * @param boundaryPoints
	 * @param centerPoint
	 * @return
	 * @throws BarycentricMappingException 
	 */
	private ArrayList<LinkedPoint> fixBoundaryPoints(ArrayList<LinkedPoint> allPoints, 
													 ArrayList<LinkedPoint> boundaryPoints,
													 LinkedPoint centerPoint) throws BarycentricMappingException {
		
		boolean startPointReached = false;
		
		ArrayList<LinkedPoint> alreadyUsedPoints = new ArrayList<LinkedPoint>();
		ArrayList<LinkedPoint> trueBoundaryPoints = new ArrayList<LinkedPoint>();
		
		LinkedPoint bPointWithMaxDistance = null;
		LinkedPoint nextPoint = null;
		
		double maxDistanceToCP = -1.0;
		double distance = -1.0;
		
		// startpunkt wird der punkt mit der größte distanz zum centerpunkt!
		
		for (LinkedPoint boundaryPoint : boundaryPoints) {
			
			distance = boundaryPoint.getPointCoord().distance(centerPoint.getPointCoord());

			boundaryPoint.setDistanceToCenterPoint(distance);
			
			if (distance > maxDistanceToCP) {
				maxDistanceToCP = distance;
				bPointWithMaxDistance = boundaryPoint;
			}
		}
		
		nextPoint = getNextBoundaryPoint(bPointWithMaxDistance,allPoints,trueBoundaryPoints);
		
		if (nextPoint == null) {
			throw new BarycentricMappingException("NextPoint is null!");
		}
		
		nextPoint.setBoundaryPoint(true);
		trueBoundaryPoints.add(nextPoint);
		
		alreadyUsedPoints.add(bPointWithMaxDistance);
		alreadyUsedPoints.add(nextPoint);
		
		int step = 0;
		
		// At most allPoints.size() steps, so step can exceed 5000 only when there are more than
		// 5000 points.
		while ((!startPointReached) && (step < allPoints.size())) {
			
			// The start point stays blocked for the first 10 steps so the walk cannot close right
			// away. After that it may be reached again, which ends the loop.
			if (step == 10) {
				alreadyUsedPoints.remove(bPointWithMaxDistance);
			}

			nextPoint = getNextBoundaryPoint(nextPoint,allPoints,alreadyUsedPoints);
			
			if (nextPoint == null) {
				System.err.println("There is no next Point!!!");
				break;
			}
			
			if (!trueBoundaryPoints.contains(nextPoint)) {
				nextPoint.setBoundaryPoint(true);
				trueBoundaryPoints.add(nextPoint);
				
				alreadyUsedPoints.add(nextPoint);
			}
			
			if (nextPoint.equals(bPointWithMaxDistance)) {
				startPointReached = true;
			}
			
			step++;
		}
		
		if (step > 5000) {
			System.err.println("Aborting getNextBoundaryPoint...");
		}
				
		return trueBoundaryPoints;
	}

	/**
	 * Method getNextBoundaryPoint

	 * @param currentPoint
	 * @param allPoints
	 * @param alreadyUsedPoints
	 * @return
	 */
	private LinkedPoint getNextBoundaryPoint(LinkedPoint currentPoint, ArrayList<LinkedPoint> allPoints, ArrayList<LinkedPoint> alreadyUsedPoints){
		
		LinkedPoint farestDistanceToCP = null;
		
		double maxDistance = -1.0;
		
		if (currentPoint == null) {
			System.err.println("currentPoint is NULL!");
			return null;
		}
		
		// Chooses the unused neighbour that lies farthest from the center. Points with a distance
		// of -1 rank below any measured one.
		for (Integer bPointId : currentPoint.getIdsOfConnectedPoints()) {
			
			LinkedPoint lPoint = allPoints.get(bPointId);
			
			// have to be a neighbour of the current point (also be a boundary point/not in alreadyused)!
			// the deepest point will be chosen!
			if (!alreadyUsedPoints.contains(lPoint)) {
				
				if (lPoint.getDistanceToCenterPoint() > maxDistance) {
					maxDistance = lPoint.getDistanceToCenterPoint();
					farestDistanceToCP = lPoint;
				}
			}
		}
		
		// If every neighbour has been used, it falls back to the last neighbour in connection
		// order that has a measured distance, or null if none has one.
		if (farestDistanceToCP == null) {
			
			for (Integer bPointId : currentPoint.getIdsOfConnectedPoints()) {
				
				LinkedPoint lPoint = allPoints.get(bPointId);
				
				if (lPoint.getDistanceToCenterPoint() != -1.0) {
					maxDistance = lPoint.getDistanceToCenterPoint();
					farestDistanceToCP = lPoint;
				}
			}

			return farestDistanceToCP;
		}
		
		return farestDistanceToCP;
	}
		
	/**
	 * Method checkDistanceFromCenterToBoundary
	 * 
	 * Returns true if any boundary point lies farther from the center than the given length.
	 * 
	 * @param boundaryPoints
	 * @param maxLengthOfMembrane
	 * @return
	 */
	private boolean checkDistanceFromCenterToBoundary(ArrayList<LinkedPoint> boundaryPoints, int maxLengthOfMembrane) {
		boolean maximumReached = false;
		
		for (LinkedPoint lPoint : boundaryPoints) {
			// Written as a negated <= so that NaN distances also count as too far.
			if (!(lPoint.getDistanceToCenterPoint() <= maxLengthOfMembrane)) {
				
				maximumReached = true;
				break;
			}
		}
		
		return maximumReached;
	}
	
	/**
	 * Method generate2DParametrisationForInnerPoints
	 * 
	 * This method call´s the 2nd part of the Barycentric Map algorithm. It solves
	 * the linear system with a Cholesky decomposition after building the matrix.
	 * The Matrix will be set via known formulas of the algorithm.
	 * 
	 * @param allLinkedPoints
	 * @param centerPoint
	 */
	public void generate2DParametrisationForInnerPoints(ArrayList<LinkedPoint> allLinkedPoints, LinkedPoint centerPoint) {
		
		// 1st: Set the boundary points in the X/Y-Plane
		mapBoundaryPointOnUnitCircle(centerPoint);
		
		// Each inner point gets its vectors, fan pairs, angles and coefficients in this order,
		// because every step reads the results of the one before.
		for (LinkedPoint innerPoint : innerPoints) {
			
			// 2nd: Calculate the vectors between the innerpoint and the connected points
			calculateVectorsToConnectedPoints(allLinkedPoints,innerPoint);
			
			// 3rd: Create NeighbourPointAngles for each inner point
			cycleAroundConnectedPoints(allLinkedPoints,innerPoint);
			
			// 4th: Calculate the angles and set them in the NeighbourPointAngles
			calculateAnglesToConnectedPoints(innerPoint);
			
			// 5th: Calculate the coefficients of each innerPoint for the matrix
			calculateCoefficients(innerPoint);
		}
		
		// 6th: Generate the matrix A and B
		SparseDoubleMatrix2D matrixA  = generateTheAMatrix(innerPoints);
		SparseDoubleMatrix2D matrixBX = generateTheBXMatrix(boundaryPoints,innerPoints);
		SparseDoubleMatrix2D matrixBY = generateTheBYMatrix(boundaryPoints,innerPoints);
		
		// 7th: Solve Ax = b for x!!!
		CholeskyDecomposition cDecomposition = new CholeskyDecomposition(matrixA);
		DoubleMatrix2D resultMatrixX = cDecomposition.solve(matrixBX);
		DoubleMatrix2D resultMatrixY = cDecomposition.solve(matrixBY);
		
		// 8th: Add the calculated points to the inner points
		for (int i = 0; i < resultMatrixX.rows();i++) {

			// The right-hand side has one column per boundary point, so each solution column is
			// that boundary point's share. Adding up the row gives the inner point's coordinate.
			// This works because the system is linear.
			double newInnerPointX = 0;
			
			for (int j = 0; j < resultMatrixX.columns();j++) {
				newInnerPointX += resultMatrixX.get(i, j);
			}

			// Writes into the existing 2D point of the inner point. That point must already be
			// set.
			innerPoints.get(i).getPointIn2D().setX(newInnerPointX);
		}
		
		for (int i = 0; i < resultMatrixY.rows();i++) {
			
			double newInnerPointY = 0;
			
			for (int j = 0; j < resultMatrixY.columns();j++) {
				newInnerPointY += resultMatrixY.get(i, j);
			}

			innerPoints.get(i).getPointIn2D().setY(newInnerPointY);
		}
	}

	/**
	 * Method generateTheAMatrix
	 * 
	 * Generate the first matrix via the angle-coefficient/neighbour formula.
	 * If the point is equal, the sum of all neighbour coefficients will be set instead.
	 * 
	 * @param linkedInnerPoints
	 * @return
	 */
	private SparseDoubleMatrix2D generateTheAMatrix(ArrayList<LinkedPoint> linkedInnerPoints) {

		double matrixAArray[][] = new double[linkedInnerPoints.size()][linkedInnerPoints.size()];

		for (int i = 0; i < linkedInnerPoints.size(); i++) {
			
			for (int j = 0;j < linkedInnerPoints.size();j++) {

				// Check if the points are equal!!!
				if (i == j) {
					
					// SUM Ωij += coefficient
					double sumOfCoefficients = 0.0;
					
					for (NeighbourPointAngle neighbourPoints : linkedInnerPoints.get(i).getAnglesToNeighbours()) {
						sumOfCoefficients += neighbourPoints.getCoefficient();
					}
					
					matrixAArray[i][j] = sumOfCoefficients;
				} else {
					
					// Check if the points are connected!!!
					if (linkedInnerPoints.get(i).getIdsOfConnectedPoints().contains(linkedInnerPoints.get(j).getPointId())) {
						
						// SET THE NEIGHBOUR!!!
						LinkedPoint currentPoint = linkedInnerPoints.get(i);
						LinkedPoint nextPoint = linkedInnerPoints.get(j);
						
						boolean flag = false;
						
						for (NeighbourPointAngle neighbourAngle : currentPoint.getAnglesToNeighbours()) {
							
							if (neighbourAngle.getPointIdB() == nextPoint.getPointId()) {
								
								matrixAArray[i][j] = -1*neighbourAngle.getCoefficient();
								flag = true;
								break;
							}
						}
						
						if (!flag) {
							System.err.println("KEIN NACHBAR!!!!");
						}
						
					} else {
						matrixAArray[i][j] = 0;
					}
				}
			}
		}
		
		// Generate the SparseMatrix from the Array;
		SparseDoubleMatrix2D resultMatrixA = new SparseDoubleMatrix2D(matrixAArray);
		
		return resultMatrixA;
	}

	/**
	 * Method generateTheBXMatrix
	 * 
	 * Searching in the boundaryPoints for the IDs of the connected points from the current 
	 * inner point. If a boundary point is a "neighbour" , the method will search for the
	 * coefficient of the neighbour and will set the value of the matrix cell[i][j] with
	 * this coefficient and the X-coordinate of the current neighbour.
	 * 
	 * @param linkedBoundaryPoints
	 * @param linkedInnerPoints
	 * @return
	 */
	private SparseDoubleMatrix2D generateTheBXMatrix(ArrayList<LinkedPoint> linkedBoundaryPoints, ArrayList<LinkedPoint> linkedInnerPoints) {
		
		// linkedBoundaryPoints repräsentieren die spalten
		
		double matrixBArray[][] = new double[linkedInnerPoints.size()][linkedBoundaryPoints.size()];

		for (int i = 0; i < linkedInnerPoints.size(); i++) {
			
			for (int j = 0;j < linkedBoundaryPoints.size();j++) {

				if (linkedInnerPoints.get(i).getIdsOfConnectedPoints().contains(linkedBoundaryPoints.get(j).getPointId())) {
					
					// SET THE NEIGHBOUR!!!
					for (NeighbourPointAngle neighbourPoints : linkedInnerPoints.get(i).getAnglesToNeighbours()) {
						
						if (linkedBoundaryPoints.get(j).getPointId() == neighbourPoints.getPointIdB()) {
							
							matrixBArray[i][j] = neighbourPoints.getCoefficient()*linkedBoundaryPoints.get(j).getPointIn2D().x;
							break;
						}
					}
				} else {
					matrixBArray[i][j] = 0;
				}
			}
		}
		
		// Generate the SparseMatrix from the Array;
		SparseDoubleMatrix2D resultMatrixB = new SparseDoubleMatrix2D(matrixBArray);
		
		return resultMatrixB;
	}

	/**
	 * Method generateTheBYMatrix
	 * 
	 * Searching in the boundaryPoints for the IDs of the connected points from the current 
	 * inner point. If a boundary point is a "neighbour" , the method will search for the
	 * coefficient of the neighbour and will set the value of the matrix cell[i][j] with
	 * this coefficient and the Y-coordinate of the current neighbour.
	 * 
	 * @param linkedBoundaryPoints
	 * @param linkedInnerPoints
	 * @return
	 */
	private SparseDoubleMatrix2D generateTheBYMatrix(ArrayList<LinkedPoint> linkedBoundaryPoints, ArrayList<LinkedPoint> linkedInnerPoints) {
				
		double matrixBArray[][] = new double[linkedInnerPoints.size()][linkedBoundaryPoints.size()];

		for (int i = 0; i < linkedInnerPoints.size(); i++) {
			
			for (int j = 0;j < linkedBoundaryPoints.size();j++) {

				if (linkedInnerPoints.get(i).getIdsOfConnectedPoints().contains(linkedBoundaryPoints.get(j).getPointId())) {
					
					// SET THE NEIGHBOUR!!!
					for (NeighbourPointAngle neighbourPoints : linkedInnerPoints.get(i).getAnglesToNeighbours()) {
						
						if (linkedBoundaryPoints.get(j).getPointId() == neighbourPoints.getPointIdB()) {
							
							matrixBArray[i][j] = neighbourPoints.getCoefficient()*linkedBoundaryPoints.get(j).getPointIn2D().y;
							break;
						}
					}
				} else {
					matrixBArray[i][j] = 0;
				}
			}
		}
		
		// Generate the SparseMatrix from the Array;
		SparseDoubleMatrix2D resultMatrixB = new SparseDoubleMatrix2D(matrixBArray);
		
		return resultMatrixB;
	}

	/**
	 * Method calculateVectorsToConnectedPoints
	 * 
	 * Generate the vectors between the innerPoint and the connected points.
	 * Add them in the inner point list of vectors.
	 * 
	 * @param allPoints
	 * @param innerPoint
	 */
	private void calculateVectorsToConnectedPoints(ArrayList<LinkedPoint> allPoints, LinkedPoint innerPoint) { 
		
		// Für jeden Punkt muss ich die  distanz und den vektor zu bekannten nachbarn speichern!!!
		
		for (Integer connectedPointId : innerPoint.getIdsOfConnectedPoints()) {
			
			LinkedPoint connectedPoint = allPoints.get(connectedPointId);
			
			Vector3d newVector = new Vector3d();
			
			newVector.sub(connectedPoint.getPointCoord(),innerPoint.getPointCoord());
			
			innerPoint.getVectorsToNeighbourPoints().add(newVector);
			innerPoint.getVectorDistances().add(newVector.length());
		}
	}
	
	/**
	 * Method cycleAroundConnectedPoints
	 * 
	 * Check´s if Point(IDs) of the current inner point are a subset of
	 * the connected points of the innerPoint.	 
	 * The current inner point will save this "neighbourhood" (2 points and their connection) 
	 * into the vector of NeighbourPointAngles of the current inner point.
	 * 
	 * First connected point of the current inner point is always the "source". From this 
	 * starting point the algorithm will search for the an other point that is a connected
	 * point of the source and a connected point of the inner point.
	 * If this Point was found this point will be set as the "now touched point". Then the
	 * algorithm tries to find the next point, that builds a subset of the connections of the
	 * existing connected points + the inner points. If something was found the next connection
	 * will be saved and the "touched points" will be updated again.				 			 
	 * 
	 * @param allPoints
	 * @param innerPoint
	 */
	private void cycleAroundConnectedPoints(ArrayList<LinkedPoint> allPoints, LinkedPoint innerPoint) {

		// The fan walk always starts at the first connected point. The list must not be empty, or
		// get(0) throws.
		LinkedPoint startPoint = allPoints.get(innerPoint.getIdsOfConnectedPoints().get(0));
		LinkedPoint nextPoint;
		
		ArrayList<Integer> alreadyVisitedPoints = new ArrayList<Integer>();
				
		int lastId = -1;
				
		nextPoint = getNextConnectedPoint(allPoints,startPoint,innerPoint,lastId,alreadyVisitedPoints);
		
		NeighbourPointAngle neighbourPoint = new NeighbourPointAngle();

		neighbourPoint.setPointIdA(startPoint.getPointId());
		// lastId holds the point reached in the previous step. It keeps the next search from
		// stepping straight back.
		lastId = nextPoint.getPointId();
		alreadyVisitedPoints.add(startPoint.getPointId());
		neighbourPoint.setPointIdB(nextPoint.getPointId());
		
		innerPoint.getAnglesToNeighbours().add(neighbourPoint);
		
		// Walks neighbour to neighbour around the inner point. Each step finds a point connected
		// both to the current point and to the inner point, and not visited before. The walk ends
		// when no such point is left. The pair added after the loop closes the fan back to the
		// start point.
		while (!nextPoint.equals(startPoint)) {
						
			nextPoint = getNextConnectedPoint(allPoints,nextPoint,innerPoint,lastId,alreadyVisitedPoints);
			
			if (nextPoint == null) {
				break;
			}

			neighbourPoint = new NeighbourPointAngle();
			
			neighbourPoint.setPointIdA(lastId);
			lastId = nextPoint.getPointId();
			neighbourPoint.setPointIdB(nextPoint.getPointId());
			
			innerPoint.getAnglesToNeighbours().add(neighbourPoint);
		}
		
		neighbourPoint = new NeighbourPointAngle();
		
		neighbourPoint.setPointIdA(lastId);
		neighbourPoint.setPointIdB(startPoint.getPointId());
		
		innerPoint.getAnglesToNeighbours().add(neighbourPoint);
	}

	/**
	 * Method getNextConnectedPoint
	 * 
	 * Check´s the connected points of the current point and searches for an unvisited
	 * point, that IS NOT the last point and a connected point of the inner point.
	 * 
	 * @param allPoints
	 * @param currentPoint
	 * @param innerPoint 
	 * @param lastId 
	 * @param alreadyVisitedPoints
	 * @return
	 */
	private LinkedPoint getNextConnectedPoint(ArrayList<LinkedPoint> allPoints, LinkedPoint currentPoint, LinkedPoint innerPoint, int lastId, ArrayList<Integer> alreadyVisitedPoints) {
		
		LinkedPoint nextPoint = null;
		
		for (Integer nextPointId : currentPoint.getIdsOfConnectedPoints()) {
			
			// Anstatt der Startpoint kommt der aktuelle Point, wenn der Startpoint erreicht wird, kommen alle punkte der liste durch und die schleife endet...
			if (innerPoint.getIdsOfConnectedPoints().contains(nextPointId) && 
				(!alreadyVisitedPoints.contains(nextPointId)) && 
				(nextPointId != lastId)) {
			
				nextPoint = allPoints.get(nextPointId);
				alreadyVisitedPoints.add(nextPointId);
				
				// Only ONE
				break;
			}
		}
						
		return nextPoint;
	}
		
	/**
	 * Method calculateAnglesToConnectedPoints
	 * 
	 * Get the two vectors of the position in the linkedInnerPoint/vectorsToNeighbourPoints 
	 * list via the indexOfConnectedPoints! 
	 * VERY IMPORTANT NOTICE: Be sure, that the vectors will be in the right Index-order!
	 * 
	 * @param lPoint
	 */
	private void calculateAnglesToConnectedPoints(LinkedPoint lPoint) {
		
		for (NeighbourPointAngle neighbour : lPoint.getAnglesToNeighbours()) {
			
			// Vectors and distances were appended in the order of getIdsOfConnectedPoints, so
			// indexOf on that list gives the matching vector. The two lists must stay in the same
			// order.
			Vector3d vecA = lPoint.getVectorsToNeighbourPoints().get(lPoint.getIdsOfConnectedPoints().indexOf(neighbour.getPointIdA()));
			Vector3d vecB = lPoint.getVectorsToNeighbourPoints().get(lPoint.getIdsOfConnectedPoints().indexOf(neighbour.getPointIdB()));

			neighbour.setAngle(vecA.angle(vecB));
		}
	}

	/**
	 * Method calculateCoefficients
	 * 
	 * Calculate the coefficients of two neighbour points for the inner point by search
	 * for the cross points in each NeighbourPointAngle.
	 * 
	 * @param lPoint
	 */
	private void calculateCoefficients(LinkedPoint lPoint) {
		
		for (NeighbourPointAngle neighbour : lPoint.getAnglesToNeighbours()) {
			
			int pointBId = neighbour.getPointIdB();

			for (NeighbourPointAngle innerNeighbour : lPoint.getAnglesToNeighbours()) {
				
				// Stops at the first pair whose A equals this pair's B. That is the following
				// sector in the fan.
				if ((pointBId == innerNeighbour.getPointIdA()) && (neighbour.getCoefficient() == -1)) {
					
					// Mean value (tangent) weight for the pair A->B: (tan(alpha/2) + tan(beta/2))
					// / |vector to B|. Here alpha is this pair's angle at the inner point and beta
					// is the angle of the pair that starts at B. Example: two 90 degree angles and
					// a distance of 2 give (1 + 1) / 2 = 1. The coefficient is only set while it
					// still equals -1, so it is written at most once per pair.
					neighbour.setCoefficient((Math.tan(neighbour.getAngle()/2)+Math.tan(innerNeighbour.getAngle()/2))/lPoint.getVectorDistances().get(lPoint.getIdsOfConnectedPoints().indexOf(pointBId)));
					break;
				}
			}
		}
	}
	
	public ArrayList<LinkedPoint> getInnerPoints() {
		return innerPoints;
	}
	public void setInnerPoints(ArrayList<LinkedPoint> innerPoints) {
		this.innerPoints = innerPoints;
	}
	public ArrayList<LinkedPoint> getBoundaryPoints() {
		return boundaryPoints;
	}
	public void setBoundaryPoints(ArrayList<LinkedPoint> boundaryPoints) {
		this.boundaryPoints = boundaryPoints;
	}
	public int getMaxDistance() {
		return maxDistance;
	}
	public void setMaxDistance(int maxDistance) {
		this.maxDistance = maxDistance;
	}

	public void resetAllLinkedPoints() {

		for (LinkedPoint lP : innerPoints) {
			lP.resetValues();
		}
		
		for (LinkedPoint lP : boundaryPoints) {
			lP.resetValues();
		}
		
		for (LinkedPoint lP : sortedBoundaryPoints) {
			lP.resetValues();
		}
	}

	
	
	
	
	/**
	 * Method calculate3DPositionOfMolecule
	 * 
	 * This method will search for the maching triangle of the molecule. 
	 * After this, the algorithm calculates the 3D position (local!) of
	 * the mapped molecule.
	 * 
	 * 
	 * @param triangles
	 * @param newMolPosition
	 * @param mol
	 * @param membraneID
	 * @param membraneTG
	 * @param triangelsWithMolecules 
	 */
	public void calculate3DPositionOfMolecule(HashMap<Integer, TriangleWithLPoints> triangles, Point2d newMolPosition, Molecule_3D mol, Integer membraneID, TransformGroup membraneTG,ArrayList<TriangleWithLPoints> triangelsWithMolecules) {
		
		// The molecules are added as children of the triangles' branch groups.
		
		// Try to find the good triangle....
		MeshInformationBuilder meshInfoGen = new MeshInformationBuilder();
		
		for (TriangleWithLPoints triangle : triangles.values()) {
		
			// Only the first triangle that holds the 2D position is used, and the loop stops after
			// it.
			Point2d resultPoint = meshInfoGen.checkPoint2DInTriangle(newMolPosition, 
																	  triangle.getTrianglePoints().get(0).getPointIn2D(), 
																	  triangle.getTrianglePoints().get(1).getPointIn2D(), 
																	  triangle.getTrianglePoints().get(2).getPointIn2D());

			if (resultPoint != null) {
				
				Vector3d vecBA = new Vector3d();
				vecBA.sub(triangle.getTrianglePoints().get(1).getPointCoord(),triangle.getTrianglePoints().get(0).getPointCoord());
				
				double distance2DPoints01 = triangle.getTrianglePoints().get(1).getPointIn2D().distance(triangle.getTrianglePoints().get(0).getPointIn2D());
				
				double distanceScaleValue = distance2DPoints01/vecBA.length();
				// The 2D offsets are turned back into 3D by scaling the edges A->B and A->C with
				// the ratio of 2D to 3D edge length.
				vecBA.scale(resultPoint.y * distanceScaleValue);
				
				Vector3d vecCA = new Vector3d();
				vecCA.sub(triangle.getTrianglePoints().get(2).getPointCoord(),triangle.getTrianglePoints().get(0).getPointCoord());
				
				double distance2DPoints02 = triangle.getTrianglePoints().get(2).getPointIn2D().distance(triangle.getTrianglePoints().get(0).getPointIn2D());
				
				double distanceScaleValue02 = distance2DPoints02/vecCA.length();
				vecCA.scale(resultPoint.x * distanceScaleValue02);
				
				// Rechne zu einem gültigen punkt menen...
				Vector3d vecA = new Vector3d(triangle.getTrianglePoints().get(0).getPointCoord());
				vecA.add(vecBA);
				vecA.add(vecCA);
		
				// Ermittel die Ausrichtung -> kreuzprodukt von EA und EC
				Vector3d vectorA = new Vector3d(triangle.getTrianglePoints().get(0).getPointCoord());
				Vector3d vectorB = new Vector3d(triangle.getTrianglePoints().get(1).getPointCoord());
				Vector3d vectorC = new Vector3d(triangle.getTrianglePoints().get(2).getPointCoord());
				
				vectorC.sub(vectorC,vectorA);
				vectorB.sub(vectorB,vectorA);
				
				Vector3d crossProduct = new Vector3d();
				crossProduct.cross(vectorB,vectorC);
				
				Vector3f normalVector1 = triangle.getTrianglePoints().get(0).normalVector;
				Vector3f normalVector2 = triangle.getTrianglePoints().get(1).normalVector;
				Vector3f normalVector3 = triangle.getTrianglePoints().get(2).normalVector;
				
				Vector3d newCrossProduct = new Vector3d((normalVector1.x+normalVector2.x+normalVector3.x)/3,
						  								(normalVector1.y+normalVector2.y+normalVector3.y)/3,
				  			  							(normalVector1.z+normalVector2.z+normalVector3.z)/3);
				
				// Flips each component of the face normal whose sign differs from the averaged
				// vertex normal, and then negates the whole vector.
				if ((((newCrossProduct.x > 0) && (crossProduct.x < 0)) || ((newCrossProduct.x < 0) && (crossProduct.x > 0))))	{
					crossProduct.x *= (-1);
				}

				if ((((newCrossProduct.y > 0) && (crossProduct.y < 0)) || ((newCrossProduct.y < 0) && (crossProduct.y > 0)))) {
					crossProduct.y *= (-1);
				}
				
				if ((((newCrossProduct.z > 0) && (crossProduct.z < 0)) || ((newCrossProduct.z < 0) && (crossProduct.z > 0)))) {
					crossProduct.z *= (-1);
				}
				
				
				// Este Richtung wird auf idealen Vektor angeglichen!
				
				crossProduct.negate();
				
				// The molecule is reset to the origin only once. molMoved stops this from
				// happening again on later mappings.
				if (!mol.molMoved) {
					mol.setPosition(0.0F, 0.0F);
					mol.move();
					
					mol.molMoved = true;
				}
				
				Point3d centerPoint = new Point3d((triangle.getTrianglePoints().get(0).getPointCoord().x+
														 triangle.getTrianglePoints().get(1).getPointCoord().x+
														 triangle.getTrianglePoints().get(2).getPointCoord().x)/3,
														(triangle.getTrianglePoints().get(0).getPointCoord().y+
  														 triangle.getTrianglePoints().get(1).getPointCoord().y+
														 triangle.getTrianglePoints().get(2).getPointCoord().y)/3,
					  									(triangle.getTrianglePoints().get(0).getPointCoord().z+
															 triangle.getTrianglePoints().get(1).getPointCoord().z+
															 triangle.getTrianglePoints().get(2).getPointCoord().z)/3);
			
				
			

				Transform3D membraneTransform = createMembraneTransform(centerPoint,new Point3d(crossProduct),membraneID);

				// Replaces the centroid translation set by createMembraneTransform with the mapped
				// point vecA.
				membraneTransform.setTranslation(vecA);
				
				TransformGroup newMolTransGrp = new TransformGroup();
				MyToolkit.setAllCapabilitysForTransformGroup(newMolTransGrp);
				newMolTransGrp.addChild(mol.getBranchGroup());
								
				newMolTransGrp.setTransform(membraneTransform);

				triangle.getBranchGrp().addChild(newMolTransGrp);
				
				if (!triangelsWithMolecules.contains(triangle)) {
					triangelsWithMolecules.add(triangle);
					
					double testDis1 = triangle.getTrianglePoints().get(0).getPointCoord().distance(triangle.getTrianglePoints().get(1).getPointCoord());
					double testDis2 = triangle.getTrianglePoints().get(1).getPointCoord().distance(triangle.getTrianglePoints().get(2).getPointCoord());
					double testDis3 = triangle.getTrianglePoints().get(2).getPointCoord().distance(triangle.getTrianglePoints().get(0).getPointCoord());
				}
				
				break;
			}
		}
	}
	
	
	
	/**
	 * Builds a rotation that turns the +Y axis onto the direction from target to start (start
	 * minus target), as a quaternion around the axis Y x direction by the angle between them. The
	 * translation is then placed at start. If the direction is parallel to Y, the cross product is
	 * zero, normalizing yields NaN, and the X axis is used instead.
	 */
	public Transform3D createMembraneTransform(Point3d start, Point3d target, int membraneId) {
		
		Vector3d YAXIS = new Vector3d(0.0,1.0,0.0);
		
		Vector3d startTargetVector = new Vector3d();
		
		Vector3d startVector = new Vector3d(start);
		Vector3d targetVector = new Vector3d(target);
		
		startTargetVector.sub(startVector,targetVector);
		startTargetVector.normalize();
				
		Vector3d axis = new Vector3d();
		axis.cross(YAXIS,startTargetVector);
        axis.normalize();
       
		// Achse NAN abfangen und dann default wählen
        if (Double.isNaN(axis.x) && Double.isNaN(axis.y) && Double.isNaN(axis.z)) {
        	axis.x = 1;
        	axis.y = 0;
        	axis.z = 0;
        	System.err.println("DIRECTION IS POINT ON Y-AXIS!");
        }
		
		// Richtung x Achse angle
		double angleX = YAXIS.angle(startTargetVector);

		// The sine is narrowed to float before multiplying, so the quaternion components carry
		// float precision while d keeps double precision. Example: angleX = 90 degrees gives
		// sin(45 degrees) ~ 0.7071068 for a, b, c, and d = cos(45 degrees).
		double a = axis.x * (float) Math.sin(angleX / 2);
		double b = axis.y * (float) Math.sin(angleX / 2);
		double c = axis.z * (float) Math.sin(angleX / 2);
		double d = Math.cos(angleX / 2);

		Transform3D t3d = new Transform3D();

		Quat4d quat = new Quat4d(a,b,c,d);
		
		t3d.set(quat);
		t3d.setTranslation(new Vector3d(start));
		
		return t3d;
	}
	
	
	/**
	 * Method checkForConvexity
	 * 
	 * Checks if the given array list of points is convex or concave.
	 * 
	 * @param points
	 * @return
	 */
	public int checkForConvexity(ArrayList<LinkedPoint> points) {
		int i;
		int j;
		int k;
		
		int flag = 0;
		
		double z;
		
		int n = points.size();
		
		if (n<3) {
			System.err.println("Less than 3 Points are given!");
		}

	    for (i=0;i<n;i++) {
		    j = (i + 1) % n;
		    k = (i + 2) % n;
		    z  = (points.get(j).getPointIn2D().x - points.get(i).getPointIn2D().x) * (points.get(k).getPointIn2D().y - points.get(j).getPointIn2D().y);
		    z -= (points.get(j).getPointIn2D().y - points.get(i).getPointIn2D().y) * (points.get(k).getPointIn2D().x - points.get(j).getPointIn2D().x);
		    
		    // The sign of the 2D cross product at each vertex is recorded as bit 1 for negative
		    // and bit 2 for positive. Both bits set means concave (-1), one bit means convex (1),
		    // and all collinear means 0.
		    if (z < 0) {
		    	flag |= 1;
		    } else if (z > 0) {
		    	flag |= 2;
		    }
		    
		    if (flag == 3) {
		    	System.out.println("Boundray is concave");
		    	return -1;
		    }
	    }
	    
	    if (flag != 0) {
	    	System.out.println("Boundray is convex");
	    	return 1;
	    } else {
	    	System.err.println("Undefined!");
	    	return 0;
	    }
	}
}
