package org.lorneren.cm1.nodeplacingalgorithms;

import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.vecmath.Vector3d;
import javax.vecmath.Vector3f;

import org.lorneren.cm1.nodeplacingalgorithm.CM4Layout;
import org.lorneren.cm1.nodeplacingalgorithm.CM4LayoutAlgorithmGUI;
import org.lorneren.cm1.nodeplacingalgorithm.CM4Node;

/**
 * Places the nodes on the vertices of a geodesic sphere: an icosahedron on the unit sphere whose
 * triangles are split into four until there are at least as many vertices as nodes. The network
 * is walked breadth first and every node takes the free vertex nearest to the node it was reached
 * from, so linked nodes sit side by side on the grid.
 */
public class GeodesicNetworkLayout extends CM4Layout {

	/**
	 * Set by stopAlgorithm and reset when each run starts. Nodes not yet reached when it is set
	 * keep their old positions.
	 */
	private boolean stop = false;

	public GeodesicNetworkLayout() {
	}

	@Override
	public void doLayout(Vector<CM4Node> nodes) {
		stop = false;
		int n = nodes.size();
		if (n == 0) {
			return;
		}

		// the 12 icosahedron vertices (0,±1,±t), (±1,±t,0), (±t,0,±1), t the golden ratio
		double t = (1 + Math.sqrt(5)) / 2;
		Vector<Vector3d> vertices = new Vector<Vector3d>();
		// The 4 sign pairs (a, b) times 3 cyclic coordinate patterns give the 12 vertices.
		for (int a = -1; a <= 1; a += 2) {
			for (int b = -1; b <= 1; b += 2) {
				vertices.add(new Vector3d(0, a, b * t));
				vertices.add(new Vector3d(a, b * t, 0));
				vertices.add(new Vector3d(b * t, 0, a));
			}
		}
		// its 20 faces are the vertex triples with edge length 2 between each pair
		Vector<int[]> faces = new Vector<int[]>();
		// Tries all 220 triples. The test relies on edge length 2, so it must run before the
		// vertices are normalized below.
		for (int i = 0; i < 12; i++) {
			for (int j = i + 1; j < 12; j++) {
				for (int k = j + 1; k < 12; k++) {
					if (isEdge(vertices, i, j) && isEdge(vertices, j, k) && isEdge(vertices, i, k)) {
						faces.add(new int[] { i, j, k });
					}
				}
			}
		}
		for (Vector3d v : vertices) {
			v.normalize();
		}
		// each split adds the edge midpoints, pushed out onto the sphere: 12, 42, 162, 642 ... vertices
		while (vertices.size() < n) {
			// A new map each round, so an edge shared by two faces gets one midpoint. Example: 12
			// vertices and 30 edges become 42 vertices, and 20 faces become 80.
			HashMap<Long, Integer> midpoints = new HashMap<Long, Integer>();
			Vector<int[]> split = new Vector<int[]>();
			for (int[] f : faces) {
				int ab = midpoint(vertices, midpoints, f[0], f[1]);
				int bc = midpoint(vertices, midpoints, f[1], f[2]);
				int ca = midpoint(vertices, midpoints, f[2], f[0]);
				split.add(new int[] { f[0], ab, ca });
				split.add(new int[] { f[1], bc, ab });
				split.add(new int[] { f[2], ca, bc });
				split.add(new int[] { ab, bc, ca });
			}
			faces = split;
		}

		// neighbours of each node within this vector
		HashMap<CM4Node, Integer> index = new HashMap<CM4Node, Integer>();
		for (int i = 0; i < n; i++) {
			index.put(nodes.get(i), i);
		}
		Vector<LinkedHashSet<Integer>> adjacent = new Vector<LinkedHashSet<Integer>>();
		for (int i = 0; i < n; i++) {
			LinkedHashSet<Integer> set = new LinkedHashSet<Integer>();
			// Neighbour IDs are resolved through getNodes(). Neighbours outside this vector and
			// self-links are dropped, and the set removes duplicates.
			for (Integer id : getNeighborNodes(nodes.get(i), nodes.get(i).getParentPathwayID())) {
				Integer j = index.get(getNodes().get(id));
				if (j != null && j != i) {
					set.add(j);
				}
			}
			adjacent.add(set);
		}

		// breadth first over the network; a new unlinked part starts beside the last placed node
		boolean[] used = new boolean[vertices.size()];
		int[] vertexOf = new int[n];
		Arrays.fill(vertexOf, -1);
		int last = 0;
		LinkedList<Integer> queue = new LinkedList<Integer>();
		for (int root = 0; root < n && !stop; root++) {
			if (vertexOf[root] != -1) {
				continue;
			}
			// With last = 0 the first root takes vertex 0 itself. Each later unlinked part starts
			// beside the previously placed node.
			last = vertexOf[root] = nearestFree(vertices, used, vertices.get(last));
			queue.add(root);
			while (!queue.isEmpty() && !stop) {
				int i = queue.poll();
				for (int j : adjacent.get(i)) {
					if (vertexOf[j] == -1) {
						// A neighbour is placed near the vertex of the node it was reached from,
						// not near the last placed one.
						last = vertexOf[j] = nearestFree(vertices, used, vertices.get(vertexOf[i]));
						queue.add(j);
					}
				}
			}
		}

		for (int i = 0; i < n; i++) {
			// Only a stop leaves a node at -1. Such a node keeps its previous position.
			if (vertexOf[i] != -1) {
				Vector3d v = vertices.get(vertexOf[i]);
				if (flattened) {
					// azimuthal equidistant projection around the north pole, scaled to the unit disk,
					// keeps mirrored vertices apart
					double rho = Math.sqrt(v.x * v.x + v.y * v.y);
					// The clamp keeps acos defined when rounding puts z just outside [-1, 1]. r
					// runs from 0 at the north pole to 1 at the south pole.
					double r = Math.acos(Math.max(-1, Math.min(1, v.z))) / Math.PI;
					double s = rho > 1e-12 ? r / rho : 0;
					// At a pole rho is about 0. The north pole goes to (0, 0) and the south pole
					// to (1, 0). Example: equator vertex (1, 0, 0) gives r = 0.5, placed at (0.5,
					// 0).
					nodes.get(i).setPos3D(new Vector3f((float) (rho > 1e-12 ? v.x * s : r), (float) (v.y * s), 0f));
				} else {
					nodes.get(i).setPos3D(new Vector3f((float) v.x, (float) v.y, (float) v.z));
				}
			}
		}
	}

