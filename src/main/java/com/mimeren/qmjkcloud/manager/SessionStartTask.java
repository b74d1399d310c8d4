package com.mimeren.qmjkcloud.manager;

import java.util.ArrayList;

/**
 * While measuring, checks each sample window once a second: when a window is full and the previous calculation has returned, the data go to the cloud calculation
 * (blood pressure, heart rate and breath, heart-rate variability, drug analysis, pregnancy prediction); at 50 seconds of measuring, the blood pressure is modelled once from all data.
 */
class SessionStartTask implements Runnable {
	final QmjkDeviceManager owner;
	private final int infoLow;
	private final int infoHigh;

	SessionStartTask(QmjkDeviceManager owner, int infoLow, int infoHigh) {
		this.owner = owner;
		this.infoLow = infoLow;
		this.infoHigh = infoHigh;
	}

	@Override
	public void run() {
		boolean modelSent = false;
		while (owner.measuring) {
			owner.elapsedMillis = System.currentTimeMillis() - owner.lastUpdateMillis;
			if (owner.rateFull && !owner.rateUploading) {
				boolean model = !modelSent && owner.elapsedMillis / 1000L >= 50L;
				modelSent |= model;
				owner.uploadBloodPressure(model, infoLow, infoHigh, new ArrayList());
			}
			if (owner.breathFull && !owner.piUploading) {
				owner.uploadRate();
			}
			if (owner.hrvFull && !owner.hrvUploading) {
				owner.uploadHrv();
			}
			if (owner.pwttFull && !owner.drugUploading) {
				owner.uploadDrug();
			}
			if (owner.awxFull && !owner.breathUploading) {
				owner.uploadPregnancy();
			}
			try {
				Thread.sleep(1000L);
			} catch (InterruptedException e) {
				return;
			}
		}
	}
}
