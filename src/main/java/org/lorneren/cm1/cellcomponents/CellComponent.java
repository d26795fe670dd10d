/*
 * Builds and manages one cell compartment in a Java 3D scene graph. It loads a VRML model, or
 * generates nested spheres, and wraps each layer shape in its own transform group under the
 * component's branch group and transform group. Where PDB files are named, layer shapes are
 * replaced by membrane models that switch between a textured and an untextured copy by viewing
 * distance. The constructor runs the build steps in a fixed order, then computes the scale and
 * lays out the nodes. findPosition places the component by testing bounding boxes against the
 * other positioned components, translateNodesToComponentSurface moves nodes onto layer surfaces by
 * picking, and moveMembranes maps a membrane onto a picked surface point and binds nodes to
 * matching proteins. The per-membrane lists are indexed by membrane number, so they must be filled
 * in layer order.
 */
package org.lorneren.cm1.cellcomponents;

import com.sun.j3d.loaders.Scene;
import com.sun.j3d.utils.geometry.Box;
import com.sun.j3d.utils.geometry.GeometryInfo;
import com.sun.j3d.utils.geometry.NormalGenerator;
import com.sun.j3d.utils.image.TextureLoader;
import com.sun.j3d.utils.pickfast.PickIntersection;
import com.sun.j3d.utils.pickfast.PickTool;

import java.awt.Dimension;
import java.io.File;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Vector;

import javax.media.j3d.BoundingBox;
import javax.media.j3d.BoundingSphere;
import javax.media.j3d.Bounds;
import javax.media.j3d.BranchGroup;
import javax.media.j3d.DistanceLOD;
import javax.media.j3d.Geometry;
import javax.media.j3d.GeometryArray;
import javax.media.j3d.Node;
import javax.media.j3d.PickInfo;
import javax.media.j3d.RenderingAttributes;
import javax.media.j3d.Shape3D;
import javax.media.j3d.Switch;
import javax.media.j3d.TexCoordGeneration;
import javax.media.j3d.Texture;
import javax.media.j3d.Transform3D;
import javax.media.j3d.TransformGroup;
import javax.media.j3d.TriangleArray;
import javax.media.j3d.TriangleStripArray;
import javax.vecmath.AxisAngle4d;
import javax.vecmath.Color3f;
import javax.vecmath.Matrix3f;
import javax.vecmath.Matrix4d;
import javax.vecmath.Point2d;
import javax.vecmath.Point3d;
import javax.vecmath.Point3f;
import javax.vecmath.Vector3d;
import javax.vecmath.Vector3f;

import org.lorneren.cm1.cellcomponents.distribution.RandomGenerator;
import org.lorneren.cm1.constants.Localizations;
import org.lorneren.cm1.dataobjects.LinkedPoint;
import org.lorneren.cm1.dataobjects.TriangleWithLPoints;
import org.lorneren.cm1.engine.DataPool;
import org.lorneren.cm1.engine.NodeController;
import org.lorneren.cm1.engine.ObjectPool;
import org.lorneren.cm1.functionality3d.CellComponentEditor;
import org.lorneren.cm1.functionality3d.CellUniverse;
import org.lorneren.cm1.functionality3d.PrintWRL;
import org.lorneren.cm1.functionality3d.VisualizationController;
import org.lorneren.cm1.io.ConfigParser;
import org.lorneren.cm1.membranemapping.BarycentricMappingException;
import org.lorneren.cm1.membranemapping.BarycentricMappingManager;
import org.lorneren.cm1.membranemapping.BarycentricMappingVisualization;
import org.lorneren.cm1.membranemapping.MeshInformationBuilder;
import org.lorneren.cm1.membranemapping.objects.MappingType;
import org.lorneren.cm1.nodeplacingalgorithm.CM4Edge;
import org.lorneren.cm1.nodeplacingalgorithm.CM4Layout;
import org.lorneren.cm1.nodeplacingalgorithm.CM4Node;
import org.lorneren.cm1.pluginmanager.CalculationManager;
import org.lorneren.cm2.external.cm1special.MyToolkit;
import org.lorneren.cm2.external.cm1special.Settings;
import org.lorneren.cm2.external.dataobjects.Lipid_3D;
import org.lorneren.cm2.external.dataobjects.MembraneModel;
import org.lorneren.cm2.external.dataobjects.Molecule_3D;
import org.lorneren.cm2.external.dataobjects.Protein_3D;
import org.lorneren.cm2.external.io.PdbReader_3D;
import org.lorneren.cm2.external.io.ReversePDBParser;
import org.lorneren.cm2.external.misc.Cm2Toolkit;
import org.jdesktop.j3d.loaders.vrml97.VrmlLoader;

/**
 * Component class representing a cell component. Stores all relevant data
 *
 */
public class CellComponent {

    /**
     * These initializers run before any constructor body, including the empty one, so the
     * ObjectPool must already hold a visualization controller with a cell universe, a node
     * controller and a data pool when a component is created.
     */
    protected CellUniverse universe = ObjectPool.getVisualizationController().getCellUniverse();
    protected NodeController nodeController = ObjectPool.getNodeController();
    protected VisualizationController visController = ObjectPool.getVisualizationController();
    /**
     * Shared pool of per-type ID lists, synonyms, file paths, stored transforms, cell cores and
     * extents; this class keys it by the type ID of getType() and the list position of id within
     * that type.
     */
    protected DataPool data = ObjectPool.getDataObject();
    //scene data
    protected Scene scene = null;
    /**
     * Set from the universe helper in buildBranchGroup; loadWRLFile uses loader, so
     * buildBranchGroup must run before it, and createSphereCellComponent does not set either one.
     */
    protected VrmlLoader loader;
    protected PrintWRL print;
    protected BranchGroup cellComponentBranchGroup;
    protected TransformGroup cellComponentTransformGroup;
    /**
     * The same Vector the constructor receives, not a copy; doLayout, surface picking,
     * moveMembranes and removeNode all read and change it.
     */
    protected Vector<CM4Node> nodes;
    /**
     * Edges added through addEdge; each run of buildBranchGroup or createSphereCellComponent
     * replaces it with an empty Vector, dropping the earlier edges.
     */
    private Vector<CM4Edge> cellEdges;
    protected String type = "CellComponent";
    /**
     * Starts at -1 and is set from the constructor's componentGroup; findRandomPosition switches
     * on it (0 peripheral, 1 outlayer at the origin, 2 normal, 3 box, anything else at the
     * origin), and computeScale publishes the extent only for 1.
     */
    protected int compDistributionType = -1;
    /**
     * Set by computeScale to the larger distance from the origin to either corner of the outer
     * shape's bounding box; createCenteredSphere and createSphere multiply it by a factor to get a
     * radius.
     */
    private double maxRad;
    private String synonym = ""; //synonym to the name of the component
    /**
     * Outer bounding-box diagonal divided by scaleFactor, set by computeScale; doLayout passes it
     * to nodes as their coordinate scale unless the component is a sphere component.
     */
    protected double scale;
    /**
     * Held per instance. Sphere components set it to 10000 for themselves only.
     */
    private float scaleFactor = 30000.0f;   //scale for wrl-file
    /**
     * Set by createSphereCellComponent; doLayout then scales node coordinates by the radius of the
     * node's layer sphere instead of by scale.
     */
    private boolean sphereCellComponent = false;
    /**
     * Written as the name of every layer shape, group, switch and LOD built here, so picked nodes
     * can be traced back to the component.
     */
    protected int id; // unique cellComponent id
    /**
     * Peripheral components (distribution type 0) with the same copy number share one cell core in
     * findRandomPosition.
     */
    protected int cellComponentCopyNumber; //to handle the distribution
    /**
     * One layer shape per slot; the last slot is the outer shape used for bounds, scale and
     * collision boxes, and surface picking indexes the slots by the node's membrane number.
     */
    protected Shape3D[] shapes;
    /**
     * Parallel to shapes and of the same length; loadPDBFile fills the slots of layers that get
     * membrane shapes, which picking and setVisible treat like the plain layer shapes.
     */
    protected Shape3D[] shapesMembraneTextures; // extra shapes for membrane
    protected Shape3D[] shapesMembraneNoTextures; // extra shapes for membrane
    /**
     * Indexes Localizations.localizationLayers to size the shape arrays; for 0,
     * buildTransformGroup resizes them to the number of top-level children of the loaded scene.
     */
    protected int loc_id;
    protected String wrlPathAndFile = null;
    /**
     * One entry per layer; a null entry or the literal string "null" marks a layer without a
     * membrane file.
     */
    protected String[] pdbPathAndFile = null;
    /**
     * When set, findPosition uses this translation instead of a search; createSphereCellComponent
     * sets it to the origin.
     */
    protected Vector3d fixedPosition = null;
    /**
     * When set, calcRotation returns it instead of a random rotation; sphere components get the
     * identity.
     */
    protected Matrix3f fixedMatrix = null;
    /**
     * Set by findPosition; the collision loops in findRandomPosition only test against components
     * that already have it set.
     */
    protected boolean isPositioned = false;
    protected int tourPointID;
    private CellComponentEditor editor = null;
    /** the template component per type of the components lying in this one */
    private HashMap<String, CellComponent> templateComponents = new HashMap<String, CellComponent>();
    /**
     * Created only inside findPosition when no stored transform exists; findComparePosition,
     * findRandomPosition and calcRotation (without a fixed matrix) dereference it, so they depend
     * on that call.
     */
    private RandomGenerator random;
    /**
     * False after each build, set true at the start of translateNodesToComponentSurface, and
     * cleared again when a node cannot be picked.
     */
    private boolean pickingOk;
    private boolean directPicking;
    private boolean visible = true;
    /**
     * membraneBGs and membraneTGs hold one entry per layer that went through loadPDBFile, null for
     * layers without a usable membrane file; moveMembranes fills the TG and hangs the BG under the
     * layer's wrapper group.
     */
    private Vector<BranchGroup> membraneBGs = new Vector<BranchGroup>();
    private Vector<TransformGroup> membraneTGs = new Vector<TransformGroup>();
    /**
     * The per-layer wrapper transform groups in layer order; a membrane branch group is attached
     * to the wrapper of the same index.
     */
    private Vector<TransformGroup> membraneTransformGroups = new Vector<TransformGroup>();
    /**
     * Static, so it is shared by every component; it is passed to the PDB settings as the
     * angstrom-to-scene scale before parsing.
     */
    private static float scaleFactorPDB = 0.01f;
    /**
     * Parsed membrane models per membrane number; the width and height of a model's size, in PDB
     * units, drive the texture center, the mapping distance and the membrane offsets.
     */
    private Vector<MembraneModel> reverseParsedPDBs = new Vector<MembraneModel>();
    private Vector<Vector<Lipid_3D>> allExtraLipids = new Vector<Vector<Lipid_3D>>();
    private Vector<Vector<Lipid_3D>> allIntraLipids = new Vector<Vector<Lipid_3D>>();
    private Vector<Vector<Protein_3D>> allProteins = new Vector<Vector<Protein_3D>>();
    private Vector<Vector<Molecule_3D>> allMolecules = new Vector<Vector<Molecule_3D>>();
    /**
     * Per membrane, the molecule nearest the membrane center; its transform group's ancestors
     * provide the local-to-world transform used to place click points and bound nodes.
     */
    private Vector<Molecule_3D> closestMoleculesInCenter = new Vector<Molecule_3D>();
    /**
     * Flat x, y, z coordinates of the textured membrane geometry, three floats per vertex; it is
     * overwritten by each loaded membrane.
     */
    private float[] triangleFloatArray = null;
    /**
     * The picked shape of the latest moveMembranes call that first attached a membrane branch
     * group; removeMembrane parses its user data as the membrane number.
     */
    private Node membraneMappedShape = null;
    /**
     * Static, yet written by every constructor, so the value of the most recently constructed
     * component is used for every membrane LOD built afterwards.
     */
    private static float showMembraneDistance = 100000.0f;
    /**
     * All render modes are 0; loadPDBFile and addMoleculesToTG apply them to lipids and proteins.
     */
    private int RENDER_MODE_OUTER_MEMBRANE = 0;
    private int RENDER_MODE_CENTER_MEMBRANE = 0;
    private int RENDER_MODE_INNER_MEMBRANE = 0;
    private int RENDER_MODE_EXTRA_LIPID = 0;
    private int RENDER_MODE_INTRA_LIPID = 0;
    private int RENDER_MODE_PROTEIN = 0;
    /**
     * While false, the cylinders built here get rendering attributes with visibility off, so they
     * exist in the graph but are not drawn.
     */
    private static boolean RENDER_MEMBRANE_MAPPING_MARKERS = false;
    public static ArrayList<Point3d> closestPickPoints = new ArrayList<Point3d>();
    public static ArrayList<Point3d> pickPoints = new ArrayList<Point3d>();
    /**
     * Per membrane, the linked points generated from the picked shape's geometry; they are looked
     * up by point id when the normal-vector fallback builds its triangle.
     */
    private HashMap<Integer, ArrayList<LinkedPoint>> linkedPoints = new HashMap<Integer, ArrayList<LinkedPoint>>();
    private HashMap<Integer, HashMap<Integer, LinkedPoint>> linkedPointsWithOrgId = new HashMap<Integer, HashMap<Integer, LinkedPoint>>();
    /**
     * Null until the first successful barycentric mapping; before a later mapping replaces it,
     * every old triangle's transform group is emptied.
     */
    private HashMap<Integer, TriangleWithLPoints> triangles = null;
    /**
     * Per membrane, the linked point nearest the click; the normal-vector fallback overwrites its
     * coordinate with a triangle centroid, and the position getters transform it into world
     * coordinates.
     */
    private HashMap<Integer, LinkedPoint> nearestClickPoints = new HashMap<Integer, LinkedPoint>();
    /**
     * At most one parametrisation group is attached at a time; a new mapping removes the old one
     * from its parent first.
     */
    private BranchGroup parametrisationBG = null;
    /**
     * The normal-vector maps get their entries on the first fallback for a membrane; later
     * fallbacks only clear their children.
     */
    private HashMap<Integer, TransformGroup> normalVecMappingTGroups = new HashMap<Integer, TransformGroup>();
    private MappingType mappingType = null;
    /**
     * A single field, replaced whenever a membrane builds its groups for the first time, so it
     * holds the visualisation group created most recently for any membrane.
     */
    private BranchGroup normalVecMappingVisBG = null;
    private HashMap<Integer, BranchGroup> normalVecMappingBGroups = new HashMap<Integer, BranchGroup>();
    private HashMap<Integer, TransformGroup> normalVecOuterMappingTGroups = new HashMap<Integer, TransformGroup>();
    private HashMap<Integer, BranchGroup> normalVecVisualisationMappingBGroups = new HashMap<Integer, BranchGroup>();
    /**
     * Incremented on every moveMembranes call that finds a membrane.
     */
    private static int debugCounter = 1;

    /**
     * Creates a new Instance
     *
     * @param cellComponentId unique ID of the cell component
     * @param cellComponentCopyNumber to handle node distribution
     * @param cellComponentType type of the cell component, e.g. Mitochondria
     * @param localizationID id of the inner layer, e.g. inner membrane
     * @param nodes Vector with all nodes of this component
     * @param getShowMembraneDistance distance from where the membrane will be shown
     * @param componentGroup type of the distribution
     */
    public CellComponent(int cellComponentId, int cellComponentCopyNumber, String cellComponentType, int localizationID, Vector<CM4Node> nodes, float getShowMembraneDistance, int componentGroup) {
        // The constructor copies its arguments before any lookup, since getType() feeds the type
        // ID used as the key for every DataPool query below.
        this.id = cellComponentId;
        this.cellComponentCopyNumber = cellComponentCopyNumber;
        this.type = cellComponentType;
        loc_id = localizationID;
        this.nodes = nodes;
        this.compDistributionType = componentGroup;
        this.showMembraneDistance = getShowMembraneDistance;
        this.tourPointID = -1;
        //Add type and id information to data
        data.addToIDs(id, Localizations.cm3NameToCm3Id(getType()));

        // Lookups use the type ID and the list position of id within that type; a null synonym
        // becomes the empty string so hasSynonym can call isEmpty.
        synonym = data.getSynonym(Localizations.cm3NameToCm3Id(getType()),
                data.getListPositionOfID(id, Localizations.cm3NameToCm3Id(getType())));
        if (synonym == null) {
            synonym = "";
        }

        wrlPathAndFile = data.getWRLFile(
                Localizations.cm3NameToCm3Id(getType()),
                data.getListPositionOfID(id, Localizations.cm3NameToCm3Id(getType())));
        // Holds one entry per layer; buildTransformGroup and createSphereCellComponent scan it for
        // any named file, and loadPDBFile reads the entry for each layer.
        pdbPathAndFile = data.getPDBFiles(
                Localizations.cm3NameToCm3Id(getType()),
                data.getListPositionOfID(id, Localizations.cm3NameToCm3Id(getType())));

        // Any exception from either build path is printed, and the model path is run again outside
        // the try, so an exception there leaves the constructor.
        try {
            // Sphere mode sets this component's scaleFactor to 10000 before building.
            if (ConfigParser.getFirstBoolean("sphereCell") || wrlPathAndFile.contains("SphereCellComponent")) {
                scaleFactor = 10000;
                // The sphere build divides radii by scaleFactor, which is why 10000 is stored
                // first; it also sets the fixed position and rotation.
                createSphereCellComponent();
            } else {
                // The order matters: buildBranchGroup sizes the arrays and fetches the loader,
                // loadWRLFile fills scene, and buildTransformGroup reads the scene's children.
                buildBranchGroup();
                loadWRLFile();
                buildTransformGroup();
            }
        } catch (Exception ex) {
            System.err.println("Error during cell model import occurred. Cell component added anyway. Please check if the cell model is still consistant.\nError Message:");
            ex.printStackTrace();
            buildBranchGroup();
            loadWRLFile();
            buildTransformGroup();
        }
        // computeScale needs the outer shape built above, and doLayout needs the scale computed
        // here.
        computeScale();
        doLayout();
    }

    /**
     * Builds nothing: only the field initializers run, so shapes, nodes and the groups stay null
     * until callers such as setNodes or setBranchGroup supply them.
     */
    public CellComponent() {
    }
    /*
     * --------------------
     * Setup and Loading
     * --------------------
     */

