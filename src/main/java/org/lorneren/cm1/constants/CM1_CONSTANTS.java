/*
 * Central settings for the program, grouped into nested static classes by concern: editions,
 * optional extensions, cell component placement, 3D view, database retrieval, pathway
 * visualization, head tracking, file locations, GUI, layout algorithms and thread priority. Most
 * members are public static final, but some plain static fields (sound flags, stereo view modes,
 * database addressing and timeout, tracking sensitivities) are mutable shared state that any class
 * can change at run time. Several File and path fields are built from DataPool.userDirectory when
 * their class is initialized. Each nested class initializes on its own first use, not together
 * with the outer class.
 */
package org.lorneren.cm1.constants;

import java.awt.Color;
import java.awt.Font;
import java.io.File;
import java.util.Locale;

import javax.vecmath.Color3f;

import org.lorneren.cm1.engine.DataPool;

/**
 * Outer fields, including the paths built from DataPool.userDirectory, are fixed once when this
 * class is first initialized, so later changes to that directory value do not reach them.
 */
public class CM1_CONSTANTS {

    public static final String NAMEOFTHISPROGRAM = "LorneRen CellExplorer";

    public static final String SHORTNAMEOFTHISPROGRAM = "CmCX";

    public static final String VERSION = "Version 1.2.1_0";

    public static final String STANDALONENAME = "(Standalone)";

    public static final String WEBSTARTNAME = "(Webstart)";

    /**
     * The value 1 equals EDITIONS.PATHWAY_EDITION and EDITION_TITLE repeats PATHWAY_EDITION_TITLE
     * as separate literals, so switching edition means changing both lines to another matching
     * pair.
     */
    public static final int EDITION = 1;

    public static final String EDITION_TITLE = "Pathway Edition";

    public static final Locale FORCE_LANGUAGE = Locale.ENGLISH;

    /**
     * Not final, so this flag and the next one are shared mutable state that any class can switch
     * at run time.
     */
    public static boolean JOAL_SOUND_SUPPORT = false;

    public static boolean PLAY_SOUNDS_IN_CELL_UNIVERSE = false;


    /**
     * Five default cell files, the first with a Cm4 extension and the rest Cm3. The array
     * reference is final but its elements can still be reassigned.
     */
    static public final String[] TOOL_BAR_FILES = // default files
            {"/Cell_Files/Animal_Cell__1_73__hsa00010-20__1_5__for_Allmer_2014[Cm4]/Animal_Cell_and_Citrate_Cycle.Cm4",
            "/Cell_Files/Animal_Cell__1_6[Cm3]/Animal_Cell.Cm3", 
            "/Cell_Files/Plant_Cell__1_94[Cm3]/Plant_Cell.Cm3", 
            "/Cell_Files/Astrosoma_CCDB7503[Cm3]/Nerve_Cell_Astrosoma.Cm3",
            "/Cell_Files/Prokaryotic_Cell__1_0[Cm3]/Prokaryotic_Cell.Cm3"};

    static public final boolean TOOL_BAR_FILES_ADD = false; // add default and edu files

    /**
     * Same grey as CANVAS_DARK_BACKGROUND in Java 3D's 0..1 range: 79 / 255 = 0.3098 for each
     * channel, so the two must be changed together.
     */
    public static final Color3f UNIVERSE_DARK_BACKGROUND = new Color3f(0.30980393f, 0.30980393f, 0.30980393f);
    public static final Color CANVAS_DARK_BACKGROUND = new Color(79, 79, 79);
    /**
     * Matches CANVAS_BRIGHT_BACKGROUND channel by channel: 243 / 255 = 0.9529, 246 / 255 = 0.9647,
     * 251 / 255 = 0.9843.
     */
    public static final Color3f UNIVERSE_BRIGHT_BACKGROUND = new Color3f(0.9529411765f, 0.9647058824f, 0.9843137255f);
    public static final Color CANVAS_BRIGHT_BACKGROUND = new Color(243, 246, 251);

    /**
     * These two Colors are the same values as FONT_COLOR_HTML_RED and FONT_COLOR_HTML_RED_BRIGHT,
     * e.g. 0xff, 0x50, 0x50 is #ff5050, so edits must keep each pair equal.
     */
    public static final Color FONT_COLOR_RED = new Color(0xff, 0x50, 0x50);
    public static final Color FONT_COLOR_RED_BRIGHT = new Color(0xff, 0x8c, 0x8c);

