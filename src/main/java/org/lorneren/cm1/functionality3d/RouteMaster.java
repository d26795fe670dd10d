/*
 * Keeps a list of named tours of TourPoint entries, tracks the selected one, and plays it on its
 * own thread by steering the camera of the NavigationControl. Many list operations go through
 * nodeList(), which creates and selects a tour named "new tour" when the selection is not a valid
 * index, so they can add a tour as a side effect. The addNodeToTour methods instead do nothing
 * without a selection. run reads the list through nodeList() at each step, so edits made while a
 * tour plays are seen on the next step.
 */
package org.lorneren.cm1.functionality3d;

import java.util.Vector;

import javax.vecmath.Point3d;

import org.lorneren.cm1.actions.gui.RestoreNodeWebBrowser;
import org.lorneren.cm1.cellcomponents.CellComponent;
import org.lorneren.cm1.dataobjects.TourPoint;
import org.lorneren.cm1.dataobjects.TourRoute;
import org.lorneren.cm1.engine.ObjectPool;
import org.lorneren.cm1.nodeplacingalgorithm.CM4Node;

public class RouteMaster implements Runnable {
	private Vector<TourRoute> tourRoutes;
	/**
	 * Index into tourRoutes of the selected tour, or -1 when none is selected.
	 */
	private int selectedTour;
	private NavigationControl nc;

	RouteMaster(NavigationControl nc) {
		this.nc = nc;
		tourRoutes = new Vector<TourRoute>();
		selectedTour = -1;
	}

	public void addNodeToTour(TourPoint tourPoint) {
		if (selectedTour != -1) {
			tourRoutes.get(selectedTour).add(tourPoint);
		}
	}

	public void addNodeToTour(CM4Node n) {
		if (selectedTour != -1) {
			tourRoutes.get(selectedTour).add(new TourPoint(n));
		}
	}

	public void addNodeToTour(CellComponent c) {
		if (selectedTour != -1) {
			tourRoutes.get(selectedTour).add(new TourPoint(c));
		}
	}

	public void deleteNodeAtIndex(int index) {
		// With no selection (-1) the check fails before nodeList() is reached, so no tour is
		// created.
		if (selectedTour != -1 && index < nodeList().size() && index >= 0) {
			nodeList().removeElementAt(index);
		}
	}

	/**
	 * Swaps the entry with the next one; index must lie between 0 and size minus 2, so in a list
	 * of 3 entries index 1 moves down and index 2 is ignored.
	 */
	public void moveDownNodeAtIndex(int index) {
		if (nodeList().size() > index + 1 && index > -1) {
			TourPoint tmp = nodeList().get(index + 1);
			nodeList().set(index + 1, nodeList().get(index));
			nodeList().set(index, tmp);
		}
	}

	/**
	 * Swaps the entry with the previous one; index 0 and indices past the end are ignored.
	 */
	public void moveUpNodeAtIndex(int index) {
		if (nodeList().size() > index && index > 0) {
			TourPoint tmp = nodeList().get(index - 1);
			nodeList().set(index - 1, nodeList().get(index));
			nodeList().set(index, tmp);
		}
	}

	/**
	 * The entry is removed first, so node2 counts positions in the shortened list, and node2 of -1
	 * or beyond its size appends. With [A, B, C], node1 0 and node2 2 give [B, C, A]. node1 must
	 * be a valid index.
	 */
	public void changeNodePosition(int node1, int node2) {
		TourPoint tmp = nodeList().get(node1);

		tourRoutes.get(selectedTour).removeElementAt(node1);

		if (node2 > nodeList().size() || node2 == -1) {
			tourRoutes.get(selectedTour).insertElementAt(tmp, nodeList().size());
		} else {
			tourRoutes.get(selectedTour).insertElementAt(tmp, node2);
		}

	}

	/*
		* Delete all occurences of node n in this tour list
		*/
	public void deleteNodeFromTour(CM4Node n) {
		// After a removal the later entries shift down, so i steps back to test the entry that
		// moved into position i.
		for (int i = 0; i < nodeList().size(); i++) {
			if (n.equals(nodeList().get(i))) {
				nodeList().remove(i);
				i--;
			}
		}
	}

	/*
		* Delete all occurences of component c in this tour list
		*/
	public void deleteNodeFromTour(CellComponent c) {
		for (int i = 0; i < nodeList().size(); i++) {
			if (c.equals(nodeList().get(i))) {
				nodeList().remove(i);
				i--;
			}
		}
	}

	/*
		* Delete the last occurence of the node n in this tour list
		*/
	public void deleteLastObjectOccurrenceInTour(CM4Node n) {
		// Vector.lastIndexOf searches from the end and matches with the argument's equals.
		int i = nodeList().lastIndexOf(n);
		if (i >= 0) {
			nodeList().remove(i);
		}
	}


