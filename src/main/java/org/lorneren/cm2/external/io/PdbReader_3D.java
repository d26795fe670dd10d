/*
 * Turns PDB text into 3D molecule objects. Raw lines are read once and cached in Settings by
 * absolute path, header records fill a PdbAttributes, and the ATOM, HETATM and TER lines of one
 * chosen model become the atoms of a Protein_3D or Lipid_3D, shifted so their bounding centre sits
 * at the origin. shapeIt then wraps those atoms in a triangle hull: it turns the longest axis
 * upright, slices the points into horizontal levels, keeps the farthest point of each level in
 * each angular sector, stitches neighbouring rings, caps both ends, rotates back and generates
 * normals. The static directions and eachangle are set by the constructor and read by shapeIt and
 * calculateLevelExtremes, so a reader must exist before either runs, and every new reader resets
 * them for all others. readMolecule and readSection read only from the cache, so the file must
 * already be stored there, as readProtein and readLipid ensure.
 */
package org.lorneren.cm2.external.io;

import com.sun.j3d.utils.geometry.Box;
import com.sun.j3d.utils.geometry.GeometryInfo;
import com.sun.j3d.utils.geometry.NormalGenerator;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Vector;

import javax.media.j3d.TriangleArray;
import javax.vecmath.Matrix3f;
import javax.vecmath.Point3d;
import javax.vecmath.Point3f;
import javax.vecmath.Vector3d;
import javax.vecmath.Vector3f;

import org.lorneren.cm2.external.cm1special.MyToolkit;
import org.lorneren.cm2.external.cm1special.PdbAttributes;
import org.lorneren.cm2.external.cm1special.Settings;
import org.lorneren.cm2.external.dataobjects.Lipid_3D;
import org.lorneren.cm2.external.dataobjects.Molecule_3D;
import org.lorneren.cm2.external.dataobjects.MyBounds;
import org.lorneren.cm2.external.dataobjects.Protein_3D;
import org.lorneren.cm2.external.functionality3d.IntersectManager;
import org.lorneren.cm2.external.membranepackinglalgorithm.Atom;
import org.j3d.geom.IntersectionUtils;

public class PdbReader_3D {

	/**
	 * Number of horizontal slices used by the most recent shapeIt call; it is overwritten on every
	 * call.
	 */
	public int numberOfIntervals;

	/**
	 * Reads the number of hull directions per level from the settings and
	 * derives the angle covered by each direction.
	 */
	public PdbReader_3D() {

		// directions and eachangle are static, so this assignment changes the values seen by every
		// reader instance, not only this one.
		directions = Settings.getDETAIL_DEFAULTVERTICES();

		if (Settings.isAutomaticDetailSettings) {

			directions = 10;

		}

		// Full circle in radians split into equal sectors; with the automatic setting of 10
		// directions each sector spans about 0.628 rad.
		eachangle = 6.2831855f / directions;

	}

	/**
	 * Reads and sets molecule attributes from temporary cache or file, then
	 * calls readMolecule.
	 * 
	 * @throws Exception
	 */
	
	public Protein_3D readProtein(File file, int modelnumber, Vector<String> alteredAtoms) throws Exception {
		
		// The cache is keyed by absolute path; on a miss the file is read and stored first,
		// because readMolecule fetches the lines from the cache again and would find nothing
		// otherwise.
		String[] pdbFile = Settings.getRawPdbData(file.getAbsolutePath());
		
		if (pdbFile == null) {
			
			pdbFile = readFile(file);
			Settings.storeRawPdbData(file.getAbsolutePath(), pdbFile);
			
		}
		
		PdbAttributes attrs = readAttributes(pdbFile);

		Protein_3D prot = new Protein_3D();

		prot.setPDBFile(file);
		prot.setHeader(attrs.header);
		prot.setTitle(attrs.getTitles());
		prot.setDate(attrs.getDate());
		prot.setSOURCE(attrs.getSpecies());
		prot.setAuthor(attrs.getAuthor());
		prot.setPDBcode(attrs.getCode());
		prot.setModelSet(modelnumber);
		prot.setSize_x(attrs.size_x);
		prot.setSize_y(attrs.size_y);

		// Must run after setPDBFile, since readMolecule locates the cached lines through
		// mol.getPDBFile().
		readMolecule(prot, modelnumber, alteredAtoms);

		return prot;

	}

	/**
	 * Reads and sets molecule attributes from temporary cache or file, then
	 * calls readMolecule.
	 * 
	 * @throws Exception
	 */
	public Lipid_3D readLipid(File file, int modelnumber, Vector<String> alteredAtoms) throws Exception {

		// Same cache-then-store step as readProtein, needed because readMolecule reads only from
		// the cache.
		String[] pdbFile = Settings.getRawPdbData(file.getAbsolutePath());
		
		if (pdbFile == null) {
			
			pdbFile = readFile(file);
			Settings.storeRawPdbData(file.getAbsolutePath(), pdbFile);
			
		}
		
		PdbAttributes attrs = readAttributes(pdbFile);

		Lipid_3D lip = new Lipid_3D();

		lip.setPDBFile(file);
		lip.setHeader(attrs.header);
		lip.setTitle(attrs.getTitles());
		lip.setDate(attrs.getDate());
		lip.setSOURCE(attrs.getSpecies());
		lip.setAuthor(attrs.getAuthor());
		lip.setPDBcode(attrs.getCode());
		lip.setSize_x(attrs.size_x);
		lip.setSize_y(attrs.size_y);
		lip.setModelSet(modelnumber);

		// Must run after setPDBFile, since readMolecule locates the cached lines through
		// mol.getPDBFile().
		readMolecule(lip, modelnumber, alteredAtoms);

		return lip;

	}

