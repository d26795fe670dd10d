/*
 * Writes the molecules of one domain and layer of a membrane model as a PDB text file.
 * writeMembrane first copies the selected molecules into a new model. It reads each molecule's raw
 * PDB records into Line objects held by the inner Content, then rotates and translates every line
 * by its molecule's matrix and position, optionally recentres and swaps Y/Z, and emits header,
 * structure records, CRYST1, ATOM/HETATM/TER, CONECT, MASTER and END in that order. Content stores
 * lines both per molecule (proteins, then extracellular lipids, then intracellular lipids) and as
 * one flat list, and getAll relies on that same order. The remark, coordinate and TER counters
 * fill while writing and are reported by writeMaster, so it runs last.
 */
package org.lorneren.cm2.external.io;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.vecmath.Matrix3f;
import javax.vecmath.Point3f;

import org.lorneren.cm2.external.cm1special.MyToolkit;
import org.lorneren.cm2.external.cm1special.PdbAttributes;
import org.lorneren.cm2.external.cm1special.Settings;
import org.lorneren.cm2.external.dataobjects.Lipid_3D;
import org.lorneren.cm2.external.dataobjects.MembraneModel;
import org.lorneren.cm2.external.dataobjects.Molecule_3D;
import org.lorneren.cm2.external.dataobjects.Protein_3D;
import org.lorneren.cm2.external.gui.dialogs.StatusDialog;
import org.lorneren.cm2.external.membranepackinglalgorithm.Atom;
import org.lorneren.cm2.external.membranepackinglalgorithm.CoordinateTransformationHints;

/**
 * This class is used to write membrane models as PDB files. It is not a
 * general writer, so features like converting nucleotides or alternative
 * positions (f.e. 1a, 1b) are not implemented
 */

public class PDBwriter {
    /**
     * Values compared with useSerials: BOTH keeps CONECT and position REMARK entries for proteins
     * and lipids, PROTSONLY only for proteins, NONE for neither; they also decide how many leading
     * atom lines keep real serials when the 99999 limit applies.
     */
    private final int BOTH = 0;// keep serials
    private final int PROTSONLY = 1;// keep serials of protein, remove serials
                                    // of lipid
    private final int NONE = 2;// remove serials from both
    /**
     * May be null; every progress update below checks it first.
     */
    private final StatusDialog dialog;
    /**
     * Always true, so the element column is filled from the atom name column whenever the built
     * line allows it.
     */
    private final boolean attachElementCharAt77 = true;
    private final boolean listPositions = true;
    private final File outputFile;
    /**
     * Opened at the start of writeMembrane and closed at its end; closeBufferedWriter covers the
     * case where writing stops with an exception.
     */
    private BufferedWriter BW;
    // contains complete content
    private Content cont;
    /**
     * Copied from Settings in the constructor: 0 keeps serial-based records for all molecules, 1
     * for proteins only, 2 for none.
     */
    private int useSerials = 0;
    /**
     * Below 2, protein chains are renamed and their structure records collected; below 1, lipids
     * get the same; otherwise chain IDs are blanked.
     */
    private int useChains = 0;
    private boolean adoptTitleSections = false;
    /**
     * Filled by adoptTitleSection during createAutoRemark and written, then cleared, at the end of
     * writeHeader.
     */
    private final Vector<String> adopts = new Vector<String>();
    /**
     * REMARK, coordinate and TER line counts gathered during writeHeader and the atom loop and
     * printed by writeMaster; they are not reset at the start of writeMembrane.
     */
    private int remcount = 0;
    private int atomhetatmcount = 0;
    private int tercount = 0;
    /**
     * The reduced copy built by getAlteredModel, not the model passed by the caller.
     */
    MembraneModel model;
    /**
     * When true, createAutoRemark stores an XML form of the model in xmlContents so the header can
     * embed it.
     */
    private boolean enableReverseParsing = true;
    /**
     * XML lines of the model, written as REMARK lines by writeHeader and then cleared.
     */
    private final Vector<String> xmlContents = new Vector<String>();
    /**
     * Kept so writeHeader can record the shift and swap settings next to the embedded model.
     */
    private CoordinateTransformationHints tHints = null;

