/*
 * Builds and shows the context menus for the 3D cell view and for the cell-component checkboxes,
 * and on a left click in membrane mode it offers membrane actions for the surfaces under the
 * pointer. mouseClicked is the entry point. For the first button it casts a thin pick ray from the
 * eye through the pointer and groups the hits by cell component into MembraneCellComponent entries
 * for a popup. For the third button it either builds the per-checkbox component menu or picks the
 * scene, keeps the closest picked node, point and normal in fields, and calls popUp. popUp picks
 * between the component menu and the universe menu from the picked node or component held by the
 * NavigationControl, and the component menu ends with the universe entries. Menu actions read that
 * picked state when they are clicked, not when the menu is built.
 */
package org.lorneren.cm1.functionality3d;

import com.sun.j3d.utils.pickfast.PickCanvas;
import com.sun.j3d.utils.pickfast.PickIntersection;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import javax.media.j3d.Node;
import javax.media.j3d.PickInfo;
import javax.media.j3d.Transform3D;
import javax.swing.AbstractAction;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.filechooser.FileFilter;
import javax.vecmath.Point3d;
import javax.vecmath.Vector3d;
import javax.vecmath.Vector3f;

import org.lorneren.cm1.cellcomponents.CellComponent;
import org.lorneren.cm1.constants.CM1_CONSTANTS;
import org.lorneren.cm1.constants.Localizations;
import org.lorneren.cm1.engine.ObjectPool;
import org.lorneren.cm1.functionality2d.Jung2DViewer;
import org.lorneren.cm1.io.ConfigParser;
import org.lorneren.cm1.membranemapping.MembraneCellComponent;
import org.lorneren.cm1.membranemapping.MembraneContainer;
import org.lorneren.cm2.external.cm1special.PdbAttributes;
import org.lorneren.cm2.external.dataobjects.Molecule_3D;
import org.lorneren.cm2.external.io.PdbReader_3D;

/**
 * Handles mouse events from the 3D canvas and from JCheckBox sources; for a checkbox, its text is
 * the cell-component name used to build the menu.
 */
public class ContextPopupListener implements MouseListener
{
	JPopupMenu popupUniverse;
	JPopupMenu popupComponent;
	/**
	 * Chooser for model files, opened in the folder from the "wrlFolder" setting;
	 * createPopupCellComponents replaces its filters each time it builds a menu.
	 */
	JFileChooser componentChooser;
	String componentDirectory = "";

	/**
	 * Chooser for PDB files, opened in the folder from the "pdbFolder" setting, with a filter that
	 * shows only directories and .pdb files.
	 */
	JFileChooser pdbChooser;
	String pdbDirectory = "";

	/**
	 * Navigation control shared by all menus: its picked node, picked component, mode and camera
	 * control are read when menus are built and read or changed by the actions.
	 */
	private NavigationControl nc;
	
	/**
	 * Node of the closest hit from the last right-click pick. It is kept only when it is a
	 * membrane layer of the picked component and is null otherwise. The show-membrane action also
	 * sets it, and getLastPickedObject returns it.
	 */
	Node closestPickObject = null;
	/**
	 * Closest intersection point of the last accepted right-click pick; it is reset to null once
	 * moveMembranes reports success.
	 */
	Point3d closestPickPoint = null;
	/**
	 * Normal at the nearest intersection of the last accepted pick, or a zero vector when no
	 * intersection came within the distance cutoff.
	 */
	Vector3f closestPickNormal = null;
	
	/**
	 * These three point buffers are cleared after each accepted right-click pick; the constructor
	 * creates them again as well.
	 */
	Vector< Point3d > pointCoords = new Vector< Point3d >();
	Vector< Point3d > pointCoordsVW = new Vector< Point3d >();
	Vector< Vector3f > pointNormals = new Vector< Vector3f >();
	/**
	 * Created in the constructor; the show-membrane action compares its size with
	 * minVertexToCompareNumber.
	 */
	Vector< Vector3f > closerVertexNormals = null;
	Vector< Double > closerVertexNormalDistances = null;
	
	/**
	 * Distance from the eye to the nearest intersection of the last right-click pick; each pick
	 * resets it to 1000 first, so 1000 also serves as the cutoff.
	 */
	double minDistance = 0.0d;
	int maxVertexToCompareNumber = 9;
	/**
	 * Threshold that the show-membrane action compares with the size of closerVertexNormals.
	 */
	int minVertexToCompareNumber = 4;
	/**
	 * Time of the last mouse press in milliseconds, written by mousePressed.
	 */
	private double timer = 0;
	
	/**
	 * World coordinates of the nearest intersection of the last right-click pick. The field is
	 * static, so every instance of this listener shares it.
	 */
	public static Point3d shapeSegmentPoint = null;

	/**
	 * Reads both folders from the configuration, sets up the two file choosers with localized
	 * approve-button texts, and allocates the point and normal buffers.
	 */
	public ContextPopupListener(NavigationControl myNavigationControl)
	{
		super();

		nc = myNavigationControl;

		// If the setting is missing and null comes back, JFileChooser opens in the user's default
		// directory.
		componentDirectory = ConfigParser.getFirstString("wrlFolder");
		componentChooser = new JFileChooser(componentDirectory);
		componentChooser.setApproveButtonText(
						ObjectPool.getResourceBundle().getString("contextpopup_approvebutton_model"));

		pdbDirectory = ConfigParser.getFirstString("pdbFolder");
		pdbChooser = new JFileChooser(pdbDirectory);
		pdbChooser.setApproveButtonText(
						ObjectPool.getResourceBundle().getString("contextpopup_approvebutton_membran"));
		pdbChooser.addChoosableFileFilter( new FileFilter()
		{
			// Directories pass so the user can navigate. Files pass on a case-insensitive ".pdb"
			// ending, so "A.PDB" is shown and "a.pdb.bak" is not.
			public boolean accept(File f) {
				if (f.isDirectory()) {
					return true;
				}
				return (f.getName().toLowerCase().endsWith(".pdb")); 
			} 
			public String getDescription() {
				return  ObjectPool.getResourceBundle().getString("mainwindow_getdescription_pdb");
			} 
		});

		// closerVertexNormals and closerVertexNormalDistances are created only here, so this must
		// run before any show-membrane action reads the size.
		pointCoords = new Vector< Point3d >();
		pointCoordsVW = new Vector< Point3d >();
		pointNormals = new Vector< Vector3f >();
		closerVertexNormals = new Vector<Vector3f>();
		closerVertexNormalDistances = new Vector<Double>();
	}

	/**
	 * Builds a fresh standalone universe menu that includes the tour heading.
	 */
	public JPopupMenu createPopupUniverse()
	{
		JPopupMenu menu = new JPopupMenu();
		createPopupUniverse(menu, false);

		return menu;
	}