    public static final String FONT_COLOR_HTML_RED = "#ff5050";
    public static final String FONT_COLOR_HTML_RED_BRIGHT = "#ff8c8c";
    public static final String FONT_COLOR_HTML_GREEN = "#b2ffb2";
    public static final String FONT_COLOR_HTML_BLUE = "#b2b2ff";
    public static final String FONT_COLOR_HTML_GREY = "#999999";

    public static final boolean SHOW_HUD = true;

    /**
     * The path joins DataPool.userDirectory, cm1images and icons with File.separator, and is
     * evaluated once at class initialization.
     */
    public static final File MAIN_ICON = new File(DataPool.userDirectory + File.separator + "cm1images" + File.separator + "icons" + File.separator + "Cm1_Icon.gif");
    public static final File MAIN_ABOUT_ICON = new File(DataPool.userDirectory + File.separator + "cm1images" + File.separator + "icons" + File.separator + "Cm1_Logo_Medium.jpg");

    public static final String[] STARTUP_IMAGES_CM1 = {DataPool.userDirectory + File.separator + "cm1images" + File.separator + "Cm_1_2_1_init_screens_2014_1.jpg",
            DataPool.userDirectory + File.separator + "cm1images" + File.separator + "Cm_1_2_1_init_screens_2014_2.jpg",
            DataPool.userDirectory + File.separator + "cm1images" + File.separator + "Cm_1_2_1_init_screens_2014_3.jpg"};

    /**
     * Length 3 matches the three STARTUP_IMAGES_CM1 entries, one text colour per image. Entries
     * start as null until assigned, and the array is final only as a reference.
     */
    public static final Color[] STARTUP_DIALOG_TEXT_FOREGROUND_CM1 = new Color[3];

    public static final String[] STARTUP_IMAGES_CM4 = { DataPool.userDirectory + File.separator + "cm1images" + File.separator + "Cm_4_2_1_init_screens_2014_1.jpg",
            DataPool.userDirectory + File.separator + "cm1images" + File.separator + "Cm_4_2_1_init_screens_2014_2.jpg",
            DataPool.userDirectory + File.separator + "cm1images" + File.separator + "Cm_4_2_1_init_screens_2014_3.jpg",
            DataPool.userDirectory + File.separator + "cm1images" + File.separator + "Cm_4_2_1_init_screens_2014_4.jpg"};

    /**
     * Length 4 pairs with the four STARTUP_IMAGES_CM4 paths, and its entries also start as null.
     */
    public static final Color[] STARTUP_DIALOG_TEXT_FOREGROUND_CM4 = new Color[4];

    public static final class EDITIONS {

        public static final int DEVELOPER_EDITION = 0;
        public static final int PATHWAY_EDITION = 1;
        public static final int EDUCATIONAL_EDITION = 2;

        public static final String DEVELOPER_EDITION_TITLE = "Developer Edition";
        public static final String PATHWAY_EDITION_TITLE = "Pathway Edition";
        public static final String EDUCATIONAL_EDITION_TITLE = "Educational Edition";

        /**
         * Language codes 11 and 12 lie outside the 0 to 2 range of the edition codes, so the two
         * groups cannot be confused.
         */
        public static final int ENGLISH_EDITION = 11;
        public static final int GERMAN_EDITION = 12;
    }

    /**
     * Extensions rely on third party source code
     */
    public static final class EXTENSIONS {

        public static final boolean ENABLE_SYBELIX = false;
        public static final boolean ENABLE_SPACENAVIGATOR = false;
        public static final boolean ENABLE_LEAPMOTION = false;
        
        public static final boolean VANTED = false;

        public static final boolean OMEGALIB = false;
        public static final boolean OMEGALIB_SSH = false;
        public static final int OMEGALIB_MACHINE_CAVE2 = 1001;
        public static final int OMEGALIB_MACHINE_TRIOHEAD = 1002;
        /**
         * Points to the triohead value, 1002. Choosing the other machine means assigning
         * OMEGALIB_MACHINE_CAVE2 here.
         */
        public static final int OMEGALIB_MACHINE = OMEGALIB_MACHINE_TRIOHEAD;
        /**
         * Front 0.01 and back 20 give a far-to-near ratio of 2000, against 20000 for the default
         * J3D clip distances.
         */
        public static final double OMEGALIB_VIEW_FRONT_CLIP_DISTANCE = 0.01;
        public static final double OMEGALIB_VIEW_BACK_CLIP_DISTANCE = 20;
    }

    public static final class CELL_COMPONENT_DISTRIBUTION {

