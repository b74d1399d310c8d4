package com.jallario.guardhealth.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.jallario.gh.R;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.ServerStandIn;

/**
 * Fans: an account invites two (a 健康会员 and a 银卡会员), one of whom invites a third. The fans
 * home page shows one's own level and the direct-fan count; the fans list shows direct fans by
 * level and, on the other tab, the fans' fans.
 */
@RunWith(RobolectricTestRunner.class)
public class FansTest {

	static ServerStandIn server;
	static StoredRecords me;

	@BeforeClass
	public static void startServer() {
		server = ServerStandIn.start();
		server.pointAppAtMe();
	}

	@Before
	public void seed() {
		if (me != null) {
			return;
		}
		me = new StoredRecords(server);
		String phone = String.valueOf(server.table("accounts").get(0).get("userAccount"));
		server.addAccount("13500000001", "123456", row("recommandUserAccount", phone, "userName", "甲", "memberLevel", 1));
		server.addAccount("13500000002", "123456", row("recommandUserAccount", phone, "userName", "乙", "memberLevel", 2));
		server.addAccount("13500000003", "123456", row("recommandUserAccount", "13500000002", "userName", "丙", "memberLevel", 1));
	}

	static Map<String, Object> row(Object... pairs) {
		Map<String, Object> row = new LinkedHashMap<>();
		for (int i = 0; i < pairs.length; i += 2) {
			row.put((String) pairs[i], pairs[i + 1]);
		}
		return row;
	}

	@Test
	public void homePageShowsLevelAndDirectFansThenOpensTheList() throws Exception {
		FansMainActivity home = StoredRecords.open(FansMainActivity.class, new Intent());
		StoredRecords.waitFor(() -> StoredRecords.text(home, R.id.fansmain_count).length() > 0);
		assertEquals("共2人 >", StoredRecords.text(home, R.id.fansmain_count));
		assertEquals("等级：健康会员", StoredRecords.text(home, R.id.fansmain_level));
		MenuScreens.tap(home, R.id.fansmain_gofans);
		assertEquals(FansActivity.class.getName(), MenuScreens.next(home));
	}

	@Test
	public void listGroupsDirectFansByLevelAndIndirectOnTheOtherTab() throws Exception {
		FansActivity list = StoredRecords.open(FansActivity.class, new Intent());
		// the count shows 0 until the server's answer arrives
		StoredRecords.waitFor(() -> StoredRecords.text(list, R.id.fans_num).equals("2"));
		assertEquals("2", StoredRecords.text(list, R.id.fans_num));
		assertEquals("健康会员(1)", StoredRecords.text(list, R.id.member_level1_tv));
		assertEquals("银卡会员(1)", StoredRecords.text(list, R.id.member_level2_tv));
		MenuScreens.tap(list, R.id.fans_indirect);
		StoredRecords.waitFor(() -> StoredRecords.text(list, R.id.fans_num).equals("1"));
		assertEquals("健康会员(1)", StoredRecords.text(list, R.id.member_level1_tv));
		assertEquals("银卡会员(0)", StoredRecords.text(list, R.id.member_level2_tv));
		assertEquals(1, MenuScreens.requests(server, "getFansFans.do"));
	}
}
