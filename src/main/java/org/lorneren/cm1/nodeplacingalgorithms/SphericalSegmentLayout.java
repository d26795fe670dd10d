package org.lorneren.cm1.nodeplacingalgorithms;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.vecmath.Vector3f;

import org.lorneren.cm1.engine.ObjectPool;
import org.lorneren.cm1.nodeplacingalgorithm.CM4Edge;
import org.lorneren.cm1.nodeplacingalgorithm.CM4Layout;
import org.lorneren.cm1.nodeplacingalgorithm.CM4LayoutAlgorithmGUI;
import org.lorneren.cm1.nodeplacingalgorithm.CM4Node;
import org.lorneren.cm1.nodeplacingalgorithm.CM4Pathway;
import org.lorneren.cm1.nodeplacingalgorithm.UniqueRandom;

public class SphericalSegmentLayout extends CM4Layout{

	private Vector<CM4Node> nodes; 	// all nodes of pathways loaded into LorneRen
	private Vector<CM4Edge> edges; // all edges of pathways loaded into LorneRen
	private Vector<CM4Pathway> pathways; // all pathways loaded into LorneRen

	private Vector<CM4Node> nodesOfCurrentPathway; // all nodes of one current pathway
	private int pathwayCount; // indicates the current pathway which is currently mapped on a spherical segment
	private int numberOfPathways; // counts all loaded pathways
	private double xMax; // max x-value for each pathway
	private double yMax; 

	private Vector<UniqueRandom> uRandomVector; // random numbers for every single node
	private UniqueRandom uRandom; // same seed for every node
	private long uRandomSeed;

	private HashMap<Integer, Double> signOfPhi = new HashMap<Integer, Double>();
	private HashMap<Integer, Double> signOfTheta = new HashMap<Integer, Double>();
	private HashMap<Integer, Double> reflection = new HashMap<Integer, Double>();

	/**
	 * These settings are static, so Apply and the second constructor change them for every
	 * instance and later runs.
	 */
	private static int maximumOfX = 1200;
	private static int maximumOfY = 750;
	private static boolean sameEnzymeSamePosition = false;
	private static String AutoOrMan = "Automatic";
	private boolean stop = false;

	public SphericalSegmentLayout() {
		uRandomVector = new Vector<UniqueRandom>();
		uRandom = new UniqueRandom(uRandomSeed);
	}

	public SphericalSegmentLayout(Vector<CM4Node> nodes, Vector<CM4Edge> edges, long uRandomSeed, boolean flatt, int maxOfX, int maxOfY){
		maximumOfX = maxOfX;
		maximumOfY = maxOfY;
		this.flattened = flatt;
		this.nodes = nodes;
		this.edges = edges;
		this.uRandomSeed = uRandomSeed;
		uRandomVector = new Vector<UniqueRandom>();
		uRandom = new UniqueRandom(this.uRandomSeed);
	}
	
