package com.leapmotion.leap;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Stands in for the hand-tracking SDK's HandList, the hands of a frame in the order the
 * device reports them.
 */
public class HandList implements Iterable<Hand> {

	private final List<Hand> items;

	/** An empty list. */
	HandList() {
		this(new ArrayList<>());
	}

	HandList(List<Hand> items) {
		this.items = items;
	}

	public int count() {
		return items.size();
	}

	public boolean isEmpty() {
		return items.isEmpty();
	}

	/** The hand at index, or Hand.invalid() past the end. */
	public Hand get(int index) {
		return index >= 0 && index < items.size() ? items.get(index) : Hand.invalid();
	}

	@Override
	public Iterator<Hand> iterator() {
		return items.iterator();
	}
}
