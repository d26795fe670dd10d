package org.lorneren.cm1.nodeplacingalgorithm;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Prints each edge's reaction string on its own line, in vector order, and returns an empty
 * string.
 */
public class CM4EdgeVector extends Vector<CM4Edge>{


	private static final long serialVersionUID = -5197748972171771778L;

	public String printEntryNames(){
		Enumeration<CM4Edge> e = elements(); 
		while(e.hasMoreElements()){
			System.out.println(e.nextElement().getReaction());
		}
		return "";
	}
	
}
