package com.jallario.guardhealth.activity;

import static org.junit.Assert.assertEquals;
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

/** The BLE device list: scan, connect and remember a device through QMJKCloudUtil and the SDK's BLE client. */
@RunWith(RobolectricTestRunner.class)
public class BLEListConnectActivityTest {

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
	public void scanFindsTheDeviceAndATapConnectsAndRemembersIt() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH_SCAN,
				Manifest.permission.BLUETOOTH_CONNECT);
		BleDeviceStandIn device = BleDeviceStandIn.install(app, "C0:11:22:33:44:55", "QMJK-BLE01", "1.0.3");
		idle(1);
		BLEListConnectActivity activity = Robolectric.buildActivity(BLEListConnectActivity.class).setup().get();
		idle(2);
		assertTrue("no scan running", device.advertise(activity));
		idle(2);

		ListView list = (ListView) activity.findViewById(R.id.ble_list);
		assertEquals(1, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("QMJK-BLE01", ((TextView) row.findViewById(R.id.bleitem_name)).getText().toString());
		assertEquals("连接", ((TextView) row.findViewById(R.id.connect_btn)).getText().toString());

		list.performItemClick(row, 0, 0);
		idle(4);
		assertEquals("连接成功", ShadowToast.getTextOfLatestToast());
		assertEquals("C0:11:22:33:44:55", UserPrefs.getInstance().getBindedBleDevice());
		assertTrue(activity.isFinishing());
	}
}
