/*
 * Drives the visualization settings window through its spinners, check boxes and buttons on the
 * Swing event thread. It checks that each change reaches ConfigParser and then the scene: the 3D
 * nodes, edges, cell components and clip planes, or the JUNG 2D viewer, some at once and some only
 * after the matching update button. The cell and pathway are loaded once for the class by
 * LayoutAlgoWizardTest.loadCell, so all tests share the same nodes and window. The defaults button
 * is clicked after each test so settings do not carry over. Private fields such as modelAppear,
 * nodeModel and globalVV are read by reflection to reach the built scene objects.
 */
package org.lorneren.cm1.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.BasicStroke;
import java.awt.geom.Rectangle2D;
import java.lang.reflect.Field;
import java.util.Enumeration;

import javax.media.j3d.Appearance;
import javax.media.j3d.BranchGroup;
import javax.media.j3d.Material;
import javax.media.j3d.Transform3D;
import javax.swing.AbstractButton;
import javax.swing.JFormattedTextField;
import javax.swing.JSpinner;
import javax.vecmath.Color3f;
import javax.vecmath.Vector3d;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.lorneren.cm1.TestProgram;
import org.lorneren.cm1.cellcomponents.CellComponent;
import org.lorneren.cm1.engine.ObjectPool;
import org.lorneren.cm1.functionality2d.Jung2DViewer;
import org.lorneren.cm1.gui.elements.LayoutAlgoWizardTest;
import org.lorneren.cm1.io.ConfigParser;
import org.lorneren.cm1.nodeplacingalgorithm.CM4Edge;
import org.lorneren.cm1.nodeplacingalgorithm.CM4Node;

import com.sun.j3d.utils.geometry.Sphere;

import edu.uci.ics.jung.visualization.VisualizationViewer;

/**
 * The visualization settings view (dock 10) with a cell and a pathway loaded: each setting is
 * stored in the config and reaches the 3D cell or the 2D viewer.
 */
public class VisualizationSettingsWindowTest {

	/**
	 * Shared by every test and taken from ObjectPool after the cell is loaded, so it is the window
	 * the running program shows.
	 */
	static VisualizationSettingsWindow view;

	@BeforeClass
	public static void load() throws Exception {
		// Starts the program and places the pathway with Restore Layout; the node names looked up
		// below come from that pathway.
		LayoutAlgoWizardTest.loadCell();
		view = ObjectPool.getVisualizationSettingsWindow();
	}

	@After
	public void defaults() throws Exception {
		// Runs after each test because JUnit does not set the order of tests, and a changed font
		// size, scale or colouring would otherwise reach the next one.
		click(view.btnDefaults);
	}

	static void click(AbstractButton button) throws Exception {
		// Clicks on the event dispatch thread, where Swing expects the button's listeners to run.
		TestProgram.edt(() -> button.doClick());
	}

	static void set(JSpinner spinner, Object value) throws Exception {
		// setValue fires the spinner's change listeners, which is how the tests make the window
		// store a value.
		TestProgram.edt(() -> spinner.setValue(value));
	}

	static CM4Node node(String name) {
		// Linear search over the node controller's nodes by exact name; a missing name fails the
		// test with an AssertionError carrying that name instead of returning null.
		for (CM4Node n : ObjectPool.getNodeController().getNodes())
			if (n.getName().equals(name))
				return n;
		throw new AssertionError(name);
	}

	static Object field(Object owner, String name) throws Exception {
		// getDeclaredField looks only at the owner's own runtime class, so a field declared in a
		// superclass would throw NoSuchFieldException.
		Field f = owner.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(owner);
	}

	static int labels(CM4Node node) {
		int count = 0;
		// Only direct children of the node's transform group are checked; each branch group named
		// LABEL counts once.
		Enumeration<?> children = node.getTransformGroup().getAllChildren();
		while (children.hasMoreElements()) {
			Object c = children.nextElement();
			if (c instanceof BranchGroup && "LABEL".equals(((BranchGroup) c).getName()))
				count++;
		}
		return count;
	}

