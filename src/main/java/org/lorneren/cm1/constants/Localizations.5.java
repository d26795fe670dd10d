package org.lorneren.cm1.constants;
import java.util.Vector;

import org.lorneren.cm1.engine.ObjectPool;
import org.lorneren.cm1.interfaces.LayoutLocalizationsListener;

/**
 * Supplies localized cell-component names for location prediction. Both the choice of names and
 * their order depend on two values read from ObjectPool at call time: whether the resource
 * bundle's locale language is "de", and whether the data object's cell type is 'e'. The methods
 * keep no state of their own, so a change of locale or cell type takes effect on the next call.
 */
public class Localizations implements LayoutLocalizationsListener
{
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
    // Only the language code is tested, so any German locale, whatever its region (de_AT, de_CH),
    // takes the German order. Every other language falls to the second branch, including a locale
    // whose language is empty. Each of the four lists below matches the list that
    // getLocPredictionsArray returns for the same language and cell type, entry for entry and in
    // the same order. A key added, dropped or moved here and not there makes the two methods
    // disagree.
    if (ObjectPool.getResourceBundle().getLocale().getLanguage().equals("de"))
    {
      // Only the exact char 'e' selects the 18-row list. Any other cell type value, upper-case 'E'
      // included, gets the 11-row list in the else branch. The cell type is read from the data
      // object on every call, so the rows follow whatever type is current at that moment. Example:
      // German with cell type 'e' appends 18 rows, from chloroplast through cytosol.
      if (ObjectPool.getDataObject().getCellType() == 'e')
      {
        // Every row has seven fields: 0 is ecNumber, 1 is the localized component name, 4 is the
        // fixed tag "PREDICT LOCATION" and 6 is predictedString. Fields 2, 3 and 5 are always
        // empty strings. ecNumber and predictedString are stored without checks, so a null is
        // copied into every row. Rows are appended after whatever queryVectorOneEC already holds.
        // Nothing is cleared or tested for duplicates, so two calls with the same ecNumber add the
        // full set twice. If the bundle lacks a key, getString throws MissingResourceException.
        // The rows added before that point stay in the vector, which then holds only part of the
        // set.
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
        // This is the 11-row German list for any cell type other than 'e', and it starts with
        // extracellular. capsule, nucleoid, periplasmicspace, plasmid, storagegranule and
        // cytoplasmicmembrane appear only in the non-'e' lists. extracellular, ribosome, unknown,
        // cellwall and cytosol appear in both kinds of list.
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
      // This branch covers every non-German language. It uses the same 18 and 11 keys as the
      // German branch but in another order. For example, cellmembrane is the first row here and
      // the sixteenth in the German 'e' list, so a given component sits at a different index
      // depending on language.
      if (ObjectPool.getDataObject().getCellType() == 'e')
      {
        // There are 18 rows here, starting with cellmembrane, cellwall and chloroplast. Here
        // ribosome comes before granular and agranular, while in the German 'e' list agranular is
        // fourth and granular eleventh.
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
        // These are the 11 non-German rows for any cell type other than 'e', starting with capsule
        // and ending with unknown. They hold the same keys as the German non-'e' rows, where
        // unknown is eighth rather than last.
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
    // These are the same two tests as in fillQueryVectorWithLocPredictions. Index i of the
    // returned array is therefore the component name in field 1 of the i-th row that method
    // appends for the same locale and cell type. A new array is built on every call, and every
    // name is looked up again in the current bundle.
    if (ObjectPool.getResourceBundle().getLocale().getLanguage().equals("de"))
    {
      if (ObjectPool.getDataObject().getCellType() == 'e')
      {
        // The trailing comma after the last element adds no extra entry, so this array has 18
        // entries. Index 0 is the chloroplast name and index 17 is the cytosol name.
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
        // This is the German list for any cell type other than 'e', with 11 entries. Index 0 is
        // extracellular and index 10 is cytosol, the same order as the rows appended in the
        // matching branch.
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
        // This is the non-German list for cell type 'e', with 18 entries. Index 0 is cellmembrane
        // and index 17 is vesicle. It holds the same keys as the German 'e' array but in a
        // different order, so an index must not be carried across languages.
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
        // This is the non-German list for any cell type other than 'e', with 11 entries. Index 0
        // is capsule and index 10 is unknown, whereas the German counterpart ends with cytosol.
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
