package com.jallario.guardhealth.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.jallario.gh.R;

import java.time.Duration;
import java.util.Map;

import standin.ServerStandIn;

/** What the tests of the "我的" menu screens share: taps past the app's click throttle, the main screen's Mine tab. */
final class MenuScreens {

	private MenuScreens() {
	}

	/** Taps a view through its listener, once the throttle's 1 s window (wall clock) has passed. */
	static void tap(View view) throws InterruptedException {
		Thread.sleep(1050);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1050));
		view.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void tap(Activity activity, int id) throws InterruptedException {
		tap(activity.findViewById(id));
	}

	/** MainActivityV2 on its Mine tab. */
	static MainActivityV2 mineTab() throws InterruptedException {
		MainActivityV2 main = StoredRecords.open(MainActivityV2.class, new Intent());
		tap(main, R.id.menu_page_layout);
		return main;
	}

	/** The class name of the next activity the activity started, or null. */
	static String next(Activity activity) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		return intent == null ? null : intent.getComponent().getClassName();
	}

	static int requests(ServerStandIn server, String name) {
		int n = 0;
		for (Map<String, Object> row : server.table("requests")) {
			if (name.equals(row.get("name"))) {
				n++;
			}
		}
		return n;
	}
}
