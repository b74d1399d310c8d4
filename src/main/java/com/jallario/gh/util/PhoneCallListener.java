package com.jallario.gh.util;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.jallario.gh.base.TraceLog;
import com.jallario.gh.manager.DeviceManager;

/**
 * Incoming call: when it rings, as for an outgoing call, monitoring stops for device type 2.
 */
class PhoneCallListener extends PhoneStateListener {
	final PhoneReceiver receiver;

	PhoneCallListener(PhoneReceiver receiver) {
		this.receiver = receiver;
	}

	@Override
	public void onCallStateChanged(int state, String incomingNumber) {
		super.onCallStateChanged(state, incomingNumber);
		if (state == TelephonyManager.CALL_STATE_RINGING) {
			TraceLog.logWithCaller("call IN:" + incomingNumber);
			if (DeviceManager.requireInstance().getDeviceType() == 2) {
				DeviceManager.requireInstance().stopMonitor();
			}
		}
	}
}
