/*
 * Builds a modal, always-on-top settings window with two tabs: one of titled switcher panels for
 * data-fetching options, and one with buttons to load or save the configuration file. Each control
 * writes its new value straight into ConfigParser from actionPerformed or stateChanged, so there
 * is no separate apply or cancel step. updateButtons goes the other way: it copies stored values
 * into the controls and sets which dependent controls are enabled. It runs after construction,
 * after defaults are restored and after a reload from disc. At most one dialog is registered in
 * ObjectPool: the constructor disposes the previous one and registers itself, and dispose clears
 * the registration.
 */
package org.lorneren.cm1.gui.elements;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSlider;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.lorneren.cm1.engine.DataPool;
import org.lorneren.cm1.engine.ObjectPool;
import org.lorneren.cm1.io.ConfigParser;

/**
 * A dialog for the Cm2 settings
 *
 */
public class SettingsDialog extends JDialog implements ActionListener, ChangeListener {

	/** Tabbed pane */
	public JTabbedPane tab = new JTabbedPane();
	/** Header panel showing the title */
	JPanel header = new JPanel() {
		
		/**
		 * Paints the header
		 */
		public void paintComponent(Graphics g) {
			// Draws the title at baseline y=22, then a darker footnote near the bottom. The
			// footnote explains the " *" that the panel constructors append to titles of
			// performance-relevant sections. The 40-pixel strut added in the constructor gives the
			// header enough height for text drawn at y=46 and y=49.
			g.setFont(new Font("Serif", Font.PLAIN, 18));
			g.setColor(getForeground());
			g.drawString("Settings", 2, 22);

			g.setColor(getForeground().darker());
			g.drawString("*", 3, 49);
			g.setFont(new Font("Serif", Font.PLAIN, 13));
			g.drawString("may effect performance", 15, 46);
		}
	};
	/** Button bar panel */
	JPanel btnbar = new JPanel();
	/** Close button */
	JButton close = new JButton("Close");
	/** Default values button */
	JButton btnDefaults = new JButton("Defaults");
	
	/** Getting data from PathwayIntegration main tab */
	JPanel main1 = new JPanel();
	/** Use the direct connection to the databases */
	JRadioButton rbConnectionType1 = new JRadioButton(
			"Direct Database Connection");
	/** Use the webservice to connect to the databases */
	JRadioButton rbConnectionType2 = new JRadioButton(
			"Webservice Connection");
	/** Flag, if andcell should be loaded */
	JCheckBox cbAndcell = new JCheckBox("Use ANDCell");
	/** Flag, if BRENDA should be loaded */
	JCheckBox cbBrenda = new JCheckBox("Use BRENDA");
	/** Flag, if Uniprot should be loaded */
	JCheckBox cbUniprot = new JCheckBox("Use UniProt");
	
	/** Flag, if Synonyms should be collected for all data */
	JCheckBox cbSynonyms = new JCheckBox("Get Synonyms for E.C./compound identifiers");
	/** Flag, if E.C. synonyms should be taken from BRENDA */
	JCheckBox cbBrendaECSynonyms = new JCheckBox("Get E.C. Synonyms from BRENDA");

	/** Flag, if localization sources should be collected */
	JCheckBox cbGetLocalizationSources = new JCheckBox("Get Localization Sources");
	/** Use the new UNIPROT database integration */
	JCheckBox cbDescriptionForECParsing = new JCheckBox("Use new UNIPROT Database Integration");
	/** Flag, if localization from alternative informations should be collected (from BRENDA) */
	JCheckBox cbGetBrendaAlternativeSpeciesLoc = new JCheckBox("Get the Localization of all alternative species from BRENDA");
	/** Flag, if localization from alternative informations should be collected (from UniProt) */
	JCheckBox cbGetUniprotAlternativeSpeciesLoc = new JCheckBox("Get the Localization of all alternative species from UniProt");

	/** Flag, if kegg map entries should be collected */
	JCheckBox cbGetKeggMaps = new JCheckBox("Get Kegg Map entries");
	/** Flag, if kegg map entries should be combined together*/
	JCheckBox cbCombineKeggMaps = new JCheckBox("Combine Kegg Map entries");
	/** Seed, where the combined Maps should be placed in the Cell */
	JSpinner sCombineKeggMapsSeed;

