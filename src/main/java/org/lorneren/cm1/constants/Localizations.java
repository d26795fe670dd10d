/*
 * Maps free-text localization names to numeric organelle codes and to layer indices inside each
 * organelle, and translates between CM3 ids, component names, file names and those codes (the CM4
 * ids). Constructing an instance calls initLocalizationHash. It reads the cell type from
 * ObjectPool's data object and the resource bundle's language, then rebuilds every static table:
 * locHash and locMembraneHash from literal name lists, localizationLayers, idHT and nameIDHT in
 * the current language's order, their reverse tables, the name-to-file tables, and the colour,
 * size and transparency tables. The static lookup methods read these shared tables, which stay
 * null until a first instance exists, and each new instance replaces them for every caller. The
 * GUI name arrays, getLocPredictionsArray and fillQueryVectorWithLocPredictions list components so
 * that position i is CM3 id i.
 */
package org.lorneren.cm1.constants;

import java.awt.Color;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.lorneren.cm1.engine.ObjectPool;
import org.lorneren.cm1.interfaces.LayoutLocalizationsListener;

/*
 * Constants, localized component name lists and lookup tables used for cell components.
 */
public class Localizations implements LayoutLocalizationsListener {

	/**
	 * Organelle codes, the CM4 ids. They are the values stored in locHash, the indices into
	 * localizationLayers, the values of idHT and the keys of the colour, size and transparency
	 * tables. Code 0 is also what getLoc returns when a name is not in locHash.
	 */
	public final static int UNKNOWN = 0;
	
	/**
	 * Codes 1 to 23 follow the order in which initLocalizationHash appends layer arrays to
	 * localizationLayers. So localizationLayers.get(MITOCHONDRIUM) is the five-entry mitochondrion
	 * list. Renumbering a constant without reordering those appends would pair codes with the
	 * wrong layer names.
	 */
	public final static int MITOCHONDRIUM = 1;
	public final static int CHLOROPLAST = 2;
	public final static int NUCLEUS = 3;
	public final static int NUCLEOLUS = 4;
	/**
	 * Code 5 is the value given to the cell membrane names in locHash for cell type 'e'. The plain
	 * name "cell" maps to it for both cell types through the block of code-0 names.
	 */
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
	/**
	 * In locHash, codes 17 to 22 are filled only when the cell type is 'p'. Codes 1 to 4, 6 to 10,
	 * 12, 13 and 23 are filled only for 'e'. Codes 0, 5, 11, 14, 15 and 16 occur for both.
	 */
	public final static int PLASMID = 17; 
	public final static int NUCLEOID = 18; 
	public final static int STORAGEGRANULE = 19; 
	public final static int CYTOPLASMICMEMBRANE = 20; 
	public final static int CAPSULE = 21; 
	public final static int PERIPLASMICSPACE = 22; 
	
	/**
	 * As the highest code, the endosome's layer array is the last one appended in
	 * initLocalizationHash, and NUMBER carries the same value.
	 */
	public final static int ENDOSOME = 23; 
	
	/**
	 * localizationLayers has no entry at 187, and no colour, size or transparency table has this
	 * key. getLocalizationLayersOfLoc would throw for it, and cm4IdToColor returns black for it.
	 */
	public final static int DUMMY = 187; 

	/**
	 * Like DUMMY, 999 lies outside the 0 to 23 range of localizationLayers and has no entry in the
	 * per-code tables.
	 */
	public final static int NIRVANA = 999; 
	
	public final static int CORE = 0;
	public final static int CASE = 1;
	public final static int NEAR = 2;
	public final static int DIST = 3;

	public final static double CORE_SCALE = 0.2d;
	public final static double NEAR_SCALE = 0.5d;
	public final static double DIST_SCALE = 1.0d;

	/**
	 * Same magnitude as the largest sphere size in setupSphereCellHTs (10000 for code 0 in both
	 * cell types) and as the fallback returned by cm4IdToSphereCellSize.
	 */
	public final static double DISTANCE_DEFAULT_MIN = 10000d;

	public final static double CORE_RESCALE_MAX = 1.2d;
	public final static double CORE_RESCALE_MIN = 0.6d;
	
	/**
	 * Equals the highest organelle code, so localizationLayers holds NUMBER + 1 = 24 arrays,
	 * indices 0 to 23.
	 */
	public final static int NUMBER = 23;
	/**
	 * These are the lengths of the GUI arrays below: 18 names for 'e' and 11 for the other list.
	 * They also equal the number of CM3 ids in idHT for the matching cell type and the number of
	 * rows fillQueryVectorWithLocPredictions appends.
	 */
	public final static int NUMBER_OF_EUCARYOTIC_CELLCOMPONENTS_IN_GUI = 18;
	public final static int NUMBER_OF_PROCARYOTIC_CELLCOMPONENTS_IN_GUI = 11;
	
	/**
	 * Same value as the 0.1f entries in the per-layer transparency arrays built by
	 * setupSphereCellHTs.
	 */
	public final static float INVISIBLE_TRANSPARENCY = 0.1f;

	
	
	/**
	 * Evaluated once, at class initialisation, so the order follows the bundle's language at that
	 * moment and later language changes do not reorder it. Position i holds the component whose
	 * CM3 id is i in nameIDHT for the same language. In German order index 0 is the chloroplast
	 * and 17 the cytosol; otherwise 0 is the cell membrane and 17 the vesicle.
	 * ResourceBundle.getString throws MissingResourceException for an absent key, which here would
	 * fail class loading.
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
	 * Same rule for the 11 components of the other cell type. In German order the extracellular
	 * entry is CM3 id 0 and the cytosol 10; otherwise the capsule is 0 and the unknown entry is
	 * 10. The comma before the closing brace is legal Java and adds no element.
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
	 * Lowercased localization text mapped to organelle code. initLocalizationHash fills it in
	 * blocks for cell types 'e' and 'p'. Hashtable.put replaces an earlier value for the same key,
	 * so when a name occurs in two blocks, the block that runs later decides its code.
	 */
	private static Hashtable<String, Integer> locHash;
	/**
	 * Lowercased localization text mapped to a layer index only, so 0 is a valid value.
	 * checkMembraneLoc therefore tests containsKey rather than the value.
	 */
	private static Hashtable<String, Integer> locMembraneHash;
	/**
	 * CM3 id (the position in the GUI arrays) mapped to organelle code, rebuilt by setupHT_DE or
	 * setupHT_EN. Its values are distinct for each cell type, which lets setupRevHT invert it
	 * without losing entries.
	 */
	private static Hashtable<Integer, Integer> idHT;
	/**
	 * Inverse of idHT: organelle code to CM3 id. It holds only the codes the current cell type
	 * lists, which cm4IdInActualCellType relies on.
	 */
	private static Hashtable<Integer, Integer> idRevHT;
	private static Hashtable<String, Integer> nameIDHT; // given a name, what's the id?
	/**
	 * Built by inverting nameIDHT, where several names share one id. Only one of those names
	 * survives per id.
	 */
	private static Hashtable<Integer, String> nameIDHTrev; // given an id, what's the name?
	/**
	 * Lookups are case-sensitive. Both the English literal and the resource-bundle name of a
	 * component map to the same file name.
	 */
	private static Hashtable<String, String> nameFileHT; // name to filename
	/**
	 * File name mapped back to one of the names that produce it in nameFileHT.
	 */
	private static Hashtable<String, String> nameFileHTrev;
	/**
	 * Organelle code mapped to display colour. It is filled only when the cell type is 'e' or 'p'
	 * and stays empty otherwise.
	 */
	private static Hashtable<Integer, Color> idColorHT; 
	/**
	 * Values run 0 to 17 for 'e' and 0 to 10 for 'p', one distinct value per code.
	 */
	private static Hashtable<Integer, Integer> idColorIDHT; // the color id for the given id
	
	/**
	 * Organelle code mapped to sphere size. For 'e' the sizes rise in steps of 500 from the
	 * nucleolus (500) to the endosome (7000), then 8000, 8500 and 9000 for cell membrane, cell
	 * wall and extracellular, with code 0 largest at 10000.
	 */
	private static Hashtable<Integer, Float> idSphereCellSizeHT; 
	/**
	 * One Float per layer. Each array's length equals localizationLayers.get(code).length, e.g. 5
	 * for the mitochondrion and 7 for the chloroplast.
	 */
	private static Hashtable<Integer, Float[]> idSphereCellTransparencyLayersHT; 
	
	/**
	 * Indexed by organelle code; each element lists that organelle's layer names. The arrays are
	 * appended in code order 0 to 23 whatever the cell type, so indices stay aligned with the
	 * constants even when a cell type loads none of an organelle's names.
	 */
	public static Vector<String[]> localizationLayers;
		
	/**
	 * Creating an instance is what fills the static tables. Each new instance rebuilds all of them
	 * from the cell type and language current at that time.
	 */
	public Localizations() {
		initLocalizationHash();
	}
	
	

