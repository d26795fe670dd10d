/*
 * Shows the details of one selected node in a scrollable Swing panel and lets the user navigate
 * from it. The constructor builds a fixed two-column grid of captions and value components once.
 * updateWindow(id) then refills those components for a node, or clears them for -1. This object
 * also listens to the mouse on every clickable label: hovering switches between red and bright
 * red, and clicks open links, start a PDB search or jump to a connected node. The
 * incoming/outgoing label containers and the source labels stay index-aligned with
 * nodeIncomingNodeIDs, nodeOutgoingNodeIDs and actualNode's source links, and the click handlers
 * rely on that.
 */
package org.lorneren.cm1.gui;

import static org.lorneren.cm1.constants.CM1_CONSTANTS.FONT_COLOR_RED;
import static org.lorneren.cm1.constants.CM1_CONSTANTS.FONT_COLOR_RED_BRIGHT;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.vecmath.Point3d;
import javax.vecmath.Vector3f;

import org.lorneren.cm1.constants.Localizations;
import org.lorneren.cm1.engine.NodeController;
import org.lorneren.cm1.engine.ObjectPool;
import org.lorneren.cm1.gui.elements.LinkLabel;
import org.lorneren.cm1.nodeplacingalgorithm.CM4Node;

/****************************************************************************************
 * Anzeige der Knotendetails
 ****************************************************************************************/

public class NodeDetails implements MouseListener
{
	//panel with node details (including scroll bar etc.)
	private JPanel panel;
	/**
	 * Created in addComponentsToPane during construction; updateWindow validates and repaints it
	 * after every content change, so it must exist before the first update.
	 */
	private JScrollPane scrollPane;
	
	//explanatory labels
	private JLabel nodeName;
	private JLabel nodeID;
	private JLabel nodeType;
	/**
	 * Holds one label per synonym plus a trailing empty filler label; showSynonyms rebuilds it on
	 * each update, and the clearing branch of updateWindow empties it.
	 */
	private Container nodeSynonyms;
	/**
	 * The node name followed by each synonym, each followed by a space; rebuilt only when the node
	 * has a synonym vector, otherwise the previous node's value stays.
	 */
	private String allSynonymsString;
	private JLabel nodeLocalization;
	/**
	 * Component n here is the label for getLocSources().get(n) of actualNode, followed by one
	 * filler label; the mouse handlers depend on this alignment to look up
	 * getLocSourceLinks().get(n).
	 */
	private Container nodeLocalizationSources;
	private Container nodePDBids;
	/**
	 * Search label that showPDBIDs puts first into nodePDBids when ObjectPool.getMRNA() is
	 * non-null and the node has at least one PDB ID; each such call replaces this reference with a
	 * new label, and the mouse handlers compare event sources against it.
	 */
	private JLabel nodeUserOpensGlobalDBView;
	/**
	 * The node name plus each PDB ID, space separated; for a node named N with IDs 1ABC and 2DEF
	 * it reads "N 1ABC 2DEF ", and mouseClicked passes it as the search text.
	 */
	private String allPDBidsString;
	private JLabel nodePathwayName;
	private JLabel nodeOrganism;
	private JLabel nodeCoordinates3D;
	private JLabel nodeCoordinates2D;
	private JLabel nodeValue;
	private Container nodeIncomingNodes;
	private Container nodeOutgoingNodes;
	/**
	 * Node IDs in the same order as the labels in nodeIncomingNodes, so the index n of a clicked
	 * label gives the node to jump to; the trailing filler label has no entry here.
	 */
	private Vector<Integer> nodeIncomingNodeIDs;
	/**
	 * Same alignment as nodeIncomingNodeIDs, for the labels in nodeOutgoingNodes.
	 */
	private Vector<Integer> nodeOutgoingNodeIDs;
	/**
	 * Each link label is created and wired once, in the constructor; updateWindow only changes its
	 * text and URL. The internal ones open inside the application, the external ones through the
	 * external browser.
	 */
	private LinkLabel nodeLinkPathwayKEGGinternal;
	private LinkLabel nodeLinkEnzymeBrendainternal;
	private LinkLabel nodeLinkEnzymeKEGGinternal;
	private LinkLabel nodeLinkPathwayKEGGexternal;
	private LinkLabel nodeLinkEnzymeBrendaexternal;
	private LinkLabel nodeLinkEnzymeKEGGexternal;
	
	//current actual node
	private NodeController nc = ObjectPool.getNodeController();
	/**
	 * Node last shown by updateWindow; the show helpers and mouse handlers read its synonyms,
	 * sources, links and name from here. The clearing branch of updateWindow leaves it set.
	 */
	private CM4Node actualNode;
	
	public JPanel getPanel()
	{
		return this.panel;
	}
	
	/**
	 * Erzeugt die Anzeige der Knotendetails
	 */
	public NodeDetails()
	{
		//initialize Node-Details-GUI
		this.nodeName = new JLabel("");
		// All value labels start empty, so the rows show only their captions until the first
		// updateWindow call with a node ID.
		this.nodeID = new JLabel("");
		this.nodeType = new JLabel("");
		this.nodeSynonyms = new Container();
		this.nodeLocalization = new JLabel("");
		this.nodeLocalizationSources = new Container();
		this.nodePDBids = new Container();
		this.nodePathwayName = new JLabel("");  
		this.nodeOrganism = new JLabel("");
		this.nodeCoordinates3D = new JLabel("");
		this.nodeCoordinates2D = new JLabel("");
		this.nodeValue = new JLabel("");
		this.nodeIncomingNodes = new Container();
		this.nodeOutgoingNodes = new Container();
		this.nodeIncomingNodeIDs = new Vector<Integer>();
		this.nodeOutgoingNodeIDs = new Vector<Integer>();
		
		// The six link labels start with empty text and URL, coloured red, with this object as
		// listener so that hover and click reach mouseEntered, mouseExited and mouseClicked.
		this.nodeLinkEnzymeKEGGinternal = new LinkLabel("","");
		this.nodeLinkEnzymeKEGGinternal.addMouseListener(this);
		this.nodeLinkEnzymeKEGGinternal.setForeground(FONT_COLOR_RED);
		this.nodeLinkPathwayKEGGinternal = new LinkLabel("","");
		this.nodeLinkPathwayKEGGinternal.addMouseListener(this);
		this.nodeLinkPathwayKEGGinternal.setForeground(FONT_COLOR_RED);
		this.nodeLinkEnzymeBrendainternal = new LinkLabel("","");
		this.nodeLinkEnzymeBrendainternal.addMouseListener(this);
		this.nodeLinkEnzymeBrendainternal.setForeground(FONT_COLOR_RED);
		
		this.nodeLinkEnzymeKEGGexternal = new LinkLabel("","");
		this.nodeLinkEnzymeKEGGexternal.addMouseListener(this);
		this.nodeLinkEnzymeKEGGexternal.setForeground(FONT_COLOR_RED);
		this.nodeLinkPathwayKEGGexternal = new LinkLabel("","");
		this.nodeLinkPathwayKEGGexternal.addMouseListener(this);
		this.nodeLinkPathwayKEGGexternal.setForeground(FONT_COLOR_RED);
		this.nodeLinkEnzymeBrendaexternal = new LinkLabel("","");
		this.nodeLinkEnzymeBrendaexternal.addMouseListener(this);
		this.nodeLinkEnzymeBrendaexternal.setForeground(FONT_COLOR_RED);
		
		this.panel = new JPanel();
		this.panel.setSize(450,400);
		
		// Must come last, because it places the components created above into the row grid.
		showNodeDetailsGUI();
	}
	
