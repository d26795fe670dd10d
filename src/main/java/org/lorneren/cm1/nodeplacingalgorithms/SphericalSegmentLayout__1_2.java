package org.lorneren.cm1.nodeplacingalgorithms;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.vecmath.Vector3f;

import org.lorneren.cm1.engine.ObjectPool;
import org.lorneren.cm1.nodeplacingalgorithm.CM4Edge;
import org.lorneren.cm1.nodeplacingalgorithm.CM4Layout;
import org.lorneren.cm1.nodeplacingalgorithm.CM4LayoutAlgorithmGUI;
import org.lorneren.cm1.nodeplacingalgorithm.CM4Node;
import org.lorneren.cm1.nodeplacingalgorithm.CM4Pathway;
import org.lorneren.cm1.nodeplacingalgorithm.UniqueRandom;

public class SphericalSegmentLayout__1_2 extends CM4Layout { 
	
	private Vector<CM4Node> nodes;
	private Vector<CM4Edge> edges;
	private Vector<CM4Pathway> pathways;
	private Vector<CM4Node> nodesOfCurrentPathway;
	
	private int pathwayCount;
	private int numberOfPathways;
	private double xMax;
	private double yMax;
	
	private Vector<UniqueRandom> uRandomVector;
	private UniqueRandom uRandom;
	private long uRandomSeed;
	
	private HashMap<Integer, Double> signOfPhi = new HashMap<Integer, Double>();
	private HashMap<Integer, Double> signOfTheta = new HashMap<Integer, Double>();

	private HashMap<Integer, Double> reflection = new HashMap<Integer, Double>();
	
	private boolean sameEnzymeSamePosition = false;

	/**
	 * Constructor
	 */
	public SphericalSegmentLayout__1_2 ()
	{
		uRandomVector = new Vector<UniqueRandom>();
		uRandom = new UniqueRandom(uRandomSeed);
	}

	public SphericalSegmentLayout__1_2 (Vector<CM4Node> nodes, Vector<CM4Edge> edges, long uRandomSeed, boolean flatt)
	{
		this.flattened = flatt;
		this.nodes = nodes;
		this.edges = edges;
		this.uRandomSeed = uRandomSeed;
		
		uRandomVector = new Vector<UniqueRandom>();
		uRandom = new UniqueRandom(uRandomSeed);
	}

