package org.lorneren.cm1.colorscales;

import java.awt.Color;

/**
 * 
 * the optimal ColorScale with 256 colors
 * 
 *
 */
public class OCS extends ColorScale256
{

	/**
	 * From black over red and yellow to white, the colors placed at equal perceived color
	 * differences (CIELAB distance), which gives the most distinguishable steps on this path.
	 */
	public OCS()
	{
		super();
		fill(rgb, false);
	}

	/**
	 * Walks the edges of the RGB cube from black over red and yellow to white in steps of one,
	 * sums the CIELAB distance (or, when linearized, the CIELAB lightness) along the way and puts
	 * the colors at equal shares of that sum, interpolating linearly between the walked points.
	 */
	static void fill(Color[] rgb, boolean linearized)
	{
		// 765 unit steps: 0..255 raise red, 256..510 green, 511..765 blue.
		int steps = 3 * 255;
		int[][] path = new int[steps + 1][];
		double[] length = new double[steps + 1];
		double[] lastLab = null;
		for (int p = 0; p <= steps; p++) {
			if (p <= 255) path[p] = new int[] { p, 0, 0 };
			else if (p <= 510) path[p] = new int[] { 255, p - 255, 0 };
			else path[p] = new int[] { 255, 255, p - 510 };
			double[] lab = toLab(path[p]);
			if (p > 0) {
				double dL = lab[0] - lastLab[0], da = lab[1] - lastLab[1], db = lab[2] - lastLab[2];
				// Every step raises one channel, so L* and the summed length grow at each step;
				// the search below relies on this.
				length[p] = length[p - 1] + (linearized ? dL : Math.sqrt(dL * dL + da * da + db * db));
			}
			lastLab = lab;
		}
		int p = 0;
		for (int i = 0; i < rgb.length; i++) {
			// With 256 colours, index 0 targets length 0 and index 255 the full length.
			double target = length[steps] * i / (rgb.length - 1);
			while (p < steps - 1 && length[p + 1] < target) p++;
			// Clamped to 0..1 so rounding at the ends cannot leave the segment.
			double t = Math.min(1, Math.max(0, (target - length[p]) / (length[p + 1] - length[p])));
			int[] c = new int[3];
			for (int k = 0; k < 3; k++) c[k] = (int) Math.round(path[p][k] + t * (path[p + 1][k] - path[p][k]));
			rgb[i] = new Color(c[0], c[1], c[2]);
		}
	}

	/**
	 * sRGB (0..255) to CIELAB, D65 white point
	 */
	private static double[] toLab(int[] c)
	{
		double[] lin = new double[3];
		for (int k = 0; k < 3; k++) {
			double v = c[k] / 255.0;
			// sRGB decoding: a linear part near black, the 2.4 power curve above it.
			lin[k] = (v <= 0.04045) ? v / 12.92 : Math.pow((v + 0.055) / 1.055, 2.4);
		}
		// X and Z are divided by the D65 white; the white Y is 1.
		double x = labF((0.4124 * lin[0] + 0.3576 * lin[1] + 0.1805 * lin[2]) / 0.95047);
		double y = labF(0.2126 * lin[0] + 0.7152 * lin[1] + 0.0722 * lin[2]);
		double z = labF((0.0193 * lin[0] + 0.1192 * lin[1] + 0.9505 * lin[2]) / 1.08883);
		return new double[] { 116 * y - 16, 500 * (x - y), 200 * (y - z) };
	}

	private static double labF(double t)
	{
		// 216/24389 is (6/29)^3, where the cube root meets the linear part used near black.
		return (t > 216.0 / 24389.0) ? Math.cbrt(t) : (24389.0 / 27.0 * t + 16) / 116;
	}
}
