package com.jallario.gh.activity;

import static com.jallario.gh.activity.ManagerScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jallario.gh.R;
import com.jallario.gh.config.Preferences;
import com.jallario.gh.model.UserdataBean;
import com.jallario.gh.util.QMJKCloudUtil;
import com.mimeren.qmjkcloud.common.CloudPrefs;
import com.mimeren.qmjkcloud.util.AudioProbe;

import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.FingerClipStandIn;
import standin.FingerClipTrackShadow;
import standin.ServerStandIn;

/** A managed user's check with the finger clip: from the list's test button to the uploaded result. */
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
	public void measuresUploadsAndShowsTheAverages() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		String userId = server.addAccount("13800000081", "123456",
				Map.of("managerId", 601, "userName", "李雷", "height", 175, "weight", 70, "birth", "1980"));
		Preferences.getInstance(app).setManagerId(601);
		QMJKCloudUtil.getInstance(app);
		waitFor(() -> server.table("requests").stream().anyMatch(r -> "loginCloudApp.do".equals(r.get("name"))), 10);
		Thread.sleep(300);
		// behind the SDK's licence check (refused above): the state a passed registration leaves
		CloudPrefs.getInstance().setCloudRegSuccess(true);
		AudioProbe.channelConfig = AudioFormat.CHANNEL_IN_MONO;
		AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
		FingerClipStandIn clip = FingerClipStandIn.install();
		clip.setReadings(70, 97, 2.5, 16);
		clip.plugIn(app);
		try {
			// the clip's id is read when it is plugged in
			waitFor(() -> false, 2);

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

			MonitorActivity monitor = Robolectric.buildActivity(MonitorActivity.class, started[0]).setup().get();
			monitor.findViewById(R.id.mon_btn).performClick();
			Intent[] result = new Intent[1];
			waitFor(() -> (result[0] = shadowOf(monitor).getNextStartedActivity()) != null, 90);
			assertNotNull("no result after the 60 s check", result[0]);
			assertEquals(MonitorResultActivity.class.getName(), result[0].getComponent().getClassName());

			UserdataBean data = (UserdataBean) result[0].getSerializableExtra("dataBean");
			assertTrue("rate " + data.getRate(), Math.abs(data.getRate() - 70) <= 3);
			assertTrue("oxygen " + data.getOxygen(), Math.abs(data.getOxygen() - 97) <= 2);
			assertEquals(22.9, data.getBmi(), 0.001);
			Map<String, Object> record = server.table("records").get(0);
			assertEquals(userId, record.get("userId"));
			assertEquals((long) data.getRate(), ((Number) record.get("rate")).longValue());
			// the pulse-wave transit time and the wave width are averaged and sent, not zeros
			assertTrue("pwtt " + record.get("pwtt"), ((Number) record.get("pwtt")).doubleValue() > 0);
			assertTrue("waveWidth " + record.get("waveWidth"), ((Number) record.get("waveWidth")).doubleValue() > 0);

			MonitorResultActivity shown = Robolectric.buildActivity(MonitorResultActivity.class, result[0]).setup().get();
			assertEquals(String.valueOf(data.getRate()), ((TextView) shown.findViewById(R.id.res_rate)).getText().toString());
			assertEquals("李雷", ((TextView) shown.findViewById(R.id.result_name)).getText().toString());
		} finally {
			clip.unplug(app);
			clip.uninstall();
		}
	}
}
