package com.jallario.gh.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.os.Looper;

import com.mimeren.qmjkcloud.common.CloudPrefs;
import com.mimeren.qmjkcloud.util.AudioProbe;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.FingerClipStandIn;
import standin.FingerClipTrackShadow;
import standin.ServerStandIn;

/** Measuring through the SDK's facade with the finger clip on the jack: the reading getters. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FingerClipTrackShadow.class)
public class QMJKCloudUtilMeasureTest {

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

	@Test
	public void readingGettersReturnWhatTheClipMeasures() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		QMJKCloudUtil util = QMJKCloudUtil.getInstance(app);
		server.addAccount("13800000061", "123456", null);
		util.bindDevice(new JSONObject().put("userAccount", "13800000061"));
		for (int i = 0; i < 100 && !(CloudPrefs.getInstance().isLogin() && server.table("requests").stream()
				.anyMatch(r -> "loginCloudApp.do".equals(r.get("name")))); i++) {
			Thread.sleep(50);
		}
		Thread.sleep(500);
		// behind the SDK's licence check (refused above, at the start): the state a passed registration leaves
		CloudPrefs.getInstance().setCloudRegSuccess(true);
		// Robolectric's AudioRecord.getMinBufferSize ignores the channel count: the SDK's microphone
		// probe asks for mono, for which the size it gets is right
		AudioProbe.channelConfig = AudioFormat.CHANNEL_IN_MONO;
		AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
		FingerClipStandIn clip = FingerClipStandIn.install();
		clip.setReadings(68, 96, 2.5, 16);
		clip.plugIn(app);
		shadowOf(Looper.getMainLooper()).idle();
		try {
			util.startDevice();
			for (int i = 0; i < 60 && (util.getReadingOne() <= 0 || util.getReadingTwo() <= 0); i++) {
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
				Thread.sleep(400);
			}
			assertTrue(util.getDeviceManager().isChecking());
			assertEquals(1, util.getDeviceManager().getMonitorState());
			assertTrue("heart rate " + util.getReadingOne(), Math.abs(util.getReadingOne() - 68) <= 3);
			assertTrue("SpO2 " + util.getReadingTwo(), Math.abs(util.getReadingTwo() - 96) <= 2);
			util.stopDevice();
			assertFalse(util.getDeviceManager().isChecking());
		} finally {
			clip.unplug(app);
			clip.uninstall();
		}
	}
}