	@Override
	public void doLayout(Vector<CM4Node> nodes) 
	{
		this.nodes = nodes;

		this.uRandomVector 	= new Vector<UniqueRandom>();
		// The generator is recreated from the seed on each run, so flattened placement repeats for
		// the same seed.
		uRandom 			= new UniqueRandom(uRandomSeed);
	
		if (!nodes.isEmpty())
		{
			// set random positions for all nodes
			int countElements = 0;
			
			for (CM4Node currNode: nodes)
			{
				// This must come before randomVector(countElements), which looks up this generator
				// by the same index. That is why uRandomVector is rebuilt empty at the start of
				// every run.
				uRandomVector.add(new UniqueRandom(currNode));
				
				// Every node gets a random start position. Nodes in no pathway keep it, because
				// only pathway nodes are placed again below.
				currNode.setPos3D(flattened ? this.randomVectorFlattened(countElements) : this.randomVector(countElements));
				countElements = countElements + 1;
			}
			
			// A pathway's position in this Vector decides its index, and therefore which segment
			// it gets.
			pathways = ObjectPool.getNodeController().getPathways();
			numberOfPathways = pathways.size();
			
			switch (numberOfPathways)
			{
				case 1: 
	
					// The keys are 1-based pathway indices matching pathwayCount. The values are
					// angle spans, not signs. The maps are never cleared, so keys left from an
					// earlier run with more pathways stay, but they are not read.
					signOfPhi.put(1, (Math.PI * 2));
					signOfTheta.put(1, (Math.PI * 2));
	
					reflection.put(1, 0.0);
					
					break;
				case 2: 
	
					signOfPhi.put(1, (Math.PI * 2));
					signOfTheta.put(1, Math.PI);
					
					signOfPhi.put(2, (Math.PI * 2));
					signOfTheta.put(2, (-Math.PI));
					
					reflection.put(1, 0.0);
					reflection.put(2, 0.0);
					
					break;
				case 3: 
					
					signOfPhi.put(1, Math.PI);
					signOfTheta.put(1, (Math.PI / 2));
						
					signOfPhi.put(2, (-Math.PI));
					signOfTheta.put(2, (-Math.PI / 2));
						
					signOfPhi.put(3, Math.PI);
					signOfTheta.put(3, (-Math.PI / 2));
				
					reflection.put(1, 0.0);
					reflection.put(2, 0.0);
					reflection.put(3, 0.0);
						
					break;
				case 4: 
					
					signOfPhi.put(1, Math.PI);
					signOfTheta.put(1, Math.PI / 2);
						
					signOfPhi.put(2, (-Math.PI));
					signOfTheta.put(2, (-Math.PI / 2));
						
					signOfPhi.put(3, Math.PI);
					signOfTheta.put(3, (-Math.PI / 2));
						
					signOfPhi.put(4, (-Math.PI));
					signOfTheta.put(4, Math.PI / 2);
						
					reflection.put(1, 0.0);
					reflection.put(2, 0.0);
					reflection.put(3, 0.0);
					reflection.put(4, 0.0);
						
					break;
				case 5: 
					
					signOfPhi.put(1, Math.PI / 2);
					signOfTheta.put(1, Math.PI / 2);
						
					signOfPhi.put(2, Math.PI / 2);
					signOfTheta.put(2, (-Math.PI / 2));
						
					signOfPhi.put(3, (-Math.PI / 2));
					signOfTheta.put(3, (-Math.PI / 2));
						
					signOfPhi.put(4, (-Math.PI / 2));
					signOfTheta.put(4, Math.PI / 2);
						
					signOfPhi.put(5, Math.PI / 2);
					signOfTheta.put(5, Math.PI / 2);
						
					reflection.put(1, 0.0);
					reflection.put(2, 0.0);
					reflection.put(3, 0.0);
					reflection.put(4, 0.0);
					// Pathway 5 uses the same signs as pathway 1; adding PI to its phi turns its
					// segment half a turn about the y axis so the two do not overlap. Pathways 6
					// to 8 pair with 2 to 4 the same way.
					reflection.put(5, Math.PI);
						
					break;
				case 6: 
					
					signOfPhi.put(1, Math.PI / 2);
					signOfTheta.put(1, Math.PI / 2);
						
					signOfPhi.put(2, Math.PI / 2);
					signOfTheta.put(2, (-Math.PI / 2));
						
					signOfPhi.put(3, (-Math.PI / 2));
					signOfTheta.put(3, (-Math.PI / 2));
						
					signOfPhi.put(4, (-Math.PI / 2));
					signOfTheta.put(4, Math.PI / 2);
						
					signOfPhi.put(5, Math.PI / 2);
					signOfTheta.put(5, Math.PI / 2);
						
					signOfPhi.put(6, Math.PI / 2);
					signOfTheta.put(6, (-Math.PI / 2));
						
					reflection.put(1, 0.0);
					reflection.put(2, 0.0);
					reflection.put(3, 0.0);
					reflection.put(4, 0.0);
					reflection.put(5, Math.PI);
					reflection.put(6, Math.PI);
						
					break;
				case 7: 
					
					signOfPhi.put(1, Math.PI / 2);
					signOfTheta.put(1, Math.PI / 2);
						
					signOfPhi.put(2, Math.PI / 2);
					signOfTheta.put(2, (-Math.PI / 2));
						
					signOfPhi.put(3, (-Math.PI / 2));
					signOfTheta.put(3, (-Math.PI / 2));
						
					signOfPhi.put(4, (-Math.PI / 2));
					signOfTheta.put(4, Math.PI / 2);
						
					signOfPhi.put(5, Math.PI / 2);
					signOfTheta.put(5, Math.PI / 2);
						
					signOfPhi.put(6, Math.PI / 2);
					signOfTheta.put(6, (-Math.PI / 2));
						
					signOfPhi.put(7, (-Math.PI / 2));
					signOfTheta.put(7, (-Math.PI / 2));
						
					reflection.put(1, 0.0);
					reflection.put(2, 0.0);
					reflection.put(3, 0.0);
					reflection.put(4, 0.0);
					reflection.put(5, Math.PI);
					reflection.put(6, Math.PI);
					reflection.put(7, Math.PI);
						
					break;
				case 8: 
					
					signOfPhi.put(1, Math.PI / 2);
					signOfTheta.put(1, Math.PI / 2);
						
					signOfPhi.put(2, Math.PI / 2);
					signOfTheta.put(2, (-Math.PI / 2));
						
					signOfPhi.put(3, (-Math.PI / 2));
					signOfTheta.put(3, (-Math.PI / 2));
						
					signOfPhi.put(4, (-Math.PI / 2));
					signOfTheta.put(4, Math.PI / 2);
						
					signOfPhi.put(5, Math.PI / 2);
					signOfTheta.put(5, Math.PI / 2);
						
					signOfPhi.put(6, Math.PI / 2);
					signOfTheta.put(6, (-Math.PI / 2));
						
					signOfPhi.put(7, (-Math.PI / 2));
					signOfTheta.put(7, (-Math.PI / 2));
						
					signOfPhi.put(8, (-Math.PI / 2));
					signOfTheta.put(8, Math.PI / 2);
				
					reflection.put(1, 0.0);
					reflection.put(2, 0.0);
					reflection.put(3, 0.0);
					reflection.put(4, 0.0);
					reflection.put(5, Math.PI);
					reflection.put(6, Math.PI);
					reflection.put(7, Math.PI);
					reflection.put(8, Math.PI);
						
					break;
				default: 
					
					System.out.println("Default");
					
					// No segments are defined for this many pathways, so nodes keep their random
					// start positions.
					return;
			}
			
			mapGraphsOnSphericalSegments();
		}
	}
	
	

