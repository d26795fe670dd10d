/*
 * Builds Java 3D scene-graph markers for a barycentric membrane mapping: spheres and cylinders
 * that show inner points, their links and the boundary loop, both on the 3D membrane and in a flat
 * 2D parametrisation at z = 0. Membrane markers go into a TransformGroup the caller passes in. The
 * 2D markers go into parametrisationTG, which sits under parametrisationBG and is shifted by
 * showNormalVectorsOfTriangles. Every marker comes from one of the create methods, each of which
 * builds a Sphere or a y-axis Cylinder, orients and places it with a Transform3D, and wraps it in
 * a BranchGroup. The static flag decides whether the markers are visible, but they are added to
 * the scene either way.
 */
package org.lorneren.cm1.membranemapping;

import com.sun.j3d.utils.geometry.Cylinder;
import com.sun.j3d.utils.geometry.Sphere;

import java.util.ArrayList;

import javax.media.j3d.Appearance;
import javax.media.j3d.BranchGroup;
import javax.media.j3d.Material;
import javax.media.j3d.RenderingAttributes;
import javax.media.j3d.Transform3D;
import javax.media.j3d.TransformGroup;
import javax.vecmath.AxisAngle4d;
import javax.vecmath.AxisAngle4f;
import javax.vecmath.Color3f;
import javax.vecmath.Matrix4d;
import javax.vecmath.Point3d;
import javax.vecmath.Quat4d;
import javax.vecmath.Vector3d;
import javax.vecmath.Vector3f;

import org.lorneren.cm1.dataobjects.LinkedPoint;
import org.lorneren.cm1.dataobjects.TriangleWithLPoints;
import org.lorneren.cm2.external.cm1special.MyToolkit;
import org.lorneren.cm2.external.misc.Cm2Toolkit;

public class BarycentricMappingVisualization {

	/**
	 * Globalflag to anable the displaying of markers during the BarycetricMapping
	 * Form debugging.
	*/
	private static boolean RENDER_MEMBRANE_MAPPING_MARKERS = false;

	/**
	 * BranchGroup arround the 2D-Rendering of the parametrisation.
	 */
	private BranchGroup parametrisationBG = null;

	/**
	 * Only for the rendering of the 2D-Parametrisation.
	 */
	private TransformGroup parametrisationTG = null;

	/**
	 * Capabilities are set here, before either group is attached, because Java 3D refuses
	 * capability changes once a node is live. They let later calls add children to
	 * parametrisationTG and rewrite its transform while it is displayed.
	 */
	public BarycentricMappingVisualization(){
		this.parametrisationTG = new TransformGroup();
		this.parametrisationTG.setCapability( TransformGroup.ALLOW_TRANSFORM_WRITE );
		this.parametrisationTG.setCapability( TransformGroup.ALLOW_TRANSFORM_READ );
		this.parametrisationTG.setCapability( TransformGroup.ALLOW_CHILDREN_READ );
		this.parametrisationTG.setCapability( TransformGroup.ALLOW_CHILDREN_EXTEND );
		this.parametrisationTG.setCapability( TransformGroup.ALLOW_CHILDREN_WRITE );
		this.parametrisationTG.setCapability( TransformGroup.ALLOW_PARENT_READ );
		this.parametrisationTG.setCapability( TransformGroup.ALLOW_LOCAL_TO_VWORLD_READ );

		this.parametrisationBG = new BranchGroup();
		this.parametrisationBG.setCapability( BranchGroup.ALLOW_DETACH );
		this.parametrisationBG.setCapability( BranchGroup.ALLOW_CHILDREN_READ );
		this.parametrisationBG.setCapability( BranchGroup.ALLOW_CHILDREN_WRITE );

		// parametrisationBG is the node a caller attaches to a scene, and ALLOW_DETACH lets the
		// whole 2D view be removed again in one step.
		this.parametrisationBG.addChild(this.parametrisationTG);
	}


