package org.lorneren.cm1.functionality3d;

import com.sybelix.Sdk3;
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
 * This class controls the camera with the sybeLix stylus and head tracking.
 */
public class CameraControlSybeLixSensilabOpening extends CameraControl {

  final static boolean DEBUG = false;
  
  private long zContext;
  private long zBuffer;
  private long zViewport;
  private long zFrustum;
  private long zStylus;

  private ZSMatrix4 projCenterStylus;
  private javax.vecmath.Matrix4d previousPoseStylus = new javax.vecmath.Matrix4d(
    1, 0, 0, 0,
    0, 1, 0, 0,
    0, 0, 1, 0,
    0, 0, 0, 1);
  private javax.vecmath.Matrix4d previousProjCenterFrustum = new javax.vecmath.Matrix4d(
    1, 0, 0, 0,
    0, 1, 0, 0,
    0, 0, 1, 0,
    0, 0, 0, 1);

  private boolean stylusButtonPressed_left = false;
  private boolean stylusButtonPressed_center = false;
  private boolean stylusButtonPressed_right = false;
  private boolean stylusButtonClicked_center = false;
  private boolean stylusButtonReleased_center = false;

  private boolean stylusButtonPressed_doubleClickFired_center = false;
  private boolean stylusButtonPressed_tripleClickReady_center = false;
  private double stylusButtonReleased_lastTimeStamp_center = 0;

  private CellComponent stylus_lastPickedCellComponent = null;
  private CM4Node stylus_lastPickedCM4Node = null;
  private String stylus_lastObjectBoundLabel = "";
  private CellComponent stylus_lastObjectBoundCellComponent = null;
  private CM4Node stylus_lastObjectBoundCM4Node = null;

  private Point3d linePoints3d[] = null;

  private double nodeIsHighlighted_TimeStamp = 0;
  
  private boolean sybeLixEditMode = false;

  private BranchGroup arrowLineBG;

  private static final double NODE_MAINTAIN_HIGHLIGHT_PERIOD = 2000; //millisec
  private static final double SYBELIX_STYLUS_2_NAVI_ARROW_SCALE = 9;
  private static final double SYBELIX_STYLUS_2_NAVI_ARROW_SCALE_X = 0.8;
  private static final double SYBELIX_STYLUS_2_NAVI_ARROW_SCALE_Y = 1;
  private static final double SYBELIX_STYLUS_2_NAVI_ARROW_SCALE_Z = 1;
  private static final double SYBELIX_STYLUS_2_NAVI_ARROW_Z_COORD = -5;
  private static final double SYBELIX_STYLUS_ARROW_MOVEMENT_SCALE_XY = 0.2;
  private static final boolean SYBELIX_STYLUS_ADD_VIEWPORT_HEIGHT_TO_Y_COORD = false;
  //a point where the ArrowBG will be placed when outside the visible viewport:
  private static final Vector3f SYBELIX_NIRVANA_VECTOR = new Vector3f(1000f,1000f,1000f);
  
  private static final double SYBELIX_AUTO_FOCUS_HEAD_TRACKING_LIMIT = 0.5;

  /**
   * Constructor
   *
   */
  CameraControlSybeLixSensilabOpening(TransformGroup transformGroup, NavigationControl navigationControl) {
    super(transformGroup, navigationControl);
    initSybeLix();
  }

