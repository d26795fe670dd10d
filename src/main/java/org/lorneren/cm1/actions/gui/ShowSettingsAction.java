/*
 * Action that opens the settings dialog. The dialog is created in the action handler.
 */
package org.lorneren.cm1.actions.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import org.lorneren.cm1.engine.ObjectPool;
import org.lorneren.cm1.gui.elements.SettingsDialog;

public class ShowSettingsAction extends AbstractAction {
  
  private static final long serialVersionUID = 5567976772424761121L;

  public ShowSettingsAction() 
  {
    super(ObjectPool.getResourceBundle().getString("showsettingsaction_show"), null);
  }
  
  @Override
  public void actionPerformed( ActionEvent e )
  {
    // A new dialog is built on every invocation, and no earlier instance is kept or reused.
    new SettingsDialog();
  }
}
