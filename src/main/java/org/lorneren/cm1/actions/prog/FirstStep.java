package org.lorneren.cm1.actions.prog;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JCheckBox;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;

import org.lorneren.cm1.engine.ObjectPool;
import org.lorneren.cm1.gui.MainWindow;
import org.lorneren.cm1.gui.elements.GUIButtons;

/**
 * Bei dieser Klasse geschieht die Festlegung des Typs der Zelle.
 */

public class FirstStep extends AbstractAction
{
  private static final long serialVersionUID = 1L;

  
  /**
   * Label text comes from the resource bundle key "button_next".
   */
  public FirstStep()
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
    MainWindow mainWindow = ObjectPool.getMainWindowObject();
    // the gui references of the gui buttons
    GUIButtons guiBottons = ObjectPool.getGUIButtonsObject();
    JRadioButton eukaryoticCellRadioButton = guiBottons.getEukaryoticCellRadioButton();
    JRadioButton prokaryoticCellRadioButton = guiBottons.getProkaryoticCellRadioButton();
		JCheckBox sphereCellCheckBox = ObjectPool.getGUICheckBoxesObject().getSphereCellCheckBox();
    // changes the text of the guide label
    mainWindow.getGuideLabel().setText(ObjectPool.getResourceBundle().getString("guide_help"));
    
    // Sets the cell type that AddAction later reads; 'e' here, 'p' in the prokaryotic branch.
    if(eukaryoticCellRadioButton.isSelected()) //Options are only displayed when the eu is chosen
    {
      // set the cell type
      ObjectPool.getDataObject().setCellType('e');
      
      // sets the guibuttons on visible or disabled
      eukaryoticCellRadioButton.setVisible(false);
      prokaryoticCellRadioButton.setVisible(false);
			sphereCellCheckBox.setVisible(false);
			// nextbutton : off
			guiBottons.getNextButton().setVisible(false);
			// nextbutton 2 : on if no pathway option is active
      if (!ObjectPool.getPathwayCreation().isActive()) {
      	guiBottons.getNextButton2().setVisible(true);
      }
      // backbutton : on
      guiBottons.getBackButton().setEnabled(true);
      mainWindow.getPdbLabel().setVisible(true);
      mainWindow.setVisibleDistributionPane(true);

      
      // diplays some options that can filled out by the user
      JCheckBox[] eCheckBoxes = ObjectPool.getGUICheckBoxesObject().getECheckBox();
      JSpinner[] textFields = ObjectPool.getMainWindowObject().getENameField();
      // Iterates to the longer array, so checkbox and spinner arrays must match in length.
      for(int i = 0; i < eCheckBoxes.length || i < textFields.length; i++)
      {
      	eCheckBoxes[i].setVisible(true);
        textFields[i].setVisible(true);
      }
      
    }
    // same here, only if the prokaryotical cell type is chosen
    else if(prokaryoticCellRadioButton.isSelected())
    {
      // set the cell type
      ObjectPool.getDataObject().setCellType('p');
      
      // sets the guibuttons on visible or disabled
      eukaryoticCellRadioButton.setVisible(false);
      prokaryoticCellRadioButton.setVisible(false);
			sphereCellCheckBox.setVisible(false);
			// nextbutton : off
			guiBottons.getNextButton().setVisible(false);
			// nextbutton 2 : on if no pathway option is active
      if (!ObjectPool.getPathwayCreation().isActive()) {
      	guiBottons.getNextButton2().setVisible(true);
      }      
      guiBottons.getBackButton().setEnabled(true);
      mainWindow.getPdbLabel().setVisible(true);
      mainWindow.setVisibleDistributionPane(true);
            
      // diplays some options that can filled out by the user
      JCheckBox[] pCheckBoxes = ObjectPool.getGUICheckBoxesObject().getPCheckBox();
      JSpinner[] textFields = ObjectPool.getMainWindowObject().getPNameField();
      for(int i = 0; i < pCheckBoxes.length || i < textFields.length; i++)
      {
        pCheckBoxes[i].setVisible(true);
        textFields[i].setVisible(true);
      }      
    }
    // Cleared even when no radio button was selected and nothing else changed.
    mainWindow.setFirstStepSingleton(false);
  }
}
