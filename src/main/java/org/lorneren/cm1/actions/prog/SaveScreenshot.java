/*
 * Swing action that asks for a target file, takes a screenshot image from the visualization
 * controller's cell universe and writes it as JPEG, adding the .jpg extension when it is missing.
 */
package org.lorneren.cm1.actions.prog;

import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.AbstractAction;
import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

import org.lorneren.cm1.engine.ObjectPool;
import org.lorneren.cm1.gui.MainWindow;
import org.lorneren.cm1.io.ConfigParser;

/**
 * Saves a screen shot of the current visualization.
 *
 */
public class SaveScreenshot extends AbstractAction {

	private static final long serialVersionUID = 1L;

	/** The file chooser to select the target file. */
	private JFileChooser filechooser;

	public SaveScreenshot() {
		super(ObjectPool.getResourceBundle().getString("savescreenshot_save"), null);

		// The chooser opens in the folder named by the xmlFolder config entry and offers only the
		// .jpg filter; directories pass the filter so the user can navigate.
		filechooser = new JFileChooser(ConfigParser.getFirstString("xmlFolder"));

		filechooser.setAcceptAllFileFilterUsed(false);
		filechooser.addChoosableFileFilter(new FileFilter() {
			public boolean accept(File f) {
				if (f.isDirectory())
					return true;

				return f.getName().toLowerCase().endsWith(".jpg");
			}

			public String getDescription() {
				return ObjectPool.getResourceBundle().getString("savescreenshot_getdescription");
			}
		});
	}

	/**
	 * @see java.awt.event.ActionListener#actionPerformed(ActionEvent)
	 */
	public void actionPerformed(ActionEvent e) {
		MainWindow mainWindow = ObjectPool.getMainWindowObject();
		int returnVal = filechooser.showSaveDialog(mainWindow);

		if (returnVal == JFileChooser.APPROVE_OPTION) {
			// has to end with ".jpg"
			String path = filechooser.getSelectedFile().getAbsolutePath();
			// The test ignores case, so "view.JPG" stays as it is while "view" becomes "view.jpg".
			if (!path.toLowerCase().endsWith(".jpg"))
				path += ".jpg";
			
			final File outputFile = new File(path);

			// The image is captured only after the dialog is approved, so cancelling never takes a
			// screenshot.
			BufferedImage image = ObjectPool.getVisualizationController().getCellUniverse().getScreenShot();

			try {
				ImageIO.write(image, "jpg", outputFile);
			} catch (IOException ex) {
				// A write failure is only printed to standard error, using the savevrml_notsave
				// message key; no dialog is shown.
				System.err.println(ObjectPool.getResourceBundle().getString("savevrml_notsave"));
			}
		}
	}
}
