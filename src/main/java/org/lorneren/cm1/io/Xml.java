package org.lorneren.cm1.io;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import javax.media.j3d.BranchGroup;
import javax.media.j3d.Transform3D;
import javax.swing.JOptionPane;
import javax.vecmath.Color3f;

import org.lorneren.cm1.cellcomponents.CellComponent;
import org.lorneren.cm1.constants.Localizations;
import org.lorneren.cm1.dataobjects.TourRoute;
import org.lorneren.cm1.engine.DataPool;
import org.lorneren.cm1.engine.NodeController;
import org.lorneren.cm1.engine.ObjectPool;
import org.lorneren.cm1.functionality3d.RouteMaster;
import org.lorneren.cm1.functionality3d.VisualizationController;
import org.lorneren.cm1.gui.PathwayCreation;
import org.lorneren.cm1.nodeplacingalgorithm.CM4Edge;
import org.lorneren.cm1.nodeplacingalgorithm.CM4EdgeVector;
import org.lorneren.cm1.nodeplacingalgorithm.CM4Node;
import org.lorneren.cm1.nodeplacingalgorithm.CM4NodeVector;
import org.lorneren.cm1.nodeplacingalgorithm.CM4Pathway;
import org.jdesktop.j3d.loaders.vrml97.VrmlLoader;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;

/**
 * This should always be the only description of the structure of a Cell XML file.<br>
 * It determines how data is read from and written to the XML file and it has <br>
 * to match the structure that is written into the XML file.
 */
public class Xml {
	
	private List<BranchGroup> bgList = new ArrayList<BranchGroup>();
	private List<Transform3D> t3dList = new ArrayList<Transform3D>();
	
	private Document doc;
	
	// Constants related to local class information.
	private static final String CM3_FORMAT_VERSION = ".Cm3.2.1"; //"Cm3" - version identifier; "2.1" main revision and number of versions for backward compatibility. //Remember to change this if something else is changed in this file!
	private static final String CM4_FORMAT_VERSION = ".Cm4.2.0"; //"Cm4" - version identifier; "2.0" main revision and number of versions for backward compatibility. //Remember to change this if something else is changed in this file!

	
	// Pool objects used in this class.
	private DataPool data = ObjectPool.getDataObject();
	private NodeController nc = ObjectPool.getNodeController();
	private PathwayCreation pc = ObjectPool.getPathwayCreation();
	private VisualizationController vc = ObjectPool.getVisualizationController();
	private RouteMaster rm = ObjectPool.getRouteMaster();
	
	/**
	 * Constructor for creating a new Xml instance with an attached
	 * list of BranchGroups.
	 */
	public Xml(List<BranchGroup> bgList) {
		this.bgList = bgList;
	}
	
	/**
	 * Less interesting constructor does nothing much. It can be used to gain access to the
	 * parseStringToMatrix Method.
	 * @see parseStringToMatrix
	 */
	public Xml() {
		
		
	}
	
	/**
	 * The given string is parsed to give a Transform3D<br>
	 * (most likely a WRL-object translation / rotation)<br>
	 * by cutting the string after each comma.
	 * @param s String to read from
	 * @return Matrix position information
	 */
	public Transform3D parseStringToMatrix(String s) {
		// The string must have at least 16 comma-separated numbers. Extra values after the
		// sixteenth are ignored. Fewer values throw ArrayIndexOutOfBoundsException, and a
		// non-numeric part throws NumberFormatException. Both propagate to the caller.
		String[] sp = s.split(",");
		double[] points = new double[16];
		
		for (int i = 0; i < points.length; i++) {
			points[i] = Double.parseDouble(sp[i]);
		}
		
		Transform3D t3d = new Transform3D();
		// Transform3D.set(double[]) reads the 16 values as a 4x4 matrix in row-major order. This
		// is the same order that toString writes them in.
		t3d.set(points);
		return t3d;
	}
	
	/**
	 * Returns a String containing all elements of a Transform3D<br>
	 * (most likely a matrix translation / rotation of a WRL-object)<br>
	 * inserts a comma after each element except the last one.
	 * @param t3d Translation / rotation information
	 * @return String representation of the given Transform3D.
	 */
	public static String toString(Transform3D t3d) {
		// Writes all 16 matrix values in row-major order, separated by commas, with no trailing
		// comma. For example, the identity gives
		// "1.0,0.0,0.0,0.0,0.0,1.0,0.0,0.0,0.0,0.0,1.0,0.0,0.0,0.0,0.0,1.0". parseStringToMatrix
		// reads exactly this layout.
		double[] points = new double[16];
		t3d.get(points);
		StringBuffer buf = new StringBuffer();
		for (int i = 0; i < points.length; i++) {
			buf.append(points[i]);
			if (i < points.length - 1)
				buf.append(",");
		}
		return buf.toString();
	}
	
	/**
	 * Creates and fills the XML structure with data from Cell objects.
	 * For each object a structure entry is created that contains a vrmlObject with
	 * several attributes. This is the reason why a restoring of all values can be
	 * achieved by simply reloading the XML file.
	 * @return The build XML document with all data
	 */
	public Document createCm3Document() {

		
		// The cellType is written as its string form. On load only the first character of this
		// attribute is read back.
		Element root = new Element("placePDB").setAttribute("cellType", ObjectPool.getDataObject().getCellType() + "");
		
		// Write version of this file-structure to XML document.
		Element version = new Element("version").setAttribute("version", CM3_FORMAT_VERSION);
		root.addContent(version);

		String nameWRLFile;
		
		for (CellComponent c : data.getCellComponents()) {
	       
	       Element executionElement = new Element("execution").setAttribute("type", "mapObject");
	      
	       nameWRLFile = c.getWrlPathAndFile();
	       // lastIndexOf returns -1 when the path contains no separator, so substring(0) keeps the
	       // whole name. Otherwise only the file name after the last separator is stored, and the
	       // folder is added back on load from the "wrlFolder" config value.
	       int indexSeparator  = nameWRLFile.lastIndexOf(File.separator);
	       nameWRLFile = nameWRLFile.substring(indexSeparator +1);
	       
	       // The array is cloned so that replacing entries with short names or "null" does not
	       // change the array the component holds. There is one entry per membrane layer, and the
	       // order is the layer order.
	       String[]namePDBFiles = c.getPdbPathsAndFiles().clone();//contains path+name for each membrane-layer
	       for (int i = 0; i < namePDBFiles.length; i++) {
		       // Entries that are null or do not contain ".pdb" (checked case-insensitively) are
		       // written as the literal text "null". The loader treats that text as an empty
		       // layer.
		       if (namePDBFiles[i]!=null && namePDBFiles[i].toLowerCase().contains(".pdb")) {
		    	   indexSeparator  = namePDBFiles[i].lastIndexOf(File.separator);
		    	   namePDBFiles[i] = namePDBFiles[i].substring(indexSeparator +1);
		       } else {
		    	   namePDBFiles[i] ="null";
		       }
	       }
	       
	       Element vrmlFile = new Element("vrmlFile")
	          .setAttribute("name", nameWRLFile);
	      
	       Element vrmlObject = new Element("vrmlObject")
	          .setAttribute("name", c.getType()+"");
	       if (c.hasSynonym()){
	    	  vrmlObject.setAttribute("synonym", c.getSynonym() + ""); 
	       }
	       
	       Transform3D tempt3d = new Transform3D();
	       c.getTransformGroup().getTransform(tempt3d); 
	       // The stored matrix is the inverse of the component's current transform, not the
	       // transform itself. Whatever reads the "matrix" attribute back gets this inverted form,
	       // so writer and reader must stay matched.
	       tempt3d.invert();
	       
	       vrmlObject.setAttribute("matrix", this.toString(tempt3d));
	       
	       //create and add the PDB-Files:
	       Element pdbFiles = new Element ("pdbFiles");

	       for (int i = 0; i < namePDBFiles.length; i++) {
			   Element pdbFile = new Element ("pdbFile");
			   
			   pdbFile.setAttribute("name", namePDBFiles[i]);
			   
			   pdbFiles.addContent(pdbFile);
		   }
	       
	       executionElement.addContent(vrmlFile)
	           .addContent(vrmlObject)
	           .addContent(pdbFiles);
	          
	       root.addContent(executionElement);
	      }
		
		doc = new Document(root);

		return doc;
	}
	
