package com.jallario.gh.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Notes whether the device is online when the network connection changes (CONNECTIVITY_CHANGE).
 */
public class NetStatusChangeReceiver extends BroadcastReceiver {
	private static final String TAG = NetStatusChangeReceiver.class.getSimpleName();

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.i(TAG, "network connected: " + HttpUtil.isNetworkConnected(context));
	}
}