    /**
     * Writes the MembraneModel to the output file
     */
    public void writeMembrane(final MembraneModel mModel, final int domainID,
	    final int layerID, final CoordinateTransformationHints tHints)
			throws IOException {
	this.tHints = tHints;
	// Only molecules of the requested domain and layer are copied, so the Y shift in
	// getAlteredModel changes copies only.
	this.model = getAlteredModel(mModel, domainID, layerID);
	BW = new BufferedWriter(new FileWriter(this.outputFile));

	// 1. Reading lines of all molecules, tracking min/max x,y,z
	// coordinates during transformation

	int totalCount = this.model.countAtoms(-1, -1, -1);

	// Reading fills 0–30 percent of the progress bar; with 600 atoms, step is 0.05, so after 300
	// lines the bar shows 15. The counter counts lines, not atoms.
	float step = 30 / (float) totalCount;
	float counter = 0;

	// Bounding box of the transformed coordinates, used later for centring and for the CRYST1 cell
	// lengths.
	float maxx = -1000000;
	float maxy = -1000000;
	float maxz = -1000000;

	float minx = 1000000;
	float miny = 1000000;
	float minz = 1000000;

	// When set, every line's residue number is replaced by its molecule's 1-based position in
	// write order.
	boolean resSeqCount = Settings.LimitationSettings.assignResSeqNumbers;
	// Without hints, no Y/Z swap is done.
	boolean swapYZ = tHints != null ? tHints.swapYZ : false;

	// Proteins go first, so they occupy the lowest indices of Content's per-molecule array (group
	// 0 in getAll).
	this.cont = new Content();
	for (int i = 0; i < this.model.getProteinCount(); i++) {
	    Protein_3D prot = this.model.getProteinAt(i);
	    if (this.dialog != null) {
		this.dialog.setProgress("Reading Protein " + prot.getID(),
			(int) (counter * step), true);
	    }
	    // Each Line holds the molecule's local coordinates at this point; the transform pass below
	    // moves them into the model frame.
	    Line[] readins = createLines(prot);
	    for (int j = 0; j < readins.length; j++) {
		this.cont.add(readins[j]);
		counter++;
	    }
	    // Closes this molecule's line array and may add a position entry for the REMARK section.
	    this.cont.finishMolecule(prot);
	}
	// Total lipid count, used only for the progress text.
	int end = this.model.getLipidCountExtra()
			+ this.model.getLipidCountIntra();
	int current = 1;
	// Lipids are written grouped by type, so these arrays map write order back to the model index
	// for looking up matrix and position later.
	int[] originalLipidExtraNumber = new int[this.model
			.getLipidCountExtra()];
	int[] originalLipidIntraNumber = new int[this.model
			.getLipidCountIntra()];
	int currentLipidPerLayer = 0;
	// Pass 0 handles the extracellular leaflet, pass 1 the intracellular one.
	for (int i = 0; i < 2; i++) {

	    int lipidCount;
	    String[] allLipidTypes;
	    if (i == 0) {
		lipidCount = this.model.getLipidCountExtra();
		allLipidTypes = this.model.getAllLipidTypesInMembraneExtra();
	    } else {
		lipidCount = this.model.getLipidCountIntra();
		allLipidTypes = this.model.getAllLipidTypesInMembraneIntra();
	    }

	    currentLipidPerLayer = 0;
	    // For each lipid type the whole leaflet is scanned and matching lipids are taken; with
	    // types [POPC, POPE] and lipids POPE, POPC, POPE, the write order is model indices 1, 0,
	    // 2.
	    for (int lipidTypeCount = 0; lipidTypeCount < allLipidTypes.length; lipidTypeCount++) {

		for (int j = 0; j < lipidCount; j++) {

		    Lipid_3D lip;
		    if (i == 0)
			lip = this.model.getLipidAtExtra(j);
		    else
			lip = this.model.getLipidAtIntra(j);

		    if (lip.getPDBcode().equals(allLipidTypes[lipidTypeCount])) {

			if (this.dialog != null) {
			    this.dialog.setProgress("Reading Lipids ( "
					+ current
					+ " / "
					+ end
					+ " )", (int) (counter * step), true);
			}
			Line[] readins = createLines(lip);
			for (int k = 0; k < readins.length; k++) {
			    this.cont.add(readins[k]);
			    counter++;
			}
			this.cont.finishMolecule(lip);

			if (i == 0) {
			    // Records the model index of the lipid written at this position so the transform
			    // step finds the right matrix.
			    originalLipidExtraNumber[currentLipidPerLayer] = j;
			} else {
			    originalLipidIntraNumber[currentLipidPerLayer] = j;
			}

			current++;
			currentLipidPerLayer++;
		    }
		}
	    }
	}
	// Freezes the per-molecule and flat arrays; getAll, getAt and getLenght only work after this.
	this.cont.finish();

	// 2. Transformation

	int subX = 0;
	// With shiftXZ 2, half the model size is subtracted so the membrane centre moves to the x/z
	// origin; width and height are ints, so a width of 101 gives 50.
	int subZ = 0;
	if ((tHints != null ? tHints.shiftXZ : 0) == 2) {
	    subX += this.model.getSize().width / 2;
	    subZ += this.model.getSize().height / 2;
	}

	// The transform phase takes 30–35 percent when a centring pass follows, else 30–40.
	if ((tHints != null ? tHints.shiftXZ : 0) == 1
		|| (tHints != null ? tHints.shiftY : 0) == 1)
	    step = 5 / (float) totalCount;
	else
	    step = 10 / (float) totalCount;

	counter = 0;

	// Each protein line is rotated by the molecule's matrix about its local origin, then moved by
	// its position; subX and subZ apply only to x and z.
	for (int i = 0; i < this.model.getProteinCount(); i++) {
	    Line[] lines = this.cont.getAll(i, 0);
	    Matrix3f matrix = this.model.getProteinAt(i).getRotationMatrix();
	    Point3f position = this.model.getProteinAt(i).getPosition();
	    for (int j = 0; j < lines.length; j++) {
		if (this.dialog != null) {
		    this.dialog.setProgress("Transforming...", (int) (counter
				* step)
			+ 30, true);
		}
		if (resSeqCount) {
		    // Example: every line of the second protein gets residue number "2".
		    lines[j].resSeq = "" + (i + 1);
		}
		lines[j].position = MyToolkit.transformToNewPoint(matrix,
			lines[j].position);
		lines[j].position = new Point3f(lines[j].position.x
			+ position.x - subX, lines[j].position.y + position.y,
			lines[j].position.z + position.z - subZ);
		counter++;

		Point3f p = lines[j].position;

		minx = Math.min(minx, p.x);
		miny = Math.min(miny, p.y);
		minz = Math.min(minz, p.z);

		maxx = Math.max(maxx, p.x);
		maxy = Math.max(maxy, p.y);
		maxz = Math.max(maxz, p.z);

	    }
	}

	for (int i = 0; i < this.model.getLipidCountExtra(); i++) {
	    // Index i is the write order, so the model lipid is reached through
	    // originalLipidExtraNumber.
	    Line[] lines = this.cont.getAll(i, 1);
	    Matrix3f matrix = this.model.getLipidAtExtra(
		    originalLipidExtraNumber[i]).getRotationMatrix();
	    Point3f position = this.model.getLipidAtExtra(
		    originalLipidExtraNumber[i]).getPosition();
	    for (int j = 0; j < lines.length; j++) {
		if (this.dialog != null) {
		    this.dialog.setProgress("Transforming...", (int) (counter
				* step)
			+ 30, true);
		}
		if (resSeqCount) {
		    // Numbering continues after the proteins; with 3 proteins the first extracellular
		    // lipid becomes residue 4.
		    lines[j].resSeq = ""
			    + (i + 1 + this.model.getProteinCount());
		}
		lines[j].position = MyToolkit.transformToNewPoint(matrix,
			lines[j].position);
		lines[j].position = new Point3f(lines[j].position.x
			+ position.x - subX, lines[j].position.y + position.y,
			lines[j].position.z + position.z - subZ);
		counter++;

		Point3f p = lines[j].position;

		minx = Math.min(minx, p.x);
		miny = Math.min(miny, p.y);
		minz = Math.min(minz, p.z);

		maxx = Math.max(maxx, p.x);
		maxy = Math.max(maxy, p.y);
		maxz = Math.max(maxz, p.z);

	    }
	}

	for (int i = 0; i < this.model.getLipidCountIntra(); i++) {
	    Line[] lines = this.cont.getAll(i, 2);
	    Matrix3f matrix = this.model.getLipidAtIntra(
		    originalLipidIntraNumber[i]).getRotationMatrix();
	    Point3f position = this.model.getLipidAtIntra(
		    originalLipidIntraNumber[i]).getPosition();
	    for (int j = 0; j < lines.length; j++) {
		if (this.dialog != null) {
		    this.dialog.setProgress("Transforming...", (int) (counter
				* step)
			+ 30, true);
		}
		if (resSeqCount) {
		    // Numbering continues after proteins and extracellular lipids.
		    lines[j].resSeq = ""
			    + (i + 1 + this.model.getProteinCount() + this.model
				    .getLipidCountExtra());
		}
		lines[j].position = MyToolkit.transformToNewPoint(matrix,
			lines[j].position);
		lines[j].position = new Point3f(lines[j].position.x
			+ position.x - subX, lines[j].position.y + position.y,
			lines[j].position.z + position.z - subZ);
		counter++;

		Point3f p = lines[j].position;

		minx = Math.min(minx, p.x);
		miny = Math.min(miny, p.y);
		minz = Math.min(minz, p.z);

		maxx = Math.max(maxx, p.x);
		maxy = Math.max(maxy, p.y);
		maxz = Math.max(maxz, p.z);
	    }
	}

	// Optional recentring: shiftXZ 1 centres x and z on the bounding box, shiftY 1 centres y, and
	// shiftY 2 sets the lowest y to zero.
	if ((tHints != null ? tHints.shiftXZ : 0) == 1
		|| (tHints != null ? tHints.shiftY : 0) > 0) {

	    step = 5 / (float) totalCount;
	    counter = 0;

	    // Midpoint of the box; with minx -20 and maxx 60, cx is 20. Axes not selected keep an
	    // offset of 0.
	    float cx = (tHints != null ? tHints.shiftXZ : 0) == 1 ? minx
			+ (maxx - minx) / 2f : 0;
	    float cy = (tHints != null ? tHints.shiftY : 0) == 1 ? miny
			+ (maxy - miny) / 2f : 0;
	    float cz = (tHints != null ? tHints.shiftXZ : 0) == 1 ? minz
			+ (maxz - minz) / 2f : 0;

	    // Subtracting miny puts the lowest atom at y = 0 instead of centring.
	    if ((tHints != null ? tHints.shiftY : 0) == 2)
		cy = miny; // move up

	    // center x,z coordinates and center or move up y coordinates

	    step = 5 / (float) totalCount;
	    counter = 0;

	    // This pass fills progress 40–45; the bounding box is not updated, but CRYST1 uses only
	    // its extents, which are unchanged by the shift.
	    for (int i = 0; i < this.model.getProteinCount(); i++) {
		Line[] lines = this.cont.getAll(i, 0);
		for (int j = 0; j < lines.length; j++) {
		    if (this.dialog != null) {
			this.dialog.setProgress("Transforming...",
				(int) (counter * step) + 40, true);
		    }
		    lines[j].position = new Point3f(lines[j].position.x - cx,
			    lines[j].position.y - cy, lines[j].position.z
				    - cz);
		    counter++;
		}
	    }

	    for (int i = 0; i < this.model.getLipidCountExtra(); i++) {
		Line[] lines = this.cont.getAll(i, 1);
		for (int j = 0; j < lines.length; j++) {
		    if (this.dialog != null) {
			this.dialog.setProgress("Transforming...",
				(int) (counter * step) + 40, true);
		    }
		    lines[j].position = new Point3f(lines[j].position.x - cx,
			    lines[j].position.y - cy, lines[j].position.z
				    - cz);
		    counter++;
		}
	    }

	    for (int i = 0; i < this.model.getLipidCountIntra(); i++) {
		Line[] lines = this.cont.getAll(i, 2);
		for (int j = 0; j < lines.length; j++) {
		    if (this.dialog != null) {
			this.dialog.setProgress("Transforming...",
				(int) (counter * step) + 40, true);
		    }
		    lines[j].position = new Point3f(lines[j].position.x - cx,
			    lines[j].position.y - cy, lines[j].position.z
				    - cz);
		    counter++;
		}
	    }

	}

	// swap y and z coordinates
	if (swapYZ) {
	    // The flat list holds the same Line objects as the per-molecule arrays, so one loop swaps
	    // every line, including TER lines.
	    for (int i = 0; i < this.cont.getLenght(); i++) {
		Line line = this.cont.getAt(i);
		line.position = new Point3f(line.position.x, line.position.z,
			line.position.y);
	    }
	}

	// finish content:
	if (this.dialog != null) {
	    this.dialog.setProgress("Reading Conects...", 45, true);
	}
	// Order matters: CONECT offsets need the final per-molecule lengths, chain letters must be set
	// before any line is written, and writeHeader needs the COMPND lines from generateStructures
	// and the position list from finishMolecule.
	readInConects();
	if (this.dialog != null) {
	    this.dialog.setProgress("Generating Structures...", 50, true);
	}
	generateStructures();
	if (this.dialog != null) {
	    this.dialog.setProgress("Writing Header Section...", 65, true);
	}
	writeHeader();
	if (this.dialog != null) {
	    this.dialog.setProgress("Writing Structures...", 68, true);
	}
	// Collected structure records are written after the header in the order DBREF, SEQADV, SEQRES,
	// MODRES, HET, HELIX, SHEET, TURN, SSBOND, LINK, CISPEP, SITE.
	for (int i = 0; i < this.cont.dbref.size(); i++) {
	    BW.write(this.cont.dbref.get(i));
	    BW.newLine();
	}
	for (int i = 0; i < this.cont.seqadv.size(); i++) {
	    BW.write(this.cont.seqadv.get(i));
	    BW.newLine();
	}
	for (int i = 0; i < this.cont.seqres.size(); i++) {
	    BW.write(this.cont.seqres.get(i));
	    BW.newLine();
	}
	for (int i = 0; i < this.cont.modres.size(); i++) {
	    BW.write(this.cont.modres.get(i));
	    BW.newLine();
	}
	for (int i = 0; i < this.cont.het.size(); i++) {
	    BW.write(this.cont.het.get(i));
	    BW.newLine();
	}
	for (int i = 0; i < this.cont.helix.size(); i++) {
	    BW.write(this.cont.helix.get(i));
	    BW.newLine();
	}
	for (int i = 0; i < this.cont.sheet.size(); i++) {
	    BW.write(this.cont.sheet.get(i));
	    BW.newLine();
	}
	for (int i = 0; i < this.cont.turn.size(); i++) {
	    BW.write(this.cont.turn.get(i));
	    BW.newLine();
	}
	for (int i = 0; i < this.cont.ssbond.size(); i++) {
	    BW.write(this.cont.ssbond.get(i));
	    BW.newLine();
	}
	for (int i = 0; i < this.cont.link.size(); i++) {
	    BW.write(this.cont.link.get(i));
	    BW.newLine();
	}
	for (int i = 0; i < this.cont.cispep.size(); i++) {
	    BW.write(this.cont.cispep.get(i));
	    BW.newLine();
	}
	for (int i = 0; i < this.cont.site.size(); i++) {
	    BW.write(this.cont.site.get(i));
	    BW.newLine();
	}

	// size of the model for the CRYST1 record
	float CrystA = maxx - minx;
	// The box was measured before the swap, so after a swap the written y extent is the old z
	// extent and the other way round.
	float CrystB = swapYZ ? maxz - minz : maxy - miny;
	float CrystC = swapYZ ? maxy - miny : maxz - minz;

	writeCRYST(CrystA, CrystB, CrystC);

	// writing ATOM/HETATM entries
	step = 28 / (float) totalCount;
	// Writing lines fills progress 70–98.
	counter = 0;
	// Lines with a 0-based index below this value keep their running serial when all99999 is set;
	// later lines print 99999. NONE gives 0, so every line prints 99999 in that case.
	int endofserialnumbers;
	if (this.useSerials == this.PROTSONLY) {
	    endofserialnumbers = this.model.countAtoms(0, -1, -1);
	} else if (this.useSerials == this.BOTH) {
	    endofserialnumbers = this.model.countAtoms(0, -1, -1)
			+ this.model.countAtoms(1, -1, -1)
			+ this.model.countAtoms(2, -1, -1);
	} else {
	    endofserialnumbers = 0;
	}
	// 0-based counter; the written serial is index + 1.
	int index = 0;
	for (int i = 0; i < this.cont.getLenght(); i++) {
	    if (this.dialog != null) {
		this.dialog.setProgress("Writing...", (int) (counter * step)
			+ 70, true);
	    }
	    Line line = this.cont.getAt(i);
	    String out = "";
	    // Built in fixed PDB columns: record name 1–6, serial 7–11, then the name copied as read.
	    out += MyToolkit.extendRight(line.recordName, 6);
	    if (index >= endofserialnumbers
			&& Settings.LimitationSettings.all99999) {
		out += MyToolkit.extendLeft("99999", 5);
	    } else {
		out += MyToolkit.extendLeft(index + 1 + "", 5);
	    }
	    // Name holds five raw characters from the source (columns 12–16), keeping the source
	    // spacing.
	    out += line.name;
	    // alternative location reset:
	    line.altLoc = "";
	    out += MyToolkit.extendLeft(line.altLoc, 1);
	    out += MyToolkit.extendLeft(line.residueName, 3);
	    // Width 2 supplies the blank column 21 plus the chain in column 22; residue number,
	    // insertion code and three spaces follow to reach column 30.
	    out += MyToolkit.extendLeft(line.chainId, 2);
	    out += MyToolkit.extendLeft(line.resSeq, 4);
	    out += MyToolkit.extendLeft(line.iCode, 1);
	    out += "   ";
	    // TER lines get 24 blanks instead of coordinates and count toward the TER total; all other
	    // lines count as coordinate records.
	    if (line.recordName.startsWith("TER")) {
		out += MyToolkit.extendLeft("", 24);// all empty
		this.tercount++;
	    } else {
		out += MyToolkit.extendLeft(createNumberString(line.position.x),
			8);
		out += MyToolkit.extendLeft(createNumberString(line.position.y),
			8);
		out += MyToolkit.extendLeft(createNumberString(line.position.z),
			8);
		this.atomhetatmcount++;
	    }
	    // Occupancy, B-factor, padding and segment ID continue the fixed layout up to column 76.
	    out += MyToolkit.extendLeft(line.occupancy, 6);
	    out += " ";
	    out += MyToolkit.extendLeft(line.tempFactor, 5);
	    out += "       ";
	    out += MyToolkit.extendLeft(line.segID, 3);

	    if (this.attachElementCharAt77) {
		// Takes index 13 (column 14) as the element only if index 76 holds a space; if the built
		// line is too short, the exception is swallowed and the element read from the source
		// stays.
		try {
		    // element symbol taken from the atom name column
		    char elesymbol = out.charAt(13);
		    char dest = out.charAt(76);
		    if (dest == " ".charAt(0)) {
			line.element = "" + elesymbol;
		    }
		} catch (Exception e) {
		}

	    }

	    out += MyToolkit.extendLeft(line.element, 2);
	    out += MyToolkit.extendLeft(line.charge, 2);
	    counter++;
	    index++;

	    // Without the all99999 limit, serials wrap: after 99999 is written, index resets and the
	    // next serial is 1.
	    if (index > 99998
		    && !Settings.LimitationSettings.all99999) {
		index = 0;
	    }

	    BW.write(out);
	    BW.newLine();

	}

	if (this.dialog != null) {
	    this.dialog.setProgress("Writing Conects...", 98, true);
	}
	// CONECT lines, already shifted by readInConects, follow the coordinate section.
	for (int i = 0; i < this.cont.conects.size(); i++) {
	    BW.write(this.cont.conects.get(i));
	    BW.newLine();
	}

	// MASTER uses the counters filled above, so it must come after all REMARK, coordinate and TER
	// lines.
	writeMaster();
	BW.write("END");

	if (this.dialog != null) {
	    this.dialog.setProgress("Finished", 100, true);
	}
	BW.close();
	System.gc();
    }