	/**
	 * Adds the tour, view-reset and fullscreen entries to the given menu. When extendTour is true
	 * the tour label is left out, because createPopupComponent has already added its own "Tour"
	 * heading right before this call.
	 */
	public void createPopupUniverse(JPopupMenu menu, boolean extendTour)
	{
		// TOUR
		if (!extendTour)
		{
			menu.add(new JLabel(ObjectPool.getResourceBundle().getString("contextpopup_tourlabel")));
		}

		// The returned item is kept so it can be disabled at the end, once the tour state has been
		// checked.
		JMenuItem startTourItem = menu.add(new AbstractAction(
			ObjectPool.getResourceBundle().getString("contextpopup_action_startour"))
		{
			private static final long serialVersionUID = 703891649525669293L;

			public void actionPerformed(ActionEvent e)
			{
				// Starts the tour at 1 and then refreshes the tour editor so it shows the running
				// tour.
				nc.getRouteMaster().startTour(1);
				ObjectPool.getTourEditor().updateWindow();
			}
		});

		// GENERAL		
		menu.addSeparator();
		menu.add(new JLabel(ObjectPool.getResourceBundle().getString("contextpopup_generallabel")));

		menu.add(new AbstractAction(
				ObjectPool.getResourceBundle().getString("contextpopup_action_resetzoom"))
		{
			private static final long serialVersionUID = -2003488400970602951L;

			public void actionPerformed(ActionEvent e)
			{
				nc.getCameraControl().resetZoom();
			}
		});

		menu.add(new AbstractAction(ObjectPool.getResourceBundle().getString("contextpopup_action_originalview"))
		{
			private static final long serialVersionUID = 762579315562994671L;

			public void actionPerformed(ActionEvent e)
			{
				nc.getCameraControl().resetView();
			}
		});

		menu.add(new AbstractAction(ObjectPool.getResourceBundle().getString("contextpopup_action_hardreset"))
		{
			private static final long serialVersionUID = 4575996418138687174L;

			public void actionPerformed(ActionEvent e)
			{
				nc.getCameraControl().hardResetView();
			}
		});


		// Fullscreen state is read when the menu is built, so only the opposite toggle appears.
		// Menus are rebuilt on every popup, so the label stays current.
		if (ObjectPool.getMainWindowObject().getStereoPanel().isFullscreen())
		{
			menu.add(new AbstractAction(ObjectPool.getResourceBundle().getString("contextpopup_action_exit_fullscreen"))
			{
				private static final long serialVersionUID = -4434477784280796948L;

				public void actionPerformed(ActionEvent e)
				{
					ObjectPool.getMainWindowObject().getStereoPanel().setFullscreen(false);
				}
			});
		}
		else
		{
			menu.add(new AbstractAction(ObjectPool.getResourceBundle().getString("contextpopup_action_fullscreen"))
			{
				private static final long serialVersionUID = -7485131086454536591L;

				public void actionPerformed(ActionEvent e)
				{
					ObjectPool.getMainWindowObject().getStereoPanel().setFullscreen(true);
				}
			});
		}

		// Starting a tour is disabled when no tour is selected or the selected tour has size 0; a
		// selected tour with three points leaves it enabled.
		if ((nc.getRouteMaster().getSelectedTour() == null) 
						|| (nc.getRouteMaster().getSelectedTour().size() == 0))
		{
			startTourItem.setEnabled(false);
		}
	}


	/**
	 * For each membrane cell component in the map, adds a bold submenu. Inside it goes one submenu
	 * per membrane container, named by its localization layer and holding show, lipid-mode and
	 * protein-mode entries. An empty map adds nothing, not even the separator. HashMap order
	 * decides the order of the component submenus.
	 */
	public void createMembraneMappingPopupComponent(final HashMap<Integer,MembraneCellComponent> mCCS, JPopupMenu menu) {
		if(!mCCS.isEmpty()){
			menu.addSeparator();
			for(final MembraneCellComponent mCC : mCCS.values()){
				JMenu cellComponentSubMenu = new JMenu("<html><b>"+mCC.getCellComponentName()+"</b></html>");
				
				for(final MembraneContainer membraneCon: mCC.getMembraneContainer()){
					// The layer name comes from the table for the component's localization ID,
					// indexed by the container's membrane ID; an ID past the end of that array
					// throws.
					JMenu showMembraneSubmenu = new JMenu(Localizations.localizationLayers
																									.get(mCC.getCellComponent().getLocID())
																									[membraneCon.getMembraneId()]);
					showMembraneSubmenu.add(new AbstractAction(
								ObjectPool.getResourceBundle().getString("contextpopup_action_action_show_membrane")){
						private static final long serialVersionUID = 5305256074262483451L;

						// Switches to floating mode and makes this component the picked one before
						// asking it to move its membranes to the stored click point. Only when
						// moveMembranes returns true does the component become membrane-bound, the
						// mode change to object-bound, and closestPickPoint reset.
						public void actionPerformed(ActionEvent e){									
							nc.setMode(NavigationControl.FLOATINGMODE);
							nc.setPickedComp(mCC.getCellComponent());
							closestPickObject = membraneCon.getPickObject();
							
							if(minVertexToCompareNumber < closerVertexNormals.size()){
								if(mCC.getCellComponent().moveMembranes(membraneCon.getPickObject(), membraneCon.getClickPoint())){
									nc.setMembraneBoundComp(nc.getPickedComp());		
									nc.setMode(NavigationControl.OBJECTBOUNDMODE); // wieder in umlauf
									closestPickPoint = null;
								}									
							}else{
								if(mCC.getCellComponent().moveMembranes(membraneCon.getPickObject(), membraneCon.getClickPoint())){
									nc.setMembraneBoundComp(nc.getPickedComp());
									nc.setMode(NavigationControl.OBJECTBOUNDMODE); // wieder in umlauf
									closestPickPoint = null;
								}
							}
						}
					});

					showMembraneSubmenu.add(this.createChangeLipidModeMenu(mCC.getCellComponent(), membraneCon.getMembraneId(), membraneCon.getPickObject()));
					showMembraneSubmenu.add(this.createChangeProteinModeMenu(mCC.getCellComponent(), membraneCon.getMembraneId(), membraneCon.getPickObject()));
					cellComponentSubMenu.add(showMembraneSubmenu);
				}
				menu.add(cellComponentSubMenu);
			}
		}
	}
	
	/**
	 * Builds the lipid render-mode submenu for one membrane layer. The item order differs from the
	 * codes sent: Polygon sends 0, Colored Sticks 2, Van Der Waals 1, and Van Der Waals and Sticks
	 * 3.
	 */
	public JMenu createChangeLipidModeMenu(final CellComponent cellComp, final int membraneID, final Node pickedObject){
		JMenu pdbLipidsModeMenu = new JMenu("Change Lipids Render Mode");
		pdbLipidsModeMenu.add(new AbstractAction("Polygon"){
			private static final long serialVersionUID = -1428513800827981820L;

			public void actionPerformed(ActionEvent e){
				cellComp.setRenderModeOfLipids(membraneID, 0);
			}
		});
		
		pdbLipidsModeMenu.add(new AbstractAction("Colored Sticks"){
			private static final long serialVersionUID = 272783177256130621L;

			public void actionPerformed(ActionEvent e){
				cellComp.setRenderModeOfLipids(membraneID, 2);
			}
		});
		
		pdbLipidsModeMenu.add(new AbstractAction("Van Der Waals"){
			private static final long serialVersionUID = 4452149824081954574L;

			public void actionPerformed(ActionEvent e){
				cellComp.setRenderModeOfLipids(membraneID, 1);
			}
		});
		
		pdbLipidsModeMenu.add(new AbstractAction("Van Der Waals and Sticks"){
			private static final long serialVersionUID = 2013579800477676276L;

			public void actionPerformed(ActionEvent e){
				cellComp.setRenderModeOfLipids(membraneID, 3);
			}
		});
		return pdbLipidsModeMenu;
	}
	/**
	 * Builds the protein render-mode submenu with the same label-to-code mapping as the lipid
	 * menu, sent through setRenderModeOfProteins.
	 */
	public JMenu createChangeProteinModeMenu(final CellComponent cellComp,final int membraneID,final Node pickedObject){
		JMenu pdbProteinsModeMenu = new JMenu("Change Proteins Render Mode");
		pdbProteinsModeMenu.add(new AbstractAction("Polygon"){
			private static final long serialVersionUID = 8918806293837476601L;

			public void actionPerformed(ActionEvent e){
				cellComp.setRenderModeOfProteins(membraneID, 0);
			}
		});
		
		pdbProteinsModeMenu.add(new AbstractAction("Colored Sticks"){
			private static final long serialVersionUID = -9120944256013329539L;

			public void actionPerformed(ActionEvent e){
				cellComp.setRenderModeOfProteins(membraneID, 2);
			}
		});
		
		pdbProteinsModeMenu.add(new AbstractAction("Van Der Waals"){
			private static final long serialVersionUID = 662090313550378057L;

			public void actionPerformed(ActionEvent e){
				cellComp.setRenderModeOfProteins(membraneID, 1);
			}
		});
		
		pdbProteinsModeMenu.add(new AbstractAction("Van Der Waals and Sticks"){
			private static final long serialVersionUID = -6391095575639232034L;

			public void actionPerformed(ActionEvent e){
				cellComp.setRenderModeOfProteins(membraneID, 3);
			}
		});
		return pdbProteinsModeMenu;
	}

