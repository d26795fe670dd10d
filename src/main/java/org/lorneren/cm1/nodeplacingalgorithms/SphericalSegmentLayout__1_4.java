/*
 * Places graph nodes in 3D. Every node first gets a seeded random point on the unit sphere, or on
 * the unit circle when flattened. Each pathway's nodes are then moved onto a region of the unit
 * sphere derived from their 2D coordinates. doLayout fills three maps, keyed by 1-based pathway
 * position, with a longitude interval, a latitude interval and a longitude offset chosen by the
 * number of pathways. mapGraphsOnSphericalSegments then scales each node's 2D x and y into those
 * intervals and converts the angles to a Cartesian point. The scaling mode, the manual maxima and
 * the same-name option are static settings written by the Apply button of buildAndShowGui and read
 * at layout time.
 */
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

/**
 * The Spherical Segments Layout algorithm maps up to 8 pathways on spherical
 * segments if more pathways are selected at time all pathways are mapped onto a sphere.
 */
public class SphericalSegmentLayout__1_4 extends CM4Layout {
	
	/**
	 * The full node set; doLayout replaces it, and the overall maxima and same-name copying search
	 * all of it.
	 */
	private Vector <CM4Node> nodes;
	private Vector <CM4Edge> edges;
	private Vector <CM4Pathway> pathways;
	/**
	 * Nodes of the pathway being mapped; getMaxX and getMaxY read it, so it must be filled before
	 * they run.
	 */
	private Vector <CM4Node> nodesOfCurrentPathway;
	/**
	 * 1-based position of the pathway being mapped, used as the key into signOfPhi, signOfTheta
	 * and reflection.
	 */
	private int pathwayCount;
	private int numberOfPathways;
	/**
	 * Scale divisors for the current pathway; if AutoOrMan matches none of the three modes they
	 * keep the values from the previous pathway or run.
	 */
	private double xMax;
	private double yMax;
	/**
	 * One generator per node, in the same order as nodes, so randomVector(i) draws from node i's
	 * own generator.
	 */
	private Vector <UniqueRandom> uRandomVector;
	private UniqueRandom uRandom;
	private long uRandomSeed;
	
	/**
	 * Per-pathway longitude interval, latitude interval and longitude offset, keyed from 1; the
	 * sign of an interval picks which half the segment falls in. Entries are overwritten but never
	 * cleared on each layout, and only keys 1 to numberOfPathways are read.
	 */
	private HashMap <Integer, Double> signOfPhi = new HashMap <Integer, Double> ();
	private HashMap <Integer, Double> signOfTheta = new HashMap <Integer, Double>  ();
	private HashMap <Integer, Double> reflection = new HashMap <Integer, Double> ();
	
	
	/**
	 * Static, so the constructor and the Apply button change these settings for every instance.
	 */
	private static int maximumOfX = 1200;
	private static int maximumOfY = 750;
	private static boolean sameEnzymeSamePosition = false;
	/**
	 * Chooses how xMax and yMax are found: "Automatic" per pathway, "Automatic Overall" over all
	 * nodes, "Manual" from maximumOfX and maximumOfY.
	 */
	private static String AutoOrMan = "Automatic";

	public SphericalSegmentLayout__1_4() {
		uRandomVector = new Vector <UniqueRandom> ();
		uRandom = new UniqueRandom(uRandomSeed);
	}

	/**
	 * Stores the nodes, seed and flattened flag, and writes the sizes into the static maxima used
	 * by the "Manual" mode.
	 */
	public SphericalSegmentLayout__1_4(Vector <CM4Node>nodes, Vector <CM4Edge>edges, long uRandomSeed, boolean flatt, int maxOfX, int maxOfY) {
		this.maximumOfX = maxOfX;		
		this.maximumOfY = maxOfY;
		this.flattened = flatt;
		this.nodes = nodes;
		this.edges = edges;
		this.uRandomSeed = uRandomSeed;
		
		uRandomVector = new Vector <UniqueRandom> ();
		uRandom = new UniqueRandom(this.uRandomSeed);
		
		
	}

