package com.jallario.gh.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.os.Looper;
import android.widget.TextView;

import com.jallario.gh.R;
import com.jallario.gh.base.UserPrefs;
import com.jallario.guardhealth.activity.MainActivityV2;
import com.jallario.guardhealth.activity.MonitorAnalyseActivity;
import com.jallario.guardhealth.activity.SplashActivity;
import com.mimeren.qmjkcloud.common.CloudPrefs;
import com.mimeren.qmjkcloud.util.AudioProbe;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.FingerClipStandIn;
import standin.FingerClipTrackShadow;
import standin.ServerStandIn;

/** The 60-second check on MainActivityV2's Monitor tab, through QMJKCloudUtil and the SDK in audio mode. */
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
	public void checkEndsWithThePlayedReadingsUploaded() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		String userId = server.addAccount("13800000001", "123456", null);
		UserPrefs prefs = UserPrefs.getInstance(app);
		prefs.setFirstStart(false);
		prefs.setUserAccount("13800000001");
		prefs.setPassword("123456");
		// the splash logs in and opens the main screen
		Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		Intent main = idleUntilStarted(splash, 30);
		assertEquals(MainActivityV2.class.getName(), main.getComponent().getClassName());
		// behind the SDK's licence check: the state its passed registration leaves
		CloudPrefs.initialize(app).setCloudRegSuccess(true);
		// Robolectric's AudioRecord.getMinBufferSize ignores the channel count, so a stereo probe gets a
		// size its own AudioRecord refuses: the SDK's microphone probe asks for mono here
		AudioProbe.channelConfig = AudioFormat.CHANNEL_IN_MONO;
		FingerClipStandIn clip = FingerClipStandIn.install();
		clip.setReadings(75, 97, 2.5, 16);
		AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
		Activity activity = Robolectric.buildActivity(MainActivityV2.class, main).setup().get();
		clip.plugIn(activity);
		idleUntilStarted(activity, 3);
		activity.findViewById(R.id.controlmonitor_btn).performClick();
		Intent result = idleUntilStarted(activity, 75);
		clip.uninstall();

		assertNotNull("no result screen", result);
		assertEquals(MonitorAnalyseActivity.class.getName(), result.getComponent().getClassName());
		int rate = Integer.parseInt(((TextView) activity.findViewById(R.id.hrvalue_tv)).getText().toString());
		int spo2 = Integer.parseInt(((TextView) activity.findViewById(R.id.oxygenvalue_tv)).getText().toString());
		assertTrue("heart rate " + rate, Math.abs(rate - 75) <= 3);
		assertTrue("SpO2 " + spo2, Math.abs(spo2 - 97) <= 2);
		List<Map<String, Object>> records = server.table("records");
		assertEquals(1, records.size());
		assertEquals(userId, records.get(0).get("userId"));
		assertEquals((long) rate, records.get(0).get("rate"));
		assertEquals((long) spo2, records.get(0).get("oxygen"));
	}
}
