package org.lorneren.cm1.interfaces;

import org.lorneren.cm1.pluginmanager.PluginManager;

/**
 * The Interface GUIPluginManagerListener.
 */
public interface GUIPluginManagerListener {
	
	/**
	 * Gets the plugin manager.
	 * 
	 * @return the plugin manager
	 */
	PluginManager getPluginManager();
}
