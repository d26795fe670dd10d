/*
 * Orders table rows, each an Object array, by the value in one column, ascending or descending.
 * Blank strings count as null, and nulls sort after every value when ascending but before every
 * value when descending.
 */
package org.lorneren.cm1.gui.elements;

import java.util.Comparator;

/**
 * helper class to sort columns in the adjust locations notifying table (var
 * table)
 * 
 */
public class PathwayLocalizationTableColumnSorter implements Comparator<Object>
{

    protected int colIndex;

    boolean ascending;

    /** constructor */
    public PathwayLocalizationTableColumnSorter(int colIndex, boolean ascending)
    {
        this.colIndex = colIndex;
        this.ascending = ascending;
    }

    /** sorts two objects */
    public int compare(Object one, Object two)
    {
        Object[] objvectorA = (Object[]) one;
        Object[] objvectorB = (Object[]) two;
        Object objectA = objvectorA[this.colIndex];
        Object objectB = objvectorB[this.colIndex];

        // An empty string is treated as null, so blank cells group with missing ones.
        if (objectA instanceof String && ((String) objectA).length() < 1)
            objectA = null;
        if (objectB instanceof String && ((String) objectB).length() < 1)
            objectB = null;

        if (objectA == null && objectB == null)
            return 0;
        // Ascending, a null A returns 1 and so sorts after B; descending, it returns -1 and sorts
        // first.
        if (objectA == null)
            if (this.ascending)
                return 1;
            else
                return -1;
        if (objectB == null)
            if (this.ascending)
                return -1;
            else
                return 1;

        // A Comparable value is compared directly; any other value falls back to comparing
        // toString text.
        if (objectA instanceof Comparable)
            if (this.ascending)
                return ((Comparable) objectA).compareTo(objectB);
            else
                return ((Comparable) objectB).compareTo(objectA);
        else if (this.ascending)
            return objectA.toString().compareTo(objectB.toString());
        else
            return objectB.toString().compareTo(objectA.toString());
    }

}
