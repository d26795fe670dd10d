/*
 * Writes a pathway localization analysis, held as nested vectors of pathway, enzyme and protein
 * rows of string fields, to a CSV file chosen in a save dialog. The constructor builds the chooser
 * with a .csv filter and adds a checkbox that actionPerformed later reads to choose between the
 * short and the extended column layout. For each protein row it prints one entry row and counts
 * localization terms and component names per enzyme and per pathway in sorted maps. Those counts
 * are then printed as overview rows after each enzyme and after each pathway, with csvField
 * quoting free-text fields.
 */
package org.lorneren.cm1.actions.prog;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.filechooser.FileFilter;

import org.lorneren.cm1.constants.Localizations;
import org.lorneren.cm1.engine.NodeController;
import org.lorneren.cm1.engine.ObjectPool;
import org.lorneren.cm1.io.ConfigParser;

/**
 * Saves a pathway analysis to a comma separated file.
 * 
 */
public class SaveCSV extends AbstractAction {

	private static final long serialVersionUID = 1L;
	private JFileChooser filechooser;
	/**
	 * Outer index is the pathway, middle the enzyme, inner the protein; each String[] is read at
	 * index 0 (protein name), 1 (localization term), 4 (membrane location or "PREDICT LOCATION"),
	 * 5 (key for source lookups) and 6 (database text).
	 */
	private Vector<Vector<Vector<String[]>>> allQueryVectors;
	private JTable tablePathways;
	// localization lookups
	private Localizations loc;
	private NodeController nc; 
	private JCheckBox cbParseLoc;

	/**
	 * creates the CSV save action
	 * @param allQueryVectors 
	 * @param tablePathways 
	 * 
	 */
	public SaveCSV(Vector<Vector<Vector<String[]>>> allQueryVectors, JTable tablePathways) {
		super(ObjectPool.getResourceBundle().getString("savecsv_save"));
		this.allQueryVectors = allQueryVectors;
		this.tablePathways = tablePathways; 
		this.loc = ObjectPool.getLocalizations();
		this.nc = ObjectPool.getNodeController(); 
		
		filechooser = new JFileChooser(ConfigParser.getFirstString("xmlFolder"));
		filechooser.setAcceptAllFileFilterUsed(false);
		filechooser.addChoosableFileFilter(new FileFilter() {
			@Override
			public boolean accept(File f) {
				if (f.isDirectory()) {
					return true;
				}
				return f.getName().toLowerCase().endsWith(".csv");
			}

			@Override
			public String getDescription() {
				return ObjectPool.getResourceBundle().getString("savecsv_getdescription");
			}
		});

		// Depends on the chooser's component layout under the current look and feel: its fourth
		// child must be a JPanel whose fourth child is also a JPanel, or the cast or index fails.
		JPanel fileChooserPanel = (JPanel) filechooser.getComponent(3);
		JPanel fileChooserButtonPanel = (JPanel) fileChooserPanel.getComponent(3);
		
		// an option to include the localization source columns
		cbParseLoc = new JCheckBox(ObjectPool.getResourceBundle().getString("savecsv_box"));		
		// Selected by default, so the extended layout with the four source columns is written
		// unless the user clears the box.
		cbParseLoc.setSelected(true);
				
		// add the localization source checkbox
		fileChooserButtonPanel.add(cbParseLoc);
	}