	/**
	 * Builds the menu for a picked node or component: a header, camera jumps, focus, orbit,
	 * optional floating, 2D highlight, editing, tour and visibility sections, and then the
	 * universe entries. Where both a node and a component are picked, the node decides the header
	 * and most sections.
	 */
	public JPopupMenu createPopupComponent(MouseEvent me)
	{		
		JPopupMenu menu = new JPopupMenu();
		
		if (nc.getPickedNode() != null)
		{
			menu.add(new JLabel("<html><b>" + nc.getPickedNode().getName() + "</b></html>"));
		}
		else if (nc.getPickedComp() != null)
		{
			// Without a synonym the header is the type plus "#" and the copy number, so copy 3 of
			// type "Mitochondrion" reads "Mitochondrion #3".
			menu.add(new JLabel("<html><b>" + 
							(nc.getPickedComp().hasSynonym() ? nc.getPickedComp().getSynonym() : 
								(nc.getPickedComp().getType() + " #" + nc.getPickedComp().getCopyNumber()))
							+ "</b></html>"));
		}

		// Six fixed jump distances. Each action reads nc.getPickedPosition() when clicked, so the
		// target is whatever is picked at that moment.
		final JMenu jumpMenu = new JMenu(ObjectPool.getResourceBundle().getString("contextpopup_jumpmenu"));

		jumpMenu.add(new AbstractAction(" 0.01")
		{
			private static final long serialVersionUID = 3185053832139345042L;

			public void actionPerformed(ActionEvent e)
			{
				nc.getCameraControl().jumpToDistance(nc.getPickedPosition(), 0.01d);
			}
		});
		jumpMenu.add(new AbstractAction(" 0.05")
		{
			private static final long serialVersionUID = 4553544995856738607L;

			public void actionPerformed(ActionEvent e)
			{
				nc.getCameraControl().jumpToDistance(nc.getPickedPosition(), 0.05d);
			}
		});
		
		jumpMenu.add(new AbstractAction(" 0.1")
		{
			private static final long serialVersionUID = -1654456904745251742L;

			public void actionPerformed(ActionEvent e)
			{
				nc.getCameraControl().jumpToDistance(nc.getPickedPosition(), 0.1d);
			}
		});

		jumpMenu.add(new AbstractAction(" 0.3")
		{
			private static final long serialVersionUID = 2068425579120264828L;

			public void actionPerformed(ActionEvent e)
			{
				nc.getCameraControl().jumpToDistance(nc.getPickedPosition(), 0.3d);
			}
		});

		jumpMenu.add(new AbstractAction(" 0.8")
		{
			private static final long serialVersionUID = -711337970381829004L;

			public void actionPerformed(ActionEvent e)
			{
				nc.getCameraControl().jumpToDistance(nc.getPickedPosition(), 0.8d);
			}
		});

		jumpMenu.add(new AbstractAction(" 1.5")
		{
			private static final long serialVersionUID = -2785309661745009026L;

			public void actionPerformed(ActionEvent e)
			{
				nc.getCameraControl().jumpToDistance(nc.getPickedPosition(), 1.5d);
			}
		});

		menu.add(jumpMenu);

		menu.add(new AbstractAction(ObjectPool.getResourceBundle().getString("contextpopup_action_focus"))
		{
			private static final long serialVersionUID = -9187269314503085448L;

			public void actionPerformed(ActionEvent e)
			{
				nc.getCameraControl().focusOn(nc.getPickedPosition());
			}
		});

		menu.add(new AbstractAction(ObjectPool.getResourceBundle().getString(
						"contextpopup_action_orbitaround"))
		{
			private static final long serialVersionUID = 5305256074262483451L;

			public void actionPerformed(ActionEvent e)
			{
				// Orbiting uses whatever the navigation control holds as picked; this action only
				// changes the mode.
				nc.setMode(NavigationControl.OBJECTBOUNDMODE);
			}
		});

		// The floating entry is left out while the mode equals 2.
		if(nc.getMode() != 2)
		{
			menu.add(new AbstractAction(ObjectPool.getResourceBundle().getString(
								"contextpopup_action_floating"))
			{
				private static final long serialVersionUID = -1544485911514679293L;

				public void actionPerformed(ActionEvent e)
				{
					nc.setMode(NavigationControl.FLOATINGMODE);
				}
			});
		}
		
		//KEGG options
		if (nc.getPickedNode() != null)
		{
			// The 2D highlight is only for picked nodes. Holding CTRL when choosing it passes
			// false as the second argument, otherwise true.
			menu.addSeparator();
			
			menu.add(new JLabel("<html><b>2D Visualization</b></html>"));

			menu.add(new AbstractAction("Highlight " + nc.getPickedNode().getName() + " in KEGG Map")
			{
				private static final long serialVersionUID = 1L;

				public void actionPerformed(ActionEvent e)
				{
					ObjectPool.getJung2DViewer()
					.updateWindow(
							nc.getPickedNode(),
							(e.getModifiers() & ActionEvent.CTRL_MASK) == 0);
				}
			});
		}
		
		if(nc.getPickedNode() != null || nc.getPickedComp() != null)
		{
			menu.addSeparator();
			menu.add(new JLabel("<html><b>EDITING</b></html>"));
			// Inside this block, a null picked component means the picked node is non-null, so
			// getType cannot hit a null node. Only nodes of type 4 get Reposition.
			if(nc.getPickedComp() == null && nc.getPickedNode().getType() == 4)
			{
				menu.add(new AbstractAction("Reposition")
				{
					private static final long serialVersionUID = -6451707176773455383L;

					public void actionPerformed(ActionEvent e)
					{					
						ObjectPool.getNavigationControl().changeEditPickedNodeMode();
					}
				});
			}
			menu.add(new AbstractAction("Rename")
			{
				private static final long serialVersionUID = -5369646360479599172L;

				public void actionPerformed(ActionEvent e)
				{	
					// The dialog is pre-filled with the node's display name, or with the
					// component's synonym or its type and copy number joined by a space. The
					// dialog returns null on cancel.
					String actualNameOrSynonyme = "";
					if(nc.getPickedNode() != null){
						actualNameOrSynonyme = nc.getPickedNode().getDisplayName();
					}
					else{
						actualNameOrSynonyme = nc.getPickedComp().hasSynonym() ? nc.getPickedComp().getSynonym() : (nc.getPickedComp().getType() + " "+ nc.getPickedComp().getCopyNumber());
					}
					String s = (String)JOptionPane.showInputDialog(null,
					ObjectPool.getResourceBundle().getString("jung2DViewer_optionpane_label"),
					ObjectPool.getResourceBundle().getString("jung2DViewer_optionpane_title"),
					JOptionPane.PLAIN_MESSAGE,
					null,
					null,
					actualNameOrSynonyme);

				  //check if are the same Names for one pathway
				  if(nc.getPickedNode() != null){
					  // Scans every node with the same parent pathway as the picked node for a
					  // name equal to the entry. On a clash it prompts again until the new entry
					  // differs from that node's name, then sets the counter to 0 before the
					  // loop's increment and goes on. Cancelling the prompt gives null, which ends
					  // the prompt and later skips the rename.
					  for (int i = 0; i < (ObjectPool.getNodeController().getNodes()).size(); i++){//checking the names inside one Pathway
						  if ((ObjectPool.getNodeController().getNodes().get(i).getParentPathwayID() == nc.getPickedNode().getParentPathwayID()) && (ObjectPool.getNodeController().getNodes().get(i).getName().equals(s))){//name must be only one inside a pathway
							  boolean nameCorrect = false;
							  while (nameCorrect == false){
								  s =  JOptionPane.showInputDialog(null,
								  ObjectPool.getResourceBundle().getString("jung2DViewer_warningpane_tourpoint"),
								  ObjectPool.getResourceBundle().getString("jung2DViewer_optionpane_title"),
								  JOptionPane.WARNING_MESSAGE);
								  if (!(ObjectPool.getNodeController().getNodes().get(i).getName().equals(s))){
									  nameCorrect = true;
									  i = 0;
								  }
							  }
						  }
					  }					  
				  }				  
				  
				  // Only a non-null, non-empty name is applied. Nodes get a synonym, display name
				  // and label update plus a 2D viewer refresh; components get a new synonym.
				  if ((s != null) && (s.isEmpty() == false)) {
			      //set a new label in model
					  if(nc.getPickedNode() != null){
						  nc.getPickedNode().addSynonym(s);
						  nc.getPickedNode().setDisplayName(s);
						  nc.getPickedNode().updateLabel();
						  
						  ObjectPool.getJung2DViewer().updateWindow(nc.getPickedNode(), true);
						  ObjectPool.getJung2DViewer().update2DViewer();
					  }
					  else{
						  nc.getPickedComp().setSynonym(s);
						  //centralized synonym change -> tour point label update
						  if (nc.getPickedComp().getTourPointID() != -1 &&
								  nc.getPickedComp().getTourPointID() < ObjectPool.getNodeController().getNodes().size() &&
								  Jung2DViewer.getActualChosenPathwayID() == ObjectPool.getNodeController().getNodes().get(nc.getPickedComp().getTourPointID()).getParentPathwayID()){
							  ObjectPool.getNodeController().getNodes().get(nc.getPickedComp().getTourPointID()).setDisplayName(s);
							  Jung2DViewer.updateCellComponentID(nc.getPickedComp().getID(), s); 
							  Jung2DViewer.updateCellComponent2TourAssignments();
							  ObjectPool.getJung2DViewer().update2DViewer();
						  }
					  }
				  }										
				}
			});
			
			// Delete is offered only for nodes; it removes the node by its parent pathway ID and
			// node ID.
			if(nc.getPickedComp() == null){
				menu.add(new AbstractAction("Delete")
				{
					private static final long serialVersionUID = -1071221309649933326L;
	
					public void actionPerformed(ActionEvent e)
					{
							ObjectPool.getPathwayCreation().
							removeQueryVectorFromTableRowSelected(nc.getPickedNode().getParentPathwayID(), nc.getPickedNode().getID());		
					}
				});
			}
						
		}//end edit functions
		//User Generated Tour Functions
		menu.addSeparator();
		menu.add(new JLabel("<html><b>Tour</b></html>"));
		
		if (nc.getPickedNode() != null)
		{
			// Picked nodes and components are both added to a tour through the static
			// Jung2DViewer.addNodeToTour; the cell-component menu uses the route master instead.
			menu.add(new AbstractAction(
							ObjectPool.getResourceBundle().getString("contextpopup_action_add") + 
							nc.getPickedNode().getName() +
							ObjectPool.getResourceBundle().getString("contextpopup_action_add_tour")
			)
			{
			private static final long serialVersionUID = -4046502854488243326L;

			public void actionPerformed(ActionEvent e)
			{
				Jung2DViewer.addNodeToTour(nc.getPickedNode());
			}
		});
		}
		else if (nc.getPickedComp() != null)
		{
			menu.add(new AbstractAction(
							ObjectPool.getResourceBundle().getString("contextpopup_action_add") + 
							nc.getPickedComp().getType() +
							ObjectPool.getResourceBundle().getString("contextpopup_action_add_tour")
			)
			{
				private static final long serialVersionUID = 6940219336416080928L;

				public void actionPerformed(ActionEvent e)
				{
					nc.setPickedComp(nc.getPickedComp());
					Jung2DViewer.addNodeToTour(nc.getPickedComp());			
				}
			});
			menu.addSeparator();
			menu.add(new JLabel("<html><b>Visibility</b></html>"));
			// The label follows visibility at build time, while the action reads visibility again
			// when clicked and flips it.
			menu.add(new AbstractAction(nc.getPickedComp().isVisible() ? "Hide Component" : "Show Component")
			{
				private static final long serialVersionUID = 5659082068547856684L;

			public void actionPerformed(ActionEvent e)
			{
				nc.getPickedComp().setVisible(!nc.getPickedComp().isVisible());
			}
		});
			
			
		}
		
		// Appends the universe entries without a second tour label.
		createPopupUniverse(menu, true);


		return menu;
	}