	private boolean isEdge(Vector<Vector3d> vertices, int i, int j) {
		Vector3d d = new Vector3d(vertices.get(i));
		d.sub(vertices.get(j));
		// Compares the squared length with 4, using a tolerance because t is irrational.
		return Math.abs(d.lengthSquared() - 4) < 1e-9;
	}

	/**
	 * Index of the vertex halfway between a and b on the sphere, added once per edge.
	 */
	private int midpoint(Vector<Vector3d> vertices, HashMap<Long, Integer> midpoints, int a, int b) {
		// The smaller index goes in the upper 32 bits, so (a, b) and (b, a) share a key. Example:
		// 3 and 7 give 3·2^32 + 7.
		long key = ((long) Math.min(a, b) << 32) | Math.max(a, b);
		Integer m = midpoints.get(key);
		if (m == null) {
			Vector3d v = new Vector3d(vertices.get(a));
			v.add(vertices.get(b));
			v.normalize();
			m = vertices.size();
			vertices.add(v);
			midpoints.put(key, m);
		}
		return m;
	}

	/**
	 * Takes and returns the free vertex nearest to the given point.
	 */
	private int nearestFree(Vector<Vector3d> vertices, boolean[] used, Vector3d point) {
		// A linear scan per call, so placement costs O(n · vertices). If no vertex were free,
		// used[-1] would throw.
		int nearest = -1;
		double best = Double.MAX_VALUE;
		for (int i = 0; i < vertices.size(); i++) {
			if (!used[i]) {
				Vector3d d = new Vector3d(vertices.get(i));
				d.sub(point);
				if (d.lengthSquared() < best) {
					best = d.lengthSquared();
					nearest = i;
				}
			}
		}
		used[nearest] = true;
		return nearest;
	}

	/**
	 * The combo choice reaches flattened only when Apply is pressed.
	 */
	@Override
	public boolean buildAndShowGui() {
		JPanel guiPanel = new JPanel();
		JPanel pan1 = new JPanel();
		pan1.setLayout(new GridLayout(3, 2));
		pan1.add(new JLabel("Geodesic Network Layout"));
		pan1.add(Box.createHorizontalStrut(10));

		Boolean[] bool = { false, true };
		final JComboBox<Boolean> boolean_boxFlattenedSpinner = new JComboBox<Boolean>(bool);
		boolean_boxFlattenedSpinner.setSelectedIndex(flattened ? 1 : 0);
		final JButton applyButton = new JButton("Apply");
		applyButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(final ActionEvent e) {
				// The choice takes effect at the next doLayout.
				flattened = boolean_boxFlattenedSpinner.getSelectedIndex() == 1;
			}
		});
		final JLabel flatLabel = new JLabel("Flattened");
		flatLabel.setToolTipText("if this is true, the nodes are placed in a 2D Area in 3D Space (X/Y-Area with Z=0)");
		final JLabel applyLabel = new JLabel("Apply Settings");
		applyLabel.setToolTipText("Apply all algorithm settings to the Geodesic Network layout. Updating the Visualization is required.");
		pan1.add(flatLabel);
		pan1.add(boolean_boxFlattenedSpinner);
		pan1.add(applyLabel);
		pan1.add(applyButton);
		guiPanel.add(pan1);

		return CM4LayoutAlgorithmGUI.popUpGUI(guiPanel, "Starting \"GeodesicNetworkLayout\"", "Set up Parameters");
	}

	@Override
	public String getName() {
		return "Geodesic Network Layout";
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
