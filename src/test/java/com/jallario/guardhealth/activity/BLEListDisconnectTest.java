package com.jallario.guardhealth.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jallario.gh.R;
import com.jallario.gh.base.UserPrefs;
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

/** The BLE device list with a device already connected: its row comes first, and a tap disconnects and forgets it. */
@RunWith(RobolectricTestRunner.class)
public class BLEListDisconnectTest {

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
	public void tappingTheConnectedRowDisconnectsAndForgetsTheDevice() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH_SCAN,
				Manifest.permission.BLUETOOTH_CONNECT);
		BleDeviceStandIn device = BleDeviceStandIn.install(app, "C0:11:22:33:44:77", "QMJK-BLE03", "1.0.3");
		QMJKCloudUtil.getInstance(app).connect(device.device().getAddress());
		idle(2);
		assertTrue(QMJKCloudUtil.getInstance(app).isConnected());
		UserPrefs.getInstance(app).setBindedBleDevice(device.device().getAddress());

		BLEListConnectActivity activity = Robolectric.buildActivity(BLEListConnectActivity.class).setup().get();
		idle(2);
		assertTrue("no scan running", device.advertise(activity));
		idle(2);
		ListView list = (ListView) activity.findViewById(R.id.ble_list);
		// the connected device heads the list, marked for disconnecting, and is listed once
		assertEquals(1, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("C0:11:22:33:44:77", ((TextView) row.findViewById(R.id.bleitem_addr)).getText().toString());
		assertEquals("断开", ((TextView) row.findViewById(R.id.connect_btn)).getText().toString());

		list.performItemClick(row, 0, 0);
		idle(2);
		assertEquals("断开连接", ShadowToast.getTextOfLatestToast());
		assertFalse(QMJKCloudUtil.getInstance(app).isConnected());
		assertEquals("", UserPrefs.getInstance().getBindedBleDevice());
		assertEquals("连接", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.connect_btn)).getText().toString());
		assertFalse(activity.searchDialog.isShowing());
		assertFalse(activity.isFinishing());
	}
}
