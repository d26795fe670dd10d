/*
 * Couples the 3D cell universe's camera to user input. It owns a camera controller running on its
 * own thread, three swappable view-platform behaviours (object-bound orbit, floating, flight), and
 * the mouse and popup listeners on the shared canvas. Listeners report picks through
 * setPickedComp, setPickedNode or setPickedPos, which keep at most one of component, node and free
 * point set. getPickedPosition turns that selection into a world point, which setMode, jump and
 * centerNode hand to the camera. Edit mode, toggled by changeEditPickedNodeMode, lets the camera
 * controller move the picked object instead of the viewer and writes the result back on exit;
 * speeds, friction and step time are static and so shared by every instance.
 */
package org.lorneren.cm1.functionality3d;

import com.sun.j3d.utils.behaviors.vp.ViewPlatformAWTBehavior;
import com.sun.j3d.utils.universe.ViewingPlatform;

import java.awt.Cursor;
import java.io.File;
import java.util.Vector;

import javax.media.j3d.BoundingSphere;
import javax.media.j3d.BranchGroup;
import javax.media.j3d.Canvas3D;
import javax.media.j3d.MediaContainer;
import javax.media.j3d.PointSound;
import javax.media.j3d.Transform3D;
import javax.media.j3d.TransformGroup;
import javax.media.j3d.View;
import javax.vecmath.Matrix3f;
import javax.vecmath.Point3d;
import javax.vecmath.Vector3d;
import javax.vecmath.Vector3f;

import org.lorneren.cm1.actions.gui.RestoreUniverse;
import org.lorneren.cm1.cellcomponents.CellComponent;
import org.lorneren.cm1.constants.CM1_CONSTANTS;
import org.lorneren.cm1.constants.Localizations;
import org.lorneren.cm1.engine.DataPool;
import org.lorneren.cm1.engine.ObjectPool;
import org.lorneren.cm1.gui.elements.PositionDialog;
import org.lorneren.cm1.nodeplacingalgorithm.CM4Node;

public class NavigationControl {

	/**
	 * Speed bounds checked by adjustMovementSpeed before it scales the speed; they are public and
	 * static, so any code can change them for all instances.
	 */
	static public double maxSpeed = 0.005d;
	static public double minSpeed = 0.0d;

	/**
	 * Mode ids passed to setMode and returned by getMode; NAVIGATIONMODES equals the number of
	 * these ids.
	 */
	public static final int FLIGHTMODE = 0;
	public static final int OBJECTBOUNDMODE = 1;
	public static final int FLOATINGMODE = 2;

	public static final int NAVIGATIONMODES = 3;

	/**
	 * Labels shown on the stereo panel and HUD for each mode. While editing they carry a suffix
	 * such as " EDIT Nucleus (#3)", and the code that strips it keeps only the text before the
	 * first space, so the base labels must not contain a space.
	 */
	private String flightModeLabel = "FLIGHT";
	private String objectboundModeLabel = "OBJECTBOUND";
	private String floatingModeLabel = "FLOATING";
	
	/**
	 * Starts as FLIGHTMODE so the constructor's setMode(FLOATINGMODE) sees a change and actually
	 * installs a behaviour.
	 */
	private int currentMode = FLIGHTMODE;
	private boolean editMode = false;
	
	/**
	 * Non-null while the camera is bound to a component's membrane; it makes jump stop at 0.0006
	 * instead of 1.3, and the mode switches reset speed and step time while it is set.
	 */
	private CellComponent membraneBoundComp = null;

	private CellUniverse cu;
	private CameraControl cc;
	
	protected ViewPlatformAWTBehavior orbit;
	private ViewPlatformAWTBehavior floating;
	private ViewPlatformAWTBehavior fly;

	private CellComponent pickedComp = null;
	private CM4Node pickedNode = null;
	private Point3d pickedPos = null;

	private boolean pickedHud = false;
	private PickingListener<CellUniverse> mousePickingListener;
	private ContextPopupListener popupMenuListener;

	/**
	 * Static, so shared by every NavigationControl; the defaults 0.0015 and step time 25 are the
	 * values the mode switches restore when leaving a membrane binding.
	 */
	private static double movementSpeed = 1.5 / 1000.0;
	private static double turnSpeed = 0.15;
	private static double friction = 0.9;
	private static int stepTime = 25;

