package org.lorneren.cm1.engine;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Random;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.vecmath.Color3f;
import javax.vecmath.Vector3f;

import org.lorneren.cm1.constants.Localizations;
import org.lorneren.cm1.dataobjects.AdjacencyMap;
import org.lorneren.cm1.dbconnection.EstablishConnections;
import org.lorneren.cm1.dbconnection.Wrapper;
import org.lorneren.cm1.gui.elements.StatusDialog;
import org.lorneren.cm1.interfaces.LayoutNodeControllerListener;
import org.lorneren.cm1.io.ConfigParser;
import org.lorneren.cm1.nodeplacingalgorithm.CM4Node;
import org.lorneren.cm1.nodeplacingalgorithm.CM4NodeVector;
import org.lorneren.cm1.nodeplacingalgorithm.CM4Pathway;

import pojos.DBColumn;

/**
 * This class manages all nodes of all loaded pathways.
 */
public class NodeController implements LayoutNodeControllerListener
{
	/** One datastructure to hold all nodes. */
	private CM4NodeVector nodes;
	
	/**
	 * Counter of the current maximum Node ID. This number will be increased every time a new node ID is
	 * assign to ensure that no nodeID exists twice.
	 */
	private int maxNodeID = 0;
	
	/** Adjacency Maps of the pathways, one per pathway. */
	private Vector<AdjacencyMap> adjMap;
	
	/** Stores all EC numbers AND their according array ids from the vectors and adjMap. */
	private Vector<Hashtable<String, Integer>> ecNumberHT;
	
	/** Stores all compounds AND their according array ids from the vectors and adjMap. */
	private Vector<Hashtable<String, Integer>> compoundHT;
	
	/** Stores all kegg maps AND their according array ids from the vectors and adjMap. */
	private Vector<Hashtable<String, Integer>> keggMapHT;
	
	/** Stores all other stuff AND its according array ids from the vectors and adjMap. */
	private Vector<Hashtable<String, Integer>> stuffHT;
	
	/** Stores all numbers of pathways AND their according array id from the vectors and adjMap.  */
	private Hashtable<String, Vector<Integer>> pathwayHT;
	
	/** Stores the pathway itself. It knows its color, full name etc. Hashtable<pathwayNumber, CM4Pathway>. */
	private Hashtable<String, CM4Pathway> pathwayVC;
	
	private Hashtable<String, Vector<String>> locSourcesHT, locSourceLinksHT;
	
	private Vector<CM4Node> randVec = null;
	
	private Hashtable<String, Boolean> loadedNames;
	
	private HashSet<String> unknownLocMessages;
	private HashSet<String> unknownLocNames;
	
	private int selectedNodeIDsProgress = 0;
	
	private Wrapper wrapper;
	
	public NodeController()
	{
		nodes = new CM4NodeVector();
		adjMap = new Vector<AdjacencyMap>();
		ecNumberHT = new Vector<Hashtable<String, Integer>>();
		compoundHT = new Vector<Hashtable<String, Integer>>();
		keggMapHT = new Vector<Hashtable<String, Integer>>();
		stuffHT = new Vector<Hashtable<String, Integer>>();
		pathwayHT = new Hashtable<String, Vector<Integer>>();
		pathwayVC = new Hashtable<String, CM4Pathway>();
		locSourcesHT = new Hashtable<String, Vector<String>>();
		locSourceLinksHT = new Hashtable<String, Vector<String>>();
		
		loadedNames = new Hashtable<String, Boolean>();
		
		unknownLocMessages = new HashSet<String>();
		unknownLocNames = new HashSet<String>();
		
		new EstablishConnections();
		
		wrapper = new Wrapper();
	}
	
	// ################## GET STUFF FROM KEGG
	
	/**
	 * @return A short summary of the sizes of the node vector and the pathway tables.
	 */
	public String getStatus()
	{
		return "NodeVector: " + this.nodes.size () + "\n pathwayHT: " + this.pathwayHT.size () +  "\n pathwayVC:" + this.pathwayVC.size ();
	}
	
	/**
	 * Sends a SQL querry to the kegg database. Gets the full spelled out names of the organism IDs.
	 * The result is a Vector of all organisms that are stored in the KEGG database.
	 * 
	 * @param dialog
	 * 
	 * @return An Vector of Strings, wheras each entry has the organism ID in front of it, followed by " - " and the nomenclature.
	 */
	public Vector<String> getAllOrganismsFromKEGG(StatusDialog dialog)
	{
		ArrayList<DBColumn> queryVector = null;
		Vector<String> retvec = new Vector<String>();
		
		if (dialog != null)
		{
			dialog.setWrapper(wrapper);
			dialog.setProgress("Downloading KEGG Organisms", 0, true);
		}
		
		try
		{
			queryVector = wrapper.requestDbContent(11, 
				  "SELECT t.org, t.species, t.nomenclature FROM kegg_taxonomy t Order by t.org;"
				  		);
			
			if (dialog != null)
				dialog.setProgress("Downloading KEGG Organisms", 50, true);
			
			for(DBColumn column : queryVector)
			{			
				String[] result = column.getColumn();
				retvec.add(result[0] + " - " + result[2]);
			}
		}
		catch (Exception e)
		{
			this.wrapper.setDBConnectionActive(false);
			System.err.println ("getAllOrganismsFromKEGG failed");
		}
		
		if (dialog != null)
			dialog.setProgress("Downloading KEGG Organisms", 100, true);
		
		return retvec;
	} // end of the getAllOrganismsFromKEGG () method
	
	/**
	 * This method returns the names of pathways quested by organism ID from the KEGG database. 
	 * 
	 * @param org The abbreviation of the organism (with 3 letters).
	 * @param dialog
	 * 
	 * @return An array of strings with all possible pathway names. In front of each the pathway number is added.
	 */
	public String[] getPathwaynamesByOrganismFromKEGG (String org, StatusDialog dialog) 
	{
		if (dialog != null)
		{
			dialog.setWrapper(wrapper);
			dialog.setProgress("Downloading KEGG Pathways", 0, true);
		}
		
		try
		{
			ArrayList<DBColumn> queryVector = wrapper.requestDbContent(11, 
				  "SELECT e.number, e.title FROM kegg_kgml_pathway e where e.org=?;", 
				  new String[] {org}
			);
			
			if (dialog != null)
				dialog.setProgress("Downloading KEGG Pathways", 50, true);
			
			String[] retvec = new String[queryVector.size()];
			int i = 0;
			
			for(DBColumn column : queryVector)
			{			
				String[] result = column.getColumn();
				retvec[i++] = (result[0] + " - " + result[1]) ;
			}
			
			if (dialog != null)
				dialog.setProgress("Downloading KEGG Pathways", 100, true);
			
			return retvec;
		}
		catch (Exception e)
		{
			this.wrapper.setDBConnectionActive(false);
			System.err.println ("getAllOrganismsFromKEGG failed");
			return new String[] {"empty"};
		}
	} // end of the getPathwaynamesByOrganismFromKEGG () method
	
	
	/**
	 * Creates an standard pathway object with [organism + pathwayName] as its identificator.
	 * In addition it automaically creates a new Adjacency Map, a new Hashtable for the EC Numbers and the Compounds.
	 * 
	 * @param organism The organism ID. 
	 * @param pathwayName The pathway that should be created.
	 * @param pathwayFullName
	 * @param pathwayID
	 * @param dialog
	 * 
	 * @return TRUE if process was successful and FALSE otherwise.
	 */
	public boolean createNewPathway (String organism, String pathwayName, String pathwayFullName, int pathwayID, StatusDialog dialog)
	{
		try
		{
			String fullOrganism = organism;
			// The organism is cut to at most three characters. For example, "rno (Rattus
			// norvegicus)" becomes "rno". The full string is kept separately for display.
			organism = organism.substring (0, organism.length () >= 3 ? 3 : organism.length ()); // cut if organism ID is too long to keep structure
			ObjectPool.getMainWindowObject ().appendToConsolePanel ("\nCreating new Pathway for " + (pathwayID + 1) + ": " + organism + pathwayName + " ...");
			
			//create new mapping tables - this array organisation allows multiple runs
			adjMap.add(new AdjacencyMap ());
			ecNumberHT.add(new Hashtable<String, Integer> ());
			compoundHT.add (new Hashtable<String, Integer>());
			keggMapHT.add (new Hashtable<String,Integer> ());
			stuffHT.add (new Hashtable<String,Integer> ());
			// The ID passed in is overwritten; the pathway ID is always the number of pathways
			// already registered. This keeps it aligned with the index of the mapping tables added
			// just above, as long as both are only ever grown together.
			pathwayID = pathwayVC.size (); // pathwayID = Number of runs
			
			Color3f pathwayColor = ObjectPool.getColorScalesManager ().getPathwayColorInColorModel (pathwayID);
			// The key appends the pathway ID, so loading the same pathway twice yields two
			// separate entries.
			pathwayVC.put (organism + pathwayName + pathwayID, new CM4Pathway (organism.substring (0, organism.length () >= 3 ? 3 : organism.length ()), fullOrganism, pathwayName, organism + pathwayName, pathwayFullName, pathwayID, pathwayColor, "")); 
			
			return true;
		}
		catch (Exception e)
		{
			e.printStackTrace ();
			return false;
		}
	}
	
	/**
	 * This method adds a imported pathway to the pathway vector.
	 * 
	 * @param organism The reference organism.
	 * @param pathwayFullName The full name of the pathway.
	 * @param pathwayName The number of the KEGG pathway.
	 * @param pathwayID Ignored, the ID is the current number of pathways.
	 * @param pathwayColor The color of the pathway, as a vecmath.Color3f object.
	 * 
	 * @return The ID of the added pathway.
	 */
	public int addNewPathway (String organism, String fullOrganism, String pathwayName, String pathwayFullName, int pathwayID, Color3f pathwayColor)
	{
		// The ID parameter is ignored; the pathway takes the next free index. Unlike
		// createNewPathway, no mapping tables are added, so callers must call addNewMappingTables
		// to keep adjMap and the tables in step.
		pathwayID = pathwayVC.size (); // pathwayID = Number of runs
		pathwayVC.put (organism + pathwayName + pathwayID, new CM4Pathway (organism.substring (0, organism.length () >= 3 ? 3 : organism.length ()), fullOrganism, pathwayName, organism + pathwayName, pathwayFullName, pathwayID, pathwayColor, "")); 
		return pathwayID;
	}
	
