/*
 * Reads Leap Motion frames, classifies each tracked hand as open or closed from how its finger
 * bones bend, and keeps the palm's orientation, position and frame-to-frame change. It draws each
 * hand as coloured line segments attached to the viewing platform of the Java 3D universe reached
 * through ObjectPool. poll is the entry point: it builds fresh branch groups tagged with the hand
 * ids, then calls getHandGesture, which fills the pose fields, calls drawHand for each hand
 * present and calls removeHand for each hand absent. Scene nodes are found by their user data, so
 * the hand id tag is what ties drawing and removal together. drawLine is a separate helper that
 * replaces one red line, and callers read results through the getters after a poll.
 */
package org.lorneren.cm1.functionality3d;

import com.leapmotion.leap.Bone;
import com.leapmotion.leap.Controller;
import com.leapmotion.leap.Finger;
import com.leapmotion.leap.Frame;
import com.leapmotion.leap.Gesture;
import com.leapmotion.leap.Hand;
import com.leapmotion.leap.Vector;

import java.awt.Robot;

import javax.media.j3d.Appearance;
import javax.media.j3d.BranchGroup;
import javax.media.j3d.ColoringAttributes;
import javax.media.j3d.GeometryArray;
import javax.media.j3d.LineArray;
import javax.media.j3d.LineAttributes;
import javax.media.j3d.Shape3D;
import javax.media.j3d.Transform3D;
import javax.media.j3d.TransformGroup;
import javax.vecmath.Color3f;
import javax.vecmath.Point3d;
import javax.vecmath.Vector3d;
import javax.vecmath.Vector3f;

import org.lorneren.cm1.engine.ObjectPool;


class LeapMotionController {

	private Robot robot = null;
	private Controller controller;
	private int lastFingersCount = 0;
	private BranchGroup fingerLineBG;
	private BranchGroup handRightLineBG;
	private BranchGroup handLeftLineBG;

	/**
	 * Orientation of the last valid hand's direction vector, in degrees.
	 */
	private double handPitch;
	private double handRoll;
	private double handYaw = 0d;
	/**
	 * Difference between the current and the previous orientation; only nonzero after a
	 * closed-hand frame.
	 */
	private double handChangePitch;
	private double handChangeRoll;
	private double handChangeYaw = 0d;
	/**
	 * Stabilized palm position in Leap units, with Y lowered by HANDGESTURE_Y_THRESHOLD.
	 */
	private double handX;
	private double handY;
	private double handZ = 0d;
	private double handChangeX;
	private double handChangeY;
	private double handChangeZ = 0d;

	/**
	 * Holds the two scaled end points of the last line drawn by drawLine.
	 */
	private Point3d[] linePoints3d = null;
	/**
	 * Average world position of the hand's finger shapes; it stays at the origin unless
	 * HANDGESTURE_COMPUTE_POSITION is true, because drawHand resets it on every call.
	 */
	private Point3d handVirtualPositionRight = new Point3d(0,0,0);
	private Point3d handVirtualPositionLeft = new Point3d(0,0,0);

	/**
	 * Hand ids, autoboxed to Integer when stored as branch group user data, which removeHand
	 * compares with equals.
	 */
	private static int HAND_RIGHT = 0;
	private static int HAND_LEFT = 1;

	private static int HANDGESTURE_NONE=1000;
	private static int HANDGESTURE_OPENHAND=1001;
	private static int HANDGESTURE_CLOSEDHAND=1002;
	private static int HANDGESTURE_FOREFINGER=1003;
	private static float HANDGESTURE_Y_THRESHOLD=100.0f;
	/**
	 * Limit in radians, as Vector3d.angle returns, so about 45.8 degrees; a joint whose
	 * neighbouring bones differ by less than this counts as straight.
	 */
	private static double FINGER_CLOSED_ANGLE = 0.8;
	private static boolean HANDGESTURE_COMPUTE_POSITION = false;

