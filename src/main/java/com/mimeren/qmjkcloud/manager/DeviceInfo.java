package com.mimeren.qmjkcloud.manager;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.io.BufferedReader;
import java.io.FileReader;

/**
 * Phone information: {maker, system version, model, build number}, total memory (MB) and the device id.
 */
class DeviceInfo {

	String[] getInfoArray() {
		return new String[] { Build.MANUFACTURER, Build.VERSION.RELEASE, Build.MODEL, Build.DISPLAY };
	}

	long getTotalMemory() {
		try {
			BufferedReader reader = new BufferedReader(new FileReader("/proc/meminfo"));
			String line = reader.readLine();
			reader.close();
			return Long.parseLong(line.replaceAll("\\D+", "")) / 1024L;
		} catch (Exception e) {
			return Runtime.getRuntime().maxMemory() / (1024L * 1024L);
		}
	}

	static String getDeviceId(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}
}