	/**
	 * Returns every line of the file in order, without line terminators; an empty file yields an
	 * empty array and an unreadable one an IOException.
	 */
	public String[] readFile(File file) throws IOException {

		if (!file.canRead())
			throw new IOException(file.getPath() + " cannot be resolved");

		Vector<String> v = new Vector<String>();

		BufferedReader br = new BufferedReader(new FileReader(file));
		while (true) {
			String s = br.readLine();
			if (s == null) {
				break;
			}
			v.addElement(s);
		}

		br.close();

		return v.toArray(new String[0]);

	}

	public PdbAttributes readAttributes(File file) throws IOException {
		
		return readAttributes(readFile(file));
		
	}

	
	/**
	 * Scans lines from the top and stops at the first null entry; a record type that appears
	 * several times overwrites or, for TITLE and AUTHOR, appends.
	 */
	public PdbAttributes readAttributes(String[] pdbFile) throws IOException {

		PdbAttributes attrs = new PdbAttributes();

		// Brechen sofort ab wenn alle beisammen sind
		boolean HEADERread = false;
		boolean TITLEread = false;
		boolean SOURCEread = false;
		boolean AUTHORread = false;
		boolean SIZEread = false;

		for (int i = 0; i < pdbFile.length; i++) {

			String line = pdbFile[i];

			if (line == null)
				break;

			else if (line.startsWith("HEADER")) {

				// PDB HEADER records are fixed-column: substring(9, 50) is columns 10 to 50, (50,
				// 60) columns 51 to 60 and (62, 66) columns 63 to 66. A short line throws
				// StringIndexOutOfBoundsException, which is swallowed so that field keeps its
				// previous value.
				try {

					attrs.header = line.substring(9, 50).trim();

				} catch (Exception e) {
					;
				}

				try {

					attrs.date = line.substring(50, 60).trim();

				} catch (Exception e) {
					;
				}
				
				try {

					attrs.code = line.substring(62, 66).trim();

				} catch (Exception e) {
					;
				}

				HEADERread = true;

			}

			else if (line.startsWith("TITLE")) {

				// replaceAll removes every occurrence of the word TITLE in the line, then the rest
				// is trimmed and appended with a newline, so continuation lines build one
				// multi-line title.
				String string = line.replaceAll("TITLE", "");
				attrs.title = attrs.title + string.trim() + '\n';
				TITLEread = true;

			} else if (line.startsWith("AUTHOR")) {

				String string = line.replaceAll("AUTHOR", "");
				attrs.author = attrs.author + string.trim() + '\n';
				AUTHORread = true;

			} else if (line.startsWith("SOURCE")) {

				// Only SOURCE lines carrying ORGANISM_SCIENTIFIC mark the source as read; the text
				// after that key, trimmed, becomes the species.
				if (line.contains("ORGANISM_SCIENTIFIC: ")) {

					String[] strings = line.split("ORGANISM_SCIENTIFIC: ");

					if (strings.length >= 2) {

						if (strings[1] != null) {

							attrs.source = strings[1].trim();

						}

						SOURCEread = true;

					}

				}

			}
			
			else if (line.startsWith("REMARK   <MEMBRANE_ATTRIBUTES Width")) {
				
				// The offsets skip the key, equals sign and opening quote: for Width="120"
				// Height="80", posWidth + 7 points at 1, the next quote ends the number, giving
				// 120; Height needs 8 because the key is one letter longer. A non-numeric value
				// throws NumberFormatException out of this method.
				int x, y;
				int posWidth = line.indexOf("Width");
				String widthContent = line.substring(posWidth + 7, line.indexOf("\"", posWidth + 8));
				x = Integer.parseInt(widthContent);
				
				int posHeigth = line.indexOf("Height");
				y = Integer.parseInt(line.substring(posHeigth + 8, line.indexOf("\"", posHeigth + 9)));
				
				attrs.size_x = x;
				attrs.size_y = y;

				SIZEread = true;

			} else if (!HEADERread 
					|| !TITLEread 
					|| !SOURCEread 
					|| !AUTHORread 
					|| !SIZEread) {

			} else {

				return attrs;

			}

		}

		// Reached when the lines run out or a null entry appears before all five records were
		// seen; missing fields keep their PdbAttributes defaults.
		return attrs;

	}

