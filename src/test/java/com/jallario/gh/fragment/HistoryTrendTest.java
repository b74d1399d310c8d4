package com.jallario.gh.fragment;

import static com.jallario.guardhealth.activity.StoredRecords.open;
import static com.jallario.guardhealth.activity.StoredRecords.run;
import static com.jallario.guardhealth.activity.StoredRecords.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.jallario.gh.R;
import com.jallario.guardhealth.activity.HealthReportActivity;
import com.jallario.guardhealth.activity.MainActivityV2;
import com.jallario.guardhealth.activity.StoredRecords;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.ServerStandIn;

/** The Report tab's trend view (HistoryMonitorTrendFragment): the period tabs and the way to the health report. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTrendTest {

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

	private static Intent reportOf(MainActivityV2 main, int tab) throws Exception {
		if (tab != 0) {
			main.findViewById(tab).performClick();
			run(2500);
		}
		main.findViewById(R.id.healthreport_btn).performClick();
		return shadowOf(main).getNextStartedActivity();
	}

	/** With today's checks stored, each period tab loads its trend and the report button opens that period's report with data. */
	@Test
	public void periodTabsLoadTrendsAndOpenReports() throws Exception {
		String now = StoredRecords.now();
		new StoredRecords(server).add(1, 70, 97, 150, 85, 3.5, 16, now, now).add(1, 90, 96, 120, 80, 2.5, 18, now, now).upload();
		MainActivityV2 main = open(MainActivityV2.class, new Intent());
		main.findViewById(R.id.report_page_layout).performClick();
		waitFor(() -> main.findViewById(R.id.historyrecordlchart0) != null);
		run(2500);
		assertEquals(View.GONE, main.findViewById(R.id.no_data_rl).getVisibility());
		Intent day = reportOf(main, 0);
		assertEquals(HealthReportActivity.class.getName(), day.getComponent().getClassName());
		assertEquals(1, day.getIntExtra("type", 0));
		assertTrue(day.getBooleanExtra("haveData", false));
		Thread.sleep(1100); // the tabs drop a tap within 1 s of the last
		Intent week = reportOf(main, R.id.healthrecordweek_tv);
		assertEquals(2, week.getIntExtra("type", 0));
		assertTrue(week.getBooleanExtra("haveData", false));
		Thread.sleep(1100);
		Intent month = reportOf(main, R.id.healthrecordmonth_tv);
		assertEquals(3, month.getIntExtra("type", 0));
		assertTrue(month.getBooleanExtra("haveData", false));
		Thread.sleep(1100);
		Intent year = reportOf(main, R.id.healthrecordyear_tv);
		assertEquals(20, year.getIntExtra("type", 0));
		assertTrue(year.getBooleanExtra("haveData", false));
	}

	/** With nothing stored the trend shows the empty state and the report opens without data. */
	@Test
	public void emptyHistoryShowsNoData() throws Exception {
		new StoredRecords(server);
		MainActivityV2 main = open(MainActivityV2.class, new Intent());
		main.findViewById(R.id.report_page_layout).performClick();
		waitFor(() -> main.findViewById(R.id.no_data_rl) != null && main.findViewById(R.id.no_data_rl).getVisibility() == View.VISIBLE);
		assertFalse(reportOf(main, 0).getBooleanExtra("haveData", true));
	}
}
