package org.lorneren.cm1.constants;

import java.util.Hashtable;
import java.util.Vector;

import org.lorneren.cm1.engine.ObjectPool;
import org.lorneren.cm1.interfaces.LayoutLocalizationsListener;

/**
 * Builds the shared static tables that turn free-text localization strings into an organelle code
 * and a layer inside that organelle. All three fields are static, so the latest call to
 * initLocalizationHash on any instance decides what every reader sees. Until the first call they
 * are null.
 */
public class Localizations implements LayoutLocalizationsListener {
	/**
	 * Maps location text to an organelle code from 0 to 23. The code is also the index of that
	 * organelle's label array in localizationLayers. Hashtable rejects null keys and values, so a
	 * lookup with null throws NullPointerException instead of returning null.
	 */
	private static Hashtable<String, Integer> locHash;
	/**
	 * Maps the same location text to a position inside localizationLayers.get(code), where code is
	 * the value locHash gives for that text. One flat table serves every organelle, so a value
	 * here only means something next to its locHash code. For example, "mitochondrial inner
	 * membrane" gives 1 in locHash and 1 here. That reads as entry 1 of the mitochondrium labels,
	 * "Inner Membrane".
	 */
	private static Hashtable<String, Integer> locMembraneHash;
	/**
	 * Public and static. After initLocalizationHash it holds 24 label arrays, one per organelle
	 * code. Every call assigns a new Vector instead of clearing the old one, so a reference taken
	 * before the call keeps the earlier contents.
	 */
	public static Vector<String[]> localizationLayers;

