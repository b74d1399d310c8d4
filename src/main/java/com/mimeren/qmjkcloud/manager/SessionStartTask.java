package com.mimeren.qmjkcloud.manager;

import java.util.ArrayList;

/**
 * 测量期间每秒检查一次各采样窗口：窗口已满且上一次计算已返回时，把数据交给云端计算
 * （血压、心率与呼吸、心率变异、吸毒分析、怀孕预测）；测量满 50 秒时血压用全部数据建模一次。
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
