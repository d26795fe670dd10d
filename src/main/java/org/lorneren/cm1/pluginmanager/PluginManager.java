/*
 * Keeps the list of layout algorithms, both built-in classes and user-supplied .java or .jar
 * files, and turns each into a Plugin record that holds its name, state, type and source file.
 * init fills the list from the built-in class names and from the saved user list. readToPlugin and
 * createLayoutAlgorithm load a user file into a CM4Layout instance through a fresh URLClassLoader.
 * performUpdate reloads changed files and drops duplicates, and writeToDisc saves the user
 * entries. writeAlgorithmSettings copies an algorithm's settings files into the workspace.
 */
package org.lorneren.cm1.pluginmanager;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Hashtable;
import java.util.Vector;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

import javax.swing.JOptionPane;

import org.lorneren.cm1.constants.CM1_CONSTANTS;
import org.lorneren.cm1.engine.DataPool;
import org.lorneren.cm1.nodeplacingalgorithm.CM4Layout;
import org.lorneren.cm2.external.misc.Cm2Toolkit;

public class PluginManager
{
	/**
	 * Public, so callers read and change it directly; every method here works on this one list.
	 */
	public Vector<Plugin> plugins=new Vector<Plugin>();
	/**
	 * Pause in milliseconds before loading a compiled .java plugin; it only grows, by 1000 after
	 * each failed load outside Web Start.
	 */
	private int sleepCounter=0;
	
