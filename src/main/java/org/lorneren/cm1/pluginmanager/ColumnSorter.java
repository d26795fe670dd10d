/*
 * Orders rows, each a Vector, by the value in one column, and is used as a raw Comparator. Empty
 * strings count as null; null sorts last when ascending and first when descending. Two non-null
 * values are compared with compareTo of the first when it is Comparable, otherwise by their
 * toString forms. Descending order swaps the operands.
 */
package org.lorneren.cm1.pluginmanager;

import java.util.Comparator;
import java.util.Vector;

public class ColumnSorter implements Comparator {

  protected int colIndex;

  boolean ascending;
  
  public ColumnSorter(int colIndex, boolean ascending)
  {
    this.colIndex = colIndex;
    this.ascending = ascending;
  }

  @Override
  public int compare(Object a, Object b)
  {
    Vector objvectorA = (Vector) a;
    Vector objvectorB = (Vector) b;
    Object objectA = objvectorA.get(this.colIndex);
    Object objectB = objvectorB.get(this.colIndex);
    // For example, "" and null therefore compare as equal (0).
    if (objectA instanceof String)
    {
      if (((String)objectA).length() < 1)
        objectA = null;
    }
    if (objectB instanceof String)
    {
      if (((String)objectB).length() < 1)
        objectB = null;
    }
    if (objectA == null && objectB == null) {
      return 0;
    }
    else if (objectA == null) // null sorts after everything in ascending order
    {
    	if (ascending)
    		return 1; 
    	else return -1;
    }
    else if (objectB == null)
    {
    	if (ascending)
    		return -1; 
    	else return 1;
    }

    else if (objectA instanceof Comparable)
    {
    	if (ascending)
    		return ((Comparable)objectA).compareTo(objectB);
    	else
    		return ((Comparable)objectB).compareTo(objectA);
    }
    else
    {
    	if (ascending)
    		return objectA.toString().compareTo(objectB.toString());
    	else
    		return objectB.toString().compareTo(objectA.toString());
    }
  }
}