	/**
	 * Parses a pathway from the KEGG tables of the database.
	 * 
	 * @param currentOrganism <code>String</code> organism ID.
	 * @param pathwayName <code>String</code> the number of the selected pathway.
	 * @param pwFullName
	 * @param pathwayID
	 * @param dialog
	 * 
	 * @return <b>TRUE</b> if the parsing process was succesfull <b>FALSE</b> if the process failed.
	 */
	public boolean parsePathwayFromKEGG (String currentOrganism, String pathwayName, String pwFullName, int pathwayID, StatusDialog dialog) 
	{
		try 
		{
			ObjectPool.getMainWindowObject ().appendToConsolePanel("\nParsing pathways from KEGG for Pathway " + (pathwayID + 1) + ": " + currentOrganism + pathwayName + " ...");
			
			if (dialog != null)
				dialog.setWrapper(wrapper);
			
			// will be filled with data from KEGG
			Vector<String> reactions = new Vector <String> (); // reaction IDs
			
			Vector<String> reactionsKGML = new Vector<String> (); // KGML reaction IDs
			Vector<String> reactionsType = new Vector<String> (); // reaction type
			Vector<String> ecNumbers = new Vector<String> (); // EC numbers
			Vector<String> products = new Vector<String> (); // products (compounds)
			Vector<String> substrates = new Vector<String> (); // (compounds etc)
			Vector<String> keggMaps = new Vector<String> (); // links to other maps
			Vector<String> queryVectorEnzymePDBs = new Vector<String> (); // PDB structures of the current enzyme
			
			ArrayList<DBColumn> queryVector = new ArrayList<DBColumn>();
			ArrayList<DBColumn> queryVectorDisplayName = new ArrayList<DBColumn>();
			
			// create new mapping tables - this array organisation allows multiple runs
			adjMap.add (new AdjacencyMap ());
			ecNumberHT.add (new Hashtable<String, Integer> ());
			compoundHT.add (new Hashtable<String, Integer> ());
			keggMapHT.add (new Hashtable<String,Integer> ());
			stuffHT.add (new Hashtable<String,Integer> ());
			
			// This grid counts how many enzyme nodes were already placed at each KGML coordinate.
			// A coordinate at or above 5000 throws, and the exception ends the whole parse with
			// false.
			int coordinates2DHT[][] = new int[5000][5000];
			
			// get all reactions from database by pathway number
			queryVector.clear ();
			queryVector = wrapper.requestDbContent (11, 
								  			   			  "SELECT name, reaction_id, reaction_type FROM kegg_kgml_reaction WHERE pathway_name=?;",
								  			   			  new String[] {currentOrganism+pathwayName}
												  );
			
			// If the organism-specific pathway has no reactions, the generic "ko" reference
			// pathway is queried instead.
			if (queryVector.isEmpty())
			{
				queryVector = wrapper.requestDbContent (11, 
							  			   			  "SELECT name, reaction_id, reaction_type FROM kegg_kgml_reaction WHERE pathway_name=?;",
							  			   			  new String[] {"ko"+pathwayName}
											  );
			}
			
			if (!queryVector.isEmpty())
			{
				if (queryVector.size () == 0)
					System.out.println ("Failed. No reactions found.");
				else
					System.out.println("Done. " + queryVector.size () + " reactions found.");
				 
				Iterator<DBColumn> queryVector_Iter = queryVector.iterator();
				
				// filling vector with all reactions from database
				while(queryVector_Iter.hasNext())
				{			
					String[] actualReaction = queryVector_Iter.next().getColumn();
					reactions.add (actualReaction[0]);
					reactionsKGML.add (actualReaction[1]);
					reactionsType.add (actualReaction[2]);
				}
				
				// Iterate over every reaction, one at a time and fill ecNumbers, substrates and products with data
				for (int i = 0, progress = 0; i < reactions.size (); i++)
				{
					String reaction = reactions.get (i);
					String reactionKGML = reactionsKGML.get (i);
					String reactionType = reactionsType.get (i);
					
					ecNumbers.clear ();
					products.clear ();
					substrates.clear ();
					queryVector.clear ();
					
					if (dialog != null)
					{
						// The percentage is computed in floating point before truncating. For
						// example, reaction 3 of 8 gives 37.
						progress = new Double (new Float (i).floatValue() / reactions.size () * 100).intValue();
						dialog.setProgress ("Step 1/2: Downloading KEGG Reactions: " + reaction + " (" + i + " of " + reactions.size () + ")", progress, true);
					}
					
					ObjectPool.getMainWindowObject ().appendToConsolePanel("\n Reaction: " + reaction);
					ObjectPool.getMainWindowObject ().getConsolePanel ().setCaretPosition (ObjectPool.getMainWindowObject ().getConsolePanel ().getText ().length ()); // scroll down
					
					queryVector = wrapper.requestDbContent (11, 
					   			"SELECT r.entry, r.enzyme, o.orthology, o.name FROM kegg_reaction_enzyme r, kegg_enzyme_orthology o WHERE r.entry=? AND r.enzyme=o.entry",
					   			new String[] {reaction}
									  );
					 
					queryVector_Iter = queryVector.iterator();
					
					// filling vector with all reaction enzymes names
					while(queryVector_Iter.hasNext())
					{			
						String[] queryVector_Iter_Content = queryVector_Iter.next().getColumn();
						String enzymeName = queryVector_Iter_Content[1];
						String orthologyName = queryVector_Iter_Content[2];
						
						ObjectPool.getMainWindowObject().appendToConsolePanel("\n  Enzyme: " + enzymeName);
						
						queryVectorDisplayName.clear ();
						if (ConfigParser.getFirstBoolean("cm4Data_GetSynonyms") || ConfigParser.getFirstBoolean("cm4Vis_NodeLabelEnzymeLongNames"))
							queryVectorDisplayName = wrapper.requestDbContent(11, 
										  "SELECT * FROM kegg_enzyme_orthology WHERE entry=?;", new String[]{enzymeName});
						
						ecNumbers.add(enzymeName);
						
						ArrayList<DBColumn> queryVectorEnzymePDBsTemp = wrapper.requestDbContent (11, 
								  "SELECT structure FROM kegg_genes_structure gs INNER JOIN kegg_enzyme_orthology eo ON eo.entry =? INNER JOIN kegg_genes_orthology go ON go.orthology=eo.orthology where gs.id=go.id",
								  new String[] {enzymeName}); 

						queryVectorEnzymePDBs.clear();
						for(int q = 0; q < queryVectorEnzymePDBsTemp.size(); q++)
							queryVectorEnzymePDBs.add(queryVectorEnzymePDBsTemp.get(q).getColumn()[0].toString());

						ArrayList<DBColumn> queryVectorEntryIDs = new ArrayList<DBColumn>();
						
						System.out.println ("orthologyName " + orthologyName + " number " + pathwayName + " reaction " + reaction);
						
						queryVectorEntryIDs = wrapper.requestDbContent (11, 
									   	  "SELECT kn.entry_id FROM kegg_kgml_entry_name kn, kegg_kgml_entry ke WHERE kn.entry_id=ke.entry_id AND kn.name=? AND ke.pathway_name=?",
									   	  new String[] {orthologyName, currentOrganism+pathwayName} 
										  );
						
						if (queryVectorEntryIDs.isEmpty())
						{
							queryVectorEntryIDs = wrapper.requestDbContent (11, 
								   	  "SELECT kn.entry_id FROM kegg_kgml_entry_name kn, kegg_kgml_entry ke WHERE kn.entry_id=ke.entry_id AND kn.name=? AND ke.pathway_name=?",
								   	  new String[] {orthologyName, "ko"+pathwayName} 
										);
						}
						
						Iterator<DBColumn> queryVectorEntryIDs_Iter = queryVectorEntryIDs.iterator();
						ArrayList<DBColumn> queryVectorXY = new ArrayList<DBColumn>();
						
						//Storing x- and y- coordinates of the entryID in the pathways
						while(queryVectorEntryIDs_Iter.hasNext())
						{
							String[] queryVectorEntryIDs_Iter_Content = queryVectorEntryIDs_Iter.next().getColumn();
							
							queryVectorXY.addAll (wrapper.requestDbContent(11, 
															"SELECT x,y FROM kegg_kgml_graphics WHERE entry_id=?",
															queryVectorEntryIDs_Iter_Content));
						}
						
						// x and y coordinates of the enzyme node
						String coordX="0";
						String coordY="0";
						
						// If no graphics row is found, the enzyme keeps the default coordinates
						// "0","0".
						if(!queryVectorXY.isEmpty() && queryVectorXY.get(0).getColumn()[0] != null && queryVectorXY.get(0).getColumn()[1] != null){
							
							int coordXint = Integer.parseInt(queryVectorXY.get(0).getColumn()[0]);
							int coordYint = Integer.parseInt(queryVectorXY.get(0).getColumn()[1]);
							
							// if this position is already taken, use the next alternative position
							if( ++coordinates2DHT[coordXint][coordYint] > 1 && queryVectorXY.size() >= coordinates2DHT[coordXint][coordYint]){
								coordX = queryVectorXY.get(coordinates2DHT[coordXint][coordYint]-1).getColumn()[0];
								coordY = queryVectorXY.get(coordinates2DHT[coordXint][coordYint]-1).getColumn()[1];
							}
							else
							{
								coordX = queryVectorXY.get(0).getColumn()[0];
								coordY = queryVectorXY.get(0).getColumn()[1];
							}
						}					
						
						// put it in correlation hashtable, if node does not exist yet
						if (!ecNumberInHTExists(enzymeName, pathwayID))
						{	
							Vector<String> synonyms = new Vector<String>();
							if (ConfigParser.getFirstBoolean("cm4Data_GetSynonyms"))
							{
								ArrayList<DBColumn> queryVector2 = new ArrayList<DBColumn>();
								
								if (ConfigParser.getFirstBoolean("cm4Data_ECSynonymsFromBrenda"))
								{
									queryVector2 = wrapper.requestDbContent(11, 
														  "SELECT recomment_name FROM brenda_enzyme where ec_number=?;", 
														  new String[]{enzymeName} );
								}
								
								if (ConfigParser.getFirstBoolean("cm4Data_ECSynonymsFromBrenda"))
								{
									if(queryVector2.size() > 0)
									{
										for(DBColumn d:  queryVector2)
										{
											if(d.getLenght () > 0)
												synonyms.add(d.getColumn()[0]);
										}
									}
									else
									{
										synonyms.add(enzymeName);
									}
									
									synonyms.add(queryVector_Iter_Content[3]); // additional long name
								}
								else
								{
									synonyms.add(queryVector_Iter_Content[3]);
									if(queryVectorDisplayName.size() > 0)
									{
										for(DBColumn d :  queryVectorDisplayName)
										{
											if(d.getLenght () > 0)
												synonyms.add(d.getColumn()[0]);
										}
									}
									else
									{
										synonyms.add(enzymeName);
									}
								} // end of if
								
								if (ConfigParser.getFirstBoolean("cm4Vis_NodeLabelEnzymeLongNames"))
								{
									addNode (enzymeName, (queryVectorDisplayName.size() > 0 && queryVectorDisplayName.get(0).getColumn ().length > 0) ? queryVectorDisplayName.get(0).getColumn()[1] : enzymeName, 
											 0, currentOrganism + pathwayName, pwFullName, ObjectPool.getPathwayCreation ().getSelectedOrganism (), pathwayName, synonyms, queryVectorEnzymePDBs, coordX, coordY, pathwayID);
								}
								else
								{
									addNode (enzymeName, enzymeName, 
											 0, currentOrganism + pathwayName, pwFullName, ObjectPool.getPathwayCreation ().getSelectedOrganism (), pathwayName, synonyms, queryVectorEnzymePDBs, coordX, coordY, pathwayID);
								}
							}
							else // do not get synonyms and use short IUPAC number
							{
								if (ConfigParser.getFirstBoolean("cm4Vis_NodeLabelEnzymeLongNames"))
								{
									if(queryVectorDisplayName.size() > 0)
									{
										for(DBColumn d :  queryVectorDisplayName)
										{
											if(d.getLenght () > 0)
												synonyms.add(d.getColumn()[0]);
										}
									}
									else
									{
										synonyms.add(enzymeName);
									}
									
									addNode (enzymeName, (queryVectorDisplayName.size() > 0 && queryVectorDisplayName.get(0).getColumn ().length > 0) ? queryVectorDisplayName.get(0).getColumn()[1] : enzymeName, 
											 0, currentOrganism + pathwayName, pwFullName, ObjectPool.getPathwayCreation ().getSelectedOrganism (), pathwayName, synonyms, queryVectorEnzymePDBs, coordX, coordY, pathwayID);
								}
								else
								{
									synonyms.add(enzymeName);
									addNode (enzymeName, enzymeName, 
											 0, currentOrganism + pathwayName, pwFullName, ObjectPool.getPathwayCreation ().getSelectedOrganism (), pathwayName, synonyms, queryVectorEnzymePDBs, coordX, coordY, pathwayID);
								}
							} // end of if
						} // end of if enzyme exists
						
						// get all products of actual reaction
						ArrayList<DBColumn> queryVectorProducts = wrapper.requestDbContent(11, 
						                     "SELECT name,id FROM kegg_kgml_product where reaction_id=?", new String[]{reactionKGML});
						
						queryVector_Iter = queryVectorProducts.iterator();
						
						// filling vector with all reaction product names
						while(queryVector_Iter.hasNext()){   
							String[] queryProduct = queryVector_Iter.next().getColumn();
							String product = queryProduct[0];
							String product_id = queryProduct[1];
							
							ObjectPool.getMainWindowObject ().appendToConsolePanel("\n   Product: " + product);
							
							String[] compoundName = new String[]{product};
							
							System.out.println("product_id,organism+number " + product_id + " " + currentOrganism + " " + pathwayName);
							
							ArrayList<DBColumn> queryVectorCompoundXY = wrapper.requestDbContent(11,
							                            "SELECT x,y FROM kegg_kgml_graphics kg, kegg_kgml_entry ke WHERE ke.id=? AND ke.pathway_name=? AND kg.entry_id=ke.entry_id",
							                            new String[] {product_id, currentOrganism+pathwayName} );
							// A missing or malformed coordinate row is replaced by (0,0), so the
							// get(0) calls below always have two columns.
							if (queryVectorCompoundXY.isEmpty() || queryVectorCompoundXY.get (0).getColumn ().length != 2)
							{
								// default values: x=0, y=0
								queryVectorCompoundXY.add (new DBColumn (new String[] {"0", "0"}));
							}
							
							queryVectorDisplayName.clear ();
							if (ConfigParser.getFirstBoolean("cm4Data_GetSynonyms"))
								queryVectorDisplayName = wrapper.requestDbContent(11, 
										  				   "SELECT name FROM kegg_compound_name c where entry=?;", compoundName);
							
							products.add (compoundName[0]);
							
							// put it in correlation hashtable, if node does not already exist
							if (!compoundInHTExists (compoundName[0], pathwayID))
							{	 
								Vector<String> synonyms = new Vector<String>();
								
								if(queryVectorDisplayName.size() > 0)
								{
									for (DBColumn d :  queryVectorDisplayName)
									{
										if(d.getLenght () > 0)
											synonyms.add(d.getColumn()[0]);
									}
								}
								else
								{
									synonyms.add(product);
								}
								
								if (ConfigParser.getFirstBoolean("cm4Vis_NodeLabelCompoundLongNames"))
								{
									addNode (product, synonyms.get (0),  
											 2, currentOrganism + pathwayName, pwFullName, ObjectPool.getPathwayCreation ().getSelectedOrganism (), pathwayName, synonyms, null, queryVectorCompoundXY.get (0).getColumn ()[0],  queryVectorCompoundXY.get (0).getColumn ()[1], pathwayID);
								}
								else
								{
									addNode (product, product,  
											 2, currentOrganism + pathwayName, pwFullName, ObjectPool.getPathwayCreation ().getSelectedOrganism (), pathwayName, synonyms, null, queryVectorCompoundXY.get (0).getColumn ()[0],  queryVectorCompoundXY.get (0).getColumn ()[1], pathwayID);
								}
							} // end of if compound exists
						} // end of while loop (filling product vector)
						
						// get all substrates of actual reaction
						ArrayList<DBColumn> queryVectorSubstrates = wrapper.requestDbContent(11, 
						                     "SELECT name,id FROM kegg_kgml_substrate where reaction_id=?", new String[]{reactionKGML});
						
						queryVector_Iter = queryVectorSubstrates.iterator();
						
						// filling vector with all reaction substrate names
						while(queryVector_Iter.hasNext()){   
							String[] querySubstrate = queryVector_Iter.next().getColumn();
							String substrate = querySubstrate[0];
							String substrate_id = querySubstrate[1];
							
							ObjectPool.getMainWindowObject ().appendToConsolePanel("\n   Substrate: " + substrate);
							
							String[] compoundName = new String[]{substrate};
							
							System.out.println("product_id,organism+number " + substrate_id + " " + currentOrganism + " " + pathwayName);
							
							ArrayList<DBColumn> queryVectorCompoundXY = wrapper.requestDbContent(11, 
							                            "SELECT x,y FROM kegg_kgml_graphics kg, kegg_kgml_entry ke WHERE ke.id=? AND ke.pathway_name=? AND kg.entry_id=ke.entry_id",
							                            new String[] {substrate_id, currentOrganism+pathwayName} );
							if (queryVectorCompoundXY.isEmpty() || queryVectorCompoundXY.get (0).getColumn ().length != 2)
							{
								// default values: x=0, y=0
								queryVectorCompoundXY.add (new DBColumn (new String[] {"0", "0"}));
							}
							
							queryVectorDisplayName.clear ();
							if (ConfigParser.getFirstBoolean ("cm4Data_GetSynonyms"))
								queryVectorDisplayName = wrapper.requestDbContent(11, 
											   "SELECT name FROM kegg_compound_name c where entry=?;", compoundName);
							
							substrates.add (compoundName[0]);
							
							// put it in correlation hashtable, if node does not already exist
							if (!compoundInHTExists (compoundName[0], pathwayID))
							{	
								Vector<String> synonyms = new Vector<String>();
								
								if(queryVectorDisplayName.size() > 0)
								{
									for (DBColumn d: queryVectorDisplayName)
									{
										if( d.getLenght () > 0)
											synonyms.add(d.getColumn()[0]);
									}
								}
								else
								{
									synonyms.add(substrate);
								}
								
								// get the long names of the compound IDs, if the user wants them
								if (ConfigParser.getFirstBoolean("cm4Vis_NodeLabelCompoundLongNames"))
								{
									addNode (substrate, synonyms.get (0),
											 2, currentOrganism + pathwayName, pwFullName, ObjectPool.getPathwayCreation ().getSelectedOrganism (), pathwayName, synonyms, null, queryVectorCompoundXY.get (0).getColumn ()[0],  queryVectorCompoundXY.get (0).getColumn ()[1], pathwayID);
								}
								else
								{
									addNode (substrate, substrate,
											 2, currentOrganism + pathwayName, pwFullName, ObjectPool.getPathwayCreation ().getSelectedOrganism (), pathwayName, synonyms, null, queryVectorCompoundXY.get (0).getColumn ()[0],  queryVectorCompoundXY.get (0).getColumn ()[1], pathwayID);
								}
							} // end of if compound exists
						} // end of "while substrates" loop
					} // end of while loop (filling enzyme vector)

					// correlate all enzymes of the reaction with substrates and products
					  
					for (int j = 0; j < ecNumbers.size(); j++) // all enzymes, usually only one, but sometimes there are different enzyzmes
					{
						// Edges are directed substrate → enzyme → product. Reversible reactions
						// add the reverse edges too. Every lookup here assumes the names were
						// registered above; a missing name unboxes null and throws.
						if (substrates.size() > 0) // connect substrates and actual enzyme
						{
							ObjectPool.getMainWindowObject ().appendToConsolePanel ("\n   Correlate " + ecNumbers.get (j) + " with Substrates: ");

							for (int k = 0; k < substrates.size (); k++)
							{
								// put edge from substrate to ec
								setEntryInAdjMap (getEntryFromCompound(substrates.get (k), pathwayID), getEntryFromECNumber (ecNumbers.get (j), pathwayID), reaction, pathwayID);
								
								//put edge from ec to substrate, if it's reversible
								if (reactionType.equals ("reversible"))
								{
									setEntryInAdjMap(getEntryFromECNumber (ecNumbers.get (j), pathwayID), getEntryFromCompound (substrates.get (k), pathwayID), reaction, pathwayID);
									
									ObjectPool.getMainWindowObject ().appendToConsolePanel (" " + substrates.get (k) + " reversible");
								}
								else
									ObjectPool.getMainWindowObject ().appendToConsolePanel (" " + substrates.get (k));
							}
						}

						if (products.size() > 0) // connect products and actual enzyme
						{
							ObjectPool.getMainWindowObject ().appendToConsolePanel ("\n   Correlate " + ecNumbers.get(j) + " with Products: ");

							// put edge from ec to product
							for (int k = 0; k < products.size (); k++)
							{
								setEntryInAdjMap(getEntryFromECNumber (ecNumbers.get (j), pathwayID), getEntryFromCompound (products.get (k), pathwayID), reaction, pathwayID);

								//put edge from product to ec, if it's reversible
								if (reactionType.equals ("reversible"))
								{
									setEntryInAdjMap(getEntryFromCompound (products.get(k), pathwayID), getEntryFromECNumber (ecNumbers.get (j), pathwayID), reaction, pathwayID);
									
									ObjectPool.getMainWindowObject ().appendToConsolePanel (" " + products.get (k) + " reversible");
								}
								else
									ObjectPool.getMainWindowObject ().appendToConsolePanel (" " + products.get (k));
							}
						}
					}
					
					/////////////////////////////////////////
					// PARSE PATHWAY LINKS (OTHER PATHWAYS)
					////////////////////////////////////////
					
					if (ConfigParser.getFirstBoolean("cm4Data_GetKeggMaps"))
					{
						// get all links to other pathways
						queryVector = wrapper.requestDbContent(11, 	
								"SELECT e.entry_id,names.entry_name,e.type,e.link,e.map, g.graphicsName,g.x,g.y,g.graphicsType,g.width,g.height,g.foreground,g.background FROM kegg_entry e Inner Join kegg_entry_name as names on names.entry_id=e.entry_id Inner join kegg_graphics as g on g.entry_id=e.entry_id where e.pathway_name=? and names.pathway_name=? and g.pathway_name=? Order by e.entry_id",
								new String[]{ currentOrganism+pathwayName, currentOrganism+pathwayName, currentOrganism+pathwayName });
						
						System.out.println("getKEGGEntriesByPathwayName " + queryVector.size());
						queryVector_Iter = queryVector.iterator();
						
						// filling vector with all linked maps
						while(queryVector_Iter.hasNext())
						{			
							String[] results = queryVector_Iter.next().getColumn();
							String parsedName = results[1];
							
							// Only entries of type "map" become map nodes. A link back to the
							// pathway being parsed is skipped, so no node points to its own map.
							if (results[2].equals("map"))
							{
								Vector<String> synonyms = new Vector<String>();
								
								if (!keggMapInHTExists(parsedName, pathwayID) && !parsedName.equals( currentOrganism+pathwayName )) // not in our HT and no looping connection
								{
									keggMaps.add(parsedName);
									if (ConfigParser.getFirstBoolean ("cm4Vis_NodeLabelMapLongNames"))
									{
										synonyms.add (results[5]);
										addNode (parsedName, results[5],
												 3, currentOrganism + pathwayName, pwFullName, currentOrganism, pathwayName, synonyms, null, results[6],  results[7], pathwayID );
									}
									else
									{
										synonyms.add (parsedName);
										addNode (parsedName, parsedName,
												 3, currentOrganism + pathwayName, pwFullName, currentOrganism, pathwayName, synonyms, null, results[6],  results[7], pathwayID );
									}
								} 
								System.out.println("Pathways from KEGG " + queryVector_Iter.toString() + results[1] + " " + results[2] + " " + currentOrganism + pathwayName);
							}
						}
						
						// connect parsed maps with substrates and products of reaction
						for (int j = 0; j < keggMaps.size(); j++)
						{
							//connect keggmaps with substrates
							for (int k = 0; k < substrates.size (); k++)
							{
								if (!getAdjMap(pathwayID).get(getEntryFromCompound(substrates.get (k), pathwayID), getEntryFromKeggMap (keggMaps.get (j), pathwayID)))
								{
									setEntryInAdjMap(getEntryFromCompound(substrates.get (k), pathwayID), getEntryFromKeggMap (keggMaps.get (j), pathwayID), reaction, pathwayID);
								}
							}
							
							//connect keggmaps with products
							for (int k = 0; k < products.size(); k++)
							{
								if (!getAdjMap(pathwayID).get(getEntryFromKeggMap (keggMaps.get (j), pathwayID), getEntryFromCompound(products.get (k), pathwayID)))
								{
									setEntryInAdjMap(getEntryFromKeggMap (keggMaps.get (j), pathwayID), getEntryFromCompound(products.get (k), pathwayID), reaction, pathwayID);
								}
							}
						}
					} // end of parsing KEGG maps
					
				} // end of for (reaction) loop
				
				return true;
			}
			
			////////////////////////////////
			///// NO REACTIONS FOUND
			////////////////////////////////
			
			// nothing found => maybe it has no reactions, but then there should still be entries
			ecNumbers.clear ();
			products.clear ();
			substrates.clear ();
			queryVector.clear ();
			
			ObjectPool.getMainWindowObject().appendToConsolePanel("\n Compounds: ");
			
			ArrayList<DBColumn> queryVectorCompounds = wrapper.requestDbContent (11,
					"SELECT kg.name, kg.x, kg.y FROM kegg_kgml_entry ke, kegg_kgml_graphics kg where ke.pathway_name =? AND ke.entry_type='compound' AND ke.entry_id=kg.entry_id",
					new String[] {"ko"+pathwayName});
			
			Iterator<DBColumn> queryVectorCompounds_Iter = queryVectorCompounds.iterator();
			
			ArrayList<DBColumn> queryVectorOrthologs = wrapper.requestDbContent (11,
					"SELECT kg.name, kg.x, kg.y FROM kegg_kgml_entry ke, kegg_kgml_graphics kg where ke.pathway_name =? AND ke.entry_type='ortholog' AND ke.entry_id=kg.entry_id",
					new String[] {"ko"+pathwayName});
			
			int i = 0;
			while(queryVectorCompounds_Iter.hasNext())
			{	
				i++;
				
				String[] queryVectorCompounds_Iter_Content = queryVectorCompounds_Iter.next().getColumn();
				
				if (dialog != null)
				{
					// Compounds and orthologs share one counter, so the progress runs 0–100 over
					// both lists together.
					int progress = new Double (new Float (i).floatValue() / (queryVectorCompounds.size () + queryVectorOrthologs.size ()) * 100).intValue();
					dialog.setProgress ("Step 1/2: Downloading KEGG Compound: " + queryVectorCompounds_Iter_Content[0] + " (" + i + " of " + (queryVectorCompounds.size () + queryVectorOrthologs.size ()) + ")", progress, true);
				}
				
				ArrayList<DBColumn> queryVectorCompoundsDisplayName = new ArrayList<DBColumn>();
				if (ConfigParser.getFirstBoolean("cm4Data_GetSynonyms"))
					queryVectorCompoundsDisplayName = wrapper.requestDbContent(11, 
						   			   "SELECT name FROM kegg_compound_name c where entry=?;", new String[] {queryVectorCompounds_Iter_Content[0]});
				
				products.add(queryVectorCompounds_Iter_Content[0]);
				
				if (!compoundInHTExists (queryVectorCompounds_Iter_Content[0], pathwayID))
				{
					Vector<String> synonyms = new Vector<String>();
					
					if (queryVectorCompoundsDisplayName.size() > 0)
					{
						for (DBColumn d: queryVectorCompoundsDisplayName)
						{
							if (d.getLenght () > 0)
								synonyms.add(d.getColumn()[0]);
						}
					}
					else
					{
						synonyms.add (queryVectorCompounds_Iter_Content[0]);
					}
					
					if (ConfigParser.getFirstBoolean("cm4Vis_NodeLabelCompoundLongNames"))
					{
						addNode(queryVectorCompounds_Iter_Content[0], synonyms.get (0), 2, currentOrganism+pathwayName, pwFullName, 
								ObjectPool.getPathwayCreation ().getSelectedOrganism (), pathwayName, synonyms, null, 
								queryVectorCompounds_Iter_Content[1], queryVectorCompounds_Iter_Content[2], pathwayID);
					}
					else
					{
						addNode(queryVectorCompounds_Iter_Content[0], queryVectorCompounds_Iter_Content[0], 2, currentOrganism+pathwayName, pwFullName, 
								ObjectPool.getPathwayCreation ().getSelectedOrganism (), pathwayName, synonyms, null, 
								queryVectorCompounds_Iter_Content[1], queryVectorCompounds_Iter_Content[2], pathwayID);
					}
				}
				
				ObjectPool.getMainWindowObject().appendToConsolePanel("\n  Compound: " + queryVectorCompounds_Iter_Content[0]);
				ObjectPool.getMainWindowObject().getConsolePanel().setCaretPosition(ObjectPool.getMainWindowObject().getConsolePanel().getText().length()); // scroll down
			} // end of while compounds
			
			ObjectPool.getMainWindowObject().appendToConsolePanel("\n Enzymes: ");
			
			Iterator<DBColumn> queryVectorOrthologs_Iter = queryVectorOrthologs.iterator();
			
			while(queryVectorOrthologs_Iter.hasNext())
			{	
				i++;
				
				String[] queryVectorOrthologs_Iter_Content = queryVectorOrthologs_Iter.next().getColumn();
				
				// resolve kegg orthology
				ArrayList<DBColumn> queryVectorEnzymeNames = wrapper.requestDbContent (11,
						"SELECT * FROM kegg_enzyme_orthology WHERE orthology=?;",
						new String[] {queryVectorOrthologs_Iter_Content[0]});
				
				// When the orthology maps to an enzyme, its first column serves as both number and
				// name. Otherwise the ortholog's own first and second columns are used.
				String enzymeNumber = !queryVectorEnzymeNames.isEmpty () ? queryVectorEnzymeNames.get(0).getColumn()[0] : queryVectorOrthologs_Iter_Content[0];
				String enzymeName = !queryVectorEnzymeNames.isEmpty () ? queryVectorEnzymeNames.get(0).getColumn()[0] : queryVectorOrthologs_Iter_Content[1];
				
				queryVectorDisplayName.clear ();
				if (ConfigParser.getFirstBoolean("cm4Data_GetSynonyms") || ConfigParser.getFirstBoolean("cm4Vis_NodeLabelEnzymeLongNames"))
					queryVectorDisplayName = wrapper.requestDbContent(11, 
								  "SELECT * FROM kegg_enzyme_orthology WHERE entry=?;", new String[]{enzymeNumber});
				
				if (dialog != null)
				{
					int progress = new Double (new Float (i).floatValue() / (queryVectorCompounds.size () + queryVectorOrthologs.size ()) * 100).intValue();
					dialog.setProgress ("Step 1/2: Downloading KEGG Enzyme: " + enzymeNumber + " (" + i + " of " + (queryVectorCompounds.size () + queryVectorOrthologs.size ()) + ")", progress, true);
				}
				
				ecNumbers.add(enzymeNumber);
				if (!ecNumberInHTExists (enzymeNumber, pathwayID))
				{	
					Vector<String> synonyms = new Vector<String>();
					if (ConfigParser.getFirstBoolean("cm4Data_GetSynonyms"))
					{
						ArrayList<DBColumn> queryVector2 = new ArrayList<DBColumn>();
						if (ConfigParser.getFirstBoolean("cm4Data_ECSynonymsFromBrenda"))
						{
							queryVector2 = wrapper.requestDbContent (11, 
			                                "SELECT recomment_name FROM brenda_enzyme where ec_number=?;", 
			                                new String[]{enzymeNumber} );
						} // end of if
						
						if(ConfigParser.getFirstBoolean ("cm4Data_ECSynonymsFromBrenda"))
						{
							if(queryVector2.size() > 0)
							{
								for(DBColumn d:  queryVector2)
								{
									if(d.getLenght () > 0)
										synonyms.add(d.getColumn()[0]);
								}
							} // end of if
							else
							{
								synonyms.add(enzymeNumber);
							} // end of else
							
							synonyms.add(enzymeName); // additional long name
						} // end of if
						else
						{
							synonyms.add(enzymeName);
							
							if (queryVectorDisplayName.size() > 0)
							{
								for(DBColumn d :  queryVectorDisplayName)
								{
									if(d.getLenght () > 0)
										synonyms.add(d.getColumn()[0]);
								}
							} // end of if
							else
							{
								synonyms.add(enzymeNumber);
							} // end of else
						} // end of else
						
						if(ConfigParser.getFirstBoolean("cm4Vis_NodeLabelEnzymeLongNames"))
						{
							 addNode (enzymeNumber, (queryVectorDisplayName.size() > 0 && queryVectorDisplayName.get(0).getColumn ().length > 0) ? queryVectorDisplayName.get(0).getColumn()[1] : enzymeNumber, 0, 
									  currentOrganism + pathwayName, pwFullName, ObjectPool.getPathwayCreation ().getSelectedOrganism (), pathwayName, synonyms, queryVectorEnzymePDBs, queryVectorOrthologs_Iter_Content[1], queryVectorOrthologs_Iter_Content[2], pathwayID);
						} // end of if
						else
						{
							 addNode (enzymeNumber, enzymeNumber, 0, 
									  currentOrganism + pathwayName, pwFullName, ObjectPool.getPathwayCreation ().getSelectedOrganism (), pathwayName, synonyms, queryVectorEnzymePDBs, queryVectorOrthologs_Iter_Content[1], queryVectorOrthologs_Iter_Content[2], pathwayID);
						} // end of else
					} // end of if
					else // do not get synonyms
					{
						if (ConfigParser.getFirstBoolean ("cm4Vis_NodeLabelEnzymeLongNames"))
						{
							if(queryVectorDisplayName.size() > 0)
							{
								for(DBColumn d :  queryVectorDisplayName)
								{
									if(d.getLenght () > 0)
										synonyms.add(d.getColumn()[0]);
								} // end of for loop
							} // end of if
							else
							{
								synonyms.add(enzymeNumber);
							} // end of else
							
							addNode (enzymeNumber, (queryVectorDisplayName.size() > 0 && queryVectorDisplayName.get(0).getColumn ().length > 0) ? queryVectorDisplayName.get(0).getColumn()[1] : enzymeNumber, 0, 
									 currentOrganism + pathwayName, pwFullName, ObjectPool.getPathwayCreation ().getSelectedOrganism (), pathwayName, synonyms, queryVectorEnzymePDBs, queryVectorOrthologs_Iter_Content[1], queryVectorOrthologs_Iter_Content[2], pathwayID);
						}
						else
						{
							synonyms.add (enzymeNumber);
							
							addNode (enzymeNumber, enzymeNumber, 0, 
									 currentOrganism + pathwayName, pwFullName, ObjectPool.getPathwayCreation ().getSelectedOrganism (), pathwayName, synonyms, queryVectorEnzymePDBs, queryVectorOrthologs_Iter_Content[1], queryVectorOrthologs_Iter_Content[2], pathwayID);
						} // end of else
					} // end of else
				} // enzyme does not exist
				
				ObjectPool.getMainWindowObject ().appendToConsolePanel ("\n  Enyzme: " + queryVectorOrthologs_Iter_Content[0]);
				ObjectPool.getMainWindowObject ().getConsolePanel ().setCaretPosition (ObjectPool.getMainWindowObject ().getConsolePanel ().getText ().length ()); // scroll down
			}
			
			return true;
		}
		catch (Exception e)
		{
			System.err.println("Parsing pathways from KEGG failed.\n");
			e.printStackTrace ();
			
			return false;
		}
	} // end of parsePathwayFromKEGG () method
	
