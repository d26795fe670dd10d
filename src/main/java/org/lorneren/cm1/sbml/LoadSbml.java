/*
 * Reads an SBML file into the node controller as nodes and edges, then has the pathway creation
 * object paint them. A menu action picks a file, stores its path in absolutePath and hands this
 * object to the cell universe; load checks the SBML level and version with a JDOM read, and
 * loadSBML parses the file with JSBML and picks a branch by model id and namespaces. Files in the
 * program's own format restore compartments, pathways, nodes and edges from annotations in the
 * namespace marked by splitByNameSpace; other files need a cell type set beforehand and go to one
 * of four loaders. Every loader numbers its new nodes from the node count at the time it starts,
 * and converts edge endpoints with the same offset. absolutePath must be set before any load
 * method runs.
 */
package org.lorneren.cm1.sbml;

import edu.emory.mathcs.backport.java.util.Arrays;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import javax.media.j3d.BranchGroup;
import javax.media.j3d.Transform3D;
import javax.swing.AbstractAction;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileFilter;
import javax.vecmath.Color3f;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.stream.XMLStreamException;

import org.lorneren.cm1.constants.Localizations;
import org.lorneren.cm1.engine.DataPool;
import org.lorneren.cm1.engine.NodeController;
import org.lorneren.cm1.engine.ObjectPool;
import org.lorneren.cm1.functionality3d.CellUniverse;
import org.lorneren.cm1.gui.MainWindow;
import org.lorneren.cm1.gui.PathwayCreation;
import org.lorneren.cm1.io.ConfigParser;
import org.lorneren.cm1.nodeplacingalgorithm.CM4Node;
import org.jdesktop.j3d.loaders.vrml97.VrmlLoader;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.sbml.jsbml.Annotation;
import org.sbml.jsbml.Compartment;
import org.sbml.jsbml.ListOf;
import org.sbml.jsbml.Parameter;
import org.sbml.jsbml.Reaction;
import org.sbml.jsbml.SBMLDocument;
import org.sbml.jsbml.SBMLReader;
import org.sbml.jsbml.Species;
import org.sbml.jsbml.SpeciesType;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Swing action that doubles as the SBML loader; the same instance holds the chosen path and
 * performs the import.
 */
public class LoadSbml extends AbstractAction
{
 	private static final long serialVersionUID = 8807459886572965180L;

 	/**
 	 * Marker that splitAnnotation splits on; only annotation text after this exact namespace
 	 * declaration is kept, so an annotation without it parses to an empty node list.
 	 */
 	public static final String splitByNameSpace = "xmlns:ns3=\"http://Cm4.LorneRen.org/version2\">";
 	/**
 	 * Only the no-argument constructor creates the chooser, and actionPerformed opens it; the path
 	 * constructor leaves it unset.
 	 */
 	private JFileChooser filechooser;
 	/**
 	 * False until a first file has been approved; after that, the universe is hidden before each
 	 * further file is read.
 	 */
 	private boolean singleton = false;
 	/**
 	 * Used in loadBranchGroup to count the names already stored for a compartment.
 	 */
 	private DataPool data = ObjectPool.getDataObject();
 	/**
 	 * Re-read from the pool at the start of each load so edges and nodes go to the pool's current
 	 * controller.
 	 */
 	private NodeController nc = ObjectPool.getNodeController();
 	private PathwayCreation pc = ObjectPool.getPathwayCreation();
 	
