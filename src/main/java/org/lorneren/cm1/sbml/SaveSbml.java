/*
 * Exports the open project as an SBML document through JSBML and is invoked as a Swing action.
 * save shows a file chooser extended with a checkbox and a level/version combo box, derives a
 * storage directory from the chosen file, optionally copies the cell components' WRL and PDB files
 * into it, and then calls save_jsbml. save_jsbml builds compartments from the cell components,
 * species and coordinate parameters from the nodes, and reactions from the edges. It attaches
 * annotations in a private namespace when the checkbox is set. The field withAnnotation carries
 * the checkbox state from save into save_jsbml, and nc and vc are reread from ObjectPool at export
 * time.
 */
package org.lorneren.cm1.sbml;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.media.j3d.Transform3D;
import javax.swing.AbstractAction;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.filechooser.FileFilter;
import javax.xml.stream.XMLStreamException;

import org.lorneren.cm1.cellcomponents.CellComponent;
import org.lorneren.cm1.constants.Localizations;
import org.lorneren.cm1.engine.NodeController;
import org.lorneren.cm1.engine.ObjectPool;
import org.lorneren.cm1.functionality3d.VisualizationController;
import org.lorneren.cm1.gui.MainWindow;
import org.lorneren.cm1.io.ConfigParser;
import org.lorneren.cm1.io.Xml;
import org.lorneren.cm1.nodeplacingalgorithm.CM4Edge;
import org.lorneren.cm1.nodeplacingalgorithm.CM4EdgeVector;
import org.lorneren.cm1.nodeplacingalgorithm.CM4Node;
import org.lorneren.cm1.nodeplacingalgorithm.CM4NodeVector;
import org.lorneren.cm1.nodeplacingalgorithm.CM4Pathway;
import org.sbml.jsbml.Annotation;
import org.sbml.jsbml.Compartment;
import org.sbml.jsbml.CompartmentType;
import org.sbml.jsbml.ListOf;
import org.sbml.jsbml.Model;
import org.sbml.jsbml.ModifierSpeciesReference;
import org.sbml.jsbml.Parameter;
import org.sbml.jsbml.Reaction;
import org.sbml.jsbml.SBMLDocument;
import org.sbml.jsbml.SBMLException;
import org.sbml.jsbml.SBMLWriter;
import org.sbml.jsbml.Species;
import org.sbml.jsbml.SpeciesReference;
import org.sbml.jsbml.SpeciesType;
import org.sbml.jsbml.ext.spatial.Boundary;
import org.sbml.jsbml.ext.spatial.CompartmentMapping;
import org.sbml.jsbml.ext.spatial.CoordinateComponent;
import org.sbml.jsbml.ext.spatial.Geometry;
import org.sbml.jsbml.ext.spatial.SpatialModelPlugin;
import org.sbml.jsbml.xml.XMLAttributes;
import org.sbml.jsbml.xml.XMLNamespaces;
import org.sbml.jsbml.xml.XMLNode;
import org.sbml.jsbml.xml.XMLTriple;

/**
 * Exports all data from the current project to SBML format. This class uses the JSBML library.
 */
public class SaveSbml extends AbstractAction {

	private static final long serialVersionUID = -1921308132465092142L;
	/**
	 * Namespace URI bound to the nsPrefix prefix on each annotation and notes root this class
	 * builds.
	 */
	private static final String CM4_NAMESPACE = "http://Cm4.LorneRen.org/version2";
	private static final String JSBML_SUCCESS = "JSBML File has been saved successfully";
	/**
	 * Prefix put on the project elements inside those roots, such as cm4pathway, Compartment,
	 * Species, pdbFile and the per-edge reaction elements.
	 */
	private static final String nsPrefix = "ns3";

	/**
	 * Both controllers are fetched when the action is constructed and fetched again inside
	 * save_jsbml, so the export works on the controllers current at save time.
	 */
	private NodeController nc = ObjectPool.getNodeController();
	private VisualizationController vc = ObjectPool.getVisualizationController();

	private JFileChooser filechooser;

	private JCheckBox cbParseCell;
	private JComboBox coSBMLVersion;

	/**
	 * Set from the checkbox on each approved save. True writes the full annotation set and model
	 * id _CM4; false writes only start and end node ids into the edge notes and uses model id
	 * _CM4light.
	 */
	boolean withAnnotation = true;

	public SaveSbml() {
		super("Save as SBML", null);

		// The chooser starts in the folder configured under xmlFolder and is one instance kept for
		// all saves of this action.
		filechooser = new JFileChooser(ConfigParser.getFirstString("xmlFolder"));

		// With the accept-all filter disabled, the SBML filter added below is the only filter
		// offered.
		filechooser.setAcceptAllFileFilterUsed(false);

		filechooser.addChoosableFileFilter(new FileFilter() {

			@Override
			public boolean accept(File f) {
				// Directories pass so the user can navigate into them.
				if (f.isDirectory()) {
					return true;
				}

				// The match is case-insensitive: "Model.SBML" and "model.xml" are listed,
				// "model.txt" is not.
				if (f.getName().toLowerCase().endsWith(".sbml") || f.getName().toLowerCase().endsWith(".xml")) {

					return true;
				}

				return false;
			}

			@Override
			public String getDescription() {
				return "SBML-file (Level 2 version 3/4 or Level 3 version 1)";
			}
		});

		// The extra controls are placed in the chooser's own component tree: child 3 of the
		// chooser, then child 3 of that panel, is taken as the button panel, and both casts assume
		// those children are JPanels in the look and feel in use.
		JPanel fileChooserPanel = (JPanel) filechooser.getComponent(3);
		JPanel fileChooserButtonPanel = (JPanel) fileChooserPanel.getComponent(3);

		cbParseCell = new JCheckBox("Save all Information");
		// Selected by default, so a save exports full annotations and copies model files unless
		// the user unchecks it.
		cbParseCell.setSelected(true);
		fileChooserButtonPanel.add(cbParseCell);

		coSBMLVersion = new JComboBox();
		// These item texts double as keys: save compares the selected item with these exact
		// strings, so renaming one here needs the same change there.
		coSBMLVersion.addItem("Level 2 Version 3");
		coSBMLVersion.addItem("Level 2 Version 4");
		coSBMLVersion.addItem("Level 3 Version 1");

		fileChooserButtonPanel.add(coSBMLVersion);
	}

