/*
 * Checks whether the device offers Bluetooth LE with an adapter and whether Bluetooth is on, and
 * asks the user to enable it through the system dialog.
 */
package com.jallario.gh.util;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

public class BluetoothUtil {

	/**
	 * The user's answer comes back to the activity's onActivityResult under requestCode.
	 */
	public static void requestEnableBluetooth(Activity activity, int requestCode){
		Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
		activity.startActivityForResult(enableBtIntent, requestCode);
	}
	
	public static boolean isBluetoothSupported(Context context) {
		boolean isSupported = false;
		// A null context or a missing LE feature reports unsupported; when the feature is present,
		// the adapter must also be non-null.
		if (context != null) {
			if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
				BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
				BluetoothAdapter bluetoothAdapter = bluetoothManager.getAdapter();
				isSupported = bluetoothAdapter != null;
			}
		}
		return isSupported;
	}

	public static boolean isBluetoothEnabled(Context context) {
		// The support check runs first, so the adapter fetched below is non-null on this path.
		if (!isBluetoothSupported(context)) return false;
		BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
		BluetoothAdapter bluetoothAdapter = bluetoothManager.getAdapter();
		return bluetoothAdapter.isEnabled();
	}
}
