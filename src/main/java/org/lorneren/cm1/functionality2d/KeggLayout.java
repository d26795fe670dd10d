/*
 * Incremental JUNG layout that computes no positions of its own. Each step copies, for every
 * unlocked vertex, the 2D position of the CM4Node that ObjectPool's node controller holds at the
 * index given by the vertex's string form. initialize and reset clear the step counter once a
 * graph and a size exist. done reports completion after more than 700 steps.
 */
package org.lorneren.cm1.functionality2d;

import edu.uci.ics.jung.algorithms.layout.AbstractLayout;
import edu.uci.ics.jung.algorithms.layout.util.RandomLocationTransformer;
import edu.uci.ics.jung.algorithms.util.IterativeContext;
import edu.uci.ics.jung.graph.Graph;

import java.awt.Dimension;
import java.awt.geom.Point2D;
import java.util.ConcurrentModificationException;

import org.lorneren.cm1.engine.ObjectPool;
import org.lorneren.cm1.nodeplacingalgorithm.CM4Node;

public class KeggLayout<V, E> extends AbstractLayout<V, E>
  implements IterativeContext
{
  private int mMaxIterations = 700;

  private int currentIteration;

  public KeggLayout(Graph<V, E> g)
  {
    super(g);
  }

  public KeggLayout(Graph<V, E> g, Dimension d)
  {
    super(g, new RandomLocationTransformer(d), d);
    initialize();
  }

  public void setSize(Dimension size) {
    if (!this.initialized) {
      setInitializer(new RandomLocationTransformer(size));
    }
    super.setSize(size);
  }

  public void reset()
  {
    doInit();
  }

  public void initialize()
  {
    doInit();
  }

  private void doInit()
  {
    Graph g = getGraph();
    Dimension offset = getSize();

    if ((g != null) && (offset != null))
      this.currentIteration = 0;
  }

  public synchronized void step()
  {
    // The counter goes up before the pass, so with the limit of 700, done turns true after the
    // 701st step.
    this.currentIteration += 1;
    // retry the whole pass if the graph was modified while iterating
    while (true)
    {
      try
      {
        for (V v : getGraph().getVertices())
        {
          if (!isLocked(v))
            calcPositions(v);
        }
        return;
      }
      catch (ConcurrentModificationException cme)
      {
      }
    }
  }

  protected synchronized void calcPositions(V v)
  {
    // transform returns the vertex's stored location, so setLocation moves the vertex in place.
    Point2D xyd = transform(v);
    double newXPos,newYPos;
    try {
    CM4Node actualNode = ObjectPool.getNodeController().getNodes().get(Integer.parseInt(v.toString()));
    newXPos = (actualNode).getPos2DX();
    newYPos = (actualNode).getPos2DY();
    xyd.setLocation(newXPos,newYPos);
  }
  catch(Exception e) {
    // A vertex string that is not an integer, or an index outside the node list, ends up here and
    // leaves the vertex where it was.
    System.err.println("calcPositions skipped for node " + v.toString());
  }
  }

  public boolean isIncremental()
  {
    return true;
  }

  public boolean done()
  {
    if (this.currentIteration > this.mMaxIterations)
      return true;

    return false;
  }
}
