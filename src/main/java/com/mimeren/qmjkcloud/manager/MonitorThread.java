package com.mimeren.qmjkcloud.manager;

/**
 * In audio measuring, reads the heart rate, SpO2, PI, breath, PWTT, AWX and wave width that the engine works out once a second, keeps them as the current values and adds up the valid ones;
 * it ends when measuring stops.
 */
class MonitorThread extends Thread {
	final QmjkDeviceManager owner;

	MonitorThread(QmjkDeviceManager owner) {
		this.owner = owner;
	}

	/** Starts when not started; while waiting, reads again at once. */
	void nudge() {
		if (getState() == State.NEW) {
			start();
		} else {
			interrupt();
		}
	}

	@Override
	public void run() {
		while (owner.measuring) {
			try {
				Thread.sleep(1000L);
			} catch (InterruptedException e) {
				// read early
			}
			if (!owner.measuring || owner.audioEngine == null) {
				break;
			}
			owner.elapsedMillis = System.currentTimeMillis() - owner.lastUpdateMillis;
			if (!owner.signalOk) {
				continue;
			}
			owner.rateResult = owner.audioEngine.getHeartRate();
			owner.oxygenResult = owner.audioEngine.getSpo2();
			owner.piRaw = owner.audioEngine.getPiIr();
			owner.breathResult = owner.audioEngine.getBreatheRate();
			owner.pwttResult = owner.audioEngine.getPwtt();
			owner.awxResult = owner.audioEngine.getAwx();
			owner.waveWidthResult = owner.audioEngine.getWaveWidth();
			if (owner.rateResult > 0) {
				owner.rateSum += owner.rateResult;
				owner.rateValidCount++;
			}
			if (owner.oxygenResult > 0) {
				owner.oxygenSum += owner.oxygenResult;
				owner.oxygenValidCount++;
			}
			if (owner.piRaw > 0) {
				owner.piSum += owner.piRaw;
				owner.piValidCount++;
			}
			if (owner.breathResult > 0) {
				owner.breathSum += owner.breathResult;
				owner.breathValidCount++;
			}
			if (owner.pwttResult > 0) {
				owner.pwttSum += owner.pwttResult;
				owner.pwttValidCount++;
			}
			if (owner.awxResult > 0) {
				owner.awxSum += owner.awxResult;
				owner.awxValidCount++;
			}
			if (owner.waveWidthResult > 0) {
				owner.waveWidthSum += owner.waveWidthResult;
				owner.waveWidthValidCount++;
			}
		}
	}
}
