/*
 * Handles the add-component action. It compares the main window's current eukaryote or prokaryote
 * quantities with the stored old ones. When the main window's add flag is set, it copies the
 * current values over the old ones. It then passes the differences to the visualization controller
 * and refreshes the universe. The main window's flag is reset at the end.
 */
package org.lorneren.cm1.actions.prog;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import org.lorneren.cm1.engine.ObjectPool;
import org.lorneren.cm1.functionality3d.CellUniverse;
import org.lorneren.cm1.gui.MainWindow;

public class AddAction extends AbstractAction
{
  private static final long serialVersionUID = 1L;

  /**
   * Hier werden weitere Eukaryoten und Prokaryoten hinzugefügt.
   */
  public AddAction()
  {
    super(ObjectPool.getResourceBundle().getString("addaction_addcomponent"), null);
  }

  /*
   * (non-Javadoc)
   * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
   */
  @Override
  public void actionPerformed(ActionEvent e)
  {
    MainWindow mainWindow = ObjectPool.getMainWindowObject();
    CellUniverse cellUniverse = ObjectPool.getVisualizationController().getCellUniverse();

    int[] eQuantity = mainWindow.getEQuantity();
    int[] pQuantity = mainWindow.getPQuantity();

    int[] oldEQuantity = mainWindow.getOldEQuantity();
    int[] oldPQuantity = mainWindow.getOldPQuantity();

    boolean addActionBoolean = mainWindow.getAddActionBoolean();

    // differences between the old and the current quantities
    int[] changes = null;

    // Cell type 'e' selects the eukaryotic arrays; any other value uses the prokaryotic ones.
    if(ObjectPool.getDataObject().getCellType() == 'e')
    {
      // The differences must be taken before the copy below, because after it the old and current
      // values would be equal.
      changes = mainWindow.findChanges(oldEQuantity, eQuantity);

      if(addActionBoolean)
      {
        // alte werte mit den aktuellen werten überschreiben
        for(int x = 0; x < eQuantity.length; x++)
        {
          oldEQuantity[x] = eQuantity[x]; // updates oldEquantity
        }
        addActionBoolean = false;
      }
    }
    else
    {
      changes = mainWindow.findChanges(oldPQuantity, pQuantity);

      if(addActionBoolean)
      {
        for(int x = 0; x < pQuantity.length; x++)
        {
          oldPQuantity[x] = pQuantity[x]; // updates oldPquantity
        }
        addActionBoolean = false;
      }
    }

    cellUniverse.validate();

    // addComponent receives the per-index differences rather than the totals, and the small update
    // follows it.
    ObjectPool.getVisualizationController().addComponent(changes);
    ObjectPool.getVisualizationController().smallUpdateUniverse();

    mainWindow.resetAddActionBoolean();

  }
}