	@Test(timeout = 60000)
	public void labelsTheNodesIn3D() throws Exception {
		CM4Node enzyme = node("2.7.1.1");
		// The node starts with two LABEL branches, so the drop to one after the update shows the
		// label moved to 3D.
		assertEquals(2, labels(enzyme));
		click(view.cbLabelNodesIn3D);
		set(view.sNodeLabelFontSize, 30);
		set(view.sNodeLabelScale, 2.5);
		// The display name switches from the EC number to the synonym as soon as the box is
		// clicked, before any update button.
		click(view.cbLabelNodesEnzymeSynonyms);
		assertEquals("hexokinase", enzyme.getDisplayName());
		// an enzyme without synonyms keeps its name
		assertEquals("5.3.1.9", node("5.3.1.9").getDisplayName());
		// The label branches are rebuilt only by this update; the asserts then check both the
		// stored config and the rebuilt label.
		click(view.btnNodeLabelUpdate);

		assertTrue(ConfigParser.getFirstBoolean("cm4Vis_NodeLabelIn3D"));
		assertEquals(30, (int) ConfigParser.getFirstInteger("cm4Vis_NodeLabelFontSize"));
		assertEquals(2.5, ConfigParser.getFirstDouble("cm4Vis_NodeLabelScale"), 0);
		assertTrue(ConfigParser.getFirstBoolean("cm4Vis_NodeLabelEnzymeLongNames"));
		// a 3D label is one branch, a 2D label two
		assertEquals(1, labels(enzyme));
		// A second click brings the EC number back; the other label settings are undone by the
		// defaults click after the test.
		click(view.cbLabelNodesEnzymeSynonyms);
		assertEquals("2.7.1.1", enzyme.getDisplayName());
	}

	@Test(timeout = 60000)
	public void coloursTheNodesByLocalization() throws Exception {
		// The localization colouring is stored as soon as the box is clicked, but node colours
		// change only with the colour update button.
		click(view.cbNodesLocColoringEnzymes);
		assertTrue(ConfigParser.getFirstBoolean("cm4Vis_NodesLocColoringEnzymes"));
		click(view.btnNodeColorsUpdate);

		CM4Node enzyme = node("2.7.1.1");
		// An enzyme takes the colour scale manager's colour for its localization, while the
		// compound keeps the configured compound colour, built from the three floats of
		// cm4Vis_CompoundColor at indexes 0, 1 and 2.
		assertEquals(ObjectPool.getColorScalesManager().getLocalizationColor3fInColorModel(enzyme.getLocalization()), enzyme.getColor());
		CM4Node compound = node("C00092");
		assertEquals(new Color3f(ConfigParser.getFloatAt("cm4Vis_CompoundColor", 0), ConfigParser.getFloatAt("cm4Vis_CompoundColor", 1),
				ConfigParser.getFloatAt("cm4Vis_CompoundColor", 2)), compound.getColor());
	}

	@Test(timeout = 60000)
	public void shadesTheNodes() throws Exception {
		CM4Node compound = node("C00092");
		// The box is toggled from whatever state it has, so the test holds whether shading starts
		// on or off.
		boolean shaded = view.cbNodesAndCylinderShading.isSelected();
		click(view.cbNodesAndCylinderShading);
		assertEquals(!shaded, ConfigParser.getFirstBoolean("cm4Vis_NodeAndCylinderShading"));
		click(view.btnNodeColorsUpdate);
		// Shading shows as lighting on the node's material: shaded means a material exists with
		// lighting enabled, unshaded means no material or lighting off.
		Appearance appearance = (Appearance) field(compound, "modelAppear");
		assertEquals(!shaded, appearance.getMaterial() != null && appearance.getMaterial().getLightingEnable());
	}

	@Test(timeout = 60000)
	public void sizesTheNodesByTheirValues() throws Exception {
		set(view.sVertexScale, 0.01f);
		click(view.cbNodesShowValues);
		assertTrue(ConfigParser.getFirstBoolean("cm4Vis_NodesShowValues"));
		// With values shown, the radius is the vertex scale times the node's value: 0.01 × 2 =
		// 0.02 for C00031, while C00092 stays at 0.01.
		click(view.btnUpdateScaling);
		// C00031 has the value 2
		assertEquals(0.02f, ((Sphere) field(node("C00031"), "nodeModel")).getRadius(), 1e-6f);
		assertEquals(0.01f, ((Sphere) field(node("C00092"), "nodeModel")).getRadius(), 1e-6f);
	}

