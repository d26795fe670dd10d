package org.lorneren.cm1.engine;

import java.awt.Color;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import javax.media.j3d.Transform3D;
import javax.swing.JLabel;
import javax.vecmath.Color3f;
import javax.vecmath.Point3d;
import javax.vecmath.Vector3d;

import org.lorneren.cm1.cellcomponents.CellComponent;
import org.lorneren.cm1.constants.CM1_CONSTANTS;
import org.lorneren.cm1.constants.Localizations;

/**
 * contains all global data 
 * 
 * Class description:
 * 
 * All global information are stored and can be obtained through this class
 * 
 */
public class DataPool {	

	/**
	 * Read once when the class loads; later changes to the property are not seen.
	 */
	public static String userDirectory = System.getProperty("user.dir");  //CAPE = current application path executing		
	public static File workspace;
	
	// if set to true CM1 runs as webstart
	public static boolean iAmWebstart = false;
	
	
	/**
	 * Two-element arrays. Their entries start as null until assigned.
	 */
	public Point3d[] minmaxCellmembran = new Point3d[2];
	public Point3d[] minmaxSmallestComponent = new Point3d[2];
	
	public boolean isInitialised = false;

	public static boolean cellHasBeenEditedAgain = false;

	// contains the type of the choosen source data
	private char celltype = ' ';
	
	// the spatial extend of all cell components of the currently loaded cell
	private Point3d[] extend; 

	// the names of all cell components
	private List<List<String>> cellComponentNames = new ArrayList<List<String>>();
	// the synonyms of all cell components
	private List<List<String>> cellComponentSynonyms = new ArrayList<List<String>>();
	// the ids of all cell components
	private List<List<Integer>> cellComponentIDs = new ArrayList<List<Integer>>();
	// the path to the 3d model file (wrl)
	private List<List<String>> cellComponentWRLFiles = new ArrayList<List<String>>();
	// the path to all localization data of the cell components (as many layers as necessary)
	private List<List<String[]>> cellComponentPDBFiles = new ArrayList<List<String[]>>();
	// the transformation matrices
	private List<List<Transform3D>> cellComponentTransform3Ds = new ArrayList<List<Transform3D>>();

	private double firstTransformation = 0.0;
	private double nextTransformation = 0.0;

	

	private double minSpace = 10000.0;
	
	private double maxComponentSpace;
	private double maxSpace;
	
	private static File currentMembraneFile;


	/**
	 * sets the cell type (prokaryote / eukaryote) to the datapool
	 * and initalize the localization objects in the object pool
	 * 
	 * @param type
	 */
	public void setCellType(char type) {
		// The type is stored before the localizations are initialized, so that step runs after the
		// new type is in place.
		celltype = type;
		ObjectPool.initLocalizations();
	}

	/**
	 * returns the cell type (prokaryote / eukaryote) stored in the datapool
	 * @return type
	 */
	public char getCellType() {
		return celltype;
	}

	/**
	 * returns the cell type (prokaryote / eukaryote) as readable string
	 * @return typeString
	 */
	public String getCellTypeName() {
		// Any character other than 'e', 'p' or ' ' gives an empty string.
		String celltypeString = "";
		if (celltype == 'e') { celltypeString = "Eukaryote"; }
		else if (celltype == 'p') { celltypeString = "Prokaryote"; }
		else if (celltype == ' ') { celltypeString = "Undefined"; }
		return celltypeString;
	}

