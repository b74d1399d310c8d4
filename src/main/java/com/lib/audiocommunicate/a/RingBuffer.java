package com.lib.audiocommunicate.a;

/**
 * Fixed scratch space of capacity samples that AudioCapture keeps beside its decoder.
 */
public class RingBuffer {
	private final short[] samples;

	public RingBuffer(int capacity) {
		this.samples = new short[capacity];
	}
}
