package org.lorneren.cm1.actions.prog;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

import org.lorneren.cm1.cellcomponents.CellComponent;
import org.lorneren.cm1.constants.Localizations;
import org.lorneren.cm1.engine.ObjectPool;
import org.lorneren.cm1.functionality3d.VisualizationController;
import org.lorneren.cm1.gui.MainWindow;
import org.lorneren.cm1.gui.dialogs.Dialogs;
import org.lorneren.cm1.gui.elements.GUIButtons;

/**
 * Second step of the wizard: the cell universe is built from the chosen cell components.
 */
public class SecondStep extends AbstractAction
{
  private static final long serialVersionUID = 1L;

  /**
   * Label text comes from the resource bundle key "button_next".
   */
  public SecondStep()
  {
    super(ObjectPool.getResourceBundle().getString("button_next"), null);
  }

  /*
   * (non-Javadoc)
   * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
   */
  @Override
  public void actionPerformed(ActionEvent e)
  {
    initCellUniverse();
  }

  /**
   * Builds the whole cell universe from the component quantities of the main window. Components
   * built before (e.g. before the first pathway is visualized) are taken out first and built anew
   * with the current nodes; their placements come back from the data pool. The build runs in
   * VisualizationController.thread.
   */
  public void initCellUniverse()
  {
    MainWindow mainWindow = ObjectPool.getMainWindowObject();
    VisualizationController visController = ObjectPool.getVisualizationController();
    GUIButtons guiBottons = ObjectPool.getGUIButtonsObject();

    // Without a layout algorithm the running build opens the layout wizard (CellUniverse.showComponents),
    // whose start calls back here; that build goes on with the chosen algorithm.
    if (VisualizationController.updateLocked && VisualizationController.thread != null && VisualizationController.thread.isAlive())
    {
      return;
    }

    // take out what was built before
    if (!visController.getCellComponents().isEmpty())
    {
      for (CellComponent c : visController.getCellComponents())
      {
        c.getBranchGroup().detach();
      }
      ObjectPool.getNodeController().resetAllNodePositions();
      visController.getCellUniverse().resetCell();
      visController.resetCell();
    }

    // every chosen copy is built; the quantities become the baseline for AddAction
    int[] quantity = ObjectPool.getDataObject().getCellType() == 'e' ? mainWindow.getEQuantity() : mainWindow.getPQuantity();
    // The loop writes into this array by index, so it must be at least as long as quantity.
    int[] oldQuantity = mainWindow.getOldQuantity();
    int[] changes = new int[quantity.length];
    boolean outerLayerChosen = false;
    for (int x = 0; x < quantity.length; x++)
    {
      changes[x] = quantity[x];
      oldQuantity[x] = quantity[x];
      // Indices are in Cm3 numbering and are converted before they are compared with the Cm4
      // constants.
      int cm4Id = Localizations.cm3ToCm4Id(x);
      if (quantity[x] > 0 && (cm4Id == Localizations.CELL || cm4Id == Localizations.CELLWALL
          || cm4Id == Localizations.CYTOPLASMICMEMBRANE || cm4Id == Localizations.CAPSULE))
      {
        outerLayerChosen = true;
      }
    }
    // without an outer layer there is no space to place the components in
    if (!outerLayerChosen)
    {
      // Only a warning: the build below still runs.
      JOptionPane.showMessageDialog(mainWindow,
          ObjectPool.getDataObject().getCellType() == 'e' ? Dialogs.EUKARYOTICWARNING : Dialogs.PROKARYOTICWARNING);
    }

    // Validation comes before the components are added and the universe is updated.
    visController.getCellUniverse().validate();
    visController.addComponent(changes);
    visController.updateUniverse();

    // the wizard is done: copies are added from now on, the cell can be saved
    guiBottons.getNextButton2().setVisible(false);
    guiBottons.getNextButton2().setEnabled(false);
    guiBottons.getBackButton().setEnabled(false);
    guiBottons.getAddcompButton().setVisible(true);
    mainWindow.resetAddActionBoolean();
    mainWindow.setSavingAllowed(true);
    // NewAction sets this back to true, so the second step can run again only after a new cell.
    mainWindow.setSecondStepSingleton(false);
  }
}
