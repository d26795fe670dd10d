/*
 * Holds a stereo preferences panel for the given canvas in a grid bag layout at column 0, row 3,
 * and forwards focus and fullscreen requests.
 */
package braleFen;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.media.j3d.Canvas3D;
import javax.media.j3d.Node;
import javax.swing.JPanel;

public class StereoPanel extends JPanel  {
	private static final long serialVersionUID = 1L;
	
	Canvas3D canvas=null;
	StereoEnablePanel se=null;
	StereoPreferencesPanel pe=null;
	
	public StereoPanel (Canvas3D canvas)
	{
		System.out.println("Stereo available: " + canvas.getStereoAvailable());
		pe = new StereoPreferencesPanel(canvas);
		
		this.canvas=canvas;
		setLayout(new GridBagLayout());
		GridBagConstraints c=new GridBagConstraints();
		c.fill=GridBagConstraints.VERTICAL;
		c.anchor=GridBagConstraints.LINE_START;
		
		c.gridx=0;c.gridy=0;
		
		c.gridx=0;c.gridy=1;
		
		c.gridx=0;c.gridy=2;
		
		c.gridx=0;c.gridy=3;
		add(pe,c);
	}
	
	public void setFullscreen(boolean b)
	{
		// While se is null the fullscreen request is ignored.
		if (se != null)
			se.setFullscreen(b);
	}
	
	public void setFocus (Node obj)
	{
		// The preferences panel keeps the node and also hands it to its own EyeFocus.
		pe.setFocusObject(obj);
	}
}