	/**
	 * Asks for a target and saves the current project as SBML. If all information is to be saved, the WRL and PDB
	 * files of the cell components are copied into the storage directory as well.
	 */
	public void save() {
		MainWindow mainWindow = ObjectPool.getMainWindowObject();
		ObjectPool.getVisualizationController().getCellUniverse();


		// The dialog is modal and parented to the main window; only APPROVE_OPTION leads to any
		// file activity.
		int returnVal = filechooser.showSaveDialog(mainWindow);

		if (returnVal == JFileChooser.APPROVE_OPTION) {

			// Read after the dialog has closed, so the checkbox state at the moment of approval
			// decides both the file copying and the annotations.
			withAnnotation = cbParseCell.isSelected();

			// The suffix becomes part of the directory name that makeStorageDir derives from the
			// chosen file.
			String savePath = filechooser.getSelectedFile().getAbsolutePath() + "[SBML]";
			String filename = filechooser.getSelectedFile().getName();

			try {
				// The storage directory is created and the model files are copied before
				// save_jsbml runs, so they stay on disk even when save_jsbml refuses an empty
				// project. The files go into the directory as makeStorageDir names it.
				savePath = makeStorageDir(savePath);

				if (withAnnotation) {

					// One WRL path per cell component of the visualization controller;
					// copyFile2StorageDir copies only paths containing .wrl or .pdb.
					Vector<String> loadedWrlFiles = new Vector<String>();
					for (CellComponent c : ObjectPool.getVisualizationController().getCellComponents()) {
						loadedWrlFiles.add(c.getWrlPathAndFile());
					}
					// An IOException from any copy skips the rest of save, including the SBML
					// export, and is reported by the catch below.
					copyFile2StorageDir(loadedWrlFiles, savePath);

					Vector<String[]> loadedPdbFiles = new Vector<String[]>();
					for (CellComponent c : ObjectPool.getVisualizationController().getCellComponents()) {
						// Components without PDB files are left out here; save_jsbml writes an
						// empty PDB list for them.
						if (c.getPdbPathsAndFiles() != null) {
							loadedPdbFiles.add(c.getPdbPathsAndFiles());
						}
					}
					// The arrays may hold null or "null" entries, which copyFiles2StorageDir
					// skips.
					copyFiles2StorageDir(loadedPdbFiles, savePath);
				}

				// Defaults to Level 3 Version 1, the third combo item; the two checks below
				// override it for the Level 2 items.
				int lvl = 3;
				int vrs = 1;

				if (coSBMLVersion.getSelectedItem().equals("Level 2 Version 3")) {
					lvl = 2;
					vrs = 3;
				} else if (coSBMLVersion.getSelectedItem().equals("Level 2 Version 4")) {
					lvl = 2;
					vrs = 4;
				}

				save_jsbml(savePath, filename, lvl, vrs);

			} catch (IOException e1) {

				// Only copy failures reach this handler; save_jsbml reports its own errors in
				// dialogs.
				JOptionPane.showMessageDialog(null, "The model files could not be copied.\n " + e1.getMessage());
				e1.printStackTrace();

			}
		}
	}