	/**
	 * Erstellen des Fensters zur Anzeige der Knotendetails
	 * @param container
	 */
	private void addComponentsToPane(Container container)
	{
		// The panel holds a single child, the scroll pane, stacked vertically.
		container.setLayout(new BoxLayout(container,BoxLayout.Y_AXIS));
		
		Container pane = new Container();
		GridBagLayout paneGBLayout = new GridBagLayout();
		GridBagConstraints paneGBConstraints = new GridBagConstraints();
		pane.setLayout(paneGBLayout);
		
		//erzeuge das InfoPanel
		pane = addInfoPanel(pane, paneGBLayout, paneGBConstraints);
		
		// Scroll bars appear only when the grid of rows outgrows the visible area, for example
		// with many synonyms or connected nodes on one row.
		this.scrollPane = new JScrollPane(pane);
		this.scrollPane
				.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
		this.scrollPane
				.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		
		container.add(scrollPane);
	}
	
	/**
	 * Initialisierung des Informationsbereiches inkl. aller Eintragsmoeglichkeiten
	 * @param container
	 * @param paneGBLayout
	 * @param paneGBConstraints
	 */
	private Container addInfoPanel(Container container, GridBagLayout paneGBLayout,
			GridBagConstraints paneGBConstraints)
	{
		
		//HelpButtons
		
		//erste Zeile
		paneGBConstraints.fill = GridBagConstraints.WEST;
		paneGBConstraints.anchor = GridBagConstraints.LINE_START;
		paneGBConstraints.weightx = 1.0;
		paneGBConstraints.insets = new Insets(0, 10, 0, 0);
		// The first row holds the help button and an empty label that takes the rest of the row.
		// The 10-pixel left inset set above stays in the shared constraints object and so also
		// indents every later row.
		HelpBtn helpButton = new HelpBtn(this);
		JLabel label = new JLabel();
		
		paneGBConstraints.gridwidth = GridBagConstraints.RELATIVE;
		paneGBLayout.setConstraints(helpButton, paneGBConstraints);
		container.add(helpButton);
		paneGBConstraints.gridwidth = GridBagConstraints.REMAINDER;
		paneGBLayout.setConstraints(label, paneGBConstraints);
		container.add(label);
		
		// From here each row's components fill their cells horizontally, and weightx 1.0 lets the
		// columns share spare width.
		paneGBConstraints.fill = GridBagConstraints.HORIZONTAL;
		paneGBConstraints.anchor = GridBagConstraints.LINE_START;
		paneGBConstraints.weightx = 1.0;		
	
		// Rows appear top to bottom in call order. The link rows must be built in the order 1, 2,
		// 3, because addLinkLabels relies on later calls taking over labels that earlier calls
		// added.
		addInfoPanelRow("Nodename: ",nodeName, container, paneGBLayout, paneGBConstraints);
		//neue Zeile (falls mehrere Synonyme vohanden sind)
		addInfoPanelRow("Nodesynonym: ",nodeSynonyms, container, paneGBLayout, paneGBConstraints);
		//neue Zeile
		addInfoPanelRow("NodeID: ",nodeID, container, paneGBLayout, paneGBConstraints);
		//neue Zeile
		addInfoPanelRow("Nodetype: ",nodeType, container, paneGBLayout, paneGBConstraints);
		//neue Zeile
		addInfoPanelRow("Localization: ",nodeLocalization, container, paneGBLayout, paneGBConstraints);
		//neue Zeile (falls mehrere Localization Sources vohanden sind)
		addInfoPanelRow("Localization (Source):",nodeLocalizationSources, container, paneGBLayout, paneGBConstraints);
		//neue Zeile (falls mehrere PDB IDs vohanden sind)
		addInfoPanelRow("PDB IDs:",nodePDBids, container, paneGBLayout, paneGBConstraints);
		//neue Zeile
		addInfoPanelRow("Pathwayname: ",nodePathwayName, container, paneGBLayout, paneGBConstraints);
		//neue Zeile(Pathway)
		addInfoPanelRow("Link to KEGG(Pathway): ",addLinkLabels(new Container(),1), container, paneGBLayout, paneGBConstraints);
		//neue Zeile
		addInfoPanelRow("Organism: ",nodeOrganism, container, paneGBLayout, paneGBConstraints);
		//neue Zeile
		addInfoPanelRow("3D Coordinates(X, Y, Z): ",nodeCoordinates3D, container, paneGBLayout, paneGBConstraints);
		//neue Zeile
		addInfoPanelRow("2D Coordinates(X, Y): ",nodeCoordinates2D, container, paneGBLayout, paneGBConstraints);
		//neue Zeile
		addInfoPanelRow("Value: ",nodeValue, container, paneGBLayout, paneGBConstraints);
		//neue Zeile (falls mehrere eingehende Knoten vorhanden sind)
		addInfoPanelRow("Incoming Nodes: ",nodeIncomingNodes, container, paneGBLayout, paneGBConstraints);
		//neue Zeile (falls mehrere ausgehende Knoten vorhanden sind)
		addInfoPanelRow("Outgoing Nodes: ",nodeOutgoingNodes, container, paneGBLayout, paneGBConstraints);
		//neue Zeile(Enzyme)
		addInfoPanelRow("Link to KEGG(Enzyme): ",addLinkLabels(new Container(),2), container, paneGBLayout, paneGBConstraints);
		//neue Zeile(Enzyme)
		addInfoPanelRow("Link to Brenda(Enzyme): ",addLinkLabels(new Container(),3), container, paneGBLayout, paneGBConstraints);

		return container;
	}
	
