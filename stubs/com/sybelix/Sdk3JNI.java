/*
 * Answers each call of the display SDK's binding in plain Java instead of the SDK's native
 * library. Every pointer is a handle issued by a counter and mapped to a Struct. s() makes an
 * empty entry for a handle not in the map, and free() drops an entry together with its nested
 * handles. Recorded error codes stay in one list until they are reported and cleared.
 */
package com.sybelix;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.LongSupplier;

/**
 * Stands in for the native binding of the tracked stereo display's SDK (the JNI class behind the
 * SWIG wrappers of this package). No such display, tracker or runtime is present here, so this
 * answers as the SDK does on a machine without one: ZSInitialize records ZS_ERROR_RUNTIME_NOT_FOUND
 * (so ZSAnyErrorOccurred reports true and callers mark the display unavailable), finding a display,
 * tracker device or target records the matching NOT_FOUND error, nothing is tracked, no button is
 * pressed and no event is ever sent. Handles and struct pointers are still non-zero so the wrappers
 * stay usable: every struct lives in a per-handle field map (plus a float array for the structs
 * whose fields overlay an array f, and nested structs as handles of their own), so set/get
 * round-trip, and the poses and matrices the SDK reports are identity matrices.
 */
public class Sdk3JNI {

	/** One native struct or SDK object: its float array slice, named fields and nested structs. */
	private static final class Struct {
		final float[] f;
		final int off, len;
		final Map<String, Object> v = new ConcurrentHashMap<>();
		final Map<String, Long> kids = new ConcurrentHashMap<>();

		Struct(float[] f, int off, int len) {
			this.f = f;
			this.off = off;
			this.len = len;
		}
	}

	private static final AtomicLong nextHandle = new AtomicLong(0x1000);
	private static final Map<Long, Struct> structs = new ConcurrentHashMap<>();
	private static final List<Integer> errors = new ArrayList<>();
	private static boolean printErrors = false;

	private static long put(Struct s) {
		long p = nextHandle.getAndIncrement();
		structs.put(p, s);
		return p;
	}

	private static long alloc(int len) { return put(new Struct(new float[len], 0, len)); }

	private static Struct s(long p) { return structs.computeIfAbsent(p, k -> new Struct(new float[0], 0, 0)); }

	private static void free(long p) {
		Struct s = structs.remove(p);
		if (s != null) s.kids.values().forEach(Sdk3JNI::free);
	}

	private static long withKid(long p, String name, long kid) {
		s(p).kids.put(name, kid);
		return p;
	}

	private static long kid(long p, String name) { return s(p).kids.getOrDefault(name, 0L); }

	private static long matrix() { return alloc(16); }

	private static long identity() {
		long m = matrix();
		setF(m, new float[] { 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1 });
		return m;
	}

	private static long pose() { return withKid(alloc(0), "matrix", matrix()); }

	/** A bounding box: lower and upper are views onto its array f. */
	private static long box() {
		long p = alloc(6);
		float[] f = s(p).f;
		return withKid(withKid(p, "lower", put(new Struct(f, 0, 3))), "upper", put(new Struct(f, 3, 3)));
	}

	/** A new struct holding a copy of p's fields and nested structs (the C struct returned by value). */
	private static long copyOf(long p) {
		Struct a = s(p), b = new Struct(Arrays.copyOfRange(a.f, a.off, a.off + a.len), 0, a.len);
		b.v.putAll(a.v);
		long q = put(b);
		a.kids.forEach((name, kid) -> {
			Struct k = s(kid);
			b.kids.put(name, k.f == a.f ? put(new Struct(b.f, k.off - a.off, k.len)) : copyOf(kid));
		});
		return q;
	}

	/** Struct assignment: copies from's fields into to (views share the array and are copied with it). */
	private static void assign(long to, long from) {
		Struct a = s(from), b = s(to);
		System.arraycopy(a.f, a.off, b.f, b.off, Math.min(a.len, b.len));
		b.v.putAll(a.v);
		a.kids.forEach((name, kid) -> {
			if (s(kid).f != a.f && b.kids.containsKey(name)) assign(b.kids.get(name), kid);
		});
	}

	/** The struct an SDK object keeps under name, made by init the first time. */
	private static long stored(long h, String name, LongSupplier init) {
		return s(h).kids.computeIfAbsent(name, k -> init.getAsLong());
	}

	private static void put(long p, String k, Object value) { s(p).v.put(k, value); }

	@SuppressWarnings("unchecked")
	private static <T> T get(long p, String k, T dflt) { return (T) s(p).v.getOrDefault(k, dflt); }

	private static float[] getF(long p) {
		Struct s = s(p);
		return Arrays.copyOfRange(s.f, s.off, s.off + s.len);
	}

	private static void setF(long p, float[] value) {
		Struct s = s(p);
		System.arraycopy(value, 0, s.f, s.off, Math.min(value.length, s.len));
	}