	/**
	 * Builds the checkbox menu for a cell-component type: one submenu per matching component, with
	 * jump, focus, orbit, floating, tour and model actions. When the main window reports a count
	 * above zero for this type, a "New Cell Component(s)" submenu follows. Component actions first
	 * make their component the picked one, so camera calls act on it.
	 */
	public JPopupMenu createPopupCellComponents(String cellComponentsName)
	{
		final JPopupMenu menuCellComponents = new JPopupMenu(cellComponentsName);
		JMenu menu;

		for (Iterator<?> iterator = ObjectPool.getDataObject().getCellComponents().iterator(); iterator.hasNext();) 
		{
			// Components are cast from a raw iterator, so the list is assumed to hold only
			// CellComponent objects.
			final CellComponent cellComponent = (CellComponent) iterator.next();

			if ((Localizations.cm3NameToCm3Id(cellComponent.getType()) != 
							Localizations.cm3NameToCm3Id(cellComponentsName)) 
							&& (
											!Localizations.nameToFileName(cellComponentsName).equals(cellComponent.getType())
							   )
					)
			{
				// A component is skipped unless its type maps to the same ID as the menu name, or
				// the menu name's file-name form equals its type. Matching either one keeps it.
				continue;
			}

			menu = new JMenu(cellComponent.getType() + " " + cellComponent.getCopyNumber());
			menu.add(new JLabel("<html><b>" + cellComponent.getType() + "</b></html>"));

			final JMenu jumpMenu = new JMenu(ObjectPool.getResourceBundle().getString("contextpopup_jumpmenu"));

			jumpMenu.add(new AbstractAction(" 0.01")
			{
				private static final long serialVersionUID = 3185053832139345042L;

				public void actionPerformed(ActionEvent e)
				{
					// Setting the picked component first makes getPickedPosition return this
					// component's position; the camera focuses on it and then jumps to the chosen
					// distance.
					nc.setPickedComp(cellComponent);
					nc.getCameraControl().focusOn(nc.getPickedPosition());
					nc.getCameraControl().jumpToDistance(nc.getPickedPosition(), 0.01d);
				}
			});
			jumpMenu.add(new AbstractAction(" 0.05")
			{
				private static final long serialVersionUID = 4553544995856738607L;

				public void actionPerformed(ActionEvent e)
				{
					nc.setPickedComp(cellComponent);
					nc.getCameraControl().focusOn(nc.getPickedPosition());
					nc.getCameraControl().jumpToDistance(nc.getPickedPosition(), 0.05d);
				}
			});

			jumpMenu.add(new AbstractAction(" 0.1")
			{
				private static final long serialVersionUID = -1654456904745251742L;

				public void actionPerformed(ActionEvent e)
				{
					nc.setPickedComp(cellComponent);
					nc.getCameraControl().focusOn(nc.getPickedPosition());
					nc.getCameraControl().jumpToDistance(nc.getPickedPosition(), 0.1d);
				}
			});

			jumpMenu.add(new AbstractAction(" 0.3")
			{
				private static final long serialVersionUID = 2068425579120264828L;

				public void actionPerformed(ActionEvent e)
				{
					nc.setPickedComp(cellComponent);
					nc.getCameraControl().focusOn(nc.getPickedPosition());
					nc.getCameraControl().jumpToDistance(nc.getPickedPosition(), 0.3d);
				}
			});

			jumpMenu.add(new AbstractAction(" 0.8")
			{
				private static final long serialVersionUID = -711337970381829004L;

				public void actionPerformed(ActionEvent e)
				{
					nc.setPickedComp(cellComponent);
					nc.getCameraControl().focusOn(nc.getPickedPosition());
					nc.getCameraControl().jumpToDistance(nc.getPickedPosition(), 0.8d);
				}
			});

			jumpMenu.add(new AbstractAction(" 1.5")
			{
				private static final long serialVersionUID = -2785309661745009026L;

				public void actionPerformed(ActionEvent e)
				{
					nc.setPickedComp(cellComponent);
					nc.getCameraControl().focusOn(nc.getPickedPosition());
					nc.getCameraControl().jumpToDistance(nc.getPickedPosition(), 1.5d);
				}
			});

			menu.add(jumpMenu);

			menu.add(new AbstractAction(ObjectPool.getResourceBundle().getString("contextpopup_action_focus"))
			{
				private static final long serialVersionUID = -9187269314503085448L;

				public void actionPerformed(ActionEvent e)
				{
					nc.setPickedComp(cellComponent);
					nc.getCameraControl().focusOn(nc.getPickedPosition());
				}
			});

			menu.add(new AbstractAction(ObjectPool.getResourceBundle().getString(
							"contextpopup_action_orbitaround"))
			{
				private static final long serialVersionUID = 5305256074262483451L;

				public void actionPerformed(ActionEvent e)
				{
					nc.setPickedComp(cellComponent);
					nc.setMode(NavigationControl.OBJECTBOUNDMODE);
				}
			});

			if (nc.getMode() != 2)
			{
				menu.add(new AbstractAction(ObjectPool.getResourceBundle().getString(
								"contextpopup_action_floating"))
				{
					private static final long serialVersionUID = -1544485911514679293L;

					public void actionPerformed(ActionEvent e)
					{
						nc.setMode(NavigationControl.FLOATINGMODE);
					}
				});
			}

			menu.addSeparator();
			

			menu.add(new JLabel("<html><b>Tour</b></html>"));
			
			menu.add(new AbstractAction(
							ObjectPool.getResourceBundle().getString("contextpopup_action_add") + 
							cellComponent.getType() +
							ObjectPool.getResourceBundle().getString("contextpopup_action_add_tour")
			)
			{
				private static final long serialVersionUID = 6940219336416080928L;

				public void actionPerformed(ActionEvent e)
				{
					// Unlike the component menu, the tour entry here goes through the route master
					// and then refreshes the tour editor.
					nc.getRouteMaster().addNodeToTour(cellComponent);
					ObjectPool.getTourEditor().updateWindow();
				}
			});

			menu.add(new AbstractAction(ObjectPool.getResourceBundle().getString("contextpopup_action_startour"))
			{
				private static final long serialVersionUID = 703891649525669293L;

				public void actionPerformed(ActionEvent e)
				{
					nc.getRouteMaster().startTour(1);
					ObjectPool.getTourEditor().updateWindow();
				}
			});

			

			menu.addSeparator();
			menu.add(new JLabel("<html><b>Model</b></html>"));

			// File Chooser
			for(int c=0; c<componentChooser.getChoosableFileFilters().length; c++)
				componentChooser.removeChoosableFileFilter(componentChooser.getChoosableFileFilters()[c]);

			//selecting folder via filefilter
			if(cellComponentsName.equals("Unknown")) componentChooser.setFileFilter(
							ObjectPool.getMainWindowObject().createFilter(""));
			componentChooser.setFileFilter(
							ObjectPool.getMainWindowObject().createFilter(cellComponentsName));

			// The label shows the part after the last file separator, so "/models/cell.wrl" gives
			// "cell.wrl". A path without a separator gives lastIndexOf -1 and the whole string.
			menu.add(new AbstractAction("Load Model: "
							+ cellComponent.getWrlPathAndFile().substring(
											cellComponent.getWrlPathAndFile().lastIndexOf(File.separator) + 1
							))
			{
				private static final long serialVersionUID = 6009114687310163241L;

				public void actionPerformed(ActionEvent e)
				{
					// On approval the choice is logged to the console panel, stored as the model
					// path and the component is rebuilt; cancelling changes nothing.
					if (componentChooser.showOpenDialog(null) == JFileChooser.APPROVE_OPTION)
					{
						ObjectPool.getMainWindowObject().getConsolePanel().append("For " + 
										cellComponentsName + " (for #" + cellComponent.getCopyNumber() + ")" + " using: " +
										componentChooser.getSelectedFile().getAbsolutePath() + "\n");

						cellComponent.setWrlPathAndFile(
										componentChooser.getSelectedFile().getAbsolutePath());
						cellComponent.rebuildCellComponent();
					}
				}
			});
	
			//CM2 Cell Components

			final String[] localizationLayers  = Localizations.localizationLayers.get(Localizations.cm3ToCm4Id(Localizations.cm3NameToCm3Id(cellComponentsName)));
				

			// The label follows visibility at build time; the action flips the current value when
			// clicked.
			menu.add(new AbstractAction(cellComponent.isVisible() ? "Hide Component" : "Show Component")
			{
				private static final long serialVersionUID = 5659082068547856684L;

			public void actionPerformed(ActionEvent e)
			{
				cellComponent.setVisible(!cellComponent.isVisible());
			}
		});

		menu.add(new AbstractAction("Reload Model")
			{
				private static final long serialVersionUID = 6313099266512156607L;

				public void actionPerformed(ActionEvent e)
				{
					 // Rebuilds from the model path the component already holds.
					 cellComponent.rebuildCellComponent();
				}
			});

			menuCellComponents.add(menu);
		};

		// The per-type count array is indexed by the ID of the menu name; the new-component
		// submenu exists only when that count is above zero.
		if((ObjectPool.getMainWindowObject()).getEQuantity()[Localizations.cm3NameToCm3Id(cellComponentsName)] > 0)
		{
			JMenu newComponentMenu = new JMenu("New Cell Component(s)");

			newComponentMenu.add(new JLabel("<html><b>Model</b></html>"));


			// the model of the last copy, the same copy whose PDB files the editor entries below use
			final String wrlFile = ObjectPool.getDataObject().getWRLFile(Localizations.cm3NameToCm3Id(cellComponentsName),
							(ObjectPool.getMainWindowObject().getEQuantity()[Localizations.cm3NameToCm3Id(cellComponentsName)])-1);
			newComponentMenu.add(new AbstractAction("Load Model: "
							+ wrlFile.substring(wrlFile.lastIndexOf(File.separator)+1))
							{
				private static final long serialVersionUID = 6009114687310163241L;

				public void actionPerformed(ActionEvent e)
				{

					// Loading a new model is handed to the main window's checkbox for this type
					// ID.
					ObjectPool.getMainWindowObject().clickCheckBox(
										Localizations.cm3NameToCm3Id(cellComponentsName));
				}
							});


		final String[] localizationLayers  = Localizations.localizationLayers.get(Localizations.cm3ToCm4Id(Localizations.cm3NameToCm3Id(cellComponentsName)));
		

		// The membrane editor submenu appears only when getMRNA() is non-null; it holds one Edit
		// entry per localization layer of the type.
		if(ObjectPool.getMRNA() != null)
		{
			JMenu pdbCm2Menu = new JMenu("MembraneEditor (Cm2)");
			pdbCm2Menu.setForeground(CM1_CONSTANTS.FONT_COLOR_RED);
			
			for (int cc = 0; cc < localizationLayers.length; cc++){
				final int actualLocalizationLayer = cc;
				// PDB paths of the last copy, index count minus one, fetched again for each layer.
				// A slot counts as present only when it is in range, non-null, and not the literal
				// text "null".
				final String[] cellComponentPDBs = ObjectPool.getDataObject().getPDBFiles(Localizations.cm3NameToCm3Id(cellComponentsName),
						(ObjectPool.getMainWindowObject().getEQuantity()[Localizations.cm3NameToCm3Id(cellComponentsName)])-1);
				pdbCm2Menu.add(new AbstractAction("Edit " +
						localizationLayers[actualLocalizationLayer] +
						(((cellComponentPDBs.length > actualLocalizationLayer) &&
								cellComponentPDBs[actualLocalizationLayer] != null &&
								!cellComponentPDBs[actualLocalizationLayer].equals("null")) ?
								(": " + cellComponentPDBs[actualLocalizationLayer].substring(cellComponentPDBs[actualLocalizationLayer].lastIndexOf(File.separator)+1)) : ""))
				{
					private static final long serialVersionUID = -1257792436936869789L;
	
					public void actionPerformed(ActionEvent e)
					{
		
						// Edits the existing PDB file when present. Otherwise it edits a generated
						// name such as "X_L" for component name "X" and layer "L", and writes that
						// name into the array slot when the index is in range.
						if ((cellComponentPDBs.length > actualLocalizationLayer) &&
								cellComponentPDBs[actualLocalizationLayer] != null &&
								!cellComponentPDBs[actualLocalizationLayer].equals("null")) {
							ObjectPool.getMRNA().editMembrane(cellComponentPDBs[actualLocalizationLayer]);
						}
						else {
							//CellComponentPdb <Name>_<LocalizationLayerName>
							String tempMembraneName = cellComponentsName + "_" + localizationLayers[actualLocalizationLayer];
							ObjectPool.getMRNA().editMembrane(tempMembraneName);
							if (cellComponentPDBs.length > actualLocalizationLayer)
								cellComponentPDBs[actualLocalizationLayer] = tempMembraneName;
						}
					}
				});	
			
				
				// The extra open entry exists only for layers that already had a PDB file when the
				// menu was built.
				if ((cellComponentPDBs.length > actualLocalizationLayer) &&
						cellComponentPDBs[actualLocalizationLayer] != null &&
						!cellComponentPDBs[actualLocalizationLayer].equals("null")) {
					pdbCm2Menu.add(new AbstractAction("[open " + localizationLayers[actualLocalizationLayer] + " in Jmol]")	{
						
						
						private static final long serialVersionUID = 8835625904514887271L;
	
						public void actionPerformed(ActionEvent e)	{
							ObjectPool.getMRNA().openMembraneInJmol(
									cellComponentPDBs[actualLocalizationLayer]);
						}					
					});
				}				
			}
	
			newComponentMenu.add(pdbCm2Menu);
		}	
			menuCellComponents.add(newComponentMenu);
		}
		return menuCellComponents;
	}

