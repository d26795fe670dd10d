/*
 * Turns mouse and keyboard input on a Java 3D canvas into camera moves around a rotation center,
 * on top of the orbit behavior it extends. Right-button drags and most keys go to the camera
 * control obtained from the NavigationControl, while presses, releases, clicks and other drags
 * also reach the parent's orbit handling. Double and triple clicks and one key re-center the orbit
 * on the picked position, or switch to floating mode when nothing is picked. Plain arrow or WASD
 * keys are replayed as synthetic press-then-drag pairs, so keyboard orbiting runs through the same
 * drag path as the mouse. Each drag and each key press ends with the camera control updating its
 * position.
 */
package org.lorneren.cm1.functionality3d;

import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;

import javax.media.j3d.Canvas3D;
import javax.vecmath.Point3d;

import org.lorneren.cm1.engine.ObjectPool;

class ObjectBoundBehavior extends OrbitBehaviorAdvanced 
{
	/**
	 * Source of the camera control, the picked position and node, and mode switching; every
	 * handler here goes through it.
	 */
	private NavigationControl nc;
	private Canvas3D c3d;
	/**
	 * Static, so shared by all instances; it scales calcSpeed and calcSpeedInt and is the turn
	 * amount for shift with left or right.
	 */
	private static int speed=2;
	/**
	 * Pointer location of the last press or right-button drag step; right drags measure their
	 * delta from it.
	 */
	private Point dragTemp=new Point();
	ObjectBoundBehavior (NavigationControl navi,Canvas3D c3d,int style)
	{
		super (c3d,style);
		this.c3d=c3d;
		this.nc=navi;
	}
	/**
	 * The empty override keeps wheel events from reaching the parent's handling.
	 */
	public void mouseWheelMoved(MouseWheelEvent mwe)
	{
	}
	public void mousePressed(MouseEvent me)
	{
		// Stored before the parent call so the first right-drag delta is measured from the press
		// point.
		dragTemp=me.getPoint();
		super.mousePressed(me);
	}
	public void mouseDragged (MouseEvent me)
	{
		// dragging with the right mouse button turns the camera
		if ((me.getModifiersEx() & InputEvent.BUTTON3_DOWN_MASK)>0)
		{	
			// Delta since the last step; for example a move of (-20, 10) pixels calls
			// turnDown(0.5) and then turnRight(-1.0).
			Point tmP=me.getPoint();
			tmP.translate(-dragTemp.x, -dragTemp.y);
			if (tmP.getY()>0)
			{
				nc.getCameraControl().turnDown((tmP.getY()*0.05));	
			}
			if (tmP.getY()<0)
			{
				nc.getCameraControl().turnUp(Math.abs(tmP.getY()*0.05));
			}
			Point3d p3d=new Point3d();
			this.getRotationCenter(p3d);
			nc.getCameraControl().turnRight((tmP.getX()*0.05));
			
			// Resetting the reference makes each drag event turn only by its own increment.
			dragTemp=me.getPoint();
		}
		else
		{
			// Drags without the right button fall through to the parent's orbit handling.
			super.mouseDragged(me);
		}
		nc.getCameraControl().updateCameraPosition();
	}
	public void mouseReleased(MouseEvent me)
	{
		
		// Each release also runs the click handling, so click counts of 2 or 3 act on release as
		// well as on click.
		this.mouseClicked(me);
		super.mouseReleased(me);
		
	}
	public void mouseClicked(MouseEvent me)
	{
		
		// Double click: no pick switches to floating mode; a pick equal to the current center only
		// refocuses; any other pick becomes the new rotation center.
		if (me.getClickCount()==2)
		{
			Point3d pickPos=nc.getPickedPosition();
			if (pickPos==null)
			{
				nc.setMode(NavigationControl.FLOATINGMODE);
			}
			else
			{
				Point3d p3d=new Point3d();
				this.getRotationCenter(p3d);
				if (nc.getPickedPosition().equals(p3d))
				{
					nc.getCameraControl().focusOn(pickPos);
				}
				else
				{
					objectChange(pickPos);
				}
			}
		}
		// Triple click does the double-click work, then jumps closer: distance 0.1 when a node is
		// picked, otherwise 1.3, measured from p3d, the center read before any change above.
		if(me.getClickCount()==3)
		{
			Point3d pickPos=nc.getPickedPosition();
			if (pickPos==null)
			{
				nc.setMode(NavigationControl.FLOATINGMODE);

			}
			else
			{
				Point3d p3d=new Point3d();
				this.getRotationCenter(p3d);
				if (nc.getPickedPosition().equals(p3d))
				{
					nc.getCameraControl().focusOn(pickPos);
				}
				else
				{
					objectChange(pickPos);
				}
				if ( nc.getPickedNode()!=null )
				{
					nc.getCameraControl().jumpToDistance(p3d, 0.1);
				}
				else
				{
					nc.getCameraControl().jumpToDistance(p3d, 1.3);
				}
			}
		}
		super.mouseClicked(me);
	}
	public void keyPressed(KeyEvent ke)
	{
		
		// Switches to floating mode without checking for a pick.
		if (ke.getKeyCode() == 34  )
		{
			nc.setMode(NavigationControl.FLOATINGMODE);
			
		}
		// Same re-centering as a double click, but does nothing when no position is picked.
		if (ke.getKeyCode() == 33  )
		{
			Point3d pickPos=nc.getPickedPosition();
			if (pickPos!=null)
			{
				Point3d p3d=new Point3d();
				this.getRotationCenter(p3d);
				if (nc.getPickedPosition().equals(p3d))
				{
					nc.getCameraControl().focusOn(pickPos);
				}
				else
				{
					objectChange(pickPos);
				}
			}
			
		}
		// Ctrl+Shift moves forward at a distance-scaled speed, Ctrl alone moves perpendicular to
		// the center, Shift alone moves up, and no modifier fakes an upward drag of calcSpeedInt
		// pixels.
		if (ke.getKeyCode() == KeyEvent.VK_UP || ke.getKeyCode() == KeyEvent.VK_W)
		{
			if ((ke.getModifiersEx() & InputEvent.CTRL_DOWN_MASK ) >0 && (ke.getModifiersEx() & InputEvent.SHIFT_DOWN_MASK ) >0)
			{
				nc.getCameraControl().forth(calcSpeed());
			}
			else if ((ke.getModifiersEx() & InputEvent.CTRL_DOWN_MASK ) >0 && (ke.getModifiersEx() & InputEvent.SHIFT_DOWN_MASK ) ==0)
			{
				Point3d p3d=new Point3d();
				this.getRotationCenter(p3d);
				nc.getCameraControl().forthPerpendicular(p3d);
			}
			else if ((ke.getModifiersEx() & InputEvent.CTRL_DOWN_MASK ) ==0 && (ke.getModifiersEx() & InputEvent.SHIFT_DOWN_MASK ) >0)
			{
				nc.getCameraControl().up();
			}
			else if ((ke.getModifiersEx() & InputEvent.CTRL_DOWN_MASK ) ==0 && (ke.getModifiersEx() & InputEvent.SHIFT_DOWN_MASK ) ==0)
			{
				this.fakeMouseDrag(0,-calcSpeedInt());
			}
		}
		// Mirrors the up-key table with back, backPerpendicular, down and a downward fake drag.
		if (ke.getKeyCode() == KeyEvent.VK_DOWN || ke.getKeyCode() == KeyEvent.VK_S)
		{
			if ((ke.getModifiersEx() & InputEvent.CTRL_DOWN_MASK ) >0 && (ke.getModifiersEx() & InputEvent.SHIFT_DOWN_MASK ) >0)
			{
				nc.getCameraControl().back(calcSpeed());
			}
			else if ((ke.getModifiersEx() & InputEvent.CTRL_DOWN_MASK ) >0 && (ke.getModifiersEx() & InputEvent.SHIFT_DOWN_MASK ) ==0)
			{
				Point3d p3d=new Point3d();
				this.getRotationCenter(p3d);
				nc.getCameraControl().backPerpendicular(p3d);
			}
			else if ((ke.getModifiersEx() & InputEvent.CTRL_DOWN_MASK ) ==0 && (ke.getModifiersEx() & InputEvent.SHIFT_DOWN_MASK ) >0)
			{
				nc.getCameraControl().down();
			}
			else if ((ke.getModifiersEx() & InputEvent.CTRL_DOWN_MASK ) ==0 && (ke.getModifiersEx() & InputEvent.SHIFT_DOWN_MASK ) ==0)
			{
				this.fakeMouseDrag(0,calcSpeedInt());
			}
		}
		// Shift turns by the static speed; otherwise a horizontal fake drag orbits.
		if (ke.getKeyCode()  == KeyEvent.VK_LEFT || ke.getKeyCode() == KeyEvent.VK_A)
		{
			if ((ke.getModifiersEx() & InputEvent.SHIFT_DOWN_MASK ) >0)
			{
				Point3d p3d=new Point3d();
				this.getRotationCenter(p3d);
				nc.getCameraControl().turnLeft(speed);
			}
			else
			{
				this.fakeMouseDrag(-calcSpeedInt(),0);
			}
		}
		if (ke.getKeyCode()  == KeyEvent.VK_RIGHT || ke.getKeyCode() == KeyEvent.VK_D)
		{
			if ((ke.getModifiersEx() & InputEvent.SHIFT_DOWN_MASK ) >0)
			{
				Point3d p3d=new Point3d();
				this.getRotationCenter(p3d);
				nc.getCameraControl().turnRight(speed);
			}
			else
			{
				this.fakeMouseDrag(calcSpeedInt(),0);
			}
		}
		// Equality with the modifier mask means the F shortcut fires only with exactly that
		// modifier set.
		if( (ke.getKeyCode() == KeyEvent.VK_F &&  ke.getModifiersEx() == 128 ) 
				|| ke.getKeyCode () == KeyEvent.VK_F11 
				)
		{
			if (ObjectPool.getMainWindowObject().getStereoPanel().isFullscreen())
			{
				ObjectPool.getMainWindowObject().getStereoPanel().setFullscreen(false);
			}
			else
			{
				ObjectPool.getMainWindowObject().getStereoPanel().setFullscreen(true);
			}
		}
		// Escape only leaves fullscreen and never enters it.
		if (ke.getKeyCode()==KeyEvent.VK_ESCAPE)
			if (ObjectPool.getMainWindowObject().getStereoPanel().isFullscreen())
			{	
				ObjectPool.getMainWindowObject().getStereoPanel().setFullscreen(false);
			}
		
		if( (ke.getKeyCode() == KeyEvent.VK_E && ke.getModifiersEx() == 128) 
				||ke.getKeyCode()  == KeyEvent.VK_ENTER )
		{
			nc.changeEditPickedNodeMode();
		}
		// Overwrites navigation tuning with fixed values.
		if (ke.getKeyCode() == KeyEvent.VK_O)
		{
			nc.setMovementSpeed(0.000015);
			nc.setTurnSpeed(0.15);
			nc.setFriction(0.09);
			nc.setStepTime(1);
		}
		nc.getCameraControl().updateCameraPosition();
	}
	/**
	 * Setting the rotation center makes later comparisons against getRotationCenter treat this
	 * pick as current.
	 */
	private void objectChange(Point3d pickPos)
    {
        nc.getCameraControl().focusOn(pickPos);
        this.setRotationCenter(pickPos);
    }
	// simulates a mouse drag from the current pointer location by (x, y)
	private void fakeMouseDrag(int x,int y)
	{
		// Both events carry no modifiers, so mouseDragged sends them to the parent's orbit
		// handling, not to the right-button turn branch.
		java.awt.Point p=MouseInfo.getPointerInfo().getLocation();
		MouseEvent me;

        // Pressing first sets dragTemp and the parent's press state at p, so only the (x, y)
        // offset moves the view.
        me=new MouseEvent(c3d,MouseEvent.MOUSE_PRESSED,0,0,p.x,p.y,0,false);
        this.mousePressed(me);
        me=new MouseEvent(c3d,MouseEvent.MOUSE_DRAGGED,0,0,p.x+x,p.y+y,0,false);
        this.mouseDragged(me);
	}
	private double calcSpeed()
	{
		// Speed grows with distance to the center, floored at 0.05; at distance 3 it is 6, at 0.01
		// it is 0.02, raised to 0.05.
		Point3d p3d=new Point3d();
		this.getRotationCenter(p3d);
		double dist=nc.getCameraControl().getPosition().distance(p3d);
		double sp=(dist*this.speed);
		if (sp < 0.05 ) sp=0.05;
		return sp;
	}
	private int calcSpeedInt()
	{
		Point3d p3d=new Point3d();
		this.getRotationCenter(p3d);
		double dist=nc.getCameraControl().getPosition().distance(p3d);
		// The distance is truncated before scaling, so 3.9 gives 6 pixels and 0.7 gives 0, raised
		// to 1 so the fake drag always moves.
		int sp=(new Double(dist).intValue())*this.speed;
		if (sp==0) sp=1;
		return sp;
	}
}
