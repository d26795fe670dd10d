/*
 * Action that restores the docking component at index 3 of InfonodeOperations.
 */
package org.lorneren.cm1.actions.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import org.lorneren.cm1.engine.ObjectPool;
import org.lorneren.cm1.gui.elements.InfonodeOperations;

public class RestoreGuide extends AbstractAction {
  
  private static final long serialVersionUID = 1L;

  public RestoreGuide() {
    super(ObjectPool.getResourceBundle().getString("restoreguide_restore"), null);
  }

  @Override
  public void actionPerformed( ActionEvent e )
  {
    // The restore runs on every invocation. No visibility check or focus request is made here.
    InfonodeOperations.getInstance().getComponent( 3 ).restore();
  }

}
