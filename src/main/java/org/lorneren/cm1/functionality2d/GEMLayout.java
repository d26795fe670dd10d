package org.lorneren.cm1.functionality2d;

import edu.uci.ics.jung.algorithms.layout.AbstractLayout;
import edu.uci.ics.jung.algorithms.util.IterativeContext;
import edu.uci.ics.jung.graph.Graph;

import java.awt.Dimension;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * The GEM force-directed layout (graph embedder) of Frick, Ludwig and Mehldau.<br>
 * Each vertex is moved in turn along its impulse: the pull towards the barycenter of all vertices
 * (gravity, weighted by the vertex mass 1 + degree/2), the repulsion of all other vertices and the
 * attraction of its neighbours. Every vertex has its own temperature, which is the length of its
 * next move: moving on in the same direction heats it, swinging back (oscillation) cools it, and
 * turning sideways again and again (rotation) adds to its skew, which cools it further. The layout
 * ends once the mean temperature has dropped below the minimum or after maxRounds rounds, one step
 * being one round in which every vertex moves once, in random order.<br><br>
 *
 * This variant starts with GEM's insertion phase: the vertices are put in one by one in
 * breadth-first order, beginning with the vertex of highest degree, each at the barycenter of its
 * neighbours already placed and moved a few times among the vertices placed so far. GEMLayout2
 * starts from the current positions instead, GEMLayout3 from random positions.
 */
public class GEMLayout<V, E> extends AbstractLayout<V, E> implements IterativeContext
{
	/** initial placements */
	protected static final int PLACEMENT_INSERTION = 0;
	protected static final int PLACEMENT_CURRENT = 1;
	protected static final int PLACEMENT_RANDOM = 2;

	protected int placement = PLACEMENT_INSERTION;

	/** the temperatures, in multiples of the desired edge length */
	protected double initialTemperature = 0.5;
	protected double maximalTemperature = 2.0;
	protected double minimalTemperature = 0.02;

	/**
	 * GEM's paper has 1/16; pathway graphs often hold lone vertices, which that weak a pull lets
	 * drift far out from the rest, hence the stronger pull.
	 */
	protected double gravitationalConstant = 1.0 / 4.0;
	/** a move within half this angle of the last one (or of its reverse) counts as oscillation */
	protected double oscillationAngle = Math.PI / 2.0;
	/**
	 * Moving straight back cools a vertex by this fraction, and moving straight on heats it by as
	 * much.
	 */
	protected double oscillationSensitivity = 0.3;
	/** a move turned by more than 90 degrees minus half this angle counts as rotation */
	protected double rotationAngle = Math.PI / 3.0;
	/** the skew added per rotation is this divided by the number of vertices */
	protected double rotationSensitivity = 0.5;
	/** moves of each vertex when it is inserted */
	protected int insertionMoves = 10;
	protected int maxRounds = 300;

	private Map<V, GEMVertexData> gemVertexData = new HashMap<V, GEMVertexData>();
	private Random random = new Random();
	/** desired edge length, from the layout size and the number of vertices */
	private double edgeLength = 50;
	/** sum of the positions of the vertices taking part, for their barycenter */
	private double sumX, sumY;
	/** where the barycenter is kept: the middle of the view, or where the layout started from */
	private double anchorX, anchorY;
	private int currentRound;

	public GEMLayout(Graph<V, E> g)
	{
		super(g);
	}

	protected static class GEMVertexData
	{
		/** the last move */
		double impulseX, impulseY;
		double skew;
		double temperature;
	}

	protected GEMVertexData getGEMData(V v)
	{
		GEMVertexData data = gemVertexData.get(v);
		if (data == null)
		{
			// vertices added while the layout runs start at the initial temperature
			data = new GEMVertexData();
			// Temperatures are in pixels: with edgeLength 70, a new vertex first moves 35 pixels.
			data.temperature = initialTemperature * edgeLength;
			gemVertexData.put(v, data);
		}
		return data;
	}

