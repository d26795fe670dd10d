package org.lorneren.cm1.nodeplacingalgorithm;

import com.sun.j3d.utils.geometry.Primitive;
import com.sun.j3d.utils.geometry.Sphere;
import com.sun.j3d.utils.geometry.Text2D;

import java.awt.Font;
import java.util.Enumeration;
import java.util.Vector;

import javax.media.j3d.Appearance;
import javax.media.j3d.Billboard;
import javax.media.j3d.BoundingSphere;
import javax.media.j3d.BranchGroup;
import javax.media.j3d.ColoringAttributes;
import javax.media.j3d.Font3D;
import javax.media.j3d.FontExtrusion;
import javax.media.j3d.Material;
import javax.media.j3d.RenderingAttributes;
import javax.media.j3d.Shape3D;
import javax.media.j3d.Text3D;
import javax.media.j3d.Transform3D;
import javax.media.j3d.TransformGroup;
import javax.vecmath.Color3f;
import javax.vecmath.Matrix4f;
import javax.vecmath.Point3d;
import javax.vecmath.Point3f;
import javax.vecmath.Vector3f;

import org.lorneren.cm1.constants.CM1_CONSTANTS;
import org.lorneren.cm1.engine.ObjectPool;
import org.lorneren.cm1.io.ConfigParser;
import org.lorneren.cm2.external.cm1special.Molecule_3D_Shape;

/**
 * A basic node data container class for LorneRen. A node refers to any
 * biological entity, most often to proteins or compounds.
 * 
 * Also used for Tour mode points, so Tour mode points are not a special
 * structure but instead use node data structure and display functionality.
 * 
 */
public class CM4Node {

	// All the valid Node types
	public static final int NODE_TYPE_ENZYME = 0;
	public static final int NODE_TYPE_GENE = 1;
	public static final int NODE_TYPE_COMPOUND = 2;
	public static final int NODE_TYPE_MAP = 3;
	public static final int NODE_TYPE_TOURPOINT = 4; // for Tour Mode
	public static final int NODE_TYPE_TOURCELLCOMPONENT = 5; // for Tour Mode
	public static final int NODE_TYPE_NOT_FOUND = -1; // unknown node type

	public static final String NODE_TYPE_NAME_ENZYME = "enzyme";
	public static final String NODE_TYPE_NAME_GENE = "gene";
	public static final String NODE_TYPE_NAME_COMPOUND = "compound";
	public static final String NODE_TYPE_NAME_MAP = "map";
	public static final String NODE_TYPE_NAME_TOURPOINT = "tourpoint"; // for Tour Mode
	public static final String NODE_TYPE_NAME_TOURCELLCOMPONENT = "tourcellcomponent"; // for Tour Mode
	public static final String NODE_TYPE_NAME_NOT_FOUND = null; // unknown node type

	// The node's ID number, also used as the name of the node model
	private int ID;

	// The node's database identifier
	private String name;

	// Part of the name before the first space
	private String shortName;

	// Other known names of the node
	private Vector<String> synonyms;

	// The name shown in the node's label
	private String displayName;

	// The node type is one of the following:
	// NODE_TYPE_ENZYME, NODE_TYPE_GENE, NODE_TYPE_COMPOUND,
	// NODE_TYPE_MAP, NODE_TYPE_TOURPOINT, NODE_TYPE_TOURCELLCOMPONENT
	private int type;

	// The ID of the pathway the node belongs to
	private int parentPathwayID;

	// The name of the pathway the node belongs to
	private String pathwayName;

	// The number of the pathway the node belongs to
	private String pathwayNumber;

	// The organism of the node
	private String organism;

	// from KEGG read node coordinates in 2D
	private int pos2D_X;
	private int pos2D_Y;

	// This is the node coordinates in 3D
	// The position is represented by a Vector3f(plain x,y,z)
	private Vector3f pos3D;

	// For the user defined fixed 3D position of the node
	// null if not set
	private Vector3f fixedPos3D;

	private float value = 1.0f; // "value" of a node, used for its display size

	// The position and rotation are represented by a transformation matrix
	private Transform3D nodeT3D;
	private Transform3D storedPosT3D; // for the storing and restoring of the original position
	// The transform group can be accessed to get the transform
	private BranchGroup nodeBG;
	private TransformGroup nodeTG;

	// The node is represented in 3D by a sphere
	protected Primitive nodeModel;
	private BranchGroup nodeModelBG;

	// The node appearance determines the color and structure of the node
	private Appearance modelAppear;

	// A full 3D molecule model, for example when loaded from pdb
	private Molecule_3D_Shape nodeMoleculeModel;

	// Determines whether to display the label
	private boolean labelVisible = false;

	// Determines whether to display the node
	private boolean visible;

	// Determines whether to color the node with its own color or with the
	// background color
	private boolean colored;

	// Determines whether this node should be highlighted
	// (re-colored, e.g. when selected)
	private boolean highlighted;

	// Used when node is highlighted to store the original color
	private Color3f lastDiffuseColor = new Color3f();
	private Color3f lastSpecularColor = new Color3f();
	// Used when node is disabled to store the original ambient color
	private Color3f lastAmbientColor = new Color3f();

	// Localization of the node
	private int localization;

	// Number of localization copies (duplicates)
	private int localizationCopyNumber;

	// Membrane of the node
	private int membrane;

	// Some URL helper strings for the KEGG and BRENDA database
	private String keggPathwayLink;
	private String brendaEnzymeLink;
	private String keggEnzymeLink;

	// Localization sources
	private Vector<String> locSources;
	// dito with the sources' links
	private Vector<String> locSourceLinks;

	// PDB IDs of associated proteins
	private Vector<String> pdbIDs;
	// true if gene is bound to membrane (PDB data / OPM list), false otherwise
	private boolean pdbMembraneBound = false;

	// Sphere resolution - number of divisions of the sphere
	private int SPHERE_RESOLUTION = 16;

