package org.lorneren.cm1.actions.prog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.lorneren.cm1.TestProgram.answerDialog;
import static org.lorneren.cm1.TestProgram.chooseFile;
import static org.lorneren.cm1.TestProgram.clickMenuItem;
import static org.lorneren.cm1.TestProgram.option;

import java.io.File;

import javax.swing.JOptionPane;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.lorneren.cm1.TestProgram;
import org.lorneren.cm1.dataobjects.AdjacencyMap;
import org.lorneren.cm1.engine.NodeController;
import org.lorneren.cm1.engine.ObjectPool;
import org.lorneren.cm1.nodeplacingalgorithm.CM4Node;

/**
 * Importing networks (File ▸ AND, GraphML, STRING-DB txt) into a cell, each node's type answered
 * in the program's enzyme-or-compound dialog where it asks.
 */
public class ImportNetworksTest {

	private static File dir;

	@BeforeClass
	public static void start() throws Exception {
		TestProgram.start();
		// Only cell.cm3 is used by every test; each of the other files is imported by one test.
		dir = FileTestSupport.copy("cell.cm3", "network.and", "network.graphml", "network.txt", "not_string.txt");
	}

	@Before
	public void cell() throws Exception {
		// Each test starts from a new project holding just the built cell, so the nodes listed are
		// only the imported ones.
		FileTestSupport.newProject();
		FileTestSupport.open(new File(dir, "cell.cm3"), true);
		FileTestSupport.build();
	}

	/** The nodes as "name" or "name(E)" for an enzyme, with their 2D position. */
	private static String nodes() {
		StringBuilder b = new StringBuilder();
		for (CM4Node n : ObjectPool.getNodeController().getNodes())
			b.append(n.getName()).append(n.getType() == CM4Node.NODE_TYPE_ENZYME ? "(E)" : "")
					.append('@').append(n.getPos2DX()).append(',').append(n.getPos2DY()).append(' ');
		return b.toString().trim();
	}

	/** The edges of the imported pathway as "from>to:reaction" by node index. */
	private static String edges() {
		NodeController nc = ObjectPool.getNodeController();
		// The map of node 0's pathway; with no nodes, get(0) throws IndexOutOfBoundsException.
		AdjacencyMap map = nc.getAdjMap(nc.getNodes().get(0).getParentPathwayID());
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < nc.getNodes().size(); i++)
			for (int j = 0; j < nc.getNodes().size(); j++)
				if (map.get(i, j))
					b.append(i).append('>').append(j).append(':').append(map.getReaction(i, j)).append(' ');
		return b.toString().trim();
	}

	@Test(timeout = 180000)
	public void importsAndNetwork() throws Exception {
		clickMenuItem("menuitem_loadvisio");
		answerDialog(chooseFile(new File(dir, "network.and")));
		TestProgram.idle();
		// component type 2 is an enzyme; x and y times 100, y upside down
		assertEquals("C00031@50,-100 2.7.1.1(E)@150,-200 C00668@250,-300", nodes());
		assertEquals("0>1:substrate 1>2:product", edges());
	}

	@Test(timeout = 180000)
	public void importsGraphML() throws Exception {
		clickMenuItem("menuitem_loadgraphml");
		answerDialog(chooseFile(new File(dir, "network.graphml")));
		// Each answerDialog takes the next dialog, so these four answers must stay in the order
		// the program asks; the expected nodes depend on it.
		answerDialog(option("No"));
		answerDialog(option("Yes"));
		answerDialog(option("Delete"));
		answerDialog(option("No to All"));
		TestProgram.idle();
		// the deleted node takes its edge along; the graph is undirected: each edge both ways;
		// C00010's coordinates are whole numbers in the file
		assertEquals("C00022@10,20 1.2.4.1(E)@30,40 C00010@70,80", nodes());
		assertEquals("0>1:reaction 1>0:reaction 1>2:reaction 2>1:reaction", edges());
	}

	@Test(timeout = 180000)
	public void importsStringDbNetwork() throws Exception {
		clickMenuItem("menuitem_loadstringdbtxt");
		answerDialog(chooseFile(new File(dir, "network.txt")));
		// asked once: "Yes to All"
		answerDialog(option("Yes to All"));
		TestProgram.idle();
		// the columns are tab-separated, so a name may hold a space
		assertEquals("HK1(E)@0,0 GPI(E)@0,0 PFK liver(E)@0,0", nodes());
		assertEquals("0>1:0.987 1>2:0.962", edges());
		// The first node keeps both identifiers from the file as synonyms, in this order.
		assertEquals("[9606.ENSP00000384774, P19367]", ObjectPool.getNodeController().getNodes().get(0).getSynonyms().toString());
	}

	@Test(timeout = 180000)
	public void refusesOtherTxt() throws Exception {
		clickMenuItem("menuitem_loadstringdbtxt");
		answerDialog(chooseFile(new File(dir, "not_string.txt")));
		// The refusal comes as a message dialog; answerDialog returns its message.
		String message = (String) answerDialog(option(JOptionPane.OK_OPTION));
		assertTrue(message, message.startsWith("This is not a STRING-DB file!"));
		// After the refusal nothing is imported.
		assertEquals(0, ObjectPool.getNodeController().getNodes().size());
	}
}
