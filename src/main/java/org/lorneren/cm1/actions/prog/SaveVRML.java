/*
 * Swing action that exports the current scene as a VRML 2.0 file. actionPerformed picks the
 * target, either from a chooser or from a fixed temp path in upload mode, then starts a thread
 * that writes a header and one Transform per visible cell component. Sphere cells are rebuilt from
 * the size and transparency tables in Localizations, while other components are copied layer by
 * layer from their own .wrl files. Node spheres with text labels and edge cylinders follow, all
 * scaled by 10000, with progress shown in a StatusDialog. The checkbox added to the chooser
 * decides whether layers with transparency 0.1 are dropped, and a failure removes the file and
 * tells the user.
 */
package org.lorneren.cm1.actions.prog;

import com.sun.j3d.utils.geometry.Sphere;

import java.awt.event.ActionEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.Reader;

import javax.media.j3d.Transform3D;
import javax.swing.AbstractAction;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.filechooser.FileFilter;
import javax.vecmath.AxisAngle4f;
import javax.vecmath.Color3f;
import javax.vecmath.Matrix3f;
import javax.vecmath.Point3f;
import javax.vecmath.Vector3f;

import org.lorneren.cm1.cellcomponents.CellComponent;
import org.lorneren.cm1.constants.Localizations;
import org.lorneren.cm1.engine.DataPool;
import org.lorneren.cm1.engine.ObjectPool;
import org.lorneren.cm1.gui.MainWindow;
import org.lorneren.cm1.gui.elements.StatusDialog;
import org.lorneren.cm1.io.ConfigParser;
import org.lorneren.cm1.nodeplacingalgorithm.CM4Edge;
import org.lorneren.cm1.nodeplacingalgorithm.CM4Node;

/**
 * Saves the current visualization as a VRML (Virtual Reality Modelling Language) file.
 *
 */
public class SaveVRML extends AbstractAction {

	private static final long serialVersionUID = 1L;

	/** The file chooser to select the target file. */
	private JFileChooser filechooser;

	/** Switch to parse only visible cm2 sphere layers to the vrml file. */
	private JCheckBox cbParseInvisibleLayers;
	
	/**
	 * When true, actionPerformed shows no chooser, writes to temp/temp.wrl under
	 * DataPool.userDirectory and, after a successful save, hands the file to
	 * ObjectPool.omegalibSSHConnector; when false the user picks the target.
	 */
	private Boolean sshUploadVRML;

	public SaveVRML(boolean sshUploadVRML) {
		super(ObjectPool.getResourceBundle().getString("savevrml_save"), null);

		// The chooser opens in the folder named by the xmlFolder config entry and offers only the
		// .wrl filter, with directories accepted so the user can navigate.
		filechooser = new JFileChooser(ConfigParser.getFirstString("xmlFolder"));

		filechooser.setAcceptAllFileFilterUsed(false);
		filechooser.addChoosableFileFilter(new FileFilter() {
			public boolean accept(File f) {
				if (f.isDirectory())
					return true;

				return f.getName().toLowerCase().endsWith(".wrl");
			}

			public String getDescription() {
				return ObjectPool.getResourceBundle().getString("savevrml_getdescription");
			}
		});

		// add a checkbox to select invisible cm2 sphere cell layers
		// invisible layers have the transparency value 0.1
		JPanel fileChooserPanel = (JPanel) filechooser.getComponent(3);
		// This reaches two levels into the chooser's component tree by index, so it relies on the
		// look and feel placing a JPanel at index 3 at both levels; another layout makes the cast
		// or the lookup fail while the action is being built.
		JPanel fileChooserButtonPanel = (JPanel) fileChooserPanel.getComponent(3);
		cbParseInvisibleLayers = new JCheckBox("Ommit invisible layers");
		// The box starts selected, so layers with transparency 0.1 are left out unless the user
		// clears it; the save thread reads it anew for every component and layer.
		cbParseInvisibleLayers.setSelected(true);
		fileChooserButtonPanel.add(cbParseInvisibleLayers);
		
		this.sshUploadVRML = sshUploadVRML;
	}

