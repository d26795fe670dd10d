package org.lorneren.cm1.functionality3d;

import com.sun.j3d.utils.geometry.Box;
import com.sun.j3d.utils.geometry.Cone;
import com.sun.j3d.utils.geometry.Cylinder;
import com.sun.j3d.utils.geometry.Text2D;
import com.sun.j3d.utils.pickfast.PickTool;

import java.awt.Font;
import java.util.Enumeration;

import javax.media.j3d.Appearance;
import javax.media.j3d.Billboard;
import javax.media.j3d.BoundingSphere;
import javax.media.j3d.BranchGroup;
import javax.media.j3d.ColoringAttributes;
import javax.media.j3d.Font3D;
import javax.media.j3d.FontExtrusion;
import javax.media.j3d.Material;
import javax.media.j3d.Node;
import javax.media.j3d.PickInfo;
import javax.media.j3d.Shape3D;
import javax.media.j3d.Text3D;
import javax.media.j3d.Transform3D;
import javax.media.j3d.TransformGroup;
import javax.vecmath.Color3f;
import javax.vecmath.Matrix3d;
import javax.vecmath.Point3d;
import javax.vecmath.Point3f;
import javax.vecmath.Vector3d;

import org.lorneren.cm1.engine.ObjectPool;
import org.lorneren.cm1.io.ConfigParser;
import org.lorneren.cm1.nodeplacingalgorithm.CM4Node;
import org.lorneren.cm2.external.misc.Cm2Toolkit;

/**
 * A 3DArrow to point 3D on Data/Nodes in the 3D Universe.
 * To use this we need to set the reference of the root branch group.
 */
public class NavigationArrow extends CM4Node
{
	// Picking-Mode of the PickTool
	private final int PICKING_MODE = PickInfo.PICK_GEOMETRY;

	// Only for Nodes in the CMViewer (not the Data) - just constructed
	private Cone arrowCone;
	private Cylinder arrowCylinder;
	
	//  For Nodes and Data in the CMViewer - general
	private BranchGroup arrowBG;   // THIS IS THE BRANCHGROUP TO EXCHANGE
	private TransformGroup arrowTG; // THIS IS THE TRANSFORMGROUP TO SPIN
	/**
	 * The arrow starts two units down the -z axis. Only the x rotation of initialArrowRot is used.
	 */
	private Vector3d initialArrowTrans = new Vector3d(0,0,-2.0);
	private Vector3d initialArrowRot = new Vector3d(-Math.PI/2,0,0);

	private boolean labelVisible = false;
	private String arrowInfoText = "";
	private final int arrowInfoTextSize = 10;
	private final Double arrowInfoTextScale = 1.0;
	private final Double nodePickingTolerance = 0.04;

	Color3f black = new Color3f(0, 0, 0);
	Color3f white = new Color3f(1, 1, 1);
	Color3f grey = new Color3f(0.07f, 0.07f, 0.07f);
	Color3f red = new Color3f(0.2f, 0.05f, 0.05f);
	Color3f green = new Color3f(0.0f, 0.2f, 0.0f);
	
	private PickTool pickFastTool = null;

	private Point3d pickStartPoint;
	private Point3d pickEndPoint;