	/**
	 * Draws the mapping held by bMM: for each inner point, a red 2D sphere and white link
	 * cylinders in both views, then the boundary loop and the sorted boundary loop. Ids from
	 * getIdsOfConnectedPoints are used directly as indexes into linkedPoints, so each point's id
	 * must equal its list position. The boundary and sorted-boundary drawing sits inside the
	 * inner-point loop, so it is repeated once per inner point; with no inner points nothing is
	 * drawn and no connectivity check is made.
	 */
	public void createMappingVisualization(BarycentricMappingManager bMM, TransformGroup membraneTG, ArrayList<LinkedPoint> linkedPoints)throws BarycentricMappingException{

		//Just to display the 2D view in CM2
		for(LinkedPoint innerPoint : bMM.getInnerPoints()){
			//Render the 2D inner point spheres into the 3D-Rendering
			parametrisationTG.addChild( createSphereAt( new Color3f(1.0f, 0.0f, 0.0f), 0.15f, new Point3d( innerPoint.getPointIn2D().x, innerPoint.getPointIn2D().y, 0.0)));
			for (Integer id : innerPoint.getIdsOfConnectedPoints()){

				LinkedPoint nextPoint = linkedPoints.get(id);
				// The cylinder's height equals the 3D distance and createMiddleCyclinderAt centres
				// it halfway, so it spans exactly from the neighbour to the inner point; 0.02 is
				// its radius.
				membraneTG.addChild(
						createMiddleCyclinderAt(
								new Color3f(1.0f, 1.0f, 1.0f),
								(float)nextPoint.getPointCoord().distance(innerPoint.getPointCoord()),//lenght
								0.02f,//dickness
								nextPoint.getPointCoord(),//start
								innerPoint.getPointCoord()));//target
			}

			//Render the 2D connections of the inner point as cylinders into the 3D-Rendering
			for (Integer neighId : innerPoint.getIdsOfConnectedPoints()){

				LinkedPoint neighPoint = linkedPoints.get(neighId);
				// The 2D link uses only x and y of getPointIn2D with z fixed at 0, so all 2D
				// markers lie in one plane under parametrisationTG.
				Point3d p1 = new Point3d( innerPoint.getPointIn2D().x, innerPoint.getPointIn2D().y, 0.0);
				Point3d p2 = new Point3d( neighPoint.getPointIn2D().x, neighPoint.getPointIn2D().y, 0.0);
				parametrisationTG.addChild(
						createMiddleCyclinderAt(
								new Color3f(1.0f, 1.0f, 1.0f),
								(float)p1.distance(p2),//lenght
								0.05f,//dickness
								p1,//start
								p2));//end
			}


			// For each boundary point this adds a red sphere and a red cylinder on the membrane,
			// plus a magenta sphere in the 2D view.
			for(int i=0;i<bMM.getBoundaryPoints().size();i++){

				LinkedPoint lp = bMM.getBoundaryPoints().get(i);
				//Render the 3D spheres just on top oft the membrane ;)
				membraneTG.addChild( createSphereAt( new Color3f(1.0f, 0.0f, 0.0f), 0.3f, lp.getPointCoord()));

				//Render the 2D-purplePointBubbles into the 3D-Rendering
				parametrisationTG.addChild( createSphereAt( new Color3f(1.0f, 0.0f, 1.0f), 0.15f, new Point3d( lp.getPointIn2D().x, lp.getPointIn2D().y, 0.0)));

				Point3d p1 = new Point3d(bMM.getBoundaryPoints().get(i).getPointCoord());
				Point3d p2 = null;
				// The index wraps so the loop closes: with four boundary points the cylinders are
				// 0-1, 1-2, 2-3 and 3-0.
				if( i+1 >= bMM.getBoundaryPoints().size()){ //Last Boundary-Point could connect to first Boundary point!
					p2 = new Point3d(bMM.getBoundaryPoints().get(0).getPointCoord());
				} else {
					//connect boundary point (i) with neighbor (i+1) and display the line/cylinder with a red cylinder
					p2 = new Point3d(bMM.getBoundaryPoints().get(i+1).getPointCoord());

				}


				membraneTG.addChild(createMiddleCyclinderAt(new Color3f(1.0f, 0.0f, 0.0f), (float)p1.distance(p2), 0.1f, p1, p2));
			}


			//Mark the index 0 point with a larger white sphere
			membraneTG.addChild(
					createSphereAt(
							new Color3f(1.0f, 1.0f, 1.0f),
							1.0f,
							bMM.sortedBoundaryPoints.get(0).getPointCoord()));

			//Connect sorted Boundary-Points and display them in the 3D-Rendering
			for(int i=0;i<bMM.sortedBoundaryPoints.size();i++){

				//Render the 2D-red cylinder into the 3D-Rendering
				//(First time 0 to 1, second time 1 to 2,..., at the end last to 0)
				Point3d p1 = new Point3d(bMM.sortedBoundaryPoints.get(i).getPointIn2D().x, bMM.sortedBoundaryPoints.get(i).getPointIn2D().y, 0.0);
				// The sorted loop is drawn in 2D only and also checks connectivity.
				// sortedBoundaryPoints must be non-empty, since index 0 was already read for the
				// white marker above.
				Point3d p2 = null;

				// For the last point the partner is index 0, which closes the loop as with the
				// unsorted boundary.
				if( i+1 >= bMM.sortedBoundaryPoints.size()){
					p2 = new Point3d(bMM.sortedBoundaryPoints.get(0).getPointIn2D().x, bMM.sortedBoundaryPoints.get(0).getPointIn2D().y, 0.0);
					//**debug** 	check if the last and the 0 points are connected
					if(!bMM.sortedBoundaryPoints.get(i).getIdsOfConnectedPoints().contains(bMM.sortedBoundaryPoints.get(0).getPointId())){
						System.err.println("NOT CONNECTED POINTS 12!!!!");
						// Throwing here leaves every marker already added in both groups: the
						// caller gets the exception, but the partial drawing stays attached.
						throw new BarycentricMappingException("Unconnected Boundary-Points!");
					}
				}
				else {
					// Consecutive sorted points must be linked in the mesh. If point 3 follows
					// point 2, then 3's id must be among 2's connected ids, or the mapping is
					// rejected.
					p2 = new Point3d(bMM.sortedBoundaryPoints.get(i+1).getPointIn2D().x, bMM.sortedBoundaryPoints.get(i+1).getPointIn2D().y, 0.0);
					//**debug** 	check if the i and i+1 points are connected
					if(!bMM.sortedBoundaryPoints.get(i).getIdsOfConnectedPoints().contains(bMM.sortedBoundaryPoints.get(i+1).getPointId())){
						System.err.println("NOT CONNECTED POINTS 13!!!!");
						throw new BarycentricMappingException("Unconnected Boundary-Points!");
					}
				}
				// Thickness 0.2 makes the sorted loop wider than the 0.05 inner links in the 2D
				// view.
				parametrisationTG.addChild(
						createMiddleCyclinderAt(
								new Color3f(1.0f, 0.0f, 0.0f),
								(float)p1.distance(p2),//lenght
								0.2f,//dickness
								p1,//start
								p2));//end
			}
		}
	}

