package org.lorneren.cm1.nodeplacingalgorithms;

import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Random;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.vecmath.Vector3f;

import org.lorneren.cm1.nodeplacingalgorithm.CM4Layout;
import org.lorneren.cm1.nodeplacingalgorithm.CM4LayoutAlgorithmGUI;
import org.lorneren.cm1.nodeplacingalgorithm.CM4Node;

/**
 * Sets the positions of the nodes to random points on a unit sphere.
 */
public class USphereLayout extends CM4Layout {

	/**
	 * Rebound on every doLayout call to the vector being placed.
	 */
	private Vector<CM4Node> nodes;

	/**
	 * local random-number generator
	 */
	private Random randomGenerator;

	/**
	 * 
	 * Construct empty Layout
	 */
	public USphereLayout() {
		// flattened is inherited from CM4Layout. The no-argument layout starts in 3D sphere mode.
		flattened = false;
		this.randomGenerator = new Random();
	}

	/**
	 * Creates the layout
	 * 
	 * @param nodes
	 *            the Vector containing CM4Nodes, which position is to be calculated
	 * @param flattened_get
	 *            if this is set true, the nodes are placed in a 2D Area
	 */
	public USphereLayout(final Vector<CM4Node> nodes, final boolean flattened_get) {
		this.nodes = nodes;
		this.flattened = flattened_get;
		this.randomGenerator = new Random();
	}

	/**
	 * Places every node at a new random point, in enumeration order. An empty vector leaves all
	 * nodes untouched. A fresh Random per call gives each run its own sequence.
	 */
	@Override
	public void doLayout(final Vector<CM4Node> nodes) {
		this.nodes = nodes;
		this.randomGenerator = new Random();
		if (!this.nodes.isEmpty()) {
			int countElements = 0;
			for (final Enumeration<CM4Node> e = nodes.elements(); e.hasMoreElements();) {
				final CM4Node currNode = e.nextElement();
				currNode.setPos3D(this.flattened ? this.randomVectorFlattened(countElements) : this.randomVector(countElements));
				countElements++;
			}
		} else {
			return;
		}
	}

	/**
	 * A new Vector3f with random x,y and z coordinates on the unit sphere. The
	 * signs of the coordinates are chosen by a random octant.
	 * 
	 * @param internalNodeID
	 * @return Vector3f with x²+y²+z²=1
	 */
	private Vector3f randomVector(final int internalNodeID) {
		// x and y each lie in [0, 1). If the pair falls outside the unit circle, both are halved,
		// so x²+y² is at most 0.5 and the square root below stays real. Example: 0.8 and 0.9 sum
		// to 1.45; halved to 0.4 and 0.45 they sum to 0.3625, so z ≈ 0.798.
		double x = this.randomGenerator.nextDouble();
		double y = this.randomGenerator.nextDouble();
		if (Math.pow(x, 2) + Math.pow(y, 2) > 1) {
			x = x / 2;
			y = y / 2;
		}
		double z = Math.sqrt(1 - Math.pow(x, 2) - Math.pow(y, 2));
		// z gets a negative sign when x < y, before the octant flips below.
		if ((x - y) < 0) {
			z = -z;
		}

		// Math.round(7 * r) yields 0 to 7. 0 keeps all signs, and 1 to 7 flip the listed
		// components. 0 comes only from draws below 0.5/7 and 7 only from draws from 6.5/7, half
		// as wide a slice as each of the others.
		final int quadrant = (int) Math.round(7 * this.randomGenerator.nextDouble());
		switch (quadrant) {
		case 1:
			y = -y;
			break;
		case 2:
			x = -x;
			y = -y;
			break;
		case 3:
			x = -x;
			break;
		case 4:
			z = -z;
			break;
		case 5:
			y = -y;
			z = -z;
			break;
		case 6:
			x = -x;
			y = -y;
			z = -z;
			break;
		case 7:
			x = -x;
			z = -z;
			break;
		}

		return new Vector3f((float) x, (float) y, (float) z);
	}

	/**
	 * Point on the unit circle in the z = 0 plane. It starts in the first quadrant, e.g. x = 0.6
	 * gives y = 0.8.
	 */
	private Vector3f randomVectorFlattened(final int internalNodeID) {
		double x = this.randomGenerator.nextDouble();
		double y = Math.sqrt(1 - Math.pow(x, 2));
		final double z = 0;

		// Math.round(3 * r) yields 0 to 3. 0 keeps both signs positive.
		final int quadrant = (int) Math.round(3 * this.randomGenerator.nextDouble());
		switch (quadrant) {
		case 1:
			y = -y;
			break;
		case 2:
			x = -x;
			break;
		case 3:
			x = -x;
			y = -y;
			break;
		}

		return new Vector3f((float) x, (float) y, (float) z);
	}

	/**
	 * The combo choice reaches flattened only when Apply is pressed. Closing the dialog without
	 * Apply keeps the previous mode.
	 */
	@Override
	public boolean buildAndShowGui() {
		JPanel guiPanel = new JPanel();
		JPanel pan1 = new JPanel();
		pan1.setLayout(new GridLayout(3, 2));
		pan1.add(new JLabel("Unit Sphere Layout"));
		pan1.add(Box.createHorizontalStrut(10));

		Boolean[] bool = { false, true };
		@SuppressWarnings("unchecked")
		final JComboBox<Boolean> boolean_boxFlattenedSpinner = new JComboBox<>(bool);
		// Index 1 holds true, matching the order of the bool array.
		boolean_boxFlattenedSpinner.setSelectedIndex(this.flattened ? 1 : 0);
		final JButton applyButton = new JButton("Apply");

		applyButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(final ActionEvent e) {
				flattened = boolean_boxFlattenedSpinner.getSelectedIndex() == 1;
			}
		});
		final JLabel flatLabel = new JLabel("Flattened");
		flatLabel.setToolTipText("if this is true, the nodes are placed in a 2D Area in 3D Space (X/Y-Area with Z=0)");
		final JLabel applyLabel = new JLabel("Apply Settings");
		applyLabel.setToolTipText("Apply all algorithm to the ISOM layout. Updating the Visualization is required.");
		pan1.add(flatLabel);
		pan1.add(boolean_boxFlattenedSpinner);
		pan1.add(applyLabel);
		pan1.add(applyButton);
		guiPanel.add(pan1);

		// opens the pop-up GUI and waits for results
		return CM4LayoutAlgorithmGUI.popUpGUI(guiPanel, "Starting \"USphereLayout\"", "Set up Parameters");
	}

	@Override
	public String getName() {
		return "USphere Layout";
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
		// nothing happens
	}

	@Override
	public Component getRuntimeControlPanel() {
		return null;
	}

	/**
	 * This algorithm is applicable to 3D Mapping
	 */
	@Override
	public boolean is2DMappingEnabled() {
		return false;
	}

	@Override
	public int getNodePlacingMode() {
		return NODE_PLACING_AND_MAPPING_ON;
	}

}
