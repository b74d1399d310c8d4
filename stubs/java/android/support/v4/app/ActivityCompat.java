/*
 * Stand-in for the support library's ActivityCompat: requestPermissions only, passed to the
 * platform's Activity.requestPermissions.
 */
package android.support.v4.app;

import android.app.Activity;

public class ActivityCompat {

	public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
		activity.requestPermissions(permissions, requestCode);
	}
}
