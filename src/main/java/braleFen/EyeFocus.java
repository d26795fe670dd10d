package braleFen;

import com.sun.j3d.utils.universe.ViewInfo;

import javax.media.j3d.Canvas3D;
import javax.media.j3d.Node;
import javax.media.j3d.Transform3D;
import javax.media.j3d.TransformGroup;
import javax.media.j3d.ViewPlatform;
import javax.vecmath.Point3d;
import javax.vecmath.Vector3d;

public class EyeFocus 
{
	Canvas3D canvas=null;
	Node focus_node=null;
	
	public EyeFocus (Canvas3D canvas)
	{
		this (canvas,null);
	}
	
	public EyeFocus (Canvas3D canvas, Node focus_node)
	{
		this.canvas=canvas;
		this.focus_node=focus_node;
	}
	
	
	/**
	 * Re-aims the view platform so the point midway between the eyes looks at the focus node, with
	 * +z as up. Nothing happens while stereo is off or no node is set.
	 */
	public void updateEyes ()
	{
		if(!canvas.getStereoEnable())
			return;
		
		// TODO: Make sure we have an init node
		if(focus_node == null)
			return;
		
		// The eyes' and eye center's positions
		Point3d tmp= new Point3d();
		Point3d eye_l=new Point3d();
		Point3d eye_r=new Point3d();
		
		
		// The relative positions of the eyes to the world
		Transform3D el=new Transform3D();
		Transform3D er=new Transform3D();
		
		// The position of the observed node
		Point3d p=new Point3d();
		
		// The relative position of the node to the world
		Transform3D t=new Transform3D();
		
		// The relative position of the center eye to the node
		Transform3D look=new Transform3D();
		
		// The up-vector of the center eye
		Vector3d orient=new Vector3d(0,0,1);
		
		// Compute the relative positions of the eyes to the world
		ViewInfo v=new ViewInfo(canvas.getView());
		// Fills el and er with eye-to-world transforms. Applying them to the origin points below
		// yields each eye's world position.
		v.getEyeToVworld(canvas, el, er);
		
		// Assign the positions of the eyes (resp. of the left/right eye) to Point3d structures
		el.transform(eye_l);
		er.transform(eye_r);
		
		System.out.println("Left: " + eye_l);
		System.out.println("Right: " + eye_r);
		
		// Compute cyclopean eye position as the center point between the eyes
		tmp.set(eye_l);
		tmp.add(eye_r);
		// The midpoint of the two eyes; for example, eyes at x=-0.03 and x=0.03 give x=0. eye_l is
		// then reused to hold this centre.
		tmp.scale(0.5);
		eye_l.set(tmp);
		System.out.println("Center: " + eye_l);
		
		// Compute the position of the observed node
		focus_node.getLocalToVworld(t);
		t.transform(p);
		
		// Compute the position of the center eye relative to the node
		look.lookAt(eye_l,p, orient);
		// lookAt yields a world-to-eye matrix. Its inverse is the eye-to-world placement a view
		// platform's TransformGroup takes.
		look.invert();
		
		ViewPlatform vp = canvas.getView().getViewPlatform();
		// The view platform's parent must be a TransformGroup; if it is live, it needs
		// ALLOW_TRANSFORM_WRITE.
		TransformGroup g = ((TransformGroup)(vp.getParent()));
		g.setTransform(look);
		
		Node n = vp;
		while(n.getParent() != null)
		{
			System.out.println(n.getParent().getClass().getName());
			n = n.getParent();
		}
		
	}
	
	public void setFocusObject (Node focus_obj)
	{
		//TODO: Check if valid
		focus_node = focus_obj;
	}
	
	

}