	@Override
	public void initialize()
	{
		Graph<V, E> graph = getGraph();
		Dimension d = getSize();
		if (graph == null || d == null)
			return;
		int n = graph.getVertexCount();
		currentRound = 0;
		gemVertexData.clear();
		if (n == 0)
			return;
		// With the area of the view shared out evenly, 30 vertices in 800 x 400 get edges of about
		// 70 pixels.
		edgeLength = Math.max(30, 0.7 * Math.sqrt((double)d.width * d.height / n));

		if (placement == PLACEMENT_RANDOM)
		{
			double w = (d.width > 0) ? d.width : edgeLength * Math.sqrt(n);
			double h = (d.height > 0) ? d.height : edgeLength * Math.sqrt(n);
			for (V v : graph.getVertices())
			{
				if (!isLocked(v))
					setLocation(v, random.nextDouble() * w, random.nextDouble() * h);
			}
		}
		else if (placement == PLACEMENT_INSERTION)
		{
			insert(graph, d);
		}

		anchorX = d.width / 2.0;
		anchorY = d.height / 2.0;
		// From the current drawing, the anchor is its present barycenter, so the drawing is tidied
		// in place rather than pulled to the middle.
		if (placement == PLACEMENT_CURRENT)
		{
			anchorX = 0;
			anchorY = 0;
			for (V v : graph.getVertices())
			{
				anchorX += transform(v).getX() / n;
				anchorY += transform(v).getY() / n;
			}
		}
		for (V v : graph.getVertices())
			getGEMData(v);
	}

	@Override
	public void reset()
	{
		initialize();
	}

	/**
	 * GEM's insertion phase: places the vertices one by one in breadth-first order, each component
	 * starting with its vertex of highest degree.
	 */
	private void insert(Graph<V, E> graph, Dimension d)
	{
		List<V> order = new ArrayList<V>();
		Set<V> seen = new HashSet<V>();
		List<V> byDegree = new ArrayList<V>(graph.getVertices());
		// Descending degree, so each component's breadth-first order begins with its best
		// connected vertex.
		Collections.sort(byDegree, new Comparator<V>() {
			@Override
			public int compare(V a, V b)
			{
				return graph.getNeighborCount(b) - graph.getNeighborCount(a);
			}
		});
		for (V start : byDegree)
		{
			if (seen.contains(start))
				continue;
			LinkedList<V> queue = new LinkedList<V>();
			queue.add(start);
			seen.add(start);
			while (!queue.isEmpty())
			{
				V v = queue.removeFirst();
				order.add(v);
				for (V u : graph.getNeighbors(v))
				{
					if (seen.add(u))
						queue.add(u);
				}
			}
		}

		Set<V> placed = new LinkedHashSet<V>();
		sumX = 0;
		sumY = 0;
		for (V v : order)
		{
			// Locked vertices stay put but count for the barycenter and as placed neighbours.
			if (isLocked(v))
			{
				Point2D p = transform(v);
				sumX += p.getX();
				sumY += p.getY();
				placed.add(v);
				continue;
			}
			double x = 0, y = 0, offset;
			int placedNeighbours = 0;
			for (V u : graph.getNeighbors(v))
			{
				if (u != v && placed.contains(u))
				{
					x += transform(u).getX();
					y += transform(u).getY();
					placedNeighbours++;
				}
			}
			// The jitter keeps a new vertex off the exact position of others; offset 0 only when
			// nothing is placed yet.
			if (placedNeighbours > 0)
			{
				x /= placedNeighbours;
				y /= placedNeighbours;
				offset = edgeLength / 2;
			}
			else if (!placed.isEmpty())
			{
				x = sumX / placed.size();
				y = sumY / placed.size();
				offset = edgeLength;
			}
			else
			{
				x = d.width / 2.0;
				y = d.height / 2.0;
				offset = 0;
			}
			setLocation(v, x + (random.nextDouble() - 0.5) * offset, y + (random.nextDouble() - 0.5) * offset);
			sumX += transform(v).getX();
			sumY += transform(v).getY();
			placed.add(v);

			GEMVertexData data = getGEMData(v);
			// A lone placed vertex has nothing to move against; later ones move among the placed
			// vertices only, which sumX and sumY cover.
			for (int i = 0; i < insertionMoves && placed.size() > 1; i++)
				move(v, data, placed);
		}
		// the arrangement starts afresh
		for (V v : order)
		{
			// Insertion moves leave uneven temperatures and skews; the main phase starts every
			// vertex equal.
			GEMVertexData data = getGEMData(v);
			data.impulseX = 0;
			data.impulseY = 0;
			data.skew = 0;
			data.temperature = initialTemperature * edgeLength;
		}
	}

