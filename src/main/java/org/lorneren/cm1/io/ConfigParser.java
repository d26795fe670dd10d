package org.lorneren.cm1.io;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import org.lorneren.cm1.engine.ObjectPool;
import org.jdom.Attribute;
import org.jdom.Comment;
import org.jdom.Content;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

/**
 * The Class ConfigParser.
 */
public class ConfigParser {
	
	/** The hash contains all values . */
	private static Hashtable<String, Vector<String>> hash = new Hashtable<String, Vector<String>>();
	
	/** The file. */
	private static File file;
	
	/** The hasbeencorrectlyinitialized. */
	private static boolean hasbeencorrectlyinitialized = false;
    
  	/** The root element name. */
	private static final String rootElementName = "CM1_CONFIG";
	
	/** The format Used for indentation . */
	final static Format format = Format.getPrettyFormat();
	
	/** The comment. */
	static final String comment = "This is the config file used to keep some user defined Values.\n\n\n";
	
	/**
	 * Adds the Value.
	 * 
	 * @param key
	 *            the key
	 * @param value
	 *            the value
	 */
	public static void addValue(String key, String value) {
		// Appends to any list already stored at key; duplicates are kept.
		Vector<String> vec = new Vector<String>();
		if (hash.get(key) != null)
			vec = hash.get(key);
		vec.addElement(value);
		hash.put(key, vec);
	}
	
	/**
	 * Set a Value, delete all other values stored at same key address.
	 * 
	 * @param key
	 *            the key
	 * @param value
	 *            the value
	 */
	public static void setValue(String key, String value) {
		// The key is removed first, so the key ends up holding exactly this one value.
		deleteAllAt(key);
		Vector<String> vec = new Vector<String>();
		if (hash.get(key) != null)
			vec = hash.get(key);
		vec.addElement(value);
		hash.put(key, vec);
	}
	
	/**
	 * Gets all Values stored at the given key
	 * 
	 * @param key
	 *            the key
	 * @return the values stored at key
	 * @throws Exception
	 *             no value found at key
	 */
	public static String[] getValue(String key) throws Exception {
		// Throws for an absent key and for an empty list. The returned array is a new copy of the
		// stored list.
		Vector<String> vec = hash.get(key);
		if (vec == null)
		    throw new Exception();
		String[] str = new String[vec.size()];
		for (int i = 0; i < vec.size(); i++){
			str[i] = vec.get(i);
		}
		if (str.length < 1){
			throw new Exception();
		}
		return str;
	}
	
	/**
	 * Gets the first String-Value stored at the given key
	 * 
	 * @param key
	 *            the key
	 * @return the first string value stored at key
	 */
	public static String getFirstString(String key) {
		// On any failure (missing key, empty list, parse error), restore the key from the config
		// and retry. If that also fails, store a default and return it.
		try {
			return getValue(key)[0];
		} catch (Exception e) {
			try {
				/*
				 * If key is not present try to restore it from original config
				 * file.
				 */
				ObjectPool.getConfig().restore(key);
				return getValue(key)[0];
			}catch (Exception e1){
				/*
				 * New key and therefore no value stored.
				 */
				System.err.println("New String value in Config-file missing: " + key + ". Now initialized with value 'null'.");
				// Stores the four-letter text "null", not a Java null. It is written out as
				// val="null".
				addValue(key,"null");
				return "null";
			}
		}
	}
	
	/**
	 * Gets the first Boolean-Value stored at the given key
	 * 
	 * @param key
	 *            the key
	 * @return the first boolean value stored at key
	 */
	public static Boolean getFirstBoolean(String key) {
		try {
			// parseBoolean never throws. Any text other than "true" in any case gives false, so
			// only a missing key reaches the fallback.
			return Boolean.parseBoolean(getValue(key)[0]);
		} catch (Exception e) {
			try {
				/*
				 * If key is not present try to restore it from original config
				 * file.
				 */
				ObjectPool.getConfig().restore(key);
				return Boolean.parseBoolean(getValue(key)[0]);
			}catch (Exception e1){
				/*
				 * New key and therefore no value stored.
				 */				
				System.err.println("New Boolean value in Config-file missing: " + key + ". Now initialized with value 'false'.");
				addValue(key,"false");
				return false;
			}
		}
	}
	
	/**
	 * Gets the first Integer-Value stored at the given key
	 * 
	 * @param key
	 *            the key
	 * @return the first Integer value stored at key
	 */
	public static Integer getFirstInteger(String key) {
		try {
			// Non-numeric text throws NumberFormatException and takes the same
			// restore-then-default path as a missing key.
			return Integer.parseInt(getValue(key)[0]);
		} catch (Exception e) {
			try {
				/*
				 * If key is not present try to restore it from original config
				 * file.
				 */
				ObjectPool.getConfig().restore(key);
				return Integer.parseInt(getValue(key)[0]);
			}catch (Exception e1){
				/*
				 * New key and therefore no value stored.
				 */
				System.err.println("New Integer value in Config-file missing: " + key + ". Now initialized with value '0'.");
				addValue(key,"0");
				return 0;
			}
		}
	}
	