    /**
     * Builds the branch group
     */
    public void buildBranchGroup() {
        // The arrays hold one slot per layer of this localization; buildTransformGroup resizes
        // them for localization 0.
        shapes = new Shape3D[org.lorneren.cm1.constants.Localizations.localizationLayers.get(loc_id).length];
        shapesMembraneTextures = new Shape3D[org.lorneren.cm1.constants.Localizations.localizationLayers.get(loc_id).length];
        shapesMembraneNoTextures = new Shape3D[org.lorneren.cm1.constants.Localizations.localizationLayers.get(loc_id).length];

        // The loader and printer come from the universe helper and are used by loadWRLFile and
        // getPoints.
        loader = universe.getHelper().getLoader();
        print = universe.getHelper().getPrintWRL();
        cellComponentBranchGroup = new BranchGroup();
        // The capabilities must be set before the group goes live: detach lets
        // rebuildCellComponent remove it, and the children flags let nodes, edges and node groups
        // be added or removed later.
        cellComponentBranchGroup.setCapability(BranchGroup.ALLOW_DETACH);
        cellComponentBranchGroup.setCapability(BranchGroup.ALLOW_CHILDREN_EXTEND);
        cellComponentBranchGroup.setCapability(BranchGroup.ALLOW_CHILDREN_READ);
        cellComponentBranchGroup.setCapability(BranchGroup.ALLOW_CHILDREN_WRITE);
        cellComponentBranchGroup.setCapability(BranchGroup.ALLOW_COLLISION_BOUNDS_READ);
        cellComponentBranchGroup.setCapability(BranchGroup.ALLOW_COLLISION_BOUNDS_WRITE);
        cellComponentBranchGroup.setCapability(BranchGroup.ALLOW_PARENT_READ);
        cellComponentBranchGroup.setCapability(BranchGroup.ALLOW_LOCAL_TO_VWORLD_READ);
        // Rebuilding starts with an empty edge list, and picking is marked not done until
        // translateNodesToComponentSurface runs.
        cellEdges = new Vector<CM4Edge>();
        setPickingOk(false);
        setDirectPickingEnabled(true);
    }

    /**
     * Builds the transform group
     */
    public void buildTransformGroup() {
        // Transform read and write are needed because findPosition, setTransform3D and setPos3DVW
        // move the component after it is live.
        cellComponentTransformGroup = new TransformGroup();
        cellComponentTransformGroup.setCapability(TransformGroup.ALLOW_PARENT_READ);
        cellComponentTransformGroup.setCapability(TransformGroup.ALLOW_TRANSFORM_READ);
        cellComponentTransformGroup.setCapability(TransformGroup.ALLOW_TRANSFORM_WRITE);
        cellComponentTransformGroup.setCapability(TransformGroup.ALLOW_CHILDREN_EXTEND);
        cellComponentTransformGroup.setCapability(TransformGroup.ALLOW_CHILDREN_READ);
        cellComponentTransformGroup.setCapability(TransformGroup.ALLOW_CHILDREN_WRITE);
        cellComponentTransformGroup.setCapability(TransformGroup.ALLOW_LOCAL_TO_VWORLD_READ);

        // This transform group holds the layer groups and most nodes; the branch group above it
        // also receives edge groups and the nodes doLayout keeps outside the transform.
        cellComponentBranchGroup.addChild(cellComponentTransformGroup);

        // For localization 0 the arrays are sized by the scene's top-level children instead of the
        // layer table; otherwise more scene children than layers would overflow them.
        if (loc_id == 0) { // Peripher -> Plasma
            shapes = new Shape3D[scene.getSceneGroup().numChildren()];
            shapesMembraneTextures = new Shape3D[scene.getSceneGroup().numChildren()];
            shapesMembraneNoTextures = new Shape3D[scene.getSceneGroup().numChildren()];
        }
        // Each top-level scene child is cloned, so the loaded scene stays untouched; each child
        // must be a TransformGroup whose first-child chain reaches a Shape3D at depth one, two or
        // three.
        for (int i = 0; i < scene.getSceneGroup().numChildren(); i++) {
            Node tempScene = scene.getSceneGroup().getChild(i);
            TransformGroup tempTG = (TransformGroup) tempScene.cloneTree();
            Shape3D tempShape = null;
            javax.media.j3d.Group parentOfShape = null;
            // The class test is an exact-class match against Shape3D, so a Shape3D subclass at
            // that position is treated as a group and cast accordingly.
            if (!tempTG.getChild(0).getClass().equals(new Shape3D().getClass())) { // from original Scene
                javax.media.j3d.Group tempGroup = (javax.media.j3d.Group) tempTG.getChild(0);

                if (!tempGroup.getChild(0).getClass().equals(new Shape3D().getClass())) { // from original Scene
                    javax.media.j3d.Group tempGroup2 = (javax.media.j3d.Group) tempGroup.getChild(0);
                    tempShape = (Shape3D) tempGroup2.getChild(0);
                    parentOfShape = tempGroup2;
                } else {
                    tempShape = (Shape3D) tempGroup.getChild(0);
                    parentOfShape = tempGroup;
                }
            } else {
                tempShape = (Shape3D) tempTG.getChild(0);
                parentOfShape = tempTG;
            }
            // Slot i follows the scene's child order, and the slot index becomes the shape's user
            // data, that is, the membrane number used by picking and membranes.
            shapes[i] = tempShape;
            // The flag is true if any layer names a membrane file, not only layer i; loadPDBFile
            // then handles layer i with or without its own file.
            boolean pdbsFound = false;
            for (int p = 0; p < getPdbPathsAndFiles().length; p++) {
                if (getPdbPathsAndFiles()[p] != null && !getPdbPathsAndFiles()[p].equals("null")) {
                    pdbsFound = true;
                }
            }
            // Name and user data are strings: the component id and the layer index, which
            // moveMembranes and removeMembrane parse back into a membrane number.
            tempShape.setName(id + "");
            tempShape.setUserData(i + "");
            tempShape.setCapability(Shape3D.ALLOW_BOUNDS_READ);
            tempShape.setCapability(Shape3D.ALLOW_APPEARANCE_READ);
            tempShape.setCapability(Shape3D.ALLOW_APPEARANCE_WRITE);
            tempShape.setCapability(Shape3D.ENABLE_PICK_REPORTING);
            tempShape.setCapability(Shape3D.ENABLE_COLLISION_REPORTING);
            tempShape.setCapability(Shape3D.ALLOW_PICKABLE_READ);
            tempShape.setCapability(Shape3D.ALLOW_PICKABLE_WRITE);
            // Fresh rendering attributes with visible read and write replace the model's own, so
            // setVisible can toggle the layer after the shape is live.
            RenderingAttributes render = new RenderingAttributes();
            render.setCapability(RenderingAttributes.ALLOW_VISIBLE_READ);
            render.setCapability(RenderingAttributes.ALLOW_VISIBLE_WRITE);
            tempShape.getAppearance().setRenderingAttributes(render);
            tempTG.setCapability(TransformGroup.ALLOW_CHILDREN_EXTEND);
            tempTG.setCapability(TransformGroup.ALLOW_CHILDREN_READ);
            tempTG.setCapability(TransformGroup.ALLOW_CHILDREN_WRITE);
            tempTG.setCapability(TransformGroup.ALLOW_PARENT_READ);
            tempTG.setCapability(TransformGroup.ALLOW_TRANSFORM_READ);
            tempTG.setCapability(TransformGroup.ALLOW_TRANSFORM_WRITE);
            tempTG.setCapability(TransformGroup.ALLOW_LOCAL_TO_VWORLD_READ);
            tempTG.setName(id + "");
            tempTG.setUserData(i + "");
            // With membranes named, every layer's shape gives way to its membrane shapes.
            if (pdbsFound) {
                // Detached so only the membrane shapes that loadPDBFile adds under tempTG are
                // drawn; shapes[i] still refers to the detached original, which keeps its bounds
                // for scale and collision tests.
                parentOfShape.removeChild(tempShape);
                loadPDBFile(i, tempTG, tempShape);
            }
            // Added once per scene child, so membraneTransformGroups index i matches shape slot i.
            membraneTransformGroups.add(tempTG);

            cellComponentTransformGroup.addChild(tempTG);
        }
    }

    /**
     * Adjusts the size of CM4-Nodes
     *
     * @return
     */
    public double computeScale() {
        // The cast requires the outer shape's bounds to be a BoundingBox, and getOuterShape
        // returns null when shapes is empty.
        Point3d upperPoint = new Point3d();
        Point3d lowerPoint = new Point3d();
        ((BoundingBox) getOuterShape().getBounds()).getUpper(upperPoint);
        ((BoundingBox) getOuterShape().getBounds()).getLower(lowerPoint);
        // Example: lower (0,0,0) and upper (30000,40000,0) give a diagonal of 50000, a scale of
        // 50000/30000 ≈ 1.667 with the default factor, and a maxRad of 50000.
        double maxDistance = upperPoint.distance(lowerPoint);
        scale = (maxDistance / scaleFactor);

        maxRad = Math.max(upperPoint.distance(new Point3d()), lowerPoint.distance(new Point3d()));
        // Only the outlayer (type 1) publishes its box to the pool, as the pair lower then upper.
        if (compDistributionType == 1) {
            Point3d[] ext = new Point3d[2];
            ext[0] = lowerPoint;
            ext[1] = upperPoint;
            data.setExtend(ext);
        }
        // The diagonal is returned, while the ratio used for node scaling is kept in scale.
        return maxDistance;
    }

    /**
     * Rebuilds the cell component, restores its transform and calls
     * doLayout()
     */
    public void rebuildCellComponent() {
        // save position
        Transform3D saveT3D = new Transform3D();
        this.getTransform3D(saveT3D);
        // The transform is saved first because the rebuilt transform group starts at identity;
        // removeMembrane then returns protein-bound nodes to the old transform group before the
        // next call strips node groups and clears the membrane lists.
        this.removeMembrane();
        // remove old nodes
        this.removeAllChildren();
        // remove cellComponentBranchgroup from universe
        ((javax.media.j3d.TransformGroup) this.cellComponentBranchGroup.getParent()).removeChild(this.cellComponentBranchGroup);

        // This rebuild uses the same choice as the constructor but has no fallback path, so a
        // build exception leaves this method with the component detached.
        if (ConfigParser.getFirstBoolean("sphereCell") || wrlPathAndFile.contains("SphereCellComponent")) {
            scaleFactor = 10000;
            createSphereCellComponent();
        } else {
            buildBranchGroup();
            loadWRLFile();
            buildTransformGroup();
        }
        // The saved transform is applied before layout, so nodes are laid out in the restored
        // frame; the branch group is then reattached to the universe root and the controller
        // refreshed.
        this.setTransform3D(saveT3D);
        doLayout();
        ObjectPool.getVisualizationController().getCellUniverse().getRootTG().addChild(this.cellComponentBranchGroup);
        ObjectPool.getVisualizationController().updateComponents();
    }

    /**
     * Runs the current node-placing algorithm on nodes; only when placing is on are coordinates
     * scaled and node groups attached to this component.
     */
    public void doLayout() {
        // With no nodes the algorithm is not called.
        if (nodes.isEmpty()) {
            return;
        }
        if (CalculationManager.getAlgo().getNodePlacingMode() >= CM4Layout.NODE_PLACING_ON) {
            // A model path containing "segment" switches the algorithm to 2D mapping; this method
            // does not switch it back for later components.
            if (this.getWrlPathAndFile().contains("segment") == true) {
                CalculationManager.getAlgo().setMapTo2D(true);
            }
            System.out.println("Algo for " + this.compDistributionType + " : " + CalculationManager.getAlgo().getName() + " mode: ");
            CalculationManager.getAlgo().doLayout(nodes);
            // Names of type-0 nodes already scaled; a later node with the same name gets factor 1
            // instead, so nodes sharing a name are not scaled twice.
            HashSet<String> scaledNodeNames = new HashSet<String>();
            for (int i = 0; i < nodes.size(); i++) {
                CM4Node tempNode = nodes.get(i);
                if (sphereCellComponent) {
                    if (!scaledNodeNames.contains(tempNode.getName())) {
                        // The factor repeats the layer sphere radius formula, so node coordinates
                        // land at their layer's radius; for example a size of 20000, membrane 1
                        // and factor 10000 give (20000 + 50) / 10000 / 2 = 1.0025.
                        tempNode.copyCoordsToT3D((Localizations.cm4IdToSphereCellSize(loc_id) + tempNode.getMembrane() * 50.0f) / scaleFactor / 2.0f);
                    } else {
                        tempNode.copyCoordsToT3D(1);
                    }
                } else {
                    if (!scaledNodeNames.contains(tempNode.getName())) {
                        // Model components use the scale from computeScale; for example a scale of
                        // 1.667 multiplies a unit coordinate to 1.667.
                        tempNode.copyCoordsToT3D((float) scale);
                    } else {
                        tempNode.copyCoordsToT3D(1);
                    }
                }
                if (tempNode.getType() == 0) {
                    scaledNodeNames.add(tempNode.getName());
                }
                // Only unparented node groups are attached, so repeated layouts do not add a group
                // twice; a Java 3D node may have one parent.
                if (tempNode.getBranchGroup().getParent() == null) {
                    // Nodes of non-zero type in localization 5 or 20 hang on the branch group,
                    // outside the component transform, so moving the component leaves them in
                    // place; every other node goes under the transform group, and removeNode
                    // follows the same rule.
                    if (tempNode.getType() != 0) {
                        if (tempNode.getType() == 0 || tempNode.getLocalization() == 5 || tempNode.getLocalization() == 20) {
                            cellComponentBranchGroup.addChild(tempNode.getBranchGroup());
                        } else {
                            cellComponentTransformGroup.addChild(tempNode.getBranchGroup());
                        }
                    } else {
                        cellComponentTransformGroup.addChild(tempNode.getBranchGroup());
                    }
                }
            }
        } else {
            // Without node placing the algorithm still runs, but coordinates are not copied into
            // transforms and nothing is attached.
            System.out.println("Algo for " + this.compDistributionType + " : " + CalculationManager.getAlgo().getName() + " (no node placing)");
            CalculationManager.getAlgo().doLayout(nodes);
        }
    }

    protected void setNodes(Vector<CM4Node> nodes) {
        this.nodes = nodes;
    }

    public Vector<CM4Node> getNodes() {
        return nodes;
    }

    public javax.media.j3d.BranchGroup getBranchGroup() {
        return cellComponentBranchGroup;
    }

    /**
     * Sets the given branch group
     *
     * @param cellComponentBranchGroup
     */
    public void setBranchGroup(BranchGroup cellComponentBranchGroup) {
        this.cellComponentBranchGroup = cellComponentBranchGroup;
    }

    /**
     * Puts the nodes of this cell component on the surface of the component
     *
     * Instantiates a new PickTool. Searches all nodes and picks their
     * corresponding transformation matrix. Picks the geometry intersection
     * infos of the component's shapes.
     *
     * Pick remapping: Uses a segment (Smooth ER) or a cone ray to pick the
     * nearest surface of the component.
     *
     * Updates the node representation in 3D-universe
     */
    public void translateNodesToComponentSurface() {
        // When the configuration flag is off, nodes keep their positions and pickingOk keeps its
        // old value.
        if (!ConfigParser.getFirstBoolean("algorithm_CellComponentMapping")) {
            return;
        }

        // Picking is rooted at this component's branch group, so only its own shapes and nodes can
        // be hit; all geometry info is requested so intersection points can be computed.
        PickTool pickTool = new PickTool(cellComponentBranchGroup);
        pickTool.setMode(PickInfo.PICK_GEOMETRY);
        pickTool.setFlags(PickInfo.NODE | PickInfo.ALL_GEOM_INFO);
        // numPro is advanced for every node, so it is the index of the current node in the nodes
        // list.
        int numPro = -1;
        // Set true up front and cleared for any node that cannot be picked.
        setPickingOk(true);

        for (CM4Node currNode : nodes) {
            numPro++;
            // Invisible nodes are skipped and keep their current transforms.
            if (currNode.isVisible()) {
                TransformGroup currTG = currNode.getTransformGroup();
                Transform3D currentPoint = new Transform3D();
                currTG.getTransform(currentPoint);

                // The node's translation serves as the pick direction from the component origin; a
                // zero translation is replaced by the x axis so the ray has a direction.
                Vector3d direc = new Vector3d();
                currentPoint.get(direc);
                if (direc.length() == 0d) {
                    direc.setX(1d);
                    System.err.println("\n" + currNode.getName() + " direction was 0, changed to " + direc.toString());
                }

                // "Smooth ER" picks along the segment from the node position to the origin, while
                // other types cast a 5-degree cone from the origin through the node.
                if (this.getType().equals("Smooth ER") == true) {
                    pickTool.setShapeSegment(new Point3d(direc), new Point3d());
                } else {
                    pickTool.setShapeConeRay(new Point3d(), new Vector3d(direc), Math.toRadians(5));
                }

                // pickAllSorted returns null when nothing is hit, and the loop below repeats the
                // identical pick up to a million times.
                PickInfo[] pickInfoAll = pickTool.pickAllSorted();
                int redoPickCount = 0;
                while (pickInfoAll == null && redoPickCount < 1000000) {
                    if (this.getType().equals("Smooth ER") == true) {
                        pickTool.setShapeSegment(new Point3d(direc), new Point3d());
                    } else {
                        pickTool.setShapeConeRay(new Point3d(), new Vector3d(direc), Math.toRadians(5));
                    }
                    pickInfoAll = pickTool.pickAllSorted();
                    redoPickCount++;
                    if (pickInfoAll
                            != null) {
                        System.out.println("Picking problem for " + currNode.getName() + " solved after " + redoPickCount + " runs.");
                    }
                }
                // A node still without hits is reported, marks picking as failed and keeps its old
                // position.
                if (pickInfoAll == null) {
                    ObjectPool.getMainWindowObject().appendToConsolePanel("\n\n"
                            + "! Picking Error for " + currNode.getName() + " (ID: " + currNode.getID() + ")"
                            + "\n"
                            + "! The placing of this Node is inconsistent, this means, that building the pathway"
                            + "\n"
                            + "! with the same cell composition again, the node maybe placed at another position. "
                            + "\n"
                            + "! Please contact support@cellmodel.example"
                            + "\n");
                    setPickingOk(
                            false);
                    continue;
                }
                // count walks the sorted pick results; redoDirecCount counts the alternative
                // directions tried for this node.
                int count = 0;
                int redoDirecCount = 0;
                // The first result, in pick order, that lies on the node's own layer decides the
                // node's new position.
                while (count < pickInfoAll.length) {
                    boolean objectMatchMembraneAndComponent = false;
                    // With fewer than two layer shapes, intersections are scanned front to back.
                    if (shapes.length < 2) {
                        for (int i = 0; i < pickInfoAll[count].getIntersectionInfos().length && objectMatchMembraneAndComponent == false; i++) {
                            Node pickedObject = pickInfoAll[count].getNode();
                            // The node's membrane number indexes all three shape arrays, so it
                            // must be below their length; the plain layer shape and both membrane
                            // copies count as the node's layer.
                            if (pickedObject != null && (pickedObject.equals(shapes[nodes.get(numPro).getMembrane()]) || pickedObject.equals(shapesMembraneTextures[nodes.get(numPro).getMembrane()]) || pickedObject.equals(shapesMembraneNoTextures[nodes.get(numPro).getMembrane()]))) {
                                Transform3D tempT3D = new Transform3D();
                                Transform3D pickedT3D = new Transform3D();
                                // The picked shape's local-to-world transform turns the
                                // intersection into a world-space point.
                                pickedObject.getLocalToVworld(pickedT3D);
                                PickIntersection currentIntersec =
                                        new PickIntersection(pickedT3D, pickInfoAll[count].getIntersectionInfos()[i]);

                                Vector3f coords = new Vector3f(currentIntersec.getPointCoordinatesVW());
                                // The point is stored on the node and written into its transform
                                // group as a pure translation, replacing any rotation or scale it
                                // held.
                                nodes.get(numPro).setPos3D(coords);

                                tempT3D.setTranslation(coords);
                                currTG.setTransform(tempT3D);

                                objectMatchMembraneAndComponent = true;
                            }
                        }
                    } else { // sound shapes. (if more then one found, the next behind has to be hit)
                        // With several layers, intersections are scanned from the last one down to
                        // index 1, so a result with a single intersection gives no match here.
                        for (int i = pickInfoAll[count].getIntersectionInfos().length - 1; i > 0 && objectMatchMembraneAndComponent == false; i--) {
                            Node pickedObject = pickInfoAll[count].getNode();
                            if (pickedObject != null && (pickedObject.equals(shapes[nodes.get(numPro).getMembrane()]) || pickedObject.equals(shapesMembraneTextures[nodes.get(numPro).getMembrane()]) || pickedObject.equals(shapesMembraneNoTextures[nodes.get(numPro).getMembrane()]))) {
                                Transform3D tempT3D = new Transform3D();
                                Transform3D pickedT3D = new Transform3D();
                                pickedObject.getLocalToVworld(pickedT3D);
                                PickIntersection currentIntersec =
                                        new PickIntersection(pickedT3D, pickInfoAll[count].getIntersectionInfos()[i]);

                                Vector3f coords = new Vector3f(currentIntersec.getPointCoordinatesVW());
                                nodes.get(numPro).setPos3D(coords);

                                tempT3D.setTranslation(coords);
                                currTG.setTransform(tempT3D);

                                objectMatchMembraneAndComponent = true;
                            }
                        }
                    }
                    // The first match ends the search for this node.
                    if (objectMatchMembraneAndComponent) {
                        break; // found something to pick
                    }
                    count++;
                    // Once every result is checked without a match, up to seven further directions
                    // are tried.
                    if (count >= pickInfoAll.length && objectMatchMembraneAndComponent == false) {
                        // did not found any intersection with our shape
                        if (redoDirecCount < 7) { // try further
                            // The flips are cumulative; starting from (1,2,3) the seven steps give
                            // (-1,-2,-3), (1,-2,-3), (1,2,-3), (1,-2,3), (-1,2,-3), (-1,2,3),
                            // (-1,-2,3), covering all eight sign combinations.
                            if (redoDirecCount == 0) {
                                direc.negate();
                            } else if (redoDirecCount == 1) {
                                direc = new Vector3d(-1 * direc.x, direc.y, direc.z);
                            } else if (redoDirecCount == 2) {
                                direc = new Vector3d(direc.x, -1 * direc.y, direc.z);
                            } else if (redoDirecCount == 3) {
                                direc = new Vector3d(direc.x, -1 * direc.y, -1 * direc.z);
                            } else if (redoDirecCount == 4) {
                                direc.negate();
                            } else if (redoDirecCount == 5) {
                                direc = new Vector3d(direc.x, direc.y, -1 * direc.z);
                            } else if (redoDirecCount == 6) {
                                direc = new Vector3d(direc.x, -1 * direc.y, direc.z);
                            }

                            // Retries always cast a cone from the origin, also for "Smooth ER".
                            pickTool.setShapeConeRay(new Point3d(), new Vector3d(direc), Math.toRadians(5));
                            pickInfoAll = pickTool.pickAllSorted();
                            redoPickCount = 0;
                            // This inner loop runs at most once, because its break condition holds
                            // on the first pass; it applies the current step's flip once more and
                            // picks again.
                            while (pickInfoAll == null && redoPickCount < 1000000) {
                                if (redoDirecCount == 0) {
                                    direc.negate();
                                } else if (redoDirecCount == 1) {
                                    direc = new Vector3d(-1 * direc.x, direc.y, direc.z);
                                } else if (redoDirecCount == 2) {
                                    direc = new Vector3d(direc.x, -1 * direc.y, direc.z);
                                } else if (redoDirecCount == 3) {
                                    direc = new Vector3d(direc.x, -1 * direc.y, -1 * direc.z);
                                } else if (redoDirecCount == 4) {
                                    direc.negate();
                                } else if (redoDirecCount == 5) {
                                    direc = new Vector3d(direc.x, direc.y, -1 * direc.z);
                                } else if (redoDirecCount == 6) {
                                    direc = new Vector3d(direc.x, -1 * direc.y, direc.z);
                                }
                                System.out.println("- internal REDO " + redoPickCount + ": " + direc.toString());

                                pickTool.setShapeConeRay(new Point3d(), new Vector3d(direc), Math.toRadians(5));
                                pickInfoAll = pickTool.pickAllSorted();
                                if (redoPickCount >= 0 || pickInfoAll == null) {
                                    break;
                                }
                                redoPickCount++;
                                redoDirecCount++;
                            }
                            // A retry without any hit reports the node, marks picking as failed
                            // and stops this node's search.
                            if (pickInfoAll == null) {
                                ObjectPool.getMainWindowObject().appendToConsolePanel("\n\n"
                                        + "! Picking Error for " + currNode.getName() + " (ID: " + currNode.getID() + ")"
                                        + "\n"
                                        + "! The placing of this Node is inconsistent, this means, that building the pathway"
                                        + "\n"
                                        + "! with the same cell composition again, the node maybe placed at another position. "
                                        + "\n"
                                        + "! Please contact support@cellmodel.example"
                                        + "\n");
                                setPickingOk(false);
                                break;
                            }
                            // The direction step advances and count restarts so the new results
                            // are scanned from the front; after the seventh step without a match
                            // the node keeps its old position and pickingOk stays unchanged.
                            redoDirecCount++;
                            count = 0; // try again after picking with new direction
                        }
                    }
                }
            }
        }
    }

