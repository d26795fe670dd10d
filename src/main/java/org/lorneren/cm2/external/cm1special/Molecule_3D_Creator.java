package org.lorneren.cm2.external.cm1special;

import com.sun.j3d.utils.geometry.GeometryInfo;
import com.sun.j3d.utils.geometry.NormalGenerator;

import java.awt.Color;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Random;
import java.util.Vector;

import javax.media.j3d.Appearance;
import javax.media.j3d.GeometryArray;
import javax.media.j3d.Material;
import javax.media.j3d.PolygonAttributes;
import javax.media.j3d.TriangleArray;
import javax.vecmath.Matrix3f;
import javax.vecmath.Point3f;
import javax.vecmath.Vector3f;

public class Molecule_3D_Creator
{
	private int numberOfIntervals;
	private final static int X_HIGH = 1;
	private final static int Y_HIGH = 3;
	private final static int Z_HIGH = 5;
	
	private final static Vector3f ref = new Vector3f(0,0,-1);
	private final static Vector3f ref2 = new Vector3f(0,0,1);
	
	private int directions = 10;
	private float eachangle;
	
	private float scale = 1.0f;
	private int minimumAtomCountForValidation = 4;
	private float precision_modifier = 8.0f;
	private int minprecision = 4;
	
	private boolean randomizeColor = false;
	private Color defaultColor      = Color.green;

	/**
	 * @param precision_modifier The parameter is a float value.
	 */
	public void setPrecision_modifier(float precision_modifier)
	{
		this.precision_modifier = precision_modifier;
	}

	/**
	 * @param minprecision The parameter must be an integer of at least 1
	 */
	public void setMinprecision(int minprecision)
	{
		// The value is the floor for the number of height layers, so at least one layer always
		// exists.
		if (minprecision < 1) throw new IllegalArgumentException("Value must be >0");
		this.minprecision = minprecision;
	}

	/**
	 * This sets the count of polygons used to approximate a molecule in each level of height.
	 * @param directions The parameter must be an integer from 3 to 360 (inclusive).
	 */
	public void setDirections(int directions)
	{
		if (directions < 3 || directions > 360) throw new IllegalArgumentException("Value must be >=3 and <=360");
		this.directions = directions;
	}

	/**
	 * This sets the minimum count of actual molecule atoms to accept a file for conversion to a Molecule_3D object.
	 * This avoids useless files with a broken atom list that results in one triangle.
	 * @param minimumAtomCountForValidation The parameter must have a value of at least 4
	 */
	public void setMinimumAtomCountForValidation(int minimumAtomCountForValidation)
	{
		if (minimumAtomCountForValidation < 4) throw new IllegalArgumentException("Value must be >=4");
		this.minimumAtomCountForValidation = minimumAtomCountForValidation;
	}

	/**
	 * This handles how many units in drawing coordinates correspond to one Angstrom unit.
	 * @param scale The scale factor.
	 */
	public void set_J3d_Angstom_Scale(float scale)
	{
		this.scale = scale;
	}

	/**
	 * This set the color that is used as default for conversion of molecules.
	 * @param defaultColor The corresponding java.awt.Color object.
	 */
	public void setDefaultColor(Color defaultColor)
	{
		this.defaultColor = defaultColor;
	}

	/**
	 * This defines if the molecules are created in random color.
	 * This works only when no specific color is set in the conversion process.
	 * @param randomizeColor Boolean value; defaults to false.
	 */
	public void setRandomizeColor(boolean randomizeColor)
	{
		this.randomizeColor = randomizeColor;
	}
	
	/**
	 * This creates a Molecule_3D object out of the atom coordinates and some other data
	 * extracted from the provided File object.
	 * If other attributes of the Molecule are required, they have to be set manually.
	 * No specific model is selected; all atom lines of the file are read.
	 * @param file The File object must denote an existing .pdb-File.
	 * @return The Molecule_3D object.
	 * @throws Exception If anything unexpected happens.
	 */
	public Molecule_3D_Shape readProtein(File file) throws Exception
	{
		return readProtein(file, 0);
	}
	