	/**
	 * Adds one two-column row: the caption gets gridwidth RELATIVE and the value REMAINDER, which
	 * ends the row so the next caption starts a new one. It mutates the shared constraints and
	 * leaves gridwidth at REMAINDER, so the next call sets it again first.
	 */
	private void addInfoPanelRow(String rowName, Container rowVar, Container container, GridBagLayout paneGBLayout,
			GridBagConstraints paneGBConstraints)
	{
		//neue Zeile
		paneGBConstraints.gridwidth = GridBagConstraints.RELATIVE;
		JLabel nodeNameLabel = new JLabel(rowName);
		paneGBLayout.setConstraints(nodeNameLabel, paneGBConstraints);
		container.add(nodeNameLabel);
		//rechts daneben das Feld mit dem Wert der Zeile
		paneGBConstraints.gridwidth = GridBagConstraints.REMAINDER;
		paneGBLayout.setConstraints(rowVar, paneGBConstraints);
		container.add(rowVar);
	}
	
	/**
	 * Fuegt die verlinkten Label (intern und extern) des angegebenen Typs in den Container ein
	 * (1 = KEGG Pathway, 2 = KEGG Enzyme, 3 = Brenda Enzyme)
	 * @param c
	 * @param linkLabelType
	 * @return c
	 */
	private Container addLinkLabels(Container c,int linkLabelType)
	{
		// Each call gives the container its own GridBag layout; ipadx 10 keeps the internal and
		// external labels apart.
		GridBagLayout linkGBLayout = new GridBagLayout();
		GridBagConstraints linkGBConstraints = new GridBagConstraints();
		c.setLayout(linkGBLayout);
		
		linkGBConstraints.gridwidth = 1;
		linkGBConstraints.fill = GridBagConstraints.HORIZONTAL;
		linkGBConstraints.anchor = GridBagConstraints.LINE_START;
		linkGBConstraints.weightx = 0.0;
		linkGBConstraints.ipadx = 10;
		
		// The cases fall through, so type 1 adds all six labels and type 2 adds four. An AWT
		// component sits in only one parent, so the later calls for types 2 and 3 move those
		// labels into their own containers, leaving each row with just its own pair. Any other
		// type adds no labels.
		switch(linkLabelType)
		{
			case 1: 				linkGBLayout.setConstraints(this.nodeLinkPathwayKEGGinternal,linkGBConstraints);
									c.add(this.nodeLinkPathwayKEGGinternal);
									linkGBLayout.setConstraints(this.nodeLinkPathwayKEGGexternal,linkGBConstraints);
									c.add(this.nodeLinkPathwayKEGGexternal);
			case 2: 				linkGBLayout.setConstraints(this.nodeLinkEnzymeKEGGinternal,linkGBConstraints);
									c.add(this.nodeLinkEnzymeKEGGinternal);
									linkGBLayout.setConstraints(this.nodeLinkEnzymeKEGGexternal,linkGBConstraints);
									c.add(this.nodeLinkEnzymeKEGGexternal);
			case 3: 				linkGBLayout.setConstraints(this.nodeLinkEnzymeBrendainternal,linkGBConstraints);
									c.add(this.nodeLinkEnzymeBrendainternal);
									linkGBLayout.setConstraints(this.nodeLinkEnzymeBrendaexternal,linkGBConstraints);
									c.add(this.nodeLinkEnzymeBrendaexternal);
			default: 				break;
		}
		// The empty end label with weightx 1.0 and REMAINDER takes all spare width, keeping the
		// links packed to the left; the other list containers use the same scheme.
		JLabel linkEndLabel = new JLabel("");
		linkGBConstraints.weightx = 1.0;
		linkGBConstraints.gridwidth = GridBagConstraints.REMAINDER;
		linkGBLayout.setConstraints(linkEndLabel, linkGBConstraints);
		c.add(linkEndLabel);
		
		return c;
	}
	
