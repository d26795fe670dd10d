/*
 * Exposes the native SDK as static methods, each forwarding to exactly one Sdk3JNI call and
 * converting between Java wrapper types and the raw values that layer takes. Native objects travel
 * as plain long handles: ZSInitialize yields a context, the find and create methods return
 * display, stereo buffer, viewport, frustum, tracker device and target handles, and the other
 * methods take one of these back. Enum arguments go down as their swigValue ints, and enum results
 * come back through swigToEnum. Struct arguments go down as a getCPtr address together with the
 * object itself, and struct results come back as an address wrapped in a new Java object.
 */
package com.sybelix;

/**
 * Implementing Sdk3Constants lets callers reach those constants through Sdk3 without naming the
 * interface.
 */
public class Sdk3 implements Sdk3Constants {
  /**
   * The error methods take no context handle, so the error state they print, test or clear lives
   * on the native side and not in any field of this class.
   */
  public static void ZSPrintErrorsOn() {
    Sdk3JNI.ZSPrintErrorsOn();
  }

  public static void ZSPrintErrorsOff() {
    Sdk3JNI.ZSPrintErrorsOff();
  }

  public static void ZSClearErrors() {
    Sdk3JNI.ZSClearErrors();
  }

  /**
   * print and clear are forwarded unchanged; whether errors are printed or emptied is decided
   * natively, and the boolean result comes straight from Sdk3JNI.
   */
  public static boolean ZSAnyErrorOccurred(boolean print, boolean clear) {
    return Sdk3JNI.ZSAnyErrorOccurred(print, clear);
  }

  public static void ZSPrintAndClearIfErrors(String prefix) {
    Sdk3JNI.ZSPrintAndClearIfErrors(prefix);
  }

  /**
   * errorToCheck is turned into an int by swigValue(), so passing null throws NullPointerException
   * before any native call is made.
   */
  public static boolean ZSParticularErrorOccurred(ZSError errorToCheck, boolean print, boolean clear) {
    return Sdk3JNI.ZSParticularErrorOccurred(errorToCheck.swigValue(), print, clear);
  }

  /**
   * Like the error check above, err must not be null, because swigValue() is called on it before
   * the native lookup.
   */
  public static String ZSErrorString(ZSError err) {
    return Sdk3JNI.ZSErrorString(err.swigValue());
  }

  /**
   * The returned address is wrapped in SWIGTYPE_p_std__vectorT_ZSError_t, whose constructor stores
   * the address and does not keep the true flag.
   */
  public static SWIGTYPE_p_std__vectorT_ZSError_t ZSGetAllErrorsOccurred(boolean print, boolean clear) {
    return new SWIGTYPE_p_std__vectorT_ZSError_t(Sdk3JNI.ZSGetAllErrorsOccurred(print, clear), true);
  }

  /**
   * The long returned here is the context that the display, viewport, tracker device,
   * target-by-type and mouse emulation methods below take as their first argument.
   */
  public static long ZSInitialize() {
    return Sdk3JNI.ZSInitialize();
  }

  public static void ZSUpdate(long context) {
    Sdk3JNI.ZSUpdate(context);
  }

  /**
   * Nothing here clears the context or any handle found through it, so Java callers still hold the
   * same long values after this call.
   */
  public static void ZSShutdown(long context) {
    Sdk3JNI.ZSShutdown(context);
  }

  public static void ZSSetTrackingEnabled(long context, boolean isEnabled) {
    Sdk3JNI.ZSSetTrackingEnabled(context, isEnabled);
  }

  public static boolean ZSIsTrackingEnabled(long context) {
    return Sdk3JNI.ZSIsTrackingEnabled(context);
  }

  public static ZSRuntimeVersion ZSGetRuntimeVersion(long context) {
    return new ZSRuntimeVersion(Sdk3JNI.ZSGetRuntimeVersion(context), true);
  }

  public static void ZSRefreshDisplays(long context) {
    Sdk3JNI.ZSRefreshDisplays(context);
  }

  public static int ZSGetNumDisplays(long context) {
    return Sdk3JNI.ZSGetNumDisplays(context);
  }

  public static int ZSGetNumDisplaysByType(long context, ZSDisplayType displayType) {
    return Sdk3JNI.ZSGetNumDisplaysByType(context, displayType.swigValue());
  }

  /**
   * x and y are forwarded as plain ints with no range check; a display handle comes back as a
   * long.
   */
  public static long ZSFindDisplay(long context, int x, int y) {
    return Sdk3JNI.ZSFindDisplay(context, x, y);
  }

