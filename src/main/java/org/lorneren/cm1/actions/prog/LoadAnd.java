package org.lorneren.cm1.actions.prog;

import java.awt.event.ActionEvent;
import java.io.File;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

import org.lorneren.cm1.engine.ObjectPool;
import org.lorneren.cm1.functionality3d.CellUniverse;
import org.lorneren.cm1.gui.MainWindow;
import org.lorneren.cm1.io.ConfigParser;

public class LoadAnd extends AbstractAction
{
	private static final long serialVersionUID = 1L;

	private JFileChooser filechooser;

    Vector<Object> loadOptionVector = null;
    
    private boolean singleton = false;
    
    /**
	 * Constructor
	 * 
	 * it uses the static ObjectPool and returns values only by
	 * Methods of ObjectPool. 
	 */
    public LoadAnd(Vector<Object> getLoadOptionVector)
	{
	    super(ObjectPool.getResourceBundle().getString("loadand_localization"), null);
	
		filechooser = new JFileChooser(ConfigParser.getFirstString("xmlFolder"));
		
	    filechooser.setAcceptAllFileFilterUsed(false);
	    filechooser.addChoosableFileFilter(new FileFilter()
		{
			public boolean accept(File f)
			{
				if (f.isDirectory())
				{
					return true;
				}
				return f.getName().toLowerCase().endsWith(".and") | f.getName().toLowerCase().endsWith(".xml") ;
			}
			public String getDescription()
			{
				return ObjectPool.getResourceBundle().getString("loadand_description");
			}
		});
        loadOptionVector = getLoadOptionVector;
	}
    
    /**
	 * ActionPerformed
	 * 
	 * When this Action is performed, a JFileChooser will open.
	 * Choose a .and file to read in the cellUniverse-Object
	 * callean readXML, which parse the .and file.
	 */
	public void actionPerformed(ActionEvent e)
	{
		 // Show a dialog box to select a nodegraph
        MainWindow mainWindow = ObjectPool.getMainWindowObject();
        CellUniverse cellUniverse = ObjectPool.getVisualizationController().getCellUniverse();
        int returnVal = filechooser.showOpenDialog(mainWindow);
        if (returnVal == JFileChooser.APPROVE_OPTION)
        {    
          if(singleton) cellUniverse.setVisible(false);
          
          // Parse the XML file by the Network-Object and set the data in the cellUniverse
          cellUniverse.readXml(filechooser.getSelectedFile().getAbsolutePath(), loadOptionVector);
        
          cellUniverse.setVisible(true);
          cellUniverse.validate();
          
          singleton = true;
          
          // set title to path of selected file
          if (ObjectPool.getMainWindowObject().getTitle().startsWith("CmCX")) 
          {
        	  ObjectPool.getMainWindowObject().setTitle(ObjectPool.getMainWindowObject().getTitle() + " + " + filechooser.getSelectedFile().getName()); 
          }
          else 
          {
        	  ObjectPool.getMainWindowObject().setTitle("CmCX " + filechooser.getSelectedFile().getName());
          }
          
        }   
  
	}
}
