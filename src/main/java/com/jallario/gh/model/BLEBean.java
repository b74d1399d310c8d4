package com.jallario.gh.model;

/**
 * A Bluetooth device recorded in ble.db's table bluetooth (battery level, address, name, signal strength).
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
