/*
 * Random subclass that also exposes a separate unseeded java.util.Random through getRandom.
 */
package org.lorneren.cm1.nodeplacingalgorithm;

import java.util.Random;

public class SimpleRandom extends Random {

	private static final long serialVersionUID = -7378026732968135454L;
	
	Random rand = new Random();
	
	public Random getRandom(){	return rand; }
	
}
