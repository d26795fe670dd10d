package org.lorneren.cm1.functionality3d;

import javax.media.j3d.Canvas3D;
import javax.media.j3d.Transform3D;
import javax.media.j3d.TransformGroup;
import javax.vecmath.AxisAngle4d;
import javax.vecmath.Matrix3d;
import javax.vecmath.Point3d;
import javax.vecmath.Vector3d;

import com.sun.j3d.utils.behaviors.vp.OrbitBehavior;

/**
 * OrbitBehavior that other input than the mouse can drive too (the stylus and the head tracking of
 * the camera controls): the view is turned around the rotation center and moved towards or away
 * from it directly. OrbitBehavior notices that the view platform transform was changed and goes on
 * from there when the mouse is used again.
 */
public class OrbitBehaviorAdvanced extends OrbitBehavior
{
	/**
	 * Zoom per pixel: a share of the distance to the rotation center with proportional zoom,
	 * otherwise world units.
	 */
	private static final double ZOOM_PER_PIXEL = 0.01;

	private final boolean reverseZoom;
	private final boolean proportionalZoom;

	/**
	 * @param c the canvas whose mouse drives the behavior
	 * @param flags the OrbitBehavior flags (REVERSE_ZOOM, PROPORTIONAL_ZOOM, ...)
	 */
	public OrbitBehaviorAdvanced(Canvas3D c, int flags)
	{
		super(c, flags);
		// The flags are kept here as well because orbit applies the zoom direction and mode
		// itself.
		reverseZoom = (flags & REVERSE_ZOOM) != 0;
		proportionalZoom = (flags & PROPORTIONAL_ZOOM) != 0;
	}

	/**
	 * Zooms the view platform as a vertical zoom drag of the mouse over ychange pixels does:
	 * positive values move the view away from the rotation center, or towards it with REVERSE_ZOOM.
	 */
	public synchronized void doZoomOperations(int ychange)
	{
		if (!getZoomEnable()) {
			return;
		}
		// With ychange 10 and zoom factor 1 the change is 0.1. With proportional zoom that moves a
		// view 4 units away from the center to 4.4, otherwise to 4.1.
		double change = ychange * ZOOM_PER_PIXEL * getZoomFactor();
		if (reverseZoom) {
			change = -change;
		}
		orbit(targetTG, 0, 0, change, proportionalZoom);
	}

	/**
	 * Turns the view platform around the rotation center, see
	 * {@link #integrateTransforms(TransformGroup, double, double, double)}.
	 */
	public synchronized void integrateTransforms(double longitude, double latitude)
	{
		orbit(targetTG, longitude, latitude, 0, false);
	}

	/**
	 * Turns the view platform around the rotation center and changes its distance to it, see
	 * {@link #integrateTransforms(TransformGroup, double, double, double)}.
	 */
	public synchronized void integrateTransforms(double longitude, double latitude, double distance)
	{
		orbit(targetTG, longitude, latitude, distance, false);
	}

	/**
	 * Turns the view held by the given transform group around the rotation center, see
	 * {@link #integrateTransforms(TransformGroup, double, double, double)}.
	 */
	public synchronized void integrateTransforms(TransformGroup tg, double longitude, double latitude)
	{
		orbit(tg, longitude, latitude, 0, false);
	}

	/**
	 * Turns the view held by the given transform group (which need not be the one this behavior
	 * drives) around the rotation center: by longitude (radians) about the view's y axis, so that
	 * positive values move the view to its right, and by latitude about the view's x axis, so that
	 * positive values move it down. The view keeps its direction relative to the center. Then the
	 * view is moved the given distance away from the center (towards it if negative), but not
	 * closer than the minimum radius.
	 */
	public synchronized void integrateTransforms(TransformGroup tg, double longitude, double latitude, double distance)
	{
		orbit(tg, longitude, latitude, distance, false);
	}

	private void orbit(TransformGroup tg, double longitude, double latitude, double zoom, boolean proportional)
	{
		Transform3D view = new Transform3D();
		tg.getTransform(view);
		Matrix3d rotation = new Matrix3d();
		Vector3d eye = new Vector3d();
		double scale = view.get(rotation, eye);

		Point3d center = new Point3d();
		getRotationCenter(center);
		Vector3d offset = new Vector3d(eye);
		offset.sub(center);
		double length = offset.length();
		// At the center the offset is zero and cannot be scaled to unit length, so its direction
		// is taken from the view.
		if (length == 0) {
			// at the center: the view looks along its -z axis, so it is on its +z side
			rotation.getColumn(2, offset);
			offset.normalize();
		} else {
			// From here on offset is a unit vector; its length is set again below.
			offset.scale(1 / length);
		}

		// Both axes are read before the rotation is changed, so longitude and latitude turn about
		// the view's axes as they were.
		Vector3d xAxis = new Vector3d();
		Vector3d yAxis = new Vector3d();
		rotation.getColumn(0, xAxis);
		rotation.getColumn(1, yAxis);
		Matrix3d turn = new Matrix3d();
		turn.set(new AxisAngle4d(yAxis, longitude));
		Matrix3d upDown = new Matrix3d();
		upDown.set(new AxisAngle4d(xAxis, latitude));
		// The combined turn applies the latitude turn first, then the longitude turn.
		turn.mul(upDown);
		turn.transform(offset);
		// Turning the view's rotation by the same matrix as the offset keeps its direction
		// relative to the center.
		rotation.mul(turn, rotation);

		// A negative or too small result is raised to the minimum radius, so a zoom never passes
		// through the center.
		double newLength = proportional ? length * (1 + zoom) : length + zoom;
		offset.scale(Math.max(newLength, getMinRadius()));
		eye.add(center, offset);

		// The scale of the view platform transform is kept unchanged.
		view.set(rotation, eye, scale);
		tg.setTransform(view);
	}
}