	/**
	 * Adds a small green sphere to the 2D view at newMolPosition exactly as given, so the caller
	 * supplies z. Nothing is removed, so repeated calls accumulate spheres.
	 */
	public void displayNew2DPositionOfMolecules(Point3d newMolPosition){
		//Render the 2D-GreenInnerPointBubbles into the 3D-Rendering
		parametrisationTG.addChild( createSphereAt( new Color3f(0.0f, 1.0f, 0.0f), 0.05f, newMolPosition));
	}

	/**
	 * For each triangle, adds blue cylinders at its three vertices, aimed using the stored vertex
	 * normals, and a red one at the centroid, aimed using their average; then it shifts the 2D
	 * view. Each triangle must hold at least three points, each with a non-null normalVector.
	 * nearestClickPoint is read only for the final translation.
	 */
	public void showNormalVectorsOfTriangles(ArrayList<TriangleWithLPoints> triangelsWithMolecules, TransformGroup membraneTG, LinkedPoint nearestClickPoint){

		//(1)
		//Calculate Ccross product of each i-point on each triangle
		for (TriangleWithLPoints triWLPoint : triangelsWithMolecules){

			Vector3d vectorA = new Vector3d(triWLPoint.getTrianglePoints().get(0).getPointCoord());
			Vector3d vectorB = new Vector3d(triWLPoint.getTrianglePoints().get(1).getPointCoord());
			Vector3d vectorC = new Vector3d(triWLPoint.getTrianglePoints().get(2).getPointCoord());

			vectorA.sub(vectorA, vectorC);
			vectorB.sub(vectorB, vectorC);

			Vector3d crossProduct = new Vector3d();
			crossProduct.cross(vectorB, vectorA);                                                 //Calculate Ccross product


			//Show normal vectors from each Point of a triangle
			Vector3f normalVector1 = triWLPoint.getTrianglePoints().get(0).normalVector;
			// The vertex normals are read straight from the LinkedPoint fields and feed both the
			// vertex markers and the averaged normal below.
			Vector3f normalVector2 = triWLPoint.getTrianglePoints().get(1).normalVector;
			Vector3f normalVector3 = triWLPoint.getTrianglePoints().get(2).normalVector;

			//Show normal vectors from point 0 of triangle
			BranchGroup bgTest1 = createMembraneMappingCyclinderAtTest( new Color3f(0.0f, 0.0f, 1.0f), 10.0f, 0.05f, triWLPoint.getTrianglePoints().get(0).getPointCoord(), new Point3d(normalVector1));
			//Show normal vectors from point 1 of triangle
			BranchGroup bgTest2 = createMembraneMappingCyclinderAtTest( new Color3f(0.0f, 0.0f, 1.0f), 10.0f, 0.05f, triWLPoint.getTrianglePoints().get(1).getPointCoord(), new Point3d(normalVector2));
			//Show normal vectors from point 2 of triangle
			BranchGroup bgTest3 = createMembraneMappingCyclinderAtTest( new Color3f(0.0f, 0.0f, 1.0f), 10.0f, 0.05f, triWLPoint.getTrianglePoints().get(2).getPointCoord(), new Point3d(normalVector3));

			// Each vertex marker is its own BranchGroup with ALLOW_DETACH, so it can be removed on
			// its own later.
			membraneTG.addChild(bgTest1);
			membraneTG.addChild(bgTest2);
			membraneTG.addChild(bgTest3);


			// This is the plain mean of the three vertex normals, not renormalised: normals
			// (0,0,1), (0,0,1) and (0,1,0) give (0, 1/3, 2/3), whose length is below 1.
			Vector3d newCrossProduct = new Vector3d(
					(normalVector1.x+normalVector2.x+normalVector3.x)/3.0f,
					(normalVector1.y+normalVector2.y+normalVector3.y)/3.0f,
					(normalVector1.z+normalVector2.z+normalVector3.z)/3.0f
			);

			//Show normal vectors from the center point of a triangle

			//Center point of the triangle
			Point3d centerPoint = new Point3d(
					(triWLPoint.getTrianglePoints().get(0).getPointCoord().x + triWLPoint.getTrianglePoints().get(1).getPointCoord().x + triWLPoint.getTrianglePoints().get(2).getPointCoord().x)/3,
					(triWLPoint.getTrianglePoints().get(0).getPointCoord().y + triWLPoint.getTrianglePoints().get(1).getPointCoord().y + triWLPoint.getTrianglePoints().get(2).getPointCoord().y)/3,
					(triWLPoint.getTrianglePoints().get(0).getPointCoord().z + triWLPoint.getTrianglePoints().get(1).getPointCoord().z + triWLPoint.getTrianglePoints().get(2).getPointCoord().z)/3
			);

			//Test Purpose for Renderin
			BranchGroup bg3 = createMembraneMappingCyclinderAt( new Color3f(1.0f, 0.0f, 0.0f), 10.0f, 0.05f, centerPoint, new Point3d(newCrossProduct));

			// createMembraneMappingCyclinderAt takes target as a position, so this cylinder is
			// centred on the centroid and aimed from it toward the averaged normal treated as a
			// point.
			membraneTG.addChild(bg3);
		}//for a 3D-Render

		//(2) transform back to origin at (0,0,0) by subtract the offset vector with the nearest point on the shape to the click point
		Transform3D parametrisationT3D = new Transform3D();
		Vector3d transVec = new Vector3d();
		// The translation is minus 2.5 times the click point, so a click point at (2, 0, -4) moves
		// the 2D view by (-5, 0, 10).
		transVec.sub(new Vector3d(0,0,0), new Vector3d(nearestClickPoint.getPointCoord().x*2.5, nearestClickPoint.getPointCoord().y*2.5, nearestClickPoint.getPointCoord().z*2.5));
		parametrisationT3D.setTranslation(transVec);
		// setTransform replaces the whole transform, so repeated calls do not add up; only the
		// latest click point counts.
		this.parametrisationTG.setTransform(parametrisationT3D);
	}



