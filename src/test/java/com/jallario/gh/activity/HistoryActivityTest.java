package com.jallario.gh.activity;

import static com.jallario.gh.activity.ManagerScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jallario.gh.R;
import com.jallario.gh.model.UserdataBean;
import com.jallario.gh.model.UserinfoBean;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.ServerStandIn;

/** A managed user's records from getUserDataByUserid.do, and one opened on the result screen. */
@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {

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

	private static Map<String, Object> record(String id, String userId, int rate, int oxygen, int hrv) {
		Map<String, Object> row = new LinkedHashMap<>();
		row.put("id", id);
		row.put("userId", userId);
		row.put("rate", rate);
		row.put("oxygen", oxygen);
		row.put("pi", 2.4);
		row.put("breath", 15);
		row.put("hrv", hrv);
		row.put("bmi", 22.9);
		row.put("createTime", "2024-03-01 08:30:15");
		return row;
	}

	@Test
	public void listsTheUsersRecordsAndOpensOne() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		String userId = server.addAccount("13800000101", "123456", Map.of("managerId", 701, "userName", "赵六"));
		server.insert("records", record("20001", userId, 66, 97, 55));
		// a record of the main app carries none of the edition's values: they come back as 0
		Map<String, Object> plain = record("20002", userId, 72, 98, 0);
		plain.remove("hrv");
		plain.remove("bmi");
		server.insert("records", plain);
		server.insert("records", record("20003", "99999", 80, 95, 60));

		UserinfoBean user = new UserinfoBean();
		user.setUserId(userId);
		user.setUsername("赵六");
		Intent start = ManagerScreens.withUser(new Intent(app, HistoryActivity.class), user);
		HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class, start).setup().get();
		ListView list = history.findViewById(R.id.history_list);
		waitFor(() -> list.getAdapter() != null, 10);
		assertEquals(2, list.getAdapter().getCount());
		View first = list.getAdapter().getView(0, null, list);
		assertEquals("66", ((TextView) first.findViewById(R.id.history_rate)).getText().toString());
		assertEquals("2024-03-01 08:30", ((TextView) first.findViewById(R.id.history_createtime)).getText().toString());
		// the newest record (highest id) is marked
		assertFalse(((UserdataBean) list.getAdapter().getItem(0)).isNew());
		assertTrue(((UserdataBean) list.getAdapter().getItem(1)).isNew());
		assertEquals(0, ((UserdataBean) list.getAdapter().getItem(1)).getHrv());

		list.performItemClick(first, 0, 0);
		Intent opened = shadowOf(history).getNextStartedActivity();
		assertEquals(MonitorResultActivity.class.getName(), opened.getComponent().getClassName());
		UserdataBean data = (UserdataBean) opened.getSerializableExtra("dataBean");
		assertEquals(66, data.getRate());
		assertEquals(55, data.getHrv());
		assertEquals(2, opened.getIntExtra("mode", 0));
		MonitorResultActivity result = Robolectric.buildActivity(MonitorResultActivity.class, opened).setup().get();
		assertEquals("66", ((TextView) result.findViewById(R.id.res_rate)).getText().toString());
		assertEquals("97", ((TextView) result.findViewById(R.id.res_oxygen)).getText().toString());
		assertEquals("赵六", ((TextView) result.findViewById(R.id.result_name)).getText().toString());
		// mode 2 (the normal check) hides the extended rows
		assertEquals(View.GONE, result.findViewById(R.id.res_hrv_ll).getVisibility());
	}
}