	/**
	 * Aktualisiert die Ausgabe in den Labeln eingehender und ausgehender Pfade des spezifizierten Knotens
	 * @param node
	 */
	private void updatePathLabels(CM4Node node) {
		// Both lists are queried within the node's parent pathway and may contain repeated IDs and
		// nodes of any type.
		Vector<Integer> incomingNodes = this.nc.getIncomingNodes(node,node.getParentPathwayID()),
						outgoingNodes = this.nc.getOutgoingNodes(node,node.getParentPathwayID());
		JLabel incomingNodeLabel, outgoingNodeLabel;
		GridBagLayout nodeIncomingNodesGBLayout;
		GridBagConstraints nodeIncomingNodesGBConstraints;
		GridBagLayout nodeOutgoingNodesGBLayout;
		GridBagConstraints nodeOutgoingNodesGBConstraints;
		// The labels and the ID vector are cleared together so their indexes stay aligned for
		// mouseClicked.
		this.nodeIncomingNodes.removeAll();
		this.nodeIncomingNodeIDs.removeAllElements();
		nodeIncomingNodesGBLayout = new GridBagLayout();
		nodeIncomingNodesGBConstraints = new GridBagConstraints();
		this.nodeIncomingNodes.setLayout(nodeIncomingNodesGBLayout);
		nodeIncomingNodesGBConstraints.gridwidth = 1;
		nodeIncomingNodesGBConstraints.fill = GridBagConstraints.HORIZONTAL;
		nodeIncomingNodesGBConstraints.anchor = GridBagConstraints.LINE_START;
		nodeIncomingNodesGBConstraints.weightx = 0.0;
		nodeIncomingNodesGBConstraints.ipadx = 10;
		// zuerst alle Knoten ausser Typ 3
		for(int i=0; i<incomingNodes.size(); i++) {
			if(ObjectPool.getNodeController().getNodes().get(incomingNodes.get(i)).getType()!=3) {
				if(!nodeIncomingNodeIDs.contains(ObjectPool.getNodeController().getNodes().get(incomingNodes.get(i)).getID())) {
					incomingNodeLabel = new JLabel(ObjectPool.getNodeController().getNodes().get(incomingNodes.get(i)).getName());
					incomingNodeLabel.setToolTipText("Node ID: "+incomingNodes.get(i));
					// Each node label is red and listens to this object, so hovering toggles it
					// between red and bright red and a click navigates to that node.
					incomingNodeLabel.addMouseListener(this);
					incomingNodeLabel.setForeground(FONT_COLOR_RED);
					nodeIncomingNodesGBLayout.setConstraints(incomingNodeLabel, nodeIncomingNodesGBConstraints);
					this.nodeIncomingNodes.add(incomingNodeLabel);
					nodeIncomingNodeIDs.add(ObjectPool.getNodeController().getNodes().get(incomingNodes.get(i)).getID());
				}
			}
		}
		// dann die Knoten vom Typ 3
		for(int i=0; i<incomingNodes.size(); i++) {
			if(ObjectPool.getNodeController().getNodes().get(incomingNodes.get(i)).getType()==3) {
				if(!nodeIncomingNodeIDs.contains(ObjectPool.getNodeController().getNodes().get(incomingNodes.get(i)).getID())) {
					incomingNodeLabel = new JLabel(ObjectPool.getNodeController().getNodes().get(incomingNodes.get(i)).getName());
					incomingNodeLabel.setToolTipText("Node ID: "+incomingNodes.get(i));
					incomingNodeLabel.addMouseListener(this);
					incomingNodeLabel.setForeground(FONT_COLOR_RED);
					nodeIncomingNodesGBLayout.setConstraints(incomingNodeLabel, nodeIncomingNodesGBConstraints);
					this.nodeIncomingNodes.add(incomingNodeLabel);
					nodeIncomingNodeIDs.add(ObjectPool.getNodeController().getNodes().get(incomingNodes.get(i)).getID());
				}
			}
		}
		// Added after all node labels, so it never shifts their indexes relative to
		// nodeIncomingNodeIDs.
		JLabel nodeIncomingNodesEndLabel = new JLabel("");
		nodeIncomingNodesGBConstraints.weightx = 1.0;
		nodeIncomingNodesGBConstraints.gridwidth = GridBagConstraints.REMAINDER;
		nodeIncomingNodesGBLayout.setConstraints(nodeIncomingNodesEndLabel, nodeIncomingNodesGBConstraints);
		this.nodeIncomingNodes.add(nodeIncomingNodesEndLabel);		
		// Outgoing nodes are built the same way, into their own container, layout and ID vector.
		this.nodeOutgoingNodes.removeAll();
		this.nodeOutgoingNodeIDs.removeAllElements();
		nodeOutgoingNodesGBLayout = new GridBagLayout();
		nodeOutgoingNodesGBConstraints = new GridBagConstraints();
		this.nodeOutgoingNodes.setLayout(nodeOutgoingNodesGBLayout);
		nodeOutgoingNodesGBConstraints.gridwidth = 1;
		nodeOutgoingNodesGBConstraints.fill = GridBagConstraints.HORIZONTAL;
		nodeOutgoingNodesGBConstraints.anchor = GridBagConstraints.LINE_START;
		nodeOutgoingNodesGBConstraints.weightx = 0.0;
		nodeOutgoingNodesGBConstraints.ipadx = 10;
		// zuerst alle Knoten ausser Typ 3
		for(int i=0; i<outgoingNodes.size(); i++) {
			if(ObjectPool.getNodeController().getNodes().get(outgoingNodes.get(i)).getType()!=3) {
				if(!nodeOutgoingNodeIDs.contains(ObjectPool.getNodeController().getNodes().get(outgoingNodes.get(i)).getID())) {
					outgoingNodeLabel = new JLabel(ObjectPool.getNodeController().getNodes().get(outgoingNodes.get(i)).getName());
					outgoingNodeLabel.setToolTipText("Node ID: "+outgoingNodes.get(i));
					outgoingNodeLabel.addMouseListener(this);
					outgoingNodeLabel.setForeground(FONT_COLOR_RED);
					nodeOutgoingNodesGBLayout.setConstraints(outgoingNodeLabel, nodeOutgoingNodesGBConstraints);
					this.nodeOutgoingNodes.add(outgoingNodeLabel);
					nodeOutgoingNodeIDs.add(ObjectPool.getNodeController().getNodes().get(outgoingNodes.get(i)).getID());
				}
			}
		}
		// dann die Knoten vom Typ 3
		for(int i=0; i<outgoingNodes.size(); i++) {
			if(ObjectPool.getNodeController().getNodes().get(outgoingNodes.get(i)).getType()==3) {
				if(!nodeOutgoingNodeIDs.contains(ObjectPool.getNodeController().getNodes().get(outgoingNodes.get(i)).getID())) {
					outgoingNodeLabel = new JLabel(ObjectPool.getNodeController().getNodes().get(outgoingNodes.get(i)).getName());
					outgoingNodeLabel.setToolTipText("Node ID: "+outgoingNodes.get(i));
					outgoingNodeLabel.addMouseListener(this);
					outgoingNodeLabel.setForeground(FONT_COLOR_RED);
					nodeOutgoingNodesGBLayout.setConstraints(outgoingNodeLabel, nodeOutgoingNodesGBConstraints);
					this.nodeOutgoingNodes.add(outgoingNodeLabel);
					nodeOutgoingNodeIDs.add(ObjectPool.getNodeController().getNodes().get(outgoingNodes.get(i)).getID());
				}
			}
		}
		// Filler label for the outgoing row, added last for the same index reason.
		JLabel nodeOutgoingNodesEndLabel = new JLabel("");
		nodeOutgoingNodesGBConstraints.weightx = 1.0;
		nodeOutgoingNodesGBConstraints.gridwidth = GridBagConstraints.REMAINDER;
		nodeOutgoingNodesGBLayout.setConstraints(nodeOutgoingNodesEndLabel, nodeOutgoingNodesGBConstraints);
		this.nodeOutgoingNodes.add(nodeOutgoingNodesEndLabel);
	}
	