	// ### ECNUMBERS, COMPOUNDS, KEGG MAPS - ALL STUFF WITH LISTINGS ###
	
	/**
	 * Heart of the Localizer. Finds all possible localizations of this EC Number and puts them into
	 * a big Vector vor vectors. Each entry has 7 columns: <br><br>
	 * 
	 * <b>0</b> Name<br>
	 * <b>1</b> Location<br>
	 * <b>2</b> NofHits Brenda<br>
	 * <b>3</b> Organism needed in UniProt<br>
	 * <b>4</b> Comment or Uniprot Annotation<br>
	 * <b>5</b> Internal ID<br>
	 * <b>6</b> Source (unreviewed brenda, reviewed brenda, uniprot annotation)<br>
	 * 
	 * @param organism The organisms to be used, seperated by a ",".
	 * @param pathwayID The ID of the pathway whose enzymes are localized.
	 * @param selectedNodeIDs The IDs of the nodes to be localized, or null for all nodes.
	 * @param dialog
	 * @param queryVectorAllECs The endoutput of this method.
	 * @param initialLocalization True if localization predictions should be added.
	 * @param resetSelectedNodeIDsProgress True if the progress counter of the selected nodes should be reset.
	 */
	public void locateEnzymes(String organism, int pathwayID, HashSet<Integer> selectedNodeIDs, StatusDialog dialog, Vector<Vector<String[]>> queryVectorAllECs, boolean initialLocalization, boolean resetSelectedNodeIDsProgress)
	{					
		if(resetSelectedNodeIDsProgress)
			selectedNodeIDsProgress = 0;
		
		// get object of localization class
		Localizations loc = ObjectPool.getLocalizations ();

		String ecNumber = ""; // actual EC number
		String ecNumberShortened = ""; // short IUPAC number, for example "4.1.1.68"
		int ecI; // actual ID of enzyme node
		int automaticLocCount = 0; // counter how many ECs/Compounds etc. were automatically localized
		int queryVectorOneECBrendaStart = 0; // index range of the brenda data of one EC number
		int queryVectorOneECBrendaEnd = 0; 
		
		ObjectPool.getMainWindowObject().appendToConsolePanel ("\nLocate Enzymes for Pathway " + (pathwayID + 1) + " with organism: " + organism + " ...");
		
		// Anything in parentheses is stripped. For example, "rno (Rattus norvegicus)" becomes
		// "rno". Several organisms may be given, separated by commas.
		organism = organism.replaceAll ("\\(.+?\\)", "").trim (); // the organims looks like this "rno (Rattus norvegicus)", we only need the "rno"
		String allOrganismsString = organism; // allOrganisms is a String with all desired organisms, seperated by a ","
		
		if (dialog != null)
			dialog.setWrapper(wrapper);
				   
		if (!ecNumberHT.isEmpty ())
		{
			// The pathway's own nodes in the order of their IDs, which are their indices into nodes;
			// a node added later to an earlier pathway has a higher ID than the next pathway's.
			for (int i = 0; i < nodes.size (); i++)
			{	
				if (getPathwayByID (pathwayID).nodeBelongsToPathway (i) && getPathwayByID (pathwayID).getNode (i).getType () == 0) // only localize EC nodes
				{
					Vector<String[]> queryVectorOneEC = new Vector<String[]> (); // Vector<String[];
					
					ecNumber = getPathwayByID (pathwayID).getNode (i).getName (); // the EC
					ecNumberShortened = ecNumber; // the EC without the name 
					Vector<String> ecSynonyms = getPathwayByID (pathwayID).getNode (i).getSynonyms ();
					
					// This will skip this whole body if we are localizing only selected NodeIDs
					if (selectedNodeIDs != null)
					{
						if (!selectedNodeIDs.contains (getPathwayByID (pathwayID).getNode (i).getID ())) // skip this whole body
						{
							// Unselected nodes still get a "SKIP" row, so queryVectorAllECs keeps
							// one entry per EC node in order.
							queryVectorOneEC.add (new String [] {ecNumber, "", "", organism, "SKIP", "", ""});
							queryVectorAllECs.add (queryVectorOneEC);
							continue;
						}
						else
						{
							selectedNodeIDsProgress++;
							System.out.println("selectedNodeID " + getPathwayByID (pathwayID).getNode (i).getID ());
						}
					}
				
					// Only shorten if there is a String behind the number !
					int indexOfSpace = ecNumberShortened.indexOf(" ");
					if (indexOfSpace != -1)
						ecNumberShortened = ecNumberShortened.substring (0, indexOfSpace);
					
					//Checking whether the name is a EC or a compound
					boolean isECNumber = ecNumberShortened.matches("\\d+\\.\\d+\\.\\d+\\.\\d+");
					ecI = i;
					
					System.out.println("\nLocalize EC: " + ecNumber + " i: " + i);

					if (dialog != null)
					{
						if (selectedNodeIDs == null)
						{
							int progress = new Double (new Float (queryVectorAllECs.size()).floatValue() / ecNumberHT.get (pathwayID).size() * 100).intValue();
							dialog.setProgress ("Step 2/2: Localizing Enzymes: " + ecNumber + " ( " + (queryVectorAllECs.size () + 1) + " of " + ecNumberHT.get (pathwayID).size () + "):", progress, true);
						}
						else // if we localize only selected nodes
						{
							int progress = new Double (new Float (selectedNodeIDsProgress).floatValue() / (selectedNodeIDs.size ()) * 100).intValue();
							dialog.setProgress ("Localizing Enzymes: " + ecNumber + " ( " + selectedNodeIDsProgress + " of " + selectedNodeIDs.size () + "):", progress, true);
						}
					}

					// Each organism in the list is queried in turn. All hits accumulate into the
					// same per-node result list.
					StringTokenizer organisms = new StringTokenizer (allOrganismsString.toLowerCase(), ",");
					
					while (organisms.hasMoreElements())
					{
						organism = organisms.nextToken();

						/**************************** ANDCell Localization ****************************/
						
						if (ConfigParser.getFirstBoolean ("cm4Data_AndcellLocalization")) 
						{
							if (dialog != null)
								dialog.setProgressText (" ANDCell ...", true);
								
							HashMap<String, Boolean> tempAndcellIDHash = new HashMap<String, Boolean> ();
							
							// if the EC number is a Number or compound
							ArrayList<DBColumn> queryVectorAndcellID = wrapper.requestDbContent(13, 
										  "SELECT c.componentId, c.Synonym, s.ScientificName, cs.SpeciesID FROM component_synonym c, species s, entity e, component_species cs WHERE c.ComponentType=e.id AND e.Name='Protein' AND c.Synonym=? AND s.ScientificName LIKE ? AND cs.SpeciesId=s.Id AND cs.componentId=c.componentId AND cs.componentType=c.componentType", 
										  new String[] {isECNumber ? "EC " + ecNumberShortened : ecNumberShortened, organism + "%"}
											);
							
							// Iterates over every entry in ANDCell
							for(DBColumn andCellID : queryVectorAndcellID) 
							{
								tempAndcellIDHash.clear ();
								// Fill vector with localisation data according to ANDCell-ID
								ArrayList<DBColumn> queryVectorAndcellPubmedLoc = wrapper.requestDbContent(13, 
											"SELECT c.Name, c2.Name, ie.PubmedId, ie.Sentence FROM index_interaction_concern iic, component c, component c2, index_interaction_concern_interaction iici, interaction_sentence ie WHERE iic.componentId1=? AND iic.componenttype1=(select id from entity where name='Protein') AND iic.componenttype2=(select id from entity where name='component') AND c.componentid=iic.componentid2 AND c.componenttype=iic.componenttype2 AND c2.componentid=iic.componentid1 AND c2.componenttype=iic.componenttype1 AND iici.id=iic.Id AND iici.InteractionId=ie.InteractionId", new String[] {andCellID.getColumn()[0]});
								
								for(int q1=0; q1<queryVectorAndcellPubmedLoc.size();q1++) 
								{
									if(loc.checkLoc(queryVectorAndcellPubmedLoc.get(q1).getColumn()[0]))
									{
										// The key is the row index q1. Rows with the same location
										// and component are merged into one entry that collects
										// all PubMed sentences and links.
										if(!tempAndcellIDHash.containsKey(q1+""))
										{								
											String localizationID4Andcell = andCellID.getColumn()[0] + "_" + queryVectorAndcellPubmedLoc.get(q1).getColumn()[0] + "_" + queryVectorAndcellPubmedLoc.get(q1).getColumn()[1];
											
											// construct the output and add it to queryVectorOneEC
											queryVectorOneEC.add(new String[]{ 
													ecNumberShortened, 
													queryVectorAndcellPubmedLoc.get(q1).getColumn()[0], 
													andCellID.getColumn()[3], 
													andCellID.getColumn()[2], 
													"AND-ID: " + andCellID.getColumn()[0] + " [" + queryVectorAndcellPubmedLoc.get(q1).getColumn()[1] + "]",
													localizationID4Andcell,
													"<html><font color=#d1a140>ANDCell: PubMed</font></html>"
												});
											
											tempAndcellIDHash.put(q1+"",true); // fill hashtable to avoid double entries
											
											Vector<String> andcellPubMedSentences = new Vector<String> ();
											andcellPubMedSentences.add("PMID" + queryVectorAndcellPubmedLoc.get(q1).getColumn()[2] + ": " + queryVectorAndcellPubmedLoc.get(q1).getColumn()[3]);
											Vector<String> andcellPubMedIDs = new Vector<String> ();
											andcellPubMedIDs.add("http://www.ncbi.nlm.nih.gov/pubmed/" + queryVectorAndcellPubmedLoc.get(q1).getColumn()[2] + "?dopt=Abstract");

											if(q1<queryVectorAndcellPubmedLoc.size())
											{
												for(int q2=q1+1; q2<queryVectorAndcellPubmedLoc.size(); q2++)
												{
													if(	queryVectorAndcellPubmedLoc.get (q1).getColumn()[0].equals (queryVectorAndcellPubmedLoc.get (q2).getColumn()[0]) &&
														queryVectorAndcellPubmedLoc.get (q1).getColumn()[1].equals (queryVectorAndcellPubmedLoc.get (q2).getColumn()[1]) && 
														!tempAndcellIDHash.containsKey (q2+""))
													{
														andcellPubMedSentences.add("PMID" + queryVectorAndcellPubmedLoc.get (q2).getColumn()[2] + ": " + queryVectorAndcellPubmedLoc.get (q2).getColumn()[3]);
														andcellPubMedIDs.add("http://www.ncbi.nlm.nih.gov/pubmed/" + queryVectorAndcellPubmedLoc.get (q2).getColumn()[2] + "?dopt=Abstract");
														tempAndcellIDHash.put (q2+"",true);														
													} // end of if
												} // end of for
											} // end of if
											
											if (ConfigParser.getFirstBoolean("cm4Data_GetLocalizationSources"))
											{
												locSourcesHT.put (localizationID4Andcell, andcellPubMedSentences);
												locSourceLinksHT.put (localizationID4Andcell, andcellPubMedIDs);
											}
										} // end of if localization Hashtable exists
									} // if
									else
										printUnknownLocLog ("Unknown ANDCell PubMed Localization for " + ecNumber + " [" + andCellID.getColumn()[2] + "]", queryVectorAndcellPubmedLoc.get (q1).getColumn()[0]);
								} // for - all entries (localizations) for one AndCell ID
							} // for - all entries (AndCell IDs) for one EC/Compound
						} // end of if wants Andcell
						
						/**************************** BRENDA LOCALIZATION ****************************/
						
						if (ConfigParser.getFirstBoolean ("cm4Data_BrendaLocalization") && isECNumber) 
						{
							if (dialog != null)
								dialog.setProgressText(" Brenda ...", true);
							
							// These indices mark the range of BRENDA rows in queryVectorOneEC.
							// They are used after the UniProt step to look up references, and they
							// persist across nodes when this step does not run.
							queryVectorOneECBrendaStart = queryVectorOneEC.size(); // start index of the brenda entries
							
							ArrayList<DBColumn> vecBrendaIDComment = wrapper.requestDbContent (11,
																"SELECT id_comment FROM brenda_enzyme e WHERE ec_number=?",
																new String[] {ecNumberShortened});
							
							Iterator<DBColumn> vecBrendaIDComment_Iter = vecBrendaIDComment.iterator();
							
							while(vecBrendaIDComment_Iter.hasNext())
							{
								DBColumn vecBrendaIDComment_Iter_Content = vecBrendaIDComment_Iter.next();
								
								ArrayList<DBColumn> vecBrendaOrgIdAndOrgName = new ArrayList<DBColumn>();
								vecBrendaOrgIdAndOrgName.addAll (wrapper.requestDbContent (11,
																"SELECT e.org_id, o.org_name FROM brenda_enzyme2organism e, brenda_organism o WHERE (ec_number=? AND e.org_id=o.org_id) AND o.org_name LIKE ?",
																new String[] {ecNumberShortened, organism + "%"}));
								
								Iterator<DBColumn> vecBrendaOrgIdAndOrgName_Iter = vecBrendaOrgIdAndOrgName.iterator();
								
								while(vecBrendaOrgIdAndOrgName_Iter.hasNext())
								{
									DBColumn vecBrendaOrgIdAndOrgName_Iter_Content = vecBrendaOrgIdAndOrgName_Iter.next();
									
									ArrayList<DBColumn> vecBrendaLocalizationIDAndLocalizationAndEntryComment = new ArrayList<DBColumn> ();
									vecBrendaLocalizationIDAndLocalizationAndEntryComment.addAll (wrapper.requestDbContent (11,
																										 "SELECT l.localization_id, l.localization, l.entry_comment FROM brenda_localization l, brenda_local2org lo WHERE enzyme=? AND org_id=? AND l.localization_id=lo.localization_id GROUP BY l.localization_id",
																										 new String[] {ecNumberShortened, vecBrendaOrgIdAndOrgName_Iter_Content.getColumn ()[0]}));
									
									Iterator<DBColumn> vecBrendaLocalizationIDAndLocalizationAndEntryComment_Iter = vecBrendaLocalizationIDAndLocalizationAndEntryComment.iterator();
									
									while(vecBrendaLocalizationIDAndLocalizationAndEntryComment_Iter.hasNext())
									{
										 DBColumn vecBrendaLocalizationIDAndLocalizationAndEntryComment_Iter_Content = vecBrendaLocalizationIDAndLocalizationAndEntryComment_Iter.next();
										 
										 if (loc.checkLoc(vecBrendaLocalizationIDAndLocalizationAndEntryComment_Iter_Content.getColumn ()[1]) || 
											 loc.checkLoc(vecBrendaLocalizationIDAndLocalizationAndEntryComment_Iter_Content.getColumn ()[2]))
										 {
											 // add one line of EC, Localization, OrgID, Organism, entry comment, localization ID, id comment
											 queryVectorOneEC.add (new String [] {ecNumberShortened, 
													 							  vecBrendaLocalizationIDAndLocalizationAndEntryComment_Iter_Content.getColumn ()[1], 
													 							  vecBrendaOrgIdAndOrgName_Iter_Content.getColumn ()[0], organism, 
													 							  vecBrendaLocalizationIDAndLocalizationAndEntryComment_Iter_Content.getColumn ()[2],
													 							  vecBrendaLocalizationIDAndLocalizationAndEntryComment_Iter_Content.getColumn ()[0],
													 							  vecBrendaIDComment_Iter_Content.getColumn ()[0]});
										 }
									}
								}

							}
							
							// write the source "BRENDA Reviewed" into the source column
							for(int q = queryVectorOneECBrendaStart; q < queryVectorOneEC.size(); q++)
							{
								// Column 6, the source label, is overwritten for every BRENDA row
								// added in this pass.
								queryVectorOneEC.get(q)[6] = "<html><font color=#000066>BRENDA: Reviewed</font></html>";
							}

							queryVectorOneECBrendaEnd = queryVectorOneEC.size();
						} // end of if (localization for Brenda wanted)
						
						
						/************************* UNIPROT LOCALIZATION - GET DATA  ****************************/
						
						if (ConfigParser.getFirstBoolean ("cm4Data_UniprotLocalization"))
						{
							if (dialog != null)
								dialog.setProgressText (" UniProt ...", true);
							
							boolean uniprotLocFinished = false;
							// The organism "van" is replaced by an empty string, so the organism
							// filter below matches every species.
							if(organism.equals("van"))
								organism = ""; // doesn't exist in uniprot
							
							String [] sArrOnlyOneOrganismForUniprot = new String [] {"%" + ecNumberShortened + "%", organism + "%"};
							
							// This loop runs once, or twice when alternative species are enabled.
							// The second pass replaces the organism pattern with "%".
							while(!uniprotLocFinished)
							{							
								System.out.println("sArr " + sArrOnlyOneOrganismForUniprot[0] + " " + sArrOnlyOneOrganismForUniprot[1]);
								
								ArrayList<DBColumn> 
								wrapperVec = new ArrayList<DBColumn>(), 
								vecUniprotLocFromUniprot = new ArrayList<DBColumn>(), 
								vecUniprotOrganellesFromUniprot = new ArrayList<DBColumn> (), 
								vecUniprotComments = new ArrayList<DBColumn>(), 
								vecUniprotLocFromGOAndReactome = new ArrayList<DBColumn>(), 
								vecUniprotRefForUniprot = new ArrayList<DBColumn>(),
								vecUniprotStatusForUniprot = new ArrayList<DBColumn>(),
								vecUniprotToBrenda = new ArrayList<DBColumn>();
			
								HashMap<String, String> uniprotID2StatusHM = new HashMap<String, String>();
								
								String sOrganismFromUniprot = "";
	
								if(isECNumber) // if EC number...
								{
									ArrayList<DBColumn> vecUniprotPrimaryAccession = new ArrayList<DBColumn> ();
									vecUniprotPrimaryAccession.addAll (wrapper.requestDbContent (11, 
							 												  "SELECT primary_accession FROM enzyme_uniprot WHERE ec_number=?",
							 												  new String[] {ecNumberShortened}));
									
									Iterator<DBColumn> vecUniprotPrimaryAccession_Iter = vecUniprotPrimaryAccession.iterator();
									
									while(vecUniprotPrimaryAccession_Iter.hasNext())
									{
										DBColumn vecUniprotPrimaryAccession_Iter_Content = vecUniprotPrimaryAccession_Iter.next();
										
										ArrayList<DBColumn> vecUniprotUniprotID = new ArrayList<DBColumn>();
										vecUniprotUniprotID.addAll(
													wrapper.requestDbContent (ConfigParser.getFirstBoolean ("cm4Data_UniprotDescriptionForECParsing") ? 12 : 11, 
																			 "SELECT uniprot_id FROM uniprot_accession_numbers WHERE accession_numbers=?",
							                                                 new String[] {vecUniprotPrimaryAccession_Iter_Content.getColumn()[0]})
										);
			
										Iterator<DBColumn> vecUniprotUniprotID_Iter = vecUniprotUniprotID.iterator();
										 
										while(vecUniprotUniprotID_Iter.hasNext())
										{
											DBColumn vecUniprotUniprotID_Iter_Content = vecUniprotUniprotID_Iter.next();
											
											ArrayList<DBColumn> vecUniprotOrgSpec = new ArrayList<DBColumn>();
											String[] uniprotID = new String[] {vecUniprotUniprotID_Iter_Content.getColumn()[0]};
											
											vecUniprotOrgSpec.addAll (wrapper.requestDbContent (ConfigParser.getFirstBoolean ("cm4Data_UniprotDescriptionForECParsing") ? 12 : 11,
																     "SELECT org_spec FROM uniprot_org_spec WHERE uniprot_id=?",
															         uniprotID));
											 
											Iterator<DBColumn> vecUniprotOrgSpec_Iter = vecUniprotOrgSpec.iterator();
											 
											while(vecUniprotOrgSpec_Iter.hasNext())
											{
												DBColumn vecUniprotOrgSpec_Iter_Content = vecUniprotOrgSpec_Iter.next();
												
												// The match is a case-insensitive substring of the
												// UniProt species string. An empty organism matches
												// everything.
												if(vecUniprotOrgSpec_Iter_Content.getColumn()[0].toLowerCase ().contains (organism)) // if Organism from UNIPROT is like asked/needed organism
												{
													ArrayList<DBColumn> vecUniprotKeywords = new ArrayList<DBColumn>();
													vecUniprotKeywords.addAll (wrapper.requestDbContent (ConfigParser.getFirstBoolean ("cm4Data_UniprotDescriptionForECParsing") ? 12 : 11,
																			   "SELECT keywords FROM uniprot_keywords WHERE uniprot_id=?", 
																			   uniprotID));
																				   
													ArrayList<DBColumn> vecUniprotOrganelle = new ArrayList<DBColumn>();
													vecUniprotOrganelle.addAll (wrapper.requestDbContent (ConfigParser.getFirstBoolean ("cm4Data_UniprotDescriptionForECParsing") ? 12 : 11,
																			   "SELECT organelle FROM uniprot_organelle WHERE uniprot_id=?", 
																			   uniprotID));
													
													if(!vecUniprotKeywords.isEmpty()) // we should have keywords
													{
														Iterator<DBColumn> vecUniprotKeywords_Iter = vecUniprotKeywords.iterator();
														 
														while(vecUniprotKeywords_Iter.hasNext())
														{
															DBColumn vecUniprotKeywords_Iter_Content = vecUniprotKeywords_Iter.next();
															
															if(!vecUniprotOrganelle.isEmpty()) // we should have an organelle, construct ID accordingly
															{
																Iterator<DBColumn> vecUniprotOrganelle_Iter = vecUniprotOrganelle.iterator();
																
																while(vecUniprotOrganelle_Iter.hasNext())
																{
																	DBColumn vecUniprotOrganelle_Iter_Content = vecUniprotOrganelle_Iter.next();
																	
																	vecUniprotLocFromUniprot.add (new DBColumn (new String[] {
																															vecUniprotPrimaryAccession_Iter_Content.getColumn()[0],
																															vecUniprotOrganelle_Iter_Content.getColumn()[0],
																															vecUniprotKeywords_Iter_Content.getColumn()[0],
																															vecUniprotOrgSpec_Iter_Content.getColumn()[0],
																															uniprotID[0]}));
																}
															}
															else // construct descriptionString without
															{
																vecUniprotLocFromUniprot.add (new DBColumn(new String[] {
																															vecUniprotPrimaryAccession_Iter_Content.getColumn()[0],
																															"",
																															vecUniprotKeywords_Iter_Content.getColumn()[0],
																															vecUniprotOrgSpec_Iter_Content.getColumn()[0],
																															uniprotID[0]}));
															}
														}
													}
												}
											}
										}
									}
								}
								else // if Compound...
								{
									ArrayList<DBColumn> vecUniprotUniprotID = new ArrayList<DBColumn>();
									
									vecUniprotUniprotID.addAll (wrapper.requestDbContent (ConfigParser.getFirstBoolean ("cm4Data_UniprotDescriptionForECParsing") ? 12 : 11,
                                            					 "SELECT uniprot_id, gene_name FROM uniprot_gene_name WHERE gene_name=?", 
                                            					 new String[] {ecNumberShortened}) );
									
									// Lookups widen step by step: exact gene name, then synonyms,
									// then gene synonyms by LIKE, then synonym LIKE, then GeneID.
									// Each step runs only if every earlier step found nothing.
									if (vecUniprotUniprotID.size () == 0) // use synonyms if possible
									{
										for (String synonym : ecSynonyms)
										{
											vecUniprotUniprotID.addAll (wrapper.requestDbContent (ConfigParser.getFirstBoolean ("cm4Data_UniprotDescriptionForECParsing") ? 12 : 11,
									                				  	 "SELECT uniprot_id, gene_name FROM uniprot_gene_name WHERE gene_name=?", 
									                				  	 new String[] {synonym}));
										}
									}
									
									if (vecUniprotUniprotID.size() == 0)
									{
										vecUniprotUniprotID.addAll (wrapper.requestDbContent (ConfigParser.getFirstBoolean ("cm4Data_UniprotDescriptionForECParsing") ? 12 : 11, 
                                                 			  		 "SELECT uniprot_id, gene_synonyms FROM uniprot_gene_synonyms WHERE gene_synonyms LIKE ?", 
                                                 			  		 new String[] {ecNumberShortened}) );
									}
									
									if (vecUniprotUniprotID.size() == 0) // use synonyms if possible
									{
										for (String synonym : ecSynonyms)
										{
											vecUniprotUniprotID.addAll (wrapper.requestDbContent (ConfigParser.getFirstBoolean ("cm4Data_UniprotDescriptionForECParsing") ? 12 : 11,
											         			 	 "SELECT uniprot_id, gene_synonyms FROM uniprot_gene_synonyms WHERE gene_synonyms LIKE ?", 
											         			 	 new String[] {synonym}));
										}
									}
									
									if (vecUniprotUniprotID.size() == 0)
									{
										vecUniprotUniprotID.addAll (wrapper.requestDbContent (ConfigParser.getFirstBoolean ("cm4Data_UniprotDescriptionForECParsing") ? 12 : 11, 
			  										   	 				"SELECT uniprot_id, identifier FROM uniprot_dblinks WHERE identifier = ? AND dbname = 'GeneID'", 
			  										   	 				new String[] {ecNumberShortened}) );
									}

									Iterator<DBColumn> vecUniprotUniprotID_Iter = vecUniprotUniprotID.iterator();
									
									while(vecUniprotUniprotID_Iter.hasNext())
									{
										DBColumn vecUniprotUniprotID_Iter_Content = vecUniprotUniprotID_Iter.next();
										
										ArrayList<DBColumn> vecUniprotOrgSpec = new ArrayList<DBColumn>();
										String[] uniprotID = new String[] {vecUniprotUniprotID_Iter_Content.getColumn()[0]};
										
										vecUniprotOrgSpec.addAll (wrapper.requestDbContent (ConfigParser.getFirstBoolean ("cm4Data_UniprotDescriptionForECParsing") ? 12 : 11,
														          "SELECT org_spec FROM uniprot_org_spec WHERE uniprot_id=?",
														          uniprotID) );
										 
										Iterator<DBColumn> vecUniprotOrgSpec_Iter = vecUniprotOrgSpec.iterator();
										 
										while(vecUniprotOrgSpec_Iter.hasNext())
										{
											DBColumn vecUniprotOrgSpec_Iter_Content = vecUniprotOrgSpec_Iter.next();
											
											if(vecUniprotOrgSpec_Iter_Content.getColumn()[0].toLowerCase ().contains (organism)) // if Organism from UNIPROT is like asked/needed organism
											{
												ArrayList<DBColumn> vecUniprotKeywords = new ArrayList<DBColumn>();
												vecUniprotKeywords.addAll (wrapper.requestDbContent (ConfigParser.getFirstBoolean ("cm4Data_UniprotDescriptionForECParsing") ? 12 : 11,
																		   "SELECT keywords FROM uniprot_keywords WHERE uniprot_id=?", 
																		   uniprotID) );
												
												ArrayList<DBColumn> vecUniprotOrganelle = new ArrayList<DBColumn>();
												vecUniprotOrganelle.addAll (wrapper.requestDbContent (ConfigParser.getFirstBoolean ("cm4Data_UniprotDescriptionForECParsing") ? 12 : 11,
																		   "SELECT organelle FROM uniprot_organelle WHERE uniprot_id=?", 
																		   uniprotID) );
												
												if(!vecUniprotKeywords.isEmpty()) // we should have keywords
												{
													Iterator<DBColumn> vecUniprotKeywords_Iter = vecUniprotKeywords.iterator();
													 
													while(vecUniprotKeywords_Iter.hasNext())
													{
														DBColumn vecUniprotKeywords_Iter_Content = vecUniprotKeywords_Iter.next();
														
														if(!vecUniprotOrganelle.isEmpty()) // we need an organelle, construct ID accordingly
														{
															Iterator<DBColumn> vecUniprotOrganelle_Iter = vecUniprotOrganelle.iterator();
															
															while(vecUniprotOrganelle_Iter.hasNext())
															{
																DBColumn vecUniprotOrganelle_Iter_Content = vecUniprotOrganelle_Iter.next();
																
																vecUniprotLocFromUniprot.add (new DBColumn (new String[] {
																						vecUniprotUniprotID_Iter_Content.getColumn()[1],
																						vecUniprotOrganelle_Iter_Content.getColumn()[0],
																						vecUniprotKeywords_Iter_Content.getColumn()[0],
																						vecUniprotOrgSpec_Iter_Content.getColumn()[0],
																						uniprotID[0]}));
															}
														}
														else // construct descriptionString without
														{
															vecUniprotLocFromUniprot.add (new DBColumn(new String[] {
																					vecUniprotUniprotID_Iter_Content.getColumn()[1],
																					"",
																					vecUniprotKeywords_Iter_Content.getColumn()[0],
																					vecUniprotOrgSpec_Iter_Content.getColumn()[0],
																					uniprotID[0]}));
														}
													}
												}
											}
										}
									}
								}
								
								HashMap<String, Boolean> tempUniprotIDHash = new HashMap<String, Boolean>(); // avoid double entries

								for (DBColumn wrapVec : vecUniprotLocFromUniprot)
								{
									// Entries are checked by UniProt ID in column 4 but recorded
									// by column 1, so the same ID can be queried more than once.
									if(!tempUniprotIDHash.containsKey(wrapVec.getColumn()[4]))
									{
										vecUniprotComments.addAll (wrapper.requestDbContent (ConfigParser.getFirstBoolean ("cm4Data_UniprotDescriptionForECParsing") ? 12 : 11,
														   		   "SELECT DISTINCT uniprot_id, comments FROM uniprot_comments WHERE uniprot_id=?",
														   		   new String[] {wrapVec.getColumn()[4]}
														   	   						) );
													
										vecUniprotLocFromGOAndReactome.addAll (wrapper.requestDbContent (ConfigParser.getFirstBoolean ("cm4Data_UniprotDescriptionForECParsing") ? 12 : 11,
																			   "SELECT l.identifier, l.uniprot_id, o.optional_data, o.id, l.dbname FROM uniprot_dblinks_optional o, uniprot_dblinks l " +
																			   "WHERE uniprot_id=? AND (dbname='GO' OR dbname='Reactome') AND o.id=l.id",
																			   new String[] {wrapVec.getColumn()[4]}
														   	   						) );
										
										vecUniprotRefForUniprot.addAll (wrapper.requestDbContent (ConfigParser.getFirstBoolean ("cm4Data_UniprotDescriptionForECParsing") ? 12 : 11,
																	   "SELECT r.uniprot_id, r.ref_id, r.ref_group_author, r.ref_location, r.ref_title, c.journal, c.identifier " +
																	   "FROM uniprot_ref r LEFT JOIN uniprot_cross_ref c ON c.ref_id = r.ref_id " +
																	   "WHERE r.uniprot_id=?",
																	   new String[] {wrapVec.getColumn()[4]}
					        																		   ) );
									
										vecUniprotStatusForUniprot.addAll (wrapper.requestDbContent (ConfigParser.getFirstBoolean ("cm4Data_UniprotDescriptionForECParsing") ? 12 : 11,
																	   "SELECT status FROM uniprot WHERE uniprot_id=?",
																	   new String[] {wrapVec.getColumn()[4]}
					        																		   ) );
									
										if(vecUniprotStatusForUniprot.size() > 0)
											uniprotID2StatusHM.put(wrapVec.getColumn()[4], vecUniprotStatusForUniprot.get (0).getColumn()[0]);
										else
											uniprotID2StatusHM.put(wrapVec.getColumn()[4], "no status");
										
										vecUniprotToBrenda.addAll (wrapper.requestDbContent (ConfigParser.getFirstBoolean ("cm4Data_UniprotDescriptionForECParsing") ? 12 : 11,
																   "SELECT identifier, uniprot_id FROM uniprot_dblinks WHERE dbname='BRENDA' AND uniprot_id=?",
																   new String[] {wrapVec.getColumn()[4]}
					        				   												   ) );
									
										vecUniprotOrganellesFromUniprot.add (new DBColumn (new String[] {wrapVec.getColumn()[1], wrapVec.getColumn()[3], wrapVec.getColumn()[4]}));
										
										sOrganismFromUniprot = wrapVec.getColumn()[3];
										
										locSourcesHT.put (wrapVec.getColumn()[4], new Vector<String> ());
										locSourceLinksHT.put (wrapVec.getColumn()[4], new Vector<String> ());
										
										tempUniprotIDHash.put  (wrapVec.getColumn()[1], true);
									} // end of if
								} // end of for (all UniProtIDs)
								
								// Iterates through all possible entries of an EC-number
								if(!wrapperVec.isEmpty())
								{									
									for(int w = 0; w < wrapperVec.size(); w++) // potential multiple hits => multiple positions
									{   
										// Filter all special characters out of the name of the branch
										wrapperVec.get(w).getColumn()[2] = wrapperVec.get(w).getColumn()[2].replaceAll("\\W", "");
										
										String[] sArrUniprotID = new String[] {wrapperVec.get(w).getColumn()[0]};
										ArrayList<DBColumn> wrapperCommentVec = new ArrayList<DBColumn>();
										
										wrapperCommentVec.addAll (wrapper.requestDbContent (ConfigParser.getFirstBoolean ("cm4Data_UniprotDescriptionForECParsing") ? 12 : 11,
												   "SELECT secondary_id FROM uniprot_dbxref WHERE uniprot_id LIKE ? AND db_name LIKE 'GO'",
												   sArrUniprotID) );
										
										// is secondary_id is there?
										if(!wrapperCommentVec.isEmpty())
										{ 
											// Iterates over potential multiple entries of the location-field of an EC-number
											for(int c = 0; c < wrapperCommentVec.size(); c++)
											{   
												// now we must determine if we have a molecular function or a cellular component entry
												boolean locCellComponent = wrapperCommentVec.get (c).getColumn ()[0].contains (" C:");
												
												// remove any data type tags like "C:" or "P:" or "F:"
												wrapperCommentVec.get (c).getColumn ()[0] = wrapperCommentVec.get (c).getColumn ()[0].substring (3);
												
												boolean locSuccess = false;
												
												// Tests whether the term of UNIPROT's GO Source are known/stored in "Localizations.java"
												if(loc.checkLoc(wrapperVec.get(w).getColumn()[2]))
												{
													queryVectorOneEC.add(new String[] {ecNumber, wrapperVec.get(w).getColumn()[2], "", wrapperVec.get(w).getColumn()[4], wrapperCommentVec.get(c).getColumn()[0], wrapperVec.get(w).getColumn()[0], "<html><font color=#8fc3c3>UNIPROT: " + wrapperVec.get(w).getColumn()[3] + "</font></html>"});
													locSuccess = true;
												} // end of checkLoc if
												else if (loc.checkLoc (wrapperCommentVec.get(c).getColumn()[0]))
												{
													queryVectorOneEC.add(new String[] {ecNumber, wrapperCommentVec.get(c).getColumn()[0], "",  wrapperVec.get(w).getColumn()[4], wrapperCommentVec.get(c).getColumn()[0], wrapperVec.get(w).getColumn()[0], "<html><font color=#8fc3c3>UNIPROT: " + wrapperVec.get(w).getColumn()[3] + "</font></html>"});
													locSuccess = true;
												} // end of else if
												else if (locCellComponent)
												{
													locSuccess = true;
												}
		
												// retrieves the pubmed ID and corresponding localization, if potential multiple entries occur
												if (ConfigParser.getFirstBoolean("cm4Data_GetLocalizationSources") && locSuccess && !wrapperVec.get(w).getColumn()[1].isEmpty ())
												{
													StringTokenizer st = new StringTokenizer (wrapperVec.get(w).getColumn()[1].replaceAll ("\n", ""), ";");
													locSourcesHT.put (wrapperVec.get(w).getColumn()[0], new Vector<String> ());
													locSourceLinksHT.put (wrapperVec.get(w).getColumn()[0], new Vector<String> ());
													
													String formerString = "";
													String authors = "", title = "", publication = "", pubMedLink = "";
													
													while (st.hasMoreTokens ())
													{
														String t = st.nextToken ();
														
														if (t.contains ("\""))
														{
															title = t.replaceAll ("\"", "");
															authors = formerString;
														}
														else if (formerString.contains ("\""))
														{
															publication = t;
															locSourcesHT.get (wrapperVec.get(w).getColumn()[0]).add(authors + ": " +  title + " " + publication);
															if (pubMedLink != "")
																locSourceLinksHT.get (wrapperVec.get(w).getColumn()[0]).add("http://www.ncbi.nlm.nih.gov/pubmed/" + pubMedLink + "?dopt=Abstract");
															else
																locSourceLinksHT.get (wrapperVec.get(w).getColumn()[0]).add("null");
															if(locSourceLinksHT.get (wrapperVec.get (w).getColumn()[0]).size() == 1)
															{
																nodes.get(ecI).setLocSources(locSourcesHT.get (wrapperVec.get(w).getColumn()[0]));
																nodes.get(ecI).setLocSourceLinks(locSourceLinksHT.get (wrapperVec.get(w).getColumn()[0]));
															}
															authors = "";
															title = "";
															publication = "";
															pubMedLink = "";
														} // end of else if
														else if (t.contains("PubMed"))
															pubMedLink = t.replaceAll("\\D", "");
														
														formerString = t;
													} // end of while StringTokenizer
												} // end of if isPubmed
											} // end of for comment
										} // end of if GO terms table not empty
									} // end of retrieved UniProtID loop
								} // end of if UniProtID table not empty
								else if(!vecUniprotOrganellesFromUniprot.isEmpty () || !vecUniprotLocFromUniprot.isEmpty () || 
						         		!vecUniprotComments.isEmpty () || !vecUniprotLocFromGOAndReactome.isEmpty ())
								{	
					                // shows loc info and sources for Uniprot Annotation
									boolean locSuccess = false;
									
									// Iterates over amount of uniprot loc hits
									for(int w = 0; w < vecUniprotOrganellesFromUniprot.size (); w++) // potential multiple hits => multiple positions
									{
										if(vecUniprotOrganellesFromUniprot.get(w).getColumn()[0] != null)
										{
											if (loc.checkLoc (vecUniprotOrganellesFromUniprot.get(w).getColumn()[0]))
											{
												queryVectorOneEC.add(new String[] {
														ecNumber, 
														vecUniprotOrganellesFromUniprot.get(w).getColumn()[0], 
														"",
														vecUniprotOrganellesFromUniprot.get(w).getColumn()[1], // Organism, important for uniprot list extraction
														vecUniprotOrganellesFromUniprot.get(w).getColumn()[2], // UniProt ID
														vecUniprotOrganellesFromUniprot.get(w).getColumn()[2], // LocID
														"<html><font color=#8fc3c3>UNIPROT: " + vecUniprotOrganellesFromUniprot.get(w).getColumn()[2] + "</font></html>"
														});
												
												locSuccess = true;
											} // end of if
											else
												printUnknownLocLog ("Unknown Uniprot Organelle Localization for " + ecNumber + " [" + vecUniprotOrganellesFromUniprot.get (w).getColumn()[1] + "]", vecUniprotOrganellesFromUniprot.get (w).getColumn()[0]);
										} // end of if (null)
									} // end of for
									
									for(int w = 0; w < vecUniprotLocFromUniprot.size (); w++) // potential multiple hits => multiple positions
									{
										// This loop is bounded by vecUniprotLocFromUniprot but
										// indexes vecUniprotOrganellesFromUniprot, so the two
										// lists must have the same length.
										if(vecUniprotOrganellesFromUniprot.get(w).getColumn()[0] != null)
										{
											if(loc.checkLoc (vecUniprotLocFromUniprot.get(w).getColumn()[2]))
											{
											queryVectorOneEC.add(new String[] {
															ecNumber, // Name
															vecUniprotLocFromUniprot.get(w).getColumn()[2], // loc
															"", // no number of hits
															vecUniprotLocFromUniprot.get(w).getColumn()[3], // Organism
															vecUniprotLocFromUniprot.get(w).getColumn()[4], // UniProt ID
															vecUniprotLocFromUniprot.get(w).getColumn()[4], // loc id
															"<html><font color=#8fc3c3>UNIPROT: " + vecUniprotOrganellesFromUniprot.get(w).getColumn()[2] + "</font></html>"
															});
											
											locSuccess = true;
											} // end of if
											else
												printUnknownLocLog ("Unknown Uniprot Keyword Localization for " + ecNumber + " [" + vecUniprotLocFromUniprot.get (w).getColumn()[3] + "]", vecUniprotLocFromUniprot.get (w).getColumn()[2]);
										} // end of if (null)
									}
									// -!- SUBCELLULAR LOCATION: Cytoplasm (Probable). {ECO:0000305, ECO:0000305|PubMed:7906204, ECO:0000305|PubMed:8450168}. 
									HashSet<String> tempLocSourcesAdded = new HashSet<String> ();
									for(int c = 0; c < vecUniprotComments.size (); c++)
									{
										// get subcellular localization from UniProt comments
										if(vecUniprotComments.get(c).getColumn()[1].contains("-!- SUBCELLULAR LOCATION: "))
										{
											String uniprotID = vecUniprotComments.get(c).getColumn()[0];
											// The 26 skipped characters are the length of the
											// marker "-!- SUBCELLULAR LOCATION: ".
											String uniprotComments = vecUniprotComments.get(c).getColumn()[1].substring((vecUniprotComments.get(c).getColumn()[1].indexOf("-!- SUBCELLULAR LOCATION: ")+26));
											
											try
											{
												// If no further "-!-" follows, substring throws. The
												// exception is only logged, and the untrimmed text
												// is used.
												uniprotComments = uniprotComments.substring(0,uniprotComments.indexOf("-!-")).replaceAll("\n"," ").replaceAll("Note=", "").replaceAll("\\;","\\.").replaceAll("\\,", "\\.");
											}
											catch(Exception e)
											{
												printUnknownLocLog ("Parsing UNIPROT comments problem with String:\n",uniprotComments);
											}
											// The delimiter string contains a backslash and a dot,
											// so the text is split on either character.
											StringTokenizer st = new StringTokenizer(uniprotComments,"\\.");
											String uniprotSubcellularLocalization = "";
											while(st.hasMoreTokens())
											{
												if(st.hasMoreTokens()) // check for further tokens
													uniprotSubcellularLocalization = st.nextToken ().trim();
												
												String localizationID4UniprotComments = uniprotID + "_UniprotAnnotation_" + uniprotSubcellularLocalization;
												
												if(!uniprotSubcellularLocalization.isEmpty())
												{
													if(loc.checkLoc(uniprotSubcellularLocalization))
													{
														if(!tempLocSourcesAdded.contains(localizationID4UniprotComments))
														{
															queryVectorOneEC.add(new String[] {ecNumber, // Name
																	 						   uniprotSubcellularLocalization, // loc
																	 						   "", // no number of hits
																	 						   sOrganismFromUniprot, // Organism
																	 						   uniprotID+"|Annotation", // UniProtID + Annotation
																	 						   localizationID4UniprotComments, // loc id
																	 						   "<html><font color=#8fc3c3>UNIPROT: Annotation</font></html>"}
																		);
															
															if (ConfigParser.getFirstBoolean ("cm4Data_GetLocalizationSources"))
															{
																Vector<String> uniprotSentence = new Vector<String> ();
																uniprotSentence.add("UID" + uniprotID + ": UniProt SUBCELLULAR LOCATION");
																Vector<String> uniprotLink = new Vector<String> ();
																uniprotLink.add("http://www.uniprot.org/uniprot/" + uniprotID);
															
																locSourcesHT.put (localizationID4UniprotComments, uniprotSentence);
																locSourceLinksHT.put (localizationID4UniprotComments, uniprotLink);
															}
															
															tempLocSourcesAdded.add(localizationID4UniprotComments);
															
															locSuccess = true;
														}
													} // end of checkLoc
													else
													{
														printUnknownLocLog ("Unknown Uniprot Annotation Localization for " + ecNumber + " [" + sOrganismFromUniprot +"]", uniprotSubcellularLocalization);
													}
												} // if isEmpty
											} // end of while uniprotSubcellularLocalization
										} // end of if uniprot annotation
									} // for c - Uniprot comments
									
									if (dialog != null)
										dialog.setProgressText (" GO/Reactome ...", true);
									
									HashMap<String, Boolean> tempUniprotIDHashForGOAndReactome = new HashMap<String, Boolean>();
									for(int w = 0; w < vecUniprotLocFromGOAndReactome.size(); w++)
									{
										// get accession numbers for successful UniProt GO entries
										ArrayList<DBColumn> vecUniprotAccessionNumbers = wrapper.requestDbContent (ConfigParser.getFirstBoolean ("cm4Data_UniprotDescriptionForECParsing") ? 12 : 11,
				  												 									   "SELECT accession_numbers FROM uniprot_accession_numbers where uniprot_id=?",
				  												 									   new String[] {vecUniprotLocFromGOAndReactome.get (w).getColumn ()[1]}
																						   	                    	 					   );
										
										// Only GO cellular component terms, prefixed "C:", are
										// used. The prefix is removed in place before the lookup.
										if (vecUniprotLocFromGOAndReactome.get(w).getColumn ()[2].startsWith ("C:"))
										{
											vecUniprotLocFromGOAndReactome.get(w).getColumn ()[2] = vecUniprotLocFromGOAndReactome.get(w).getColumn ()[2].substring (2);
											String locSourceID = vecUniprotLocFromGOAndReactome.get (w).getColumn ()[0] + "|" + vecUniprotLocFromGOAndReactome.get(w).getColumn ()[1] + "|" + vecUniprotLocFromGOAndReactome.get(w).getColumn ()[2];
											
											if (loc.checkLoc (vecUniprotLocFromGOAndReactome.get(w).getColumn ()[2]))
											{	
												if(!tempUniprotIDHashForGOAndReactome.containsKey(locSourceID))
												{
													tempUniprotIDHashForGOAndReactome.put(locSourceID, true);
													String commentColor = "#3776d7";
													String comment = "";
													
													// The evidence comment comes from a neighbouring row
													// with the same optional-data ID. Rows are assumed
													// to be adjacent, because the query is not
													// explicitly ordered.
													if((w>0)&&vecUniprotLocFromGOAndReactome.get(w).getColumn ()[3].equals (vecUniprotLocFromGOAndReactome.get(w-1).getColumn ()[3])) // same id as the entry before
													{
														comment = vecUniprotLocFromGOAndReactome.get (w-1).getColumn ()[2];
													}
													
													if(comment.isEmpty ()&&(w + 1<vecUniprotLocFromGOAndReactome.size ())&&vecUniprotLocFromGOAndReactome.get(w).getColumn ()[3].equals (vecUniprotLocFromGOAndReactome.get(w+1).getColumn ()[3])) // same id as the entry after
													{
														comment = vecUniprotLocFromGOAndReactome.get (w+1).getColumn ()[2];
													}
													
													if(!comment.toLowerCase ().contains ("reactome"))
													{
														queryVectorOneEC.add(new String[] {ecNumber, 
																	 						vecUniprotLocFromGOAndReactome.get(w).getColumn ()[2], // loc
																	 						"", // no number of hits
																	 						sOrganismFromUniprot, // Organism
																	 						locSourceID,
																	 						locSourceID, // loc id
																	 						"<html><font color=" + commentColor + ">GO: " + comment + "</font></html>"
																						});
													}
													else
													{
														queryVectorOneEC.add(new String[] {ecNumber, 
																 				 		   vecUniprotLocFromGOAndReactome.get (w).getColumn ()[2], // loc
																 					       "", // no number of hits
																 					       sOrganismFromUniprot, // Organism
																 							   locSourceID,
																 							   locSourceID, // loc id
																 							   "<html><font color=#8788c2>REACTOME: by G.O.</font></html>"
																					});
													} // end of if reactome
														
													locSuccess = true;
													
													// The comment and color are rewritten only after the
													// row above has been built, so the rewritten text
													// appears only in the location sources.
													if (comment.contains ("EXP:"))
													{
														comment = "Inferred from Experiment: " + comment.substring (4);
														commentColor = "#b2ffb2";
													}
													else if (comment.contains ("IC:"))
													{
														comment = "inferred by curator: " + comment.substring (3);
														commentColor = "#b2ffb2";
													}
													else if (comment.contains ("IDA:"))
													{
														comment = "Inferred from direct assay: " + comment.substring (4);
														commentColor = "#b2ffb2";
													}
													else if (comment.contains ("IEA:"))
													{
														comment = "Inferred from electronic annotation: " + comment.substring (4);
													}
													else if (comment.contains ("IEP:"))
													{
														comment = "inferred from expression pattern: " + comment.substring (4);
														commentColor = "#b2ffb2";
													}
													else if (comment.contains ("IGI:"))
													{
														comment = "inferred from genetic interaction: " + comment.substring (4);
														commentColor = "#b2ffb2";
													}
													else if (comment.contains ("IMP:"))
													{
														comment = "Inferred from mutant phenotype: " + comment.substring (4);
														commentColor = "#b2ffb2";
													}
													else if (comment.contains ("IPI:"))
													{
														comment = "inferred from physical interaction: " + comment.substring (4);
														commentColor = "#b2ffb2";
													}
													else if (comment.contains ("ISS:"))
													{
														comment = "inferred from sequence or structural similarity: " + comment.substring (4);
													}
													else if (comment.contains ("NAS:"))
													{
														comment = "non-traceable author statement: " + comment.substring (4);
													}
													else if (comment.contains ("TAS:"))
													{
														comment = "traceable author statement: " + comment.substring (4);
														commentColor = "#b2ffb2";
													} // end of if reliability of source
													
													if (ConfigParser.getFirstBoolean ("cm4Data_GetLocalizationSources"))
													{
														locSourcesHT.put (locSourceID, new Vector<String> ());
														locSourceLinksHT.put (locSourceID, new Vector<String> ());
													
														locSourcesHT.get (locSourceID).add (comment);
												
														if(!vecUniprotAccessionNumbers.isEmpty())
														{   
															String accessionNumbers = vecUniprotAccessionNumbers.get (0).getColumn ()[0];
														
															for (int a = 1; a < vecUniprotAccessionNumbers.size (); a++)
															{
																accessionNumbers += "," + vecUniprotAccessionNumbers.get(a).getColumn ()[0];
															}
														
															locSourceLinksHT.get(locSourceID).add("http://www.ebi.ac.uk/QuickGO/GAnnotation?termUse=ancestor&protein=" + accessionNumbers + "&goid=" + vecUniprotLocFromGOAndReactome.get (w).getColumn ()[0]);
														}
														else
														{
															locSourceLinksHT.get (locSourceID).add("http://www.ebi.ac.uk/ego/DisplayGoTerm?id=" + vecUniprotLocFromGOAndReactome.get(w).getColumn ()[0]);
														} // end of else
													} // end of if
												} // end of if
											}
											else
												printUnknownLocLog ("Unknown GO Localization for " + ecNumber + " [" + sOrganismFromUniprot + "]", vecUniprotLocFromGOAndReactome.get(w).getColumn()[2]);
										} // end of if isGO
										else if (vecUniprotLocFromGOAndReactome.get(w).getColumn ()[4].equalsIgnoreCase ("reactome"))
										{
											if(loc.checkLoc(vecUniprotLocFromGOAndReactome.get(w).getColumn ()[2]))
											{
												if(!tempUniprotIDHashForGOAndReactome.containsKey(vecUniprotLocFromGOAndReactome.get(w).getColumn ()[0]))
												{
													tempUniprotIDHashForGOAndReactome.put(vecUniprotLocFromGOAndReactome.get(w).getColumn ()[0], true);
													
													queryVectorOneEC.add(new String[] {ecNumber, 
																		 		   	   vecUniprotLocFromGOAndReactome.get(w).getColumn ()[2], 
																		 		   	   "", 
																		 		   	   sOrganismFromUniprot, // Organism
																		 		   	   vecUniprotLocFromGOAndReactome.get(w).getColumn ()[0], 
																		 		   	   vecUniprotLocFromGOAndReactome.get(w).getColumn ()[0], // loc id
																		 		   	   "<html><font color=#8788c2>REACTOME: Unreviewed</font></html>"
																		});
													
													locSuccess = true;
													
													if (ConfigParser.getFirstBoolean ("cm4Data_GetLocalizationSources"))
													{
														locSourcesHT.put (vecUniprotLocFromGOAndReactome.get(w).getColumn ()[0], new Vector<String> ());
														locSourceLinksHT.put(vecUniprotLocFromGOAndReactome.get(w).getColumn ()[0], new Vector<String> ());
													
														locSourcesHT.get (vecUniprotLocFromGOAndReactome.get(w).getColumn ()[0]).add (vecUniprotLocFromGOAndReactome.get(w).getColumn ()[0]);
														locSourceLinksHT.get (vecUniprotLocFromGOAndReactome.get(w).getColumn ()[0]).add ("http://www.reactome.org/cgi-bin/eventbrowser_st_id?ST_ID=" + vecUniprotLocFromGOAndReactome.get(w).getColumn ()[0]);
													}
												}
											} // end of if checklocreactome
											else
												printUnknownLocLog ("Unknown Reactome Localization for " + ecNumber + " [" + sOrganismFromUniprot + "]", vecUniprotLocFromGOAndReactome.get(w).getColumn()[2]);
										} // end of else REACTOME
									} // end of for GO / Reactome
								
									///////////////////////////////////////////////////////////////////////
									// USE BRENDA VIA THE UNIPROT LINKS IF THE NAME IS NO EC NUMBER
									///////////////////////////////////////////////////////////////////////
									if (ConfigParser.getFirstBoolean("cm4Data_BrendaLocalization") && !isECNumber) 
									{
										HashMap<String, Boolean> tempBrendaIDHash = new HashMap<String, Boolean> ();
										
										for(int w = 0; w < vecUniprotToBrenda.size (); w++) // one EC can have multiple BrendaIDs
										{
											ArrayList<DBColumn> vecBrendaResults = new ArrayList<DBColumn>();
											
											ArrayList<DBColumn> vecBrendaIDComment = wrapper.requestDbContent (11,
													"SELECT id_comment FROM brenda_enzyme e WHERE ec_number=?",
													new String[] {vecUniprotToBrenda.get(w).getColumn()[0]});
											
											Iterator<DBColumn> vecBrendaIDComment_Iter = vecBrendaIDComment.iterator();
											
											while(vecBrendaIDComment_Iter.hasNext())
											{
												DBColumn vecBrendaIDComment_Iter_Content = vecBrendaIDComment_Iter.next();
												
												ArrayList<DBColumn> vecBrendaOrgIdAndOrgName = new ArrayList<DBColumn>();
												vecBrendaOrgIdAndOrgName.addAll (wrapper.requestDbContent (11,
																				"SELECT e.org_id, o.org_name FROM brenda_enzyme2organism e, brenda_organism o WHERE (ec_number=? AND e.org_id=o.org_id) AND o.org_name LIKE ?",
																				new String[] {vecUniprotToBrenda.get(w).getColumn()[0], organism + "%"}));
												
												Iterator<DBColumn> vecBrendaOrgIdAndOrgName_Iter = vecBrendaOrgIdAndOrgName.iterator();
					
												while(vecBrendaOrgIdAndOrgName_Iter.hasNext())
												{
													DBColumn vecBrendaOrgIdAndOrgName_Iter_Content = vecBrendaOrgIdAndOrgName_Iter.next();
													
													ArrayList<DBColumn> vecBrendaLocalizationIDAndLocalizationAndEntryComment = new ArrayList<DBColumn>();
													vecBrendaLocalizationIDAndLocalizationAndEntryComment.addAll (wrapper.requestDbContent (11,
																										 "SELECT l.localization_id, l.localization, l.entry_comment FROM brenda_localization l, brenda_local2org lo WHERE enzyme=? AND org_id=? AND l.localization_id=lo.localization_id GROUP BY l.localization_id",
																										 new String[] {vecUniprotToBrenda.get(w).getColumn()[0], vecBrendaOrgIdAndOrgName_Iter_Content.getColumn()[0] }    ));
													
													Iterator<DBColumn> vecBrendaLocalizationIDAndLocalizationAndEntryComment_Iter = vecBrendaLocalizationIDAndLocalizationAndEntryComment.iterator();
													
													while(vecBrendaLocalizationIDAndLocalizationAndEntryComment_Iter.hasNext())
													{   
														DBColumn vecBrendaLocalizationIDAndLocalizationAndEntryComment_Iter_Content = vecBrendaLocalizationIDAndLocalizationAndEntryComment_Iter.next();
														
														if (loc.checkLoc (vecBrendaLocalizationIDAndLocalizationAndEntryComment_Iter_Content.getColumn ()[1]) || 
															loc.checkLoc (vecBrendaLocalizationIDAndLocalizationAndEntryComment_Iter_Content.getColumn ()[2]))
														{
															// add one line of EC, Localization, OrgID, Organism, entry comment, localization ID, id comment
															vecBrendaResults.add (new DBColumn (new String [] {
																vecUniprotToBrenda.get(w).getColumn()[0], 
												 				vecBrendaLocalizationIDAndLocalizationAndEntryComment_Iter_Content.getColumn ()[1], 
												 				vecBrendaOrgIdAndOrgName_Iter_Content.getColumn ()[0], organism, 
												 				vecBrendaLocalizationIDAndLocalizationAndEntryComment_Iter_Content.getColumn ()[2],
												 				vecBrendaLocalizationIDAndLocalizationAndEntryComment_Iter_Content.getColumn ()[0],
												 				vecBrendaIDComment_Iter_Content.getColumn ()[0]}
												 			));
														}
													} // end of while LocalizationIDAndLocalizationAndEntryComment
												} // end of while BrendaOrgAndName
											} // end of while IDComment
											
											queryVectorOneECBrendaStart = queryVectorOneEC.size();
										
											for(int b = 0; b < vecBrendaResults.size (); b++)
											{
												if (loc.checkLoc (vecBrendaResults.get(b).getColumn ()[1]))
												{
													if(!tempBrendaIDHash.containsKey(vecBrendaResults.get(b).getColumn ()[1]))
													{
														tempBrendaIDHash.put(vecBrendaResults.get(b).getColumn()[1],true);
														queryVectorOneEC.add(new String[]{ 
																ecNumber,
																vecBrendaResults.get(b).getColumn ()[1],
																vecBrendaResults.get(b).getColumn()[2],
																vecBrendaResults.get(b).getColumn()[3], // ORGANISM!
																"[EC " + vecUniprotToBrenda.get(w).getColumn()[0] + "] " + vecBrendaResults.get(b).getColumn ()[4], // comment
																vecBrendaResults.get(b).getColumn ()[5],
																"<html><font color=#000066>BRENDA: Reviewed</font></html>"
																});
														
														locSuccess = true;
														
														if (ConfigParser.getFirstBoolean ("cm4Data_GetLocalizationSources"))
														{
															ArrayList<DBColumn> querries=wrapper.requestDbContent (11,
																		   "SELECT br.ref_paper, br.xref FROM brenda_reference br, brenda_local2ref bl where bl.reference_id = br.reference_id and localization_id =?;", 
																		   new String[]{vecBrendaResults.get(b).getColumn ()[5]} );
															
															if(!querries.isEmpty())
															{
																locSourcesHT.put(vecBrendaResults.get(b).getColumn()[5],new Vector<String>());
																locSourceLinksHT.put(vecBrendaResults.get(b).getColumn()[5],new Vector<String>());
																for(int k=0; k<querries.size(); k++)
																{ 
																	locSourcesHT.get (vecBrendaResults.get(b).getColumn()[5]).add (querries.get(k).getColumn ()[0]);
																	if(querries.get(k).getColumn ()[1]!="")
																		locSourceLinksHT.get(vecBrendaResults.get(b).getColumn()[5]).add("http://www.ncbi.nlm.nih.gov/pubmed/"+querries.get(k).getColumn ()[1]+"?dopt=Abstract");
																	else
																		locSourceLinksHT.get (vecBrendaResults.get(b).getColumn()[5]).add("null");
																} // end of for
															} // end of if
														} // end of if
													} // end of if
												}
												else
													printUnknownLocLog ("Unknown Brenda Localization for " + vecUniprotToBrenda.get(w).getColumn()[0] + " [" + vecBrendaResults.get(b).getColumn()[3] + "]", vecBrendaResults.get(b).getColumn()[1]);
											} // end of for vecBrendaResults
											
											queryVectorOneECBrendaEnd = queryVectorOneEC.size();
										} // end of for
									} // end of if brenda
									
									if (ConfigParser.getFirstBoolean ("cm4Data_GetLocalizationSources") && locSuccess)
									{
										HashMap<String, Boolean> ref_idHMtemp = new HashMap<String, Boolean> ();
										for (DBColumn d : vecUniprotRefForUniprot)
										{
											String[] locSource = d.getColumn ();
											// Each reference ID is used once per organism pass. A
											// missing source entry for a UniProt ID is logged and
											// skipped.
											if (!ref_idHMtemp.containsKey (locSource[2]))
											{
												if (!locSourcesHT.containsKey (locSource[0]))
												{
													System.err.println ("No loc source info for " + locSource[2]);
													continue;
												}
												
												try
												{
													locSourcesHT.get (locSource[0]).add (locSource[2] + ": " + locSource[4] + " " + locSource[3]);
												}
												catch (Exception e)
												{
													e.printStackTrace ();
													try
													{
														System.err.println ("0: " + locSource[0]);
														System.err.println ("1: " + locSource[1]);
														System.err.println ("2: " + locSource[2]);
														System.err.println ("3: " + locSource[3]);
														System.err.println ("4: " + locSource[4]);
														continue;
													}
													catch (Exception e2)
													{
														e2.printStackTrace ();
														continue;
													}
												}
												
												ref_idHMtemp.put (locSource[2], true);
												
												if (locSource[5] == null)
												{
													locSourceLinksHT.get (locSource[0]).add ("null");
												}
												else if (!locSource[5].equals ("PubMed") && !locSource[5].equals ("MEDLINE"))
												{
													if (locSource[5].equals ("DOI"))
													{
														if (locSource[6] != null)
														{
															locSourceLinksHT.get (locSource[0]).add ("http://dx.doi.org/" + locSource[6]);
														}
														else
														{
															locSourceLinksHT.get (locSource[0]).add ("null");
															System.err.println ("* No link for " + locSource[5] + " @ " + locSource[0]);
														}
													}
													else
													{
														locSourceLinksHT.get (locSource[0]).add ("null");
														System.err.println ("New link to link reference found for " + locSource[5] + " @ " + locSource[0]);
													}
												}
												else if (locSource[6] != null)
												{
													locSourceLinksHT.get (locSource[0]).add ("http://www.ncbi.nlm.nih.gov/pubmed/" + locSource[6] + "?dopt=Abstract");
												}
												else
												{
													locSourceLinksHT.get (locSource[0]).add ("null");
													System.err.println ("* No link for " + locSource[5] + " @ " + locSource[0]);
												}
												
												// Only the first link is attached to the node, so
												// the node keeps the first source list that gains a
												// link.
												if (locSourceLinksHT.get (locSource[0]).size () == 1)
												{
													nodes.get (ecI).setLocSources (locSourcesHT.get (locSource[0]));
													nodes.get (ecI).setLocSourceLinks (locSourceLinksHT.get (locSource[0]));
												}
											}
										}
									} // end of if uniprot references
								} // end of Getting Localization Infos from UniProt if statement (All)
							
								// end of getting Localization Information from UniProt
								// now we are checking the vector (organism) and maybe reloop it
								if (ConfigParser.getFirstBoolean ("cm4Data_GetBrendaAlternativeSpeciesLocalizations") || ConfigParser.getFirstBoolean ("cm4Data_GetUniprotAlternativeSpeciesLocalizations"))
								{
									// The loop stops when the pattern is already "%", a length of
									// 1. It also stops when a known location was found and the
									// UniProt alternative-species option is off. Otherwise it
									// retries with "%".
									if (sArrOnlyOneOrganismForUniprot[1].length () == 1 ||
										!queryVectorOneEC.isEmpty () && !queryVectorOneEC.get(0)[1].isEmpty () && loc.checkLoc (queryVectorOneEC.get(0)[1]) && !ConfigParser.getFirstBoolean ("cm4Data_GetUniprotAlternativeSpeciesLocalizations"))
									{
										uniprotLocFinished = true;
									}
									else // try again without organism
									{
										sArrOnlyOneOrganismForUniprot[1] = "%";
										organism = "";
									}
								}
								else
									uniprotLocFinished = true;
								
							} // end of while uniprotLocFinished = false
						} // end of if UniProt wanted
						
						// Filling our whole node information with the localization data
						try
						{	
							// Filling of every localization-subnode of an EC-Node
							if(ConfigParser.getFirstInteger("cm4Vis_ForceMappingToLocId") == -1)
							{
								// The first row's comment column is tried as a location before its
								// location column. An empty list throws ArrayIndexOutOfBounds,
								// which is caught below.
								if(loc.checkLoc(queryVectorOneEC.get(0)[4]))
									nodes.get(ecI).setLocalization(loc.getLoc(queryVectorOneEC.get(0)[4]));
								else
									nodes.get(ecI).setLocalization(loc.getLoc(queryVectorOneEC.get(0)[1]));
							}
							else
								nodes.get(ecI).setLocalization(ConfigParser.getFirstInteger("cm4Vis_ForceMappingToLocId"));
							
							// (soluble/membrane)
							if(ConfigParser.getFirstInteger("cm4Vis_ForceMappingToLocId") == -1)
							{
								if(loc.checkMembraneLoc(queryVectorOneEC.get(0)[4]))
									nodes.get(ecI).setMembrane(loc.getMembraneLoc(queryVectorOneEC.get(0)[4]));
								else
									nodes.get(ecI).setMembrane(loc.getMembraneLoc(queryVectorOneEC.get(0)[1]));
							}
							else
								nodes.get(ecI).setMembrane(ConfigParser.getFirstInteger("cm4Vis_ForceMappingToMembraneId"));
						}
						catch(ArrayIndexOutOfBoundsException aioobe)
						{
							// This catch only handles ArrayIndexOutOfBoundsException. An empty
							// list from get(0) throws that subtype, so it falls back to location 0
							// and membrane 0.
							nodes.get(ecI).setLocalization(0); // = "Other Cell Compartment"
							nodes.get(ecI).setMembrane(0); // = "Soluble Location"
						}
											
						if (ConfigParser.getFirstBoolean ("cm4Data_BrendaLocalization") && ConfigParser.getFirstBoolean ("cm4Data_GetLocalizationSources") && !queryVectorOneEC.isEmpty ()) // write location source for Brenda
						{
							for(int j = queryVectorOneECBrendaStart; j < queryVectorOneECBrendaEnd; j++)
							{  
								// the brenda index range may stem from a previous node
								if (j < queryVectorOneEC.size ())
								{										
									String[] argArr = new String [] {queryVectorOneEC.get(j)[5]};
									
									ArrayList<DBColumn> querries = wrapper.requestDbContent (11,
											   "SELECT br.ref_paper, br.xref FROM brenda_reference br, brenda_local2ref bl where bl.reference_id = br.reference_id and localization_id =?;", 
											   argArr);
									
									if(!querries.isEmpty())
									{
										locSourcesHT.put(queryVectorOneEC.get(j)[5],new Vector<String>());
										locSourceLinksHT.put(queryVectorOneEC.get(j)[5],new Vector<String>());
										
										for(int k = 0; k < querries.size (); k++)
										{ 
											locSourcesHT.get(queryVectorOneEC.get(j)[5]).add(querries.get(k).getColumn ()[0]);
											
											if(querries.get(k).getColumn ()[1] != "")
												locSourceLinksHT.get(queryVectorOneEC.get(j)[5]).add("http://www.ncbi.nlm.nih.gov/pubmed/"+querries.get(k).getColumn ()[1]+"?dopt=Abstract");
											else
												locSourceLinksHT.get(queryVectorOneEC.get(j)[5]).add("null");
										}
										
										// Sources are attached to the node only when the BRENDA
										// range starts at row 0.
										if(j==0)
										{
											nodes.get(ecI).setLocSources(locSourcesHT.get(queryVectorOneEC.get(j)[5]));
											nodes.get(ecI).setLocSourceLinks(locSourceLinksHT.get(queryVectorOneEC.get(j)[5]));
										}
									}
								}
							}
						}	// end of brenda sources
					} // end of while organism
											
					if(!queryVectorOneEC.isEmpty() && !queryVectorOneEC.get(0)[1].isEmpty () && (loc.checkLoc(queryVectorOneEC.get(0)[1]) || queryVectorOneEC.size() > 1))
						automaticLocCount++;
			
					// add NOT LOCALIZED entry if nothing was found
					if (queryVectorOneEC.isEmpty() && !organisms.hasMoreElements()) // no entry and no loop => no loc!
					{
						queryVectorOneEC.add(new String[] {ecNumber, "", "", organism, "NOT LOCALIZED", "",
														   "<html><font color=#ff5050>NOT LOCALIZED</font></html>"});
					}

					// sort by localization name
					Collections.sort(queryVectorOneEC, new compareSecondColumn ());
					
					// show how many localizations were found, e.g. "(2/4)"
					if (queryVectorOneEC.size() > 1)
					{
						for (int q = 0; q < queryVectorOneEC.size(); q++)
						{ 
							// The label is cut at its last "<" and a position count is appended.
							// For example, the second of three rows ends in " (2/3)</html>". This
							// runs after sorting, so the numbers follow the sorted order.
							queryVectorOneEC.get(q)[6] = queryVectorOneEC.get(q)[6].substring (0, queryVectorOneEC.get(q)[6].lastIndexOf ("<")) + " (" + (q + 1) + "/" + queryVectorOneEC.size() + ")</html>";
						}
					}
					
					// if it is the first localization, predict fast
					if (initialLocalization)
					{
						String predictedString = "<html><font color=#ff5050>PREDICTED</font></html>";
						Localizations.fillQueryVectorWithLocPredictions (queryVectorOneEC, ecNumber, predictedString);
					}
					
					queryVectorAllECs.add (queryVectorOneEC);
				} // end of if EC node
				
				// update information within the pathway
				if (getPathways ().size () > pathwayID)
				{
					// The ratio is truncated. For example, 3 localized out of 7 rows gives "3/7
					// (42%)". The row count includes SKIP rows.
					getPathwayByID (pathwayID).setLocalized (automaticLocCount + "/" + queryVectorAllECs.size() + " (" + new Double ((new Float(automaticLocCount)).floatValue() / queryVectorAllECs.size() * 100).intValue() + "%)");
				}
			} // end of for loop
			
			printUnknownLocLogSummary ();
		} // end of if ecNumberHT not empty
	}
	
