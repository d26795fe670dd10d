/*
 * Shows a small progress window, centred on screen, that asks for focus back whenever it loses it.
 * In text mode a label, an optional progress bar and an optional button are stacked in a bordered
 * panel; in image mode an undecorated window shows an image above the bar and, when large enough,
 * draws the status text onto the image. setProgress and setProgressText update it directly or
 * through the Swing event queue, and the first update makes it visible. The default STOP button
 * halts either the database wrapper given to setWrapper or the running algorithm.
 */
package org.lorneren.cm1.gui.elements;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;
import java.beans.PropertyChangeListener;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

import org.lorneren.cm1.dbconnection.Wrapper;
import org.lorneren.cm1.engine.ObjectPool;
import org.lorneren.cm1.pluginmanager.CalculationManager;

@SuppressWarnings("serial")

public class StatusDialog extends JDialog {
	
	private Wrapper wrapper = null;
	private JProgressBar bar = new JProgressBar();
	/**
	 * 0 for the text layouts built by the two button constructors, 1 for the image layout.
	 */
	private int mode;
	private boolean showBar=true;
	private boolean paintStringOnImage=false;
	private boolean stringwithbackground = false;
	/**
	 * Status text drawn onto the image in image mode; set by updateProgress only.
	 */
	private String string = null;
	private Color startupcolor = Color.black;
	private JPanel ground;
	private JLabel label = new JLabel(){
			public void paintComponent(Graphics g){
			
				super.paintComponent(g);
				if(string == null)
					return;
				
				if(paintStringOnImage){
					
					if(stringwithbackground){
						
						JLabel l = new JLabel();
						l.setFont(new Font("Arial", Font.BOLD, 12));
						l.setText(string);
						
						// The box sits 3 pixels from the left and 6 above the bottom, sized to the
						// text in the same font plus 4 wide; a copy in the plain background
						// colour, offset by 2, is painted first so the lighter box seems to cast a
						// shadow.
						Rectangle r = new Rectangle(3, getHeight()-6-l.getPreferredSize().height, l.getPreferredSize().width+4,  l.getPreferredSize().height-1);

						g.setColor(getBackground());
						g.fillRect(r.x+2, r.y+2, r.width, r.height);
						
						g.setColor(getBackground().brighter().brighter());
						g.fillRect(r.x, r.y, r.width, r.height);
					}
					
					g.setColor(startupcolor);
					g.setFont(new Font("Arial", Font.BOLD, 12));
					g.drawString(string, 5, getHeight()-10);			
				}
				
			}
			
			public Dimension getPreferredSize(){
				Dimension dim = super.getPreferredSize();
					// Text mode pads the label by 20 by 10 pixels; image mode keeps the image's
					// own size.
					if(mode!=1)
						return new Dimension(dim.width+20, dim.height+10);
					else
						return dim;
			}
		};

	public StatusDialog(boolean showBar){						
		
		this.showBar = showBar;
		mode=0;
		// The Action reports itself disabled and returns null for every key, so the button built
		// from it starts disabled and without text; setText and setEnabled below set both, and
		// since its listener methods do nothing, the Action never changes them later.
		JButton b = new JButton(new Action(){

			public void actionPerformed(ActionEvent arg0) {
									
				// A set wrapper takes precedence; only when none is set is the running algorithm
				// stopped.
				if(wrapper != null){
					wrapper.setDBConnectionActive(false);
				}
				else if(CalculationManager.getAlgo() != null ) {

					CalculationManager.getAlgo().stopAlgorithm();
				}
				System.err.println("A task was stopped. This may lead to problems while using the program.");
				dispose();
				ObjectPool.getVisualizationController().stopProcesses();
			}

			public void addPropertyChangeListener(PropertyChangeListener arg0) {
			
			}

			public Object getValue(String arg0) {
			
				return null;
			}

			public boolean isEnabled() {
			
				return false;
			}

			public void putValue(String arg0, Object arg1) {
			
			}

			public void removePropertyChangeListener(PropertyChangeListener arg0) {
			
			}

			public void setEnabled(boolean arg0) {
			
			}});
		Dimension d =  new Dimension(100,20);
		b.setSize(d);
		b.setMinimumSize(d);
		b.setMaximumSize(d);
		b.setText("STOP");
		b.setEnabled(true);
		build(null, b);
	}
	