	/**
	 * Constructor of the 3DArrow.
	 */
	public NavigationArrow()
	{
		// Construct the TransformGroup (arrowTG) which spins
		arrowTG = new TransformGroup();
		// Capabilities cannot be changed once the group is live, so all of them are set before
		// use. Transform write allows spinning the arrow, and the children capabilities allow
		// adding and removing labels.
		arrowTG.setCapability(TransformGroup.ALLOW_TRANSFORM_READ);
		arrowTG.setCapability(TransformGroup.ALLOW_TRANSFORM_WRITE);
		arrowTG.setCapability(TransformGroup.ALLOW_CHILDREN_EXTEND);
		arrowTG.setCapability(TransformGroup.ALLOW_CHILDREN_READ);
		arrowTG.setCapability(TransformGroup.ALLOW_CHILDREN_WRITE);
		
		// Construct the Cone and add it to the TransformGroup (arrowTG)
		arrowCone = new Cone(0.012f, 0.05f);
		Appearance ap = new Appearance();
		Color3f col = new Color3f(0.0f, 0.0f, 1.0f);
		ColoringAttributes ca = new ColoringAttributes(col, ColoringAttributes.NICEST);
		ap.setColoringAttributes(ca);
		ap.setMaterial(new Material(grey, grey, grey, white, 100.0f));
		arrowCone.setAppearance(ap);
		// The arrow's own parts are not pickable, so the pick segment starting at the cone never
		// hits the arrow itself.
		arrowCone.setPickable(false);
		
		Transform3D transformCone = new Transform3D();
		// The cone is centred on its origin with height 0.05, so shifting it by -0.025 puts its
		// tip at the arrowTG origin and its base at y=-0.05.
		transformCone.setTranslation(new Vector3d(0, -0.025, 0));
		
		TransformGroup coneTG = new TransformGroup();
		coneTG.setTransform(transformCone);
		coneTG.addChild(arrowCone);
		
		arrowTG.addChild(coneTG);
		
		transformCone.setScale(new Vector3d(2,1,1));
		
		// Construct an arrow - cylinder to hold the cone with the picking panel
		arrowCylinder = new Cylinder(0.005f, 0.06f);
		arrowCylinder.setPickable(false);
		// apply material
		arrowCylinder.setAppearance(ap);
		// adjust the nodeModel
		this.nodeModel = arrowCylinder;
		
		// put the cylinder into a transformgroup
		Transform3D transformCylinder = new Transform3D();
		// The cylinder has height 0.06, so at y=-0.08 it spans -0.11 to -0.05 and meets the cone's
		// base.
		transformCylinder.setTranslation(new Vector3d(0, -0.08, 0));
		
		TransformGroup cylinderTG = new TransformGroup();
		cylinderTG.setTransform(transformCylinder);
		cylinderTG.addChild(arrowCylinder);
		
		arrowTG.addChild(cylinderTG);
		
		// Orient a Box to mark the right button
		Appearance appearBoxRight = new Appearance();
		appearBoxRight.setMaterial(new Material(red, red, black, white, 100.0f));
		Box arrowBoxRight = new Box(0.002f, 0.008f, 0.001f, appearBoxRight); //length, height, depth, appearance
		// adjust the model
		arrowBoxRight.setPickable(false);  
		
		// move the box to the desired position
		Transform3D transformBoxRight = new Transform3D();
		// The two boxes sit on either side of the cylinder's middle (x = +-0.004, y = -0.08),
		// tilted in opposite directions.
		transformBoxRight.setTranslation(new Vector3d(0.004, -0.08, 0));
		
		Matrix3d rotMatrixBoxRight = new Matrix3d(1,0,0,0,1,0,0,0,1);
		Cm2Toolkit.rotate_Z_Axis_Matrix(rotMatrixBoxRight, 30.0d);
		transformBoxRight.setRotation(rotMatrixBoxRight);
		
		TransformGroup boxTGRight = new TransformGroup();
		boxTGRight.setTransform(transformBoxRight);
		boxTGRight.addChild(arrowBoxRight);
		
		arrowTG.addChild(boxTGRight);
			
		// the same for the left box
		Appearance appearBoxLeft = new Appearance();
		appearBoxLeft.setMaterial(new Material(green, green, black, white, 100.0f));
		Box arrowBoxLeft = new Box(0.002f, 0.008f, 0.001f, appearBoxLeft); //length, height, depth, appearance
		// adjust the model
		arrowBoxLeft.setPickable(false);  
		
		// move the box to the desired position
		Transform3D transformBoxLeft = new Transform3D();
		transformBoxLeft.setTranslation(new Vector3d(-0.004, -0.08, 0));
		
		Matrix3d rotMatrixBoxLeft = new Matrix3d(1,0,0,0,1,0,0,0,1);
		Cm2Toolkit.rotate_Z_Axis_Matrix(rotMatrixBoxLeft, -30.0d);
		
		transformBoxLeft.setRotation(rotMatrixBoxLeft);
		
		TransformGroup boxTGLeft = new TransformGroup();
		boxTGLeft.setTransform(transformBoxLeft);
		boxTGLeft.addChild(arrowBoxLeft);
		
		arrowTG.addChild(boxTGLeft);
		
		// Place the ArrowTG at the default position
		Transform3D arrowT3D = new Transform3D();
		// rotX overwrites the whole matrix, including translation, so the translation must be set
		// after the rotation.
		arrowT3D.rotX(initialArrowRot.x);
		arrowT3D.setTranslation(initialArrowTrans);
		arrowTG.setTransform(arrowT3D);
		
		arrowBG = new BranchGroup();
		// ALLOW_DETACH lets the arrow's branch be detached from a live scene and exchanged.
		arrowBG.setCapability(BranchGroup.ALLOW_DETACH);
		arrowBG.setCapability(BranchGroup.ALLOW_CHILDREN_READ);
		arrowBG.setCapability(BranchGroup.ALLOW_CHILDREN_WRITE);
		arrowBG.setCapability(BranchGroup.ALLOW_CHILDREN_EXTEND);
		arrowBG.addChild(arrowTG);

		// Construct the PickTool.
		// Settings and references
		pickFastTool = new PickTool(CellUniverse.getRootBG());
		pickFastTool.setMode(PICKING_MODE);
		// The NODE flag makes PickInfo carry the picked node that pickClosest returns.
		pickFastTool.setFlags(PickInfo.NODE);
	}
	
