package org.lorneren.cm1.functionality3d;

import com.sun.j3d.loaders.Scene;
import com.sun.j3d.utils.universe.ConfiguredUniverse;
import com.sun.j3d.utils.universe.SimpleUniverse;

import java.awt.BorderLayout;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsEnvironment;
import java.awt.GridLayout;
import java.awt.image.BufferedImage;
import java.awt.image.RenderedImage;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;

import javax.media.j3d.AmbientLight;
import javax.media.j3d.Background;
import javax.media.j3d.BoundingSphere;
import javax.media.j3d.Bounds;
import javax.media.j3d.BranchGroup;
import javax.media.j3d.Canvas3D;
import javax.media.j3d.DirectionalLight;
import javax.media.j3d.GraphicsConfigTemplate3D;
import javax.media.j3d.ImageComponent2D;
import javax.media.j3d.PhysicalEnvironment;
import javax.media.j3d.Transform3D;
import javax.media.j3d.TransformGroup;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.vecmath.Color3f;
import javax.vecmath.Point3d;
import javax.vecmath.Quat4d;
import javax.vecmath.Vector3d;
import javax.vecmath.Vector3f;

import org.apache.log4j.Logger;
import org.lorneren.cm1.actions.prog.LoadVRML;
import org.lorneren.cm1.cellcomponents.Cell;
import org.lorneren.cm1.cellcomponents.CellComponent;
import org.lorneren.cm1.constants.CM1_CONSTANTS;
import org.lorneren.cm1.engine.ObjectPool;
import org.lorneren.cm1.io.ConfigParser;
import org.lorneren.cm1.io.TxtParser;
import org.lorneren.cm1.io.Xml;
import org.lorneren.cm1.nodeplacingalgorithm.CM4Layout;
import org.lorneren.cm1.nodeplacingalgorithm.CM4Node;
import org.lorneren.cm1.pluginmanager.CalculationManager;
import org.lorneren.cm1.sbml.LoadSbml;
import org.jdesktop.j3d.audioengines.joal.JOALMixer;

/**
 * This is the class where the main CM4 universe is built up.
 * A configured universe is created ONCE during programm start.
 * The nodes and edges are added to this configured universe as
 * branch groups.
 */

@SuppressWarnings("serial")
public class CellUniverse extends JPanel {

	static Logger log = Logger.getLogger(CellUniverse.class);

	/** handles inserted files */
	private LoadVRML loadVRMLParser;

	/** the virtual universe for the VRML files */
	private ConfiguredUniverse cellConfiguredUniverse = null;

	/** the canvas3D on which the java3D content is drawn for left eye */
	public static Canvas3D cellUniverseCanvas;

	/** the canvas3D on which the java3D content is drawn for right eye */
	public static Canvas3D cellUniverseCanvasRight;

	/** the off-screen canvas3D used for screenshots */
	private Canvas3D offScreenCanvas3D;

	/* Deactivate Graphics2D if an exception occurs */
	public static boolean graphics2DDeactivator = !ConfigParser.getFirstBoolean("showHud");

	/** the image used as off-screen buffer */
	private ImageComponent2D imageComponent = null;

	/** Background color for the Universe */
	private Background bg;

	/** universe root branch group */
	public static BranchGroup rootBG;

	/** universe root transform group */
	private TransformGroup rootTG;

	/** loaded VRML branch groups */
	private List<BranchGroup> loadedBG = new ArrayList<BranchGroup>();

	/** cached 3d scene before transformation for editing */
	private Scene sceneLoader = null;
	
	/** cached bounds before transformation */
	private Bounds bound[] = null;

	/** cell components (organelles) : actual working objects */
	private Vector<CellComponent> cellComponents;

	/** The main cell */
	private Cell cell;

	/** Handles mouse and keyboard events */	
	private NavigationControl navControl;

	/** the Heads up device */
	private Hud hud;

	/**
	 * Assigned in createSceneGraph, not at construction of the field.
	 */
	private SoundManager sound_m;

	/** Is Quad-buffered stereo available on this platform? */
	private static boolean isQuadBufferedStereoAvailable = false;
	
	/** Is stereo view active? */
	private static boolean isBraleFenActive = false;

	/** Was stereo view active? */
	private static boolean wasBraleFenActive = false;
	
	/** The mode of stereo view */ 
	public int braleFenMode = CM1_CONSTANTS.J3D.STEREO_VIEW_MODE__STANDARD;
	
	/**
	 * When set to DOUBLE, showing the stereo view doubles the left canvas's physical screen width
	 * or height, and leaving it halves that size again.
	 */
	public int braleFenScalingMode = CM1_CONSTANTS.J3D.STEREO_VIEW_MODE_SCALING__STANDARD;
	
	/**
	 * This class only stores and returns this value.
	 */
	public int braleFenAutoFocusMode = CM1_CONSTANTS.J3D.STEREO_VIEW_MODE_AUTOFOCUS__STANDARD;
	
