package org.lorneren.cm1.colorscales;

import static org.junit.Assert.assertEquals;

import java.util.HashSet;
import java.util.Set;

import javax.vecmath.Color3f;

import org.junit.Test;
import org.lorneren.cm1.engine.ObjectPool;
import org.lorneren.cm1.io.ConfigParser;

/** The colours the scales give pathways. */
public class ColorScalesManagerTest {

	@Test
	public void givesEachPathwayItsOwnColourOfTheScale() {
		// A new manager, so scales set up by earlier tests do not count.
		ObjectPool.setColorScalesManager(new ColorScalesManager());
		// blue to yellow (no black in it), 256 colours 32 apart: 8 per run through the scale
		ConfigParser.setValue("cm4Vis_EdgeColorScaleNumber", Integer.toString(ColorScalesManager.COLORSCALE_BTY));
		ConfigParser.setValue("cm4Vis_EdgeColorScaleDistance", "32");
		Set<Color3f> colours = new HashSet<Color3f>();
		// 24 pathways run three times through the scale of 8 colours, so the second and third runs
		// must not repeat the first.
		for (int pathway = 0; pathway < 24; pathway++)
			colours.add(ObjectPool.getColorScalesManager().getPathwayColorInColorModel(pathway));
		// Black is dropped before counting, so a pathway coloured black makes the count fall short
		// of 24.
		colours.remove(new Color3f(0, 0, 0));
		assertEquals(24, colours.size());
	}
}