        public static final int CELL_COMPONENT_DISTRIBUTION_MODE = 0;
        /**
         * 0x3E3 is 995 in decimal. As a fixed seed it lets the same input produce the same
         * placement on every run.
         */
        public static final long CELL_COMPONENT_DISTRIBUTION_SEED = 0x3E3;

        public static final double CELL_COMPONENT_TYPES_COMPARISON_DISTANCE = 0.4;

        public static final boolean CELL_COMPONENT_DISTRIBUTION_SPHERECELL = false;
        public static final float CELL_COMPONENT_DISTRIBUTION_LAYER_DISTANCE = 50.0f;
        public static final int CELL_COMPONENT_DISTRIBUTION_LAYER_RESOLUTION = 64;
    }

    public static class J3D {

        public static final int VIEW_FRONT_CLIP_POLICY = 2;
        public static final int VIEW_BACK_CLIP_POLICY = 2;
        /**
         * With back distance 20 the far-to-near ratio is 20 / 0.001 = 20000.
         */
        public static final double VIEW_FRONT_CLIP_DISTANCE = 0.001;
        public static final double VIEW_BACK_CLIP_DISTANCE = 20;

        public static final boolean VIEW_ANTIALIASING = false;

        public static final int VIEW_TRANSPARENCY_SORTING = 1;
        public static final int CELLCOMPONENT_TRANSPARENCY_ATTRIBUTES = 1;
        
        /**
         * These stereo mode ints are not final and are mutable at run time. Modes use 10 to 13,
         * scaling 20 to 21 and autofocus 30 to 31, so codes from different groups never collide.
         */
        public static int STEREO_VIEW_MODE__SIDE_BY_SIDE__LEFT_LEFT = 10;
        public static int STEREO_VIEW_MODE__SIDE_BY_SIDE__LEFT_RIGHT = 11;
        public static int STEREO_VIEW_MODE__OVER_UNDER__TOP_LEFT = 12;
        public static int STEREO_VIEW_MODE__OVER_UNDER__TOP_RIGHT = 13;
        /**
         * Copies the value 12 at class initialization. Reassigning OVER_UNDER__TOP_LEFT later does
         * not change this default, and the same holds for the scaling and autofocus defaults.
         */
        public static int STEREO_VIEW_MODE__STANDARD = STEREO_VIEW_MODE__OVER_UNDER__TOP_LEFT;

        public static int STEREO_VIEW_MODE_SCALING__NORMAL = 20;
        public static int STEREO_VIEW_MODE_SCALING__DOUBLE = 21;
        public static int STEREO_VIEW_MODE_SCALING__STANDARD = STEREO_VIEW_MODE_SCALING__DOUBLE;

        public static int STEREO_VIEW_MODE_AUTOFOCUS__FIX = 30;
        public static int STEREO_VIEW_MODE_AUTOFOCUS__AUTO = 31;
        public static int STEREO_VIEW_MODE_AUTOFOCUS__STANDARD = STEREO_VIEW_MODE_AUTOFOCUS__AUTO;
        
        public static final boolean STEREOSCOPIC_3D_PERFORMANCE_MODE = false;
        public static final boolean STEREOSCOPIC_3D_UPDATE_FOCUS = false;
        public static final boolean STEREOSCOPIC_3D_QUAD_MODE_PREFERRED = true;
    }

    public static final class CM4DATA {

        public static boolean DB_USE_ADDRESSING = true;
        public static boolean DB_USE_ADDRESSING_ONLY_6060 = true;

        /**
         * 100 * 60 * 1000 = 6,000,000 milliseconds, well within int range. The field is not final,
         * so it can be changed at run time.
         */
        public static int DB_CONNECTION_TIMEOUT = 100 * (60 * 1000); // 100 minutes

        public static final int DB_CONNECTION_TYPE = 2;

        public static final boolean ANDCELL_LOCALIZATION = true;  // set all localization queries to false in order to deactivate the localization search altogether
        public static final boolean BRENDA_LOCALIZATION = true;
        public static final boolean UNIPROT_LOCALIZATION = true;

        public static final boolean GET_SYNONYMS = true;
        public static final boolean EC_SYNONYMS_FROM_BRENDA = false; // if set to true and "GET_SYNONYMS" is set to true synonyms for compounds will also be downloaded from BRENDA
        public static final boolean GET_LOCALIZATION_SOURCES = true;

