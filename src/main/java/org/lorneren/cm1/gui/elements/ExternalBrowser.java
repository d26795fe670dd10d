package org.lorneren.cm1.gui.elements;

import java.awt.Desktop;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

/**
 * Opens a page in the system browser, the way CellMSHyperlinkListener does for external links.
 */
public class ExternalBrowser {

	public void openBrowser(String url) {
		// When the desktop API or its browse action is unsupported, external links do nothing.
		if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
			try {
				// A malformed url or a failed launch is only printed. The caller gets no sign that
				// nothing opened.
				Desktop.getDesktop().browse(new URI(url));
			} catch (IOException ex) {
				ex.printStackTrace();
			} catch (URISyntaxException ex) {
				ex.printStackTrace();
			}
		}
	}
}
