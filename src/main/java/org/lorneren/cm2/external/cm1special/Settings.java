package org.lorneren.cm2.external.cm1special;

import java.awt.Color;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.Hashtable;
import java.util.Vector;

import javax.vecmath.Point3f;

import org.lorneren.cm2.external.dataobjects.Molecule_3D;
import org.lorneren.cm2.external.io.PdbReader_3D;
import org.lorneren.cm2.external.membranepackinglalgorithm.Atom;

/**
 * Static, process-wide settings shared by every caller. Changing them affects all later parsing
 * and collision tests.
 */
public class Settings 
{
	public static float j3D_angstrom_scale = 0.01f;

	public static int min_precision = 4;
	public static int precision_modifier = 8;

	public static int shininess_molecules = 5;
	public static int number_of_vertices_each_layer = 10;

	/**
	 * This is keyed by the absolute path of the PDB file, since getAtomsWithAlteredPositions looks
	 * data up with getPDBFile().getAbsolutePath().
	 */
	public static Hashtable<String, String[]> rawPdbData = new Hashtable<String,String[]>();

	public static boolean isAutomaticDetailSettings = true;
	public static boolean testAtomCollisionsToo = true;
	public static boolean testShapeCollisions = true;
	public static float minAtomDistanceForCollision = 0f;

	/**
	 * @return Returns the angstrom_Scale.
	 */
	public static float getJ3D_Angstrom_Scale() 
	{
		return j3D_angstrom_scale;
	}

	/**
	 * @param angstrom_Scale The angstrom_Scale to set.
	 */
	public static void setJ3D_Angstrom_Scale(float angstrom_Scale) 
	{
		Settings.j3D_angstrom_scale = angstrom_Scale;
	}

	/**
	 * @return Returns the dETAIL_MIN_PRECISION.
	 */
	public static int getDETAIL_MIN_PRECISION() 
	{
		return min_precision;
	}

	/**
	 * @param detail_min_precision The dETAIL_MIN_PRECISION to set.
	 */
	public static void setDETAIL_MIN_PRECISION(int detail_min_precision) 
	{
		Settings.min_precision = detail_min_precision;
	}

	/**
	 * @return Returns the dETAIL_PRECISION_MODIFIER.
	 */
	public static int getDETAIL_PRECISION_MODIFIER() 
	{
		return precision_modifier;
	}

	/**
	 * @param detail_precision_modifier The dETAIL_PRECISION_MODIFIER to set.
	 */
	public static void setDETAIL_PRECISION_MODIFIER(int detail_precision_modifier) 
	{
		Settings.precision_modifier = detail_precision_modifier;
	}

	/**
	 * @return Returns the sHININESS_MOLECULES.
	 */
	public static int getSHININESS_MOLECULES() 
	{
		return Settings.shininess_molecules;
	}

	/**
	 * @param shininess The sHININESS_MOLECULES to set.
	 */
	public static void setSHININESS_MOLECULES(int shininess) 
	{
		Settings.shininess_molecules = shininess;
	}

	/**
	 * @return Returns the dETAIL_DEFAULTVERTICES.
	 */
	public static int getDETAIL_DEFAULTVERTICES() 
	{
		return number_of_vertices_each_layer;
	}

	/**
	 * @param detail_defaultvertices The dETAIL_DEFAULTVERTICES to set.
	 */
	public static void setDETAIL_DEFAULTVERTICES(int detail_defaultvertices) 
	{
		Settings.number_of_vertices_each_layer = detail_defaultvertices;
	}

	/**
	 * @return Returns the automatic_detail_settings.
	 */
	public static boolean automaticDetailSettings() 
	{
		return isAutomaticDetailSettings;
	}

	/**
	 * @param isSet The automatic_detail_settings to set.
	 */
	public static void setAutomaticDetailSettings(boolean isSet) 
	{
		isAutomaticDetailSettings = isSet;
	}

	/**
	 * @return Returns the testShapeCollisions.
	 */
	public static boolean testShapeCollisions() 
	{
		return testShapeCollisions;
	}

