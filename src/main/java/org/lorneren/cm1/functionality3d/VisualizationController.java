/*
 * Builds and refreshes the 3D cell view: it turns queued localization ids into cell-component
 * objects, assigns network nodes to them, creates edges between nodes and hands components and
 * edges to the CellUniverse for distribution, layout and rendering. Callers queue components with
 * addComponent, then one of the update methods does the work on a new background thread while a
 * status dialog shows progress. Each such thread first takes the class-wide updateLocked flag and
 * releases it on success and on exception, so updates run one after another. Node copy counters,
 * edge ids, stored edge keys and stored node positions carry over between updates until resetCell
 * clears them.
 */
package org.lorneren.cm1.functionality3d;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Vector;

import javax.media.j3d.Transform3D;
import javax.vecmath.Quat4d;
import javax.vecmath.Vector3d;
import javax.vecmath.Vector3f;

import org.apache.log4j.Logger;
import org.lorneren.cm1.cellcomponents.Capsule;
import org.lorneren.cm1.cellcomponents.Cell;
import org.lorneren.cm1.cellcomponents.CellComponent;
import org.lorneren.cm1.cellcomponents.Cellwall;
import org.lorneren.cm1.cellcomponents.Chloroplast;
import org.lorneren.cm1.cellcomponents.CytoplasmicMembrane;
import org.lorneren.cm1.cellcomponents.Cytosol;
import org.lorneren.cm1.cellcomponents.Endosome;
import org.lorneren.cm1.cellcomponents.Extracellular;
import org.lorneren.cm1.cellcomponents.Golgi;
import org.lorneren.cm1.cellcomponents.Lysosome;
import org.lorneren.cm1.cellcomponents.Mitochondrium;
import org.lorneren.cm1.cellcomponents.Nucleoid;
import org.lorneren.cm1.cellcomponents.Nucleolus;
import org.lorneren.cm1.cellcomponents.Nucleus;
import org.lorneren.cm1.cellcomponents.Periplasmic;
import org.lorneren.cm1.cellcomponents.Peroxisome;
import org.lorneren.cm1.cellcomponents.Plasmid;
import org.lorneren.cm1.cellcomponents.Ribosome;
import org.lorneren.cm1.cellcomponents.RoughER;
import org.lorneren.cm1.cellcomponents.SmoothER;
import org.lorneren.cm1.cellcomponents.StorageGranule;
import org.lorneren.cm1.cellcomponents.Unknown;
import org.lorneren.cm1.cellcomponents.Vacuole;
import org.lorneren.cm1.cellcomponents.Vesicle;
import org.lorneren.cm1.constants.Localizations;
import org.lorneren.cm1.engine.NodeController;
import org.lorneren.cm1.engine.ObjectPool;
import org.lorneren.cm1.functionality2d.Jung2DViewer;
import org.lorneren.cm1.gui.elements.StatusDialog;
import org.lorneren.cm1.interfaces.LayoutVisualizationListener;
import org.lorneren.cm1.io.ConfigParser;
import org.lorneren.cm1.nodeplacingalgorithm.CM4Edge;
import org.lorneren.cm1.nodeplacingalgorithm.CM4EdgeVector;
import org.lorneren.cm1.nodeplacingalgorithm.CM4Layout;
import org.lorneren.cm1.nodeplacingalgorithm.CM4Node;
import org.lorneren.cm1.nodeplacingalgorithm.UniqueRandom;
import org.lorneren.cm1.pluginmanager.CalculationManager;

/**
 * Listener for layout events; each instance holds its own component and edge state, while the
 * update lock and the latest update thread are static and shared by all instances.
 */
public class VisualizationController implements LayoutVisualizationListener {
	static Logger log = Logger.getLogger(VisualizationController.class);

	private CellUniverse universe;
	private NodeController nodeController;

	/**
	 * Queue of cm4 localization ids filled by addComponent, one entry per copy to build;
	 * createComponents reads it in order and then empties it.
	 */
	private Vector<Integer> compToCreate; // Componenten, die erzeugt werden
											// muessen
	private Vector<CellComponent> cellComponents, newcellComponents; // CMs, die
																		// durch
																		// das
																		// aktuelle
																		// Update
																		// dargestellt
																		// werden
																		// sollen
	private HashMap<Integer, Vector3f> storedNodePos;
	/**
	 * Maps a node id to a stored position; filled only through storeNodePosVW, kept apart from
	 * storedNodePos, and emptied by resetCell.
	 */
	private HashMap<Integer, Vector3f> storedNodePosVW;
	/**
	 * Holds the key startId_endId for every edge already built; the key depends on direction, so
	 * 3_7 and 7_3 count as different edges. It stops createEdges from building the same edge twice
	 * within one call and across updates.
	 */
	private HashSet<String> storedEdges;
	/**
	 * Each slot is raised inside createComponents before the new component's copy number is read,
	 * so a slot holds how many copies of that localization exist so far.
	 */
	private int[] localizationCopyNumbers = new int[24]; // copy counter for
															// each localization
															// 0..23
	private Hashtable<Integer, Integer> compHT;
	/**
	 * Used only by testEdges, to obtain sample edges and sample link edges.
	 */
	private VisualizationControllerHelper helper;
	/** the id for the next added cellcomponent */
	private int maxCellComponentID = 0;