	private static float getF(long p, int i) { return s(p).f[s(p).off + i]; }

	private static void setF(long p, int i, float value) { s(p).f[s(p).off + i] = value; }

	// errors

	private static String text(int err) { return ZSError.swigToEnum(err).name().substring(9).replace('_', ' ').toLowerCase(); }

	private static synchronized void error(int err) {
		errors.add(err);
		if (printErrors) System.err.println("sdk3 error: " + text(err));
	}

	private static synchronized boolean report(String prefix, boolean any, int err, boolean print, boolean clear) {
		boolean found = false;
		for (Iterator<Integer> i = errors.iterator(); i.hasNext();) {
			int e = i.next();
			if (!any && e != err) continue;
			found = true;
			if (print) System.err.println(prefix + text(e));
			if (clear) i.remove();
		}
		return found;
	}

	public static void ZSPrintErrorsOn() { printErrors = true; }
	public static void ZSPrintErrorsOff() { printErrors = false; }
	public static synchronized void ZSClearErrors() { errors.clear(); }
	public static boolean ZSAnyErrorOccurred(boolean print, boolean clear) { return report("sdk3 error: ", true, 0, print, clear); }
	public static void ZSPrintAndClearIfErrors(String prefix) { report(prefix + ": ", true, 0, true, true); }
	public static boolean ZSParticularErrorOccurred(int err, boolean print, boolean clear) { return report("sdk3 error: ", false, err, print, clear); }
	public static String ZSErrorString(int err) { return text(err); }

	public static synchronized long ZSGetAllErrorsOccurred(boolean print, boolean clear) {
		long p = alloc(0);
		put(p, "errors", new ArrayList<>(errors));
		report("sdk3 error: ", true, 0, print, clear);
		return p;
	}

	// context

	public static long ZSInitialize() {
		// The real call opens a context on the installed runtime. This one records
		// runtime-not-found on every call and still returns a live handle.
		error(ZSError.ZS_ERROR_RUNTIME_NOT_FOUND.swigValue());
		return alloc(0);
	}

	/**
	 * Empty here, whereas the real call refreshes the runtime's tracking state.
	 */
	public static void ZSUpdate(long context) {}
	public static void ZSShutdown(long context) { free(context); }
	public static void ZSSetTrackingEnabled(long context, boolean enabled) { put(context, "tracking", enabled); }
	public static boolean ZSIsTrackingEnabled(long context) { return get(context, "tracking", false); }
	public static long ZSGetRuntimeVersion(long context) { return alloc(0); }

	// displays

	public static void ZSRefreshDisplays(long context) {}
	/**
	 * Fixed at 0 here, whereas the real calls count the displays the runtime sees.
	 */
	public static int ZSGetNumDisplays(long context) { return 0; }
	public static int ZSGetNumDisplaysByType(long context, int type) { return 0; }
	/**
	 * Each display lookup records DISPLAY_NOT_FOUND and returns an empty handle, whatever the
	 * position, index or type.
	 */
	public static long ZSFindDisplay(long context, int x, int y) { return notFound(ZSError.ZS_ERROR_DISPLAY_NOT_FOUND); }
	public static long ZSFindDisplayByIndex(long context, int index) { return notFound(ZSError.ZS_ERROR_DISPLAY_NOT_FOUND); }
	public static long ZSFindDisplayByType(long context, int type, int index) { return notFound(ZSError.ZS_ERROR_DISPLAY_NOT_FOUND); }
	public static int ZSGetDisplayType(long display) { return ZSDisplayType.ZS_DISPLAY_TYPE_UNKNOWN.swigValue(); }
	public static int ZSGetDisplayAdapterIndex(long display) { return 0; }
	public static int ZSGetDisplayMonitorIndex(long display) { return 0; }
	public static String ZSGetDisplayAttribute(long display, int attribute) { return ""; }
	/**
	 * Size, position, resolution and angle come back as empty structs whose fields read 0, not as
	 * the display's measurements.
	 */
	public static long ZSGetDisplaySize(long display) { return alloc(0); }
	public static long ZSGetDisplayPosition(long display) { return alloc(0); }
	public static long ZSGetDisplayNativeResolution(long display) { return alloc(0); }
	public static long ZSGetDisplayAngle(long display) { return alloc(0); }
	public static float ZSGetDisplayVerticalRefreshRate(long display) { return 0f; }
	public static boolean ZSIsDisplayHardwarePresent(long display) { return false; }
	/**
	 * No intersection is computed: the result's hit reads false and its coordinates read 0.
	 */
	public static long ZSIntersectDisplay(long display, long pose, ZSTrackerPose o) { return alloc(0); }

	/** A handle for an object the machine does not have, after recording that it was not found. */
	private static long notFound(ZSError err) {
		error(err.swigValue());
		return alloc(0);
	}

