package org.lorneren.cm1.dbconnection;

import static org.junit.Assert.assertEquals;

import java.net.ServerSocket;
import java.sql.Driver;
import java.sql.DriverManager;

import javax.swing.JOptionPane;

import org.junit.BeforeClass;
import org.junit.Test;
import org.lorneren.cm1.TestProgram;
import org.lorneren.cm1.dbconnection.webservice.server.DatabaseWebServiceStub;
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

	/**
	 * Two queries through the web service with a pause between them that is longer than the idle
	 * time of the stand-in: one of its own, which closes connections idle for a second.
	 */
	@Test(timeout = 60000)
	public void webServiceAnswersAfterIdlePause() throws Exception {
		System.setProperty("sun.net.httpserver.idleInterval", "1");
		System.setProperty("sun.net.httpserver.clockTick", "100");
		int port;
		try (ServerSocket free = new ServerSocket(0)) {
			port = free.getLocalPort();
		}
		DatabaseWebServiceStub.main(new String[] { Integer.toString(port) });
		DbTestSupport.useConnectionType(Wrapper.dbconnection_WEBSERVICE);
		DbTestSupport.establishConnections();
		String service = DefaultConfiguration.dawismd_WEBSERVICE;
		DefaultConfiguration.dawismd_WEBSERVICE = "http://localhost:" + port + DatabaseWebServiceStub.PATH;
		try {
			String query = "SELECT t.org, t.species FROM kegg_taxonomy t WHERE t.org=?;";
			Wrapper wrapper = new Wrapper();
			assertEquals("Homo sapiens", wrapper.requestDbContent(Wrapper.dbtype_DAWIS, query, new String[] { "hsa" }).get(0).getColumn()[1]);
			Thread.sleep(3000);
			assertEquals("Homo sapiens", wrapper.requestDbContent(Wrapper.dbtype_DAWIS, query, new String[] { "hsa" }).get(0).getColumn()[1]);
		} finally {
			DefaultConfiguration.dawismd_WEBSERVICE = service;
		}
	}

	/** A value holding a question mark, then another value, through the web service. */
	@Test(timeout = 60000)
	public void webServiceQueryTakesAQuestionMarkInAValue() throws Exception {
		DbTestSupport.useConnectionType(Wrapper.dbconnection_WEBSERVICE);
		DbTestSupport.establishConnections();
		assertEquals("Homo sapiens", new Wrapper().requestDbContent(Wrapper.dbtype_DAWIS,
				"SELECT t.org, t.species FROM kegg_taxonomy t WHERE t.species<>? AND t.org=?;", new String[] { "?", "hsa" })
				.get(0).getColumn()[1]);
	}

	/**
	 * A service that can not be reached: the query is sent again a few times, then gives no rows,
	 * not those of the query before.
	 */
	@Test(timeout = 60000)
	public void unreachableWebServiceGivesNoRows() throws Exception {
		DbTestSupport.useConnectionType(Wrapper.dbconnection_WEBSERVICE);
		DbTestSupport.establishConnections();
		String query = "SELECT t.org, t.species FROM kegg_taxonomy t WHERE t.org=?;";
		Wrapper wrapper = new Wrapper();
		assertEquals(1, wrapper.requestDbContent(Wrapper.dbtype_DAWIS, query, new String[] { "hsa" }).size());
		int port;
		try (ServerSocket free = new ServerSocket(0)) {
			port = free.getLocalPort();
		}
		String service = DefaultConfiguration.dawismd_WEBSERVICE;
		DefaultConfiguration.dawismd_WEBSERVICE = "http://localhost:" + port + DatabaseWebServiceStub.PATH;
		try {
			// keep the server, and ask no more
			TestProgram.answerNextDialog(TestProgram.option("none"));
			assertEquals(0, wrapper.requestDbContent(Wrapper.dbtype_DAWIS, query, new String[] { "hsa" }).size());
		} finally {
			DefaultConfiguration.dawismd_WEBSERVICE = service;
		}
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