	/**
	 * This creates a Molecule_3D object out of the atom coordinates and some other data
	 * extracted from the provided File object.
	 * If other attributes of the Molecule are required, they have to be set manually.
	 * <br>
	 *  Multimodels are used when multiple pdb-entries with the same structure,
	 *  but different atom coordinates are available. 
	 * @param file The File object must denote an existing .pdb-File.
	 * @param modelnumber The number of the Model
	 * @return The Molecule_3D object.
	 * @throws Exception If anything unexpected happens.
	 */
	public Molecule_3D_Shape readProtein(File file, int modelnumber) throws Exception
	{
		// The extension check ignores case.
		if (!file.getName().toLowerCase().endsWith(".pdb"))
			throw new IllegalArgumentException("Only files with the extension \".pdb\" please!");
		// A positive model number is accepted only if the file has more than two MODEL or ENDMDL
		// lines before its first atom.
		if (modelnumber >0) if (!checkForModels(file)) throw new IllegalArgumentException("The pdb-File does not appear to contain multiple models");
		
		PdbAttributes attrs = readAttributes(file);
		Molecule_3D_Shape mol = new Molecule_3D_Shape();
		mol.setPDBFile(file);
		mol.setHeader(attrs.header);
		mol.setTitle(attrs.getTitles());
		mol.setDate(attrs.getDate());
		mol.setSOURCE(attrs.getSpecies());
		mol.setAuthor(attrs.getAuthor());
		mol.setPDBcode(attrs.getCode());
		mol.setModelSet(modelnumber);
		readMolecule(mol,modelnumber);
		return mol;
	}
	
	/**
	 * This reads some attributes like "species" from Protein Data Bank files.
	 * @param file The File object must denote an existing .pdb-File.
	 * @return PdbAttributes objects containing some useful information.
	 * @throws IOException
	 */
	public PdbAttributes readAttributes(File file) throws IOException
	{
		BufferedReader br = new BufferedReader(new FileReader(file));
		String line;
		PdbAttributes attrs = new PdbAttributes();
		boolean HEADERread = false;
		boolean TITLEread = false;
		boolean SOURCEread = false;
		boolean AUTHORread = false;
		while ((line = br.readLine()) != null)
		{
			if (line.startsWith("HEADER"))
			{
				// Each column range has its own try, so a short HEADER line keeps whichever fields
				// fit.
				try {attrs.header = line.substring(9,50).trim();} catch (Exception e) {}
				try { attrs.date = line.substring(50,60).trim();} catch (Exception e) {}
				try { attrs.code = line.substring(62,66).trim();} catch (Exception e) {}
				HEADERread = true;
				continue;
			}
			else if (line.startsWith("TITLE"))
			{
				line = line.replaceAll("TITLE", "");
				// Continuation lines are joined, one per text line, each ending with a newline.
				attrs.title = attrs.title + line.trim() + "\n";
				TITLEread = true;
				continue;
			}
			else if (line.startsWith("AUTHOR"))
			{
				line = line.replaceAll("AUTHOR", "");
				attrs.author = attrs.author + line.trim() + '\n';
				AUTHORread = true;
				continue;
			}
			else if (line.startsWith("SOURCE"))
			{
				// Only SOURCE lines naming the organism count; when several match, the last one
				// wins.
				if (!line.contains("ORGANISM_SCIENTIFIC: ")) continue;
				
				String[] strings = line.split("ORGANISM_SCIENTIFIC: ");
				if (strings.length < 2) continue;
				if (strings[1] != null) attrs.source = strings[1].trim();
				SOURCEread = true;
				continue;
			}
			//stop at the first other record once all attributes were found
			if (HEADERread && TITLEread && SOURCEread && AUTHORread) break;
		}
		br.close();
		return attrs;
	}
	