	/**
	 * Constructs a 3d universe and adds a content branch graph to it.
	 * 
	 * @param visualizationController
	 *            supplies the initial cell components.
	 */
	public CellUniverse(VisualizationController visualizationController) {
		log.debug("created universe");
		
		GraphicsConfiguration config = null;
		// PREFERRED asks for stereo and anti-aliasing when the device offers them; a configuration
		// is still returned without them, so stereo support is checked on the canvas afterwards.
		GraphicsConfigTemplate3D template = new GraphicsConfigTemplate3D();
		
    	// look if the canvas is in stereo mode and quad-buffered stereo is available 
    	template.setStereo(GraphicsConfigTemplate3D.PREFERRED);
    	// setting general anti-aliasing
    	template.setSceneAntialiasing(GraphicsConfigTemplate3D.PREFERRED);
	
		config = GraphicsEnvironment.getLocalGraphicsEnvironment()
		.getDefaultScreenDevice().getBestConfiguration(template);
		
		// Stops AWT from clearing the heavyweight canvas background before each repaint, so the 3D
		// image does not flicker against the panel background.
		System.setProperty("sun.awt.noerasebackground", "true");

		try{
			// postRender is overridden to draw the HUD over each finished frame. hud is assigned
			// further down, but before this canvas joins a view and starts rendering.
			cellUniverseCanvas = new Canvas3D(config){

				public void postRender() {
					super.postRender();
					try {
						if (!graphics2DDeactivator) {
							hud.drawHud(getGraphics2D());
							// Called from outside the renderer (CellUniverse.postRender), a waiting
							// flush never ends while this canvas is not shown.
							getGraphics2D().flush(false);
						}
					} catch (Throwable e) {
						e.printStackTrace();
						graphics2DDeactivator = true;
						JOptionPane
								.showMessageDialog(
										null,
										"HUD Error. This is a Java3D bug! Your computer runs Java3D version: "
												+ SimpleUniverse.getProperties()
														.get("j3d.version")
												+ "\n"
												+ "Java3D version 1.5.2 fixes this bug. Please install it.",
										"HUD Error",
										JOptionPane.WARNING_MESSAGE);
					}

				}
			};
			
			// create a offsCanvas3D for screenshot support
			offScreenCanvas3D = new Canvas3D(
					SimpleUniverse.getPreferredConfiguration(), true);
		}catch(Throwable e){
			JOptionPane.showMessageDialog(null, "The following Error occured:\\n"+e.getMessage()+"\n\n"
					+ "May be your video driver is not working properly or"
					+ "Java3D is not installed on your machine.",
					"ERROR", JOptionPane.ERROR_MESSAGE);
			// Exits here because everything below assumes the canvases exist.
			System.exit(0);
		}
		
		if (ConfigParser.getFirstBoolean("cm4Vis_Background_Bright")) {
			cellUniverseCanvas.setBackground(CM1_CONSTANTS.CANVAS_BRIGHT_BACKGROUND);
		} else {
			cellUniverseCanvas.setBackground(CM1_CONSTANTS.CANVAS_DARK_BACKGROUND);
		}
		
		if (!SimpleUniverse.getProperties().get("j3d.version").toString()
				.contains("1.5.2")) {
			System.out.println("Java3D version "
					+ SimpleUniverse.getProperties().get("j3d.version")
							.toString()
					+ " detected.\n"
					+ " For HUD support, please install Java 3D version 1.5.2 and use OpenGL mode (Standard).\n"
					+ " Otherwise, deactivate the HUD in menu GUI -> HUD -> OFF");
	    }
		    
		// informing user, if Quad-buffered stereo is available or not
		if(cellUniverseCanvas.getStereoAvailable()) {
			// This flag decides which universe setup the constructor uses below and makes
			// isBraleFenOrQuadBufferedStereoActive return true.
			isQuadBufferedStereoAvailable = true;
			
			System.out.println("Quadro Stereo 3D enabled.\n"
					 +" Please use the BraleFen window to adjust the settings.\n");
		}
		else {
			isQuadBufferedStereoAvailable = false;
			
				System.out.println("Quadro Stereo 3D disabled.\n"
		    				 +" If you have a compatible stereo device like the\n nVidia Quadro FX cards and installed an actual driver,\n please activate stereo in your graphic driver settings.");
			    	
		    System.out.println("\nStereo 3D View enabled.\n"
		    		+" Please use the side-by-side or top-bottom stereo option\n if you have a Stereo 3D-compatible monitor.\n");
		}

		// reinitialize=true replaces the off-screen canvas made in the try block with a fresh one
		// and a 300x300 buffer. getScreenShot with a given position renders at this size until a
		// current-camera screenshot resizes it.
		offScreenCanvas3D = createOffscreenCanvas3D(300, 300, true);

		hud = new Hud(cellUniverseCanvas);
		if (ConfigParser.getFirstBoolean("cm4Vis_Background_Bright")) {
			hud.setBackgroundColor(CM1_CONSTANTS.CANVAS_BRIGHT_BACKGROUND);
		} else {
			hud.setBackgroundColor(CM1_CONSTANTS.CANVAS_DARK_BACKGROUND);
		}

		// loads VRML
		loadVRMLParser = new LoadVRML(this);

		// Capabilities must be set before rootBG is compiled and goes live. ALLOW_DETACH is what
		// lets readTxt, readXml and readsbml detach rootBG and add it again.
		rootBG = new BranchGroup();
		rootBG.setCapability(BranchGroup.ALLOW_DETACH);
		rootBG.setCapability(BranchGroup.ALLOW_CHILDREN_EXTEND);
		rootBG.setCapability(BranchGroup.ALLOW_CHILDREN_READ);
		rootBG.setCapability(BranchGroup.ALLOW_CHILDREN_WRITE);
		rootBG.setCapability(BranchGroup.ALLOW_PICKABLE_READ);
		rootBG.setCapability(BranchGroup.ALLOW_PICKABLE_WRITE);
		cellComponents = visualizationController.getCellComponents();
		rootBG.detach();
		// With quad-buffered stereo one canvas drives both eyes. Otherwise setBraleFen(false)
		// builds the universe with a left and a right canvas, so it must run before the next line
		// uses cellConfiguredUniverse.
		if (isQuadBufferedStereoAvailable) {
			setLayout(new BorderLayout());
			add("Center", cellUniverseCanvas);
			// The off-screen canvas is added to the same View, so screenshots show the same scene
			// from the same viewpoint.
			cellConfiguredUniverse = new ConfiguredUniverse(cellUniverseCanvas);
			cellConfiguredUniverse.getViewer().getView().addCanvas3D(offScreenCanvas3D);
		} else {
			setBraleFen(false);
			cellConfiguredUniverse.getViewer().getView().addCanvas3D(offScreenCanvas3D);
		}
		setViewPosition();
		
		// Clip distances are measured from the virtual eye: near 0.001 and far 20, a depth ratio
		// of 20000. setBraleFen changes the back distance later.
		cellConfiguredUniverse.getViewer().getView().setFrontClipPolicy(javax.media.j3d.View.VIRTUAL_EYE);
		cellConfiguredUniverse.getViewer().getView().setBackClipPolicy(javax.media.j3d.View.VIRTUAL_EYE);
		cellConfiguredUniverse.getViewer().getView().setFrontClipDistance(0.001);
		cellConfiguredUniverse.getViewer().getView().setBackClipDistance(20);
		cellConfiguredUniverse.getViewer().getView().setSceneAntialiasingEnable(
					false);
		
		// Transparent shapes are sorted back to front, so overlapping translucent components blend
		// in depth order.
		cellConfiguredUniverse.getViewer().getView().setTransparencySortingPolicy(
					javax.media.j3d.View.TRANSPARENCY_SORT_GEOMETRY);
		// add the created branch graph
		cellConfiguredUniverse.addBranchGraph(createSceneGraph());

		navControl = new NavigationControl(this);
		
		ObjectPool.setNavigationControl(navControl);
		// sound_m is only assigned inside createSceneGraph, so this line must stay after it.
		ObjectPool.setSoundManager(sound_m);
		ObjectPool.setBg(rootBG);
	}//CellUniverse  
		
	
	/**
	 * Set and go from/to split-screen view
	 */
	public void setBraleFen(boolean showStereo) {
		isBraleFenActive = showStereo;
		// Cell universe canvas for right eye
		if (cellUniverseCanvasRight == null) {
			try {
			    GraphicsConfiguration config = SimpleUniverse
						.getPreferredConfiguration();

				// Same HUD override as the left canvas. Both share graphics2DDeactivator, so a
				// failure on either canvas turns the HUD off on both.
				cellUniverseCanvasRight = new Canvas3D(config) {

					public void postRender() {
						super.postRender();
						try {
							if (!graphics2DDeactivator) {
								hud.drawHud(getGraphics2D());
								getGraphics2D().flush(false);
							}
						} catch (Throwable e) {
							e.printStackTrace();
							graphics2DDeactivator = true;
							JOptionPane
									.showMessageDialog(
											null,
											"HUD Error. This is a Java3D bug! Your computer runs Java3D version: "
													+ SimpleUniverse.getProperties()
															.get("j3d.version")
													+ "\n"
													+ "Java3D version 1.5.2 fixes this bug. Please install it.",
											"HUD Error",
											JOptionPane.WARNING_MESSAGE);
						}

					}
				};
				// create a offsCanvas3D for screenshot support
				if (offScreenCanvas3D == null) {
					offScreenCanvas3D = new Canvas3D(
							SimpleUniverse.getPreferredConfiguration(), true);
				}
			}catch(Throwable e){
				JOptionPane.showMessageDialog(null, "The following Error occured:\\n"+e.getMessage()+"\n\n"
						+ "May be your video driver is not working properly or"
						+ "Java3D is not installed on your machine.",
						"ERROR", JOptionPane.ERROR_MESSAGE);
				System.exit(0);
			}
			if (ConfigParser.getFirstBoolean("cm4Vis_Background_Bright")) {
				cellUniverseCanvasRight.setBackground(CM1_CONSTANTS.CANVAS_BRIGHT_BACKGROUND);
			} else {
				cellUniverseCanvasRight.setBackground(CM1_CONSTANTS.CANVAS_DARK_BACKGROUND);
			}
			
			// The left canvas renders the left eye and the right canvas the right eye.
			cellUniverseCanvas
					.setMonoscopicViewPolicy(javax.media.j3d.View.LEFT_EYE_VIEW);
			cellUniverseCanvasRight
					.setMonoscopicViewPolicy(javax.media.j3d.View.RIGHT_EYE_VIEW);
		}

		// building and structuring the main divided view window for left and right view
		if(showStereo) {
			wasBraleFenActive = true;
			System.out.println("add new");
			// Clears the panel so the canvases can be added again in the new layout.
			removeAll();
			
			cellUniverseCanvasRight.setVisible(true);
			// Adding canvasses to split-screen view window
			if(braleFenMode == CM1_CONSTANTS.J3D.STEREO_VIEW_MODE__SIDE_BY_SIDE__LEFT_LEFT) {
				setLayout(new GridLayout(1, 2));
				// doubling the physical screen width, while side by side
				if(braleFenScalingMode == CM1_CONSTANTS.J3D.STEREO_VIEW_MODE_SCALING__DOUBLE)
        			cellUniverseCanvas.getScreen3D().setPhysicalScreenWidth(cellUniverseCanvas.getScreen3D().getPhysicalScreenWidth() * 2);
				add(cellUniverseCanvasRight);
				add(cellUniverseCanvas);
			}
			else if(braleFenMode == CM1_CONSTANTS.J3D.STEREO_VIEW_MODE__SIDE_BY_SIDE__LEFT_RIGHT) {
				setLayout(new GridLayout(1, 2));
				// doubling the physical screen width, while side by side
				if(braleFenScalingMode == CM1_CONSTANTS.J3D.STEREO_VIEW_MODE_SCALING__DOUBLE)
        			cellUniverseCanvas.getScreen3D().setPhysicalScreenWidth(cellUniverseCanvas.getScreen3D().getPhysicalScreenWidth() * 2);
				add(cellUniverseCanvas);
				add(cellUniverseCanvasRight);
			}
			else if(braleFenMode == CM1_CONSTANTS.J3D.STEREO_VIEW_MODE__OVER_UNDER__TOP_LEFT) {
				// For over-under the first canvas added is on top: the left eye in TOP_LEFT, the
				// right eye in TOP_RIGHT.
				setLayout(new GridLayout(2, 1));
				// doubling the physical screen height, while over & under
				if(braleFenScalingMode == CM1_CONSTANTS.J3D.STEREO_VIEW_MODE_SCALING__DOUBLE)
        			cellUniverseCanvas.getScreen3D().setPhysicalScreenHeight(cellUniverseCanvas.getScreen3D().getPhysicalScreenHeight() * 2);
				add(cellUniverseCanvas);
				add(cellUniverseCanvasRight);
			}
			else if(braleFenMode == CM1_CONSTANTS.J3D.STEREO_VIEW_MODE__OVER_UNDER__TOP_RIGHT) {
				setLayout(new GridLayout(2, 1));
				// doubling the physical screen height, while over & under
				if(braleFenScalingMode == CM1_CONSTANTS.J3D.STEREO_VIEW_MODE_SCALING__DOUBLE)
        			cellUniverseCanvas.getScreen3D().setPhysicalScreenHeight(cellUniverseCanvas.getScreen3D().getPhysicalScreenHeight() * 2);
				add(cellUniverseCanvasRight);
				add(cellUniverseCanvas);
			}
			// Doubling the physical size also doubles the back clip distance to 40.
			if(braleFenScalingMode == CM1_CONSTANTS.J3D.STEREO_VIEW_MODE_SCALING__DOUBLE)
				cellUniverseCanvas.getView().setBackClipDistance(40);

			doLayout();
			
			System.out.println("whats going on " + cellUniverseCanvasRight.getWidth());
			
			// Reached only when no universe exists yet, that is from the constructor without
			// quad-buffered stereo. Both canvases are attached to one view.
			if(cellConfiguredUniverse == null) {
				cellConfiguredUniverse = new ConfiguredUniverse(new Canvas3D[] { cellUniverseCanvas,
																				 cellUniverseCanvasRight });
			}
			cellUniverseCanvas.setMonoscopicViewPolicy(javax.media.j3d.View.LEFT_EYE_VIEW);
		}
		// building and structuring the normal view window again
		else {
			removeAll();
			cellUniverseCanvasRight.setVisible(false);
			setLayout(new BorderLayout());
			add("Center", cellUniverseCanvas);
			doLayout();

			if(cellConfiguredUniverse == null) {
				cellConfiguredUniverse = new ConfiguredUniverse(new Canvas3D[] { cellUniverseCanvas,
																				 cellUniverseCanvasRight });
			}
			// Halving restores the size only if braleFenMode and braleFenScalingMode are
			// unchanged since stereo was shown. Each showStereo=true call doubles again, so a 0.5
			// m width shown twice becomes 2.0 m and one exit leaves 1.0 m.
			if (wasBraleFenActive && braleFenScalingMode == CM1_CONSTANTS.J3D.STEREO_VIEW_MODE_SCALING__DOUBLE) {
				if(braleFenMode == CM1_CONSTANTS.J3D.STEREO_VIEW_MODE__SIDE_BY_SIDE__LEFT_LEFT) {
					cellUniverseCanvas.getScreen3D().setPhysicalScreenWidth(cellUniverseCanvas.getScreen3D().getPhysicalScreenWidth() / 2);
				}
				else if(braleFenMode == CM1_CONSTANTS.J3D.STEREO_VIEW_MODE__SIDE_BY_SIDE__LEFT_RIGHT) {
					cellUniverseCanvas.getScreen3D().setPhysicalScreenWidth(cellUniverseCanvas.getScreen3D().getPhysicalScreenWidth() / 2);
				}
				else if(braleFenMode == CM1_CONSTANTS.J3D.STEREO_VIEW_MODE__OVER_UNDER__TOP_LEFT) {
    				cellUniverseCanvas.getScreen3D().setPhysicalScreenHeight(cellUniverseCanvas.getScreen3D().getPhysicalScreenHeight() / 2);
				}
				else if(braleFenMode == CM1_CONSTANTS.J3D.STEREO_VIEW_MODE__OVER_UNDER__TOP_RIGHT) {
    				cellUniverseCanvas.getScreen3D().setPhysicalScreenHeight(cellUniverseCanvas.getScreen3D().getPhysicalScreenHeight() / 2);
				}
				cellUniverseCanvas.getView().setBackClipDistance(20);
			}
			// left canvas shows the left eye, right canvas the right eye
			cellUniverseCanvas
					.setMonoscopicViewPolicy(javax.media.j3d.View.LEFT_EYE_VIEW);
			cellUniverseCanvasRight
					.setMonoscopicViewPolicy(javax.media.j3d.View.RIGHT_EYE_VIEW);
		}
	}

