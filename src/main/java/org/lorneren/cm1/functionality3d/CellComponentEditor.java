package org.lorneren.cm1.functionality3d;

import org.lorneren.cm1.cellcomponents.CellComponent;
import org.lorneren.cm1.engine.ObjectPool;

/**
 * Edits the placement of a cell component from the point of view: opening it picks the component
 * and puts the navigation control into edit mode, in which the camera control moves the component
 * (see NavigationControl.changeEditPickedNodeMode); closing it leaves edit mode, which keeps the
 * new placement as the component's fixed position and matrix.
 */
public class CellComponentEditor {
	private final CellComponent component;
	/**
	 * Starts open even when the constructor could not enter edit mode, e.g. in flight mode.
	 */
	private boolean open = true;

	public CellComponentEditor(CellComponent component) {
		this.component = component;
		NavigationControl nc = ObjectPool.getNavigationControl();
		nc.setPickedComp(component);
		// in flight mode picks are ignored, and nothing is edited
		if (nc.getPickedComp() == component && !nc.isEditMode())
			nc.changeEditPickedNodeMode();
	}

	public boolean isOpen() {
		return open;
	}

	/**
	 * Ends the editing, if the component is still being edited, and returns the edited component.
	 */
	public CellComponent close() {
		NavigationControl nc = ObjectPool.getNavigationControl();
		// Leaves edit mode only if this editor's component is still the one being edited, so a
		// mode change made elsewhere is not undone. A second close only returns the component.
		if (open && nc.isEditMode() && nc.getPickedComp() == component)
			nc.changeEditPickedNodeMode();
		open = false;
		return component;
	}
}
