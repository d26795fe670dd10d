package org.lorneren.cm1.actions.prog;

import java.awt.event.ActionEvent;
import java.io.File;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileFilter;

import org.lorneren.cm1.engine.DataPool;
import org.lorneren.cm1.engine.ObjectPool;
import org.lorneren.cm1.functionality3d.CellUniverse;
import org.lorneren.cm1.functionality3d.VisualizationController;
import org.lorneren.cm1.gui.MainWindow;
import org.lorneren.cm1.gui.PathwayCreation;
import org.lorneren.cm1.gui.elements.StatusDialog;
import org.lorneren.cm1.io.ConfigParser;
import org.lorneren.cm1.sbml.LoadSbml;

/**
 * Action to load data model of judo. It directly loads a nodegraph and its
 * geometry and visualizes it.
 * 
 */

public class LoadDirect extends AbstractAction
{
	private static final long serialVersionUID = -1815572570383438139L;

	private JFileChooser filechooser;

	private CellUniverse universe;

	private MainWindow mainWindow;

	private PathwayCreation pathwayCreation;

	private String fileName = "";

	/**
	 * Constructor
	 * 
	 * it uses the static ObjectPool and returns values only by Methods of
	 * ObjectPool.
	 * 
	 * @param fileName
	 */
	public LoadDirect(String fileName)
	{
		super(ObjectPool.getResourceBundle().getString("loaddirect_direct"), null);

		// Model to visualize
		this.fileName = DataPool.workspace + fileName;
	}
	
	public LoadDirect()
	{
		super(ObjectPool.getResourceBundle().getString("loaddirect_direct"), null);
	}

