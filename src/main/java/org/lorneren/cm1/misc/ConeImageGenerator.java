/*
 * Shows a blue cone over a short cylinder as an arrow in a Java 3D scene, drawn both on screen and
 * into a 500x500 offscreen canvas on the same view. Buttons set the transform of the group holding
 * both shapes: steps of 360/n degrees around X, Y or Z, three typed degree angles, or a loop over
 * every Y and Z step pair. After each change the arrow's local up vector goes through the same
 * transform, and calculateDir stores it as the code in angleX, angleY and angleZ, which the label
 * shows. With "save" ticked, saveImage crops the offscreen render to its non-black pixels and
 * writes a PNG named by that code.
 */
package org.lorneren.cm1.misc;

import com.sun.j3d.utils.geometry.Cone;
import com.sun.j3d.utils.geometry.Cylinder;
import com.sun.j3d.utils.universe.SimpleUniverse;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GraphicsConfiguration;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.awt.image.RenderedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.media.j3d.AmbientLight;
import javax.media.j3d.Appearance;
import javax.media.j3d.BoundingSphere;
import javax.media.j3d.BranchGroup;
import javax.media.j3d.Canvas3D;
import javax.media.j3d.ColoringAttributes;
import javax.media.j3d.DirectionalLight;
import javax.media.j3d.ImageComponent;
import javax.media.j3d.ImageComponent2D;
import javax.media.j3d.Material;
import javax.media.j3d.Transform3D;
import javax.media.j3d.TransformGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.vecmath.Color3f;
import javax.vecmath.Matrix3d;
import javax.vecmath.Point3d;
import javax.vecmath.Vector3d;
import javax.vecmath.Vector3f;

/**
 * Needs a display with a Java 3D capable graphics configuration, because the constructor asks
 * SimpleUniverse for the preferred configuration for both canvases.
 */
public class ConeImageGenerator extends JPanel {

	private static final long serialVersionUID = -6199282130326828761L;
	// location
	private final String coneRootLocation = "C:\\Dokumente und Einstellungen\\user\\Desktop\\arrow_images\\";
	// rotations position
	private double rotXpos;
	/**
	 * Radians added up by the step buttons and zeroed by reset. Only rotYpos is wrapped into [0,
	 * 2π) after each step, and neither the start loop nor the rotate button changes any of the
	 * three.
	 */
	private double rotYpos;
	private double rotZpos;
	// the direction code of the cone
	private long angleX;
	/**
	 * Each code part is a direction component times 100, rounded. A rotation keeps the direction
	 * at unit length, so each part lies in -100..100.
	 */
	private long angleY;
	private long angleZ;
	// the number of angles to get from 0 to 360
	private int angles;
	// text fields
	private JTextField textField;
	/**
	 * Angles in degrees, read by the rotate button. reset writes 00.0 back, which parses as zero.
	 */
	private JTextField textFieldX;
	private JTextField textFieldY;
	private JTextField textFieldZ;
	// checkbox
	private JCheckBox checkBoxSave;
	private JCheckBox checkBoxSaveAll;
	// label for code
	private JLabel label;
	// colors
	private Color3f black = new Color3f(0.0f, 0.0f, 0.0f);
	/**
	 * White serves as the material's ambient and diffuse colour, black as its emissive and
	 * specular colour.
	 */
	private Color3f white = new Color3f(1.0f, 1.0f, 1.0f);
	private Color3f light1Color = new Color3f(1.0f, 1.0f, 1.0f);

	/* bounding sphere */
	private static final int size = 500;

	// standart direction vector
	private final Vector3d standartConeDirection = new Vector3d(0, 1, 0);

	// root transformgroup containing cone and cylinder
	private TransformGroup rootTG;

	// the canvas that is offscreen and will render the cone to an image
	private Canvas3D offScreenCanvas3D;
	// the image component for the canvas
	private ImageComponent2D imageComponent = null;