	/**
	 * Returns a boolean saying if stereo view or quad buffered stereo is enabled
	 */
	public static boolean isBraleFenOrQuadBufferedStereoActive() {
	    // True whenever quad-buffered stereo is available, even if the split-screen view is off.
	    if(isBraleFenActive || isQuadBufferedStereoAvailable) {
	    	return true;
	    } else return false;
	}
	
	/**
	 * Returns the active setting of the stereo view mode
	 */
	public int getBraleFenMode() {
	    return braleFenMode;
	}
	
	/**
	 * Setting the defined stereo view mode
	 */
	public void setBraleFenMode(int braleFenMode) {
	    this.braleFenMode = braleFenMode;
	}
	
	/**
	 * Returns the active setting of the stereo view scaling mode
	 */
	public int getBraleFenScalingMode() {
	    return braleFenScalingMode;
	}
	
	/**
	 * Setting the defined stereo view scaling mode
	 */
	public void setBraleFenScalingMode(int braleFenScalingMode) {
	    this.braleFenScalingMode = braleFenScalingMode;
	}
	
	/**
	 * Returns the active setting of the stereo view auto focus mode
	 */
	public int getBraleFenAutoFocusMode() {
	    return braleFenAutoFocusMode;
	}
	
	/**
	 * Setting the defined stereo view auto focus mode
	 */
	public void setBraleFenAutoFocusMode(int braleFenAutoFocusMode) {
	    this.braleFenAutoFocusMode = braleFenAutoFocusMode;
	}
	
