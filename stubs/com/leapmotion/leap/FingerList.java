package com.leapmotion.leap;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Stands in for the hand-tracking SDK's FingerList, the fingers of a frame or a hand in the order the
 * device reports them.
 */
public class FingerList implements Iterable<Finger> {

	private final List<Finger> items;

	/** An empty list. */
	FingerList() {
		this(new ArrayList<>());
	}

	FingerList(List<Finger> items) {
		this.items = items;
	}

	public int count() {
		return items.size();
	}

	/** The finger at index, or a finger with no position or bones past the end. */
	public Finger get(int index) {
		return index >= 0 && index < items.size() ? items.get(index) : new Finger(new Vector(), new Vector(), new java.util.EnumMap<>(Bone.Type.class));
	}

	@Override
	public Iterator<Finger> iterator() {
		return items.iterator();
	}
}
