package org.lorneren.cm1.functionality3d;

import com.sun.j3d.utils.behaviors.vp.ViewPlatformAWTBehavior;

import java.awt.AWTEvent;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.media.j3d.Canvas3D;
import javax.vecmath.Point3d;

import org.lorneren.cm1.engine.ObjectPool;

/**
 * This class grabs keyboard and mouse events and
 * uses them to move the camera. Equivalent for ViewPlatformBehavior
 */
class FlightBehavior extends ViewPlatformAWTBehavior
{
    /**
     * The flight controller is obtained from this on every event, so it is looked up afresh each
     * time rather than cached.
     */
    private NavigationControl nc;
    private Canvas3D c3d;
    /**
     * True only while mouseMoved is recentring the pointer with Robot; mouseMoved does nothing
     * while it is set.
     */
    private boolean reset=false;
    
    /**
     * Static, so it is shared by every instance. It scales pointer offset into turn amount: 40 px
     * right of centre gives turnRight(2.0).
     */
    private static double turnSpeed=0.05;
    /**
     * Static. Left button sets permanent Z to +1.0, right button to -1.0.
     */
    private static double speed=1.0;

    /**
     * Constructor. Just calls the constructor of the super class.
     * @param navi the global navigation control object
     * @param c3d the canvas
     * @param mode the mode
     */
    FlightBehavior (NavigationControl navi, Canvas3D c3d, int mode)
    {
        super (c3d, mode);

        this.c3d=c3d;
        this.nc=navi;
    }

    /**
     * When the middle mouse button is clicked,
     * flight mode gets disabled.
     * @param me the mouse event
     */
    public void mouseClicked (MouseEvent me)
    {
        // The superclass is called first, before flight mode is left.
        super.mouseClicked(me);

        //flight stuff, when you click with the middle mouse button,
        //the mode gets set to 2 and flight gets disabled
        if (me.getButton()==MouseEvent.BUTTON2)
        {
            // Caps lock is the flight-mode flag. FloatingBehavior.keyPressed re-enters mode 0
            // while it is on, so it must be cleared before switching to mode 2 where the
            // platform can set it.
            try
            {
                Toolkit.getDefaultToolkit().setLockingKeyState
                        (KeyEvent.VK_CAPS_LOCK, false);
            }
            catch(UnsupportedOperationException e)
            {}
            nc.setMode(NavigationControl.FLOATINGMODE);
        }
    }

    /**
     * Starts moving when a mouse button is pressed,
     * left mouse button moves forward,
     * right mouse button moves backwards
     * @param me the mouse event
     */
    public void mousePressed (MouseEvent me)
    {
        //flight stuff, when you hold the left mouse button,
        //the camera moves forward, when you hold the right one,
        //the camera moves back
        if (me.getButton()==MouseEvent.BUTTON1)
        {
            // Movement continues until mouseReleased resets permanent Z to 0.
            nc.getCameraControl().setPermanentZ(speed);
        }
        if (me.getButton()==MouseEvent.BUTTON3)
        {
            nc.getCameraControl().setPermanentZ(-speed);
        }
    }

    /**
     * Stops moving when a mouse button is released
     * @param me the mouse event
     */
    public void mouseReleased (MouseEvent me)
    {
        // The middle button is included although it starts no movement, so any of the three
        // buttons stops forward or backward travel.
        if(me.getButton()==MouseEvent.BUTTON1||
                me.getButton()==MouseEvent.BUTTON3||
                me.getButton()==MouseEvent.BUTTON2)
        {
            nc.getCameraControl().setPermanentZ(0);
        }
    }


    /**
     * Turns the camera when the mouse is moved
     * @param me the mouse event
     */
    public void mouseMoved (MouseEvent me)
    {
        Rectangle bounds=new Rectangle(c3d.getSize());
        CameraControl cc=nc.getCameraControl();

        // Only events inside the canvas bounds are used. Events are ignored while the pointer is
        // being recentred.
        if(bounds.contains (me.getPoint()) && !reset)
        {
            // These are offsets from the canvas centre in pixels. With a 800x600 canvas, a pointer
            // at (430,280) gives xd=30 and yd=-20.
            int xd=me.getPoint().x-(int)bounds.getCenterX();
            int yd=me.getPoint().y-(int)bounds.getCenterY();

            double xRot=turnSpeed*Math.abs(xd);
            double yRot=turnSpeed*Math.abs(yd);

            // Direction comes from the sign and amount from the magnitude. A zero offset calls
            // turnRight(0.0).
            if(xd<0)
                cc.turnLeft (xRot);
            else
                cc.turnRight (xRot);

            // Screen y grows downward, so a negative yd (pointer above centre) turns up.
            if(yd<0)
                cc.turnUp (yRot);
            else
                cc.turnDown (yRot);

            try
            {
                // The bounds are moved to screen coordinates because Robot.mouseMove takes screen
                // positions; the centre is then the canvas centre on screen.
                reset=true;
                bounds.setLocation (c3d.getLocationOnScreen());
                new Robot().mouseMove ((int)bounds.getCenterX(), (int)bounds.getCenterY());
                reset=false;
            }
            catch (Exception ex)
            {}
        }
    }

