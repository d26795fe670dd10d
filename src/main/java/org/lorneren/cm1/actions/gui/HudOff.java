/*
 * Action that hides the HUD by saving showHud as false and setting the static
 * CellUniverse.graphics2DDeactivator flag.
 */
package org.lorneren.cm1.actions.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import org.lorneren.cm1.engine.ObjectPool;
import org.lorneren.cm1.functionality3d.CellUniverse;
import org.lorneren.cm1.io.ConfigParser;

public class HudOff extends AbstractAction {
  
  private static final long serialVersionUID = 1L;

  public HudOff()
  {
    super(ObjectPool.getResourceBundle().getString("hud_appearance_off"), null);
  }
  
  @Override
  public void actionPerformed( ActionEvent e )
  {
    hudOff();
  } 

  /**
   * Static so other code can hide the HUD without an action event. It starts no redraw itself.
   */
  public static void hudOff() {
    ConfigParser.setValue("showHud", "false");
    CellUniverse.graphics2DDeactivator = true;
  }
}
