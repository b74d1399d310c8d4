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
	protected boolean isEncodable(SampleBuffer sampleBuffer, int n, int n2) {
		return true;
	}

	public abstract void encode(short[] p0, int p1, int p2,
			SampleBuffer p3);

	protected synchronized void encodeBits(SampleBuffer sampleBuffer, int n,
			int n2, SampleBuffer sampleBuffer2) {
		if (this.isEncodable(sampleBuffer, n, n2)) {
			// One output value per started 20 samples, e.g. n2 = 45 gives 3.
			final short[] array = new short[(int) Math.ceil(n2 / 20.0)];
			for (int i = 0; i < (int) Math.ceil(n2 / 20.0); ++i) {
				// The last frame stops at n2 when n2 is not a multiple of 20.
				final int min = Math.min((i + 1) * 20, n2);
				int n3 = i * 20 + 1;
				int n4 = 0;
				// Every second sample of a 20-sample frame, skipping positions 9 and 19
				while (n3 < min) {
					// Offsets 1, 3, 5, 7, 11, 13, 15 and 17 give 8 bits, LSB first.
					if (n3 % 10 != 9) {
						// Only the low byte of each sample is compared with 1.
						if ((byte) sampleBuffer.get(n3) == 1) {
							final short[] array2 = array;
							final int n5 = i;
							array2[n5] |= (short) (1 << n4);
						}
						++n4;
					}
					n3 += 2;
				}
			}
			if (FrameEncoder.debug) {
				final StringBuffer sb = new StringBuffer();
				for (int j = 0; j < array.length; ++j) {
					sb.append(" " + array[j]);
				}
				Log.d(FrameEncoder.TAG, sb.toString());
			}
			sampleBuffer2.add(array);
		}
	}
}
