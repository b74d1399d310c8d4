package com.jallario.gh.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.jallario.gh.R;
import com.jallario.guardhealth.activity.GuardAnalyseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;

import standin.ServerStandIn;

/** A guard session on MainActivity's Monitor tab that ends when the finger clip is unplugged. */
@RunWith(RobolectricTestRunner.class)
public class GuardUnplugTest {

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
	public void unpluggingEndsTheSessionOnceWithItsEndTime() throws Exception {
		ClipMainScreen screen = ClipMainScreen.open(server, 70, 97, 2.0, 16);
		screen.click(R.id.guard_tv);
		screen.run(3000);
		screen.click(R.id.controlmonitor_btn);
		// two minutes of readings, which come once a second of wall time: two averaged records
		screen.run(ClipMainScreen.SPEED * 130000L);
		screen.clip.unplug(screen.activity);
		screen.run(3000);

		int uploads = 0;
		for (Map<String, Object> request : server.table("requests")) {
			if ("uploadUserDataList.do".equals(request.get("name"))) {
				uploads++;
			}
		}
		assertEquals(1, uploads);
		List<Map<String, Object>> records = server.table("records");
		assertFalse(records.isEmpty());
		String end = String.valueOf(records.get(0).get("recordEndTime"));
		assertFalse(end.isEmpty());
		for (Map<String, Object> record : records) {
			assertEquals(end, record.get("recordEndTime"));
		}
		List<Intent> analyses = new ArrayList<>();
		ShadowApplication app = shadowOf(screen.activity.getApplication());
		for (Intent started = app.getNextStartedActivity(); started != null; started = app.getNextStartedActivity()) {
			if (GuardAnalyseActivity.class.getName().equals(started.getComponent().getClassName())) {
				analyses.add(started);
			}
		}
		assertEquals(1, analyses.size());
		assertEquals(end, analyses.get(0).getStringExtra("healthtiptime"));
	}
}
