/*
 * Builds fixed demo data for the 3D view: four nodes sharing one localization, the first carrying
 * a molecule shape read from a PDB file, plus edges linking them. Both edge methods take new IDs
 * from the controller's running maximum and write the advanced value back, so calls in sequence on
 * one controller give distinct edge IDs. getSampleEdges needs a component holding at least four
 * nodes, as getSampleVertices supplies. A debug method prints a component's edges to standard
 * output.
 */
package org.lorneren.cm1.functionality3d;

import java.io.File;
import java.util.Enumeration;
import java.util.Vector;

import javax.vecmath.Color3f;

import org.lorneren.cm1.cellcomponents.CellComponent;
import org.lorneren.cm1.nodeplacingalgorithm.CM4Edge;
import org.lorneren.cm1.nodeplacingalgorithm.CM4Node;
import org.lorneren.cm2.external.cm1special.Molecule_3D_Creator;
import org.lorneren.cm2.external.cm1special.Molecule_3D_Shape;

public class VisualizationControllerHelper
{
	/** Reference to the 3D visualization controller */
	private VisualizationController controller = null;
	
	
	/** Empty vector to be filled with nodes */
	private Vector<CM4Node> exampVec = new Vector<CM4Node>();
	
	
	/** Program to create 3D shapes from PDB files */
	private Molecule_3D_Creator molCreator;
	
	
	/**
	 * Constructor
	
	 * @param controller controller
	 */
	public VisualizationControllerHelper(VisualizationController controller)
	{
		this.controller = controller;
		
		this.molCreator = new Molecule_3D_Creator();
	}
	
	
	/**
	 * Returns sample nodes
	
	 * @return sample nodes
	 */
	public Vector<CM4Node> getSampleVertices(int localization)
	{
		// Replacing the field rather than clearing it leaves a vector returned by an earlier call
		// untouched.
		exampVec = new Vector<CM4Node>();
		
		CM4Node test1 = new CM4Node(1, "Node 1", "Node 1", 0, 0, "", "", "", new Vector<String>(), null, localization, 0, 0, "0", "0", "");
			
		Molecule_3D_Shape ms = null;
		
		try
		{
			// The relative path is resolved against the process working directory.
			File selectedFile = new File("1D2S" + ".pdb");
			
			// File.length() gives 0 for a missing file, so this prints size 0 instead of failing.
			System.out.println("size: " + selectedFile.length());
			
			ms = molCreator.readProtein(selectedFile, 0);
			
			ms.setPickable(false);
		}
		catch(Exception e2)
		{
			// On any failure ms stays null, so node 1 gets a null molecule while the other three
			// nodes are still added.
			e2.printStackTrace();
		}
			
		test1.setMolecule3D(ms);
		
		exampVec.add(test1);
		exampVec.add(new CM4Node(2, "Node 2", "Node 2", 0, 0, "", "", "", new Vector<String>(), null, localization, 0, 0, "0", "0", ""));
		exampVec.add(new CM4Node(3, "Node 3", "Node 3", 0, 0, "", "", "", new Vector<String>(), null, localization, 0, 0, "0", "0", ""));
		exampVec.add(new CM4Node(4, "Node 4", "Node 4", 0, 0, "", "", "", new Vector<String>(), null, localization, 0, 0, "0", "0", ""));
		
		return exampVec;
	}
	
	
	/**
	 * Returns sample edges
	
	 * @return sample edges
	 */
	public Vector<CM4Edge> getSampleEdges(CellComponent comp)
	{
		Vector<CM4Edge> adjacency = new Vector<CM4Edge>();
		
		// Each edge takes the current value as its ID and the incremented value in its label, e.g.
		// a maximum of 5 gives IDs 5, 6, 7 labelled R00006, R00007, R00008, and 8 is stored.
		int maxEdgeID = controller.getMaxEdgeID();
		
		// Indices 0 to 3 require at least four nodes, otherwise get throws; node 0 is joined to
		// each of the other three.
		adjacency.add(new CM4Edge(maxEdgeID++, comp.getNodes().get(0), comp.getNodes().get(1), "R0000" + maxEdgeID, new Color3f(1.0f, 1.0f, 1.0f)));
		adjacency.add(new CM4Edge(maxEdgeID++, comp.getNodes().get(0), comp.getNodes().get(2), "R0000" + maxEdgeID, new Color3f(1.0f, 1.0f, 1.0f)));
		adjacency.add(new CM4Edge(maxEdgeID++, comp.getNodes().get(0), comp.getNodes().get(3), "R0000" + maxEdgeID, new Color3f(1.0f, 1.0f, 1.0f)));
		
		// Storing the advanced counter makes the next call start after these IDs.
		controller.setMaxEdgeID(maxEdgeID);
					
		return adjacency;
	}
	
	
	/**
	 * Returns sample component-component edges
	
	 * @return sample component-component edges
	 */
	public Vector<CM4Edge> getSampleCompLinkEdges(CellComponent comp1, CellComponent comp2)
	{
		Vector<CM4Edge> adjacency = new Vector<CM4Edge>();
		
		int maxEdgeID = controller.getMaxEdgeID();
		
		// Needs at least one node in each component; e.g. maximum 8 yields ID 8 labelled R00009
		// and stores 9.
		adjacency.add(new CM4Edge(maxEdgeID++, comp1.getNodes().get(0), comp2.getNodes().get(0), "R0000" + maxEdgeID, new Color3f(1.0f, 1.0f, 1.0f)));
		
		controller.setMaxEdgeID(maxEdgeID);
		
		return adjacency;
	}
	
	
	
	/**
	 * Prints cell component edge positions to standard output (for debugging purpose only)
	
	 * @param cc cell component
	 */
	public void printEdgePositions(CellComponent cc)
	{
		// A null component prints nothing.
		if(cc != null)
		{
			Vector<CM4Edge> edges = cc.getCellEdges();
			
			for(Enumeration<CM4Edge> e = edges.elements(); e.hasMoreElements();)
			{
				CM4Edge edge = e.nextElement();
				
				System.out.println("Edge " + edge.getID() + ": Start: " + edge.getStart().getName() + "/" + edge.getStart().getDisplayName() + " (loc: " + edge.getStart().getLocalization() + ", id: " + edge.getStart().getID() + ") " + "End: " + edge.getEnd().getName() + "/" + edge.getEnd().getDisplayName() + " (loc: " + edge.getEnd().getLocalization() + ", id: " + edge.getEnd().getID() + ")");
			}
		}
	}
}