	/**
	 * Converts the data from the current project into a SBML file. Therefore the JSBML library is used.
	 * 
	 * @param savePath
	 *            The path where to store the SBML file.
	 * @param filename
	 *            The name of the new SBML file.
	 * @param lvl
	 *            The level of the SBML format.
	 * @param vs
	 *            The version of the selected SBML level.
	 */
	private void save_jsbml(String savePath, String filename, int lvl, int vs) {
		// Appended after the model-level annotation string near the end of the export.
		String eol = System.getProperty("line.separator");
		nc = ObjectPool.getNodeController();

		// The export is refused when there are no pathways, or when there is exactly one pathway
		// and the pathway looked up by id 0 has size 0; a project with two empty pathways still
		// passes.
		if (nc.getPathways() == null || nc.getPathways().size() == 0
				|| (nc.getPathways().size() == 1 && nc.getPathwayByID(0).getSize() == 0)) {

			JOptionPane	.showMessageDialog(
					null,
					"The actual project does not contain a pathway with at least a single node.\nSBML format does not make sense.\nPlease save in .Cm3 format!");
			return;
		}

		// The first pathway only supplies the model name; all pathways are listed in the
		// annotation.
		CM4Pathway pW = nc.getPathways().get(0);
		
		CM4NodeVector n = nc.getNodes();

		vc = ObjectPool.getVisualizationController();
		CM4EdgeVector eV = vc.getEdges();

		// Document and model are created with the same level and version, and every element added
		// below is built with these values too.
		SBMLDocument doc = new SBMLDocument(lvl, vs);
		Model m = new Model(lvl, vs);
		XMLNode sup = null;

		// The spatial plugin is tied to this model; a geometry is created through it for each cell
		// component below.
		SpatialModelPlugin plugin = new SpatialModelPlugin(m);

		doc.setModel(m);
		m.setId(withAnnotation ? "_CM4" : "_CM4light");
		m.setName(pW.getFullOrganism());

		// JSBML appends the children of an "annotation" root to the annotation and declares the
		// root's namespaces on it, which is the form LoadSbml reads back (splitAnnotation).
		if (withAnnotation) {
			sup = new XMLNode(new XMLTriple("annotation", "", ""), new XMLAttributes());
			sup.setNamespaces(new XMLNamespaces());
			sup.addNamespace(CM4_NAMESPACE, nsPrefix);
			// One pathway element wraps a cm4pathway child per pathway, each carrying id, organism
			// names, pathway names, the three colour components and the localization as
			// attributes.
			XMLNode path = new XMLNode(new XMLTriple("pathway", "", nsPrefix), new XMLAttributes());

			for (CM4Pathway pW2: nc.getPathways()) {

				XMLNode pathway = new XMLNode(new XMLTriple("cm4pathway", "", nsPrefix), new XMLAttributes());
				path.addChild(pathway);
				pathway.addAttr("pathwayID", Integer.toString(pW2.getPathwayID()));
				pathway.addAttr("organism", pW2.getOrganism());
				pathway.addAttr("fullOrganism", pW2.getFullOrganism());
				pathway.addAttr("pathway", pW2.getPathway());
				pathway.addAttr("pathwayName", pW2.getPathwayName());
				pathway.addAttr("pathwayFullName", pW2.getPathwayFullName());
				pathway.addAttr("pathwayColorX", Float.toString(pW2.getColor().x));
				pathway.addAttr("pathwayColorY", Float.toString(pW2.getColor().y));
				pathway.addAttr("pathwayColorZ", Float.toString(pW2.getColor().z));
				pathway.addAttr("localized", pW2.getLocalized());

				pathway.setEnd();
			}
			// sup is only extended here; near the end it is passed to toSbml, whose result becomes
			// the model annotation.
			sup.addChild(path);
		}

		
		// Empty lists are created and attached to the model up front, so elements added to them
		// later end up in the model.
		ListOf<Compartment> listOfCompartments = new ListOf<Compartment>(lvl, vs);
		ListOf<Species> listOfSpecies = new ListOf<Species>(lvl, vs);
		ListOf<SpeciesType> listOfSpeciesTypes = new ListOf<SpeciesType>(lvl, vs);
		ListOf<CompartmentType> listOfCompartmentType = new ListOf<CompartmentType>(lvl, vs);
		ListOf<Parameter> listOfParameters = new ListOf<Parameter>(lvl, vs);
		ListOf<Reaction> listOfReactions = new ListOf<Reaction>(lvl, vs);

		m.setListOfCompartments(listOfCompartments);
		m.setListOfSpecies(listOfSpecies);
		m.setListOfParameters(listOfParameters);
		m.setListOfReactions(listOfReactions);

		// Species types and compartment types exist only below Level 3, so those two lists are
		// attached only for Level 2.
		if (doc.getLevel() < 3) {
			m.setListOfSpeciesTypes(listOfSpeciesTypes);
			m.setListOfCompartmentTypes(listOfCompartmentType);
		}

		// Each flag is raised only after a Cell membrane or Nucleolus component has been handled,
		// so the outside attribute is set only on components that come later in iteration order.
		boolean outsideCell = false;
		boolean outsideNucleus = false;

		// creation for compartment
		HashMap<String, Integer> compartmentList = new HashMap<String, Integer>();

		// the default compartment's number lies above every component id, which can have gaps
		int defaultID = 0;
		// Maps each component type name to its id; for two components of one type the later id
		// wins. Example: ids 0, 1 and 4 give defaultID 5.
		for (CellComponent c : ObjectPool.getDataObject().getCellComponents()) {
			compartmentList.put(c.getType(), new Integer(c.getID()));
			defaultID = Math.max(defaultID, c.getID() + 1);
		}

		// Cell is an alias for the Cell membrane compartment, so localizations that resolve to
		// Cell land there; without a Cell membrane component the alias maps to null.
		compartmentList.put("Cell", compartmentList.get("Cell membrane"));
		// Keyed by component type name, valued with the compartment type id already created for
		// that type.
		HashMap<String, String> compartmentTypeAdded = new HashMap<String, String>();

		for (CellComponent c : ObjectPool.getDataObject().getCellComponents()) {
			String synonymCC = c.getSynonym();
			String nameWRLFile = c.getWrlPathAndFile();
			// Only the file name after the last platform separator goes into the annotation,
			// matching the flat layout of the copied files in the storage directory.
			int indexSeparator = nameWRLFile.lastIndexOf(File.separator);
			nameWRLFile = nameWRLFile.substring(indexSeparator + 1);
			// The array is cloned so that replacing paths by bare names leaves the component's own
			// array untouched; null entries are written as the text "null".
			String[] namePDBFiles = c.getPdbPathsAndFiles() != null ? c.getPdbPathsAndFiles().clone() : new String[0];
			for (int i = 0; i < namePDBFiles.length; i++) {
				if (namePDBFiles[i] != null) {
					indexSeparator = namePDBFiles[i].lastIndexOf(File.separator);
					namePDBFiles[i] = namePDBFiles[i].substring(indexSeparator + 1);
				} else {
					namePDBFiles[i] = "null";
				}
			}
			// The component's transform is read and inverted, and the inverted matrix is what the
			// annotation stores.
			Transform3D tempt3d = new Transform3D();
			c.getTransformGroup().getTransform(tempt3d);
			tempt3d.invert();

			// CompartmentType for versions < 3
			CompartmentType compartmentType = null;
			if (doc.getLevel() < 3) {
				compartmentType = new CompartmentType(lvl, vs);
				// The id counts distinct types recorded so far: the first new type becomes c_0,
				// the second c_1, and a repeated type reuses the id already stored for it.
				compartmentType.setId("c_" + compartmentTypeAdded.size());
				compartmentType.setName(c.getType());
			}

			Compartment compartment = new Compartment(lvl, vs);
			compartment.setName(c.getType());
			// Compartment ids are com_ plus the component id, the same form species reach through
			// compartmentList.
			compartment.setId("com_" + c.getID());
			compartment.setSpatialDimensions(new Double(3));

			if (lvl >= 3) {
				compartment.setConstant(true);
			}
			compartment.setSize(c.computeScale());
			listOfCompartments.add(compartment);

			// A geometry with one coordinate component, whose maximum boundary is 10.0, is built
			// for each component and set on the plugin in turn.
			Geometry g = plugin.createGeometry();

			// Exceptions while setting level and version on the geometry are swallowed, and the
			// export goes on.
			try {
				g.setLevel(lvl);
				g.setVersion(vs);

			} catch (Exception e) {
			}

			plugin.setGeometry(g);

			CompartmentMapping mapping = new CompartmentMapping();
			mapping.setLevel(lvl);
			mapping.setVersion(vs);

			CoordinateComponent cC = new CoordinateComponent();
			g.getListOfCoordinateComponents().add(cC);

			try {
				Boundary boundary = new Boundary();
				boundary.setValue(10.0);
				cC.setBoundaryMaximum(boundary);
			} catch (Exception e) {
			}

			mapping.setDomainType("ec");

			// compartmentType
			if (lvl < 3) {
				// Only Level 2 reaches this block, where compartmentType was created above, so it
				// is not null here.
				if (compartmentTypeAdded.get(compartmentType.getName()) == null) {
					// JSBML takes the reference only to a compartment type already in the model
					listOfCompartmentType.add(compartmentType);
					// This id equals compartmentType's own id because the map has not grown yet;
					// the put below then raises the count for the next new type.
					compartment.setCompartmentType("c_" + compartmentTypeAdded.size());

					compartmentTypeAdded.put(compartmentType.getName(), compartmentType.getId());
				} else
					compartment.setCompartmentType(compartmentTypeAdded.get(compartmentType.getName()));
			}

			if (lvl < 3) {
				// Once a Cell membrane has been seen, every later component is placed outside it;
				// a Nucleus that comes after a Nucleolus is placed outside the Nucleolus instead,
				// since that assignment runs second.
				if (outsideCell) {

					compartment.setOutside("com_" + compartmentList.get("Cell membrane"));

				}
				if (outsideNucleus && c.getType().equalsIgnoreCase("Nucleus")) {

					compartment.setOutside("com_" + compartmentList.get("Nucleolus"));

				}
				if (outsideCell) {

					compartment.setOutside("com_" + compartmentList.get("Cell membrane"));

				}
				if (outsideNucleus && c.getType().equalsIgnoreCase("Nucleus")) {

					compartment.setOutside("com_" + compartmentList.get("Nucleolus"));

				}
			}

			// The flags are raised after the checks above, so a component is never placed outside
			// itself.
			if (c.getType().equalsIgnoreCase("Cell membrane")) {
				outsideCell = true;
			}
			if (c.getType().equalsIgnoreCase("Nucleolus")) {
				outsideNucleus = true;
			}

			if (withAnnotation) {
				Annotation annotation = new Annotation();
				XMLNode el = new XMLNode(new XMLTriple("annotation", "", ""), new XMLAttributes());
				el.setNamespaces(new XMLNamespaces());
				el.addNamespace(CM4_NAMESPACE, nsPrefix);

				XMLNode elSub = new XMLNode(new XMLTriple("Compartment", "", nsPrefix), new XMLAttributes());
				elSub.addAttr("Type", "mapObject");
				// The data object's cell type is repeated on every compartment annotation.
				elSub.addAttr("cellType", "" + ObjectPool.getDataObject().getCellType());
				elSub.addAttr("nameWrl", nameWRLFile);
				if (!synonymCC.isEmpty()) {
					elSub.addAttr("synonym", synonymCC);
				}

				// The inverted transform from above, serialized by Xml.toString.
				elSub.addAttr("matrix", Xml.toString(tempt3d));

				// Level 3 has no compartment types, so the compartment's own id is stored in the
				// annotation in their place.
				if (lvl >= 3) {
					elSub.addAttr("compartmentType", compartment.getId());
				}

				el.addChild(elSub);

				// One pdbFile child per array slot, in array order; a component without PDB files
				// gets an empty pdbFiles element.
				XMLNode pdbFiles = new XMLNode(new XMLTriple("pdbFiles", "", nsPrefix), new XMLAttributes());
				for (int i = 0; i < namePDBFiles.length; i++) {
					XMLNode pdbFile = new XMLNode(new XMLTriple("pdbFile", "", nsPrefix), new XMLAttributes());
					pdbFile.addAttr("name", namePDBFiles[i]);
					pdbFiles.addChild(pdbFile);
				}
				el.addChild(pdbFiles);

				try {
					// On an XML stream error a dialog is shown and the export continues with this
					// compartment already in the model.
					annotation.appendNonRDFAnnotation(el.toXMLString());
				} catch (XMLStreamException e1) {
					JOptionPane	.showMessageDialog(	null, 
															"There was an error during the XML writing process.\n " 	+ e1.getMessage());
					e1.printStackTrace();
				}

				// The metaid equals the compartment id.
				compartment.setMetaId("com_" + c.getID());
				compartment.setAnnotation(annotation);
			}
		}

		// The default compartment is added after all component compartments, with size 1; species
		// whose localization finds no compartment are placed here.
		Compartment compartment = new Compartment(lvl, vs);
		compartment.setName("default");
		compartment.setId("com_" + defaultID);
		compartment.setSize(1);
		if (lvl >= 3) {
			compartment.setConstant(true);
		}
		listOfCompartments.add(compartment);

		// "default" gets the same number as in the id of the default compartment above.
		compartmentList.put("default", new Integer(defaultID));

		// k numbers the coordinate parameters and advances by two per node.
		int k = 0, g = 0;

		for (CM4Node no: n) {
			Species species = new Species(lvl, vs);
			// The first synonym is preferred as the display name; a node without synonyms uses its
			// name.
			species.setName(no.getSynonyms().size() > 0 ? no.getSynonym(0) : no.getName());
			// Ids are V, parent pathway id, underscore and the sanitized name, e.g. pathway 2 with
			// node "ATP" gives V2_ATP; getSpeciesName builds the same string, so reactions refer
			// to these ids. Two nodes with the same pathway and sanitized name get the same id.
			species.setId("V" + no.getParentPathwayID() + "_" + removeInvalidCharsForSBML(no.getName()));

			// The node's localization is converted to a legacy id, then to a name, and that name
			// is looked up among component types, Cell and default; an unknown name falls back to
			// the default compartment.
			if (compartmentList.get(Localizations.cm3IdToCm3Name(Localizations.cm4ToCm3Id(no.getLocalization()))) != null) {
				species	.setCompartment("com_"
						+ compartmentList.get(Localizations.cm3IdToCm3Name(Localizations.cm4ToCm3Id(no.getLocalization()))));
			} else {
				species.setCompartment("com_" + compartmentList.get("default"));
			}

			if (lvl >= 3) {
				species.setConstant(true);
			}
			// Every species is a boundary species with an initial amount of 1 in substance units,
			// and is constant at Level 3.
			species.setHasOnlySubstanceUnits(true);
			species.setBoundaryCondition(true);
			species.setInitialAmount(1);

			if (lvl < 3) {
				SpeciesType speciesType = new SpeciesType(lvl, vs);
				// At Level 2 each species gets its own species type, s_ plus the species id, named
				// after the node's type.
				speciesType.setId("s_" + species.getId());
				speciesType.setName(CM4Node.getTypeNameOfType(no.getType()));
				listOfSpeciesTypes.add(speciesType);
				species.setSpeciesType(speciesType.getId());

			}

			if (withAnnotation) {
				Annotation annotation = new Annotation();
				species.setAnnotation(annotation);

				XMLNode elspec = new XMLNode(new XMLTriple("annotation", "", ""), new XMLAttributes());
				elspec.setNamespaces(new XMLNamespaces());
				elspec.addNamespace(CM4_NAMESPACE, nsPrefix);

				XMLNode elspecSub = new XMLNode(new XMLTriple("Species", "", nsPrefix), new XMLAttributes());
				elspecSub.addAttr("nodeID", Integer.toString(no.getID()));
				elspecSub.addAttr("type", no.getTypeName());
				elspecSub.addAttr("membrane", Integer.toString(no.getMembrane()));
				elspecSub.addAttr("kgmlX", Integer.toString(no.getPos2DX()));
				elspecSub.addAttr("kgmlY", Integer.toString(no.getPos2DY()));
				elspecSub.addAttr("posX", Float.toString(no.getPos3D().x));
				elspecSub.addAttr("posY", Float.toString(no.getPos3D().y));
				elspecSub.addAttr("posZ", Float.toString(no.getPos3D().z));
				// A node without a fixed position writes -1 for all three fix coordinates.
				if (no.getPos3DFixed() == null) {
					elspecSub.addAttr("fixX", "-1");
					elspecSub.addAttr("fixY", "-1");
					elspecSub.addAttr("fixZ", "-1");
				} else {
					elspecSub.addAttr("fixX", Float.toString(no.getPos3DFixed().x));
					elspecSub.addAttr("fixY", Float.toString(no.getPos3DFixed().y));
					elspecSub.addAttr("fixZ", Float.toString(no.getPos3DFixed().z));
				}
				elspecSub.addAttr("posVWX", Float.toString(no.getPos3DVW().getX()));
				elspecSub.addAttr("posVWY", Float.toString(no.getPos3DVW().getY()));
				elspecSub.addAttr("posVWZ", Float.toString(no.getPos3DVW().getZ()));
				elspecSub.addAttr("parentPathwayID", Integer.toString(no.getParentPathwayID()));
				elspecSub.addAttr("organism", no.getOrganism());
				elspecSub.addAttr("pathwayName", no.getPathwayName());
				elspecSub.addAttr("pathwayNumber", no.getPathwayNumber());
				elspecSub.addAttr("keggEnzymeLink", no.getKeggEnzymeLink());
				elspecSub.addAttr("brendaEnzymeLink", no.getBrendaEnzymeLink());
				elspecSub.addAttr("keggPathwayLink", no.getKeggPathwayLink() + "");
				elspecSub.addAttr("localization", no.getLocalization() + "");
				elspecSub.addAttr("localizationCopyNumber", Integer.toString(no.getLocalizationCopyNumber()));

				// i2 walks getLocSourceLinks in step with getLocSources, pairing each source with
				// the link at the same index.
				int i2 = 0;
				XMLNode locNode = new XMLNode(new XMLTriple("LocSources", "", nsPrefix), new XMLAttributes());
				for (String s : no.getLocSources()) {
					XMLNode locNodeSub = new XMLNode(new XMLTriple("LocSource", "", nsPrefix), new XMLAttributes());
					locNodeSub.addAttr("locSource", s);
					locNodeSub.addAttr("locSourceLink", no.getLocSourceLinks().get(i2++));
					locNode.addChild(locNodeSub);
				}
				elspecSub.addChild(locNode);
				elspec.addChild(elspecSub);

				try {
					annotation.appendNonRDFAnnotation(elspec.toXMLString());
				} catch (XMLStreamException e1) {
					JOptionPane	.showMessageDialog(	null, 
															"There was an error during the XML writing process.\n " 	+ e1.getMessage());
					e1.printStackTrace();
				}

			}

			// Two parameters per node carry its 2D KGML coordinates, x in the first and y in the
			// second, both named by the species id and in metre. Example: with k at 4 a node
			// yields paraSid4 and paramSiD5, leaving k at 6.
			Parameter parameter1 = new Parameter(lvl, vs);
			if (lvl >= 3) {
				parameter1.setConstant(true);
			}

			parameter1.setId("paraSid" + k++);
			parameter1.setName(species.getId());
			parameter1.setUnits("metre");
			int kgmlX = no.getPos2DX();
			int kgmlY = no.getPos2DY();
			double x = kgmlX;
			double y = kgmlY;
			parameter1.setValue(x);

			Parameter parameter2 = new Parameter(lvl, vs);
			if (lvl >= 3) {
				parameter2.setConstant(true);
			}

			parameter2.setId("paramSiD" + k++);
			parameter2.setName(species.getId());
			parameter2.setValue(y);
			parameter2.setUnits("metre");

			// The species and both parameters are added only after they are fully configured.
			listOfSpecies.add(species);
			listOfParameters.add(parameter1);
			listOfParameters.add(parameter2);

		}

		// reactionList holds one reaction per distinct id; when annotations are off,
		// reactionListREV holds a companion reaction at the same index whose notes collect the
		// merged edges.
		Vector<Reaction> reactionList = new Vector<Reaction>();
		Vector<Reaction> reactionListREV = new Vector<Reaction>();
		HashMap<String, HashSet<Integer>> temp = new HashMap<String, HashSet<Integer>>();

		for (CM4Edge e: eV) {
			Reaction reaction = new Reaction(lvl, vs);
			ListOf<SpeciesReference> listOfSpeciesRefProducts = new ListOf<SpeciesReference>(lvl, vs);
			ListOf<SpeciesReference> listOfSpeciesRefReactants = new ListOf<SpeciesReference>(lvl, vs);
			ListOf<ModifierSpeciesReference> listOfModifiers = new ListOf<ModifierSpeciesReference>(lvl, vs);

			SpeciesReference speciesReferenceProducts = new SpeciesReference(lvl, vs);
			if (lvl >= 3) {
				speciesReferenceProducts.setConstant(false);
			}
			SpeciesReference speciesReferenceReactants = new SpeciesReference(lvl, vs);
			if (lvl >= 3) {
				speciesReferenceReactants.setConstant(false);
			}
			ModifierSpeciesReference modifierSpeciesReference = new ModifierSpeciesReference(lvl, vs);

			// Ids come from start and end node ids, e.g. nodes 3 and 7 give edge_3_7, since the
			// dash is sanitized; edges with the same start and end ids share an id and are merged
			// below.
			reaction.setId("edge_" + removeInvalidCharsForSBML(e.getStart().getID() + "-" + e.getEnd().getID()));
			// The sanitized reaction text is the reaction name and also becomes the element name
			// of each edge entry in the notes.
			reaction.setName(removeInvalidCharsForSBML(e.getReaction()));
			reaction.setReversible(false);
			reaction.setFast(false);

			boolean exists = false;

			if (reaction != null) {

				XMLNode elTop = new XMLNode(new XMLTriple("notes", "", ""), new XMLAttributes());
				elTop.setNamespaces(new XMLNamespaces());
				elTop.addNamespace(CM4_NAMESPACE, nsPrefix);
				// The notes node serves as a scratch list of one child per merged edge. It is used
				// for the reversibility test below and cleared before writing. JSBML keeps a node
				// named "notes" as the notes themselves (others it wraps in a new notes node).
				reaction.setNotes(elTop);

				// One element per edge, named after the reaction, recording start and end node ids
				// and, with annotations, edge id, colour, the end node's localization and the raw
				// reaction text.
				XMLNode elreaction = new XMLNode(new XMLTriple(reaction.getName(), "", nsPrefix), new XMLAttributes());

				if (withAnnotation) {
					elreaction.addAttr("edgeID", Integer.toString(e.getID()));
					elreaction.addAttr("startNodeID", Integer.toString(e.getStart().getID()));
					elreaction.addAttr("endNodeID", Integer.toString(e.getEnd().getID()));
					elreaction.addAttr("pathwayColorX", Float.toString(e.getColor().x));
					elreaction.addAttr("pathwayColorY", Float.toString(e.getColor().y));
					elreaction.addAttr("pathwayColorZ", Float.toString(e.getColor().z));
					elreaction.addAttr("localization", Integer.toString(e.getEnd().getLocalization()));
					elreaction.addAttr("localizationCopyNumber", Integer.toString(e.getEnd().getLocalizationCopyNumber()));
					elreaction.addAttr("reaction", e.getReaction());
				} else {
					elreaction.addAttr("startNodeID", Integer.toString(e.getStart().getID()));
					elreaction.addAttr("endNodeID", Integer.toString(e.getEnd().getID()));
				}

				// Linear search for an earlier reaction with the same id; on a match this edge's
				// element and species references are added to that reaction instead of a new one.
				for (int i2 = 0; i2 < reactionList.size(); i2++) {

					Reaction temp2 = reactionList.get(i2);

					if (reaction.getId().equals(temp2.getId())) {

						if (withAnnotation) {
							temp2.getNotes().addChild(elreaction);
						} else {
							reactionListREV.get(i2).getNotes().addChild(elreaction);
						}

						// A node type of 0 makes the node a modifier; any other value, including
						// -1 for an id not found, makes it a reactant or product.
						if (getSpeciesType(e.getStart().getID()) != 0) {
							speciesReferenceReactants.setSpecies(getSpeciesName(e.getStart().getID()));
							if (reactionList.get(i2).getListOfReactants() != null) {
								reactionList.get(i2).getListOfReactants().add(speciesReferenceReactants);
							} else {
								listOfSpeciesRefReactants.add(speciesReferenceReactants);
								reactionList.get(i2).setListOfReactants(listOfSpeciesRefReactants);
							}
						} else {
							modifierSpeciesReference.setSpecies(getSpeciesName(e.getStart().getID()));
							if (reactionList.get(i2).getListOfModifiers() == null) {
								listOfModifiers.add(modifierSpeciesReference);
								reactionList.get(i2).setListOfModifiers(listOfModifiers);
							}
						}

						if (getSpeciesType(e.getEnd().getID()) != 0) {
							speciesReferenceProducts.setSpecies(getSpeciesName(e.getEnd().getID()));
							if (reactionList.get(i2).getListOfProducts() != null)
								reactionList.get(i2).getListOfProducts().add(speciesReferenceProducts);
							else {
								listOfSpeciesRefProducts.add(speciesReferenceProducts);
								reactionList.get(i2).setListOfProducts(listOfSpeciesRefProducts);
							}
						}

						exists = true;
						// Moving the index past the end stops the search after the first match.
						i2 = reactionList.size() + 1;
					}

				}
				// For a new id the edge element goes into this reaction's own notes with
				// annotations; without them it goes into a fresh companion reaction, which keeps
				// reactionListREV index-aligned with reactionList.
				if (!exists) {
					if (withAnnotation) {
						Annotation valurr = new Annotation();

						reaction.getNotes().addChild(elreaction);

						// An empty annotation is attached now; the collected notes are copied into
						// it after all edges are processed.
						reaction.setAnnotation(valurr);
					} else {
						Reaction reactiontmp = new Reaction(lvl, vs);
						reactiontmp.setNotes(elTop);
						reactiontmp.getNotes().addChild(elreaction);

						Annotation valurr = new Annotation();
						reactiontmp.setAnnotation(valurr);
						reactionListREV.add(reactiontmp);
					}

					if (getSpeciesType(e.getStart().getID()) != 0) {
						speciesReferenceReactants.setSpecies(getSpeciesName(e.getStart().getID()));

						listOfSpeciesRefReactants.add(speciesReferenceReactants);
						reaction.setListOfReactants(listOfSpeciesRefReactants);

					} else {
						modifierSpeciesReference.setSpecies(getSpeciesName(e.getStart().getID()));

						listOfModifiers.add(modifierSpeciesReference);
						reaction.setListOfModifiers(listOfModifiers);

					}

					if (getSpeciesType(e.getEnd().getID()) != 0) {
						speciesReferenceProducts.setSpecies(getSpeciesName(e.getEnd().getID()));
						listOfSpeciesRefProducts.add(speciesReferenceProducts);
						reaction.setListOfProducts(listOfSpeciesRefProducts);

					}
					reactionList.add(reaction);
				}
			}
		}

		// Second pass over the merged reactions: copy notes into annotations, set reversibility,
		// clear the notes and add each reaction to the model.
		for (int l = 0; l < reactionList.size(); l++) {
			XMLNode notes = null;

			Reaction reaction = reactionList.get(l);

			if (withAnnotation) {
				Reaction reactiontmp = reaction;

				try {
					// The notes node is cloned and renamed to annotation, so its edge children are
					// kept in the reaction's annotation while the notes themselves are cleared
					// below.
					XMLNode edges = reactiontmp.getNotes().clone();
					edges.setTriple(new XMLTriple("annotation", "", ""));
					reaction.getAnnotation().appendNonRDFAnnotation(edges.toXMLString());
				} catch (XMLStreamException e1) {
					JOptionPane	.showMessageDialog(	null, 
															"There was an error during the XML writing process.\n " 	+ e1.getMessage());
					e1.printStackTrace();
				}

				notes = reactiontmp.getNotes();
			} else {
				// Without annotations the edge list is read from the companion reaction at the
				// same index.
				Reaction reactiontmp = reactionListREV.get(l);
				notes = reactiontmp.getNotes();
			}

			// a reaction is reversible if it contains an edge in each direction
			boolean reversible = false;
			// With a single edge no reverse pair can exist, so the pairwise search is skipped.
			// Example: children 3 to 7 and 7 to 3 match, because end 7 equals the other start and
			// start 3 equals the other end.
			if (notes.getChildCount() > 1) {
				for (int i = 0; i < notes.getChildCount(); i++) {
					XMLNode reactionElem = notes.getChildAt(i);
					int start = Integer.parseInt(reactionElem.getAttrValue("startNodeID"));
					int end = Integer.parseInt(reactionElem.getAttrValue("endNodeID"));
					for (int j = 0; j < notes.getChildCount(); j++) {
						XMLNode temp2 = notes.getChildAt(j);
						if (end == Integer.parseInt(temp2.getAttrValue("startNodeID"))
								&& start == Integer.parseInt(temp2.getAttrValue("endNodeID"))) {
							reversible = true;
							// Setting both indices to the count ends both loops after the first
							// reverse pair.
							i = j = notes.getChildCount();
						}
					}
				}
			}
			reaction.setReversible(reversible);
			try {
				// The notes are replaced by an empty string so that the scratch edge list is not
				// written to the file.
				reaction.setNotes(new String());
			} catch (XMLStreamException e1) {
				JOptionPane	.showMessageDialog(	null, 
														"There was an error during the XML writing process.\n " 	+ e1.getMessage());
				e1.printStackTrace();
			}
			listOfReactions.add(reaction);
		}

		if (withAnnotation) {

			// toSbml on the pathway-creation object receives the model and the pathway annotation
			// root, and the node it returns is serialized as the model annotation.
			XMLNode supA = ObjectPool.getPathwayCreation().toSbml(m, sup);
			Annotation annotation = new Annotation();
			try {
				annotation.appendNonRDFAnnotation(supA.toXMLString() + eol);
			} catch (XMLStreamException e1) {
				JOptionPane	.showMessageDialog(	null, 
														"There was an error during the XML writing process.\n " 	+ e1.getMessage());
				e1.printStackTrace();
			}

			m.setAnnotation(annotation);

		}

		try {
			// The file name inside the storage directory is always sbml.xml. Errors are reported
			// to the user, and the success dialog and title update happen only when write returns
			// normally.
			SBMLWriter.write(doc, savePath + "/sbml.xml", "JSBMLExample", "1.0");
			JOptionPane.showMessageDialog(null, JSBML_SUCCESS);
			ObjectPool.getMainWindowObject().setTitle("CmCX " + filechooser.getSelectedFile().getName());

		} catch (SBMLException e) {
			JOptionPane.showMessageDialog(null, "The SBML file could not be written.\n " + e.getMessage());
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			JOptionPane.showMessageDialog(null, "The SBML file could not be written.\n " + e.getMessage());
			e.printStackTrace();
		} catch (XMLStreamException e) {
			JOptionPane.showMessageDialog(null, "The SBML file could not be written.\n " + e.getMessage());
			e.printStackTrace();
		}
	}


