/*
 * Turns mouse, wheel and keyboard input on a Java 3D canvas into HUD actions, camera moves and the
 * selection of cell components and nodes. A press first tests the HUD. If the HUD is missed, it
 * collects the depth-sorted picks under the cursor into pickInfoAll and chooses an index. The
 * wheel steps that index through the stack while fading everything else, and the release commits
 * the chosen entry to NavigationControl, restores transparency and reports details.
 * transparencyVector and transparencySaved are shared by the wheel handler, highlightNode,
 * unhighlightNode and mouseReleased: values are saved once, in component-shape, node, edge order,
 * and must be read back in that order against the same scene.
 */
package org.lorneren.cm1.functionality3d;

import com.sun.j3d.utils.pickfast.PickCanvas;
import com.sun.j3d.utils.pickfast.PickTool;

import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.util.Vector;

import javax.media.j3d.BranchGroup;
import javax.media.j3d.Canvas3D;
import javax.media.j3d.Node;
import javax.media.j3d.PickInfo;
import javax.media.j3d.Transform3D;
import javax.vecmath.Point3d;
import javax.vecmath.Vector3d;

import org.lorneren.cm1.cellcomponents.CellComponent;
import org.lorneren.cm1.engine.ObjectPool;
import org.lorneren.cm1.gui.dialogs.HelpDialog;
import org.lorneren.cm1.nodeplacingalgorithm.CM4Edge;
import org.lorneren.cm1.nodeplacingalgorithm.CM4Node;

class PickingListener<Universe> implements MouseListener, MouseMotionListener, MouseWheelListener, KeyListener
{
	private NavigationControl navControl;
	private Canvas3D cellUniverseCanvas;
	private BranchGroup rootBG;
	private Hud hud;			// Heads-up Display for the 3D environment	
	/**
	 * The press scan can leave this equal to pickInfoAll.length; mouseReleased checks length >
	 * index before using it.
	 */
	private int index = 0; // index of the currently picked object in pickInfoAll
	/**
	 * Filled only while transparencySaved is false and cleared on restore, so its length must
	 * match the current shape, node and edge counts when it is read back.
	 */
	private Vector<Float> transparencyVector = new Vector<Float>(); // saves the transparency values of cell components, nodes and edges; structure is cc#, cc#2, ... ccMAX, node#, node#2, ... nodeMAX, edge#, edge#2, ... edgeMAX
	/**
	 * Stays true from the first fade until a restore, so repeated wheel steps do not overwrite the
	 * saved originals with faded values.
	 */
	private boolean transparencySaved = false;
	/**
	 * Null until the first press outside the HUD; filled by getObjectsUnderMouse, so it holds only
	 * cell-component and node geometry.
	 */
	private PickInfo[] pickInfoAll; // all objects picked
	private boolean picking = false; // true while the user holds a click at an object
	/**
	 * Set by a wheel selection and cleared at the end of mouseReleased; while set, the press skips
	 * its automatic node choice and handleObjectInformationRequest reports only
	 * pickedMouseWheelObject.
	 */
	private boolean mouseWheelMoved = false;
	private Node pickedMouseWheelObject = null; // current object as changed by the mouse wheel
	private boolean tourRecordMode = false;
	private boolean directOmegalibPositioningMode = false;
	
	
	PickTool pickFastTool = null;
	/**
	 * Shared picker whose pick shape getObjectsUnderMouse moves to each event's location.
	 */
	PickCanvas pickCanvas = null;
	
	PickingListener(final NavigationControl nc, final Canvas3D c, final BranchGroup bg, Hud myHud)
	{
		this.navControl = nc;
		this.cellUniverseCanvas = c;
		this.rootBG = bg;
		this.hud = myHud;
		
		// With tolerance 0.0 the pick shape is a ray, and PICK_GEOMETRY with the NODE flag makes
		// results carry the hit Shape3D node.
		pickCanvas = new PickCanvas(c, bg);
		pickCanvas.setTolerance(0.0f);
		
		pickCanvas.setMode(PickInfo.PICK_GEOMETRY);
		pickCanvas.setFlags(PickInfo.NODE);
	}
	