        public static final boolean UNIPROT_DESCRIPTION_FOR_EC_PARSING = true;
        public static final boolean GET_UNIPROT_ALTERNATIVE_SPECIES_LOC = false; // if set to true parsing only of "organism" only for: (1) human proteins without EC (2) and species with known localisation
        public static final boolean GET_ALL_ALTERNATIVE_SPECIES_LOC = false; // this additionally fetches EC numbers and localisations from other species if not set to "taxonomy:9606"; set GET_UNIPROT_ALTERNATIVE_SPECIES_LOC=false to use all species

        public static final boolean GET_KEGG_MAPS = false;

        // combine multiple KEGG maps into one
        public static final boolean COMBINE_KEGG_MAPS = false;
        /**
         * 0x5 is simply 5. Like the distribution seed, it fixes the random sequence so repeated
         * runs give the same result.
         */
        public static final long COMBINE_KEGG_MAPS_SEED = 0x5;
    }

    public static final class CM4VIS {

        public static final boolean BACKGROUND_BRIGHT_APPEARANCE = false;  // default is standard Cm1 dark background

        public static final boolean NODE_COMPONENT_MAPPING = true;

        public static final boolean FREE_NODE_REPOSITIONING = true;

        // PROPERTIES of enzyme cylinders
        public static final float CYLINDER_DIAMETER = 0.03f;
        public static final float CYLINDER_CONNECTION_DIAMETER = 0.02f;

        public static final float VERTEX_SCALE = 0.003f;
        public static final double MOUSE_SENSIBILITY = 0.001;

        // label output
        public static final boolean LABEL_NODES_IN_3D = false;

        // name handling
        public static final boolean LABEL_COMPOUND_LONG_NAMES = false;
        public static final boolean LABEL_ENZYME_LONG_NAMES = false;
        public static final boolean LABEL_MAP_LONG_NAMES = false;

        // IMPORTANT PROPERTIES for node label
        public static final int NODE_LABEL_FONT_SIZE = 14; // used to determine font scale
        public static final double NODE_LABEL_SCALE = 0.1; // scale of node label font/text
        public static final int NODE_LABEL_FONT_STYLE = Font.PLAIN;
        public static final Color3f NODE_LABEL_COLOR = new Color3f(1.0f, 1.0f, 1.0f);
        public static final String NODE_LABEL_FONT_NAME = "Times";

        // node coloring (local search)
        public static final boolean NODE_LOC_COLORING_ENZYMES = false;
        public static final boolean NODE_LOC_COLORING_COMPOUNDS = false;
        public static final boolean NODE_LOC_COLORING_MAPS = false;

        // display expression values as color or number
        public static final boolean NODE_SHOW_VALUES = false;
        // display expression values for NAN-enzymes as number (instead of color channel 128/128)
        public static final boolean NODE_SHOW_NAN_VALUES = false;

        public static final boolean NODE_AND_CYLINDER_SHADING = true;
        // shading getting white (RGB+) during selection is determined by this adder-value added to all 3 color components
        public static final float NODE_HIGHLIGHT_COLOR_SUMMAND = 0.3f;

        public static final int FORCE_MAPPING_TO_LOC_ID = -1; // e.g. Cm2Editor.otherOrganellesArray.indexOf("Cytosol");
        public static final int FORCE_MAPPING_TO_MEMBRANELOC_ID = -1; // e.g. Cm2Editor.cellMembraneArray.indexOf("Cytosol");

        // default node colors are not used for colored nodes
        public static final Color3f COMPOUND_COLOR = new Color3f(0.00f, 0.00f, 1.00f);
        /**
         * Each selected colour moves its base colour halfway towards white on every channel, e.g.
         * compound (0, 0, 1) becomes (0.5, 0.5, 1). NODE_HIGHLIGHT_COLOR_SUMMAND instead adds 0.3
         * to all three channels, so grey 0.6 would become 0.9.
         */
        public static final Color3f COMPOUND_COLOR_SELECTED = new Color3f(0.5f, 0.5f, 1.00f);

        public static final Color3f ENZYME_COLOR = new Color3f(1.00f, 0.00f, 0.00f);
        public static final Color3f ENZYME_COLOR_SELECTED = new Color3f(1.00f, 0.5f, 0.50f);

        public static final Color3f GENE_COLOR = new Color3f(0.00f, 1.00f, 0.00f);
        public static final Color3f GENE_COLOR_SELECTED = new Color3f(0.5f, 1.00f, 0.50f);

        public static final Color3f MAP_COLOR = new Color3f(0.5f, 0.5f, 0.5f);
        /**
         * Grey node colours are lightened by 0.2 instead of halved towards white: map 0.5 becomes
         * 0.7, other 0.6 becomes 0.8.
         */
        public static final Color3f MAP_COLOR_SELECTED = new Color3f(0.7f, 0.7f, 0.7f);

