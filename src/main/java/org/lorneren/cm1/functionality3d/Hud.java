/*
 * Draws a heads-up overlay onto a Java 3D canvas through Graphics2D. It shows movement arrow
 * images, the navigation mode text, plus and minus zoom buttons with the zoom level, a help mark,
 * an edit hint, a minimap and a speed fader. prepareHud turns the canvas size into polygons and
 * into hit rectangles in clickableHudElements, indexed by the button constants, and drawHud reruns
 * it whenever the canvas size changes. getHudElement hit-tests a point and stores the hovered
 * index in mouseOverButton, which selects the highlight colour at the next draw.
 */
package org.lorneren.cm1.functionality3d;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.media.j3d.Canvas3D;
import javax.swing.JLabel;
import javax.vecmath.Point3d;
import javax.vecmath.Vector3d;

import org.lorneren.cm1.constants.CM1_CONSTANTS;
import org.lorneren.cm1.engine.DataPool;
import org.lorneren.cm1.engine.ObjectPool;
import org.lorneren.cm1.functionality2d.Fader2D;
import org.lorneren.cm1.functionality2d.MiniMap2D;

public class Hud {
	private MiniMap2D map2d;
	/**
	 * Passed to the MiniMap2D constructor as the minimap's pixel size.
	 */
	public static final int miniMapWidth = 200;
	public static final int miniMapHeight = 200;
	/**
	 * Pixel inset from the canvas edges, used by the arrow, zoom and navigation-mode layout.
	 */
	private static final int margin = 10;

	private final Canvas3D canvas;
	private CameraControl cc;
	/**
	 * drawZoomInfo reloads this from the camera control before printing it.
	 */
	private long zoomLevel = 0;

	/**
	 * Sizes clickableHudElements; prepareHud fills every index 0 to 10, so getHudElement never
	 * meets a null rectangle.
	 */
	public final int buttonCount = 11;
	public static final int buttonNavMode = 0;
	public static final int buttonZoomIn = 1;
	public static final int buttonZoomOut = 2;
	public static final int buttonForwards = 3;
	public static final int buttonBackwards = 4;
	public static final int buttonLeft = 5;
	public static final int buttonRight = 6;
	public static final int buttonUp = 7;
	public static final int buttonDown = 8;
	public static final int buttonMembraneMapping = 9;
	public static final int buttonHelp = 10;

	/**
	 * Canvas size the current layout was computed for; drawHud compares it with the live size to
	 * decide whether to lay out again.
	 */
	private int maxWidth;
	private int maxHeight;

	/**
	 * Only the top-left corner of each polygon's bounds is used, as the place where the matching
	 * arrow image is drawn.
	 */
	private Polygon arrowUp;
	private Polygon arrowDown;
	private Polygon arrowLeft;
	private Polygon arrowRight;
	private Polygon arrowForward;
	private Polygon arrowBackward;

	private BufferedImage arrowUpImage;
	private BufferedImage arrowDownImage;
	private BufferedImage arrowLeftImage;
	private BufferedImage arrowRightImage;
	private BufferedImage arrowForwardImage;
	private BufferedImage arrowBackwardImage;

	/**
	 * Plus and minus outlines that drawZoomInfo fills directly.
	 */
	private Polygon zoomeIn;
	private Polygon zoomeOut;
	/**
	 * Centre point for the zoom number text, and the reference point for the help mark's position.
	 */
	private int zoomLevelPositionX;
	private int zoomLevelPositionY;

	/**
	 * These labels serve for their text and preferred size, which centres drawn strings and sizes
	 * the hit rectangles.
	 */
	private JLabel naviModeLabel;
	private final JLabel zoomLabel = new JLabel("zoom");
	private final JLabel setNodePositionLabel = new JLabel(ObjectPool.getResourceBundle().getString("hud_placing_node"));
	private JLabel membraneMappingLabel;
	private final JLabel helpLabel;
	private JLabel sizeLabel = new JLabel();

	private Fader2D speedFader;

	/**
	 * Index of the hovered button, or -1 when none is hovered.
	 */
	private int mouseOverButton = -1;

	public static final boolean drawMouseOverEffects = true;

	/**
	 * Hit areas indexed by the button constants; getHudElement scans them in index order, so where
	 * areas overlap the lowest index wins.
	 */
	private Rectangle[] clickableHudElements;

