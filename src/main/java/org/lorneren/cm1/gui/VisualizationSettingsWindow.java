/*
 * Builds a Swing panel of visualization and tracking settings in which each control starts from a
 * ConfigParser key and writes that key back as soon as the user changes it. The constructor calls
 * showNodeWebBrowserGUI, which runs addComponentsToPane. That method creates six titled
 * MySwitcherPanel groups, registers this object as the action and change listener of most
 * controls, and calls updateButtons to load the stored values. actionPerformed and stateChanged
 * then dispatch on the event source. Many branches only store a string; others also push the value
 * to nodes, edges, pathways, cell components, the 2D viewer or the Java 3D view reached through
 * ObjectPool. The Defaults button restores the configuration and reruns updateButtons.
 */
package org.lorneren.cm1.gui;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.vecmath.Color3f;

import org.lorneren.cm1.colorscales.ColorScale256;
import org.lorneren.cm1.engine.ObjectPool;
import org.lorneren.cm1.io.ConfigParser;
import org.lorneren.cm1.nodeplacingalgorithm.CM4Edge;
import org.lorneren.cm1.nodeplacingalgorithm.CM4Node;

/**
 * Provides a GUI dialog which enables to change the default visualization
 *   options for nodes and edges.
 */
public class VisualizationSettingsWindow implements ActionListener, ChangeListener {
	
	/**
	 * Created in the constructor before addComponentsToPane fills it, so getPanel returns a fully
	 * built panel once construction has finished.
	 */
	private JPanel panel;											// Main Panel
	public JTabbedPane tab = new JTabbedPane();						// The Tab Pane
	
	/**
	 * Checkbox states are stored as the strings true or false under their cm4Vis_ or tracking_
	 * keys; updateButtons loads them and actionPerformed writes them back.
	 */
	JCheckBox cbLabelNodesIn3D = new JCheckBox("Node Labels in 3D");
	/**
	 * The font size spinner is int-valued (0 to 1000, step 1); the label scale spinner is
	 * double-valued (0 to 100, step 0.1).
	 */
	JSpinner sNodeLabelFontSize;
	JSpinner sNodeLabelScale;
	/**
	 * Pressing it calls updateLabel on every node and updateWindow on the 2D viewer, which is the
	 * step that applies the stored label settings to nodes already loaded.
	 */
	JButton btnNodeLabelUpdate;
	JCheckBox cbLabelNodesEnzymeSynonyms = new JCheckBox("Show Enzyme Synonyms");
	JCheckBox cbLabelNodesCompoundSynonyms = new JCheckBox("Show Compound Synonyms");
	JCheckBox cbLabelNodesMapSynonyms = new JCheckBox("Show Map Synonyms");
	
	JPanel visSettingsPanel = new JPanel();
	
	/**
	 * Last confirmed label color. The button listener reads it to preset the chooser and replaces
	 * it when the dialog's OK fires. The enzyme, compound and map color pairs below follow the
	 * same pattern.
	 */
	Color currentNodeLabelColor;
	JButton btnNodeLabelColor;
	Color currentEnzymeColor;
	JButton btnEnzymeColor;
	Color currentCompoundColor;
	JButton btnCompoundColor;
	Color currentMapColor;
	JButton btnMapColor;
	
	/**
	 * There is one chooser and one non-modal dialog per color. Each dialog uses its button's own
	 * listener as the OK handler, so a chooser, its dialog and its button must stay paired.
	 */
	JColorChooser ccNodeLabelColor;
	JColorChooser ccEnzymeColor;
	JColorChooser ccCompoundColor;
	JColorChooser ccMapColor;
	JDialog dNodeLabelColor;
	JDialog dEnzymeColor;
	JDialog dCompoundColor;
	JDialog dMapColor;
	
	/**
	 * These flags are only written to the configuration in this class; existing nodes are
	 * refreshed only when btnNodeColorsUpdate runs updateColor on each node.
	 */
	JCheckBox cbNodesLocColoringEnzymes = new JCheckBox("Use Localization Colors for Enzymes");
	JCheckBox cbNodesLocColoringCompounds = new JCheckBox("Use Localization Colors for Compounds");
	JCheckBox cbNodesLocColoringMaps = new JCheckBox("Use Localization Colors for Maps");
	JCheckBox cbNodesAndCylinderShading = new JCheckBox("Activate Shading for Nodes and Edges");
	JCheckBox cbEdgesUseLocalizationColors = new JCheckBox("Use Localization Colors for Edges");
	/**
	 * Action command set on each color button. The shared listener treats this command as a click
	 * on the button, and any other command, such as the one from the chooser dialog's OK button,
	 * as a confirmed color.
	 */
	protected final static String EDIT = "edit";
	JButton btnNodeColorsUpdate;
	
	/**
	 * 3D size spinners with a range of 0 to 100 in steps of 0.001. Each change is stored, but
	 * existing nodes and edges are updated only through btnUpdateScaling.
	 */
	JSpinner sCylinderDiameter;
	JSpinner sCylinderConnectionDiameter;
	JSpinner sVertexScale;
	
	/**
	 * Near and far clipping distances for the 3D view; stateChanged stores them and also applies
	 * them to the Java 3D View immediately.
	 */
	JSpinner sCellUniverseNearPlane;
	JSpinner sCellUniverseFarPlane;
	JSpinner sOmegalibNearPlane;
	JSpinner sOmegalibFarPlane;
	/**
	 * Tracking spinners, all ranging from 0 to 100: the overall sensitivity steps by 0.001, the
	 * two head tracking sensitivities by whole units.
	 */
	JSpinner sTrackingSensitivity;
	JSpinner sHeadTrackingXYSensitivity;
	JSpinner sHeadTrackingZSensitivity;
	
	/**
	 * The combo box selects a color scale by its index among the ColorScalesManager names, stored
	 * as cm4Vis_EdgeColorScaleNumber. The spinner stores cm4Vis_EdgeColorScaleDistance. A change
	 * to either recolors every pathway and its edges.
	 */
	JComboBox<String> cEdgeColorScales;
	JSpinner sEdgeColorScales;
	
	/**
	 * Same pairing for cell components under the CellComponent keys; a change to either recolors
	 * each cell component held by the visualization controller.
	 */
	JComboBox<String> cCellComponentColorScales;
	JSpinner sCellComponentColorScales;

	/**
	 * The show-values flags are only written to the configuration here; nothing else in this class
	 * reads them.
	 */
	JCheckBox cbNodesShowValues = new JCheckBox("Visualize Values	");
	JCheckBox cbNodesShowNaNValues = new JCheckBox("Visualize NaN Values	");
	JButton btnUpdateScaling;
	
	/**
	 * 2D viewer sizes, each an int spinner from 0 to 1000, except the edge diameter, which is
	 * capped at 100. Every change is stored and triggers updateWindow on the 2D viewer.
	 */
	JSpinner sJung2DNodeRadius;
	JSpinner sJung2DNodeRectWidth;
	JSpinner sJung2DNodeRectHeight;
	JSpinner sJung2DNodeRectAutoWidthAdjustmentFactor;
	/**
	 * The radius spinner is enabled only while localization visualization is off. The width,
	 * height, auto width factor and the two rectangle checkboxes are enabled only while it is on.
	 */
	JCheckBox cbJung2DNodeShapeCircle = new JCheckBox("Use Circle Shapes/Label Top");
	JCheckBox cbJung2DNodeLocalizationVisualization = new JCheckBox("Use Rectangles/Localization Visualization");
	JCheckBox cbJung2DNodeBrighterColorSelection = new JCheckBox("Show Selections (Rectangles)");
	JCheckBox cbJung2DNodeRectAutoWidthAdjustment = new JCheckBox("Auto Width Adjustment (Rectangles)");
	/**
	 * The index (0, 1 or 2) of its three items is stored as cm4Vis_Jung2DColorSelectionMode. The
	 * box is enabled only while cbEdgesUseLocalizationColors is selected.
	 */
	JComboBox<String> cJung2DColorSelectionMode;
	JSpinner sJung2DEdgeDiameter;
	JCheckBox cbJung2DEdgeUseCurves = new JCheckBox("Use Curves");
	JCheckBox cbJung2DEdgeShowValues = new JCheckBox("Show Values");
	JCheckBox cbJung2DEdgeShowTour = new JCheckBox("Show Tour");
	JCheckBox cbJung2DEdgeReactionLabels = new JCheckBox("Show Reaction Labels");

	JButton btnOmegalibApplyUpdates;

	/**
	 * Head tracking mode flags, stored under tracking_ keys with no further action in this class.
	 */
	JCheckBox cbHeadTrackingXYZMovement = new JCheckBox("Head Tracking XYZ Movement	");
	JCheckBox cbHeadTrackingZMovement = new JCheckBox("Head Tracking Z Movement   ");

	/**
	 * Restores the configuration defaults and then reloads the controls through updateButtons.
	 */
	JButton btnDefaults = new JButton("Defaults");

	/**
	 * Returns the main panel - window
	 * @return the main panel
	 */
	public JPanel getPanel() {
		// Returns the panel built in the constructor. It is a plain JPanel, not a window, and
		// appears only once a caller adds it to a displayed container.
		return panel;
	}
	
	/**
	 * Constructor. Builds the visualization settings panel.
	 */
	public VisualizationSettingsWindow() {
		// The panel must exist before showNodeWebBrowserGUI runs, because it is handed to
		// addComponentsToPane as the container to fill.
		panel = new JPanel();
		panel.setSize(500, 800);
		
		showNodeWebBrowserGUI();
	}
	
