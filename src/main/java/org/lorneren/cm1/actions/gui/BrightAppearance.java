/*
 * Menu action that switches to a bright appearance. It stores the choice in the configuration,
 * installs a Substance look and feel, redraws the 3D background and refreshes the HUD.
 */
package org.lorneren.cm1.actions.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.UIManager;

import org.lorneren.cm1.engine.ObjectPool;
import org.lorneren.cm1.io.ConfigParser;

public class BrightAppearance extends AbstractAction {

  private static final long serialVersionUID = 1L;

  public BrightAppearance(){
    // The label is read from the shared resource bundle, so ObjectPool must already hold that
    // bundle when the action is built.
    super(ObjectPool.getResourceBundle().getString("guiactions_bright_appearance"), null);
  }

  @Override
  public void actionPerformed( ActionEvent e )
  {
      try {
      // This is written first, so the setting stays "true" even if a later step throws.
      ConfigParser.setValue( "cm4Vis_Background_Bright", "true" );
      UIManager.setLookAndFeel("org.jvnet.substance.skin.SubstanceNebulaLookAndFeel");
      ObjectPool.getVisualizationController().getCellUniverse().updateBackground();
      HudRefresh.hudRefresh();
    } catch (Exception ex) {
      ex.printStackTrace();
      try {
        UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
      } catch (Exception ex1) {
        ex1.printStackTrace();
      }
    }  
  }
  
}
