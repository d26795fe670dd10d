/*
 * Action and helper that bring back the docking component at index 7 of InfonodeOperations.
 */
package org.lorneren.cm1.actions.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import org.lorneren.cm1.engine.ObjectPool;
import org.lorneren.cm1.gui.elements.InfonodeOperations;

public class RestoreNodeWebBrowser extends AbstractAction {
  
  private static final long serialVersionUID = 1L;

  public RestoreNodeWebBrowser() {
    super(ObjectPool.getResourceBundle().getString("restorenodewebbrowser_restore"), null);
  }
  
  @Override
  public void actionPerformed( ActionEvent e )
  {
    // The menu path restores without a visibility check or focus request.
    InfonodeOperations.getInstance().getComponent( 7 ).restore();
  }

  /**
   * Both restore and restoreFocus sit inside the check. An already showing window is left as it is
   * and does not get focus, unlike the helper in RestoreJung2DViewer.
   */
  public static void restore() {
    if (!(InfonodeOperations.getInstance().getComponent(7).isShowing())) {
      InfonodeOperations.getInstance().getComponent( 7 ).restore();  
      InfonodeOperations.getInstance().getComponent( 7 ).restoreFocus();
    }
  }
}