	/**
	 * Builds a node with default localization, membrane and value 1.0, and its complete scene
	 * subgraph: branch group, then transform group, then model branch group, then sphere. The
	 * display name must not be null.
	 */
	public CM4Node(int ID, String name, String displayName, int type,
			int pathwayID, String pathwayName, String pathwayNumber,
			String organism, Vector<String> addSynonyms,
			Vector<String> pdbIDs, String kgmlX, String kgmlY,
			String pathwayKeggIdentifier) {
		this.locSources = new Vector<String>();
		this.locSourceLinks = new Vector<String>();
		if (pdbIDs != null) {
			this.pdbIDs = new Vector<String>();
			for (String pdbID : pdbIDs) {
				// The PDB ID list is copied, so later changes to the caller's vector do not affect
				// the node.
				this.pdbIDs.add(pdbID);
			}
		} else {
			this.pdbIDs = null;
		}

		this.ID = ID;

		// this also sets the shortname
		this.setName(name);

		// Compounds and enzymes may use the given long name.
		// Otherwise, if the name starts with "ID#", we use an empty name.
		if (((type == NODE_TYPE_COMPOUND)
				&& ConfigParser.getFirstBoolean("cm4Vis_NodeLabelCompoundLongNames"))
				|| ((type == NODE_TYPE_ENZYME) && ConfigParser
						.getFirstBoolean("cm4Vis_NodeLabelEnzymeLongNames")))
			this.displayName = displayName;
		else
			this.displayName = (displayName.startsWith("ID#")) ? " "
					: displayName;

		// Position
		this.pos3D = new Vector3f(0.0f, 0.0f, 0.0f);

		this.storedPosT3D = new Transform3D();

		// Standard value
		this.value = 1.0f;

		// Create the transform group for apperance
		// And a Transform 3D
		this.nodeBG = new BranchGroup();
		this.nodeTG = new TransformGroup();
		this.nodeT3D = new Transform3D();

		this.type = type;
		this.parentPathwayID = pathwayID;
		this.pathwayName = pathwayName;
		this.pathwayNumber = pathwayNumber;

		// Add the synonyms
		if (addSynonyms != null) {
			for (String synonym : addSynonyms) {
				addSynonym(synonym);
			}
		} else {
			this.synonyms = null;
		}

		// Unlike the full-data constructor, an empty or non-numeric coordinate string throws
		// NumberFormatException here.
		this.pos2D_X = Integer.parseInt(kgmlX);
		this.pos2D_Y = Integer.parseInt(kgmlY);

		this.organism = organism;

		// -----------------------------------------------------
		// This is where we determine the coloring of the node
		// -----------------------------------------------------
		modelAppear = new Appearance();
		ColoringAttributes modelColor = new ColoringAttributes();

		// Only at enzyme nodes we have this ability
		// Add BRENDA and KEGG enzyme data entry link for enzymes

		if (type == NODE_TYPE_ENZYME) {
			this.brendaEnzymeLink = "http://www.brenda-enzymes.org/php/result_flat.php4?ecno="
					+ name;
			this.keggEnzymeLink = "http://www.genome.jp/dbget-bin/www_bget?enzyme+"
					+ name;
			this.keggPathwayLink = "http://www.genome.jp/dbget-bin/show_pathway?"
					+ pathwayKeggIdentifier;

			// Localization coloring is read before the localization field is set later in this
			// constructor. At this point the field still holds its default of 0.
			if (ConfigParser
					.getFirstBoolean("cm4Vis_NodesLocColoringEnzymes")
					&& this.localization != 999)
				modelColor.setColor(ObjectPool.getColorScalesManager()
						.getLocalizationColor3fInColorModel(
								this.getLocalization()));
			else
				modelColor.setColor(ConfigParser.getFloatAt(
						"cm4Vis_EnzymeColor", 0), ConfigParser.getFloatAt(
						"cm4Vis_EnzymeColor", 1), ConfigParser.getFloatAt(
						"cm4Vis_EnzymeColor", 2));

		}
		// there will be only the KEGG pathway link
		// entry available for compounds and genes.
		else if (type == NODE_TYPE_COMPOUND) {
			this.brendaEnzymeLink = "";
			this.keggEnzymeLink = "";
			this.keggPathwayLink = "http://www.genome.jp/dbget-bin/show_pathway?"
					+ pathwayKeggIdentifier;
			if (ConfigParser
					.getFirstBoolean("cm4Vis_NodesLocColoringCompounds"))
				modelColor.setColor(ObjectPool.getColorScalesManager()
						.getLocalizationColor3fInColorModel(
								this.getLocalization()));
			else
				modelColor.setColor(ConfigParser.getFloatAt(
						"cm4Vis_CompoundColor", 0), ConfigParser.getFloatAt(
						"cm4Vis_CompoundColor", 1), ConfigParser.getFloatAt(
						"cm4Vis_CompoundColor", 2));
		}
		// there will be only the KEGG pathway link
		// entry available for compounds and genes.
		else if (type == NODE_TYPE_GENE) {
			this.brendaEnzymeLink = "";
			this.keggEnzymeLink = "";
			this.keggPathwayLink = "http://www.genome.jp/dbget-bin/show_pathway?"
					+ pathwayKeggIdentifier;
			if (ConfigParser
					.getFirstBoolean("cm4Vis_NodesLocColoringCompounds"))
				modelColor.setColor(ObjectPool.getColorScalesManager()
						.getLocalizationColor3fInColorModel(
								this.getLocalization()));
			else
				modelColor.setColor(ConfigParser.getFloatAt("cm4Vis_GeneColor",
						0), ConfigParser.getFloatAt("cm4Vis_GeneColor", 1),
						ConfigParser.getFloatAt("cm4Vis_GeneColor", 2));
		} else if (type == NODE_TYPE_MAP) {
			this.brendaEnzymeLink = "";
			this.keggEnzymeLink = "";
			this.keggPathwayLink = "http://www.genome.jp/dbget-bin/show_pathway?"
					+ pathwayKeggIdentifier;
			if (ConfigParser
					.getFirstBoolean("cm4Vis_NodesLocColoringMaps"))
				modelColor.setColor(ObjectPool.getColorScalesManager()
						.getLocalizationColor3fInColorModel(
								this.getLocalization()));
			else
				modelColor.setColor(ConfigParser.getFloatAt("cm4Vis_MapColor",
						0), ConfigParser.getFloatAt("cm4Vis_MapColor", 1),
						ConfigParser.getFloatAt("cm4Vis_MapColor", 2));
		} else {
			this.brendaEnzymeLink = "";
			this.keggEnzymeLink = "";
			this.keggPathwayLink = "http://www.genome.jp/dbget-bin/show_pathway?"
					+ pathwayKeggIdentifier;
			if (ConfigParser
					.getFirstBoolean("cm4Vis_NodesLocColoringMaps"))
				modelColor.setColor(ObjectPool.getColorScalesManager()
						.getLocalizationColor3fInColorModel(
								this.getLocalization()));
			else
				modelColor.setColor(ConfigParser.getFloatAt(
						"cm4Vis_OtherColor", 0), ConfigParser.getFloatAt(
						"cm4Vis_OtherColor", 1), ConfigParser.getFloatAt(
						"cm4Vis_OtherColor", 2));
		}

		// Shading and materials for nodes and cylinders
		if (ConfigParser.getFirstBoolean("cm4Vis_NodeAndCylinderShading")) {
			// Material based on the coloring color
			Material modelMaterial = new Material();

			Color3f color = new Color3f();
			modelColor.getColor(color);
			modelMaterial.setAmbientColor(color);
			// The material is derived from the chosen color: ambient is the color itself, diffuse
			// adds 0.1 and specular adds 0.2 per channel. For example (0.5, 0.2, 0.2) gives
			// diffuse (0.6, 0.3, 0.3) and specular (0.7, 0.4, 0.4).
			modelMaterial.setDiffuseColor(new Color3f(color.x + 0.1f,
					color.y + 0.1f, color.z + 0.1f));
			modelMaterial.setSpecularColor(color.x + 0.2f, color.y + 0.2f,
					color.z + 0.2f);
			modelMaterial.setShininess(0.4f);
			modelMaterial.setLightingEnable(true);
			modelMaterial.setCapability(Material.ALLOW_COMPONENT_READ);
			modelMaterial.setCapability(Material.ALLOW_COMPONENT_WRITE);

			modelAppear.setMaterial(modelMaterial);
			modelColor.setShadeModel(ColoringAttributes.SHADE_GOURAUD);

		} else {
			modelColor.setShadeModel(ColoringAttributes.SHADE_FLAT);
			modelColor.setCapability(ColoringAttributes.ALLOW_COLOR_READ);
			modelColor.setCapability(ColoringAttributes.ALLOW_COLOR_WRITE);
		}

		modelAppear.setColoringAttributes(modelColor);

		RenderingAttributes modelRenderingAttr = new RenderingAttributes();
		modelAppear.setRenderingAttributes(modelRenderingAttr);

		// fill appearance with data

		modelRenderingAttr.setCapability(RenderingAttributes.ALLOW_VISIBLE_READ);
		modelRenderingAttr.setCapability(RenderingAttributes.ALLOW_VISIBLE_WRITE);

		modelAppear.setCapability(Appearance.ALLOW_COLORING_ATTRIBUTES_READ);
		modelAppear.setCapability(Appearance.ALLOW_COLORING_ATTRIBUTES_WRITE);

		modelAppear.setCapability(Appearance.ALLOW_MATERIAL_READ);
		modelAppear.setCapability(Appearance.ALLOW_MATERIAL_WRITE);

		modelAppear.setCapability(Appearance.ALLOW_POLYGON_ATTRIBUTES_READ);
		modelAppear.setCapability(Appearance.ALLOW_POLYGON_ATTRIBUTES_WRITE);

		modelAppear.setCapability(Appearance.ALLOW_RENDERING_ATTRIBUTES_READ);
		modelAppear.setCapability(Appearance.ALLOW_RENDERING_ATTRIBUTES_WRITE);

		// The sphere radius is the configured vertex scale
		// multiplied by the node's display value
		this.nodeModel = new Sphere(
				ConfigParser.getFirstFloat("cm4Vis_VertexScale")
						* getDisplayValue(), Primitive.GENERATE_NORMALS,
				SPHERE_RESOLUTION);
		this.nodeModel.setAppearance(modelAppear);

		// Default localization and membrane values
		this.localization = 0;
		this.localizationCopyNumber = 0;
		this.membrane = 0;

		// Standard visibility flags
		this.visible = true;
		this.colored = true;
		this.highlighted = false;

		// Capabilities of the node's branch and transform groups
		this.nodeBG.setName("CM4NODE");

		this.nodeBG.setCapability(BranchGroup.ALLOW_DETACH);
		this.nodeBG.setCapability(BranchGroup.ALLOW_CHILDREN_EXTEND);
		this.nodeBG.setCapability(BranchGroup.ALLOW_CHILDREN_READ);
		this.nodeBG.setCapability(BranchGroup.ALLOW_CHILDREN_WRITE);
		this.nodeBG.setCapability(BranchGroup.ALLOW_PARENT_READ);

		this.nodeTG.setCapability(TransformGroup.ALLOW_TRANSFORM_READ);
		this.nodeTG.setCapability(TransformGroup.ALLOW_TRANSFORM_WRITE);
		this.nodeTG.setCapability(TransformGroup.ALLOW_LOCALE_READ);
		this.nodeTG.setCapability(TransformGroup.ALLOW_CHILDREN_READ);
		this.nodeTG.setCapability(TransformGroup.ALLOW_CHILDREN_WRITE);
		this.nodeTG.setCapability(TransformGroup.ALLOW_CHILDREN_EXTEND);
		this.nodeTG.setCapability(TransformGroup.ALLOW_BOUNDS_READ);
		this.nodeTG.setCapability(TransformGroup.ALLOW_BOUNDS_WRITE);

		this.nodeModel.setCapability(Primitive.ALLOW_PICKABLE_READ);
		this.nodeModel.setCapability(Primitive.ALLOW_PICKABLE_WRITE);

		// enable PickTool identification of models
		this.nodeModel.setCapability(Primitive.ENABLE_PICK_REPORTING);
		this.nodeModel.setCapability(64);
		this.nodeModel.setCapability(Primitive.ALLOW_CHILDREN_EXTEND);
		this.nodeModel.setCapability(Primitive.ALLOW_CHILDREN_READ);
		this.nodeModel.setCapability(Primitive.ALLOW_CHILDREN_WRITE);
		this.nodeModel.setPickable(true);
		// The model is named by the ID, so picking a sphere can be mapped back to its node.
		this.nodeModel.setName(Integer.toString(ID));

		// add the branch group with all the nodes data
		this.nodeModelBG = new BranchGroup();
		this.nodeModelBG.setCapability(BranchGroup.ALLOW_DETACH);
		this.nodeModelBG.addChild(nodeModel);

		// add the transform group with the branch group
		// and the model to the branch group
		this.nodeTG.addChild(this.nodeModelBG);
		this.nodeBG.addChild(this.nodeTG);
	}

