package org.lorneren.cm1.engine;

import java.util.ResourceBundle;

import javax.swing.SwingUtilities;

import org.lorneren.cm1.colorscales.ColorScalesManager;
import org.lorneren.cm1.constants.CM1_CONSTANTS;
import org.lorneren.cm1.functionality3d.VisualizationController;
import org.lorneren.cm1.gui.MainWindow;
import org.lorneren.cm1.gui.elements.GUIButtons;
import org.lorneren.cm1.gui.elements.GUICheckBoxes;
import org.lorneren.cm1.io.Config;
import org.lorneren.cm1.io.ConfigParser;
import org.lorneren.cm1.io.Installer;
import org.lorneren.cm1.pluginmanager.PluginManager;

/**
 * Starts the program: installs the user files, reads the configuration, fills the ObjectPool in the
 * order its objects need each other and shows the main window.
 */
public class StartMain {

	/**
	 * The base name of the program's texts (cm1_en.properties).
	 */
	public static final String RESOURCE_BUNDLE = "cm1";

	public static void startMain(String[] argv) {
		// sets DataPool.userDirectory, which CM1_CONSTANTS reads when it loads
		Installer.init();
		// the texts must be there before any GUI class loads
		ObjectPool.setResourceBundle(ResourceBundle.getBundle(RESOURCE_BUNDLE, CM1_CONSTANTS.FORCE_LANGUAGE));

		Installer.installImages();
		Installer.installHelpfiles();
		Installer.installHTMLfiles();
		Installer.installSettings();

		// The path must be set before readDataFromDisc, which reads from it.
		ConfigParser.setConfigFile(CM1_CONSTANTS.IO.CONFIGFILE);
		try {
			// Any failure, including an unreadable file, is only printed, and startup goes on with
			// the defaults.
			ConfigParser.readDataFromDisc();
		} catch (Exception e) {
			// no config yet: Config writes the defaults
			System.err.println("No readable config file: " + CM1_CONSTANTS.IO.CONFIGFILE);
		}
		// The workspace comes before Config, whose defaults are written from DataPool.workspace.
		Installer.initWorkspace();
		DataPool.IO.initFilePaths();
		ObjectPool.setConfig(new Config());

		// The starting thread is recorded here; the main window is built later on the Swing
		// thread.
		ObjectPool.setOwnThread(Thread.currentThread());
		ObjectPool.setDataObject(new DataPool());
		ObjectPool.setColorScalesManager(new ColorScalesManager());
		// The plugins are initialized before they are registered.
		PluginManager pluginManager = new PluginManager();
		pluginManager.init();
		ObjectPool.setPluginManager(pluginManager);
		ObjectPool.setGUIButtonsObject(new GUIButtons());
		ObjectPool.setGUICheckBoxesObject(new GUICheckBoxes());
		// The same NodeController is registered and handed to the VisualizationController.
		NodeController nodeController = new NodeController();
		ObjectPool.setNodeController(nodeController);
		ObjectPool.setVisualizationController(new VisualizationController(nodeController));

		try {
			// Blocks until the window is built and shown. A failure there is only printed, and the
			// main window may stay null.
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
					MainWindow mainWindow = new MainWindow();
					ObjectPool.setMainWindowObject(mainWindow);
					mainWindow.setVisible(true);
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
