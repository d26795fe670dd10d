package com.leapmotion.leap;

import java.util.EnumSet;
import java.util.Set;

/**
 * Stands in for the hand-tracking SDK's Controller, the connection to the tracking device and its
 * service. No device is attached here, so every frame is empty.
 */
public class Controller {

	private final Set<Gesture.Type> enabledGestures = EnumSet.noneOf(Gesture.Type.class);

	/**
	 * The type is only recorded; unlike the SDK, no frame ever holds gestures.
	 */
	public void enableGesture(Gesture.Type type) {
		enabledGestures.add(type);
	}

	/** The newest frame: without a device one with no hands, fingers or gestures. */
	public Frame frame() {
		return new Frame();
	}
}
