package org.lorneren.cm1.dataobjects;

import java.util.List;
import java.util.Vector;

import org.jdom.Element;

/**
 * A named, ordered list of tour points that can be saved as XML.
 */
public class TourRoute extends Vector<TourPoint> {

	private static final long serialVersionUID = -1234777294284492265L;
	private String name;
	
	public TourRoute(Vector<TourPoint> tourPoints, String name) {
		
		super();
		
		this.name = name;
		// The points are added, and then the backing array is replaced by a fresh copy of the same
		// points.
		super.addAll(tourPoints);
		this.elementData = tourPoints.toArray();
		this.elementCount = elementData.length;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param name
	 *            the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}
	

	public TourRoute(Element xmlTour) {
		
		super();

		if (xmlTour != null) {
			// a valid xml element
			name = xmlTour.getAttributeValue("name");
			// Every child element is parsed as a tour point, whatever its name.
			List<Element> xmlPoints = xmlTour.getChildren();
			for (Element xmlPoint : xmlPoints) {
				// this route is a Vector of TourPoints,
				// therefor we could add TourPoints
				this.add(new TourPoint(xmlPoint));
			}

		}
		
	}

	public Element getXML() {
		Element root = new Element("tourroute");
		root.setAttribute("name", name);
		for (TourPoint tourPoint : this) {
			root.addContent(tourPoint.getXML());
		}
		return root;
	}

	@Override
	public String toString() {
		return name;

	}

	/**
	 * A tour is only equal to itself, whatever points it holds, so that two tours with the same
	 * points (two new, empty tours) stay apart in the tour selector.
	 */
	@Override
	public boolean equals(Object o) {
		return this == o;
	}

	@Override
	public int hashCode() {
		return System.identityHashCode(this);
	}

	public TourPoint getTourPoint(Integer nodeOrCCID, String type) {
		// search for the first tourpoint with the given id and type
		for (TourPoint tp : this) {
			// The Integer is unboxed for the comparison; a null id throws a NullPointerException.
			if ((tp.getID() == nodeOrCCID) && tp.getType().equals(type)) {
				return tp;
			}
		}
		return null;
	}

}