	/**
	 * Builds a sphere of radius size at position, nested as Sphere in TransformGroup in
	 * BranchGroup. Returns null if the translation cannot be applied.
	 */
	public BranchGroup createSphereAt(Color3f color, float size, Point3d position) {

		Appearance shapeSegmentPointapp = new Appearance();

		Material shapeSegmentPointmat = new Material();

		shapeSegmentPointmat.setAmbientColor(color);
		shapeSegmentPointapp.setMaterial(shapeSegmentPointmat);

		// Six divisions give a coarse mesh, and GENERATE_NORMALS supplies the normals the Material
		// needs for lighting.
		Sphere shapeSegmentPointblub = new Sphere(size, Sphere.GENERATE_NORMALS, 6, shapeSegmentPointapp);
		// With the flag off, the sphere is still built and attached but made invisible, so the
		// scene graph grows the same either way.
		if(!RENDER_MEMBRANE_MAPPING_MARKERS) {
			RenderingAttributes shapeSegmentHide = new RenderingAttributes();
			shapeSegmentHide.setVisible(false);
			shapeSegmentPointapp.setRenderingAttributes(shapeSegmentHide);
		}

		TransformGroup shapeSegmentPointtGrp = new TransformGroup();
		shapeSegmentPointtGrp.addChild(shapeSegmentPointblub);

		Transform3D shapeSegmentPointtrans3D = new Transform3D();
		try{
			// Vector3f narrows the double position to float, so coordinates keep only float
			// precision.
			shapeSegmentPointtrans3D.setTranslation(new Vector3f(position));
		} catch(javax.media.j3d.BadTransformException bTE){
			System.out.println("Exception @ BarycentricMappingVisualization: "+bTE.getMessage());
			// On a bad transform the method prints the message and returns null instead of a
			// group; callers in this class pass the result straight to addChild.
			return null;
		}

		try{
			shapeSegmentPointtGrp.setTransform(shapeSegmentPointtrans3D);
		} catch(javax.media.j3d.BadTransformException bTE){
			System.out.println("Exception @ BarycentricMappingVisualization: "+bTE.getMessage());
			return null;
		}

		BranchGroup shapeSegmentPointbg = new BranchGroup();
		MyToolkit.setAllCapabilitysForBranchGroup(shapeSegmentPointbg);
		shapeSegmentPointbg.addChild(shapeSegmentPointtGrp);

		return shapeSegmentPointbg;
	}