	/**
	 * Invoked when the mouse button has been clicked (pressed and released) on a component
	 */
	public void mouseClicked(MouseEvent mousee)// MouseEvent
	{

	}
			
	/**
	 * Invoked when the mouse enters a component
	 */
	public void mouseEntered(MouseEvent w)
	{
	}
	
	/**
	 * Invoked when the mouse exits a component
	 */
	public void mouseExited(MouseEvent w)
	{
		
	}
	
	/**
	 * Invoked when a mouse button has been pressed on a component
	 */
	public void mousePressed(MouseEvent mouseq)// MouseEvent mouseq
	{
		// A value of -1 is treated as no HUD element under the cursor.
		int hudElement = hud.getHudElement(mouseq.getPoint());
		
		if(hudElement != -1)
		{
			// HUD buttons: 0 switches the mode, 1/2 zoom, 3-8 start a permanent camera movement
			switch(hudElement)
			{
				case 0:
					// Cycles the mode 0 to 1 to 2 to 0; for example, mode 2 gives (2 + 1) % 3 = 0.
					navControl.setMode((navControl.getMode() + 1) % 3);
					break;
				
				case 1:
					navControl.getCameraControl().zoom(1);
					break;
					
				case 2:
					navControl.getCameraControl().zoom(-1);
					break;
					
				case 3:
					// The permanent movement continues until mouseReleased resets all three axes
					// to 0, because pickedHud is true for this press.
					navControl.getCameraControl().setPermanentZ(1);
					break;
					
				case 4:
					navControl.getCameraControl().setPermanentZ(-1);
					break;
					
				case 5:
					navControl.getCameraControl().setPermanentX(-1);
					break;
				
				case 6:
					navControl.getCameraControl().setPermanentX(1);
					break;
					
				case 7:
					navControl.getCameraControl().setPermanentY(-1);
					break;
					
				case 8:
					navControl.getCameraControl().setPermanentY(1);
					break;
				
				default:
					break;
			}

			// mouseReleased reads this flag to decide between stopping HUD movement and committing
			// a pick.
			navControl.setPickedHud(true);
		}
		else
		{
			navControl.setPickedHud(false);
			// While this is true, the wheel and the +/- keys step through the pick stack instead
			// of zooming.
			picking = true;
			
			pickInfoAll = getObjectsUnderMouse(mouseq);
			index = 0;
			// Skips entries that are named but are neither the current picked component nor
			// direct-picking enabled; names are parsed as indexes into the visualization
			// controller's component list. With a stack [A, B, C] where only B allows direct
			// picking, index ends at 1; if every entry is skipped, index ends at length and the
			// release treats it as no pick.
			while((pickInfoAll.length > 0) && (index < pickInfoAll.length) &&
					(pickInfoAll[index].getNode() != null) &&
					(pickInfoAll[index].getNode().getName() != null) &&
					((navControl.getPickedComp() == null) || !pickInfoAll[index].getNode().getName().equals(navControl.getPickedComp().getShape3D().getName())) &&
					!ObjectPool.getVisualizationController().getCellComponents().get(Integer.parseInt(pickInfoAll[index].getNode().getName())).isDirectPickingEnabled())
			{
				index++;
			}
			
			// An already picked node wins: index moves to the last stack entry whose parent is
			// that node's model, overriding the scan above.
			if(navControl.getPickedNode() != null)
			{
				for(int i = 0; i < pickInfoAll.length; i++)
				{
					Node pickedObject = pickInfoAll[i].getNode();
					if(pickedObject.getParent().equals(navControl.getPickedNode().getModel()))
					{
						index = i;
					}
				}
			}
			else if(!mouseWheelMoved)
			{
				// select the first picked node, if any
				boolean nodeFound = false;
				// Without a wheel selection, the first stack entry that belongs to any node
				// selects that node at press time.
				for(int i = 0; ((i < pickInfoAll.length) && !nodeFound); i++)
				{
					for(CM4Node n : ObjectPool.getNodeController().getNodes())
					{
						if(pickInfoAll[i].getNode().getParent().equals(n.getModel()))
						{
							navControl.setPickedNode(n);
							index = i;
							nodeFound = true;
						}
					}
				}
			}
		}
		
		// 10 is the help button of the HUD
		if(hudElement != 10)
		{
			// Every press except one on HUD element 10 refreshes the camera's distance to the
			// closest object.
			updateDistanceToClosestObject();
		}
	}
	
