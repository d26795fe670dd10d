/*
 * Sets up the per-user folder and the workspace the program runs from, and fills them from bundled
 * jar archives. init places DataPool.userDirectory under the user's home, and the install methods
 * build their image, help, HTML and settings folders from that path, so init must run first.
 * initWorkspace reads the workspace from ConfigParser or asks the user for one, then seeds its
 * default model and cell folders. Each installed folder holds a version.txt that createVersionFile
 * writes and isUpToDate reads, so a folder is extracted again only when its stored number differs
 * from the one in the code.
 */
package org.lorneren.cm1.io;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;

import javax.swing.BoxLayout;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextArea;

import org.lorneren.cm1.constants.CM1_CONSTANTS;
import org.lorneren.cm1.engine.DataPool;
import org.lorneren.cm1.engine.ObjectPool;

public class Installer
{
	/**
	 * Main initialization method.
	 */
	public static void init()
	{
		// set the user directory
		DataPool.userDirectory = (System.getProperty("user.home") != null ? System.getProperty("user.home")
				+ File.separator + "Cm1" + File.separator : "");

		// create directory if not existant
		new File(DataPool.userDirectory).mkdir();

		// delete old extraction helper file
		new File("extract.jar").deleteOnExit();
		
		// At this point DataPool.userDirectory ends in a separator: user.home /home/u gives
		// /home/u/Cm1/. The install methods rely on that separator because they append folder
		// names directly. If user.home is null the path is empty and those folders are made in the
		// working directory. On Mac OS X the call below returns only when no old library was
		// found; every other outcome ends the process.
		Installer.removeOldJ3DFilesOnMacOSX();
	}
	