	/**
	 * One round: every unlocked vertex moves once, in random order.
	 */
	@Override
	public synchronized void step()
	{
		currentRound++;
		List<V> order = new ArrayList<V>(getGraph().getVertices());
		if (order.isEmpty())
			return;
		Collections.shuffle(order, random);
		Set<V> vertices = new HashSet<V>(order);
		// the barycenter is taken afresh, as vertices may have been added, removed or dragged
		sumX = 0;
		sumY = 0;
		for (V v : order)
		{
			sumX += transform(v).getX();
			sumY += transform(v).getY();
		}
		try
		{
			for (V v : order)
			{
				if (!isLocked(v) && getGraph().containsVertex(v))
					move(v, getGEMData(v), vertices);
			}
		}
		catch (ConcurrentModificationException cme)
		{
			// the graph was edited meanwhile; the next round takes the new vertices
		}
		// Gravity holds the vertices together but not in place, so the drawing is moved back to
		// keep its barycenter at the anchor.
		double dx = anchorX - sumX / order.size();
		double dy = anchorY - sumY / order.size();
		for (V v : order)
		{
			if (!isLocked(v))
				offsetVertex(v, dx, dy);
		}
		fitIntoView(order);
	}

	/**
	 * Keeps the drawing within the layout size, less a border of a fiftieth as in JUNG's FRLayout:
	 * a drawing too large is shrunk about its middle, together with the edge length, the
	 * temperatures and the last moves, which leaves GEM's state as it was at a smaller scale; then
	 * the drawing is moved inside.
	 */
	private void fitIntoView(List<V> vertices)
	{
		Dimension d = getSize();
		// Example: width 800 gives a border of 16 and 768 usable pixels; a drawing 1536 wide is
		// shrunk by 0.5.
		double borderX = d.width / 50.0, borderY = d.height / 50.0;
		double minX = Double.MAX_VALUE, minY = Double.MAX_VALUE, maxX = -Double.MAX_VALUE, maxY = -Double.MAX_VALUE;
		for (V v : vertices)
		{
			Point2D p = transform(v);
			minX = Math.min(minX, p.getX());
			maxX = Math.max(maxX, p.getX());
			minY = Math.min(minY, p.getY());
			maxY = Math.max(maxY, p.getY());
		}
		// The 1e-9 floor keeps a zero spread, as with one vertex, from dividing by zero; capped at
		// 1, the scale never enlarges.
		double scale = Math.min(1, Math.min((d.width - 2 * borderX) / Math.max(maxX - minX, 1e-9), (d.height - 2 * borderY) / Math.max(maxY - minY, 1e-9)));
		double midX = (minX + maxX) / 2, midY = (minY + maxY) / 2;
		// after shrinking, the drawing is moved so that it starts at the border where it sticks out
		double newMinX = midX - (midX - minX) * scale, newMinY = midY - (midY - minY) * scale;
		// Positive when the left edge sticks out past the border, negative when only the right
		// edge does; the left wins if both do.
		double dx = Math.max(borderX - newMinX, Math.min(0, d.width - borderX - (midX + (maxX - midX) * scale)));
		double dy = Math.max(borderY - newMinY, Math.min(0, d.height - borderY - (midY + (maxY - midY) * scale)));
		if (scale == 1 && dx == 0 && dy == 0)
			return;
		for (V v : vertices)
		{
			if (isLocked(v))
				continue;
			Point2D p = transform(v);
			setLocation(v, midX + (p.getX() - midX) * scale + dx, midY + (p.getY() - midY) * scale + dy);
			GEMVertexData data = getGEMData(v);
			data.temperature *= scale;
			data.impulseX *= scale;
			data.impulseY *= scale;
		}
		edgeLength *= scale;
	}

