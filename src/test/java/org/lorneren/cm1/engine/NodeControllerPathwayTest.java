package org.lorneren.cm1.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Vector;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.Parameterized;
import org.junit.runners.Parameterized.Parameter;
import org.junit.runners.Parameterized.Parameters;
import org.lorneren.cm1.dbconnection.DbTestSupport;
import org.lorneren.cm1.dbconnection.Wrapper;
import org.lorneren.cm1.io.ConfigParser;
import org.lorneren.cm1.nodeplacingalgorithm.CM4Node;

/**
 * Parsing a KEGG pathway and locating its enzymes with BRENDA, UniProt and ANDCell, directly
 * from the database and through the web service, in the started program.
 */
@RunWith(Parameterized.class)
public class NodeControllerPathwayTest {

	private static final String TITLE = "Glycolysis / Gluconeogenesis";

	/** The organism as the organism list shows it. */
	private static final String ORGANISM = "hsa - Homo sapiens (human)";

	/** The organism the localization asks for: the species (BRENDA, UniProt and ANDCell know species names). */
	private static final String SPECIES = "Homo sapiens (human)";

	@Parameters(name = "connection type {0}")
	public static Object[] connectionTypes() {
		// Each test runs once per connection type, so direct access and the web service must give
		// the same results.
		return new Object[] { Wrapper.dbconnection_DIRECT, Wrapper.dbconnection_WEBSERVICE };
	}

	@Parameter
	public int connectionType;

	/**
	 * Shared by both parameter runs and started once, so each test parses its own new pathway
	 * instead of reusing one.
	 */
	private static NodeController nodeController;

	@BeforeClass
	public static void start() throws Exception {
		DbTestSupport.loadTestData();
		nodeController = DbTestSupport.startProgram();
		DbTestSupport.selectOrganism("hsa");
	}

	@Before
	public void settings() {
		// All switches are set before every test, since config values are global and stay set
		// across tests and parameter runs.
		DbTestSupport.useConnectionType(connectionType);
		ConfigParser.setValue("cm4Data_GetSynonyms", "true");
		ConfigParser.setValue("cm4Data_ECSynonymsFromBrenda", "false");
		ConfigParser.setValue("cm4Data_GetKeggMaps", "false");
		ConfigParser.setValue("cm4Data_GetLocalizationSources", "true");
		ConfigParser.setValue("cm4Data_UniprotDescriptionForECParsing", "true");
		ConfigParser.setValue("cm4Data_GetBrendaAlternativeSpeciesLocalizations", "false");
		ConfigParser.setValue("cm4Data_GetUniprotAlternativeSpeciesLocalizations", "false");
		ConfigParser.setValue("cm4Vis_ForceMappingToLocId", "-1");
		ConfigParser.setValue("cm4Vis_ForceMappingToMembraneId", "-1");
	}

	/** Creates and parses hsa00010 as a new pathway, as the pathway creation window does; returns its ID. */
	private int parsePathway() {
		// The current pathway count becomes the new ID, so repeated calls in one run each add a
		// pathway. With two pathways already loaded, the new one gets ID 2.
		int pathwayID = nodeController.getPathways().size();
		// Creating the pathway takes the organism as the list shows it; parsing takes only the
		// code "hsa".
		assertTrue(nodeController.createNewPathway(ORGANISM, "00010", TITLE, pathwayID, null));
		assertTrue(nodeController.parsePathwayFromKEGG("hsa", "00010", TITLE, pathwayID, null));
		return pathwayID;
	}

	@Test(timeout = 120000)
	public void parsesPathway() {
		int id = parsePathway();

		HashSet<String> names = new HashSet<String>();
		Enumeration<CM4Node> nodes = nodeController.getPathwayByID(id).getNodes();
		while (nodes.hasMoreElements())
			names.add(nodes.nextElement().getName());
		assertEquals(new HashSet<String>(Arrays.asList("2.7.1.1", "5.3.1.9", "C00031", "C00092", "C00085")), names);

		int glucose = nodeController.getEntryFromCompound("C00031", id);
		int hexokinase = nodeController.getEntryFromECNumber("2.7.1.1", id);
		int glucose6p = nodeController.getEntryFromCompound("C00092", id);
		int isomerase = nodeController.getEntryFromECNumber("5.3.1.9", id);
		// R00299 is irreversible, R00771 reversible
		assertTrue(nodeController.getAdjMap(id).get(glucose, hexokinase));
		assertTrue(nodeController.getAdjMap(id).get(hexokinase, glucose6p));
		// There is no edge back from hexokinase to glucose because its reaction is one-way.
		assertFalse(nodeController.getAdjMap(id).get(hexokinase, glucose));
		// Because its reaction is reversible, the isomerase also points to glucose 6-phosphate.
		assertTrue(nodeController.getAdjMap(id).get(isomerase, glucose6p));
		// synonyms from the compound names
		assertTrue(nodeController.getNodes().get(glucose).getSynonyms().contains("Grape sugar"));
	}