	public void mouseReleased(MouseEvent mouse)
	{
		// A release after a HUD press only stops movement; any other release commits the pick.
		if (!navControl.isPickedHud())
		{
			picking = false;

			if (transparencySaved)
			{
				if (!transparencyVector.isEmpty())
				{
					// cCount walks the saved values in save order. For example, components with 3
					// and 2 shapes, then 4 nodes and 1 edge, use indexes 0–4, 5–8 and 9.
					int cCount = 0;
					// restore the default transparency values
					for (CellComponent c : navControl.getCellComponents())
					{
						for (int shapeCount = 0; shapeCount < c.getShapes().length; shapeCount++)
								c.getShapes()[shapeCount].getAppearance().getTransparencyAttributes().setTransparency(transparencyVector.get(cCount++));
					}
					// restore node transparency
					for (CM4Node n : ObjectPool.getNodeController().getNodes()) n.setTransparency(transparencyVector.get(cCount++));
					// restore edge transparency
					for (CM4Edge e : ObjectPool.getVisualizationController().getEdges()) e.setTransparency(transparencyVector.get(cCount++));
					transparencyVector.clear();
				}
				transparencySaved = false;
			}

			// Null means no press outside the HUD has happened yet, so both selections are
			// cleared.
			if (pickInfoAll == null)
			{
				navControl.setPickedComp(null);
				navControl.setPickedNode(null);
				return;
			}

			// An empty stack, or an index left past the end by the press scan, clears both
			// selections in the else branch.
			if (pickInfoAll.length > 0 && pickInfoAll.length > index)
			{
				Node pickedObject = pickInfoAll[index].getNode();

				// The loop does not stop at a match, so the last component with an equal name
				// wins; if none matches, the previously picked component stays set.
				for (CellComponent c : navControl.getCellComponents())
				{
					// only compare names when both are set
					if (pickedObject.getName() != null)
					{
						if(c.getShape3D().getName() != null)
						{
							if (pickedObject.getName().equals(c.getShape3D().getName()))
							{
								navControl.setPickedComp(c);
							}
						}
					}
				}

				for (CM4Node n : ObjectPool.getNodeController().getNodes())
				{
					if (pickedObject.getParent().equals(n.getModel()))
					{
						navControl.setPickedNode(n);
					}
				}
			}
			else
			{
				navControl.setPickedComp(null);
				navControl.setPickedNode(null);
			}

			// Runs before mouseWheelMoved is cleared, because the report uses that flag to
			// describe only the wheel-chosen object.
			handleObjectInformationRequest(mouse);
			mouseWheelMoved = false;
		}
		else
		{
			// Stops any permanent movement started by HUD elements 3–8.
			navControl.getCameraControl().setPermanentX(0);
			navControl.getCameraControl().setPermanentY(0);
			navControl.getCameraControl().setPermanentZ(0);
			// The help dialog opens only if the release is also over element 10.
			if (this.hud.getHudElement(mouse.getPoint()) == 10) new HelpDialog().popupHelp("CellUniverse");
		}
		
		updateDistanceToClosestObject();
	}
	