	/**
	 * @param testShapeCollisions The testShapeCollisions to set.
	 */
	public static void setTestShapeCollisions(boolean testShapeCollisions) 
	{
		Settings.testShapeCollisions = testShapeCollisions;
	}

	/**
	 * @return Returns the testAtomCollisionsToo.
	 */
	public static boolean testAtomCollisionsToo() 
	{
		return testAtomCollisionsToo;
	}

	/**
	 * @param testAtomCollisionsToo The testAtomCollisionsToo to set.
	 */
	public static void setTestAtomCollisionsToo(boolean testAtomCollisionsToo) 
	{
		Settings.testAtomCollisionsToo = testAtomCollisionsToo;
	}

	/**
	 * @return Returns the minAtomDistanceForCollision.
	 */
	public static float getMinAtomDistanceForCollision() 
	{
		return minAtomDistanceForCollision;
	}

	/**
	 * @param minAtomDistanceForCollision The minAtomDistanceForCollision to set.
	 */
	public static void setMinAtomDistanceForCollision(float minAtomDistanceForCollision) 
	{
		Settings.minAtomDistanceForCollision = minAtomDistanceForCollision;
	}

	/**
	 * getRawPdbData
	 * @param pdbCode
	 * @return String[]
	 */
	public static String[] getRawPdbData(String pdbCode) 
	{
		return rawPdbData.get(pdbCode);
	}

	/**
	 * storeRawPdbData
	 * @param pdbCode
	 * @param lines
	 */
	public static void storeRawPdbData(String pdbCode, String[] lines) 
	{
		// Hashtable rejects null values, so null lines remove the entry instead.
		if (lines == null) rawPdbData.remove(pdbCode);
		else rawPdbData.put(pdbCode, lines);
	}

	public static void clearRawData() 
	{
		rawPdbData.clear();
	}

	/**
	 * Represents special settings for limitation of the atom configurations for parsing pdb files.
	 * Standard settings are those like in the original pdb files, but in special cases, there is something not quite right.
	 */
	public static class LimitationSettings 
	{
		public static boolean caseSensitiveChainIds = true;
		/**
		 * The 0/1 meanings of atomserials and chains are opposite to each other.
		 */
		public static int atomserials = 1;// 0=STARTATONE, 1=CONTINUATION(last one +1)
		public static int chains = 1;// 0=CONTINUATION(last one +1) , 1=STARTATONE
		public static boolean assignResSeqNumbers = false;// if there are strange resSeqNumbers, replace all of them with a different number
		public static boolean all99999 = true;// if all coordinates are 99999, use atom serials as coordinates
		public static boolean adoptTitleSections = false;// when parsing the value 0000TITLECONTINUATIO Q-4-(2,5-Dihydroxyphenol-azolylben; the 2,5-... will be added to the title
		public static boolean reverseParsing = true;// parses the file at the back end until it parses an ATOM...
	}


	/**
	 * Represents additional information resources of atoms.
	 */
	public static class AtomValues 
	{
		/**
		 * A relative path is resolved against the working directory of the process.
		 */
		public static File UAMUFILE = new File("unified_atomic_mass_units.txt");
		private static Hashtable<String, Float> massValues = new Hashtable<String,Float>();
		private static Hashtable<String, Float> radiusValues = new Hashtable<String,Float>();
		private static Hashtable<String, Color> colors = new Hashtable<String,Color>();
		private static boolean loaded = false;

		/**
		 * Gets the UAMUFILE.
		 *
		 * @return The UAMUFILE.
		 */
		public static File getUAMUFILE() 
		{
			return UAMUFILE;
		}

		/**
		 * Sets the UAMUFILE.
		 *
		 * @param uamufile The file.
		 */
		public static void setUAMUFILE(File uamufile) 
		{
			UAMUFILE = uamufile;
		}

