package org.lorneren.cm1.dataobjects;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Advanced hash map for storing the information which nodes are connected. It
 * also holds information about the names of the reactions with which two nodes
 * are connected.
 * 
 */
public class AdjacencyMap {

	//////////
	// FIELDS
	//////////
	/**
	 * HashTable for comparing the connections (IN - OUT - IN - OUT) with
	 * each other
	 */
	private Hashtable<IntegerComparable, String> adjMap = new Hashtable<IntegerComparable, String>();
	
	
	//////////////////////////
	// CONSTRUCTOR & INIT-HELPERS
	//////////////////////////
	/**
	 * standard constructor
	 */
	public AdjacencyMap() {
	}

	
	////////////
	// METHODS
	////////////
	/**
	 * Returns the outgoing connected nodes for a given node.
	 * 
	 * @param index
	 *            The Id of the given node
	 * @return A Vector holding IDs for all nodes connected to the given node.
	 */
	public Vector<Integer> getOutgoingNodes(int index) {
		// Every key is scanned, so the cost grows with the number of edges. The result follows
		// Hashtable enumeration order and is not sorted. An edge from a node to itself is listed
		// here and also in getIncomingNodes.
		Vector<Integer> retVec = new Vector<Integer>();
		Enumeration<IntegerComparable> e = adjMap.keys();
		IntegerComparable i;
		while (e.hasMoreElements()) {
			i = e.nextElement();
			if (i.getIn() == index) {
				retVec.add(i.getOut());
			}
		}
		return retVec;
	}

	/**
	 * Returns the incoming connected nodes for a certain node.
	 * 
	 * @param index
	 *            The Id of the given node
	 * @return A Vector holding IDs for all nodes connected to the given node.
	 */
	public Vector<Integer> getIncomingNodes(int index) {
		Vector<Integer> retVec = new Vector<Integer>();
		Enumeration<IntegerComparable> e = adjMap.keys();
		IntegerComparable i;
		while (e.hasMoreElements()) {
			i = e.nextElement();
			if (i.getOut() == index) {
				retVec.add(i.getIn());
			}
		}
		return retVec;
	}
	
	/**
	 * Returns the outgoing connected reaction names for a certain node.
	 * 
	 * @param index
	 *            The Id of the given node
	 * @return A Vector holding names for all reactions connected to the given node.
	 */
	public Vector<String> getOutgoingReactions(int index) {
		// While the map is unchanged, this walks the keys in the same order as getOutgoingNodes,
		// so the two vectors line up entry for entry.
		Vector<String> retVec = new Vector<String>();
		Enumeration<IntegerComparable> e = adjMap.keys();
		IntegerComparable i;
		while (e.hasMoreElements()) {
			i = e.nextElement();
			if (i.getIn() == index) {
				retVec.add(adjMap.get(i));
			}
		}
		return retVec;
	}

	/**
	 * Returns the incoming connected reaction names for a certain node.
	 * 
	 * @param index
	 *            The Id of the given node
	 * @return A Vector holding names for all reactions connected to the given node.
	 */
	public Vector<String> getIncomingReactions(int index) {
		Vector<String> retVec = new Vector<String>();
		Enumeration<IntegerComparable> e = adjMap.keys();
		IntegerComparable i;
		while (e.hasMoreElements()) {
			i = e.nextElement();
			if (i.getOut() == index) {
				retVec.add(adjMap.get(i));
			}
		}
		return retVec;
	}

	/**
	 * Deletes the outgoing connected nodes for a given node.
	 * 
	 * @param index
	 *            The Id of the given node
	 */
	public void removeOutgoingNodes(int index) {
		// Removing inside the loop works because the Enumeration from Hashtable.keys() is not
		// fail-fast. A keySet iterator would need Iterator.remove to avoid a
		// ConcurrentModificationException.
		Enumeration<IntegerComparable> e = adjMap.keys();
		IntegerComparable i;
		while (e.hasMoreElements()) {
			i = e.nextElement();
			if (i.getIn() == index) {
				adjMap.remove(i);
			}
		}
	}