	/**
	 * Returns the arrow branch group.
	 * @return The arrows BranchGroup.
	 */
	@Override
	public BranchGroup getBranchGroup(){
		return arrowBG;
	}

	/**
	 * Returns the arrow transform group.
	 * @return The arrow TransformGroup.
	 */
	@Override
	public TransformGroup getTransformGroup(){
		return arrowTG;
	}

	/**
	 * Sets the Transform3D of the arrow transform group.
	 * @param t3d : A Transform3D.
	 */
	public void setTransform(Transform3D t3d){
		arrowTG.setTransform(t3d);
	}
	
	/**
	 * Returns the Transform3D of the arrow transform group.
	 * @return The three dimensional Transform3d of the arrow TransformGroup.
	 */
	public Transform3D getTransform(){
		Transform3D t3d = new Transform3D();
		arrowTG.getTransform(t3d);
		return t3d;
	}
	
	/**
	 * Sets the vector3d for the translation.
	 * @param v3d : A new Vector3d.
	 */
	public void setTranslation(Vector3d v3d){
		// Only the translation is replaced; the current rotation is kept.
		Transform3D t3d = new Transform3D();
		arrowTG.getTransform(t3d);
		t3d.setTranslation(v3d);
		arrowTG.setTransform(t3d);
	}
	
	public void addToTranslation(Vector3d v3d) {
		Transform3D t3d = new Transform3D();
		arrowTG.getTransform(t3d);
		Vector3d actualV3d = new Vector3d();
		// Extracts the current translation so the offset is added to it, not to the origin.
		t3d.get(actualV3d);
		actualV3d.add(v3d);
		t3d.setTranslation(actualV3d);
		arrowTG.setTransform(t3d);
	}

	
	/**
	 * Returns the actual translation vector of the arrow.
	 * @return Translation vector.
	 */
	public Vector3d getTranslation(){
		Transform3D t3d = new Transform3D();
		arrowTG.getTransform(t3d);
		Vector3d v3d = new Vector3d();
		t3d.get(v3d);
		return v3d;
	}
	
	/**
	 * Sets the rotation matrix for the arrow TG.
	 * @param m3d : A 3D rotation matrix.
	 */
	public void setRotation(Matrix3d m3d){
		Transform3D t3d = new Transform3D();
		arrowTG.getTransform(t3d);
		// Only the rotation is replaced; the current translation is kept.
		t3d.setRotation(m3d);
		arrowTG.setTransform(t3d);
	}

	/**
	 * Returns the rotation matrix of the arrow TG.
	 * @return A 3D rotation matrix.
	 */
	public Matrix3d getRotation(){
		Transform3D t3d = new Transform3D();
		arrowTG.getTransform(t3d);
		Matrix3d m3d = new Matrix3d();
		t3d.get(m3d);
		return m3d;
	}
	
	/**
	 * Resets the navigation arrow to the default position.
	 */
	public void reset(){
		Transform3D arrowT3D = new Transform3D();
		// Same order as in the constructor: rotation first, then translation, because rotX clears
		// the translation.
		arrowT3D.rotX(initialArrowRot.x);
		arrowT3D.setTranslation(initialArrowTrans);
		setTransform(arrowT3D);
	}
	