	/**
	 * The cylinder is built along y with height length*2 and centred on start, so it reaches
	 * length to each side of start along the start-target direction. With length equal to the
	 * start-target distance, one half ends exactly at target.
	 */
	public BranchGroup createCyclinderAt(Color3f color, float length, float thickness, Point3d start, Point3d target){

		//Create origin cylinder along the y-Axis
		Cylinder closesPointCylinder = new Cylinder( thickness, length*2 );
		Appearance closesPointapp = new Appearance();
		Material closesPointmat = new Material();
		closesPointmat.setAmbientColor(color);
		closesPointapp.setMaterial(closesPointmat);
		closesPointCylinder.setAppearance(closesPointapp);

		if(!RENDER_MEMBRANE_MAPPING_MARKERS) {
			RenderingAttributes closestPointHide = new RenderingAttributes();
			closestPointHide.setVisible(false);
			closesPointapp.setRenderingAttributes(closestPointHide);
		}


		TransformGroup closesPointtGrp = new TransformGroup();
		closesPointtGrp.addChild(closesPointCylinder);

		Transform3D closesPointtrans3D=new Transform3D();

		Vector3d startTargetVector = new Vector3d();

		Vector3d startVector = new Vector3d(start.x, start.y, start.z);
		Vector3d targetVector = new Vector3d(target.x, target.y, target.z);

		// Only the direction from start to target survives normalising; the cylinder's size comes
		// from length alone.
		startTargetVector.sub(targetVector, startVector);

		//normalize the start-target vector
		startTargetVector.normalize();


		Vector3d YAXIS = new Vector3d(0, 1, 0);

		//create a cross product between both vectors
		Vector3d crossProduct = new Vector3d();
		crossProduct.cross(YAXIS, startTargetVector);


		//rotation from the y-axis onto the start-target direction
		AxisAngle4d axis = new AxisAngle4d();
		// Rotates the y axis onto the direction by turning about y cross dir by acos(y·dir). For
		// dir (1,0,0) the axis is (0,0,-1) and the angle is 90 degrees, which carries y onto +x.
		axis.set(crossProduct, Math.acos(YAXIS.dot(startTargetVector)));

		Matrix4d cylinderPosMatrix2 = Cm2Toolkit.createAUnitMatrix4d(); //unit matrix

		cylinderPosMatrix2.setRotation(axis);

		// The translation is start, so the cylinder's centre sits on start rather than between
		// start and target.
		cylinderPosMatrix2.setTranslation( new Vector3d(start));
		closesPointtrans3D.set(cylinderPosMatrix2);

		closesPointtGrp.setTransform(closesPointtrans3D);


		BranchGroup closesPointbg = new BranchGroup();
		// Only ALLOW_DETACH is set here, unlike createMiddleCyclinderAt and createSphereAt, which
		// go through MyToolkit.
		closesPointbg.setCapability(BranchGroup.ALLOW_DETACH);

		closesPointbg.addChild(closesPointtGrp);

		return closesPointbg;
	}


