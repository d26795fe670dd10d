/*
 * Action that redraws the HUD overlay without changing any setting, by updating the minimap and
 * then calling CellUniverse.postRender.
 */
package org.lorneren.cm1.actions.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import org.lorneren.cm1.engine.ObjectPool;
import org.lorneren.cm1.functionality3d.CellUniverse;

public class HudRefresh extends AbstractAction {

  private static final long serialVersionUID = 1L;

  public HudRefresh() {
    super(ObjectPool.getResourceBundle().getString("hud_appearance_refresh"), null);
  }

  @Override
  public void actionPerformed( ActionEvent e ){
    hudRefresh();
  }

  /**
   * Static so the appearance actions can call it directly after they change the background.
   */
  public static void hudRefresh() {
    ObjectPool.getVisualizationController().updateMiniMap();
    CellUniverse.postRender();
  }

}