	/**
	 * Creates a node with all stored data, including localization, links,
	 * 3D positions and value.
	 */
	public CM4Node(int ID, String name, String displayName,
			int type, int pathwayID, String pathwayName,
			String pathwayNumber, String organism,
			Vector<String> addSynonyms, Vector<String> pdbIDs,
			String kgmlX, String kgmlY, String pathwayKeggIdentifier,
			int localization, int localizationCopyNumber, int membrane,
			String brendaEnzymeLink, String keggEnzymeLink,
			String keggPathwayLink,
			float posX, float posY, float posZ,
			float fixX, float fixY, float fixZ,
			float posVWX, float posVWY, float posVWZ,
			float value) {
		this.locSources = new Vector<String>();
		this.locSourceLinks = new Vector<String>();
		if (pdbIDs != null) {
			this.pdbIDs = new Vector<String>();
			for (String pdbID : pdbIDs) {
				this.pdbIDs.add(pdbID);
			}
		} else {
			this.pdbIDs = null;
		}

		this.ID = ID;

		// this also sets the shortname
		this.setName(name);

		// Compounds and enzymes may use the given long name.
		// Otherwise, if the name starts with "ID#", we use an empty name.
		if (((type == NODE_TYPE_COMPOUND)
				&& ConfigParser.getFirstBoolean("cm4Vis_NodeLabelCompoundLongNames"))
				|| ((type == NODE_TYPE_ENZYME) && ConfigParser
						.getFirstBoolean("cm4Vis_NodeLabelEnzymeLongNames")))
			this.displayName = displayName;
		else
			this.displayName = (displayName.startsWith("ID#")) ? " "
					: displayName;

		// Position
		this.pos3D = new Vector3f();
		this.storedPosT3D = new Transform3D();

		this.nodeBG = new BranchGroup();
		this.nodeTG = new TransformGroup();
		this.nodeT3D = new Transform3D();

		this.type = type;
		this.parentPathwayID = pathwayID;
		this.pathwayName = pathwayName;
		this.pathwayNumber = pathwayNumber;

		// Add the synonyms
		if (addSynonyms != null) {
			for (String synonym : addSynonyms) {
				addSynonym(synonym);
			}
		} else {
			this.synonyms = null;
		}

		// Empty 2D coordinate strings default to 0 here. Any other non-numeric text still throws
		// NumberFormatException.
		this.pos2D_X = (kgmlX.isEmpty()) ? 0 : Integer.parseInt(kgmlX);
		this.pos2D_Y = (kgmlY.isEmpty()) ? 0 : Integer.parseInt(kgmlY);

		this.organism = organism;

		this.localization = localization;
		this.localizationCopyNumber = localizationCopyNumber;
		this.membrane = membrane;
		this.brendaEnzymeLink = brendaEnzymeLink;
		this.keggEnzymeLink = keggEnzymeLink;
		this.keggPathwayLink = keggPathwayLink;

		// position
		this.pos3D.x = posX;
		this.pos3D.y = posY;
		this.pos3D.z = posZ;

		// If all fixed coordinates are -1, the position is fix-free
		if ((fixX == fixY && fixY == fixZ && fixZ == -1.0f))
			this.fixedPos3D = null; // no fixed position
		else
			this.fixedPos3D = new Vector3f(fixX, fixY, fixZ); // we have the
																// user fixed
																// coords

		setPos3DVW(new Vector3f(posVWX, posVWY, posVWZ));
		// The value must be set before the sphere is created, because the radius depends on it.
		this.value = value;
		// -------------------COMMON----------------------
		// we have all the permanent node data now

		// -----------------------------------------------------
		// This is where we determine the coloring of the node
		// -----------------------------------------------------
		modelAppear = new Appearance();
		ColoringAttributes modelColor = new ColoringAttributes();

		// The links below are assigned to the parameters only,
		// the node keeps the links given to this constructor
		if (type == NODE_TYPE_ENZYME) {
			// These assignments change only the parameters. The node keeps the links stored above.
			brendaEnzymeLink = "http://www.brenda-enzymes.org/php/result_flat.php4?ecno="
					+ name;
			keggEnzymeLink = "http://www.genome.jp/dbget-bin/www_bget?enzyme+"
					+ name;
			keggPathwayLink = "http://www.genome.jp/dbget-bin/show_pathway?"
					+ pathwayKeggIdentifier;

			if (ConfigParser
					.getFirstBoolean("cm4Vis_NodesLocColoringEnzymes")
					&& this.localization != 999)
				modelColor.setColor(ObjectPool.getColorScalesManager()
						.getLocalizationColor3fInColorModel(
								this.getLocalization()));
			else
				modelColor.setColor(ConfigParser.getFloatAt(
						"cm4Vis_EnzymeColor", 0), ConfigParser.getFloatAt(
						"cm4Vis_EnzymeColor", 1), ConfigParser.getFloatAt(
						"cm4Vis_EnzymeColor", 2));

		}
		else if (type == NODE_TYPE_COMPOUND) {
			brendaEnzymeLink = "";
			keggEnzymeLink = "";
			keggPathwayLink = "http://www.genome.jp/dbget-bin/show_pathway?"
					+ pathwayKeggIdentifier;
			if (ConfigParser
					.getFirstBoolean("cm4Vis_NodesLocColoringCompounds"))
				modelColor.setColor(ObjectPool.getColorScalesManager()
						.getLocalizationColor3fInColorModel(
								this.getLocalization()));
			else
				modelColor.setColor(ConfigParser.getFloatAt(
						"cm4Vis_CompoundColor", 0), ConfigParser.getFloatAt(
						"cm4Vis_CompoundColor", 1), ConfigParser.getFloatAt(
						"cm4Vis_CompoundColor", 2));
		}
		else if (type == NODE_TYPE_GENE) {
			brendaEnzymeLink = "";
			keggEnzymeLink = "";
			keggPathwayLink = "http://www.genome.jp/dbget-bin/show_pathway?"
					+ pathwayKeggIdentifier;
			if (ConfigParser
					.getFirstBoolean("cm4Vis_NodesLocColoringCompounds"))
				modelColor.setColor(ObjectPool.getColorScalesManager()
						.getLocalizationColor3fInColorModel(
								this.getLocalization()));
			else
				modelColor.setColor(ConfigParser.getFloatAt("cm4Vis_GeneColor",
						0), ConfigParser.getFloatAt("cm4Vis_GeneColor", 1),
						ConfigParser.getFloatAt("cm4Vis_GeneColor", 2));

		} else if (type == NODE_TYPE_MAP) {
			brendaEnzymeLink = "";
			keggEnzymeLink = "";
			keggPathwayLink = "http://www.genome.jp/dbget-bin/show_pathway?"
					+ pathwayKeggIdentifier;
			if (ConfigParser
					.getFirstBoolean("cm4Vis_NodesLocColoringMaps"))
				modelColor.setColor(ObjectPool.getColorScalesManager()
						.getLocalizationColor3fInColorModel(
								this.getLocalization()));
			else
				modelColor.setColor(ConfigParser.getFloatAt("cm4Vis_MapColor",
						0), ConfigParser.getFloatAt("cm4Vis_MapColor", 1),
						ConfigParser.getFloatAt("cm4Vis_MapColor", 2));
		} else {
			brendaEnzymeLink = "";
			keggEnzymeLink = "";
			keggPathwayLink = "http://www.genome.jp/dbget-bin/show_pathway?"
					+ pathwayKeggIdentifier;
			if (ConfigParser
					.getFirstBoolean("cm4Vis_NodesLocColoringMaps"))
				modelColor.setColor(ObjectPool.getColorScalesManager()
						.getLocalizationColor3fInColorModel(
								this.getLocalization()));
			else
				modelColor.setColor(ConfigParser.getFloatAt(
						"cm4Vis_OtherColor", 0), ConfigParser.getFloatAt(
						"cm4Vis_OtherColor", 1), ConfigParser.getFloatAt(
						"cm4Vis_OtherColor", 2));
		}

		// Shading and materials for nodes and cylinders
		if (ConfigParser.getFirstBoolean("cm4Vis_NodeAndCylinderShading")) {
			// Material based on the coloring color
			Material modelMaterial = new Material();

			Color3f color = new Color3f();
			modelColor.getColor(color);
			modelMaterial.setAmbientColor(color);
			// Same derivation as the other constructors: diffuse is the color plus 0.1 per
			// channel, specular is the color plus 0.2.
			modelMaterial.setDiffuseColor(new Color3f(color.x + 0.1f,
					color.y + 0.1f, color.z + 0.1f));
			modelMaterial.setSpecularColor(color.x + 0.2f, color.y + 0.2f,
					color.z + 0.2f);
			modelMaterial.setShininess(0.4f);
			modelMaterial.setLightingEnable(true);
			modelMaterial.setCapability(Material.ALLOW_COMPONENT_READ);
			modelMaterial.setCapability(Material.ALLOW_COMPONENT_WRITE);

			modelAppear.setMaterial(modelMaterial);
			modelColor.setShadeModel(ColoringAttributes.SHADE_GOURAUD);

		} else {
			modelColor.setShadeModel(ColoringAttributes.SHADE_FLAT);
			modelColor.setCapability(ColoringAttributes.ALLOW_COLOR_READ);
			modelColor.setCapability(ColoringAttributes.ALLOW_COLOR_WRITE);
		}

		modelAppear.setColoringAttributes(modelColor);

		RenderingAttributes modelRenderingAttr = new RenderingAttributes();
		modelAppear.setRenderingAttributes(modelRenderingAttr);

		// fill appearance with data
		modelRenderingAttr
				.setCapability(RenderingAttributes.ALLOW_VISIBLE_READ);
		modelRenderingAttr
				.setCapability(RenderingAttributes.ALLOW_VISIBLE_WRITE);

		modelAppear
				.setCapability(Appearance.ALLOW_COLORING_ATTRIBUTES_READ);
		modelAppear.setCapability(Appearance.ALLOW_COLORING_ATTRIBUTES_WRITE);

		modelAppear.setCapability(Appearance.ALLOW_MATERIAL_READ);
		modelAppear.setCapability(Appearance.ALLOW_MATERIAL_WRITE);

		modelAppear.setCapability(Appearance.ALLOW_POLYGON_ATTRIBUTES_READ);
		modelAppear.setCapability(Appearance.ALLOW_POLYGON_ATTRIBUTES_WRITE);

		modelAppear.setCapability(Appearance.ALLOW_RENDERING_ATTRIBUTES_READ);
		modelAppear.setCapability(Appearance.ALLOW_RENDERING_ATTRIBUTES_WRITE);

		// The sphere radius is the configured vertex scale
		// multiplied by the node's display value
		this.nodeModel = new Sphere(
				ConfigParser.getFirstFloat("cm4Vis_VertexScale")
						* getDisplayValue(), Primitive.GENERATE_NORMALS,
				SPHERE_RESOLUTION);
		this.nodeModel.setAppearance(modelAppear);

		// The given membrane value is kept
		this.membrane = membrane;

		// Standard visibility flags
		this.visible = true;
		this.colored = true;
		this.highlighted = false;

		// Capabilities of the node's branch and transform groups
		this.nodeBG.setName("CM4NODE");

		this.nodeBG.setCapability(BranchGroup.ALLOW_DETACH);
		this.nodeBG.setCapability(BranchGroup.ALLOW_CHILDREN_EXTEND);
		this.nodeBG.setCapability(BranchGroup.ALLOW_CHILDREN_READ);
		this.nodeBG.setCapability(BranchGroup.ALLOW_CHILDREN_WRITE);
		this.nodeBG.setCapability(BranchGroup.ALLOW_PARENT_READ);

		this.nodeTG.setCapability(TransformGroup.ALLOW_TRANSFORM_READ);
		this.nodeTG.setCapability(TransformGroup.ALLOW_TRANSFORM_WRITE);
		this.nodeTG.setCapability(TransformGroup.ALLOW_LOCALE_READ);
		this.nodeTG.setCapability(TransformGroup.ALLOW_CHILDREN_READ);
		this.nodeTG.setCapability(TransformGroup.ALLOW_CHILDREN_WRITE);
		this.nodeTG.setCapability(TransformGroup.ALLOW_CHILDREN_EXTEND);
		this.nodeTG.setCapability(TransformGroup.ALLOW_BOUNDS_READ);
		this.nodeTG.setCapability(TransformGroup.ALLOW_BOUNDS_WRITE);

		this.nodeModel.setCapability(Primitive.ALLOW_PICKABLE_READ);
		this.nodeModel.setCapability(Primitive.ALLOW_PICKABLE_WRITE);

		// enable PickTool identification of models
		this.nodeModel.setCapability(Primitive.ENABLE_PICK_REPORTING);
		this.nodeModel.setCapability(64);
		this.nodeModel.setCapability(Primitive.ALLOW_CHILDREN_EXTEND);
		this.nodeModel.setCapability(Primitive.ALLOW_CHILDREN_READ);
		this.nodeModel.setCapability(Primitive.ALLOW_CHILDREN_WRITE);
		this.nodeModel.setPickable(true);
		this.nodeModel.setName(Integer.toString(ID));

		// add the branch group with all the nodes data
		this.nodeModelBG = new BranchGroup();
		this.nodeModelBG.setCapability(BranchGroup.ALLOW_DETACH);
		this.nodeModelBG.addChild(this.nodeModel);

		// add the transform group with the branch group
		// and the model to the branch group
		this.nodeTG.addChild(this.nodeModelBG);
		this.nodeBG.addChild(this.nodeTG);
	}

