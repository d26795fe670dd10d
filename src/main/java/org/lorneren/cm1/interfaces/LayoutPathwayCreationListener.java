/*
 * Supplies localization query vectors, nested three deep, of string arrays.
 */
package org.lorneren.cm1.interfaces;

import java.util.Vector;

public interface LayoutPathwayCreationListener {
		
	Vector<Vector<Vector<String[]>>> getLocalizationQueryVectors();
	
}
