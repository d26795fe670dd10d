package org.lorneren.cm1.nodeplacingalgorithms;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.vecmath.Vector3f;

import org.lorneren.cm1.nodeplacingalgorithm.CM4Layout;
import org.lorneren.cm1.nodeplacingalgorithm.CM4LayoutAlgorithmGUI;
import org.lorneren.cm1.nodeplacingalgorithm.CM4Node;
import org.lorneren.cm1.nodeplacingalgorithm.UniqueRandom;

/**
 * Inverted self-organizing map (ISOM, Meyer) in 3D: in every epoch a random stimulus point of the
 * unit ball pulls the node closest to it and that node's graph neighbourhood towards it. The
 * neighbourhood radius and the adaption shrink over the epochs, so the network unfolds in the
 * unit ball (the unit disk at z = 0 when flattened).
 */
public class ISOMLayout extends CM4Layout {

	/**
	 * The settings are static like FR3DLayout's, so Apply changes them for every instance and
	 * later runs.
	 */
	private static int maxEpoch = 2000;
	private static int initialRadius = 5;
	private static double initialAdaption = 0.9;
	private static double coolingFactor = 2;
	private static final int radiusConstantTime = 100;	//epochs between two radius decreases
	private static final int minRadius = 1;
	private static final double minAdaption = 0;

	private boolean stop = false;

	public ISOMLayout() {
	}

	@Override
	public void doLayout(Vector<CM4Node> nodes) {
		stop = false;
		int n = nodes.size();
		if (n == 0) {
			return;
		}
		Vector<LinkedHashSet<Integer>> adjacent = neighboursWithin(nodes);

		// Start positions are random points of the ball, repeatable for a seed through nextRandom.
		double[][] pos = new double[n][];
		for (int i = 0; i < n; i++) {
			pos[i] = randomPoint();
		}

		int radius = initialRadius;
		double adaption = initialAdaption;
		int[] distance = new int[n];
		// A stop ends the epochs early, but the positions reached so far are still written out.
		for (int epoch = 1; epoch <= maxEpoch && !stop; epoch++) {
			double[] stimulus = randomPoint();

			// the winner is the node closest to the stimulus
			int winner = 0;
			double best = Double.MAX_VALUE;
			for (int i = 0; i < n; i++) {
				double d = sq(pos[i][0] - stimulus[0]) + sq(pos[i][1] - stimulus[1]) + sq(pos[i][2] - stimulus[2]);
				if (d < best) {
					best = d;
					winner = i;
				}
			}

			// breadth first from the winner up to radius edges; a node d edges away moves by
			// adaption / 2^d of its distance towards the stimulus
			Arrays.fill(distance, -1);
			distance[winner] = 0;
			LinkedList<Integer> queue = new LinkedList<Integer>();
			queue.add(winner);
			while (!queue.isEmpty()) {
				int i = queue.poll();
				// Example: with adaption 0.9 the winner moves 0.9 of its distance, a neighbour
				// 0.45, and a node two edges away 0.225.
				double factor = adaption / Math.pow(2, distance[i]);
				for (int k = 0; k < 3; k++) {
					pos[i][k] += factor * (stimulus[k] - pos[i][k]);
				}
				// Nodes exactly radius edges away are moved but not expanded. With radius 1 only
				// the winner and its direct neighbours move.
				if (distance[i] < radius) {
					for (int j : adjacent.get(i)) {
						// -1 marks unvisited, so every node moves at most once per epoch.
						if (distance[j] == -1) {
							distance[j] = distance[i] + 1;
							queue.add(j);
						}
					}
				}
			}

			// cooling
			adaption = Math.max(minAdaption, Math.exp(-coolingFactor * epoch / maxEpoch) * initialAdaption);
			// With the defaults the radius drops from 5 to 1 by epoch 400 and stays there.
			if (radius > minRadius && epoch % radiusConstantTime == 0) {
				radius--;
			}
		}

		for (int i = 0; i < n; i++) {
			nodes.get(i).setPos3D(new Vector3f((float) pos[i][0], (float) pos[i][1], (float) pos[i][2]));
		}
	}

	/**
	 * For each node the indices of its neighbours (any direction, in the node's pathway) that are
	 * in the same vector.
	 */
	private Vector<LinkedHashSet<Integer>> neighboursWithin(Vector<CM4Node> nodes) {
		HashMap<CM4Node, Integer> index = new HashMap<CM4Node, Integer>();
		for (int i = 0; i < nodes.size(); i++) {
			index.put(nodes.get(i), i);
		}
		Vector<LinkedHashSet<Integer>> adjacent = new Vector<LinkedHashSet<Integer>>();
		for (int i = 0; i < nodes.size(); i++) {
			LinkedHashSet<Integer> set = new LinkedHashSet<Integer>();
			for (Integer id : getNeighborNodes(nodes.get(i), nodes.get(i).getParentPathwayID())) {
				// Neighbour IDs are resolved through getNodes(). Nodes outside this vector and
				// self-links are left out.
				Integer j = index.get(getNodes().get(id));
				if (j != null && j != i) {
					set.add(j);
				}
			}
			adjacent.add(set);
		}
		return adjacent;
	}