	/** a vector containing all edges */
	private CM4EdgeVector edges;
	/** the id for the next added edge */
	private int maxEdgeID = 0;
	/**
	 * Built from the cellComponentDistributionSeed setting here and again in resetCell; other code
	 * reaches it through the getter and setter.
	 */
	private UniqueRandom cellComponentsUniqueRandom;
	/**
	 * Set while an update thread holds the update slot; it is volatile so the spinning loop in
	 * waitForUpdateToStopAndLockUpdate sees the change made by unLockUpdate from another thread.
	 */
	public static volatile boolean updateLocked = false;
	/**
	 * The most recently started update thread; each update method replaces it, so stopProcesses
	 * can only interrupt the latest one.
	 */
	public static Thread thread = null;
	/**
	 * creates the cell universe and the empty cellcomponent containers
	 */
	public VisualizationController(NodeController nodeController) {
		CellUniverse univ = new CellUniverse(this);
		this.universe = univ;
		this.nodeController = nodeController;
		this.cellComponents = new Vector<CellComponent>(); // hier alle
															// CellComponents,
															// die dargestellt
															// werden sollen
		this.newcellComponents = new Vector<CellComponent>(); // CellComponents,
																// die das
																// nächste
																// Update
																// benötigt
		this.storedNodePos = new HashMap<Integer, Vector3f>();
		this.storedNodePosVW = new HashMap<Integer, Vector3f>();
		this.storedEdges = new HashSet<String>();

		this.compToCreate = new Vector<Integer>();
		// Maps a localization id to the id of the last component created for it; a later copy
		// overwrites the entry for an earlier one.
		this.compHT = new Hashtable<Integer, Integer>(); // used for assigning
															// Edges to correct
															// CellComponent

		helper = new VisualizationControllerHelper(this);

		cellComponents.addAll(newcellComponents);
		newcellComponents.clear();
		// Gives the universe the vector in use; resetCell repeats this call whenever it replaces
		// the vector.
		universe.setCellComponents(cellComponents);
		for (int i = 0; i < 24; i++) {
			localizationCopyNumbers[i] = 0;
		}

		cellComponentsUniqueRandom = new UniqueRandom(ConfigParser.getFirstLong("cellComponentDistributionSeed").longValue());

		edges = new CM4EdgeVector();
	}

	// Various update-methods
	@Override
	public void updateUniverse() {
		// Full rebuild: creates the queued components, builds edges, distributes every component,
		// relayouts free nodes and recomputes edge geometry, then refreshes tour assignments and
		// the mini map.
		System.out.println("***VisControl -> Big Update***");
		final StatusDialog dialog = new StatusDialog(true);
		thread = new Thread() {
			@Override
			public void run() {
				try {
					// Blocks until no other update holds the lock, then takes it; both the normal
					// end and the catch block below call unLockUpdate so the next update can go
					// ahead.
					waitForUpdateToStopAndLockUpdate();
					/* create all required cellcomponents */

					dialog.setProgress("Create CellUniverse: CellComponents", 0, true);
					createComponents();
					// Only the components created in this pass are passed to the universe for
					// display.
					universe.showComponents(newcellComponents);

					/* createEdges laesst erstmal nur die Linien entstehen */

					dialog.setProgress("Create CellUniverse: Edges", 50, true);
					createEdges();

					dialog.setProgress("Create CellUniverse: Distribution", 65, true);
					// No argument is given here, while the small and medium updates pass only the
					// new components.
					universe.distributeComponents();

					/* relayout */
					dialog.setProgress("Create CellUniverse: Relayouting", 80, true);
					universe.recomputeFreeNodes();

					/* computeEdges nutzt die berechneten Werte */
					universe.computeEdges();
					// The batch is cleared only after edges are computed, so the next
					// createComponents starts from an empty vector.
					newcellComponents.clear();

					Jung2DViewer.updateCellComponent2TourAssignments();
					dialog.setProgress("Create CellUniverse: Creating MiniMap", 90, true);
					updateMiniMap();
					CellUniverse.postRender();
					dialog.setProgress("Create CellUniverse: Finished", 100, true);
					dialog.dispose();
					unLockUpdate();
				} catch (Exception e) {
					e.printStackTrace();
					dialog.dispose();
					unLockUpdate();
				}
			}
		};
		// The thread runs at maximum priority and is kept in the static field so stopProcesses can
		// interrupt it.
		thread.setPriority(Thread.MAX_PRIORITY);
		thread.start();
	}

	@Override
	public void smallUpdateUniverse() {
		// Incremental update: creates, shows and distributes only the queued components and
		// relayouts free nodes, without calling createEdges or computeEdges.
		System.out.println("***VisControl -> Small Update***");
		final StatusDialog dialog = new StatusDialog(true);
		thread = new Thread() {
			@Override
			public void run() {
				try {
					waitForUpdateToStopAndLockUpdate();
					dialog.setProgress("Updating CellUniverse: CellComponents", 0, true);
					/* create components */
					createComponents();

					/* add new components to cellUniverse */
					universe.showComponents(newcellComponents);

					dialog.setProgress("Updating CellUniverse: Distribution", 40, true);

					/* distribute only the new components */
					universe.distributeComponents(newcellComponents);

					/* relayout updated comp */
					dialog.setProgress("Updating CellUniverse: Relayouting", 60, true);
					universe.recomputeFreeNodes();

					Jung2DViewer.updateCellComponent2TourAssignments();
					dialog.setProgress("Updating CellUniverse: Creating MiniMap", 80, true);
					updateMiniMap();
					CellUniverse.postRender();

					/* clear components */
					newcellComponents.clear();
					dialog.setProgress("Updating CellUniverse: Finished", 100, true);
					dialog.dispose();
					unLockUpdate();

				} catch (Exception e) {
					e.printStackTrace();
					dialog.dispose();
					unLockUpdate();
				}
			}
		};
		thread.setPriority(Thread.MAX_PRIORITY);
		thread.start();
	}