	/**
	 * Looks for old Java 3D libraries in the system extensions folder and moves them into a
	 * REMOVED subfolder with sudo, asking the user for the administrator password first.
	 */
	public static void removeOldJ3DFilesOnMacOSX()
	{
		String osName = System.getProperty("os.name");
		
		if (osName.toLowerCase().contains("mac os x"))
		{
			String dirJavaExtensions        = "/System/Library/Java/Extensions/";
			String dirJavaExtensionsRemoved = "/System/Library/Java/Extensions/REMOVED/";
			// The second text area of the password dialog prints these names by index 0 to 6, so
			// adding or removing a name means changing that text too.
			String[] filesToRemove = new String[] { "j3daudio.jar", "j3dcore.jar", "j3dutils.jar", "libJ3D.jnilib", "libJ3DAudio.jnilib", "libJ3DUtils.jnilib", "vecmath.jar" };
			
			// While this is empty the password has not been asked yet. It is kept across both
			// passes, so the second pass runs with the same password and does not prompt again.
			String sudoPWD = "";
			
			// The first pass tries to move every match. If any remain, the second pass tries
			// again, and only the second pass reports failure.
			for (int count = 0; count < 2; count++)
			{
				boolean filesRenamed = false;
				
				// remove all mentioned files
				File dir = new File(dirJavaExtensions);
				// If the extensions folder is missing, a pass does nothing and shows no dialog.
				if (dir.isDirectory())
				{
					File[] children = dir.listFiles();
					// A child matches when its full path contains a listed name. For example,
					// /System/Library/Java/Extensions/j3dcore.jar contains j3dcore.jar.
					for (int i=0; i<children.length; i++)
						for (String fileToRemove : filesToRemove)
							if (children[i].toString().contains(fileToRemove))
							{
								if (sudoPWD.isEmpty())
								{
									// composite
						            JPanel panel = new JPanel();
						            panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
						            
						            JTextArea labelA = new JTextArea(
						            		"Mac OS X comes with an outdated Java 3D version (1.3)\n" +
						            		"which prevents new Java 3D programs from being started.\n" +
						            		"We will rename these files so that Java 3D will not use them anymore.\n\n" + 
						            		"!This usually has to be done only a single time (might take a minute)!\n\n" +
						            		"Please\n\n" +
											"a) provide your administrator PASSWORD here to move the files to\n " + dirJavaExtensionsRemoved);
						            panel.add(labelA);
									
						            JPasswordField pass = new JPasswordField(30);
						            panel.add(pass);
						            
						            JTextArea labelB = new JTextArea(
						            		"\n\nor \n\n" +
						            		"b) manually remove the files\n " + filesToRemove[0] + ",\n " + filesToRemove[1] + ",\n " + filesToRemove[2] + ",\n " + filesToRemove[3] + ",\n " + filesToRemove[4] + ",\n " + filesToRemove[5] + ",\n " + filesToRemove[6] + "\n"
									+ "from\n " + dirJavaExtensions + "\n");
						            panel.add(labelB);
						            
						            String[] options = {"OK", "Cancel"};
						            // Returns the index of the chosen option, so OK is 0. Cancel
						            // (1) and closing the window (-1) both end the program.
						            int option = JOptionPane.showOptionDialog(
						            		null, 
						            		panel, 
						            		"LorneRen 1.2 CellExplorer: Outdated J3D Remover Tool", 
						            		JOptionPane.YES_NO_CANCEL_OPTION, 
						            		JOptionPane.PLAIN_MESSAGE, 
						            		null, 
						            		options, 
						            		options[0]);
						            if (option == 0) // pressing OK button
						            	sudoPWD = new String(pass.getPassword());
						            else System.exit(0);
								}
								
								try
								{
									
									try
									{
										// MAKE SUDO DIRECTORY FOR REMOVED FILES
								        File dirRemoved = new File(dirJavaExtensionsRemoved);
								        // The target folder is created with sudo only when it does
								        // not exist yet, so later files and the second pass skip
								        // this step.
								        if (!dirRemoved.isDirectory())
								        {
								            String[] cmd = {
								                		"sudo", "-S", "mkdir", dirJavaExtensionsRemoved
								            };
								            
								    		// give command, pass the password on stdin and get output
								    		Process procMKDIR = Runtime.getRuntime().exec(cmd);
								    		// sudo -S reads the password from standard input.
								    		// Closing the writer after the newline ends that
								    		// input.
								    		Writer pwdWriter = new OutputStreamWriter(procMKDIR.getOutputStream());
								    		pwdWriter.write(sudoPWD + "\n");
								    		pwdWriter.close();
								    		// The output is read to its end before waitFor, so the
								    		// child cannot block on a full output pipe while this
								    		// thread waits.
								    		BufferedReader reader = new BufferedReader(new InputStreamReader(procMKDIR.getInputStream()));
								    		String line = "";
								    		while ((line = reader.readLine()) != null)
								    			System.out.print("Commands: " + line + "\n");
								    		procMKDIR.waitFor();
								    		
								    		Thread.sleep(10000);
											
								        }

										// RENAME FILE
							            String[] cmd = {
							                		"sudo", "-S", "mv", dirJavaExtensions + fileToRemove, dirJavaExtensionsRemoved + fileToRemove
							            };
							    		
										// give command, pass the password on stdin and get output
							    		Process procMV = Runtime.getRuntime().exec(cmd);
							    		Writer pwdWriter = new OutputStreamWriter(procMV.getOutputStream());
							    		pwdWriter.write(sudoPWD + "\n");
							    		pwdWriter.close();
							    		BufferedReader reader = new BufferedReader(new InputStreamReader(procMV.getInputStream()));
							    		
							    		String line = "";
							    		while ((line = reader.readLine()) != null)
							    			System.out.print("Commands: " + line + "\n");
							
							    		procMV.waitFor();
									}
									catch (Exception cmdEx)
									{
										// A failing command is only logged here. The loop goes on
										// with the remaining files.
										System.err.println("Command could not be executed.");
										cmdEx.printStackTrace();
									}

									// Records that a move was tried in this pass. Whether it
									// worked is decided only by the listing check below.
									filesRenamed = true;
								} catch (Exception e)
								{
									System.err.println("Command could not be executed!");
								}
							}

					// TEST
			        File dirTest = new File(dirJavaExtensions);
					// Lists the folder again. Any name that is still present counts as not moved,
					// whatever the commands reported.
					File[] childrenTest = dirTest.listFiles();
					boolean allFilesRenamed = true;
					for (int i=0; i<childrenTest.length; i++)
						for (String fileToRemove : filesToRemove)
							if (childrenTest[i].toString().contains(fileToRemove))
							{
								allFilesRenamed = false;
								
								System.out.println("Problem: " + childrenTest[i]);
							}
					// Nothing left and a move tried: success and exit. Nothing left and nothing
					// tried: the pass ends quietly. Files left on the first pass: the loop runs
					// again.
					if (allFilesRenamed)
					{
						if (filesRenamed)
						{
							JOptionPane.showMessageDialog(null, "Success! All files were renamed!\n\nThe program will now exit. Please restart!\n");
							System.exit(0);
						}
					}
					else
						if (count == 0);
						else
						{
							// Reached only on the second pass, when files still remain after both
							// tries.
							JOptionPane.showMessageDialog(null, "Failure! NOT all files were renamed! Maybe you provided the wrong password?\nIn some cases, this program has to be started one more time to redo this process.\n\nThe program will now exit. Please restart!\n");
							System.exit(0);
						}
				}
			}
		}
	}
	