	/**
	 * Reads the atoms of the given model from the cached pdb data, applies the
	 * altered atom positions, collects the chain ids and centers the molecule.
	 */
	public void readMolecule(Molecule_3D mol, int modelnumber, Vector<String> alteredAtoms) throws Exception {

		// Daten einlesen und in Form bringen
		mol.setModelcount(countModels(Settings.getRawPdbData(mol.getPDBFile().getAbsolutePath())));
		// Model count comes from the whole cached file, while the atom lines come only from the
		// requested model.
		String[] alllines = readModel(Settings.getRawPdbData(mol.getPDBFile().getAbsolutePath()), modelnumber);
		Vector<Atom> allAtoms = new Vector<Atom>();
		Hashtable<String, String> diffChainIDs = new Hashtable<String, String>();

		// Each alteredAtoms entry is "index x y z" separated by single spaces, where index counts
		// lines of the selected model, TER lines included. Entries that fail to parse or whose
		// index lies outside the model are silently ignored.
		Point3f[] alteredPoints = new Point3f[alllines.length];
		if (alteredAtoms != null) {
			for (int i = 0; i < alteredAtoms.size(); i++) {
				try {
					String[] s = (alteredAtoms.get(i)).split(" ");
					int index = Integer.parseInt(s[0].trim());
					Point3f p = new Point3f(Float.parseFloat(s[1].trim()), Float.parseFloat(s[2].trim()),
							Float.parseFloat(s[3].trim()));
					alteredPoints[index] = p;
				} catch (Exception e) {
					;
				}
			}
		}

		// A line the Atom constructor rejects is skipped entirely, including its chain id, so
		// alteredPoints indices still refer to model lines, not to kept atoms.
		for (int i = 0; i < alllines.length; i++) {
			try {
				Atom atom = new Atom(alllines[i]);
				if (alteredPoints[i] != null) {
					atom.position = alteredPoints[i];
				}
				allAtoms.addElement(atom);
			} catch (Exception e) {
				continue;
			}
			try {
				// The chain id is PDB column 22. It is kept only when MyToolkit.getCharacterPosOf
				// does not report -1; a blank id leaves an empty string, whose charAt(-1) throws
				// and is swallowed.
				String chainId = alllines[i].substring(21, 22).trim();
				if (MyToolkit.getCharacterPosOf(chainId.charAt(chainId.length() - 1)) != -1) {
					diffChainIDs.put(chainId, "");
				}
			} catch (Exception e) {
				;
			}
		}

		// Fewer than four parsed atoms rejects the whole model.
		if (allAtoms.size() < 4)
			throw new Exception("Pdb File is not valid - too few different Atoms");

		mol.atoms = allAtoms.toArray(new Atom[0]);

		/** Points normalisieren - Moleküle mittig anordnen */
		MyBounds mybounds = new MyBounds(mol.atoms);

		// The centre is fixed before this loop, so every atom is shifted by the same vector and
		// the bounding box becomes centred on the origin.
		for (int i = 0; i < mol.atoms.length; i++) {

			Atom a = mol.atoms[i];
			a.position.sub(mybounds.center);

		}

		// Geometry is refreshed after the shift so it reflects the centred positions.
		mol.updateGeometry();
		mol.setChainIDs(diffChainIDs.keySet());
	}

	/**
	 * Counts MODEL records across the whole file; a file without them reports 0.
	 */
	private int countModels(String[] rawPdbData) {

		int counter = 0;

		for (int i = 0; i < rawPdbData.length; i++) {

			String line = rawPdbData[i];

			if (line.startsWith("MODEL")) {

				counter++;

			}

		}

		return counter;

	}

	/**
	 * Tags for the axis chosen as longest; only their identity matters, as they are compared with
	 * each other in shapeIt.
	 */
	private static final int X_HIGH = 1;
	private static final int Y_HIGH = 3;
	private static final int Z_HIGH = 5;

	/**
	 * Reference directions -z and +z in the xz plane, against which calculateLevelExtremes
	 * measures the sector angle of each point.
	 */
	private static final Vector3f ref = new Vector3f(0f, 0f, -1f);
	private static final Vector3f ref2 = new Vector3f(0f, 0f, 1f);

	private static int directions;
	private static float eachangle;

