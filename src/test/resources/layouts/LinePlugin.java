/*
 * Gives the tests a CM4Layout plugin that puts the nodes of a component on the x axis in list
 * order and answers the plugin queries with fixed values.
 */
import java.awt.Component;
import java.util.Vector;

import javax.vecmath.Vector3f;

import org.lorneren.cm1.nodeplacingalgorithm.CM4Layout;
import org.lorneren.cm1.nodeplacingalgorithm.CM4Node;

/** A user layout for the tests: the nodes of a component in a row along x. */
public class LinePlugin extends CM4Layout {

	public void doLayout(Vector<CM4Node> nodes) {
		// Node i goes to x = 0.1·(i+1), so three nodes land at 0.1, 0.2 and 0.3 with y and z at 0;
		// an empty vector moves nothing.
		for (int i = 0; i < nodes.size(); i++)
			nodes.get(i).setPos3D(new Vector3f(0.1f * (i + 1), 0f, 0f));
	}

	public boolean buildAndShowGui() { return true; }
	public String getName() { return "Line Plugin"; }
	public String getFullInformation() { return "Puts the nodes in a row."; }
	public String getShortInformation() { return null; }
	public void stopAlgorithm() { }
	public Component getRuntimeControlPanel() { return null; }
	public boolean is2DMappingEnabled() { return false; }
	public int getNodePlacingMode() { return NODE_PLACING_ON; }
	public String getStringRepresentationOfSetupParameters() { return null; }
}
