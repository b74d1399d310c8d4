package com.jallario.gh.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 耳机口插拔广播（extra "state"：1 插入，0 拔出）交给 DeviceManager。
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