	/**
	 * Create the project directory, if it not exists.
	 * 
	 * @param path - String object that contains the project directory.
	 * @return the path of the project directory
	 */
	private String makeStorageDir(String path) {
		// Example: "data/My.Cell.cm4[SBML]" becomes "data/my_cell[sbml]"; the parent folders stay as
		// they are. mkdir creates only the last level, and its result is ignored when the directory
		// already exists.
		File chosen = new File(path);
		path = chosen.getName().toLowerCase().replace(".cm4", "");
		path = chosen.getParent() + File.separator + path.replaceAll("\\.", "_");
		File storage = new File(path);
		storage.mkdir();
		return path;
	}

	/**
	 * Copy all files from the source list to the storage directory.
	 * 
	 * @param fileNames - List with all files and paths.
	 * @param storageDir - Project directory to store the files.
	 * @throws IOException - Test IO errors!
	 */
	private void copyFile2StorageDir(List<String> fileNames, String storageDir) throws IOException {
		Iterator<String> it = fileNames.iterator();
		while (it.hasNext()) {
			String wrlFileAndPath = (it.next()).toString();
			// The extension test is a substring check on the lower-cased path; paths matching
			// neither .wrl nor .pdb are skipped without notice.
			if (wrlFileAndPath.toLowerCase().contains(".wrl") || wrlFileAndPath.toLowerCase().contains(".pdb")) {
				File origin = new File(wrlFileAndPath);
				int indexSeparator = wrlFileAndPath.lastIndexOf(File.separator);
				String wrlFile = wrlFileAndPath.substring(indexSeparator + 1);
				// Files land directly in the storage directory under their base name, so two
				// sources with the same name overwrite each other in list order.
				File destination = new File(storageDir + File.separator + wrlFile);

				// The first failing copy throws, and the files after it in the list are not
				// copied.
				copy(origin, destination);
			}
		}
	}