	@Override
	public void doLayout(Vector<CM4Node> nodes) {
		this.nodes = nodes;
		stop = false;
		uRandomVector = new Vector<UniqueRandom>();
		// Recreated on each run so the same seed gives the same flattened positions again.
		uRandom = new UniqueRandom(uRandomSeed);

		if(nodes.isEmpty()==false){
			int countElements = 0;	
			
			for (CM4Node currNode : nodes) {
				// One generator per node, stored at the node's index, so it must be added before
				// randomVector reads uRandomVector.get(countElements).
				uRandomVector.add(new UniqueRandom(currNode));
				// Every node first gets a random position; nodes that belong to a loaded pathway
				// are overwritten by mapGraphsOnSphericalSegments.
				currNode.setPos3D(flattened ? randomVectorFlattened(countElements) : randomVector(countElements));
				countElements++;
			}

			pathways = ObjectPool.getNodeController().getPathways();
			numberOfPathways = pathways.size(); // how many pathways are loaded into LorneRen?

			// Per pathway count, signOfPhi and signOfTheta hold the angle span each pathway's x
			// and y are scaled to, and the sign picks the direction; keys are 1-based to match
			// pathwayCount.
			switch (numberOfPathways) {
			case 1: 
				signOfPhi.put(1, 2*Math.PI);
				signOfTheta.put(1, 2*Math.PI);
				reflection.put(1, 0.0);
				break;

			case 2: 
				signOfPhi.put(1, 2*Math.PI);
				signOfTheta.put(1, Math.PI);
				signOfPhi.put(2, 2*Math.PI);
				signOfTheta.put(2, -Math.PI);
				reflection.put(1, 0.0);
				reflection.put(2, 0.0);
				break;

			case 3: 
				signOfPhi.put(1, Math.PI);
				signOfTheta.put(1, Math.PI/2);
				signOfPhi.put(2, -Math.PI);
				signOfTheta.put(2, -Math.PI/2);
				signOfPhi.put(3, Math.PI);
				signOfTheta.put(3, -Math.PI/2);
				reflection.put(1, 0.0);
				reflection.put(2, 0.0);
				reflection.put(3, 0.0);
				break;

			case 4: 
				signOfPhi.put(1, Math.PI);
				signOfTheta.put(1, Math.PI/2);
				signOfPhi.put(2, -Math.PI);
				signOfTheta.put(2, -Math.PI/2);
				signOfPhi.put(3, Math.PI);
				signOfTheta.put(3, -Math.PI/2);
				signOfPhi.put(4, -Math.PI);
				signOfTheta.put(4, Math.PI/2);
				reflection.put(1, 0.0);
				reflection.put(2, 0.0);
				reflection.put(3, 0.0);
				reflection.put(4, 0.0);
				break;

			case 5: 
				signOfPhi.put(1, Math.PI/2);
				signOfTheta.put(1, Math.PI/2);
				signOfPhi.put(2, Math.PI/2);
				signOfTheta.put(2, -Math.PI/2);
				signOfPhi.put(3, -Math.PI/2);
				signOfTheta.put(3, -Math.PI/2);
				signOfPhi.put(4, -Math.PI/2);
				signOfTheta.put(4, Math.PI/2);
				signOfPhi.put(5, Math.PI/2);
				signOfTheta.put(5, Math.PI/2);
				reflection.put(1, 0.0);
				reflection.put(2, 0.0);
				reflection.put(3, 0.0);
				reflection.put(4, 0.0);
				// Pathway 5 has the same spans as pathway 1, so turning phi by PI places it on the
				// opposite side instead of on top of pathway 1.
				reflection.put(5, Math.PI);
				break;

			case 6: 
				signOfPhi.put(1, Math.PI/2);
				signOfTheta.put(1, Math.PI/2);
				signOfPhi.put(2, Math.PI/2);
				signOfTheta.put(2, -Math.PI/2);
				signOfPhi.put(3, -Math.PI/2);
				signOfTheta.put(3, -Math.PI/2);
				signOfPhi.put(4, -Math.PI/2);
				signOfTheta.put(4, Math.PI/2);
				signOfPhi.put(5, Math.PI/2);
				signOfTheta.put(5, Math.PI/2);
				signOfPhi.put(6, Math.PI/2);
				signOfTheta.put(6, -Math.PI/2);
				reflection.put(1, 0.0);
				reflection.put(2, 0.0);
				reflection.put(3, 0.0);
				reflection.put(4, 0.0);
				reflection.put(5, Math.PI);
				reflection.put(6, Math.PI);
				break;

			case 7: 
				signOfPhi.put(1, Math.PI/2);
				signOfTheta.put(1, Math.PI/2);
				signOfPhi.put(2, Math.PI/2);
				signOfTheta.put(2, -Math.PI/2);
				signOfPhi.put(3, -Math.PI/2);
				signOfTheta.put(3, -Math.PI/2);
				signOfPhi.put(4, -Math.PI/2);
				signOfTheta.put(4, Math.PI/2);
				signOfPhi.put(5, Math.PI/2);
				signOfTheta.put(5, Math.PI/2);
				signOfPhi.put(6, Math.PI/2);
				signOfTheta.put(6, -Math.PI/2);
				signOfPhi.put(7, -Math.PI/2);
				signOfTheta.put(7, -Math.PI/2);
				reflection.put(1, 0.0);
				reflection.put(2, 0.0);
				reflection.put(3, 0.0);
				reflection.put(4, 0.0);
				reflection.put(5, Math.PI);
				reflection.put(6, Math.PI);
				reflection.put(7, Math.PI);
				break;

			case 8: 
				signOfPhi.put(1, Math.PI/2);
				signOfTheta.put(1, Math.PI/2);
				signOfPhi.put(2, Math.PI/2);
				signOfTheta.put(2, -Math.PI/2);
				signOfPhi.put(3, -Math.PI/2);
				signOfTheta.put(3, -Math.PI/2);
				signOfPhi.put(4, -Math.PI/2);
				signOfTheta.put(4, Math.PI/2);
				signOfPhi.put(5, Math.PI/2);
				signOfTheta.put(5, Math.PI/2);
				signOfPhi.put(6, Math.PI/2);
				signOfTheta.put(6, -Math.PI/2);
				signOfPhi.put(7, -Math.PI/2);
				signOfTheta.put(7, -Math.PI/2);
				signOfPhi.put(8, -Math.PI/2);
				signOfTheta.put(8, Math.PI/2);
				reflection.put(1, 0.0);
				reflection.put(2, 0.0);
				reflection.put(3, 0.0);
				reflection.put(4, 0.0);
				reflection.put(5, Math.PI);
				reflection.put(6, Math.PI);
				reflection.put(7, Math.PI);
				reflection.put(8, Math.PI);
				break;
			// With zero pathways this loop adds nothing and the mapping loop below has nothing to
			// visit.
			default: for(int i = 1; i <= numberOfPathways; i++) // more than 8 pathways: every pathway is mapped onto the whole sphere
			{
				signOfPhi.put(i, 2*Math.PI); 
				signOfTheta.put(i, 2*Math.PI);
				reflection.put(i, 0.0);
			}
			break;
			}


			mapGraphsOnSphericalSegments();
		}
	}
	
