/*
 * Shows a modal, always-on-top dialog that puts a caller's component in a scroll pane under a bold
 * description header, with ok and cancel buttons below, and reports whether ok was pressed.
 * popUpGUI builds the whole dialog on each call and blocks in setVisible until a button listener
 * disposes it. It then returns the shared confirmed flag that the listeners set. The dialog, the
 * buttons and the flag are static, so they reflect only the most recent call, and getDialogFrame
 * exposes that dialog.
 */
package org.lorneren.cm1.nodeplacingalgorithm;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * All state is static and reassigned on each call, so overlapping calls share one flag and one
 * dialog reference.
 */
public class CM4LayoutAlgorithmGUI {

	private static boolean confirmed;
	private static JButton okButton, cancelButton;
	private static JDialog dialog;

	public static boolean popUpGUI(Component userPanel, String name, String description) {

		// closing the dialog without a button counts as cancel
		confirmed = false;

		dialog = new JDialog();
		dialog.setTitle(name);

		// This panel will contain the main body
		JPanel mainPanel = new JPanel();

		// Put a simple text header at the top
		JPanel header = new JPanel();
		header.setLayout(new BoxLayout(header, BoxLayout.X_AXIS));

		JLabel area = new JLabel("", JLabel.LEADING);
		area.setText(description);

	   header.add(Box.createHorizontalStrut(3));
	   header.add(area);
	   header.add(Box.createHorizontalGlue());

		// Header text is bold and four points larger than the header panel's font, e.g. 12pt
		// becomes 16pt.
		area.setFont(area.getFont().deriveFont(Font.BOLD,header.getFont().getSize2D()+4));
		mainPanel.setLayout(new BorderLayout());
		mainPanel.add(header,BorderLayout.PAGE_START);

		// Create a dialog, put the main body on it and show it to the user

		JScrollPane scrolli = new JScrollPane(userPanel);
		scrolli.setBorder(javax.swing.BorderFactory.createEtchedBorder());
		mainPanel.add(scrolli,BorderLayout.CENTER);

		JPanel lowerPanel = new JPanel();
		lowerPanel.setLayout(new BoxLayout(lowerPanel, BoxLayout.X_AXIS));

		JPanel left = new JPanel();
		JPanel right = new JPanel();
		left.add(new JLabel(" "));
		right.add(new JLabel(" "));

		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new BoxLayout(buttonPanel,BoxLayout.X_AXIS));
		okButton = new JButton("ok");
		okButton.addActionListener(new ActionListener(){
			
			public void actionPerformed(ActionEvent event){

				// The listener compares the event source with the static button field, which this
				// call has just reassigned, so it matches this dialog's button.
				if(event.getSource().equals(okButton)){
					//set this now, basically when the user clicks 'ok'
					confirmed=true;
					dialog.dispose();
				}
			}
		});

		buttonPanel.add(okButton);
		buttonPanel.add(new JLabel("        "));
		buttonPanel.add(new JLabel(" "));

		cancelButton = new JButton("cancel");
		cancelButton.addActionListener(new ActionListener(){
			
			public void actionPerformed(ActionEvent e){
				if(e.getSource().equals(cancelButton)){
					//set this now, basically when the user clicks
					//'cancel'
					confirmed=false;
					dialog.dispose();

				}
			}
		});

		buttonPanel.add(cancelButton);
		lowerPanel.add(left);
		lowerPanel.add(buttonPanel);
		lowerPanel.add(right);
		mainPanel.add(lowerPanel,BorderLayout.PAGE_END);
		
		dialog.add(mainPanel);
		dialog.setAlwaysOnTop(true);
		final Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
		// Modality is set before setVisible, so setVisible blocks until dispose and the return
		// statement reads the user's choice.
		dialog.setModal(true);
		dialog.pack();
		// pack runs first so the size is known; centering a 400x300 dialog on a 1920x1080 screen
		// puts it at (760, 390).
		dialog.setLocation((dim.width/2)-(dialog.getWidth()/2),(dim.height/2)-(dialog.getHeight()/2));
		dialog.setVisible(true);
		
		return confirmed;

	}

	public static JDialog getDialogFrame(){	return dialog; }
}
