package com.lib.audiocommunicate;

import android.util.Log;

import com.lib.audiocommunicate.c.SampleBuffer;

/**
 * Subclasses decode sample streams. encodeBits packs each 20 samples into one short.
 */
public abstract class FrameEncoder {
	private static final String TAG;
	protected static boolean debug;

	static {
		// Debug starts on, so every packed frame is logged.
		debug = true;
		TAG = FrameEncoder.class.getName();
	}

	/**
	 * Accepts every buffer unless a subclass overrides it.
	 */
	protected boolean isEncodable(SampleBuffer sampleBuffer, int offset, int count) {
		return true;
	}

	public abstract void encode(short[] buf, int offset, int len,
			SampleBuffer buffer);

	protected synchronized void encodeBits(SampleBuffer sampleBuffer, int offset,
			int count, SampleBuffer outputBuffer) {
		if (this.isEncodable(sampleBuffer, offset, count)) {
			// One output value per started 20 samples, e.g. count = 45 gives 3.
			final short[] array = new short[(int) Math.ceil(count / 20.0)];
			for (int i = 0; i < (int) Math.ceil(count / 20.0); ++i) {
				// The last frame stops at count when count is not a multiple of 20.
				final int min = Math.min((i + 1) * 20, count);
				int sampleIndex = i * 20 + 1;
				int bit = 0;
				// Every second sample of a 20-sample frame, skipping positions 9 and 19
				while (sampleIndex < min) {
					// Offsets 1, 3, 5, 7, 11, 13, 15 and 17 give 8 bits, LSB first.
					if (sampleIndex % 10 != 9) {
						// Only the low byte of each sample is compared with 1.
						if ((byte) sampleBuffer.get(sampleIndex) == 1) {
							final short[] target = array;
							final int frameIndex = i;
							target[frameIndex] |= (short) (1 << bit);
						}
						++bit;
					}
					sampleIndex += 2;
				}
			}
			if (FrameEncoder.debug) {
				final StringBuffer sb = new StringBuffer();
				for (int j = 0; j < array.length; ++j) {
					sb.append(" " + array[j]);
				}
				Log.d(FrameEncoder.TAG, sb.toString());
			}
			outputBuffer.add(array);
		}
	}
}
