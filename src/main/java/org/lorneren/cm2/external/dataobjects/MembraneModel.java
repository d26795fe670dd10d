package org.lorneren.cm2.external.dataobjects;

import java.awt.Dimension;
import java.io.File;
import java.util.LinkedHashSet;
import java.util.Vector;

import org.lorneren.cm2.external.constants.CM2_CONSTANTS;

/**
 * A membrane: its proteins, the lipids of its extracellular and intracellular leaflet, one
 * example lipid per lipid kind of each leaflet, its layers and micro domains, and the PDB title
 * data it is written with. Positions are in Angstrom, x from 0 to the width and z from 0 to the
 * height of its size.
 * 
 * Methods taking a group count 0 = proteins, 1 = extracellular lipids, 2 = intracellular lipids
 * (-1 = all three); getFirstMoleculeThatHasFile also knows 3 and 4 for the example lipids. A
 * domain or layer ID below 0 matches every domain or layer.
 */
public class MembraneModel {

	private String header;
	private String title;
	private String code;
	private String date;
	private String SOURCE;
	private String author;
	private String remark;
	private String KEYWDS;
	private String EXPDTA;
	private String JRNL;
	private String algorithmName;
	private String algorithmDescription;
	private String algorithmStringRepresentation;

	/**
	 * Stays at this default until setDecimalPlaces is called.
	 */
	private int decimalPlaces = CM2_CONSTANTS.MISC.LIPID_PERCENTAGE_DIVISOR;
	/**
	 * Must be set before Cm2Toolkit draws the membrane's picture.
	 */
	private Dimension size = null;
	private File lastGeneratedMembraneFile = null;
	/**
	 * False until setConsistence; ReversePDBParser takes it from MembraneXmlReader.
	 */
	private boolean consistent = false;

	/**
	 * The getAll methods hand out new Vectors holding the same molecules: adding to them leaves
	 * the model unchanged, but changing a molecule changes it in the model.
	 */
	private final Vector<Protein_3D> proteins = new Vector<Protein_3D>();
	private final Vector<Lipid_3D> lipidsExtra = new Vector<Lipid_3D>();
	private final Vector<Lipid_3D> lipidsIntra = new Vector<Lipid_3D>();
	private final Vector<Lipid_3D> exampleLipidsExtra = new Vector<Lipid_3D>();
	private final Vector<Lipid_3D> exampleLipidsIntra = new Vector<Lipid_3D>();
	private final Vector<Layer> layers = new Vector<Layer>();
	private final Vector<MicroDomain_3D> microDomains = new Vector<MicroDomain_3D>();

	public String getHeader() {
		return header;
	}