 	/**
 	 * Full path of the file to read, set by the path constructor or by the chooser; the loaders
 	 * reopen the file from it and use its last path segment as the pathway id of imported nodes.
 	 */
 	String absolutePath;
	// ###############################################################
 	public LoadSbml()
 	{
 		// Menu label comes from the resource bundle key for this item.
 		super(ObjectPool.getResourceBundle().getString("menuitem_loadsbml"), null);
 		// The chooser opens in the folder configured under the xmlFolder key.
 		filechooser = new JFileChooser(ConfigParser.getFirstString("xmlFolder"));
 		// With the accept-all filter removed, the filter below is the only one offered.
 		filechooser.setAcceptAllFileFilterUsed(false);
 		filechooser.addChoosableFileFilter(new FileFilter()
 			{
 				public boolean accept(File f)
 				{
 					// Directories must pass so the user can navigate into them.
 					if(f.isDirectory())
 					{
 						return true;
 					}
 					// Extension test is case-insensitive, so "Model.XML" and "net.sbml" both show.
 					if(f.getName().toLowerCase().endsWith(".sbml") || f.getName().toLowerCase().endsWith(".xml"))
 					{
 						return true;
 					}
 					return false;
 				}

 				public String getDescription()
 				{
 					return ("SBML-file (Level 2 version 3/4 or Level 3 version 1)"); 
 				}
 			});
 	}
	// ###############################################################
 	public LoadSbml(String fileAndPath)
 	{
 		// Used to load a known path without a dialog; the label is fixed text rather than a bundle
 		// entry.
 		super("Load SBML", null);
 	
 		absolutePath = fileAndPath;	
 	}
	// ###############################################################
 	public void actionPerformed(ActionEvent e)
 	{
 		MainWindow mainWindow = ObjectPool.getMainWindowObject();
 		CellUniverse cellUniverse = ObjectPool.getVisualizationController().getCellUniverse();
 		// Modal dialog; nothing below runs unless the user approves a file.
 		int returnVal = filechooser.showOpenDialog(mainWindow);
 		if(returnVal == JFileChooser.APPROVE_OPTION)
 		{
 			// On a second and later file, the universe is hidden while the new file is read, then
 			// shown again below.
 			if(singleton)
 			{
 				cellUniverse.setVisible(false);
 			}
 			
 			// The wrl and pdb folders both become the chosen file's directory with a trailing
 			// separator, which fileInFolder needs because it joins folder and name by plain
 			// concatenation.
 			ConfigParser.setValue("wrlFolder", filechooser.getCurrentDirectory().getAbsolutePath() + File.separator);
 			ConfigParser.setValue("pdbFolder", filechooser.getCurrentDirectory().getAbsolutePath() + File.separator);
 	
			// Must be stored before readsbml is called, because every loader reads the file from
			// this field.
			absolutePath = filechooser.getSelectedFile().getAbsolutePath();	
			
			// This action is passed on so the universe can call back into the load methods.
			cellUniverse.readsbml(this);
			cellUniverse.setVisible(true);
			cellUniverse.validate();
			// Marks that one file has been loaded, so the next approval hides the universe first.
			singleton = true;
			
			// The first file sets the title to the fixed prefix plus the file name; each later one
			// appends " + " and its name, e.g. loading a.xml then b.xml gives the prefix followed
			// by "a.xml + b.xml".
			if(ObjectPool.getMainWindowObject().getTitle().startsWith("CmCX"))
				ObjectPool.getMainWindowObject().setTitle(ObjectPool.getMainWindowObject().getTitle() + " + " + filechooser.getSelectedFile().getName());
			else
				ObjectPool.getMainWindowObject().setTitle("CmCX " + filechooser.getSelectedFile().getName());
		}
	}
	// ########################################################
	public List<BranchGroup> load(VrmlLoader vrmlLoader)
	{
		// Both references are refreshed from the pool before loadSBML uses them.
		nc = ObjectPool.getNodeController();
		pc = ObjectPool.getPathwayCreation();
		List<BranchGroup> BranChVec = new ArrayList<BranchGroup>();
	
		try
		{
			// Level and version stay 0 when the root lacks the attribute, which lands in the
			// unsupported branch with the message "Level 0 Version 0".
			int sbmlLevel = 0;
			int sbmlVersion = 0;
			
			 // initialize SAXBuilder without resolving external entities
			SAXBuilder saxBuilder = new SAXBuilder();	
			// External general and parameter entities are switched off for this header read, so
			// the parser does not fetch external content.
			saxBuilder.setFeature("http://xml.org/sax/features/external-general-entities", false);
			saxBuilder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	        // The whole document is parsed here only to read two attributes of the root element.
	        Document doc = saxBuilder.build(new File(absolutePath));        
	    
	// get root element
	        Element root = doc.getRootElement();
	  
	// get level and version
			if(root.getAttributeValue("level") != null)
				sbmlLevel = Integer.parseInt(root.getAttributeValue("level"));
			if(root.getAttributeValue("version") != null)
				sbmlVersion = Integer.parseInt(root.getAttributeValue("version"));
			
			
			// Accepted combinations are Level 2 Version 1, 3 or 4 and Level 3 Version 1; for
			// example Level 2 Version 2 only shows the not-supported message.
			if(sbmlLevel == 2)
			{
				if((sbmlVersion == 1) || (sbmlVersion == 3) || (sbmlVersion == 4))
				{
					loadSBML(vrmlLoader);
				}
				else
				{
					JOptionPane.showMessageDialog(null, "SBML Level " + sbmlLevel + " Version " + sbmlVersion + " is not supported!");
				}
			}
			else if(sbmlLevel == 3)
			{
				if(sbmlVersion == 1)
				{
					loadSBML(vrmlLoader);
				}
				else
				{
					JOptionPane.showMessageDialog(null, "SBML Level " + sbmlLevel + " Version " + sbmlVersion + " is not supported!");
				}
			}
			else
			{
				JOptionPane.showMessageDialog(null, "SBML Level " + sbmlLevel + " Version " + sbmlVersion + " is not supported!");
			}
		}
		catch(Exception e)
		{
			// Any failure in the header read, including a malformed file, ends up here and is only
			// printed to the console.
			e.printStackTrace();
		}
		return BranChVec;
	}
	// ########################################################
	public List<BranchGroup> loadSBML(VrmlLoader vrmlLoader)
	{
		// References are refreshed here too because loadSBML is public and can be called without
		// load.
		nc = ObjectPool.getNodeController();
		pc = ObjectPool.getPathwayCreation();
		List<BranchGroup> BranChVec = new ArrayList<BranchGroup>();
		
		try
		{
	//read SBML file
			SBMLDocument doc = SBMLReader.read(new FileInputStream(absolutePath));	
			
	// programm own xml --> normal cell mode
			if((doc.getModel() != null) && (!doc.getModel().getId().equals("VANESA")) && (!doc.getModel().getId().contains("_CM4light")) && (doc.getModel().getId().contains("_CM4")))
			{		
				ListOf<Compartment> com = doc.getModel().getListOfCompartments();
				// Becomes true once the first compartment carrying a Compartment element has been
				// checked; later compartments skip the check.
				boolean cellTypeChecked = false;
				Annotation modelAnno = doc.getModel().getAnnotation();	
	// load Compartments	
				for(Compartment importedCellComponent : com)
				{
		// no default
					if(!importedCellComponent.getName().equals("default"))
					{
						if(!cellTypeChecked)
						{
							Annotation compartmentAnnotation = importedCellComponent.getAnnotation();
							if(compartmentAnnotation != null)
							{
								// Annotation text is cut down and reparsed by splitAnnotation;
								// toXMLString may throw XMLStreamException, which reaches the
								// general catch at the end.
								NodeList anno = splitAnnotation(compartmentAnnotation.getNonRDFannotation().toXMLString());
								// splitAnnotation gives null only when its reparse fails;
								// returning here stops the whole load before anything is painted.
								if(anno == null) return null; // check for goodness sake
								char cellType;
								for(int i = 0; i < anno.getLength(); i++)
								{
									// Reset for each node, so an element without attributes
									// compares as '\0'.
									cellType = '\0';
									Node node = anno.item(i);
									if(node.getNodeName().equals("ns3:Compartment"))
									{		
										if(node.hasAttributes())
											cellType = node.getAttributes().getNamedItem("cellType").getNodeValue().charAt(0);
										
										// A space means no cell type is set yet, and the file's
										// type is adopted; otherwise it must match the current
										// type, or the load stops after a warning.
										if(ObjectPool.getDataObject().getCellType() == ' ')
										{											
											ObjectPool.getDataObject().setCellType(cellType);
										}
										else
										{
											if(ObjectPool.getDataObject().getCellType() != cellType)
											{				
												JOptionPane.showMessageDialog(null, ObjectPool.getResourceBundle().getString("loadcm_wrongcelltype"), ObjectPool.getResourceBundle().getString("loadcm_wrongcelltype_dialogtitle"), JOptionPane.WARNING_MESSAGE);
												return null;
											}
										}	
										cellTypeChecked = true;
									}
								}			
							}
						}				
						// Each non-default compartment is handed to loadBranchGroup, which updates
						// the component view from the compartment's own annotation.
						loadBranchGroup(vrmlLoader, importedCellComponent, BranChVec, absolutePath);
					}  
				}

	// paint organelles
				ObjectPool.getPathwayCreation().execute(false);
	// load pathways
				NodeList anno = null;
				// Without a model annotation, anno stays null, no pathways are created and both
				// maps below stay empty.
				if(modelAnno != null)
					anno = splitAnnotation(modelAnno.getNonRDFannotation().toXMLString());
				// File pathway id to full name; each species finds its parent pathway's full name
				// through its parentPathwayID attribute.
				Hashtable<String, String> hashPathwayFullName = new Hashtable<String, String>();      
				// File pathway id to the id that addNewPathway returned.
				Hashtable<String, Integer> hashPathwayOld2NewID = new Hashtable<String, Integer>();
				if(anno != null)
				{
					for(int i = 0; i < anno.getLength(); i++)
					{
						Node annotation = anno.item(i); 
						// Only children of pathway elements named exactly "ns3:pathway" are read;
						// the prefix is part of the name because the reparse is not
						// namespace-aware.
						if(annotation.getNodeName().equals("ns3:pathway"))
						{
							NodeList pathways = annotation.getChildNodes();
							for(int j = 0; j < pathways.getLength(); j++)
							{
								Node pathway = pathways.item(j); 
								if(pathway.getNodeName().equals("ns3:cm4pathway"))
								{
									// Each pathway gets its own mapping tables before it is
									// registered.
									nc.addNewMappingTables();
									// All eleven attributes must be present; a missing one gives a
									// NullPointerException and the general catch shows the format
									// dialog. The colour is built from three float attributes,
									// e.g. "1.0", "0.5", "0" give orange.
									int newPathwayID = nc.addNewPathway(pathway.getAttributes().getNamedItem("organism").getNodeValue(), (pathway.getAttributes().getNamedItem("fullOrganism").getNodeValue()), (pathway.getAttributes().getNamedItem("pathway").getNodeValue()),
											(pathway.getAttributes().getNamedItem("pathwayFullName").getNodeValue()), Integer.parseInt(pathway.getAttributes().getNamedItem("pathwayID").getNodeValue()),
											new Color3f(Float.parseFloat(pathway.getAttributes().getNamedItem("pathwayColorX").getNodeValue()), Float.parseFloat(pathway.getAttributes().getNamedItem("pathwayColorY").getNodeValue()), Float.parseFloat(pathway.getAttributes().getNamedItem("pathwayColorZ").getNodeValue())));
									hashPathwayOld2NewID.put(pathway.getAttributes().getNamedItem("pathwayID").getNodeValue(), newPathwayID);
									hashPathwayFullName.put(pathway.getAttributes().getNamedItem("pathwayID").getNodeValue(), (pathway.getAttributes().getNamedItem("pathwayFullName").getNodeValue()));
								}
							}
						}
					}
				}		
					
	// add sbml nodes
				int numberOfNodesBeforeLoadingXML = nc.getNodes().size();
				
				System.out.println("nc.getNodes().size() " + nc.getNodes().size());
				
				List<Species> species = doc.getModel().getListOfSpecies();
				
				System.out.println("species.size() " + species.size());
				
				HashMap<String, String> speciesTypeMap = new HashMap<String, String>();
				// Level 2 species take their type name from the model's species type list; Level 3
				// has no such list and reads the "type" attribute of the node element instead.
				if(doc.getLevel() < 3)
				{
					List<SpeciesType> speciesTypeList = doc.getModel().getListOfSpeciesTypes();
					for(SpeciesType speciestype : speciesTypeList)
					{
						speciesTypeMap.put(speciestype.getId(), speciestype.getName());
					}
				}
				
				for(Species specie : species)
				{
					// Every species needs an annotation whose first reparsed element is its node;
					// if the reparse fails, anno is null and the resulting exception leaves this
					// loop through the general catch, not the NullPointerException catch below.
					anno = splitAnnotation(specie.getAnnotation().getNonRDFannotation().toXMLString());								
					Node cm4node = anno.item(0);
					Vector<String> tempPDBids = new Vector<String>();

					Vector<String> synonyms = new Vector<String>();
					synonyms.add(specie.getName());
					String type = "";
					if(doc.getLevel() < 3)
						type = speciesTypeMap.get(specie.getSpeciesType()); 
					else
						type = cm4node.getAttributes().getNamedItem("type").getNodeValue();
					
					// Value falls back from getValue to the initial amount and then to 1.0 when
					// both throw.
					float value = 1.0f;
					try
					{
						value = new Float(specie.getValue());
					}
					catch(Exception e)
					{
						try
						{
							value = new Float(specie.getInitialAmount());
						}
						catch(Exception e2)
						{
							// keep the default value
						}
					}
					
					try
					{		
						nc.addNode(
	//int nodeID, 
							returnPoints(specie.getId()),
	//String nodeNameForVisualization,
							ConfigParser.getFirstBoolean("cm4Vis_NodeLabelEnzymeLongNames") ? specie.getName() : returnPoints(specie.getId()),
							CM4Node.getTypeOfTypeName(type),
	//String nodeKind, 
							cm4node.getAttributes().getNamedItem("pathwayName").getNodeValue(),
	//String parentPathwayName, 
							hashPathwayFullName.get(cm4node.getAttributes().getNamedItem("parentPathwayID").getNodeValue()),
	//String parentPathwayID, 
							cm4node.getAttributes().getNamedItem("organism").getNodeValue(),
	//String organism, 
							cm4node.getAttributes().getNamedItem("pathwayNumber").getNodeValue(),
	//String pathwayNumber, // kgml pathway id						
							synonyms,
	//Vector<String> synonyms, 
							tempPDBids,
	//Vector<String> pdbIDs,
							cm4node.getAttributes().getNamedItem("kgmlX").getNodeValue(),
	//String kgmlX,
							cm4node.getAttributes().getNamedItem("kgmlY").getNodeValue(),
	//String kgmlY, 		

							pc.getQueryVectorIndex() + 1 + Integer.parseInt(cm4node.getAttributes().getNamedItem("parentPathwayID").getNodeValue()), 
	//allNodes,

							Integer.parseInt(cm4node.getAttributes().getNamedItem("nodeID").getNodeValue()),
	//int cm3nodeID,					
							Integer.parseInt(cm4node.getAttributes().getNamedItem("localization").getNodeValue()), 
	//int organelleID, 

							Integer.parseInt(cm4node.getAttributes().getNamedItem("localizationCopyNumber").getNodeValue()),
	//int nodeNumberInOrganelle, // id within an organelle, e.g. membrane
							Integer.parseInt(cm4node.getAttributes().getNamedItem("membrane").getNodeValue()),
	//int membraneID,

							cm4node.getAttributes().getNamedItem("brendaEnzymeLink").getNodeValue(),
	//String brendaEnzymeLink,
							cm4node.getAttributes().getNamedItem("keggEnzymeLink").getNodeValue(),
	//String keggEnzymeLink,  
							cm4node.getAttributes().getNamedItem("keggPathwayLink").getNodeValue(), 
	//String keggPathwayLink, 
												
							Float.parseFloat(cm4node.getAttributes().getNamedItem("posX").getNodeValue()), 
	//float pos3DX,
							Float.parseFloat(cm4node.getAttributes().getNamedItem("posY").getNodeValue()), 
	//float pos3DY,
							Float.parseFloat(cm4node.getAttributes().getNamedItem("posZ").getNodeValue()), 
	//float pos3DZ,
							
				// give fixed nodes an fix position (fix = -1 for no fix)

							cm4node.getAttributes().getNamedItem("fixX") != null ? Float.parseFloat(cm4node.getAttributes().getNamedItem("fixX").getNodeValue()) : -1,
	//float fix3DX,
							cm4node.getAttributes().getNamedItem("fixY") != null ? Float.parseFloat(cm4node.getAttributes().getNamedItem("fixY").getNodeValue()) : -1,
	//float fix3DY,
							cm4node.getAttributes().getNamedItem("fixZ") != null ? Float.parseFloat(cm4node.getAttributes().getNamedItem("fixZ").getNodeValue()) : -1,
	//float fix3DZ,
							
							Float.parseFloat(cm4node.getAttributes().getNamedItem("posVWX").getNodeValue()), 
	//float vwPosX, 
							Float.parseFloat(cm4node.getAttributes().getNamedItem("posVWY").getNodeValue()), 
	//float vwPosY, 
							Float.parseFloat(cm4node.getAttributes().getNamedItem("posVWZ").getNodeValue()), 
	//float vwPosZ,

							value);
	//float valueToUse

					}
					catch(NullPointerException e)
					{
						// Only a missing attribute, seen as NullPointerException, is caught per
						// species: that species is skipped and the loop goes on. A
						// NumberFormatException from a bad number still leaves through the outer
						// catch.
						e.printStackTrace();
					}
				}
	// add sbml edges
				List<Reaction> cm4edges = doc.getModel().getListOfReactions();						
				
				// Each reaction's reparsed annotation holds one element per edge; reactions whose
				// annotation cannot be reparsed are skipped.
				for(Reaction reaction: cm4edges)
				{
					System.out.println(reaction.getName());
					anno = splitAnnotation(reaction.getAnnotation().getNonRDFannotation().toXMLString());
					if(anno == null)
					{
						continue;
					}
					for(int i = 0; i < anno.getLength(); i++)
					{																				
						
						Node cm4edge = anno.item(i);		
						
						try 
						{
							// Both endpoints are offset by the pre-load node count. The edge is
							// labelled with the element's reaction attribute and assigned to the
							// parent pathway of its start node. Any failure, such as an index past
							// the node list, skips only that edge.
							nc.setEntryInAdjMap(numberOfNodesBeforeLoadingXML + Integer.parseInt(cm4edge.getAttributes().getNamedItem("startNodeID").getNodeValue()), 
												 
												numberOfNodesBeforeLoadingXML + Integer.parseInt(cm4edge.getAttributes().getNamedItem("endNodeID").getNodeValue()),
												 
												cm4edge.getAttributes().getNamedItem("reaction").getNodeValue(),
												
												nc.getNodes().get(numberOfNodesBeforeLoadingXML + Integer.parseInt(cm4edge.getAttributes().getNamedItem("startNodeID").getNodeValue())).getParentPathwayID());
						} 
						catch (Exception e) 
						{
							e.printStackTrace();
						}
					}
				}
									
	// paint pathways
				ObjectPool.getPathwayCreation().fromSBML(doc);
			}
			else if (ObjectPool.getDataObject().getCellType() != ' ')
			{
				// The light format is recognised by the "_CM4light" part of the model id.
				if ((doc.getModel().getId().contains("_CM4light"))){ 
					
					loadCM4Light(doc);
					
				}
				else if((doc.getModel() != null) && (doc.getModel().getId().equals("VANESA")))
				{
					
					loadVANESA(doc);
					
				}
	// CellDesigner
				else if((doc.getSBMLDocumentNamespaces().toString().contains("celldesigner"))){ 
						
					loadCellDesignerModel(doc);
					
				}				
				else
				{
					
					// Every other model goes to the generic loader, which asks the user how to
					// treat reactions.
					loadUnknownModel(doc);
					
				}
				
			}
			else
			{
				// Without a cell type, nothing is loaded and the user is told to set one in the
				// cell editor first.
				JOptionPane.showMessageDialog(null , "Please select the cell type first in the CellEditor and click 'Next!\n\n" +
						"Note: You want to load an SBML file which was not created with this program.\n" +
						"Therefore you first have to define the cell type which is required for the localization.");
			}				
		}
		catch(FileNotFoundException fnfe)
		{
			// Reached when the stored path no longer points to a readable file.
			JOptionPane.showMessageDialog(null , "Your file was not found. Please check the location." , "File not found", JOptionPane.ERROR_MESSAGE);
			fnfe.printStackTrace();
		}
		catch(Exception e)
		{
			// Any other exception from the branches above, including those thrown by the four
			// loaders, ends here with a single generic format message.
			JOptionPane.showMessageDialog(null , "SBML Format is not compatible.\n" +
					"Please be sure that your file is valid SBML Level 2 Version 3 or 4 or Level 3 Version 1!\n\n"+
					"If you have chosen to NOT parse all reactions as nodes, try again by activating this option, this might also solve the problem.", "SBML format incompatible", JOptionPane.ERROR_MESSAGE);
			e.printStackTrace();
		}
		
		return BranChVec;
	}
	// ##############################        
	