    /**
     * Creates the labels for the nodes
     */
    public void createLabels() {
        // Each node builds its own label.
        Enumeration<CM4Node> e = nodes.elements();
        while (e.hasMoreElements()) {
            CM4Node currNode = e.nextElement();
            currNode.createLabel();
        }
    }

    /**
     * Returns the transformGroup
     *
     * @return current TransformGroup
     */
    public javax.media.j3d.TransformGroup getTransformGroup() {
        return cellComponentTransformGroup;
    }

    /**
     * Returns the last shape of this component. Sometimes shapes are
     * distributed over different shapes, so this may not be the whole
     * component.
     *
     * @return
     */
    public Shape3D getShape3D() {
        // The last slot is returned, null for an empty array, so this is the same shape
        // getOuterShape returns.
        if (shapes.length > 0) {
            return shapes[shapes.length - 1];
        } else {
            return null;
        }
    }

    /**
     * computeScale and createBox use this shape without a null check, so the last slot must be
     * filled.
     */
    public Shape3D getOuterShape() {
        if (shapes.length > 0) {
            return shapes[shapes.length - 1];
        } else {
            return null;
        }
    }

    /**
     * Adds the given edge to the branchgroup
     *
     * @param edge
     */
    public void addEdge(CM4Edge edge) {
        // The edge's transform group is wrapped in a detachable branch group, which
        // removeEdgesOfNode later removes through the transform group's parent.
        cellEdges.add(edge);
        BranchGroup bgForEdge = new BranchGroup();
        bgForEdge.addChild(edge.getEdgeTG());
        bgForEdge.setCapability(BranchGroup.ALLOW_DETACH);
        cellComponentBranchGroup.addChild(bgForEdge);
    }

    /**
     * Each edge recomputes itself from its current end nodes.
     */
    public void computeEdges() {
        Enumeration<CM4Edge> e = cellEdges.elements();
        while (e.hasMoreElements()) {
            CM4Edge selectedEdge = e.nextElement();
            selectedEdge.computeEdge();
        }
    }

    /**
     * Edges go first, then the node group is removed from whichever parent doLayout chose under
     * the same localization rule, and the node leaves the list.
     */
    public void removeNode(CM4Node node) {
        removeEdgesOfNode(node.getID());
        if (node.getBranchGroup().getParent() != null) {
            if (node.getType() != 0) {
                if (node.getType() == 0 || node.getLocalization() == 5 || node.getLocalization() == 20) {
                    cellComponentBranchGroup.removeChild(node.getBranchGroup());
                } else {
                    cellComponentTransformGroup.removeChild(node.getBranchGroup());
                }
            } else {
                cellComponentTransformGroup.removeChild(node.getBranchGroup());
            }
        }
        nodes.remove(node);
    }

    /**
     * Removes all Edges in this Cell component where the given node is
     * involved
     *
     * @param nodeID
     */
    public void removeEdgesOfNode(int nodeID) {
        // After a removal the index is stepped back because the Vector shifts left; with edges
        // [e0,e1,e2] and e1 matching, i returns to 1 and then checks e2.
        for (int i = 0; i < cellEdges.size(); i++) {
            System.out.println("---CHECK for " + nodeID + ": " + cellEdges.get(i).getStart().getID() + " or " + cellEdges.get(i).getEnd().getID());
            if (cellEdges.get(i).getStart().getID() == nodeID || cellEdges.get(i).getEnd().getID() == nodeID) {
                System.out.println("---- remove from edges " + cellEdges.get(i).getID());
                // The parent of the edge's transform group is the wrapper branch group created in
                // addEdge.
                cellComponentBranchGroup.removeChild(cellEdges.get(i).getEdgeTG().getParent());
                cellEdges.remove(cellEdges.get(i));
                i--;
            }
        }
    }

    /*
     * -------------
     * Work in 3D-space
     * -------------
     */

    /**
     * Returns worldcoordinates of object's localcoordinate 0,0,0
     *
     * @return translation3D
     */
    public Vector3f getPos3DVW() {
        // Reads the translation of the component transform group only, relative to that group's
        // parent, not the full world transform.
        Transform3D tempt3d = new Transform3D();
        Vector3f tempvec = new Vector3f();
        getTransformGroup().getTransform(tempt3d);
        tempt3d.get(tempvec);
        return tempvec;
    }

    /**
     * Sets the given vector as new position of the transform3D
     *
     * @param getVector
     */
    public void setPos3DVW(Vector3f getVector) {
        // Replaces the whole transform with a translation, so any rotation or scale set by
        // findPosition is dropped.
        Transform3D tempt3d = new Transform3D();
        tempt3d.setTranslation(getVector);
        getTransformGroup().setTransform(tempt3d);
    }

    /**
     * Copies the transform into the caller's object.
     */
    public void getTransform3D(Transform3D returnT3D) {
        Transform3D tempT3D = new Transform3D();
        this.getTransformGroup().getTransform(tempT3D);
        returnT3D.set(tempT3D);
    }

    /**
     * Returns the rotational part of the current transform as a new matrix.
     */
    public Matrix3f getRotationMatrix() {
        Transform3D tempT3D = new Transform3D();
        this.getTransformGroup().getTransform(tempT3D);
        Matrix3f tempMatrix = new Matrix3f();
        tempT3D.get(tempMatrix);
        return tempMatrix;
    }

    public void setTransform3D(Transform3D getT3D) {
        this.getTransformGroup().setTransform(getT3D);
    }
    /*
     * -------------
     * Getters and Setters
     * -------------
     */

    public int getLocID() {
        return loc_id;
    }

    public String getType() {
        return type;
    }

    public String getSynonym() {
        return synonym;
    }

    public void setSynonym(String synonym) {
        this.synonym = synonym;
    }

    /**
     * Relies on synonym not being null; the constructor turns a null lookup into an empty string,
     * but setSynonym does not.
     */
    public boolean hasSynonym() {
        return !synonym.isEmpty();
    }

    /**
     * Either computes a new placement or reuses the one stored in the pool for this id's list
     * position.
     */
    public void findPosition() {
        if (data.getTransform3D(Localizations.cm3NameToCm3Id(getType()),
                data.getListPositionOfID(id, Localizations.cm3NameToCm3Id(getType()))) == null) {
            // The generator is created only here, so the placement helpers called below depend on
            // this step.
            random = new RandomGenerator();
            data.getIDs(Localizations.cm3NameToCm3Id(getType())).add(id);

            Transform3D t3d = new Transform3D();
            // Without a fixed position the configured mode selects the search: 0 random, 1
            // compare, 2 centered; any other value leaves the identity.
            if (getFixedPosition() == null) {
                int mode = ConfigParser.getFirstInteger("cellComponentDistributionMode");
                if (mode == 0) {
                    t3d = findRandomPosition();
                } else if (mode == 1) {
                    t3d = findComparePosition();
                } else if (mode == 2) {
                    t3d = findCenteredPosition();
                }
            } else {
                // A fixed position keeps the rotation from calcRotation, which is the fixed matrix
                // when one is set.
                t3d.set(calcRotation());
                t3d.setTranslation(getFixedPosition());
            }
            // The new placement is multiplied onto the right of the current transform, so it acts
            // in the component's existing frame.
            Transform3D temp = new Transform3D();
            cellComponentTransformGroup.getTransform(temp);
            temp.mul(t3d);
            cellComponentTransformGroup.setTransform(temp);

            // Only the new placement t3d is stored, not the combined transform.
            data.addToTransform3Ds(t3d, Localizations.cm3NameToCm3Id(getType()));
            System.out.println("findPosition()  -> NEW for type " + this.compDistributionType + ":\n"
                    + temp.toString());
        } else {
            // A stored placement is multiplied onto the current transform and the product is
            // inverted; for an identity transform and a stored shift (5,0,0), the result is a
            // shift of (-5,0,0).
            Transform3D temp = new Transform3D();
            cellComponentTransformGroup.getTransform(temp);
            temp.mul(data.getTransform3Ds(Localizations.cm3NameToCm3Id(getType())).get(data.getListPositionOfID(id, Localizations.cm3NameToCm3Id(getType()))));

            temp.invert();
            cellComponentTransformGroup.setTransform(temp);
        }
        // Marking the component positioned makes later components test their placement against it.
        setPositioned(true);
    }

    /**
     * Returns the transform of comparable shifted shapes
     *
     * @return Returns the position of the component
     */
    public Transform3D findComparePosition() {
        // The shift comes from the generator for this type and scale, and the rotation from
        // calcRotation.
        Transform3D t3d = new Transform3D();
        Vector3d v3d = null;
        v3d = random.findCompareShift(this.type, this.scale);
        t3d.set(calcRotation());
        t3d.setTranslation(v3d);
        return t3d;
    }

    /**
     * Sets an empty translation Vector and calls this.calcRotation() to set
     * rotation matrix.
     *
     * @return Returns the position of the component
     */
    public Transform3D findCenteredPosition() {
        // The translation is zero, so only the rotation from calcRotation applies.
        Transform3D t3d = new Transform3D();
        Vector3d v3d = new Vector3d(0, 0, 0);
        t3d.set(calcRotation());
        t3d.setTranslation(v3d);
        return t3d;
    }

