package org.lorneren.cm1.dbconnection.webservice.server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.concurrent.Executors;

import org.apache.axiom.om.OMAbstractFactory;
import org.apache.axiom.om.OMElement;
import org.apache.axiom.om.OMNamespace;
import org.apache.axiom.om.OMXMLBuilderFactory;
import org.apache.axiom.soap.SOAPEnvelope;
import org.apache.axiom.soap.SOAPFactory;
import org.apache.axiom.soap.SOAPVersion;
import org.apache.axis2.databinding.utils.BeanUtil;
import org.apache.axis2.engine.DefaultObjectSupplier;
import org.lorneren.cm1.dbconnection.DefaultConfiguration;
import org.lorneren.cm1.dbconnection.webservice.AsynchroneWebServiceWrapper;
import org.lorneren.cm1.dbconnection.webservice.DatabaseRequest;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

/**
 * Stand-in for the database web service of another site, the SOAP server at
 * DefaultConfiguration.default_WEBSERVICE (http://ws1.example/webservice/db) that runs the
 * queries of AsynchroneWebServiceWrapper on its databases dawismd, db_uniprot and bio2. This one
 * runs them on a local MariaDB/MySQL server (schema: src/main/resources/sql/pathway_db.sql),
 * logging in with the users of DefaultConfiguration.
 * <p>
 * Request: the operation AsynchroneWebServiceWrapper.OPERATION holding a DatabaseRequest
 * (databae, query). Answer: the element executeQueryResponse with one element column per row,
 * whose column children are the row's values (xsi:nil for NULL); a failing query gives no rows.
 * A request that cannot be read, an unknown database or a failed login is answered with a SOAP
 * fault.
 * <p>
 * Usage: DatabaseWebServiceStub [port [database host:port]], default 80 and localhost:3306.
 */
public class DatabaseWebServiceStub {

	/** Path of the service, as in DefaultConfiguration.default_WEBSERVICE. */
	public static final String PATH = "/webservice/db";

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 80;
		final String dbHost = args.length > 1 ? args[1] : "localhost:3306";

		HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
		server.createContext(PATH, new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				answer(exchange, dbHost);
			}
		});
		server.setExecutor(Executors.newCachedThreadPool());
		server.start();
		System.out.println("Database web service stand-in listening on port " + port + PATH);
	}

	/**
	 * Reads the request, runs its query and sends the rows back.
	 */
	private static void answer(HttpExchange exchange, String dbHost) throws IOException {
		SOAPFactory factory = OMAbstractFactory.getSOAP11Factory();
		SOAPEnvelope answer;
		int status = 200;

		try (InputStream in = exchange.getRequestBody()) {
			SOAPEnvelope request = OMXMLBuilderFactory.createSOAPModelBuilder(in, null).getSOAPEnvelope();
			factory = (SOAPFactory) request.getOMFactory();
			OMElement operation = request.getBody().getFirstElement();
			OMElement part = operation.getFirstElement();
			DatabaseRequest databaseRequest = (DatabaseRequest) BeanUtil.deserialize(DatabaseRequest.class, part,
					new DefaultObjectSupplier(), null);

			answer = factory.getDefaultEnvelope();
			OMNamespace ns = factory.createOMNamespace(AsynchroneWebServiceWrapper.NAMESPACE, "ns");
			OMElement result = factory.createOMElement(operation.getLocalName() + "Response", ns, answer.getBody());
			OMNamespace xsi = factory.createOMNamespace("http://www.w3.org/2001/XMLSchema-instance", "xsi");

			Connection connection = connect(dbHost, databaseRequest.getDatabae());
			try (connection;
					Statement statement = connection.createStatement();
					ResultSet rs = statement.executeQuery(databaseRequest.getQuery())) {
				int columns = rs.getMetaData().getColumnCount();
				while (rs.next()) {
					OMElement row = factory.createOMElement("column", null, result);
					for (int i = 1; i <= columns; i++) {
						OMElement value = factory.createOMElement("column", null, row);
						String text = rs.getString(i);
						if (text == null) {
							value.addAttribute("nil", "true", xsi);
						} else {
							value.setText(text);
						}
					}
				}
			} catch (SQLException e) {
				// like a direct query (Wrapper.getDBResult), a failing query gives no rows; a fault
				// would make the client offer another server and send the query again
				System.err.println("Query failed on " + databaseRequest.getDatabae() + ": " + databaseRequest.getQuery()
						+ "\n " + e.getMessage());
			}
		} catch (Exception e) {
			System.err.println("Request failed: " + e);
			answer = factory.getDefaultEnvelope();
			factory.createSOAPFault(answer.getBody(), e);
			status = 500;
		}

		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		answer.serialize(bytes, false);
		exchange.getResponseHeaders().set("Content-Type",
				(factory.getSOAPVersion() == SOAPVersion.SOAP11 ? "text/xml" : "application/soap+xml")
						+ "; charset=UTF-8");
		// no kept-alive connections: the server closes idle ones, which the client would reuse
		exchange.getResponseHeaders().set("Connection", "close");
		exchange.sendResponseHeaders(status, bytes.size());
		try (OutputStream out = exchange.getResponseBody()) {
			bytes.writeTo(out);
		}
	}

	/**
	 * Opens a connection to the database with the user DefaultConfiguration names for it.
	 */
	private static Connection connect(String dbHost, String database) throws Exception {
		String user, password;
		if (DefaultConfiguration.dawismd_DB_NAME.equals(database)) {
			user = DefaultConfiguration.dawismd_USER;
			password = DefaultConfiguration.dawismd_PASSWORD;
		} else if (DefaultConfiguration.uniprot_DB_NAME.equals(database)) {
			user = DefaultConfiguration.uniprot_USER;
			password = DefaultConfiguration.uniprot_PASSWORD;
		} else if (DefaultConfiguration.andcell_DB_NAME.equals(database)) {
			user = DefaultConfiguration.andcell_USER;
			password = DefaultConfiguration.andcell_PASSWORD;
		} else {
			throw new Exception("Unknown database: " + database);
		}
		return DriverManager.getConnection("jdbc:mariadb://" + dbHost + "/" + database, user, password);
	}
}