	/* Processes mouse wheel movements */
	public void mouseWheelMoved(MouseWheelEvent mwe)
	{
		int i = mwe.getWheelRotation();

		// In mode 0 the wheel only changes movement speed while a button is held: the right button
		// uses the rotation as is, and the left button reverses it.
		if (navControl.getMode() == 0)
		{
			if ((mwe.getModifiersEx() & InputEvent.BUTTON3_DOWN_MASK) > 1) navControl.adjustMovementSpeed(i);
			else if ((mwe.getModifiersEx() & InputEvent.BUTTON1_DOWN_MASK) > 1) navControl.adjustMovementSpeed(-i);
		}
		else
		{	
			// Outside mode 0, the wheel steps through the pick stack while the left button alone
			// is held or a pick is in progress; otherwise it zooms.
			if((mwe.getModifiersEx() == InputEvent.BUTTON1_DOWN_MASK) || (picking))
			{
				mouseWheelMoved = true;
				
				// Clamps to the stack. With length 3, index 1 and rotation +4, the index goes to 5
				// and then to 2; with rotation -4 it goes to -3 and then to 0. An empty stack
				// gives -1, then 0, and the length check below skips the rest.
				index += i;
				
				if(index >= pickInfoAll.length)
				{
					index = pickInfoAll.length - 1;
				}
				
				if(index < 0)
				{
					index = 0;
				}
					
				if(pickInfoAll.length>index)
				{
					pickedMouseWheelObject = pickInfoAll[index].getNode();
					
					// Saves only the first time, so the originals are not replaced by
					// already-faded values.
					if (!transparencySaved)
					{
						if (!transparencyVector.isEmpty()) transparencyVector.clear();
						// save the current transparency values
						for (CellComponent c : navControl.getCellComponents())
						{
							for (int shapeCount = 0; shapeCount < c.getShapes().length; shapeCount++)
								transparencyVector.add(c.getShapes()[shapeCount].getAppearance().getTransparencyAttributes().getTransparency());
						}
						// save node transparency
						for (CM4Node n : ObjectPool.getNodeController().getNodes()) transparencyVector.add(n.getTransparency());
						// save edge transparency
						for (CM4Edge e : ObjectPool.getVisualizationController().getEdges()) transparencyVector.add(e.getTransparency());
					}
					
					// Shapes of every component are faded to 0.95, and shapes of the component
					// whose name equals the chosen geometry's name are kept at 0.1.
					for (CellComponent c : navControl.getCellComponents())
					{
						for (int shapeCount = 0; shapeCount < c.getShapes().length; shapeCount++)
							c.getShapes()[shapeCount].getAppearance().getTransparencyAttributes().setTransparency(0.95f);
						
						for (int shapeCount = 0; shapeCount < c.getShapes().length; shapeCount++)
						{
							c.getShapes()[shapeCount].getAppearance().getTransparencyAttributes().setTransparency(0.95f);
							if (pickedMouseWheelObject.getName() != null)
							{
								if(c.getShape3D().getName() != null)
								{
									if (pickedMouseWheelObject.getName().equals(c.getShape3D().getName()))
									{
										c.getShapes()[shapeCount].getAppearance().getTransparencyAttributes().setTransparency(0.1f);
									}
								}
							}
						}
					}
	
					// Edges become fully transparent (1.0), and only the node owning the chosen
					// geometry stays opaque (0.0).
					for (CM4Edge e : ObjectPool.getVisualizationController().getEdges()) e.setTransparency(1.0f);
					
					for (CM4Node n : ObjectPool.getNodeController().getNodes())
					{
						if (pickedMouseWheelObject.getParent().equals(n.getModel()))
							n.setTransparency(0.0f);
						else
							n.setTransparency(1.0f);
					}
					
					transparencySaved = true;
				}
			}
			else
			{
				// Zoom is scaled by the scroll amount; rotation -1 with a scroll amount of 3 gives
				// zoom(-3).
				i *= mwe.getScrollAmount();
				
				navControl.getCameraControl().zoom(i);
			}
		}
	}
	
