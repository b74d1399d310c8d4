/*
 * Handles a location result from the Baidu location client on behalf of StartActivity. When the
 * result names a city, the city, latitude and longitude are saved to UserPrefs and the activity's
 * location client is stopped.
 */
package com.jallario.gh;

import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.jallario.gh.base.UserPrefs;

public class CityLocationListener implements BDLocationListener {

	final StartActivity activity;

	public CityLocationListener(StartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceiveLocation(BDLocation bdLocation) {
		if (bdLocation != null) {
			if (String.valueOf(bdLocation.getLatitude()).equals("")
					&& String.valueOf(bdLocation.getLongitude()).equals("")) {

				Log.i("", "");
			} else {
				// A result without a city is ignored and the client keeps running; the coordinates
				// are narrowed from double to float before they are stored.
				if (bdLocation.getCity() != null) {
					UserPrefs.getInstance(activity).setCurrentCity(
							bdLocation.getCity());
					UserPrefs.getInstance(activity).setCurrentLatitude(
							(float) bdLocation.getLatitude());
					UserPrefs.getInstance(activity).setCurrentLongitude(
							(float) bdLocation.getLongitude());
					activity.locationClient.stop();

				}

			}
		}

	}

}