	/** Configuration management main tab */
	JPanel main3 = new JPanel();
	/** Force Config data reading from disc */
	JButton btnReadFromDisc = new JButton("Load Config");
	/** Write Config data to disc */
	JButton btnWriteFromDisc = new JButton("Save Config");

	/** Builds and shows the settings dialog; every change is written directly to the config */
	public SettingsDialog() {
		// Because the dialog is modal, setVisible(true) at the end of this constructor blocks
		// until the dialog is closed. The constructor therefore only returns after dispose has
		// run.
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setTitle("Settings");
		setAlwaysOnTop(true);
		setModal(true);
		// The old dialog must be disposed before this one is registered. Its dispose() sets the
		// ObjectPool entry to null, which would wipe out this dialog's registration if the order
		// were reversed.
		if (ObjectPool.getSettingsDialog() != null)
			ObjectPool.getSettingsDialog().dispose();
		ObjectPool.setSettingsDialog(this);

		getContentPane().add(header, BorderLayout.NORTH);
		getContentPane().add(tab, BorderLayout.CENTER);
		getContentPane().add(btnbar, BorderLayout.SOUTH);

		// Close button
		close.addActionListener(this);
		// The header lays out no real children, so this invisible strut is what gives the painted
		// area its height.
		header.add(Box.createVerticalStrut(40));

		// Button bar

		btnbar.setLayout(new BoxLayout(btnbar, BoxLayout.X_AXIS));
		// Glue on both sides centres the Defaults and Close buttons. The trailing 5-pixel strut
		// adds a little padding at the right edge.
		btnbar.add(Box.createHorizontalGlue());
		btnbar.add(btnDefaults);
		btnbar.add(Box.createHorizontalStrut(10));
		btnbar.add(close);
		btnbar.add(Box.createHorizontalGlue());
		btnbar.add(Box.createHorizontalStrut(5));

		// Tab 1: PathwayIntegration User Interface
		tab.addTab("Cm4 PathwayIntegration DataPool", main1);
		// The grid has three rows and two columns for the six switcher panels added below, filled
		// row by row in the order they are added.
		main1.setLayout(new GridLayout(3, 2));
		
		MySwitcherPanel mspLocDatabases = new MySwitcherPanel(
				"Localization Databases",
				"<html>Here you can choose which Databases you want to use for the localization.<br /><br />"
					+ "The BRENDA database is perfect to get fast and reviewed results.<br /><br />"
					+ "Using UniProt, you may even get more results, but it is more time consuming. <br />"
					+ "It provides reviewed and unreviewed Localizations.<br /><br />"
					+ "The ANDCell Database adds information derived from PubMed Abstracts.<br />" 
					+ "This service is only via Direct Connection available.</html>", cbBrenda,
				cbUniprot, true, true);
		// Inserted at index 0 so that ANDCell comes before the BRENDA and UniProt boxes already
		// added by the panel constructor.
		mspLocDatabases.cp.add(cbAndcell, 0);
		main1.add(mspLocDatabases);

		MySwitcherPanel mspTuneResults = new MySwitcherPanel("Alternative Results",
				"<html>If your results for a specific species are not sufficient, you may search for<br />"
					+ "the Localization of alternative species. You may choose if you want to use only<br />"
					+ "results coming from BRENDA and/or UniProt (very time consuming).<br /><br />"
					+ "If the last option is activated, our new UniProt database integration is used. <br />"
					+ "After an initial evaluation period, this will be integrated into the standard <br />"
					+ " DAWIS-M.D. database.</html>", cbGetBrendaAlternativeSpeciesLoc,
				cbGetUniprotAlternativeSpeciesLoc, true, true);
		// Switching the control panel to a vertical layout stacks the checkbox added next below
		// the two alternative-species boxes rather than beside them.
		mspTuneResults.cp.setLayout(new BoxLayout(mspTuneResults.cp,
				BoxLayout.Y_AXIS));
		mspTuneResults.cp.add(cbDescriptionForECParsing);
		main1.add(mspTuneResults);

		// Passing null as the second button gives a panel with a single checkbox.
		main1.add(new MySwitcherPanel("Localization References",
				"<html>If you are not interested in the Localization References (the titles and additional<br />"
				+"PubMed-Links of the Loclaization References), you may deactivate the first option.<br />"
				+"The parsing will be faster.</html>", cbGetLocalizationSources,
				null, true, true));

		MySwitcherPanel mspKeggMap = new MySwitcherPanel("KEGG Maps",
				"<html>If you want to find out all Kegg Maps correlated with a specific Pathway,<br />" 
				+ "you may activate this option. All correlated maps will be placed in the Cell.<br /><br />"
				+ "If you are working with different pathways in one cell, it will be more interesting<br />"
				+ "to use the other option:<br />Only the connections between loaded pathways will be shown and combined.<br /><br />"
				+ "The Seed is only interesting if you are placing combined Maps into the Cell.<br />"
				+ "It is defining where the nodes should be placed.</html>", cbGetKeggMaps,
				cbCombineKeggMaps, true, true);
		mspKeggMap.cp.setLayout(new BoxLayout(mspKeggMap.cp,
				BoxLayout.Y_AXIS));
		// The seed is limited to 0 to 100 in steps of 1, starting at 0. updateButtons later
		// replaces it with the stored value, which must lie in that range; SpinnerNumberModel
		// rejects values outside it with IllegalArgumentException.
		SpinnerNumberModel sCombineKeggMapsSeedModel = new SpinnerNumberModel(
				0, 0, 100, 1);
		sCombineKeggMapsSeed = new JSpinner(sCombineKeggMapsSeedModel);
		mspKeggMap.cp.add(sCombineKeggMapsSeed);
		main1.add(mspKeggMap);

		main1.add(new MySwitcherPanel("Synonyms",
				"<html>If you want to get the Synonyms for E.C. numbers and Compounds,<br /> you should activate the first option."
					+" Otherwise you will get only<br />the identifiers like E.C. 1.2.3.4 or C12345.<br /><br />"
					+"The Synonyms regulary are provided by KEGG. <br />If you are working with BRENDA, you may activate the second option<br />"
					+" to get the E.C. Synonyms from BRENDA.</html>",
				cbSynonyms, cbBrendaECSynonyms, true, true));

		// The ButtonGroup makes the two connection radio buttons mutually exclusive, so selecting
		// one clears the other.
		ButtonGroup bgConnectionType = new ButtonGroup();
		bgConnectionType.add(rbConnectionType1);
		bgConnectionType.add(rbConnectionType2);
		main1.add(new MySwitcherPanel("Database Connection",
				"<html>Here you can choose the type of Database Connection. <br /><br />"
				+"Please be aware, that the faster Direct Connection works<br />"
				+"only insided the network of the<br /><i>Bio-/ Medical Informatics Department at the University of Bielefeld.</i><br />"
				+"So if you are running on Webstart, you can not change this setting.<br /><br />"
				+"<font color=#ff5050>"
				+"You have to restart the application to work with a changed connection!</font></html>", rbConnectionType1,
				rbConnectionType2, true, true));

		// Under Webstart the direct connection is selected and both radio buttons are disabled, so
		// the user cannot change the connection type.
		if (DataPool.amIRunningOnWebstart()) {
			rbConnectionType1.setSelected(false);
			rbConnectionType1.setSelected(true);
			rbConnectionType1.setEnabled(false);
			rbConnectionType2.setEnabled(false);
		}

		// Each control sends its events back to this dialog, and actionPerformed tells them apart
		// by comparing the event source by identity.
		rbConnectionType1.addActionListener(this);
		rbConnectionType2.addActionListener(this);
		cbAndcell.addActionListener(this);
		cbBrenda.addActionListener(this);
		cbUniprot.addActionListener(this);
		cbSynonyms.addActionListener(this);
		cbBrendaECSynonyms.addActionListener(this);
		cbGetLocalizationSources.addActionListener(this);
		cbDescriptionForECParsing.addActionListener(this);
		cbGetUniprotAlternativeSpeciesLoc.addActionListener(this);
		cbGetBrendaAlternativeSpeciesLoc.addActionListener(this);
		cbGetKeggMaps.addActionListener(this);
		cbCombineKeggMaps.addActionListener(this);
		// The spinner reports through ChangeEvent, not ActionEvent. Setting its value in
		// updateButtons therefore also passes the new value back through stateChanged into the
		// config.
		sCombineKeggMapsSeed.addChangeListener(this);
		
		// The Defaults, Load and Save buttons share the same dispatcher as the option controls.
		btnDefaults.addActionListener(this);
		btnReadFromDisc.addActionListener(this);
		btnWriteFromDisc.addActionListener(this);

		// Must run after all controls exist. It makes the first tab show the stored configuration
		// and the correct enabled states before the dialog is packed and shown.
		updateButtons();

		// Tab 2: Configuration handling
		tab.addTab("Configuration Handling", main3);
		// A vertical layout stacks the Load and Save panels one above the other.
		main3.setLayout(new BoxLayout(main3, BoxLayout.Y_AXIS));
		main3.add(new MySwitcherPanel("Load Configuration",
				"<html>You can here restore the old values saved the last time to the file. <br />"
				+"This is regularly when you closed the program the last time.</html>",
				btnReadFromDisc, null, true, true));
		main3.add(new MySwitcherPanel("Save Configuration",
				"<html><i>!Attention: Do not use this options unless you know what you are doing!</i><br /><br />"
				+"Here you can save the actual configuration to the <i>config.xml</i> file located<br />"
				+"in the <i>Cm2/settings</i> folder.<br /><br />"
				+"Another option is that you first save the actual settings and then<br />"
				+"manually edit the config.xml file in the folder and reload it.<br /><br />"
				+"<i>!This is normally not needed and you can destroy the file!</i> <br />"
				+"In this worst case, just delete the corrupt config file and <br />"
				+"restart the program. The workspace will be restored.</html>",
				btnWriteFromDisc, null, true, true));

		// pack sizes the window to the preferred sizes of the header, tabs and button bar. This
		// has to happen before setLocationRelativeTo, which needs the final size to centre the
		// dialog over the main window.
		pack();
		
		header.repaint();
		setLocationRelativeTo(ObjectPool.getMainWindowObject());

		// Blocks here while the modal dialog is open.
		setVisible(true);
	}