	/**
	 * Builds a triangle hull around the atoms of the molecule, calculates its
	 * normals and sets it as the geometry of the molecule's shape.
	 */
	public void shapeIt(Molecule_3D mol) {

		// Bounds are normalised and scaled by the same factor as allPoints below, so their widths
		// and upper values are in the same units as the points being sliced.
		MyBounds mybounds = new MyBounds(mol.atoms);
		int l = mol.atoms.length;
		mybounds.normalize();
		mybounds.scale(Settings.getJ3D_Angstrom_Scale());

		// Copies are scaled and rotated here, so the atom positions themselves stay untouched.
		Point3f[] allPoints = new Point3f[l];
		for (int i = 0; i < l; i++) {

			allPoints[i] = (new Point3f(mol.atoms[i].position));

			allPoints[i].scale(Settings.getJ3D_Angstrom_Scale());

		}

		boolean calcAtoms = false;

		// A negative maxAtomRadius marks a molecule whose atom colours and radii have not been
		// looked up yet; the lookup runs once and the resulting maximum radius is stored.
		if (mol.maxAtomRadius < 0) {
			calcAtoms = true;
		}

		if (calcAtoms) {
			float maxAtomRadius = 0;
			for (int i = 0; i < mol.atoms.length; i++) {

				Atom a = mol.atoms[i];

				String name = a.name.trim().toUpperCase();

				a.color = Settings.AtomValues.getColor(name);
				a.radius = Settings.AtomValues.getRadius(name);

				maxAtomRadius = Math.max(maxAtomRadius, a.radius);

			}
			mol.maxAtomRadius = maxAtomRadius;
		}

		/**
		 * Zylinder erzeugen
		 * 
		 * 1) die größte Seite suchen 2) alle Punkte über diese in Scheiben
		 * teilen 3) Den höchsten Punkt suchen 4) Die Punkte außenrum um die
		 * errechneten Mittelpunkte anordnen 5) Die äußersten Punkte der Scheiben
		 * verbinden und schließen
		 */

		int rotateUpwardsFromPos = -1;

		// Ties go to the later test, so Z beats Y and Y beats X: with widthX = widthZ = 5 and
		// widthY = 3 the hull is built along Z.
		float f = Math.max(mybounds.widthX, mybounds.widthZ);
		f = Math.max(f, mybounds.widthY);

		if (mybounds.widthX == f)
			rotateUpwardsFromPos = X_HIGH;
		if (mybounds.widthY == f)
			rotateUpwardsFromPos = Y_HIGH;
		if (mybounds.widthZ == f)
			rotateUpwardsFromPos = Z_HIGH;

		Matrix3f matrix = MyToolkit.createAUnitMatrix();

		float uppestPoint;
		float allLevelsHeight;

		// The rotation turns the chosen axis upright so slicing can always run along y; the sweep
		// starts at the bounds' upper value on that axis and covers its full width.
		if (rotateUpwardsFromPos == X_HIGH) {

			MyToolkit.rotate_Z_Axis_Matrix(matrix, -90f);
			uppestPoint = mybounds.upper.x;
			allLevelsHeight = mybounds.widthX;

		} else if (rotateUpwardsFromPos == Y_HIGH) {

			uppestPoint = mybounds.upper.y;
			allLevelsHeight = mybounds.widthY;

		} else {

			MyToolkit.rotate_X_Axis_Matrix(matrix, 90f);
			uppestPoint = mybounds.upper.z;
			allLevelsHeight = mybounds.widthZ;

		}

		for (int i = 0; i < l; i++) {

			allPoints[i] = MyToolkit.transformToNewPoint(matrix, allPoints[i]);

		}

		Vector<Point3f[]> allLevels = new Vector<Point3f[]>();

		int mod, minp;
		
		if (Settings.isAutomaticDetailSettings) {
			
			mod = 8;
			minp = 4;
			
		} else {
			
			mod = Settings.precision_modifier;
			minp = Settings.getDETAIL_MIN_PRECISION();
			
		}
		
		// Slice count is height times modifier, truncated, with a lower bound: height 2.3 with mod
		// 8 gives 18 slices, height 0.3 gives 2 and is raised to minp, 4 in automatic mode.
		numberOfIntervals = (int) (allLevelsHeight * mod);

		if (numberOfIntervals < minp) {
			
			numberOfIntervals = minp;
			
		}
		
		float step = allLevelsHeight / numberOfIntervals;
		// Each level covers y from lend to lbegin with both ends inclusive, so a point lying
		// exactly on a boundary joins two adjacent levels.
		float lbegin = uppestPoint;
		float lend = uppestPoint - step;
		// Both caps start at the origin, so pTop is replaced only by points with y at or above 0
		// and pBottom only by points at or below 0; on equal y the later atom wins.
		Point3f pTop = new Point3f();
		Point3f pBottom = new Point3f();

		for (int level = 0; level < numberOfIntervals; level++) {

			Vector<Point3f> levelpoints = new Vector<Point3f>();

			for (int i = 0; i < l; i++) {

				Point3f p = allPoints[i];

				Point3f current = p;

				if (level == 0 && current.y >= pTop.y) {

					pTop = current;

				}

				if (level == numberOfIntervals - 1 && current.y <= pBottom.y) {

					pBottom = current;

				}

				if (!(current.y > lbegin || current.y < lend)) {

					levelpoints.addElement(current);

				}

			}

			// Levels without points are dropped, so allLevels may hold fewer rings than
			// numberOfIntervals and the rings on either side of a gap are stitched directly.
			if (!levelpoints.isEmpty()) {

				allLevels.add(calculateLevelExtremes(levelpoints.toArray(new Point3f[0])));

			}

			lbegin -= step;
			lend -= step;

		}

		// Flat triangle list: every three consecutive entries form one triangle, which redoMesh
		// and handleOutsiders rely on.
		Vector<Point3f> finals = new Vector<Point3f>();
		int levelcount = allLevels.size();

		for (int i = 0; i < levelcount; i++) {

			try {

				Point3f[] currents = allLevels.get(i);

				// Any exception inside this try, including this one, is swallowed at the end, so a
				// bad ring contributes no triangles but later rings are still processed.
				for (int w = 0; w < currents.length; w++) {

					if (currents[w] == null) {

						throw new Exception("Pdb_Reader: No levelpoints in level " + i + " !");

					}

				}

				// The last ring is fanned to pBottom and the loop ends. With only one ring this
				// branch runs at i == 0 first, so no top cap is built.
				if (i == levelcount - 1) {

					// Table-Bottom

					for (int d = 0; d < directions; d++) {

						// next wraps from directions - 1 back to 0, closing each ring.
						int next = d;

						if (next < (directions - 1))
							next++;
						else
							next = 0;

						try {

							// Triangles with two equal vertices are skipped; they arise when
							// calculateLevelExtremes copied a neighbour into an empty sector.
							if (!pBottom.equals(currents[next]) && !pBottom.equals(currents[d])
									&& !currents[next].equals(currents[d])) {

								finals.add(currents[next]);
								finals.add(currents[d]);
								finals.add(pBottom);

							}

						} catch (Exception e) {
							;
						}

					}

					break;

				}

				// The first ring is fanned to pTop, listing vertices in the reverse order of the
				// bottom cap.
				if (i == 0) {

					// Table-Top
					
					for (int d = 0; d < directions; d++) {

						int next = d;

						if (next < (directions - 1))
							next++;
						else
							next = 0;

						try {

							if (!pTop.equals(currents[d]) && !pTop.equals(currents[next])
									&& !currents[d].equals(currents[next])) {

								finals.add(pTop);
								finals.add(currents[d]);
								finals.add(currents[next]);

							}

						} catch (Exception e) {
							;
						}

					}

				}

				// Each sector between ring i and ring i + 1 becomes a quad split into two
				// triangles: (plus[d], cur[next], cur[d]) and (cur[next], plus[next], plus[d]).
				if (i < levelcount - 1) {

					Point3f[] currentsplus = allLevels.get(i + 1);

					for (int w = 0; w < currentsplus.length; w++) {

						if (currentsplus[w] == null) {

							throw new Exception("Pdb_Reader: No levelpoints in level " + i + " !");

						}

					}

					for (int d = 0; d < directions; d++) {

						int next = d;

						if (next < (directions - 1))
							next++;
						else
							next = 0;

						try {

							if (!currents[next].equals(currents[d]) && !currents[next].equals(currentsplus[d])
									&& !currents[d].equals(currentsplus[d])) {

								finals.add(currentsplus[d]);
								finals.add(currents[next]);
								finals.add(currents[d]);

							}

						} catch (Exception e) {
							;
						}

						try {
							if (!currents[next].equals(currentsplus[d]) && !currents[next].equals(currentsplus[next])
									&& !currentsplus[d].equals(currentsplus[next])) {

								finals.add(currents[next]);
								finals.add(currentsplus[next]);
								finals.add(currentsplus[d]);

							}

						} catch (Exception e) {
							;
						}

					}

				}

			} catch (Exception e) {
				;
			}

		}

		/**
		 * Punkte und die Render-Liste um befindliches entsprechend des ursprünglichen
		 * Vektors rotieren
		 */
		matrix = MyToolkit.createAUnitMatrix();

		if (rotateUpwardsFromPos == X_HIGH)
			MyToolkit.rotate_Z_Axis_Matrix(matrix, 90f);
		if (rotateUpwardsFromPos == Z_HIGH)
			MyToolkit.rotate_X_Axis_Matrix(matrix, -90f);

		for (int i = 0; i < l; i++) {

			allPoints[i] = MyToolkit.transformToNewPoint(matrix, allPoints[i]);

		}

		for (int i = 0; i < finals.size(); i++) {

			Point3f p = finals.get(i);
			p = MyToolkit.transformToNewPoint(matrix, p);
			finals.set(i, p);

		}

		/**
		 * Der Shape setzen
		 */
		mol.setRotationMatrix(MyToolkit.createAUnitMatrix());
		// points.length is always a multiple of three because finals only grows by whole
		// triangles, matching what TriangleArray expects.
		Point3f[] points = finals.toArray(new Point3f[0]);
		mol.setTrianglePoints(points);
		TriangleArray geo = new TriangleArray(points.length, TriangleArray.COORDINATES | TriangleArray.NORMALS
				| TriangleArray.COLOR_3);

		// GeometryInfo serves only to compute normals; unindexify makes the normal list line up
		// one-to-one with points before it is copied into geo.
		GeometryInfo gi = new GeometryInfo(GeometryInfo.TRIANGLE_ARRAY);
		gi.setCoordinates(points);
		NormalGenerator normal = new NormalGenerator();
		normal.generateNormals(gi);
		gi.unindexify();

		geo.setCoordinates(0, points);
		geo.setNormals(0, gi.getNormals());
		// Intersection capability lets the shape's geometry take part in Java 3D picking and
		// intersection tests.
		geo.setCapability(TriangleArray.ALLOW_INTERSECT);

		mol.getShape().setGeometry(geo);

		Point3f lower = mol.getLower(false);
		Point3f upper = mol.getUpper(false);

		// Box dimensions come from the molecule's unrotated lower and upper corners, using the
		// absolute difference on each axis.
		Box box = new Box(Math.abs(upper.x - lower.x), Math.abs(upper.y - lower.y), Math.abs(upper.z - lower.z), null);

		mol.setUnrotatedBounds(box);

	}