	/**
	 * Shows the component menu when either a node or a component is picked and the universe menu
	 * otherwise, at the event's position in its source component.
	 */
	private void popUp(MouseEvent e)
	{
		if (nc.getPickedNode() != null)
		{
			JPopupMenu menu = createPopupComponent(e);
			menu.show(e.getComponent(), e.getX(), e.getY());
		}
		else if (nc.getPickedComp() != null)
		{
			JPopupMenu menu = createPopupComponent(e);
			menu.show(e.getComponent(), e.getX(), e.getY());
		}
		else
		{
			JPopupMenu menu = createPopupUniverse();
			menu.show(e.getComponent(), e.getX(), e.getY());
		}
	}

	/**
	 * Builds the checkbox menu for the given name and shows it at the click position.
	 */
	private void popUpCellComponents(MouseEvent e, String cellComponentsName)
	{
		JPopupMenu menu = createPopupCellComponents(cellComponentsName);
		menu.show(e.getComponent(), e.getX(), e.getY());
	}

	/**
	 * Left single click, with a mode other than 0 and 1 and the membrane action active, opens the
	 * membrane popup. Right click on a checkbox opens its component menu. Right click elsewhere
	 * picks the scene, unless the mode is 0, and opens the context menu.
	 */
	public void mouseClicked(MouseEvent me) {
		if(me.getButton() == MouseEvent.BUTTON1 && me.getClickCount() == 1){			
			if((nc.getMode() != 0)
							&& (nc.getMode() != 1) &&
							ObjectPool.getGUIButtonsObject().getMembranModusAction().getActivationValue()){				
				//TAG look and set membranecomp - mapping
				Transform3D rootT3D = new Transform3D();
				// Local-to-world transform of the root branch group, given to each
				// PickIntersection built from the hits.
				CellUniverse.getRootBG().getLocalToVworld(rootT3D);

				// compute a ray starting at the eye position through the location of the mouse pointer
				Point3d mousePos = new Point3d();
				// Pointer and eye are found in image-plate coordinates, moved to the virtual world
				// by the same transform, and subtracted. For example, eye (0,0,1) and pointer
				// (0.1,0,0) give direction (0.1,0,-1).
				CellUniverse.getCanvas3d().getPixelLocationInImagePlate(me.getPoint().x, me.getPoint().y, mousePos);
				Point3d cameraPoint = new Point3d();
				CellUniverse.getCanvas3d().getCenterEyeInImagePlate(cameraPoint);
				Transform3D motion = new Transform3D();
				CellUniverse.getCanvas3d().getImagePlateToVworld(motion);
				motion.transform(mousePos);
				motion.transform(cameraPoint);
				Vector3d direction = new Vector3d();
				direction.sub(mousePos, cameraPoint);

				// detect intersections with all objects
				PickCanvas pickCanvas =
					new PickCanvas(CellUniverse.getCanvas3d(), CellUniverse.getRootBG());
				// Geometry picking with flags for the node, closest point and distance, all
				// geometry info and local-to-world, so each hit brings every intersection and its
				// transform.
				pickCanvas.setMode(PickInfo.PICK_GEOMETRY);
				pickCanvas.setTolerance(0.0f);
				pickCanvas.setShapeLocation(me);
				pickCanvas.setFlags(PickInfo.NODE | PickInfo.CLOSEST_INTERSECTION_POINT
								| PickInfo.CLOSEST_DISTANCE
								| PickInfo.ALL_GEOM_INFO | PickInfo.LOCAL_TO_VWORLD);
				// A cylinder ray of radius 0.001 from the eye along the direction replaces the
				// shape set from the mouse location.
				pickCanvas.setShapeCylinderRay(cameraPoint,direction,0.001d);

				// Hits come sorted by distance, or null when nothing was hit; in that case no
				// popup is shown.
				PickInfo[] pickInfoAll = pickCanvas.pickAllSorted();
				HashMap<Integer,MembraneCellComponent> mCCS = new HashMap<Integer,MembraneCellComponent>();

				//check all nodes
				if(pickInfoAll != null){

					for(int i = 0; i < pickInfoAll.length; i++) {
						//check if it is a membrane container and not a other node
						if((pickInfoAll[i].getNode() != null) && (pickInfoAll[i].getNode().getName() != null) 
										&& (pickInfoAll[i].getNode().getUserData() != null)){

							//get membrane id
							Integer membraneID  = Integer.parseInt((String) pickInfoAll[i].getNode().getUserData());
							//get cell component
							CellComponent cellComp = ObjectPool.getDataObject().getCellComponents().get(Integer.parseInt(pickInfoAll[i].getNode().getName()));
							//check if is a cell comp for a valid membrane param for this
							if(cellComp.getPdbPathsAndFiles()[membraneID] != null && !"null".equals(cellComp.getPdbPathsAndFiles()[membraneID])){
								//check intersection points

								double minDistance = 1000;
								// This local minDistance of 1000 hides the field. If no
								// intersection of this hit lies closer than 1000 in world units,
								// nearestClickPoint stays null.
								Point3d nearestClickPoint = null;
								for(int j = 0; j < pickInfoAll[i].getIntersectionInfos().length; j++){

									PickIntersection pickIntersectClosest = new PickIntersection(rootT3D, pickInfoAll[i].getIntersectionInfos()[j]);
									// the point's distance from the camera, both in the world's coordinates
									double actualDistance = new PickIntersection(pickInfoAll[i].getLocalToVWorld(), pickInfoAll[i].getIntersectionInfos()[j]).getPointCoordinatesVW().distance(cameraPoint);
									
									// Every intersection point is appended to the static list on
									// CellComponent; nothing in this method clears it.
									CellComponent.closestPickPoints.add(pickIntersectClosest.getPointCoordinates());

									if(actualDistance < minDistance){
										minDistance = actualDistance;
										nearestClickPoint = pickIntersectClosest.getPointCoordinates();
									}
								}

								// The first hit for a component creates its entry. Later hits add
								// a container only for a membrane ID not yet recorded, so with
								// sorted hits each layer keeps its nearest node.
								MembraneCellComponent membraneCellComponent = mCCS.get(cellComp.getID());
								MembraneContainer membraneContainer = new MembraneContainer(pickInfoAll[i].getNode(), nearestClickPoint, membraneID);
								if(membraneCellComponent != null && !(membraneCellComponent.checkForExistingMemrbaneId(membraneID))){

									membraneCellComponent.getMembraneContainer().add(membraneContainer);
								}
								else if(membraneCellComponent == null){
									membraneCellComponent = new MembraneCellComponent();
									membraneCellComponent.setCellComponent(cellComp);
									membraneCellComponent.setCellComponentName(cellComp.getType());
									membraneCellComponent.getMembraneContainer().add(membraneContainer);									

									mCCS.put(cellComp.getID(), membraneCellComponent);
								}
							}
						}						
					}
					// The collected membranes are offered in a popup at the click.
					JPopupMenu menu = new JPopupMenu();
					createMembraneMappingPopupComponent(mCCS, menu);
					// An empty map leaves the menu empty, and then nothing is shown.
					if (!mCCS.isEmpty()) menu.show(me.getComponent(), me.getX(), me.getY());
					return;
				}


			}						
		}
		else if (me.getButton() == MouseEvent.BUTTON3)
		{
			// The class must be exactly JCheckBox, so subclasses do not match; the checkbox text
			// becomes the component name.
			if (me.getSource().getClass().equals(new JCheckBox().getClass()))
			{
				popUpCellComponents(me, ((JCheckBox)me.getSource()).getText());
			}
			//genauere überprüfungen aller knoten um raus zu finden welcher am nächsten an der kamera ist
			//popup über kamerakomponente
			else if (nc.getMode() != 0)
			{
				// transformations	
				Transform3D rootT3D = new Transform3D();
				// Builds the same eye-to-pointer ray as the left-click branch.
				CellUniverse.getRootBG().getLocalToVworld(rootT3D);

				// compute a ray starting at the eye position through the location of the mouse pointer
				Point3d mousePos = new Point3d();
				CellUniverse.getCanvas3d().getPixelLocationInImagePlate(me.getPoint().x, me.getPoint().y, mousePos);
				Point3d cameraPoint = new Point3d();
				CellUniverse.getCanvas3d().getCenterEyeInImagePlate(cameraPoint);
				Transform3D motion = new Transform3D();
				CellUniverse.getCanvas3d().getImagePlateToVworld(motion);
				motion.transform(mousePos);
				motion.transform(cameraPoint);
				Vector3d direction = new Vector3d();
				direction.sub(mousePos, cameraPoint);

				// detect intersections with all objects
				PickCanvas pickCanvas =
					new PickCanvas(CellUniverse.getCanvas3d(), CellUniverse.getRootBG());
				pickCanvas.setMode(PickInfo.PICK_GEOMETRY);
				pickCanvas.setTolerance(0.0f);
				pickCanvas.setShapeLocation(me);
				pickCanvas.setFlags(PickInfo.NODE | PickInfo.CLOSEST_INTERSECTION_POINT
								| PickInfo.CLOSEST_DISTANCE
								| PickInfo.ALL_GEOM_INFO | PickInfo.LOCAL_TO_VWORLD);
				pickCanvas.setShapeCylinderRay(cameraPoint,direction,0.001d);
				// All sorted hits feed the point list, and the single closest hit drives the
				// context menu.
				PickInfo[] pickInfoAll = pickCanvas.pickAllSorted();
				PickInfo pickInfoClosest = pickCanvas.pickClosest();
				
				// Picked component from before this click; nothing in this branch changes it.
				CellComponent pickedCellComp = nc.getPickedComp();	

				PdbReader_3D pr = new PdbReader_3D();
				PdbAttributes attrs = null;
									
				
				//check all nodes needed only for point selection and membranemap
				if(pickInfoAll!= null){

					// Every intersection point of every hit, as the intersection info reports it,
					// is appended to the static pickPoints list on CellComponent.
					for(int i = 0; i < pickInfoAll.length; i++) {			
						for(int j = 0; j < pickInfoAll[i].getIntersectionInfos().length; j++){
							//normally 1 point needed only for membrane
								CellComponent.pickPoints.add(pickInfoAll[i].getIntersectionInfos()[j].getIntersectionPoint());							
						}	
					}
				}
				
				//check Closest Pick only needed for context menu
				if(pickInfoClosest != null){
					// The field is reset to the cutoff of 1000. Among the closest hit's
					// intersections, the nearest one in world distance from the eye supplies the
					// normal and shapeSegmentPoint.
					minDistance = 1000d;
					Vector3f closestIntersectionNormal = null;
					for(int i = 0; i < pickInfoClosest.getIntersectionInfos().length; i++){
						//check only closest Point  --> all info from closes intersection point
						PickIntersection pickIntersectClosest = new PickIntersection(pickInfoClosest.getLocalToVWorld(), pickInfoClosest.getIntersectionInfos()[i]);
						double actualDistance = pickIntersectClosest.getPointCoordinatesVW().distance(cameraPoint);

																				// Each intersection of the closest hit is also
																				// appended to the static closestPickPoints list.
																				CellComponent.closestPickPoints.add(pickIntersectClosest.getPointCoordinates());

						if(actualDistance < minDistance){
							minDistance = actualDistance;
							closestIntersectionNormal = pickIntersectClosest.getPointNormal();		// get Normal of the pickpoint
							shapeSegmentPoint = pickIntersectClosest.getPointCoordinatesVW();
						}
					}										
					//set value for the next use
					closestPickObject = pickInfoClosest.getNode();

					//check if is protein or not
					if(nc.getPickedComp() == null || closestPickObject.getUserData() == null 
									|| closestPickObject.getUserData() instanceof Molecule_3D
									||pickedCellComp.getPdbPathsAndFiles().length <= Integer.parseInt( closestPickObject.getUserData().toString())
									||
									 pickedCellComp.getPdbPathsAndFiles()[Integer.parseInt( closestPickObject.getUserData().toString())].equals("null")){
						// The node is dropped when no component is picked, the node has no user
						// data or has Molecule_3D data, or the data as an index is past the PDB
						// path array or names a "null" slot. For example, data "2" with two paths
						// gives 2 <= 2 and drops it.
						closestPickObject = null;
					}
					else{
						// An accepted membrane pick stores the closest point and normal, falling
						// back to a zero vector, and empties the point buffers for the next use.
						closestPickPoint = pickInfoClosest.getClosestIntersectionPoint();
						closestPickNormal = closestIntersectionNormal != null ? closestIntersectionNormal : new Vector3f();
						pointCoords.clear();
						pointCoordsVW.clear();
						pointNormals.clear();		
					}
				}
				// Called whether or not anything was hit; popUp decides from the navigation
				// control's picked node and component, which this branch does not set.
				popUp(me);
			}
		}
	}