	/**
	 * Makes everything but the given object (nearly) transparent, saving the previous transparency values first
	 */
	public void highlightNode(Node highlightedObject)
	{

		// Uses the same save-once rule as the wheel handler, so a later unhighlightNode or mouse
		// release restores the pre-highlight values.
		if (!transparencySaved)
		{
			if (!transparencyVector.isEmpty()) transparencyVector.clear();
			// save the current transparency values
			for (CellComponent c : navControl.getCellComponents())
			{
				for (int shapeCount = 0; shapeCount < c.getShapes().length; shapeCount++)
					transparencyVector.add(c.getShapes()[shapeCount].getAppearance().getTransparencyAttributes().getTransparency());
			}
			// save node transparency
			for (CM4Node n : ObjectPool.getNodeController().getNodes()) transparencyVector.add(n.getTransparency());
			// save edge transparency
			for (CM4Edge e : ObjectPool.getVisualizationController().getEdges()) transparencyVector.add(e.getTransparency());
		}

		for (CellComponent c : navControl.getCellComponents())
		{
			for (int shapeCount = 0; shapeCount < c.getShapes().length; shapeCount++)
				c.getShapes()[shapeCount].getAppearance().getTransparencyAttributes().setTransparency(0.95f);

			for (int shapeCount = 0; shapeCount < c.getShapes().length; shapeCount++)
			{
				c.getShapes()[shapeCount].getAppearance().getTransparencyAttributes().setTransparency(0.95f);
				if (highlightedObject.getName() != null)
				{
					if(c.getShape3D().getName() != null)
					{
						if (highlightedObject.getName().equals(c.getShape3D().getName()))
						{
							c.getShapes()[shapeCount].getAppearance().getTransparencyAttributes().setTransparency(0.1f);
						}
					}
				}
			}
		}

		for (CM4Edge e : ObjectPool.getVisualizationController().getEdges()) e.setTransparency(1.0f);

		for (CM4Node n : ObjectPool.getNodeController().getNodes())
		{
			if (highlightedObject.getParent().equals(n.getModel()))
				n.setTransparency(0.0f);
			else
				n.setTransparency(1.0f);
		}

		transparencySaved = true;
	}
	
	/**
	 * Restores the transparency values saved by highlightNode
	 */
	public void unhighlightNode()
	{
		// Unlike the restore in mouseReleased, each item is wrapped in a try block, so a saved
		// list that no longer matches the scene prints to stderr and the remaining items are still
		// processed.
		if (transparencySaved)
		{
			if (!transparencyVector.isEmpty())
			{
				int cCount = 0;
				// restore the default transparency values
				for (CellComponent c : navControl.getCellComponents())
				{			
					// the transparency vector may no longer match the scene, so index errors are only reported
					try
					{
						for (int shapeCount = 0; shapeCount < c.getShapes().length; shapeCount++)
							c.getShapes()[shapeCount].getAppearance().getTransparencyAttributes().setTransparency(transparencyVector.get(cCount++));
					}
					catch (Exception ex)
					{
						System.err.println("unhighlightNode(): Array index out of range for cell component " + cCount + ".");
					}
				}
				// restore node transparency
				for (CM4Node n : ObjectPool.getNodeController().getNodes())
				{
					try
					{
						n.setTransparency(transparencyVector.get(cCount++));
					}
					catch (Exception ex)
					{
						System.err.println("unhighlightNode(): Array index out of range for node " + cCount + ".");
					}
				}
				// restore edge transparency
				for (CM4Edge e : ObjectPool.getVisualizationController().getEdges())
				{
					try
					{
						e.setTransparency(transparencyVector.get(cCount++));
					}
					catch (Exception ex)
					{
						System.err.println("unhighlightNode(): Array index out of range for edge " + cCount + ".");
					}
				}
				// Clearing the list and resetting the flag makes the next highlight save fresh
				// values.
				transparencyVector.clear();
			}
			transparencySaved = false;
		}
	}

	
	/**
	 * Returns the picked cell components and nodes under the mouse, with the top-most object first
	 */
	public PickInfo[] getObjectsUnderMouse(MouseEvent mousee)
	{
		int count = 0;
		Vector<PickInfo> filteredVector = new Vector<PickInfo>();
		
		// Moves the shared pick shape to this event's pixel before picking.
		pickCanvas.setShapeLocation(mousee);
		
			// A null result (nothing hit) leads to an empty array being returned.
			PickInfo[] pickInfoAll = pickCanvas.pickAllSorted();
			
			if (pickInfoAll != null)
			{				
				for(count = 0; count < pickInfoAll.length; count++)
				{
					Node PickedObject = pickInfoAll[count].getNode();
					// An entry is appended once for every component name or node model it matches,
					// so the result keeps the closest-first order of pickAllSorted.
					for (CellComponent c : navControl.getCellComponents())
					{
						if (PickedObject.getName()!=null)
						{
							if (PickedObject.getName().equals(c.getShape3D().getName())) //Is this picked component a cell component?
							{
								filteredVector.add(pickInfoAll[count]);
							}
						}
					}

					for (CM4Node n : ObjectPool.getNodeController().getNodes())
					{
						if (PickedObject.getParent().equals(n.getModel())) //Is this picked component a node?
						{
							filteredVector.add(pickInfoAll[count]);
						}

					}

				}
			}
			
			// new array of filtered object
			PickInfo[] myFilteredPickResult = new PickInfo[filteredVector.size()];
			// The result is never null; it is empty when no component or node was hit.
			for(count=0;count<filteredVector.size();count++)
				myFilteredPickResult[count] = filteredVector.get(count);
			return myFilteredPickResult;
	}
	