	/**
	 * With modelnumber below 1 every atom line of the file is taken; otherwise collection starts
	 * at the MODEL line whose number matches, e.g. "MODEL        2" for 2, and stops at the next
	 * ENDMDL. A MODEL line with a non-numeric number throws NumberFormatException.
	 */
	public String[] readModel(String[] strings, int modelnumber) {

		Vector<String> all = new Vector<String>();

		boolean started = false;

		if (modelnumber < 1)
			started = true;

		for (int i = 0; i < strings.length; i++) {

			String line = strings[i];

			if (line == null)
				break;

			if (!started && line.startsWith("MODEL")) {

				if (modelnumber == new Integer(line.replaceAll("MODEL", "").trim()).intValue()) {

					started = true;

				}

			} else if (started) {

				if (modelnumber > 0 && line.startsWith("ENDMDL")) {

					break;

				}

			}

			if (started) {

				// Residue name is columns 18 to 20; DUM residues are dropped, while lines too
				// short to hold a residue name, such as a bare TER, are kept.
				if (line.startsWith("ATOM") || line.startsWith("HETATM") || line.startsWith("TER")) {

					try {

						String residueName = line.substring(17, 20).trim();

						if (!residueName.toUpperCase().equals("DUM"))
							all.addElement(line);

					} catch (Exception e) {

						all.addElement(line);

					}

				}

			}

		}

		return all.toArray(new String[0]);

	}