	/**
	 * Writes the "cm4" document. Option 0 decides whether the CM3 component section and the two
	 * version elements are included. The pathway section and the tours are always written. Inside
	 * "pathwayIntegration" the order is pathways, nodes, edges, then the data added by pathway
	 * creation; loadCm4 reads these back by element name.
	 */
	public Document createCm4Document(Vector<Boolean> saveOptionsVector) {
		
		
		Element root = new Element("cm4");
	
		//save CM3 data:		
		if (saveOptionsVector.get(0).booleanValue()) {
			
			Element rootCm3 = new Element("placePDB").setAttribute("cellType", ObjectPool.getDataObject().getCellType() + "");
			
			// Write versions of this file-structure to XML document.
			Element cm3FormatVersion = new Element("cm3version").setAttribute("version", CM3_FORMAT_VERSION);
			// The version elements are only written when the CM3 section is saved. A file without
			// CM3 data therefore carries no format version.
			root.addContent(cm3FormatVersion);
			Element cm4FormatVersion = new Element("cm4version").setAttribute("version", CM4_FORMAT_VERSION);
			root.addContent(cm4FormatVersion);

			String nameWRLFile;

			for (CellComponent c : data.getCellComponents()) {

				Element executionElement = new Element("execution").setAttribute("type", "mapObject");

				nameWRLFile = c.getWrlPathAndFile();
				int indexSeparator  = nameWRLFile.lastIndexOf(File.separator);
				nameWRLFile = nameWRLFile.substring(indexSeparator +1);

				String[]namePDBFiles = c.getPdbPathsAndFiles().clone();//contains path+name for each membrane-layer
				for (int i = 0; i < namePDBFiles.length; i++) {
					if (namePDBFiles[i]!=null && namePDBFiles[i].toLowerCase().contains(".pdb")) {
						indexSeparator  = namePDBFiles[i].lastIndexOf(File.separator);
						namePDBFiles[i] = namePDBFiles[i].substring(indexSeparator +1);
					} else {
						namePDBFiles[i] ="null";
					}
				}

				Element vrmlFile = new Element("vrmlFile")
				.setAttribute("name", nameWRLFile);

				Element vrmlObject = new Element("vrmlObject")
				.setAttribute("name", c.getType()+"");
				if (c.hasSynonym()){
					vrmlObject.setAttribute("synonym", c.getSynonym() + ""); 
				}

				Transform3D tempt3d = new Transform3D();
				c.getTransformGroup().getTransform(tempt3d); 
				tempt3d.invert();

				vrmlObject.setAttribute("matrix", this.toString(tempt3d));

				//create and add the PDB-Files:
				Element pdbFiles = new Element ("pdbFiles");

				for (int i = 0; i < namePDBFiles.length; i++) {
					Element pdbFile = new Element ("pdbFile");

					pdbFile.setAttribute("name", namePDBFiles[i]);

					pdbFiles.addContent(pdbFile);
				}

				executionElement.addContent(vrmlFile)
				.addContent(vrmlObject)
				.addContent(pdbFiles);

				rootCm3.addContent(executionElement);
			}
			root.addContent(rootCm3);
		}
		
		
		Element rootCm4 = new Element("pathwayIntegration");

		// Each pathway keeps its ID as it was at save time. loadCm4 maps these IDs to freshly
		// assigned ones through hashPathwayOld2NewID.
		for (int i=0; i < nc.getPathways().size(); i++) {
			CM4Pathway pathway = nc.getPathways().get(i);	

			Element element = new Element("cm4pathway");
			element.setAttribute("pathwayID", Integer.toString(pathway.getPathwayID()));
			element.setAttribute("organism", pathway.getOrganism());
			element.setAttribute("fullOrganism", pathway.getFullOrganism());
			element.setAttribute("pathway", pathway.getPathway());
			element.setAttribute("pathwayName", pathway.getPathwayName());
			element.setAttribute("pathwayFullName", pathway.getPathwayFullName());
			element.setAttribute("pathwayColorX",Float.toString(pathway.getColor().x));
			element.setAttribute("pathwayColorY",Float.toString(pathway.getColor().y));
			element.setAttribute("pathwayColorZ",Float.toString(pathway.getColor().z));
			element.setAttribute("localized",pathway.getLocalized());
			rootCm4.addContent(element);	
		}
		
		//get all nodes from nodeController, create element for each node, add it to current <pathwayIntegration>
		CM4NodeVector nodeVector = nc.getNodes();
		
		for (CM4Node n: nodeVector) {
		      
			Element element = new Element("cm4node");
			//Defaults
			element.setAttribute("nodeID", Integer.toString(n.getID()));
			element.setAttribute("name", n.getName());
			element.setAttribute("displayName", n.getDisplayName());
			element.setAttribute("type", n.getTypeName());
			element.setAttribute("parentPathwayID", Integer.toString(n.getParentPathwayID()));
			element.setAttribute("localization", Integer.toString(n.getLocalization()));
			element.setAttribute("localizationCopyNumber", Integer.toString(n.getLocalizationCopyNumber()));
			element.setAttribute("membrane", Integer.toString(n.getMembrane()));

			//Visualization
			element.setAttribute("pathwayName", n.getPathwayName());
			element.setAttribute("pathwayNumber", n.getPathwayNumber());
			element.setAttribute("organism", n.getOrganism());
			element.setAttribute("brendaEnzymeLink", n.getBrendaEnzymeLink());
			element.setAttribute("keggEnzymeLink", n.getKeggEnzymeLink()); 
			element.setAttribute("keggPathwayLink", n.getKeggPathwayLink());
			element.setAttribute("kgmlX", Integer.toString(n.getPos2DX())); 
			element.setAttribute("kgmlY", Integer.toString(n.getPos2DY()));
			element.setAttribute("posX", Float.toString(n.getPos3D().x));
			element.setAttribute("posY", Float.toString(n.getPos3D().y));
			element.setAttribute("posZ", Float.toString(n.getPos3D().z));
			// When no fixed position is set, -1 is written for all three axes. The loader uses the
			// same -1 default when the attributes are missing.
			if (n.getPos3DFixed() == null) {
				element.setAttribute("fixX", "-1");
				element.setAttribute("fixY", "-1");
				element.setAttribute("fixZ", "-1");
			} else {
				//fixed position is set:
				element.setAttribute("fixX", Float.toString(n.getPos3DFixed().x));
				element.setAttribute("fixY", Float.toString(n.getPos3DFixed().y));
				element.setAttribute("fixZ", Float.toString(n.getPos3DFixed().z));
			}
			//position in VW is virtual node position
			element.setAttribute("posVWX", Float.toString(n.getPos3DVW().x));
			element.setAttribute("posVWY", Float.toString(n.getPos3DVW().y));
			element.setAttribute("posVWZ", Float.toString(n.getPos3DVW().z));
			element.setAttribute("value", Float.toString(n.getValue()));


			//get all localization sources
			//from each source create an element 'source' with attributes 'locSource','locSourceLink'
			//Add this element to current element
			int sourceCount = 0;
			// Sources and their links are paired by position. getLocSourceLinks() must hold at
			// least as many entries as getLocSources().
			for (String s: n.getLocSources()){
				Element sourceElement = new Element("source");
				sourceElement.setAttribute("locSource", s);
				sourceElement.setAttribute("locSourceLink", n.getLocSourceLinks().get(sourceCount++));
				element.addContent(sourceElement);
			}

			//from each synonym create an element 'synonym'
			//Add this element to current element <cm4node>
			if (n.getSynonyms() != null) {
				for (String s: n.getSynonyms()){
					Element synonymElement = new Element("synonym");
					synonymElement.setAttribute("name", s);
					element.addContent(synonymElement);			
				}
			}

			//from each pdbID create an element 'pdb'
			//Add this element to current element <cm4node>
			if (n.getPDBIDs() != null) {
				for (String s: n.getPDBIDs()){
					Element pdbElement = new Element("pdb");
					pdbElement.setAttribute("pdbID", s);
					element.addContent(pdbElement);			
				}
			}
			// Add current element <cm4node> to root
			rootCm4.addContent(element);
		}
		//get all edges from visualizationController, create element for each edge, add it to current <pathwayIntegration>
		CM4EdgeVector edgeVector = vc.getEdges();
		for (CM4Edge e: edgeVector) {
			Element element = new Element("cm4edge");
			element.setAttribute("edgeID", Integer.toString(e.getID()));
			// Edges are written with the node IDs of their endpoints. loadCm4 adds the number of
			// nodes already loaded to these IDs, so the IDs are expected to match node positions
			// in the saved order.
			element.setAttribute("startNodeID", Integer.toString(e.getStart().getID()));
			element.setAttribute("endNodeID", Integer.toString(e.getEnd().getID()));
			element.setAttribute("pathwayColorX", Float.toString(e.getColor().x));
			element.setAttribute("pathwayColorY", Float.toString(e.getColor().y));
			element.setAttribute("pathwayColorZ", Float.toString(e.getColor().z));
			// An edge stores the localization and copy number of its end node, not of its start
			// node.
			element.setAttribute("localization", Integer.toString(e.getEnd().getLocalization()));
			element.setAttribute("localizationCopyNumber", Integer.toString(e.getEnd().getLocalizationCopyNumber()));
			element.setAttribute("reaction", e.getReaction());
			// Add current element <cm4edge> to root
			rootCm4.addContent(element);
		}

		//let the pathway creation add its data to <pathwayIntegration>
		ObjectPool.getPathwayCreation().toXML(rootCm4);
		root.addContent(rootCm4);
		
	      //store all existing tours
	      root.addContent(saveTours());
	      
		doc = new Document(root);

		return doc;
	}
		
