package com.jallario.guardhealth.activity;

import static com.jallario.guardhealth.activity.StoredRecords.open;
import static com.jallario.guardhealth.activity.StoredRecords.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListAdapter;

import com.jallario.chart.view.HorizontalList;
import com.jallario.gh.R;
import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.manager.CacheManager;
import com.jallario.gh.bean.MonitorDataBean;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.ServerStandIn;

/** The health record summary's list: the checks the phone stored for the logged-in user. */
@RunWith(RobolectricTestRunner.class)
public class HealthRecordListTest {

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

	private static MonitorDataBean check(int rate, int oxygen, String time) {
		MonitorDataBean bean = new MonitorDataBean();
		bean.setDataBaseType(17);
		bean.setMonitorType(1);
		bean.setMonitorRate(rate);
		bean.setMonitorOxygen(oxygen);
		bean.setMonitorHigh(120);
		bean.setMonitorLow(80);
		bean.setCreateDate(time);
		bean.setRecordStartTime(time);
		bean.setRecordEndTime(time);
		return bean;
	}

	/** Two checks stored as the check screens store them (type 17, under the account or the current user's id) are both listed. */
	@Test
	public void listShowsTheChecksStoredOnThePhone() throws Exception {
		StoredRecords user = new StoredRecords(server);
		CacheManager cache = CacheManager.getInstance(user.app);
		UserPrefs prefs = UserPrefs.getInstance(user.app);
		// as HomeMonitorFragmentV2 and HomeDelayHandler store them
		cache.addRecord(prefs.getUserAccount(), 17, check(72, 98, "2024-03-08 09:00:00"));
		cache.addRecord(prefs.getCurrentUserId(), 17, check(66, 96, "2024-03-09 10:30:00"));

		MyHealthRecordSumActivity sum = open(MyHealthRecordSumActivity.class, new Intent());
		waitFor(() -> sum.recordAdapter.getCount() > 0);
		MonitorDataBean[] records = sum.recordAdapter.getRecords();
		assertEquals(2, records.length);
		assertEquals(java.util.Set.of(72, 66), java.util.Set.of(records[0].getMonitorRate(), records[1].getMonitorRate()));
		// each reading under its own name
		ListAdapter cells = ((HorizontalList) sum.recordAdapter.getView(0, null, null).findViewById(R.id.history_monitor_hl)).getAdapter();
		StringBuilder shown = new StringBuilder();
		for (int i = 0; i < 3; i++) {
			shown.append(StoredRecords.texts(cells.getView(i, null, null)));
		}
		assertEquals("血压 | 120/80 | 血氧 | " + records[0].getMonitorOxygen() + " | 心率 | " + records[0].getMonitorRate() + " | ", shown.toString());
	}
}