	private void loadCM4Light(SBMLDocument doc)
	{
		// Imports a light-format model as one synthetic pathway. Each species becomes a node, with
		// 2D coordinates taken from parameters named after it. Each reaction is wired through its
		// first modifier, and the new node range is then painted. Node numbers are local indexes
		// added to the count of nodes present before the import.
		System.out.println("SBML: Load Cm4 light Model (Level " + doc.getLevel() + " Version " +  doc.getVersion() + ")");
		// paint organelles
		ObjectPool.getPathwayCreation().execute(false);
// add new mapping tables for reactions		
		nc.addNewMappingTables();
		
		int numberOfNodesBeforeLoadingXML = nc.getNodes().size();

		List<Species> listOfSpecies = doc.getModel().getListOfSpecies();
		HashMap<String, String> speciesTypeMap = new HashMap<String, String>();
		// With no species type list, or for Level 3, the map holds only the placeholder "0", so
		// species types cannot be looked up and every species stays a compound.
		if(doc.getLevel() < 3)
		{				
			if(doc.getModel().getListOfSpeciesTypes() != null)
			{
				List<SpeciesType> speciesTypeList = doc.getModel().getListOfSpeciesTypes();
				for(SpeciesType speciestype : speciesTypeList)
				{
					speciesTypeMap.put(speciestype.getId(), speciestype.getName());
				}
			}
			else
			{
				speciesTypeMap.put("0", "Cm4light Pathway");
			}
		}
		else
		{
			speciesTypeMap.put("0", "Cm4light Pathway");
		}
		
		// Parameters carry coordinates: a parameter named like a species id gives its X on the
		// first match and its Y on the second, e.g. values 120.0 and 45.0 give "120" and "45"
		// after truncation at the dot.
		List<Parameter> listOfParameter = doc.getModel().getListOfParameters() != null ? (List<Parameter>) doc.getModel().getListOfParameters() : null;	
		// Species id to local index; edges add the pre-load count to it.
		HashMap<String, Integer> speciesName2ID = new HashMap<String, Integer>();	

		// Compartment id to lower-cased name, which is the key Localizations uses for organelle
		// and membrane ids.
		HashMap<String, String> compartmentsMap = new HashMap<String, String>();
		if(doc.getModel().getListOfCompartments() != null)
		{
			List<Compartment> compartmentsList = doc.getModel().getListOfCompartments();
			for(Compartment compartment : compartmentsList)
			{
				compartmentsMap.put(compartment.getId(), compartment.getName().toLowerCase());
			}
		}
		else
		{
			compartmentsMap.put("0", "default");
		}
			
		String organism = doc.getModel().getName().replaceAll("\\d","");
		String number = doc.getModel().getName().replaceAll("\\D","");		
		organism = "cmp";
		number = "00000";
		
		int nodeID = 0;
		
		// Start of the painted range; lastNewNodeID stays -1 when the model has no species.
		int firstNewNodeID = numberOfNodesBeforeLoadingXML + nodeID;
		int lastNewNodeID = -1;
		for(Species species : listOfSpecies)
		{						
			String synonymForCm4node = species.getName();
				
			Vector<String> synonyms = new Vector<String>();
			synonyms.add(synonymForCm4node);
			
			String kgmlX = "0"; 
			String kgmlY = "0"; 

			if(listOfParameter != null)
			{
				for(Parameter parameter : listOfParameter)
				{
					if(parameter.getName().equals(species.getId()))
					{
						if(kgmlX.equals("0"))
						{
							kgmlX = Double.toString(parameter.getValue());
							kgmlX = kgmlX.substring(0, kgmlX.indexOf("."));
						}
						else
						{
							kgmlY = Double.toString(parameter.getValue());
							kgmlY = kgmlY.substring(0, kgmlY.indexOf("."));
						}										
					}
				}
			}
			speciesName2ID.put(species.getId(), nodeID);
						
			// Compound is the default; only Level 2 species with a type are reclassified, and
			// types named "protein" or "enzyme" in any case become enzymes.
			String speciesType = "compound";
			if(doc.getLevel() < 3)
			{
				if(species.getSpeciesType() != null)
				{
					speciesType = speciesTypeMap.get(species.getSpeciesType()).toLowerCase(); 
					if(speciesType.equals("protein") || speciesType.equals("enzyme"))
					{
						speciesType = "enzyme";
					}
					else
					{
						speciesType = "compound";						
					}
				}				
			}		

			Localizations loc = ObjectPool.getLocalizations();
			
			// The node id and label are both the species name; localization comes from the
			// compartment name through Localizations, and every position is 0 with no fixed
			// coordinates.
			nc.addNode(species.getName(), //int nodeID, 
					ConfigParser.getFirstBoolean("cm4Vis_NodeLabelEnzymeLongNames") ? synonymForCm4node : species.getName(),
					CM4Node.getTypeOfTypeName(speciesType), //String nodeKind, 
					"cmp" + "00000", //String parentPathwayName, 
					"Cm4light Pathway", //String parentPathwayID, 
					organism, // String organism, 
					number, //String pathwayNumber, // kgml pathway id						
					synonyms, //Vector<String> synonyms, 
					null, //Vector<String> pdbIDs,
					kgmlX, 
					kgmlY,
					pc.getQueryVectorIndex() + 1 + 0, // allNodes, 	
					numberOfNodesBeforeLoadingXML + nodeID, //int cm3nodeID,
					loc.getLoc(compartmentsMap.get(species.getCompartment())), //int organelleID, 
					0, //int nodeNumberInOrganelle, // id within an organelle, e.g. membrane
					loc.getMembraneLoc(compartmentsMap.get(species.getCompartment())), //int membraneID,
					"", //String brendaEnzymeLink,
					"", //String keggEnzymeLink,  
					"", //String keggPathwayLink, 
					0, //float pos3DX,
					0, //float pos3DY,
					0, //float pos3DZ,
					-1, //float fix3DX,
					-1, //float fix3DY,
					-1, //float fix3DZ,
					0, //float vwPosX, 
					0, //float vwPosY,
					0, //float vwPosZ,
					1.0f); //float valueToUse
		
			// Post-increment: the range end gets the current node's number before the index moves
			// on, e.g. with 10 prior nodes the first species is node 10 and nodeID becomes 1.
			lastNewNodeID = numberOfNodesBeforeLoadingXML + nodeID++;
		}
		
// load reactions		
		List<Reaction> listOfReaction = doc.getModel().getListOfReactions();
		if (listOfReaction != null)
		{
			for(Reaction reaction : listOfReaction)
			{
				int start;
				int end;
				// Only reactions with at least one modifier make edges; the first modifier is the
				// hub, with an edge from it to each reactant.
				if(reaction.getListOfReactants() != null && reaction.getListOfModifiers() != null && 
					!reaction.getListOfModifiers().isEmpty())
				{
					for(int i = 0; i < reaction.getListOfReactants().size(); i++)
					{
						// The id map is keyed by species id; an id not in it unboxes null,
						// throwing NullPointerException, which reaches loadSBML's general catch.
						end = speciesName2ID.get(reaction.getListOfReactants().get(i).getSpecies());
						start = speciesName2ID.get(reaction.getListOfModifiers().get(0).getSpecies());
						nc.setEntryInAdjMap(numberOfNodesBeforeLoadingXML + start, numberOfNodesBeforeLoadingXML + end, reaction.getId(),
								nc.getNodes().get(numberOfNodesBeforeLoadingXML + start).getParentPathwayID());
											
					}
				}
				// Then an edge from each product back to the first modifier; e.g. reactants A and
				// B, product C and modifier E give E→A, E→B and C→E.
				if(reaction.getListOfProducts() != null && reaction.getListOfModifiers() != null && 
					!reaction.getListOfModifiers().isEmpty())
				{
					for(int i = 0; i < reaction.getListOfProducts().size(); i++)
					{
						end = speciesName2ID.get(reaction.getListOfModifiers().get(0).getSpecies());
						start = speciesName2ID.get(reaction.getListOfProducts().get(i).getSpecies());
						nc.setEntryInAdjMap(numberOfNodesBeforeLoadingXML + start, numberOfNodesBeforeLoadingXML + end, reaction.getId(), 
								nc.getNodes().get(numberOfNodesBeforeLoadingXML + start).getParentPathwayID());
											
					}
				}
			}
		}
	
		// The imported range is painted under the pathway name "Cm4light Pathway"; the final
		// argument sets the static edge colour option.
		ObjectPool.getPathwayCreation().fromSBMLExternal(firstNewNodeID, lastNewNodeID, organism, number, "Cm4light Pathway",  
				"no"); // paint nodes and set static edge color
	}
	
	
	/**
	 * Imports a model identified by its fixed id, in two passes over the species. The first pass
	 * finds the smallest whole X and Y among all Coordinates annotations. The second pass creates
	 * the nodes with coordinates shifted so those minima land at margins of 120 and 30, and takes
	 * names and types from Label and BiologicalElement children. Each reaction then links its
	 * first reactant to its first product.
	 */
	private void loadVANESA(SBMLDocument doc)
	{
		System.out.println("SBML: Load VANESA Model (Level " + doc.getLevel() + " Version " +  doc.getVersion() + ")");

		// paint organelles
		ObjectPool.getPathwayCreation().execute(false);
// add new mapping tables for reactions		
		nc.addNewMappingTables();
		
		
		// Pre-load node count; all new node numbers and edge endpoints are offset by it.
		int numberOfNodesBeforeLoadingXML = nc.getNodes().size();

		List<Species> listOfSpecies = doc.getModel().getListOfSpecies();
		HashMap<String, String> speciesTypeMap = new HashMap<String, String>();
		// Here the species type list is read without a null check, unlike the other loaders.
		if(doc.getLevel() < 3)
		{				
			List<SpeciesType> speciesTypeList = doc.getModel().getListOfSpeciesTypes();
			for(SpeciesType speciestype : speciesTypeList)
			{
				speciesTypeMap.put(speciestype.getId(), speciestype.getName());
			}
		}
				
		// These stay at Integer.MAX_VALUE when no species has usable coordinates.
		int kgmlXmin = Integer.MAX_VALUE;
		int kgmlYmin = Integer.MAX_VALUE;

		String nodeName = "";		
		for(Species species : listOfSpecies)
		{									
			String synonymForCm4node = species.getName();

			Vector<String> synonyms = new Vector<String>();
			synonyms.add(synonymForCm4node);
			
			nodeName = species.getName();

			String kgmlX = "";
			String kgmlY = "";
			// The first pass only collects minima; a Coordinates child counts when it has at least
			// two children, the first holding an x_Coordinate attribute and the second a
			// y_Coordinate attribute.
			for(int i = 0; i < species.getAnnotation().getNonRDFannotation().getChildCount(); i++)
			{
				System.out.println("Child " + i + ": " + species.getAnnotation().getNonRDFannotation().getChildAt(i).getName());
								
				if(species.getAnnotation().getNonRDFannotation().getChildAt(i).getName().equals("Coordinates") && species.getAnnotation().getNonRDFannotation().getChildAt(i).getChildCount() >= 2)
				{
					try
					{						
						kgmlX = species.getAnnotation().getNonRDFannotation().getChildAt(i).getChildAt(0).getAttrValue("x_Coordinate");	
						// The text before the dot is parsed, e.g. "300.5" gives 300; a value
						// without a dot makes substring throw and the user sees the format
						// message.
						int kgmlXint = Integer.parseInt(kgmlX.substring(0, kgmlX.indexOf(".")));
						if(kgmlXint < kgmlXmin) kgmlXmin = kgmlXint;
									
						kgmlY = species.getAnnotation().getNonRDFannotation().getChildAt(i).getChildAt(1).getAttrValue("y_Coordinate");
						int kgmlYint = Integer.parseInt(kgmlY.substring(0, kgmlY.indexOf(".")));
						if(kgmlYint < kgmlYmin) kgmlYmin = kgmlYint;
					}
					catch(Exception e)
					{
						JOptionPane.showMessageDialog(null, "The <Coordinates> format in VANESA seems to be changed again.\nPlease contact support@cellviewer.example");
						e.printStackTrace();
					}
				}
			}
		}
		
		HashMap<String, Integer> speciesName2ID = new HashMap<String, Integer>();	
		int nodeID = 0;		
		int firstNewNodeID = numberOfNodesBeforeLoadingXML + nodeID;
		int lastNewNodeID = -1;
		// Once a "to all" answer is given, these two flags decide every later untyped species
		// without asking again.
		boolean nodeEnzymeOptionForAll = false;
		boolean nodeEnzymeOptionYes = true;
		for(Species species : listOfSpecies)
		{									
			String synonymForCm4node = species.getName();

			Vector<String> synonyms = new Vector<String>();
			synonyms.add(synonymForCm4node);
			
			String kgmlX = "";
			String kgmlY = "";
			// Margins place the leftmost node at X 120 and the topmost at Y 30.
			int marginX = 120;
			int marginY = 30;
			
			String speciesType = "";

			for(int i = 0; i < species.getAnnotation().getNonRDFannotation().getChildCount(); i++)
			{
				System.out.println("Child " + i + ": " + species.getAnnotation().getNonRDFannotation().getChildAt(i).getName());

				// When a Label child is present, its Label attribute becomes the node's id and
				// name.
				if(species.getAnnotation().getNonRDFannotation().getChildAt(i).getName().equals("Label"))
				{
					try
					{
						nodeName = species.getAnnotation().getNonRDFannotation().getChildAt(i).getAttrValue("Label");
						System.out.println("nodeName " + nodeName);		
					}
					catch(Exception e)
					{
						JOptionPane.showMessageDialog(null, "The <Label> format in VANESA seems to have changed again.\nPlease contact support@cellviewer.example");
						e.printStackTrace();
					}
				}

				if(species.getAnnotation().getNonRDFannotation().getChildAt(i).getName().equals("Coordinates") && species.getAnnotation().getNonRDFannotation().getChildAt(i).getChildCount() >= 2)
				{
					try
					{						
						kgmlX = species.getAnnotation().getNonRDFannotation().getChildAt(i).getChildAt(0).getAttrValue("x_Coordinate");	
						kgmlX = kgmlX.substring(0, kgmlX.indexOf("."));
						// Shift to the margin, e.g. with minimum 300, "300.5" becomes "120" and
						// "450.0" becomes "270".
						int kgmlXintNormalized = Integer.parseInt(kgmlX) - kgmlXmin + marginX;
						kgmlX = Integer.toString(kgmlXintNormalized);

						kgmlY = species.getAnnotation().getNonRDFannotation().getChildAt(i).getChildAt(1).getAttrValue("y_Coordinate");
						kgmlY = kgmlY.substring(0, kgmlY.indexOf("."));
						int kgmlYintNormalized = Integer.parseInt(kgmlY) - kgmlYmin + marginY;
						kgmlY = Integer.toString(kgmlYintNormalized);
					}
					catch(Exception e)
					{
						JOptionPane.showMessageDialog(null, "The <Coordinates> format in VANESA seems to have changed again.\nPlease contact support@cellviewer.example");
						e.printStackTrace();
					}
				}
				
				// The BiologicalElement attribute is mapped case-insensitively: protein, enzyme,
				// membrane channel, membrane receptor, receptor, dna and anything containing
				// "gene" become enzyme; compound, hidden compound and small molecule become
				// compound; any other value becomes empty.
				if(species.getAnnotation().getNonRDFannotation().getChildAt(i).getName().equals("BiologicalElement"))
				{
					speciesType = species.getAnnotation().getNonRDFannotation().getChildAt(i).getAttrValue("BiologicalElement");
					if(speciesType.equalsIgnoreCase("protein") || 
							speciesType.equalsIgnoreCase("enzyme") || 
							speciesType.equalsIgnoreCase("membrane channel") || 
							speciesType.equalsIgnoreCase("membrane receptor") || 
							speciesType.equalsIgnoreCase("receptor") || 
							speciesType.equalsIgnoreCase("gene") || 
							speciesType.equalsIgnoreCase("dna") || 
							speciesType.toLowerCase().contains("gene"))	
					{
						speciesType = "enzyme";
					}
					else if(speciesType.equalsIgnoreCase("compound") || 
							speciesType.equalsIgnoreCase("hidden compound") || 
							speciesType.equalsIgnoreCase("small molecule"))	
					{
						speciesType = "compound";
					}
					else
					{
						speciesType = "";
					}
				}									
			}
			
			// Species id to local index, recorded for the edges below.
			speciesName2ID.put(species.getId(), nodeID);
			
			
			// An empty type triggers a prompt unless a "to all" answer was already given.
			if(speciesType.isEmpty())
			{
				if(!nodeEnzymeOptionForAll)
				{
					Object[] options = {"Yes to All", "Yes", "No", "No to All"};
					int returVal = JOptionPane.showOptionDialog(	null,
													nodeName + "\n" +
													"No node type information found!\n" + 
													"Should the node be parsed as an enzyme?",
													"Node Type Setting",
													JOptionPane.YES_NO_OPTION,
													JOptionPane.QUESTION_MESSAGE,
													null,
													options,
													options[1]);

				    // Return values are indexes into options: 0 Yes to All, 1 Yes, 2 No, 3 No to
				    // All; closing the dialog returns -1 and leaves the type empty.
				    if(returVal == 0)
				    { 
				    	nodeEnzymeOptionForAll = true;
				    	nodeEnzymeOptionYes = true;
				    	speciesType = "enzyme";
				    }
				    else if(returVal == 1)
				    {      	  
				    	speciesType = "enzyme";
				    }
				    else if(returVal == 2)
				    {
				    	speciesType = "compound";
				    }
				    else if(returVal == 3)
				    {
				    	nodeEnzymeOptionForAll = true;
				    	nodeEnzymeOptionYes = false;
				    	speciesType = "compound";
				    }
				}
				else
				{
					if(nodeEnzymeOptionYes)
					{
						speciesType = "enzyme";
					}
					else if(!nodeEnzymeOptionYes)
					{
						speciesType = "compound";
					}
				}
			}
			
			// Value falls back from getValue to the initial amount and then to 1.0.
			float value = 1.0f;
			try
			{
				value = new Float(species.getValue());
			}
			catch(Exception e)
			{
				try
				{
					value = new Float(species.getInitialAmount());
				}
				catch(Exception e2)
				{
					// keep the default value
				}
			}
			
			
			// Organism is "van", the pathway id is the file name, and organelle and membrane ids
			// are 0; the normalized coordinates go in the 2D slots.
			nc.addNode(nodeName,  //int nodeID, 
					ConfigParser.getFirstBoolean("cm4Vis_NodeLabelEnzymeLongNames") ? synonymForCm4node : nodeName,
					CM4Node.getTypeOfTypeName(speciesType), //String nodeKind, 
					"van" + "00000", //String parentPathwayName, 
					absolutePath.substring(absolutePath.lastIndexOf(File.separator) + 1), //String parentPathwayID, 
					"van", // String organism, 
					"00000", //String pathwayNumber, // kgml pathway id						
					synonyms, //Vector<String> synonyms, 
					null, //Vector<String> pdbIDs,
					kgmlX, 
					kgmlY,
					pc.getQueryVectorIndex() + 1 + 0, // allNodes, 	
					numberOfNodesBeforeLoadingXML + nodeID, //int cm3nodeID,
					0, //int organelleID, 
					0, //int nodeNumberInOrganelle, // id within an organelle, e.g. membrane
					0, //int membraneID,
					"", //String brendaEnzymeLink,
					"", //String keggEnzymeLink,  
					"", //String keggPathwayLink, 
					0, //float pos3DX,
					0, //float pos3DY,
					0, //float pos3DZ,
					-1, //float fix3DX,
					-1, //float fix3DY,
					-1, //float fix3DZ,
					0, //float vwPosX, 
					0, //float vwPosY,
					0, //float vwPosZ,
					value); //float valueToUse
		
			// The range end takes this node's number before the local index advances.
			lastNewNodeID = numberOfNodesBeforeLoadingXML + nodeID++;
		}
		
// load reactions		
		List<Reaction> listOfReaction = doc.getModel().getListOfReactions();
		if (listOfReaction != null)
		{
			for(Reaction reaction : listOfReaction)
			{
				int start;
				int end;
				
				// Only the first reactant and first product are linked; other participants get no
				// edge.
				start = speciesName2ID.get(reaction.getListOfReactants().get(0).getSpecies());
				end = speciesName2ID.get(reaction.getListOfProducts().get(0).getSpecies());
				try
				{
					// Only an ArrayIndexOutOfBoundsException from this call is caught, which skips
					// that edge.
					nc.setEntryInAdjMap(numberOfNodesBeforeLoadingXML + start, numberOfNodesBeforeLoadingXML + end, reaction.getId(),
							nc.getNodes().get(numberOfNodesBeforeLoadingXML + start).getParentPathwayID());
				}
				catch (ArrayIndexOutOfBoundsException e)
				{
					e.printStackTrace();
				}
			}
		}
	
		// Paints the new range under the file name.
		ObjectPool.getPathwayCreation().fromSBMLExternal(firstNewNodeID, lastNewNodeID, "van", "00000", absolutePath.substring(absolutePath.lastIndexOf(File.separator) + 1),  
				"no"); // paint nodes and set static edge color
	}
	
	
	/**
	 * Imports a model whose namespaces match the marker checked in loadSBML. Species positions
	 * come from a separate DOM parse of the alias elements. Species become nodes with deduplicated
	 * names, and the user then chooses whether each reaction becomes a node of its own. The
	 * checked exceptions from that parse propagate to loadSBML's catch.
	 */
	private void loadCellDesignerModel(SBMLDocument doc) throws ParserConfigurationException, SAXException, IOException
	{
		System.out.println("SBML: Load CellDesigner Model (Level " + doc.getLevel() + " Version " +  doc.getVersion() + ")");
		// paint organelles
		ObjectPool.getPathwayCreation().execute(false);

// add new mapping tables for reactions		
		nc.addNewMappingTables();	
		
		// Pre-load node count; every new node number is offset by it.
		int numberOfNodesBeforeLoadingXML = nc.getNodes().size();

		List<Species> listOfSpecies = doc.getModel().getListOfSpecies();
		HashMap<String, String> speciesTypeMap = new HashMap<String, String>();
		if(doc.getLevel() < 3)
		{				
			if(doc.getModel().getListOfSpeciesTypes() != null)
			{
				List<SpeciesType> speciesTypeList = doc.getModel().getListOfSpeciesTypes();
				for(SpeciesType speciestype : speciesTypeList)
				{
					speciesTypeMap.put(speciestype.getId(), speciestype.getName());
				}
			}
			else
			{
				// As in the light loader, the placeholder "0" entry stands in when no species type
				// list is available.
				speciesTypeMap.put("0", "SBML pathway");
			}
		}
		else
		{
			speciesTypeMap.put("0", "SBML pathway");
		}
		
		List<Parameter> listOfParameter = null;
		if(doc.getModel().getListOfParameters() != null)
		{
		 		listOfParameter = (List<Parameter>) doc.getModel().getListOfParameters();	
		}
		// Species id to local node index, used for edges.
		HashMap<String, Integer> speciesID2NodeID = new HashMap<String, Integer>();
		
		// Counts how often each display name has appeared, for the " #n" suffixes below.
		HashMap<String, Integer> speciesName2Number = new HashMap<String, Integer>();
		
		int nodeID = 0;
		
		int firstNewNodeID = numberOfNodesBeforeLoadingXML + nodeID;
		int lastNewNodeID = -1;
		boolean nodeEnzymeOptionYesForAll = false;
		boolean nodeEnzymeOptionYes = true;
	
		// Compartments are looked up by id later to find organelle and membrane ids.
		ListOf<Compartment> com = doc.getModel().getListOfCompartments();
	
	// Load file without resolving external entities
		File sbml_file = new File(absolutePath);
		HashMap<String, String[]> cellDesignerPosition = new HashMap<String, String[]>();
		DocumentBuilderFactory dbFactory
		         = DocumentBuilderFactory.newInstance();
		// External entities and external DTD loading are switched off, and entity references are
		// left unexpanded for this second parse of the same file.
		dbFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		dbFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		dbFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		dbFactory.setExpandEntityReferences(false);
		DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
													
		org.w3c.dom.Document Xdoc = dBuilder.parse(sbml_file);
		System.out.println("----------------------------");
		
	// Get element by tag name
		NodeList nl = Xdoc.getElementsByTagName("celldesigner:speciesAlias");
		for(int i = 0; i < nl.getLength(); i++) 
		{
			String speciesId = nl.item(i).getAttributes().getNamedItem("species").getNodeValue();
			System.out.println("name is : " + speciesId);

			NodeList children = nl.item(i).getChildNodes();
			for(int j = 0; j < children.getLength(); j++)
			{
				// Only the innerPosition inside usualView is read; a later alias for the same
				// species replaces an earlier one.
				if(children.item(j).getNodeName().equals("celldesigner:usualView"))
				{
					NodeList children2 = children.item(j).getChildNodes();
					for(int k = 0; k < children2.getLength(); k++)
					{
						Node child = children2.item(k);
						if(child.getNodeName().equals("celldesigner:innerPosition"))
						{
							String[] position = new String[]{"0","0"};
							// The integer part before the dot is kept, e.g. "153.7" gives "153".
							String x = child.getAttributes().getNamedItem("x").getNodeValue().split("\\.")[0];
							String y = child.getAttributes().getNamedItem("y").getNodeValue().split("\\.")[0];
							position[0] = x;
							position[1] = y;
							cellDesignerPosition.put(speciesId, position);
						}
					}
				}
			}		
		}



		
		for(Species species : listOfSpecies)
		{			
			// Starts as the species id because positions are keyed by id; it becomes the display
			// name below.
			String speciesName = species.getId();
			
			System.out.println("speciesName: "+speciesName+"\n");
			
			String[] kgmlXY = new String[]{"0","0"};
			// Species without an alias position stay at "0","0".
			if(cellDesignerPosition.containsKey(speciesName))
			{
				kgmlXY = cellDesignerPosition.get(speciesName);
			}

			String kgmlX = kgmlXY[0];
			String kgmlY = kgmlXY[1];										
							
			// JSBML gives "" for a species without a name
			if(species.isSetName())
			{		
				speciesName = species.getName();		
			}
			else
			{
				if(species.getCompartment() != null)
				{
					speciesName = speciesName + "_" + species.getCompartment();
				}
			}
			
			System.out.println("speciesName_scl: "+speciesName+"\n");
			
			// Repeated names are numbered from the second on: the first "ATP" stays "ATP", the
			// next ones become "ATP #2" and "ATP #3".
			if(speciesName2Number.containsKey(speciesName))
			{
				speciesName2Number.put(speciesName, speciesName2Number.get(speciesName) + 1);
				speciesName += " #" + speciesName2Number.get(speciesName);
			}
			else
			{
				speciesName2Number.put(speciesName, 1);
			}
			// The synonym, and the label when long names are on, is the compartment id when there
			// is one, otherwise the display name.
			String synonymForCm4node = (species.getCompartment() != null) ? species.getCompartment(): speciesName; 
			
			System.out.println("scl: "+species.getCompartment()+"\n");
			
			Vector<String> synonyms = new Vector<String>();
			synonyms.add(synonymForCm4node);
			
			// The index is recorded before addNode; it only advances when addNode does not return
			// -1.
			speciesID2NodeID.put(species.getId(), nodeID);
			
			
			String speciesType = "compound";
			if(doc.getLevel() < 3)
			{
				if((species.getSpeciesType() != null) && (!speciesTypeMap.isEmpty()))
				{
					
					speciesType = speciesTypeMap.get(species.getSpeciesType()).toLowerCase(); 
					if((speciesType.equals("protein")) | (speciesType.equals("enzyme")) | (speciesName.contains(".")))
					{
						speciesType = "enzyme";
					}
					else
					{
						speciesType = "compound";						
					}
				}
				else if(!nodeEnzymeOptionYesForAll)
				{
					Object[] options = {"Yes to All", "Yes", "No", "No to All"};
					int returVal = JOptionPane.showOptionDialog(	null,
													speciesName + "\n" +
													"No node type information found!\n" + 
													"Should the node be parsed as an enzyme?",
													"Node Type Setting",
													JOptionPane.YES_NO_OPTION,
													JOptionPane.QUESTION_MESSAGE,
													null,
													options,
													options[1]);

				    if(returVal == 1)
				    {
				    	speciesType = "enzyme";
				    }
				    else if(returVal == 0)
				    {      	  
				    	nodeEnzymeOptionYesForAll = true;
				    	nodeEnzymeOptionYes = true;
				    	speciesType = "enzyme";
				    }
				    else if(returVal == 3)
				    { 
				    	nodeEnzymeOptionYesForAll = true;
				    	nodeEnzymeOptionYes = false;
				    }				    
				}
				else if(nodeEnzymeOptionYes)
				{
			    	speciesType = "enzyme";
				}				
			}		

			
			float value = 1.0f;
			try
			{
				value = new Float(species.getValue());
			}
			catch(Exception e)
			{
				try
				{
					value = new Float(species.getInitialAmount());
				}
				catch(Exception e2)
				{
					// keep the default value
				}
			}
			
			Localizations loc = ObjectPool.getLocalizations();
					
			// Organelle and membrane ids come from the string form of the species' compartment
			// object.
			if(nc.addNode(speciesName, //int nodeID, 
					ConfigParser.getFirstBoolean("cm4Vis_NodeLabelEnzymeLongNames") ? synonymForCm4node : speciesName,
					CM4Node.getTypeOfTypeName(speciesType), //String nodeKind, 
					"sbp" + "00000", //String parentPathwayName, 
					absolutePath.substring(absolutePath.lastIndexOf(File.separator) + 1), //String parentPathwayID, 
					"sbp",// String organism, 
					"00000", //String pathwayNumber, // kgml pathway id
					synonyms, //Vector<String> synonyms, 
					null, //Vector<String> pdbIDs,
					kgmlX, //kgmlX, 
					kgmlY, //kgmlY,
					pc.getQueryVectorIndex() + 1 + 0, // allNodes, 	
					numberOfNodesBeforeLoadingXML + nodeID, //int cm3nodeID,
					loc.getLoc(com.get(species.getCompartment()).toString()), //int organelleID, 
					0, //int nodeNumberInOrganelle, // id within an organelle, e.g. membrane
					loc.getMembraneLoc(com.get(species.getCompartment()).toString()), //int membraneID,
					"", //String brendaEnzymeLink,
					"", //String keggEnzymeLink,  
					"", //String keggPathwayLink, 
					0, //float pos3DX,
					0, //float pos3DY,
					0, //float pos3DZ,
					-1, //float fix3DX,
					-1, //float fix3DY,
					-1, //float fix3DZ,
					0, //float vwPosX, 
					0, //float vwPosY,
					0, //float vwPosZ,
					value) //float valueToUse
					!= -1)
			{
				System.out.println("ADDED NODE from species " + (numberOfNodesBeforeLoadingXML + nodeID) + ": " + speciesName);
				// Only a successfully added node moves the range end and the local index.
				lastNewNodeID = numberOfNodesBeforeLoadingXML + nodeID++;
			}
		}
		
// load reactions	
		
		List<Reaction> listOfReactions = doc.getModel().getListOfReactions();
		
		// Reaction node name to node number; reactions with the same name share one node.
		HashMap<String, Integer> reactionNodes2IDs = new HashMap<String, Integer>();		
		// Per reaction-node counter that numbers its edge labels, starting at 1.
		HashMap<String, Integer> reactionNodes2Numbers = new HashMap<String, Integer>();
		
		boolean reactionNodeOptionYesForAll = false;
		boolean reactionNodeOptionYes = true;
		Object[] options = {"Yes", "No"};
		// Only the first option, Yes, turns reactions into nodes; No or closing the dialog links
		// reactants to products directly.
		boolean parseReactionsAsCM4Nodes = JOptionPane.showOptionDialog(
												null,
												"\nDo you want to parse all reactions as nodes?\n\n" +
												"Hint: This should be especially used in case the original network\n" +
												"exported to SBML follows the SBGN notation.",
												"Reaction Node Setting",
												JOptionPane.YES_NO_OPTION,
												JOptionPane.QUESTION_MESSAGE,
												null,
												options,
												options[1]) == 0;
		
				
		if (listOfReactions != null)
		{
			for(Reaction reaction : listOfReactions)
			{
	
				int start;
				int end;
				
				// Reactions need both a reactant list and a product list to produce any edge.
				if(reaction.getListOfReactants() != null && reaction.getListOfProducts() != null)
				{	
					if(!parseReactionsAsCM4Nodes)
					{
						// Direct mode joins only the first reactant to the first product, under
						// the model's pathway index.
						start = speciesID2NodeID.get(reaction.getListOfReactants().get(0).getSpecies());
						end = speciesID2NodeID.get(reaction.getListOfProducts().get(0).getSpecies());
						nc.setEntryInAdjMap(numberOfNodesBeforeLoadingXML + start, numberOfNodesBeforeLoadingXML + end, reaction.getId(), pc.getQueryVectorIndex() + 1 + 0);
					}
					else
					{
						// Reactions sharing a name are merged into one node, and their edges are
						// all attached to it.
						String cm4ReactionNodeName = reaction.getName();
						int cm4ReactionNodeID = -1;
						
						if(!reactionNodes2IDs.containsKey(cm4ReactionNodeName))
						{
							// The new reaction node takes the next free number, which is also
							// passed to addNode.
							cm4ReactionNodeID = numberOfNodesBeforeLoadingXML + nodeID; 
							
							// An unnamed reaction is named after its number, e.g. "ID#42", and is
							// later forced to compound.
							if(cm4ReactionNodeName.isEmpty()) cm4ReactionNodeName = "ID#" + cm4ReactionNodeID;
							
							String synonymForCm4node = cm4ReactionNodeName; 
							
							Vector<String> synonyms = new Vector<String>();
							synonyms.add(synonymForCm4node);
							
							String kgmlX = "0";
							String kgmlY = "0";
							
							start = speciesID2NodeID.get(reaction.getListOfReactants().get(0).getSpecies());
							end = speciesID2NodeID.get(reaction.getListOfProducts().get(0).getSpecies());
							// The node is placed at the average of the first reactant's and first
							// product's 2D positions, e.g. X 100 and 300 give 200.
							kgmlX = (ObjectPool.getNodeController().getNodes().get(numberOfNodesBeforeLoadingXML + start).getPos2DX() + ObjectPool.getNodeController().getNodes().get(numberOfNodesBeforeLoadingXML + end).getPos2DX()) / 2 + "";
							kgmlY = (ObjectPool.getNodeController().getNodes().get(numberOfNodesBeforeLoadingXML + start).getPos2DY() + ObjectPool.getNodeController().getNodes().get(numberOfNodesBeforeLoadingXML + end).getPos2DY()) / 2 + "";
							
							String speciesType = "compound";
							
							// Level 2 reaction nodes are typed by asking the user, with the same
							// four options as for species; Level 3 reaction nodes stay compounds.
							if(doc.getLevel() < 3)
							{
								if(!reactionNodeOptionYesForAll)
								{
									Object[] options4 = {"Yes to All", "Yes", "No", "No to All"};
									int returVal = JOptionPane.showOptionDialog(	null,
																	cm4ReactionNodeName + "\n" +
																	"No node type information found!\n" + 
																	"Should the node be parsed as an enzyme?",
																	"Node Type Setting",
																	JOptionPane.YES_NO_OPTION,
																	JOptionPane.QUESTION_MESSAGE,
																	null,
																	options4,
																	options4[1]);
			
								    if(returVal == 0)
								    { 
								    	reactionNodeOptionYesForAll = true;
								    	reactionNodeOptionYes = true;
								    	speciesType = "enzyme";
								    }
								    else if(returVal == 1)
								    {      	  
								    	speciesType = "enzyme";
								    }
								    else if(returVal == 2)
								    {      	  
								    	speciesType = "compound";
								    }
								    else if(returVal == 3)
								    { 
								    	reactionNodeOptionYesForAll = true;
								    	reactionNodeOptionYes = false;
											speciesType = "compound";				
								    }				    
								}
								else	if(reactionNodeOptionYes)
								{
							    	speciesType = "enzyme";
								}				
							}		
							
							if(cm4ReactionNodeName.startsWith("ID#")) speciesType = "compound"; 
							
							nc.addNode(cm4ReactionNodeName, //int nodeID, 
									ConfigParser.getFirstBoolean("cm4Vis_NodeLabelEnzymeLongNames") ? cm4ReactionNodeName : cm4ReactionNodeName, 
									CM4Node.getTypeOfTypeName(speciesType), //String nodeKind, 
									"sbp" + "00000", //String parentPathwayName, 
									absolutePath.substring(absolutePath.lastIndexOf(File.separator) + 1), //String parentPathwayID,
									"sbp",// String organism, 
									"00000", //String pathwayNumber, // kgml pathway id
									synonyms, //Vector<String> synonyms, 
									null, //Vector<String> pdbIDs,
									kgmlX, 
									kgmlY,
									pc.getQueryVectorIndex() + 1 + 0, // allNodes, 	
									cm4ReactionNodeID, //int cm3nodeID,
									0, //int organelleID, 
									0, //int nodeNumberInOrganelle, // id within an organelle, e.g. membrane
									0, //int membraneID,
									"", //String brendaEnzymeLink,
									"", //String keggEnzymeLink,  
									"", //String keggPathwayLink, 
									0, //float pos3DX,
									0, //float pos3DY,
									0, //float pos3DZ,
									-1, //float fix3DX,
									-1, //float fix3DY,
									-1, //float fix3DZ,
									0, //float vwPosX, 
									0, //float vwPosY,
									0, //float vwPosZ,
									1.0f); //float valueToUse
							
							// The edge counter for a new reaction node starts at 1.
							reactionNodes2IDs.put(cm4ReactionNodeName, cm4ReactionNodeID);
							reactionNodes2Numbers.put(cm4ReactionNodeName, 1);
							System.out.println("ADDED NODE ID from reaction " + cm4ReactionNodeID + ": " + cm4ReactionNodeName);
							// The range end and local index advance for reaction nodes as for
							// species.
							lastNewNodeID = numberOfNodesBeforeLoadingXML + nodeID++;
						}
						else
						{
							cm4ReactionNodeID = reactionNodes2IDs.get(cm4ReactionNodeName);
							System.out.println("EXDENDED NODE ID from reaction " + cm4ReactionNodeID + ": " + cm4ReactionNodeName);
						}
						
						// One edge from each reactant to the reaction node and one from the node
						// to each product, numbered by the shared counter: a first reaction "R1"
						// with two reactants and one product gives R1__1_IN, R1__2_IN and
						// R1__3_OUT.
						for(int r = 0; r < reaction.getListOfReactants().size(); r++)
						{
							start = speciesID2NodeID.get(reaction.getListOfReactants().get(r).getSpecies());
							nc.setEntryInAdjMap(numberOfNodesBeforeLoadingXML + start, 
									cm4ReactionNodeID, 
									reaction.getId() + "__" + reactionNodes2Numbers.get(cm4ReactionNodeName) + "_IN", 
									pc.getQueryVectorIndex() + 1 + 0);		
							System.out.println("reactionID in: " + reaction.getId() + "__" + reactionNodes2Numbers.get(cm4ReactionNodeName) + "_IN" + " for " + (numberOfNodesBeforeLoadingXML + start)+ " -> " + cm4ReactionNodeID);
							reactionNodes2Numbers.put(cm4ReactionNodeName, reactionNodes2Numbers.get(cm4ReactionNodeName) + 1);
						}
						
						for(int p = 0; p < reaction.getListOfProducts().size(); p++)
						{
							end = speciesID2NodeID.get(reaction.getListOfProducts().get(p).getSpecies());
							nc.setEntryInAdjMap(cm4ReactionNodeID, 
									numberOfNodesBeforeLoadingXML + end, 
									reaction.getId() + "__" + reactionNodes2Numbers.get(cm4ReactionNodeName) + "_OUT", 
									pc.getQueryVectorIndex() + 1 + 0);
							System.out.println("reactionID out: " + reaction.getId() + "__" + reactionNodes2Numbers.get(cm4ReactionNodeName) + "_OUT" + " for " + cm4ReactionNodeID + " -> " + (numberOfNodesBeforeLoadingXML + end));
							reactionNodes2Numbers.put(cm4ReactionNodeName, reactionNodes2Numbers.get(cm4ReactionNodeName) + 1);
						}
						
					}
				}
			}
		}
	
		// Paints the range; this overload also receives the document.
		ObjectPool.getPathwayCreation().fromSBMLExternal(firstNewNodeID, lastNewNodeID, "sbp", "00000", absolutePath.substring(absolutePath.lastIndexOf(File.separator) + 1),  
				"no", doc); // paint nodes and set static edge color
	}

	
	/**
	 * Imports any other SBML model. It works like the alias-position loader, except that
	 * coordinates come from parameters named after species ids. The user picks whether all
	 * reactions, only those with enzyme-like names, or none become nodes. Species type handling,
	 * name deduplication and edge labelling follow the same rules as that loader.
	 */
	private void loadUnknownModel(SBMLDocument doc)
	{
		System.out.println("SBML: Load Unknown Model (Level " + doc.getLevel() + " Version " +  doc.getVersion() + ")");
		// paint organelles
		ObjectPool.getPathwayCreation().execute(false);

// add new mapping tables for reactions		
		nc.addNewMappingTables();	
		
		// Pre-load node count; all new node numbers are offset by it.
		int numberOfNodesBeforeLoadingXML = nc.getNodes().size();

		List<Species> listOfSpecies = doc.getModel().getListOfSpecies();
		HashMap<String, String> speciesTypeMap = new HashMap<String, String>();
		if(doc.getLevel() < 3)
		{				
			if(doc.getModel().getListOfSpeciesTypes() != null)
			{
				List<SpeciesType> speciesTypeList = doc.getModel().getListOfSpeciesTypes();
				for(SpeciesType speciestype : speciesTypeList)
				{
					speciesTypeMap.put(speciestype.getId(), speciestype.getName());
				}
			}
			else
			{
				speciesTypeMap.put("0", "SBML pathway");
			}
		}
		else
		{
			speciesTypeMap.put("0", "SBML pathway");
		}
		
		List<Parameter> listOfParameter = null;
		if(doc.getModel().getListOfParameters() != null)
		{
			listOfParameter = (List<Parameter>) doc.getModel().getListOfParameters();	
		}
		
		HashMap<String, Integer> speciesID2NodeID = new HashMap<String, Integer>();
		
		// Counts repeated display names so duplicates get " #n" suffixes.
		HashMap<String, Integer> speciesName2Number = new HashMap<String, Integer>();
		
		int nodeID = 0;
		
		int firstNewNodeID = numberOfNodesBeforeLoadingXML + nodeID;
		int lastNewNodeID = -1;
		boolean nodeEnzymeOptionForAll = false;
		boolean nodeEnzymeOptionYes = true;
				
		for(Species species : listOfSpecies)
		{					
			String speciesName = species.getId();
			
			// JSBML gives "" for a species without a name
			if(species.isSetName())
			{		
				speciesName = species.getName();		
			}
			else
			{
				if(species.getCompartment() != null)
				{
					speciesName = speciesName + "_" + species.getCompartment();
				}
			}
			
			// Same numbering as in the alias loader: the second "ATP" becomes "ATP #2".
			if(speciesName2Number.containsKey(speciesName))
			{
				speciesName2Number.put(speciesName, speciesName2Number.get(speciesName) + 1);
				speciesName += " #" + speciesName2Number.get(speciesName);
			}
			else
			{
				speciesName2Number.put(speciesName, 1);
			}
				
			
			String synonymForCm4node = (species.getCompartment() != null) ? species.getCompartment(): speciesName; 
			
			Vector<String> synonyms = new Vector<String>();
			synonyms.add(synonymForCm4node);
			
			String kgmlX = "0";
			String kgmlY = "0";

			// The first matching parameter gives X and the next gives Y, truncated at the dot,
			// e.g. 88.0 gives "88".
			if(listOfParameter != null)
			{
				for(Parameter parameter : listOfParameter)
				{
					if(parameter.getName().equals(species.getId()))
					{
						if(kgmlX.equals("0"))
						{
							kgmlX = Double.toString(parameter.getValue());
							kgmlX = kgmlX.substring(0, kgmlX.indexOf("."));
						}
						else
						{
							kgmlY = Double.toString(parameter.getValue());
							kgmlY = kgmlY.substring(0, kgmlY.indexOf("."));
						}										
					}
				}										
			}
			
			// relative to the nodes loaded before, which the edges below add
			speciesID2NodeID.put(species.getId(), nodeID);
			
			
			// Level 2 types follow the same protein, enzyme or dotted-name rule, with a prompt
			// when there is no type; Level 3 species are compounds.
			String speciesType = "compound";
			if(doc.getLevel() < 3)
			{
				if((species.getSpeciesType() != null) && (!speciesTypeMap.isEmpty()))
				{
					
					speciesType = speciesTypeMap.get(species.getSpeciesType()).toLowerCase(); 
					if((speciesType.equals("protein")) | (speciesType.equals("enzyme")) | (speciesName.contains(".")))
					{
						speciesType = "enzyme";
					}
					else
					{
						speciesType = "compound";						
					}
				}
				else if(!nodeEnzymeOptionForAll)
				{
					Object[] options = {"Yes to All", "Yes", "No", "No to All"};
					int returVal = JOptionPane.showOptionDialog(	null,
													speciesName + "\n" +
													"No node type information found!\n" + 
													"Should the node be parsed as an enzyme?",
													"Node Type Setting",
													JOptionPane.YES_NO_OPTION,
													JOptionPane.QUESTION_MESSAGE,
													null,
													options,
													options[1]);

				    if(returVal == 0)
				    { 
				    	nodeEnzymeOptionForAll = true;
				    	nodeEnzymeOptionYes = true;
				    	speciesType = "enzyme";
				    }
				    else if(returVal == 1)
				    {      	  
				    	speciesType = "enzyme";
				    }
				    else if(returVal == 2)
				    {      	  
				    	speciesType = "compound";
				    }
				    else if(returVal == 3)
				    { 
				    	nodeEnzymeOptionForAll = true;
				    	nodeEnzymeOptionYes = false;
							speciesType = "compound";				
				    }				    
				}
				else	if(nodeEnzymeOptionYes)
				{
			    	speciesType = "enzyme";
				}				
			}		

			
			float value = 1.0f;
			try
			{
				value = new Float(species.getValue());
			}
			catch(Exception e)
			{
				try
				{
					value = new Float(species.getInitialAmount());
				}
				catch(Exception e2)
				{
					// keep the default value
				}
			}
					
			// Nodes from this loader are placed in organelle 0 with zero 3D positions; the index
			// advances only when addNode does not return -1.
			if(nc.addNode(speciesName, //int nodeID, 
					ConfigParser.getFirstBoolean("cm4Vis_NodeLabelEnzymeLongNames") ? synonymForCm4node : speciesName, 
					CM4Node.getTypeOfTypeName(speciesType), //String nodeKind, 
					"sbp" + "00000", //String parentPathwayName, 
					absolutePath.substring(absolutePath.lastIndexOf(File.separator) + 1), //String parentPathwayID, 
					"sbp",// String organism, 
					"00000", //String pathwayNumber, // kgml pathway id
					synonyms, //Vector<String> synonyms, 
					null, //Vector<String> pdbIDs,
					kgmlX, //kgmlX, 
					kgmlY, //kgmlY,
					pc.getQueryVectorIndex() + 1 + 0, // allNodes, 	
					numberOfNodesBeforeLoadingXML + nodeID, //int cm3nodeID,
					0, //int organelleID, 
					0, //int nodeNumberInOrganelle, // id within an organelle, e.g. membrane
					0, //int membraneID,
					"", //String brendaEnzymeLink,
					"", //String keggEnzymeLink,  
					"", //String keggPathwayLink, 
					0, //float pos3DX,
					0, //float pos3DY,
					0, //float pos3DZ,
					-1, //float fix3DX,
					-1, //float fix3DY,
					-1, //float fix3DZ,
					0, //float vwPosX, 
					0, //float vwPosY,
					0, //float vwPosZ,
					value) //float valueToUse
					!= -1)
			{
				System.out.println("ADDED NODE from species " + (numberOfNodesBeforeLoadingXML + nodeID) + ": " + speciesName);
				lastNewNodeID = numberOfNodesBeforeLoadingXML + nodeID++;
			}
		}
		
// load reactions	
		
		List<Reaction> listOfReactions = doc.getModel().getListOfReactions();
		
		HashMap<String, Integer> reactionNodes2IDs = new HashMap<String, Integer>();		
		HashMap<String, Integer> reactionNodes2Numbers = new HashMap<String, Integer>();
		
		// Remember "to all" answers for reaction-node typing across reactions.
		boolean reactionNodeOptionForAll = false;
		boolean reactionNodeOptionYes = true;
		int optionParseType = 0;
				
		// Return values: 0 parse all reactions as nodes, 1 only reactions with enzyme-like names,
		// 2 direct edges; closing returns -1, which falls through to the direct-edge case below.
		Object[] options = {"Yes", "Yes, but only enzyme names", "No"};
		int returValReactions = JOptionPane.showOptionDialog(
												null,
												"\nDo you want to parse all reactions as nodes?\n\n" +
												"Hint: This should be especially used in case the original network\n" +
												"exported to SBML follows the SBGN notation.",
												"Reaction Node Setting",
												JOptionPane.YES_NO_OPTION,
												JOptionPane.QUESTION_MESSAGE,
												null,
												options,
												options[1]);
		
				
		if (listOfReactions != null)
		{
			// Counts reactions that have both lists; it names unnamed reaction nodes, e.g.
			// "Reactant 3".
			int reactionID = 0;
			
			for(Reaction reaction : listOfReactions)
			{
	
				int start;
				int end;
				
				if(reaction.getListOfReactants() != null && reaction.getListOfProducts() != null)
				{	
					reactionID++;
					
					// Direct mode links only the first reactant to the first product.
					if(returValReactions == 2)
					{
						start = speciesID2NodeID.get(reaction.getListOfReactants().get(0).getSpecies());
						end = speciesID2NodeID.get(reaction.getListOfProducts().get(0).getSpecies());
						nc.setEntryInAdjMap(numberOfNodesBeforeLoadingXML + start, numberOfNodesBeforeLoadingXML + end, reaction.getId(), pc.getQueryVectorIndex() + 1 + 0);
					}
					else
					{
						boolean reactionNameIsEnzyme = false;
						String cm4ReactionNodeName = reaction.getName();
						// Enzyme-like names contain one of the listed class words or end in "ase",
						// case-insensitively, e.g. "Hexokinase" matches and "transport" does not;
						// an empty name never matches.
						if(!cm4ReactionNodeName.isEmpty() && (cm4ReactionNodeName.toLowerCase().contains("oxidoreductase") ||
								cm4ReactionNodeName.toLowerCase().contains("transferase") ||
								cm4ReactionNodeName.toLowerCase().contains("hydrolase") ||
								cm4ReactionNodeName.toLowerCase().contains("lyase") ||
								cm4ReactionNodeName.toLowerCase().contains("isomerase") ||
								cm4ReactionNodeName.toLowerCase().contains("ligase") ||
								cm4ReactionNodeName.toLowerCase().endsWith("ase")))
						{
							reactionNameIsEnzyme = true;
						}
						
						// In the enzyme-names mode, only matching reactions become nodes; the
						// others go to the direct link in the else branch.
						if(returValReactions == 0 || (
								(returValReactions == 1 && 
								reactionNameIsEnzyme)))
						{
							
							// Only the all-reactions mode can reach here with an empty name, since
							// empty names never match the enzyme test.
							if(cm4ReactionNodeName.isEmpty()) cm4ReactionNodeName = "Reactant " + reactionID;
							
							int cm4ReactionNodeID = -1;
							
							if(!reactionNodes2IDs.containsKey(cm4ReactionNodeName))
							{
								
								String synonymForCm4node = cm4ReactionNodeName; 
								
								Vector<String> synonyms = new Vector<String>();
								synonyms.add(synonymForCm4node);
								
								String kgmlX = "0";
								String kgmlY = "0";
								
							
								String speciesType = "compound";
								
								if(doc.getLevel() < 3)
								{
									if(!reactionNodeOptionForAll)
									{
										Object[] options4 = {"Yes to All", "Yes", "No", "No to All"};
										int returVal = JOptionPane.showOptionDialog(	null,
																		cm4ReactionNodeName + "\n" +
																		"No node type information found!\n" + 
																		"Should the node be parsed as an enzyme?",
																		"Node Type Setting",
																		JOptionPane.YES_NO_OPTION,
																		JOptionPane.QUESTION_MESSAGE,
																		null,
																		options4,
																		options4[1]);
				
									    if(returVal == 0)
									    { 
									    	reactionNodeOptionForAll = true;
									    	reactionNodeOptionYes = true;
									    	speciesType = "enzyme";
									    }
									    else if(returVal == 1)
									    {      	  
									    	speciesType = "enzyme";
									    }
									    else if(returVal == 2)
									    {      	  
									    	speciesType = "compound";
									    }
									    else if(returVal == 3)
									    { 
									    	reactionNodeOptionForAll = true;
									    	reactionNodeOptionYes = false;
												speciesType = "compound";				
									    }				    
									}
									else	if(reactionNodeOptionYes)
									{
								    	speciesType = "enzyme";
									}				
								}				
								
								// New reaction node number is the next free one.
								cm4ReactionNodeID = numberOfNodesBeforeLoadingXML + nodeID; 
								
								nc.addNode(cm4ReactionNodeName, //int nodeID, 
										ConfigParser.getFirstBoolean("cm4Vis_NodeLabelEnzymeLongNames") ? cm4ReactionNodeName : cm4ReactionNodeName, 
										CM4Node.getTypeOfTypeName(speciesType), //String nodeKind, 
										"sbp" + "00000", //String parentPathwayName, 
										absolutePath.substring(absolutePath.lastIndexOf(File.separator) + 1), //String parentPathwayID,
										"sbp",// String organism, 
										"00000", //String pathwayNumber, // kgml pathway id
										synonyms, //Vector<String> synonyms, 
										null, //Vector<String> pdbIDs,
										kgmlX, 
										kgmlY,
										pc.getQueryVectorIndex() + 1 + 0, // allNodes, 	
										cm4ReactionNodeID, //int cm3nodeID,
										0, //int organelleID, 
										0, //int nodeNumberInOrganelle, // id within an organelle, e.g. membrane
										0, //int membraneID,
										"", //String brendaEnzymeLink,
										"", //String keggEnzymeLink,  
										"", //String keggPathwayLink, 
										0, //float pos3DX,
										0, //float pos3DY,
										0, //float pos3DZ,
										-1, //float fix3DX,
										-1, //float fix3DY,
										-1, //float fix3DZ,
										0, //float vwPosX, 
										0, //float vwPosY,
										0, //float vwPosZ,
										1.0f); //float valueToUse
								
								// A name seen again later reuses this node and continues its edge
								// counter.
								reactionNodes2IDs.put(cm4ReactionNodeName, cm4ReactionNodeID);
								reactionNodes2Numbers.put(cm4ReactionNodeName, 1);
								System.out.println("ADDED NODE ID from reaction " + cm4ReactionNodeID + ": " + cm4ReactionNodeName);
								lastNewNodeID = numberOfNodesBeforeLoadingXML + nodeID++;
							}
							else
							{
								cm4ReactionNodeID = reactionNodes2IDs.get(cm4ReactionNodeName);
								System.out.println("EXDENDED NODE ID from reaction " + cm4ReactionNodeID + ": " + cm4ReactionNodeName);
							}
							
							// Edges are labelled reaction id, "__", counter and "_IN" or "_OUT",
							// with the counter rising per edge across all reactions sharing the
							// node.
							for(int r = 0; r < reaction.getListOfReactants().size(); r++)
							{
								start = speciesID2NodeID.get(reaction.getListOfReactants().get(r).getSpecies());
								nc.setEntryInAdjMap(numberOfNodesBeforeLoadingXML + start, 
										cm4ReactionNodeID, 
										reaction.getId() + "__" + reactionNodes2Numbers.get(cm4ReactionNodeName) + "_IN", 
										pc.getQueryVectorIndex() + 1 + 0);		
								System.out.println("reactionID in: " + reaction.getId() + "__" + reactionNodes2Numbers.get(cm4ReactionNodeName) + "_IN" + " for " + (numberOfNodesBeforeLoadingXML + start)+ " -> " + cm4ReactionNodeID);
								reactionNodes2Numbers.put(cm4ReactionNodeName, reactionNodes2Numbers.get(cm4ReactionNodeName) + 1);
							}
							
							for(int p = 0; p < reaction.getListOfProducts().size(); p++)
							{
								end = speciesID2NodeID.get(reaction.getListOfProducts().get(p).getSpecies());
								nc.setEntryInAdjMap(cm4ReactionNodeID, 
										numberOfNodesBeforeLoadingXML + end, 
										reaction.getId() + "__" + reactionNodes2Numbers.get(cm4ReactionNodeName) + "_OUT", 
										pc.getQueryVectorIndex() + 1 + 0);
								System.out.println("reactionID out: " + reaction.getId() + "__" + reactionNodes2Numbers.get(cm4ReactionNodeName) + "_OUT" + " for " + cm4ReactionNodeID + " -> " + (numberOfNodesBeforeLoadingXML + end));
								reactionNodes2Numbers.put(cm4ReactionNodeName, reactionNodes2Numbers.get(cm4ReactionNodeName) + 1);
							}
						}
						else
						{
							// reaction is not parsed as node: connect first reactant and first product directly
							start = speciesID2NodeID.get(reaction.getListOfReactants().get(0).getSpecies());
							end = speciesID2NodeID.get(reaction.getListOfProducts().get(0).getSpecies());
							nc.setEntryInAdjMap(numberOfNodesBeforeLoadingXML + start, numberOfNodesBeforeLoadingXML + end, reaction.getId(), pc.getQueryVectorIndex() + 1 + 0);
						}
					}				
				}
			}
		}
	
		// Paints the range of species and reaction nodes.
		ObjectPool.getPathwayCreation().fromSBMLExternal(firstNewNodeID, lastNewNodeID, "sbp", "00000", absolutePath.substring(absolutePath.lastIndexOf(File.separator) + 1),  
				"no", doc); // paint nodes and set static edge color
	}
	
	
	/**
	 * Turns annotation text into DOM nodes. It splits the text at the namespace marker and drops
	 * everything before it. Each later piece is cut at '<' and its leading fragment dropped; the
	 * remaining tags are rejoined trimmed and wrapped in a doc element, and the first closing
	 * annotation tag is removed. For example, an annotation element carrying the marker and a
	 * single node element gives a doc containing just that node. The parser is not
	 * namespace-aware, so names keep their "ns3:" prefix, and trimming removes whitespace text, so
	 * the list holds elements only. Returns null when parsing fails.
	 */
	private NodeList splitAnnotation(String nonRDFannotation)
	{		
		String[] spl = nonRDFannotation.split(splitByNameSpace);
		NodeList nodes = null;
		ArrayList<String> subs = null;
		String xml = "<doc>";
		for(int i = 1; i < spl.length; i++)
		{
			// Each piece starts with text after the marker's closing '>' that precedes the first
			// tag, which is why the first split part is removed.
			subs = new ArrayList<String>(Arrays.asList(spl[i].split("<")));
			if(subs != null)
			{
				subs.remove(0);
				for(int j = 0; j < subs.size(); j++)
				{
					// Trimming each tag piece drops the whitespace between elements, so item(0) is
					// the first element rather than a text node.
					xml += "<".concat((subs.get(j)).trim());
				}
			}
		}		
		xml += "</doc>";
		// The annotation element's own closing tag would have no opening tag inside doc, so it is
		// removed before parsing.
		xml = xml.replaceFirst("</annotation>", "");
		System.out.println("TESTER LoadSbml:\n" + xml.toString());	
		
		try
		{
			nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(xml))).getDocumentElement().getChildNodes();
			return nodes;
		}
		catch(SAXException e)
		{
			e.printStackTrace();
			return null;
		}
		catch(IOException e)
		{
			e.printStackTrace();
			return null;
		}
		catch(ParserConfigurationException e)
		{
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * Reads one compartment's annotation and pushes it into the main window's component view. The
	 * first reparsed element supplies cellType, nameWrl, an optional synonym and a 16-value
	 * matrix; a second element may list pdb files, one per localization layer. Returns null when
	 * the compartment has no annotation or the annotation yields no element; the returned group
	 * itself carries no content.
	 */
	public BranchGroup loadBranchGroup(VrmlLoader vrmlLoader, Compartment c, List<BranchGroup> Vec, String aPath) throws SAXException, IOException, ParserConfigurationException
	{
		if(c.getAnnotation() == null)return null;
		BranchGroup ObjRoot = new BranchGroup();
		ObjRoot.setCapability(BranchGroup.ALLOW_DETACH);
		ObjRoot.detach();
		
		NodeList anno;
		try
		{
			System.out.println("ANNO\n" + c.getAnnotation().getNonRDFannotation().toXMLString());
			anno = splitAnnotation(c.getAnnotation().getNonRDFannotation().toXMLString());	
		}
		catch(XMLStreamException e)
		{
			e.printStackTrace();
			return ObjRoot;
		}
		Node node = anno.item(0);
		if(node == null) return null;

		// cellType and nameWrl are required attributes; a missing one throws NullPointerException
		// to the caller.
		String cellType = node.getAttributes().getNamedItem("cellType").getNodeValue();
		String wrlName = node.getAttributes().getNamedItem("nameWrl").getNodeValue(); 
		String synonymCC = "";
		if(node.getAttributes().getNamedItem("synonym") != null)
			synonymCC = node.getAttributes().getNamedItem("synonym").getNodeValue();
		String objName = c.getName();
		
		// in case we can not find the wrl file
		String fullWrlName = "";
		try
		{
			// On failure, such as a name that leads outside the folder, the name stays "" and only
			// the stack trace is printed.
			fullWrlName = fileInFolder(ConfigParser.getValue("wrlFolder")[0], wrlName);	
		}
		catch (Exception e1)
		{
			e1.printStackTrace();
		}
		
		String matrix = node.getAttributes().getNamedItem("matrix").getNodeValue();
		System.out.println("Matrix SBML for " + objName + "\n" + matrix.toString());

		// pdb handling  	  	
		String[] fullPdbFiles = new String[Localizations.numberOfLocalizationLayers(objName)]; 	
		if(anno.getLength() > 1)
		{
			Node pdbFiles = anno.item(1);           
			int membraneNumber = 0;
	
			if(pdbFiles != null && pdbFiles.hasChildNodes())
			{
				for(int p = 0; p < pdbFiles.getChildNodes().getLength(); p++)
				{
					// Children fill the slots in order; a name of "null" is kept as the literal
					// string, and a file that fails to resolve leaves its slot null. More children
					// than slots throws ArrayIndexOutOfBoundsException.
					if(!pdbFiles.getChildNodes().item(p).getAttributes().getNamedItem("name").getNodeValue().equals("null"))
					{
						// in case we can not find the pdb file
						try
						{
							fullPdbFiles[membraneNumber] = fileInFolder(ConfigParser.getValue("pdbFolder")[0], pdbFiles.getChildNodes().item(p).getAttributes().getNamedItem("name").getNodeValue());
						}
						catch (Exception e1)
						{
							e1.printStackTrace();
						}
					}
					else
					{
						fullPdbFiles[membraneNumber] = "null";						
					}
					membraneNumber++;                
				}
			}
			else
			{
				// When the second element has no children, every layer is set to the string
				// "null".
				for(int i = 0; i < fullPdbFiles.length; i++)
				{
					fullPdbFiles[i] = "null";
				}
			}
		}  	  	
		else
		{
			// With only one element in the annotation, every layer is also set to "null".
			for(int i = 0; i < fullPdbFiles.length; i++)
			{
				fullPdbFiles[i] = "null";
			}
		}

		// The number shown is one more than the names already stored for this compartment, e.g.
		// two stored names give "#3", or 1 when none are stored.
		ObjectPool.getMainWindowObject().appendToConsolePanel("For " + objName + " (from #" + ((data.getNames(Localizations.cm3NameToCm3Id(objName)) != null) ? (data.getNames(Localizations.cm3NameToCm3Id(objName)).size() + 1)  : 1) + ")" + " using: " + fullWrlName + "\n");

		// only eukaryotic cells get their component view updated
		if(cellType.equals("e"))
		{
			// An "e" cell type sets the data object's type to 'e' and updates the component view.
			if(ObjectPool.getDataObject().getCellType() != 'e')
			{
				ObjectPool.getDataObject().setCellType('e');
			}

			// run the first step once before updating the view
			if(ObjectPool.getMainWindowObject().getFirstStepSingleton())
			{
				ObjectPool.getMainWindowObject().doFirstStep('e');
				while(ObjectPool.getMainWindowObject().getFirstStepSingleton())
				{
					// wait until singleton IS false                      
				}

			   ObjectPool.getMainWindowObject().updateComponentView(objName, synonymCC, fullWrlName, parseStringToMatrix(matrix), fullPdbFiles);
			}
			else
			{
				ObjectPool.getMainWindowObject().updateComponentView(objName, synonymCC, fullWrlName, parseStringToMatrix(matrix), fullPdbFiles);
			}
		}
		else
		{
			// Any cellType other than "e" sets the type to 'p', and no component view is updated.
			if(ObjectPool.getDataObject().getCellType() != 'p')
			{
				ObjectPool.getDataObject().setCellType('p');  
			}
		}
		return ObjRoot;
	}
	// ##############################        
	private static String fileInFolder(String folder, String name) throws IOException
	{
		// Both paths are canonicalized, so ".." parts and links are resolved before the
		// containment test; e.g. "../x.wrl" or an absolute path elsewhere is rejected with an
		// IOException.
		File base = new File(folder).getCanonicalFile();
		File target = new File(base, name).getCanonicalFile();
		if(!target.toPath().startsWith(base.toPath()))
		{
			throw new IOException("File is not located in folder " + folder + ": " + name);
		}
		// Returns the folder and name joined as given, not the canonical path, so folder must end
		// with a separator.
		return folder + name;
	}
	// ##############################        
	/** parse String to Matrix
	* @param s the comma-separated String of 16 values to parse     
	*/
	public Transform3D parseStringToMatrix(String s)
	{
		// Needs at least 16 comma-separated numbers; fewer throws ArrayIndexOutOfBoundsException
		// and extra ones are ignored. Spaces around values are allowed, since parseDouble trims
		// them.
		String[] sp = s.split(",");
		double[] points = new double[16];
		for(int i = 0; i < points.length; i++)
		{
			points[i] = Double.parseDouble(sp[i]);
		}
		Transform3D t3d = new Transform3D();
		// The 16 values fill the 4x4 matrix row by row, e.g. "1,0,0,0,0,1,0,0,0,0,1,0,0,0,0,1"
		// gives the identity.
		t3d.set(points);
		return t3d;
	} 
	// ##############################        
	public String returnPoints(String str)
	{
		return str.substring(str.indexOf("_") + 1).replaceAll("_",".");
	}
}
