/*
 * Action that opens a LayoutAlgoWizard for the current visualization controller. It also serves as
 * the wizard's GUIPluginManagerListener, supplying the plugin manager taken from ObjectPool.
 */
package org.lorneren.cm1.actions.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import org.lorneren.cm1.engine.ObjectPool;
import org.lorneren.cm1.gui.elements.LayoutAlgoWizard;
import org.lorneren.cm1.interfaces.GUIPluginManagerListener;
import org.lorneren.cm1.pluginmanager.PluginManager;

public class ShowLayoutAlgoWizard extends AbstractAction implements GUIPluginManagerListener {

  private static final long serialVersionUID = -6247828141312815031L;

  /**
   * Fetched once, when the field initializer runs during construction. ObjectPool must provide the
   * manager by then, and getPluginManager returns this same instance later.
   */
  private PluginManager pluginManager = ObjectPool.getPluginManager();

  /**
   * The only constructor always overwrites this default with its argument.
   */
  private boolean showGUI = true;

  public ShowLayoutAlgoWizard( boolean showGUI ) {
    super( ObjectPool.getResourceBundle().getString("showLayoutAlgoWizardAction_show"), null );
    this.showGUI = showGUI;
  }

  @Override
  public void actionPerformed( ActionEvent e ) {
    // Passes itself as the listener, together with the showGUI flag given at construction.
    new LayoutAlgoWizard(pluginManager, ObjectPool.getVisualizationController(), this, showGUI);
  }

  @Override
  public PluginManager getPluginManager() {
    return pluginManager;
  }

  /**
   * Same as actionPerformed, but callable from code without an ActionEvent.
   */
  public void performAction() {
    new LayoutAlgoWizard(pluginManager, ObjectPool.getVisualizationController(), this, showGUI);
  }  

}
