/*
 * Handles activated hyperlinks in an HTML editor pane. A URL containing "file:" is shown in the
 * pane itself, and frame events go to the pane's HTML document; any other URL is handed to the
 * system browser through Desktop. After a local page loads, updateButton takes a component name
 * from the page's file name and sets the optional button's label. It also gives the button a
 * listener that finds a matching cell component in the visualization and moves the camera to it.
 */
package org.lorneren.cm1.gui.elements;

import java.awt.Desktop;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLFrameHyperlinkEvent;
import javax.vecmath.Point3d;

import org.lorneren.cm1.cellcomponents.CellComponent;
import org.lorneren.cm1.constants.Localizations;
import org.lorneren.cm1.engine.ObjectPool;

public class CellMSHyperlinkListener implements HyperlinkListener {

    /**
     * May be null when the no-argument constructor is used; updateButton then does nothing, so
     * plain link handling still works.
     */
    private JButton button2Update;

    public CellMSHyperlinkListener(final JButton button2Update) {
        this.button2Update = button2Update;
    }

    public CellMSHyperlinkListener() {
        this.button2Update = null;
    }

    @Override
    public void hyperlinkUpdate(final HyperlinkEvent e) {
        if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
            // The check ignores case and matches "file:" anywhere in the URL, not only as the
            // scheme prefix.
            if (e.getURL().toString().toLowerCase().contains("file:")) {
                JEditorPane pane = (JEditorPane) e.getSource();
                // Frame events are handed to the document so that only the target frame reloads,
                // not the whole pane.
                if (e instanceof HTMLFrameHyperlinkEvent) {
                    HTMLFrameHyperlinkEvent evt = (HTMLFrameHyperlinkEvent) e;
                    HTMLDocument doc = (HTMLDocument) pane.getDocument();
                    doc.processHTMLFrameHyperlinkEvent(evt);
                } else {
                    try {
                        // Any failure here, including one thrown by updateButton, is printed and
                        // swallowed, so a bad link leaves the pane as it was.
                        pane.setPage(e.getURL());
                        this.updateButton(e.getURL().toString());
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }
            } else {
                // If Desktop is unsupported, a non-file link is silently ignored.
                if (Desktop.isDesktopSupported()) {
                    Desktop desktop = Desktop.getDesktop();
                    try {
                        desktop.browse(new URI(e.getURL().toString()));
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    } catch (URISyntaxException ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }
    }

    public void updateButton(String sUrl) {
        if (button2Update != null && sUrl != null) {
            // Takes the text between the last separator and the last dot, e.g.
            // "file:/help/nucleus.html" gives "nucleus" when the separator is "/", and falls back
            // to "/" when File.separator does not occur in the URL. If no dot follows the last
            // separator, substring throws, and the catch in hyperlinkUpdate prints it.
            String componentName = sUrl.contains(File.separator) ? sUrl.substring(sUrl.lastIndexOf(File.separator) + 1, sUrl.lastIndexOf(".")) : sUrl.substring(sUrl.lastIndexOf("/") + 1, sUrl.lastIndexOf("."));
            final String cellComponentType = Localizations.fileNameToName(componentName);
            // A null type clears the label, but the listener below is still replaced, so the
            // button keeps a working listener.
            if(cellComponentType == null){
                button2Update.setText("");
            }else {
                button2Update.setText(ObjectPool.getResourceBundle().getString("button_focus"));
            }
            // remove the previously added listener
            if (button2Update.getActionListeners().length > 0) {
                // Removing index 0 keeps a single listener on the button as long as this method is
                // the only place that adds one.
                button2Update.removeActionListener(button2Update.getActionListeners()[0]);
            }
            // add actual working listener
            button2Update.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent event) {
                    // check if cc already exists, then jump to it
                    CellComponent actualCellComponent = null;
                    // Uses the first component whose type matches; if none matches, the click does
                    // nothing.
                    for (CellComponent c : ObjectPool.getVisualizationController().getCellComponents()) {
                        // Matching compares ids rather than names, so two names that map to the
                        // same id count as a match.
                        if (Localizations.cm3NameToCm3Id(c.getType()) == Localizations.cm3NameToCm3Id(cellComponentType)) {
                            actualCellComponent = c;
                            break;
                        }
                    }
                    // focus the camera on the found component
                    if (actualCellComponent != null) {
                        ObjectPool.getNavigationControl().setPickedComp(actualCellComponent);
                        ObjectPool.getNavigationControl().setMode(1);
                        // The camera distance is four times the component's scale, e.g. a scale of
                        // 2.5 puts the camera 10 units from the component's position.
                        ObjectPool.getNavigationControl().getCameraControl().jumpToDistance(new Point3d(actualCellComponent.getPos3DVW()), actualCellComponent.getScale() * 4.0);
                    }
                }
            });
        }
    }
}
