/*
 * Drives the 3D camera and an on-screen navigation arrow from the sybeLix SDK's stylus and head
 * tracking, on top of the zoom, target and centering animation that run applies each step. Each
 * pass of run calls updateSybeLix first. It polls the stylus buttons and refreshes the SDK, turns
 * head movement (seen as changes in the center-eye projection matrix) into camera motion, then
 * turns the change in stylus pose into momentum, orbit operations or arrow placement. Button flags
 * are shared between viewportUpdateButtonsForSybeLix, updateSpaceNavigator, updateSybeLix and
 * handlePicking. Click flags last for one pass and are cleared at the end of updateSybeLix.
 * handlePicking highlights or binds whatever the arrow points at, and handleUnpicking drops that
 * state after a hold period. initSybeLix must create the SDK handles before anything else touches
 * them, which the constructor ensures.
 */
package org.lorneren.cm1.functionality3d;

import com.sybelix.Sdk3;
import com.sybelix.ZSDisplayType;
import com.sybelix.ZSEye;
import com.sybelix.ZSFrustumAttribute;
import com.sybelix.ZSIntWH;
import com.sybelix.ZSIntXY;
import com.sybelix.ZSLedColor;
import com.sybelix.ZSMatrix4;
import com.sybelix.ZSTargetType;
import com.sybelix.ZSTrackerPose;

import java.awt.Point;

import javax.media.j3d.Appearance;
import javax.media.j3d.BranchGroup;
import javax.media.j3d.ColoringAttributes;
import javax.media.j3d.LineArray;
import javax.media.j3d.Node;
import javax.media.j3d.Shape3D;
import javax.media.j3d.Transform3D;
import javax.media.j3d.TransformGroup;
import javax.vecmath.Color3f;
import javax.vecmath.Matrix3d;
import javax.vecmath.Matrix4d;
import javax.vecmath.Point2d;
import javax.vecmath.Point3d;
import javax.vecmath.Quat4d;
import javax.vecmath.Vector3d;
import javax.vecmath.Vector3f;

import org.lorneren.cm1.cellcomponents.CellComponent;
import org.lorneren.cm1.engine.ObjectPool;
import org.lorneren.cm1.io.ConfigParser;
import org.lorneren.cm1.nodeplacingalgorithm.CM4Node;
import org.lorneren.cm2.external.misc.Cm2Toolkit;

/**
 * Camera control for stylus-and-head-tracked stereo input. Navigation mode 1, which the code marks
 * as Behavior, routes stylus and head motion to the OrbitBehaviorAdvanced held by nc; every other
 * mode feeds the inherited momentum fields that run integrates.
 */
public class CameraControlSybeLix extends CameraControl {

  static final boolean DEBUG=false;
  
  //the sybeLix resources needed
  private long    zContext;         //the sybeLix context
  /**
   * Native SDK handles. They are filled only by initSybeLix and passed back into every later Sdk3
   * call, so the constructor has to run initSybeLix before the loop starts.
   */
  private long    zBuffer;
  private long    zViewport;
  private long    zFrustum;

  private long    zStylus;
  private long    zDisplay;

  /**
   * Center-eye projection matrix, fetched anew on every call to
   * updateViewAndProjectionEyeMatricesForSybeLix.
   */
  private ZSMatrix4     projCenterStylus;
  /**
   * Stylus pose from the previous pass, stored transposed so that the translation sits in
   * m30..m32. It starts as identity, so the first pass sees a difference equal to the stylus's
   * whole offset from the origin.
   */
  private Matrix4d      previousPoseStylus = new Matrix4d(1,0,0,0,
                                                          0,1,0,0,
                                                          0,0,1,0,
                                                          0,0,0,1);
  /**
   * Baseline for frame-to-frame head-tracking differences. It is overwritten only when a valid,
   * finite projection matrix arrives, so a bad frame never becomes the baseline.
   */
  private Matrix4d      previousProjCenterFrustum = new Matrix4d(1,0,0,0,
                                                                 0,1,0,0,
                                                                 0,0,1,0,
                                                                 0,0,0,1);
  /**
   * Transposed copy of the latest center-eye projection matrix.
   */
  private Matrix4d      actualProjCenterFrustum = new Matrix4d(1,0,0,0,
                                                               0,1,0,0,
                                                               0,0,1,0,
                                                               0,0,0,1);

  /**
   * Pressed flags stay true while a button is held. Clicked flags are true only on the poll where
   * the press began and are reset at the end of each updateSybeLix.
   */
  private boolean stylusButtonPressed_left        = false;
  private boolean stylusButtonPressed_center      = false;
  private boolean stylusButtonPressed_right       = false;
  private boolean stylusButtonClicked_left        = false;
  private boolean stylusButtonClicked_center      = false;
  private boolean stylusButtonClicked_right       = false;
  /**
   * Set when the center button goes up. updateSybeLix consumes it once and clears it.
   */
  private boolean stylusButtonReleased_center     = false;  
  /**
   * Click-counting state for the center button. doubleClickFired tells handlePicking to bind or
   * jump, and tripleClickReady marks that a double click has already been handled.
   */
  private boolean stylusButtonPressed_doubleClickFired_center  = false;
  private boolean stylusButtonPressed_tripleClickReady_center  = false;

  /**
   * Millisecond times from System.currentTimeMillis, held as doubles.
   */
  private double  stylusButtonReleased_lastTimeStamp_center     = 0;
  private double  stylusButtonPressed_lastTimeStamp_leftOrRight = 0;

  /**
   * The last picked objects are what the arrow currently hovers or highlights. The object-bound
   * ones are what a center click bound to. At most one of each pair is non-null, because every
   * assignment clears the other kind.
   */
  private CellComponent stylus_lastPickedCellComponent = null;
  private CM4Node       stylus_lastPickedCM4Node = null;
  private String        stylus_lastObjectBoundLabel = "";
  private CellComponent stylus_lastObjectBoundCellComponent = null;
  private CM4Node       stylus_lastObjectBoundCM4Node = null;
  
  /**
   * Time of the last highlight. handleUnpicking clears the pick only after
   * NODE_MAINTAIN_HIGHLIGHT_PERIOD has passed since this time.
   */
  private double nodeIsHighlighted_TimeStamp = 0;
  
  /**
   * handlePicking does any picking only while this is false. This class only ever resets it to
   * false.
   */
  private boolean sybeLixEditMode = false;
    
  /**
   * Group of grey guide lines from the canvas corners to the arrow. It hangs under the view
   * platform transform and is rebuilt on each idle pass.
   */
  private BranchGroup arrowLineBG;

  private boolean omegalibFloatingMode = false;
  
  /**
   * Milliseconds a highlight survives once the arrow leaves the object: 2000 ms.
   */
  private static final double   NODE_MAINTAIN_HIGHLIGHT_PERIOD                           = 2000;
  /**
   * Maximum gap between two center-button releases that counts as a double click: 500 ms.
   */
  private static final double   CLICK_PERIOD                                              = 500;
  
  /**
   * The stylus position is multiplied by 9 and then by the per-axis factor to place the arrow. For
   * X that gives 9 * 0.8 = 7.2 scene units per tracker unit, before distanceSensitivity is
   * applied.
   */
  private static final double   SYBELIX_STYLUS_2_NAVI_ARROW_SCALE=9;
  private static final double   SYBELIX_STYLUS_2_NAVI_ARROW_SCALE_X=0.8;
  private static final double   SYBELIX_STYLUS_2_NAVI_ARROW_SCALE_Y=1;
  private static final double   SYBELIX_STYLUS_2_NAVI_ARROW_SCALE_Z=1;
  /**
   * Added to the scaled stylus z, so a stylus at z = 0 puts the arrow at z = -5.
   */
  private static final double   SYBELIX_STYLUS_2_NAVI_ARROW_Z_COORD=-5;
  
  /**
   * Scales the stylus x/y deltas into camera translation while dragging. The z delta passes
   * through unscaled.
   */
  private static final double   SYBELIX_STYLUS_ARROW_MOVEMENT_SCALE_XY=0.2;