  /**
   * Pairs with ZSGetNumDisplays for iteration, but index is passed unchecked, so any bounds
   * handling happens natively.
   */
  public static long ZSFindDisplayByIndex(long context, int index) {
    return Sdk3JNI.ZSFindDisplayByIndex(context, index);
  }

  /**
   * The index here counts within one display type and matches the count from
   * ZSGetNumDisplaysByType rather than ZSGetNumDisplays.
   */
  public static long ZSFindDisplayByType(long context, ZSDisplayType displayType, int index) {
    return Sdk3JNI.ZSFindDisplayByType(context, displayType.swigValue(), index);
  }

  /**
   * The int from native code is mapped back to a ZSDisplayType by swigToEnum, the reverse of the
   * swigValue conversion used for enum arguments.
   */
  public static ZSDisplayType ZSGetDisplayType(long displayHandle) {
    return ZSDisplayType.swigToEnum(Sdk3JNI.ZSGetDisplayType(displayHandle));
  }

  public static int ZSGetDisplayAdapterIndex(long displayHandle) {
    return Sdk3JNI.ZSGetDisplayAdapterIndex(displayHandle);
  }

  public static int ZSGetDisplayMonitorIndex(long displayHandle) {
    return Sdk3JNI.ZSGetDisplayMonitorIndex(displayHandle);
  }

  public static String ZSGetDisplayAttribute(long displayHandle, ZSDisplayAttribute attribute) {
    return Sdk3JNI.ZSGetDisplayAttribute(displayHandle, attribute.swigValue());
  }

  /**
   * Each call wraps the returned address in a new ZSFloatWH, so two calls never hand back the same
   * Java object.
   */
  public static ZSFloatWH ZSGetDisplaySize(long displayHandle) {
    return new ZSFloatWH(Sdk3JNI.ZSGetDisplaySize(displayHandle), true);
  }

  public static ZSIntXY ZSGetDisplayPosition(long displayHandle) {
    return new ZSIntXY(Sdk3JNI.ZSGetDisplayPosition(displayHandle), true);
  }

  public static ZSIntXY ZSGetDisplayNativeResolution(long displayHandle) {
    return new ZSIntXY(Sdk3JNI.ZSGetDisplayNativeResolution(displayHandle), true);
  }

  public static ZSDisplayAngle ZSGetDisplayAngle(long displayHandle) {
    return new ZSDisplayAngle(Sdk3JNI.ZSGetDisplayAngle(displayHandle), true);
  }

  public static float ZSGetDisplayVerticalRefreshRate(long displayHandle) {
    return Sdk3JNI.ZSGetDisplayVerticalRefreshRate(displayHandle);
  }

  public static boolean ZSIsDisplayHardwarePresent(long displayHandle) {
    return Sdk3JNI.ZSIsDisplayHardwarePresent(displayHandle);
  }

  /**
   * trackerpose goes down both as its address and as the object itself, which keeps the Java
   * wrapper reachable while the native call reads through that address.
   */
  public static ZSDisplayIntersectionInfo ZSIntersectDisplay(long displayHandle, ZSTrackerPose trackerpose) {
    return new ZSDisplayIntersectionInfo(Sdk3JNI.ZSIntersectDisplay(displayHandle, ZSTrackerPose.getCPtr(trackerpose), trackerpose), true);
  }

  /**
   * The handle returned here is released by ZSDestroyStereoBuffer; this class keeps no record of
   * buffers it created.
   */
  public static long ZSCreateStereoBufferGL(long context) {
    return Sdk3JNI.ZSCreateStereoBufferGL(context);
  }

  public static void ZSDestroyStereoBuffer(long bufferHandle) {
    Sdk3JNI.ZSDestroyStereoBuffer(bufferHandle);
  }

  public static void ZSSetStereoBufferFullScreen(long bufferHandle, boolean isFullScreen) {
    Sdk3JNI.ZSSetStereoBufferFullScreen(bufferHandle, isFullScreen);
  }

  /**
   * Both frame calls take only the buffer handle, and nothing in Java enforces an order between
   * beginning and syncing a frame.
   */
  public static void ZSBeginStereoBufferFrame(long bufferHandle) {
    Sdk3JNI.ZSBeginStereoBufferFrame(bufferHandle);
  }

  public static void ZSSyncStereoBuffer(long bufferHandle) {
    Sdk3JNI.ZSSyncStereoBuffer(bufferHandle);
  }