	/**
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		
		int returnVal;

		try {
			returnVal = filechooser.showSaveDialog(ObjectPool.getMainWindowObject());

			if (returnVal == JFileChooser.APPROVE_OPTION) {
				PrintWriter pwriter;
				// The suffix is always appended: a chosen name "result" gives "result.csv", and a
				// name already ending in .csv gets a second suffix.
				pwriter = new PrintWriter(new FileWriter(filechooser.getSelectedFile().getAbsolutePath() + ".csv"));
				
				// Entry rows fill columns 1 to 8 (and 12 to 15 in the extended layout) and leave
				// the three overview columns empty; overview rows leave the entry columns empty
				// instead.
				if(cbParseLoc.isSelected()){
					// headline
					pwriter.println("InfoType,PathwayID,PathwayName,EnzymeName,LocalizationNumber,LocalizationTerm,LocalizationCm4Component,LocalizationCm4Layer,OverviewLocTerm,OverviewLocCm4Component,OverviewNumber,LocalizationDatabase,LocalizationSources,LocalizationSourceLinks,LocalizationSourceCounts");
				}else{
					// headline
					pwriter.println("InfoType,PathwayID,PathwayName,EnzymeName,LocalizationNumber,LocalizationTerm,LocalizationCm4Component,LocalizationCm4Layer,OverviewLocTerm,OverviewLocCm4Component,OverviewNumber");
				}
				
				// blank line after the headline
				pwriter.println("");
				/*
				 * parse all pathways
				 */
				for (int aQVID_0= 0; aQVID_0 < allQueryVectors.size(); aQVID_0++) {
					
					// values to generate a localization overview for the whole pathway at the end
					TreeMap<String, Integer> localizationTermOverview = new TreeMap<String, Integer>();
					// TreeMaps keep the keys sorted, so the overview rows come out in ascending
					// key order.
					TreeMap<String, Integer> localizationCm4Overview = new TreeMap<String, Integer>();

					int nodeID;
					nodeID = nc.getNodes().size();
					
					/*
					 * parse all enzymes in a pathway
					 */
					for (int aQVID_1 = 0; aQVID_1 < allQueryVectors.get(aQVID_0).size(); aQVID_1++) {
						
						// values to generate a localization overview for an EC
						TreeMap<String, Integer> localizationTermOneEC = new TreeMap<String, Integer>();
						TreeMap<String, Integer> localizationCm4OneEC = new TreeMap<String, Integer>();
						
						// The pathway of this block. The organism is cut to its first 3 characters,
						// for example "hsa" from "hsa_x".
						String pathwayOrg = nc.getPathwayByID(aQVID_0).getOrganism();
						pathwayOrg = pathwayOrg.substring(0, pathwayOrg.length() >= 3 ? 3 : pathwayOrg.length());
						// The outer loop index doubles as the pathway ID, so allQueryVectors must
						// be ordered the way the node controller numbers its pathways.
						String pathwayNumber = nc.getPathwayByID(aQVID_0).getPathway();
						
						// Keeps the name of the last written protein, which labels this enzyme's
						// overview rows; it stays empty if every row is skipped.
						String proteinName = "";

						Vector<String> synonyms = new Vector<String>();
						synonyms.add("Localization");

						/*
						 * parse all proteins in an enzyme
						 */
						for (int aQVID_2 = 0; aQVID_2 < allQueryVectors.get(aQVID_0).get(aQVID_1).size(); aQVID_2++) {
							// Rows marked "PREDICT LOCATION" produce neither an entry row nor any
							// count.
							if (allQueryVectors.get(aQVID_0).get(aQVID_1).get(aQVID_2)[4].equals("PREDICT LOCATION")) {
								continue;
							}

							// get the localizationNumber
							int actualMembraneLoc;
							// The localization number comes from field 4 when Localizations
							// recognizes it as a membrane location, otherwise from the term in
							// field 1.
							if (loc.checkMembraneLoc(allQueryVectors.get(aQVID_0).get(aQVID_1).get(aQVID_2)[4])) {
								actualMembraneLoc = loc.getMembraneLoc(allQueryVectors.get(aQVID_0).get(aQVID_1).get(aQVID_2)[4]);
							}
							else {
								actualMembraneLoc = loc.getMembraneLoc(allQueryVectors.get(aQVID_0).get(aQVID_1).get(aQVID_2)[1]);
							}

							proteinName = allQueryVectors.get(aQVID_0).get(aQVID_1).get(aQVID_2)[0];
							
							// get the cm4 component
							String cm4Localization = Localizations.cm3IdToCm3Name(Localizations.cm4ToCm3Id(loc.getLoc(allQueryVectors.get(aQVID_0).get(aQVID_1).get(aQVID_2)[1])));

							// get the localization sources
							Vector<String> locSources = nc.getLocSources(allQueryVectors.get(aQVID_0).get(aQVID_1).get(aQVID_2)[5]);
							// get the localization source links
							Vector<String> locSourceLinks = nc.getLocSourceLinks(allQueryVectors.get(aQVID_0).get(aQVID_1).get(aQVID_2)[5]);
							// Counts the sources found; it stays 0 when the list is null and is
							// printed only in the extended layout.
							int locSourceCounts = 0;

							// extended row including the localization sources
							if(cbParseLoc.isSelected()){
								// Field 6 must hold a 26-character prefix followed by text
								// containing '<'; the database name is what lies between, and
								// shorter input throws StringIndexOutOfBoundsException, which the
								// IOException handler does not catch.
								String locDatabase = allQueryVectors.get(aQVID_0).get(aQVID_1).get(aQVID_2)[6].substring(26);
								locDatabase = locDatabase.substring(0, locDatabase.indexOf("<"));
								
								String allLocSources = "";
								// Sources are joined by newlines into one quoted field, for
								// example ["A", "B"] becomes "A\nB\n", then "\"A\nB\"", with a
								// count of 2.
								if(locSources != null) {
									for(String l : locSources) {
										allLocSources += l + "\n";
										locSourceCounts ++;
									}
									// delete last character, remove quotes and quote the field
									if(allLocSources.length() > 2) {
										// The trailing newline is cut, and inner quotes are
										// dropped rather than doubled before the whole field is
										// wrapped in quotes.
										allLocSources = allLocSources.substring(0, allLocSources.length() - 1);
										allLocSources = allLocSources.replace("\"", "");
										allLocSources = "\"" + allLocSources + "\""; 
									}
								}
							
								String allLocSourceLinks = "";
								if(locSourceLinks != null) {
									for(String l : locSourceLinks) {
										allLocSourceLinks += l + "\n";
									}
									if(allLocSourceLinks.length() > 2) {
										allLocSourceLinks = allLocSourceLinks.substring(0, allLocSourceLinks.length() - 1);
										// Every literal "null" in the joined links is removed, so
										// a missing link leaves an empty line inside the field.
										allLocSourceLinks = allLocSourceLinks.replace("null", "");
										allLocSourceLinks = "\"" + allLocSourceLinks + "\""; 
									}
								}
								
								/*
								 * localization entry row for the protein
								 */
								pwriter.println("EnzymeLocalizationEntry,"+aQVID_0+","+pathwayOrg+pathwayNumber +","+csvField(proteinName)+","+aQVID_2+","+csvField(allQueryVectors.get(aQVID_0).get(aQVID_1).get(aQVID_2)[1])+","+cm4Localization+","+actualMembraneLoc+","+","+","+","+locDatabase+","+allLocSources+","+allLocSourceLinks+","+locSourceCounts);
								
							}else{
								/*
								 * localization entry row for the protein
								 */
								pwriter.println("EnzymeLocalizationEntry,"+aQVID_0+","+pathwayOrg+pathwayNumber +","+csvField(proteinName)+","+aQVID_2+","+csvField(allQueryVectors.get(aQVID_0).get(aQVID_1).get(aQVID_2)[1])+","+cm4Localization+","+actualMembraneLoc);
							}
							
							// save values for a localization overview for an EC
							String locTerm = allQueryVectors.get(aQVID_0).get(aQVID_1).get(aQVID_2)[1].toLowerCase();
							
							// Terms are counted in lower case, so "Nucleus" and "nucleus" add to
							// the same key; component names are counted as returned.
							if (!localizationTermOneEC.containsKey(locTerm)) {
								localizationTermOneEC.put(locTerm, 1);
							} else {
								localizationTermOneEC.put(locTerm, (localizationTermOneEC.get(locTerm).intValue() + 1));
							}
							if (!localizationCm4OneEC.containsKey(cm4Localization)) {
								localizationCm4OneEC.put(cm4Localization, 1);
							} else {
								localizationCm4OneEC.put(cm4Localization, (localizationCm4OneEC.get(cm4Localization).intValue() + 1));
							}
							
							// total overview
							if (!localizationTermOverview.containsKey(locTerm)) {
								// The pathway-wide maps receive the same increments as the
								// per-enzyme maps, so each pathway count is the sum over its
								// enzymes.
								localizationTermOverview.put(locTerm, 1);
							} else {
								localizationTermOverview.put(locTerm, (localizationTermOverview.get(locTerm).intValue() + 1));
							}
							if (!localizationCm4Overview.containsKey(cm4Localization)) {
								localizationCm4Overview.put(cm4Localization, 1);
							} else {
								localizationCm4Overview.put(cm4Localization, (localizationCm4Overview.get(cm4Localization).intValue() + 1));
							}
							nodeID++;
						}  // end parse localizations
						// A blank line ends the enzyme's entry rows before its overviews.
						pwriter.println("");
						
						// Raw types need the unchecked cast below; the entries follow the
						// TreeMap's sorted order.
						Set namedObjects = localizationTermOneEC.entrySet();
						Iterator it = namedObjects.iterator();
						while (it.hasNext()) {
							// generate a localization overview for an enzyme
							@SuppressWarnings("unchecked")
							Map.Entry<String, Integer> ent = (Map.Entry<String, Integer>) it.next();
							
							// The term goes into the OverviewLocTerm column and its count into
							// OverviewNumber, both after a run of empty columns.
							pwriter.println("EnzymeLocalizationTermOverview,"+aQVID_0+","+pathwayOrg+pathwayNumber +","+csvField(proteinName)+","+","+","+","+","+csvField(ent.getKey().toString())+","+","+ent.getValue());
						}
						pwriter.println("");

						// generate a localization cm4 overview for an enzyme
						Set namedCm4Objects = localizationCm4OneEC.entrySet();
						Iterator itCm4 = namedCm4Objects.iterator();

						while (itCm4.hasNext()) {
							@SuppressWarnings("unchecked")
							Map.Entry<String, Integer> ent = (Map.Entry<String, Integer>) itCm4.next();
							// The component name lands in OverviewLocCm4Component; it is written
							// without csvField quoting.
							pwriter.println("EnzymeLocalizationCm4Overview,"+aQVID_0+","+pathwayOrg+pathwayNumber +","+csvField(proteinName)+","+","+","+","+","+","+ent.getKey().toString()+","+ent.getValue());
						}
						pwriter.println("");
						pwriter.println("");
					} // end parse ecs
					// The pathway-wide overviews follow, carrying only the pathway index and no
					// pathway name or enzyme.
					pwriter.println("");
					
					// write the localization term overview over all ecs
					Set namedObjects = localizationTermOverview.entrySet();
					Iterator it = namedObjects.iterator();
					while (it.hasNext()) {
						// generate a localization overview for the whole pathway
						@SuppressWarnings("unchecked")
						Map.Entry<String, Integer> ent = (Map.Entry<String, Integer>) it.next();
						
						pwriter.println("LocalizationTermOverview,"+aQVID_0+","+","+","+","+","+","+","+csvField(ent.getKey().toString())+","+","+ent.getValue());
					}
					
					pwriter.println("");
					// generate a localization cm4 overview for a whole pathway
					Set namedCm4Objects = localizationCm4Overview.entrySet();
					Iterator itCm4 = namedCm4Objects.iterator();

					while (itCm4.hasNext()) {
						@SuppressWarnings("unchecked")
						Map.Entry<String, Integer> ent = (Map.Entry<String, Integer>) itCm4.next();
						
						pwriter.println("LocalizationCm4Overview,"+aQVID_0+","+","+","+","+","+","+","+","+ent.getKey().toString()+","+ent.getValue());
					}
					pwriter.println("");
					
					// Several blank lines separate one pathway's block from the next.
					pwriter.println("");
					pwriter.println("");
					pwriter.println("");
					pwriter.println("");
				} // end parse query vector
				pwriter.flush();
				pwriter.close();
			}
		} catch (IOException e1) {
			// Only the FileWriter constructor can throw IOException here, since PrintWriter
			// records write errors internally; the failure is only printed and the user sees no
			// message.
			e1.printStackTrace();
		}
	}

	/**
	 * quotes a CSV field if it contains a comma, a quote or a newline
	 */
	private static String csvField(String value) {
		// Null and values without a comma, quote or newline are returned unchanged; otherwise
		// quotes are doubled and the value is wrapped, so a,"b becomes "a,""b".
		if (value == null || (value.indexOf(',') < 0 && value.indexOf('"') < 0 && value.indexOf('\n') < 0)) {
			return value;
		}
		return "\"" + value.replace("\"", "\"\"") + "\"";
	}
}