	/**
	 * Leaves every field unset. The scene graph, appearance and lists are null, so most methods
	 * throw until they are filled in.
	 */
	public CM4Node() {
	}

	/**
	 * Like the first constructor, but this one takes the localization count, copy number and
	 * membrane. They are stored only after the coloring below, so the color choice sees the
	 * default localization of 0.
	 */
	public CM4Node(int ID, String name, String displayName, int type,
			int parentPathwayID, String pathwayName, String pathwayNumber,
			String organism, Vector<String> addSynonyms,
			Vector<String> pdbIDs,
			int amountOfLocalizations, int localizationCopyNumber,
			int membrane, String kgmlX, String kgmlY,
			String pathwayKeggIdentifier) {
		this.locSources = new Vector<String>();
		this.locSourceLinks = new Vector<String>();
		if (pdbIDs != null) {
			this.pdbIDs = new Vector<String>();
			for (String pdbID : pdbIDs) {
				this.pdbIDs.add(pdbID);
			}
		} else {
			this.pdbIDs = null;
		}

		this.ID = ID;

		// this also sets the shortname
		this.setName(name);

		// Compounds and enzymes may use the given long name.
		// Otherwise, if the name starts with "ID#", we use an empty name.
		if (((type == NODE_TYPE_COMPOUND)
				&& ConfigParser.getFirstBoolean("cm4Vis_NodeLabelCompoundLongNames"))
				|| ((type == NODE_TYPE_ENZYME) && ConfigParser
						.getFirstBoolean("cm4Vis_NodeLabelEnzymeLongNames")))
			this.displayName = displayName;
		else
			this.displayName = (displayName.startsWith("ID#")) ? " "
					: displayName;

		// Position
		this.pos3D = new Vector3f(0.0f, 0.0f, 0.0f);
		this.storedPosT3D = new Transform3D();

		// Standard value
		this.value = 1.0f;

		// Create the transform group for apperance
		// And a Transform 3D
		this.nodeBG = new BranchGroup();
		this.nodeTG = new TransformGroup();
		this.nodeT3D = new Transform3D();

		this.type = type;
		this.parentPathwayID = parentPathwayID;
		this.pathwayName = pathwayName;
		this.pathwayNumber = pathwayNumber;

		// Add the synonyms
		if (addSynonyms != null) {
			for (String synonym : addSynonyms) {
				addSynonym(synonym);
			}
		} else {
			this.synonyms = null;
		}

		// An empty or non-numeric coordinate string throws NumberFormatException here.
		this.pos2D_X = Integer.parseInt(kgmlX);
		this.pos2D_Y = Integer.parseInt(kgmlY);

		this.organism = organism;

		// -----------------------------------------------------
		// This is where we determine the coloring of the node
		// -----------------------------------------------------
		modelAppear = new Appearance();
		ColoringAttributes modelColor = new ColoringAttributes();

		// Only at enzyme nodes we have this ability
		// Add BRENDA and KEGG enzyme data entry link for enzymes

		if (type == NODE_TYPE_ENZYME) {
			this.brendaEnzymeLink = "http://www.brenda-enzymes.org/php/result_flat.php4?ecno="
					+ name;
			this.keggEnzymeLink = "http://www.genome.jp/dbget-bin/www_bget?enzyme+"
					+ name;
			this.keggPathwayLink = "http://www.genome.jp/dbget-bin/show_pathway?"
					+ pathwayKeggIdentifier;

			if (ConfigParser
					.getFirstBoolean("cm4Vis_NodesLocColoringEnzymes")
					&& this.localization != 999)
				modelColor.setColor(ObjectPool.getColorScalesManager()
						.getLocalizationColor3fInColorModel(
								this.getLocalization()));
			else
				modelColor.setColor(ConfigParser.getFloatAt(
						"cm4Vis_EnzymeColor", 0), ConfigParser.getFloatAt(
						"cm4Vis_EnzymeColor", 1), ConfigParser.getFloatAt(
						"cm4Vis_EnzymeColor", 2));

		}
		// there will be only the KEGG pathway link
		// entry available for compounds and genes.
		else if (type == NODE_TYPE_COMPOUND) {
			this.brendaEnzymeLink = "";
			this.keggEnzymeLink = "";
			this.keggPathwayLink = "http://www.genome.jp/dbget-bin/show_pathway?"
					+ pathwayKeggIdentifier;
			if (ConfigParser
					.getFirstBoolean("cm4Vis_NodesLocColoringCompounds"))
				modelColor.setColor(ObjectPool.getColorScalesManager()
						.getLocalizationColor3fInColorModel(
								this.getLocalization()));
			else
				modelColor.setColor(ConfigParser.getFloatAt(
						"cm4Vis_CompoundColor", 0), ConfigParser.getFloatAt(
						"cm4Vis_CompoundColor", 1), ConfigParser.getFloatAt(
						"cm4Vis_CompoundColor", 2));
		}
		// there will be only the KEGG pathway link
		// entry available for compounds and genes.
		else if (type == NODE_TYPE_GENE) {
			this.brendaEnzymeLink = "";
			this.keggEnzymeLink = "";
			this.keggPathwayLink = "http://www.genome.jp/dbget-bin/show_pathway?"
					+ pathwayKeggIdentifier;
			if (ConfigParser
					.getFirstBoolean("cm4Vis_NodesLocColoringCompounds"))
				modelColor.setColor(ObjectPool.getColorScalesManager()
						.getLocalizationColor3fInColorModel(
								this.getLocalization()));
			else
				modelColor.setColor(ConfigParser.getFloatAt("cm4Vis_GeneColor",
						0), ConfigParser.getFloatAt("cm4Vis_GeneColor", 1),
						ConfigParser.getFloatAt("cm4Vis_GeneColor", 2));
		} else if (type == NODE_TYPE_MAP) {
			this.brendaEnzymeLink = "";
			this.keggEnzymeLink = "";
			this.keggPathwayLink = "http://www.genome.jp/dbget-bin/show_pathway?"
					+ pathwayKeggIdentifier;
			if (ConfigParser
					.getFirstBoolean("cm4Vis_NodesLocColoringMaps"))
				modelColor.setColor(ObjectPool.getColorScalesManager()
						.getLocalizationColor3fInColorModel(
								this.getLocalization()));
			else
				modelColor.setColor(ConfigParser.getFloatAt("cm4Vis_MapColor",
						0), ConfigParser.getFloatAt("cm4Vis_MapColor", 1),
						ConfigParser.getFloatAt("cm4Vis_MapColor", 2));
		} else {
			this.brendaEnzymeLink = "";
			this.keggEnzymeLink = "";
			this.keggPathwayLink = "http://www.genome.jp/dbget-bin/show_pathway?"
					+ pathwayKeggIdentifier;
			if (ConfigParser
					.getFirstBoolean("cm4Vis_NodesLocColoringMaps"))
				modelColor.setColor(ObjectPool.getColorScalesManager()
						.getLocalizationColor3fInColorModel(
								this.getLocalization()));
			else
				modelColor.setColor(ConfigParser.getFloatAt(
						"cm4Vis_OtherColor", 0), ConfigParser.getFloatAt(
						"cm4Vis_OtherColor", 1), ConfigParser.getFloatAt(
						"cm4Vis_OtherColor", 2));
		}

		// Shading and materials for nodes and cylinders
		if (ConfigParser.getFirstBoolean("cm4Vis_NodeAndCylinderShading")) {
			// Material based on the coloring color
			Material modelMaterial = new Material();

			Color3f color = new Color3f();
			modelColor.getColor(color);
			modelMaterial.setAmbientColor(color);
			// Same derivation as the other constructors: diffuse is the color plus 0.1 per
			// channel, specular is the color plus 0.2.
			modelMaterial.setDiffuseColor(new Color3f(color.x + 0.1f,
					color.y + 0.1f, color.z + 0.1f));
			modelMaterial.setSpecularColor(color.x + 0.2f, color.y + 0.2f,
					color.z + 0.2f);
			modelMaterial.setShininess(0.4f);
			modelMaterial.setLightingEnable(true);
			modelMaterial.setCapability(Material.ALLOW_COMPONENT_READ);
			modelMaterial.setCapability(Material.ALLOW_COMPONENT_WRITE);

			modelAppear.setMaterial(modelMaterial);
			modelColor.setShadeModel(ColoringAttributes.SHADE_GOURAUD);

		} else {
			modelColor.setShadeModel(ColoringAttributes.SHADE_FLAT);
			modelColor.setCapability(ColoringAttributes.ALLOW_COLOR_READ);
			modelColor.setCapability(ColoringAttributes.ALLOW_COLOR_WRITE);
		}

		modelAppear.setColoringAttributes(modelColor);

		RenderingAttributes modelRenderingAttr = new RenderingAttributes();
		modelAppear.setRenderingAttributes(modelRenderingAttr);

		// fill appearance with data

		modelRenderingAttr
				.setCapability(RenderingAttributes.ALLOW_VISIBLE_READ);
		modelRenderingAttr
				.setCapability(RenderingAttributes.ALLOW_VISIBLE_WRITE);

		modelAppear
				.setCapability(Appearance.ALLOW_COLORING_ATTRIBUTES_READ);
		modelAppear.setCapability(Appearance.ALLOW_COLORING_ATTRIBUTES_WRITE);

		modelAppear.setCapability(Appearance.ALLOW_MATERIAL_READ);
		modelAppear.setCapability(Appearance.ALLOW_MATERIAL_WRITE);

		modelAppear.setCapability(Appearance.ALLOW_POLYGON_ATTRIBUTES_READ);
		modelAppear.setCapability(Appearance.ALLOW_POLYGON_ATTRIBUTES_WRITE);

		modelAppear.setCapability(Appearance.ALLOW_RENDERING_ATTRIBUTES_READ);
		modelAppear.setCapability(Appearance.ALLOW_RENDERING_ATTRIBUTES_WRITE);

		// The sphere radius is the configured vertex scale
		// multiplied by the node's display value
		this.nodeModel = new Sphere(
				ConfigParser.getFirstFloat("cm4Vis_VertexScale")
						* getDisplayValue(), Primitive.GENERATE_NORMALS,
				SPHERE_RESOLUTION);
		this.nodeModel.setAppearance(modelAppear);

		// Load the given localization and membrane values
		this.localization = amountOfLocalizations;
		this.localizationCopyNumber = localizationCopyNumber;
		this.membrane = membrane;

		// Standard visibility flags
		this.visible = true;
		this.colored = true;
		this.highlighted = false;

		// Capabilities of the node's branch and transform groups
		this.nodeBG.setName("CM4NODE");

		this.nodeBG.setCapability(BranchGroup.ALLOW_DETACH);
		this.nodeBG.setCapability(BranchGroup.ALLOW_CHILDREN_EXTEND);
		this.nodeBG.setCapability(BranchGroup.ALLOW_CHILDREN_READ);
		this.nodeBG.setCapability(BranchGroup.ALLOW_CHILDREN_WRITE);
		this.nodeBG.setCapability(BranchGroup.ALLOW_PARENT_READ);

		this.nodeTG.setCapability(TransformGroup.ALLOW_TRANSFORM_READ);
		this.nodeTG.setCapability(TransformGroup.ALLOW_TRANSFORM_WRITE);
		this.nodeTG.setCapability(TransformGroup.ALLOW_LOCALE_READ);
		this.nodeTG.setCapability(TransformGroup.ALLOW_CHILDREN_READ);
		this.nodeTG.setCapability(TransformGroup.ALLOW_CHILDREN_WRITE);
		this.nodeTG.setCapability(TransformGroup.ALLOW_CHILDREN_EXTEND);
		this.nodeTG.setCapability(TransformGroup.ALLOW_BOUNDS_READ);
		this.nodeTG.setCapability(TransformGroup.ALLOW_BOUNDS_WRITE);

		this.nodeModel.setCapability(Primitive.ALLOW_PICKABLE_READ);
		this.nodeModel.setCapability(Primitive.ALLOW_PICKABLE_WRITE);

		// enable PickTool identification of models
		this.nodeModel.setCapability(Primitive.ENABLE_PICK_REPORTING);
		this.nodeModel.setCapability(64);
		this.nodeModel.setCapability(Primitive.ALLOW_CHILDREN_EXTEND);
		this.nodeModel.setCapability(Primitive.ALLOW_CHILDREN_READ);
		this.nodeModel.setCapability(Primitive.ALLOW_CHILDREN_WRITE);
		this.nodeModel.setPickable(true);
		this.nodeModel.setName(Integer.toString(ID));

		// add the branch group with all the nodes data
		this.nodeModelBG = new BranchGroup();
		this.nodeModelBG.setCapability(BranchGroup.ALLOW_DETACH);
		this.nodeModelBG.addChild(nodeModel);

		// add the transform group with the branch group
		// and the model to the branch group
		this.nodeTG.addChild(this.nodeModelBG);
		this.nodeBG.addChild(this.nodeTG);

	}

