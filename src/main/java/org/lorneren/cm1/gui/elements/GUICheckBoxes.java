/*
 * Holds the GUI's check boxes and check-box menu items for other classes to place and read. The
 * two arrays start with 18 and 11 empty slots, and the getters return the arrays themselves, so
 * callers must fill them.
 */
package org.lorneren.cm1.gui.elements;

import javax.swing.JCheckBox;
import javax.swing.JCheckBoxMenuItem;

/**
 *
 * Instantiates all checkboxes for the gui
 */
public class GUICheckBoxes {

    // JCheckBoxes
    private JCheckBoxMenuItem hideConsole = new JCheckBoxMenuItem();
    private JCheckBoxMenuItem hideHelpPane = new JCheckBoxMenuItem();
    private JCheckBox sphereCell = new JCheckBox("SphereCell");
    private JCheckBox[] eCheckBox = new JCheckBox[18];
    private JCheckBox[] pCheckBox = new JCheckBox[11];

    /**
     * Getters
     */
    public JCheckBoxMenuItem getHideConsole() {
        return hideConsole;
    }

    public JCheckBoxMenuItem getHideHelpPane() {
        return hideHelpPane;
    }

    public JCheckBox getSphereCellCheckBox() {
        return sphereCell;
    }

    public JCheckBox[] getECheckBox() {
        return eCheckBox;
    }

    public JCheckBox[] getPCheckBox() {
        return pCheckBox;
    }
}