	/* Loop for mapping all nodes of each pathway on a spherical segment */
	private void mapGraphsOnSphericalSegments(){
		// Must restart at 1 on every call since it indexes the angle maps.
		pathwayCount = 1;
		for(CM4Pathway currendPathway: pathways){
			nodesOfCurrentPathway = new Vector<CM4Node>();
			Enumeration<CM4Node> e = currendPathway.getNodes();

			while (e.hasMoreElements()) {
				CM4Node node = e.nextElement();
				nodesOfCurrentPathway.addElement(node);
			}

			// If AutoOrMan matches none of the three modes, xMax and yMax keep the values from the
			// previous pathway or run.
			if(AutoOrMan.equals("Automatic")){
				// Needs at least one node in the pathway, because firstElement throws
				// NoSuchElementException on an empty Vector.
				xMax = getMaxX(); 
				yMax = getMaxY();	
			}else if(AutoOrMan.equals("Automatic Overall")){
				xMax = getOverallMaxX(); 
				yMax = getOverallMaxY();
			}else if(AutoOrMan.equals("Manual")){
				xMax = maximumOfX; 
				yMax = maximumOfY;
			}
			

			/* Calculation of angle phi and theta for every node of current pathway and 
			 * transformation to the 3D point on sphere (using the angles phi, theta plus reflection)
			 */
			for(CM4Node currendNode : nodesOfCurrentPathway){
				// On stop, nodes already mapped keep their sphere position and the rest keep the
				// random position set in doLayout.
				if(stop) return;
				
				
				double xPosition = currendNode.getPos2DX();		
				double yPosition = currendNode.getPos2DY();

				// Worked example: x=600, xMax=1200, span PI gives phi=PI/2; xMax and yMax must be
				// nonzero for a finite angle.
				double phi = calcAnglePhi(xPosition, signOfPhi.get(pathwayCount), xMax);
				double theta = calcAngleTheta(yPosition, signOfTheta.get(pathwayCount), yMax);

				double reflect = reflection.get(pathwayCount);

				currendNode.setPos3D(compute3dPoint(1.0, phi, theta, reflect));

				// Copies this node's position to all matching nodes, so among duplicates the one
				// processed last decides the shared position.
				if(sameEnzymeSamePosition)
					setPosForSameEnzymesOrMaps(currendNode);
			}
			pathwayCount++;
		}
	}

