package org.lorneren.cm1.pluginmanager;

import java.awt.Component;
import java.io.File;
import java.io.IOException;

import javax.swing.Icon;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileFilter;
import javax.swing.filechooser.FileView;

import org.lorneren.cm1.engine.DataPool;
import org.lorneren.cm1.io.ConfigParser;
import org.lorneren.cm2.external.io.InvalidEntriesException;
import org.lorneren.cm2.external.misc.Cm2_IconDepot;
import org.jdom.JDOMException;

/**
 * This class handles the IO of the different files like membrane-files, 
 * saving and restoring. It takes a component as owner of its dialogs,
 * so it is able to show information to the user.
 */
public class FileIOHandler 
{
	//Global definitions
	Component componentforoptionpane;
	
	//Defines which operations can be done
	public final int LOADCM4Layout 		= 0;
	/**
	 * Operation codes for requestUsertoChooseFile. setFileChooserSelection matches the literal
	 * values 1, 2, 4 and 5, so renumbering these breaks its default file names.
	 */
	public final int SAVECM4Layout 		= 1;
	public final int SAVEIMAGE			= 2;
	public final int LOADDATABASE		= 3;
	public final int NEWDATABASE		= 4;
	public final int SAVEPROTOCOL		= 5;

	
	/**
	 * Constructor
	 */
	public FileIOHandler()
	{
		// Without an owner component the dialogs open unparented.
		componentforoptionpane = null;
	}

	
	/**
	 * This Constructor initiaizes a component as owner of optionpane
	 * @param component
	 */
	public FileIOHandler(Component component)
	{
		componentforoptionpane = component;
	}

	

