/*
 * Keeps the program's long-lived objects in static fields, each reached through a static getter
 * and, for most, a setter, so any class can find them without passing references. StartMain sets
 * the core objects in the order they depend on each other: texts, config, data, colour scales,
 * plugins, GUI controls, node controller, visualization controller, and finally the main window on
 * the Swing event thread. Getters return null until their setter has run, and again after
 * clearObjects. No field is guarded by a lock.
 */
package org.lorneren.cm1.engine;

import java.util.ResourceBundle;

import javax.media.j3d.BackgroundSound;
import javax.media.j3d.BranchGroup;

import org.lorneren.cm1.colorscales.ColorScalesManager;
import org.lorneren.cm1.constants.Localizations;
import org.lorneren.cm1.external.omegalib.OmegalibSSHConnector;
import org.lorneren.cm1.functionality2d.Jung2DViewer;
import org.lorneren.cm1.functionality3d.NavigationControl;
import org.lorneren.cm1.functionality3d.RouteMaster;
import org.lorneren.cm1.functionality3d.SoundManager;
import org.lorneren.cm1.functionality3d.VisualizationController;
import org.lorneren.cm1.gui.elements.ExternalBrowser;
import org.lorneren.cm1.gui.MainWindow;
import org.lorneren.cm1.gui.NodeDetails;
import org.lorneren.cm1.gui.NodeWebBrowser;
import org.lorneren.cm1.gui.PathwayCreation;
import org.lorneren.cm1.gui.TourEditor;
import org.lorneren.cm1.gui.VisualizationSettingsWindow;
import org.lorneren.cm1.gui.elements.GUIButtons;
import org.lorneren.cm1.gui.elements.GUICheckBoxes;
import org.lorneren.cm1.gui.elements.SettingsDialog;
import org.lorneren.cm1.io.Config;
import org.lorneren.cm1.actions.prog.ExitAction;
import org.lorneren.cmX.mrna.MRNA;
import org.lorneren.cm1.pluginmanager.PluginManager;

/**
 * The registry of the program's long-lived objects. StartMain fills it in the order the objects
 * need each other; the views register themselves when MainWindow builds them.
 */
public class ObjectPool {

	// The omegalib wall mirror is switched off (CM1_CONSTANTS.EXTENSIONS.OMEGALIB_SSH), yet its
	// callers do not check for null.
	public static OmegalibSSHConnector omegalibSSHConnector = new OmegalibSSHConnector();

	/**
	 * Set first in StartMain, before any GUI class loads; clearObjects leaves it in place, so
	 * texts stay available after a clear.
	 */
	private static ResourceBundle resourceBundle;
	/**
	 * Holds the thread that ran StartMain.startMain. That is the startup thread, not the Swing
	 * event thread, because MainWindow is built inside invokeAndWait.
	 */
	private static Thread ownThread;
	/**
	 * Created only after the workspace and file paths are set up in StartMain, so getConfig
	 * returns null before that point.
	 */
	private static Config config;
	private static DataPool dataObject;
	private static ColorScalesManager colorScalesManager;
	private static PluginManager pluginManager;
	private static GUIButtons guiButtons;
	private static GUICheckBoxes guiCheckBoxes;
	/**
	 * StartMain passes this same instance to the VisualizationController constructor. Replacing it
	 * later through setNodeController does not change the reference already handed over there.
	 */
	private static NodeController nodeController;
	private static VisualizationController visualizationController;
	/**
	 * Set on the Swing event thread inside invokeAndWait, just before the window is made visible.
	 */
	private static MainWindow mainWindow;
	private static Localizations localizations;
	/**
	 * Created when the class initialises and has no setter, and clearObjects does not touch it, so
	 * getExternalBrowser never returns null.
	 */
	private static ExternalBrowser externalBrowser = new ExternalBrowser();
	// the membrane editor is another program; it stays null here
	private static MRNA mrna;

	/**
	 * StartMain sets none of the fields from here on. Their getters return null until those
	 * objects are registered.
	 */
	private static PathwayCreation pathwayCreation;
	private static NodeDetails nodeDetails;
	private static NodeWebBrowser nodeWebBrowser;
	private static TourEditor tourEditor;
	private static Jung2DViewer jung2DViewer;
	private static VisualizationSettingsWindow visualizationSettingsWindow;
	private static SettingsDialog settingsDialog;
	private static NavigationControl navigationControl;
	private static RouteMaster routeMaster;
	private static SoundManager soundManager;
	private static BranchGroup bg;
	private static BackgroundSound sound;

	/**
	 * Does what ExitAction does: writes the configuration and ends the program.
	 */
	public static void exitApplication() {
		// Runs the exit action at once on the calling thread, passing null as its event.
		new ExitAction().actionPerformed(null);
	}

	/**
	 * Lets go of every registered object.
	 */
	public static void clearObjects() {
		// Resets every registered field except resourceBundle, externalBrowser and
		// omegalibSSHConnector. After this, code that chains calls on a getter, as the graph mouse
		// does with getNavigationControl, fails until the objects are registered again.
		ownThread = null; config = null; dataObject = null; colorScalesManager = null;
		pluginManager = null; guiButtons = null; guiCheckBoxes = null; nodeController = null;
		visualizationController = null; mainWindow = null; localizations = null; mrna = null;
		pathwayCreation = null; nodeDetails = null; nodeWebBrowser = null; tourEditor = null;
		jung2DViewer = null; visualizationSettingsWindow = null; settingsDialog = null;
		navigationControl = null; routeMaster = null; soundManager = null; bg = null; sound = null;
	}

