/*
 * Shows a centred progress window in one of two layouts: a borderless splash made from an image
 * with a progress bar below it, or a framed box holding a text label, an optional progress bar and
 * an optional caller-supplied button. The constructors set the mode, bar visibility and text
 * colour, then build lays out the components once. Each setProgress call goes through
 * updateProgress, which updates the text and bar, repacks, recentres the window on screen and
 * shows it the first time. Until that first call the dialog stays hidden.
 */
package org.lorneren.cm2.external.gui.dialogs;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;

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

public class StatusDialog extends JDialog
{
    /**
     * Created with no range arguments, so it uses the JProgressBar default range of 0 to 100 for
     * the values passed to setProgress.
     */
    private JProgressBar bar                     = new JProgressBar();
    /**
     * In image mode this label carries the picture, and status text may be drawn over it. In text
     * mode it carries the status text itself.
     */
    private JLabel label = new JLabel()
	{
           public void paintComponent(Graphics g)
           {
               super.paintComponent(g);

    	 	   // Only image mode ever sets string, so in text mode nothing is drawn beyond the
    	 	   // normal label contents.
    	 	   if(string == null) return;

    	   	   if(paintStringOnImage)
               {
            	   // When no text colour was given, a shadow box in the background colour is drawn
            	   // first, offset by 2 pixels. A lighter box is then drawn on top so the black
            	   // text stays readable on any image. A throwaway label measures the text size in
            	   // the same font.
            	   if(stringwithbackground)
            	   {
		               JLabel l = new JLabel();
		               l.setFont(new Font("Arial", Font.BOLD, 12));
		               l.setText(string);
		
		               Rectangle r = new Rectangle(2+1, getHeight()-6-l.getPreferredSize().height,
		                       l. getPreferredSize().width + 4, l.getPreferredSize().height-1);
		
		               g.setColor(getBackground());
		               g.fillRect(r.x+2, r.y+2, r.width, r.height);
		
		               g.setColor(getBackground().brighter().brighter());
		               g.fillRect(r.x, r.y, r.width, r.height);
            	   }

            	   g.setColor(startupcolor);
                   g.setFont(new Font("Arial", Font.BOLD, 12));
                   // The text baseline sits 10 pixels above the bottom edge, just inside the box
                   // drawn above.
                   g.drawString(string, 5, getHeight() - 10);
               }
           }
           public Dimension getPreferredSize()
           {
                   Dimension dim = super.getPreferredSize();
                   // Text mode pads the label by 20 pixels in width and 10 in height, while image
                   // mode keeps the exact image size.
                   if (mode == 1) return dim;
                   return new Dimension(dim.width+20, dim.height+10);
           }
    };

    /**
     * A value of 0 means the text layout and 1 means the image splash. It is chosen by the
     * constructor and decides both the layout in build and the update path in updateProgress.
     */
    private int     mode;
    private boolean showBar            = true;
    /**
     * This is set in build only when the packed image dialog is at least 200 by 50. In that case
     * the status text is painted on the image instead of inside the bar.
     */
    private boolean paintStringOnImage = false;
    private boolean stringwithbackground = false;
    private String  string             = null;

    private JPanel ground;

    private Color startupcolor = Color.black;

    public StatusDialog(boolean showBar)
    {
            this.showBar = showBar;
            mode = 0;
            build(null, null);
    }
    public StatusDialog(JButton btn, boolean showBar)
    {
            this.showBar = showBar;
            mode = 0;
            build(null, btn);
    }
    public StatusDialog(String imagepath, boolean showBar, Color textforeground)
    {    	 
    	// A null colour turns on the background box and keeps the text black. Any other colour is
    	// used for the text, with no box behind it.
    	if(textforeground == null) stringwithbackground = true;
    	else startupcolor = textforeground;

    	this.showBar = showBar;
            mode = 1;
            build(imagepath, null);
    }

    private void build(String imagepath, JButton btn)
    {
            // The image splash has no title bar. The text dialog keeps its frame but ignores the
            // close button.
            if (mode == 1) setUndecorated(true);
            else           setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);

            bar.setFont(new Font("Arial", Font.PLAIN, 12));
            // Whenever the dialog loses window focus, it immediately asks for focus again.
            addWindowFocusListener(new WindowFocusListener()
                {
                        public void windowGainedFocus(WindowEvent event){}
                        public void windowLostFocus(WindowEvent event)
                        {
                                requestFocus();
                        }
                });

