/*
 * Holds the application's buttons, each created with a localized label from the resource bundle,
 * and builds the main toolbar. createToolbarButtons binds toolbar buttons to their action objects
 * and loads icons from the cm1images/icons folder under the user directory. It disables the save
 * buttons and adds a quick-load button for each entry in the constant list of toolbar files. Other
 * classes reach the buttons through getters. setSavingAllowed turns the save buttons on and off,
 * and setToolbarEnabled only takes effect once the toolbar has been built and stored.
 */
package org.lorneren.cm1.gui.elements;

import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JRadioButton;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;

import org.lorneren.cm1.actions.prog.LoadDirect;
import org.lorneren.cm1.actions.prog.LoadLayout;
import org.lorneren.cm1.actions.prog.LoadXML;
import org.lorneren.cm1.actions.prog.MembranMappingAction;
import org.lorneren.cm1.actions.prog.NewAction;
import org.lorneren.cm1.actions.prog.SaveCM3;
import org.lorneren.cm1.actions.prog.SaveCM4;
import org.lorneren.cm1.actions.prog.SaveLayout;
import org.lorneren.cm1.actions.prog.SaveVRML;
import org.lorneren.cm1.constants.CM1_CONSTANTS;
import org.lorneren.cm1.engine.DataPool;
import org.lorneren.cm1.engine.ObjectPool;
import org.lorneren.cm1.sbml.LoadSbml;

/**
 *
 * Instantiates all buttons for the gui
 */
public class GUIButtons {

    // JButton
    private JButton backButton = new JButton(ObjectPool.getResourceBundle().getString("button_back"));
    private JButton nextButton = new JButton(ObjectPool.getResourceBundle().getString("button_next"));
    /**
     * Has the same label as nextButton but is a separate component, so each can sit in a different
     * container.
     */
    private JButton nextButton2 = new JButton(ObjectPool.getResourceBundle().getString("button_next"));
    private JButton addcompButton = new JButton(ObjectPool.getResourceBundle().getString("addaction_addcomponent"));
    // Toolbar JButton
    private JButton newButton = new JButton(ObjectPool.getResourceBundle().getString("button_new_cell"));
    private JButton loadxml = new JButton(ObjectPool.getResourceBundle().getString("guibutton_loadxml"));
    private JButton loadsbml =  new JButton(ObjectPool.getResourceBundle().getString("guibutton_loadsbml"));
    private JButton saveCm3 = new JButton(ObjectPool.getResourceBundle().getString("guibutton_saveCm3"));
    private JButton saveCm4 = new JButton(ObjectPool.getResourceBundle().getString("guibutton_saveCm4"));    
    private JButton saveSBML = new JButton(ObjectPool.getResourceBundle().getString("guibutton_saveSMBL"));
    private JButton saveVRML = new JButton(ObjectPool.getResourceBundle().getString("guibutton_saveVRML"));
    private JButton loadLayout = new JButton(ObjectPool.getResourceBundle().getString("guibutton_loadLayout"));
    private JButton saveLayout = new JButton(ObjectPool.getResourceBundle().getString("guibutton_saveLayout"));
    /**
     * Public so other classes can read or change the toggle state directly; createToolbarButtons
     * gives it a red icon when off and a green one when selected.
     */
    public JToggleButton membraneMappingModus = new JToggleButton(ObjectPool.getResourceBundle().getString("guibutton_enableMembranMapping"));
    // JRadiobuttons
    JRadioButton eukaryoticCellRadioButton = new JRadioButton(ObjectPool.getResourceBundle().getString("guibutton_eukaryotic"));
    JRadioButton prokaryoticCellRadioButton = new JRadioButton(ObjectPool.getResourceBundle().getString("guibutton_prokaryotic"));
    // Actions
    NewAction newAction = new NewAction();
    LoadSbml readsbmlAction = new LoadSbml();
    LoadXML readxmlAction = new LoadXML();
    SaveCM3 saveCm3Action = new SaveCM3(false);
    SaveCM4 saveCm4Action = new SaveCM4(false);
    SaveVRML savevrmlAction = new SaveVRML(false);
    LoadLayout loadLayoutAction = new LoadLayout();
    SaveLayout saveLayoutAction = new SaveLayout();
    MembranMappingAction membranModusAction = new MembranMappingAction();
    // Toolbars
    JToolBar toolBar;