	/**
	 * Picks the closest Node. First the scene is picked along the arrow,
	 * then (if the pathway is visualized) the List of Nodes is checked
	 * for a node near the cone.
	 * @return The Node/Shape which was picked. It doesn't matter which it is.
	 */
	public Node pickClosest(){
		Transform3D tempT3D = new Transform3D();
		Vector3d VWPos = new Vector3d(); 			// World position of the Cone(!)
		
		// Get the Cones position
		arrowCone.getLocalToVworld(tempT3D);
		
		tempT3D.get(VWPos);
		
		// Set the tools parameters and pick
		pickStartPoint = new Point3d(VWPos.x, VWPos.y, VWPos.z);
				
		pickEndPoint = new Point3d(0.0, -1.0, 0.0);
		// Only arrowTG's own rotation sets the pick direction; rotations of parent nodes are not
		// applied here.
		getRotation().transform(pickEndPoint);
		// Subtracting the rotated (0,-1,0) moves the end point one unit along the arrow's own +y.
		// With the default rotX(-PI/2), (0,-1,0) becomes (0,0,1), so the segment runs from the
		// cone one unit toward -z.
		pickEndPoint.set(VWPos.x - pickEndPoint.x , VWPos.y - pickEndPoint.y, VWPos.z - pickEndPoint.z);
		
		pickFastTool.setShapeSegment(pickStartPoint, pickEndPoint);
		
		PickInfo pickInfo = null;
		
		// The scene is only picked while the root is live; otherwise only the node list below can
		// supply a result.
		if (CellUniverse.getRootBG().isLive()) {
			pickInfo = pickFastTool.pickClosest();
		}
		
		Node pickedNode = null;
		if(pickInfo != null){
			pickedNode = pickInfo.getNode();
		}

		// Compare the distances of the Data and the Nodes for picking
		double minDistance = 1000.0;

		// Pick a Node from the List
		if (ObjectPool.getPathwayCreation() != null && ObjectPool.getPathwayCreation().isPathwayVisualized()) {
			for (CM4Node node : ObjectPool.getNodeController().getNodes()) {
				Transform3D tempT3DNode = new Transform3D();
				Vector3d VWPosNode = new Vector3d();
				node.getModel().getLocalToVworld(tempT3DNode);
				tempT3DNode.get(VWPosNode);
				
				double node2PickDistance = new Point3d(VWPos.x, VWPos.y, VWPos.z).distance(
						new Point3d(VWPosNode.x, VWPosNode.y, VWPosNode.z));
				
				// The closest node within tolerance replaces whatever the scene pick returned, so
				// node hits take priority over data hits.
				if (node2PickDistance < nodePickingTolerance && minDistance > node2PickDistance) {
					pickedNode = node.getModel().getShape(0);
					minDistance = node2PickDistance;
				}
			}
			return pickedNode;
		}
		
		return pickedNode;
	}
	
	/**
	 * Returns the last starting point of the pick segement.
	 * @return Vector3d of the start point of pick-segment or a zero vector.
	 */
	public Vector3d getLastPickedStartPoint(){
		// Before the first pick this returns a zero vector; otherwise it returns a new vector, so
		// callers cannot alter the stored point.
		if(pickStartPoint!=null)
			return new Vector3d(pickStartPoint);
		else
			return new Vector3d(0.0, 0.0, 0.0);
	}
	
	/**
	 * Returns the last end point of the pick segement.
	 * @return Vector3d of the end point of pick-segment or a zero vector.
	 */
	public Vector3d getLastPickedEndPoint(){
		if(pickEndPoint!=null)
			return new Vector3d(pickEndPoint);
		else
			return new Vector3d(0.0, 0.0, 0.0);
	}
	
	/**
	 * Returns the world position of the cone.
	 */
	public Vector3d getTranslationAbsolute(){
		// Like pickClosest, this uses the cone's world transform and needs the arrow to be in a
		// live scene.
		Transform3D tempT3D = new Transform3D();
		Vector3d VWPos = new Vector3d();
		
		// Get the Cones position
		arrowCone.getLocalToVworld(tempT3D);
		tempT3D.get(VWPos);
		
		return new Vector3d(VWPos.x, VWPos.y, VWPos.z);
	}

	@Override
	public boolean isLabelVisible() {
		return labelVisible;
	}

	@Override
	public void setLabelVisible(boolean labelVisible) {
		this.labelVisible = labelVisible;
	}

	public String getArrowInfoText() {
		return arrowInfoText;
	}

	public void setArrowInfoText(String arrowInfoText) {
		this.arrowInfoText = arrowInfoText;
	}