	public void mediumUpdateUniverse() {
		// Runs the same steps as smallUpdateUniverse: only queued components are created, shown
		// and distributed, and no edges are built.
		System.out.println("***VisControl -> Medium Update***");
		final StatusDialog dialog = new StatusDialog(true);
		thread = new Thread() {
			@Override
			public void run() {
				try {
					waitForUpdateToStopAndLockUpdate();
					dialog.setProgress("Updating CellUniverse: CellComponents", 0, true);
					/* create components */
					createComponents();

					/* add new components to cellUniverse */
					universe.showComponents(newcellComponents);

					dialog.setProgress("Updating CellUniverse: Distribution", 40, true);

					/* distribute only the new components */
					universe.distributeComponents(newcellComponents);

					/* relayout updated comp */
					dialog.setProgress("Updating CellUniverse: Relayouting", 60, true);
					universe.recomputeFreeNodes();

					Jung2DViewer.updateCellComponent2TourAssignments();
					dialog.setProgress("Updating CellUniverse: Creating MiniMap", 80, true);
					updateMiniMap();
					CellUniverse.postRender();

					/* clear components */
					newcellComponents.clear();
					dialog.setProgress("Updating CellUniverse: Finished", 100, true);
					dialog.dispose();
					unLockUpdate();

				} catch (Exception e) {
					e.printStackTrace();
					dialog.dispose();
					unLockUpdate();
				}
			}
		};
		thread.setPriority(Thread.MAX_PRIORITY);
		thread.start();
	}

	/**
	 * Moves each qualifying node to the compartment that all of its neighbours share, or to the
	 * cell model when they disagree. Neighbours are gathered across all runs, and a neighbour
	 * agrees only if both its localization and its copy number match.
	 */
	private void assignNodesWithTwoDifferentLocsToCell() {
		// The fallback target is the cell model: localization 5 for cell type 'e', 20 for any
		// other type.
		final int posLocComponent = (ObjectPool.getDataObject().getCellType() == 'e') ? 5 : 20;
		Enumeration<CM4Node> e1 = nodeController.getNodes().elements();
		while (e1.hasMoreElements()) {
			CM4Node currNode = e1.nextElement();
			// Nodes of type 0 and nodes at localization 999 or 187 keep their current placement.
			if (currNode.getType() == 0 || (currNode.getLocalization() == 999 || currNode.getLocalization() == 187)) {
				continue;
			}
			// Because posLoc starts at the fallback, a node with no neighbours at all ends up in
			// the cell model with copy 0.
			int posLoc = posLocComponent, posLocCopy = 0;
			// Collect the neighbours of the current node; if they do not share
			// one localization and copy number, the node is assigned to the cell
			Vector<Integer> outgoingNeighbors = new Vector<Integer>();
			Vector<Integer> incomingNeighbors = new Vector<Integer>();
			// Lists from all runs are concatenated, so one neighbour may appear several times;
			// repeats never change the result.
			for (int j = 0; j < nodeController.getNumberOfRuns(); j++) {
				outgoingNeighbors.addAll(nodeController.getOutgoingNodes(currNode, j));
			}
			for (int j = 0; j < nodeController.getNumberOfRuns(); j++) {
				incomingNeighbors.addAll(nodeController.getIncomingNodes(currNode, j));
			}
			if (!outgoingNeighbors.isEmpty() || !incomingNeighbors.isEmpty()) {
				if (!outgoingNeighbors.isEmpty()) {
					// Neighbour ids are used directly as positions in the node vector. The first
					// outgoing neighbour sets the candidate; for example neighbours at (1,0),(1,0)
					// keep localization 1 copy 0, while (1,0),(3,0) fall back to the cell model.
					posLoc = nodeController.getNodes().get(outgoingNeighbors.get(0)).getLocalization();
					posLocCopy = nodeController.getNodes().get(outgoingNeighbors.get(0)).getLocalizationCopyNumber();
					Enumeration<Integer> erun2 = outgoingNeighbors.elements();
					while (erun2.hasMoreElements()) {
						int currentNeighbour = erun2.nextElement();
						if (!(posLoc == nodeController.getNodes().get(currentNeighbour).getLocalization())
								|| (posLoc == nodeController.getNodes().get(currentNeighbour).getLocalization() && posLocCopy != nodeController.getNodes().get(currentNeighbour).getLocalizationCopyNumber())) {
							// Once reset, the candidate stays at the fallback, because each later
							// neighbour either matches it or resets it to the same value.
							posLoc = posLocComponent;
							posLocCopy = 0;
						}
					}
				}
				// Incoming neighbours are compared against the outgoing result, so both sides
				// must agree for the node to keep a compartment.
				if (!incomingNeighbors.isEmpty()) {
					// The first incoming neighbour sets the candidate only when there are no
					// outgoing neighbours.
					if (outgoingNeighbors.isEmpty()) {
						posLoc = nodeController.getNodes().get(incomingNeighbors.get(0)).getLocalization();
						posLocCopy = nodeController.getNodes().get(incomingNeighbors.get(0)).getLocalizationCopyNumber();
					}
					Enumeration<Integer> erun2 = incomingNeighbors.elements();
					while (erun2.hasMoreElements()) {
						int currentNeighbour = erun2.nextElement();
						if (!(posLoc == nodeController.getNodes().get(currentNeighbour).getLocalization())
								|| (posLoc == nodeController.getNodes().get(currentNeighbour).getLocalization() && posLocCopy != nodeController.getNodes().get(currentNeighbour).getLocalizationCopyNumber())) {
							posLoc = posLocComponent;
							posLocCopy = 0;
						}
					}
				}
			}
			// setLocalization to posLoc and posLocCopy
			currNode.setLocalization(posLoc);
			currNode.setLocalizationCopyNumber(posLocCopy);
		}
	}

	@Override
	public void calculate(CM4Layout layout) {
		System.out.println("***VisControl -> calculate***");
		// Before any pathway is visualized the main window builds the whole cell universe; after
		// that only the nodes and layouts of existing components are refreshed.
		if (!ObjectPool.getPathwayCreation().isPathwayVisualized()) {// if no
																		// pathway
																		// was
																		// visualized,
																		// initialize
																		// the
																		// whole
																		// cell
																		// universe
			ObjectPool.getMainWindowObject().secondStep.initCellUniverse();
		} else {
			updateComponents();
		}
	}

