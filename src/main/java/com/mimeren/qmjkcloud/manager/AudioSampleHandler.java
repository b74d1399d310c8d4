package com.mimeren.qmjkcloud.manager;

import com.lib.audiocommunicate.ProcessedListener;

class AudioSampleHandler implements ProcessedListener {
	final QmjkDeviceManager owner;
	AudioSampleHandler(QmjkDeviceManager owner){this.owner = owner;}
	@Override
	public void onProcessed(double[] data) {
		double[] y1 = new double[1];
		// Only elements 3 and 4 are forwarded, one sample each, so data needs at least five
		// entries.
		y1[0] = data[3];
		double[] y2 = new double[1];
		y2[0] = data[4];
		owner.onSamples(y1, y2, 1);
	}
}