	// **********************************************************

	public boolean isHightlighted() {
		return highlighted;
	}

	public void setHighlighted(boolean highlighted) {
		// Nodes without an appearance, for example those made with the no-argument constructor,
		// are ignored.
		if (this.modelAppear == null)
			return;

		// two possibilities: use material or coloring attributes
		if (this.modelAppear.getMaterial() != null) {
			if (highlighted) {

				// The original colors are saved only when the node turns from plain to highlighted
				// and is visible. A repeated highlight call would otherwise save the white
				// highlight color as the "original", and un-highlighting could never restore the
				// real color.
				if (!this.highlighted && this.visible) {
					this.modelAppear.getMaterial().getDiffuseColor(
							this.lastDiffuseColor);
					this.modelAppear.getMaterial().getSpecularColor(
							this.lastSpecularColor);
				}
				this.modelAppear.getMaterial().setDiffuseColor(
						new Color3f(1, 1, 1));
				this.modelAppear.getMaterial().setSpecularColor(
						new Color3f(1, 1, 1));
			} else if (this.highlighted) {
				// Restores the colors saved when the node was highlighted.
				this.modelAppear.getMaterial().setDiffuseColor(
						this.lastDiffuseColor);
				this.modelAppear.getMaterial().setSpecularColor(
						this.lastSpecularColor);
			}
		} else {
			if (highlighted) {
				// In coloring-attribute mode the base color is saved only on the first highlight.
				// The brightened color is always derived from that saved color, so repeated
				// highlights do not keep brightening. For example (0.2, 0.4, 0.1) becomes (0.5,
				// 0.7, 0.4).
				if (!this.highlighted && this.visible)
					this.modelAppear.getColoringAttributes().getColor(
							this.lastDiffuseColor);

				// highlight by making the color brighter
				this.modelAppear.getColoringAttributes()
						.setColor(
								new Color3f(this.lastDiffuseColor.x + 0.3f,
										this.lastDiffuseColor.y + 0.3f,
										this.lastDiffuseColor.z + 0.3f));
			} else if (this.highlighted)
				this.modelAppear.getColoringAttributes().setColor(
						this.lastDiffuseColor);
		}
		// The flag is updated last, because the checks above compare the requested state with the
		// previous one.
		this.highlighted = highlighted;
	}

	public int getPos2DX() {
		return pos2D_X;
	}

	public void setPos2DX(int x) {
		this.pos2D_X = x;
	}

	public int getPos2DY() {
		return pos2D_Y;
	}

	public void setPos2DY(int y) {
		this.pos2D_Y = y;
	}

	public float getValue() {
		return this.value;
	}

	/**
	 * Returns the size factor used for the sphere radius and the label scale. If value display is
	 * off, every node gets 1.0. Nodes whose display name is the single-space placeholder shrink to
	 * a thousandth of their value, e.g. value 2.0 gives 0.002. NaN values become 1.0 or 0.0
	 * depending on configuration. All other values are returned unchanged, including zero or
	 * negative values.
	 */
	public float getDisplayValue() {

		// if set, show all nodes with the same size
		if (!ConfigParser.getFirstBoolean("cm4Vis_NodesShowValues"))
			return 1.0f;

		// Nodes with an empty display name get a very small size
		if (this.getDisplayName().equals(" ")) {
			return this.value * 0.001f;
		}

		if (Float.isNaN(this.value)) {
			if (ConfigParser.getFirstBoolean("cm4Vis_NodesShowNaNValues"))
				return 1.0f;
			else
				return 0.0f;
		}

		return this.value;
	}

	public void setValue(float value) {
		this.value = value;
	}

	public int getLocalization() {
		return localization;
	}

	public void setLocalization(int amountOfLocalizations) {
		this.localization = amountOfLocalizations;
	}

	public int getLocalizationCopyNumber() {
		return localizationCopyNumber;
	}

	public void setLocalizationCopyNumber(int localizationCopyNumber) {
		this.localizationCopyNumber = localizationCopyNumber;
	}

	public String getName() {
		return this.name;
	}

	public String getShortName() {
		return this.shortName;
	}

	/**
	 * Also renames the sphere model if it already exists. In the constructors the model does not
	 * exist yet, and its name is set to the ID afterwards. shortName is the text before the first
	 * space, e.g. "ATP synthase" gives "ATP". A name without spaces is used whole. A null name
	 * throws.
	 */
	public void setName(String name) {
		this.name = name;
		if (this.nodeModel != null) {
			this.nodeModel.setName(Integer.toString(this.ID));
		}
		this.shortName = this.name;
		int indexOfSpace = this.shortName.indexOf(" ");
		if (indexOfSpace != -1) {
			this.shortName = this.shortName
					.substring(0, this.shortName.indexOf(" "));
		}
	}

	public int getType() {
		return this.type;
	}

	/**
	 * An unknown type maps to NODE_TYPE_NAME_NOT_FOUND, which is null, so callers must handle a
	 * null name.
	 */
	public String getTypeName() {
		String type;
		switch (this.type) {
		case NODE_TYPE_ENZYME:
			type = NODE_TYPE_NAME_ENZYME;
			break;
		case NODE_TYPE_GENE:
			type = NODE_TYPE_NAME_GENE;
			break;
		case NODE_TYPE_COMPOUND:
			type = NODE_TYPE_NAME_COMPOUND;
			break;
		case NODE_TYPE_MAP:
			type = NODE_TYPE_NAME_MAP;
			break;
		case NODE_TYPE_TOURPOINT:
			type = NODE_TYPE_NAME_TOURPOINT;
			break;
		case NODE_TYPE_TOURCELLCOMPONENT:
			type = NODE_TYPE_NAME_TOURCELLCOMPONENT;
			break;
		default:
			type = NODE_TYPE_NAME_NOT_FOUND;
			break;
		}
		return type;
	}

	/**
	 * A null argument throws. An unknown name logs to the error stream and returns
	 * NODE_TYPE_NOT_FOUND.
	 */
	public static int getTypeOfTypeName(String type) {
		System.out.println("getTypeOfTypeName " + type);
		if (type.equals(NODE_TYPE_NAME_ENZYME))
			return NODE_TYPE_ENZYME;
		else if (type.equals(NODE_TYPE_NAME_GENE))
			return NODE_TYPE_GENE;
		else if (type.equals(NODE_TYPE_NAME_COMPOUND))
			return NODE_TYPE_COMPOUND;
		else if (type.equals(NODE_TYPE_NAME_MAP))
			return NODE_TYPE_MAP;
		else if (type.equals(NODE_TYPE_NAME_TOURPOINT))
			return NODE_TYPE_TOURPOINT;
		else if (type.equals(NODE_TYPE_NAME_TOURCELLCOMPONENT))
			return NODE_TYPE_TOURCELLCOMPONENT;
		else
			System.err.println("none!");
		return NODE_TYPE_NOT_FOUND;
	}

	/**
	 * An unknown type returns null.
	 */
	public static String getTypeNameOfType(int type) {
		String typeName;
		switch (type) {
		case NODE_TYPE_ENZYME:
			typeName = NODE_TYPE_NAME_ENZYME;
			break;
		case NODE_TYPE_GENE:
			typeName = NODE_TYPE_NAME_GENE;
			break;
		case NODE_TYPE_COMPOUND:
			typeName = NODE_TYPE_NAME_COMPOUND;
			break;
		case NODE_TYPE_MAP:
			typeName = NODE_TYPE_NAME_MAP;
			break;
		case NODE_TYPE_TOURPOINT:
			typeName = NODE_TYPE_NAME_TOURPOINT;
			break;
		case NODE_TYPE_TOURCELLCOMPONENT:
			typeName = NODE_TYPE_NAME_TOURCELLCOMPONENT;
			break;
		default:
			typeName = NODE_TYPE_NAME_NOT_FOUND;
			break;
		}
		return typeName;
	}