	private void mapGraphsOnSphericalSegments() 
	{
			
		/*
		 * iterate over loaded pathways and calculate the corresponding
		 * strip for all vertices of the current pathway. 
		 */
		
		pathwayCount = 1;
		double phi, theta, r, reflect;
		double xPosition, yPosition;
		
		for(CM4Pathway currendPathway: pathways)
		{
			/* set nodes of current pathway */
			nodesOfCurrentPathway = new Vector<CM4Node>();
			Enumeration<CM4Node> e = currendPathway.getNodes();
			while(e.hasMoreElements())
			{
				CM4Node node = e.nextElement();
				nodesOfCurrentPathway.addElement(node);
			}
						
			/* Compute maximum values in x- and y-direction for
			 * current pathway */
			xMax = getMaxX();
			// The maxima are taken per pathway, so each pathway is scaled into its own segment
			// independently of the others.
			yMax = getMaxY(); 

			
			for(CM4Node currendNode : nodesOfCurrentPathway)
			{
				
				xPosition = currendNode.getPos2DX();
				yPosition = currendNode.getPos2DY();
				
				/* Calculate Angle Phi */
				phi = calcAnglePhi(xPosition, signOfPhi.get(pathwayCount), xMax);
				
				/* Calculate Angle Theta */
				theta = calcAngleTheta(yPosition, signOfTheta.get(pathwayCount), yMax);
				
				// Every node is placed on the unit sphere.
				r = 1;
				reflect = reflection.get(pathwayCount);
				
				// A node that belongs to several pathways ends up with the position from the last
				// pathway that contains it.
				currendNode.setPos3D(compute3dPoint(r, phi, theta, reflect));
					
				/*
				 * if sameEnzymeSamePosition is true, 
				 * then put every enzyme in equal position 
				 */
				if(sameEnzymeSamePosition)
					setPosForSameEnzymesOrMaps(currendNode);
			}
			
			pathwayCount++;
		}		
	}
	
	
	/*
	 *  In this method every vertex position (x3D, y3D, z3D) is derived via
	 *  spherical coordinates with r, phi and theta.
	 */
	private Vector3f compute3dPoint(double radius, double phi, double theta, double reflection) 
	{
		// Theta is the latitude, so y = sin(theta), and phi turns the point around the y axis in
		// the x/z plane. With radius 1, x=0, y=0 and z=1 at phi=PI/2 and theta=0, with no
		// reflection.
		double newXPos = radius * Math.cos(phi + reflection) * Math.cos(theta);
		double newYPos = radius * Math.sin(theta);
		double newZPos = radius * Math.sin(phi + reflection) * Math.cos(theta);
		
		return new Vector3f((float)newXPos, (float)newYPos, (float)newZPos);
	}

	/*
	 * This method iterates over all nodes
	 * in the current pathway and returns the
	 * maximum value of position x.
	 */
	private double getMaxX() 
	{
		double temp;
		// The current pathway must hold at least one node, because firstElement throws
		// NoSuchElementException on an empty Vector.
		double xmax = nodesOfCurrentPathway.firstElement().getPos2DX();
		
		for(CM4Node currNode: nodesOfCurrentPathway)
		{
			temp = currNode.getPos2DX();
			if( temp >= xmax)
				xmax = temp;
		}
		
		return xmax;
	}