	/**
	 * This method tries to grab object information from the mouse event click and broadcasts it to information windows
	 */
	void handleObjectInformationRequest(MouseEvent mousee)//MouseEvent
	{		
		// Mode 0 reports nothing.
		if (navControl.getMode() == 0) return;

		// Uses its own PickCanvas, which is set to a thin cylinder ray from the eye through the
		// mouse pixel, so the shared pickCanvas is left unchanged.
		PickCanvas pickCanvas = new PickCanvas(cellUniverseCanvas, rootBG);
		int resCtr = 0;
		int cellComponentPicked=0;
		boolean nodePicked = false;

		pickCanvas.setTolerance(0.0f);

		pickCanvas.setMode(PickInfo.PICK_GEOMETRY);
		pickCanvas.setFlags(PickInfo.NODE);
		pickCanvas.setShapeLocation(mousee);


		Point3d mousePos = new Point3d();
		cellUniverseCanvas.getPixelLocationInImagePlate(mousee.getPoint().x, mousee.getPoint().y, mousePos);
		Point3d cameraPoint = new Point3d();
		cellUniverseCanvas.getCenterEyeInImagePlate(cameraPoint);
		Transform3D motion = new Transform3D();
		cellUniverseCanvas.getImagePlateToVworld(motion);

		// Both points are converted from image-plate to virtual-world coordinates. The ray
		// direction is mouse minus eye; for example, eye (0,0,5) and mouse (1,0,4) give (1,0,-1).
		motion.transform(mousePos);
		motion.transform(cameraPoint);

		Vector3d direction = new Vector3d();
		direction.x = mousePos.x - cameraPoint.x;
		direction.y = mousePos.y - cameraPoint.y;
		direction.z = mousePos.z - cameraPoint.z;

		pickCanvas.setShapeCylinderRay(cameraPoint, direction, 0.001);

		PickInfo[] pickInfoAll = pickCanvas.pickAllSorted();

		if (pickInfoAll == null)
		{
			return;
		}

		while ( resCtr<pickInfoAll.length )
		{
			Node PickedObject;
			if (mouseWheelMoved)
				PickedObject = pickedMouseWheelObject;
			else
				PickedObject = pickInfoAll[resCtr].getNode();

			// Named geometry is treated as a cell component, and geometry with a named parent as
			// part of a node; the names are parsed as list indexes.
			if ((PickedObject.getName() != null) || (PickedObject.getParent().getName() != null))
			{
				// Lists up to 100 components, numbered from 0; cell membranes are skipped and do
				// not use up a number.
				if ((PickedObject.getName() != null) && (cellComponentPicked<100))//Is this picked component a cell component?
				{
					if ( !ObjectPool.getVisualizationController().getCellComponents().get(Integer.parseInt(PickedObject.getName())).getType().equals("Cell membrane"))
					{
						ObjectPool.getMainWindowObject().appendToConsolePanel(cellComponentPicked + " " + ObjectPool.getVisualizationController().getCellComponents().get(
								Integer.parseInt(PickedObject.getName())).getType() + " @ "+ObjectPool.getVisualizationController().getCellComponents().get(
								Integer.parseInt(PickedObject.getName())).getPos3DVW()+" (CID# "+ObjectPool.getVisualizationController().getCellComponents().get(
								Integer.parseInt(PickedObject.getName())).getID()+")"+"\n");
						cellComponentPicked++;
					}
				}
				else if (PickedObject.getParent().getName() != null && !nodePicked)
				{
					// Only the first node hit is reported; it also updates the node details window
					// and the 2D viewer selection, passing whether Ctrl and Alt were not held.
					ObjectPool.getMainWindowObject().appendToConsolePanel(ObjectPool.getNodeController().getNodes().get(
							Integer.parseInt(PickedObject.getParent().getName())).getName()+" @ "+ObjectPool.getNodeController().getNodes().get(
									Integer.parseInt(PickedObject.getParent().getName())).getPos3DVW().toString() +
									" (NID# "+ObjectPool.getNodeController().getNodes().get(Integer.parseInt(PickedObject.getParent().getName())).getID() +")"+"\n");

					ObjectPool.getNodeDetails().updateWindow(Integer.parseInt(PickedObject.getParent().getName()));
					ObjectPool.getJung2DViewer().updateSelection(ObjectPool.getPathwayCreation().setSelectedRow(ObjectPool.getNodeController().getNodes().get(
							Integer.parseInt(PickedObject.getParent().getName())).getID(), !mousee.isControlDown(), !mousee.isAltDown()));
					nodePicked = true;
				}
			}
			resCtr++;
			// With a wheel selection, the first pass reports pickedMouseWheelObject and ends the
			// loop.
			if (mouseWheelMoved) return;
		}
	}

