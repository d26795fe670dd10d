package org.lorneren.cm1.dataobjects;

import com.sun.j3d.utils.geometry.Cone;
import com.sun.j3d.utils.geometry.Cylinder;

import javax.media.j3d.Appearance;
import javax.media.j3d.ColoringAttributes;
import javax.media.j3d.Material;
import javax.media.j3d.RenderingAttributes;
import javax.media.j3d.Shape3D;
import javax.vecmath.Color3f;

import org.lorneren.cm1.constants.CM1_CONSTANTS;
import org.lorneren.cm1.io.ConfigParser;

/**
 * this class is used internal only<br>
 * an EdgeModel is a Cylinder-Shape with a cone as arrowhead
 */
public class EdgeModel extends Shape3D {

	// normal cylinder
	private Cylinder edge;
	// cone(used as an arrowhead of a cylinder) for a edge, that is a connection
	// between nodes
	private Cone edgeArrowHead;

	// model appearence
	private Appearance modelAppear;

	/**
	 * determines if the model is in color(true means colored, false means
	 * decolored
	 * 
	 */
	private boolean colored;

	/**
	 * constructor creates a EdgeModel in the given color creates a Shape3D to be
	 * used at an EdgeObject it is a simple cylinder with an arrowhead
	 * 
	 * @param newEdgeColor the color of the edge
	 */
	public EdgeModel(Color3f newEdgeColor) {
		// create a normal cylinder
		edge = new Cylinder(
				ConfigParser.getFirstFloat("cm4Vis_CylinderDiameter"), 1f);
		// create a cone for a edge that is a arrowhead on the top of the
		// cylinder
		// the radius of the cone is four times the radius of the cylinder
		// height is 0.2f
		edgeArrowHead = new Cone(4 * ConfigParser
				.getFirstFloat("cm4Vis_CylinderDiameter"), 0.2f);

		// merges the geometry of the arrowhead to the edge's geometry
		for (int i = 0; i < 3; i++) {
			// The cylinder's parts (side, top and bottom) are copied into this single shape so
			// that one appearance colors the whole edge.
			addGeometry(this.edge.getShape(i).getGeometry());
		}
		for (int i = 0; i < 2; i++) {
			// The cone has two parts, its side and its base; both go into the same shape after the
			// cylinder parts.
			addGeometry(this.edgeArrowHead.getShape(i).getGeometry());
		}

		// apply appearance to the shape
		modelAppear = new Appearance();

		ColoringAttributes modelColor = new ColoringAttributes();
		modelColor.setColor(newEdgeColor);

		RenderingAttributes modelRenderingAttr = new RenderingAttributes();
		// Visibility read/write must be allowed before the shape goes live, otherwise it cannot be
		// shown or hidden afterwards.
		modelRenderingAttr.setCapability(RenderingAttributes.ALLOW_VISIBLE_READ);
		modelRenderingAttr.setCapability(RenderingAttributes.ALLOW_VISIBLE_WRITE);
		modelAppear.setRenderingAttributes(modelRenderingAttr);
		// Numeric capability bits are used as they stand; they must be set before the shape is
		// attached to a live scene, since capabilities cannot be added after that.
		modelAppear.setCapability(Appearance.ALLOW_COLORING_ATTRIBUTES_READ);
		modelAppear.setCapability(Appearance.ALLOW_COLORING_ATTRIBUTES_WRITE);

		modelAppear.setCapability(Appearance.ALLOW_MATERIAL_READ);
		modelAppear.setCapability(Appearance.ALLOW_MATERIAL_WRITE);

		modelAppear.setCapability(Appearance.ALLOW_POLYGON_ATTRIBUTES_READ);
		modelAppear.setCapability(Appearance.ALLOW_POLYGON_ATTRIBUTES_WRITE);
		modelAppear.setCapability(Appearance.ALLOW_RENDERING_ATTRIBUTES_READ);
		modelAppear.setCapability(Appearance.ALLOW_RENDERING_ATTRIBUTES_WRITE);

		// if the config value cm4Vis_NodeAndCylinderShading is set then
		// enable
		// shading
		if (ConfigParser.getFirstBoolean("cm4Vis_NodeAndCylinderShading")) {

			// use edge's color as ambient,diffuse and specularcolor
			Material modelMaterial = new Material();
			modelMaterial.setAmbientColor(newEdgeColor);
			// Diffuse is 0.1 brighter than the base color and specular 0.2 brighter, for example
			// 0.5 gives diffuse 0.6 and specular 0.7; components near 1 can go above 1.
			modelMaterial.setDiffuseColor(new Color3f(newEdgeColor.x + 0.1f, newEdgeColor.y + 0.1f, newEdgeColor.z + 0.1f));
			modelMaterial.setSpecularColor(newEdgeColor.x + 0.2f, newEdgeColor.y
					+ 0.2f, newEdgeColor.z + 0.2f);
			modelMaterial.setShininess(0.4f);

			modelMaterial.setLightingEnable(true);

			// Component read/write must stay enabled, because setColored reads and overwrites
			// these colors while the shape is live.
			modelMaterial.setCapability(Material.ALLOW_COMPONENT_READ);
			modelMaterial.setCapability(Material.ALLOW_COMPONENT_WRITE);
			modelAppear.setMaterial(modelMaterial);
			// smooth shading
			modelColor.setShadeModel(ColoringAttributes.SHADE_GOURAUD);
		} else {
			// flat shading
			modelColor.setShadeModel(ColoringAttributes.SHADE_FLAT);
			// Color read/write is only enabled in flat mode, which is the only mode where
			// setColored uses the coloring attributes.
			modelColor.setCapability(ColoringAttributes.ALLOW_COLOR_READ);
			modelColor.setCapability(ColoringAttributes.ALLOW_COLOR_WRITE);
		}
		modelAppear.setColoringAttributes(modelColor);
		// Numeric capabilities on the shape itself, set before the appearance is attached.
		setCapability(Shape3D.ALLOW_APPEARANCE_OVERRIDE_WRITE);
		setCapability(Shape3D.ALLOW_APPEARANCE_WRITE);
		// attach appearance to this shape
		setAppearance(modelAppear);
		// A new edge starts colored, so the first setColored(false) backs up its colors.
		this.colored=true;
	}