	/* Calculation of the final 3D position of a node on the spherical surface using the angles phi and theta */
	private Vector3f compute3dPoint(double radius, double phi, double theta, double reflection){
		// Theta acts as latitude: theta 0 lies on the equator and PI/2 at the pole, so phi=0,
		// theta=0 gives (1,0,0) and theta=PI/2 gives (0,0,1); reflection turns phi by a fixed
		// angle.
		double newXPos = radius * Math.cos(phi+reflection) * Math.cos(theta); 
		double newYPos = radius * Math.sin(phi+reflection) * Math.cos(theta); 
		double newZPos = radius * Math.sin(theta);

		return new Vector3f((float) newXPos, (float) newYPos, (float) newZPos);
	}

	/* Getter method for finding the maximum X value of all nodes within one pathway */
	private double getMaxX(){
		// Starts from the first node so negative coordinates are handled; a pathway with all x
		// below zero yields a negative maximum and flips the angle signs.
		double xmax = nodesOfCurrentPathway.firstElement().getPos2DX();

		for(CM4Node currNode: nodesOfCurrentPathway){ 
			double temp = currNode.getPos2DX();
			if(temp >= xmax){
				xmax = temp;
			}
		}
		return xmax;
	}

	/* Getter method for finding the maximum Y value of all nodes within one pathway */
	private double getMaxY(){
		double ymax = nodesOfCurrentPathway.firstElement().getPos2DY();

		for(CM4Node currNode: nodesOfCurrentPathway){ 
			double temp = currNode.getPos2DY();
			if(temp >= ymax){
				ymax = temp;
			}
		}
		return ymax;
	}

	/* Getter method for finding the maximum X value of all nodes within all loaded pathways */
	private double getOverallMaxX(){
		double xMaximum = nodes.firstElement().getPos2DX();

		for(CM4Node currentNode: nodes){
			double temp = currentNode.getPos2DX();

			if(temp >= xMaximum){
				xMaximum = temp;
			}
		}
		return xMaximum;
	}

	/* Getter method for finding the maximum Y value of all nodes within all loaded pathways */
	private double getOverallMaxY(){
		double yMaximum = nodes.firstElement().getPos2DY();

		for(CM4Node currentNode: nodes){
			double temp = currentNode.getPos2DY();

			if(temp >= yMaximum){
				yMaximum = temp;
			}
		}
		return yMaximum;
	}

	/**
	 * Scales an x value of the graph to the interval 0 ... intervalOfPhi
	 * @param x value of 2D space that is to be scaled to the interval 0 ... intervalOfPhi
	 * @param intervalOfPhi interval in which the x value should be scaled
	 * @param xMax contains the maximum of all x values
	 * @return the angle phi
	 */
	private double calcAnglePhi(double x, double intervalOfPhi, double xMax){
		double phi = (x / xMax) * intervalOfPhi;

		return phi;
	}