	public static File getCurrentMembraneFile() {
		return currentMembraneFile;
	}

	
	/**
	 * initializes the container for all data of the cell components based on the
	 * cell type and its number
	 */
	public void initCellComponentLists() {
		if ( celltype == 'e') {
			cellComponentNames = new ArrayList<List<String>>(18);
			cellComponentSynonyms = new ArrayList<List<String>>(18);
			cellComponentIDs = new ArrayList<List<Integer>>(18);
			cellComponentWRLFiles = new ArrayList<List<String>>(18);
			cellComponentPDBFiles = new ArrayList<List<String[]>>(18);
			cellComponentTransform3Ds = new ArrayList<List<Transform3D>>(18);
			
			for (int i = 0; i < 18; i++) {
				cellComponentNames.add(i, new ArrayList<String>());
			}
			for (int i = 0; i < 18; i++) {
				cellComponentSynonyms.add(i, new ArrayList<String>());
			}
			for (int i = 0; i < 18; i++) {
				cellComponentIDs.add(i, new ArrayList<Integer>());
			}
			for (int i = 0; i < 18; i++) {
				cellComponentWRLFiles.add(i, new ArrayList<String>());
			}
			for (int i = 0; i < 18; i++) {
				cellComponentPDBFiles.add(i, new ArrayList<String[]>());
			}
			for (int i = 0; i < 18; i++) {
				cellComponentTransform3Ds.add(i, new ArrayList<Transform3D>());
			}
			
		} else {
			cellComponentNames = new ArrayList<List<String>>(11);
			cellComponentSynonyms = new ArrayList<List<String>>(11);
			cellComponentIDs = new ArrayList<List<Integer>>(11);
			cellComponentWRLFiles = new ArrayList<List<String>>(11);
			cellComponentPDBFiles = new ArrayList<List<String[]>>(11);
			cellComponentTransform3Ds = new ArrayList<List<Transform3D>>(11);
			
			for (int i = 0; i < 11; i++) {
				cellComponentNames.add(i, new ArrayList<String>());
			}
			for (int i = 0; i < 11; i++) {
				cellComponentSynonyms.add(i, new ArrayList<String>());
			}
			for (int i = 0; i < 11; i++) {
				cellComponentIDs.add(i, new ArrayList<Integer>());
			}
			for (int i = 0; i < 11; i++) {
				cellComponentWRLFiles.add(i, new ArrayList<String>());
			}
			for (int i = 0; i < 11; i++) {
				cellComponentPDBFiles.add(i, new ArrayList<String[]>());
			}
			for (int i = 0; i < 11; i++) {
				cellComponentTransform3Ds.add(i, new ArrayList<Transform3D>());
			}
		}
	}

	/**
	 * adds the given name to its list of cell component name based on the providing cell component number
	 */
	public void addToNames(String name, int cellComponentNumber) {
		// first initialization
		if (cellComponentNames.isEmpty()) {
			initCellComponentLists();
		}
		cellComponentNames.get(cellComponentNumber).add(name);
	}
	
	/**
	 * adds the given synonym to its list of cell component synonyms based on the providing cell component number
	 */
	public void addToSynonyms(String synonym, int cellComponentNumber) {
		// first initialization
		if (cellComponentSynonyms.isEmpty()) {
			initCellComponentLists();
		}
		cellComponentSynonyms.get(cellComponentNumber).add(synonym);
	}

	/**
	 * adds the given ID to its list of cell component id's based on the providing cell component number
	 */
	public void addToIDs(int id, int cellComponentNumber) {
		// first initialization
		if (cellComponentIDs.isEmpty()) {
			initCellComponentLists();
		}
		cellComponentIDs.get(cellComponentNumber).add(id);
	}

	/**
	 * adds the given 3d model file path to its list of cell component 3d model file paths based on the providing cell component number
	 */
	public void addToWRLFiles(String file, int cellComponentNumber) {
		// first initialization
		if (cellComponentWRLFiles.isEmpty()) {
			initCellComponentLists();
		}
		cellComponentWRLFiles.get(cellComponentNumber).add(file);
	}

	/**
	 * adds the given array of 2d localization model file paths to its
	 * list of cell component 2d localization model file paths array based 
	 * on the providing cell component number
	 */
	public void addToPDBFiles(String[] pdbFile, int cellComponentNumber) {
		// first initialization
		if (cellComponentPDBFiles.isEmpty()) {
			initCellComponentLists();
		}
		cellComponentPDBFiles.get(cellComponentNumber).add(pdbFile);
	}

