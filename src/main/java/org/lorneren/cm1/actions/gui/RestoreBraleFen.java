/*
 * Action that brings back a closed or minimised docking window, the component that
 * InfonodeOperations holds at index 4.
 */
package org.lorneren.cm1.actions.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import org.lorneren.cm1.engine.ObjectPool;
import org.lorneren.cm1.gui.elements.InfonodeOperations;

public class RestoreBraleFen extends AbstractAction {
  
  private static final long serialVersionUID = 1L;

  public RestoreBraleFen() {
    super(ObjectPool.getResourceBundle().getString("restorestereoview_restore"), null);
  }
  
  @Override
  public void actionPerformed( ActionEvent e )
  {
    // Only the index ties this action to its window, so changing the number restores a different
    // one.
    InfonodeOperations.getInstance().getComponent( 4 ).restore();
  }
  
}