  /**
   * The viewport handle is released by ZSDestroyViewport and is also the input to ZSFindFrustum
   * and the coordinate-space transform methods.
   */
  public static long ZSCreateViewport(long context) {
    return Sdk3JNI.ZSCreateViewport(context);
  }

  public static void ZSDestroyViewport(long viewportHandle) {
    Sdk3JNI.ZSDestroyViewport(viewportHandle);
  }

  /**
   * The same address-plus-object pattern as other struct setters; the new position is taken from
   * xy at call time.
   */
  public static void ZSSetViewportPosition(long viewportHandle, ZSIntXY xy) {
    Sdk3JNI.ZSSetViewportPosition(viewportHandle, ZSIntXY.getCPtr(xy), xy);
  }

  public static ZSIntXY ZSGetViewportPosition(long viewportHandle) {
    return new ZSIntXY(Sdk3JNI.ZSGetViewportPosition(viewportHandle), true);
  }

  public static void ZSSetViewportSize(long viewportHandle, ZSIntWH wh) {
    Sdk3JNI.ZSSetViewportSize(viewportHandle, ZSIntWH.getCPtr(wh), wh);
  }

  public static ZSIntWH ZSGetViewportSize(long viewportHandle) {
    return new ZSIntWH(Sdk3JNI.ZSGetViewportSize(viewportHandle), true);
  }

  /**
   * The source space comes first and the target second; both enums go through swigValue, so a null
   * for either throws NullPointerException.
   */
  public static ZSMatrix4 ZSGetCoordinateSpaceTransform(long viewportHandle, ZSCoordinateSpace CoordSpaceFrom, ZSCoordinateSpace CoordSpaceTo) {
    return new ZSMatrix4(Sdk3JNI.ZSGetCoordinateSpaceTransform(viewportHandle, CoordSpaceFrom.swigValue(), CoordSpaceTo.swigValue()), true);
  }

  /**
   * inputMatrix is read through its address, and the result arrives as a new ZSMatrix4, so the
   * Java object passed in is not replaced.
   */
  public static ZSMatrix4 ZSTransformMatrix(long viewportHandle, ZSMatrix4 inputMatrix, ZSCoordinateSpace coordSpaceFrom, ZSCoordinateSpace coordSpaceTo) {
    return new ZSMatrix4(Sdk3JNI.ZSTransformMatrix(viewportHandle, ZSMatrix4.getCPtr(inputMatrix), inputMatrix, coordSpaceFrom.swigValue(), coordSpaceTo.swigValue()), true);
  }

  /**
   * Frustums are found from a viewport rather than created, and this class has no matching destroy
   * call for the returned handle.
   */
  public static long ZSFindFrustum(long viewportHandle) {
    return Sdk3JNI.ZSFindFrustum(viewportHandle);
  }

  public static void ZSSetFrustumAttribute(long frustumHandle, ZSFrustumAttribute attribute, float value) {
    Sdk3JNI.ZSSetFrustumAttribute(frustumHandle, attribute.swigValue(), value);
  }

  public static float ZSGetFrustumAttribute(long frustumHandle, ZSFrustumAttribute attribute) {
    return Sdk3JNI.ZSGetFrustumAttribute(frustumHandle, attribute.swigValue());
  }

  /**
   * portalModeFlags is a raw int, not an enum, so combined flag values pass through unchanged and
   * unvalidated.
   */
  public static void ZSSetFrustumPortalMode(long frustumHandle, int portalModeFlags) {
    Sdk3JNI.ZSSetFrustumPortalMode(frustumHandle, portalModeFlags);
  }

  public static int ZSGetFrustumPortalMode(long frustumHandle) {
    return Sdk3JNI.ZSGetFrustumPortalMode(frustumHandle);
  }

  public static void ZSSetFrustumCameraOffset(long frustumHandle, ZSVector3 cameraOffset) {
    Sdk3JNI.ZSSetFrustumCameraOffset(frustumHandle, ZSVector3.getCPtr(cameraOffset), cameraOffset);
  }

  public static ZSVector3 ZSGetFrustumCameraOffset(long frustumHandle) {
    return new ZSVector3(Sdk3JNI.ZSGetFrustumCameraOffset(frustumHandle), true);
  }

  public static void ZSSetFrustumHeadPose(long frustumHandle, ZSTrackerPose headPose) {
    Sdk3JNI.ZSSetFrustumHeadPose(frustumHandle, ZSTrackerPose.getCPtr(headPose), headPose);
  }