	public void init()	
	{
		//Included algorithms
		String[] included=CM1_CONSTANTS.ALGORITHMS.INCLUDED_ALGORITHMS;
		// Each built-in class must have a no-argument constructor and be a CM4Layout; any class
		// that fails to load or cast is skipped without a message.
		for (int i=0;i<included.length;i++)
		{
			try {
				CM4Layout algorithm=(CM4Layout)Class.forName(included[i]).newInstance();
				Plugin pl=new Plugin();
				pl.setName(algorithm.getName());
				pl.setInformation(algorithm.getFullInformation());
				pl.setJavapath(included[i]);
				pl.setState("Ready");
				pl.setType("Included");
				pl.setNodePlacingMode(algorithm.getNodePlacingMode());
				plugins.add(pl);
			}	
			catch (Exception ex) {
				continue;
				}
			
		}
		
		Vector<Plugin> userplugins=null;
		
		
		
		//All plugins given by user
		try {
			// If the saved list cannot be read, init returns with only the built-in entries in the
			// list.
			userplugins=PluginIO.read();
		} catch (Exception ex15) {
           System.err.println(ex15.getMessage());
           return;
        }	
        
        for (int i=0;i<userplugins.size();i++)
        {
        	Plugin pl=userplugins.get(i);
        	// Only entries in one of these five states are kept, so a stored entry in any other
        	// state is dropped here.
        	final boolean b1=pl.getState().equals("Ready")||pl.getState().equals("Not found")||pl.getState().equals("File not read")||pl.getState().equals("File not found")||pl.getState().equals("Compile Error");
        	if (b1)
        	{
        		// Entries of any type other than .java or .jar, including a stored "Included", are
        		// not re-added from the user list.
        		final boolean b2=pl.getType().equals(".java")||pl.getType().equals(".jar");
        		if (b2)	plugins.add(pl);
        	}
        }
	}
	public Plugin readToPlugin(File orig) throws Exception
	{
		final Plugin newPlugin=new Plugin();
		newPlugin.setOriginalFile(orig);
		newPlugin.setLastModified(orig.lastModified());
		if (orig.getName().toLowerCase().endsWith(".java"))
		{
			newPlugin.setType(".java");
			// The source is packed into the shared temp jar path, which createLayoutAlgorithm
			// opens again for .java files, so both must use the same FileIOHandler path.
			final File newjar=new File(FileIOHandler.getTempJar());
			try {
				Cm2Toolkit.compressToJar(orig,newjar);				
			} catch (Exception ex1)
			{
				newPlugin.setState("Compile Error");
				return newPlugin;
			}
			// Waits, then forces garbage collection and finalization, before the jar is opened.
			// After two failed loads the wait is 2000 ms.
			Thread.sleep(sleepCounter);
			System.gc();
			System.runFinalization();
		
			try {
				final CM4Layout algo=createLayoutAlgorithm(newPlugin,orig);
				return fillPlugin(newPlugin,algo,orig);
			} catch (Exception ex2)
			{		
				newPlugin.setState("Compile Error");
				ex2.printStackTrace();
				if (!Cm2Toolkit.amIRunningOnWebstart())
				{
					// The error dialog reports this raised value, which the next call waits for.
					sleepCounter+=1000;
					JOptionPane.showMessageDialog (null,
						"This error may be a synchronization problem between Java and your local file system.\n"+
						"In this case, re-opening Layout Algorithms may fix the problem,\n"+
						"because the Thread Sleep counter was set now to "+sleepCounter+"ms.",
						"Java Synchronization Problem",
						JOptionPane.ERROR_MESSAGE);
				}
				return newPlugin;
			} 
			
		}
		if (orig.getName().toLowerCase().endsWith(".jar"))
		{
			newPlugin.setType(".jar");
			
			try {
				final CM4Layout algo=createLayoutAlgorithm(newPlugin,orig);
				
				return fillPlugin(newPlugin,algo,orig);
			} catch (Exception ex4)
			{
				ex4.printStackTrace();
			}
			catch (Error er5)
			{
				er5.printStackTrace();
			}
			// Any Exception or Error while loading a .jar ends with state "Not found" instead of
			// being thrown.
			newPlugin.setState("Not found");				
			return newPlugin;
		}
		// Only .java and .jar names, in any letter case, are accepted.
		throw new Exception("Invalid file extension");				
	}
	public CM4Layout createLayoutAlgorithm(final Plugin newPlugin,final File originalFile) throws Exception
	{
		// A .java source has been packed into the temp jar first, so that jar is loaded; a .jar is
		// loaded as it is.
		final File jarfile=originalFile.getName().toLowerCase().endsWith(".java") ? new File(FileIOHandler.getTempJar()) : originalFile;
		final URL u=jarfile.toURI().toURL();
		// The new loader delegates to this class's loader, so plugin classes can resolve CM4Layout
		// and the rest of the application.
		final URLClassLoader loader=new URLClassLoader(new URL[]{u},this.getClass().getClassLoader());
		final Method addURL=URLClassLoader.class.getDeclaredMethod("addURL",new Class[]{URL.class});
		addURL.setAccessible(true);
		addURL.invoke(loader,new Object[]{u});
		JarFile realJarFile=null;
		String MPAClassName=null;
		try
		{
			// A missing manifest makes getManifest return null, and the NullPointerException is
			// swallowed, leaving MPAClassName null so the file-name branch is used.
			realJarFile=new JarFile(jarfile.getAbsoluteFile());
			Manifest manifest=realJarFile.getManifest();
			Attributes attributes=manifest.getMainAttributes();
			MPAClassName=attributes.getValue("CM4Layout-Class");
		} 
		catch (Exception ing){}
		Class<?> c=null;
		if (MPAClassName!=null)
		{
			// The manifest names the class, so its bytes are read straight from the jar entry
			// "<name>.class".
			newPlugin.setExtendedPlugin(true);
			final JarEntry entry=realJarFile.getJarEntry (MPAClassName+".class");
			final byte[] classBytewise=new byte[(int)entry.getSize()];
			final InputStream iStream=realJarFile.getInputStream(entry);
			int offset=0;
			// read may return fewer bytes than asked, so it loops until the array is full or the
			// stream ends.
			while (offset<classBytewise.length)
			{
				int count=iStream.read(classBytewise,offset,classBytewise.length-offset);
				if (count<0) break;
				offset+=count;
			}
			
			final Class<?> cls=Class.forName("java.lang.ClassLoader");
			final Method defineClass=cls.getDeclaredMethod("defineClass",new Class[]{String.class,byte[].class,int.class,int.class});
			defineClass.setAccessible(true);
			try
			{
				final Object[] args=new Object[]{null,classBytewise,new Integer(0),new Integer(classBytewise.length)};
				// The protected defineClass is called reflectively on the plugin's loader, with a
				// null class name so the name comes from the bytes.
				c=(Class<?>)defineClass.invoke(loader,args);
			}	
			finally
			{
				defineClass.setAccessible(false);
			} 
		}
		else
		{				
			// Without the manifest attribute the class name is taken from the file name through
			// Cm2Toolkit.getSimpleName and loaded through the plugin loader.
			c=Class.forName(Cm2Toolkit.getSimpleName(originalFile),true,loader);
		}
		final CM4Layout algo=(CM4Layout)c.newInstance();
		return algo;
	}
	/**
	 * Copies the loaded algorithm's name, information and placing mode into the record, marks it
	 * "Ready" and stores the file's current modification time.
	 */
	private Plugin fillPlugin(final Plugin newPlugin,final CM4Layout algo,final File file)
	{		
		System.out.println("Compile "+algo.getName());
		newPlugin.setName(algo.getName());
		newPlugin.setState("Ready");
		newPlugin.setInformation(algo.getFullInformation());
		newPlugin.setOriginalFile(file);
		newPlugin.setLastModified(file.lastModified());
		newPlugin.setNodePlacingMode(algo.getNodePlacingMode());
		return newPlugin;
	}
	