    /**
     * Creates a Line for each record of the molecule's model
     */
    private Line[] createLines(final Molecule_3D mol) throws IOException {
	// Reads the text records of the molecule's selected model from its PDB data. Each line the
	// Atom constructor accepts is paired with the next atom of mol.getAtoms in order, so
	// coordinates come from the atom objects rather than the text. Lines the constructor rejects
	// get no atom and their coordinates are parsed from the text.
	PdbReader_3D reader = new PdbReader_3D();
	String[] readin = reader.readModel(Settings.getRawPdbData(mol
		.getPDBFile().getAbsolutePath()), mol.getModelSet());
	Line[] lines = new Line[readin.length];

	Atom[] atoms = mol.getAtoms(false, false);
	int c = 0;

	for (int j = 0; j < readin.length; j++) {
	    Atom atm;
	    try {
		// Used only to test whether the line parses as an atom; the object is discarded. If the
		// atoms run out first, the index error is caught the same way.
		new Atom(readin[j]);
		atm = atoms[c];
		c++;
	    } catch (Exception e) {
		atm = null;
	    }
	    Line line = new Line(atm, readin[j], mol.getDomainID());
	    lines[j] = line;
	}

	return lines;
    }

    /**
     * Writing CRYST1 line and orientation of coordinates
     */
    private void writeCRYST(final float a, final float b, final float c)
		throws IOException {
	// Cell lengths a, b, c in 9-wide fields with three decimals, right angles and space group P 1,
	// so the cell is the model's rectangular bounding box; the ORIGX lines that follow are the
	// identity.
	String s = "CRYST1";
	s += MyToolkit.extendLeft(createNumberString(a), 9);
	s += MyToolkit.extendLeft(createNumberString(b), 9);
	s += MyToolkit.extendLeft(createNumberString(c), 9);
	s += "  90.00  90.00  90.00 P 1           1";
	BW.write(s);
	BW.newLine();

	BW
		.write("ORIGX1      1.000000  0.000000  0.000000        0.00000                         ");
	BW.newLine();
	BW
		.write("ORIGX2      0.000000  1.000000  0.000000        0.00000                         ");
	BW.newLine();
	BW
		.write("ORIGX3      0.000000  0.000000  1.000000        0.00000                         ");
	BW.newLine();
    }

