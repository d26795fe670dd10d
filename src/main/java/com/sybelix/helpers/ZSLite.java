package com.sybelix.helpers;

import com.sybelix.Sdk3;
import com.sybelix.ZSEye;
import com.sybelix.ZSFrustumAttribute;
import com.sybelix.ZSIntWH;
import com.sybelix.ZSIntXY;
import com.sybelix.ZSMatrix4;
import com.sybelix.ZSTargetType;
import com.sybelix.ZSTrackerPose;

import java.awt.Point;
import java.nio.FloatBuffer;

import javax.media.opengl.GL2;
import javax.media.opengl.glu.gl2.GLUgl2;

/**
 * Holds the SDK context, stereo buffer, viewport, frustum and primary stylus handles. Each frame
 * it renders into the left and right back buffers.
 */
public class ZSLite {
    /**
     * When true, every SDK call is followed by print-and-clear, so each error is reported at the
     * step that raised it.
     */
    public static boolean DEBUG = true;

    // object of glu interface
    private GLUgl2 glu2 = new GLUgl2();

    // Context needed for the sdk 
    private long zContext;

    // Instances of the framebuffer
    private long zBuffer;

    // Instances of the viewport
    private long zViewport;

    // Instances of the frustum
    private long zFrustum;

    // Instances of the stylus
    private long zStylus;

    // View and projection matrices
    private ZSMatrix4 viewLeftZ;
    private ZSMatrix4 viewRightZ;
    private ZSMatrix4 projLeftZ;
    private ZSMatrix4 projRightZ;

    // A view matrix that represents the main camera
    float[] viewMain = new float[16];
    /**
     * viewMainFB wraps viewMain, so glGetFloatv writes straight into the array that displayEye
     * multiplies in.
     */
    private FloatBuffer viewMainFB = FloatBuffer.wrap(viewMain);


    // Constructor
    public ZSLite() {
        // The context must exist first. The buffer, viewport and stylus are created from it, and
        // the frustum is found from the viewport.
        zContext = Sdk3.ZSInitialize();
        zBuffer = Sdk3.ZSCreateStereoBufferGL(zContext);
        if (DEBUG) {
            Sdk3.ZSPrintAndClearIfErrors("Problem with zStereoBuffer");
        }
        zViewport = Sdk3.ZSCreateViewport(zContext);
        if (DEBUG) {
            Sdk3.ZSPrintAndClearIfErrors("Problem with zViewport");
        }
        zFrustum = Sdk3.ZSFindFrustum(zViewport);
        if (DEBUG) {
            Sdk3.ZSPrintAndClearIfErrors("Problem with Frustum");
        }
        // Index 0 selects the first primary target.
        zStylus = Sdk3.ZSFindTargetByType(zContext, ZSTargetType.ZS_TARGET_TYPE_PRIMARY, 0);
        if (DEBUG) {
            Sdk3.ZSPrintAndClearIfErrors("Problem with Stylus");
        }
    }

    // Overwrite the view matrix with one built from the main, un-scaled
    // camera parameters.
    private void setMainViewpoint(GL2 gl,
                                  float head_x, float head_y, float head_z,
                                  float target_x, float target_y, float target_z,
                                  float up_x, float up_y, float up_z,
                                  float viewerScale) {

        // Set the model viewer relative scaling factor
        Sdk3.ZSSetFrustumAttribute(zFrustum, ZSFrustumAttribute.ZS_FRUSTUM_ATTRIBUTE_VIEWER_SCALE, viewerScale);
        // Only the head position is scaled, by the same factor given to the frustum. For example,
        // head (0, 0.3, 0.6) at scale 2 becomes (0, 0.6, 1.2), while target and up stay unscaled.
        if (DEBUG) {
            Sdk3.ZSPrintAndClearIfErrors("Setting viewer scale");
        }

        // Scale the user's head position
        float scaled_head_x = head_x * viewerScale;
        float scaled_head_y = head_y * viewerScale;
        float scaled_head_z = head_z * viewerScale;

        // Set up the camera position, viewing direction, and up vector
        gl.glMatrixMode(GL2.GL_MODELVIEW);
        gl.glLoadIdentity();
        glu2.gluLookAt(scaled_head_x, scaled_head_y, scaled_head_z,
                target_x, target_y, target_z,
                up_x, up_y, up_z);

        // Get the current modelview matrix
        gl.glGetFloatv(GL2.GL_MODELVIEW_MATRIX, viewMainFB);
    }