	/**
	 * Aktualisiert die Details zum gegebenen Knoten
	 * @param forNodeID
	 */
	public void updateWindow(int forNodeID)
	{
		// -1 means no selection, and every field is emptied; any other value must be a valid key
		// into the node controller's nodes.
		if (forNodeID != -1)
		{
			//knoten wurde ausgewaehlt/angeklickt -> knotendetails anzeigen
			//Knoten holen
			CM4Node nTemp = this.nc.getNodes().get(forNodeID);
			// actualNode must be set before showSynonyms, showSource and showPDBIDs, which read
			// from it rather than from their parameter. In the localization text below, copy
			// number and membrane are shown plus one: copy 0 and membrane 1 give "#1 (layer #2)".
			this.actualNode = nTemp;
			//Details holen 
			//Knotenname anzeigen
			this.nodeName.setText(nTemp.getName());
			//Knoten-ID anzeigen 
			this.nodeID.setText(Integer.toString(forNodeID));
			//Knoten-Synonyme anzeigen
			this.showSynonyms(nTemp);
			//Knotentyp anzeigen 
			this.nodeType.setText(nTemp.getTypeName());
			//Knotenlokalisierung anzeigen 
			this.nodeLocalization.setText(Localizations.cm3IdToCm3Name(Localizations.cm4ToCm3Id(nTemp.getLocalization()))+
					" #"+(nTemp.getLocalizationCopyNumber()+1)+" (layer #"+(nTemp.getMembrane()+1)+")");
			//Pathwayname anzeigen 
			this.nodePathwayName.setText(nTemp.getPathwayName());
			//Knotenorganismus anzeigen
			this.nodeOrganism.setText(this.nc.getPathwayByID(nTemp.getParentPathwayID()).getFullOrganism());
			//Knoten-3D-Koordinaten anzeigen
			this.nodeCoordinates3D.setText(nTemp.getPos3DVW().toString());
			//Knoten-2D-Koordinaten anzeigen
			this.nodeCoordinates2D.setText("("+nTemp.getPos2DX()+", "+nTemp.getPos2DY()+")");
			//Werte anzeigen
			this.nodeValue.setText(Float.toString(nTemp.getValue()));
			//eingehende/ausgehende Knoten anzeigen (jeweils als Link)
			this.updatePathLabels(nTemp);
			
			// Only type 0 nodes get enzyme links and PDB IDs; every node shown gets the KEGG
			// pathway links and its localization sources. Both labels of a pair carry the same URL
			// and differ only in how mouseClicked opens it.
			if(nTemp.getType() == 0){
				//Links holen
				//jeweils interne Links setzen
				this.nodeLinkEnzymeBrendainternal.setUrl(nTemp.getBrendaEnzymeLink());
				this.nodeLinkEnzymeKEGGinternal.setUrl(nTemp.getKeggEnzymeLink());
				this.nodeLinkPathwayKEGGinternal.setUrl(nTemp.getKeggPathwayLink());
				//jeweils externe Links setzen
				this.nodeLinkEnzymeBrendaexternal.setUrl(nTemp.getBrendaEnzymeLink());
				this.nodeLinkEnzymeKEGGexternal.setUrl(nTemp.getKeggEnzymeLink());
				this.nodeLinkPathwayKEGGexternal.setUrl(nTemp.getKeggPathwayLink());
				//Linknamen anzeigen
				this.nodeLinkEnzymeBrendainternal.setText("internal");
				this.nodeLinkEnzymeKEGGinternal.setText("internal");
				this.nodeLinkEnzymeBrendaexternal.setText("external");
				this.nodeLinkEnzymeKEGGexternal.setText("external");
				this.nodeLinkPathwayKEGGinternal.setText("internal");
				this.nodeLinkPathwayKEGGexternal.setText("external");
				
				 //Lokalisierungsquellen des Knotens holen 
				showSource(nTemp);
				
				//PdbIDs holen
				showPDBIDs(nTemp);
			}
			else{
				// For other types the enzyme link labels get empty text, so they show nothing to
				// click, while the pathway pair is still filled.
				this.nodeLinkEnzymeBrendainternal.setText("");
				this.nodeLinkEnzymeKEGGinternal.setText("");
				this.nodeLinkEnzymeBrendainternal.setUrl("");
				this.nodeLinkEnzymeKEGGinternal.setUrl("");
				this.nodeLinkEnzymeBrendaexternal.setText("");
				this.nodeLinkEnzymeKEGGexternal.setText("");
				this.nodeLinkEnzymeBrendaexternal.setUrl("");
				this.nodeLinkEnzymeKEGGexternal.setUrl("");
				
				this.nodeLinkPathwayKEGGinternal.setUrl(nTemp.getKeggPathwayLink());
				this.nodeLinkPathwayKEGGexternal.setUrl(nTemp.getKeggPathwayLink());
				this.nodeLinkPathwayKEGGinternal.setText("internal");
				this.nodeLinkPathwayKEGGexternal.setText("external");
				 //Lokalisierungsquellen des Knotens holen 
				showSource(nTemp);
				// Emptied without adding a filler label, since no PDB content is shown for these
				// nodes.
				this.nodePDBids.removeAll();
			}
			}
		else	
		{//NoSelection = Redraw
			// Clears every value, link and list container; actualNode keeps pointing at the
			// previous node.
			this.nodeName.setText("");
			this.nodeID.setText("");
			this.nodeSynonyms.removeAll();
			this.nodeType.setText("");
			this.nodeLocalization.setText("");
			this.nodePathwayName.setText("");
			this.nodeOrganism.setText("");
			this.nodeCoordinates3D.setText("");
			this.nodeCoordinates2D.setText("");
			this.nodeValue.setText("");
			this.nodeLinkEnzymeBrendainternal.setText("");
			this.nodeLinkEnzymeKEGGinternal.setText("");
			this.nodeLinkEnzymeBrendainternal.setUrl("");
			this.nodeLinkEnzymeKEGGinternal.setUrl("");
			this.nodeLinkEnzymeBrendaexternal.setText("");
			this.nodeLinkEnzymeKEGGexternal.setText("");
			this.nodeLinkEnzymeBrendaexternal.setUrl("");
			this.nodeLinkEnzymeKEGGexternal.setUrl("");
			this.nodeLinkPathwayKEGGinternal.setUrl("null");
			this.nodeLinkPathwayKEGGexternal.setUrl("null");
			this.nodeLinkPathwayKEGGinternal.setText("");
			this.nodeLinkPathwayKEGGexternal.setText("");
			// The ID vectors are cleared with their containers so the two stay aligned.
			this.nodeIncomingNodes.removeAll();
			this.nodeIncomingNodeIDs.removeAllElements();
			this.nodeOutgoingNodes.removeAll();
			this.nodeOutgoingNodeIDs.removeAllElements();
			this.nodeLocalizationSources.removeAll();
			this.nodePDBids.removeAll();
		}
		
		// The containers were emptied and refilled, so validate is needed to recompute the GridBag
		// layouts and repaint to show the result; repaint() here only delegates to
		// panel.repaint().
		this.repaint();
		this.panel.repaint();
		this.panel.validate();
		this.scrollPane.validate();
		this.scrollPane.repaint();
	}
	