	/**
	 * Rebuilds the localization tables for the current cell type.
	 */
	public static void initLocalizations() {
		// Builds a new Localizations on every call. Anyone holding the previous instance keeps the
		// old tables, so callers must fetch getLocalizations again after this runs.
		localizations = new Localizations();
	}

	public static Localizations getLocalizations() {
		return localizations;
	}

	public static ResourceBundle getResourceBundle() {
		return resourceBundle;
	}

	/**
	 * Like every setter here, it stores whatever it is given, including null, and tells no holder
	 * of the previous value.
	 */
	public static void setResourceBundle(ResourceBundle resourceBundle) {
		ObjectPool.resourceBundle = resourceBundle;
	}

	public static Thread getOwnThread() {
		return ownThread;
	}

	public static void setOwnThread(Thread ownThread) {
		ObjectPool.ownThread = ownThread;
	}

	public static Config getConfig() {
		return config;
	}

	public static void setConfig(Config config) {
		ObjectPool.config = config;
	}

	public static DataPool getDataObject() {
		return dataObject;
	}

	public static void setDataObject(DataPool dataObject) {
		ObjectPool.dataObject = dataObject;
	}

	public static ColorScalesManager getColorScalesManager() {
		return colorScalesManager;
	}

	public static void setColorScalesManager(ColorScalesManager colorScalesManager) {
		ObjectPool.colorScalesManager = colorScalesManager;
	}

	public static PluginManager getPluginManager() {
		return pluginManager;
	}

	public static void setPluginManager(PluginManager pluginManager) {
		ObjectPool.pluginManager = pluginManager;
	}

	/**
	 * Created in StartMain after the plugin manager and before the node controller.
	 */
	public static GUIButtons getGUIButtonsObject() {
		return guiButtons;
	}

	public static void setGUIButtonsObject(GUIButtons guiButtons) {
		ObjectPool.guiButtons = guiButtons;
	}

	public static GUICheckBoxes getGUICheckBoxesObject() {
		return guiCheckBoxes;
	}

	public static void setGUICheckBoxesObject(GUICheckBoxes guiCheckBoxes) {
		ObjectPool.guiCheckBoxes = guiCheckBoxes;
	}

	public static NodeController getNodeController() {
		return nodeController;
	}

	public static void setNodeController(NodeController nodeController) {
		ObjectPool.nodeController = nodeController;
	}

	public static VisualizationController getVisualizationController() {
		return visualizationController;
	}

	public static void setVisualizationController(VisualizationController visualizationController) {
		ObjectPool.visualizationController = visualizationController;
	}

	/**
	 * Returns null while the MainWindow constructor is still running, because the setter is called
	 * only after the constructor returns.
	 */
	public static MainWindow getMainWindowObject() {
		return mainWindow;
	}

	public static void setMainWindowObject(MainWindow mainWindow) {
		ObjectPool.mainWindow = mainWindow;
	}

	public static ExternalBrowser getExternalBrowser() {
		return externalBrowser;
	}

	public static MRNA getMRNA() {
		return mrna;
	}

	public static PathwayCreation getPathwayCreation() {
		return pathwayCreation;
	}

	public static void setPathwayCreation(PathwayCreation pathwayCreation) {
		ObjectPool.pathwayCreation = pathwayCreation;
	}

	public static NodeDetails getNodeDetails() {
		return nodeDetails;
	}

	public static void setNodeDetails(NodeDetails nodeDetails) {
		ObjectPool.nodeDetails = nodeDetails;
	}

	public static NodeWebBrowser getNodeWebBrowser() {
		return nodeWebBrowser;
	}

	public static void setNodeWebBrowser(NodeWebBrowser nodeWebBrowser) {
		ObjectPool.nodeWebBrowser = nodeWebBrowser;
	}

	public static TourEditor getTourEditor() {
		return tourEditor;
	}

	public static void setTourEditor(TourEditor tourEditor) {
		ObjectPool.tourEditor = tourEditor;
	}

	public static Jung2DViewer getJung2DViewer() {
		return jung2DViewer;
	}

	public static void setJung2DViewer(Jung2DViewer jung2DViewer) {
		ObjectPool.jung2DViewer = jung2DViewer;
	}

	public static VisualizationSettingsWindow getVisualizationSettingsWindow() {
		return visualizationSettingsWindow;
	}

	public static void setVisualizationSettingsWindow(VisualizationSettingsWindow visualizationSettingsWindow) {
		ObjectPool.visualizationSettingsWindow = visualizationSettingsWindow;
	}

	public static SettingsDialog getSettingsDialog() {
		return settingsDialog;
	}

	public static void setSettingsDialog(SettingsDialog settingsDialog) {
		ObjectPool.settingsDialog = settingsDialog;
	}

	/**
	 * CM4ModalGraphMouse calls methods on this result without a null check, so tour editing needs
	 * the navigation control registered first.
	 */
	public static NavigationControl getNavigationControl() {
		return navigationControl;
	}

	public static void setNavigationControl(NavigationControl navigationControl) {
		ObjectPool.navigationControl = navigationControl;
	}

	public static RouteMaster getRouteMaster() {
		return routeMaster;
	}

	public static void setRouteMaster(RouteMaster routeMaster) {
		ObjectPool.routeMaster = routeMaster;
	}

	public static SoundManager getSoundManager() {
		return soundManager;
	}

	public static void setSoundManager(SoundManager soundManager) {
		ObjectPool.soundManager = soundManager;
	}

	public static BranchGroup getBg() {
		return bg;
	}

	/**
	 * Replaces the stored branch group only; nothing already attached to a scene is detached here.
	 */
	public static void setBg(BranchGroup bg) {
		ObjectPool.bg = bg;
	}

	public static void setSound(BackgroundSound sound) {
		ObjectPool.sound = sound;
	}
}
