package com.jallario.gh.base;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import com.jallario.gh.manager.DeviceInfoUtil;

/**
 * This device's id and the app's version code
 */
public class DeviceIdHelper {
	private static final String TAG = DeviceIdHelper.class.getSimpleName();

	/**
	 * This device's id, as DeviceInfoUtil.getDeviceId
	 */
	public static String getDeviceId(Context context) {
		return DeviceInfoUtil.getDeviceId(context);
	}

	/**
	 * The manifest's versionCode; 0 when it can't be read
	 */
	public static int getVersionCode(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			Log.e(TAG, e.toString());
			return 0;
		}
	}
}