	/**
	 * Rebuilds nodeSynonyms with one label per synonym of actualNode, which updateWindow has just
	 * set to nTemp; a null synonym vector leaves only the filler label.
	 */
	private void showSynonyms(CM4Node nTemp) {
		//Synonyme des Knotens holen 
		Vector<String> Synonyms = this.actualNode.getSynonyms();
		//Container zunaechst leeren 
		this.nodeSynonyms.removeAll();
		GridBagLayout nodeSynonymsGBLayout = new GridBagLayout();
		GridBagConstraints nodeSynonymsGBConstraints = new GridBagConstraints();
		this.nodeSynonyms.setLayout(nodeSynonymsGBLayout);
		nodeSynonymsGBConstraints.gridwidth = 1;
		nodeSynonymsGBConstraints.fill = GridBagConstraints.HORIZONTAL;
		nodeSynonymsGBConstraints.anchor = GridBagConstraints.LINE_START;
		nodeSynonymsGBConstraints.weightx = 0.0;
		nodeSynonymsGBConstraints.ipadx = 10;
		
		if (Synonyms != null)
		{
			// Example: a node named N with synonyms a and b gives "N a b ".
			allSynonymsString = nTemp.getName() + " ";
			for (int i = 0; i < Synonyms.size(); i++)
			{
				//jeweiliges Synonym als Label anzeigen
				JLabel SynonymsLabel = new JLabel();
				SynonymsLabel.setText(SynonymsLabel.getText() + Synonyms.get(i));
				allSynonymsString = allSynonymsString + Synonyms.get(i) + " ";
				nodeSynonymsGBLayout.setConstraints(SynonymsLabel, nodeSynonymsGBConstraints);
				this.nodeSynonyms.add(SynonymsLabel);
			}
		}

		JLabel nodeSynonymsEndLabel = new JLabel("");
		nodeSynonymsGBConstraints.weightx = 1.0;
		nodeSynonymsGBConstraints.gridwidth = GridBagConstraints.REMAINDER;
		nodeSynonymsGBLayout.setConstraints(nodeSynonymsEndLabel, nodeSynonymsGBConstraints);
		this.nodeSynonyms.add(nodeSynonymsEndLabel);
	}

	/**
	 * Rebuilds nodeLocalizationSources with one short label per source of actualNode; it expects
	 * getLocSources() to return a vector, possibly empty.
	 */
	private void showSource(CM4Node nTemp) {
		//Lokalisierungsquellen des Knotens holen 
		Vector<String> locSources = this.actualNode.getLocSources();
		//Container zunaechst leeren 
		this.nodeLocalizationSources.removeAll();
		GridBagLayout nodeLocalizationSourcesGBLayout = new GridBagLayout();
		GridBagConstraints nodeLocalizationSourcesGBConstraints = new GridBagConstraints();
		this.nodeLocalizationSources.setLayout(nodeLocalizationSourcesGBLayout);
		nodeLocalizationSourcesGBConstraints.gridwidth = 1;
		nodeLocalizationSourcesGBConstraints.fill = GridBagConstraints.HORIZONTAL;
		nodeLocalizationSourcesGBConstraints.anchor = GridBagConstraints.LINE_START;
		nodeLocalizationSourcesGBConstraints.weightx = 0.0;
		nodeLocalizationSourcesGBConstraints.ipadx = 10;
		for(int i=0;i<locSources.size();i++)
		{
			//information ueber jeweiligen Lokalisierungsprozess holen
			JLabel locSourceLabel = new JLabel();
			
			// Sources containing ':' or ';' are cut to a first segment plus " ... ". With ';'
			// present, the part before the first ':' is cut at the first ';', so "ab;cd:ef" gives
			// "ab ... ". Otherwise, with ',' present, it is cut at the first ',', so "ab:cd,ef"
			// gives "ab ... ". Otherwise the part before the first ':' is used, so "ab:ef" gives
			// "ab ... ".
			if(locSources.get(i).contains(":")||locSources.get(i).contains(";")){
				StringTokenizer st1 = new StringTokenizer(locSources.get(i),":");
				if(locSources.get(i).contains(";")){
					StringTokenizer st2 = new StringTokenizer(st1.nextToken(),";");
					// A first segment made only of ';' characters has no token, and the label
					// stays empty.
					if (st2.hasMoreElements()) {
						locSourceLabel.setText(locSourceLabel.getText()+st2.nextToken()+" ... ");
					} else {
						locSourceLabel.setText(locSourceLabel.getText());
					}
				}
				else if(locSources.get(i).contains(",")){
					StringTokenizer st2 = new StringTokenizer(st1.nextToken(),",");
					locSourceLabel.setText(locSourceLabel.getText()+st2.nextToken()+" ... ");
				}
				else{
					StringTokenizer st2 = new StringTokenizer(locSources.get(i),":");
					locSourceLabel.setText(locSourceLabel.getText()+st2.nextToken()+" ... ");
				}
			}
			else{
				// A source with neither ':' nor ';' is shown whole, after a leading space.
				locSourceLabel.setText(locSourceLabel.getText()+" "+locSources.get(i));
			}
			locSourceLabel.addMouseListener(this);
			// Sources whose link is the text "null" have no link and stay uncoloured. The index i
			// assumes getLocSourceLinks() runs parallel to getLocSources().
			if(!"null".equals(nTemp.getLocSourceLinks().get(i))){
				locSourceLabel.setForeground(FONT_COLOR_RED);
			}
				
			// The tooltip carries the full source text, passed through stringWrapper, because the
			// label may show only its first segment.
			locSourceLabel.setToolTipText(ObjectPool.getDataObject().stringWrapper(250, locSources.get(i) )); 
			nodeLocalizationSourcesGBLayout.setConstraints(locSourceLabel, nodeLocalizationSourcesGBConstraints);
			// Adding labels in source order keeps component n matched to source n and to link n.
			this.nodeLocalizationSources.add(locSourceLabel);
		}

		// Filler label, added after all source labels so their indexes still match the source
		// list.
		JLabel nodeLocalizationSourcesEndLabel = new JLabel("");
		nodeLocalizationSourcesGBConstraints.weightx = 1.0;
		nodeLocalizationSourcesGBConstraints.gridwidth = GridBagConstraints.REMAINDER;
		nodeLocalizationSourcesGBLayout.setConstraints(nodeLocalizationSourcesEndLabel,
															nodeLocalizationSourcesGBConstraints);
		this.nodeLocalizationSources.add(nodeLocalizationSourcesEndLabel);
	}
	
