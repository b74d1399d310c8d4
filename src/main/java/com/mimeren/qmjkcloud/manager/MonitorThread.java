package com.mimeren.qmjkcloud.manager;

/**
 * 音频测量时每秒读一次引擎算出的心率、血氧、PI、呼吸、PWTT、AWX 与波宽，记为当前值并累加有效值，
 * 测量停止后结束。
 */
class MonitorThread extends Thread {
	final QmjkDeviceManager owner;

	MonitorThread(QmjkDeviceManager owner) {
		this.owner = owner;
	}

	/** 未启动时启动，等待中时立即再读一次。 */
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
				// 提前读取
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