	public StatusDialog(JButton btn, boolean showBar) {
		
		this.showBar = showBar;
		mode=0;
		build(null,btn);
	}
	
	public StatusDialog(String imagepath, boolean showBar, Color textforeground){		
		
		if(textforeground == null )
			stringwithbackground=true;
		else
			startupcolor=textforeground;
		
		this.showBar = showBar;
		mode=1;
		build(imagepath,null);
	}
	
	private void build(String imagepath, JButton btn){
		
		if(mode==1)
			setUndecorated(true);
		else
			setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
		
		bar.setFont(new Font("Arial", Font.PLAIN, 12));

		addWindowFocusListener(new WindowFocusListener(){

			public void windowGainedFocus(WindowEvent e){
				
			}

			// Asks for focus again each time it is lost, so the dialog tries to keep focus while
			// shown.
			public void windowLostFocus(WindowEvent e){
				requestFocus();
			}
			
		});

		if(imagepath!=null){
		
			// ImageIcon waits for the toolkit image to load, so pack sizes the window to the
			// image; only a packed size of at least 200 by 50 turns on drawing the text onto the
			// image, otherwise the text goes on the bar.
			Image img = getToolkit().getImage(imagepath);
			label.setIcon(new ImageIcon(img));
			getContentPane().add(label, BorderLayout.NORTH);
			getContentPane().add(bar, BorderLayout.SOUTH);
			pack();
			if(getWidth()>=200 && getHeight() >= 50) {
				paintStringOnImage=true;
			}
		}
		else{
			
			ground = new JPanel(){
				
				public void doLayout(){
					
					// Grows the panel to at least 200 by 70 and to the label width plus 20, so
					// longer status text widens the window on the next pack.
					if(getPreferredSize().width<200){
						setPreferredSize(new Dimension(200,getPreferredSize().height));
					}					
					if(getPreferredSize().height<70){
						setPreferredSize(new Dimension(getPreferredSize().width, 70));						
					}
					if(label.getPreferredSize().width+20 > getPreferredSize().width){
						setPreferredSize(new Dimension(label.getPreferredSize().width+20, getPreferredSize().height));
					}
					super.doLayout();
				}
			};
			ground.setLayout(new BoxLayout(ground, BoxLayout.Y_AXIS));
			ground.add(Box.createVerticalGlue());

			JPanel p1 = new JPanel();
			p1.setLayout(new BoxLayout(p1,BoxLayout.X_AXIS));
			p1.add(Box.createHorizontalStrut(10));
			p1.add(label);
			p1.add(Box.createHorizontalGlue());

			p1.add(Box.createHorizontalStrut(10));
			ground.add(p1);
			
			ground.add(Box.createVerticalGlue());

			if(showBar){
				
				JPanel p2 = new JPanel();
				p2.setLayout(new BoxLayout(p2,BoxLayout.X_AXIS));
				p2.add(Box.createHorizontalGlue());
				p2.add(bar);
				p2.add(Box.createHorizontalGlue());
				ground.add(p2);

				ground.add(Box.createVerticalGlue());
			}
			if(btn !=null){
				JPanel p3 = new JPanel();
				p3.setLayout(new BoxLayout(p3,BoxLayout.X_AXIS));
				ground.add(p3);
				p3.add(Box.createHorizontalGlue());
				p3.add(btn);
				p3.add(Box.createHorizontalGlue());
				btn.setFont(label.getFont());
				ground.add(Box.createVerticalGlue());
			}
			
		    JPanel border = new JPanel();
			border.add(ground);			
			getContentPane().add(border);
			ground.setBorder(BorderFactory.createLineBorder(Color.LIGHT_GRAY));
			if(showBar){
				bar.setBorder(BorderFactory.createLoweredBevelBorder());
				// The bar is a quarter of the screen width by 23; e.g. on a 1920-wide screen it is
				// 480, and ground becomes 500 by 93, plus the button height and 10 when a button
				// is shown.
				bar.setMinimumSize(new Dimension(getToolkit().getScreenSize().width/4,23));
				bar.setMaximumSize(new Dimension(getToolkit().getScreenSize().width/4,23));
				bar.setPreferredSize(new Dimension(getToolkit().getScreenSize().width/4,23));
				ground.setPreferredSize(new Dimension(bar.getPreferredSize().width+20, bar.getPreferredSize().height+70+ (btn!=null?btn.getPreferredSize().height+10 : 0)));
			}
		}
		
		setResizable(false);
	}
	