	private Canvas3D cellUniverseCanvas;

	private RouteMaster routeMaster;

	/**
	 * -1 means no membrane layer is picked; any other value makes getPickedPosition use that
	 * layer's position on the picked component.
	 */
	private int idOfPickedMembrane = -1;
	
	private NavigationArrow navArrow;
	private boolean sybeLixAvailable = false;
	private boolean leapMotionAvailable = false;

	NavigationControl(CellUniverse cu) {
		this.cu = cu;

		// The camera controller drives the view platform's transform and runs as its own thread at
		// maximum priority; it is created first because the behaviours, listeners and setMode call
		// into it.
		this.cc = new CameraControl(
				this.cu.getUniverse().getViewingPlatform().getViewPlatformTransform(), this);
		Thread th = new Thread(cc);
		th.setPriority(Thread.MAX_PRIORITY);
		th.start();

		this.cellUniverseCanvas = CellUniverse.getCanvas3d();

		// Each behaviour is built once and later only swapped onto the viewing platform by
		// setMode; the orbit gets scheduling bounds of radius 100 around the origin.
		this.orbit = new ObjectBoundBehavior(
				this,
				this.cellUniverseCanvas,
				5188);
		orbit.setSchedulingBounds(new BoundingSphere(new Point3d(0, 0, 0), 100));

		this.floating = new FloatingBehavior(
				this,
				this.cellUniverseCanvas,
				5);

		this.fly = new FlightBehavior(
				this,
				this.cellUniverseCanvas,
				7);

		// One picking listener takes mouse, wheel, motion and key events on the canvas; the popup
		// listener also supplies the last picked object that getPickedPosition uses for membrane
		// positions.
		this.mousePickingListener = new PickingListener<CellUniverse>(this, this.cellUniverseCanvas,
				CellUniverse.getRootBG(), this.cu.getHud());

		this.popupMenuListener = new ContextPopupListener(this);

		this.cellUniverseCanvas.addMouseListener(mousePickingListener);
		this.cellUniverseCanvas.addMouseWheelListener(mousePickingListener);
		this.cellUniverseCanvas.addMouseMotionListener(mousePickingListener);
		this.cellUniverseCanvas.addKeyListener(mousePickingListener);

		this.cellUniverseCanvas.addMouseListener(popupMenuListener);	
		
		this.routeMaster = new RouteMaster(this);
		// Published in ObjectPool so other code reaches this same route master.
		ObjectPool.setRouteMaster(this.routeMaster);
		
		// Installs floating as the starting behaviour, with its cursor and labels.
		this.setMode(FLOATINGMODE);
		
		// When created, the navigation arrow hangs under the view platform transform, so it moves
		// with the viewer.
		if (isSybeLixAvailable() || isLeapMotionAvailable()) {   
		    this.navArrow = new NavigationArrow();
		    cu.getUniverse().getViewingPlatform().getViewPlatformTransform().addChild(this.navArrow.getBranchGroup());
		}
	}

