package org.lorneren.cm1.membranemapping.objects;

/**
 * How a membrane was laid onto a cell component: by barycentric mapping onto the triangles
 * around the click point, or, when that fails, onto the plane along one triangle's normal
 * vector.
 */
public enum MappingType {
	/**
	 * NORMALVECTOR is the fallback kind used when barycentric mapping fails.
	 */
	BARYMAPPING, NORMALVECTOR
}