  public static ZSTrackerPose ZSGetFrustumHeadPose(long frustumHandle) {
    return new ZSTrackerPose(Sdk3JNI.ZSGetFrustumHeadPose(frustumHandle), true);
  }

  /**
   * The eye enum picks which eye's matrix is returned; view, projection, bounds and eye position
   * all follow this same per-eye pattern.
   */
  public static ZSMatrix4 ZSGetFrustumViewMatrix(long frustumHandle, ZSEye eye) {
    return new ZSMatrix4(Sdk3JNI.ZSGetFrustumViewMatrix(frustumHandle, eye.swigValue()), true);
  }

  public static ZSMatrix4 ZSGetFrustumProjectionMatrix(long frustumHandle, ZSEye eye) {
    return new ZSMatrix4(Sdk3JNI.ZSGetFrustumProjectionMatrix(frustumHandle, eye.swigValue()), true);
  }

  public static ZSFrustumBounds ZSGetFrustumBounds(long frustumHandle, ZSEye eye) {
    return new ZSFrustumBounds(Sdk3JNI.ZSGetFrustumBounds(frustumHandle, eye.swigValue()), true);
  }

  /**
   * Two enums are converted here: one for the eye and one for the coordinate space the position is
   * expressed in.
   */
  public static ZSVector3 ZSGetFrustumEyePosition(long frustumHandle, ZSEye eye, ZSCoordinateSpace coordinateSpace) {
    return new ZSVector3(Sdk3JNI.ZSGetFrustumEyePosition(frustumHandle, eye.swigValue(), coordinateSpace.swigValue()), true);
  }

  public static ZSBoundingBox ZSGetFrustumCoupledBoundingBox(long frustumHandle) {
    return new ZSBoundingBox(Sdk3JNI.ZSGetFrustumCoupledBoundingBox(frustumHandle), true);
  }

  /**
   * boundingBox is passed by address and object; the fit result is wrapped in a new ZSFrustumFit.
   */
  public static ZSFrustumFit ZSCalculateFrustumFit(long frustumHandle, ZSBoundingBox boundingBox) {
    return new ZSFrustumFit(Sdk3JNI.ZSCalculateFrustumFit(frustumHandle, ZSBoundingBox.getCPtr(boundingBox), boundingBox), true);
  }

  public static float ZSCalculateFrustumDisparity(long frustumHandle, ZSVector3 point) {
    return Sdk3JNI.ZSCalculateFrustumDisparity(frustumHandle, ZSVector3.getCPtr(point), point);
  }

  public static float ZSCalculateFrustumFovScale(long frustumHandle, float fov) {
    return Sdk3JNI.ZSCalculateFrustumFovScale(frustumHandle, fov);
  }

  public static int ZSGetNumTrackerDevices(long context) {
    return Sdk3JNI.ZSGetNumTrackerDevices(context);
  }

  /**
   * index is forwarded unchecked; ZSGetNumTrackerDevices gives the count it is meant to stay
   * below.
   */
  public static long ZSFindTrackerDevice(long context, int index) {
    return Sdk3JNI.ZSFindTrackerDevice(context, index);
  }

  /**
   * deviceName is handed to Sdk3JNI as a Java String; any conversion to a native string happens in
   * that layer.
   */
  public static long ZSFindTrackerDeviceByName(long context, String deviceName) {
    return Sdk3JNI.ZSFindTrackerDeviceByName(context, deviceName);
  }

  public static void ZSSetTrackerDeviceEnabled(long deviceHandle, boolean isEnabled) {
    Sdk3JNI.ZSSetTrackerDeviceEnabled(deviceHandle, isEnabled);
  }

  public static boolean ZSIsTrackerDeviceEnabled(long deviceHandle) {
    return Sdk3JNI.ZSIsTrackerDeviceEnabled(deviceHandle);
  }

  public static String ZSGetTrackerDeviceName(long deviceHandle) {
    return Sdk3JNI.ZSGetTrackerDeviceName(deviceHandle);
  }

  public static int ZSGetNumTargets(long deviceHandle) {
    return Sdk3JNI.ZSGetNumTargets(deviceHandle);
  }

  /**
   * Unlike ZSGetNumTargets, which takes a device handle, this count and ZSFindTargetByType take
   * the context, so type-based lookup is scoped by context instead of by device.
   */
  public static int ZSGetNumTargetsByType(long context, ZSTargetType targetType) {
    return Sdk3JNI.ZSGetNumTargetsByType(context, targetType.swigValue());
  }

