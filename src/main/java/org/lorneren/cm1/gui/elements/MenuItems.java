/*
 * Builds the application's menu bar with File, GUI, Settings and Help menus, binding most items to
 * action objects that are created as fields when this helper is constructed. A caller constructs
 * the helper, calls createMenutItems once to fill the bar, and then takes it through getMenuBar.
 * Labels come from the resource bundle held by ObjectPool, and icons are gif files under the user
 * directory. The five save-as items start disabled and are switched together by setSavingAllowed,
 * which depends on createMenutItems having assigned them first.
 */
package org.lorneren.cm1.gui.elements;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JEditorPane;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;

import org.lorneren.cm1.actions.gui.BrightAppearance;
import org.lorneren.cm1.actions.gui.DarkAppearance;
import org.lorneren.cm1.actions.gui.HudOff;
import org.lorneren.cm1.actions.gui.HudOn;
import org.lorneren.cm1.actions.gui.HudRefresh;
import org.lorneren.cm1.actions.gui.ResetAction;
import org.lorneren.cm1.actions.gui.RestoreComponentWindow;
import org.lorneren.cm1.actions.gui.RestoreConsole;
import org.lorneren.cm1.actions.gui.RestoreGuide;
import org.lorneren.cm1.actions.gui.RestoreJung2DViewer;
import org.lorneren.cm1.actions.gui.RestoreNodeDetails;
import org.lorneren.cm1.actions.gui.RestoreNodeWebBrowser;
import org.lorneren.cm1.actions.gui.RestorePathwayCreation;
import org.lorneren.cm1.actions.gui.RestoreBraleFen;
import org.lorneren.cm1.actions.gui.RestoreTourEditor;
import org.lorneren.cm1.actions.gui.RestoreUniverse;
import org.lorneren.cm1.actions.gui.RestoreVisualizationSettingsWindow;
import org.lorneren.cm1.actions.gui.ShowLayoutAlgoWizard;
import org.lorneren.cm1.actions.gui.ShowSettingsAction;
import org.lorneren.cm1.actions.gui.ToogleDockingWindowTitles;
import org.lorneren.cm1.actions.prog.ExitAction;
import org.lorneren.cm1.actions.prog.LoadAnd;
import org.lorneren.cm1.actions.prog.LoadDirect;
import org.lorneren.cm1.actions.prog.LoadGraphML;
import org.lorneren.cm1.actions.prog.LoadLayout;
import org.lorneren.cm1.actions.prog.LoadStringDBTxt;
import org.lorneren.cm1.actions.prog.LoadXML;
import org.lorneren.cm1.actions.prog.NewAction;
import org.lorneren.cm1.actions.prog.SaveCM3;
import org.lorneren.cm1.actions.prog.SaveCM4;
import org.lorneren.cm1.actions.prog.SaveLayout;
import org.lorneren.cm1.actions.prog.SaveScreenshot;
import org.lorneren.cm1.actions.prog.SaveVRML;
import org.lorneren.cm1.constants.CM1_CONSTANTS;
import org.lorneren.cm1.engine.DataPool;
import org.lorneren.cm1.engine.ObjectPool;
import org.lorneren.cm1.gui.dialogs.Dialogs;
import org.lorneren.cm1.gui.dialogs.HelpDialog;
import org.lorneren.cm1.sbml.LoadSbml;
import org.lorneren.cm1.sbml.SaveSbml;

/**
 * helper to create the menu items
 * 
 */
public class MenuItems
{
    /**
     * Kept as a field so that getFileMenu returns the same instance that createMenutItems fills
     * and adds first to the bar.
     */
    JMenu fileMenu = new JMenu();

    JMenuBar menuBar = new JMenuBar();

    /**
     * Obtained from the checkbox holder in ObjectPool while this helper is being constructed, so
     * ObjectPool must already be set up before the helper is created.
     */
    JCheckBoxMenuItem hideConsole = ObjectPool.getGUICheckBoxesObject().getHideConsole();