    private MembraneModel getAlteredModel(final MembraneModel model,
    	    final int domainID, final int layerID) {
	// Copies the model's metadata, layers and micro domains, deep copies (copy(true)) of the
	// proteins and lipids in the given domain and layer, and the example lipids as they are.
	MembraneModel altered = new MembraneModel();
	altered.setAlgorithmdescription(model.getAlgorithmDescription());
	altered.setAlgorithmname(model.getAlgorithmName());
	altered.setAlgorithmstringrepresentation(model
				.getAlgorithmStringRepresentation());
	altered.setAuthor(model.getAuthor());
	altered.setCode(model.getCode());
	altered.setDate(model.getDate());
	altered.setExpdta(model.getEXPDTA());
	altered.setHeader(model.getHeader());
	altered.setJrnl(model.getJRNL());
	altered.setKeywds(model.getKEYWDS());
	altered.setRemark(model.getRemark());
	altered.setSize(model.getSize());
	altered.setTitle(model.getTitle());
	altered.setConsistence(model.isConsistent());

	for (int i = 0; i < model.getLayerCount(); i++) {
	    altered.addLayer(model.getLayer(i));
	}
	for (int i = 0; i < model.countMicroDomains(); i++) {
	    altered.addMicroDomain(model.getMicroDomain(i));
	}

	// Proteins keep their layer ID; lipids keep both domain and layer ID.
	Molecule_3D[] mols = model.getAllProteinsInDomain(domainID, layerID);
	for (int i = 0; i < mols.length; i++) {
	    altered.addProtein((Protein_3D) mols[i].copy(true), mols[i]
			.getLayerID());
	}
	mols = model.getAllLipidsExtraInDomain(domainID, layerID);
	for (int i = 0; i < mols.length; i++) {
	    altered.addLipidExtra((Lipid_3D) mols[i].copy(true), mols[i]
			.getDomainID(), mols[i].getLayerID());
	}
	mols = model.getAllLipidsIntraInDomain(domainID, layerID);
	for (int i = 0; i < mols.length; i++) {
	    altered.addLipidIntra((Lipid_3D) mols[i].copy(true), mols[i]
			.getDomainID(), mols[i].getLayerID());
	}
	for (int i = 0; i < model.getExampleLipidsCountExtra(); i++) {
	    altered.addExampleLipidExtra(model.getExampleLipidAtExtra(i), model
			.getExampleLipidAtExtra(i).getDomainID(), model
			.getExampleLipidAtExtra(i).getLayerID());
	}
	for (int i = 0; i < model.getExampleLipidsCountIntra(); i++) {
	    altered.addExampleLipidIntra(model.getExampleLipidAtIntra(i), model
			.getExampleLipidAtIntra(i).getDomainID(), model
			.getExampleLipidAtIntra(i).getLayerID());
	}
	// layers above the first: shift all molecules down by the layer's
	// height
	if (layerID > 1) {
	    // For a layer above the first, its Y height is subtracted from the Y translation of every
	    // molecule the altered model returns.
	    float y = model.getLayerByID(layerID).getYHeight();
	    Molecule_3D[] m = altered.getAllMolecules();
	    for (int i = 0; i < m.length; i++) {
		m[i].setYTranslation(m[i].getYTranslation() - y);
	    }
	}
	return altered;
    }

    /**
     * MASTER line: contains counts of several PDB records, see PDB manual
     */
    private void writeMaster() throws IOException {
	// Fields in order: remark count, zero, HET, HELIX, SHEET, TURN, SITE, zero, coordinate lines,
	// TER lines, CONECT lines, SEQRES lines.
	String master = "MASTER";
	master += MyToolkit.extendLeft(getNumString(this.remcount, 9), 9);
	master += MyToolkit.extendLeft("0", 5);
	master += MyToolkit.extendLeft(getNumString(this.cont.het.size(), 5), 5);
	master += MyToolkit.extendLeft(getNumString(this.cont.helix.size(), 5),
		5);
	master += MyToolkit.extendLeft(getNumString(this.cont.sheet.size(), 5),
		5);
	master += MyToolkit.extendLeft(getNumString(this.cont.turn.size(), 5),
		5);
	master += MyToolkit.extendLeft(getNumString(this.cont.site.size(), 5),
		5);
	master += MyToolkit.extendLeft("0", 5);
	master += MyToolkit.extendLeft(getNumString(this.atomhetatmcount, 5), 5);
	master += MyToolkit.extendLeft(getNumString(this.tercount, 5), 5);
	master += MyToolkit.extendLeft(getNumString(
				this.cont.conects.size(), 5), 5);
	master += MyToolkit.extendLeft(
				getNumString(this.cont.seqres.size(), 5), 5);
	BW.write(master);
	BW.newLine();
    }

    /**
     * Numbers wider than the field become all nines, so 123456 with length 5 gives "99999";
     * shorter numbers are left-padded to the field width.
     */
    private String getNumString(final int number, final int lenght) {
	String s = number + "";
	if (s.length() > lenght) {
	    s = "";
	    for (int i = 0; i < lenght; i++) {
		s += "9";
	    }
	    return s;
	}
	s += "";
	s = MyToolkit.extendLeft(s, lenght);
	return s;
    }

    /**
     * Reads in CONECT as CONECT PDB part and extends it with new serial
     * numbers
     */
    private void readInConects() throws IOException {
	// Running count of lines of the molecules already written; a serial n in a molecule's own
	// CONECT becomes n + cconect. Example: after a 1500-line protein, the next protein's serial 12
	// becomes 1512, which matches the written serial only if n was that molecule's n-th line.
	int cconect = 0;
	for (int i = 0; i < this.model.getProteinCount(); i++) {
	    // Protein CONECTs are read for BOTH and PROTSONLY; lipid CONECTs only for BOTH.
	    if (this.useSerials < 2) {
		PdbReader_3D reader = new PdbReader_3D();
		String[] conects = reader.readSection(this.model.getProteinAt(i)
			    .getPDBFile(), "CONECT");
		this.cont.addConect(conects, cconect);
	    }
	    // The offset advances even when the section is skipped, so later molecules stay aligned.
	    cconect += this.cont.getAll(i, 0).length;
	}
	for (int i = 0; i < this.model.getLipidCountExtra(); i++) {
	    if (this.useSerials < 1) {
		PdbReader_3D reader = new PdbReader_3D();
		String[] conects = reader.readSection(this.model.getLipidAtExtra(
			    i).getPDBFile(), "CONECT");
		this.cont.addConect(conects, cconect);
	    }
	    cconect += this.cont.getAll(i, 1).length;
	}
	for (int i = 0; i < this.model.getLipidCountIntra(); i++) {
	    if (this.useSerials < 1) {
		PdbReader_3D reader = new PdbReader_3D();
		String[] conects = reader.readSection(this.model.getLipidAtIntra(
			    i).getPDBFile(), "CONECT");
		this.cont.addConect(conects, cconect);
	    }
	    cconect += this.cont.getAll(i, 2).length;
	}
    }

    /**
     * Generates the structure records and chain IDs, or removes the chain IDs
     */
    private void generateStructures() throws IOException {
	// Proteins fill progress 50–58, lipids 58–65.
	float step = 8 / (float) this.model.getProteinCount();
	float counter = 0;
	// Each setStructure call moves Content.currentPos on by the molecule's chain count, so chain
	// letters continue across molecules instead of restarting.
	if (this.useChains < 2) {
	    for (int i = 0; i < this.model.getProteinCount(); i++) {
		if (this.dialog != null) {
		    this.dialog.setProgress("Generating Structures",
			    (int) (counter * step) + 50, true);
		}
		// Remaps chain IDs of the protein's lines and collects its structure records;
		// removeChainsIDs only blanks the chains, so no structure records are collected for that
		// group.
		this.cont.setStructure(this.model.getProteinAt(i), i, 0);
		counter++;
	    }
	} else {
	    for (int i = 0; i < this.model.getProteinCount(); i++) {
		if (this.dialog != null) {
		    this.dialog.setProgress("Generating Structures",
			    (int) (counter * step) + 50, true);
		}
		this.cont.removeChainsIDs(this.model.getProteinAt(i), i, 0);
		counter++;
	    }
	}
	System.gc();

	step = 7 / (float) (this.model.getLipidCountExtra() + this.model
		    .getLipidCountIntra());
	counter = 0;
	// Lipids are renamed only when useChains is 0; otherwise their chain IDs are blanked.
	if (this.useChains < 1) {
	    for (int i = 0; i < this.model.getLipidCountExtra(); i++) {
		if (this.dialog != null) {
		    this.dialog
			    .setProgress("Generating Structures",
				    (int) (counter * step) + 7 + 51, true);
		}
		this.cont.setStructure(this.model.getLipidAtExtra(i), i, 1);
		counter++;
	    }
	    for (int i = 0; i < this.model.getLipidCountIntra(); i++) {
		if (this.dialog != null) {
		    this.dialog
			    .setProgress("Generating Structures",
				    (int) (counter * step) + 7 + 51, true);
		}
		this.cont.setStructure(this.model.getLipidAtIntra(i), i, 2);
		counter++;
	    }
	} else {
	    for (int i = 0; i < this.model.getLipidCountExtra(); i++) {
		if (this.dialog != null) {
		    this.dialog
			    .setProgress("Generating Structures",
				    (int) (counter * step) + 7 + 51, true);
		}
		this.cont.removeChainsIDs(this.model.getLipidAtExtra(i), i, 1);
		counter++;
	    }
	    for (int i = 0; i < this.model.getLipidCountIntra(); i++) {
		if (this.dialog != null) {
		    this.dialog
			    .setProgress("Generating Structures",
				    (int) (counter * step) + 7 + 51, true);
		}
		this.cont.removeChainsIDs(this.model.getLipidAtIntra(i), i, 2);
		counter++;
	    }
	}
	System.gc();

    }

