/*
 * Receives each value array that SampleProcessor builds from a decoded frame.
 */
package com.lib.audiocommunicate;

public interface ProcessedListener {
	public void onProcessed(double[] data);
}