    /**
     * Each call creates a new toolbar and stores it for setToolbarEnabled. The button fields are
     * shared, so adding them again moves them out of any earlier toolbar.
     */
    public JToolBar createToolbarButtons() {
        toolBar = new JToolBar();
        // link actions
        newButton.setAction(newAction);
        loadxml.setAction(readxmlAction);
        saveCm3.setAction(saveCm3Action);
        saveCm4.setAction(saveCm4Action);        
        saveVRML.setAction(savevrmlAction);
        loadLayout.setAction(loadLayoutAction);
        saveLayout.setAction(saveLayoutAction);
        loadsbml.setAction(readsbmlAction);
        loadsbml.setAction(readsbmlAction);
        membraneMappingModus.setAction(membranModusAction);
        // setAction copies the action's name into the button text, so the localized label is set
        // again afterwards.
        membraneMappingModus.setText(ObjectPool.getResourceBundle().getString("guibutton_enableMembranMapping"));
        // set icons
        newButton.setIcon(new ImageIcon(DataPool.userDirectory + File.separator + "cm1images" + File.separator + "icons" + File.separator + "new.gif"));
        loadxml.setIcon(new ImageIcon(DataPool.userDirectory + File.separator + "cm1images" + File.separator + "icons" + File.separator + "loadCm.gif"));
        loadsbml.setIcon(new ImageIcon(DataPool.userDirectory + File.separator + "cm1images" + File.separator + "icons" + File.separator + "loadSBML.gif"));
        saveCm3.setIcon(new ImageIcon(DataPool.userDirectory + File.separator + "cm1images" + File.separator + "icons" + File.separator + "saveCm3.gif"));
        saveCm4.setIcon(new ImageIcon(DataPool.userDirectory + File.separator + "cm1images" + File.separator + "icons" + File.separator + "saveCm4.gif"));
        saveVRML.setIcon(new ImageIcon(DataPool.userDirectory + File.separator + "cm1images" + File.separator + "icons" + File.separator + "saveVRML.gif"));
        loadLayout.setIcon(new ImageIcon(DataPool.userDirectory + File.separator + "cm1images" + File.separator + "icons" + File.separator + "loadLayout.gif"));
        saveLayout.setIcon(new ImageIcon(DataPool.userDirectory + File.separator + "cm1images" + File.separator + "icons" + File.separator + "saveLayout.gif"));
        membraneMappingModus.setIcon(new ImageIcon(DataPool.userDirectory + File.separator + "cm1images" + File.separator + "icons" + File.separator + "redBall.png"));
        membraneMappingModus.setSelectedIcon(new ImageIcon(DataPool.userDirectory + File.separator + "cm1images" + File.separator + "icons" + File.separator + "greenBall.png"));
        // disable buttons per default
        saveCm3.setEnabled(false);
        saveCm4.setEnabled(false);
        saveVRML.setEnabled(false);
        // add jButtons to toolbar                
        toolBar.add(newButton);
        toolBar.add(membraneMappingModus);
        toolBar.addSeparator();
        // One button per configured file; an empty list adds nothing between the two separators.
        JButton[] buttonVector = new JButton[CM1_CONSTANTS.TOOL_BAR_FILES.length];
        for (int i = 0; i < buttonVector.length; i++) {
            buttonVector[i] = new JButton();
            // The action is set first because setAction may replace the icon and text that are set
            // below.
            buttonVector[i].setAction(new LoadDirect(CM1_CONSTANTS.TOOL_BAR_FILES[i]));
            // Extension after the last dot, lowercased, e.g. "models/demo.CM3" gives "cm3"; a name
            // without a dot yields the whole lowercased string, which matches none of the
            // branches.
            String fileEnding = CM1_CONSTANTS.TOOL_BAR_FILES[i].substring(CM1_CONSTANTS.TOOL_BAR_FILES[i].lastIndexOf(".") + 1).toLowerCase();
            // Files with any other extension keep whatever icon the action provided.
            if(fileEnding.equals("sbml")){
                buttonVector[i].setIcon(new ImageIcon(DataPool.userDirectory + File.separator + "cm1images" + File.separator + "icons" + File.separator + "loadSBML.gif"));
            }else if(fileEnding.equals("and")){
                buttonVector[i].setIcon(new ImageIcon(DataPool.userDirectory + File.separator + "cm1images" + File.separator + "icons" + File.separator + "open.gif"));
            }else if(fileEnding.equals("cm3") || fileEnding.equals("cm4")){
                buttonVector[i].setIcon(new ImageIcon(DataPool.userDirectory + File.separator + "cm1images" + File.separator + "icons" + File.separator + "loadCm.gif"));
            }
            // The label is the part after the last "/", e.g. "models/demo.cm3" gives "demo.cm3";
            // this uses "/" rather than File.separator, so the constant paths are expected to use
            // forward slashes.
            buttonVector[i].setText(CM1_CONSTANTS.TOOL_BAR_FILES[i].substring(CM1_CONSTANTS.TOOL_BAR_FILES[i].lastIndexOf("/") + 1));
            toolBar.add(buttonVector[i]);
        }
        toolBar.addSeparator();        
        toolBar.add(loadxml);
        toolBar.add(loadsbml);
        toolBar.addSeparator();        
        toolBar.add(saveCm3);
        toolBar.add(saveCm4);
        toolBar.add(saveVRML);
        toolBar.addSeparator();
        toolBar.add(loadLayout); 
        toolBar.add(saveLayout);
        toolBar.addSeparator();
        return toolBar;
    }