	/**
	 * Reads the file directly rather than the cache. It returns false when an atom record comes
	 * before any MODEL or ENDMDL, and true once a third marker is seen: MODEL, ENDMDL, MODEL is
	 * enough, while one model wrapped in MODEL and ENDMDL yields false.
	 */
	public boolean checkForModels(File file) throws IOException {

		BufferedReader br = new BufferedReader(new FileReader(file));
		int counter = 0;

		while (true) {

			String line = br.readLine();

			if (line == null)
				break;

			if (counter == 0 && (line.startsWith("ATOM") || line.startsWith("HETATM"))) {

				br.close();
				return false;

			} else if (line.startsWith("MODEL") || line.startsWith("ENDMDL")) {

				counter++;

			}

			if (counter > 2) {

				br.close();
				return true;

			}

		}

		br.close();

		return false;

	}

	/**
	 * Picks atoms whose names contain N or P, or failing that O, and derives a rotation from their
	 * mean angular position; with none found the identity is returned.
	 */
	public static Matrix3f autorotateUpwards(Lipid_3D lip) {
		
		Vector<Point3f> NP = new Vector<Point3f>();
		Vector<Point3f> O = new Vector<Point3f>();
		
		Atom[] allatoms = lip.atoms;
		
		if (allatoms == null || allatoms.length < 1)
			return MyToolkit.createAUnitMatrix();
		
		for (int i = 0; i < allatoms.length; i++) {
			
			String name = allatoms[i].name;
			
			if (name.contains("N") || name.contains("P")) {
				
				NP.add(new Point3f(allatoms[i].position));
				
			} else if (name.contains("O")) {
				
				O.add(new Point3f(allatoms[i].position));
				
			}
			
		}
		
		Vector<Point3f> finals;
		
		if (!NP.isEmpty()) {
			
			finals = NP;
			
		} else if (!O.isEmpty()) {
			
			finals = O;
			
		} else {
			
			return MyToolkit.createAUnitMatrix();
			
		}
		// Signed angle between -z and each point projected onto the xz plane, negative when x is
		// at or below 0: points at (1, 0, -1) and (-1, 0, -1) give +45 and -45, averaging 0.
		float angleY = 0;
		Vector3f vector = new Vector3f(0f, 0f, -1f);
		
		for (int i = 0; i < finals.size(); i++) {
			
			Vector3f currentOnlyY = new Vector3f(finals.get(i).x, 0f, finals.get(i).z);
			
			if (currentOnlyY.x <= 0) {
				
				angleY -= (float) Math.toDegrees(vector.angle(currentOnlyY));
				
			} else {
				
				angleY += (float) Math.toDegrees(vector.angle(currentOnlyY));
				
			}
			
		}
		
		angleY /= finals.size();
		
		Matrix3f matrix = MyToolkit.createAUnitMatrix();
		
		MyToolkit.rotate_Y_Axis_Of_CoordinateSystem(matrix, angleY);
		
		float angleZ = 0;
		Vector3f upvector = new Vector3f(0f, 1f, 0f);
		
		// Points are rotated in place by the first matrix, then the signed angle to +y is taken in
		// the yz plane, positive when z is at or below 0, and averaged.
		for (int i = 0; i < finals.size(); i++) {
			
			finals.set(i, MyToolkit.transformToNewPoint(matrix, finals.get(i)));
			
			Vector3f currentOnlyZ = new Vector3f(0f, finals.get(i).y, finals.get(i).z);
			
			if (currentOnlyZ.z <= 0) {
				
				angleZ += (float) Math.toDegrees(upvector.angle(currentOnlyZ));
				
			} else {
				
				angleZ -= (float) Math.toDegrees(upvector.angle(currentOnlyZ));
				
			}
			
		}
		
		angleZ /= finals.size();
		
		// The returned matrix applies the coordinate-system Y rotation first, then rotations about
		// X by angleZ and about Y by angleY.
		MyToolkit.rotate_X_Axis_Matrix(matrix, angleZ);
		MyToolkit.rotate_Y_Axis_Matrix(matrix, angleY);
		
		return matrix;
		
	}

	/**
	 * Reads a single Data-Section from a pdb-file and returns it
	 * 
	 * @throws IOException
	 */
	public String[] readSection(File file, String tag) throws IOException {

		// Reads only the cached lines and returns the first contiguous run whose first six
		// columns, trimmed, equal tag ignoring case.
		String[] data = Settings.getRawPdbData(file.getAbsolutePath());

		Vector<String> all = new Vector<String>();

		boolean started = false;
		
		for (int i = 0; i < data.length; i++) {
			
			try {
				
				// Check if ending line

				String line = data[i];

				// The run ends at the first line not starting with tag; this test is
				// case-sensitive, unlike the column comparison below.
				if (line == null || (started && !line.startsWith(tag))) {

					break;

				}

				// check if starting line
				if (!started && line.substring(0, 6).trim().equalsIgnoreCase(tag)) {

					started = true;

				}

				// content check
				if (started) {

					if (started && line.substring(0, 6).trim().equalsIgnoreCase(tag)) {

						all.addElement(line);

					}

				}
				
			} catch (Exception e) {;}
			
		}

		return all.toArray(new String[0]);

	}
	
