package org.lorneren.cm1.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.lorneren.cm1.TestProgram.*;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JTable;

import org.junit.BeforeClass;
import org.junit.Test;
import org.lorneren.cm1.dbconnection.DbTestSupport;
import org.lorneren.cm1.engine.ObjectPool;

/**
 * Pathways read from files arrive in the pathway creation window: imported networks (AND,
 * GraphML, STRING-DB txt) have their enzymes localized through the database, a CM4 file brings
 * its saved localizations along, a foreign SBML file localizes its nodes by their compartments.
 * The files are in src/test/resources/pathwaycreation; a eukaryotic cell type is chosen first.
 */
public class PathwayCreationImportTest {

	private static PathwayCreation window;

	@BeforeClass
	public static void start() throws Exception {
		DbTestSupport.loadTestData();
		DbTestSupport.startProgram();
		window = ObjectPool.getPathwayCreation();
		edt(() -> {
			// A cell type is chosen before any pathway is read.
			ObjectPool.getGUIButtonsObject().getEukaryoticCellRadioButton().doClick();
			ObjectPool.getGUIButtonsObject().getNextButton().doClick();
		});
		// the organism whose localizations the imported enzymes get
		DbTestSupport.selectOrganism("hsa");
	}

	/** Opens the test file with the main window's menu item of the bundle key. */
	static void open(String menuItem, String name) throws Exception {
		// The file chooser takes a file on disk, so the resource is copied into the workspace. An
		// existing copy is overwritten.
		File file = new File(workspace(), name);
		// A missing resource gives null, and the copy throws.
		try (InputStream in = PathwayCreationImportTest.class.getResourceAsStream("/pathwaycreation/" + name)) {
			Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
		clickMenuItem(menuItem);
		answerDialog(chooseFile(file));
	}

	/**
	 * The rows of the pathway with the ID in the localization table, once it has arrived: enzyme
	 * (without the pathway number), chosen localization row, cell component, sources.
	 */
	static List<String> rowsOfPathway(int pathwayID) throws Exception {
		// Table 0 has one row per pathway and IDs start at 0, so pathway 2 has arrived at 3 rows.
		assertTrue(waitFor(() -> findAll(window.getPanel(), JTable.class).get(0).getRowCount() == pathwayID + 1, 60));
		// Lets the localization rows be filled before reading them.
		idle();
		return edt(() -> {
			JTable table = findAll(window.getPanel(), JTable.class).get(1);
			List<String> rows = new ArrayList<String>();
			String number = "[" + (pathwayID + 1) + "]";
			for (int r = 0; r < table.getRowCount(); r++)
				if (table.getValueAt(r, 1).toString().endsWith(number))
					rows.add(table.getValueAt(r, 1).toString().replace(number, "") + " | " + table.getValueAt(r, 2) + " | " + table.getValueAt(r, 3) + " | " + table.getValueAt(r, 8));
			return rows;
		});
	}

	@Test(timeout = 120000)
	public void networkArrivesLocalizedFromTheDatabase() throws Exception {
		// The tests share one window, so the ID of the new pathway is taken before each import.
		int id = window.getQueryVectorIndex() + 1;
		open("menuitem_loadvisio", "network.and");

		assertEquals(Arrays.asList("2.7.1.1 | 1: mitochondrial outer membrane [GO: IDA:UniProtKB (1/5)] | Mitochondrium | Inferred from direct assay: UniProtKB"),
				rowsOfPathway(id));
	}

	@Test(timeout = 120000)
	public void graphMLAndStringNetworksBringTheNodesNamedEnzymes() throws Exception {
		int id = window.getQueryVectorIndex() + 1;
		open("menuitem_loadgraphml", "network.graphml");
		// is 5.3.1.9 an enzyme, is C00085?
		answerDialog(option("Yes"));
		answerDialog(option("No"));
		assertEquals(Arrays.asList("5.3.1.9 | 1: Cytoplasm [UNIPROT: G6PI_HUMAN (1/3)] | Cytosol | "), rowsOfPathway(id));

		open("menuitem_loadstringdbtxt", "network.txt");
		answerDialog(option("Yes"));
		answerDialog(option("No"));
		assertEquals(Arrays.asList("2.7.1.1 | 1: mitochondrial outer membrane [GO: IDA:UniProtKB (1/5)] | Mitochondrium | Inferred from direct assay: UniProtKB"),
				rowsOfPathway(id + 1));
	}

	@Test(timeout = 120000)
	public void cm4FileBringsItsSavedLocalizations() throws Exception {
		int id = window.getQueryVectorIndex() + 1;
		open("menuitem_loadcm", "pathway.cm4");

		// the second saved row is the chosen one, with its source
		assertEquals(Arrays.asList("2.7.1.1 | 2: mitochondrion [ANDCell: PubMed] | Mitochondrium | PMID1: Saved with the file."), rowsOfPathway(id));
	}

	@Test(timeout = 120000)
	public void sbmlFileArrivesLocalizedByCompartment() throws Exception {
		int id = window.getQueryVectorIndex() + 1;
		open("menuitem_loadsbml", "network.sbml");
		// C00031 is no enzyme, 2.7.1.1 is; the reactions are no nodes
		answerDialog(option("No"));
		answerDialog(option("Yes"));
		answerDialog(option("No"));

		assertEquals(Arrays.asList("2.7.1.1 | 1: Mitochondrium [network.sbml] | Mitochondrium | "), rowsOfPathway(id));
	}
}
