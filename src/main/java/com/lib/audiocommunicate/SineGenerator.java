/*
 * Fills part of a short array with a sine tone. The phase is kept between calls, so consecutive
 * segments join without a jump even when the frequency changes.
 */
package com.lib.audiocommunicate;

public class SineGenerator {
	private static final String TAG;
	/**
	 * In radians, kept between 0 and 2π.
	 */
	private float phase;
	public static short MAX_AMPLITUDE;

	public SineGenerator() {
		this.phase = 0.0f;
	}

	/**
	 * Uses the full 16-bit amplitude of 32767.
	 */
	public synchronized boolean generate(short[] array, int offset, int count,
			int frequency, int sampleRate) {
		return this.generate(array, offset, count, frequency, sampleRate,
				SineGenerator.MAX_AMPLITUDE);
	}

	public synchronized boolean generate(short[] array, int offset, int count,
			int frequency, int sampleRate, int amplitude) {
		// Phase step per sample; for example, 19000 Hz at 44100 Hz gives about 2.707 radians.
		final float n = (float) (frequency * 2 * 3.141592741012573 / sampleRate);
		for (int i = 0; i < count; ++i) {
			array[i + offset] = (short) (amplitude * Math.sin(this.phase));
			this.phase += n;
			// Subtracting one turn keeps the float phase small so precision does not drift over
			// long playback.
			if (this.phase > 6.2831854820251465) {
				this.phase -= 6.2831854820251465;
			}
		}
		return true;
	}

	static {
		TAG = SineGenerator.class.getSimpleName();
		SineGenerator.MAX_AMPLITUDE = 32767;
	}
}
