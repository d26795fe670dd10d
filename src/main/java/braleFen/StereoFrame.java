package braleFen;

import javax.media.j3d.Canvas3D;
import javax.media.j3d.Node;
import javax.swing.JFrame;

public class StereoFrame extends JFrame  {
	/**
	 * A Frame which uses a Canvas as Input, enables you to enable SteroView and changing the eyeballs in your instrument
	 */
	private static final long serialVersionUID = 1L;
	private StereoPanel panel=null;

	
	/**
	 * Closing this frame ends the whole JVM.
	 */
	public StereoFrame (Canvas3D canvas)
	{
		panel=new StereoPanel(canvas);
		setTitle("BraleFen");
		add(panel);
		pack();
		setDefaultCloseOperation(
				JFrame.EXIT_ON_CLOSE);
		setVisible(true);
	}
	
	/**
	 * Passes through StereoPanel to StereoEnablePanel.
	 */
	public void setFullscreen (boolean b)
	{
		panel.setFullscreen(b);
	}
	
	public void setFocus (Node obj)
	{
		panel.setFocus(obj);
	}
}