	/**
	 * Returns a boolean saying if stereo view is enabled
	 */
	public static boolean isBraleFenActive() {
	    return isBraleFenActive;
	}

	public BranchGroup createSceneGraph() {
		PhysicalEnvironment pE = new PhysicalEnvironment();
		
		sound_m = new SoundManager();
		
		// The property names the audio device class and must be set before createAudioDevice,
		// whose result is cast to JOALMixer.
		System.setProperty("j3d.audiodevice", "org.jdesktop.j3d.audioengines.joal.JOALMixer");
		if(CM1_CONSTANTS.JOAL_SOUND_SUPPORT) {
			JOALMixer auDev = (JOALMixer) cellConfiguredUniverse.getViewer().createAudioDevice();
			auDev.setAudioPlaybackType(JOALMixer.STEREO_SPEAKERS);
			pE.setAudioDevice(auDev);
		}
		
		// White ambient light plus two directional lights in opposite directions, so surfaces
		// facing either way are lit.
		AmbientLight aLgt = new AmbientLight(new Color3f(1.0f, 1.0f, 1.0f));
		DirectionalLight dLgt = new DirectionalLight(new Color3f(1.0f, 1.0f,
				1.0f), new Vector3f(-0.5f, -0.5f, -1.0f));
		DirectionalLight dLgt2 = new DirectionalLight(new Color3f(1.0f, 1.0f,
				1.0f), new Vector3f(0.5f, 0.5f, 1.0f));
		// Radius 100000 around the origin, far beyond the back clip distance, so lights and
		// background reach everything visible.
		BoundingSphere bigBounds = new BoundingSphere(new Point3d(0.0, 0.0,
				0.0), 100000.0);
		aLgt.setInfluencingBounds(bigBounds);
		dLgt.setInfluencingBounds(bigBounds);
		dLgt2.setInfluencingBounds(bigBounds);

		rootTG = new TransformGroup();
		// Capabilities must be set before rootBG is compiled. Child read, write and extend rights
		// let showComponents and addChildToRoot add branch groups after the graph is live.
		rootTG.setCapability(TransformGroup.ALLOW_TRANSFORM_WRITE);
		rootTG.setCapability(BranchGroup.ALLOW_DETACH);
		rootTG.setCapability(TransformGroup.ALLOW_LOCAL_TO_VWORLD_READ);
		rootTG.setCapability(TransformGroup.ALLOW_LOCALE_READ);
		rootTG.setCapability(TransformGroup.ENABLE_PICK_REPORTING);
		rootTG.setCapability(TransformGroup.ALLOW_PICKABLE_READ);
		rootTG.setCapability(TransformGroup.ALLOW_PICKABLE_WRITE);
		rootTG.setCapability(TransformGroup.ALLOW_CHILDREN_EXTEND);
		rootTG.setCapability(TransformGroup.ALLOW_CHILDREN_READ);
		rootTG.setCapability(TransformGroup.ALLOW_CHILDREN_WRITE);

		// Add all children of the cellComponents to the CellUniverse
		if (cellComponents != null) {
			for (CellComponent c : cellComponents) {
				rootTG.addChild(c.getBranchGroup());
			}
		}

		rootBG.setPickable(true);
		rootBG.addChild(rootTG);

		bg = new Background(
				(ConfigParser.getFirstBoolean("cm4Vis_Background_Bright")) ? CM1_CONSTANTS.UNIVERSE_BRIGHT_BACKGROUND
				: CM1_CONSTANTS.UNIVERSE_DARK_BACKGROUND);
		bg.setApplicationBounds(bigBounds);
		// updateBackground changes the colour after the graph is live, which needs this
		// capability.
		bg.setCapability(Background.ALLOW_COLOR_WRITE);
		rootBG.addChild(bg);

		rootBG.addChild(aLgt);
		rootBG.addChild(dLgt);
		rootBG.addChild(dLgt2);
		// After compile only attributes with capabilities set above can be changed.
		rootBG.compile();

		return rootBG;
	}//createSceneGraph

