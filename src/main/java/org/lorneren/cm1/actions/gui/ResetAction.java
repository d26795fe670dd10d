/*
 * Action that clears the main window's console panel by replacing its text with an empty string.
 */
package org.lorneren.cm1.actions.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import org.lorneren.cm1.engine.ObjectPool;

public class ResetAction extends AbstractAction {
  
  private static final long serialVersionUID = 1L;

  public ResetAction() {
    super(ObjectPool.getResourceBundle().getString("resetaction_resetconsole"), null);
  }

  @Override
  public void actionPerformed( ActionEvent e )
  {
    ObjectPool.getMainWindowObject().getConsolePanel().setText( "" );
  }
}