	/**
	 * Localizes all enzymes of the pathway.
	 * 
	 * @param organism
	 * @param pathwayID
	 * @param dialog
	 * @param queryVectorAllECs
	 * @param initialLocalization
	 */
	public void locateEnzymes(String organism, int pathwayID, StatusDialog dialog, Vector<Vector<String[]>> queryVectorAllECs, boolean initialLocalization)
	{
		locateEnzymes(organism, pathwayID, null, dialog, queryVectorAllECs, initialLocalization, false);
	}
	
	/**
	 * Returns the location sources of a localization.
	 * 
	 * @param localization_id_BRENDA The internal localization ID.
	 * 
	 * @return A Vector with all sources of the specific Localization.
	 */
	@Override
	public Vector<String> getLocSources (String localization_id_BRENDA)
	{
		return locSourcesHT.get (localization_id_BRENDA);
	}
	
	/**
	 * Returns the location sources of all EC-Numbers in a Vector of Vectors.
	 * 
	 * @return A Vector of Vectors of STrings.
	 */
	@Override
	public Vector<Vector<String>> getLocSources ()
	{
		Vector<Vector<String>> locSourcesVector = new Vector<Vector<String>> ();
		Enumeration<Vector<String>> e = locSourcesHT.elements();
		while(e.hasMoreElements())
			locSourcesVector.add(e.nextElement());
		return locSourcesVector;
	}
	