	/**
	 * Used to store some attributes from pdb-files and return them in an encapsulated manner.
	 */
	public class PdbAttributes
	{
		private String header = "";
		private String code = "";
		private String title = "";
		private String source = "";
		private String date = "";
		private String author = "";
		
		public String getCode()
		{
			// Codes shorter than four characters are reported as null. All other getters return
			// null for an empty value.
			if (code.length() < 4) return null;
			return code;
		}
		
		public String getDate()
		{
			if (date.length() < 1) return null;
			return date;
		}

		public String getHeader()
		{
			if (header.length() < 1) return null;
			return header;
		}
		
		public String getTitles()
		{
			if (title.length() < 1) return null;
			return title;
		}
		
		public String getSpecies()
		{
			if (source.length() < 1) return null;
			return source;
		}
		
		public String getAuthor()
		{
			if (author.length() < 1) return null;
			return author;
		}
	}
	
	/**
	 * Creates a Molecule_3D-object.
	 * @param mol
	 * @param modelnumber
	 * @throws Exception
	 */
	private void readMolecule(Molecule_3D_Shape mol, int modelnumber) throws Exception
	{
		String[] alllines = readModel(mol.getPDBFile(), modelnumber);
		Vector<Point3f> allPoints = new Vector<Point3f>();
		for (int i=0; i<alllines.length; i++)
		{
			try
			{
				// The inner catch turns any substring or parse failure into one exception and the
				// outer catch drops it, so short lines such as TER and malformed lines are skipped
				// silently.
				try
				{
					String sx = alllines[i].substring(30,38); //get the Atoms coordinates and safe them into three string
					String sy = alllines[i].substring(38,46);
					String sz = alllines[i].substring(46,54);
					
					float x = Float.parseFloat(sx.trim());
					float y = Float.parseFloat(sy.trim());
					float z = Float.parseFloat(sz.trim());

					allPoints.add(new Point3f(x,y,z));
				}
				catch (Exception e)
				{
					throw new Exception("Invalid Coordinates");
				}
			} catch (Exception e) { }		
		}

		int countofpoints = allPoints.size(); //number of Atoms (coordinates)
		if (countofpoints < minimumAtomCountForValidation) throw new Exception("Pdb File is not valid - too few different Atoms"); //if there are too few atoms it is not a real molecule	
		// This counts every ATOM, HETATM and TER line read, including lines whose coordinates
		// failed to parse, so it can exceed the number of points used for the shape.
		mol.setAtomCount(alllines.length); //safe the Atom count to the molecule object	
		
		// Coordinates are shrunk to 0.01 of their Angstrom value here and multiplied back by 100
		// before the final scale is applied, so the layer count below depends on this unit.
		// Example: a 100 Angstrom tall molecule gives height 1.0, and with precision_modifier 8
		// that makes 8 layers.
		for (int i=0; i<countofpoints; i++) allPoints.get(i).scale(0.01f); //all coordinates are multiplied by "0,01" to scale down the size of the molecule
		
		//search for the extremes of the molecule (most outer Point = size of the molecule)
		float maxx = -1000000, maxy = -1000000, maxz = -1000000;
		float minx = 1000000, miny = 1000000, minz = 1000000;
		
		for (int i=0; i<countofpoints; i++)
		{
			Point3f p = allPoints.get(i);
			minx = Math.min(minx,p.x);
			miny = Math.min(miny,p.y);
			minz = Math.min(minz,p.z);
			maxx = Math.max(maxx,p.x);
			maxy = Math.max(maxy,p.y);
			maxz = Math.max(maxz,p.z);
		}
		
		// This is the midpoint of the bounding box, not the centroid of the atoms.
		float cx = minx+(maxx-minx)/2; //center of the molecule
		float cy = miny+(maxy-miny)/2;
		float cz = minz+(maxz-minz)/2;
		
		float transx = 0-cx; //difference to the "center" of the coordinates system (0/0/0)
		float transy = 0-cy;
		float transz = 0-cz;

		for (int i=0; i<allPoints.size(); i++) //all the points of the atoms are shifted to center of the coordinate system
		{ 
			allPoints.get(i).x += transx;
			allPoints.get(i).y += transy;
			allPoints.get(i).z += transz;
		}
		
		//safe the molecule center
		mol.center_unscaled = new Point3f(cx,cy,cz);
		// The stored center stays in the 0.01-shrunk unit and is divided by the drawing scale.
		mol.center_unscaled.scale(1.0f / scale);
		
		//the extremes are also shifted into the coordinate system (otherwise they still refer to the original coordinates system)
		maxx+=transx;
		minx+=transx;
		maxy+=transy;
		miny+=transy;
		maxz+=transz;
		minz+=transz;

		float width = maxx-minx; //x-Extend of the molecule
		float height = maxy-miny; //y-Extend
		float depth = maxz-minz; //z-Extend
		
		int rotateUpwardsFromPos = -1;
		float maxSpan = Math.max(width,depth);
		maxSpan = Math.max(maxSpan,height);
		// The checks run in this order, so on equal spans depth wins over height, and height over
		// width.
		if (width == maxSpan) rotateUpwardsFromPos = X_HIGH;
		if (height == maxSpan) rotateUpwardsFromPos = Y_HIGH;
		if (depth == maxSpan) rotateUpwardsFromPos = Z_HIGH;
		
		Matrix3f matrix = MyToolkit.createAUnitMatrix();
		
		//for x or z as the longest extend, rotate the molecule so that this extend lies on the y-axis
		if (rotateUpwardsFromPos == X_HIGH) 
		{
			matrix.rotZ((float)Math.toRadians(-90));
			// After centering, the bounding box is symmetric around 0 (min equals -max), so the
			// extremes can be copied to y whatever the sign of the rotation.
			maxy = maxx;
			miny = minx;
			height = width;
		}
		if (rotateUpwardsFromPos == Z_HIGH) 
		{
			matrix.rotX((float)Math.toRadians(90));
			maxy = maxz;
			miny = minz;
			height = depth;
		}	
		
		for (int i=0; i<allPoints.size(); i++) allPoints.set(i, MyToolkit.transformToNewPoint(matrix,allPoints.get(i))); //all points of the molecule are rotated
		
		Vector<Point3f[]> allLevels = new Vector<Point3f[]>();
		// A zero or negative precision_modifier leaves numberOfIntervals at minprecision.
		numberOfIntervals = (int)(height*precision_modifier); // number of layers depends on the height and the "precision mod"
		if (numberOfIntervals < minprecision) numberOfIntervals = minprecision; //(minimum number of layers
	
		float step = height/numberOfIntervals; //length that is used to build the interval
		float lbegin = maxy; //highest point of the molecule
		float lend = maxy-step; //lowest point of the current interval (one step below lbegin)
		
		Point3f pTop = new Point3f();
		Point3f pBottom = new Point3f();
	
		// Example: 10 directions give sectors of about 0.628 rad (36 degrees). The field is set
		// only here, and calculateLevelExtremes divides by it, so it must match directions before
		// that method runs.
		eachangle = (2 * 3.1415926536f)/directions; // angle that is used to set a polygon on the x-/z-plane
		
		for (int level = 0; level < numberOfIntervals; level++) //for every interval
		{
			Vector<Point3f> levelpoints = new Vector<Point3f>(); //vector to store all points in one interval
			for (int i=0; i<allPoints.size(); i++) //for every point of the molecule
			{
				Point3f own = allPoints.get(i);
				//Save the two outmost points on the y-axis as "pTop" or "pBottom".
				//==> Expectation: All atoms are closer to the monomer border than to the center of the molecule!
				if (level==0) if (own.y >= pTop.y) pTop = own;
				if (level==numberOfIntervals-1) if (own.y <= pBottom.y) pBottom = own;
				// Both interval bounds are inclusive, so a point lying exactly on a boundary
				// belongs to both neighbouring levels.
				if (!(own.y > lbegin|| own.y < lend)) levelpoints.addElement(own); //if the points y-coordinate is between lowest and current point of the intervals 
			}
			// Empty levels are dropped, so allLevels can hold fewer than numberOfIntervals
			// entries, and the levels on either side of a gap are stitched directly.
			if (!levelpoints.isEmpty()) allLevels.add(calculateLevelExtremes(levelpoints.toArray(new Point3f[levelpoints.size()]))); //safes the point on molecule periphery of current flat plane as an element in "allLevels"
			lbegin = lbegin - step; //the next interval begins the difference "step" below current
			lend = lend - step;
		}
		
		Vector<Point3f> finals = new Vector<Point3f>(); // final list of molecule triangles
		int levelcount = allLevels.size(); //number of levels 
		for (int i=0; i<levelcount; i++) //for every level
		{
			Point3f[] currents = allLevels.get(i); //get all point on current level plane
			// With only one level this bottom branch runs and breaks out, so no top cap is made.
			if (i==levelcount-1) //Bottom level of the molecule
			{
				for (int d=0; d<directions; d++)
				{
					// The last direction wraps to 0 so the ring is closed.
					int next = d;
					if (next < directions - 1) next++;
					else next = 0;
					
					// Point3f.equals compares coordinates, so triangles with two coinciding
					// corners are skipped.
					if ((pBottom.equals(currents[next])) || (pBottom.equals(currents[d])) || (currents[next].equals(currents[d]))) continue;
					else 
					{
						finals.add(currents[next]);
						finals.add(currents[d]);
						finals.add(pBottom);
					}
				}
				break; //Bottom level of the molecule is reached - the loop can be break, since there is no further processing needed
			}
			if (i==0) //Top level of the molecule
			{
				for (int d=0; d<directions; d++)
				{
					int next = d;
					if (next < directions  - 1) next++;
					else next = 0;
					
					if (pTop.equals(currents[d]) || pTop.equals(currents[next]) || currents[d].equals(currents[next])) continue;
					else 
					{
						// The vertex order is the reverse of the bottom cap, so both caps wind the
						// same way as seen from outside; NormalGenerator derives normals from this
						// order.
						finals.add(pTop);
						finals.add(currents[d]);
						finals.add(currents[next]);
					}
				}
			}
			if (i >= levelcount-1) continue;
			
			Point3f[] currentsplus = allLevels.get(i+1); //all points on the next level plane below
			
			for (int d=0; d<directions; d++)
			{
				int next = d;
				if (next < directions-1) next++;
				else next = 0;
				
				// Each pair of neighbouring directions on two adjacent levels forms a quad, split
				// into two triangles; each triangle is skipped on its own if it is degenerate.
				if (!currents[next].equals(currents[d]) && !currents[next].equals(currentsplus[d]) &&  !currents[d].equals(currentsplus[d])) 
				{
					finals.add(currentsplus[d]);
					finals.add(currents[next]);
					finals.add(currents[d]);
				}
				if (!currents[next].equals(currentsplus[d]) && !currents[next].equals(currentsplus[next]) && !currentsplus[d].equals(currentsplus[next])) 
				{
					finals.add(currents[next]);
					finals.add(currentsplus[next]);
					finals.add(currentsplus[d]);
				}
			}
		}	
		
		//reverse rotate back to the original coordinates system
		matrix = MyToolkit.createAUnitMatrix();
		if (rotateUpwardsFromPos == X_HIGH) matrix.rotZ((float)Math.toRadians(90));
		if (rotateUpwardsFromPos == Z_HIGH) matrix.rotX((float)Math.toRadians(-90));
		
		for (int i=0; i<allPoints.size(); i++) allPoints.set(i, MyToolkit.transformToNewPoint(matrix,allPoints.get(i)));
		for (int i=0; i<finals.size(); i++) finals.set(i, MyToolkit.transformToNewPoint(matrix,finals.get(i)));
		
		mol.setRotationMatrix(MyToolkit.createAUnitMatrix());
    	
		//generate the triangles
		Point3f[] points = finals.toArray(new Point3f[finals.size()]);
		for (int i=0; i<points.length; i++) 
		{
			// This undoes the 0.01 shrink, then applies the drawing scale, so a final coordinate
			// is the centered Angstrom value times scale.
			points[i].scale(100f);
			points[i].scale(scale);
		}
		
		mol.setTrianglePoints(points);
		// The vertex count is always a multiple of three, since triangles are added three points
		// at a time.
		TriangleArray geo = new TriangleArray(points.length, GeometryArray.COORDINATES|GeometryArray.COLOR_3|GeometryArray.NORMALS);
		GeometryInfo gi = new GeometryInfo(GeometryInfo.TRIANGLE_ARRAY);
		
		gi.setCoordinates(points);
		
		NormalGenerator ng = new NormalGenerator();
		//triangles need normals vector to reflect the light source correctly
		ng.generateNormals(gi);
		gi.unindexify();
		
		geo.setCoordinates(0,points);
		geo.setNormals(0, gi.getNormals());
		mol.setGeometry(geo);	
	   
		Appearance appear = new Appearance();
		PolygonAttributes pattrib = new PolygonAttributes();
		// With culling off, both faces render whatever the triangle winding.
		pattrib.setCullFace(PolygonAttributes.CULL_NONE);
		appear.setPolygonAttributes(pattrib);
		Material mat = new Material();

		mat.setLightingEnable(true);
		appear.setMaterial(mat);
		mol.setAppearance(appear);
		
		geo.setCapability(TriangleArray.ALLOW_INTERSECT);
		//allow changes to be made to the colour of our 3D models,
		appear.setCapability(Appearance.ALLOW_MATERIAL_READ);
		appear.setCapability(Appearance.ALLOW_MATERIAL_WRITE);
		appear.setCapability(Appearance.ALLOW_COLORING_ATTRIBUTES_READ);
		appear.setCapability(Appearance.ALLOW_COLORING_ATTRIBUTES_WRITE);
		appear.setCapability(Appearance.ALLOW_TRANSPARENCY_ATTRIBUTES_READ);
		appear.setCapability(Appearance.ALLOW_TRANSPARENCY_ATTRIBUTES_WRITE);
		appear.setCapability(Appearance.ALLOW_POLYGON_ATTRIBUTES_READ);
		//Polygon attributes
		pattrib.setCapability(PolygonAttributes.ALLOW_MODE_WRITE);
		//if lighting is used
		mat.setCapability(Material.ALLOW_COMPONENT_WRITE);
        mat.setCapability(Material.ALLOW_COMPONENT_READ);

		// Each molecule picks the protein or the lipid palette with even odds.
		if (randomizeColor) mol.setColor(new Random().nextBoolean() ? Useful_Methods.getRandomProteinColor() : Useful_Methods.getRandomLipidColor());
		else mol.setColor(defaultColor);
	}
	