  public static long ZSFindTarget(long deviceHandle, int index) {
    return Sdk3JNI.ZSFindTarget(deviceHandle, index);
  }

  /**
   * Name lookup is scoped to one device handle, matching ZSGetNumTargets and ZSFindTarget rather
   * than the type-based pair.
   */
  public static long ZSFindTargetByName(long deviceHandle, String targetName) {
    return Sdk3JNI.ZSFindTargetByName(deviceHandle, targetName);
  }

  public static long ZSFindTargetByType(long context, ZSTargetType targetType, int index) {
    return Sdk3JNI.ZSFindTargetByType(context, targetType.swigValue(), index);
  }

  public static String ZSGetTargetName(long targetHandle) {
    return Sdk3JNI.ZSGetTargetName(targetHandle);
  }

  public static void ZSSetTargetEnabled(long targetHandle, boolean isEnabled) {
    Sdk3JNI.ZSSetTargetEnabled(targetHandle, isEnabled);
  }

  public static boolean ZSIsTargetEnabled(long targetHandle) {
    return Sdk3JNI.ZSIsTargetEnabled(targetHandle);
  }

  public static boolean ZSIsTargetVisible(long targetHandle) {
    return Sdk3JNI.ZSIsTargetVisible(targetHandle);
  }

  /**
   * The thresholds struct goes down by address and object; reading them back through the getter
   * yields a new ZSEventThresholds.
   */
  public static void ZSSetTargetMoveEventThresholds(long targetHandle, ZSEventThresholds et) {
    Sdk3JNI.ZSSetTargetMoveEventThresholds(targetHandle, ZSEventThresholds.getCPtr(et), et);
  }

  public static ZSEventThresholds ZSGetTargetMoveEventThresholds(long targetHandle) {
    return new ZSEventThresholds(Sdk3JNI.ZSGetTargetMoveEventThresholds(targetHandle), true);
  }

  public static ZSTrackerPose ZSGetTargetPose(long targetHandle) {
    return new ZSTrackerPose(Sdk3JNI.ZSGetTargetPose(targetHandle), true);
  }

  public static void ZSSetTargetPoseBufferingEnabled(long targetHandle, boolean isPoseBufferingEnabled) {
    Sdk3JNI.ZSSetTargetPoseBufferingEnabled(targetHandle, isPoseBufferingEnabled);
  }

  public static boolean ZSIsTargetPoseBufferingEnabled(long targetHandle) {
    return Sdk3JNI.ZSIsTargetPoseBufferingEnabled(targetHandle);
  }

  public static int ZSGetNumTargetButtons(long targetHandle) {
    return Sdk3JNI.ZSGetNumTargetButtons(targetHandle);
  }

  /**
   * buttonId is forwarded unchecked; ZSGetNumTargetButtons reports the count, but no range check
   * is done here.
   */
  public static boolean ZSIsTargetButtonPressed(long targetHandle, int buttonId) {
    return Sdk3JNI.ZSIsTargetButtonPressed(targetHandle, buttonId);
  }

  public static void ZSSetTargetLedEnabled(long targetHandle, boolean isLedEnabled) {
    Sdk3JNI.ZSSetTargetLedEnabled(targetHandle, isLedEnabled);
  }

  public static boolean ZSIsTargetLedEnabled(long targetHandle) {
    return Sdk3JNI.ZSIsTargetLedEnabled(targetHandle);
  }

  public static boolean ZSIsTargetLedOn(long targetHandle) {
    return Sdk3JNI.ZSIsTargetLedOn(targetHandle);
  }

  public static void ZSSetTargetLedColor(long targetHandle, ZSLedColor rgb) {
    Sdk3JNI.ZSSetTargetLedColor(targetHandle, ZSLedColor.getCPtr(rgb), rgb);
  }

  public static ZSLedColor ZSGetTargetLedColor(long targetHandle) {
    return new ZSLedColor(Sdk3JNI.ZSGetTargetLedColor(targetHandle), true);
  }

  public static void ZSSetTargetVibrationEnabled(long targetHandle, boolean isVibrationEnabled) {
    Sdk3JNI.ZSSetTargetVibrationEnabled(targetHandle, isVibrationEnabled);
  }

  public static boolean ZSIsTargetVibrationEnabled(long targetHandle) {
    return Sdk3JNI.ZSIsTargetVibrationEnabled(targetHandle);
  }