	// stereo buffer, viewport, coordinate spaces

	public static long ZSCreateStereoBufferGL(long context) { return alloc(0); }
	public static void ZSDestroyStereoBuffer(long buffer) { free(buffer); }
	public static void ZSSetStereoBufferFullScreen(long buffer, boolean fullScreen) { put(buffer, "fullScreen", fullScreen); }
	public static void ZSBeginStereoBufferFrame(long buffer) {}
	public static void ZSSyncStereoBuffer(long buffer) {}
	public static long ZSCreateViewport(long context) { return alloc(0); }
	public static void ZSDestroyViewport(long viewport) { free(viewport); }
	public static void ZSSetViewportPosition(long viewport, long xy, ZSIntXY o) { assign(stored(viewport, "position", () -> alloc(0)), xy); }
	public static long ZSGetViewportPosition(long viewport) { return copyOf(stored(viewport, "position", () -> alloc(0))); }
	public static void ZSSetViewportSize(long viewport, long wh, ZSIntWH o) { assign(stored(viewport, "size", () -> alloc(0)), wh); }
	public static long ZSGetViewportSize(long viewport) { return copyOf(stored(viewport, "size", () -> alloc(0))); }
	/**
	 * Identity whatever the viewport and the two spaces, where the real SDK derives the transform
	 * from the display and viewport placement.
	 */
	public static long ZSGetCoordinateSpaceTransform(long viewport, int from, int to) { return identity(); }
	/**
	 * Returns a copy of the matrix unchanged; from and to are ignored.
	 */
	public static long ZSTransformMatrix(long viewport, long matrix, ZSMatrix4 o, int from, int to) { return copyOf(matrix); }

	// frustum

	public static long ZSFindFrustum(long viewport) { return stored(viewport, "frustum", () -> alloc(0)); }
	public static void ZSSetFrustumAttribute(long frustum, int attribute, float value) { put(frustum, "attribute" + attribute, value); }
	public static float ZSGetFrustumAttribute(long frustum, int attribute) { return get(frustum, "attribute" + attribute, 0f); }
	public static void ZSSetFrustumPortalMode(long frustum, int mode) { put(frustum, "portalMode", mode); }
	public static int ZSGetFrustumPortalMode(long frustum) { return get(frustum, "portalMode", 0); }
	public static void ZSSetFrustumCameraOffset(long frustum, long offset, ZSVector3 o) { assign(stored(frustum, "cameraOffset", () -> alloc(3)), offset); }
	public static long ZSGetFrustumCameraOffset(long frustum) { return copyOf(stored(frustum, "cameraOffset", () -> alloc(3))); }
	public static void ZSSetFrustumHeadPose(long frustum, long pose, ZSTrackerPose o) { assign(stored(frustum, "headPose", Sdk3JNI::trackedPose), pose); }
	public static long ZSGetFrustumHeadPose(long frustum) { return copyOf(stored(frustum, "headPose", Sdk3JNI::trackedPose)); }
	/**
	 * View and projection are identity for either eye, not built from the head pose and the
	 * frustum attributes.
	 */
	public static long ZSGetFrustumViewMatrix(long frustum, int eye) { return identity(); }
	public static long ZSGetFrustumProjectionMatrix(long frustum, int eye) { return identity(); }
	/**
	 * Bounds and eye position read all zeros here.
	 */
	public static long ZSGetFrustumBounds(long frustum, int eye) { return alloc(6); }
	public static long ZSGetFrustumEyePosition(long frustum, int eye, int space) { return alloc(3); }
	public static long ZSGetFrustumCoupledBoundingBox(long frustum) { return box(); }
	/**
	 * The box is ignored: the fit has an identity lookAt and a viewerScale of 0.
	 */
	public static long ZSCalculateFrustumFit(long frustum, long box, ZSBoundingBox o) { return withKid(alloc(0), "lookAt", identity()); }
	/**
	 * Disparity and field-of-view scale are fixed at 0 here.
	 */
	public static float ZSCalculateFrustumDisparity(long frustum, long point, ZSVector3 o) { return 0f; }
	public static float ZSCalculateFrustumFovScale(long frustum, float distance) { return 0f; }

	/** The pose of a target that is not tracked: identity matrix, timestamp 0. */
	private static long trackedPose() { return withKid(alloc(0), "matrix", identity()); }

	// tracker devices and targets

