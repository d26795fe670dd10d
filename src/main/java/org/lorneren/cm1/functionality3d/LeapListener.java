package org.lorneren.cm1.functionality3d;

import com.leapmotion.leap.CircleGesture;
import com.leapmotion.leap.Controller;
import com.leapmotion.leap.Finger;
import com.leapmotion.leap.Frame;
import com.leapmotion.leap.Gesture;
import com.leapmotion.leap.Hand;
import com.leapmotion.leap.InteractionBox;
import com.leapmotion.leap.Listener;
import com.leapmotion.leap.Vector;

import java.awt.Dimension;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.event.InputEvent;

import org.lorneren.cm1.engine.ObjectPool;

/**
 * Maps Leap Motion hand input to mouse events through java.awt.Robot and to camera commands.
 */
public class LeapListener extends Listener {

	public Robot robot = null;
	private int lastFingersCount = 0;

	@Override
	public void onConnect( Controller c ){

		// Enable gestures
		c.enableGesture( Gesture.Type.TYPE_CIRCLE );
		c.enableGesture( Gesture.Type.TYPE_SCREEN_TAP );

	}

	public void onFrame( Controller c ){

		// we need a mouse robot
		if( robot == null ){
			try{
				robot = new Robot();
			}catch( Exception ex ){
			}
		}

		Frame frame = c.frame();
		InteractionBox box = frame.interactionBox();
		int fingersCount = frame.fingers().count();

		// check if finger count has changed
		if( lastFingersCount != fingersCount ){

			System.out.println( "Fingers from " + lastFingersCount + " to " + fingersCount );

			// was right hand closed
			if( lastFingersCount == 2 || lastFingersCount == 3 || lastFingersCount == 4 ){
				robot.mouseRelease( InputEvent.BUTTON1_DOWN_MASK ); // BECAUSE IF I DONT RELEASE THE BUTTON MOUSE STAYS PRESSED
			}// was left hand closed
			else if( lastFingersCount == 6 ){
				robot.mouseRelease( InputEvent.BUTTON3_DOWN_MASK ); // BECAUSE IF I DONT RELEASE THE BUTTON MOUSE STAYS PRESSED
			}

			// right three fingers
			if( fingersCount == 3 || fingersCount == 4 ){
				robot.mousePress( InputEvent.BUTTON1_DOWN_MASK );
			}// left three fingers
			else if( fingersCount == 6 ){
				robot.mousePress( InputEvent.BUTTON3_DOWN_MASK );
			}// reset the view
			else if( fingersCount == 10 ){
				ObjectPool.getNavigationControl().getCameraControl().hardResetView();
			}else if( !frame.hands().isEmpty() && fingersCount < 2 ){
				// right hand closed => stop the left button
				robot.mouseRelease( InputEvent.BUTTON1_DOWN_MASK );

				// get the zoom height
				Hand hand = frame.hands().get( 0 );
				Vector handPos = hand.palmPosition();
				float z = 40, ZPos = 0;

				System.out.println( "Palm: " + handPos );

				ZPos = handPos.getZ();

				System.out.println( "Palm Z Axis " + ZPos );
				if( Math.abs( ZPos ) != z ){
					if( ZPos > z ){
						ObjectPool.getNavigationControl().getCameraControl().forth( 5 );
					}else if( ZPos < z ){
						ObjectPool.getNavigationControl().getCameraControl().back( 8 );
					}
				}
			}

			// remember this number
			lastFingersCount = fingersCount;
		}

		// An open hand steers the pointer. Box coordinates run from 0 to 1 and Y is inverted
		// because screen Y grows downward.
		if( fingersCount == 5 ){

			// move the mouse where we point
			Finger f = frame.fingers().get( 0 );
			if( f.isFinger() ){
				// Get finger tip position
				Vector fingerPos = f.stabilizedTipPosition();
				// Convert it to the range 0 to 1 based on the range of movement within the InteractionBox
				Vector boxFingerPos = box.normalizePoint( fingerPos );

				// Convert it in pixel values
				Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
				robot.mouseMove( (int) ( screen.width * boxFingerPos.getX() ),
						(int) ( screen.height - ( boxFingerPos.getY() * screen.height ) ) );
			}

		}

		// Get gestures
		for( Gesture g : frame.gestures() ){
			// Circle Gesture
			if( g.type() == Gesture.Type.TYPE_CIRCLE ){
				if( frame.fingers().count() == 1 ){
					CircleGesture circle = new CircleGesture( g );

					// The circle direction decides the wheel direction: within 45 degrees of the
					// normal scrolls +1, otherwise -1.
					if( circle.pointable().direction().angleTo( circle.normal() ) <= Math.PI / 4 ){
						robot.mouseWheel( 1 );
						// Don't read it too fast
						try{
							// Sleeps on the listener thread to slow the scroll rate.
							Thread.sleep( 50 );
						}catch( Exception ex ){}
					}else{
						robot.mouseWheel( -1 );
						try{
							Thread.sleep( 50 );
						}catch( Exception ex ){}
					}
				}

			}
		}

	}
}