        public static final Color3f OTHER_COLOR = new Color3f(0.6f, 0.6f, 0.6f);
        public static final Color3f OTHER_COLOR_SELECTED = new Color3f(0.8f, 0.8f, 0.8f);

        public static final int EDGE_COLORSCALE_NUMBER = 0;
        public static final int EDGE_COLORSCALE_COLOR_DISTANCE = 0;
        public static final boolean EDGE_USE_LOCALIZATION_COLORS = false;

        public static final int CELL_COMPONENT_COLORSCALE_NUMBER = 0; // here the source organism defines colors
        public static final int CELL_COMPONENT_COLORSCALE_COLOR_DISTANCE = 0;

        // database colors
        public static final Color DATABASE_COLOR_ANDCELL = new Color(209, 161, 64);
        /**
         * Each Color here must stay equal to its HMTL string below, e.g. BRENDA (0, 0, 102) is
         * #000066 and ANDCELL (209, 161, 64) is #d1a140, because nothing derives one from the
         * other.
         */
        public static final Color DATABASE_COLOR_BRENDA = new Color(0, 0, 102);
        public static final Color DATABASE_COLOR_GO = new Color(55, 118, 215);
        public static final Color DATABASE_COLOR_REACTOME = new Color(135, 136, 194);
        public static final Color DATABASE_COLOR_UNIPROT = new Color(143, 195, 195);
        public static final Color DATABASE_COLOR_SBML = new Color(252, 255, 0);
        
        // database colors as HTML codes
        public static final String DATABASE_COLOR_HMTL_ANDCELL = "#d1a140";
        public static final String DATABASE_COLOR_HMTL_BRENDA = "#000066";
        public static final String DATABASE_COLOR_HMTL_GO = "#3776d7";
        public static final String DATABASE_COLOR_HMTL_REACTOME = "#8788c2";
        public static final String DATABASE_COLOR_HMTL_UNIPROT = "#8fc3c3";
        public static final String DATABASE_COLOR_HMTL_SBML = "#fcff00";

        public static final float SHININESS_3D = 0.4f;
        public static final float SHININESS_3D_FACTOR = 0.2f; // factor for FluorescentOrganelles.java

        public static final boolean EDGES_SHOW_ARROWS = true;
        
        public static final boolean JUNG2D_NODE_LOCALIZATION_VISUALIZATION = true;
        
        public static final int JUNG2D_NODE_RADIUS = 30;
        
        public static final int JUNG2D_NODE_RECT_WIDTH = 100;
        public static final int JUNG2D_NODE_RECT_HEIGHT = 30;        
        public static final boolean JUNG2D_NODE_RECT_AUTO_WIDTH_ADJUSTMENT = true;   
        public static final int JUNG2D_NODE_RECT_AUTO_WIDTH_ADJUSTMENT_FACTOR = 13;
        
        public static final boolean JUNG2D_NODE_SHAPE_CIRCLE = false;
        public static final boolean JUNG2D_NODE_BRIGHTER_COLOR_SELECTION = false;

        public static final int JUNG2D_EDGE_COLOR_SELECTION_NONE = 0;
        public static final int JUNG2D_EDGE_COLOR_SELECTION_ONE = 1;
        public static final int JUNG2D_EDGE_COLOR_SELECTION_BOTH = 2;
        
        public static final boolean JUNG2D_EDGE_USE_CURVES = true;
        
        public static final int JUNG2D_EDGE_DIAMETER = 5;
        /**
         * Selects mode 2, the BOTH value. The legal values are only the three selection constants
         * just above, 0 to 2.
         */
        public static final int JUNG2D_EDGE_COLOR_SELECTION_MODE = JUNG2D_EDGE_COLOR_SELECTION_BOTH;
        public static final boolean JUNG2D_EDGE_SHOW_VALUES = true;
        public static final boolean JUNG2D_EDGE_SHOW_TOUR = true;
        public static final boolean JUNG2D_EDGE_REACTION_LABELS = false;
    }



    public static final class TRACKING {

        /**
         * All tracking values are plain statics, so changes made at run time are seen by every
         * reader.
         */
        public static double TRACKING_SENSITIVITY = 0.010d;

