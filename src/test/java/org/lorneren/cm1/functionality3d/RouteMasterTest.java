/*
 * Tests RouteMaster objects made with a null argument, apart from the running program's own, and
 * tests that a TourPoint survives a round trip through its XML. point builds a tourpoint element
 * of type CM4Node and reads it into a TourPoint. names lists a tour's point names in order.
 * TestProgram.start runs once before all the tests.
 */
package org.lorneren.cm1.functionality3d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.jdom.Element;
import org.junit.BeforeClass;
import org.junit.Test;
import org.lorneren.cm1.TestProgram;
import org.lorneren.cm1.dataobjects.TourPoint;
import org.lorneren.cm1.dataobjects.TourRoute;

/** The rules of the tour list and of tour points written to and read from a file. */
public class RouteMasterTest {

	@BeforeClass
	public static void start() throws Exception {
		TestProgram.start();
	}

	private static TourPoint point(int id, String name) {
		Element xml = new Element("tourpoint");
		xml.setAttribute("type", "CM4Node");
		// The id is offset by 1000; point('a', "a") gets the id 1097.
		xml.setAttribute("id", Integer.toString(id + 1000));
		xml.setAttribute("name", name);
		return new TourPoint(xml);
	}

	private static List<String> names(TourRoute tour) {
		List<String> names = new ArrayList<String>();
		for (TourPoint p : tour)
			names.add(p.getName());
		return names;
	}

	@Test
	public void pointReadsBackAsItWasWritten() {
		for (int delay : new int[] { 1, 5, 12 }) {
			TourPoint point = point(1, "P");
			point.setDelay(delay);
			point.setScale(0.7);
			point.setShowHtml(true);
			point.setHtmlPage("file:///tmp/page.html");
			// The point is read back from the XML it wrote itself.
			TourPoint read = new TourPoint(point.getXML());
			assertEquals(delay, read.getDelay());
			// A delta of 0 means the scale must come back exactly 0.7.
			assertEquals(0.7, read.getScale(), 0);
			assertTrue(read.isShowHtml());
			assertEquals("file:///tmp/page.html", read.getHtmlPage());
			assertEquals("P", read.getName());
		}
	}

	@Test
	public void deletingATourSelectsThePreviousOneAndNoneWhenAllAreGone() {
		RouteMaster master = new RouteMaster(null);
		for (String name : new String[] { "A", "B", "C" })
			master.createNewTour(name);
		// createNewTour selects the tour it makes, so the last one made, C, is selected.
		assertEquals("C", master.getSelectedTour().getName());
		master.deleteTour(2);
		// Deleting C at index 2 selects B, the tour before it, at index 1.
		assertEquals("B", master.getSelectedTour().getName());
		master.deleteTour(0);
		assertEquals(0, master.getSelectedTourIndex());
		// Deleting A at index 0 leaves B alone, and B is still selected, now at index 0.
		assertEquals("B", master.getSelectedTour().getName());
		master.deleteTour(0);
		assertEquals(-1, master.getSelectedTourIndex());
		// without a selected tour, points go nowhere, and asking for the tour makes a new one
		master.addNodeToTour(point(0, "X"));
		assertEquals(0, master.getTourLists().size());
		// The getter itself creates the "new tour", which the list size shown next confirms.
		assertEquals("new tour", master.getSelectedTour().getName());
		assertEquals(1, master.getTourLists().size());
	}

	@Test
	public void toursReadAfterClearingSelectTheFirstOne() {
		RouteMaster master = new RouteMaster(null);
		for (String name : new String[] { "A", "B", "C" })
			master.createNewTour(name);
		// as when a file's tours are read: all cleared, then each added
		master.clearAllTours();
		// Point X is lost: after the tours are added, the only tours are D and E, and the selected
		// one holds just a and b.
		master.addNodeToTour(point(0, "X"));
		for (String name : new String[] { "D", "E" }) {
			Vector<TourPoint> points = new Vector<TourPoint>();
			points.add(point(1, "a"));
			points.add(point(2, "b"));
			master.addTour(new TourRoute(points, name));
		}
		assertEquals(0, master.getSelectedTourIndex());
		assertEquals(List.of("a", "b"), names(master.getSelectedTour()));
		assertEquals(2, master.getTourLists().size());
	}

	@Test
	public void pointsMoveWithinTheSelectedTour() {
		RouteMaster master = new RouteMaster(null);
		master.createNewTour("T");
		for (String name : new String[] { "a", "b", "c", "d" })
			master.addNodeToTour(point(name.charAt(0), name));
		master.changeNodePosition(0, 2);
		// The point is taken from index 0 and put in at index 2: a,b,c,d becomes b,c,a,d.
		assertEquals(List.of("b", "c", "a", "d"), names(master.getSelectedTour()));
		master.changeNodePosition(1, -1);
		// A target of -1 moves the point to the end: c is taken from b,c,a,d, leaving b,a,d, and
		// is added last.
		assertEquals(List.of("b", "a", "d", "c"), names(master.getSelectedTour()));
		master.moveUpNodeAtIndex(0);
		master.moveDownNodeAtIndex(3);
		// Moving the first point up and the last point down leaves the order unchanged.
		assertEquals(List.of("b", "a", "d", "c"), names(master.getSelectedTour()));
		master.moveDownNodeAtIndex(0);
		master.deleteNodeAtIndex(3);
		// Moving b down from index 0 gives a,b,d,c, and deleting index 3 then removes c.
		assertEquals(List.of("a", "b", "d"), names(master.getSelectedTour()));
	}
}
