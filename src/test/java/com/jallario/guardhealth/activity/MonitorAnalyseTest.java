package com.jallario.guardhealth.activity;

import static com.jallario.guardhealth.activity.StoredRecords.open;
import static com.jallario.guardhealth.activity.StoredRecords.run;
import static com.jallario.guardhealth.activity.StoredRecords.text;
import static com.jallario.guardhealth.activity.StoredRecords.texts;
import static com.jallario.guardhealth.activity.StoredRecords.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jallario.gh.R;
import com.jallario.gh.bean.MonitorDataBean;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.ServerStandIn;

/** One check analysed against the reference ranges: the analyse screen, its reasons, its share, the PI screens. */
@RunWith(RobolectricTestRunner.class)
public class MonitorAnalyseTest {

	private static ServerStandIn server;

	@BeforeClass
	public static void serve() {
		server = ServerStandIn.start();
		server.pointAppAtMe();
		Map<String, Object> tip = new LinkedHashMap<>();
		tip.put("type", 2L);
		tip.put("title", "控制盐的摄入");
		tip.put("content", "每日食盐不超过6克");
		server.insert("healthTips", tip);
	}

	@AfterClass
	public static void stop() {
		server.stop();
	}

	private static MonitorDataBean check(int high, int low, int rate, int oxygen, int breath, float sugar, int sugarPos) {
		MonitorDataBean bean = new MonitorDataBean();
		bean.setMonitorHigh(high);
		bean.setMonitorLow(low);
		bean.setMonitorRate(rate);
		bean.setMonitorOxygen(oxygen);
		bean.setMonitorBreath(breath);
		bean.setPi(3.46f);
		bean.setBloodSugar(sugar);
		bean.setBloodSugarPos(sugarPos);
		bean.setRecordEndTime("2024-03-08 14:30:15");
		return bean;
	}

	/** Opened from the monitor page (type 3): today's stored check, its findings and the tips; sharing offers the choice and opens the share screen. */
	@Test
	public void todaysCheckIsAnalysedAndShared() throws Exception {
		String now = StoredRecords.now();
		new StoredRecords(server).add(1, 70, 97, 150, 85, 3.5, 16, now, now).upload();

		MonitorAnalyseActivity screen = open(MonitorAnalyseActivity.class, new Intent().putExtra("type", 3).putExtra("userSelection", false));
		waitFor(() -> text(screen, R.id.sysvalue_tv).equals("150") && screen.healthTipAdapter.getCount() == 1);
		assertEquals("85", text(screen, R.id.diavalue_tv));
		assertEquals("65", text(screen, R.id.s_dvalue_tv));
		assertEquals("70", text(screen, R.id.hrvalue_tv));
		assertEquals("根据本次体检结果显示:高压值偏高;脉压差偏高其他各项指标均在参考值范围内", text(screen, R.id.analyseresult_tv));

		screen.findViewById(R.id.add_rl).performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		popup.getContentView().findViewById(R.id.weixinshare_ll).performClick();
		Intent share = shadowOf(screen).getNextStartedActivity();
		assertEquals(MonitorAnalyseShareActivity.class.getName(), share.getComponent().getClassName());
		MonitorAnalyseShareActivity shareScreen = open(MonitorAnalyseShareActivity.class, share);
		run(500);
		assertEquals("张**", text(shareScreen, R.id.name_tv));
	}

	/** From a health report ("fromhealthreport" with the record): the record's own values, the glucose limit set by when it was taken. */
	@Test
	public void reportRecordIsJudgedByItsGlucoseLimit() throws Exception {
		new StoredRecords(server);
		MonitorAnalyseActivity fasting = open(MonitorAnalyseActivity.class,
				new Intent().putExtra("type", "fromhealthreport").putExtra("data", check(120, 80, 45, 97, 16, 7.0f, 1)));
		assertEquals("详细记录", text(fasting, R.id.titleleft_tv));
		assertEquals("2024-03-08 14:30", text(fasting, R.id.time_tv));
		assertEquals("3.5", text(fasting, R.id.pivalue_tv));
		assertEquals("根据本次体检结果显示:心率值偏低;血糖偏高其他各项指标均在参考值范围内", text(fasting, R.id.analyseresult_tv));
		assertEquals("2.78-6.1", text(fasting, R.id.bsstandvalue_tv));

		MonitorAnalyseActivity afterMeal = open(MonitorAnalyseActivity.class,
				new Intent().putExtra("type", "fromhealthreport").putExtra("data", check(120, 80, 70, 97, 16, 7.0f, 2)));
		assertEquals("根据本次体检结果显示:各项指标均在参考值范围内", text(afterMeal, R.id.analyseresult_tv));
		assertEquals("2.78-7.8", text(afterMeal, R.id.bsstandvalue_tv));
	}

	/** A fast breath goes straight to the reasons (getHealthReason.do), keeping only the reasons of its level. */
	@Test
	public void fastBreathLeadsToItsReasons() throws Exception {
		new StoredRecords(server);
		for (Object[] row : new Object[][] { { 1L, "呼吸稍快", "轻度运动后" }, { 2L, "呼吸过快", "发热%肺部疾病" } }) {
			Map<String, Object> reason = new LinkedHashMap<>();
			reason.put("type", 8L);
			reason.put("seri", row[0]);
			reason.put("title", row[1]);
			reason.put("content", row[2]);
			server.insert("healthReasons", reason);
		}
		MonitorAnalyseActivity screen = open(MonitorAnalyseActivity.class,
				new Intent().putExtra("type", "fromhealthreport").putExtra("data", check(120, 80, 70, 97, 22, 5.0f, 1)));
		TextView reason = screen.findViewById(R.id.analysereason_tv);
		Spanned text = (Spanned) reason.getText();
		text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(reason);
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(ReasonReportActivity.class.getName(), next.getComponent().getClassName());

		ReasonReportActivity reasons = open(ReasonReportActivity.class, next);
		waitFor(() -> texts(reasons.reasonListLayout).contains("呼吸稍快"));
		assertFalse(texts(reasons.reasonListLayout).contains("呼吸过快"));
	}

	/** The low-PI and unplugged screens open as the monitor opens them and close with their back button. */
	@Test
	public void piScreensCloseWithBack() throws InterruptedException {
		PiAnalysActivity pi = open(PiAnalysActivity.class, new Intent().putExtra("out", "out"));
		pi.findViewById(R.id.backpi_rl).performClick();
		assertTrue(pi.isFinishing());
		Thread.sleep(600); // the app drops a second click within 500 ms
		OutAnalyActivity out = open(OutAnalyActivity.class, new Intent());
		out.findViewById(R.id.backp_rl).performClick();
		assertTrue(out.isFinishing());
	}
}
