package org.lorneren.cm1.functionality2d;

import static org.junit.Assert.assertTrue;

import java.awt.Dimension;
import java.awt.geom.Point2D;

import org.junit.Test;

import edu.uci.ics.jung.graph.DirectedSparseMultigraph;
import edu.uci.ics.jung.graph.Graph;

/**
 * The three GEM layouts on a pathway-like graph (a chain with side branches) in the viewer's
 * wide view: each settles before its last round and keeps every vertex inside the view, also when
 * it starts from places outside it (GEMLayout2 tidies the places shown, e.g. a large KEGG map).
 */
public class GEMLayoutTest {

	@Test(timeout = 60000)
	public void settlesInsideTheView() throws Exception {
		Graph<Integer, Number> g = new DirectedSparseMultigraph<Integer, Number>();
		// A chain 0 → 1 → … → 11, with each edge numbered after its source.
		for (int i = 0; i < 11; i++)
			g.addEdge(i, i, i + 1);
		// Side branches hang off vertices 0, 3, 6 and 9, leading to 100, 103, 106 and 109.
		for (int i = 0; i < 12; i += 3)
			g.addEdge(100 + i, i, 100 + i);
		Dimension view = new Dimension(724, 331);
		for (Class<?> type : new Class<?>[] { GEMLayout.class, GEMLayout2.class, GEMLayout3.class }) {
			@SuppressWarnings("unchecked")
			GEMLayout<Integer, Number> layout = (GEMLayout<Integer, Number>) type.getConstructor(Graph.class).newInstance(g);
			// the places of the layout shown before: a map three times the size of the view
			layout.setInitializer(v -> new Point2D.Double(v * 150 % 2000, v * 70 % 1000));
			// Vertex 11 starts at (1650, 770) and vertex 109 at (350, 630), both outside the 724 ×
			// 331 view.
			layout.setSize(view);
			int rounds = 0;
			while (!layout.done()) {
				layout.step();
				rounds++;
			}
			// Fewer rounds than the cap means the layout settled by itself and was not just
			// stopped by the limit.
			assertTrue(type.getSimpleName() + " took " + rounds, rounds < layout.maxRounds);
			for (Integer v : g.getVertices()) {
				Point2D p = layout.transform(v);
				assertTrue(type.getSimpleName() + " puts " + v + " at " + p, p.getX() >= 0 && p.getX() <= view.width && p.getY() >= 0 && p.getY() <= view.height);
			}
		}
	}
}