	/**
	 * Returns the location source links of a localization.
	 * 
	 * @param localization_id_BRENDA The internal localization ID.
	 * 
	 * @return A Vector with all source links of the specific Localization.
	 */
	public Vector<String> getLocSourceLinks (String localization_id_BRENDA)
	{
		return locSourceLinksHT.get (localization_id_BRENDA);
	}
	
	/**
	 * Returns the location source links of all EC-Numbers in a Veector of Vectors.
	 * 
	 * @return A Vector of Vectors of STrings.
	 */
	public Vector<Vector<String>> getLocSourceLinks ()
	{
		Vector<Vector<String>> locSourceLinksVector = new Vector<Vector<String>> ();
		Enumeration<Vector<String>> e = locSourceLinksHT.elements();
		while(e.hasMoreElements())
			locSourceLinksVector.add (e.nextElement());
		return locSourceLinksVector;
	}
	
	/**
	 * Returns the location source keys of the Hashtables.
	 * 
	 * @return A Vector of all keys of the location sources.
	 */
	public Vector<String> getLocSourceKeys ()
	{
		Vector<String> locSourceKeysVector = new Vector<String> ();
		Enumeration<String> e = locSourcesHT.keys ();
		while(e.hasMoreElements ())
			locSourceKeysVector.add (e.nextElement ());
		return locSourceKeysVector;
	}
	
