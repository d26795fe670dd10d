package org.lorneren.cm1.io;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileFilter;

import org.lorneren.cm1.constants.CM1_CONSTANTS;
import org.lorneren.cm1.engine.DataPool;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

/**
 * Config class to hold configuration data from cm1 in XML format.
 * 
 */
public class Config
{

  private File confFile;
  private XMLOutputter xmlOut;

  public Config()
  {
    // The cm1settings directory must already exist, because createNewFile in checkConf does not
    // create parent directories and throws IOException without them.
    confFile = new File(DataPool.userDirectory + File.separator + "cm1settings" + File.separator + "config.xml");
    xmlOut = new XMLOutputter();
    xmlOut.setFormat(Format.getPrettyFormat());

    // Configure log output file
    System.setProperty("log4j.configuration", "file:///" + DataPool.userDirectory + "cm1settings" + File.separator + "log4j.properties");

    // Runs last, so confFile and the log4j property are already set before any read or write
    // happens.
    checkConf();
  }

  /**
   * Check if a config file exists. If not, create it and try to read it; restore the defaults if reading fails.
   */
  private void checkConf()
  {
    if (!confFile.exists())
    {
      System.err.println("No config file exists, creating new one...");
      try
      {
        // A failure here is only logged; the read and, if that fails, the restore below still run.
        confFile.createNewFile();
      }
      catch (IOException e)
      {
        System.err.println("Attempt to create new file failed.");
        e.printStackTrace();
      }
      try
      {
        // This read runs only when the file did not exist, so it reads the file just created; any
        // exception it throws sends control to restore(), which fills in and writes every default.
        ConfigParser.readDataFromDisc();
      }
      catch (Exception e)
      {
        // Writes the full set of defaults, replacing whatever could not be read.
        this.restore();
      }
    }
  }