	public void mouseEntered(MouseEvent arg0)
	{
	}

	public void mouseExited(MouseEvent arg0)
	{
	}

	public void mousePressed(MouseEvent e)
	{
		// Stores the press time so the next click can be related to it.
		timer = Calendar.getInstance().getTimeInMillis();
	}

	@Override
	public void mouseReleased(MouseEvent e)
	{
	}

	/**
	 * Returns the membrane node from the last accepted right-click pick or show-membrane action,
	 * or null.
	 */
	public Node getLastPickedObject()
	{
		return closestPickObject;
	}

	/**
	 * Groups membrane hits under the pointer by component in the same way as the left-click
	 * branch, and returns the map, which is empty when nothing qualifies and never null. Here
	 * distance is measured from PickIntersection's getPointCoordinates, the cutoff is 10000, and
	 * local-to-world info is not requested.
	 */
	private HashMap<Integer,MembraneCellComponent> getMembraneCellComponents(MouseEvent me){

		//TAG look and set membranecomp - mapping
		Transform3D rootT3D = new Transform3D();
		CellUniverse.getRootBG().getLocalToVworld(rootT3D);

		// compute a ray starting at the eye position through the location of the mouse pointer
		Point3d mousePos = new Point3d();
		CellUniverse.getCanvas3d().getPixelLocationInImagePlate(me.getPoint().x, me.getPoint().y, mousePos);
		Point3d cameraPoint = new Point3d();
		CellUniverse.getCanvas3d().getCenterEyeInImagePlate(cameraPoint);
		Transform3D motion = new Transform3D();
		CellUniverse.getCanvas3d().getImagePlateToVworld(motion);
		motion.transform(mousePos);
		motion.transform(cameraPoint);
		Vector3d direction = new Vector3d();
		direction.sub(mousePos, cameraPoint);

		// detect intersections with all objects
		PickCanvas pickCanvas =
			new PickCanvas(CellUniverse.getCanvas3d(), CellUniverse.getRootBG());
		pickCanvas.setMode(PickInfo.PICK_GEOMETRY);
		pickCanvas.setTolerance(0.0f);
		pickCanvas.setShapeLocation(me);
		pickCanvas.setFlags(PickInfo.NODE | PickInfo.CLOSEST_INTERSECTION_POINT
						| PickInfo.CLOSEST_DISTANCE
						| PickInfo.ALL_GEOM_INFO);
		pickCanvas.setShapeCylinderRay(cameraPoint,direction,0.001d);

		PickInfo[] pickInfoAll = pickCanvas.pickAllSorted();

		HashMap<Integer,MembraneCellComponent> mCCS = new HashMap<Integer,MembraneCellComponent>();
		//check all nodes
		if(pickInfoAll != null){

			for(int i = 0; i < pickInfoAll.length; i++) {
				//check if it is a membrane container and not a other node
				if((pickInfoAll[i].getNode() != null) && (pickInfoAll[i].getNode().getName() != null) 
								&& (pickInfoAll[i].getNode().getUserData() != null)){

					//get membrane id
					Integer membraneID  = Integer.parseInt((String) pickInfoAll[i].getNode().getUserData());
					//get cell component
					CellComponent cellComp = ObjectPool.getDataObject().getCellComponents().get(Integer.parseInt(pickInfoAll[i].getNode().getName()));
					//check if is a cell comp for a valid membrane param for this
					if(cellComp.getPdbPathsAndFiles()[membraneID] != null && !"null".equals(cellComp.getPdbPathsAndFiles()[membraneID])){
						//check intersection points

						double minDistance = 10000d;
						Point3d nearestClickPoint = null;
						for(int j = 0; j < pickInfoAll[i].getIntersectionInfos().length; j++){

							PickIntersection pickIntersectClosest = new PickIntersection(rootT3D, pickInfoAll[i].getIntersectionInfos()[j]);
							double actualDistance = pickIntersectClosest.getPointCoordinates().distance(cameraPoint);

							CellComponent.closestPickPoints.add(pickIntersectClosest.getPointCoordinates());

							if(actualDistance < minDistance){
								minDistance = actualDistance;
								nearestClickPoint = pickIntersectClosest.getPointCoordinates();
							}
						}

						MembraneCellComponent membraneCellComponent = mCCS.get(cellComp.getID());
						MembraneContainer membraneContainer = new MembraneContainer(pickInfoAll[i].getNode(), nearestClickPoint, membraneID);
						if(membraneCellComponent != null && !(membraneCellComponent.checkForExistingMemrbaneId(membraneID))){

							membraneCellComponent.getMembraneContainer().add(membraneContainer);
						}
						else if(membraneCellComponent == null){
							membraneCellComponent = new MembraneCellComponent();
							membraneCellComponent.setCellComponent(cellComp);
							membraneCellComponent.setCellComponentName(cellComp.getType());
							membraneCellComponent.getMembraneContainer().add(membraneContainer);									

							mCCS.put(cellComp.getID(), membraneCellComponent);
						}
					}
				}
			}
		}return mCCS;
	}

