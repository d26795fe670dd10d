package org.lorneren.cm1.constants;

import java.awt.Color;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.lorneren.cm1.engine.ObjectPool;
import org.lorneren.cm1.interfaces.LayoutLocalizationsListener;

/**
 * 
 * CM3 - CM4 mapping tables
 *
 */
public class Localizations implements LayoutLocalizationsListener {
	/**
	 * All tables are static, so a rebuild for a new layout or cell type changes the results for
	 * every caller.
	 */
	private static Hashtable<String, Integer> locHash;	// locHash.get(CM3Name), lower-case CM3 localization name -> CM4 id
	private static Hashtable<String, Integer> locMembraneHash;	// lower-case membrane localization name -> id

	private static Hashtable<Integer, Integer> idHT;    // idHT.get(CM3Id) -> CM4 id

	private static Hashtable<Integer, Integer> idRevHT; // idRevHT.get(CM4Id) -> CM3 id


	private static Hashtable<String, Integer> nameIDHT;
	private static Hashtable<Integer, String> nameIDHTrev;
	private static Hashtable<String, String> nameFileHT;
	private static Hashtable<String, String> nameFileHTrev;
	
	private static Hashtable<Integer, Color> idColorHT; // idColorHT.get(CM4Id)
	private static Hashtable<Integer, Integer> idColorIDHT; // idColorIDHT.get(CM4Id)
	private static Hashtable<Integer, Float> idSphereCellSizeHT; // idSphereCellSizeHT.get(CM4Id)
	private static Hashtable<Integer, Float[]> idSphereCellTransparencyLayersHT; // idSphereCellTransparencyLayersHT.get(CM4Id)

	public static Vector<String[]> localizationLayers; // localizationLayers.get(CM4id) 


	/**
	 * The layers of the cell for a specific CM4 id.
	 */
    public static String[] getLocalizationLayersOfLoc(int cm4id) {
    	// The Vector index is the CM4 id itself. An id outside its size throws
    	// ArrayIndexOutOfBoundsException.
    	return localizationLayers.get(cm4id);
    }
	
	
	/**
	 * Check if CM3 name is known and mapped to a CM4 id other than 0.
	 */
	@Override
	public boolean checkLoc(String cm3Name) {
		try {
			// A name mapped to CM4 id 0 counts as unknown here, even though getLoc returns 0 for
			// it. A null cm3Name also ends in the catch.
			if (locHash.get(cm3Name.toLowerCase()) == 0) { // unknown names give null, caught below
				return false;
			} else {
				return true;
			}
		} catch (NullPointerException NPE) {
			return false;
		}
	}
	
	/**
	 * Translates CM3 name to CM4 loc
	 */
	@Override
	public int getLoc(String cm3name) {
		try {
			// Unboxing a missing value throws and gives 0, so 0 means both "unknown name" and
			// "name mapped to CM4 id 0". Use checkLoc to tell them apart.
			return locHash.get(cm3name.toLowerCase());
		} catch (NullPointerException NPE) {
			return 0;
		}
	}
	
	/**
	 * Checks if cm3 string is nucleotide membrane
	 */
	@Override
	public boolean checkMembraneLoc(String cm3name) {
		try {
			return locMembraneHash.containsKey(cm3name.toLowerCase());
		} catch (NullPointerException NPE) {
			return false;
		}
	}
	
	/**
	 * Translates CM3 name membrane loc
	 */
	@Override
	public int getMembraneLoc(String memLocID) {
		// A null memLocID throws here, while checkMembraneLoc returns false for it.
		if (locMembraneHash.get(memLocID.toLowerCase()) == null) {
			return 0;
		} else {
			return locMembraneHash.get(memLocID.toLowerCase());
		}
	}
	
	
    /**
     * CM3 loc id to CM4 loc id
     * in nucleotides
     */
	public static int cm3ToCm4Id(int cm3id) {
		// cm3id must be a key of idHT for the current cell type, 0 to 17 for eukaryote and 0 to 10
		// for prokaryote. Otherwise unboxing throws.
		return idHT.get(cm3id);
	}
	

	
    /**
     * CM3 name to CM4 loc id
     * in nucleotides
     */
	public static int cm3NameToCm4Id(String cm3Name) {
		// An unknown name throws in cm3NameToCm3Id before idHT is consulted.
		return idHT.get(cm3NameToCm3Id(cm3Name));
	}

	
	