	public final Color hudColor = CM1_CONSTANTS.FONT_COLOR_RED;
	public final Color mouseOverColor = CM1_CONSTANTS.FONT_COLOR_RED_BRIGHT;

	public static final Font hudFont = new Font("Arial", Font.BOLD, 14);

	private final boolean useArrowImages = true;

	/**
	 * The labels, fader and images must exist before prepareHud runs, because the layout measures
	 * the labels' preferred sizes.
	 */
	public Hud(Canvas3D canvas) {
		this.canvas = canvas;

		maxWidth = canvas.getWidth();
		maxHeight = canvas.getHeight();

		naviModeLabel = new JLabel("default");
		membraneMappingLabel = new JLabel("Membran-Mapping: Off");
		helpLabel = new JLabel("?");

		clickableHudElements = new Rectangle[buttonCount];

		map2d = new MiniMap2D(miniMapWidth, miniMapHeight);

		speedFader = new Fader2D(NavigationControl.minSpeed, NavigationControl.maxSpeed,
				ObjectPool.getResourceBundle().getString("hud_movement"), 11, 50);

		loadArrwoImages();
		prepareHud();
	}

	/**
	 * Example for a 600 px high canvas: left arrow at (10,530), right at (70,530), up at (51,493),
	 * down at (51,553), all 30x30. The forward arrow is at (110,499) and backward at (110,553),
	 * both 39x24. Each hit rectangle repeats its polygon's coordinates.
	 */
	private void prepareHud() {
		int arrowWidth = 30;
		int additionalDistanceFromLeft = 11;
		int additionalDistanceFromBottom = 7;

		// left
		arrowLeft = builtArrowLeft(margin, maxHeight - margin - 2 * arrowWidth, arrowWidth, arrowWidth);
		clickableHudElements[buttonLeft] = new Rectangle(margin, maxHeight - margin - 2 * arrowWidth, arrowWidth,
				arrowWidth);

		// right
		arrowRight = builtArrowRight(margin + 2 * arrowWidth, maxHeight - margin - 2 * arrowWidth, arrowWidth,
				arrowWidth);
		clickableHudElements[buttonRight] = new Rectangle(margin + 2 * arrowWidth,
				maxHeight - margin - 2 * arrowWidth, arrowWidth, arrowWidth);

		// up
		arrowUp = builtArrowUp(margin + arrowWidth + additionalDistanceFromLeft,
				maxHeight - margin - 3 * arrowWidth - additionalDistanceFromBottom, arrowWidth, arrowWidth);
		clickableHudElements[buttonUp] = new Rectangle(margin + arrowWidth + additionalDistanceFromLeft,
				maxHeight - margin - 3 * arrowWidth - additionalDistanceFromBottom, arrowWidth, arrowWidth);

		// down
		arrowDown = builtArrowDown(margin + arrowWidth + additionalDistanceFromLeft,
				maxHeight - margin - arrowWidth - additionalDistanceFromBottom, arrowWidth, arrowWidth);
		clickableHudElements[buttonDown] = new Rectangle(margin + arrowWidth + additionalDistanceFromLeft,
				maxHeight - margin - arrowWidth - additionalDistanceFromBottom, arrowWidth, arrowWidth);

		// forward
		int wardArrowHeight = (int) (arrowWidth * .8);
		int wardArrowWidth = (int) (arrowWidth * 1.3);
		arrowForward = builtArrowUp(margin * 2 + 3 * arrowWidth,
				maxHeight - margin - 2 * arrowWidth - wardArrowHeight - additionalDistanceFromBottom, wardArrowWidth,
				wardArrowHeight);
		clickableHudElements[buttonForwards] = new Rectangle(margin * 2 + 3 * arrowWidth,
				maxHeight - margin - 2 * arrowWidth - wardArrowHeight - additionalDistanceFromBottom, wardArrowWidth,
				wardArrowHeight);

		// backward
		arrowBackward = builtArrowDown(margin * 2 + 3 * arrowWidth,
				maxHeight - margin - arrowWidth - additionalDistanceFromBottom, wardArrowWidth, wardArrowHeight);
		clickableHudElements[buttonBackwards] = new Rectangle(margin * 2 + 3 * arrowWidth,
				maxHeight - margin - arrowWidth - additionalDistanceFromBottom, wardArrowWidth, wardArrowHeight);

		// navi mode
		clickableHudElements[buttonNavMode] = new Rectangle(
				maxWidth / 2 - naviModeLabel.getPreferredSize().width / 2, margin, naviModeLabel
						.getPreferredSize().width, (int) naviModeLabel.getPreferredSize().getHeight());

		// membrane mapping
		clickableHudElements[buttonMembraneMapping] = new Rectangle(maxWidth / 2 -

		membraneMappingLabel.getPreferredSize().width / 2, maxHeight - 20, membraneMappingLabel
				.getPreferredSize().width, (int) membraneMappingLabel.getPreferredSize().getHeight());

		// zoom in
		int zoomButtonWidth = 5;

		// Twelve vertices tracing a plus sign whose arms are one unit wide, inside a 3x3-unit
		// square starting at the margin.
		int[] xPoints = new int[] { margin, margin, margin + zoomButtonWidth, margin + zoomButtonWidth,
				margin + 2 * zoomButtonWidth, margin + 2 * zoomButtonWidth, margin + 3 * zoomButtonWidth,
				margin + 3 * zoomButtonWidth, margin + 2 * zoomButtonWidth, margin + 2 * zoomButtonWidth,
				margin + zoomButtonWidth, margin + zoomButtonWidth };

		// Puts the zoom buttons 12 px below the height of the "zoom" caption.
		int yMargin = 12 + zoomLabel.getPreferredSize().height;

		int[] yPoints = new int[] { yMargin + zoomButtonWidth, yMargin + 2 * zoomButtonWidth,
				yMargin + 2 * zoomButtonWidth, yMargin + 3 * zoomButtonWidth, yMargin + 3 * zoomButtonWidth,
				yMargin + 2 * zoomButtonWidth, yMargin + 2 * zoomButtonWidth, yMargin + zoomButtonWidth,
				yMargin + zoomButtonWidth, yMargin, yMargin, yMargin + zoomButtonWidth };
		zoomeIn = new Polygon(xPoints, yPoints, 12);

		clickableHudElements[buttonZoomIn] = new Rectangle(margin, yMargin, 3 * zoomButtonWidth, 3 * zoomButtonWidth);

		// X = 10 + 22 + 2 = 34, between the plus sign (x 10 to 25) and the minus sign starting at
		// x 44; Y is 7 px below the top of the buttons.
		zoomLevelPositionX = margin + (int) (4.5 * zoomButtonWidth) + 2;
		zoomLevelPositionY = yMargin + (int) (1.5 * zoomButtonWidth);

		// zoom out
		int xMargin = margin + 6 * zoomButtonWidth + 4;

		// Minus sign: a 15x5 bar across the middle third of its box.
		xPoints = new int[] { xMargin, xMargin, xMargin + 3 * zoomButtonWidth, xMargin + 3 * zoomButtonWidth };
		yPoints = new int[] { yMargin + zoomButtonWidth, yMargin + 2 * zoomButtonWidth,
				yMargin + 2 * zoomButtonWidth, yMargin + zoomButtonWidth };
		zoomeOut = new Polygon(xPoints, yPoints, 4);

		clickableHudElements[buttonZoomOut] = new Rectangle(xMargin, yMargin, 3 * zoomButtonWidth, 3 * zoomButtonWidth);

		// Twice the label's width wide, and placed 15 px above the baseline where drawZoomInfo
		// draws "?" (+35 here against +50 there).
		clickableHudElements[buttonHelp] = new Rectangle(zoomLevelPositionX - helpLabel.getPreferredSize().width
				/ 2 - 20, zoomLevelPositionY - helpLabel.getPreferredSize().height / 2 + 35,
				2 * helpLabel.getPreferredSize().width, helpLabel.getPreferredSize().height);
	}