	/**
	 * Constructs the button panel in the GUI
	 * @param container
	 * @see #VisualizationSettingsWindow()
	 */
	private void addComponentsToPane(Container container) 
	{
        // The outer container stacks its children vertically: the scroll pane created at the end,
        // then the Defaults button below it.
        container.setLayout(new BoxLayout(container, BoxLayout.Y_AXIS));
        
        // GridLayout with a non-zero row count ignores the column argument. For the six groups
        // added below, columns = (6 + 6 - 1) / 6 = 1, so the groups stack in a single column of
        // six rows.
        visSettingsPanel.setLayout(new GridLayout(6,2));
        
        btnNodeLabelColor = new JButton("Label Color");
        btnNodeLabelColor.setBorderPainted(true);
        btnNodeLabelColor.setActionCommand(EDIT);
        // Reads the components stored at indices 0, 1 and 2 of cm4Vis_NodeLabelColor and converts
        // the resulting Color3f to an AWT Color for the button text. The OK branch below writes
        // the same three indices back.
        currentNodeLabelColor = ObjectPool.getDataObject().parseColor3f2Color(new Color3f(ConfigParser.getFloatAt("cm4Vis_NodeLabelColor", 0), 
    																					  ConfigParser.getFloatAt("cm4Vis_NodeLabelColor", 1), 
    																					  ConfigParser.getFloatAt("cm4Vis_NodeLabelColor", 2)));
        btnNodeLabelColor.setForeground(currentNodeLabelColor);
        // The listener is registered before the chooser and dialog are assigned. It only
        // dereferences them when invoked, and by then the assignments at the end of this block
        // have run.
        btnNodeLabelColor.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// A click on the button carries EDIT. The dialog's OK button reuses this listener
				// with a different command, which selects the else branch.
				if (EDIT.equals(e.getActionCommand())) {
		            //Set up the dialog that the button brings up.
					ccNodeLabelColor.setColor(currentNodeLabelColor);
		           	// The dialog is non-modal, so setVisible returns at once and this call ends.
		           	// The color is taken later, when OK invokes this same listener again.
		           	dNodeLabelColor.setVisible(true);
		           	dNodeLabelColor.setAlwaysOnTop(true);
		        } else { //User pressed dialog's "OK" button.
		            // Runs only on OK. The confirmed color becomes both the button text color and
		            // the value persisted below.
		            currentNodeLabelColor = ccNodeLabelColor.getColor();
		            btnNodeLabelColor.setForeground(currentNodeLabelColor);
		            
		            // Converts to Color3f and clears every stored value under the key, so the
		            // three values written next are the only entries, matching indices 0 to 2 read
		            // at setup.
		            Color3f currentColor3f = ObjectPool.getDataObject().parseColor2Color3f(currentNodeLabelColor);
		        	ConfigParser.deleteAllAt("cm4Vis_NodeLabelColor");
					// setValue writes the first component, then addValue appends the second and
					// third. The order of these three calls decides which index holds which
					// channel.
					ConfigParser.setValue("cm4Vis_NodeLabelColor", Float.toString(currentColor3f.x));
					ConfigParser.addValue("cm4Vis_NodeLabelColor", Float.toString(currentColor3f.y));
					ConfigParser.addValue("cm4Vis_NodeLabelColor", Float.toString(currentColor3f.z));
		        }
			}
        });
        ccNodeLabelColor = new JColorChooser();
        // getActionListeners()[0] is the anonymous listener above, the only one added to this
        // newly created button, so it doubles as the OK handler. The cancel handler is null, so
        // cancelling never reaches the code that stores a color.
        dNodeLabelColor = JColorChooser.createDialog(btnNodeLabelColor, "Pick the Node Label Color", false, ccNodeLabelColor, btnNodeLabelColor.getActionListeners()[0], null); //OK button			

        // The label color button and the 3D checkbox go in as the first and second buttons. They
        // are added to the content panel before its grid layout is set, so they fill the first row
        // of that grid.
        MySwitcherPanel mspTextSettings = new MySwitcherPanel("3D & 2D Node Label Settings", "<html>Change this settings if you want to alter the labels of the nodes.<br /><br />If you want to export the whole cell to a VRML file and you want to export also the labels,<br /><i>Node Labels in 3D</i> must be activated.<br /><br />The node settings will only take effect to the actual pathways if the <i>Update Labes in CellUnivers</i> Button is pressed.<br />Otherwise the changes will effect the next parsed pathway.</html>", 
				btnNodeLabelColor, cbLabelNodesIn3D, false, false);
		// One fixed size is shared by every field label so the labels beside the spinners line up;
		// BoxLayout honours the minimum, preferred and maximum sizes set from it.
		Dimension labelDimension = new Dimension(200,10);

        int initIntValue = ConfigParser.getFirstInteger("cm4Vis_NodeLabelFontSize");
        // SpinnerNumberModel throws IllegalArgumentException when the initial value lies outside
        // its bounds. A stored font size below 0 or above 1000 therefore makes building this panel
        // fail.
        SpinnerNumberModel sNodeLabelFontSizeModel = new SpinnerNumberModel(initIntValue, 0, 1000, 1);
        sNodeLabelFontSize = new JSpinner(sNodeLabelFontSizeModel);
        JPanel pNodelLabelFontSize = new JPanel();
        pNodelLabelFontSize.setLayout(new BoxLayout(pNodelLabelFontSize, BoxLayout.X_AXIS));
        pNodelLabelFontSize.add(sNodeLabelFontSize);
        JLabel lNodelLabelFontSize = new JLabel("Font Size");
        lNodelLabelFontSize.setPreferredSize(labelDimension);
        lNodelLabelFontSize.setMinimumSize(labelDimension);
        lNodelLabelFontSize.setMaximumSize(labelDimension);
		pNodelLabelFontSize.add(lNodelLabelFontSize);
		
        double initDoubleValue = ConfigParser.getFirstDouble("cm4Vis_NodeLabelScale");
        // The double arguments pick the double model, so the spinner value is a Double and
        // stateChanged stores its toString, for example 1.5.
        SpinnerNumberModel sNodeLabelScaleModel = new SpinnerNumberModel(initDoubleValue, 0.0d, 100.0d, 0.1d);
        sNodeLabelScale = new JSpinner(sNodeLabelScaleModel);
        JPanel pNodeLabelScale = new JPanel();
        pNodeLabelScale.setLayout(new BoxLayout(pNodeLabelScale, BoxLayout.X_AXIS));
        pNodeLabelScale.add(sNodeLabelScale);
        JLabel lNodeLabelScale = new JLabel("Font Scale");
        lNodeLabelScale.setPreferredSize(labelDimension);
        lNodeLabelScale.setMinimumSize(labelDimension);
        lNodeLabelScale.setMaximumSize(labelDimension);
		pNodeLabelScale.add(lNodeLabelScale);

        // Replacing the content panel's BoxLayout keeps the two buttons already added. With ten
        // children and five rows the grid gets (10 + 4) / 5 = 2 columns, filled row by row: label
        // color and 3D labels, font size and enzyme synonyms, scale and compound synonyms, a
        // spacer and map synonyms, then the update button and a spacer.
        mspTextSettings.cp.setLayout(new GridLayout(5,2));

        mspTextSettings.cp.add(pNodelLabelFontSize);
        mspTextSettings.cp.add(cbLabelNodesEnzymeSynonyms);

        mspTextSettings.cp.add(pNodeLabelScale);
        mspTextSettings.cp.add(cbLabelNodesCompoundSynonyms);
        
        // Horizontal struts fill empty grid cells so that each checkbox stays in the right-hand
        // column.
        mspTextSettings.cp.add(Box.createHorizontalStrut(10));
        mspTextSettings.cp.add(cbLabelNodesMapSynonyms);

        btnNodeLabelUpdate = new JButton("<html><b>Update Labels in CellUniverse</b></html>");
        mspTextSettings.cp.add(btnNodeLabelUpdate);
        mspTextSettings.cp.add(Box.createHorizontalStrut(10));
        visSettingsPanel.add(mspTextSettings);			        

		// The enzyme, compound and map colors repeat the label color pattern, each with its own
		// key, chooser and dialog. A change to how colors are stored must be made in all four
		// listeners.
		btnEnzymeColor = new JButton("Enzyme Color");
		btnEnzymeColor.setBorderPainted(true);
		btnEnzymeColor.setActionCommand(EDIT);
		currentEnzymeColor = ObjectPool.getDataObject().parseColor3f2Color(new Color3f(ConfigParser.getFloatAt("cm4Vis_EnzymeColor", 0), 
				  																	   ConfigParser.getFloatAt("cm4Vis_EnzymeColor", 1), 
				  																	   ConfigParser.getFloatAt("cm4Vis_EnzymeColor", 2)));
		btnEnzymeColor.setForeground(currentEnzymeColor);
		btnEnzymeColor.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (EDIT.equals(e.getActionCommand())) {
		            //Set up the dialog that the button brings up.
					ccEnzymeColor.setColor(currentEnzymeColor);
		           	dEnzymeColor.setVisible(true);
		           	dEnzymeColor.setAlwaysOnTop(true);
		        } else { //User pressed dialog's "OK" button.
		            currentEnzymeColor = ccEnzymeColor.getColor();
		            btnEnzymeColor.setForeground(currentEnzymeColor);

		            Color3f currentColor3f = ObjectPool.getDataObject().parseColor2Color3f(currentEnzymeColor);
		        	ConfigParser.deleteAllAt("cm4Vis_EnzymeColor");
					ConfigParser.setValue("cm4Vis_EnzymeColor", Float.toString(currentColor3f.x));
					ConfigParser.addValue("cm4Vis_EnzymeColor", Float.toString(currentColor3f.y));
					ConfigParser.addValue("cm4Vis_EnzymeColor", Float.toString(currentColor3f.z));
		        }
			}
    	});
		ccEnzymeColor = new JColorChooser();
		// As for the label color, index 0 is the listener just added to this new button, so the
		// dialog's OK reaches the else branch above.
		dEnzymeColor = JColorChooser.createDialog(btnEnzymeColor, "Pick the Enzyme Color", false, ccEnzymeColor, btnEnzymeColor.getActionListeners()[0], null); //OK button			
		btnCompoundColor = new JButton("Compound Color");
		btnCompoundColor.setBorderPainted(true);
		btnCompoundColor.setActionCommand(EDIT);
		currentCompoundColor = ObjectPool.getDataObject().parseColor3f2Color(new Color3f(ConfigParser.getFloatAt("cm4Vis_CompoundColor", 0), 
				  																	  	 ConfigParser.getFloatAt("cm4Vis_CompoundColor", 1), 
				  																	  	 ConfigParser.getFloatAt("cm4Vis_CompoundColor", 2)));
		btnCompoundColor.setForeground(currentCompoundColor);
		btnCompoundColor.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (EDIT.equals(e.getActionCommand())) {
		            //Set up the dialog that the button brings up.
					ccCompoundColor.setColor(currentCompoundColor);
		           	dCompoundColor.setVisible(true);
		           	dCompoundColor.setAlwaysOnTop(true);
		        } else { //User pressed dialog's "OK" button.
		            currentCompoundColor = ccCompoundColor.getColor();
		            btnCompoundColor.setForeground(currentCompoundColor);
		            Color3f currentColor3f = ObjectPool.getDataObject().parseColor2Color3f(currentCompoundColor);
		        	ConfigParser.deleteAllAt("cm4Vis_CompoundColor");
					ConfigParser.setValue("cm4Vis_CompoundColor", Float.toString(currentColor3f.x));
					ConfigParser.addValue("cm4Vis_CompoundColor", Float.toString(currentColor3f.y));
					ConfigParser.addValue("cm4Vis_CompoundColor", Float.toString(currentColor3f.z));
		        }
			}
    	});
		ccCompoundColor = new JColorChooser();
		dCompoundColor = JColorChooser.createDialog(btnCompoundColor, "Pick the Compound Color", false, ccCompoundColor, btnCompoundColor.getActionListeners()[0], null); //OK button			
		btnMapColor = new JButton("Map Color");
		btnMapColor.setBorderPainted(true);
		btnMapColor.setActionCommand(EDIT);
		currentMapColor = ObjectPool.getDataObject().parseColor3f2Color(new Color3f(ConfigParser.getFloatAt("cm4Vis_MapColor", 0), 
				  																	ConfigParser.getFloatAt("cm4Vis_MapColor", 1), 
				  																	ConfigParser.getFloatAt("cm4Vis_MapColor", 2)));
		btnMapColor.setForeground(currentMapColor);
		btnMapColor.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (EDIT.equals(e.getActionCommand())) {
		            //Set up the dialog that the button brings up.
					ccMapColor.setColor(currentMapColor);
		           	dMapColor.setVisible(true);
		           	dMapColor.setAlwaysOnTop(true);
		        } else { //User pressed dialog's "OK" button.
		            currentMapColor = ccMapColor.getColor();
		            btnMapColor.setForeground(currentMapColor);
		            Color3f currentColor3f = ObjectPool.getDataObject().parseColor2Color3f(currentMapColor);
		        	ConfigParser.deleteAllAt("cm4Vis_MapColor");
					ConfigParser.setValue("cm4Vis_MapColor", Float.toString(currentColor3f.x));
					ConfigParser.addValue("cm4Vis_MapColor", Float.toString(currentColor3f.y));
					ConfigParser.addValue("cm4Vis_MapColor", Float.toString(currentColor3f.z));
		        }
			}
    	});
		ccMapColor = new JColorChooser();
		dMapColor = JColorChooser.createDialog(btnMapColor, "Pick the Map Color", false, ccMapColor, btnMapColor.getActionListeners()[0], null); //OK button			
		
		JLabel lCellComponentColorScales = new JLabel("<html>&nbsp;<i>CellComponent</i> Color Scale/Distance</html>");
        lCellComponentColorScales.setPreferredSize(labelDimension);
        lCellComponentColorScales.setMinimumSize(labelDimension);
        lCellComponentColorScales.setMaximumSize(labelDimension);
		JPanel pCellComponentColorScales = new JPanel();
		// Both combo boxes list the ColorScalesManager names, so an item's index is the scale
		// number stored in the configuration and passed back through setSelectedIndex in
		// updateButtons.
		cCellComponentColorScales = new JComboBox<String>(ObjectPool.getColorScalesManager().getNames());
		pCellComponentColorScales.setLayout(new BoxLayout(pCellComponentColorScales, BoxLayout.X_AXIS));
		pCellComponentColorScales.add(cCellComponentColorScales);
        // The distance spinner starts at 0 and is capped at ColorScale256.size; updateButtons
        // replaces the 0 with the stored distance.
        SpinnerNumberModel sCellComponentColorScalesModel = new SpinnerNumberModel(0, 0, ColorScale256.size, 1);
        sCellComponentColorScales = new JSpinner(sCellComponentColorScalesModel);
		pCellComponentColorScales.add(sCellComponentColorScales);

		JLabel lEdgeColorScales = new JLabel("<html>&nbsp;<i>Edge</i> Color Scale/Distance</html>");
        lEdgeColorScales.setPreferredSize(labelDimension);
        lEdgeColorScales.setMinimumSize(labelDimension);
        lEdgeColorScales.setMaximumSize(labelDimension);
		JPanel pEdgeColorScales = new JPanel();
		cEdgeColorScales = new JComboBox<String>(ObjectPool.getColorScalesManager().getNames());
		pEdgeColorScales.setLayout(new BoxLayout(pEdgeColorScales, BoxLayout.X_AXIS));
		pEdgeColorScales.add(cEdgeColorScales);
        SpinnerNumberModel sEdgeColorScalesModel = new SpinnerNumberModel(0, 0, ColorScale256.size, 1);
        sEdgeColorScales = new JSpinner(sEdgeColorScalesModel);
		pEdgeColorScales.add(sEdgeColorScales);

		// No buttons are passed to this group; every control goes into the content panel below.
		MySwitcherPanel mspNodeColors = new MySwitcherPanel("3D & 2D Node and Edge Colors", "<html>Change here the colors of Enzyme, Compound and Map Nodes.<br />" +
				"In addition you can choose if nodes and edges should be rendered flat or shaded.<br /><br />" +
				"This settings will only take effect to the actual pathways if the <i>Update Nodes in CellUniverse</i> Button is pressed.<br />" +
				"Otherwise the changes will effect the next parsed pathway.<br /><br />" +
				"The edge and cell component color settings shown here will only be applied if the " +
				"according option was chosen<br />or the slider was pressed. Otherwise the original colors will be used.</html>", 
				null, null, false, false);
		
		// Seven rows of two cells hold the fourteen components added next in row-major order, so
		// inserting or removing one shifts every later control into a different cell.
		mspNodeColors.cp.setLayout(new GridLayout(7,2));
		
		mspNodeColors.cp.add(btnEnzymeColor);
		mspNodeColors.cp.add(cbNodesLocColoringEnzymes);

		mspNodeColors.cp.add(btnCompoundColor);
		mspNodeColors.cp.add(cbNodesLocColoringCompounds);
		
		mspNodeColors.cp.add(btnMapColor);
		mspNodeColors.cp.add(cbNodesLocColoringMaps);
		
		// Pressing it runs updateColor on every node and updateEdgeColors once, then repaints the
		// 2D viewer. This is how stored colors and shading reach nodes already loaded.
		btnNodeColorsUpdate = new JButton("<html><b>Update Nodes &amp; Edges in CellUniverse</b></html>");
        mspNodeColors.cp.add(btnNodeColorsUpdate);
		
        mspNodeColors.cp.add(cbNodesAndCylinderShading);
        mspNodeColors.cp.add(Box.createHorizontalStrut(10));

        mspNodeColors.cp.add(cbEdgesUseLocalizationColors);
        
        // The two labels take one row and the combo-and-spinner panels the next, so each label
        // sits above its own controls.
        mspNodeColors.cp.add(lCellComponentColorScales);
        mspNodeColors.cp.add(lEdgeColorScales);
        
        mspNodeColors.cp.add(pCellComponentColorScales);
        mspNodeColors.cp.add(pEdgeColorScales);
		
        visSettingsPanel.add(mspNodeColors);
        
        float initFloatValue = ConfigParser.getFirstFloat("cm4Vis_VertexScale");
        // Float arguments widen to double under Java overload resolution, so this picks the double
        // model and the spinner starts with a Double value.
        SpinnerNumberModel sVertexScaleModel = new SpinnerNumberModel(initFloatValue, 0.0f, 100.0f, 0.001f);
        sVertexScale = new JSpinner(sVertexScaleModel);
        JPanel pVertexScale = new JPanel();
        pVertexScale.setLayout(new BoxLayout(pVertexScale, BoxLayout.X_AXIS));
        pVertexScale.add(sVertexScale);
        JLabel lVertexScale = new JLabel("Node Scale");
        lVertexScale.setPreferredSize(labelDimension);
        lVertexScale.setMinimumSize(labelDimension);
        lVertexScale.setMaximumSize(labelDimension);
		pVertexScale.add(lVertexScale);

        initFloatValue = ConfigParser.getFirstFloat("cm4Vis_CylinderDiameter");
        SpinnerNumberModel sCylinderDiameterModel = new SpinnerNumberModel(initFloatValue, 0.0f, 100.0f, 0.001f);
        sCylinderDiameter = new JSpinner(sCylinderDiameterModel);
        JPanel pCylinderDiameter = new JPanel();
        pCylinderDiameter.setLayout(new BoxLayout(pCylinderDiameter, BoxLayout.X_AXIS));
        pCylinderDiameter.add(sCylinderDiameter);
        JLabel lCylinderDiameter = new JLabel("Edge Diameter");
        lCylinderDiameter.setPreferredSize(labelDimension);
        lCylinderDiameter.setMinimumSize(labelDimension);
        lCylinderDiameter.setMaximumSize(labelDimension);
		pCylinderDiameter.add(lCylinderDiameter);

        initFloatValue = ConfigParser.getFirstFloat("cm4Vis_CylinderConnectionDiameter");
        SpinnerNumberModel sCylinderConnectionDiameterModel = new SpinnerNumberModel(initFloatValue, 0.0f, 100.0f, 0.001f);
        sCylinderConnectionDiameter = new JSpinner(sCylinderConnectionDiameterModel);
        JPanel pCylinderConnectionDiameter = new JPanel();
        pCylinderConnectionDiameter.setLayout(new BoxLayout(pCylinderConnectionDiameter, BoxLayout.X_AXIS));
        pCylinderConnectionDiameter.add(sCylinderConnectionDiameter);
        JLabel lCylinderConnectionDiameter = new JLabel("Edge Connection Diameter");
        lCylinderConnectionDiameter.setPreferredSize(labelDimension);
        lCylinderConnectionDiameter.setMinimumSize(labelDimension);
        lCylinderConnectionDiameter.setMaximumSize(labelDimension);
		pCylinderConnectionDiameter.add(lCylinderConnectionDiameter);

		MySwitcherPanel mspNodeAndEdgesScaling = new MySwitcherPanel("3D Scaling of Nodes and Edges", "<html>Change here the scaling of the nodes and edges.<br /><br /><i>Node Scale</i> changes this size of the nodes, <i>Edge Diameter</i> changes the size of the regular connections,<br /><i>Edge Connection Diameter</i> the size of the connections between a node and an alternative localization.<br /><br />The settings will only take effect to the actual pathways if the <i>Update Nodes in CellUniverse</i> Button is pressed.<br />Otherwise the changes will effect the next parsed pathway.</html>", 
				null, null, false, false);
		// Eight components in five rows give two columns and leave the last row empty.
		mspNodeAndEdgesScaling.cp.setLayout(new GridLayout(5,2));

        mspNodeAndEdgesScaling.cp.add(pVertexScale);
        // Plain heading above the two value checkboxes in the right column.
        mspNodeAndEdgesScaling.cp.add(new JLabel("Handle Node and Edge Values"));
        mspNodeAndEdgesScaling.cp.add(pCylinderDiameter);
        mspNodeAndEdgesScaling.cp.add(cbNodesShowValues);
        mspNodeAndEdgesScaling.cp.add(pCylinderConnectionDiameter);
        mspNodeAndEdgesScaling.cp.add(cbNodesShowNaNValues);
        
		// Pressing it calls updateNode on every node and updateEdge on every edge, then repaints
		// the 2D viewer, to apply the stored scaling values.
		btnUpdateScaling = new JButton("<html><b>Update Scaling in CellUniverse</b></html>");
	    mspNodeAndEdgesScaling.cp.add(btnUpdateScaling);
	    mspNodeAndEdgesScaling.cp.add(Box.createHorizontalStrut(10));
        visSettingsPanel.add(mspNodeAndEdgesScaling);

        initIntValue = ConfigParser.getFirstInteger("cm4Vis_Jung2DNodeRadius");
        // Each 2D spinner starts from its stored integer. A stored value outside 0 to 1000 throws
        // while the panel is built.
        SpinnerNumberModel sJung2DNodeRadiusModel = new SpinnerNumberModel(initIntValue, 0, 1000, 1);
        sJung2DNodeRadius = new JSpinner(sJung2DNodeRadiusModel);
        JPanel pJung2DNodeRadius = new JPanel();
        pJung2DNodeRadius.setLayout(new BoxLayout(pJung2DNodeRadius, BoxLayout.X_AXIS));
        pJung2DNodeRadius.add(sJung2DNodeRadius);
        JLabel lJung2DNodeRadius = new JLabel("Radius");
        lJung2DNodeRadius.setPreferredSize(labelDimension);
        lJung2DNodeRadius.setMinimumSize(labelDimension);
        lJung2DNodeRadius.setMaximumSize(labelDimension);
		pJung2DNodeRadius.add(lJung2DNodeRadius);
		
        initIntValue = ConfigParser.getFirstInteger("cm4Vis_Jung2DNodeRectWidth");
        SpinnerNumberModel sJung2DNodeRectWidthModel = new SpinnerNumberModel(initIntValue, 0, 1000, 1);
        sJung2DNodeRectWidth = new JSpinner(sJung2DNodeRectWidthModel);
        JPanel pJung2DNodeRectWidth = new JPanel();
        pJung2DNodeRectWidth.setLayout(new BoxLayout(pJung2DNodeRectWidth, BoxLayout.X_AXIS));
        pJung2DNodeRectWidth.add(sJung2DNodeRectWidth);
        JLabel lJung2DNodeRectWidth = new JLabel("Rectangle Width");
        lJung2DNodeRectWidth.setPreferredSize(labelDimension);
        lJung2DNodeRectWidth.setMinimumSize(labelDimension);
        lJung2DNodeRectWidth.setMaximumSize(labelDimension);
		pJung2DNodeRectWidth.add(lJung2DNodeRectWidth);
		
        initIntValue = ConfigParser.getFirstInteger("cm4Vis_Jung2DNodeRectHeight");
        SpinnerNumberModel sJung2DNodeRectHeightModel = new SpinnerNumberModel(initIntValue, 0, 1000, 1);
        sJung2DNodeRectHeight = new JSpinner(sJung2DNodeRectHeightModel);
        JPanel pJung2DNodeRectHeight = new JPanel();
        pJung2DNodeRectHeight.setLayout(new BoxLayout(pJung2DNodeRectHeight, BoxLayout.X_AXIS));
        pJung2DNodeRectHeight.add(sJung2DNodeRectHeight);
        JLabel lJung2DNodeRectHeight = new JLabel("Rectangle Height");
        lJung2DNodeRectHeight.setPreferredSize(labelDimension);
        lJung2DNodeRectHeight.setMinimumSize(labelDimension);
        lJung2DNodeRectHeight.setMaximumSize(labelDimension);
		pJung2DNodeRectHeight.add(lJung2DNodeRectHeight);
		
        initIntValue = ConfigParser.getFirstInteger("cm4Vis_Jung2DNodeRectAutoWidthAdjustmentFactor");
        SpinnerNumberModel sJung2DNodeRectAutoWidthAdjustmentFactorModel = new SpinnerNumberModel(initIntValue, 0, 1000, 1);
        sJung2DNodeRectAutoWidthAdjustmentFactor = new JSpinner(sJung2DNodeRectAutoWidthAdjustmentFactorModel);
        JPanel pJung2DNodeRectAutoWidthAdjustmentFactor = new JPanel();
        pJung2DNodeRectAutoWidthAdjustmentFactor.setLayout(new BoxLayout(pJung2DNodeRectAutoWidthAdjustmentFactor, BoxLayout.X_AXIS));
        pJung2DNodeRectAutoWidthAdjustmentFactor.add(sJung2DNodeRectAutoWidthAdjustmentFactor);
        JLabel lJung2DNodeRectAutoWidthAdjustmentFactor = new JLabel("Auto Width Factor");
        lJung2DNodeRectAutoWidthAdjustmentFactor.setPreferredSize(labelDimension);
        lJung2DNodeRectAutoWidthAdjustmentFactor.setMinimumSize(labelDimension);
        lJung2DNodeRectAutoWidthAdjustmentFactor.setMaximumSize(labelDimension);
		pJung2DNodeRectAutoWidthAdjustmentFactor.add(lJung2DNodeRectAutoWidthAdjustmentFactor);
		
		initIntValue = ConfigParser.getFirstInteger("cm4Vis_Jung2DEdgeDiameter");
        // Edge diameter is the only 2D spinner capped at 100, so a stored value above 100 fails
        // here.
        SpinnerNumberModel sJung2DEdgeDiameterModel = new SpinnerNumberModel(initIntValue, 0, 100, 1);
        sJung2DEdgeDiameter = new JSpinner(sJung2DEdgeDiameterModel);
        JPanel pJung2DEdgeDiameter = new JPanel();
        pJung2DEdgeDiameter.setLayout(new BoxLayout(pJung2DEdgeDiameter, BoxLayout.X_AXIS));
        pJung2DEdgeDiameter.add(sJung2DEdgeDiameter);
        JLabel lJung2DEdgeDiameter = new JLabel("Edge Diameter");
        lJung2DEdgeDiameter.setPreferredSize(labelDimension);
        lJung2DEdgeDiameter.setMinimumSize(labelDimension);
        lJung2DEdgeDiameter.setMaximumSize(labelDimension);
		pJung2DEdgeDiameter.add(lJung2DEdgeDiameter);

		JLabel lJung2DColorSelectionMode = new JLabel("Localization Colors by Selection");
		lJung2DColorSelectionMode.setPreferredSize(labelDimension);
		lJung2DColorSelectionMode.setMinimumSize(labelDimension);
		lJung2DColorSelectionMode.setMaximumSize(labelDimension);
		JPanel pJung2DColorSelectionMode = new JPanel();
		// The item order defines the stored mode number: 0 for Deactivate, 1 for Selected &
		// Neighbors, 2 for Selected only.
		cJung2DColorSelectionMode = new JComboBox<String>(new String[] {"Deactivate", "Selected & Neighbors", "Selected only"});
		pJung2DColorSelectionMode.setLayout(new BoxLayout(pJung2DColorSelectionMode, BoxLayout.X_AXIS));
		pJung2DColorSelectionMode.add(cJung2DColorSelectionMode);
		pJung2DColorSelectionMode.add(lJung2DColorSelectionMode);
	
        MySwitcherPanel msp2DVisualzationSettings = new MySwitcherPanel("2D Visualization", "<html>Change here the 2D Visualization Settings.<br /><br />Change here the settings for the nodes and edges in the 2D Viewer.</html>", 
				null, null, false, false);
		// Twenty-two components in eleven rows of two fill the grid exactly: node controls first,
		// a spacer row, then edge controls.
		msp2DVisualzationSettings.cp.setLayout(new GridLayout(11,2));

		msp2DVisualzationSettings.cp.add(new JLabel("<html><i>Nodes</i></html>"));
		msp2DVisualzationSettings.cp.add(Box.createHorizontalStrut(10));
		msp2DVisualzationSettings.cp.add(pJung2DNodeRadius);
        msp2DVisualzationSettings.cp.add(cbJung2DNodeShapeCircle);
        msp2DVisualzationSettings.cp.add(pJung2DNodeRectWidth);
        msp2DVisualzationSettings.cp.add(cbJung2DNodeLocalizationVisualization);
		msp2DVisualzationSettings.cp.add(pJung2DNodeRectHeight);
        msp2DVisualzationSettings.cp.add(cbJung2DNodeBrighterColorSelection);
        msp2DVisualzationSettings.cp.add(pJung2DNodeRectAutoWidthAdjustmentFactor);
        msp2DVisualzationSettings.cp.add(cbJung2DNodeRectAutoWidthAdjustment);
        msp2DVisualzationSettings.cp.add(Box.createHorizontalStrut(10));
        msp2DVisualzationSettings.cp.add(Box.createHorizontalStrut(10));
		msp2DVisualzationSettings.cp.add(new JLabel("<html><i>Edges</i></html>"));
		msp2DVisualzationSettings.cp.add(Box.createHorizontalStrut(10));
		msp2DVisualzationSettings.cp.add(pJung2DEdgeDiameter);
        msp2DVisualzationSettings.cp.add(cbJung2DEdgeUseCurves);
		msp2DVisualzationSettings.cp.add(pJung2DColorSelectionMode);
        msp2DVisualzationSettings.cp.add(cbJung2DEdgeShowValues);
        msp2DVisualzationSettings.cp.add(Box.createHorizontalStrut(10));
        msp2DVisualzationSettings.cp.add(cbJung2DEdgeShowTour);
        msp2DVisualzationSettings.cp.add(Box.createHorizontalStrut(10));
        msp2DVisualzationSettings.cp.add(cbJung2DEdgeReactionLabels);
		
        visSettingsPanel.add(msp2DVisualzationSettings);        

        MySwitcherPanel msp3DVisualzationSettings = new MySwitcherPanel("3D Visualization", "<html>Change here the 3D Visualization Settings.<br /><br />Change here the settings for the near and far plane cut-off.</html>", 
				null, null, false, false);
		// Three rows of two cells: a heading, then the near plane and far plane panels, each
		// paired with a spacer.
		msp3DVisualzationSettings.cp.setLayout(new GridLayout(3,2));
		
		msp3DVisualzationSettings.cp.add(new JLabel("<html><i>CellUniverse</i></html>"));
		msp3DVisualzationSettings.cp.add(Box.createHorizontalStrut(10));

		initDoubleValue = ConfigParser.getFirstDouble("celluniverse_NearPlane");
        // Clipping distance spinners allow 0 to 100 in steps of 0.001; a stored value outside that
        // range throws here.
        SpinnerNumberModel sCellUniverseNearPlaneModel = new SpinnerNumberModel(initDoubleValue, 0d, 100d, 0.001d);
        sCellUniverseNearPlane = new JSpinner(sCellUniverseNearPlaneModel);
        JPanel pCellUniverseNearPlane = new JPanel();
        pCellUniverseNearPlane.setLayout(new BoxLayout(pCellUniverseNearPlane, BoxLayout.X_AXIS));
        pCellUniverseNearPlane.add(sCellUniverseNearPlane);
        JLabel lCellUniverseNearPlane = new JLabel("Tracking Sensitivity");
        lCellUniverseNearPlane.setPreferredSize(labelDimension);
        lCellUniverseNearPlane.setMinimumSize(labelDimension);
        lCellUniverseNearPlane.setMaximumSize(labelDimension);
        pCellUniverseNearPlane.add(sCellUniverseNearPlane);
        pCellUniverseNearPlane.add(lCellUniverseNearPlane);
		
		initDoubleValue = ConfigParser.getFirstDouble("celluniverse_FarPlane");
        SpinnerNumberModel sCellUniverseFarPlaneModel = new SpinnerNumberModel(initDoubleValue, 0d, 100d, 0.001d);
        sCellUniverseFarPlane = new JSpinner(sCellUniverseFarPlaneModel);
        JPanel pCellUniverseFarPlane = new JPanel();
        pCellUniverseFarPlane.setLayout(new BoxLayout(pCellUniverseFarPlane, BoxLayout.X_AXIS));
        pCellUniverseFarPlane.add(sCellUniverseFarPlane);
        JLabel lCellUniverseFarPlane = new JLabel("Tracking Sensitivity");
        lCellUniverseFarPlane.setPreferredSize(labelDimension);
        lCellUniverseFarPlane.setMinimumSize(labelDimension);
        lCellUniverseFarPlane.setMaximumSize(labelDimension);
        pCellUniverseFarPlane.add(sCellUniverseFarPlane);
		pCellUniverseFarPlane.add(lCellUniverseFarPlane);
        
		msp3DVisualzationSettings.cp.add(pCellUniverseNearPlane);
		msp3DVisualzationSettings.cp.add(Box.createHorizontalStrut(10));
		msp3DVisualzationSettings.cp.add(pCellUniverseFarPlane);
		msp3DVisualzationSettings.cp.add(Box.createHorizontalStrut(10));
        visSettingsPanel.add(msp3DVisualzationSettings);        

		//
		// Tracking Panel
		//
		
        initDoubleValue = ConfigParser.getFirstDouble("tracking_Tracking_Sensitivity");
        // The overall tracking sensitivity steps by 0.001 within 0 to 100.
        SpinnerNumberModel sTrackingSensitivityModel = new SpinnerNumberModel(initDoubleValue, 0d, 100d, 0.001d);
        sTrackingSensitivity = new JSpinner(sTrackingSensitivityModel);
        JPanel pTrackingSensitivity = new JPanel();
        pTrackingSensitivity.setLayout(new BoxLayout(pTrackingSensitivity, BoxLayout.X_AXIS));
        pTrackingSensitivity.add(sTrackingSensitivity);
        JLabel lTrackingSensitivity= new JLabel("Tracking Sensitivity");
        lTrackingSensitivity.setPreferredSize(labelDimension);
        lTrackingSensitivity.setMinimumSize(labelDimension);
        lTrackingSensitivity.setMaximumSize(labelDimension);
		pTrackingSensitivity.add(lTrackingSensitivity);

        initDoubleValue = ConfigParser.getFirstDouble("tracking_HeadTracking_XY_Sensitivity");
        // Head tracking sensitivities step by whole units, unlike the 0.001 step of the overall
        // sensitivity.
        SpinnerNumberModel sHeadTrackingXYSensitivityModel = new SpinnerNumberModel(initDoubleValue, 0d, 100d, 1d);
        sHeadTrackingXYSensitivity = new JSpinner(sHeadTrackingXYSensitivityModel);
        JPanel pHeadTrackingXYSensitivity = new JPanel();
        pHeadTrackingXYSensitivity.setLayout(new BoxLayout(pHeadTrackingXYSensitivity, BoxLayout.X_AXIS));
        pHeadTrackingXYSensitivity.add(sHeadTrackingXYSensitivity);
        JLabel lHeadTrackingXYSensitivity= new JLabel("Head Tracking XY Sensitivity");
        lHeadTrackingXYSensitivity.setPreferredSize(labelDimension);
        lHeadTrackingXYSensitivity.setMinimumSize(labelDimension);
        lHeadTrackingXYSensitivity.setMaximumSize(labelDimension);
		pHeadTrackingXYSensitivity.add(lHeadTrackingXYSensitivity);
		
        initDoubleValue = ConfigParser.getFirstDouble("tracking_HeadTracking_Z_Sensitivity");
        SpinnerNumberModel sHeadTrackingZSensitivityModel = new SpinnerNumberModel(initDoubleValue, 0d, 100d, 1d);
        sHeadTrackingZSensitivity = new JSpinner(sHeadTrackingZSensitivityModel);
        JPanel pHeadTrackingZSensitivity = new JPanel();
        pHeadTrackingZSensitivity.setLayout(new BoxLayout(pHeadTrackingZSensitivity, BoxLayout.X_AXIS));
        pHeadTrackingZSensitivity.add(sHeadTrackingZSensitivity);
        JLabel lHeadTrackingZSensitivity= new JLabel("Head Tracking Z Sensitivity");
        lHeadTrackingZSensitivity.setPreferredSize(labelDimension);
        lHeadTrackingZSensitivity.setMinimumSize(labelDimension);
        lHeadTrackingZSensitivity.setMaximumSize(labelDimension);
		pHeadTrackingZSensitivity.add(lHeadTrackingZSensitivity);
		
		MySwitcherPanel msp3DTrackingSettings = new MySwitcherPanel("3D Tracking", "<html>Change here the 3D Tracking Settings.<br /><br />Note: Currently, " + 
				"these settings are optimized to run on a sybeLix.<br /><br /><i>Tracking Sensitivity</i> changes the overall sensitivity of Stylus pen and head movement,<br /><i>Head Tracking XY Sensitivity</i> changes sensitivity of the head tracking for the rotation,<br /><i>Head Tracking Z Sensitivity</i> changes sensitivity of the head tracking for the forward movement,<br /><br />The settings will only take effect to the actual pathways if the <i>Update 3D Tracking</i> Button is pressed.</html>", 
				null, null, false, false);
		// Seven components in five rows give two columns. The fourth row holds only a spacer and
		// the fifth stays empty.
		msp3DTrackingSettings.cp.setLayout(new GridLayout(5,2));

		msp3DTrackingSettings.cp.add(pTrackingSensitivity);
		msp3DTrackingSettings.cp.add(new JLabel("Head Tracking"));
		msp3DTrackingSettings.cp.add(pHeadTrackingXYSensitivity);
		msp3DTrackingSettings.cp.add(cbHeadTrackingXYZMovement);
		msp3DTrackingSettings.cp.add(pHeadTrackingZSensitivity);
		msp3DTrackingSettings.cp.add(cbHeadTrackingZMovement);
		msp3DTrackingSettings.cp.add(Box.createHorizontalStrut(10));

        visSettingsPanel.add(msp3DTrackingSettings);
        
        // Listeners are attached only once every control exists and before updateButtons runs.
        // This is why updateButtons detaches them around calls that would fire events.
        cbLabelNodesIn3D.addActionListener(this);
        cbLabelNodesEnzymeSynonyms.addActionListener(this);
        cbLabelNodesCompoundSynonyms.addActionListener(this);
        cbLabelNodesMapSynonyms.addActionListener(this);
        sNodeLabelFontSize.addChangeListener(this);
        sNodeLabelScale.addChangeListener(this);		
		btnNodeLabelUpdate.addActionListener(this);
		
		cbNodesLocColoringEnzymes.addActionListener(this);
		cbNodesLocColoringCompounds.addActionListener(this);
		cbNodesLocColoringMaps.addActionListener(this);
		cbNodesAndCylinderShading.addActionListener(this);
		cbEdgesUseLocalizationColors.addActionListener(this);

		sVertexScale.addChangeListener(this);
		cbNodesShowValues.addActionListener(this);
		cbNodesShowNaNValues.addActionListener(this);
		sCylinderDiameter.addChangeListener(this);
		// Combo boxes report through action events and spinners through change events; both routes
		// end in this object's actionPerformed or stateChanged.
		cEdgeColorScales.addActionListener(this);
		sEdgeColorScales.addChangeListener(this);
		cCellComponentColorScales.addActionListener(this);
		sCellComponentColorScales.addChangeListener(this);
		sCylinderConnectionDiameter.addChangeListener(this);
		btnNodeColorsUpdate.addActionListener(this);
		btnUpdateScaling.addActionListener(this);
        
        cbJung2DNodeShapeCircle.addActionListener(this);
        cbJung2DNodeLocalizationVisualization.addActionListener(this);
        cbJung2DNodeBrighterColorSelection.addActionListener(this);
        cbJung2DNodeRectAutoWidthAdjustment.addActionListener(this);

        cbJung2DEdgeUseCurves.addActionListener(this);
        cbJung2DEdgeShowValues.addActionListener(this);
        cbJung2DEdgeShowTour.addActionListener(this);
        cbJung2DEdgeReactionLabels.addActionListener(this);
        
        sJung2DNodeRadius.addChangeListener(this);
        sJung2DNodeRectWidth.addChangeListener(this);
		sJung2DNodeRectHeight.addChangeListener(this);
		sJung2DNodeRectAutoWidthAdjustmentFactor.addChangeListener(this);
		sJung2DEdgeDiameter.addChangeListener(this);

        sTrackingSensitivity.addChangeListener(this);
        sHeadTrackingXYSensitivity.addChangeListener(this);
        sHeadTrackingZSensitivity.addChangeListener(this);
        cbHeadTrackingXYZMovement.addActionListener(this);
        cbHeadTrackingZMovement.addActionListener(this);
		
		// The Defaults button shares actionPerformed with every other control.
		btnDefaults.addActionListener(this);
			
		// Loads the stored values into the controls. For the spinners whose models were seeded
		// above, this sets the same values again; the color-scale distance spinners are the ones
		// whose starting value of 0 is replaced.
		updateButtons();

		// The grid of groups scrolls inside a 550 by 350 viewport, so the Defaults button below it
		// stays reachable whatever the grid's height.
		JScrollPane browserScrollPane = new JScrollPane(visSettingsPanel);
		browserScrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
		browserScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED); 
		browserScrollPane.setPreferredSize(new Dimension(550, 350));		
		browserScrollPane.setMinimumSize(new Dimension(550, 350));		
		
		// The order of these two adds fixes the vertical order in the BoxLayout set at the top of
		// this method.
		container.add(browserScrollPane);
		container.add(btnDefaults);
    }

	/**
	 * Builds the settings components into the main panel and shows it.
	 * @see #VisualizationSettingsWindow()
	 * @see #addComponentsToPane(java.awt.Container)
	 */
	private void showNodeWebBrowserGUI() {
		// All components are created here synchronously, so the panel is complete once the
		// constructor returns.
		addComponentsToPane(panel);
		
        // setVisible on a JPanel only marks it visible; it is shown once a caller places it in a
        // displayed container.
        panel.setVisible(true); //show the window
		panel.repaint();
	}

	/**
	 * Titled settings panel with a description label and a content panel.
	 */
	private class MySwitcherPanel extends JPanel {
		
		private static final long serialVersionUID = 2050462011362738156L;
		
		/**
		 * dp holds the description label dl; cp is the content panel that callers fill after
		 * changing its layout.
		 */
		JPanel dp;
		public JPanel cp;
		JLabel dl;
		public MySwitcherPanel(String header, String description, 
				AbstractButton firstButton, AbstractButton secondButton, boolean performance_relevant, boolean left_oriented)
		{
			dp = new JPanel();
			cp = new JPanel();
			dl = new JLabel();
			// Vertical stack: the description row, a blank label as a spacer, then the content
			// panel.
			setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
			dp.setLayout(new BoxLayout(dp, BoxLayout.X_AXIS));
			cp.setLayout(new BoxLayout(cp, BoxLayout.X_AXIS));
			setBorder(BorderFactory.createEtchedBorder());
			
			add(dp);
			add(new JLabel(" "));
			add(cp);
			
			dp.add(dl);
			
			// A trailing asterisk marks the header when performance_relevant is true; every call
			// in this class passes false.
			if (performance_relevant)
				header += " *";
			
			// Optional buttons go into cp before callers add their own components, so they take
			// the first cells of any grid later set on cp.
			if (firstButton  != null)
				cp.add(firstButton);
			if (secondButton != null)
				cp.add(secondButton);
			// Glue after the buttons pushes them left while cp still has its horizontal BoxLayout.
			if (left_oriented)
				cp.add(Box.createHorizontalGlue());
			
			setBorder(BorderFactory.createTitledBorder(""));
			// The titled border wraps the empty titled border set just before and draws the header
			// in a bold 12-point version of the panel's own font.
			setBorder(BorderFactory.createTitledBorder(getBorder(), header, TitledBorder.LEADING, TitledBorder.DEFAULT_POSITION, getFont().deriveFont(Font.BOLD, 12.0f)));
			
			dl.setText(description);
		}	
	}
	
	/**
	 * Loads the current configuration values into the panel elements
	 */
	public void updateButtons() {
		// Checkbox setSelected does not fire action events, so these calls need no listener
		// removal and never write back to the configuration. The four color buttons are not
		// reloaded here; their colors are set only in addComponentsToPane and in their chooser
		// listeners.
		cbLabelNodesIn3D.setSelected(ConfigParser.getFirstBoolean("cm4Vis_NodeLabelIn3D"));
		cbLabelNodesEnzymeSynonyms.setSelected(ConfigParser.getFirstBoolean("cm4Vis_NodeLabelEnzymeLongNames"));
		cbLabelNodesCompoundSynonyms.setSelected(ConfigParser.getFirstBoolean("cm4Vis_NodeLabelCompoundLongNames"));
		cbLabelNodesMapSynonyms.setSelected(ConfigParser.getFirstBoolean("cm4Vis_NodeLabelMapLongNames"));
		// This spinner keeps its listener, so a changed value fires stateChanged, which stores the
		// value just read back under the same key.
		sNodeLabelFontSize.setValue(ConfigParser.getFirstInteger("cm4Vis_NodeLabelFontSize"));
		cbNodesLocColoringEnzymes.setSelected(ConfigParser.getFirstBoolean("cm4Vis_NodesLocColoringEnzymes"));
		cbNodesLocColoringCompounds.setSelected(ConfigParser.getFirstBoolean("cm4Vis_NodesLocColoringCompounds"));
		cbNodesLocColoringMaps.setSelected(ConfigParser.getFirstBoolean("cm4Vis_NodesLocColoringMaps"));
		// JComboBox fires an action event on a programmatic selection change, and the handler for
		// this box recolors every pathway. Detaching it keeps a reload from recoloring.
		// setSelectedIndex throws IllegalArgumentException if the stored index is below -1 or past
		// the last scale name.
		cEdgeColorScales.removeActionListener(this);
		cEdgeColorScales.setSelectedIndex(ConfigParser.getFirstInteger("cm4Vis_EdgeColorScaleNumber"));
		cEdgeColorScales.addActionListener(this);
		// JSpinner fires a change event when setValue changes its value. Without the detach,
		// stateChanged would store the value again and recolor every pathway and its edges.
		sEdgeColorScales.removeChangeListener(this);
		sEdgeColorScales.setValue(ConfigParser.getFirstInteger("cm4Vis_EdgeColorScaleDistance"));
		sEdgeColorScales.addChangeListener(this);
		cbNodesShowValues.setSelected(ConfigParser.getFirstBoolean("cm4Vis_NodesShowValues"));
		cbNodesShowNaNValues.setSelected(ConfigParser.getFirstBoolean("cm4Vis_NodesShowNaNValues"));
		// Same detach pattern for the cell component scale, whose handlers recolor every cell
		// component.
		cCellComponentColorScales.removeActionListener(this);
		cCellComponentColorScales.setSelectedIndex(ConfigParser.getFirstInteger("cm4Vis_CellComponentColorScaleNumber"));
		cCellComponentColorScales.addActionListener(this);
		sCellComponentColorScales.removeChangeListener(this);
		sCellComponentColorScales.setValue(ConfigParser.getFirstInteger("cm4Vis_CellComponentColorScaleDistance"));
		sCellComponentColorScales.addChangeListener(this);
		cbNodesAndCylinderShading.setSelected(ConfigParser.getFirstBoolean("cm4Vis_NodeAndCylinderShading"));
		cbEdgesUseLocalizationColors.setSelected(ConfigParser.getFirstBoolean("cm4Vis_EdgesUseLocalizationColors"));
		// Depends on the checkbox state loaded on the previous line, so these two lines must stay
		// in this order.
		cJung2DColorSelectionMode.setEnabled(cbEdgesUseLocalizationColors.isSelected());

		
		// These four spinners keep their listeners. stateChanged only stores their values, so any
		// firing during the reload rewrites each key with the value just read.
		sNodeLabelScale.setValue(ConfigParser.getFirstDouble("cm4Vis_NodeLabelScale"));
		sVertexScale.setValue(ConfigParser.getFirstFloat("cm4Vis_VertexScale"));
		sCylinderDiameter.setValue(ConfigParser.getFirstFloat("cm4Vis_CylinderDiameter"));
		sCylinderConnectionDiameter.setValue(ConfigParser.getFirstFloat("cm4Vis_CylinderConnectionDiameter"));
	    // The 2D spinners are detached because each of their change handlers also calls
	    // updateWindow on the 2D viewer. Without the detach, reloading these five could refresh
	    // the viewer up to five times.
	    sJung2DNodeRadius.removeChangeListener(this);
		sJung2DNodeRadius.setValue(ConfigParser.getFirstInteger("cm4Vis_Jung2DNodeRadius"));
		sJung2DNodeRadius.addChangeListener(this);
		sJung2DNodeRectWidth.removeChangeListener(this);
		sJung2DNodeRectWidth.setValue(ConfigParser.getFirstInteger("cm4Vis_Jung2DNodeRectWidth"));
		sJung2DNodeRectWidth.addChangeListener(this);
		sJung2DNodeRectHeight.removeChangeListener(this);
		sJung2DNodeRectHeight.setValue(ConfigParser.getFirstInteger("cm4Vis_Jung2DNodeRectHeight"));
		sJung2DNodeRectHeight.addChangeListener(this);
		sJung2DNodeRectAutoWidthAdjustmentFactor.removeChangeListener(this);
		sJung2DNodeRectAutoWidthAdjustmentFactor.setValue(ConfigParser.getFirstInteger("cm4Vis_Jung2DNodeRectAutoWidthAdjustmentFactor"));
		sJung2DNodeRectAutoWidthAdjustmentFactor.addChangeListener(this);
		sJung2DEdgeDiameter.removeChangeListener(this);
		sJung2DEdgeDiameter.setValue(ConfigParser.getFirstInteger("cm4Vis_Jung2DEdgeDiameter"));
		sJung2DEdgeDiameter.addChangeListener(this);
		cJung2DColorSelectionMode.removeActionListener(this);
		// The stored mode must be 0 to 2 to match the three items, or -1 to clear the selection;
		// anything else makes setSelectedIndex throw.
		cJung2DColorSelectionMode.setSelectedIndex(ConfigParser.getFirstInteger("cm4Vis_Jung2DColorSelectionMode"));
		cJung2DColorSelectionMode.addActionListener(this);
		cbJung2DNodeShapeCircle.setSelected(ConfigParser.getFirstBoolean("cm4Vis_Jung2DNodeShapeCircle"));
		// The localization flag is loaded before the enable states below are derived from it. For
		// example, with the flag true the radius spinner is disabled and the five rectangle
		// controls are enabled.
		cbJung2DNodeLocalizationVisualization.setSelected(ConfigParser.getFirstBoolean("cm4Vis_Jung2DNodeLocalizationVisualization"));
		sJung2DNodeRadius.setEnabled(!cbJung2DNodeLocalizationVisualization.isSelected());
		sJung2DNodeRectWidth.setEnabled(cbJung2DNodeLocalizationVisualization.isSelected());
		sJung2DNodeRectHeight.setEnabled(cbJung2DNodeLocalizationVisualization.isSelected());
		sJung2DNodeRectAutoWidthAdjustmentFactor.setEnabled(cbJung2DNodeLocalizationVisualization.isSelected());
		cbJung2DNodeBrighterColorSelection.setEnabled(cbJung2DNodeLocalizationVisualization.isSelected());
		cbJung2DNodeRectAutoWidthAdjustment.setEnabled(cbJung2DNodeLocalizationVisualization.isSelected());
		// The selection is loaded even while the checkbox is disabled, so the stored value is kept
		// across mode switches.
		cbJung2DNodeBrighterColorSelection.setSelected(ConfigParser.getFirstBoolean("cm4Vis_Jung2DNodeBrighterColorSelection"));
		cbJung2DNodeRectAutoWidthAdjustment.setSelected(ConfigParser.getFirstBoolean("cm4Vis_Jung2DNodeRectAutoWidthAdjustment"));
		cbJung2DEdgeUseCurves.setSelected(ConfigParser.getFirstBoolean("cm4Vis_Jung2DEdgeUseCurves"));
		cbJung2DEdgeShowValues.setSelected(ConfigParser.getFirstBoolean("cm4Vis_Jung2DEdgeShowValues"));
		cbJung2DEdgeShowTour.setSelected(ConfigParser.getFirstBoolean("cm4Vis_Jung2DEdgeShowTour"));
		cbJung2DEdgeReactionLabels.setSelected(ConfigParser.getFirstBoolean("cm4Vis_Jung2DEdgeReactionLabels"));
		// Detaching keeps stateChanged from pushing the reloaded clipping distances into the 3D
		// view and from rewriting the keys.
		sCellUniverseNearPlane.removeChangeListener(this);
		sCellUniverseNearPlane.setValue(ConfigParser.getFirstDouble("celluniverse_NearPlane"));
		sCellUniverseNearPlane.addChangeListener(this);
		sCellUniverseFarPlane.removeChangeListener(this);
		sCellUniverseFarPlane.setValue(ConfigParser.getFirstDouble("celluniverse_FarPlane"));
		sCellUniverseFarPlane.addChangeListener(this);
		sTrackingSensitivity.removeChangeListener(this);
		sTrackingSensitivity.setValue(ConfigParser.getFirstDouble("tracking_Tracking_Sensitivity"));
		sTrackingSensitivity.addChangeListener(this);
		sHeadTrackingXYSensitivity.removeChangeListener(this);
		sHeadTrackingXYSensitivity.setValue(ConfigParser.getFirstDouble("tracking_HeadTracking_XY_Sensitivity"));
		sHeadTrackingXYSensitivity.addChangeListener(this);
		sHeadTrackingZSensitivity.removeChangeListener(this);
		sHeadTrackingZSensitivity.setValue(ConfigParser.getFirstDouble("tracking_HeadTracking_Z_Sensitivity"));
		sHeadTrackingZSensitivity.addChangeListener(this);
		cbHeadTrackingXYZMovement.setSelected(ConfigParser.getFirstBoolean("tracking_HeadTrackingXYZMovement"));
		cbHeadTrackingZMovement.setSelected(ConfigParser.getFirstBoolean("tracking_HeadTrackingZMovement"));
	}
	
	/**
	 * Stores changed settings and updates the affected visualizations.
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	
	public void actionPerformed(ActionEvent arg0) {
		// Branches are tried in order by the identity of the event source, so each control must be
		// compared against its own field. The first match handles the event and the rest are
		// skipped.
		if (arg0.getSource() == cbLabelNodesIn3D) {
			if (cbLabelNodesIn3D.isSelected()) {
				// Booleans are stored as the strings true and false, which getFirstBoolean reads
				// back in updateButtons.
				ConfigParser.setValue("cm4Vis_NodeLabelIn3D", "true");
			} else {
				ConfigParser.setValue("cm4Vis_NodeLabelIn3D", "false");
			}
		} else if (arg0.getSource() == cbLabelNodesEnzymeSynonyms) {
			// Node type 0: enzymes
			if (cbLabelNodesEnzymeSynonyms.isSelected()) {
				ConfigParser.setValue("cm4Vis_NodeLabelEnzymeLongNames", "true");
				// Besides storing the flag, this switches the display name of every node whose
				// type matches, so the change also reaches nodes already loaded.
				for (CM4Node node : ObjectPool.getNodeController().getNodes())
					if (node.getType() == 0)
						node.setDisplayNameToLongName();
			} else {
				ConfigParser.setValue("cm4Vis_NodeLabelEnzymeLongNames", "false");
				for (CM4Node node : ObjectPool.getNodeController().getNodes())
					if (node.getType() == 0)
						node.setDisplayNameToShortName();
			}
		} else if (arg0.getSource() == cbLabelNodesCompoundSynonyms) {
			// Node type 2: compounds
			if (cbLabelNodesCompoundSynonyms.isSelected()) {
				ConfigParser.setValue("cm4Vis_NodeLabelCompoundLongNames", "true");
				for (CM4Node node : ObjectPool.getNodeController().getNodes())
					if (node.getType() == 2)
						node.setDisplayNameToLongName();
			} else {
				ConfigParser.setValue("cm4Vis_NodeLabelCompoundLongNames", "false");
				for (CM4Node node : ObjectPool.getNodeController().getNodes())
					if (node.getType() == 2)
						node.setDisplayNameToShortName();
			}
		} else if (arg0.getSource() == cbLabelNodesMapSynonyms) {
			// Node type 3: maps
			if (cbLabelNodesMapSynonyms.isSelected()) {
				ConfigParser.setValue("cm4Vis_NodeLabelMapLongNames", "true");
				for (CM4Node node : ObjectPool.getNodeController().getNodes())
					if (node.getType() == 3)
						node.setDisplayNameToLongName();
			} else {
				ConfigParser.setValue("cm4Vis_NodeLabelMapLongNames", "false");
				for (CM4Node node : ObjectPool.getNodeController().getNodes())
					if (node.getType() == 3)
						node.setDisplayNameToShortName();
			}
		} else if (arg0.getSource() == btnNodeLabelUpdate) {
			// Calls updateLabel on each node, then rebuilds the 2D viewer with updateWindow.
			for (CM4Node node : ObjectPool.getNodeController().getNodes())
				node.updateLabel();
			ObjectPool.getJung2DViewer().updateWindow();
		} else if (arg0.getSource() == btnNodeColorsUpdate) {
			// Calls updateColor on each node and then updateEdgeColors once; the 2D viewer is only
			// repainted, not rebuilt.
			for (CM4Node node : ObjectPool.getNodeController().getNodes())
				node.updateColor();
			ObjectPool.getVisualizationController().updateEdgeColors();
			ObjectPool.getJung2DViewer().repaint();
		} else if (arg0.getSource() == cbNodesLocColoringEnzymes) {
			// Localization coloring flags are only stored here; btnNodeColorsUpdate applies them
			// to nodes already loaded.
			if (cbNodesLocColoringEnzymes.isSelected()) {
				ConfigParser.setValue("cm4Vis_NodesLocColoringEnzymes", "true");
			} else {
				ConfigParser.setValue("cm4Vis_NodesLocColoringEnzymes", "false");
			}
		} else if (arg0.getSource() == cbNodesLocColoringCompounds) {
			if (cbNodesLocColoringCompounds.isSelected()) {
				ConfigParser.setValue("cm4Vis_NodesLocColoringCompounds", "true");
			} else {
				ConfigParser.setValue("cm4Vis_NodesLocColoringCompounds", "false");
			}
		} else if (arg0.getSource() == cbNodesLocColoringMaps) {
			if (cbNodesLocColoringMaps.isSelected()) {
				ConfigParser.setValue("cm4Vis_NodesLocColoringMaps", "true");
			} else {
				ConfigParser.setValue("cm4Vis_NodesLocColoringMaps", "false");
			}
		} else if (arg0.getSource() == cbNodesAndCylinderShading) {
			if (cbNodesAndCylinderShading.isSelected()) {
				ConfigParser.setValue("cm4Vis_NodeAndCylinderShading", "true");
			} else {
				ConfigParser.setValue("cm4Vis_NodeAndCylinderShading", "false");
			}
		} else if (arg0.getSource() == cbEdgesUseLocalizationColors) {
			if (cbEdgesUseLocalizationColors.isSelected()) {
				ConfigParser.setValue("cm4Vis_EdgesUseLocalizationColors", "true");
			} else {
				ConfigParser.setValue("cm4Vis_EdgesUseLocalizationColors", "false");
			}
			// Keeps the selection-mode combo box enabled exactly while edge localization colors
			// are on, the same rule updateButtons applies.
			cJung2DColorSelectionMode.setEnabled(cbEdgesUseLocalizationColors.isSelected());
		} else if (arg0.getSource() == cbNodesShowValues) {
			if (cbNodesShowValues.isSelected()) {
				ConfigParser.setValue("cm4Vis_NodesShowValues", "true");
			} else {
				ConfigParser.setValue("cm4Vis_NodesShowValues", "false");
			}
		} else if (arg0.getSource() == cbNodesShowNaNValues) {
			if (cbNodesShowNaNValues.isSelected()) {
				ConfigParser.setValue("cm4Vis_NodesShowNaNValues", "true");
			} else {
				ConfigParser.setValue("cm4Vis_NodesShowNaNValues", "false");
			}
		} else if (arg0.getSource() == cbJung2DNodeShapeCircle) {
			if (cbJung2DNodeShapeCircle.isSelected()) {
				ConfigParser.setValue("cm4Vis_Jung2DNodeShapeCircle", "true");
			} else {
				ConfigParser.setValue("cm4Vis_Jung2DNodeShapeCircle", "false");
			}
			// 2D viewer options apply immediately: each of these branches stores its flag and then
			// calls updateWindow.
			ObjectPool.getJung2DViewer().updateWindow();
		} else if (arg0.getSource() == cbJung2DNodeLocalizationVisualization) {
			if (cbJung2DNodeLocalizationVisualization.isSelected()) {
				ConfigParser.setValue("cm4Vis_Jung2DNodeLocalizationVisualization", "true");
			} else {
				ConfigParser.setValue("cm4Vis_Jung2DNodeLocalizationVisualization", "false");
			}
			// Toggling localization visualization swaps which size controls are editable: the
			// radius when off; the rectangle width, height, auto width factor and the two
			// rectangle checkboxes when on.
			sJung2DNodeRadius.setEnabled(!cbJung2DNodeLocalizationVisualization.isSelected());
			sJung2DNodeRectWidth.setEnabled(cbJung2DNodeLocalizationVisualization.isSelected());
			sJung2DNodeRectHeight.setEnabled(cbJung2DNodeLocalizationVisualization.isSelected());
			sJung2DNodeRectAutoWidthAdjustmentFactor.setEnabled(cbJung2DNodeLocalizationVisualization.isSelected());
			cbJung2DNodeBrighterColorSelection.setEnabled(cbJung2DNodeLocalizationVisualization.isSelected());
			cbJung2DNodeRectAutoWidthAdjustment.setEnabled(cbJung2DNodeLocalizationVisualization.isSelected());
			ObjectPool.getJung2DViewer().updateWindow();
		} else if (arg0.getSource() == cbJung2DNodeBrighterColorSelection) {
			if (cbJung2DNodeBrighterColorSelection.isSelected()) {
				ConfigParser.setValue("cm4Vis_Jung2DNodeBrighterColorSelection", "true");
			} else {
				ConfigParser.setValue("cm4Vis_Jung2DNodeBrighterColorSelection", "false");
			}
			ObjectPool.getJung2DViewer().updateWindow();
		} else if (arg0.getSource() == cbJung2DNodeRectAutoWidthAdjustment) {
			if (cbJung2DNodeRectAutoWidthAdjustment.isSelected()) {
				ConfigParser.setValue("cm4Vis_Jung2DNodeRectAutoWidthAdjustment", "true");
			} else {
				ConfigParser.setValue("cm4Vis_Jung2DNodeRectAutoWidthAdjustment", "false");
			}
			ObjectPool.getJung2DViewer().updateWindow();
		} else if (arg0.getSource() == cbJung2DEdgeUseCurves) {
			if (cbJung2DEdgeUseCurves.isSelected()) {
				ConfigParser.setValue("cm4Vis_Jung2DEdgeUseCurves", "true");
			} else {
				ConfigParser.setValue("cm4Vis_Jung2DEdgeUseCurves", "false");
			}
			ObjectPool.getJung2DViewer().updateWindow();
		} else if (arg0.getSource() == cbJung2DEdgeShowValues) {
			if (cbJung2DEdgeShowValues.isSelected()) {
				ConfigParser.setValue("cm4Vis_Jung2DEdgeShowValues", "true");
			} else {
				ConfigParser.setValue("cm4Vis_Jung2DEdgeShowValues", "false");
			}
			ObjectPool.getJung2DViewer().updateWindow();
		} else if (arg0.getSource() == cbJung2DEdgeShowTour) {
			if (cbJung2DEdgeShowTour.isSelected()) {
				ConfigParser.setValue("cm4Vis_Jung2DEdgeShowTour", "true");
			} else {
				ConfigParser.setValue("cm4Vis_Jung2DEdgeShowTour", "false");
			}
			ObjectPool.getJung2DViewer().updateWindow();
		} else if (arg0.getSource() == cbJung2DEdgeReactionLabels) {
			if (cbJung2DEdgeReactionLabels.isSelected()) {
				ConfigParser.setValue("cm4Vis_Jung2DEdgeReactionLabels", "true");
			} else {
				ConfigParser.setValue("cm4Vis_Jung2DEdgeReactionLabels", "false");
			}
			ObjectPool.getJung2DViewer().updateWindow();
		} else if (arg0.getSource() == cbHeadTrackingXYZMovement) {
			if (cbHeadTrackingXYZMovement.isSelected()) {
				ConfigParser.setValue("tracking_HeadTrackingXYZMovement", "true");
			} else {
				ConfigParser.setValue("tracking_HeadTrackingXYZMovement", "false");
			}
		} else if (arg0.getSource() == cbHeadTrackingZMovement) {
			if (cbHeadTrackingZMovement.isSelected()) {
				ConfigParser.setValue("tracking_HeadTrackingZMovement", "true");
			} else {
				ConfigParser.setValue("tracking_HeadTrackingZMovement", "false");
			}
		} else if (arg0.getSource() == cEdgeColorScales) {
			// The new scale index is stored before the loop below asks ColorScalesManager for each
			// pathway's color.
			ConfigParser.setValue("cm4Vis_EdgeColorScaleNumber", Integer.toString(cEdgeColorScales.getSelectedIndex()));
			// Change colors of all pathways
			for (int i = 0; i < ObjectPool.getNodeController().getPathways().size(); ++i) {
				// The pathway list index i is compared with each edge start node's parent pathway
				// ID, so pathway IDs must equal list positions. With 3 pathways and 200 edges, the
				// inner test runs 600 times.
				Color3f pathwayColor = ObjectPool.getColorScalesManager().getPathwayColorInColorModel(i);
				ObjectPool.getNodeController().getPathways().get(i).setColor(pathwayColor);
				
				for (CM4Edge edge : ObjectPool.getVisualizationController().getEdges())
					if (edge.getStart().getParentPathwayID() == i) {
						edge.setColor(pathwayColor);
						// setColor always stores the pathway color on the edge, but updateColor
						// runs only when edge localization colors are off; with them on, the edges
						// are not refreshed here.
						if (!ConfigParser.getFirstBoolean("cm4Vis_EdgesUseLocalizationColors"))
							edge.updateColor();
					}

				// Keeps the pathway table entry in step with the new pathway color.
				ObjectPool.getPathwayCreation().changeColorOfPathwayInTable(i, pathwayColor);
			}
			ObjectPool.getJung2DViewer().repaint();
		} else if (arg0.getSource() == cCellComponentColorScales) {
			ConfigParser.setValue("cm4Vis_CellComponentColorScaleNumber", Integer.toString(cCellComponentColorScales.getSelectedIndex()));
			// Change colors of all CellComponents
			for (int i = 0; i < ObjectPool.getVisualizationController().getCellComponents().size(); ++i) {
				// The cell component at list index i takes color i from the chosen scale. Every
				// component is recolored at once, with no separate update button.
				Color3f cellComponentColor = ObjectPool.getColorScalesManager().getCellComponentInColorModel(i);
				ObjectPool.getVisualizationController().getCellComponents().get(i).setColor(cellComponentColor);
			}
		} else if (arg0.getSource() == btnUpdateScaling) {
			// Update node and edge scaling
			for (CM4Node node : ObjectPool.getNodeController().getNodes())
				node.updateNode();
			
			// Edges are updated after all nodes.
			for (CM4Edge edge : ObjectPool.getVisualizationController().getEdges())
				edge.updateEdge();
			
			ObjectPool.getJung2DViewer().repaint();
		} else if (arg0.getSource() == cJung2DColorSelectionMode) {
			// Stores the mode index (0 to 2); the 2D viewer is only repainted, not rebuilt.
			ConfigParser.setValue("cm4Vis_Jung2DColorSelectionMode", Integer.toString(cJung2DColorSelectionMode.getSelectedIndex()));
			ObjectPool.getJung2DViewer().repaint();
		} else if (arg0.getSource() == btnOmegalibApplyUpdates) {
			ObjectPool.omegalibSSHConnector.applyAllUpdates();
		} else if (arg0.getSource() == btnDefaults) {
			// Resets the configuration, then updateButtons copies the restored values into the
			// controls. Listeners stay detached wherever a change would recolor, refresh the
			// viewers or touch the 3D view.
			ObjectPool.getConfig().restore();
			updateButtons();
		}
	}

	/**
	 * State of the sliders has changed.
	 */
	public void stateChanged(ChangeEvent arg0) {
		// Values are stored through the model value's toString: Integer spinners give text such as
		// 12, Double spinners text such as 0.05.
		if (arg0.getSource() == sNodeLabelFontSize) {
			ConfigParser.setValue("cm4Vis_NodeLabelFontSize", sNodeLabelFontSize.getValue().toString());
		} else if (arg0.getSource() == sNodeLabelScale) {
			ConfigParser.setValue("cm4Vis_NodeLabelScale", sNodeLabelScale.getValue().toString());
		} else if (arg0.getSource() == sVertexScale) {
			// Scale, diameter and label spinners only store their values; btnUpdateScaling and
			// btnNodeLabelUpdate apply them to existing nodes and edges.
			ConfigParser.setValue("cm4Vis_VertexScale", sVertexScale.getValue().toString());
		} else if (arg0.getSource() == sCylinderDiameter) {
			ConfigParser.setValue("cm4Vis_CylinderDiameter", sCylinderDiameter.getValue().toString());
		} else if (arg0.getSource() == sCylinderConnectionDiameter) {
			ConfigParser.setValue("cm4Vis_CylinderConnectionDiameter", sCylinderConnectionDiameter.getValue().toString());
		} else if (arg0.getSource() == sEdgeColorScales) {
			// Same recoloring loop as the edge scale combo box, except that updateColor runs for
			// every edge of the pathway whatever the localization color setting is.
			ConfigParser.setValue("cm4Vis_EdgeColorScaleDistance", sEdgeColorScales.getValue().toString());
			// Change colors of all pathways
			for (int i = 0; i < ObjectPool.getNodeController().getPathways().size(); ++i) {
				Color3f pathwayColor = ObjectPool.getColorScalesManager().getPathwayColorInColorModel(i);
				ObjectPool.getNodeController().getPathways().get(i).setColor(pathwayColor);
				
				for (CM4Edge edge : ObjectPool.getVisualizationController().getEdges())
					if (edge.getStart().getParentPathwayID() == i) {
						edge.setColor(pathwayColor);
						edge.updateColor();
					}
				ObjectPool.getPathwayCreation().changeColorOfPathwayInTable(i, pathwayColor);
			}
			ObjectPool.getJung2DViewer().repaint();
		} else if (arg0.getSource() == sCellComponentColorScales) {
			// The distance is stored, then every cell component is recolored from the scale, as
			// for the combo box.
			ConfigParser.setValue("cm4Vis_CellComponentColorScaleDistance", sCellComponentColorScales.getValue().toString());
			// Change colors of all CellComponents
			for (int i = 0; i < ObjectPool.getVisualizationController().getCellComponents().size(); ++i) {
				Color3f pathwayColor = ObjectPool.getColorScalesManager().getCellComponentInColorModel(i);
				ObjectPool.getVisualizationController().getCellComponents().get(i).setColor(pathwayColor);
			}
		} else if (arg0.getSource() == sJung2DNodeRadius) {
			// Each 2D size change stores the value and rebuilds the 2D viewer at once, so stepping
			// a spinner rebuilds it once per step.
			ConfigParser.setValue("cm4Vis_Jung2DNodeRadius", sJung2DNodeRadius.getValue().toString());
			ObjectPool.getJung2DViewer().updateWindow();
		} else if (arg0.getSource() == sJung2DNodeRectWidth) {
			ConfigParser.setValue("cm4Vis_Jung2DNodeRectWidth", sJung2DNodeRectWidth.getValue().toString());
			ObjectPool.getJung2DViewer().updateWindow();
		} else if (arg0.getSource() == sJung2DNodeRectHeight) {
			ConfigParser.setValue("cm4Vis_Jung2DNodeRectHeight", sJung2DNodeRectHeight.getValue().toString());
			ObjectPool.getJung2DViewer().updateWindow();
		} else if (arg0.getSource() == sJung2DNodeRectAutoWidthAdjustmentFactor) {
			ConfigParser.setValue("cm4Vis_Jung2DNodeRectAutoWidthAdjustmentFactor", sJung2DNodeRectAutoWidthAdjustmentFactor.getValue().toString());
			ObjectPool.getJung2DViewer().updateWindow();
		} else if (arg0.getSource() == sJung2DEdgeDiameter) {
			ConfigParser.setValue("cm4Vis_Jung2DEdgeDiameter", sJung2DEdgeDiameter.getValue().toString());
			ObjectPool.getJung2DViewer().updateWindow();
		} else if (arg0.getSource() == sCellUniverseNearPlane) {
			ConfigParser.setValue("celluniverse_NearPlane", sCellUniverseNearPlane.getValue().toString());
			// The distance is stored, read back with getFirstDouble and set as the front clip
			// distance of the Java 3D View, so the scene changes without an update button.
			ObjectPool.getVisualizationController().getCellUniverse().getUniverse().getViewer().getView().setFrontClipDistance(
					ConfigParser.getFirstDouble("celluniverse_NearPlane"));
		} else if (arg0.getSource() == sCellUniverseFarPlane) {
			ConfigParser.setValue("celluniverse_FarPlane", sCellUniverseFarPlane.getValue().toString());
			// The far plane works the same way, setting the back clip distance from the value just
			// stored.
			ObjectPool.getVisualizationController().getCellUniverse().getUniverse().getViewer().getView().setBackClipDistance(
					ConfigParser.getFirstDouble("celluniverse_FarPlane"));
		} else if (arg0.getSource() == sOmegalibNearPlane) {
			ConfigParser.setValue("omegalib_NearPlane", sOmegalibNearPlane.getValue().toString());
			ObjectPool.omegalibSSHConnector.setNearPlane(sOmegalibNearPlane.getValue().toString());
		} else if (arg0.getSource() == sOmegalibFarPlane) {
			ConfigParser.setValue("omegalib_FarPlane", sOmegalibFarPlane.getValue().toString());
			ObjectPool.omegalibSSHConnector.setFarPlane(sOmegalibFarPlane.getValue().toString());
		} else if (arg0.getSource() == sTrackingSensitivity) {
			// Tracking sensitivities are only stored here; nothing else in this class applies
			// them.
			ConfigParser.setValue("tracking_Tracking_Sensitivity", sTrackingSensitivity.getValue().toString());
		} else if (arg0.getSource() == sHeadTrackingXYSensitivity) {
			ConfigParser.setValue("tracking_HeadTracking_XY_Sensitivity", sHeadTrackingXYSensitivity.getValue().toString());
		} else if (arg0.getSource() == sHeadTrackingZSensitivity) {
			ConfigParser.setValue("tracking_HeadTracking_Z_Sensitivity", sHeadTrackingZSensitivity.getValue().toString());
		}
	}
}
