package org.lorneren.cm2.external.misc;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import org.lorneren.cm1.io.ColumnSorter;
import org.jdom.Attribute;
import org.jdom.Comment;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

/**
 * Static key-to-values store persisted as XML. All state is shared process-wide, and setConfigFile
 * must be called before any read or write.
 */
public class ConfigParser
{
	private static Hashtable<String, Vector<String>> hash=new Hashtable<String, Vector<String>> ();
	private static File file;
	private static boolean hasbeencorrectlyinitialized=false;
	private static final String rootElementName="CM2_CONFIG";
	static final Format format=Format.getPrettyFormat ();
	static final String comment="This is the config file used to keep some user defined Values.\n\n\n";
	
	/** add the value to the specified key...<br>
	 *  there can be one or more values to each key*/
	public static void addValue (String key,String value)
	{
		// Appends and never replaces. Call deleteAllAt first to overwrite a key.
		Vector<String> vec=new Vector<String> ();
		if (hash.get(key)!=null)
			vec=hash.get(key);
		vec.addElement(value);
		hash.put(key, vec);
	}
	/** returns all values for the given key!*/
	public static String[] getValue (String key) throws Exception
	{
		// An unknown key makes vec null, so this throws NullPointerException. A key with an empty
		// list throws the plain Exception below.
		Vector<String> vec=hash.get(key);
		String[] str=new String[vec.size()];
		for (int i=0;i<vec.size();i++)
		{
			str[i]=vec.get(i);
		}
		if (str.length<1)
			throw new Exception();
		return str;
	}
	
	public static void deleteAllAt (String key)
	{
		if (hash.get(key)!=null)
			hash.remove(key);
	}
	/** writes the data of the ConfigParser to the configFile*/
	public static void writeDataToDisc () throws Exception
	{
		// Only the parent directories are created here; FileOutputStream creates the file itself.
		if (!file.exists())
		{
			File tmp=new File (file.getParent());
			if (!tmp.isDirectory())
			{
				/** tries to generate the structure of dirs, if it was not possible an exception is thrown	*/
				if (!tmp.mkdirs())
				{
					throw new IOException ();
				}
			}
		}
		//sort hash
		Vector<Vector<String>> keyList=new Vector<Vector<String>> ();
		
		// Each key is wrapped in a one-element vector so ColumnSorter can order the keys by column
		// 0.
		Enumeration en=hash.keys();
		while (en.hasMoreElements())
		{
			String string=(String) en.nextElement();
			Vector<String> v=new Vector<String> ();
			v.add(string);
			keyList.add(v);
		}
		
		/** sort the Keylist in ASC order*/
		Collections.sort(keyList, new ColumnSorter (0, true));

		Document doc=new Document ();
		Element rootelement=new Element (rootElementName);
		
		for (int i=0;i<keyList.size();i++)
		{		
			/** builds the configfile on disk in this layout
			 * 
			 * key -> (val=value if value.size==1 and there are no subelements, otherwise enumerated val's like val_0, val_1,...)
			 * 		 -> val_0
			 * 		 -> val_1
			 *       -> val_2
			 *       -> ...
			 *       -> val_n
			 * */
			
			Element mainelement=new Element (keyList.get(i).get(0));
			
			// Keys become element names, so a key that is not a valid XML name makes the JDOM
			// Element constructor throw.
			Vector<String> values=hash.get(keyList.get(i).get(0));
			
			// Exactly one value is written as the val attribute. Zero or several become val_0,
			// val_1, and so on. An empty list writes neither, and readDataFromDisc reads it back
			// as an empty list.
			if (values.size()!=1)
			{
				for (int j=0;j<(values).size();j++)
				{
					Element subelement=new Element ("val_"+j);
					subelement.addContent(values.get(j));
					mainelement.addContent(subelement);				
				}
			}
			else
			{
				Attribute att=new Attribute ("val", values.get(0));
				mainelement.setAttribute(att);
			}
			rootelement.addContent(mainelement);
		}
		doc.setRootElement(rootelement);
		
		Comment cmt=new Comment(comment);
		
		// Inserted at index 0 so the comment precedes the root element in the file.
		doc.getContent().add(0, cmt);
		
		XMLOutputter outputter=new XMLOutputter ();

		outputter.setFormat(format);
		
		FileOutputStream output=new FileOutputStream (file);

		outputter.output(doc, output);
		
		output.close();
	}
	/** reads the data of the ConfigParser from the config file*/
	public static void readDataFromDisc () throws Exception
	{
		// Only the first successful read replaces the table. Later calls return at once because
		// the flag is never reset.
		if (hasbeencorrectlyinitialized==false)
		{
			Hashtable <String, Vector<String>> newHash=new Hashtable<String, Vector<String>> ();
			SAXBuilder builder=new SAXBuilder ();
			// external entities are not resolved
			builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
			builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			Document doc=builder.build(file);
			Element rootelement=doc.getRootElement();
			if (!rootelement.getName().equals(rootElementName))
				throw new IOException ();
			List children=rootelement.getChildren();
			for (int i=0;i<children.size();i++)
			{
				if (children.get(i) instanceof Element)
				{
					Vector<String> vec=new Vector<String> ();
					Element mainelement=(Element)children.get(i);
					List subchildren=mainelement.getChildren();
					// Child elements take precedence; the val attribute is read only when there
					// are no children.
					if (!(subchildren.size()==0)||!(mainelement.getAttributeValue("val")!=null))
					{
						for (int j=0;j<subchildren.size();j++)
						{
							Element subelement=(Element)subchildren.get(j);
							vec.add(subelement.getValue());
						}
					}
					else
					{
						vec.add(mainelement.getAttributeValue("val"));
					}
					newHash.put(mainelement.getName(), vec);
				}
			}
			// A file without entries counts as an error and leaves both the table and the flag
			// unchanged.
			if (!newHash.isEmpty())
				hash=newHash;
			else
				throw new IOException ();
			hasbeencorrectlyinitialized=true;
		}
	}
	
	public static boolean isCorrectlyInitialized ()
	{
		return hasbeencorrectlyinitialized;
	}		
	
	/** sets the ConfigFile*/
	public static void setConfigFile(File confile)
	{
		file=confile;
	}
	/** returns the ConfigFile*/
	public static File getConfigFile ()
	{
		return file;
	}
}