    JCheckBoxMenuItem hideHelpPane = ObjectPool.getGUICheckBoxesObject().getHideHelpPane();

    ExitAction exitAction = new ExitAction();
   

    /**
     * The save-as items stay null until createMenutItems builds them. They are fields, unlike the
     * other menu items, because setSavingAllowed has to reach them later.
     */
    JMenuItem saveCm3 = null;

    JMenuItem saveCm4 = null;
    
    JMenuItem saveSBML = null;

    JMenuItem saveVRML = null;

    JMenuItem saveScreenshot = null;

    /**
     * Each action object is built once, at construction, and createMenutItems binds it to exactly
     * one menu item.
     */
    SaveCM3 saveCm3Action = new SaveCM3(false);
    SaveCM4 saveCm4Action = new SaveCM4(false);

    SaveVRML savevrmlAction = new SaveVRML(false);

    SaveSbml saveSbmlAction = new SaveSbml();

    SaveScreenshot saveScreenshotAction = new SaveScreenshot();

    /**
     * Load actions for the File menu; each one is bound to one open item.
     */
    LoadXML readXmlAction = new LoadXML();

    LoadSbml readSbmlAction = new LoadSbml();

    LoadAnd readAndAction = new LoadAnd(null);
    LoadGraphML readGraphMLAction = new LoadGraphML(null);
    LoadStringDBTxt readStringDBTxtAction = new LoadStringDBTxt(null);

    
    LoadDirect readDirectAction = new LoadDirect();

    NewAction newAction = new NewAction();

    ResetAction resetAction = new ResetAction();

    ShowSettingsAction showSettingsAction = new ShowSettingsAction();
    
    ShowLayoutAlgoWizard showLayoutAlgoWizard = new ShowLayoutAlgoWizard(true);

    RestoreComponentWindow restoreComponentWindow = new RestoreComponentWindow();
    
    /**
     * There is one restore action per window, and each is bound to one item in the GUI menu's
     * restore block.
     */
    RestoreConsole restoreConsole = new RestoreConsole();
    RestoreUniverse restoreUniverse = new RestoreUniverse();
    RestoreGuide restoreGuide = new RestoreGuide();
    RestoreNodeDetails restoreNodeDetails = new RestoreNodeDetails();
    RestoreNodeWebBrowser restoreNodeWebBrowser = new RestoreNodeWebBrowser();
    RestoreJung2DViewer restoreJung2DViewer = new RestoreJung2DViewer();
    RestoreBraleFen restoreBraleFen = new RestoreBraleFen();
    RestorePathwayCreation restorePathwayCreation = new RestorePathwayCreation();
    RestoreTourEditor restoreTourEditor = new RestoreTourEditor();
    RestoreVisualizationSettingsWindow restoreVisSettings = new RestoreVisualizationSettingsWindow();
    
    /**
     * Bound to the single item in the GUI menu that toggles docking window titles.
     */
    ToogleDockingWindowTitles toggleTitles = new ToogleDockingWindowTitles();
    
    /**
     * The save and load layout actions share one block in the GUI menu, between separators.
     */
    SaveLayout saveLayoutAction = new SaveLayout();

    LoadLayout loadLayoutAction = new LoadLayout();

    /**
     * The dark and bright appearance actions back the two entries of the appearance submenu.
     */
    DarkAppearance darkAppear = new DarkAppearance();

    BrightAppearance brightAppear = new BrightAppearance();

    /**
     * The on, off and refresh actions back the three entries of the HUD submenu.
     */
    HudOn hudOn = new HudOn();

    HudOff hudOff = new HudOff();

    HudRefresh hudRefresh = new HudRefresh();

    /**
     * Returns the checkbox taken from ObjectPool; createMenutItems does not change it.
     */
    public JCheckBoxMenuItem getHideConsole()
    {
        return hideConsole;
    }

    public JMenu getFileMenu()
    {
        return fileMenu;
    }

    public JMenuBar getMenuBar()
    {
        return menuBar;
    }