	/**
	 * Builds the controls, the scene graph and the universe, and calls reset last because reset
	 * writes to rootTG, the degree fields and the label, which are all created above it. The
	 * listeners use fields created later in the body, but they run only on a click.
	 */
	public ConeImageGenerator() {
		// set the layout
		this.setLayout(new BorderLayout());
		// create the on-screen canvas
		GraphicsConfiguration config = SimpleUniverse.getPreferredConfiguration();
		Canvas3D canvas = new Canvas3D(config);

		// start without rotation
		rotXpos = 0;
		rotYpos = 0;
		rotZpos = 0;

		JButton buttonZ = new JButton("rotate Z");
		buttonZ.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Text that is not an integer makes parseInt throw NumberFormatException, so the
				// handler stops before any state changes. With 8 the step is 2π/8 = π/4, or 45
				// degrees.
				angles = Integer.parseInt(textField.getText());
				rotZpos += (2 * Math.PI) / angles;

				Transform3D transformX = new Transform3D();
				Transform3D transformY = new Transform3D();
				Transform3D transformZ = new Transform3D();
				transformX.rotX(rotXpos);
				transformY.rotY(rotYpos);
				transformZ.rotZ(rotZpos);
				// The product is X·Y·Z, so the up vector turns about Z first, then Y, then X. From
				// reset, one Z step of π/4 maps (0, 1, 0) to (-0.7071, 0.7071, 0), giving code
				// -71.71.0.
				transformX.mul(transformY);
				transformX.mul(transformZ);
				rootTG.setTransform(transformX);

				// A copy is transformed so that standartConeDirection stays (0, 1, 0) for later
				// calls.
				Vector3d direction = new Vector3d(standartConeDirection);
				transformX.transform(direction);
				calculateDir(direction);
				label.setText(angleX + "." + angleY + "." + angleZ);
				// saveImage writes nothing when a file for this code already exists, so coming
				// back to an earlier direction costs only a render.
				if (checkBoxSave.isSelected()) {
					saveImage(angleX + "." + angleY + "." + angleZ);
				}
			}
		});

		// Define and place the button controls

		// rotate y button
		JButton buttonY = new JButton("rotate Y");
		buttonY.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				angles = Integer.parseInt(textField.getText());
				rotYpos += (2 * Math.PI) / angles;
				// Keeps rotYpos within [0, 2π). With X and Z at zero, a Y rotation leaves (0, 1,
				// 0) unchanged, so from reset every Y step reports 0.100.0.
				rotYpos = rotYpos % (2 * Math.PI);

				Transform3D transformX = new Transform3D();
				Transform3D transformY = new Transform3D();
				Transform3D transformZ = new Transform3D();
				transformX.rotX(rotXpos);
				transformY.rotY(rotYpos);
				transformZ.rotZ(rotZpos);
				transformX.mul(transformY);
				transformX.mul(transformZ);
				rootTG.setTransform(transformX);

				Vector3d direction = new Vector3d(standartConeDirection);
				transformX.transform(direction);
				calculateDir(direction);
				label.setText(angleX + "." + angleY + "." + angleZ);
				if (checkBoxSave.isSelected()) {
					saveImage(angleX + "." + angleY + "." + angleZ);
				}
			}
		});

		// rotate x button
		JButton buttonX = new JButton("rotate X");
		buttonX.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				angles = Integer.parseInt(textField.getText());
				// One X step of π/4 from reset maps (0, 1, 0) to (0, 0.7071, 0.7071), giving code
				// 0.71.71.
				rotXpos += (2 * Math.PI) / angles;

				Transform3D transformX = new Transform3D();
				Transform3D transformY = new Transform3D();
				Transform3D transformZ = new Transform3D();
				transformX.rotX(rotXpos);
				transformY.rotY(rotYpos);
				transformZ.rotZ(rotZpos);
				transformX.mul(transformY);
				transformX.mul(transformZ);
				rootTG.setTransform(transformX);

				Vector3d direction = new Vector3d(standartConeDirection);
				transformX.transform(direction);
				calculateDir(direction);
				label.setText(angleX + "." + angleY + "." + angleZ);
				if (checkBoxSave.isSelected()) {
					saveImage(angleX + "." + angleY + "." + angleZ);
				}
			}
		});

		// use a loop to take a screenshot of all rotations (y -> Z)
		JButton startButton = new JButton("start");
		startButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				angles = Integer.parseInt(textField.getText());
				// Runs n·n transforms, 64 for the default 8, each built from the loop counters.
				// Ry·Rz turns the up vector about Z first, then Y. For z = 0 every y gives
				// 0.100.0, so only the first of those images is saved. The label shows only the
				// last code once the handler returns.
				for (int z = 0; z < angles; z++) {
					for (int y = 0; y < angles; y++) {
						Transform3D transformY = new Transform3D();
						Transform3D transformZ = new Transform3D();
						transformY.rotY(((2 * Math.PI) / angles) * y);
						transformZ.rotZ(((2 * Math.PI) / angles) * z);
						transformY.mul(transformZ);
						rootTG.setTransform(transformY);

						Vector3d direction = new Vector3d(standartConeDirection);
						transformY.transform(direction);
						calculateDir(direction);
						label.setText(angleX + "." + angleY + "." + angleZ);
						if (checkBoxSave.isSelected()) {
							saveImage(angleX + "." + angleY + "." + angleZ);
						}
					}
				}
				System.out.println("finished creation");
			}
		});

		// Holds n, the number of steps per full turn. The default 8 gives 45 degree steps.
		textField = new JTextField("8");
		textField.setPreferredSize(new Dimension(20, 20));

		// reset to standart pos
		JButton resetButton = new JButton("reset");
		resetButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				reset();
			}
		});

		textFieldX = new JTextField("00.0");
		textFieldY = new JTextField("00.0");
		textFieldZ = new JTextField("00.0");
		JButton rotateButton = new JButton("rotate");
		rotateButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Converts degrees to radians, so 90 becomes π/2.
				double angleXD = (Double.parseDouble(textFieldX.getText()) * Math.PI) / 180;
				double angleYD = (Double.parseDouble(textFieldY.getText()) * Math.PI) / 180;
				double angleZD = (Double.parseDouble(textFieldZ.getText()) * Math.PI) / 180;

				// Row-major entries of Rz·Ry·Rx, so unlike the step buttons X acts first, then Y,
				// then Z. With X = 90 and Y = Z = 0, (0, 1, 0) maps to (0, 0, 1) with about 6e-17
				// left in y, which rounds away and gives code 0.0.100.
				Matrix3d rotation = new Matrix3d(Math.cos(angleYD) * Math.cos(angleZD), -1 * Math.cos(angleXD)
					* Math.sin(angleZD) + Math.sin(angleXD) * Math.sin(angleYD) * Math.cos(angleZD), Math.sin(angleXD)
					* Math.sin(angleZD) + Math.cos(angleXD) * Math.sin(angleYD) * Math.cos(angleZD), Math.cos(angleYD)
					* Math.sin(angleZD), Math.cos(angleXD) * Math.cos(angleZD) + Math.sin(angleXD) * Math.sin(angleYD)
					* Math.sin(angleZD), -1 * Math.sin(angleXD) * Math.cos(angleZD) + Math.cos(angleXD) * Math.sin(angleYD)
					* Math.sin(angleZD), Math.sin(angleYD) * -1, Math.sin(angleXD) * Math.cos(angleYD), Math.cos(angleXD)
					* Math.cos(angleYD));

				// Zero translation and a scale of 1, so only the rotation acts.
				Transform3D transform = new Transform3D(rotation, new Vector3d(), 1);
				rootTG.setTransform(transform);
				Vector3d direction = new Vector3d(standartConeDirection);
				transform.transform(direction);

				calculateDir(direction);
				label.setText(angleX + "." + angleY + "." + angleZ);
				if (checkBoxSave.isSelected()) {
					saveImage(angleX + "." + angleY + "." + angleZ);
				}
			}
		});

		// make a screenshot where you stay
		JButton manualScreenShotButton = new JButton("shoot");
		manualScreenShotButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Uses the code from the last change, so it saves the current view even when save
				// is unticked, and it still skips an existing file.
				saveImage(angleX + "." + angleY + "." + angleZ);
			}
		});

		// checkbox "every"
		checkBoxSaveAll = new JCheckBox("every");

		// checkbox
		checkBoxSave = new JCheckBox("save");
		// Ticked by default, so every rotation saves until the user clears it.
		checkBoxSave.setSelected(true);

		// little label to get the current code
		label = new JLabel("code");

		// create North panel with my code label
		JPanel northPanel = new JPanel();
		northPanel.add(label);
		northPanel.add(resetButton);
		northPanel.add(textFieldX);
		northPanel.add(textFieldY);
		northPanel.add(textFieldZ);
		northPanel.add(rotateButton);
		northPanel.add(manualScreenShotButton);
		northPanel.add(startButton);
		this.add("North", northPanel);

		this.add("Center", canvas);

		JPanel buttonPanel = new JPanel();
		buttonPanel.add(checkBoxSave);
		buttonPanel.add(checkBoxSaveAll);
		buttonPanel.add(buttonX);
		buttonPanel.add(buttonY);
		buttonPanel.add(buttonZ);
		buttonPanel.add(new JLabel("by 360/"));
		buttonPanel.add(textField);
		buttonPanel.add(new JLabel("deg"));

		this.add("South", buttonPanel);

		// A Cone of radius 0.05 and height 0.1, centred on the origin with its tip toward +y,
		// matching standartConeDirection (0, 1, 0).
		Cone viewerCone = new Cone(0.05f, 0.1f);
		Cylinder cylinder = new Cylinder(0.025f, 0.05f);

		Appearance ap = new Appearance();
		Color3f col = new Color3f(0.0f, 0.0f, 1.0f);
		ColoringAttributes ca = new ColoringAttributes(col, ColoringAttributes.NICEST);
		ap.setColoringAttributes(ca);
		ap.setMaterial(new Material(white, black, white, black, 1.0f));
		viewerCone.setAppearance(ap);

		Transform3D transform3d = new Transform3D();
		// Moves the 0.05 tall cylinder down by 0.05, so it spans y from -0.075 to -0.025: it
		// overlaps the cone's base at -0.05 and reaches below it as a shaft.
		transform3d.setTranslation(new Vector3d(0d, -0.05d, 0d));

		TransformGroup cylinderTG = new TransformGroup();

		cylinderTG.setTransform(transform3d);
		cylinderTG.addChild(cylinder);

		// create rootTransformGroup
		rootTG = new TransformGroup();
		// Required because the group is live after addBranchGraph and the buttons then call
		// setTransform. Without it Java 3D throws CapabilityNotSetException.
		rootTG.setCapability(TransformGroup.ALLOW_TRANSFORM_WRITE);
		rootTG.addChild(viewerCone);
		rootTG.addChild(cylinderTG);

		// create branch group and add cone + transform
		BranchGroup contents = new BranchGroup();
		contents.addChild(rootTG);

		// Lights affect only shapes inside this sphere of radius 500 around the origin. The arrow
		// is only rotated, never moved, so it stays inside.
		BoundingSphere bounds = new BoundingSphere(new Point3d(0, 0, 0), size);

		Vector3f light1Direction = new Vector3f(1.0f, 1.0f, -1.0f);
		DirectionalLight light1 = new DirectionalLight(light1Color, light1Direction);
		light1.setInfluencingBounds(bounds);
		contents.addChild(light1);

		// add an ambient light
		AmbientLight ambientLight = new AmbientLight(new Color3f(0.5f, 0.5f, 0.5f));
		ambientLight.setInfluencingBounds(bounds);
		contents.addChild(ambientLight);

		// Must exist before addCanvas3D below, which attaches it to the same view as the on-screen
		// canvas so both render the same scene.
		offScreenCanvas3D = createOffscreenCanvas3D();

		// create simple universe (adds the viewing branch)
		SimpleUniverse u = new SimpleUniverse(canvas);

		u.getViewingPlatform().setNominalViewingTransform();

		// add the created branch group to universe to
		// add the root transform group, scene graph and lights
		u.addBranchGraph(contents);
		u.getViewer().getView().addCanvas3D(offScreenCanvas3D);

		reset();
	}

	public static void main(String[] args) {
		System.out.println();
		JFrame mainFrame = new JFrame("ConeImage generator 1.0.1");
		// size/location
		mainFrame.setSize(500, 500);
		// add the generator panel
		mainFrame.add(new ConeImageGenerator());
		mainFrame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		mainFrame.show();
	}

	/**
	 * uses the offscreen canvas to render the scene in an bufferedimage and returns it.
	 */
	public BufferedImage getScreenShot() {
		// renderOffScreenBuffer only starts a frame. waitForOffScreenRendering blocks until that
		// frame is done, so the image read next holds this frame rather than an older one.
		offScreenCanvas3D.renderOffScreenBuffer();
		offScreenCanvas3D.waitForOffScreenRendering();
		return offScreenCanvas3D.getOffScreenBuffer().getImage();
	}

	/**
	 * saves a bufferedimage with a unique name.
	 */
	private void saveImageWithUniqueName(String prefix) {
		// Crops first so that the comparisons and the written file use the same trimmed pixels.
		BufferedImage saveI = cropImage(getScreenShot());

		int count = 0;
		try {
			// ImageIO.read throws an IOException when a file cannot be read. The loop therefore
			// walks prefix.png, prefix_1.png, prefix_2.png and on while each holds a different
			// image. The first missing name ends the loop in the catch, where count selects that
			// name. If a file with identical pixels is found, the loop ends and nothing is
			// written.
			BufferedImage image = ImageIO.read(new File(coneRootLocation + prefix + ".png"));
			while (!compareImages(image, saveI)) {
				count++;
				image = ImageIO.read(new File(coneRootLocation + prefix + "_" + count + ".png"));
			}
		} catch (IOException ex) {
			try {
				if (count == 0) {
					ImageIO.write(saveI, "png", new File(coneRootLocation + prefix + ".png"));
					System.out.println("new Image: " + prefix);
				} else {
					ImageIO.write(saveI, "png", new File(coneRootLocation + prefix + "_" + count + ".png"));
					System.out.println("new Image: " + prefix + "_" + count);
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * saves a bufferedimage with the given name, unless a file with that name already exists.
	 */
	private void saveImage(String prefix) {
		BufferedImage image = cropImage(getScreenShot());
		try {
			// Serves only as an existence test. A readable file means this code is already saved
			// and nothing is written; a missing one makes read throw, and the catch writes the
			// image.
			ImageIO.read(new File(coneRootLocation + prefix + ".png"));
		} catch (IOException ex) {
			try {
				ImageIO.write(image, "png", new File(coneRootLocation + prefix + ".png"));
				System.out.println("new Image: " + prefix);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * compares 2 bufferedimages and returns the result.
	 */
	private boolean compareImages(BufferedImage image, BufferedImage image2) {
		int width = image.getWidth();
		int width2 = image2.getWidth();
		int height = image.getHeight();
		int height2 = image2.getHeight();
		// if size is not equal
		if (height != height2 || width != width2) {
			return false;
		}
		// if size is equal
		for (int i = 0; i < height; i++) {
			for (int j = 0; j < width; j++) {
				// getRGB returns packed ARGB in the default colour model, so images of different
				// types are compared by colour.
				if (image.getRGB(j, i) != image2.getRGB(j, i)) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * created a new Canvas3D off-screen buffer used for creating images of cone objects.
	 */
	protected Canvas3D createOffscreenCanvas3D() {
		// create a new offscreen canvas
		final int offScreenWidth = 500;
		final int offScreenHeight = 500;

		// The second argument makes the canvas offscreen. No window supplies its Screen3D size, so
		// it has to be set by hand.
		offScreenCanvas3D = new Canvas3D(SimpleUniverse.getPreferredConfiguration(), true);
		offScreenCanvas3D.getScreen3D().setSize(offScreenWidth, offScreenHeight);
		// Java 3D takes the physical screen size in metres. Both sides use the pixel count times
		// the same per-pixel factor, so pixels come out square.
		offScreenCanvas3D.getScreen3D().setPhysicalScreenHeight(0.00028222222222222223 * offScreenHeight);
		offScreenCanvas3D.getScreen3D().setPhysicalScreenWidth(0.00028222222222222223 * offScreenWidth);

		// create buffered image and connect it to the canvas
		RenderedImage renderedImage = new BufferedImage(offScreenWidth, offScreenHeight, BufferedImage.TYPE_INT_ARGB);
		// The ARGB image supplies the 500x500 size, and the component stores RGB. ALLOW_IMAGE_READ
		// lets getScreenShot read the buffer back once the canvas is on a live view.
		imageComponent = new ImageComponent2D(ImageComponent.FORMAT_RGB, renderedImage);

		imageComponent.setCapability(ImageComponent2D.ALLOW_IMAGE_READ);
		offScreenCanvas3D.setOffScreenBuffer(imageComponent);

		// The canvas is also stored in the field, and the constructor assigns the same canvas to
		// it again.
		return offScreenCanvas3D;
	}

	/**
	 * if the bufferedimage is from the rendered picture, all black will be cropped.
	 */
	private BufferedImage cropImage(BufferedImage image) {
		// The bounds start inverted (left and top at the full size, right and bottom at 0), so the
		// first non-black pixel sets all four. With non-black pixels only at (10, 20) and (30,
		// 40), left is 10, top 20, right 30 and bottom 40.
		int cropXleft = image.getWidth();
		int cropYleft = image.getHeight();
		int cropXright = 0;
		int cropYright = 0;
		for (int i = 0; i < image.getHeight(); i++) {
			for (int j = 0; j < image.getWidth(); j++) {
				// Color.black.getRGB() is opaque black, so only pixels exactly equal to it count
				// as background.
				if (image.getRGB(j, i) != Color.black.getRGB()) {
					if (cropXleft > j) {
						cropXleft = j;
					}
					if (cropYleft > i) {
						cropYleft = i;
					}
					if (cropXright < j) {
						cropXright = j;
					}
					if (cropYright < i) {
						cropYright = i;
					}
				}
			}
		}
		BufferedImage croppedImage = new BufferedImage(cropXright - cropXleft, cropYright - cropYleft,
				BufferedImage.TYPE_INT_ARGB);
		for (int i = 0; i < croppedImage.getHeight(); i++) {
			for (int j = 0; j < croppedImage.getWidth(); j++) {
				// Copies pixel by pixel, offset by the top-left bound.
				croppedImage.setRGB(j, i, image.getRGB(cropXleft + j, cropYleft + i));
			}
		}
		return croppedImage;
	}

	/**
	 * reset the cone to standart and set angle to 0.
	 */
	private void reset() {
		// An identity transform stands the arrow upright again, so the code becomes 0.100.0.
		Transform3D transform = new Transform3D();
		rootTG.setTransform(transform);

		Vector3d direction = new Vector3d(standartConeDirection);
		transform.transform(direction);

		rotXpos = 0;
		rotYpos = 0;
		rotZpos = 0;

		calculateDir(direction);
		textFieldX.setText("00.0");
		textFieldY.setText("00.0");
		textFieldZ.setText("00.0");
		label.setText(angleX + "." + angleY + "." + angleZ);
	}

	/**
	 * calculates the direction code of the 3 axes from the direction vector.
	 */
	private void calculateDir(Vector3d direction) {
		// making up to 1.0 if very close to 1.0
		roundVector3d(direction);

		// Each component is rounded to the nearest integer after rounding to two places, so the code is the
		// hundredths value: a direction of (0.7071, 0.7071, 0) rounds to (0.71, 0.71, 0) and gives
		// 71.71.0, and a direction of (0, 1, 0) gives 0.100.0.
		angleX = Math.round(direction.x * 100.0);
		angleY = Math.round(direction.y * 100.0);
		angleZ = Math.round(direction.z * 100.0);
	}

	/**
	 * rounds a vector3d to 2.digits
	 */
	private void roundVector3d(Vector3d vector) {
		// Rounds to hundredths, so 0.99999 becomes 1.0 and -0.004 becomes 0.0. This removes float
		// noise from the transform before calculateDir scales by 100.
		vector.setX((Math.round(vector.getX() * 100.0)) / 100.0);
		vector.setY((Math.round(vector.getY() * 100.0)) / 100.0);
		vector.setZ((Math.round(vector.getZ() * 100.0)) / 100.0);
	}
}