	@Override
	public void updateComponents() {
		// Reassigns nodes to the existing components and relayouts each one; when node placement
		// is on, it also builds edges, relayouts free nodes and refreshes the views.
		System.out.println("***VisControl -> Update Components");
		final StatusDialog dialog = new StatusDialog(true);
		thread = new Thread() {
			@Override
			public void run() {
				try {
					waitForUpdateToStopAndLockUpdate();
					System.out.println("1");
					if (CalculationManager.getAlgo().getNodePlacingMode() == CM4Layout.NODE_PLACING_OFF) {
						dialog.setProgress("Performing Algorithm without Node Placement", 0, true);
					} else {
						dialog.setProgress("Updating CellUniverse: CellComponents", 0, true);
						// Positions are reset only when placement is on; with placement off the
						// previous positions stay as they are.
						nodeController.resetAllNodePositions();
					}

					/** In some cases, not appropriate localizations were chosen. **/
					assignNodesWithTwoDifferentLocsToCell();

					/** Now get all nodes for every cellcomponent */
					for (CellComponent c : cellComponents) {
						// Each component's node list is rebuilt from scratch: a node joins it when
						// the localization matches and the node's zero-based copy number equals
						// the component's copy number minus one, so node copy 0 goes to component
						// copy 1.
						c.getNodes().removeAllElements();
						for (CM4Node n : nodeController.getNodes()) {
							if (n.getLocalization() == c.getLocID() && n.getLocalizationCopyNumber() == (c.getCopyNumber() - 1))
								c.getNodes().add(n);
							// This runs inside the component loop, so each node is recoloured once
							// per component.
							n.updateColor();
						}
					}
					System.out.println("2");
					for (int i = 0; i < cellComponents.size(); i++) {
						CellComponent c = cellComponents.get(i);

						if (CalculationManager.getAlgo().getNodePlacingMode() == CM4Layout.NODE_PLACING_OFF) {
							c.doLayout();
						} else {
							boolean isVisible = c.isVisible();
							c.setVisible(true);

							// The transform is saved and replaced by identity so the layout and
							// the surface mapping work in the component's own coordinates; the
							// transform and the earlier visibility are restored afterwards.
							Transform3D ccT3D = new Transform3D();
							c.getTransform3D(ccT3D);
							c.setTransform3D(new Transform3D());
							c.doLayout();
							System.out.println("Layout finished");
							// Surface mapping needs both the combined placing-and-mapping mode and
							// the algorithm_CellComponentMapping setting.
							if (CalculationManager.getAlgo().getNodePlacingMode() == CM4Layout.NODE_PLACING_AND_MAPPING_ON
									&& ConfigParser.getFirstBoolean("algorithm_CellComponentMapping")) {
								c.translateNodesToComponentSurface();
							}
							System.out.println("ConfigParser finished");
							c.setTransform3D(ccT3D);
							c.setVisible(isVisible);
						}

					}
					// Modes are compared numerically, so any mode at or above NODE_PLACING_ON runs
					// the edge and view steps.
					if (CalculationManager.getAlgo().getNodePlacingMode() >= CM4Layout.NODE_PLACING_ON) {

						System.out.println("3");
						dialog.setProgress("Updating CellUniverse: Edges", 40, true);
						// createEdges skips pairs already in storedEdges, so repeated updates add
						// only new edges.
						createEdges();

						dialog.setProgress("Updating CellUniverse: Relayouting", 60, true);
						universe.recomputeFreeNodes();

						universe.computeEdges();
						System.out.println("4");
						dialog.setProgress("Updating CellUniverse: Creating MiniMap", 80, true);
						updateMiniMap();
						CellUniverse.postRender();
						ObjectPool.getJung2DViewer().repaint();
						System.out.println("5");
						dialog.setProgress("Updating CellUniverse: Finished", 100, true);
						System.out.println("6");
						ObjectPool.getPathwayCreation().setLocalizationInfo("Visualization finished.\n");
						System.out.println("7");
					} else {
						dialog.setProgress("Performing Algorithm without Node Placement", 0, true);
					}
					dialog.dispose();
					unLockUpdate();
				} catch (Exception e) {
					e.printStackTrace();
					dialog.dispose();
					unLockUpdate();
				}
			}
		};
		thread.setPriority(Thread.MAX_PRIORITY);
		thread.start();
	}

	@Override
	public void updateMiniMap() {
		// Captures the universe from (0, 0, 4) with the identity rotation and sets the image as
		// the HUD mini map; nothing happens while graphics2DDeactivator is set.
		if (!CellUniverse.graphics2DDeactivator) {
			universe.getHud().setMinMapImage(universe.getScreenShot(new Vector3d(0, 0, 4), new Quat4d(0, 0, 0, 1)));
			CellUniverse.postRender();
		}
	}