	public void writeToDisc()
	{
		final Vector<Plugin> output=new Vector<Plugin>();
		for (int i=0;i<plugins.size();i++)
		{
			final Plugin pl=plugins.get(i);
			// Built-in entries and entries with no type are left out, so only user files are
			// saved.
			if (pl.type==null||pl.type.equals("Included")) continue;
			output.add(pl);
		}
		try {
			PluginIO.write(output);
		} catch (Exception ex12)
		{
			System.err.println(ex12.getMessage());
		}
	}
	/**
	 * Returns true if any entry has the same name, or a source file whose absolute path matches
	 * ignoring case.
	 */
	public boolean isAlreadyIn(final String name,File file)
	{
		for (int i=0;i<plugins.size();i++)
		{
			if (name.equals(plugins.get(i).getName())||equalFiles(plugins.get(i).getOriginalFile(),file))
			{
				return true;
			}
		}
		return false;
	}
	/**
	 * Same test, but skips the given instance, compared by reference, so an entry does not match
	 * itself.
	 */
	public boolean isAlreadyIn(final String name,final File file,final Plugin exceptforthis)
	{
		for (int i=0;i<plugins.size();i++)
		{
			if (plugins.get(i)==exceptforthis) continue;
			if (name.equals(plugins.get(i).getName())||equalFiles(plugins.get(i).getOriginalFile(),file)) return true;
		}
		return false;
	}
	/**
	 * False when either file is null; otherwise absolute paths are compared ignoring case, so
	 * "A.jar" and "a.jar" in one folder match.
	 */
	private boolean equalFiles(final File file1,final File file2)
	{
		final boolean b1=file1!=null;
		final boolean b2=file2!=null;
		if (b1&&b2)
		{			
			final String s1=file1.getAbsolutePath();
			final String s2=file2.getAbsolutePath();
			final boolean bb=s1.equalsIgnoreCase(s2);
			if (bb) return true;
		}
		return false;
	}
	public void performUpdate()
	{
		final Vector<Plugin> finishedPlugins=new Vector<Plugin>();
		// First pass: builds a new list in which each user entry gets a state from its file, and
		// readable files are reloaded when their time differs.
		for (int i=0;i<plugins.size();i++)
		{
			Plugin pluginLH=plugins.get(i);
			if ("Included".equals(pluginLH.type))
			{
				finishedPlugins.add(pluginLH);
			}
			else
			{
				File file=pluginLH.getOriginalFile();
				if (file==null||(!file.exists()))
				{
					pluginLH.setState("File not found");
					finishedPlugins.add(pluginLH);
				}
				else
				if (!file.canRead())
				{
					pluginLH.setState("File not read");
					finishedPlugins.add(pluginLH);
				}
				else
				{
					pluginLH.setState("Ready");
					// The stored time is set to 0 just before the comparison, so the reload branch
					// runs for any file whose modification time is not 0.
					pluginLH.setLastModified(0);
					long realage=file.lastModified();
					if (realage==pluginLH.getLastModified())
					{
						finishedPlugins.add(pluginLH);
					}
					else
					{
						try
						{
							//Reload
							final Plugin newplugin=readToPlugin(pluginLH.getOriginalFile());
							// A failed reload keeps the old name, so the entry still shows under
							// its earlier label.
							if (!"Ready".equals(newplugin.state))
							{
								newplugin.setName(pluginLH.getName());
							}
							finishedPlugins.add(newplugin);
						} catch (Exception ex13)
						{
							// If readToPlugin throws, here only for a bad extension, the entry is
							// left out of the new list.
							ex13.printStackTrace();
						}
					}
				}
			}
		}
		
		//Reorganize
		plugins.clear();
		final Hashtable<String,String> names=new Hashtable<String,String>();
		final Hashtable<String,String> files=new Hashtable<String,String>();
		// Second pass: nameless entries are dropped, built-in ones are always kept, and for user
		// entries only the first with a given name and absolute path is kept, so a later entry
		// also named "A" is dropped.
		for (int i=0;i<finishedPlugins.size();i++)
		{
			Plugin pluginLH=finishedPlugins.get(i);
			String name=pluginLH.getName();
			if (name==null||name.length()<1) continue;
			if ("Included".equals(pluginLH.type))
			{
				plugins.add(pluginLH);
				continue;
			}
			final File origFile=pluginLH.getOriginalFile();
			final String path=origFile==null?null:origFile.getAbsolutePath();
			if (!names.containsKey(pluginLH.getName())&&(path==null||!files.containsKey(path)))
			{
				names.put(pluginLH.getName(),"");
				if (path!=null) files.put(path,"");
				plugins.add(pluginLH);
			}
		}
	}

