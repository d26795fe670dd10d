package org.lorneren.cm1.actions.prog;

import java.awt.event.ActionEvent;
import java.io.File;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.filechooser.FileFilter;

import org.lorneren.cm1.engine.ObjectPool;
import org.lorneren.cm1.functionality3d.CellUniverse;
import org.lorneren.cm1.gui.MainWindow;
import org.lorneren.cm1.io.ConfigParser;

/**
 * LoadXML
 * 
 * Action to load a .cm3 or .cm4 file
 */

public class LoadXML extends AbstractAction
{
	private static final long serialVersionUID = 1L;

	private JFileChooser filechooser;

    private JCheckBox cbParseCell;
       
    private boolean singleton = false;
    
    /**
	 * Constructor
	 * 
	 * it uses the static ObjectPool and returns values only by
	 * Methods of ObjectPool. 
	 */
    public LoadXML()
	{
	    super(ObjectPool.getResourceBundle().getString("loadxml_load"), null);
	
		filechooser = new JFileChooser(ConfigParser.getFirstString("xmlFolder"));
		
	    filechooser.setAcceptAllFileFilterUsed(false);
	    filechooser.addChoosableFileFilter(new FileFilter()
		{
			public boolean accept(File f)
			{
				if (f.isDirectory())
				{
					return true;
				};
				if (f.getName().toLowerCase().endsWith(".cm3")
						|| f.getName().toLowerCase().endsWith(".cm4") ) return true;				   
				return false;
			}
			public String getDescription()
			{
				return ObjectPool.getResourceBundle().getString("loaddirect_getdescription");
			}
		});
	    
	    // add the option checkbox to the button panel of the file chooser
	    JPanel fileChooserPanel = (JPanel) filechooser.getComponent(3);
	    JPanel fileChooserButtonPanel = (JPanel) fileChooserPanel.getComponent(3);
	    
	    cbParseCell = new JCheckBox(ObjectPool.getResourceBundle().getString("loadxml_cm4option"));
	    cbParseCell.setSelected(true);
	    
	    fileChooserButtonPanel.add(cbParseCell);
	}
    
    /**
	 * ActionPerformed
	 * 
	 * When this Action is performed, a JFileChooser will open.
	 * Select a .cm3 or .cm4 file to parse it.
	 */
	public void actionPerformed(ActionEvent e)
	{
		 // Show a dialog box to select a nodegraph
        MainWindow mainWindow = ObjectPool.getMainWindowObject();
        CellUniverse cellUniverse = ObjectPool.getVisualizationController().getCellUniverse();
        Vector<Object> loadOptionVector = new Vector<Object>();
   
        int returnVal = filechooser.showOpenDialog(mainWindow);
        if (returnVal == JFileChooser.APPROVE_OPTION)
        {  
          loadOptionVector.add(cbParseCell.isSelected());          
          
          if(singleton) 
          {
        	  cellUniverse.setVisible(false);
          }
          
          // Set folders for wrl and pdb file
          ConfigParser.setValue("wrlFolder", filechooser.getCurrentDirectory().getAbsolutePath() + File.separator);
          ConfigParser.setValue("pdbFolder", filechooser.getCurrentDirectory().getAbsolutePath() + File.separator);
          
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
