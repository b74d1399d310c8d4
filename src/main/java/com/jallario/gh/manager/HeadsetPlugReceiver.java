package com.jallario.gh.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Hands the headphone jack's plug broadcast (extra "state": 1 plugged in, 0 unplugged) to DeviceManager.
 */
class HeadsetPlugReceiver extends BroadcastReceiver {
	final DeviceManager manager;

	HeadsetPlugReceiver(DeviceManager manager) {
		this.manager = manager;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (Intent.ACTION_HEADSET_PLUG.equals(intent.getAction())) {
			manager.onHeadset(intent.getIntExtra("state", 0) == 1);
		}
	}
}
