/*
 * Shows a modal dialog with X, Y and Z spinners preset from a given position and returns the
 * edited coordinates, or null if the dialog is closed without pressing OK. The method blocks while
 * the dialog is open and reads the spinners only after it returns.
 */
package org.lorneren.cm1.gui.elements;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.vecmath.Vector3d;

import org.lorneren.cm1.engine.ObjectPool;

public class PositionDialog
{
	public static Vector3d getPosition(Vector3d position, String componentName, String parentName)
	{
		Vector3d newPosition = null;
		
		final JPanel coordPanel = new JPanel();
		
		// Grid cells fill row by row, so the four labels stack in the left column while spinX,
		// spinY, spinZ and the OK button fill the right column.
		coordPanel.setLayout(new GridLayout(4, 2));
		
		JLabel info1 = new JLabel("  Change the position of");
		info1.setSize(new Dimension(300, 50));
		info1.setPreferredSize(new Dimension(300, 50));
		info1.setHorizontalAlignment(SwingConstants.LEFT);
		info1.setHorizontalTextPosition(SwingConstants.RIGHT);
		info1.setAlignmentX(Component.LEFT_ALIGNMENT);

		JLabel info2 = new JLabel("  " + componentName);
		info2.setSize(new Dimension(300, 50));
		info2.setPreferredSize(new Dimension(300, 50));
		info2.setHorizontalAlignment(SwingConstants.LEFT);
		info2.setHorizontalTextPosition(SwingConstants.RIGHT);
		info2.setAlignmentX(Component.LEFT_ALIGNMENT);
		
		JLabel info3 = new JLabel("  in relation to:");
		info3.setSize(new Dimension(300, 50));
		info3.setPreferredSize(new Dimension(300, 50));
		info3.setHorizontalAlignment(SwingConstants.LEFT);
		info3.setHorizontalTextPosition(SwingConstants.RIGHT);
		info3.setAlignmentX(Component.LEFT_ALIGNMENT);
		
		JLabel info4 = new JLabel("  " + parentName);
		info4.setSize(new Dimension(300, 50));
		info4.setPreferredSize(new Dimension(300, 50));
		info4.setHorizontalAlignment(SwingConstants.LEFT);
		info4.setHorizontalTextPosition(SwingConstants.RIGHT);
		info4.setAlignmentX(Component.LEFT_ALIGNMENT);

		// SpinnerNumberModel throws IllegalArgumentException if a coordinate lies outside plus or
		// minus Float.MAX_VALUE; the double value makes getValue return a Double, which the casts
		// below rely on.
		JSpinner spinX = new JSpinner(new SpinnerNumberModel(position.x, -Float.MAX_VALUE, Float.MAX_VALUE, 1.0));
		JSpinner spinY = new JSpinner(new SpinnerNumberModel(position.y, -Float.MAX_VALUE, Float.MAX_VALUE, 1.0));
		JSpinner spinZ = new JSpinner(new SpinnerNumberModel(position.z, -Float.MAX_VALUE, Float.MAX_VALUE, 1.0));
				
		JButton btnOK = new JButton("OK");

		coordPanel.add(info1);
		coordPanel.add(spinX);
		coordPanel.add(info2);
		coordPanel.add(spinY);
		coordPanel.add(info3);
		coordPanel.add(spinZ);
		coordPanel.add(info4);
		coordPanel.add(btnOK);
		
		final JDialog dialog = new JDialog();

		btnOK.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					// The used flag to signal where the user pressed OK is the fact that the
					// text of the button has changed..
					((JButton)e.getSource()).setText("OKAY");
					dialog.dispose();
				}
			}
		);
	
		// Because the dialog is modal, setVisible(true) below does not return until the dialog is
		// disposed by OK or hidden by its close control.
		dialog.setModal(true);
		dialog.setTitle("Position Settings");
		
		dialog.add(coordPanel);
		dialog.pack();
		
		// Centering uses the packed size, since the setSize to 300 by 150 comes afterwards and
		// replaces that size.
		dialog.setLocationRelativeTo(ObjectPool.getMainWindowObject());
		dialog.setSize(new Dimension(300, 150));
		dialog.setPreferredSize(new Dimension(300, 150));
		dialog.setVisible(true);
		
		// Only the OK handler changes the button text, so any other way of closing leaves it
		// reading OK and the result stays null.
		if(btnOK.getText().equals("OKAY"))
		{
			newPosition = new Vector3d(
				((Double)spinX.getValue()).doubleValue(), 
				((Double)spinY.getValue()).doubleValue(), 
				((Double)spinZ.getValue()).doubleValue()
			);
		}
		
		return newPosition;
	}

}
