package org.lorneren.cm1.io;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JOptionPane;

import org.lorneren.cm1.constants.Localizations;
import org.lorneren.cm1.engine.NodeController;
import org.lorneren.cm1.engine.ObjectPool;
import org.lorneren.cm1.gui.PathwayCreation;

/**
 * TxtParser class starts a BufferedReader to read STRING-DB txt pathway files.
 */
public class TxtParser
{
    private NodeController nc;
    private PathwayCreation pc;
	private Reader reader;
	private BufferedReader readerNodesAndEdges;

	/**
	 * Constructor: Instantiates local NodeController and PathwayCreation classes
	 */
	public TxtParser()
	{
		this.nc = ObjectPool.getNodeController();
		this.pc = ObjectPool.getPathwayCreation();
	}
	
	/*
	 * Loads a String-DB txt-File into CM1.
	 * Edges are directed according to how they are stored in String.
	 * Nodes are read from two tokenized columns, e.g.
	 * 
	 * #node1	node2	node1_string_id	node2_string_id	node1_external_id	node2_external_id	neighborhood	fusion	cooccurence	homology	coexpression	experimental	knowledge	textmining	combined_score
	 * 25-dihydroxyvitamin D3	calcitriol	25-dihydroxyvitamin_D3	calcitriol	CHEBI:15797	CHEBI:17823	0	0	0	0	0	0	626	641	873
	 * 
	 * The node column is used as node name, the string id and the external id are added as synonyms.
	 * combined_score is used as edge weight.
	 * 
	 * For each new node an option dialog asks whether the node should be parsed as an enzyme.
	 */
	public void loadStringTXT(String txtFileName, Vector<Object> loadOptionsVector)
	{
		// The pathway creation is started with false before any parsing takes place.
		ObjectPool.getPathwayCreation().execute(false);
		
		// Parsing happens only when no options are given or the first option is false. A non-null
		// empty vector skips parsing, but the readers are still released.
		if (loadOptionsVector == null || (loadOptionsVector.size() > 0 && !(Boolean) loadOptionsVector.get(0)))
		{		
			File conffile = new File(txtFileName);
			
		    try
			{
		    	nc.addNewMappingTables();
		    	boolean edgesDirected = true;
		    	
		    	// Maps node names to node IDs to check whether a node already exists
			    HashMap<String, Integer> stringDBTXTName2NodeID = new HashMap<String, Integer>();
		    	
			    // Strings used for Line-Tokenizing
				String templine = null;
				new ArrayList<String>();
				
				// Remember the "Yes to All" / "No to All" choices of the node type dialog
				boolean 					nodeEnzymeOptionForAll 		= false;
				boolean 					nodeEnzymeOptionYes			= true;
				HashSet<String> 			enzymeHash 					= new HashSet<String>();
				Vector<String> 				enzymeList 					= new Vector<String>(); 			// a List is needed for returning parsed enzymes
								
				int nodeID = 0;
				reader = new FileReader(conffile);
			    readerNodesAndEdges = new BufferedReader(reader);		    
								
				// Parser
				try
				{
					int rowNumber = 0;
					
				    // Row 0 is the header. Only its first token is checked against "#node1"; the
				    // rest of the header is ignored.
				    while ((templine = readerNodesAndEdges.readLine()) != null)
				    {
				    	int columnNumber = 0;
				    	String node1 = "";
				    	String node2 = "";
				    	String node1_string_id = "";
				    	String node2_string_id = "";
				    	String node1_external_id = "";
				    	String node2_external_id = "";
				    	// Edge weights: read them in but do not use them
				    	String neighborhood = "";
				    	String fusion = "";
				    	String cooccurence = "";
				    	String homology = "";
				    	String coexpression = "";
				    	String experimental = "";
				    	String knowledge = "";
				    	String textmining = "";
				    	String combined_score = ""; // only this one is taken as the edge weight
				    	
				        // STRING-DB's tab-separated lines split at tabs only, so names may hold spaces
				        StringTokenizer st = new StringTokenizer(templine, templine.indexOf('\t') >= 0 ? "\t" : " \t\n\r\f");
				      
				        // Tokenize Line and switch between the Columns
				        while (st.hasMoreTokens())
				        {
				        	String columnEntry = st.nextToken();

				        	if (rowNumber == 0)
				        	{
				        		if (columnNumber == 0 && !columnEntry.equals("#node1"))
				    	    	{
				    	    		// If the first column name is not equal to "#node1", the file fails to be processed
				    	    		JOptionPane.showMessageDialog(
				    						null,
				    						"This is not a STRING-DB file!\n\nIt starts with " + columnEntry + " instead of '#node1'!",
				    						"Incompatible File Format",
				    						JOptionPane.ERROR_MESSAGE);
				    				
				    	    		// Free the components
				    	    		freeSpace();
				        			
				        			// The readers are closed before returning, because the
				        			// freeSpace call at the end of the method is skipped by this
				        			// return.
				        			return;
				    	    	}
				        	}
				        	else
				        		// switch each column and save the result in the string
				        	switch (columnNumber)
				        	{
				        		case  0: node1 = columnEntry; break;
				        		case  1: node2 = columnEntry; break;
				        		case  2: node1_string_id = columnEntry; break;
				        		case  3: node2_string_id = columnEntry; break;
				        		case  4: node1_external_id = columnEntry; break;
				        		case  5: node2_external_id = columnEntry; break;
				        		case  6: neighborhood = columnEntry; break; // no further use
				        		case  7: fusion = columnEntry; break; // no further use
				        		case  8: cooccurence = columnEntry; break; // no further use
				        		case  9: homology = columnEntry; break; // no further use
				        		case 10: coexpression = columnEntry; break; // no further use
				        		case 11: experimental = columnEntry; break; // no further use
				        		case 12: knowledge = columnEntry; break; // no further use
				        		case 13: textmining = columnEntry; break; // no further use
				        		case 14: combined_score = columnEntry; break;
				        		// Tokens beyond column 14 are ignored. Rows with fewer tokens keep
				        		// "" in the missing fields.
				        		default: 
				        			break;
				        	}
				        	
				        	columnNumber++;
				        }
				        
				        if (rowNumber > 0)
				        {
				            // two nodes and a vector for synonyms
					    	for (int i=0; i<2; i++)
							{
					    		// first node1, then node2
					    		String name = (i == 0 ? node1 : node2);
								
					    		// check whether a node has alredy been added
					    		if (!stringDBTXTName2NodeID.containsKey(name))
					    		{
									Vector<String> synonyms = new Vector<String>();
									// add the STRING-ID of the node
									synonyms.add((i == 0 ? node1_string_id : node2_string_id));
									
									// external_IDs as second synonym
									synonyms.add((i == 0 ? node1_external_id : node2_external_id));
									
									// default value for a species Node is Compound
									int speciesType = 2;
									
									// Here starts the part for Enzyme Identification
									if (nodeEnzymeOptionForAll && nodeEnzymeOptionYes)
										speciesType = 0;
									else
										if (name.isEmpty())
										{
											speciesType = 2; // default set to Compound
										}
									
									if (!nodeEnzymeOptionForAll)
				    				{					    					
										if (!nodeEnzymeOptionForAll)
										{
					    					Object[] options = { "Yes to All", "Yes", "Delete", "No", "No to All" };
				    	            	    int returVal = JOptionPane.showOptionDialog(
				    	            	    		null, 
				    	            	    		name + "\nNo compound or enzyme definition found!\nShould the node of type " + speciesType + " be parsed as an enzyme?", 
				    	            	    		"Node Type Setting",
													JOptionPane.YES_NO_OPTION, 
													JOptionPane.QUESTION_MESSAGE, 
													null,
													options,
													options[1]);
				    	            	    // The answers map to option indices: 0 Yes to All, 1
				    	            	    // Yes, 2 Delete, 3 No, 4 No to All. Closing the dialog
				    	            	    // returns -1 and keeps type 2.
				    	            	    if (returVal == 1) 
				    	            	    {
				    	            	    	speciesType = 0; // YES ENZYME this one
				    	            	    }
				    	            	    else if (returVal == 0) 
				    	            	    {
				    	            	    	// Yes to All: all future nodes won't be dialogized but directly evaluated as enzymes
				    	            	    	nodeEnzymeOptionForAll 	= true;
				    	            	    	nodeEnzymeOptionYes		= true;
				    	            	    	speciesType 			= 0;
				    	            	    }
				    	            	    else if (returVal == 2) 
					    				        {
				    	            	    	// Delete skips adding the node, so it never enters
				    	            	    	// the name map. Edges touching it are then dropped,
				    	            	    	// and the same name triggers the dialog again on a
				    	            	    	// later row.
				    	            	    	continue;
				    	            	    }
				    	            	    else if (returVal == 3) 
				    	            	    {
				    	            	    	speciesType = 2;
				    	            	    }
				    	            	    else if (returVal == 4)
					        				{
												// No to All: all future nodes won't be dialogized but directly evaluated as compounds
				    	            	    	nodeEnzymeOptionForAll 	= true;
				    	            	    	// After "No to All", no dialog is shown again, and
				    	            	    	// every later new node stays a compound.
				    	            	    	nodeEnzymeOptionYes		= false;
				    	            	    	speciesType 			= 2;
					        				}
										}
										else if (nodeEnzymeOptionYes)
											speciesType = 0;
				    				}
									// The set and the list receive each enzyme name once, because
									// only names not yet in the map reach this point.
									if (speciesType == 0)
									{
										enzymeHash.add(name);
										enzymeList.add(name);
									}
									// Here ends the part for Enzyme Identification
									
									Localizations loc = ObjectPool.getLocalizations();
									
						    		// The display label is the external ID when long names are
						    		// configured, and the node name otherwise.
						    		this.nc.addNode(
											name, 
											(ConfigParser.getFirstBoolean("cm4Vis_NodeLabelEnzymeLongNames").booleanValue() ? synonyms.get(1) : name), 
											speciesType, 
											"stx00000",
											txtFileName.substring(txtFileName.lastIndexOf(File.separator) + 1),
											"stx",
											"00000",
											synonyms,
											null,
											"0", "0",
											pc.getQueryVectorIndex() + 1 + 0,
											nodeID++,
											loc.getLoc(name), 0, loc.getMembraneLoc(name),
											"", "", "",
											0, 0, 0, -1, -1, -1, 0, 0, 0, 1);
									
									// The stored ID is the index of the last node in the
									// controller. This relies on addNode appending the new node at
									// the end.
									stringDBTXTName2NodeID.put(name, this.nc.getNodes().size() - 1);
							    }
							}

					    	// add the edge from node1 to node2 to the adjacency map, unless a node was deleted
					    	if (stringDBTXTName2NodeID.containsKey(node1) && stringDBTXTName2NodeID.containsKey(node2))
					    	{
					    	// The edge weight is the raw combined_score text. The edge belongs to
					    	// the parent pathway of node2.
					    	nc.setEntryInAdjMap(
					    			stringDBTXTName2NodeID.get(node1), 
					    			stringDBTXTName2NodeID.get(node2), 
					    			combined_score, 
					    			nc.getNodes().get(stringDBTXTName2NodeID.get(node2)).getParentPathwayID());
					    	// edgesDirected is set to true above, so the reverse edge is never
					    	// added and edges keep the file's direction.
					    	if (!edgesDirected)
					    		nc.setEntryInAdjMap(
					    				stringDBTXTName2NodeID.get(node2), 
					    				stringDBTXTName2NodeID.get(node1), 
					    				combined_score,  
					    				nc.getNodes().get(stringDBTXTName2NodeID.get(node2)).getParentPathwayID());
					    	}
				        }
				        
				        rowNumber ++;
				    }
				    			
					// hand the parsed nodes and enzymes over to the pathway creation
					ObjectPool.getPathwayCreation().fromTXT(txtFileName, enzymeList);
				} catch (IOException e)
				{
					System.out.println(">> IOException at parseForElements(String): ");
					System.out.println(e);
				}
			} 		
			catch (FileNotFoundException e)
			{
				System.out.println(">> FileNotFoundException at ConfParser(): ");
				e.printStackTrace();
			}
		}
	
		// The readers are closed on every normal path, including the one where parsing is skipped.
		freeSpace();
	}
	
	/**
	 * Closes the readers used for parsing.
	 */
	public void freeSpace()
	{
		// Each reader is closed only if it was opened. Close errors are printed and otherwise
		// ignored.
		try
		{
			// CLOSING THE READING PROCESS	
			if (readerNodesAndEdges != null)
				readerNodesAndEdges.close();
			if (reader != null)
				reader.close();
		}
		catch (IOException e)
		{
			System.out.println(">> IOException at closeAllStreams(): ");
			System.out.println(e);
		}
	}
}
