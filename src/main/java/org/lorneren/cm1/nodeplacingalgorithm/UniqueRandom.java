/*
 * Deterministic generator: each draw reseeds an inner Random from a stored seed and then replaces
 * that seed, so equal starting seeds give equal sequences.
 */
package org.lorneren.cm1.nodeplacingalgorithm;

import java.util.Random;

public class UniqueRandom extends SimpleRandom {

	private static final long serialVersionUID = -7823749107579968306L;
	long seed;
	/**
	 * Hides the inherited rand, so getRandom still returns the unseeded one.
	 */
	Random rand;
	
	public UniqueRandom(long seed){ 	//arbit number
		this.seed=seed;
		rand = new Random(this.seed);
	}
	
	/**
	 * The seed is the sum of the character codes of the trimmed short name with dots removed, e.g.
	 * "a.b" gives 97+98=195.
	 */
	public UniqueRandom(CM4Node involvedNode) { //custom generated seed
		try {
			String str = involvedNode.getShortName().trim().replace(".", "");
			char [] chr = str.toCharArray();
			seed = 0;
			for (int i =0; i< chr.length; i++){
			seed = seed + (long) chr[i];
			}
		} catch (Exception e) {
			System.out.println("Problems with UniqueRandomNumber for "+involvedNode.getShortName()+":");
			e.printStackTrace();
		}
		rand = new Random(this.seed); 
	}
	
	public int nextInt(int scale, boolean absval){
		rand.setSeed(seed);
		int i = rand.nextInt(scale);
		seed = rand.nextLong();
		if (!absval){
		// Without absval the sign flips when the next seed is even; % on a negative even long also
		// gives 0.
		if (seed % 2==0)
			i = -i;
		}
		return i;
	}
	
	public float nextFloat(boolean absval){
		rand.setSeed(seed);
		float f = rand.nextFloat();
		seed = rand.nextLong();
		if (!absval){
			if (seed % 2==0)
				f = -f;
			}
		return f;
	}

	public double nextDouble(boolean absval){
		rand.setSeed(seed);
		double d =  rand.nextDouble();
		seed = rand.nextLong();
		if (!absval){
		if (seed % 2==0)
			d =  -d;
		}
		return d;
	}
	
	/**
	 * Does not advance seed, so repeated calls with no other draw between them return the same
	 * value.
	 */
	public boolean nextBoolean(){
		rand.setSeed(seed);
		return rand.nextBoolean();
		//unique booleans make no sence...
	}

	public long getSeed() {
		return seed;
	}

	public void setSeed(long seed) {
		this.seed = seed;
	}
	
}
