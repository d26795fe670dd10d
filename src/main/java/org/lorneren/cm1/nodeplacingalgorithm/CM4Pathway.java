/*
 * Holds one pathway's descriptive strings, numeric ID and display color, along with its member
 * nodes in a Hashtable keyed by each node's ID. Nodes are added, looked up and removed by ID.
 * Membership can be tested either by ID or by node equality, which scans the stored values.
 * getKEGGName joins the organism and pathway codes.
 */
package org.lorneren.cm1.nodeplacingalgorithm;

import java.util.Enumeration;
import java.util.Hashtable;

import javax.vecmath.Color3f;

public class CM4Pathway
{
	/**
	 * Holds one entry per node ID, so adding a second node with the same ID replaces the first.
	 */
	private Hashtable<Integer, CM4Node> hTable;
	private String organism;
	private String fullOrganism;
	private String pathway;
	private String pathwayName;
	private String pathwayFullName;
	int pathwayID;
	Color3f pathwayColor;
	private String localized;
	
	public CM4Pathway(String organism, String fullOrganism, String pathway, String pathwayName, String pathwayFullName, int pathwayID, Color3f color, String localized)
	{
		this.organism= organism;
		this.fullOrganism=fullOrganism;
		this.pathway=pathway;
		this.pathwayName=pathwayName;
		this.pathwayFullName=pathwayFullName;
		this.pathwayID=pathwayID;
		pathwayColor=color;
		this.localized=localized;
		hTable=new Hashtable<>();
	}
	
	public int getSize()
	{ return hTable.size(); }
	
	public String getLocalized()
	{ return localized; }
	
	public String getOrganism()
	{ return organism; }
	
	public void setOrganism(String organism)
	{ this.organism = organism; }
	
	public String getFullOrganism()
	{ return fullOrganism; }
	
	public void setFullOrganism(String fullOrganism)
	{ this.fullOrganism = fullOrganism; }
	
	public String getPathway()
	{ return pathway; }
	
	public void setPathway(String pathway)
	{ this.pathway = pathway; }
	
	public String getPathwayName()
	{ return pathwayName; }
	
	public void setPathwayName(String pathwayName)
	{ this.pathwayName = pathwayName; }
	
	public String getPathwayFullName()
	{ return pathwayFullName; }
	
	public void setPathwayFullName(String pathwayFullName)
	{ this.pathwayFullName = pathwayFullName; }
	
	public void setLocalized(String localized)
	{ this.localized = localized; }
	
	
	
	public void addNode(CM4Node node)
	{
		hTable.put(node.getID(), node);
	}
	
	public void removeNode(int i)
	{
		hTable.remove(i);
	}
	

	/**
	 * Returns null when no node has that ID.
	 */
	public CM4Node getNode(int i)
	{
		try
		{
			return hTable.get(i);
		}
		catch(Exception e)
		{
			return null;
		}
	}
	
	public Enumeration<CM4Node> getNodes()
	{
		return hTable.elements();
	}
	
	public boolean nodeBelongsToPathway(int i)
	{
		return hTable.containsKey(i);
	}
	
	/**
	 * Unlike the ID overload, this scans every value and compares with equals, so its cost grows
	 * with the pathway's size.
	 */
	public boolean nodeBelongsToPathway(CM4Node node)
	{
		return hTable.containsValue(node);
	}
	
	
	
	public int getPathwayID()
	{ return pathwayID; }
	
	public void setPathwayID(int pathwayID)
	{ this.pathwayID = pathwayID; }
	
	public Color3f getColor()
	{ return pathwayColor; }
	
	/**
	 * Stores a copy, so later changes to the caller's Color3f do not reach the pathway; the
	 * constructor instead keeps the passed reference.
	 */
	public void setColor(Color3f pathwayColor)
	{ this.pathwayColor = new Color3f(pathwayColor); }
	
	/**
	 * For example, organism "abc" and pathway "00010" give "abc00010".
	 */
	public String getKEGGName()
	{ return organism+pathway; }
	
}
