package org.lorneren.cm1.gui.dialogs;

import org.lorneren.cm1.engine.DataPool;

/**
 * German texts shown in the GUI dialogs.
 */
public class Dialogs_german {
    
    /**
     * Gives the same two options as the English collision warning: stop detection and show the
     * cell, or build a new cell and lose every earlier setting.
     */
    public static final String KOLLISIONWARNING = 
        "<html><p><center>Achtung!</p><p>"
        + "Die Kollisionsdetektion ist fehlgeschalgen.<br />"
        + "Sie Haben nun die Wahl mit folgenden Optionen fortzufahren:<br />"
        + "- Stoppen der Kollisionsdetektion und anzeigen der Zelle<br />"
        + "- Eine neue Zelle erstellenl.<br />  (Alle zuvor eingestellten Parameter gehen verloren!)"
        + "</p></center></html>";
    
    /**
     * States in German that, without a cell wall or membrane, every component is placed at the
     * zero point.
     */
    public static final String EUKARYOTICWARNING  = 
        "<html><p><center>Achtung!</p><p>"
        + "Wenn sie keine Zellwand oder<br />"
        + "eine Zellmemberan ausw\u00e4hlen,<br />"
        + "werden alle Zellkomponenten auf dem "
		+ "<br />Nullpunkt platziert!"
		+ "</p></center></html>";
    
    /**
     * Prokaryotic counterpart of the eukaryotic warning above, with each break placed before its
     * piece of text.
     */
    public static final String PROKARYOTICWARNING  = 
        "<html><center>Achtung!<p> Wenn sie keine Kapsel, Zellwand," 
        + "<br />eine \ufffdu\ufffdere Zellmembran oder" 
        + "<br />eine Plasmamembran ausw\u00e4hlen," 
        + "<br />werden alle Zellkomponenten auf dem" 
		+ "<br />Nullpunkt platziert!"
		+ "</p></center></html>";
        
        /**
         * German welcome text: the choice between a eukaryotic and a prokaryotic cell decides
         * which components are listed next, and the Weiter button then continues.
         */
        public static final String WELCOME =
                "<html><p><b>Herzlich Willkommen beim "
                + "<br /> LorneRen CellExplorer</b></p><br />"
                + "<p>Im CellEditor-Fenster k\u00f6nnen sie ausw\u00e4hlen,<br />"
                + "ob sie eine eukaryotische oder eine" 
                + "<br />prokaryotische Zelle erstellen wollen.</p>"
                + "<p>Abh\u00e4ngig von ihrer Wahl werden sie eine Liste" 
                + "<br />von Zellkomponenten erhalten, aus denen sie "
                + "<br />wiederum ausw\ufffdhlen k\u00f6nnen.</p>"
                + "<p> Treffen sie eine Entscheidung"
                + "<br />und klicken sie auf den Weiter Knopf!</p>"
                + "</html>";
    
    /**
     * Numbered help steps with the same <ol> structure as Dialogs.HELP, under a German heading.
     */
    public static final String HELP = 
		"<html><p><b>W\u00e4hle die Zellkomponente aus</b></p>"
		+ "<html><p>In the CellEditor Window you see the cell<br />"
		+ "components of the chosen celltype.</p>"
		+ "<ol><li>Choose a cell component you want to<br />"
		+ "add. You should add at least one<br />cell membrane and/or cell wall.</li>"
        + "<li>A dialog window will be shown, where<br />you have to choose the .wrl-file<br />"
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
        + "<li>If you have finished, click next.<br />(You can change the cell composition<br />"
			+ "&nbsp;still after the cell generation.)<br />You will be asked to activate the<br />"
			+ "PathwayIntegration. You will need this<br />additional window only, if you want to<br />"
			+ "correlate the cell with pathways.<br /><font color=#ff5050>Consider:</font>"
			+ "<i>You will need an internet<br />connection or saved .Cm4-files for the<br />"
			+ "PathwayIntegration.</i><br />Afterwards please just follow the<br />"
			+ "instructions in the PathwayIntegration<br />window.</ol>"
		+ "</html>";    
		
		/**
		 * Built the same way as Dialogs.DEVELOPER but evaluated separately. This class calls
		 * DataPool.amIRunningOnWebstart() during its own initialization, so each class keeps
		 * whatever that call returned when that class was initialized.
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
