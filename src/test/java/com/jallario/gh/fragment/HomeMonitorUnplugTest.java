package com.jallario.gh.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.jallario.gh.R;
import com.jallario.gh.manager.DeviceManager;
import com.jallario.guardhealth.activity.PiAnalysActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.ServerStandIn;

/** Pulling the finger clip out of the jack in the middle of a check. */
@RunWith(RobolectricTestRunner.class)
public class HomeMonitorUnplugTest {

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
	public void unplugMidCheckInterruptsIt() throws Exception {
		ClipMainScreen screen = ClipMainScreen.open(server, 72, 98, 2.5, 16);
		screen.click(R.id.controlmonitor_btn);
		screen.run(15000);
		assertTrue(DeviceManager.requireInstance().isMonitoring());

		screen.clip.unplug(screen.activity);
		screen.run(2000);

		assertFalse(DeviceManager.requireInstance().isMonitoring());
		assertEquals("体检被中断", ClipMainScreen.latestToast());
		Intent next = shadowOf(screen.activity).getNextStartedActivity();
		assertEquals(PiAnalysActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("out", next.getStringExtra("out"));
		assertEquals(View.VISIBLE, screen.activity.findViewById(R.id.monitorcontrol_ll).getVisibility());
		assertEquals("60", screen.text(R.id.anim_tv));
		assertTrue(server.table("records").isEmpty());
	}
}