	/**
	 * Invoked when a mouse button is pressed on a component and then dragged
	 * 
	 * Unused Methods:
	 */
	public void mouseDragged(MouseEvent e){}
	
	/**
	 * Invoked when the mouse has been moved on a component (with no buttons down)
	 */
	public void mouseMoved(MouseEvent e)
	{
		// The HUD receives motion events only outside mode 0.
		if(this.navControl.getMode() != 0)
		{
			hud.forwardMouseEvent(e);
		}
	}
	
	public void keyPressed(KeyEvent ke)
	{
		// Space acts like a mouse press at the cursor; getMousePosition is null when the pointer
		// is outside the canvas, and the synthetic event carries no modifiers.
		if (ke.getKeyChar() == KeyEvent.VK_SPACE)
		{
			Point p = cellUniverseCanvas.getMousePosition();

			if (p != null)
			{
				MouseEvent me = new MouseEvent(cellUniverseCanvas, MouseEvent.MOUSE_PRESSED, 0, 0, p.x, p.y, 0, false);
				mousePressed(me);
			}
		}
		// Start recording
		if(ke.getKeyCode() == KeyEvent.VK_HOME)
		{
			tourRecordMode = true;
			System.out.println("Omegalib: Recording");
		}
		// Stop recording and play
		if(ke.getKeyCode() == KeyEvent.VK_END)
		{
			tourRecordMode = false;
			// Exactly Shift calls play(); any other modifier state calls playAndReset().
			if(ke.getModifiersEx() == KeyEvent.SHIFT_DOWN_MASK)
				ObjectPool.omegalibSSHConnector.play();
			else
				ObjectPool.omegalibSSHConnector.playAndReset();
			System.out.println("Omegalib: Playing" + ((ke.getModifiersEx() == KeyEvent.SHIFT_DOWN_MASK) ? " and Deleting" : ""));
		}
		
		// Toggle direct positioning
		if(ke.getKeyCode() == KeyEvent.VK_TAB)
		{
			// Tab flips direct positioning on each press.
			directOmegalibPositioningMode = !directOmegalibPositioningMode;
		}

	}
	
	/* Called to handle 'space' mouse imitation key release */
	public void keyReleased(KeyEvent ke)
	{
		// Space release completes the synthetic click started in keyPressed.
		if (ke.getKeyChar() == KeyEvent.VK_SPACE)
		{
			Point p = cellUniverseCanvas.getMousePosition();

			if (p != null)
			{
				MouseEvent me = new MouseEvent(cellUniverseCanvas, MouseEvent.MOUSE_RELEASED, 0, 0, p.x, p.y, 0, false);
				mouseReleased(me);
			}
		}
		
		// Every key release refreshes the distance to the closest object.
		updateDistanceToClosestObject();
	}
	
