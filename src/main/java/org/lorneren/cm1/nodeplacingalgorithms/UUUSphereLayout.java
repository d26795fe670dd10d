package org.lorneren.cm1.nodeplacingalgorithms;

import java.util.Vector;

import org.lorneren.cm1.nodeplacingalgorithm.CM4Node;
import org.lorneren.cm1.nodeplacingalgorithm.UniqueRandom;

/**
 * Sets the positions of the nodes to uniqueRandom coordinates on a unit sphere, like
 * UUSphereLayout, but with a generator unique to each node: UUSphereLayout seeds it from the
 * node's short name only, so nodes with the same name (or an anagram of it) share one position.
 * Here the node ID is added to that seed, so every node gets its own, still repeatable position.
 */
public class UUUSphereLayout extends UUSphereLayout {

	@Override
	public void doLayout(final Vector<CM4Node> nodes) {
		// A fresh vector each run, so countElements indexes this run's generators from 0.
		this.uRandomVector = new Vector<UniqueRandom>();
		int countElements = 0;
		for (CM4Node currNode : nodes) {
			// the name seed (a character sum, well below 2^32) in the upper half, the node ID in the lower
			UniqueRandom uRandom = new UniqueRandom(currNode);
			// The name seed must stay below 2^32 to survive the shift. Example: seed 5 and ID 7
			// give 5·2^32 + 7.
			uRandom.setSeed((uRandom.getSeed() << 32) | currNode.getID());
			this.uRandomVector.add(uRandom);
			// countElements is the index of the generator just added, so the add must come before
			// the position is drawn.
			currNode.setPos3D(this.flattened ? this.randomVectorFlattened(countElements) : this.randomVector(countElements));
			countElements++;
		}
	}

	@Override
	public String getName() {
		return "UUUSphere Layout";
	}
}
