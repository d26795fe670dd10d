/*
 * Holds SQL query strings that look up a protein component by synonym and species, then list the
 * components linked to it through interaction records, along with database links or PubMed
 * sentences. Each ? is a positional parameter that is bound in order before execution.
 */
package org.lorneren.cm1.constants;

public class ANDCELLQueries {
  
  /**
   * Takes two parameters in order: the exact synonym, then a species name matched with LIKE, so
   * the caller must supply any % wildcards. It returns one row per matching component and species
   * pair.
   */
  public static final String getANDCELLid =
    "SELECT c.componentId, c.Synonym, s.ScientificName, cs.SpeciesID "
    + "FROM component_synonym c, species s, entity e, component_species cs "
    + "WHERE c.ComponentType=e.id "
    + "AND e.Name='Protein' "
    + "AND c.Synonym=? "
    + "AND s.ScientificName LIKE ? "
    + "AND cs.SpeciesId=s.Id "
    + "AND cs.componentId=c.componentId "
    + "AND cs.componentType=c.componentType";
  
  
  /**
   * The single parameter is the protein's componentId, as returned in the first column of
   * getANDCELLid. Each row pairs a linked component with the wwwLink of the database that recorded
   * the interaction.
   */
  public static final String getANDCELLlocalization =
    "SELECT c.componentId, c.name, c2.Name, db.wwwLink, l.Id "
    + "FROM index_interaction_concern iic, component c, component c2, index_interaction_link iil, link l, dbases db, "
    + "index_interaction_concern_interaction iici "
    + "WHERE iic.componentId1=? "
    + "AND iic.componenttype1=2 "         /* Type 2 has to be a Protein */
    + "AND iic.componenttype2=6 "         /* Type 6 has to be a component */
    + "AND c.componentid=iic.componentid2 "
    + "AND c.componenttype=iic.componenttype2  "
    + "AND c2.componentid=iic.componentid1 "
    + "AND c2.componenttype=iic.componenttype1 "
    + "AND iici.id=iic.Id "
    + "AND iil.InteractionID=iici.InteractionID "
    + "AND l.ComponentID=iic.componentid2 "
    + "AND l.ComponentType=6 "
    + "AND l.DatabaseID=iil.DatabaseID "
    + "AND iil.DatabaseID=db.Id";    
  
  /**
   * Takes the same single parameter as getANDCELLlocalization, but resolves the entity types by
   * name through subqueries instead of fixed ids. Each row carries a PubMed id and its sentence.
   */
  public static final String getANDCELLPubMedlocalization =
    "SELECT c.Name, c2.Name, ie.PubmedId, ie.Sentence "
    + "FROM index_interaction_concern iic, component c, component c2, "
    + "index_interaction_concern_interaction iici, interaction_sentence ie "
    + "WHERE iic.componentId1=? "
    + "AND iic.componenttype1=(select id from entity where name='Protein') "
    + "AND iic.componenttype2=(select id from entity where name='component') "
    + "AND c.componentid=iic.componentid2 "
    + "AND c.componenttype=iic.componenttype2 "
    + "AND c2.componentid=iic.componentid1 "
    + "AND c2.componenttype=iic.componenttype1 "
    + "AND iici.id=iic.Id "
    + "AND iici.InteractionId=ie.InteractionId"; 
  
  
  /**
   * Returns at most ten rows and has no parameters to bind.
   */
  public static final String getANDCELLtest =  
    "SELECT * FROM bio2.cell_localization LIMIT 10";
}
