/*
 * Runs ColorScalesGenerator.main on the Swing thread and waits for it, then finds the showing
 * frame by its title among all frames. It gathers the JPanels under the ColorScalesGenerator
 * component. Row 1 must list the eleven scale names in order, and the labels of row 101, which is
 * step 100, must have the backgrounds that ColorScalesManager.getColor gives for step 100. The
 * frame is disposed at the end.
 */
package org.lorneren.cm1.colorscales.generator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.Test;
import org.lorneren.cm1.TestProgram;
import org.lorneren.cm1.colorscales.ColorScalesManager;

/** The developer's window that shows the colour scales side by side. */
public class ColorScalesGeneratorTest {

	@Test(timeout = 60000)
	public void showsTheTenScalesSideBySide() throws Exception {
		SwingUtilities.invokeAndWait(() -> ColorScalesGenerator.main(new String[0]));
		JFrame frame = null;
		// If several showing frames carry the title, the last one found is used.
		for (Frame f : Frame.getFrames())
			if (f.isShowing() && "Optimal Color Scales 0.1".equals(f.getTitle()))
				frame = (JFrame) f;
		assertTrue(frame != null);

		List<JPanel> rows = TestProgram.findAll(TestProgram.find(frame, ColorScalesGenerator.class), JPanel.class);
		List<String> names = new ArrayList<String>();
		for (JLabel label : TestProgram.findAll(rows.get(1), JLabel.class))
			names.add(label.getText());
		assertEquals(Arrays.asList("ContrastColors", "BTC", "BTY", "HeatedObject", "LinGray", "LOCS", "Magenta", "OCS", "Rainbow", "HNE", "TEST"), names);

		// the row of step 100: each scale's colour 100 (the contrast scale has only 10)
		ColorScalesManager manager = new ColorScalesManager();
		// The panel index is one ahead of the step, so index 101 is step 100.
		List<JLabel> step = TestProgram.findAll(rows.get(101), JLabel.class);
		// Only indices 0 to 9 are compared, so the eleventh label, "TEST", is not checked against
		// the manager.
		for (int j = 0; j < 10; j++)
			assertEquals(manager.getColor(j, 100), step.get(j).getBackground());
		frame.dispose();
	}
}