	@Override
	public void updateMembranes(final String membranePathAndFile, final String cm1TempName2Edit) {
		/**
		 * this block inserts a pdb path into the hashmap at key
		 * idOfCm1TempName
		 */
		if (!cm1TempName2Edit.equals("null") && !Character.isDigit(cm1TempName2Edit.charAt(0))) {
			// A name starting with a non-digit is split at its first underscore, e.g. abc_def
			// gives id abc and layer def; without an underscore substring receives -1 and throws.
			String idOfCm1TempName = cm1TempName2Edit.substring(0, cm1TempName2Edit.indexOf("_"));
			String layerOfCm1TempName = cm1TempName2Edit.substring(cm1TempName2Edit.indexOf("_") + 1);
			// Reads the PDB array for the last copy of that localization, using the main window's
			// quantity minus one, replaces the entry at the layer's membrane index and stores the
			// array back under the cm3 id.
			String[] cellComponentPDBs = ObjectPool.getDataObject().getPDBFiles(Localizations.cm3NameToCm3Id(idOfCm1TempName),
					ObjectPool.getMainWindowObject().getEQuantity()[Localizations.cm3NameToCm3Id(idOfCm1TempName)] - 1);
			cellComponentPDBs[ObjectPool.getLocalizations().getMembraneLoc(layerOfCm1TempName)] = membranePathAndFile;
			int cm3ID = Localizations.cm3NameToCm3Id(idOfCm1TempName);
			ObjectPool.getDataObject().addToPDBFiles(cellComponentPDBs, cm3ID);
		}
		/** finish of a hashmap entry update **/

		final StatusDialog dialog = new StatusDialog(true);
		// Kept in a local rather than in the static thread field, so stopProcesses does not
		// interrupt this work.
		Thread T = new Thread() {
			@Override
			public void run() {
				try {
					waitForUpdateToStopAndLockUpdate();
					boolean update = false;
					int actualCCNumber = 0;
					int numberOfCCs = cellComponents.size();
					// A digit-leading name is replaced: each PDB entry equal to it becomes
					// membranePathAndFile, and only components with a changed entry are rebuilt.
					if (!cm1TempName2Edit.equals("null") && Character.isDigit(cm1TempName2Edit.charAt(0))) {
						for (CellComponent c : cellComponents) {
							// Progress is the share of components handled so far, e.g. component 3
							// of 4 gives 75; with no components the loop never runs, so the
							// division is not reached.
							int progress = new Double((new Float(++actualCCNumber).floatValue() / (float) numberOfCCs) * 100).intValue();
							dialog.setProgress("Refreshing Membranes: CellComponent " + actualCCNumber + " of " + numberOfCCs, progress, true);
							for (int i = 0; i < c.getPdbPathsAndFiles().length; i++) {
								if (c.getPdbPathsAndFiles()[i].equals(cm1TempName2Edit)) {
									c.getPdbPathsAndFiles()[i] = membranePathAndFile;
									update = true;
								}
							}
							// The flag is cleared after each rebuild so it reflects one component
							// at a time.
							if (update) {
								c.rebuildCellComponent();
								update = false;
							}
						}
					} else {
						// For any other name, including the string null, no path is replaced; each
						// component that already refers to membranePathAndFile is rebuilt.
						for (CellComponent c : cellComponents) {
							int progress = new Double((new Float(++actualCCNumber).floatValue() / (float) numberOfCCs) * 100).intValue();
							dialog.setProgress("Refreshing Membranes: CellComponent " + actualCCNumber + " of " + numberOfCCs, progress, true);
							for (int i = 0; i < c.getPdbPathsAndFiles().length; i++) {
								if (c.getPdbPathsAndFiles()[i].equals(membranePathAndFile)) {
									update = true;
								}
							}
							if (update) {
								c.rebuildCellComponent();
								update = false;
							}
						}
					}
					dialog.setProgress("Finished", 100, true);
					dialog.dispose();
					unLockUpdate();
				} catch (Exception e) {
					e.printStackTrace();
					dialog.dispose();
					unLockUpdate();
				}
			}
		};
		T.setPriority(Thread.MAX_PRIORITY);
		T.start();
	}