	/**
	 * This function asks the user to pick a file from the filesystem
	 * for the given operation (loading or saving layouts, images,
	 * databases or protocols).
	 * It handles the automatic memorization of the last used folder path
	 * @param which the operation, one of the operation constants
	 * @return The chosen file. null if no file choosed
	 */
	public File requestUsertoChooseFile(final int which)
	{  
        //Set the properties of the JFileChooser Object
		JFileChooser fc = new JFileChooser();
			// Every chooser here returns one plain file, so directories and multi-selection are
			// switched off.
			fc.setMultiSelectionEnabled(false);
			fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
			// With the accept-all filter off, the chooser shows only the per-operation extension
			// below.
			fc.setAcceptAllFileFilterUsed(false);

			//define the file-filter
			FileFilter filter = new FileFilter()
		    {	      
				public boolean accept(File file) 
				{  	        		 
					// Directories must pass the filter, otherwise the user cannot move between
					// folders.
					if(file.isDirectory()) return true;
					// The extension test is case-insensitive, so "A.CM2" passes for layouts. An
					// operation code not listed here accepts every file.
					if(
							((which==LOADCM4Layout || which==SAVECM4Layout) && !file.getName().toLowerCase().endsWith(".cm2"))
							||
							((which==LOADDATABASE || which==NEWDATABASE) && !file.getName().toLowerCase().endsWith(".xml"))
							||
							(which==SAVEPROTOCOL && !file.getName().toLowerCase().endsWith(".xvg"))
							||
							(which==SAVEIMAGE && !file.getName().toLowerCase().endsWith(".jpg"))
							
					)
					{
						return false;
					}
      
					return true;        		  
			    }
 
				// The description 
		        public String getDescription()
		        {

		        	// The layout label says ".Cm2", but the filter and the appended extension use
		        	// lower-case ".cm2".
		        	if(which==LOADCM4Layout || which==SAVECM4Layout) return "Layout Description (.Cm2)";
		        	if(which==LOADDATABASE || which==NEWDATABASE) return "Database Description (.xml)";
					if(which==SAVEPROTOCOL) return "Grace Protocol (.xvg)";
		        	if(which==SAVEIMAGE) return "JPEG (.jpg)";
		        	else return ".xml";
		        }
	        }; //end FileFilter
        
	        fc.setFileFilter(filter);
	        
	        
	        //fileView in order to see Icons along files
	        FileView fv = new FileView()
	        {
	        	public Icon getIcon(File file)
	        	{
	        		// A null icon makes the chooser use its default icon for folders.
	        		if(file.isDirectory()) return null;
	        		
	        		if(which==LOADCM4Layout || which==SAVECM4Layout) return Cm2_IconDepot.getSpecifiedIcon("FC_Membrane");
	        		if(which==LOADDATABASE || which==NEWDATABASE) return Cm2_IconDepot.getSpecifiedIcon("FC_Database");
	        		if(which==SAVEIMAGE) return Cm2_IconDepot.getSpecifiedIcon("FC_Image");
	        		else return Cm2_IconDepot.getSpecifiedIcon("");
	        	}
	        };

	        fc.setFileView(fv);
	        
	        
	        //try to load last working directory data and select the last membranefile
	        try 
	        {
	        	File filepath;
	        	// Protocols share the layout directory setting, and images use the database
	        	// directory setting here. When an image is saved, though, it is stored under
	        	// last_layout_directory.
	        	if(which==LOADCM4Layout || which==SAVECM4Layout || which==SAVEPROTOCOL)
	            {filepath = new File(ConfigParser.getValue("last_layout_directory")[0]);}
	        	else
	            {filepath = new File(ConfigParser.getValue("last_database_directory")[0]);}     
	        	
	        	// A missing or non-directory stored path is thrown as an exception so that the
	        	// catch block below falls back to a default folder. If the config lookup fails,
	        	// the same fallback is used.
	        	if (!(filepath.exists() && filepath.isDirectory())) throw new Exception();
	            
	            
	            fc.setCurrentDirectory(filepath);
		        // On reaching this point, the current membrane file is preselected for layout and
		        // image dialogs too. For a protocol, the path is lower-cased and ".cm2" is swapped
		        // for ".xvg". In the regex the "." matches any character, so "MyLayout.cm2"
		        // becomes "mylayout.xvg".
		        if(DataPool.getCurrentMembraneFile()!=null)	
		        {
		        	//Select the current membrane file, or its protocol counterpart
		        	if(which!=SAVEPROTOCOL) fc.setSelectedFile(DataPool.getCurrentMembraneFile()); 
		        	else fc.setSelectedFile(new File(DataPool.getCurrentMembraneFile().
	        			toString().toLowerCase().replaceAll(".cm2", ".xvg")));
		        }
		        else 
		        {
		        	setFileChooserSelection(fc, which);
		        }
	        	
	        }
	        catch (Exception ex)
	        {
	        	//open the default-folder
	        	if((which==LOADCM4Layout || which==SAVECM4Layout || which==SAVEPROTOCOL)
	        			&& DataPool.IO.DEFAULTCM4LAYOUTDIRECTORY.exists()) 
	        	{
	        		
	        		fc.setCurrentDirectory(DataPool.IO.DEFAULTCM4LAYOUTDIRECTORY);
	        	}
	        	else if((which==LOADDATABASE || which==NEWDATABASE) && DataPool.IO.DEFAULTDBDIRECTORY.exists())
	        	{
	        		fc.setCurrentDirectory(DataPool.IO.DEFAULTDBDIRECTORY);
	        	}
	        	// In the fallback path the chooser may stay in its own default directory when no
	        	// default folder exists. A fresh, non-existing name is still suggested.
	        	setFileChooserSelection(fc, which);
	        }
	        
	        
	        
	        //Open JFileChooser Dialog And ask the User to choose a file
	        switch(which)
	        {
	        	case LOADCM4Layout:
		        	fc.setDialogTitle("Open Layout");
			        
			        if(fc.showOpenDialog(componentforoptionpane) == JFileChooser.APPROVE_OPTION)
			        {
			        	//Remember the path to the membranefolder for next selection
			        	ConfigParser.deleteAllAt("last_layout_directory");
			        	// The old entries are cleared first so the key keeps a single value. The
			        	// constructors read only index [0] of it.
			        	ConfigParser.addValue("last_layout_directory", new File(fc.getSelectedFile().getParent()).getPath());
			        	
			        	return fc.getSelectedFile();
			        }
			        break;
	        	case SAVECM4Layout:
		        	fc.setDialogTitle("Save Layout As...");
			        if(fc.showSaveDialog(componentforoptionpane) == JFileChooser.APPROVE_OPTION)
			        {
			        	//Remember the path to the membranefolder for next selection
			        	ConfigParser.deleteAllAt("last_layout_directory");
			        	ConfigParser.addValue("last_layout_directory", new File(fc.getSelectedFile().getParent()).getPath());
			        	
			        	File file = fc.getSelectedFile();
			        	// If the user omitted the extension it is appended: "run1" becomes
			        	// "run1.cm2". A name with a different extension gets both, as in
			        	// "a.txt.cm2".
			        	if(!file.getAbsolutePath().toLowerCase().endsWith(".cm2")) file= new File(file.getPath()+".cm2");
			        	
			        	return file;
			        }
		        	break;
	        	case SAVEIMAGE:
		        	fc.setDialogTitle("Save Image As...");
			        if(fc.showSaveDialog(componentforoptionpane) == JFileChooser.APPROVE_OPTION)
			        {
			        	//Remember the path to the membranefolder for next selection
			        	ConfigParser.deleteAllAt("last_layout_directory");
			        	ConfigParser.addValue("last_layout_directory", new File(fc.getSelectedFile().getParent()).getPath());
			        	
			        	File file = fc.getSelectedFile();
			        	if(!file.getAbsolutePath().toLowerCase().endsWith(".jpg")) file=new File(file.getPath()+".jpg");
			        	return file;
			        }
		        	break;
	        	case LOADDATABASE:
		        	fc.setDialogTitle("Open Database");
			        
			        if(fc.showOpenDialog(componentforoptionpane) == JFileChooser.APPROVE_OPTION)
			        {
			        	//Remember the path to the database folder for next selection
			        	ConfigParser.deleteAllAt("last_database_directory");
			        	ConfigParser.addValue("last_database_directory", new File(fc.getSelectedFile().getParent()).getPath());
			        	
			        	return fc.getSelectedFile();
			        }
			        break;
	        	case NEWDATABASE:
	        		fc.setDialogTitle("Create New Database");
			        
			        if(fc.showSaveDialog(componentforoptionpane) == JFileChooser.APPROVE_OPTION)
			        {
			        	//Remember the path to the database folder for next selection
			        	ConfigParser.deleteAllAt("last_database_directory");
			        	ConfigParser.addValue("last_database_directory", new File(fc.getSelectedFile().getParent()).getPath());
			        	
			        	File file = fc.getSelectedFile();
			        	if(!file.getAbsolutePath().toLowerCase().endsWith(".xml")) file=new File(file.getPath()+".xml");
			        	return file;
			        }
			        break;
				case SAVEPROTOCOL:
					fc.setDialogTitle("Save Time Protocol As...");
			        if(fc.showSaveDialog(componentforoptionpane) == JFileChooser.APPROVE_OPTION)
			        {
			        	//Remember the path to the membranefolder for next selection
			        	ConfigParser.deleteAllAt("last_layout_directory");
			        	ConfigParser.addValue("last_layout_directory", new File(fc.getSelectedFile().getParent()).getPath());
			        	
			        	File file = fc.getSelectedFile();
			        	if(!file.getAbsolutePath().toLowerCase().endsWith(".xvg")) file=new File(file.getPath()+".xvg");
			        	return file;
			        }
		        	break;
	        	
				default:
					break;
	        	
	        }
	        // This is reached on cancel, on dialog error, or for an unknown operation code.
	        return null;
	}

	
	

	
	/**
	 * This method asks for the pdb-file the membrane will be generated to
	 * @return The pdb-File to create. null if no file choosed
	 */
	public File requestUsertoChooseFileForGeneratingMembrane()
	{
        JFileChooser fc = new JFileChooser();
        
        //Set the properties of the JFileChooser Object
        fc.setMultiSelectionEnabled(false);
		fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
		fc.setAcceptAllFileFilterUsed(false);

		//define the file-filter
		FileFilter filter = new FileFilter()
	    {	      
			public boolean accept(File file) 
			{  	        		 
				if(!file.getName().toLowerCase().endsWith(".pdb") && !file.isDirectory())
				{
					return false;
				}
				
				return true;        		  
		    }

			// The description 
	        public String getDescription()
	        {
	          return ".pdb";
	        }
        }; //end FileFilter
        
        fc.setFileFilter(filter);
        
        
        //fileView in order to see Icons along files
        FileView fv = new javax.swing.filechooser.FileView()
        {
        	public Icon getIcon(File file)
        	{
        		if(file.isDirectory()) return null;
        		
        		return Cm2_IconDepot.getSpecifiedIcon("FC_Pdb_Ok");
        	}
        };

        fc.setFileView(fv);
        
        
        //try to load last working directory data and select the last membranefile
        try 
        {
            File filepath = null;
        	
            // The workspace's parent folder is preferred over the remembered output directory. If
            // workspace has no parent, getParentFile() returns null and the resulting exception is
            // swallowed, which leaves the chooser's default directory.
            if(DataPool.workspace!=null && DataPool.workspace.getParentFile().exists())
            {
            	filepath = DataPool.workspace.getParentFile();
            }
            
        	if(filepath==null)
        	{
        		filepath = new File(ConfigParser.getValue("last_finished_layout_output_directory")[0]);   	
	        	if (!(filepath.exists() && filepath.isDirectory())) throw new Exception();
        	}
        	
        	fc.setCurrentDirectory(filepath);
        }
	    catch (Exception ex){}
        
        if(DataPool.workspace!=null)
        {
        	fc.setSelectedFile(DataPool.workspace);
        }
        else setFileChooserSelection(fc, -1);  
        
        
        
        fc.setDialogTitle("Generate Membrane As...");
        if(fc.showSaveDialog(componentforoptionpane) == JFileChooser.APPROVE_OPTION)
        {
        	//Remember the path to the membranefolder for next selection
        	ConfigParser.deleteAllAt("last_finished_layout_output_directory");
        	// This key is also read by askPDBFileForRestoring, so restoring starts where
        	// generating last wrote.
        	ConfigParser.addValue("last_finished_layout_output_directory", new File(fc.getSelectedFile().getParent()).getPath());
        	
            File file = fc.getSelectedFile();
            if(!file.getAbsolutePath().toLowerCase().endsWith(".pdb")) file= new File(file.getPath()+".pdb");
            
        	return file;
        }
        
        return null;
	}
	
	
	
	
	//Select a neutral filename that does not exist yet in the current directory
	private void setFileChooserSelection(JFileChooser fc, int operation)
	{
		String newname;
		String ext;
		
		switch(operation)
		{
			case 1:
				newname = "New_Layout";
				ext = ".Cm2";
				break;
			case 2:
				newname = "New_Image";
				ext = ".jpg";
				break;
			case 4:
				newname = "New_Database";
				ext = ".xml";
				break;
			case 5:
				newname = "New_Protocol";
				ext = ".xvg";
				break;
			default:
				newname = "New_Layout";	
				ext = ".pdb";
				break;
		}
		
		File dir = fc.getCurrentDirectory();
		
		// The loop has no upper bound. It ends at the first free name, which always exists because
		// a directory holds finitely many files.
		for(int i=1; true; i++)
		{
			String suggestion;
			
			if(i==1) suggestion=newname+ext;
			else suggestion = newname + "_" + i + ext;
			
			// listFiles() returns null when dir cannot be listed, and in that case the loop over
			// files throws a NullPointerException.
			File[] files = dir.listFiles();
			boolean unique = true;
			for(int j=0; j<files.length; j++)
			{
				if(!files[j].isDirectory() && files[j].getName().equalsIgnoreCase(suggestion)

						) 
				{
					unique=false;
					break;
				}
			}
			
			if(unique)
			{
				// A relative name, so the chooser resolves it against its current directory.
				fc.setSelectedFile(new File(suggestion));
				break;
			}
			
		}
	}
	
	
	
	
	
