/*
 * Receives AudioCapture's frame buffer once it holds enough frames; the buffer is cleared after
 * this call returns.
 */
package com.lib.audiocommunicate;

import com.lib.audiocommunicate.c.SampleBuffer;

public interface DataListener {
	public void onData(SampleBuffer buffer);
}