	// create all required cellcomponents
	private void createComponents() {

		// Node counts per localization are logged before the reassignment below can change them.
		for (int j = 0; j <= 23; j++) {
			log.debug("# nodes in " + j + " : " + nodeController.getNodes(j).size());
		}

		/** In some cases, not appropriate localizations were chosen. **/
		assignNodesWithTwoDifferentLocsToCell();

		/** Now create the vectores of the different cellcomponents */
		Enumeration<Integer> e = compToCreate.elements();
		// Each queued id yields one component whose nodes are those of that localization at the
		// current zero-based copy number; the post-increment raises the counter first, so the
		// first mitochondrium fetches copy 0 but is numbered 1.
		while (e.hasMoreElements()) {
			int currentComp = e.nextElement();
			switch (currentComp) {
			case 0:
				newcellComponents.add(new Unknown(nodeController.getNodes(0, localizationCopyNumbers[0]++), maxCellComponentID, localizationCopyNumbers[0]));
				// Only the latest component id per localization survives here.
				compHT.put(0, maxCellComponentID);
				break;
			case 1:
				newcellComponents.add(new Mitochondrium(nodeController.getNodes(1, localizationCopyNumbers[1]++), maxCellComponentID, localizationCopyNumbers[1]));
				compHT.put(1, maxCellComponentID);
				break;
			case 2:
				newcellComponents.add(new Chloroplast(nodeController.getNodes(2, localizationCopyNumbers[2]++), maxCellComponentID, localizationCopyNumbers[2]));
				compHT.put(2, maxCellComponentID);
				break;
			case 3:
				newcellComponents.add(new Nucleus(nodeController.getNodes(3, localizationCopyNumbers[3]++), maxCellComponentID, localizationCopyNumbers[3]));
				compHT.put(3, maxCellComponentID);
				break;
			case 4:
				newcellComponents.add(new Nucleolus(nodeController.getNodes(4, localizationCopyNumbers[4]++), maxCellComponentID, localizationCopyNumbers[4]));
				compHT.put(4, maxCellComponentID);
				break;
			case 5:
				// Only one cell model may exist: localization 5 or 20 creates a component and
				// registers it with the universe only while the universe has no cell yet.
				if (universe.getCell() == null) {
					Cell c = new Cell(nodeController.getNodes(5, localizationCopyNumbers[5]++), maxCellComponentID, localizationCopyNumbers[5]);
					newcellComponents.add(c);
					compHT.put(5, maxCellComponentID);
					universe.setCell(c);

					log.debug("Cellmodel added to component vector");
				}
				break;
			case 6:
				newcellComponents.add(new Peroxisome(nodeController.getNodes(6, localizationCopyNumbers[6]++), maxCellComponentID, localizationCopyNumbers[6]));
				compHT.put(6, maxCellComponentID);
				break;
			case 7:
				newcellComponents.add(new Vacuole(nodeController.getNodes(7, localizationCopyNumbers[7]++), maxCellComponentID, localizationCopyNumbers[7]));
				compHT.put(7, maxCellComponentID);
				break;
			case 8:
				newcellComponents.add(new SmoothER(nodeController.getNodes(8, localizationCopyNumbers[8]++), maxCellComponentID, localizationCopyNumbers[8]));
				compHT.put(8, maxCellComponentID);
				break;
			case 9:
				newcellComponents.add(new RoughER(nodeController.getNodes(9, localizationCopyNumbers[9]++), maxCellComponentID, localizationCopyNumbers[9]));
				compHT.put(9, maxCellComponentID);
				break;
			case 10:
				newcellComponents.add(new Golgi(nodeController.getNodes(10, localizationCopyNumbers[10]++), maxCellComponentID, localizationCopyNumbers[10]));
				compHT.put(10, maxCellComponentID);
				break;
			case 11:
				newcellComponents.add(new Cytosol(nodeController.getNodes(11, localizationCopyNumbers[11]++), maxCellComponentID, localizationCopyNumbers[11]));
				compHT.put(11, maxCellComponentID);
				break;
			case 12:
				newcellComponents.add(new Vesicle(nodeController.getNodes(12, localizationCopyNumbers[12]++), maxCellComponentID, localizationCopyNumbers[12]));
				compHT.put(12, maxCellComponentID);
				break;
			case 13:
				newcellComponents.add(new Lysosome(nodeController.getNodes(13, localizationCopyNumbers[13]++), maxCellComponentID, localizationCopyNumbers[13]));
				compHT.put(13, maxCellComponentID);
				break;
			case 14:
				newcellComponents.add(new Ribosome(nodeController.getNodes(14, localizationCopyNumbers[14]++), maxCellComponentID, localizationCopyNumbers[14]));
				compHT.put(14, maxCellComponentID);
				break;
			case 15:
				newcellComponents.add(new Cellwall(nodeController.getNodes(15, localizationCopyNumbers[15]++), maxCellComponentID, localizationCopyNumbers[15]));
				compHT.put(15, maxCellComponentID);
				break;
			case 16:
				newcellComponents.add(new Extracellular(nodeController.getNodes(16, localizationCopyNumbers[16]++), maxCellComponentID, localizationCopyNumbers[16]));
				compHT.put(16, maxCellComponentID);
				break;
			case 17:
				newcellComponents.add(new Plasmid(nodeController.getNodes(17, localizationCopyNumbers[17]++), maxCellComponentID, localizationCopyNumbers[17]));
				compHT.put(17, maxCellComponentID);
				break;
			case 18:
				newcellComponents.add(new Nucleoid(nodeController.getNodes(18, localizationCopyNumbers[18]++), maxCellComponentID, localizationCopyNumbers[18]));
				compHT.put(18, maxCellComponentID);
				break;
			case 19:
				newcellComponents.add(new StorageGranule(nodeController.getNodes(19, localizationCopyNumbers[19]++), maxCellComponentID, localizationCopyNumbers[19]));
				compHT.put(19, maxCellComponentID);
				break;
			case 20:
				// Same rule as case 5; the cytoplasmic membrane is held as a Cell and becomes the
				// universe's cell model.
				if (universe.getCell() == null) {
					Cell c = new CytoplasmicMembrane(nodeController.getNodes(20, localizationCopyNumbers[20]++), maxCellComponentID, localizationCopyNumbers[20]);
					newcellComponents.add(c);
					compHT.put(20, maxCellComponentID);
					universe.setCell(c);
					log.debug("Cellmodel added to component vector");
				}
				break;
			case 21:
				newcellComponents.add(new Capsule(nodeController.getNodes(21, localizationCopyNumbers[21]++), maxCellComponentID, localizationCopyNumbers[21]));
				compHT.put(21, maxCellComponentID);
				break;
			case 22:
				newcellComponents.add(new Periplasmic(nodeController.getNodes(22, localizationCopyNumbers[22]++), maxCellComponentID, localizationCopyNumbers[22]));
				compHT.put(22, maxCellComponentID);
				break;
			case 23:
				newcellComponents.add(new Endosome(nodeController.getNodes(23, localizationCopyNumbers[23]++), maxCellComponentID, localizationCopyNumbers[23]));
				compHT.put(23, maxCellComponentID);
				break;
			default:
				log.debug("Invalid CellComponent");
				break;
			}

			// The id advances for every queued entry, including skipped cell entries and invalid
			// ids, so component ids can have gaps.
			maxCellComponentID++;// increase maxID for next cellComponent
		}

		// Emptied so the next update creates only components queued after this point.
		compToCreate.removeAllElements();
	}

