package org.lorneren.cm1.constants;

/**
 * CM1 - DAWIS : Queries used for accessing the DAWIS database to get all
 * required data for the CM1 application.
 */
public class UNIPROTQueries {
	// /////////////////
	// /UNIPROT
	// /////////////////
	/**
	 * Returns identifiers and optional data for a given uniprot id from the
	 * table uniprot_dblinks and uniprot_dblinks_optional meeting the condition
	 * 'GO' or 'Reactome' in db_name
	 */
	public static final String getUNIPROTLocalizationsFromGOAndReactome = "SELECT l.identifier, l.uniprot_id, o.optional_data, o.id, l.dbname"
			+ " FROM db_uniprot.uniprot_dblinks_optional o INNER JOIN db_uniprot.uniprot_dblinks l"
			+ " ON uniprot_id=?"
			+ " AND (dbname LIKE 'GO' OR dbname LIKE 'Reactome')"
			+ " WHERE o.id=l.id";
}
