package com.lib.audiocommunicate.util;

/**
 * A fixed-length sample queue: once full, a new value pushes out the oldest. get(0) is the oldest sample.
 */
public class SampleQueue {
	private final double[] values;
	private int head = 0;
	private int count = 0;

	public SampleQueue(int capacity) {
		values = new double[Math.max(capacity, 0)];
	}

	public synchronized void add(double value) {
		if (values.length == 0) {
			return;
		}
		values[(head + count) % values.length] = value;
		if (count < values.length) {
			count++;
		} else {
			head = (head + 1) % values.length;
		}
	}

	public synchronized double get(int index) {
		return values[(head + index) % values.length];
	}

	public synchronized int size() {
		return count;
	}
}
