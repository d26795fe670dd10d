/*
 * Represents one stop of a tour, tied to a CM4Node or a CellComponent. A point built from such an
 * object uses it at once. A point read from XML keeps only the stored id, name and settings, and
 * finds its object on the first getter call that runs realocateTourObject. Getters prefer the live
 * object's id, name and scale, fall back to the stored values when no object is found, and getXML
 * writes the point in the form the XML constructor reads.
 */
package org.lorneren.cm1.dataobjects;

import java.io.File;

import javax.vecmath.Point3d;

import org.lorneren.cm1.cellcomponents.CellComponent;
import org.lorneren.cm1.constants.Localizations;
import org.lorneren.cm1.engine.DataPool;
import org.lorneren.cm1.engine.ObjectPool;
import org.lorneren.cm1.functionality2d.Jung2DViewer;
import org.lorneren.cm1.nodeplacingalgorithm.CM4Node;
import org.jdom.Element;

public class TourPoint {
	/**
	 * Scale for every node stop that has no scale of its own; it is static and writable, so a
	 * change applies to all points.
	 */
	public static double nodeDistance = 0.05;
	public static final int defaultDelay = 5;

	private Object tourObject;

	/**
	 * -1 means no scale of its own; getScale then asks the tour object.
	 */
	private double scale = -1;

	private int delay = defaultDelay;
	private int id;
	private String name = "";

	private String htmlPage;

	public String getHtmlPage() {
		return htmlPage;
	}

	public void setHtmlPage(String htmlPage) {
		this.htmlPage = htmlPage;
	}

	public TourPoint(CM4Node node) {
		setShowHtml(false);
		tourObject = node;
		// html page derived from the node's type name
		htmlPage = "file:///" + DataPool.userDirectory + "cm1html" + File.separator + "DE" + File.separator
				+ Localizations.nameToFileName(node.getTypeName()) + ".html";

	}

	/**
	 * The page is shown only for components whose loc id is not 0.
	 */
	public TourPoint(CellComponent component) {
		setShowHtml(component.getLocID() == 0 ? false : true);
		tourObject = component;
		// html page derived from the component's type
		htmlPage = "file:///" + DataPool.userDirectory + "cm1html" + File.separator + "DE" + File.separator
				+ Localizations.nameToFileName(component.getType()) + ".html";

	}

	/**
	 * The id and name attributes must be present, since a null id makes parseInt throw. Children
	 * that are left out keep their defaults: scale -1, delay 5 and no html page.
	 */
	public TourPoint(Element xmlElement) {
		id = Integer.parseInt(xmlElement.getAttributeValue("id"));
		name = xmlElement.getAttributeValue("name");
		if (xmlElement.getChild("scale") != null)
			scale = Double.parseDouble(xmlElement.getChildText("scale"));
		if (xmlElement.getChild("delay") != null)
			delay = Integer.parseInt(xmlElement.getChildText("delay"));
		// Field initializers run before this body, so without the else branch showHtml would stay
		// true for XML points.
		if (xmlElement.getChild("showhtml") != null)
			showHtml = Boolean.parseBoolean(xmlElement.getChildText("showhtml"));
		else
			showHtml = false;
		if (xmlElement.getChild("htmlpage") != null)
			htmlPage = xmlElement.getChildText("htmlpage");
		System.out.println("TourPoint(): " + id + " " + name);

	}

	/**
	 * Resolves the object first and returns a new Point3d built from its view position; if no node
	 * or component is found, the call ends in an exception.
	 */
	public Point3d getPosVW() throws Exception {

		realocateTourObject();

		if (CM4Node.class.isInstance(tourObject)) {
			return new Point3d(((CM4Node) tourObject).getPos3DVW());
		} else if (CellComponent.class.isInstance(tourObject)) {
			return new Point3d(((CellComponent) tourObject).getPos3DVW());
		}

		throw new Exception("TourPointException::unkown tour object: " + tourObject.toString());
	}