	/**
	 * pickedPos is cleared even when pc is null, but a null pc leaves component and node
	 * untouched; in flight mode a pick only clears the free point.
	 */
	public void setPickedComp(CellComponent pc) {
		this.pickedPos = null;
		
		if (pc==null) return;	
		
		if (currentMode != FLIGHTMODE) {		
			this.pickedNode = null;
			this.pickedComp = pc;
			
			// In edit mode the labels follow the new target: the displayed label keeps its text up
			// to the first space and gets the new suffix, so "FLOATING EDIT Nucleus (#1)" becomes
			// "FLOATING EDIT Nucleus (#3)" for a Nucleus with ID 3.
			if (editMode) {
				if (pc!=null) {
					String editModeLabel = " EDIT "+pc.getType()+" (#"+pc.getID()+")"; 
					flightModeLabel = "FLIGHT"+editModeLabel;
					objectboundModeLabel = "OBJECTBOUND"+editModeLabel;
					floatingModeLabel = "FLOATING"+editModeLabel;
								
					ObjectPool.getMainWindowObject().getStereoPanel().setNaviModeLabel(ObjectPool.getMainWindowObject().getStereoPanel().getNaviModeLabel().substring(0, ObjectPool.getMainWindowObject().getStereoPanel().getNaviModeLabel().indexOf(" ")) + editModeLabel);
					this.cu.getHud().setNaviModeLabel(this.cu.getHud().getNaviModeLabel().substring(0, this.cu.getHud().getNaviModeLabel().indexOf(" ")) + editModeLabel);
				}
				else {
					if (currentMode != OBJECTBOUNDMODE) changeEditPickedNodeMode();
				}
			}
			
		    // Each pick attaches a new BranchGroup holding a TransformGroup under the component's
		    // own transform, so anything added there, such as the point sound, follows the
		    // component.
		    if (getPickedComp() != null) {
                String componentName = getPickedComp().getType().toLowerCase();
    
            	BranchGroup tempBG = new BranchGroup();	
    			TransformGroup tempTG = new TransformGroup();
    			tempTG.setCapability(TransformGroup.ALLOW_TRANSFORM_READ);
    			tempTG.setCapability(TransformGroup.ALLOW_TRANSFORM_WRITE);
    			tempTG.setCapability(TransformGroup.ALLOW_CHILDREN_EXTEND);
    			tempTG.setCapability(TransformGroup.ALLOW_CHILDREN_READ);
    			tempTG.setCapability(TransformGroup.ALLOW_CHILDREN_WRITE);
    			tempTG.setCapability(TransformGroup.ALLOW_PARENT_READ);
    			tempTG.setCapability(TransformGroup.ALLOW_LOCAL_TO_VWORLD_READ);
    
    			if (CM1_CONSTANTS.PLAY_SOUNDS_IN_CELL_UNIVERSE) {
    				// The sound file is chosen by the component type in lower case: type "Nucleus"
    				// loads cm1sounds/DE/nucleus.wav under the user directory, and the sound is
    				// placed at the component's world position.
    				MediaContainer sample = new MediaContainer("file:///"
    						+ DataPool.userDirectory + "cm1sounds" + File.separator + "DE" + File.separator + componentName
    						+ ".wav");
    				System.out.println("file:///"
                        + DataPool.userDirectory + "cm1sounds" + File.separator + "DE" + File.separator + componentName
                        + ".wav");
    
    				Vector3f position = getPickedComp().getPos3DVW();
    				SoundManager sound_M = ObjectPool.getSoundManager();
    				PointSound point_S = sound_M.addPointSound(sample, position);
    
    				tempTG.addChild(point_S);
    			}
    
    			tempBG.addChild(tempTG);
    			getPickedComp().getTransformGroup().addChild(tempBG);
            }
		}
	}
	
	public CellComponent getPickedComp() {
		return this.pickedComp;
	}

	/**
	 * Ignored in flight mode; otherwise the node replaces any component or free point, and a null
	 * node clears the whole selection.
	 */
	public void setPickedNode(CM4Node pn) {
		if (currentMode != FLIGHTMODE) {			
			this.pickedComp = null;
			this.pickedNode = pn;
			this.pickedPos = null;
			
			if (this.pickedNode!=null && editMode) {			
		    	String editModeLabel = " EDIT "+this.pickedNode.getType()+" (#"+this.pickedNode.getID()+")"; 
				flightModeLabel = "FLIGHT"+editModeLabel;
				objectboundModeLabel = "OBJECTBOUND"+editModeLabel;
				floatingModeLabel = "FLOATING"+editModeLabel;

					ObjectPool.getMainWindowObject().getStereoPanel().setNaviModeLabel(ObjectPool.getMainWindowObject().getStereoPanel().getNaviModeLabel().substring(0, ObjectPool.getMainWindowObject().getStereoPanel().getNaviModeLabel().indexOf(" ")) + editModeLabel);
					this.cu.getHud().setNaviModeLabel(this.cu.getHud().getNaviModeLabel().substring(0, this.cu.getHud().getNaviModeLabel().indexOf(" ")) + editModeLabel);
			}
		}
	}

	public CM4Node getPickedNode() {
		return this.pickedNode;
	}

	/**
	 * Clearing component and node makes getPickedPosition fall through to this point; unlike the
	 * other two setters this works in every mode.
	 */
	public void setPickedPos(Point3d pos) {
		this.pickedPos = pos;
		
		this.pickedComp = null;
		this.pickedNode = null;
	}

	protected boolean isPickedHud() {
		return this.pickedHud;
	}

	protected void setPickedHud(boolean pickedHud) {
		this.pickedHud = pickedHud;
	}