	/**
	 * CM4 loc id to CM3 loc in id (number)
	 */
    public static int cm4ToCm3Id(int cm4id) {
    	try {
    		// If cm4id is not mapped, unboxing null throws and the fallback returns the CM3 id of
    		// CM4 id 0. For eukaryote in English layout that is 15, because idHT maps 15 to 0. If
    		// 0 is also missing, the catch block throws.
    		return idRevHT.get(cm4id);
    	} catch (Exception e) {
    		return idRevHT.get(0);
    	}
    }
	
	
	/**
	 * Checks if CM4 nucleotide loc (id) is in the actual cell type description (CM3id)
	 */
    public static boolean cm4IdInActualCellType(int cm4id) {
    	// True only if cm4id is a value of idHT for the layout and cell type last set up.
    	if (idRevHT.get(cm4id) != null) {
    		System.out.println("cm4IdInActualCellType true");
    		return true;
    	} else {
    		System.out.println("cm4IdInActualCellType false");
    		return false;
    	}
    }

    
    /**
     * CM4 nucleotide loc id to color
     */
    public static Color cm4IdToColor(int cm4id) {
    	try {
			// A missing id gives null and takes the branch below. The catch only runs while the
			// table has not been built.
			Color colorToReturn = idColorHT.get(cm4id);
	    	if (colorToReturn != null) {
	    		return colorToReturn;
	    	} else {
	    		System.err.println("ColorID not found for cm4id: "+cm4id+". Probably wrong cell type selected.");
	    		return Color.BLACK;
	    	}
    	} catch (Exception e) {
    		System.err.println("Exception: ColorID not found for cm4id: "+cm4id+". Probably wrong cell type selected.");
    		return Color.BLACK;
    	}
    }
    

    /**
     * CM4 nucleotide loc id to color id
     */
    public static int cm4IdToColorID(int cm4id) {
    	try {
			// A missing id gives 0. That is also the real color id of CM4 4 for eukaryote and CM4
			// 19 for prokaryote.
			return idColorIDHT.get(cm4id);
    	} catch (Exception e) {
    		System.err.println("Color not found for cm4id: "+cm4id);
    		return 0;
    	}
    }
    
    
    /**
     * CM4 nucleotide loc id to sphere cell scalation
     */
    public static float cm4IdToSphereCellSize(int cm4id) {
    	try {
			// Unboxing a missing size throws. The fallback 10000f equals the size of CM4 id 0, the
			// largest one.
			return idSphereCellSizeHT.get(cm4id);
    	} catch (Exception e) {
    		System.err.println("SphereCellSize not found for cm4id: "+cm4id);
    		return 10000f;
    	}
    }
    
    
    /**
     * CM4 nucleotide loc id to sphere cell transparency values, one per layer
     */
    public static Float[] cm4IdToSphereCellTransparencyLayers(int cm4id) {
    	try {
			// Hashtable.get returns null for an unknown id without throwing. The fallback array
			// only applies while the table itself is null.
			return idSphereCellTransparencyLayersHT.get(cm4id);
    	} catch (Exception e) {
    		System.err.println("SphereCellTransparencyLayers not found for cm4id: "+cm4id);
    		return new Float[] {10000f};
    	}
    }
    
    

	/**
	 * CM3 name to CM3 id
	 */
	public static int cm3NameToCm3Id(String componentName) {
		// The lookup is case-sensitive, unlike the locHash lookups. An unknown name throws
		// NullPointerException on unboxing.
		return nameIDHT.get(componentName);
	}	
	
	
	/**
	 * CM3 id to name
	 */
	public static String cm3IdToCm3Name(int cm3id) {
		return nameIDHTrev.get(cm3id);
	}
	
	

	public static String nameToFileName(String name) {
		return nameFileHT.get(name);
	}
	
	
	public static String fileNameToName(String name) {
		return nameFileHTrev.get(name);
	}
	
	
	
