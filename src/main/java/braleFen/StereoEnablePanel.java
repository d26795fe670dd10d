package braleFen;

import com.sun.j3d.utils.universe.SimpleUniverse;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.media.j3d.BranchGroup;
import javax.media.j3d.Canvas3D;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

public class StereoEnablePanel extends JPanel implements ActionListener  {
	/**
	 * Enables/Disables stereo, as well as grabs fullscreen mode
	 */
	private static final long serialVersionUID = 1L;
	
	Canvas3D canvas=null;
	Dimension c_size=null;
	Container c=null;
	JCheckBox stereo_enabled=null;
	JCheckBox fullscreen=null;
	
	SimpleUniverse u;
	BranchGroup r;
	
	Window full=null;
	
	public StereoEnablePanel (Canvas3D canvas)
	{
		this.canvas=canvas;
		stereo_enabled=new JCheckBox ("StereoEnabled");
		
		fullscreen=new JCheckBox ("Fullscreen");

		// Without stereo support, the box is disabled and unchecked. Otherwise it mirrors the
		// canvas's current stereo state.
		if(!canvas.getStereoAvailable())
		{
			stereo_enabled.setEnabled(false);
			stereo_enabled.setSelected(false);
		}
		else
		{
			stereo_enabled.setSelected(canvas.getStereoEnable());
		}
		stereo_enabled.addActionListener(this);
		
		fullscreen.addActionListener(this);
		
		add(stereo_enabled);
		add(fullscreen);
	}
	
	public void actionPerformed (ActionEvent e)
	{
			// The old parent and size are saved so setFullscreen can put the canvas back later.
			if(e.getSource()==stereo_enabled)
			{
				canvas.setStereoEnable(stereo_enabled.isSelected());
			}
			else if (e.getSource()==fullscreen && !fullscreen.isSelected())
			{
				setFullscreen(false);
			}
			else if (e.getSource()==fullscreen)
			{
				// Store old parent container
				c=canvas.getParent();
				
				// Store canvas size
				c_size=canvas.getSize();

				
				// FIXME: Fullscreen eats the Canvas!! We need a fix to preserve the object
				// and just restore the old value - and its size! - from the container
				BranchGroup t = r;
				// u and r must both be set before the fullscreen box is used.
				t.detach();
				u.addBranchGraph(t);
				
				
				// Grab the device's screen size
				Toolkit tk=Toolkit.getDefaultToolkit();
				Dimension d=tk.getScreenSize();
				
				// Registry the "fullscreen"-window
				Frame f=new Frame ();			
				// A Window needs an owner Frame; this one is never shown. A Window has no
				// decorations, so the canvas can fill the screen.
				full=new Window(f);	
				
				// Set window size to map device size
				full.setSize(d);
				
				// Add detached canvas (where universe resides) to the "fullscreen" object				
				full.add(canvas);
				
				// Adding the canvas to the window removes it from parent!
				
				// Set the window to visible	
				full.setVisible(true);				
			}
	}

	/**
	 * Needs the fullscreen box to have been used once, since full, c and c_size are set only
	 * there. Both true and false put the canvas back into its old container.
	 */
	public void  setFullscreen(boolean b)
	{
		full.setVisible(b);
		fullscreen.setSelected(b);
		canvas.setSize(c_size);
		c.add(canvas);
	}
	
}
