package com.jallario.guardhealth.activity;

import static com.jallario.guardhealth.activity.StoredRecords.open;
import static com.jallario.guardhealth.activity.StoredRecords.run;
import static com.jallario.guardhealth.activity.StoredRecords.text;
import static com.jallario.guardhealth.activity.StoredRecords.texts;
import static com.jallario.guardhealth.activity.StoredRecords.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.jallario.gh.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.ServerStandIn;

/** The report after guard monitoring: the last session's five charts, out-of-range counts and its share. */
@RunWith(RobolectricTestRunner.class)
public class GuardAnalyseTest {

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

	private static Intent interrupted() {
		return new Intent().putExtra("type", 3).putExtra("interupt", true);
	}

	/** Opened as the guard page opens it after an interrupted session: the last session's counts, span and averages; share reaches the share screen. */
	@Test
	public void lastSessionIsCountedAndShared() throws Exception {
		StoredRecords records = new StoredRecords(server);
		String day = "2024-05-06 ";
		records.add(3, 150, 80, 120, 80, 3, 30, day + "08:00:00", day + "08:10:00").upload();
		// the last session: each record's own time, the session's start and end
		int[][] readings = { { 70, 97, 16 }, { 110, 97, 16 }, { 55, 92, 16 }, { 80, 97, 25 } };
		String[] times = { "10:00:00", "10:30:00", "11:00:00", "11:30:00" };
		for (int i = 0; i < 4; i++) {
			records.add(3, readings[i][0], readings[i][1], 120, 80, 3, readings[i][2], day + "09:50:00", day + "11:30:00", day + times[i]);
		}
		records.upload();

		GuardAnalyseActivity screen = open(GuardAnalyseActivity.class, interrupted());
		waitFor(() -> screen.dataReady);
		assertEquals("本次共监护1小时30分钟,监护结果显示:有心率,血氧,呼吸频率在参考值范围外波动;其他各项指标均在参考值范围内正常波动。",
				text(screen, R.id.guard_result_tv));
		assertEquals("心率超出参考值2次", text(screen, R.id.hrabtext_tv));
		assertEquals("血氧超出参考值1次", text(screen, R.id.oxyabtext_tv));
		assertEquals("呼吸频率超出参考值1次", text(screen, R.id.brabtext_tv));
		assertEquals("2024-05-06 10:00-11:30", text(screen, R.id.time_tv));
		assertEquals("平均值:78", screen.heartRateChart.getAverageText());
		assertEquals("平均值:120/80", screen.bloodPressureChart.getAverageText());

		screen.findViewById(R.id.add_rl).performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		popup.getContentView().findViewById(R.id.weixinshare_ll).performClick();
		Intent share = shadowOf(screen).getNextStartedActivity();
		assertEquals(GuardAnalyseShareActivity.class.getName(), share.getComponent().getClassName());
		GuardAnalyseShareActivity shareScreen = open(GuardAnalyseShareActivity.class, share);
		run(500);
		assertTrue(texts(shareScreen.getWindow().getDecorView()).contains("心率超出参考值2次"));
	}

	/** Readings all above 100 (systolic 130 and 140): the share screen's minimum is the lowest reading, not 100. */
	@Test
	public void shareShowsTheLowestReadingAsMinimum() throws Exception {
		StoredRecords records = new StoredRecords(server);
		String day = "2024-05-07 ";
		records.add(3, 70, 97, 130, 80, 3, 16, day + "09:00:00", day + "09:30:00", day + "09:00:00");
		records.add(3, 80, 97, 140, 85, 3, 16, day + "09:00:00", day + "09:30:00", day + "09:30:00");
		records.upload();

		GuardAnalyseActivity screen = open(GuardAnalyseActivity.class, interrupted());
		waitFor(() -> screen.dataReady);
		screen.findViewById(R.id.add_rl).performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		popup.getContentView().findViewById(R.id.weixinshare_ll).performClick();
		GuardAnalyseShareActivity shareScreen = open(GuardAnalyseShareActivity.class, shadowOf(screen).getNextStartedActivity());
		run(500);
		assertEquals("最小值:130/80", shareScreen.bloodPressureChart.getMinText());
		assertEquals("最大值:140/85", shareScreen.bloodPressureChart.getMaxText());
		assertEquals("最小值:70", shareScreen.heartRateChart.getMinText());
	}

	/** With no guard session stored the screen shows the app's own "not monitored" hint. */
	@Test
	public void noSessionShowsNotMonitored() throws Exception {
		new StoredRecords(server);
		GuardAnalyseActivity screen = open(GuardAnalyseActivity.class, interrupted());
		waitFor(() -> screen.findViewById(R.id.unloginsign_ll).getVisibility() == View.VISIBLE);
		assertEquals("您还未进行过监护，请返回监护。", text(screen, R.id.unlogintext_tv));
	}
}