	@Test(timeout = 120000)
	public void locatesEnzymesWithBrenda() {
		Vector<String[]> rows = locate("cm4Data_BrendaLocalization", "2.7.1.1");

		// The source only has to be contained in column 6, so extra text after it still matches.
		assertTrue(hasRow(rows, "mitochondrion", "BRENDA: Reviewed"));
		assertEquals(Arrays.asList("Tester, A.: Hexokinase at the mitochondrion. J. Test (2001) 1, 1-10."),
				nodeController.getLocSources("101"));
	}

	@Test(timeout = 120000)
	public void locatesEnzymesWithUniprot() {
		Vector<String[]> rows = locate("cm4Data_UniprotLocalization", "2.7.1.1");

		assertTrue(hasRow(rows, "Mitochondrion", "UNIPROT: HXK1_HUMAN"));
		assertTrue(hasRow(rows, "Mitochondrion outer membrane", "UNIPROT: Annotation"));
		assertTrue(hasRow(rows, "mitochondrial outer membrane", "GO: IDA:UniProtKB"));
		// the reference of the UniProt entry
		assertTrue(nodeController.getLocSources("HXK1_HUMAN").contains("Tester A.: Hexokinase at the mitochondrion. J. Test 1:1-10(2001)"));
	}

	@Test(timeout = 120000)
	public void locatesEnzymesWithAndcell() {
		Vector<String[]> rows = locate("cm4Data_AndcellLocalization", "2.7.1.1");

		assertTrue(hasRow(rows, "mitochondrion", "ANDCell: PubMed"));
		assertEquals(Arrays.asList("PMID11111111: Hexokinase-1 is bound to the mitochondrion."),
				nodeController.getLocSources("10_mitochondrion_Hexokinase-1"));
	}

	/**
	 * Parses the pathway, locates its enzymes with only the given source switched on and returns
	 * the localization rows of the enzyme, whose node must then be in the mitochondrion.
	 */
	private Vector<String[]> locate(String source, String ecNumber) {
		// The other two sources are switched off, so the rows come only from the chosen one and
		// not from a setting left by an earlier test.
		for (String key : new String[] { "cm4Data_BrendaLocalization", "cm4Data_UniprotLocalization", "cm4Data_AndcellLocalization" })
			ConfigParser.setValue(key, Boolean.toString(key.equals(source)));
		int id = parsePathway();

		Vector<Vector<String[]>> allECs = new Vector<Vector<String[]>>();
		// The vector is filled in place with one vector of rows per EC number; column 0 of the
		// first row holds the EC number.
		nodeController.locateEnzymes(SPECIES, id, null, allECs, false);

		int enzyme = nodeController.getEntryFromECNumber(ecNumber, id);
		// Whichever source is switched on, the enzyme must end up in the mitochondrion.
		assertEquals(ObjectPool.getLocalizations().getLoc("mitochondrion"), nodeController.getNodes().get(enzyme).getLocalization());
		for (Vector<String[]> rows : allECs) {
			// An EC number with an empty row vector would throw here rather than be skipped.
			if (rows.get(0)[0].equals(ecNumber))
				return rows;
		}
		throw new AssertionError("No localization rows for " + ecNumber);
	}

	/** Columns 1 and 6 of a row: the localization and the source. */
	private static boolean hasRow(Vector<String[]> rows, String localization, String source) {
		for (String[] row : rows) {
			// Rows need at least seven columns; a shorter row throws.
			if (row[1].equals(localization) && row[6].contains(source))
				return true;
		}
		return false;
	}
}