	/**
	 * Copy all files from the source list to the storage directory.
	 * 
	 * @param fileNames - List with all files and paths.
	 * @param storageDir - Project directory to store the files.
	 * @throws IOException - Test IO errors!
	 */
	private void copyFiles2StorageDir(List<String[]> fileNames, String storageDir) throws IOException {
		Iterator<String[]> it = fileNames.iterator();
		while (it.hasNext()) {
			String[] fileAndPaths = it.next();
			for (int i = 0; i < fileAndPaths.length; i++) {
				// Both a null slot and the literal text "null" are skipped, the latter being the
				// form save_jsbml writes for missing PDB entries.
				if ((fileAndPaths[i] == null) || fileAndPaths[i].equals("null")) {
					continue;
				} else if (fileAndPaths[i].toLowerCase().contains(".pdb") || fileAndPaths[i].toLowerCase().contains(".wrl")) {
					File origin = new File(fileAndPaths[i]);
					int indexSeparator = fileAndPaths[i].lastIndexOf(File.separator);
					String file = fileAndPaths[i].substring(indexSeparator + 1);
					File destination = new File(storageDir + File.separator + file);

					copy(origin, destination);
				}
			}
		}
	}

	/**
	 * Copy source file to destination.
	 * 
	 * @param source - The source file.
	 * @param dest - The destination to add the source file.
	 * @throws IOException - IO error while copy.
	 */
	private void copy(File source, File dest) throws IOException {
		// The channels start as null so the finally block closes only what was opened.
		FileChannel in = null;
		FileChannel out = null;

		try {
			in = new FileInputStream(source).getChannel();
			out = new FileOutputStream(dest).getChannel();

			long size = in.size();
			// The whole source is memory-mapped read-only and handed to the output channel; dest
			// is created or truncated through FileOutputStream.
			MappedByteBuffer buf = in.map(FileChannel.MapMode.READ_ONLY, 0, size);
			out.write(buf);
		} finally {
			if (in != null) {
				in.close();
			}
			if (out != null) {
				out.close();
			}
		}
	}

