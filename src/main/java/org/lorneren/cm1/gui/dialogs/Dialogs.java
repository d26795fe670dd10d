/*
 * Holds the English texts of the GUI dialogs as public static String fields. Each text is an HTML
 * fragment starting with <html>, so paragraphs, line breaks, bold, lists and colour come from
 * markup rather than from newline characters. The class has no methods or instance state, and
 * callers read the fields directly. Every field except DEVELOPER is built only from literals and
 * so is a compile-time constant; DEVELOPER calls DataPool once, when the class is initialized.
 */
package org.lorneren.cm1.gui.dialogs;

import org.lorneren.cm1.engine.DataPool;

/**
 * English texts shown in the GUI dialogs.
 */
public class Dialogs {
    
    /**
     * Offers two ways forward after collision detection fails, each on its own hyphenated line,
     * and warns that building a new cell discards all earlier choices.
     */
    public static final String KOLLISIONWARNING = 
        "<html><p><center>Attention!</p><p>"
        + "The collision detection failed.<br />"
        + "Choose what you wish to do:<br />"
        + "- Stop collision detection and show the cell<br />"
        + "- Build a new cell.<br />  (all former decisions will get lost!)"
        + "</p></center></html>";
    
    /**
     * Tells the user that a eukaryotic cell left without a wall or membrane has all its components
     * placed at the zero point.
     */
    public static final String EUKARYOTICWARNING  = 
        "<html><p><center>Attention!</p><p>"
        + "If you do not choose a cell wall<br />"
        + "or a cell membrane,<br />"
        + "all cell components will be placed<br />"
		+ "at the zero point"
		+ "</p></center></html>";
    
    /**
     * Prokaryotic counterpart of EUKARYOTICWARNING: it names four enclosing structures instead of
     * two, and its breaks come before each piece of text rather than after it.
     */
    public static final String PROKARYOTICWARNING  = 
        "<html><center>Attention!<p>"
        + "If you do not choose a capsule, "
        + "<br />a cell wall, an outer membrane or"
        + "<br />a plasma membrane,"
        + "<br />all cell components will be placed"
		+ "<br />at the zero point"
		+ "</p></center></html>";
    
    public static final String WELCOME =
        "<html><p><b>Welcome to LorneRen CellExplorer</b></p><br />"
        + "<p>In the CellEditor Window you can choose, if you <br />"
        + "want to create an eukaryotic or a prokaryotic cell.</p>"
        + "<p>Depending on your decision you will get various <br />"
        + "cell components to choose from.</p>"
        + "<p>So make your choice and click the Next button!</p>"
        + "</html>"; 
    
    /**
     * Help as a numbered list, where <ol> and <li> do the numbering; the red Consider note says
     * pathway integration needs a network connection or saved .Cm4 files.
     */
    public static final String HELP = 
        "<html><p><b>Choose Cell Components</b></p>"
        + "<html><p>In the CellEditor Window you see the cell<br />"
        + "components of the chosen celltype.</p>"
        + "<ol><li>Choose a cell component you want to<br />"
			+ "add. You should add at least one<br />"
			+ "cell membrane and/or cell wall.</li>"
        + "<li>A dialog window will be shown, where<br />"
			+ "you have to choose the .wrl-file<br />"
			+ "correspondig to the component.</li>"
        + "<li>The quantity is set to 1 by default,<br />"
			+ "but you can enter another quantity.</li>"
		+ "<li>The Right Mouse Button toggles a<br />"
			+ "PopUp menu, which you can use to<br />"
			+ "add PDB membranes.<br />After the "
			+ "creation, you can use the<br />PopUp "
			+ "menu for changing the cell<br />"
			+ "component models, PDB membranes<br />"
			+ "and for direct navigation.</li>"
        + "<li>If you have finished, click next.<br />"
			+ "(You can change the cell composition<br />"
			+ "&nbsp;still after the cell generation.)<br />"
			+ "You will be asked to activate the<br />"
			+ "PathwayIntegration. You will need this<br />"
			+ "additional window only, if you want to<br />"
			+ "correlate the cell with pathways.<br />"
			+ "<font color=#ff5050>Consider:</font>"
			+ "<i>You will need an internet<br />" 
			+ "connection or saved .Cm4-files for the<br />"
			+ "PathwayIntegration.</i><br />"
			+ "Afterwards please just follow the<br />"
			+ "instructions in the PathwayIntegration<br />window.</ol>"
		+ "</html>";
    
    /**
     * Not a compile-time constant, because the ternary calls DataPool.amIRunningOnWebstart(). That
     * call runs once, when Dialogs is initialized, and the heading keeps its result: true gives
     * Pathway Edition (Webstart), false gives Pathway Edition (Standalone). The other fields are
     * constants that the compiler copies into the code that reads them, so reading them does not
     * initialize the class; reading this field does.
     */
    public static final String DEVELOPER = 
		"<html>" + 
		"<p><b>" +  
		"LorneRen CellExplorer<br />Pathway Edition " +
		(DataPool.amIRunningOnWebstart() ? "(Webstart)" : "(Standalone)") +
        "</b><br />Version 1.2.1_0" +
		"</p>" +
		"<p>" +
		"<br />(C) 2007-2010 Example University" +
		"<br />Jamie Doe et al.<br />Unreleased</p>" + 
		"<p>" +
		"<br />Project Leader/" +
		"<br />Lead Programmer: Jamie Doe<br />"+ 
		"<br />implementing projects:<br />" +
		"<br />SBML Integration (diploma thesis):" + 
		"<br />Robin Roe<br />" +
		"<br />Cm4.1:<br />Casey Poe" + 
		"<br />Morgan Lee<br />" +
		"<br />Cm4.0:<br />Taylor Ray<br />"+ 
		"Jordan Fay<br />"+ 
			"Riley Cole<br />"+
		"<br />Cm3.2:" +
		"<br />Avery Lane<br />" +
		"Quinn Hale<br />" +
		"Drew Park<br />" +
			"Sam Wade<br />" +  
			"Jesse Ford<br />" +  
		"Kendall Shaw<br />" +
			"Parker Gray<br />" +  
			"Rowan Beck<br />"+ 
		"<br />Cm3.1:" +
		"<br />Blake Stone<br />" +
		"Reese Hunt<br />" +
			"Skyler Moss<br />" +  
			"Emerson Dale<br />" +  
			"Hayden Price<br />"+       
		"Logan Reed<br />"+ 
		"<br />Cm3.0:<br />" +
		"Cameron Wolfe<br />" +
		"Finley Cross<br />" +
		"Harper Nash<br />"+        
			"Sidney Vaughn<br />"+
		"<br />Cm2.1 add-ons:<br />" +
		"Elliot Marsh<br />" +
		"<br />Cm1.1:" +
		"<br />Drew Park<br />" +
		"Kendall Shaw<br />" +
            "<br /><a href='http://www.project.example'>www.project.example</a><br />" +
            "</p>" +
		"</html>";
}
