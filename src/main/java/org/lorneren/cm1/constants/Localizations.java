package org.lorneren.cm1.constants;

import java.awt.Color;
import java.util.Hashtable;
import java.util.Vector;

import org.lorneren.cm1.engine.ObjectPool;
import org.lorneren.cm1.interfaces.LayoutLocalizationsListener;

/*
 * Constants, localized component name lists and lookup tables used for cell components.
 */
public class Localizations implements LayoutLocalizationsListener {

	public final static int UNKNOWN = 0;
	
	public final static int MITOCHONDRIUM = 1;
	public final static int CHLOROPLAST = 2;
	public final static int NUCLEUS = 3;
	public final static int NUCLEOLUS = 4;
	public final static int CELL = 5;
	public final static int PEROXISOME = 6;
	public final static int VACUOLE = 7;
	public final static int SMOOTH_ER = 8;
	public final static int ROUGH_ER = 9;
	public final static int GOLGI = 10;
	public final static int CYTOSOL = 11;
	public final static int VESICLE = 12; 
	public final static int LYSOSOME = 13; 
	public final static int RIBOSOME = 14; 
	public final static int CELLWALL = 15; 
	public final static int EXTRACELLULAR = 16; 
	public final static int PLASMID = 17; 
	public final static int NUCLEOID = 18; 
	public final static int STORAGEGRANULE = 19; 
	public final static int CYTOPLASMICMEMBRANE = 20; 
	public final static int CAPSULE = 21; 
	public final static int PERIPLASMICSPACE = 22; 
	
	public final static int ENDOSOME = 23; 
	
	public final static int DUMMY = 187; 

	public final static int NIRVANA = 999; 
	
	/**
	 * Layer indices, a separate numbering from the component ids above. CORE = 0 has the same
	 * value as UNKNOWN, so the two must not be mixed.
	 */
	public final static int CORE = 0;
	public final static int CASE = 1;
	public final static int NEAR = 2;
	public final static int DIST = 3;

	/**
	 * Scale per layer, growing outward from 0.2 to 1.0. CASE has no scale of its own.
	 */
	public final static double CORE_SCALE = 0.2d;
	public final static double NEAR_SCALE = 0.5d;
	public final static double DIST_SCALE = 1.0d;

	public final static double DISTANCE_DEFAULT_MIN = 10000d;

	/**
	 * CORE_RESCALE_MIN to CORE_RESCALE_MAX bounds the core rescale factor, from 0.6 to 1.2.
	 */
	public final static double CORE_RESCALE_MAX = 1.2d;
	public final static double CORE_RESCALE_MIN = 0.6d;
	
	/**
	 * Equals the highest component id, ENDOSOME = 23. Counting UNKNOWN = 0, the ids run over 24
	 * values. DUMMY and NIRVANA lie outside that range.
	 */
	public final static int NUMBER = 23;
	/**
	 * Must match the length of both branches of EUCARYOTIC_CELLCOMPONENTS_IN_GUI, 18 each. Add or
	 * remove an entry in both branches and here together.
	 */
	public final static int NUMBER_OF_EUCARYOTIC_CELLCOMPONENTS_IN_GUI = 18;
	/**
	 * Must match both branches of PROCARYOTIC_CELLCOMPONENTS_IN_GUI, 11 each.
	 */
	public final static int NUMBER_OF_PROCARYOTIC_CELLCOMPONENTS_IN_GUI = 11;
	
	public final static float INVISIBLE_TRANSPARENCY = 0.1f;

	
	
	/**
	 * Built once when the class loads, so a later locale change does not reorder or retranslate
	 * this list. The resource bundle must already be available, since any exception from a lookup
	 * here fails class initialization. German gets its own order, so an index into this array is
	 * neither a component id nor the same across languages.
	 */
	public final static String[] EUCARYOTIC_CELLCOMPONENTS_IN_GUI = ObjectPool.getResourceBundle().getLocale().getLanguage().equals("de") ?
		new String[] {
			ObjectPool.getResourceBundle().getString("cellcomponent_chloroplast"),
			ObjectPool.getResourceBundle().getString("cellcomponent_endosome"),
			ObjectPool.getResourceBundle().getString("cellcomponent_extracellular"),
			ObjectPool.getResourceBundle().getString("cellcomponent_agranular"),
			ObjectPool.getResourceBundle().getString("cellcomponent_golgi"),
			ObjectPool.getResourceBundle().getString("cellcomponent_lysosome"),
			ObjectPool.getResourceBundle().getString("cellcomponent_mitochondrium"),
			ObjectPool.getResourceBundle().getString("cellcomponent_nucleolus"),
			ObjectPool.getResourceBundle().getString("cellcomponent_nucleus"),
			ObjectPool.getResourceBundle().getString("cellcomponent_peroxisome"),
			ObjectPool.getResourceBundle().getString("cellcomponent_granular"),
			ObjectPool.getResourceBundle().getString("cellcomponent_ribosome"),
			ObjectPool.getResourceBundle().getString("cellcomponent_unknown"),
			ObjectPool.getResourceBundle().getString("cellcomponent_vacuole"),
			ObjectPool.getResourceBundle().getString("cellcomponent_vesicle"),
			
			ObjectPool.getResourceBundle().getString("cellcomponent_cellmembrane"),
			ObjectPool.getResourceBundle().getString("cellcomponent_cellwall"),
			ObjectPool.getResourceBundle().getString("cellcomponent_cytosol")
			
			
	} : new String[] {
			ObjectPool.getResourceBundle().getString("cellcomponent_cellmembrane"),
			ObjectPool.getResourceBundle().getString("cellcomponent_cellwall"),
			ObjectPool.getResourceBundle().getString("cellcomponent_chloroplast"),

			ObjectPool.getResourceBundle().getString("cellcomponent_cytosol"),
			
			ObjectPool.getResourceBundle().getString("cellcomponent_endosome"),
			ObjectPool.getResourceBundle().getString("cellcomponent_extracellular"),
			ObjectPool.getResourceBundle().getString("cellcomponent_golgi"),

			ObjectPool.getResourceBundle().getString("cellcomponent_lysosome"),
			
			ObjectPool.getResourceBundle().getString("cellcomponent_mitochondrium"),
			ObjectPool.getResourceBundle().getString("cellcomponent_nucleolus"),
			ObjectPool.getResourceBundle().getString("cellcomponent_nucleus"),
			ObjectPool.getResourceBundle().getString("cellcomponent_peroxisome"),
			
			ObjectPool.getResourceBundle().getString("cellcomponent_ribosome"),
			
			ObjectPool.getResourceBundle().getString("cellcomponent_granular"),
			ObjectPool.getResourceBundle().getString("cellcomponent_agranular"),
			
			ObjectPool.getResourceBundle().getString("cellcomponent_unknown"),
			ObjectPool.getResourceBundle().getString("cellcomponent_vacuole"),
			ObjectPool.getResourceBundle().getString("cellcomponent_vesicle")
	};
	
