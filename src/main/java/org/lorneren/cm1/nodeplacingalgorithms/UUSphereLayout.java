package org.lorneren.cm1.nodeplacingalgorithms;

import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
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
import org.lorneren.cm1.nodeplacingalgorithm.UniqueRandom;

/**
 * Sets the positions of the nodes to uniqueRandom coordinates on a unit
 * sphere.
 */
public class UUSphereLayout extends CM4Layout {

	private Vector<CM4Node> nodes;

	/**
	 * one UniqueRandom generator per node
	 */
	protected Vector<UniqueRandom> uRandomVector;

	/**
	 * 
	 * Construct empty Layout
	 */
	public UUSphereLayout() {
		// uRandomVector stays unset here. doLayout creates it before any draw.
		flattened = false;
	}

	/**
	 * Creates the layout
	 * 
	 * @param nodes
	 *            the Vector containing CM4Nodes, which position is to be
	 *            calculated
	 * @param flattened_get
	 *            if this is set true, the nodes are placed in a 2D Area
	 */
	public UUSphereLayout(final Vector<CM4Node> nodes, final boolean flattened_get) {
		this.nodes = nodes;
		this.flattened = flattened_get;
		this.uRandomVector = new Vector<UniqueRandom>();
	}

	/**
	 * Rebuilds the generator list on every call, so list index and node index both start at 0. An
	 * empty vector returns without touching any node.
	 */
	@Override
	public void doLayout(final Vector<CM4Node> nodes) {
		this.nodes = nodes;
		this.uRandomVector = new Vector<UniqueRandom>();
		if (!this.nodes.isEmpty()) {
			int countElements = 0;
			for (final Enumeration<CM4Node> e = nodes.elements(); e.hasMoreElements();) {
				final CM4Node currNode = e.nextElement();
				// The generator must be added before the position is drawn. The position methods
				// call uRandomVector.get(countElements), which exists only once this add has run.
				this.uRandomVector.add(new UniqueRandom(currNode));
				currNode.setPos3D(this.flattened ? this.randomVectorFlattened(countElements) : this.randomVector(countElements));
				countElements++;
			}
		} else {
			return;
		}
	}

	/**
	 * A new Vector3f with UniqueRandom x,y and z coordinates on the unit sphere.
	 * The signs of the coordinates are chosen by a random octant.
	 * 
	 * @param internalNodeID
	 *            index of the node's UniqueRandom generator
	 * @return Vector3f with x²+y²+z²=1
	 */
	protected Vector3f randomVector(final int internalNodeID) {
		// All draws for one node come from that node's own UniqueRandom. If x²+y² exceeds 1, both
		// are halved, which for inputs up to 1 keeps the sum at most 0.5 so z stays real. Example:
		// 0.8 and 0.9 become 0.4 and 0.45, giving z ≈ 0.798.
		double x = this.uRandomVector.get(internalNodeID).nextDouble(true);
		double y = this.uRandomVector.get(internalNodeID).nextDouble(true);
		if (Math.pow(x, 2) + Math.pow(y, 2) > 1) {
			x = x / 2;
			y = y / 2;
		}
		double z = Math.sqrt(1 - Math.pow(x, 2) - Math.pow(y, 2));
		// z gets a negative sign when x < y, before the octant flips below.
		if ((x - y) < 0) {
			z = -z;
		}

		// Rounding seven times the draw picks 0 to 7. 0 leaves the signs as they are.
		final int quadrant = (int) Math.round(7 * this.uRandomVector.get(internalNodeID).nextDouble(true));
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
	 * Flattened variant: z is 0 and y = sqrt(1 - x²) puts the point on the unit circle, e.g. x =
	 * 0.6 gives y = 0.8. An x beyond ±1 would make y NaN.
	 */
	protected Vector3f randomVectorFlattened(final int internalNodeID) {
		double x = this.uRandomVector.get(internalNodeID).nextDouble(true);
		double y = Math.sqrt(1 - Math.pow(x, 2));
		final double z = 0;

		// 0 keeps both signs positive. 1 to 3 pick the other three quadrants.
		final int quadrant = (int) Math.round(3 * this.uRandomVector.get(internalNodeID).nextDouble(true));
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
	 * The combo choice (index 1 = true) reaches flattened only when Apply is pressed. Closing
	 * without Apply keeps the previous mode.
	 */
	@Override
	public boolean buildAndShowGui() {
		JPanel guiPanel = new JPanel();
		JPanel pan1 = new JPanel();
		pan1.setLayout(new GridLayout(3, 2));
		pan1.add(new JLabel("Unique Unit Sphere Layout"));
		pan1.add(Box.createHorizontalStrut(10));

		Boolean[] bool = { false, true };
		@SuppressWarnings("unchecked")
		final JComboBox<Boolean> boolean_boxFlattenedSpinner = new JComboBox<>(bool);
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
		return CM4LayoutAlgorithmGUI.popUpGUI(guiPanel, "Starting \"UUSphereLayout\"", "Set up Parameters");
	}

	@Override
	public String getName() {
		return "UUSphere Layout";
	}

	@Override
	public String getFullInformation() {
		return null;
	}

	@Override
	public String getShortInformation() {
		return null;
	}

	/**
	 * CalculationManager shows a fixed placeholder text in the protocol when this returns null.
	 */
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
