package org.lorneren.cm1.interfaces;

/**
 *
 * is used for communication between a GUI and the Jung 2D viewer to get called whenever some data is changed 
 * and stuff needs to be updated due to that change.
 *
 */
public interface LayoutJung2DListener {


	/**
	 * Called after data changes so the 2D viewer can refresh.
	 */
	void update2DViewer();

	

}