	/**
	 * adds the given 3d coordinate transformation matrix to the list of cell 
	 * component 3d coordinate transformation matrices based on the given
	 * cell component number
	 */
	public void addToTransform3Ds(Transform3D matrix, int cellComponentNumber) {
		// first initialization
		if (cellComponentTransform3Ds.isEmpty()) {
			initCellComponentLists();
		}
		cellComponentTransform3Ds.get(cellComponentNumber).add(matrix);
	}

	
	public double getMaxComponentSpace() {
		return maxComponentSpace;
	}
	
	public double getMinSpace() {
		return minSpace;
	}
	
	public double getMaxSpace() {
		return maxSpace;
	}
	
	public double getFirstTransformation() {
		return firstTransformation;
	}
	
	public double getNextTransformation() {
		return nextTransformation;
	}
	
	/**
	 * resets the complete list of names with the given list
	 */
	public void setNames(List<List<String>> names){
		cellComponentNames = names;
	}
	
	/**
	 * resets the complete list of synonyms with the given list
	 */
	public void setSynonyms(List<List<String>> synonyms){
		cellComponentSynonyms = synonyms;
	}
	
	/**
	 * returns the complete list of names
	 */
	public List<List<String>> getNames() {
		// Empty means "not loaded" and yields null rather than an empty list, so callers must
		// check for null.
		if (cellComponentNames.isEmpty()) {
			return null;
		}
		return cellComponentNames;
	}

	/**
	 * returns the complete list of synonyms
	 */
	public List<List<String>> getSynonyms() {
		if (cellComponentSynonyms.isEmpty()) {
			return null;
		}
		return cellComponentSynonyms;
	}
	
	/**
	 * returns the part of the name list corresponding to the given cell component number
	 */
	public List<String> getNames(int cellComponentNumber) {
		// An existing but empty component list also yields null.
		if (cellComponentNames.isEmpty()) {
			return null;
		}
		if (cellComponentNames.get(cellComponentNumber).isEmpty()) {
			return null;
		}
		return cellComponentNames.get(cellComponentNumber);
	}
	
	/**
	 * returns the part of the synonym list corresponding to the given cell component number
	 */
	public List<String> getSynonyms(int cellComponentNumber) {
		if (cellComponentSynonyms.isEmpty()) {
			return null;
		}
		if (cellComponentSynonyms.get(cellComponentNumber).isEmpty()) {
			return null;
		}
		return cellComponentSynonyms.get(cellComponentNumber);
	}
	
	/**
	 * resets the complete list of id's with the given list
	 */
	public void setIDs(List<List<Integer>> ids){
		cellComponentIDs = ids;
	}
	
	/**
	 * resets the complete list of 3d model file paths with the given list
	 */
	public void setWRLFiles(List<List<String>> files){
		cellComponentWRLFiles = files;
	}
	
	/**
	 * resets the complete list of 2d localization model file paths array with the given list
	 */
	public void setPDBFiles(List<List<String[]>> files){
		cellComponentPDBFiles = files;
	}
	
	/**
	 * resets the complete list of 3d coordinate transformation matrices with the given list
	 */
	public void setTransform3Ds(List<List<Transform3D>> matrices){
		cellComponentTransform3Ds = matrices;
	}
	
	/**
	 * returns the complete list of id's
	 */
	public List<List<Integer>> getIDs() {
		if (cellComponentIDs.isEmpty()) {
			return null;
		}
		return cellComponentIDs;
	}
	
	/**
	 * returns the complete list of 3d model file paths
	 */
	public List<List<String>> getWRLFiles() {
		if (cellComponentWRLFiles.isEmpty()) {
			return null;
		}
		return cellComponentWRLFiles;
	}
	
	/**
	 * returns the complete list of 2d localization model file paths array 
	 */
	public List<List<String[]>> getPDBFiles() {
		if (cellComponentPDBFiles.isEmpty()) {
			return null;
		}
		return cellComponentPDBFiles;
	}
	