  /**
   * This is the update loop.
   */
  public void run() {

    // Each frame first updates sybeLix, then applies zoom, target approach, world momentum,
    // centering and local momentum, and then sleeps for the navigation step time.
    while (true) {
      // update sybeLix data:
      updateSybeLix();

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

      if (targetPosition != null)
      {
        double dist = getPosition().distance(targetPosition);

        // Within one step of the target distance, the step shrinks to the remaining gap. The
        // approach stops once inside it, and step size, speed and step time go back to their
        // defaults.
        if (dist < targetDistance + stepSize && dist > targetDistance - stepSize) {
          if (stepSize > targetDistance) {
            stepSize = Math.abs(dist - targetDistance);

            if (dist < targetDistance + stepSize && dist > targetDistance - stepSize) {
              targetPosition = null;
              stepSize = 0.01;
            } else {
              Point3d pos = (Point3d) targetPosition.clone();
              pos.sub(getPosition());
              // The pull grows with the square root of the distance plus one step, so far targets
              // are approached faster.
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
            nc.setMovementSpeed(0.0015);
            nc.setStepTime(25);
          }

          updateDistanceToClosestObject();
          updateCameraPosition();
        } else {
          Point3d pos = (Point3d) targetPosition.clone();
          pos.sub(getPosition());
          pos.scale(stepSize * Math.sqrt(dist) + stepSize);

          if (dist > targetDistance) {
            worldMomentum.add(pos);
          } else {
            worldMomentum.sub(pos);
          }
        }
      }

      if (worldMomentum.length() > 0.0001) {
        performWorldCoordTranslation(worldMomentum);
        // World momentum decays with half the friction each frame and stops below 0.0001.
        worldMomentum.scale(nc.getFriction() * 0.5);
      }

      if (centerPosition != null) {
        Quat4d ctr, cam;

        ctr = getDirection(centerPosition);
        cam = getDirection();

        cam.interpolate(ctr, nc.getTurnSpeed());
        cam.normalize();
        setRotation(cam);

        // Dividing by w compares the quaternion vector parts. Centering ends when they differ by
        // less than 0.001.
        ctr.scale(1.0 / ctr.w);
        cam.scale(1.0 / cam.w);

        if (new Vector3d(ctr.x - cam.x, ctr.y - cam.y, ctr.z - cam.z).length() < 0.001) {
          centerPosition = null;
        }
        updateCameraPosition();
      }

      // keyboard movement
      momentum.add(new Vector3d(permX * nc.getMovementSpeed(), -permY * nc.getMovementSpeed(), -permZ * nc.getMovementSpeed()));
      if (momentum.length() > 0.0001 || Math.abs(rotXmomentum) > 0.0001 || Math.abs(rotYmomentum) > 0.0001 || Math.abs(rotZmomentum) > 0.0001) {
        performTranslation(momentum);
        performRotX(rotXmomentum);
        performRotY(rotYmomentum);
        performRotZ(rotZmomentum);

        momentum.scale(nc.getFriction());
        rotXmomentum *= nc.getFriction();
        rotYmomentum *= nc.getFriction();
        rotZmomentum *= nc.getFriction();

        // Edit mode check:
        nc.updateEditMode();

        updateDistanceToClosestObject();
        updateCameraPosition();
      }

      try {
        Thread.sleep(nc.getStepTime());
      } catch (Exception ex) {
        ex.printStackTrace();
      }

    }
  }

  /**
   * Initialises the SDK context, stereo buffer, viewport, frustum and primary stylus. sybeLix
   * availability is reported from the SDK error state. Three LED flashes and vibrations then test
   * the stylus.
   */
  public void initSybeLix() {
    // init sybeLix:

    // create the sybeLix context
    zContext = Sdk3.ZSInitialize();

    // create the sybeLix stereo buffer
    zBuffer = Sdk3.ZSCreateStereoBufferGL(zContext);

    // create the viewport
    zViewport = Sdk3.ZSCreateViewport(zContext);

    // find the frustum attached to the viewport
    zFrustum = Sdk3.ZSFindFrustum(zViewport);

    // get the stylus target
    zStylus = Sdk3.ZSFindTargetByType(zContext, ZSTargetType.ZS_TARGET_TYPE_PRIMARY, 0);

    Sdk3.ZSIsTargetVibrationEnabled(zStylus);

    // Availability is decided after all handles are requested. Any failed step disables the sybeLix
    // features.
    if (Sdk3.ZSAnyErrorOccurred(false, false)) {
      nc.setSybeLixAvailable(false);
    } else {
      nc.setSybeLixAvailable(true);
      System.out.println("sybeLix library loaded. sybeLix available.");
    }

    
    // test that light and vibration is working:
    triggerCollisionDetectionToStylus(1f, 0f, 0f, 0.2f, 0f, 1);
    triggerCollisionDetectionToStylus(0f, 0f, 1f, 0.2f, 0f, 1);
    triggerCollisionDetectionToStylus(0f, 1f, 0f, 0.2f, 0f, 1);
    
    // initial read
    ZSTrackerPose initPose = Sdk3.ZSGetTargetPose(zStylus);    
    initPose.toString();
    
    // The line branch group must be detachable so that it can be removed from the live view
    // platform later.
    arrowLineBG = new BranchGroup();
    arrowLineBG.setCapability(BranchGroup.ALLOW_DETACH);

  }

  public void updateSybeLix() {

    double ipd = 0.004;
    double distanceSensitivity;
    try {
      // If the stereo preferences cannot be reached yet, the default 0.004 is kept.
      ipd = ObjectPool.getMainWindowObject().getStereoPanel().getStereoPreferencesPanel().getEyeDistance();
    } catch (Exception ex) {
    }

    // Scales the stylus-to-arrow mapping with the stereo eye distance and clamps it to 0.5..1.0.
    // With the default 0.004 it gives 250*0.004 = 1.0. An eye distance of 0.003 gives 0.75. An eye
    // distance of 0.001 gives 0.25, which is raised to 0.5.
    distanceSensitivity = 250.0 * ipd;
    //limit it:
    if (distanceSensitivity > 1.0) {
      distanceSensitivity = 1.0;
    } else if (distanceSensitivity < 0.5) {
      distanceSensitivity = 0.5;
    }


    // Update viewport:
    viewportUpdateForSybeLix(0.03f, 100.0f);

    // update projections and eye matrices:
    updateViewAndProjectionEyeMatricesForSybeLix(distanceSensitivity);

    javax.vecmath.Vector3d newArrowV3D;

    // get this stylus frame's pose to extract its position:
    ZSTrackerPose pose = Sdk3.ZSGetTargetPose(zStylus);
    // convert input matrix into java matrix:    
    javax.vecmath.Matrix4d actualPose = new javax.vecmath.Matrix4d(
      pose.getMatrix().getM00(), pose.getMatrix().getM10(), pose.getMatrix().getM20(), pose.getMatrix().getM30(),
      pose.getMatrix().getM01(), pose.getMatrix().getM11(), pose.getMatrix().getM21(), pose.getMatrix().getM31(),
      pose.getMatrix().getM02(), pose.getMatrix().getM12(), pose.getMatrix().getM22(), pose.getMatrix().getM32(),
      pose.getMatrix().getM03(), pose.getMatrix().getM13(), pose.getMatrix().getM23(), pose.getMatrix().getM33());

    // convert input matrix into java matrix:    
    javax.vecmath.Matrix3d actualPoseRot = new javax.vecmath.Matrix3d(
      pose.getMatrix().getM00(), pose.getMatrix().getM10(), pose.getMatrix().getM20(),
      pose.getMatrix().getM01(), pose.getMatrix().getM11(), pose.getMatrix().getM21(),
      pose.getMatrix().getM02(), pose.getMatrix().getM12(), pose.getMatrix().getM22());

    // subtract previous stylus pose from actual SybeLix position matrix to get position difference:    
    javax.vecmath.Matrix4d diffPrevVsActualPoseZ = new javax.vecmath.Matrix4d(actualPose);
    // Subtracting element-wise gives the frame-to-frame change. Its m30..m32 are the stylus
    // displacement since the last frame, which drives all button-based movement.
    diffPrevVsActualPoseZ.sub(previousPoseStylus);

    // set the new actualPose to the prevPose:
    previousPoseStylus.set(actualPose);


    // buttons:
    if (stylusButtonPressed_left) {
      // update momentum and camera orientation based on arrow movement:
      if (nc.getMode() != 1) {        
        // X and Y displacement are damped by 0.2 and all axes are negated, so pushing the stylus
        // moves the world the opposite way. Z is not scaled.
        momentum.add(new javax.vecmath.Vector3d(-SYBELIX_STYLUS_ARROW_MOVEMENT_SCALE_XY * diffPrevVsActualPoseZ.getM30(), -SYBELIX_STYLUS_ARROW_MOVEMENT_SCALE_XY * diffPrevVsActualPoseZ.getM31(), -diffPrevVsActualPoseZ.getM32()));
      } else {
        ((OrbitBehaviorAdvanced) nc.orbit).doZoomOperations(new Double('\u03E8' * diffPrevVsActualPoseZ.getM32()).intValue());
        ((OrbitBehaviorAdvanced) nc.orbit).integrateTransforms(diffPrevVsActualPoseZ.getM30() * (-10), diffPrevVsActualPoseZ.getM31() * (10));
      }
    } else if (stylusButtonPressed_right) {
      // update momentum and camera orientation based on arrow movement:
      if (nc.getMode() != 1) {
        // A vertical stylus motion turns about X and a horizontal one about Y, at a factor of 20.
        // The momentum then decays through friction in run().
        rotXmomentum = rotXmomentum + diffPrevVsActualPoseZ.getM31() * (20);
        rotYmomentum = rotYmomentum - diffPrevVsActualPoseZ.getM30() * (20);
      } else {
        nc.getCameraControl().turnDown(diffPrevVsActualPoseZ.getM31() * (-20));
        nc.getCameraControl().turnRight(diffPrevVsActualPoseZ.getM30() * (20));
      }
    } else if (stylusButtonPressed_center) {

      if (nc.getMode() != 1) {
        if (stylusButtonClicked_center) {
          // start picking procedure:
          handlePicking(true);
        }

        // drag changes the translation to have the arrow move relative to the navigation arrow:
        if (nc.getNavigationArrow() != null) {
          // if node is something else, then it will be the new parent:
          if (stylus_lastPickedCM4Node != null && stylus_lastPickedCM4Node.getBranchGroup() != nc.getNavigationArrow().getBranchGroup().getParent()) {
            // a new picked node appeared, switch parents:
            nc.getNavigationArrow().getBranchGroup().detach();
            // get node that is to be the new parent and add the navigation arrow:
            stylus_lastPickedCM4Node.getBranchGroup().addChild(nc.getNavigationArrow().getBranchGroup());
            // reset the location of the arrow:
            nc.getNavigationArrow().setPos3DVW(stylus_lastPickedCM4Node.getPos3D());
          } else if (stylus_lastPickedCellComponent != null && stylus_lastPickedCellComponent.getBranchGroup() != nc.getNavigationArrow().getBranchGroup().getParent()) {
            // a new picked node appeared, switch parents:
            nc.getNavigationArrow().getBranchGroup().detach();
            // get node that is to be the new parent and add the navigation arrow:
            stylus_lastPickedCellComponent.getBranchGroup().addChild(nc.getNavigationArrow().getBranchGroup());
            // reset the location of the arrow:
            nc.getNavigationArrow().setPos3DVW(stylus_lastPickedCellComponent.getPos3DVW());
          } else if (stylus_lastPickedCM4Node == null && stylus_lastPickedCellComponent == null && nc.getNavigationArrow().getBranchGroup().getParent() != CellUniverse.getRootBG()) {
            momentum.add(new javax.vecmath.Vector3d(-SYBELIX_STYLUS_ARROW_MOVEMENT_SCALE_XY * diffPrevVsActualPoseZ.getM30(), -SYBELIX_STYLUS_ARROW_MOVEMENT_SCALE_XY * diffPrevVsActualPoseZ.getM31(), -diffPrevVsActualPoseZ.getM32()));
          }
        }
      } else {
        ((OrbitBehaviorAdvanced) nc.orbit).doZoomOperations(new Double('\u03E8' * diffPrevVsActualPoseZ.getM32()).intValue());
        ((OrbitBehaviorAdvanced) nc.orbit).integrateTransforms(diffPrevVsActualPoseZ.getM30() * (-10), diffPrevVsActualPoseZ.getM31() * (10));
      }
    } else if (stylusButtonReleased_center) {
      // Releasing center in bound mode leaves it. The mode is set to 2, the bound label and
      // targets are cleared, and the arrow returns to the view platform.
      if (nc.getMode() == 1) {
        nc.setMode(NavigationControl.FLOATINGMODE);
        this.stylus_lastObjectBoundLabel = "";
        nc.getNavigationArrow().updateLabel(stylus_lastObjectBoundLabel);
        this.stylus_lastObjectBoundCellComponent = null;
        this.stylus_lastObjectBoundCM4Node = null;
        handleUnpicking();
      }

      //reset click/unclick mechanism:
      stylusButtonReleased_center = false;
    }

    // do nothing if the navigation arrow is null
    if (nc.getNavigationArrow() != null) {
      // transform newArrowPosition coordinates:
      Vector3d newL = new Vector3d(
          diffPrevVsActualPoseZ.getM30()*SYBELIX_STYLUS_2_NAVI_ARROW_SCALE*SYBELIX_STYLUS_2_NAVI_ARROW_SCALE_X,
          diffPrevVsActualPoseZ.getM31()*SYBELIX_STYLUS_2_NAVI_ARROW_SCALE*SYBELIX_STYLUS_2_NAVI_ARROW_SCALE_Y,
          diffPrevVsActualPoseZ.getM32()*SYBELIX_STYLUS_2_NAVI_ARROW_SCALE*SYBELIX_STYLUS_2_NAVI_ARROW_SCALE_Z);
      
      double screenLoc_X = 0;
      double screenLoc_Y = 0;
      
      if (nc.getMode() != 1) {
        double addViewPortSizeHeight = 0;

        // finding the new transform starting with the sybeLix-pose matrix/hardware:
        newArrowV3D = new javax.vecmath.Vector3d(
          screenLoc_X+actualPose.getM30()*SYBELIX_STYLUS_2_NAVI_ARROW_SCALE*SYBELIX_STYLUS_2_NAVI_ARROW_SCALE_X*distanceSensitivity,
          screenLoc_Y+(actualPose.getM31()*SYBELIX_STYLUS_2_NAVI_ARROW_SCALE*SYBELIX_STYLUS_2_NAVI_ARROW_SCALE_Y*distanceSensitivity  + addViewPortSizeHeight),
          SYBELIX_STYLUS_2_NAVI_ARROW_Z_COORD+actualPose.getM32()*SYBELIX_STYLUS_2_NAVI_ARROW_SCALE*SYBELIX_STYLUS_2_NAVI_ARROW_SCALE_Z);

        // create a new transform:
        Transform3D newT3D = new Transform3D();
        // The pose rotation is inverted and turned -90 degrees about X before it is applied to the
        // arrow. This mapping controls how the arrow tilts along with the stylus.
        actualPoseRot.invert();

        Vector3d navT = nc.getNavigationArrow().getTranslation();
        Matrix3d actPoseRotM3D = new Matrix3d(actualPoseRot);
        Cm2Toolkit.rotate_X_Axis_Matrix(actualPoseRot, -90);
        newT3D.setRotation(actualPoseRot);

        // translation - new coordinates:
        if (stylusButtonPressed_left || stylusButtonPressed_center || stylusButtonPressed_right) {
          newT3D.setTranslation(nc.getNavigationArrow().getTranslation());
        } else {
          newT3D.setTranslation(newArrowV3D);
        }

        nc.getNavigationArrow().setTransform(newT3D);
      } else {
        // 1st update rotation: the actualPose instead of the diffPrevVsActualPoseZ leads to a "locked rotation to the sybeLix-frame coords":
        actualPoseRot.invert();

        Matrix3d actPoseRotM3D = new Matrix3d(actualPoseRot);
        Cm2Toolkit.rotate_X_Axis_Matrix(actualPoseRot, -90);

        Transform3D vPT3D = new Transform3D();
        ObjectPool.getVisualizationController().getCellUniverse().getUniverse().getViewingPlatform().getViewPlatformTransform().getTransform(vPT3D);
        Matrix3d vPM3D = new Matrix3d();
        vPT3D.get(vPM3D);

        vPM3D.mul(actualPoseRot);
        nc.getNavigationArrow().setRotation(vPM3D);
        // A placeholder direction. The line segment below is built only outside bound mode, so
        // this value is not drawn.
        newArrowV3D = new javax.vecmath.Vector3d(0, 0, -1);
      }

      // remove old arrowLineBG if it exists:
      try {
        if (arrowLineBG.numChildren() > 0) {
          ObjectPool.getVisualizationController().getCellUniverse().getUniverse().getViewingPlatform().getViewPlatformTransform().removeChild(arrowLineBG);
        }
      } catch (Exception ex) {
        //ignore
      }

      //if not bee mode, update the arrow-scale line:
      if (nc.getMode() != 1 && !stylusButtonPressed_left && !stylusButtonPressed_center && !stylusButtonPressed_right) {

        // create the new line-arrow in a new BG
        BranchGroup newArrowLineBG = new BranchGroup();
        newArrowLineBG.setCapability(BranchGroup.ALLOW_DETACH);        
        linePoints3d = new Point3d[2];
        linePoints3d[0] = new Point3d(actualPose.getM30()*SYBELIX_STYLUS_2_NAVI_ARROW_SCALE_X, -0.06+actualPose.getM31()*SYBELIX_STYLUS_2_NAVI_ARROW_SCALE_Y, -0.5+actualPose.getM32()*SYBELIX_STYLUS_2_NAVI_ARROW_SCALE_Z);
        linePoints3d[1] = new Point3d(newArrowV3D.x, newArrowV3D.y, newArrowV3D.z);
        LineArray arrowLine = new LineArray(2, LineArray.COORDINATES);
        arrowLine.setCoordinates(0, linePoints3d);
        Appearance arrowLineAppear = new Appearance();
        ColoringAttributes arrowLineColorAttr = new ColoringAttributes(new Color3f(0.5f, 0.5f, 0.5f), ColoringAttributes.SHADE_FLAT);
        arrowLineAppear.setColoringAttributes(arrowLineColorAttr);
        Shape3D arrowLineShape = new Shape3D(arrowLine, arrowLineAppear);
        arrowLineShape.setGeometry(arrowLine);
        // add the shape to the new line BG
        newArrowLineBG.addChild(arrowLineShape);

        try {
          // add the line to the view platform transform:
          ObjectPool.getVisualizationController().getCellUniverse().getUniverse().getViewingPlatform().getViewPlatformTransform().addChild(newArrowLineBG);
        } catch (Exception ex) {
          //ignore
        }
        
        // Keeps a reference so the next frame can remove this line.
        arrowLineBG = newArrowLineBG;
      }

    }

    // no picking while a button is pressed or in bee mode:
    if (!(stylusButtonPressed_left || stylusButtonPressed_center || stylusButtonPressed_right || nc.getMode() == 1)) {
      handlePicking(false);
    }

    // reset click/unclick mechanism:
    stylusButtonClicked_center = false;

  }

  /**
   * Picks the object closest to the navigation arrow and, if
   * updateObjectBoundMode is set, binds the stylus to it.
   */
  public void handlePicking(boolean updateObjectBoundMode) {

    boolean invisibleCellComponentFound = false;

    //jump to previously picked object:
    if (stylusButtonPressed_doubleClickFired_center) {
      if (nc.getMode() == 1) {
        if (stylus_lastObjectBoundCM4Node != null) {
          Vector3f coordinates = stylus_lastObjectBoundCM4Node.getPos3DVW();
          ObjectPool.getVisualizationController().getCellUniverse().cameraJumpTo(new Point3d(coordinates), stylus_lastObjectBoundCM4Node);

          stylusButtonPressed_doubleClickFired_center = false;
          stylusButtonPressed_tripleClickReady_center = true;

        } else if (stylus_lastObjectBoundCellComponent != null) {
          Vector3f coordinates = stylus_lastObjectBoundCellComponent.getPos3DVW();
          ObjectPool.getVisualizationController().getCellUniverse().cameraJumpTo(new Point3d(coordinates), stylus_lastObjectBoundCellComponent);

          stylusButtonPressed_doubleClickFired_center = false;
          stylusButtonPressed_tripleClickReady_center = true;

        }
      } else { // not in bee mode, so go there and set the button to waiting for triple click
        nc.setMode(NavigationControl.OBJECTBOUNDMODE);

        stylusButtonPressed_doubleClickFired_center = false;
        stylusButtonPressed_tripleClickReady_center = true;
        
        // update the visualization:
        nc.getMousePickingListener().unhighlightNode();

        if (stylus_lastPickedCM4Node != null && stylus_lastPickedCM4Node.getBranchGroup() != nc.getNavigationArrow().getBranchGroup().getParent()) {
          // a new picked node appeared, switch parents:
          nc.getNavigationArrow().getBranchGroup().detach();
          // get node that is to be the new parent and add the navigation arrow:
          stylus_lastPickedCM4Node.getBranchGroup().addChild(nc.getNavigationArrow().getBranchGroup());
          // move the arrow out of sight:
          nc.getNavigationArrow().setPos3DVW(SYBELIX_NIRVANA_VECTOR);
        }
        if (stylus_lastPickedCellComponent != null && stylus_lastPickedCellComponent.getBranchGroup() != nc.getNavigationArrow().getBranchGroup().getParent()) {
          // a new picked node appeared, switch parents:
          nc.getNavigationArrow().getBranchGroup().detach();
          // get node that is to be the new parent and add the navigation arrow:
          stylus_lastPickedCellComponent.getBranchGroup().addChild(nc.getNavigationArrow().getBranchGroup());
          // move the arrow out of sight:
          nc.getNavigationArrow().setPos3DVW(SYBELIX_NIRVANA_VECTOR);
        }
      }
    }

    if (!this.sybeLixEditMode) {

      if (nc.getNavigationArrow() != null) {

        Node closestNodeToArrow = nc.getNavigationArrow().pickClosest();

        if (closestNodeToArrow != null) {

          // A named node with user data is treated as a cell component whose name is its integer
          // index. A named parent without user data is treated as a CM4Node index. A non-numeric
          // name would throw NumberFormatException.
          if (closestNodeToArrow.getName() != null && closestNodeToArrow.getUserData() != null) {
            
            CellComponent cellComp = ObjectPool.getDataObject().getCellComponents().get(Integer.parseInt(closestNodeToArrow.getName()));
            
            // only pickable, visible components which are not already bound:
            if (cellComp.isDirectPickingEnabled() && cellComp.isVisible() &&
               (stylus_lastObjectBoundCellComponent == null || stylus_lastObjectBoundCellComponent.getID() != cellComp.getID())) {
              
              nc.setPickedComp(cellComp);
              nc.getMousePickingListener().highlightNode(closestNodeToArrow);
              // set time stamp so that the node is unhighlighted when hightlighting is over:
              nodeIsHighlighted_TimeStamp = System.currentTimeMillis();

              String cellCompDisplayName = (cellComp.hasSynonym() ? cellComp.getSynonym() : cellComp.getType());                
              
              // Binding enters mode 1 and flashes the stylus blue. A plain hover flashes green
              // only when the object differs from the last one picked, so the stylus does not
              // vibrate on every frame.
              if (updateObjectBoundMode) {
                nc.setMode(NavigationControl.OBJECTBOUNDMODE);
                if (nc.getMousePickingListener() != null) {
                  nc.getMousePickingListener().unhighlightNode();
                }

                // stylus gets blue
                triggerCollisionDetectionToStylus(0f, 0f, 1f, 0.2f, 0, 1);

                this.stylus_lastObjectBoundLabel = ">" + cellCompDisplayName + "<";
                nc.getNavigationArrow().updateLabel(this.stylus_lastObjectBoundLabel);
                this.stylus_lastObjectBoundCellComponent = cellComp;
                this.stylus_lastObjectBoundCM4Node = null;
              } else if (stylus_lastPickedCellComponent == null || stylus_lastPickedCellComponent.getID() != cellComp.getID()) {
                // stylus gets green indicating a picked object
                triggerCollisionDetectionToStylus(0f, 1f, 0f, 0.1f, 0, 1);
                nc.getNavigationArrow().updateLabel(cellCompDisplayName);
              }

              stylus_lastPickedCellComponent = cellComp;
              stylus_lastPickedCM4Node = null;

            } else {
              invisibleCellComponentFound = true;
            }

          } else {
            if (closestNodeToArrow.getParent() != null && closestNodeToArrow.getParent().getName() != null && !closestNodeToArrow.getParent().getName().isEmpty()) {
              
              CM4Node cm4node = ObjectPool.getNodeController().getNodes().get(Integer.parseInt(closestNodeToArrow.getParent().getName()));
                              
              // only visible nodes which are not already bound:
              if (cm4node.isVisible() && (stylus_lastObjectBoundCM4Node == null || stylus_lastObjectBoundCM4Node.getID() != cm4node.getID())) {
                
                nc.setPickedNode(cm4node);
                nc.getMousePickingListener().highlightNode(closestNodeToArrow);
                // set time stamp so that the node is unhighlighted when hightlighting is over:
                nodeIsHighlighted_TimeStamp = System.currentTimeMillis();
                if (updateObjectBoundMode) {
                  nc.setMode(NavigationControl.OBJECTBOUNDMODE);
                  if (nc.getMousePickingListener() != null) {
                    nc.getMousePickingListener().unhighlightNode();
                  }

                  // stylus gets blue
                  triggerCollisionDetectionToStylus(0f, 0f, 1f, 0.2f, 0, 1);

                  this.stylus_lastObjectBoundLabel = ">" + cm4node.getName() + "<";
                  nc.getNavigationArrow().updateLabel(this.stylus_lastObjectBoundLabel);
                  this.stylus_lastObjectBoundCellComponent = null;
                  this.stylus_lastObjectBoundCM4Node = cm4node;
                } else if (stylus_lastPickedCM4Node == null || stylus_lastPickedCM4Node.getID() != cm4node.getID()) {
                  // stylus gets green indicating a picked object
                  triggerCollisionDetectionToStylus(0f, 1f, 0f, 0.1f, 0, 1);
                  nc.getNavigationArrow().updateLabel(cm4node.getName());
                }

                stylus_lastPickedCM4Node = cm4node;
                stylus_lastPickedCellComponent = null;
              }
            } else {
              handleUnpicking();
            }
          }
        }

        // A bind request that hits nothing, or only an unpickable component, binds to the last
        // hovered object. If there is none, it unpicks and returns to mode 2.
        if (updateObjectBoundMode && (closestNodeToArrow == null || invisibleCellComponentFound)) {
          // leave edit mode:
          if (sybeLixEditMode) {
            sybeLixEditMode = false;
          }

          // bind to the last picked cell component:
          if (stylus_lastPickedCellComponent != null) {
            nc.setMode(NavigationControl.OBJECTBOUNDMODE);

            if (nc.getMousePickingListener() != null) {
              nc.getMousePickingListener().unhighlightNode();
            }
            // stylus gets blue
            triggerCollisionDetectionToStylus(0f, 0f, 1f, 0.2f, 0, 1);
            this.stylus_lastObjectBoundLabel = ">" + (stylus_lastPickedCellComponent.hasSynonym() ? stylus_lastPickedCellComponent.getSynonym() : stylus_lastPickedCellComponent.getType()) + "<";
            nc.getNavigationArrow().updateLabel(this.stylus_lastObjectBoundLabel);

          } else if (stylus_lastPickedCM4Node != null) {
            nc.setMode(NavigationControl.OBJECTBOUNDMODE);

            if (nc.getMousePickingListener() != null) {
              nc.getMousePickingListener().unhighlightNode();
            }
            // stylus gets blue
            triggerCollisionDetectionToStylus(0f, 0f, 1f, 0.2f, 0, 1);
            this.stylus_lastObjectBoundLabel = ">" + stylus_lastPickedCM4Node.getName() + "<";
            nc.getNavigationArrow().updateLabel(this.stylus_lastObjectBoundLabel);
          } else {
            // nothing will get picked here:
            this.handleUnpicking();           

            // stylus gets green
            triggerCollisionDetectionToStylus(0f, 1f, 0f);
            nc.setMode(NavigationControl.FLOATINGMODE);
          }

        } else {
          // This also runs after any successful hover pick. Because of the highlight period, it
          // only detaches once 2000 ms have passed.
          this.handleUnpicking();            
        }
      }
    }
  }
  
  public void handleUnpicking() {
    if (nc.getNavigationArrow() != null) {
      
      // Re-parents the arrow to the view platform transform unless it is already there, so it
      // follows the camera again.
      if (ObjectPool.getVisualizationController() != null &&
        nc.getNavigationArrow().getBranchGroup().getParent() != ObjectPool.getVisualizationController().getCellUniverse().getUniverse().getViewingPlatform().getViewPlatformTransform()) {
        nc.getNavigationArrow().getBranchGroup().detach();
        ObjectPool.getVisualizationController().getCellUniverse().getUniverse().getViewingPlatform().getViewPlatformTransform().addChild(nc.getNavigationArrow().getBranchGroup());
      }

    }
    
    if((stylus_lastPickedCellComponent != null || stylus_lastPickedCM4Node != null)) {
      
      // The state is cleared only after the highlight period has passed since the last highlight.
      // Resetting the time stamp to 0 lets the next call clear immediately.
      if (System.currentTimeMillis() > nodeIsHighlighted_TimeStamp + CameraControlSybeLixSensilabOpening.NODE_MAINTAIN_HIGHLIGHT_PERIOD) {
        if (nc.getMousePickingListener() != null && nc.getNavigationArrow() != null) {
          nc.getMousePickingListener().unhighlightNode();

          if (nc.getMode() != 1) {
            nc.getNavigationArrow().removeLabel();          
          } else {
            nc.getNavigationArrow().updateLabel(this.stylus_lastObjectBoundLabel);            
          }
          
          if (this.sybeLixEditMode) {
            this.sybeLixEditMode = false;
          }
          
          nodeIsHighlighted_TimeStamp = 0;
          stylus_lastPickedCellComponent = null;
          stylus_lastPickedCM4Node = null;
          stylus_lastObjectBoundCellComponent = null;
          stylus_lastObjectBoundCM4Node = null;
          
          this.stylus_lastObjectBoundLabel = "";
        }
      }
    }
  }

  public void updateViewAndProjectionEyeMatricesForSybeLix(double distanceSensitivityScaleFactor) {

    // get the new projection matrix:
    projCenterStylus = Sdk3.ZSGetFrustumProjectionMatrix(zFrustum, ZSEye.ZS_EYE_CENTER);
    // convert input matrix into java matrix:
    javax.vecmath.Matrix4d actualProjCenterFrustum = new javax.vecmath.Matrix4d(
      projCenterStylus.getM00(), projCenterStylus.getM10(), projCenterStylus.getM20(), projCenterStylus.getM30(),
      projCenterStylus.getM01(), projCenterStylus.getM11(), projCenterStylus.getM21(), projCenterStylus.getM31(),
      projCenterStylus.getM02(), projCenterStylus.getM12(), projCenterStylus.getM22(), projCenterStylus.getM32(),
      projCenterStylus.getM03(), projCenterStylus.getM13(), projCenterStylus.getM23(), projCenterStylus.getM33());


    // skip invalid (NaN/infinite) projection matrices:
    if (Double.isNaN(actualProjCenterFrustum.determinant()) == false && Double.isInfinite(actualProjCenterFrustum.determinant()) == false) {

      // subtract previous projCenterFrustum to get the difference:
      javax.vecmath.Matrix4d diffPrevVsActualProjCenterFrustum = new javax.vecmath.Matrix4d(actualProjCenterFrustum);
      diffPrevVsActualProjCenterFrustum.sub(previousProjCenterFrustum);

      // Head motion is read from changes in the center-eye projection. Entries m20 and m21 give X
      // and Y, and m00 gives the depth. All are scaled by 0.1, and X and Y are negated.
      javax.vecmath.Vector3d diffPrevVsActualProjCenterFrustum_vec = new javax.vecmath.Vector3d(-0.1 * diffPrevVsActualProjCenterFrustum.m20,
        -0.1 * diffPrevVsActualProjCenterFrustum.m21,
        0.1 * diffPrevVsActualProjCenterFrustum.m00);

      // head-tracking:
      if (nc.getMode() != 1) {
        // The configuration chooses between translating the free camera directly and orbit
        // rotation. Orbit rotation applies only when the motion exceeds the configured sensitivity
        // divided by 1000.
        if (ConfigParser.getFirstBoolean("tracking_HeadTrackingXYZMovement")) {
          // update momentum based on head movement:          
          if (ConfigParser.getFirstBoolean("tracking_HeadTrackingZMovement")) {
            // Real Head tracking (all 3 dims) in free cam mode:
            momentum.add(diffPrevVsActualProjCenterFrustum_vec);
          }
          else{
            //0-Z movement (normal head-tracking)
            momentum.add(new javax.vecmath.Vector3d(diffPrevVsActualProjCenterFrustum_vec.x, diffPrevVsActualProjCenterFrustum_vec.y, 0));
          }
        }
        else {
          // ...with "AR like" head-movement = controlled rotation:
          if (diffPrevVsActualProjCenterFrustum_vec.length() > ConfigParser.getFirstDouble("tracking_Tracking_Sensitivity") / 1000.0) {
            // this sets the rotation center in front of the "camera"
            ((OrbitBehaviorAdvanced) nc.orbit).setRotationCenter(
              new Point3d(0, 0, (closestPickRayDistance < SYBELIX_AUTO_FOCUS_HEAD_TRACKING_LIMIT ? closestPickRayDistance : 0)));

            if (ConfigParser.getFirstBoolean("tracking_HeadTrackingZMovement")) {
              ((OrbitBehaviorAdvanced) nc.orbit).integrateTransforms(ObjectPool.getVisualizationController().getCellUniverse().getUniverse().getViewingPlatform().getViewPlatformTransform(),
                diffPrevVsActualProjCenterFrustum_vec.x * ConfigParser.getFirstDouble("tracking_HeadTracking_XY_Sensitivity"),
                diffPrevVsActualProjCenterFrustum_vec.y * (-ConfigParser.getFirstDouble("tracking_HeadTracking_XY_Sensitivity")),
                diffPrevVsActualProjCenterFrustum_vec.z * (-ConfigParser.getFirstDouble("tracking_HeadTracking_Z_Sensitivity")));
            } else {
                // using the values from headtracking:
              ((OrbitBehaviorAdvanced) nc.orbit).integrateTransforms(ObjectPool.getVisualizationController().getCellUniverse().getUniverse().getViewingPlatform().getViewPlatformTransform(),
                  diffPrevVsActualProjCenterFrustum_vec.x * ConfigParser.getFirstDouble("tracking_HeadTracking_XY_Sensitivity"),
                  diffPrevVsActualProjCenterFrustum_vec.y* (-ConfigParser.getFirstDouble("tracking_HeadTracking_XY_Sensitivity")));
            }
          }
        }
      } // y is inverted:
      else {        

        // In bound mode head motion always orbits, with Y and Z inverted and the configured
        // sensitivities applied.
        javax.vecmath.Vector3d v3d = new javax.vecmath.Vector3d(
          diffPrevVsActualProjCenterFrustum_vec.x * ConfigParser.getFirstDouble("tracking_HeadTracking_XY_Sensitivity"),
          diffPrevVsActualProjCenterFrustum_vec.y * (-ConfigParser.getFirstDouble("tracking_HeadTracking_XY_Sensitivity")),
          diffPrevVsActualProjCenterFrustum_vec.z * (-ConfigParser.getFirstDouble("tracking_HeadTracking_Z_Sensitivity")));
        

        if (ConfigParser.getFirstBoolean("tracking_HeadTrackingZMovement")) {
          ((OrbitBehaviorAdvanced) nc.orbit).integrateTransforms(v3d.x, v3d.y, v3d.z);

        } else {
          ((OrbitBehaviorAdvanced) nc.orbit).integrateTransforms(v3d.x, v3d.y);
        }

      }


      // set the new projCenterFrustum to the prevProjCenterFrustum:
      this.previousProjCenterFrustum.set(actualProjCenterFrustum);

      updateDistanceToClosestObject();
    }
  }

  public void viewportUpdateForSybeLix(float nearClip, float farClip) {

    // check button states:
    if (Sdk3.ZSIsTargetButtonPressed(zStylus, 0)) {
      // The click flag is true only on the first polled frame in which the center button reads as
      // down. On later frames it is false because the pressed flag is already set. updateSybeLix
      // clears it at its end, so a click triggers picking once per press.
      stylusButtonClicked_center = !stylusButtonPressed_center;
      stylusButtonPressed_center = true;
    } else if (Sdk3.ZSIsTargetButtonPressed(zStylus, 2)) {
      stylusButtonPressed_left = true;
    } else if (Sdk3.ZSIsTargetButtonPressed(zStylus, 1)) {
      stylusButtonPressed_right = true;
    } else {
      // With no button down, unpicking runs every frame. It only clears state once the highlight
      // period has run out.
      this.handleUnpicking();
    }


    // multi-click detection:
    if (!Sdk3.ZSIsTargetButtonPressed(zStylus, 0) && stylusButtonPressed_center) {

      if (stylusButtonPressed_doubleClickFired_center == false && stylusButtonPressed_tripleClickReady_center == false) {

        // A release that comes less than 500 ms after the previous center release counts as a
        // double click. It also arms the triple-click state that handlePicking acts on.
        if (System.currentTimeMillis() - stylusButtonReleased_lastTimeStamp_center < 500) {
          stylusButtonPressed_doubleClickFired_center = true;
          stylusButtonPressed_tripleClickReady_center = true;
        } else {
          stylusButtonPressed_doubleClickFired_center = false;
          stylusButtonPressed_tripleClickReady_center = false;
        }

      } else {

        // Once a double click has fired or is armed, the next release clears both flags whatever
        // its timing. A third quick click therefore never starts a new double click.
        if (System.currentTimeMillis() - stylusButtonReleased_lastTimeStamp_center < 500) {
          stylusButtonPressed_doubleClickFired_center = false;
          stylusButtonPressed_tripleClickReady_center = false;
        } else {
          stylusButtonPressed_doubleClickFired_center = false;
          stylusButtonPressed_tripleClickReady_center = false;
        }

      }

      // The release time is stored after the comparison, so each release is measured against the
      // one before it.
      stylusButtonReleased_lastTimeStamp_center = System.currentTimeMillis();

      stylusButtonPressed_center = false;
      // updateSybeLix consumes this one-shot release flag and resets it in the same frame.
      stylusButtonReleased_center = true;
    } else if (!Sdk3.ZSIsTargetButtonPressed(zStylus, 2) && stylusButtonPressed_left) {
      stylusButtonPressed_left = false;
    } else if (!Sdk3.ZSIsTargetButtonPressed(zStylus, 1) && stylusButtonPressed_right) {
      stylusButtonPressed_right = false;
    }


    // update the sybeLix context
    Sdk3.ZSUpdate(zContext);

    // Update the viewport position and size according to the client region
    Point xy = cellUniverseCanvas.getLocationOnScreen();
    ZSIntXY intxy = new ZSIntXY();
    intxy.setX(xy.x);
    intxy.setY(xy.y);
    Sdk3.ZSSetViewportPosition(zViewport, intxy);
    
    // get the new viewportSize:
    ZSIntWH zViewportSize = new ZSIntWH();
    zViewportSize.setW(cellUniverseCanvas.getWidth());
    zViewportSize.setH(cellUniverseCanvas.getHeight());

    // Update the viewport size according to the client region
    Sdk3.ZSSetViewportSize(zViewport, zViewportSize);

    // Setup the frustum parameters
    Sdk3.ZSSetFrustumAttribute(zFrustum, ZSFrustumAttribute.ZS_FRUSTUM_ATTRIBUTE_NEAR_CLIP, nearClip);
    Sdk3.ZSSetFrustumAttribute(zFrustum, ZSFrustumAttribute.ZS_FRUSTUM_ATTRIBUTE_FAR_CLIP, farClip);

  }

  /*
   * Sets the stylus LED color and vibrates the stylus if a period or count is given.
   */
  public void triggerCollisionDetectionToStylus(float colorRed, float colorGreen, float colorBlue, float onPeriod, float offPeriod, int times) {
    ZSLedColor poseColor = new ZSLedColor();
    poseColor.setR(colorRed);
    poseColor.setG(colorGreen);
    poseColor.setB(colorBlue);

    Sdk3.ZSSetTargetLedColor(zStylus, poseColor);
    Sdk3.ZSSetTargetLedEnabled(zStylus, true);

    // vibrate the target
    if ((onPeriod != 0) || (times != 0)) {
      Sdk3.ZSSetTargetVibrationEnabled(zStylus, true /* enable */);
      Sdk3.ZSStartTargetVibration(zStylus, onPeriod, offPeriod, times);
    }
  }
  
  /*
   * Sets the stylus LED color without vibration.
   */
  public void triggerCollisionDetectionToStylus(float colorRed, float colorGreen, float colorBlue) {
    triggerCollisionDetectionToStylus(colorRed, colorGreen, colorBlue, 0, 0, 0);    
  }
 
}