    /**
     * Same function as for moving
     * @param me the mouse event
     */
    public void mouseDragged (MouseEvent me)
    {
        // Dragging also steers, so the view still turns while a button is held for movement.
        mouseMoved (me);
    }

    /**
     * Leaves the flightmode when a key is released
     * while shift is not held and caps lock is off.
     * @param ke the keyevent
     */
    public void keyReleased (KeyEvent ke)
    {
        // Flight mode lasts only while shift is held or caps lock is on. Releasing any other key
        // otherwise stops movement and leaves it.
        if((ke.getModifiersEx()&KeyEvent.SHIFT_DOWN_MASK)==0)
        {
            try
            {
                // getLockingKeyState can throw on platforms without caps lock state. The catch
                // treats that as caps lock off and leaves flight mode too.
                if(!Toolkit.getDefaultToolkit().getLockingKeyState
                        (KeyEvent.VK_CAPS_LOCK))
                {
                    nc.getCameraControl().setPermanentZ(0);
                    nc.setMode(NavigationControl.FLOATINGMODE);
                }
            }
            catch(Exception ex)
            {
                nc.getCameraControl().setPermanentZ(0);
                nc.setMode(NavigationControl.FLOATINGMODE);
            }
        }
    }

    /**
     * Moves the camera, when a key is pressed
     * @param ke the keyevent
     */
    public void keyPressed (KeyEvent ke)
    {
        CameraControl cc=nc.getCameraControl();


        // Same exit rule as keyReleased. The return skips every key binding below, so bindings
        // only act with shift held or caps lock on.
        if((ke.getModifiersEx()&KeyEvent.SHIFT_DOWN_MASK)==0)
        {
            try
            {
                if(!Toolkit.getDefaultToolkit().getLockingKeyState
                        (KeyEvent.VK_CAPS_LOCK))
                {
                    nc.getCameraControl().setPermanentZ(0);
                    nc.setMode(NavigationControl.FLOATINGMODE);
                    return;
                }
            }
            catch(Exception ex)
            {
                nc.getCameraControl().setPermanentZ(0);
                nc.setMode(NavigationControl.FLOATINGMODE);
                return;
            }
        }

        if(ke.getKeyCode()==KeyEvent.VK_UP)
        {
            // This is a bit test, so Ctrl still counts when shift is also held, which is the usual
            // case in flight mode.
            if((ke.getModifiersEx()&KeyEvent.CTRL_DOWN_MASK)>0)
                cc.up();
            else
                cc.turnUp();
        }
        if(ke.getKeyCode()==KeyEvent.VK_DOWN)
        {
            if((ke.getModifiersEx()&KeyEvent.CTRL_DOWN_MASK)>0)
                cc.down();
            else
                cc.turnDown();
        }

        if(ke.getKeyCode()==KeyEvent.VK_LEFT)
            cc.turnLeft();

        if(ke.getKeyCode()==KeyEvent.VK_RIGHT)
            cc.turnRight();

        if(ke.getKeyCode()==KeyEvent.VK_W)
        {
            if((ke.getModifiersEx()&KeyEvent.CTRL_DOWN_MASK)>0)
                cc.up();
            else
                cc.forth();
        }
        if(ke.getKeyCode()==KeyEvent.VK_S)
        {
            if((ke.getModifiersEx()&KeyEvent.CTRL_DOWN_MASK)>0)
                cc.down();
            else
                cc.back();
        }

        if(ke.getKeyCode()==KeyEvent.VK_A)
            cc.left();

        if(ke.getKeyCode()==KeyEvent.VK_D)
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
        // set navigation speed parameters
        if ( ke.getKeyCode() == KeyEvent.VK_O )
        {
            // This preset differs from the one in FloatingBehavior for the same key.
            nc.setMovementSpeed(0.0015);
            nc.setTurnSpeed( 0.15 );
            nc.setFriction( 0.9 );
            nc.setStepTime( 25 );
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
     * Dispatches the events. That function
     * doesn't do anything, as the mouse and
     * keyboard events are dispatched externally
     */
    public void processAWTEvents (AWTEvent[] events)
    {

    }
}