	/**
	 * This method asks for a pdb-filename to be loaded for external preview
	 * showing the protein in a molecule viewer
	 * @return The pdb-File to open. null if function interrupted
	 */
	public File askPDBFileForExternalPreview()
	{
        JFileChooser fc = new JFileChooser();
        
        //Set the properties of the JFileChooser Object
        fc.setMultiSelectionEnabled(false);
		fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
		fc.setAcceptAllFileFilterUsed(false);

		//define the file-filter
		FileFilter filter = new FileFilter()
	    {	      
			public boolean accept(File file) 
			{  	        		 
				if(!file.getName().toLowerCase().endsWith(".pdb") && !file.isDirectory())
				{
					return false;
				}
				
				return true;        		  
		    }

			// The description 
	        public String getDescription()
	        {
	          return ".pdb";
	        }
        }; //end FileFilter
        
        
        
        //fileView in order to see Icons along files
        FileView fv = new javax.swing.filechooser.FileView()
        {
        	public Icon getIcon(File file)
        	{
        		if(file.isDirectory()) return null;
        		
        		return Cm2_IconDepot.getSpecifiedIcon("FC_Pdb_Ok");
        	}
        };

        // Unlike the generating dialog, this one sets the view before the filter; the order has no
        // effect on the result.
        fc.setFileView(fv);
        fc.setFileFilter(filter);                 
        
        
        //try to load last working directory
        try {
        	
        	File filepath = new File(ConfigParser.getValue("last_ExternalPreview_directory")[0]);
        	if (!(filepath.exists() && filepath.isDirectory()))
        	{
        		throw new Exception();
        	}
        	fc.setCurrentDirectory(filepath);
  
        }
	    catch (Exception ex)
	    {
	    	//open the default-folder. Currently there is no default to be used
	    }
        
        
        
        //Open JFileChooser Dialog And ask the User to choose a pdb
        fc.setDialogTitle("Open a PDB from your File System");

        int val = fc.showOpenDialog(componentforoptionpane);
        
        if(val == JFileChooser.APPROVE_OPTION)
        {
            File file = fc.getSelectedFile();

            //Remember the path to the folder for next selection
            ConfigParser.deleteAllAt("last_ExternalPreview_directory");
            ConfigParser.addValue("last_ExternalPreview_directory", new File(file.getParent()).getPath());

            return file;
        }
        
        return null;
	}

	
	
	
	
	
	
