/*
 * Stand-in for the Baidu location SDK's BDLocationListener (com.baidu.location): receives location
 * fixes. Called members only.
 */
package com.baidu.location;

public interface BDLocationListener {

	void onReceiveLocation(BDLocation location);
}
