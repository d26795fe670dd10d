package org.lorneren.cm1.functionality3d;

import com.sun.j3d.utils.pickfast.PickTool;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.media.j3d.BranchGroup;
import javax.media.j3d.Canvas3D;
import javax.media.j3d.PickInfo;
import javax.media.j3d.Transform3D;
import javax.media.j3d.TransformGroup;
import javax.swing.Timer;
import javax.vecmath.AxisAngle4d;
import javax.vecmath.Point3d;
import javax.vecmath.Quat4d;
import javax.vecmath.Vector3d;
import javax.vecmath.Vector3f;

import org.lorneren.cm1.engine.ObjectPool;

/**
 * The navigation in the CM1 3D world is accomplished by performing actions on
 * the camera object. The methods provided in this class perform actions on the
 * whole CM1 world. This class offers functionality and implements the laws of
 * physics to move the perspective around in a 3D environment. All calls to the
 * transform group are implemented in this class.
 * 
 * All motion commands use a momentum mechanic for the physics simulation shown
 * in the 3D universe of CM1. When commands to move around are performed, they
 * are just added to a momentum vector which is then constantly cropped every
 * time the polling thread of this class performs a translation. This is how
 * "easing" and "acceleration" are created.
 * 
 * NOTE: The SpaceNavigator controller code is embedded in the code together
 * with the leap motion controller code.
 */

public class CameraControl implements Runnable {

	// The transform group of the camera.
	protected TransformGroup tGroup;
	protected TransformGroup nodeTGroup;
	// Main 3D transformation object.
	protected Transform3D trans = new Transform3D();
	// Temporary 3D transformation object.
	protected Transform3D tempTrans = new Transform3D();

	// Momentum values which are performed during polling.
	protected Vector3d momentum = new Vector3d(0, 0, 0);
	protected Vector3d worldMomentum = new Vector3d(0, 0, 0);
	protected Vector3d directMomentum = new Vector3d(0, 0, 0);
	protected double rotXmomentum = 0;
	protected double rotYmomentum = 0;
	protected double rotZmomentum = 0;

	protected Double desiredZoom;

	// Navigation controller.
	protected NavigationControl nc;

	// The standard zoom boundaries.
	public static final double zoomMax = 0.15;
	public static final double zoomMin = 1;
	public static final double zoomInit = 0.7853981633974483; // PI/4 - 45 DEGREE

	// Permanent motion (negative Z = zoom).
	double permZ = 0;
	protected double permY = 0;
	protected double permX = 0;

	// Watching and focus point vector.
	protected Point3d centerPosition = null;
	// Target point vector and step size when performing jump.
	protected Point3d targetPosition = null;
	protected double stepSize = 0.01;
	protected double targetDistance = 0.05;

	// Orbit mode: 0 no orbit; 1 and 2 circle the camera around the picked position (or the
	// position the coupling is locked to), to the left and to the right, ORBIT_STEP per poll.
	protected int orbitMode = 0;
	protected static final double ORBIT_STEP = Math.toRadians(0.5);
	protected CameraCoupling coupling = new CameraCoupling();
	// The rolls of the camera in degrees (negative to the left), latest last.
	protected Vector<Double> rollCameraHistory = new Vector<Double>();

	// The last distance calculated of the pick ray / raycasting before
	// a pick fast tool collision object was hit. If no such collision
	// has happened, there is no distance which is indicated by value 0.
	protected double closestPickRayDistance = 0;
	protected Point3d lastClosestIntersectionPoint = new Point3d(0, 0, 0);

	Canvas3D cellUniverseCanvas = null;
	BranchGroup rootBG = null;
	PickTool pickFastTool = null;

	// First and initial camera position and direction. When this class is
	// instantiated, it is presumed that the camera has this view.
	protected static Point3d CAMERA_START_POSITION = new Point3d(0, 0, 4);
	protected static Vector3d CAMERA_START_DIRECTION = new Vector3d(0, 0, -1);

	// Polling interval of the timer in milliseconds.
	protected static final int DELAY = 40;

	protected Timer pollTimer;

	protected SpaceNavigatorController spaceNavigatorController;
	protected LeapMotionController leapMotionController;

	// Sets the control mode for the SpaceNavigator 3D mouse.
	protected int spaceNavigatorControlMode = SPACENAVIGATOR_MODE_CAMERA_LOCAL;

	// The motion of the SpaceNavigator 3D mouse is scaled down by the
	// following scales when the camera is moved.
	protected static final double SPACENAVIGATOR_MOVEMENT_CAMERA_SCALE = 0.00001;
	protected static final double SPACENAVIGATOR_ROTATION_CAMERA_SCALE = 0.001;

	// The motion of the SpaceNavigator 3D mouse is scaled down by the
	// following scales when the camera is moved around a center position.
	protected static final double SPACENAVIGATOR_CENTERED_MOVEMENT_CAMERA_SCALE = 0.0001;
	protected static final double SPACENAVIGATOR_CENTERED_ROTATION_CAMERA_SCALE = 0.0001;