	/**
	 * layout this graph, the nodes are placed within a sphere
	 * @param nodes the nodes of the current graph
	 */
	public void doLayout(Vector <CM4Node>nodes) {
		
		this.nodes=nodes;
		// The generators are rebuilt on each call so that indices in uRandomVector line up with
		// this call's node list.
		uRandomVector = new Vector <UniqueRandom> ();
		uRandom = new UniqueRandom(uRandomSeed);
		// An empty node list leaves every position untouched and skips pathway mapping.
		if(!nodes.isEmpty()) {
			int countElements = 0;

			for(CM4Node currNode:nodes) {
				// The generator is added before randomVector reads index countElements, so that
				// index always exists.
				uRandomVector.add(new UniqueRandom(currNode));
				currNode.setPos3D(flattened?randomVectorFlattened(countElements):randomVector(countElements));
				countElements++;
			}
		pathways = ObjectPool.getNodeController().getPathways();
		numberOfPathways = pathways.size();
		
		switch(numberOfPathways){
		case 0: break;
		
		case 1: signOfPhi.put(1, 2*Math.PI); 
		signOfTheta.put(1, 2*Math.PI); 
		reflection.put(1, 0.0); 
		break;
	
		// Pathway 2 uses the negated latitude interval; since sin(-θ) = -sin θ and cos(-θ) = cos
		// θ, it lands as the mirror image of pathway 1 across the x-z plane.
		case 2: signOfPhi.put(1, 2*Math.PI); 
		signOfTheta.put(1, Math.PI); 
		signOfPhi.put(2, 2*Math.PI); 
		signOfTheta.put(2, -Math.PI); 
		
		reflection.put(1, 0.0);
		reflection.put(2, 0.0);
		break;
		
		// With three pathways, each covers half a turn of longitude and a quarter turn of
		// latitude, and the signs place them in different regions of the sphere.
		case 3: signOfPhi.put(1, Math.PI); 
		signOfTheta.put(1, 0.5*Math.PI); 
		signOfPhi.put(2, -Math.PI); 
		signOfTheta.put(2, -0.5*Math.PI); 
		signOfPhi.put(3, Math.PI); 
		signOfTheta.put(3, -0.5*Math.PI); 
		
		reflection.put(1, 0.0);
		reflection.put(2, 0.0);
		reflection.put(3, 0.0);
		break;
		
		case 4: signOfPhi.put(1, Math.PI); 
		signOfTheta.put(1, 0.5*Math.PI); 
		signOfPhi.put(2, -Math.PI); 
		signOfTheta.put(2, -0.5*Math.PI); 
		signOfPhi.put(3, Math.PI); 
		signOfTheta.put(3, -0.5*Math.PI); 
		signOfPhi.put(4, -Math.PI); 
		signOfTheta.put(4, 0.5*Math.PI);
		
		reflection.put(1, 0.0);
		reflection.put(2, 0.0);
		reflection.put(3, 0.0);
		reflection.put(4, 0.0);
		break;
		
		// Example with non-negative 2D coordinates: pathways 1 to 4 each span a quarter turn in
		// both angles, with sign pairs (+,+), (+,-), (-,-), (-,+) picking four regions. Pathway 5
		// repeats pathway 1's intervals, but its offset of π turns it 180 degrees about the y
		// axis.
		case 5: signOfPhi.put(1, 0.5*Math.PI);
		signOfTheta.put(1, 0.5*Math.PI); 
		signOfPhi.put(2, 0.5*Math.PI); 
		signOfTheta.put(2, -0.5*Math.PI); 
		signOfPhi.put(3, -0.5*Math.PI); 
		signOfTheta.put(3, -0.5*Math.PI); 
		signOfPhi.put(4, -0.5*Math.PI); 
		signOfTheta.put(4, 0.5*Math.PI);
		signOfPhi.put(5, 0.5*Math.PI); 
		signOfTheta.put(5, 0.5*Math.PI);

		reflection.put(1, 0.0);
		reflection.put(2, 0.0);
		reflection.put(3, 0.0);
		reflection.put(4, 0.0);
		reflection.put(5, Math.PI);
		break;
		
		case 6: 
		signOfPhi.put(1, 0.5*Math.PI); 
		signOfTheta.put(1, 0.5*Math.PI); 
		signOfPhi.put(2, 0.5*Math.PI); 
		signOfTheta.put(2, -0.5*Math.PI); 
		signOfPhi.put(3, -0.5*Math.PI); 
		signOfTheta.put(3, -0.5*Math.PI); 
		signOfPhi.put(4, -0.5*Math.PI); 
		signOfTheta.put(4, 0.5*Math.PI); 
		signOfPhi.put(5, 0.5*Math.PI); 
		signOfTheta.put(5, 0.5*Math.PI); 
		signOfPhi.put(6, 0.5*Math.PI); 
		signOfTheta.put(6, -0.5*Math.PI);
		
		reflection.put(1, 0.0);
		reflection.put(2, 0.0);
		reflection.put(3, 0.0);
		reflection.put(4, 0.0);
		reflection.put(5, Math.PI);
		reflection.put(6, Math.PI);
		break;
		
		case 7: 
		signOfPhi.put(1, 0.5*Math.PI); 
		signOfTheta.put(1, 0.5*Math.PI); 
		signOfPhi.put(2, 0.5*Math.PI); 
		signOfTheta.put(2, -0.5*Math.PI); 
		signOfPhi.put(3, -0.5*Math.PI); 
		signOfTheta.put(3, -0.5*Math.PI); 
		signOfPhi.put(4, -0.5*Math.PI); 
		signOfTheta.put(4, 0.5*Math.PI); 
		signOfPhi.put(5, 0.5*Math.PI); 
		signOfTheta.put(5, 0.5*Math.PI); 
		signOfPhi.put(6, 0.5*Math.PI); 
		signOfTheta.put(6, -0.5*Math.PI); 
		signOfPhi.put(7, -0.5*Math.PI); 
		signOfTheta.put(7, -0.5*Math.PI); 
		
		reflection.put(1, 0.0);
		reflection.put(2, 0.0);
		reflection.put(3, 0.0);
		reflection.put(4, 0.0);
		reflection.put(5, Math.PI);
		reflection.put(6, Math.PI);
		reflection.put(7, Math.PI);
		break;
		
		case 8: 
		signOfPhi.put(1, 0.5*Math.PI); 
		signOfTheta.put(1, 0.5*Math.PI); 
		signOfPhi.put(2, 0.5*Math.PI); 
		signOfTheta.put(2, -0.5*Math.PI); 
		signOfPhi.put(3, -0.5*Math.PI); 
		signOfTheta.put(3, -0.5*Math.PI); 
		signOfPhi.put(4, -0.5*Math.PI); 
		signOfTheta.put(4, 0.5*Math.PI); 
		signOfPhi.put(5, 0.5*Math.PI); 
		signOfTheta.put(5, 0.5*Math.PI); 
		signOfPhi.put(6, 0.5*Math.PI); 
		signOfTheta.put(6, -0.5*Math.PI); 
		signOfPhi.put(7, -0.5*Math.PI); 
		signOfTheta.put(7, -0.5*Math.PI); 
		signOfPhi.put(8, -0.5*Math.PI); 
		signOfTheta.put(8, 0.5*Math.PI); 
		
		reflection.put(1, 0.0);
		reflection.put(2, 0.0);
		reflection.put(3, 0.0);
		reflection.put(4, 0.0);
		reflection.put(5, Math.PI);
		reflection.put(6, Math.PI);
		reflection.put(7, Math.PI);
		reflection.put(8, Math.PI);
		break;
		
		// Beyond eight pathways every pathway spans 2π in both angles with no offset, so all of
		// them overlap on the same sphere, as in the single-pathway case.
		default: for(int i=1; i<=numberOfPathways; i++) {
			signOfPhi.put(i, 2*Math.PI); 
			signOfTheta.put(i, 2*Math.PI); 
			reflection.put(i, 0.0); 
		} 
		}
		// Runs after the random placement, so the random positions survive only for nodes in no
		// pathway.
		mapGraphsOnSphericalSegments();		//map the pathways!
		}
	}
				