	/**
	 * Updates the Label of the Node.
	 * @param arrowInfoText
	 */
	public void updateLabel(String arrowInfoText) {
		// The label is rebuilt only when it is hidden or the text changed; the same text on a
		// visible label is a no-op.
		if (!isLabelVisible() || !this.arrowInfoText.equals(arrowInfoText)) {
			this.arrowInfoText = arrowInfoText;
			// The old label is removed first, so only one set of LABEL groups stays under arrowTG.
			removeLabel();
			createLabel();
		}
	}
	
	/**
	 * Creates a new Label for the Arrow in the CellUniverse.
	 */
	@Override
	public void createLabel() {
		// The configuration chooses between extruded 3D text and 2D text; both branches add their
		// groups to arrowTG.
		if (ConfigParser.getFirstBoolean("cm4Vis_NodeLabelIn3D")) {
			
			// 3D text
			Font3D f3d = new Font3D(new Font("FontFor3D", 
					ConfigParser.getFirstInteger("cm4Vis_NodeLabelFontStyle").intValue(), arrowInfoTextSize), new FontExtrusion());
			Text3D textX = new Text3D(f3d, this.arrowInfoText);
			textX.setAlignment(Text3D.ALIGN_CENTER);

			TransformGroup billTrans = new TransformGroup();
			billTrans.setCapability(TransformGroup.ALLOW_TRANSFORM_WRITE);
			billTrans.setCapability(TransformGroup.ALLOW_TRANSFORM_READ);

			Shape3D textShape = new Shape3D();
			textShape.setGeometry(textX);
			Appearance textAppear = new Appearance();
			ColoringAttributes textColor = new ColoringAttributes();
			textColor.setColor(
					ConfigParser.getFloatAt("cm4Vis_NodeLabelColor", 0).floatValue(),
					ConfigParser.getFloatAt("cm4Vis_NodeLabelColor", 1).floatValue(),
					ConfigParser.getFloatAt("cm4Vis_NodeLabelColor", 2).floatValue());
			textColor.setShadeModel(ColoringAttributes.SHADE_FLAT);
			textAppear.setColoringAttributes(textColor);
			textShape.setAppearance(textAppear);

			BranchGroup branchForTrans = new BranchGroup();
			TransformGroup trans = new TransformGroup();
			Transform3D t3d = new Transform3D();
			// The 3D text is scaled by 1/300 (about 0.0033 with a scale of 1.0), while the 2D text
			// uses the scale as it is.
			t3d.setScale(arrowInfoTextScale / 300.0d);
		
			trans.setCapability(TransformGroup.ALLOW_TRANSFORM_WRITE);
			trans.setTransform(t3d);
		
			// buildup the graph
			billTrans.addChild(textShape);
			trans.addChild(billTrans);
		
			// for the billboard
			// make a bounds that includes whole tree
			Point3f rotationPt = new Point3f(0, 0, 0);
			// A radius of 100000 around the origin keeps the billboard active wherever the viewer
			// is.
			BoundingSphere bounds = new BoundingSphere(new Point3d(rotationPt), 100000.0);
			Billboard bill = new Billboard(billTrans);
			bill.setSchedulingBounds(bounds);
			
			// alternative modes: ROTATE_ABOUT_POINT, ROTATE_ABOUT_AXIS
			bill.setAlignmentMode(Billboard.ROTATE_ABOUT_POINT);
			
			BranchGroup branchGroupForBill = new BranchGroup();
			branchGroupForBill.addChild(bill);
			trans.addChild(branchGroupForBill);
			
			// the Billboard center
			bill.setRotationPoint(rotationPt);
		
			branchForTrans.addChild(trans);
			// removeLabel finds label groups by this exact name.
			branchForTrans.setName("LABEL"); // important for removing
			branchForTrans.setCapability(BranchGroup.ALLOW_DETACH);
			branchForTrans.setCapability(BranchGroup.ALLOW_CHILDREN_EXTEND);
			branchForTrans.setCapability(BranchGroup.ALLOW_CHILDREN_READ);
			branchForTrans.setCapability(BranchGroup.ALLOW_CHILDREN_WRITE);
			branchForTrans.setCapability(BranchGroup.ALLOW_PARENT_READ);
			arrowTG.addChild(branchForTrans);
		}
		
		// 2D text
		else {
			Text2D textX = new Text2D(arrowInfoText,
					new Color3f(
							ConfigParser.getFloatAt("cm4Vis_NodeLabelColor", 0).floatValue(),
							ConfigParser.getFloatAt("cm4Vis_NodeLabelColor", 1).floatValue(),
							ConfigParser.getFloatAt("cm4Vis_NodeLabelColor", 2).floatValue()
					) //Color3f
				, ConfigParser.getFirstString("cm4Vis_NodeLabelFontName")
				, arrowInfoTextSize
				, ConfigParser.getFirstInteger("cm4Vis_NodeLabelFontStyle"));
			
			TransformGroup objScale = new TransformGroup();
			TransformGroup objTrans = new TransformGroup();
			TransformGroup billTrans = new TransformGroup();

			objTrans.setCapability(TransformGroup.ALLOW_CHILDREN_EXTEND);
			billTrans.setCapability(TransformGroup.ALLOW_TRANSFORM_WRITE);
			billTrans.setCapability(TransformGroup.ALLOW_TRANSFORM_READ);

			BranchGroup branchForObjTrans = new BranchGroup();
			branchForObjTrans.addChild(objTrans);
			// The 2D path adds two LABEL groups to arrowTG; removeLabel removes both.
			branchForObjTrans.setName("LABEL"); // important for removing
			branchForObjTrans.setCapability(BranchGroup.ALLOW_DETACH);
			branchForObjTrans.setCapability(BranchGroup.ALLOW_CHILDREN_EXTEND);
			branchForObjTrans.setCapability(BranchGroup.ALLOW_CHILDREN_READ);
			branchForObjTrans.setCapability(BranchGroup.ALLOW_CHILDREN_WRITE);
			branchForObjTrans.setCapability(BranchGroup.ALLOW_PARENT_READ);
			arrowTG.addChild(branchForObjTrans);

			objScale.addChild(billTrans);
			billTrans.addChild(textX);

			// for the billboard
			// make a bounds that includes whole tree
			Point3f rotationPt = new Point3f(0, 0, 0);
			BoundingSphere bounds = new BoundingSphere(new Point3d(rotationPt), 100000.0);
			Billboard bill = new Billboard(billTrans);
			bill.setSchedulingBounds(bounds);
			
			// alternative modes: ROTATE_ABOUT_POINT, ROTATE_ABOUT_AXIS
			bill.setAlignmentMode(Billboard.ROTATE_ABOUT_POINT);
			
			BranchGroup branchGroupForBill = new BranchGroup();
			branchGroupForBill.addChild(bill);
			objTrans.addChild(branchGroupForBill);
			
			// the Billboard center
			bill.setRotationPoint(rotationPt);
		
			Transform3D t3d = new Transform3D();
			t3d.setScale(arrowInfoTextScale);
			objScale.setTransform(t3d);
			
			BranchGroup branchForObjScale = new BranchGroup();
			branchForObjScale.addChild(objScale);
			branchForObjScale.setName("LABEL"); // important for removing
			branchForObjScale.setCapability(BranchGroup.ALLOW_DETACH);
			branchForObjScale.setCapability(BranchGroup.ALLOW_CHILDREN_EXTEND);
			branchForObjScale.setCapability(BranchGroup.ALLOW_CHILDREN_READ);
			branchForObjScale.setCapability(BranchGroup.ALLOW_CHILDREN_WRITE);
			branchForObjScale.setCapability(BranchGroup.ALLOW_PARENT_READ);
			arrowTG.addChild(branchForObjScale);
		}
		
		// Both branches mark the label visible, which updateLabel checks.
		setLabelVisible(true);
	}

	/**
	 * Removes the Label of the Navigation-Arrow-Object.
	 */
	@Override
	public void removeLabel() {
		Enumeration children = arrowTG.getAllChildren();
		int count = 0;
		while (children.hasMoreElements()) {
			Object c = children.nextElement();
			if (c instanceof BranchGroup) {
				BranchGroup tempBG = (BranchGroup) c;
				if (tempBG != null && tempBG.getName() != null && tempBG.getName().equals("LABEL")) {
					// Removing a child moves the following children down one index, so count is
					// stepped back to keep it in line with the next child.
					arrowTG.removeChild(count);
					count--;
				}
			}
			count++;
		}
		// The flag is cleared even when no label was found.
		setLabelVisible(false);
	}

}