	private void realocateTourObject() {
		System.out.println("realocateTourObject()");
		if (tourObject != null) {
			// we already have a tour object
			return;
		}
		try {
			// The map gives a cell component index for a stop id, and -1 means a node. An id
			// mapped to -1 picks node id, and an id mapped to 3 picks component 3 only if the list
			// holds more than 3 entries. Any failure leaves tourObject null, and the next call
			// tries again.
			int cellComponentID = Jung2DViewer.id2CCid.get(id);
			// -1 means the id belongs to a node, not to a cell component
			if (cellComponentID == -1) {
				tourObject = ObjectPool.getNodeController().getNodes().get(id);
			} else if (cellComponentID < ObjectPool.getVisualizationController().getCellComponents().size()) {
				tourObject = ObjectPool.getVisualizationController().getCellComponents().get(cellComponentID);
			}
		} catch (Exception e) {
			// do nothing at this point, we try to set the tourObject
			// but if it fails at this point, the following getPos
			// will lead to a exception (because tourObject still
			// will be null as well)
		}

	}

	public Object getTourObject() {
		realocateTourObject();
		return tourObject;
	}

	/**
	 * Order: the explicit scale, then nodeDistance for nodes, then the component's own scale, and
	 * 0 when nothing is resolved.
	 */
	public double getScale() {
		realocateTourObject();
		if (scale != -1)
			return scale;
		else if (CM4Node.class.isInstance(tourObject)) {
			return nodeDistance;
		} else if (CellComponent.class.isInstance(tourObject)) {
			return ((CellComponent) tourObject).getScale();
		}
		return 0;
	}

	public void setScale(double scale) {
		this.scale = scale;
	}

	public int getDelay() {
		return delay;
	}

	public void setDelay(int delay) {
		this.delay = delay;
	}

	public String getType() {

		realocateTourObject();

		if (CM4Node.class.isInstance(tourObject))
			return "CM4Node";
		else if (CellComponent.class.isInstance(tourObject))
			return "CellComponent";
		else
			return "";

	}

	/**
	 * With no resolved object the id read from XML is returned, so saving keeps it.
	 */
	public int getID() {
		realocateTourObject();
		if (CM4Node.class.isInstance(tourObject)) {
			return ((CM4Node) tourObject).getID();
		} else if (CellComponent.class.isInstance(tourObject)) {
			return ((CellComponent) tourObject).getTourPointID();
		}
		return id;

	}

	public String getName() {

		realocateTourObject();

		if (CM4Node.class.isInstance(tourObject)) {
			return ((CM4Node) tourObject).getName();
		} else if (CellComponent.class.isInstance(tourObject)) {
			// A component without a synonym is named by its type and copy number: type X with copy
			// number 2 gives "X 2".
			return ((CellComponent) tourObject).hasSynonym() ? ((CellComponent) tourObject).getSynonym()
					: ((CellComponent) tourObject).getType() + " " + ((CellComponent) tourObject).getCopyNumber();
		}
		return name;
	}

	public Element getXML() {
		Element root = new Element("tourpoint");
		root.setAttribute("type", getType());
		root.setAttribute("id", Integer.toString(getID()));
		root.setAttribute("name", getName());
		Element node;

		// Delay is left out only when it is the default, which reading gives back.
		if (delay != defaultDelay) {
			node = new Element("delay");
			node.setText(Integer.toString(delay));
			root.addContent(node);
		}

		if (scale != -1) {
			node = new Element("scale");
			node.setText(Double.toString(scale));
			root.addContent(node);
		}

		// scale and showhtml are written only when they differ from what the XML constructor
		// assumes when the child is missing.
		if (showHtml == true) {
			node = new Element("showhtml");
			node.setText(Boolean.toString(showHtml));
			root.addContent(node);
		}

		// A path holding the text null, which string concatenation makes from a null part, is not
		// saved.
		if (htmlPage != null && !htmlPage.isEmpty())
			if (!htmlPage.contains("null")) {
				node = new Element("htmlpage");
				node.setText(htmlPage);
				root.addContent(node);
			}

		return root;
	}

	public boolean isShowHtml() {
		return showHtml;
	}

	public void setShowHtml(boolean showHtml) {
		this.showHtml = showHtml;
	}

	/**
	 * Every constructor overwrites this value, so the true initializer never survives.
	 */
	private boolean showHtml = true;

	public String toString() {

		realocateTourObject();

		if (CM4Node.class.isInstance(tourObject)) {
			return ((CM4Node) tourObject).getName();
		} else if (CellComponent.class.isInstance(tourObject)) {
			return ((CellComponent) tourObject).hasSynonym() ? ((CellComponent) tourObject).getSynonym()
					: ((CellComponent) tourObject).getType() + " " + ((CellComponent) tourObject).getCopyNumber();
		}
		return name;
	}

}
