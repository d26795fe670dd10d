/*
 * Holds one atom read from a fixed-column PDB coordinate record, together with display data for
 * drawing it. Text fields are kept as trimmed strings; only the coordinates are parsed as numbers,
 * and they alone must be valid for construction to succeed.
 */
package org.lorneren.cm2.external.membranepackinglalgorithm;

import java.awt.Color;

import javax.media.j3d.BranchGroup;
import javax.vecmath.Point3f;

public class Atom
{
	public BranchGroup branchGroup= null;
	
	public String recordName="";
	public Point3f position;

	public String name="";
	public String residueName="";
	public String occupancy="";

	public String tempFactor="";
	public String element="";
	public String charge="";
	
	public Color color= Color.LIGHT_GRAY; 
	public float radius = 1.0f;
	
	public Atom ()
	{}
	
	/**
	 * Null input leaves a blank atom with a null position, and a TER line is rejected. A bad or
	 * short coordinate field throws, while any other field past the end of the string keeps its
	 * empty default; for example, a 54-character line gets a position and names but empty
	 * occupancy through charge.
	 */
	public Atom (String pdbEntry) throws Exception
	{
		if (pdbEntry==null)
			return;
		if (pdbEntry.startsWith("TER"))
			throw new Exception("Atom Entry is a TER Entry");
		try
		{
			this.recordName= pdbEntry.substring(0,6).trim().toUpperCase();
		}
		catch (Exception e){}
		try
		{
			// In 1-based columns, x is 31-38, y is 39-46 and z is 47-54, eight characters each.
			final String sx= pdbEntry.substring(30, 38);
			final String sy= pdbEntry.substring(38, 46);
			final String sz= pdbEntry.substring(46, 54);
			float x,y,z;
			x= Float.parseFloat(sx.trim());
			y= Float.parseFloat(sy.trim());
			z= Float.parseFloat(sz.trim());
			this.position= new Point3f(x,y,z);
		}
		catch (Exception e)
		{
			throw new Exception("Invalid Coordinates");
		}
		try
		{
			this.name= pdbEntry.substring(11,16).trim().toUpperCase();
		}
		catch (Exception e){}
		try
		{
			this.residueName= pdbEntry.substring(17,20).trim();
		}
		catch (Exception e){}
		try
		{
			this.occupancy= pdbEntry.substring(55,60).trim();
		}
		catch (Exception e){}
		try
		{
			this.tempFactor= pdbEntry.substring(61,66).trim();
		}
		catch (Exception e){}
		try
		{
			this.element= pdbEntry.substring(76,78).trim();
		}
		catch (Exception e){}
		try
		{
			this.charge= pdbEntry.substring(78,80).trim();
		}
		catch (Exception e){}
	}
	
	/**
	 * Strings and position are new objects, color is shared since Color is immutable, and
	 * branchGroup stays null in the copy.
	 */
	public Atom copy ()
	{
		final Atom atom= new Atom ();
		atom.recordName= new String (this.recordName);
		
		atom.position= new Point3f(this.position);
		
		atom.name= new String (this.name);
		atom.residueName= new String (this.residueName);
		atom.occupancy= new String (this.occupancy);
		atom.tempFactor= new String (this.tempFactor);
		atom.element= new String (this.element);
		atom.charge= new String (this.charge);
		
		atom.color= this.color;
		atom.radius= this.radius;
		return atom;
	}
	
	@Override
	public String toString ()
	{
		return this.name +" "+ this.position;
	}

	/**
	 * Keeps the given point itself, so later changes to that point move this atom.
	 */
	public void setPosition(Point3f position)
	{
		this.position = position;
	}

	public Point3f getPosition()
	{
		return position;
	}
}