	/**
	 * Gets the Hashtable of Sources of Localizations.
	 * 
	 * @return The Hashtable of Sources of Localizations.
	 */
	public Hashtable<String, Vector<String>> getLocSourcesHT ()
	{
		return locSourcesHT;
	}
	
	/**
	 * Gets the Hashtable of Source link of Localizations.
	 * 
	 * @return The Hashtable of Source link of Localizations.
	 */
	public Hashtable<String, Vector<String>> getLocSourceLinksHT ()
	{
		return locSourceLinksHT;
	}
	
	/**
	 * Gets the outgoing nodeIDs of a specific node. Uses the adjacency map.
	 *  
	 * @param index The vector index and NodeID of the start node.
	 * @param pathwayID The ID of the pathway that have to be checked.
	 * 
	 * @return A vector of all nodeID's that are the target nodes of the
	 * 		   outgoing edges.
	 */
	@Override
	public Vector<Integer> getOutgoingNodes (int index, int pathwayID)
	{
		return adjMap.get (pathwayID).getOutgoingNodes (index);
	}	
	
	/**
	 * Gets the outgoing nodes of a specific node. Uses the adjacency map.
	 *  
	 * @param node The start node.
	 * @param pathwayID The ID of the pathway that have to be checked.
	 * 
	 * @return A vector of all nodes that are the target nodes of the
	 * 		   outgoing edges.
	 */
	@Override
	public Vector<Integer> getOutgoingNodes (CM4Node node, int pathwayID)
	{
		return adjMap.get (pathwayID).getOutgoingNodes (nodes.indexOf (node));
	}

	/**
	 * Gets the outgoing reactionIDs of a specific node. Uses the adjacency map.
	 * 
	 * @param node The node, that's outgoing reactions have to be checked.
	 * 
	 * @return A Vector of Strings with all reactions, that start at this node.
	 */
	@Override
	public Vector<String> getOutgoingReactions (CM4Node node, int pathwayID)
	{
		return adjMap.get (pathwayID).getOutgoingReactions (nodes.indexOf (node));
	}
	
	/**
	 * Gets the outgoing nodeIDs of a specific node. Uses the adjacency map.
	 * Therefore first the Hashtable of names gets asked, which node ID it
	 * represents in the adjacency map.
	 *  
	 * @param name The name of the node, its outgoing nodes are asked.
	 * @param pathwayID The ID of the pathway that have to be checked.
	 * 
	 * @return A vector of all nodeID that are the target nodes of the
	 * 		   outgoing edges.
	 */
	@Override
	public Vector<Integer> getOutgoingNodes (String name, int pathwayID)
	{
		// Lookup order is EC table, then compound table, then "stuff" table. Map names are not
		// looked up. A name in no table unboxes null and throws.
		if (ecNumberHT.get(pathwayID).containsKey(name))
			return adjMap.get (pathwayID).getOutgoingNodes (ecNumberHT.get (pathwayID).get (name));
		
		if (compoundHT.get(pathwayID).containsKey(name))
			return adjMap.get (pathwayID).getOutgoingNodes (compoundHT.get (pathwayID).get (name));
		
		return adjMap.get (pathwayID).getOutgoingNodes (stuffHT.get (pathwayID).get (name));
	}
	
	/**
	 * Gets the incoming nodes of a specific node. Uses the adjacency map.
	 * 
	 * @param index The vector index of the start node.
	 * @param pathwayID The ID of the pathway that have to be checked.
	 * 
	 * @return A vector of all nodes that are the departing nodes of the
	 * 		   incoming edges.
	 */
	@Override
	public Vector<Integer> getIncomingNodes (int index, int pathwayID)
	{
		return adjMap.get (pathwayID).getIncomingNodes (index);
	}
	
	/**
	 * Gets the IDs of the nodes that 'have outgoing edges which
	 * are connected to the current node'. Uses the adjacency map.
	 * 
	 * @param node The node, that's incoming nodes have to be checked.
	 * @param pathwayID The ID of the pathway that have to be checked.
	 * 
	 * @return A Vector of nodes that start at this node.
	 */
	@Override
	public Vector<Integer> getIncomingNodes (CM4Node node, int pathwayID)
	{
		return adjMap.get (pathwayID).getIncomingNodes (nodes.indexOf (node));
	}
	
	/**
	 * Gets the incoming reactions of a specific node. Uses the adjacency map.
	 * 
	 * @param node The node, that's incoming reactions have to be checked.
	 * @param pathwayID The ID of the pathway that have to be checked.
	 * 
	 * @return A Vector of Strings with all reactions, that end at this node.
	 */
	@Override
	public Vector<String> getIncomingReactions (CM4Node node, int pathwayID)
	{
		return adjMap.get (pathwayID).getIncomingReactions (nodes.indexOf (node));
	}
	
	/**
	 * Gets the ingoing nodeIDs of a specific node. Uses the adjacency map.
	 * Therefore first the Hashtables of names gets asked, which nodeID it
	 * represents in the adjacency map.
	 *  
	 * @param name The name of the node, its incoming nodes are asked.
	 * @param pathwayID The ID of the pathway that have to be checked.
	 * 
	 * @return A vector of all nodeID's that are the departing nodes of the
	 * 		   incoming edges.
	 */
	@Override
	public Vector<Integer> getIncomingNodes(String name, int pathwayID)
	{
		if(ecNumberHT.get (pathwayID).containsKey(name))
			return adjMap.get (pathwayID).getIncomingNodes(ecNumberHT.get (pathwayID).get(name));
		
		if(compoundHT.get(pathwayID).containsKey(name))
			return adjMap.get (pathwayID).getIncomingNodes(compoundHT.get(pathwayID).get(name));
		
		return adjMap.get (pathwayID).getIncomingNodes(stuffHT.get(pathwayID).get(name));
	}
	
	/**
	 * Gets all neighbor nodes of a specific node. Uses the adjacency map.
	 * 
	 * @param index The vector index of the start node.
	 * @param pathwayID The ID of the pathway that have to be checked.
	 * 
	 * @return A vector of all nodes that are the neighbors of the specific node.
	 */
	@Override
	public Vector<Integer> getNeighborNodes (int index, int pathwayID)
	{
		Vector<Integer> neighborNodes = new Vector<Integer> ();
		
		neighborNodes.addAll (getOutgoingNodes (index, pathwayID));
		neighborNodes.addAll (getIncomingNodes (index, pathwayID));
		
		return neighborNodes;
	}
	
