/*
 * Saves a MembraneModel as a pretty-printed XML file using JDOM. writeMembrane builds the whole
 * document in memory and then writes it out. The document holds a leading comment from getComment,
 * a counts element and optional metadata elements, then one group element for each of the five
 * molecule groups, with per-instance property elements. It also reads static state held in
 * Settings: the atoms whose positions were altered, and the raw PDB data table. Every tag name
 * except RAWDATA and the root comes from MembraneXmlReader.TAGNAMES_MEMBRANE, so the writer and
 * the reader share one set of tags.
 */
package org.lorneren.cm2.external.io;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;

import javax.vecmath.Matrix3f;

import org.lorneren.cm2.external.cm1special.Settings;
import org.lorneren.cm2.external.dataobjects.Lipid_3D;
import org.lorneren.cm2.external.dataobjects.MembraneModel;
import org.lorneren.cm2.external.dataobjects.Molecule_3D;
import org.lorneren.cm2.external.dataobjects.Protein_3D;
import org.lorneren.cm2.external.membranepackinglalgorithm.Atom;
import org.jdom.Comment;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

/**
 * This class is used for storage of DataPool to file
 *  (file is in an xml-format).
 */
public class MembraneXmlWriter {

	/** Format-instance used for indent. */
	private final Format format = Format.getPrettyFormat();
	
	/** Absolute pathname for current workspace. */
	String workspace = null;
	
	/**
	 * Creates a new instance of MembraneXmlWriter.
	 * @param workspaceLocation
	 */
	public MembraneXmlWriter(File workspaceLocation) {
		// A null location leaves workspace null; otherwise the absolute path is stored, so later
		// use does not depend on the current directory.
		if (workspaceLocation != null)
			workspace = workspaceLocation.getAbsolutePath();
	}
	
