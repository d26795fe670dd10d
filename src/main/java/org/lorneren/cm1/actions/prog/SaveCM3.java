/*
 * Asks the user for a save location, builds a Cm3 XML document from the loaded cell universe, and
 * writes it into a new folder named after the chosen file. Each component's model file and PDB
 * files are copied into that folder as well. When the action is built with the SSH flag, the
 * written file is then handed to the omegalib connector. Any IOException along the way is printed
 * and shown in an error dialog.
 */
package org.lorneren.cm1.actions.prog;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileFilter;

import org.lorneren.cm1.cellcomponents.CellComponent;
import org.lorneren.cm1.engine.ObjectPool;
import org.lorneren.cm1.io.ConfigParser;
import org.lorneren.cm1.io.Xml;
import org.jdom.Document;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

/**
 * An action that saves the cell to a Cm3 file. Like a Cm4 file, it is written into a folder
 * "<name>[Cm3]" together with copies of the models it names, since Cm3 files name their models
 * without a path.
 */
public class SaveCM3 extends AbstractAction {

	private static final long serialVersionUID = 1L;
	private JFileChooser filechooser;
	/**
	 * When true, each completed save is also passed to ObjectPool.omegalibSSHConnector.
	 */
	private boolean omegalibSSHTransfer = false;

	/**
	 * creates the save CM3 action
	 */
	public SaveCM3(boolean omegalibSSHTransfer) {
		super(ObjectPool.getResourceBundle().getString("savecm3_as"), null);

		this.omegalibSSHTransfer = omegalibSSHTransfer;

		filechooser = new JFileChooser(ConfigParser.getFirstString("xmlFolder"));
		// Only the .cm3 filter is offered, so the dialog lists Cm3 files and folders alone.
		filechooser.setAcceptAllFileFilterUsed(false);
		filechooser.addChoosableFileFilter(new FileFilter() {
			@Override
			public boolean accept(File f) {
				// Directories pass so the user can browse into them; the suffix check ignores
				// case.
				return f.isDirectory() || f.getName().toLowerCase().endsWith(".cm3");
			}

			@Override
			public String getDescription() {
				return ObjectPool.getResourceBundle().getString("savecm3_compatible");
			}
		});
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (filechooser.showSaveDialog(ObjectPool.getMainWindowObject()) != JFileChooser.APPROVE_OPTION) {
			return;
		}
		Document doc = new Xml(ObjectPool.getVisualizationController().getCellUniverse().getLoadedBG()).createCm3Document();

		// "/x/cell.v2.cm3" is saved as "/x/cell_v2[Cm3]/cell.v2.cm3"; dots in the folders stay
		String savePath = filechooser.getSelectedFile().getName();
		// Only ".cm3" and ".Cm3" are stripped, so "cell.CM3" gives the folder "cell_CM3[Cm3]".
		savePath = filechooser.getSelectedFile().getParent() + File.separator
				+ savePath.replace(".cm3", "").replace(".Cm3", "").replaceAll("\\.", "_") + "[Cm3]";
		String xmlFile = filechooser.getSelectedFile().getName();
		// For example "cell" is saved as "cell.Cm3", while "cell.CM3" is kept as typed because
		// this check ignores case.
		if (!xmlFile.toLowerCase().endsWith(".cm3")) {
			xmlFile = xmlFile + ".Cm3";
		}

		try {
			// An existing folder is reused, and copies with the same name in it are replaced.
			new File(savePath).mkdir();

			// the models and the membrane files of every component
			Vector<String> files = new Vector<String>();
			for (CellComponent c : ObjectPool.getVisualizationController().getCellComponents()) {
				files.add(c.getWrlPathAndFile());
				if (c.getPdbPathsAndFiles() != null) {
					for (String pdb : c.getPdbPathsAndFiles()) {
						// Only entries containing ".pdb" in any case are copied; null arrays and
						// null entries are skipped.
						if (pdb != null && pdb.toLowerCase().contains(".pdb")) {
							files.add(pdb);
						}
					}
				}
			}
			for (String file : files) {
				File origin = new File(file);
				// Paths that do not name an existing regular file are skipped without an error.
				if (origin.isFile()) {
					Files.copy(origin.toPath(), new File(savePath, origin.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
				}
			}

			XMLOutputter outputter = new XMLOutputter();
			outputter.setFormat(Format.getPrettyFormat());
			FileOutputStream fos = new FileOutputStream(savePath + File.separator + xmlFile);
			outputter.output(doc, fos);
			fos.close();

			if (omegalibSSHTransfer) {
				// Runs only after the stream is closed, so the transfer sees the complete file.
				ObjectPool.omegalibSSHConnector.transferCMFile(xmlFile, savePath);
			}

			ObjectPool.getMainWindowObject().setTitle("CmCX " + xmlFile);
		} catch (IOException e1) {
			e1.printStackTrace();
			JOptionPane.showMessageDialog(ObjectPool.getMainWindowObject(), e1.toString(),
					ObjectPool.getResourceBundle().getString("savecm3_as"), JOptionPane.ERROR_MESSAGE);
		}
	}
}
