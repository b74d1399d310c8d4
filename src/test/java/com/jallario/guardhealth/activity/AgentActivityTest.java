package com.jallario.guardhealth.activity;

import static com.jallario.guardhealth.activity.MenuScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.jallario.gh.R;

import java.util.List;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.ServerStandIn;

/** The agent application: opened from the Mine tab, the area lists from area.json, the form checked and posted (addMechant.do). */
@RunWith(RobolectricTestRunner.class)
public class AgentActivityTest {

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

	private static void province(AgentActivity agent, String name) {
		agent.provinceSpinner.setSelection(agent.provinceNames.indexOf(name));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void formIsCheckedThenPosted() throws Exception {
		new StoredRecords(server);
		MainActivityV2 main = MenuScreens.mineTab();
		tap(main, R.id.agent_rl);
		AgentActivity agent = StoredRecords.open(AgentActivity.class, shadowOf(main).getNextStartedActivity());
		agent.nameEt.setText("张三");
		agent.phoneEt.setText("13912345678");
		agent.qqEt.setText("123456");
		tap(agent, R.id.agent_submit);
		assertEquals("请选择计划销售区域", ShadowToast.getTextOfLatestToast());
		agent.phoneEt.setText("1391234");
		province(agent, "广东省");
		assertEquals(4, agent.citySpinner.getAdapter().getCount());
		tap(agent, R.id.agent_submit);
		assertEquals("输入的联系电话不正确", ShadowToast.getTextOfLatestToast());
		assertTrue(server.table("agents").isEmpty());

		agent.phoneEt.setText("13912345678");
		agent.citySpinner.setSelection(1);
		tap(agent, R.id.agent_submit);
		StoredRecords.waitFor(() -> !server.table("agents").isEmpty());
		StoredRecords.waitFor(() -> "提交申请成功~".equals(ShadowToast.getTextOfLatestToast()));
		List<Map<String, Object>> rows = server.table("agents");
		assertEquals("广东省深圳市", rows.get(0).get("addr"));
		assertEquals("13912345678", rows.get(0).get("phone"));
		assertEquals("", agent.nameEt.getText().toString());
		assertEquals("省/市", agent.provinceSpinner.getSelectedItem().toString());
	}
}