	/**
	 * Returns the name of the species identified by the given ID.
	 * 
	 * @param id The identification number of the requested species.
	 * @return The name of the species with the given ID.
	 */
	public String getSpeciesName(int id) {
		// Linear scan over the node controller's nodes; the string matches the species id built in
		// save_jsbml, and null is returned when no node has the id.
		CM4NodeVector nV = nc.getNodes();
		for (int i = 0; i < nV.size(); i++) {
			if (id == nV.get(i).getID())
				return "V" + nV.get(i).getParentPathwayID() + "_" + removeInvalidCharsForSBML(nV.get(i).getName());
		}
		return null;
	}

	/**
	 * Returns the type of the species identified by the given ID.
	 * 
	 * @param id The identification number of the requested species.
	 * @return The type of the species with the given ID.
	 */
	public int getSpeciesType(int id) {
		// Returns the first matching node's type, or -1 when no node matches; save_jsbml treats 0
		// as a modifier and any other value as a reactant or product.
		CM4NodeVector nV = nc.getNodes();
		for (int i = 0; i < nV.size(); i++) {
			if (id == nV.get(i).getID())
				return nV.get(i).getType();
		}
		return -1;
	}

	/**
	 * The actionPerformed triggers an action event with the export.
	 */
	@Override
	public void actionPerformed(ActionEvent arg0) {
		// Each activation of the action runs the full dialog and export flow.
		save();
	}

	/**
	 * Removes all characters not allowed in SBML-format and replaces them with "_".
	 * 
	 * @param text The String that has to be modified
	 * @return A modified version of the text without characters that are not allowed in SBML-format
	 */
	public String removeInvalidCharsForSBML(String text) {
		// An SBML id holds letters, digits and "_" only. Example: "NAD+ (ext)" becomes "NAD___ext_".
		return text.replaceAll("[^A-Za-z0-9_]", "_");
	}
}