    /**
     * Creates a new PDBwriter Object
     */
    public PDBwriter(final File file, final StatusDialog dialog) {
	// Settings limits are read once here; later changes to Settings do not affect this writer.
	this.outputFile = file;
	this.dialog = dialog;

	this.useSerials = Settings.LimitationSettings.atomserials;
	this.useChains = Settings.LimitationSettings.chains;
	this.adoptTitleSections = Settings.LimitationSettings.adoptTitleSections;
    }

    private String createNumberString(final float x) {
	// BigDecimal on Float.toString avoids exponent form; the result is padded or cut to exactly
	// three decimals without rounding. Examples: 12.5 gives "12.500", -3.14159 gives "-3.141",
	// 1.0E-5 becomes "0.000010" and then "0.000".
	String X = new BigDecimal(Float.toString(x)).toPlainString();
	if (!X.contains("."))
	    X += ".000";
	else {
	    int indexof = X.indexOf(".");
	    if (indexof == X.length() - 1) {
		X += "000";
	    } else if (indexof == X.length() - 2) {
		X += "00";
	    } else if (indexof == X.length() - 3) {
		X += "0";
	    } else if (indexof < X.length() - 4) {
		X = X.substring(0, indexof + 4);
	    }
	}

	return X;
    }

    /**
     * Closes Buffered Writer BW and frees the FileWriter
     */
    public void closeBufferedWriter() {
	// Close errors are ignored, so this can be called after a failed write.
	if (this.BW != null) {
	    try {
		this.BW.close();
	    } catch (IOException e) {
	    }
	}
    }

    /**
     * Writes in the PDB Header
     */
    private void writeHeader() throws IOException {
	// HEADER holds the classification padded to 40, the date to 12 and the code to 4, all
	// upper-cased; missing values become blanks.
	String firstone = "";
	firstone += "HEADER    ";
	String header = "";
	if (this.model.getHeader() != null)
	    header = this.model.getHeader();
	firstone += MyToolkit.extendRight(header, 40);
	String date = "";
	if (this.model.getDate() != null)
	    date = this.model.getDate();
	firstone += MyToolkit.extendRight(date, 12);
	String code = "";
	if (this.model.getCode() != null)
	    code = this.model.getCode();
	firstone += MyToolkit.extendRight(code, 4);
	firstone += "    ";
	BW.write(firstone.toUpperCase());
	BW.newLine();
	if (this.model.getTitle() != null && this.model.getTitle().length() > 0) {
	    // Each line of a multi-line title becomes its own TITLE record.
	    String[] strings = this.model.getTitle().split("\n");
	    for (int i = 0; i < strings.length; i++) {
		String s = "";
		s += "TITLE ";
		s += strings[i];
		BW.write(s.toUpperCase());
		BW.newLine();
	    }
	}
	// COMPND lines come from generateStructures, so they exist only for molecules that had chains
	// and whose chains were renamed.
	for (int i = 0; i < this.cont.compnd.size(); i++) {
	    BW.write(this.cont.compnd.get(i));
	    BW.newLine();
	}

	if (this.model.getSOURCE() != null
		    && this.model.getSOURCE().length() > 0) {
	    String[] strings = this.model.getSOURCE().split("\n");
	    for (int i = 0; i < strings.length; i++) {
		String species = "";
		species += "SOURCE";
		species += strings[i];
		BW.write(species.toUpperCase());
		BW.newLine();
		// Stops after 10001 lines; the same limit applies to the sections below.
		if (i > 9999) {
		    break;
		}
	    }
	}
	if (this.model.getKEYWDS() != null
		    && this.model.getKEYWDS().length() > 0) {
	    String[] strings = this.model.getKEYWDS().split("\n");
	    for (int i = 0; i < strings.length; i++) {
		String s = "";
		s += "KEYWDS ";
		s += strings[i];
		BW.write(s.toUpperCase());
		BW.newLine();
		if (i > 9999) {
		    break;
		}
	    }
	}
	if (this.model.getEXPDTA() != null
		    && this.model.getEXPDTA().length() > 0) {
	    String[] strings = this.model.getEXPDTA().split("\n");
	    for (int i = 0; i < strings.length; i++) {
		String s = "";
		s += "EXPDTA";
		s += strings[i];
		BW.write(s.toUpperCase());
		BW.newLine();
		if (i > 9999) {
		    break;
		}
	    }
	}
	if (this.model.getAuthor() != null
		    && this.model.getAuthor().length() > 0) {
	    String[] strings = this.model.getAuthor().split("\n");
	    for (int i = 0; i < strings.length; i++) {
		String author = "";
		author += "AUTHOR";
		author += strings[i];
		BW.write(author.toUpperCase());
		BW.newLine();
		if (i > 9999) {
		    break;
		}
	    }
	}
	if (this.model.getJRNL() != null
		    && this.model.getJRNL().length() > 0) {
	    String[] strings = this.model.getJRNL().split("\n");
	    for (int i = 0; i < strings.length; i++) {
		String s = "";
		s += "JRNL  ";
		s += strings[i];
		BW.write(s.toUpperCase());
		BW.newLine();
		if (i > 9999) {
		    break;
		}
	    }
	}

	// Building the auto remark also fills xmlContents and adopts, so it must run before the blocks
	// that write them.
	String remark = createAutoRemark();

	String[] strings = remark.split("\n");
	for (int i = 0; i < strings.length; i++) {
	    String c = "";
	    c += "REMARK";
	    c += "    ";
	    c += strings[i];
	    // Auto remark lines are written as built, not upper-cased, and each counts toward MASTER.
	    BW.write(c);
	    BW.newLine();
	    this.remcount++;
	}
	// Position entries from finishMolecule, each giving a molecule's start, end and length in
	// written serials, under a four-line heading.
	if (!this.cont.positionList.isEmpty()) {
	    BW.write("REMARK");
	    BW.newLine();
	    BW.write("REMARK");
	    BW.newLine();
	    BW.write("REMARK    POSITIONS OF MOLECULE INSTANCES BY ATOM SERIALS");
	    BW.newLine();
	    BW.write("REMARK");
	    BW.newLine();
	    this.remcount += 4;

	    for (int i = 0; i < this.cont.positionList.size(); i++) {
		String s = "";
		s += "REMARK    ";
		s += this.cont.positionList.get(i);
		BW.write(s);
		BW.newLine();
		this.remcount++;
	    }
	}
	if (this.model.getRemark() != null
		    && this.model.getRemark().length() > 0) {
	    BW.write("REMARK");
	    BW.newLine();
	    BW.write("REMARK    START OF USER DEFINED REMARKS");
	    BW.newLine();
	    BW.write("REMARK");
	    BW.newLine();
	    this.remcount += 3;

	    // User remarks are split on newlines and upper-cased.
	    String[] string = this.model.getRemark().split("\n");
	    for (int i = 0; i < string.length; i++) {
		String s = "";
		s += "REMARK";
		s += string[i];
		BW.write(s.toUpperCase());
		BW.newLine();
		this.remcount++;
	    }
	}
	if (!this.xmlContents.isEmpty()) {
	    BW.write("REMARK");
	    BW.newLine();
	    BW.write("REMARK    COPY OF THE MEMBRANE MODEL BEGINS HERE");
	    BW.newLine();
	    BW.write("REMARK");
	    BW.newLine();
	    this.remcount += 3;

	    // XML lines keep their case so the embedded model can be read back as written.
	    for (int i = 0; i < this.xmlContents.size(); i++) {
		BW.write("REMARK " + this.xmlContents.get(i));
		BW.newLine();
		this.remcount++;
	    }
	    BW.write("REMARK    COPY OF THE MEMBRANE MODEL ENDS HERE");
	    BW.newLine();
	    BW.write("REMARK");
	    BW.newLine();
	    this.xmlContents.clear();

	    // Shift and swap settings are stored next to the model so the transformation applied to
	    // the coordinates is known.
	    if (this.tHints != null) {
		BW.write("REMARK    SHIFTXZ=" + this.tHints.shiftXZ);
		BW.newLine();
		BW.write("REMARK    SHIFTY=" + this.tHints.shiftY);
		BW.newLine();
		BW.write("REMARK    SWAPYZ=" + this.tHints.swapYZ);
		BW.newLine();
		BW.write("REMARK");
		BW.newLine();
	    }

	    System.gc();
	}
	if (!this.adopts.isEmpty()) {
	    BW.write("REMARK");
	    BW.newLine();
	    BW.write("REMARK    SECTION OF ADOPTED TITLE SECTIONS BEGINS HERE");
	    BW.newLine();
	    BW.write("REMARK");
	    BW.newLine();
	    this.remcount += 3;

	    // Lines already start with "REMARK MEMBER", so they are written unchanged.
	    for (int i = 0; i < this.adopts.size(); i++) {
		BW.write(this.adopts.get(i));
		BW.newLine();
		this.remcount++;
	    }
	    this.adopts.clear();
	    System.gc();
	}
    }

