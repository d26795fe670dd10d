/*
 * Incremental JUNG layout that works the other way round: each step writes every unlocked vertex's
 * current layout location back into the CM4Node at the index given by the vertex's string form.
 * Nodes receive whole-number coordinates. Because the iteration limit is zero, done reports
 * completion after the first step, so a run makes a single write-back pass.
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

public class KeggLayout2<V, E> extends AbstractLayout<V, E>
  implements IterativeContext
{
  private int mMaxIterations=0;

  private int currentIteration;

  public KeggLayout2(Graph<V, E> g)
  {
    super(g);
  }

  public KeggLayout2(Graph<V, E> g, Dimension d)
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
    int nodeID = Integer.parseInt(v.toString());
    // Indexes at or beyond the node list size are skipped, so graph vertices that have no matching
    // node are left alone.
    if (nodeID >= ObjectPool.getNodeController().getNodes().size())
      return;
    Point2D xyd = transform(v);
    double newXPos,newYPos;
    CM4Node actualNode = ObjectPool.getNodeController().getNodes().get(nodeID);
    // write the layout position back to the node, truncated to its integer part
    newXPos = xyd.getX(); 
    // Keeping only the text before the decimal point truncates toward zero: 123.9 becomes "123.9"
    // and then 123, and -4.7 becomes -4.
    actualNode.setPos2DX(Integer.parseInt(Double.toString(newXPos).substring(0, Double.toString(newXPos).indexOf("."))));
    newYPos = xyd.getY();
    actualNode.setPos2DY(Integer.parseInt(Double.toString(newYPos).substring(0, Double.toString(newYPos).indexOf("."))));
  }

  public boolean isIncremental()
  {
    return true;
  }

  public boolean done()
  {
    // With the limit of 0, one step makes currentIteration 1 and ends the run.
    if (this.currentIteration > this.mMaxIterations)
      return true;

    return false;
  }
}
