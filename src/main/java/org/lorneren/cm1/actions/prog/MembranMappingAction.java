/*
 * Toggles a membrane-mapping flag on each action event and shows its state as ON or OFF on the
 * cell universe's HUD. Switching it off also calls deleteMembrane(-1) on every cell component held
 * by the data object.
 */
package org.lorneren.cm1.actions.prog;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.AbstractAction;

import org.lorneren.cm1.cellcomponents.CellComponent;
import org.lorneren.cm1.engine.ObjectPool;

/**
 * Action to switch the membrane mapping on/off
 * 
 */
public class MembranMappingAction extends AbstractAction
{
	private static final long serialVersionUID = 1L;

	/**
	 * Starts false, so the first event turns mapping on and the second turns it off and clears the
	 * membranes.
	 */
	private boolean activated = false;

	public void actionPerformed(ActionEvent e)
	{
		activated = !activated;

		// clean-up
		if (!activated)
		{
			Vector<CellComponent> cellComponents = ObjectPool.getDataObject().getCellComponents();
			for (CellComponent cellComp : cellComponents)
			{
				cellComp.deleteMembrane(-1);
			}

			ObjectPool.getNavigationControl().getCellUniverse().getHud().setMembraneMappingLabel("OFF");

		}
		else
		{
			ObjectPool.getNavigationControl().getCellUniverse().getHud().setMembraneMappingLabel("ON");
		}
	}

	public boolean getActivationValue()
	{
		return activated;
	}
}
