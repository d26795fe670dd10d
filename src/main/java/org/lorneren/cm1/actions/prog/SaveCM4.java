package org.lorneren.cm1.actions.prog;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.filechooser.FileFilter;

import org.lorneren.cm1.cellcomponents.CellComponent;
import org.lorneren.cm1.engine.ObjectPool;
import org.lorneren.cm1.functionality3d.CellUniverse;
import org.lorneren.cm1.gui.MainWindow;
import org.lorneren.cm1.io.ConfigParser;
import org.lorneren.cm1.io.Xml;
import org.jdom.Document;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

/**
 * An action that saves the current computations to a Cm4 file.
 *  
 */
public class SaveCM4 extends AbstractAction {

	private static final long serialVersionUID = 1L;
	private JFileChooser filechooser;
	private JCheckBox cbParseCell;
	private boolean omegalibSSHTransfer = false;

	/**
	 * creates the save CM4 action
	 */
	public SaveCM4(boolean omegalibSSHTransfer) {
		super(ObjectPool.getResourceBundle().getString("savecm4_as"), null);

		this.omegalibSSHTransfer = omegalibSSHTransfer;

		filechooser = new JFileChooser(ConfigParser.getFirstString("xmlFolder"));
		filechooser.setAcceptAllFileFilterUsed(false);
		filechooser.addChoosableFileFilter(new FileFilter() {
			@Override
			public boolean accept(File f) {
				if (f.isDirectory()) {
					return true;
				}
				return f.getName().toLowerCase().endsWith(".cm4");
			}

			@Override
			public String getDescription() {
				return ObjectPool.getResourceBundle().getString("savecm4_compatible");
			}
		});

		JPanel fileChooserPanel = (JPanel) filechooser.getComponent(3);
		JPanel fileChooserButtonPanel = (JPanel) fileChooserPanel.getComponent(3);
		
		// an option to parse cell component files to individual files
		cbParseCell = new JCheckBox(ObjectPool.getResourceBundle().getString("savecm4_cm4option"));
		cbParseCell.setSelected(true);
				
		// add the parse component file checkbox
		fileChooserButtonPanel.add(cbParseCell);
	}

	/**
	 * Creates a storage dir for cm4 PDB and WRL info.
	 * 
	 * @param path
	 */
	private void makeStorageDir(String path) {
		// The caller has already made the folder name from the chosen file name (see
		// actionPerformed); dots in the parent folders stay as they are.
		File storage = new File(path);
		// mkdir creates only the last path element and returns false if the folder already exists.
		// Files copied into it later replace earlier copies that have the same name.
		storage.mkdir();
	}

	/**
	 * Copies WRL, OBJ and PDB files to a new folder
	 * 
	 * @param fileNames
	 *            the complete paths to the file
	 * @param storageDir
	 *            where to store the file
	 * @throws IOException
	 */
	private void copyFile2StorageDir(List<String> fileNames, String storageDir)
			throws IOException {

		// Entries whose path contains none of .wrl, .obj or .pdb, in any letter case, are skipped.
		// The test is a substring match, so a folder name containing ".pdb" also lets an entry
		// through.
		Iterator<String> it = fileNames.iterator();
		while (it.hasNext()) {
			String wrlFileAndPath = it.next().toString();
			if( !wrlFileAndPath.toLowerCase().contains(".wrl") && !wrlFileAndPath.toLowerCase().contains(".obj") && !wrlFileAndPath.toLowerCase().contains(".pdb")) {
				continue;
			}
			File origin = new File(wrlFileAndPath);
			// get the file
			int indexSeparator = wrlFileAndPath.lastIndexOf(File.separator);
			// If the path has no separator, lastIndexOf gives -1 and the whole string is taken as
			// the file name.
			String wrlFile = wrlFileAndPath.substring(indexSeparator + 1);
			File destination = new File(storageDir + File.separator + wrlFile);
			copy(origin, destination);

			// store the .obj material file
			if (wrlFile.contains(".obj")) {
				// The material file is expected next to the .obj with the same base name. It is
				// copied only if it exists, so an .obj without a .mtl still saves.
				String mtlFileAndPath = wrlFileAndPath.replace(".obj", ".mtl");
				File mtlOrigin = new File(mtlFileAndPath);
				if (mtlOrigin.exists()){
					indexSeparator = mtlFileAndPath.lastIndexOf(File.separator);
					String file = mtlFileAndPath.substring(indexSeparator + 1);
					File destinationMtl = new File(storageDir + File.separator + file);
					
					copy(mtlOrigin, destinationMtl);
				}			
			}
		}
	}

	/**
	 * Copies WRL + PDB files to a new folder
	 * 
	 * @param fileNames
	 *            the complete paths to the file
	 * @param storageDir
	 *            where to store the file
	 * @throws IOException
	 */
	private void copyFiles2StorageDir(List<String[]> fileNames, String storageDir)
			throws IOException {

		Iterator<String[]> it = fileNames.iterator();
		while (it.hasNext()) {
			String[] fileAndPaths = it.next();
			for (int i = 0; i < fileAndPaths.length; i++) {
				// Entries holding the literal text "null" are skipped, as are slots with no path.
				if (fileAndPaths[i] == null || fileAndPaths[i].equals("null")) {
					continue;
				}
				// get pdb, wrl or obj file
				if (fileAndPaths[i].toLowerCase().contains(".pdb")
						|| fileAndPaths[i].toLowerCase().contains(".wrl")
						|| fileAndPaths[i].toLowerCase().contains(".obj")) {
					File origin = new File(fileAndPaths[i]);
					int indexSeparator = fileAndPaths[i].lastIndexOf(File.separator);
					String file = fileAndPaths[i].substring(indexSeparator + 1);
					File destination = new File(storageDir + File.separator + file);
	
					copy(origin, destination);	
				}

				// store the .obj material file
				if (fileAndPaths[i].toLowerCase().contains(".obj")) {
					String mtlFileAndPath = fileAndPaths[i].replace(".obj", ".mtl");
					File mtlOrigin = new File(mtlFileAndPath);
					if (mtlOrigin.exists()){
						// get the file
						int indexSeparator = mtlFileAndPath.lastIndexOf(File.separator);
						String file = mtlFileAndPath.substring(indexSeparator + 1);
						File destination = new File(storageDir + File.separator + file);
						
						copy(mtlOrigin, destination);
					}				
				}
			}
		}
	}

