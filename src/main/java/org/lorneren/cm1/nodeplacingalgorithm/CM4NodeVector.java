/*
 * Vector of CM4Node whose printEntryNames prints each element's name on its own line to standard
 * output and returns an empty string.
 */
package org.lorneren.cm1.nodeplacingalgorithm;

import java.util.Enumeration;
import java.util.Vector;

public class CM4NodeVector extends Vector<CM4Node>
{	
	private static final long serialVersionUID = 9202258530363023188L;

	public String printEntryNames()
	{
		Enumeration<CM4Node> e = elements();

		while(e.hasMoreElements())
		{
			System.out.println(e.nextElement().getName());
		}
		return "";
	}
}