	public void setType(int type) {
		this.type = type;
	}

	// Get the parent pathway's ID
	public int getParentPathwayID() {
		return this.parentPathwayID;
	}

	public void setParentPathwayID(int parentPathwayID) {
		this.parentPathwayID = parentPathwayID;
	}

	public Vector3f getPos3D() {
		return pos3D;
	}

	/**
	 * Stores the reference, so later changes to the caller's vector move pos3D too, for example
	 * through copyCoordsToT3D.
	 */
	public void setPos3D(Vector3f newNodePos) {
		pos3D = newNodePos;
	}

	/**
	 * Computes a fresh vector from the model's local-to-virtual-world transform, so it includes
	 * every parent transform above the node. It does not read pos3D.
	 */
	public Vector3f getPos3DVW() {
		Transform3D tempT3D = new Transform3D();
		Vector3f VWPos = new Vector3f();
		nodeModel.getLocalToVworld(tempT3D);
		tempT3D.get(VWPos);
		return VWPos;
	}

	/**
	 * Replaces only the translation of the current transform, so any rotation or scale already in
	 * the group is kept. pos3D then refers to the given vector itself, not a copy.
	 */
	public void setPos3DVW(Vector3f newNodePosVW) {
		Transform3D transform3d = new Transform3D();
		getTransformGroup().getTransform(transform3d);
		transform3d.setTranslation(newNodePosVW);
		getTransformGroup().setTransform(transform3d);
		setPos3D(newNodePosVW);
	}

	/**
	 * The given transform is installed in the group as is. Only its translation is copied into
	 * pos3D.
	 */
	public void setPos3DT3D(Transform3D newNodePosT3D) {
		Vector3f tempVec = new Vector3f();
		newNodePosT3D.get(tempVec);
		setPos3D(tempVec);
		getTransformGroup().setTransform(newNodePosT3D);
	}

	/**
	 * The argument is not used. The result is always a new transform read from the model's
	 * local-to-virtual-world transform.
	 */
	public Transform3D getPos3DT3D(Transform3D newNodePosT3D) {
		Transform3D tempT3D = new Transform3D();
		nodeModel.getLocalToVworld(tempT3D);
		return tempT3D;
	}

	public void setPos3DFixed(Vector3f fixedPosition) {
		this.fixedPos3D = fixedPosition;
	}

	public Vector3f getPos3DFixed() {
		return this.fixedPos3D;
	}

	public boolean hasFixed3DPos() {
		return this.fixedPos3D != null ? true : false;
	}

	/**
	 * Copies the group's current transform into the single stored slot. Each call overwrites the
	 * previous snapshot.
	 */
	public void store3DPos() {
		this.getTransformGroup().getTransform(this.storedPosT3D);
	}

	/**
	 * Restores the last snapshot. If store3DPos was never called, this is the identity transform
	 * created in the constructor, which places the node at the origin.
	 */
	public void restore3DPos() {
		Vector3f tempV = new Vector3f();
		this.storedPosT3D.get(tempV);
		setPos3D(tempV);
		this.getTransformGroup().setTransform(this.storedPosT3D);
	}

	// Scale the 3D position and apply it to the transform group
	public void copyCoordsToT3D(float scale) {
		try {
			this.pos3D.scale(scale);
			this.nodeT3D.setTranslation(this.pos3D);
			// set node T Transform3D to Group
			this.nodeTG.setTransform(this.nodeT3D);
		} catch (Exception e) {
			System.err.println("Node " + this.name + " (ID#" + this.ID
					+ ") | TransformGroup: non-affine transform:\n"
					+ this.nodeT3D.toString()
					+ "-> Setting Transform to 0 point.");
			System.err.println("Resulting from Position "
					+ this.pos3D.toString() + " scaled by " + scale);
			this.nodeT3D.set(new Matrix4f(1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f,
					0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f));
			this.pos3D = new Vector3f(0.0f, 0.0f, 0.0f);
			this.nodeT3D.setTranslation(this.pos3D);
			System.err.println("TransformGroup: Trying again with:\n"
					+ this.nodeT3D.toString());
			this.nodeTG.setTransform(this.nodeT3D);
		}
	}

	public int getMembrane() {
		return this.membrane;
	}

	public void setMembrane(int membrane) {
		this.membrane = membrane;
	}

	public BranchGroup getBranchGroup() {
		return this.nodeBG;
	}

	public TransformGroup getTransformGroup() {
		return this.nodeTG;
	}

	public void createLabel() {

		if (ConfigParser.getFirstBoolean("cm4Vis_NodeLabelIn3D")) {
			// in 3D mode, we create a text shape model
			// for the display name
			Font3D f3d = new Font3D(
					new Font("FontFor3D" /* name */,
							ConfigParser
									.getFirstInteger("cm4Vis_NodeLabelFontStyle"),
							ConfigParser.getFirstInteger("cm4Vis_NodeLabelFontSize")),
					new FontExtrusion());

			Text3D textX = new Text3D(f3d, this.displayName);
			textX.setAlignment(Text3D.ALIGN_CENTER);

			TransformGroup billTrans = new TransformGroup();
			billTrans.setCapability(TransformGroup.ALLOW_TRANSFORM_WRITE);
			billTrans.setCapability(TransformGroup.ALLOW_TRANSFORM_READ);

			Shape3D textShape = new Shape3D();
			textShape.setGeometry(textX);
			Appearance textAppear = new Appearance();
			ColoringAttributes textColor = new ColoringAttributes();

			textColor.setColor(ConfigParser.getFloatAt("cm4Vis_NodeLabelColor",
					0), ConfigParser.getFloatAt("cm4Vis_NodeLabelColor", 1),
					ConfigParser.getFloatAt("cm4Vis_NodeLabelColor", 2));
			textColor.setShadeModel(ColoringAttributes.SHADE_FLAT);
			textAppear.setColoringAttributes(textColor);

			textShape.setAppearance(textAppear);

			BranchGroup branchForTrans = new BranchGroup();
			TransformGroup trans = new TransformGroup();
			Transform3D t3d = new Transform3D();

			// In 3D mode the label scale is the configured scale divided by 300 and multiplied by
			// the display value. For example, scale 3 and value 1 give 0.01. The 2D branch below
			// uses no divisor.
			t3d.setScale(ConfigParser.getFirstDouble("cm4Vis_NodeLabelScale")
					/ 300
					* this.getDisplayValue());

			trans.setCapability(TransformGroup.ALLOW_TRANSFORM_WRITE);
			trans.setTransform(t3d);

			billTrans.addChild(textShape);
			trans.addChild(billTrans);

			Point3f rotationPt = new Point3f(0, 0, 0);
			// A very large scheduling sphere, so the billboard keeps facing the viewer at any
			// distance used in the scene.
			BoundingSphere bounds = new BoundingSphere(new Point3d(rotationPt),
					100000);

			Billboard bill = new Billboard(billTrans);
			bill.setSchedulingBounds(bounds);
			bill.setAlignmentMode(Billboard.ROTATE_ABOUT_POINT);

			BranchGroup branchGroupForBill = new BranchGroup();
			branchGroupForBill.addChild(bill);
			trans.addChild(branchGroupForBill);
			bill.setRotationPoint(rotationPt);

			branchForTrans.addChild(trans);
			branchForTrans.setName("LABEL");
			branchForTrans.setCapability(BranchGroup.ALLOW_DETACH);
			branchForTrans.setCapability(BranchGroup.ALLOW_CHILDREN_EXTEND);
			branchForTrans.setCapability(BranchGroup.ALLOW_CHILDREN_READ);
			branchForTrans.setCapability(BranchGroup.ALLOW_CHILDREN_WRITE);
			branchForTrans.setCapability(BranchGroup.ALLOW_PARENT_READ);
			// Each call adds a new label branch. Without removeLabel first, labels pile up, which
			// is why updateLabel removes before it creates.
			this.nodeTG.addChild(branchForTrans);

		} else {

			// in 2D mode, we create a text model
			// for the display name
			Text2D textX = new Text2D(this.displayName, // name
					new Color3f(
							ConfigParser.getFloatAt("cm4Vis_NodeLabelColor",
									0), ConfigParser.getFloatAt(
									"cm4Vis_NodeLabelColor", 1),
							ConfigParser.getFloatAt("cm4Vis_NodeLabelColor",
									2)),
					ConfigParser.getFirstString("cm4Vis_NodeLabelFontName"),
					ConfigParser.getFirstInteger("cm4Vis_NodeLabelFontSize"),
					ConfigParser.getFirstInteger("cm4Vis_NodeLabelFontStyle"));

			// create three TransGroups
			TransformGroup objScale = new TransformGroup();
			TransformGroup objTrans = new TransformGroup();
			TransformGroup billTrans = new TransformGroup();

			// configure the three TransGroups
			// naming, capability, adding...
			objTrans.setCapability(TransformGroup.ALLOW_CHILDREN_EXTEND);
			billTrans.setCapability(TransformGroup.ALLOW_TRANSFORM_WRITE);
			billTrans.setCapability(TransformGroup.ALLOW_TRANSFORM_READ);

			// The 2D path adds two separate "LABEL" branches: one holds the billboard and one
			// holds the scaled text. removeLabel removes both because it matches by name.
			BranchGroup branchForObjTrans = new BranchGroup();
			branchForObjTrans.addChild(objTrans);
			branchForObjTrans.setName("LABEL");
			branchForObjTrans.setCapability(BranchGroup.ALLOW_DETACH);
			branchForObjTrans.setCapability(BranchGroup.ALLOW_CHILDREN_EXTEND);
			branchForObjTrans.setCapability(BranchGroup.ALLOW_CHILDREN_READ);
			branchForObjTrans.setCapability(BranchGroup.ALLOW_CHILDREN_WRITE);
			branchForObjTrans.setCapability(BranchGroup.ALLOW_PARENT_READ);
			this.nodeTG.addChild(branchForObjTrans);

			objScale.addChild(billTrans);
			billTrans.addChild(textX);

			Point3f rotationPt = new Point3f(0, 0, 0);
			BoundingSphere bounds = new BoundingSphere(new Point3d(rotationPt),
					100000);

			// create the billboard node
			Billboard bill = new Billboard(billTrans);
			// define the region of influence
			bill.setSchedulingBounds(bounds);
			bill.setAlignmentMode(Billboard.ROTATE_ABOUT_POINT);
			// add the Billboard to the TransformGroup
			BranchGroup branchGroupForBill = new BranchGroup();
			branchGroupForBill.addChild(bill);
			objTrans.addChild(branchGroupForBill);
			// and set the point about which the Billboard rotates
			bill.setRotationPoint(rotationPt);

			// we rescale the billboard-canvas
			// using the scale constant
			Transform3D t3d = new Transform3D();

			// The scale is the configured label scale times the display value, e.g. scale 0.5 and
			// value 2 give 1.0.
			t3d.setScale(ConfigParser
					.getFirstDouble("cm4Vis_NodeLabelScale")
					* this.getDisplayValue());

			objScale.setTransform(t3d);

			// add the TransformGroup to the displaying BranchGroup
			BranchGroup branchForObjScale = new BranchGroup();
			branchForObjScale.addChild(objScale);
			branchForObjScale.setName("LABEL");
			branchForObjScale.setCapability(BranchGroup.ALLOW_DETACH);
			branchForObjScale.setCapability(BranchGroup.ALLOW_CHILDREN_EXTEND);
			branchForObjScale.setCapability(BranchGroup.ALLOW_CHILDREN_READ);
			branchForObjScale.setCapability(BranchGroup.ALLOW_CHILDREN_WRITE);
			branchForObjScale.setCapability(BranchGroup.ALLOW_PARENT_READ);
			this.nodeTG.addChild(branchForObjScale);
		}

		// set label visibility status to true
		setLabelVisible(true);
	}