	/**
	 * Enables circle and screen-tap recognition on the controller, though getHandGesture
	 * classifies from bone directions and does not read these gestures.
	 */
	public LeapMotionController() {
		this.controller = new Controller();
		if (this.controller != null) {
			this.controller.enableGesture(Gesture.Type.TYPE_CIRCLE);
			this.controller.enableGesture(Gesture.Type.TYPE_SCREEN_TAP);
		}
	}

	public void poll() {
		if (this.controller != null) {
			Frame frame = this.controller.frame();

			// Fresh groups are made on every poll; the previous ones are detached by removeHand
			// through their matching user data, which ALLOW_DETACH permits on a live scene.
			this.fingerLineBG = new BranchGroup();
			this.fingerLineBG.setCapability(BranchGroup.ALLOW_DETACH);
			this.handRightLineBG = new BranchGroup();
			this.handRightLineBG.setCapability(BranchGroup.ALLOW_DETACH);
			this.handRightLineBG.setUserData(HAND_RIGHT);
			this.handLeftLineBG = new BranchGroup();
			this.handLeftLineBG.setCapability(BranchGroup.ALLOW_DETACH);
			this.handLeftLineBG.setUserData(HAND_LEFT);

			// Drawing inside getHandGesture uses the hand branch groups built just above.
			getHandGesture(frame);

		}
	}