    /**
     * Creates automatical Remark about program, algorithm and used
     * Proteins/lipids
     */
    private String createAutoRemark() throws IOException {
	String remark = "";
	remark += "APPLICATION REMARKS:\n \n ";
	remark += "BUILD WITH : LorneRen MembraneEditor\n ";
	remark += "             Version 2.19 beta\n ";
	remark += "MORE INFO  : http://www.membrane-builder.example\n \n";

	// The algorithm block appears only if at least one of name, description or setup text is
	// present.
	if (this.model.getAlgorithmDescription() != null
		    || this.model.getAlgorithmName() != null
		    || this.model.getAlgorithmStringRepresentation() != null) {
	    remark += "ALGORITM USED FOR BILAYER CALCULATION  : \n ";

	    if (this.model.getAlgorithmName() != null) {
		remark += "NAME\n";
		remark += this.model.getAlgorithmName();
		remark += "\n\n";
	    }
	    if (this.model.getAlgorithmDescription() != null) {
		remark += "DESCRIPTION\n";
		remark += this.model.getAlgorithmDescription();
		remark += "\n\n";
	    }
	    if (this.model.getAlgorithmStringRepresentation() != null) {
		remark += "SETUP INFORMATION\n";
		remark += this.model.getAlgorithmStringRepresentation();
		remark += "\n\n";
	    }
	}
	// storeMembraneModel reads this.model, the altered copy, so the embedded XML describes only
	// the written domain and layer.
	if (this.enableReverseParsing) {
	    storeMembraneModel();
	}

	String[] allprots = this.model.getAllProteinTypes();
	String[] allEC = this.model.getAllLipidTypesInMembraneExtra();
	String[] allIC = this.model.getAllLipidTypesInMembraneIntra();

	// Lipid types of both leaflets are merged as Hashtable keys, so a type in both appears once;
	// listing order follows the Hashtable, not the model.
	Hashtable<String, String> hash = new Hashtable<String, String>();
	for (int i = 0; i < allEC.length; i++) {
	    hash.put(allEC[i], "");
	}
	for (int i = 0; i < allIC.length; i++) {
	    hash.put(allIC[i], "");
	}
	Enumeration<String> e = hash.keys();
	remark += "INCLUDED AS PROTEINS: \n \n";

	if (allprots.length > 0) {
	    remark += "CODE                   HEADER                   COUNT \n";
	    // Each protein type gives one row: code padded to 4, header to 40 and the instance count
	    // to 5, or "99999+" from 100000 on; attributes come from the first instance's file.
	    for (int i = 0; i < allprots.length; i++) {
		String line = "";
		Protein_3D[] prots = this.model
				.getProteinsByPDBCode(allprots[i]);
		if (prots.length != 0) {

		    PdbAttributes info = new PdbReader_3D()
				.readAttributes(Settings.getRawPdbData(prots[0]
					    .getPDBFile().getAbsolutePath()));
		    if (info.getCode() != null) {
			line += MyToolkit.extendRight(info.getCode(), 4);
		    } else {
			line += " ?? ";
		    }
		    line += "  ";
		    if (info.getHeader() != null) {
			line += MyToolkit
				    .extendRight(info.getHeader(), 40);
		    } else {
			line += "                   ??                   ";
		    }
		    line += "  ";
		    // Example: 3 copies of a protein give "    3" in the COUNT column.
		    int count = prots.length;
		    if (count < 100000) {
			line += MyToolkit.extendLeft("" + count, 5);
		    } else {
			line += "99999+";
		    }

		    remark += line + "\n";

		    // adopt PDB title sections
		    if (this.adoptTitleSections) {
			adoptTitleSection(prots[0]);
		    }
		}
	    }
	} else {
	    remark += "None";
	}
	remark += " \n \n";

	remark += "INCLUDED AS LIPIDS: \n \n";
	if (e.hasMoreElements()) {
	    remark += "CODE                   HEADER                   COUNT \n";
	    while (e.hasMoreElements()) {
		String line = "";
		String key = e.nextElement();
		Lipid_3D[] lips = this.model.getLipidsByPDBCodeExtra(key);
		Lipid_3D[] l = this.model.getLipidsByPDBCodeIntra(key);
		// Count covers both leaflets; attributes are taken from an extracellular instance if any,
		// else an intracellular one, and a type with no instances is skipped.
		int count = lips.length + l.length;

		if (lips.length == 0)
		    lips = l;
		if (lips.length == 0)
		    continue;

		PdbAttributes info = new PdbReader_3D()
				.readAttributes(Settings.getRawPdbData(lips[0]
					    .getPDBFile().getAbsolutePath()));
		if (info.getCode() != null) {

		    line += MyToolkit.extendRight(info.getCode(), 4);
		} else {
		    line += " ?? ";
		}
		line += "  ";
		if (info.getHeader() != null) {
		    line += MyToolkit.extendRight(info.getHeader(), 40);
		} else {
		    line += "                   ??                   ";
		}
		line += "  ";
		if (count < 100000) {
		    line += MyToolkit.extendLeft("" + count, 5);
		} else {
		    line += "99999+";
		}

		remark += line + "\n";

		if (this.adoptTitleSections) {
		    adoptTitleSection(lips[0]);
		}
	    }

	} else {
	    remark += "None";
	}
	remark += " \n \n";

	return remark;
    }

    private void adoptTitleSection(final Molecule_3D mol) {
	// The prefix carries the molecule's PDB code so adopted lines can be traced to their source.
	String top;
	if (mol instanceof Protein_3D) {
	    top = "REMARK MEMBER " + mol.getPDBcode() + " ";
	} else {
	    top = "REMARK MEMBER " + mol.getPDBcode() + " ";
	}
	PdbReader_3D reader = new PdbReader_3D();

	// Lines of TITLE, COMPND, SOURCE, KEYWDS, EXPDTA, AUTHOR, JRNL, REMARK and FORMUL are copied
	// in that order; an I/O error drops the remaining sections but keeps lines already added.
	try {
	    String[] s = reader.readSection(mol.getPDBFile(), "TITLE ");
	    for (int i = 0; i < s.length; i++) {
		this.adopts.addElement(top + s[i]);
	    }
	    s = reader.readSection(mol.getPDBFile(), "COMPND");
	    for (int i = 0; i < s.length; i++) {
		this.adopts.addElement(top + s[i]);
	    }
	    s = reader.readSection(mol.getPDBFile(), "SOURCE");
	    for (int i = 0; i < s.length; i++) {
		this.adopts.addElement(top + s[i]);
	    }
	    s = reader.readSection(mol.getPDBFile(), "KEYWDS");
	    for (int i = 0; i < s.length; i++) {
		this.adopts.addElement(top + s[i]);
	    }
	    s = reader.readSection(mol.getPDBFile(), "EXPDTA");
	    for (int i = 0; i < s.length; i++) {
		this.adopts.addElement(top + s[i]);
	    }
	    s = reader.readSection(mol.getPDBFile(), "AUTHOR");
	    for (int i = 0; i < s.length; i++) {
		this.adopts.addElement(top + s[i]);
	    }
	    s = reader.readSection(mol.getPDBFile(), "JRNL  ");
	    for (int i = 0; i < s.length; i++) {
		this.adopts.addElement(top + s[i]);
	    }
	    s = reader.readSection(mol.getPDBFile(), "REMARK");
	    for (int i = 0; i < s.length; i++) {
		this.adopts.addElement(top + s[i]);
	    }
	    s = reader.readSection(mol.getPDBFile(), "FORMUL");
	    for (int i = 0; i < s.length; i++) {
		this.adopts.addElement(top + s[i]);
	    }
	} catch (IOException e) {
	}
    }

    private void storeMembraneModel() {
	// A relative path, so the temporary file is created in the working directory.
	File temp = new File("tmp.xml");
	try {
	    // The model is written to the file and read back line by line into xmlContents; on an I/O
	    // error the trace is printed and any lines already read are kept.
	    new MembraneXmlWriter(temp.getParentFile()).writeMembrane(temp,
				this.model);

	    BufferedReader br = new BufferedReader(new FileReader(temp));
	    while (true) {
		String s = br.readLine();
		if (s == null)
		    break;
		this.xmlContents.addElement(s);
	    }
	    br.close();
	} catch (IOException e) {
	    e.printStackTrace();
	}
	// Deleted right away, with deleteOnExit as a second attempt at shutdown.
	temp.deleteOnExit();
	temp.delete();
    }

    /**
     * Class for storing content of a line, easy to read and manipulate
     */
    class Line {
	/**
	 * Fields mirror PDB columns as strings so they can be rewritten without reformatting; serial
	 * stays -1 when unparsable.
	 */
	public String recordName = "";
	public int serial = -1;
	public Point3f position = new Point3f();
	public String name = "";
	public String altLoc = "";
	public String residueName = "";
	public String chainId = "";
	public String resSeq = "";
	public String iCode = "";
	public String occupancy = "";
	public String tempFactor = "";
	public String segID = "";
	public String element = "";
	public String charge = "";
	public int domainID = 0;

