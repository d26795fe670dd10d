package org.lorneren.cm2.external.io;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

import org.lorneren.cm2.external.dataobjects.MembraneModel;
import org.lorneren.cm2.external.gui.dialogs.StatusDialog;
import org.jdom.JDOMException;

/**
 * Restores the membrane model a membrane PDB file was written from. PDBwriter puts a copy of the
 * model's membrane XML into the file's REMARK records, one XML line per record, between the
 * records "COPY OF THE MEMBRANE MODEL BEGINS HERE" and "... ENDS HERE". That copy holds every
 * molecule instance with its position, rotation, colour, domain and layer, and in its RAWDATA
 * the PDB lines of every molecule file, so the model is read back through MembraneXmlReader even
 * where those molecule files are gone.
 */
public class ReversePDBParser {

	private static final String COPY_BEGINS = "REMARK    COPY OF THE MEMBRANE MODEL BEGINS HERE";

	private static final String COPY_ENDS = "REMARK    COPY OF THE MEMBRANE MODEL ENDS HERE";

	/** PDBwriter writes each line of the copy after "REMARK " */
	private static final int REMARK_PREFIX_LENGTH = "REMARK ".length();

	private final StatusDialog dialog;

	private final boolean rejectInvalidEntries;

	/**
	 * @param dialog shows the loading progress, or null
	 * @param rejectInvalidEntries if set, a copy with entries MembraneXmlReader cannot read
	 *            throws its InvalidEntriesException; otherwise the model is returned without
	 *            those entries and they are printed to System.err
	 */
	public ReversePDBParser(StatusDialog dialog, boolean rejectInvalidEntries) {
		this.dialog = dialog;
		this.rejectInvalidEntries = rejectInvalidEntries;
	}

	/**
	 * Reads the membrane model copy out of a PDB file written by PDBwriter. Throws an
	 * IOException if the file holds no such copy.
	 */
	public MembraneModel restoreMembraneModelFromPdbFile(File file)
			throws IOException, JDOMException, InvalidEntriesException {
		String[] lines = new PdbReader_3D().readFile(file);

		StringBuilder xml = new StringBuilder();
		boolean found = false;
		for (int i = 0; i < lines.length; i++) {
			// Records before the begin marker are skipped. An end marker before any begin marker
			// stops the loop with found false, and a copy without an end marker runs to the end of
			// the file.
			if (lines[i].startsWith(COPY_BEGINS)) {
				found = true;
			} else if (lines[i].startsWith(COPY_ENDS)) {
				break;
			} else if (found && lines[i].length() > REMARK_PREFIX_LENGTH) {
				xml.append(lines[i].substring(REMARK_PREFIX_LENGTH)).append('\n');
			}
		}
		if (!found) {
			throw new IOException(file.getPath() + " holds no copy of a membrane model");
		}

		// MembraneXmlReader reads files; the copy is handed over in a temporary one
		File temp = File.createTempFile("membrane", ".xml");
		try {
			Writer out = new OutputStreamWriter(new FileOutputStream(temp), "UTF-8");
			try {
				// blank REMARK records before the XML declaration would make it invalid
				out.write(xml.toString().trim());
			} finally {
				out.close();
			}

			MembraneXmlReader reader = new MembraneXmlReader(dialog);
			try {
				reader.readMembrane(temp);
			} catch (InvalidEntriesException e) {
				if (rejectInvalidEntries) {
					throw e;
				}
				System.err.println("Entries of the membrane in " + file.getName() + " left out:\n" + e.getMessage());
			}
			MembraneModel model = reader.getResultingMembraneModel();
			// The consistency comes from the reader even when entries were left out.
			model.setConsistence(reader.parsedModelIsConsistent());
			return model;
		} finally {
			// The temporary file is deleted also when reading throws.
			temp.delete();
		}
	}
}
