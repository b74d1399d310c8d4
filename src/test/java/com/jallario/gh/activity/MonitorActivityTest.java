package com.jallario.gh.activity;

import static com.jallario.gh.activity.ManagerScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.jallario.gh.R;
import com.jallario.gh.config.Preferences;
import com.jallario.gh.util.QMJKCloudUtil;
import com.mimeren.qmjkcloud.common.CloudPrefs;

import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import standin.FingerClipStandIn;
import standin.FingerClipTrackShadow;
import standin.ServerStandIn;

/** A managed user's check with the finger clip: from the list's test button to the SDK's licence refusal. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FingerClipTrackShadow.class)
public class MonitorActivityTest {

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
	public void checkStopsAtTheSdkLicenceRefusal() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		server.addAccount("13800000081", "123456",
				Map.of("managerId", 601, "userName", "李雷", "height", 175, "weight", 70, "birth", "1980"));
		Preferences.getInstance(app).setManagerId(601);
		FingerClipStandIn clip = FingerClipStandIn.install();
		clip.setReadings(70, 97, 2.5, 16);
		clip.plugIn(app);
		try {
			UserActivity users = Robolectric.buildActivity(UserActivity.class,
					new Intent(app, UserActivity.class).putExtra("authBean", ManagerScreens.allowedAll())).setup().get();
			ListView list = users.findViewById(R.id.userlist);
			waitFor(() -> list.getAdapter() != null, 10);
			View row = list.getAdapter().getView(0, null, list);
			row.findViewById(R.id.item_gotest_nor).performClick();
			Intent[] started = new Intent[1];
			waitFor(() -> (started[0] = shadowOf(users).getNextStartedActivity()) != null, 10);
			assertNotNull("the cloud sign-in of the user opens the check", started[0]);
			assertEquals(MonitorActivity.class.getName(), started[0].getComponent().getClassName());

			// the SDK's app registration (a licence check) is refused by the cloud, so the check stops there
			MonitorActivity monitor = Robolectric.buildActivity(MonitorActivity.class, started[0]).setup().get();
			monitor.findViewById(R.id.mon_btn).performClick();
			waitFor(() -> ShadowToast.getTextOfLatestToast() != null, 5);
			assertEquals("APPID或者APPKEY不正确，请检查", ShadowToast.getTextOfLatestToast());
			assertTrue(server.table("requests").stream().anyMatch(r -> "loginCloudApp.do".equals(r.get("name"))));
			assertFalse(CloudPrefs.getInstance().isCloudRegSuccess());
			assertFalse(QMJKCloudUtil.getInstance(app).getDeviceManager().isChecking());
			waitFor(() -> false, 3);
			assertNull("no result screen", shadowOf(monitor).getNextStartedActivity());
			assertTrue(server.table("records").isEmpty());
		} finally {
			clip.unplug(app);
			clip.uninstall();
		}
	}
}
