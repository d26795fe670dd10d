package org.lorneren.cm2.external.misc;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Vector;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import javax.tools.JavaCompiler;
import javax.tools.ToolProvider;
import javax.vecmath.Matrix3d;
import javax.vecmath.Matrix4d;
import javax.vecmath.Matrix4f;

import org.lorneren.cm1.engine.DataPool;
import org.lorneren.cm1.io.Config;
import org.lorneren.cm2.external.cm1special.Settings;
import org.lorneren.cm2.external.constants.CM2_CONSTANTS;
import org.lorneren.cm2.external.dataobjects.MembraneModel;
import org.lorneren.cm2.external.dataobjects.Molecule_3D;

/**
 * Static helpers of the membrane code for the cell program: matrices, files and jars, and the
 * 2D picture of a membrane. Angles are given in degrees.
 */
public class Cm2Toolkit
{
	public static Matrix4d createAUnitMatrix4d()
	{
		Matrix4d m = new Matrix4d();
		// A new Matrix4d is all zeros; setIdentity makes it leave points unchanged.
		m.setIdentity();
		return m;
	}

	public static Matrix4f createAUnitMatrix4f()
	{
		Matrix4f m = new Matrix4f();
		m.setIdentity();
		return m;
	}

	/**
	 * Adds a rotation about the x axis of the world after the rotation the matrix already holds
	 * (m = Rx * m).
	 */
	public static void rotate_X_Axis_Matrix(Matrix3d m, double degrees)
	{
		Matrix3d r = new Matrix3d();
		r.rotX(Math.toRadians(degrees));
		// r on the left: the old rotation acts on a point first, this one after it.
		m.mul(r, m);
	}

	/**
	 * Adds a rotation about the z axis of the world (m = Rz * m).
	 */
	public static void rotate_Z_Axis_Matrix(Matrix3d m, double degrees)
	{
		Matrix3d r = new Matrix3d();
		r.rotZ(Math.toRadians(degrees));
		m.mul(r, m);
	}

	/**
	 * The file name without its extension; for a plugin file this is the name of its class.
	 */
	public static String getSimpleName(File file)
	{
		String name = file.getName();
		// lastIndexOf keeps inner dots: "a.b.java" gives "a.b"; a name without a dot comes back
		// whole, and ".java" gives an empty string.
		int dot = name.lastIndexOf('.');
		return dot < 0 ? name : name.substring(0, dot);
	}

	/**
	 * Compiles the .java file against the program's own class path and packs the resulting
	 * classes into the jar. Throws if there is no compiler or the source does not compile.
	 */
	public static void compressToJar(File javaFile, File jar) throws Exception
	{
		JavaCompiler compiler = ToolProvider.getSystemJavaCompiler();
		if (compiler == null) throw new Exception("No Java compiler available, a JDK is needed to compile " + javaFile.getName());

		File classes = Files.createTempDirectory("cm2compile").toFile();
		try
		{
			// Null streams make the compiler use System.in, System.out and System.err, so compile
			// errors go to the console; any result other than 0 means failure.
			int result = compiler.run(null, null, null,
					"-d", classes.getAbsolutePath(),
					"-cp", System.getProperty("java.class.path"),
					javaFile.getAbsolutePath());
			if (result != 0) throw new Exception("Compile Error in " + javaFile.getName());

			Manifest manifest = new Manifest();
			manifest.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
			JarOutputStream out = new JarOutputStream(new FileOutputStream(jar), manifest);
			try
			{
				addToJar(out, classes, "");
			}
			finally
			{
				out.close();
			}
		}
		finally
		{
			// Removes the temporary class folder, itself included, also after a compile error or a
			// failed jar write.
			deleteDir(classes, true);
		}
	}

