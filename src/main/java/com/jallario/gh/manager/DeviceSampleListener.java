package com.jallario.gh.manager;

import com.lib.audiocommunicate.ProcessedListener;

/**
 * 把每个解出的采样作为脉搏波（what 2）交给监听者，只在监测时。
 */
class DeviceSampleListener implements ProcessedListener {
	final DeviceManager manager;

	DeviceSampleListener(DeviceManager manager) {
		this.manager = manager;
	}

	@Override
	public void onProcessed(double[] data) {
		if (!manager.monitoring) {
			return;
		}
		int effect = manager.engine.getLastValue();
		for (DeviceManager.DeviceListener listener : manager.listeners) {
			listener.onDataChanged(2, data, effect);
		}
	}
}