        public static double HEAD_TRACKING_XY_SENSITIVITY = 5.0d;
        public static double HEAD_TRACKING_Z_SENSITIVITY = 20.0d;
        public static boolean HEAD_TRACKING_XYZ_MOVEMENT = false;
        public static boolean HEAD_TRACKING_Z_MOVEMENT = true;
    }

    public static final class IO {

        /**
         * A relative path, so java.io.File resolves it against the process working directory, not
         * against DataPool.userDirectory, and the same holds for the default directories below.
         */
        public static final File DEFAULTDATABASE = new File("Local_Database" + File.separator + "DefaultDataBase.xml");

        /**
         * These fields are set when IO is first used, so DataPool.userDirectory must hold its
         * final value before any IO member is read.
         */
        public static final File CONFIGFILE = new File(DataPool.userDirectory + "cm1settings" + File.separator + "config.xml");
        public static final File LAYOUTFILE_PATHWAY_EDITION = new File(DataPool.userDirectory + "cm1settings" + File.separator + "CmPI2014_layout.lay");
        public static final File LAYOUTFILE_EDUCATIONAL_EDITION = new File(DataPool.userDirectory + "cm1settings" + File.separator + "CmCEEE_sybeLix_and_extra_monitor.lay");
        public static final File PLUGINFILE = new File(DataPool.userDirectory + "cm1settings" + File.separator + "plugins.txt");

        public static final File DEFAULTINCOMINGDIRECTORY = new File("Pdb_Files" + File.separator + "User_Files");
        public static final File DEFAULTPDBDIRECTORY = new File("Pdb_Files");
        public static final File DEFAULTCM4LAYOUTDIRECTORY = new File("CM4Layout_Files");
        public static final File DEFAULTDBDIRECTORY = new File("Local_Database");
        public static final File DEFAULTCELLDIRECTORY = new File("Cell_Files");
        public static final File DEFAULTWRLDIRECTORY = new File("Wrl_Files");

        public static final int FORMAT_VRML2 = 2000;
        public static final int FORMAT_OBJ = 2001;
        /**
         * Export defaults to FORMAT_VRML2, 2000. The two format codes must stay distinct for a
         * format choice to be identifiable.
         */
        public static final int DEFAULTEXPORTFORMAT = FORMAT_VRML2; // format to export 3d-data

        public static final File TEMP_DIRECTORY = new File(DataPool.userDirectory + "temp");

        public static final String RAWDATA_SEPERATOR = "(SPRT)";

        public static final File ALGORITHMSETTINGS = new File("Algorithm_Settings");

    }

    public static class GUI_SETTINGS_AND_CONTROLS {

        public static final boolean DEVELOPEREDITION = true;

        public static final double HELP_FRAME_SCALE = 0.85;

    }

    public static class ALGORITHMS {

        /**
         * Fully qualified class names held as plain strings, so renaming or moving a layout class
         * is not caught at compile time and this list must be edited by hand.
         */
        public static final String[] INCLUDED_ALGORITHMS = {
            "org.lorneren.cm1.nodeplacingalgorithms.FR3DLayout",
            "org.lorneren.cm1.nodeplacingalgorithms.GeodesicNetworkLayout",
            "org.lorneren.cm1.nodeplacingalgorithms.ISOMLayout",
            "org.lorneren.cm1.nodeplacingalgorithms.SphereMappingLayout",
            "org.lorneren.cm1.nodeplacingalgorithms.SphericalSegmentLayout",
            "org.lorneren.cm1.nodeplacingalgorithms.USphereLayout",
            "org.lorneren.cm1.nodeplacingalgorithms.UUSphereLayout",
            "org.lorneren.cm1.nodeplacingalgorithms.UUUSphereLayout",
            "org.lorneren.cm1.nodeplacingalgorithms.RestoreLayout"
        };
        /**
         * As a zero-based index into INCLUDED_ALGORITHMS, 2 picks the ISOMLayout entry. Reordering
         * the list changes which algorithm starts selected.
         */
        public static final int INCLUDED_ALGORITHMS_INITIAL_CHOICE = 2;

        public static final boolean DEFAULT_CELL_COMPONENT_MAPPING = true;
        public static final boolean DEFAULT_SHOW_PROTOCOL = false;

        public static final boolean DEFAULT_UNIQUE_RANDOM = false;
        public static final long DEFAULT_UNIQUE_RANDOM_SEED = 0;

    }

    public static class THREADS {

        /**
         * Thread.NORM_PRIORITY is 5, so layout threads run at ordinary priority.
         */
        public static final int PRIORITY_NODE_PLACING_ALGORITHMS = Thread.NORM_PRIORITY;
    }

}
