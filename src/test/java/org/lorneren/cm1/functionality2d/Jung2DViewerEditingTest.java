package org.lorneren.cm1.functionality2d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.geom.Point2D;
import java.io.File;
import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.lorneren.cm1.TestProgram;
import org.lorneren.cm1.engine.ObjectPool;
import org.lorneren.cm1.nodeplacingalgorithm.CM4Node;

import edu.uci.ics.jung.visualization.control.ModalGraphMouse.Mode;

/**
 * New nodes in the shown pathway: by a click on empty space in the viewer's editing modes and
 * from typed lines. The typed lines come last: nothing shows their nodes in the viewer, whose
 * graph then no longer numbers its new vertices as the node controller numbers its nodes.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class Jung2DViewerEditingTest {

	/**
	 * The window layout restored at the start shows the Web view in front of the 3D universe, whose
	 * canvas is drawn for the first time when the tour point brings it to the front.
	 */
	@BeforeClass
	public static void load() throws Exception {
		Viewer2D.load(new File("src/test/resources/window/web_view_in_front.lay"));
	}

	/** The node last added to the node controller. */
	private static CM4Node lastNode() {
		return ObjectPool.getNodeController().getNodes().lastElement();
	}

	/**
	 * The tests run in name order; typedLinesAddNodes must stay last by name.
	 */
	@Test(timeout = 120000)
	public void addsEnzymeInEditingMode() throws Exception {
		Viewer2D.mode(Mode.EDITING);
		// The new node's ID is the number of nodes before the click.
		int id = ObjectPool.getNodeController().getNodes().size();
		// the dialog proposes an enzyme
		TestProgram.answerNextDialog(d -> {
			TestProgram.find(d, JTextField.class).setText("6.6.6.6");
			TestProgram.find(d, JOptionPane.class).setValue(JOptionPane.OK_OPTION);
		});
		// No vertex sits at this point, so the editing mode creates a node there. The dialog
		// answer was registered before the click because the click opens the dialog.
		Viewer2D.click(new Point2D.Double(650, 40));

		CM4Node node = lastNode();
		assertEquals(id, node.getID());
		assertEquals("6.6.6.6", node.getName());
		assertEquals(CM4Node.NODE_TYPE_ENZYME, node.getType());
		assertEquals(Jung2DViewer.getActualChosenPathwayID(), node.getParentPathwayID());
		assertTrue(Jung2DViewer.g.containsVertex(id));
		// The position is allowed a tolerance of 1 pixel.
		assertEquals(650, node.getPos2DX(), 1);
		assertEquals(40, node.getPos2DY(), 1);
	}

	@Test(timeout = 120000)
	public void addsTourPointInTourEditing() throws Exception {
		Viewer2D.mode(Mode.ANNOTATING);
		assertEquals("ANNOTATING", Jung2DViewer.getSelectedMode());
		// The tour length is counted first, so exactly one added point can be checked.
		int points = ObjectPool.getRouteMaster().getSelectedTour().size();
		TestProgram.answerNextDialog(TestProgram.option(JOptionPane.OK_OPTION));
		Viewer2D.click(new Point2D.Double(650, 200));

		CM4Node node = lastNode();
		assertEquals(CM4Node.NODE_TYPE_TOURPOINT, node.getType());
		assertTrue(Jung2DViewer.g.containsVertex(node.getID()));
		assertEquals(points + 1, ObjectPool.getRouteMaster().getSelectedTour().size());
		assertNotNull(ObjectPool.getRouteMaster().getSelectedTour().getTourPoint(node.getID(), "CM4Node"));
	}

	@Test(timeout = 120000)
	public void typedLinesAddNodes() throws Exception {
		int pathway = Jung2DViewer.getActualChosenPathwayID();
		int id = ObjectPool.getNodeController().getNodes().size();
		// the pathway creation view's button, which adds to the pathway the 2D viewer shows
		for (JButton button : TestProgram.findAll(ObjectPool.getPathwayCreation().getPanel(), JButton.class))
			if (button.getText().equals("Add nodes"))
				SwingUtilities.invokeLater(button::doClick);
		// one node a line: name, value and synonyms
		Viewer2D.answer(d -> {
			for (JTextArea area : Viewer2D.all(d, JTextArea.class))
				if (area.isEditable())
					area.setText("C00100 2.5 Propanoyl-CoA\nC00101 THF");
			TestProgram.find(d, JOptionPane.class).setValue(JOptionPane.OK_OPTION);
		});
		// asked whether the node is an enzyme
		Viewer2D.answer(TestProgram.option("No to All"));
		// Waits until both typed lines have become nodes before they are read.
		TestProgram.idle();

		CM4Node first = ObjectPool.getNodeController().getNodes().get(id);
		CM4Node second = ObjectPool.getNodeController().getNodes().get(id + 1);
		assertEquals("C00100", first.getName());
		assertEquals(2.5f, first.getValue(), 0);
		assertEquals(Arrays.asList("Propanoyl-CoA"), first.getSynonyms());
		assertEquals(CM4Node.NODE_TYPE_COMPOUND, first.getType());
		assertEquals(pathway, first.getParentPathwayID());
		assertEquals("C00101", second.getName());
		// The second line gives no value, so its value is 1.
		assertEquals(1f, second.getValue(), 0);
		assertEquals(Arrays.asList("THF"), second.getSynonyms());
		assertTrue(Jung2DViewer.g.containsVertex(second.getID()));
	}
}
