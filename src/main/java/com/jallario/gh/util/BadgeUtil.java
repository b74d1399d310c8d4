package com.jallario.gh.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * The launcher icon's badge (unread messages): set with the launchers' common BADGE_COUNT_UPDATE broadcast, on the launcher activity.
 */
public class BadgeUtil {

	public static void setBadgeCount(Context context, int count) {
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		if (launch == null || launch.getComponent() == null) {
			return;
		}
		ComponentName launcher = launch.getComponent();
		Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
		intent.putExtra("badge_count", count < 0 ? 0 : count);
		intent.putExtra("badge_count_package_name", launcher.getPackageName());
		intent.putExtra("badge_count_class_name", launcher.getClassName());
		context.sendBroadcast(intent);
	}

	public static void clearBadge(Context context) {
		setBadgeCount(context, 0);
	}
}
