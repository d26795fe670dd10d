/*
 * Holds the ten color scales, indexed by the COLORSCALE_ constants, and turns a scale number plus
 * a color index into a color, falling back to black for out-of-range indices. The pathway and cell
 * component methods read their scale number and step distance from the configuration on every call
 * and spread consecutive IDs across the chosen scale.
 */
package org.lorneren.cm1.colorscales;

import java.awt.Color;

import javax.vecmath.Color3f;

import org.lorneren.cm1.cellcomponents.CellComponent;
import org.lorneren.cm1.constants.Localizations;
import org.lorneren.cm1.engine.ObjectPool;
import org.lorneren.cm1.io.ConfigParser;

/**
 * Class declares the color scale arrays. Each color scale subclass specifies
 * its own color array and is entered into the allClasses array.
 */

public class ColorScalesManager {
	
	public static final int NUMBER_OF_COLORSCALES = 10;
	
	/**
	 * Each row is first sized for 256 colors, but the constructor replaces it with the scale's own
	 * array, so a row is as long as its scale; the ContrastColors row has 10 entries.
	 */
	public Color[][] allColors = new Color[NUMBER_OF_COLORSCALES][ColorScale256.size];
	public ColorScale[] allClasses = new ColorScale[NUMBER_OF_COLORSCALES];

	/**
	 * Slot indices into allClasses and allColors; configured scale numbers refer to these.
	 */
	public static final int COLORSCALE_CONTRAST = 0;
	public static final int COLORSCALE_BTC = 1;
	public static final int COLORSCALE_BTY = 2;
	public static final int COLORSCALE_HEATEDOBJECT = 3;
	public static final int COLORSCALE_LINGRAY = 4;
	public static final int COLORSCALE_LOCS = 5;
	public static final int COLORSCALE_MAGENTA = 6;
	public static final int COLORSCALE_OCS = 7;
	public static final int COLORSCALE_RAINBOW = 8;
	public static final int COLORSCALE_HNE = 9;

	private final Color exceptionColor = new Color(0,0,0);

	public ColorScalesManager() {
		allClasses[COLORSCALE_CONTRAST] = new ContrastColors();
		allClasses[COLORSCALE_BTC] = new BTC();
		allClasses[COLORSCALE_BTY] = new BTY();
		allClasses[COLORSCALE_HEATEDOBJECT] = new HeatedObject();
		allClasses[COLORSCALE_LINGRAY] = new LinGray();
		allClasses[COLORSCALE_LOCS] = new LOCS();
		allClasses[COLORSCALE_MAGENTA] = new Magenta();
		allClasses[COLORSCALE_OCS] = new OCS();
		allClasses[COLORSCALE_RAINBOW] = new Rainbow();
		allClasses[COLORSCALE_HNE] = new HNE();

		allColors[COLORSCALE_CONTRAST] = allClasses[COLORSCALE_CONTRAST].getRGB();
		allColors[COLORSCALE_BTC] = allClasses[COLORSCALE_BTC].getRGB();
		allColors[COLORSCALE_BTY] = allClasses[COLORSCALE_BTY].getRGB();
		allColors[COLORSCALE_HEATEDOBJECT] = allClasses[COLORSCALE_HEATEDOBJECT].getRGB();
		allColors[COLORSCALE_LINGRAY] = allClasses[COLORSCALE_LINGRAY].getRGB();
		allColors[COLORSCALE_LOCS] = allClasses[COLORSCALE_LOCS].getRGB();
		allColors[COLORSCALE_MAGENTA] = allClasses[COLORSCALE_MAGENTA].getRGB();
		allColors[COLORSCALE_OCS] = allClasses[COLORSCALE_OCS].getRGB();
		allColors[COLORSCALE_RAINBOW] = allClasses[COLORSCALE_RAINBOW].getRGB();
		allColors[COLORSCALE_HNE] = allClasses[COLORSCALE_HNE].getRGB();
	}

	/**
	 * A scale or color index outside its array, including a negative one, yields black instead of
	 * throwing.
	 */
	public javax.vecmath.Color3f getColor3f(int colorScaleID, int colorID) {
		try {
			return new javax.vecmath.Color3f(allColors[colorScaleID][colorID]);
		} catch (ArrayIndexOutOfBoundsException ex) {
			return new javax.vecmath.Color3f(exceptionColor);
		}
	}

	/**
	 * Catches every exception, so any bad index gives Color.BLACK.
	 */
	public java.awt.Color getColor(int colorScaleID, int colorID) {
		try {
			return allColors[colorScaleID][colorID];
		} catch (Exception ex) {
			return Color.BLACK;
		}
	}

	/**
	 * The index is not guarded here, so an unknown scale number throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public int getNumberOfColors(int colorScaleID) {
		return allColors[colorScaleID].length;
	}

	/**
	 * Index 0 gives "ContrastColors".
	 */
	public String getName(int colorScaleID) {
		return allClasses[colorScaleID].getClass().getSimpleName();
	}

	public String[] getNames() {
		String[] tempArray = new String[NUMBER_OF_COLORSCALES];
		for (int i = 0; i < NUMBER_OF_COLORSCALES; i++) {
			tempArray[i] = getName(i);
		}
		return tempArray;
	}

	/**
	 * Prints one line per index up to 256 with scales 1 to 9 side by side; scale 0 is not printed.
	 */
	public void printAllColors() {
		for (int i = 0; i < ColorScale256.size; i++) {
			System.out.println("allColors: " + allColors[1][i]
					+ " " + allColors[2][i] + " " + allColors[3][i]
					+ " " + allColors[4][i] + " " + allColors[5][i]
					+ " " + allColors[6][i] + " " + allColors[7][i]
					+ " " + allColors[8][i] + " " + allColors[9][i]
					);
		}
	}