	/**
	 * Pathways are taken in the order the node controller returns them, and a pathway's position
	 * in that order decides its segment.
	 */
	private void mapGraphsOnSphericalSegments() {
		
		
		pathwayCount = 1;
		
		for(CM4Pathway currendPathway : pathways) {
			nodesOfCurrentPathway = new Vector<CM4Node>();
			Enumeration <CM4Node> e = currendPathway.getNodes();
			while(e.hasMoreElements()) {
				CM4Node node = e.nextElement();
				nodesOfCurrentPathway.addElement(node);
			}
			
			// In the automatic modes xMax and yMax are recomputed for each pathway, so with
			// "Automatic" each pathway is stretched to its own extent.
			if(AutoOrMan.equals("Automatic")){
			xMax = getMaxX();
			yMax = getMaxY();
			}
			else if(AutoOrMan.equals("Automatic Overall")){
				xMax = getOverallMaxX();
				yMax = getOverallMaxY();
				}
			else if(AutoOrMan.equals("Manual")){
				xMax =  maximumOfX;
				yMax = maximumOfY;
			}
			
			for(CM4Node currendNode : nodesOfCurrentPathway) {
				
				double xPosition = currendNode.getPos2DX();
				double yPosition = currendNode.getPos2DY();
				// Example: x = 600 with xMax = 1200 and a 2π interval gives phi = π; a node at x =
				// xMax reaches the full interval.
				double phi = calcAnglePhi(xPosition, signOfPhi.get(pathwayCount), xMax);
				double theta = calcAngleTheta(yPosition, signOfTheta.get(pathwayCount), yMax);
				double reflect = reflection.get(pathwayCount);
				currendNode.setPos3D(compute3dPoint(1.0, phi, theta, reflect));
				// Each mapped node's position is copied to all matching nodes right away, so the
				// last mapped match decides the shared position.
				if(sameEnzymeSamePosition) {
					setPosForSameEnzymesOrMaps(currendNode);
				}
				
			}
			pathwayCount++;
		}
		
	}

