/*
 * Runs the web-service smoke program with the test rows loaded and checks that all it prints to
 * standard output, once trimmed, is the organism code hsa.
 */
package org.lorneren.cm1.dbconnection.webservice;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;
import org.lorneren.cm1.dbconnection.DbTestSupport;

/**
 * The web-service smoke test (WebserviceTest.main) against the stand-in.
 */
public class WebserviceTestMainTest {

	@Test(timeout = 60000)
	public void printsFirstOrganism() throws Exception {
		DbTestSupport.loadTestData();
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// The capture stream flushes on each println, and the finally block restores the saved
		// stream even if the program throws.
		System.setOut(new PrintStream(printed, true));
		try {
			WebserviceTest.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		assertEquals("hsa", printed.toString().trim());
	}
}
