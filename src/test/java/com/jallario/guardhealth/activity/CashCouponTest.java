package com.jallario.guardhealth.activity;

import static com.jallario.guardhealth.activity.MenuScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.jallario.gh.R;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.ServerStandIn;

/** Cash coupons: opened from the Mine tab, listed from getCashByUserId.do, one shown with its state. */
@RunWith(RobolectricTestRunner.class)
public class CashCouponTest {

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

	private static void coupon(String userId, long id, long value, String end, long status) {
		Map<String, Object> row = new LinkedHashMap<>();
		row.put("id", id);
		row.put("cashId", "C" + id);
		row.put("cashType", 1L);
		row.put("cashVal", value);
		row.put("userId", userId);
		row.put("limitStart", "2020-01-01");
		row.put("limitEnd", end);
		row.put("status", status);
		server.insert("coupons", row);
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** The user's coupons are listed with value and end date; an unused one past its end shows as expired. */
	@Test
	public void couponsAreListedWithTheirState() throws Exception {
		StoredRecords me = new StoredRecords(server);
		coupon(me.userId, 1, 50, "2099-12-31", 0);
		coupon(me.userId, 2, 20, "2020-06-30", 0);
		coupon(me.userId, 3, 10, "", 1);
		coupon("someone-else", 4, 99, "", 0);
		MainActivityV2 main = MenuScreens.mineTab();
		tap(main, R.id.cashcoupon_rl);
		CashCouponActivity list = StoredRecords.open(CashCouponActivity.class, shadowOf(main).getNextStartedActivity());
		StoredRecords.waitFor(() -> list.cashAdapter != null);
		assertEquals(3, list.cashAdapter.getCount());
		View first = list.cashAdapter.getView(0, null, list.cashList);
		assertEquals("50元", text(first, R.id.cash_val));
		assertEquals("使用期限：2099-12-31", text(first, R.id.time_limit));
		assertEquals("使用期限：无期限", text(list.cashAdapter.getView(2, null, list.cashList), R.id.time_limit));

		list.cashList.performItemClick(null, 1, 1);
		CashCouponItemActivity item = StoredRecords.open(CashCouponItemActivity.class, shadowOf(list).getNextStartedActivity());
		assertEquals("20元", StoredRecords.text(item, R.id.cash_val));
		assertEquals("C2", StoredRecords.text(item, R.id.cash_id));
		assertEquals("已过期 >>", StoredRecords.text(item, R.id.cash_status));
	}

	/** A user without coupons is told so. */
	@Test
	public void noCouponsSaysSo() throws Exception {
		new StoredRecords(server);
		CashCouponActivity list = StoredRecords.open(CashCouponActivity.class, new Intent());
		StoredRecords.waitFor(() -> list.cashAdapter != null);
		assertEquals(0, list.cashAdapter.getCount());
		assertEquals("您当前没有代金券", ShadowToast.getTextOfLatestToast());
	}
}