	/**
	 * A uniformly distributed point of the unit ball, or of the unit disk at z = 0 when flattened.
	 */
	private double[] randomPoint() {
		double[] p;
		// Rejection sampling from the cube keeps points uniform. About 52% of draws are accepted
		// in 3D and 79% in the disk.
		do {
			p = new double[] { 2 * nextRandom() - 1, 2 * nextRandom() - 1, flattened ? 0 : 2 * nextRandom() - 1 };
		} while (sq(p[0]) + sq(p[1]) + sq(p[2]) > 1);
		return p;
	}

	/**
	 * Draws from the layout's generator. A UniqueRandom repeats its sequence for a seed only
	 * through nextDouble(boolean).
	 */
	private double nextRandom() {
		return (random instanceof UniqueRandom) ? ((UniqueRandom) random).nextDouble(true) : random.nextDouble();
	}

	private static double sq(double x) {
		return x * x;
	}

	@Override
	public boolean buildAndShowGui() {
		JPanel mainPanel = new JPanel();
		mainPanel.setLayout(new BorderLayout());
		JPanel settingPanel = new JPanel();
		settingPanel.setLayout(new GridLayout(6, 2));

		Boolean[] bool = { false, true };
		// The spinner bounds keep maxEpoch at least 100 and initialRadius at least minRadius.
		final JSpinner epochSpinner = new JSpinner(new SpinnerNumberModel(maxEpoch, 100, 100000, 100));
		final JSpinner radiusSpinner = new JSpinner(new SpinnerNumberModel(initialRadius, minRadius, 50, 1));
		final JSpinner adaptionSpinner = new JSpinner(new SpinnerNumberModel(initialAdaption, 0.05, 1.0, 0.05));
		final JSpinner coolingSpinner = new JSpinner(new SpinnerNumberModel(coolingFactor, 0.1, 10.0, 0.1));
		final JComboBox<Boolean> boolean_box_flattened = new JComboBox<Boolean>(bool);
		// Index 1 holds true, matching the order of the bool array.
		boolean_box_flattened.setSelectedIndex(flattened ? 1 : 0);

		JButton apply = new JButton("Apply");
		apply.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Cast through Number because the model may hand back an Integer or a Double.
				maxEpoch = ((Number) epochSpinner.getValue()).intValue();
				initialRadius = ((Number) radiusSpinner.getValue()).intValue();
				initialAdaption = ((Number) adaptionSpinner.getValue()).doubleValue();
				coolingFactor = ((Number) coolingSpinner.getValue()).doubleValue();
				flattened = boolean_box_flattened.getSelectedIndex() == 1;
			}
		});

		JLabel epochLabel = new JLabel("Max. Epochs");
		epochLabel.setToolTipText("number of stimuli the map adapts to");
		JLabel radiusLabel = new JLabel("Initial Radius");
		radiusLabel.setToolTipText("how many edges away from the winner nodes are moved at first; decreases every " + radiusConstantTime + " epochs");
		JLabel adaptionLabel = new JLabel("Initial Adaption");
		adaptionLabel.setToolTipText("share of its distance to the stimulus the winner moves at first");
		JLabel coolingLabel = new JLabel("Cooling Factor");
		coolingLabel.setToolTipText("how fast the adaption decreases over the epochs");
		JLabel flatLabel = new JLabel("Flattened");
		flatLabel.setToolTipText("if this is true, the nodes are placed in a 2D Area in 3D Space (X/Y-Area with Z=0)");
		JLabel applyLabel = new JLabel("Apply");
		applyLabel.setToolTipText("Apply all algorithm settings to the ISOM layout. Updating the Visualization is required.");

		settingPanel.add(epochLabel);
		settingPanel.add(epochSpinner);
		settingPanel.add(radiusLabel);
		settingPanel.add(radiusSpinner);
		settingPanel.add(adaptionLabel);
		settingPanel.add(adaptionSpinner);
		settingPanel.add(coolingLabel);
		settingPanel.add(coolingSpinner);
		settingPanel.add(flatLabel);
		settingPanel.add(boolean_box_flattened);
		settingPanel.add(applyLabel);
		settingPanel.add(apply);
		mainPanel.add(settingPanel, BorderLayout.NORTH);

		return CM4LayoutAlgorithmGUI.popUpGUI(mainPanel, "Starting \"ISOM Layout\"", "Set up Parameters");
	}

	@Override
	public String getName() {
		return "ISOM Layout";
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
		stop = true;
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
	public int getNodePlacingMode() {
		return CM4Layout.NODE_PLACING_AND_MAPPING_ON;
	}
}
