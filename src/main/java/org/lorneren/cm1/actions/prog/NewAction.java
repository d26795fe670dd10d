package org.lorneren.cm1.actions.prog;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JCheckBox;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;

import org.lorneren.cm1.cellcomponents.CellComponent;
import org.lorneren.cm1.constants.Localizations;
import org.lorneren.cm1.engine.DataPool;
import org.lorneren.cm1.engine.ObjectPool;
import org.lorneren.cm1.functionality3d.VisualizationController;
import org.lorneren.cm1.gui.MainWindow;
import org.lorneren.cm1.gui.elements.GUIButtons;
import org.lorneren.cm1.gui.elements.GUICheckBoxes;

/**
 * Starts a new, empty cell: the cell universe, the pathways, the tours and the data of the chosen
 * cell components are cleared and the wizard starts again with the choice of the cell type.
 */
public class NewAction extends AbstractAction
{
  /**
   * Never read; present only for the serialization contract of AbstractAction.
   */
  private static final long serialVersionUID = 1L;

  /**
   * Label text comes from the resource bundle key "button_new_cell".
   */
  public NewAction()
  {
    super(ObjectPool.getResourceBundle().getString("button_new_cell"), null);
  }

  /*
   * (non-Javadoc)
   * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
   */
  @Override
  public void actionPerformed(ActionEvent e)
  {
    performNewAction();
  }

  /**
   * Clears the project. Afterwards the first step runs again (by hand or by a loader through
   * MainWindow.doFirstStep) and the second step builds a new universe.
   */
  public void performNewAction()
  {
    MainWindow mainWindow = ObjectPool.getMainWindowObject();
    DataPool data = ObjectPool.getDataObject();
    VisualizationController visController = ObjectPool.getVisualizationController();
    GUIButtons guiBottons = ObjectPool.getGUIButtonsObject();
    GUICheckBoxes guiCheckBoxes = ObjectPool.getGUICheckBoxesObject();

    // the 3D cell
    visController.stopProcesses();
    // Every component's branch group leaves the scene before the universe and controller are
    // reset, so no old model stays on screen.
    for (CellComponent c : visController.getCellComponents())
    {
      c.getBranchGroup().detach();
    }
    visController.getCellUniverse().resetCell();
    visController.resetCell();

    // pathways, nodes and tours
    ObjectPool.getNodeController().reset();
    ObjectPool.getPathwayCreation().deactivate();
    ObjectPool.getJung2DViewer().reset();
    ObjectPool.getRouteMaster().clearAllTours();
    // After clearing, exactly one tour exists, named from the bundle key
    // toureditor_optionpane_newtour.
    ObjectPool.getRouteMaster().createNewTour(ObjectPool.getResourceBundle().getString("toureditor_optionpane_newtour"));
    ObjectPool.getTourEditor().updateWindow();

    // The baselines go first: stateChanged keeps a spinner from going below its baseline. The
    // spinners are set back while the cell type of their check boxes is still set.
    mainWindow.resetOldEQuantities();
    mainWindow.resetOldPQuantities();
    // The arrays may hold entries not created yet; resetChooser skips those nulls.
    resetChooser(guiCheckBoxes.getECheckBox(), mainWindow.getENameField());
    resetChooser(guiCheckBoxes.getPCheckBox(), mainWindow.getPNameField());
    mainWindow.resetEQuantities();
    mainWindow.resetPQuantities();
    mainWindow.resetAddActionBoolean();

    // the data of the chosen cell components
    data.resetData();
    data.setMinDistance(Localizations.DISTANCE_DEFAULT_MIN);
    // A space is neither 'e' nor 'p'; SecondStep reads any type other than 'e' as prokaryotic.
    data.setCellType(' ');

    // the wizard starts again with the choice of the cell type
    JRadioButton eukaryoticCellRadioButton = guiBottons.getEukaryoticCellRadioButton();
    JRadioButton prokaryoticCellRadioButton = guiBottons.getProkaryoticCellRadioButton();
    eukaryoticCellRadioButton.setVisible(true);
    prokaryoticCellRadioButton.setVisible(true);
    guiCheckBoxes.getSphereCellCheckBox().setVisible(true);
    guiBottons.getNextButton().setVisible(true);
    // The radio selection is not cleared here, so Next is usable at once if a cell type was chosen
    // before.
    guiBottons.getNextButton().setEnabled(eukaryoticCellRadioButton.isSelected() || prokaryoticCellRadioButton.isSelected());
    // The second step stays unreachable until the first step runs again.
    guiBottons.getNextButton2().setVisible(false);
    guiBottons.getNextButton2().setEnabled(false);
    guiBottons.getBackButton().setEnabled(false);
    guiBottons.getAddcompButton().setVisible(false);
    mainWindow.getPdbLabel().setVisible(false);
    mainWindow.setVisibleDistributionPane(false);
    mainWindow.getGuideLabel().setText(ObjectPool.getResourceBundle().getString("guide_welcome"));
    mainWindow.setTitle("LorneRen CellExplorer Pathway Edition "+(DataPool.amIRunningOnWebstart() ? "(Webstart)" : "(Standalone)"));
    // Saving stays off until SecondStep allows it again.
    mainWindow.setSavingAllowed(false);
    // Both steps may run once more; SecondStep clears its flag when it finishes.
    mainWindow.setFirstStepSingleton(true);
    mainWindow.setSecondStepSingleton(true);
  }

  /**
   * Hides and clears the check boxes and spinners of one cell type; those not created yet are
   * skipped.
   */
  private void resetChooser(JCheckBox[] checkBoxes, JSpinner[] spinners)
  {
    for (int x = 0; x < checkBoxes.length; x++)
    {
      if (checkBoxes[x] != null)
      {
        checkBoxes[x].setVisible(false);
        checkBoxes[x].setSelected(false);
      }
    }
    for (int x = 0; x < spinners.length; x++)
    {
      if (spinners[x] != null)
      {
        // Setting 0 fires the spinner's change listener, which is why the baselines above must
        // already be reset.
        spinners[x].setValue(0);
        spinners[x].setVisible(false);
        spinners[x].setEnabled(false);
      }
    }
  }
}
