package org.lorneren.cm1.gui.dialogs;

import java.awt.Dimension;
import java.io.File;
import java.io.IOException;

import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JScrollPane;

import org.lorneren.cm1.engine.DataPool;
import org.lorneren.cm1.gui.elements.CellMSHyperlinkListener;

/**
 * Shows the help pages that the Installer unpacks into cm1help: index.html, or the page of a topic
 * (a view's class name, e.g. TourEditor.html). Links between the pages are followed in the dialog.
 */
public class HelpDialog extends JDialog
{
	private static final long serialVersionUID = 1L;

	private JEditorPane helpPane = new JEditorPane();

	public HelpDialog()
	{
		setTitle("Help");
		helpPane.setEditable(false);
		helpPane.addHyperlinkListener(new CellMSHyperlinkListener());
		getContentPane().add(new JScrollPane(helpPane));
		setSize(new Dimension(600, 500));
		setLocationRelativeTo(null);
	}

	/**
	 * Shows the help contents.
	 */
	public void popupHelp()
	{
		popupHelp("index");
	}

	/**
	 * Shows the help of the view that holds the help button.
	 */
	public void popupHelp(Object parent)
	{
		// Uses the simple name of the runtime class, so a subclass of a view needs its own page or
		// gets the contents.
		popupHelp(parent.getClass().getSimpleName());
	}

	/**
	 * Shows the page of the topic, or the contents if the topic has no page.
	 */
	public void popupHelp(String topic)
	{
		// The topic is a class's simple name or "index", appended to DataPool.userDirectory with
		// no separator added between them. A topic without a page falls back to index.html.
		File page = new File(DataPool.userDirectory + "cm1help" + File.separator + topic + ".html");
		if (!page.exists())
			page = new File(DataPool.userDirectory + "cm1help" + File.separator + "index.html");
		try
		{
			helpPane.setPage(page.toURI().toURL());
		}
		catch (IOException e)
		{
			// A page that fails to load is only reported on stderr. The dialog still opens,
			// showing whatever the pane held before.
			System.err.println("Help page not found: " + page);
		}
		setVisible(true);
	}
}