	/**
	 * This function asks the user to authorize saving.
	 * @param file The file to be saved
	 * @return True if saving is allowed
	 */
	public boolean authorizeSaving(File file)
	{
		if(file.exists())
		{
		    int val = JOptionPane.showConfirmDialog(componentforoptionpane, 
		    		"The file\n" + file.getName() + "\nalready exists.\nDo you wish to overwrite it?", 
		    		"Confirm", 
		    		JOptionPane.OK_CANCEL_OPTION);
		    
		    // Closing the dialog counts as refusal, just like Cancel.
		    if(val == JOptionPane.OK_OPTION) return true;
		    else return false;		    
		}
		else return true;		
	}
	
	

	
	
	
	/**
	 * Decides whether discarding the current membrane is allowed.
	 * Currently this is never allowed.
	 * @return always false
	 */
	public boolean authorizeDiscargingOfCurrentMembrane()
	{
		return false;
	}
	
	
	
	
	
	
	/**
	 * This function displays messages, giving feedback on the result of
	 * a membranefile loading attempt.
	 * @param e The exception which is the base for the message
	 */
	public void reportMembraneLoadingException(Exception e)
	{
		if(e instanceof IOException)
		{
		    JOptionPane.showMessageDialog(componentforoptionpane, 
		    		"Unable to open the Membrane!\n\n"
		    		+ "Reason:\n"
		    		+ e.toString(), 
		    		"Error", 
		    		JOptionPane.ERROR_MESSAGE);	
		}
		else if(e instanceof JDOMException)
		{
		    JOptionPane.showMessageDialog(componentforoptionpane, 
		    		"Unable to open the Membrane!\n"
		    		+ "The file format seems to be invalid\n\n"
		    		+ "Reason:\n"
		    		+ e.toString(), 
		    		"Error", 
		    		JOptionPane.ERROR_MESSAGE);			
		}
		else if(e instanceof InvalidEntriesException)
		{
			//create the message
			InvalidEntriesException invalidException = (InvalidEntriesException) e;
			
		    JOptionPane.showMessageDialog(componentforoptionpane, 
		    		"Some of the Entries  seem to be invalid\n"
		    		+ "The following Entries have been ignored:\n\n"
		    		+ invalidException.getMessageString(), 
		    		"Error", 
		    		JOptionPane.WARNING_MESSAGE);			
		}
		else
		{
			// Any other exception type is not shown to the user; it only goes to standard error.
			System.err.println(e.toString());
		}
	}
	
	
	/**
	 * This function displays messages, giving feedback on the result of
	 * a membranefile saving attempt.
	 * @param e The exception which is the base for the message
	 */
	public void reportMembraneSavingException(Exception e)
	{
		if(e instanceof IOException)
		{
		    JOptionPane.showMessageDialog(componentforoptionpane, 
		    		"Unable to save the Membrane!\n\n"
		    		+ "Reason:\n"
		    		+ e.toString(), 
		    		"Error", 
		    		JOptionPane.ERROR_MESSAGE);	
		}
		else
		{
			System.err.println(e.toString());
		}
	}	
	
	
	
	
	/**
	 * This function displays messages, giving feedback on the result of
	 * a Screenshot save attempt.
	 * @param e The exception which is the base for the message
	 */
	public void reportImageSavingException(Exception e)
	{
		if(e instanceof IOException)
		{
		    JOptionPane.showMessageDialog(componentforoptionpane, 
		    		"Unable to save the Screenshot!\n\n"
		    		+ "Reason:\n"
		    		+ e.toString(), 
		    		"Error", 
		    		JOptionPane.ERROR_MESSAGE);
		}
		else
		{
			System.err.println(e.toString());
		}
	}	
	
	

	
	
