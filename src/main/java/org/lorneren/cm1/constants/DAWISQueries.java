package org.lorneren.cm1.constants;

/**
 * CM1 - DAWIS : Queries used for accessing the DAWIS database to get all
 * required data for the CM1 application.
 */
public class DAWISQueries {	
	// ////
	// KEGG
	// ////
	/**
	 * Gets all available organisms from Kegg
	 */
	public static final String getKEGGOrganismsAndNames = "SELECT t.org, t.species, t.nomenclature FROM kegg_taxonomy t Order by t.org;";

	/**
	 * Returns the pathway names by organism from kegg_kgml_pathway
	 */
	public static final String getKEGGPathwayNamesByOrganism = "SELECT e.number, e.title FROM kegg_kgml_pathway e where e.org=?;";

	/**
	 * Returns the according entries for a given pathway name: entry_id, type,
	 * link, map from kegg_entry, entry_name from kegg_entry_name and x,y
	 * values, graphics name, graphics type, width, height, foreground and
	 * background colors from kegg_graphics
	 */
	public static final String getKEGGEntriesByPathwayName = "SELECT e.entry_id,names.entry_name,e.type,e.link,e.map, g.graphicsName,g.x,g.y,g.graphicsType,g.width,g.height,g.foreground,g.background FROM kegg_entry e Inner Join kegg_entry_name as names on names.entry_id=e.entry_id Inner join kegg_graphics as g on g.entry_id=e.entry_id where e.pathway_name=? and names.pathway_name=? and g.pathway_name=? Order by e.entry_id";

	/**
	 * Returns all names of a compound out of the kegg_compound_name table
	 */
	public static final String getKEGGCompoundNames = "SELECT name FROM kegg_compound_name c where entry=?;";

	/**
	 * Returns all data for kegg_reaction_enzyme with specific entry_id from
	 * kegg_reaction_enzyme table
	 */
	public static final String getKEGGReactionEnzymes = "SELECT r.entry, r.enzyme, o.orthology, o.name FROM kegg_reaction_enzyme r, kegg_enzyme_orthology o WHERE r.entry=? AND r.enzyme=o.entry";

	/**
	 * Returns EC Number and Ortholog Entry names from kegg_enzyme_orthology
	 */
	public static final String getKEGGEnzymeNamesByEC = "SELECT * FROM kegg_enzyme_orthology WHERE entry=?;";

	/**
	 * Returns EC Number and Ortholog Entry names from kegg_enzyme_orthology
	 * with respect to the orthology number
	 */
	public static final String getKEGGEnzymeNamesByOrtholog = "SELECT * FROM kegg_enzyme_orthology WHERE orthology=?;";

	/**
	 * Returns a list of PDB IDs for given EC Number (out of
	 * kegg_genes_structure)
	 */
	public static final String getKEGGEnzymePDBids = "SELECT structure FROM kegg_genes_structure gs INNER JOIN kegg_enzyme_orthology eo ON eo.entry =? INNER JOIN kegg_genes_orthology go ON go.orthology=eo.orthology where gs.id=go.id";

	// ///////////////////////////
	// KEGGExporter data queries
	// ///////////////////////////
	/**
	 * Returns entry ID for given Orthology Name and pathway name
	 */
	public static final String getKEGGEntryIdFromOrthologyNameAndPathwayNumber = "SELECT kn.entry_id FROM kegg_kgml_entry_name kn, kegg_kgml_entry ke WHERE kn.entry_id=ke.entry_id AND kn.name=? AND ke.pathway_name=?";

	/**
	 * gets x,y values for an entry_id
	 */
	public static final String getKEGGKgmlEnzymeXYByEntryId = "SELECT x,y FROM kegg_kgml_graphics WHERE entry_id=?";

	/**
	 * Receives substrates and products from Kgml Reactions
	 */
	public static final String getKEGGProducts = "SELECT name,id FROM kegg_kgml_product where reaction_id=?";
	/**
	 * Takes one reaction_id parameter and returns name and id for each substrate. These are the
	 * same two columns in the same order as getKEGGProducts, so one row reader can serve both. The
	 * reaction_id it expects matches the column of that name returned by
	 * getKEGGReactionsOutOfPathways.
	 */
	public static final String getKEGGSubstrates = "SELECT name,id FROM kegg_kgml_substrate where reaction_id=?";

	/**
	 * Returns x,y value of compound with id id with respect to pathway for all
	 * compounds out of kegg_kgml_graphics
	 */
	public static final String getKEGGKgmlCompoundXY = "SELECT x,y FROM kegg_kgml_graphics kg, kegg_kgml_entry ke WHERE ke.id=? AND ke.pathway_name=? AND kg.entry_id=ke.entry_id";