	/**
	 * Deletes the incoming connected nodes for a given node.
	 * 
	 * @param index
	 *            The Id of the given node
	 */
	public void removeIncomingNodes(int index) {
		Enumeration<IntegerComparable> e = adjMap.keys();
		IntegerComparable i;
		while (e.hasMoreElements()) {
			i = e.nextElement();
			if (i.getOut() == index) {
				adjMap.remove(i);
			}
		}
	}

	/**
	 * Deletes both the incoming and outgoing connected nodes for a given node.
	 * 
	 * @param index
	 *            The Id of the given node
	 */
	public void removeNodes(int index) {
		Enumeration<IntegerComparable> e = adjMap.keys();
		IntegerComparable i;
		while (e.hasMoreElements()) {
			i = e.nextElement();
			// An edge from the node to itself matches both tests but is removed only once.
			if (i.getIn() == index || i.getOut() == index) {
				adjMap.remove(i);
			}
		}
	}

	/**
	 * Inserts a connection between given 2 nodes.
	 * 
	 * @param i1
	 *            In node
	 * @param i2
	 *            Out node
	 */
	public void set(int i1, int i2, String reaction) {
		// Hashtable.put throws a NullPointerException for a null reaction. It is caught and
		// printed here, so the edge is not stored and the caller gets no signal. Setting an
		// existing (in, out) pair again replaces its reaction name, so each directed pair holds
		// exactly one reaction.
		try {
			IntegerComparable second = new IntegerComparable(i1, i2);
			adjMap.put(second, reaction);
		} catch (Exception e) {
			System.out.println(e.toString());
		}
	}

	/**
	 * Inserts the connection between both nodes given in the given
	 * IntegerComparable.
	 * 
	 * @param i
	 *            IntegerComparable holding the 2 nodes to connect
	 */
	public void set(IntegerComparable i, String reaction) {
		try {
			adjMap.put(i, reaction);
		} catch (Exception e) {
			System.out.println(e.toString());
		}
	}

	/**
	 * Inserts the connection between both nodes given in the given Integer
	 * array (i[0] is IN, i[1] is OUT).
	 * 
	 * @param i
	 *            Integer array holding both nodes to connect (i[0] = IN node;
	 *            i[1] = OUT node)
	 */
	public void set(Integer[] i, String reaction) {
		// This is built outside the try. A null element, or an array shorter than two, throws to
		// the caller instead of being printed.
		IntegerComparable iComp = new IntegerComparable(i[0], i[1]);
		try {
			adjMap.put(iComp, reaction);
		} catch (Exception e) {
			System.out.println(e.toString());
		}
	}

