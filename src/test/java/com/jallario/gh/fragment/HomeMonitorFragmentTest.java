package com.jallario.gh.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.jallario.gh.R;
import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.manager.DeviceManager;
import com.jallario.guardhealth.activity.MainActivity;
import com.jallario.guardhealth.activity.MonitorAnalyseActivity;
import com.jallario.guardhealth.activity.PiAnalysActivity;
import com.jallario.guardhealth.activity.UserInfoDetailActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import standin.ServerStandIn;

/** The 60-second check on the Monitor tab of MainActivity, with the finger clip on the jack. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeMonitorFragmentTest {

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
	public void checkShowsWhatTheClipPlayedDrawsTheWaveAndUploadsTheRecord() throws Exception {
		ClipMainScreen screen = ClipMainScreen.open(server, 75, 97, 2.5, 16);
		assertFalse("the id is read at plug-in", DeviceManager.getDeviceId().isEmpty());
		screen.run(1000); // the id read's session ends, as it has before a user taps start
		screen.click(R.id.controlmonitor_btn);
		screen.run(30000);
		assertTrue("the pulse wave is drawn with its beats, not near flat", screen.waveHeights(R.id.wave_gd) > 8);
		screen.run(40000);

		assertEquals(75, Integer.parseInt(screen.text(R.id.hrvalue_tv)), 3);
		assertEquals(97, Integer.parseInt(screen.text(R.id.oxygenvalue_tv)), 2);
		assertEquals(16, Integer.parseInt(screen.text(R.id.brvalue_tv)), 3);
		assertEquals(2.5, Double.parseDouble(screen.text(R.id.pivalue_tv)), 0.6);
		List<Map<String, Object>> records = server.table("records");
		assertEquals(1, records.size());
		Map<String, Object> record = records.get(0);
		assertEquals(75, ((Number) record.get("rate")).intValue(), 3);
		assertEquals(97, ((Number) record.get("oxygen")).intValue(), 2);
		assertEquals(16, ((Number) record.get("breath")).intValue(), 3);
		assertTrue(((Number) record.get("highPressure")).intValue() > ((Number) record.get("lowPressure")).intValue());
		assertEquals("1", String.valueOf(server.table("deviceIssues").get(0).get("monitorResult")));
		List<String> names = new ArrayList<>();
		for (Map<String, Object> request : server.table("requests")) {
			names.add(String.valueOf(request.get("name")));
		}
		assertTrue(names.toString(), names.contains("getBPModelByUserIdV2.do") && names.contains("addBPLow.do"));
		Intent next = shadowOf(screen.activity).getNextStartedActivity();
		assertEquals(MonitorAnalyseActivity.class.getName(), next.getComponent().getClassName());

		// a later check on the same screen, cut short by unplugging the clip
		screen.click(R.id.controlmonitor_btn);
		screen.run(15000);
		screen.clip.unplug(screen.activity);
		screen.run(2000);
		assertEquals("体检被中断", ClipMainScreen.latestToast());
		assertEquals(PiAnalysActivity.class.getName(), shadowOf(screen.activity).getNextStartedActivity().getComponent().getClassName());
	}

	/**
	 * The age cleared on the profile screen, then start tapped without the clip: the report of that
	 * start (insertDeviceIssue.do) is followed by the user's own blood pressure (addBPLow.do), which
	 * goes without the age.
	 */
	@Test
	public void checkWithoutAgeStillSendsTheUsersBloodPressure() throws Exception {
		String userId = ClipMainScreen.logIn(server, "13800000001");
		UserPrefs prefs = UserPrefs.getInstance(RuntimeEnvironment.getApplication());
		prefs.setInfoHigh("150");
		prefs.setInfoLow("95");
		UserInfoDetailActivity detail = Robolectric.buildActivity(UserInfoDetailActivity.class, new Intent()).setup().get();
		((EditText) detail.findViewById(R.id.detail_age)).setText("");
		detail.findViewById(R.id.tv_right).performClick();
		FriendCircleTest.waitFor(detail::isFinishing);
		assertTrue(detail.isFinishing());
		assertEquals("", prefs.getAge());

		MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
		main.findViewById(R.id.controlmonitor_btn).performClick();
		assertEquals("请将设备插入手机", ClipMainScreen.latestToast());
		// the stand-in keeps what addBPLow.do sent on the account
		FriendCircleTest.waitFor(() -> "95".equals(String.valueOf(account(userId).get("infoLow"))));
		assertEquals("95", String.valueOf(account(userId).get("infoLow")));
		assertEquals("150", String.valueOf(account(userId).get("infoHigh")));
	}

	private static Map<String, Object> account(String userId) {
		return server.table("accounts").stream().filter(r -> userId.equals(String.valueOf(r.get("userId")))).findFirst().get();
	}
}
