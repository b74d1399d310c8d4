package com.jallario.gh.model;

/**
 * 记在 ble.db 的 bluetooth 表里的一台蓝牙设备（电量、地址、名称、信号强度）。
 */
public class BLEBean {
	private int battery;
	private String bleAddress;
	private String bleName;
	private int rssi;

	public void setBattery(int battery) {
		this.battery = battery;
	}

	public String getBleAddress() {
		return bleAddress;
	}

	public void setBleAddress(String bleAddress) {
		this.bleAddress = bleAddress;
	}

	public String getBleName() {
		return bleName;
	}

	public void setBleName(String bleName) {
		this.bleName = bleName;
	}

	public void setRssi(int rssi) {
		this.rssi = rssi;
	}
}