	/**
	 * Writes content of the membrane to the given file in XML-format.
	 * @param file Destination file
	 * @param model MembraneModel to be saved
	 * @throws IOException Exception
	 */
	public void writeMembrane(
			File file, MembraneModel model) throws IOException {
		
		// Reused for every single-attribute element below; each use assigns a fresh Element before
		// adding it, so no element is shared between parents.
		Element ele = null;  // temporary auxiliary object

		
		// Document object will be build:
		Document doc = new Document();
		
		// root element will be:
		Element rootElement = new Element("CM2_MEMBRANE_DESCRIPTION");
		// The root must be set before the comment is inserted at index 0, so that the comment
		// comes before the root element in the output.
		doc.setRootElement(rootElement);
		
		// add comment:
		Comment comment = new Comment(getComment(model.getHeader()));
		doc.getContent().add(0, comment);	
		
		// Additional Data:
		Element counts = new Element(MembraneXmlReader.TAGNAMES_MEMBRANE[7]);
		counts.setAttribute("PROTEINS", model.getProteinCount()+"");
		counts.setAttribute("LIPIDS", model.getTotalMoleculeCount(1)+"");
		rootElement.addContent(counts);
		
		// Additional Data:
		if (model.getLastGeneratedMembraneFile() != null) {
			// Each metadata element uses tag index 5 and carries exactly one attribute, or two for
			// size; a null value omits the element entirely rather than writing an empty
			// attribute.
			ele = new Element(MembraneXmlReader.TAGNAMES_MEMBRANE[5]);
			ele.setAttribute(
				"LastGeneratedMembraneFile", 
				model.getLastGeneratedMembraneFile().getPath());
			rootElement.addContent(ele);
		}
		
		// Additional Data:
		if (model.getHeader() != null) {
			ele = new Element(MembraneXmlReader.TAGNAMES_MEMBRANE[5]);
			ele.setAttribute("Header", model.getHeader());
			rootElement.addContent(ele);
		}
		if (model.getCode() != null) {
			ele = new Element(MembraneXmlReader.TAGNAMES_MEMBRANE[5]);
			ele.setAttribute("PdbCode", model.getCode());
			rootElement.addContent(ele);
		}
		if (model.getTitle() != null) {
			ele = new Element(MembraneXmlReader.TAGNAMES_MEMBRANE[5]);
			ele.setAttribute("Title", model.getTitle());
			rootElement.addContent(ele);
		}
		if (model.getSOURCE() != null) {
			ele = new Element(MembraneXmlReader.TAGNAMES_MEMBRANE[5]);
			ele.setAttribute("Species", model.getSOURCE());
			rootElement.addContent(ele);
		}
		if (model.getAuthor() != null) {
			ele = new Element(MembraneXmlReader.TAGNAMES_MEMBRANE[5]);
			ele.setAttribute("Author", model.getAuthor());
			rootElement.addContent(ele);
		}
		if (model.getDate() != null) {
			ele = new Element(MembraneXmlReader.TAGNAMES_MEMBRANE[5]);
			ele.setAttribute("Date", model.getDate());
			rootElement.addContent(ele);
		}
		if (model.getRemark() != null) {
			ele = new Element(MembraneXmlReader.TAGNAMES_MEMBRANE[5]);
			ele.setAttribute("Comment", model.getRemark());
			rootElement.addContent(ele);
		}
		if (model.getKEYWDS() != null) {
			ele = new Element(MembraneXmlReader.TAGNAMES_MEMBRANE[5]);
			ele.setAttribute("Keywds", model.getKEYWDS());
			rootElement.addContent(ele);
		}
		if (model.getEXPDTA() != null) {
			ele = new Element(MembraneXmlReader.TAGNAMES_MEMBRANE[5]);
			ele.setAttribute("Expdta", model.getEXPDTA());
			rootElement.addContent(ele);
		}
		if (model.getJRNL() != null) {
			ele = new Element(MembraneXmlReader.TAGNAMES_MEMBRANE[5]);
			ele.setAttribute("Jrnl", model.getJRNL());
			rootElement.addContent(ele);
		}
		
		// Additional Data:	   
		if (model.getAlgorithmName() != null) {
			ele = new Element(MembraneXmlReader.TAGNAMES_MEMBRANE[5]);
			ele.setAttribute("AlgorithmName", model.getAlgorithmName());
			rootElement.addContent(ele);
		}
		if (model.getAlgorithmDescription() != null) {
			ele = new Element(MembraneXmlReader.TAGNAMES_MEMBRANE[5]);
			ele.setAttribute(
					"AlgorithmDescription", 
					model.getAlgorithmDescription());
			rootElement.addContent(ele);
		}
		if (model.getAlgorithmStringRepresentation() != null) {
			ele = new Element(MembraneXmlReader.TAGNAMES_MEMBRANE[5]);
			ele.setAttribute("AlgorithmStringRepresentation", 
					model.getAlgorithmStringRepresentation());
			rootElement.addContent(ele);
		}  
		
		// Additional Data:	   
		if (model.getSize() != null) {
			ele = new Element(MembraneXmlReader.TAGNAMES_MEMBRANE[5]);
			// Width and height share one element, and both are written as decimal strings via
			// concatenation.
			ele.setAttribute("Width", model.getSize().width + "");
			ele.setAttribute("Height", model.getSize().height + "");
			rootElement.addContent(ele);
		}
		
		// Additional Data:
		ele = new Element(MembraneXmlReader.TAGNAMES_MEMBRANE[5]);
		// DecimalPlaces and Consistency have no null check and are always written, unlike the
		// optional fields above.
		ele.setAttribute("DecimalPlaces", model.getDecimalPlaces() + "");
		rootElement.addContent(ele);
		
		// consistency status:
		Element consistencyElement = 
			new Element(MembraneXmlReader.TAGNAMES_MEMBRANE[5]);
		consistencyElement.setAttribute(
				"Consistency", model.isConsistent()+"");
		rootElement.addContent(consistencyElement);
		
		// now the molecule instances of each group are added:
		int qty;
		Molecule_3D molecule;   		
		// The group index j selects the tag (TAGNAMES_MEMBRANE[j]), the count and the accessor, so
		// the three if-chains must keep the same order: 0 proteins, 1 and 2 lipids on the extra
		// and intra side, 3 and 4 example lipids on the extra and intra side.
		for (int j = 0; j < 5; j++) {
			// Element(tag) for the group's instances:
			Element proteins = 
				new Element(MembraneXmlReader.TAGNAMES_MEMBRANE[j]);	    
			// The group element is added even when qty is 0, so an empty group still appears as an
			// empty tag.
			rootElement.addContent(proteins);
			
			// Number of protein(molecule) instances:
			if (j == 0)
				qty = model.getProteinCount();
			else if (j == 1)
				qty = model.getLipidCountExtra();
			else if (j == 2)
				qty = model.getLipidCountIntra();
			else if (j == 3)
				qty = model.getExampleLipidsCountExtra();
			else
				qty = model.getExampleLipidsCountIntra();
			
			// individual (molecule) instances ...
			for (int i = 0; i < qty; i++) {
				// Chooses the same group as the count chain above; i runs from 0 to qty-1, so each
				// accessor must accept every index below its own count.
				if (j == 0)
					molecule = model.getProteinAt(i);
				else if (j == 1)
					molecule = model.getLipidAtExtra(i);
				else if (j == 2)
					molecule = model.getLipidAtIntra(i);
				else if (j == 3)
					molecule = model.getExampleLipidAtExtra(i);
				else
					molecule = model.getExampleLipidAtIntra(i);
				
				// element for individual (molecule) instances:
				Element instance = 
					new Element(MembraneXmlReader.TAGNAMES_MEMBRANE[6]);
				proteins.addContent(instance);		
				
				// (molecule) unique identifier
				if (j == 0 && ((Protein_3D) molecule).getID() != null) {
					ele = 
						new Element(MembraneXmlReader.TAGNAMES_MEMBRANE[7]);
					ele.setAttribute("Id", ((Protein_3D) molecule).getID());
					instance.addContent(ele);
				}
				
				// (absolute) pdb-file path:
				if (molecule.getPDBFile() != null) {
					// path:
					String path = molecule.getPDBFile().getAbsolutePath();
					ele = 
						new Element(MembraneXmlReader.TAGNAMES_MEMBRANE[7]);
					ele.setAttribute("PdbFile", path);
					instance.addContent(ele);
				}
				
				// y translation:
				ele = new Element(MembraneXmlReader.TAGNAMES_MEMBRANE[7]);
				// Translation, Matrix3f, DomainID and LayerID are written for every instance;
				// PdbFile, Pos_X/Pos_Z, Color and Model depend on their checks.
				ele.setAttribute(
					"Translation", molecule.getYTranslation() + "");
				instance.addContent(ele);
				
				// initial translation x/z:
				if (molecule.getPosition() != null) {
					ele = 
						new Element(MembraneXmlReader.TAGNAMES_MEMBRANE[7]);
					ele.setAttribute(
						"Pos_X", molecule.getPosition().x + "");
					ele.setAttribute(
						"Pos_Z", molecule.getPosition().z + "");
					instance.addContent(ele);
				}
				
				// Rotation matrix (unique string):
				ele = new Element(MembraneXmlReader.TAGNAMES_MEMBRANE[7]);
				
				// Nine values in row-major order separated by single spaces; an identity matrix
				// gives "1.0 0.0 0.0 0.0 1.0 0.0 0.0 0.0 1.0".
				Matrix3f m = molecule.getRotationMatrix();
				String matrix3f = 
					m.m00+" "+m.m01+" "+m.m02+" "+
					m.m10+" "+m.m11+" "+m.m12+" "+
					m.m20+" "+m.m21+" "+m.m22;
				ele.setAttribute("Matrix3f", matrix3f);
				instance.addContent(ele);
				
				// Color:
				if (molecule.getColor() != null) {
					ele = 
						new Element(MembraneXmlReader.TAGNAMES_MEMBRANE[7]);
					ele.setAttribute(
						"Color", molecule.getColor().getRGB() + "");
					instance.addContent(ele);
				}
				
				// Model Set:
				if(molecule.getModelSet() != -1) {
					ele = 
						new Element(MembraneXmlReader.TAGNAMES_MEMBRANE[7]);
					ele.setAttribute(
						"Model", molecule.getModelSet() + "");
					instance.addContent(ele);	
				}
				
				// 2D Domain ID:
				ele = new Element(MembraneXmlReader.TAGNAMES_MEMBRANE[7]);
				ele.setAttribute(
					"DomainID", molecule.getDomainID() + "");
				instance.addContent(ele);
				
				// 3D Layer ID:
				ele = new Element(MembraneXmlReader.TAGNAMES_MEMBRANE[7]);
				ele.setAttribute(
					"LayerID", molecule.getLayerID() + "");
				instance.addContent(ele);
				// Groups 1 to 4 all hold lipids, so the Lipid_3D cast is applied only when j is
				// greater than 0.
				if (j > 0) {                 // if its a lipid...
					// Percent:
					ele = 
						new Element(MembraneXmlReader.TAGNAMES_MEMBRANE[7]);
					ele.setAttribute("Quantity", 
							((Lipid_3D) molecule).getPercent() + "");
					instance.addContent(ele);
				} // done for lipids
				
				// Atoms with altered positions:
				Atom atoms[] = Settings.getAtomsWithAlteredPositions(molecule);
				Atom atomsFine[] = molecule.getAtoms(false, false);
				// all atoms are tested ...
				for (int k = 0; k < atomsFine.length; k++) {
					// For each atom k, the altered list is scanned linearly; the cost is the
					// product of the two lengths.
					for (int currentAtomFine = 0; currentAtomFine < atoms.length; currentAtomFine++) {
						if (atomsFine[k] == atoms[currentAtomFine]) {
							// ... and modified atoms are added as a line per atom to xml
							ele = new Element(MembraneXmlReader.TAGNAMES_MEMBRANE[7]);		
							// Stores the atom's index in atomsFine plus its x y z, so reading it
							// back depends on getAtoms(false, false) returning atoms in the same
							// order; for example, atom 12 at (1.5, 2.0, -3.0) gives "12 1.5 2.0
							// -3.0".
							ele.setAttribute("Altered_Atom", 
							k+" "+    // index of the atom
							atomsFine[k].position.x+" "+
							atomsFine[k].position.y+" "+
							atomsFine[k].position.z);
							instance.addContent(ele);
							// Stops the scan once a match is found, so an atom listed twice among
							// the altered atoms is still written only once.
							break;
						}
					}
				}
				
			}
		}
		
		// extract modified raw-data:
		Enumeration keys = Settings.rawPdbData.keys();
		String key;
		String[] data;
		while (keys.hasMoreElements()) {
			key = (String) keys.nextElement();
			data = Settings.rawPdbData.get(key);
			Element rawdata = new Element("RAWDATA");            
			// Text is built as the key followed by each data line, each part ending in "(SPRT)";
			// key "a" with data {"x","y"} gives "a(SPRT)x(SPRT)y(SPRT)".
			rawdata.addContent(key);
			rawdata.addContent("(SPRT)");
			for (int i = 0; i < data.length; i++) {
				rawdata.addContent(data[i]);
				rawdata.addContent("(SPRT)");
			}  
			rootElement.addContent(rawdata);
		}
		
		XMLOutputter outputter = new XMLOutputter();  // for writing xml
		//according to format variable:
		outputter.setFormat(format);                  
		// The file is opened only after the whole document is built, so exceptions thrown while
		// building leave an existing file untouched; opening it truncates any previous content.
		FileOutputStream output = new FileOutputStream(file);
		outputter.output(doc, output);
		output.close();	
	}
	
