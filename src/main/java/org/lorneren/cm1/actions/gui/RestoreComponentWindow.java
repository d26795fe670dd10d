/*
 * Action that restores the docking component at index 0 of InfonodeOperations.
 */
package org.lorneren.cm1.actions.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import org.lorneren.cm1.engine.ObjectPool;
import org.lorneren.cm1.gui.elements.InfonodeOperations;

public class RestoreComponentWindow extends AbstractAction {
  
  private static final long serialVersionUID = 1L;

  public RestoreComponentWindow() {
    super(ObjectPool.getResourceBundle().getString("restorecomponent_window"), null);
  }
  
  @Override
  public void actionPerformed( ActionEvent e )
  {
    // The hard-coded index is the only link to the window. The label key must describe the same
    // component.
    InfonodeOperations.getInstance().getComponent( 0 ).restore();
  }
  
}
