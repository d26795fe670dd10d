/*
 * Builds a Java 3D edge shape by adding the geometry of a unit-height Cylinder, whose diameter
 * comes from the configuration, to this Shape3D, and gives it an Appearance whose attributes may
 * be changed while the scene is live. A shading flag from the configuration selects, both in the
 * constructor and in setColor, either a lit Material with Gouraud shading or flat
 * ColoringAttributes. setColored darkens the edge to the background color and later restores it,
 * keeping the saved colors in fields and using the colored flag to save them only once.
 */
package org.lorneren.cm1.dataobjects;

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
 * Class EdgeConnectionModel: a 3D visual model for connecting two nodes.
 * 
 */
public class EdgeConnectionModel extends Shape3D {
	// ////////
	// FIELDS
	// ////////
	/**
	 * J3D cylinder used for the 3D model of a edge
	 */
	private Cylinder edge;

	/**
	 * Appearance of the model
	 */
	private Appearance modelAppear;

	/**
	 * True while the real colors are shown; it starts true and stops a second darkening from
	 * overwriting the saved colors with the background color.
	 */
	private boolean colored;
	/**
	 * Saved Material colors; without a Material, lastAmbientColor holds the saved
	 * ColoringAttributes color instead.
	 */
	private Color3f lastDiffuseColor = new Color3f();
	private Color3f lastSpecularColor = new Color3f();
	private Color3f lastAmbientColor = new Color3f();