	/**
	 * @see java.awt.event.ActionListener#actionPerformed(ActionEvent)
	 */
	public void actionPerformed(ActionEvent e) {
		MainWindow mainWindow = ObjectPool.getMainWindowObject();
		
		// choose target file
		int returnVal = sshUploadVRML ? JFileChooser.APPROVE_OPTION : filechooser.showSaveDialog(mainWindow);

		if (returnVal == JFileChooser.APPROVE_OPTION) {
			// has to end with ".wrl"
			String path = sshUploadVRML ? DataPool.userDirectory + File.separator + "temp" + File.separator + "temp.wrl" : 
				filechooser.getSelectedFile().getAbsolutePath();
			// The test ignores case: "Cell.WRL" is kept as it is, while "cell" becomes "cell.wrl";
			// the fixed temp path already passes.
			if (!path.toLowerCase().endsWith(".wrl")) {
				path += ".wrl";
			}

			final File outputFile = new File(path);
			final StatusDialog dialog = new StatusDialog(true);

			Thread saveThread = new Thread() {
				// This is set only after FileOutputStream has opened the file, so failing to open
				// it never makes reportFailure delete an existing file of that name.
				boolean outputOpened = false;

				public void run() {
					try {
						// create output stream
						FileOutputStream outputStream = new FileOutputStream(outputFile);
						outputOpened = true;
						PrintWriter printStream = new PrintWriter(outputStream);

						// write VRML header/comments
						printStream.println("#VRML V2.0 utf8");
						printStream.println("");
						printStream.println("# Produced with LorneRen 1.1 CellExplorer");
						printStream.println("#  www.LorneRen.org");
						printStream.println("");

						int numberOfCCs = ObjectPool.getVisualizationController().getCellComponents().size();
						int actualCCNumber = 0;

						// parse cell components
						for (CellComponent cc : ObjectPool.getVisualizationController().getCellComponents()) {
							// Cell components fill the first half of the bar: the 3rd of 10 gives
							// 3.0 / 10 * 50 = 15, then nodes jump to 70, edges to 90 and the end
							// to 100. The float conversion keeps the division from being integer
							// division, which would give 0 until the last component.
							int progress = new Double(new Float(++actualCCNumber).floatValue()
								/ numberOfCCs * 50).intValue();

							dialog.setProgress(ObjectPool.getResourceBundle().getString("savevrml_threadsave")
								+ actualCCNumber + ObjectPool.getResourceBundle().getString("savevrml_threadsaveof")
								+ numberOfCCs, progress, true);

							// Components whose .wrl path contains "SphereCell" are built from the
							// Localizations tables; all others are copied from their own .wrl file
							// in the else branch.
							if (cc.getWrlPathAndFile().contains("SphereCell")) {
								// cell components from the type sphere cell

								// save only visible cell components
								if (SaveVRML.this.cbParseInvisibleLayers.isSelected() &&
										Localizations.cm4IdToSphereCellTransparencyLayers(cc.getLocID()).length == 1 &&
											Localizations.cm4IdToSphereCellTransparencyLayers(cc.getLocID())[0].floatValue() == 0.1F)
								{
									// With the box selected, a component whose transparency table
									// has a single entry equal to 0.1 has no visible layer and is
									// skipped whole; with or without the box, a component that is
									// not visible is skipped.
									continue;
								}
								else if (!cc.isVisible()) {
									continue;
								}

								// parse sphere cell components simple, surface and transparency attributes must not be considered
								printStream.println("DEF SphereCellComponent" + cc.getID() + "_"
									+ cc.getType().replace(' ', '_') + " " + "Transform {");
								// Dividing by 0.0001 multiplies by 10000, the same scale the node
								// and edge sections use, so an x of 0.0025 comes out as about 25.
								printStream.println("  " + "translation "
									+ (cc.getPos3DVW().x / 0.0001) + " "
									+ (cc.getPos3DVW().y / 0.0001) + " "
									+ (cc.getPos3DVW().z / 0.0001));
								// The component's rotation matrix is turned into VRML's
								// axis-plus-angle form, with the angle in radians.
								AxisAngle4f axisAngle = new AxisAngle4f();
								axisAngle.set(cc.getRotationMatrix());
								printStream.println("  " + "rotation "
									+ axisAngle.getX() + " " + axisAngle.getY() + " "
									+ axisAngle.getZ() + " " + axisAngle.getAngle());
								printStream.println("  " + "children [");

								// Each shape becomes one Sphere, and shape i is checked against
								// index i of the transparency table, so with the box selected that
								// table needs at least as many entries as there are shapes. With
								// the box cleared, the short-circuit keeps the table from being
								// read at all.
								for (int i = 0; i < cc.getShapes().length; i++) {
									
									// don`t parse invisible cell components
									if (!SaveVRML.this.cbParseInvisibleLayers.isSelected() ||
											Localizations.cm4IdToSphereCellTransparencyLayers(cc.getLocID())[i].floatValue() != 0.1F)
									{
										printStream.println("    " + "Shape {");
										printStream.println("        " + "appearance Appearance {");
										printStream.println("           " + "material Material {");
										// Every layer gets the same diffuse color and the
										// transparency of the component's one Appearance, not the
										// per-layer table value.
										Color3f ccColor = cc.getColor();
										printStream.println("            " + "diffuseColor " + ccColor.x + " " + ccColor.y + " " + ccColor.z);
										printStream.println("            " + "transparency "
											+ cc.getAppearance().getTransparencyAttributes().getTransparency());
										printStream.println("           " + "}");
										printStream.println("        " + "}");
										printStream.println("        " + "geometry Sphere {");
										// Each layer's diameter is 50 larger than the one inside
										// it: a size of 200 gives radii 100, 125 and 150 for
										// shapes 0, 1 and 2.
										printStream.println("           " + "radius "
											+ ((Localizations.cm4IdToSphereCellSize(cc.getLocID()) + i * 50) / 2.0f));
										printStream.println("        " + "}");
										printStream.println("      " + "}");
									}
								}

								printStream.println("  " + "]");
								printStream.println("}");
							}
							else {
								// cell components from the type cm2

								// don`t parse invisible layers
								if (SaveVRML.this.cbParseInvisibleLayers.isSelected() &&
										Localizations.cm4IdToSphereCellTransparencyLayers(cc.getLocID()).length == 1 &&
											Localizations.cm4IdToSphereCellTransparencyLayers(cc.getLocID())[0].floatValue() == 0.1F)
								{
									continue;
								}
								else if (!cc.isVisible()) {
									continue;
								}

								File inputFile = new File(cc.getWrlPathAndFile());
								FileInputStream inputStream = new FileInputStream(inputFile);
								Reader instreamReader = new InputStreamReader(inputStream);
								// The DEF name joins "CellComponent", the ID and the file name
								// stripped of its directory and its last four characters, so ID 7
								// with .../Nucleus.wrl gives CellComponent7Nucleus.
								BufferedReader instreamBufferedReader = new BufferedReader(instreamReader);

								// append all shape nodes of this cell component to the wrl file
								printStream.println("DEF "
									+ "CellComponent"
									+ cc.getID()
									+ cc.getWrlPathAndFile().substring(
										cc.getWrlPathAndFile().lastIndexOf(File.separator) + 1,
										cc.getWrlPathAndFile().length() - 4)
									+ " " + "Transform {");
								printStream.println("  " + "translation "
									+ (cc.getPos3DVW().x / 0.0001) + " "
									+ (cc.getPos3DVW().y / 0.0001) + " "
									+ (cc.getPos3DVW().z / 0.0001));
								AxisAngle4f axisAngle = new AxisAngle4f();
								axisAngle.set(cc.getRotationMatrix());
								printStream.println("  " + "rotation "
									+ axisAngle.getX() + " " + axisAngle.getY() + " "
									+ axisAngle.getZ() + " " + axisAngle.getAngle());
								printStream.println("  " + "children [");

								String inLine = "";
								int countLayer = 0;
								// This starts true, so the first line containing "Transform" opens
								// layer 1. After that a Transform line opens a new layer only once
								// a line containing "Shape" has been seen, so nested Transforms
								// before a layer's first Shape stay in that layer. Lines before
								// the first Transform have countLayer 0 and are always kept.
								boolean nextShapeNodeInLayerReached = true;

								// With the box selected, lines in a layer whose table entry at
								// countLayer - 1 is 0.1 are dropped, as is any line starting with
								// #. With the box cleared, every line, comments included, is
								// copied with four spaces of indent.
								while ((inLine = instreamBufferedReader.readLine()) != null) {
									// count Transform nodes to get current layer
									// sub components and layer children are separated by a transform node
									if (inLine.contains("Transform") && nextShapeNodeInLayerReached) {
										countLayer++;
										nextShapeNodeInLayerReached = false;
									}

									// when omitting invisible layers, ignore invisible layers and comments
									if (!SaveVRML.this.cbParseInvisibleLayers.isSelected()
										|| ((countLayer == 0 || Localizations.cm4IdToSphereCellTransparencyLayers(cc.getLocID())[countLayer - 1].floatValue() != 0.1F)
											&& !inLine.trim().startsWith("#")))
									{
										// write current transform node
										printStream.println("    " + inLine);
									}

									if (inLine.contains("Shape")) {
										nextShapeNodeInLayerReached = true;
									}
								}

								printStream.println("  " + "]");
								printStream.println("}");

								// wrl file for loaded cell components finished
								instreamBufferedReader.close();
								instreamReader.close();
								inputStream.close();
							}
						}

						// Nodes are written only when the node list is non-null, and so are edges,
						// whose check is nested inside this one; an empty list writes no nodes but
						// still reaches the edge section.
						if (ObjectPool.getNodeController().getNodes() != null) {

							int nodeCounter = 0;

							dialog.setProgress(ObjectPool.getResourceBundle().getString("savevrml_threadsaving")
								+ ObjectPool.getNodeController().getNodes().size() + ObjectPool.getResourceBundle().getString("savevrml_threadsavingnode"), 70,
								true);

							// parse nodes in this network
							for (CM4Node n : ObjectPool.getNodeController().getNodes()) {
								// Hidden nodes are skipped without advancing nodeCounter, so the
								// Sphere and Label DEF numbers count only the nodes that are
								// written.
								if (!n.isVisible())
									continue;

								// The color follows the node type: 0 uses the enzyme entry, 2
								// compound, 1 gene, 3 map and any other value the other entry,
								// each an RGB triple read from config indices 0 to 2.
								Color3f nodeColor = null;

								// enzyme
								if (n.getType() == 0) {

									nodeColor = new Color3f(
										ConfigParser.getFloatAt("cm4Vis_EnzymeColor", 0).floatValue(),
										ConfigParser.getFloatAt("cm4Vis_EnzymeColor", 1)
											.floatValue(),
										ConfigParser.getFloatAt("cm4Vis_EnzymeColor", 2)
											.floatValue());
								}
								// compound
								else if (n.getType() == 2) {

									nodeColor = new Color3f(
										ConfigParser.getFloatAt("cm4Vis_CompoundColor", 0)
											.floatValue(),
										ConfigParser.getFloatAt("cm4Vis_CompoundColor", 1)
											.floatValue(),
										ConfigParser.getFloatAt("cm4Vis_CompoundColor", 2)
											.floatValue());
								}
								// gene
								else if (n.getType() == 1) {

									nodeColor = new Color3f(ConfigParser.getFloatAt("cm4Vis_GeneColor", 0)
										.floatValue(),
										ConfigParser.getFloatAt("cm4Vis_GeneColor", 1)
											.floatValue(),
										ConfigParser.getFloatAt("cm4Vis_GeneColor", 2)
											.floatValue());
								}
								// map
								else if (n.getType() == 3) {

									nodeColor = new Color3f(
										ConfigParser.getFloatAt("cm4Vis_MapColor", 0).floatValue(),
										ConfigParser.getFloatAt("cm4Vis_MapColor", 1).floatValue(),
										ConfigParser.getFloatAt("cm4Vis_MapColor", 2).floatValue());
								}
								// other
								else {
									nodeColor = new Color3f(
										ConfigParser.getFloatAt("cm4Vis_OtherColor", 0).floatValue(),
										ConfigParser.getFloatAt("cm4Vis_OtherColor", 1).floatValue(),
										ConfigParser.getFloatAt("cm4Vis_OtherColor", 2).floatValue());
								}

								// Each node becomes a colored sphere at its position times 10000,
								// with the radius taken from its model; a model that is not a
								// Sphere makes the cast throw and the whole save fail.
								printStream.println("DEF Sphere" + nodeCounter + " " + "Transform {");
								printStream.println("  " + "translation " + (10000.0f * n.getPos3DVW().x) + " "
									+ (10000.0f * n.getPos3DVW().y) + " "
									+ (10000.0f * n.getPos3DVW().z));
								printStream.println("  " + "children [");
								printStream.println("    " + "Shape {");
								printStream.println("      " + "appearance Appearance {");
								printStream.println("        " + "material Material {");
								printStream.println("          " + "diffuseColor " + nodeColor.x
									+ " " + nodeColor.y + " " + nodeColor.z);
								printStream.println("        " + "}");
								printStream.println("      " + "}");
								printStream.println("      " + "geometry Sphere { radius "
									+ (10000.0f * ((Sphere) n.getModel()).getRadius()) + " }");
								printStream.println("    " + "}");
								printStream.println("  " + "]");
								printStream.println("}");

								// The label sits above the sphere because its y is raised by 0.04
								// times cm4Vis_NodeLabelScale before scaling: with scale 0.5, a
								// node at y 0 gets its label at about y 200.
								printStream.println("DEF Label" + nodeCounter + " " + "Transform {");
								printStream.println("  " + "translation " + (10000.0f * n.getPos3DVW().x) + " "
									+ (10000.0 * (n.getPos3DVW().y
										+ 0.04 * ConfigParser.getFirstDouble("cm4Vis_NodeLabelScale")
										.doubleValue()))
									+ " " + (10000.0f * n.getPos3DVW().z));
								printStream.println("  " + "children [");
								printStream.println("    " + "Shape {");
								printStream.println("      " + "appearance Appearance {");
								printStream.println("        " + "material Material {");
								printStream.println("          " + "diffuseColor "
									+ ConfigParser.getFloatAt("cm4Vis_NodeLabelColor", 0) + " "
									+ ConfigParser.getFloatAt("cm4Vis_NodeLabelColor", 1) + " "
									+ ConfigParser.getFloatAt("cm4Vis_NodeLabelColor", 2));
								printStream.println("        " + "}");
								printStream.println("      " + "}");
								printStream.println("      " + "geometry Text {");
								printStream.println("        " + "string \"" + n.getName() + "\"");
								printStream.println("        " + "fontStyle FontStyle {");
								printStream.println("          " + "family \"SANS\"");
								printStream.println("          " + "style \"MEDIUM\"");
								// The font size is the label font size × 5 × label scale × 10, so
								// font size 12 and scale 0.5 give 12 * 5 * 5.0 = 300.0.
								printStream.println("          " + "size "
									+ (ConfigParser.getFirstInteger("cm4Vis_NodeLabelFontSize")
											.intValue()*5
										* (ConfigParser.getFirstDouble("cm4Vis_NodeLabelScale")
									.doubleValue()*10.0))
									);
								
								printStream.println("          " + "justify \"MIDDLE\"");
								printStream.println("        " + "}");
								printStream.println("      " + "}");
								printStream.println("    " + "}");
								printStream.println("  " + "]");
								printStream.println("}");
								nodeCounter++;
							}

							// parse edges in this network
							if (ObjectPool.getVisualizationController().getEdges() != null) {
								int edgeCounter = 0;

								dialog.setProgress(ObjectPool.getResourceBundle().getString("savevrml_threadsaving")
									+ ObjectPool.getVisualizationController().getEdges().size()
									+ ObjectPool.getResourceBundle().getString("savevrml_threadsavingedge"), 90, true);

								for (CM4Edge e : ObjectPool.getVisualizationController().getEdges()) {
									if (!e.isVisible())
										continue;

									// The edge's TransformGroup supplies both the rotation, turned
									// into axis-angle form, and the translation, so the exported
									// cylinder sits where the scene shows it.
									Transform3D edgeTG = new Transform3D();
									e.getEdgeTG().getTransform(edgeTG);
									Matrix3f rotationMatrix = new Matrix3f();
									edgeTG.get(rotationMatrix);
									Vector3f translationVector = new Vector3f();
									edgeTG.get(translationVector);
									AxisAngle4f axisAngle = new AxisAngle4f();
									axisAngle.set(rotationMatrix);

									printStream.println("DEF Cylinder" + edgeCounter++ + " " + "Transform {");
									printStream.println("  " + "translation "
										+ (10000.0f * translationVector.x) + " "
										+ (10000.0f * translationVector.y) + " "
										+ (10000.0f * translationVector.z));
									printStream.println("  " + "rotation "
										+ axisAngle.getX() + " " + axisAngle.getY() + " "
										+ axisAngle.getZ() + " " + axisAngle.getAngle());
									// The scale stretches the unit-height cylinder along y to the
									// endpoint distance times 10000 and sets x and z to 10000
									// times cm4Vis_CylinderDiameter; endpoints 0.01 apart give a y
									// scale of about 100.
									printStream.println("  " + "scale "
										+ (10000.0f * ConfigParser.getFirstFloat("cm4Vis_CylinderDiameter").floatValue())
										+ " " + (10000.0f * new Point3f(e.getStart().getPos3DVW()).distance(new Point3f(e.getEnd()
										.getPos3DVW()))) + " "
										+ (10000.0f * ConfigParser.getFirstFloat("cm4Vis_CylinderDiameter").floatValue()));
									printStream.println("  " + "children [");

									// Edges whose reaction string contains "loc" get one cylinder
									// with the connection diameter as its radius. All others get a
									// cylinder plus a cone with bottom radius 4 times the cylinder
									// diameter and height 0.2, both centered on the Transform
									// origin and scaled with it.
									if (!e.getReaction().contains("loc")) {
										printStream.println("    " + "Shape {");
										printStream.println("      " + "appearance Appearance {");
										printStream.println("        " + "material Material {");
										printStream.println("          " + "diffuseColor " + e.getColor().x
											+ " " + e.getColor().y + " "
											+ e.getColor().z);
										printStream.println("        " + "}");
										printStream.println("      " + "}");
										printStream.println("      " + "geometry Cylinder { radius "
											+ ConfigParser.getFirstFloat("cm4Vis_CylinderDiameter") + " height "
											+ 1 + " }");
										printStream.println("    " + "}");
										printStream.println("    " + "Shape {");
										printStream.println("      " + "appearance Appearance {");
										printStream.println("        " + "material Material {");
										printStream.println("          " + "diffuseColor " + e.getColor().x
											+ " " + e.getColor().y + " "
											+ e.getColor().z);
										printStream.println("        " + "}");
										printStream.println("      " + "}");
										printStream.println("      " + "geometry Cone { bottomRadius "
											+ (4 * ConfigParser.getFirstFloat("cm4Vis_CylinderDiameter")
												.floatValue())
											+ " height " + 0.2 + " }");
										printStream.println("    " + "}");
									}
									else {
										printStream.println("    " + "Shape {");
										printStream.println("      " + "appearance Appearance {");
										printStream.println("        " + "material Material {");
										printStream.println("          " + "diffuseColor " + e.getColor().x
											+ " " + e.getColor().y + " "
											+ e.getColor().z);
										printStream.println("        " + "}");
										printStream.println("      " + "}");
										printStream.println("      " + "geometry Cylinder { radius "
											+ ConfigParser.getFirstFloat("cm4Vis_CylinderConnectionDiameter")
											+ " height " + 1 + " }");
										printStream.println("    " + "}");
									}

									printStream.println("  " + "]");
									printStream.println("}");
								}
							}
						}

						dialog.setProgress(ObjectPool.getResourceBundle().getString("savevrml_threadfinish"), 100, true);

						// close output stream
						printStream.flush();
						if (!outputStream.equals(System.out)) {
							// Closing the PrintWriter also closes the FileOutputStream beneath it.
							printStream.close();
						}
						outputStream.close();

						dialog.dispose();
						System.out.println("finished!");
						
						// The upload starts only after the file is fully written and closed, and
						// the dialog is already gone, so the transfer runs in this thread with no
						// progress display.
						if(sshUploadVRML) {
							ObjectPool.omegalibSSHConnector.transferVRMLFile(outputFile);
						}
					}
					catch (FileNotFoundException e) {
						System.out.println(ObjectPool.getResourceBundle().getString("savevrml_notsave"));
						e.printStackTrace();
						reportFailure();
					}
					catch (IOException e) {
						System.out.println(ObjectPool.getResourceBundle().getString("savevrml_notsave"));
						e.printStackTrace();
						reportFailure();
					}
					catch (Exception e) {
						// This general catch also takes unchecked exceptions, such as a failed
						// Sphere cast or a transparency table too short for a layer index, so each
						// failure in the save ends in reportFailure.
						System.out.println(ObjectPool.getResourceBundle().getString("savevrml_notsave"));
						e.printStackTrace();
						reportFailure();
					}
				}

				// the file is only removed when this save opened it
				private void reportFailure() {
					dialog.dispose();
					if (outputOpened)
						outputFile.delete();
					JOptionPane.showMessageDialog(ObjectPool.getMainWindowObject(),
						ObjectPool.getResourceBundle().getString("savevrml_notsave"));
				}
			};

			// Saving runs off the event thread so the status dialog can update; on failure the
			// dialog is disposed, the partial file removed and the user told.
			saveThread.setPriority(Thread.MAX_PRIORITY);
			saveThread.start();
		}
	}
}