	/**
	 * Same rules as the eukaryotic list: chosen once at class load, with a different order for
	 * German, and any failed lookup breaks class initialization. Both branches hold 11 entries.
	 */
	public final static String[] PROCARYOTIC_CELLCOMPONENTS_IN_GUI = ObjectPool.getResourceBundle().getLocale().getLanguage().equals("de") ?
		new String[] {
			ObjectPool.getResourceBundle().getString("cellcomponent_extracellular"),
			ObjectPool.getResourceBundle().getString("cellcomponent_capsule"),
			ObjectPool.getResourceBundle().getString("cellcomponent_nucleoid"),
			ObjectPool.getResourceBundle().getString("cellcomponent_periplasmicspace"),
			ObjectPool.getResourceBundle().getString("cellcomponent_plasmid"),
			ObjectPool.getResourceBundle().getString("cellcomponent_ribosome"),
			ObjectPool.getResourceBundle().getString("cellcomponent_storagegranule"),
			ObjectPool.getResourceBundle().getString("cellcomponent_unknown"),
			
			ObjectPool.getResourceBundle().getString("cellcomponent_cellwall"),
			ObjectPool.getResourceBundle().getString("cellcomponent_cytoplasmicmembrane"),
			ObjectPool.getResourceBundle().getString("cellcomponent_cytosol"),
				
	} : new String[] {
			
			ObjectPool.getResourceBundle().getString("cellcomponent_capsule"),
			ObjectPool.getResourceBundle().getString("cellcomponent_cellwall"),
			ObjectPool.getResourceBundle().getString("cellcomponent_cytoplasmicmembrane"),
			ObjectPool.getResourceBundle().getString("cellcomponent_cytosol"),
				
			ObjectPool.getResourceBundle().getString("cellcomponent_extracellular"),
			ObjectPool.getResourceBundle().getString("cellcomponent_nucleoid"),
			ObjectPool.getResourceBundle().getString("cellcomponent_periplasmicspace"),
			ObjectPool.getResourceBundle().getString("cellcomponent_plasmid"),
			ObjectPool.getResourceBundle().getString("cellcomponent_ribosome"),
			ObjectPool.getResourceBundle().getString("cellcomponent_storagegranule"),
			ObjectPool.getResourceBundle().getString("cellcomponent_unknown"),
	};
	
	/**
	 * Shared static tables that stay null until initLocalizationHash runs. Hashtable rejects null
	 * keys and values.
	 */
	private static Hashtable<String, Integer> locHash;
	private static Hashtable<String, Integer> locMembraneHash;
	private static Hashtable<Integer, Integer> idHT;
	private static Hashtable<Integer, Integer> idRevHT;
	private static Hashtable<String, Integer> nameIDHT; // given a name, what's the id?
	private static Hashtable<Integer, String> nameIDHTrev; // given an id, what's the name?
	private static Hashtable<String, String> nameFileHT; // name to filename
	private static Hashtable<String, String> nameFileHTrev;
	private static Hashtable<Integer, Color> idColorHT; 
	private static Hashtable<Integer, Integer> idColorIDHT; // the color id for the given id
	
	private static Hashtable<Integer, Float> idSphereCellSizeHT; 
	private static Hashtable<Integer, Float[]> idSphereCellTransparencyLayersHT; 
	
	public static Vector<String[]> localizationLayers;
		
	/**
	 * Each new instance calls initLocalizationHash again, which works on the shared static tables
	 * rather than on per-instance state.
	 */
	public Localizations() {
		initLocalizationHash();
	}
	
	

}
