package org.lorneren.cm1.cellcomponents.distribution;

import javax.vecmath.Vector3d;

public class Distance {
	/**
	 * Computes the Euclidean length of each point.
	 * @param p points given as {x, y, z} arrays
	 */
	  public double[] computeDistance(double[][] p)
	  {
		  double[] distance = new double[p.length];
					
		  for (int i=0; i < p.length; i++)
		  {
			  double x = p[i][0];
			  double y = p[i][1];
			  double z = p[i][2];
			  distance[i]= Math.sqrt ((x*x) + (y*y) + (z*z));
		  }
		  return distance;
	  }
	
	
  /**
   * Throws on an empty array, since index 0 is read first.
   */
  public double computeMinimalDistance(double[] distances)
  {
	  double minDistance = distances[0];  // initialize with first entry
	  for(int i=1; i < distances.length; i++)  // loop over array    
	  if(minDistance > distances[i])     // test array entry
	    minDistance = distances[i];    // for smallest number
	
	  return minDistance;                // return smallest element 
	}
  
  /**
   * Throws on an empty array, since index 0 is read first.
   */
  public double computeMaximalDistance(double[] distances)
  {
	  double maxDistance = distances[0];  // initialize with first entry
	  for(int i=1; i < distances.length; i++)  // loop over array    
	  if(maxDistance < distances[i])     // test array entry
		  maxDistance = distances[i];    // for largest number
	
	  return maxDistance;                // return largest element 
  }	

  /**
   * Same Euclidean length as computeDistance, for a single vector.
   */
  public double findPointDistance(Vector3d vector)
  {
	  double x = vector.x;
	  double y = vector.y;
	  double z = vector.z;
	  return Math.sqrt( x*x + y*y + z*z );
  	
  }
  

}
