package com.leapmotion.leap;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Stands in for the hand-tracking SDK's GestureList, the gestures of a frame in the order the
 * device reports them.
 */
public class GestureList implements Iterable<Gesture> {

	private final List<Gesture> items;

	/** An empty list. */
	GestureList() {
		this(new ArrayList<>());
	}

	GestureList(List<Gesture> items) {
		this.items = items;
	}

	/**
	 * Only iteration here; the SDK's GestureList also offers count() and get().
	 */
	@Override
	public Iterator<Gesture> iterator() {
		return items.iterator();
	}
}