	/**
	 * Copies a File.
	 * 
	 * @param source
	 * @param dest
	 * @throws IOException
	 */
	private void copy(File source, File dest) throws IOException {
		// Both channels start as null so the finally block closes only the ones that were actually
		// opened.
		FileChannel in = null;
		FileChannel out = null;
		try {

			in = new FileInputStream(source).getChannel();
			out = new FileOutputStream(dest).getChannel();

			long size = in.size();
			// The whole source is mapped in one piece, so the file must fit in a single mapping of
			// at most Integer.MAX_VALUE bytes. The single write call is not looped.
			MappedByteBuffer buf = in.map(FileChannel.MapMode.READ_ONLY, 0, size);

			out.write(buf);

		} finally {
			if (in != null) {
				in.close();
			}
			if (out != null) {
				out.close();
			}
		}
	}

	/**
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		MainWindow mainWindow = ObjectPool.getMainWindowObject();
		CellUniverse cellUniverse = ObjectPool.getVisualizationController().getCellUniverse();
		Vector<Boolean> saveOptionVector = new Vector<Boolean>();

		int returnVal = filechooser.showSaveDialog(mainWindow);

		// The Xml builder is created before the dialog result is checked, so it is also built when
		// the user cancels.
		Xml xml = new Xml(cellUniverse.getLoadedBG());

		if (returnVal == JFileChooser.APPROVE_OPTION) {
			// Slot 0 of the option vector holds the "parse components" checkbox. It is read again
			// below to decide whether component files are copied.
			saveOptionVector.add(cbParseCell.isSelected());
			Document doc;
			if (ObjectPool.getDataObject().getCellType() == 'e') {
				doc = xml.createCm4Document(saveOptionVector);
			}else{
				doc = xml.createCm4Document(saveOptionVector); 
			}
			// The output folder is the chosen file name minus the .cm4 suffix, with dots turned to
			// underscores and "[Cm4]" added, in the chosen folder. For example, "/x/cell.v2.cm4"
			// becomes "/x/cell_v2[Cm4]".
			String savePath = filechooser.getSelectedFile().getName();
			savePath = savePath.replace(".cm4", "");
			savePath = savePath.replace(".Cm4", "");
			savePath = savePath.replaceAll("\\.", "_");
			savePath = filechooser.getSelectedFile().getParent() + File.separator + savePath + "[Cm4]";
			
			String xmlFile = filechooser.getSelectedFile().getName();
			// The XML file name keeps the user's own name. ".Cm4" is added only when the name does
			// not already end with .cm4 in any case.
			if (!xmlFile.toLowerCase().endsWith(".cm4")) {
				xmlFile = xmlFile + ".Cm4";
			}

			try {
				// make a storage directory for pdb and wrl files
				makeStorageDir(savePath); 

				if (saveOptionVector.get(0)) {
					Vector<String> loadedWrlFiles = new Vector<String>();
					// Each component's model file goes through copyFile2StorageDir, which keeps
					// only .wrl, .obj and .pdb paths.
					for(CellComponent c : ObjectPool.getVisualizationController().getCellComponents()) {
						loadedWrlFiles.add(c.getWrlPathAndFile()); 
					}
					copyFile2StorageDir(loadedWrlFiles, savePath); 
					
					Vector<String[]> loadedPdbFiles = new Vector<String[]>();
					for(CellComponent c : ObjectPool.getVisualizationController().getCellComponents()) {
						// Components with no PDB array are left out because copyFiles2StorageDir
						// iterates each array.
						if( c.getPdbPathsAndFiles()!=null) {
							loadedPdbFiles.add(c.getPdbPathsAndFiles());
						}
					}					
					copyFiles2StorageDir(loadedPdbFiles, savePath);
				}
			
				// print out cm4 xml file
				XMLOutputter outputter = new XMLOutputter();
				outputter.setFormat(Format.getPrettyFormat());

				// The XML file is written inside the storage folder, next to the copied model
				// files.
				FileOutputStream fos = new FileOutputStream(savePath + File.separator + xmlFile);
				outputter.output(doc, fos);
				fos.close();
				
				// transfers xml, pdb and wrl files if an omegalib ssh connection is established
				if(omegalibSSHTransfer) {
					// This runs only after the XML file is written, so the transfer sees the
					// complete folder.
					ObjectPool.omegalibSSHConnector.transferCMFile(xmlFile, savePath);
				}

				// set the title of the main window
				ObjectPool.getMainWindowObject().setTitle("CmCX " + xmlFile);
			} catch (IOException e1) {
				e1.printStackTrace();
				JOptionPane.showMessageDialog(ObjectPool.getMainWindowObject(), e1.toString(),
						ObjectPool.getResourceBundle().getString("savecm4_as"), JOptionPane.ERROR_MESSAGE);
			}
		}
	}
}
