/*
 * Stand-in for the JPush SDK's JPushInterface (cn.jpush.android.api): there is no push service, so
 * init and the lifecycle calls do nothing, and setting alias and tags answers, on the main thread,
 * with the timeout code 6002. Called members only.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Set;

public class JPushInterface {

	/** The code the SDK gives when its server could not be reached in time. */
	static final int TIMEOUT = 6002;

	private JPushInterface() {
	}

	public static void setDebugMode(boolean debug) {
	}

	public static void init(Context context) {
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static void setAliasAndTags(Context context, String alias, Set<String> tags,
			TagAliasCallback callback) {
		if (callback != null) {
			new Handler(Looper.getMainLooper()).post(() -> callback.gotResult(TIMEOUT, alias, tags));
		}
	}
}