	//read the pdb-File for the actual data
	//try to get a specific model number; first model is 1
	public String[] readModel(File file, int modelnumber) throws IOException
	{
		BufferedReader br = new BufferedReader(new FileReader(file));
		String line;
		Vector<String> all = new Vector<String>();
		boolean started = false;
		// A model number below 1 reads every atom record in the file, across all models.
		if (modelnumber < 1) started = true;
		//the next while loop will put the ATOM, HETATM and TER lines from the pdb-File into a vector as string
		while ((line = br.readLine()) != null)
		{
			if (!started && line.startsWith("MODEL"))
			{
				// A MODEL line whose remainder is not a plain integer throws NumberFormatException
				// out of this method.
				if (modelnumber == new Integer(line.replaceAll("MODEL","").trim())) started = true;
			}
			else
			{
				// Reading stops at the ENDMDL of the requested model; the model numbering starts
				// at 1.
				if (started && modelnumber>0 && line.startsWith("ENDMDL")) break;
			}
			if (!started || !(line.startsWith("ATOM") || line.startsWith("HETATM") || line.startsWith("TER"))) continue;
			all.addElement(line);
		}
		br.close();
		return all.toArray(new String[all.size()]);
	}

	
	//checks whether the pdb-File contains more than one model
	public boolean checkForModels(File file) throws IOException
	{
		BufferedReader br = new BufferedReader(new FileReader(file));
		String line;
		int counter = 0;
		while ((line = br.readLine()) != null)
		{
			// Atoms seen before any MODEL or ENDMDL line end the scan with a false result.
			if (counter==0 && (line.startsWith("ATOM") || line.startsWith("HETATM"))) break;
			if (!(line.startsWith("MODEL") || line.startsWith("ENDMDL"))) continue;
			counter++;
			if (counter > 2) break;
		}
		br.close();
		// More than two markers are required. Example: MODEL 1, ENDMDL, MODEL 2 gives 3 and counts
		// as multiple models.
		return counter > 2;
	}
	