  /**
   * Restore the default value of the given key, or of all keys if the key is empty, and write the config to disc.
   */
  public void restore(String key)
  {

    // Wrl folder
    if (key.isEmpty() || key.equals("wrlFolder"))
      ConfigParser.setValue("wrlFolder", DataPool.workspace + File.separator + "Wrl_Files" + File.separator);

    // Pdb folder
    if (key.isEmpty() || key.equals("pdbFolder"))
      ConfigParser.setValue("pdbFolder", DataPool.workspace + File.separator + "Wrl_Files" + File.separator);

    // XML folder
    if (key.isEmpty() || key.equals("xmlFolder"))
      ConfigParser.setValue("xmlFolder", DataPool.workspace + File.separator + "Cell_Files" + File.separator);

    // Last layout
    if (key.isEmpty() || key.equals("lastLayout"))
      ConfigParser.setValue("lastLayout", "");

    // Workspace directory
    if (key.isEmpty() || key.equals("workspace"))
      ConfigParser.setValue("workspace", DataPool.workspace.getAbsolutePath());

    // Cell Component Mapping: the distribution mode used
    if (key.isEmpty() || key.equals("cellComponentDistributionMode"))
      ConfigParser.setValue("cellComponentDistributionMode", Integer.toString(0));

    // Cell Component Mapping: the random number generator seed used
    if (key.isEmpty() || key.equals("cellComponentDistributionSeed"))
      ConfigParser.setValue("cellComponentDistributionSeed", Long.toString(995L));

    // Cell Component Mapping: the comparison distance used
    if (key.isEmpty() || key.equals("cellComponentTypesComparisonDistance"))
      ConfigParser.setValue("cellComponentTypesComparisonDistance", Double.toString(0.4));

    // Cell View: show heads-up-display
    if (key.isEmpty() || key.equals("showHud"))
      ConfigParser.setValue("showHud", Boolean.toString(true));

    // Cell View: sphere cell
    if (key.isEmpty() || key.equals("sphereCell"))
      ConfigParser.setValue("sphereCell", Boolean.toString(false));

    // Algorithm Panel: cell component mapping
    if (key.isEmpty() || key.equals("algorithm_CellComponentMapping"))
      ConfigParser.setValue("algorithm_CellComponentMapping", Boolean.toString(true));

    // Algorithm Panel: Show protocol
    if (key.isEmpty() || key.equals("algorithm_ShowProtocol"))
    {
      ConfigParser.setValue("algorithm_ShowProtocol", Boolean.toString(false));
    }

    // Algorithm Panel: Unique random numbers for all algorithms
    if (key.isEmpty() || key.equals("algorithm_UniqueRandom"))
      ConfigParser.setValue("algorithm_UniqueRandom", Boolean.toString(false));

    // Algorithm Panel: starting value for the unique random number generator
    if (key.isEmpty() || key.equals("algorithm_UniqueRandomSeed"))
      ConfigParser.setValue("algorithm_UniqueRandomSeed", Long.toString(0L));

    // Cm4Data Panel: Database Connection Type
    if (key.isEmpty() || key.equals("cm4Data_DbConnectionType"))
      ConfigParser.setValue("cm4Data_DbConnectionType", Integer.toString(2));

    // Cm4Data Panel: Use Andcell localization
    if (key.isEmpty() || key.equals("cm4Data_AndcellLocalization"))
      ConfigParser.setValue("cm4Data_AndcellLocalization", Boolean.toString(true));

    // Cm4Data Panel: Use BRENDA localization
    if (key.isEmpty() || key.equals("cm4Data_BrendaLocalization"))
      ConfigParser.setValue("cm4Data_BrendaLocalization", Boolean.toString(true));

    // Cm4Data Panel: Use UniProt localization
    if (key.isEmpty() || key.equals("cm4Data_UniprotLocalization"))
      ConfigParser.setValue("cm4Data_UniprotLocalization", Boolean.toString(true));

    // Cm4Data Panel: Get synonyms
    if (key.isEmpty() || key.equals("cm4Data_GetSynonyms"))
      ConfigParser.setValue("cm4Data_GetSynonyms", Boolean.toString(true));

    // Cm4Data Panel: Use BRENDA data to get more synonyms of searched EC Numbers
    if (key.isEmpty() || key.equals("cm4Data_ECSynonymsFromBrenda"))
      ConfigParser.setValue("cm4Data_ECSynonymsFromBrenda", Boolean.toString(false));

    // Cm4Data Panel: Attach LocalizationSources
    if (key.isEmpty() || key.equals("cm4Data_GetLocalizationSources"))
      ConfigParser.setValue("cm4Data_GetLocalizationSources", Boolean.toString(true));

    // Cm4Data Panel: Parse EC numbers from the UniProt description
    if (key.isEmpty() || key.equals("cm4Data_UniprotDescriptionForECParsing"))
      ConfigParser.setValue("cm4Data_UniprotDescriptionForECParsing", Boolean.toString(true));

    // Cm4Data Panel: UniProt: Get also alternative species localizations
    if (key.isEmpty() || key.equals("cm4Data_GetUniprotAlternativeSpeciesLocalizations"))
      ConfigParser.setValue("cm4Data_GetUniprotAlternativeSpeciesLocalizations", Boolean.toString(false));

    // Cm4Data Panel: BRENDA: Get also alternative species localizations
    if (key.isEmpty() || key.equals("cm4Data_GetBrendaAlternativeSpeciesLocalizations"))
      ConfigParser.setValue("cm4Data_GetBrendaAlternativeSpeciesLocalizations", Boolean.toString(false));

    // Cm4Data Panel: Get Kegg Maps
    if (key.isEmpty() || key.equals("cm4Data_GetKeggMaps"))
      ConfigParser.setValue("cm4Data_GetKeggMaps", Boolean.toString(false));

    // Cm4Data Panel: Combine Kegg Maps
    if (key.isEmpty() || key.equals("cm4Data_CombineKeggMaps"))
      ConfigParser.setValue("cm4Data_CombineKeggMaps", Boolean.toString(false));

    // Cm4Data Panel: Combine Kegg Maps Seed
    if (key.isEmpty() || key.equals("cm4Data_CombineKeggMapsSeed"))
      ConfigParser.setValue("cm4Data_CombineKeggMapsSeed", Long.toString(5L));

    // Cm4Vis Panel: Use bright background, true if bright is used
    if (key.isEmpty() || key.equals("cm4Vis_Background_Bright"))
      ConfigParser.setValue("cm4Vis_Background_Bright", Boolean.toString(false));

    // Cm4Vis Panel: Cylinder diameter
    if (key.isEmpty() || key.equals("cm4Vis_CylinderDiameter"))
      ConfigParser.setValue("cm4Vis_CylinderDiameter", Float.toString(0.03F));

    // Cm4Vis Panel: Cylinder connection diameter
    if (key.isEmpty() || key.equals("cm4Vis_CylinderConnectionDiameter"))
      ConfigParser.setValue("cm4Vis_CylinderConnectionDiameter", Float.toString(0.02F));

    // Cm4Vis Panel: Node/Component Mapping
    if (key.isEmpty() || key.equals("cm4Vis_NodeComponentMapping"))
      ConfigParser.setValue("cm4Vis_NodeComponentMapping", Boolean.toString(true));

    // Cm4Vis Panel: Show node label in 3D
    if (key.isEmpty() || key.equals("cm4Vis_NodeLabelIn3D"))
      ConfigParser.setValue("cm4Vis_NodeLabelIn3D", Boolean.toString(false));

    // Cm4Vis Panel: Show full names of enzyme nodes
    if (key.isEmpty() || key.equals("cm4Vis_NodeLabelEnzymeLongNames"))
      ConfigParser.setValue("cm4Vis_NodeLabelEnzymeLongNames", Boolean.toString(false));

    // Cm4Vis Panel: Show full names of compound nodes
    if (key.isEmpty() || key.equals("cm4Vis_NodeLabelCompoundLongNames"))
      ConfigParser.setValue("cm4Vis_NodeLabelCompoundLongNames", Boolean.toString(false));

    // Cm4Vis Panel: Show full names of map nodes
    if (key.isEmpty() || key.equals("cm4Vis_NodeLabelMapLongNames"))
      ConfigParser.setValue("cm4Vis_NodeLabelMapLongNames", Boolean.toString(false));

    // Cm4Vis Panel: Node label font size
    if (key.isEmpty() || key.equals("cm4Vis_NodeLabelFontSize"))
      ConfigParser.setValue("cm4Vis_NodeLabelFontSize", Integer.toString(14));

    // Cm4Vis Panel: Node label scaling
    if (key.isEmpty() || key.equals("cm4Vis_NodeLabelScale"))
      ConfigParser.setValue("cm4Vis_NodeLabelScale", Double.toString(0.1));

    // Cm4Vis Panel: Node label font style
    if (key.isEmpty() || key.equals("cm4Vis_NodeLabelFontStyle"))
      ConfigParser.setValue("cm4Vis_NodeLabelFontStyle", Integer.toString(0));

    // Cm4Vis Panel: Node label color R, G and B (float)
    if (key.isEmpty() || key.equals("cm4Vis_NodeLabelColor"))
    {
      // setValue writes the first component and the two addValue calls follow it, so this key
      // holds x, y and z as three entries in that order; readers that take them as R, G and B
      // depend on this order, and the same pattern holds for every colour key below.
      ConfigParser.setValue("cm4Vis_NodeLabelColor", Float.toString(CM1_CONSTANTS.CM4VIS.NODE_LABEL_COLOR.x));
      ConfigParser.addValue("cm4Vis_NodeLabelColor", Float.toString(CM1_CONSTANTS.CM4VIS.NODE_LABEL_COLOR.y));
      ConfigParser.addValue("cm4Vis_NodeLabelColor", Float.toString(CM1_CONSTANTS.CM4VIS.NODE_LABEL_COLOR.z));
    }

    // Cm4Vis Panel: Node label font name
    if (key.isEmpty() || key.equals("cm4Vis_NodeLabelFontName"))
      ConfigParser.setValue("cm4Vis_NodeLabelFontName", "Times");

    // Cm4Vis Panel: Node Repositioning
    if (key.isEmpty() || key.equals("cm4Vis_NodeRepositioning"))
      ConfigParser.setValue("cm4Vis_NodeRepositioning", Boolean.toString(true));

    // Cm4Vis Panel: Force node mapping to one localization id (-1: off)
    if (key.isEmpty() || key.equals("cm4Vis_ForceMappingToLocId"))
      ConfigParser.setValue("cm4Vis_ForceMappingToLocId", Integer.toString(-1));

    // Cm4Vis Panel: Force node mapping to one membrane id (-1: off)
    if (key.isEmpty() || key.equals("cm4Vis_ForceMappingToMembraneId"))
      ConfigParser.setValue("cm4Vis_ForceMappingToMembraneId", Integer.toString(-1));

    // Cm4Vis Panel: Compounds Color R, G and B (float)
    if (key.isEmpty() || key.equals("cm4Vis_CompoundColor"))
    {
      ConfigParser.setValue("cm4Vis_CompoundColor", Float.toString(CM1_CONSTANTS.CM4VIS.COMPOUND_COLOR.x));
      ConfigParser.addValue("cm4Vis_CompoundColor", Float.toString(CM1_CONSTANTS.CM4VIS.COMPOUND_COLOR.y));
      ConfigParser.addValue("cm4Vis_CompoundColor", Float.toString(CM1_CONSTANTS.CM4VIS.COMPOUND_COLOR.z));
    }

    // Cm4Vis Panel: Compounds Color Selected R, G and B (float)
    if (key.isEmpty() || key.equals("cm4Vis_CompoundColorSelected"))
    {
      ConfigParser.setValue("cm4Vis_CompoundColorSelected", Float.toString(CM1_CONSTANTS.CM4VIS.COMPOUND_COLOR_SELECTED.x));
      ConfigParser.addValue("cm4Vis_CompoundColorSelected", Float.toString(CM1_CONSTANTS.CM4VIS.COMPOUND_COLOR_SELECTED.y));
      ConfigParser.addValue("cm4Vis_CompoundColorSelected", Float.toString(CM1_CONSTANTS.CM4VIS.COMPOUND_COLOR_SELECTED.z));
    }

    // Cm4Vis Panel: Enzymes Color R, G and B (float)
    if (key.isEmpty() || key.equals("cm4Vis_EnzymeColor"))
    {
      ConfigParser.setValue("cm4Vis_EnzymeColor", Float.toString(CM1_CONSTANTS.CM4VIS.ENZYME_COLOR.x));
      ConfigParser.addValue("cm4Vis_EnzymeColor", Float.toString(CM1_CONSTANTS.CM4VIS.ENZYME_COLOR.y));
      ConfigParser.addValue("cm4Vis_EnzymeColor", Float.toString(CM1_CONSTANTS.CM4VIS.ENZYME_COLOR.z));
    }

    // Cm4Vis Panel: Enzymes Color Selected R, G and B (float)
    if (key.isEmpty() || key.equals("cm4Vis_EnzymeColorSelected"))
    {
      ConfigParser.setValue("cm4Vis_EnzymeColorSelected", Float.toString(CM1_CONSTANTS.CM4VIS.ENZYME_COLOR_SELECTED.x));
      ConfigParser.addValue("cm4Vis_EnzymeColorSelected", Float.toString(CM1_CONSTANTS.CM4VIS.ENZYME_COLOR_SELECTED.y));
      ConfigParser.addValue("cm4Vis_EnzymeColorSelected", Float.toString(CM1_CONSTANTS.CM4VIS.ENZYME_COLOR_SELECTED.z));
    }

    // Cm4Vis Panel: Genes Color R, G and B (float)
    if (key.isEmpty() || key.equals("cm4Vis_GeneColor"))
    {
      ConfigParser.setValue("cm4Vis_GeneColor", Float.toString(CM1_CONSTANTS.CM4VIS.GENE_COLOR.x));
      ConfigParser.addValue("cm4Vis_GeneColor", Float.toString(CM1_CONSTANTS.CM4VIS.GENE_COLOR.y));
      ConfigParser.addValue("cm4Vis_GeneColor", Float.toString(CM1_CONSTANTS.CM4VIS.GENE_COLOR.z));
    }

    // Cm4Vis Panel: Genes Color Selected R, G and B (float)
    if (key.isEmpty() || key.equals("cm4Vis_GeneColorSelected"))
    {
      ConfigParser.setValue("cm4Vis_GeneColorSelected", Float.toString(CM1_CONSTANTS.CM4VIS.GENE_COLOR_SELECTED.x));
      ConfigParser.addValue("cm4Vis_GeneColorSelected", Float.toString(CM1_CONSTANTS.CM4VIS.GENE_COLOR_SELECTED.y));
      ConfigParser.addValue("cm4Vis_GeneColorSelected", Float.toString(CM1_CONSTANTS.CM4VIS.GENE_COLOR_SELECTED.z));
    }

    // Cm4Vis Panel: Maps Color R, G and B (float)
    if (key.isEmpty() || key.equals("cm4Vis_MapColor"))
    {
      ConfigParser.setValue("cm4Vis_MapColor", Float.toString(CM1_CONSTANTS.CM4VIS.MAP_COLOR.x));
      ConfigParser.addValue("cm4Vis_MapColor", Float.toString(CM1_CONSTANTS.CM4VIS.MAP_COLOR.y));
      ConfigParser.addValue("cm4Vis_MapColor", Float.toString(CM1_CONSTANTS.CM4VIS.MAP_COLOR.z));
    }

    // Cm4Vis Panel: Maps Color Selected R, G and B (float)
    if (key.isEmpty() || key.equals("cm4Vis_MapColorSelected"))
    {
      ConfigParser.setValue("cm4Vis_MapColorSelected", Float.toString(CM1_CONSTANTS.CM4VIS.MAP_COLOR_SELECTED.x));
      ConfigParser.addValue("cm4Vis_MapColorSelected", Float.toString(CM1_CONSTANTS.CM4VIS.MAP_COLOR_SELECTED.y));
      ConfigParser.addValue("cm4Vis_MapColorSelected", Float.toString(CM1_CONSTANTS.CM4VIS.MAP_COLOR_SELECTED.z));
    }

    // Cm4Vis Panel: Others Color R, G and B (float)
    if (key.isEmpty() || key.equals("cm4Vis_OtherColor"))
    {
      ConfigParser.setValue("cm4Vis_OtherColor", Float.toString(CM1_CONSTANTS.CM4VIS.OTHER_COLOR.x));
      ConfigParser.addValue("cm4Vis_OtherColor", Float.toString(CM1_CONSTANTS.CM4VIS.OTHER_COLOR.y));
      ConfigParser.addValue("cm4Vis_OtherColor", Float.toString(CM1_CONSTANTS.CM4VIS.OTHER_COLOR.z));
    }

    // Cm4Vis Panel: Others Color Selected R, G and B (float)
    if (key.isEmpty() || key.equals("cm4Vis_OtherColorSelected"))
    {
      ConfigParser.setValue("cm4Vis_OtherColorSelected", Float.toString(CM1_CONSTANTS.CM4VIS.OTHER_COLOR_SELECTED.x));
      ConfigParser.addValue("cm4Vis_OtherColorSelected", Float.toString(CM1_CONSTANTS.CM4VIS.OTHER_COLOR_SELECTED.y));
      ConfigParser.addValue("cm4Vis_OtherColorSelected", Float.toString(CM1_CONSTANTS.CM4VIS.OTHER_COLOR_SELECTED.z));
    }

    // Cm4Vis Panel: Color enzyme nodes by their localization
    if (key.isEmpty() || key.equals("cm4Vis_NodesLocColoringEnzymes"))
      ConfigParser.setValue("cm4Vis_NodesLocColoringEnzymes", Boolean.toString(false));

    // Cm4Vis Panel: Color compounds nodes by their localization
    if (key.isEmpty() || key.equals("cm4Vis_NodesLocColoringCompounds"))
      ConfigParser.setValue("cm4Vis_NodesLocColoringCompounds", Boolean.toString(false));

    // Cm4Vis Panel: Color map nodes by their localization
    if (key.isEmpty() || key.equals("cm4Vis_NodesLocColoringMaps"))
      ConfigParser.setValue("cm4Vis_NodesLocColoringMaps", Boolean.toString(false));

    // Cm4Vis Panel: Show node values
    if (key.isEmpty() || key.equals("cm4Vis_NodesShowValues"))
      ConfigParser.setValue("cm4Vis_NodesShowValues", Boolean.toString(false));

    // Cm4Vis Panel: Show NaN values also
    if (key.isEmpty() || key.equals("cm4Vis_NodesShowNaNValues"))
      ConfigParser.setValue("cm4Vis_NodesShowNaNValues", Boolean.toString(false));

    // Cm4Vis Panel: Colorscale for edges: colors
    if (key.isEmpty() || key.equals("cm4Vis_EdgeColorScaleNumber"))
      ConfigParser.setValue("cm4Vis_EdgeColorScaleNumber", Integer.toString(0));

    // Cm4Vis Panel: Colorscale for edges: distance
    if (key.isEmpty() || key.equals("cm4Vis_EdgeColorScaleDistance"))
      ConfigParser.setValue("cm4Vis_EdgeColorScaleDistance", Integer.toString(0));

    // Cm4Vis Panel: Edges: use localization colors
    if (key.isEmpty() || key.equals("cm4Vis_EdgesUseLocalizationColors"))
      ConfigParser.setValue("cm4Vis_EdgesUseLocalizationColors", Boolean.toString(false));

    // Cm4Vis Panel: Cell Component Colorscale: colors
    if (key.isEmpty() || key.equals("cm4Vis_CellComponentColorScaleNumber"))
      ConfigParser.setValue("cm4Vis_CellComponentColorScaleNumber", Integer.toString(0));

    // Cm4Vis Panel: Cell Component Colorscale: distance
    if (key.isEmpty() || key.equals("cm4Vis_CellComponentColorScaleDistance"))
      ConfigParser.setValue("cm4Vis_CellComponentColorScaleDistance", Integer.toString(0));

    // Cm4Vis Panel: Shading on nodes and cylinders
    if (key.isEmpty() || key.equals("cm4Vis_NodeAndCylinderShading"))
      ConfigParser.setValue("cm4Vis_NodeAndCylinderShading", Boolean.toString(true));

    // Cm4Vis Panel: Default Vertex Scale
    if (key.isEmpty() || key.equals("cm4Vis_VertexScale"))
      ConfigParser.setValue("cm4Vis_VertexScale", Float.toString(0.003F));

    // Graph View 2D: Node Radius
    if (key.isEmpty() || key.equals("cm4Vis_Jung2DNodeRadius"))
      ConfigParser.setValue("cm4Vis_Jung2DNodeRadius", Integer.toString(30));

    // Graph View 2D: Node Rect Width
    if (key.isEmpty() || key.equals("cm4Vis_Jung2DNodeRectWidth"))
      ConfigParser.setValue("cm4Vis_Jung2DNodeRectWidth", Integer.toString(100));

    // Graph View 2D: Node Rect Height
    if (key.isEmpty() || key.equals("cm4Vis_Jung2DNodeRectHeight"))
      ConfigParser.setValue("cm4Vis_Jung2DNodeRectHeight", Integer.toString(30));

    // Graph View 2D: Node Rect Width Adjustment Factor
    if (key.isEmpty() || key.equals("cm4Vis_Jung2DNodeRectAutoWidthAdjustmentFactor"))
      ConfigParser.setValue("cm4Vis_Jung2DNodeRectAutoWidthAdjustmentFactor", Integer.toString(13));

    // Graph View 2D: Node Shape Circle
    if (key.isEmpty() || key.equals("cm4Vis_Jung2DNodeShapeCircle"))
      ConfigParser.setValue("cm4Vis_Jung2DNodeShapeCircle", Boolean.toString(false));

    // Graph View 2D: Node Localization visualization
    if (key.isEmpty() || key.equals("cm4Vis_Jung2DNodeLocalizationVisualization"))
      ConfigParser.setValue("cm4Vis_Jung2DNodeLocalizationVisualization", Boolean.toString(true));

    // Graph View 2D: Node Color selection visualization brighter
    if (key.isEmpty() || key.equals("cm4Vis_Jung2DNodeBrighterColorSelection"))
      ConfigParser.setValue("cm4Vis_Jung2DNodeBrighterColorSelection", Boolean.toString(false));

    // Graph View 2D: Node Rect Width Adjustment
    if (key.isEmpty() || key.equals("cm4Vis_Jung2DNodeRectAutoWidthAdjustment"))
      ConfigParser.setValue("cm4Vis_Jung2DNodeRectAutoWidthAdjustment", Boolean.toString(true));

    // Graph View 2D: Edge Diameter
    if (key.isEmpty() || key.equals("cm4Vis_Jung2DEdgeDiameter"))
      ConfigParser.setValue("cm4Vis_Jung2DEdgeDiameter", Integer.toString(5));

    // Graph View 2D: Color Selection Mode
    if (key.isEmpty() || key.equals("cm4Vis_Jung2DColorSelectionMode"))
      ConfigParser.setValue("cm4Vis_Jung2DColorSelectionMode", Integer.toString(2));

    // Graph View 2D: Edge Use Curves
    if (key.isEmpty() || key.equals("cm4Vis_Jung2DEdgeUseCurves"))
      ConfigParser.setValue("cm4Vis_Jung2DEdgeUseCurves", Boolean.toString(true));

    // Graph View 2D: Edge show values
    if (key.isEmpty() || key.equals("cm4Vis_Jung2DEdgeShowValues"))
      ConfigParser.setValue("cm4Vis_Jung2DEdgeShowValues", Boolean.toString(true));

    // Graph View 2D: Edge show tour
    if (key.isEmpty() || key.equals("cm4Vis_Jung2DEdgeShowTour"))
      ConfigParser.setValue("cm4Vis_Jung2DEdgeShowTour", Boolean.toString(true));

    // Graph View 2D: Edge show reaction labels
    if (key.isEmpty() || key.equals("cm4Vis_Jung2DEdgeReactionLabels"))
      ConfigParser.setValue("cm4Vis_Jung2DEdgeReactionLabels", Boolean.toString(false));

    // CellUniverse: near plane
    if (key.isEmpty() || key.equals("celluniverse_NearPlane"))
      ConfigParser.setValue("celluniverse_NearPlane", Double.toString(0.001));

    // CellUniverse: far plane
    if (key.isEmpty() || key.equals("celluniverse_FarPlane"))
      ConfigParser.setValue("celluniverse_FarPlane", Double.toString(20.0));

    // Omegalib: near plane
    if (key.isEmpty() || key.equals("omegalib_NearPlane"))
      ConfigParser.setValue("omegalib_NearPlane", Double.toString(0.01));

    // Omegalib: far plane
    if (key.isEmpty() || key.equals("omegalib_FarPlane"))
      ConfigParser.setValue("omegalib_FarPlane", Double.toString(20.0));

    // Tracking: head tracking xyz-movement
    if (key.isEmpty() || key.equals("tracking_HeadTrackingXYZMovement"))
      ConfigParser.setValue("tracking_HeadTrackingXYZMovement", Boolean.toString(CM1_CONSTANTS.TRACKING.HEAD_TRACKING_XYZ_MOVEMENT));

    // Tracking: head tracking z-movement
    if (key.isEmpty() || key.equals("tracking_HeadTrackingZMovement"))
      ConfigParser.setValue("tracking_HeadTrackingZMovement", Boolean.toString(CM1_CONSTANTS.TRACKING.HEAD_TRACKING_Z_MOVEMENT));

    // Tracking: Tracking sensitivity
    if (key.isEmpty() || key.equals("tracking_Tracking_Sensitivity"))
      ConfigParser.setValue("tracking_Tracking_Sensitivity", Double.toString(CM1_CONSTANTS.TRACKING.TRACKING_SENSITIVITY));

    // Tracking: Head Tracking xy-Sensitivity
    if (key.isEmpty() || key.equals("tracking_HeadTracking_XY_Sensitivity"))
      ConfigParser.setValue("tracking_HeadTracking_XY_Sensitivity", Double.toString(CM1_CONSTANTS.TRACKING.HEAD_TRACKING_XY_SENSITIVITY));

    // Tracking: Head Tracking z-Sensitivity
    if (key.isEmpty() || key.equals("tracking_HeadTracking_Z_Sensitivity"))
      ConfigParser.setValue("tracking_HeadTracking_Z_Sensitivity", Double.toString(CM1_CONSTANTS.TRACKING.HEAD_TRACKING_Z_SENSITIVITY));

    // Write data to disc
    try
    {
      // Reached after every branch, so a key that matches no branch still rewrites the file
      // without changing any value. A null key fails earlier, at the first key.isEmpty() call.
      ConfigParser.writeDataToDisc();
    }
    catch (Exception e)
    {
      // A failed write is only printed; the values set above remain in ConfigParser and the caller
      // is not told.
      e.printStackTrace();
    }
  }

