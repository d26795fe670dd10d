/*
 * Orders two rows, each a Vector, by their element at colIndex, for example when Collections.sort
 * sorts keys. Empty strings count as null. Nulls go after all other values when ascending and
 * before them when descending.
 */
package org.lorneren.cm1.io;

import java.util.Comparator;
import java.util.Vector;

public class ColumnSorter implements Comparator<Object> {
   protected int colIndex;
   boolean ascending;

   public ColumnSorter(int colIndex, boolean ascending) {
      this.colIndex = colIndex;
      this.ascending = ascending;
   }

   @Override
   public int compare(Object a, Object b) {
      Vector<?> objvectorA = (Vector<?>) a;
      Vector<?> objvectorB = (Vector<?>) b;
      // Throws if either argument is not a Vector or has no element at colIndex.
      Object objectA = objvectorA.get(colIndex);
      Object objectB = objvectorB.get(colIndex);
      
      // Treat empty strings like nulls
      if (objectA instanceof String){
      	if (((String) objectA).length() < 1)
      		objectA = null;
      }
      if (objectB instanceof String){
      	if (((String) objectB).length() < 1)
      		objectB = null;
      }
      
      if (objectA == null && objectB == null) {
         return 0;
      }
      else if (objectA == null) {
         // Example: ascending, A null and B "x" gives 1, so the null row sorts last.
         if (ascending)
        	 return 1;
         else
        	 return -1;
      }
      else if (objectB == null) {
         if (ascending)
        	 return -1;
         else
        	 return 1;
      }
      // sort based on the type of object class A is
      if (objectA instanceof Comparable) {
    	  // Descending order swaps the operands instead of negating the result.
    	  if (ascending)
    		  return ((Comparable<Object>) objectA).compareTo(objectB);
    	  else
    		  return ((Comparable<Object>) objectB).compareTo(objectA);
      }
      
      else {
    	  // Values that are not Comparable are ordered by the text of their toString.
    	  if (ascending)
    		  return objectA.toString().compareTo(objectB.toString());
    	  else
    		  return objectB.toString().compareTo(objectA.toString());
      }
   }

}
