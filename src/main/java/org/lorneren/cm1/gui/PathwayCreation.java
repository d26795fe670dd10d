package org.lorneren.cm1.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellEditor;
import javax.vecmath.Color3f;

import org.jdom.Element;
import org.lorneren.cm1.actions.gui.ShowLayoutAlgoWizard;
import org.lorneren.cm1.actions.prog.AddNodesAction;
import org.lorneren.cm1.actions.prog.SaveCSV;
import org.lorneren.cm1.constants.Localizations;
import org.lorneren.cm1.engine.NodeController;
import org.lorneren.cm1.engine.ObjectPool;
import org.lorneren.cm1.functionality2d.Jung2DViewer;
import org.lorneren.cm1.gui.elements.PathwayLocalizationTableColumnSorter;
import org.lorneren.cm1.gui.elements.PathwayLocalizationTableModel;
import org.lorneren.cm1.gui.elements.SpinnerTableCellEditor;
import org.lorneren.cm1.gui.elements.StatusDialog;
import org.lorneren.cm1.gui.elements.TextAreaTableCellEditor;
import org.lorneren.cm1.interfaces.LayoutPathwayCreationListener;
import org.lorneren.cm1.nodeplacingalgorithm.CM4Edge;
import org.lorneren.cm1.nodeplacingalgorithm.CM4Node;
import org.lorneren.cm1.nodeplacingalgorithm.CM4Pathway;
import org.sbml.jsbml.Annotation;
import org.sbml.jsbml.Compartment;
import org.sbml.jsbml.Model;
import org.sbml.jsbml.SBMLDocument;
import org.sbml.jsbml.xml.XMLAttributes;
import org.sbml.jsbml.xml.XMLNode;
import org.sbml.jsbml.xml.XMLTriple;

/****************************************************************************************
 * Pathway creation (dock 5): chooses an organism and a KEGG pathway, creates it through the
 * NodeController, localizes its enzymes and shows the localizations of all enzymes in a table,
 * where the localization, the copy of the cell component and the membrane layer of each enzyme
 * can be changed. The loaders hand their pathways over to it (from*), the savers take its
 * localizations along (toXML, toSbml).
 *
 * The localizations are kept in the query vectors: one vector per pathway (index = pathway ID),
 * holding one vector per enzyme node, holding the String[7] rows of NodeController.locateEnzymes
 * (0 name, 1 localization, 2 org ID, 3 organism, 4 comment, 5 localization ID, 6 source).
 ****************************************************************************************/

public class PathwayCreation implements LayoutPathwayCreationListener
{
	// columns of a query vector row
	private static final int HIT_NAME = 0;
	private static final int HIT_LOCATION = 1;
	private static final int HIT_ORGID = 2;
	private static final int HIT_ORGANISM = 3;
	private static final int HIT_COMMENT = 4;
	private static final int HIT_LOCID = 5;
	private static final int HIT_SOURCE = 6;
	
	// columns of the localization table used here (see PathwayLocalizationTableModel and buildRow)
	private static final int COL_NODEID = 0;
	private static final int COL_CHOOSER = 2;
	private static final int COL_COPY = 4;
	private static final int COL_LAYER = 5;
	private static final int COL_SOURCES = 8;
	
	// column of the pathway table holding the pathway color
	private static final int COL_PATHWAYCOLOR = 5;
	
	/**
	 * Source label of the prediction rows added after the database rows.
	 */
	private static final String PREDICTED = "<html><font color=#ff5050>PREDICTED</font></html>";
	
	private NodeController nc = ObjectPool.getNodeController();
	
	// localizations of all pathways (see class comment); SaveCSV and the layouts hold this object
	private Vector<Vector<Vector<String[]>>> allQueryVectors = new Vector<Vector<Vector<String[]>>>();
	// the query vector entry and the chosen row of it per enzyme node ID
	private Hashtable<Integer, Vector<String[]>> hashNodeID2Hits = new Hashtable<Integer, Vector<String[]>>();
	private Hashtable<Integer, Integer> hashNodeID2ChosenHit = new Hashtable<Integer, Integer>();
	// per "name[pathwayID+1]": hits per localization followed by the number of localizations,
	// and the colors of these localizations (read by the 2D viewer)
	private Hashtable<String, Vector<Integer>> hashActualProtLocsByName_LocCounts = new Hashtable<String, Vector<Integer>>();
	private Hashtable<String, Vector<Color>> hashActualProtLocsByName_LocColors = new Hashtable<String, Vector<Color>>();
	// nodes selected in any view
	private HashSet<Integer> selectedNodeIDs = new HashSet<Integer>();
	
	private boolean active = false;
	private boolean pathwayVisualized = false;
	private String selectedOrganism = "";
	/**
	 * Set while selectRowsOfSelectedNodes changes the table selection, so the listener does not
	 * take its intermediate states as the selection.
	 */
	private boolean selectionUpdating = false;
	/**
	 * Set while the organism list is filled from code, so adding items does not start a pathway
	 * download for each one.
	 */
	private boolean comboFilling = false;
	/**
	 * -1 keeps the rows in the order refreshTables builds them, i.e. node ID order.
	 */
	private int sortColumn = -1;
	private boolean sortAscending = true;
	
	//GUI
	private JPanel panel;
	private JSplitPane splitPane;
	private JComboBox<String> organismBox;
	private JComboBox<String> pathwayBox;
	private JButton loadOrganismsButton;
	private JButton createButton;
	private JButton removeButton;
	private JButton addNodesButton;
	private JButton saveCSVButton;
	private JButton visualizeButton;
	private JTable tablePathways;
	private DefaultTableModel pathwayTableModel;
	private JTable tableLocalizations;
	private PathwayLocalizationTableModel localizationTableModel;
	private SpinnerTableCellEditor copyNumberEditor;
	private JTextArea localizationInfo;
	
	public JPanel getPanel()
	{
		return this.panel;
	}
	
	/**
	 * Builds the view; it stays inactive until execute is called.
	 */
	public PathwayCreation()
	{
		this.panel = new JPanel();
		this.panel.setSize(800, 400);
		
		showPathwayCreationGUI();
	}
	