	// create all required edges between nodes
	private void createEdges() {
		// Builds one edge per directed node pair for the visible nodes of every component in the
		// universe, then gives each edge to the cell model or to the latest component of its
		// localization.
		System.out.println("createEdges");
		Vector<CM4Node> allNodes = nodeController.getNodes();

		Enumeration<CellComponent> e = universe.getCellComponents().elements();
		while (e.hasMoreElements()) {
			CellComponent currentComp = e.nextElement();
			// Nodes are fetched by localization only, so with two copies of a localization its
			// nodes are visited twice; storedEdges keeps that from duplicating edges.
			Vector<CM4Node> nodes = nodeController.getNodes(currentComp.getLocID());

			// now search for all outgoingneighbours of the current node
			Enumeration<CM4Node> e2 = nodes.elements();
			while (e2.hasMoreElements()) {
				CM4Node node = e2.nextElement();
				if (!node.isVisible()) {
					continue;
				}
				// get neighbors
				Vector<Integer> outgoingNeighbors = new Vector<Integer>();
				Vector<String> outgoingReactions = new Vector<String>();
				// Neighbours and reaction names are gathered run by run in the same order and are
				// later paired by position.
				for (int i = 0; i < nodeController.getNumberOfRuns(); i++) {
					outgoingNeighbors.addAll(nodeController.getOutgoingNodes(node, i));
					outgoingReactions.addAll(nodeController.getOutgoingReactions(node, i));
				}
				log.debug(outgoingNeighbors.toString());

				int reactionCount = 0;
				// more than one reaction may link the same node pair;
				// therefore store all processed outgoingNeighbour NodeIDs in a
				// set so that only one edge is added per pair
				HashSet<Integer> connectedOutgoingNodeIDs = new HashSet<Integer>();
				Enumeration<Integer> e3 = outgoingNeighbors.elements();
				while (e3.hasMoreElements()) {
					int outgoingNeighborNodeID = e3.nextElement();
					// The counter advances before the duplicate check so names stay aligned with
					// neighbours; when several reactions link the same pair, only the first name
					// is used.
					String outgoingReaction = outgoingReactions.get(reactionCount++);
					if (connectedOutgoingNodeIDs.contains(outgoingNeighborNodeID)) {
						// already connected to this neighbour
						continue;
					}
					connectedOutgoingNodeIDs.add(outgoingNeighborNodeID);

					if (!storedEdges.contains(node.getID() + "_" + allNodes.get(outgoingNeighborNodeID).getID())) {
						// generate an edge from current node to its
						// outgoingneighbor-node
						CM4Edge edge = new CM4Edge(maxEdgeID++, node, allNodes.get(outgoingNeighborNodeID), outgoingReaction, nodeController.getPathwayByID(node.getParentPathwayID()).getColor());
						edges.add(edge);
						storedEdges.add(node.getID() + "_" + allNodes.get(outgoingNeighborNodeID).getID());

						// edges of the cell (5) or cytoplasmic membrane (20)
						// are added to the cell model
						if (edge.getLocalization() == 5 || edge.getLocalization() == 20) {
							if (universe.getCell() != null)
								universe.getCell().addEdge(edge);
						} else {
							CellComponent edgeComponent = getLatestCellComponent(edge.getLocalization());
							if (edgeComponent != null) {
								edgeComponent.addEdge(edge);
							}
						}
					}
				}
			}
		}

		// maxEdgeID counts every edge created since the last reset, not only those from this call.
		ObjectPool.getMainWindowObject().appendToConsolePanel("\n" + maxEdgeID + " edges drawn.\n\n");
	}

	// returns the component last added for the given localization, or null
	private CellComponent getLatestCellComponent(int locID) {
		// Scans the whole vector and keeps the last match, so the most recently appended copy
		// wins.
		CellComponent latest = null;
		Enumeration<CellComponent> e = universe.getCellComponents().elements();
		while (e.hasMoreElements()) {
			CellComponent c = e.nextElement();
			if (c.getLocID() == locID) {
				latest = c;
			}
		}
		return latest;
	}

	// test for manual edge setting: connects sample nodes inside the same
	// cell component
	private void testEdges() {
		// Component ids from compHT are used as positions in cellComponents; the link step unboxes
		// the entries for localizations 1 and 2, so both must have been created.
		Enumeration<CellComponent> e2 = cellComponents.elements();
		while (e2.hasMoreElements()) {
			CellComponent comp = e2.nextElement();
			if (comp.getNodes().size() <= 0) {
				continue;
			}
			Enumeration<CM4Edge> e = helper.getSampleEdges(comp).elements();
			while (e.hasMoreElements()) {
				CM4Edge edge = e.nextElement();
				log.debug("Constructing edges in: " + cellComponents.get((compHT.get(edge.getLocalization()).intValue())).getClass());
				cellComponents.get((compHT.get(edge.getLocalization()).intValue())).addEdge(edge);
			}
		}
		// testing linkedges: manual cellCompLinkEdges between Mitochondrium and
		// Chloroplast
		Enumeration<CM4Edge> e = helper.getSampleCompLinkEdges(cellComponents.get((compHT.get(1).intValue())), cellComponents.get((compHT.get(2).intValue()))).elements();
		while (e.hasMoreElements()) {
			CM4Edge edge = e.nextElement();
			log.debug("Constructing linking-edges in: " + cellComponents.get((compHT.get(edge.getLocalization()).intValue())).getClass());
			cellComponents.get((compHT.get(edge.getLocalization()).intValue())).addEdge(edge);
		}
	}

	// getter
	@Override
	public Vector<CellComponent> getCellComponents() {
		return cellComponents;
	}

	/**
	 * Maps each component's type to a localization number through Localizations and collects, in
	 * list order, the components whose number equals cellComponentNumber into a new vector.
	 */
	public Vector<CellComponent> getCellComponentVector(int cellComponentNumber) {
		// localizations instance
		Localizations loc = ObjectPool.getLocalizations();

		Vector<CellComponent> cellComponentVector = new Vector<CellComponent>();
		for (CellComponent c : getCellComponents()) {
			if (loc.getLoc(c.getType()) == cellComponentNumber) {
				cellComponentVector.add(c);
			}
		}
		return cellComponentVector;
	}

	/**
	 * Asking the class Cell (or CytoplasmicMembrane) to compute the new edges
	 * connected to this object.
	 */
	@Override
	public void updateCellEdges() {
		// Asks the universe's cell model: localization 5 for cell type 'e', 20 otherwise.
		// This requires that model to have been created.
		universe.getCell().computeEdges();
	}

