package com.mimeren.qmjkcloud.entity;

import android.bluetooth.BluetoothDevice;

/**
 * 搜索到的一台蓝牙设备：设备、地址与信号强度。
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
