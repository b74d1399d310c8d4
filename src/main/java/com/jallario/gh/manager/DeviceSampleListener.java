package com.jallario.gh.manager;

import com.lib.audiocommunicate.ProcessedListener;

/**
 * Hands each decoded sample to the listeners as a pulse wave (what 2), only while monitoring.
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
