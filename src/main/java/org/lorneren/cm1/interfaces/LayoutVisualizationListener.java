package org.lorneren.cm1.interfaces;

import java.util.HashMap;
import java.util.Vector;

import javax.vecmath.Vector3f;

import org.lorneren.cm1.cellcomponents.CellComponent;
import org.lorneren.cm1.nodeplacingalgorithm.CM4EdgeVector;
import org.lorneren.cm1.nodeplacingalgorithm.CM4Layout;
import org.lorneren.cm1.nodeplacingalgorithm.UniqueRandom;

/**
 * The Interface LayoutVisualizationListener.
 */
public interface LayoutVisualizationListener {
	
	/**
	 * Update cell edges.
	 */
	void updateCellEdges();
	
	/**
	 * Update all edges.
	 */
	void updateAllEdges();
	
	/**
	 * Update edge colors.
	 */
	void updateEdgeColors();
	
	/**
	 * Gets the edges.
	 * 
	 * @return the edges
	 */
	CM4EdgeVector getEdges();
	
	/**
	 * Gets the max edge id.
	 * 
	 * @return the max edge id
	 */
	int getMaxEdgeID();
	
	/**
	 * Update components.
	 */
	void updateComponents();
	
	/**
	 * Gets the cell components.
	 * 
	 * @return the cell components
	 */
	Vector<CellComponent> getCellComponents();
	
	/**
	 * Adds the component.
	 * 
	 * @param locs the locs
	 */
	void addComponent(int[] locs);
	
	/**
	 * Reset cell.
	 */
	void resetCell();
	
	/**
	 * Gets the cell components unique random.
	 * 
	 * @return the cell components unique random
	 */
	UniqueRandom getCellComponentsUniqueRandom();
	
	/**
	 * Gets the max cell component id.
	 * 
	 * @return the max cell component id
	 */
	int getMaxCellComponentID();
	
	/**
	 * Gets the stored node pos.
	 * 
	 * @return the stored node pos
	 */
	HashMap<Integer, Vector3f> getStoredNodePos();
	
	/**
	 * Gets the stored node pos vw.
	 * 
	 * @return the stored node pos vw
	 */
	HashMap<Integer, Vector3f> getStoredNodePosVW();
	
	
	/**
	 * Keyed setters and getters for the two stored position tables. The VW variants belong with
	 * getStoredNodePosVW, the plain ones with getStoredNodePos.
	 */
	void storeNodePos(Integer key , Vector3f pos);
	void storeNodePosVW(Integer key , Vector3f pos);
	/**
	 * Single-key lookups into the same two tables, as an alternative to fetching the whole map and
	 * querying it.
	 */
	Vector3f getStoredNodePos(Integer key);
	Vector3f getStoredNodePosVW(Integer key);
	/**
	 * Update universe.
	 */
	void updateUniverse();
	
	/**
	 * Small update universe.
	 */
	void smallUpdateUniverse();
	
	/**
	 * Update mini map.
	 */
	void updateMiniMap();

	/**
	 * Update membranes.
	 * 
	 * @param membrane the membrane
	 * @param localizations the localizations
	 */
	void updateMembranes(String membrane, String localizations);
	
	/**
	 * Calculate.
	 * 
	 * @param layout the layout
	 */
	public void calculate(CM4Layout layout);
	
}
