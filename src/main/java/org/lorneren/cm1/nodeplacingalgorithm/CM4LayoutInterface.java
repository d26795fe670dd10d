package org.lorneren.cm1.nodeplacingalgorithm;

import java.awt.Component;

/**
 * Contract for a node placing algorithm offered to the user with its own setup GUI.
 */
public interface CM4LayoutInterface {
	
		/**
		 * Expected to return whether the user confirmed the setup.
		 */
		public boolean buildAndShowGui();
			
		public String getName();	//get the name of the algorithm
		public String getFullInformation();	//get the information about the algorithm
		public String getShortInformation();	//get the information about the algorithm- short
		
		public void stopAlgorithm();	//stop the algorithm
						
		public Component getRuntimeControlPanel();	//gets the components with which the algorithm might be controlled during run time (useful for a debug window)
		
		public boolean is2DMappingEnabled();
		public int getNodePlacingMode();
		public String getStringRepresentationOfSetupParameters();
		
		public boolean isFlattened();
		public void setFlattened(boolean flattened);
		public void setMapTo2D(boolean flattened);	//place the nodes in the X/Y plane (z = 0)
		public long getStartingTime();	//-1 while not set
		public void setStartingTime(long startingTime);
		public long getTerminationTime();	//-1 while not set
		public void setTerminationTime(long terminationTime);
		public void setSimpleRandom();	//use an unseeded generator
		public void setUniqueRandom(long seed);	//use a seeded generator
}