	/**
	 * A NullPointerException anywhere in the body ends this frame's HUD drawing silently, so every
	 * later item is skipped for that frame.
	 */
	public void drawHud(Graphics2D g) throws Throwable {
		try {
			// Stored in a field because drawZoomInfo reads it; it has to be set before that call.
			cc = ObjectPool.getNavigationControl().getCameraControl();

			Graphics2D g2d = g;

			g2d.setFont(hudFont);

			int W = canvas.getWidth();
			int H = canvas.getHeight();

			// The layout must be refreshed before anything is drawn, or the hit rectangles would
			// lag one frame behind the new canvas size.
			if (maxWidth != W || maxHeight != H) {
				maxWidth = W;
				maxHeight = H;
				prepareHud();
			}

			// Exact text comparison: in mode "FLIGHT" the arrow images are not drawn.
			if (!naviModeLabel.getText().equals("FLIGHT")) {
				drawNavigation(g2d);
			}

			if (mouseOverButton == Hud.buttonNavMode) {
				g2d.setColor(mouseOverColor);
			} else {
				g2d.setColor(hudColor);
			}
			// Centred on the label's preferred width; the baseline sits 10 px below the label
			// height.
			g2d.drawString(naviModeLabel.getText(), maxWidth / 2 - naviModeLabel.getPreferredSize().width / 2,
					(int) naviModeLabel.getPreferredSize().getHeight() + 10);
			// Resets the colour so the hover highlight does not carry over to later items.
			g2d.setColor(hudColor);

			if (ObjectPool.getNavigationControl().isEditMode()) {
				drawEditInfo(g2d);
			}

			drawZoomInfo(g2d);

			// The minimap gets the full canvas size to place itself.
			map2d.draw(g2d, W, H);

			// Puts the fader at the top right, 10 px in from the right edge and the top.
			drawFlightModeHud(g2d, W - speedFader.getWidth() - 10, 10);

		} catch (NullPointerException npe) {
		}
	}