	/**
	 * returns the complete list of 3d coordinate transformation matrices
	 */
	public List<List<Transform3D>> getTransform3Ds() {
		if (cellComponentTransform3Ds.isEmpty()) {
			return null;
		}
		return cellComponentTransform3Ds;
	}
	
	/**
	 * returns the part of the id list corresponding to the given cell component number
	 */
	public List<Integer> getIDs(int cellComponentNumber) {
		// Unlike the other getters, an uninitialized store is set up here, and the empty list for
		// the component is returned instead of null.
		if (cellComponentIDs.isEmpty()) {
			initCellComponentLists();
		} else {
			if (cellComponentIDs.get(cellComponentNumber).isEmpty()) {
				return null;
			}
		}
		return cellComponentIDs.get(cellComponentNumber);
	}
	
	/**
	 * returns the actual list position of a certain cell component of type cellComponentNumber
	 * which is representing the database identifier cm4Id
	 *  
	 * returns null if the cm4Id could not be found
	 */
	public Integer getListPositionOfID(int cm4Id, int cellComponentNumber) {
		if (cellComponentIDs.isEmpty()) {
			return null;
		}
		
		for(int position=0; position < cellComponentIDs.get(cellComponentNumber).size(); position++) {
			// The stored Integer is unboxed before the comparison, so values are compared, not
			// references. The first matching position is returned.
			if(cellComponentIDs.get(cellComponentNumber).get(position) == cm4Id) {
				return position;
			}
		}
		return null;
	}
	
	/**
	 * returns the part of the 3d model file paths corresponding to the given cell component number
	 */
	public List<String> getWRLFiles(int cellComponentNumber) {
		if (cellComponentWRLFiles.isEmpty()) {
			return null;
		}
		if (cellComponentWRLFiles.get(cellComponentNumber).isEmpty()) {
			return null;
		}
		return cellComponentWRLFiles.get(cellComponentNumber);
	}
	
	/**
	 * returns the part of the 2d localization model file paths array corresponding to the given cell component number
	 */
	public List<String[]> getPDBFiles(int cellComponentNumber) {
		if (cellComponentPDBFiles.isEmpty()) {
			return null;
		}
		if (cellComponentPDBFiles.get(cellComponentNumber).isEmpty()) {
			return null;
		}
		return cellComponentPDBFiles.get(cellComponentNumber);
	}
	
	/**
	 * returns the part of the 3d transformation matrices corresponding to the given cell component number
	 */
	public List<Transform3D> getTransform3Ds(int cellComponentNumber) {
		if (cellComponentTransform3Ds.isEmpty()) {
			return null;
		}
		if (cellComponentTransform3Ds.get(cellComponentNumber).isEmpty()) {
			return null;
		}
		return cellComponentTransform3Ds.get(cellComponentNumber);
	}
	
	/**
	 * returns the id of the cell component with the index cellComponentCopyIndex
	 * of the component type cellComponentNumber or null if it doesn't exist
	 */
	public Integer getID(int cellComponentNumber, int cellComponentCopyIndex) {
		if (cellComponentIDs.isEmpty()) {
			return null;
		}
		if (cellComponentIDs.get(cellComponentNumber).isEmpty()) {
			return null;
		}
		// Copy indexes past the end give null instead of an IndexOutOfBoundsException. Negative
		// indexes are not caught.
		if (cellComponentIDs.get(cellComponentNumber).size() <= cellComponentCopyIndex) {
			return null;
		}
		return cellComponentIDs.get(cellComponentNumber).get(cellComponentCopyIndex);
	}
	
