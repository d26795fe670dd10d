/*
 * Opens the settings dialog from its menu item before each test and closes it after, so each test
 * works on a freshly opened dialog. The tests click its radio buttons, check boxes and seed
 * spinner on the event thread and expect each choice to reach ConfigParser as soon as it is
 * clicked. They also check the enabled and selected state of the choices that depend on another,
 * and that the configuration is written to the config file, read back and reset to defaults.
 */
package org.lorneren.cm1.gui.elements;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.swing.AbstractButton;
import javax.swing.JFormattedTextField;
import javax.swing.JSpinner;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.lorneren.cm1.TestProgram;
import org.lorneren.cm1.constants.CM1_CONSTANTS;
import org.lorneren.cm1.engine.ObjectPool;
import org.lorneren.cm1.io.ConfigParser;

/**
 * Settings ▸ data settings: each choice is stored in the config, the dependent choices follow it,
 * and the configuration is saved, loaded and reset.
 */
public class SettingsDialogTest {

	/**
	 * Set anew by open before each test.
	 */
	SettingsDialog dialog;

	@BeforeClass
	public static void start() throws Exception {
		TestProgram.start();
	}

	@Before
	public void open() throws Exception {
		TestProgram.clickMenuItem("menuitem_settings_edit");
		// Waits, with the limit 60, until ObjectPool holds the dialog and it is showing.
		assertTrue(TestProgram.waitFor(() -> ObjectPool.getSettingsDialog() != null && ObjectPool.getSettingsDialog().isShowing(), 60));
		dialog = ObjectPool.getSettingsDialog();
	}

	@After
	public void close() throws Exception {
		click(dialog.close);
		// Closing must remove the dialog from ObjectPool, so the next open builds and registers a
		// new one.
		assertTrue(ObjectPool.getSettingsDialog() == null);
	}

	static void click(AbstractButton button) throws Exception {
		TestProgram.edt(() -> button.doClick());
	}

	/** Clicks the box until it shows the state. */
	static void select(AbstractButton box, boolean selected) throws Exception {
		// Clicks at most once, so the box's listeners run only when its state really changes.
		if (box.isSelected() != selected)
			click(box);
	}

	static boolean stored(String key) {
		return ConfigParser.getFirstBoolean(key);
	}

	@Test(timeout = 60000)
	public void choosesTheConnectionType() throws Exception {
		click(dialog.rbConnectionType1);
		assertEquals(1, (int) ConfigParser.getFirstInteger("cm4Data_DbConnectionType"));
		click(dialog.rbConnectionType2);
		// Choosing type 2 stores 2 and deselects type 1, so the two buttons act as one group.
		assertEquals(2, (int) ConfigParser.getFirstInteger("cm4Data_DbConnectionType"));
		assertFalse(dialog.rbConnectionType1.isSelected());
	}

	@Test(timeout = 60000)
	public void choosesTheLocalizationSources() throws Exception {
		select(dialog.cbAndcell, true);
		select(dialog.cbBrenda, false);
		select(dialog.cbUniprot, true);
		assertTrue(stored("cm4Data_AndcellLocalization"));
		assertFalse(stored("cm4Data_BrendaLocalization"));
		assertTrue(stored("cm4Data_UniprotLocalization"));
		// alternative species only for a source in use
		assertFalse(dialog.cbGetBrendaAlternativeSpeciesLoc.isEnabled());
		assertTrue(dialog.cbGetUniprotAlternativeSpeciesLoc.isEnabled());
	}

	@Test(timeout = 60000)
	public void asksForSynonymsFromBrendaOnlyWithSynonyms() throws Exception {
		select(dialog.cbSynonyms, true);
		select(dialog.cbBrendaECSynonyms, true);
		assertTrue(stored("cm4Data_ECSynonymsFromBrenda"));
		// Turning synonyms off also clears and disables the Brenda synonym choice, in the config
		// and on the box.
		click(dialog.cbSynonyms);
		assertFalse(stored("cm4Data_GetSynonyms"));
		assertFalse(stored("cm4Data_ECSynonymsFromBrenda"));
		assertFalse(dialog.cbBrendaECSynonyms.isSelected());
		assertFalse(dialog.cbBrendaECSynonyms.isEnabled());
	}