	/**
	 * Cylinder of height length centred at the midpoint of start and target, so with length equal
	 * to their distance it covers exactly the segment between them. createMappingVisualization
	 * uses it for every link.
	 */
	public BranchGroup createMiddleCyclinderAt(Color3f color, float length, float thickness, Point3d start, Point3d target){

		//Create origin cylinder along the y-Axis
		Cylinder closesPointCylinder = new Cylinder( thickness, length );
		Appearance closesPointapp = new Appearance();
		Material closesPointmat = new Material();
		closesPointmat.setAmbientColor(color);
		closesPointapp.setMaterial(closesPointmat);
		closesPointCylinder.setAppearance(closesPointapp);

		if(!RENDER_MEMBRANE_MAPPING_MARKERS) {
			RenderingAttributes closestPointHide = new RenderingAttributes();
			closestPointHide.setVisible(false);
			closesPointapp.setRenderingAttributes(closestPointHide);
		}


		TransformGroup closesPointtGrp = new TransformGroup();
		closesPointtGrp.addChild(closesPointCylinder);

		Transform3D closesPointtrans3D = new Transform3D();

		Vector3d startTargetVector = new Vector3d();

		Vector3d startVector = new Vector3d(start.x, start.y, start.z);
		Vector3d targetVector = new Vector3d(target.x, target.y, target.z);
		startTargetVector.sub(targetVector, startVector); // startTargetVector=targetVector-startVector

		Vector3d middleVector = new Vector3d();
		// targetVector holds target's coordinates, so this is the plain midpoint: start (0,0,0)
		// and target (0,4,0) give (0,2,0), and a height-4 cylinder then spans y from 0 to 4.
		middleVector.x = (start.x + targetVector.x )/2;
		middleVector.y = (start.y + targetVector.y )/2;
		middleVector.z = (start.z + targetVector.z )/2;

		//normalize the start-target vector
		startTargetVector.normalize();


		Vector3d YAXIS = new Vector3d(0, 1, 0);

		//create a cross product between both vectors
		Vector3d crossProduct = new Vector3d();
		crossProduct.cross(YAXIS, startTargetVector);
		// a connection along the y-axis has no cross product; any axis normal to y then serves
		if (crossProduct.length() == 0)
			crossProduct.x = 1;


		//rotation from the y-axis onto the start-target direction
		AxisAngle4d axis = new AxisAngle4d();
		// For a target straight below start, dir is (0,-1,0) and the cross product is zero, so the
		// axis becomes (1,0,0) and acos(-1) turns y by 180 degrees onto -y. A target straight
		// above gives angle 0 and no rotation.
		axis.set(crossProduct, Math.acos(YAXIS.dot(startTargetVector)));

		Matrix4d cylinderPosMatrix2 = Cm2Toolkit.createAUnitMatrix4d(); //unit matrix

		cylinderPosMatrix2.setRotation(axis);

		cylinderPosMatrix2.setTranslation(middleVector);
		closesPointtrans3D.set(cylinderPosMatrix2);

		closesPointtGrp.setTransform(closesPointtrans3D);


		BranchGroup closesPointbg = new BranchGroup();
		MyToolkit.setAllCapabilitysForBranchGroup(closesPointbg);


		// A BadTransformException raised during addChild is caught and yields null, the same
		// convention as createSphereAt.
		try{
			closesPointbg.addChild(closesPointtGrp);
			return closesPointbg;
		} catch(javax.media.j3d.BadTransformException bTE){
			System.err.println(bTE.getMessage()+" @ BarycentricVisualization");
			return null;
		}

	}