	/**
	 * returns the name of the cell component with the index cellComponentCopyIndex
	 * of the component type cellComponentNumber; if the index is beyond the list,
	 * the last set name is appended and returned
	 */
	public String getName(int cellComponentNumber, int cellComponentCopyIndex) {
		if (cellComponentNames.isEmpty()) {
			return null;
		}
		if (cellComponentNames.get(cellComponentNumber).isEmpty()) {
			return null;
		}
		// A copy index past the end does not fail: the last non-null name is appended once and
		// returned, so the list grows by one entry per such call however far the index lies beyond
		// the end. The returned name is not stored at the requested index.
		if (cellComponentNames.get(cellComponentNumber).size() <= cellComponentCopyIndex) {
			String lastSetString = null;
			for (int i = cellComponentNames.get(cellComponentNumber).size() -1 ; i >=0; i--) {
				if (cellComponentNames.get(cellComponentNumber).get(i) != null) {
					lastSetString = cellComponentNames.get(cellComponentNumber).get(i);
					cellComponentNames.get(cellComponentNumber).add(lastSetString);
					return lastSetString;
				}
			}
			return lastSetString;
		}
		return cellComponentNames.get(cellComponentNumber).get(cellComponentCopyIndex);
	}
	
	/**
	 * returns the synonym of the cell component with the index cellComponentCopyIndex
	 * of the component type cellComponentNumber or null if it doesn't exist
	 */
	public String getSynonym(int cellComponentNumber, int cellComponentCopyIndex) {
		if (cellComponentSynonyms.isEmpty()) {
			return null;
		}
		if (cellComponentSynonyms.get(cellComponentNumber).isEmpty()) {
			return null;
		}
		if (cellComponentSynonyms.get(cellComponentNumber).size() <= cellComponentCopyIndex) {
			return null;
		}
		return cellComponentSynonyms.get(cellComponentNumber).get(cellComponentCopyIndex);
	}
	
	/**
	 * returns the 3d model file path of the cell component with the index cellComponentCopyIndex
	 * of the component type cellComponentNumber; if the index is beyond the list,
	 * the last set path is appended and returned
	 */
	public String getWRLFile(int cellComponentNumber, int cellComponentCopyIndex) {
		if (cellComponentWRLFiles.isEmpty()) {
			return null;
		}
		if (cellComponentWRLFiles.get(cellComponentNumber).isEmpty()) {
			return null;
		}
		// Same fallback as getName: the last non-null path is appended once and returned. All
		// entries null gives null and appends nothing.
		if (cellComponentWRLFiles.get(cellComponentNumber).size() <= cellComponentCopyIndex) {
			String lastSetString = null;
			for (int i = cellComponentWRLFiles.get(cellComponentNumber).size() -1 ; i >=0; i--) {
				if (cellComponentWRLFiles.get(cellComponentNumber).get(i) != null) {
					lastSetString = cellComponentWRLFiles.get(cellComponentNumber).get(i);
					cellComponentWRLFiles.get(cellComponentNumber).add(lastSetString);
					return lastSetString;
				}
			}
			return lastSetString;
		}
		return cellComponentWRLFiles.get(cellComponentNumber).get(cellComponentCopyIndex);
	}
	
	/**
	 * returns the 2d localization model file paths array of the cell component with the index cellComponentCopyIndex
	 * of the component type cellComponentNumber or an array of "null" entries if it doesn't exist
	 */
	public String[] getPDBFiles(int cellComponentNumber, int cellComponentCopyIndex) {
		// The fallback array holds one "null" string per localization layer of this component
		// type, so callers always get an array of that length even when nothing was stored.
		String[] emptyPDBFiles = new String[Localizations.numberOfLocalizationLayers(cellComponentNumber)];
		for (int i = 0; i < emptyPDBFiles.length; i++) {
			emptyPDBFiles[i] = "null";
		}
		if (cellComponentPDBFiles.isEmpty()) {
			return emptyPDBFiles;
		}
		if (cellComponentPDBFiles.get(cellComponentNumber).isEmpty()) {
			return emptyPDBFiles;
		}
		// Past the end, the newest stored array is appended again and returned. The same array
		// object is shared, not copied, so editing one entry changes both.
		if (cellComponentPDBFiles.get(cellComponentNumber).size() <= cellComponentCopyIndex) {
			String[] lastSetStrings = emptyPDBFiles;
			for (int i = cellComponentPDBFiles.get(cellComponentNumber).size() -1 ; i >=0; i--) {
				if (cellComponentPDBFiles.get(cellComponentNumber).get(i) != null && !cellComponentPDBFiles.get(cellComponentNumber).get(i).equals("null")) {
					lastSetStrings = cellComponentPDBFiles.get(cellComponentNumber).get(i);
					cellComponentPDBFiles.get(cellComponentNumber).add(lastSetStrings);
					return lastSetStrings;
				}
			}
			return lastSetStrings;
		}
		return cellComponentPDBFiles.get(cellComponentNumber).get(cellComponentCopyIndex);
	}	
	