	//#IMAGES#########################################################################
	
	public static void installImages()
	{
		// Extracts again only when cm1images/version.txt is missing, unreadable, or holds a number
		// other than 8. Deleting the folder first removes any file the new archive no longer
		// contains.
		if (!isUpToDate(DataPool.userDirectory + "cm1images", 8L))
		{
			try
			{
				Config.deleteDir(new File(DataPool.userDirectory + "cm1images"));
				
				Config.extractFromJar("cm1images.jar", DataPool.userDirectory + "cm1images");
				// This is written only after extraction succeeds. A failed run therefore leaves no
				// matching version, and the next start extracts again.
				createVersionFile(DataPool.userDirectory + "cm1images", 8L);
			} catch (Exception e)
			{
				e.printStackTrace();
				
				JOptionPane.showMessageDialog(null, "Files not found!\n\nReason:\n" + e.toString(), "Error", JOptionPane.ERROR_MESSAGE);
				
				// Any exception from deleting, extracting or writing the version ends the program
				// once the dialog is closed.
				System.exit(0);
			}
		}
	}
	
	//#HELPFILES#########################################################################
	
	public static void installHelpfiles()
	{
		// Same scheme as installImages, with version 7. Raising the number replaces every user's
		// copy at the next start.
		if (!isUpToDate(DataPool.userDirectory + "cm1help", 7L))
		{
			try
			{
				Config.deleteDir(new File(DataPool.userDirectory + "cm1help"));
				
				Config.extractFromJar("cm1help.jar", DataPool.userDirectory + "cm1help");
				createVersionFile(DataPool.userDirectory + "cm1help", 7L);
			} catch (Exception e)
			{
				e.printStackTrace();
				
				JOptionPane.showMessageDialog(null, "Files not found!\n\nReason:\n" + e.toString(), "Error", JOptionPane.ERROR_MESSAGE);
				
				System.exit(0);
			}
		}
	}
	
	/**
	 * The pages of the tours and the web view, same scheme as the images, with version 1.
	 */
	public static void installHTMLfiles()
	{
		// Raising 1 to 2 here makes every existing cm1html folder be deleted and extracted again.
		if (!isUpToDate(DataPool.userDirectory + "cm1html", 1L))
		{
			try
			{
				Config.deleteDir(new File(DataPool.userDirectory + "cm1html"));
				
				Config.extractFromJar("cm1html.jar", DataPool.userDirectory + "cm1html");
				createVersionFile(DataPool.userDirectory + "cm1html", 1L);
			} catch (Exception e)
			{
				e.printStackTrace();
				
				JOptionPane.showMessageDialog(null, "Files not found!\n\nReason:\n" + e.toString(), "Error", JOptionPane.ERROR_MESSAGE);
				
				System.exit(0);
			}
		}
	}
	
	//#SETTINGS#########################################################################
	
