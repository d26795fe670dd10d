/*
 * Stacks the stereo enable panel above the eye distance slider panel and forwards the fullscreen,
 * canvas-ready and navi mode label calls to them.
 */
package org.lorneren.cm1.gui.elements;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JPanel;

/**
 * <p>
 * Offers stereo settings of the 3d simulation environment.
 * </p>
 */
public class StereoPanel extends JPanel
		{
	   private static final long serialVersionUID = 1L;
	StereoEnablePanel se = null;
	StereoPreferencesPanel pe = null;

	public StereoPanel()
			{
			this.se = new StereoEnablePanel();
			this.pe = new StereoPreferencesPanel();

			this.setLayout(new GridBagLayout());
			GridBagConstraints c = new GridBagConstraints();
			c.fill = GridBagConstraints.VERTICAL;
			c.anchor = GridBagConstraints.LINE_START;
			c.gridx = 0;
			c.gridy = 0;
			add(this.se, c);
			c.gridy = 1;
			add(this.pe, c);

			setSize(getLayout().minimumLayoutSize(this));
			}

	/**
	 * Uses the same order as the fullscreen checkbox handler: move the canvases through
	 * setFullscreen first, then build or dispose the window.
	 */
	public void setFullscreen(boolean b)
			{
			this.se.setFullscreen(b);
			if (b)
				this.se.activateFullscreen();
			else
				this.se.disposeFullscreen();
			}

	public boolean isFullscreen()
			{
			return this.se.isFullscreen();
			}

	/**
	 * Both child panels must be told once the canvas exists: one enables its checkboxes and the
	 * other applies its eye distance.
	 */
	public void canvasAvailable()
			{
			this.se.canvas_available();
			this.pe.canvas_available();
			}

	public void setNaviModeLabel(String s)
			{
			if (this.se != null)
				this.se.setNaviModeLabel(s);
			}

	public String getNaviModeLabel()
			{
			// Returns an empty string while the enable panel is null.
			if (this.se != null)
				return this.se.getNaviModeLabel();
			return "";
			}

	public StereoPreferencesPanel getStereoPreferencesPanel()
			{
			return this.pe;
			}
		}