	/**
	 * Classifies and draws each valid hand; with two hands, the returned gesture and the pose
	 * fields come from the one iterated last. The previous pose is saved first so a closed hand
	 * can report its change since the last call.
	 */
	public int getHandGesture(Frame frame) {

		int handGestureID = HANDGESTURE_NONE;
		boolean rightHandExists = false;
		boolean leftHandExists = false;
		double lastPitch = this.handPitch;
		double lastRoll = this.handRoll;
		double lastYaw = this.handYaw;
		double lastX = this.handX;
		double lastY = this.handY;
		double lastZ = this.handZ;

		for (Hand hand : frame.hands()) {

			if (hand.equals(Hand.invalid()))
				continue;

			Vector handDir = hand.palmNormal();
			Vector handDirHeight = hand.direction();

			if (handDirHeight.isValid()) {
				this.handPitch = Math.toDegrees(handDirHeight.pitch());
				this.handRoll = Math.toDegrees(handDirHeight.roll());
				this.handYaw = Math.toDegrees(handDirHeight.yaw());
			}

			if (hand.stabilizedPalmPosition().isValid()) {
				this.handX = hand.stabilizedPalmPosition().getX();
				// Example: a stabilized palm height of 250 gives handY 150.
				this.handY = hand.stabilizedPalmPosition().getY() - HANDGESTURE_Y_THRESHOLD;
				this.handZ = hand.stabilizedPalmPosition().getZ();
			}

			// Each finger row holds three segments as vertex pairs: metacarpal to proximal,
			// proximal to intermediate, and intermediate to distal bone centres, hence the shared
			// points in slots 2 and 4.
			Point3d[][] linePoints3d = new Point3d[5][6];
			Vector3d[][] lineVectors3d = new Vector3d[5][6];

			//Finger Gestures
			int i = 0;
			boolean allFingersClosed = true;
			boolean forefingerOnly = false;
			for (Finger finger : hand.fingers()) {
				linePoints3d[i][0] = new Point3d(finger.bone(Bone.Type.TYPE_METACARPAL).center().getX(),finger.bone(Bone.Type.TYPE_METACARPAL).center().getY(),finger.bone(Bone.Type.TYPE_METACARPAL).center().getZ());
				linePoints3d[i][1] = new Point3d(finger.bone(Bone.Type.TYPE_PROXIMAL).center().getX(),finger.bone(Bone.Type.TYPE_PROXIMAL).center().getY(),finger.bone(Bone.Type.TYPE_PROXIMAL).center().getZ());
				linePoints3d[i][2] = linePoints3d[i][1];
				linePoints3d[i][3] = new Point3d(finger.bone(Bone.Type.TYPE_INTERMEDIATE).center().getX(),finger.bone(Bone.Type.TYPE_INTERMEDIATE).center().getY(),finger.bone(Bone.Type.TYPE_INTERMEDIATE).center().getZ());
				linePoints3d[i][4] = linePoints3d[i][3];
				linePoints3d[i][5] = new Point3d(finger.bone(Bone.Type.TYPE_DISTAL).center().getX(),finger.bone(Bone.Type.TYPE_DISTAL).center().getY(),finger.bone(Bone.Type.TYPE_DISTAL).center().getZ());
				lineVectors3d[i][0] = new Vector3d(finger.bone(Bone.Type.TYPE_METACARPAL).direction().getX(),finger.bone(Bone.Type.TYPE_METACARPAL).direction().getY(),finger.bone(Bone.Type.TYPE_METACARPAL).direction().getZ());
				lineVectors3d[i][1] = new Vector3d(finger.bone(Bone.Type.TYPE_PROXIMAL).direction().getX(),finger.bone(Bone.Type.TYPE_PROXIMAL).direction().getY(),finger.bone(Bone.Type.TYPE_PROXIMAL).direction().getZ());
				lineVectors3d[i][2] = new Vector3d(finger.bone(Bone.Type.TYPE_INTERMEDIATE).direction().getX(),finger.bone(Bone.Type.TYPE_INTERMEDIATE).direction().getY(),finger.bone(Bone.Type.TYPE_INTERMEDIATE).direction().getZ());
				lineVectors3d[i][3] = new Vector3d(finger.bone(Bone.Type.TYPE_DISTAL).direction().getX(),finger.bone(Bone.Type.TYPE_DISTAL).direction().getY(),finger.bone(Bone.Type.TYPE_DISTAL).direction().getZ());

				if ((i==1)||(i==2)||(i==3)||(i==4)) { // index, middle, ring, pinky
					// count the nearly straight joints between neighbouring bones
					int c = 0;
					if (lineVectors3d[i][0].angle(lineVectors3d[i][1]) < FINGER_CLOSED_ANGLE) {
						c++;
					}
					if (lineVectors3d[i][1].angle(lineVectors3d[i][2]) < FINGER_CLOSED_ANGLE) {
						c++;
					}
					if (lineVectors3d[i][2].angle(lineVectors3d[i][3]) < FINGER_CLOSED_ANGLE) {
						c++;
					}
					// a finger with all joints straight counts as open
					if (c>2)
						allFingersClosed = false;
				}
				i++;
			}

			// One straight finger among index to pinky makes the hand open; the hand is closed
			// only when each of those fingers has at least one bent joint.
			if (allFingersClosed) {
				if (forefingerOnly) {
					handGestureID = HANDGESTURE_FOREFINGER;
				} else {
					handGestureID = HANDGESTURE_CLOSEDHAND;
				}
			} else {
				handGestureID = HANDGESTURE_OPENHAND;
			}

			// Right hands are drawn red and left hands green, each finger darker than the one
			// before.
			if (hand.isRight()) {
				rightHandExists = true;
				drawHand(handRightLineBG, linePoints3d, HAND_RIGHT, new Color3f(1f, 0f, 0f));
			}
			else {
				leftHandExists = true;
				drawHand(handLeftLineBG, linePoints3d, HAND_LEFT, new Color3f(0f, 1f, 0f));
			}
		}

		// Hands missing from this frame, including both when none is tracked, have their lines
		// removed.
		if (!rightHandExists) {
			removeHand(HAND_RIGHT);
		}
		if (!leftHandExists) {
			removeHand(HAND_LEFT);
		}

		// The change is measured against the values saved before the loop; after an open-hand or
		// empty frame those are zero, so the first closed frame reports its whole position as
		// change, e.g. handY 150 gives handChangeY 150.
		if (handGestureID == HANDGESTURE_CLOSEDHAND) {
			this.handChangePitch = this.handPitch-lastPitch;
			this.handChangeRoll = this.handRoll-lastRoll;
			this.handChangeYaw = this.handYaw-lastYaw;
			this.handChangeX = this.handX-lastX;
			this.handChangeY = this.handY-lastY;
			this.handChangeZ = this.handZ-lastZ;
		} else if (handGestureID == HANDGESTURE_OPENHAND) {
			// RESET
			this.handChangePitch = 0d; this.handChangeRoll = 0d; this.handChangeYaw = 0d;
			// An open hand also clears the absolute pose, so the getters return zero while the
			// hand stays open.
			this.handPitch = 0d; this.handRoll = 0d; this.handYaw = 0d;
			this.handChangeX = 0d; this.handChangeY = 0d; this.handChangeZ = 0d;
			this.handX = 0d; this.handY = 0d; this.handZ = 0d;
		} else {
			// RESET
			this.handChangePitch = 0d; this.handChangeRoll = 0d; this.handChangeYaw = 0d;
			this.handChangeX = 0d; this.handChangeY = 0d; this.handChangeZ = 0d;
			this.handPitch = 0d; this.handRoll = 0d; this.handYaw = 0d;
			this.handX = 0d; this.handY = 0d; this.handZ = 0d;
		}
		return handGestureID;
	}

/**
 * Draws a line in the 3D space
 *
 * @param startPoint the starting point
 * @param endPoint the ending point
 */
	public void drawLine(Point3d startPoint, Point3d endPoint) {
		// Only the line from the previous call is removed, and only when its group has children.
		try {
			if (this.fingerLineBG.numChildren() > 0) {
				ObjectPool.getVisualizationController().getCellUniverse().getUniverse().getViewingPlatform().getViewPlatformTransform().removeChild(this.fingerLineBG);
			}
		}
		catch (Exception e) {
			System.err.println("LeapMotionController: Finger Line removal omitted. Will try again ...");
		}

		// Create a branch group node for the line
	  BranchGroup fingerLineBG = new BranchGroup();
		fingerLineBG.setCapability(BranchGroup.ALLOW_DETACH);

		// Create a line between points in 3D space
		this.linePoints3d = new Point3d[2];

		// scale works in place, so the caller's points change too; e.g. (100, 200, 50) becomes (1,
		// 2, 0.5), and the z shift of 5 then makes it (1, 2, -4.5).
		startPoint.scale(0.01);
		this.linePoints3d[0] = startPoint;
		this.linePoints3d[0].z = this.linePoints3d[0].z - 5d;

		endPoint.scale(0.01);
		this.linePoints3d[1] = endPoint;
		this.linePoints3d[1].z = this.linePoints3d[1].z - 5d;

		System.out.println("LINE " + this.linePoints3d[0].toString() + " " + this.linePoints3d[1].toString());
		LineArray fingerLine = new LineArray(2, GeometryArray.COORDINATES);
		fingerLine.setCoordinates(0, this.linePoints3d);
		// Give some color to the lines
		Appearance fingerLineAppear = new Appearance();
		ColoringAttributes fingerLineColorAttr = new ColoringAttributes(new Color3f(1f, 0.0f, 0f), ColoringAttributes.SHADE_FLAT);
		fingerLineAppear.setColoringAttributes(fingerLineColorAttr);
		Shape3D fingerLineShape = new Shape3D(fingerLine, fingerLineAppear);
		fingerLineShape.setGeometry(fingerLine);
		fingerLineBG.addChild(fingerLineShape);

		try {
			// A failure to find the scene or attach the group is only logged; the group is still
			// kept below for the next removal.
			ObjectPool.getVisualizationController().getCellUniverse().getUniverse().getViewingPlatform().getViewPlatformTransform().addChild(fingerLineBG);
			System.out.println("num " + ObjectPool.getVisualizationController().getCellUniverse().getUniverse().getViewingPlatform().getViewPlatformTransform().numChildren());
		} catch (Exception e) {
			System.err.println("Leap Motion Line: Finger Line generation omitted. Will try again ...");
		}
		// Stored after attaching, so the next call removes this group.
		this.fingerLineBG = fingerLineBG;
	}