	/**
	 * returns the last added 2d localization model file paths array of the given cell component type
	 * or an array of "null" entries if it doesn't exist
	 */
	public String[] getLastAddedPDBFiles(int cellComponentNumber) {
		
		String[] emptyPDBFiles = new String[Localizations.numberOfLocalizationLayers(cellComponentNumber)];
		for (int i = 0; i < emptyPDBFiles.length; i++) {
			emptyPDBFiles[i] = "null";
		}

		if (cellComponentPDBFiles.isEmpty()) {
			return emptyPDBFiles;
		}
		if (cellComponentPDBFiles.get(cellComponentNumber).isEmpty()) {
			return emptyPDBFiles;
		}
		// This call appends the array it returns to the list, so each call grows the component's
		// list by one entry.
		if (cellComponentPDBFiles.get(cellComponentNumber).size() > 0) {
			String[] lastSetStrings = emptyPDBFiles;

			for (int i = cellComponentPDBFiles.get(cellComponentNumber).size() -1 ; i >=0; i--) {
				if (cellComponentPDBFiles.get(cellComponentNumber).get(i) != null && !cellComponentPDBFiles.get(cellComponentNumber).get(i).equals("null")) {
					lastSetStrings = cellComponentPDBFiles.get(cellComponentNumber).get(i);
					cellComponentPDBFiles.get(cellComponentNumber).add(lastSetStrings);
					return lastSetStrings;
				}
			}
			return lastSetStrings;
		}
		return emptyPDBFiles;
	}
	
	/**
	 * returns the 3d coordinate transformation matrix of the cell component with the index cellComponentCopyIndex
	 * of the component type cellComponentNumber or null if it doesn't exist
	 */
	public Transform3D getTransform3D(int cellComponentNumber, int cellComponentCopyIndex) {
		if (cellComponentTransform3Ds.isEmpty()) {
			return null;
		}
		if (cellComponentTransform3Ds.get(cellComponentNumber).isEmpty()) {
			return null;
		}
		if (cellComponentTransform3Ds.get(cellComponentNumber).size() <= cellComponentCopyIndex) {
			return null;
		}
		return cellComponentTransform3Ds.get(cellComponentNumber).get(cellComponentCopyIndex);
	}
	
	
	public void setMinDistance(double distance){
		minSpace  = distance;
	}
	
	/**
	 * keeps the largest given distance; 10000.0 marks an unset minimum
	 */
	public void setMaxMinDistance(double distance) {
		if ((distance > minSpace) || (minSpace == 10000.0)) {
			minSpace = distance;
		}
	}
	
	public void setMaxComponentDistance(double maxExpansion){
		maxComponentSpace = maxExpansion;
	}
	
	public void setMaxDistance(double distance) {
		maxSpace = distance;
	}
	
	public void setFirstTransformation(double distance) {
		firstTransformation = distance;
	}
	
	public void setNextTransformation(double distance) {
		nextTransformation = distance;
	}
	
	
	public Vector<CellComponent> getCellComponents() {
		return ObjectPool.getVisualizationController().getCellComponents();
	}
	
	
	
