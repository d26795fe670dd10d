/*
 * Action and helper that bring back the docking component at index 10 of InfonodeOperations.
 */
package org.lorneren.cm1.actions.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import org.lorneren.cm1.engine.ObjectPool;
import org.lorneren.cm1.gui.elements.InfonodeOperations;

public class RestoreVisualizationSettingsWindow extends AbstractAction {
  
  private static final long serialVersionUID = 1L;

  public RestoreVisualizationSettingsWindow() {
    super(ObjectPool.getResourceBundle().getString("restorenvissettings_restore"), null);
  }
  
  @Override
  public void actionPerformed( ActionEvent e )
  {
    // The menu path restores unconditionally.
    InfonodeOperations.getInstance().getComponent( 10 ).restore();
  }

  /**
   * Restore and focus both happen only when the component is not showing. A visible window keeps
   * its current state and focus.
   */
  public static void restore() {
    if (!(InfonodeOperations.getInstance().getComponent(10).isShowing())) {
      InfonodeOperations.getInstance().getComponent( 10 ).restore();  
      InfonodeOperations.getInstance().getComponent( 10 ).restoreFocus();
    }
  }
}
