package org.lorneren.cm2.external.dataobjects;

/**
 * A micro domain of a membrane model: an area whose molecules carry its id as their domain ID,
 * lying in the layer layerId.
 */
public class MicroDomain_3D {

	/**
	 * A negative id cannot be picked out alone, as MembraneModel treats a domain ID below 0 as
	 * every domain.
	 */
	public int id;

	public int layerId;
}
