/*
 * Takes the main window back from the quantity step to the cell-type choice. It first checks
 * whether any check box of the selected cell type is ticked. If one is, it shows a yes/no warning;
 * otherwise it goes ahead without asking. Resetting clears the shared data object, hides and
 * unticks that type's check boxes, and hides, disables and zeroes the matching spinners. It also
 * brings back the radio buttons, the sphere check box and the first next button, and disables the
 * back button. Afterwards the distribution pane is hidden and the guide text and window title are
 * set.
 */
package org.lorneren.cm1.actions.prog;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;

import org.lorneren.cm1.engine.DataPool;
import org.lorneren.cm1.engine.ObjectPool;
import org.lorneren.cm1.gui.MainWindow;
import org.lorneren.cm1.gui.elements.GUIButtons;
import org.lorneren.cm1.gui.elements.GUICheckBoxes;

/**
 * Die Klasse verändert das Aussehen der MainWindow GUI beim Zurückbutton.
 */
public class BackAction extends AbstractAction {

    private static final long serialVersionUID = 1L;

	public BackAction() 
	{
		super(ObjectPool.getResourceBundle().getString("button_back"), null);
	}

	/*
	 * (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	@Override
	public void actionPerformed(ActionEvent e) 
	{
		// Stays false when nothing is ticked, so going back without selections skips the warning.
		boolean anyChecked = false;
		
		MainWindow mainWindow = ObjectPool.getMainWindowObject();
		DataPool data = ObjectPool.getDataObject();
		GUIButtons guiBottons = ObjectPool.getGUIButtonsObject();
		GUICheckBoxes guiCheckBoxes = ObjectPool.getGUICheckBoxesObject();
		JSpinner[] eNameField = mainWindow.getENameField();
		JSpinner[] pNameField = mainWindow.getPNameField();
		JCheckBox[] eCheckBox = guiCheckBoxes.getECheckBox();
		JCheckBox[] pCheckBox = guiCheckBoxes.getPCheckBox();
		
		// gui radiobutton references
		JRadioButton eukaryoticCellRadioButton = guiBottons.getEukaryoticCellRadioButton();
		JRadioButton prokaryoticCellRadioButton = guiBottons.getProkaryoticCellRadioButton();
		
		JButton nextButton = guiBottons.getNextButton();
		JButton nextButton2 = guiBottons.getNextButton2();
		JButton backButton = guiBottons.getBackButton();
		JCheckBox sphereCellCheckBox = ObjectPool.getGUICheckBoxesObject().getSphereCellCheckBox();		
		JLabel pdbLabel = mainWindow.getPdbLabel();
		
		// Only the check boxes of one cell type are inspected: the eukaryotic ones if that radio
		// button is selected, otherwise the prokaryotic ones.
		if (eukaryoticCellRadioButton.isSelected())
		{		
		for(int x = 0; x < eCheckBox.length; x++)
		{
			if (eCheckBox[x].isSelected()){				// checks if there are selected checkboxes
				anyChecked = true;
				}
		}
	}else{
		for(int x = 0; x < pCheckBox.length; x++)
		{
			if (pCheckBox[x].isSelected()){
				anyChecked = true;
			}
		}
	}
		if (anyChecked == true){ // creates a warning dialog for deleting the settings
			Object[] options = {
					ObjectPool.getResourceBundle().getString("options_yes"), 
					ObjectPool.getResourceBundle().getString("options_no")};
					
					// showOptionDialog returns the index of the chosen option, so 0 means
					// options_yes and 1 means No. Closing the dialog gives -1, which, like No,
					// leaves the selections in place. options[1] makes No the default button.
					int option = JOptionPane.showOptionDialog(null, 
							ObjectPool.getResourceBundle().getString("backaction_optiondialog"),
							ObjectPool.getResourceBundle().getString("backaction_warning"),
		      		JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE,
		      		null, options, options[1]);
					int returVal = option;
			if (returVal ==0){ // Yes button: reset selections.
				// The data object is cleared before the widgets, in the same order as the path
				// without a warning.
				data.resetData();

				if (eukaryoticCellRadioButton.isSelected())	{	// deactivates and deselect the eCheckBoxes 
					// and deactivate and deselect the eNameFields				
					
					for(int x = 0;x< eCheckBox.length || x<eNameField.length; x++) {
						// The button and label settings inside this loop repeat for each index,
						// which gives the same end state as setting them once.
						eCheckBox[x].setVisible(false);
						eCheckBox[x].setSelected(false);
						eNameField[x].setVisible(false);
						eNameField[x].setEnabled(false);
						eNameField[x].setValue(0);		
						// radiobuttons : an
						eukaryoticCellRadioButton.setVisible(true);
						prokaryoticCellRadioButton.setVisible(true);
						sphereCellCheckBox.setVisible(true);
						// nextbutton 2 : aus
						nextButton2.setVisible(false);
						nextButton2.setEnabled(false);
						// nextbutton : an
						nextButton.setVisible(true);
						// backbutton : aus
						backButton.setEnabled(false);
						pdbLabel.setVisible(false);
					}
						
						}	else if(prokaryoticCellRadioButton.isSelected())	{ // deactivates and deselect
							// the pCheckBoxes and deactivate the pNameFields
					for(int x = 0; x < pCheckBox.length || x < pNameField.length; x++) {
						// Same reset as the eukaryotic branch, applied to the prokaryotic check
						// boxes and spinners.
						pCheckBox[x].setVisible(false);
						pCheckBox[x].setSelected(false);
						pNameField[x].setVisible(false);
						pNameField[x].setEnabled(false);
						pNameField[x].setValue(0);
						
						eukaryoticCellRadioButton.setVisible(true);
						prokaryoticCellRadioButton.setVisible(true);
						sphereCellCheckBox.setVisible(true);
						// nextbutton 2 : aus
						nextButton2.setVisible(false);
						nextButton2.setEnabled(false);
						// nextbutton : an
						nextButton.setVisible(true);
						// backbutton : aus
						backButton.setEnabled(false);
						pdbLabel.setVisible(false);
					}
				}
			}	
		} else {	// of anyChecked == false
			// With nothing ticked, the data is reset at once, without a dialog.
			data.resetData();
			// If neither radio button is selected, no widgets change in this block, but the lines
			// after the whole if/else still run.
			if (eukaryoticCellRadioButton.isSelected()) { 	// deactivates and deselect the eCheckBoxes
						// and deactivate and deselect the eNameFields				
				for(int x = 0; x< eCheckBox.length || x< eNameField.length; x++) {
					eCheckBox[x].setVisible(false);
					eCheckBox[x].setSelected(false);
					eNameField[x].setVisible(false);
					eNameField[x].setEnabled(false);
					eNameField[x].setValue(0);
				}
				
				eukaryoticCellRadioButton.setVisible(true);
				prokaryoticCellRadioButton.setVisible(true);
				sphereCellCheckBox.setVisible(true);
				// nextbutton 2 : aus
				nextButton2.setVisible(false);
				nextButton2.setEnabled(false);
				// nextbutton : an
				nextButton.setVisible(true);
				// backbutton : aus
				backButton.setEnabled(false);
				pdbLabel.setVisible(false);
				
			} else if(prokaryoticCellRadioButton.isSelected()) { // deactivates and deselect 
							// the pCheckBoxes and deactivate the pNameFields
					for(int x = 0; x < pCheckBox.length || x < pNameField.length; x++)	{
						pCheckBox[x].setVisible(false);
						pCheckBox[x].setSelected(false);
						pNameField[x].setVisible(false);
						pNameField[x].setEnabled(false);
						pNameField[x].setValue(0);
					}	
					
					eukaryoticCellRadioButton.setVisible(true);
					prokaryoticCellRadioButton.setVisible(true);
					sphereCellCheckBox.setVisible(true);
					// nextbutton 2 : aus
					nextButton2.setVisible(false);
					nextButton2.setEnabled(false);
					// nextbutton : an
					nextButton.setVisible(true);
					// backbutton : aus
					backButton.setEnabled(false);
					pdbLabel.setVisible(false);
				}
			}
			// Runs on every path, including when the warning is answered with No or closed,
			// because it follows the whole if/else.
			mainWindow.setVisibleDistributionPane(false);
			// Text: guide_welcome
			mainWindow.getGuideLabel().setText(ObjectPool.getResourceBundle().getString("guide_welcome"));
			// The title is set through ObjectPool's main window rather than the local reference;
			// both come from the same getter.
			ObjectPool.getMainWindowObject().setTitle("LorneRen CellExplorer");
		}
	}