	/* Handles keys for zooming, movement speed, resetting the view and switching the mode */
	public void keyTyped(KeyEvent ke)
	{
		// While a pick is in progress, the plus keys send a synthetic wheel rotation of +1, one
		// step deeper in the stack. In mode 0 that event carries no button mask, so the wheel
		// handler ignores it. Exactly Shift raises movement speed; otherwise the camera zooms in.
		if ((ke.getKeyChar() == 'k') || (ke.getKeyChar() == '\u0209') || (ke.getKeyCode() == KeyEvent.VK_EQUALS) || (ke.getKeyCode() == KeyEvent.VK_PLUS) || (ke.getKeyChar() == '+') || (ke.getKeyChar() == '*'))
		{
			if(picking)
			{
				Point p = MouseInfo.getPointerInfo().getLocation();
				
				MouseWheelEvent mwe = new MouseWheelEvent(cellUniverseCanvas, 1, 0, 0, p.x, p.y, 0, false, MouseWheelEvent.WHEEL_UNIT_SCROLL, 0, 1);
				mouseWheelMoved(mwe);
			}
			else if(ke.getModifiersEx() == KeyEvent.SHIFT_DOWN_MASK)
			{
				navControl.adjustMovementSpeed(1);
			}
			else
			{
				navControl.getCameraControl().zoom(1);
			}
		}
		
		// Mirror of the plus keys: a rotation of -1, lower speed or zoom out.
		if ((ke.getKeyChar() == '-') || (ke.getKeyChar() == 'm') || (ke.getKeyChar() == '\u020b') || (ke.getKeyChar() == '-') || (ke.getKeyChar() == '_'))
		{
			if(picking)
			{
				Point p = MouseInfo.getPointerInfo().getLocation();
				
				MouseWheelEvent mwe = new MouseWheelEvent(cellUniverseCanvas, 1, 0, 0, p.x, p.y, 0, false, MouseWheelEvent.WHEEL_UNIT_SCROLL, 0, -1);
				mouseWheelMoved(mwe);
			}
			else if(ke.getModifiersEx() == KeyEvent.SHIFT_DOWN_MASK)
			{
				navControl.adjustMovementSpeed(-1);
			}
			else
			{
				navControl.getCameraControl().zoom(-1);
			}
		}
		
		if((ke.getKeyChar() == 'r') || (ke.getKeyChar() == 'R') || (ke.getKeyCode() == KeyEvent.VK_R))
		{
			// Any modifier selects the hard reset; with no modifier the normal reset is used.
			if(ke.getModifiersEx() != 0)
			{
				navControl.getCameraControl().hardResetZoom();
			}
			else
			{
				navControl.getCameraControl().resetZoom();
			}
		}
		
		if((ke.getKeyChar() == 'h') || (ke.getKeyChar() == 'H') || (ke.getKeyCode() == KeyEvent.VK_H))
		{
			if(ke.getModifiersEx() != 0)
			{
				navControl.getCameraControl().hardResetView();
			}
			else
			{
				navControl.getCameraControl().resetView();
			}
		}
		
		// Switches to FLIGHTMODE when in mode 2 and to FLOATINGMODE otherwise, setting Caps Lock
		// on or off to match.
		if((ke.getKeyCode() == 0 && (ke.getKeyChar() == 1)))
		{
			if(navControl.getMode() == 2)
			{
				Toolkit.getDefaultToolkit().setLockingKeyState(KeyEvent.VK_CAPS_LOCK, true);
				navControl.setMode(NavigationControl.FLIGHTMODE);
			}
			else
			{
				Toolkit.getDefaultToolkit().setLockingKeyState(KeyEvent.VK_CAPS_LOCK, false);
				navControl.setMode(NavigationControl.FLOATINGMODE);
			}
		}
	}

	public boolean isDirectOmegalibPositioningMode() {
		return directOmegalibPositioningMode;
	}
	public void setDirectOmegalibPositioningMode(boolean directOmegalibPositioningMode) {
		this.directOmegalibPositioningMode = directOmegalibPositioningMode;
	}
	public boolean isTourRecordMode() {
		return tourRecordMode;
	}
	public void setTourRecordMode(boolean tourRecordMode) {
		this.tourRecordMode = tourRecordMode;
	}
	
	/**
	 * Delegates to the camera control; called after most presses, releases and key releases.
	 */
	public void updateDistanceToClosestObject()
	{		
		navControl.getCameraControl().updateDistanceToClosestObject();
	}
	
	/* Forces an update of the camera position */
	public void updateCameraPosition()
	{
		navControl.getCameraControl().updateCameraPosition();
	}
}