	public Line(final Atom atomOfMolecule, final String line,
    		final int domainID) {
	    // A null line leaves every field at its default.
	    if (line == null) {
		return;
	    }
	    this.domainID = domainID;

	    this.recordName = "";
	    // Each column is parsed in its own try, so a short line keeps defaults for the columns it
	    // lacks and still yields a Line.
	    try {
		this.recordName = line.substring(0, 6).trim().toUpperCase();

	    } catch (Exception e) {
	    }
	    try {
		// Characters at indices 7–10 are parsed as the serial.
		String id = line.substring(7, 11);
		this.serial = Integer.parseInt(id.trim());
	    } catch (Exception e) {
	    }

	    // Without a matching atom, coordinates come from columns 31–54 of the text; on failure the
	    // position stays at the origin.
	    if (atomOfMolecule == null) {
		try {
		    String sx = line.substring(30, 38);
		    String sy = line.substring(38, 46);
		    String sz = line.substring(46, 54);
		    float x = Float.parseFloat(sx.trim());
		    float y = Float.parseFloat(sy.trim());
		    float z = Float.parseFloat(sz.trim());
		    this.position = new Point3f(x, y, z);
		} catch (Exception e) {
		}
	    } else {
		// Copies the atom's position so later transforms leave the molecule's atom untouched.
		this.position = new Point3f(atomOfMolecule.position);
	    }

	    try {
		// Five raw characters (indices 11–15), not trimmed, since the writer copies them verbatim.
		this.name = line.substring(11, 16);
	    } catch (Exception e) {
	    }
	    try {
		this.altLoc = line.substring(16, 17).trim();
	    } catch (Exception e) {
	    }
	    try {
		this.residueName = line.substring(17, 20).trim();
	    } catch (Exception e) {
	    }
	    try {
		this.chainId = line.substring(21, 22).trim();
	    } catch (Exception e) {
	    }
	    try {
		this.resSeq = line.substring(22, 26).trim();
	    } catch (Exception e) {
	    }
	    try {
		this.iCode = line.substring(26, 27).trim();
	    } catch (Exception e) {
	    }
	    try {
		this.occupancy = line.substring(55, 60).trim();
	    } catch (Exception e) {
	    }
	    try {
		this.tempFactor = line.substring(61, 66).trim();
	    } catch (Exception e) {
	    }
	    try {
		this.segID = line.substring(73, 76).trim();
	    } catch (Exception e) {
	    }
	    try {
		this.element = line.substring(76, 78).trim();
	    } catch (Exception e) {
	    }
	    try {
		this.charge = line.substring(78, 80).trim();
	    } catch (Exception e) {
	    }
	}
    }

    /**
     * Content stores the PDB content in a easy to read/change Vector
     */
    class Content {
	/**
	 * Index into MyToolkit.CHARS for the next chain letter; it advances across molecules in
	 * setStructure.
	 */
	int currentPos = 0;
	/**
	 * 1-based flat index of the first line of the molecule being read.
	 */
	int listPos = 1;
	/**
	 * Maps a source chain ID to its new letter; replaced for each molecule in setStructure.
	 */
	Hashtable<String, String> IDs = new Hashtable<String, String>();
	/**
	 * list holds every line in read order, objects the lines of the current molecule, and contents
	 * the closed per-molecule arrays.
	 */
	Vector<Line> list = new Vector<Line>();
	Vector<Line> objects = new Vector<Line>();
	Vector<Line[]> contents = new Vector<Line[]>();

	Vector<String> conects = new Vector<String>();

	/**
	 * Per-molecule arrays (all) and flat array (all2), both built by finish.
	 */
	Line[][] all;
	Line[] all2;

	Vector<String> seqres = new Vector<String>();
	Vector<String> helix = new Vector<String>();
	Vector<String> sheet = new Vector<String>();
	Vector<String> turn = new Vector<String>();
	Vector<String> ssbond = new Vector<String>();
	Vector<String> site = new Vector<String>();

	Vector<String> dbref = new Vector<String>();
	Vector<String> seqadv = new Vector<String>();
	Vector<String> modres = new Vector<String>();
	Vector<String> het = new Vector<String>();
	Vector<String> link = new Vector<String>();
	Vector<String> cispep = new Vector<String>();

	Vector<String> positionList = new Vector<String>();
	public Vector<String> compnd = new Vector<String>();

	public void add(final Line line) {
	    // Each line goes into both the current molecule and the flat list, so both views share the
	    // same objects.
	    this.objects.addElement(line);
	    this.list.addElement(line);
	}

	public void finishMolecule(final Molecule_3D mol) {
	    // Stores a copy of the molecule's lines and resets the buffer for the next molecule.
	    this.contents.addElement(this.objects.toArray(new Line[0])
			.clone());
	    this.objects.clear();

	    // Position entries are skipped for proteins when serials are dropped for all molecules,
	    // and for lipids unless serials are kept for all.
	    if (PDBwriter.this.useSerials == 2
			&& mol instanceof Protein_3D) {
		return;
	    }
	    if (PDBwriter.this.useSerials > 0 && mol instanceof Lipid_3D) {
		return;
	    }

	    // Example: a first protein of 1200 lines gives START 1, END 1200, LENGTH 1200, and listPos
	    // moves to 1201.
	    String out = "";
	    out += (mol instanceof Protein_3D ? "PROTEIN" : "LIPID  ");
	    out += "  ";
	    out += MyToolkit.extendRight(mol.getPDBcode(), 4);
	    out += "   START:  "
			+ MyToolkit.extendLeft(this.listPos + "", 5);
	    out += "   END:  "
			+ MyToolkit.extendLeft(this.list.size() + "", 5);
	    out += "   LENGTH:  "
			+ MyToolkit.extendLeft(this.list.size()
				    - this.listPos + 1 + "", 5);

	    this.positionList.addElement(out);

	    this.listPos = this.list.size() + 1;
	}

	public void finish() {
	    // After this, objects and contents are emptied; the arrays are the only copy of the
	    // per-molecule grouping.
	    this.all = this.contents.toArray(new Line[0][0]);
	    this.all2 = this.list.toArray(new Line[0]);
	    this.objects.clear();
	    this.contents.clear();
	}

	public Line[] getAll(final int index, final int group) {
	    // group: 0 = proteins, 1 = extracellular lipids,
	    // 2 = intracellular lipids
	    int a = 0;
	    if (group > 0) {
		a += PDBwriter.this.model.getProteinCount();
	    }
	    if (group == 2) {
		a += PDBwriter.this.model.getLipidCountExtra();
	    }
	    a += index;
	    return this.all[a];
	}

	public Line getAt(final int index) {
	    return this.all2[index];
	}

	public int getLenght() {
	    return this.all2.length;
	}

	public void addConect(final String[] string, final int startindex) {
	    // Each source line yields one line of 76 characters: 14 five-character fields at indices
	    // 6–10, 11–15, … 71–75.
	    for (int i = 0; i < string.length; i++) {
		String newstring = "CONECT";
		for (int j = 7; j < 77; j += 5) {

		    try {
			int number = Integer.parseInt(string[i].substring(j - 1,
				    j + 4)
				    .trim());
			// Zero and unparsable fields become blanks; other serials are shifted. Example:
			// "CONECT   12   13" with startindex 100 gives "CONECT  112  113" followed by blanks.
			if (number == 0) {
			    newstring += MyToolkit.extendLeft("", 5);
			} else {
			    number += startindex;
			    newstring += MyToolkit.extendLeft(number + "", 5);
			}
		    } catch (Exception e) {
			newstring += MyToolkit.extendLeft("", 5);
		    }

		}
		this.conects.addElement(newstring);
	    }
	}

