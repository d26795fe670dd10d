/*
 * Drives the 2D viewer of the program loaded once in load and checks its graph and layout. The
 * checks cover which vertices and edges a pathway shows, switching pathways in the combo box, and
 * every layout in cbLayout. They also cover picking and dragging with the mouse and the zoom and
 * reset buttons. Many reads are wrapped in TestProgram.edt, which returns the value its lambda
 * computes. Vertex IDs are node controller indices, so the expected sets and places follow from
 * the loaded pathways.
 */
package org.lorneren.cm1.functionality2d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Dimension;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.util.Arrays;
import java.util.HashSet;

import javax.swing.JComboBox;

import org.junit.BeforeClass;
import org.junit.Test;
import org.lorneren.cm1.TestProgram;
import org.lorneren.cm1.engine.ObjectPool;

import edu.uci.ics.jung.visualization.control.ModalGraphMouse.Mode;

/**
 * The 2D viewer showing the loaded pathways: the first pathway at its KEGG map places, another
 * pathway picked, each listed layout applied, vertices picked and the view moved, zoom and reset.
 */
public class Jung2DViewerTest {

	@BeforeClass
	public static void load() throws Exception {
		Viewer2D.load();
	}

	private static HashSet<Integer> vertices() throws Exception {
		// Copies the vertex set so later changes to the graph cannot change the returned set.
		return TestProgram.edt(() -> new HashSet<Integer>(Jung2DViewer.g.getVertices()));
	}

	@Test(timeout = 120000)
	public void showsFirstPathwayAtItsMapPlaces() throws Exception {
		assertEquals(new HashSet<Integer>(Arrays.asList(0, 1, 2, 3, 4)), vertices());
		assertNotNull(Jung2DViewer.g.findEdge(0, 1));
		assertNotNull(Jung2DViewer.g.findEdge(1, 2));
		assertNotNull(Jung2DViewer.g.findEdge(2, 3));
		// Only three edges join nodes 0 to 3 in a chain, so node 4 is shown with no edge.
		assertEquals(3, Jung2DViewer.g.getEdgeCount());
		// The first pathway is drawn at the places stored on its map, so node 3 sits exactly at
		// (500, 300).
		assertEquals(new Point2D.Double(500, 300), Viewer2D.layout().transform(3));
	}

	@Test(timeout = 120000)
	public void picksPathway() throws Exception {
		// the pathway box lists the pathways by number, counted from 1
		JComboBox<?> pathways = TestProgram.edt(() -> Viewer2D.combo(Integer.valueOf(1)));
		TestProgram.edt(() -> pathways.setSelectedItem(2));
		// Item 2 shows the second pathway, nodes 5 and 6, and item 1 below brings back nodes 0 to
		// 4.
		assertEquals(new HashSet<Integer>(Arrays.asList(5, 6)), vertices());
		assertNotNull(Jung2DViewer.g.findEdge(5, 6));

		JComboBox<?> again = TestProgram.edt(() -> Viewer2D.combo(Integer.valueOf(1)));
		TestProgram.edt(() -> again.setSelectedItem(1));
		assertEquals(new HashSet<Integer>(Arrays.asList(0, 1, 2, 3, 4)), vertices());
	}

	@Test(timeout = 120000)
	public void appliesEveryListedLayout() throws Exception {
		for (int i = 0; i < Jung2DViewer.cbLayout.getItemCount(); i++) {
			final Object layoutClass = Jung2DViewer.cbLayout.getItemAt(i);
			TestProgram.edt(() -> Jung2DViewer.cbLayout.setSelectedItem(layoutClass));
			// Waits up to 20 seconds until the layout is exactly the selected class, not a
			// subclass, before its places are checked.
			assertTrue(layoutClass.toString(), TestProgram.waitFor(() -> Viewer2D.layout().getClass() == layoutClass, 20));
			Dimension size = Viewer2D.layout().getSize();
			for (Integer v : vertices()) {
				Point2D p = TestProgram.edt(() -> Viewer2D.layout().transform(v));
				// Every vertex must lie inside the layout's own size, borders included.
				assertTrue(layoutClass + " places " + v + " at " + p, p.getX() >= 0 && p.getX() <= size.width && p.getY() >= 0 && p.getY() <= size.height);
			}
		}
	}

	@Test(timeout = 120000)
	public void picksVerticesAndMovesView() throws Exception {
		Viewer2D.mode(Mode.PICKING);
		Viewer2D.click(Viewer2D.at(1));
		// A plain click picks only vertex 1 and also makes its node the navigation control's
		// picked node.
		assertEquals(Arrays.asList(1), Arrays.asList(PickingTranslatingGraphMousePlugin.getselectedObjects()));
		assertSame(ObjectPool.getNodeController().getNodes().get(1), ObjectPool.getNavigationControl().getPickedNode());
		// Shift adds to the selection
		Viewer2D.click(Viewer2D.at(2), InputEvent.SHIFT_DOWN_MASK);
		assertEquals(new HashSet<Object>(Arrays.asList(1, 2)), new HashSet<Object>(Arrays.asList(PickingTranslatingGraphMousePlugin.getselectedObjects())));
		// a click on empty space clears it, a drag there moves the view
		Point2D empty = new Point2D.Double(650, 40), before = Viewer2D.at(0);
		Viewer2D.click(empty);
		assertEquals(0, PickingTranslatingGraphMousePlugin.getselectedObjects().length);
		Viewer2D.mouse(MouseEvent.MOUSE_PRESSED, MouseEvent.BUTTON1, 0, empty);
		Viewer2D.mouse(MouseEvent.MOUSE_DRAGGED, MouseEvent.BUTTON1, 0, new Point2D.Double(620, 60));
		Viewer2D.mouse(MouseEvent.MOUSE_RELEASED, MouseEvent.BUTTON1, 0, new Point2D.Double(620, 60));
		// The drag from (650, 40) to (620, 60) moves the view by (−30, +20), so vertex 0 must
		// appear 30 to the left of and 20 below where it was, within 0.01.
		assertEquals(0, Viewer2D.at(0).distance(before.getX() - 30, before.getY() + 20), 0.01);
	}

	@Test(timeout = 120000)
	public void zoomsAndResets() throws Exception {
		TestProgram.edt(() -> Jung2DViewer.cbLayout.setSelectedItem(StandardLayout.class));
		assertTrue(TestProgram.waitFor(() -> Viewer2D.layout() instanceof StandardLayout, 20));
		double d = TestProgram.edt(() -> Viewer2D.at(0).distance(Viewer2D.at(1)));
		TestProgram.edt(() -> Viewer2D.button(Jung2DViewer.jp, "+").doClick());
		TestProgram.edt(() -> Viewer2D.button(Jung2DViewer.jp, "+").doClick());
		TestProgram.edt(() -> Viewer2D.button(Jung2DViewer.jp, "-").doClick());
		// Two zoom-ins and one zoom-out leave the distance between vertices 0 and 1 at 1.1 times
		// its starting value, within 1 percent of it.
		assertEquals(1.1 * d, TestProgram.edt(() -> Viewer2D.at(0).distance(Viewer2D.at(1))), 0.01 * d);

		// a vertex moved away goes back to its map place
		TestProgram.edt(() -> Viewer2D.layout().setLocation(1, new Point2D.Double(50, 50)));
		TestProgram.edt(() -> Viewer2D.button(Jung2DViewer.jp, "Reset").doClick());
		// After Reset, vertex 1 is back at its map place (300, 100), not at the (50, 50) it was
		// moved to.
		assertEquals(new Point2D.Double(300, 100), TestProgram.edt(() -> Viewer2D.layout().transform(1)));
	}
}
