package org.lorneren.cm1.functionality2d;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.TreeSet;

import javax.imageio.ImageIO;
import javax.swing.JLabel;
import javax.vecmath.Point3d;
import javax.vecmath.Vector3d;

import org.lorneren.cm1.engine.DataPool;

/**
 * Minimap drawing the cropped universe image plus a viewer marker, sized in pixels by the current
 * crop.
 */
public class MiniMap2D {
	/** The position of the viewer (center) */
	private Point3d viewerPos;

	/** The direction of the view, changes the cone image */
	private Vector3d direction;

	/** coneImages stores the icons showing the performerdirection */
	private HashMap<String, BufferedImage> coneImages;

	private TreeSet<Integer> xValues;
	private TreeSet<Integer> yValues;
	private TreeSet<Integer> zValues;

	/** imageID holds the ID of the image to draw */
	private String imageID;
	
	private static final int limit = 25; // in pixel

	private int height, width, depth;

	private BufferedImage universe = null;
	private BufferedImage topUniverse = null;
	
	private int bgRGBValue = 0;
	
	// size of the representing dot:
	private static final double viewerSize = 8;

	public MiniMap2D(int width, int height) {
		this.height = height;
		this.width = width;

		// Depth starts equal to height until a top image sets its own.
		this.depth = height;

		// put the viewer into the center:
		this.viewerPos = new Point3d(width / 2, height / 2, depth / 2);

		loadConeImages();

		// initialize direction:
		this.direction = new Vector3d(0, 0, -1);

		// and choose the matching icon:
		chooseRightImage();
	}

	/**
	 * posX and posY are the bottom-right anchor; the map is drawn width+50 and height+50 up and
	 * left of it.
	 */
	public void draw(Graphics2D g, int posX, int posY) {
		if ((universe != null) && (topUniverse == null)) {

			// draw MiniMap2D at last x,y position (=bottom left)
			posX -= (width + 50);
			posY -= (height + 50);

			// draw the map, skipping background pixels
			drawImageWithTransparentBackground(g,universe,posX,posY,bgRGBValue);

			double viewerPosX = (posX + viewerPos.x);
			double viewerPosY = (posY + viewerPos.y);

			// make sure that the viewerPos is inside the limits:
			viewerPosX = keepValueInLimits(viewerPosX, posX - limit, posX + width + limit);
			// The marker may leave the map by up to limit pixels, e.g. width 200 allows x from
			// posX-25 to posX+225.
			viewerPosY = keepValueInLimits(viewerPosY, posY - limit, posY + height + limit);

			BufferedImage image = coneImages.get(imageID);

			// Centers the cone icon on the viewer point.
			viewerPosX -= (image.getWidth()/2);
			viewerPosY -= (image.getHeight()/2);
			
			// Black pixels of the cone icon are treated as transparent.
			drawImageWithTransparentBackground(g,image,(int) viewerPosX, (int) viewerPosY, Color.black.getRGB());

		} else if ((topUniverse != null) && (universe != null)) {
			// draw MiniMap2D at last x,y position (=bottom left)

			// draw 3D-Minimap:

			posX -= (width + 50);
			posY -= (height + 50);

			g.setColor(Color.green);
			g.drawString("x-y-Map", posX + width /2, posY);
			JLabel label=new JLabel("x-y-Map");

			posY += label.getPreferredSize().height;

			drawImageWithTransparentBackground(g,universe,posX,posY,bgRGBValue);

			double viewerPosX = posX + keepValueInLimits(viewerPos.x, -limit, width + limit);
			double viewerPosY = posY	+ keepValueInLimits(viewerPos.y, -limit, height + limit);

			g.setColor(Color.white);
			g.fill(new Ellipse2D.Double(viewerPosX - viewerSize / 2.0,
					viewerPosY- viewerSize / 2.0, viewerSize, viewerSize));

			// based on the ground 2D-map lower next map:
			posY -= (depth + 50 + 2 * label.getPreferredSize().height);

			g.setColor(Color.green);
			g.drawString("x-z-Map", posX + width /2, posY);

			posY += label.getPreferredSize().height;

			// upper map:
			drawImageWithTransparentBackground(g,topUniverse,posX,posY,bgRGBValue);

			// The x-z marker reuses the clamped x and takes its vertical from z.
			double viewerPosZ = posY + keepValueInLimits(viewerPos.z, -limit, depth + limit);


			g.setColor(Color.red);
			g.fill(new Ellipse2D.Double(viewerPosX - viewerSize / 2.0,
					viewerPosZ- viewerSize / 2.0, viewerSize, viewerSize));
		}
	}