  public static boolean ZSIsTargetVibrating(long targetHandle) {
    return Sdk3JNI.ZSIsTargetVibrating(targetHandle);
  }

  /**
   * onPeriod, offPeriod and numTimes go down unchanged, so their units and any limits are fixed on
   * the native side.
   */
  public static void ZSStartTargetVibration(long targetHandle, float onPeriod, float offPeriod, int numTimes) {
    Sdk3JNI.ZSStartTargetVibration(targetHandle, onPeriod, offPeriod, numTimes);
  }

  public static void ZSStopTargetVibration(long targetHandle) {
    Sdk3JNI.ZSStopTargetVibration(targetHandle);
  }

  public static boolean ZSIsTargetTapPressed(long targetHandle) {
    return Sdk3JNI.ZSIsTargetTapPressed(targetHandle);
  }

  public static void ZSSetTargetTapHoldThreshold(long targetHandle, float seconds) {
    Sdk3JNI.ZSSetTargetTapHoldThreshold(targetHandle, seconds);
  }

  public static float ZSGetTargetTapHoldThreshold(long targetHandle) {
    return Sdk3JNI.ZSGetTargetTapHoldThreshold(targetHandle);
  }

  /**
   * listener goes down as its address and as the object, and this class stores no reference to it
   * once the call returns.
   */
  public static void ZSAddTrackerEventHandler(long targetHandle, ZSTrackerEventType trackerEventType, ZSEventListener listener) {
    Sdk3JNI.ZSAddTrackerEventHandler(targetHandle, trackerEventType.swigValue(), ZSEventListener.getCPtr(listener), listener);
  }

  /**
   * Removal takes no listener, so the handler is identified only by target handle and event type.
   */
  public static void ZSRemoveTrackerEventHandler(long targetHandle, ZSTrackerEventType trackerEventType) {
    Sdk3JNI.ZSRemoveTrackerEventHandler(targetHandle, trackerEventType.swigValue());
  }

  public static void ZSSetMouseEmulationEnabled(long context, boolean isEnabled) {
    Sdk3JNI.ZSSetMouseEmulationEnabled(context, isEnabled);
  }

  public static boolean ZSIsMouseEmulationEnabled(long context) {
    return Sdk3JNI.ZSIsMouseEmulationEnabled(context);
  }

  /**
   * targetHandle is a long from ZSFindTarget, ZSFindTargetByName or ZSFindTargetByType, and
   * ZSGetMouseEmulationTarget returns a handle of the same kind.
   */
  public static void ZSSetMouseEmulationTarget(long context, long targetHandle) {
    Sdk3JNI.ZSSetMouseEmulationTarget(context, targetHandle);
  }

  public static long ZSGetMouseEmulationTarget(long context) {
    return Sdk3JNI.ZSGetMouseEmulationTarget(context);
  }

  /**
   * The movement mode goes down as its swigValue int, and the getter below maps the stored int
   * back with swigToEnum.
   */
  public static void ZSSetMouseEmulationMovementMode(long context, ZSMouseMovementMode movementMode) {
    Sdk3JNI.ZSSetMouseEmulationMovementMode(context, movementMode.swigValue());
  }

  public static ZSMouseMovementMode ZSGetMouseEmulationMovementMode(long context) {
    return ZSMouseMovementMode.swigToEnum(Sdk3JNI.ZSGetMouseEmulationMovementMode(context));
  }

  public static void ZSSetMouseEmulationMaxDistance(long context, float maxDistance) {
    Sdk3JNI.ZSSetMouseEmulationMaxDistance(context, maxDistance);
  }

  public static float ZSGetMouseEmulationMaxDistance(long context) {
    return Sdk3JNI.ZSGetMouseEmulationMaxDistance(context);
  }

  /**
   * buttonId is a raw target button number, while mouseButton is converted by swigValue; each call
   * sets the mapping for that one button.
   */
  public static void ZSSetMouseEmulationButtonMapping(long context, int buttonId, ZSMouseButton mouseButton) {
    Sdk3JNI.ZSSetMouseEmulationButtonMapping(context, buttonId, mouseButton.swigValue());
  }

  /**
   * The mapping for buttonId comes back as an int and is turned into a ZSMouseButton by
   * swigToEnum.
   */
  public static ZSMouseButton ZSGetMouseEmulationButtonMapping(long context, int buttonId) {
    return ZSMouseButton.swigToEnum(Sdk3JNI.ZSGetMouseEmulationButtonMapping(context, buttonId));
  }

}
