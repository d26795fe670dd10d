package org.lorneren.cm2.external.cm1special;

import java.awt.Color;
import java.util.Random;

import javax.media.j3d.BranchGroup;
import javax.media.j3d.Node;
import javax.media.j3d.Shape3D;
import javax.media.j3d.TransformGroup;
import javax.vecmath.Matrix3f;
import javax.vecmath.Point3f;

import org.lorneren.cm2.external.constants.CM2_CONSTANTS;

/**
 * Static helpers of the membrane code: fixed-width PDB columns, chain characters, rotation
 * matrices and Java3D capabilities. Angles are given in degrees.
 */
public class MyToolkit
{
	/**
	 * The characters a chain may be named with, in the order new chain IDs are handed out.
	 */
	public static final char[] CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789".toCharArray();

	/**
	 * One generator shared by every random colour shade.
	 */
	private static final Random random = new Random();

	/**
	 * Right-aligns the string in a field of the given width: shorter strings get leading blanks,
	 * longer ones are cut to their first width characters. extendLeft("42", 5) gives "   42".
	 */
	public static String extendLeft(String s, int width)
	{
		// A null string counts as empty, so it becomes width blanks. A width of 0 gives "" and a
		// negative width makes substring throw StringIndexOutOfBoundsException.
		if (s == null) s = "";
		if (s.length() >= width) return s.substring(0, width);
		StringBuilder sb = new StringBuilder(width);
		for (int i = s.length(); i < width; i++) sb.append(' ');
		return sb.append(s).toString();
	}

	/**
	 * Left-aligns the string in a field of the given width: shorter strings get trailing blanks,
	 * longer ones are cut to their first width characters. extendRight("1ABC", 6) gives "1ABC  ".
	 */
	public static String extendRight(String s, int width)
	{
		// Same rules as extendLeft: null counts as empty, width 0 gives "" and a negative width
		// throws.
		if (s == null) s = "";
		if (s.length() >= width) return s.substring(0, width);
		StringBuilder sb = new StringBuilder(width);
		sb.append(s);
		for (int i = s.length(); i < width; i++) sb.append(' ');
		return sb.toString();
	}

	/**
	 * Returns the index of the character in CHARS, or -1 if it is no chain character.
	 */
	public static int getCharacterPosOf(char c)
	{
		// CHARS holds each character once and the match is case-sensitive: 'A' gives 0, 'a' gives
		// 26, '0' gives 52.
		for (int i = 0; i < CHARS.length; i++)
		{
			if (CHARS[i] == c) return i;
		}
		return -1;
	}

	public static Matrix3f createAUnitMatrix()
	{
		// A new Matrix3f is all zeros; setIdentity makes it the rotation that leaves points
		// unchanged.
		Matrix3f m = new Matrix3f();
		m.setIdentity();
		return m;
	}

	public static Matrix3f copyMatrix(Matrix3f m)
	{
		// The result is a separate matrix, so rotating it leaves m as it is.
		return new Matrix3f(m);
	}

	/**
	 * Returns a new point, the given one multiplied by the matrix (m * p); p itself is left as it
	 * is.
	 */
	public static Point3f transformToNewPoint(Matrix3f m, Point3f p)
	{
		Point3f np = new Point3f(p);
		m.transform(np);
		return np;
	}

	/**
	 * Adds a rotation about the x axis of the world after the rotation the matrix already holds
	 * (m = Rx * m).
	 */
	public static void rotate_X_Axis_Matrix(Matrix3f m, float degrees)
	{
		Matrix3f r = new Matrix3f();
		r.rotX((float) Math.toRadians(degrees));
		// r stands on the left, so for a point p the old rotation acts first and this one after
		// it: m * p becomes Rx * (m * p).
		m.mul(r, m);
	}

	/**
	 * Adds a rotation about the y axis of the world (m = Ry * m).
	 */
	public static void rotate_Y_Axis_Matrix(Matrix3f m, float degrees)
	{
		Matrix3f r = new Matrix3f();
		r.rotY((float) Math.toRadians(degrees));
		m.mul(r, m);
	}

	/**
	 * Adds a rotation about the z axis of the world (m = Rz * m).
	 */
	public static void rotate_Z_Axis_Matrix(Matrix3f m, float degrees)
	{
		Matrix3f r = new Matrix3f();
		r.rotZ((float) Math.toRadians(degrees));
		m.mul(r, m);
	}

	/**
	 * Rotates about the y axis of the coordinate system the matrix describes, i.e. before the
	 * rotation it already holds (m = m * Ry).
	 */
	public static void rotate_Y_Axis_Of_CoordinateSystem(Matrix3f m, float degrees)
	{
		Matrix3f r = new Matrix3f();
		r.rotY((float) Math.toRadians(degrees));
		// r stands on the right, so it acts on a point before the rotation m already held.
		m.mul(r);
	}

	/**
	 * A random shade around CM2_CONSTANTS.MOLECULE_DEFAULTS.DEFAULTPROTEINCOLOR.
	 */
	public static Color getRandomProteinColor()
	{
		return getRandomShadeOf(CM2_CONSTANTS.MOLECULE_DEFAULTS.DEFAULTPROTEINCOLOR);
	}

	/**
	 * A random shade around CM2_CONSTANTS.MOLECULE_DEFAULTS.DEFAULTLIPIDCOLOR.
	 */
	public static Color getRandomLipidColor()
	{
		return getRandomShadeOf(CM2_CONSTANTS.MOLECULE_DEFAULTS.DEFAULTLIPIDCOLOR);
	}

	/**
	 * Keeps the hue within +-0.05 of the given colour's and picks saturation and brightness
	 * between 0.5 and 1.
	 */
	private static Color getRandomShadeOf(Color c)
	{
		float[] hsb = Color.RGBtoHSB(c.getRed(), c.getGreen(), c.getBlue(), null);
		// The hue moves up to 0.05 either way and may leave 0 to 1; Color.getHSBColor uses only
		// its fractional part, so it wraps round the colour circle.
		float hue = hsb[0] + (random.nextFloat() - 0.5f) * 0.1f;
		return Color.getHSBColor(hue, 0.5f + random.nextFloat() * 0.5f, 0.5f + random.nextFloat() * 0.5f);
	}

	/**
	 * Sets every capability bit, so the group can be changed, detached and read while live.
	 */
	public static void setAllCapabilitysForBranchGroup(BranchGroup bg)
	{
		setCapabilities(bg, BranchGroup.ALLOW_DETACH);
	}

	public static void setAllCapabilitysForTransformGroup(TransformGroup tg)
	{
		setCapabilities(tg, TransformGroup.ALLOW_TRANSFORM_WRITE);
	}

	public static void setAllCapabilitysForShape3D(Shape3D shape)
	{
		setCapabilities(shape, Shape3D.ALLOW_APPEARANCE_OVERRIDE_WRITE);
	}

	/**
	 * Sets the bits 0 to highestBit of the node's class and the parent and locale read bits that
	 * every node has.
	 */
	private static void setCapabilities(Node node, int highestBit)
	{
		// The loop includes highestBit itself.
		for (int bit = 0; bit <= highestBit; bit++) node.setCapability(bit);
		node.setCapability(Node.ALLOW_PARENT_READ);
		node.setCapability(Node.ALLOW_LOCALE_READ);
	}
}