	public void setProgress(final String string, final int progress, boolean ownThread){
		
		// -1 switches the bar to indeterminate; this is set on the calling thread even when the
		// rest is queued.
		if(progress ==  -1)
			bar.setIndeterminate(true);
		else
			bar.setIndeterminate(false);
		
		if(ownThread)
			SwingUtilities.invokeLater(new Thread(){
				public void run(){
					updateProgress(string,progress);
				}});
		else
			updateProgress(string,progress);
	}

	private void updateProgress(String string, int progress) {
		
		if(mode==1){			
			this.string=string;
			if(showBar && !paintStringOnImage){
				bar.setStringPainted(true);
				bar.setString(string);
			}
			if(showBar)
				bar.setValue(progress);
			if(paintStringOnImage){
				label.repaint();
			}
			pack();
			// Centres after pack so the new size counts, e.g. a 300-wide dialog on a 1920-wide
			// screen sits at x 810.
			setLocation(getToolkit().getScreenSize().width/2 - getWidth()/2, getToolkit().getScreenSize().height/2 - getHeight()/2);
			if(!isVisible())
				setVisible(true);
		}
		else{
			label.setText(string);
			// doLayout recomputes ground's preferred size from the new label text before pack
			// measures it.
			ground.doLayout();
			pack();
			setLocation(getToolkit().getScreenSize().width/2 - getWidth()/2, getToolkit().getScreenSize().height/2 - getHeight()/2);
			if(!isVisible())
				setVisible(true);
			if(showBar)
				bar.setValue(progress);
			repaint();
			validate();
		}
	}
	
	public void setProgressText(final String addText, boolean ownThread){
		
		if(ownThread)
			SwingUtilities.invokeLater(new Thread(){
				public void run(){
					updateProgressText(addText);
				}});
		else
			updateProgressText(addText);
	}
	
	private void updateProgressText(String addText) {
		
		if(mode==1){			
			if(showBar && !paintStringOnImage){
				bar.setStringPainted(true);
				// Appends to the text from the last setProgress without storing the result, so
				// each call replaces the earlier suffix, and text painted on the image shows no
				// suffix.
				bar.setString(string+addText);
			}
			if(paintStringOnImage){
				label.repaint();
			}
			pack();
			setLocation(getToolkit().getScreenSize().width/2 - getWidth()/2, getToolkit().getScreenSize().height/2 - getHeight()/2);
			if(!isVisible())
				setVisible(true);
		}
		else{
			// In text mode suffixes accumulate on the label until setProgress sets new text.
			label.setText(label.getText()+addText);
			ground.doLayout();
			pack();
			setLocation(getToolkit().getScreenSize().width/2 - getWidth()/2, getToolkit().getScreenSize().height/2 - getHeight()/2);
			if(!isVisible())
				setVisible(true);
			repaint();
			validate();
		}
	}
	
	public void setWrapper(Wrapper getWrapper) {
	
		wrapper = getWrapper;
		// The wrapper must not be null; it is marked active here, and the STOP button marks it
		// inactive again.
		wrapper.setDBConnectionActive(true);
	}
}