	/**
	 * Gets the first Long-Value stored at the given key
	 * 
	 * @param key
	 *            the key
	 * @return the first Long value stored at key
	 */
	public static Long getFirstLong(String key) {
		try {
			return Long.parseLong(getValue(key)[0]);
		} catch (Exception e) {
			try {
				/*
				 * If key is not present try to restore it from original config
				 * file.
				 */
				ObjectPool.getConfig().restore(key);
				return Long.parseLong(getValue(key)[0]);
			}catch (Exception e1){
				/*
				 * New key and therefore no value stored.
				 */
				System.err.println("New Long value in Config-file missing: " + key + ". Now initialized with value '0L'.");
				addValue(key, "0");
				return 0l;
			}
		}
	}
	
	/**
	 * Gets the first Double-Value stored at the given key
	 * 
	 * @param key
	 *            the key
	 * @return the first double value stored at key
	 */
	public static Double getFirstDouble(String key) {
		try {
			return Double.parseDouble(getValue(key)[0]);
		} catch (Exception e) {
			try {
				/*
				 * If key is not present try to restore it from original config
				 * file.
				 */
				ObjectPool.getConfig().restore(key);
				return Double.parseDouble(getValue(key)[0]);
			}catch (Exception e1){
				/*
				 * New key and therefore no value stored.
				 */
				System.err.println("New Double value in Config-file missing: " + key + ". Now initialized with value '0'.");
				// Double.parseDouble accepts the trailing D, so "0D" reads back as 0.0.
				addValue(key,"0D");
				return (double) 0;
			}
		}
		
	}
	
	/**
	 * Gets the first Float-Value stored at the given key
	 * 
	 * @param key
	 *            the key
	 * @return the first float value stored at key
	 */
	public static Float getFirstFloat(String key) {
		try {
			return Float.parseFloat(getValue(key)[0]);
		} catch (Exception e) {
			try {
				/*
				 * If key is not present try to restore it from original config
				 * file.
				 */
				ObjectPool.getConfig().restore(key);
				return Float.parseFloat(getValue(key)[0]);
			}catch (Exception e1){
				/*
				 * New key and therefore no value stored.
				 */
				System.err.println("New Float value in Config-file missing: " + key + ". Now initialized with value '0'.");
				// Float.parseFloat accepts the trailing F.
				addValue(key,"0F");
				return (float) 0;
			}
		}
	}
	
	/**
	 * Gets the float at position .
	 * 
	 * @param key
	 *            the key
	 * @param position
	 *            the position
	 * @return the float at position
	 */
	public static Float getFloatAt(String key, int position) {
		try {
			// A position past the end throws and is handled like a missing key.
			return Float.parseFloat(getValue(key)[position]);
		} catch (Exception e) {
			try {
				/*
				 * If key is not present try to restore it from original config
				 * file.
				 */
				ObjectPool.getConfig().restore(key);
				return Float.parseFloat(getValue(key)[position]);
			}catch (Exception e1){
				/*
				 * New key and therefore no value stored.
				 */
				System.err.println("New Boolean value in Config-file missing: " + key + ". Now initialized with value '0F'.");
				// Existing values are kept and "0F" is appended at the end, not at position.
				// Otherwise the key is created holding only "0F".
				if (hasValue(key)){
					addValue(key,"0F");
				}else{
					setValue(key,"0F");
				}
				return (float) 0;
			}
		}
	}
	
	/**
	 * Checks for the given value.
	 * 
	 * @param key
	 *            the key
	 * @return true, if one ore more objects are stored at key
	 */
	public static boolean hasValue(String key){
		// getValue throws rather than returning null, so false comes from the catch. An empty list
		// also counts as no value.
		try {
			if (getValue(key) == null)
				return false;
			return true;
		}catch (Exception e) {
			return false;
		}
	}
	
	/**
	 * Delete all values stored at the given key
	 * 
	 * @param key
	 *            the key
	 */
	public static void deleteAllAt(String key) {
		if (hash.get(key) != null)
			hash.remove(key);
	}
	