  public void restore()
  {
    // The empty string matches the key.isEmpty() test in every branch, so this resets all keys and
    // writes the file once.
    this.restore("");
  }

  /**
   * Copies the jar found at path to extract + "_extract.jar", then unpacks its entries into the
   * directory extract. For extract "/tmp/lib" the temporary copy is "/tmp/lib_extract.jar".
   */
  public static void extractFromJar(String path, String extract) throws Exception
  {
    File extract_tmp = new File(extract + "_extract.jar");
    // If extract already exists... delete it
    if (extract_tmp.exists())
    {
      // An older temporary copy is replaced by an empty file before the new copy is written.
      extract_tmp.delete();
      extract_tmp.createNewFile();
    }
    // Looks the jar up on the context class path first; only if that yields null is path treated
    // as a file system path, and opening that stream throws if no such file exists.
    InputStream is = Thread.currentThread().getContextClassLoader().getResourceAsStream(path);
    if (is == null) is = new File(path).toURI().toURL().openStream();

    FileOutputStream os = new FileOutputStream(extract_tmp);
    byte[] bytes = new byte[1024];

    int bytesread;
    // read returns -1 only at the end of the stream; each chunk is written with its actual length
    // because the last one is usually shorter than 1024 bytes.
    while ((bytesread = is.read(bytes)) >= 0)
    {
      os.write(bytes, 0, bytesread);
    }

    os.close();
    is.close();

    JarFile jar = new JarFile(extract_tmp);
    Enumeration<JarEntry> en = jar.entries();

    // The target directory is created before any entry is written; mkdirs does nothing if it
    // already exists.
    new File(extract).mkdirs();

    while (en.hasMoreElements())
    {
      JarEntry file = en.nextElement();
      // The name is upper-cased first, so any entry with META-INF anywhere in its path, in any
      // case, is skipped, including manifests and signature files.
      if (file.getName().toUpperCase().contains("META-INF")) continue;
      if (file.isDirectory())
      {
        // replaceFirst treats path + "extract" as a regular expression, so characters such as '.'
        // in path match any character; names that do not contain the prefix are used whole. With
        // path "n/", the entry "n/extract/a.bin" becomes "/a.bin" and is written as extract +
        // separator + "/a.bin".
        new File(extract + File.separator + file.getName().replaceFirst(path + "extract", "")).mkdirs();
        continue;
      }
      // The output path is derived exactly as for directory entries above, so files land inside
      // the directories created for them.
      File f = new File(extract + File.separator + file.getName().replaceFirst(path + "extract", ""));
      // Existing files are kept as they are, so running this again never overwrites earlier
      // extracted files, even if the jar content differs.
      if (f.exists()) continue;
      is = jar.getInputStream(file); // get the input stream
      FileOutputStream fos = new FileOutputStream(f);
      bytes = new byte[1024];
      while (true)
      {
        int readCount = is.read(bytes);
        if (readCount < 0) break;
        fos.write(bytes, 0, readCount);
      }
      // Each entry's output stream is closed before the next entry is opened.
      fos.close();
      is.close();
    }

    // The temporary jar is removed only when the JVM exits, not here.
    extract_tmp.deleteOnExit();

  }

