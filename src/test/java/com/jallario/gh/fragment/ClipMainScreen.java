package com.jallario.gh.fragment;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.widget.TextView;

import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.manager.DeviceManager;
import com.jallario.guardhealth.activity.MainActivity;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import standin.FingerClipStandIn;
import standin.ServerStandIn;
import standin.SurfaceScreenShadow;

/**
 * Test helper: the old main screen (MainActivity, Monitor tab) of a logged-in account with the
 * finger-clip stand-in plugged in and its id read. The clip runs SPEED times faster than the wall
 * clock and run() moves the main looper's clock along at the same pace.
 */
final class ClipMainScreen {
	static final int SPEED = 4;

	final FingerClipStandIn clip;
	final MainActivity activity;

	private ClipMainScreen(FingerClipStandIn clip, MainActivity activity) {
		this.clip = clip;
		this.activity = activity;
	}

	/** Heart rate, SpO2, PI and breath rate the clip plays. */
	static ClipMainScreen open(ServerStandIn server, int heartRate, int spo2, double pi, int breathRate) throws Exception {
		logIn(server, "13800000000");
		FingerClipStandIn clip = FingerClipStandIn.install();
		clip.setReadings(heartRate, spo2, pi, breathRate);
		clip.setSpeed(SPEED);
		MainActivity activity = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
		ClipMainScreen screen = new ClipMainScreen(clip, activity);
		screen.run(500);
		clip.plugIn(activity);
		for (int i = 0; i < 100 && DeviceManager.getDeviceId().isEmpty(); i++) {
			screen.run(200);
		}
		return screen;
	}

	/** Adds the account (password 123456) to the stand-in and stores it as the logged-in user; returns its user id. */
	static String logIn(ServerStandIn server, String account) {
		String userId = server.addAccount(account, "123456", null);
		UserPrefs prefs = UserPrefs.getInstance(RuntimeEnvironment.getApplication());
		prefs.setFirstStart(false);
		prefs.setLogin(true);
		prefs.setUserId(userId);
		prefs.setUserAccount(account);
		return userId;
	}

	/** Lets fakeMs of the app's time pass, the clip's and the main looper's alike. */
	void run(long fakeMs) throws InterruptedException {
		for (long t = 0; t < fakeMs; t += 50L * SPEED) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50L * SPEED));
		}
	}

	void click(int id) {
		activity.findViewById(id).performClick();
	}

	String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The text of the app's latest toast (ToastUtil shows it in a view of its own). */
	static String latestToast() {
		android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
		return toast == null ? null : ((TextView) toast.getView().findViewById(com.jallario.gh.R.id.message_tv)).getText().toString();
	}

	/** How many heights the top of the drawing takes across the columns of a SurfaceView's screen. */
	int waveHeights(int id) {
		Bitmap screen = SurfaceScreenShadow.screen(activity.findViewById(id));
		Set<Integer> tops = new HashSet<>();
		for (int x = 0; screen != null && x < screen.getWidth(); x++) {
			for (int y = 0; y < screen.getHeight(); y++) {
				if (Color.alpha(screen.getPixel(x, y)) != 0) {
					tops.add(y);
					break;
				}
			}
		}
		return tops.size();
	}
}