	/**
	 * Fills the localization hashes and the layer list for the current cell type.
	 */
	public void initLocalizationHash() {

		// this hash contains the location code as integer value depending on the
		// location given as string

		locHash = new Hashtable<String, Integer>();

		// Every block is guarded by the current cell type, so only 'e' and 'p' fill the hashes.
		// For any other value both hashes end empty, while localizationLayers still receives all
		// 24 entries. The cell type is read again for each block, so it must not change while this
		// method runs.
		if (ObjectPool.getDataObject().getCellType() == 'e' || ObjectPool.getDataObject().getCellType() == 'p') {
			// The name comes from the resource bundle, so it follows the UI language. It is
			// lowercased to match the lowercase literals beside it. ResourceBundle.getString
			// throws MissingResourceException when the key is absent. That ends this call after
			// locHash has already been replaced by the new, partly filled table, and before
			// locMembraneHash and localizationLayers are rebuilt.
			locHash.put(ObjectPool.getResourceBundle().getString("cellcomponent_unknown").toLowerCase(), 0);
			// The English literal is put next to the bundle name. This way "unknown" resolves to 0
			// even when the UI language is not English. When the bundle name is the same text,
			// this put just writes the same value again.
			locHash.put("unknown", 0);
			locHash.put("", 0);
			locHash.put("more", 0);
			locHash.put("anchored to membrane", 0);
			locHash.put("extrinsic to membrane", 0);
			// "cell" maps to the cell membrane code 5, not to 0 like the rest of this block. It
			// also reaches 'p', whose own membrane code is 20.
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
			// These three keys are 'e' only. For 'p' the same keys are put with code 20 in the
			// cytoplasmic membrane block, and the two blocks never both run.
			locHash.put("membrane", 0);
			locHash.put("membrane attack complex", 0);
			locHash.put("membrane fraction", 0);
		}
		// Code 1 is the second entry added to localizationLayers, the mitochondrium labels. Keys
		// repeated inside this block, such as "mitochondrion" and "mitochondrial ribosome", put
		// the same value again and change nothing.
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
			// Hashtable compares whole strings. Keys ending in "..." therefore match only text
			// that contains those three dots literally, not the full phrase they begin.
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
		// Code 2 is the index of the chloroplast labels, the third entry added to
		// localizationLayers. Duplicate keys in this block repeat the same value.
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
			// Whole sentences are keys too. They match only when the text is identical, so any
			// change in wording, spacing or punctuation misses them.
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
		// Code 3 is the index of the two nucleus labels. Keys carrying "(by similarity)",
		// "(probable)" or a trailing period are separate entries from the bare phrase.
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
			// These DNA keys are 'e' only and join the nucleus code 3. For 'p' the same keys get
			// the nucleoid code 18 in a later block, so each cell type keeps its own meaning.
			locHash.put("chromosome", 3);
			locHash.put("dna", 3);
			locHash.put("dna polymerase complex", 3);
			locHash.put("dna replication termination region", 3);
			locHash.put("y chromosome", 3);
		}
		// Code 4 is the index of the nucleolus labels.
		if (ObjectPool.getDataObject().getCellType() == 'e') {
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
		// Code 5 is the index of the cell membrane entry, which has a single label.
		if (ObjectPool.getDataObject().getCellType() == 'e') {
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
			// 'p' writes this same key list with code 20. Both blocks are guarded by the cell type
			// and exclude each other, so "cell membrane" is 5 for 'e' and 20 for 'p'.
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
		// Code 6 is the index of the peroxisome labels. Glyoxysome and glycosome keys share it.
		if (ObjectPool.getDataObject().getCellType() == 'e') {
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
		// Code 7 is the index of the vacuole labels. Autophagosome and aleurone grain keys share
		// it.
		if (ObjectPool.getDataObject().getCellType() == 'e') {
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
		// Code 8 is the index of the agranular endoplasmic reticulum labels. Both the
		// "endoplasmic" and "endoplasmatic" spellings are listed because matching is exact.
		if (ObjectPool.getDataObject().getCellType() == 'e') {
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
		// Code 9 is the index of the granular endoplasmic reticulum labels. The bare "endoplasmic
		// reticulum" and "er" land here, not under code 8.
		if (ObjectPool.getDataObject().getCellType() == 'e') {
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
			// Hashtable lookups are exact and case-sensitive. The bundle-derived keys are
			// lowercased, but the literals are stored exactly as written, so this key matches only
			// text that spells "Host" with a capital letter.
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
		// Code 10 is the index of the golgi labels. ER-golgi intermediate compartment and
		// prevacuolar keys share it.
		if (ObjectPool.getDataObject().getCellType() == 'e') {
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
		// This block runs for both cell types, so "cytoplasm" and the other cytosol keys give code
		// 11 for 'e' and for 'p'.
		if (ObjectPool.getDataObject().getCellType() == 'e' || ObjectPool.getDataObject().getCellType() == 'p') {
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
		// Code 12 is the index of the vesicle labels. Keys that later blocks rewrite, such as
		// "host phagosome", do not keep 12.
		if (ObjectPool.getDataObject().getCellType() == 'e') {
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
		// Code 13 is the index of the lysosome labels.
		if (ObjectPool.getDataObject().getCellType() == 'e') {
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
		// The ribosome code 14 applies to both cell types.
		if (ObjectPool.getDataObject().getCellType() == 'e' || ObjectPool.getDataObject().getCellType() == 'p') {
			locHash.put(ObjectPool.getResourceBundle().getString("cellcomponent_ribosome").toLowerCase(), 14);
			locHash.put("ribosome", 14);
			locHash.put("polyribosome", 14);
			locHash.put("ribosomal subunit", 14);
			locHash.put("ribosome", 14);
			locHash.put("cytosolic small ribosomal subunit (sensu Eukaryota)", 14);
		}
		// The cell wall code 15 applies to both cell types, except for the one key checked again
		// inside this block.
		if (ObjectPool.getDataObject().getCellType() == 'e' || ObjectPool.getDataObject().getCellType() == 'p') {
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

			// This block already runs for 'e' and 'p', but this key is kept to 'e'. For 'p', "cell
			// wall inner membrane" is put with code 20 in the cytoplasmic membrane block instead.
			if (ObjectPool.getDataObject().getCellType() == 'e') {
				locHash.put("cell wall inner membrane", 15);
			}

			locHash.put("peptidoglycan-based cell wall", 15);

			locHash.put("cellulose", 15);
			locHash.put("fibril", 15);
			locHash.put("peptidoglycan", 15);

		}
		// The extracellular code 16 applies to both cell types. Because this block runs after the
		// cell membrane and vesicle blocks, its puts win for keys they share.
		if (ObjectPool.getDataObject().getCellType() == 'e' || ObjectPool.getDataObject().getCellType() == 'p') {
			locHash.put(ObjectPool.getResourceBundle().getString("cellcomponent_extracellular").toLowerCase(), 16);
			locHash.put("extracellular", 16);
			locHash.put("extracellular", 16);
			locHash.put("extracellular matrix", 16);
			locHash.put("extracellular space", 16);
			// "basement membrane" was put with 5 in the cell membrane block. Hashtable.put keeps
			// only the last value, so for 'e' this later put leaves it at 16. The order of the
			// blocks is therefore part of the mapping, not just layout.
			locHash.put("basement membrane", 16);
			locHash.put("cell projection", 16);
			locHash.put("extracellular matrix", 16);
			locHash.put("extracellular side", 16);
			locHash.put("extracellular side (by similarity)", 16);
			locHash.put("extracellular space", 16);
			locHash.put("host extracellular space", 16);
			// This replaces the 12 from the vesicle block, so "host phagosome" ends with the
			// extracellular code 16.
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
		// Codes 17 to 22 are filled only for 'p'. Their label entries still exist for 'e', but no
		// 'e' key maps to them.
		if (ObjectPool.getDataObject().getCellType() == 'p') {
			locHash.put(ObjectPool.getResourceBundle().getString("cellcomponent_plasmid").toLowerCase(), 17);
			locHash.put("plasmid", 17);
			locHash.put("plasmids", 17);
		}
		// For 'p', the DNA keys that 'e' sends to the nucleus go to code 18.
		if (ObjectPool.getDataObject().getCellType() == 'p') {
			locHash.put(ObjectPool.getResourceBundle().getString("cellcomponent_nucleoid").toLowerCase(), 18);
			locHash.put("chromosome", 18);
			locHash.put("dna", 18);
			locHash.put("dna polymerase complex", 18);
			locHash.put("dna replication termination region", 18);
			locHash.put("nucleoid", 18);
			locHash.put("nucleoids", 18);
			locHash.put("y chromosome", 18);
		}
		// Code 19 is the index of the storage granule labels, 'p' only.
		if (ObjectPool.getDataObject().getCellType() == 'p') {
			locHash.put(ObjectPool.getResourceBundle().getString("cellcomponent_storagegranule").toLowerCase(), 19);
			locHash.put("storagegranule", 19);
			locHash.put("storage granule", 19);
			locHash.put("storage granules", 19);
		}
		// Code 20 is the 'p' counterpart of the cell membrane code 5. "membrane" and its variants
		// land here for 'p', and "flagellum" and "pili" join them.
		if (ObjectPool.getDataObject().getCellType() == 'p') {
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
		// This is the same key list that 'e' maps to 5, here given 20 for 'p'.
		if (ObjectPool.getDataObject().getCellType() == 'p') {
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
		// Code 21 is the index of the capsule label, 'p' only.
		if (ObjectPool.getDataObject().getCellType() == 'p') {
			locHash.put(ObjectPool.getResourceBundle().getString("cellcomponent_capsule").toLowerCase(), 21);
			locHash.put("capsule", 21);
			locHash.put("capsules", 21);
			locHash.put("envelope", 21);
		}
		// "outer membrane" is mapped only for 'p', to the capsule code 21. 'e' has no entry for
		// this exact text.
		if (ObjectPool.getDataObject().getCellType() == 'p') {
			locHash.put("outer membrane", 21);
		}
		// Code 22 is the index of the periplasmic space label, 'p' only.
		if (ObjectPool.getDataObject().getCellType() == 'p') {
			locHash.put(ObjectPool.getResourceBundle().getString("cellcomponent_periplasmicspace").toLowerCase(),
					22);
			locHash.put("periplasm", 22);
			locHash.put("periplasmic space", 22);
			locHash.put("periplasmicspace", 22);
		}
		// Endosome uses code 23, after the 'p'-only codes, and is filled only for 'e'.
		if (ObjectPool.getDataObject().getCellType() == 'e') {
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
		// Every add below runs whatever the cell type is, so the vector always ends with 24
		// entries and an organelle's labels sit at the same index for 'e' and for 'p'. This is why
		// the endosome code 23 comes after the 'p'-only codes 17 to 22. A new organelle has to be
		// appended at the end and given the next free code in locHash. Inserting it earlier shifts
		// every later index, and each later code then points at the wrong label array.
		localizationLayers = new Vector<String[]>();

		// base structure Unknown*

		localizationLayers.add(new String[] { "Unknown" });

		// The blocks below follow the same organelle order as the locHash blocks above. A key
		// listed under two organelles is therefore written last by the same organelle in both
		// tables. For example, "host phagosome" ends as code 16 in locHash and as index 0 here,
		// both from the extracellular block. If blocks are reordered in only one table, a shared
		// key can pair one organelle's code with another organelle's layer index.
		if (ObjectPool.getDataObject().getCellType() == 'e' || ObjectPool.getDataObject().getCellType() == 'p') {
			locMembraneHash.put(ObjectPool.getResourceBundle().getString("cellcomponent_unknown").toLowerCase(), 0);
			locMembraneHash.put("unknown", 0);
			locMembraneHash.put("", 0);
			locMembraneHash.put("more", 0);
			locMembraneHash.put("anchored to membrane", 0);
			// "cell" gives code 5 in locHash. The cell membrane entry has one label, at index 0,
			// so 0 is the only value that fits there.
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
			locMembraneHash.put("membrane", 0);
			locMembraneHash.put("membrane attack complex", 0);
			locMembraneHash.put("membrane fraction", 0);
		}
		// base structure Mitochondrium*

		localizationLayers.add(new String[] { "Matrix", "Inner Membrane", "Intermembrane Space", "Outer Membrane",
				"Cloud" });
		// Values here are positions in the five mitochondrium labels just added, from 0 "Matrix"
		// to 4 "Cloud". The bare organelle name maps to 3, "Outer Membrane", not to the last
		// entry. "protein targeting to mitochondrion" maps to 4, "Cloud". Every value must stay
		// between 0 and 4.
		if (ObjectPool.getDataObject().getCellType() == 'e') {
			locMembraneHash.put(ObjectPool.getResourceBundle().getString("cellcomponent_mitochondrium").toLowerCase(),
					3);
			locMembraneHash.put("mitochondrium", 3);
			locMembraneHash.put("matrix side of inner membrane", 1);
			locMembraneHash.put("mitochondria", 3);
			locMembraneHash.put("mitochondrion", 3);
			locMembraneHash.put("mitochondrial outer membrane", 3);
			locMembraneHash.put("mitochondrial alpha-ketoglutarate dehydrogenase complex", 0);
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
		// Values are positions in the seven chloroplast labels, from 0 "Thylakoid Lumen" to 6
		// "Outer Membrane". The bare name and the envelope keys map to 6. "chloroplast inner
		// envelope" maps to 4, "Envelope", and "chloroplast intermembrane space" maps to 5.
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
			// "chloroplast thylakoid" was put with 1 earlier in this block. This later put leaves
			// it at 0, "Thylakoid Lumen".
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
		// There are only two labels here, so every value must be 0 "Pronucleus" or 1 "Outer
		// Membrane". Inner-membrane, nucleoplasm and chromatin keys use 0. Envelope, pore and
		// perinuclear keys use 1.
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
			// With its trailing period, "nucleus (by similarity)." is a separate key from "nucleus
			// (by similarity)", which is put with 1 above. This one gets 0, although both give
			// code 3 in locHash.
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
		// These 'e'-only DNA keys get position 0 of the nucleus labels. For 'p' the same keys get
		// 0, the single "DNA" label of the nucleoid entry, further down.
		if (ObjectPool.getDataObject().getCellType() == 'e') {
			locMembraneHash.put("chromosome", 0);
			locMembraneHash.put("dna", 0);
			locMembraneHash.put("dna polymerase complex", 0);
			locMembraneHash.put("dna replication termination region", 0);
			locMembraneHash.put("y chromosome", 0);
		}
		// base structure Nucleolus*
		localizationLayers.add(new String[] { "Pars Amorpha", "Pars Filamentosa", "Pars Granulosa", "Outer Shape" });
		// Four labels, from 0 "Pars Amorpha" to 3 "Outer Shape". The bare name and the nucleolus
		// variants map to 3.
		if (ObjectPool.getDataObject().getCellType() == 'e') {
			locMembraneHash.put(ObjectPool.getResourceBundle().getString("cellcomponent_nucleolus").toLowerCase(), 3);
			locMembraneHash.put("nucleolus", 3);
			locMembraneHash.put("nucleolus organizer region", 3);
			locMembraneHash.put("host nucleoli", 3);
			locMembraneHash.put("host nucleolus", 3);
			locMembraneHash.put("nucleoli", 3);
			locMembraneHash.put("nucleolus", 3);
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
		// The cell membrane entry has one label, so every value here must stay 0. A larger value
		// would index past the array that localizationLayers.get(5) returns.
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
			// "integral to membrane" has code 0 in locHash. A 0 here fits the single "Unknown"
			// label as well as the cell membrane label.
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
		// 0 is "Matrix" and is used for matrix and lumen keys. 1 is "Membrane" and is used for
		// membrane keys and the bare organelle names.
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
		// 0 "Lumen" is used for lumen keys. 1 "Membrane" is used for membrane keys and bare
		// vacuole names.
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
		// Every value in this block is 0, "Lumen", including the keys that name a membrane.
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
		// 0 "Lumen" is used for lumen and cisterna keys. Every other key, including the bare
		// "endoplasmic reticulum" and "er", uses 1, "Membrane".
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
		// The early keys get 0. Later repeats of "golgi apparatus", "golgi stack" and "golgi
		// trans-face" with 1 replace them, so those three end at 1, "Membrane".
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
		// There is one label, so every value is 0. This block runs for both cell types, like the
		// cytosol block in locHash.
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
		// 0 "Lumen" is used for lumen keys. 1 "Membrane" is used for bare vesicle names and
		// membrane keys.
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
			locMembraneHash.put("phagocytic vesicle membrane", 12);
		}
		// base structure Lysosome*

		localizationLayers.add(new String[] { "Lumen", "Membrane" });
		// Repeated "lysosome" puts all write 1. Only the lumen keys use 0.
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
		// The ribosome entry has a single "Membrane" label, so 0 is the only value that fits.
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
		// Label 0 is "Secondary Cell Wall" and label 1 is "Primary Cell Wall". Several keys here
		// are put twice with different values, and only the later put survives in the Hashtable.
		if (ObjectPool.getDataObject().getCellType() == 'e' || ObjectPool.getDataObject().getCellType() == 'p') {
			locMembraneHash.put(ObjectPool.getResourceBundle().getString("cellcomponent_cellwall").toLowerCase(), 0);
			locMembraneHash.put("cellwall", 0);
			locMembraneHash.put("cell wall", 0);
			locMembraneHash.put("cell wall", 0);
			locMembraneHash.put("primary cell wall", 1);
			locMembraneHash.put("secondary cell wall", 0);
			locMembraneHash.put("plasmodesma", 0);
			locMembraneHash.put("primary cell wall", 0);
			locMembraneHash.put("secondary cell wall", 1);
			locMembraneHash.put("s-layer", 0);
			locMembraneHash.put("Peptidoglycan-anchor", 0);

			locMembraneHash.put("20-80nm peptidoglycan-based cell wall", 0);
			locMembraneHash.put("1-2nm peptidoglycan-based cell wall", 0);

			// This key is 'e' only, as in locHash. For 'p' it gets 0 in the cytoplasmic membrane
			// block instead.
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
		// There is one "Matrix" label, so every value is 0. Keys shared with earlier blocks, such
		// as "basement membrane" and "host phagosome", are rewritten here to match their final
		// locHash code, 16.
		if (ObjectPool.getDataObject().getCellType() == 'e' || ObjectPool.getDataObject().getCellType() == 'p') {
			locMembraneHash.put(ObjectPool.getResourceBundle().getString("cellcomponent_extracellular").toLowerCase(),
					0);
			locMembraneHash.put("extracellular", 0);
			locMembraneHash.put("extracellular", 0);
			locMembraneHash.put("extracellular matrix", 0);
			locMembraneHash.put("extracellular space", 0);
			// This later write settles "basement membrane" at 0, the only index of the single
			// extracellular label. That fits its final locHash code, 16.
			locMembraneHash.put("basement membrane", 0);
			locMembraneHash.put("cell junction", 0);
			locMembraneHash.put("cell projection", 0);
			locMembraneHash.put("extracellular matrix", 0);
			locMembraneHash.put("extracellular side", 0);
			locMembraneHash.put("extracellular side (by similarity)", 0);
			locMembraneHash.put("extracellular space", 0);
			locMembraneHash.put("host cell junction", 0);
			locMembraneHash.put("host extracellular space", 0);
			// This replaces the 1 from the vesicle block. The value has to be 0 because the key's
			// final locHash code is 16, and that entry has only one label.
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
		// The plasmid entry has a single "DNA" label.
		if (ObjectPool.getDataObject().getCellType() == 'p') {
			locMembraneHash.put(ObjectPool.getResourceBundle().getString("cellcomponent_plasmid").toLowerCase(), 0);
			locMembraneHash.put("plasmid", 0);
			locMembraneHash.put("plasmids", 0);
		}
		// base structure Nucleoid* (Kern)

		localizationLayers.add(new String[] { "DNA" });
		// The nucleoid entry has a single "DNA" label. This is the 'p' side of the DNA keys that
		// 'e' maps into the nucleus.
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
		// Two labels: 0 "Lumen" and 1 "Membrane". The bare storage granule names use 1.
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
		// Three labels: 0 "Membrane", 1 "Flagellum" and 2 "Pili". For example, "pili" gives code
		// 20 in locHash and 2 here, the "Pili" label.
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
			locMembraneHash.put("pili", 2);
			locMembraneHash.put("pilus", 2);
		}
		// This is the same key list that 'e' maps to the cell membrane entry. Here every key gets
		// 0, the "Membrane" label of code 20.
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
		// The capsule entry has a single "Layer" label. "outer membrane" is added separately
		// below, also with 0.
		if (ObjectPool.getDataObject().getCellType() == 'p') {
			locMembraneHash.put(ObjectPool.getResourceBundle().getString("cellcomponent_capsule").toLowerCase(), 0);
			locMembraneHash.put("capsule", 0);
			locMembraneHash.put("capsules", 0);
			locMembraneHash.put("envelope", 0);
		}
		if (ObjectPool.getDataObject().getCellType() == 'p') {
			locMembraneHash.put("outer membrane", 0);
		}
		// base structure Periplasmic Space*

		localizationLayers.add(new String[] { "Periplasmic Space" });
		// The periplasmic space entry has one label, so every value is 0.
		if (ObjectPool.getDataObject().getCellType() == 'p') {
			locMembraneHash.put(ObjectPool.getResourceBundle().getString("cellcomponent_periplasmicspace").toLowerCase(),
					0);
			locMembraneHash.put("periplasm", 0);
			locMembraneHash.put("periplasmic space", 0);
			locMembraneHash.put("periplasmicspace", 0);
		}
		// base structure Endosome*

		localizationLayers.add(new String[] { "Lumen", "Membrane" });
		// 0 "Lumen" is used for lumen keys. 1 "Membrane" is used for every other endosome key,
		// including the free-text ones.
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

		// Only a bundle whose locale language is "de" selects the German pair of setup calls.
		// Every other language takes the English pair, and so does a base bundle that has no
		// language. Regional variants such as German for Austria still report "de" and take the
		// German branch.
		if (ObjectPool.getResourceBundle().getLocale().getLanguage().equals("de")) {
			setupHT_DE();
			setupNameIDHT_DE();
		} else {
			setupHT_EN();
			setupNameIDHT_EN();
		}
		// These four calls run after whichever language pair was chosen, on every call to this
		// method.
		setupRevHT();
		setupNameIDHTrev();
		setupNameFileHT();
		setupNameFileHTrev();

		setupSphereCellHTs();

	}

}
