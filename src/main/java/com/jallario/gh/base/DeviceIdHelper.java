package com.jallario.gh.base;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import com.jallario.gh.manager.DeviceInfoUtil;

/**
 * 本机标识与应用版本号
 */
public class DeviceIdHelper {
	private static final String TAG = DeviceIdHelper.class.getSimpleName();

	/**
	 * 本机标识，同 DeviceInfoUtil.getDeviceId
	 */
	public static String getDeviceId(Context context) {
		return DeviceInfoUtil.getDeviceId(context);
	}

	/**
	 * 清单里的 versionCode；取不到时为 0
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
