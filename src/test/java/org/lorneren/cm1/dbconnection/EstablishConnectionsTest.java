package org.lorneren.cm1.dbconnection;

import static org.junit.Assert.assertEquals;

import java.sql.Driver;
import java.sql.DriverManager;

import javax.swing.JOptionPane;

import org.junit.BeforeClass;
import org.junit.Test;
import org.lorneren.cm1.TestProgram;
import org.lorneren.cm1.io.ConfigParser;

/**
 * The connection check of the program start (EstablishConnections).
 */
public class EstablishConnectionsTest {

	@BeforeClass
	public static void loadRows() throws Exception {
		DbTestSupport.loadTestData();
	}

	@Test(timeout = 60000)
	public void directConnectionIsKept() throws Exception {
		DbTestSupport.useConnectionType(Wrapper.dbconnection_DIRECT);
		DbTestSupport.establishConnections();
		ConnectionSettings.getAndcellDBConnection().checkConnection();

		assertEquals(Wrapper.dbconnection_DIRECT, (int) ConfigParser.getFirstInteger("cm4Data_DbConnectionType"));
		assertEquals("dawismd", ConnectionSettings.getDawisDBConnection().getDawisDBName());
		assertEquals("db_uniprot", ConnectionSettings.getUniprotDBConnection().getUniprotDBName());
		assertEquals("bio2", ConnectionSettings.getAndcellDBConnection().getAndcellDBName());
	}

	@Test(timeout = 60000)
	public void failedDirectConnectionSwitchesToWebService() throws Exception {
		DbTestSupport.useConnectionType(Wrapper.dbconnection_DIRECT);
		// without its driver no direct connection can be opened
		Driver driver = DriverManager.getDriver("jdbc:mariadb://localhost/");
		DriverManager.deregisterDriver(driver);
		try {
			// the warning about the failed connection
			TestProgram.answerNextDialog(TestProgram.option(JOptionPane.OK_OPTION));
			DbTestSupport.establishConnections();
		} finally {
			DriverManager.registerDriver(driver);
		}

		assertEquals(Wrapper.dbconnection_WEBSERVICE, (int) ConfigParser.getFirstInteger("cm4Data_DbConnectionType"));
		// the queries now go through the web service
		assertEquals("Homo sapiens", new Wrapper().requestDbContent(Wrapper.dbtype_DAWIS,
				"SELECT t.org, t.species, t.nomenclature FROM kegg_taxonomy t WHERE t.org=?;", new String[] { "hsa" })
				.get(0).getColumn()[1]);
	}
}