	public void setViewerPos(Point3d viewerPos) {
		// Input is a relative position around the center, e.g. x 0.25 on width 200 gives
		// 0.25*200+100 = 150.
		this.viewerPos.x = (viewerPos.x * width + width / 2);
		this.viewerPos.y = (viewerPos.y * height + height / 2);
		this.viewerPos.z = (viewerPos.z * depth + depth / 2);
	}

	public void setUniverseImage(BufferedImage universe) {
		// find the upper left corner:
		int cropXleft = universe.getWidth();
		int cropYleft = universe.getHeight();

		// und die Größe des Bildes feststellen:
		int cropXright = 0;
		int cropYright = 0;

		// Bounding box of all non-background pixels; an all-background image leaves left beyond
		// right.
		for (int i = 0; i < universe.getHeight(); i++)
			for (int j = 0; j < universe.getWidth(); j++)
				if (universe.getRGB(j, i) != bgRGBValue) { // Pixel is not background:
					if (cropXleft > j)
						cropXleft = j;
					if (cropYleft > i)
						cropYleft = i;
					if (cropXright < j)
						cropXright = j;
					if (cropYright < i)
						cropYright = i;
				}

		// create a new image with the calculated size:

		if ((cropXright - cropXleft > 0) && (cropYright - cropYleft > 0)) {
			BufferedImage image = new BufferedImage(cropXright - cropXleft,
					cropYright - cropYleft, BufferedImage.TYPE_INT_ARGB);

			for (int i = 0; i < image.getHeight(); i++)
				for (int j = 0; j < image.getWidth(); j++)
					image.setRGB(j, i, universe.getRGB(cropXleft + j, cropYleft
							+ i));

			this.universe = image;
			// Map size follows the crop, so later viewer positions scale to the cropped size.
			height = image.getHeight();
			width = image.getWidth();

			// recalibrate the position of the viewer:
			viewerPos.x = (width / 2);
			viewerPos.y = (height / 2);
		}
	}

	public void setTopUniverseImage(BufferedImage universe) {
		// find the upper left corner:
		int cropXleft = universe.getWidth();
		int cropYleft = universe.getHeight();

		// und die Größe des Bildes feststellen:
		int cropXright = 0;
		int cropYright = 0;

		for (int i = 0; i < universe.getHeight(); i++)
			for (int j = 0; j < universe.getWidth(); j++)
				if (universe.getRGB(j, i) != bgRGBValue) { // Pixel is not background:
					if (cropXleft > j)
						cropXleft = j;
					if (cropYleft > i)
						cropYleft = i;
					if (cropXright < j)
						cropXright = j;
					if (cropYright < i)
						cropYright = i;
				}

		// nothing but background: keep the previous image
		if ((cropXright - cropXleft <= 0) || (cropYright - cropYleft <= 0))
			return;

		// create a new image with the calculated size:

		BufferedImage image = new BufferedImage(cropXright - cropXleft,
				cropYright - cropYleft, BufferedImage.TYPE_INT_ARGB);

		for (int i = 0; i < image.getHeight(); i++)
			for (int j = 0; j < image.getWidth(); j++)
				image.setRGB(j, i, universe.getRGB(cropXleft + j,
						cropYleft + i));

		topUniverse = image;
		// Overwrites the shared width with the top image's width, so both maps use the last
		// cropped width.
		width = image.getWidth();
		depth = image.getHeight();

		// recalibrate the position of the viewer:
		viewerPos.x = (width / 2);
		viewerPos.z = (depth / 2);
	}

	public void setDirection(Vector3d direction) {
		this.direction = direction;
		chooseRightImage();
	}

