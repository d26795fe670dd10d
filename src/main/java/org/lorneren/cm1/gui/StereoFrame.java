package org.lorneren.cm1.gui;

import javax.swing.JFrame;

import org.lorneren.cm1.gui.elements.StereoPanel;

/**
 * Frame holding a StereoPanel; full-screen switching is delegated to the panel.
 */
public class StereoFrame extends JFrame 
{
	private static final long serialVersionUID = 1L;

	/** Panel */
	private StereoPanel panel = null;

	
	/**
	 * Constructor
	 */
	public StereoFrame()
	{
		this.panel = new StereoPanel();
	}
	
	
	/**
	 * Sets the panel in full-screen or windowed mode
	
	 * @param fullscreen full-screen
	 */
	public void setFullscreen(boolean fullscreen) 
	{
		// Only the panel's mode changes; the frame itself is not resized.
		this.panel.setFullscreen(fullscreen);
	}

	
	/**
	 * Returns the panel
	
	 * @return panel
	 */
	public StereoPanel getPanel()
	{
		return panel;
	}
}