	// ///////////////////////////
	// CONSTRUCTOR & INIT-HELPERS
	// ///////////////////////////
	/**
	 * Create the 3D model of a connection betwen 2 nodes. Always only a Cylinder3D.
	 */
	public EdgeConnectionModel(Color3f edgeColor) {
		// init the Cylinder
		edge = new Cylinder(ConfigParser.getFirstFloat("cm4Vis_CylinderConnectionDiameter"), 1.0f);

		// add the geometry of the Cylinder.
		for (int i = 0; i < 3; i++) {
			// Adds the geometry of the cylinder's three parts (body, top and bottom caps), so this
			// shape draws the cylinder under its own appearance.
			addGeometry(edge.getShape(i).getGeometry());
		}

		// set the model appearance: given edge color of the cylinder.
		modelAppear = new Appearance();
		ColoringAttributes modelColor = new ColoringAttributes();
		modelColor.setColor(edgeColor);
		RenderingAttributes modelRenderingAttr = new RenderingAttributes();
		// Visibility read and write let the edge be shown or hidden at runtime.
		modelRenderingAttr.setCapability(RenderingAttributes.ALLOW_VISIBLE_READ);
		modelRenderingAttr.setCapability(RenderingAttributes.ALLOW_VISIBLE_WRITE);
		modelAppear.setRenderingAttributes(modelRenderingAttr);
		// Set the capability to allow change the color attributes
		modelAppear.setCapability(Appearance.ALLOW_COLORING_ATTRIBUTES_READ);
		modelAppear.setCapability(Appearance.ALLOW_COLORING_ATTRIBUTES_WRITE);
		modelAppear.setCapability(Appearance.ALLOW_MATERIAL_READ);
		modelAppear.setCapability(Appearance.ALLOW_MATERIAL_WRITE);
		modelAppear.setCapability(Appearance.ALLOW_POLYGON_ATTRIBUTES_READ);
		modelAppear.setCapability(Appearance.ALLOW_POLYGON_ATTRIBUTES_WRITE);
		modelAppear.setCapability(Appearance.ALLOW_RENDERING_ATTRIBUTES_READ);
		modelAppear.setCapability(Appearance.ALLOW_RENDERING_ATTRIBUTES_WRITE);
		// Allows the appearance to be replaced, which setColor does.
		this.setCapability(Shape3D.ALLOW_APPEARANCE_OVERRIDE_WRITE);
		this.setCapability(Shape3D.ALLOW_APPEARANCE_WRITE);
		
		if (ConfigParser.getFirstBoolean("cm4Vis_NodeAndCylinderShading")) {
			Material modelMaterial = new Material();
			modelMaterial.setAmbientColor(edgeColor);
			// Diffuse is 0.1 and specular 0.2 lighter per channel, e.g. (0.5, 0.2, 0.2) gives
			// diffuse (0.6, 0.3, 0.3) and specular (0.7, 0.4, 0.4).
			modelMaterial.setDiffuseColor(edgeColor.x + 0.1f, edgeColor.y + 0.1f, edgeColor.z + 0.1f);
			modelMaterial.setSpecularColor(edgeColor.x + 0.2f, edgeColor.y + 0.2f, edgeColor.z + 0.2f);
			modelMaterial.setShininess(0.4f);
			modelMaterial.setLightingEnable(true);
			// setColored needs these to read and overwrite the material colors.
			modelMaterial.setCapability(Material.ALLOW_COMPONENT_READ);
			modelMaterial.setCapability(Material.ALLOW_COMPONENT_WRITE);
			modelAppear.setMaterial(modelMaterial);
			
			modelColor.setShadeModel(ColoringAttributes.SHADE_GOURAUD);
		} else {
			modelColor.setShadeModel(ColoringAttributes.SHADE_FLAT);
			// Flat mode sets the color capabilities that setColored needs when there is no
			// Material.
			modelColor.setCapability(ColoringAttributes.ALLOW_COLOR_READ);
			modelColor.setCapability(ColoringAttributes.ALLOW_COLOR_WRITE);
		}
		modelAppear.setColoringAttributes(modelColor);

		// set the appearance of the model.
		this.setAppearance(modelAppear);
		
		colored = true;
	}

	
	/**
	 * Replaces the coloring and rendering attributes on the existing Appearance, so its
	 * capabilities are kept; the colored flag and saved colors are not reset.
	 */
	public void setColor(Color3f edgeColor) {
		ColoringAttributes modelColor = new ColoringAttributes();
		modelColor.setColor(edgeColor);

		RenderingAttributes modelRenderingAttr = new RenderingAttributes();
		modelRenderingAttr.setCapability(RenderingAttributes.ALLOW_VISIBLE_READ);
		modelRenderingAttr.setCapability(RenderingAttributes.ALLOW_VISIBLE_WRITE);
		modelAppear.setRenderingAttributes(modelRenderingAttr);

		if (ConfigParser.getFirstBoolean("cm4Vis_NodeAndCylinderShading")) {
			Material modelMaterial = new Material();
			modelMaterial.setAmbientColor(edgeColor);
			modelMaterial.setDiffuseColor(edgeColor.x + 0.1f, edgeColor.y + 0.1f, edgeColor.z + 0.1f);
			modelMaterial.setSpecularColor(edgeColor.x + 0.2f, edgeColor.y + 0.2f, edgeColor.z + 0.2f);
			modelMaterial.setShininess(0.4f);
			modelMaterial.setLightingEnable(true);
			modelMaterial.setCapability(Material.ALLOW_COMPONENT_READ);
			modelMaterial.setCapability(Material.ALLOW_COMPONENT_WRITE);
			modelAppear.setMaterial(modelMaterial);  
			
			modelColor.setShadeModel(ColoringAttributes.SHADE_GOURAUD);
		} else {
			// A Material from an earlier shaded call stays attached, so its lighting is switched
			// off for the flat color to be used.
			if (modelAppear.getMaterial() != null) {
				modelAppear.getMaterial().setLightingEnable(false);
			}
			modelColor.setShadeModel(ColoringAttributes.SHADE_FLAT);
			modelColor.setCapability(ColoringAttributes.ALLOW_COLOR_READ);
			modelColor.setCapability(ColoringAttributes.ALLOW_COLOR_WRITE);
		}
		modelAppear.setColoringAttributes(modelColor);

		// set the appearance of the model.
		this.setAppearance(modelAppear);
	}
	
	
	/**
	 * Sets the display color of this cylinder to the dark background color or back to its real color.
	 * 
	 * @param colored True: transform to the real color, False: transform to the dark background color
	 */
	public void setColored(boolean colored) {
		// Returns without change when no appearance exists.
		if (modelAppear == null) {
			return;
		}
		if (modelAppear.getMaterial() != null) {
			if (!colored) {
				// Saves colors only on the switch from real to dark.
				if (this.colored) {
					modelAppear.getMaterial().getAmbientColor(lastAmbientColor);
					modelAppear.getMaterial().getDiffuseColor(lastDiffuseColor);
					modelAppear.getMaterial().getSpecularColor(lastSpecularColor);
				}
				modelAppear.getMaterial().setAmbientColor(CM1_CONSTANTS.UNIVERSE_DARK_BACKGROUND);
				modelAppear.getMaterial().setDiffuseColor(CM1_CONSTANTS.UNIVERSE_DARK_BACKGROUND);
				modelAppear.getMaterial().setSpecularColor(CM1_CONSTANTS.UNIVERSE_DARK_BACKGROUND);
			} else if (!this.colored) {
				modelAppear.getMaterial().setAmbientColor(lastAmbientColor);
				modelAppear.getMaterial().setDiffuseColor(lastDiffuseColor);
				modelAppear.getMaterial().setSpecularColor(lastSpecularColor);
			}
		} else {
			if (!colored) {
				if (this.colored) {
					// Flat mode has a single color, kept in lastAmbientColor.
					modelAppear.getColoringAttributes().getColor(lastAmbientColor);
				}
				modelAppear.getColoringAttributes().setColor(CM1_CONSTANTS.UNIVERSE_DARK_BACKGROUND);
			} else if (!this.colored) {
				modelAppear.getColoringAttributes().setColor(lastAmbientColor);
			}
		}
		// Stored last so the checks above compare the requested state with the previous one.
		this.colored = colored;
	}
}