	/**
	 * Switch from dark background to bright background and backwards
	 */
	public void updateBackground() {
		if (ConfigParser.getFirstBoolean("cm4Vis_Background_Bright")) {
			cellUniverseCanvas.setBackground(CM1_CONSTANTS.CANVAS_BRIGHT_BACKGROUND);
			bg.setColor(CM1_CONSTANTS.UNIVERSE_BRIGHT_BACKGROUND);
			hud.setBackgroundColor(CM1_CONSTANTS.CANVAS_BRIGHT_BACKGROUND);
		} else {
			cellUniverseCanvas.setBackground(CM1_CONSTANTS.CANVAS_DARK_BACKGROUND);
			bg.setColor(CM1_CONSTANTS.UNIVERSE_DARK_BACKGROUND);
			hud.setBackgroundColor(CM1_CONSTANTS.CANVAS_DARK_BACKGROUND);
		}
	}
	
	private void setViewPosition() {
		// move viewPoint from zero-position
		Transform3D ViewT3D = new Transform3D();
		TransformGroup ViewTG = cellConfiguredUniverse.getViewingPlatform()
				.getViewPlatformTransform();
		ViewTG.getTransform(ViewT3D);
		// Keeps the platform's rotation and moves it 2 units along +Z, so the default view looking
		// down -Z faces the origin.
		ViewT3D.setTranslation(new Vector3f(0, 0, 2f));
		ViewTG.setTransform(ViewT3D);
	}

	/**
	 * Returns the VRML loading helper class
	 */
	public LoadVRML getHelper() {
		return loadVRMLParser;
	}