            if (imagepath != null) // Image Mode
            {
                    Image img = getToolkit().getImage(imagepath);
                    label.setIcon(new ImageIcon(img));

                    getContentPane().add(label, BorderLayout.NORTH);
                    getContentPane().add(bar  , BorderLayout.SOUTH);

                    // The dialog must be packed before its size can be checked against the 200 by
                    // 50 threshold below.
                    pack();

                    if (getWidth() >= 200 && getHeight() >= 50)
                            paintStringOnImage = true;
            }
            else // Non-Image Mode
            {
                    ground = new JPanel()
                    {
                            public void doLayout()
                            {
                                    // The minimum sizes are reapplied on every layout: at least
                                    // 200 wide, at least 70 high, and at least the label width
                                    // plus 20. A long status text therefore widens the box.
                                    if (getPreferredSize().width < 200)
                                            setPreferredSize(new Dimension(200, getPreferredSize().height));
                                        
                                    if (getPreferredSize().height < 70)
                                            setPreferredSize(new Dimension(getPreferredSize().width, 70));

                                    if (label.getPreferredSize().width + 20 > getPreferredSize().width)
                                            setPreferredSize(new Dimension(label.getPreferredSize().width + 20, getPreferredSize().height));

                                    super.doLayout();
                            }
                    };

                    ground.setLayout(new BoxLayout(ground, BoxLayout.Y_AXIS));

                    ground.add(Box.createVerticalGlue());

                    JPanel p1 = new JPanel();
                    p1.setLayout(new BoxLayout(p1, BoxLayout.X_AXIS));
                    p1.add(Box.createHorizontalStrut(10));
                    p1.add(label);
                    p1.add(Box.createHorizontalGlue());
                    p1.add(Box.createHorizontalStrut(10));

                    ground.add(p1);
                    ground.add(Box.createVerticalGlue());

                    if (showBar)
                    {
                            JPanel p2 = new JPanel();
                            p2.setLayout(new BoxLayout(p2, BoxLayout.X_AXIS));
                            p2.add(Box.createHorizontalGlue());
                            p2.add(bar);
                            p2.add(Box.createHorizontalGlue());

                            ground.add(p2);
                            ground.add(Box.createVerticalGlue());
                    }

                    if (btn != null)
                    {
                            JPanel p3 = new JPanel();
                            p3.setLayout(new BoxLayout(p3, BoxLayout.X_AXIS));
                            ground.add(p3);

                            p3.add(Box.createHorizontalGlue());
                            p3.add(btn);
                            p3.add(Box.createHorizontalGlue());

                            btn.setFont(label.getFont());

                            ground.add(Box.createVerticalGlue());
                    }

                    // A plain JPanel uses FlowLayout, so ground is shown at its preferred size
                    // rather than stretched to fill the dialog.
                    JPanel border = new JPanel();
                    border.add(ground);
                    getContentPane().add(border);

                    ground.setBorder(BorderFactory.createLineBorder(Color.LIGHT_GRAY));
                    if (showBar) bar.setBorder(BorderFactory.createLoweredBevelBorder());

                    if (showBar)
                    {
                            // Minimum, maximum and preferred sizes are all fixed, so the BoxLayout
                            // row cannot stretch or shrink the bar.
                            bar.setMinimumSize(new Dimension(getToolkit().getScreenSize().width / 4, 23));
                            bar.setMaximumSize(new Dimension(getToolkit().getScreenSize().width / 4, 23));
                            bar.setPreferredSize(new Dimension(
                                    getToolkit().getScreenSize().width / 4, 23));
                        
                            // On a 1920-pixel-wide screen the bar is 480 by 23, so ground starts
                            // at 500 by 93. Adding a 26-pixel-high button raises the height by 36,
                            // to 129.
                            ground.setPreferredSize(new Dimension(
                                    bar   .getPreferredSize().width + 20,
                                    bar   .getPreferredSize().height +
                                    70 + (btn != null ? (btn.getPreferredSize().height+10) : 0)));
                    }
            }

            setResizable(false);
    }

    /**
     * When ownThread is true, the update is queued onto the Swing event dispatch thread. The
     * Thread object only serves as the Runnable and is never started. When ownThread is false, the
     * update runs directly in the calling thread.
     */
    public void setProgress(final String string, final int progress, final boolean ownThread)
    {
        if (!ownThread) updateProgress(string, progress);
        else
        {	
                SwingUtilities.invokeLater(new Thread()
                        {
                            public void run()
                            {   
                                updateProgress(string, progress);
                            }
                        });
        }
    }

    private void updateProgress(String string, int progress)
    {
            if (mode == 1)
            {
                    this.string = string;

                    // Text goes into the bar only when it cannot be painted on the image. The bar
                    // value is still updated either way.
                    if (showBar && !paintStringOnImage) { bar.setStringPainted(true); bar.setString(string); }
                    if(showBar) bar.setValue(progress);
                    if(paintStringOnImage) label.repaint();

                    pack();

                    // The window is recentred after each pack because the size may change with the
                    // text. For example, a 400 by 300 dialog on a 1920 by 1080 screen is placed at
                    // 760, 390.
                    setLocation(
                            getToolkit().getScreenSize().width /2 - getWidth() /2,
                            getToolkit().getScreenSize().height/2 - getHeight()/2);

                    if (!isVisible()) setVisible(true);
            }
            else
            {
                    label.setText(string);
                    // This runs ground's minimum-size rules against the new label text before pack
                    // reads its preferred size.
                    ground.doLayout();

                    pack();

                    setLocation(
                            getToolkit().getScreenSize().width /2 - getWidth() /2,
                            getToolkit().getScreenSize().height/2 - getHeight()/2);

                    if (!isVisible()) setVisible(true);
                    if(showBar) bar.setValue(progress);
            }
    }
	}