	/**
	 * Treats theta as latitude (y = r·sin θ) and phi plus the offset as longitude in the x-z
	 * plane, giving a point at distance radius from the origin. Example: phi 0, theta 0 and offset
	 * π give (-1, 0, about 0).
	 */
	private Vector3f compute3dPoint(double radius, double phi, double theta, double reflection){
		
		double newXPos=radius*Math.cos(phi+reflection)*Math.cos(theta);
		double newYPos= radius*Math.sin(theta); 
		double newZPos= radius*Math.sin(phi+reflection)*Math.cos(theta);
		return new Vector3f( (float) newXPos, (float) newYPos, (float) newZPos);
	}

	
	/**
	 * Largest 2D x among the current pathway's nodes; an empty pathway makes firstElement throw
	 * NoSuchElementException.
	 */
	private double getMaxX() {
        double xmax = nodesOfCurrentPathway.firstElement().getPos2DX();
        for(CM4Node currNode : nodesOfCurrentPathway) {
                double temp = currNode.getPos2DX();
                if(temp >= xmax){
                        xmax = temp;
                }
        }
        return xmax;
}

	private double getMaxY() {
        double ymax = nodesOfCurrentPathway.firstElement().getPos2DY();
        for(CM4Node currNode : nodesOfCurrentPathway) {
                double temp = currNode.getPos2DY();
                if(temp >= ymax){
                        ymax = temp;
                }
        }
        return ymax;
}
	
	/**
	 * Same maximum taken over all nodes instead of the current pathway, so every pathway shares
	 * one scale.
	 */
	private double getOverallMaxX() {
        double xMaximum = nodes.firstElement().getPos2DX();
        for(CM4Node currentNode:nodes) {
                double temp = currentNode.getPos2DX();
                if(temp >= xMaximum){
                        xMaximum = temp;
                }
        }
        return xMaximum;
}

private double getOverallMaxY() {
      double yMaximum = nodes.firstElement().getPos2DY();
      for(CM4Node currentNode:nodes) {
              double temp = currentNode.getPos2DY();
              if(temp >= yMaximum){
                      yMaximum = temp;
              }
      }
      return yMaximum;
}
	
	/**
	 * Linear scaling: x/xMax is the fraction of the interval used, and a negative interval runs
	 * the angle the other way.
	 */
	private double calcAnglePhi(double x, double intervalOfPhi, double xMax) {
		double phi = (x/xMax)*intervalOfPhi;
		return phi;
	}
	
	private double calcAngleTheta(double y, double intervalOfTheta, double yMax) {
		double theta = (y/yMax)*intervalOfTheta;
		return theta;
	}
	