		/**
		 * Loads the resource.
		 * @throws Exception If there is something wrong with the resource.
		 */
		public static void load() 
		throws Exception 
		{
			// The first two lines are skipped as a header. Each following line must have exactly
			// four ':'-separated fields: name, mass, "r,g,b" color and radius.
			BufferedReader br = new BufferedReader(new FileReader(UAMUFILE));
			br.readLine();
			br.readLine();
			while (true) 
			{
				String line = br.readLine();
				if (line == null) break;
				try 
				{
					String[] s2 = line.split(":");
					if (s2.length == 4) 
					{
						// Keys are uppercased here, but the lookups below do not uppercase their
						// key, so lowercase atom names find no entry.
						String key = s2[0].trim().toUpperCase();
						// A comma decimal separator is accepted. If the mass does not parse, the
						// whole line is skipped, including its color and radius.
						massValues.put(key, Float.parseFloat(s2[1].trim().replaceAll(",", ".")));
						try 
						{
							String[] rgb = s2[2].trim().split(",");
							Color color = new Color(Integer.parseInt(rgb[0]), Integer.parseInt(rgb[1]), Integer.parseInt(rgb[2]));
							colors.put(key, color);
						}
						catch (Throwable e) 
						{
							// ignore
						}
						try 
						{
							// The radius is divided by 100, e.g. "170" gives 1.7. A bad color or
							// radius drops only that value.
							radiusValues.put(key, Float.parseFloat(s2[3].trim().replaceAll(",", ".")) / 100);
						}
						catch (Throwable e) 
						{
							// ignore
						}
					}
				}
				catch (Throwable e) 
				{
					// ignore line
				}
			}
			br.close();
			// loaded is set only after a full read. A failing load is retried on every later call,
			// and that call returns its default.
			loaded = true;
		}

		/**
		 * Gets the default radius of an atom. This is just a relative value.
		 *
		 * @param key The identifying name of the atom, could be through ATOM field.
		 * @return float The radius.
		 */
		public static float getRadius(String key) 
		{
			if (!loaded)
			{
				try 
				{
					load();
				}
				catch (Exception e) 
				{
					e.printStackTrace();
					return 1.f;
				}
			}
			// A null key becomes "null". Digits are removed and only the first letter is kept,
			// e.g. "CA1" becomes "C" and "OD2" becomes "O". Two-letter names such as "CL"
			// therefore use the "C" entry. Unknown names give radius 1.
			String properkey = key + "";
			for (int i = 0; i < 10; i++) properkey = properkey.replaceAll(i + "", "");
			if (properkey.length() > 1) properkey = properkey.charAt(0) + "";
			Float f = radiusValues.get(properkey);
			if (f == null) return (1.f);
			return f;
		}

		/**
		 * Gets the atomic mass of the given atom name (from the ATOM section in the pdb file).
		 * The unified atomic mass unit is defined as u = 1/12*m(C12)
		 *
		 * @param key The atom's name.
		 * @return float The atomic mass as float in u.
		 */
		public static float getMassValue(String key) 
		{
			if (!loaded) 
			{
				try 
				{
					load();
				}
				catch (Exception e) 
				{
					e.printStackTrace();
					return 0.f;
				}
			}
			String properkey = key + "";
			for (int i = 0; i < 10; i++) properkey = properkey.replaceAll(i + "", "");
			if (properkey.length() > 1) properkey = properkey.charAt(0) + "";
			Float f = massValues.get(properkey);
			// Unknown atoms weigh 0, so they add nothing to calculateAtomicMass.
			if (f == null) return (0);
			return f;
		}

		/**
		 * Calculates the atomic mass of the given molecule.
		 * The unified atomic mass unit is defined as u = 1/12*m(C12)
		 *
		 * @param mol The molecule.
		 * @return float The atomic mass as float in u.
		 */
		public static float calculateAtomicMass(Molecule_3D mol) 
		{
			if (!loaded) 
			{
				try 
				{
					load();
				}
				catch (Exception e) 
				{
					e.printStackTrace();
					return 0.f;
				}
			}
			float mass = 0;
			Atom[] atoms = mol.getAtoms(false, false);
			for (int i = 0; i < atoms.length; i++) 
			{
				mass += getMassValue(atoms[i].name);
			}
			return mass;
		}