	public static void installSettings()
	{
		// Version 17. Replacing the folder deletes all of cm1settings, so any files that were
		// changed in it are lost on an update.
		if (!isUpToDate(DataPool.userDirectory + "cm1settings", 17L))
		{
			try
			{
				Config.deleteDir(new File(DataPool.userDirectory + "cm1settings"));
				
				Config.extractFromJar("Default_cm1settings.jar", DataPool.userDirectory + "cm1settings");
				createVersionFile(DataPool.userDirectory + "cm1settings", 17L);
			} catch (Exception e)
			{
				e.printStackTrace();
				
				JOptionPane.showMessageDialog(null, "Files not found!\n\nReason:\n" + e.toString(), "Error", JOptionPane.ERROR_MESSAGE);
				
				System.exit(0);
			}
		}
	}
	
	/**
	 * Initializes the workspace.
	 * If it cannot be found (checked via the configuration), 
	 * the user will be asked for a workspace.
	 */
	public static void initWorkspace()
	{
		// delete the helper jar file
		new File(File.separator + "extract.jar").delete();
		
		File workspace;
		try
		{
			// read workspace from the configuration
			workspace = new File(ConfigParser.getValue("workspace")[0]);
			// A missing path is turned into an exception so it takes the same route as a missing
			// or unreadable configuration entry.
			if (!workspace.exists()) throw new Exception();
		} catch (Exception e)
		{
			// workspace not found or not existant
			workspace = Config.askForWorkspace();
			// askForWorkspace returning null counts as a cancel, and the program stops.
			if (workspace == null)
				System.exit(0); // no workspace selected
		}

		// set workspace in DataPool
		DataPool.workspace = workspace;

		// init temp, data, etc. paths
		Config.IO.initFilePaths();
		
		// delete the old entry
		ConfigParser.deleteAllAt("workspace");
		// write the current path into the configuration
		ConfigParser.addValue("workspace", workspace.getPath());
		

		
		
		// select whether the wrl files and the database files are updated your workspace
		if (!Config.IO.DEFAULTWRLDIRECTORY.isDirectory())
		{
			// For a folder that does not exist yet, the files are extracted without asking.
			// Failures are ignored, and the mkdirs check at the end still creates the empty
			// folder.
			try
			{
				Config.extractFromJar("Default_WrlFiles.jar", Config.IO.DEFAULTWRLDIRECTORY.getAbsolutePath());
				createVersionFile(Config.IO.DEFAULTWRLDIRECTORY.getAbsolutePath(), 13L);
			} catch (Exception e) {}
		}
		else if (!isUpToDate(Config.IO.DEFAULTWRLDIRECTORY.getAbsolutePath(), 13L))
		{
            Object[] options = { "Yes", "No" };
            // No is the default button. Closing the window returns CLOSED_OPTION, which is handled
            // the same as No, so the old files stay.
            int n = JOptionPane.showOptionDialog(null,
                    ObjectPool.getResourceBundle().getString("installer_updatecellcomponents") + Config.IO.DEFAULTWRLDIRECTORY.getAbsolutePath() + "\n",
                    ObjectPool.getResourceBundle().getString("installer_updatecellcomponents_dialogtitle"),
					JOptionPane.YES_NO_OPTION,
					JOptionPane.QUESTION_MESSAGE,
					null,
					options,
					options[1]);
            
            int returVal = n;
            // YES_OPTION is 0, the index of "Yes" in options. Only then are the files extracted
            // and the version raised to 13.
            if (returVal == JOptionPane.YES_OPTION)
            {
    			try
    			{
    				Config.extractFromJar("Default_WrlFiles.jar", Config.IO.DEFAULTWRLDIRECTORY.getAbsolutePath());
    				createVersionFile(Config.IO.DEFAULTWRLDIRECTORY.getAbsolutePath(), 13L);
    			} catch (Exception ex) {}
            }
		}
		
		// Same scheme for the cell files with version 6: extract at once if the folder is missing,
		// or ask before overwriting an outdated one.
		if (!Config.IO.DEFAULTCELLDIRECTORY.isDirectory())
		{
			try
			{
				Config.extractFromJar("Default_CellFiles.jar", Config.IO.DEFAULTCELLDIRECTORY.getAbsolutePath());
				createVersionFile(Config.IO.DEFAULTCELLDIRECTORY.getAbsolutePath(), 6L);
			} catch (Exception e) {}
		}
		else if (!isUpToDate(Config.IO.DEFAULTCELLDIRECTORY.getAbsolutePath(), 6L))
		{
            Object[] options = { "Yes", "No" };
            int n = JOptionPane.showOptionDialog(null,
                    ObjectPool.getResourceBundle().getString("installer_updatecellfiles") + Config.IO.DEFAULTCELLDIRECTORY.getAbsolutePath() + "\n",
                    ObjectPool.getResourceBundle().getString("installer_updatecellfiles_dialogtitle"),
					JOptionPane.YES_NO_OPTION,
					JOptionPane.QUESTION_MESSAGE,
					null,
					options,
					options[1]);
            
            int returVal = n;
            if (returVal == JOptionPane.YES_OPTION)
            {
    			try
    			{
    				Config.extractFromJar("Default_CellFiles.jar", Config.IO.DEFAULTCELLDIRECTORY.getAbsolutePath());
    				createVersionFile(Config.IO.DEFAULTCELLDIRECTORY.getAbsolutePath(), 6L);
    			} catch (Exception ex) {}
            }
		}
		
		// check if important directories exist and that we can write to
		File files[] = new File[]{ Config.IO.DEFAULTCELLDIRECTORY, Config.IO.DEFAULTWRLDIRECTORY, CM1_CONSTANTS.IO.TEMP_DIRECTORY };
		// Runs after any extraction. mkdirs returns false when a folder cannot be created, and
		// that case stops the program, since these three folders must exist.
		for (int i=0; i<files.length; i++)
			if (!files[i].isDirectory())
				if (!files[i].mkdirs())
				{
					JOptionPane.showMessageDialog(
						null,
						"Needing permission to write\n\n" + files[i].getPath(),
						"Write access denied",
						JOptionPane.ERROR_MESSAGE);
	
					System.exit(0);
				}
	}
	
