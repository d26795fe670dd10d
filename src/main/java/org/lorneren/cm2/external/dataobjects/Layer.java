package org.lorneren.cm2.external.dataobjects;

/**
 * A layer of a membrane model, lying at the height yHeight; molecules name it by its ID.
 */
public class Layer {

	private final float yHeight;

	private final int id;

	/**
	 * IDs are not checked for uniqueness; MembraneModel.getLayerByID returns the first match.
	 */
	public Layer(float yHeight, int id) {
		this.yHeight = yHeight;
		this.id = id;
	}

	public float getYHeight() {
		return yHeight;
	}

	public int getID() {
		return id;
	}
}