	/**
	 * Returns one point per sector, namely the point farthest from the level's centre in that
	 * sector, with every entry filled.
	 */
	public Point3f[] calculateLevelExtremes(Point3f[] levelpoints) {

		float maxx = -1000000f;
		float maxz = -1000000f;
		float minx = 1000000f;
		float minz = 1000000f;

		float[] distances = new float[directions];
		Point3f[] output = new Point3f[directions];
		
		for (int i = 0; i < directions; i++) {
			
			distances[i] = 0;
			
		}

		int l = levelpoints.length;
		
		for (int i = 0; i < l; i++) {
			
			Point3f p = levelpoints[i];
			minx = Math.min(minx, p.x);
			minz = Math.min(minz, p.z);
			maxx = Math.max(maxx, p.x);
			maxz = Math.max(maxz, p.z);
			
		}

		// The centre is the midpoint of the level's xz bounding rectangle, not the mean of its
		// points.
		float cx = minx + (Math.abs(maxx - minx) / 2f);
		float cz = minz + (Math.abs(maxz - minz) / 2f);

		for (int i = 0; i < l; i++) {
			
			Point3f p = levelpoints[i];

			Vector3f modified = new Vector3f(p.x - (cx), 0f, p.z - (cz));

			float angle;
			
			// Angles run from 0 to about pi against -z for x > 0 and from about pi to 2 pi against
			// +z otherwise. With 10 directions a point straight out along +x gets 1.571 rad,
			// sector 2, and one along -x gets about 4.712 rad, sector 7.
			if (modified.x > 0) {
				
				angle = modified.angle(ref);

			}
			
			else {
				
				angle = modified.angle(ref2) + 3.1415918f;

			}

			int index = (int) (angle / eachangle);

			float lenght = modified.length();

			// Strict comparison with an initial 0 means a point at the exact centre is never
			// stored.
			if (lenght > distances[index]) {
				
				output[index] = p;
				distances[index] = lenght;
				
			}

		}

		// Empty buckets are filled from a neighbour so every entry is non-null: bucket 0 takes the
		// first filled bucket, or the first point when all points lie at the centre, and every
		// later one copies its predecessor.
		for (int i = 0; i < directions; i++) {
			
			if (i == 0 && output[0] == null) {
				
				for (int j = 1; j < output.length; j++) {
					
					if (output[j] != null) {
						
						output[0] = output[j];
						break;
						
					}
					
				}
				if (output[0] == null) output[0] = levelpoints[0];
				
			}

			// Copying the predecessor makes a run of empty sectors repeat the last filled point,
			// which produces the duplicate vertices shapeIt later drops.
			if (output[i] == null) {
				
				if (i > 0) {
					
					output[i] = output[i - 1];
					
				} else {
					
					output[i] = output[directions - 1];
					
				}
				
			}
			
		}

		return output;

	}
	
	/**
	 * Ray and containment helpers used by handleOutsiders and performCorrections.
	 */
	private final IntersectionUtils utils = new IntersectionUtils();
	private final IntersectManager intersector = new IntersectManager();
	
	/**
	 * Pushes every hull vertex outward, then finds atom points that are not hull vertices and lie
	 * outside the hull, and folds them into it farthest-first by ray from the origin. Points no
	 * ray placed get a second attempt from the nearest hull vertex that counts as inside.
	 */
	private void performCorrections(Vector<Point3f> finals, Point3f[] allPoints) {

		for (int i = 0; i < finals.size(); i++) {

			// Stretching works in place on the referenced object, so a Point3f shared by several
			// triangles is pushed once per occurrence.
			stretchPoint(finals.get(i), new Point3f());

		}

		Vector<Point3f> noTrianglePoints = new Vector<Point3f>();

		for (int i = 0; i < allPoints.length; i++) {

			Point3f p = allPoints[i];

			if (!finals.contains(p)) {

				noTrianglePoints.add(p);

			}

		}
		/**
		 * Punkte sammeln, die in keinem Dreieck vorkommen und außerhalb des
		 * Mesh liegen, nach Abstand sortieren und in das erste vom Strahl
		 * getroffene Dreieck einfügen.
		 */

		Vector<Point3f> outsiders = new Vector<Point3f>();

		for (int i = 0; i < noTrianglePoints.size(); i++) {

			Point3f p = noTrianglePoints.get(i);

			float[] hull = redoMesh(finals, p);

			boolean inside = intersector.isCompletelyInside(new Point3d(p), hull);

			if (!inside) {

				outsiders.add(p);

			}

		}

		ComparableVector[] cv = new ComparableVector[outsiders.size()];

		for (int i = 0; i < cv.length; i++) {

			cv[i] = new ComparableVector(outsiders.get(i));

		}

		// compareTo puts longer vectors first, so outsiders are handled starting with the one
		// farthest from the origin.
		Arrays.sort(cv);

		outsiders = new Vector<Point3f>();

		for (int i = 0; i < cv.length; i++) {

			outsiders.add(cv[i].originalPoint);

		}

		handleOutsiders(outsiders, finals, new Point3f());

		/**
		 * Für die übrigen Punkte den nächstliegenden Mesh-Punkt, der innerhalb
		 * des Mesh liegt, als neuen Ausgangspunkt des Strahls verwenden.
		 */

		if (!outsiders.isEmpty()) {

			for (int i = 0; i < outsiders.size(); i++) {

				Point3f current = outsiders.get(i);

				Vector<Point3f> vec = new Vector<Point3f>();
				vec.add(current);

				int size = finals.size();
				ComparableVector[] comp = new ComparableVector[size];

				// Subtracting current turns each length into the distance to current; after
				// sorting longest first, walking k downward tries the nearest vertices first.
				for (int j = 0; j < size; j++) {

					comp[j] = new ComparableVector(finals.get(j));
					comp[j].sub(new Vector3d(current));

				}

				Arrays.sort(comp);

				for (int k = comp.length - 1; k > -1; k--) {

					float[] mesh = redoMesh(finals, comp[k].originalPoint);

					if (intersector.isCompletelyInside(new Point3d(comp[k].originalPoint), mesh)) {

						handleOutsiders(vec, finals, comp[k].originalPoint);
						break;

					}

				}

			}

		}

	}