	/**
	 * Fills the localization hashes and the layer list for the current cell type.
	 */
	public void initLocalizationHash() {

		// this hash contains the location code as integer value depending on the
		// location given as string

		locHash = new Hashtable<String, Integer>();

		// Names that carry no organelle map to 0 for both cell types, so getLoc returns 0 and
		// checkLoc returns false for them; "cell" is the one key here with a non-zero code (5).
		// The localized unknown label is lowercased because getLoc, checkLoc, checkMembraneLoc and
		// getMembraneLoc lowercase the query before the lookup. A key added here or in any block
		// takes effect only if written in lowercase.
		if (ObjectPool.getDataObject().getCellType() == 'e' || ObjectPool.getDataObject().getCellType() == 'p') {
			locHash.put(ObjectPool.getResourceBundle().getString("cellcomponent_unknown").toLowerCase(), 0);
			locHash.put("unknown", 0);
			locHash.put("", 0);
			locHash.put("more", 0);
			locHash.put("anchored to membrane", 0);
			locHash.put("extrinsic to membrane", 0);
			locHash.put("cell", 5);
			locHash.put("intermembrane side", 0);
			locHash.put("integral to membrane", 0);
			locHash.put("intrinsic to membrane", 0);
			locHash.put("matrix side", 0);
			locHash.put("multi-pass membrane protein", 0);
			locHash.put("single-pass type i membrane protein", 0);
			locHash.put("single-pass type ii membrane protein", 0);
			locHash.put("single-pass type iii membrane protein", 0);
			locHash.put("single-pass type iv membrane protein", 0);
			locHash.put("transmembrane", 0);
		}
		// special
		if (ObjectPool.getDataObject().getCellType() == 'e') {
			// Only for cell type 'e' do the bare membrane names go to 0. For 'p' the same three
			// keys are put later with code 20 in the cytoplasmic membrane block.
			locHash.put("membrane", 0);
			locHash.put("membrane attack complex", 0);
			locHash.put("membrane fraction", 0);
		}
		// Mitochondrion names map to code 1 for cell type 'e'. Repeated keys such as
		// "mitochondrion", put three times, are harmless because each put stores the same value.
		// Keys ending in "..." are matched literally, dots included, so the query text must end
		// with those three dots. Example: getLoc("Mitochondrial Matrix") is lowercased to
		// "mitochondrial matrix" and returns 1.
		if (ObjectPool.getDataObject().getCellType() == 'e') {
			locHash.put(ObjectPool.getResourceBundle().getString("cellcomponent_mitochondrium").toLowerCase(), 1);
			locHash.put("mitochondrium", 1);
			locHash.put("matrix side of inner membrane", 1);
			locHash.put("mitochondrion", 1);
			locHash.put("mitochondria", 1);
			locHash.put("mitochondrial alpha-ketoglutarate dehydrogenase complex", 1);
			locHash.put("mitochondrial cloud", 1);
			locHash.put("mitochondrial crista", 1);
			locHash.put("mitochondrial degradosome", 1);
			locHash.put("mitochondrial derivative", 1);
			locHash.put("mitochondrial electron transfer flavoprotein complex", 1);
			locHash.put("mitochondrial inner membrane", 1);
			locHash.put("mitochondrial intermembrane space", 1);
			locHash.put("mitochondrial lumen", 1);
			locHash.put("mitochondrial matrix", 1);
			locHash.put("mitochondrial membrane", 1);
			locHash.put("mitochondrial outer membrane", 1);
			locHash.put("mitochondrial pyruvate dehydrogenase complex", 1);
			locHash.put("mitochondrial respiratory chain", 1);
			locHash.put("mitochondrial respiratory chain complex i", 1);
			locHash.put("mitochondrial respiratory chain complex ii", 1);
			locHash.put("mitochondrial respiratory chain complex iii", 1);
			locHash.put("mitochondrial ribosome", 1);
			locHash.put("pyruvate dehydrogenase complex bound to inner mitochondrial membrane", 1);
			locHash.put("mitochondrion", 1);
			locHash.put("mitochondrial envelope", 1);
			locHash.put("mitochondrial cloud", 1);
			locHash.put("protein targeting to mitochondrion", 1);
			locHash.put("integral to mitochondrial outer membrane", 1);
			locHash.put("mitochondrial electron transport chain", 1);
			locHash.put("mitochondrion", 1);
			locHash.put("mitochondrial outer membrane translocase co...", 1);
			locHash.put("mitochondrial outer membrane", 1);
			locHash.put("kinesin-associated mitochondrial adaptor ac...", 1);
			locHash.put("apoptotic mitochondrial changes", 1);
			locHash.put("mitochondrial calcium ion transport", 1);
			locHash.put("mitochondrial electron transport, succinate...", 1);
			locHash.put("mitochondrial electron transport, NADH to u...", 1);
			locHash.put("mitochondrial fission", 1);
			locHash.put("mitochondrion localization", 1);
			locHash.put("mitochondrion organization and biogenesis", 1);
			locHash.put("mitochondrial signaling pathway", 1);
			locHash.put("mitochondrion transport along microtubule", 1);
			locHash.put("transcription from mitochondrial promoter", 1);
			locHash.put("sperm mitochondrion organization and biogen...", 1);
			locHash.put("protein insertion into mitochondrial membra...", 1);
			locHash.put("mitochondrial transport", 1);
			locHash.put("mitochondrial transport", 1);
			locHash.put("outer mitochondrial membrane organization a...", 1);
			locHash.put("protein import into mitochondrial outer mem...", 1);
			locHash.put("regulation of mitochondrial membrane permea...", 1);
			locHash.put("protein import into mitochondrial intermemb...", 1);
			locHash.put("integral to mitochondrial inner membrane", 1);
			locHash.put("mitochondrial inner membrane peptidase complex", 1);
			locHash.put("mitochondrial inner membrane presequence tr...", 1);
			locHash.put("extrinsic to mitochondrial inner membrane", 1);
			locHash.put("inner mitochondrial membrane organization a...", 1);
			locHash.put("mitochondrial matrix", 1);
			locHash.put("mitochondrial inner membrane", 1);
			locHash.put("intrinsic to mitochondrial inner membrane", 1);
			locHash.put("mitochondrial ribosome", 1);
			locHash.put("mitochondrial large ribosomal subunit", 1);
			locHash.put("mitochondrial small ribosomal subunit", 1);
			locHash.put("mitochondrial sorting and assembly machiner...", 1);
			locHash.put("mitochondrial respiratory chain", 1);
			locHash.put("mitochondrial respiratory chain complex i", 1);
			locHash.put("mitochondrial respiratory chain complex ii", 1);
			locHash.put("mitochondrial respiratory chain complex iii", 1);
			locHash.put("mitochondrial nucleoid", 1);
			locHash.put("mitochondrial proton-transporting ATP synth...", 1);
			locHash.put("axon transport of mitochondrion", 1);
			locHash.put("mitochondrial DNA replication", 1);
			locHash.put("mitochondrial electron transport, ubiquinol...", 1);
			locHash.put("mitochondrial genome maintenance", 1);
			locHash.put("mitochondrial rRNA export from mitochondrion", 1);
			locHash.put("mitochondrion inner membrane", 1);
			locHash.put("mitochondrion outer membrane", 1);
			locHash.put("mitochondrion matrix", 1);
			locHash.put("mitochondrion membrane", 1);
			locHash.put("protein import into mitochondrial matrix", 1);
			locHash.put("mitochondrial chromosome", 1);
			locHash.put("mitochondrial outer membrane translocase complex", 1);
			locHash.put("pyruvate dehydrogenase complex", 1);
			locHash.put("translocates to mitochondria upon oxidative stress", 1);

		}
		// Chloroplast and plastid names map to code 2 for cell type 'e'. Example: "thylakoid
		// lumen" gives code 2 here, and locMembraneHash gives it layer 0, the "Thylakoid Lumen"
		// entry of the chloroplast layer array.
		if (ObjectPool.getDataObject().getCellType() == 'e') {
			locHash.put(ObjectPool.getResourceBundle().getString("cellcomponent_chloroplast").toLowerCase(), 2);
			locHash.put("chloroplast", 2);
			locHash.put("chloroplast ATP synthase complex", 2);
			locHash.put("chloroplast chromosome", 2);
			locHash.put("chloroplast envelope", 2);
			locHash.put("chloroplast inner envelope", 2);
			locHash.put("chloroplast intermembrane space", 2);
			locHash.put("chloroplast membrane", 2);
			locHash.put("chloroplast nucleoid", 2);
			locHash.put("chloroplast outer membrane", 2);
			locHash.put("chloroplast ribosome", 2);
			locHash.put("chloroplast starch grain", 2);
			locHash.put("chloroplast stroma", 2);
			locHash.put("chloroplast thylakoid", 2);
			locHash.put("chloroplast thylakoid lumen", 2);
			locHash.put("chloroplast", 2);
			locHash.put("chloroplast envelope", 2);
			locHash.put("chloroplast inner membrane", 2);
			locHash.put("chloroplast intermembrane space", 2);
			locHash.put("chloroplast membrane", 2);
			locHash.put("chloroplast nucleoid", 2);
			locHash.put("chloroplast outer membrane", 2);
			locHash.put("chloroplast stroma", 2);
			locHash.put("chloroplast thylakoid", 2);
			locHash.put("chloroplast thylakoid lumen", 2);
			locHash.put("chloroplast thylakoid membrane", 2);
			locHash.put("host thylakoid", 2);
			locHash.put(
					"in the vicinity of the photosystem i in the non-stacked and fringe portion of the membrane",
					2);
			locHash.put("photosynthesis", 2);
			locHash.put("plastid", 2);
			locHash.put("plastid envelope", 2);
			locHash.put("plastid intermembrane space", 2);
			locHash.put("plastid membrane", 2);
			locHash.put("plastid outer membrane", 2);
			locHash.put("plastid stroma", 2);
			locHash.put("plastid thylakoid lumen", 2);
			locHash.put("plastid thylakoid membrane", 2);
			locHash.put("plastoglobule", 2);
			locHash.put("stromal side (probable)", 2);
			locHash.put("thylakoid", 2);
			locHash.put("thylakoid lumen", 2);
			locHash.put("thylakoid membrane", 2);
		}
		// Nuclear names map to code 3 for cell type 'e'. Whole sentences such as "primarily
		// nuclear" match only when the lowercased query equals the sentence exactly; no substring
		// search is done. Example: "nuclear envelope" gives code 3, and its layer index 1 selects
		// "Outer Membrane" from the nucleus layer array.
		if (ObjectPool.getDataObject().getCellType() == 'e') {
			locHash.put(ObjectPool.getResourceBundle().getString("cellcomponent_nucleus").toLowerCase(), 3);
			locHash.put("nucleus", 3);
			locHash.put("pronucleus", 3);
			locHash.put("micronucleus", 3);
			locHash.put("male pronucleus", 3);
			locHash.put("female pronucleus", 3);
			locHash.put("macronucleus", 3);
			locHash.put("host cell nucleus", 3);
			locHash.put("nuclear body", 3);
			locHash.put("nuclear chromatin", 3);
			locHash.put("nuclear chromosome", 3);
			locHash.put("nuclear envelope", 3);
			locHash.put("nuclear lamina", 3);
			locHash.put("nuclear matrix", 3);
			locHash.put("nuclear membrane", 3);
			locHash.put("nuclear outer membrane", 3);
			locHash.put("nuclear periphery", 3);
			locHash.put("nuclear pore", 3);
			locHash.put("nuclear pore complex", 3);
			locHash.put("nucleolar chromatin", 3);
			locHash.put("nucleoplasm", 3);
			locHash.put("nucleosome", 3);
			locHash.put("gem", 3);
			locHash.put("host nucleoplasm", 3);
			locHash.put("host nucleus", 3);
			locHash.put("host cell nucleus", 3);
			locHash.put("host nucleus envelope", 3);
			locHash.put("host nucleus inner membrane", 3);
			locHash.put("host nucleus membrane", 3);
			locHash.put("host nucleus lamina", 3);
			locHash.put("host nucleus matrix", 3);
			locHash.put("host nucleus outer membrane", 3);
			locHash.put("inner nuclear membrane", 3);
			locHash.put("nuclear pore complex", 3);
			locHash.put("nucleomorph", 3);
			locHash.put("nucleoplasm", 3);
			locHash.put("nucleus", 3);
			locHash.put("nucleus envelope", 3);
			locHash.put("nucleus inner membrane", 3);
			locHash.put("nucleus intermembrane space", 3);
			locHash.put("nucleus lamina", 3);
			locHash.put("nucleus matrix", 3);
			locHash.put("nuclear scaffold", 3);
			locHash.put("nuclear skeleton", 3);
			locHash.put("nucleus membrane", 3);
			locHash.put("nucleus outer membrane", 3);
			locHash.put("nucleocytoplasmic transport", 3);
			locHash.put("nucleocytoplasmic transporter activity", 3);
			locHash.put("outer nuclear membrane", 3);
			locHash.put("perinuclear region", 3);
			locHash.put("perinuclear region of cytoplasm", 3);
			locHash.put("perinuclear theca", 3);
			locHash.put("spindle pole body", 3);
			locHash.put("b snurposome", 3);
			locHash.put("igc", 3);
			locHash.put("interchromatin granules clusters", 3);
			locHash.put("nucleus (by similarity)", 3);
			locHash.put("nuclear speck", 3);
			locHash.put("nucleus speckle", 3);
			locHash.put("sf compartments", 3);
			locHash.put("splicing factor compartments", 3);
			locHash.put("splicing speckle", 3);
			locHash.put("translocates into the nucleus (monomeric catalytic subunit) (by similarity)", 3);
			locHash.put("chromatin remodeling complex", 3);
			locHash.put("condensed nuclear chromosome", 3);
			locHash.put("heterogeneous nuclear ribonucleoprotein complex", 3);
			locHash.put("nuclear aryl hydrocarbon receptor complex", 3);
			locHash.put("type v intermediate filament", 3);
			locHash.put("colocalized with apex1 in the nucleus", 3);
			locHash.put("colocalizes with atxn1 in the nucleus", 3);
			locHash.put("colocalized with pml and pten in promyelocytic leukemia protein (pml) nuclear bodies", 3);
			locHash.put("colocalizes with rassf1 isoform a in the nucleus", 3);
			locHash.put("expressed diffusely throughout the nucleus", 3);
			locHash.put("expressed predominantly in the nucleoplasm", 3);
			locHash.put("heterochromatin and inner membrane", 3);
			locHash.put("insulin promotes nuclear location", 3);
			locHash.put("in the nucleus it associates with the actin cytoskeleton (potential)", 3);
			locHash.put("interaction with banp promotes nuclear localization", 3);
			locHash.put("interaction with emd inhibits nuclear localization", 3);
			locHash.put("interaction with glis2 and muc1 promotes nuclear translocation", 3);
			locHash.put("localizes to nuclear foci", 3);
			locHash.put("nicd traffics to nucleus", 3);
			locHash.put("nuclear and associated with desmosomes", 3);
			locHash.put("nuclear euchromatin", 3);
			locHash.put("nuclear heterochromatin", 3);
			locHash.put("nuclear inner membrane", 3);
			locHash.put("nuclear location is governed by glycosylated/phosphorylated states", 3);
			locHash.put("nucleus (by similarity).", 3);
			locHash.put("nucleus (probable)", 3);
			locHash.put("nucleus (potential)", 3);
			locHash.put("present in a minority of nd10 nuclear bodies", 3);
			locHash.put("primarily nuclear", 3);
			locHash.put("recruited to the nuclear bodies via its interaction with pml", 3);
			locHash.put("shuttles between nucleus and cytoplasm", 3);
			locHash.put(
					"the nucleolar localization signals in both arf(p14) and mdm2 may be necessary to allow efficient nucleolar localization of both proteins",
					3);
			locHash.put("tightly associated with the nuclear lamina", 3);
			locHash.put(
					"translocates to the nucleus during heat shock and resides in sub-nuclear structures known as sc35 speckles or nuclear splicing speckles",
					3);
			locHash.put("translocates to the nucleus when it is stabilized (low level of phosphorylation)", 3);
			locHash.put("which can then be inserted into the nuclear lamina", 3);
		}
		// special
		if (ObjectPool.getDataObject().getCellType() == 'e') {
			// For cell type 'e', chromosome and DNA names go to the nucleus (3). For 'p' the same
			// keys go to the nucleoid (18) further down. The cell type is a single char, so only
			// one of the two blocks runs in a given build.
			locHash.put("chromosome", 3);
			locHash.put("dna", 3);
			locHash.put("dna polymerase complex", 3);
			locHash.put("dna replication termination region", 3);
			locHash.put("y chromosome", 3);
		}
		if (ObjectPool.getDataObject().getCellType() == 'e') {
			// Nucleolus names map to code 4 for cell type 'e'. The localized nucleolus label from
			// the bundle is lowercased like the literal keys.
			locHash.put(ObjectPool.getResourceBundle().getString("cellcomponent_nucleolus").toLowerCase(), 4);
			locHash.put("nucleolus", 4);
			locHash.put("nucleolus organizer region", 4);
			locHash.put("host nucleoli", 4);
			locHash.put("host nucleolus", 4);
			locHash.put("nucleoli", 4);
			locHash.put("nucleolus", 4);
			locHash.put("pars amorpha nucleoli", 4);
			locHash.put("pars amorpha", 4);
			locHash.put("pars filamentosa nucleoli", 4);
			locHash.put("pars filamentosa", 4);
			locHash.put("pars granulosa nucleoli", 4);
			locHash.put("pars granulosa", 4);
			locHash.put(
					"interaction with arf(p14) results in the localization of both proteins to the nucleolus",
					4);
			locHash.put("may be found in nucleolus", 4);
		}
		if (ObjectPool.getDataObject().getCellType() == 'e') {
			// Cell membrane, junction and surface names map to code 5 for cell type 'e'. "basement
			// membrane" is put here with 5, but the extracellular block runs later and puts it
			// with 16, so getLoc("basement membrane") returns 16. "cell junction" appears in no
			// later locHash block and keeps 5.
			locHash.put(ObjectPool.getResourceBundle().getString("cellcomponent_cellmembrane").toLowerCase(), 5);
			locHash.put("cell associated", 5);
			locHash.put("apical cell membrane", 5);
			locHash.put("caveola", 5);
			locHash.put("cell-cell junction", 5);
			locHash.put("cilium", 5);
			locHash.put("cilium axoneme", 5);
			locHash.put("clathrin-coated pit", 5);
			locHash.put("coated pit", 5);
			locHash.put("enriched at the tight junctions of epithelial cells", 5);
			locHash.put("invadopodium", 5);
			locHash.put("localized at tight junctions of both epithelial and endothelial cells", 5);
			locHash.put("localizes to tight junctions in all 3 segments of the epididymis", 5);
			locHash.put("podosome", 5);
			locHash.put("postsynaptic cell membrane", 5);
			locHash.put("presence of krit1 and cdh5 is required for its localization to the cell junction", 5);
			locHash.put("presynaptic cell membrane (by similarity)", 5);
			locHash.put("presynaptic membrane", 5);
			locHash.put("adherens junction", 5);
			locHash.put("basement membrane", 5);
			locHash.put("cell junction", 5);
			locHash.put("cell surface", 5);
			locHash.put("coated membrane", 5);
			locHash.put("leading edge", 5);
			locHash.put("tight junction", 5);
			locHash.put("postsynaptic density", 5);
			locHash.put("sarcolemma", 5);
			locHash.put("t-tubule", 5);
			locHash.put("cell junction organization", 5);
			locHash.put("integrin cell surface interactions", 5);
			locHash.put("and the plasma membrane", 5);
			locHash.put("apicolateral plasma membrane", 5);
			locHash.put("basolateral plasma membrane", 5);
			locHash.put("bound to notch1 also at the cell surface", 5);
			locHash.put("cell adhesion", 5);
			locHash.put("cell junction (by similarity)", 5);
			locHash.put("cell membrane", 5);
			locHash.put("cell-cell adherens junction", 5);
			locHash.put("cell-cell communication", 5);
			locHash.put("cell-substrate adherens junction", 5);
			locHash.put("colocalizes with cdh1/2 at sites of cell-cell contact", 5);
			locHash.put(
					"colocalizes with cdk5 in the cell-cell contacts and plasma membrane of undifferentiated and differentiated neuroblastoma cells",
					5);
			locHash.put("Colocalizes with dlgap5 at sites of cell-cell contact in intestinal epithelial cells", 5);
			locHash.put("colocalized with rapgef2 and tjp1 at cell-cell contacts (by similarity)", 5);
			locHash.put("colocalizes with rapgef2 at the plasma membrane (by similarity)", 5);
			locHash.put("colocalizes with vhl at the cell membrane", 5);
			locHash.put("desmosome", 5);
			locHash.put("detected at the tips of the leading edge of cells", 5);
			locHash.put("found at cell-cell boundaries and probably at cell-matrix boundaries", 5);
			locHash.put(
					"interaction with ctnnb1 is necessary for its localization to the cell-cell junctions (by similarity)",
					5);
			locHash.put(
					"it localizes at the cytoplasmic side of the sarcolemmal membrane and at neuromuscular junctions (by similarity)",
					5);
			locHash.put("junctional membrane complex", 5);
			locHash.put("krit1 and cdh5 reciprocally regulate their localization to endothelial cell-cell junctions", 5);
			locHash.put("lateral plasma membrane", 5);
			locHash.put("localized at the plasma membrane", 5);
			locHash.put("localized predominantly on the plasma membrane", 5);
			locHash.put("localized to the region of the plasma membrane", 5);
			locHash.put("microvilli membrane", 5);
			locHash.put("microvillus membrane", 5);
			locHash.put("node of ranvier", 5);
			locHash.put("peripheral membrane protein", 5);
			locHash.put("postsynaptic cell membrane (by similarity)", 5);
			locHash.put("postsynaptic membrane", 5);
			locHash.put("recruitment to cell-cell junctions occurs in a myosin ii-dependent manner", 5);
			locHash.put("sarcolemma localization requires the presence of ank2", 5);
			locHash.put(
					"the interaction between rrad and cacnb2 regulates its trafficking to the cell membrane (by similarity)",
					5);
			locHash.put("the majority of beta- catenin is localized to the cell membrane", 5);
			locHash.put("voltage-gated potassium channel complex", 5);
			locHash.put("while the N-terminal part associates with the plasma membrane", 5);
		}
		// special
		if (ObjectPool.getDataObject().getCellType() == 'e') {
			// Second set of membrane names for cell type 'e', all mapped to 5. The 'p' block
			// further down lists almost the same keys with code 20, so e.g. "plasma membrane"
			// gives 5 for 'e' and 20 for 'p'.
			locHash.put("cellmembrane", 5);
			locHash.put("cell membrane", 5);
			locHash.put("cell-bound", 5);
			locHash.put("cell outer membrane", 5);
			locHash.put("cell envelope", 5);
			locHash.put("cell membrane (by similarity)", 5);
			locHash.put("localized on the cell surface", 5);
			locHash.put("tight junction (by similarity)", 5);
			locHash.put("cytoplasmic membrane", 5);
			locHash.put("cytoplasmic membranes", 5);
			locHash.put("apical plasma membrane", 5);
			locHash.put("associated with the synaptic plasma membrane (by similarity)", 5);
			locHash.put("external side of plasma membrane", 5);
			locHash.put("extrinsic to internal side of plasma membrane", 5);
			locHash.put("extrinsic to plasma membrane", 5);
			locHash.put("fully spanning the plasma membrane", 5);
			locHash.put("internal side of plasma membrane", 5);
			locHash.put("integral to plasma membrane", 5);
			locHash.put("intrinsic to internal side of plasma membrane", 5);
			locHash.put("it is translocated to the plasma membrane (by similarity)", 5);
			locHash.put("localizes to the plasma membrane of oligodendrocytes (by similarity)", 5);
			locHash.put("plasma membrane", 5);
			locHash.put("predominantly located in the plasma membrane", 5);
			locHash.put("translocated to the plasma membrane upon cell adhesion (by similarity)", 5);
		}
		if (ObjectPool.getDataObject().getCellType() == 'e') {
			// Peroxisome, glyoxysome and glycosome names map to code 6 for cell type 'e'.
			// Duplicate keys here repeat the same value.
			locHash.put(ObjectPool.getResourceBundle().getString("cellcomponent_peroxisome").toLowerCase(), 6);
			locHash.put("peroxisome", 6);
			locHash.put("peroxisomal matrix", 6);
			locHash.put("peroxisomal membrane", 6);
			locHash.put("glyoxysome", 6);
			locHash.put("glycosome", 6);
			locHash.put("glycosomal lumen", 6);
			locHash.put("glycosomal matrix", 6);
			locHash.put("glycosomal membrane", 6);
			locHash.put("glycosome lumen", 6);
			locHash.put("glycosome matrix", 6);
			locHash.put("glycosome membrane", 6);
			locHash.put("glyoxysome", 6);
			locHash.put("glyoxysomal lumen", 6);
			locHash.put("glyoxysomal matrix", 6);
			locHash.put("glyoxysomal membrane", 6);
			locHash.put("glyoxysome lumen", 6);
			locHash.put("glyoxysome matrix", 6);
			locHash.put("glyoxysome membrane", 6);
			locHash.put("peroxisome", 6);
			locHash.put("peroxisomal matrix", 6);
			locHash.put("peroxisomal membrane", 6);
			locHash.put("peroxisome matrix", 6);
			locHash.put("peroxisome membrane", 6);
		}
		if (ObjectPool.getDataObject().getCellType() == 'e') {
			// Vacuole, autophagosome and related names map to code 7 for cell type 'e'. The
			// locMembraneHash block for code 7 splits these into lumen (0) and membrane (1).
			locHash.put(ObjectPool.getResourceBundle().getString("cellcomponent_vacuole").toLowerCase(), 7);
			locHash.put("vacuole", 7);
			locHash.put("vacuolar lumen", 7);
			locHash.put("vacuolar membrane", 7);
			locHash.put("food vacuole", 7);
			locHash.put("protein storage vacuole", 7);
			locHash.put("storage vacuole", 7);
			locHash.put("autophagic vacuole", 7);
			locHash.put("autophagic vacuole membrane", 7);
			locHash.put("contractile vacuole", 7);
			locHash.put("food vacuole", 7);
			locHash.put("parasitophorous vacuole", 7);
			locHash.put("protein storage vacuole", 7);
			locHash.put("autophagosome", 7);
			locHash.put("autophagic vacuole lumen", 7);
			locHash.put("autophagic vacuole membrane", 7);
			locHash.put("autophagosome lumen", 7);
			locHash.put("autophagosome membrane", 7);
			locHash.put("contractile vacuole", 7);
			locHash.put("contracile vacuole complex", 7);
			locHash.put("contractile vacuolar lumen", 7);
			locHash.put("contractile vacuole lumen", 7);
			locHash.put("contractile vacuolar membrane", 7);
			locHash.put("contractile vacuole membrane", 7);
			locHash.put("cv", 7);
			locHash.put("cvc", 7);
			locHash.put("lytic vacuole", 7);
			locHash.put("parasitophorous vacuole", 7);
			locHash.put("parasitophorous vacuolar lumen", 7);
			locHash.put("parasitophorous vacuolar membrane", 7);
			locHash.put("parasitophorous vacuole lumen", 7);
			locHash.put("parasitophorous vacuole membrane", 7);
			locHash.put("protein storage vacuole", 7);
			locHash.put("protein storage vacuole lumen", 7);
			locHash.put("protein storage vacuole membrane", 7);
			locHash.put("protein storage vacuolar lumen", 7);
			locHash.put("protein storage vacuolar membrane", 7);
			locHash.put("vacuole", 7);
			locHash.put("vacuolar lumen", 7);
			locHash.put("vacuole lumen", 7);
			locHash.put("vacuolar membrane", 7);
			locHash.put("vacuole membrane", 7);
			locHash.put("aleurone grain", 7);
			locHash.put("aleurone grain lumen", 7);
			locHash.put("aleurone grain membrane", 7);
		}
		if (ObjectPool.getDataObject().getCellType() == 'e') {
			// Smooth and sarcoplasmic reticulum names map to code 8 for cell type 'e'. "junctional
			// sarcoplasmic reticulum membrane" is not here; the rough ER block maps it to 9.
			locHash.put(ObjectPool.getResourceBundle().getString("cellcomponent_agranular").toLowerCase(), 8);
			locHash.put("agranular", 8);
			locHash.put("smoother", 8);
			locHash.put("smooth er", 8);
			locHash.put("smooth endoplasmic reticulum", 8);
			locHash.put("cortical endoplasmic reticulum", 8);
			locHash.put("sarcoplasmic reticulum", 8);
			locHash.put("sarcoplasmic reticulum", 8);
			locHash.put("sarcoplasmic reticulum lumen", 8);
			locHash.put("sarcoplasmic reticulum membrane", 8);
			locHash.put("smooth endoplasmic reticulum", 8);
			locHash.put("smooth endoplasmic reticulum lumen", 8);
			locHash.put("smooth endoplasmic reticulum membrane", 8);
			locHash.put("cortical endoplasmatic reticulum", 8);
			locHash.put("cytosol to er transport", 8);
			locHash.put("retrograde protein transport, ER to cytosol", 8);
			locHash.put("sarcoplasmatic reticulum", 8);
			locHash.put("sarcoplasmatic reticulum lumen", 8);
			locHash.put("sarcoplasmatic reticulum membrane", 8);
			locHash.put("smooth endoplasmatic reticulum", 8);
			locHash.put("smooth endoplasmatic reticulum lumen", 8);
			locHash.put("smooth endoplasmatic reticulum membrane", 8);
		}
		if (ObjectPool.getDataObject().getCellType() == 'e') {
			// Rough ER names map to code 9 for cell type 'e', including the plain "endoplasmic
			// reticulum" and "er". So getLoc("Endoplasmic Reticulum") returns 9, not the smooth ER
			// code 8.
			locHash.put(ObjectPool.getResourceBundle().getString("cellcomponent_granular").toLowerCase(), 9);
			locHash.put("granular", 9);
			locHash.put("endoplasmic reticulum membrane", 9);
			locHash.put("endoplasmic reticulum lumen", 9);
			locHash.put("endoplasmic reticulum cisterna", 9);
			locHash.put("endoplasmic reticulum", 9);
			locHash.put("rougher", 9);
			locHash.put("rough er", 9);
			locHash.put("rough endoplasmic reticulum", 9);
			locHash.put("endoplasmic reticulum", 9);
			locHash.put("endoplasmic reticulum lumen", 9);
			locHash.put("endoplasmic reticulum membrane", 9);
			locHash.put("Host endoplasmic reticulum", 9);
			locHash.put("Host endoplasmic reticulum lumen", 9);
			locHash.put("Host endoplasmic reticulum membrane", 9);
			locHash.put("Host endoplasmic reticulum-golgi intermediate compartment", 9);
			locHash.put("Host endoplasmic reticulum-golgi intermediate compartment membrane", 9);
			locHash.put("rough endoplasmic reticulum", 9);
			locHash.put("rough endoplasmic reticulum lumen", 9);
			locHash.put("rough endoplasmic reticulum membrane", 9);
			locHash.put("colocalizes with ctnnb1 in the endoplasmic reticulum and the proximity of the plasma membrane",
					9);
			locHash.put("endoplasmatic reticulum", 9);
			locHash.put("endoplasmatic reticulum lumen", 9);
			locHash.put("endoplasmatic reticulum membrane", 9);
			locHash.put("er", 9);
			locHash.put("junctional sarcoplasmic reticulum membrane", 9);
			locHash.put("rough endoplasmatic reticulum", 9);
			locHash.put("rough endoplasmatic reticulum lumen", 9);
			locHash.put("rough endoplasmatic reticulum membrane", 9);
			locHash.put("the transmembrane domain is anchored in endoplasmic/sarcoplasmic reticulum membrane", 9);
			locHash.put(
					"this isoform of calsequestrin occurs in the sarcoplasmic reticulum's terminal cisternae luminal spaces of cardiac and slow skeletal muscle cells",
					9);
		}
		if (ObjectPool.getDataObject().getCellType() == 'e') {
			// Golgi names map to code 10 for cell type 'e'. The cytosol block runs next and
			// applies to both cell types. It puts "endoplasmic reticulum-golgi intermediate
			// compartment" with 11, so that key ends at 11 rather than 10.
			locHash.put(ObjectPool.getResourceBundle().getString("cellcomponent_golgi").toLowerCase(), 10);
			locHash.put("golgi", 10);
			locHash.put("golgi apparatus", 10);
			locHash.put("golgi apparatus", 10);
			locHash.put("trans-golgi network transport vesicle", 10);
			locHash.put("trans-golgi network", 10);
			locHash.put("pre-golgi intermediate", 10);
			locHash.put("juxtanuclear golgi region", 10);
			locHash.put("golgi cis-face", 10);
			locHash.put("golgi lumen", 10);
			locHash.put("golgi membrane", 10);
			locHash.put("golgi stack", 10);
			locHash.put("golgi trans-face", 10);
			locHash.put("golgi vesicle", 10);
			locHash.put("trans-golgi network", 10);
			locHash.put("trans-golgi network transport vesicle", 10);
			locHash.put("cis-golgi network", 10);
			locHash.put("golgi apparatus", 10);
			locHash.put("golgi cis-face", 10);
			locHash.put("golgi complex", 10);
			locHash.put("golgi lumen", 10);
			locHash.put("golgi membrane", 10);
			locHash.put("golgi stack", 10);
			locHash.put("golgi trans face", 10);
			locHash.put("golgi trans-face", 10);
			locHash.put("golgi vesicle", 10);
			locHash.put("pre-golgi intermediate", 10);
			locHash.put("dictyosome", 10);
			locHash.put("endomembrane system", 10);
			locHash.put("endoplasmic reticulum-Golgi intermediate compartment", 10);
			locHash.put("endoplasmic reticulum-Golgi intermediate compartment lumen", 10);
			locHash.put("endoplasmic reticulum-Golgi intermediate compartment membrane", 10);
			locHash.put("er-golgi intermediate compartment", 10);
			locHash.put("er-golgi intermediate compartment lumen", 10);
			locHash.put("er-golgi intermediate compartment membrane", 10);
			locHash.put("ergic", 10);
			locHash.put("ergic lumen", 10);
			locHash.put("ergic membrane", 10);
			locHash.put("golgi apparatus", 10);
			locHash.put("golgi apparatus lumen", 10);
			locHash.put("golgi apparatus membrane", 10);
			locHash.put("golgi stack", 10);
			locHash.put("golgi stack lumen", 10);
			locHash.put("golgi stack membrane", 10);
			locHash.put("golgi bodies", 10);
			locHash.put("golgi bodies lumen", 10);
			locHash.put("golgi bodies membrane", 10);
			locHash.put("golgi body", 10);
			locHash.put("golgi body lumen", 10);
			locHash.put("golgi body membrane", 10);
			locHash.put("golgi trans-face membrane", 10);
			locHash.put("golgi trans-face membrane", 10);
			locHash.put("host cis-Golgi complex", 10);
			locHash.put("host cis-Golgi complex membrane", 10);
			locHash.put("host cis-Golgi network", 10);
			locHash.put("host cis-Golgi network membrane", 10);
			locHash.put("host endomembrane system", 10);
			locHash.put("host golgi cis-face", 10);
			locHash.put("host golgi apparatus", 10);
			locHash.put("host golgi apparatus membrane", 10);
			locHash.put("host complexus golgiensis", 10);
			locHash.put("host complexus golgiensis membrane", 10);
			locHash.put("prevacuolar compartment", 10);
			locHash.put("prevacuolar compartment membrane", 10);
			locHash.put("prevacuolar compartment lumen", 10);
			locHash.put("trans-golgi", 10);
			locHash.put("trans-golgi membrane", 10);
			locHash.put("trans-golgi complex", 10);
			locHash.put("trans-golgi complex membrane", 10);
			locHash.put("trans-golgi network", 10);
			locHash.put("trans-golgi network membrane", 10);
			locHash.put("endoplasmic reticulum-golgi intermediate", 10);
			locHash.put("found in the golgi upon gopc overexpression", 10);
		}
		if (ObjectPool.getDataObject().getCellType() == 'e' || ObjectPool.getDataObject().getCellType() == 'p') {
			// Cytosol and cytoskeleton names map to code 11 for both cell types. Because this
			// block runs after the golgi block, any key it shares with earlier blocks takes 11.
			locHash.put(ObjectPool.getResourceBundle().getString("cellcomponent_cytosol").toLowerCase(), 11);
			locHash.put("cytosol", 11);
			locHash.put("cytoplasm", 11);
			locHash.put("soluble", 11);
			locHash.put("cell body", 11);
			locHash.put("actin cytoskeleton", 11);
			locHash.put("cortical actin cytoskeleton", 11);
			locHash.put("cortical cytoskeleton", 11);
			locHash.put("citrate lyase complex", 11);
			locHash.put("cytoplasm", 11);
			locHash.put("cytoplasmic dynein complex", 11);
			locHash.put("cytoplasmic exosome (RNase complex)", 11);
			locHash.put("cytoplasmic microtubule", 11);
			locHash.put("cytoplasmic part", 11);
			locHash.put("cytosol", 11);
			locHash.put("cytosolic large ribosomal subunit (sensu Eu...", 11);
			locHash.put("cytosolic part", 11);
			locHash.put("cytosolic ribosome (sensu Eukaryota)", 11);
			locHash.put("cytosolic small ribosomal subunit (sensu Eu...", 11);
			locHash.put("cytosol alanyl aminopeptidase activity", 11);
			locHash.put("cytosol nonspecific dipeptidase activity", 11);
			locHash.put("cleavage of cytosolic proteins during apopt...", 11);
			locHash.put("cytoplasm organization and biogenesis", 11);
			locHash.put("cytoplasm (by similarity)", 11);
			locHash.put("cytoplasmic transport, nurse cell to oocyte", 11);
			locHash.put("cytoplasmic sequestering of transcription f...", 11);
			locHash.put("cytoplasmic side", 11);
			locHash.put("cytosolic calcium ion homeostasis", 11);
			locHash.put("elevation of cytosolic calcium ion concentr...", 11);
			locHash.put("intracellular", 11);
			locHash.put("lumenal side", 11);
			locHash.put("may shuttle between plasma membrane and cytosol", 11);
			locHash.put("predominantly cytoplasmic", 11);
			locHash.put("protoplasm", 11);
			locHash.put("actin filament", 11);
			locHash.put("cytosolic alpha-ketoglutarate dehydrogenase complex", 11);
			locHash.put("cell cortex", 11);
			locHash.put("cell septum", 11);
			locHash.put("cell soma", 11);
			locHash.put("cytoskeleton", 11);
			locHash.put("death-inducing signaling complex", 11);
			locHash.put("disc", 11);
			locHash.put("filamentous actin", 11);
			locHash.put("focal adhesion", 11);
			locHash.put("intermediate filament", 11);
			locHash.put("mRNA editing complex", 11);
			locHash.put("neuronal cell body", 11);
			locHash.put("type ii intermediate filament", 11);
			locHash.put("type iii intermediate filament", 11);
			locHash.put("type iv intermediate filament", 11);
			locHash.put("type vi intermediate filament", 11);
			locHash.put("vimentin", 11);
			locHash.put("microtubule", 11);
			locHash.put("but both n-terminus and c-terminus seem to be cytoplasmic (by similarity)", 11);
			locHash.put("cytoplasm (probable)", 11);
			locHash.put("cytoplasmic face of adhesion plaques", 11);
			locHash.put("cytoplasmic in a soluble and membrane- associated form", 11);
			locHash.put("cytoplasmic side (by similarity)", 11);
			locHash.put("cytoskeletal part", 11);
			locHash.put("cytoskeleton (potential)", 11);
			locHash.put("cytoskeleton (by similarity)", 11);
			locHash.put("cytosol (by similarity)", 11);
			locHash.put(
					"distributed throughout the cytoplasm and also localizes to the perinuclear region of both human erythroleukemia (hel) cells and jurkat cells",
					11);
			locHash.put("endoplasmic reticulum-golgi intermediate compartment", 11);
			locHash.put("isoform 1: cytoplasm", 11);
			locHash.put("localizes to the cell-matrix aj", 11);
			locHash.put(
					"localized to the cytoplasm around nuclei and pseudopodia of undifferentiated cells and detected throughout the myotubes of differentiated cells",
					11);
			locHash.put("mainly cytoplasmic (by similarity)", 11);
			locHash.put("microtubule cytoskeleton", 11);
			locHash.put("results in translocation from sites of cell-cell contact to the cytoplasm", 11);
			locHash.put("sarcoplasm", 11);
			locHash.put("while glucagon favors cytoplasmic location", 11);
		}
		if (ObjectPool.getDataObject().getCellType() == 'e') {
			// Vesicle, granule and phagosome names map to code 12 for cell type 'e'. "host
			// phagosome" is put here with 12, but the extracellular block later puts it with 16,
			// and that later value is the one kept.
			locHash.put(ObjectPool.getResourceBundle().getString("cellcomponent_vesicle").toLowerCase(), 12);
			locHash.put("vesicle", 12);
			locHash.put("clathrin-coated vesicle", 12);
			locHash.put("coated vesicle", 12);
			locHash.put("copi-coated vesicle", 12);
			locHash.put("cytoplasmic vesicle", 12);
			locHash.put("cytoplasmic vesicle membrane", 12);
			locHash.put("endocytic vesicle", 12);
			locHash.put("gas vesicle", 12);
			locHash.put("germinal vesicle", 12);
			locHash.put("glut4 vesicle", 12);
			locHash.put("glut4-containing vesicle", 12);
			locHash.put("pericanalicular vesicle", 12);
			locHash.put("poly-phosphoinositide-rich vesicle", 12);
			locHash.put("subapical vesicle", 12);
			locHash.put("synaptic vesicle", 12);
			locHash.put("synaptic vesicle membrane", 12);
			locHash.put("transport vesicle", 12);
			locHash.put("vesicle", 12);
			locHash.put("vesicle lumen", 12);
			locHash.put("vesicle membrane", 12);
			locHash.put("vesicular fraction", 12);
			locHash.put("secretory vesicle", 12);
			locHash.put("endocytic vesicle membrane", 12);
			locHash.put("phagocytic vesicle", 12);
			locHash.put("chromaffin granule", 12);
			locHash.put("chromaffin granular lumen", 12);
			locHash.put("chromaffin granule lumen", 12);
			locHash.put("chromaffin granular lumen", 12);
			locHash.put("chromaffin granule membrane", 12);
			locHash.put("clathrin-coated vesicle", 12);
			locHash.put("clathrin-coated vesicle lumen", 12);
			locHash.put("clathrin-coated vesicle membrane", 12);
			locHash.put("copi-coated vesicle", 12);
			locHash.put("copi-coated vesicle lumen", 12);
			locHash.put("copi-coated vesicle membrane", 12);
			locHash.put("copii-coated vesicle", 12);
			locHash.put("copii-coated vesicle lumen", 12);
			locHash.put("copii-coated vesicle membrane", 12);
			locHash.put("cytoplasmic membrane-bound vesicle", 12);
			locHash.put("cytoplasmic vesicle", 12);
			locHash.put("cytoplasmic vesicle lumen", 12);
			locHash.put("cytoplasmic vesicle membrane", 12);
			locHash.put("cvt vesicle", 12);
			locHash.put("cvt vesicle lumen", 12);
			locHash.put("cvt vesicle membrane", 12);
			locHash.put("esterosome", 12);
			locHash.put("esterosome lumen", 12);
			locHash.put("esterosome membrane", 12);
			locHash.put("exosome", 12);
			locHash.put("exosome lumen", 12);
			locHash.put("exosome membrane", 12);
			locHash.put("gas vesicle", 12);
			locHash.put("gas vesicle lumen", 12);
			locHash.put("gas vesicle membrane", 12);
			locHash.put("host cytoplasmic vesicle", 12);
			locHash.put("host cytoplasmic vesicle lumen", 12);
			locHash.put("host cytoplasmic vesicle membrane", 12);
			locHash.put("host multivesicular body", 12);
			locHash.put("host phagosome", 12);
			locHash.put("host phagosome lumen", 12);
			locHash.put("host phagosome membrane", 12);
			locHash.put("microneme", 12);
			locHash.put("microneme lumen", 12);
			locHash.put("microneme membrane", 12);
			locHash.put("microsome", 12);
			locHash.put("microsome lumen", 12);
			locHash.put("microsome membrane", 12);
			locHash.put("multivesicular body", 12);
			locHash.put("multivesicular body lumen", 12);
			locHash.put("multivesicular body membrane", 12);
			locHash.put("phagosome", 12);
			locHash.put("phagosome lumen", 12);
			locHash.put("phagosome membrane", 12);
			locHash.put("rhoptry", 12);
			locHash.put("rhoptry lumen", 12);
			locHash.put("rhoptry membrane", 12);
			locHash.put("secretory vesicle", 12);
			locHash.put("secretory vesicle lumen", 12);
			locHash.put("secretory vesicle membrane", 12);
			locHash.put("synaptic vesicle", 12);
			locHash.put("synaptic vesicle lumen", 12);
			locHash.put("synaptic vesicle membrane", 12);
			locHash.put("copi vesicle coat", 12);
			locHash.put("secretory granule", 12);
			locHash.put("secretory granule membrane", 12);
			locHash.put("acrosomal vesicle", 12);
			locHash.put("cytoplasmic membrane-bounded vesicle", 12);
			locHash.put(
					"cytoplasmic when it is unstabilized (high level of phosphorylation) or bound to cdh1",
					12);
			locHash.put("found also in endocytic vesicles in association with beta-adaptin", 12);
			locHash.put("phagocytic vesicle membrane", 12);
		}
		if (ObjectPool.getDataObject().getCellType() == 'e') {
			// Lysosome names map to code 13 for cell type 'e'. Duplicate "lysosome" puts store the
			// same value.
			locHash.put(ObjectPool.getResourceBundle().getString("cellcomponent_lysosome").toLowerCase(), 13);
			locHash.put("lysosome", 13);
			locHash.put("lysosome", 13);
			locHash.put("lysosomal", 13);
			locHash.put("lysosomal lumen", 13);
			locHash.put("lysosomal membrane", 13);
			locHash.put("phagolysosome", 13);
			locHash.put("secondary lysosome", 13);
			locHash.put("host lysosome", 13);
			locHash.put("host lysosome membrane", 13);
			locHash.put("lysosomal lumen", 13);
			locHash.put("lysosomal membrane", 13);
			locHash.put("lysosome", 13);
			locHash.put("lysosome lumen", 13);
			locHash.put("lysosome membrane", 13);
			locHash.put("this protein shuttles between lysosomes", 13);
		}
		if (ObjectPool.getDataObject().getCellType() == 'e' || ObjectPool.getDataObject().getCellType() == 'p') {
			// Ribosome names map to code 14 for both cell types. The ribosome also has the same
			// colour, colour id and single transparency value in both sphere tables.
			locHash.put(ObjectPool.getResourceBundle().getString("cellcomponent_ribosome").toLowerCase(), 14);
			locHash.put("ribosome", 14);
			locHash.put("polyribosome", 14);
			locHash.put("ribosomal subunit", 14);
			locHash.put("ribosome", 14);
			locHash.put("cytosolic small ribosomal subunit (sensu Eukaryota)", 14);
		}
		if (ObjectPool.getDataObject().getCellType() == 'e' || ObjectPool.getDataObject().getCellType() == 'p') {
			// Cell wall names map to code 15 for both cell types. "cell wall inner membrane" is
			// added only for 'e'. For 'p' the cytoplasmic membrane block later maps that key to
			// 20.
			locHash.put(ObjectPool.getResourceBundle().getString("cellcomponent_cellwall").toLowerCase(), 15);
			locHash.put("cellwall", 15);
			locHash.put("cell wall", 15);
			locHash.put("cell wall", 15);
			locHash.put("primary cell wall", 15);
			locHash.put("secondary cell wall", 15);
			locHash.put("plasmodesma", 15);
			locHash.put("primary cell wall", 15);
			locHash.put("secondary cell wall", 15);
			locHash.put("s-layer", 15);
			locHash.put("Peptidoglycan-anchor", 15);

			locHash.put("20-80nm peptidoglycan-based cell wall", 15);
			locHash.put("1-2nm peptidoglycan-based cell wall", 15);

			// The inner check narrows this entry to cell type 'e' inside a block that runs for
			// both.
			if (ObjectPool.getDataObject().getCellType() == 'e') {
				locHash.put("cell wall inner membrane", 15);
			}

			locHash.put("peptidoglycan-based cell wall", 15);

			locHash.put("cellulose", 15);
			locHash.put("fibril", 15);
			locHash.put("peptidoglycan", 15);

		}
		if (ObjectPool.getDataObject().getCellType() == 'e' || ObjectPool.getDataObject().getCellType() == 'p') {
			// Extracellular names map to code 16 for both cell types. Running after the cell
			// membrane and vesicle blocks, it gives "basement membrane" and "host phagosome" their
			// final code 16.
			locHash.put(ObjectPool.getResourceBundle().getString("cellcomponent_extracellular").toLowerCase(), 16);
			locHash.put("extracellular", 16);
			locHash.put("extracellular", 16);
			locHash.put("extracellular matrix", 16);
			locHash.put("extracellular space", 16);
			locHash.put("basement membrane", 16);
			locHash.put("cell projection", 16);
			locHash.put("extracellular matrix", 16);
			locHash.put("extracellular side", 16);
			locHash.put("extracellular side (by similarity)", 16);
			locHash.put("extracellular space", 16);
			locHash.put("host extracellular space", 16);
			locHash.put("host phagosome", 16);
			locHash.put("hyaline layer", 16);
			locHash.put("interphotoreceptor matrix", 16);
			locHash.put("secreted", 16);
			locHash.put("slime layer", 16);
			locHash.put("surface film", 16);
			locHash.put("extracellular region", 16);
			locHash.put("fibrinogen complex", 16);
			locHash.put("cell periphery", 16);
			locHash.put("extracellular matrix organization", 16);
			locHash.put("extracellular vesicular exosome", 16);

		}
		if (ObjectPool.getDataObject().getCellType() == 'p') {
			// Plasmid names map to code 17 and are loaded only for cell type 'p'.
			locHash.put(ObjectPool.getResourceBundle().getString("cellcomponent_plasmid").toLowerCase(), 17);
			locHash.put("plasmid", 17);
			locHash.put("plasmids", 17);
		}
		if (ObjectPool.getDataObject().getCellType() == 'p') {
			// Nucleoid names map to code 18 for cell type 'p', including the chromosome and DNA
			// keys that map to the nucleus code 3 for 'e'.
			locHash.put(ObjectPool.getResourceBundle().getString("cellcomponent_nucleoid").toLowerCase(), 18);
			locHash.put("chromosome", 18);
			locHash.put("dna", 18);
			locHash.put("dna polymerase complex", 18);
			locHash.put("dna replication termination region", 18);
			locHash.put("nucleoid", 18);
			locHash.put("nucleoids", 18);
			locHash.put("y chromosome", 18);
		}
		if (ObjectPool.getDataObject().getCellType() == 'p') {
			// Storage granule names map to code 19 for cell type 'p'.
			locHash.put(ObjectPool.getResourceBundle().getString("cellcomponent_storagegranule").toLowerCase(), 19);
			locHash.put("storagegranule", 19);
			locHash.put("storage granule", 19);
			locHash.put("storage granules", 19);
		}
		if (ObjectPool.getDataObject().getCellType() == 'p') {
			// Cytoplasmic membrane, flagellum and pilus names map to code 20 for cell type 'p'.
			// They share one code and differ only in their locMembraneHash index (0, 1 and 2),
			// which selects "Membrane", "Flagellum" or "Pili".
			locHash.put(ObjectPool.getResourceBundle().getString("cellcomponent_cytoplasmicmembrane").toLowerCase(),
					20);
			locHash.put("cell wall inner membrane", 20);
			locHash.put("cytoplasmicmembrane", 20);
			locHash.put("flagellum", 20);
			locHash.put("flagella", 20);
			locHash.put("membrane", 20);
			locHash.put("membrane attack complex", 20);
			locHash.put("membrane fraction", 20);
			locHash.put("pili", 20);
			locHash.put("pilus", 20);
		}
		if (ObjectPool.getDataObject().getCellType() == 'p') {
			// For cell type 'p' these membrane keys, shared with the 'e' cell membrane list, map
			// to 20. Two adherens junction keys in the middle are put with 5 instead.
			locHash.put("cellmembrane", 20);
			locHash.put("cell membrane", 20);
			locHash.put("cell-bound", 20);
			locHash.put("cell outer membrane", 20);
			locHash.put("cell envelope", 20);
			locHash.put("cell membrane (by similarity)", 20);
			locHash.put("localized on the cell surface", 20);
			locHash.put("tight junction (by similarity)", 20);
			locHash.put("cell-cell adherens junction", 5);
			locHash.put("cell-substrate adherens junction", 5);
			locHash.put("cytoplasmic membrane", 20);
			locHash.put("cytoplasmic membranes", 20);
			locHash.put("apical plasma membrane", 20);
			locHash.put("associated with the synaptic plasma membrane (by similarity)", 20);
			locHash.put("external side of plasma membrane", 20);
			locHash.put("extrinsic to internal side of plasma membrane", 20);
			locHash.put("extrinsic to plasma membrane", 20);
			locHash.put("fully spanning the plasma membrane", 20);
			locHash.put("internal side of plasma membrane", 20);
			locHash.put("integral to plasma membrane", 20);
			locHash.put("intrinsic to internal side of plasma membrane", 20);
			locHash.put("it is translocated to the plasma membrane (by similarity)", 20);
			locHash.put("localizes to the plasma membrane of oligodendrocytes (by similarity)", 20);
			locHash.put("plasma membrane", 20);
			locHash.put("predominantly located in the plasma membrane", 20);
			locHash.put("translocated to the plasma membrane upon cell adhesion (by similarity)", 20);
		}
		if (ObjectPool.getDataObject().getCellType() == 'p') {
			// Capsule and envelope names map to code 21 for cell type 'p'. The following block
			// adds "outer membrane" to the same code.
			locHash.put(ObjectPool.getResourceBundle().getString("cellcomponent_capsule").toLowerCase(), 21);
			locHash.put("capsule", 21);
			locHash.put("capsules", 21);
			locHash.put("envelope", 21);
		}
		// For cell type 'p', "outer membrane" joins the capsule (21).
		if (ObjectPool.getDataObject().getCellType() == 'p') {
			locHash.put("outer membrane", 21);
		}
		if (ObjectPool.getDataObject().getCellType() == 'p') {
			// Periplasm names map to code 22 for cell type 'p'.
			locHash.put(ObjectPool.getResourceBundle().getString("cellcomponent_periplasmicspace").toLowerCase(),
					22);
			locHash.put("periplasm", 22);
			locHash.put("periplasmic space", 22);
			locHash.put("periplasmicspace", 22);
		}
		if (ObjectPool.getDataObject().getCellType() == 'e') {
			// Endosome names map to code 23 for cell type 'e'. This is the last locHash block, so
			// its values replace any earlier ones for the same keys.
			locHash.put(ObjectPool.getResourceBundle().getString("cellcomponent_endosome").toLowerCase(), 23);
			locHash.put(
					"colocalizes with rab11a endosomes during its transport from the golgi apparatus to the plasma membrane",
					23);
			locHash.put("early endosome", 23);
			locHash.put("early endosome membrane", 23);
			locHash.put("endosome", 23);
			locHash.put("endosomes", 23);
			locHash.put("endosome lumen", 23);
			locHash.put("endosome membrane", 23);
			locHash.put("endosome (by similarity)", 23);
			locHash.put("external side endosome membrane", 23);
			locHash.put("host late endosome", 23);
			locHash.put("host late endosome lumen", 23);
			locHash.put("host late endosome membrane", 23);
			locHash.put("late endosome", 23);
			locHash.put("late endosome lumen", 23);
			locHash.put("late endosome membrane", 23);
			locHash.put("probably endosomal sorting and is mediated by importin beta-1/kpnb1", 23);
			locHash.put("recycling endosome", 23);
			locHash.put("recycling endosome membrane", 23);
			locHash.put("remaining associated with early endosomes", 23);
			locHash.put(
					"uncouples from igf1r- containing endosomes before the sorting of the receptor to the lysosomal compartment (by similarity)",
					23);
		}

		// localizationLayers is indexed by the organelle code of locHash; locMembraneHash
		// holds the layer index inside that organelle's entry
		locMembraneHash = new Hashtable<String, Integer>();
		// Recreated on each call. The appends that follow add one array per code in order 0 to 23,
		// outside the cell-type checks, so localizationLayers.get(code) lines up with the
		// constants for either cell type.
		localizationLayers = new Vector<String[]>();

		// base structure Unknown*

		localizationLayers.add(new String[] { "Unknown" });

		// Layer indices for the code-0 names. The unknown array has one entry, so 0 is the only
		// valid index. "cell" also gets 0 here although locHash gives it code 5, and index 0 of
		// the cell membrane array is "Membrane".
		if (ObjectPool.getDataObject().getCellType() == 'e' || ObjectPool.getDataObject().getCellType() == 'p') {
			locMembraneHash.put(ObjectPool.getResourceBundle().getString("cellcomponent_unknown").toLowerCase(), 0);
			locMembraneHash.put("unknown", 0);
			locMembraneHash.put("", 0);
			locMembraneHash.put("more", 0);
			locMembraneHash.put("anchored to membrane", 0);
			locMembraneHash.put("cell", 0);
			locMembraneHash.put("extrinsic to membrane", 0);
			locMembraneHash.put("integral to membrane", 0);
			locMembraneHash.put("intermembrane side", 0);
			locMembraneHash.put("intrinsic to membrane", 0);
			locMembraneHash.put("matrix side", 0);
			locMembraneHash.put("multi-pass membrane protein", 0);
			locMembraneHash.put("single-pass type i membrane protein", 0);
			locMembraneHash.put("single-pass type ii membrane protein", 0);
			locMembraneHash.put("single-pass type iii membrane protein", 0);
			locMembraneHash.put("single-pass type iv membrane protein", 0);
			locMembraneHash.put("transmembrane", 0);
		}
		// Special
		if (ObjectPool.getDataObject().getCellType() == 'e') {
			// Cell type 'e' only. For 'p' these keys get index 0 again in the cytoplasmic membrane
			// block.
			locMembraneHash.put("membrane", 0);
			locMembraneHash.put("membrane attack complex", 0);
			locMembraneHash.put("membrane fraction", 0);
		}
		// base structure Mitochondrium*

		localizationLayers.add(new String[] { "Matrix", "Inner Membrane", "Intermembrane Space", "Outer Membrane",
				"Cloud" });
		// Mitochondrion indices into {"Matrix", "Inner Membrane", "Intermembrane Space", "Outer
		// Membrane", "Cloud"}, so the valid range is 0 to 4. The organelle names themselves point
		// at 3, the outer membrane. Worked example: "mitochondrial intermembrane space" gives code
		// 1 from locHash and index 2 here, so localizationLayers.get(1)[2] is "Intermembrane
		// Space".
		if (ObjectPool.getDataObject().getCellType() == 'e') {
			locMembraneHash.put(ObjectPool.getResourceBundle().getString("cellcomponent_mitochondrium").toLowerCase(),
					3);
			locMembraneHash.put("mitochondrium", 3);
			locMembraneHash.put("matrix side of inner membrane", 1);
			locMembraneHash.put("mitochondria", 3);
			locMembraneHash.put("mitochondrion", 3);
			locMembraneHash.put("mitochondrial outer membrane", 3);
			locMembraneHash.put("mitochondrial alpha-ketoglutarate dehydrogenase complex", 0);
			// Index 4, the last valid one, selects "Cloud". An index of 5 or more would fall
			// outside the array.
			locMembraneHash.put("mitochondrial cloud", 4);
			locMembraneHash.put("mitochondrial crista", 1);
			locMembraneHash.put("mitochondrial degradosome", 0);
			locMembraneHash.put("mitochondrial derivative", 0);
			locMembraneHash.put("mitochondrial electron transfer flavoprotein complex", 0);
			locMembraneHash.put("mitochondrial inner membrane", 1);
			locMembraneHash.put("mitochondrial intermembrane space", 2);
			locMembraneHash.put("mitochondrial lumen", 2);
			locMembraneHash.put("mitochondrial matrix", 0);
			locMembraneHash.put("mitochondrial membrane", 3);
			locMembraneHash.put("mitochondrial outer membrane", 3);
			locMembraneHash.put("mitochondrial pyruvate dehydrogenase complex", 0);
			locMembraneHash.put("mitochondrial respiratory chain", 1);
			locMembraneHash.put("mitochondrial respiratory chain complex i", 1);
			locMembraneHash.put("mitochondrial respiratory chain complex ii", 1);
			locMembraneHash.put("mitochondrial respiratory chain complex iii", 1);
			locMembraneHash.put("mitochondrial ribosome", 0);
			locMembraneHash.put("pyruvate dehydrogenase complex bound to inner mitochondrial membrane", 1);
			locMembraneHash.put("mitochondrial envelope", 3);
			locMembraneHash.put("mitochondrial cloud", 4);
			locMembraneHash.put("protein targeting to mitochondrion", 4);
			locMembraneHash.put("integral to mitochondrial outer membrane", 3);
			locMembraneHash.put("mitochondrion", 3);
			locMembraneHash.put("mitochondrial electron transport chain", 3);
			locMembraneHash.put("mitochondrial outer membrane translocase co...", 3);
			locMembraneHash.put("mitochondrial outer membrane", 3);
			locMembraneHash.put("kinesin-associated mitochondrial adaptor ac...", 3);
			locMembraneHash.put("apoptotic mitochondrial changes", 3);
			locMembraneHash.put("mitochondrial calcium ion transport", 3);
			locMembraneHash.put("mitochondrial electron transport, succinate...", 3);
			locMembraneHash.put("mitochondrial electron transport, NADH to u...", 3);
			locMembraneHash.put("mitochondrial fission", 3);
			locMembraneHash.put("mitochondrion localization", 3);
			locMembraneHash.put("mitochondrion organization and biogenesis", 3);
			locMembraneHash.put("mitochondrial signaling pathway", 3);
			locMembraneHash.put("mitochondrion transport along microtubule", 3);
			locMembraneHash.put("transcription from mitochondrial promoter", 3);
			locMembraneHash.put("sperm mitochondrion organization and biogen...", 3);
			locMembraneHash.put("protein insertion into mitochondrial membra...", 3);
			locMembraneHash.put("mitochondrial transport", 3);
			locMembraneHash.put("mitochondrial transport", 3);
			locMembraneHash.put("outer mitochondrial membrane organization a...", 3);
			locMembraneHash.put("protein import into mitochondrial outer mem...", 3);
			locMembraneHash.put("regulation of mitochondrial membrane permea...", 3);
			locMembraneHash.put("protein import into mitochondrial intermemb...", 2);
			locMembraneHash.put("integral to mitochondrial inner membrane", 1);
			locMembraneHash.put("mitochondrial inner membrane peptidase complex", 1);
			locMembraneHash.put("mitochondrial inner membrane presequence tr...", 1);
			locMembraneHash.put("extrinsic to mitochondrial inner membrane", 1);
			locMembraneHash.put("inner mitochondrial membrane organization a...", 1);
			locMembraneHash.put("mitochondrial matrix", 0);
			locMembraneHash.put("mitochondrial inner membrane", 1);
			locMembraneHash.put("intrinsic to mitochondrial inner membrane", 1);
			locMembraneHash.put("mitochondrial ribosome", 0);
			locMembraneHash.put("mitochondrial large ribosomal subunit", 0);
			locMembraneHash.put("mitochondrial small ribosomal subunit", 0);
			locMembraneHash.put("mitochondrial sorting and assembly machiner...", 0);
			locMembraneHash.put("mitochondrial respiratory chain", 1);
			locMembraneHash.put("mitochondrial respiratory chain complex i", 1);
			locMembraneHash.put("mitochondrial respiratory chain complex ii", 1);
			locMembraneHash.put("mitochondrial respiratory chain complex iii", 1);
			locMembraneHash.put("mitochondrial nucleoid", 0);
			locMembraneHash.put("mitochondrial proton-transporting ATP synth...", 0);
			locMembraneHash.put("axon transport of mitochondrion", 0);
			locMembraneHash.put("mitochondrial DNA replication", 0);
			locMembraneHash.put("mitochondrial electron transport, ubiquinol...", 0);
			locMembraneHash.put("mitochondrial genome maintenance", 0);
			locMembraneHash.put("mitochondrial rRNA export from mitochondrion", 0);
			locMembraneHash.put("mitochondrion inner membrane", 1);
			locMembraneHash.put("mitochondrion outer membrane", 3);
			locMembraneHash.put("mitochondrion matrix", 0);
			locMembraneHash.put("mitochondrion membrane", 3);
			locMembraneHash.put("protein import into mitochondrial matrix", 0);
			locMembraneHash.put("mitochondrial chromosome", 0);
			locMembraneHash.put("mitochondrial outer membrane translocase complex", 3);
			locMembraneHash.put("pyruvate dehydrogenase complex", 0);
			locMembraneHash.put("translocates to mitochondria upon oxidative stress", 3);
		}
		// base structure Chloroplast*

		localizationLayers.add(new String[] { "Thylakoid Lumen", "Thylakoid Membrane", "Starch Grains", "Stroma",
				"Envelope", "Intermembrane Space", "Outer Membrane" });
		// Chloroplast indices into seven layers, 0 "Thylakoid Lumen" to 6 "Outer Membrane". The
		// organelle and plastid names point at 6. The outer layer, envelope and stroma entries use
		// 6, 4 and 3.
		if (ObjectPool.getDataObject().getCellType() == 'e') {
			locMembraneHash.put(ObjectPool.getResourceBundle().getString("cellcomponent_chloroplast").toLowerCase(), 6);
			locMembraneHash.put("chloroplast", 6);
			locMembraneHash.put("chloroplast atp synthase complex", 3);
			locMembraneHash.put("chloroplast chromosome", 0);
			locMembraneHash.put("chloroplast envelope", 6);
			locMembraneHash.put("chloroplast inner envelope", 4);
			locMembraneHash.put("chloroplast intermembrane space", 5);
			locMembraneHash.put("chloroplast membrane", 6);
			locMembraneHash.put("chloroplast nucleoid", 3);
			locMembraneHash.put("chloroplast outer membrane", 6);
			locMembraneHash.put("chloroplast ribosome", 3);
			locMembraneHash.put("chloroplast starch grain", 2);
			locMembraneHash.put("chloroplast stroma", 3);
			// "chloroplast thylakoid" is put here with 1 and again further down with 0. The later
			// put wins, so its final index is 0.
			locMembraneHash.put("chloroplast thylakoid", 1);
			locMembraneHash.put("chloroplast thylakoid lumen", 0);
			locMembraneHash.put("chloroplast", 6);
			locMembraneHash.put("chloroplast envelope", 6);
			locMembraneHash.put("chloroplast inner membrane", 4);
			locMembraneHash.put("chloroplast intermembrane space", 5);
			locMembraneHash.put("chloroplast membrane", 6);
			locMembraneHash.put("chloroplast nucleoid", 3);
			locMembraneHash.put("chloroplast outer membrane", 6);
			locMembraneHash.put("chloroplast stroma", 3);
			// This second put overrides the earlier value 1 for the same key.
			locMembraneHash.put("chloroplast thylakoid", 0);
			locMembraneHash.put("chloroplast thylakoid lumen", 0);
			locMembraneHash.put("chloroplast thylakoid membrane", 1);
			locMembraneHash.put("host thylakoid", 0);
			locMembraneHash.put("in the vicinity of the photosystem i in the non-stacked and fringe portion of the membrane",
					1);
			locMembraneHash.put("photosynthesis", 1);
			locMembraneHash.put("plastid", 6);
			locMembraneHash.put("plastid envelope", 6);
			locMembraneHash.put("plastid intermembrane space", 5);
			locMembraneHash.put("plastid membrane", 6);
			locMembraneHash.put("plastid outer membrane", 6);
			locMembraneHash.put("plastid stroma", 3);
			locMembraneHash.put("plastid thylakoid lumen", 0);
			locMembraneHash.put("plastid thylakoid membrane", 1);
			locMembraneHash.put("plastoglobule", 3);
			locMembraneHash.put("stromal side (probable)", 3);
			locMembraneHash.put("thylakoid", 0);
			locMembraneHash.put("thylakoid lumen", 0);
			locMembraneHash.put("thylakoid membrane", 1);
		}
		// base structure Nucleus*

		localizationLayers.add(new String[] { "Pronucleus", "Outer Membrane" });
		// Nucleus indices into {"Pronucleus", "Outer Membrane"}: envelope, pore and periphery
		// names take 1, and interior names such as chromatin and nucleoplasm take 0. Example:
		// "nucleoplasm" gives code 3 and index 0, i.e. "Pronucleus".
		if (ObjectPool.getDataObject().getCellType() == 'e') {
			locMembraneHash.put(ObjectPool.getResourceBundle().getString("cellcomponent_nucleus").toLowerCase(), 1);
			locMembraneHash.put("nucleus", 1);
			locMembraneHash.put("pronucleus", 0);
			locMembraneHash.put("micronucleus", 0);
			locMembraneHash.put("male pronucleus", 0);
			locMembraneHash.put("female pronucleus", 0);
			locMembraneHash.put("macronucleus", 1);
			locMembraneHash.put("host cell nucleus", 1);
			locMembraneHash.put("nuclear body", 0);
			locMembraneHash.put("nuclear chromatin", 0);
			locMembraneHash.put("nuclear chromosome", 0);
			locMembraneHash.put("nuclear envelope", 1);
			locMembraneHash.put("nuclear lamina", 0);
			locMembraneHash.put("nuclear matrix", 0);
			locMembraneHash.put("nuclear membrane", 1);
			locMembraneHash.put("nuclear outer membrane", 1);
			locMembraneHash.put("nuclear periphery", 1);
			locMembraneHash.put("nuclear pore", 1);
			locMembraneHash.put("nuclear pore complex", 1);
			locMembraneHash.put("nucleolar chromatin", 0);
			locMembraneHash.put("nucleoplasm", 0);
			locMembraneHash.put("nucleosome", 0);
			locMembraneHash.put("gem", 0);
			locMembraneHash.put("host nucleoplasm", 0);
			locMembraneHash.put("host nucleus", 1);
			locMembraneHash.put("host cell nucleus", 1);
			locMembraneHash.put("host nucleus envelope", 1);
			locMembraneHash.put("host nucleus inner membrane", 0);
			locMembraneHash.put("host nucleus membrane", 1);
			locMembraneHash.put("host nucleus lamina", 1);
			locMembraneHash.put("host nucleus matrix", 0);
			locMembraneHash.put("host nucleus outer membrane", 1);
			locMembraneHash.put("inner nuclear membrane", 0);
			locMembraneHash.put("nuclear pore complex", 1);
			locMembraneHash.put("nucleomorph", 1);
			locMembraneHash.put("nucleoplasm", 0);
			locMembraneHash.put("nucleus", 1);
			locMembraneHash.put("nucleus (by similarity)", 1);
			locMembraneHash.put("nucleus envelope", 1);
			locMembraneHash.put("nucleus inner membrane", 0);
			locMembraneHash.put("nucleus intermembrane space", 0);
			locMembraneHash.put("nucleus lamina", 1);
			locMembraneHash.put("nucleus matrix", 0);
			locMembraneHash.put("nuclear scaffold", 0);
			locMembraneHash.put("nuclear skeleton", 0);
			locMembraneHash.put("nucleus membrane", 1);
			locMembraneHash.put("nucleus outer membrane", 1);
			locMembraneHash.put("nucleocytoplasmic transport", 1);
			locMembraneHash.put("nucleocytoplasmic transporter activity", 1);
			locMembraneHash.put("outer nuclear membrane", 1);
			locMembraneHash.put("perinuclear region", 1);
			locMembraneHash.put("perinuclear region of cytoplasm", 1);
			locMembraneHash.put("perinuclear theca", 1);
			locMembraneHash.put("spindle pole body", 1);
			locMembraneHash.put("translocates into the nucleus (monomeric catalytic subunit) (by similarity)", 0);
			locMembraneHash.put("b snurposome", 0);
			locMembraneHash.put("igc", 0);
			locMembraneHash.put("interchromatin granules clusters", 0);
			locMembraneHash.put("nuclear speck", 0);
			locMembraneHash.put("nucleus speckle", 0);
			locMembraneHash.put("sf compartments", 0);
			locMembraneHash.put("splicing factor compartments", 0);
			locMembraneHash.put("splicing speckle", 0);
			locMembraneHash.put("chromatin remodeling complex", 0);
			locMembraneHash.put("condensed nuclear chromosome", 0);
			locMembraneHash.put("heterogeneous nuclear ribonucleoprotein complex", 0);
			locMembraneHash.put("nuclear aryl hydrocarbon receptor complex", 0);
			locMembraneHash.put("type v intermediate filament", 0);
			locMembraneHash.put("colocalized with apex1 in the nucleus", 0);
			locMembraneHash.put("colocalizes with atxn1 in the nucleus", 0);
			locMembraneHash.put(
					"colocalized with pml and pten in promyelocytic leukemia protein (pml) nuclear bodies",
					0);
			locMembraneHash.put("colocalizes with rassf1 isoform a in the nucleus", 0);
			locMembraneHash.put("expressed diffusely throughout the nucleus", 0);
			locMembraneHash.put("expressed predominantly in the nucleoplasm", 0);
			locMembraneHash.put("heterochromatin and inner membrane", 0);
			locMembraneHash.put("in the nucleus it associates with the actin cytoskeleton (potential)", 0);
			locMembraneHash.put("insulin promotes nuclear location", 0);
			locMembraneHash.put("interaction with banp promotes nuclear localization", 0);
			locMembraneHash.put("interaction with emd inhibits nuclear localization", 0);
			locMembraneHash.put("interaction with glis2 and muc1 promotes nuclear translocation", 0);
			locMembraneHash.put("localizes to nuclear foci", 0);
			locMembraneHash.put("nicd traffics to nucleus", 0);
			locMembraneHash.put("nuclear and associated with desmosomes", 0);
			locMembraneHash.put("nuclear euchromatin", 0);
			locMembraneHash.put("nuclear heterochromatin", 0);
			locMembraneHash.put("nuclear inner membrane", 0);
			locMembraneHash.put("nuclear location is governed by glycosylated/phosphorylated states", 0);
			locMembraneHash.put("nucleus (by similarity).", 0);
			locMembraneHash.put("nucleus (probable)", 0);
			locMembraneHash.put("nucleus (potential)", 0);
			locMembraneHash.put("present in a minority of nd10 nuclear bodies", 0);
			locMembraneHash.put("primarily nuclear", 0);
			locMembraneHash.put("recruited to the nuclear bodies via its interaction with pml", 0);
			locMembraneHash.put("shuttles between nucleus and cytoplasm", 0);
			locMembraneHash.put(
					"the nucleolar localization signals in both arf(p14) and mdm2 may be necessary to allow efficient nucleolar localization of both proteins",
					0);
			locMembraneHash.put("tightly associated with the nuclear lamina", 0);
			locMembraneHash.put(
					"translocates to the nucleus during heat shock and resides in sub-nuclear structures known as sc05 speckles or nuclear splicing speckles",
					0);
			locMembraneHash.put("translocates to the nucleus when it is stabilized (low level of phosphorylation)", 0);
			locMembraneHash.put("which can then be inserted into the nuclear lamina", 0);

		}
		// These keys get index 0 for cell type 'e'. The nucleoid block also gives them 0 for 'p',
		// so their index is the same for both cell types even though the code differs (3 or 18).
		if (ObjectPool.getDataObject().getCellType() == 'e') {
			locMembraneHash.put("chromosome", 0);
			locMembraneHash.put("dna", 0);
			locMembraneHash.put("dna polymerase complex", 0);
			locMembraneHash.put("dna replication termination region", 0);
			locMembraneHash.put("y chromosome", 0);
		}
		// base structure Nucleolus*
		localizationLayers.add(new String[] { "Pars Amorpha", "Pars Filamentosa", "Pars Granulosa", "Outer Shape" });
		// Nucleolus indices into a four-entry array, 0 to 3. The organelle name and the host and
		// sentence entries take 3, "Outer Shape".
		if (ObjectPool.getDataObject().getCellType() == 'e') {
			locMembraneHash.put(ObjectPool.getResourceBundle().getString("cellcomponent_nucleolus").toLowerCase(), 3);
			locMembraneHash.put("nucleolus", 3);
			locMembraneHash.put("nucleolus organizer region", 3);
			locMembraneHash.put("host nucleoli", 3);
			locMembraneHash.put("host nucleolus", 3);
			locMembraneHash.put("nucleoli", 3);
			locMembraneHash.put("nucleolus", 3);
			// The "pars" names take indices 2, 1 and 0. They rely on the same four-entry array as
			// the other nucleolus names.
			locMembraneHash.put("pars amorpha nucleoli", 2);
			locMembraneHash.put("pars amorpha", 2);
			locMembraneHash.put("pars filamentosa nucleoli", 1);
			locMembraneHash.put("pars filamentosa", 1);
			locMembraneHash.put("pars granulosa nucleoli", 0);
			locMembraneHash.put("pars granulosa", 0);
			locMembraneHash.put(
					"interaction with arf(p14) results in the localization of both proteins to the nucleolus",
					3);
			locMembraneHash.put("may be found in nucleolus", 3);
		}
		// base structure Cellmembran*
		localizationLayers.add(new String[] { "Membrane" });
		// The cell membrane array has the single entry "Membrane", so every name in this block
		// maps to index 0.
		if (ObjectPool.getDataObject().getCellType() == 'e') {
			locMembraneHash.put(ObjectPool.getResourceBundle().getString("cellcomponent_cellmembrane").toLowerCase(), 0);
			locMembraneHash.put("cell associated", 0);
			locMembraneHash.put("apical cell membrane", 0);
			locMembraneHash.put("caveola", 0);
			locMembraneHash.put("cell-cell junction", 0);
			locMembraneHash.put("cilium", 0);
			locMembraneHash.put("cilium axoneme", 0);
			locMembraneHash.put("clathrin-coated pit", 0);
			locMembraneHash.put("coated pit", 0);
			locMembraneHash.put("enriched at the tight junctions of epithelial cells", 0);
			locMembraneHash.put("invadopodium", 0);
			locMembraneHash.put("localized at tight junctions of both epithelial and endothelial cells", 0);
			locMembraneHash.put("localizes to tight junctions in all 3 segments of the epididymis", 0);
			locMembraneHash.put("podosome", 0);
			locMembraneHash.put("postsynaptic cell membrane", 0);
			locMembraneHash.put("presence of krit1 and cdh0 is required for its localization to the cell junction", 0);
			locMembraneHash.put("presynaptic cell membrane (by similarity)", 0);
			locMembraneHash.put("presynaptic membrane", 0);
			locMembraneHash.put("adherens junction", 0);
			locMembraneHash.put("basement membrane", 0);
			locMembraneHash.put("cell junction", 0);
			locMembraneHash.put("cell surface", 0);
			locMembraneHash.put("coated membrane", 0);
			locMembraneHash.put("leading edge", 0);
			locMembraneHash.put("tight junction", 0);
			locMembraneHash.put("postsynaptic density", 0);
			locMembraneHash.put("sarcolemma", 0);
			locMembraneHash.put("t-tubule", 0);
			locMembraneHash.put("cell junction organization", 0);
			locMembraneHash.put("integrin cell surface interactions", 0);
			locMembraneHash.put("and the plasma membrane", 0);
			locMembraneHash.put("apicolateral plasma membrane", 0);
			locMembraneHash.put("basolateral plasma membrane", 0);
			locMembraneHash.put("bound to notch1 also at the cell surface", 0);
			locMembraneHash.put("cell adhesion", 0);
			locMembraneHash.put("cell junction (by similarity)", 0);
			locMembraneHash.put("cell membrane", 0);
			locMembraneHash.put("cell-cell adherens junction", 0);
			locMembraneHash.put("cell-cell communication", 0);
			locMembraneHash.put("cell-substrate adherens junction", 0);
			locMembraneHash.put("colocalizes with cdh1/2 at sites of cell-cell contact", 0);
			locMembraneHash.put(
					"colocalizes with cdk0 in the cell-cell contacts and plasma membrane of undifferentiated and differentiated neuroblastoma cells",
					0);
			locMembraneHash.put("Colocalizes with dlgap0 at sites of cell-cell contact in intestinal epithelial cells",
					0);
			locMembraneHash.put("colocalized with rapgef2 and tjp1 at cell-cell contacts (by similarity)", 0);
			locMembraneHash.put("colocalizes with rapgef2 at the plasma membrane (by similarity)", 0);
			locMembraneHash.put("colocalizes with vhl at the cell membrane", 0);
			locMembraneHash.put("desmosome", 0);
			locMembraneHash.put("detected at the tips of the leading edge of cells", 0);
			locMembraneHash.put("found at cell-cell boundaries and probably at cell-matrix boundaries", 0);
			locMembraneHash.put(
					"interaction with ctnnb1 is necessary for its localization to the cell-cell junctions (by similarity)",
					0);
			locMembraneHash.put(
					"it localizes at the cytoplasmic side of the sarcolemmal membrane and at neuromuscular junctions (by similarity)",
					0);
			locMembraneHash.put("junctional membrane complex", 0);
			locMembraneHash.put("krit1 and cdh0 reciprocally regulate their localization to endothelial cell-cell junctions",
					0);
			locMembraneHash.put("lateral plasma membrane", 0);
			locMembraneHash.put("localized at the plasma membrane", 0);
			locMembraneHash.put("localized predominantly on the plasma membrane", 0);
			locMembraneHash.put("localized to the region of the plasma membrane", 0);
			locMembraneHash.put("microvilli membrane", 0);
			locMembraneHash.put("microvillus membrane", 0);
			locMembraneHash.put("node of ranvier", 0);
			locMembraneHash.put("peripheral membrane protein", 0);
			locMembraneHash.put("postsynaptic cell membrane (by similarity)", 0);
			locMembraneHash.put("postsynaptic membrane", 0);
			locMembraneHash.put("recruitment to cell-cell junctions occurs in a myosin ii-dependent manner", 0);
			locMembraneHash.put("sarcolemma localization requires the presence of ank2", 0);
			locMembraneHash.put(
					"the interaction between rrad and cacnb2 regulates its trafficking to the cell membrane (by similarity)",
					0);
			locMembraneHash.put("the majority of beta- catenin is localized to the cell membrane", 0);
			locMembraneHash.put("voltage-gated potassium channel complex", 0);
			locMembraneHash.put("while the N-terminal part associates with the plasma membrane", 0);
		}
		// Second cell membrane set for cell type 'e', all at index 0. "integral to membrane" was
		// already 0 from the block of code-0 names; putting it again changes nothing.
		if (ObjectPool.getDataObject().getCellType() == 'e') {
			locMembraneHash.put("cellmembrane", 0);
			locMembraneHash.put("cell membrane", 0);
			locMembraneHash.put("cell-bound", 0);
			locMembraneHash.put("cell outer membrane", 0);
			locMembraneHash.put("cell envelope", 0);
			locMembraneHash.put("cell membrane (by similarity)", 0);
			locMembraneHash.put("localized on the cell surface", 0);
			locMembraneHash.put("tight junction (by similarity)", 0);
			locMembraneHash.put("cytoplasmic membrane", 0);
			locMembraneHash.put("cytoplasmic membranes", 0);
			locMembraneHash.put("apical plasma membrane", 0);
			locMembraneHash.put("associated with the synaptic plasma membrane (by similarity)", 0);
			locMembraneHash.put("external side of plasma membrane", 0);
			locMembraneHash.put("extrinsic to internal side of plasma membrane", 0);
			locMembraneHash.put("extrinsic to plasma membrane", 0);
			locMembraneHash.put("fully spanning the plasma membrane", 0);
			locMembraneHash.put("internal side of plasma membrane", 0);
			locMembraneHash.put("integral to membrane", 0);
			locMembraneHash.put("integral to plasma membrane", 0);
			locMembraneHash.put("intrinsic to internal side of plasma membrane", 0);
			locMembraneHash.put("it is translocated to the plasma membrane (by similarity)", 0);
			locMembraneHash.put("localizes to the plasma membrane of oligodendrocytes (by similarity)", 0);
			locMembraneHash.put("plasma membrane", 0);
			locMembraneHash.put("predominantly located in the plasma membrane", 0);
			locMembraneHash.put("translocated to the plasma membrane upon cell adhesion (by similarity)", 0);
		}
		// base structure Peroxisome*

		localizationLayers.add(new String[] { "Matrix", "Membrane" });
		// Peroxisome indices into {"Matrix", "Membrane"}: matrix and lumen names take 0, and
		// organelle and membrane names take 1.
		if (ObjectPool.getDataObject().getCellType() == 'e') {
			locMembraneHash.put(ObjectPool.getResourceBundle().getString("cellcomponent_peroxisome").toLowerCase(), 1);
			locMembraneHash.put("peroxisome", 1);
			locMembraneHash.put("peroxisomal matrix", 0);
			locMembraneHash.put("peroxisomal membrane", 1);
			locMembraneHash.put("glyoxysome", 1);
			locMembraneHash.put("glycosome", 1);
			locMembraneHash.put("glycosomal lumen", 0);
			locMembraneHash.put("glycosomal matrix", 0);
			locMembraneHash.put("glycosomal membrane", 1);
			locMembraneHash.put("glycosome lumen", 0);
			locMembraneHash.put("glycosome matrix", 0);
			locMembraneHash.put("glycosome membrane", 1);
			locMembraneHash.put("glyoxysome", 1);
			locMembraneHash.put("glyoxysomal lumen", 0);
			locMembraneHash.put("glyoxysomal matrix", 0);
			locMembraneHash.put("glyoxysomal membrane", 1);
			locMembraneHash.put("glyoxysome lumen", 0);
			locMembraneHash.put("glyoxysome matrix", 0);
			locMembraneHash.put("glyoxysome membrane", 1);
			locMembraneHash.put("peroxisome", 1);
			locMembraneHash.put("peroxisomal matrix", 0);
			locMembraneHash.put("peroxisomal membrane", 1);
			locMembraneHash.put("peroxisome matrix", 0);
			locMembraneHash.put("peroxisome membrane", 1);
		}
		// base structure Vacuole*

		localizationLayers.add(new String[] { "Lumen", "Membrane" });
		// Vacuole indices into {"Lumen", "Membrane"}: "lumen" names take 0, and the organelle and
		// membrane names take 1.
		if (ObjectPool.getDataObject().getCellType() == 'e') {
			locMembraneHash.put(ObjectPool.getResourceBundle().getString("cellcomponent_vacuole").toLowerCase(), 1);
			locMembraneHash.put("vacuole", 1);
			locMembraneHash.put("vacuolar lumen", 0);
			locMembraneHash.put("vacuolar membrane", 1);
			locMembraneHash.put("food vacuole", 1);
			locMembraneHash.put("protein storage vacuole", 1);
			locMembraneHash.put("storage vacuole", 1);
			locMembraneHash.put("autophagic vacuole", 1);
			locMembraneHash.put("autophagic vacuole membrane", 1);
			locMembraneHash.put("contractile vacuole", 1);
			locMembraneHash.put("parasitophorous vacuole", 1);
			locMembraneHash.put("protein storage vacuole", 1);
			locMembraneHash.put("autophagosome", 1);
			locMembraneHash.put("autophagic vacuole lumen", 0);
			locMembraneHash.put("autophagic vacuole membrane", 1);
			locMembraneHash.put("autophagosome lumen", 0);
			locMembraneHash.put("autophagosome membrane", 1);
			locMembraneHash.put("contractile vacuole", 1);
			locMembraneHash.put("contracile vacuole complex", 1);
			locMembraneHash.put("contractile vacuolar lumen", 0);
			locMembraneHash.put("contractile vacuole lumen", 0);
			locMembraneHash.put("contractile vacuolar membrane", 1);
			locMembraneHash.put("contractile vacuole membrane", 1);
			locMembraneHash.put("cv", 1);
			locMembraneHash.put("cvc", 1);
			locMembraneHash.put("lytic vacuole", 1);
			locMembraneHash.put("parasitophorous vacuole", 1);
			locMembraneHash.put("parasitophorous vacuolar lumen", 0);
			locMembraneHash.put("parasitophorous vacuolar membrane", 1);
			locMembraneHash.put("parasitophorous vacuole lumen", 0);
			locMembraneHash.put("parasitophorous vacuole membrane", 1);
			locMembraneHash.put("protein storage vacuole", 1);
			locMembraneHash.put("protein storage vacuole lumen", 0);
			locMembraneHash.put("protein storage vacuole membrane", 1);
			locMembraneHash.put("protein storage vacuolar lumen", 0);
			locMembraneHash.put("protein storage vacuolar membrane", 1);
			locMembraneHash.put("vacuole", 1);
			locMembraneHash.put("vacuolar lumen", 0);
			locMembraneHash.put("vacuole lumen", 0);
			locMembraneHash.put("vacuolar membrane", 1);
			locMembraneHash.put("vacuole membrane", 1);
			locMembraneHash.put("aleurone grain", 1);
			locMembraneHash.put("aleurone grain lumen", 0);
			locMembraneHash.put("aleurone grain membrane", 1);
		}
		// base structure Agranular Endoplasmic Reticulum*

		localizationLayers.add(new String[] { "Lumen", "Membrane" });
		// Smooth ER indices into {"Lumen", "Membrane"}. Every key in this block is put with 0, the
		// "Lumen" entry, including the names that end in "membrane".
		if (ObjectPool.getDataObject().getCellType() == 'e') {
			locMembraneHash.put(ObjectPool.getResourceBundle().getString("cellcomponent_agranular").toLowerCase(), 0);
			locMembraneHash.put("smoother", 0);
			locMembraneHash.put("smooth er", 0);
			locMembraneHash.put("smooth endoplasmic reticulum", 0);
			locMembraneHash.put("cortical endoplasmic reticulum", 0);
			locMembraneHash.put("sarcoplasmic reticulum", 0);
			locMembraneHash.put("sarcoplasmic reticulum", 0);
			locMembraneHash.put("sarcoplasmic reticulum lumen", 0);
			locMembraneHash.put("sarcoplasmic reticulum membrane", 0);
			locMembraneHash.put("smooth endoplasmic reticulum", 0);
			locMembraneHash.put("smooth endoplasmic reticulum lumen", 0);
			locMembraneHash.put("smooth endoplasmic reticulum membrane", 0);
			locMembraneHash.put("cortical endoplasmatic reticulum", 0);
			locMembraneHash.put("cytosol to er transport", 0);
			locMembraneHash.put("retrograde protein transport, ER to cytosol", 0);
			locMembraneHash.put("sarcoplasmatic reticulum", 0);
			locMembraneHash.put("sarcoplasmatic reticulum lumen", 0);
			locMembraneHash.put("sarcoplasmatic reticulum membrane", 0);
			locMembraneHash.put("smooth endoplasmatic reticulum", 0);
			locMembraneHash.put("smooth endoplasmatic reticulum lumen", 0);
			locMembraneHash.put("smooth endoplasmatic reticulum membrane", 0);
		}
		// base structure Granular Endoplasmic Reticulum*

		localizationLayers.add(new String[] { "Lumen", "Membrane" });
		// Rough ER indices into {"Lumen", "Membrane"}: names ending in lumen or cisterna take 0,
		// and the rest take 1. The bundle's granular label maps to 1.
		if (ObjectPool.getDataObject().getCellType() == 'e') {
			locMembraneHash.put(ObjectPool.getResourceBundle().getString("cellcomponent_granular").toLowerCase(), 1);
			locMembraneHash.put("endoplasmic reticulum membrane", 1);
			locMembraneHash.put("endoplasmic reticulum lumen", 0);
			locMembraneHash.put("endoplasmic reticulum cisterna", 0);
			locMembraneHash.put("endoplasmic reticulum", 1);
			locMembraneHash.put("rougher", 1);
			locMembraneHash.put("rough er", 1);
			locMembraneHash.put("rough endoplasmic reticulum", 1);
			locMembraneHash.put("endoplasmic reticulum", 1);
			locMembraneHash.put("endoplasmic reticulum lumen", 0);
			locMembraneHash.put("endoplasmic reticulum membrane", 1);
			locMembraneHash.put("Host endoplasmic reticulum", 1);
			locMembraneHash.put("Host endoplasmic reticulum lumen", 0);
			locMembraneHash.put("Host endoplasmic reticulum membrane", 1);
			locMembraneHash.put("Host endoplasmic reticulum-golgi intermediate compartment", 1);
			locMembraneHash.put("Host endoplasmic reticulum-golgi intermediate compartment membrane", 1);
			locMembraneHash.put("rough endoplasmic reticulum", 1);
			locMembraneHash.put("rough endoplasmic reticulum lumen", 0);
			locMembraneHash.put("rough endoplasmic reticulum membrane", 1);
			locMembraneHash.put(
					"colocalizes with ctnnb1 in the endoplasmic reticulum and the proximity of the plasma membrane",
					1);
			locMembraneHash.put("endoplasmatic reticulum", 1);
			locMembraneHash.put("endoplasmatic reticulum lumen", 0);
			locMembraneHash.put("endoplasmatic reticulum membrane", 1);
			locMembraneHash.put("er", 1);
			locMembraneHash.put("junctional sarcoplasmic reticulum membrane", 1);
			locMembraneHash.put("rough endoplasmatic reticulum", 1);
			locMembraneHash.put("rough endoplasmatic reticulum lumen", 0);
			locMembraneHash.put("rough endoplasmatic reticulum membrane", 1);
			locMembraneHash.put(
					"the transmembrane domain is anchored in endoplasmic/sarcoplasmic reticulum membrane",
					1);
			locMembraneHash.put(
					"this isoform of calsequestrin occurs in the sarcoplasmic reticulum's terminal cisternae luminal spaces of cardiac and slow skeletal muscle cells",
					1);
		}
		// base structure Golgi Apparatus*

		localizationLayers.add(new String[] { "Lumen", "Membrane" });
		// Golgi indices into {"Lumen", "Membrane"}. The first group puts 0; the group from
		// "dictyosome" on puts 1.
		if (ObjectPool.getDataObject().getCellType() == 'e') {
			locMembraneHash.put(ObjectPool.getResourceBundle().getString("cellcomponent_golgi").toLowerCase(), 0);
			locMembraneHash.put("golgi", 0);
			locMembraneHash.put("golgi apparatus", 0);
			locMembraneHash.put("golgi apparatus", 0);
			locMembraneHash.put("trans-golgi network transport vesicle", 0);
			locMembraneHash.put("trans-golgi network", 0);
			locMembraneHash.put("pre-golgi intermediate", 0);
			locMembraneHash.put("juxtanuclear golgi region", 0);
			locMembraneHash.put("golgi cis-face", 0);
			locMembraneHash.put("golgi lumen", 0);
			locMembraneHash.put("golgi membrane", 0);
			locMembraneHash.put("golgi stack", 0);
			locMembraneHash.put("golgi trans-face", 0);
			locMembraneHash.put("golgi vesicle", 0);
			locMembraneHash.put("trans-golgi network", 0);
			locMembraneHash.put("trans-golgi network transport vesicle", 0);
			locMembraneHash.put("cis-golgi network", 0);
			locMembraneHash.put("golgi apparatus", 0);
			locMembraneHash.put("golgi cis-face", 0);
			locMembraneHash.put("golgi complex", 0);
			locMembraneHash.put("golgi lumen", 0);
			locMembraneHash.put("golgi membrane", 0);
			locMembraneHash.put("golgi stack", 0);
			locMembraneHash.put("golgi trans face", 0);
			locMembraneHash.put("golgi trans-face", 0);
			locMembraneHash.put("golgi vesicle", 0);
			locMembraneHash.put("pre-golgi intermediate", 0);
			// Keys put in both groups end at the later value 1: "golgi apparatus", "golgi stack",
			// "golgi trans-face" and "trans-golgi network". "golgi lumen", "golgi membrane" and
			// "golgi cis-face" occur only in the first group and stay at 0.
			locMembraneHash.put("dictyosome", 1);
			locMembraneHash.put("endomembrane system", 1);
			locMembraneHash.put("endoplasmic reticulum-Golgi intermediate compartment", 1);
			locMembraneHash.put("endoplasmic reticulum-Golgi intermediate compartment lumen", 0);
			locMembraneHash.put("endoplasmic reticulum-Golgi intermediate compartment membrane", 1);
			locMembraneHash.put("er-golgi intermediate compartment", 1);
			locMembraneHash.put("er-golgi intermediate compartment lumen", 0);
			locMembraneHash.put("er-golgi intermediate compartment membrane", 1);
			locMembraneHash.put("ergic", 1);
			locMembraneHash.put("ergic lumen", 0);
			locMembraneHash.put("ergic membrane", 1);
			// Third put of "golgi apparatus"; its value 1 replaces the 0 stored twice above.
			locMembraneHash.put("golgi apparatus", 1);
			locMembraneHash.put("golgi apparatus lumen", 0);
			locMembraneHash.put("golgi apparatus membrane", 1);
			locMembraneHash.put("golgi stack", 1);
			locMembraneHash.put("golgi stack lumen", 0);
			locMembraneHash.put("golgi stack membrane", 1);
			locMembraneHash.put("golgi bodies", 1);
			locMembraneHash.put("golgi bodies lumen", 0);
			locMembraneHash.put("golgi bodies membrane", 1);
			locMembraneHash.put("golgi body", 1);
			locMembraneHash.put("golgi body lumen", 0);
			locMembraneHash.put("golgi body membrane", 1);
			locMembraneHash.put("golgi trans-face", 1);
			locMembraneHash.put("golgi trans-face membrane", 1);
			locMembraneHash.put("host cis-Golgi complex", 1);
			locMembraneHash.put("host cis-Golgi complex membrane", 1);
			locMembraneHash.put("host cis-Golgi network", 1);
			locMembraneHash.put("host cis-Golgi network membrane", 1);
			locMembraneHash.put("host endomembrane system", 1);
			locMembraneHash.put("host golgi cis-face", 1);
			locMembraneHash.put("host golgi apparatus", 1);
			locMembraneHash.put("host golgi apparatus membrane", 1);
			locMembraneHash.put("host complexus golgiensis", 1);
			locMembraneHash.put("host complexus golgiensis membrane", 1);
			locMembraneHash.put("prevacuolar compartment", 1);
			locMembraneHash.put("prevacuolar compartment membrane", 1);
			locMembraneHash.put("prevacuolar compartment lumen", 0);
			locMembraneHash.put("trans-golgi", 1);
			locMembraneHash.put("trans-golgi membrane", 1);
			locMembraneHash.put("trans-golgi complex", 1);
			locMembraneHash.put("trans-golgi complex membrane", 1);
			locMembraneHash.put("trans-golgi network", 1);
			locMembraneHash.put("trans-golgi network membrane", 1);
			locMembraneHash.put("endoplasmic reticulum-golgi intermediate", 1);
			locMembraneHash.put("found in the golgi upon gopc overexpression", 1);
		}
		// base structure Cytosol

		localizationLayers.add(new String[] { "Cytosol" });
		// The cytosol array has the single entry "Cytosol", so every key here maps to 0. The block
		// runs for both cell types, like the matching locHash block.
		if (ObjectPool.getDataObject().getCellType() == 'e' || ObjectPool.getDataObject().getCellType() == 'p') {
			locMembraneHash.put(ObjectPool.getResourceBundle().getString("cellcomponent_cytosol").toLowerCase(), 0);
			locMembraneHash.put("cytoplasm", 0);
			locMembraneHash.put("cytosol", 0);
			locMembraneHash.put("soluble", 0);
			locMembraneHash.put("cell body", 0);
			locMembraneHash.put("actin cytoskeleton", 0);
			locMembraneHash.put("cortical actin cytoskeleton", 0);
			locMembraneHash.put("cortical cytoskeleton", 0);
			locMembraneHash.put("citrate lyase complex", 0);
			locMembraneHash.put("cytoplasm", 0);
			locMembraneHash.put("cytoplasm (by similarity)", 0);
			locMembraneHash.put("cytoplasmic dynein complex", 0);
			locMembraneHash.put("cytoplasmic exosome (RNase complex)", 0);
			locMembraneHash.put("cytoplasmic microtubule", 0);
			locMembraneHash.put("cytoplasmic part", 0);
			locMembraneHash.put("cytosol", 0);
			locMembraneHash.put("cytosolic large ribosomal subunit (sensu Eu...", 0);
			locMembraneHash.put("cytosolic part", 0);
			locMembraneHash.put("cytosolic ribosome (sensu Eukaryota)", 0);
			locMembraneHash.put("cytosolic small ribosomal subunit (sensu Eu...", 0);
			locMembraneHash.put("cytosol alanyl aminopeptidase activity", 0);
			locMembraneHash.put("cytosol nonspecific dipeptidase activity", 0);
			locMembraneHash.put("cleavage of cytosolic proteins during apopt...", 0);
			locMembraneHash.put("cytoplasm organization and biogenesis", 0);
			locMembraneHash.put("cytoplasmic transport, nurse cell to oocyte", 0);
			locMembraneHash.put("cytoplasmic side", 0);
			locMembraneHash.put("cytoplasmic sequestering of transcription f...", 0);
			locMembraneHash.put("cytosolic calcium ion homeostasis", 0);
			locMembraneHash.put("elevation of cytosolic calcium ion concentr...", 0);
			locMembraneHash.put("intracellular", 0);
			locMembraneHash.put("lumenal side", 0);
			locMembraneHash.put("may shuttle between plasma membrane and cytosol", 0);
			locMembraneHash.put("predominantly cytoplasmic", 0);
			locMembraneHash.put("protoplasm", 0);
			locMembraneHash.put("actin filament", 0);
			locMembraneHash.put("cytosolic alpha-ketoglutarate dehydrogenase complex", 0);
			locMembraneHash.put("cell cortex", 0);
			locMembraneHash.put("cell septum", 0);
			locMembraneHash.put("cell soma", 0);
			locMembraneHash.put("cytoskeleton", 0);
			locMembraneHash.put("death-inducing signaling complex", 0);
			locMembraneHash.put("disc", 0);
			locMembraneHash.put("filamentous actin", 0);
			locMembraneHash.put("focal adhesion", 0);
			locMembraneHash.put("intermediate filament", 0);
			locMembraneHash.put("mRNA editing complex", 0);
			locMembraneHash.put("neuronal cell body", 0);
			locMembraneHash.put("type ii intermediate filament", 0);
			locMembraneHash.put("type iii intermediate filament", 0);
			locMembraneHash.put("type iv intermediate filament", 0);
			locMembraneHash.put("type vi intermediate filament", 0);
			locMembraneHash.put("vimentin", 0);
			locMembraneHash.put("microtubule", 0);
			locMembraneHash.put("but both n-terminus and c-terminus seem to be cytoplasmic (by similarity)", 0);
			locMembraneHash.put("cytoplasm (probable)", 0);
			locMembraneHash.put("cytoplasmic face of adhesion plaques", 0);
			locMembraneHash.put("cytoplasmic in a soluble and membrane- associated form", 0);
			locMembraneHash.put("cytoplasmic side (by similarity)", 0);
			locMembraneHash.put("cytoskeletal part", 0);
			locMembraneHash.put("cytoskeleton (potential)", 0);
			locMembraneHash.put("cytoskeleton (by similarity)", 0);
			locMembraneHash.put("cytosol (by similarity)", 0);
			locMembraneHash.put(
					"distributed throughout the cytoplasm and also localizes to the perinuclear region of both human erythroleukemia (hel) cells and jurkat cells",
					0);
			locMembraneHash.put("endoplasmic reticulum-golgi intermediate compartment", 0);
			locMembraneHash.put("isoform 1: cytoplasm", 0);
			locMembraneHash.put("localizes to the cell-matrix aj", 0);
			locMembraneHash.put(
					"localized to the cytoplasm around nuclei and pseudopodia of undifferentiated cells and detected throughout the myotubes of differentiated cells",
					0);
			locMembraneHash.put("mainly cytoplasmic (by similarity)", 0);
			locMembraneHash.put("microtubule cytoskeleton", 0);
			locMembraneHash.put("results in translocation from sites of cell-cell contact to the cytoplasm", 0);
			locMembraneHash.put("sarcoplasm", 0);
			locMembraneHash.put("while glucagon favors cytoplasmic location", 0);
		}
		// base structure Vesicle*

		localizationLayers.add(new String[] { "Lumen", "Membrane" });
		// Vesicle indices into {"Lumen", "Membrane"}: names ending in lumen take 0, and the
		// organelle and membrane names take 1.
		if (ObjectPool.getDataObject().getCellType() == 'e') {
			locMembraneHash.put(ObjectPool.getResourceBundle().getString("cellcomponent_vesicle").toLowerCase(), 1);
			locMembraneHash.put("vesicle", 1);
			locMembraneHash.put("clathrin-coated vesicle", 1);
			locMembraneHash.put("coated vesicle", 1);
			locMembraneHash.put("copi-coated vesicle", 1);
			locMembraneHash.put("cytoplasmic vesicle", 1);
			locMembraneHash.put("cytoplasmic vesicle membrane", 1);
			locMembraneHash.put("endocytic vesicle", 1);
			locMembraneHash.put("gas vesicle", 1);
			locMembraneHash.put("germinal vesicle", 1);
			locMembraneHash.put("glut4 vesicle", 1);
			locMembraneHash.put("glut4-containing vesicle", 1);
			locMembraneHash.put("pericanalicular vesicle", 1);
			locMembraneHash.put("poly-phosphoinositide-rich vesicle", 1);
			locMembraneHash.put("subapical vesicle", 1);
			locMembraneHash.put("synaptic vesicle", 1);
			locMembraneHash.put("synaptic vesicle membrane", 1);
			locMembraneHash.put("transport vesicle", 1);
			locMembraneHash.put("vesicle", 1);
			locMembraneHash.put("vesicle lumen", 0);
			locMembraneHash.put("vesicle membrane", 1);
			locMembraneHash.put("vesicular fraction", 1);
			locMembraneHash.put("secretory vesicle", 1);
			locMembraneHash.put("endocytic vesicle membrane", 1);
			locMembraneHash.put("phagocytic vesicle", 1);
			locMembraneHash.put("chromaffin granule", 1);
			locMembraneHash.put("chromaffin granular lumen", 0);
			locMembraneHash.put("chromaffin granule lumen", 0);
			locMembraneHash.put("chromaffin granular lumen", 0);
			locMembraneHash.put("chromaffin granule membrane", 1);
			locMembraneHash.put("clathrin-coated vesicle", 1);
			locMembraneHash.put("clathrin-coated vesicle lumen", 0);
			locMembraneHash.put("clathrin-coated vesicle membrane", 1);
			locMembraneHash.put("copi-coated vesicle", 1);
			locMembraneHash.put("copi-coated vesicle lumen", 0);
			locMembraneHash.put("copi-coated vesicle membrane", 1);
			locMembraneHash.put("copii-coated vesicle", 1);
			locMembraneHash.put("copii-coated vesicle lumen", 0);
			locMembraneHash.put("copii-coated vesicle membrane", 1);
			locMembraneHash.put("cytoplasmic membrane-bound vesicle", 1);
			locMembraneHash.put("cytoplasmic vesicle", 1);
			locMembraneHash.put("cytoplasmic vesicle lumen", 0);
			locMembraneHash.put("cytoplasmic vesicle membrane", 1);
			locMembraneHash.put("cvt vesicle", 1);
			locMembraneHash.put("cvt vesicle lumen", 0);
			locMembraneHash.put("cvt vesicle membrane", 1);
			locMembraneHash.put("esterosome", 1);
			locMembraneHash.put("esterosome lumen", 0);
			locMembraneHash.put("esterosome membrane", 1);
			locMembraneHash.put("exosome", 1);
			locMembraneHash.put("exosome lumen", 0);
			locMembraneHash.put("exosome membrane", 1);
			locMembraneHash.put("gas vesicle", 1);
			locMembraneHash.put("gas vesicle lumen", 0);
			locMembraneHash.put("gas vesicle membrane", 1);
			locMembraneHash.put("host cytoplasmic vesicle", 1);
			locMembraneHash.put("host cytoplasmic vesicle lumen", 0);
			locMembraneHash.put("host cytoplasmic vesicle membrane", 1);
			locMembraneHash.put("host multivesicular body", 1);
			locMembraneHash.put("host phagosome", 1);
			locMembraneHash.put("host phagosome lumen", 0);
			locMembraneHash.put("host phagosome membrane", 1);
			locMembraneHash.put("microneme", 1);
			locMembraneHash.put("microneme lumen", 0);
			locMembraneHash.put("microneme membrane", 1);
			locMembraneHash.put("microsome", 1);
			locMembraneHash.put("microsome lumen", 0);
			locMembraneHash.put("microsome membrane", 1);
			locMembraneHash.put("multivesicular body", 1);
			locMembraneHash.put("multivesicular body lumen", 0);
			locMembraneHash.put("multivesicular body membrane", 1);
			locMembraneHash.put("phagosome", 1);
			locMembraneHash.put("phagosome lumen", 0);
			locMembraneHash.put("phagosome membrane", 1);
			locMembraneHash.put("rhoptry", 1);
			locMembraneHash.put("rhoptry lumen", 0);
			locMembraneHash.put("rhoptry membrane", 1);
			locMembraneHash.put("secretory vesicle", 1);
			locMembraneHash.put("secretory vesicle lumen", 0);
			locMembraneHash.put("secretory vesicle membrane", 1);
			locMembraneHash.put("synaptic vesicle", 1);
			locMembraneHash.put("synaptic vesicle lumen", 0);
			locMembraneHash.put("synaptic vesicle membrane", 1);
			locMembraneHash.put("copi vesicle coat", 1);
			locMembraneHash.put("secretory granule", 1);
			locMembraneHash.put("secretory granule membrane", 1);
			locMembraneHash.put("acrosomal vesicle", 1);
			locMembraneHash.put("cytoplasmic membrane-bounded vesicle", 1);
			locMembraneHash.put(
					"cytoplasmic when it is unstabilized (high level of phosphorylation) or bound to cdh1",
					1);
			locMembraneHash.put("found also in endocytic vesicles in association with beta-adaptin", 0);
			locMembraneHash.put("phagocytic vesicle membrane", 1);
		}
		// base structure Lysosome*

		localizationLayers.add(new String[] { "Lumen", "Membrane" });
		// Lysosome indices into {"Lumen", "Membrane"}: lumen names take 0, and the rest take 1.
		if (ObjectPool.getDataObject().getCellType() == 'e') {
			locMembraneHash.put(ObjectPool.getResourceBundle().getString("cellcomponent_lysosome").toLowerCase(), 1);
			locMembraneHash.put("lysosome", 1);
			locMembraneHash.put("lysosome", 1);
			locMembraneHash.put("lysosome", 1);
			locMembraneHash.put("lysosomal", 1);
			locMembraneHash.put("lysosomal lumen", 0);
			locMembraneHash.put("lysosomal membrane", 1);
			locMembraneHash.put("phagolysosome", 1);
			locMembraneHash.put("secondary lysosome", 1);
			locMembraneHash.put("host lysosome", 1);
			locMembraneHash.put("host lysosome membrane", 1);
			locMembraneHash.put("lysosomal lumen", 0);
			locMembraneHash.put("lysosomal membrane", 1);
			locMembraneHash.put("lysosome", 1);
			locMembraneHash.put("lysosome lumen", 0);
			locMembraneHash.put("lysosome membrane", 1);
			locMembraneHash.put("this protein shuttles between lysosomes", 1);
		}
		// base structure Ribosome*

		localizationLayers.add(new String[] { "Membrane" });
		// The ribosome array has one entry, so every key maps to 0 for both cell types.
		if (ObjectPool.getDataObject().getCellType() == 'e' || ObjectPool.getDataObject().getCellType() == 'p') {
			locMembraneHash.put(ObjectPool.getResourceBundle().getString("cellcomponent_ribosome").toLowerCase(), 0);
			locMembraneHash.put("ribosome", 0);
			locMembraneHash.put("polyribosome", 0);
			locMembraneHash.put("ribosomal subunit", 0);
			locMembraneHash.put("ribosome", 0);
			locMembraneHash.put("cytosolic small ribosomal subunit (sensu Eukaryota)", 0);
		}
		// base structure Cell Wall*

		localizationLayers.add(new String[] { "Secondary Cell Wall", "Primary Cell Wall" });
		// Cell wall indices into {"Secondary Cell Wall", "Primary Cell Wall"}, valid range 0 to 1.
		// "primary cell wall" and "secondary cell wall" are each put twice, and the later puts
		// decide: the final indices are 0 and 1 respectively.
		if (ObjectPool.getDataObject().getCellType() == 'e' || ObjectPool.getDataObject().getCellType() == 'p') {
			locMembraneHash.put(ObjectPool.getResourceBundle().getString("cellcomponent_cellwall").toLowerCase(), 0);
			locMembraneHash.put("cellwall", 0);
			locMembraneHash.put("cell wall", 0);
			locMembraneHash.put("cell wall", 0);
			// First puts of the two wall names; the second puts below replace these values.
			locMembraneHash.put("primary cell wall", 1);
			locMembraneHash.put("secondary cell wall", 0);
			locMembraneHash.put("plasmodesma", 0);
			locMembraneHash.put("primary cell wall", 0);
			locMembraneHash.put("secondary cell wall", 1);
			locMembraneHash.put("s-layer", 0);
			locMembraneHash.put("Peptidoglycan-anchor", 0);

			locMembraneHash.put("20-80nm peptidoglycan-based cell wall", 0);
			locMembraneHash.put("1-2nm peptidoglycan-based cell wall", 0);

			// Cell type 'e' only. For 'p' the cytoplasmic membrane block puts the same key with 0.
			if (ObjectPool.getDataObject().getCellType() == 'e') {
				locMembraneHash.put("cell wall inner membrane", 1);
			}

			locMembraneHash.put("peptidoglycan-based cell wall", 0);

			locMembraneHash.put("cellulose", 0);
			locMembraneHash.put("fibril", 0);
			locMembraneHash.put("peptidoglycan", 0);
		}
		// base structure Extracellular*

		localizationLayers.add(new String[] { "Matrix" });
		// The extracellular array has the single entry "Matrix", so every key maps to 0. "cell
		// junction" and "host cell junction" appear here but not in the extracellular locHash
		// block; "cell junction" keeps code 5 there and gets index 0 from both blocks.
		if (ObjectPool.getDataObject().getCellType() == 'e' || ObjectPool.getDataObject().getCellType() == 'p') {
			locMembraneHash.put(ObjectPool.getResourceBundle().getString("cellcomponent_extracellular").toLowerCase(),
					0);
			locMembraneHash.put("extracellular", 0);
			locMembraneHash.put("extracellular", 0);
			locMembraneHash.put("extracellular matrix", 0);
			locMembraneHash.put("extracellular space", 0);
			locMembraneHash.put("basement membrane", 0);
			// This key already holds 0 from the cell membrane block for 'e'; repeating it keeps 0
			// for 'p' as well.
			locMembraneHash.put("cell junction", 0);
			locMembraneHash.put("cell projection", 0);
			locMembraneHash.put("extracellular matrix", 0);
			locMembraneHash.put("extracellular side", 0);
			locMembraneHash.put("extracellular side (by similarity)", 0);
			locMembraneHash.put("extracellular space", 0);
			locMembraneHash.put("host cell junction", 0);
			locMembraneHash.put("host extracellular space", 0);
			locMembraneHash.put("host phagosome", 0);
			locMembraneHash.put("hyaline layer", 0);
			locMembraneHash.put("interphotoreceptor matrix", 0);
			locMembraneHash.put("secreted", 0);
			locMembraneHash.put("slime layer", 0);
			locMembraneHash.put("surface film", 0);
			locMembraneHash.put("extracellular region", 0);
			locMembraneHash.put("fibrinogen complex", 0);
			locMembraneHash.put("cell periphery", 0);
			locMembraneHash.put("extracellular matrix organization", 0);
			locMembraneHash.put("extracellular vesicular exosome", 0);

		}
		// base structure Plasmid*

		localizationLayers.add(new String[] { "DNA" });
		// The plasmid array has the single entry "DNA"; cell type 'p' only.
		if (ObjectPool.getDataObject().getCellType() == 'p') {
			locMembraneHash.put(ObjectPool.getResourceBundle().getString("cellcomponent_plasmid").toLowerCase(), 0);
			locMembraneHash.put("plasmid", 0);
			locMembraneHash.put("plasmids", 0);
		}
		// base structure Nucleoid* (Kern)

		localizationLayers.add(new String[] { "DNA" });
		// The nucleoid array has the single entry "DNA". The chromosome and DNA keys get the same
		// 0 they receive for 'e'.
		if (ObjectPool.getDataObject().getCellType() == 'p') {
			locMembraneHash.put(ObjectPool.getResourceBundle().getString("cellcomponent_nucleoid").toLowerCase(), 0);
			locMembraneHash.put("chromosome", 0);
			locMembraneHash.put("dna", 0);
			locMembraneHash.put("dna polymerase complex", 0);
			locMembraneHash.put("dna replication termination region", 0);
			locMembraneHash.put("nucleoid", 0);
			locMembraneHash.put("nucleoids", 0);
			locMembraneHash.put("y chromosome", 0);
		}
		// base structure Storage Granule*

		localizationLayers.add(new String[] { "Lumen", "Membrane" });
		// Storage granule indices into {"Lumen", "Membrane"}. The organelle names take 1, and only
		// the "storage granule lumen" key takes 0.
		if (ObjectPool.getDataObject().getCellType() == 'p') {
			locMembraneHash.put(ObjectPool.getResourceBundle().getString("cellcomponent_storagegranule").toLowerCase(),
					1);
			locMembraneHash.put("storagegranule", 1);
			locMembraneHash.put("storage granule", 1);
			locMembraneHash.put("storage granules", 1);
			locMembraneHash.put("storage granule membrane", 1);
			locMembraneHash.put("storage granule lumen", 0);
		}

		// base structure cytoplasmic membrane*

		localizationLayers.add(new String[] { "Membrane", "Flagellum", "Pili" });
		// Cytoplasmic membrane indices into {"Membrane", "Flagellum", "Pili"}. Worked example:
		// "pilus" gives code 20 from locHash and index 2 here, so localizationLayers.get(20)[2] is
		// "Pili".
		if (ObjectPool.getDataObject().getCellType() == 'p') {
			locMembraneHash.put(ObjectPool.getResourceBundle().getString("cellcomponent_cytoplasmicmembrane")
					.toLowerCase(), 0);
			locMembraneHash.put("cell wall inner membrane", 0);
			locMembraneHash.put("cytoplasmicmembrane", 0);
			locMembraneHash.put("flagellum", 1);
			locMembraneHash.put("flagella", 1);
			locMembraneHash.put("membrane", 0);
			locMembraneHash.put("membrane attack complex", 0);
			locMembraneHash.put("membrane fraction", 0);
			// Index 2 is the highest valid index for this three-entry array.
			locMembraneHash.put("pili", 2);
			locMembraneHash.put("pilus", 2);
		}
		// Membrane keys for cell type 'p', all at index 0 ("Membrane"), mirroring the 'e' cell
		// membrane list.
		if (ObjectPool.getDataObject().getCellType() == 'p') {
			locMembraneHash.put("cellmembrane", 0);
			locMembraneHash.put("cell membrane", 0);
			locMembraneHash.put("cell-bound", 0);
			locMembraneHash.put("cell outer membrane", 0);
			locMembraneHash.put("cell envelope", 0);
			locMembraneHash.put("cell membrane (by similarity)", 0);
			locMembraneHash.put("localized on the cell surface", 0);
			locMembraneHash.put("tight junction (by similarity)", 0);
			locMembraneHash.put("cytoplasmic membrane", 0);
			locMembraneHash.put("cytoplasmic membranes", 0);
			locMembraneHash.put("apical plasma membrane", 0);
			locMembraneHash.put("associated with the synaptic plasma membrane (by similarity)", 0);
			locMembraneHash.put("external side of plasma membrane", 0);
			locMembraneHash.put("extrinsic to internal side of plasma membrane", 0);
			locMembraneHash.put("extrinsic to plasma membrane", 0);
			locMembraneHash.put("fully spanning the plasma membrane", 0);
			locMembraneHash.put("internal side of plasma membrane", 0);
			locMembraneHash.put("integral to membrane", 0);
			locMembraneHash.put("integral to plasma membrane", 0);
			locMembraneHash.put("intrinsic to internal side of plasma membrane", 0);
			locMembraneHash.put("it is translocated to the plasma membrane (by similarity)", 0);
			locMembraneHash.put("localizes to the plasma membrane of oligodendrocytes (by similarity)", 0);
			locMembraneHash.put("plasma membrane", 0);
			locMembraneHash.put("predominantly located in the plasma membrane", 0);
			locMembraneHash.put("translocated to the plasma membrane upon cell adhesion (by similarity)", 0);
		}

		// base structure Capsule*

		localizationLayers.add(new String[] { "Layer" });
		// The capsule array has the single entry "Layer", so every key here maps to 0.
		if (ObjectPool.getDataObject().getCellType() == 'p') {
			locMembraneHash.put(ObjectPool.getResourceBundle().getString("cellcomponent_capsule").toLowerCase(), 0);
			locMembraneHash.put("capsule", 0);
			locMembraneHash.put("capsules", 0);
			locMembraneHash.put("envelope", 0);
		}
		// "outer membrane" joins the capsule at index 0 for cell type 'p', matching its locHash
		// code 21.
		if (ObjectPool.getDataObject().getCellType() == 'p') {
			locMembraneHash.put("outer membrane", 0);
		}
		// base structure Periplasmic Space*

		localizationLayers.add(new String[] { "Periplasmic Space" });
		// The periplasmic array has one entry; all keys take 0.
		if (ObjectPool.getDataObject().getCellType() == 'p') {
			locMembraneHash.put(ObjectPool.getResourceBundle().getString("cellcomponent_periplasmicspace").toLowerCase(),
					0);
			locMembraneHash.put("periplasm", 0);
			locMembraneHash.put("periplasmic space", 0);
			locMembraneHash.put("periplasmicspace", 0);
		}
		// base structure Endosome*

		localizationLayers.add(new String[] { "Lumen", "Membrane" });
		// Endosome indices into {"Lumen", "Membrane"}: lumen names take 0, and the rest take 1.
		// This is the last layer array appended, at index 23.
		if (ObjectPool.getDataObject().getCellType() == 'e') {
			locMembraneHash.put(ObjectPool.getResourceBundle().getString("cellcomponent_endosome").toLowerCase(), 1);
			locMembraneHash.put(
					"colocalizes with rab11a endosomes during its transport from the golgi apparatus to the plasma membrane",
					1);
			locMembraneHash.put("early endosome", 1);
			locMembraneHash.put("early endosome membrane", 1);
			locMembraneHash.put("endosome", 1);
			locMembraneHash.put("endosomes", 1);
			locMembraneHash.put("endosome lumen", 0);
			locMembraneHash.put("endosome membrane", 1);
			locMembraneHash.put("endosome (by similarity)", 1);
			locMembraneHash.put("external side endosome membrane", 1);
			locMembraneHash.put("host late endosome", 1);
			locMembraneHash.put("host late endosome lumen", 0);
			locMembraneHash.put("host late endosome membrane", 1);
			locMembraneHash.put("late endosome", 1);
			locMembraneHash.put("late endosome lumen", 0);
			locMembraneHash.put("late endosome membrane", 1);
			locMembraneHash.put("probably endosomal sorting and is mediated by importin beta-1/kpnb1", 1);
			locMembraneHash.put("recycling endosome", 1);
			locMembraneHash.put("recycling endosome membrane", 1);
			locMembraneHash.put("remaining associated with early endosomes", 1);
			locMembraneHash.put(
					"uncouples from igf1r- containing endosomes before the sorting of the receptor to the lysosomal compartment (by similarity)",
					1);
		}

		// Only the exact language code "de" selects the German CM3 order. Every other language
		// falls back to the English order, matching the GUI arrays and the prediction lists.
		if (ObjectPool.getResourceBundle().getLocale().getLanguage().equals("de")) {
			setupHT_DE();
			setupNameIDHT_DE();
		} else {
			setupHT_EN();
			setupNameIDHT_EN();
		}
		// Must follow setupHT_DE or setupHT_EN because it inverts the idHT they just built. Run
		// earlier, it would invert the table from the previous build or fail on null.
		setupRevHT();
		// Likewise depends on nameIDHT having been rebuilt first.
		setupNameIDHTrev();
		setupNameFileHT();
		// Inverts nameFileHT, so it must run after setupNameFileHT.
		setupNameFileHTrev();

		// The colour, size and transparency tables depend only on the cell type, not on the
		// language, so they are built last and independently.
		setupSphereCellHTs();

	}