	/**
	 * Color's float constructor expects each channel in 0.0 to 1.0 and throws
	 * IllegalArgumentException outside that range.
	 */
	public Color parseColor3f2Color(Color3f c3f) {
		return new Color(c3f.x, c3f.y, c3f.z);
	}
	
	public Color3f parseColor2Color3f(Color pcolor) {
		return new Color3f(pcolor);
	}
	
	/**
	 * resets all data
	 */
	public void resetData() {
		
		cellComponentNames.clear();
		cellComponentIDs.clear();
		cellComponentWRLFiles.clear();
		cellComponentPDBFiles.clear();
		cellComponentTransform3Ds.clear();
		
	}
	
	/**
	 * wraps the given text into html rows fitting the given label width
	 */
	public String stringWrapper(int labelSize, String contents) {
		
		Vector<String> rows = new Vector<String>();
		String stringToReturn = "";
		
		Vector<String> words = new Vector<String>();

		// each string that needs this data
		// gets better breaks on space, new
		// line, tab, or other break points.
		int lastone = 0;
		String sub;
		// process words on space, newline, tab, and end of string
		for (int i = 0; i < contents.length(); i++) {
		  char c = contents.charAt(i);
		  if (c == ' ' || c == '\n' || c == '\t' 
		      || i == contents.length()-1) {

			// grab the word
		    sub = contents.substring(lastone, i);
		    // remove any characters you don't
		    // want to appear on a line by
		    // themselves.  Feel free to add others
		    // also.
		    sub = sub.replaceAll(" ", "");
		    sub = sub.replaceAll("\n", "");
		    sub = sub.replace("\t","");

		    // only store words that have
		    // length (ie, exclude single
		    // extraneous characters from the list)
		    if (sub.length() > 0) {
		    	
			  // Add back the space you
			  // removed when you split the
			  // string
		      if (c == ' ') sub += " ";
		      words.add(sub);
		    }
		    // The break character is left in front of the next piece and removed by the replaceAll
		    // calls, not by the index.
		    lastone = i;
		    
		  }
		  // process words on hyphens, etc.
		  if (c == '-' || c == '/' || c == '\\' 
		      || c == ',' || i == contents.length()-1) {
		    sub = contents.substring(lastone, i+1);
		    
		    sub = sub.replaceAll(" ", "");
		    sub = sub.replaceAll("\n", "");
		    sub = sub.replace("\t","");

		    if (sub.length() > 0) {
		      // not really an elegant way to
		      // accomplish this but it seems
		      // to work.  add a space before
		      // the comma breakpoint so that
		      // it doesn't appear on a line
		      // by itself.  And preserve the 
		      // spacing so that the width of
		      // the string is the same after
		      // you insert the breaks.
		      if (words.size() > 0) {
				// A piece following a comma gets a leading space so the comma does not start a row
				// on its own. Leading spaces are stripped again when the rows are joined.
				if (words.get(words.size()-1).endsWith(","))
					sub = " " + sub;
			  }
		      
		      words.add(sub);
		    }
		    lastone = i+1;
		  }
		}

		for (int i = 0; i < words.size();) {
			
			if (rows.size() == 0) {

				rows.add(words.get(i));
				i++;
				
			} else {
				
				// Widths are measured in pixels from a JLabel's preferred size using the default
				// label font, with a 10 pixel margin. For labelSize 200, a row grows while its
				// text stays under 190 pixels wide.
				JLabel label = new JLabel(rows.get(rows.size()-1) + 
						words.get(i));

				if (label.getPreferredSize().width < (labelSize - 10)) {
				
					rows.set(rows.size()-1, rows.get(rows.size()-1) + 
							words.get(i));
					
					i++;
					
				} else rows.add(words.get(i++));

			}
						
		}		
		
		// Rows are joined as HTML so a Swing label shows the breaks. Each row, the last included,
		// ends with <br>.
		stringToReturn = "<html>";
		
		for (int i = 0; i < rows.size(); i++) {
			if (rows.get(i).startsWith(" ")) {
				rows.set(i, rows.get(i).replaceFirst(" ", ""));
			}
			stringToReturn += rows.get(i) + "<br>";
		}
		
		stringToReturn += "</html>";
		
		return stringToReturn;
	}
	
	
	/**
	 * Keys are compared with equals, so Integer 1 and Long 1 are different entries.
	 */
	private HashMap<Number, Vector3d> CellCore = new HashMap<Number, Vector3d>();
	
