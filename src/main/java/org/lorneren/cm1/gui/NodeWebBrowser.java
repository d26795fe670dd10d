package org.lorneren.cm1.gui;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.text.AbstractDocument;

import org.lorneren.cm1.constants.CM1_CONSTANTS;
import org.lorneren.cm1.engine.ObjectPool;
import org.lorneren.cm1.gui.elements.CellMSHyperlinkListener;
import org.lorneren.cm1.gui.elements.SoundListener;

/**
 * Panel with a button row above a read-only HTML pane that shows node pages.
 */
public class NodeWebBrowser
{
	/** Panel of this menu */
	private JPanel panel = new JPanel();
	
	/** Returns the panel */
	public JPanel getPanel() { return panel; }
	
	/** Browser pane */
	private JEditorPane browserPane;
	
	/** Focus component button */
	private JButton focusComponentButton;
	
	/** play sound button */
	private JButton playSoundButton;	
	
	/** pause button */
	private JButton pauseButton;	
	
	/** browser hyperlink listener */
	private CellMSHyperlinkListener cellMSHyperlinkListener;
	
	/** Sound listener */
	private SoundListener soundL;
	

	/**
	 * Constructor
	 */
	public NodeWebBrowser()
	{
		panel.setSize(800, 800);
		
		showNodeWebBrowserGUI();
	}
	
	
	/**
	 * Builds the node web browser GUI.
	
	 * @param container pane
	 */
	private void addComponentsToPane(Container container)
	{
		container.setLayout(new BoxLayout(container, BoxLayout.Y_AXIS));
		
		focusComponentButton = new JButton();
		
				
		soundL = new SoundListener();
		playSoundButton = new JButton("Play");
		pauseButton = new JButton("Pause");
		playSoundButton.addActionListener(soundL);		
		pauseButton.addActionListener(soundL);
		
		playSoundButton.setPreferredSize(new Dimension(50, 25));
		playSoundButton.setMinimumSize(new Dimension(50, 25));
		playSoundButton.setMaximumSize(new Dimension(50, 25));

		pauseButton.setPreferredSize(new Dimension(50, 25));
		pauseButton.setMinimumSize(new Dimension(50, 25));
		pauseButton.setMaximumSize(new Dimension(50, 25));
		
		focusComponentButton.setPreferredSize(new Dimension(50, 25));
		focusComponentButton.setMinimumSize(new Dimension(50, 25));
		focusComponentButton.setMaximumSize(new Dimension(50, 25));
		
		//Create a browserPane and put it in a scroll pane.
	    browserPane = new JEditorPane();
	    // JEditorPane only fires hyperlink events when it is not editable, so the listener below
	    // depends on this.
	    browserPane.setEditable(false);
	    
	    cellMSHyperlinkListener = new CellMSHyperlinkListener(focusComponentButton);
	    
	    browserPane.addHyperlinkListener(cellMSHyperlinkListener);
	   
	    JScrollPane browserScrollPane = new JScrollPane(browserPane);
	    browserScrollPane.setVerticalScrollBarPolicy(
	                        JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
	    browserScrollPane.setPreferredSize(new Dimension(750, 350));
	    browserScrollPane.setMinimumSize(new Dimension(750, 350));
	    
	    Container containerButton = new Container();
	    containerButton.setLayout(new BorderLayout());
	    
	  
	    // Play and pause are only shown with sound support. Without it, the help button takes the
	    // WEST slot instead of NORTH.
	    if(CM1_CONSTANTS.JOAL_SOUND_SUPPORT)
		{
		    containerButton.add(playSoundButton, BorderLayout.WEST);
		    containerButton.add(focusComponentButton, BorderLayout.CENTER);
		    containerButton.add(pauseButton, BorderLayout.EAST);
		    // Passing this selects the HelpBtn(Object) constructor.
		    containerButton.add(new HelpBtn(this), BorderLayout.NORTH);
		}
		else
		{
			containerButton.add(new HelpBtn(this), BorderLayout.WEST);
		    containerButton.add(focusComponentButton, BorderLayout.CENTER);
		}  
	    
	    containerButton.setPreferredSize(new Dimension(750, 25));
	    containerButton.setMinimumSize(new Dimension(750, 25));
	    containerButton.setMaximumSize(new Dimension(750, 25));
	    
	    container.add(containerButton);
	    container.add(browserScrollPane);
	}
	
	
	/**
	 * Updates the node web browser GUI with a new URL.
	
	 * @param sUrl URL
	 */
	public void updateWindow(String sUrl)
	{
	    try
	    {
	    	// The buttons are updated before the URL is parsed, so they change even when sUrl is
	    	// malformed.
	    	cellMSHyperlinkListener.updateButton(sUrl);
	    	soundL.updateButton(sUrl);
	    	
	        URL url = new URL(sUrl);
	       	        
	        try
	        {
	        	// set proxy properties
	        	System.setProperty("http.proxyHost", "proxy.example");
	        	// System properties are JVM-wide, so this proxy applies to every HTTP connection
	        	// in the process.
	        	System.setProperty("http.proxyPort", "3128");
		    	
	        	// if the organism currently started is prokaryotic,
	        	// load the prokaryotic gene pages, if they exist
		    	if(ObjectPool.getDataObject().getCellType() == 'p')
		    	{		    		
		    		// Assumes sUrl ends in ".html": "gene.html" becomes "gene_prokaryote.html".
		    		// sUrl must be at least 5 characters long.
		    		String sUrlP = sUrl.substring(0, sUrl.length() - 5) + "_prokaryote.html";
		    		
			    	// MalformedURLException is an IOException, so a bad derived URL also reaches
			    	// the fallback below.
			    	url = new URL(sUrlP);
		    	}
	        	        	        
	        	// The page is read at once, so that a missing page throws here and reaches the
	        	// fallback below; an HTML page shown before would have the next one read in the
	        	// background, where a missing page only leaves the old one.
	        	((AbstractDocument) browserPane.getDocument()).setAsynchronousLoadPriority(-1);
	        	browserPane.setPage(url);
	        }
	        catch(IOException e1) 
	        {
	        	try
	        	{
		        	// Fallback to the original page when the prokaryote page is missing or fails
		        	// to load.
		        	url = new URL(sUrl);
	        		
	        		browserPane.setPage(url);
	        	}
	        	catch(IOException e2)
	        	{
	        		// A load failure here is only logged; the pane keeps its previous page.
	        		System.err.println("Attempted to read a bad URL: " + url);
	        	}
	        }
	    }
	    catch(MalformedURLException mue)
	    {
	        // Reached only when the original sUrl cannot be parsed.
	        System.err.println("Couldn't find URL: " + sUrl);
	    }
	}
	
	
	/**
	 * Shows the node web browser GUI
	 */
	private void showNodeWebBrowserGUI()
	{
		addComponentsToPane(panel);
		
		//Display the window.
		panel.setVisible(true);
		panel.repaint();
		this.repaint();
	}


	/**
	 * Hides the node web browser GUI
	 */
	public void hideNodeWebBrowserGUI()
	{
		panel.setVisible(false);
	}

	
	/**
	 * Repaints the node web browser GUI
	 */
	public void repaint()
	{
		this.panel.repaint();
	}
}
