package com.lib.audiocommunicate.c;

import java.util.ArrayList;

/**
 * Bounded list of decoded items: the bits of a frame (Byte) while WaveDecoder collects them, then
 * the frames themselves (short[]) on their way to the listeners. Once capacity items are held, each
 * add drops the oldest one.
 */
public class SampleBuffer {
	private final int capacity;
	private final ArrayList items;

	public SampleBuffer(int capacity) {
		this.capacity = capacity;
		this.items = new ArrayList();
	}

	public void add(Object item) {
		if (items.size() >= capacity) {
			items.remove(0);
		}
		items.add(item);
	}

	public Object get(int index) {
		return items.get(index);
	}

	public int size() {
		return items.size();
	}

	public void clear() {
		items.clear();
	}
}