	/*
	 * This method iterates over all nodes
	 * in the current pathway and returns the
	 * maximum value of position y.
	 */
	private double getMaxY() 
	{
		double temp;
		// The same precondition applies here: firstElement needs a non-empty pathway.
		double ymax = nodesOfCurrentPathway.firstElement().getPos2DY();
		
		for(CM4Node currNode: nodesOfCurrentPathway)
		{
			temp = currNode.getPos2DY();
			if( temp >= ymax)
				ymax = temp;
		}
		
		return ymax;
	}

	/*
	 * This method computes the corresponding angle 
	 * of the x position of the current node
	 * in order to calculate the xPosition 
	 * of the mapped node on the sphere. 
	 */
	private double calcAnglePhi(double x, double intervalOfPhi, double xMax) 
	{
		// The x position is scaled by the pathway's largest x and the result spans the given
		// interval. For example, x=50, xMax=200 and interval PI/2 give phi = PI/8. A negative
		// interval mirrors the segment.
		double phi = ((x/xMax)*intervalOfPhi);
		return phi;
	}

	/*
	 * This method computes the corresponding angle 
	 * of the y position of the current node
	 * in order to calculate the yPosition 
	 * of the mapped node on the sphere. 
	 */
	private double calcAngleTheta(double y, double intervalOfTheta, double yMax) 
	{
		double theta = ((y/yMax)*intervalOfTheta);
		return theta;
	}
	
	/**
	 * Computes a random point on the unit circle in the X/Y plane (z = 0).
	 * @param internalNodeID The id of the node for which this point should be computed.
	 * @return The computed random point in 3 dimensional space with values [-1,1].
	 */
	private Vector3f randomVectorFlattened(int internalNodeID)
	{
		/* x  = random in [-1,1]  - x lies on the circle */
		double x = uRandom.nextDouble(true);
		/* y lies on a circle with that equation => y = sqrt( 1 - x^2 )  */
		double y = Math.sqrt(1 - Math.pow(x, 2));
		double z = 0;
		
		/* determine the correct position of y */
		int quadrant = (int)Math.round(3 * uRandom.nextDouble(true));
			
		/*
		* 4 different quadrants => 4 different sign combinations of x and y
		*/
		switch(quadrant){
		
			/* (+,+) - x and y stay as they are */
		
			/* (+,-) => y = -sqrt(1 - x^2) */
			case 1:
				y = -y;
				break;
			
			/* (-,+) => x = -x */
			case 2: 
				x = -x;
				break;
			
			/* (-,-) => x = -x, y = -y */ 
			case 3: 
				x = -x;
				y = -y;
				break;
				
			default: break;
		}
		
		return new Vector3f((float)x, (float)y, (float)z);
	}
	
	/**
	 * Computes a random point in 3 dimensional space with values [-1,1] that 
	 * lies on the unit sphere. Used to determine the initial random position of a node.
	 * @param internalNodeID The id of the node for which this point should be computed.
	 * @return The computed random point in 3 dimensional space with values [-1,1].
	 */
	private Vector3f randomVector(int internalNodeID)
	{
		double x, y, z;
		
		/* random point in [-1,1] * [-1,1] */
		x = uRandomVector.get(internalNodeID).nextDouble(true);
		y = uRandomVector.get(internalNodeID).nextDouble(true);
		
		/* point lies outside of unit circle? */
		if(Math.pow(x,2) + Math.pow(y,2) > 1)
		{	
			/* cut point by half */
			x = x/2;
			y = y/2;	
		}
		// After halving, x^2+y^2 is at most 0.5, so the root never sees a negative argument. For
		// example, (0.9, 0.8) has a squared length of 1.45, is halved to (0.45, 0.4), and z =
		// sqrt(0.6375), about 0.798, giving a point of length 1.
		z = Math.sqrt( 1- Math.pow(x,2) - Math.pow(y,2) );
		// The sign of z depends on whether x or y is larger, before the octant flips are applied.
		if(x - y < 0)
			z = -z;
		
		/* 
		 * get a value for the octant in which the point should be placed. 
		 */
		int octant = (int)Math.round(7 * uRandomVector.get(internalNodeID).nextDouble(true));
		
		switch(octant)
		{
			/* I. Octant (+,+,+) - no changes needed */
			/* II. Octant (+,-,+) */
			case 1: y = -y;
					break;
			/* III. Octant (-,-,+) */
			case 2: x = -x;
					y = -y;
					break;
			/* IV. Octant (-,+,+) */
			case 3: x = -x;
					break;
			/* V. Octant (+,+,-) */
			case 4: z = -z;
					break;
			/* VI. Octant (+,-,-) */
			case 5: y = -y;
					z = -z;
					break;
			/* VII. Octant (-,-,-) */
			case 6: x = -x;
					y = -y;
					z = -z;
					break;
			/* VIII. Octant (-,+,-) */
			case 7:	x = -x;
					z = -z;
					break;
			default: 	break;	
		}
		
		return new Vector3f((float)x, (float)y, (float)z);
	}