	public static int ZSGetNumTrackerDevices(long context) { return 0; }
	/**
	 * Device and target lookups record their NOT_FOUND error on every call and still return a
	 * handle, so later calls on it read defaults.
	 */
	public static long ZSFindTrackerDevice(long context, int index) { return notFound(ZSError.ZS_ERROR_DEVICE_NOT_FOUND); }
	public static long ZSFindTrackerDeviceByName(long context, String name) { return notFound(ZSError.ZS_ERROR_DEVICE_NOT_FOUND); }
	public static void ZSSetTrackerDeviceEnabled(long device, boolean enabled) { put(device, "enabled", enabled); }
	public static boolean ZSIsTrackerDeviceEnabled(long device) { return get(device, "enabled", false); }
	public static String ZSGetTrackerDeviceName(long device) { return ""; }
	/**
	 * No device has targets here, so target counts are always 0.
	 */
	public static int ZSGetNumTargets(long device) { return 0; }
	public static int ZSGetNumTargetsByType(long context, int type) { return 0; }
	public static long ZSFindTarget(long device, int index) { return notFound(ZSError.ZS_ERROR_TARGET_NOT_FOUND); }
	public static long ZSFindTargetByName(long device, String name) { return notFound(ZSError.ZS_ERROR_TARGET_NOT_FOUND); }
	public static long ZSFindTargetByType(long context, int type, int index) { return notFound(ZSError.ZS_ERROR_TARGET_NOT_FOUND); }
	public static String ZSGetTargetName(long target) { return ""; }
	public static void ZSSetTargetEnabled(long target, boolean enabled) { put(target, "enabled", enabled); }
	public static boolean ZSIsTargetEnabled(long target) { return get(target, "enabled", false); }
	/**
	 * Visibility, button, LED, vibration and tap states are always false here, whatever was
	 * enabled.
	 */
	public static boolean ZSIsTargetVisible(long target) { return false; }
	public static void ZSSetTargetMoveEventThresholds(long target, long thresholds, ZSEventThresholds o) { assign(stored(target, "thresholds", () -> alloc(0)), thresholds); }
	public static long ZSGetTargetMoveEventThresholds(long target) { return copyOf(stored(target, "thresholds", () -> alloc(0))); }
	/**
	 * A fresh untracked pose on each call, with an identity matrix and a timestamp of 0.
	 */
	public static long ZSGetTargetPose(long target) { return trackedPose(); }
	public static void ZSSetTargetPoseBufferingEnabled(long target, boolean enabled) { put(target, "poseBuffering", enabled); }
	public static boolean ZSIsTargetPoseBufferingEnabled(long target) { return get(target, "poseBuffering", false); }
	public static int ZSGetNumTargetButtons(long target) { return 0; }
	public static boolean ZSIsTargetButtonPressed(long target, int button) { return false; }
	public static void ZSSetTargetLedEnabled(long target, boolean enabled) { put(target, "led", enabled); }
	public static boolean ZSIsTargetLedEnabled(long target) { return get(target, "led", false); }
	public static boolean ZSIsTargetLedOn(long target) { return false; }
	public static void ZSSetTargetLedColor(long target, long color, ZSLedColor o) { assign(stored(target, "ledColor", () -> alloc(0)), color); }
	public static long ZSGetTargetLedColor(long target) { return copyOf(stored(target, "ledColor", () -> alloc(0))); }
	public static void ZSSetTargetVibrationEnabled(long target, boolean enabled) { put(target, "vibration", enabled); }
	public static boolean ZSIsTargetVibrationEnabled(long target) { return get(target, "vibration", false); }
	public static boolean ZSIsTargetVibrating(long target) { return false; }
	/**
	 * Starting and stopping vibration do nothing here.
	 */
	public static void ZSStartTargetVibration(long target, float onPeriod, float offPeriod, int times) {}
	public static void ZSStopTargetVibration(long target) {}
	public static boolean ZSIsTargetTapPressed(long target) { return false; }
	public static void ZSSetTargetTapHoldThreshold(long target, float seconds) { put(target, "tapHold", seconds); }
	public static float ZSGetTargetTapHoldThreshold(long target) { return get(target, "tapHold", 0f); }

	// events (no target moves here, so no handler is ever called) and mouse emulation

	public static void ZSAddTrackerEventHandler(long target, int type, long listener, ZSEventListener o) { put(target, "handler" + type, o); }
	public static void ZSRemoveTrackerEventHandler(long target, int type) { s(target).v.remove("handler" + type); }
	public static void ZSSetMouseEmulationEnabled(long context, boolean enabled) { put(context, "mouse", enabled); }
	public static boolean ZSIsMouseEmulationEnabled(long context) { return get(context, "mouse", false); }
	public static void ZSSetMouseEmulationTarget(long context, long target) { put(context, "mouseTarget", target); }
	public static long ZSGetMouseEmulationTarget(long context) { return get(context, "mouseTarget", 0L); }
	public static void ZSSetMouseEmulationMovementMode(long context, int mode) { put(context, "mouseMode", mode); }
	public static int ZSGetMouseEmulationMovementMode(long context) { return get(context, "mouseMode", 0); }
	public static void ZSSetMouseEmulationMaxDistance(long context, float distance) { put(context, "mouseDistance", distance); }
	public static float ZSGetMouseEmulationMaxDistance(long context) { return get(context, "mouseDistance", 0f); }
	public static void ZSSetMouseEmulationButtonMapping(long context, int button, int mouseButton) { put(context, "mouseButton" + button, mouseButton); }
	public static int ZSGetMouseEmulationButtonMapping(long context, int button) { return get(context, "mouseButton" + button, 0); }

