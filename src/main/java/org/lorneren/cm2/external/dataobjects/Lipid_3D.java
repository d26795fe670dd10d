package org.lorneren.cm2.external.dataobjects;

/**
 * A lipid of a membrane model. Its percent is the share of its kind in the leaflet, written to
 * membrane files as Quantity.
 */
public class Lipid_3D extends Molecule_3D {

	/**
	 * Starts at 0; nothing here keeps it within 0 to 100.
	 */
	private int percent = 0;

	public int getPercent() {
		return percent;
	}

	public void setPercent(int percent) {
		this.percent = percent;
	}
}
