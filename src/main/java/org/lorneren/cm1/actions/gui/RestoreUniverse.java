/*
 * Action and helper that bring back the docking component at index 2 of InfonodeOperations and
 * give keyboard focus to the 3D canvas.
 */
package org.lorneren.cm1.actions.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import org.lorneren.cm1.engine.ObjectPool;
import org.lorneren.cm1.functionality3d.CellUniverse;
import org.lorneren.cm1.gui.elements.InfonodeOperations;

public class RestoreUniverse extends AbstractAction {
  
  private static final long serialVersionUID = 1L;

  public RestoreUniverse() {
    super(ObjectPool.getResourceBundle().getString("restoreuniverse_restore"), null);
  }
  
  @Override
  public void actionPerformed( ActionEvent e )
  {
    InfonodeOperations.getInstance().getComponent( 2 ).restore();
  }

  /**
   * Restores only when the component is hidden, then always restores focus.
   */
  public static void restore() {
    if (!InfonodeOperations.getInstance().getComponent(2).isShowing()) {
      InfonodeOperations.getInstance().getComponent( 2 ).restore();
    }
    InfonodeOperations.getInstance().getComponent( 2 ).restoreFocus();
    // The canvas is focused last, after the docking window, so key input goes to the 3D view.
    CellUniverse.getCanvas3d().requestFocus();
  }
  
}
