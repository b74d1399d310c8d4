package com.jallario.gh.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.mimeren.qmjkcloud.common.CloudPrefs;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import standin.FingerClipStandIn;
import standin.FingerClipTrackShadow;
import standin.ServerStandIn;

/** Measuring through the SDK's facade with the finger clip on the jack: it ends at the SDK's licence refusal. */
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
	public void startDeviceStopsAtTheSdkLicenceRefusal() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		QMJKCloudUtil util = QMJKCloudUtil.getInstance(app);
		server.addAccount("13800000061", "123456", null);
		util.bindDevice(new JSONObject().put("userAccount", "13800000061"));
		for (int i = 0; i < 100 && !server.table("requests").stream()
				.anyMatch(r -> "loginCloudApp.do".equals(r.get("name"))); i++) {
			Thread.sleep(50);
		}
		Thread.sleep(500);
		FingerClipStandIn clip = FingerClipStandIn.install();
		clip.setReadings(68, 96, 2.5, 16);
		clip.plugIn(app);
		shadowOf(Looper.getMainLooper()).idle();
		try {
			// the cloud refused the SDK's app registration (a licence check): no check starts
			util.startDevice();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
			assertEquals("APPID或者APPKEY不正确，请检查", ShadowToast.getTextOfLatestToast());
			assertFalse(CloudPrefs.getInstance().isCloudRegSuccess());
			assertFalse(util.getDeviceManager().isChecking());
			assertEquals(0, util.getReadingOne(), 0);
			assertEquals(0, util.getReadingTwo(), 0);
		} finally {
			clip.unplug(app);
			clip.uninstall();
		}
	}
}