	/**
	 * Walks the sorted hits and returns a container with a null click point for the first
	 * Molecule_3D hit whose layer has a PDB path, after recording that layer ID in the navigation
	 * control. Hits with other user data set the layer ID to -1. Returns null when no molecule
	 * layer qualifies.
	 */
	private MembraneContainer checkForAPointedMembrane(MouseEvent me){

		//TAG look and set membranecomp - mapping
		Transform3D rootT3D = new Transform3D();
		CellUniverse.getRootBG().getLocalToVworld(rootT3D);

		// compute a ray starting at the eye position through the location of the mouse pointer
		Point3d mousePos = new Point3d();
		CellUniverse.getCanvas3d().getPixelLocationInImagePlate(me.getPoint().x, me.getPoint().y, mousePos);
		Point3d cameraPoint = new Point3d();
		CellUniverse.getCanvas3d().getCenterEyeInImagePlate(cameraPoint);
		Transform3D motion = new Transform3D();
		CellUniverse.getCanvas3d().getImagePlateToVworld(motion);
		motion.transform(mousePos);
		motion.transform(cameraPoint);
		Vector3d direction = new Vector3d();
		direction.sub(mousePos, cameraPoint);

		// detect intersections with all objects
		PickCanvas pickCanvas =
			new PickCanvas(CellUniverse.getCanvas3d(), CellUniverse.getRootBG());
		pickCanvas.setMode(PickInfo.PICK_GEOMETRY);
		pickCanvas.setTolerance(0.0f);
		pickCanvas.setShapeLocation(me);
		pickCanvas.setFlags(PickInfo.NODE | PickInfo.CLOSEST_INTERSECTION_POINT
						| PickInfo.CLOSEST_DISTANCE
						| PickInfo.ALL_GEOM_INFO);
		pickCanvas.setShapeCylinderRay(cameraPoint,direction,0.001d);

		PickInfo[] pickInfoAll = pickCanvas.pickAllSorted();

		//check all nodes
		if(pickInfoAll != null){

			for(int i = 0; i < pickInfoAll.length; i++) {
				//check if it is a membrane container and not a other node
				if((pickInfoAll[i].getNode() != null)
								&& (pickInfoAll[i].getNode().getUserData() != null)){
					
					if ( pickInfoAll[i].getNode().getUserData() instanceof Molecule_3D )
					{
						Molecule_3D pickedMol = (Molecule_3D) pickInfoAll[i].getNode().getUserData();
						//get cell component
						CellComponent cellComp = pickedMol.cellComp;
						//check if is a cell comp for a valid membrane param for this
						if(cellComp.getPdbPathsAndFiles()[pickedMol.membraneId] != null && !"null".equals(cellComp.getPdbPathsAndFiles()[pickedMol.membraneId])){
							// Because the method returns here, a -1 set by a nearer non-molecule
							// hit is replaced by this layer ID.
							this.nc.setPickedMembraneLayerId( pickedMol.membraneId );
							return new MembraneContainer(pickInfoAll[i].getNode(), null, pickedMol.membraneId );
						}
					}
					else
					{
						this.nc.setPickedMembraneLayerId( -1 );
					}
				}
			}
		}
		
		return null;
	}

