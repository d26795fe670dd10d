package org.lorneren.cm1.actions.prog;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.HashSet;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.text.BadLocationException;

import org.lorneren.cm1.constants.Localizations;
import org.lorneren.cm1.engine.NodeController;
import org.lorneren.cm1.engine.ObjectPool;
import org.lorneren.cm1.gui.PathwayCreation;
import org.lorneren.cm1.io.ConfigParser;
import org.lorneren.cm1.nodeplacingalgorithm.CM4Node;

/**
 * Builds nodes in a chosen pathway from lines typed into a dialog. It can also update existing
 * nodes whose first token matches a node name in that pathway.
 */
public class AddNodesAction {
	
	private NodeController nc = ObjectPool.getNodeController();
	private PathwayCreation pc = ObjectPool.getPathwayCreation();
	
	public AddNodesAction() {}
	
	/**
	 * Each text line is one node. If multiple entries per line is on, the first token is the name,
	 * a numeric token is the value, and other tokens are synonyms.
	 */
	public void addNodesFromDialog(final int actualChosenPathwayID) {
		
		Vector<String> newNodesVector = new Vector<String>();
		Vector<String> updateNodesVector = new Vector<String>();
		Vector<CM4Node> updateCM4NodesVector = new Vector<CM4Node>();
		String ommittedNodes = "";
		
		
		// The default text proposes the next free ID, e.g. max ID 7 gives "Node8".
		int newNodeNumber = ObjectPool.getNodeController().getMaxNodeID()+1;
		String nodename ="Node"+newNodeNumber;
		
		final Dimension paneSize= new Dimension(100, 100);
		
		JTextArea nodenameTextArea	= new JTextArea(nodename);
		nodenameTextArea.setRows(8);
		JScrollPane nodenameTextAreaScroll = new JScrollPane (nodenameTextArea, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);

		
		Object[] nameinput = {ObjectPool.getResourceBundle().getString("jung2DViewer_optionpane_node_name_label"), nodenameTextAreaScroll};		
			
			JOptionPane pane = new JOptionPane(nameinput, JOptionPane.PLAIN_MESSAGE, JOptionPane.OK_CANCEL_OPTION);
			pane.setMinimumSize(paneSize);
			pane.setSize(paneSize);
		
		for (int i=0; i< pane.getComponentCount(); i++) {
			System.out.println("Name " + newNodeNumber + " " + pane.getComponent(i).toString());
		}
		
		// Info label
		final JTextArea infoLabel = new JTextArea("Each Line: One Node\nSeparate different node names etc. by space. \nThe first name will be the node name. \nAll other names will be synonyms, except a number which defines the node's value. \nTo use spaces in node names, deactivate this option.");
		infoLabel.setEditable(false);			
	
		infoLabel.setEnabled(true);
		// Checkbox
		final JCheckBox activateMultiEntriesPerLine	= new JCheckBox("Multiple Entries per Line");
		activateMultiEntriesPerLine.setSelected(true);	
		activateMultiEntriesPerLine.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed( ActionEvent arg0) {
				// activate or deactivate multiple entries
				infoLabel.setEnabled(activateMultiEntriesPerLine.isSelected());
			}
		});		
		((JPanel) pane.getComponent(1)).add(activateMultiEntriesPerLine);
		pane.add(infoLabel);
		
		pane.createDialog(null, ObjectPool.getResourceBundle().getString("jung2DViewer_optionpane_add_node")).setVisible(true);
	 
		// Busy-waits until the dialog is closed.
		while (pane.isShowing()) {	
			}
	 
				// The dialog value is parsed as an integer, so a non-numeric value would throw
				// here. Anything but OK, such as a null value (window closed without a button) or
				// CLOSED_OPTION (Escape), is treated as cancel.
				if (pane.getValue()==null || Integer.parseInt(pane.getValue().toString())!=JOptionPane.OK_OPTION) {
					return;
				}
				
				for (int j=0; j< nodenameTextArea.getLineCount(); j++){
					
					try {
						// Reads line j by its start and end offsets; trim drops the newline and
						// padding.
						String allNodeNameEntries = nodenameTextArea.getText(nodenameTextArea.getLineStartOffset(j), nodenameTextArea.getLineEndOffset(j) - nodenameTextArea.getLineStartOffset(j)).trim();
						// The name is the text before the first space when the multiple-entries
						// option is selected, otherwise the whole line.
						String newNodeName = activateMultiEntriesPerLine.isSelected() && allNodeNameEntries.contains(" ")?allNodeNameEntries.substring(0, allNodeNameEntries.indexOf(' ')):allNodeNameEntries;
						
						// collect node names from the dialog
						boolean nodeIsUnique = true;
						// A line matches a node only by exact name within actualChosenPathwayID.
						// Every match is recorded, so updateCM4NodesVector can hold more entries
						// than updateNodesVector.
						for ( int k=0; k<ObjectPool.getNodeController().getNodes().size(); k++) {								
							// searching for node name in the choosen pathway
							if (ObjectPool.getNodeController().getNodes().get(k).getParentPathwayID() == actualChosenPathwayID && ObjectPool.getNodeController().getNodes().get(k).getName().equals(newNodeName)) {								
								nodeIsUnique = false;
								ommittedNodes+=newNodeName + " ";
								updateCM4NodesVector.add(ObjectPool.getNodeController().getNodes().get(k));
							}
						}
						
						if (nodeIsUnique) {								
							newNodesVector.add(allNodeNameEntries);
						}
						else {								
							updateNodesVector.add(allNodeNameEntries);
						}
						
					} catch (BadLocationException e1) {
						e1.printStackTrace();
					}
					
					
				}
				
				if (!ommittedNodes.isEmpty()) 
					JOptionPane.showMessageDialog(null, "The following nodes were ommitted: \n"+ommittedNodes);
				
				// Pathway creation runs before existing nodes are updated and new nodes are added.
				ObjectPool.getPathwayCreation().execute(false);
				
				boolean nodeUpdateOptionForAll = false;
				boolean nodeUpdateOptionYes = true;
				// check node for updates/add new entries to node
				for (int j=0; j<updateNodesVector.size(); j++) {
					// Index j pairs an update line with the node collected for it. This pairing
					// holds only while each name matched exactly one node.
					CM4Node node = updateCM4NodesVector.get(j);
					float value = 1.0f;
					boolean valueFound = false;
					HashSet<String> oldSynonymHash = new HashSet<String>();
					for (String oldSynonym: node.getSynonyms()) {
						oldSynonymHash.add(oldSynonym);
					}
					oldSynonymHash.add(node.getName());
					
					// Existing nodes change only when the multiple-entries option is on; otherwise
					// update lines are ignored.
					if (activateMultiEntriesPerLine.isSelected()) {
						// update method
						// attach new node name to synonyms
						// ask user first to comfirm update with result

						if (!nodeUpdateOptionForAll && !nodeUpdateOptionForAll) {
							// Choice indices 0 to 3 map to "Yes to All", "Yes", "No" and "No to
							// All". Closing the dialog returns -1 and falls through to the update.
							Object[] options = {"Yes to All", "Yes", "No", "No to All"};
							
							int returVal = JOptionPane.showOptionDialog(null, node.getName()+"\nThere were new entries found for node "+node.getName()+":\n "+updateNodesVector.get(j)+"\nShould the node be updated?",
							    "Node Update Setting",
							    JOptionPane.YES_NO_CANCEL_OPTION,
							    JOptionPane.QUESTION_MESSAGE, null, options, options[1]);							
							
							if (returVal==1) {
								// do nothing
							}
							else if (returVal==0) {
								nodeUpdateOptionForAll = true;
								nodeUpdateOptionYes = true;
							}
							else if (returVal==2) {
								continue;
							}
							else if (returVal==3) {
								nodeUpdateOptionForAll = true;
								nodeUpdateOptionYes = false;
								continue;
							}							
							
						} else if (!nodeUpdateOptionYes) {
							continue;
						}
						
						StringTokenizer nodeNameTokenizer = new StringTokenizer(updateNodesVector.get(j)," ");							
						int tokenCounter = 0;
						while (nodeNameTokenizer.hasMoreElements()) {
							String token = nodeNameTokenizer.nextToken();
							// The first token is the existing name and is skipped. A later numeric
							// token sets the value, and the last number wins.
							if (tokenCounter>0) {
								// check, if token is a number
								try {
									value = Float.parseFloat(token)	;
									valueFound = true;
								} catch (Exception ex) {
									// token is not a number, must be a new synonym
									// add synonym
									if (!oldSynonymHash.contains(token)) {
										// Synonyms already on the node, or equal to its name, are
										// not added again.
										node.addSynonym(token);
									}
								}
							}
							tokenCounter++;
						}
						// set node value
						if (valueFound) {
							node.setValue(value);
						}
					}					
				}

				HashMap<String,Integer> stringDBTXTName2NodeID = new HashMap<String,Integer>();
				boolean nodeEnzymeOptionForAll = false;
				boolean nodeEnzymeOptionYes = true;
				HashSet<String> enzymeHash = new HashSet<String>();
				Vector<String> enzymeList = new Vector<String>();
				// add each new line as a node, as long as it doesn't exist yet in the pathway
				int nodeID=0;
				for (int j=0; j<newNodesVector.size(); j++) {
					Vector<String> synonyms = new Vector<String>();
					String name = "";
					float value = 1.0f;
					
					if (activateMultiEntriesPerLine.isSelected()) {
						StringTokenizer nodeNameTokenizer = new StringTokenizer(newNodesVector.get(j)," ");							
						int tokenCounter=0;
						while (nodeNameTokenizer.hasMoreElements()) {
							String token = nodeNameTokenizer.nextToken();
							if (tokenCounter==0) name = token;
							else {
								// check, if token is a number
								try {
									value = Float.parseFloat(token)	;									
								} catch (Exception ex) {
									// token is not a number, must be a synonym
									synonyms.add(token);
								}
							}
							tokenCounter++;
						}

						// A node with no extra tokens gets its own name as its only synonym.
						if (synonyms.isEmpty()) {
							synonyms.add(name);
						}
					} else {
						name = newNodesVector.get(j)	;
						synonyms.add(name);
					}					
					
					// check if node was already added under a different line name
					if (!stringDBTXTName2NodeID.containsKey(name)) {
						String speciesType = "compound";
						// check if node is a enzyme
						if (nodeEnzymeOptionForAll && nodeEnzymeOptionYes) {
							speciesType = "enzyme";
						}
						else {
							
							if (name.isEmpty()) speciesType = "compound";
						}		

						if (!nodeEnzymeOptionForAll) {	
							// ask the user whether the node should be parsed as an enzyme
							if (!nodeEnzymeOptionForAll) {
								// Indices 0 to 4 map to "Yes to All", "Yes", "Delete", "No" and
								// "No to All". "Delete" skips the node.
								Object[] options = {"Yes to All", "Yes", "Delete", "No", "No to All"};
								
								int returVal = JOptionPane.showOptionDialog(null, name+"\nNo compound or enzyme definition found!\nShould the node of type "+speciesType+" be parsed as an enzyme?",
								    "Node Type Setting",
								    JOptionPane.YES_NO_CANCEL_OPTION,
								    JOptionPane.QUESTION_MESSAGE, null, options, options[1]);							
								
								if (returVal==1) {
									speciesType = "enzyme";
								}
								else if (returVal==0) {
									nodeEnzymeOptionForAll = true;
									nodeEnzymeOptionYes = true;
									speciesType = "enzyme";
								}
								else if (returVal==2) {
									continue;
								}
								else if (returVal==3) {
									speciesType = "compound";
								}								
								else if (returVal==4) {
									nodeEnzymeOptionForAll = true;
									nodeEnzymeOptionYes = false;
									speciesType = "compound";
								}
								
							} else if (nodeEnzymeOptionYes){
								speciesType = "enzyme";
							}
						}
						
						// add enzyme to query
						if (speciesType.equals("enzyme")) {
							enzymeHash.add(name);
							enzymeList.add(name);
						}
												
						// adding node to node controller
						Localizations loc = ObjectPool.getLocalizations();
						// With the long-names setting on, the second synonym is the label when
						// present, otherwise the name. Nodes stack vertically at x 40 and y 40+40·j, e.g.
						// j=2 gives y 120.
						stringDBTXTName2NodeID.put(name, nodeID);
						nc.addNode(	name,
								ConfigParser.getFirstBoolean("cm4Vis_NodeLabelEnzymeLongNames") && synonyms.size()>1?synonyms.get(1):name,
								CM4Node.getTypeOfTypeName(speciesType),
								ObjectPool.getNodeController().getPathwayByID(actualChosenPathwayID).getPathwayName(),
								ObjectPool.getNodeController().getPathwayByID(actualChosenPathwayID).getPathwayFullName(),
								ObjectPool.getNodeController().getPathwayByID(actualChosenPathwayID).getOrganism(),
								ObjectPool.getNodeController().getPathwayByID(actualChosenPathwayID).getPathway(),
								synonyms,
								null,
								"40",
								""+(40+(j*40)),//y coord
								actualChosenPathwayID, nodeID++, loc.getLoc(name),
								0,
								loc.getMembraneLoc(name),
								"",
								"",
								"",
								0.0f, 0.0f, 0.0f, -1.0f, -1.0f, -1.0f, 0.0f, 0.0f, 0.0f, value
						);
						
						if (speciesType.equals("enzyme")) {
							// Only enzymes are inserted into the query vectors and the location
							// table.
							ObjectPool.getPathwayCreation().insertNewNodeIntoQueryVectorsAndLocTable(name, actualChosenPathwayID);
						}
					}
				}				
	}
}
