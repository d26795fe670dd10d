/*
 * Lets layout code check localization and membrane localization names and map them to integers.
 */
package org.lorneren.cm1.interfaces;

public interface LayoutLocalizationsListener {
	
	boolean checkLoc(String loc);
	
	int getLoc(String loc);

	
	
	boolean checkMembraneLoc(String membraneLoc);
	
	int getMembraneLoc(String membraneLoc);
	
}