	/**
	 * Vector copy of a point that keeps the original reference, so sorting by length can map back
	 * to the list's own Point3f objects; sorting puts longer vectors first.
	 */
	class ComparableVector extends Vector3d implements Comparable<Object> {

		private static final long serialVersionUID = 1L;
		
		public Point3f originalPoint;

		public ComparableVector(Point3f originalPoint) {

			super(originalPoint);
			this.originalPoint = originalPoint;

		}

		public int compareTo(Object arg0) {

			ComparableVector other = (ComparableVector) arg0;

			if (this.length() < other.length()) {

				return 1;

			} else {

				return -1;
				
			}

		}
		
	}

	/**
	 * Casts a ray from origin to each outsider, limited to its distance. The first triangle hit is
	 * replaced by three triangles fanned to the point, which is then pushed outward from origin.
	 * Handled or already-inside points are removed from outsiders, so the caller sees only those
	 * left over.
	 */
	private void handleOutsiders(Vector<Point3f> outsiders, Vector<Point3f> finals, Point3f origin) {

		boolean breaked = false;

		for (int o = 0; o < outsiders.size(); o++) {

			Point3f point = outsiders.get(o);

			Vector3d vector = new Vector3d(point);
			Point3d center = new Point3d(origin);
			vector.sub(center);

			int size = finals.size();
			breaked = false;

			for (int i = 0; i < size; i += 3) {

				float[] hull = new float[9];
				int c = -1;

				Point3f A = finals.get(i);
				Point3f B = finals.get(i + 1);
				Point3f C = finals.get(i + 2);

				c++;
				hull[c] = A.x;
				c++;
				hull[c] = A.y;
				c++;
				hull[c] = A.z;

				c++;
				hull[c] = B.x;
				c++;
				hull[c] = B.y;
				c++;
				hull[c] = B.z;

				c++;
				hull[c] = C.x;
				c++;
				hull[c] = C.y;
				c++;
				hull[c] = C.z;

				// Removing ABC and inserting nine entries at i leaves A, C, P, C, B, P, B, A, P
				// from i on, i.e. triangles (A, C, P), (C, B, P) and (B, A, P); size is stale
				// afterwards, but the break leaves the loop at once.
				if (utils.rayTriangleArray(center, vector, (float) vector.length(), hull, 1, new Point3d(), true)) {

					finals.remove(i);
					finals.remove(i);
					finals.remove(i);
					finals.insertElementAt(point, i);
					finals.insertElementAt(A, i);
					finals.insertElementAt(B, i);
					finals.insertElementAt(point, i);
					finals.insertElementAt(B, i);
					finals.insertElementAt(C, i);
					finals.insertElementAt(point, i);
					finals.insertElementAt(C, i);
					finals.insertElementAt(A, i);

					stretchPoint(point, new Point3f(center));

					outsiders.remove(o);
					// Decrement keeps o on the element that slid into the removed slot.
					o--;
					breaked = true;
					break;

				}

			}

			if (!breaked) {

				float[] hull = redoMesh(finals, point);

				boolean inside = intersector.isCompletelyInside(new Point3d(point), hull);

				if (inside) {

					outsiders.remove(o);
					o--;

				}

			}

		}

	}

	/**
	 * Flattens the triangle list into nine floats per triangle, x, y and z for each vertex in
	 * order; the list size must be a multiple of three.
	 */
	public float[] redoMesh(Vector<Point3f> finals, Point3f tocheckwith) {

		int size = finals.size();

		float[] hull = new float[size * 3];

		int c = -1;

		for (int i = 0; i < size; i += 3) {

			Point3f A = finals.get(i);
			Point3f B = finals.get(i + 1);
			Point3f C = finals.get(i + 2);

			c++;
			hull[c] = A.x;
			c++;
			hull[c] = A.y;
			c++;
			hull[c] = A.z;

			c++;
			hull[c] = B.x;
			c++;
			hull[c] = B.y;
			c++;
			hull[c] = B.z;

			c++;
			hull[c] = C.x;
			c++;
			hull[c] = C.y;
			c++;
			hull[c] = C.z;

		}

		return hull;

	}
	
	/**
	 * Moves the point in place away from center along their joining direction by 1.01 times the
	 * angstrom scale, independent of its current distance.
	 */
	private void stretchPoint(Point3f point3f, Point3f center) {

		Vector3f v = new Vector3f(point3f);

		v.sub(center);

		v.normalize();

		v.scale(Settings.getJ3D_Angstrom_Scale());

		v.scale((float) 1.01);

		point3f.add(v);

	}
	
}