	/**
	 * Like createCyclinderAt but with height length instead of doubled, so the cylinder extends
	 * length/2 to each side of start along the start-target direction.
	 */
	public BranchGroup createMembraneMappingCyclinderAt(Color3f color, float length, float thickness, Point3d start, Point3d target){

		//Create origin cylinder along the y-Axis
		Cylinder closesPointCylinder = new Cylinder( thickness, length );
		Appearance closesPointapp = new Appearance();
		Material closesPointmat = new Material();
		closesPointmat.setAmbientColor(color);
		closesPointapp.setMaterial(closesPointmat);
		closesPointCylinder.setAppearance(closesPointapp);

		if(!RENDER_MEMBRANE_MAPPING_MARKERS) {
			RenderingAttributes closestPointHide = new RenderingAttributes();
			closestPointHide.setVisible(false);
			closesPointapp.setRenderingAttributes(closestPointHide);
		}


		TransformGroup closesPointtGrp = new TransformGroup();
		closesPointtGrp.addChild(closesPointCylinder);

		Transform3D closesPointtrans3D = new Transform3D();

		Vector3d startTargetVector = new Vector3d();

		Vector3d startVector = new Vector3d(start.x, start.y, start.z);
		Vector3d targetVector = new Vector3d(target.x, target.y, target.z);

		// target is treated as a point, so the direction is target minus start, not target itself.
		startTargetVector.sub(targetVector, startVector);

		//normalize the start-target vector
		startTargetVector.normalize();


		Vector3d YAXIS = new Vector3d(0, 1, 0);

		//create a cross product between both vectors
		Vector3d crossProduct = new Vector3d();
		crossProduct.cross(YAXIS, startTargetVector);


		//rotation from the y-axis onto the start-target direction
		AxisAngle4d axis = new AxisAngle4d();
		axis.set(crossProduct, Math.acos(YAXIS.dot(startTargetVector)));

		Matrix4d cylinderPosMatrix2 = Cm2Toolkit.createAUnitMatrix4d(); //unit matrix

		cylinderPosMatrix2.setRotation(axis);

		cylinderPosMatrix2.setTranslation( startVector);

		closesPointtrans3D.set(cylinderPosMatrix2);

		closesPointtGrp.setTransform(closesPointtrans3D);


		BranchGroup closesPointbg = new BranchGroup();
			closesPointbg.setCapability(BranchGroup.ALLOW_DETACH);

			closesPointbg.addChild(closesPointtGrp);

		return closesPointbg;
	}

