/*
 * Builds a translucent sphere of the given radius for a Java 3D scene, with generated normals and
 * 40 divisions; the material and 60 percent NICEST transparency are set on the Appearance the
 * sphere was given.
 */
package org.lorneren.cm1.cellcomponents.helper;

import com.sun.j3d.loaders.Scene;
import com.sun.j3d.utils.geometry.Sphere;

import javax.media.j3d.Appearance;
import javax.media.j3d.Material;
import javax.media.j3d.TransparencyAttributes;
import javax.vecmath.Color3f;

public class Helper {
	private Sphere sphere;
	private Appearance SphereAppearance = new Appearance();

	public Helper(double scale) {
		this.sphere = new Sphere((float) scale, Sphere.GENERATE_NORMALS, 40, SphereAppearance);
		// The Material arguments are ambient blue, emissive black, diffuse red, specular white and
		// shininess 50.
		SphereAppearance.setMaterial(new Material(new Color3f(0.0f, 0.0f, 1.0f), new Color3f(0.000f, 0.000f, 0.000f), new Color3f(1.0f, 0.0f, 0.0f), new Color3f(1.0f, 1.0f, 1.0f), 50.0f));
		SphereAppearance.setTransparencyAttributes(new TransparencyAttributes(TransparencyAttributes.NICEST, 0.6f));
	}

	public Sphere getSphere() {
		return sphere;
	}
	
    public void readScene(Scene s){
    	
    }
}
