/*
 * Serves as the abstract base for node-layout algorithms: it holds a random number source chosen
 * from configuration, start and end times, and a shared flattened flag, and forwards most
 * interface calls to one of six listener objects supplied by other modules. The listeners must be
 * injected through setListenerAndPrepare before any forwarding method runs, because each one
 * dereferences a field that is null until then. Localization conversions are static pass-throughs
 * to Localizations and need no listener. doLayout is empty here, so a subclass supplies the real
 * placement.
 */
package org.lorneren.cm1.nodeplacingalgorithm;

import java.util.HashMap;
import java.util.Vector;

import org.lorneren.cm1.cellcomponents.CellComponent;
import org.lorneren.cm1.constants.Localizations;
import org.lorneren.cm1.interfaces.GUIPluginManagerListener;
import org.lorneren.cm1.interfaces.LayoutJung2DListener;
import org.lorneren.cm1.interfaces.LayoutLocalizationsListener;
import org.lorneren.cm1.interfaces.LayoutNodeControllerListener;
import org.lorneren.cm1.interfaces.LayoutPathwayCreationListener;
import org.lorneren.cm1.interfaces.LayoutVisualizationListener;
import org.lorneren.cm1.io.ConfigParser;
import org.lorneren.cm1.pluginmanager.PluginManager;

/**
 * Implementing every listener interface lets a layout stand in wherever those module callbacks are
 * expected, while it answers them by forwarding to the injected listeners rather than doing the
 * work itself.
 */
