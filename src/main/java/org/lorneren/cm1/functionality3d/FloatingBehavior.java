package org.lorneren.cm1.functionality3d;

import com.sun.j3d.utils.behaviors.vp.ViewPlatformAWTBehavior;
import com.sun.j3d.utils.pickfast.PickCanvas;

import java.awt.AWTEvent;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.media.j3d.Canvas3D;
import javax.media.j3d.PickInfo;
import javax.media.j3d.Transform3D;
import javax.vecmath.Point3d;
import javax.vecmath.Vector3d;

import org.lorneren.cm1.cellcomponents.CellComponent;
import org.lorneren.cm1.engine.ObjectPool;
import org.lorneren.cm2.external.dataobjects.Molecule_3D;

/**
 * This class grabs keyboard and mouse events and
 * uses them to move the camera. Equivalent for ViewPlatformBehavior
 */
class FloatingBehavior extends ViewPlatformAWTBehavior
{
    /**
     * Package-private, unlike the private field in FlightBehavior.
     */
    NavigationControl nc;

    /**
     * Constructor. Just calls the constructor of the super class.
     * @param navi the global navigation control object
     * @param c3d the canvas
     * @param mode the mode
     */
    FloatingBehavior (NavigationControl navi, Canvas3D c3d, int mode)
    {
        super (c3d, mode);
        nc=navi;
    }

    /**
     * When the middle mouse button is clicked,
     * flight mode gets enabled. A double click picks
     * a membrane layer or position, a triple click
     * jumps to the picked position.
     * @param me the mouse event
     */
    public void mouseClicked (MouseEvent me)
    {
        if (me.getButton()==MouseEvent.BUTTON2)
        {
            // Caps lock on keeps FlightBehavior's key handlers from dropping straight back out of
            // mode 0. Where the platform can not set it, flight mode is entered all the same.
            try
            {
                Toolkit.getDefaultToolkit().setLockingKeyState(KeyEvent.VK_CAPS_LOCK,true);
            }
            catch(UnsupportedOperationException e)
            {}
            nc.setMode(NavigationControl.FLIGHTMODE);
        }
        else if(me.getClickCount()==2)
        {
            // On a double click a ray is built from the eye through the clicked pixel. Both points
            // are converted from image plate to virtual world coordinates.
            Transform3D rootT3D = new Transform3D();
            CellUniverse.getRootBG().getLocalToVworld(rootT3D);

            Point3d mousePos = new Point3d();
            CellUniverse.getCanvas3d().getPixelLocationInImagePlate(me.getPoint().x, me.getPoint().y, mousePos);

            Point3d cameraPoint = new Point3d();
            CellUniverse.getCanvas3d().getCenterEyeInImagePlate(cameraPoint);

            Transform3D motion = new Transform3D();
            CellUniverse.getCanvas3d().getImagePlateToVworld( motion );
            motion.transform(mousePos);
            motion.transform(cameraPoint);

            Vector3d direction = new Vector3d();
            // The direction is unnormalised: eye to pixel on the image plate.
            direction.sub(mousePos,cameraPoint);

            // The cylinder ray of radius 0.001 is set last, so it is the pick shape used rather
            // than the mouse location.
            PickCanvas pickCanvas = new PickCanvas(CellUniverse.getCanvas3d(),CellUniverse.getRootBG());
            pickCanvas.setMode(PickInfo.PICK_GEOMETRY);
            pickCanvas.setTolerance(0.0f);
            pickCanvas.setShapeLocation(me);
            pickCanvas.setFlags(PickInfo.CLOSEST_INTERSECTION_POINT);
            pickCanvas.setShapeCylinderRay(cameraPoint, direction, 0.001);

            // Hits are nearest first. The result is null when nothing is hit.
            PickInfo[] pickInfoAll = pickCanvas.pickAllSorted();

            boolean noMembranePicked = true;

            if (pickInfoAll != null)
            {
                // The first molecule hit with a PDB file selects its layer, switches to mode 1 and
                // ends the loop. Hits with other user data clear the layer to -1 but do not stop
                // the loop, so a farther molecule can still win. Hits without user data are
                // skipped.
                for( int i = 0; i < pickInfoAll.length; i++ )
                {
                    if( pickInfoAll[i].getNode() != null )
                        if( pickInfoAll[i].getNode().getUserData() != null )
                            if( pickInfoAll[i].getNode().getUserData() instanceof Molecule_3D )
                            {
                                Molecule_3D pickedMol = (Molecule_3D)pickInfoAll[i].getNode().getUserData();
                                {
                                    CellComponent cellComp = pickedMol.cellComp;

                                    // Both null and the literal string "null" mean the layer has
                                    // no file.
                                    if( cellComp.getPdbPathsAndFiles()[pickedMol.membraneId] != null )
                                        if( !"null".equals(cellComp.getPdbPathsAndFiles()[pickedMol.membraneId]) )
                                        {
                                            nc.setPickedMembraneLayerId(pickedMol.membraneId);
                                            noMembranePicked = false;
                                            nc.setMode(NavigationControl.OBJECTBOUNDMODE);
                                            break;
                                        }
                                }
                            }
                            else
                            {
                                nc.setPickedMembraneLayerId(-1);
                                Point3d pickPos = nc.getPickedPosition();
                                if (pickPos != null)
                                    nc.setMode(NavigationControl.OBJECTBOUNDMODE);
                            }
                }
            }
        }
        else if(me.getClickCount()==3)
        {
            // On a triple click the jump distance is 0.1 when a node is picked, otherwise 1.3.
            Point3d pickPos = nc.getPickedPosition();
            if (pickPos != null)
                nc.setMode(NavigationControl.OBJECTBOUNDMODE);

            if( nc.getPickedNode() != null )
                nc.getCameraControl().jumpToDistance(nc.getPickedPosition(),0.1);
            else
                nc.getCameraControl().jumpToDistance(nc.getPickedPosition(),1.3);
        }

        // Here the superclass runs after the pick handling, the reverse order of FlightBehavior.
        super.mouseClicked(me);
    }