	//nodes are placed on a "flat" segment, not on a sphere
	//z coordinate is always zero 
	private Vector3f randomVectorFlattened(int internalNodeID){
		// Draws from the shared generator uRandom. y = √(1−x²) puts the point on the unit circle
		// when |x| ≤ 1, and the rounded value picks one of four sign patterns, with case 0 keeping
		// both signs.
		double x=uRandom.nextDouble(true);
		double y=Math.sqrt(1-Math.pow(x, 2));
		double z=0.0;
		int quadrant = (int)Math.round(3*uRandom.nextDouble(true));
		switch (quadrant) {
			case 1: y=-y; break;
			case 2: x=-x; break;
			case 3: x=-x; y=-y; break;
			
		}
		
		return new Vector3f((float) x,(float) y, (float) z);
	}
	
/**
 * For x and y in [0,1], the halving step keeps x² + y² ≤ 0.5 so the square root is real, and z
 * puts the point on the unit sphere. Example: x = 0.9 and y = 0.8 sum to 1.45, halve to 0.45 and
 * 0.4, and z = √0.6375 ≈ 0.80.
 */
private Vector3f randomVector(int internalNodeID){
		
		double x=uRandomVector.get(internalNodeID).nextDouble(true);
		
		double y=uRandomVector.get(internalNodeID).nextDouble(true);	
		
		if(Math.pow(x, 2)+Math.pow(y, 2)>1) {
			x=x/2;
			y=y/2;
		}
		
		double z=Math.sqrt(1-Math.pow(x, 2)-Math.pow(y, 2));
		if(x-y<0){
			z=-z;
		}
		
		// Math.round of 7 times the draw gives 0 to 7 for draws in [0,1], selecting one of eight
		// sign combinations; case 0 keeps all signs.
		int quadrant = (int)Math.round(7*uRandomVector.get(internalNodeID).nextDouble(true));
		switch (quadrant) {
			case 1: y=-y; break;
			case 2: x=-x; y=-y; break;
			case 3: x=-x; break;
			case 4: z=-z; break;
			case 5: y=-y; z=-z; break;
			case 6: x=-x; y=-y; z=-z; break;
			case 7: x=-x; z=-z; break;
			
		}
		return new Vector3f(((float) x),((float) y), ((float) z));
	}

/**
 * Type 0 nodes match on short name and type 3 nodes on full name, searching the whole node list
 * including the node itself; other types copy nothing.
 */
private void setPosForSameEnzymesOrMaps(CM4Node node) {
	if(node.getType()==0) {
		Enumeration <CM4Node> e = nodes.elements();
		while(e.hasMoreElements()) {
			CM4Node temp = e.nextElement();
			if(temp.getShortName().equals(node.getShortName())) {
				temp.setPos3D(node.getPos3D());
			}
		}
	} else if(node.getType()==3) {
		Enumeration <CM4Node> e = nodes.elements();
		while(e.hasMoreElements()) {
			CM4Node temp = e.nextElement();
			if(temp.getName().equals(node.getName())) {
				temp.setPos3D(node.getPos3D());
			}
		}
		
	}
}

/**
 * Builds a five-row grid of labelled controls above a description and returns the result of
 * CM4LayoutAlgorithmGUI.popUpGUI. Settings change only when Apply is pressed and are read at the
 * next layout run.
 */
public boolean buildAndShowGui() {
	
	JPanel mainPanel = new JPanel();
	mainPanel.setLayout(new BorderLayout());
	JPanel settingPanel = new JPanel();
	JPanel descriptionPanel = new JPanel();
	settingPanel.setLayout(new GridLayout(5,2));
	descriptionPanel.setLayout(new BorderLayout());
	
	Boolean[] bool ={false,true};
		
		
	// SpinnerNumberModel throws IllegalArgumentException when the current static maximum lies
	// outside these bounds, and the constructor can set any value.
	SpinnerNumberModel xMax = new SpinnerNumberModel(maximumOfX, 800, 2000, 50);
	SpinnerNumberModel yMax = new SpinnerNumberModel(maximumOfY, 400, 1200, 50);
	String [] selectMode ={"Manual", "Automatic", "Automatic Overall"};
	
	final JSpinner maximumX = new JSpinner(xMax);
	final JSpinner maximumY = new JSpinner(yMax);
	final JComboBox boolean_box_sameEnzyme = new JComboBox(bool);
	final JComboBox modeSelectionBox = new JComboBox(selectMode);
	boolean_box_sameEnzyme.setSelectedIndex(sameEnzymeSamePosition ? 1 : 0);
	modeSelectionBox.setSelectedItem(AutoOrMan);
	
	
	
	JButton apply = new JButton("Apply");
	
	apply.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent e) {
		// Each spinner value is turned into a string, stripped of dots and parsed as an integer.
		maximumOfX = new Integer(maximumX.getValue().toString().replace(".", ""));
		maximumOfY = new Integer(maximumY.getValue().toString().replace(".", ""));
		// Index 1 of the combo box holds true.
		sameEnzymeSamePosition = boolean_box_sameEnzyme.getSelectedIndex()==1;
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
		
	return CM4LayoutAlgorithmGUI.popUpGUI(mainPanel,"Starting \"Spherical Segment Layout 1.4\"", "Set up Parameters");
}

@Override
public String getName() {
	return "Spherical Segment Layout 1.4";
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
	
}

@Override
public Component getRuntimeControlPanel() {
	
	return null;
}

@Override
public boolean is2DMappingEnabled() {
	// Returns false; doLayout computes every 3D position itself, from random draws and from the
	// nodes' 2D coordinates.
	return false;
}

@Override
public int getNodePlacingMode() {
	
	return NODE_PLACING_AND_MAPPING_ON;
}


}