    /**
     * Examines a position for all objects of global type. Repeats creating
     * positions up to 1000 tries
     *
     * @return Returns the poition of the component
     */
    public Transform3D findRandomPosition() {
        //--- Configurations for the randomizer ------
        Transform3D t3d = new Transform3D();
        // Reused for every other component whose transform is read in the collision loops.
        Transform3D t3d_comp = new Transform3D();
        Vector3d v3d = null;
        int count = 0;
        // skip caps the attempts of every search loop here; when count reaches it, a warning is
        // printed after the switch.
        int skip = 1000;
        Boolean intersects = true;

        switch (compDistributionType) {
            case 0: // if the cellcomponent is peripheral
                // A peripheral component reuses the core already stored for its copy number, or
                // draws a new shift with spread 0.2.
                if (data.existsCellCore(cellComponentCopyNumber)) // there is a core? Get the existing core
                {
                    v3d = data.getCellCore(cellComponentCopyNumber);
                } else {
                    v3d = random.findPossibleShift(0.2); // otherwise generate a new core for this copy number
                }

                boolean resize = true;
                int wait = 0;
                double compScale = 1;
                // A Nucleus and a Rough ER of the same copy number change compScale until the ER
                // lies outside a sphere around the nucleus or a limit is reached.
                if (("Nucleus".equals(type) || "Rough ER".equals(type))) {
                    for (CellComponent c : ObjectPool.getVisualizationController().getCellComponents()) {
                        if (c.isPositioned) {
                            if (testTypeCollision(c, this, "Nucleus", "Rough ER")) {

                                // resize and wait are shared across the whole loop over
                                // components, so once one partner ends the adjustment, later
                                // partners do not start it again.
                                while (resize && wait < skip) {
                                    wait++;
                                    resize = false;
                                    if ("Rough ER".equals(type)) {
                                        // Rough ER grows by 0.1 per step while its outer-shape
                                        // points, scaled by compScale, hit a sphere of twice the
                                        // partner's maxRad at the origin, continuing only while
                                        // the scale stays at or below 1.2.
                                        if (testPoints(getOuterShape(), createCenteredSphere(c, 2.0), compScale)) {
                                            compScale += .1;

                                            if (compScale <= 1.2) {
                                                resize = true;
                                            }
                                        }
                                    } else {
                                        // Nucleus shrinks by 0.05 per step while the partner's
                                        // points hit a sphere of compScale times twice its own
                                        // maxRad, continuing only while the scale stays at or
                                        // above 0.6.
                                        if (testPoints(c.getOuterShape(), createCenteredSphere(this, compScale * 2.0), 1.0)) {
                                            compScale -= .05;
                                            if (compScale >= .6) {
                                                resize = true;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Each collision widens the spread by 5 percent, capped at 1.0; after three
                // collisions scale2 is 1.157625 and the spread is about 0.2315, and after about 33
                // collisions the cap is reached.
                double scale2 = 1;
                while (intersects && count < skip) {
                    count++;
                    intersects = false;
                    t3d.set(calcRotation());
                    t3d.setTranslation(v3d);
                    t3d.setScale(compScale);
                    BoundingBox bbox = createBox(this, t3d, 1);
                    for (CellComponent c : ObjectPool.getVisualizationController().getCellComponents()) {
                        // Components not yet positioned, the outlayer and peripheral components of
                        // the same copy number are skipped, since the latter share this core.
                        if (c.isPositioned && (c.compDistributionType != 1 && (c.cellComponentCopyNumber != this.cellComponentCopyNumber || c.compDistributionType != 0))) { // do not test vs. Peripherial and outlayer
                            c.getTransform3D(t3d_comp);
                            BoundingBox bbox2 = createBox(c, t3d_comp, 1);
                            if (bbox.intersect(bbox2)) {
                                intersects = true;
                            }
                        }
                    }
                    if (intersects) {
                        scale2 *= 1.05;
                        v3d = random.findPossibleShift(Math.min(0.2 * scale2, 1.0));
                    }
                }
                // When the final core differs from the stored one, it is stored and every
                // positioned peripheral component of the same copy number is moved there;
                // setPos3DVW drops their rotations.
                if (!v3d.equals(data.getCellCore((Integer) cellComponentCopyNumber))) {
                    data.setCellCore((Integer) cellComponentCopyNumber, v3d);
                    for (CellComponent c : ObjectPool.getVisualizationController().getCellComponents()) {
                        if (c.isPositioned && c.cellComponentCopyNumber == this.cellComponentCopyNumber && c.compDistributionType == 0) {
                            System.out.println("schwupp " + c.type);
                            c.setPos3DVW(new Vector3f(v3d));
                        }
                    }
                }
                break;
            case 1: // putting outlayer at 0,0,0
                // The outlayer sits at the origin with a rotation from calcRotation.
                v3d = new Vector3d(0, 0, 0);
                t3d.set(calcRotation());
                t3d.setTranslation(v3d);
                break;
            case 2: // normal
                // The spread grows by 2 percent per attempt whether or not it collided, starting
                // at 0.5; 1.02 to the power of 35 is about 2.0, so the cap of 1.0 is reached after
                // about 35 attempts.
                double extendScale = 1;
                while (intersects && count < skip) {
                    count++;
                    intersects = false;
                    v3d = random.findPossibleShift(Math.min(0.50 * extendScale, 1.0));
                    t3d.set(calcRotation());
                    t3d.setTranslation(v3d);
                    BoundingBox bbox = createBox(this, t3d, 1);
                    for (CellComponent c : ObjectPool.getVisualizationController().getCellComponents()) {
                        if (c.isPositioned && (c.compDistributionType != 1)) {
                            c.getTransform3D(t3d_comp);
                            BoundingBox bbox2 = createBox(c, t3d_comp, 1);
                            if (bbox.intersect(bbox2)) {
                                intersects = true;
                            }
                        }
                    }
                    extendScale *= 1.02;
                }
                break;
            case 3: // special for box. prevent, that box is only at the surface ob the bounding box
                // Full spread from the start, and both boxes are enlarged by a factor of 1.3, so
                // boxes also keep a margin between each other.
                boolean intersects2 = true;
                while (intersects2 && count < skip) {
                    count++;
                    intersects2 = false;
                    v3d = random.findPossibleShift(1);
                    t3d.set(calcRotation());
                    t3d.setTranslation(v3d);
                    BoundingBox bbox = createBox(this, t3d, 1.3);
                    for (CellComponent c : ObjectPool.getVisualizationController().getCellComponents()) {
                        if (c.isPositioned && (c.compDistributionType != 1)) {
                            c.getTransform3D(t3d_comp);
                            BoundingBox bbox2 = createBox(c, t3d_comp, 1.3);
                            if (bbox.intersect(bbox2)) {
                                intersects2 = true;
                            }
                        }
                    }
                }
                break;
            default:
                // Other types stay at the origin with scale 1; the box built here is not used.
                v3d = new Vector3d(0, 0, 0);
                t3d.set(calcRotation());
                t3d.setTranslation(v3d);
                t3d.setScale(1.0);
                createBox(this, t3d, 1);
                break;
        }

        // The warning is printed only when a search loop reached the attempt limit.
        if (count >= skip) {
            ObjectPool.getMainWindowObject().appendToConsolePanel(this.getType() + " #" + this.getCopyNumber() + " (ID: " + this.getID() + ") might not have been placed without collision!\n");
        }
        return t3d;
    }

    public Shape3D[] getShapes() {
        return shapes;
    }

    public Vector<CM4Edge> getCellEdges() {
        return cellEdges;
    }

    public Scene getScene() {
        return scene;
    }

    public String getWrlPathAndFile() {
        return wrlPathAndFile;
    }

    public void setWrlPathAndFile(String wrlPathAndFile) {
        this.wrlPathAndFile = wrlPathAndFile;
    }

    public String[] getPdbPathsAndFiles() {
        return pdbPathAndFile;
    }

    public void setPdbPathsAndFiles(String[] pdbPathAndFile) {
        this.pdbPathAndFile = pdbPathAndFile;
    }

    public boolean isPickingOk() {
        return pickingOk;
    }

    public void setPickingOk(boolean pickingOk) {
        this.pickingOk = pickingOk;
    }

    public int getID() {
        return id;
    }

    public int getTourPointID() {
        return tourPointID;
    }

    public void setTourPointID(int tourPointID) {
        this.tourPointID = tourPointID;
    }

    /**
     * The open editor of this component's placement, or null.
     */
    public CellComponentEditor getEditor() {
        // A closed editor is reported as null, so callers cannot reach a stale editor.
        return (editor != null && editor.isOpen()) ? editor : null;
    }

    /**
     * Opens a new editor, in which this component is moved from the camera's point of view.
     */
    public void addEditorToCCObjectPOV() {
        // Replaces any earlier editor reference with a new one.
        editor = new CellComponentEditor(this);
    }

    /**
     * The component this one lies in: the cell of the universe.
     */
    public CellComponent getParent() {
        // Returns whatever cell the universe holds.
        return universe.getCell();
    }

    /**
     * Keeps the given (edited) component as the template for the components of the given type
     * lying in this one.
     */
    public void setTemplateComponent(CellComponent template, String type) {
        // A second template for the same type replaces the first.
        templateComponents.put(type, template);
    }

    public int getCopyNumber() {
        return cellComponentCopyNumber;
    }

    public void setCopyNumber(int localizationCopyNumber) {
        this.cellComponentCopyNumber = localizationCopyNumber;
    }

    public boolean isDirectPickingEnabled() {
        return directPicking;
    }

    public void setDirectPickingEnabled(boolean directPicking) {
        this.directPicking = directPicking;
    }

    public double getScale() {
        return scale;
    }

    public void setFixedPosition(Vector3d fixedPosition) {
        this.fixedPosition = fixedPosition;
    }

    public Vector3d getFixedPosition() {
        return fixedPosition;
    }

    /**
     * A fixed position makes findPosition skip the distribution search.
     */
    public boolean hasFixedPosition() {
        return this.fixedPosition != null;
    }

    public void setFixedMatrix(Matrix3f fixedMatrix) {
        this.fixedMatrix = fixedMatrix;
    }

    public Matrix3f getFixedMatrix() {
        return this.fixedMatrix;
    }

    public boolean hasFixedMatrix() {
        return this.fixedMatrix != null;
    }

    public boolean isPositioned() {
        return isPositioned;
    }

    public void setPositioned(boolean isPositioned) {
        this.isPositioned = isPositioned;
    }

    /*
     * -------------
     * private Methods
     * -------------
     */
    /**
     * Loads the wrl file associated with this cell component
     */
    protected void loadWRLFile() {
        // A failure here is only printed; scene then keeps its earlier value, null on a first
        // build, and buildTransformGroup dereferences it next.
        try {
            scene = loader.load(wrlPathAndFile);
            // The loaded scene group is handed to the WRL printer with the distribution type and
            // id.
            print.printAll(scene.getSceneGroup(), this.compDistributionType, id + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void createSphereCellComponent() {
        // The flag changes how doLayout scales node coordinates.
        sphereCellComponent = true;

        // Arrays are sized by the layer table regardless of localization, one sphere per slot.
        shapes = new Shape3D[org.lorneren.cm1.constants.Localizations.localizationLayers.get(loc_id).length];
        shapesMembraneTextures = new Shape3D[org.lorneren.cm1.constants.Localizations.localizationLayers.get(loc_id).length];
        shapesMembraneNoTextures = new Shape3D[org.lorneren.cm1.constants.Localizations.localizationLayers.get(loc_id).length];

        // These are the same capabilities as in buildBranchGroup and buildTransformGroup, but
        // loader and print are left unset.
        cellComponentBranchGroup = new BranchGroup();
        cellComponentBranchGroup.setCapability(BranchGroup.ALLOW_DETACH);
        cellComponentBranchGroup.setCapability(BranchGroup.ALLOW_CHILDREN_EXTEND);
        cellComponentBranchGroup.setCapability(BranchGroup.ALLOW_CHILDREN_READ);
        cellComponentBranchGroup.setCapability(BranchGroup.ALLOW_CHILDREN_WRITE);
        cellComponentBranchGroup.setCapability(BranchGroup.ALLOW_COLLISION_BOUNDS_READ);
        cellComponentBranchGroup.setCapability(BranchGroup.ALLOW_COLLISION_BOUNDS_WRITE);
        cellComponentBranchGroup.setCapability(BranchGroup.ALLOW_PARENT_READ);
        cellComponentBranchGroup.setCapability(BranchGroup.ALLOW_LOCAL_TO_VWORLD_READ);
        cellEdges = new Vector<CM4Edge>();
        setPickingOk(false);
        setDirectPickingEnabled(true);

        cellComponentTransformGroup = new TransformGroup();
        cellComponentTransformGroup.setCapability(TransformGroup.ALLOW_PARENT_READ);
        cellComponentTransformGroup.setCapability(TransformGroup.ALLOW_TRANSFORM_READ);
        cellComponentTransformGroup.setCapability(TransformGroup.ALLOW_TRANSFORM_WRITE);
        cellComponentTransformGroup.setCapability(TransformGroup.ALLOW_CHILDREN_EXTEND);
        cellComponentTransformGroup.setCapability(TransformGroup.ALLOW_CHILDREN_READ);
        cellComponentTransformGroup.setCapability(TransformGroup.ALLOW_CHILDREN_WRITE);
        cellComponentTransformGroup.setCapability(TransformGroup.ALLOW_LOCAL_TO_VWORLD_READ);

        cellComponentBranchGroup.addChild(cellComponentTransformGroup);

        // Layer i gets a sphere whose radius grows by 50 scene units (before division) per layer,
        // so outer layers enclose inner ones.
        for (int i = 0; i < Localizations.localizationLayers.get(loc_id).length; i++) {
            TransformGroup tempTG = new TransformGroup();
            Shape3D tempShape = null;
            javax.media.j3d.Group parentOfShape = null;

            // With a sphere size of 20000, layer 2 and scaleFactor 10000, the radius is (20000 +
            // 100) / 10000 / 2 = 1.005; 64 divisions give a smooth surface for picking.
            com.sun.j3d.utils.geometry.Sphere sphereModel = new com.sun.j3d.utils.geometry.Sphere((Localizations.cm4IdToSphereCellSize(loc_id) + i * 50.0f) / scaleFactor / 2.0f, com.sun.j3d.utils.geometry.Sphere.GENERATE_NORMALS, 64);
            tempShape = sphereModel.getShape();
            shapes[i] = tempShape;
            // As in buildTransformGroup, the flag is true if any layer names a membrane file.
            boolean pdbsFound = false;
            for (int p = 0; p < getPdbPathsAndFiles().length; p++) {
                if (getPdbPathsAndFiles()[p] != null && !getPdbPathsAndFiles()[p].equals("null")) {
                    pdbsFound = true;
                }
            }
            tempShape.setName(id + "");
            tempShape.setUserData(i + "");

            // cellcomponent sphere appearance setup
            javax.media.j3d.Appearance sphereAppear = new javax.media.j3d.Appearance();

            javax.media.j3d.TransparencyAttributes sphereTransp = new javax.media.j3d.TransparencyAttributes();

            // Transparency comes per layer from the localization's table, so the table needs at
            // least as many entries as there are layers.
            sphereTransp.setTransparency(org.lorneren.cm1.constants.Localizations.cm4IdToSphereCellTransparencyLayers(loc_id)[i]);
            sphereTransp.setTransparencyMode(javax.media.j3d.TransparencyAttributes.NICEST);
            sphereTransp.setCapability(javax.media.j3d.TransparencyAttributes.ALLOW_VALUE_READ);
            sphereTransp.setCapability(javax.media.j3d.TransparencyAttributes.ALLOW_VALUE_WRITE);
            sphereTransp.setCapability(javax.media.j3d.TransparencyAttributes.ALLOW_MODE_READ);
            sphereTransp.setCapability(javax.media.j3d.TransparencyAttributes.ALLOW_MODE_WRITE);

            sphereAppear.setTransparencyAttributes(sphereTransp);

            javax.media.j3d.ColoringAttributes sphereColor = new javax.media.j3d.ColoringAttributes();

            // Coloring and material both take the localization color, so getColor returns it
            // through the coloring attributes.
            sphereColor.setColor(new Color3f(Localizations.cm4IdToColor(loc_id)));

            sphereColor.setShadeModel(javax.media.j3d.ColoringAttributes.SHADE_GOURAUD);
            sphereAppear.setColoringAttributes(sphereColor);

            // These attributes are replaced a few lines below by ones carrying visibility
            // capabilities.
            javax.media.j3d.RenderingAttributes sphereRender = new javax.media.j3d.RenderingAttributes();
            sphereRender.setVisible(true);
            sphereAppear.setRenderingAttributes(sphereRender);

            javax.media.j3d.Material sphereMaterial = new javax.media.j3d.Material();

            sphereMaterial.setDiffuseColor(new Color3f(Localizations.cm4IdToColor(loc_id)));

            javax.media.j3d.PolygonAttributes spherePoly = new javax.media.j3d.PolygonAttributes();
            // No face culling, so a sphere is drawn from inside as well as from outside.
            spherePoly.setCullFace(javax.media.j3d.PolygonAttributes.CULL_NONE);
            sphereAppear.setPolygonAttributes(spherePoly);
            sphereAppear.setMaterial(sphereMaterial);
            // Each layer gets its own appearance, so setColor and visibility changes act per
            // layer.
            tempShape.setAppearance(sphereAppear);

            //important for pick informations
            tempShape.setCapability(Shape3D.ALLOW_APPEARANCE_READ);
            tempShape.setCapability(Shape3D.ALLOW_APPEARANCE_WRITE);
            tempShape.setCapability(Shape3D.ALLOW_BOUNDS_READ);
            tempShape.setCapability(Shape3D.ALLOW_APPEARANCE_READ);
            tempShape.setCapability(Shape3D.ALLOW_APPEARANCE_WRITE);
            tempShape.setCapability(Shape3D.ENABLE_PICK_REPORTING);
            tempShape.setCapability(Shape3D.ENABLE_COLLISION_REPORTING);
            tempShape.setCapability(Shape3D.ALLOW_PICKABLE_READ);
            tempShape.setCapability(Shape3D.ALLOW_PICKABLE_WRITE);
            // Fresh rendering attributes with visibility read and write let setVisible toggle the
            // sphere while live.
            RenderingAttributes render = new RenderingAttributes();
            render.setCapability(RenderingAttributes.ALLOW_VISIBLE_READ);
            render.setCapability(RenderingAttributes.ALLOW_VISIBLE_WRITE);
            tempShape.getAppearance().setRenderingAttributes(render);
            // With membranes named, every layer's sphere gives way to its membrane shapes.
            if (pdbsFound) {
                // With membranes named, the sphere node is not attached; loadPDBFile clones its
                // shape and adds the clones under tempTG, while shapes[i] keeps the unattached
                // original.
                loadPDBFile(i, tempTG, tempShape);
            } else {
                // Without membranes the sphere primitive itself is the drawn child of the layer
                // group.
                tempTG.addChild(sphereModel);
            }
            tempTG.setCapability(TransformGroup.ALLOW_CHILDREN_EXTEND);
            tempTG.setCapability(TransformGroup.ALLOW_CHILDREN_READ);
            tempTG.setCapability(TransformGroup.ALLOW_CHILDREN_WRITE);
            tempTG.setCapability(TransformGroup.ALLOW_PARENT_READ);
            tempTG.setCapability(TransformGroup.ALLOW_TRANSFORM_READ);
            tempTG.setCapability(TransformGroup.ALLOW_TRANSFORM_WRITE);
            tempTG.setCapability(TransformGroup.ALLOW_LOCAL_TO_VWORLD_READ);
            tempTG.setName(id + "");
            tempTG.setUserData(i + "");
            membraneTransformGroups.add(tempTG);

            cellComponentTransformGroup.addChild(tempTG);
            // Fixed position and rotation are set to the origin and identity, so findPosition
            // centers the sphere component without turning it.
            this.fixedPosition = new Vector3d(0, 0, 0);
            this.fixedMatrix = new Matrix3f(1, 0, 0, 0, 1, 0, 0, 0, 1);
        }
    }

    /**
     * Each layer's appearance is cloned with forced duplication, changed and reassigned, so
     * appearance components shared with other shapes keep their colors.
     */
    public void setColor(javax.vecmath.Color3f color) {
        for (int i = 0; i < shapes.length; i++) {
            if (shapes[i] != null) {
                // Coloring attributes and the material's ambient and diffuse colors are all set,
                // so both lit and unlit appearances show the color.
                javax.media.j3d.Appearance sphereAppear = (javax.media.j3d.Appearance) shapes[i].getAppearance().cloneNodeComponent(true);
                if (sphereAppear != null) {
                    if (sphereAppear.getColoringAttributes() != null) {
                        sphereAppear.getColoringAttributes().setColor(color);
                    }
                    if (sphereAppear.getMaterial() != null) {
                        sphereAppear.getMaterial().setAmbientColor(color);
                        sphereAppear.getMaterial().setDiffuseColor(color);
                    }
                }
                shapes[i].setAppearance(sphereAppear);
            }
        }
    }

    /**
     * Returns an independent copy of the first layer's appearance; shapes[0] must be set.
     */
    public javax.media.j3d.Appearance getAppearance() {
        return (javax.media.j3d.Appearance) shapes[0].getAppearance().cloneNodeComponent(true);
    }

    /**
     * The first non-null layer decides: its coloring color if present, otherwise its material
     * diffuse color; with neither, black is returned.
     */
    public javax.vecmath.Color3f getColor() {
        for (int i = 0; i < shapes.length; i++) {
            if (shapes[i] != null) {
                javax.media.j3d.Appearance sphereAppear = (javax.media.j3d.Appearance) shapes[i].getAppearance().cloneNodeComponent(true);
                if (sphereAppear != null) {
                    Color3f colorToReturn = new Color3f();
                    if (sphereAppear.getColoringAttributes() != null) {
                        sphereAppear.getColoringAttributes().getColor(colorToReturn);
                        return colorToReturn;
                    }
                    if (sphereAppear.getMaterial() != null) {
                        sphereAppear.getMaterial().getDiffuseColor(colorToReturn);
                        return colorToReturn;
                    }
                }
            }
        }
        return new Color3f(0, 0, 0);
    }

    /**
     * Turns layer membraneNumber into a membrane: an untextured clone, and, when a PDB model
     * loads, a textured clone, both in a distance switch under tempTG, plus one entry in every
     * per-membrane list.
     */
    private void loadPDBFile(int membraneNumber, TransformGroup tempTG, Shape3D tempShape) {

        // The clone is forced to duplicate its components, so rendering changes on it do not reach
        // the original layer shape.
        Shape3D noTextureShape = (Shape3D) tempShape.cloneTree(true);
        noTextureShape.setCapability(Shape3D.ALLOW_APPEARANCE_READ);
        noTextureShape.setCapability(Shape3D.ALLOW_APPEARANCE_WRITE);
        noTextureShape.setCapability(Shape3D.ALLOW_GEOMETRY_READ);
        noTextureShape.setCapability(Shape3D.ALLOW_GEOMETRY_WRITE);
        noTextureShape.setCapability(Shape3D.ALLOW_PARENT_READ);
        noTextureShape.setCapability(Shape3D.ALLOW_PICKABLE_READ);
        noTextureShape.setCapability(Shape3D.ALLOW_PICKABLE_WRITE);
        noTextureShape.setUserData(membraneNumber + "");
        RenderingAttributes render = new RenderingAttributes();
        render.setCapability(RenderingAttributes.ALLOW_VISIBLE_READ);
        render.setCapability(RenderingAttributes.ALLOW_VISIBLE_WRITE);
        // Fresh attributes let setVisible toggle the untextured copy.
        noTextureShape.getAppearance().setRenderingAttributes(render);

        // The string "null" (or no entry, when the cell file names fewer files than layers) marks a
        // layer without a PDB file. A null placeholder is still appended to every per-membrane list
        // so that list index and membrane number stay equal.
        if (getPdbPathsAndFiles()[membraneNumber] == null || getPdbPathsAndFiles()[membraneNumber].equals("null")) {
            // A layer without a file gets only the untextured clone, drawn directly; its null
            // membrane groups make moveMembranes return false for it.
            shapesMembraneNoTextures[membraneNumber] = noTextureShape;
            allExtraLipids.add(null);
            allIntraLipids.add(null);
            allProteins.add(null);
            allMolecules.add(null);
            closestMoleculesInCenter.add(null);
            reverseParsedPDBs.add(null);
            membraneTGs.add(null);
            membraneBGs.add(null);
            tempTG.addChild(noTextureShape);
            return;
        }
        // Empty lists are appended before parsing, so get(membraneNumber) addresses this layer's
        // lists below.
        allExtraLipids.add(new Vector<Lipid_3D>());
        allIntraLipids.add(new Vector<Lipid_3D>());
        allProteins.add(new Vector<Protein_3D>());
        allMolecules.add(new Vector<Molecule_3D>());
        closestMoleculesInCenter.add(null);
        // The atomic mass file is read from the user directory's settings folder.
        Settings.AtomValues.setUAMUFILE(new File(DataPool.userDirectory + java.io.File.separator + "cm1settings"
                    + java.io.File.separator + "unified_atomic_mass_units.txt"));
        // Sets the PDB-to-scene scale globally before parsing, so the parsed coordinates use it.
        org.lorneren.cm2.external.cm1special.Settings.setJ3D_Angstrom_Scale(scaleFactorPDB);

        ReversePDBParser pdbParser = new ReversePDBParser(null, false);
        try {
            // The model is appended only when restoring succeeds, keeping its index equal to
            // membraneNumber.
            reverseParsedPDBs.add(pdbParser.restoreMembraneModelFromPdbFile(new File(getPdbPathsAndFiles()[membraneNumber])));
            allExtraLipids.get(membraneNumber).addAll(reverseParsedPDBs.get(membraneNumber).getAllLipidsExtra());
            allIntraLipids.get(membraneNumber).addAll(reverseParsedPDBs.get(membraneNumber).getAllLipidsIntra());
            allProteins.get(membraneNumber).addAll(reverseParsedPDBs.get(membraneNumber).getAllProteins());
        } catch (Exception e) {
            // As a fallback the whole file is read as one protein and wrapped in a new model at
            // index 0.
            try {
                System.err.println("No Reverse Parsing possible. Loading whole membrane as one molecule.");
                allProteins.get(membraneNumber).add(new PdbReader_3D().readProtein(new File(getPdbPathsAndFiles()[membraneNumber]), 0, null));

                reverseParsedPDBs.add(new MembraneModel());
                reverseParsedPDBs.get(membraneNumber).addProtein(allProteins.get(membraneNumber).get(0), 0);

                // The model size is the protein's upper x and y, truncated to int, which drives
                // the texture and mapping sizes.
                reverseParsedPDBs.get(membraneNumber).setSize(new Dimension(new Float(allProteins.get(membraneNumber).get(0).getUpper(true).x).intValue(), new Float(allProteins.get(membraneNumber).get(0).getUpper(true).y).intValue()));
            } catch (Exception e1) {
                // The model list is trimmed back to this index before its null entry is appended;
                // the molecule lists keep their empty entries, and in the model path this layer
                // then has no drawn shape.
                System.err.println("PDB File can not be loaded.");
                reverseParsedPDBs.setSize(membraneNumber);
                reverseParsedPDBs.add(null);
                membraneTGs.add(null);
                membraneBGs.add(null);
                return;
            }
        }
        // The center uses integer division of the model size in PDB units; a 101×60 model gives
        // the center (50,0,30).
        Point3f pointInMembraneCenter = new Point3f(reverseParsedPDBs.get(membraneNumber).getSize().width / 2, 0f,
                reverseParsedPDBs.get(membraneNumber).getSize().height / 2);

        // The membrane groups start empty and are filled and attached by moveMembranes.
        BranchGroup membraneBG = new BranchGroup();
        TransformGroup membraneTG = new TransformGroup();
        membraneBGs.add(membraneBG);
        membraneTGs.add(membraneTG);
        membraneBG.setCapability(BranchGroup.ALLOW_CHILDREN_EXTEND);
        membraneBG.setCapability(BranchGroup.ALLOW_CHILDREN_WRITE);
        membraneBG.setCapability(BranchGroup.ALLOW_CHILDREN_READ);
        membraneBG.setCapability(BranchGroup.ALLOW_DETACH);
        membraneBG.setCapability(BranchGroup.ALLOW_LOCAL_TO_VWORLD_READ);

        membraneTG.setCapability(TransformGroup.ALLOW_CHILDREN_EXTEND);
        membraneTG.setCapability(TransformGroup.ALLOW_CHILDREN_WRITE);
        membraneTG.setCapability(TransformGroup.ALLOW_CHILDREN_READ);
        membraneTG.setCapability(TransformGroup.ALLOW_TRANSFORM_READ);
        membraneTG.setCapability(TransformGroup.ALLOW_TRANSFORM_WRITE);
        membraneTG.setCapability(TransformGroup.ALLOW_LOCAL_TO_VWORLD_READ);
        membraneTG.setCapability(TransformGroup.ALLOW_PICKABLE_READ);

        // Each extra lipid is moved into place, gets its y translation, render mode and
        // pickability, and is compared with the current closest molecule; the first one seeds the
        // closest entry, which starts as null.
        for (int m = 0; m < allExtraLipids.get(membraneNumber).size(); m++) {
            allExtraLipids.get(membraneNumber).get(m).move();
            allExtraLipids.get(membraneNumber).get(m).setYTranslation(allExtraLipids.get(membraneNumber).get(m).getPosition().y);
            allExtraLipids.get(membraneNumber).get(m).setRenderMode(RENDER_MODE_EXTRA_LIPID);
            allExtraLipids.get(membraneNumber).get(m).getShape().setPickable(true);

            if (closestMoleculesInCenter.get(membraneNumber) == null
                    || (pointInMembraneCenter.distance(allExtraLipids.get(membraneNumber).get(m).getPosition()) < pointInMembraneCenter.distance(closestMoleculesInCenter.get(membraneNumber).getPosition()))) {
                closestMoleculesInCenter.set(membraneNumber, allExtraLipids.get(membraneNumber).get(m));
            }
        }

        for (int m = 0; m < allIntraLipids.get(membraneNumber).size(); m++) {
            allIntraLipids.get(membraneNumber).get(m).move();
            allIntraLipids.get(membraneNumber).get(m).setYTranslation(allIntraLipids.get(membraneNumber).get(m).getPosition().y);
            allIntraLipids.get(membraneNumber).get(m).setRenderMode(RENDER_MODE_INTRA_LIPID);
            allIntraLipids.get(membraneNumber).get(m).getShape().setPickable(true);

            if (closestMoleculesInCenter.get(membraneNumber) == null
                    || (pointInMembraneCenter.distance(allIntraLipids.get(membraneNumber).get(m).getPosition()) < pointInMembraneCenter.distance(closestMoleculesInCenter.get(membraneNumber).getPosition()))) {
                closestMoleculesInCenter.set(membraneNumber, allIntraLipids.get(membraneNumber).get(m));
            }
        }

        // Proteins go through the same setup, so the closest molecule may be a lipid or a protein.
        for (int m = 0; m < allProteins.get(membraneNumber).size(); m++) {
            allProteins.get(membraneNumber).get(m).move();
            allProteins.get(membraneNumber).get(m).setYTranslation(allProteins.get(membraneNumber).get(m).getPosition().y);
            allProteins.get(membraneNumber).get(m).setRenderMode(RENDER_MODE_PROTEIN);

            allProteins.get(membraneNumber).get(m).getShape().setPickable(true);

            if (closestMoleculesInCenter.get(membraneNumber) == null
                    || (pointInMembraneCenter.distance(allProteins.get(membraneNumber).get(m).getPosition()) < pointInMembraneCenter.distance(closestMoleculesInCenter.get(membraneNumber).getPosition()))) {
                closestMoleculesInCenter.set(membraneNumber, allProteins.get(membraneNumber).get(m));
            }
        }

        Texture textureImage = null;
        if (reverseParsedPDBs.get(membraneNumber)
                != null) {
            // The texture is a 2D image rendered from the membrane model.
            textureImage = new TextureLoader(Cm2Toolkit.Membrane_Image2D_Generator.create2DImageOfCurrentMembrane(reverseParsedPDBs.get(membraneNumber), 1, true, true, false)).getTexture();
            // A forced-duplicate clone, so setting the texture does not affect the untextured
            // clone or the original shape.
            Shape3D tempTextureShape = (Shape3D) tempShape.cloneTree(true);
            tempTextureShape.setName(id + "");
            tempTextureShape.setUserData(membraneNumber + "");
            tempTextureShape.setPickable(true);
            tempTextureShape.setCapability(Shape3D.ALLOW_APPEARANCE_READ);
            tempTextureShape.setCapability(Shape3D.ALLOW_APPEARANCE_WRITE);
            tempTextureShape.setCapability(Shape3D.ALLOW_GEOMETRY_READ);
            tempTextureShape.setCapability(Shape3D.ALLOW_GEOMETRY_WRITE);
            tempTextureShape.setCapability(Shape3D.ALLOW_PARENT_READ);
            tempTextureShape.setCapability(Shape3D.ALLOW_APPEARANCE_OVERRIDE_READ);
            tempTextureShape.getAppearance().setTexture(textureImage);

            // Texture coordinates are generated from object coordinates, so the texture is placed
            // without stored texture coordinates.
            TexCoordGeneration texCoordGeneration = new TexCoordGeneration(TexCoordGeneration.OBJECT_LINEAR, TexCoordGeneration.TEXTURE_COORDINATE_2);
            texCoordGeneration.setEnable(true);
            texCoordGeneration.setCapability(TexCoordGeneration.ALLOW_PLANE_READ);
            texCoordGeneration.setCapability(TexCoordGeneration.ALLOW_PLANE_WRITE);
            texCoordGeneration.setCapability(TexCoordGeneration.ALLOW_ENABLE_READ);
            texCoordGeneration.setCapability(TexCoordGeneration.ALLOW_ENABLE_WRITE);
            texCoordGeneration.setCapability(TexCoordGeneration.ALLOW_FORMAT_READ);
            texCoordGeneration.setCapability(TexCoordGeneration.ALLOW_MODE_READ);
            tempTextureShape.getAppearance().setTexCoordGeneration(texCoordGeneration);

            // The switch starts on child 0, the textured shape; the DistanceLOD with one threshold
            // selects child 0 within showMembraneDistance of the viewer and child 1, the
            // untextured copy, beyond it.
            Switch sw = new Switch(0);
            sw.setCapability(Switch.ALLOW_SWITCH_READ);
            sw.setCapability(Switch.ALLOW_BOUNDS_READ);
            sw.setCapability(Switch.ALLOW_SWITCH_WRITE);
            sw.setPickable(true);
            sw.setName(id + "");
            sw.setUserData(membraneNumber + "");
            sw.addChild(tempTextureShape);
            sw.addChild(noTextureShape);

            float[] distances = new float[1];
            distances[0] = showMembraneDistance;

            // The LOD is scheduled only while the view lies within 100000 units of the origin.
            BoundingSphere bounds = new BoundingSphere(new Point3d(0, 0, 0), 100000);

            DistanceLOD lod = new DistanceLOD(distances);
            lod.addSwitch(sw);

            lod.setSchedulingBounds(bounds);
            lod.setName(id + "");
            lod.setUserData(membraneNumber + "");
            lod.setPickable(true);

            // The switch is the drawn child; the LOD is the behavior that changes the switch's
            // choice.
            tempTG.addChild(sw);
            tempTG.addChild(lod);

            // The untextured clone gets new rendering attributes so setVisible can toggle it.
            shapesMembraneNoTextures[membraneNumber] = noTextureShape;
            RenderingAttributes renderNoTextures = new RenderingAttributes();
            renderNoTextures.setCapability(RenderingAttributes.ALLOW_VISIBLE_READ);
            renderNoTextures.setCapability(RenderingAttributes.ALLOW_VISIBLE_WRITE);
            shapesMembraneNoTextures[membraneNumber].getAppearance().setRenderingAttributes(renderNoTextures);
            // Sphere layers carry strip geometry from the sphere primitive, model layers plain
            // triangle arrays; the casts below fail for any other geometry type.
            if (ConfigParser.getFirstBoolean("sphereCell") || wrlPathAndFile.contains("SphereCellComponent")) {
                TriangleStripArray triangleArray = null;

                // For each geometry, normals are regenerated and the switch children are replaced
                // by a new textured shape and the untextured clone, so with several geometries
                // only the last one stays in the switch.
                Enumeration e = tempTextureShape.getAllGeometries();
                while (e.hasMoreElements()) {
                    triangleArray = (TriangleStripArray) e.nextElement();

                    GeometryInfo gi = new GeometryInfo(triangleArray);
                    NormalGenerator ng = new NormalGenerator();
                    ng.generateNormals(gi);
                    gi.getGeometryArray();
                    // Clearing the switch first keeps it at exactly two children, matching the
                    // LOD's single threshold.
                    sw.removeAllChildren();
                    Shape3D textureShapeWithGeometryInfo = new Shape3D(gi.getGeometryArray(), tempTextureShape.getAppearance());
                    textureShapeWithGeometryInfo.setName(id + "");
                    textureShapeWithGeometryInfo.setUserData(membraneNumber + "");
                    sw.addChild(textureShapeWithGeometryInfo);
                    sw.addChild(noTextureShape);

                    triangleArray.setCapability(TriangleStripArray.ALLOW_NORMAL_READ);
                    triangleArray.setCapability(TriangleStripArray.ALLOW_NORMAL_WRITE);
                    triangleArray.setCapability(TriangleStripArray.ALLOW_COORDINATE_READ);
                    triangleArray.setCapability(TriangleStripArray.ALLOW_COORDINATE_WRITE);
                    triangleArray.setCapability(TriangleStripArray.ALLOW_COUNT_READ);
                    triangleArray.setCapability(TriangleStripArray.ALLOW_COUNT_WRITE);
                    triangleArray.setCapability(TriangleStripArray.ALLOW_FORMAT_READ);
                    triangleArray.setCapability(TriangleStripArray.ALLOW_INTERSECT);
                    triangleArray.setCapability(TriangleStripArray.ALLOW_VERTEX_ATTR_READ);
                    triangleArray.setCapability(9);
                    textureShapeWithGeometryInfo.setCapability(Shape3D.ENABLE_COLLISION_REPORTING);
                    textureShapeWithGeometryInfo.setCapability(Shape3D.ALLOW_APPEARANCE_READ);
                    textureShapeWithGeometryInfo.setCapability(Shape3D.ALLOW_APPEARANCE_WRITE);
                    textureShapeWithGeometryInfo.setCapability(Shape3D.ALLOW_COLLISION_BOUNDS_READ);
                    textureShapeWithGeometryInfo.setCapability(Shape3D.ALLOW_GEOMETRY_READ);
                    textureShapeWithGeometryInfo.setCapability(Shape3D.ALLOW_GEOMETRY_WRITE);
                    textureShapeWithGeometryInfo.setCapability(Shape3D.ALLOW_COLLIDABLE_READ);
                    textureShapeWithGeometryInfo.setCapability(Shape3D.ALLOW_BOUNDS_READ);
                    textureShapeWithGeometryInfo.setCapability(Shape3D.ENABLE_PICK_REPORTING);
                    textureShapeWithGeometryInfo.setCapability(Shape3D.ALLOW_PICKABLE_READ);
                    textureShapeWithGeometryInfo.setCapability(Shape3D.ALLOW_PICKABLE_WRITE);
                    textureShapeWithGeometryInfo.setCapability(Shape3D.ALLOW_LOCALE_READ);
                    textureShapeWithGeometryInfo.setCapability(Shape3D.ALLOW_LOCAL_TO_VWORLD_READ);
                    textureShapeWithGeometryInfo.setPickable(true);
                    // The new textured shape, not the first textured clone, is the one picking
                    // compares against and setVisible toggles.
                    shapesMembraneTextures[membraneNumber] = textureShapeWithGeometryInfo;
                    RenderingAttributes renderTextures = new RenderingAttributes();
                    renderTextures.setCapability(RenderingAttributes.ALLOW_VISIBLE_READ);
                    renderTextures.setCapability(RenderingAttributes.ALLOW_VISIBLE_WRITE);
                    shapesMembraneTextures[membraneNumber].getAppearance().setRenderingAttributes(renderTextures);
                }

                // Copies the coordinates of the last geometry, three floats per vertex.
                triangleFloatArray = new float[triangleArray.getVertexCount() * 3];
                triangleArray.getCoordinates(0, triangleFloatArray);
            } 
            else {
                // This is the same steps for model layers with plain triangle arrays.
                TriangleArray triangleArray = null;
                Enumeration e = tempTextureShape.getAllGeometries();
                while (e.hasMoreElements()) {
                    triangleArray = (TriangleArray) e.nextElement();

                    GeometryInfo gi = new GeometryInfo(triangleArray);
                    NormalGenerator ng = new NormalGenerator();
                    ng.generateNormals(gi);
                    gi.getGeometryArray();
                    sw.removeAllChildren();
                    Shape3D textureShapeWithGeometryInfo = new Shape3D(gi.getGeometryArray(), tempTextureShape.getAppearance());
                    textureShapeWithGeometryInfo.setName(id + "");
                    textureShapeWithGeometryInfo.setUserData(membraneNumber + "");
                    sw.addChild(textureShapeWithGeometryInfo);
                    sw.addChild(noTextureShape);

                    triangleArray.setCapability(TriangleArray.ALLOW_NORMAL_READ);
                    triangleArray.setCapability(TriangleArray.ALLOW_NORMAL_WRITE);
                    triangleArray.setCapability(TriangleArray.ALLOW_COORDINATE_READ);
                    triangleArray.setCapability(TriangleArray.ALLOW_COORDINATE_WRITE);
                    triangleArray.setCapability(TriangleArray.ALLOW_COUNT_READ);
                    triangleArray.setCapability(TriangleArray.ALLOW_COUNT_WRITE);
                    triangleArray.setCapability(TriangleArray.ALLOW_FORMAT_READ);
                    triangleArray.setCapability(TriangleArray.ALLOW_INTERSECT);
                    triangleArray.setCapability(TriangleArray.ALLOW_VERTEX_ATTR_READ);
                    triangleArray.setCapability(9);
                    textureShapeWithGeometryInfo.setCapability(Shape3D.ENABLE_COLLISION_REPORTING);
                    textureShapeWithGeometryInfo.setCapability(Shape3D.ALLOW_APPEARANCE_READ);
                    textureShapeWithGeometryInfo.setCapability(Shape3D.ALLOW_APPEARANCE_WRITE);
                    textureShapeWithGeometryInfo.setCapability(Shape3D.ALLOW_COLLISION_BOUNDS_READ);
                    textureShapeWithGeometryInfo.setCapability(Shape3D.ALLOW_GEOMETRY_READ);
                    textureShapeWithGeometryInfo.setCapability(Shape3D.ALLOW_GEOMETRY_WRITE);
                    textureShapeWithGeometryInfo.setCapability(Shape3D.ALLOW_COLLIDABLE_READ);
                    textureShapeWithGeometryInfo.setCapability(Shape3D.ALLOW_BOUNDS_READ);
                    textureShapeWithGeometryInfo.setCapability(Shape3D.ENABLE_PICK_REPORTING);
                    textureShapeWithGeometryInfo.setCapability(Shape3D.ALLOW_PICKABLE_READ);
                    textureShapeWithGeometryInfo.setCapability(Shape3D.ALLOW_PICKABLE_WRITE);
                    textureShapeWithGeometryInfo.setCapability(Shape3D.ALLOW_LOCALE_READ);
                    textureShapeWithGeometryInfo.setCapability(Shape3D.ALLOW_LOCAL_TO_VWORLD_READ);
                    textureShapeWithGeometryInfo.setPickable(true);
                    shapesMembraneTextures[membraneNumber] = textureShapeWithGeometryInfo;
                    RenderingAttributes renderTextures = new RenderingAttributes();
                    renderTextures.setCapability(RenderingAttributes.ALLOW_VISIBLE_READ);
                    renderTextures.setCapability(RenderingAttributes.ALLOW_VISIBLE_WRITE);
                    shapesMembraneTextures[membraneNumber].getAppearance().setRenderingAttributes(renderTextures);
                }

                triangleFloatArray = new float[triangleArray.getVertexCount() * 3];
                triangleArray.getCoordinates(0, triangleFloatArray);
            }

            // The combined list is extra lipids, then intra lipids, then proteins;
            // addMoleculesToTG rebuilds it in this order and numbers molecules by it.
            allMolecules.get(membraneNumber).addAll(allExtraLipids.get(membraneNumber));
            allMolecules.get(membraneNumber).addAll(allIntraLipids.get(membraneNumber));
            allMolecules.get(membraneNumber).addAll(allProteins.get(membraneNumber));
        }
    }

    /**
     * The picked node's user data is the membrane number; moveMembranes must already have stored a
     * click point for it.
     */
    public Vector3f getMembranePosVW(javax.media.j3d.Node nearestPickObject) {
        Integer membraneID = Integer.parseInt(nearestPickObject.getUserData().toString());
        Transform3D tempt3dLocalToV = new Transform3D();
        // The molecule ancestor whose local-to-world transform is used depends on the mapping
        // type: two levels above the transform group after barycentric mapping, four levels
        // otherwise.
        if (this.mappingType != null && this.mappingType.equals(MappingType.BARYMAPPING)) {
            closestMoleculesInCenter.get(membraneID).getTransformGroup().getParent().getParent()
                    .getLocalToVworld(tempt3dLocalToV);
        } else {
            closestMoleculesInCenter.get(membraneID).getTransformGroup().getParent().getParent().getParent().getParent()
                    .getLocalToVworld(tempt3dLocalToV);
        }
        Point3d clickPoint = new Point3d(this.nearestClickPoints.get(membraneID).getPointCoord());

        tempt3dLocalToV.transform(clickPoint);
        return new Vector3f(clickPoint);

    }

    /**
     * This is the same transformation as getMembranePosVW, but by membrane number and returning a
     * Point3f.
     */
    public Point3f getMembranePosInVW(int membraneID) {
        Transform3D tempt3dLocalToV = new Transform3D();
        if (this.mappingType != null && this.mappingType.equals(MappingType.BARYMAPPING)) {
            closestMoleculesInCenter.get(membraneID).getTransformGroup().getParent().getParent()
                    .getLocalToVworld(tempt3dLocalToV);
        } else {
            closestMoleculesInCenter.get(membraneID).getTransformGroup().getParent().getParent().getParent().getParent()
                    .getLocalToVworld(tempt3dLocalToV);
        }
        Point3d clickPoint = new Point3d(this.nearestClickPoints.get(membraneID).getPointCoord());
        tempt3dLocalToV.transform(clickPoint);
        return new Point3f(clickPoint);

    }

    public boolean moveMembranes(javax.media.j3d.Node nearestPickObject, Point3d shapeSegmentPoint) {
        // The picked node's user data names the layer, set as a string when the shapes were built.
        Integer membraneID = Integer.parseInt(nearestPickObject.getUserData().toString());

        // A layer without membrane groups cannot be mapped, so false is returned.
        if (membraneTGs.get(membraneID) != null) {
            if (membraneTGs.get(membraneID).numChildren() > 0) {
                membraneTGs.get(membraneID).removeAllChildren();
            }
            // The larger side of the model, in PDB units, sets the mapping radius to half of it
            // times the angstrom scale, truncated to int: a 400×300 model at scale 0.01 gives 2,
            // and a 150-unit side gives 0.
            int maxSize = this.reverseParsedPDBs.get(membraneID).getSize().width >= this.reverseParsedPDBs.get(membraneID).getSize().height ? this.reverseParsedPDBs.get(membraneID).getSize().width : this.reverseParsedPDBs.get(membraneID).getSize().height;
            int membranHeigth = this.reverseParsedPDBs.get(membraneID).getSize().height;
            int membranWidth = this.reverseParsedPDBs.get(membraneID).getSize().width;
            int distanceForMembranMapping = maxSize / 2;
            distanceForMembranMapping = (int) (distanceForMembranMapping * Settings.getJ3D_Angstrom_Scale());

            MeshInformationBuilder meshInfoGen = new MeshInformationBuilder();

            LinkedPoint nearestPointToClick = null;
            // Linked points are generated from the picked shape's geometry around the segment
            // point and stored in both maps; the picked node must be a Shape3D.
            if (shapeSegmentPoint != null) {
                nearestPointToClick = meshInfoGen.generateLinkedPoints((Shape3D) nearestPickObject, this.linkedPoints, membraneID, this.linkedPointsWithOrgId, shapeSegmentPoint);

            } else {
                System.err.println("ShapeSegmentPoint is Null!");
            }

            BarycentricMappingManager bMM = null;
            BarycentricMappingVisualization bMV = null;
            // Without a nearest point no mapping is tried, but the membrane group is still
            // attached and nodes are bound further down.
            if (nearestPointToClick != null) {
                this.nearestClickPoints.put(membraneID, nearestPointToClick);
                bMM = new BarycentricMappingManager();
                bMV = new BarycentricMappingVisualization();
                // The mapping type is set before the attempt and changed to NORMALVECTOR if the
                // mapping fails.
                this.mappingType = MappingType.BARYMAPPING;

                try {
                    // remove the already existing membrane TG before mapping again
                    if (membraneTGs.get(membraneID).getParent() != null) {
                        // The transform group is emptied, its wrapper group removed from the
                        // membrane group, and then itself removed from the wrapper, so a new
                        // wrapper is created below on every mapping.
                        membraneTGs.get(membraneID).removeAllChildren();
                        membraneBGs.get(membraneID).removeChild(membraneTGs.get(membraneID).getParent());
                        ((BranchGroup) membraneTGs.get(membraneID).getParent()).removeChild(membraneTGs.get(membraneID));

                    }
                    // The region grows from the nearest point out to the mapping distance, and its
                    // inner points get 2D coordinates relative to that point.
                    bMM.growToBoundary(this.linkedPoints.get(membraneID), nearestPointToClick, distanceForMembranMapping);
                    bMM.generate2DParametrisationForInnerPoints(this.linkedPoints.get(membraneID), nearestPointToClick);

                    // The visualization is built under the membrane transform group.
                    bMV.createMappingVisualization(bMM, membraneTGs.get(membraneID), this.linkedPoints.get(membraneID));
                    // Inner and boundary points together form the vertices of the triangle mesh.
                    ArrayList<LinkedPoint> allLPoints = new ArrayList<LinkedPoint>(bMM.getInnerPoints());
                    allLPoints.addAll(bMM.getBoundaryPoints());

                    // The old triangles' groups are emptied before the new mesh replaces them.
                    if (this.triangles != null) {
                        for (TriangleWithLPoints triangle : this.triangles.values()) {
                            triangle.getTranformGroup().removeAllChildren();
                        }
                    }
                    this.triangles = meshInfoGen.buildTrainglesWithLinkedPoint(allLPoints);

                    // The zero point puts the membrane's 2D center at the click's 2D position: a
                    // click at (3,4) with a 400×300 model at scale 0.01 gives (3-2, 4-1.5) = (1,
                    // 2.5).
                    Point2d newZeroPoint = new Point2d(
                            nearestPointToClick.getPointIn2D().x - (membranWidth * Settings.getJ3D_Angstrom_Scale()) / 2f,
                            nearestPointToClick.getPointIn2D().y - (membranHeigth * Settings.getJ3D_Angstrom_Scale()) / 2f);

                    ArrayList<TriangleWithLPoints> triangelsWithMolecules = new ArrayList<TriangleWithLPoints>();
                    for (Molecule_3D mol : this.allMolecules.get(membraneID)) {
                        // Molecules not marked as moved record their original position, membrane
                        // and component, so addMoleculesToTG can restore them later.
                        if (!mol.molMoved) {
                            mol.orgPosition = new Point3f(mol.getPosition());
                            mol.membraneId = membraneID;
                            mol.cellComp = this;
                        }
                        // The molecule's parent transform group is emptied entirely, not just of
                        // this molecule.
                        if (mol.getBranchGroup().getParent()
                                != null) {
                            ((TransformGroup) mol.getBranchGroup().getParent()).removeAllChildren();
                        }
                        // An original position (100, y, 50) with zero point (1, 2.5) and scale
                        // 0.01 maps to (2, 3.0); x and z of the model become the 2D x and y.
                        Point2d newMolPosition = new Point2d(
                                newZeroPoint.x + mol.orgPosition.x * Settings.getJ3D_Angstrom_Scale(),
                                newZeroPoint.y + mol.orgPosition.z * Settings.getJ3D_Angstrom_Scale());

                        // Each molecule is placed into the triangle containing its 2D position,
                        // which is collected for attaching.
                        bMM.calculate3DPositionOfMolecule(triangles, newMolPosition, mol, membraneID, membraneTGs.get(membraneID), triangelsWithMolecules);
                        bMV.displayNew2DPositionOfMolecules(new Point3d(newMolPosition.x, newMolPosition.y, 0));
                    }
                    // Only the triangles that received molecules are attached to the membrane
                    // transform group.
                    for (TriangleWithLPoints triWLPoint : triangelsWithMolecules) {
                        membraneTGs.get(membraneID).addChild(triWLPoint.getBranchGrp());
                    }

                    // The transform group has no parent after the removal above, so it gets a
                    // fresh detachable wrapper under the membrane group.
                    if (membraneTGs.get(membraneID).getParent() == null) {
                        BranchGroup newBG = new BranchGroup();
                        newBG.setCapability(BranchGroup.ALLOW_DETACH);
                        newBG.setCapability(BranchGroup.ALLOW_CHILDREN_EXTEND);
                        newBG.setCapability(BranchGroup.ALLOW_CHILDREN_READ);
                        newBG.setCapability(BranchGroup.ALLOW_CHILDREN_WRITE);
                        newBG.addChild(membraneTGs.get(membraneID));
                        this.membraneBGs.get(membraneID).addChild(newBG);
                    }
                    bMV.showNormalVectorsOfTriangles(triangelsWithMolecules, membraneTGs.get(membraneID), nearestPointToClick);
                } catch (BarycentricMappingException bME) {
                    // When barycentric mapping fails, the membrane is instead placed flat on a
                    // triangle around the click, oriented along that triangle's normal.
                    bME.printStackTrace(System.err);
                    this.mappingType = MappingType.NORMALVECTOR;
                    membraneTGs.get(membraneID).removeAllChildren();

                    // The first neighbour of the nearest point and the first of that neighbour's
                    // neighbours also connected to the nearest point form a triangle of three
                    // mutually connected points.
                    Integer firstConnectedPoint = nearestPointToClick.getIdsOfConnectedPoints().get(0);
                    LinkedPoint secondPoint = this.linkedPoints.get(membraneID).get(firstConnectedPoint);
                    LinkedPoint thirdPoint = null;
                    for (Integer neighbourID : secondPoint.getIdsOfConnectedPoints()) {
                        if (nearestPointToClick.getIdsOfConnectedPoints().contains(neighbourID)) {
                            thirdPoint = this.linkedPoints.get(membraneID).get(neighbourID);
                            break;
                        }
                    }
                    Point3d firstPointPosition = nearestPointToClick.getPointCoord();
                    Point3d secondPointPosition = secondPoint.getPointCoord();
                    Point3d thirdPointPosition = thirdPoint.getPointCoord();

                    // normal of the triangle spanned by the three points
                    Vector3d vectorA = new Vector3d(firstPointPosition);
                    // The normal is (A-C)×(B-C); for A (1,0,0), B (0,1,0) and C at the origin it
                    // is (0,0,1).
                    Vector3d vectorB = new Vector3d(secondPointPosition);
                    Vector3d vectorC = new Vector3d(thirdPointPosition);

                    vectorA.sub(vectorC);
                    vectorB.sub(vectorC);

                    Vector3d crossProduct = new Vector3d();
                    crossProduct.cross(vectorA, vectorB);

                    // The centroid becomes the new click point; for the example triangle it is
                    // (1/3, 1/3, 0).
                    Point3d newCenterPoint = new Point3d(
                            (firstPointPosition.x + secondPointPosition.x + thirdPointPosition.x) / 3,
                            (firstPointPosition.y + secondPointPosition.y + thirdPointPosition.y) / 3,
                            (firstPointPosition.z + secondPointPosition.z + thirdPointPosition.z) / 3);
                    this.nearestClickPoints.get(membraneID).setPointCoord(newCenterPoint);

                    // The groups are built once per membrane: the mapping TG carries the
                    // orientation, holds a branch group containing the offset TG for molecules,
                    // and a separate visualisation group holds markers; both the mapping TG and
                    // the visualisation group hang under the membrane group.
                    if (this.normalVecMappingTGroups.get(membraneID) == null) {
                        TransformGroup normalVecMappingTG = new TransformGroup();
                        normalVecMappingTG.setCapability(TransformGroup.ALLOW_PARENT_READ);
                        normalVecMappingTG.setCapability(TransformGroup.ALLOW_TRANSFORM_READ);
                        normalVecMappingTG.setCapability(TransformGroup.ALLOW_TRANSFORM_WRITE);
                        normalVecMappingTG.setCapability(TransformGroup.ALLOW_CHILDREN_EXTEND);
                        normalVecMappingTG.setCapability(TransformGroup.ALLOW_CHILDREN_READ);
                        normalVecMappingTG.setCapability(TransformGroup.ALLOW_CHILDREN_WRITE);
                        normalVecMappingTG.setCapability(TransformGroup.ALLOW_LOCAL_TO_VWORLD_READ);
                        this.normalVecMappingTGroups.put(membraneID, normalVecMappingTG);

                        TransformGroup normalVecOuterMappingTG = new TransformGroup();
                        normalVecOuterMappingTG.setCapability(TransformGroup.ALLOW_PARENT_READ);
                        normalVecOuterMappingTG.setCapability(TransformGroup.ALLOW_TRANSFORM_READ);
                        normalVecOuterMappingTG.setCapability(TransformGroup.ALLOW_TRANSFORM_WRITE);
                        normalVecOuterMappingTG.setCapability(TransformGroup.ALLOW_CHILDREN_EXTEND);
                        normalVecOuterMappingTG.setCapability(TransformGroup.ALLOW_CHILDREN_READ);
                        normalVecOuterMappingTG.setCapability(TransformGroup.ALLOW_CHILDREN_WRITE);
                        normalVecOuterMappingTG.setCapability(TransformGroup.ALLOW_LOCAL_TO_VWORLD_READ);
                        this.normalVecOuterMappingTGroups.put(membraneID, normalVecOuterMappingTG);

                        BranchGroup normalVecMappingBG = new BranchGroup();
                        normalVecMappingBG.setCapability(BranchGroup.ALLOW_DETACH);
                        normalVecMappingBG.setCapability(BranchGroup.ALLOW_CHILDREN_EXTEND);
                        normalVecMappingBG.setCapability(BranchGroup.ALLOW_CHILDREN_READ);
                        normalVecMappingBG.setCapability(BranchGroup.ALLOW_CHILDREN_WRITE);
                        this.normalVecMappingBGroups.put(membraneID, normalVecMappingBG);

                        // This field is replaced here, so the markers added below go to the group
                        // created most recently for any membrane.
                        this.normalVecMappingVisBG = new BranchGroup();
                        normalVecMappingVisBG.setCapability(BranchGroup.ALLOW_DETACH);
                        normalVecMappingVisBG.setCapability(BranchGroup.ALLOW_CHILDREN_EXTEND);
                        normalVecMappingVisBG.setCapability(BranchGroup.ALLOW_CHILDREN_READ);
                        normalVecMappingVisBG.setCapability(BranchGroup.ALLOW_CHILDREN_WRITE);
                        this.normalVecVisualisationMappingBGroups.put(membraneID, normalVecMappingVisBG);

                        normalVecMappingBG.addChild(normalVecOuterMappingTGroups.get(membraneID));
                        membraneBGs.get(membraneID).addChild(normalVecMappingVisBG);
                        normalVecMappingTG.addChild(normalVecMappingBG);
                        membraneBGs.get(membraneID).addChild(normalVecMappingTG);

                    } else {
                        // On later fallbacks only the old markers and molecules are cleared.
                        normalVecVisualisationMappingBGroups.get(membraneID).removeAllChildren();
                        normalVecOuterMappingTGroups.get(membraneID).removeAllChildren();
                    }

                    // The molecules are re-added under the offset group at their original
                    // positions.
                    addMoleculesToTG(membraneID);

                    // The three triangle corners get blue, cyan and green marker spheres of radius
                    // 0.25.
                    normalVecMappingVisBG.addChild(bMV.createSphereAt(new Color3f(0, 0, 1), 0.25f, firstPointPosition));
                    normalVecMappingVisBG.addChild((bMV.createSphereAt(new Color3f(0, 1, 1), 0.25f, secondPointPosition)));
                    normalVecMappingVisBG.addChild(bMV.createSphereAt(new Color3f(0, 1, 0), 0.25f, thirdPointPosition));
                    Transform3D newT3D = new Transform3D();
                    // The offset moves the membrane so its center sits on the pivot: a 400×300
                    // model at scale 0.01 gives (-2, 0, -1.5).
                    Vector3d newVec = new Vector3d(-(membranWidth * Settings.getJ3D_Angstrom_Scale()) / 2f, 0f, -(membranHeigth * Settings.getJ3D_Angstrom_Scale()) / 2f);
                    newT3D.setTranslation(newVec);
                    this.normalVecOuterMappingTGroups.get(membraneID).setTransform(newT3D);

                    // The orientation comes from the centroid and normal, and its translation is
                    // then set to the centroid, so the membrane center lands on the triangle.
                    Transform3D membraneTranform = new MeshInformationBuilder().createMembraneTransform(newCenterPoint, new Point3d(crossProduct));
                    membraneTranform.setTranslation(new Vector3d(newCenterPoint));

                    this.normalVecMappingTGroups.get(membraneID).setTransform(membraneTranform);
                    normalVecMappingVisBG.addChild(bMV.createSphereAt(new Color3f(1, 0, 1), 0.1f, newCenterPoint));
                    normalVecMappingVisBG.addChild(bMV.createCyclinderAt(new Color3f(0, 1, 1), 5, 0.02f, newCenterPoint, new Point3d(crossProduct)));
                }
            }
            // The mapping objects exist only when a nearest point was found; the linked points are
            // reset and the single parametrisation group is swapped for the new one.
            if (bMM != null && bMV != null) {
                bMM.resetAllLinkedPoints();
                if (this.parametrisationBG != null) {
                    ((BranchGroup) this.parametrisationBG.getParent()).removeChild(parametrisationBG);
                }
                this.parametrisationBG = bMV.getParametrisationBG();
                this.membraneBGs.get(membraneID).addChild(this.parametrisationBG);
            }

            // The first attachment hangs the membrane group under the layer's wrapper group and
            // remembers the picked shape for removeMembrane.
            if (this.membraneBGs
                    .get(membraneID).getParent()
                    == null) {
                this.membraneMappedShape = nearestPickObject;
                membraneTransformGroups.get(membraneID).addChild(membraneBGs.get(membraneID));
            }

            debugCounter++;
            // For every protein of this membrane and every node on the same membrane whose PDB
            // check matches the protein's code, the node is moved under the membrane transform
            // group.
            if (!this.nodes.isEmpty()) {
                for (Protein_3D protein : this.allProteins.get(membraneID)) {

                    for (CM4Node node : this.nodes) {
                        System.out.println("Membrane-ID: " + membraneID + " | Node-Membrane: " + node.getMembrane());
                        if (node.getMembrane() == membraneID && node.checkPDB(protein.getPDBcode())) {
                            System.out.println("HIT! " + node.getName() + " on PDB" + protein.getPDBcode());

                            Transform3D tempT3D = new Transform3D();
                            Transform3D membraneT3D = new Transform3D();
                            (protein.getShape()).getLocalToVworld(tempT3D);
                            System.out.println(" ProtL2Vshape\n "
                                    + tempT3D.toString());
                            (protein.getTransformGroup()).getLocalToVworld(tempT3D);
                            System.out.println(" ProtL2Vtg\n    "
                                    + tempT3D.toString());

                            (protein.getTransformGroup()).getTransform(tempT3D);
                            System.out.println(" ProtTG\n  "
                                    + tempT3D.toString());
                            System.out.println(" membraneT3D\n"
                                    + membraneT3D.toString());
                            membraneTransformGroups.get(membraneID).getTransform(tempT3D);
                            System.out.println(" membraneTransformGroupsT3D\n"
                                    + tempT3D.toString());
                            System.out.println(" nodeParent: "
                                    + node.getTransformGroup().getParent().toString());
                            System.out.println(" membraneTransformGroupsParent: "
                                    + membraneTransformGroups.get(membraneID).getParent().toString());

                            // detach the node and bind it to the membrane
                            node.store3DPos();
                            // The node's position is stored first, so removeMembrane and
                            // deleteMembrane can restore it when unbinding.
                            node.updateNode(1f);
                            node.getBranchGroup()
                                    .detach();
                            // A detached node group can be added under the membrane group, since a
                            // node may have only one parent.
                            membraneTGs.get(membraneID).addChild(
                                    node.getBranchGroup());

                            tempT3D = new Transform3D(Cm2Toolkit.createAUnitMatrix4f());
                            tempT3D.setTranslation(new Vector3f(
                                    protein.getPosition().x * scaleFactorPDB,
                                    protein.getPosition().y * scaleFactorPDB,
                                    protein.getPosition().z * scaleFactorPDB));

                            // The node takes the molecule grandparent's local-to-world rotation
                            // and scale, with the translation replaced by the click point,
                            // regardless of mapping type.
                            Transform3D tempt3dLocalToV = new Transform3D();
                            closestMoleculesInCenter.get(membraneID).getTransformGroup().getParent().getParent().getLocalToVworld(tempt3dLocalToV);
                            Point3d clickPoint = this.nearestClickPoints.get(membraneID).getPointCoord();
                            tempt3dLocalToV.setTranslation(new Vector3f(clickPoint));
                            node.setPos3DT3D(tempt3dLocalToV);
                            node.setPdbMembraneBound(true);
                            // Edges are recomputed after each binding so they follow the moved
                            // node.
                            universe.computeEdges();
                        }

                    }

                }
                // The result is true whenever the layer had membrane groups, whether or not nodes
                // were bound.
                return true;
            }
            return true;
        }

        return false;
    }

    public Vector<Vector<Molecule_3D>> getAllMolecules() {
        return allMolecules;
    }

    /**
     * Removes the mapped membrane from this component and moves the nodes
     * bound to its proteins back to the component.
     */
    public void removeMembrane() {
        // Only the membrane of the last mapped shape is removed, and only when membranes were
        // loaded.
        if (this.membraneMappedShape != null && this.membraneBGs.size() > 0) {
            Integer membraneID = Integer.parseInt(this.membraneMappedShape.getUserData().toString());

            // The membrane group is detached from its layer wrapper only if it is attached.
            if (this.membraneBGs.get(membraneID).getParent() != null) {
                membraneTransformGroups.get(membraneID).removeChild(membraneBGs.get(membraneID));
            }
            // Nodes matching a protein of that membrane are moved back under the component
            // transform group and restored to their stored positions.
            for (Protein_3D protein : this.allProteins.get(membraneID)) {
                for (CM4Node node : this.nodes) {
                    if (node.getMembrane() == membraneID && node.checkPDB(protein.getPDBcode())) {
                        node.getBranchGroup().detach();
                        this.cellComponentTransformGroup.addChild(node.getBranchGroup());
                        node.restore3DPos();
                        node.setPdbMembraneBound(false);
                        universe.computeEdges();
                    }
                }
            }
        }
    }

    /**
     * Called by rebuildCellComponent(). Removes all nodes of the component
     * and clears the membrane data.
     */
    public void removeAllChildren() {
        // Node groups are recognized by the name "CM4NODE" and removed from the branch group and
        // from the transform group.
        Enumeration cB = cellComponentBranchGroup.getAllChildren();
        int count = 0;

        while (cB.hasMoreElements()) {
            Object c = cB.nextElement();
            if (c instanceof BranchGroup) {
                BranchGroup tempBG = (BranchGroup) c;
                if (tempBG != null && tempBG.getName() != null && tempBG.getName().equals("CM4NODE")) {
                    // count is the child index in the live group; after a removal the next child
                    // slides into this index, so count is stepped back to cancel the increment:
                    // with children [TG, node, node], both nodes are removed at index 1.
                    cellComponentBranchGroup.removeChild(count);
                    count--;
                }
            }
            count++;
        }
        Enumeration cT = cellComponentTransformGroup.getAllChildren();
        count = 0;
        while (cT.hasMoreElements()) {
            Object c = cT.nextElement();
            if (c instanceof BranchGroup) {
                BranchGroup tempBG = (BranchGroup) c;
                if (tempBG != null && tempBG.getName() != null && tempBG.getName().equals("CM4NODE")) {
                    cellComponentTransformGroup.removeChild(count);
                    count--;
                }
            }
            count++;
        }
        // Membrane contents are cleared and every per-membrane list emptied, so the next build
        // refills them from index 0 in layer order; the maps keyed by membrane number are kept.
        for (TransformGroup tGrp : membraneTGs) {
            if (tGrp != null) {
                tGrp.removeAllChildren();
            }
        }

        allMolecules.removeAllElements();
        allProteins.removeAllElements();
        allIntraLipids.removeAllElements();
        allExtraLipids.removeAllElements();
        membraneTransformGroups.removeAllElements();
        membraneTGs.removeAllElements();
        membraneBGs.removeAllElements();
        reverseParsedPDBs.removeAllElements();
        closestMoleculesInCenter.removeAllElements();
    }

    /**
     * Deletes the membrane. ID = -1 deletes all membranes
     *
     * @param membraneId the ID of the membrane
     */
    public void deleteMembrane(int membraneId) {

        // For -1 every membrane group, every offset group, the current visualisation group and the
        // parametrisation group are cleared.
        if (membraneId == -1) {
            for (TransformGroup tGrp : membraneTGs) {
                if (tGrp != null) {
                    tGrp.removeAllChildren();

                }
            }
            if (this.normalVecMappingVisBG != null) {
                this.normalVecMappingVisBG.removeAllChildren();
            }
            for (Map.Entry<Integer, TransformGroup> entry : this.normalVecOuterMappingTGroups.entrySet()) {
                entry.getValue().removeAllChildren();
            }
            if (this.parametrisationBG != null && this.parametrisationBG.getParent() != null) {
                ((BranchGroup) this.parametrisationBG.getParent()).removeChild(parametrisationBG);
                this.parametrisationBG = null;
            }
        } else {
            // A single membrane needs a non-null entry in membraneTGs; its visualisation and
            // offset groups are cleared only if the normal-vector fallback created them.
            membraneTGs.get(membraneId).removeAllChildren();
            if (this.normalVecVisualisationMappingBGroups.get((Integer) membraneId)
                    != null) {
                this.normalVecVisualisationMappingBGroups.get((Integer) membraneId).removeAllChildren();
            }
            if (this.normalVecOuterMappingTGroups.get((Integer) membraneId)
                    != null) {
                this.normalVecOuterMappingTGroups.get((Integer) membraneId).removeAllChildren();
            }
        }
        if (!this.nodes.isEmpty()) {
            // Nodes bound to the proteins of the cleared membranes (-1: of every membrane) are moved
            // back to the component transform and their stored positions.
            for (int id = 0; id < this.allProteins.size(); id++) {
                // Inside this loop, id is the membrane index and shadows the component id field;
                // null entries and, unless -1 was given, other membranes are skipped.
                if (this.allProteins.get(id) == null || (membraneId != -1 && id != membraneId)) {
                    continue;
                }
                for (Protein_3D protein : this.allProteins.get(id)) {
                    for (CM4Node node : this.nodes) {

                        // Only nodes marked as bound are unbound, then restored to their stored
                        // positions.
                        if (node.isPdbMembraneBound() && node.getMembrane() == id && node.checkPDB(protein.getPDBcode())) {
                            node.getBranchGroup().detach();
                            this.cellComponentTransformGroup.addChild(node.getBranchGroup());
                            node.restore3DPos();
                            node.setPdbMembraneBound(false);
                            universe.computeEdges();
                        }
                    }
                }
            }
        }
    }

    /**
     * sets the render mode for the lipids
     *
     * @param membraneID ID of the membrane
     * @param renderMode the new render mode
     */
    public void setRenderModeOfLipids(int membraneID, int renderMode) {
        // The membrane's molecule list must exist; entries of layers without a file are null.
        for (int m = 0; m
                < this.allMolecules.get(membraneID).size(); m++) {
            if (this.allMolecules.get(membraneID).get(m) instanceof Lipid_3D) {
                this.allMolecules.get(membraneID).get(m).setRenderMode(renderMode);
            }
        }
    }

    /**
     * sets the render mode for the proteins
     *
     * @param membraneID ID of the membrane
     * @param renderMode the new render mode
     */
    public void setRenderModeOfProteins(int membraneID, int renderMode) {
        // Works like setRenderModeOfLipids, but selects proteins.
        for (int m = 0; m
                < this.allMolecules.get(membraneID).size(); m++) {
            if (this.allMolecules.get(membraneID).get(m) instanceof Protein_3D) {
                this.allMolecules.get(membraneID).get(m).setRenderMode(renderMode);
            }
        }
    }

    /**
     * Sets visibility of this class (all shapes)
     *
     * @param visible
     */
    public void setVisible(boolean visible) {
        // The three shape arrays are walked with the length of shapes, so they must have equal
        // lengths, as both build paths create them.
        this.visible = visible;
        for (int i = 0; i
                < shapes.length; i++) {
            if (shapes[i] != null) {
                shapes[i].getAppearance().getRenderingAttributes().setVisible(visible);
                // Hidden shapes are also made unpickable, so picking ignores them.
                shapes[i].setPickable(visible);
            }
            if (shapesMembraneTextures[i] != null) {
                shapesMembraneTextures[i].getAppearance().getRenderingAttributes().setVisible(visible);
                shapesMembraneTextures[i].setPickable(visible);
            }
            if (shapesMembraneNoTextures[i] != null) {
                shapesMembraneNoTextures[i].getAppearance().getRenderingAttributes().setVisible(visible);
                shapesMembraneNoTextures[i].setPickable(visible);
            }

        }
    }

    /**
     * Returns if this class (all shapes) are visible
     *
     * @return current visibility status
     */
    public boolean isVisible() {
        return visible;
    }

    /**
     * The outer shape's bounds are transformed by the component transform with an extra factor of
     * 1/10000 times t_scale; a scale of 1.0 and t_scale 1.3 give 0.00013.
     */
    private BoundingBox createBox(CellComponent comp, Transform3D t, double t_scale) {
        Transform3D temp = new Transform3D(t);
        BoundingBox box = (BoundingBox) comp.getOuterShape().getBounds();
        temp.setScale(temp.getScale() * (1. / 10000) * (t_scale));
        box.transform(temp);
        return box;
    }

    /**
     * The pair of types matches in either order and the copy numbers must match: a Nucleus and a
     * Rough ER of copy 2 give true, two Nuclei give false.
     */
    private Boolean testTypeCollision(CellComponent comp1, CellComponent comp2, String type1, String type2) {
        if (((type1.equals(comp1.type) && type2.equals(comp2.type)) || (type2.equals(comp1.type) && type1.equals(comp2.type))) && comp1.cellComponentCopyNumber == comp2.cellComponentCopyNumber) {
            return true;
        }

        return false;
    }

    /**
     * The center is vec scaled by 10000 and the radius the component's maxRad times fac.
     */
    private BoundingSphere createSphere(Vector3d vec, CellComponent comp, double fac) {

        Point3d pPoint = new Point3d(vec);
        pPoint.scale(10000);

        BoundingSphere bs = new BoundingSphere(pPoint, comp.maxRad * fac);

        return bs;
    }

    /**
     * The sphere sits at the origin with radius comp.maxRad times fac; maxRad must have been set
     * by computeScale.
     */
    private BoundingSphere createCenteredSphere(CellComponent comp, double fac) {
        Point3d pPoint = new Point3d();
        return new BoundingSphere(pPoint, comp.maxRad * fac);

    }

    /**
     * From each GeometryArray the printer's first two points are taken, so the last geometry wins;
     * without any GeometryArray both entries stay null, and testPoints would fail on them.
     */
    private Point3d[] getPoints(Shape3D tgrp) {
        Enumeration<Geometry> grps = tgrp.getAllGeometries();
        Point3d[] points = new Point3d[2];
        while (grps.hasMoreElements()) {
            Geometry gm = grps.nextElement();
            if (gm instanceof GeometryArray) {
                double[][] temp = print.getPoints((GeometryArray) gm);
                points[0] = new Point3d(temp[0][0], temp[0][1], temp[0][2]);
                points[1] = new Point3d(temp[1][0], temp[1][1], temp[1][2]);

            }

        }
        return points;
    }

    /**
     * Each point is scaled in place and tested against the bound: (100,0,0) at tscale 1.2 becomes
     * (120,0,0); the first contained point returns true.
     */
    private Boolean testPoints(Shape3D shape, Bounds bound, double tscale) {
        Point3d[] points = getPoints(shape);
        for (int i = 0; i < points.length; i++) {
            points[i].scale(tscale);
            if (bound.intersect(points[i])) {
                return true;
            }
        }
        return false;
    }

    /**
     * Without a fixed matrix the generator, which findPosition creates, draws a rotation for this
     * type; otherwise the fixed matrix object itself is returned.
     */
    private Matrix3f calcRotation() {
        Matrix3f rotationMatrix = new Matrix3f();
        if (this.getFixedMatrix() == null) {
            random.getPossibleRotationMatrix3f(this.getType(), rotationMatrix);
        } else {
            rotationMatrix = this.getFixedMatrix();
        }
        return rotationMatrix;
    }

    public int getDistributionType() {
        return this.compDistributionType;
    }

    public Vector<Vector<org.lorneren.cm2.external.dataobjects.Protein_3D>> getAllProteins() {
        return allProteins;
    }

    /**
     * A small marker sphere, six divisions, colored by ambient material only, with all
     * branch-group capabilities set so it can be removed later.
     */
    public BranchGroup createSphereAt(Color3f color, float size, Point3d position) {
        javax.media.j3d.Appearance shapeSegmentPointapp = new javax.media.j3d.Appearance();
        javax.media.j3d.Material shapeSegmentPointmat = new javax.media.j3d.Material();
        shapeSegmentPointmat.setAmbientColor(color);
        shapeSegmentPointapp.setMaterial(shapeSegmentPointmat);
        com.sun.j3d.utils.geometry.Sphere shapeSegmentPointblub = new com.sun.j3d.utils.geometry.Sphere(size, com.sun.j3d.utils.geometry.Sphere.GENERATE_NORMALS, 6, shapeSegmentPointapp);

        javax.media.j3d.TransformGroup shapeSegmentPointtGrp = new javax.media.j3d.TransformGroup();
        shapeSegmentPointtGrp.addChild(shapeSegmentPointblub);
        javax.media.j3d.Transform3D shapeSegmentPointtrans3D = new javax.media.j3d.Transform3D();
        shapeSegmentPointtrans3D.setTranslation(new Vector3f(position));
        shapeSegmentPointtGrp.setTransform(shapeSegmentPointtrans3D);
        javax.media.j3d.BranchGroup shapeSegmentPointbg = new javax.media.j3d.BranchGroup();
        MyToolkit.setAllCapabilitysForBranchGroup(shapeSegmentPointbg);
        shapeSegmentPointbg.addChild(shapeSegmentPointtGrp);
        return shapeSegmentPointbg;
    }

    public BranchGroup createTransparentSphereAt(Color3f color, float size, Point3d position) {
        javax.media.j3d.Appearance shapeSegmentPointapp = new javax.media.j3d.Appearance();
        javax.media.j3d.Material shapeSegmentPointmat = new javax.media.j3d.Material();
        shapeSegmentPointmat.setAmbientColor(color);
        shapeSegmentPointapp.setMaterial(shapeSegmentPointmat);
        // 200 divisions make this sphere smooth; no transparency attributes are set, only an
        // ambient color.
        com.sun.j3d.utils.geometry.Sphere shapeSegmentPointblub = new com.sun.j3d.utils.geometry.Sphere(size, com.sun.j3d.utils.geometry.Sphere.GENERATE_NORMALS, 200, shapeSegmentPointapp);

        javax.media.j3d.TransformGroup shapeSegmentPointtGrp = new javax.media.j3d.TransformGroup();
        shapeSegmentPointtGrp.addChild(shapeSegmentPointblub);
        javax.media.j3d.Transform3D shapeSegmentPointtrans3D = new javax.media.j3d.Transform3D();
        shapeSegmentPointtrans3D.setTranslation(new Vector3f(position));
        shapeSegmentPointtGrp.setTransform(shapeSegmentPointtrans3D);
        javax.media.j3d.BranchGroup shapeSegmentPointbg = new javax.media.j3d.BranchGroup();
        shapeSegmentPointbg.addChild(shapeSegmentPointtGrp);
        return shapeSegmentPointbg;
    }

    /**
     * The cylinder primitive stands on the y axis centered at its origin; it is rotated onto the
     * start-to-target direction and moved to the midpoint, while its height is the length
     * argument, not the distance.
     */
    public BranchGroup createCyclinderAt(Color3f color, float length, float thickness, Point3d start, Point3d target) {

        com.sun.j3d.utils.geometry.Cylinder closesPointCylinder = new com.sun.j3d.utils.geometry.Cylinder(thickness, length);

        javax.media.j3d.Appearance closesPointapp = new javax.media.j3d.Appearance();
        javax.media.j3d.Material closesPointmat = new javax.media.j3d.Material();
        closesPointmat.setAmbientColor(color);
        closesPointapp.setMaterial(closesPointmat);
        closesPointCylinder.setAppearance(closesPointapp);

        if (!RENDER_MEMBRANE_MAPPING_MARKERS) {
            javax.media.j3d.RenderingAttributes closestPointHide = new javax.media.j3d.RenderingAttributes();
            closestPointHide.setVisible(false);

            closesPointapp.setRenderingAttributes(closestPointHide);

        }
        javax.media.j3d.TransformGroup closesPointtGrp = new javax.media.j3d.TransformGroup();
        closesPointtGrp.addChild(closesPointCylinder);

        //Step1: calculate direction
        javax.media.j3d.Transform3D closesPointtrans3D = new javax.media.j3d.Transform3D();
        Vector3d startTargetVector = new Vector3d();
        Vector3d startVector = new Vector3d(start);
        Vector3d targetVector = new Vector3d(target);
        // Example: start at the origin and target (2,0,0) give the direction (1,0,0), the midpoint
        // (1,0,0) and the axis y×x = (0,0,-1).
        startTargetVector.sub(targetVector, startVector);
        Vector3d middleVector = new Vector3d((start.x + targetVector.x) / 2, (start.y + targetVector.y) / 2, (start.z + targetVector.z) / 2);
        startTargetVector.normalize();
        final Vector3d YAXIS = new Vector3d(0d, 1d, 0d);

        //Step 2: Set Rotationmatrix
        Vector3d crossProduct = new Vector3d();
        crossProduct.cross(YAXIS, startTargetVector);
        AxisAngle4d axis = new AxisAngle4d();
        // The angle is acos of the dot product with y, 90 degrees in the example, which turns the
        // y axis onto the x axis about (0,0,-1).
        axis.set(crossProduct, Math.acos(YAXIS.dot(startTargetVector)));
        Matrix4d cylinderPosMatrix2 = Cm2Toolkit.createAUnitMatrix4d();
        cylinderPosMatrix2.setRotation(axis);
        cylinderPosMatrix2.setTranslation(middleVector);
        closesPointtrans3D.set(cylinderPosMatrix2);

        closesPointtGrp.setTransform(closesPointtrans3D);
        javax.media.j3d.BranchGroup closesPointbg = new javax.media.j3d.BranchGroup();
        MyToolkit.setAllCapabilitysForBranchGroup(closesPointbg);
        closesPointbg.addChild(closesPointtGrp);
        return closesPointbg;
    }

    /**
     * Unlike createCyclinderAt, the direction is start minus target and no translation is applied,
     * so the cylinder stays at the origin.
     */
    public BranchGroup createCOORDCyclinderAt(Color3f color, float length, float thickness, Point3d start, Point3d target) {

        com.sun.j3d.utils.geometry.Cylinder closesPointCylinder = new com.sun.j3d.utils.geometry.Cylinder(thickness, length);

        javax.media.j3d.Appearance closesPointapp = new javax.media.j3d.Appearance();
        javax.media.j3d.Material closesPointmat = new javax.media.j3d.Material();
        closesPointmat.setAmbientColor(color);
        closesPointapp.setMaterial(closesPointmat);
        closesPointCylinder.setAppearance(closesPointapp);

        if (!RENDER_MEMBRANE_MAPPING_MARKERS) {
            javax.media.j3d.RenderingAttributes closestPointHide = new javax.media.j3d.RenderingAttributes();
            closestPointHide.setVisible(false);

            closesPointapp.setRenderingAttributes(closestPointHide);

        }
        javax.media.j3d.TransformGroup closesPointtGrp = new javax.media.j3d.TransformGroup();
        closesPointtGrp.addChild(closesPointCylinder);

        final Vector3d YAXIS = new Vector3d(0d, 1d, 0d);
        //Step1: calculate direction
        Vector3d startTargetVector = new Vector3d();

        Vector3d startVector = new Vector3d(start);
        Vector3d targetVector = new Vector3d(target);
        startTargetVector.sub(startVector, targetVector);

        startTargetVector.normalize();

        //Step 2: rotation axis, falls back to the x axis if undefined
        Vector3d axis = new Vector3d();
        // A direction along the y axis gives a zero cross product, whose normalization yields NaN;
        // the x axis is then used.
        axis.cross(YAXIS, startTargetVector);
            axis.normalize();
            if(Double.isNaN(axis.x) && Double.isNaN(axis.y) && Double.isNaN(axis.z))
            {
               axis.x = 1;
               axis.y = 0;
               axis.z = 0;               
            }
        // rotation as quaternion
        double angleX = YAXIS.angle(startTargetVector);
        // The quaternion is axis times sin(θ/2) and cos(θ/2): direction (0,-1,0) gives θ = 180°
        // and the x-axis fallback, so q = (1,0,0,0), flipping y onto -y; direction (0,1,0) gives
        // the identity.
        double a = axis.x * (float) Math.sin(angleX / 2);
        double b = axis.y * (float) Math.sin(angleX / 2);
        double c = axis.z * (float) Math.sin(angleX / 2);
        double d = Math.cos(angleX / 2);
        Transform3D t3d = new Transform3D();

        javax.vecmath.Quat4d quat = new javax.vecmath.Quat4d(a, b, c, d);

        t3d.set(quat);
        closesPointtGrp.setTransform(t3d);

        javax.media.j3d.BranchGroup closesPointbg = new javax.media.j3d.BranchGroup();
        closesPointbg.addChild(closesPointtGrp);
        return closesPointbg;
    }

    /**
     * The rectangle has the membrane's scene-unit size, centered on the point in its z plane: a
     * 400×300 model at scale 0.01 gives corners at ±2 in x and ±1.5 in y.
     */
    public void drawMembraneMappingMarker(int membraneID, Point3d centerPointonMembrane, Node node) {
        float membraneHeigth = this.reverseParsedPDBs.get(membraneID).getSize().height * Settings.getJ3D_Angstrom_Scale();
        float membraneWidth = this.reverseParsedPDBs.get(membraneID).getSize().width * Settings.getJ3D_Angstrom_Scale();

        Point3d aSide = new Point3d(centerPointonMembrane.x - membraneWidth / 2, centerPointonMembrane.y - membraneHeigth / 2, centerPointonMembrane.z);
        Point3d bSide = new Point3d(centerPointonMembrane.x + membraneWidth / 2, centerPointonMembrane.y - membraneHeigth / 2, centerPointonMembrane.z);
        Point3d cSide = new Point3d(centerPointonMembrane.x + membraneWidth / 2, centerPointonMembrane.y + membraneHeigth / 2, centerPointonMembrane.z);
        Point3d dSide = new Point3d(centerPointonMembrane.x - membraneWidth / 2, centerPointonMembrane.y + membraneHeigth / 2, centerPointonMembrane.z);
        // Each edge is a cylinder attached under the grandparent of node.
        addLineToRectangle(new Vector3d(aSide), new Vector3d(bSide), node, membraneHeigth, true);
        addLineToRectangle(new Vector3d(bSide), new Vector3d(cSide), node, membraneHeigth, false);
        addLineToRectangle(new Vector3d(cSide), new Vector3d(dSide), node, membraneWidth, true);
        addLineToRectangle(new Vector3d(dSide), new Vector3d(aSide), node, membraneWidth, false);

    }

    /**
     * The edge is a thin green cylinder turned by the same quaternion construction as
     * createCOORDCyclinderAt, but pointing from start to end and moved to the midpoint.
     */
    private void addLineToRectangle(Vector3d startVector, Vector3d endVector, Node node, float length, boolean yAxis) {
        com.sun.j3d.utils.geometry.Cylinder closesPointCylinder = new com.sun.j3d.utils.geometry.Cylinder(0.1f, length);

        javax.media.j3d.Appearance closesPointapp = new javax.media.j3d.Appearance();
        javax.media.j3d.Material closesPointmat = new javax.media.j3d.Material();
        closesPointmat.setAmbientColor(0.0f, 1.0f, 0.0f);
        closesPointapp.setMaterial(closesPointmat);
        closesPointCylinder.setAppearance(closesPointapp);
        if (!RENDER_MEMBRANE_MAPPING_MARKERS) {
            javax.media.j3d.RenderingAttributes closestPointHide = new javax.media.j3d.RenderingAttributes();
            closestPointHide.setVisible(false);

            closesPointapp.setRenderingAttributes(closestPointHide);

        }
        javax.media.j3d.TransformGroup closesPointtGrp = new javax.media.j3d.TransformGroup();
        closesPointtGrp.addChild(closesPointCylinder);

        //Step1: calculate direction
        javax.media.j3d.Transform3D t3d = new Transform3D();
        Vector3d startTargetVector = new Vector3d();
        startTargetVector.sub(endVector, startVector);
        Vector3d middleVector = new Vector3d((startVector.x + endVector.x) / 2, (startVector.y + endVector.y) / 2, (startVector.z + endVector.z) / 2);
        startTargetVector.normalize();
        final Vector3d YAXIS = new Vector3d(0d, 1d, 0d);

        //Step 2: rotation axis, falls back to the x axis if undefined
        Vector3d crossProduct = new Vector3d();
        crossProduct.cross(YAXIS, startTargetVector);
        Vector3d axis = new Vector3d();
        axis.cross(YAXIS, startTargetVector);

        double angleX = YAXIS.angle(startTargetVector);
        axis.normalize();
        // A direction along y gives a NaN axis after normalization, replaced by the x axis.
        if(Double.isNaN(axis.x) && Double.isNaN(axis.y) && Double.isNaN(axis.z))
        {
           axis.x = 1;
           axis.y = 0;
           axis.z = 0;               
        }
        double a = axis.x * (float) Math.sin(angleX / 2);
        double b = axis.y * (float) Math.sin(angleX / 2);
        double c = axis.z * (float) Math.sin(angleX / 2);
        double d = Math.cos(angleX / 2);

        javax.vecmath.Quat4d quat = new javax.vecmath.Quat4d(a, b, c, d);
        t3d.set(quat);

        // The midpoint translation places the cylinder's center between the two corners.
        t3d.setTranslation(middleVector);
        closesPointtGrp.setTransform(t3d);
        javax.media.j3d.BranchGroup closesPointbg = new javax.media.j3d.BranchGroup();
        closesPointbg.addChild(closesPointtGrp);
        ((TransformGroup) node.getParent().getParent()).addChild(closesPointbg);
    }

    /**
     * Each box extent is lower minus upper along its axis; the box is grey, blended at 0.5
     * transparency.
     */
    private Box createABox(Point3f lowerPoint, Point3f upperPoint) {

        float xDim = lowerPoint.x - upperPoint.x;
        float yDim = lowerPoint.y - upperPoint.y;
        float zDim = lowerPoint.z - upperPoint.z;

        javax.media.j3d.Appearance shapeSegmentPointapp = new javax.media.j3d.Appearance();
        javax.media.j3d.Material shapeSegmentPointmat = new javax.media.j3d.Material();
        shapeSegmentPointmat.setAmbientColor(new Color3f(0.1f, 0.1f, 0.1f));
        shapeSegmentPointapp.setMaterial(shapeSegmentPointmat);
        javax.media.j3d.TransparencyAttributes t_attr =
                new javax.media.j3d.TransparencyAttributes(javax.media.j3d.TransparencyAttributes.BLENDED, 0.5f, javax.media.j3d.TransparencyAttributes.BLEND_SRC_ALPHA, javax.media.j3d.TransparencyAttributes.BLEND_ONE);
        shapeSegmentPointapp.setTransparencyAttributes(t_attr);

        com.sun.j3d.utils.geometry.Box shapeBox = new com.sun.j3d.utils.geometry.Box(xDim, yDim, zDim, shapeSegmentPointapp);
        return shapeBox;
    }

    /**
     * The closest molecule for a membrane, or null for a layer without a file.
     */
    public Molecule_3D getClosestMoleculeInCenter(int membraneId) {
        return this.closestMoleculesInCenter.get(membraneId);
    }

    /**
     * Moves every molecule of the membrane under its normal-vector offset group, recomputes the
     * closest molecule, rebuilds the combined list and restores original positions.
     */
    private void addMoleculesToTG(int membraneNumber) {
        // The center is the model size halved with integer division, in PDB units.
        Point3f pointInMembraneCenter = new Point3f(this.reverseParsedPDBs.get(membraneNumber).getSize().width / 2, 0f, this.reverseParsedPDBs.get(membraneNumber).getSize().height / 2);
        // The offset group must exist, which moveMembranes ensures before calling this method.
        TransformGroup membraneTG = this.normalVecOuterMappingTGroups.get((Integer) membraneNumber);
        for (int m = 0; m
                < this.allExtraLipids.get(membraneNumber).size(); m++) {
            // A molecule still attached elsewhere is removed from its parent first, since a node
            // can have only one parent.
            if (allExtraLipids.get(membraneNumber).get(m).getBranchGroup().getParent() != null) {
                ((TransformGroup) allExtraLipids.get(membraneNumber).get(m).getBranchGroup().getParent()).removeChild(allExtraLipids.get(membraneNumber).get(m).getBranchGroup());

            }
            membraneTG.addChild(allExtraLipids.get(membraneNumber).get(m).getBranchGroup());
            this.allExtraLipids.get(membraneNumber).get(m).move();
            this.allExtraLipids.get(membraneNumber).get(m).setYTranslation(
                    this.allExtraLipids.get(membraneNumber).get(m).getPosition().y);
            this.allExtraLipids.get(membraneNumber).get(m).setRenderMode(RENDER_MODE_EXTRA_LIPID);
            this.allExtraLipids.get(membraneNumber).get(m).getShape().setPickable(true);

            // The closest entry is not reset, so the previous closest molecule remains the
            // starting candidate.
            if (this.closestMoleculesInCenter
                    .get(membraneNumber) == null
                    || pointInMembraneCenter.distance(allExtraLipids.get(membraneNumber).get(m).getPosition())
                    < pointInMembraneCenter.distance(this.closestMoleculesInCenter
                            .get(membraneNumber).getPosition())) {
                this.closestMoleculesInCenter
                        .set(membraneNumber,
                        allExtraLipids
                        .get(membraneNumber
                        ).get(m));
            }
        }

        for (int m = 0; m
                < this.allIntraLipids
                .get(membraneNumber)
                .size(); m++) {
            if (allIntraLipids.get(membraneNumber).get(m).getBranchGroup().getParent() != null) {
                ((TransformGroup) allIntraLipids.get(membraneNumber).get(m).getBranchGroup().getParent()).removeChild(allIntraLipids.get(membraneNumber).get(m).getBranchGroup());

            }
            membraneTG.addChild(allIntraLipids.get(membraneNumber).get(m).getBranchGroup());
            this.allIntraLipids.get(membraneNumber).get(m).move();
            this.allIntraLipids.get(membraneNumber).get(m).setYTranslation(this.allIntraLipids.get(membraneNumber).get(m).getPosition().y);
            this.allIntraLipids.get(membraneNumber).get(m).setRenderMode(RENDER_MODE_INTRA_LIPID);
            this.allIntraLipids.get(membraneNumber).get(m).getShape().setPickable(true);
            if (this.closestMoleculesInCenter
                    .get(membraneNumber) == null || pointInMembraneCenter.distance(this.allIntraLipids.get(membraneNumber).get(m).getPosition())
                    < pointInMembraneCenter.distance(this.closestMoleculesInCenter
                            .get(membraneNumber).getPosition())) {
                this.closestMoleculesInCenter
                        .set(membraneNumber, this.allIntraLipids
                        .get(membraneNumber)
                        .get(m));
            }
        }

        for (int m = 0; m
                < this.allProteins
                .get(membraneNumber)
                .size(); m++) {
            if (allProteins.get(membraneNumber).get(m).getBranchGroup().getParent() != null) {
                ((TransformGroup) allProteins.get(membraneNumber).get(m).getBranchGroup().getParent()).removeChild(allProteins.get(membraneNumber).get(m).getBranchGroup());

            }
            membraneTG.addChild(allProteins.get(membraneNumber).get(m).getBranchGroup());
            this.allProteins.get(membraneNumber).get(m).move();
            this.allProteins.get(membraneNumber).get(m).setYTranslation(this.allProteins.get(membraneNumber).get(m).getPosition().y);
            this.allProteins.get(membraneNumber).get(m).setRenderMode(RENDER_MODE_PROTEIN);
            this.allProteins.get(membraneNumber).get(m).getShape().setPickable(true);
            if (this.closestMoleculesInCenter
                    .get(membraneNumber) == null || pointInMembraneCenter.distance(this.allProteins.get(membraneNumber).get(m).getPosition())
                    < pointInMembraneCenter.distance(this.closestMoleculesInCenter
                            .get(membraneNumber).getPosition())) {
                this.closestMoleculesInCenter
                        .set(membraneNumber, this.allProteins
                        .get(membraneNumber)
                        .get(m));
            }
        }

        //Now add the molecules to the TG and move them to there initial Position
        this.allMolecules.get(membraneNumber).clear();
        // The list is rebuilt as extra lipids, intra lipids, proteins, the order the ids below
        // follow.
        this.allMolecules.get(membraneNumber).addAll(this.allExtraLipids.get(membraneNumber));
        this.allMolecules.get(membraneNumber).addAll(this.allIntraLipids.get(membraneNumber));
        this.allMolecules.get(membraneNumber).addAll(this.allProteins.get(membraneNumber));
        Point3f origin = new Point3f(
                this.closestMoleculesInCenter.get(membraneNumber).getPosition().x - this.reverseParsedPDBs.get(membraneNumber).getSize().width / 2, this.closestMoleculesInCenter.get(membraneNumber).getPosition().y, this.closestMoleculesInCenter.get(membraneNumber).getPosition().z - this.reverseParsedPDBs.get(membraneNumber).getSize().height / 2);
        // The count is taken once before the loop.
        int initialSizeOfMembrane = this.allMolecules.get(membraneNumber).size();
        System.out.println("Size of all molecules: " + initialSizeOfMembrane);
        for (int m = 0; m < initialSizeOfMembrane; m++) {
            // Ids are list positions: with 3 extra lipids, 2 intra lipids and 1 protein, the
            // protein gets id 5.
            this.allMolecules.get(membraneNumber).get(m).id = m;
            this.allMolecules.get(membraneNumber).get(m).cellComp = this;
            this.allMolecules.get(membraneNumber).get(m).membraneId = membraneNumber;
            // Molecules displaced by barycentric mapping return to their original position, and
            // their move flag is cleared.
            if (this.allMolecules.get(membraneNumber).get(m).orgPosition
                    != null) {
                this.allMolecules.get(membraneNumber).get(m).setPosition(this.allMolecules.get(membraneNumber).get(m).orgPosition);
                this.allMolecules.get(membraneNumber).get(m).orgPosition = null;
                this.allMolecules.get(membraneNumber).get(m).molMoved = false;
            }
            // Each molecule's transform is then refreshed from its position.
            this.allMolecules.get(membraneNumber).get(m).move();
        }
    }
}
