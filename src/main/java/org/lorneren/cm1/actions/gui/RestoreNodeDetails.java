/*
 * Action that restores the docking component at index 6 of InfonodeOperations.
 */
package org.lorneren.cm1.actions.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import org.lorneren.cm1.engine.ObjectPool;
import org.lorneren.cm1.gui.elements.InfonodeOperations;

public class RestoreNodeDetails extends AbstractAction {
  
  private static final long serialVersionUID = 1L;

  public RestoreNodeDetails() {
    super(ObjectPool.getResourceBundle().getString("restorenodedetails_restore"), null);
  }
  
  @Override
  public void actionPerformed( ActionEvent e )
  {
    // The restore runs on every invocation, with no check of whether the window is already
    // visible.
    InfonodeOperations.getInstance().getComponent( 6 ).restore();
  }
  
}