	/**
	 * Example with a 600 px high canvas: the point (20,540) lies inside the left-arrow rectangle
	 * (x 10 to 40, y 530 to 560), so it returns 5 and marks that button hovered. Any point outside
	 * all areas returns -1 and clears the hover.
	 */
	public int getHudElement(Point point) {
		for (int i = 0; i < clickableHudElements.length; i++) {
			if (clickableHudElements[i].contains(point)) {
				setMouseOverButton(i);
				return i;
			}
		}

		setMouseOverButton(-1);

		return -1;
	}

	public void setNaviModeLabel(String naviModeLabelString) {
		naviModeLabel.setText(naviModeLabelString);
		// The width depends on the new text, so the hit area has to be rebuilt, using the last
		// known canvas width.
		clickableHudElements[buttonNavMode] = new Rectangle(
				maxWidth / 2 - naviModeLabel.getPreferredSize().width / 2, margin, naviModeLabel
						.getPreferredSize().width, (int) naviModeLabel.getPreferredSize().getHeight());

		// Requests a redraw so the new text appears.
		CellUniverse.postRender();
	}

	public String getNaviModeLabel() {
		return naviModeLabel.getText();
	}

	public void setMembraneMappingLabel(String membraneMappingString) {
		// The prefix is part of the stored text, so getMembraneMappingLabel returns it too.
		membraneMappingLabel.setText("Membrane-Mapping: " + membraneMappingString);

		// UmgebendesRechteck ändern
		clickableHudElements[buttonMembraneMapping] = new Rectangle(maxWidth / 2
				- membraneMappingLabel.getPreferredSize().width / 2, maxHeight - 20, membraneMappingLabel
				.getPreferredSize().width, (int) membraneMappingLabel.getPreferredSize().getHeight());

		CellUniverse.postRender();
	}

	public String getMembraneMappingLabel() {
		return membraneMappingLabel.getText();
	}

	public void setZoomLevel(int zoomLevel) {
		this.zoomLevel = zoomLevel;
	}

	public void forwardMouseEvent(MouseEvent event) {
		// Used only to update hover state; the hit index is discarded.
		getHudElement(event.getPoint());
	}

	public void setMinMapImage(BufferedImage image) {
		map2d.setUniverseImage(image);
	}

	public void setTopMinMapImage(BufferedImage screenShot) {
		map2d.setTopUniverseImage(screenShot);
	}