	/**
	 * set the positions of all nodes sharing the short name (type 0)
	 * or the name (type 3) of the given node to the position of that node
	 * @param node the node whose position is copied
	 */
	private void setPosForSameEnzymesOrMaps(CM4Node node) 
	{
		// This scans all nodes, not just the current pathway, and the given node also matches
		// itself. A matching node processed later in a pathway loop moves itself and its matches
		// again, so the last one placed wins.
		if(node.getType() == 0)
		{
			Enumeration<CM4Node> e = this.nodes.elements();		
			while(e.hasMoreElements())
			{
				CM4Node temp = e.nextElement();
				if(temp.getShortName().equals(node.getShortName()))
				{
					temp.setPos3D(node.getPos3D());
				}
			}
		}else if(node.getType() == 3)
		{
			Enumeration<CM4Node> e = this.nodes.elements();		
			while(e.hasMoreElements())
			{
				CM4Node temp = e.nextElement();
				if(temp.getName().equals(node.getName()))
				{				
					temp.setPos3D(node.getPos3D());
				}
			}
		}
		/* all other node types are not processed */
	}
	
	@Override
	public boolean buildAndShowGui() 
	{
		// main panel which will keep all the parametrizations...
		JPanel mainPanel = new JPanel();
		mainPanel.setLayout(new BorderLayout());
		
		// Setting Panel where Parameters are to be set   
		JPanel settingPanel = new JPanel();
		settingPanel.setLayout(new GridLayout(7,2));		
		Boolean[] bool = {false,true}; /* values for drop down menu */
				
		// Parameter: max iterations
		JLabel maxiter = new JLabel("Max.Iterations");
		maxiter.setToolTipText("number of iterations (cycles) the algorithm runs through");	
		
		// Parameter: area
		JLabel arealabel = new JLabel("Area");
		arealabel.setToolTipText("area limits the expansion of the nodes");
				
		// Parameter: temp
		JLabel tempLabel = new JLabel("Temperature");
		tempLabel.setToolTipText("Temperature limits the maximum displacement in each interation");		
		
		JLabel seedFrLabel = new JLabel("Seed");
		seedFrLabel.setToolTipText("the Random Seed for the Unique Random Placement used for the initial placement of the nodes");
				
		JLabel flattened = new JLabel("Flattened");
		flattened.setToolTipText("if this is true, the nodes are placed in a 2D Area in 3D Space (X/Y-Area with Z=0)");
		
		JLabel  appl = new JLabel("Apply");
		appl.setToolTipText("Apply all algorithm to the FR3D layout. Updating the Visualization is required.");
		
		JLabel sameEnyme = new JLabel("SameEnsymeSamePosition");
		sameEnyme.setToolTipText("if this is true, enzymes of the same type are placed at same position");
		
		JLabel description = 
			new JLabel("This algorithm maps the currently loaded pathways on spherical segments.");
		
		settingPanel.add(description);
		
		mainPanel.add(settingPanel, BorderLayout.NORTH);
		
		return CM4LayoutAlgorithmGUI.popUpGUI
				(mainPanel, "Starting \"Spherical Segment Layout 1.2\"", "Set up Parameters");	
	}	

	@Override
	public String getName() 
	{
		return "Spherical Segment Layout 1.2";
	}

	@Override
	public String getFullInformation() 
	{
		return null;
	}

	@Override
	public String getShortInformation() 
	{
		return null;
	}

	@Override
	public String getStringRepresentationOfSetupParameters() 
	{
		return null;
	}

	@Override
	public void stopAlgorithm() {
	}

	@Override
	public Component getRuntimeControlPanel() {
		return null;
	}

	@Override
	public boolean is2DMappingEnabled() 
	{
		return false;
	}

	@Override
	public int getNodePlacingMode() {
		return CM4Layout.NODE_PLACING_AND_MAPPING_ON;
	}
}
