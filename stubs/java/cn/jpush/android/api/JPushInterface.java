/*
 * Stand-in for the JPush SDK's JPushInterface (cn.jpush.android.api) and its push service. init
 * keeps the application; setting alias and tags registers this device under the alias and answers,
 * on the main thread, with code 0. The push service's side is deliver(): a custom message sent to
 * the registered alias reaches the app as the SDK hands it over, a broadcast
 * ACTION_MESSAGE_RECEIVED to the app's package with the title, the message and the extras JSON.
 * onResume and onPause do nothing. Called members only, plus deliver.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.Set;

public class JPushInterface {

	public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
	public static final String EXTRA_TITLE = "cn.jpush.android.TITLE";
	public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
	public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

	/** The code the SDK gives when setting alias and tags succeeded. */
	static final int SUCCESS = 0;

	private static Context appContext;
	private static String registeredAlias;

	private JPushInterface() {
	}

	public static void setDebugMode(boolean debug) {
	}

	public static void init(Context context) {
		appContext = context.getApplicationContext();
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static void setAliasAndTags(Context context, String alias, Set<String> tags,
			TagAliasCallback callback) {
		if (appContext == null) {
			appContext = context.getApplicationContext();
		}
		registeredAlias = alias;
		if (callback != null) {
			new Handler(Looper.getMainLooper()).post(() -> callback.gotResult(SUCCESS, alias, tags));
		}
	}

	/**
	 * The push service sends a custom message to an alias: when this device registered that alias,
	 * the app receives it on the main thread. Returns whether it was delivered here.
	 */
	public static boolean deliver(String alias, String title, String message, String extras) {
		Context context = appContext;
		if (context == null || alias == null || !alias.equals(registeredAlias)) {
			return false;
		}
		Intent intent = new Intent(ACTION_MESSAGE_RECEIVED);
		intent.setPackage(context.getPackageName());
		intent.putExtra(EXTRA_TITLE, title);
		intent.putExtra(EXTRA_MESSAGE, message);
		intent.putExtra(EXTRA_EXTRA, extras);
		new Handler(Looper.getMainLooper()).post(() -> context.sendBroadcast(intent));
		return true;
	}
}
