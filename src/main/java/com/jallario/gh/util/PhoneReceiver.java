/*
 * Reacts to phone-call broadcasts. An outgoing call stops monitoring when the device manager
 * reports type 2, and the dialled number is logged. Any other broadcast registers the call-state
 * listener with the TelephonyManager.
 */
package com.jallario.gh.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.jallario.gh.base.TraceLog;
import com.jallario.gh.manager.DeviceManager;

public class PhoneReceiver extends BroadcastReceiver {
	private Context context;

	@Override
	public void onReceive(Context context, Intent intent) {
		System.out.println("action" + intent.getAction());

		this.context = context;

		if (intent.getAction().equals(Intent.ACTION_NEW_OUTGOING_CALL)) // 如果是去电
		{
			String number = intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER);
			
			switch (DeviceManager.requireInstance().getDeviceType()) {
			case 2:
				DeviceManager.requireInstance().stopMonitor();
				break;
			default:
				break;
			}
			
			TraceLog.logWithCaller("call OUT:" + number);
		} else 

		{

			// 如果是来电

			TelephonyManager tm = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);

			// Every non-outgoing broadcast passes the same listener object, built once per
			// receiver instance from this receiver.
			tm.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);

		}

	}

	PhoneStateListener phoneStateListener = new PhoneCallListener(this);
}
