package org.lorneren.cm1.actions.gui;

import static org.junit.Assert.assertEquals;
import static org.lorneren.cm1.TestProgram.clickMenuItem;

import javax.swing.UIManager;
import javax.swing.plaf.nimbus.NimbusLookAndFeel;

import org.junit.BeforeClass;
import org.junit.Test;
import org.lorneren.cm1.TestProgram;
import org.lorneren.cm1.io.ConfigParser;

/**
 * The dark and the bright appearance (GUI ▸ Appearance): the choice is kept in the config; the
 * Substance look and feel they name is not there, so the system look and feel is used.
 */
public class AppearanceTest {

	@BeforeClass
	public static void start() throws Exception {
		TestProgram.start();
	}

	@Test(timeout = 60000)
	public void switchesBrightAndDark() throws Exception {
		TestProgram.edt(() -> {
			try {
				// Starts from another look and feel, so the checks below show that the action
				// switched it.
				UIManager.setLookAndFeel(new NimbusLookAndFeel());
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		});
		clickMenuItem("guiactions_bright_appearance");
		// clickMenuItem only queues the click; this waits for it to be handled.
		TestProgram.idle();
		assertEquals(true, ConfigParser.getFirstBoolean("cm4Vis_Background_Bright"));
		assertEquals(UIManager.getSystemLookAndFeelClassName(), UIManager.getLookAndFeel().getClass().getName());

		clickMenuItem("guiactions_dark_appearance");
		TestProgram.idle();
		assertEquals(false, ConfigParser.getFirstBoolean("cm4Vis_Background_Bright"));
		// Both appearances fall back to the same system look and feel.
		assertEquals(UIManager.getSystemLookAndFeelClassName(), UIManager.getLookAndFeel().getClass().getName());
	}
}