	/**
	 * Switching to another mode installs its behaviour, cursor and labels. Calling with
	 * object-bound while already in it re-centres the orbit on the picked position; calling with
	 * the current floating or flight mode does nothing.
	 */
	public void setMode(int newMode) {
		if (this.currentMode != newMode) {
			ViewingPlatform viewPlatform = this.cu.getUniverse().getViewingPlatform();
			if (newMode == OBJECTBOUNDMODE) {
				try {	
					// While editing, the camera controller gets the view platform transform back,
					// so the orbit moves the viewer rather than the edited object.
					if (editMode) cc.setTransformGroupToControl(this.cu.getUniverse().getViewingPlatform().getViewPlatformTransform());				
					viewPlatform.setViewPlatformBehavior(orbit);
					CellUniverse.getCanvas3d().setCursor(new Cursor(Cursor.MOVE_CURSOR));

					((OrbitBehaviorAdvanced) this.orbit).setRotationCenter(getPickedPosition());
					// Orbit centre and camera focus both use the picked position; any exception in
					// this block is only printed, and the labels below are still set.
					cc.focusOn(getPickedPosition());
					
					// Bound to a membrane, speed rises to 1.5 and step time drops to 1, then jump
					// moves to 0.0006 from the membrane point.
					if (getMembraneBoundComp() != null) {
						setMovementSpeed(1.5);
						setStepTime(1);
						jump();
					}
				}
			
				catch (Exception ex) {
					System.err.println("OrbitBehavior: transformation problem ignored");
				}

				if (ObjectPool.getMainWindowObject() != null) {
					ObjectPool.getMainWindowObject().getStereoPanel().setNaviModeLabel(objectboundModeLabel);
				}
				this.cu.getHud().setNaviModeLabel(objectboundModeLabel);
			}
			
			else if (newMode == FLOATINGMODE) {
				// Leaving a membrane-bound orbit restores speed 0.0015 and step time 25;
				// membraneBoundComp itself stays set here.
				if (getMembraneBoundComp() != null) {
					setMovementSpeed(1.5 / 1000.0);
					setStepTime(25);
				}
				
				CellUniverse.getCanvas3d().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				viewPlatform.setViewPlatformBehavior(floating);
				
				if (ObjectPool.getMainWindowObject() != null) {
					ObjectPool.getMainWindowObject().getStereoPanel().setNaviModeLabel(floatingModeLabel);
				}
				this.cu.getHud().setNaviModeLabel(floatingModeLabel);
			}
			
			else if (newMode == FLIGHTMODE) {
				if (getMembraneBoundComp() != null) {
					setMovementSpeed(1.5 / 1000.0);
					setStepTime(25);
				}
				
				CellUniverse.getCanvas3d().setCursor(new Cursor(Cursor.CROSSHAIR_CURSOR));
				viewPlatform.setViewPlatformBehavior(fly);
				
				if (ObjectPool.getMainWindowObject() != null) {
					ObjectPool.getMainWindowObject().getStereoPanel().setNaviModeLabel(flightModeLabel);
				}
				this.cu.getHud().setNaviModeLabel(flightModeLabel);
			}
			
			// Assigned only after the branches above, so they still see the old mode.
			this.currentMode = newMode;
		}
		
		else if (newMode == OBJECTBOUNDMODE) {
		    // With nothing picked the re-centre is skipped. A membrane binding is removed first,
		    // so getPickedPosition no longer takes the membrane point from the popup listener.
		    if (getPickedPosition()!=null) {
    			if (getMembraneBoundComp() != null) {
    				getMembraneBoundComp().removeMembrane();
    				setMembraneBoundComp(null);
    				setMovementSpeed(1.5 / 1000.0);
    				setStepTime(25);
    			}
    			((OrbitBehaviorAdvanced) this.orbit).setRotationCenter(getPickedPosition());
    			cc.focusOn(getPickedPosition());
		    }
		}
	}

	public int getMode() {
		return this.currentMode;
	}

	public double getMovementSpeed() {
		return NavigationControl.movementSpeed;
	}

	public void setMovementSpeed(double newSpeed) {
		NavigationControl.movementSpeed = newSpeed;
	}

