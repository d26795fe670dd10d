/*
 * Holds the record of one imported plugin algorithm: its name, stored information text, source
 * file, type, state and last-modified time, plus an extended-plugin flag, a java path and a node
 * placing mode. PluginIO.write saves and PluginIO.read restores the first six of these as tagged
 * lines. The state strings below also pick the fixed error texts that getInformation returns.
 */
package org.lorneren.cm1.pluginmanager;

import java.io.File;

public class Plugin 
{
	//global
	public static final String JAVA_FILE = ".java";
	public static final String JAR_FILE = ".jar";

	public static final String INCLUDED = "Included";
	
	/**
	 * PluginIO.read restores the state as the raw text after "<State>". Renaming any of these
	 * strings therefore makes previously saved states stop matching the checks in getInformation.
	 */
	public static final String STATE_READY 				= "Ready";
	public static final String STATE_FILE_NOT_FOUND 	= "File not found";
	public static final String STATE_FILE_NOT_READABLE 	= "File not read";
	public static final String STATE_COMPILE_ERROR 		= "Compile Error";
	public static final String STATE_NO_ALGORITHMS 		= "Not found";
	
	private static final String FNF = "The file for this algorithm cannot be found\n" +
												"at its former location!\n " +
												"It has to be restored manually.";
	private static final String CE = "This algorithm cannot be compiled!\n" +
												"It propably contains errors.";
	private static final String NA = "This jar-file does not contain a CM4Layout\n" +
												"Algorithm type!";
	private static final String FNRA = "The access to the algorithm file has been\n" +
												"denied!";
	

	//fields
	private String name;
	/**
	 * Package-visible, so PluginIO.write can read this field directly and save the raw text rather
	 * than the substituted error message.
	 */
	String information;
	private File originalFile;
	/**
	 * Both start as null. PluginIO.write skips null fields, and read drops lines whose trimmed
	 * value is empty, so an empty type or state comes back as null.
	 */
	public String type = null;
	public String state = null;	
	
	//extended type definitions
	private boolean extendedPlugin = false;	
	/**
	 * PluginIO.write always writes this value, so a plugin that was never given a time is saved as
	 * 0 and parsed back as 0.
	 */
	private long lastModified = 0;
	private String javapath = null;
	
	/**
	 * The placing mode, extendedPlugin and javapath are not among the keys PluginIO writes. After
	 * a read they come back as 0, false and null.
	 */
	private int placingMode = 0;
	
	
	//getters and setters
	public String getName() 
	{
		return name;
	}
	
	public void setName(String name) 
	{
		this.name = name;
	}
	
	public String getInformation() 
	{
		// The state may still be null. For an error state, the fixed error text is shown in place
		// of the stored information, which PluginIO.write saves as it is.
		if(STATE_FILE_NOT_FOUND.equals(state)) return Plugin.FNF;
		if(STATE_FILE_NOT_READABLE.equals(state)) return Plugin.FNRA;
		if(STATE_COMPILE_ERROR.equals(state)) return Plugin.CE;
		if(STATE_NO_ALGORITHMS.equals(state)) return Plugin.NA;
		
		return information;
	}
	
	public void setInformation(String information) 
	{
		this.information = information;
	}
	
	public String getType() 
	{
		return type;
	}
	
	public void setType(String type) 
	{
		this.type = type;
	}
	



	public String getState() 
	{
		return state;
	}



	public void setState(String state) 
	{
		this.state = state;
	}



	public File getOriginalFile() 
	{
		return originalFile;
	}



	public void setOriginalFile(File originalFile) 
	{
		this.originalFile = originalFile;
	}



	public long getLastModified()
	{
		return lastModified;
	}



	public void setLastModified(long lastModified)
	{
		this.lastModified = lastModified;
	}



	public String getJavapath() 
	{
		return javapath;
	}



	public void setJavapath(String javapath) 
	{
		this.javapath = javapath;
	}
	
	public boolean isExtendedPlugin()
	{
		return extendedPlugin;
	}
	
	public void setExtendedPlugin(boolean value)
	{
		this.extendedPlugin = value;
	}

	public int getNodePlacingMode()
	{
		return placingMode;
	}

	public void setNodePlacingMode(int placingMode)
	{
		this.placingMode = placingMode;
	}
	
	
}
