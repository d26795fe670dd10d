/*
 * Holds MembraneContainer objects under one CellComponent and a display name, and answers whether
 * any held container carries a given membrane id.
 */
package org.lorneren.cm1.membranemapping;

import java.util.ArrayList;

import org.lorneren.cm1.cellcomponents.CellComponent;

public class MembraneCellComponent {
	
	private CellComponent cellComponent = null;
	
	private ArrayList<MembraneContainer> membraneContainer = new ArrayList<MembraneContainer>();

	private String cellComponentName = "";

	public String getCellComponentName() {
		return cellComponentName;
	}

	public void setCellComponentName(String cellComponentName) {
		this.cellComponentName = cellComponentName;
	}

	public CellComponent getCellComponent() {
		return cellComponent;
	}

	public void setCellComponent(CellComponent cellComponent) {
		this.cellComponent = cellComponent;
	}

	public ArrayList<MembraneContainer> getMembraneContainer() {
		return membraneContainer;
	}

	public void setMembraneContainer(ArrayList<MembraneContainer> membraneContainer) {
		this.membraneContainer = membraneContainer;
	}
	
	/**
	 * Scans the list linearly, comparing each container's membrane id with mId, and returns false
	 * for an empty list. The getter hands out this same list, so containers a caller adds to it
	 * are found here.
	 */
	public boolean checkForExistingMemrbaneId(int mId){
		
		for(MembraneContainer mC : membraneContainer){
			if(mC.getMembraneId() == mId)
				return true;
		}
		return false;
	}
}
