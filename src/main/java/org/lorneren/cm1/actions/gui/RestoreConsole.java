/*
 * Action that restores the docking component at index 1 of InfonodeOperations.
 */
package org.lorneren.cm1.actions.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import org.lorneren.cm1.engine.ObjectPool;
import org.lorneren.cm1.gui.elements.InfonodeOperations;

public class RestoreConsole extends AbstractAction {
  
  private static final long serialVersionUID = 1L;

  public RestoreConsole() {
    super(ObjectPool.getResourceBundle().getString("restoreconsole_restore"), null);
  }

  @Override
  public void actionPerformed( ActionEvent e )
  {
    // Restores every time it fires, whether or not the window is already showing.
    InfonodeOperations.getInstance().getComponent( 1 ).restore();
  }
  
}