public abstract class CM4Layout implements CM4LayoutInterface, LayoutVisualizationListener, LayoutNodeControllerListener,
		LayoutLocalizationsListener, LayoutPathwayCreationListener, LayoutJung2DListener, GUIPluginManagerListener {
	
	/**
	 * Mode values 0, 1 and 2 for node placing; they are plain public static ints, so any class can
	 * read them without an instance.
	 */
	public static int NODE_PLACING_OFF = 0; 
	public static int NODE_PLACING_ON = 1;
	public static int NODE_PLACING_AND_MAPPING_ON = 2;

	/**
	 * Static, so the flag is shared by every layout instance: calling setFlattened or setMapTo2D
	 * on one layout changes isFlattened for all of them.
	 */
	protected static boolean flattened = false;
	
	/**
	 * Stays at -1 until setStartingTime is called; nothing in this class sets either time itself.
	 */
	private long startingTime = -1;
	private long terminationTime = -1;
	/**
	 * Public and replaceable: setSimpleRandom and setUniqueRandom assign a new object, so code
	 * that kept the old reference goes on using the old generator.
	 */
	public SimpleRandom random;
	
	//Listener to call back other modules
	private LayoutJung2DListener layoutJung2DListener;
	private LayoutLocalizationsListener layoutLocalizationsListener;
	private LayoutNodeControllerListener layoutNodeListener;
	private LayoutPathwayCreationListener layoutPathwayCreationListener;
	private LayoutVisualizationListener layoutVisListener;
	private GUIPluginManagerListener pluginManListener;
	


	/**
	 * Picks the generator once at construction from configuration; later config changes only take
	 * effect through the two random setters.
	 */
	public CM4Layout(){
		if(ConfigParser.getFirstBoolean("algorithm_UniqueRandom")){
			// The seed also comes from configuration, so every layout built while this option is
			// on starts from the same seed value.
			random = new UniqueRandom(ConfigParser.getFirstLong("algorithm_UniqueRandomSeed"));
		}else{
			random = new SimpleRandom();
		}
	}
	

	/** 
	 * Default layout does nothing; any Layout can override this method, but not necessarily
	 */

	public void doLayout(Vector<CM4Node> nodes) {};



	/**
	 * Reads the static field, so the answer reflects the last setter call on any instance.
	 */
	@Override
	public boolean isFlattened() {return flattened;}
	@Override
	@Deprecated
	public void setFlattened(boolean flattened_get) {flattened = flattened_get;}
	/**
	 * Writes the same static field as the deprecated setFlattened; the two setters are
	 * interchangeable.
	 */
	@Override
	public void setMapTo2D(boolean flattened_get) {flattened = flattened_get;}

	@Override
	public long getStartingTime() {
		return startingTime;
	}
	@Override
	public void setStartingTime(long startingTime) {
		this.startingTime = startingTime;
	}

	@Override
	public long getTerminationTime() {
		return terminationTime;
	}
	@Override
	public void setTerminationTime(long terminationTime) {
		this.terminationTime = terminationTime;
	}

	// ~~~~~~~~~~~~~~~~~~ ########## MODULE INTERFACES ########## ~~~~~~~~~~~~~~~~~~
	
	//----------------- stored node positions ---------------------
	@Override public HashMap<Integer, javax.vecmath.Vector3f> 	getStoredNodePos() {		return layoutVisListener.getStoredNodePos();	}
	/**
	 * The VW variants go to separate storage on the visualization listener; each call needs
	 * layoutVisListener to be set first.
	 */
	@Override public HashMap<Integer, javax.vecmath.Vector3f>	getStoredNodePosVW() {		return layoutVisListener.getStoredNodePosVW();	}	
	@Override public javax.vecmath.Vector3f 						getStoredNodePos(Integer nodeID) {	return layoutVisListener.getStoredNodePos(nodeID);	}
	@Override public javax.vecmath.Vector3f						getStoredNodePosVW(Integer nodeID) {return layoutVisListener.getStoredNodePosVW(nodeID);	}
	@Override public void storeNodePos			(Integer nodeID,	javax.vecmath.Vector3f storeNodePos) {	layoutVisListener.storeNodePos(nodeID, storeNodePos);	}
	@Override public void storeNodePosVW	 	(Integer nodeID, 	javax.vecmath.Vector3f storeNodePosVW){	layoutVisListener.storeNodePosVW(nodeID, storeNodePosVW);	}
	
	//----------------- From CM4Localizations ---------------------
	public static 	 	    String[]                getLocalizationLayersOfLoc(int loc) { return Localizations.getLocalizationLayersOfLoc(loc); }
	/**
	 * Localization name checks and lookups are answered entirely by the injected localizations
	 * listener, with nothing stored here.
	 */
	@Override public boolean                        checkLoc(           String  localization)   {	return layoutLocalizationsListener.checkLoc(localization); }
	@Override public int                            getLoc(String  localization)                {	return layoutLocalizationsListener.getLoc(localization); }
	@Override public boolean                        checkMembraneLoc(   String  localization)   {	return layoutLocalizationsListener.checkMembraneLoc(localization);}
	@Override public int                            getMembraneLoc(		String  localization)	{	return layoutLocalizationsListener.getMembraneLoc(localization); }


	// ----------------- from Localizations --------------------	
	public static int 			cm3ToCm4Id					 (final 	int 		cm3id)					{return Localizations.cm3ToCm4Id(cm3id);}
	public static  int 			cm3NameToCm4Id				 (final 	String 	cm3Name)				{return Localizations.cm3NameToCm4Id(cm3Name);}
	
	public static  int 			cm4ToCm3Id					 (final 	int 		cm4id)					{return Localizations.cm4ToCm3Id(cm4id);}
	
	/**
	 * Check if an id of given cm4id is in the actual modeled cell type or not
	 * -> returns true if it is inside
	 * 
	 * @param cm4id
	 */
	public static  boolean         cm4IdInActualCellType		 (final 	int 		cm4id)					{return Localizations.cm4IdInActualCellType(cm4id);}
	
	/**
	 * Returns the color for a localization id; CM4Edge uses this same Localizations lookup to
	 * average the colors of an edge's two end nodes.
	 */
	public static  java.awt.Color 	cm4IdToColor				 (final 	int 		cm4id)					{return Localizations.cm4IdToColor(cm4id);}
	
	/**
	 * Returns the color-id for the Localizations.colors array from the cm4-cell-localization id
	 * WARNING: Means this is a color ID not necessarily the same like the cm4id used to get!!!
	 * 
	 * @param cm4id: int as cm4-cell-localization
	 * @return		 int position id for the Localizations.colors array
	 */
	public static  int 			cm4IdToColorID				 (final 	int 		cm4id)					{return Localizations.cm4IdToColorID(cm4id);}
	
	public static  float 			cm4IdToSphereCellSize		 (final 	int 		cm4id)					{return Localizations.cm4IdToSphereCellSize(cm4id);}
	public static  Float[] 		    cm4IdToSphereCellTransparencyLayers
														  		 (final 	int 		cm4id)					{return Localizations.cm4IdToSphereCellTransparencyLayers(cm4id);}
	
	public static  int 			cm3NameToCm3Id				 (final 	String 	componentName)			{return Localizations.cm3NameToCm3Id(componentName);}	
	public static  String 		cm3IdToCm3Name				 (final 	int 		cm3id)					{return Localizations.cm3IdToCm3Name(cm3id);}
	//---------------- from Edge ----------------------
	@Override	public void updateCellEdges()					{layoutVisListener.updateCellEdges();}
	@Override	public void updateAllEdges()					{layoutVisListener.updateAllEdges();}
	@Override	public void updateEdgeColors()					{layoutVisListener.updateEdgeColors();}
	@Override	public CM4EdgeVector getEdges()					{return layoutVisListener.getEdges();}
	@Override	public int  getMaxEdgeID()					{return layoutVisListener.getMaxEdgeID();}
	
	//---------------- from MiniMap ----------------------
	@Override	public void updateMiniMap(){layoutVisListener.updateMiniMap();}
	
	//---------------- from Membranes ----------------------
	@Override	public void updateMembranes(String membranePathAndFile, String cm1TempName2Edit)		{layoutVisListener.updateMembranes(membranePathAndFile, cm1TempName2Edit);}
	/**
	 * Cell component and membrane calls are likewise forwarded unchanged to the visualization
	 * listener.
	 */
	@Override	public void updateComponents(){layoutVisListener.updateComponents();}
	@Override	public Vector<CellComponent> getCellComponents()	{return layoutVisListener.getCellComponents();}
	@Override	public void addComponent(int[] changes)			{layoutVisListener.addComponent(changes);}
	@Override	public void resetCell()								{layoutVisListener.resetCell();}
	//---------------- random and universe ----------------------
	@Override	public void setSimpleRandom()							{random = new SimpleRandom();}
	@Override	public void setUniqueRandom(long seed)					{random = new UniqueRandom(seed);}
	/**
	 * Returns the visualization listener's generator for cell components, which is separate from
	 * this layout's own random field.
	 */
	@Override	public UniqueRandom getCellComponentsUniqueRandom(){return layoutVisListener.getCellComponentsUniqueRandom();}
	@Override	public int getMaxCellComponentID()					{return layoutVisListener.getMaxCellComponentID();}
	/**
	 * Prints a trace line to standard output before each universe update, then forwards it.
	 */
	@Override	public void updateUniverse()						{System.out.println("***CM4Layout -> updateUniverse***");layoutVisListener.updateUniverse();}
	@Override	public void smallUpdateUniverse()					{System.out.println("***CM4Layout -> smallUpdateUniverse***");layoutVisListener.smallUpdateUniverse();}
	
	/**
	 * Hands a layout to the visualization listener; callers may pass this instance or another one.
	 */
	@Override	public void calculate(CM4Layout layout)		{layoutVisListener.calculate(layout);}
	
	/**
	 * Node and neighbor queries by index, node or name are forwarded to the node listener together
	 * with the pathway id.
	 */
	@Override	public CM4NodeVector getNodes()								{return layoutNodeListener.getNodes();}
	@Override	public Vector<CM4Node> getNodes(int loc)					{ return layoutNodeListener.getNodes(loc);}
	@Override	public Vector<Integer> getOutgoingNodes(int index, int pathwayID){return layoutNodeListener.getOutgoingNodes(index, pathwayID);}
	@Override	public Vector<Integer> getOutgoingNodes(CM4Node node, int pathwayID){return layoutNodeListener.getOutgoingNodes(node, pathwayID);}
	@Override	public Vector<String> getOutgoingReactions(CM4Node node, int pathwayID){return layoutNodeListener.getOutgoingReactions(node, pathwayID);}
	@Override	public Vector<Integer> getOutgoingNodes(String name, int pathwayID){return layoutNodeListener.getOutgoingNodes(name, pathwayID);}
	@Override	public Vector<Integer> getIncomingNodes(int index, int pathwayID){return layoutNodeListener.getIncomingNodes(index, pathwayID);}
	@Override	public Vector<Integer> getIncomingNodes(CM4Node node, int pathwayID){return layoutNodeListener.getIncomingNodes(node, pathwayID);}
	@Override	public Vector<String> getIncomingReactions(CM4Node node, int pathwayID){return layoutNodeListener.getIncomingReactions(node, pathwayID);}
	@Override	public Vector<Integer> getIncomingNodes(String name, int pathwayID){return layoutNodeListener.getIncomingNodes(name, pathwayID);}
	@Override	public Vector<Integer> getNeighborNodes(int index, int pathwayID){return layoutNodeListener.getNeighborNodes(index, pathwayID);}
	@Override	public Vector<Integer> getNeighborNodes(CM4Node node, int pathwayID){return layoutNodeListener.getNeighborNodes(node, pathwayID);}
	@Override	public Vector<Integer> getNeighborNodes(String name, int pathwayID){return layoutNodeListener.getNeighborNodes(name, pathwayID);}
	@Override	public Vector<String> getNeighborReactions(CM4Node node, int pathwayID)		{return layoutNodeListener.getNeighborReactions(node, pathwayID);}
	/**
	 * Two overloads look up the reaction between two nodes, given either as node objects or as
	 * indices.
	 */
	@Override	public String getReaction(CM4Node node1, CM4Node node2, int pathwayID) {return layoutNodeListener.getReaction(node1, node2, pathwayID);}
	@Override	public String getReaction(int node1, int node2, int pathwayID)			{return layoutNodeListener.getReaction(node1, node2,pathwayID);}
	@Override	public Vector<CM4Pathway> getPathways()						{return layoutNodeListener.getPathways();	}
	
	/**
	 * Localization source lists come from the node listener, either for one localization id or as
	 * the full nested vector.
	 */
	@Override	public Vector<String> getLocSources(String localization_id_BRENDA)			{return layoutNodeListener.getLocSources(localization_id_BRENDA);}
	@Override	public Vector<Vector<String>> getLocSources()							{return layoutNodeListener.getLocSources();}
	
	
	/**
	 * Only this query uses the pathway creation listener, only getPluginManager uses the plugin
	 * manager listener, and only update2DViewer uses the 2D listener.
	 */
	@Override	public Vector<Vector<Vector<String[]>>> getLocalizationQueryVectors()		{return layoutPathwayCreationListener.getLocalizationQueryVectors();	}	
	@Override	public PluginManager getPluginManager()										{return pluginManListener.getPluginManager();}
	
	@Override	public void update2DViewer()												{layoutJung2DListener.update2DViewer();}
	

	//Sets the listeners used to call back other modules
	public final void setListenerAndPrepare(LayoutJung2DListener layoutJung2DListener
							,LayoutLocalizationsListener layoutLocalizationsListener
							,LayoutNodeControllerListener layoutNodeListener
							,LayoutPathwayCreationListener layoutPathwayCreationListener
							,LayoutVisualizationListener layoutVisListener
							,GUIPluginManagerListener pluginManListener){
		// Only stores the six references, with no null check; calling it again replaces all six,
		// and a null argument makes the matching forwarding methods fail when used.
		this.layoutJung2DListener = layoutJung2DListener;
		this.layoutLocalizationsListener = layoutLocalizationsListener;
		this.layoutNodeListener = layoutNodeListener;
		this.layoutPathwayCreationListener = layoutPathwayCreationListener;
		this.layoutVisListener = layoutVisListener;
		this.pluginManListener = pluginManListener;
	}
}