	// the event listener: the base class handles no event

	public static long new_ZSEventListener() { return alloc(0); }
	public static void delete_ZSEventListener(long p) { free(p); }
	/**
	 * Director connection and ownership changes do nothing here, so the SDK side holds no link
	 * back to the Java listener.
	 */
	public static void ZSEventListener_director_connect(ZSEventListener self, long p, boolean memOwn, boolean weakGlobal) {}
	public static void ZSEventListener_change_ownership(ZSEventListener self, long p, boolean takeOrRelease) {}
	public static void ZSEventListener_runWithEventData(long p, ZSEventListener self, long data, ZSTrackerEventData o) {}
	public static void ZSEventListener_runWithEventDataSwigExplicitZSEventListener(long p, ZSEventListener self, long data, ZSTrackerEventData o) {}

	// structs

	public static void delete_ZSBoundingBox(long p) { free(p); }
	/**
	 * Struct fields live in the handle's map and float array instead of native memory. For
	 * array-backed structs, f and named fields such as x, m00 or left share the same slots.
	 */
	public static void ZSBoundingBox_f_set(long p, ZSBoundingBox o, float[] value) { setF(p, value); }
	public static float[] ZSBoundingBox_f_get(long p, ZSBoundingBox o) { return getF(p); }
	/**
	 * lower and upper are views into the box's own array, so setting one copies the values into f,
	 * and getting one returns that shared view.
	 */
	public static void ZSBoundingBox_lower_set(long p, ZSBoundingBox o, long v, ZSVector3 value) { assign(kid(p, "lower"), v); }
	public static long ZSBoundingBox_lower_get(long p, ZSBoundingBox o) { return kid(p, "lower"); }
	public static void ZSBoundingBox_upper_set(long p, ZSBoundingBox o, long v, ZSVector3 value) { assign(kid(p, "upper"), v); }
	public static long ZSBoundingBox_upper_get(long p, ZSBoundingBox o) { return kid(p, "upper"); }
	public static long new_ZSBoundingBox() { return box(); }

	public static void delete_ZSDisplayAngle(long p) { free(p); }
	public static void ZSDisplayAngle_x_set(long p, ZSDisplayAngle o, float value) { put(p, "x", value); }
	public static float ZSDisplayAngle_x_get(long p, ZSDisplayAngle o) { return get(p, "x", 0f); }
	public static void ZSDisplayAngle_y_set(long p, ZSDisplayAngle o, float value) { put(p, "y", value); }
	public static float ZSDisplayAngle_y_get(long p, ZSDisplayAngle o) { return get(p, "y", 0f); }
	public static void ZSDisplayAngle_z_set(long p, ZSDisplayAngle o, float value) { put(p, "z", value); }
	public static float ZSDisplayAngle_z_get(long p, ZSDisplayAngle o) { return get(p, "z", 0f); }
	public static long new_ZSDisplayAngle() { return alloc(0); }

	public static void delete_ZSDisplayIntersectionInfo(long p) { free(p); }
	public static void ZSDisplayIntersectionInfo_hit_set(long p, ZSDisplayIntersectionInfo o, boolean value) { put(p, "hit", value); }
	public static boolean ZSDisplayIntersectionInfo_hit_get(long p, ZSDisplayIntersectionInfo o) { return get(p, "hit", false); }
	public static void ZSDisplayIntersectionInfo_x_set(long p, ZSDisplayIntersectionInfo o, int value) { put(p, "x", value); }
	public static int ZSDisplayIntersectionInfo_x_get(long p, ZSDisplayIntersectionInfo o) { return get(p, "x", 0); }
	public static void ZSDisplayIntersectionInfo_y_set(long p, ZSDisplayIntersectionInfo o, int value) { put(p, "y", value); }
	public static int ZSDisplayIntersectionInfo_y_get(long p, ZSDisplayIntersectionInfo o) { return get(p, "y", 0); }
	public static void ZSDisplayIntersectionInfo_nx_set(long p, ZSDisplayIntersectionInfo o, int value) { put(p, "nx", value); }
	public static int ZSDisplayIntersectionInfo_nx_get(long p, ZSDisplayIntersectionInfo o) { return get(p, "nx", 0); }
	public static void ZSDisplayIntersectionInfo_ny_set(long p, ZSDisplayIntersectionInfo o, int value) { put(p, "ny", value); }
	public static int ZSDisplayIntersectionInfo_ny_get(long p, ZSDisplayIntersectionInfo o) { return get(p, "ny", 0); }
	public static void ZSDisplayIntersectionInfo_distance_set(long p, ZSDisplayIntersectionInfo o, float value) { put(p, "distance", value); }
	public static float ZSDisplayIntersectionInfo_distance_get(long p, ZSDisplayIntersectionInfo o) { return get(p, "distance", 0f); }
	public static long new_ZSDisplayIntersectionInfo() { return alloc(0); }