	/**
	 * Zeigt die PDBIDs an
	 * @param nTemp
	 */
	private void showPDBIDs(CM4Node nTemp)
	{
		//PDB IDs des Knotens holen 
		Vector<String> pdbIDs = this.actualNode.getPDBIDs();
		//Container zunaechst leeren 
		this.nodePDBids.removeAll();
		// Same layout scheme as showSynonyms; a null ID vector leaves only the filler label and
		// keeps the previous allPDBidsString.
		GridBagLayout nodePDBidsGBLayout = new GridBagLayout();
		GridBagConstraints nodePDBidsGBConstraints = new GridBagConstraints();
		this.nodePDBids.setLayout(nodePDBidsGBLayout);
		nodePDBidsGBConstraints.gridwidth = 1;
		nodePDBidsGBConstraints.fill = GridBagConstraints.HORIZONTAL;
		nodePDBidsGBConstraints.anchor = GridBagConstraints.LINE_START;
		nodePDBidsGBConstraints.weightx = 0.0;
		nodePDBidsGBConstraints.ipadx = 10;
		
		if (pdbIDs != null)
		{
			// When present, the search label comes before the ID labels; no handler here looks
			// these labels up by index, so the shift does not matter.
			if (ObjectPool.getMRNA() != null && pdbIDs.size() > 0)
			{
				this.nodeUserOpensGlobalDBView = new JLabel();
				this.nodeUserOpensGlobalDBView.setText(this.nodeUserOpensGlobalDBView.getText()
						+ "MembraneEditor (Cm2) Search:");
				this.nodeUserOpensGlobalDBView.addMouseListener(this);
				nodePDBidsGBLayout.setConstraints(this.nodeUserOpensGlobalDBView, nodePDBidsGBConstraints);
				this.nodeUserOpensGlobalDBView.setForeground(FONT_COLOR_RED);
				this.nodePDBids.add(this.nodeUserOpensGlobalDBView);
			}

			// Example: a node named N with IDs 1ABC and 2DEF gives "N 1ABC 2DEF ".
			allPDBidsString = nTemp.getName() + " ";
			for (int i = 0; i < pdbIDs.size(); i++)
			{
				//jeweilige PDB ID als Label anzeigen
				JLabel pdbIDsLabel = new JLabel();
				pdbIDsLabel.setText(pdbIDsLabel.getText() + pdbIDs.get(i));
				allPDBidsString = allPDBidsString + pdbIDs.get(i) + " ";
				nodePDBidsGBLayout.setConstraints(pdbIDsLabel, nodePDBidsGBConstraints);
				this.nodePDBids.add(pdbIDsLabel);
			}
		}

		JLabel nodePDBidsEndLabel = new JLabel("");
		nodePDBidsGBConstraints.weightx = 1.0;
		nodePDBidsGBConstraints.gridwidth = GridBagConstraints.REMAINDER;
		nodePDBidsGBLayout.setConstraints(nodePDBidsEndLabel, nodePDBidsGBConstraints);
		this.nodePDBids.add(nodePDBidsEndLabel);
	}
	
	/**
	 * Erstellen des Fensters zur Darstellung der Knotendetails
	 */
	private void showNodeDetailsGUI() 
	{
		//properties of nodedetails window generieren
		this.addComponentsToPane(this.panel);
		//update
		this.panel.setVisible(true);
		// Validating once the rows exist lets the scroll pane compute its layout before the panel
		// is first shown.
		this.repaint();
		this.panel.repaint();
		this.panel.validate();
		this.scrollPane.validate();
		this.scrollPane.repaint();
	}
	
	/**
	 *	Verbergen des Fensters/Panels zur Darstellung der Knotendetails
	 */
	public void hideNodeDetailsGUI()
	{
		// Only hides the panel; its content and actualNode are kept.
		this.panel.setVisible(false);
	}
	
	
	public void repaint()
	{
		// Repaints without revalidating; callers that changed components also call validate.
		this.panel.repaint();
	}

	/**
	 * Hier wird ueberprueft, ueber welches Label man die Maus bewegt hat, und dessen
	 * Farbe hervorgehoben
	 */
	public void mouseEntered(MouseEvent e)
	{
		//highlight link label under the mouse cursor
		for(int n = 0; n < this.nodeLocalizationSources.getComponentCount(); n++){
			// The source label's index n is also its index into actualNode's link list; only
			// sources whose link is not "null" brighten, matching the red colour showSource gave
			// them.
			if(e.getSource().equals(this.nodeLocalizationSources.getComponent(n))){
				if(!"null".equals(this.actualNode.getLocSourceLinks().get(n))){
					this.nodeLocalizationSources.getComponent(n).setForeground(FONT_COLOR_RED_BRIGHT);
				}
			}
		}
		// Every node label is a link, so any of them brightens; the filler labels have no listener
		// and never arrive here.
		for(int n = 0; n < this.nodeOutgoingNodes.getComponentCount(); n++){
			if(e.getSource().equals(this.nodeOutgoingNodes.getComponent(n))){
				this.nodeOutgoingNodes.getComponent(n).setForeground(FONT_COLOR_RED_BRIGHT);
			}
		}
		for(int n = 0; n < this.nodeIncomingNodes.getComponentCount(); n++){
			if(e.getSource().equals(this.nodeIncomingNodes.getComponent(n))){
				this.nodeIncomingNodes.getComponent(n).setForeground(FONT_COLOR_RED_BRIGHT);
			}
		}
		
		// At most one of the six link labels can be the event source, hence the else-if chain.
		if(e.getSource().equals(this.nodeLinkEnzymeBrendainternal)) {this.nodeLinkEnzymeBrendainternal.setForeground(FONT_COLOR_RED_BRIGHT);}
		else if(e.getSource().equals(this.nodeLinkEnzymeKEGGinternal)) {this.nodeLinkEnzymeKEGGinternal.setForeground(FONT_COLOR_RED_BRIGHT);}
		else if(e.getSource().equals(this.nodeLinkPathwayKEGGinternal)) {this.nodeLinkPathwayKEGGinternal.setForeground(FONT_COLOR_RED_BRIGHT);}
		else if(e.getSource().equals(this.nodeLinkEnzymeBrendaexternal)) {this.nodeLinkEnzymeBrendaexternal.setForeground(FONT_COLOR_RED_BRIGHT);}
		else if(e.getSource().equals(this.nodeLinkEnzymeKEGGexternal)) {this.nodeLinkEnzymeKEGGexternal.setForeground(FONT_COLOR_RED_BRIGHT);}
		else if(e.getSource().equals(this.nodeLinkPathwayKEGGexternal)) {this.nodeLinkPathwayKEGGexternal.setForeground(FONT_COLOR_RED_BRIGHT);}
		
		// The search label exists only when getMRNA() was non-null while the PDB row was built, so
		// the same check guards it here.
		if(ObjectPool.getMRNA() != null && e.getSource().equals(this.nodeUserOpensGlobalDBView)){
			this.nodeUserOpensGlobalDBView.setForeground(FONT_COLOR_RED_BRIGHT);
		}
	}

