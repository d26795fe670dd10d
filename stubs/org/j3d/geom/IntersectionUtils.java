package org.j3d.geom;

import javax.vecmath.Point3d;
import javax.vecmath.Vector3d;

/**
 * Stands in for IntersectionUtils of the j3d.org code library (org.j3d.geom), which no package
 * registry serves. Only the ray/triangle test that IntersectManager and PdbReader_3D call is
 * here, written from those callers.
 */
public class IntersectionUtils {

	private static final double EPSILON = 1e-9;

	/**
	 * Tests the ray from origin along direction against numTris triangles, given as 9 floats each
	 * (x, y, z of the three corners). A length above 0 limits the ray to that distance from the
	 * origin; 0 or less leaves it unlimited. On a hit, point is set to the intersection (with
	 * intersectOnly the first one found, otherwise the nearest) and true is returned.
	 */
	public boolean rayTriangleArray(Point3d origin, Vector3d direction, float length, float[] coords, int numTris,
			Point3d point, boolean intersectOnly) {
		double dirLength = direction.length();
		if (dirLength == 0) {
			return false;
		}
		// the ray runs along the unit direction, so t is the distance from the origin
		double dx = direction.x / dirLength, dy = direction.y / dirLength, dz = direction.z / dirLength;
		double nearest = Double.MAX_VALUE;

		for (int i = 0; i < numTris; i++) {
			int c = i * 9;
			double ax = coords[c], ay = coords[c + 1], az = coords[c + 2];
			double e1x = coords[c + 3] - ax, e1y = coords[c + 4] - ay, e1z = coords[c + 5] - az;
			double e2x = coords[c + 6] - ax, e2y = coords[c + 7] - ay, e2z = coords[c + 8] - az;

			// Moeller-Trumbore: solve origin + t*d = a + u*e1 + v*e2
			double px = dy * e2z - dz * e2y, py = dz * e2x - dx * e2z, pz = dx * e2y - dy * e2x;
			double det = e1x * px + e1y * py + e1z * pz;
			if (Math.abs(det) < EPSILON) {
				continue; // ray parallel to the triangle
			}
			double inv = 1.0 / det;
			double sx = origin.x - ax, sy = origin.y - ay, sz = origin.z - az;
			double u = (sx * px + sy * py + sz * pz) * inv;
			if (u < 0 || u > 1) {
				continue;
			}
			double qx = sy * e1z - sz * e1y, qy = sz * e1x - sx * e1z, qz = sx * e1y - sy * e1x;
			double v = (dx * qx + dy * qy + dz * qz) * inv;
			if (v < 0 || u + v > 1) {
				continue;
			}
			double t = (e2x * qx + e2y * qy + e2z * qz) * inv;
			if (t < 0 || (length > 0 && t > length) || t >= nearest) {
				continue;
			}
			nearest = t;
			point.set(origin.x + t * dx, origin.y + t * dy, origin.z + t * dz);
			if (intersectOnly) {
				return true;
			}
		}
		return nearest != Double.MAX_VALUE;
	}
}