	/**
	 * A 0.01 tolerance greys out nothing but turns buttons red near the limits. For zoom 0.995,
	 * 0.995+0.01 >= 1.0, so zoom-out is red. For zoom 0.16, 0.16-0.01 <= 0.15, so zoom-in is red.
	 * Red takes precedence over the hover colour.
	 */
	private void drawZoomInfo(Graphics2D g) {
		zoomLevel = cc.getZoomLevel();

		if (cc.getZoom() + 0.01 >= 1.0) {
			g.setColor(Color.red);
		} else if (mouseOverButton == Hud.buttonZoomOut) {
			g.setColor(mouseOverColor);
		} else {
			g.setColor(hudColor);
		}
		g.fillPolygon(zoomeOut);
		if (cc.getZoom() - 0.01 <= 0.15) {
			g.setColor(Color.red);
		} else if (mouseOverButton == Hud.buttonZoomIn) {
			g.setColor(mouseOverColor);
		} else {
			g.setColor(hudColor);
		}
		g.fillPolygon(zoomeIn);

		String zoomLevelString = Long.toString(zoomLevel);

		// sizeLabel is only a measuring tool for centring the number on zoomLevelPositionX and
		// zoomLevelPositionY.
		sizeLabel.setText(zoomLevelString);
		int posX = zoomLevelPositionX - sizeLabel.getPreferredSize().width / 2;
		int posY = zoomLevelPositionY + sizeLabel.getPreferredSize().height / 2;
		g.setColor(hudColor);
		g.drawString(zoomLevelString, posX, posY);

		if (mouseOverButton == buttonHelp) {
			g.setColor(mouseOverColor);
		} else {
			g.setColor(hudColor);
		}
		g.drawString(helpLabel.getText(), zoomLevelPositionX - helpLabel.getPreferredSize().width / 2 - 20,
				zoomLevelPositionY - helpLabel.getPreferredSize().height / 2 + 50);
		g.setColor(hudColor);

		// The plus sign's bounds are 15 wide, so 15*3/2 = 22 puts the caption's centre 22 px right
		// of the margin.
		posX = margin + zoomeIn.getBounds().width * 3 / 2 - zoomLabel.getPreferredSize().width / 2;
		posY = 5 + zoomLabel.getPreferredSize().height;
		g.drawString(zoomLabel.getText(), posX, posY);
	}

	private void drawEditInfo(Graphics2D g) {
		g.setColor(hudColor);
		// Centred in the middle of the canvas.
		g.drawString(setNodePositionLabel.getText(), maxWidth / 2 - setNodePositionLabel.getPreferredSize().width / 2,
				maxHeight / 2 - setNodePositionLabel.getPreferredSize().height / 2);
	}

	private void drawFlightModeHud(Graphics2D g, int posX, int posY) {
		speedFader.draw(g, ObjectPool.getNavigationControl().getMovementSpeed(), posX, posY);
	}

	public int getMouseOverButton() {
		return mouseOverButton;
	}

	public void setMouseOverButton(int mouseOverButton) {
		// Triggers a redraw only when the hovered button changes, not on every mouse move.
		if (mouseOverButton != this.mouseOverButton) {
			this.mouseOverButton = mouseOverButton;

			CellUniverse.postRender();
		}
	}

	public void setViewerPos(Point3d viewerPoint, Vector3d direction) {
		// Negates y on the caller's object in place, so passing the same Point3d twice flips it
		// back.
		viewerPoint.setY(viewerPoint.y * -1d);

		map2d.setViewerPos(viewerPoint);
		map2d.setDirection(direction);
	}

	public void setBackgroundColor(Color bg) {
		map2d.setBackgroundColor(bg);
	}

	private void drawNavigation(Graphics2D g) {
		// A pure translation, so each image is drawn at its natural size, not scaled to the
		// polygon.
		AffineTransform affineTransform = new AffineTransform(1, 0, 0, 1, arrowUp.getBounds().getX(), arrowUp
				.getBounds().getY());
		g.drawImage(arrowUpImage, affineTransform, null);

		affineTransform = new AffineTransform(1, 0, 0, 1, arrowDown.getBounds().getX(), arrowDown.getBounds().getY());
		g.drawImage(arrowDownImage, affineTransform, null);

		affineTransform = new AffineTransform(1, 0, 0, 1, arrowLeft.getBounds().getX(), arrowLeft.getBounds().getY());
		g.drawImage(arrowLeftImage, affineTransform, null);

		affineTransform = new AffineTransform(1, 0, 0, 1, arrowRight.getBounds().getX(), arrowRight.getBounds().getY());
		g.drawImage(arrowRightImage, affineTransform, null);

		affineTransform = new AffineTransform(1, 0, 0, 1, arrowForward.getBounds().getX(), arrowForward.getBounds()
				.getY());
		g.drawImage(arrowForwardImage, affineTransform, null);

		affineTransform = new AffineTransform(1, 0, 0, 1, arrowBackward.getBounds().getX(), arrowBackward.getBounds()
				.getY());
		g.drawImage(arrowBackwardImage, affineTransform, null);
	}

