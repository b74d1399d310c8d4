/*
 * Passes each processed audio frame to the owner as a single sample, using element 3 as the IR
 * value and element 4 as the red value, with a count of 1.
 */
package com.mimeren.qmjkcloud.manager;

import com.lib.audiocommunicate.ProcessedListener;

class AudioSampleHandler implements ProcessedListener {
	final QmjkDeviceManager owner;
	AudioSampleHandler(QmjkDeviceManager owner){this.owner = owner;}
	@Override
	public void onProcessed(double[] data) {
		double[] irValues = new double[1];
		irValues[0] = data[3];
		double[] redValues = new double[1];
		redValues[0] = data[4];
		owner.onSamples(irValues, redValues, 1);
	}
}