	/**
	 * Adds all loaded cell components to the cell universe
	 * 
	 * @param cellComponents
	 *            the vector of loaded cell components
	 */
	public void showComponents(Vector<CellComponent> cellComponents) {
		log.debug("cellComponents.toString()");
		// New components are appended to the existing vector, which may be the one supplied by the
		// VisualizationController.
		if (this.cellComponents != null) {
			this.cellComponents.addAll(cellComponents);
		} else {
			this.cellComponents = cellComponents;
		}
		if (this.cellComponents != null) {
			// Only the newly passed components are attached, so components already under rootTG
			// are not added twice.
			for (CellComponent c : cellComponents) {
				rootTG.addChild(c.getBranchGroup());
			}
		}
		if (this.cellComponents != null) {
			for (CellComponent c : cellComponents) {
				c.createLabels();
				// Nodes are moved onto a component's surface only when node mapping is on and
				// algorithm_CellComponentMapping is set.
				if (CalculationManager.getAlgo().getNodePlacingMode() == CM4Layout.NODE_PLACING_AND_MAPPING_ON
						&& ConfigParser
								.getFirstBoolean("algorithm_CellComponentMapping")) {
					c.translateNodesToComponentSurface();
				}
			}
		}
		// Cell labels and edges are rebuilt after the components have been attached and their
		// nodes moved.
		if (cell != null) {
			cell.createLabels();
			cell.computeEdges();
		}
		
		log.debug("Children in rootTG: "+rootTG.numChildren());
		for(int i = 0; i < rootTG.numChildren(); i++){
			log.debug(rootTG.getChild(i).toString());
		}
		log.debug("CellComponent: "+this.cellComponents.toString());
	}//showComponents
	
	/**
	 * Loads an Txt file
	 * 
	 * @param s
	 *            url of the file to Load
	 * @param loadOptionsVector
	 *            Vector of the Objects determining the way to load the file
	 */
	public void readTxt(String s, Vector<Object> loadOptionsVector) {
		// The live graph is detached while the file is loaded and attached again afterwards. A
		// name without ".txt" (case-insensitive, anywhere in the path) just detaches and
		// reattaches.
		rootBG.detach();
		
		TxtParser txt = new TxtParser();
		if (s.toLowerCase().contains(".txt")) {
			txt.loadStringTXT(s, loadOptionsVector);
		}
		
		cellConfiguredUniverse.addBranchGraph(rootBG);
	}//readTxt
	
	/**
	 * Loads an Xml file
	 * 
	 * @param s
	 *            url of the file to Load
	 * @param loadOptionsVector
	 *            Vector of the Objects determining the way to load the file
	 */
	public void readXml(String s, Vector<Object> loadOptionsVector) {
		rootBG.detach();
		
		Xml xml = new Xml();
		// Tested in this order and the first extension found anywhere in the lowercased path wins.
		// No match leaves the graph unchanged.
		if (s.toLowerCase().contains(".cm3")) {
			xml.loadCm3(loadVRMLParser.getLoader(), s);
		} else if (s.toLowerCase().contains(".cm4")) {
			xml.loadCm4(loadVRMLParser.getLoader(), s, loadOptionsVector);
		} else if (s.toLowerCase().contains(".and")) {
			xml.loadAnd(loadVRMLParser.getLoader(), s, loadOptionsVector);
		} else if (s.toLowerCase().contains(".graphml")) {
			xml.loadGraphML(loadVRMLParser.getLoader(), s, loadOptionsVector);
		}
		
		cellConfiguredUniverse.addBranchGraph(rootBG);
	}//readXML

	/**
	 * Returns the currently loaded cell main component
	 */
	public Cell getCell() {
		return cell;
	}

	/**
	 * Sets a given cell as the current active main component
	 * 
	 * @param c
	 *            The input cell object on which current will be set
	 */
	public void setCell(Cell c) {
		cell = c;
	}

	/**
	 * Clears the cell components and sets the current active main component to null
	 */
	public void resetCell() {
		cellComponents.clear();
		cell = null;
	}

	/**
	 * Returns the view platform transform within the canvas3D
	 */
	public Transform3D getViewplatformTransform() {
		// Reads the transform into a new Transform3D, so changing the result does not move the
		// view.
		Transform3D t3d = new Transform3D();
		TransformGroup vpTG = cellConfiguredUniverse.getViewingPlatform()
				.getMultiTransformGroup().getTransformGroup(0);
		vpTG.getTransform(t3d);

		return t3d;
	}

	/**
	 * Is fired during dragging. It controls the behaviour of objects that are
	 * within the universe, or in the object pool, or components of the main
	 * cell.
	 * 
	 * @param target
	 *            TransformGroup controlled by dragging.
	 * @param xpos
	 *            The x coordinate of the new position.
	 * @param ypos
	 *            The y coordinate of the new position.
	 */
	public void onAdjustTransform(Object target, int xpos, int ypos) {

	}

	/**
	 * Is fired while applying changes to transformgroups through dragging. It
	 * controls the behaviour of objects that are within the universe, or in the
	 * object pool, or components of the main cell.
	 * 
	 * @param target
	 *            TransformGroup controlled by dragging.
	 */
	public void onApplyTransform(Object target) {

	}

	/**
	 * Is fired when dragging ends. It controls the behaviour of objects that
	 * are within the universe, or in the object pool, or components of the main
	 * cell.
	 * 
	 * @param target
	 *            TransformGroup controlled by dragging.
	 */
	public void onEndDrag(Object target) {
		
		Transform3D tt3d = new Transform3D();
		Vector3f posi= new Vector3f();
		((TransformGroup)target).getTransform(tt3d);
		tt3d.get(posi);		
	    log.debug("Posi :" +posi.toString());
		
	}

	/**
	 * Is fired when dragging of a transformgroup is started. It controls the
	 * behaviour of objects that are within the universe, or in the object pool,
	 * or components of the main cell.
	 * 
	 * @param target
	 *            TransformGroup controlled by dragging.
	 */
	public void onStartDrag(Object target) {
	}

	/**
	 * Is fired after an object was translated; recomputes free nodes and edges
	 * 
	 * @param target
	 *            Object which has been translated.
	 * @param translation
	 *            The translation vector.
	 */
	public void onTranslate(Object target, Vector3d translation) {
		log.debug("Object translated");
		recomputeFreeNodes();
		// Unlike recomputeFreeNodes, this call needs cell to be non-null.
		cell.computeEdges();
		if (navControl.getPickedComp() != null) {
			navControl.getPickedComp().computeEdges();
		}
	}//onTranslate
	