  private static final boolean  SYBELIX_STYLUS_ADD_VIEWPORT_HEIGHT_TO_Y_COORD=false;
  
  /**
   * Far-off position the arrow is parked at after it is reparented under a bound object in
   * handlePicking.
   */
  private static final Vector3f SYBELIX_NIRVANA_VECTOR = new Vector3f(1000.0f,1000.0f,1000.0f);
  
  /**
   * Upper limit for using closestPickRayDistance as the orbit center's z during head tracking. At
   * 0.3 the center becomes (0,0,0.3); at 0.8 it falls back to (0,0,0).
   */
  private static final double   SYBELIX_AUTO_FOCUS_HEAD_TRACKING_LIMIT = 0.5;
  private static final double   OMEGALIB_START_FLOATING_PERIOD        = 3100;  
    
  /**
   * Instantiates a new camera control sybeLix.
   */
  CameraControlSybeLix(TransformGroup vpTransform, NavigationControl nc) {
    super(vpTransform, nc);
    
    // Acquires the SDK handles right away, so the first updateSybeLix on the loop thread finds
    // them set.
    initSybeLix();

  }

  /* (non-Javadoc)
   * @see java.lang.Runnable#run()
   */
  public void run() {
    // method of the thread, updates position and direction of the camera
    while (true) {
      // Runs first in each step, so the momentum added from stylus and head tracking is integrated
      // by the blocks below in the same step.
      updateSybeLix();
      
      // Moves one zoom step per loop toward desiredZoom and stops within 0.01. Example: zoom 3.0
      // and target 2.5 give dist 0.5 > 0, so zoom(1) is called.
      if (desiredZoom != null) {
        double dist = getZoom() - desiredZoom;
        if (Math.abs(dist) < 0.01) {
          desiredZoom = null;
        } else if (dist < 0) {
          zoom(-1);
        } else {
          zoom(1);
        }
      }
      
      // Approach to targetPosition until the camera is targetDistance away from it. Inside the
      // band targetDistance ± stepSize, the approach either shrinks stepSize to the remaining gap
      // and pushes again (when stepSize exceeds targetDistance), or ends and resets stepSize,
      // movement speed and step time.
      if (targetPosition != null) {
        double dist = getPosition().distance(targetPosition);
        
        if (dist < targetDistance + stepSize
            && dist > targetDistance - stepSize) {
          if (stepSize > targetDistance) {
            // The step becomes the exact remaining gap to the wanted distance, for example |2.05 -
            // 2.0| = 0.05.
            stepSize = Math.abs(dist - targetDistance);
            if (dist < targetDistance + stepSize
                && dist > targetDistance - stepSize) {
              targetPosition = null;
              stepSize = 0.01;
            } else {
              // The push is the vector to the target scaled by stepSize*sqrt(dist)+stepSize. With
              // dist 4 and stepSize 0.01 that is 0.01*2+0.01 = 0.03, so 3% of the offset is added
              // per step. It is added when too far and subtracted when too close.
              Point3d pos = (Point3d)targetPosition.clone();
              pos.sub(getPosition());
              pos.scale(stepSize * Math.sqrt(dist) + stepSize);
              if (dist > targetDistance) {
                worldMomentum.add(pos);
              } else {
                worldMomentum.sub(pos);
              }
            }
          } else {
            targetPosition = null;
            stepSize = 0.01;
            // Restores the default movement speed and step time once the approach finishes.
            nc.setMovementSpeed(0.0015);
            nc.setStepTime(25);
          }
          updateDistanceToClosestObject();
          updateCameraPosition();
        } else {
          // Outside the band the same distance-scaled push is applied, so the camera moves faster
          // when far away.
          Point3d pos = (Point3d)targetPosition.clone();
          pos.sub(getPosition());
          pos.scale(stepSize * Math.sqrt(dist) + stepSize);
          if (dist > targetDistance) {
            worldMomentum.add(pos);
          } else {
            worldMomentum.sub(pos);
          }
        }
      }
      
      // World-space momentum decays by half the friction factor each step. With friction 0.9 it
      // keeps 45% per step, and it stops once its length drops below 0.0001.
      if (worldMomentum.length() > 0.0001) {
        performWorldCoordTranslation(worldMomentum);
        worldMomentum.scale(nc.getFriction() * 0.5);
      }
      
      // Turns the camera toward centerPosition by interpolating its orientation with factor
      // getTurnSpeed each step.
      if (centerPosition != null) {
        Quat4d ctr = getDirection(centerPosition);
        Quat4d cam = getDirection();
        cam.interpolate(ctr, nc.getTurnSpeed());
        cam.normalize();
        setRotation(cam);
        // Dividing each quaternion by its w makes q and -q, which are the same rotation, compare
        // equal. Centering ends when their x/y/z differ by less than 0.001.
        ctr.scale(1/ctr.w);
        cam.scale(1/cam.w);
        if (new Vector3d(
            ctr.x-cam.x,
            ctr.y-cam.y,
            ctr.z-cam.z).length() < 0.001) {
          centerPosition = null;
        }
        updateCameraPosition();
      }

      // Permanent per-axis movement is added to momentum every step. The Y and Z inputs are
      // negated.
      momentum.add(new Vector3d(permX * nc.getMovementSpeed(),
                                -permY * nc.getMovementSpeed(),
                                -permZ * nc.getMovementSpeed()));
      
      //updates cm2 accordingly
      if (momentum.length() > 0.0001 || 
          Math.abs(rotXmomentum) > 0.0001 ||
          Math.abs(rotYmomentum) > 0.0001 ||
          Math.abs(rotZmomentum) > 0.0001) {
        // Translation and all three rotations are applied together and then decay by the friction
        // factor. Edit mode, closest-object distance and camera position are refreshed only while
        // something still moves.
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

      // Paces the endless loop by nc's step time. An interruption is printed and the loop goes on.
      try {
        Thread.sleep(nc.getStepTime());
      } catch (Exception ex) {
        ex.printStackTrace();
      }
    }
  }
  
  /**
   * This initializes the sybeLix sdk
   */
  public void initSybeLix() {    
    // --------------------------------------
    //
    //       1) INITIALIZATION & CONTEXT CREATION
    //
    // --------------------------------------
  
    // initialize the SDK; the return value is the 'sybeLix context'
    // which is passed in to almost all the SDK functions.
    zContext = Sdk3.ZSInitialize();

    // create the stereo buffer for the window contents.
    zBuffer = Sdk3.ZSCreateStereoBufferGL(zContext);

    // create a viewport to represent a single device output.
    zViewport = Sdk3.ZSCreateViewport(zContext);

    // obtain the main frustum of the viewport
    zFrustum = Sdk3.ZSFindFrustum(zViewport);
    
    // get the target that represents the primary stylus, just checking for errors
    zStylus = Sdk3.ZSFindTargetByType(zContext, ZSTargetType.ZS_TARGET_TYPE_PRIMARY, 0);
    // The target query runs before the error check below, so a failure while finding the stylus is
    // also caught by it.
    boolean       isTargetVibrationEnabled=Sdk3.ZSIsTargetVibrationEnabled (zStylus);

    // Any SDK error during setup marks sybeLix as unavailable in nc. The handles are kept either
    // way.
    if (Sdk3.ZSAnyErrorOccurred(false, false)) {
      nc.setSybeLixAvailable(false);
    } else {
      nc.setSybeLixAvailable(true);
      System.out.println("sybeLix library loaded. sybeLix available.");
    }

    // retrieve a sybeLix display
    zDisplay = Sdk3.ZSFindDisplayByType(zContext, ZSDisplayType.ZS_DISPLAY_TYPE_SYBELIX, 0);

    // Three LED and vibration pulses at start-up. Each call overwrites the LED color, so the LED
    // is left green.
    triggerCollisionDetectionToStylus(1f, 0f, 0f, 0.2f, 0f,1);
    triggerCollisionDetectionToStylus(0f, 0f, 1f, 0.2f, 0f,1);
    triggerCollisionDetectionToStylus(0f, 1f, 0f, 0.2f, 0f,1);
    
    ZSTrackerPose initPose = Sdk3.ZSGetTargetPose(zStylus);
    initPose.toString();
    
    // ALLOW_DETACH lets this group be removed from the live scene graph later on.
    arrowLineBG = new BranchGroup();
    arrowLineBG.setCapability(BranchGroup.ALLOW_DETACH);
  }

  /**
   * Runs once per loop step. It reads buttons and updates the SDK, applies head tracking, then
   * turns the stylus pose delta into camera motion or orbit moves. It repositions the arrow,
   * rebuilds its guide lines and does hover picking while no button is held. It ends by clearing
   * the one-pass click flags.
   */
  public void updateSybeLix() {
    // --------------------------------------
    //
    //       2) FETCHING & USING EYE MATRICES
    //
    // --------------------------------------

    double eyeDistance=0.004; 
    // Eye distance comes from the stereo preferences panel when that chain of lookups succeeds; on
    // any exception the default of 0.004 is kept.
    try{
      eyeDistance=ObjectPool.getMainWindowObject().getStereoPanel().getStereoPreferencesPanel().getEyeDistance();
    }catch(Exception e){
    }

    // Sensitivity is 250 × eye distance, clamped to [0.5, 1]. Eye distances of 0.004, 0.003 and
    // 0.001 give 1.0, 0.75 and 0.5 (clamped up from 0.25).
    double distanceSensitivity=250.0*eyeDistance;
    if(distanceSensitivity>1){
      distanceSensitivity=1;
    }else if(distanceSensitivity<0.5){
      distanceSensitivity=0.5;
    }
    
    // Buttons are polled and the SDK updated before any pose is read. The near and far clip planes
    // are 0.03 and 100.
    viewportUpdateButtonsForSybeLix(0.03f,100f);
    updateViewAndProjectionEyeMatricesForSybeLix(distanceSensitivity);

    // 2b) fetch the stylus pose. 
    ZSTrackerPose pose = Sdk3.ZSGetTargetPose(zStylus);

    Matrix4d actualPose;
    // In space-navigator modes 1005 and 1006 the stylus pose is synthesized: the rotation is kept
    // and the translation grows by 0.000004 × the controller's raw axis value. A raw TX of 500
    // moves it by 0.002.
    if(this.spaceNavigatorControlMode==1005||this.spaceNavigatorControlMode==1006){
      // the SpaceNavigator moves the virtual stylus relative to its previous pose
      actualPose=new Matrix4d(previousPoseStylus.getM00(),previousPoseStylus.getM01(),previousPoseStylus.getM02(),previousPoseStylus.getM03(),
                              previousPoseStylus.getM10(),previousPoseStylus.getM11(),previousPoseStylus.getM12(),previousPoseStylus.getM13(),
                              previousPoseStylus.getM20(),previousPoseStylus.getM21(),previousPoseStylus.getM22(),previousPoseStylus.getM23(),
                              previousPoseStylus.getM30()+0.000004*spaceNavigatorController.getTX(),
                              previousPoseStylus.getM31()+0.000004*spaceNavigatorController.getTY(),
                              previousPoseStylus.getM32()+0.000004*spaceNavigatorController.getTZ(),
                              previousPoseStylus.getM33());
    }else{
      // sybeLix matrices are read transposed here, so the translation lands in row 3 (m30..m32);
      // every later read of the stylus position uses getM30/M31/M32 for that reason.
      actualPose=new Matrix4d(pose.getMatrix().getM00(),pose.getMatrix().getM10(),pose.getMatrix().getM20(),pose.getMatrix().getM30(),
                              pose.getMatrix().getM01(),pose.getMatrix().getM11(),pose.getMatrix().getM21(),pose.getMatrix().getM31(),
                              pose.getMatrix().getM02(),pose.getMatrix().getM12(),pose.getMatrix().getM22(),pose.getMatrix().getM32(),
                              pose.getMatrix().getM03(),pose.getMatrix().getM13(),pose.getMatrix().getM23(),pose.getMatrix().getM33());
    }

    // Upper-left 3×3 of the pose, meaning the stylus rotation, which is also used below to orient
    // the arrow.
    Matrix3d actualPoseRot= new Matrix3d(actualPose.getM00(),actualPose.getM01(),actualPose.getM02(),actualPose.getM10(),actualPose.getM11(),actualPose.getM12(),actualPose.getM20(),actualPose.getM21(),actualPose.getM22());
    actualPose.setRotation(actualPoseRot);

    // Only row 3 of this difference (m30..m32) is read later. It is the stylus translation since
    // the last pass.
    Matrix4d diffPrevVsActualPoseZ=new Matrix4d(actualPose);
    diffPrevVsActualPoseZ.sub(this.previousPoseStylus);
    
    // Updated before the difference is used, so the next pass measures from this pose.
    previousPoseStylus.set(actualPose);
    
    // Left button drags the camera. X/Y are scaled by 0.2 and negated, and Z is negated unscaled.
    // In mode 1 a z delta of 0.002 becomes doZoomOperations(2), and x/y orbit by -10 and +10 times
    // the delta.
    if(this.stylusButtonPressed_left){
      if(this.nc.getMode()!=1){
        momentum.add(new Vector3d(-SYBELIX_STYLUS_ARROW_MOVEMENT_SCALE_XY*diffPrevVsActualPoseZ.getM30(),
                                  -SYBELIX_STYLUS_ARROW_MOVEMENT_SCALE_XY*diffPrevVsActualPoseZ.getM31(),
                                  -diffPrevVsActualPoseZ.getM32()));
      }else{//Behavior
        ((OrbitBehaviorAdvanced)nc.orbit).doZoomOperations(new Double(1000.0*diffPrevVsActualPoseZ.getM32()).intValue());
        ((OrbitBehaviorAdvanced)nc.orbit).integrateTransforms(-10*diffPrevVsActualPoseZ.getM30(),+10*diffPrevVsActualPoseZ.getM31());
      }
    }else if(this.stylusButtonPressed_right){
      // Right button rotates. Vertical stylus motion adds 20× to the X-rotation momentum and
      // horizontal motion subtracts 20× from Y. Mode 1 turns the camera directly instead.
      if(this.nc.getMode()!=1){
        rotXmomentum += 20 * diffPrevVsActualPoseZ.getM31();
        rotYmomentum -= 20 * diffPrevVsActualPoseZ.getM30();
            }else{//Behavior
              nc.getCameraControl().turnDown(-20*diffPrevVsActualPoseZ.getM31());
              nc.getCameraControl().turnRight(20*diffPrevVsActualPoseZ.getM30());
            }
    }

    if(this.stylusButtonPressed_center){
      if(this.nc.getMode()!=1){
        // Only on the pass where the center press begins: pick with binding enabled.
        if(this.stylusButtonClicked_center){
          handlePicking(true);
        }

        // While the center button is held, the arrow's group is reparented under the picked node's
        // group, or else under the picked component's group, so the arrow stays attached to it.
        // With nothing picked, the stylus drags the camera as the left button does.
        if(nc.getNavigationArrow()!=null){

          if(stylus_lastPickedCM4Node!=null&&stylus_lastPickedCM4Node.getBranchGroup()!=nc.getNavigationArrow().getBranchGroup().getParent()){
            //The picked node's branchgroup is not yet the parent of the navigationArrow's branchgroup.
            //Also it might be possible that a group node of a cellcomponent currently has the navigationarrow as a child => revert
            nc.getNavigationArrow().getBranchGroup().detach();
            stylus_lastPickedCM4Node.getBranchGroup().addChild(nc.getNavigationArrow().getBranchGroup());
            nc.getNavigationArrow().setPos3DVW(stylus_lastPickedCM4Node.getPos3D());
          }else if(this.stylus_lastPickedCellComponent!=null&&this.stylus_lastPickedCellComponent.getBranchGroup()!=nc.getNavigationArrow().getBranchGroup().getParent()){
            //The picked cellcomponent's group is not yet the parent of the navigationArrow's branchgroup
            //Also it might be possible that a shape3D node of a cm4node currently has the navigationarrow as a child => revert
            nc.getNavigationArrow().getBranchGroup().detach();
            this.stylus_lastPickedCellComponent.getBranchGroup().addChild(nc.getNavigationArrow().getBranchGroup());
            nc.getNavigationArrow().setPos3DVW(this.stylus_lastPickedCellComponent.getPos3DVW());
          }else if(this.stylus_lastPickedCM4Node==null&&this.stylus_lastPickedCellComponent==null&&nc.getNavigationArrow().getBranchGroup().getParent()!=CellUniverse.getRootBG()){
            //no picked node available and the navigation arrow is not parented by the root BG
            momentum.add(new Vector3d(-SYBELIX_STYLUS_ARROW_MOVEMENT_SCALE_XY*diffPrevVsActualPoseZ.getM30(),
                                      -SYBELIX_STYLUS_ARROW_MOVEMENT_SCALE_XY*diffPrevVsActualPoseZ.getM31(),
                                      -diffPrevVsActualPoseZ.getM32()));
          }
        }
      }else{//Behavior
        ((OrbitBehaviorAdvanced)nc.orbit).doZoomOperations(new Double(1000.0*diffPrevVsActualPoseZ.getM32()).intValue());
        ((OrbitBehaviorAdvanced)nc.orbit).integrateTransforms(-10*diffPrevVsActualPoseZ.getM30(),+10*diffPrevVsActualPoseZ.getM31());
      }
    }else if(this.stylusButtonReleased_center){
      
      // Releasing the center button in mode 1 returns to floating mode and clears the bound label
      // and objects. handleUnpicking then runs its timed cleanup.
      if(nc.getMode()==1){
        nc.setMode(NavigationControl.FLOATINGMODE);
        this.stylus_lastObjectBoundLabel="";
        nc.getNavigationArrow().updateLabel(this.stylus_lastObjectBoundLabel);
        this.stylus_lastObjectBoundCellComponent    = null;
        this.stylus_lastObjectBoundCM4Node          = null;

        this.handleUnpicking();

      }

      // The release flag is consumed whatever the mode.
      this.stylusButtonReleased_center=false;
    }
    
    if(nc.getNavigationArrow()!=null){
      Vector3d arrowMoveV3D=new Vector3d(diffPrevVsActualPoseZ.getM30()*SYBELIX_STYLUS_2_NAVI_ARROW_SCALE*SYBELIX_STYLUS_2_NAVI_ARROW_SCALE_X,
                                         diffPrevVsActualPoseZ.getM31()*SYBELIX_STYLUS_2_NAVI_ARROW_SCALE*SYBELIX_STYLUS_2_NAVI_ARROW_SCALE_Y,
                                         diffPrevVsActualPoseZ.getM32()*SYBELIX_STYLUS_2_NAVI_ARROW_SCALE*SYBELIX_STYLUS_2_NAVI_ARROW_SCALE_Z);
      
      double addViewPortSizeWidth=0;
      double addViewPortSizeHeight=0;

      Vector3d newArrowV3D;
      
      // Absolute arrow position from the stylus position. A stylus at (0.1, 0.05, 0.2) with
      // sensitivity 1 gives (0.72, 0.45, -3.2): x = 0.1*9*0.8, y = 0.05*9, z = -5 + 0.2*9. The z
      // axis is not scaled by sensitivity.
      if(nc.getMode()!=1){
        newArrowV3D=new Vector3d(addViewPortSizeWidth+actualPose.getM30()*SYBELIX_STYLUS_2_NAVI_ARROW_SCALE*SYBELIX_STYLUS_2_NAVI_ARROW_SCALE_X*distanceSensitivity,
                                 addViewPortSizeHeight+actualPose.getM31()*SYBELIX_STYLUS_2_NAVI_ARROW_SCALE*SYBELIX_STYLUS_2_NAVI_ARROW_SCALE_Y*distanceSensitivity,
                                 SYBELIX_STYLUS_2_NAVI_ARROW_Z_COORD+actualPose.getM32()*SYBELIX_STYLUS_2_NAVI_ARROW_SCALE*SYBELIX_STYLUS_2_NAVI_ARROW_SCALE_Z);
        
        Transform3D newT3D=new Transform3D();
        
        //rotation
        actualPoseRot.invert();
        Matrix3d oldT3D = new Matrix3d();
        nc.getNavigationArrow().getTranslation();
        oldT3D=new Matrix3d(actualPoseRot);

        //transform the stylus rotation to fit the arrow in world coordinates
        Cm2Toolkit.rotate_X_Axis_Matrix(actualPoseRot, -90);
          
        //set rotation and translation
        newT3D.setRotation(actualPoseRot);
        // While any button is held, the arrow keeps its current translation and only its rotation
        // follows the stylus.
        if(!this.stylusButtonPressed_left&&!this.stylusButtonPressed_center&&!this.stylusButtonPressed_right){
          newT3D.setTranslation(newArrowV3D);
        }else{
          newT3D.setTranslation(nc.getNavigationArrow().getTranslation());
        }
        
        nc.getNavigationArrow().setTransform(newT3D);
      }else{
        //rotation
        actualPoseRot.invert();
        Matrix3d oldT3D=new Matrix3d(actualPoseRot);

        //transform the stylus rotation to fit the arrow in world coordinates
        Cm2Toolkit.rotate_X_Axis_Matrix(actualPoseRot, -90);
  
        // Rotate the arrow according to the camera view direction
  
        Transform3D vPT3D = new Transform3D();
        // In mode 1 the arrow's rotation is the view platform rotation times the adjusted stylus
        // rotation, so the arrow turns with the camera.
        ObjectPool.getVisualizationController().getCellUniverse().getUniverse().getViewingPlatform().getViewPlatformTransform().getTransform(vPT3D);
        
        Matrix3d vPM3D=new Matrix3d();
        vPT3D.get(vPM3D);

        vPM3D.mul(actualPoseRot);
        nc.getNavigationArrow().setRotation(vPM3D);

        //translation, arrow set to 1 unit ahead
        newArrowV3D = new Vector3d(0,0,0-1);
      }
      
      // Removes last pass's guide-line group from the view platform transform before a new one may
      // be added. A failing removal is ignored.
      try{
        if(arrowLineBG.numChildren()>0){
          ObjectPool.getVisualizationController().getCellUniverse().getUniverse().getViewingPlatform().getViewPlatformTransform().removeChild(arrowLineBG);
        }
      }catch(Exception e){
        //no BG there
      }
      // Guide lines are drawn only when a visualization controller exists, the mode is not 1, no
      // stylus button is held and no synthesized-pose mode (1005/1006) is active.
      if(ObjectPool.getVisualizationController()!=null&&nc.getMode()!=1&&!this.stylusButtonPressed_left&&!this.stylusButtonPressed_center&&!this.stylusButtonPressed_right&&this.spaceNavigatorControlMode!=1005&&this.spaceNavigatorControlMode!=1006){
        //Branchgroup for recreating a line shape connecting the arrow
        BranchGroup newArrowLineBG=new BranchGroup();
        newArrowLineBG.setCapability(BranchGroup.ALLOW_DETACH);
        
        Point3d[] linePoints3d = new Point3d[2];

        // Fixed end of every guide line: the arrow's new position.
        linePoints3d[1]=new Point3d(newArrowV3D.getX(),
                                    newArrowV3D.getY(),
                                    newArrowV3D.getZ());

        Point3d previousPoint=null;

        double zThreshold=0;
        double thresholdWidth=0;
        double thresholdHeight=0;
        for(int i=0;i<4;i++)
        {
          // The four canvas corners in pixels: i=0 gives (0, height), i=1 gives (0, 0), i=2 gives
          // (width, 0) and i=3 gives (width, height).
          Point2d pixelPosition = new Point2d((i<2?0+thresholdWidth:CellUniverse.getCanvas3d().getWidth()-thresholdWidth),(i==1||i==2?0+thresholdHeight:CellUniverse.getCanvas3d().getHeight()-thresholdHeight));
          Point3d imagePlatePointFromPixelPosition = new Point3d();
          CellUniverse.getCanvas3d().getPixelLocationInImagePlate(pixelPosition, imagePlatePointFromPixelPosition);
          
          //now transform this from imageplate coords to world coords in vworld space
          Transform3D t3d = new Transform3D();
          CellUniverse.getCanvas3d().getImagePlateToVworld(t3d);
          // With z set to 0 the corner lies on the image plate itself before it is taken to
          // virtual-world coordinates.
          imagePlatePointFromPixelPosition.setZ(zThreshold);
          t3d.transform(imagePlatePointFromPixelPosition);

          Transform3D viewingPlatfromTransform = new Transform3D();
          
          ObjectPool.getVisualizationController().getCellUniverse().getUniverse().getViewingPlatform().getViewPlatformTransform().getTransform(viewingPlatfromTransform);
          // The inverse view platform transform takes the world point into the local space of the
          // view platform transform, which is where the line group is attached.
          viewingPlatfromTransform.invert();
          
          viewingPlatfromTransform.transform(imagePlatePointFromPixelPosition);
          
          linePoints3d[0]=imagePlatePointFromPixelPosition;
          
          //The line shape
          LineArray arrowLine = new LineArray(2, LineArray.COORDINATES);
          // setCoordinates copies the values, so overwriting linePoints3d[0] on the next pass
          // leaves lines built earlier unchanged.
          arrowLine.setCoordinates(0, linePoints3d);
          Appearance arrowLineAppear = new Appearance();
          // Flat mid-grey guide lines.
          ColoringAttributes arrowLineColorAttr = new ColoringAttributes(new Color3f(0.5f,0.5f,0.5f), ColoringAttributes.SHADE_FLAT);
          arrowLineAppear.setColoringAttributes(arrowLineColorAttr);
          Shape3D arrowLineShape = new Shape3D(arrowLine, arrowLineAppear);
          arrowLineShape.setGeometry(arrowLine);
  
          newArrowLineBG.addChild(arrowLineShape);
          
          previousPoint=linePoints3d[0];
        }

          //The line shape
          LineArray arrowLine = new LineArray(2, LineArray.COORDINATES);
          // One more line shape is built after the loop from the last corner, (width, height), to
          // the arrow.
          arrowLine.setCoordinates(0, linePoints3d);
          Appearance arrowLineAppear = new Appearance();
          ColoringAttributes arrowLineColorAttr = new ColoringAttributes(new Color3f(0.5f,0.5f,0.5f), ColoringAttributes.SHADE_FLAT);
          arrowLineAppear.setColoringAttributes(arrowLineColorAttr);
          Shape3D arrowLineShape = new Shape3D(arrowLine, arrowLineAppear);
          arrowLineShape.setGeometry(arrowLine);
  
          newArrowLineBG.addChild(arrowLineShape);
  
          // Attaching the new group can fail without stopping the pass. The reference is kept so
          // the next pass can remove it.
          try{
            ObjectPool.getVisualizationController().getCellUniverse().getUniverse().getViewingPlatform().getViewPlatformTransform().addChild(newArrowLineBG);
          }catch(Exception e){
            //no BG there
          }
          
          this.arrowLineBG=newArrowLineBG;
      }

    }

    // Hover picking runs on idle passes only: no button held and not in mode 1. It highlights
    // without binding.
    if(!this.stylusButtonPressed_left&&!this.stylusButtonPressed_center&&!this.stylusButtonPressed_right&&nc.getMode()!=1){
      handlePicking(false);
    }

    // Click flags last for exactly one pass.
    stylusButtonClicked_left      = false;
    stylusButtonClicked_center    = false;
    stylusButtonClicked_right     = false;
  }

  /**
   * Handles double-click jumps and binding, then picks whatever is closest to the arrow. With
   * updateObjectBoundMode true, a hit binds the object, sets OBJECTBOUNDMODE, pulses blue and
   * shows a ">name<" label. With it false, a new hover pulses green and shows the plain name. Each
   * successful pick refreshes the highlight time, and the handleUnpicking call at the end clears
   * only stale picks.
   */
  public void handlePicking(boolean updateObjectBoundMode){
    boolean invisibleCellComponentFound=false;
    
    // A pending double click in mode 1 jumps the camera to the bound node or component. Outside
    // mode 1 it enters OBJECTBOUNDMODE and parks the arrow under the picked object's group at
    // SYBELIX_NIRVANA_VECTOR. In every branch that acts, the double-click state moves to
    // tripleClickReady.
    if(this.stylusButtonPressed_doubleClickFired_center){
      //Camera jumps to the bound object
      if(nc.getMode()==1){
        if(this.stylus_lastObjectBoundCM4Node!=null){
          //CM4 node is bound
                  Vector3f coordinates = stylus_lastObjectBoundCM4Node.getPos3DVW();
                  
                  ObjectPool.getVisualizationController().getCellUniverse().cameraJumpTo(new Point3d(coordinates), this.stylus_lastObjectBoundCM4Node);
                    
                  stylusButtonPressed_doubleClickFired_center   = false;
                  stylusButtonPressed_tripleClickReady_center   = true;
        }else if(this.stylus_lastObjectBoundCellComponent!=null){
          //Cellcomponent is bound
                  Vector3f coordinates = stylus_lastObjectBoundCellComponent.getPos3DVW();
                  
                  ObjectPool.getVisualizationController().getCellUniverse().cameraJumpTo(new Point3d(coordinates), this.stylus_lastObjectBoundCellComponent);
                    
                  stylusButtonPressed_doubleClickFired_center   = false;
                  stylusButtonPressed_tripleClickReady_center   = true;
        }
      }else{
        nc.setMode(NavigationControl.OBJECTBOUNDMODE);
        stylusButtonPressed_doubleClickFired_center   = false;
        stylusButtonPressed_tripleClickReady_center   = true;

        nc.getMousePickingListener().unhighlightNode();

        if(this.stylus_lastPickedCM4Node!=null){
          //there is a picked node
          if(this.stylus_lastPickedCM4Node.getBranchGroup()!=nc.getNavigationArrow().getBranchGroup().getParent()){
            //The picked node's branchgroup is not yet the parent of the navigationArrow's branchgroup.
            //Also it might be possible that a group node of a cellcomponent currently has the navigationarrow as a child => revert
            nc.getNavigationArrow().getBranchGroup().detach();
            this.stylus_lastPickedCM4Node.getBranchGroup().addChild(nc.getNavigationArrow().getBranchGroup());
            nc.getNavigationArrow().setPos3DVW(SYBELIX_NIRVANA_VECTOR);
          }
        }

        if(this.stylus_lastPickedCellComponent!=null){
          //there is a picked cellcomponent
          if(this.stylus_lastPickedCellComponent.getBranchGroup()!=nc.getNavigationArrow().getBranchGroup().getParent()){
            //The picked cellcomponent's group is not yet the parent of the navigationArrow's branchgroup
            //Also it might be possible that a shape3D node of a cm4node currently has the navigationarrow as a child => revert
            nc.getNavigationArrow().getBranchGroup().detach();
            this.stylus_lastPickedCellComponent.getBranchGroup().addChild(nc.getNavigationArrow().getBranchGroup());
            nc.getNavigationArrow().setPos3DVW(SYBELIX_NIRVANA_VECTOR);
          }
        }

      }
    }
    
    if(!this.sybeLixEditMode&&nc.getNavigationArrow()!=null){
        // The arrow's pickClosest decides the hit. A node with both a name and user data is
        // treated as a cell component, and any other node as part of a node group.
        Node closestNodeToArrow = nc.getNavigationArrow().pickClosest();
        
        if(closestNodeToArrow!=null){
          //There was a node picked
          if(closestNodeToArrow.getName()!=null&&closestNodeToArrow.getUserData()!=null){
            // The node name must be a numeric index. It is used only when it is below the number
            // of cell components.
            int cellCompID = Integer.parseInt(closestNodeToArrow.getName());
            if(cellCompID<ObjectPool.getDataObject().getCellComponents().size()){
              //If cell component, there is a valid Cm2Cell-Object
              CellComponent cellComp = ObjectPool.getDataObject().getCellComponents().get(cellCompID);

              // Only visible, directly pickable components that are not already bound count as
              // hits. Anything else sets invisibleCellComponentFound, which the release block
              // below treats like no hit.
              if(cellComp.isDirectPickingEnabled()&&cellComp.isVisible()&&(this.stylus_lastObjectBoundCellComponent==null||this.stylus_lastObjectBoundCellComponent.getID()!=cellComp.getID())){
                nc.setPickedComp(cellComp);
                nc.getMousePickingListener().highlightNode(closestNodeToArrow);
                this.nodeIsHighlighted_TimeStamp=System.currentTimeMillis();

                String cellCompDisplayName=(cellComp.hasSynonym()?cellComp.getSynonym():cellComp.getType());
                
                // Binding: highlight is replaced by the bound label, the stylus gets a blue 0.2
                // pulse, and the component becomes the bound object.
                if(updateObjectBoundMode){
          
                  nc.setMode(NavigationControl.OBJECTBOUNDMODE);
                  
                  if(nc.getMousePickingListener()!=null){
                    nc.getMousePickingListener().unhighlightNode();
                  }
  
                  this.triggerCollisionDetectionToStylus(0f, 0f, 1f, 0.2f, 0f,1);
  
                  this.stylus_lastObjectBoundLabel=new StringBuilder(">").append(cellCompDisplayName).append("<").toString();
      
                  nc.getNavigationArrow().updateLabel(this.stylus_lastObjectBoundLabel);
                  this.stylus_lastObjectBoundCellComponent=cellComp;
                  this.stylus_lastObjectBoundCM4Node      =null;
                }else if(this.stylus_lastPickedCellComponent==null||this.stylus_lastPickedCellComponent.getID()!=cellComp.getID()){
                  this.triggerCollisionDetectionToStylus(0f, 1f, 0f, 0.1f, 0f,1);
                  nc.getNavigationArrow().updateLabel(cellCompDisplayName);
                }
                
                // Records the hover target and clears the node kind, so at most one picked object
                // exists.
                this.stylus_lastPickedCellComponent=cellComp;
                this.stylus_lastPickedCM4Node=null;
              }else{
                invisibleCellComponentFound=true;
              }
            }
          }else{
            // For a node without name or user data, the parent group's name is parsed as an index
            // into the node list. A missing or empty parent name counts as no pick.
            if(closestNodeToArrow.getParent()!=null&&closestNodeToArrow.getParent().getName()!=null&&!closestNodeToArrow.getParent().getName().isEmpty()){
              //get the parent branchgroup
              int nodeID = Integer.parseInt(closestNodeToArrow.getParent().getName());
              
              if(nodeID<ObjectPool.getNodeController().getNodes().size()){
                //If node, there is a valid CM4Node
                CM4Node cm4node = ObjectPool.getNodeController().getNodes().get(nodeID);

                // Only visible nodes that are not the bound node are picked.
                if(cm4node.isVisible()&&(this.stylus_lastObjectBoundCM4Node==null||this.stylus_lastObjectBoundCM4Node.getID()!=cm4node.getID())){
                  nc.setPickedNode(cm4node);
                  nc.getMousePickingListener().highlightNode(closestNodeToArrow);
                  this.nodeIsHighlighted_TimeStamp=System.currentTimeMillis();

                  if(updateObjectBoundMode){
                    System.out.println("+++ label 1n");
                    nc.setMode(NavigationControl.OBJECTBOUNDMODE);

                    if(nc.getMousePickingListener()!=null){
                      nc.getMousePickingListener().unhighlightNode();
                    }

                    this.triggerCollisionDetectionToStylus(0f, 0f, 1f, 0.2f, 0f,1);
                    
                    this.stylus_lastObjectBoundLabel=new StringBuilder(">").append(cm4node.getName()).append("<").toString();
                    
                    nc.getNavigationArrow().updateLabel(this.stylus_lastObjectBoundLabel);
                    this.stylus_lastObjectBoundCM4Node=cm4node;
                    this.stylus_lastObjectBoundCellComponent=null;
                  }else if(this.stylus_lastPickedCM4Node==null||this.stylus_lastPickedCM4Node.getID()!=cm4node.getID()){
                    this.triggerCollisionDetectionToStylus(0f, 1f, 0f, 0.1f, 0f,1);
                    nc.getNavigationArrow().updateLabel(cm4node.getName());
                  }
                  
                  this.stylus_lastPickedCM4Node=cm4node;
                  this.stylus_lastPickedCellComponent=null;
                }
              }
            }else{
              this.handleUnpicking();
            }
          }
        }
        
        // Binding was requested but nothing valid is under the arrow. The last picked component,
        // or else the last picked node, is bound with a blue pulse. With neither, the arrow is
        // unpicked, the LED turns green without vibration and the mode returns to floating.
        if(updateObjectBoundMode&&(closestNodeToArrow==null||invisibleCellComponentFound)){
          //release all
          if(this.sybeLixEditMode){
            this.sybeLixEditMode=false;
          }
          
          if(this.stylus_lastPickedCellComponent!=null){
            nc.setMode(NavigationControl.OBJECTBOUNDMODE);

            if(nc.getMousePickingListener()!=null){
              nc.getMousePickingListener().unhighlightNode();
            }

            this.triggerCollisionDetectionToStylus(0f, 0f, 1f, 0.2f, 0f,1);
           
            this.stylus_lastObjectBoundLabel=new StringBuilder(">").append(this.stylus_lastPickedCellComponent.hasSynonym()?this.stylus_lastPickedCellComponent.getSynonym():this.stylus_lastPickedCellComponent.getType()).append("<").toString();
            
            nc.getNavigationArrow().updateLabel(this.stylus_lastObjectBoundLabel);
          }else if(this.stylus_lastPickedCM4Node!=null){
            nc.setMode(NavigationControl.OBJECTBOUNDMODE);

            if(nc.getMousePickingListener()!=null){
              nc.getMousePickingListener().unhighlightNode();
            }

            this.triggerCollisionDetectionToStylus(0f, 0f, 1f, 0.2f, 0f,1);
            
            this.stylus_lastObjectBoundLabel=new StringBuilder(">").append(this.stylus_lastPickedCM4Node.getName()).append("<").toString();
            
            nc.getNavigationArrow().updateLabel(this.stylus_lastObjectBoundLabel);
          }else{
            this.handleUnpicking();
            this.triggerCollisionDetectionToStylus(0f, 1f, 0f);
            nc.setMode(NavigationControl.FLOATINGMODE);
          }
        }else{
          // Reached after ordinary picks as well. Because the highlight time was just refreshed,
          // the timed cleanup leaves a current pick alone.
          this.handleUnpicking();
        }
    }
  }

  /**
   * Puts the arrow back under the view platform transform if it hangs elsewhere. Once
   * NODE_MAINTAIN_HIGHLIGHT_PERIOD has passed since the last highlight, it removes the highlight
   * and label and resets all picked and bound state. A highlight made at t=10000 ms is cleared by
   * the first call after 12000 ms.
   */
  public void handleUnpicking(){

    // Reparenting happens on every call, so a pick that moved the arrow under an object's group is
    // undone whenever this runs.
    if(nc.getNavigationArrow()!=null&&ObjectPool.getVisualizationController()!=null&&nc.getNavigationArrow().getBranchGroup().getParent()!=ObjectPool.getVisualizationController().getCellUniverse().getUniverse().getViewingPlatform().getViewPlatformTransform()){
      nc.getNavigationArrow().getBranchGroup().detach();
      ObjectPool.getVisualizationController().getCellUniverse().getUniverse().getViewingPlatform().getViewPlatformTransform().addChild(nc.getNavigationArrow().getBranchGroup());
    }

    if((this.stylus_lastPickedCellComponent!=null||this.stylus_lastPickedCM4Node!=null)&&
        (System.currentTimeMillis()>this.nodeIsHighlighted_TimeStamp+NODE_MAINTAIN_HIGHLIGHT_PERIOD)&&
        nc.getMousePickingListener()!=null&&nc.getNavigationArrow()!=null){

      nc.getMousePickingListener().unhighlightNode();
      // Outside mode 1 the label is removed. In mode 1 it reverts to the bound label, which is
      // then reset to empty below.
      if(nc.getMode()!=1){
        nc.getNavigationArrow().removeLabel();
      }else{
        nc.getNavigationArrow().updateLabel(this.stylus_lastObjectBoundLabel);
      }
      
      if(this.sybeLixEditMode){
        this.sybeLixEditMode=false;
      }

      this.nodeIsHighlighted_TimeStamp              = 0;
      this.stylus_lastPickedCellComponent           = null;
      this.stylus_lastPickedCM4Node                 = null;
      this.stylus_lastObjectBoundCellComponent      = null;
      this.stylus_lastObjectBoundCM4Node            = null;
      this.stylus_lastObjectBoundLabel              = "";
    }

  }

  /**
   * Head tracking: the change in the center-eye projection matrix since the last valid frame
   * becomes a small vector. Outside mode 1 it is added to momentum or used to orbit the view
   * platform. In mode 1 it is passed to the orbit behavior directly.
   */
  public void updateViewAndProjectionEyeMatricesForSybeLix(double distanceSensitivity){
    // 2c) get the projection matrix of the center eye.
    projCenterStylus = Sdk3.ZSGetFrustumProjectionMatrix(zFrustum, ZSEye.ZS_EYE_CENTER);

    // Transposed the same way as the stylus pose, so it matches the Matrix4d layout used
    // everywhere else.
    actualProjCenterFrustum=new Matrix4d(projCenterStylus.getM00(),projCenterStylus.getM10(),projCenterStylus.getM20(),projCenterStylus.getM30(),
                                                     projCenterStylus.getM01(),projCenterStylus.getM11(),projCenterStylus.getM21(),projCenterStylus.getM31(),
                                                     projCenterStylus.getM02(),projCenterStylus.getM12(),projCenterStylus.getM22(),projCenterStylus.getM32(),
                                                     projCenterStylus.getM03(),projCenterStylus.getM13(),projCenterStylus.getM23(),projCenterStylus.getM33());

    // Frames whose determinant is NaN or infinite are skipped entirely, the baseline included.
    if(!Double.isNaN(actualProjCenterFrustum.determinant())){
     if(!Double.isInfinite(actualProjCenterFrustum.determinant())){
       Matrix4d diffPrevVsActualProjCenterFrustum=new Matrix4d(actualProjCenterFrustum);
       diffPrevVsActualProjCenterFrustum.sub(this.previousProjCenterFrustum);
  
       // The vector is built from three entries of the frame-to-frame difference: x = -0.1·dM20, y
       // = -0.1·dM21, z = 0.1·dM00. A dM20 of 0.02 gives x = -0.002.
       Vector3d diffPrevVsActualProjCenterFrustum_vec=new Vector3d(diffPrevVsActualProjCenterFrustum.getM20()*-0.1,
                                                                   diffPrevVsActualProjCenterFrustum.getM21()*-0.1,
                                                                   diffPrevVsActualProjCenterFrustum.getM00()*0.1);
  
       if(this.nc.getMode()!=1){
         // With XYZ movement configured, head motion pushes the camera directly through momentum.
         // The z part is dropped unless Z movement is also configured.
         if(ConfigParser.getFirstBoolean("tracking_HeadTrackingXYZMovement")){
           if(ConfigParser.getFirstBoolean("tracking_HeadTrackingZMovement")){
             momentum.add(diffPrevVsActualProjCenterFrustum_vec);
           }else{
             momentum.add(new Vector3d(diffPrevVsActualProjCenterFrustum_vec.x,
                                       diffPrevVsActualProjCenterFrustum_vec.y,
                                       0));
           }
         }else{
           // Otherwise the head must move more than tracking_Tracking_Sensitivity/1000 before it
           // counts. A sensitivity of 5 means a vector longer than 0.005.
           if(diffPrevVsActualProjCenterFrustum_vec.length()>ConfigParser.getFirstDouble("tracking_Tracking_Sensitivity")/1000.0){
             if(!this.stylusButtonPressed_left&&!this.stylusButtonPressed_center){
               ((OrbitBehaviorAdvanced)this.nc.orbit).setRotationCenter(new Point3d(0,0,closestPickRayDistance<SYBELIX_AUTO_FOCUS_HEAD_TRACKING_LIMIT?closestPickRayDistance:0));
             }else{
               // While left or center is held, the orbit center is the picked node, or else the
               // picked component, or else the origin.
               Point3d p3d = new Point3d();

               if(this.stylus_lastPickedCM4Node!=null){
                 p3d=new Point3d(this.stylus_lastPickedCM4Node.getPos3DVW());
               }else if(this.stylus_lastPickedCellComponent!=null){
                 p3d=new Point3d(this.stylus_lastPickedCellComponent.getPos3DVW());
               }
      
               ((OrbitBehaviorAdvanced)this.nc.orbit).setRotationCenter(p3d);
             }
             
             // Orbits the view platform transform by the vector scaled by the configured XY and Z
             // sensitivities, with y and z negated. Without Z movement only x/y are passed.
             if(ConfigParser.getFirstBoolean("tracking_HeadTrackingZMovement")){
               ((OrbitBehaviorAdvanced)this.nc.orbit).integrateTransforms(ObjectPool.getVisualizationController().getCellUniverse().getUniverse().getViewingPlatform().getViewPlatformTransform(),diffPrevVsActualProjCenterFrustum_vec.x*ConfigParser.getFirstDouble("tracking_HeadTracking_XY_Sensitivity").doubleValue(),
                                                                                                   diffPrevVsActualProjCenterFrustum_vec.y*-ConfigParser.getFirstDouble("tracking_HeadTracking_XY_Sensitivity").doubleValue(),
                                                                                                   diffPrevVsActualProjCenterFrustum_vec.z*-ConfigParser.getFirstDouble("tracking_HeadTracking_Z_Sensitivity").doubleValue());               
             }else{
               ((OrbitBehaviorAdvanced)this.nc.orbit).integrateTransforms(ObjectPool.getVisualizationController().getCellUniverse().getUniverse().getViewingPlatform().getViewPlatformTransform(),diffPrevVsActualProjCenterFrustum_vec.x*ConfigParser.getFirstDouble("tracking_HeadTracking_XY_Sensitivity").doubleValue(),
                                                                                                   diffPrevVsActualProjCenterFrustum_vec.y*-ConfigParser.getFirstDouble("tracking_HeadTracking_XY_Sensitivity").doubleValue());               
             }
         }
       }
       }else{//Behavior
           // Mode 1 uses the same scaled, sign-flipped vector with no threshold and applies it to
           // the orbit behavior directly.
           Vector3d v3d=new Vector3d(diffPrevVsActualProjCenterFrustum_vec.x*ConfigParser.getFirstDouble("tracking_HeadTracking_XY_Sensitivity").doubleValue(),
                                     diffPrevVsActualProjCenterFrustum_vec.y*-ConfigParser.getFirstDouble("tracking_HeadTracking_XY_Sensitivity").doubleValue(),
                                     diffPrevVsActualProjCenterFrustum_vec.z*-ConfigParser.getFirstDouble("tracking_HeadTracking_Z_Sensitivity").doubleValue());     
           
           if(ConfigParser.getFirstBoolean("tracking_HeadTrackingZMovement")){ 
             ((OrbitBehaviorAdvanced)this.nc.orbit).integrateTransforms(v3d.x,v3d.y,v3d.z);
           }else{
             ((OrbitBehaviorAdvanced)this.nc.orbit).integrateTransforms(v3d.x,v3d.y);
           }
         }
       
       // The baseline moves only after a valid frame, so the next difference covers all head
       // motion since then.
       this.previousProjCenterFrustum.set(actualProjCenterFrustum);  
       
       updateDistanceToClosestObject();
     }
    }
  }

  /**
   * Maps space-navigator buttons to control modes and emulated stylus buttons. The else-if chain
   * lets only the first matching condition act per call, in the order 12, 13, 20, release of 13,
   * 14, 15, release of 15. A release is therefore noticed only while none of the earlier buttons
   * is down.
   */
  @Override
  public void updateSpaceNavigator(){
     if(spaceNavigatorController.isButtonPressedButtonName(12)){
       spaceNavigatorControlMode=1001;
       omegalibFloatingMode=false;
     }else if(spaceNavigatorController.isButtonPressedButtonName(13)){
       spaceNavigatorControlMode=1002;
       // Button 13 emulates the left stylus button. Clicked is true only on the call where the
       // emulated press begins.
       this.stylusButtonClicked_left = !this.stylusButtonPressed_left;
       this.stylusButtonPressed_left = true;
     }else if(spaceNavigatorController.isButtonPressedButtonName(20)){
       // Button 20 chooses mode 1004 while mode 1002 is active and 1003 otherwise.
       if(spaceNavigatorControlMode!=1002){
         spaceNavigatorControlMode=1003;
       }else{
         spaceNavigatorControlMode=1004;
       }
     }else if(!spaceNavigatorController.isButtonPressedButtonName(13)&&spaceNavigatorControlMode==1002){
       this.stylusButtonPressed_left = false;
     }else if(spaceNavigatorController.isButtonPressedButtonName(14)){
       spaceNavigatorControlMode=1005;
       omegalibFloatingMode=false;
     }else if(spaceNavigatorController.isButtonPressedButtonName(15)){
       spaceNavigatorControlMode=1006;
       // Button 15 emulates the right stylus button in the same way as 13 does for the left.
       this.stylusButtonClicked_right = !this.stylusButtonPressed_right;
       this.stylusButtonPressed_right = true;
     }else if(!spaceNavigatorController.isButtonPressedButtonName(15)&&spaceNavigatorControlMode==1006){
       this.stylusButtonPressed_right = false;
     }
  }

  /**
   * Turns raw stylus button states into pressed, clicked and released flags and counts
   * center-button clicks. It then runs the per-frame SDK update and keeps the viewport position,
   * size and clip planes matched to the canvas. The buttons are read against the state from the
   * previous ZSUpdate, and the ZSUpdate below refreshes it for the pose read that follows in
   * updateSybeLix.
   */
  public void viewportUpdateButtonsForSybeLix(float nearClip, float farClip){

    // 2d) fetch the digital buttons of the stylus:
    // button 0 is the center button, button 2 the left and button 1 the right one.
    if(Sdk3.ZSIsTargetButtonPressed(zStylus, 0)){
      // Clicked is true only when the button was not already marked pressed, meaning the first
      // poll of a press.
      this.stylusButtonClicked_center = !this.stylusButtonPressed_center;
      this.stylusButtonPressed_center = true;
    }
    
    if(Sdk3.ZSIsTargetButtonPressed(zStylus, 2)){
      this.stylusButtonClicked_left   = !this.stylusButtonPressed_left;
      this.stylusButtonPressed_left  = true;
    }
    
    if(Sdk3.ZSIsTargetButtonPressed(zStylus, 1)){
      this.stylusButtonClicked_right  = !this.stylusButtonPressed_right;
      this.stylusButtonPressed_right = true;
    }
    
    // With all buttons up, the timed unpick check runs on every poll.
    if(!this.stylusButtonPressed_left&&!this.stylusButtonPressed_center&&!this.stylusButtonPressed_right){
      this.handleUnpicking();
    }

    // Click counting on center release. With no double or triple pending, a release within 500 ms
    // of the previous one fires a double click: releases at 1000 and 1350 ms are 350 ms apart.
    // With one pending, this release clears both flags whatever the timing.
    if(!Sdk3.ZSIsTargetButtonPressed(zStylus, 0)&&this.stylusButtonPressed_center){
      if(!this.stylusButtonPressed_doubleClickFired_center&&!this.stylusButtonPressed_tripleClickReady_center){
        if((System.currentTimeMillis()-this.stylusButtonReleased_lastTimeStamp_center)<CLICK_PERIOD){
          this.stylusButtonPressed_doubleClickFired_center   = true;
          this.stylusButtonPressed_tripleClickReady_center   = true;
        }else{
          this.stylusButtonPressed_doubleClickFired_center   = false;
          this.stylusButtonPressed_tripleClickReady_center   = false;
        }
      }else if(System.currentTimeMillis()-this.stylusButtonReleased_lastTimeStamp_center<CLICK_PERIOD){
        this.stylusButtonPressed_doubleClickFired_center   = false;
        this.stylusButtonPressed_tripleClickReady_center   = false;
      }else{
        //triple click
        this.stylusButtonPressed_doubleClickFired_center   = false;
        this.stylusButtonPressed_tripleClickReady_center   = false;
      }
      
      // The release time feeds the next click test. The released flag is for updateSybeLix to
      // consume.
      this.stylusButtonReleased_lastTimeStamp_center = System.currentTimeMillis();
      this.stylusButtonPressed_center=false;
      this.stylusButtonReleased_center  =true;
    }

    // Left is released only when the hardware button is up and space-navigator mode 1002 is not
    // emulating it. Otherwise the emulated press would be dropped on every poll.
    if(!Sdk3.ZSIsTargetButtonPressed(zStylus, 2)&&this.stylusButtonPressed_left&&this.spaceNavigatorControlMode!=1002){
      this.stylusButtonPressed_left=false;
      
      this.omegalibFloatingMode=false;
    }
    // Same rule for the right button and mode 1006.
    if(!Sdk3.ZSIsTargetButtonPressed(zStylus, 1)&&this.stylusButtonPressed_right&&this.spaceNavigatorControlMode!=1006)
    {this.stylusButtonPressed_right=false;this.omegalibFloatingMode=false;}

    // --------------------------------------
    //
    //       3) INPUT & VIBRATION OUTPUT
    //
    // --------------------------------------

    // 3a) update the SDK once per frame before any input is consumed.
    Sdk3.ZSUpdate(zContext);

    // if the window moves on the screen, its important to update the viewport so that the tracking keeps working
    Point xy = cellUniverseCanvas.getLocationOnScreen();
    // Keeps the SDK viewport at the canvas's screen position and size so tracking stays aligned
    // after moves or resizes. getLocationOnScreen throws IllegalComponentStateException if the
    // canvas is not showing.
    ZSIntXY intxy = new ZSIntXY();
    intxy.setX(xy.x);
    intxy.setY(xy.y);
    Sdk3.ZSSetViewportPosition(zViewport, intxy);
    ZSIntWH vps = new ZSIntWH();
    vps.setW(cellUniverseCanvas.getWidth());
    vps.setH(cellUniverseCanvas.getHeight());

    // if the window resizes at all, this must be called to update the viewport size.
    Sdk3.ZSSetViewportSize(zViewport, vps);

    // 3b) set the near and far clipping planes of the frustum.
    Sdk3.ZSSetFrustumAttribute(zFrustum, ZSFrustumAttribute.ZS_FRUSTUM_ATTRIBUTE_NEAR_CLIP, nearClip);
    // Clip planes are set on every poll, with the values handed in by updateSybeLix.
    Sdk3.ZSSetFrustumAttribute(zFrustum, ZSFrustumAttribute.ZS_FRUSTUM_ATTRIBUTE_FAR_CLIP, farClip);
  }

  /**
   * Sets and enables the stylus LED color. It also starts a vibration whenever onPeriod or times
   * is non-zero, so (0.2, 0, 1) gives one pulse.
   */
  public void triggerCollisionDetectionToStylus(float colorRed, float colorGreen, float colorBlue, float onPeriod, float offPeriod, int times)
  {
    ZSLedColor poseColor = new ZSLedColor();
    poseColor.setR(colorRed);
    poseColor.setG(colorGreen);
    poseColor.setB(colorBlue);
    Sdk3.ZSSetTargetLedColor(zStylus, poseColor);
    Sdk3.ZSSetTargetLedEnabled(zStylus, true);
    if(onPeriod!=0||times!=0){
      Sdk3.ZSSetTargetVibrationEnabled(zStylus, true);
      Sdk3.ZSStartTargetVibration(zStylus, onPeriod, offPeriod,times);
    }
  }
  
  /**
   * LED color only: onPeriod and times are 0, so no vibration starts.
   */
  public void triggerCollisionDetectionToStylus(float colorRed, float colorGreen, float colorBlue){
    triggerCollisionDetectionToStylus(colorRed, colorGreen, colorBlue, 0f, 0f,0);
  }
}
