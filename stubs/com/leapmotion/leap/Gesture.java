package com.leapmotion.leap;

/**
 * Stands in for the hand-tracking SDK's Gesture, a movement pattern recognised by the device.
 */
public class Gesture {

	/**
	 * The SDK's Type also has TYPE_SWIPE and TYPE_KEY_TAP; this stub omits them.
	 */
	public enum Type {
		TYPE_INVALID, TYPE_CIRCLE, TYPE_SCREEN_TAP
	}

	private final Type type;

	Gesture(Type type) {
		this.type = type;
	}

	public Type type() {
		return type;
	}
}
