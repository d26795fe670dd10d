/*
 * Renders side-by-side vertical color scales in a Swing panel so they can be compared by eye. It
 * draws a header row of scale names, then 254 one-pixel rows. In each row, ten columns take their
 * color from ColorScalesManager at that row index, and an eleventh column shows a computed ramp.
 * Each ramp color is also printed to standard output as a Java assignment statement, so the
 * displayed ramp can be copied as source.
 */
package org.lorneren.cm1.colorscales.generator;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.lorneren.cm1.colorscales.ColorScalesManager;

public class ColorScalesGenerator extends JPanel {
  
  private static final long serialVersionUID = 3735834707742363518L;
  
  public ColorScalesGenerator() {
    // Each data row and its labels are this many pixels tall, so the 254 rows stack into one
    // continuous gradient under the 10-pixel header.
    int labelHeight = 1;
    
    ColorScalesManager manager = new ColorScalesManager();
    
    JPanel colorPanelVertical = new JPanel();
    // Setting the preferred, maximum and minimum sizes to the same value keeps BoxLayout from
    // stretching or shrinking the panel; the same pattern repeats for each row and label below.
    Dimension sizeCPV = new Dimension(1100, 550);
    colorPanelVertical.setPreferredSize(sizeCPV);
    colorPanelVertical.setMaximumSize(sizeCPV);
    colorPanelVertical.setMinimumSize(sizeCPV);
    colorPanelVertical.setLayout(new BoxLayout(colorPanelVertical, BoxLayout.Y_AXIS));
    
    // Row 0 is the header and rows 1 to 254 carry colors, so the manager is only asked for row
    // indices 1 to 254.
    for (int i = 0; i < 255; i++) {
      JPanel colorPanelHorizontal = new JPanel();
      Dimension sizeCPH = new Dimension(1100, (i == 0) ? 10 : labelHeight);
      colorPanelHorizontal.setPreferredSize(sizeCPH);
      colorPanelHorizontal.setMaximumSize(sizeCPH);
      colorPanelHorizontal.setMinimumSize(sizeCPH);
      colorPanelHorizontal.setLayout(new BoxLayout(colorPanelHorizontal, BoxLayout.X_AXIS));
      
      if (i == 0) {
        for (int j = 0; j < 11; j++) {
          // Columns 0 to 9 are labeled with the manager's scale names; the eleventh, computed
          // column is labeled TEST.
          JLabel colorLabel = new JLabel((j < 10) ? manager.getName(j) : "TEST");
          Dimension size = new Dimension(100, 10);
          colorLabel.setPreferredSize(size);
          colorLabel.setMaximumSize(size);
          colorLabel.setMinimumSize(size);
          colorPanelHorizontal.add(colorLabel);
        }
        
      } else {
        for (int j = 0; j < 11; j++) {
          JLabel colorLabel = new JLabel();
          Dimension size = new Dimension(100, labelHeight);
          colorLabel.setPreferredSize(size);
          colorLabel.setMaximumSize(size);
          colorLabel.setMinimumSize(size);
          
          if (j < 10) {
            colorLabel.setBackground(manager.getColor(j, i));
          }
          else {
            // The ramp runs in four 64-row stages: blue rises, then red rises while blue falls,
            // then green rises at full red, then blue rises at full red and green. For example, i
            // = 100 gives (144, 37, 117) and i = 254 gives (255, 255, 250), so every channel stays
            // within 0 to 255.
            if (i < 64) colorLabel.setBackground(new Color(0, 0, i * 3));
            else if (i < 128) colorLabel.setBackground(new Color((i - 64) * 4, i - 63, 189 - (i - 64) * 2));
            else if (i < 192) colorLabel.setBackground(new Color(255, 64 + (i - 128) * 3, 64));
            else colorLabel.setBackground(new Color(255, 255, 64 + (i - 192) * 3));
            System.out.println("rgb[" + i + "] = new Color("
                               + colorLabel.getBackground().getRed() + ","
                               + colorLabel.getBackground().getGreen() + ","
                               + colorLabel.getBackground().getBlue() + " );");
          }
          // A JLabel is transparent by default, so without this line its background color would
          // not be painted.
          colorLabel.setOpaque(true);
          colorPanelHorizontal.add(colorLabel);
        }
      }
      colorPanelVertical.add(colorPanelHorizontal);
    }
    add(colorPanelVertical);
  }
  
  
  public static void main(String[] args) {
    System.out.println();
    
    JFrame mainFrame = new JFrame("Optimal Color Scales 0.1");
    mainFrame.setSize(1200, 400);
    mainFrame.add(new ColorScalesGenerator());
    
    mainFrame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    mainFrame.show();
  }
  
}
