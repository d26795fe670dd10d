/*
 * Action and helper that bring back the docking component at index 8 of InfonodeOperations.
 */
package org.lorneren.cm1.actions.gui;

import java.awt.Point;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import org.lorneren.cm1.engine.ObjectPool;
import org.lorneren.cm1.gui.elements.InfonodeOperations;

public class RestoreTourEditor extends AbstractAction {
  
  private static final long serialVersionUID = 1L;

  public RestoreTourEditor() {
    super(ObjectPool.getResourceBundle().getString("restoretoureditor_restore"), null);
  }
  
  @Override
  public void actionPerformed( ActionEvent e )
  {
    InfonodeOperations.getInstance().getComponent( 8 ).restore();
  }

  /**
   * Only when the component is not showing: it is restored, then undocked into a floating window
   * at point (0, 0), then focused. A window that is already visible keeps its position.
   */
  public static void restore() {
    if (!(InfonodeOperations.getInstance().getComponent(8).isShowing())) {
      InfonodeOperations.getInstance().getComponent( 8 ).restore();
      InfonodeOperations.getInstance().getComponent( 8 ).undock(new Point(0, 0));
      InfonodeOperations.getInstance().getComponent( 8 ).restoreFocus();  
    }
  }
  
}
