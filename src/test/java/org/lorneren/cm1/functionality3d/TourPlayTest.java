/*
 * Plays the selected tour, "Tour A", of the cell TourCell loads, by clicking the 2D viewer's
 * start-tour button. The loop samples the camera every 5 ms. Each time a jump ends with no
 * focusing left, it records the nearest tour point and the page the web browser shows. The test
 * expects the points 0, 1, 2 in order, the nucleus page at point 1, and component 7 showing at the
 * end.
 */
package org.lorneren.cm1.functionality3d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.lorneren.cm1.TestProgram.edt;
import static org.lorneren.cm1.TestProgram.find;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.vecmath.Point3d;

import org.junit.BeforeClass;
import org.junit.Test;
import org.lorneren.cm1.dataobjects.TourRoute;
import org.lorneren.cm1.engine.ObjectPool;
import org.lorneren.cm1.gui.TourCell;
import org.lorneren.cm1.gui.elements.InfonodeOperations;

/** Playing the first tour of the test cell from the 2D viewer. */
public class TourPlayTest {

	@BeforeClass
	public static void load() throws Exception {
		TourCell.load();
	}

	@Test(timeout = 120000)
	public void cameraFliesToEachPointAndThePageIsShown() throws Exception {
		TourRoute tour = ObjectPool.getRouteMaster().getSelectedTour();
		assertEquals("Tour A", tour.getName());
		CameraControl camera = ObjectPool.getNavigationControl().getCameraControl();
		JButton start = (JButton) TourCell.button(ObjectPool.getJung2DViewer().getPanel(),
				ObjectPool.getResourceBundle().getString("contextpopup_action_startour"));
		edt(() -> start.doClick());

		// the point nearest to the camera each time a flight ends, and the page shown then
		List<Integer> arrivals = new ArrayList<Integer>();
		List<String> pages = new ArrayList<String>();
		boolean flying = false;
		// The loop stops once there is one arrival for each point; otherwise the 120000 ms timeout
		// ends the test.
		while (arrivals.size() < tour.size()) {
			boolean moving = camera.isJumping() || camera.isFocussing();
			if (flying && !moving) {
				Point3d position = camera.getPosition();
				int nearest = 0;
				// A point scores by how far the camera's distance from it is from four times its
				// scale. With scale 0.5 and a distance of 2.1, the score is |2.1 - 2| = 0.1.
				for (int i = 0; i < tour.size(); i++)
					if (Math.abs(position.distance(tour.get(i).getPosVW()) - tour.get(i).getScale() * 4) < Math.abs(position.distance(tour.get(nearest).getPosVW()) - tour.get(nearest).getScale() * 4))
						nearest = i;
				arrivals.add(nearest);
				pages.add(edt(() -> String.valueOf(find(ObjectPool.getNodeWebBrowser().getPanel(), JEditorPane.class).getPage())));
			}
			// Only jumping counts as a flight, so an arrival is a sample after a jumping sample
			// where the camera neither jumps nor focuses.
			flying = camera.isJumping();
			Thread.sleep(5);
		}
		assertEquals(List.of(0, 1, 2), arrivals);
		assertEquals(TourCell.nucleusPage(), pages.get(1));
		assertTrue(edt(() -> InfonodeOperations.getInstance().getComponent(7).isShowing()));
	}
}
