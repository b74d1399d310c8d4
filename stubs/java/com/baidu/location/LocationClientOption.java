/*
 * Stand-in for the Baidu location SDK's LocationClientOption (com.baidu.location): only its location
 * mode is named by the app. Called members only.
 */
package com.baidu.location;

public class LocationClientOption {

	public enum LocationMode {
		Hight_Accuracy
	}
}