	//read the consecutive lines of the pdb-File that start with the given tag
	public String[] readSection(File file, String tag) throws IOException
	{
		BufferedReader br = new BufferedReader(new FileReader(file));
		String line;
		Vector<String> all = new Vector<String>();
		boolean started = false;
		//the next while loop will put the lines of the section into a vector as string
		while ((line = br.readLine()) != null)
		{
			try
			{
				//this substring operation can get an out of bounds exception
				if (started && !line.startsWith(tag)) break;
				// Lines shorter than six characters throw here and are ignored by the catch.
				if (!started && line.substring(0,6).trim().equalsIgnoreCase(tag)) started = true;
				if (!started || !(started && line.substring(0,6).trim().equalsIgnoreCase(tag))) continue; // "!startet" is important because of the data of the protein itself
				all.addElement(line);
			}
			catch (Exception e) {}
		}
		br.close();
		return all.toArray(new String[all.size()]);
	}
			
	public Point3f[] calculateLevelExtremes(Point3f[] levelpoints)
	{
		float maxx = -1000000, maxz = -1000000; //outmost boundary-point in each level of the molecule
		float minx = 1000000, minz = 1000000;

		float[] distances = new float[directions];
		Point3f[] output = new Point3f[directions];
		
		for (int i=0; i< directions; i++) distances[i] = 0.0f;	
		
		int l = levelpoints.length; //number of points on current plane
		for (int i=0; i<l; i++)
		{
			Point3f p = levelpoints[i];
			minx = Math.min(minx,p.x);
			minz = Math.min(minz,p.z);
			maxx = Math.max(maxx,p.x);
			maxz = Math.max(maxz,p.z);
		}
		
		// This is the center of the level's x/z bounding box, not the mean of its points.
		float cx = minx + Math.abs(maxx-minx)/2;
		float cz = minz + Math.abs(maxz-minz)/2;
		
		for (int i = 0; i < l; i++)
		{
			Point3f p = levelpoints[i];
			Vector3f own = new Vector3f (p.x-cx,0, p.z-cz);
			float angle;
			//the added offset is slightly below pi so that the index stays below "directions"
			if (own.x > 0) angle = own.angle(ref); else angle = own.angle(ref2) + 3.1415918f;
			int index = (int) (angle/eachangle);
			float lenght = own.length();
			
			// Each sector keeps only its farthest point. A point exactly at the level center has
			// length 0 and never replaces anything, since the comparison is strict.
			if (lenght>distances[index])
			{
				output[index] = p;
				distances[index] = lenght;
			}
			
		}
		
		for (int i=0; i< directions; i++)
		{
			// An empty first sector takes the first filled sector after it. Every later empty
			// sector copies its predecessor, so the ring has no gaps.
			if (i==0) if (output[0] == null)
			{
				for (int j=1 ; j < output.length;j++) if (output[j] != null) {output[0] = output[j]; break;}
				if (output[0] == null) output[0] = levelpoints[0];
			}
			if (output[i] == null) output[i] = output[i-1];
		}
		return output;
	}

}