	/**
	 * Draws finger colored lines in the 3D space
	 *
	 * @param handBranchGroup
	 *            the branch group receiving the hand lines
	 * @param lineData3d
	 *            the line points per finger, 0-4 thumb to pinky
	 * @param handData
	 *            the hand id stored as user data
	 * @param handColor
	 *            the color of the first finger, darkened for each following one
	 */
	public void drawHand(BranchGroup handBranchGroup, Point3d[][] lineData3d, int handData, Color3f handColor) {

		TransformGroup handLineTG = new TransformGroup();

		Transform3D handLineT3D = new Transform3D();
		// Vertices are scaled by 0.001 and then moved by the translation: a point at (0, 200, 0)
		// ends at (0, 0, -0.5).
		handLineT3D.setTranslation(new Vector3d(0.0, -0.2, -0.5));
		handLineT3D.setScale(0.001);
		handLineTG.setTransform(handLineT3D);

		Transform3D t3dTemp = new Transform3D();
		Vector3d lineCenterTemp3d = new Vector3d();
		// The virtual position restarts at the origin on every draw.
		if (handData == HAND_RIGHT) {
			this.handVirtualPositionRight = new Point3d();
		} else {
			this.handVirtualPositionLeft = new Point3d();
		}

		for (int i = 0; i < lineData3d.length; i++) {
			// Six vertices form three separate segments, one per pair of neighbouring bones.
			LineArray fingerLine = new LineArray(6, GeometryArray.COORDINATES);
			fingerLine.setCoordinates(0, lineData3d[i]);
			Appearance fingerLineAppear = new Appearance();
			ColoringAttributes fingerLineColorAttr = new ColoringAttributes(handColor, ColoringAttributes.SHADE_FLAT);
			fingerLineAppear.setColoringAttributes(fingerLineColorAttr);
			fingerLineAppear.setLineAttributes(new LineAttributes());
			fingerLineAppear.getLineAttributes().setLineWidth(5.0f);

			Shape3D fingerLineShape = new Shape3D(fingerLine, fingerLineAppear);
			fingerLineShape.setGeometry(fingerLine);
			handLineTG.addChild(fingerLineShape);
			// Darkens the colour for the next finger and changes the caller's Color3f; red 1.0
			// steps through 0.88, 0.76, 0.64 and 0.52.
			handColor.sub(new Vector3f(0.12f, 0.12f, 0.12f));

			if (HANDGESTURE_COMPUTE_POSITION) {
				// Sums each shape's world translation; the block after the loop divides the sum by
				// the finger count to get an average.
				fingerLineShape.getLocalToVworld(t3dTemp);
				t3dTemp.get(lineCenterTemp3d);
				if (handData == HAND_RIGHT) {
					this.handVirtualPositionRight = new Point3d(
						this.handVirtualPositionRight.x + lineCenterTemp3d.x,
						this.handVirtualPositionRight.y + lineCenterTemp3d.y,
						this.handVirtualPositionRight.z + lineCenterTemp3d.z);
				} else {
					this.handVirtualPositionLeft = new Point3d(
						this.handVirtualPositionLeft.x + lineCenterTemp3d.x,
						this.handVirtualPositionLeft.y + lineCenterTemp3d.y,
						this.handVirtualPositionLeft.z + lineCenterTemp3d.z);
				}
			}
		}

		if (HANDGESTURE_COMPUTE_POSITION) {
			if (handData == HAND_RIGHT) {
				this.handVirtualPositionRight = new Point3d(
					this.handVirtualPositionRight.x / lineData3d.length,
					this.handVirtualPositionRight.y / lineData3d.length,
					this.handVirtualPositionRight.z / lineData3d.length);
			} else {
				this.handVirtualPositionLeft = new Point3d(
					this.handVirtualPositionLeft.x / lineData3d.length,
					this.handVirtualPositionLeft.y / lineData3d.length,
					this.handVirtualPositionLeft.z / lineData3d.length);
			}
		}

			// Earlier groups with this hand id are taken off before the new one is attached, so
			// one drawing per hand is shown.
			removeHand(handData);
			handBranchGroup.addChild(handLineTG);
			// Sets the tag that removeHand matches, even for a group that did not come from poll.
			handBranchGroup.setUserData(handData);

			try {
				ObjectPool.getVisualizationController().getCellUniverse().getUniverse().getViewingPlatform().getViewPlatformTransform().addChild(handBranchGroup);
			}
			catch (Exception e) {
				System.err.println("Leap Motion Line: finger Line generation omitted. Will try again ...");
			}
	}

/**
 * Removes the lines of the given hand from the view platform.
 *
 * @param handData the hand id stored as user data
 */
	public void removeHand(int handData) {

		// With no visualization controller there is no scene to clean.
		if (ObjectPool.getVisualizationController() == null) {
			return;
		}

		try {
			// Children are matched by user data, so every child tagged with this id is removed,
			// while untagged groups such as the drawLine line are kept.
			for (int i = 0; i<ObjectPool.getVisualizationController().getCellUniverse().getUniverse().getViewingPlatform().getViewPlatformTransform().numChildren();i++) {
			Object userData = ObjectPool.getVisualizationController().getCellUniverse().getUniverse().getViewingPlatform().getViewPlatformTransform().getChild(i).getUserData();
				if (userData != null) {
					if (userData.equals(handData)) {
						ObjectPool.getVisualizationController().getCellUniverse().getUniverse().getViewingPlatform().getViewPlatformTransform().removeChild(i);
						// Stepping back keeps the index on the child that slid into the removed
						// slot.
						i--;
					}
				}
			}
				// Also removes, by reference, the group currently held for this hand.
				ObjectPool.getVisualizationController().getCellUniverse().getUniverse().getViewingPlatform().getViewPlatformTransform().removeChild(handData == HAND_RIGHT ? this.handRightLineBG : this.handLeftLineBG);
		}
		catch (Exception e) {
			System.err.println("LeapMotionController: hand Line removal omitted. Will try again ...");
		}
	}

