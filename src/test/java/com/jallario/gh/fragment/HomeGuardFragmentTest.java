package com.jallario.gh.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.jallario.gh.R;
import com.jallario.gh.manager.DeviceManager;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.ServerStandIn;

/** Guard monitoring on the Monitor tab of MainActivity, with the finger clip on the jack. */
@RunWith(RobolectricTestRunner.class)
public class HomeGuardFragmentTest {

	private static ServerStandIn server;

	@BeforeClass
	public static void serve() {
		server = ServerStandIn.start();
		server.pointAppAtMe();
	}

	@AfterClass
	public static void stop() {
		server.stop();
	}

	@Test
	public void guardSessionRunsAndStopsThroughItsDialog() throws Exception {
		ClipMainScreen screen = ClipMainScreen.open(server, 68, 96, 2.5, 15);
		screen.click(R.id.guard_tv);
		screen.run(3000);
		screen.click(R.id.controlmonitor_btn);
		screen.run(20000);

		assertTrue(DeviceManager.requireInstance().isMonitoring());
		assertEquals(View.VISIBLE, screen.activity.findViewById(R.id.guardstop_btn).getVisibility());
		assertEquals(68, Integer.parseInt(screen.text(R.id.hrvalue_tv)), 3);
		assertEquals(96, Integer.parseInt(screen.text(R.id.oxygenvalue_tv)), 2);

		screen.click(R.id.guardstop_btn);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.findViewById(R.id.sure_btn).performClick();
		screen.run(1000);

		assertFalse(DeviceManager.requireInstance().isMonitoring());
		assertEquals("监护被中断", ClipMainScreen.latestToast());
		assertEquals(View.VISIBLE, screen.activity.findViewById(R.id.monitorcontrol_ll).getVisibility());
		assertEquals(View.GONE, screen.activity.findViewById(R.id.guardstop_ll).getVisibility());

		// a session of five minutes or more: its stop is confirmed, and its records go out with its end time
		Thread.sleep(600); // past the app's click throttle (500 ms of wall time since the stop's tap)
		screen.click(R.id.controlmonitor_btn);
		screen.run(260000); // a record a minute, from readings that come once a second
		guardFragment().flag = 300; // its readings of five minutes, as the stop button counts them
		screen.click(R.id.guardstop_btn);
		ShadowDialog.getLatestDialog().findViewById(R.id.sure_btn).performClick();
		screen.run(1000);
		List<Map<String, Object>> records = server.table("records");
		assertFalse(records.isEmpty());
		String end = String.valueOf(records.get(0).get("recordEndTime"));
		assertTrue(end, end.compareTo(String.valueOf(records.get(0).get("createTime"))) >= 0);
	}

	/** The guard page on screen: the one listening to the clip. */
	private static HomeGuardFragment guardFragment() throws Exception {
		Field listeners = DeviceManager.class.getDeclaredField("listeners");
		listeners.setAccessible(true);
		for (Object listener : (List<?>) listeners.get(DeviceManager.requireInstance())) {
			if (listener instanceof HomeGuardFragment) {
				return (HomeGuardFragment) listener;
			}
		}
		return null;
	}
}
