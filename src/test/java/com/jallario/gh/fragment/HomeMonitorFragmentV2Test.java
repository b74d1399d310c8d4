package com.jallario.gh.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.jallario.gh.R;
import com.jallario.gh.base.UserPrefs;
import com.jallario.guardhealth.activity.MainActivityV2;
import com.jallario.guardhealth.activity.SplashActivity;
import com.mimeren.qmjkcloud.common.CloudPrefs;

import java.time.Duration;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import standin.FingerClipStandIn;
import standin.FingerClipTrackShadow;
import standin.ServerStandIn;

/** The check on MainActivityV2's Monitor tab, through QMJKCloudUtil and the SDK in audio mode: it ends at the SDK's licence refusal. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FingerClipTrackShadow.class)
public class HomeMonitorFragmentV2Test {

	private static ServerStandIn server;

	@BeforeClass
	public static void startServer() {
		server = ServerStandIn.start();
		server.pointAppAtMe();
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	/** Runs the main looper, with time for worker threads, until the activity opens another screen. */
	private static Intent idleUntilStarted(Activity activity, int seconds) throws InterruptedException {
		for (int step = 0; step < seconds * 2; step++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
			Intent next = shadowOf(activity).getNextStartedActivity();
			if (next != null) {
				return next;
			}
			Thread.sleep(400);
		}
		return null;
	}

	@Test
	public void checkStopsAtTheSdkLicenceRefusal() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		server.addAccount("13800000001", "123456", null);
		UserPrefs prefs = UserPrefs.getInstance(app);
		prefs.setFirstStart(false);
		prefs.setUserAccount("13800000001");
		prefs.setPassword("123456");
		// the splash logs in and opens the main screen
		Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		Intent main = idleUntilStarted(splash, 30);
		assertEquals(MainActivityV2.class.getName(), main.getComponent().getClassName());
		FingerClipStandIn clip = FingerClipStandIn.install();
		clip.setReadings(75, 97, 2.5, 16);
		Activity activity = Robolectric.buildActivity(MainActivityV2.class, main).setup().get();
		clip.plugIn(activity);
		idleUntilStarted(activity, 3);
		// the SDK's app registration (a licence check) is refused by the cloud, so the check stops there
		activity.findViewById(R.id.controlmonitor_btn).performClick();
		Intent result = idleUntilStarted(activity, 5);
		clip.uninstall();

		assertEquals("APPID或者APPKEY不正确，请检查", ShadowToast.getTextOfLatestToast());
		assertFalse(CloudPrefs.getInstance().isCloudRegSuccess());
		assertNull("no result screen", result);
		assertTrue(server.table("records").isEmpty());
	}
}
