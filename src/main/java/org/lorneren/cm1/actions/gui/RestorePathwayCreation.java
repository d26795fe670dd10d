/*
 * Action that restores the docking component at index 5 of InfonodeOperations.
 */
package org.lorneren.cm1.actions.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import org.lorneren.cm1.engine.ObjectPool;
import org.lorneren.cm1.gui.elements.InfonodeOperations;

public class RestorePathwayCreation extends AbstractAction {
  
  private static final long serialVersionUID = 1L;

  public RestorePathwayCreation() {
    super(ObjectPool.getResourceBundle().getString("restorepathwaycreation_restore"), null);
  }

  @Override
  public void actionPerformed( ActionEvent e )
  {
    // Restores on every invocation. Calling it when the window is already open still goes through
    // restore.
    InfonodeOperations.getInstance().getComponent( 5 ).restore(); 
  }
  
}
