/*
 * Integer codes for cellular compartments, kept as constants so other code can store and compare a
 * location as a plain int, with UNKNOWN as 0.
 */
package org.lorneren.cm1.nodeplacingalgorithm;

public class CM4Localizations {
	public final static int UNKNOWN 			= 0;
	public final static int MITOCHONDRIUM	= 1;
	public final static int CHLOROPLAST		= 2;
	public final static int NUCLEUS			= 3;
	public final static int NUCLEOLUS		= 4;
	public final static int CELL				= 5;
	public final static int PEROXISOME		= 6;
	public final static int VACUOLE			= 7;
	public final static int SMOOTH_ER		= 8;
	public final static int ROUGH_ER			= 9;		
	public final static int GOLGI				= 10;
	public final static int CYTOSOL			= 11;
	public final static int VESICLE			= 12;
	public final static int LYSOSOME			= 13;
	public final static int RIBOSOME			= 14;
	public final static int CELLWALL			= 15;
	public final static int EXTRACELLULAR	= 16;
	public final static int PLASMID				= 17;
	public final static int NUCLEOID			= 18;
	public final static int STORAGEGRANULE 		= 19;
	public final static int CYTOPLASMICMEMBRANE 		= 20;
	public final static int CAPSULE 			= 21;
	public final static int PERIPLASMICSPACE 	= 22;
	public final static int ENDOSOME 	= 23;
	/**
	 * Codes 0 to 23 are consecutive, but these last two lie far outside that range, so a bounds
	 * check on 0 to 23 excludes them.
	 */
	public final static int DUMMY			= 187;
	public final static int NIRVANA 	= 999;
}
