/*
 * Bundles a CellUniverse with a VrmlLoader and a PrintWRL, each created once in the constructor,
 * so every getter call hands back the same instance.
 */
package org.lorneren.cm1.actions.prog;

import org.lorneren.cm1.functionality3d.CellUniverse;
import org.lorneren.cm1.functionality3d.PrintWRL;
import org.jdesktop.j3d.loaders.vrml97.VrmlLoader;

public class LoadVRML {
	
	private CellUniverse universe;

	private VrmlLoader vrmlLoader;
	
	private PrintWRL print;
	
	public LoadVRML(CellUniverse universe){
		this.universe = universe;
		vrmlLoader = new VrmlLoader();
		print = new PrintWRL();
		
	}
	
	public VrmlLoader getLoader(){
		return vrmlLoader;
	}

	public PrintWRL getPrintWRL(){
		return print;
	}
	public CellUniverse getUniverse() {
		return universe;
	}

	/**
	 * Replaces only the universe; the loader and printer stay the same instances.
	 */
	public void setUniverse(CellUniverse universe) {
		this.universe = universe;
	}

}