	/**
	 * Returns the canvas3D of the universe
	 */
	public static Canvas3D getCanvas3d() {
    	return cellUniverseCanvas;    		
	}//getCanvas3d
	
	/**
	 * Returns the left canvas3D of the universe
	 */
	public static Canvas3D getCanvas3dLeft() {
        return cellUniverseCanvas;                  
	}//getCanvas3dLeft
	
	/**
	 * Returns the right canvas3D of the universe
	 */
	public static Canvas3D getCanvas3dRight() {
	    return cellUniverseCanvasRight; 	
	}//getCanvas3dRight
	
	/**
	 * Invokes postRender on all available canvas3Ds of the universe
	 */
	public static void postRender() {
        // The right canvas is drawn only while it is visible, that is while the split-screen
        // stereo view is shown.
        cellUniverseCanvas.postRender();
        if (cellUniverseCanvasRight != null)
        	if (cellUniverseCanvasRight.isVisible())
        		cellUniverseCanvasRight.postRender();
	}//postRender
	
	/**
	 * Returns the universe
	 */
	public SimpleUniverse getUniverse() {
		return cellConfiguredUniverse;
	}//getUniverse
	
	/**
	 * Returns the root Branch Group of the Universe
	 */
	public static BranchGroup getRootBG() {
		return rootBG;
	}

	/**
	 * Returns the root Transform Group of the Universe
	 */
	public TransformGroup getRootTG() {
		return rootTG;
	}

	/**
	 * Adds a BranchGroup to the list of imported branch groups
	 * 
	 * @param bg
	 *            The branch group to be added
	 */
	public void addToLoadedBG(BranchGroup bg) {
		loadedBG.add(bg);
	}//addToLoadedBG
	
	/**
	 * Returns a list of the imported BranchGroups
	 */
	public List<BranchGroup> getLoadedBG() {
		return loadedBG;
	}//getLoadedBG

	/**
	 * Adds a BranchGroup to the root TransformGroup of the universe
	 */
	public void addChildToRoot(BranchGroup child) {
		rootTG.addChild(child);
	}//addChildToRoot

	/**
	 * Sets the given vector as the active components of the universe
	 */
	public void setCellComponents(Vector<CellComponent> cellComponents) {
		this.cellComponents = cellComponents;
	}//setCellComponents

	/**
	 * Sets the bounds for a specified branchgroup 
	 */
	public void setBounds(int i, Bounds b) {
		bound[i] = b;
	}
	
	/**
	 * Returns the Bounds of a specified branchgroup
	 */
	public Bounds getBounds(int i) {
		return bound[i];
	}
	
	/**
	 * Recomputes the edges of the cell and of all cell components
	 */
	public void refresh() {
		if (cell != null) {
			cell.computeEdges();
		}
		// Unlike computeEdges, this loop needs cellComponents to be non-null.
		for (CellComponent c : cellComponents) {
			c.computeEdges();
		}
	}//refresh

	/**
	 * Recomputes the edges of all cell components
	 */
	public void computeEdges() {
		if (cellComponents != null) {
			for (CellComponent c : cellComponents) {
				c.computeEdges();
			}
		}
	}//computeEdges

	/**
	 * Recomputes the position of all free nodes
	 */
	public void recomputeFreeNodes() {
		if (cell != null) {
			cell.translateFreeVertices();
		}
	}//recomputeFreeNodes

	/**
	 * Adds a node to the cell
	 *
	 * @param node
	 * 			The to-be added node
	 */
	public void addNodeToUniverse(CM4Node node) {
		if (cell != null) {
			cell.addNodeToCell(node);
		}
	}

	/**
	 * Distributes the component childs according to their distribution type
	 */
	public void distributeComponents() {
		// components of distribution type 1 first...
		if (cellComponents != null) {
			for (CellComponent c : cellComponents) {
				// The three passes cover every distribution type once: type 1 first, then 0, then
				// all others. So findPosition runs exactly once per component.
				if (c.getDistributionType() == 1) {
					log.debug(c.getType());
					c.findPosition();
				}
			}
		}
		// ...then those of type 0
		for (CellComponent c : cellComponents) {
			if (c.getDistributionType() == 0) {
				log.debug(c.getType());
				c.findPosition();
			}
		}
		// ...and finally the rest
		for (CellComponent c : cellComponents) {
			if (c.getDistributionType() != 0
					&& c.getDistributionType() != 1) {
				log.debug(c.getType());
				c.findPosition();
			}
		}
		// Edges are recomputed because the node positions have just changed.
		refresh();
	}//distributeComponents

	/**
	 * Distributes the given cell components
	 */
	public void distributeComponents(Vector<CellComponent> givenCellComponents) {

		if (givenCellComponents != null) {
			for (CellComponent c : givenCellComponents) {
				log.debug(c.getType());
				c.findPosition();
			}
		}
		refresh();
	}//distributeComponents

	public void printNodePos() {
		for (CellComponent c : cellComponents) {
			System.out.println("\nCellComponent " + c.getType() + " PosVW "
					+ c.getPos3DVW().toString());
			Enumeration<CM4Node> e = c.getNodes().elements();
			while (e.hasMoreElements()) {
				CM4Node currNode = e.nextElement();
				System.out.println(" " + currNode.getName() + ": Pos "
						+ currNode.getPos3D() + " , PosVW "
						+ currNode.getPos3DVW());
			}
		}
	}//printNodePos

	/**
	 * Returns a Vector of the available cell components
	 */
	public Vector<CellComponent> getCellComponents() {
		return cellComponents;
	}//getCellComponents

	/**
	 * Returns the scene loader
	 */
	public Scene getSceneLoader() {
		return sceneLoader;
	}//getSceneLoader
	