	@Test(timeout = 60000)
	public void choosesTheAlternativeSpecies() throws Exception {
		select(dialog.cbBrenda, true);
		select(dialog.cbUniprot, true);
		select(dialog.cbGetBrendaAlternativeSpeciesLoc, true);
		select(dialog.cbGetUniprotAlternativeSpeciesLoc, false);
		select(dialog.cbDescriptionForECParsing, true);
		assertTrue(stored("cm4Data_GetBrendaAlternativeSpeciesLocalizations"));
		assertFalse(stored("cm4Data_GetUniprotAlternativeSpeciesLocalizations"));
		assertTrue(stored("cm4Data_UniprotDescriptionForECParsing"));
	}

	@Test(timeout = 60000)
	public void setsTheKeggMapOptions() throws Exception {
		// the dialog shows the stored seed
		click(dialog.close);
		// The dialog is closed and 41 stored before reopening, so the new dialog must read its
		// seed from the config; one step up then stores 42.
		ConfigParser.setValue("cm4Data_CombineKeggMapsSeed", "41");
		open();
		select(dialog.cbGetKeggMaps, true);
		select(dialog.cbCombineKeggMaps, true);
		assertTrue(dialog.sCombineKeggMapsSeed.isEnabled());
		// the up arrow
		TestProgram.edt(() -> dialog.sCombineKeggMapsSeed.setValue(dialog.sCombineKeggMapsSeed.getNextValue()));
		assertEquals(42L, (long) ConfigParser.getFirstLong("cm4Data_CombineKeggMapsSeed"));
		assertTrue(stored("cm4Data_CombineKeggMaps"));

		// the seed goes from 0 to 100
		JFormattedTextField text = ((JSpinner.DefaultEditor) dialog.sCombineKeggMapsSeed.getEditor()).getTextField();
		TestProgram.edt(() -> {
			text.setText("500");
			text.postActionEvent();
		});
		assertEquals(42L, (long) ConfigParser.getFirstLong("cm4Data_CombineKeggMapsSeed"));

		// Turning Kegg maps off clears the combine choice and disables both it and the seed
		// spinner.
		click(dialog.cbGetKeggMaps);
		assertFalse(stored("cm4Data_GetKeggMaps"));
		assertFalse(stored("cm4Data_CombineKeggMaps"));
		assertFalse(dialog.cbCombineKeggMaps.isEnabled());
		assertFalse(dialog.sCombineKeggMapsSeed.isEnabled());
	}

	@Test(timeout = 60000)
	public void savesAndLoadsTheConfig() throws Exception {
		select(dialog.cbAndcell, false);
		// Writes the config file; the saved XML must hold the Andcell element with val="false".
		click(dialog.btnWriteFromDisc);
		String saved = new String(Files.readAllBytes(CM1_CONSTANTS.IO.CONFIGFILE.toPath()), StandardCharsets.UTF_8);
		assertTrue(saved.contains("<cm4Data_AndcellLocalization val=\"false\""));

		// The box is changed after saving, so reading from disc must bring back the saved false,
		// in the config and on the box.
		click(dialog.cbAndcell);
		assertTrue(stored("cm4Data_AndcellLocalization"));
		click(dialog.btnReadFromDisc);
		assertFalse(stored("cm4Data_AndcellLocalization"));
		assertFalse(dialog.cbAndcell.isSelected());
	}

	@Test(timeout = 60000)
	public void restoresTheDefaults() throws Exception {
		click(dialog.rbConnectionType1);
		select(dialog.cbGetKeggMaps, true);
		TestProgram.edt(() -> dialog.sCombineKeggMapsSeed.setValue(7));
		// Defaults must set the connection type back to 2 and bring the Kegg box and seed spinner
		// in line with the config values after the reset.
		click(dialog.btnDefaults);
		assertEquals(2, (int) ConfigParser.getFirstInteger("cm4Data_DbConnectionType"));
		assertTrue(dialog.rbConnectionType2.isSelected());
		assertEquals(ConfigParser.getFirstBoolean("cm4Data_GetKeggMaps"), dialog.cbGetKeggMaps.isSelected());
		// The stored seed is a Long while the spinner holds an Integer, hence intValue for the
		// comparison.
		assertEquals(ConfigParser.getFirstLong("cm4Data_CombineKeggMapsSeed").intValue(), dialog.sCombineKeggMapsSeed.getValue());
	}
}