	/**
	 * Gets the amount of localization layers for a CM3 name.
	 */
	public static int numberOfLocalizationLayers(String cm3name) {
		// Throws if the name has no CM3 or CM4 mapping.
		return localizationLayers.get(cm3NameToCm4Id(cm3name)).length;
	}
	
	
	/**
	 * Gets the amount of localization layers for a CM3 id.
	 */
	public static int numberOfLocalizationLayers(int cm3Id) {
		return localizationLayers.get(cm3ToCm4Id(cm3Id)).length;
	}
	
	
	/**
	 * Setup ids for localizations in English Layout
	 */
	private void setupHT_EN() {
		idHT = new Hashtable<Integer, Integer>();
		
		// Any cell type other than 'e' takes the prokaryote table. Both layouts map onto the same
		// CM4 ids, in a different CM3 order. For example, CM4 5 is CM3 0 here and CM3 15 in
		// German.
		if (ObjectPool.getDataObject().getCellType()=='e') { // eukaryote
			idHT.put(0, 5);
			idHT.put(1, 15);
			idHT.put(2, 2);
			idHT.put(3, 11);
			idHT.put(4, 23);
			idHT.put(5, 16);
			idHT.put(6, 10);
			idHT.put(7, 13);
			idHT.put(8, 1);
			idHT.put(9, 4);
			idHT.put(10, 3);
			idHT.put(11, 6);
			idHT.put(12, 14);
			idHT.put(13, 9);
			idHT.put(14, 8);
			idHT.put(15, 0);
			idHT.put(16, 7);
			idHT.put(17, 12);
		} else { // prokaryote
			idHT.put(0, 21);
			idHT.put(1, 15);
			idHT.put(2, 20);
			idHT.put(3, 11);
			idHT.put(4, 16);
			idHT.put(5, 18);
			idHT.put(6, 22);
			idHT.put(7, 17);
			idHT.put(8, 14);
			idHT.put(9, 19);
			idHT.put(10, 0);
		}
	}
	
	
	/**
	 * Setup ids for localizations in German Layout.
	 *
	 */
	private void setupHT_DE() {
		idHT = new Hashtable<Integer, Integer>();

		if (ObjectPool.getDataObject().getCellType()=='e') { // eukaryote
			idHT.put(0, 2);
			idHT.put(1, 23);
			idHT.put(2, 16);
			idHT.put(3, 8);
			idHT.put(4, 10);
			idHT.put(5, 13);
			idHT.put(6, 1);
			idHT.put(7, 4);
			idHT.put(8, 3);
			idHT.put(9, 6);
			idHT.put(10, 9);
			idHT.put(11, 14);
			idHT.put(12, 0);
			idHT.put(13, 7);
			idHT.put(14, 12);
			idHT.put(15, 5);
			idHT.put(16, 15);
			idHT.put(17, 11);
		} else { // prokaryote
			idHT.put(0, 16);
			idHT.put(1, 21);
			idHT.put(2, 18);
			idHT.put(3, 22);
			idHT.put(4, 17);
			idHT.put(5, 14);
			idHT.put(6, 19);
			idHT.put(7, 0);
			idHT.put(8, 15);
			idHT.put(9, 20);
			idHT.put(10, 11);
		}
	}
	
	
	/**
	 * cm4id - cm3id -> reverse hashtable
	 */
	private void setupRevHT() {
		idRevHT = new Hashtable<Integer, Integer>();
		
		Enumeration<Integer> e = idHT.keys();
		while(e.hasMoreElements()) {
			int i = e.nextElement();
			// The CM4 ids must be unique, or later keys overwrite earlier ones in an order
			// Hashtable does not define. The tables below have no duplicates. This must run after
			// idHT is built for the current layout and cell type.
			idRevHT.put(idHT.get(i), i);
		}
	}
	
	
	/**
	 * cm4 id - color, id color id thing, sphere cell size, transparency float[]
	 */
	private void setupSphereCellHTs() {
		idColorHT = new Hashtable<Integer, Color>(); // color
		idColorIDHT = new Hashtable<Integer, Integer>(); // color id
		idSphereCellSizeHT = new Hashtable<Integer, Float>(); // size
		idSphereCellTransparencyLayersHT = new Hashtable<Integer, Float[]>(); // layers

		// Keys must match the CM4 ids that idHT produces for the same cell type. Here that is 18
		// entries, with sizes rising in steps from 500 to 10000. A cell type other than 'e' or 'p'
		// leaves all four tables empty.
		if (ObjectPool.getDataObject().getCellType() == 'e') { // eukaryote
			idColorHT.put(4, new Color(25, 25, 25));
			idColorIDHT.put(4, 0);
			idSphereCellSizeHT.put(4, 500f);
			idSphereCellTransparencyLayersHT.put(4, new Float[] {0.6f, 0.6f, 0.6f, 0.6f});
			
			idColorHT.put(3, new Color(0, 51, 128));
			idColorIDHT.put(3, 1);
			idSphereCellSizeHT.put(3, 1000f);
			idSphereCellTransparencyLayersHT.put(3, new Float[] {0.6f, 0.6f});
			
			idColorHT.put(9, new Color(0, 117, 220));
			idColorIDHT.put(9, 2);
			idSphereCellSizeHT.put(9, 1500f);
			idSphereCellTransparencyLayersHT.put(9, new Float[] {0.6f, 0.6f});

			idColorHT.put(14, new Color(153, 63, 0));
			idColorIDHT.put(14, 3);
			idSphereCellSizeHT.put(14, 2000f);
			idSphereCellTransparencyLayersHT.put(14, new Float[] {0.6f});
			
			idColorHT.put(8, new Color(116, 10, 255));
			idColorIDHT.put(8, 4);
			idSphereCellSizeHT.put(8, 2500f);
			idSphereCellTransparencyLayersHT.put(8, new Float[] {0.1f, 0.6f});
			
			idColorHT.put(10, new Color(255, 164, 5));
			idColorIDHT.put(10, 5);
			idSphereCellSizeHT.put(10, 3000f);
			idSphereCellTransparencyLayersHT.put(10, new Float[] {0.1f, 0.6f});
			
			idColorHT.put(13, new Color(157, 204, 0));
			idColorIDHT.put(13, 6);
			idSphereCellSizeHT.put(13, 3500f);
			idSphereCellTransparencyLayersHT.put(13, new Float[] {0.1f, 0.6f});
			
			idColorHT.put(1, new Color(194, 0, 136));
			idColorIDHT.put(1, 7);
			idSphereCellSizeHT.put(1, 4000f);
			idSphereCellTransparencyLayersHT.put(1, new Float[] {0.1f, 0.6f, 0.1f, 0.6f, 0.1f});

			idColorHT.put(2, new Color(0, 92, 49));
			idColorIDHT.put(2, 8);
			idSphereCellSizeHT.put(2, 4500f);
			idSphereCellTransparencyLayersHT.put(2, new Float[] {0.1f, 0.6f, 0.6f, 0.1f, 0.6f, 0.1f, 0.6f});
			
			idColorHT.put(6, new Color(255, 255, 0));
			idColorIDHT.put(6, 9);
			idSphereCellSizeHT.put(6, 5000f);
			idSphereCellTransparencyLayersHT.put(6, new Float[] {0.6f, 0.6f});

			idColorHT.put(12, new Color(240, 163, 255));
			idColorIDHT.put(12, 10);
			idSphereCellSizeHT.put(12, 5500f);
			idSphereCellTransparencyLayersHT.put(12, new Float[] {0.1f, 0.6f});

			idColorHT.put(11, new Color(255, 168, 187));
			idColorIDHT.put(11, 11);
			idSphereCellSizeHT.put(11, 6000f);
			idSphereCellTransparencyLayersHT.put(11, new Float[] {0.1f});

			idColorHT.put(7, new Color(148, 255, 181));
			idColorIDHT.put(7, 12);
			idSphereCellSizeHT.put(7, 6500f);
			idSphereCellTransparencyLayersHT.put(7, new Float[] {0.1f, 0.6f});

			idColorHT.put(23, new Color(94, 241, 242));
			idColorIDHT.put(23, 13);
			idSphereCellSizeHT.put(23, 7000f);
			idSphereCellTransparencyLayersHT.put(23, new Float[] {0.1f, 0.6f});

			idColorHT.put(5, new Color(255, 0, 16));
			idColorIDHT.put(5, 14);
			idSphereCellSizeHT.put(5, 8000f);
			idSphereCellTransparencyLayersHT.put(5, new Float[] {0.75f});
			
			idColorHT.put(15, new Color(43, 206, 72));
			idColorIDHT.put(15, 15);
			idSphereCellSizeHT.put(15, 8500f);
			idSphereCellTransparencyLayersHT.put(15, new Float[] {0.6f, 0.6f});
			
			idColorHT.put(16, new Color(255, 255, 128));
			idColorIDHT.put(16, 16);
			idSphereCellSizeHT.put(16, 9000f);
			idSphereCellTransparencyLayersHT.put(16, new Float[] {0.1f});
			
			idColorHT.put(0, new Color(128, 128, 128));
			idColorIDHT.put(0, 17);
			idSphereCellSizeHT.put(0, 10000f);
			idSphereCellTransparencyLayersHT.put(0, new Float[] {0.6f});
		}
		
		// These 11 keys are exactly the prokaryote values of idHT. Color ids 0 to 10 are each used
		// once, but not in size order.
		if (ObjectPool.getDataObject().getCellType() == 'p') { // prokaryote
			idColorHT.put(19, new Color(66, 102, 0));
			idColorIDHT.put(19, 0);
			idSphereCellSizeHT.put(19, 500f);
			idSphereCellTransparencyLayersHT.put(19, new Float[] {0.1f, 0.6f});
			
			idColorHT.put(18, new Color(76, 0, 92));
			idColorIDHT.put(18, 1);
			idSphereCellSizeHT.put(18, 1000f);
			idSphereCellTransparencyLayersHT.put(18, new Float[] {0.6f});
			
			
			idColorHT.put(17, new Color(255, 204, 153));
			idColorIDHT.put(17, 2);
			idSphereCellSizeHT.put(17, 2000f);
			idSphereCellTransparencyLayersHT.put(17, new Float[] {0.6f});

			idColorHT.put(14, new Color(153, 63, 0));
			idColorIDHT.put(14, 3);
			idSphereCellSizeHT.put(14, 3000f);
			idSphereCellTransparencyLayersHT.put(14, new Float[] {0.6f});

			idColorHT.put(11, new Color(255, 168, 187));
			idColorIDHT.put(11, 7);
			idSphereCellSizeHT.put(11, 4000f);
			idSphereCellTransparencyLayersHT.put(11, new Float[] {0.1f});
			
			
			idColorHT.put(20, new Color(153, 0, 0));
			idColorIDHT.put(20, 4);
			idSphereCellSizeHT.put(20, 5000f);
			idSphereCellTransparencyLayersHT.put(20, new Float[] {0.6f, 0.6f, 0.6f});
			
			idColorHT.put(22, new Color(143, 124, 0));
			idColorIDHT.put(22, 5);
			idSphereCellSizeHT.put(22, 6000f);
			idSphereCellTransparencyLayersHT.put(22, new Float[] {0.1f});
			
			idColorHT.put(15, new Color(43, 206, 72));
			idColorIDHT.put(15, 8);
			idSphereCellSizeHT.put(15, 7000f);
			idSphereCellTransparencyLayersHT.put(15, new Float[] {0.6f, 0.6f});
			
			idColorHT.put(21, new Color(255, 80, 5));
			idColorIDHT.put(21, 6);
			idSphereCellSizeHT.put(21, 8500f);
			idSphereCellTransparencyLayersHT.put(21, new Float[] {0.6f});
			
			idColorHT.put(16, new Color(255, 255, 128));
			idColorIDHT.put(16, 9);
			idSphereCellSizeHT.put(16, 9000f);
			idSphereCellTransparencyLayersHT.put(16, new Float[] {0.1f});
			
			idColorHT.put(0, new Color(128, 128, 128));
			idColorIDHT.put(0, 10);
			idSphereCellSizeHT.put(0, 10000f);
			idSphereCellTransparencyLayersHT.put(0, new Float[] {0.6f});			
		}
	}

}