	/**
	 * Gets the data of all reactions for a given pathway out of
	 * kegg_kgml_reaction
	 */
	public static final String getKEGGReactionsOutOfPathways = "SELECT name, reaction_id, reaction_type FROM kegg_kgml_reaction WHERE pathway_name=?;";

	// ///////////////////////////
	// /BrendaExport data queries
	// ///////////////////////////
	/**
	 * Gets the Pathway Species out of the taxonomy table
	 */
	public static final String getKEGGPathwayLatinName = "SELECT species FROM kegg_taxonomy WHERE org=?";

	/**
	 * Returns name and x,y values of the compound entries for given
	 * pathway_name out of kegg_kgml_entry and kegg_kgml_graphics
	 */
	public static final String getKEGGKgmlCompoundsNameXYByPathwayName = "SELECT kg.name, kg.x, kg.y FROM kegg_kgml_entry ke, kegg_kgml_graphics kg where ke.pathway_name =? AND ke.entry_type='compound' AND ke.entry_id=kg.entry_id";

	/**
	 * Returns name and x,y values of the ortholog entries for given
	 * pathway_name out of kegg_kgml_entry and kegg_kgml_graphics
	 */
	public static final String getKEGGKgmlOrthologsNameXYByPathwayName = "SELECT kg.name, kg.x, kg.y FROM kegg_kgml_entry ke, kegg_kgml_graphics kg where ke.pathway_name =? AND ke.entry_type='ortholog' AND ke.entry_id=kg.entry_id";

	// /////////////////
	// /BRENDA
	// /////////////////
	/**
	 * Gets the recomment_name out of table brenda_enzyme for a given EC Number
	 */
	public static final String getBRENDAEnzymeNameByECNumber = "SELECT recomment_name FROM brenda_enzyme where ec_number=?;";

	/**
	 * Gets the id_comment out of table brenda_enzyme for a given EC Number
	 */
	public static final String getBRENDAIdCommentByECNumber = "SELECT id_comment"
			+ " FROM brenda_enzyme e"
			+ " WHERE ec_number=?";

	/**
	 * Returns the org_id from brenda_enzyme2organism table and the
	 * org_name from brenda_organism for a given EC-Number wherever the
	 * given organism name somewhere in the org_name.
	 */
	public static final String getBRENDAOrgIdAndOrgNameByECNumber = "SELECT e.org_id, o.org_name FROM brenda_enzyme2organism e, brenda_organism o WHERE (ec_number=? AND e.org_id=o.org_id) AND o.org_name LIKE ?";

	/**
	 * Returns the localization id, localization and entry comment
	 * globalized to all entries with the same localization to the localization table
	 *  brenda_localization for a given ec_number and org_id
	 */
	public static final String getBRENDALocalizationIDAndLocalizationAndEntryCommentByECNumberAndOrgID = "SELECT l.localization_id, l.localization, l.entry_comment"
			+ " FROM brenda_localization l, brenda_local2org lo"
			+ " WHERE enzyme=? AND org_id=? AND l.localization_id=lo.localization_id"
			+ " GROUP BY l.localization_id";

	/**
	 * Returns the reference source name (borrowed from other databases or
	 * journals)
	 */
	public static final String getBRENDALocalizationSource = "SELECT br.ref_paper, br.xref"
			+ " FROM brenda_reference br, brenda_local2ref bl where bl.reference_id = br.reference_id"
			+ " and localization_id =?;";

	// /////////////////
	// /UNIPROT
	// /////////////////
	/**
	 * Returns uniprot_id, reference, organelle, status and species from the
	 * uniprot table matching a given uniprot_id pattern and species pattern.
	 */
	public static final String getUNIPROTIdReferenceOrganelleStatusSpeciesById = "SELECT uniprot_id, reference, organelle, status, species"
			+ " FROM uniprot"
			+ " WHERE uniprot_id LIKE ?"
			+ " AND species LIKE ?";

	/**
	 * Returns secondary id from uniprot_dbxref table for a given uniprot id
	 * where db_name is GO.
	 */
	public static final String getUNIPROTSecondaryid = "SELECT secondary_id"
			+ " FROM uniprot_dbxref"
			+ " WHERE uniprot_id LIKE ?"
			+ " AND db_name LIKE 'GO'";
	/**
	 * Shows tables from selected host
	 */
	public static final String showTables = "SHOW TABLES";

	/**
	 * Method returning uniprot primary accession numbers for an enzyme from the
	 * enzyme_uniprot table by selecting the primary accession out of
	 * enzyme_uniprot where ec_number=?.
	 */
	public static final String getENZYMEUniprotPrimaryAccessionByECNumber = "SELECT primary_accession"
			+ " FROM enzyme_uniprot"
			+ " WHERE ec_number=?";