	@Test(timeout = 60000)
	public void scalesTheNodesAndEdges() throws Exception {
		set(view.sVertexScale, 0.005f);
		set(view.sCylinderDiameter, 0.004f);
		// Both spinner values are already in the config before the scaling update.
		assertEquals(0.005f, ConfigParser.getFirstFloat("cm4Vis_VertexScale"), 0);
		assertEquals(0.004f, ConfigParser.getFirstFloat("cm4Vis_CylinderDiameter"), 0);
		// Only the scaling update rebuilds the sphere radius and the edge transforms.
		click(view.btnUpdateScaling);

		assertEquals(0.005f, ((Sphere) field(node("C00092"), "nodeModel")).getRadius(), 1e-6f);
		// Only the first edge is checked.
		CM4Edge edge = ObjectPool.getVisualizationController().getEdges().get(0);
		Transform3D t = new Transform3D();
		edge.getEdgeTG().getTransform(t);
		Vector3d scale = new Vector3d();
		t.getScale(scale);
		// The cylinder's x scale is the diameter times the edge's display value, read back from
		// the transform group; a display value of 3 would give 0.004 × 3 = 0.012.
		assertEquals(0.004 * edge.getDisplayValue(), scale.x, 1e-6);
	}

	@Test(timeout = 60000)
	public void opaqueNodesAndEdgesKeepTheirColoursWhenMadeOpaqueAgain() throws Exception {
		// The diffuse colours of the node's and the edge's materials are read first; after both
		// are made fully opaque (transparency 0) neither colour may have changed. The edge's
		// appearance sits on its edgeModel object, hence the nested field reads.
		CM4Edge edge = ObjectPool.getVisualizationController().getEdges().get(0);
		Material nodeMaterial = ((Appearance) field(node("C00092"), "modelAppear")).getMaterial();
		Material edgeMaterial = ((Appearance) field(field(edge, "edgeModel"), "modelAppear")).getMaterial();
		// after is reused for both reads, since getDiffuseColor fills the Color3f it is given.
		Color3f nodeColour = new Color3f(), edgeColour = new Color3f(), after = new Color3f();
		nodeMaterial.getDiffuseColor(nodeColour);
		edgeMaterial.getDiffuseColor(edgeColour);
		TestProgram.edt(() -> {
			node("C00092").setTransparency(0f);
			edge.setTransparency(0f);
		});
		nodeMaterial.getDiffuseColor(after);
		assertEquals(nodeColour, after);
		edgeMaterial.getDiffuseColor(after);
		assertEquals(edgeColour, after);
	}

	@Test(timeout = 60000)
	public void coloursEdgesAndComponentsFromTheScales() throws Exception {
		set(view.sEdgeColorScales, 32);
		// Selecting scale 8 stores its number, and the distance 32 set on the spinner just before
		// is stored as well.
		TestProgram.edt(() -> view.cEdgeColorScales.setSelectedIndex(8));
		assertEquals(8, (int) ConfigParser.getFirstInteger("cm4Vis_EdgeColorScaleNumber"));
		assertEquals(32, (int) ConfigParser.getFirstInteger("cm4Vis_EdgeColorScaleDistance"));
		// Colour 0 of scale 8; the first pathway and every edge are checked against this same
		// colour.
		Color3f first = ObjectPool.getColorScalesManager().getColor3f(8, 0);
		assertEquals(first, ObjectPool.getNodeController().getPathways().get(0).getColor());
		for (CM4Edge edge : ObjectPool.getVisualizationController().getEdges())
			assertEquals(first, edge.getColor());

		set(view.sCellComponentColorScales, 16);
		// With cell component scale 1, component i must take the manager's colour for index i, so
		// the order of getCellComponents decides each colour; the component type labels a failing
		// assert.
		TestProgram.edt(() -> view.cCellComponentColorScales.setSelectedIndex(1));
		for (int i = 0; i < ObjectPool.getVisualizationController().getCellComponents().size(); i++) {
			CellComponent c = ObjectPool.getVisualizationController().getCellComponents().get(i);
			assertEquals(c.getType(), ObjectPool.getColorScalesManager().getCellComponentInColorModel(i), c.getColor());
		}
	}

	/** The 2D viewer's graph view, built anew by each update. */
	@SuppressWarnings("unchecked")
	static VisualizationViewer<Integer, Number> vv() throws Exception {
		// globalVV is static, so f.get(null) reads it without an instance; the unchecked cast sets
		// the vertex and edge types Integer and Number used to read the graph below.
		Field f = Jung2DViewer.class.getDeclaredField("globalVV");
		f.setAccessible(true);
		return (VisualizationViewer<Integer, Number>) f.get(null);
	}

