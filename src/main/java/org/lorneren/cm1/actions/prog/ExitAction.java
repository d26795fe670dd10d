package org.lorneren.cm1.actions.prog;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import org.lorneren.cm1.engine.ObjectPool;
import org.lorneren.cm1.io.ConfigParser;

/**
 * Saves the configuration and ends the JVM.
 */
public class ExitAction extends AbstractAction
{
  private static final long serialVersionUID = 1L;

  /**
   * mit dieser methode kann mann beim klicken auf dem exit button das program schliessen
   */
  public ExitAction()
  {
    super(ObjectPool.getResourceBundle().getString("exitaction_exit"), null);
  }

  /*
   * (non-Javadoc)
   * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
   */
  @Override
  public void actionPerformed(ActionEvent e)
  {
    try
    {
    	// Any failure to save is only printed, so the program still exits.
    	ConfigParser.writeDataToDisc();	
    } 
    catch(Exception e1)
    {
      e1.printStackTrace();
    }

    // Status 0 is used even when writing the configuration failed.
    System.exit(0);
  }
}
