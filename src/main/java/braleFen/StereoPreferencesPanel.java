package braleFen;

import com.sun.j3d.utils.universe.ViewInfo;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.media.j3d.Canvas3D;
import javax.media.j3d.Node;
import javax.media.j3d.Transform3D;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.vecmath.Point3d;

public class StereoPreferencesPanel extends JPanel implements ChangeListener, ActionListener {
	private static final long serialVersionUID = 1L;
	
	Canvas3D canvas=null;
	JSlider slider=null;
	JLabel sliderpos=null;
	JButton button=null;
	JTextField text=null;
	
	EyeFocus ef = null;

	/**
	 * Node which is observed when updating the eyes
	 * (see updateEyes ())
	 */
	private Node focus_node;
	
	/**
	 * Slider MIN + MAX are being devided by SCALE and converted to an double value later
	 */
	private static int MIN=0;
	/**
	 * The slider range 0..250 maps to 0.000..0.250 after dividing by SCALE; the default 150 gives
	 * 0.150.
	 */
	private static int MAX=250;
	private static int DEFAULT=150;
	private static double SCALE=1000.0;

	/**
	 * Maximum distance to the observed object up to which the eye distance is scaled
	 */
	private static int max_dist=15;
	
	/**
	 * Returns the value called from JSlider.getValue () / SCALE
	 * @return double value from JSlider.getValue () / SCALE
	 */
	private double getValue ()
	{
		// For example, a slider value of 150 gives 150 / 1000.0 = 0.150.
		double value = (double)slider.getValue()/SCALE;
		return value;
	}
	
	/** 
	 * Formats a String holding the value from JSlider.getValue () / SCALE
	 * to a float-format with 3 digits after comma
	 * @return String value from JSlider.getValue () / SCALE
	 */
	private String getValueString ()
	{
		return String.format("%.3f",getValue());
	}	
	
	public StereoPreferencesPanel (Canvas3D canvas)
	{
		this.canvas=canvas;
		
		ef = new EyeFocus(canvas);
		
		slider=new JSlider (MIN,MAX,DEFAULT);
		
		slider.setPaintTicks(true);
		sliderpos=new JLabel ();
		sliderpos.setText(getValueString());
		
		slider.addChangeListener(this);
		
		button=new JButton ("apply");
		button.addActionListener(this);
		
		text=new JTextField(4);
		
		add(slider);
		add(sliderpos);		
	}
	
	/**
	 * Each slider move applies the eye distance at once, without waiting for any button.
	 */
	public void stateChanged (ChangeEvent e)
	{
			sliderpos.setText(getValueString());
			setEyeDistance(getValue());
	}
	
	/**
	 * Sets the value for the eye-distance
	 */
	public void setEyeDistance(double d)
	{
		// The eyes sit symmetrically about x=0 and keep their y and z; d=0.15 gives x=-0.075 and
		// 0.075. Both the manual image-plate positions and the physical body get the same values.
		double lx = -d/2.0;
		Point3d left=new Point3d();
		canvas.getView().getPhysicalBody().getLeftEyePosition(left);
		left.setX(lx);
		
		double rx = d/2.0;
		Point3d right=new Point3d();
		canvas.getView().getPhysicalBody().getRightEyePosition(right);
		right.setX(rx);
		
		canvas.setLeftManualEyeInImagePlate(left);
		canvas.setRightManualEyeInImagePlate(right);
		canvas.getView().getPhysicalBody().setLeftEyePosition(left);
		canvas.getView().getPhysicalBody().setRightEyePosition(right);
	}
	
	/**
	 * Scales the eye distance down with the distance to the observed node;
	 * at or beyond max_dist the eye distance is set to 0
	 */	
	public void updateEyes ()
	{
		// TODO: Make sure we have an Node to look at
		if(focus_node == null)
			return;

		// 3d-Position of left eye
		Point3d eye_l=new Point3d();
		// 3d-Position of right eye
		Point3d eye_r=new Point3d();
		
		// Transformation matrix for left eye
		Transform3D el=new Transform3D();
		// Transformation matrix for right eye
		Transform3D er=new Transform3D();
		
		// Transformation matrix for observed object
		Transform3D obj_t=new Transform3D();
		
		// lo and ro start at the origin; ro gets the object transform multiplied by the right eye
		// transform, lo gets the observed node's position in virtual world coordinates.
		Transform3D r=new Transform3D();
		Transform3D l=new Transform3D();
		
		Point3d ro=new Point3d();
		Point3d lo=new Point3d();
		
		// Compute the relative positions of the eyes in the eyes coordinate system to the virtual world coordinates
		ViewInfo v=new ViewInfo(canvas.getView());
		v.getEyeToVworld(canvas, el, er);
		
		// Translate left and right eye 3D transformation matrices to 3D positions
		el.transform(eye_l);
		er.transform(eye_r);
		
		// Compute the position of the observed node
		focus_node.getLocalToVworld(obj_t);
		r.set(obj_t);
		l.set(obj_t);
		r.mul(er);
		l.mul(el);
		r.transform(ro);
		obj_t.transform(lo);
		
		// Adding 1.0 keeps dist at 1 or more.
		double dist = eye_l.distance(lo)+1.0;
		
		// Compute the new eye_distance
		double eye_dist=getValue ()-(getValue ()/max_dist*dist);
		
		// For example, value 0.15, max_dist 15 and dist 6 give 0.15 - 0.01*6 = 0.09. At dist 15
		// the formula reaches 0, and beyond that it would turn negative, so the distance is
		// clamped to 0.
		if(dist < max_dist)
			setEyeDistance(eye_dist);
		else
			setEyeDistance(0);
	}
	
	/**
	 * Sets the Object which is observed when updating the eyes
	 * 
	 * @param focus_obj The node to observe
	 */
	public void setFocusObject(Node focus_obj)
	{
		// Keeps EyeFocus and this panel pointed at the same node.
		ef.setFocusObject(focus_obj);
		
		focus_node = focus_obj;
	}

	@Override
	public void actionPerformed(ActionEvent e) 
	{
		this.updateEyes();
	}	
}
