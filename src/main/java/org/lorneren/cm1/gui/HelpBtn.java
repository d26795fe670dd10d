/*
 * Help button: each constructor adds a listener that opens a fresh HelpDialog for the given
 * parent, then sets a 13x13 preferred size, a Help tooltip and an icon read from below
 * DataPool.userDirectory. The two constructors differ only in the parent's static type, Object or
 * String, and the popupHelp call is bound at compile time to that type.
 */
package org.lorneren.cm1.gui;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JButton;

import org.lorneren.cm1.engine.DataPool;
import org.lorneren.cm1.gui.dialogs.HelpDialog;

/**
 * Shows a 13x13 help button that opens a
 * HelpDialog when it is pressed.
 */
public class HelpBtn extends JButton
{
	/** Serial Version UID */
	private static final long serialVersionUID=-300989520639122338L;


	/** Button size */
	final Dimension DIRECTHELPBUTTONSIZE= new Dimension(13,13);


	/**
	 * Constructor
	
	 * @param parent parent
	 */
	public HelpBtn(final Object parent)
	{
		super();
		
		addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent event)
			{
				// A new dialog is made on every press; parent is final so the anonymous listener
				// can capture it.
				new HelpDialog().popupHelp(parent);
			}
		});
		
		// Only the preferred size is set, so a layout manager may still stretch the button.
		this.setPreferredSize(DIRECTHELPBUTTONSIZE);
		this.setToolTipText("Help");
		
		// File.separator keeps the icon path valid on any platform.
		this.setIcon(new ImageIcon(DataPool.userDirectory +
				File.separator + "cm1images" + File.separator + "icons" +
				File.separator + "Quickhelp.gif"));
	}
	
	
	/**
	 * Constructor
	
	 * @param parent parent
	 */
	public HelpBtn(final String parent)
	{
		super();
		
		addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent event)
			{
				new HelpDialog().popupHelp(parent);
			}
		});
		
		this.setPreferredSize(DIRECTHELPBUTTONSIZE);
		this.setToolTipText("Help");
		
		this.setIcon(new ImageIcon(DataPool.userDirectory +
				File.separator + "cm1images" + File.separator + "icons" +
				File.separator + "Quickhelp.gif"));
	}
}