	/**
	 * Angles are in degrees and zero unless the latest getHandGesture call saw a closed hand.
	 */
	public double getPitchHand() {
		return this.handPitch;
	}

	public double getRollHand() {
		return this.handRoll;
	}

	public double getYawHand() {
		return this.handYaw;
	}

	/**
	 * Changes are differences between consecutive getHandGesture calls, and zero unless the latest
	 * one saw a closed hand.
	 */
	public double getPitchChangeHand() {
		return this.handChangePitch;
	}

	public double getRollChangeHand() {
		return this.handChangeRoll;
	}

	public double getYawChangeHand() {
		return this.handChangeYaw;
	}

    public double getXHand() {
		return this.handX;
	}

	/**
	 * Includes the subtraction of HANDGESTURE_Y_THRESHOLD.
	 */
	public double getYHand() {
		return this.handY;
	}

    public double getZHand() {
		return this.handZ;
	}

	public double getXChangeHand() {
		return this.handChangeX;
	}

	public double getYChangeHand() {
		return this.handChangeY;
	}

    public double getZChangeHand() {
		return this.handChangeZ;
	}

	/**
	 * Returns the field itself, not a copy; drawHand replaces it with a new object on each draw.
	 */
	public Point3d getHandVirtualPositionRight() {
		return this.handVirtualPositionRight;
	}

	public Point3d getHandVirtualPositionLeft() {
		return this.handVirtualPositionLeft;
	}
}
