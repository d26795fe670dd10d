/*
 * Java 3D canvas that has the preferences panel recompute eye separation before every frame; call
 * setPrefs before rendering begins.
 */
package braleFen;

import java.awt.GraphicsConfiguration;

import javax.media.j3d.Canvas3D;

public class Canvas extends Canvas3D {
	private StereoPreferencesPanel p;
	
	public Canvas(GraphicsConfiguration arg0) {
		super(arg0);
	}
	public void preRender ()
	{
		p.updateEyes();
		super.preRender();
	}
	public void setPrefs (StereoPreferencesPanel p)
	{
		this.p = p;
	}
}
