/*
 * Each test starts a second JVM from the same Java installation and class path, running this
 * class's main with "close" or "exit" as its argument. The child starts the program, prints the
 * config file's path after a "CONFIG " prefix, sets a marker value, triggers the chosen exit on
 * the event thread and then sleeps. The parent reads all of the child's output and requires the
 * child to end with status 0 within 120 s. It then checks that the config file on disk contains
 * the key "exit_" plus the mode.
 */
package org.lorneren.cm1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import org.junit.Test;
import org.lorneren.cm1.constants.CM1_CONSTANTS;
import org.lorneren.cm1.engine.ObjectPool;
import org.lorneren.cm1.io.ConfigParser;

/**
 * Closing the window and File > Exit write the config and end the program. Each runs in a program
 * of its own (main below), since the program ends its JVM.
 */
public class ExitTest {

	@Test
	public void closingTheWindowWritesTheConfigAndEnds() throws Exception {
		exitsWritingTheConfig("close");
	}

	@Test
	public void fileExitWritesTheConfigAndEnds() throws Exception {
		exitsWritingTheConfig("exit");
	}

	private void exitsWritingTheConfig(String how) throws Exception {
		List<String> command = new ArrayList<String>();
		// Builds the path of the java launcher of the running JRE, so the child uses the same Java
		// as the test.
		command.add(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java");
		command.add("--add-exports");
		command.add("java.desktop/sun.awt=ALL-UNNAMED");
		command.add("-cp");
		command.add(System.getProperty("java.class.path"));
		command.add(ExitTest.class.getName());
		command.add(how);
		// Standard error is merged into standard output, so the single reader below drains both
		// streams and the child is not held up by an unread pipe.
		Process child = new ProcessBuilder(command).redirectErrorStream(true).start();
		String configFile = null;
		BufferedReader out = new BufferedReader(new InputStreamReader(child.getInputStream()));
		// The loop ends only at end of stream, when the child closes its output; the last "CONFIG
		// " line wins, and substring(7) drops that seven-character prefix.
		for (String line; (line = out.readLine()) != null;)
			if (line.startsWith("CONFIG "))
				configFile = line.substring(7);
		assertTrue(child.waitFor(120, TimeUnit.SECONDS));
		// A child that is still running after 120 s fails the first check; one that ends with a
		// nonzero status fails the second.
		assertEquals(0, child.exitValue());
		// If the child printed no "CONFIG " line, configFile is still null and building the File
		// throws NullPointerException, which fails the test.
		assertTrue(new String(Files.readAllBytes(new File(configFile).toPath())).contains("exit_" + how));
	}

	/** Starts the program, sets a value and ends it by closing the window or by File > Exit. */
	public static void main(String[] args) throws Exception {
		TestProgram.start();
		System.out.println("CONFIG " + CM1_CONSTANTS.IO.CONFIGFILE.getAbsolutePath());
		// This key is what the parent looks for in the config file once the child has exited.
		ConfigParser.setValue("exit_" + args[0], "written");
		TestProgram.edt(() -> {
			if (args[0].equals("close")) {
				ObjectPool.getMainWindowObject().dispatchEvent(
						new WindowEvent(ObjectPool.getMainWindowObject(), WindowEvent.WINDOW_CLOSING));
			} else {
				// File is taken to be the first menu of the bar, and its last menu component is
				// clicked as the Exit item.
				JMenu file = ObjectPool.getMainWindowObject().getJMenuBar().getMenu(0);
				((JMenuItem) file.getMenuComponent(file.getMenuComponentCount() - 1)).doClick();
			}
		});
		// Keeps main from returning while the exit triggered on the event thread runs; 60 s stays
		// below the parent's 120 s wait.
		Thread.sleep(60000);
	}
}
