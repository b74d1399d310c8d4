package com.jallario.guardhealth.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import com.jallario.gh.R;
import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.bean.MonitorDataBean;
import com.jallario.gh.manager.DeviceManager;

import java.time.Duration;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.FingerClipStandIn;
import standin.FingerClipTrackShadow;
import standin.ServerStandIn;

/** Blood-pressure calibration from DeviceManager's PWTT sums, stored through updatePersonalAdjust.do. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FingerClipTrackShadow.class)
public class AdjustParamsActivityTest {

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
			Thread.sleep(400);
		}
	}

	@Test
	public void calibrationStoresTheAdjustedValue() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		String userId = server.addAccount("13800000002", "123456", null);
		UserPrefs.getInstance(app).setUserId(userId);
		// a check with the clip fills DeviceManager's PWTT sums
		FingerClipStandIn clip = FingerClipStandIn.install();
		AudioManager audio = (AudioManager) app.getSystemService(AudioManager.class);
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
		clip.plugIn(app);
		idle(4);
		DeviceManager devices = DeviceManager.requireInstance();
		devices.startMonitor();
		idle(24);
		devices.stopMonitor();
		clip.uninstall();
		assertTrue("no PWTT measured", devices.getPwttCount() > 0);
		double expected = devices.getPwttSum() / devices.getPwttCount() * 0.443 + 120;

		Intent intent = new Intent(app, AdjustParamsActivity.class).putExtra("id", 7).putExtra("data", new MonitorDataBean());
		AdjustParamsActivity activity = Robolectric.buildActivity(AdjustParamsActivity.class, intent).setup().get();
		((EditText) activity.findViewById(R.id.systolic_et)).setText("120");
		((EditText) activity.findViewById(R.id.diatolic_et)).setText("80");
		((CheckBox) activity.findViewById(R.id.nonedisease_cb)).setChecked(true);
		activity.findViewById(R.id.adjust_tv).performClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		confirm.findViewById(R.id.sure_btn).performClick();
		idle(4);

		Map<String, Object> account = server.table("accounts").get(0);
		assertEquals(expected, ((Number) account.get("personalAdjust")).doubleValue(), 1e-6);
		assertEquals((float) expected, UserPrefs.getInstance().getPersonalAdjust(), 1e-3f);
		assertEquals(120, activity.measureRecord.getMonitorHigh());
		assertTrue(activity.isFinishing());
	}

	/** ToastUtil shows its text in a view of its own. */
	private static String toast() {
		return ((android.widget.TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.message_tv)).getText().toString();
	}

	/** The checks run in order and stop at the first failure; nothing is sent before they pass. */
	@Test
	public void entriesAreCheckedInOrderBeforeAnythingIsSent() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdjustParamsActivity.class).putExtra("data", new MonitorDataBean());
		AdjustParamsActivity activity = Robolectric.buildActivity(AdjustParamsActivity.class, intent).setup().get();
		String[][] cases = { { "", "80", "高压不可为空!" }, { "120", "", "低压不可为空!" },
				{ "261", "80", "高压值超出合理范围(60-260)，请重新输入！" }, { "120", "80", "请先选择血压疾病情况" } };
		for (String[] c : cases) {
			((EditText) activity.findViewById(R.id.systolic_et)).setText(c[0]);
			((EditText) activity.findViewById(R.id.diatolic_et)).setText(c[1]);
			Thread.sleep(510);
			activity.findViewById(R.id.adjust_tv).performClick();
			assertEquals(c[2], toast());
		}
		((CheckBox) activity.findViewById(R.id.have_sys_cb)).setChecked(true);
		Thread.sleep(510);
		activity.findViewById(R.id.adjust_tv).performClick();
		assertEquals("请先选择用药情况", toast());
		((CheckBox) activity.findViewById(R.id.nonemedicine_cb)).setChecked(true);
		((EditText) activity.findViewById(R.id.diatolic_et)).setText("20");
		Thread.sleep(510);
		activity.findViewById(R.id.adjust_tv).performClick();
		assertEquals("低压值超出合理范围(30-180)，请重新输入！", toast());
		assertEquals(-1, activity.adjustedValue, 0);
	}
}