	// Remove the node's label branch groups
	public void removeLabel() {
		// Walks the transform group's children by index so that every child named "LABEL" is
		// removed, whichever label mode created it. After a removal the later children shift down
		// by one. The index is stepped back so that the next child is addressed at the same
		// position.
		Enumeration children = this.nodeTG.getAllChildren();
		int count = 0;

		while (children.hasMoreElements()) {

			Object c = children.nextElement();
			if (c instanceof BranchGroup) {
				BranchGroup tempBG = (BranchGroup) c;
				if (tempBG != null) {

					if (tempBG.getName() != null
							&& tempBG.getName().equals("LABEL")) {
						// Removes by position, so the count must match the child's current index
						// in the transform group.
						this.nodeTG.removeChild(count);
						count--;
					}
				}
			}
			count++;
		}

	}

	// Needed to update node visualization changes
	public void updateNode() {
		// The old sphere branch is detached and a new sphere is built with the current radius. The
		// existing appearance object is reused, so color, highlight and visibility settings carry
		// over.
		this.nodeTG.removeChild(this.nodeModelBG);

		// The sphere radius is the configured vertex scale
		// multiplied by the node's display value
		this.nodeModel = new Sphere(
				ConfigParser.getFirstFloat("cm4Vis_VertexScale")
						* getDisplayValue(), Primitive.GENERATE_NORMALS,
				SPHERE_RESOLUTION);
		this.nodeModel.setAppearance(this.modelAppear);
		this.nodeModel.setCapability(Primitive.ALLOW_PICKABLE_READ);
		this.nodeModel.setCapability(Primitive.ALLOW_PICKABLE_WRITE);

		// enable PickTool identification of models
		this.nodeModel.setCapability(Primitive.ENABLE_PICK_REPORTING);
		this.nodeModel.setCapability(64);
		this.nodeModel.setCapability(Primitive.ALLOW_CHILDREN_EXTEND);
		this.nodeModel.setCapability(Primitive.ALLOW_CHILDREN_READ);
		this.nodeModel.setCapability(Primitive.ALLOW_CHILDREN_WRITE);
		this.nodeModel.setPickable(true);
		this.nodeModel.setName(Integer.toString(this.ID));

		// add the branch group with all the nodes data
		this.nodeModelBG = new BranchGroup();
		this.nodeModelBG.setCapability(BranchGroup.ALLOW_DETACH);
		this.nodeModelBG.addChild(this.nodeModel);

		// add the transform group with the branch group
		this.nodeTG.addChild(this.nodeModelBG);

	}

	// Needed to update node visualization changes
	// using the given sphere radius
	public void updateNode(float sphereRadius) {
		// remove the old node sphere
		this.nodeTG.removeChild(this.nodeModelBG);

		// If sphereRadius = -1.0, we take the configured sphere radius
		if (sphereRadius == -1.0f)
			this.nodeModel = new Sphere(
					ConfigParser.getFirstFloat("cm4Vis_VertexScale")
							* getDisplayValue(), Primitive.GENERATE_NORMALS,
					SPHERE_RESOLUTION);
		else
			this.nodeModel = new Sphere(sphereRadius * getDisplayValue(),
					Primitive.GENERATE_NORMALS, SPHERE_RESOLUTION);

		this.nodeModel.setAppearance(this.modelAppear);
		this.nodeModel.setCapability(Primitive.ALLOW_PICKABLE_READ);
		this.nodeModel.setCapability(Primitive.ALLOW_PICKABLE_WRITE);

		// enable PickTool identification of models
		this.nodeModel.setCapability(Primitive.ENABLE_PICK_REPORTING);
		this.nodeModel.setCapability(64);
		this.nodeModel.setCapability(Primitive.ALLOW_CHILDREN_EXTEND);
		this.nodeModel.setCapability(Primitive.ALLOW_CHILDREN_READ);
		this.nodeModel.setCapability(Primitive.ALLOW_CHILDREN_WRITE);
		this.nodeModel.setPickable(true);
		this.nodeModel.setName(Integer.toString(this.ID));

		// add the branch group with all the nodes data
		this.nodeModelBG = new BranchGroup();
		this.nodeModelBG.setCapability(BranchGroup.ALLOW_DETACH);
		this.nodeModelBG.addChild(this.nodeModel);

		// add the transform group with the branch group
		this.nodeTG.addChild(this.nodeModelBG);
	}

	// Update the label
	public void updateLabel() {
		// Removal must come first, because createLabel always adds new label branches.
		removeLabel();
		createLabel();
	}

	// Update the display name of a node back to the short name
	public void setDisplayNameToShortName() {
		// Uses the full name, not shortName, and applies the same "ID#" to single-space rule as
		// the constructors.
		this.displayName = (this.name.startsWith("ID#")) ? " " : this.name;
	}

	// Update the display name of a node to the first synonym
	public void setDisplayNameToLongName() {
		// If addSynonym was never called, synonyms is still null and the name is used.
		if (this.synonyms != null && this.synonyms.size() > 0)
			this.displayName = this.synonyms.get(0);
		else
			this.displayName = this.name;
	}

	// update the color
	public void updateColor() {
		updateColor(null);
	}

	// with optional custom color
	public void updateColor(Color3f customColor) {

		// Nodes without an appearance are left unchanged.
		if (this.modelAppear != null) {

			// A new coloring-attributes object replaces the old one. Highlight and uncolor state
			// saved earlier still refers to the colors of the previous one.
			ColoringAttributes modelColor = new ColoringAttributes();

			if (customColor == null) {
				if (type == NODE_TYPE_ENZYME) {
					if (ConfigParser
							.getFirstBoolean("cm4Vis_NodesLocColoringEnzymes"))
						modelColor.setColor(ObjectPool.getColorScalesManager()
								.getLocalizationColor3fInColorModel(
										this.getLocalization()));
					else
						modelColor.setColor(ConfigParser.getFloatAt(
								"cm4Vis_EnzymeColor", 0), ConfigParser
								.getFloatAt("cm4Vis_EnzymeColor", 1),
								ConfigParser.getFloatAt("cm4Vis_EnzymeColor", 2));
				} else if (type == NODE_TYPE_COMPOUND) {
					if (ConfigParser
							.getFirstBoolean("cm4Vis_NodesLocColoringCompounds"))
						modelColor.setColor(ObjectPool.getColorScalesManager()
								.getLocalizationColor3fInColorModel(
										this.getLocalization()));
					else
						modelColor.setColor(ConfigParser.getFloatAt(
								"cm4Vis_CompoundColor", 0), ConfigParser
								.getFloatAt("cm4Vis_CompoundColor", 1),
								ConfigParser.getFloatAt("cm4Vis_CompoundColor", 2));
				} else if (type == NODE_TYPE_GENE) {
					if (ConfigParser
							.getFirstBoolean("cm4Vis_NodesLocColoringCompounds"))
						modelColor.setColor(ObjectPool.getColorScalesManager()
								.getLocalizationColor3fInColorModel(
										this.getLocalization()));
					else
						modelColor.setColor(
								ConfigParser.getFloatAt("cm4Vis_GeneColor", 0),
								ConfigParser.getFloatAt("cm4Vis_GeneColor", 1),
								ConfigParser.getFloatAt("cm4Vis_GeneColor", 2));
				} else if (type == NODE_TYPE_MAP) {
					if (ConfigParser
							.getFirstBoolean("cm4Vis_NodesLocColoringMaps"))
						modelColor.setColor(ObjectPool.getColorScalesManager()
								.getLocalizationColor3fInColorModel(
										this.getLocalization()));
					else
						modelColor.setColor(ConfigParser.getFloatAt("cm4Vis_MapColor",
								0), ConfigParser.getFloatAt("cm4Vis_MapColor", 1),
								ConfigParser.getFloatAt("cm4Vis_MapColor", 2));
				} else {
					if (ConfigParser
							.getFirstBoolean("cm4Vis_NodesLocColoringMaps"))
						modelColor.setColor(ObjectPool.getColorScalesManager()
								.getLocalizationColor3fInColorModel(
										this.getLocalization()));
					else
						modelColor.setColor(ConfigParser.getFloatAt(
								"cm4Vis_OtherColor", 0), ConfigParser
								.getFloatAt("cm4Vis_OtherColor", 1),
								ConfigParser.getFloatAt("cm4Vis_OtherColor", 2));
				}
			} else
				modelColor.setColor(customColor);

			// Shading and materials for nodes and cylinders
			if (ConfigParser.getFirstBoolean("cm4Vis_NodeAndCylinderShading")) {
				// Material based on the coloring color
				Material modelMaterial = new Material();

				Color3f color = new Color3f();
				modelColor.getColor(color);
				modelMaterial.setAmbientColor(color);
				// The specular offset here is 0.5 per channel, not the 0.2 used in the
				// constructors. After updateColor, (0.5, 0.2, 0.2) gets specular (1.0, 0.7, 0.7).
				modelMaterial.setDiffuseColor(new Color3f(color.x + 0.1f,
						color.y + 0.1f, color.z + 0.1f));
				modelMaterial.setSpecularColor(color.x + 0.5f, color.y + 0.5f,
						color.z + 0.5f);
				modelMaterial.setShininess(0.4f);
				modelMaterial.setLightingEnable(true);
				modelMaterial.setCapability(Material.ALLOW_COMPONENT_READ);
				modelMaterial.setCapability(Material.ALLOW_COMPONENT_WRITE);

				this.modelAppear.setMaterial(modelMaterial);
				modelColor.setShadeModel(ColoringAttributes.SHADE_GOURAUD);

			} else {
				// Without shading, the old material stays on the appearance, but its lighting is
				// turned off so that the flat coloring is what shows.
				if (this.modelAppear.getMaterial() != null)
					this.modelAppear.getMaterial().setLightingEnable(false);
				modelColor.setShadeModel(ColoringAttributes.SHADE_FLAT);
				modelColor.setCapability(ColoringAttributes.ALLOW_COLOR_READ);
				modelColor.setCapability(ColoringAttributes.ALLOW_COLOR_WRITE);
			}
			this.modelAppear.setColoringAttributes(modelColor);
		}
	}

