package com.leapmotion.leap;

/**
 * Stands in for the hand-tracking SDK's Frame, the hands, fingers and gestures seen at one moment.
 */
public class Frame {

	private final HandList hands;
	private final FingerList fingers;
	private final GestureList gestures;
	private final InteractionBox interactionBox;

	/** An empty frame, as a controller without a device gives. */
	public Frame() {
		this(new HandList(), new FingerList(), new GestureList(), new InteractionBox());
	}

	Frame(HandList hands, FingerList fingers, GestureList gestures, InteractionBox interactionBox) {
		this.hands = hands;
		this.fingers = fingers;
		this.gestures = gestures;
		this.interactionBox = interactionBox;
	}

	public HandList hands() {
		return hands;
	}

	public FingerList fingers() {
		return fingers;
	}

	public GestureList gestures() {
		return gestures;
	}

	public InteractionBox interactionBox() {
		return interactionBox;
	}
}
