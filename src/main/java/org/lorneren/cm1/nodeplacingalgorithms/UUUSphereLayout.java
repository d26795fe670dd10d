package org.lorneren.cm1.nodeplacingalgorithms;

import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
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
 * Sets the positions of the nodes to uniqueRandom coordinates on a unit sphere, like
 * UUSphereLayout, but with a generator unique to each node: UUSphereLayout seeds it from the
 * node's short name only, so nodes with the same name (or an anagram of it) share one position.
 * Here the node ID is added to that seed, so every node gets its own, still repeatable position.
 */
public class UUUSphereLayout extends CM4Layout {

	/**
	 * one UniqueRandom generator per node
	 */
	private Vector<UniqueRandom> uRandomVector;

	/**
	 * 
	 * Construct empty Layout
	 */
	public UUUSphereLayout() {
		flattened = false;
	}

	@Override
	public void doLayout(final Vector<CM4Node> nodes) {
		this.uRandomVector = new Vector<UniqueRandom>();
		int countElements = 0;
		for (CM4Node currNode : nodes) {
			// the name seed (a character sum, well below 2^32) in the upper half, the node ID in the lower
			UniqueRandom uRandom = new UniqueRandom(currNode);
			uRandom.setSeed((uRandom.getSeed() << 32) | currNode.getID());
			this.uRandomVector.add(uRandom);
			currNode.setPos3D(this.flattened ? this.randomVectorFlattened(countElements) : this.randomVector(countElements));
			countElements++;
		}
	}

	/**
	 * A new Vector3f on the unit sphere, drawn as in UUSphereLayout: x and y (halved if x²+y²
	 * exceeds 1), z from x²+y²+z²=1 and negative when x < y, then the signs of a random octant.
	 */
	private Vector3f randomVector(final int internalNodeID) {
		UniqueRandom uRandom = this.uRandomVector.get(internalNodeID);
		double x = uRandom.nextDouble(true);
		double y = uRandom.nextDouble(true);
		if (x * x + y * y > 1) {
			x = x / 2;
			y = y / 2;
		}
		double z = Math.sqrt(1 - x * x - y * y);
		if ((x - y) < 0) {
			z = -z;
		}
		// octants 0 to 7 flip: nothing, y, x+y, x, z, y+z, x+y+z, x+z (bit 1 x, bit 2 y, bit 4 z)
		final int flip = new int[] { 0, 2, 3, 1, 4, 6, 7, 5 }[(int) Math.round(7 * uRandom.nextDouble(true))];
		return new Vector3f((float) ((flip & 1) != 0 ? -x : x), (float) ((flip & 2) != 0 ? -y : y), (float) ((flip & 4) != 0 ? -z : z));
	}

	/**
	 * Flattened variant: a point of the unit circle at z = 0 in a random quadrant.
	 */
	private Vector3f randomVectorFlattened(final int internalNodeID) {
		UniqueRandom uRandom = this.uRandomVector.get(internalNodeID);
		double x = uRandom.nextDouble(true);
		double y = Math.sqrt(1 - x * x);
		// quadrants 0 to 3 flip: nothing, y, x, x+y
		final int quadrant = (int) Math.round(3 * uRandom.nextDouble(true));
		return new Vector3f((float) (quadrant >= 2 ? -x : x), (float) (quadrant % 2 == 1 ? -y : y), 0f);
	}

	/**
	 * The combo choice (index 1 = true) reaches flattened only when Apply is pressed.
	 */
	@Override
	public boolean buildAndShowGui() {
		JPanel guiPanel = new JPanel();
		JPanel pan1 = new JPanel();
		pan1.setLayout(new GridLayout(3, 2));
		pan1.add(new JLabel("Node-Unique Unit Sphere Layout"));
		pan1.add(Box.createHorizontalStrut(10));

		Boolean[] bool = { false, true };
		final JComboBox<Boolean> boolean_boxFlattenedSpinner = new JComboBox<Boolean>(bool);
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
		applyLabel.setToolTipText("Apply all algorithm settings to the UUUSphere layout. Updating the Visualization is required.");
		pan1.add(flatLabel);
		pan1.add(boolean_boxFlattenedSpinner);
		pan1.add(applyLabel);
		pan1.add(applyButton);
		guiPanel.add(pan1);

		return CM4LayoutAlgorithmGUI.popUpGUI(guiPanel, "Starting \"UUUSphereLayout\"", "Set up Parameters");
	}

	@Override
	public String getName() {
		return "UUUSphere Layout";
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
