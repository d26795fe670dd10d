package org.lorneren.cm1.gui.elements;

import javax.media.j3d.Canvas3D;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.vecmath.Point3d;

import org.lorneren.cm1.constants.CM1_CONSTANTS;
import org.lorneren.cm1.engine.ObjectPool;
import org.lorneren.cm1.functionality3d.CellUniverse;

/**
 * Slider panel for the stereo eye distance.
 */
public class StereoPreferencesPanel extends JPanel implements ChangeListener
		{
	   private static final long serialVersionUID = 1L;
	JSlider slider = null;
	JLabel sliderpos = null;

	private static int MIN = 0;
	private static int MAX = 50;
	private static int DEFAULT = 20;
	private static double SCALE = 1000;
	private static boolean DISTANCE_SCALING = true;
	private static double DISTANCE_SCALE_MAX = 6.0;
	private static double DISTANCE_SCALE_MIN = -6.0;
	private static double DISTANCE_SCALE_STANDARD = 1.0;

	private double distanceScale = DISTANCE_SCALE_STANDARD;
	private Point3d distancePoint = new Point3d();

	private double eyeDistance;
	private double getAndUpdateEyeDistance(){
		// The eye distance grows with the square of the slider value and in proportion to
		// distanceScale. For example, slider 20 with scale 1 gives 2*2/1000 = 0.004, and slider 50
		// gives 0.025.
		eyeDistance = 0.1f*slider.getValue()*0.1f*slider.getValue()/(SCALE/distanceScale);
		return eyeDistance;
	}
	public double getEyeDistance()
			{
			return this.eyeDistance;
			}

	/**
	 *
	 * @return the current distance scale
	 */
	public double getDistanceScale()
			{
			return this.distanceScale;
			}

	/**
	 *
	 * @return the current distance point
	 */
	public Point3d getDistancePoint()
			{
			return this.distancePoint;
			}

	private String getValueString(){
		// This also updates the stored eye distance as a side effect, so the label and the stored
		// value always match.
		return String.format("%.3f", getAndUpdateEyeDistance());
	}

	/**
	 * constructor
	 */
	public StereoPreferencesPanel()
			{
			this.slider = new JSlider(MIN, MAX, DEFAULT);
			this.slider.setPaintTicks(true);
			this.sliderpos = new JLabel();
			this.sliderpos.setText(getValueString());
			this.slider.addChangeListener(this);

			this.add(this.slider);
			this.add(this.sliderpos);
			}

	/**
	 * resets the distance scale to the standard value
	 */
	public void resetValue()
			{
			this.distanceScale = DISTANCE_SCALE_STANDARD;
			// The stored distancePoint is kept; only the scale returns to 1.0.
			setEyeDistance(getAndUpdateEyeDistance(), this.distancePoint);
			}

	/**
	 *
	 * @param arg0
	 */
	public void stateChanged(ChangeEvent arg0)
			{
			this.sliderpos.setText(getValueString());
			setEyeDistance(getAndUpdateEyeDistance(), this.distancePoint);
			}

	/**
	 * updates the distance scale, only in auto focus mode and within the allowed range
	 *
	 * @param distScale
	 * @param distPoint
	 */
	public void updateDistanceScale(double distScale, Point3d distPoint)
			{
			// Only auto focus mode accepts new values, and only within the open range from -6 to
			// 6. A scale of 0 would pass this check and make the distance 0.
			if ((ObjectPool.getVisualizationController().getCellUniverse().getBraleFenAutoFocusMode() == CM1_CONSTANTS.J3D.STEREO_VIEW_MODE_AUTOFOCUS__AUTO) && DISTANCE_SCALING && distScale < DISTANCE_SCALE_MAX && distScale > DISTANCE_SCALE_MIN)
					{
					this.distanceScale = distScale;
					this.distancePoint = distPoint;
					setEyeDistance(getAndUpdateEyeDistance(), distPoint);
					}
			}

	/**
	 * sets the eye distance of the camera view (distance between left eye and right eye viewpoint for stereo projection)
	 * 
	 * @param eyeDistance
	 * @param distPoint
	 */
	public void setEyeDistance(double eyeDistance, Point3d distPoint)
			{

			// When no stereo is active, both eyes collapse to the centre so the two views match.
			if (!CellUniverse.isBraleFenOrQuadBufferedStereoActive())
				eyeDistance = 0.0d;

			Canvas3D canvas = CellUniverse.getCanvas3d();
			// Before the canvas exists, only the stored value changes. canvas_available() applies
			// it later.
			if (canvas == null)
				return;

			/*
			 * left eye
			 * left by half the eye distance from center
			 */
			double localEyeCenterDist_left = - (eyeDistance / 2);
			Point3d localEyePos_left = new Point3d();
			canvas.getView().getPhysicalBody().getLeftEyePosition(localEyePos_left);
			// Only x is replaced, so the body's y and z eye coordinates are kept. This gives a
			// symmetric split, for example 0.004 becomes -0.002 and +0.002.
			localEyePos_left.setX(localEyeCenterDist_left);

			/*
			 * right eye
			 * right by half the eye distance from center
			 */
			double localEyeCenterDist_right = (eyeDistance / 2);
			Point3d localEyePos_right = new Point3d();
			canvas.getView().getPhysicalBody().getRightEyePosition(localEyePos_right);
			localEyePos_right.setX(localEyeCenterDist_right);

			// eye positions in the image plate coordinate system
			canvas.setLeftManualEyeInImagePlate(localEyePos_left);
			canvas.setRightManualEyeInImagePlate(localEyePos_right);

			
			// The same positions are written both as manual eyes in the image plate and on the
			// physical body.
			canvas.getView().getPhysicalBody().setLeftEyePosition(localEyePos_left);
			canvas.getView().getPhysicalBody().setRightEyePosition(localEyePos_right);

			
			}
		public void canvas_available(){
			setEyeDistance(getAndUpdateEyeDistance(), this.distancePoint);
		}
		}