	public static void delete_ZSEventThresholds(long p) { free(p); }
	public static void ZSEventThresholds_time_set(long p, ZSEventThresholds o, float value) { put(p, "time", value); }
	public static float ZSEventThresholds_time_get(long p, ZSEventThresholds o) { return get(p, "time", 0f); }
	public static void ZSEventThresholds_distance_set(long p, ZSEventThresholds o, float value) { put(p, "distance", value); }
	public static float ZSEventThresholds_distance_get(long p, ZSEventThresholds o) { return get(p, "distance", 0f); }
	public static void ZSEventThresholds_angle_set(long p, ZSEventThresholds o, float value) { put(p, "angle", value); }
	public static float ZSEventThresholds_angle_get(long p, ZSEventThresholds o) { return get(p, "angle", 0f); }
	public static long new_ZSEventThresholds() { return alloc(0); }

	public static void delete_ZSFloatWH(long p) { free(p); }
	public static void ZSFloatWH_w_set(long p, ZSFloatWH o, float value) { put(p, "w", value); }
	public static float ZSFloatWH_w_get(long p, ZSFloatWH o) { return get(p, "w", 0f); }
	public static void ZSFloatWH_h_set(long p, ZSFloatWH o, float value) { put(p, "h", value); }
	public static float ZSFloatWH_h_get(long p, ZSFloatWH o) { return get(p, "h", 0f); }
	public static long new_ZSFloatWH() { return alloc(0); }

	public static void delete_ZSFrustumBounds(long p) { free(p); }
	public static void ZSFrustumBounds_f_set(long p, ZSFrustumBounds o, float[] value) { setF(p, value); }
	public static float[] ZSFrustumBounds_f_get(long p, ZSFrustumBounds o) { return getF(p); }
	public static void ZSFrustumBounds_left_set(long p, ZSFrustumBounds o, float value) { setF(p, 0, value); }
	public static float ZSFrustumBounds_left_get(long p, ZSFrustumBounds o) { return getF(p, 0); }
	public static void ZSFrustumBounds_right_set(long p, ZSFrustumBounds o, float value) { setF(p, 1, value); }
	public static float ZSFrustumBounds_right_get(long p, ZSFrustumBounds o) { return getF(p, 1); }
	public static void ZSFrustumBounds_bottom_set(long p, ZSFrustumBounds o, float value) { setF(p, 2, value); }
	public static float ZSFrustumBounds_bottom_get(long p, ZSFrustumBounds o) { return getF(p, 2); }
	public static void ZSFrustumBounds_top_set(long p, ZSFrustumBounds o, float value) { setF(p, 3, value); }
	public static float ZSFrustumBounds_top_get(long p, ZSFrustumBounds o) { return getF(p, 3); }
	public static void ZSFrustumBounds_nearClip_set(long p, ZSFrustumBounds o, float value) { setF(p, 4, value); }
	public static float ZSFrustumBounds_nearClip_get(long p, ZSFrustumBounds o) { return getF(p, 4); }
	public static void ZSFrustumBounds_farClip_set(long p, ZSFrustumBounds o, float value) { setF(p, 5, value); }
	public static float ZSFrustumBounds_farClip_get(long p, ZSFrustumBounds o) { return getF(p, 5); }
	public static long new_ZSFrustumBounds() { return alloc(6); }

	public static void delete_ZSFrustumFit(long p) { free(p); }
	public static void ZSFrustumFit_viewerScale_set(long p, ZSFrustumFit o, float value) { put(p, "viewerScale", value); }
	public static float ZSFrustumFit_viewerScale_get(long p, ZSFrustumFit o) { return get(p, "viewerScale", 0f); }
	public static void ZSFrustumFit_lookAt_set(long p, ZSFrustumFit o, long v, ZSMatrix4 value) { assign(kid(p, "lookAt"), v); }
	public static long ZSFrustumFit_lookAt_get(long p, ZSFrustumFit o) { return kid(p, "lookAt"); }
	public static long new_ZSFrustumFit() { return withKid(alloc(0), "lookAt", matrix()); }

	public static void delete_ZSIntWH(long p) { free(p); }
	public static void ZSIntWH_w_set(long p, ZSIntWH o, int value) { put(p, "w", value); }
	public static int ZSIntWH_w_get(long p, ZSIntWH o) { return get(p, "w", 0); }
	public static void ZSIntWH_h_set(long p, ZSIntWH o, int value) { put(p, "h", value); }
	public static int ZSIntWH_h_get(long p, ZSIntWH o) { return get(p, "h", 0); }
	public static long new_ZSIntWH() { return alloc(0); }

