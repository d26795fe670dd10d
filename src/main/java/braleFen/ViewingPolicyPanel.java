/*
 * Builds a Swing panel of four radio buttons that switch the window eyepoint policy of the Java 3D
 * View attached to the given canvas. Each button has its own listener class, which calls
 * setWindowEyepointPolicy on canvas.getView() with one View constant and then calls updateEyes.
 */
package braleFen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.media.j3d.Canvas3D;
import javax.media.j3d.View;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class ViewingPolicyPanel extends JPanel {

	private static final long serialVersionUID = 1L;
	/**
	 * All four listeners share this canvas, so it must be attached to a View before any click,
	 * because getView() is used without a null check.
	 */
	Canvas3D canvas;

	  public ViewingPolicyPanel(Canvas3D canvas) {
	    this.canvas = canvas;
	    
	    setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
	    
	    ButtonGroup radio_buttons = new ButtonGroup();
	    JRadioButton rel_wind = new JRadioButton("Relative_TO_WINDOW");
	    JRadioButton rel_fov = new JRadioButton("Relative_TO_FIELD_OF_VIEW");
	    JRadioButton rel_coex = new JRadioButton("Relative_TO_COEXISTENCE");
	    JRadioButton rel_screen= new JRadioButton("Relative_TO_SCREEN");
 
	    rel_wind.addActionListener(new Rel_Wind());
	    rel_fov.addActionListener(new Rel_Fov());
	    rel_coex.addActionListener(new Rel_Coex());
	    rel_screen.addActionListener(new Rel_Screen());
	    
	    // Grouping lets only one button be selected at a time, and none is preselected, so the
	    // view keeps its current policy until the first click.
	    radio_buttons.add(rel_wind);
	    radio_buttons.add(rel_fov);
	    radio_buttons.add(rel_coex);
	    radio_buttons.add(rel_screen);
	   
	    // The panel shows the buttons as window, screen, field of view, coexistence, which differs
	    // from the grouping order; only this order sets the layout.
	    add(rel_wind);
	    add(rel_screen);
	    add(rel_fov);
	    add(rel_coex);
	  }

	  private class Rel_Wind implements ActionListener {

	    public void actionPerformed(ActionEvent e) {
	      canvas.getView().setWindowEyepointPolicy(View.RELATIVE_TO_WINDOW);
	      updateEyes();
	    }
	  }
	  
	  private class Rel_Screen implements ActionListener {

		    public void actionPerformed(ActionEvent e) {
		      canvas.getView().setWindowEyepointPolicy(View.RELATIVE_TO_SCREEN);
		      updateEyes();
		    }
		  }

	  private class Rel_Coex implements ActionListener {
		    public void actionPerformed(ActionEvent e) {
		      canvas.getView().setWindowEyepointPolicy(View.RELATIVE_TO_COEXISTENCE);
		      updateEyes();
		    }
		  }
	  
	  
	  private class Rel_Fov implements ActionListener {
	    public void actionPerformed(ActionEvent e) {
	      canvas.getView().setWindowEyepointPolicy(View.RELATIVE_TO_FIELD_OF_VIEW);
	      updateEyes();
	    }
	  }

	  private void updateEyes() {
	  }
	}
