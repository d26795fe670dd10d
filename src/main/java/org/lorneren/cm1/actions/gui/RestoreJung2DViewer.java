/*
 * Action and helper that bring back the docking component at index 9 of InfonodeOperations.
 */
package org.lorneren.cm1.actions.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import org.lorneren.cm1.engine.ObjectPool;
import org.lorneren.cm1.gui.elements.InfonodeOperations;

public class RestoreJung2DViewer extends AbstractAction {
  
  private static final long serialVersionUID = 1L;

  public RestoreJung2DViewer() {
    super(ObjectPool.getResourceBundle().getString("restorejung2dviewer_restore"), null);
  }
  
  @Override
  public void actionPerformed( ActionEvent e )
  {
    // The menu path restores unconditionally and leaves focus as it is.
    InfonodeOperations.getInstance().getComponent( 9 ).restore();
  }

  /**
   * Restores only when the component is not showing, but always calls restoreFocus, so an already
   * visible window still gets focus.
   */
  public static void restore() {
    if (!(InfonodeOperations.getInstance().getComponent(9).isShowing())) {
      InfonodeOperations.getInstance().getComponent( 9 ).restore();
    }
    InfonodeOperations.getInstance().getComponent( 9 ).restoreFocus();  
  }
  
}