	/**
	 * Converts an axis-angle rotation to Euler angles, returned as (attitude, heading, bank). The
	 * formulas hold for a unit-length axis (x, y, z).
	 */
	public Vector3d toEuler(double x, double y, double z, double angle) 
	{
		double s=Math.sin(angle);
		double c=Math.cos(angle);
		double t=1-c;

		// Near the poles, where the attitude sine term exceeds 0.998, bank is fixed at 0 and
		// heading absorbs the rotation. Axis (0,0,1) with angle pi/2 gives a term of 1, so the
		// result is (pi/2, 0, 0).
		if ((x*y*t + z*s) > 0.998)
		{
			double heading = 2*Math.atan2(x*Math.sin(angle/2),Math.cos(angle/2));
			double attitude = Math.PI/2;
			double bank = 0;

			return new Vector3d(attitude, heading, bank);
		}

		// Mirror case for the south pole: attitude is -pi/2 and heading changes sign.
		if ((x*y*t + z*s) < -0.998)
		{
			double heading = -2*Math.atan2(x*Math.sin(angle/2),Math.cos(angle/2));
			double attitude = -Math.PI/2;
			double bank = 0;

			return new Vector3d(attitude, heading, bank);
		}

		// General case. Axis (0,1,0) with angle pi/2 gives s=1 and t=1, so heading is
		// atan2(1,0)=pi/2 and attitude and bank are 0, giving (0, pi/2, 0).
		double heading = Math.atan2(y*s- x*z*t , 1-(y*y+z*z)*t);
		double attitude = Math.asin(x*y*t + z*s);
		double bank = Math.atan2(x*s- y*z*t , 1-(x*x+z*z)*t);

		return new Vector3d(attitude, heading, bank);
	}
	
}
