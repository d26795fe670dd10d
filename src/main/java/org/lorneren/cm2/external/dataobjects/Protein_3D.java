package org.lorneren.cm2.external.dataobjects;

/**
 * A protein of a membrane model. Its ID tells apart the protein instances of a membrane file.
 */
public class Protein_3D extends Molecule_3D {

	/**
	 * Null until setID; MembraneModel.addProtein sets only the layer ID.
	 */
	private String proteinID;

	public String getID() {
		return proteinID;
	}

	public void setID(String id) {
		this.proteinID = id;
	}
}
