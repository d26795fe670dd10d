package org.lorneren.cm1.interfaces;

import java.util.Vector;

import org.lorneren.cm1.nodeplacingalgorithm.CM4Node;
import org.lorneren.cm1.nodeplacingalgorithm.CM4NodeVector;
import org.lorneren.cm1.nodeplacingalgorithm.CM4Pathway;

/**
 * The Interface LayoutNodeControllerListener.
 */
public interface LayoutNodeControllerListener {
	
	/**
	 * Gets the nodes.
	 * 
	 * @return the nodes
	 */
	CM4NodeVector getNodes();
	
	/**
	 * Gets the nodes.
	 * 
	 * @param loc the loc
	 * @return the nodes
	 */
	Vector<CM4Node> getNodes(int loc);
	
	/**
	 * Gets the outgoing nodes.
	 * 
	 * @param nodeID the node id
	 * @param loc the loc
	 * @return the outgoing nodes
	 */
	Vector<Integer> getOutgoingNodes(int nodeID, int loc);
	
	/**
	 * Gets the outgoing nodes.
	 * 
	 * @param node the node
	 * @param loc the loc
	 * @return the outgoing nodes
	 */
	Vector<Integer> getOutgoingNodes(CM4Node node, int loc);
	
	/**
	 * Gets the outgoing reactions.
	 * 
	 * @param node the node
	 * @param loc the loc
	 * @return the outgoing reactions
	 */
	Vector<String> getOutgoingReactions(CM4Node node, int loc);
	
	/**
	 * Gets the outgoing nodes.
	 * 
	 * @param locString the loc string
	 * @param loc the loc
	 * @return the outgoing nodes
	 */
	Vector<Integer> getOutgoingNodes(String locString, int loc);
	
	/**
	 * Gets the incoming nodes.
	 * 
	 * @param nodeID the node id
	 * @param loc the loc
	 * @return the incoming nodes
	 */
	Vector<Integer> getIncomingNodes(int nodeID, int loc);
	
	/**
	 * Gets the incoming nodes.
	 * 
	 * @param node the node
	 * @param loc the loc
	 * @return the incoming nodes
	 */
	Vector<Integer> getIncomingNodes(CM4Node node, int loc);
	
	/**
	 * Gets the incoming reactions.
	 * 
	 * @param node the node
	 * @param loc the loc
	 * @return the incoming reactions
	 */
	Vector<String> getIncomingReactions(CM4Node node, int loc);
	
	/**
	 * Gets the incoming nodes.
	 * 
	 * @param locString the loc string
	 * @param loc the loc
	 * @return the incoming nodes
	 */
	Vector<Integer> getIncomingNodes(String locString, int loc);
	
	/**
	 * Gets the neighbor nodes.
	 * 
	 * @param nodeID the node id
	 * @param loc the loc
	 * @return the neighbor nodes
	 */
	Vector<Integer> getNeighborNodes(int nodeID, int loc);
	
	/**
	 * Gets the neighbor nodes.
	 * 
	 * @param node the node
	 * @param loc the loc
	 * @return the neighbor nodes
	 */
	Vector<Integer> getNeighborNodes(CM4Node node, int loc);
	
	/**
	 * Gets the neighbor nodes.
	 * 
	 * @param locString the loc string
	 * @param loc the loc
	 * @return the neighbor nodes
	 */
	Vector<Integer> getNeighborNodes(String locString, int loc);
	
	/**
	 * Gets the neighbor reactions.
	 * 
	 * @param node the node
	 * @param loc the loc
	 * @return the neighbor reactions
	 */
	Vector<String> getNeighborReactions(CM4Node node, int loc);
	
	/**
	 * Gets the reaction.
	 * 
	 * @param source the source
	 * @param target the target
	 * @param loc the loc
	 * @return the reaction
	 */
	String getReaction(CM4Node source, CM4Node target, int loc);
	
	/**
	 * Gets the reaction.
	 * 
	 * @param source the source
	 * @param target the target
	 * @param loc the loc
	 * @return the reaction
	 */
	String getReaction(int source, int target, int loc);
	
	/**
	 * Gets the loc sources.
	 * 
	 * @param location the location
	 * @return the loc sources
	 */
	Vector<String> getLocSources(String location);
	
	/**
	 * Gets the loc sources.
	 * 
	 * @return the loc sources
	 */
	Vector<Vector<String>> getLocSources();
	
	/**
	 * Gets the pathways.
	 * 
	 * @return the pathways
	 */
	Vector<CM4Pathway> getPathways();

}