	/**
	 * saving protocol to grace protocol
	 * @param e
	 */
	public void reportProtocolSavingException(Exception e)
	{
		if(e instanceof IOException)
		{
		    JOptionPane.showMessageDialog(componentforoptionpane, 
		    		"Unable to save the Time Protocol!\n\n"
		    		+ "Reason:\n"
		    		+ e.toString(), 
		    		"Error", 
		    		JOptionPane.ERROR_MESSAGE);
		}
		else
		{
			System.err.println(e.toString());
		}
	}
	
	
	
	
	
	
	/**
	 * This function displays messages, giving feedback on the succession of
	 * a Database loading attempt.
	 * @param e The exception given as parameter
	 */
	public void reportDBLoadingException(Exception e)
	{
		if(e instanceof IOException)
		{
		    JOptionPane.showMessageDialog(componentforoptionpane, 
		    		"Unable to open the Database!\n\n"
		    		+ "Reason:\n"
		    		+ e.toString(), 
		    		"Error", 
		    		JOptionPane.ERROR_MESSAGE);	
		}
		else if(e instanceof JDOMException)
		{
		    JOptionPane.showMessageDialog(componentforoptionpane, 
		    		"Unable to open the Database!\n"
		    		+ "+The file format seems to be invalid\n\n"
		    		+ "Reason:\n"
		    		+ e.toString(), 
		    		"Error", 
		    		JOptionPane.ERROR_MESSAGE);			
		}
		else
		{
			System.err.println(e.toString());
		}
	}

	
	
	
	
	
	