    /**
     * Getters & Setters
     */
    public JButton getAddcompButton() {
        return addcompButton;
    }

    public JButton getNewButton() {
        return newButton;
    }

    public JButton getReadxml() {
        return loadxml;
    }

    public JButton getSaveCm3() {
        return saveCm3;
    }

    public JButton getSaveCm4() {
        return saveCm4;
    }        
    
    public JButton getSaveSBML() {
        return saveSBML;
    }

    public JButton getSaveVRML() {
        return saveVRML;
    }

    public JButton getBackButton() {
        return backButton;
    }

    public JRadioButton getEukaryoticCellRadioButton() {
        return eukaryoticCellRadioButton;
    }

    public JButton getNextButton() {
        return nextButton;
    }

    public JButton getNextButton2() {
        return nextButton2;
    }

    public JRadioButton getProkaryoticCellRadioButton() {
        return prokaryoticCellRadioButton;
    }

    public MembranMappingAction getMembranModusAction() {
        return membranModusAction;
    }

    public void setMembranModusAction(MembranMappingAction membranModusAction) {
        this.membranModusAction = membranModusAction;
    }
    
    /**
     * Unlike the toolbar setup, this also toggles saveSBML.
     */
    public void setSavingAllowed(boolean savingAllowed){
        saveCm3.setEnabled(savingAllowed);
        saveCm4.setEnabled(savingAllowed);        
        saveSBML.setEnabled(savingAllowed);
        saveVRML.setEnabled(savingAllowed);
    }
    
    /**
     * Before createToolbarButtons runs, toolBar is null and the call does nothing.
     */
    public void setToolbarEnabled(boolean enable){
        if(toolBar!=null){
            for(int i=0;i<toolBar.getComponents().length;i++){
                // Applies to every toolbar child, including the new button, the membrane-mapping
                // toggle and the quick-load buttons.
                toolBar.getComponents()[i].setEnabled(enable);
            }
        }
    }
}