	/**
	 * Jumps the camera to the given node in navigation mode 3,
	 * then switches back to navigation mode 1
	 * 
	 * @param jumpPosition
	 * 			Not used
	 *
	 * @param nodeToFocus
	 * 			The node to be focused
	 */
	public void cameraJumpTo(Point3d jumpPosition, CM4Node nodeToFocus) {
		// The jump runs in mode 3, and mode 1 is set afterwards whatever mode was active before.
		navControl.setMode(3);
		navControl.setPickedNode(nodeToFocus);
		navControl.jump();
		navControl.setMode(NavigationControl.OBJECTBOUNDMODE);
	}//cameraJumpTo
	
	/**
	 * Jumps the camera to the given cell component in navigation mode 3,
	 * then switches back to navigation mode 1
	 * 
	 * @param jumpPosition
	 * 			Not used
	 *
	 * @param ccToFocus
	 * 			The cell component to be focused
	 */
	public void cameraJumpTo(Point3d jumpPosition, CellComponent ccToFocus) {
		navControl.setMode(3);
		navControl.setPickedComp(ccToFocus);
		navControl.jump();
		navControl.setMode(NavigationControl.OBJECTBOUNDMODE);
	}

	/**
	 * Reads and loads an SBML file and inserts it into the system
	 * 
	 * @param sbml
	 * 			The input SBML-File
	 */
	public void readsbml(LoadSbml sbml) {
		rootBG.detach();

		sbml.load(loadVRMLParser.getLoader());
		cellConfiguredUniverse.addBranchGraph(rootBG);
	}

	/**
	 * Returns the Hud that has been shown
	 */
	public Hud getHud() {
		return hud;
	}
	
	/**
	 * Creates a screenshot of currently loaded universe
	 */
	public BufferedImage getScreenShot() {
		return getScreenShot(null, null);
	}//getScreenShot

	/**
	 * @param position
	 * @param direction
	 * Creates a screenShot of currently loaded universe from specified options,
	 * if position AND direction <> null, otherwise takes current camera position and direction
	 * for capturing
	 */
	public BufferedImage getScreenShot(Vector3d position, Quat4d direction) {
		
		int width = cellUniverseCanvas.getSize().width;
		int height = cellUniverseCanvas.getSize().height;

		// The camera is restored to this position and direction after a positioned screenshot.
		Vector3d savePos = new Vector3d(navControl.getCameraControl().getPosition());
		Quat4d saveDir = navControl.getCameraControl().getDirection();
		
		BufferedImage image = null;

		// take screenshot from the given position if position AND direction <> null
		if(position != null && direction != null) {
			int saveMode = navControl.getMode();
			// Mode 2 is used during the jump, and the saved mode is put back afterwards.
			navControl.setMode(NavigationControl.FLOATINGMODE);
		
			navControl.getCameraControl().fastJumpTo(position, direction);
			// The size check uses the on-screen canvas, but the image comes from the off-screen
			// buffer. That is 300x300 until a current-camera screenshot resizes it.
			if (width > 0 && height > 0) { // create screenshot
				// render and wait until rendering is finished
				offScreenCanvas3D.renderOffScreenBuffer();
				offScreenCanvas3D.waitForOffScreenRendering();
				// now screenshot is created
		
				// get image from offCanvas3D
			image = offScreenCanvas3D.getOffScreenBuffer().getImage();
		
			}//if
			// Restored whether or not an image was taken.
			navControl.getCameraControl().fastJumpTo(savePos, saveDir);
			navControl.setMode(saveMode);

		} // take screenshot with current camera parameters
		else {
			System.out.println("width " +width + " " +height);
			if (width > 0 && height > 0) // create screenshot
			{
				// With reinitialize=false this resizes and returns the shared offScreenCanvas3D,
				// so later positioned screenshots use this width and height too.
				Canvas3D newOffScreenCanvas3D = createOffscreenCanvas3D(width,
						height, false);

				// render and wait until rendering is finished
				newOffScreenCanvas3D.renderOffScreenBuffer();
				newOffScreenCanvas3D.waitForOffScreenRendering();

				// get image from offCanvas3D
				image = newOffScreenCanvas3D.getOffScreenBuffer().getImage();

				// now screenshot is created
			}// if
		}
		// Null when the on-screen canvas has zero width or height.
		return image;
	}//getScreenShot

	// creates off screen canvas for screenshots
	protected Canvas3D createOffscreenCanvas3D(int width, int height,
			boolean reinitialize) {
		// physical size of one pixel in meters, assuming 90 DPI
		final double METERS_PER_POINT = 0.00028222222222222223;

		int offScreenWidth = width;
		int offScreenHeight = height;

		if (reinitialize) {
			offScreenCanvas3D = new Canvas3D(
					SimpleUniverse.getPreferredConfiguration(), true);
		}

		// An off-screen Screen3D has no device to report its size, so the pixel size and physical
		// size are set here. At 0.0254 m / 90 DPI, 300 pixels give about 0.0847 m.
		offScreenCanvas3D.getScreen3D().setSize(offScreenWidth, offScreenHeight);
		// Assume a standard DPI for the off-screen canvas. Normally these
		// values are obtained from the screen device directly.
		offScreenCanvas3D.getScreen3D().setPhysicalScreenHeight(
				METERS_PER_POINT * offScreenHeight);
		offScreenCanvas3D.getScreen3D().setPhysicalScreenWidth(
				METERS_PER_POINT * offScreenWidth);

		// 24 bit BGR image as off-screen buffer
		RenderedImage renderedImage = new BufferedImage(
				offScreenWidth, offScreenHeight, BufferedImage.TYPE_3BYTE_BGR);

		// ALLOW_IMAGE_READ lets getScreenShot read the image back after rendering.
		imageComponent = new ImageComponent2D(ImageComponent2D.FORMAT_RGB,
				renderedImage);
		imageComponent.setCapability(ImageComponent2D.ALLOW_IMAGE_READ);
		offScreenCanvas3D.setOffScreenBuffer(imageComponent);

		return offScreenCanvas3D;
	}
	
}//CellUniverse