	/**
	 * Seven vertices: a triangle over the top half, then a shaft half the width over the bottom
	 * half. For (0,0,30,30): (0,15),(15,0),(30,15),(22,15),(22,30),(8,30),(8,15).
	 */
	private Polygon builtArrowUp(int posX, int posY, int width, int height) {
		int triangleHeight = height / 2;
		int rectWidth = width / 2;

		int[] xPoints = new int[] { posX, posX + width / 2, posX + width, posX + width / 2 + rectWidth / 2,
				posX + width / 2 + rectWidth / 2, posX + width / 2 - rectWidth / 2, posX + width / 2 - rectWidth / 2 };

		int[] yPoints = new int[] { posY + triangleHeight, posY, posY + triangleHeight, posY + triangleHeight,
				posY + height, posY + height, posY + triangleHeight };

		return new Polygon(xPoints, yPoints, 7);
	}

	/**
	 * Mirror of builtArrowUp: the shaft fills the top half and the triangle points down from
	 * y+height/2.
	 */
	private Polygon builtArrowDown(int posX, int posY, int width, int height) {
		int triangleHeight = height / 2;
		int rectWidth = width / 2;

		int[] xPoints = new int[] { posX, posX + width / 2, posX + width, posX + width / 2 + rectWidth / 2,
				posX + width / 2 + rectWidth / 2, posX + width / 2 - rectWidth / 2, posX + width / 2 - rectWidth / 2 };

		int[] yPoints = new int[] { posY + height - triangleHeight, posY + height, posY + height - triangleHeight,
				posY + height - triangleHeight, posY, posY, posY + height - triangleHeight };

		return new Polygon(xPoints, yPoints, 7);
	}

	/**
	 * The triangle takes the right half, with its depth from width/2; the shaft, half the height,
	 * runs from posX to the triangle.
	 */
	private Polygon builtArrowRight(int posX, int posY, int width, int height) {
		int triangleHeight = width / 2;
		int rectWidth = width / 2;

		int[] xPoints = new int[] { posX + width - triangleHeight, posX + width, posX + width - triangleHeight,
				posX + width - triangleHeight, posX, posX, posX + width - triangleHeight };

		int[] yPoints = new int[] { posY, posY + height / 2, posY + height, posY + height / 2 + rectWidth / 2,
				posY + height / 2 + rectWidth / 2, posY + height / 2 - rectWidth / 2, posY + height / 2 - rectWidth / 2 };

		return new Polygon(xPoints, yPoints, 7);
	}

	/**
	 * Mirror of builtArrowRight: the triangle is on the left, pointing to posX.
	 */
	private Polygon builtArrowLeft(int posX, int posY, int width, int height) {
		int triangleHeight = width / 2;
		int rectWidth = width / 2;

		int[] xPoints = new int[] { posX + triangleHeight, posX, posX + triangleHeight, posX + triangleHeight,
				posX + width, posX + width, posX + triangleHeight };

		int[] yPoints = new int[] { posY, posY + height / 2, posY + height, posY + height / 2 + rectWidth / 2,
				posY + height / 2 + rectWidth / 2, posY + height / 2 - rectWidth / 2, posY + height / 2 - rectWidth / 2 };

		return new Polygon(xPoints, yPoints, 7);
	}

	private void loadArrwoImages() {
		// Images are read from cm1images/icons/hud under DataPool.userDirectory.
		String arrowImageLoc = DataPool.userDirectory + File.separator + "cm1images" + File.separator + "icons"
				+ File.separator + "hud" + File.separator;

		// On an IOException the trace is printed and the images after the failing one stay
		// unassigned.
		try {
			arrowUpImage = ImageIO.read(new File(arrowImageLoc + "arrowUp.png"));
			arrowDownImage = ImageIO.read(new File(arrowImageLoc + "arrowDown.png"));
			arrowLeftImage = ImageIO.read(new File(arrowImageLoc + "arrowLeft.png"));
			arrowRightImage = ImageIO.read(new File(arrowImageLoc + "arrowRight.png"));
			arrowForwardImage = ImageIO.read(new File(arrowImageLoc + "arrowForward.png"));
			arrowBackwardImage = ImageIO.read(new File(arrowImageLoc + "arrowBackward.png"));
		} catch (IOException exc) {
			exc.printStackTrace();
		}
	}
}