	/**
	 * @return the labelVisible
	 */
	public boolean isLabelVisible() {
		return labelVisible;
	}

	/**
	 * @param labelVisible
	 *            the labelVisible to set
	 */
	public void setLabelVisible(boolean labelVisible) {
		this.labelVisible = labelVisible;
	}

	/**
	 * A null argument is ignored. Otherwise the molecule model is scaled to 0.0001 and attached to
	 * the node's transform group.
	 */
	public void setMolecule3D(Molecule_3D_Shape nodeMoleculeModel) {
		if (nodeMoleculeModel == null)
			return;

		// Set the given nodeMoleculeModel
		this.nodeMoleculeModel = nodeMoleculeModel;

		// remove normal node model and replace with molecule model
		this.nodeTG.removeChild(this.nodeModelBG);

		// scale
		Transform3D t3d = new Transform3D();
		t3d.setScale(0.0001);
		nodeMoleculeModel.getTransformGroup().setTransform(t3d);

		// add the given nodeMoleculeModel
		this.nodeTG.addChild(this.nodeMoleculeModel.getTransformGroup());
	}

	/**
	 * @return the id
	 */
	public int getID() {
		return ID;
	}

	/**
	 * @param id
	 *            the id to set
	 */
	public void setID(int id) {
		this.ID = id;
	}

	/**
	 * @return the node's displayed name
	 */
	public String getDisplayName() {
		return displayName;
	}

	/**
	 * @return the pathway name
	 */
	public String getPathwayName() {
		return pathwayName;
	}

	/**
	 * @return the pathwayNumber
	 */
	public String getPathwayNumber() {
		return pathwayNumber;
	}

	/**
	 * @return the organism
	 */
	public String getOrganism() {
		return organism;
	}

	/**
	 * @return the synonyms
	 */
	public Vector<String> getSynonyms() {
		return synonyms;
	}

	/**
	 * The argument is not used. The result is always the first synonym, or the name if there are
	 * none.
	 */
	public String getSynonym(int id) {
		if (this.synonyms != null && this.synonyms.size() > 0)
			return this.synonyms.get(0);
		return this.name;
	}

	/**
	 * The list is created on first use, so synonyms stays null for nodes constructed without
	 * synonyms.
	 */
	public void addSynonym(String synonym) {
		if (this.synonyms == null)
			this.synonyms = new Vector<String>();
		this.synonyms.add(synonym);
	}

	public void setDisplayName(String displayName) {
		// Names starting with "ID#" are shown as a single space, which also makes getDisplayValue
		// shrink the node. A null argument throws.
		this.displayName = (displayName.startsWith("ID#")) ? " " : displayName;
	}

	/**
	 * @return the pathway link URL to the KEGG database
	 */
	public String getKeggPathwayLink() {
		return this.keggPathwayLink;
	}

	/**
	 * @return the enzyme link URL to the BRENDA database
	 */
	public String getBrendaEnzymeLink() {
		return this.brendaEnzymeLink;
	}

	/**
	 * @return the enzyme link URL to the KEGG database
	 */
	public String getKeggEnzymeLink() {
		return this.keggEnzymeLink;
	}

	public Vector<String> getLocSources() {
		return this.locSources;
	}

	public void addLocSource(String locSource) {
		this.locSources.add(locSource);
	}

	/**
	 * The contents are copied into a new vector. Vectors returned earlier by getLocSources are
	 * cleared and then no longer updated.
	 */
	public void setLocSources(Vector<String> locSources) {
		Vector<String> oldLocSources = this.locSources;
		this.locSources = new Vector<String>();
		if (locSources != null)
			this.locSources.addAll(locSources);
		oldLocSources.removeAllElements();
	}

	public Vector<String> getLocSourceLinks() {
		return this.locSourceLinks;
	}

	public void addLocSourceLink(String locSourceLink) {
		this.locSourceLinks.add(locSourceLink);
	}

	/**
	 * The contents are copied into a new vector. Vectors returned earlier by getLocSourceLinks are
	 * cleared and then no longer updated.
	 */
	public void setLocSourceLinks(Vector<String> locSourceLinks) {
		Vector<String> oldLocSourceLinks = this.locSourceLinks;
		this.locSourceLinks = new Vector<String>();
		if (locSourceLinks != null)
			this.locSourceLinks.addAll(locSourceLinks);
		oldLocSourceLinks.removeAllElements();
	}

	public Vector<String> getPDBIDs() {
		return this.pdbIDs;
	}

	/**
	 * Check the list of PDB IDs of this node to check, if there is a certain
	 * PDB ID contained. Only the first four characters are compared.
	 *
	 * @param pdbID
	 *            the PDB ID to look for
	 * 
	 * @return true if found
	 */
	public boolean checkPDB(String pdbID) {
		// The query is cut to its first four characters before an exact match against the stored
		// IDs. For example, "1ABC_A" is looked up as "1ABC". A query shorter than four characters
		// throws StringIndexOutOfBoundsException. If the node has no PDB ID list, the result is
		// false.
		if (this.pdbIDs != null) {
			String pdbIDshort = pdbID.substring(0, 4);
			return this.pdbIDs.contains(pdbIDshort);
		}
		return false;
	}

	/**
	 * @param transparencyValue
	 *            values below 0.1 color the node, others uncolor it
	 */
	public void setTransparency(float transparencyValue) {
		// Only two states exist: below 0.1 colors the node, anything else (including 0.1) uncolors
		// it. getTransparency reports exactly 0 or 1.
		setColored((transparencyValue < 0.1) ? true : false);
	}

	/**
	 * @return the opacity / transparency factor
	 *         returns 0 for totally opaque and 1 for totally transparent
	 */
	public float getTransparency() {
		return !isColored() ? 1f : 0f;
	}

	/**
	 * @return The Sphere Primitive model
	 */
	public Primitive getModel() {
		return this.nodeModel;
	}

	/**
	 * @param visible
	 *            whether to show or hide this node
	 */
	public void setVisible(boolean visible) {
		// Visibility is applied through the rendering attributes of the current model's
		// appearance. The same appearance is reused after updateNode, so the setting survives.
		this.visible = visible;
		this.nodeModel.getAppearance().getRenderingAttributes()
				.setVisible(visible);
	}

	/**
	 * @return status visibility of thid node
	 */
	public boolean isVisible() {
		return visible;
	}

	/**
	 * @param colored
	 *            whether or not to color this node with his original color
	 */
	public void setColored(boolean colored) {
		// Nodes without an appearance are ignored.
		if (this.modelAppear == null)
			return;

		if (this.modelAppear.getMaterial() != null) {

			if (!colored) {
				// The ambient color is saved only when the node goes from colored to uncolored
				// while visible, so a repeated call does not save the background color. Diffuse
				// and specular are saved only when not highlighted. When highlighted, the saved
				// fields already hold the pre-highlight colors, and overwriting them would save
				// white.
				if (this.colored && this.visible) {
					this.modelAppear.getMaterial().getAmbientColor(
							this.lastAmbientColor);

					// We also need to store the last diffuse and specular
					// colors, but only if the node is not already highlighted
					if (!this.highlighted) {
						this.modelAppear.getMaterial().getDiffuseColor(
								this.lastDiffuseColor);
						this.modelAppear.getMaterial().getSpecularColor(
								this.lastSpecularColor);
					}
				}
				this.modelAppear.getMaterial().setAmbientColor(
						CM1_CONSTANTS.UNIVERSE_DARK_BACKGROUND);
				this.modelAppear.getMaterial().setDiffuseColor(
						CM1_CONSTANTS.UNIVERSE_DARK_BACKGROUND);
				this.modelAppear.getMaterial().setSpecularColor(
						CM1_CONSTANTS.UNIVERSE_DARK_BACKGROUND);
			} else if (!this.colored) {
				this.modelAppear.getMaterial()
						.setAmbientColor(this.lastAmbientColor);
				this.modelAppear.getMaterial().setDiffuseColor(
						this.lastDiffuseColor);
				this.modelAppear.getMaterial().setSpecularColor(
						this.lastSpecularColor);
			}

		} else {
			if (!colored) {
				// In coloring-attribute mode the original color is kept in lastAmbientColor, not
				// lastDiffuseColor. It is saved only if the node is colored, not highlighted and
				// visible.
				if (this.colored && !this.highlighted && this.visible)
					this.modelAppear.getColoringAttributes().getColor(
							this.lastAmbientColor);
				this.modelAppear.getColoringAttributes().setColor(
						CM1_CONSTANTS.UNIVERSE_DARK_BACKGROUND);
			} else if (!this.colored)
				this.modelAppear.getColoringAttributes().setColor(
						this.lastAmbientColor);
		}
		// The flag is updated last, because the checks above depend on the previous state.
		this.colored = colored;
	}

	/**
	 * @return whether the node is colored (=true) or not
	 */
	public boolean isColored() {
		return colored;
	}

	/**
	 * @return true if gene is bound to membrane (PDB data / OPM list), false
	 *         otherwise
	 */
	public boolean isPdbMembraneBound() {
		return pdbMembraneBound;
	}

	/**
	 * @param pdbMembraneBound
	 *            true if gene is bound to membrane (PDB data / OPM list), false
	 *            otherwise
	 */
	public void setPdbMembraneBound(boolean pdbMembraneBound) {
		this.pdbMembraneBound = pdbMembraneBound;
	}

	/**
	 * @return the color of the node's coloring attributes
	 */
	public Color3f getColor() {
		Color3f getColor3f = new Color3f();
		// Reads the coloring attributes even when a material is in use. In that case the returned
		// color may differ from what is shown.
		this.modelAppear.getColoringAttributes().getColor(getColor3f);
		return getColor3f;
	}

}