	/**
	 * Set the edge's color
	 * 
	 * @param newEdgeColor the new color of the edge
	 */
	public void setColor(Color3f newEdgeColor) {
		// change the coloredAppearance
		ColoringAttributes modelColor = new ColoringAttributes();
		// A new coloring attributes object replaces the old one, so any capabilities must be set
		// again here.
		modelColor.setColor(newEdgeColor);

		RenderingAttributes modelRenderingAttr = new RenderingAttributes();
		modelRenderingAttr.setCapability(RenderingAttributes.ALLOW_VISIBLE_READ);
		modelRenderingAttr.setCapability(RenderingAttributes.ALLOW_VISIBLE_WRITE);
		modelAppear.setRenderingAttributes(modelRenderingAttr);

		if (ConfigParser.getFirstBoolean("cm4Vis_NodeAndCylinderShading")) {
			Material modelMaterial = new Material();
			modelMaterial.setAmbientColor(newEdgeColor);
			modelMaterial.setDiffuseColor(newEdgeColor.x + 0.1f, newEdgeColor.y + 0.1f,
					newEdgeColor.z + 0.1f);
			modelMaterial.setSpecularColor(newEdgeColor.x + 0.2f, newEdgeColor.y + 0.2f,
					newEdgeColor.z + 0.2f);
			modelMaterial.setShininess(0.4f);
			
			modelMaterial.setLightingEnable(true);
			
			modelMaterial.setCapability(Material.ALLOW_COMPONENT_READ);
			modelMaterial.setCapability(Material.ALLOW_COMPONENT_WRITE);
			modelAppear.setMaterial(modelMaterial);
			modelColor.setShadeModel(ColoringAttributes.SHADE_GOURAUD);
		} else {
			// The shading config can switch off after construction, so an old material is kept but
			// its lighting is turned off.
			if (modelAppear.getMaterial() != null) {
				modelAppear.getMaterial().setLightingEnable(false);
			}

			modelColor.setShadeModel(ColoringAttributes.SHADE_FLAT);
			modelColor.setCapability(ColoringAttributes.ALLOW_COLOR_READ);
			modelColor.setCapability(ColoringAttributes.ALLOW_COLOR_WRITE);
		}
		modelAppear.setColoringAttributes(modelColor);
		setAppearance(modelAppear);
	}
	/**
	 * we call a object 'colored' , if it has
	 * its own color<br>
	 * it is possible to color or decolor a link/edge
	 * we call this process: setColored(true/false)
	 * we use this method to hide a shape (instead
	 * of using shape.setVisible(true/false)
	 * HOW does the hiding work : 
	 * at this method we set as color the dark background color,
	 * so the links disappear ->>> DecoloredColor,
	 * and we set back the color which was before (we store the color information)
	 * @param colored  true:own color ; false: in background colored
	 */
	public void setColored(boolean colored){		
		//check for a valid shapeModel
		if(this.modelAppear==null) return;
		
		// The presence of a material decides which colors get backed up and hidden; this must
		// match the mode used by the constructor or by setColor.
		if(modelAppear.getMaterial()!=null){
			//we have materials -> MaterialColorMode
			if(colored==false){
				//we want to decolor
				if(this.colored==true){
					//back up the current colors
					modelAppear.getMaterial().getAmbientColor(lastAmbientColor);
					// The colors are only backed up when moving from colored to decolored, so
					// calling decolor twice does not overwrite the backup with the background
					// color.
					modelAppear.getMaterial().getDiffuseColor(lastDiffuseColor);
					modelAppear.getMaterial().getSpecularColor(lastSpecularColor);	
				}
				//background color
				modelAppear.getMaterial().setAmbientColor(CM1_CONSTANTS.UNIVERSE_DARK_BACKGROUND);
				modelAppear.getMaterial().setDiffuseColor(CM1_CONSTANTS.UNIVERSE_DARK_BACKGROUND);
				modelAppear.getMaterial().setSpecularColor(CM1_CONSTANTS.UNIVERSE_DARK_BACKGROUND);
				
			}else if(this.colored==false){
				//we want to color back
				//restore the last color
				modelAppear.getMaterial().setAmbientColor(lastAmbientColor);
				// Restore only runs after a decolor, so the backup fields hold the saved colors.
				modelAppear.getMaterial().setDiffuseColor(lastDiffuseColor);
				modelAppear.getMaterial().setSpecularColor(lastSpecularColor);
			}
			
		}else{			
			//we use coloring instead of materials...
			if(colored==false){
				//we want to decolor
				if(this.colored==true){
					//back up the current color
					modelAppear.getColoringAttributes().getColor(lastAmbientColor);
				}
				//background color
				modelAppear.getColoringAttributes().setColor(CM1_CONSTANTS.UNIVERSE_DARK_BACKGROUND);

			}else if(this.colored==false){
				//we want to color back (set the last color) (-> the color
				//has been backuped)
				modelAppear.getColoringAttributes().setColor(lastAmbientColor);
			}
		}
			// The new state is recorded last, so the backup check above still sees the previous
			// state.
			this.colored=colored;
	}
	//backup information to store the color of th edge
	//while colored/decolored
	private Color3f lastDiffuseColor=new Color3f();
	/**
	 * In flat mode only lastAmbientColor is used to hold the backup.
	 */
	private Color3f lastSpecularColor=new Color3f();
	private Color3f lastAmbientColor=new Color3f();
	

}