	public void setHeader(String header) {
		this.header = header;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/** the PDB code of the membrane */
	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	/** the species, written as SOURCE */
	public String getSOURCE() {
		return SOURCE;
	}

	public void setSOURCE(String source) {
		this.SOURCE = source;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	/** the user's remarks */
	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getKEYWDS() {
		return KEYWDS;
	}

	public void setKeywds(String keywds) {
		this.KEYWDS = keywds;
	}

	public String getEXPDTA() {
		return EXPDTA;
	}

	public void setExpdta(String expdta) {
		this.EXPDTA = expdta;
	}

	public String getJRNL() {
		return JRNL;
	}

	public void setJrnl(String jrnl) {
		this.JRNL = jrnl;
	}

	/** the name of the algorithm that built the membrane */
	public String getAlgorithmName() {
		return algorithmName;
	}

	public void setAlgorithmname(String name) {
		this.algorithmName = name;
	}

	public String getAlgorithmDescription() {
		return algorithmDescription;
	}

	public void setAlgorithmdescription(String description) {
		this.algorithmDescription = description;
	}

	/** the setup of the algorithm that built the membrane */
	public String getAlgorithmStringRepresentation() {
		return algorithmStringRepresentation;
	}

	public void setAlgorithmstringrepresentation(String representation) {
		this.algorithmStringRepresentation = representation;
	}

	public int getDecimalPlaces() {
		return decimalPlaces;
	}

	public void setDecimalPlaces(int decimalPlaces) {
		this.decimalPlaces = decimalPlaces;
	}

	/** width (x) and height (z) of the membrane in Angstrom; null until set */
	public Dimension getSize() {
		return size;
	}

	public void setSize(Dimension size) {
		this.size = size;
	}

	/** the PDB file last written from this membrane */
	public File getLastGeneratedMembraneFile() {
		return lastGeneratedMembraneFile;
	}

	public void setLastGeneratedMembraneFile(File file) {
		this.lastGeneratedMembraneFile = file;
	}

	/** true if the molecules of the membrane were checked to lie free of each other */
	public boolean isConsistent() {
		return consistent;
	}

	public void setConsistence(boolean consistent) {
		this.consistent = consistent;
	}

	/* proteins */

	public void addProtein(Protein_3D protein, int layerID) {
		// The protein's layer ID is overwritten, its domain ID is left as it is. The same protein
		// added twice is listed twice.
		protein.setLayerID(layerID);
		proteins.addElement(protein);
	}

	public int getProteinCount() {
		return proteins.size();
	}

	/**
	 * Vector.get throws ArrayIndexOutOfBoundsException outside 0 to getProteinCount() - 1.
	 */
	public Protein_3D getProteinAt(int index) {
		return proteins.get(index);
	}

	public Vector<Protein_3D> getAllProteins() {
		return new Vector<Protein_3D>(proteins);
	}

	/** the PDB codes of the proteins, each once, in the order they first occur */
	public String[] getAllProteinTypes() {
		return getTypes(proteins);
	}

	/**
	 * A null code finds the proteins whose PDB code is null.
	 */
	public Protein_3D[] getProteinsByPDBCode(String code) {
		return getByPDBCode(proteins, code).toArray(new Protein_3D[0]);
	}

	public Molecule_3D[] getAllProteinsInDomain(int domainID, int layerID) {
		return getInDomain(proteins, domainID, layerID);
	}

	/* lipids of the extracellular leaflet */

	public void addLipidExtra(Lipid_3D lipid, int domainID, int layerID) {
		addLipid(lipidsExtra, lipid, domainID, layerID);
	}

	public int getLipidCountExtra() {
		return lipidsExtra.size();
	}

	public Lipid_3D getLipidAtExtra(int index) {
		return lipidsExtra.get(index);
	}

	public Vector<Lipid_3D> getAllLipidsExtra() {
		return new Vector<Lipid_3D>(lipidsExtra);
	}

	public Lipid_3D[] getLipidsByPDBCodeExtra(String code) {
		return getByPDBCode(lipidsExtra, code).toArray(new Lipid_3D[0]);
	}

	public Molecule_3D[] getAllLipidsExtraInDomain(int domainID, int layerID) {
		return getInDomain(lipidsExtra, domainID, layerID);
	}

	/** the PDB codes of the extracellular lipids, each once, in the order they first occur */
	public String[] getAllLipidTypesInMembraneExtra() {
		return getTypes(lipidsExtra);
	}

	/* lipids of the intracellular leaflet */

	public void addLipidIntra(Lipid_3D lipid, int domainID, int layerID) {
		addLipid(lipidsIntra, lipid, domainID, layerID);
	}

	public int getLipidCountIntra() {
		return lipidsIntra.size();
	}

	public Lipid_3D getLipidAtIntra(int index) {
		return lipidsIntra.get(index);
	}

	public Vector<Lipid_3D> getAllLipidsIntra() {
		return new Vector<Lipid_3D>(lipidsIntra);
	}

	public Lipid_3D[] getLipidsByPDBCodeIntra(String code) {
		return getByPDBCode(lipidsIntra, code).toArray(new Lipid_3D[0]);
	}

	public Molecule_3D[] getAllLipidsIntraInDomain(int domainID, int layerID) {
		return getInDomain(lipidsIntra, domainID, layerID);
	}

	public String[] getAllLipidTypesInMembraneIntra() {
		return getTypes(lipidsIntra);
	}

	/* example lipids: the reference lipid of each kind */

	public void addExampleLipidExtra(Lipid_3D lipid, int domainID, int layerID) {
		addLipid(exampleLipidsExtra, lipid, domainID, layerID);
	}

	public Lipid_3D getExampleLipidAtExtra(int index) {
		return exampleLipidsExtra.get(index);
	}

	public int getExampleLipidsCountExtra() {
		return exampleLipidsExtra.size();
	}

	public void addExampleLipidIntra(Lipid_3D lipid, int domainID, int layerID) {
		addLipid(exampleLipidsIntra, lipid, domainID, layerID);
	}

	public Lipid_3D getExampleLipidAtIntra(int index) {
		return exampleLipidsIntra.get(index);
	}

	public int getExampleLipidsCountIntra() {
		return exampleLipidsIntra.size();
	}

	/* all molecules */

	/** the proteins and the lipids of both leaflets, without the example lipids */
	public Molecule_3D[] getAllMolecules() {
		// Order: proteins, then extracellular, then intracellular lipids.
		Vector<Molecule_3D> all = new Vector<Molecule_3D>();
		all.addAll(proteins);
		all.addAll(lipidsExtra);
		all.addAll(lipidsIntra);
		return all.toArray(new Molecule_3D[0]);
	}

	/** the number of molecules of the group (-1 = proteins and lipids of both leaflets) */
	public int getTotalMoleculeCount(int group) {
		// Groups 3, 4 and any other above 2 count nothing, as getGroups gives them no molecules.
		int count = 0;
		for (Vector<? extends Molecule_3D> molecules : getGroups(group)) {
			count += molecules.size();
		}
		return count;
	}

	/** the number of atoms of the molecules of the group in the given domain and layer */
	public int countAtoms(int group, int domainID, int layerID) {
		// countAtoms(-1, -1, -1) counts every atom of the proteins and both leaflets; example
		// lipids never count here.
		int count = 0;
		for (Vector<? extends Molecule_3D> molecules : getGroups(group)) {
			for (Molecule_3D mol : getInDomain(molecules, domainID, layerID)) {
				count += mol.getAtomCount();
			}
		}
		return count;
	}

	/**
	 * Returns the first molecule of the group (0 to 4) read from the model modelnumber of the
	 * file, or null.
	 */
	public Molecule_3D getFirstMoleculeThatHasFile(File file, int group, int modelnumber) {
		Vector<? extends Molecule_3D> molecules;
		// Every group outside 0 to 3, including -1, selects the intracellular example lipids.
		if (group == 0) molecules = proteins;
		else if (group == 1) molecules = lipidsExtra;
		else if (group == 2) molecules = lipidsIntra;
		else if (group == 3) molecules = exampleLipidsExtra;
		else molecules = exampleLipidsIntra;

		// Paths are compared in absolute form, so a relative and an absolute File for the same
		// path match; molecules without a PDB file are skipped.
		String path = file.getAbsolutePath();
		for (Molecule_3D mol : molecules) {
			if (mol.getPDBFile() != null && mol.getPDBFile().getAbsolutePath().equals(path) && mol.getModelSet() == modelnumber) {
				return mol;
			}
		}
		return null;
	}

	/* layers and micro domains */

	public void addLayer(Layer layer) {
		layers.addElement(layer);
	}

	public int getLayerCount() {
		return layers.size();
	}

	public Layer getLayer(int index) {
		return layers.get(index);
	}

	/** the layer with the given ID, or null */
	public Layer getLayerByID(int id) {
		// The first layer with the ID wins; later layers sharing it cannot be reached by ID.
		for (Layer layer : layers) {
			if (layer.getID() == id) return layer;
		}
		return null;
	}

	public void addMicroDomain(MicroDomain_3D domain) {
		microDomains.addElement(domain);
	}

	public int countMicroDomains() {
		return microDomains.size();
	}

	public MicroDomain_3D getMicroDomain(int index) {
		return microDomains.get(index);
	}

	/* helpers */

	private void addLipid(Vector<Lipid_3D> lipids, Lipid_3D lipid, int domainID, int layerID) {
		// The lipid's domain and layer IDs are overwritten; the same lipid added twice is listed
		// twice.
		lipid.setDomainID(domainID);
		lipid.setLayerID(layerID);
		lipids.addElement(lipid);
	}

	private Vector<Vector<? extends Molecule_3D>> getGroups(int group) {
		Vector<Vector<? extends Molecule_3D>> groups = new Vector<Vector<? extends Molecule_3D>>();
		// A group below 0 takes all three vectors, one above 2 takes none.
		if (group < 0 || group == 0) groups.add(proteins);
		if (group < 0 || group == 1) groups.add(lipidsExtra);
		if (group < 0 || group == 2) groups.add(lipidsIntra);
		return groups;
	}

	private static String[] getTypes(Vector<? extends Molecule_3D> molecules) {
		// LinkedHashSet drops repeats and keeps the order of first occurrence: codes POPC, POPE,
		// POPC give POPC, POPE. A null code is kept once.
		LinkedHashSet<String> types = new LinkedHashSet<String>();
		for (Molecule_3D mol : molecules) {
			types.add(mol.getPDBcode());
		}
		return types.toArray(new String[0]);
	}

	private static <M extends Molecule_3D> Vector<M> getByPDBCode(Vector<M> molecules, String code) {
		Vector<M> found = new Vector<M>();
		for (M mol : molecules) {
			// Compares nulls without calling equals on null.
			if (code == null ? mol.getPDBcode() == null : code.equals(mol.getPDBcode())) found.add(mol);
		}
		return found;
	}

	private static Molecule_3D[] getInDomain(Vector<? extends Molecule_3D> molecules, int domainID, int layerID) {
		Vector<Molecule_3D> found = new Vector<Molecule_3D>();
		for (Molecule_3D mol : molecules) {
			// A domain ID of -1 and layer ID 2 find every molecule of layer 2, whatever its
			// domain.
			if ((domainID < 0 || mol.getDomainID() == domainID) && (layerID < 0 || mol.getLayerID() == layerID)) {
				found.add(mol);
			}
		}
		return found.toArray(new Molecule_3D[0]);
	}
}
