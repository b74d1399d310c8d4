/*
 * Calls BluetoothDevice's setPin and removeBond through reflection, so callers can pair with a
 * fixed PIN or remove a bond.
 */
package com.mimeren.qmjkcloud.util;

import android.bluetooth.BluetoothDevice;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class BluetoothReflectUtil {

	/**
	 * 配对
	 */
	public static boolean setPin(Class btClass, BluetoothDevice btDevice,
			String pin) {
		// The PIN bytes use the platform default charset. getDeclaredMethod finds only a setPin
		// declared on btClass itself. Any failure, including a missing method, returns false.
		try {
			Method setPinMethod = btClass.getDeclaredMethod("setPin",
					new Class[] { byte[].class });
			boolean returnValue = (Boolean) setPinMethod.invoke(btDevice,
					new Object[] { pin.getBytes() });
			Log.e("returnValue", "" + returnValue);
			return returnValue;
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	
	/**
	 * 取消配对
	 */
	@SuppressWarnings("unchecked")
	public static boolean removeBond(Class btClass, BluetoothDevice btDevice)
			throws IllegalAccessException, NoSuchMethodException,
			InvocationTargetException {
		// Unlike setPin, failures here go to the caller. getMethod finds only public methods,
		// inherited ones included.
		Method removeBondMethod = btClass.getMethod("removeBond");
		Boolean returnValue = (Boolean) removeBondMethod.invoke(btDevice);
		return returnValue.booleanValue();
	}

}
