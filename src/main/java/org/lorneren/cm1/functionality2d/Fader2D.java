package org.lorneren.cm1.functionality2d;

import java.awt.Graphics2D;

import javax.swing.JLabel;

/**
 * A vertical fader for the HUD showing a value between min and max: the label on top, below it a
 * bar of the given size, filled from the bottom in proportion to the value. Values outside the
 * range show as an empty or a full bar. Drawn in the current colour of the Graphics2D.
 */
public class Fader2D {
	private double min;
	private double max;

	private JLabel label;

	/** size of the bar in pixels */
	private int barWidth;
	private int barHeight;

	public Fader2D(double min, double max, String label, int width, int height) {
		this.min = min;
		this.max = max;
		this.label = new JLabel(label);
		this.barWidth = width;
		this.barHeight = height;
	}

	/**
	 * The width taken up in pixels: the label's or the bar's, whichever is wider.
	 */
	public int getWidth() {
		return Math.max(barWidth, label.getPreferredSize().width);
	}

	/**
	 * Draws the fader with its top-left corner at x, y; the bar is centred under the label.
	 */
	public void draw(Graphics2D g, double value, int x, int y) {
		int labelHeight = label.getPreferredSize().height;
		// drawString takes the baseline, so the label's preferred height puts the text just below
		// y.
		g.drawString(label.getText(), x + (getWidth() - label.getPreferredSize().width) / 2, y + labelHeight);

		int barX = x + (getWidth() - barWidth) / 2;
		int barY = y + labelHeight + 5;

		// With max not above min the bar stays empty. For 0 to 10 and value 2.5 with height 40, 10
		// pixels are filled, starting at barY + 30.
		double fraction = (max > min) ? (value - min) / (max - min) : 0;
		fraction = Math.max(0, Math.min(1, fraction));
		int filled = (int) Math.round(fraction * barHeight);

		g.drawRect(barX, barY, barWidth, barHeight);
		g.fillRect(barX, barY + barHeight - filled, barWidth, filled);
	}
}
