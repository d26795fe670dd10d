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

/**
 * Maps the 2D pathway drawing (the KEGG coordinates of the nodes) onto the unit sphere of the
 * component. The centre of the drawing goes to the north pole and the drawing is wrapped around
 * the sphere with the inverse Lambert azimuthal equal-area projection, so equal areas of the
 * drawing get equal areas of the sphere and the farthest node reaches the south pole. Flattened,
 * the drawing is scaled into the unit disk at z = 0.
 */
public class SphereMappingLayout extends CM4Layout {

	public SphereMappingLayout() {
	}

	@Override
	public void doLayout(Vector<CM4Node> nodes) {
		if (nodes.isEmpty()) {
			return;
		}
		// centre of the bounding box of the drawing
		double xMin = Double.MAX_VALUE, xMax = -Double.MAX_VALUE, yMin = Double.MAX_VALUE, yMax = -Double.MAX_VALUE;
		for (CM4Node node : nodes) {
			xMin = Math.min(xMin, node.getPos2DX());
			xMax = Math.max(xMax, node.getPos2DX());
			yMin = Math.min(yMin, node.getPos2DY());
			yMax = Math.max(yMax, node.getPos2DY());
		}
		// The centre of the bounding box, not the mean, so a single outlying node shifts it.
		double cx = (xMin + xMax) / 2, cy = (yMin + yMax) / 2;
		// the largest distance from the centre becomes 1
		double r = 0;
		for (CM4Node node : nodes) {
			r = Math.max(r, Math.hypot(node.getPos2DX() - cx, node.getPos2DY() - cy));
		}
		// All nodes on one point would divide by zero. With r = 1 they all land on the north pole.
		if (r == 0) {
			r = 1;
		}

		for (CM4Node node : nodes) {
			// the 2D y axis points down, so it is turned over to keep the drawing unmirrored
			double dx = (node.getPos2DX() - cx) / r;
			double dy = -(node.getPos2DY() - cy) / r;
			if (flattened) {
				node.setPos3D(new Vector3f((float) dx, (float) dy, 0f));
			} else {
				// distance d from the centre gives z = 1 - 2d², the rest of the unit length goes sideways
				double d2 = dx * dx + dy * dy;
				// max(0, …) guards against rounding pushing d² just above 1.
				double side = 2 * Math.sqrt(Math.max(0, 1 - d2));
				// Example: d = 0 gives (0, 0, 1). d² = 0.5 with dx ≈ 0.707 gives x = 1, z = 0. d =
				// 1 gives the south pole. The length stays 1 since 4d²(1 - d²) + (1 - 2d²)² = 1.
				node.setPos3D(new Vector3f((float) (dx * side), (float) (dy * side), (float) (1 - 2 * d2)));
			}
		}
	}

	/**
	 * The combo choice reaches flattened only when Apply is pressed.
	 */
	@Override
	public boolean buildAndShowGui() {
		JPanel guiPanel = new JPanel();
		JPanel pan1 = new JPanel();
		pan1.setLayout(new GridLayout(3, 2));
		pan1.add(new JLabel("Sphere Mapping Layout"));
		pan1.add(Box.createHorizontalStrut(10));

		Boolean[] bool = { false, true };
		final JComboBox<Boolean> boolean_boxFlattenedSpinner = new JComboBox<Boolean>(bool);
		boolean_boxFlattenedSpinner.setSelectedIndex(flattened ? 1 : 0);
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
		applyLabel.setToolTipText("Apply all algorithm settings to the Sphere Mapping layout. Updating the Visualization is required.");
		pan1.add(flatLabel);
		pan1.add(boolean_boxFlattenedSpinner);
		pan1.add(applyLabel);
		pan1.add(applyButton);
		guiPanel.add(pan1);

		return CM4LayoutAlgorithmGUI.popUpGUI(guiPanel, "Starting \"SphereMappingLayout\"", "Set up Parameters");
	}

	@Override
	public String getName() {
		return "Sphere Mapping Layout";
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

	@Override
	public boolean is2DMappingEnabled() {
		return false;
	}

	@Override
	public int getNodePlacingMode() {
		return CM4Layout.NODE_PLACING_AND_MAPPING_ON;
	}
}