	/**
	 * Scales a y value of the graph to the interval 0 ... intervalOfTheta
	 * @param y value of 2D space that is to be scaled to the interval 0 ... intervalOfTheta
	 * @param intervalOfTheta interval in which the y value should be scaled
	 * @param yMax contains the maximum of all y values
	 * @return the angle theta
	 */
	private double calcAngleTheta(double y, double intervalOfTheta, double yMax){
		double theta = (y / yMax) * intervalOfTheta;

		return theta;
	}

	/**
	 * @return Random 3D coordinates on z=0 plane
	 */
	private Vector3f randomVectorFlattened(int internalNodeID) {  
		double x = uRandom.nextDouble(true);
		//calculate second coordinate from the equation x^2 + y^2 = 1
		double y = Math.sqrt(1-Math.pow(x, 2));
		double z = 0.0;
		// Values other than 1, 2 or 3 leave the point in the first quadrant.
		int quadrant = (int) Math.round(3*uRandom.nextDouble(true));
		switch (quadrant) {
		case 1: y=-y;break;
		case 2: x=-x;break;
		case 3: x=-x;y=-y;break;
		default:
			break;
		}
		return new Vector3f((float) x, (float)y, (float)z);
	}

	/**
	 * @return Random 3D coordinates on z!=0 plane
	 */
	private Vector3f randomVector(int internalNodeID) {  
		double x = uRandomVector.get(internalNodeID).nextDouble(true); 
		double y = uRandomVector.get(internalNodeID).nextDouble(true);
		//check if x and y are out of range (x^2+y^2>1) then divide them by 2
		if(Math.pow(x, 2) + Math.pow(y, 2) > 1){
			x = x/2;
			y = y/2;
		}
		double z = Math.sqrt(1-Math.pow(x, 2)-Math.pow(y, 2));
		//if x-y<0 then z is negativ
		if(x-y<0) z = -z;
		//get the position of x,y,z dependent on which quadrant we use (we have eight quadrant)
		int quadrant = (int) Math.round(7*uRandomVector.get(internalNodeID).nextDouble(true));
		switch (quadrant) {
		case 1: y=-y;break;
		case 2: x=-x;y=-y;break;
		case 3: x=-x;break;
		case 4: z=-z;break;
		case 5: y=-y;z=-z;break;
		case 6: x=-x; y=-y; z=-z;break;
		case 7: x=-x; z=-z;break;
		}
		return new Vector3f((float) x, (float)y, (float)z);
	}

	/**
	 * Nodes of the same enzyme (by short name) or the same map (by name) are placed at the same position
	 */
	private void setPosForSameEnzymesOrMaps(CM4Node node){
		// Type 0 nodes are matched by short name, type 3 by full name; other types are left alone.
		// The node itself also matches, which is harmless.
		if(node.getType() == 0){
			Enumeration<CM4Node> e = nodes.elements();
			
			while (e.hasMoreElements()) {
				CM4Node temp = e.nextElement();
			
				if(temp.getShortName().equals(node.getShortName()))
					temp.setPos3D(node.getPos3D());
			}
		}
		else
			if(node.getType() == 3){
				Enumeration<CM4Node> e = nodes.elements();
				
				while (e.hasMoreElements()) {
					CM4Node temp = e.nextElement();
	
					if(temp.getName().equals(node.getName()))
						temp.setPos3D(node.getPos3D());
				}
			}
	}