  /**
   * Depth-first: children are deleted before their directory, because File.delete does not remove
   * a non-empty directory. A plain file is simply deleted. Return values of delete are not
   * checked, so failures pass silently.
   */
  public static void deleteDir(File dir)
  {
    if (dir.isDirectory())
    {
      File[] children = dir.listFiles();
      for (int i = 0; i < children.length; i++)
        deleteDir(children[i]);
    }
    dir.delete();
  }

  /**
   * Lets the user pick or name a workspace directory. Returns it, creating it if needed, or null
   * when the dialog is cancelled or the directory cannot be created.
   */
  public static File askForWorkspace()
  {
    JFileChooser chooser = new JFileChooser();
    // Files are selectable as well, so a typed name that does not exist yet is accepted and
    // created below; the filter still lists only directories.
    chooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
    chooser.setMultiSelectionEnabled(false);
    chooser.setDialogTitle("Select your workspace location");
    chooser.setAcceptAllFileFilterUsed(false);
    chooser.setFileFilter(new FileFilter()
    {
      public boolean accept(File f)
      {
        return f.isDirectory();
      }

      public String getDescription()
      {
        return "Directories";
      }
    });
    chooser.setCurrentDirectory(new File(System.getProperty("user.home")));
    chooser.setSelectedFile(new File("Cm1_Workspace"));

    int val = chooser.showDialog(null, "Accept");

    if (val == JFileChooser.CANCEL_OPTION) return null;
    else
    {
      File f = chooser.getSelectedFile();
      // mkdirs runs only when the path does not exist. An existing plain file also passes exists()
      // and is returned as it is.
      if (f.exists() || f.mkdirs())
      {
        return f;
      }
      else
      {
        JOptionPane.showMessageDialog(null, "Directory cannot be created!", "ERROR", JOptionPane.ERROR_MESSAGE);
        return null;
      }
    }
  }

  /**
   * Default directories inside the workspace; both stay null until initFilePaths has been called.
   */
  public static class IO
  {

    public static File DEFAULTWRLDIRECTORY;
    public static File DEFAULTCELLDIRECTORY;

    /**
     * DataPool.workspace must be set before this call. The paths are fixed at call time, so a
     * later workspace change needs another call.
     */
    public static void initFilePaths()
    {
      DEFAULTWRLDIRECTORY = new File(DataPool.workspace.getAbsolutePath() + File.separator + CM1_CONSTANTS.IO.DEFAULTWRLDIRECTORY);
      DEFAULTCELLDIRECTORY = new File(DataPool.workspace.getAbsolutePath() + File.separator + CM1_CONSTANTS.IO.DEFAULTCELLDIRECTORY);
    }

  }

}