    /**
     * Fills the menu bar and is meant to run once. A second call would add another full set of
     * menus to the same bar and replace the save item fields. Every label is looked up in the
     * ObjectPool resource bundle, so a missing key throws MissingResourceException and leaves the
     * bar only partly built.
     */
    public void createMenutItems()
    {
        // menubar
        this.fileMenu.setText(ObjectPool.getResourceBundle().getString("menuitem_file"));
        // The bar lays out menus from left to right in the order they are added: File, then GUI,
        // Settings and Help.
        this.menuBar.add(this.fileMenu);
        {
            JMenuItem newProjectMenuItem = new JMenuItem();
            // setAction copies the action's properties onto the item, so the icon and text set
            // after it are what the user sees. Reversing the order would let the action overwrite
            // them.
            newProjectMenuItem.setAction(this.newAction);
            // The path resolves to userDirectory/cm1images/icons/new.gif using the platform
            // separator. An ImageIcon made from a file name does not throw when the file is
            // absent; the item simply shows no image.
            newProjectMenuItem.setIcon(new ImageIcon(DataPool.userDirectory + File.separator
                    + "cm1images" + File.separator + "icons" + File.separator + "new.gif"));
            newProjectMenuItem.setText(ObjectPool.getResourceBundle().getString(
                    "menuitem_new_project"));
            fileMenu.add(newProjectMenuItem);
        }
        {
            JMenuItem openXMLMenuItem = new JMenuItem();
            openXMLMenuItem.setAction(this.readXmlAction);
            openXMLMenuItem.setIcon(new ImageIcon(DataPool.userDirectory + File.separator
                    + "cm1images" + File.separator + "icons" + File.separator + "loadCm.gif"));
            openXMLMenuItem.setText(ObjectPool.getResourceBundle().getString("menuitem_loadcm"));
            fileMenu.add(openXMLMenuItem);

            JMenuItem openSBMLMenuItem = new JMenuItem();
            openSBMLMenuItem.setAction(this.readSbmlAction);
            openSBMLMenuItem.setIcon(new ImageIcon(DataPool.userDirectory + File.separator
                    + "cm1images" + File.separator + "icons" + File.separator + "loadSBML.gif"));
            openSBMLMenuItem.setText(ObjectPool.getResourceBundle().getString("menuitem_loadsbml"));
            fileMenu.add(openSBMLMenuItem);

            // The Visio-labelled, GraphML and string-DB text items all use the same open.gif icon;
            // only their actions and labels differ.
            JMenuItem openAndMenuItem = new JMenuItem();
            openAndMenuItem.setAction(this.readAndAction);
            openAndMenuItem.setIcon(new ImageIcon(DataPool.userDirectory + File.separator
                    + "cm1images" + File.separator + "icons" + File.separator + "open.gif"));
            openAndMenuItem.setText(ObjectPool.getResourceBundle()
                    .getString("menuitem_loadvisio"));
            fileMenu.add(openAndMenuItem);
            
            JMenuItem openGraphMLMenuItem = new JMenuItem();
            openGraphMLMenuItem.setAction(this.readGraphMLAction);
            openGraphMLMenuItem.setIcon(new ImageIcon(DataPool.userDirectory + File.separator
                    + "cm1images" + File.separator + "icons" + File.separator + "open.gif"));
            openGraphMLMenuItem.setText(ObjectPool.getResourceBundle()
                    .getString("menuitem_loadgraphml"));
            fileMenu.add(openGraphMLMenuItem);
            
            JMenuItem openStringDBTxtMenuItem = new JMenuItem();
            openStringDBTxtMenuItem.setAction(this.readStringDBTxtAction);
            openStringDBTxtMenuItem.setIcon(new ImageIcon(DataPool.userDirectory + File.separator
                    + "cm1images" + File.separator + "icons" + File.separator + "open.gif"));
            openStringDBTxtMenuItem.setText(ObjectPool.getResourceBundle()
                    .getString("menuitem_loadstringdbtxt"));
            fileMenu.add(openStringDBTxtMenuItem);
        }
        
        {
            // A nested submenu, so the save targets open to the side of File instead of being
            // listed in it.
            JMenu saveMenu = new JMenu();
            saveMenu.setText(ObjectPool.getResourceBundle().getString("menuitem_saveas"));
            saveMenu.setIcon(new ImageIcon(DataPool.userDirectory + File.separator
                    + "cm1images" + File.separator + "icons" + File.separator + "save.gif"));

            this.saveCm3 = new JMenuItem();
            this.saveCm3.setAction(this.saveCm3Action);
            this.saveCm3.setText(ObjectPool.getResourceBundle().getString("savecm3_as"));
            // Must come after setAction, because setAction copies the action's enabled state onto
            // the item. The item starts disabled, and only setSavingAllowed turns it on, together
            // with the other four save items.
            this.saveCm3.setEnabled(false);
            saveMenu.add(this.saveCm3);
            
            this.saveCm4 = new JMenuItem();
            this.saveCm4.setAction(this.saveCm4Action);
            this.saveCm4.setText(ObjectPool.getResourceBundle().getString("savecm4_as"));
            this.saveCm4.setEnabled(false);
            saveMenu.add(this.saveCm4);
            
            this.saveSBML = new JMenuItem();
            this.saveSBML.setAction(this.saveSbmlAction);
            this.saveSBML.setText(ObjectPool.getResourceBundle().getString("guibutton_saveSMBL"));
            this.saveSBML.setEnabled(false);
            saveMenu.add(this.saveSBML);

            this.saveVRML = new JMenuItem();
            this.saveVRML.setAction(this.savevrmlAction);
            this.saveVRML.setText(ObjectPool.getResourceBundle().getString("guibutton_saveVRML"));
            this.saveVRML.setEnabled(false);
            saveMenu.add(this.saveVRML);
            
            this.saveScreenshot = new JMenuItem();
            this.saveScreenshot.setAction(this.saveScreenshotAction);
            this.saveScreenshot.setText(ObjectPool.getResourceBundle().getString(
                    "guibutton_saveScreenshot"));
            this.saveScreenshot.setEnabled(false);
            saveMenu.add(this.saveScreenshot);
            // The submenu is added to File after its items are built. It sits below the open items
            // and above the separator and Exit.
            fileMenu.add(saveMenu);
        }
        {
            // The separator sets Exit apart from the load and save entries.
            fileMenu.addSeparator();
            JMenuItem exitMenuItem = new JMenuItem();
            exitMenuItem.setAction(this.exitAction);
            exitMenuItem.setText(ObjectPool.getResourceBundle().getString("exitaction_exit"));
            fileMenu.add(exitMenuItem);
        }
        {
            // The GUI menu groups console reset, window restore, title toggling, layout files,
            // appearance and HUD entries, with separators between the groups.
            JMenu guiMenu = new JMenu();
            guiMenu.setText(ObjectPool.getResourceBundle().getString("menuitem_gui"));
            this.menuBar.add(guiMenu);
            {
                JMenuItem resetConsole = new JMenuItem();
                resetConsole.setAction(this.resetAction);
                resetConsole.setText(ObjectPool.getResourceBundle().getString("resetaction_resetconsole"));
                guiMenu.add(resetConsole);
            }
            guiMenu.addSeparator();
            {
            	// Each restore item gets its action and then a label from the bundle, which
            	// replaces the name supplied by the action.
            	JMenuItem restoreComponentPanel = new JMenuItem();
            	restoreComponentPanel.setAction(this.restoreComponentWindow);
            	restoreComponentPanel.setText(ObjectPool.getResourceBundle().getString("menuitem_restore_component"));
            	guiMenu.add(restoreComponentPanel);
            	
            	JMenuItem restoreConsoleScrollpane = new JMenuItem();
            	restoreConsoleScrollpane.setAction(this.restoreConsole);
            	restoreConsoleScrollpane.setText(ObjectPool.getResourceBundle().getString("restoreconsole_restore"));
            	guiMenu.add(restoreConsoleScrollpane);
            	
            	JMenuItem restoreGuideLabel = new JMenuItem();
            	restoreGuideLabel.setAction(this.restoreGuide);
            	restoreGuideLabel.setText(ObjectPool.getResourceBundle().getString("restoreguide_restore"));
            	guiMenu.add(restoreGuideLabel);
            	
            	JMenuItem restoreJung2DViewerLabel = new JMenuItem();
            	restoreJung2DViewerLabel.setAction(this.restoreJung2DViewer);
            	restoreJung2DViewerLabel.setText(ObjectPool.getResourceBundle().getString("restorejung2dviewer_restore"));
            	guiMenu.add(restoreJung2DViewerLabel);
            	
            	JMenuItem restoreNodeDetailsLabel = new JMenuItem();
            	restoreNodeDetailsLabel.setAction(this.restoreNodeDetails);
            	restoreNodeDetailsLabel.setText(ObjectPool.getResourceBundle().getString("restorenodedetails_restore"));
            	guiMenu.add(restoreNodeDetailsLabel);
            	
            	JMenuItem restoreNodeWebBrowserLabel = new JMenuItem();
            	restoreNodeWebBrowserLabel.setAction(this.restoreNodeWebBrowser);
            	restoreNodeWebBrowserLabel.setText(ObjectPool.getResourceBundle().getString("restorenodewebbrowser_restore"));
            	guiMenu.add(restoreNodeWebBrowserLabel);
            	
            	JMenuItem restorePathwayCreationWindow = new JMenuItem();
            	restorePathwayCreationWindow.setAction(this.restorePathwayCreation);
            	restorePathwayCreationWindow.setText(ObjectPool.getResourceBundle().getString("restorepathwaycreation_restore"));
            	guiMenu.add(restorePathwayCreationWindow);
            	
            	// The stereo-view label key is paired with the restoreBraleFen action.
            	JMenuItem restoreStereoFrame = new JMenuItem();
            	restoreStereoFrame.setAction(this.restoreBraleFen);
            	restoreStereoFrame.setText(ObjectPool.getResourceBundle().getString("restorestereoview_restore"));
            	guiMenu.add(restoreStereoFrame);
            	
            	JMenuItem restoreTourEditorLabel = new JMenuItem();
            	restoreTourEditorLabel.setAction(this.restoreTourEditor);
            	restoreTourEditorLabel.setText(ObjectPool.getResourceBundle().getString("restoretoureditor_restore"));
            	guiMenu.add(restoreTourEditorLabel);
            	
            	JMenuItem restoreUniverseWindow = new JMenuItem();
            	restoreUniverseWindow.setAction(this.restoreUniverse);
            	restoreUniverseWindow.setText(ObjectPool.getResourceBundle().getString("restoreuniverse_restore"));
            	guiMenu.add(restoreUniverseWindow);
            	
            	JMenuItem restoreVisualizationSettings = new JMenuItem();
            	restoreVisualizationSettings.setAction(this.restoreVisSettings);
            	restoreVisualizationSettings.setText(ObjectPool.getResourceBundle().getString("restorenvissettings_restore"));
            	guiMenu.add(restoreVisualizationSettings);
            }
            guiMenu.addSeparator();
            {
                // One item that toggles the titles of the docking windows through its action.
                JMenuItem toggleTitlesSettings = new JMenuItem();
                toggleTitlesSettings.setAction(this.toggleTitles);
                toggleTitlesSettings.setText(ObjectPool.getResourceBundle().getString("dockingwindows_toggletitle"));
                guiMenu.add(toggleTitlesSettings);
            }
            guiMenu.addSeparator();
            {
                // Save and load layout sit together so that the layout file pair reads as one
                // group.
                JMenuItem saveLayoutMenuItem = new JMenuItem();
                saveLayoutMenuItem.setAction(this.saveLayoutAction);
                saveLayoutMenuItem.setText(ObjectPool.getResourceBundle().getString("menuitem_savelayout"));
                guiMenu.add(saveLayoutMenuItem);

                JMenuItem loadLayoutMenuItem = new JMenuItem();
                loadLayoutMenuItem.setAction(this.loadLayoutAction);
                loadLayoutMenuItem.setText(ObjectPool.getResourceBundle().getString("menuitem_loadlayout"));
                guiMenu.add(loadLayoutMenuItem);
            }

            guiMenu.addSeparator();
            {
                JMenu appearanceMenu = new JMenu(ObjectPool.getResourceBundle().getString(
                        "guiactions_appearance"));
                // The text is passed to the constructor first, but setAction then reconfigures the
                // item from the action. The label shown is therefore whatever name the darkAppear
                // action supplies, and the same holds for the bright item.
                JMenuItem appearanceDarkItem = new JMenuItem(ObjectPool.getResourceBundle()
                        .getString("guiactions_dark_appearance"));
                appearanceDarkItem.setAction(this.darkAppear);
                JMenuItem appearanceBrightItem = new JMenuItem(ObjectPool.getResourceBundle()
                        .getString("guiactions_bright_appearance"));
                appearanceBrightItem.setAction(this.brightAppear);
                appearanceMenu.add(appearanceDarkItem);
                appearanceMenu.add(appearanceBrightItem);
                guiMenu.add(appearanceMenu);
            }
            
            guiMenu.addSeparator();
            {
                JMenu hudMenu = new JMenu(ObjectPool.getResourceBundle().getString(
                        "hud_appearance"));
                JMenuItem hudOnItem = new JMenuItem(ObjectPool.getResourceBundle()
                        .getString("hud_appearance_on"));
                // As in the appearance submenu, setAction follows the constructor text, so each
                // HUD item shows the name its action supplies.
                hudOnItem.setAction(this.hudOn);
                JMenuItem hudOffItem = new JMenuItem(ObjectPool.getResourceBundle()
                        .getString("hud_appearance_off"));
                hudOffItem.setAction(this.hudOff);
                JMenuItem hudRefreshItem = new JMenuItem(ObjectPool.getResourceBundle()
                        .getString("hud_appearance_refresh"));
                hudRefreshItem.setAction(this.hudRefresh);
                hudMenu.add(hudOnItem);
                hudMenu.add(hudOffItem);
                hudMenu.add(hudRefreshItem);
                guiMenu.add(hudMenu);
            }
            
        }
        {
            JMenu settingsMenu = new JMenu();
            settingsMenu.setText(ObjectPool.getResourceBundle().getString("menuitem_settings"));
            this.menuBar.add(settingsMenu);
            {
                JMenuItem settingsWindow = new JMenuItem();
                // Here the item is added before setAction and setText. Swing updates an added item
                // when its properties change, so this order still works, but setText must still
                // follow setAction.
                settingsMenu.add(settingsWindow);
                settingsWindow.setAction(this.showSettingsAction);
                settingsWindow.setText(ObjectPool.getResourceBundle().getString("menuitem_settings_edit"));
            }
            {
                JMenuItem manageLayoutAlgo = new JMenuItem();
                settingsMenu.add(manageLayoutAlgo);
                manageLayoutAlgo.setAction(this.showLayoutAlgoWizard);
                manageLayoutAlgo.setText(ObjectPool.getResourceBundle().getString("menuitem_manageLayoutAlgo"));
            }
        }
        {
            JMenu helpMenu = new JMenu();
            helpMenu.setText(ObjectPool.getResourceBundle().getString("menuitem_help"));
            this.menuBar.add(helpMenu);
            {
                // The help items use plain listeners instead of Action objects, so the text and
                // icon set here are not overridden.
                JMenuItem helpContntsMenuItem = new JMenuItem();

                // The icon is loaded from userDirectory/cm1images/icons/help.gif and simply shows
                // nothing if the file is absent.
                helpContntsMenuItem.setIcon(new ImageIcon(
                        DataPool.userDirectory
                                + File.separator
                                + "cm1images"
                                + File.separator
                                + "icons"
                                + File.separator
                                + "help.gif"));
                helpContntsMenuItem.setText(ObjectPool.getResourceBundle().getString(
                        "menuitem_help_contens"));
                helpMenu.add(helpContntsMenuItem);
                helpContntsMenuItem.addActionListener(new ActionListener()
                {
                	public void actionPerformed(ActionEvent e)
                	{
                		// Each click builds a fresh HelpDialog; no dialog instance is kept between
                		// clicks.
                		new HelpDialog().popupHelp();
                	}
                });
            }
            {
                // The about item opens a modal option dialog built on each click from the
                // Dialogs.DEVELOPER HTML text.
                JMenuItem aboutCellEditorMenuItem = new JMenuItem();
                aboutCellEditorMenuItem.setIcon(new ImageIcon(
                        DataPool.userDirectory
                                + File.separator
                                + "cm1images"
                                + File.separator
                                + "icons"
                                + File.separator
                                + "info.gif"));
                aboutCellEditorMenuItem.setText(ObjectPool.getResourceBundle().getString(
                        "menuitem_help_about"));
                helpMenu.add(aboutCellEditorMenuItem);
                aboutCellEditorMenuItem.addActionListener(new ActionListener()
                {
                	public void actionPerformed(ActionEvent e)
                	{
                		// A single custom button replaces the standard ones. When an options array
                		// is supplied, JOptionPane builds its buttons from that array rather than
                		// from the YES_NO_OPTION type.
                		Object[] options =
                		{
                			"OK"
                		};
                		ImageIcon icon = new ImageIcon();
                		// Toolkit loads the image from the absolute path of the about-icon file
                		// constant. A missing file yields an image that never loads rather than an
                		// exception.
                		icon.setImage(Toolkit.getDefaultToolkit().getImage(CM1_CONSTANTS.MAIN_ABOUT_ICON.getAbsolutePath()));
                		JEditorPane textArea = new JEditorPane();
                		textArea.setContentType("text/html");
                		// The same 250 by 250 pixel size is set as the current, minimum, maximum
                		// and preferred size, so the option pane's layout keeps the text area at
                		// that size.
                		Dimension textWindowSize = new Dimension(250, 250);
                		textArea.setSize(textWindowSize);
                		textArea.setMaximumSize(textWindowSize);
                		textArea.setMinimumSize(textWindowSize);
                		textArea.setPreferredSize(textWindowSize);
                		// The text is rendered as HTML because of the content type set above. The
                		// caret is then moved to 0 so the view opens at the top of the text.
                		textArea.setText(Dialogs.DEVELOPER);
                		textArea.setCaretPosition(0);
                		// JEditorPane fires hyperlink events only while it is not editable, so
                		// this line is needed for the listener added next to receive clicks.
                		textArea.setEditable(false);
                		textArea.addHyperlinkListener(new CellMSHyperlinkListener());
                		JScrollPane scrollPane = new JScrollPane(textArea);
                		scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
                		// The vertical scroll bar is always shown, while the horizontal one
                		// appears only when needed.
                		scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
                		// A null parent places the dialog centred on the screen. The call is modal
                		// and returns only when the user closes the dialog.
                		JOptionPane.showOptionDialog(null, scrollPane, ObjectPool.getResourceBundle().getString(
                				"menuitem_help_about"),
                				JOptionPane.YES_NO_OPTION,
                				JOptionPane.INFORMATION_MESSAGE, icon, options, options);
                	}
                });
            }
        }
    }

    /**
     * Enables or disables all five save-as items at once. Call it only after createMenutItems,
     * because before that the item fields are null and the first setEnabled throws
     * NullPointerException.
     */
    public void setSavingAllowed(boolean savingAllowed)
    {
        this.saveCm3.setEnabled(savingAllowed);
        this.saveSBML.setEnabled(savingAllowed);
        this.saveVRML.setEnabled(savingAllowed);
        this.saveScreenshot.setEnabled(savingAllowed);
        this.saveCm4.setEnabled(savingAllowed);
    }

}