	/**
	 * Computes the impulse of v among the given vertices and moves v along it by its temperature,
	 * then adapts its temperature and skew.
	 */
	private void move(V v, GEMVertexData data, Collection<V> vertices)
	{
		Graph<V, E> graph = getGraph();
		int n = vertices.size();
		Point2D p = transform(v);
		// A vertex with 4 neighbours has mass 3: three times the pull to the barycenter, a third
		// of the neighbours' pull.
		double mass = 1 + graph.getNeighborCount(v) / 2.0;
		double e2 = edgeLength * edgeLength;

		// gravity towards the barycenter and a small random disturbance
		double ix = (sumX / n - p.getX()) * gravitationalConstant * mass;
		double iy = (sumY / n - p.getY()) * gravitationalConstant * mass;
		// Up to edgeLength/32 either way; it separates vertices on the same spot, which repulsion
		// skips.
		ix += (random.nextDouble() - 0.5) * edgeLength / 16;
		iy += (random.nextDouble() - 0.5) * edgeLength / 16;

		// repulsion of all other vertices
		for (V u : vertices)
		{
			if (u == v)
				continue;
			Point2D q = transform(u);
			double dx = p.getX() - q.getX();
			double dy = p.getY() - q.getY();
			double dist2 = dx * dx + dy * dy;
			if (dist2 > 0)
			{
				// Repulsion has size e2/dist and attraction dist^3/(e2*mass), so for mass 1 both
				// are edgeLength at distance edgeLength.
				ix += dx * e2 / dist2;
				iy += dy * e2 / dist2;
			}
		}
		// attraction of the neighbours
		for (V u : graph.getNeighbors(v))
		{
			if (u == v || !vertices.contains(u))
				continue;
			Point2D q = transform(u);
			double dx = p.getX() - q.getX();
			double dy = p.getY() - q.getY();
			double dist2 = dx * dx + dy * dy;
			ix -= dx * dist2 / (e2 * mass);
			iy -= dy * dist2 / (e2 * mass);
		}

		double length = Math.sqrt(ix * ix + iy * iy);
		if (length == 0)
			return;
		double t = data.temperature;
		// The impulse sets the direction only; the step length is the temperature.
		double mx = ix / length * t;
		double my = iy / length * t;
		setLocation(v, p.getX() + mx, p.getY() + my);
		sumX += mx;
		sumY += my;

		double lastLength = Math.sqrt(data.impulseX * data.impulseX + data.impulseY * data.impulseY);
		if (lastLength > 0 && t > 0)
		{
			// cos and sin of the turn from the last move to this one, t and lastLength being the
			// two lengths.
			double cos = (mx * data.impulseX + my * data.impulseY) / (t * lastLength);
			double sin = (data.impulseX * my - data.impulseY * mx) / (t * lastLength);
			// sin(pi/2 + a/2) is cos(a/2)
			if (Math.abs(sin) >= Math.cos(rotationAngle / 2))
				data.skew += rotationSensitivity / n * Math.signum(sin);
			// cos(pi/4) is about 0.71, so moves within 45 degrees of the last direction or its
			// reverse qualify; a positive cos heats, a negative one cools.
			if (Math.abs(cos) >= Math.cos(oscillationAngle / 2))
				t += oscillationSensitivity * cos * t;
			// Turns the same way add up and alternating turns cancel; at a skew of 1 either way
			// the temperature drops to zero.
			t *= Math.max(0, 1 - Math.abs(data.skew));
			t = Math.min(t, maximalTemperature * edgeLength);
		}
		data.temperature = t;
		data.impulseX = mx;
		data.impulseY = my;
	}

	/**
	 * Done once the mean temperature is below the minimal temperature, or after maxRounds rounds.
	 */
	@Override
	public boolean done()
	{
		if (currentRound >= maxRounds)
			return true;
		Collection<V> vertices = getGraph().getVertices();
		if (vertices.isEmpty())
			return true;
		double sum = 0;
		try
		{
			// getGEMData gives new vertices the initial temperature, so added vertices raise the
			// mean and prolong the run.
			for (V v : vertices)
				sum += getGEMData(v).temperature;
		}
		catch (ConcurrentModificationException cme)
		{
			// Edited meanwhile: report not done and check again next round.
			return false;
		}
		// With edgeLength 70 the run ends once the mean falls below 1.4 pixels.
		return sum / vertices.size() < minimalTemperature * edgeLength;
	}
}