	/**
	 * Creates and returns a comment. 
	 * Comment only describes utilities to avoid problems when editing
	 *  the xml-file.
	 * @param name Name of the membrane
	 * @return The comment
	 */
	private String getComment(String name) {
		// Lists tag names 0 to 4 with their meaning, one per line, after the quoted membrane name;
		// the name is inserted as-is, so null appears as "null".
		String comment = 
			"This Document describes the Membrane named"+
			"\n\n"+
			"\""+name+"\""+
			"\n\n"+
			"Beware: uncareful editing of this file may result in loss of "+
			"DataPool"+
			"\n\n"+
			"Tag Contents:"+
			"\n\n"+
			MembraneXmlReader.TAGNAMES_MEMBRANE[0] + " = All Protein "+
			"Instances in the Membrane"+"\n"+
			MembraneXmlReader.TAGNAMES_MEMBRANE[1] + " = All Lipid "+
			"Instances on Extracellular side"+"\n"+
			MembraneXmlReader.TAGNAMES_MEMBRANE[2] + " = All Lipid "+
			"Instances on Inracellular side"+"\n"+
			MembraneXmlReader.TAGNAMES_MEMBRANE[3] + " = Each Reference "+
			"Lipid on Extracellular side"+"\n"+
			MembraneXmlReader.TAGNAMES_MEMBRANE[4] + " = Each Reference "+
			"Lipid on Intracellular side"+"\n";
		return comment;
	}
}