	/**
	 * Gets all neighbor nodes of a specific node. Uses the adjacency map.
	 * 
	 * @param node The center of the queries.
	 * @param pathwayID The ID of the pathway that have to be checked.
	 * 
	 * @return A vector of all nodes that are the neighbors of the specific node.
	 */
	@Override
	public Vector<Integer> getNeighborNodes (CM4Node node, int pathwayID)
	{
		Vector<Integer> neighborNodes = new Vector<Integer> ();
		
		neighborNodes.addAll (getOutgoingNodes(node, pathwayID));
		neighborNodes.addAll (getIncomingNodes(node, pathwayID));
		
		return neighborNodes;
	}
	
	/**
	 * Gets all neighbor nodes of a specific node. Uses the adjacency map.
	 * 
	 * @param name The name of the center of the queries.
	 * @param pathwayID The ID of the pathway that have to be checked.
	 * 
	 * @return A vector of all nodes that are the neighbors of the specific node.
	 */
	@Override
	public Vector<Integer> getNeighborNodes (String name, int pathwayID)
	{
		Vector<Integer> neighborNodes = new Vector<Integer>();
		
		neighborNodes.addAll (getOutgoingNodes(name, pathwayID));
		neighborNodes.addAll (getIncomingNodes(name, pathwayID));
		
		return neighborNodes;
	}
	
	/**
	 * Gets the reactionNames of incoming and outgoing nodes. Uses the adjacency map.
	 * 
	 * @param node The center of the queries.
	 * @param pathwayID The ID of the pathway that have to be checked.
	 * 
	 * @return A Vector of all reactionEntrys of the neighbors of the specific node.
	 */
	@Override
	public Vector<String> getNeighborReactions (CM4Node node, int pathwayID)
	{
		Vector<String> neighborReactions = new Vector<String> ();
		
		neighborReactions.addAll (getOutgoingReactions(node, pathwayID));
		neighborReactions.addAll (getIncomingReactions(node, pathwayID));
		
		return neighborReactions;
	}
	
	/**
	 * Gets the reactionID from the adjacency map.
	 * 
	 * @param node1 The start node.
	 * @param node2 The end node.
	 * @param pathwayID The ID of the pathway that have to be checked.
	 * 
	 * @return The reactionID of the connection.
	 */
	@Override
	public String getReaction (CM4Node node1, CM4Node node2, int pathwayID)
	{
		return adjMap.get (pathwayID).getReaction (nodes.indexOf (node1), nodes.indexOf (node2));
	}
	
	/**
	 * Gets the reactionID from the adjacency map.
	 * 
	 * @param node1 The vector index of the start node.
	 * @param node2 The vector index of the end node.
	 * @param pathwayID The ID of the pathway that have to be checked.
	 * 
	 * @return The reactionID of the connection.
	 */
	@Override
	public String getReaction (int node1, int node2, int pathwayID)
	{
		return adjMap.get (pathwayID).getReaction (node1, node2);
	}
	
	/**
	 * Dumps all EC Numbers into the output cell.
	 * This is needed to see what was parsed from KEGG.
	 */
	public void printECNumbers(int pathwayID)
	{
		Set<String> t = ecNumberHT.get (pathwayID).keySet ();
		Iterator<String> i = t.iterator ();
		
		while (i.hasNext ())
		{
			System.out.println (i.next ());
		}
	}
	
	/**
	 * This method is used to track down unknown destinations. It is used from different
	 * other methods of this class such as kegg and uniprot parsing, if they encounter an
	 * unknown destination. It is also ensured that every unknown string is added and saved
	 * only once. The messages will go to the consoles output and be collected in a set,
	 * which can be printed with {@link #printUnknownLocLogSummary()}.
	 * 
	 * @param getUnknownLocMessage Information, which destination was parsed, such as
	 * 							   "Unknown GO Localization".
	 * @param getUnknownLocName Name of the destination, that was printed.
	 */
	public void printUnknownLocLog (String getUnknownLocMessage, String getUnknownLocName)
	{
		String unknownLocOutput = getUnknownLocMessage + ": " + getUnknownLocName;
		
		if (!unknownLocMessages.contains(unknownLocOutput))
		{	
			System.err.println(unknownLocOutput);
			ObjectPool.getMainWindowObject().appendToConsolePanel("\n" + unknownLocOutput);
			
			unknownLocMessages.add(unknownLocOutput);
			unknownLocNames.add(getUnknownLocName);
		}
	}
	
	/**
	 * Summary for all unknown destinations, if there are any. Will be shown after each localization process.
	 */
	public void printUnknownLocLogSummary()
	{
		if (!unknownLocNames.isEmpty())
		{
			// print summary of unknowns!
			System.err.println("\nUnknown Localization Terms Summary");
			System.err.println("----------------------------------");
			ObjectPool.getMainWindowObject().appendToConsolePanel("\n\nUnknown Localization Terms Summary");
			ObjectPool.getMainWindowObject().appendToConsolePanel("\n----------------------------------");
			
			Iterator<String> iter = unknownLocNames.iterator();
			
			while (iter.hasNext())
			{
				String message = iter.next();
				System.err.println (message);
				ObjectPool.getMainWindowObject().appendToConsolePanel("\n" + message);
			}
		}
	}
	
	// ### ECNUMBERS, COMPOUNDS, KEGG MAPS - CORRELATE TO ENTRY
	
	/**
	 * Returns the entry in the adjacency map that has to be used for this compound.
	 * 
	 * @param compoundName The name of the searched compounds.
	 * @param pathwayID The ID of the pathway that have to be checked.
	 * 
	 * @return The entry of the compound in the adjacency map (as an integer).
	 */
	public int getEntryFromCompound(String compoundName, int pathwayID)
	{
		// The check is whether any pathway has tables, not this one. A missing name throws a
		// NullPointerException when null is unboxed, rather than returning -1.
		if (!compoundHT.isEmpty())
			return compoundHT.get(pathwayID).get(compoundName);
		else
			return -1; // if compound HT is empty
	}
	
	/**
	 * Returns the entry in the adjacency map that has to be used for this ECNumber.
	 * 
	 * @param ecNumber The name of the searched ecNumber.
	 * @param pathwayID The ID of the pathway that have to be checked.
	 * 
	 * @return The entry of the ECNumber in the adjacency map (as an integer).
	 */
	public int getEntryFromECNumber(String ecNumber, int pathwayID)
	{
		if(!ecNumberHT.isEmpty ())
			return ecNumberHT.get(pathwayID).get(ecNumber);
		else
			return -1; // if ec HT is empty
	}
	
	/**
	 * Returns the number of unique enzyme entries in the ecNumberHT.
	 * 
	 * @param pathwayID The ID of the pathway that have to be checked.
	 * 
	 * @return The number of unique EC numbers.
	 */
	public int getNumberOfUniqueECEntries (int pathwayID)
	{
		return ecNumberHT.get(pathwayID).keySet ().size ();
	}
	
	/**
	 * Returns the entry in the adjacency map that has to be used for this keggMapName.
	 * 
	 * @param mapName The name of the searched mapname.
	 * @param pathwayID The ID of the pathway that have to be checked.
	 * 
	 * @return The entry of the keggMapName in the adjacency map (as an integer).
	 */
	public int getEntryFromKeggMap (String mapName, int pathwayID)
	{
		if(!keggMapHT.isEmpty ())
			return keggMapHT.get(pathwayID).get(mapName);
		else
			return -1; // if keggMapHT is empty
	}
	
	/**
	 * Removes a kegg map if it exists in the keggMapHT and returns its former
	 * location.
	 * 
	 * @param mapName The name of the map to be removed.
	 * @param pathwayID The ID of the pathway.
	 * 
	 * @return Returns the former location in the Node- and adjMatrix as an integer.
	 */
	public int removeEntryFromKeggMap (String mapName, int pathwayID)
	{
		if(keggMapHT.get(pathwayID).containsKey (mapName))
		{
			return keggMapHT.get(pathwayID).remove (mapName);
		}
		else
			return -1;
	}
	
	/**
	 * Inserts an entry into the adjacency map.
	 * Format Matrix: nodes[node1] = node2, because node 1 comes BEFORE node 2. In reactions, node1
	 * is the starting node and node2 the targetnode.
	 * 
	 * @param node1 The vector index of the start node.
	 * @param node2 The vector index of the end node.
	 * @param reaction The reactionID of the connection.
	 * @param pathwayID The ID of the pathway that have to be checked.
	 */
	public void setEntryInAdjMap(int node1, int node2, String reaction, int pathwayID) {        
		if(!adjMap.isEmpty ())
			adjMap.get(pathwayID).set(node1, node2, reaction);
    }
	
	/**
	 * Removes the entries from the adjacency map that contain a specific nodeID.
	 * 
	 * @param nodeID The specific nodeID, which entries have to be deleted in the adjacency map.
	 * @param pathwayID The ID of the pathway that have to be checked.
	 */
	public void removeEntriesFromAdjMapContaining (int nodeID, int pathwayID)
	{
		if(!adjMap.isEmpty ())
			adjMap.get(pathwayID).removeNodes (nodeID);
	}

	/**
	 * Sets a node entry to the adjacency matrix. Legacy overloaded function,
	 * see setEntryInAdjMap(node1, node2, reaction, pathwayID).
	 * 
	 * @param nodeIDs Array of Integers containing the two nodes that gets put into the map.
	 * @param reaction The reactionID of the connection.
	 * @param pathwayID The ID of the pathway that have to be checked.
	 */
	public void setEntryInMap(Integer[] nodeIDs, String reaction, int pathwayID){
		if(!adjMap.isEmpty ())
			adjMap.get(pathwayID).set(nodeIDs, reaction);
    }
	
	/**
	 * Gets the size of the adjacency map, works the same as
	 * getAdjMapCount().
	 * 
	 * @param pathwayID The ID of the pathway that have to be checked.
	 * 
	 * @return The size of the adjacency map.
	 */
	public int getAdjMapSize(int pathwayID) {
		if(!adjMap.isEmpty ())
			return adjMap.get(pathwayID).size();
		else
			return 0;
	}

	/**
	 * Gets the amount of enzyme entries in the ecNumberHashtable.
	 * 
	 * @param pathwayID The ID of the pathway that have to be checked.
	 * 
	 * @return The amount of enzymes.
	 */
	public int getEnzymeCount (int pathwayID){
		if(!ecNumberHT.isEmpty ())
			return ecNumberHT.get(pathwayID).size();
		else
			return 0;
	}
	
	/**
	 * Gets the amount of compound entries in the compoundHashtable.
	 * 
	 * @param pathwayID The ID of the pathway that have to be checked.
	 * 
	 * @return The amount of compounds.
	 */
	public int getCompoundCount (int pathwayID){
		if(!compoundHT.isEmpty ())
			return compoundHT.get(pathwayID).size();
		else
			return 0;
	}
	
	/**
	 * Gets the amount of KEGG Map entries in the keggMapHashtabe.
	 * 
	 * @param pathwayID The ID of the pathway that have to be checked.
	 * 
	 * @return The amount of KEGG Maps.
	 */
	public int getKeggMapCount(int pathwayID){
		if(!keggMapHT.isEmpty ())
			return keggMapHT.get(pathwayID).size();
		else
			return 0;
	}
	
	/**
	 * Gets the amount of "other stuff" entries in the stuffHashtable.
	 * 
	 * @param pathwayID The ID of the pathway that have to be checked.
	 * 
	 * @return The amount of stuff entries.
	 */
	public int getStuffCount(int pathwayID){
		if(!stuffHT.isEmpty ())
			return stuffHT.get(pathwayID).size();
		else
			return 0;
	}
	
	/**
	 * Gets the amount of entries of the adjacency map. Is the same as getAdjMapSize.
	 * 
	 * @param pathwayID The ID of the pathway that have to be checked.
	 * 
	 * @return The amount entries in the adjacency map.
	 */
	public int getAdjMapCount(int pathwayID){
		if(!adjMap.isEmpty ())
			return adjMap.get(pathwayID).size();
		else
			return 0;
	}
	
	/**
	 * Adds a node to all datastructures (node vector, NodeTypeHT, pathwayHT).
	 * 
	 * @param name The name of the node.
	 * @param type The type of the node.
	 * @param organism The organism of the node.
	 * @param number The KEGG number of the map the node is from.
	 * @param synonyms The synonyms of the node.
	 * @param kgmlX The x-position of the node of the KGML file.
	 * @param kgmlY The y-position of the node of the KGML file.
	 * @param pathwayID The ID of the pathway that the node belongs to.
	 * 
	 * @return The ID of the new node, or -1 if the node already exists.
	 */
	public int addNode(String name, String displayName, int type, String pathwayName, String pathwayFullName, String organism, String number, Vector<String> synonyms, Vector<String> pdbIDs, String kgmlX, String kgmlY, int pathwayID) 
	{
		// The pathway identifier takes only the first whitespace-separated token of the organism.
		// For example, "rno (Rattus norvegicus)" plus "00010" gives "rno00010". An empty or blank
		// organism throws here.
		String pathwayKeggIdentifier = new StringTokenizer(organism).nextToken() + number;
		
		if (type == 0 && !ecNumberInHTExists (name, pathwayID)) // EC
		{
			// The node ID is maxNodeID, and the node is appended to the shared node vector.
			// Callers that use nodes.get(ID) rely on the ID equalling the vector index. That holds
			// only while every node is added here in order and nothing is removed.
			nodes.add(new CM4Node(this.maxNodeID, name, displayName, type, pathwayID, pathwayName, number, organism, synonyms, pdbIDs, kgmlX, kgmlY, pathwayKeggIdentifier));
			addECNumberToHT (name, this.maxNodeID, pathwayID);
			addNodeToPathway (this.maxNodeID, pathwayName, pathwayFullName, organism, number, pathwayID);

			addToNamesLoaded (name);
			
			this.maxNodeID++;
			
			// The counter is incremented before returning, so the ID just used is maxNodeID - 1.
			return this.maxNodeID-1;
		}
		else if (type == 2 && !compoundInHTExists (name, pathwayID))
		{
			nodes.add(new CM4Node(this.maxNodeID, name, displayName, type, pathwayID, pathwayName, number, organism, synonyms, pdbIDs, kgmlX, kgmlY, pathwayKeggIdentifier));
			addCompoundToHT (name, this.maxNodeID, pathwayID);
			addNodeToPathway (this.maxNodeID, pathwayName, pathwayFullName, organism, number, pathwayID);

			addToNamesLoaded (name);
			
			this.maxNodeID++;
			
			return this.maxNodeID - 1;
		} 
		else if (type == 3 && !keggMapInHTExists (name, pathwayID))
		{
			// Map nodes use the other constructor, whose extra numeric argument is 5 for cell type
			// 'e' and 20 otherwise.
			nodes.add (new CM4Node(this.maxNodeID, name, displayName, type, pathwayID, pathwayName, number, organism, synonyms, pdbIDs, 
									ObjectPool.getDataObject ().getCellType () == 'e' ? 5 : 20, 0, 0, kgmlX, kgmlY, pathwayKeggIdentifier )); // constructor
			addKeggMapToHT (name, this.maxNodeID, pathwayID);
			addNodeToPathway (this.maxNodeID, pathwayName, pathwayFullName, organism, number, pathwayID);
			
			addToNamesLoaded (name);

			this.maxNodeID++;
			
			return this.maxNodeID-1;
		} 
		else if (!stuffInHTExists (name, pathwayID))
		{
			nodes.add (new CM4Node (this.maxNodeID, name, displayName, type, pathwayID, pathwayName, number, organism, synonyms, pdbIDs, 
									kgmlX, kgmlY, pathwayKeggIdentifier )); // constructor
			addStuffToHT (name, this.maxNodeID, pathwayID);
			addNodeToPathway (this.maxNodeID, pathwayName, pathwayFullName, organism, number, pathwayID);

			addToNamesLoaded (name);
			
			this.maxNodeID++;
			return this.maxNodeID-1;
		}
		
		return -1;
	} // end of addNode method
	
	/**
	 * Adds a node to all datastructures (node vector, NodeTypeHT, pathwayHT). Loading method.
	 * 
	 * @param name The name of the node.
	 * @param type The type of the node.
	 * @param organism The organism of the node.
	 * @param number The KEGG number of the map the node is from.
	 * @param synonyms The synonyms of the node.
	 * @param kgmlX The x-position of the node of the KGML file.
	 * @param kgmlY The y-position of the node of the KGML file.
	 * @param pathwayID The ID of the pathway that the node belongs to.
	 * 
	 * @return The ID of the new node, or -1 if the node already exists.
	 */
	public int addNode(String name, String displayName, int type, String pathwayName, String pathwayFullName, String organism, String number, Vector<String> synonyms, Vector<String> pdbIDs, String kgmlX, String kgmlY, int pathwayID,
	// Loading data, import file
	int nodeID, int localization, int localizationCopyNumber, int membrane, String brendaEnzymeLink, String keggEnzymeLink, String keggPathwayLink, float posX, float posY, float posZ, float fixX, float fixY, float fixZ, float posVWX, float posVWY, float posVWZ, float value)
	{
		String pathwayKeggIdentifier = new StringTokenizer(organism).nextToken() + number;
		
		if (type == 0 && !ecNumberInHTExists (name, pathwayID)) // EC
		{
			nodes.add(new CM4Node(this.maxNodeID, name, displayName, type, pathwayID, pathwayName, number, organism, synonyms, pdbIDs, kgmlX, kgmlY, pathwayKeggIdentifier, localization, 
					  localizationCopyNumber, membrane, brendaEnzymeLink, keggEnzymeLink, keggPathwayLink, 
			          posX, posY, posZ, fixX, fixY, fixZ, posVWX, posVWY, posVWZ, value)); // constructor - only node for import
			// A localization of 999 still creates the node and consumes an ID, but it is kept out
			// of the name table and the pathway. A later node with the same name can therefore be
			// added again.
			if (localization != 999)
			{
				addECNumberToHT (name, this.maxNodeID, pathwayID);
				addNodeToPathway (this.maxNodeID, pathwayName, pathwayFullName, organism, number, pathwayID);
				addToNamesLoaded (name);
			}
			
			this.maxNodeID++;
			return this.maxNodeID-1;
		}
		else if (type == 2 && !compoundInHTExists (name, pathwayID)) // Compounds
		{
			nodes.add(new CM4Node(this.maxNodeID, name, displayName, type, pathwayID, pathwayName, number, organism, synonyms, null, kgmlX, kgmlY, pathwayKeggIdentifier, localization, 
			 		  localizationCopyNumber, membrane, brendaEnzymeLink, keggEnzymeLink, keggPathwayLink, 
			 		  posX, posY, posZ, fixX, fixY, fixZ, posVWX, posVWY, posVWZ, value)); // constructor - only node for import
			
			if (localization != 999)
			{
				addCompoundToHT (name, this.maxNodeID, pathwayID);
				addNodeToPathway (this.maxNodeID, pathwayName, pathwayFullName, organism, number, pathwayID);
				addToNamesLoaded (name);
			}
			
			this.maxNodeID++;
			return this.maxNodeID-1;
		} 
		else if (type == 3 && !keggMapInHTExists (name, pathwayID)) // KEGG Maps
		{
			nodes.add(new CM4Node(this.maxNodeID, name, displayName, type, pathwayID, pathwayName, number, organism, synonyms, null, kgmlX, kgmlY, pathwayKeggIdentifier, localization, 
			 		  localizationCopyNumber, membrane, brendaEnzymeLink, keggEnzymeLink, keggPathwayLink, 
			 		  posX, posY, posZ, fixX, fixY, fixZ, posVWX, posVWY, posVWZ, value)); // constructor - only node for import
			if (localization != 999)
			{
				addKeggMapToHT (name, this.maxNodeID, pathwayID);
				addNodeToPathway (this.maxNodeID, pathwayName, pathwayFullName, organism, number, pathwayID);
				addToNamesLoaded (name);
			}
			
			this.maxNodeID++;
			return this.maxNodeID-1;
		} 
		else if (!stuffInHTExists (name, pathwayID)) // Other stuff
		{
			nodes.add(new CM4Node(this.maxNodeID, name, displayName, type, pathwayID, pathwayName, number, organism, synonyms, null, kgmlX, kgmlY, pathwayKeggIdentifier, localization, 
			 		  localizationCopyNumber, membrane, brendaEnzymeLink, keggEnzymeLink, keggPathwayLink, 
			 		  posX, posY, posZ, fixX, fixY, fixZ, posVWX, posVWY, posVWZ, value)); // constructor - only node for import
			if (localization != 999)
			{
				addStuffToHT (name, this.maxNodeID, pathwayID);
				addNodeToPathway (this.maxNodeID, pathwayName, pathwayFullName, organism, number, pathwayID);
				addToNamesLoaded (name);
			}
			
			this.maxNodeID++;
			return this.maxNodeID-1;
		}
		else
			return -1;
	} // end of addNode method (loading, importing fileio)
	
