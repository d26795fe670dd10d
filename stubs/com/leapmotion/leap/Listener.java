package com.leapmotion.leap;

/**
 * Stands in for the hand-tracking SDK's Listener, the callbacks a Controller calls. Subclasses
 * override what they need; without a device nothing calls them.
 */
public class Listener {

	/**
	 * The SDK's Listener has more callbacks, such as onDisconnect; this stub has only these two.
	 */
	public void onConnect(Controller controller) {
	}

	public void onFrame(Controller controller) {
	}
}
