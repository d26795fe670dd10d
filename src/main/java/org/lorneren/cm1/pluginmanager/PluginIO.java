package org.lorneren.cm1.pluginmanager;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.Vector;

import org.lorneren.cm1.constants.CM1_CONSTANTS;

/**
 * This class is for writing and reading imported plugins
 */
public class PluginIO 
{	
	
	static File outfile = CM1_CONSTANTS.IO.PLUGINFILE;
	
	/**
	 * This method saves a Vector of Plugin-Objects
	 * to the harddisk
	 * @param output
	 * @throws Exception
	 */
	public static void write(Vector<Plugin> output) throws Exception
	{		
		BufferedWriter bw = new BufferedWriter( new FileWriter(outfile) );

		//create info text
		bw.write("This file stores information about " +
				"the imported plugin algorithms.");
		bw.write("Do not edit!");
		bw.newLine();bw.newLine();bw.newLine();
		
		
		for(int i=0; i<output.size(); ++i)
		{

			final Plugin pl = output.get(i);

			if(pl.getName()!=null)
			{
				bw.write(makeString("Name", pl.getName()));bw.newLine();
			}

			// the stored information, not the error text that getInformation gives for an error state
			if(pl.information!=null)
			{
				bw.write(makeString("Information", pl.information));bw.newLine();
			}
			
			if(pl.getOriginalFile()!=null)
			{
				bw.write(makeString("File", pl.getOriginalFile().getAbsolutePath()));bw.newLine();
			}
			
			if(pl.getState()!=null)
			{
				bw.write(makeString("State", pl.getState()));bw.newLine();
			}
			
			if(pl.getType()!=null)
			{
				bw.write(makeString("Type", pl.getType()));bw.newLine();
			}
			
			bw.write(makeString("LastModified", ""+pl.getLastModified()));bw.newLine();			
			
			//end marker for one algorithm
			bw.write("#/ENTRY#");bw.newLine();
			
		}
		bw.close();
	}

	
	/**
	 * This puts a value into tag format
	 * @param key
	 * @param value
	 * @return the tagged line
	 */
	private static String makeString(String key, String value)
	{
		return "<" + key + ">" + value;
	}
	
	
	/**
	 * This method reads all plugins from the plugin file
	 * @return the plugins read
	 * @throws Exception
	 */
	public static Vector<Plugin> read() throws Exception
	{
		Vector<Plugin> input = new Vector<Plugin>();
		
		BufferedReader br = new BufferedReader( new FileReader(outfile) );
		
		Plugin newpl = new Plugin();
		
		while(true)
		{
			final String s = br.readLine();
			
			if(s==null) break;
			
			//end of an entry: store the plugin and start a new one
			if(s.equals("#/ENTRY#"))
			{
				input.add(newpl);	
				newpl = new Plugin();
			}
			else if(s.startsWith("<"))
			{
				//parse; malformed lines are ignored
				try
				{
					String[] parts = s.split(">");
					String key = parts[0].replaceAll("<", "").trim();
					String value = parts[1].trim();
					
					if(key!=null 				&& key.length()>=1		&&
							value!=null 		&& value.length()>=1		)
					{
						//evaluate and add entry
						if(key.equals("Name"))
						{
							newpl.setName(value);continue;
						}
						if(key.equals("Information"))
						{
							newpl.setInformation(value);continue;
						}
						if(key.equals("File"))
						{
							newpl.setOriginalFile(new File(value));continue;
						}
						if(key.equals("State"))
						{
							newpl.setState(value);continue;
						}
						if(key.equals("Type"))
						{
							newpl.setType(value);continue;
						}
						if(key.equals("LastModified"))
						{
							newpl.setLastModified(Long.parseLong(value));continue;
						}
					}
				}
				catch(Exception e)
				{
				}
			}
		}
		
		br.close();
		

		return input;
	}
}