	/**
	 * Lays out the organism and pathway choice, the pathway table, the localization table, the
	 * buttons and the info area.
	 */
	private void showPathwayCreationGUI()
	{
		panel.setLayout(new BorderLayout());
		
		//organism and pathway choice, in two rows
		JPanel choosePanel = new JPanel();
		choosePanel.setLayout(new BoxLayout(choosePanel, BoxLayout.Y_AXIS));
		JPanel organismPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		organismPanel.add(new HelpBtn(this));
		
		loadOrganismsButton = new JButton(ObjectPool.getResourceBundle().getString("pathwaycreation_loadorganisms"));
		loadOrganismsButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// Without a chosen cell type nothing is loaded and the user is warned.
				if (!execute(true))
					warnNoCellType();
			}
		});
		organismPanel.add(loadOrganismsButton);
		
		organismPanel.add(new JLabel(ObjectPool.getResourceBundle().getString("pathwaycreation_organism")));
		organismBox = new JComboBox<String>();
		organismBox.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				if (!comboFilling && organismBox.getSelectedItem() != null)
				{
					selectedOrganism = organismBox.getSelectedItem().toString();
					loadPathwayNames(selectedOrganism);
				}
			}
		});
		organismPanel.add(organismBox);
		choosePanel.add(organismPanel);
		
		JPanel pathwayPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		pathwayPanel.add(new JLabel(ObjectPool.getResourceBundle().getString("pathwaycreation_pathway")));
		pathwayBox = new JComboBox<String>();
		pathwayPanel.add(pathwayBox);
		
		createButton = new JButton(ObjectPool.getResourceBundle().getString("pathwaycreation_create"));
		createButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				createChosenPathway();
			}
		});
		pathwayPanel.add(createButton);
		choosePanel.add(pathwayPanel);
		panel.add(choosePanel, BorderLayout.NORTH);
		
		//table of the created pathways
		pathwayTableModel = new DefaultTableModel(new Object[] {"#", "Organism", "Pathway", "Name", "Localized", "Color"}, 0)
		{
			private static final long serialVersionUID = 1L;
			
			public boolean isCellEditable(int row, int column)
			{
				return false;
			}
		};
		tablePathways = new JTable(pathwayTableModel);
		tablePathways.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		tablePathways.getColumnModel().getColumn(COL_PATHWAYCOLOR).setCellRenderer(new DefaultTableCellRenderer()
		{
			private static final long serialVersionUID = 1L;
			
			public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
			{
				// The color object is rendered as an empty text, so the cell shows only its
				// background.
				Component c = super.getTableCellRendererComponent(table, "", isSelected, hasFocus, row, column);
				if (value instanceof Color)
					c.setBackground((Color) value);
				return c;
			}
		});
		// About four rows of the pathway table are visible.
		tablePathways.setPreferredScrollableViewportSize(new Dimension(450, 4 * tablePathways.getRowHeight()));
		
		//table of the localizations of all enzymes
		localizationTableModel = new PathwayLocalizationTableModel()
		{
			private static final long serialVersionUID = 1L;
			
			public void setValueAt(Object value, int row, int col)
			{
				// The model takes the value first; applyEdit then overwrites the whole row with
				// the values derived from the node.
				super.setValueAt(value, row, col);
				applyEdit(row, col, value);
			}
		};
		tableLocalizations = new JTable(localizationTableModel)
		{
			private static final long serialVersionUID = 1L;
			
			public TableCellEditor getCellEditor(int row, int column)
			{
				// the copy number is bounded by the number of copies of the node's cell component
				if (convertColumnIndexToModel(column) == COL_COPY)
					copyNumberEditor.setInvolvedCm3CellComponent(Localizations.cm4ToCm3Id(nodeOfRow(row).getLocalization()));
				return super.getCellEditor(row, column);
			}
		};
		copyNumberEditor = new SpinnerTableCellEditor(new JSpinner());
		tableLocalizations.getColumnModel().getColumn(COL_CHOOSER).setCellEditor(new RowComboBoxEditor());
		tableLocalizations.getColumnModel().getColumn(COL_COPY).setCellEditor(copyNumberEditor);
		tableLocalizations.getColumnModel().getColumn(COL_LAYER).setCellEditor(new RowComboBoxEditor());
		tableLocalizations.getColumnModel().getColumn(COL_SOURCES).setCellEditor(new TextAreaTableCellEditor(new JTextArea()));
		tableLocalizations.getColumnModel().getColumn(COL_NODEID).setPreferredWidth(30);
		tableLocalizations.getColumnModel().getColumn(COL_COPY).setPreferredWidth(40);
		tableLocalizations.getColumnModel().getColumn(COL_CHOOSER).setPreferredWidth(150);
		tableLocalizations.getColumnModel().getColumn(COL_SOURCES).setPreferredWidth(150);
		tableLocalizations.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		tableLocalizations.getSelectionModel().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		tableLocalizations.getSelectionModel().addListSelectionListener(new ListSelectionListener()
		{
			public void valueChanged(ListSelectionEvent e)
			{
				if (!e.getValueIsAdjusting() && !selectionUpdating)
					tableSelectionChanged();
			}
		});
		//sort by the clicked column, a second click reverses the order
		tableLocalizations.getTableHeader().addMouseListener(new MouseAdapter()
		{
			public void mouseClicked(MouseEvent e)
			{
				int column = tableLocalizations.convertColumnIndexToModel(tableLocalizations.columnAtPoint(e.getPoint()));
				if (column < 0)
					return;
				// A new column starts ascending; clicking the same column again flips the order.
				sortAscending = (column == sortColumn) ? !sortAscending : true;
				sortColumn = column;
				// A pending edit is finished first, while its row index still points at the row it
				// was started on.
				stopEditing();
				sortRows();
				localizationTableModel.fireTableDataChanged();
				// The selection is kept by node ID, so it follows the rows to their new places.
				selectRowsOfSelectedNodes();
			}
		});
		
		splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, new JScrollPane(tablePathways), new JScrollPane(tableLocalizations));
		splitPane.setOneTouchExpandable(true);
		panel.add(splitPane, BorderLayout.CENTER);
		
		//buttons and info
		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		removeButton = new JButton(ObjectPool.getResourceBundle().getString("pathwaycreation_removeentry"));
		removeButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				stopEditing();
				// The node IDs are collected first, because each removal rebuilds the table and
				// shifts the row indices.
				Vector<Integer> nodeIDs = new Vector<Integer>();
				for (int row : tableLocalizations.getSelectedRows())
					nodeIDs.add((Integer) localizationTableModel.getValueAt(row, COL_NODEID));
				for (int nodeID : nodeIDs)
					removeQueryVectorFromTableRowSelected(nc.getNodes().get(nodeID).getParentPathwayID(), nodeID);
			}
		});
		buttonPanel.add(removeButton);
		addNodesButton = new JButton(ObjectPool.getResourceBundle().getString("pathwaycreation_addnodes"));
		addNodesButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				stopEditing();
				if (nc.getPathways().isEmpty())
				{
					JOptionPane.showMessageDialog(null, ObjectPool.getResourceBundle().getString("pathwaycreation_choosepathway"));
					return;
				}
				// the typed nodes go into the pathway the 2D viewer shows
				int pathwayID = Jung2DViewer.getActualChosenPathwayID();
				new AddNodesAction().addNodesFromDialog(pathwayID);
				ObjectPool.getJung2DViewer().updateWindow(pathwayID);
			}
		});
		buttonPanel.add(addNodesButton);
		saveCSVButton = new JButton(ObjectPool.getResourceBundle().getString("savecsv_save"));
		saveCSVButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				stopEditing();
				// built on each export, so it uses the localizations of the current cell type
				new SaveCSV(allQueryVectors, tablePathways).actionPerformed(e);
			}
		});
		buttonPanel.add(saveCSVButton);
		visualizeButton = new JButton(ObjectPool.getResourceBundle().getString("pathwaycreation_visualize"));
		visualizeButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				stopEditing();
				// the layout wizard builds the cell (first time) and places the nodes
				new ShowLayoutAlgoWizard(true).performAction();
			}
		});
		buttonPanel.add(visualizeButton);
		
		localizationInfo = new JTextArea(3, 40);
		localizationInfo.setEditable(false);
		JPanel southPanel = new JPanel(new BorderLayout());
		southPanel.add(buttonPanel, BorderLayout.NORTH);
		southPanel.add(new JScrollPane(localizationInfo), BorderLayout.CENTER);
		panel.add(southPanel, BorderLayout.SOUTH);
	}
	
	// ################## ACTIVATION, ORGANISMS AND PATHWAYS FROM KEGG
	
	/**
	 * Activates the pathway creation, which needs a chosen cell type for its localizations. With
	 * an emptied node controller (new project) everything held here is dropped first.
	 * 
	 * @param loadOrganisms whether the organisms are read from KEGG into the organism list
	 * 
	 * @return whether the pathway creation is active
	 */
	public boolean execute(boolean loadOrganisms)
	{
		// A blank cell type means none has been chosen yet.
		if (ObjectPool.getDataObject().getCellType() == ' ')
			return false;
		
		// An empty node controller means a new project, so the localizations of the last one are
		// dropped.
		if (nc.getPathways().isEmpty())
			reset();
		
		active = true;
		
		if (loadOrganisms)
		{
			// The download from KEGG runs off the event thread; the list is filled on the event
			// thread afterwards.
			new Thread()
			{
				public void run()
				{
					lockWindow(true);
					StatusDialog dialog = new StatusDialog(true);
					final Vector<String> organisms = nc.getAllOrganismsFromKEGG(dialog);
					disposeLater(dialog);
					SwingUtilities.invokeLater(new Runnable()
					{
						public void run()
						{
							comboFilling = true;
							organismBox.removeAllItems();
							for (String organism : organisms)
								organismBox.addItem(organism);
							// The organism chosen before stays selected if it is listed again;
							// with none chosen nothing is selected.
							organismBox.setSelectedItem(selectedOrganism.isEmpty() ? null : selectedOrganism);
							comboFilling = false;
						}
					});
					lockWindow(false);
				}
			}.start();
		}
		return active;
	}
	
	/**
	 * Reads the pathways of the organism from KEGG into the pathway list.
	 */
	private void loadPathwayNames(final String organism)
	{
		new Thread()
		{
			public void run()
			{
				lockWindow(true);
				StatusDialog dialog = new StatusDialog(true);
				final String[] pathways = nc.getPathwaynamesByOrganismFromKEGG(organismCode(organism), dialog);
				disposeLater(dialog);
				SwingUtilities.invokeLater(new Runnable()
				{
					public void run()
					{
						pathwayBox.removeAllItems();
						for (String pathway : pathways)
							pathwayBox.addItem(pathway);
					}
				});
				lockWindow(false);
			}
		}.start();
	}
	
	/**
	 * Creates the pathway chosen in the lists from KEGG and localizes its enzymes.
	 */
	private void createChosenPathway()
	{
		if (!execute(false))
		{
			warnNoCellType();
			return;
		}
		// "empty" is the list NodeController returns when the pathways could not be read
		if (selectedOrganism.isEmpty() || pathwayBox.getSelectedItem() == null || !pathwayBox.getSelectedItem().toString().contains(" - "))
		{
			JOptionPane.showMessageDialog(null, ObjectPool.getResourceBundle().getString("pathwaycreation_choosepathway"));
			return;
		}
		
		final String organism = selectedOrganism;
		String pathwayItem = pathwayBox.getSelectedItem().toString();
		// An item "123 - Name" gives the number "123" and the title "Name".
		final String number = pathwayItem.substring(0, pathwayItem.indexOf(" - "));
		final String title = pathwayItem.substring(pathwayItem.indexOf(" - ") + 3);
		
		new Thread()
		{
			public void run()
			{
				lockWindow(true);
				StatusDialog dialog = new StatusDialog(true);
				try
				{
					// -1 means the node controller refused the pathway; then nothing is parsed or
					// shown.
					int pathwayID = createPathway(organism, number, title, dialog);
					if (pathwayID != -1)
					{
						if (nc.parsePathwayFromKEGG(organismCode(organism), number, title, pathwayID, dialog))
						{
							Vector<Vector<String[]>> queryVectorAllECs = new Vector<Vector<String[]>>();
							try
							{
								// If the localization fails halfway, the entries made so far are
								// still registered below. Enzymes without an entry get their own
								// localization.
								nc.locateEnzymes(localizationOrganism(pathwayID), pathwayID, dialog, queryVectorAllECs, true);
							}
							catch (Exception e)
							{
								e.printStackTrace();
							}
							registerQueryVector(pathwayID, queryVectorAllECs, "KEGG");
						}
						refreshTables();
						setLocalizationInfo("Pathway " + (pathwayID + 1) + " (" + organismCode(organism) + number + ") created.\n");
						showPathway(pathwayID);
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				disposeLater(dialog);
				lockWindow(false);
			}
		}.start();
	}
	
	/**
	 * Creates a new pathway without nodes, e.g. for the tour points.
	 * 
	 * @return the ID of the pathway, or -1 if it could not be created
	 */
	public int newPathway(String organism, String pathwayName)
	{
		return createPathway(organism, pathwayName, pathwayName, null);
	}
	
	private int createPathway(String organism, String pathwayName, String pathwayFullName, StatusDialog dialog)
	{
		// the NodeController numbers its pathways the same way as the query vectors
		int pathwayID = allQueryVectors.size();
		if (!nc.createNewPathway(organism, pathwayName, pathwayFullName, pathwayID, dialog))
			return -1;
		// The query vector is added only once the node controller has taken the pathway.
		allQueryVectors.add(new Vector<Vector<String[]>>());
		refreshTables();
		return pathwayID;
	}
	
	// ################## IMPORT AND EXPORT
	
	/**
	 * Takes over the pathways a loader has added: a CM4 &lt;pathwayIntegration&gt; element (its
	 * localizations are read back, see toXML) or the root of an imported network (its enzymes
	 * are localized).
	 */
	public void fromXML(Element root, String xmlName)
	{
		if (root.getName().equals("pathwayIntegration"))
		{
			// The loader has already added the pathways to the node controller, but not yet here,
			// so their IDs start at the current number of query vectors.
			int firstNewPathwayID = allQueryVectors.size();
			// the loader adds the pathways in file order but leaves their localization summary out
			List<?> cm4pathways = root.getChildren("cm4pathway");
			// The i-th cm4pathway element belongs to the i-th new pathway.
			for (int i = 0; i < cm4pathways.size(); i++)
				if (pathwayExists(firstNewPathwayID + i) && ((Element) cm4pathways.get(i)).getAttributeValue("localized") != null)
					nc.getPathwayByID(firstNewPathwayID + i).setLocalized(((Element) cm4pathways.get(i)).getAttributeValue("localized"));
			registerLoadedPathways(readLocalizations(root), fileName(xmlName));
			refreshTables();
			setLocalizationInfo((allQueryVectors.size() - firstNewPathwayID) + " pathway(s) loaded from " + fileName(xmlName) + ".\n");
		}
		else
			fromImport(null, xmlName);
	}
	
	/**
	 * Takes over an imported network (GraphML) whose enzymes are named in enzymeNames.
	 */
	public void fromXML(Element root, String xmlName, HashSet<String> enzymeNames)
	{
		fromImport(enzymeNames, xmlName);
	}
	
	/**
	 * Takes over an imported STRING-DB network whose enzymes are named in enzymeNames.
	 */
	public void fromTXT(String txtFileName, Vector<String> enzymeNames)
	{
		fromImport(enzymeNames, txtFileName);
	}
	
	/**
	 * Loads the pathways, nodes and edges of a &lt;pathwayIntegration&gt; element (the root or
	 * its child) as new pathways.
	 */
	public void fromXMLtoPathway(Element root)
	{
		Element pathwayIntegration = root.getName().equals("pathwayIntegration") ? root : root.getChild("pathwayIntegration");
		if (pathwayIntegration == null)
			return;
		
		int firstNewPathwayID = allQueryVectors.size();
		HashMap<String, Integer> hashPathwayOld2NewID = new HashMap<String, Integer>();
		HashMap<String, String> hashPathwayFullName = new HashMap<String, String>();
		for (Object o : pathwayIntegration.getChildren("cm4pathway"))
		{
			Element cm4pathway = (Element) o;
			nc.addNewMappingTables();
			int newPathwayID = nc.addNewPathway(cm4pathway.getAttributeValue("organism"), cm4pathway.getAttributeValue("fullOrganism"),
					cm4pathway.getAttributeValue("pathway"), cm4pathway.getAttributeValue("pathwayFullName"), Integer.parseInt(cm4pathway.getAttributeValue("pathwayID")),
					new Color3f(Float.parseFloat(cm4pathway.getAttributeValue("pathwayColorX")), Float.parseFloat(cm4pathway.getAttributeValue("pathwayColorY")), Float.parseFloat(cm4pathway.getAttributeValue("pathwayColorZ"))));
			hashPathwayOld2NewID.put(cm4pathway.getAttributeValue("pathwayID"), newPathwayID);
			hashPathwayFullName.put(cm4pathway.getAttributeValue("pathwayID"), cm4pathway.getAttributeValue("pathwayFullName"));
		}
		
		// Saved node IDs are shifted by the node count before the load, so saved node 0 is the
		// first node added here. The edges below rely on the same shift.
		int numberOfNodesBefore = nc.getNodes().size();
		for (Object o : pathwayIntegration.getChildren("cm4node"))
		{
			Element cm4node = (Element) o;
			Vector<String> synonyms = new Vector<String>();
			for (Object s : cm4node.getChildren("synonym"))
				synonyms.add(((Element) s).getAttributeValue("name"));
			// A node saved without synonyms gets its name as its only synonym.
			if (synonyms.isEmpty())
				synonyms.add(cm4node.getAttributeValue("name"));
			Vector<String> pdbIDs = new Vector<String>();
			for (Object s : cm4node.getChildren("pdb"))
				pdbIDs.add(((Element) s).getAttributeValue("pdbID"));
			// Nodes saved without a value get 1.
			float value = 1f;
			if (cm4node.getAttributeValue("value") != null)
				value = Float.parseFloat(cm4node.getAttributeValue("value"));
			
			// A missing or empty displayName falls back to the name, and missing fix coordinates
			// become -1. The other numeric attributes must be present, or parsing throws.
			nc.addNode(cm4node.getAttributeValue("name"),
					cm4node.getAttributeValue("displayName") == null || cm4node.getAttributeValue("displayName").isEmpty() ? cm4node.getAttributeValue("name") : cm4node.getAttributeValue("displayName"),
					CM4Node.getTypeOfTypeName(cm4node.getAttributeValue("type")),
					cm4node.getAttributeValue("pathwayName"),
					hashPathwayFullName.get(cm4node.getAttributeValue("parentPathwayID")),
					cm4node.getAttributeValue("organism"),
					cm4node.getAttributeValue("pathwayNumber"),
					synonyms, pdbIDs,
					cm4node.getAttributeValue("kgmlX"), cm4node.getAttributeValue("kgmlY"),
					hashPathwayOld2NewID.get(cm4node.getAttributeValue("parentPathwayID")),
					Integer.parseInt(cm4node.getAttributeValue("nodeID")),
					Integer.parseInt(cm4node.getAttributeValue("localization")),
					Integer.parseInt(cm4node.getAttributeValue("localizationCopyNumber")),
					Integer.parseInt(cm4node.getAttributeValue("membrane")),
					cm4node.getAttributeValue("brendaEnzymeLink"), cm4node.getAttributeValue("keggEnzymeLink"), cm4node.getAttributeValue("keggPathwayLink"),
					Float.parseFloat(cm4node.getAttributeValue("posX")), Float.parseFloat(cm4node.getAttributeValue("posY")), Float.parseFloat(cm4node.getAttributeValue("posZ")),
					cm4node.getAttributeValue("fixX") != null ? Float.parseFloat(cm4node.getAttributeValue("fixX")) : -1f,
					cm4node.getAttributeValue("fixY") != null ? Float.parseFloat(cm4node.getAttributeValue("fixY")) : -1f,
					cm4node.getAttributeValue("fixZ") != null ? Float.parseFloat(cm4node.getAttributeValue("fixZ")) : -1f,
					Float.parseFloat(cm4node.getAttributeValue("posVWX")), Float.parseFloat(cm4node.getAttributeValue("posVWY")), Float.parseFloat(cm4node.getAttributeValue("posVWZ")),
					value);
		}
		
		for (Object o : pathwayIntegration.getChildren("cm4edge"))
		{
			Element cm4edge = (Element) o;
			int start = numberOfNodesBefore + Integer.parseInt(cm4edge.getAttributeValue("startNodeID"));
			int end = numberOfNodesBefore + Integer.parseInt(cm4edge.getAttributeValue("endNodeID"));
			nc.setEntryInAdjMap(start, end, cm4edge.getAttributeValue("reaction"), nc.getNodes().get(start).getParentPathwayID());
		}
		
		// Reads back the localized summaries and the localizations of the pathways just added. The
		// name "XML" is only used in the info text.
		fromXML(pathwayIntegration, "XML");
		showPathway(firstNewPathwayID);
	}
	
	/**
	 * Writes the localizations of all enzymes into &lt;pathwayIntegration&gt;, as one
	 * &lt;cm4localization nodeID chosen&gt; per enzyme holding its rows as &lt;cm4hit&gt; with
	 * their &lt;source&gt; entries.
	 */
	public void toXML(Element rootCm4)
	{
		// Sorted by node ID so the saved order does not depend on the hash table.
		for (int nodeID : sortedNodeIDs())
		{
			Element element = new Element("cm4localization");
			element.setAttribute("nodeID", Integer.toString(nodeID));
			// Every node with hits also has a chosen row: registerHits and removal always set and
			// drop both together.
			element.setAttribute("chosen", Integer.toString(hashNodeID2ChosenHit.get(nodeID)));
			for (String[] hit : hashNodeID2Hits.get(nodeID))
			{
				Element hitElement = new Element("cm4hit");
				hitElement.setAttribute("name", text(hit[HIT_NAME]));
				hitElement.setAttribute("location", text(hit[HIT_LOCATION]));
				hitElement.setAttribute("orgID", text(hit[HIT_ORGID]));
				hitElement.setAttribute("organism", text(hit[HIT_ORGANISM]));
				hitElement.setAttribute("comment", text(hit[HIT_COMMENT]));
				hitElement.setAttribute("locID", text(hit[HIT_LOCID]));
				hitElement.setAttribute("source", text(hit[HIT_SOURCE]));
				Vector<String> sources = nc.getLocSources(hit[HIT_LOCID]);
				Vector<String> links = nc.getLocSourceLinks(hit[HIT_LOCID]);
				if (sources != null)
				{
					for (int i = 0; i < sources.size(); i++)
					{
						Element sourceElement = new Element("source");
						sourceElement.setAttribute("locSource", text(sources.get(i)));
						// The text "null" is written when a source has no link.
						sourceElement.setAttribute("locSourceLink", links != null && i < links.size() ? text(links.get(i)) : "null");
						hitElement.addContent(sourceElement);
					}
				}
				element.addContent(hitElement);
			}
			rootCm4.addContent(element);
		}
	}
	
	/**
	 * Takes over the pathways of a file in the own SBML format; the localizations are read back
	 * from the model annotation (see toSbml).
	 */
	public void fromSBML(SBMLDocument doc)
	{
		int firstNewPathwayID = allQueryVectors.size();
		HashMap<Integer, Element> localizations = new HashMap<Integer, Element>();
		Annotation annotation = doc.getModel().getAnnotation();
		if (annotation != null && annotation.isSetNonRDFannotation())
		{
			// the species are the nodes in saved order, so a saved node ID maps to this offset plus the ID
			int offset = nc.getNodes().size() - doc.getModel().getNumSpecies();
			Vector<XMLNode> cm4localizations = new Vector<XMLNode>();
			collectXMLNodes(annotation.getNonRDFannotation(), "cm4localization", cm4localizations);
			for (XMLNode cm4localization : cm4localizations)
			{
				Element element = new Element("cm4localization");
				element.setAttribute("chosen", cm4localization.getAttrValue("chosen"));
				Vector<XMLNode> cm4hits = new Vector<XMLNode>();
				collectXMLNodes(cm4localization, "cm4hit", cm4hits);
				for (XMLNode cm4hit : cm4hits)
				{
					Element hitElement = new Element("cm4hit");
					for (String attribute : new String[] {"name", "location", "orgID", "organism", "comment", "locID", "source"})
						hitElement.setAttribute(attribute, cm4hit.getAttrValue(attribute));
					Vector<XMLNode> sources = new Vector<XMLNode>();
					collectXMLNodes(cm4hit, "source", sources);
					for (XMLNode source : sources)
					{
						Element sourceElement = new Element("source");
						sourceElement.setAttribute("locSource", source.getAttrValue("locSource"));
						sourceElement.setAttribute("locSourceLink", source.getAttrValue("locSourceLink"));
						hitElement.addContent(sourceElement);
					}
					element.addContent(hitElement);
				}
				// Keyed by current node ID, as registerLoadedPathways looks the elements up.
				localizations.put(offset + Integer.parseInt(cm4localization.getAttrValue("nodeID")), element);
			}
		}
		// Without an annotation the new pathways are still registered, each enzyme with its own
		// localization.
		registerLoadedPathways(localizations, "SBML");
		refreshTables();
		setLocalizationInfo((allQueryVectors.size() - firstNewPathwayID) + " pathway(s) loaded from SBML.\n");
		showPathway(firstNewPathwayID);
	}
	
	/**
	 * Takes over a pathway of a foreign SBML file, whose nodes are firstNewNodeID to
	 * lastNewNodeID. With localize "yes" its enzymes are localized through the databases,
	 * otherwise they keep the localizations the loader gave them.
	 */
	public void fromSBMLExternal(int firstNewNodeID, int lastNewNodeID, String organism, String number, String pathwayFullName, String localize)
	{
		fromSBMLExternal(firstNewNodeID, lastNewNodeID, organism, number, pathwayFullName, localize, null);
	}
	
	/**
	 * As above; nodes without a localization whose first synonym is a compartment ID of doc are
	 * localized by the name of that compartment.
	 */
	public void fromSBMLExternal(int firstNewNodeID, int lastNewNodeID, String organism, String number, String pathwayFullName, String localize, SBMLDocument doc)
	{
		int pathwayID = allQueryVectors.size();
		
		if (doc != null)
		{
			Localizations loc = ObjectPool.getLocalizations();
			// The upper bound also stops at the end of the node vector.
			for (int i = firstNewNodeID; i <= lastNewNodeID && i < nc.getNodes().size(); i++)
			{
				CM4Node node = nc.getNodes().get(i);
				// Only nodes still at localization 0 and having a synonym are looked up as
				// compartments.
				if (node.getLocalization() != 0 || node.getSynonyms() == null || node.getSynonyms().isEmpty())
					continue;
				Compartment compartment = doc.getModel().getCompartment(node.getSynonym(0));
				// A compartment without a name is looked up by its ID.
				String compartmentName = compartment == null ? null : compartment.isSetName() ? compartment.getName() : compartment.getId();
				if (loc.checkLoc(compartmentName))
				{
					node.setLocalization(loc.getLoc(compartmentName));
					node.setMembrane(loc.getMembraneLoc(compartmentName));
				}
			}
		}
		
		// "yes" is compared ignoring case; any other value, or null, keeps the loader's
		// localizations.
		if ("yes".equalsIgnoreCase(localize))
			fromImport(null, pathwayFullName);
		else
		{
			registerLoadedPathways(new HashMap<Integer, Element>(), pathwayFullName);
			refreshTables();
			setLocalizationInfo("Pathway " + (pathwayID + 1) + " (" + organism + number + ") loaded from " + pathwayFullName + ".\n");
			showPathway(pathwayID);
		}
	}
	
	/**
	 * Adds the localizations of all enzymes to the model annotation of the own SBML format, next to
	 * the pathways in sup, in the same form as toXML.
	 * 
	 * @return sup
	 */
	public XMLNode toSbml(Model m, XMLNode sup)
	{
		XMLNode localizations = new XMLNode(new XMLTriple("localizations", "", "ns3"), new XMLAttributes());
		for (int nodeID : sortedNodeIDs())
		{
			XMLNode element = new XMLNode(new XMLTriple("cm4localization", "", "ns3"), new XMLAttributes());
			element.addAttr("nodeID", Integer.toString(nodeID));
			element.addAttr("chosen", Integer.toString(hashNodeID2ChosenHit.get(nodeID)));
			for (String[] hit : hashNodeID2Hits.get(nodeID))
			{
				XMLNode hitElement = new XMLNode(new XMLTriple("cm4hit", "", "ns3"), new XMLAttributes());
				hitElement.addAttr("name", text(hit[HIT_NAME]));
				hitElement.addAttr("location", text(hit[HIT_LOCATION]));
				hitElement.addAttr("orgID", text(hit[HIT_ORGID]));
				hitElement.addAttr("organism", text(hit[HIT_ORGANISM]));
				hitElement.addAttr("comment", text(hit[HIT_COMMENT]));
				hitElement.addAttr("locID", text(hit[HIT_LOCID]));
				hitElement.addAttr("source", text(hit[HIT_SOURCE]));
				Vector<String> sources = nc.getLocSources(hit[HIT_LOCID]);
				Vector<String> links = nc.getLocSourceLinks(hit[HIT_LOCID]);
				if (sources != null)
				{
					for (int i = 0; i < sources.size(); i++)
					{
						XMLNode sourceElement = new XMLNode(new XMLTriple("source", "", "ns3"), new XMLAttributes());
						sourceElement.addAttr("locSource", text(sources.get(i)));
						sourceElement.addAttr("locSourceLink", links != null && i < links.size() ? text(links.get(i)) : "null");
						hitElement.addChild(sourceElement);
					}
				}
				element.addChild(hitElement);
			}
			localizations.addChild(element);
		}
		sup.addChild(localizations);
		return sup;
	}
	
	/**
	 * Localizes the enzymes of the pathway an importer has just added (all enzymes, or those
	 * named in enzymeNames) through the databases.
	 */
	private void fromImport(Collection<String> enzymeNames, String fileName)
	{
		// The imported pathway must be the next one the node controller has after those held here;
		// otherwise nothing is done.
		int pathwayID = allQueryVectors.size();
		if (!pathwayExists(pathwayID))
			return;
		allQueryVectors.add(new Vector<Vector<String[]>>());
		
		// null asks locateEnzymes for all enzymes of the pathway.
		HashSet<Integer> enzymeNodeIDs = null;
		if (enzymeNames != null)
		{
			enzymeNodeIDs = new HashSet<Integer>();
			for (CM4Node node : enzymeNodesOfPathway(pathwayID))
				if (enzymeNames.contains(node.getName()))
					enzymeNodeIDs.add(node.getID());
		}
		
		Vector<Vector<String[]>> queryVectorAllECs = new Vector<Vector<String[]>>();
		StatusDialog dialog = new StatusDialog(true);
		try
		{
			nc.locateEnzymes(localizationOrganism(pathwayID), pathwayID, enzymeNodeIDs, dialog, queryVectorAllECs, true, true);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		disposeLater(dialog);
		registerQueryVector(pathwayID, queryVectorAllECs, fileName(fileName));
		refreshTables();
		setLocalizationInfo("Pathway " + (pathwayID + 1) + " localized (" + fileName(fileName) + ").\n");
		showPathway(pathwayID);
	}
	
	// ################## LOCALIZATION TABLE
	
	/**
	 * Localizes a node just added to a pathway (the last enzyme of that name in it) and adds it to
	 * the query vectors and the table.
	 */
	public void insertNewNodeIntoQueryVectorsAndLocTable(String name, int pathwayID)
	{
		// If several enzymes of the pathway have this name, the last one in the node vector is
		// taken.
		CM4Node node = null;
		for (CM4Node n : nc.getNodes())
			if (n.getType() == CM4Node.NODE_TYPE_ENZYME && n.getParentPathwayID() == pathwayID && n.getName().equals(name))
				node = n;
		if (node == null || pathwayID >= allQueryVectors.size())
			return;
		
		Vector<String[]> hits = null;
		HashSet<Integer> nodeIDs = new HashSet<Integer>();
		nodeIDs.add(node.getID());
		Vector<Vector<String[]>> queryVectorAllECs = new Vector<Vector<String[]>>();
		try
		{
			nc.locateEnzymes(localizationOrganism(pathwayID), pathwayID, nodeIDs, null, queryVectorAllECs, true, true);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		// The last entry that is neither empty nor skipped is taken.
		for (Vector<String[]> entry : queryVectorAllECs)
			if (!entry.isEmpty() && !"SKIP".equals(entry.get(0)[HIT_COMMENT]))
				hits = entry;
		// If none was found, the node gets a NOT LOCALIZED row followed by the predictions.
		if (hits == null)
		{
			hits = new Vector<String[]>();
			hits.add(new String[] {name, "", "", node.getOrganism(), "NOT LOCALIZED", "", "<html><font color=#ff5050>NOT LOCALIZED</font></html>"});
			Localizations.fillQueryVectorWithLocPredictions(hits, name, PREDICTED);
		}
		registerHits(node, hits, allQueryVectors.get(pathwayID));
		refreshTables();
	}
	
	/**
	 * Deletes a node: its localizations and table row, its edges and its place in the pathway. It
	 * stays in the node vector (IDs are indices) with the localization NIRVANA, hidden.
	 */
	public void removeQueryVectorFromTableRowSelected(int pathwayID, int nodeID)
	{
		if (nodeID < 0 || nodeID >= nc.getNodes().size())
			return;
		CM4Node node = nc.getNodes().get(nodeID);
		
		// The hits and the chosen row are always removed together, see toXML.
		Vector<String[]> hits = hashNodeID2Hits.remove(nodeID);
		hashNodeID2ChosenHit.remove(nodeID);
		// Compared by identity: the entry to remove is the very vector registered for the node.
		if (hits != null && pathwayID < allQueryVectors.size())
		{
			for (int i = 0; i < allQueryVectors.get(pathwayID).size(); i++)
				if (allQueryVectors.get(pathwayID).get(i) == hits)
					allQueryVectors.get(pathwayID).remove(i);
		}
		// The 2D viewer must not find counts for a removed node.
		hashActualProtLocsByName_LocCounts.remove(tableName(node));
		hashActualProtLocsByName_LocColors.remove(tableName(node));
		selectedNodeIDs.remove(nodeID);
		
		nc.removeEntriesFromAdjMapContaining(nodeID, pathwayID);
		if (pathwayExists(pathwayID))
			nc.getPathwayByID(pathwayID).removeNode(nodeID);
		// The node is not removed from the vector, because node IDs are its indices.
		node.setLocalization(Localizations.NIRVANA);
		node.setVisible(false);
		for (CM4Edge edge : ObjectPool.getVisualizationController().getEdges())
			if (edge.getStart() == node || edge.getEnd() == node)
				edge.setVisible(false);
		
		// The 2D viewer is only updated if it shows this pathway.
		if (ObjectPool.getJung2DViewer() != null && Jung2DViewer.getActualChosenPathwayID() == pathwayID)
			ObjectPool.getJung2DViewer().removeNode(nodeID);
		refreshTables();
	}
	
	/**
	 * Selects the table row of the node.
	 * 
	 * @param nodeID the node, or -1 for none
	 * @param exclusive whether the other selected nodes are deselected
	 * @param clear whether a selected node is deselected when chosen again
	 * 
	 * @return the selected node IDs
	 */
	public HashSet<Integer> setSelectedRow(int nodeID, boolean exclusive, boolean clear)
	{
		// For example, exclusive with node 7 leaves only 7 selected. Non-exclusive with clear
		// toggles 7. Node -1 with clear selects nothing.
		if (exclusive)
			selectedNodeIDs.clear();
		if (nodeID != -1)
		{
			if (!exclusive && clear && selectedNodeIDs.contains(nodeID))
				selectedNodeIDs.remove(nodeID);
			else
				selectedNodeIDs.add(nodeID);
		}
		else if (clear)
			selectedNodeIDs.clear();
		
		selectRowsOfSelectedNodes();
		// A copy, so callers cannot change the selection held here.
		return new HashSet<Integer>(selectedNodeIDs);
	}
	
	/**
	 * Bounds the copy numbers of the nodes in the cell component type (CM3 ID) by its new number
	 * of copies.
	 */
	public void updateCopyNumbersOfCm3ID(int cm3ID, int copies)
	{
		// Copy numbers count from 0: with 3 copies a node at copy 3 or higher is moved to copy 2.
		int cm4ID = Localizations.cm3ToCm4Id(cm3ID);
		for (CM4Node node : nc.getNodes())
			if (node.getLocalization() == cm4ID && node.getLocalizationCopyNumber() >= copies)
				node.setLocalizationCopyNumber(copies - 1);
		// a loader fills the cell of a new project before execute: drop what the last one left here
		if (nc.getPathways().isEmpty())
			reset();
		else
			refreshTables();
	}
	
	/**
	 * Ends an edit of a copy number, before the numbers of copies change.
	 */
	public void stopCopyNumbersEditing()
	{
		// Only an edit of the copy column is ended; other edits go on.
		if (tableLocalizations.isEditing() && tableLocalizations.convertColumnIndexToModel(tableLocalizations.getEditingColumn()) == COL_COPY)
			tableLocalizations.getCellEditor().stopCellEditing();
	}
	
	public void changeColorOfPathwayInTable(int pathwayID, Color3f pathwayColor)
	{
		// Pathway table rows are added in the node controller's pathway order, taken here as ID
		// order.
		if (pathwayID < pathwayTableModel.getRowCount())
			pathwayTableModel.setValueAt(pathwayColor.get(), pathwayID, COL_PATHWAYCOLOR);
	}
	
	/**
	 * Takes the node IDs of the selected rows as the selection and shows it in the other views.
	 */
	private void tableSelectionChanged()
	{
		selectedNodeIDs.clear();
		for (int row : tableLocalizations.getSelectedRows())
			selectedNodeIDs.add((Integer) localizationTableModel.getValueAt(row, COL_NODEID));
		
		// Node details show the lead row only while it is itself selected.
		int leadRow = tableLocalizations.getSelectionModel().getLeadSelectionIndex();
		if (leadRow >= 0 && leadRow < localizationTableModel.getRowCount() && tableLocalizations.isRowSelected(leadRow))
			ObjectPool.getNodeDetails().updateWindow((Integer) localizationTableModel.getValueAt(leadRow, COL_NODEID));
		// The 2D viewer gets a copy of the selection.
		ObjectPool.getJung2DViewer().updateSelection(new HashSet<Integer>(selectedNodeIDs));
	}
	
	private void selectRowsOfSelectedNodes()
	{
		// Without this guard, each row added here would re-enter tableSelectionChanged and
		// overwrite selectedNodeIDs in the middle of the loop.
		selectionUpdating = true;
		tableLocalizations.clearSelection();
		for (int row = 0; row < localizationTableModel.getRowCount(); row++)
		{
			if (selectedNodeIDs.contains(localizationTableModel.getValueAt(row, COL_NODEID)))
			{
				tableLocalizations.addRowSelectionInterval(row, row);
				tableLocalizations.scrollRectToVisible(tableLocalizations.getCellRect(row, 0, true));
			}
		}
		selectionUpdating = false;
	}
	
	/**
	 * Applies an edit of the localization table to the node of the row: the chosen localization,
	 * the copy number (shown from 1) or the membrane layer.
	 */
	private void applyEdit(int row, int column, Object value)
	{
		CM4Node node = nodeOfRow(row);
		if (column == COL_CHOOSER && value != null && hashNodeID2Hits.containsKey(node.getID()))
		{
			String item = value.toString();
			// The chooser label "3: Cytosol [KEGG]" gives row index 2.
			int chosen = Integer.parseInt(item.substring(0, item.indexOf(':'))) - 1;
			String[] hit = hashNodeID2Hits.get(node.getID()).get(chosen);
			hashNodeID2ChosenHit.put(node.getID(), chosen);
			node.setLocalization(hitLocalization(hit));
			node.setMembrane(hitMembrane(hit));
			// A new localization starts at its first copy, since its component may have fewer
			// copies.
			node.setLocalizationCopyNumber(0);
		}
		else if (column == COL_COPY && value != null)
		{
			// Shown from 1, stored from 0: a shown 2 is stored as 1.
			node.setLocalizationCopyNumber(Integer.parseInt(value.toString()) - 1);
		}
		else if (column == COL_LAYER && value != null)
		{
			// The layer is found by its name; its index is the membrane value.
			String[] layers = layersOf(node);
			for (int i = 0; i < layers.length; i++)
				if (layers[i].equals(value))
					node.setMembrane(i);
		}
		else
			return;
		
		node.updateColor();
		Object[] rowData = buildRow(node);
		// The model rows are the Object[] of buildRow, so the row is overwritten in place and
		// keeps its position in the sorted order.
		System.arraycopy(rowData, 0, localizationTableModel.getDataVector().get(row), 0, rowData.length);
		localizationTableModel.fireTableRowsUpdated(row, row);
		if (ObjectPool.getJung2DViewer() != null)
			ObjectPool.getJung2DViewer().repaint();
	}
	
	/**
	 * Combo box editor whose items depend on the row: the localization rows of the enzyme
	 * (chooser column) or the membrane layers of its localization (layer column).
	 */
	private class RowComboBoxEditor extends DefaultCellEditor
	{
		private static final long serialVersionUID = 1L;
		
		public RowComboBoxEditor()
		{
			super(new JComboBox<String>());
		}
		
		@SuppressWarnings("unchecked")
		public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column)
		{
			JComboBox<String> comboBox = (JComboBox<String>) getComponent();
			// One editor serves all rows, so its items are rebuilt for each row.
			comboBox.removeAllItems();
			CM4Node node = nodeOfRow(row);
			if (table.convertColumnIndexToModel(column) == COL_CHOOSER)
			{
				// Never null: the table rows are built from the keys of hashNodeID2Hits.
				Vector<String[]> hits = hashNodeID2Hits.get(node.getID());
				for (int i = 0; i < hits.size(); i++)
					comboBox.addItem(hitLabel(hits, i));
			}
			else
			{
				for (String layer : layersOf(node))
					comboBox.addItem(layer);
			}
			return super.getTableCellEditorComponent(table, value, isSelected, row, column);
		}
	}
	
	// ################## QUERY VECTORS
	
	/**
	 * Adds the query vector entries NodeController.locateEnzymes made for the enzymes of the
	 * pathway, which come in node ID order; enzymes it skipped or missed get their own
	 * localization as their only row.
	 */
	private void registerQueryVector(int pathwayID, Vector<Vector<String[]>> queryVectorAllECs, String origin)
	{
		// The i-th entry belongs to the i-th enzyme in node ID order; the pairing relies on both
		// lists having that order.
		Vector<CM4Node> enzymes = enzymeNodesOfPathway(pathwayID);
		for (int i = 0; i < enzymes.size(); i++)
		{
			// A shorter result leaves the remaining enzymes without an entry.
			Vector<String[]> hits = i < queryVectorAllECs.size() ? queryVectorAllECs.get(i) : null;
			if (hits == null || hits.isEmpty() || "SKIP".equals(hits.get(0)[HIT_COMMENT]))
				hits = nodeHits(enzymes.get(i), origin);
			registerHits(enzymes.get(i), hits, allQueryVectors.get(pathwayID));
		}
	}
	
	/**
	 * Adds a query vector for every pathway the node controller has and this class has not yet:
	 * per enzyme its saved localizations (a &lt;cm4localization&gt; element by node ID), or its
	 * own localization.
	 */
	private void registerLoadedPathways(Map<Integer, Element> localizations, String origin)
	{
		// Takes over pathway IDs in sequence until the node controller has no pathway with the
		// next ID.
		for (int pathwayID = allQueryVectors.size(); pathwayExists(pathwayID); pathwayID++)
		{
			allQueryVectors.add(new Vector<Vector<String[]>>());
			for (CM4Node node : enzymeNodesOfPathway(pathwayID))
			{
				Element element = localizations.get(node.getID());
				if (element == null || element.getChildren("cm4hit").isEmpty())
				{
					registerHits(node, nodeHits(node, origin), allQueryVectors.get(pathwayID));
					continue;
				}
				Vector<String[]> hits = new Vector<String[]>();
				for (Object o : element.getChildren("cm4hit"))
				{
					Element hitElement = (Element) o;
					String[] hit = new String[] {hitElement.getAttributeValue("name"), hitElement.getAttributeValue("location"), hitElement.getAttributeValue("orgID"),
							hitElement.getAttributeValue("organism"), hitElement.getAttributeValue("comment"), hitElement.getAttributeValue("locID"), hitElement.getAttributeValue("source")};
					hits.add(hit);
					// the sources of the localization go back to the node controller
					if (hit[HIT_LOCID] != null && !hit[HIT_LOCID].isEmpty() && !nc.getLocSourcesHT().containsKey(hit[HIT_LOCID]) && !hitElement.getChildren("source").isEmpty())
					{
						Vector<String> sources = new Vector<String>();
						Vector<String> links = new Vector<String>();
						for (Object s : hitElement.getChildren("source"))
						{
							sources.add(((Element) s).getAttributeValue("locSource"));
							links.add(((Element) s).getAttributeValue("locSourceLink"));
						}
						nc.getLocSourcesHT().put(hit[HIT_LOCID], sources);
						nc.getLocSourceLinksHT().put(hit[HIT_LOCID], links);
					}
				}
				registerHits(node, hits, allQueryVectors.get(pathwayID));
				// A missing chosen attribute makes parseInt throw. A chosen index beyond the saved
				// rows keeps the row registerHits chose.
				int chosen = Integer.parseInt(element.getAttributeValue("chosen"));
				if (chosen < hits.size())
					hashNodeID2ChosenHit.put(node.getID(), chosen);
			}
		}
	}
	
	/**
	 * The &lt;cm4localization&gt; elements of a &lt;pathwayIntegration&gt; by the IDs its nodes
	 * got: the loader added the &lt;cm4node&gt; elements in order at the end of the node vector.
	 */
	private HashMap<Integer, Element> readLocalizations(Element pathwayIntegration)
	{
		HashMap<Integer, Element> localizations = new HashMap<Integer, Element>();
		// With 100 nodes, 20 of them just loaded from 20 cm4node elements, the offset is 80 and
		// saved node 0 becomes node 80.
		int offset = nc.getNodes().size() - pathwayIntegration.getChildren("cm4node").size();
		for (Object o : pathwayIntegration.getChildren("cm4localization"))
		{
			Element element = (Element) o;
			localizations.put(offset + Integer.parseInt(element.getAttributeValue("nodeID")), element);
		}
		return localizations;
	}
	
	private void registerHits(CM4Node node, Vector<String[]> hits, Vector<Vector<String[]>> pathwayQueryVector)
	{
		// empty database fields (e.g. a missing BRENDA entry comment) are kept as ""
		for (String[] hit : hits)
			for (int i = 0; i < hit.length; i++)
				hit[i] = text(hit[i]);
		// The same vector is held by the query vector and by hashNodeID2Hits, so removal can find
		// it by identity.
		pathwayQueryVector.add(hits);
		hashNodeID2Hits.put(node.getID(), hits);
		
		// the row matching the node's localization is the chosen one
		int chosen = 0;
		// Scanning downwards leaves the first matching row. Prediction rows are never chosen, and
		// without a match row 0 is chosen.
		for (int i = hits.size() - 1; i >= 0; i--)
			if (!"PREDICT LOCATION".equals(hits.get(i)[HIT_COMMENT]) && hitLocalization(hits.get(i)) == node.getLocalization())
				chosen = i;
		hashNodeID2ChosenHit.put(node.getID(), chosen);
	}
	
	/**
	 * The node's own localization as its only row, followed by the predictions to choose from.
	 */
	private Vector<String[]> nodeHits(CM4Node node, String origin)
	{
		Vector<String[]> hits = new Vector<String[]>();
		hits.add(new String[] {node.getName(), componentName(node.getLocalization()), "", node.getOrganism(), "", "", "<html><font color=#808080>" + origin + "</font></html>"});
		Localizations.fillQueryVectorWithLocPredictions(hits, node.getName(), PREDICTED);
		return hits;
	}
	
	/**
	 * Counts the found localizations of an enzyme per cell component for the 2D viewer.
	 */
	private void updateLocCounts(CM4Node node, Vector<String[]> hits)
	{
		TreeMap<Integer, Integer> counts = new TreeMap<Integer, Integer>();
		for (String[] hit : hits)
		{
			// Only rows found in the databases are counted.
			if ("PREDICT LOCATION".equals(hit[HIT_COMMENT]) || "NOT LOCALIZED".equals(hit[HIT_COMMENT]) || "SKIP".equals(hit[HIT_COMMENT]))
				continue;
			int localization = hitLocalization(hit);
			counts.put(localization, counts.containsKey(localization) ? counts.get(localization) + 1 : 1);
		}
		if (counts.isEmpty())
		{
			hashActualProtLocsByName_LocCounts.remove(tableName(node));
			hashActualProtLocsByName_LocColors.remove(tableName(node));
			return;
		}
		Vector<Integer> locCounts = new Vector<Integer>();
		Vector<Color> locColors = new Vector<Color>();
		// The TreeMap gives the localizations in ascending ID order, and the colors follow the
		// same order.
		for (Map.Entry<Integer, Integer> count : counts.entrySet())
		{
			locCounts.add(count.getValue());
			locColors.add(ObjectPool.getColorScalesManager().getLocalizationColorInColorModel(count.getKey()));
		}
		// The number of localizations goes last: counts of 3 and 1 for two localizations give [3,
		// 1, 2].
		locCounts.add(counts.size());
		hashActualProtLocsByName_LocCounts.put(tableName(node), locCounts);
		hashActualProtLocsByName_LocColors.put(tableName(node), locColors);
	}
	
	private int hitLocalization(String[] hit)
	{
		Localizations loc = ObjectPool.getLocalizations();
		// A localization named in the comment field takes precedence over the location field.
		return loc.checkLoc(hit[HIT_COMMENT]) ? loc.getLoc(hit[HIT_COMMENT]) : loc.getLoc(hit[HIT_LOCATION]);
	}
	
	private int hitMembrane(String[] hit)
	{
		Localizations loc = ObjectPool.getLocalizations();
		return loc.checkMembraneLoc(hit[HIT_COMMENT]) ? loc.getMembraneLoc(hit[HIT_COMMENT]) : loc.getMembraneLoc(text(hit[HIT_LOCATION]));
	}
	
	private String hitLabel(Vector<String[]> hits, int i)
	{
		// HTML tags are stripped from the source: row 0 at "Cytosol" from PREDICTED gives "1:
		// Cytosol [PREDICTED]".
		return (i + 1) + ": " + text(hits.get(i)[HIT_LOCATION]) + " [" + text(hits.get(i)[HIT_SOURCE]).replaceAll("<[^>]*>", "") + "]";
	}
	
	// ################## TABLES
	
	/**
	 * Rebuilds both tables and the localization counts from the query vectors and the nodes.
	 */
	private void refreshTables()
	{
		// The rows are built on the calling thread, which may be a loader thread; the table models
		// are changed only on the event thread.
		final Vector<Object[]> rows = new Vector<Object[]>();
		for (int nodeID : sortedNodeIDs())
		{
			CM4Node node = nc.getNodes().get(nodeID);
			updateLocCounts(node, hashNodeID2Hits.get(nodeID));
			rows.add(buildRow(node));
		}
		final Vector<Object[]> pathwayRows = new Vector<Object[]>();
		for (CM4Pathway pathway : nc.getPathways())
			pathwayRows.add(new Object[] {pathway.getPathwayID() + 1, pathway.getFullOrganism(), pathway.getPathway(), pathway.getPathwayFullName(), pathway.getLocalized(), pathway.getColor().get()});
		
		Runnable update = new Runnable()
		{
			public void run()
			{
				// An open editor is ended before the rows it edits are replaced.
				stopEditing();
				localizationTableModel.getDataVector().clear();
				localizationTableModel.getDataVector().addAll(rows);
				sortRows();
				localizationTableModel.fireTableDataChanged();
				selectRowsOfSelectedNodes();
				
				pathwayTableModel.setRowCount(0);
				for (Object[] pathwayRow : pathwayRows)
					pathwayTableModel.addRow(pathwayRow);
			}
		};
		if (SwingUtilities.isEventDispatchThread())
			update.run();
		else
			SwingUtilities.invokeLater(update);
	}
	
	private Object[] buildRow(CM4Node node)
	{
		Vector<String[]> hits = hashNodeID2Hits.get(node.getID());
		// Relies on every node with hits having a chosen row.
		int chosen = hashNodeID2ChosenHit.get(node.getID());
		String[] hit = hits.get(chosen);
		String[] layers = layersOf(node);
		
		String sources = "";
		Vector<String> locSources = nc.getLocSources(hit[HIT_LOCID]);
		if (locSources != null)
			for (String source : locSources)
				sources += (sources.isEmpty() ? "" : "\n") + source;
		
		// A membrane value beyond the component's layers is shown as its last layer; a component
		// without layers shows "".
		return new Object[] {node.getID(), tableName(node), hitLabel(hits, chosen), componentName(node.getLocalization()),
				node.getLocalizationCopyNumber() + 1, layers.length > 0 ? layers[Math.min(node.getMembrane(), layers.length - 1)] : "",
				hit[HIT_ORGANISM], hit[HIT_COMMENT], sources, hit[HIT_SOURCE]};
	}
	
	private void sortRows()
	{
		if (sortColumn >= 0)
			Collections.sort(localizationTableModel.getDataVector(), new PathwayLocalizationTableColumnSorter(sortColumn, sortAscending));
	}
	
	private void stopEditing()
	{
		if (tableLocalizations.isEditing())
			tableLocalizations.getCellEditor().stopCellEditing();
	}
	
	private CM4Node nodeOfRow(int row)
	{
		return nc.getNodes().get((Integer) localizationTableModel.getValueAt(row, COL_NODEID));
	}
	
	// ################## STATE
	
	private void reset()
	{
		allQueryVectors.clear();
		hashNodeID2Hits.clear();
		hashNodeID2ChosenHit.clear();
		hashActualProtLocsByName_LocCounts.clear();
		hashActualProtLocsByName_LocColors.clear();
		selectedNodeIDs.clear();
		pathwayVisualized = false;
		refreshTables();
	}
	
	/**
	 * Drops the state of the last project and deactivates the pathway creation, as at the
	 * program's start (new project).
	 */
	public void deactivate()
	{
		reset();
		active = false;
	}
	
	public void lockWindow(boolean lock)
	{
		for (JComponent component : new JComponent[] {loadOrganismsButton, organismBox, pathwayBox, createButton, removeButton, addNodesButton, saveCSVButton, visualizeButton, tablePathways, tableLocalizations})
			component.setEnabled(!lock);
	}
	
	public void setLocalizationInfo(String info)
	{
		localizationInfo.append(info);
		localizationInfo.setCaretPosition(localizationInfo.getText().length());
	}
	
	/**
	 * Gives the pathway table its preferred height, the localization table the rest.
	 */
	public void updateSplitPane()
	{
		splitPane.setDividerLocation(splitPane.getTopComponent().getPreferredSize().height);
	}
	
	/**
	 * The index of the last query vector, i.e. the ID of the last pathway taken over.
	 */
	public int getQueryVectorIndex()
	{
		// -1 when no pathway has been taken over.
		return allQueryVectors.size() - 1;
	}
	
	@Override
	public Vector<Vector<Vector<String[]>>> getLocalizationQueryVectors()
	{
		return allQueryVectors;
	}
	
	/**
	 * The organism chosen in the list, e.g. "hsa - Homo sapiens (human)", or "".
	 */
	public String getSelectedOrganism()
	{
		return selectedOrganism;
	}
	
	public Hashtable<String, Vector<Integer>> getHashActualProtLocsByName_LocCounts()
	{
		return hashActualProtLocsByName_LocCounts;
	}
	
	public Hashtable<String, Vector<Color>> getHashActualProtLocsByName_LocColors()
	{
		return hashActualProtLocsByName_LocColors;
	}
	
	public boolean isActive()
	{
		return active;
	}
	
	public boolean isPathwayVisualized()
	{
		return pathwayVisualized;
	}
	
	/**
	 * Notes that the pathways are shown in the cell universe, so later layouts only update it.
	 */
	public void setPathwayVisualized()
	{
		pathwayVisualized = true;
	}
	
	// ################## HELPERS
	
	private boolean pathwayExists(int pathwayID)
	{
		CM4Pathway pathway = nc.getPathwayByID(pathwayID);
		// The pathway returned for an ID is checked to really have that ID.
		return pathway != null && pathway.getPathwayID() == pathwayID;
	}
	
	/**
	 * The enzyme nodes of the pathway in node ID order.
	 */
	private Vector<CM4Node> enzymeNodesOfPathway(int pathwayID)
	{
		Vector<CM4Node> enzymes = new Vector<CM4Node>();
		Enumeration<CM4Node> nodes = nc.getPathwayByID(pathwayID).getNodes();
		while (nodes.hasMoreElements())
		{
			CM4Node node = nodes.nextElement();
			if (node.getType() == CM4Node.NODE_TYPE_ENZYME)
				enzymes.add(node);
		}
		Collections.sort(enzymes, new Comparator<CM4Node>()
		{
			public int compare(CM4Node a, CM4Node b)
			{
				// Node IDs are non-negative indices, so the subtraction cannot overflow.
				return a.getID() - b.getID();
			}
		});
		return enzymes;
	}
	
	private List<Integer> sortedNodeIDs()
	{
		List<Integer> nodeIDs = new ArrayList<Integer>(hashNodeID2Hits.keySet());
		Collections.sort(nodeIDs);
		return nodeIDs;
	}
	
	private void collectXMLNodes(XMLNode parent, String name, Vector<XMLNode> found)
	{
		for (int i = 0; i < parent.getChildCount(); i++)
		{
			XMLNode child = parent.getChildAt(i);
			// Also matches prefixed names such as "ns3:cm4hit". A matching element is not searched
			// further for nested elements of the same name.
			if (child.isElement() && (child.getName().equals(name) || child.getName().endsWith(":" + name)))
				found.add(child);
			else
				collectXMLNodes(child, name, found);
		}
	}
	
	/**
	 * The name of an enzyme in the table and the 2D viewer: name[pathway number].
	 */
	private String tableName(CM4Node node)
	{
		return node.getName() + "[" + (node.getParentPathwayID() + 1) + "]";
	}
	
	private String[] layersOf(CM4Node node)
	{
		try
		{
			return Localizations.getLocalizationLayersOfLoc(node.getLocalization());
		}
		catch (Exception e)
		{
			// Any failure to find the layers gives none, so editing and display go on with an
			// empty layer list.
			return new String[0];
		}
	}
	
	private String componentName(int cm4ID)
	{
		String name = Localizations.cm3IdToCm3Name(Localizations.cm4ToCm3Id(cm4ID));
		return name == null ? "" : name;
	}
	
	/**
	 * The KEGG code of an organism list entry ("hsa - Homo sapiens" gives "hsa").
	 */
	private String organismCode(String organism)
	{
		return organism.contains(" - ") ? organism.substring(0, organism.indexOf(" - ")) : organism.trim();
	}
	
	/**
	 * The organism whose localizations the databases are asked for: the species of the pathway's
	 * organism, or of the chosen one for pathways without a KEGG organism; with "" (none chosen)
	 * locateEnzymes asks nothing and the enzymes stay NOT LOCALIZED.
	 */
	private String localizationOrganism(int pathwayID)
	{
		String organism = nc.getPathwayByID(pathwayID).getFullOrganism();
		if (organism == null || !organism.contains(" - "))
			organism = selectedOrganism;
		// "hsa - Homo sapiens (human)" gives "Homo sapiens (human)".
		return organism.contains(" - ") ? organism.substring(organism.indexOf(" - ") + 3) : "";
	}
	
	private String text(String s)
	{
		return s == null ? "" : s;
	}
	
	private String fileName(String path)
	{
		// Without a separator the whole string is returned, as lastIndexOf gives -1.
		return path.substring(path.lastIndexOf(File.separator) + 1);
	}
	
	private void showPathway(int pathwayID)
	{
		if (ObjectPool.getJung2DViewer() != null && pathwayExists(pathwayID))
			ObjectPool.getJung2DViewer().updateWindow(pathwayID);
	}
	
	private void warnNoCellType()
	{
		JOptionPane.showMessageDialog(null, ObjectPool.getResourceBundle().getString("loadcm_nocelltype"),
				ObjectPool.getResourceBundle().getString("loadcm_nocelltype_dialogtitle"), JOptionPane.WARNING_MESSAGE);
	}
	
	/**
	 * The dialog's progress is shown on the event thread, so it is closed there, after it.
	 */
	private void disposeLater(final StatusDialog dialog)
	{
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				dialog.dispose();
			}
		});
	}
}
