package com.jallario.gh.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * 网络连接变化（CONNECTIVITY_CHANGE）时记下当前是否联网。
 */
public class NetStatusChangeReceiver extends BroadcastReceiver {
	private static final String TAG = NetStatusChangeReceiver.class.getSimpleName();

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.i(TAG, "network connected: " + HttpUtil.isNetworkConnected(context));
	}
}
