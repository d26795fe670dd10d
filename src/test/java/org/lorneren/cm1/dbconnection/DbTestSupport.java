package org.lorneren.cm1.dbconnection;

import java.awt.Component;
import java.awt.Container;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ResourceBundle;

import javax.swing.JComboBox;

import org.lorneren.cm1.TestProgram;
import org.lorneren.cm1.constants.CM1_CONSTANTS;
import org.lorneren.cm1.engine.NodeController;
import org.lorneren.cm1.engine.ObjectPool;
import org.lorneren.cm1.engine.StartMain;
import org.lorneren.cm1.gui.PathwayCreation;
import org.lorneren.cm1.io.ConfigParser;

/**
 * Setup for the tests of the pathway database jobs: the test rows, the connection type and the
 * program objects that run the queries. Needs the databases and the web-service stand-in that
 * .ci/db-setup.sh starts.
 */
public final class DbTestSupport {

	/** The test rows (src/test/resources), loaded over the tables of src/main/resources/sql/pathway_db.sql. */
	public static final String TEST_DATA = "/sql/pathway_test_data.sql";

	private DbTestSupport() {
	}

	/**
	 * Loads the test rows with the MariaDB client, as the local database administrator (the
	 * program's users may only read).
	 */
	public static void loadTestData() throws Exception {
		// The client is started with no arguments, so it logs in with its default account; errors
		// are merged into its output for the message below.
		Process mariadb = new ProcessBuilder("mariadb").redirectErrorStream(true).start();
		try (InputStream in = DbTestSupport.class.getResourceAsStream(TEST_DATA);
				OutputStream out = mariadb.getOutputStream()) {
			// Closing the stream ends the script; the client exits only after that.
			in.transferTo(out);
		}
		// The whole output is read before waiting for the exit.
		String output = new String(mariadb.getInputStream().readAllBytes());
		if (mariadb.waitFor() != 0)
			throw new IllegalStateException("Loading " + TEST_DATA + " failed: " + output);
	}

	/** The setting that chooses direct queries (Wrapper.dbconnection_DIRECT) or the web service. */
	public static void useConnectionType(int connectionType) {
		ConfigParser.setValue("cm4Data_DbConnectionType", Integer.toString(connectionType));
	}

	/** The program's texts, which EstablishConnections shows when a connection fails. */
	public static void loadTexts() {
		// Set only when missing, so the bundle of a started program stays.
		if (ObjectPool.getResourceBundle() == null)
			ObjectPool.setResourceBundle(ResourceBundle.getBundle(StartMain.RESOURCE_BUNDLE, CM1_CONSTANTS.FORCE_LANGUAGE));
	}

	/** Runs the connection check of the program start and waits until it has stored all connections. */
	public static void establishConnections() throws Exception {
		loadTexts();
		// Cleared first, or awaitConnections would return at once on a connection of an earlier
		// check.
		forgetConnections();
		// The constructor starts the check.
		new EstablishConnections();
		awaitConnections();
	}

	/**
	 * A NodeController of its own (it checks the connections and makes its Wrapper), for the jobs
	 * that need no window. Set the connection type first.
	 */
	public static NodeController newNodeController() throws Exception {
		loadTexts();
		forgetConnections();
		// The constructor runs the connection check as well.
		NodeController nodeController = new NodeController();
		awaitConnections();
		return nodeController;
	}

	/**
	 * Starts the whole program (main window, pathway creation window) once and returns its
	 * NodeController when the connections of its start are set up.
	 */
	public static NodeController startProgram() throws Exception {
		TestProgram.start();
		awaitConnections();
		return ObjectPool.getNodeController();
	}

	/**
	 * Chooses the organism in the pathway creation window as a user does (eukaryotic cell, load
	 * the organisms, pick one): parsePathwayFromKEGG gives its nodes
	 * PathwayCreation.getSelectedOrganism().
	 */
	public static void selectOrganism(final String organism) throws Exception {
		final PathwayCreation pathwayCreation = ObjectPool.getPathwayCreation();
		TestProgram.edt(() -> {
			// ' ' is no cell type chosen; one is set before the pathway creation opens.
			if (ObjectPool.getDataObject().getCellType() == ' ')
				ObjectPool.getDataObject().setCellType('e');
			pathwayCreation.execute(true);
		});
		// the organism list is filled from KEGG on a thread of its own
		if (!TestProgram.waitFor(() -> select(pathwayCreation.getPanel(), organism), 60))
			throw new IllegalStateException("The organism list has no " + organism);
		// The " - " after the name keeps a shorter name from matching a longer one: "ab" does not
		// match "abc - x".
		if (!pathwayCreation.getSelectedOrganism().startsWith(organism + " - "))
			throw new IllegalStateException("Selected: " + pathwayCreation.getSelectedOrganism());
	}

	/**
	 * Depth first; the first matching item of the first box that has one is selected.
	 */
	private static boolean select(Container container, String organism) {
		for (Component component : container.getComponents()) {
			if (component instanceof JComboBox) {
				JComboBox<?> box = (JComboBox<?>) component;
				for (int i = 0; i < box.getItemCount(); i++) {
					if (String.valueOf(box.getItemAt(i)).startsWith(organism + " - ")) {
						box.setSelectedIndex(i);
						return true;
					}
				}
			} else if (component instanceof Container && select((Container) component, organism)) {
				return true;
			}
		}
		return false;
	}

	/** Clears what an earlier connection check stored, so that awaitConnections waits for the next. */
	private static void forgetConnections() {
		ConnectionSettings.setDawisDBConnection(null);
		ConnectionSettings.setUniprotDBConnection(null);
		ConnectionSettings.setAndcellDBConnection(null);
	}

	/** EstablishConnections stores the DAWIS, UniProt and ANDCell connections in this order, on its own thread. */
	public static void awaitConnections() throws InterruptedException {
		long end = System.currentTimeMillis() + 30000;
		// ANDCell is stored last, so its connection being set means all three are.
		while (ConnectionSettings.getAndcellDBConnection() == null) {
			if (System.currentTimeMillis() > end)
				throw new IllegalStateException("The connection check did not finish");
			Thread.sleep(50);
		}
	}
}