	public static void delete_ZSIntXY(long p) { free(p); }
	public static void ZSIntXY_x_set(long p, ZSIntXY o, int value) { put(p, "x", value); }
	public static int ZSIntXY_x_get(long p, ZSIntXY o) { return get(p, "x", 0); }
	public static void ZSIntXY_y_set(long p, ZSIntXY o, int value) { put(p, "y", value); }
	public static int ZSIntXY_y_get(long p, ZSIntXY o) { return get(p, "y", 0); }
	public static long new_ZSIntXY() { return alloc(0); }

	public static void delete_ZSLedColor(long p) { free(p); }
	public static void ZSLedColor_r_set(long p, ZSLedColor o, float value) { put(p, "r", value); }
	public static float ZSLedColor_r_get(long p, ZSLedColor o) { return get(p, "r", 0f); }
	public static void ZSLedColor_g_set(long p, ZSLedColor o, float value) { put(p, "g", value); }
	public static float ZSLedColor_g_get(long p, ZSLedColor o) { return get(p, "g", 0f); }
	public static void ZSLedColor_b_set(long p, ZSLedColor o, float value) { put(p, "b", value); }
	public static float ZSLedColor_b_get(long p, ZSLedColor o) { return get(p, "b", 0f); }
	public static long new_ZSLedColor() { return alloc(0); }

	public static void delete_ZSMatrix4(long p) { free(p); }
	public static void ZSMatrix4_f_set(long p, ZSMatrix4 o, float[] value) { setF(p, value); }
	public static float[] ZSMatrix4_f_get(long p, ZSMatrix4 o) { return getF(p); }
	public static void ZSMatrix4_m00_set(long p, ZSMatrix4 o, float value) { setF(p, 0, value); }
	public static float ZSMatrix4_m00_get(long p, ZSMatrix4 o) { return getF(p, 0); }
	public static void ZSMatrix4_m10_set(long p, ZSMatrix4 o, float value) { setF(p, 1, value); }
	public static float ZSMatrix4_m10_get(long p, ZSMatrix4 o) { return getF(p, 1); }
	public static void ZSMatrix4_m20_set(long p, ZSMatrix4 o, float value) { setF(p, 2, value); }
	public static float ZSMatrix4_m20_get(long p, ZSMatrix4 o) { return getF(p, 2); }
	public static void ZSMatrix4_m30_set(long p, ZSMatrix4 o, float value) { setF(p, 3, value); }
	public static float ZSMatrix4_m30_get(long p, ZSMatrix4 o) { return getF(p, 3); }
	public static void ZSMatrix4_m01_set(long p, ZSMatrix4 o, float value) { setF(p, 4, value); }
	public static float ZSMatrix4_m01_get(long p, ZSMatrix4 o) { return getF(p, 4); }
	public static void ZSMatrix4_m11_set(long p, ZSMatrix4 o, float value) { setF(p, 5, value); }
	public static float ZSMatrix4_m11_get(long p, ZSMatrix4 o) { return getF(p, 5); }
	public static void ZSMatrix4_m21_set(long p, ZSMatrix4 o, float value) { setF(p, 6, value); }
	public static float ZSMatrix4_m21_get(long p, ZSMatrix4 o) { return getF(p, 6); }
	public static void ZSMatrix4_m31_set(long p, ZSMatrix4 o, float value) { setF(p, 7, value); }
	public static float ZSMatrix4_m31_get(long p, ZSMatrix4 o) { return getF(p, 7); }
	public static void ZSMatrix4_m02_set(long p, ZSMatrix4 o, float value) { setF(p, 8, value); }
	public static float ZSMatrix4_m02_get(long p, ZSMatrix4 o) { return getF(p, 8); }
	public static void ZSMatrix4_m12_set(long p, ZSMatrix4 o, float value) { setF(p, 9, value); }
	public static float ZSMatrix4_m12_get(long p, ZSMatrix4 o) { return getF(p, 9); }
	public static void ZSMatrix4_m22_set(long p, ZSMatrix4 o, float value) { setF(p, 10, value); }
	public static float ZSMatrix4_m22_get(long p, ZSMatrix4 o) { return getF(p, 10); }
	public static void ZSMatrix4_m32_set(long p, ZSMatrix4 o, float value) { setF(p, 11, value); }
	public static float ZSMatrix4_m32_get(long p, ZSMatrix4 o) { return getF(p, 11); }
	public static void ZSMatrix4_m03_set(long p, ZSMatrix4 o, float value) { setF(p, 12, value); }
	public static float ZSMatrix4_m03_get(long p, ZSMatrix4 o) { return getF(p, 12); }
	public static void ZSMatrix4_m13_set(long p, ZSMatrix4 o, float value) { setF(p, 13, value); }
	public static float ZSMatrix4_m13_get(long p, ZSMatrix4 o) { return getF(p, 13); }
	public static void ZSMatrix4_m23_set(long p, ZSMatrix4 o, float value) { setF(p, 14, value); }
	public static float ZSMatrix4_m23_get(long p, ZSMatrix4 o) { return getF(p, 14); }
	public static void ZSMatrix4_m33_set(long p, ZSMatrix4 o, float value) { setF(p, 15, value); }
	public static float ZSMatrix4_m33_get(long p, ZSMatrix4 o) { return getF(p, 15); }
	public static long new_ZSMatrix4() { return matrix(); }