	/**
	 * Asking all CellComponents to compute the new edges connected to this
	 * object.
	 */
	@Override
	public void updateAllEdges() {
		// Each component recomputes the geometry of the edges it holds.
		for (CellComponent c : cellComponents) {
			c.computeEdges();
		}
	}

	/**
	 * recolors all edges with the color of their pathway
	 */
	@Override
	public void updateEdgeColors() {
		for (CellComponent c : cellComponents) {
			for (CM4Edge e : c.getCellEdges()) {
				// Colour comes from the pathway of each edge's start node, as in createEdges; edge
				// geometry is recomputed once all colours are set.
				e.setColor(nodeController.getPathwayByID(e.getStart().getParentPathwayID()).getColor());
				e.updateColor();
			}
		}
		updateAllEdges();
	}

	public CellUniverse getCellUniverse() {
		return universe;
	}

	// add a certain component

	/**
	 * this method adds one or many components to the universe
	 * 
	 * @param changes
	 *            number of components to add for each localization
	 */
	@Override
	public void addComponent(int[] changes) {
		// Indices are cm3 localization ids converted to cm4 ids; changes[i] = 2 queues two copies,
		// while zero or negative counts queue nothing. Components are built only by the next
		// update.
		for (int i = 0; i < changes.length; i++) {
			if (changes[i] != 0) {
				for (int j = 0; j < changes[i]; j++) {
					log.debug("added Component " + i + " the " + (j + 1) + ". time");
					compToCreate.addElement(Localizations.cm3ToCm4Id(i));
				}
			}
		}
	}

	/**
	 * this method adds a new freenode to the universe
	 * 
	 * @param node
	 *            the free node to add
	 */
	public void addFreeNodeToCellUniverse(CM4Node node) {
		universe.addNodeToUniverse(node);
	}

	// resetCellGraph
	@Override
	public void resetCell() {
		// clear the old cellcomponent vectors
		cellComponents = new Vector<CellComponent>();
		// New vectors and maps replace the old ones, so code still holding the old references
		// keeps the old contents.
		newcellComponents = new Vector<CellComponent>();
		compToCreate = new Vector<Integer>();
		compHT = new Hashtable<Integer, Integer>();

		cellComponents.addAll(newcellComponents);
		newcellComponents.clear();

		// clear old stored data
		storedNodePos.clear();
		storedNodePosVW.clear();
		storedEdges.clear();

		universe.setCellComponents(cellComponents);

		maxCellComponentID = 0;
		maxEdgeID = 0;
		// Ids and copy counters restart at zero, so the next components and edges reuse ids from
		// before the reset.
		edges.removeAllElements();

		// clear copy numbers in all localizations
		for (int i = 0; i < 24; i++) {
			localizationCopyNumbers[i] = 0;
		}

		// set seed for unique random number creation
		cellComponentsUniqueRandom = new UniqueRandom(ConfigParser.getFirstLong("cellComponentDistributionSeed").longValue());

		// Releases the lock even if an update thread still holds it.
		unLockUpdate();
	}

	public void stopProcesses() {
		// Only the latest update thread is interrupted, and the lock is released at once, so a new
		// update may start while the interrupted thread is still running.
		if (thread != null) {
			thread.interrupt();
		}
		unLockUpdate();
	}

	@Override
	public int getMaxCellComponentID() {
		// The last assigned component id, or -1 before any component has been created.
		return (maxCellComponentID - 1);
	}

	public void setMaxCellComponentID(int maxID) {
		maxCellComponentID = maxID;
	}

	@Override
	public int getMaxEdgeID() {
		// The last assigned edge id, or -1 before any edge has been created.
		return (maxEdgeID - 1);
	}

	public void setMaxEdgeID(int maxID) {
		maxEdgeID = maxID;
	}

	@Override
	public UniqueRandom getCellComponentsUniqueRandom() {
		return cellComponentsUniqueRandom;
	}

	public void setCellComponentsUniqueRandom(UniqueRandom cellComponentsUniqueRandom) {
		this.cellComponentsUniqueRandom = cellComponentsUniqueRandom;
	}

	@Override
	public CM4EdgeVector getEdges() {
		return edges;
	}

	// #####StoringPart####
	// getter
	@Override
	public HashMap<Integer, Vector3f> getStoredNodePos() {
		return storedNodePos;
	}

	@Override
	public HashMap<Integer, Vector3f> getStoredNodePosVW() {
		return storedNodePosVW;
	}

	@Override
	public Vector3f getStoredNodePos(Integer nodeID) {
		if (storedNodePos.containsKey(nodeID)) {
			return storedNodePos.get(nodeID);
		}
		return null;
	}

	@Override
	public Vector3f getStoredNodePosVW(Integer nodeID) {
		if (storedNodePosVW.containsKey(nodeID)) {
			return storedNodePosVW.get(nodeID);
		}
		return null;
	}

	// setter
	@Override
	public void storeNodePos(Integer nodeID, Vector3f storeNodePos) {
		this.storedNodePos.put(nodeID, storeNodePos);
	}

	@Override
	public void storeNodePosVW(Integer nodeID, Vector3f storeNodePosVW) {
		this.storedNodePosVW.put(nodeID, storeNodePosVW);
	}

	public void waitForUpdateToStopAndLockUpdate() {
		System.out.println("waitForUpdateToStopAndLockUpdate");
		// The class monitor lets only one waiter spin at a time while others block on the monitor;
		// the spinner is released when unLockUpdate, which does not take the monitor, clears the
		// volatile flag.
		synchronized (VisualizationController.class) {
			while (updateLocked) {
				// busy-wait until the running update releases the lock
			}
			updateLocked = true;
		}
	}

	public void unLockUpdate() {
		System.out.println("unLockUpdate");
		// Clears the flag without checking which thread set it.
		updateLocked = false;
	}
}