	/**
	 * Checks if a directory is up to date.
	 * 
	 * @param directory directory holding a version.txt file
	 * @param currentVersion the expected version
	 * @return true if the first number in version.txt equals currentVersion
	 */
	private static boolean isUpToDate (String directory, long currentVersion)
	{
		try
		{
			// Throws if version.txt is missing. The outer catch then returns false, so the folder
			// counts as outdated.
			BufferedReader br = new BufferedReader (new FileReader (new File (directory + File.separator + "version.txt")));
			
			// get first long decimal entry
			while (true)
			{
				// Skips every line that does not parse as a long. For the file createVersionFile
				// writes, the text line and the blank line fail, and "8" is compared with
				// currentVersion.
				String s = br.readLine();
				if (s == null) break;
				
				try
				{
					long version = Long.parseLong(s.trim());
					br.close();
					
					// Only the first numeric line decides. A later number in the file is never
					// read.
					if (version == currentVersion) return true;
					else return false;
				} catch (Exception e) {}
			}
			
			br.close();
		} catch (Exception e) {}
		
		// no version found or in case of an exception
		return false;
	}
	
	/**
	 * Creates a version.txt file in a specified directory with a specified version.
	 * 
	 * @param directory
	 * @param version
	 */
	private static void createVersionFile (String directory, long version)
	{
		try
		{
			// Overwrites any existing version.txt. An IOException is swallowed, which leaves the
			// folder to count as outdated at the next check.
			BufferedWriter bw = new BufferedWriter (new FileWriter (new File (directory + File.separator + "version.txt")));
			bw.write("This file holds the current version of the directory.");
			bw.newLine();
			bw.newLine();
			// The number goes on its own line after a blank line, because isUpToDate parses each
			// whole trimmed line as a long.
			bw.write("" + version);
			bw.newLine();
			bw.close();
		} catch (IOException e) {}
	}
}
