/*
 * Opens the popups of vertices and edges in the 2D viewer, clicks their entries, and checks the
 * effects on the 3D navigation control, the node controller's nodes, the viewer graph and the
 * selected tour. The program and its pathways are loaded once in load, which also keeps the
 * navigation control in nc for every test. Vertices are found on screen by node ID through
 * Viewer2D.at. Camera results are polled with cameraAt because the camera reaches its place over
 * time rather than at the click.
 */
package org.lorneren.cm1.functionality2d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.geom.Point2D;

import javax.swing.JPopupMenu;
import javax.vecmath.Point3d;

import org.junit.BeforeClass;
import org.junit.Test;
import org.lorneren.cm1.TestProgram;
import org.lorneren.cm1.engine.ObjectPool;
import org.lorneren.cm1.functionality3d.CameraControl;
import org.lorneren.cm1.functionality3d.NavigationControl;
import org.lorneren.cm1.nodeplacingalgorithm.CM4Node;

/**
 * The popups of the 2D viewer's vertices and edges, each entry invoked as the user does.
 */
public class Jung2DViewerPopupTest {

	private static NavigationControl nc;

	@BeforeClass
	public static void load() throws Exception {
		Viewer2D.load();
		nc = ObjectPool.getNavigationControl();
	}

	private static CM4Node node(int id) {
		return ObjectPool.getNodeController().getNodes().get(id);
	}

	/** Whether the camera reaches the distance from the node within 20 s. */
	private static boolean cameraAt(CM4Node node, double distance) throws Exception {
		CameraControl cc = nc.getCameraControl();
		// Passes when the camera's distance from the node's 3D position is within 0.03 of the
		// wanted distance.
		return TestProgram.waitFor(() -> Math.abs(cc.getPosition().distance(new Point3d(node.getPos3DVW())) - distance) < 0.03, 20);
	}

	private static void invoke(JPopupMenu popup, String entry) throws Exception {
		// The entry is clicked on the event dispatch thread, the thread on which Swing runs a
		// user's menu click.
		TestProgram.edt(() -> Viewer2D.item(popup, entry).doClick());
	}

	@Test(timeout = 120000)
	public void nodePopupNavigatesIn3D() throws Exception {
		TestProgram.edt(() -> nc.setMode(1));
		JPopupMenu popup = Viewer2D.popup(Viewer2D.at(3));
		assertSame(node(3), nc.getPickedNode());

		invoke(popup, "Jump to 5.3.1.9");
		// Jump to places the camera 0.1 from node 3, and the 0.8 entry then moves it out to that
		// distance.
		assertTrue(cameraAt(node(3), 0.1));
		invoke(popup, "0.8");
		assertTrue(cameraAt(node(3), 0.8));

		invoke(popup, "Focus");
		assertTrue(cameraAt(node(3), 0.1));
		assertTrue(nc.getCameraControl().getRollCameraHistory().isEmpty());
		// Focus leaves the roll history empty, and the camera's isf() must turn false within 20
		// seconds.
		assertTrue(TestProgram.waitFor(() -> !nc.getCamera().isf(), 20));

		// each click moves the orbit on: left, right, off
		invoke(popup, "Orbit");
		assertEquals(1, nc.getCameraControl().getOrbitMode());
		invoke(popup, "Orbit");
		invoke(popup, "Orbit");
		assertEquals(0, nc.getCameraControl().getOrbitMode());

		invoke(popup, "Switch to Floating");
		assertEquals(2, nc.getMode());
	}

	@Test(timeout = 120000)
	public void nodePopupEditsNodes() throws Exception {
		// the tour point is moved in 3D until Reposition is chosen again
		JPopupMenu popup = Viewer2D.popup(Viewer2D.at(4));
		invoke(popup, "Reposition");
		assertSame(node(4).getTransformGroup(), nc.getCameraControl().getNodeTransformGroupToControl());
		invoke(Viewer2D.popup(Viewer2D.at(4)), "Reposition");
		// The second Reposition releases the node, so no transform group is under control any
		// more.
		assertNull(nc.getCameraControl().getNodeTransformGroupToControl());

		// The dialog answer is queued before the click because the dialog opens while the entry
		// runs.
		TestProgram.answerNextDialog(TestProgram.input("Glucose 6-phosphate"));
		invoke(Viewer2D.popup(Viewer2D.at(2)), "Rename");
		assertEquals("Glucose 6-phosphate", node(2).getDisplayName());
		assertEquals("Glucose 6-phosphate", Jung2DViewer.id2Name.get(2));

		TestProgram.answerNextDialog(TestProgram.option(0));
		// Confirming the delete with option 0 removes vertex 0 and with it its edge to vertex 1.
		invoke(Viewer2D.popup(Viewer2D.at(0)), "Delete");
		assertFalse(Jung2DViewer.g.containsVertex(0));
		assertNull(Jung2DViewer.g.findEdge(0, 1));
	}

	@Test(timeout = 120000)
	public void nodePopupBuildsAndStartsTour() throws Exception {
		Viewer2D.click(Viewer2D.at(1));
		JPopupMenu popup = Viewer2D.popup(Viewer2D.at(1));
		// Start tour stays disabled until the selected vertex has been added to the tour.
		assertFalse(Viewer2D.item(popup, "Start tour").isEnabled());
		invoke(popup, "Add selected to tour");
		assertNotNull(ObjectPool.getRouteMaster().getSelectedTour().getTourPoint(1, "CM4Node"));

		popup = Viewer2D.popup(Viewer2D.at(1));
		assertTrue(Viewer2D.item(popup, "Start tour").isEnabled());
		// the distance spinner sets the picked tour point's distance, at which the tour stops
		// (four times the distance)
		Viewer2D.click(Viewer2D.at(1));
		TestProgram.edt(() -> Jung2DViewer.tourDetailDistance.setValue(0.5));
		invoke(popup, "Start tour");
		// With a distance of 0.5, the tour stops at four times that, 0.5 × 4 = 2.0 from node 1.
		assertTrue(cameraAt(node(1), 2.0));
	}

	@Test(timeout = 120000)
	public void edgePopupShowsReactionValue() throws Exception {
		Point2D a = Viewer2D.at(1), b = Viewer2D.at(2);
		// The popup opens at the midpoint between vertices 1 and 2 so that it hits their edge. Its
		// entry names that edge's number and the value 2.5, and nothing is asserted after the
		// click.
		JPopupMenu popup = Viewer2D.popup(new Point2D.Double((a.getX() + b.getX()) / 2, (a.getY() + b.getY()) / 2));
		Number edge = Jung2DViewer.g.findEdge(1, 2);
		invoke(popup, "#" + edge + " value: 2.5");
	}
}
