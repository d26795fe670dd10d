package org.lorneren.cm1.gui.elements;

import javax.swing.JLabel;

/**
 * A label that shows a link text and keeps the address it points to; the view that listens to its
 * clicks opens the address.
 */
public class LinkLabel extends JLabel
{
	private static final long serialVersionUID = 1L;

	private String url;

	public LinkLabel(String text, String url)
	{
		super(text);
		this.url = url;
	}

	public String getUrl()
	{
		return url;
	}

	/**
	 * Changes only the address, never the shown text.
	 */
	public void setUrl(String url)
	{
		this.url = url;
	}
}
