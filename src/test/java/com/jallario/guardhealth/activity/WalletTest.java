package com.jallario.guardhealth.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jallario.chart.view.PwdEditText;
import com.jallario.gh.R;
import com.jallario.gh.base.UserPrefs;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.ServerStandIn;

/** The wallet: balance, trade records, the pay password and a withdrawal, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

	private static ServerStandIn server;
	private static int phones = 0;
	private Application app;
	private String userId;

	@BeforeClass
	public static void startServer() {
		server = ServerStandIn.start();
		server.pointAppAtMe();
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	@Before
	public void account() {
		app = RuntimeEnvironment.getApplication();
		Map<String, Object> profile = new LinkedHashMap<>();
		profile.put("payPassword", "135790");
		profile.put("openidWx", "wx-open-id");
		profile.put("nicknameWx", "小明");
		userId = server.addAccount("1390000000" + (phones++), "123456", profile);
		UserPrefs prefs = UserPrefs.getInstance(app);
		prefs.setUserId(userId);
		prefs.setPayPwdVerify(true);
	}

	private void trade(int tradeType, double value, int payResult) {
		Map<String, Object> row = new LinkedHashMap<>();
		row.put("id", (long) server.table("balances").size() + 1);
		row.put("userId", userId);
		row.put("tradeType", (long) tradeType);
		row.put("payType", 1L);
		row.put("value", value);
		row.put("payResult", (long) payResult);
		row.put("createTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
		server.insert("balances", row);
	}

	/** Runs the main looper, with time for the app's worker threads, until the condition holds. */
	private static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(50);
		}
		assertTrue(done.getAsBoolean());
	}

	private static void type(PwdEditText field, String digits) {
		for (char c : digits.toCharArray()) {
			field.append(String.valueOf(c));
		}
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The wallet shows the balance and the usable part (fan rebates held); the records screen lists the trades under their month. */
	@Test
	public void walletShowsBalanceAndRecords() throws Exception {
		trade(2, 100.0, 1);
		trade(4, 20.5, 1);
		trade(3, -30.0, 1);
		trade(2, 50.0, 0);
		WalletMainActivity wallet = Robolectric.buildActivity(WalletMainActivity.class).setup().get();
		waitFor(() -> text(wallet, R.id.wallet_sum_balance).length() > 0);
		assertEquals("90.50", text(wallet, R.id.wallet_sum_balance));
		assertEquals("70.00", text(wallet, R.id.wallet_valid_balance));

		wallet.findViewById(R.id.wallet_record).performClick();
		Intent next = shadowOf(wallet).getNextStartedActivity();
		WalletTradeRecordActivityV2 records = Robolectric.buildActivity(WalletTradeRecordActivityV2.class, next).setup().get();
		waitFor(() -> records.recordAdapter != null);
		ListView list = (ListView) records.refreshList.getRefreshableView();
		assertEquals(4, records.records.size());
		assertEquals(1, records.recordAdapter.getItemViewType(0));
		assertEquals(0, records.recordAdapter.getItemViewType(1));
		// newest first: the withdrawal, then the rebate, then the recharge
		TextView first = records.recordAdapter.getView(1, null, list).findViewById(R.id.traderecord_value);
		assertEquals("- 30.00", first.getText().toString());
	}

	/** A first pay password is stored on the server; changing it needs the old one, a wrong one is refused. */
	@Test
	public void payPasswordSetChangedAndWrongOneRefused() throws Exception {
		UserPrefs.getInstance(app).setPayPwdVerify(false);
		WalletPayPWDSetActivity set = Robolectric.buildActivity(WalletPayPWDSetActivity.class).setup().get();
		type(set.pwdEditText, "246801");
		waitFor(set::isFinishing);
		assertTrue(UserPrefs.getInstance(app).isPayPwdVerify());

		WalletPayPWDModifyActivity modify = Robolectric.buildActivity(WalletPayPWDModifyActivity.class).setup().get();
		type(modify.pwdEditText, "111111");
		modify.nextButton.performClick();
		waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
				&& org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing()
				&& modify.loadingDialog != null && !modify.loadingDialog.isShowing());
		assertEquals(1, modify.step);

		modify.pwdEditText.setText("");
		type(modify.pwdEditText, "246801");
		modify.nextButton.performClick();
		waitFor(() -> modify.step == 2);
		type(modify.pwdEditText, "975310");
		assertEquals("", modify.pwdEditText.getText().toString());
		type(modify.pwdEditText, "975310");
		assertTrue(modify.nextButton.isEnabled());
		modify.nextButton.performClick();
		waitFor(modify::isFinishing);
		Map<String, Object> stored = null;
		for (Map<String, Object> row : server.table("accounts")) {
			if (userId.equals(row.get("userId"))) {
				stored = row;
			}
		}
		assertEquals("975310", stored.get("payPassword"));
	}

	/** A withdrawal within the usable balance is paid out, lowers the balance and shows the result screen. */
	@Test
	public void withdrawalLowersBalanceAndShowsResult() throws Exception {
		trade(2, 80.0, 1);
		UserPrefs.getInstance(app).setOpenidWx(true);
		UserPrefs.getInstance(app).setNicknameWx("小明");
		WalletWithdrawActivity withdraw = Robolectric.buildActivity(WalletWithdrawActivity.class,
				new Intent(app, WalletWithdrawActivity.class).putExtra("withdrawSum", "80.00")).setup().get();
		EditText amount = withdraw.findViewById(R.id.walletwithdraw_edit);
		amount.setText("90");
		assertFalse(withdraw.findViewById(R.id.walletwithdraw_btn).isEnabled());
		amount.setText("0.53");
		withdraw.findViewById(R.id.walletwithdraw_btn).performClick();
		type(withdraw.pwdEditText, "135790");
		waitFor(() -> shadowOf(withdraw).peekNextStartedActivity() != null);
		Intent result = shadowOf(withdraw).getNextStartedActivity();
		assertEquals(WalletWithdrawResultActivity.class.getName(), result.getComponent().getClassName());
		assertEquals("0.53", result.getStringExtra("value"));
		// the payout asked of WeChat, in fen
		Map<String, Object> payout = server.table("requests").stream().filter(r -> "withdrawByWX.do".equals(r.get("name")))
				.reduce((a, b) -> b).get();
		assertEquals("53", String.valueOf(((Map<?, ?>) payout.get("params")).get("amount")));
		List<Map<String, Object>> ledger = server.table("balances");
		Map<String, Object> debit = ledger.get(ledger.size() - 1);
		assertEquals(-0.53, ((Number) debit.get("value")).doubleValue(), 0.001);
		assertEquals(3L, debit.get("tradeType"));
		assertNotNull(Robolectric.buildActivity(WalletWithdrawResultActivity.class, result).setup().get());
	}
}
