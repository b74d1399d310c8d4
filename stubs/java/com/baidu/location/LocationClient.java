/*
 * Stand-in for the Baidu location SDK's LocationClient (com.baidu.location). The app never makes or
 * starts one (StartActivity's field stays null), so it only stops and forgets listeners, which are
 * never told anything. Called members only.
 */
package com.baidu.location;

public class LocationClient {

	public void stop() {
	}

	public void unRegisterLocationListener(BDLocationListener listener) {
	}
}
