package org.lorneren.cm1.membranemapping.objects;

import java.util.Vector;

import javax.media.j3d.GeometryArray;
import javax.media.j3d.TriangleStripArray;
import javax.vecmath.Point3f;
import javax.vecmath.Vector3f;

/**
 * Collects quad strips vertex by vertex, each vertex with the normal given before it, and hands
 * them out as one geometry array. Atom_Creator_3D builds its atom spheres with it (Java3D's own
 * buffer of this kind cannot be used outside its package).
 */
public class GeomBuffer {

	/** flag for getGeom(): add the normals to the geometry */
	private static final int GENERATE_NORMALS = 1;

	private final Point3f[] points;

	private final Vector3f[] normals;

	private int vertexCount = 0;

	private int stripStart = 0;

	private final Vector<Integer> stripCounts = new Vector<Integer>();

	private final Vector3f normal = new Vector3f();

	/**
	 * @param maxVertexCount the number of vertices all strips together will have at most
	 */
	public GeomBuffer(int maxVertexCount) {
		// Capacity is fixed here: a vertex3d call past maxVertexCount throws
		// ArrayIndexOutOfBoundsException.
		points = new Point3f[maxVertexCount];
		normals = new Vector3f[maxVertexCount];
	}

	/** starts a new strip; primitive 1 is a quad strip, the only kind built */
	public void begin(int primitive) {
		// The primitive argument is ignored. Every begin needs a matching end, or that strip's
		// vertices are not counted in stripCounts.
		stripStart = vertexCount;
	}

	/** ends the current strip */
	public void end() {
		stripCounts.add(vertexCount - stripStart);
	}

	/** sets the normal of the vertices that follow */
	public void normal3d(double x, double y, double z) {
		normal.set((float) x, (float) y, (float) z);
	}

	public void vertex3d(double x, double y, double z) {
		points[vertexCount] = new Point3f((float) x, (float) y, (float) z);
		// Copied because the normal field is reused for the following vertices.
		normals[vertexCount] = new Vector3f(normal);
		vertexCount++;
	}

	/**
	 * Returns the strips as a TriangleStripArray. A quad strip's vertices, taken pairwise across
	 * the strip, are in the order a triangle strip over the same quads needs.
	 */
	public GeometryArray getGeom(int flags) {
		// Only bit 1 of flags is read; all other bits are ignored.
		boolean withNormals = (flags & GENERATE_NORMALS) != 0;
		int[] counts = new int[stripCounts.size()];
		for (int i = 0; i < counts.length; i++) {
			counts[i] = stripCounts.get(i);
		}
		// Java3D wants every strip count to be at least 3 and the counts to add up to vertexCount.
		TriangleStripArray geom = new TriangleStripArray(vertexCount,
				GeometryArray.COORDINATES | (withNormals ? GeometryArray.NORMALS : 0), counts);
		geom.setCoordinates(0, points, 0, vertexCount);
		if (withNormals) {
			geom.setNormals(0, normals, 0, vertexCount);
		}
		return geom;
	}
}