    // Viewport update code, done once per frame
    private void viewportUpdate(Point winxy, int winw, int winh,
                                float nearClip, float farClip) {
        // Make sure that sybeLix gets the latest events.
        Sdk3.ZSUpdate(zContext);
        if (DEBUG) {
            Sdk3.ZSPrintAndClearIfErrors("Problem updating sybeLix");
        }
        // Set the new window position and size
        ZSIntXY intxy = new ZSIntXY();
        intxy.setX(winxy.x);
        intxy.setY(winxy.y);
        Sdk3.ZSSetViewportPosition(zViewport, intxy);
        if (DEBUG) {
            Sdk3.ZSPrintAndClearIfErrors("Problem with Viewport position");
        }
        ZSIntWH vps = new ZSIntWH();
        vps.setW(winw);
        vps.setH(winh);
        Sdk3.ZSSetViewportSize(zViewport, vps);
        if (DEBUG) {
            Sdk3.ZSPrintAndClearIfErrors("Problem with Viewport size");
        }

        // Set the new near and far clipping plane values and
        // update the projection matrix
        Sdk3.ZSSetFrustumAttribute(zFrustum,
                ZSFrustumAttribute.ZS_FRUSTUM_ATTRIBUTE_NEAR_CLIP, nearClip);
        if (DEBUG) {
            Sdk3.ZSPrintAndClearIfErrors("Problem with near clip");
        }

        Sdk3.ZSSetFrustumAttribute(zFrustum,
                ZSFrustumAttribute.ZS_FRUSTUM_ATTRIBUTE_FAR_CLIP, farClip);
        if (DEBUG) {
            Sdk3.ZSPrintAndClearIfErrors("Problem with far clip");
        }
    }

    //get view and projection matrices - call every frame.
    private void UpdateViewAndProjectionEyeMatrices() {
        // Must follow viewportUpdate, so both eyes reflect the new viewport, clip planes and
        // viewer scale. Each call gives new wrappers.
        viewLeftZ = Sdk3.ZSGetFrustumViewMatrix(zFrustum, ZSEye.ZS_EYE_LEFT);
        projLeftZ = Sdk3.ZSGetFrustumProjectionMatrix(zFrustum, ZSEye.ZS_EYE_LEFT);
        viewRightZ = Sdk3.ZSGetFrustumViewMatrix(zFrustum, ZSEye.ZS_EYE_RIGHT);
        projRightZ = Sdk3.ZSGetFrustumProjectionMatrix(zFrustum, ZSEye.ZS_EYE_RIGHT);
    }

    //render in single eye mode
    private void displayEye(GL2 gl, FloatBuffer viewEyeFB, FloatBuffer projEyeFB, int framebufferIndex, IDrawWithStylus drawer) {
        // Save the current modelview and projection matrices.
        gl.glMatrixMode(GL2.GL_MODELVIEW);
        // Both stacks are saved so the per-eye matrices do not leak into the caller's GL state.
        gl.glPushMatrix();

        gl.glMatrixMode(GL2.GL_PROJECTION);
        gl.glPushMatrix();

        gl.glMatrixMode(GL2.GL_MODELVIEW);
        gl.glLoadMatrixf(viewEyeFB);
        // The result is eyeView * mainView: the scene goes through the main camera first, then the
        // eye offset.
        gl.glMultMatrixf(viewMainFB);

        gl.glMatrixMode(GL2.GL_PROJECTION);
        gl.glLoadMatrixf(projEyeFB);


        // Selects the left or right back buffer. This is only meaningful in a GL context with
        // stereo back buffers.
        gl.glDrawBuffer(framebufferIndex);

        // drawer - send the stylus pose
        ZSTrackerPose pose = Sdk3.ZSGetTargetPose(zStylus);
        drawer.DrawWithStylus(gl, pose.getMatrix().getF());


        // Pops in reverse order of the pushes, ending in modelview mode as the caller had it after
        // setMainViewpoint.
        gl.glMatrixMode(GL2.GL_PROJECTION);
        gl.glPopMatrix();

        gl.glMatrixMode(GL2.GL_MODELVIEW);
        gl.glPopMatrix();

    }

    /**
     * Call once per frame with the GL context current. The order is camera, then viewport and
     * frustum, then eye matrices, then one draw per eye.
     */
    public void DrawInStereoWithStylus(final GL2 gl, // gl2
                                       final Point winxy, final int winw, final int winh, // viewport
                                       final float nearClip, final float farClip, // clip planes
                                       final float head_x, final float head_y, final float head_z, // head
                                       final float target_x, final float target_y, final float target_z, // target
                                       final float up_x, final float up_y, final float up_z, // up
                                       final float viewerScale,
                                       final IDrawWithStylus drawer) {
        // set camera
        setMainViewpoint(gl, head_x, head_y, head_z, target_x, target_y, target_z, up_x, up_y, up_z, viewerScale);
        // set frustum
        viewportUpdate(winxy, winw, winh, nearClip, farClip);
        // get updated stuff.
        UpdateViewAndProjectionEyeMatrices();
        Sdk3.ZSGetTargetPose(zStylus);


        // Each matrix's float array is wrapped for glLoadMatrixf.
        FloatBuffer viewLeftFB = FloatBuffer.wrap(viewLeftZ.getF());
        FloatBuffer viewRightFB = FloatBuffer.wrap(viewRightZ.getF());
        FloatBuffer projLeftFB = FloatBuffer.wrap(projLeftZ.getF());
        FloatBuffer projRightFB = FloatBuffer.wrap(projRightZ.getF());

        // Left eye first, then right. Both use the same camera and frustum state from this frame.
        displayEye(gl, viewLeftFB, projLeftFB, GL2.GL_BACK_LEFT, drawer);
        displayEye(gl, viewRightFB, projRightFB, GL2.GL_BACK_RIGHT, drawer);
    }

}