	/**
	 * This function displays messages, giving feedback on the succession of
	 * a Database saving attempt.
	 * @param e The exception given as parameter
	 * @return The user response
	 */
	public int reportDBSavingException(IOException e)
	{
	    // Returns the JOptionPane result, YES_OPTION or NO_OPTION, or CLOSED_OPTION when the
	    // dialog is closed, so callers should test for YES_OPTION.
	    return JOptionPane.showConfirmDialog(componentforoptionpane, 
	    		"Unable to Save the current Database!\n\n"
	    		+ "\nReason:\n"
	    		+ e.toString()
	    		+ "\n\nProceed?", 
	    		"Error", 
	    		JOptionPane.YES_NO_OPTION, 
	    		JOptionPane.ERROR_MESSAGE);
	   	
	}
	
	
	
	
	
	
	/**
	 * This function displays a message if the membrane cannot be generated
	 * @param ex The exception which is the base for the message
	 */
	public void reportMembraneGeneratingException(Exception ex)
	{
		JOptionPane.showMessageDialog(this.componentforoptionpane, 
				"The Membrane cannot be generated!\n\nReason:\n" +ex.toString(), 
				"Error", 
				JOptionPane.ERROR_MESSAGE);
	}
	
	
	
	
	/**
	 * This method asks for workspace directory location
	 * @return the chosen workspace directory, null if cancelled or not creatable
	 */
	public static File askForWorkspace()
	{
		JFileChooser chooser = new JFileChooser();
		// Files are selectable too, but the filter lists only directories. A typed name may be new
		// and is created below.
		chooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
		chooser.setMultiSelectionEnabled(false);
		chooser.setDialogTitle("Select your workspace location");
		chooser.setAcceptAllFileFilterUsed(false);
		chooser.setFileFilter(new FileFilter()
		{
			public boolean accept(File file) 
			{  	        		 
				return file.isDirectory();
		    }

			// The description 
	        public String getDescription()
	        {
	          return "Directories";
	        }
	    });
		
		chooser.setCurrentDirectory(new File(System.getProperty("user.home")));
		chooser.setSelectedFile(new File("Cm2_Workspace"));
		
		int val = chooser.showSaveDialog(null);
		
		// Only CANCEL_OPTION is tested here. Closing the window or a dialog error (ERROR_OPTION)
		// falls through, and getSelectedFile() may still hold the preset "Cm2_Workspace" relative
		// path.
		if(val == JFileChooser.CANCEL_OPTION) return null;
		else
		{
			File f = chooser.getSelectedFile();
			
			// An existing path is returned as is, even if it is a plain file rather than a
			// directory.
			if(!f.exists()) if(!f.mkdirs())
			{
				JOptionPane.showMessageDialog(null, "Directory cannot be created!",
						"ERROR",
						JOptionPane.ERROR_MESSAGE);
				
				return null;
			}
			
			return f;
		}
	}
	
	
	/**
	 * This method is for getting a standart location for a
	 * temporary jar file
	 * @return path where to save a temporary jar file
	 */
	public static String getTempJar()
	{
		// This is plain string concatenation, so userDirectory must end with a separator.
		return DataPool.userDirectory + "temporaryAlgorithm.jar";
	}
	
	
	
	
	