	public static void delete_ZSRuntimeVersion(long p) { free(p); }
	public static void ZSRuntimeVersion_major_set(long p, ZSRuntimeVersion o, int value) { put(p, "major", value); }
	public static int ZSRuntimeVersion_major_get(long p, ZSRuntimeVersion o) { return get(p, "major", 0); }
	public static void ZSRuntimeVersion_minor_set(long p, ZSRuntimeVersion o, int value) { put(p, "minor", value); }
	public static int ZSRuntimeVersion_minor_get(long p, ZSRuntimeVersion o) { return get(p, "minor", 0); }
	public static void ZSRuntimeVersion_patch_set(long p, ZSRuntimeVersion o, int value) { put(p, "patch", value); }
	public static int ZSRuntimeVersion_patch_get(long p, ZSRuntimeVersion o) { return get(p, "patch", 0); }
	public static long new_ZSRuntimeVersion() { return alloc(0); }

	public static void delete_ZSTrackerEventData(long p) { free(p); }
	public static void ZSTrackerEventData_size_set(long p, ZSTrackerEventData o, int value) { put(p, "size", value); }
	public static int ZSTrackerEventData_size_get(long p, ZSTrackerEventData o) { return get(p, "size", 0); }
	public static void ZSTrackerEventData_type_set(long p, ZSTrackerEventData o, int value) { put(p, "type", value); }
	public static int ZSTrackerEventData_type_get(long p, ZSTrackerEventData o) { return get(p, "type", 0); }
	public static void ZSTrackerEventData_timestamp_set(long p, ZSTrackerEventData o, double value) { put(p, "timestamp", value); }
	public static double ZSTrackerEventData_timestamp_get(long p, ZSTrackerEventData o) { return get(p, "timestamp", 0d); }
	public static void ZSTrackerEventData_poseMatrix_set(long p, ZSTrackerEventData o, long v, ZSMatrix4 value) { assign(kid(p, "poseMatrix"), v); }
	public static long ZSTrackerEventData_poseMatrix_get(long p, ZSTrackerEventData o) { return kid(p, "poseMatrix"); }
	public static void ZSTrackerEventData_buttonId_set(long p, ZSTrackerEventData o, int value) { put(p, "buttonId", value); }
	public static int ZSTrackerEventData_buttonId_get(long p, ZSTrackerEventData o) { return get(p, "buttonId", 0); }
	public static long new_ZSTrackerEventData() { return withKid(alloc(0), "poseMatrix", matrix()); }

	public static void delete_ZSTrackerPose(long p) { free(p); }
	public static void ZSTrackerPose_timestamp_set(long p, ZSTrackerPose o, double value) { put(p, "timestamp", value); }
	public static double ZSTrackerPose_timestamp_get(long p, ZSTrackerPose o) { return get(p, "timestamp", 0d); }
	public static void ZSTrackerPose_matrix_set(long p, ZSTrackerPose o, long v, ZSMatrix4 value) { assign(kid(p, "matrix"), v); }
	public static long ZSTrackerPose_matrix_get(long p, ZSTrackerPose o) { return kid(p, "matrix"); }
	public static long new_ZSTrackerPose() { return pose(); }

	public static void delete_ZSVector3(long p) { free(p); }
	public static void ZSVector3_f_set(long p, ZSVector3 o, float[] value) { setF(p, value); }
	public static float[] ZSVector3_f_get(long p, ZSVector3 o) { return getF(p); }
	public static void ZSVector3_x_set(long p, ZSVector3 o, float value) { setF(p, 0, value); }
	public static float ZSVector3_x_get(long p, ZSVector3 o) { return getF(p, 0); }
	public static void ZSVector3_y_set(long p, ZSVector3 o, float value) { setF(p, 1, value); }
	public static float ZSVector3_y_get(long p, ZSVector3 o) { return getF(p, 1); }
	public static void ZSVector3_z_set(long p, ZSVector3 o, float value) { setF(p, 2, value); }
	public static float ZSVector3_z_get(long p, ZSVector3 o) { return getF(p, 2); }
	public static long new_ZSVector3() { return alloc(3); }
}
