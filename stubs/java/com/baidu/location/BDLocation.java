/*
 * Stand-in for the Baidu location SDK's BDLocation (com.baidu.location): a location fix. Called
 * members only.
 */
package com.baidu.location;

public class BDLocation {

	private double latitude;
	private double longitude;
	private String city;

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public String getCity() {
		return city;
	}
}