		/**
		 * Gets the color of the given atom name (from the ATOM section in the pdb file).
		 *
		 * @param key The atom's name.
		 * @return Color The resulting color.
		 */
		public static Color getColor(String key) 
		{
			if (!loaded) 
			{
				try 
				{
					load();
				}
				catch (Exception e) 
				{
					e.printStackTrace();
					return Color.LIGHT_GRAY;
				}
			}
			String properkey = key + "";
			for (int i = 0; i < 10; i++) properkey = properkey.replaceAll(i + "", "");
			if (properkey.length() > 1) properkey = properkey.charAt(0) + "";
			Color c = colors.get(properkey);
			// Unknown atoms and a failed load both give light gray.
			if (c == null) c = Color.LIGHT_GRAY;
			return c;
		}
	}


	/**
	 * Rereads the atoms of the molecule's model from the stored raw pdb data, centers them at 0,0,0
	 * and returns the atoms of the molecule whose positions differ from these.
	 */
	public static Atom[] getAtomsWithAlteredPositions(Molecule_3D mol) 
	{
		Vector<Atom> ret = new Vector<Atom>();
		Atom[] atm = mol.getAtoms(false,false);
		try 
		{
			String[] lines = new PdbReader_3D().readModel(Settings.getRawPdbData(mol.getPDBFile().getAbsolutePath()), mol.getModelSet());
			Vector<Atom> newAtoms = new Vector<Atom>();
			for (int i = 0; i < lines.length; i++) 
			{
				try 
				{
					// Lines that do not parse as an Atom are skipped. This shifts the indexes used
					// in the comparison below.
					Atom atom = new Atom(lines[i]);
					newAtoms.addElement(atom);
				}
				catch (Exception e) 
				{
					// ignore
				}
			}

			// These are the same ±1,000,000 sentinels as in Molecule_3D_Shape.realignTPs.
			float maxx = -1000000, maxy = -1000000, maxz = -1000000;
			float minx = 1000000, miny = 1000000, minz = 1000000;

			for (int i = 0; i < newAtoms.size(); i++) 
			{
				Point3f p = newAtoms.get(i).position;
				minx = Math.min(minx, p.x);
				miny = Math.min(miny, p.y);
				minz = Math.min(minz, p.z);
				maxx = Math.max(maxx, p.x);
				maxy = Math.max(maxy, p.y);
				maxz = Math.max(maxz, p.z);
			}

			// The center is the midpoint of the bounding box, not the mean of the atoms. For
			// example, x from 2 to 10 gives 6, so the atoms shift by -6 to span -4..4.
			float cx = minx + (maxx - minx) / 2;
			float cy = miny + (maxy - miny) / 2;
			float cz = minz + (maxz - minz) / 2;

			// how much must these values change to put it at 0,0,0?
			float transx = 0 - cx, transy = 0 - cy, transz = 0 - cz;

			for (int i = 0; i < newAtoms.size(); i++) 
			{
				newAtoms.get(i).position.x += transx;
				newAtoms.get(i).position.y += transy;
				newAtoms.get(i).position.z += transz;
			}

			for (int i = 0; i < atm.length; i++) 
			{
				// Atoms are matched by index, with a tolerance of 0.001 per axis. This assumes
				// both lists are in the same order and that newAtoms has at least atm.length
				// entries.
				boolean b = Math.abs(newAtoms.get(i).position.x - atm[i].position.x) > 0.001f || Math.abs(newAtoms.get(i).position.y - atm[i].position.y) > 0.001f || Math.abs(newAtoms.get(i).position.z - atm[i].position.z) > 0.001f;
				if (b) ret.addElement(atm[i]);
			}

			return ret.toArray(new Atom[0]);
		}
		catch (Exception e1) 
		{
			e1.printStackTrace();
			// Any exception, including an index past the end of newAtoms or missing raw data,
			// returns null rather than an empty array.
			return null;
		}
	}
}
// end of class