	public Vector3d getCellCore(Number key){
		
		return CellCore.get(key);
		
	}
	
	
	public void setCellCore(Number key, Vector3d core){
		CellCore.put(key, core);
	}

	public boolean existsCellCore(Number key){
		
		if(CellCore.containsKey(key)){return true;}
		else{return false;}
		
		}

	
	/**
	 * sets the spatial extend of the cell components
	 * @param ext
	 */
	public void setExtend(Point3d[] ext) {
		if ( extend != null ) {
			extend[0].x = Math.max(ext[0].x, extend[0].x);
			extend[0].y = Math.max(ext[0].y, extend[0].y);
			extend[0].z = Math.max(ext[0].z, extend[0].z);
			extend[1].x = Math.min(ext[1].x, extend[1].x);
			extend[1].y = Math.min(ext[1].y, extend[1].y);
			extend[1].z = Math.min(ext[1].z, extend[1].z);
		} else extend = ext;
	}
	
	/**
	 * returns the spatial extend of the cell components
	 */
	public Point3d[] getExtend() {
		
		return extend;
		
	}

	
	
	public static class IO {
		public static File DEFAULTINCOMINGDIRECTORY;
		public static File DEFAULTPDBDIRECTORY;
		public static File DEFAULTCM4LAYOUTDIRECTORY;
		public static File DEFAULTDBDIRECTORY;
		public static File Default_DB_File;
		
		/**
		 * builds the default directories and the database file below the workspace
		 */
		public static void initFilePaths() {
			
			DEFAULTINCOMINGDIRECTORY = new File(DataPool.workspace.getAbsolutePath() + 
					File.separator +
					CM1_CONSTANTS.IO.DEFAULTINCOMINGDIRECTORY + "");
			
			DEFAULTPDBDIRECTORY = new File(DataPool.workspace.getAbsolutePath() + 
					File.separator +
					CM1_CONSTANTS.IO.DEFAULTPDBDIRECTORY + "");
			
			DEFAULTCM4LAYOUTDIRECTORY = new File(DataPool.workspace.getAbsolutePath() + 
					File.separator +
					CM1_CONSTANTS.IO.DEFAULTCM4LAYOUTDIRECTORY + "");
			
			DEFAULTDBDIRECTORY = new File(DataPool.workspace.getAbsolutePath() + 
					File.separator +
					CM1_CONSTANTS.IO.DEFAULTDBDIRECTORY + "");
			
			Default_DB_File = new File(DataPool.workspace.getAbsolutePath() + 
					File.separator +
					CM1_CONSTANTS.IO.DEFAULTDATABASE + "");
			
		}

			
	}


	/**
	 * detects webstart by the availability of the jnlp download service
	 */
	public static boolean amIRunningOnWebstart() {
		
		// The probe uses the system class loader, so the result depends on whether the JNLP
		// classes are visible there. No service is looked up.
		try {
			ClassLoader.getSystemClassLoader().loadClass("javax.jnlp.DownloadService");
			return true;
		}catch (ClassNotFoundException e) {
			return false;
		}
	}


	public static boolean isCellHasBeenEditedAgain() {
		return cellHasBeenEditedAgain;
	}


	public static void setCellHasBeenEditedAgain(boolean getCellHasBeenEditedAgain) {
		DataPool.cellHasBeenEditedAgain = getCellHasBeenEditedAgain;
	}
	

	
}
