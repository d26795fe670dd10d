package org.lorneren.cm2.external.io;

/**
 * Plain data holder. Fields are unchecked and start as null or 0.
 */
public class MembraneMetaInfo
{
	// general information
	public String author, date, header, code;
	public int size_x, size_y;

	// protein and lipid counts
	public int ProtCount, LipCountIntra, LipCountExtra;
}