	static Rectangle2D nodeShape() throws Exception {
		// Shape of vertex 2 from the render context's shape transformer; only the width of its
		// bounding box is compared.
		return vv().getRenderContext().getVertexShapeTransformer().transform(2).getBounds2D();
	}

	@Test(timeout = 60000)
	public void drawsThe2DNodesAndEdges() throws Exception {
		// The circle box may start either way; it is clicked only when off, so it is on before the
		// first checks.
		boolean circle = view.cbJung2DNodeShapeCircle.isSelected();
		set(view.sJung2DNodeRadius, 12);
		if (!circle)
			click(view.cbJung2DNodeShapeCircle);
		assertTrue(ConfigParser.getFirstBoolean("cm4Vis_Jung2DNodeShapeCircle"));
		// A circle's bounding width equals the 12 on the radius spinner; the ellipse after the
		// next click is 4 × 12 = 48.
		assertEquals(12, nodeShape().getWidth(), 1e-9);
		click(view.cbJung2DNodeShapeCircle);
		// a flat ellipse four times as wide
		assertEquals(48, nodeShape().getWidth(), 1e-9);

		set(view.sJung2DEdgeDiameter, 7);
		// The edge diameter is stored at once, and the stroke that the viewer gives the graph's
		// first edge has line width 7.
		assertEquals(7, (int) ConfigParser.getFirstInteger("cm4Vis_Jung2DEdgeDiameter"));
		Number edge = vv().getGraphLayout().getGraph().getEdges().iterator().next();
		BasicStroke stroke = (BasicStroke) vv().getRenderContext().getEdgeStrokeTransformer().transform(edge);
		assertEquals(7f, stroke.getLineWidth(), 1e-6f);
	}

	@Test(timeout = 60000)
	public void cutsTheViewAtTheNearAndFarPlane() throws Exception {
		set(view.sCellUniverseNearPlane, 0.05);
		set(view.sCellUniverseFarPlane, 42.0);
		assertEquals(0.05, ConfigParser.getFirstDouble("celluniverse_NearPlane"), 0);
		assertEquals(42.0, ConfigParser.getFirstDouble("celluniverse_FarPlane"), 0);
		// The clip distances are read straight from the Java 3D View of the universe's viewer,
		// which already shows both planes without an update button.
		javax.media.j3d.View view3d = ObjectPool.getVisualizationController().getCellUniverse().getUniverse().getViewer().getView();
		assertEquals(0.05, view3d.getFrontClipDistance(), 1e-9);
		assertEquals(42.0, view3d.getBackClipDistance(), 1e-9);
	}

	@Test(timeout = 60000)
	public void restoresTheDefaults() throws Exception {
		set(view.sNodeLabelFontSize, 40);
		click(view.cbJung2DEdgeUseCurves);
		// Defaults must bring the font size back to 14 and the curve box in line with the value
		// the config then holds; the last assert checks the button sits inside the window's panel.
		click(view.btnDefaults);
		assertEquals(14, (int) ConfigParser.getFirstInteger("cm4Vis_NodeLabelFontSize"));
		assertEquals(14, view.sNodeLabelFontSize.getValue());
		assertEquals(ConfigParser.getFirstBoolean("cm4Vis_Jung2DEdgeUseCurves"), view.cbJung2DEdgeUseCurves.isSelected());
		assertTrue(javax.swing.SwingUtilities.isDescendingFrom(view.btnDefaults, view.getPanel()));
	}

	@Test(timeout = 60000)
	public void refusesATypedValueOutOfTheSpinnersRange() throws Exception {
		set(view.sNodeLabelFontSize, 20);
		// 5000 is typed straight into the spinner's text field and committed with an action event,
		// as pressing Enter would.
		JFormattedTextField text = ((JSpinner.DefaultEditor) view.sNodeLabelFontSize.getEditor()).getTextField();
		TestProgram.edt(() -> {
			text.setText("5000");
			text.postActionEvent();
		});
		// The value lies outside the spinner model's range, so the spinner keeps 20, the config
		// keeps 20 and the field reports its edit as invalid.
		assertEquals(20, view.sNodeLabelFontSize.getValue());
		assertEquals(20, (int) ConfigParser.getFirstInteger("cm4Vis_NodeLabelFontSize"));
		assertFalse(text.isEditValid());
	}
}