	/**
	 * The layers of the cell for a specific CM4 id.
	 */
    public static String[] getLocalizationLayersOfLoc(int cm4id) {
    	// Returns the array stored in the shared Vector itself, so a caller writing into it
    	// changes the layer names for all later readers. Valid ids are 0 to 23; Vector.get throws
    	// ArrayIndexOutOfBoundsException outside that range. Example:
    	// getLocalizationLayersOfLoc(3) yields {"Pronucleus", "Outer Membrane"}.
    	return localizationLayers.get(cm4id);
    }
	
	
	/**
	 * Check if CM3 name is known and mapped to a CM4 id other than 0.
	 */
	@Override
	public boolean checkLoc(String cm3Name) {
		// True only for names mapped to a non-zero code. Examples: "cytosol" gives 11 and returns
		// true; "transmembrane" gives 0 and returns false; an absent name gives null, whose
		// unboxing in the comparison throws the NullPointerException caught below, also returning
		// false. A null argument takes the same catch path.
		try {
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
		// Unboxing the Integer result throws NullPointerException when the name is absent, so the
		// catch turns unknown names, and a null argument, into 0. The result is 0 both for names
		// stored with 0 and for names not stored at all. Example: getLoc("Golgi Lumen") returns
		// 10.
		try {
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
		// Unlike checkLoc, this tests presence rather than value, so names stored with index 0
		// count as known. Example: "transmembrane" gives false from checkLoc but true here, since
		// both cell types store it in locMembraneHash.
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
		// Returns 0 for absent names, the same value as a stored layer index 0; use
		// checkMembraneLoc to tell them apart. This method has no catch, so a null argument throws
		// NullPointerException from toLowerCase.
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
		// The id must be a key of idHT: 0 to 17 for 'e', 0 to 10 otherwise. Any other id gives
		// null, and unboxing it throws NullPointerException. Example: id 8 gives 1 (mitochondrion)
		// in English order but 3 (nucleus) in German order.
		return idHT.get(cm3id);
	}
	

	
    /**
     * CM3 name to CM4 loc id
     * in nucleotides
     */
	public static int cm3NameToCm4Id(String cm3Name) {
		// Two lookups: the exact-case name to CM3 id, then that id to code. Example in English
		// order for 'e': "Rough ER" gives 13, then 9. In German order it gives 10, then 9, the
		// same code. An unlisted name throws NullPointerException from unboxing inside
		// cm3NameToCm3Id.
		return idHT.get(cm3NameToCm3Id(cm3Name));
	}

	
	
	/**
	 * CM4 loc id to CM3 loc in id (number)
	 */
    public static int cm4ToCm3Id(int cm4id) {
    	// A code missing from idRevHT makes the unboxing throw, and the catch then returns the CM3
    	// id of the unknown component. Example in English order for 'e': code 17 (plasmid) is
    	// absent, so the result is 15.
    	try {
    		return idRevHT.get(cm4id);
    	} catch (Exception e) {
    		// idRevHT.get(0) is the unknown component's CM3 id: every idHT maps exactly one id to
    		// code 0 (15 or 12 for 'e', 10 or 7 otherwise).
    		return idRevHT.get(0);
    	}
    }
	
	
	/**
	 * Checks if CM4 nucleotide loc (id) is in the actual cell type description (CM3id)
	 */
    public static boolean cm4IdInActualCellType(int cm4id) {
    	// True when the code is a value of idHT for the current cell type. Example: code 17 is
    	// false for 'e' and true for 'p'. Each call also prints a line to standard output.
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
    	// A code with no colour entry returns black after printing an error line. The catch covers
    	// exceptions from the lookup itself, such as a table not yet built before the first
    	// instance.
    	try {
			Color colorToReturn = idColorHT.get(cm4id);
	    	if (colorToReturn != null) {
	    		return colorToReturn;
	    	} else {
	    		// Reached for codes the current cell type never stored. It also covers every code
	    		// when the cell type is neither 'e' nor 'p', since setupSphereCellHTs then leaves
	    		// the table empty.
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
    	// An absent code yields null, whose unboxing throws and lands in the catch, returning 0.
    	// That is indistinguishable from the real colour id 0 of the nucleolus ('e') or the
    	// storage granule ('p').
    	try {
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
    	// An absent code makes the unboxing throw and returns 10000f, the same size stored for
    	// code 0. Example: code 17 for 'e' returns 10000f.
    	try {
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
    	// Hashtable.get returns null for an absent code without throwing, so such a code yields
    	// null here. The one-element fallback array is returned only when the lookup throws, e.g.
    	// while the table is still null.
    	try {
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
		// The match is exact and case-sensitive; no lowercasing is done, which is why nameIDHT
		// stores case variants. An unlisted name throws NullPointerException when the null result
		// is unboxed. Example in English order for 'e': "Golgi" gives 6.
		return nameIDHT.get(componentName);
	}	
	
	
	/**
	 * CM3 id to name
	 */
	public static String cm3IdToCm3Name(int cm3id) {
		// Several names share each id, and nameIDHTrev kept whichever of them setupNameIDHTrev
		// enumerated last. Which one that is depends on Hashtable's internal order, not insertion
		// order. An absent id returns null.
		return nameIDHTrev.get(cm3id);
	}
	
	

	/**
	 * Exact-case lookup of the names listed in setupNameFileHT; other names return null. Example:
	 * "Rough ER" gives "granular".
	 */
	public static String nameToFileName(String name) {
		return nameFileHT.get(name);
	}
	
	
	/**
	 * Returns one of the names that map to the file name. For "extracellular" that is one of
	 * "Extracellular matrix", "Extracellular Matrix" or the bundle label, depending on Hashtable
	 * enumeration order.
	 */
	public static String fileNameToName(String name) {
		return nameFileHTrev.get(name);
	}
	
	
	
	/**
	 * Gets the amount of localization layers for a CM3 name.
	 */
	public static int numberOfLocalizationLayers(String cm3name) {
		// Chains name to CM3 id to code, then reads the length of that code's layer array. Example
		// in English order for 'e': "Mitochondrium" gives 8, then 1, and the mitochondrion array
		// has 5 layers. An unlisted name throws NullPointerException from unboxing.
		return localizationLayers.get(cm3NameToCm4Id(cm3name)).length;
	}
	
	
	/**
	 * Gets the amount of localization layers for a CM3 id.
	 */
	public static int numberOfLocalizationLayers(int cm3Id) {
		// Example in German order for 'e': CM3 id 2 gives code 16, whose layer array {"Matrix"}
		// has length 1. Ids outside idHT throw NullPointerException in cm3ToCm4Id.
		return localizationLayers.get(cm3ToCm4Id(cm3Id)).length;
	}
	
	
	/**
	 * Setup ids for localizations in English Layout
	 */
	private void setupHT_EN() {
		// Keys are the positions in the English-order GUI arrays and values the organelle codes.
		// The else branch covers every cell type other than 'e', not only 'p'.
		idHT = new Hashtable<Integer, Integer>();
		
		if (ObjectPool.getDataObject().getCellType()=='e') { // eukaryote
			// Worked mapping: CM3 id 0 is the cell membrane, first in the English eukaryotic
			// array, so it maps to CELL (5). Id 15, the unknown entry, maps to 0.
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
			// English order for the other cell type: id 0 is the capsule (21) and id 10 the
			// unknown entry (0). The codes are those of the 'p' locHash blocks, plus the shared
			// codes 11, 14, 15 and 16.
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
		// The same codes as setupHT_EN but keyed by position in the German-order arrays, so the
		// two methods must be changed together.
		idHT = new Hashtable<Integer, Integer>();

		if (ObjectPool.getDataObject().getCellType()=='e') { // eukaryote
			// German order for 'e': id 0 is the chloroplast (2), id 3 smooth ER (8), id 10 rough
			// ER (9) and id 15 the cell membrane (5).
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
			// German order for the other cell type: id 0 is extracellular (16), id 7 unknown (0)
			// and id 10 cytosol (11).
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
		// Replaced on every call, so a code from a previous cell type cannot linger.
		idRevHT = new Hashtable<Integer, Integer>();
		
		Enumeration<Integer> e = idHT.keys();
		while(e.hasMoreElements()) {
			int i = e.nextElement();
			// Stores code to CM3 id. Because the idHT values are distinct, each put lands on a new
			// key and the inverse keeps every entry: 18 for 'e', 11 otherwise.
			idRevHT.put(idHT.get(i), i);
		}
	}
	
	
	/**
	 * cm4 id - color, id color id thing, sphere cell size, transparency float[]
	 */
	private void setupSphereCellHTs() {
		// All four tables are created empty and filled only for 'e' or 'p'. For any other cell
		// type they stay empty, so the cm4Id lookups fall back to their defaults.
		idColorHT = new Hashtable<Integer, Color>(); // color
		idColorIDHT = new Hashtable<Integer, Integer>(); // color id
		idSphereCellSizeHT = new Hashtable<Integer, Float>(); // size
		idSphereCellTransparencyLayersHT = new Hashtable<Integer, Float[]>(); // layers

		if (ObjectPool.getDataObject().getCellType() == 'e') { // eukaryote
			// For 'e', entries are written in order of increasing sphere size, and the colour id
			// equals that rank: the nucleolus is smallest (500) with colour id 0. Its four
			// transparency values line up with its four layers.
			idColorHT.put(4, new Color(25, 25, 25));
			idColorIDHT.put(4, 0);
			idSphereCellSizeHT.put(4, 500f);
			idSphereCellTransparencyLayersHT.put(4, new Float[] {0.6f, 0.6f, 0.6f, 0.6f});
			
			// Nucleus: size 1000, colour id 1, one transparency value for each of its two layers.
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
			
			// Smooth ER: the first layer ("Lumen") gets 0.1, the value of INVISIBLE_TRANSPARENCY,
			// and the membrane gets 0.6. The same pattern recurs for the other two-layer
			// organelles below.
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
			
			// Mitochondrion: five values for its five layers, alternating 0.1 and 0.6 from
			// "Matrix" to "Cloud".
			idColorHT.put(1, new Color(194, 0, 136));
			idColorIDHT.put(1, 7);
			idSphereCellSizeHT.put(1, 4000f);
			idSphereCellTransparencyLayersHT.put(1, new Float[] {0.1f, 0.6f, 0.1f, 0.6f, 0.1f});

			// Chloroplast: seven values for seven layers, from "Thylakoid Lumen" to "Outer
			// Membrane".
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

			// Endosome at 7000 ends the 500-step sequence. The next three entries step to 8000,
			// 8500 and 9000.
			idColorHT.put(23, new Color(94, 241, 242));
			idColorIDHT.put(23, 13);
			idSphereCellSizeHT.put(23, 7000f);
			idSphereCellTransparencyLayersHT.put(23, new Float[] {0.1f, 0.6f});

			// Cell membrane: size 8000, colour id 14, and a single transparency of 0.75 for its
			// one layer.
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
			
			// Unknown (code 0) has the largest size, 10000, and the last colour id, 17. That size
			// matches the fallback of cm4IdToSphereCellSize.
			idColorHT.put(0, new Color(128, 128, 128));
			idColorIDHT.put(0, 17);
			idSphereCellSizeHT.put(0, 10000f);
			idSphereCellTransparencyLayersHT.put(0, new Float[] {0.6f});
		}
		
		// This is a separate if rather than an else, so a cell type that is neither 'e' nor 'p'
		// leaves all four tables empty.
		if (ObjectPool.getDataObject().getCellType() == 'p') { // prokaryote
			// For 'p' the sizes still rise in insertion order (500, 1000, 2000 and so on up to
			// 10000), but colour ids are not in size order: cytosol (size 4000) gets colour id 7
			// while the cytoplasmic membrane (size 5000) gets 4. Ribosome, cytosol, cell wall,
			// extracellular and unknown reuse the same RGB values as for 'e'.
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

			// Cytosol for 'p': the same colour and single 0.1 layer as for 'e', but size 4000 and
			// colour id 7.
			idColorHT.put(11, new Color(255, 168, 187));
			idColorIDHT.put(11, 7);
			idSphereCellSizeHT.put(11, 4000f);
			idSphereCellTransparencyLayersHT.put(11, new Float[] {0.1f});
			
			
			// Cytoplasmic membrane: three transparency values for "Membrane", "Flagellum" and
			// "Pili".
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
			
			// Unknown again takes size 10000 and the last colour id, here 10.
			idColorHT.put(0, new Color(128, 128, 128));
			idColorIDHT.put(0, 10);
			idSphereCellSizeHT.put(0, 10000f);
			idSphereCellTransparencyLayersHT.put(0, new Float[] {0.6f});			
		}
	}

  // setup the name-ID table (English ID order)
  
  private void setupNameIDHT_EN() {
    // Replaced on each call. Each CM3 id gets the English literal and the bundle label, sometimes
    // with extra aliases. If a label equals its literal, the second put stores the same value. Ids
    // follow the English-order GUI arrays.
    nameIDHT = new Hashtable<String, Integer>();
    // Any cell type other than 'e' takes the second branch, matching setupHT_EN.
    if(ObjectPool.getDataObject().getCellType()=='e') {
      nameIDHT.put( "Cell membrane", 0); // English
      nameIDHT.put( ObjectPool.getResourceBundle().getString( "cellcomponent_cellmembrane"), 0); // dynamic

      nameIDHT.put( "Cell wall", 1);
      nameIDHT.put( ObjectPool.getResourceBundle().getString( "cellcomponent_cellwall"), 1);
    
      nameIDHT.put( "Chloroplast", 2);
      nameIDHT.put( ObjectPool.getResourceBundle().getString( "cellcomponent_chloroplast"), 2);
    
      nameIDHT.put( "Cytosol", 3);
      nameIDHT.put( ObjectPool.getResourceBundle().getString( "cellcomponent_cytosol"), 3);
    
      nameIDHT.put( "Endosome", 4);
      nameIDHT.put( ObjectPool.getResourceBundle().getString( "cellcomponent_endosome"), 4);
      
      // Both capitalisations are needed because cm3NameToCm3Id looks names up exactly, without
      // lowercasing.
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
      
      // Rough ER gets a spaced and an unspaced alias plus the bundle's granular label; smooth ER
      // below uses the agranular label in the same way.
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
      // English order for the other cell type: the capsule is 0, and the list runs alphabetically
      // to the unknown entry at 10.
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
	    // German order, matching setupHT_DE and the German GUI arrays. The English literals are
	    // kept as keys, so "Golgi" resolves in either language.
	    nameIDHT = new Hashtable<String, Integer>();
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
	      // The German table also accepts "Mitochondrion", an alias the English table does not
	      // list.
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
	      // The cell membrane, cell wall and cytosol take the last three ids, 15 to 17, in German
	      // order.
	      nameIDHT.put( "Cell membrane", 15); // English

	      nameIDHT.put( ObjectPool.getResourceBundle().getString( "cellcomponent_cellmembrane"), 15); // dynamic

	      nameIDHT.put( "Cell wall", 16);
	      nameIDHT.put( ObjectPool.getResourceBundle().getString( "cellcomponent_cellwall"), 16);
	      nameIDHT.put( "Cytosol", 17);
	      nameIDHT.put( ObjectPool.getResourceBundle().getString( "cellcomponent_cytosol"), 17);
	  } else {
	      // prokaryotic cell
	      nameIDHT.put( "Extracellular matrix", 0); // lowercase 'M' 
	      // German order for the other cell type: extracellular is 0 and cytosol 10, matching
	      // setupHT_DE.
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
    // Inverts nameIDHT, where ids repeat across aliases. Later puts for the same id replace
    // earlier ones, so each id ends with the alias enumerated last.
    nameIDHTrev = new Hashtable<Integer, String>();
    Enumeration<String> e = nameIDHT.keys();
    while(e.hasMoreElements()) {
      String s = e.nextElement();
      // Stores id to name. With, e.g., three names for the extracellular id, only one of them
      // remains.
      nameIDHTrev.put( (nameIDHT.get( s)), s);
    }
  }
    
  
  private void setupNameFileHT() {
    // The file names are lowercase and contain no spaces. They do not depend on the language, only
    // on the cell type, and the else branch covers every type other than 'e'.
    nameFileHT = new Hashtable<String, String>();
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
      // Both pairs write the same two keys, so only the later values, the "mitochondrium" ones,
      // remain in the table.
      nameFileHT.put( ObjectPool.getResourceBundle().getString( "cellcomponent_mitochondrium"), "mitochondrion");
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
      
      // The file names reuse the granular and agranular suffixes of the bundle keys. Only the
      // spaced "Rough ER" and "Smooth ER" literals are keys here.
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
      // Other cell type: the same shared file names for cell wall, cytosol, extracellular,
      // ribosome and unknown as for 'e'.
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
    
  
  private void setupNameFileHTrev() {
    // Inverts nameFileHT. Each file name ends with whichever of its source names the Hashtable
    // enumeration delivered last.
    nameFileHTrev = new Hashtable<String, String>();
    Enumeration<String> e = nameFileHT.keys();
    while(e.hasMoreElements()) {
      String s = e.nextElement();
      // Stores file name to name, replacing any earlier name for that file name.
      nameFileHTrev.put( (nameFileHT.get( s)), s);
    }
  }
  
  

  //////////////////////////////////////////////////////////////////////////
  // METHODS
  //////////////////////////////////////////////////////////////////////////

  /**
   * Extends queryVectorOneEC with PREDICT LOCATION queries for the given
   * ecNumber and predicted string, one per cell component of the current
   * language and cell type.
   */
  public static void fillQueryVectorWithLocPredictions(
      Vector<String[]> queryVectorOneEC,
      String ecNumber,
      String predictedString)
  {
    // Appends, without clearing, one 7-element row per component: ecNumber, component label, two
    // empty strings, "PREDICT LOCATION", an empty string and predictedString. Rows come in the
    // same order as the GUI arrays, so row i of those appended describes CM3 id i. The language is
    // tested first, then the cell type, and only "de" selects the German order.
    if (ObjectPool.getResourceBundle().getLocale().getLanguage().equals("de"))
    {
      // 18 rows for 'e', 11 rows for any other cell type.
      if (ObjectPool.getDataObject().getCellType() == 'e')
      {
        // German order for 'e' starts with the chloroplast, CM3 id 0 in setupNameIDHT_DE.
        queryVectorOneEC.add(new String[]
            {
                ecNumber,
                ObjectPool.getResourceBundle().
                    getString("cellcomponent_chloroplast"),
                "",
                "",
                "PREDICT LOCATION",
                "",
                predictedString
            }
        );
        queryVectorOneEC.add(new String[]
            {
                ecNumber,
                ObjectPool.getResourceBundle().
                    getString("cellcomponent_endosome"),
                "",
                "",
                "PREDICT LOCATION",
                "",
                predictedString
            }
        );
        queryVectorOneEC.add(new String[]
            {
                ecNumber,
                ObjectPool.getResourceBundle().
                    getString("cellcomponent_extracellular"),
                "",
                "",
                "PREDICT LOCATION",
                "",
                predictedString
            }
        );
        queryVectorOneEC.add(new String[]
            {
                ecNumber,
                ObjectPool.getResourceBundle().
                    getString("cellcomponent_agranular"),
                "",
                "",
                "PREDICT LOCATION",
                "",
                predictedString
            }
        );
        queryVectorOneEC.add(new String[]
            {
                ecNumber,
                ObjectPool.getResourceBundle().
                    getString("cellcomponent_golgi"),
                "",
                "",
                "PREDICT LOCATION",
                "",
                predictedString
            }
        );
        queryVectorOneEC.add(new String[]
            {
                ecNumber,
                ObjectPool.getResourceBundle().
                    getString("cellcomponent_lysosome"),
                "",
                "",
                "PREDICT LOCATION",
                "",
                predictedString
            }
        );
        queryVectorOneEC.add(new String[]
            {
                ecNumber,
                ObjectPool.getResourceBundle().
                    getString("cellcomponent_mitochondrium"),
                "",
                "",
                "PREDICT LOCATION",
                "",
                predictedString
            }
        );
        queryVectorOneEC.add(new String[]
            {
                ecNumber,
                ObjectPool.getResourceBundle().
                    getString("cellcomponent_nucleolus"),
                "",
                "",
                "PREDICT LOCATION",
                "",
                predictedString
            }
        );
        queryVectorOneEC.add(new String[]
            {
                ecNumber,
                ObjectPool.getResourceBundle().
                    getString("cellcomponent_nucleus"),
                "",
                "",
                "PREDICT LOCATION",
                "",
                predictedString
            }
        );
        queryVectorOneEC.add(new String[]
            {
                ecNumber,
                ObjectPool.getResourceBundle().
                    getString("cellcomponent_peroxisome"),
                "",
                "",
                "PREDICT LOCATION",
                "",
                predictedString
            }
        );
        queryVectorOneEC.add(new String[]
            {
                ecNumber,
                ObjectPool.getResourceBundle().
                    getString("cellcomponent_granular"),
                "",
                "",
                "PREDICT LOCATION",
                "",
                predictedString
            }
        );
        queryVectorOneEC.add(new String[]
            {
                ecNumber,
                ObjectPool.getResourceBundle().
                    getString("cellcomponent_ribosome"),
                "",
                "",
                "PREDICT LOCATION",
                "",
                predictedString
            }
        );
        queryVectorOneEC.add(new String[]
            {
                ecNumber,
                ObjectPool.getResourceBundle().
                    getString("cellcomponent_unknown"),
                "",
                "",
                "PREDICT LOCATION",
                "",
                predictedString
            }
        );
        queryVectorOneEC.add(new String[]
            {
                ecNumber,
                ObjectPool.getResourceBundle().
                    getString("cellcomponent_vacuole"),
                "",
                "",
                "PREDICT LOCATION",
                "",
                predictedString
            }
        );
        queryVectorOneEC.add(new String[]
            {
                ecNumber,
                ObjectPool.getResourceBundle().
                    getString("cellcomponent_vesicle"),
                "",
                "",
                "PREDICT LOCATION",
                "",
                predictedString
            }
        );
        // The last three German rows, cell membrane, cell wall and cytosol, are CM3 ids 15 to 17.
        queryVectorOneEC.add(new String[]
            {
                ecNumber,
                ObjectPool.getResourceBundle().
                    getString("cellcomponent_cellmembrane"),
                "",
                "",
                "PREDICT LOCATION",
                "",
                predictedString
            }
        );
        queryVectorOneEC.add(new String[]
            {
                ecNumber,
                ObjectPool.getResourceBundle().
                    getString("cellcomponent_cellwall"),
                "",
                "",
                "PREDICT LOCATION",
                "",
                predictedString
            }
        );
        queryVectorOneEC.add(new String[]
            {
                ecNumber,
                ObjectPool.getResourceBundle().
                    getString("cellcomponent_cytosol"),
                "",
                "",
                "PREDICT LOCATION",
                "",
                predictedString
            }
        );
      }
      else
      {
        // German order for the other cell type starts with extracellular, CM3 id 0, and ends with
        // cytosol at 10.
        queryVectorOneEC.add(new String[]
            {
                ecNumber,
                ObjectPool.getResourceBundle().
                    getString("cellcomponent_extracellular"),
                "",
                "",
                "PREDICT LOCATION",
                "",
                predictedString
            }
        );
        queryVectorOneEC.add(new String[]
            {
                ecNumber,
                ObjectPool.getResourceBundle().
                    getString("cellcomponent_capsule"),
                "",
                "",
                "PREDICT LOCATION",
                "",
                predictedString
            }
        );
        queryVectorOneEC.add(new String[]
            {
                ecNumber,
                ObjectPool.getResourceBundle().
                    getString("cellcomponent_nucleoid"),
                "",
                "",
                "PREDICT LOCATION",
                "",
                predictedString
            }
        );
        queryVectorOneEC.add(new String[]
            {
                ecNumber,
                ObjectPool.getResourceBundle().
                    getString("cellcomponent_periplasmicspace"),
                "",
                "",
                "PREDICT LOCATION",
                "",
                predictedString
            }
        );
        queryVectorOneEC.add(new String[]
            {
                ecNumber,
                ObjectPool.getResourceBundle().
                    getString("cellcomponent_plasmid"),
                "",
                "",
                "PREDICT LOCATION",
                "",
                predictedString
            }
        );
        queryVectorOneEC.add(new String[]
            {
                ecNumber,
                ObjectPool.getResourceBundle().
                    getString("cellcomponent_ribosome"),
                "",
                "",
                "PREDICT LOCATION",
                "",
                predictedString
            }
        );
        queryVectorOneEC.add(new String[]
            {
                ecNumber,
                ObjectPool.getResourceBundle().
                    getString("cellcomponent_storagegranule"),
                "",
                "",
                "PREDICT LOCATION",
                "",
                predictedString
            }
        );
        queryVectorOneEC.add(new String[]
            {
                ecNumber,
                ObjectPool.getResourceBundle().
                    getString("cellcomponent_unknown"),
                "",
                "",
                "PREDICT LOCATION",
                "",
                predictedString
            }
        );
        queryVectorOneEC.add(new String[]
            {
                ecNumber,
                ObjectPool.getResourceBundle().
                    getString("cellcomponent_cellwall"),
                "",
                "",
                "PREDICT LOCATION",
                "",
                predictedString
            }
        );
        queryVectorOneEC.add(new String[]
            {
                ecNumber,
                ObjectPool.getResourceBundle().
                    getString("cellcomponent_cytoplasmicmembrane"),
                "",
                "",
                "PREDICT LOCATION",
                "",
                predictedString
            }
        );
        queryVectorOneEC.add(new String[]
            {
                ecNumber,
                ObjectPool.getResourceBundle().
                    getString("cellcomponent_cytosol"),
                "",
                "",
                "PREDICT LOCATION",
                "",
                predictedString
            }
        );
      }
    }
    else
    {
      // Non-German languages use the English order, matching setupNameIDHT_EN.
      if (ObjectPool.getDataObject().getCellType() == 'e')
      {
        // English order for 'e' starts with the cell membrane, CM3 id 0, and ends with the vesicle
        // at 17.
        queryVectorOneEC.add(new String[]
            {
                ecNumber,
                ObjectPool.getResourceBundle().
                    getString("cellcomponent_cellmembrane"),
                "",
                "",
                "PREDICT LOCATION",
                "",
                predictedString
            }
        );
        queryVectorOneEC.add(new String[]
            {
                ecNumber,
                ObjectPool.getResourceBundle().
                    getString("cellcomponent_cellwall"),
                "",
                "",
                "PREDICT LOCATION",
                "",
                predictedString
            }
        );
        queryVectorOneEC.add(new String[]
            {
                ecNumber,
                ObjectPool.getResourceBundle().
                    getString("cellcomponent_chloroplast"),
                "",
                "",
                "PREDICT LOCATION",
                "",
                predictedString
            }
        );
        queryVectorOneEC.add(new String[]
            {
                ecNumber,
                ObjectPool.getResourceBundle().
                    getString("cellcomponent_cytosol"),
                "",
                "",
                "PREDICT LOCATION",
                "",
                predictedString
            }
        );
        queryVectorOneEC.add(new String[]
            {
                ecNumber,
                ObjectPool.getResourceBundle().
                    getString("cellcomponent_endosome"),
                "",
                "",
                "PREDICT LOCATION",
                "",
                predictedString
            }
        );
        queryVectorOneEC.add(new String[]
            {
                ecNumber,
                ObjectPool.getResourceBundle().
                    getString("cellcomponent_extracellular"),
                "",
                "",
                "PREDICT LOCATION",
                "",
                predictedString
            }
        );
        queryVectorOneEC.add(new String[]
            {
                ecNumber,
                ObjectPool.getResourceBundle().
                    getString("cellcomponent_golgi"),
                "",
                "",
                "PREDICT LOCATION",
                "",
                predictedString
            }
        );
        queryVectorOneEC.add(new String[]
            {
                ecNumber,
                ObjectPool.getResourceBundle().
                    getString("cellcomponent_lysosome"),
                "",
                "",
                "PREDICT LOCATION",
                "",
                predictedString
            }
        );
        queryVectorOneEC.add(new String[]
            {
                ecNumber,
                ObjectPool.getResourceBundle().
                    getString("cellcomponent_mitochondrium"),
                "",
                "",
                "PREDICT LOCATION",
                "",
                predictedString }
        );
        queryVectorOneEC.add(new String[]
            {
                ecNumber,
                ObjectPool.getResourceBundle().
                    getString("cellcomponent_nucleolus"),
                "",
                "",
                "PREDICT LOCATION",
                "",
                predictedString
            }
        );
        queryVectorOneEC.add(new String[]
            {
                ecNumber,
                ObjectPool.getResourceBundle().
                    getString("cellcomponent_nucleus"),
                "",
                "",
                "PREDICT LOCATION",
                "",
                predictedString
            }
        );
        queryVectorOneEC.add(new String[]
            {
                ecNumber,
                ObjectPool.getResourceBundle().
                    getString("cellcomponent_peroxisome"),
                "",
                "",
                "PREDICT LOCATION",
                "",
                predictedString
            }
        );
        queryVectorOneEC.add(new String[]
            {
                ecNumber,
                ObjectPool.getResourceBundle().
                    getString("cellcomponent_ribosome"),
                "",
                "",
                "PREDICT LOCATION",
                "",
                predictedString
            }
        );
        queryVectorOneEC.add(new String[]
            {
                ecNumber,
                ObjectPool.getResourceBundle().
                    getString("cellcomponent_granular"),
                "",
                "",
                "PREDICT LOCATION",
                "",
                predictedString
            }
        );
        queryVectorOneEC.add(new String[]
            {
                ecNumber,
                ObjectPool.getResourceBundle().
                    getString("cellcomponent_agranular"),
                "",
                "",
                "PREDICT LOCATION",
                "",
                predictedString
            }
        );
        queryVectorOneEC.add(new String[]
            {
                ecNumber,
                ObjectPool.getResourceBundle().
                    getString("cellcomponent_unknown"),
                "",
                "",
                "PREDICT LOCATION",
                "",
                predictedString
            }
        );
        queryVectorOneEC.add(new String[]
            {
                ecNumber,
                ObjectPool.getResourceBundle().
                    getString("cellcomponent_vacuole"),
                "",
                "",
                "PREDICT LOCATION",
                "",
                predictedString
            }
        );
        queryVectorOneEC.add(new String[]
            {
                ecNumber,
                ObjectPool.getResourceBundle().
                    getString("cellcomponent_vesicle"),
                "",
                "",
                "PREDICT LOCATION",
                "",
                predictedString
            }
        );
      }
      else
      {
        // English order for the other cell type, from the capsule (0) to the unknown entry (10).
        queryVectorOneEC.add(new String[]
            {
                ecNumber,
                ObjectPool.getResourceBundle().
                    getString("cellcomponent_capsule"),
                "",
                "",
                "PREDICT LOCATION",
                "",
                predictedString
            }
        );
        queryVectorOneEC.add(new String[]
            {
                ecNumber,
                ObjectPool.getResourceBundle().
                    getString("cellcomponent_cellwall"),
                "",
                "",
                "PREDICT LOCATION",
                "",
                predictedString
            }
        );
        queryVectorOneEC.add(new String[]
            {
                ecNumber,
                ObjectPool.getResourceBundle().
                    getString("cellcomponent_cytoplasmicmembrane"),
                "",
                "",
                "PREDICT LOCATION",
                "",
                predictedString
            }
        );
        queryVectorOneEC.add(new String[]
            {
                ecNumber,
                ObjectPool.getResourceBundle().
                    getString("cellcomponent_cytosol"),
                "",
                "",
                "PREDICT LOCATION",
                "",
                predictedString
            }
        );
        queryVectorOneEC.add(new String[]
            {
                ecNumber,
                ObjectPool.getResourceBundle().
                    getString("cellcomponent_extracellular"),
                "",
                "",
                "PREDICT LOCATION",
                "",
                predictedString
            }
        );
        queryVectorOneEC.add(new String[]
            {
                ecNumber,
                ObjectPool.getResourceBundle().
                    getString("cellcomponent_nucleoid"),
                "",
                "",
                "PREDICT LOCATION",
                "",
                predictedString
            }
        );
        queryVectorOneEC.add(new String[]
            {
                ecNumber,
                ObjectPool.getResourceBundle().
                    getString("cellcomponent_periplasmicspace"),
                "",
                "",
                "PREDICT LOCATION",
                "",
                predictedString
            }
        );
        queryVectorOneEC.add(new String[]
            {
                ecNumber,
                ObjectPool.getResourceBundle().
                    getString("cellcomponent_plasmid"),
                "",
                "",
                "PREDICT LOCATION",
                "",
                predictedString
            }
        );
        queryVectorOneEC.add(new String[]
            {
                ecNumber,
                ObjectPool.getResourceBundle().
                    getString("cellcomponent_ribosome"),
                "",
                "",
                "PREDICT LOCATION",
                "",
                predictedString
            }
        );
        queryVectorOneEC.add(new String[]
            {
                ecNumber,
                ObjectPool.getResourceBundle().
                    getString("cellcomponent_storagegranule"),
                "",
                "",
                "PREDICT LOCATION",
                "",
                predictedString
            }
        );
        queryVectorOneEC.add(new String[]
            {
                ecNumber,
                ObjectPool.getResourceBundle().
                    getString("cellcomponent_unknown"),
                "",
                "",
                "PREDICT LOCATION",
                "",
                predictedString
            }
        );
      }
    }
  }

  /**
   * Returns the list of possible location predictions.
   */
  public static String[] getLocPredictionsArray()
  {
    // Builds a fresh array on each call, with the same labels and order as the static GUI arrays.
    // The static arrays were fixed when the class loaded and offer both cell-type lists; this
    // method reads the language and cell type at call time and returns only the matching list.
    if (ObjectPool.getResourceBundle().getLocale().getLanguage().equals("de"))
    {
      if (ObjectPool.getDataObject().getCellType() == 'e')
      {
        // 18 labels in German CM3 order for 'e'. The trailing comma adds no element.
        return new String[]
            {
                ObjectPool.getResourceBundle().
                    getString("cellcomponent_chloroplast"),
                ObjectPool.getResourceBundle().
                    getString("cellcomponent_endosome"),
                ObjectPool.getResourceBundle().
                    getString("cellcomponent_extracellular"),
                ObjectPool.getResourceBundle().
                    getString("cellcomponent_agranular"),
                ObjectPool.getResourceBundle().
                    getString("cellcomponent_golgi"),
                ObjectPool.getResourceBundle().
                    getString("cellcomponent_lysosome"),
                ObjectPool.getResourceBundle().
                    getString("cellcomponent_mitochondrium"),
                ObjectPool.getResourceBundle().
                    getString("cellcomponent_nucleolus"),
                ObjectPool.getResourceBundle().
                    getString("cellcomponent_nucleus"),
                ObjectPool.getResourceBundle().
                    getString("cellcomponent_peroxisome"),
                ObjectPool.getResourceBundle().
                    getString("cellcomponent_granular"),
                ObjectPool.getResourceBundle().
                    getString("cellcomponent_ribosome"),
                ObjectPool.getResourceBundle().
                    getString("cellcomponent_unknown"),
                ObjectPool.getResourceBundle().
                    getString("cellcomponent_vacuole"),
                ObjectPool.getResourceBundle().
                    getString("cellcomponent_vesicle"),
                ObjectPool.getResourceBundle().
                    getString("cellcomponent_cellmembrane"),
                ObjectPool.getResourceBundle().
                    getString("cellcomponent_cellwall"),
                ObjectPool.getResourceBundle().
                    getString("cellcomponent_cytosol"),
            };
      }
      else
      {
        // 11 labels in German order for any cell type other than 'e'.
        return new String[]
            {
                ObjectPool.getResourceBundle().
                    getString("cellcomponent_extracellular"),
                ObjectPool.getResourceBundle().
                    getString("cellcomponent_capsule"),
                ObjectPool.getResourceBundle().
                    getString("cellcomponent_nucleoid"),
                ObjectPool.getResourceBundle().
                    getString("cellcomponent_periplasmicspace"),
                ObjectPool.getResourceBundle().
                    getString("cellcomponent_plasmid"),
                ObjectPool.getResourceBundle().
                    getString("cellcomponent_ribosome"),
                ObjectPool.getResourceBundle().
                    getString("cellcomponent_storagegranule"),
                ObjectPool.getResourceBundle().
                    getString("cellcomponent_unknown"),
                ObjectPool.getResourceBundle().
                    getString("cellcomponent_cellwall"),
                ObjectPool.getResourceBundle().
                    getString("cellcomponent_cytoplasmicmembrane"),
                ObjectPool.getResourceBundle().
                    getString("cellcomponent_cytosol"),
            };
      }
    }
    else
    {
      if (ObjectPool.getDataObject().getCellType() == 'e')
      {
        // 18 labels in English CM3 order for 'e'.
        return new String[]
            {
                ObjectPool.getResourceBundle().
                    getString("cellcomponent_cellmembrane"),
                ObjectPool.getResourceBundle().
                    getString("cellcomponent_cellwall"),
                ObjectPool.getResourceBundle().
                    getString("cellcomponent_chloroplast"),
                ObjectPool.getResourceBundle().
                    getString("cellcomponent_cytosol"),
                ObjectPool.getResourceBundle().
                    getString("cellcomponent_endosome"),
                ObjectPool.getResourceBundle().
                    getString("cellcomponent_extracellular"),
                ObjectPool.getResourceBundle().
                    getString("cellcomponent_golgi"),
                ObjectPool.getResourceBundle().
                    getString("cellcomponent_lysosome"),
                ObjectPool.getResourceBundle().
                    getString("cellcomponent_mitochondrium"),
                ObjectPool.getResourceBundle().
                    getString("cellcomponent_nucleolus"),
                ObjectPool.getResourceBundle().
                    getString("cellcomponent_nucleus"),
                ObjectPool.getResourceBundle().
                    getString("cellcomponent_peroxisome"),
                ObjectPool.getResourceBundle().
                    getString("cellcomponent_ribosome"),
                ObjectPool.getResourceBundle().
                    getString("cellcomponent_granular"),
                ObjectPool.getResourceBundle().
                    getString("cellcomponent_agranular"),
                ObjectPool.getResourceBundle().
                    getString("cellcomponent_unknown"),
                ObjectPool.getResourceBundle().
                    getString("cellcomponent_vacuole"),
                ObjectPool.getResourceBundle().
                    getString("cellcomponent_vesicle"),
            };
      }
      else
      {
        // 11 labels in English order for any cell type other than 'e'.
        return new String[]
            {
                ObjectPool.getResourceBundle().
                    getString("cellcomponent_capsule"),
                ObjectPool.getResourceBundle().
                    getString("cellcomponent_cellwall"),
                ObjectPool.getResourceBundle().
                    getString("cellcomponent_cytoplasmicmembrane"),
                ObjectPool.getResourceBundle().
                    getString("cellcomponent_cytosol"),
                ObjectPool.getResourceBundle().
                    getString("cellcomponent_extracellular"),
                ObjectPool.getResourceBundle().
                    getString("cellcomponent_nucleoid"),
                ObjectPool.getResourceBundle().
                    getString("cellcomponent_periplasmicspace"),
                ObjectPool.getResourceBundle().
                    getString("cellcomponent_plasmid"),
                ObjectPool.getResourceBundle().
                    getString("cellcomponent_ribosome"),
                ObjectPool.getResourceBundle().
                    getString("cellcomponent_storagegranule"),
                ObjectPool.getResourceBundle().
                    getString("cellcomponent_unknown"),
            };
      }
    }
  }

}