	/**
	 * Reverses mouseEntered: the label under the event returns to FONT_COLOR_RED, with the same
	 * "null"-link check for source labels.
	 */
	public void mouseExited(MouseEvent e)
	{
		//reset link label color when the mouse leaves it
				for(int n = 0; n < this.nodeLocalizationSources.getComponentCount(); n++){
					if(e.getSource().equals(this.nodeLocalizationSources.getComponent(n))){
						if(!"null".equals(this.actualNode.getLocSourceLinks().get(n))){
							this.nodeLocalizationSources.getComponent(n).setForeground(FONT_COLOR_RED);
						}
				}
				}
				
				for(int n = 0; n < this.nodeOutgoingNodes.getComponentCount(); n++){
					if(e.getSource().equals(this.nodeOutgoingNodes.getComponent(n))){
						this.nodeOutgoingNodes.getComponent(n).setForeground(FONT_COLOR_RED);
					}
				}
				for(int n = 0; n < this.nodeIncomingNodes.getComponentCount(); n++){
					if(e.getSource().equals(this.nodeIncomingNodes.getComponent(n))){
						this.nodeIncomingNodes.getComponent(n).setForeground(FONT_COLOR_RED);
					}
				}
				
				if(e.getSource().equals(this.nodeLinkEnzymeBrendainternal)) {this.nodeLinkEnzymeBrendainternal.setForeground(FONT_COLOR_RED);}
				else if(e.getSource().equals(this.nodeLinkEnzymeKEGGinternal)) {this.nodeLinkEnzymeKEGGinternal.setForeground(FONT_COLOR_RED);}
				else if(e.getSource().equals(this.nodeLinkPathwayKEGGinternal)) {this.nodeLinkPathwayKEGGinternal.setForeground(FONT_COLOR_RED);}
				else if(e.getSource().equals(this.nodeLinkEnzymeBrendaexternal)) {this.nodeLinkEnzymeBrendaexternal.setForeground(FONT_COLOR_RED);}
				else if(e.getSource().equals(this.nodeLinkEnzymeKEGGexternal)) {this.nodeLinkEnzymeKEGGexternal.setForeground(FONT_COLOR_RED);}
				else if(e.getSource().equals(this.nodeLinkPathwayKEGGexternal)) {this.nodeLinkPathwayKEGGexternal.setForeground(FONT_COLOR_RED);}

				if(ObjectPool.getMRNA() != null && e.getSource().equals(this.nodeUserOpensGlobalDBView))
				{
					this.nodeUserOpensGlobalDBView.setForeground(FONT_COLOR_RED);
				}
	}

	/**
	 * Press and release are ignored; every action happens in mouseClicked.
	 */
	public void mousePressed(MouseEvent e){}
	public void mouseReleased(MouseEvent e){}

	/**
	 * Each branch matches the event source by identity against the labels currently shown; a label
	 * removed by an earlier update no longer matches any container.
	 */
	public void mouseClicked(MouseEvent e)
	{
		
		//open link in external browser (NodeLocalizationSources)
		for(int n = 0; n < this.nodeLocalizationSources.getComponentCount(); n++){
			if(e.getSource().equals(this.nodeLocalizationSources.getComponent(n))){
				// This compares contents against the "null" marker: only sources with a
				// link open the external browser.
				if(!"null".equals(this.actualNode.getLocSourceLinks().get(n))){
					ObjectPool.getExternalBrowser().openBrowser(this.actualNode.getLocSourceLinks().get(n));
				}
			}
		}
		
		//focus connected node and show its details
		for(int n = 0; n < this.nodeIncomingNodes.getComponentCount(); n++){
			if(e.getSource().equals(this.nodeIncomingNodes.getComponent(n))){
				// nodeToFocus is fetched before updateWindow rebuilds the ID vectors, so the
				// selection call below still refers to the clicked node. After the rebuild the old
				// label is not in the new containers, and the remaining loops find no further
				// match.
				CM4Node nodeToFocus = ObjectPool.getNodeController().getNodes().get(nodeIncomingNodeIDs.get(n));
				Vector3f coordinates = nodeToFocus.getPos3DVW();
				// The camera moves to the node's 3D position first; then the details and the 2D
				// selection are refreshed for it.
				ObjectPool.getVisualizationController().getCellUniverse().cameraJumpTo(new Point3d(coordinates),nodeToFocus);
				updateWindow(nodeIncomingNodeIDs.get(n));
				//JUNG Fenster entsprechend zum Pfad aktualisieren
				ObjectPool.getJung2DViewer().updateSelection(ObjectPool.getPathwayCreation().setSelectedRow(nodeToFocus.getID(), !e.isControlDown(), !e.isAltDown()));
				}
		}
	// Outgoing node labels are handled the same way as incoming ones.
	for(int n = 0; n < this.nodeOutgoingNodes.getComponentCount(); n++){
		if(e.getSource().equals(this.nodeOutgoingNodes.getComponent(n))){
			CM4Node nodeToFocus = ObjectPool.getNodeController().getNodes().get(nodeOutgoingNodeIDs.get(n));
			Vector3f coordinates = nodeToFocus.getPos3DVW();
			ObjectPool.getVisualizationController().getCellUniverse().cameraJumpTo(new Point3d(coordinates),nodeToFocus);
			updateWindow(nodeOutgoingNodeIDs.get(n));
			//JUNG Fenster entsprechend zum Pfad aktualisieren
			ObjectPool.getJung2DViewer().updateSelection(ObjectPool.getPathwayCreation().setSelectedRow(nodeToFocus.getID(), !e.isControlDown(), !e.isAltDown()));
			}
	}
	
	// Internal enzyme links open in the application's node web browser window, the internal
	// pathway link updates the 2D viewer for actualNode, and the external links go to the external
	// browser.
	if(e.getSource().equals(this.nodeLinkEnzymeBrendainternal)) {ObjectPool.getNodeWebBrowser().updateWindow(this.nodeLinkEnzymeBrendainternal.getUrl());}
	else if(e.getSource().equals(this.nodeLinkEnzymeKEGGinternal)) {ObjectPool.getNodeWebBrowser().updateWindow(this.nodeLinkEnzymeKEGGinternal.getUrl());}
	else if(e.getSource().equals(this.nodeLinkPathwayKEGGinternal)) {ObjectPool.getJung2DViewer().updateWindow(this.actualNode,!e.isControlDown());}
	else if(e.getSource().equals(this.nodeLinkEnzymeBrendaexternal)) {ObjectPool.getExternalBrowser().openBrowser(this.nodeLinkEnzymeBrendaexternal.getUrl());}
	else if(e.getSource().equals(this.nodeLinkEnzymeKEGGexternal)) {ObjectPool.getExternalBrowser().openBrowser(this.nodeLinkEnzymeKEGGexternal.getUrl());}
	else if(e.getSource().equals(this.nodeLinkPathwayKEGGexternal)) {ObjectPool.getExternalBrowser().openBrowser(this.nodeLinkPathwayKEGGexternal.getUrl());}

	// Uses the ID string from the last showPDBIDs call; while the search label is shown, that call
	// was for actualNode.
	if(ObjectPool.getMRNA() != null && e.getSource().equals(this.nodeUserOpensGlobalDBView)){
		ObjectPool.getMRNA().performSearchInDownloadAPDB(this.allPDBidsString, " for E.C. " + this.actualNode.getName());
	}
	}
	}