	// The motion of the SpaceNavigator 3D mouse is scaled down by the
	// following scales when the 3D mouse pointer is moved.
	protected static final double SPACENAVIGATOR_MOVEMENT_3DMOUSEPOINTER_SCALE = 0.000004;
	protected static final double SPACENAVIGATOR_ROTATION_3DMOUSEPOINTER_SCALE = 0.0001;

	// SpaceNavigator is in a mode where the camera is moved on a local scale.
	protected static final int SPACENAVIGATOR_MODE_CAMERA_LOCAL = 1001;
	// SpaceNavigator is in a mode where the camera is moved in to the current
	// OmegaLib
	// center position and from there on moved on a local scale step by step.
	protected static final int SPACENAVIGATOR_MODE_CAMERA_LOCAL_AND_OMEGALIB = 1002;
	// SpaceNavigator is in a mode where the camera is moved on a local scale
	// and the motion causes the camera to move around a center position if it
	// is not manually changed.
	protected static final int SPACENAVIGATOR_MODE_CAMERA_LOCAL_CENTERED = 1003;
	// SpaceNavigator is in a mode where the camera is moved in to the current
	// OmegaLib
	// center position and from there on moved on a local scale step by step
	// and the motion causes the camera to move around a center position if it
	// is not manually changed.
	protected static final int SPACENAVIGATOR_MODE_CAMERA_LOCAL_AND_OMEGALIB_CENTERED = 1004;
	// SpaceNavigator is in a mode where the 3D mouse is moved on a global scale.
	protected static final int SPACENAVIGATOR_MODE_3DMOUSEPOINTER = 1005;
	// SpaceNavigator is in a mode where the camera is moved in to the current
	// OmegaLib center position on a local scale and where the the 3D mouse
	// is moved on a local scale relative to the new camera position.
	protected static final int SPACENAVIGATOR_MODE_3DMOUSEPOINTER_AND_OMEGALIB = 1006;

	// The motion of the Leap Motion controller is scaled down by the
	// following scales.
	protected static final double LEAPMOTION_MOVEMENT_CAMERA_SCALE = 0.0005;
	protected static final double LEAPMOTION_ROTATION_CAMERA_SCALE = 0.001;

	CameraControl(TransformGroup t, NavigationControl nc) {
		this.tGroup = t;
		this.nc = nc;
		cellUniverseCanvas = CellUniverse.getCanvas3d();
		rootBG = CellUniverse.getRootBG();
		pickFastTool = new PickTool(rootBG);
		pickFastTool.setMode(PickInfo.PICK_GEOMETRY);
		pickFastTool.setFlags(PickInfo.CLOSEST_DISTANCE | PickInfo.CLOSEST_INTERSECTION_POINT);
	}