	/**
	 * Steps per run are the scale length divided by the distance, with a distance of 0 or less
	 * treated as 1; with 256 colors and distance 32 there are 8 steps. Colors come from the pooled
	 * manager, not necessarily this instance.
	 */
	public Color3f getPathwayColorInColorModel(int pathwayID) {

		int distanceToNextColor = ConfigParser.getFirstInteger("cm4Vis_EdgeColorScaleDistance");

		int numberOfMaxDistanceStepsPerRun = ObjectPool.getColorScalesManager().getNumberOfColors(ConfigParser.getFirstInteger("cm4Vis_EdgeColorScaleNumber")) / (distanceToNextColor <= 0 ? 1 : distanceToNextColor);
		int colorScaleRun = 0;

		// IDs beyond one run through the scale wrap around with a shifted offset
		int colorIndex;
		// An ID equal to the step count starts the second run. With 8 steps and distance 32, ID 8
		// maps to index 16 instead of 256, past the end of the scale.
		if(pathwayID > 0 && pathwayID >= numberOfMaxDistanceStepsPerRun){
			// Later runs add an offset of distance divided by run plus one, at least 1: ID 11 is
			// run 1, remainder 3, offset 16, index 112; ID 19 is run 2, offset 10, index 106.
			colorScaleRun = pathwayID / (numberOfMaxDistanceStepsPerRun != 0 ? numberOfMaxDistanceStepsPerRun : 1);
			// Zero steps per run, when the distance exceeds the scale length, forces the remainder
			// to 1.
			int remainder = numberOfMaxDistanceStepsPerRun == 0 ? 1 : (pathwayID % numberOfMaxDistanceStepsPerRun);
			int addPerRun = 0;
			if(colorScaleRun > 0){
				addPerRun = distanceToNextColor / ( colorScaleRun + 1 );
				if(addPerRun < 1){
					addPerRun = 1;
				}
			}
			colorIndex = (remainder * distanceToNextColor) + addPerRun;
		}else{
			// ID 3 gives index 96; ID 0 gives index 0, and a negative ID gives a negative index
			// that getColor3f turns into black.
			colorIndex = pathwayID * distanceToNextColor;
		}

		return ObjectPool.getColorScalesManager().getColor3f(ConfigParser.getFirstInteger("cm4Vis_EdgeColorScaleNumber"), colorIndex);
	}

	public Color3f getCellComponentInColorModel(int cellComponentID) {
		return getCellComponentInColorModel(cellComponentID, false);
	}

	/**
	 * With the flag false the ID indexes the visualization controller's cell component list and is
	 * replaced by that component's localization ID; with it true the ID is already that type ID.
	 */
	public Color3f getCellComponentInColorModel(int cellComponentID, boolean idIsCm4CellComponentType) {
		// choose selected cell component
		int cellComponentTypeID = idIsCm4CellComponentType ? cellComponentID: ObjectPool.getVisualizationController().getCellComponents().get(cellComponentID).getLocID();
		// Scale number 0 bypasses the scales and uses the fixed color from Localizations.
		if(ConfigParser.getFirstInteger("cm4Vis_CellComponentColorScaleNumber") == 0){
			return new Color3f(Localizations.cm4IdToColor(cellComponentTypeID));
		}else{
			// desired color
			cellComponentID = Localizations.cm4IdToColorID(cellComponentTypeID);
		}

		// The same step and offset arithmetic as getPathwayColorInColorModel then runs on the
		// color ID, using the cell component distance and scale keys.
		int distanceToNextColor = ConfigParser.getFirstInteger("cm4Vis_CellComponentColorScaleDistance");

		int numberOfMaxDistanceStepsPerRun = ObjectPool.getColorScalesManager().getNumberOfColors(ConfigParser.getFirstInteger("cm4Vis_CellComponentColorScaleNumber")) / (distanceToNextColor <= 0 ? 1 : distanceToNextColor);
		int colorScaleRun = 0;

		int colorIndex;
		if(cellComponentID > 0 && cellComponentID >= numberOfMaxDistanceStepsPerRun){
			colorScaleRun = cellComponentID / (numberOfMaxDistanceStepsPerRun != 0 ? numberOfMaxDistanceStepsPerRun : 1);
			int remainder = numberOfMaxDistanceStepsPerRun == 0 ? 1 : (cellComponentID % numberOfMaxDistanceStepsPerRun);
			int addPerRun = 0;
			if(colorScaleRun > 0){
				addPerRun = distanceToNextColor / ( colorScaleRun + 1 );
				if(addPerRun < 1){
					addPerRun = 1;
				}
			}
			colorIndex = (remainder * distanceToNextColor) + addPerRun;
		}else{
			colorIndex = cellComponentID * distanceToNextColor;
		}

		return ObjectPool.getColorScalesManager().getColor3f(ConfigParser.getFirstInteger("cm4Vis_CellComponentColorScaleNumber"), colorIndex);
	}

	public Color3f getLocalizationColor3fInColorModel(int cm4LocID) {
		return getCellComponentInColorModel(cm4LocID, true);
	}
	
	public Color getLocalizationColorInColorModel(int cm4LocID){
		Color3f color3f = getCellComponentInColorModel(cm4LocID, true);
		// Builds the AWT Color from the float red, green and blue components.
		return new Color(color3f.getX(),color3f.getY(),color3f.getZ());
	}
}