	/**
	 * This method asks for a pdb-file from which a layout will be restored
	 * @return The pdb-File to open. null if function interrupted
	 */
	public File askPDBFileForRestoring()
	{
        JFileChooser fc = new JFileChooser();
        
        //Set the properties of the JFileChooser Object
        fc.setMultiSelectionEnabled(false);
		fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
		fc.setAcceptAllFileFilterUsed(false);

		//define the file-filter
		FileFilter filter = new FileFilter()
	    {	      
			public boolean accept(File file) 
			{  	        		 
				if(!file.getName().toLowerCase().endsWith(".pdb") && !file.isDirectory())
				{
					return false;
				}
				
				return true;        		  
		    }

			// The description 
	        public String getDescription()
	        {
	          return ".pdb";
	        }
        }; //end FileFilter
        
        
        
        fc.setFileFilter(filter);                 
        

        
        //try to load last working directory
        try {
        	
        	// This shares the generating dialog's output directory setting. Nothing is written
        	// back after restoring.
        	File filepath = new File(ConfigParser.getValue("last_finished_layout_output_directory")[0]);
        	if (!(filepath.exists() && filepath.isDirectory()))
        	{
        		throw new Exception();
        	}
        	fc.setCurrentDirectory(filepath);
  
        }
	    catch (Exception ex)
	    {
	    	//open the default-folder. Currently there is no default to be used
	    }
        
        
        
        //Open JFileChooser Dialog And ask the User to choose a pdb
        fc.setDialogTitle("Restore a layout from a pdb file");

        int val = fc.showOpenDialog(componentforoptionpane);
        
        if(val == JFileChooser.APPROVE_OPTION)
        {
            File file = fc.getSelectedFile();

            return file;
        }
        
        return null;
	}
}