	/**
	 * A negative argument scales by 0.9, any other by 1.1. The limit is checked before scaling, so
	 * 0.0048 becomes 0.00528, above maxSpeed, and further increases stop; a speed of 0 stays 0.
	 */
	public void adjustMovementSpeed(int upOrDown) {
		if (upOrDown < 0) {
			if (getMovementSpeed() > minSpeed) {
				setMovementSpeed(getMovementSpeed() * 0.9);
			}
		} else if (getMovementSpeed() < maxSpeed) {
			setMovementSpeed(getMovementSpeed() * 1.1);
		}
	}

	public double getTurnSpeed() {
		return NavigationControl.turnSpeed;
	}

	public void setTurnSpeed(double newSpeed) {
		NavigationControl.turnSpeed = newSpeed;
	}

	public double getFriction() {
		return NavigationControl.friction;
	}

	/**
	 * Static like the speeds; setMode sets 1 for a membrane-bound orbit and 25 when leaving it.
	 */
	protected int getStepTime() {
		return stepTime;
	}

	protected void setStepTime(int newTime) {
		stepTime = newTime;
	}

	public void setFriction(double newFriction) {
		NavigationControl.friction = newFriction;
	}

	public View getView() {
		View ret = this.cellUniverseCanvas.getView();
		return ret;
	}