	private void chooseRightImage() {
		int resX = 0;
		int resY = 0;
		int resZ = 0;
		int radius = 100;
		// Normalizes in place, so the vector passed to setDirection is changed.
		direction.normalize();

		// pick, per axis, the sorted icon value closest to the scaled direction

		int bestValue = Integer.MAX_VALUE;

		Iterator<Integer> i = xValues.iterator();
		Integer currentValue;

		while (i.hasNext()) {
			currentValue = i.next();

			// Values come in ascending order and the distance shrinks then grows, so the first
			// rise ends the search.
			if (bestValue > Math
					.abs(currentValue - (direction.x * radius))) {
				bestValue = (int) Math.abs(currentValue
						- (direction.x * radius));
				resX = currentValue;
			} else
				break;
		}

		bestValue = Integer.MAX_VALUE;

		i = yValues.iterator();
		while (i.hasNext()) {
			currentValue = i.next();

			if (bestValue > Math
					.abs(currentValue - (direction.y * radius))) {
				bestValue = (int) Math.abs(currentValue
						- (direction.y * radius));
				resY = currentValue;
			} else
				break;

		}

		bestValue = Integer.MAX_VALUE;
		i = zValues.iterator();

		while (i.hasNext()) {
			currentValue = i.next();

			if (bestValue > Math
					.abs(currentValue - (direction.z * radius))) {
				bestValue = (int) Math.abs(currentValue
						- (direction.z * radius));
				resZ = currentValue;
			} else
				break;
		}

		// If no icon matches the picked combination, the previous imageID stays.
		if (coneImages.containsKey(resX + "." + resY + "." + resZ))
			imageID = resX + "." + resY + "." + resZ;
	}

	private void loadConeImages() {
		xValues = new TreeSet<Integer>();
		yValues = new TreeSet<Integer>();
		zValues = new TreeSet<Integer>();

		coneImages = new HashMap<String, BufferedImage>();

		// look for microcrobe cone icons:
		String coneRootLocation = DataPool.userDirectory + File.separator
				+ "cm1images" + File.separator + "icons" + File.separator
				+ "hud" + File.separator;

		File dir = new File(coneRootLocation);

		// create a filename filter for png's:
		FilenameFilter pngFilter = new FilenameFilter() {
			public boolean accept(File dir, String name) {
				return (name.endsWith(".png"));
			}
		};

		// get the list of all pngs:
		String[] imagesLoc = dir.list(pngFilter);

		// dir.list returns null if the directory is missing, which throws here.
		for (int i = 0; i < imagesLoc.length; i++) {
			try {
				// Names look like x.y.z.png; the key is the name without .png and each number
				// feeds its axis set.
				coneImages
						.put(imagesLoc[i].substring(0,
								imagesLoc[i].length() - 4), ImageIO
								.read(new File(coneRootLocation
										+ imagesLoc[i])));

				// den X Wert bestimmen:

				int dotLoc = 0;
				int nextDot = imagesLoc[i].indexOf(".", dotLoc);

				xValues.add(Integer.parseInt(imagesLoc[i].substring(dotLoc,
						nextDot)));

				// den Y Wert bestimmen:

				dotLoc = nextDot + 1;
				nextDot = imagesLoc[i].indexOf(".", dotLoc);

				yValues.add(Integer.parseInt(imagesLoc[i].substring(dotLoc,
						nextDot)));

				// den Z Wert bestimmen:
				dotLoc = nextDot + 1;
				nextDot = imagesLoc[i].indexOf(".", dotLoc);

				zValues.add(Integer.parseInt(imagesLoc[i].substring(dotLoc,
						nextDot)));

			} catch (IOException e) {
				e.printStackTrace();
			} catch (Exception e) {

			}
		}
	}

	private void drawImageWithTransparentBackground(Graphics2D g,BufferedImage image,
			int posX, int posY, int backgroundRGB) {
		// Draws pixel by pixel so pixels exactly matching the background value are skipped.
		for (int i = 0; i < image.getHeight(); i++)
			for (int j = 0; j < image.getWidth(); j++)
				if (image.getRGB(j, i) != backgroundRGB) { // Pixel is not background:
					g.setColor(new Color(image.getRGB(j, i)));
					g.drawLine(posX+j,posY+i,posX+j,posY+i);
				}
	}

	private void drawImage(Graphics2D g,BufferedImage image,
			int posX, int posY) {
		AffineTransform affineTransform=new AffineTransform(1,0,0,1,posX,posY);
		g.drawImage(universe,affineTransform,null);
	}
	
	private double keepValueInLimits(double value, double minLimit, double maxLimit) {
		if (value > maxLimit)
			return maxLimit;
		else if (value < minLimit)
			return minLimit;
		else
			return value;
	}

	public BufferedImage getUniverseImage() {
		return universe;
	}

	public void setBackgroundColor(Color bg) {
		this.bgRGBValue=bg.getRGB();
	}
	
}