	public void writeAlgorithmSettings(final Plugin pluginLH, final CM4Layout algo) throws Exception
	{
		// Target is <workspace>/<settings folder>/<plugin name>, created if missing; failure to
		// create it throws.
		final File destDir=new File(DataPool.workspace.getAbsolutePath()+File.separator+CM1_CONSTANTS.IO.ALGORITHMSETTINGS.getName()+File.separator+pluginLH.getName());
		if (!destDir.exists())
		{
			if (!destDir.mkdirs()) throw new Exception("Cannot create Directories inside Workspace");
		}		
		if (pluginLH.type.equals("Included"))
		{
			// Built-in settings come from the "cm1settings" folder under the user directory, one
			// subfolder per plugin name.
			File source=new File(DataPool.userDirectory+"cm1settings"+File.separator+pluginLH.getName());
			if (!source.canRead()) return;
			final File[] files=source.listFiles();
			int bytesread;
			
			for (int i=0;i<files.length;i++)
			{
				// A file is copied only if the target is missing or older than the source.
				final File out=new File(destDir.getAbsolutePath()+File.separator+files[i].getName());
				// avoid unnecessary rewritings
				if (!out.exists()||(out.lastModified()<files[i].lastModified()))
				{
					final BufferedInputStream bis=new BufferedInputStream(new FileInputStream(files[i]));
					final BufferedOutputStream bos=new BufferedOutputStream(new FileOutputStream(out));					
					byte[] bytes=new byte[1024];
					while ((bytesread=bis.read(bytes))>=0)
					{
						bos.write(bytes,0,bytesread);
					}
					bis.close();
					bos.close();
				}
			}
		}
		else
		if (pluginLH.type.equals(".jar"))
		{
			File source=pluginLH.getOriginalFile();
			if (!source.canRead()) return;
			try {
				// The jar is unpacked next to the target folder, into a folder whose name is the
				// target path with "temp" added.
				Cm2Toolkit.extractFromJar(source.getAbsolutePath(),destDir.getAbsolutePath()+"temp");
			} catch (Exception ex14)
			{
				ex14.printStackTrace();
			}
			
			// These project and manifest entries are removed so they are not copied as settings.
			final File file1=new File (destDir.getAbsolutePath()+"temp"+File.separator+"META-INF");
			final File file2=new File (destDir.getAbsolutePath()+"temp"+File.separator+".project");
			final File file3=new File (destDir.getAbsolutePath()+"temp"+File.separator+".classpath");
			file1.delete();
			file2.delete();
			file3.delete();
			file1.deleteOnExit();
			file2.deleteOnExit();
			file3.deleteOnExit();			
			
			int bytesread;
			
			// Only the top level of the unpacked folder is walked; .class files are deleted and
			// the other files are copied if newer.
			final File[] files=new File(destDir.getAbsolutePath()+"temp").listFiles();
			for (int i=0;i<files.length;i++)
			{
				//Exclude java classes
				if (files[i].getName().endsWith(".class"))
				{
					files[i].delete();
					files[i].deleteOnExit();
				}
				else
				{
					final File out=new File(destDir.getAbsolutePath()+File.separator+files[i].getName());
					// avoid unnecessary rewritings
					if (!out.exists()||(out.lastModified()<files[i].lastModified()))
					{
						final BufferedInputStream bis=new BufferedInputStream(new FileInputStream(files[i]));
						final BufferedOutputStream bos=new BufferedOutputStream(new FileOutputStream(out));					
						byte[] bytes=new byte[1024];
						while ((bytesread=bis.read(bytes))>=0)
						{
							bos.write(bytes,0,bytesread);
						}
						bis.close();
						bos.close();
					}
				}
			}
			// The temporary folder is removed after copying.
			Cm2Toolkit.deleteDir(new File (destDir.getAbsolutePath()+"temp"),true);
		}
	}
}
