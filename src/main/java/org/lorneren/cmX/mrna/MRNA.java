/*
 * Abstract base whose four operations default to doing nothing, so subclasses override only the
 * ones they support.
 */
package org.lorneren.cmX.mrna;

public abstract class MRNA 
{		
	public void performSearchInDownloadAPDB(String searchString, String searchTitle) {}
	public void openMembraneInJmol(String absolutePath) {}
	public void editMembrane(String absolutePath) {}

	public void refreshMembranesInCm1(String absolutePath, String cm1TempName2Edit) {}

}