	/**
	 * Removes all KEGG maps in the nodeVector and adjacency matrix except for the maps in
	 * mapsToKeep.
	 * 
	 * @param mapsToKeep Vector of map names that will be excluded from delection.
	 * 
	 * @return True if method has run.
	 */
	public boolean removeAllOtherMaps(Vector<String> mapsToKeep)
	{	
		// Map nodes that are not kept are only hidden and unlinked; they stay in the node vector,
		// so node IDs remain valid indices.
		for(int n=0; n<nodes.size(); n++)
		{
			boolean keepMap=false;
			
			if(nodes.get(n).getType() == 3) // is a map 
			{ 
				for(String mapToKeep: mapsToKeep)
				{
					if (nodes.get(n).getName ().equals (mapToKeep))
						keepMap = true;
				}
				
				if (!keepMap)
				{
					removeEntryFromKeggMap( nodes.get(n).getName (), nodes.get(n).getParentPathwayID () );
					adjMap.get(nodes.get(n).getParentPathwayID ()).removeNodes (nodes.get(n).getID ()); // remove entries in adjacency map
					nodes.get(n).setVisible(false); // do not visualize it
				}
			}
		} // end of for loop
		
		return true;
	}
	
	/**
	 * Puts a string into the "other stuff" hash table, which maps the string with the needed
	 * nodeID. If the string itself is already in, the according nodeID will be updated.
	 * 
	 * @param name The name of the entry to be added.
	 * @param location The location of the entry (in the nodeVector and adjacencyMap)
	 * 				   as an Integer.
	 */
	public boolean addStuffToHT(String name, int location, int pathwayID)
	{
		try
		{
			stuffHT.get(pathwayID).put(name, location);
			return true;
		}
		catch(Exception e)
		{
			return false;
		}
	}
	
	/**
	 * Puts a string into the "ECNumber" hash table, which maps the string with the needed
	 * nodeID. If the string itself is already in, the according nodeID will be updated.
	 * 
	 * @param ecNumber The name of the ECNumber to be added.
	 * @param location The location of the ECNumber (in the nodeVector and adjacencyMap)
	 * 				   as an Integer.
	 */
	public boolean addECNumberToHT(String ecNumber, int location, int pathwayID)
	{
		try
		{
			ecNumberHT.get(pathwayID).put(ecNumber, location);
			return true;
		}
		catch(Exception e)
		{
			return false;
		}
	}
	
	/**
	 * This method checks if a name 'stuff' exists as key in the stuffHashtable. It is a part of the collision
	 * management. If the name is exists the method returns true and false otherwise. False is returned when an
	 * exception happens, too.
	 * 
	 * @param name The name that should be checked.
	 * @param pathwayID The ID of the pathway that have to be checked.
	 * 
	 * @return Returns true if the name is already in the hashmap.
	 */
	public boolean stuffInHTExists(String name, int pathwayID)
	{	
		try
		{ 
			if(stuffHT.get(pathwayID).containsKey (name))
			{
				return true;
			}
			else
			{
				return false;
			}
		} // end of try
		catch(Exception e)
		{
			return false;
		}
	}
	
	/**
	 * This method checks if a name 'ecNumber' exists as key in the ecNumberHashtable. It is a part of the collision
	 * management. If the name is exists the method returns true and false otherwise. False is returned when an
	 * exception happens, too.
	 * 
	 * @param ecNumber The name that should be checked.
	 * @param pathwayID The ID of the pathway that have to be checked.
	 * 
	 * @return Returns true if the name is already in the hashmap.
	 */

	public boolean ecNumberInHTExists (String ecNumber, int pathwayID)
	{	
		try
		{
			if (!ecNumberHT.get(pathwayID).containsKey (ecNumber))
			{
				return false;
			}
			else
			{
				return true;
			}
		}
		catch (Exception e)
		{
			return false;
		}
	}
	
	/**
	 * Puts a compound into the compoundHashtable, which maps the compound with the needed
	 * nodeID. Compounds already in the hashtable are not changed.
	 * This method will return true if it worked, and false if not.
	 * 
	 * @param compoundName The name of the Compound to be added.
	 * @param location The location of the Compound (in the nodeVector and adjacencyMap)
	 * 				   as an Integer.
	 * 
	 * @return True if the insert worked, false if it didnt work or the entry is already in the HT.
	 */
	public boolean addCompoundToHT (String compoundName, int location, int pathwayID)
	{
		try 
		{
			// Unlike the EC and "stuff" tables, an existing compound is not overwritten. The first
			// ID registered for a name wins.
			if (compoundInHTExists (compoundName, pathwayID)) 
			{	
				return false;
			}
			else 
			{ 
				compoundHT.get(pathwayID).put(compoundName, location);
				return true;
			}
		}
		catch (Exception e)
		{ 
		}
		
		return false;
	}
	
	/**
	 * This method checks if a name 'compoundName' exists as key in the compoundHashtable. It is a part of the collision
	 * management. If the name is exists the method returns true and false otherwise. False is returned when an
	 * exception happens, too.
	 * 
	 * @param compoundName The name that should be checked.
	 * @param pathwayID The ID of the pathway that have to be checked.
	 * 
	 * @return Returns true if the name is already in the hashmap.
	 */
	public boolean compoundInHTExists(String compoundName, int pathwayID)
	{
		try 
		{  
			if (!compoundHT.get(pathwayID).containsKey (compoundName))
			{	
				return false;
			}
			else
			{ 
				return true;
			}
		} // end of try
		catch(Exception e)
		{ 
			return false;
		}
	} // end of compoundInHTExists () method
	
	/**
	 * Puts a map name into the keggMapHashtable, which maps the map name with the needed
	 * nodeID. Map names already in the hashtable are not changed.
	 * This method will return true if it worked, and false if not.
	 * 
	 * @param keggMapName The name of the KEGG map to be added.
	 * @param location The location of the keggMapName (in the adjacencyMap)
	 * 				   as an Integer.
	 * @param pathwayID The ID of the pathway that will be added to the hashtable.
	 * 
	 * @return True if the insert worked, false if it didnt work or the entry is already in the HT.
	 */
	public boolean addKeggMapToHT(String keggMapName, int location, int pathwayID)
	{
		try 
		{
			
			if (keggMapInHTExists (keggMapName, pathwayID)) 
			{	
				return false;
			}
			else
			{
				keggMapHT.get(pathwayID).put(keggMapName, location);
				return true;
			}
		} 
		catch (Exception e) 
		{
		}
		
		return false;
	}
	
	/**
	 * This method checks if a name 'mapName' exists as key in the keggMapHashtable. It is a part of the collision
	 * management. If the name is exists the method returns true and false otherwise. False is returned when an
	 * exception happens, too.
	 * 
	 * @param mapName The name that should be checked.
	 * @param pathwayID The ID of the pathway that have to be checked.
	 * 
	 * @return Returns true if the name is already in the hashmap.
	 */
	public boolean keggMapInHTExists(String mapName, int pathwayID)
	{	
		try
		{
			if(!keggMapHT.get(pathwayID).containsKey (mapName))
			{ 
				return false;
			}
			else
			{ 
				return true;
			}
		} // end of try
		catch(Exception e)
		{
			return false;
		}
		
	} // end of keggMapInHTExists () method
	
	/**
	 * This method puts a node into its pathway. The key of the pathway is made of the organism,
	 * the number and the pathway ID. If the pathway is not known yet in pathwayHT, a new entry
	 * is created there and, if needed, a new pathway object in pathwayVC. Then the node is added
	 * to the pathway object.
	 * 
	 * @param nodeID The ID of the node, that should be displayed on the specific pathway tab.
	 * @param pathwayID The ID of the pathway that have to be checked.
	 * 
	 * @return true if the node was added, false if an exception occured
	 */
	public boolean addNodeToPathway (int nodeID, String pwName, String pathwayFullName, String organism, String number, int pathwayID) {
        try
        {
        	String fullOrganism = organism;
        	organism = organism.substring (0, organism.length () >= 3 ? 3 : organism.length ()); // cut if organism ID is too long to keep structure
        	
        	// Pathways are keyed by the first three letters of the organism, the number and the
        	// pathway ID. For example, "hsa" + "00010" + 0 gives "hsa000100". The same key must be
        	// used in createNewPathway and addNewPathway, or a second pathway object is created.
        	if (pathwayHT.containsKey (organism + number + pathwayID))
			{
				// update the pathway vector container
	            pathwayVC.get (organism + number + pathwayID).addNode (nodes.get (nodeID));
			}
			else
			{
				Vector <Integer> vec = new Vector <Integer> ();
				vec.add(nodeID);
				pathwayHT.put(organism + number + pathwayID, vec); // vec = all node numbers
				
				Color3f pathwayColor = ObjectPool.getColorScalesManager ().getPathwayColorInColorModel (pathwayID);
				
				// create a new pathway in pathway vector
				if (pathwayVC.get(organism + number + pathwayID) == null)
					pathwayVC.put(organism + number + pathwayID, new CM4Pathway (organism.substring (0, organism.length () >= 3 ? 3 : organism.length ()), fullOrganism, number, organism + number, pathwayFullName, pathwayID, pathwayColor, "") ); 
					
	            pathwayVC.get(organism + number + pathwayID).addNode(nodes.get(nodeID)); // put this node to its pw object
			}
        	
        	return true; // normal return case
        }
        catch(Exception e)
        {
        	System.err.println("Nodes could not be added to pathway.\n");
        	e.printStackTrace();
        	return false;
        }
	} // end of addNodeToPathway () method
	
	/**
	 * Replaces the node vector by a new one.
	 * 
	 * @param nodes The new nodes.
	 */
	public void setNodes(CM4NodeVector nodes){
		// The counter is set to the element count, so the next addNode uses the next free index.
		// For example, 10 nodes give maxNodeID 10, and the next added node gets ID 10.
		this.maxNodeID = nodes.size();
		this.nodes = nodes;
	}
	
	/**
	 * Gets the maximum node's ID in the node ArrayList.
	 * 
	 * @return The biggest nodeID in the nodes.
	 */
	public int getMaxNodeID(){
		// This returns one below the counter. After addNode has created nodes 0..4, maxNodeID is
		// 5, so this returns 4, the highest ID assigned.
		return this.maxNodeID-1;
	}
	
	/**
	 * Returns the adjacency map.
	 * 
	 * @param pathwayID The ID of the pathway that have to be checked.
	 * 
	 * @return The actual adjacency Matrix.
	 */
	public AdjacencyMap getAdjMap(int pathwayID){
		return adjMap.get(pathwayID);
	}
	
	/**
	 * Dumps all incoming nodes and outgoing nodes into the
	 * output cell. Only for debug purposes. 
	 * 
	 * @param pathwayID The ID of the pathway that have to be checked.
	 */
	public void printAdjMap(int pathwayID)
	{
		System.out.println (adjMap.get (pathwayID).toString ());
	}
	
	/**
	 * Returns the nodes.
	 */
	@Override
	public CM4NodeVector getNodes()
	{
		return nodes;
	}
	
	/**
	 * Returns a nodeVector of nodes with a specific localization.
	 * 
	 * @param loc The local number of the given loc area, e.g. 5 for Cytoplasm.
	 * 
	 * @return A NodeVector with the nodes according to the given localization.
	 */
	@Override
	public Vector<CM4Node> getNodes (int loc)
	{
		// randVec is built once and never read here. The lookup always scans the live node vector.
		if (randVec == null)
		{
			randVec = new Vector<CM4Node> ();
			Enumeration<CM4Node> e = nodes.elements ();
			while(e.hasMoreElements ())
			{
				CM4Node curr = e.nextElement ();
				randVec.add (curr);
			}
		}
		
		CM4NodeVector retVec = new CM4NodeVector();
		
		Iterator<CM4Node> i = nodes.iterator ();
		while (i.hasNext ())
		{
			CM4Node cNode = i.next ();
			if (cNode.getLocalization () == loc)
				retVec.add (cNode);
		}
		
		return retVec;
	}
	
	/**
	 * Returns a nodeVector of visible nodes with a specific localization and localization copy number.
	 * 
	 * @param loc The local number of the given loc area, e.g. 5 for Cytoplasm.
	 * @param cellComponentTypeNumber The localization copy number.
	 * 
	 * @return A NodeVector with the nodes according to the given localization.
	 */
	public Vector<CM4Node> getNodes (int loc, int cellComponentTypeNumber)
	{
		if (randVec == null)
		{
			randVec = new Vector<CM4Node> ();
			Enumeration<CM4Node> e = nodes.elements ();
			while(e.hasMoreElements ())
			{
				CM4Node curr = e.nextElement ();
				
				if (curr.isVisible ())
					randVec.add (curr);
			}
		}
		
		CM4NodeVector retVec = new CM4NodeVector();
		
		Iterator<CM4Node> i = nodes.iterator ();
		while (i.hasNext ())
		{
			CM4Node cNode = i.next ();
			// Names starting with "R" or "TC" are excluded from this per-compartment list.
			if (cNode.getLocalization () == loc && cNode.getLocalizationCopyNumber () == cellComponentTypeNumber && cNode.isVisible () && !cNode.getName ().startsWith ("R")&& !cNode.getName ().startsWith ("TC"))
				retVec.add (cNode);
		}
		
		return retVec;
	}
	
	/**
	 * Initalises the Graph with 1000 test nodes for performance checks.
	 */
	public void initTestNodes()
	{	
		Random randomGenerator = new Random();
		
		CM4Node tempNode;
		int location = 5;
		int pathwayID = 0;
		int maxNumberOfNodes = 1000;
		
		adjMap.add(new AdjacencyMap ());
		ecNumberHT.add (new Hashtable<String, Integer> ());
		compoundHT.add(new Hashtable<String, Integer> ());
		keggMapHT.add(new Hashtable<String,Integer> ());
		stuffHT.add(new Hashtable<String, Integer> ());
		
		Vector<String> ecNumbers = new Vector<String> ();
		
		// The test pathway is keyed "test0" to match the key addNodeToPathway builds from "tes" +
		// "t0"... no: from organism "tes", number "test0" and ID 0, which is "testest00", so nodes
		// go into a separate pathway object.
		CM4Pathway testPathway = new CM4Pathway ("test", "testOrga", "testOrga", "test", "test", 0, new Color3f (1.0f, 0, 0), "");
		pathwayVC.put("test0", testPathway);
		
		for (int i = 0; i < maxNumberOfNodes; i++)
		{
			tempNode = new CM4Node (i, "0.0.0." + i, "0.0.0." + i, 0, pathwayID, "testPathway", "test00100", "testOrganism", new Vector<String> (), null, (int)Math.round (23 * randomGenerator.nextDouble ()), 0, 0, "0", "0", ""); // constructor
			// Every test EC is mapped to location 5 rather than to its own ID.
			addECNumberToHT ("0.0.0." + i, location, pathwayID);
			ecNumbers.add("0.0.0." + i);
			
			if(i>0)
				setEntryInAdjMap (i, i-1, "R0000" + i, pathwayID);
			if(i == maxNumberOfNodes-1)
				setEntryInAdjMap (0, i, "R0000" + i, pathwayID);
			
			nodes.add (tempNode);
			addNodeToPathway (i, "test", "test", "test", "test0", pathwayID);
			
			this.maxNodeID++;
		}
	}
	
	/**
	 * Resets all node positions.
	 */
	public void resetAllNodePositions ()
	{
		for (CM4Node n : nodes)
		{
			n.setPos3D (new Vector3f (0, 0, 0));
			n.setPos3DVW (new Vector3f (0, 0, 0));
			n.getBranchGroup ().detach ();
			
			if (!n.isLabelVisible ())
				n.createLabel ();
		}
	}
	
	/**
	 * Resets the entire graph to empty structures.
	 *
	 */
	public void reset(){
		maxNodeID = 0;
		
		nodes.removeAllElements ();
		adjMap.removeAllElements ();
		ecNumberHT.removeAllElements ();
		compoundHT.removeAllElements ();
		keggMapHT.removeAllElements ();
		stuffHT.removeAllElements ();
		
		pathwayHT.clear ();
		// The tables are replaced by fresh instances after clearing, so references handed out
		// earlier by getLocSourcesHT keep pointing to the old, now empty, tables.
		pathwayHT = new Hashtable<String, Vector<Integer>> ();
		pathwayVC.clear ();
		pathwayVC = new Hashtable<String, CM4Pathway> ();
		
		locSourcesHT.clear ();
		locSourcesHT = new Hashtable<String, Vector<String>> ();
		locSourceLinksHT.clear ();
		locSourceLinksHT = new Hashtable<String, Vector<String>> ();
		
		loadedNames.clear ();
		loadedNames = new Hashtable<String, Boolean> ();
		
		unknownLocMessages.clear ();
		unknownLocMessages = new HashSet<String> ();
		unknownLocNames.clear ();
		unknownLocNames = new HashSet<String> ();
		
		randVec = null;
	}
	
	/**
	 * Returns the number of runs. Equals to the amount of created pathways and all data structure tables.
	 * @return The number of adjacency maps.
	 */
	public int getNumberOfRuns ()
	{
		return this.adjMap.size ();
	}
	
	/**
	 * Creates a new set of mapping tables (action).
	 */
	public void addNewMappingTables ()
	{
		//create new mapping tables - this array organisation allows multiple runs
		adjMap.add(new AdjacencyMap ());
		ecNumberHT.add(new Hashtable<String, Integer> ());
		compoundHT.add (new Hashtable<String, Integer>());
		keggMapHT.add (new Hashtable<String,Integer> ());
		stuffHT.add (new Hashtable<String,Integer> ());
	}
	
	/**
	 * Returns a CM4Pathway Vector, sorted by pathway ID.
	 * 
	 * @return The pathwayVC Vector.
	 */
	@Override
	public Vector<CM4Pathway> getPathways ()
	{
		Vector<CM4Pathway> tempPathwayVector = new Vector<CM4Pathway> ();
		Enumeration<CM4Pathway> e = pathwayVC.elements ();
		
		HashSet<Integer> hashPID = new HashSet<Integer> ();
		
		while(e.hasMoreElements ())
		{
			CM4Pathway pathway = e.nextElement ();
			
			// This is an insertion sort by pathway ID. Only the first pathway seen for each ID is
			// kept, so duplicate keys for the same ID appear once.
			if(tempPathwayVector.size() == 0)
			{
				tempPathwayVector.add (pathway);
				hashPID.add (pathway.getPathwayID ());
			}
			else
			{
				int i = 0;
				
				while(i < tempPathwayVector.size () && tempPathwayVector.get(i).getPathwayID() < pathway.getPathwayID())
				{
					i++;
				}
				
				if(!hashPID.contains(pathway.getPathwayID ()))
				{
					tempPathwayVector.add (i, pathway);
					hashPID.add (pathway.getPathwayID ());
				}
			}
		} // end of while loop
		
		return tempPathwayVector;
	}
	
	/**
	 * Returns a pathway Object, including its Color, FullText Description etc.
	 * 
	 * @param pwNameAndPathwayID The name + ID of the pathway.
	 * 
	 * @return The requested CM4Pathway or null.
	 */
	public CM4Pathway getPathway (String pwNameAndPathwayID)
	{
		return pathwayVC.get (pwNameAndPathwayID);
	}
	
	/**
	 * Returns a pathway Object (CM4Pathway) by PathwayID.
	 * 
	 * @param pathwayID The ID of the pathway.
	 * 
	 * @return The requested CM4Pathway or null.
	 */
	public CM4Pathway getPathwayByID (int pathwayID)
	{
		String s = "";
		Enumeration<String> e = pathwayVC.keys ();
		while (e.hasMoreElements ())
		{
			s = e.nextElement ();
			
			if (pathwayVC.get (s).getPathwayID () == pathwayID)
				break;
		}
		
		// If no pathway matches, s holds the last key visited, or "" when the table is empty, so
		// an unrelated pathway or null is returned.
		return pathwayVC.get (s);
	}
	
	/**
	 * Returns the highest node ID in the previous pathway, or -1 for pathway 0, so that the next
	 * pathway's first ID is this value plus one. For any other ID, the previous pathway must
	 * exist.
	 */
	public int getHighestNodeIDBeforePathwayID (int pwID)
	{
		if (pwID == 0)
			return -1;
		
		// The search starts at 0, so a previous pathway with no nodes also yields 0.
		int highestNodeID = 0;
		Enumeration<CM4Node> e = getPathwayByID (pwID - 1).getNodes ();
		
		while (e.hasMoreElements ())
		{
			CM4Node node = e.nextElement ();
			
			if (node.getID () > highestNodeID)
				highestNodeID = node.getID ();
		}
		
		return highestNodeID;
	}
	
	public boolean isNameLoaded (String name)
	{
		return this.loadedNames.containsKey (name);
	}
	
	public void addToNamesLoaded (String name)
	{
		this.loadedNames.put (name, true);
	}
	
	/**
	 * Comparator for localization rows (String arrays), comparing the second column
	 * (the localization) case-insensitively.
	 */
	public class compareSecondColumn implements Comparator
	{
		// Der Rückgabewert ist
        // - ein negativer Ganzzahlwert, wenn das erste Argument
        // kleiner als das zweite sein soll,
        // - Null, wenn beide gleich sind,
        // - und ein positiver Ganzzahlwert wenn das Erste größer 
        // als das Zweite sein soll.
		
		@Override
		public int compare (Object o1, Object o2)
		{
			String sA1[] = (String[]) o1;
	        String sA2[] = (String[]) o2;
	        
	        String s1 = sA1[1];
	        String s2 = sA2[1];
	        
			// The sort ignores case on column 1, the localization. A null there throws.
			return s1.compareToIgnoreCase(s2);
		}
	} // end of compareSecondColumn class
	
}
