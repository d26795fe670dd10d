/*
 * Collects up to twelve error lines, plus an ellipsis when the limit is reached, and joins them
 * into the exception message.
 */
package org.lorneren.cm2.external.io;

import java.util.Vector;

public class InvalidEntriesException extends Exception
{
	private static final long serialVersionUID = 1L;
	
	private Vector<String> errorlist = new Vector<String>();

    public void addEntry(String string)
    {
            // The eleventh add takes the list to twelve, so the line below appends "..." as a
            // thirteenth entry. Every later call is ignored.
            if(errorlist.size() <= 12) errorlist.addElement(string);
            if(errorlist.size() ==  12) errorlist.addElement("...");
    }
    public String getEntryAt(int index)
    {
            return errorlist.get(index);
    }
    public int getEntryCount()
    {
            return errorlist.size();
    }
    public String getMessage()
    {
            return getMessageString();
    }
    public String getMessageString()
    {
            String m = "";
            // Each entry ends with a newline, and an empty list gives an empty message.
            for(int i=0; i<errorlist.size(); i++) m += errorlist.get(i)+"\n";

            return m;
    }
}