    /**
     * Starts flightmode and moves the camera, when a key is pressed.
     * Ctrl is used as additional modifier key to send the camera
     * up or down instead of forth or back.
     * The flightmode is activated when shift is held or caps lock is on.
     * @param ke the keyevent
     */
    public void keyPressed (KeyEvent ke)
    {
        CameraControl cc=nc.getCameraControl();

        // Mode 0 is set before the bindings run, so the same key press both enters flight and
        // moves.
        if((ke.getModifiersEx()&KeyEvent.SHIFT_DOWN_MASK)>0)
        {
            nc.setMode(NavigationControl.FLIGHTMODE);
        }
        else
        {
            try
            {
                if(Toolkit.getDefaultToolkit().getLockingKeyState
                        (KeyEvent.VK_CAPS_LOCK))
                {
                    nc.setMode(NavigationControl.FLIGHTMODE);
                }
            }
            catch(Exception e)
            {}
        }

        if(ke.getKeyCode()==KeyEvent.VK_UP||
                ke.getKeyCode()==KeyEvent.VK_W)
        {
            // This needs exactly Ctrl: Ctrl with shift moves forth rather than up.
            if(ke.getModifiersEx()==KeyEvent.CTRL_DOWN_MASK)
                cc.up();
            else
                cc.forth();
        }
        if(ke.getKeyCode()==KeyEvent.VK_DOWN||
                ke.getKeyCode()==KeyEvent.VK_S)
        {
            if(ke.getModifiersEx()==KeyEvent.CTRL_DOWN_MASK)
                cc.down();
            else
                cc.back();
        }

        if(ke.getKeyCode()==KeyEvent.VK_LEFT||
                ke.getKeyCode()==KeyEvent.VK_A)
            cc.left();


        if(ke.getKeyCode()==KeyEvent.VK_RIGHT||
                ke.getKeyCode()==KeyEvent.VK_D)
            cc.right();

        // rotate around the picked position by page up key
        if(ke.getKeyCode()==KeyEvent.VK_PAGE_UP)
        {
            Point3d pickPos = nc.getPickedPosition();
            if (pickPos != null)
                nc.setMode(NavigationControl.OBJECTBOUNDMODE);
        }

        // set fullscreen on and off by F11 key
        if( (ke.getKeyCode() == KeyEvent.VK_F && ke.getModifiersEx() == ke.CTRL_DOWN_MASK)
                || ke.getKeyCode() == KeyEvent.VK_F11 )
        {
            if( ObjectPool.getMainWindowObject().getStereoPanel().isFullscreen() )
            {
                ObjectPool.getMainWindowObject().getStereoPanel().setFullscreen( false );
            }
            else
            {
                ObjectPool.getMainWindowObject().getStereoPanel().setFullscreen( true );
            }
        }
        // only try to set non-fullscreen if currently fullscreen mode
        if( ke.getKeyCode() == KeyEvent.VK_ESCAPE )
        {
            if( ObjectPool.getMainWindowObject().getStereoPanel().isFullscreen() )
            {
                ObjectPool.getMainWindowObject().getStereoPanel().setFullscreen( false );
            }
        }
        // switch edit picked node mode
        if( (ke.getKeyCode() == KeyEvent.VK_E && ke.getModifiersEx() == ke.CTRL_DOWN_MASK)
                || ke.getKeyCode() == KeyEvent.VK_ENTER )
        {
            nc.changeEditPickedNodeMode();
        }

        // Ctrl+Enter also matches the Enter test above, so both changeEditPickedNodeMode() and
        // changeEditPickedNodeMode(true) run, in that order.
        if(ke.getModifiersEx()==KeyEvent.CTRL_DOWN_MASK&&ke.getKeyCode()==KeyEvent.VK_ENTER)
        {
            nc.changeEditPickedNodeMode(true);
        }

        // set navigation speed parameters
        if ( ke.getKeyCode() == KeyEvent.VK_O )
        {
            // This preset differs from FlightBehavior's for the same key.
            nc.setMovementSpeed( 0.000015 );
            nc.setTurnSpeed( 0.15 );
            nc.setFriction( 0.09 );
            nc.setStepTime( 1 );
        }
    }

    /**
     * Apparently needed as for transform update,
     * doesn't do anything here.
     */
    public void integrateTransforms ()
    {

    }

    /**
     * Dispatches the events. Doesn't do anything,
     * as mouse and key events are handled external.
     */
    public void processAWTEvents (AWTEvent[] events)
    {

    }
}