	public void setStructure(final Molecule_3D mol, final int molnumber,
    		final int group) throws IOException {
	    // chars2use has a slot per position in MyToolkit.CHARS, so new letters are assigned in
	    // CHARS order, not in the order of getChainIDs; a repeated ID fills the same slot again.
	    this.IDs = new Hashtable<String, String>();
	    Vector<String> chars2use = new Vector<String>();
	    chars2use.setSize(MyToolkit.CHARS.length);
	    for (int i = 0; i < mol.getChainIDs().length; i++) {
		char s = mol.getChainIDs()[i].charAt(0);
		int pos = MyToolkit.getCharacterPosOf(s);
		chars2use.set(pos, mol.getChainIDs()[i]);
	    }
	    // Example: with currentPos 2 and chains B and A, A maps to CHARS[2] and B to CHARS[3].
	    int c = 0;
	    for (int i = 0; i < chars2use.size(); i++) {
		if (chars2use.get(i) != null) {
		    this.IDs.put(chars2use.get(i), "" + getCHARAt(c));
		    c++;
		}
	    }

	    Line[] lines = getAll(molnumber, group);
	    for (int a = 0; a < lines.length; a++) {
		Line current = lines[a];
		// Lines of chainless molecules and lines without a chain get a blank; unknown chains map
		// to a space through getCharFor.
		if (mol.getChainCount() < 1) {
		    current.chainId = "";
		} else if (current.chainId.length() < 1) {
		    current.chainId = "";
		} else {
		    current.chainId = getCharFor(current.chainId);
		}
	    }

	    PdbReader_3D reader = new PdbReader_3D();

	    // Records from the molecule's file are rewritten at fixed character positions with the new
	    // chain letters; a line that throws is dropped, except SHEET and SITE, which keep the part
	    // rewritten before the failure.
	    String[] input = reader.readSection(mol.getPDBFile(), "SEQRES");
	    for (int i = 0; i < input.length; i++) {
		String current = input[i];
		try {
		    String orig = current.charAt(11) + "";
		    current = current.substring(0, 11) + getCharFor(orig)
				+ current.substring(12);
		    this.seqres.addElement(current);
		} catch (Exception e) {
		}
	    }
	    input = reader.readSection(mol.getPDBFile(), "HELIX");
	    for (int i = 0; i < input.length; i++) {
		String current = input[i];
		try {
		    // serial/id
		    current = current.substring(0, 6)
				+ MyToolkit.extendLeft(
					    this.helix.size() + 1 + "", 4)
				+ current.substring(10);
		    // chain 1
		    String orig = current.charAt(19) + "";
		    // The end chain at index 31 gets the same mapped letter as the start chain at index
		    // 19; the serial at columns 7–10 is renumbered by the running HELIX count.
		    current = current.substring(0, 19) + getCharFor(orig)
				+ current.substring(20);
		    // chain 2
		    current = current.substring(0, 31) + getCharFor(orig)
				+ current.substring(32);
		    this.helix.addElement(current);
		} catch (Exception e) {
		}
	    }
	    input = reader.readSection(mol.getPDBFile(), "SHEET");
	    for (int i = 0; i < input.length; i++) {
		String current = input[i];
		try {
		    // chain 1
		    String s = current.charAt(21) + "";
		    current = current.substring(0, 21) + getCharFor(s)
				+ current.substring(22);
		} catch (Exception e) {
		}
		try {
		    // chain 2
		    String s = current.charAt(32) + "";
		    current = current.substring(0, 32) + getCharFor(s)
				+ current.substring(33);
		} catch (Exception e) {
		}
		try {
		    // chain 3
		    String s = current.charAt(49) + "";
		    current = current.substring(0, 49) + getCharFor(s)
				+ current.substring(50);
		} catch (Exception e) {
		}
		try {
		    // chain 4
		    String s = current.charAt(64) + "";
		    current = current.substring(0, 64) + getCharFor(s)
				+ current.substring(65);
		} catch (Exception e) {
		}
		this.sheet.addElement(current);
	    }
	    input = reader.readSection(mol.getPDBFile(), "TURN");
	    for (int i = 0; i < input.length; i++) {
		String current = input[i];
		try {
		    // serial/id
		    current = current.substring(0, 6)
				+ MyToolkit.extendLeft(
					    this.turn.size() + 1 + "", 4)
				+ current.substring(10);
		    // chain 1
		    String orig = current.charAt(19) + "";
		    current = current.substring(0, 19) + getCharFor(orig)
				+ current.substring(20);
		    // chain 2
		    orig = current.charAt(30) + "";
		    current = current.substring(0, 30) + getCharFor(orig)
				+ current.substring(31);
		    this.turn.addElement(current);
		} catch (Exception e) {
		}
	    }
	    input = reader.readSection(mol.getPDBFile(), "SSBOND");
	    for (int i = 0; i < input.length; i++) {
		String current = input[i];
		// Any failure skips the whole SSBOND record; the serial is renumbered by the running
		// count.
		try {
		    // chain 1
		    String s = current.charAt(15) + "";
		    current = current.substring(0, 15) + getCharFor(s)
				+ current.substring(16);
		    // serial/id
		    current = current.substring(0, 6)
				+ MyToolkit.extendLeft(
					    this.ssbond.size() + 1 + "", 4)
				+ current.substring(10);
		} catch (Exception e) {
		    continue;
		}

		try {
		    // chain 2
		    String s = current.charAt(29) + "";
		    current = current.substring(0, 29) + getCharFor(s)
				+ current.substring(30);
		} catch (Exception e) {
		    continue;
		}

		this.ssbond.addElement(current);
	    }
	    input = reader.readSection(mol.getPDBFile(), "SITE");
	    for (int i = 0; i < input.length; i++) {
		String current = input[i];
		try {
		    // chain 1
		    String s = current.charAt(22) + "";
		    current = current.substring(0, 22) + getCharFor(s)
				+ current.substring(23);
		} catch (Exception e) {
		}
		try {
		    // chain 2
		    String s = current.charAt(33) + "";
		    current = current.substring(0, 33) + getCharFor(s)
				+ current.substring(34);
		} catch (Exception e) {
		}
		try {
		    // chain 3
		    String s = current.charAt(44) + "";
		    current = current.substring(0, 44) + getCharFor(s)
				+ current.substring(45);
		} catch (Exception e) {
		}
		try {
		    // chain 4
		    String s = current.charAt(55) + "";
		    current = current.substring(0, 55) + getCharFor(s)
				+ current.substring(56);
		} catch (Exception e) {
		}
		this.site.addElement(current);
	    }
	    input = reader.readSection(mol.getPDBFile(), "DBREF");
	    for (int i = 0; i < input.length; i++) {
		String current = input[i];
		try {
		    String orig = current.charAt(12) + "";
		    current = current.substring(0, 12) + getCharFor(orig)
				+ current.substring(13);
		    this.dbref.addElement(current);
		} catch (Exception e) {
		}
	    }
	    input = reader.readSection(mol.getPDBFile(), "SEQADV");
	    for (int i = 0; i < input.length; i++) {
		String current = input[i];
		try {
		    String orig = current.charAt(16) + "";
		    current = current.substring(0, 16) + getCharFor(orig)
				+ current.substring(17);
		    this.seqadv.addElement(current);
		} catch (Exception e) {
		}
	    }
	    input = reader.readSection(mol.getPDBFile(), "MODRES");
	    for (int i = 0; i < input.length; i++) {
		String current = input[i];
		try {
		    String orig = current.charAt(16) + "";
		    current = current.substring(0, 16) + getCharFor(orig)
				+ current.substring(17);
		    this.modres.addElement(current);
		} catch (Exception e) {
		}
	    }
	    input = reader.readSection(mol.getPDBFile(), "HET");
	    for (int i = 0; i < input.length; i++) {
		String current = input[i];
		try {
		    String orig = current.charAt(12) + "";
		    current = current.substring(0, 12) + getCharFor(orig)
				+ current.substring(13);
		    this.het.addElement(current);
		} catch (Exception e) {
		}
	    }
	    input = reader.readSection(mol.getPDBFile(), "LINK");
	    for (int i = 0; i < input.length; i++) {
		String current = input[i];
		try {
		    String orig = current.charAt(21) + "";
		    current = current.substring(0, 21) + getCharFor(orig)
				+ current.substring(22);
		    orig = current.charAt(51) + "";
		    current = current.substring(0, 51) + getCharFor(orig)
				+ current.substring(52);
		    this.link.addElement(current);
		} catch (Exception e) {
		}
	    }
	    input = reader.readSection(mol.getPDBFile(), "CISPEP");
	    for (int i = 0; i < input.length; i++) {
		String current = input[i];
		// The serial is renumbered like HELIX and TURN, then both chain positions are remapped.
		try {
		    // serial/id
		    current = current.substring(0, 6)
				+ MyToolkit.extendLeft(
					    this.cispep.size() + 1 + "", 4)
				+ current.substring(10);
		    // chain 1
		    String orig = current.charAt(15) + "";
		    current = current.substring(0, 15) + getCharFor(orig)
				+ current.substring(16);
		    // chain 2
		    orig = current.charAt(29) + "";
		    current = current.substring(0, 29) + getCharFor(orig)
				+ current.substring(30);
		    this.cispep.addElement(current);
		} catch (Exception e) {
		}
	    }

	    // Adds three COMPND lines per molecule with chains: MOL_ID, MOLECULE and CHAIN. MOL_ID is
	    // size/3 + 1, so the second molecule starts at size 3 and gets MOL_ID 2 with continuation
	    // number 3.
	    if (mol.getChainCount() > 0) {
		// COMPND:
		String n = "    ";
		if (this.compnd.size() > 1) {
		    n = MyToolkit.extendLeft(this.compnd.size() + "", 4)
				+ " ";
		}
		this.compnd.add("COMPND" + n + "MOL_ID:"
			    + MyToolkit.extendLeft(this.compnd.size() / 3 + 1 + "",
				    2) + ";");
		n = MyToolkit.extendLeft(this.compnd.size() + "", 4) + " ";
		this.compnd
			    .add("COMPND"
					+ n
					+ "MOLECULE: "
					+ mol.getHeader().trim()
					+ ";");
		n = MyToolkit.extendLeft(this.compnd.size() + "", 4) + " ";
		String chains = "";
		String[] ids = mol.getChainIDs();
		// Lists the same letters assigned above, since currentPos is advanced only afterwards.
		for (int i = 0; i < ids.length; i++) {
		    String ch = getCHARAt(i);
		    chains += ch;
		    if (i < ids.length - 1) {
			chains += ", ";
		    }
		}
		this.compnd.add("COMPND" + n + "CHAIN: " + chains + ";");
	    }

	    // Advances by the chain count, so the next molecule's letters start after these.
	    this.currentPos += mol.getChainCount();
	}

	public void removeChainsIDs(final Molecule_3D mol,
    		final int molnumber, final int group) {
	    // Only blanks the chain IDs; no structure or COMPND records are collected for this
	    // molecule.
	    Line[] lines = getAll(molnumber, group);
	    for (int a = 0; a < lines.length; a++) {
		lines[a].chainId = "";
	    }
	}

	private String getCHARAt(final int i) {
	    try {
		// Indices past the end of CHARS give a space.
		return MyToolkit.CHARS[this.currentPos + i] + "";
	    } catch (Exception e) {
	    }
	    return " ";
	}

	private String getCharFor(final String s) {
	    try {
		// Chains not in the map are written as a space.
		String ret = this.IDs.get(s);
		return ret != null ? ret : " ";
	    } catch (Exception e) {
	    }
	    return " ";
	}
    }
}
