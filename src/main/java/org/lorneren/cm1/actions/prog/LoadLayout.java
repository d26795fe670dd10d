package org.lorneren.cm1.actions.prog;

import java.awt.event.ActionEvent;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;

import javax.swing.AbstractAction;
import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

import org.lorneren.cm1.engine.DataPool;
import org.lorneren.cm1.engine.ObjectPool;
import org.lorneren.cm1.gui.MainWindow;
import org.lorneren.cm1.gui.elements.InfonodeOperations;
import org.lorneren.cm1.io.ConfigParser;

/**
 * LoadLayout
 * 
 * This class opens a fileChooser after selection of the action in the menu file. After the selection 
 * of the file in the file-directory, the dockable-system layout will be changed to the layout of the file.
 *
 */
public class LoadLayout extends AbstractAction
{
	private static final long serialVersionUID = 1L;

	// fileChoose in the file-directory
	private JFileChooser filechooser = new JFileChooser(DataPool.userDirectory + File.separator + "cm1settings");

	/**
	 * Constructor
	 * 
	 * Just to comfortly load the layout of the dockable-system
	 */
	public LoadLayout()
	{
		super(ObjectPool.getResourceBundle().getString("loadlayout_load"), null);

		// only accept .lay files in the cm1settings folder
		filechooser.setAcceptAllFileFilterUsed(false);
		filechooser.addChoosableFileFilter(new FileFilter()
		{
			public boolean accept(File f)
			{
				if (f.isDirectory())
				{
					return true;
				};
				
				return f.getName().toLowerCase().endsWith(".lay");		
			}
			public String getDescription()
			{
				return ObjectPool.getResourceBundle().getString("loadlayout_getdescription");
			}
		});
	}
	
	/**
	 * ActionPerformed
	 * 
	 * When this Action is performed, a JFileChooser will open.
	 * Choose a .lay file to load the ObjectoutputStream-Object, which
	 * stores the data about the layout of the dockable-system in a 
	 * file
	 */
	public void actionPerformed(ActionEvent e)
	{
		MainWindow mainWindow = ObjectPool.getMainWindowObject();
		
		// Show a dialog box to select the layoutfile
		int returnVal = filechooser.showOpenDialog(mainWindow);
		if (returnVal == JFileChooser.APPROVE_OPTION)
		{			
			String path = filechooser.getSelectedFile().getAbsolutePath();
			// read the layout-file in the preference
			if (!path.toLowerCase().endsWith(".lay"))
				path += ".lay";
			// call the method loadLayout and make the changes to the layout by this method
			loadLayout(path);
			ConfigParser.setValue("lastLayout", path);
			
		}
	}
	//method to read the whole file into a byte array
	public byte[] writeFileToByteArray(File file) throws IOException
	{
		long length = file.length();
		
		ByteArrayOutputStream bo;
		if(length < Integer.MAX_VALUE)
		{
			bo = new ByteArrayOutputStream((int) length);
		}
		else
		{
			bo = new ByteArrayOutputStream(Integer.MAX_VALUE);
		}
		
		FileInputStream in = new FileInputStream(file);
		int c;
		
		// copy byte by byte
		while((c = in.read()) != -1)
		{
			bo.write(c);
		}
		
		in.close();
		bo.close();
		byte [] byteArray = bo.toByteArray();
		return byteArray;
	}
	/**
	 * loadLayout
	 * 
	 * load the layout of the dockable-system from the stored
	 * data in the given file
	 */
	public void loadLayout(String path)
	{
		 try
		 {	 	
			File file = new File(path);
			ByteArrayInputStream bos = new ByteArrayInputStream(writeFileToByteArray(file));
			ObjectInputStream objectInput = new ObjectInputStream(bos);
			InfonodeOperations infonodeOperations = InfonodeOperations.getInstance();
			infonodeOperations.getRootWindow().read(objectInput);			
			objectInput.close();
			bos.close();
  		 }
  		 catch (IOException ex)
  		 {  		 	
  			System.err.println(ex.getMessage());
  		 }			 
	}
}
