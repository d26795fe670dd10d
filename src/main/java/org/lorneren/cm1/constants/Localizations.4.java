package org.lorneren.cm1.constants;

import java.util.Enumeration;
import java.util.Hashtable;

import org.lorneren.cm1.engine.ObjectPool;
import org.lorneren.cm1.interfaces.LayoutLocalizationsListener;

// Lookup tables that map cell component names to IDs and to file names,
// for both the eukaryotic and prokaryotic cell types, and their reverse tables.
public class Localizations
  implements LayoutLocalizationsListener
  {  
  
  
  // keys hold the fixed English names as well as the localized names
  // taken from the resource bundle
  private static Hashtable<String, Integer> nameIDHT;
  /**
   * Static, so all instances share the tables and each setup call replaces a table for every
   * reader. This one maps each ID back to one of its names.
   */
  private static Hashtable<Integer, String> nameIDHTrev;
  /**
   * Component name to file base name.
   */
  private static Hashtable<String, String> nameFileHT;
  /**
   * File base name back to one component name.
   */
  private static Hashtable<String, String> nameFileHTrev;

  // setup the name-ID table (English ID order)
  
  private void setupNameIDHT_EN() {
    // The field points to the new table before it is filled. If a getString call below throws
    // MissingResourceException for a missing key, the table stays half filled.
    nameIDHT = new Hashtable<String, Integer>();
    // Any cell type other than 'e' takes the prokaryotic branch. Eukaryotic IDs run 0 to 17 and
    // prokaryotic IDs 0 to 10, with no gaps.
    if(ObjectPool.getDataObject().getCellType()=='e') {
      nameIDHT.put( "Cell membrane", 0); // English
      // If the bundle string equals the English name, this put rewrites the same key with the same
      // value. If it equals another component's name, whichever put comes later decides that key's
      // ID.
      nameIDHT.put( ObjectPool.getResourceBundle().getString( "cellcomponent_cellmembrane"), 0); // dynamic

      nameIDHT.put( "Cell wall", 1);
      nameIDHT.put( ObjectPool.getResourceBundle().getString( "cellcomponent_cellwall"), 1);
    
      nameIDHT.put( "Chloroplast", 2);
      nameIDHT.put( ObjectPool.getResourceBundle().getString( "cellcomponent_chloroplast"), 2);
    
      nameIDHT.put( "Cytosol", 3);
      nameIDHT.put( ObjectPool.getResourceBundle().getString( "cellcomponent_cytosol"), 3);
    
      nameIDHT.put( "Endosome", 4);
      nameIDHT.put( ObjectPool.getResourceBundle().getString( "cellcomponent_endosome"), 4);
      
      nameIDHT.put( "Extracellular matrix", 5); // lowercase 'M' 
      nameIDHT.put( "Extracellular Matrix", 5); // uppercase 'M'     
      nameIDHT.put( ObjectPool.getResourceBundle().getString( "cellcomponent_extracellular"), 5); // dynamic
    
      nameIDHT.put( "Golgi apparatus", 6);
      nameIDHT.put( "Golgi", 6);
      nameIDHT.put( ObjectPool.getResourceBundle().getString( "cellcomponent_golgi"), 6); // dynamic

      nameIDHT.put( "Lysosome", 7);
      nameIDHT.put( ObjectPool.getResourceBundle().getString( "cellcomponent_lysosome"), 7); // dynamic
    
      nameIDHT.put( "Mitochondrium", 8);
      nameIDHT.put( ObjectPool.getResourceBundle().getString( "cellcomponent_mitochondrium"), 8); // dynamic
    
      nameIDHT.put( "Nucleolus", 9);
      nameIDHT.put( ObjectPool.getResourceBundle().getString( "cellcomponent_nucleolus"), 9); // dynamic
    
      nameIDHT.put( "Nucleus", 10);
      nameIDHT.put( ObjectPool.getResourceBundle().getString( "cellcomponent_nucleus"), 10); // dynamic

      nameIDHT.put( "Peroxisome", 11);
      nameIDHT.put( ObjectPool.getResourceBundle().getString( "cellcomponent_peroxisome"), 11); // dynamic

      nameIDHT.put( "Ribosome", 12);
      nameIDHT.put( ObjectPool.getResourceBundle().getString( "cellcomponent_ribosome"), 12); // dynamic
      
      nameIDHT.put( "Rough ER", 13);
      nameIDHT.put( "RoughER", 13);
      nameIDHT.put( ObjectPool.getResourceBundle().getString( "cellcomponent_granular"), 13);
    
      nameIDHT.put( "Smooth ER", 14);
      nameIDHT.put( "SmoothER", 14);
      nameIDHT.put( ObjectPool.getResourceBundle().getString( "cellcomponent_agranular"), 14);
        
      nameIDHT.put( "Unknown", 15);
      nameIDHT.put( ObjectPool.getResourceBundle().getString( "cellcomponent_unknown"), 15); // dynamic
    
      nameIDHT.put( "Vacuole", 16);
      nameIDHT.put( ObjectPool.getResourceBundle().getString( "cellcomponent_vacuole"), 16); // dynamic
    
      nameIDHT.put( "Vesicle", 17);
      nameIDHT.put( ObjectPool.getResourceBundle().getString( "cellcomponent_vesicle"), 17); // dynamic
    } else {
      // prokaryotic cell
      nameIDHT.put( "Capsule", 0);
      nameIDHT.put( ObjectPool.getResourceBundle().getString( "cellcomponent_capsule"), 0);
      nameIDHT.put( "Cell wall", 1);
      nameIDHT.put( ObjectPool.getResourceBundle().getString( "cellcomponent_cellwall"), 1);
      nameIDHT.put( "Cytoplasmic membrane", 2);
      nameIDHT.put( ObjectPool.getResourceBundle().getString( "cellcomponent_cytoplasmicmembrane"), 2);
      nameIDHT.put( "Cytosol", 3);
      nameIDHT.put( ObjectPool.getResourceBundle().getString( "cellcomponent_cytosol"), 3);
      nameIDHT.put( "Extracellular matrix", 4);
      nameIDHT.put( "Extracellular Matrix", 4);
      nameIDHT.put( ObjectPool.getResourceBundle().getString( "cellcomponent_extracellular"), 4);
      nameIDHT.put( "Nucleoid", 5);
      nameIDHT.put( ObjectPool.getResourceBundle().getString( "cellcomponent_nucleoid"), 5);
      nameIDHT.put( "Periplasmic space", 6);
      nameIDHT.put( ObjectPool.getResourceBundle().getString( "cellcomponent_periplasmicspace"), 6);
      nameIDHT.put( "Plasmid", 7);
      nameIDHT.put( ObjectPool.getResourceBundle().getString( "cellcomponent_plasmid"), 7);
      nameIDHT.put( "Ribosome", 8);
      nameIDHT.put( ObjectPool.getResourceBundle().getString( "cellcomponent_ribosome"), 8);
      nameIDHT.put( "Storage granule", 9);
      nameIDHT.put( ObjectPool.getResourceBundle().getString( "cellcomponent_storagegranule"), 9);
      nameIDHT.put( "Unknown", 10);
      nameIDHT.put( ObjectPool.getResourceBundle().getString( "cellcomponent_unknown"), 10);
    } 
  }
  
  
  // setup the name-ID table (German ID order)
  private void setupNameIDHT_DE() { 
	    // Each call replaces the whole table with a new object, so calling the English and German
	    // setups in turn leaves only the last one in effect.
	    nameIDHT = new Hashtable<String, Integer>();
	    // This table gives the same components different IDs than the English-order one. For
	    // example, "Chloroplast" is 2 there but 0 here, and "Cell membrane" is 0 there but 15
	    // here. An ID only means something against the table that produced it. Only this table
	    // accepts "Mitochondrion".
	    if(ObjectPool.getDataObject().getCellType()=='e') {
	      nameIDHT.put( "Chloroplast", 0);
	      nameIDHT.put( ObjectPool.getResourceBundle().getString( "cellcomponent_chloroplast"), 0);
	      nameIDHT.put( "Endosome", 1);
	      nameIDHT.put( ObjectPool.getResourceBundle().getString( "cellcomponent_endosome"), 1);
	      nameIDHT.put( "Extracellular matrix", 2); // lowercase 'M' 
	      nameIDHT.put( "Extracellular Matrix", 2); // uppercase 'M'     
	      nameIDHT.put( ObjectPool.getResourceBundle().getString( "cellcomponent_extracellular"), 2); // dynamic
	      nameIDHT.put( "Smooth ER", 3);
	      nameIDHT.put( "SmoothER", 3);
	      nameIDHT.put( ObjectPool.getResourceBundle().getString( "cellcomponent_agranular"), 3);
	      nameIDHT.put( "Golgi apparatus", 4);
	      nameIDHT.put( "Golgi", 4);
	      nameIDHT.put( ObjectPool.getResourceBundle().getString( "cellcomponent_golgi"), 4); // dynamic
	      nameIDHT.put( "Lysosome", 5);
	      nameIDHT.put( ObjectPool.getResourceBundle().getString( "cellcomponent_lysosome"), 5); // dynamic
	      nameIDHT.put( "Mitochondrium", 6);
	      nameIDHT.put( "Mitochondrion", 6);
	      nameIDHT.put( ObjectPool.getResourceBundle().getString( "cellcomponent_mitochondrium"), 6); // dynamic
	      nameIDHT.put( "Nucleolus", 7);
	      nameIDHT.put( ObjectPool.getResourceBundle().getString( "cellcomponent_nucleolus"), 7); // dynamic
	      nameIDHT.put( "Nucleus", 8);
	      nameIDHT.put( ObjectPool.getResourceBundle().getString( "cellcomponent_nucleus"), 8); // dynamic
	      
	      nameIDHT.put( "Peroxisome", 9);
	      nameIDHT.put( ObjectPool.getResourceBundle().getString( "cellcomponent_peroxisome"), 9); // dynamic
	      nameIDHT.put( "Rough ER", 10);
	      nameIDHT.put( "RoughER", 10);
	      nameIDHT.put( ObjectPool.getResourceBundle().getString( "cellcomponent_granular"), 10);
	      nameIDHT.put( "Ribosome", 11);
	      nameIDHT.put( ObjectPool.getResourceBundle().getString( "cellcomponent_ribosome"), 11); // dynamic
	      nameIDHT.put( "Unknown", 12);
	      nameIDHT.put( ObjectPool.getResourceBundle().getString( "cellcomponent_unknown"), 12); // dynamic
	      nameIDHT.put( "Vacuole", 13);
	      nameIDHT.put( ObjectPool.getResourceBundle().getString( "cellcomponent_vacuole"), 13); // dynamic
	      nameIDHT.put( "Vesicle", 14);
	      nameIDHT.put( ObjectPool.getResourceBundle().getString( "cellcomponent_vesicle"), 14); // dynamic
	      nameIDHT.put( "Cell membrane", 15); // English

	      nameIDHT.put( ObjectPool.getResourceBundle().getString( "cellcomponent_cellmembrane"), 15); // dynamic

	      nameIDHT.put( "Cell wall", 16);
	      nameIDHT.put( ObjectPool.getResourceBundle().getString( "cellcomponent_cellwall"), 16);
	      nameIDHT.put( "Cytosol", 17);
	      nameIDHT.put( ObjectPool.getResourceBundle().getString( "cellcomponent_cytosol"), 17);
	  } else {
	      // prokaryotic cell
	      nameIDHT.put( "Extracellular matrix", 0); // lowercase 'M' 
	      nameIDHT.put( "Extracellular Matrix", 0); // uppercase 'M'     
	      nameIDHT.put( ObjectPool.getResourceBundle().getString( "cellcomponent_extracellular"), 0); // dynamic
	      nameIDHT.put( "Capsule", 1);
	      nameIDHT.put( ObjectPool.getResourceBundle().getString( "cellcomponent_capsule"), 1);
	      nameIDHT.put( "Nucleoid", 2);
	      nameIDHT.put( ObjectPool.getResourceBundle().getString( "cellcomponent_nucleoid"), 2);
	      nameIDHT.put( "Periplasmic space", 3);
	      nameIDHT.put( ObjectPool.getResourceBundle().getString( "cellcomponent_periplasmicspace"), 3);
	      nameIDHT.put( "Plasmid", 4);
	      nameIDHT.put( ObjectPool.getResourceBundle().getString( "cellcomponent_plasmid"), 4);
	      nameIDHT.put( "Ribosome", 5);
	      nameIDHT.put( ObjectPool.getResourceBundle().getString( "cellcomponent_ribosome"), 5);
	      nameIDHT.put( "Storage granule", 6);
	      nameIDHT.put( ObjectPool.getResourceBundle().getString( "cellcomponent_storagegranule"), 6);
	      nameIDHT.put( "Unknown", 7);
	      nameIDHT.put( ObjectPool.getResourceBundle().getString( "cellcomponent_unknown"), 7);
	      nameIDHT.put( "Cell wall", 8);
	      nameIDHT.put( ObjectPool.getResourceBundle().getString( "cellcomponent_cellwall"), 8);
	      nameIDHT.put( "Cytoplasmic membrane", 9);
	      nameIDHT.put( ObjectPool.getResourceBundle().getString( "cellcomponent_cytoplasmicmembrane"), 9);
	      nameIDHT.put( "Cytosol", 10);
	      nameIDHT.put( ObjectPool.getResourceBundle().getString( "cellcomponent_cytosol"), 10);
	  } 
	}  
  
  
  // reverse table: ID to name
  private void setupNameIDHTrev() {
    // Reads nameIDHT, so the name-ID table must be built first. Rebuild this one whenever that
    // table is replaced, or the two go out of step. If nameIDHT was never built, this throws a
    // NullPointerException.
    nameIDHTrev = new Hashtable<Integer, String>();
    Enumeration<String> e = nameIDHT.keys();
    while(e.hasMoreElements()) {
      String s = e.nextElement();
      // Several names share one ID, so each ID keeps whichever of its names the enumeration yields
      // last. Hashtable key order is not insertion order, so an ID may come back as its English
      // name, an alias such as "RoughER", or the localized name.
      nameIDHTrev.put( (nameIDHT.get( s)), s);
    }
  }
    
  
  /**
   * Maps component names, English or localized, to file base names. Rough ER and Smooth ER map to
   * "granular" and "agranular", matching their bundle keys.
   */
  private void setupNameFileHT() {
    nameFileHT = new Hashtable<String, String>();
    // Same cell-type switch as the ID tables, so build both with the same cell type. The aliases
    // "Golgi", "RoughER" and "SmoothER" have no entry here.
    if(ObjectPool.getDataObject().getCellType()=='e') {
      // Cell membrane
      nameFileHT.put( "Cell membrane", "cellmembrane");
      nameFileHT.put( ObjectPool.getResourceBundle().getString( "cellcomponent_cellmembrane"), "cellmembrane");
      // Cell wall
      nameFileHT.put( "Cell wall", "cellwall");
      nameFileHT.put( ObjectPool.getResourceBundle().getString( "cellcomponent_cellwall"), "cellwall");
      
      nameFileHT.put( "Chloroplast", "chloroplast");
      nameFileHT.put( ObjectPool.getResourceBundle().getString( "cellcomponent_chloroplast"), "chloroplast");
      
      nameFileHT.put( "Cytosol", "cytosol");
      nameFileHT.put( ObjectPool.getResourceBundle().getString( "cellcomponent_cytosol"), "cytosol");
      
      nameFileHT.put( "Endosome", "endosome");
      nameFileHT.put( ObjectPool.getResourceBundle().getString( "cellcomponent_endosome"), "endosome");
      nameFileHT.put( "Extracellular matrix", "extracellular"); // lowercase 'M'
      nameFileHT.put( "Extracellular Matrix", "extracellular"); // uppercase 'M'
      nameFileHT.put( ObjectPool.getResourceBundle().getString( "cellcomponent_extracellular"), "extracellular");
      // Golgi apparatus
      nameFileHT.put( "Golgi apparatus", "golgi");
      nameFileHT.put( ObjectPool.getResourceBundle().getString( "cellcomponent_golgi"), "golgi");

      nameFileHT.put( "Lysosome", "lysosome");
      nameFileHT.put( ObjectPool.getResourceBundle().getString( "cellcomponent_lysosome"), "lysosome");
      
      // the "mitochondrion" entries are overwritten by the "mitochondrium" ones below
      nameFileHT.put( "Mitochondrium", "mitochondrion");
      nameFileHT.put( ObjectPool.getResourceBundle().getString( "cellcomponent_mitochondrium"), "mitochondrion");
      // After this and the next put, no key maps to "mitochondrion", so the reverse file table has
      // no entry for it.
      nameFileHT.put( "Mitochondrium", "mitochondrium");
      nameFileHT.put( ObjectPool.getResourceBundle().getString( "cellcomponent_mitochondrium"), "mitochondrium");
      
      nameFileHT.put( "Nucleolus", "nucleolus");
      nameFileHT.put( ObjectPool.getResourceBundle().getString( "cellcomponent_nucleolus"), "nucleolus");
      
      nameFileHT.put( "Nucleus", "nucleus");
      nameFileHT.put( ObjectPool.getResourceBundle().getString( "cellcomponent_nucleus"), "nucleus");
      
      nameFileHT.put( "Peroxisome", "peroxisome");
      nameFileHT.put( ObjectPool.getResourceBundle().getString( "cellcomponent_peroxisome"), "peroxisome");

      nameFileHT.put( "Ribosome", "ribosome");
      nameFileHT.put( ObjectPool.getResourceBundle().getString( "cellcomponent_ribosome"), "ribosome");
      
      nameFileHT.put( "Rough ER", "granular");
      nameFileHT.put( ObjectPool.getResourceBundle().getString( "cellcomponent_granular"), "granular");
    
      nameFileHT.put( "Smooth ER", "agranular");
      nameFileHT.put( ObjectPool.getResourceBundle().getString( "cellcomponent_agranular"), "agranular");
    
      nameFileHT.put( "Unknown", "unknown");
      nameFileHT.put( ObjectPool.getResourceBundle().getString( "cellcomponent_unknown"), "unknown");
    
      nameFileHT.put( "Vacuole", "vacuole");
      nameFileHT.put( ObjectPool.getResourceBundle().getString( "cellcomponent_vacuole"), "vacuole");
    
      nameFileHT.put( "Vesicle", "vesicle");
      nameFileHT.put( ObjectPool.getResourceBundle().getString( "cellcomponent_vesicle"), "vesicle");
    } else {
      // prokaryotic cell
      nameFileHT.put( "Capsule", "capsule");
      nameFileHT.put( ObjectPool.getResourceBundle().getString( "cellcomponent_capsule"), "capsule");
      nameFileHT.put( "Cell wall", "cellwall");
      nameFileHT.put( ObjectPool.getResourceBundle().getString( "cellcomponent_cellwall"), "cellwall");
      nameFileHT.put( "Cytosol", "cytosol");
      nameFileHT.put( ObjectPool.getResourceBundle().getString( "cellcomponent_cytosol"), "cytosol");
      nameFileHT.put( "Cytoplasmic membrane", "cytoplasmicmembrane");
      nameFileHT.put( ObjectPool.getResourceBundle().getString( "cellcomponent_cytoplasmicmembrane"), "cytoplasmicmembrane");
      nameFileHT.put( "Extracellular matrix", "extracellular");
      nameFileHT.put( "Extracellular Matrix", "extracellular");
      nameFileHT.put( ObjectPool.getResourceBundle().getString( "cellcomponent_extracellular"), "extracellular");
      nameFileHT.put( "Nucleoid", "nucleoid");
      nameFileHT.put( ObjectPool.getResourceBundle().getString( "cellcomponent_nucleoid"), "nucleoid");
      nameFileHT.put( "Periplasmic space", "periplasmicspace");
      nameFileHT.put( ObjectPool.getResourceBundle().getString( "cellcomponent_periplasmicspace"), "periplasmicspace");
      nameFileHT.put( "Plasmid", "plasmid");
      nameFileHT.put( ObjectPool.getResourceBundle().getString( "cellcomponent_plasmid"), "plasmid");
      nameFileHT.put( "Ribosome", "ribosome");
      nameFileHT.put( ObjectPool.getResourceBundle().getString( "cellcomponent_ribosome"), "ribosome");
      nameFileHT.put( "Storage granule", "storagegranule");
      nameFileHT.put( ObjectPool.getResourceBundle().getString( "cellcomponent_storagegranule"), "storagegranule");
      nameFileHT.put( "Unknown", "unknown");
      nameFileHT.put( ObjectPool.getResourceBundle().getString( "cellcomponent_unknown"), "unknown");
    } 
  }
    
  
  /**
   * Builds the file name to component name table from the current name-file table. Run it after
   * setupNameFileHT, or it throws a NullPointerException.
   */
  private void setupNameFileHTrev() {
    nameFileHTrev = new Hashtable<String, String>();
    Enumeration<String> e = nameFileHT.keys();
    while(e.hasMoreElements()) {
      String s = e.nextElement();
      // A file name reached from several keys, such as "extracellular" from three, keeps one of
      // them, picked by hash order.
      nameFileHTrev.put( (nameFileHT.get( s)), s);
    }
  }
  
  
} // End Localizations