	/**
	 * Priority is node, then component, then free point. Returns null when nothing is picked or
	 * when any exception is thrown; the stack trace is printed.
	 */
	public Point3d getPickedPosition() {
		try {
			if (pickedNode != null) {
				Vector3f coordinates;
				coordinates = pickedNode.getPos3DVW();

				return new Point3d(coordinates);
			}

			else if (pickedComp != null) {
				Vector3f coordinates = null;
				
				// A picked membrane layer wins over the component centre. With a membrane binding,
				// the point comes from the popup listener's last picked object; if that lookup
				// throws, the binding is dropped and the centre is used.
				if (this.idOfPickedMembrane != -1) {
					coordinates = new Vector3f(this.pickedComp.getMembranePosInVW(this.idOfPickedMembrane));
				}
				else {
    				if (getMembraneBoundComp() != null) {
    					try {
    					    coordinates = this.pickedComp.getMembranePosVW(this.popupMenuListener.getLastPickedObject());
    					}
    					catch (Exception ex) {
    						setMembraneBoundComp(null);
    						coordinates = this.pickedComp.getPos3DVW();
    					}
    				}
    				else {
    					coordinates = this.pickedComp.getPos3DVW();
    				}
				}
				return new Point3d(coordinates);
			}

			else if (pickedPos != null) {
				return pickedPos;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public CameraControl getCameraControl() {
		return this.cc;
	}

	/**
	 * The camera, with its focus mode and its coupling, is the camera control itself.
	 */
	public CameraControl getCamera() {
		return this.cc;
	}

	/**
	 * Turns the camera towards the picked position and moves it there, stopping at the given
	 * distance, so the picked node or component ends up in the middle of the view.
	 */
	public void centerNode(double distance) {
		cc.focusOn(getPickedPosition());
		cc.jumpToDistance(getPickedPosition(), distance);
	}

	public RouteMaster getRouteMaster() {
		return this.routeMaster;
	}

	protected Vector<CellComponent> getCellComponents() {
		return this.cu.getCellComponents();
	}

	/**
	 * The stop distance depends on the pick: 0.1 for a node, 0.0006 for a membrane-bound
	 * component, 1.3 otherwise, which includes a free point.
	 */
	public void jump() {
		if (this.getPickedNode() != null) {
			cc.jumpToDistance(getPickedPosition(), 0.1);
		}
		
		else if (getMembraneBoundComp() != null) {
			cc.jumpToDistance(getPickedPosition(), 0.0006);
		}
		else {		
			cc.jumpToDistance(getPickedPosition(), 1.3);
		}
	}

	protected CellComponent getMembraneBoundComp() {
		return membraneBoundComp;
	}

	protected void setMembraneBoundComp(CellComponent membraneBoundComp) {
		this.membraneBoundComp = membraneBoundComp;
	}
	
	public ContextPopupListener getPopupMenuListener() {
	    return this.popupMenuListener;
	}
	
	/**
	 * Toggles edit mode without the position dialog.
	 */
	public void changeEditPickedNodeMode() {
		changeEditPickedNodeMode(false);
	}
	
    /**
     * Does nothing while the main window reports its second-step singleton. With showPopUp, a
     * dialog edits the position of the picked component or node and edit mode ends; without it,
     * the call enters edit mode on the pick or, when already editing, leaves it.
     */
    public void changeEditPickedNodeMode(boolean showPopUp) {
        if (ObjectPool.getMainWindowObject().getSecondStepSingleton()) { 
        } else {
        	if (showPopUp) {
        		if (getPickedComp() != null) {
                    Transform3D t3d = new Transform3D();
                    // The dialog is seeded with the translation of the current transform; a null
                    // result from the dialog leaves the object unchanged.
                    getPickedComp().getTransformGroup().getTransform(t3d);
                	Vector3d position = new Vector3d();
                	t3d.get(position);
                	
                	Vector3d newPosition = PositionDialog.getPosition(position, getPickedComp().getType()+" #"+getPickedComp().getID()+ 1, "CellUniverse");
                	if (newPosition != null) {
                		// Transform3D.set(Vector3d) resets rotation and scale to identity, so
                		// after the dialog the object is only translated.
                		t3d.set(newPosition);
                        getPickedComp().getTransformGroup().setTransform(t3d);
                        getPickedComp().setFixedPosition(newPosition);
                	}  
                }
        		else if (getPickedNode() != null) {
                    Transform3D t3d = new Transform3D();
                    getPickedNode().getTransformGroup().getTransform(t3d);
                	Vector3d position = new Vector3d();
                	t3d.get(position);
                	
                	Vector3d newPosition = PositionDialog.getPosition(position, getPickedNode().getName(), Localizations.cm3IdToCm3Name(Localizations.cm4ToCm3Id(getPickedNode().getLocalization())));
                	if (newPosition != null) {
                		t3d.set(newPosition);
                        getPickedNode().getTransformGroup().setTransform(t3d);
                        // The fixed position is read back from the picked node's
                        // TransformGroup, which now holds the dialog result.
                        getPickedNode().getTransformGroup().getTransform(t3d);
                        Vector3f v3f = new Vector3f();
                        t3d.get(v3f);
                        getPickedNode().setPos3DFixed(v3f);                      
                	}  
                }
        		// Strips the edit suffix and resets the base labels, leaving edit mode even if the
        		// dialog returned null.
        		ObjectPool.getMainWindowObject().getStereoPanel().setNaviModeLabel(ObjectPool.getMainWindowObject().getStereoPanel().getNaviModeLabel().substring(0, ObjectPool.getMainWindowObject().getStereoPanel().getNaviModeLabel().indexOf(" ")));
			    this.cu.getHud().setNaviModeLabel(this.cu.getHud().getNaviModeLabel().substring(0, this.cu.getHud().getNaviModeLabel().indexOf(" ")));
			    flightModeLabel = "FLIGHT";
				objectboundModeLabel = "OBJECTBOUND";
				floatingModeLabel = "FLOATING";
				editMode = false;
				ObjectPool.getVisualizationController().getCellUniverse().refresh();
				CellUniverse.getCanvas3d().repaint();
				return;
        	}
        	
		    // Runs on every toggle, before edit mode is entered or left.
		    RestoreUniverse.restore();
	        // A picked component takes precedence over a node. In flight mode the controller
	        // drives the object's transform as if it were the viewer; in the other modes it gets
	        // it as the node transform, which the exit path reads back.
	        if (getPickedComp() != null && !editMode) {
        		if (currentMode == FLIGHTMODE) cc.setTransformGroupToControl(getPickedComp().getTransformGroup());
        		else cc.setNodeTransformGroupToControl(getPickedComp().getTransformGroup());
        		
    		    String editModeLabel = " EDIT "+pickedComp.getType()+" (#"+pickedComp.getID()+")"; 
                flightModeLabel = "FLIGHT"+editModeLabel;
                objectboundModeLabel = "OBJECTBOUND"+editModeLabel;
                floatingModeLabel = "FLOATING"+editModeLabel;             
	                       
                // Here the suffix is appended to the whole current label, so "FLOATING" becomes
                // "FLOATING EDIT Nucleus (#3)".
                ObjectPool.getMainWindowObject().getStereoPanel().setNaviModeLabel(ObjectPool.getMainWindowObject().getStereoPanel().getNaviModeLabel()+editModeLabel);
		        this.cu.getHud().setNaviModeLabel(this.cu.getHud().getNaviModeLabel()+editModeLabel);
		        editMode = true;	        		
        	}
        	else if (getPickedNode() != null && !editMode) {
        		if (currentMode == FLIGHTMODE) cc.setTransformGroupToControl(getPickedNode().getTransformGroup());
        		else cc.setNodeTransformGroupToControl(getPickedNode().getTransformGroup());
        		
   			    String editModeLabel = " EDIT "+pickedNode.getType()+" (#"+pickedNode.getID()+")"; 
                flightModeLabel = "FLIGHT"+editModeLabel;
                objectboundModeLabel = "OBJECTBOUND"+editModeLabel;
                floatingModeLabel = "FLOATING"+editModeLabel;
                
                ObjectPool.getMainWindowObject().getStereoPanel().setNaviModeLabel(ObjectPool.getMainWindowObject().getStereoPanel().getNaviModeLabel()+editModeLabel);
			    this.cu.getHud().setNaviModeLabel(this.cu.getHud().getNaviModeLabel()+editModeLabel);
			    editMode = true;
			}
        	else if (editMode) {
        		// The moved transform's translation and rotation become the component's fixed
        		// position and matrix, while a node keeps only the translation; clearing the node
        		// transform then releases it from the controller.
        		if (cc.getNodeTransformGroupToControl() != null) {
                    if (getPickedComp() != null) {
                        Transform3D t3d = new Transform3D();
                        cc.getNodeTransformGroupToControl().getTransform(t3d);
                        Vector3d v3d = new Vector3d();
                        t3d.get(v3d);
                        Matrix3f m3f = new Matrix3f();
                        t3d.get(m3f);
                        getPickedComp().setFixedPosition(v3d);
                        getPickedComp().setFixedMatrix(m3f);
                    }
                    else if (getPickedNode() != null) {
                        Transform3D t3d = new Transform3D();
                        cc.getNodeTransformGroupToControl().getTransform(t3d);
                        Vector3f v3f = new Vector3f();
                        t3d.get(v3f);
                        getPickedNode().setPos3DFixed(v3f);                      
                    }
            		cc.setNodeTransformGroupToControl(null);
        		}
        		else {
        			// Without a node transform, as after entering edit mode in flight mode, the
        			// controller gets the view platform transform back.
        			cc.setTransformGroupToControl(this.cu.getUniverse().getViewingPlatform().getViewPlatformTransform());
        		}
		        ObjectPool.getMainWindowObject().getStereoPanel().setNaviModeLabel(ObjectPool.getMainWindowObject().getStereoPanel().getNaviModeLabel().substring(0, ObjectPool.getMainWindowObject().getStereoPanel().getNaviModeLabel().indexOf(" ")));
		        this.cu.getHud().setNaviModeLabel(this.cu.getHud().getNaviModeLabel().substring(0, this.cu.getHud().getNaviModeLabel().indexOf(" ")));
			    flightModeLabel = "FLIGHT";
				objectboundModeLabel = "OBJECTBOUND";
				floatingModeLabel = "FLOATING";
				editMode = false;
			}		
        	// Refresh and repaint follow every toggle path except the dialog path, which does its
        	// own before returning.
        	ObjectPool.getVisualizationController().getCellUniverse().refresh();
	    	CellUniverse.getCanvas3d().repaint();
        }
    }
	
	/**
	 * Recomputes the universe's edges only in edit mode; outside it the call does nothing.
	 */
	protected void updateEditMode() {
		if (editMode) {
			cu.computeEdges();			
		}
	}

	protected boolean isEditMode() {
		return editMode;
	}
	
	/**
	 * Passing -1 returns getPickedPosition to the membrane-bound or centre position of the
	 * component.
	 */
	public void setPickedMembraneLayerId(int membraneId) {
		this.idOfPickedMembrane = membraneId;
	}
	
	public CellUniverse getCellUniverse() {
		return this.cu;
	}
	
	public PickingListener<CellUniverse> getMousePickingListener() {
		return mousePickingListener;
	}
    
    public NavigationArrow getNavigationArrow() {
        return navArrow;
    }
    
    public boolean isSybeLixAvailable() {
        return sybeLixAvailable;
    }

    public void setSybeLixAvailable(boolean available) {
        sybeLixAvailable = available;
    }
    
    public boolean isLeapMotionAvailable() {
        return leapMotionAvailable;
    }

    public void setLeapMotionAvailable(boolean available) {
        leapMotionAvailable = available;
    }
}