	@Override
	public boolean buildAndShowGui(){
		JPanel mainPanel = new JPanel();
		mainPanel.setLayout(new BorderLayout());

		JPanel settingPanel = new JPanel();
		JPanel descriptionPanel = new JPanel();

		// Five label/control rows; the add order below fixes which label sits beside which
		// control.
		settingPanel.setLayout(new GridLayout(5,2));
		descriptionPanel.setLayout(new BorderLayout());

		Boolean[] bool = {false,true};

		// SpinnerNumberModel throws IllegalArgumentException if maximumOfX lies outside 800..2000,
		// which the constructor can set freely; the same holds for Y and 400..1200.
		SpinnerNumberModel xMax = new SpinnerNumberModel(maximumOfX, 800, 2000, 50);
		SpinnerNumberModel yMax = new SpinnerNumberModel(maximumOfY, 400, 1200, 50);
		String[] selectMode = {"Manual", "Automatic", "Automatic Overall"};

		final JSpinner maximumX = new JSpinner(xMax);
		final JSpinner maximumY = new JSpinner(yMax);
		final JComboBox boolean_box_sameEnzyme = new JComboBox(bool);
		final JComboBox modeSelectionBox = new JComboBox(selectMode);
		boolean_box_sameEnzyme.setSelectedIndex(sameEnzymeSamePosition ? 1 : 0);
		modeSelectionBox.setSelectedItem(AutoOrMan);
		JButton apply = new JButton("Apply");

		apply.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				maximumOfX = new Integer(maximumX.getValue().toString().replace(".", ""));
				maximumOfY = new Integer(maximumY.getValue().toString().replace(".", ""));
				// Index 1 corresponds to true because the combo box lists {false, true} in that
				// order.
				sameEnzymeSamePosition = (boolean_box_sameEnzyme.getSelectedIndex() == 1);
				AutoOrMan = modeSelectionBox.getSelectedItem().toString();
			}
		});

		JLabel maxValX = new JLabel("Maximum X-Value");
		maxValX.setToolTipText("");

		JLabel maxValY = new JLabel("Maximum Y-Value");
		maxValY.setToolTipText("");
		JLabel appl = new JLabel("Apply");
		appl.setToolTipText("Apply all algorithm settings of the SpericalSegmentsLayout. Updating the Visualization is required.");
		JLabel sameEnzyme = new JLabel("SameEnzymeSamePosition");
		sameEnzyme.setToolTipText("if this is true, enzymes of the same type are placed at same position");
		JLabel description = new JLabel("<html>This algorithm maps the currently loaded pathways on spherical segments.<br> <b>Only up to 8 pathways.</b> When loading more than 8 pathways all pathways were mapped onto a sphere.</html>");
		JLabel mode = new JLabel("Select Scaling of Pathways");
		mode.setToolTipText("<html>If Automatic is selected, each pathway is sclaed by the concerning maximum of X and Y Kegg coordinate.<br> If Manual is selected the scaling parameters can be choosen below. <br>If Automatic Overall is selected every pathway is scaled by the maximum of the X and Y coordinate from all currently loaded pathways.</html>");

		settingPanel.add(mode);
		settingPanel.add(modeSelectionBox);
		settingPanel.add(maxValX);
		settingPanel.add(maximumX);
		settingPanel.add(maxValY);
		settingPanel.add(maximumY);
		settingPanel.add(sameEnzyme);
		settingPanel.add(boolean_box_sameEnzyme);
		settingPanel.add(appl);
		settingPanel.add(apply);

		descriptionPanel.add(description);

		mainPanel.add(settingPanel, BorderLayout.NORTH);
		mainPanel.add(descriptionPanel, BorderLayout.CENTER);
		
		return CM4LayoutAlgorithmGUI.popUpGUI(mainPanel, "Starting \"Spherical Segment Layout\"",  "Set up Parameters");
	}

	@Override
	public String getName() {
		return "Spherical Segment Layout";
	}

	@Override
	public String getFullInformation() {
		return null;
	}

	@Override
	public String getShortInformation() {
		return null;
	}

	@Override
	public String getStringRepresentationOfSetupParameters() {
		return null;
	}

	@Override
	public void stopAlgorithm() {
		this.stop  = true;
	}

	@Override
	public Component getRuntimeControlPanel() {
		return null;
	}

	@Override
	public boolean is2DMappingEnabled() {
		return false;
	}
	
	@Override
	public int getNodePlacingMode(){
		return CM4Layout.NODE_PLACING_AND_MAPPING_ON;
	}
}