	/**
	 * Writes this hashtable to the config file.
	 * @throws Exception 
	 */
	public static void writeDataToDisc() throws Exception {
		// The file must be set and have a parent path. Missing parent directories are created.
		if (!file.exists()) {
			File tmp = new File(file.getParent());
			if (!tmp.isDirectory()) {
				boolean success = tmp.mkdirs();
				if (!success)
					throw new IOException();
			}
		}

		// Keys are wrapped in one-element vectors so ColumnSorter can sort them on column 0. This
		// gives alphabetical element order instead of Hashtable order.
		Vector<Vector<String>> keyList = new Vector<Vector<String>>();
		String string;
		
		Enumeration<String> en = hash.keys();
		while (en.hasMoreElements()) {
			string = en.nextElement();
			Vector<String> v = new Vector<String>();
			v.add(string);
			keyList.add(v);
		}
		Collections.sort(keyList, new ColumnSorter(0, true));
		        
	    Document doc = new Document();
	    Element rootelement = new Element(rootElementName);
	    Element mainelement;
	 
	    for (int i = 0; i < keyList.size(); i++) {
	    	// Each key becomes an XML element name, so it must be a legal XML name or JDOM throws.
	    	mainelement = new Element(keyList.get(i).get(0));
	        Vector<String> values = hash.get(keyList.get(i).get(0));
	        // For example, values "a","b" are written as
	        // <key><val_0>a</val_0><val_1>b</val_1></key>. One value is written as <key val="a"/>.
	        // An empty list gives a bare element.
	        if (values.size() != 1) { // value contents more than one Value, 
	        						  // thats why we have to use sub-elements
		        for (int j = 0; j < values.size(); j++) {
		            Element subelement = new Element("val_"+j);
		            subelement.addContent(values.get(j));
		            mainelement.addContent(subelement);
		        }
	        } else { // value contents exactly one Value
	        	Attribute att = new Attribute ("val", values.get(0));
	        	mainelement.setAttribute(att);
		    }
	        rootelement.addContent(mainelement);
	    }

	   
	    
	    doc.setRootElement(rootelement);
	    
	    Comment cmt = new Comment(comment);
	    // Puts the comment ahead of the root element.
	    doc.getContent().add(0, cmt);
	    XMLOutputter outputter = new XMLOutputter();
	    outputter.setFormat(format);
	    FileOutputStream output = new FileOutputStream(file);
	    outputter.output(doc, output);
	    
	    output.close();
	}
	
	/**
	 * Reads data from the config file (or the given file) to the internal hashtable.
	 * @param externalFile 
	 * 
	 * @throws Exception 
	 */
	@SuppressWarnings("unchecked")
	public static void readDataFromDisc(File externalFile) throws Exception {
		// Loads only once. Later calls do nothing until forceReadDataFromDisc clears the flag.
		if (!hasbeencorrectlyinitialized){
			Hashtable<String, Vector<String>> newHash = new Hashtable<String, Vector<String>>();
		    SAXBuilder builder = new SAXBuilder();
		    // do not resolve external entities
		    builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
		    builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		    // A null argument means the configured file.
		    Document doc = builder.build(externalFile != null ?externalFile : file);
	  
		    Element rootelement = doc.getRootElement();
		    if (!rootelement.getName().equals(rootElementName))
		        throw new IOException();
	     
		    List<Content> children = rootelement.getChildren();
		    for (int i = 0; i < children.size(); i++) {
		    	if (children.get(i) instanceof Element) {
		    		Vector<String> vec = new Vector<String>();
			        Element mainelement = (Element)children.get(i);
			        List<Content> subchildren = mainelement.getChildren();
			        
			        // Mirrors the writer. The attribute is used only when there are no child
			        // elements; otherwise the child texts are read in order and their names
			        // ignored. A bare element yields an empty list, which getValue treats as
			        // missing.
			        if (subchildren.size() == 0 && mainelement.getAttributeValue("val") != null) {
			        	vec.add(mainelement.getAttributeValue("val"));
			        }
			        else {
			        	for (int j = 0; j < subchildren.size(); j++) {
			        		Element subelement = (Element)subchildren.get(j);
				            vec.add(subelement.getValue());
			          	}
			        }
	
			        // If an element name repeats, the later element replaces the earlier.
			        newHash.put(mainelement.getName(), vec);
				}
	    	}
		    
			// The live table is replaced only after a complete, non-empty parse. On any error the
			// old values and the flag stay as they were.
			if (newHash.isEmpty()) {
				throw new IOException();
			} else {
				hash = newHash;
				hasbeencorrectlyinitialized = true;
			}
		}
	}
	
	/**
	 * Reads data from the config file to the internal hashtable.
	 * @throws Exception 
	 */
	public static void readDataFromDisc() throws Exception {
		readDataFromDisc(null);
	}
	
	
	/**
	 * Force read data from disc.
	 * 
	 * @param externalFile
	 *            the external file
	 * @throws Exception
	 *             the exception
	 */
	public static void forceReadDataFromDisc(File externalFile) throws Exception {
		// If the following read fails, the flag stays false and the next read parses again.
		hasbeencorrectlyinitialized = false;
		readDataFromDisc(externalFile);
	}
	
	
	/**
	 * Force read data from disc.
	 * 
	 * @throws Exception
	 *             the exception
	 */
	public static void forceReadDataFromDisc() throws Exception {
		forceReadDataFromDisc(null);
	}
	
	/**
	 * Checks if is correctly initialized.
	 * 
	 * @return true, if is correctly initialized
	 */
	public static boolean isCorrectlyInitialized() {
		return hasbeencorrectlyinitialized;
	}
	
	/**
	 * Sets the file.
	 * 
	 * @param confile
	 *            the new config file
	 */
	public static void setConfigFile(File confile) {
		file = confile;
	}
	
	
	/**
	 * Gets the file.
	 * 
	 * @return the config file
	 */
	public static File getConfigFile() {
		return file;
	}
}