	/*
		* Delete the last occurence of the component c in this tour list
		*/
	public void deleteLastObjectOccurrenceInTour(CellComponent c) {
		int i = nodeList().lastIndexOf(c);
		if (i >= 0) {
			nodeList().remove(i);
		}
	}

	public TourRoute getSelectedTour() {
		return nodeList();
	}

	public void clearTour() {
		nodeList().removeAllElements();
	}

	public void clearAllTours() {
		tourRoutes.removeAllElements();
		selectedTour = -1;
	}

	public Vector<TourRoute> getTourLists() {
		return tourRoutes;
	}

	public int getSelectedTourIndex() {
		return selectedTour;
	}

	private TourRoute nodeList() {
		if (selectedTour != -1 && selectedTour < tourRoutes.size()) {
			return tourRoutes.get(selectedTour);
		} else {
			createNewTour("new tour");
			return nodeList();
		}
	}

	public void setSelectedTour(int index) {
		if (index >= 0 && index < tourRoutes.size()) {
			selectedTour = index;
		}
	}

	/**
	 * Runs run on a new thread, so the caller returns at once.
	 */
	public void startTour(int delay) {
		(new Thread(this)).start();
	}

	/**
	 * For each point: optionally show its HTML page, focus the camera on its position, move to
	 * four times its scale, then wait its delay. Each camera wait polls every 10 ms until the
	 * motion ends.
	 */
	public void run() {
		for (int i = 0; i < nodeList().size(); i++) {
			if (nodeList().get(i).isShowHtml()) {
				ObjectPool.getNodeWebBrowser().updateWindow(nodeList().get(i).getHtmlPage());
				RestoreNodeWebBrowser.restore();
			}
			try {
				Point3d p3d = nodeList().get(i).getPosVW();
				nc.getCameraControl().resetZoom();
				nc.getCameraControl().focusOn(p3d);
				while (nc.getCameraControl().isFocussing()) {
					try {
						Thread.sleep(10);
					} catch (InterruptedException ie) {
						System.err.println(ie.getMessage());
					}
				}
				// Diverter Parameter bei Entfernungasaenderung (Mutliplikation  des Skalierungsfaktors)
				nc.getCameraControl().jumpToDistance(p3d, nodeList().get(i).getScale() * 4);
				while (nc.getCameraControl().isJumping()) {
					try {
						Thread.sleep(10);
					} catch (InterruptedException ie) {
						System.err.println(ie.getMessage());
					}
				}
			} catch (Exception e) {
				// A failure while moving the camera is printed, and the tour continues with the
				// delay and the next point.
				System.err.println(e.getMessage());
			}
			try {
				// The delay is in seconds; a delay of 3 sleeps 3000 ms.
				Thread.sleep(nodeList().get(i).getDelay() * 1000);
			} catch (InterruptedException ie) {
				System.err.println(ie.getMessage());
			}
		}
	}

	/**
	 * The selection moves to the tour before the removed one, to 0 when the first was removed, or
	 * to -1 when none remain; deleting index 2 of 4 selects 1.
	 */
	public void deleteTour(int selectedIndex) {
		if (tourRoutes.size() > selectedIndex && selectedIndex >= 0) {
			tourRoutes.remove(selectedIndex);
		}

		if (tourRoutes.size() == 0) {
			selectedTour = -1;
		} else if (selectedIndex - 1 < 0) {
			selectedTour = 0;
		} else {
			selectedTour = selectedIndex - 1;
		}
	}

	/**
	 * The new tour is appended and selected; its index is valid right after the add, so
	 * setSelectedTour accepts it.
	 */
	public void createNewTour(String name) {
		tourRoutes.add(new TourRoute(new Vector<TourPoint>(), name));
		setSelectedTour(tourRoutes.size() - 1);
	}

	/**
	 * Besides appending, prints the new route and every stored route, with their points, to
	 * standard output.
	 */
	public void addTour(TourRoute tourRoute) {
		tourRoutes.add(tourRoute);
		System.out.println("original tour route " + tourRoute.getName());
		for (int j = 0; j < tourRoute.size(); j++) {
			System.out.println("tour route " + tourRoute.get(j).getName() + " " + tourRoute.get(j).getID());
		}
		for (int i = 0; i < tourRoutes.size(); i++) {
			System.out.println("tour route in master " + tourRoutes.get(i).getName());
			for (int j = 0; j < tourRoutes.get(i).size(); j++) {
				System.out.println("tour route " + tourRoutes.get(i).get(j).getName() + " " + tourRoutes.get(i).get(j).getID());
			}
		}
		// Selects tour 0 when the added route is the only tour, regardless of how many points
		// it holds.
		if (tourRoutes.size() == 1) {
			setSelectedTour(0);
		}
	}

	// Moves the selection to the previous tour, or clears it when no tours remain
	public void updateSelection() {
		if (tourRoutes.size() == 0) {
			selectedTour = -1;
		} else {
			if (selectedTour - 1 < 0) {
				selectedTour = 0;
			} else {
				selectedTour--;
			}
		}
	}

}