	protected void startPolling() {
		ActionListener pollPerformer = new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
			}
		};

		// Make single polling thread and start from throughout the program.
		pollTimer = new Timer(DELAY, pollPerformer);
		pollTimer.start();
	}

	public TransformGroup getTransformGroupToControl() {
		return tGroup;
	}

	public void setTransformGroupToControl(final TransformGroup tGroup) {
		this.tGroup = tGroup;
	}

	public TransformGroup getNodeTransformGroupToControl() {
		return nodeTGroup;
	}

	public void setNodeTransformGroupToControl(final TransformGroup nodeTGroup) {
		this.nodeTGroup = nodeTGroup;
	}

	/**
	 * Changes momentum of motion to the left.
	 */
	public void left() {
		momentum.add(new Vector3d(-nc.getMovementSpeed(), 0, 0));
	}

	/**
	 * Changes momentum of motion to the right.
	 */
	public void right() {
		momentum.add(new Vector3d(nc.getMovementSpeed(), 0, 0));
	}

	/**
	 * Changes momentum of motion to the back.
	 */
	public void back() {
		momentum.add(new Vector3d(0, 0, (nc.getMovementSpeed())));
	}

	/**
	 * Changes momentum of motion to the front.
	 */
	public void forth() {
		// Momentum is in the camera's own frame, where -Z is forward. Each call adds one
		// movement-speed step, which the poll loop then lets decay by friction.
		momentum.add(new Vector3d(0, 0, -(nc.getMovementSpeed())));
	}

	/**
	 * Changes momentum of motion to the top.
	 */
	public void up() {
		momentum.add(new Vector3d(0, nc.getMovementSpeed(), 0));
	}

	/**
	 * Changes momentum of motion to the bottom.
	 */
	public void down() {
		momentum.add(new Vector3d(0, -(nc.getMovementSpeed()), 0));
	}

	/**
	 * Changes momentum of motion to the turn up.
	 */
	public void turnUp() {
		// Turn momentum is in degrees per tick. performRotX converts it to radians, and friction
		// decays it after each tick.
		rotXmomentum += (nc.getTurnSpeed());
	}

	/**
	 * Changes momentum of motion to the turn down.
	 */
	public void turnDown() {
		rotXmomentum -= (nc.getTurnSpeed());
	}

	/**
	 * Changes momentum of motion to the turn left.
	 */
	public void turnLeft() {
		rotYmomentum += (nc.getTurnSpeed());
	}

	/**
	 * Changes momentum of motion to the turn right.
	 */
	public void turnRight() {
		rotYmomentum -= (nc.getTurnSpeed());
	}

	/**
	 * Changes momentum of motion to the turn up.
	 */
	public void turnUp(double mult) {
		rotXmomentum += (nc.getTurnSpeed()) * mult;
	}

	/**
	 * Changes momentum of motion to the turn down.
	 */
	public void turnDown(double mult) {
		rotXmomentum -= (nc.getTurnSpeed()) * mult;
	}

	/**
	 * Changes momentum of motion to the turn left.
	 */
	public void turnLeft(double mult) {
		rotYmomentum += (nc.getTurnSpeed()) * mult;
	}

	/**
	 * Changes momentum of motion to the turn right.
	 */
	public void turnRight(double mult) {
		rotYmomentum -= (nc.getTurnSpeed()) * mult;
	}

	/**
	 * Changes momentum of motion to the back.
	 */
	public void back(double mult) {
		momentum.add(new Vector3d(0, 0, (nc.getMovementSpeed()) * mult));
	}

	/**
	 * Changes momentum of motion to the front.
	 */
	public void forth(double mult) {
		momentum.add(new Vector3d(0, 0, -(nc.getMovementSpeed()) * mult));
	}

	/**
	 * Sets permanent motion to any direction.
	 * 
	 * @param boo
	 *            the permanent Z motion (+ is -)
	 */
	public void setPermanentZ(double boo) {
		permZ = boo;
	}

	/**
	 * Sets permanent motion to any direction.
	 * 
	 * @param permY
	 *            the permanent Y motion (+ is -)
	 */
	public void setPermanentY(double permY) {
		this.permY = permY;
	}

	/**
	 * Sets permanent motion to any direction.
	 * 
	 * @param permX
	 *            the permanent X motion
	 */
	public void setPermanentX(double permX) {
		this.permX = permX;
	}

	/**
	 * Sets the watching and focus point vector.
	 */
	public void focusOn(Point3d p3d) {
		this.centerPosition = p3d;
	}

	/**
	 * Performs a jump to the specified 3D coordinates.
	 */
	public void jumpTo(Point3d p3d) {
		// Resets the step size and uses 0.01 as the arrival distance, so the camera ends within
		// 0.02 of the point. The point is kept by reference.
		stepSize = 0.01;
		targetPosition = p3d;
		targetDistance = 0.01;
	}

	public void jumpToDistance(Point3d p3d, double targetDistance) {
		stepSize = 0.01;
		targetPosition = p3d;
		this.targetDistance = targetDistance;
	}

	/**
	 * Determines if the view is focussing on a point.
	 * 
	 * @return True if view is focussing on a point.
	 */
	public boolean isFocussing() {
		// Stays true until the poll loop has turned the camera to face the point and cleared
		// centerPosition.
		if (centerPosition == null)
			return false;
		return true;
	}

	public boolean isJumping() {
		if (targetPosition == null)
			return false;
		return true;
	}

	/**
	 * Whether the camera is in focus mode, that is still turning to face its focus point.
	 */
	public boolean isf() {
		return isFocussing();
	}

	/**
	 * Starts focusing on the picked position, or stops focusing if the camera is doing so.
	 */
	public void invertFocusMode() {
		if (isFocussing())
			centerPosition = null;
		else
			focusOn(nc.getPickedPosition());
	}

	public CameraCoupling getCoupling() {
		return coupling;
	}

	public Vector<Double> getRollCameraHistory() {
		return rollCameraHistory;
	}

	public int getOrbitMode() {
		return orbitMode;
	}

	public void setOrbitMode(int orbitMode) {
		this.orbitMode = orbitMode;
	}

	/**
	 * Moves the camera on a circle around the given point, about the camera's up axis, and turns
	 * it by the same angle, so that what is in view stays in view.
	 */
	protected void performOrbit(Point3d center, double angle) {
		Vector3d up = getUpVector();
		up.normalize();
		tGroup.getTransform(trans);
		// translate the point to the origin, rotate, and translate back
		Transform3D orbit = new Transform3D();
		orbit.setTranslation(new Vector3d(center));
		Transform3D rotation = new Transform3D();
		rotation.setRotation(new AxisAngle4d(up, angle));
		orbit.mul(rotation);
		Transform3D toOrigin = new Transform3D();
		toOrigin.setTranslation(new Vector3d(-center.x, -center.y, -center.z));
		orbit.mul(toOrigin);
		orbit.mul(trans);
		tGroup.setTransform(orbit);
	}

	/**
	 * Rolls the camera to the left around its direction vector.
	 */
	public void turnLeftPerpendicular(Point3d p3d, double mult) {
		Transform3D t = new Transform3D();
		t.setIdentity();
		t.setRotation(new AxisAngle4d(getDirectionVector(), Math.toRadians(-nc.getTurnSpeed())));
		rollCameraHistory.add(-nc.getTurnSpeed());

		Vector3d v3d = new Vector3d();
		// getDirectionVector above overwrote trans, so the transform is read again here. The
		// translation is removed so that the rotation, applied on the left in world axes, spins
		// the camera about its own position. The position is then put back.
		tGroup.getTransform(trans);
		trans.get(v3d);
		trans.setTranslation(new Vector3d(0, 0, 0));; //make transform neutral
		t.mul(trans); //apply rotation
		t.setTranslation(v3d);
		tGroup.setTransform(t);
	}

	/**
	 * Rolls the camera to the right around its direction vector.
	 */
	public void turnRightPerpendicular(Point3d p3d, double mult) {
		Transform3D t = new Transform3D();
		t.setIdentity();
		t.setRotation(new AxisAngle4d(getDirectionVector(), Math.toRadians(nc.getTurnSpeed())));
		rollCameraHistory.add(nc.getTurnSpeed());
		
		Vector3d v3d = new Vector3d();
		tGroup.getTransform(trans);
		trans.get(v3d);
		trans.setTranslation(new Vector3d(0, 0, 0));; //make transform neutral
		t.mul(trans); //apply rotation
		t.setTranslation(v3d);
		tGroup.setTransform(t);
	}

	/**
	 * Moves in the direction of a perpendicular point.
	 */
	public void forthPerpendicular(Point3d p3d) {
		// Modifies the given point in place. The push is the vector to the point scaled by 0.01 *
		// dist, so its length is 0.01 * dist squared; at dist 2 that adds 0.04 to the world
		// momentum.
		double dist = getPosition().distance(p3d);
		p3d.sub(getPosition());
		p3d.scale(0.01 * dist);
		worldMomentum.add(p3d);
	}

	/**
	 * Moves backwards from a perpendicular point.
	 */
	public void backPerpendicular(Point3d p3d) {
		double dist = getPosition().distance(p3d);
		p3d.sub(getPosition());
		p3d.scale(0.01 * dist);
		worldMomentum.sub(p3d);
	}

	/**
	 * Polling loop of the camera control which applies zooming, jumping,
	 * focussing and the momentum values to the camera.
	 */
	@Override
	public void run() {
		// The loop never returns, so run() must be given its own thread.
		while (true) {
			// Update the SpaceNavigator input.
			updateSpaceNavigator();
			
			if (desiredZoom != null) {
				double dist = getZoom() - desiredZoom;
				if (Math.abs(dist) < 0.01) {
					desiredZoom = null;
				} else {
					// A negative difference means the field of view is narrower than desired, and
					// zoom(-1) widens it by 0.01. The zoom target is dropped once the view is
					// within 0.01 of it.
					if (dist < 0)
						zoom(-1);
					else
						zoom(1);
				}
			}
			if (targetPosition != null) {
				double dist = getPosition().distance(targetPosition);
				// A jump counts as arrived once the distance to the target lies strictly within
				// stepSize of targetDistance. With jumpTo's values of 0.01 and 0.01 that is any
				// distance in the open range 0 to 0.02. Since stepSize is then not greater than
				// targetDistance, the jump ends through the else branch.
				if (dist < (targetDistance + stepSize) && dist > (targetDistance - stepSize)) {
					if (stepSize > targetDistance) {
						// Only reached when targetDistance is below stepSize, as can happen
						// through jumpToDistance. stepSize is narrowed to the remaining gap, so
						// later pushes shrink as the camera closes in.
						stepSize = Math.abs(dist - targetDistance);
						if (dist < (targetDistance + stepSize) && dist > (targetDistance - stepSize)) {
							targetPosition = null;
							stepSize = 0.01;
						} else {
							Point3d pos = (Point3d) targetPosition.clone();
							pos.sub(getPosition());
							pos.scale(stepSize * Math.sqrt(dist) + stepSize);
							if (dist > targetDistance)
								worldMomentum.add(pos);
							else
								worldMomentum.sub(pos);
						}
					} else {
						targetPosition = null;
						stepSize = 0.01;
						// Return to standard speed and performance
						// values.
						nc.setMovementSpeed(0.0015);
						nc.setStepTime(25);
					}
					updateDistanceToClosestObject();
					updateCameraPosition();
				} else {
					Point3d pos = (Point3d) targetPosition.clone();
					pos.sub(getPosition());
					// The push is the full vector to the target scaled by stepSize * (sqrt(dist) +
					// 1). With stepSize 0.01 and dist 4 the factor is 0.03, so one tick adds 0.12
					// world units of momentum and far targets are approached faster.
					pos.scale(stepSize * Math.sqrt(dist) + stepSize);
					// Beyond targetDistance the push points at the target and inside it the push
					// points away. The camera therefore settles on a shell of that radius around
					// the point rather than on the point itself.
					if (dist > targetDistance)
						worldMomentum.add(pos);
					else
						worldMomentum.sub(pos);
				}
			}
			if (worldMomentum.length() > 0.0001) {
				performWorldCoordTranslation(worldMomentum);
				// World momentum decays by half the friction factor each tick, faster than the
				// local momentum. It stops being applied once its length drops to 0.0001 or below.
				worldMomentum.scale(nc.getFriction() * 0.5);
			}
			if (centerPosition != null) {
				Quat4d ctr = getDirection(centerPosition);
				Quat4d cam = getDirection();
				// Each tick moves the orientation a turnSpeed fraction of the way toward the
				// look-at orientation, so the turn eases out near the end. Here turnSpeed acts as
				// an interpolation weight rather than in degrees.
				cam.interpolate(ctr, nc.getTurnSpeed());
				cam.normalize();
				setRotation(cam);
				//at this point, if the quaterion does not get scaled (see next 2 lines) the view might be tilted:
				ctr.scale(1 / ctr.w);
				cam.scale(1 / cam.w);

				// Dividing by w maps q and -q, which describe the same rotation, onto the same
				// vector. This difference then measures how far the camera is from facing the
				// focus point, and focusing ends below 0.001.
				Vector3d diff = new Vector3d(ctr.x - cam.x, ctr.y - cam.y, ctr.z - cam.z);
				if (diff.length() < 0.001)
					centerPosition = null;
				updateCameraPosition();
			}
			if (orbitMode != 0 && !coupling.isPressed()) {
				Point3d orbitCenter = coupling.isLocked() ? coupling.getLockedPosition() : nc.getPickedPosition();
				if (orbitCenter != null) {
					performOrbit(orbitCenter, (orbitMode == 1) ? ORBIT_STEP : -ORBIT_STEP);
					updateCameraPosition();
				}
			}
			// Permanent motion is fed in every tick, in the camera's own frame. Y and Z are
			// negated, so a positive permZ moves forward along -Z and a positive permY moves down.
			momentum.add(new Vector3d(permX * nc.getMovementSpeed(), -permY * nc.getMovementSpeed(),
					-permZ * nc.getMovementSpeed()));
			// Local motion, rotation, the edit-mode update, picking and the HUD refresh all run
			// only while some component is above 0.0001. Friction is applied after the motion, so
			// the first tick uses the full pushed amount.
			if (momentum.length() > 0.0001 || Math.abs(rotXmomentum) > 0.0001 || Math.abs(rotYmomentum) > 0.0001
					|| Math.abs(rotZmomentum) > 0.0001) {
				performTranslation(momentum);
				performRotX(rotXmomentum);
				performRotY(rotYmomentum);
				performRotZ(rotZmomentum);
				momentum.scale(nc.getFriction());
				rotXmomentum *= nc.getFriction();
				rotYmomentum *= nc.getFriction();
				rotZmomentum *= nc.getFriction();
				nc.updateEditMode();
				updateDistanceToClosestObject();
				updateCameraPosition();
			}
			try {
				// The loop paces itself on the navigation control's step time, not on DELAY. An
				// interrupt is printed and the loop keeps running.
				Thread.sleep(nc.getStepTime());
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	/**
	 * Performs the motion on the transform group.
	 * 
	 * @param v3d
	 *            the motion vector
	 */
	protected void performTranslation(Vector3d v3d) {
		tGroup.getTransform(trans);
		tempTrans.setIdentity();
		// Post-multiplying applies v3d in the camera's own frame, so -Z is always straight ahead
		// of the view.
		tempTrans.setTranslation(v3d);
		trans.mul(tempTrans); // essential that camera uses MULTIPLY here
		if (nc.isEditMode() && getNodeTransformGroupToControl() != null) {
			// Change the node object transformation as well.
			Transform3D t3d = new Transform3D();
			t3d.setIdentity();
			Point3d p3d = null;
			if (nc.getPickedNode() != null)
				p3d = getCameraPointShiftedBy(0.1f);
			else
				p3d = getCameraPointShiftedBy(0.5f);
			// In edit mode the controlled node is placed 0.1 ahead of the eye while a node is
			// picked and 0.5 ahead otherwise, with its rotation reset to identity.
			t3d.set(new Vector3f(p3d));
			getNodeTransformGroupToControl().setTransform(t3d);
			updateDistanceToClosestObject();
		}
		tGroup.setTransform(trans);
	}

	/**
	 * Performs the motion on the world coordinates of the transform group.
	 * 
	 * @param v3d
	 *            the motion vector
	 */
	protected void performWorldCoordTranslation(Vector3d v3d) {
		tGroup.getTransform(trans);
		// Zeroing instead of setting identity leaves a matrix that holds only the translation.
		// Adding it therefore shifts the camera position in world coordinates while the rotation
		// and scale of trans stay as they were.
		tempTrans.setZero();
		tempTrans.setTranslation(v3d);
		trans.add(tempTrans);
		tGroup.setTransform(trans);
	}

	/**
	 * Performs the motion of the X axis on the transform group.
	 * 
	 * @param deg
	 *            the rotation/motion degree
	 */
	protected void performRotX(double deg) {
		tGroup.getTransform(trans);
		tempTrans.setIdentity();
		tempTrans.rotX(Math.toRadians(deg));
		trans.mul(tempTrans); // essential that camera uses MULTIPLY here
		tGroup.setTransform(trans);
	}

	/**
	 * Performs the motion of the Y axis on the transform group.
	 * 
	 * @param deg
	 *            the rotation/motion degree
	 */
	protected void performRotY(double deg) {
		tGroup.getTransform(trans);
		tempTrans.setIdentity();
		tempTrans.rotY(Math.toRadians(deg));
		trans.mul(tempTrans); // essential that camera uses MULTIPLY here
		tGroup.setTransform(trans);

	}

	/**
	 * Performs the motion of the Z axis on the transform group.
	 * 
	 * @param deg
	 *            the rotation/motion degree
	 */
	protected void performRotZ(double deg) {
		tGroup.getTransform(trans);
		tempTrans.setIdentity();
		tempTrans.rotZ(Math.toRadians(deg));
		trans.mul(tempTrans); // essential that camera uses MULTIPLY here
		tGroup.setTransform(trans);
	}

	/**
	 * Reloads the shared trans from the group. Callers that still need a value in trans or
	 * tempTrans must read it before calling this or any of the direction helpers, which all reuse
	 * those two fields.
	 */
	public Point3d getPosition() {
		tGroup.getTransform(trans);
		Vector3d translation = new Vector3d();
		trans.get(translation);
		return new Point3d(translation);
	}

	public Quat4d getDirection() {
		tGroup.getTransform(trans);
		Quat4d rotation = new Quat4d();
		trans.get(rotation);
		return rotation;
	}

	protected Quat4d getDirection(Point3d p3d) {
		tGroup.getTransform(trans);
		// lookAt builds a matrix from world to eye, and inverting it gives the eye-to-world form
		// the camera group holds. If inversion fails, only a message is printed and the rotation
		// is read from the uninverted matrix.
		trans.lookAt(getPosition(), p3d, getUpVector());
		try {
			trans.invert();
		} catch (Exception ex) {
			System.err.println("Cannot invert matrix. Probably this causes a perspective error.");
		}
		Quat4d rotation = new Quat4d();
		trans.get(rotation);
		return rotation;
	}

	protected void setRotation(Quat4d q4d) {
		tGroup.getTransform(trans);
		trans.setRotation(q4d);
		tGroup.setTransform(trans);
	}

	protected void setDirection(Point3d p3d) {
		tGroup.getTransform(trans);
		trans.lookAt(getPosition(), p3d, getUpVector());
		try {
			trans.invert();
		} catch (Exception ex) {
			System.err.println("Cannot invert matrix. Probably this causes a perspective error.");
		}
		tGroup.setTransform(trans);
	}

	public Vector3d getUpVector() {
		tGroup.getTransform(trans); // retrieve camera matrix
		tempTrans.setIdentity();
		// Post-multiplying by a translation along local +Y and then subtracting the position
		// leaves the camera's local Y axis in world coordinates, scaled like the transform.
		tempTrans.setTranslation(new Vector3d(0d, 1d, 0d)); // translation of up
		// 1 -> direction
		// vector
		trans.mul(tempTrans);
		Vector3d translation = new Vector3d();
		trans.get(translation);
		translation.sub(getPosition());
		return translation;
	}

	protected Vector3d getDirectionVector() {
		tGroup.getTransform(trans); // retrieve camera matrix
		tempTrans.setIdentity();
		// Same approach along local +Z. The view looks along -Z, as CAMERA_START_DIRECTION shows,
		// so this vector points backwards out of the view.
		tempTrans.setTranslation(new Vector3d(0d, 0d, 1d)); // direction vector 1
		// setTranslation
		// sets only
		// translation part
		// of matrix
		trans.mul(tempTrans);
		Vector3d translation = new Vector3d();
		trans.get(translation);
		translation.sub(getPosition());
		return translation;
	}

	protected Vector3d getDirectionVector(Point3d p3d) {
		tGroup.getTransform(trans); // retrieve camera matrix
		tempTrans.setIdentity();
		tempTrans.setTranslation(new Vector3d(0d, 0d, 1d)); // direction vector 1
		// setTranslation
		// sets only
		// translation part
		// of matrix
		trans.lookAt(getPosition(), p3d, getUpVector());
		try {
			trans.invert();
		} catch (Exception ex) {
			System.err.println("Cannot invert matrix. Probably this causes a perspective error.");
		}
		tempTrans.setIdentity();
		tempTrans.setTranslation(new Vector3d(0d, 0d, 1d)); // direction vector 1
		trans.mul(tempTrans);
		Vector3d translation = new Vector3d();
		trans.get(translation);
		translation.sub(getPosition());
		return translation;
	}

	/**
	 * Performs the zooming action on the transform group.
	 * 
	 * @param i
	 *            the motion direction (-1,0,1)
	 */
	protected void zoom(int i) {
		double rad = i * -0.01;
		double current = nc.getView().getFieldOfView();

		double newZ = current + rad;
		// The field of view only changes while it stays strictly between zoomMax 0.15 and zoomMin
		// 1. A step that would leave that range is dropped and nothing else happens.
		if (newZ < zoomMin && newZ > zoomMax) {
			nc.getView().setFieldOfView(newZ);
		}
	}

	/**
	 * Performs zooming towards a given zoom amount.
	 * 
	 * @param rad
	 *            the zoom ratio
	 */
	protected void zoomTo(double rad) {
		desiredZoom = rad;
	}

	/**
	 * Gets the current zoom amount.
	 */
	protected double getZoom() {
		return nc.getView().getFieldOfView();
	}

	/**
	 * Gets the current zoom level depending on the configuration values.
	 */
	public long getZoomLevel() {
		// Level 0 is the initial 45 degree view, and narrower views give higher levels. A field of
		// view of 0.15 gives round(14.95) = 15, and 1 gives round(-5.05) = -5.
		return Math.round(((getZoom() - zoomInit) * 20) / (zoomMax - zoomMin));
	}

	/**
	 * Performs zooming towards the default zoom amount.
	 */
	protected void resetZoom() {
		zoomTo(zoomInit);
	}

	/*
	 * Resets zoom immediately.
	 */
	protected void hardResetZoom() {
		nc.getView().setFieldOfView(zoomInit);
	}

	/**
	 * Performs zooming towards the default zoom amount and also resets the
	 * look-at point of the camera.
	 */
	protected void resetView() {
		// All three resets are only requested here; the poll loop performs them gradually over the
		// following ticks.
		jumpTo(CAMERA_START_POSITION);
		focusOn(new Point3d(0, 0, 0));
		resetZoom();
	}

	/**
	 * Performs a reset of zoom factor and camera look-at point immediately.
	 */
	protected void hardResetView() {
		// An identity rotation with the camera at (0, 0, 4) matches CAMERA_START_DIRECTION (0, 0,
		// -1). The HUD is fed those constants directly instead of reading them back from the
		// canvas.
		tGroup.getTransform(trans);
		trans.setTranslation(new Vector3d(CAMERA_START_POSITION));
		trans.setRotation(new Quat4d(0, 0, 0, 1));
		tGroup.setTransform(trans);
		hardResetZoom();
		updateDistanceToClosestObject();
		// Update position.
		updateCameraPosition(CAMERA_START_POSITION, CAMERA_START_DIRECTION);
		// Trigger OpenGL to redraw the scene:
		cellUniverseCanvas.postRender();
		// Reset navigation arrow.
		if (nc.getNavigationArrow() != null)
			nc.getNavigationArrow().reset();

	}

	/**
	 * Performs an immediate jump to the specified camera position and
	 * rotation/direction.
	 * 
	 * @param translation
	 *            the camera position
	 * @param rotation
	 *            the rotation quaternion
	 */
	public void fastJumpTo(Vector3d translation, Quat4d rotation) {
		// A pending jump, focus or momentum is not cleared, so the poll loop carries on with it
		// from the new pose. The zoom is reset at once.
		tGroup.getTransform(trans);
		trans.setTranslation(translation);
		trans.setRotation(rotation);
		tGroup.setTransform(trans);
		hardResetZoom();
	}

	/**
	 * Updates the current distance to the closest object in 3D stereo mode
	 * using image plate to visual world coordinates transformation.
	 */
	public void updateDistanceToClosestObject() {
		// Picking only runs with stereo enabled or the stereo view active, and with a mode other
		// than 1. Otherwise closestPickRayDistance keeps its last value.
		if (((cellUniverseCanvas.getStereoAvailable() && cellUniverseCanvas.getStereoEnable()) || CellUniverse
				.isBraleFenActive()) && nc.getMode() != 1) {
			Point3d centerImagePlatePos = new Point3d();
			cellUniverseCanvas.getPixelLocationInImagePlate(cellUniverseCanvas.getWidth() / 2,
					cellUniverseCanvas.getHeight() / 2, centerImagePlatePos);
			Point3d cameraPoint = new Point3d();
			cellUniverseCanvas.getCenterEyeInImagePlate(cameraPoint);

			Transform3D motion = new Transform3D();
			cellUniverseCanvas.getImagePlateToVworld(motion);

			// Transform image plate coords to virtual world coords (motion).
			motion.transform(centerImagePlatePos);
			motion.transform(cameraPoint);

			// Get visual world direction with *local* coords
			// (direction vector is translated by eye position, see below)
			Vector3d direction = new Vector3d();
			direction.x = centerImagePlatePos.x - cameraPoint.x;
			direction.y = centerImagePlatePos.y - cameraPoint.y;
			direction.z = centerImagePlatePos.z - cameraPoint.z;

			// The ray starts at the center eye and passes through the center pixel of the canvas.
			pickFastTool.setShapeRay(cameraPoint, direction);
			try {
				PickInfo pickFastInfo = pickFastTool.pickClosest();
				// A miss or a failed pick leaves closestPickRayDistance at its previous value,
				// which is 0 until the first hit.
				if (pickFastInfo != null) {
					closestPickRayDistance = pickFastInfo.getClosestDistance();
					ObjectPool.getMainWindowObject().getStereoPanel().getStereoPreferencesPanel()
							.updateDistanceScale(closestPickRayDistance, pickFastInfo.getClosestIntersectionPoint());
				}
			} catch (Exception ex) {
				// Picking failed, the distance stays unchanged.
			}
		}
	}

	/**
	 * Retrieves a camera position point using image plate to visual world
	 * coordinates transformation.
	 */
	public Point3d getCameraPoint() {
		Point3d centerImagePlatePos = new Point3d();

		cellUniverseCanvas.getPixelLocationInImagePlate(cellUniverseCanvas.getWidth() / 2,
				cellUniverseCanvas.getHeight() / 2, centerImagePlatePos);
		Point3d cameraPoint = new Point3d();
		cellUniverseCanvas.getCenterEyeInImagePlate(cameraPoint);

		Transform3D motion = new Transform3D();
		cellUniverseCanvas.getImagePlateToVworld(motion);

		// Transform image plate coords to virtual world coords (motion).
		motion.transform(centerImagePlatePos);
		motion.transform(cameraPoint);

		return cameraPoint;
	}

	/**
	 * Retrieves a vector indicating the camera direction.
	 */
	public Vector3d getCameraDirection() {
		Point3d centerImagePlatePos = new Point3d();

		cellUniverseCanvas.getPixelLocationInImagePlate(cellUniverseCanvas.getWidth() / 2,
				cellUniverseCanvas.getHeight() / 2, centerImagePlatePos);
		Point3d cameraPoint = new Point3d();
		cellUniverseCanvas.getCenterEyeInImagePlate(cameraPoint);

		Transform3D motion = new Transform3D();
		cellUniverseCanvas.getImagePlateToVworld(motion);

		// Transform image plate coords to virtual world coords (motion).
		motion.transform(centerImagePlatePos);
		motion.transform(cameraPoint);

		// the vector length is determined by the distance between centerImagePlatePos and cameraPoint.
		Vector3d direction = new Vector3d();
		direction.x = centerImagePlatePos.x - cameraPoint.x;
		direction.y = centerImagePlatePos.y - cameraPoint.y;
		direction.z = centerImagePlatePos.z - cameraPoint.z;

		return direction;
	}

	/**
	 * Retrieves a camera point using image plate to visual world coordinates
	 * transformation. The point is shifted forward along the view direction by
	 * a distance of <CODE>shiftCameraForward</CODE>.
	 */
	public Point3d getCameraPointShiftedBy(float shiftCameraForward) {

		Point3d centerImagePlatePos = new Point3d();

		cellUniverseCanvas.getPixelLocationInImagePlate(cellUniverseCanvas.getWidth() / 2,
				cellUniverseCanvas.getHeight() / 2, centerImagePlatePos);
		Point3d cameraPoint = new Point3d();
		cellUniverseCanvas.getCenterEyeInImagePlate(cameraPoint);

		Transform3D motion = new Transform3D();
		cellUniverseCanvas.getImagePlateToVworld(motion);

		// Transform image plate coords to virtual world coords (motion).
		motion.transform(centerImagePlatePos);
		motion.transform(cameraPoint);

		Vector3d direction = new Vector3d();
		direction.x = centerImagePlatePos.x - cameraPoint.x;
		direction.y = centerImagePlatePos.y - cameraPoint.y;
		direction.z = centerImagePlatePos.z - cameraPoint.z;

		Point3d finalPoint = (Point3d) cameraPoint.clone();

		// Add the direction vector shifted along the direction with length
		// <CODE>shiftCameraForward</CODE> to finalPoint = modifiedCameraPoint.
		direction.normalize();
		direction.scale(shiftCameraForward);
		finalPoint.add(direction);

		return finalPoint;
	}

	/**
	 * Updates the properties in the HUD of the camera viewing direction object.
	 */
	public void updateCameraPosition() {
		Point3d centerImagePlatePos = new Point3d();
		cellUniverseCanvas.getPixelLocationInImagePlate(cellUniverseCanvas.getWidth() / 2,
				cellUniverseCanvas.getHeight() / 2, centerImagePlatePos);
		Point3d cameraPoint = new Point3d();
		cellUniverseCanvas.getCenterEyeInImagePlate(cameraPoint);

		Transform3D motion = new Transform3D();
		cellUniverseCanvas.getImagePlateToVworld(motion);
		// Transform image plate coords to virtual world coords (motion).
		motion.transform(centerImagePlatePos);
		motion.transform(cameraPoint);

		Vector3d direction = new Vector3d();
		direction.x = centerImagePlatePos.x - cameraPoint.x;
		direction.y = centerImagePlatePos.y - cameraPoint.y;
		direction.z = centerImagePlatePos.z - cameraPoint.z;

		this.updateCameraPosition(cameraPoint, direction);
	}

	/**
	 * Updates the current camera viewing direction in a heads-up-display in
	 * the 3D scene.
	 * 
	 * @param cameraPoint
	 *            the camera position
	 * @param direction
	 *            the viewing direction
	 */
	public void updateCameraPosition(Point3d cameraPoint, Vector3d direction) {
		if (ObjectPool.getVisualizationController() != null)
			ObjectPool.getVisualizationController().getCellUniverse().getHud().setViewerPos(cameraPoint, direction);
	}

	// ///////////////////////////////////////////////////////////////////////////
	// CODE TO TRACK SPACE NAVIGATOR INPUT
	// ///////////////////////////////////////////////////////////////////////////

	public void updateSpaceNavigator() {
	}
}