	/**
	 * Writes the files below dir into the jar, named by their path relative to the top folder.
	 */
	private static void addToJar(JarOutputStream out, File dir, String prefix) throws Exception
	{
		File[] files = dir.listFiles();
		for (int i = 0; i < files.length; i++)
		{
			// The top call passes an empty prefix, so entries are named like "pkg/Name.class",
			// without the temporary folder's own path.
			String name = prefix + files[i].getName();
			if (files[i].isDirectory())
			{
				// Folder entries end in "/" as the jar format expects.
				out.putNextEntry(new JarEntry(name + "/"));
				out.closeEntry();
				addToJar(out, files[i], name + "/");
				continue;
			}
			out.putNextEntry(new JarEntry(name));
			InputStream in = new FileInputStream(files[i]);
			byte[] bytes = new byte[1024];
			int read;
			while ((read = in.read(bytes)) >= 0) out.write(bytes, 0, read);
			in.close();
			out.closeEntry();
		}
	}

	/**
	 * Deletes everything below dir, and dir itself if deleteDirItself is set.
	 */
	public static void deleteDir(File dir, boolean deleteDirItself)
	{
		if (deleteDirItself)
		{
			Config.deleteDir(dir);
			return;
		}
		// Without deleteDirItself the folder stays and only its contents go; a missing folder
		// lists as null and nothing is deleted.
		File[] children = dir.listFiles();
		if (children == null) return;
		for (int i = 0; i < children.length; i++) Config.deleteDir(children[i]);
	}

	/**
	 * Unpacks the jar (looked up on the class path first, then as a file) into the folder.
	 */
	public static void extractFromJar(String path, String extract) throws Exception
	{
		Config.extractFromJar(path, extract);
	}

	public static boolean amIRunningOnWebstart()
	{
		return DataPool.amIRunningOnWebstart();
	}

	/**
	 * Draws a membrane as seen from above, for the texture of a membrane layer.
	 */
	public static class Membrane_Image2D_Generator
	{
		/**
		 * Returns a picture of the membrane's x/z plane, pixelsPerAngstrom pixels for each
		 * Angstrom of its size, on which each chosen molecule is a disc of its colour and radius
		 * at its x/z position: intracellular lipids first, then extracellular lipids, then
		 * proteins on top. The ground is a darker shade of the default lipid colour.
		 */
		public static BufferedImage create2DImageOfCurrentMembrane(MembraneModel model, int pixelsPerAngstrom,
				boolean drawProteins, boolean drawLipidsExtra, boolean drawLipidsIntra)
		{
			// The size must be set. A size of 0 still gives a 1 by 1 picture, as BufferedImage
			// needs positive sides; 100 Angstrom at 2 pixels per Angstrom gives 200 pixels.
			int width = Math.max(1, model.getSize().width * pixelsPerAngstrom);
			int height = Math.max(1, model.getSize().height * pixelsPerAngstrom);
			BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
			Graphics2D g = image.createGraphics();
			g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			g.setColor(CM2_CONSTANTS.MOLECULE_DEFAULTS.DEFAULTLIPIDCOLOR.darker());
			g.fillRect(0, 0, width, height);

			Vector<Molecule_3D> molecules = new Vector<Molecule_3D>();
			if (drawLipidsIntra) molecules.addAll(model.getAllLipidsIntra());
			if (drawLipidsExtra) molecules.addAll(model.getAllLipidsExtra());
			if (drawProteins) molecules.addAll(model.getAllProteins());

			// Later molecules are painted over earlier ones, hence the order intracellular,
			// extracellular, proteins.
			for (Molecule_3D mol : molecules)
			{
				// calculateRadius is in Java3D units
				float radius = mol.calculateRadius() / Settings.getJ3D_Angstrom_Scale() * pixelsPerAngstrom;
				float x = mol.getPosition().x * pixelsPerAngstrom;
				// The membrane's z becomes the picture's y, so z grows downward.
				float y = mol.getPosition().z * pixelsPerAngstrom;
				// Molecules without a colour are painted in the default lipid colour, proteins
				// included.
				Color color = mol.getColor() != null ? mol.getColor() : CM2_CONSTANTS.MOLECULE_DEFAULTS.DEFAULTLIPIDCOLOR;
				g.setColor(color);
				// fillOval takes the upper left corner and the diameter, hence x - radius; a
				// radius of 5 Angstrom at 2 pixels per Angstrom gives a disc 20 pixels across.
				g.fillOval(Math.round(x - radius), Math.round(y - radius), Math.round(2 * radius), Math.round(2 * radius));
			}
			g.dispose();
			return image;
		}
	}
}