	/**
	 * Handles any action
	 * 
	 * @param ev
	 */
	public void actionPerformed(ActionEvent ev) {
		// Either radio button firing leads to the same check. For example, clicking Webservice
		// leaves rbConnectionType1 unselected, so "2" is stored. Values are stored as strings:
		// "1"/"2" here and "true"/"false" for the checkboxes.
		if ((ev.getSource() == rbConnectionType1)
				|| (ev.getSource() == rbConnectionType2)) {
			if (rbConnectionType1.isSelected()) {
				ConfigParser.setValue("cm4Data_DbConnectionType", "1");
			} else {
				ConfigParser.setValue("cm4Data_DbConnectionType", "2");
			}
		} else if (ev.getSource() == cbAndcell) {
			if (cbAndcell.isSelected()) {
				ConfigParser.setValue("cm4Data_AndcellLocalization", "true");
			} else {
				ConfigParser.setValue("cm4Data_AndcellLocalization", "false");		
			}
		} else if (ev.getSource() == cbBrenda) {
			// Turning BRENDA off only disables its alternative-species checkbox; that box's
			// selection and stored value stay as they were. The UniProt branch below follows the
			// same pattern.
			if (cbBrenda.isSelected()) {
				ConfigParser.setValue("cm4Data_BrendaLocalization", "true");
				cbGetBrendaAlternativeSpeciesLoc.setEnabled(true);
			} else {
				ConfigParser.setValue("cm4Data_BrendaLocalization", "false");
				cbGetBrendaAlternativeSpeciesLoc.setEnabled(false);
			}
		} else if (ev.getSource() == cbUniprot) {
			if (cbUniprot.isSelected()) {
				ConfigParser.setValue("cm4Data_UniprotLocalization", "true");
				cbGetUniprotAlternativeSpeciesLoc.setEnabled(true);
			} else {
				ConfigParser.setValue("cm4Data_UniprotLocalization", "false");
				cbGetUniprotAlternativeSpeciesLoc.setEnabled(false);				
			}
		} else if (ev.getSource() == cbSynonyms) {
			if (cbSynonyms.isSelected()) {
				ConfigParser.setValue("cm4Data_GetSynonyms", "true");
				cbBrendaECSynonyms.setEnabled(true);
			} else {
				// Unlike BRENDA and UniProt, switching synonyms off also unticks the dependent
				// BRENDA E.C. synonyms box and stores false for it, so that option cannot stay on
				// while it is disabled.
				ConfigParser.setValue("cm4Data_GetSynonyms", "false");				
				cbBrendaECSynonyms.setEnabled(false);
				cbBrendaECSynonyms.setSelected(false);
				ConfigParser.setValue("cm4Data_ECSynonymsFromBrenda", "false");
			}		
		} else if (ev.getSource() == cbBrendaECSynonyms) {
			if (cbBrendaECSynonyms.isSelected()) {
				ConfigParser.setValue("cm4Data_ECSynonymsFromBrenda", "true");
			} else {
				ConfigParser.setValue("cm4Data_ECSynonymsFromBrenda", "false");
			}
		} else if (ev.getSource() == cbGetLocalizationSources) {
			if (cbGetLocalizationSources.isSelected()) {
				ConfigParser.setValue("cm4Data_GetLocalizationSources", "true");
			} else {
				ConfigParser.setValue("cm4Data_GetLocalizationSources", "false");
			}
		} else if (ev.getSource() == cbDescriptionForECParsing) {
			if (cbDescriptionForECParsing.isSelected()) {
				ConfigParser.setValue("cm4Data_UniprotDescriptionForECParsing", "true");
			} else {
				ConfigParser.setValue("cm4Data_UniprotDescriptionForECParsing", "false");
			}
		} else if (ev.getSource() == cbGetBrendaAlternativeSpeciesLoc) {
			if (cbGetBrendaAlternativeSpeciesLoc.isSelected()) {
				ConfigParser.setValue("cm4Data_GetBrendaAlternativeSpeciesLocalizations", "true");
			} else {
				ConfigParser.setValue("cm4Data_GetBrendaAlternativeSpeciesLocalizations", "false");
			}
		} else if (ev.getSource() == cbGetUniprotAlternativeSpeciesLoc) {
			if (cbGetUniprotAlternativeSpeciesLoc.isSelected()) {
				ConfigParser.setValue("cm4Data_GetUniprotAlternativeSpeciesLocalizations", "true");
			} else {
				ConfigParser.setValue("cm4Data_GetUniprotAlternativeSpeciesLocalizations", "false");
			}
		} else if (ev.getSource() == cbGetKeggMaps) {
			if (cbGetKeggMaps.isSelected()) {
				ConfigParser.setValue("cm4Data_GetKeggMaps", "true");
				cbCombineKeggMaps.setEnabled(true);
				sCombineKeggMapsSeed.setEnabled(true);
			} else {
				// Switching KEGG maps off clears and stores false for the combine option as well.
				// The seed keeps its value but is disabled.
				ConfigParser.setValue("cm4Data_GetKeggMaps", "false");
				cbCombineKeggMaps.setEnabled(false);
				cbCombineKeggMaps.setSelected(false);
				ConfigParser.setValue("cm4Data_CombineKeggMaps", "false");
				sCombineKeggMapsSeed.setEnabled(false);
			}
		} else if (ev.getSource() == cbCombineKeggMaps) {
			if (cbCombineKeggMaps.isSelected()) {
				ConfigParser.setValue("cm4Data_CombineKeggMaps", "true");
			} else {
				ConfigParser.setValue("cm4Data_CombineKeggMaps", "false");
			}
		} else if (ev.getSource() == close) {
			// Goes through the overridden dispose, which also clears the ObjectPool registration.
			dispose();
		} else if (ev.getSource() == btnDefaults) {
			// Restores defaults in the config object, then refreshes the controls. setSelected on
			// a button fires no ActionEvent, so the refresh does not write the checkbox values
			// back; only the spinner value flows back through stateChanged.
			ObjectPool.getConfig().restore();
			updateButtons();
		} else if (ev.getSource() == btnReadFromDisc) {
			// Load the config data from disc
			try {
				// A failed read is only printed. The controls are still refreshed from whatever
				// the config holds afterwards.
				ConfigParser.forceReadDataFromDisc();
			} catch (Exception e) {
				e.printStackTrace();
			}
			updateButtons();
		} else if (ev.getSource() == btnWriteFromDisc) {
			// Write the config data to disc
			try {
				// Saves the in-memory values that every control has already written through, so
				// the controls need no refresh here.
				ConfigParser.writeDataToDisc();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Handles any state changing
	 * 
	 * @param ev
	 */
	public void stateChanged(ChangeEvent ev) {
		// The spinner holds an Integer, stored as its decimal string; for example, 42 is stored as
		// "42". updateButtons reads it back with getFirstLong and narrows it to int.
		if (ev.getSource() == sCombineKeggMapsSeed) {
			ConfigParser.setValue("cm4Data_CombineKeggMapsSeed", sCombineKeggMapsSeed.getValue().toString());
		} 
	}
	
	/**
	 * Panel showing a slider
	 * 
	 */
	private class MySliderPanel extends JPanel {
		
		/** Titled description panel */
		JPanel dp = new JPanel();
		/** Control panel */
		public JPanel cp = new JPanel();
		/** Label where a description is set */
		JLabel dl = new JLabel();
		
		/**
		 * Generates the Slider panel
		 * 
		 * @param header
		 * @param description
		 * @param slider
		 * @param performance_relevant
		 * @param low
		 * @param high
		 */
		public MySliderPanel(String header, String description, JSlider slider,
				boolean performance_relevant, JLabel low, JLabel high) {
			// Stacks three rows vertically: the description row, a blank label used as a spacer,
			// and the control row holding the slider with its optional end labels.
			setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
			dp.setLayout(new BoxLayout(dp, BoxLayout.X_AXIS));
			cp.setLayout(new BoxLayout(cp, BoxLayout.X_AXIS));
			setBorder(BorderFactory.createEtchedBorder());
			add(dp);
			add(new JLabel(" "));
			add(cp);

			// The " *" suffix marks a section as performance-relevant, matching the footnote
			// painted in the dialog header.
			if (performance_relevant)
				header += " *";
			dp.add(dl);
			// The empty panel after the label takes up spare width in the horizontal row, keeping
			// the description at the left.
			dp.add(new JPanel());

			if (low != null)
				cp.add(low);
			cp.add(slider);
			if (high != null)
				cp.add(high);
			// Only the low-end label gets the larger 17-point font; the high-end label keeps its
			// default font.
			if (low != null)
				low.setFont(low.getFont().deriveFont(17.0f));
			setBorder(BorderFactory.createTitledBorder(""));
			// The new titled border wraps the border currently set, which is the empty titled
			// border from the line above. The header text appears in a bold 12-point version of
			// the panel font, at the leading edge.
			setBorder(BorderFactory.createTitledBorder(getBorder(), header,
					TitledBorder.LEADING, TitledBorder.DEFAULT_POSITION,
					getFont().deriveFont(Font.BOLD, 12)));

			dl.setText(description);
		}
	}
	
	/**
	 * Panel showing some checkboxes or radiobuttons
	 * 
	 */
	private class MySwitcherPanel extends JPanel {
		
		/** Titled description panel */
		JPanel dp = new JPanel();
		/** Control panel */
		public JPanel cp = new JPanel();
		/** Label where a description is set */
		JLabel dl = new JLabel();
		
		/**
		 * Generates the switcher panel
		 * 
		 * @param header
		 * @param description
		 * @param b1
		 * @param b2
		 * @param performance_relevant
		 * @param left_oriented
		 */
		public MySwitcherPanel(String header, String description,
				AbstractButton b1, AbstractButton b2,
				boolean performance_relevant, boolean left_oriented) {
			// Same three-row structure as the slider panel: description, spacer, then a horizontal
			// row holding up to two buttons.
			setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
			dp.setLayout(new BoxLayout(dp, BoxLayout.X_AXIS));
			cp.setLayout(new BoxLayout(cp, BoxLayout.X_AXIS));
			setBorder(BorderFactory.createEtchedBorder());
			add(dp);
			add(new JLabel(" "));
			add(cp);

			dp.add(dl);
			if (performance_relevant)
				header += " *";

			// Either button may be null, so a panel can hold one or two controls. Callers can add
			// further controls later through cp.
			if (b1 != null)
				cp.add(b1);
			if (b2 != null)
				cp.add(b2);
			// Trailing glue absorbs spare width, keeping the buttons packed against the left edge.
			if (left_oriented)
				cp.add(Box.createHorizontalGlue());
			setBorder(BorderFactory.createTitledBorder(""));
			// As in the slider panel, the header-titled border wraps the empty titled border set
			// just before it.
			setBorder(BorderFactory.createTitledBorder(getBorder(), header,
					TitledBorder.LEADING, TitledBorder.DEFAULT_POSITION,
					getFont().deriveFont(Font.BOLD, 12)));

			dl.setText(description);
		}
	}
	
	/**
	 * Updates all the buttons in the dialog
	 */
	private void updateButtons() {		
		// A stored connection type of 1 selects the direct connection; any other value selects the
		// webservice connection.
		if (ConfigParser.getFirstInteger("cm4Data_DbConnectionType") == 1) {
			rbConnectionType1.setSelected(true);
			rbConnectionType2.setSelected(false);
		} else {
			rbConnectionType1.setSelected(false);
			rbConnectionType2.setSelected(true);
		}
		cbAndcell.setSelected(ConfigParser.getFirstBoolean("cm4Data_AndcellLocalization"));
		cbBrenda.setSelected(ConfigParser.getFirstBoolean("cm4Data_BrendaLocalization"));
		cbUniprot.setSelected(ConfigParser.getFirstBoolean("cm4Data_UniprotLocalization"));
		cbSynonyms.setSelected(ConfigParser.getFirstBoolean("cm4Data_GetSynonyms"));
		cbBrendaECSynonyms.setSelected(ConfigParser.getFirstBoolean("cm4Data_ECSynonymsFromBrenda"));
		cbGetLocalizationSources.setSelected(ConfigParser.getFirstBoolean("cm4Data_GetLocalizationSources"));
		cbDescriptionForECParsing.setSelected(ConfigParser.getFirstBoolean("cm4Data_UniprotDescriptionForECParsing"));
		cbGetBrendaAlternativeSpeciesLoc.setSelected(ConfigParser.getFirstBoolean("cm4Data_GetBrendaAlternativeSpeciesLocalizations"));
		cbGetUniprotAlternativeSpeciesLoc.setSelected(ConfigParser.getFirstBoolean("cm4Data_GetUniprotAlternativeSpeciesLocalizations"));
		cbGetKeggMaps.setSelected(ConfigParser.getFirstBoolean("cm4Data_GetKeggMaps"));
		cbCombineKeggMaps.setSelected(ConfigParser.getFirstBoolean("cm4Data_CombineKeggMaps"));
		// The seed is stored as a long and narrowed to int for the spinner. Setting it fires
		// stateChanged, which writes the same value back as a string.
		sCombineKeggMapsSeed.setValue(ConfigParser.getFirstLong("cm4Data_CombineKeggMapsSeed").intValue());
		
		// These enabled states mirror the rules in actionPerformed. Unlike the synonym and KEGG
		// branches there, this refresh only enables or disables controls and never clears a
		// dependent selection.
		if (ConfigParser.getFirstBoolean("cm4Data_BrendaLocalization"))
			cbGetBrendaAlternativeSpeciesLoc.setEnabled(true);
		else
			cbGetBrendaAlternativeSpeciesLoc.setEnabled(false);
		if (ConfigParser.getFirstBoolean("cm4Data_UniprotLocalization"))
			cbGetUniprotAlternativeSpeciesLoc.setEnabled(true);
		else
			cbGetUniprotAlternativeSpeciesLoc.setEnabled(false);
		if (ConfigParser.getFirstBoolean("cm4Data_GetSynonyms"))
			cbBrendaECSynonyms.setEnabled(true);
		else
			cbBrendaECSynonyms.setEnabled(false);
		if (ConfigParser.getFirstBoolean("cm4Data_GetKeggMaps")) {
			cbCombineKeggMaps.setEnabled(true);
			sCombineKeggMapsSeed.setEnabled(true);
		} else {
			cbCombineKeggMaps.setEnabled(false);
			sCombineKeggMapsSeed.setEnabled(false);
		}
	}
	
	/**
	 * Removes this Dialog, disposes all elements and initiates the GC
	 */
	public void dispose() {
		// After releasing the window, a garbage collection is requested and the ObjectPool entry
		// is cleared, so the next constructor finds no dialog to dispose.
		super.dispose();
		System.gc();
		ObjectPool.setSettingsDialog(null);
	}
}
