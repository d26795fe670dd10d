/*
 * Static registry of icons keyed by name, from which four custom mouse cursors are built. Name
 * lookups fall back to the icon stored under "Missing_Icon".
 */
package org.lorneren.cm2.external.misc;

import java.awt.Cursor;
import java.awt.Point;
import java.util.Hashtable;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

/**
 * A class used to get convinient access to Icons
 */
public class Cm2_IconDepot
{
	private static Hashtable<String, ImageIcon> icons= new Hashtable<String, ImageIcon> ();
	
	public static Cursor DNDCursor;
	public static Cursor PAINT1Cursor;
	public static Cursor PAINT2Cursor;
	public static Cursor PAINT3Cursor;
	
	public static void readIcons ()
	{
		// Each cursor uses its named icon's image with the hot spot at the top-left pixel; the
		// cursor fields stay null until readIcons runs.
		DNDCursor= new JLabel().getToolkit().createCustomCursor(Cm2_IconDepot.getSpecifiedIcon("DnD_Cursor").getImage(), new Point(0,0), "");
		
		PAINT1Cursor= new JLabel().getToolkit().createCustomCursor(Cm2_IconDepot.getSpecifiedIcon("Paint_Rect_Cursor").getImage(), new Point(0,0), "");
		
		PAINT2Cursor= new JLabel().getToolkit().createCustomCursor(Cm2_IconDepot.getSpecifiedIcon("Paint_Ellipse_Cursor").getImage(), new Point(0,0), "");
		
		PAINT3Cursor= new JLabel().getToolkit().createCustomCursor(Cm2_IconDepot.getSpecifiedIcon("Paint_Polygon_Cursor").getImage(), new Point(0,0), "");
	}
	/**
	 * returns the Icon which is specified by whichone or if the Icon could not be found the default "Missing_Icon".
	 */
	public static ImageIcon getSpecifiedIcon (String whichone)
	{
		// A missing key is turned into an exception so it shares the fallback path; a null name
		// also lands there, since Hashtable.get throws on null.
		try
		{
			if (icons.get(whichone)==null)
				throw new Exception();
			return icons.get(whichone);
		}
		catch (Exception e)
		{
			try
			{
				return icons.get("Missing_Icon");
			}
			catch (Exception f)
			{
				return new ImageIcon();
			}
		}		
	}
}
