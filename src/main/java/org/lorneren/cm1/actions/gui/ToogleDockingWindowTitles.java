/*
 * Action that asks InfonodeOperations to hide the titles of its docking windows each time it
 * fires.
 */
package org.lorneren.cm1.actions.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import org.lorneren.cm1.engine.ObjectPool;
import org.lorneren.cm1.gui.elements.InfonodeOperations;

public class ToogleDockingWindowTitles extends AbstractAction {

  private static final long serialVersionUID = 1L;

  /**
   * Starts true and is inverted on each invocation.
   */
  private boolean toggle = true;

  public ToogleDockingWindowTitles() {
    super( ObjectPool.getResourceBundle().getString("dockingwindows_toggletitle"), null );
  }

  @Override
  public void actionPerformed( ActionEvent e ) {
    toggle = !toggle;
    // Called on every invocation, after the flag flips.
    InfonodeOperations.getInstance().hideAllTitles();
  }

}