	/**
	 * gets the uniprot id for a given uniprot accession from the table
	 * uniprot_accession_numbers in db_uniprot.
	 */
	public static final String getUNIPROTUniprotIDByUniprotAccession = "SELECT uniprot_id"
			+ " FROM uniprot_accession_numbers"
			+ " WHERE accession_numbers=?";

	/**
	 * Returns uniprot_id and gene_name from uniprot_gene_name table for a given
	 * gene_name.
	 */
	public static final String getUNIPROTUniprotIDByGeneName = "SELECT uniprot_id, gene_name"
			+ " FROM uniprot_gene_name"
			+ " WHERE gene_name=?";

	/**
	 * Returns uniprot_id by EntrezGene ID from uniprot_dblinks db.
	 */
	public static final String getUNIPROTIdByEntrezGeneID = "SELECT uniprot_id, identifier"
			+ " FROM uniprot_dblinks"
			+ " WHERE identifier = ? AND dbname = 'GeneID'";

	/**
	 * Returns uniprot id and synonyms of a gene name out of table
	 * uniprot_gene_synonyms.
	 */
	public static final String getUNIPROTUniprotIDBySynonym = "SELECT uniprot_id, gene_synonyms"
			+ " FROM uniprot_gene_synonyms"
			+ " WHERE gene_synonyms LIKE ?";

	/**
	 * Returns org_spec from uniprot_org_spec for a given uniprot id
	 */
	public static final String getUNIPROTOrgSpecByUniprotID = "SELECT org_spec"
			+ " FROM uniprot_org_spec"
			+ " WHERE uniprot_id=?";
	/**
	 * Returns keywords from uniprot_keywords for a given uniprot id
	 */
	public static final String getUNIPROTKeywordsByUniprotID = "SELECT keywords"
			+ " FROM uniprot_keywords"
			+ " WHERE uniprot_id=?";

	/**
	 * Returns organelle from uniprot_organelle for a given uniprot id
	 */
	public static final String getUNIPROTOrganelleByUniprotID = "SELECT organelle"
			+ " FROM uniprot_organelle"
			+ " WHERE uniprot_id=?";

	/**
	 * Returns identifiers and optional data for a given uniprot id from the
	 * table uniprot_dblinks and uniprot_dblinks_optional meeting the condition
	 * 'GO' or 'Reactome' in db_name
	 */
	public static final String getUNIPROTLocalizationsFromGOAndReactome = "SELECT l.identifier, l.uniprot_id, o.optional_data, o.id, l.dbname"
			+ " FROM uniprot_dblinks_optional o, uniprot_dblinks l"
			+ " WHERE uniprot_id=?"
			+ " AND (dbname='GO' OR dbname='Reactome')"
			+ " AND o.id=l.id";

	/**
	 * Returns the distinct uniprot_id and their comments out of uniprot_comments for given uniprot id.
	 */
	public static final String getUNIPROTComments = "SELECT DISTINCT uniprot_id, comments"
			+ " FROM uniprot_comments"
			+ " WHERE uniprot_id=?";

	/**
	 * Returns columns uniprot_id, ref_id, ref_group_author, ref_location,
	 * ref_title from table uniprot_ref left joined with columns journal, and
	 * identifier from uniprot_cross_ref respecting uniprot_id in table
	 * uniprot_cross_ref
	 */
	public static final String getUNIPROTReferencesForUniprot = "SELECT r.uniprot_id, r.ref_id, r.ref_group_author, r.ref_location, r.ref_title, c.journal, c.identifier"
			+ " FROM uniprot_ref r"
			+ " LEFT JOIN uniprot_cross_ref c"
			+ " ON c.ref_id = r.ref_id"
			+ " WHERE r.uniprot_id=?";

	/**
	 * Returns accession_numbers from uniprot_accession_numbers for given uniprot id
	 */
	public static final String getUNIPROTAccessionNumbersForUniprotID = "SELECT accession_numbers"
			+ " FROM uniprot_accession_numbers"
			+ " where uniprot_id=?";

	/**
	 * Returns identifier and uniprot id from uniprot_dblinks for a given uniprot id to be linked to brenda db for the EC number.
	 */
	public static final String getUNIPROT2BrendaEC = "SELECT identifier, uniprot_id"
			+ " FROM uniprot_dblinks"
			+ " WHERE dbname='BRENDA' AND uniprot_id=?";
	/**
	 * Returns the status from uniprot for a probably changed uniprot id.
	 */
	public static final String getUNIPROTStatusForUniprotID = "SELECT status"
			+ " FROM uniprot"
			+ " WHERE uniprot_id=?";
}
