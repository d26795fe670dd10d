package org.lorneren.cm1.nodeplacingalgorithms;

import java.awt.Component;
import java.util.HashSet;
import java.util.Vector;

import javax.swing.JLabel;
import javax.vecmath.Vector3f;

import org.lorneren.cm1.cellcomponents.CellComponent;
import org.lorneren.cm1.io.ConfigParser;
import org.lorneren.cm1.nodeplacingalgorithm.CM4Layout;
import org.lorneren.cm1.nodeplacingalgorithm.CM4LayoutAlgorithmGUI;
import org.lorneren.cm1.nodeplacingalgorithm.CM4Node;

/**
 * Puts the nodes back on the positions the loaded file gave them: the posX, posY and posZ of each
 * cm4node, which Xml.loadCm4 keeps as the stored node position of the node ID. Those are positions
 * inside the cell component, while CellComponent.doLayout scales what a layout returns (by the
 * node scale of the component, and by 1 for a node named like an enzyme scaled before it), so that
 * scale is taken out here. While a component is still being built it is not yet listed, and the
 * positions are returned unscaled. Nodes without a stored position stay where they are.
 */
public class RestoreLayout extends CM4Layout {

	public RestoreLayout() {
	}

	@Override
	public void doLayout(Vector<CM4Node> nodes) {
		CellComponent component = null;
		// Matched by identity: the component must hold this very vector. If none matches,
		// positions stay unscaled.
		for (CellComponent c : getCellComponents()) {
			if (c.getNodes() == nodes) {
				component = c;
			}
		}
		HashSet<String> scaledNodeNames = new HashSet<String>();
		for (CM4Node node : nodes) {
			Vector3f stored = getStoredNodePos(node.getID());
			if (stored != null) {
				Vector3f pos = new Vector3f(stored);
				// A node whose name matches an earlier type-0 node keeps its stored position as
				// is. That matches doLayout's factor 1.
				if (component != null && !scaledNodeNames.contains(node.getName())) {
					pos.scale(1f / nodeScale(component, node));
				}
				node.setPos3D(pos);
			}
			// Recorded after the check, so the first type-0 node of a name is itself unscaled.
			if (node.getType() == 0) {
				scaledNodeNames.add(node.getName());
			}
		}
	}

	/**
	 * The factor CellComponent.doLayout scales the position of the node by.
	 */
	private float nodeScale(CellComponent component, CM4Node node) {
		if (ConfigParser.getFirstBoolean("sphereCell") || component.getWrlPathAndFile().contains("SphereCellComponent")) {
			// sphere components use a scale factor of 10000
			return (cm4IdToSphereCellSize(component.getLocID()) + node.getMembrane() * 50.0f) / 10000f / 2.0f;
		}
		return (float) component.getScale();
	}

	/**
	 * There is nothing to set up.
	 */
	@Override
	public boolean buildAndShowGui() {
		return CM4LayoutAlgorithmGUI.popUpGUI(new JLabel("Puts the nodes back on the positions of the loaded file."), "Starting \"RestoreLayout\"", "Restore Layout");
	}

	@Override
	public String getName() {
		return "Restore Layout";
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

	/**
	 * Nodes only: mapping them onto the component surface would move them off the restored
	 * positions.
	 */
	@Override
	public int getNodePlacingMode() {
		return CM4Layout.NODE_PLACING_ON;
	}
}
