/*
 * Saves the docking layout of the main window's root window to a .lay file chosen in a save
 * dialog, and records that path in the configuration under "lastLayout". The layout is first
 * serialized into a memory buffer and then written to the file in one step.
 */
package org.lorneren.cm1.actions.prog;

import java.awt.event.ActionEvent;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

import javax.swing.AbstractAction;
import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

import org.lorneren.cm1.engine.DataPool;
import org.lorneren.cm1.engine.ObjectPool;
import org.lorneren.cm1.gui.MainWindow;
import org.lorneren.cm1.gui.elements.InfonodeOperations;
import org.lorneren.cm1.io.ConfigParser;

/**
 * An action that saves the current layout to a file.
 *  
 */
public class SaveLayout extends AbstractAction {

	private static final long serialVersionUID = 1L;
	/**
	 * The chooser opens in the cm1settings folder under the user directory.
	 */
	private JFileChooser filechooser = new JFileChooser(DataPool.userDirectory + File.separator + "cm1settings");

	/**
	 * creates the save layout action
	 */
	public SaveLayout() {
		super(ObjectPool.getResourceBundle().getString("savelayout_save"), null);
		filechooser.setAcceptAllFileFilterUsed(false);
		filechooser.addChoosableFileFilter(new FileFilter() {
			@Override
			public boolean accept(File f) {
				if (f.isDirectory()) {
					return true;
				}
				return f.getName().toLowerCase().endsWith(".lay");
			}

			@Override
			public String getDescription() {
				return ObjectPool.getResourceBundle().getString("savelayout_getdescription");
			}
		});
	}

	/**
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		MainWindow mainWindow = ObjectPool.getMainWindowObject();
		int returnVal = filechooser.showSaveDialog(mainWindow);
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			String path = filechooser.getSelectedFile().getAbsolutePath();
			// The check ignores case, so "a.LAY" is kept as is while "a" becomes "a.lay".
			if (!path.toLowerCase().endsWith(".lay")) {
				path = path + ".lay";
			}
			try {
				// The path is recorded before anything is written, so it is kept even if writing
				// fails.
				ConfigParser.setValue("lastLayout", path);

				// Open an output stream
				FileOutputStream fileOStream = new FileOutputStream(path);

				// serialize the root window layout into a buffer
				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				ObjectOutputStream out = new ObjectOutputStream(bos);
				InfonodeOperations.getInstance().getRootWindow().write(out);
				bos.flush();
				// Flushing the ObjectOutputStream pushes its buffered block data into bos; without
				// it toByteArray would miss the end of the layout.
				out.flush();
				
				// write the buffer to the file
				fileOStream.write(bos.toByteArray());

				bos.close();
				out.close();
				fileOStream.close();
			} catch (IOException e1) {
				// Errors only go to standard error and no dialog is shown; a stream opened before
				// the failure is not closed.
				System.err.println(e1.getMessage());
			}
		}
	}
}