	/**
	 * Places a cylinder of height length centred on start and turns it by the rotation that
	 * carries the direction of start, seen as a vector from the origin, onto the direction of end.
	 */
	public BranchGroup createMembraneMappingCyclinderAtTest(Color3f color, float length, float thickness, Point3d start, Point3d end){
		//Create origin cylinder
		Cylinder closesPointCylinder = new Cylinder( thickness, length );
		Appearance closesPointapp = new Appearance();
		Material closesPointmat = new Material();
		closesPointmat.setAmbientColor(color);
		closesPointapp.setMaterial(closesPointmat);
		closesPointCylinder.setAppearance(closesPointapp);

		if(!RENDER_MEMBRANE_MAPPING_MARKERS) {
			RenderingAttributes closestPointHide = new RenderingAttributes();
			closestPointHide.setVisible(false);
			closesPointapp.setRenderingAttributes(closestPointHide);
		}


		Vector3d Z_AXIS = new Vector3d(0, 0, 1);

		Vector3d startEndVector = new Vector3d();
		Vector3d startVector = new Vector3d(start.x, start.y, start.z);
		Vector3d endVector = new Vector3d(end.x, end.y, end.z);
		startEndVector.sub(startVector, endVector);


		Vector3d cross = new Vector3d();
		cross.cross(Z_AXIS, startEndVector);
		cross.normalize();		//axis


		if(Double.isNaN(cross.x) && Double.isNaN(cross.y) && Double.isNaN(cross.z)) {
			cross.x = 0;
			cross.y = 0;
			cross.z = 1;
		}

		double angleX = Z_AXIS.angle(startEndVector);  		//angle between the z-axis and the start-end vector


		//Quaternion
		double a = cross.x * (float) Math.sin(angleX / 2);
		double b = cross.y * (float) Math.sin(angleX / 2);
		double c = cross.z * (float) Math.sin(angleX / 2);
		double d = Math.cos(angleX / 2);



		TransformGroup closesPointtGrp = new TransformGroup();
		closesPointtGrp.addChild(closesPointCylinder);

		Transform3D translate = new Transform3D();
		Vector3f cross2 = new Vector3f();
		cross2.cross(new Vector3f(start), new Vector3f(end));
		float angle = new Vector3f(start).angle(new Vector3f(end));
		// The rotation's axis is start × end and its angle is the angle between them; start
		// (1,0,0) and end (0,1,0) give axis (0,0,1) and 90 degrees.
		translate.setRotation(new AxisAngle4f(cross2, angle));

		Transform3D t3d = new Transform3D();
		Quat4d quat = new Quat4d(a, b, c, d);
		// t3d copies the rotation from translate; setTranslation then replaces only the
		// translation part, keeping that rotation, and puts the centre on start.
		t3d.set(translate);


		t3d.setTranslation(new Vector3d(start));

		closesPointtGrp.setTransform(t3d);

		BranchGroup closesPointbg = new BranchGroup();
		closesPointbg.setCapability(BranchGroup.ALLOW_DETACH);

		closesPointbg.addChild(closesPointtGrp);

		return closesPointbg;
	}


	/**
	 * Returns the inner 2D group, which receives the 2D markers and whose transform
	 * showNormalVectorsOfTriangles rewrites.
	 */
	public TransformGroup getParametrisationDTG() {
		return parametrisationTG;
	}

	/**
	 * Returns the root to attach to a scene; the constructor already put parametrisationTG under
	 * it.
	 */
	public BranchGroup getParametrisationBG() {
		return parametrisationBG;
	}
}
