/*
 * Callback that receives a SampleBuffer of decoded frames for mode-specific handling.
 */
package com.lib.audiocommunicate;

import com.lib.audiocommunicate.c.SampleBuffer;

interface BufferListener {
	public void onBuffer(SampleBuffer buffer);
}
