/*
 * Bundles one pick result, namely the picked scene-graph node, the exact clicked point and a
 * membrane id, which the constructor sets and the setters can replace.
 */
package org.lorneren.cm1.membranemapping;

import javax.media.j3d.Node;
import javax.vecmath.Point3d;

public class MembraneContainer {
  private Node pickObject = null;
  private Point3d clickPoint = new Point3d();
  /**
   * The -1 default never survives construction, because the only constructor assigns the field.
   */
  private int membraneId= -1;
  /**
   * Verwaltet ID, jeweiliger Node und den genauen Anklickpunkt
   */
  public MembraneContainer(Node pickObject, Point3d clickPoint, int membraneId) {
    this.pickObject = pickObject;
    // The caller's Point3d is kept by reference, not copied, so later changes to it show through
    // getClickPoint.
    this.clickPoint = clickPoint;
    this.membraneId = membraneId;
  }
  //Getter und Setter
  public Node getPickObject() {
    return pickObject;
  }
  public void setPickObject(Node pickObject) {
    this.pickObject = pickObject;
  }
  public Point3d getClickPoint() {
    return clickPoint;
  }
  public void setClickPoint(Point3d clickPoint) {
    this.clickPoint = clickPoint;
  }
  public int getMembraneId() {
    return membraneId;
  }
  public void setMembraneId(int membraneId) {
    this.membraneId = membraneId;
  }
}