	/**
	 * Loads a BranchGroup based on one XML entry. This includes the file paths and file
	 * names for *.pdb and *.wrl files, but also information about the position of the 3D
	 * Object inside the cell.   
	 * 	 
	 * @param loader The loader-Object that uses the wrlPath to load a coordinate map and visual appearance
	 * @param excuteElem object from XML file format
	 * @param groups list of BranchGroups
	 * @return Returns a new detached BranchGroup
	 * @throws FileNotFoundException 
	 */
	public BranchGroup loadBranchGroup(VrmlLoader loader, Element excuteElem,
			List<BranchGroup> groups, String xmlPath) throws FileNotFoundException {
		
		//always output all the loaded objects by renewing the BranchGroup 
		//(output a detached branch group, it will then be available for adding to the universe and it can be
		//enabled/visualized in one step) 
		BranchGroup ObjRoot = new BranchGroup();
		// ALLOW_DETACH must be set before the group can be detached or later removed from a live
		// scene. Calling detach on a new group that has no parent does nothing beyond keeping it
		// unattached.
		ObjRoot.setCapability(BranchGroup.ALLOW_DETACH);
		ObjRoot.detach();
		
		// The cell type is the first character of the parent element's "cellType" attribute. An
		// empty attribute makes charAt throw.
		char cellType = excuteElem.getParentElement().getAttributeValue("cellType").charAt(0);
		
		String wrlName = excuteElem.getChild("vrmlFile").getAttributeValue("name");
		String fullWrlName = "";
		try {
			// If the config lookup fails, the trace is printed and the WRL name stays empty
			// instead of aborting the load.
			fullWrlName = ConfigParser.getValue("wrlFolder")[0] + wrlName;
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		Element vrmlObj = excuteElem.getChild("vrmlObject");
		String objName = vrmlObj.getAttributeValue("name");
		String objSynonym = "";
		if (vrmlObj.getAttribute("synonym") != null) {
			objSynonym = vrmlObj.getAttributeValue("synonym");
		}
		String matrix = vrmlObj.getAttributeValue("matrix");
		
		// The cell type is only taken from the file when none has been set yet, which is marked by
		// a space character.
		if (ObjectPool.getDataObject().getCellType() == ' ') {
			ObjectPool.getDataObject().setCellType(cellType);
		}
		
		// The array has one slot per membrane layer of this object type. The pdbFile children are
		// assigned to slots in document order by membraneNumber.
		String[] fullPdbFiles = new String[Localizations.numberOfLocalizationLayers(objName)];

		Element pdbFiles= excuteElem.getChild("pdbFiles");
		int membraneNumber = 0;
		//for each pdb file:
		//get deposit path from cmcconfig for pdbs
		//prepend path to loaded pdb String
		if (pdbFiles!=null && pdbFiles.getChildren("pdbFile") !=null) {
			for (Element pdbFile: (List<Element>) pdbFiles.getChildren("pdbFile")) {
				// The literal text "null" marks a layer without a PDB file and is kept as "null"
				// in the array. Any other name gets the "pdbFolder" config value prepended.
				if (!pdbFile.getAttributeValue("name").equals("null")) {
					try {
						//get deposit path from cmcconfig for pdbs
						//prepend path to loaded pdb String
						fullPdbFiles[membraneNumber] = ConfigParser.getValue("pdbFolder")[0]+(pdbFile.getAttributeValue("name")).toString();
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					if (membraneNumber < fullPdbFiles.length) {
						fullPdbFiles[membraneNumber] = "null";
					} else {
						System.err.println("An error with the number of PDB membrane layer in " + objName + " was omitted.\n" +
								"Membrane #" + membraneNumber +" does not exist.");
					}
				}
				membraneNumber++;
			}
		} else {
			// Without a pdbFiles element, every layer is marked "null".
			for (int i = 0; i < fullPdbFiles.length; i++) {
				fullPdbFiles[i] = "null";
			}
		}
		
		// display "object name" "(from #"name#")" "path + filename" and update component view.
		
		//output to screen
		ObjectPool.getMainWindowObject().appendToConsolePanel("For " + objName + " (from #"+  
				(data.getNames(Localizations.cm3NameToCm3Id(objName)) != null ? (data.getNames(Localizations.cm3NameToCm3Id(objName)).size()+1) : 1) 
					+ ")" + " using: " + fullWrlName + "\n");
			// test if this was the first step of the whole process and execute it
			if (ObjectPool.getMainWindowObject().getFirstStepSingleton()) {
				// The first loaded component triggers the one-time first step with the file's cell
				// type.
				ObjectPool.getMainWindowObject().doFirstStep(cellType);

				// if you try and execute the cellsetupstart robot clients might set
				// firstStepSingleton
				// before it can be read here. hence delay update process till first
				// step singleton says ready
				while (ObjectPool.getMainWindowObject().getFirstStepSingleton()) {}

				// update component view
				ObjectPool.getMainWindowObject().updateComponentView(objName,objSynonym ,fullWrlName,
						parseStringToMatrix(matrix), fullPdbFiles);
				
			} else { // no need to wait for the first step
				ObjectPool.getMainWindowObject().updateComponentView(objName, objSynonym,fullWrlName,
						parseStringToMatrix(matrix), fullPdbFiles);
				
			}

		return ObjRoot;
	}
	
	/**
	 * Starts the loading process for the XML routine. 
	 * This can either be done in the beginning when a new XML file is loaded
	 * or in between when a restore procedure is used. 
	 * 	 
	 * @param loader The loader-Object that uses the wrlPath to load a coordinate map and visual appearance
	 * @param xmlName Filename for XML file to be loaded
	 * @return Returns the list of BranchGroups
	 */
	public List<BranchGroup> loadCm3(VrmlLoader loader, String xmlName) {
		
		List<BranchGroup> load = new ArrayList<BranchGroup>();

		try {
			Document doc = new SAXBuilder().build(new File(xmlName));
			Element root = doc.getRootElement();
						
			// If a cell type is already set and differs from the file's, the file's type replaces
			// it. In every case the result is the file's type.
			char cellType = root.getAttributeValue("cellType").charAt(0);
			if (ObjectPool.getDataObject().getCellType() == ' ') {
				ObjectPool.getDataObject().setCellType(cellType);
			} else {
				if (ObjectPool.getDataObject().getCellType() != cellType) {
					ObjectPool.getDataObject().setCellType(cellType);
				}
			}
			
			// Each "execution" child is one component. The list passed in is not added to here, so
			// the returned list stays empty. Components are registered through updateComponentView
			// instead.
			List<Element> children = root.getChildren("execution");
			
			for (Element elem : children) {
				loadBranchGroup(loader, elem, load, xmlName);
			}
			
			return load;
			
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return load;
	}
	public List<BranchGroup> loadCm4(VrmlLoader loader, String xmlName, Vector<Object> loadOptionsVector) {
		
		
		try {
			// config.xml is looked for next to the XML file. If the path has no separator,
			// lastIndexOf gives -1, and the result becomes the relative name "config.xml".
			File confile = new File(xmlName.substring(0, 
					xmlName.lastIndexOf(File.separator)+1)+"config.xml");
			System.out.println("confile "+confile.toString());
			if (confile.exists()){
				// read config file - load this file resets all properties settings - use wise
				// ouput also a blocking dialog with a description what is going on
				if (JOptionPane.OK_OPTION == JOptionPane.showOptionDialog(null,
						"Config file found. Should it be loaded with the file?", "Load Config File?",
						JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, null, null)) {
					System.out.println("LOAD!");
					ConfigParser.forceReadDataFromDisc(confile);
					
					// update button status after a possible switch of config files.
					ObjectPool.getVisualizationSettingsWindow().updateButtons();
				}

			}
		} catch (Exception e1) {
			e1.printStackTrace();
		}
			
		List<BranchGroup> load = new ArrayList<BranchGroup>();
	
		try {
			Document doc = new SAXBuilder().build(new File(xmlName));
			Element root = doc.getRootElement();
			
			//load CM3
			if ((Boolean) loadOptionsVector.get(0) && root.getChild("placePDB")!= null){

				char cellType = root.getChild("placePDB").getAttributeValue("cellType").charAt(0);

				if (ObjectPool.getDataObject().getCellType() == ' ') {
					ObjectPool.getDataObject().setCellType(cellType);
				} else {
					if (ObjectPool.getDataObject().getCellType() != cellType) {
						ObjectPool.getDataObject().setCellType(cellType);
					}
				}
				List<Element> execution = root.getChild("placePDB").getChildren("execution");
				for (Element elem : execution) {
					loadBranchGroup(loader, elem, load, xmlName);
				}			
			} else {
				// Without CM3 data, a cell type must already be set. Otherwise the user is warned
				// and null is returned instead of a list.
				if (ObjectPool.getDataObject().getCellType() == ' ') {
					JOptionPane.showMessageDialog(null, ObjectPool.getResourceBundle().getString("loadcm_nocelltype"),
							ObjectPool.getResourceBundle().getString("loadcm_nocelltype_dialogtitle"),JOptionPane.WARNING_MESSAGE );
					return null;
				}
			}
			// switch to visual cm4
			
			ObjectPool.getPathwayCreation().execute(false);
	
			//load nodes, pathways and edges
			Element pathwayIntegration = root.getChild("pathwayIntegration");
			
			//add pathways to nc
			List<Element> cm4pathways = pathwayIntegration.getChildren("cm4pathway");
			
			// Both tables are keyed by the pathway ID text stored in the file. Node attributes
			// "parentPathwayID" are looked up in them to get the full name and the newly assigned
			// ID.
			Hashtable<String, String> hashPathwayFullName = new Hashtable<String, String>();
			Hashtable<String, Integer> hashPathwayOld2NewID = new Hashtable<String, Integer>();
			
			for (Element cm4pathway : cm4pathways){
				
				//prepare mapping ID tables
				nc.addNewMappingTables();
				
				//add pathways to nc
				int newPathwayID = nc.addNewPathway(
						cm4pathway.getAttributeValue("organism"),
						cm4pathway.getAttributeValue("fullOrganism"),
						cm4pathway.getAttributeValue("pathway"),
						cm4pathway.getAttributeValue("pathwayFullName"),
						Integer.parseInt(cm4pathway.getAttributeValue("pathwayID")),
						new Color3f(
								Float.parseFloat(cm4pathway.getAttributeValue("pathwayColorX")),
								Float.parseFloat(cm4pathway.getAttributeValue("pathwayColorY")),
								Float.parseFloat(cm4pathway.getAttributeValue("pathwayColorZ"))));
			
				//save old and new xml pathway ID
				hashPathwayOld2NewID.put(cm4pathway.getAttributeValue("pathwayID"), newPathwayID);

				//save old and new pathway full name
				hashPathwayFullName.put(cm4pathway.getAttributeValue("pathwayID"), cm4pathway.getAttributeValue("pathwayFullName"));
			}
			
			//number of nodes stored in nc before adding new nodes
			int numberOfNodesBeforeLoadingXML = nc.getNodes().size();
			
			//add nodes to nc per pathway
			List<Element> cm4nodes = pathwayIntegration.getChildren("cm4node");
			for (Element cm4node : cm4nodes){
				
				//get all synonyms for name
				List<Element> cm4nodeSynonyms = cm4node.getChildren("synonym");
				Vector<String> tempSynonyms = new Vector<String>();
				// A "synonym" attribute on the node element is accepted as well as synonym
				// children. The attribute value comes first in the list.
				if (cm4node.getAttributeValue("synonym")!=null){
					tempSynonyms.add(cm4node.getAttributeValue("synonym"));
				}
				if (cm4nodeSynonyms != null){
					for (Element cm4nodeSynonym: cm4nodeSynonyms){
						tempSynonyms.add(cm4nodeSynonym.getAttributeValue("name"));
					}
				} else {
					if (tempSynonyms.isEmpty()) tempSynonyms.add(cm4node.getAttributeValue("name"));
				}
				
				//get all pdbIDs
				List<Element> cm4nodePDBids = cm4node.getChildren("pdb");
				Vector<String> tempPDBids = new Vector<String>();
				if (cm4nodePDBids != null){
					for (Element cm4nodePDBid: cm4nodePDBids){
						tempPDBids.add(cm4nodePDBid.getAttributeValue("pdbID"));
					}
				} else {
					tempPDBids = null;
				}
				
				//add node
				float value = 1f;
				// Files without a "value" attribute, or with one that does not parse, keep the
				// default of 1.
				try {value = Float.parseFloat(cm4node.getAttributeValue("value"));} catch (Exception e) {} //expecting old file format loaded here,
				//which has no 'value' attribute, also for backward compatibility
				
				int loadedNodeID = nc.addNode(cm4node.getAttributeValue("name"),
						//if node display name is empty
						cm4node.getAttributeValue("displayName").isEmpty() ? 
								//if compound or enzyme names should be shown    
								ConfigParser.getFirstBoolean("cm4Vis_NodeLabelEnzymeLongNames") ? 
										//take first synonym name if ID != name, or 
										tempSynonyms.size()>0? tempSynonyms.get(0): 
											//take ID name if no synonyms.size()>0 exist 
											cm4node.getAttributeValue("name")
											//if compound or enzyme names should NOT be shown,				  	
										:
											//put ID name 	
											cm4node.getAttributeValue("name")
											//put display name (which is INCHI or in brackets) 	
											: cm4node.getAttributeValue("displayName"),
											CM4Node.getTypeOfTypeName(cm4node.getAttributeValue("type")), 
											//display the full pathway name instead of pathwayNumber in VW:
											cm4node.getAttributeValue("pathwayName"),
											hashPathwayFullName.get(cm4node.getAttributeValue("parentPathwayID")), 
											cm4node.getAttributeValue("organism"),
											cm4node.getAttributeValue("pathwayNumber"),
											tempSynonyms,
											tempPDBids,
											cm4node.getAttributeValue("kgmlX"),
											cm4node.getAttributeValue("kgmlY"),
											hashPathwayOld2NewID.get(cm4node.getAttributeValue("parentPathwayID")),
											Integer.parseInt(cm4node.getAttributeValue("nodeID")),
											Integer.parseInt(cm4node.getAttributeValue("localization")),
											Integer.parseInt(cm4node.getAttributeValue("localizationCopyNumber")),
											Integer.parseInt(cm4node.getAttributeValue("membrane")),
											cm4node.getAttributeValue("brendaEnzymeLink"),
											cm4node.getAttributeValue("keggEnzymeLink"),
											cm4node.getAttributeValue("keggPathwayLink"),
											Float.parseFloat(cm4node.getAttributeValue("posX")),
											Float.parseFloat(cm4node.getAttributeValue("posY")),
											Float.parseFloat(cm4node.getAttributeValue("posZ")),
											cm4node.getAttributeValue("fixX") != null ? Float.parseFloat(cm4node.getAttributeValue("fixX")) : -1f, 
													cm4node.getAttributeValue("fixY") != null ? Float.parseFloat(cm4node.getAttributeValue("fixY")) : -1f,
															cm4node.getAttributeValue("fixZ") != null ? Float.parseFloat(cm4node.getAttributeValue("fixZ")) : -1f,
																	Float.parseFloat(cm4node.getAttributeValue("posVWX")),
																	Float.parseFloat(cm4node.getAttributeValue("posVWY")),
																	Float.parseFloat(cm4node.getAttributeValue("posVWZ")),
																	value); 
				// kept for RestoreLayout, which puts the node back on its position in the component
				if (loadedNodeID != -1) {
					ObjectPool.getVisualizationController().storeNodePos(loadedNodeID, new javax.vecmath.Vector3f(Float.parseFloat(cm4node.getAttributeValue("posX")),
							Float.parseFloat(cm4node.getAttributeValue("posY")), Float.parseFloat(cm4node.getAttributeValue("posZ"))));
				}
			}
			
			//add edges to nc
			List<Element> cm4edges = pathwayIntegration.getChildren("cm4edge");
			for (Element cm4edge : cm4edges) {
				
				//set edge so adjMatrix and add it to nc
				nc.setEntryInAdjMap(
						numberOfNodesBeforeLoadingXML + Integer.parseInt(cm4edge.getAttributeValue("startNodeID")),
						numberOfNodesBeforeLoadingXML + Integer.parseInt(cm4edge.getAttributeValue("endNodeID")),
						cm4edge.getAttributeValue("reaction"),
						nc.getNodes().get(numberOfNodesBeforeLoadingXML + Integer.parseInt(cm4edge.getAttributeValue("startNodeID"))).getParentPathwayID());
				
				
			}
			
			//do last steps: use methods from Gui DataX module 
			ObjectPool.getPathwayCreation().fromXML(pathwayIntegration,xmlName);
			
			//show first pathway in VW 
			ObjectPool.getJung2DViewer().showFirstPathway();
			
			//load tours from xml file if present
			loadTour(root.getChild("tourroutes"));

		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return load;
	}
	public List<BranchGroup> loadAnd(VrmlLoader loader, String xmlName, Vector<Object> loadOptionsVector) {
		
		boolean searchForLoadedName = true; //change to true in order to search for names in synonyms and replace it by a loaded name
		boolean searchForECNumbers = false; //change to true in order to search for EC numbers in synonyms and replace it by an EC number
		boolean addIDsToNames = false; //change to false to avoid appending of node ID to node name
		
		List<BranchGroup> load = new ArrayList<BranchGroup>();

		// A null option vector, or option 0 being false, selects the unofficial AND format. Option
		// 0 being true selects the official format. A non-null empty vector matches neither
		// branch, and an empty list is returned.
		if (loadOptionsVector == null || (loadOptionsVector.size()>0 && !(Boolean) loadOptionsVector.get(0))) {
			//load unofficial format from AND

			try {
				Document doc = new SAXBuilder().build(new File(xmlName));
				Element root = doc.getRootElement();

				ObjectPool.getPathwayCreation().execute(false);


				//load nodes, pathways and edges
				Element andVisioVertices = root.getChild("vertices");

				// One mapping table is added for the whole file, because all vertices go into a
				// single pathway.
				nc.addNewMappingTables();
				//number of nodes stored in nc before adding new nodes
				int numberOfNodesBeforeLoadingXML = nc.getNodes().size();
				int tempCountPathwayNode = 0; //incr. ID after successful adding node
				
				//add nodes to nc per pathway
				List<Element> cm4nodes = andVisioVertices.getChildren("vertex"); //children are cm4nodes of AnD File
				for (Element cm4node : cm4nodes){

					//get name already present in node database		   

					String synonymForCm4node = "";
					Vector<String> synonyms = new Vector<String>();

					//get all synonyms for name
					Element andVisioSynonyms = cm4node.getChild("synonyms");

					String name = cm4node.getAttributeValue("name");
					// The name starts as the vertex name only if that name is already loaded.
					// Otherwise it is empty, and a later loaded synonym may fill it in.
					String nameAlreadyLoaded = nc.isNameLoaded(name) ? name : ""; //YES, IT CAN BECOME EMPTY (e.g. first ID in network does not match the condition
					//i.e. is not an enzyme.). hence, empty string is accepted further 

					String ecName = "";
					if (andVisioSynonyms != null){
						List<Element> andSynonyms = andVisioSynonyms.getChildren("synonym");
						for (Element synonym: andSynonyms){
							
							synonymForCm4node = synonym.getValue();
							
							//search for loaded id name
							if (searchForLoadedName && nc.isNameLoaded(synonymForCm4node)) {
								nameAlreadyLoaded = synonymForCm4node;
							}
							
							//search for ec number in name
							if (searchForECNumbers && synonymForCm4node.startsWith("EC ")){
								
								ecName = synonymForCm4node.substring(3);	
								//add EC number as ID in xml node
								cm4node.setAttribute("name", ecName);
							}
							synonyms.add(synonymForCm4node);
						}
					} 

					// The coordinate is scaled by 100 and cut at the decimal point. For example,
					// "1.234" becomes 123.4 and then "123". Float.toString switches to exponent
					// form at 10^7 or more, for example "1.0E7". Cutting at the point then leaves
					// only "1".
					String kgmlX = Float.toString((Float.parseFloat(cm4node.getAttributeValue("x").substring(0, cm4node.getAttributeValue("x").length()))*100));
					kgmlX = kgmlX.substring(0, kgmlX.indexOf("."));
					String kgmlY = Float.toString((Float.parseFloat(cm4node.getAttributeValue("y").substring(0, cm4node.getAttributeValue("y").length()))*100));
					kgmlY = kgmlY.substring(0, kgmlY.indexOf("."));

					//invert Y
					kgmlY = Integer.toString(-1*Integer.parseInt(kgmlY));

					//if a loaded name is among the synonyms: set the loaded name as an ID
					//else if an EC number was found: set EC number name as an ID
					//else: keep the name as ID
					name = !nameAlreadyLoaded.isEmpty() ? nameAlreadyLoaded : ecName != "" ? ecName : name;
					//if name still empty: set an ID name and append also node index if desired (result: string appended)  
					String nameAndID = name + (name.isEmpty() ? "ID#" + tempCountPathwayNode : addIDsToNames ? " ID#" + tempCountPathwayNode : "");

					Localizations loc = ObjectPool.getLocalizations();
					// TODO: check if value is stored in vertex attributes
					float value = 1f;
					// The node value is the name parsed as a number. Names that are not numeric
					// give NaN.
					try {value = Float.parseFloat(name);} catch (Exception e) {value = Float.NaN;}
					
					String nodeType = "compound";
					
					//component types 2, 3, 5 and 6 are processed as enzymes
					if (!name.isEmpty() && ((cm4node.getAttributeValue("componenttype").equals("2")) ||
							(cm4node.getAttributeValue("componenttype").equals("3")) ||
							(cm4node.getAttributeValue("componenttype").equals("5")) ||
							(cm4node.getAttributeValue("componenttype").equals("6"))))
					{
						nodeType = "enzyme";
					}
					
						//add node
						nc.addNode(nameAndID,
								//if compound or enzyme names should be shown    
								ConfigParser.getFirstBoolean("cm4Vis_NodeLabelEnzymeLongNames") ? 
										synonymForCm4node //setDisplayName contains name
										: 
											name, //setDisplayName contains name
											CM4Node.getTypeOfTypeName(nodeType),//enzyme or compound
											"avo00000",
											xmlName.substring(xmlName.lastIndexOf(File.separator)+1),	
											"avo",
											"00000",
											synonyms,//synonyms
											null,//null, pdbIDs
											kgmlX, //position from AnD vectorX * 100 for VW
											kgmlY, //position from AnD vectorY * 100 for VW
											//id of query set pathway in VW starting at zero 
											pc.getQueryVectorIndex() + 1 + 0,
											tempCountPathwayNode++, //node index incr. automatically
											loc.getLoc(name),
											0, // we have not information about copy numbers hence we set 0
											loc.getMembraneLoc(name),
											"", //bendaEnzymeLink
											"", //keggEnzymeLink
											"", //keggPathwayLink
											0f, //raw position for vector x
											0f, //raw position for vector y
											0f, //raw position for vector z
											-1f, //no fixed position
											-1f,
											-1f,
											0f,
											0f,
											0f,
											value
											);
					}

					//add edges to nc
					Element andVisioEdges = root.getChild("edges");
					if (andVisioEdges!= null) {
						// An invalid edge stops all remaining edges of the file. The nodes already
						// added stay.
						try {
							List<Element> cm4edges = andVisioEdges.getChildren("edge");
							for (Element cm4edge : cm4edges) {

								//set edge so adjMatrix and add it to nc
								nc.setEntryInAdjMap(
										numberOfNodesBeforeLoadingXML + Integer.parseInt(cm4edge.getAttributeValue("from_id")),
										numberOfNodesBeforeLoadingXML + Integer.parseInt(cm4edge.getAttributeValue("to_id")),
										cm4edge.getAttributeValue("role"),
										nc.getNodes().get(numberOfNodesBeforeLoadingXML + Integer.parseInt(cm4edge.getAttributeValue("from_id"))).getParentPathwayID());
							}
						} catch (Exception ex) {
							System.err.println("Load ANDVisio File: There was a problem with the creation of an edge:");
							ex.printStackTrace();
						}
					}

					//do last steps: use methods from Gui DataX module 
					ObjectPool.getPathwayCreation().fromXML(root,xmlName);

				

			} catch (Exception ex) {
				ex.printStackTrace();
			}

		} else if (loadOptionsVector.size()>0 && (Boolean) loadOptionsVector.get(0)) {
			//load official AND format

			try {
				Document doc = new SAXBuilder().build(new File(xmlName));
				Element root = doc.getRootElement();

				ObjectPool.getPathwayCreation().execute(false);

				//load nodes, pathways and edges
				ObjectPool.getPathwayCreation().fromXMLtoPathway(root);

			} catch (Exception ex) {
				ex.printStackTrace();
			}

		}

		return load;
	}
	
	public List<BranchGroup> loadGraphML(VrmlLoader loader, String xmlName, Vector<Object> loadOptionsVector) {
		
		boolean addIDsToNames = false; //change to false to avoid appending of node ID to node name
		
		List<BranchGroup> load = new ArrayList<BranchGroup>();

		if (loadOptionsVector == null || (loadOptionsVector.size()>0 && !(Boolean) loadOptionsVector.get(0))) {
			//load GraphML format

			try {
				// For GraphML only option 0 being false, or a null vector, loads anything.
				// Otherwise an empty list is returned.
				Document doc = new SAXBuilder().build(new File(xmlName));
				Element root = doc.getRootElement();

				ObjectPool.getPathwayCreation().execute(false);

				//load nodes, pathways and edges
				//access the data keys for property, value and id retrieval:
				//search for data key defining (in field child element attr.name) directed graph and node ID label
				String dataKeyIDLabel = "";
				String dataKeyIDXCoord = "";
				String dataKeyIDYCoord = "";
				String dataKeyIDDirectedGraph = "";
				// The default value "1.0" applies to every node unless a key element provides
				// another value. The value is read per node from its data with this key.
				String dataKeyIDValue = "1.0";
				
				List<Element> graphMLKeys = root.getChildren();
				//search keys for node label (in metabolic network, this is the name of the metabolite or the reaction), 
				//X and Y node coordintates, dataKeyIDDirectedGraph see above, and node and edge values
				Element graphElement = null;
				// The key elements and the graph element are both direct children of the root. The
				// last key matching each attr.name wins.
				for (Element e : graphMLKeys) {
					if (e.getAttributeValue("attr.name") != null) {
						if (e.getAttributeValue("attr.name").equals(".labelgraphics.text")) dataKeyIDLabel = e.getAttributeValue("id");
						if (e.getAttributeValue("attr.name").equals(".graphics.coordinate.x")) dataKeyIDXCoord = e.getAttributeValue("id");
						if (e.getAttributeValue("attr.name").equals(".graphics.coordinate.y")) dataKeyIDYCoord = e.getAttributeValue("id");
						if (e.getAttributeValue("attr.name").equals(".directed")) dataKeyIDDirectedGraph = e.getAttributeValue("id");
						if (e.getAttributeValue("attr.name").equals(".sbml.initial_amount")) dataKeyIDValue = e.getAttributeValue("id");
						
						if (e.getAttributeValue("attr.name").equals("canonicalName")) dataKeyIDLabel = e.getAttributeValue("id");
						if (e.getAttributeValue("attr.name").equals("% Diff-expressed")) dataKeyIDValue = e.getAttributeValue("id");
					}
					if (e.getName().equals("graph")) graphElement = e;
	
				}
				// A file without a "graph" child returns null instead of a list.
				if( graphElement == null) { return null;}
				nc.addNewMappingTables();
				//number of nodes stored in nc before adding new nodes
				int numberOfNodesBeforeLoadingXML = nc.getNodes().size();
				int tempCountPathwayNode = 0; //incr. ID after successful adding node
				
				//boolean directedGraph:
				boolean edgesDirected = true;
				
				//go through nodes and edges to create the data structure
				//add nodes to nc per pathway
				List<Element> graphMLNodes = graphElement.getChildren();
				HashMap<String, Integer> graphMLName2NodeID = new HashMap<String, Integer>();
				HashSet<String> enzymeHash;
				//options for guessing enzymes
				boolean nodeEnzymeOptionForAll = false;
				boolean nodeEnzymeOptionYes = true;
				enzymeHash = new HashSet<String>();
				
				// This first pass only adds nodes. Edges are handled in a second pass so that
				// edges may refer to nodes listed after them.
				for (Element graphMLNode : graphMLNodes){

					String synonymForCm4node = "";
					Vector<String> synonyms = new Vector<String>();

					//get the name of the tag (node, edge, ...)
					String cm4nodeName = graphMLNode.getName();
					// A "data" child of the graph whose key marks direction sets whether edges are
					// undirected. Only one appearing before the edges takes effect, since edges
					// are read in a later pass anyway.
					if (cm4nodeName.equals("data") && graphMLNode.getAttributeValue("key").equals(dataKeyIDDirectedGraph)) { 
						edgesDirected = Boolean.parseBoolean(graphMLNode.getText());
					}
					String name = "";
					String kgmlX = "";
					String kgmlY = "";
					// TODO: check if value is stored in vertex attributes
					float value = 1f;
					if (cm4nodeName.equals("node")) { 

						List<Element> nodeDataKeys = graphMLNode.getChildren();
						for (Element e : nodeDataKeys) {

							if (e.getName().equals("data") && e.getAttributeValue("key")!= null) {
								if (e.getAttributeValue("key").equals(dataKeyIDLabel)) {
									name = e.getText();
									synonymForCm4node = name;
								} else if (e.getAttributeValue("key").equals(dataKeyIDXCoord)) {
									kgmlX = e.getText();
									// The coordinate text is cut at its first '.', for example
									// "12.5" gives "12"; a whole number such as "60" stays.
									kgmlX = kgmlX.replaceAll("\\..*", "");
								} else if (e.getAttributeValue("key").equals(dataKeyIDYCoord)) {
									kgmlY = e.getText();
									kgmlY = kgmlY.replaceAll("\\..*", "");
								}
								if (!dataKeyIDValue.isEmpty() && e.getAttributeValue("key").equals(dataKeyIDValue)) {
									try {value = Float.parseFloat(e.getText());} catch (Exception e1) {} //keep 1f if the data text is not a float
								}
							}
						}
						
					} else {
						continue;
					}
					
					String nameAlreadyLoaded = nc.isNameLoaded(name) ? name : ""; //YES, IT CAN BECOME EMPTY (e.g. first ID in network does not match the condition
					//i.e. is not an enzyme.). hence, empty string is accepted further 

					String ecName = "";
					
					//if the name is already loaded: set the loaded name as an ID
					//else: keep the name as ID
					name = !nameAlreadyLoaded.isEmpty() ? nameAlreadyLoaded : ecName != "" ? ecName : name;
					//if name still empty: set an ID name and append also node index if desired (result: string appended)  
					String nameAndID = name + (name.isEmpty() ? "ID#" + tempCountPathwayNode : addIDsToNames ? " ID#" + tempCountPathwayNode : "");

					//check if name is enzyme name
					String speciesType = "compound";
					if (name.contains(".") || (nodeEnzymeOptionForAll && nodeEnzymeOptionYes)) speciesType = "enzyme";
					else if (name.isEmpty()) speciesType = "compound";

					//1. check default: if speciesType was already decided
					//2. guess speciesType
					if (nodeEnzymeOptionForAll == false) {
						int returVal = -1;
						if (nodeEnzymeOptionForAll == false) {

							String message; 
							message = "\nNo compound or enzyme definition found!" 
									+ "\nShould the node of type " + speciesType + " be parsed as an enzyme?"; 

							// The dialog return value is the index in this array: 0 Yes to All, 1
							// Yes, 2 Delete, 3 No, 4 No to All. Closing the dialog returns -1 and
							// leaves the guessed type unchanged.
							Object[] options = { "Yes to All", "Yes", "Delete", "No", "No to All" };
							returVal = JOptionPane.showOptionDialog(null,
									name + message, "Node Type Setting", 
									JOptionPane.YES_NO_OPTION, 
									JOptionPane.QUESTION_MESSAGE, 
									null, 
									options,
									options[1] 
											);
							if (returVal == 1) { //"Yes"
								speciesType = "enzyme";
							} else if (returVal == 0) { //"Yes to All"
								nodeEnzymeOptionForAll = true;
								nodeEnzymeOptionYes = true;
								speciesType = "enzyme";
							} else if (returVal == 2) { //"Delete"
								//disregard this node
								continue;
							} else if (returVal == 3) { //"No"
								speciesType = "compound";
							} else if (returVal == 4) { //"No to All"
								nodeEnzymeOptionForAll = true;
								nodeEnzymeOptionYes = false;
								speciesType = "compound";
							}
						} else if (nodeEnzymeOptionYes) {
							speciesType = "enzyme";
						}
					}
					
					//save enzyme names in hash
					if (speciesType.equals("enzyme")) {
						enzymeHash.add(name);
					}

					//add node
					Localizations loc = ObjectPool.getLocalizations();
					nc.addNode(nameAndID,
							//if compound or enzyme names should be shown    
							ConfigParser.getFirstBoolean("cm4Vis_NodeLabelEnzymeLongNames") ? 
									synonymForCm4node : //setDisplayName contains name
										name, //setDisplayName contains name
										CM4Node.getTypeOfTypeName(speciesType),//enzyme or compound
										"gml00000",
										xmlName.substring(xmlName.lastIndexOf(File.separator)+1),	
										"gml",
										"00000",
										synonyms,//synonyms
										null,//null, pdbIDs
										kgmlX, //x coordinate from GraphML
										kgmlY, //y coordinate from GraphML
										//id of query set pathway in VW starting at zero 
										pc.getQueryVectorIndex() + 1 + 0,
										tempCountPathwayNode++, //node index incr. automatically
										loc.getLoc(name),
										0, // we have not information about copy numbers hence we set 0
										loc.getMembraneLoc(name),
										"", //bendaEnzymeLink
										"", //keggEnzymeLink
										"", //keggPathwayLink
										0f, //raw position for vector x
										0f, //raw position for vector y
										0f, //raw position for vector z
										-1f, //no fixed position
										-1f,
										-1f,
										0f,
										0f,
										0f,
										value
										);
					// Maps the GraphML node id to its index in the controller's node list. This
					// relies on addNode appending the node at the end.
					graphMLName2NodeID.put(graphMLNode.getAttributeValue("id"), nc.getNodes().size()-1); // node_name to node_id mapping required for adding edges
				}
				
				//add edges between the mapped nodes
				for (Element graphMLNode : graphMLNodes){
					// Only "edge" children are handled here. Nodes and data children were handled
					// in the first pass.
					if (graphMLNode.getName().equals("edge")) {
						//add edges to nc	
						  String graphMLSource = "";
						  String graphMLTarget = "";
						  graphMLSource = graphMLNode.getAttributeValue("source");
						  graphMLTarget = graphMLNode.getAttributeValue("target");

						// Edges whose source or target is unknown, or was deleted in the dialog,
						// are skipped.
						if (graphMLName2NodeID.get(graphMLSource) == null || graphMLName2NodeID.get(graphMLTarget) == null) {
							//skip edges of deleted nodes
							continue;
						}

						nc.setEntryInAdjMap(
						  graphMLName2NodeID.get(graphMLSource),
						  graphMLName2NodeID.get(graphMLTarget),
						  "reaction",
						  nc.getNodes().get(graphMLName2NodeID.get(graphMLTarget)).getParentPathwayID());
						
						// For an undirected graph the reverse edge is added as well, so each
						// connection appears in both directions.
						if (edgesDirected == false) { 
						
							nc.setEntryInAdjMap(
									graphMLName2NodeID.get(graphMLTarget),
									graphMLName2NodeID.get(graphMLSource),
									"reaction",
									nc.getNodes().get(graphMLName2NodeID.get(graphMLTarget)).getParentPathwayID());
							
						}
						
					}
					
				}
				
				//do last steps: use methods from Gui DataX module 
				ObjectPool.getPathwayCreation().fromXML(root,xmlName, enzymeHash);

			} catch (Exception ex) {
				ex.printStackTrace();
			}

		}

		return load;
	}

	/**
	 * Converts all tours to XML structure.
	 * @return The build XML tour lists.
	 */
	private Element saveTours() {
		
		Element tours = new Element("tourroutes");
		
		Vector <TourRoute> tourRoutes = rm.getTourLists();
		
		for (TourRoute tourRoute : tourRoutes) {
			
			tours.addContent(tourRoute.getXML());
			
		}
		
		return tours;
		
	}

	/**
	 * Loads all tours.
	 * @param xmlTour Tours in xml data stream.
	 */
	private void loadTour(Element xmlTour) {
		
		// When the file has no tour element, the existing tours are left untouched.
		if (xmlTour != null) {
		
			//clear all tours and then add tours from file
			rm.clearAllTours();

			List<Element> tours = xmlTour.getChildren();
			for (Element tour : tours) {
				TourRoute tourRoute = new TourRoute(tour);
				rm.addTour(tourRoute);
			}

		}
	}	

}
