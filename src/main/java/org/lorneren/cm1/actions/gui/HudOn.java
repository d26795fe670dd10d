/*
 * Action that shows the HUD again by saving showHud as true, clearing the CellUniverse flag and
 * redrawing.
 */
package org.lorneren.cm1.actions.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import org.lorneren.cm1.engine.ObjectPool;
import org.lorneren.cm1.functionality3d.CellUniverse;
import org.lorneren.cm1.io.ConfigParser;

public class HudOn extends AbstractAction {
  
  private static final long serialVersionUID = 1L;

  public HudOn()
  {
    super(ObjectPool.getResourceBundle().getString("hud_appearance_on"), null); 
  }
  
  @Override
  public void actionPerformed( ActionEvent e )
  {
    hudOn();
  } 
  
  /**
   * The flag is cleared before the minimap update and postRender, so the redraw already runs with
   * the HUD enabled.
   */
  public static void hudOn() {
    ConfigParser.setValue("showHud", "true");
    CellUniverse.graphics2DDeactivator = false;
    ObjectPool.getVisualizationController().updateMiniMap();
    CellUniverse.postRender();
  }
}
