package com.mimeren.qmjkcloud.entity;

import android.bluetooth.BluetoothDevice;

/**
 * A Bluetooth device found: the device, its address and signal strength.
 */
public class BLEDeviceBean {

	private BluetoothDevice device;
	private String bleAddr;
	private int rssi;

	public BLEDeviceBean(BluetoothDevice device, int rssi) {
		this.device = device;
		this.bleAddr = device.getAddress();
		this.rssi = rssi;
	}

	public BluetoothDevice getDevice() {
		return device;
	}

	public String getBleAddr() {
		return bleAddr;
	}

	public int getRssi() {
		return rssi;
	}
}
