package com.jallario.guardhealth.activity;

import static com.jallario.guardhealth.activity.StoredRecords.open;
import static com.jallario.guardhealth.activity.StoredRecords.run;
import static com.jallario.guardhealth.activity.StoredRecords.text;
import static com.jallario.guardhealth.activity.StoredRecords.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.jallario.gh.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.ServerStandIn;

/** The user's history screens: blood pressure, glucose and uric acid values (getBP/BS/UA.do) and the health record summary. */
@RunWith(RobolectricTestRunner.class)
public class HealthRecordHistoryTest {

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

	/** Opened from the blood pressure and uric acid edits, the history lists the stored values newest first. */
	@Test
	public void historyListsStoredValues() throws Exception {
		new StoredRecords(server).add(1, 70, 97, 130, 85, 3.5, 16, "2024-03-08 14:30:15", "2024-03-08 14:30:15")
				.add(1, 70, 97, 0, 0, 3.5, 16, "2024-03-09 08:00:00", "2024-03-09 08:00:00").upload();
		UserInforHisotryActivity bp = open(UserInforHisotryActivity.class, new Intent().putExtra("from", "bp"));
		waitFor(() -> bp.adapter.getCount() == 1);
		assertEquals("修改血压", text(bp, R.id.titleleft_tv));
		MeasureRecord record = (MeasureRecord) bp.adapter.getItem(0);
		assertEquals("130/85", record.getValue());
		assertEquals("2024-03-08 14:30", record.getTime());

		UserInforHisotryActivity ua = open(UserInforHisotryActivity.class, new Intent().putExtra("from", "ua"));
		waitFor(() -> ua.adapter.getCount() == 2);
	}

	/** The health record summary opens on its list and switches to the trend and back, one view at a time. */
	@Test
	public void summarySwitchesBetweenListAndTrend() throws Exception {
		new StoredRecords(server);
		MyHealthRecordSumActivity sum = open(MyHealthRecordSumActivity.class, new Intent());
		assertNotNull(sum.findViewById(R.id.health_record_list));
		sum.findViewById(R.id.historyrecordtrend_tv).performClick();
		run(1500);
		assertNotNull(sum.findViewById(R.id.historyrecordlchart0));
		assertNull(sum.findViewById(R.id.health_record_list));
		Thread.sleep(1100); // a tap within 1 s of the last is dropped
		sum.findViewById(R.id.historyrecordlist_tv).performClick();
		assertNotNull(sum.findViewById(R.id.health_record_list));
		assertNull(sum.findViewById(R.id.historyrecordlchart0));
	}
}
