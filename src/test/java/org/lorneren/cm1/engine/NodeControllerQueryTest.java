/*
 * Runs each query test twice, once for each connection type from connectionTypes, against one node
 * controller that the whole class shares. The controller is built once in start, after the test
 * data is loaded. Before each test, useConnectionType switches the connection type, so the same
 * controller answers both the direct and the web-service runs. The expected organism and pathway
 * lists are exactly those of the loaded test data, in order.
 */
package org.lorneren.cm1.engine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.Parameterized;
import org.junit.runners.Parameterized.Parameter;
import org.junit.runners.Parameterized.Parameters;
import org.lorneren.cm1.dbconnection.DbTestSupport;
import org.lorneren.cm1.dbconnection.Wrapper;

/**
 * The lists of organisms and pathways, directly from the database and through the web service.
 */
@RunWith(Parameterized.class)
public class NodeControllerQueryTest {

	@Parameters(name = "connection type {0}")
	public static Object[] connectionTypes() {
		return new Object[] { Wrapper.dbconnection_DIRECT, Wrapper.dbconnection_WEBSERVICE };
	}

	@Parameter
	public int connectionType;

	private static NodeController nodeController;

	@BeforeClass
	public static void start() throws Exception {
		DbTestSupport.loadTestData();
		// The web-service type is set before the controller is built, and each test then sets its
		// own type before it runs.
		DbTestSupport.useConnectionType(Wrapper.dbconnection_WEBSERVICE);
		nodeController = DbTestSupport.newNodeController();
	}

	@Before
	public void useConnectionType() {
		DbTestSupport.useConnectionType(connectionType);
	}

	@Test(timeout = 60000)
	public void organismList() {
		assertEquals(Arrays.asList("hsa - Homo sapiens (human)", "zzz - Nullus organismus (test organism without pathways)"),
				nodeController.getAllOrganismsFromKEGG(null));
	}

	@Test(timeout = 60000)
	public void pathwaysOfAnOrganism() {
		assertArrayEquals(new String[] { "00010 - Glycolysis / Gluconeogenesis", "00020 - Citrate cycle (TCA cycle)" },
				nodeController.getPathwaynamesByOrganismFromKEGG("hsa", null));
	}

	@Test(timeout = 60000)
	public void organismWithoutPathways() {
		// An organism that has no pathways gives an empty array, not null.
		assertArrayEquals(new String[0], nodeController.getPathwaynamesByOrganismFromKEGG("zzz", null));
	}
}
