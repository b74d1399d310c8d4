package com.jallario.guardhealth.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;

import com.jallario.gh.R;
import com.jallario.gh.util.QMJKCloudUtil;

import java.time.Duration;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.BleDeviceStandIn;
import standin.ServerStandIn;

/**
 * The firmware screen: version check and update through QmjkDeviceManager. The SDK's device check
 * (CloudPrefs.isLegal, left by the refused licence) stays refused: with a device connected, the check
 * and the update end at the refusal, which the screen shows as a device it can't update.
 */
@RunWith(RobolectricTestRunner.class)
public class DfuActivityTest {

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

	private static void idle(int halfSeconds) throws InterruptedException {
		for (int i = 0; i < halfSeconds; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
			Thread.sleep(50);
		}
	}

	@Test
	public void checkAndUpdateWithoutADeviceSayItIsNotConnected() throws Exception {
		DfuActivity activity = Robolectric.buildActivity(DfuActivity.class).setup().get();
		idle(1);
		assertEquals("蓝牙设备未连接", ShadowToast.getTextOfLatestToast());
		ShadowToast.reset();
		activity.findViewById(R.id.updateBtn).performClick();
		idle(1);
		assertEquals("蓝牙设备未连接", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void withTheDeviceConnectedTheUnlicensedCheckAndUpdateStopAtTheRefusal() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
		BleDeviceStandIn device = BleDeviceStandIn.install(app, "C0:11:22:33:44:66", "QMJK-BLE02", "1.0.3");
		QMJKCloudUtil.getInstance(app).connect(device.device().getAddress());
		idle(2);
		assertTrue(QMJKCloudUtil.getInstance(app).isConnected());
		ShadowToast.reset();

		DfuActivity activity = Robolectric.buildActivity(DfuActivity.class).setup().get();
		idle(2);
		assertEquals("该设备不支持固件升级", ShadowToast.getTextOfLatestToast());
		ShadowToast.reset();
		activity.findViewById(R.id.updateBtn).performClick();
		idle(2);
		assertEquals("该设备不支持固件升级", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.progressDialog.isShowing());
		assertEquals(0, server.table("requests").stream().filter(r -> "getVersionByBLE.do".equals(r.get("name"))).count());
	}
}
