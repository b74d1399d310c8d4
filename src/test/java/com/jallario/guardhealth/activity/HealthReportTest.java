package com.jallario.guardhealth.activity;

import static com.jallario.guardhealth.activity.StoredRecords.open;
import static com.jallario.guardhealth.activity.StoredRecords.text;
import static com.jallario.guardhealth.activity.StoredRecords.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.jallario.gh.R;
import com.jallario.gh.bean.MonitorDataBean;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.ServerStandIn;

/** The day, week, month and year health reports over the checks stored on the server. */
@RunWith(RobolectricTestRunner.class)
public class HealthReportTest {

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

	/** Today's report counts the checks out of range (guard records left out); a row opens its analysis; share reaches the share screen. */
	@Test
	public void dayReportCountsTodaysChecks() throws Exception {
		String now = StoredRecords.now();
		new StoredRecords(server).add(1, 70, 97, 150, 85, 3.5, 16, now, now).add(1, 110, 97, 120, 80, 3.5, 16, now, now)
				.add(3, 40, 80, 120, 80, 3.5, 16, now, now).upload();

		HealthReportActivity report = open(HealthReportActivity.class, new Intent().putExtra("type", 1).putExtra("haveData", true));
		waitFor(() -> report.adapter.getCount() == 2);
		assertEquals("日健康报告", text(report, R.id.reporttitle_tv));
		assertEquals("今日共体检2次,体检结果显示：心率超出参考值范围1次;血压超出参考值范围1次;(其他)各项指标均在参考值范围内正常波动。",
				text(report, R.id.reportsummer_tv));

		ListView list = report.findViewById(R.id.content_view);
		list.performItemClick(null, 1, 1);
		Intent detail = shadowOf(report).getNextStartedActivity();
		assertEquals("fromhealthreport", detail.getStringExtra("type"));
		assertEquals(150, ((MonitorDataBean) detail.getSerializableExtra("data")).getMonitorHigh());

		report.findViewById(R.id.add_rl).performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		popup.getContentView().findViewById(R.id.weixinshare_ll).performClick();
		Intent share = shadowOf(report).getNextStartedActivity();
		assertEquals(HealthReportShareActivity.class.getName(), share.getComponent().getClassName());
		open(HealthReportShareActivity.class, share);
	}

	/** The year report takes in last month's check, the day report does not; with no data the month report says so. */
	@Test
	public void periodsTakeTheirOwnChecks() throws Exception {
		java.util.Calendar day = java.util.Calendar.getInstance();
		day.add(java.util.Calendar.DAY_OF_YEAR, -20);
		String earlier = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(day.getTime());
		String now = StoredRecords.now();
		new StoredRecords(server).add(1, 70, 90, 120, 80, 3.5, 16, earlier, earlier).add(1, 70, 97, 120, 80, 0.5, 16, now, now).upload();

		HealthReportActivity month = open(HealthReportActivity.class, new Intent().putExtra("type", 3).putExtra("haveData", true));
		waitFor(() -> month.adapter.getCount() == 2);
		assertEquals("本月共体检2次,体检结果显示：血氧超出参考值范围1次;PI超出参考值范围1次;(其他)各项指标均在参考值范围内正常波动。",
				text(month, R.id.reportsummer_tv));
		HealthReportActivity today = open(HealthReportActivity.class, new Intent().putExtra("type", 1).putExtra("haveData", true));
		waitFor(() -> today.adapter.getCount() == 1);

		HealthReportActivity empty = open(HealthReportActivity.class, new Intent().putExtra("type", 20).putExtra("haveData", false));
		assertEquals("年健康报告", text(empty, R.id.reporttitle_tv));
		assertEquals("本年未进行过体检，暂无数据!", text(empty, R.id.reportsummer_tv));
	}
}