	/**
	 * Returns the connection between both nodes.
	 * 
	 * @param i1
	 *            IN node
	 * @param i2
	 *            OUT node
	 * @return true if a "edge" between the given nodes exists, otherwise false.
	 */
	public boolean get(int i1, int i2) {
		// Edges are directed: get(1, 2) is false when only (2, 1) was set.
		Enumeration<IntegerComparable> e = adjMap.keys();
		IntegerComparable i;
		while (e.hasMoreElements()) {
			i = e.nextElement();
			if (i.getIn() == i1 && i.getOut() == i2) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Returns the name of the reaction that connects both nodes.
	 * 
	 * @param i1
	 *            IN node
	 * @param i2
	 *            OUT node
	 * @return name of the reaction if a "edge" between the given nodes exists, otherwise an empty string.
	 */
	public String getReaction(int i1, int i2) {
		Enumeration<IntegerComparable> e = adjMap.keys();
		IntegerComparable i;
		while (e.hasMoreElements()) {
			i = e.nextElement();
			if (i.getIn() == i1 && i.getOut() == i2) {
				return  adjMap.get(i);
			}
		}
		// A stored empty reaction name also comes back as an empty string, so use get(...) to test
		// whether an edge exists.
		return "";
	}

	/**
	 * Returns whether two nodes given in the IntegerComparable are connected.
	 * 
	 * @param i
	 *            IntegerComparable with both nodes to compare with
	 * @return true if a "edge" between the given nodes exists, otherwise false.
	 */
	public boolean get(IntegerComparable i) {
		Enumeration<IntegerComparable> e = adjMap.keys();
		IntegerComparable a;
		while (e.hasMoreElements()) {
			a = e.nextElement();
			if (a.getIn() == i.getIn() && a.getOut() == i.getOut()) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Returns the name of the reaction connecting two nodes, given in the IntegerComparable.
	 * 
	 * @param i
	 *            IntegerComparable with both nodes to compare with
	 * @return name of the reaction if a "edge" between the given nodes exists, otherwise an empty string.
	 */
	public String getReaction(IntegerComparable i) {
		Enumeration<IntegerComparable> e = adjMap.keys();
		IntegerComparable a;
		while (e.hasMoreElements()) {
			a = e.nextElement();
			if (a.getIn() == i.getIn() && a.getOut() == i.getOut()) {
				return adjMap.get(i);
			}
		}
		return "";
	}
	
	/**
	 * Gives the amount of entries in the adjacency map.
	 * 
	 * @return Amount of entries (edges) in the adjacency map
	 */
	public int size() {
		// Counts directed pairs: (1, 2) and (2, 1) are two entries.
		return adjMap.size();
	}
	
	/**
	 * Creates and returns debugging information about the nodes conected in the adjacency map
	 * 
	 * @return message holding the information
	 */
	@Override
	public String toString (){
		StringBuffer sBuff = new StringBuffer();
		Enumeration<IntegerComparable> e = adjMap.keys();
		IntegerComparable i;
		while (e.hasMoreElements()) {
			i = e.nextElement();
			sBuff.append("There is an edge from "); sBuff.append(i.getIn()); sBuff.append(" to ");
			sBuff.append(i.getOut()); sBuff.append(".\n");			
		}
		return sBuff.toString();
	}
	
	/**
	 * Removes all connections inside this class
	 */
	public void clear(){
		adjMap.clear();
	}
	
	// little private class for no need of using 2 hashes
	/**
	 * Private helper class for IN - OUT node comparisons.
	 */
	private class IntegerComparable {

		// ////////
		// FIELDS
		// ////////
		/**
		 * IN node
		 */
		int i1 = 0;

		/**
		 * OUT node
		 */
		int i2 = 0;

		
		// /////////////////////////
		// CONSTRUCTOR & INIT-HELPERS
		// /////////////////////////
		/**
		 * Constructor.
		 * 
		 * @param in
		 *            IN node
		 * @param out
		 *            OUT node
		 */
		public IntegerComparable(int in, int out) {
			i1 = in;
			i2 = out;
		}

		
		// //////////////
		// Overridden methods
		// //////////////
		@Override
		public int hashCode() {
			final int prime = 31;
			int result = 1;
			// The hash mixes in the owning map, and int arithmetic wraps on overflow. With an
			// outer hash of 0, in 2 and out 3, the steps give 31, then 963, then 29856.
			result = prime * result + getOuterType().hashCode();
			result = prime * result + i1;
			result = prime * result + i2;
			return result;
		}

		@Override
		public boolean equals(Object obj) {
			if (obj == null)
				return false;
			if (getClass() != obj.getClass())
				return false;
			IntegerComparable other = (IntegerComparable) obj;
			// Keys are equal only if they belong to the same AdjacencyMap and have the same in and
			// out nodes.
			if (!getOuterType().equals(other.getOuterType()))
				return false;
			if (i1 != other.i1)
				return false;
			if (i2 != other.i2)
				return false;
			return true;
		}

		
		// ////////
		// GETTER
		// ////////
		/**
		 * Returns the IN node.
		 * 
		 * @return IN node
		 */
		public int getIn() {
			return i1;
		}

		/**
		 * Returns the OUT node.
		 * 
		 * @return OUT node
		 */
		public int getOut() {
			return i2;
		}

		/**
		 * returns the outer type (<code>AdjacencyMap.this</code>) 
		 * @return Outer type
		 */
		private AdjacencyMap getOuterType() {
			return AdjacencyMap.this;
		}
	}
}
