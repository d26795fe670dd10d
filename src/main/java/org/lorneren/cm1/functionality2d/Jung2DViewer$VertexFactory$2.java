/*
 * Runnable whose run() only calls RestoreUniverse.restore(); the VertexFactory passed to the
 * constructor is just kept in a field.
 */
package org.lorneren.cm1.functionality2d;

import org.lorneren.cm1.actions.gui.RestoreUniverse;

class Jung2DViewer$VertexFactory$2
  implements Runnable
{

  final Jung2DViewer.VertexFactory vertexFactory;

  Jung2DViewer$VertexFactory$2(Jung2DViewer.VertexFactory vertexFactory)
  {
    this.vertexFactory = vertexFactory;
  }

  public void run()
  {
      RestoreUniverse.restore();
  }
}