	/**
	 * ActionPerformed
	 * 
	 * When this Action is performed, a JFileChooser will open. Choose a .and
	 * file to read in the cellUniverse-Object callean readXML, which parse the
	 * .and file and perform the actions to visualize a process.
	 */
	public void actionPerformed(ActionEvent e)
	{

		// disable toolbar to disable user-interaction while loading
		ObjectPool.getGUIButtonsObject().setToolbarEnabled(false);
		universe = ObjectPool.getVisualizationController().getCellUniverse();
		mainWindow = ObjectPool.getMainWindowObject();
		pathwayCreation = ObjectPool.getPathwayCreation();

		Vector<Object> loadOptionVector = new Vector<Object>();

		// true if a file name was given to the constructor
		boolean fileNameExists = fileName != "";

		if (!fileNameExists)
		{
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
					;
					if (f.getName().toLowerCase().endsWith(".cm3")
							|| f.getName().toLowerCase().endsWith(".cm4")
							|| f.getName().toLowerCase().endsWith(".and")
							|| f.getName().toLowerCase().endsWith(".sbml"))
					{
						return true;
					}
					return false;
				}

				public String getDescription()
				{
					return ObjectPool.getResourceBundle().getString("loaddirect_getdescription");
				}
			});

			// Show a dialog box to select a nodegraph...
			int returnVal = filechooser.showOpenDialog(mainWindow);
			if (returnVal != JFileChooser.APPROVE_OPTION)
			{
				// enable toolbar again if user does not load a model
				ObjectPool.getGUIButtonsObject().setToolbarEnabled(true);
				return;
			}

			fileName = filechooser.getSelectedFile().getAbsolutePath();
		}
		
		// clean up anything from previous visualisations / data pools
		NewAction newAction = new NewAction();
		newAction.performNewAction();

		File fileToLoad = new File(fileName);

		// forget the chosen file so the next call opens the chooser again
		if (!fileNameExists)
		{
			fileName = "";
		}

		// exit if file doesn't exist
		if (!fileToLoad.exists())
		{
			JOptionPane.showMessageDialog(null, ObjectPool.getResourceBundle().getString("loaddirect_filemassagedialog") + fileToLoad.getAbsolutePath() + ObjectPool.getResourceBundle().getString("loaddirect_existsmassagedialog"), ObjectPool.getResourceBundle().getString("loaddirect_errorsmassagedialog"), JOptionPane.ERROR_MESSAGE);
			ObjectPool.getGUIButtonsObject().setToolbarEnabled(true);
			return;
		}

		// default load option for cm3/cm4 files
		loadOptionVector.add(true);

		// set standard path for wrl file
		ConfigParser.setValue("wrlFolder", fileToLoad.getParent() + File.separator);

		// set standard path for pdb file
		ConfigParser.setValue("pdbFolder", fileToLoad.getParent() + File.separator);

		String fileEnding = fileToLoad.getName().substring(fileToLoad.getName().lastIndexOf(".") + 1).toLowerCase();
		StatusDialog dialog = new StatusDialog(true);
		final Exception[] loadError = new Exception[1];
		
		Thread T1 = new Thread()
		{
			public void run()
			{
				try
				{
					// Progress Dialog
					dialog.setProgress(ObjectPool.getResourceBundle().getString("loaddirect_thread"), 30, true);

					if (fileEnding.equals("sbml"))
					{

						universe.readsbml(new LoadSbml(fileToLoad.getAbsolutePath()));
					}
					else if (fileEnding.equals("and"))
					{
						universe.readXml(fileToLoad.getAbsolutePath(), null);
					}
					else if (fileEnding.equals("cm3") || fileEnding.equals("cm4"))
					{
						universe.readXml(fileToLoad.getAbsolutePath(), loadOptionVector);
					}

					universe.setVisible(true);
					universe.validate();
				}
				catch (Exception e)
				{
					e.printStackTrace();
					loadError[0] = e;
				}

			}
		};

		Thread T2 = new Thread()
		{
			public void run()
			{
				try
				{
					dialog.setProgress(ObjectPool.getResourceBundle().getString("loaddirect_threadupdate"), 80, true);

					// initialize cellUniverse
					mainWindow.secondStep.initCellUniverse();

				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		};

		Thread T3 = new Thread()
		{
			public void run()
			{
				try
				{
					dialog.setProgress(ObjectPool.getResourceBundle().getString("loaddirect_threadfinish"), 90, true);

					// set title to path of selected file
					if (mainWindow.getTitle().startsWith("CmCX"))
					{
						mainWindow.setTitle(ObjectPool.getMainWindowObject().getTitle() + " + " + fileToLoad.getName());
					}
					else
					{
						mainWindow.setTitle("CmCX " + fileToLoad.getName());
					}

				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		};

		Thread T4 = new Thread()
		{
			public void run()
			{
				try
				{
					// set information nodegraph actual visualized
					pathwayCreation.setPathwayVisualized();
					dialog.dispose();
					
					VisualizationController.thread.join();
					
					// enable toolbar again
					ObjectPool.getGUIButtonsObject().setToolbarEnabled(true);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		};

		T1.setPriority(Thread.MIN_PRIORITY);
		T1.start();
		try
		{
			T1.join();
		}
		catch (InterruptedException e1)
		{
			System.err.println("Join Failed for T1!");
			e1.printStackTrace();
		}
		if (loadError[0] != null)
		{
			dialog.dispose();
			JOptionPane.showMessageDialog(null, fileToLoad.getAbsolutePath() + "\n" + loadError[0], ObjectPool.getResourceBundle().getString("loaddirect_errorsmassagedialog"), JOptionPane.ERROR_MESSAGE);
			ObjectPool.getGUIButtonsObject().setToolbarEnabled(true);
			return;
		}

		T2.setPriority(Thread.MIN_PRIORITY);
		T2.start();
		try
		{
			T2.join();
		}
		catch (InterruptedException e1)
		{
			System.err.println("Join Failed for T2!");
			e1.printStackTrace();
		}
		
		T3.setPriority(Thread.MIN_PRIORITY);
		T3.start();
		try
		{
			T3.join();
		}
		catch (InterruptedException e1)
		{
			System.err.println("Join Failed for T3!");
			e1.printStackTrace();
		}
		
		T4.setPriority(Thread.MIN_PRIORITY);
		T4.start();

	}
}
