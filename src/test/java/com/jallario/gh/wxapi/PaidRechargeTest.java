package com.jallario.gh.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.jallario.gh.R;
import com.jallario.gh.base.UserPrefs;
import com.jallario.guardhealth.activity.WalletMainActivity;
import com.jallario.guardhealth.activity.WalletRechargResultActivity;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.ServerStandIn;

/** A wallet recharge that the cashier answers as paid (set so by this test alone): the balance goes up and the result screen shows it. */
@RunWith(RobolectricTestRunner.class)
public class PaidRechargeTest {

	private static ServerStandIn server;

	@BeforeClass
	public static void startServer() {
		server = ServerStandIn.start();
		server.pointAppAtMe();
	}

	@AfterClass
	public static void stopServer() {
		PayTask.testAnswer = null;
		server.stop();
	}

	private static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(50);
		}
		assertTrue(done.getAsBoolean());
	}

	private static String text(android.app.Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void paidRechargeRaisesTheBalance() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		String userId = server.addAccount("13700000099", "123456", null);
		UserPrefs prefs = UserPrefs.getInstance(app);
		prefs.setUserId(userId);
		prefs.setPayPwdVerify(true);
		ResolveInfo alipay = new ResolveInfo();
		alipay.activityInfo = new ActivityInfo();
		alipay.activityInfo.packageName = "com.eg.android.AlipayGphone";
		alipay.activityInfo.name = "AlipayEntry";
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(
				new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startApp")), alipay);
		// the cashier pays the order it is given (the order string the server made)
		PayTask.testAnswer = "resultStatus={9000};memo={};result={out_trade_no=\"88\"&total_fee=\"50\"&success=\"true\"}";

		WalletMainActivity wallet = Robolectric.buildActivity(WalletMainActivity.class).setup().get();
		waitFor(() -> text(wallet, R.id.wallet_sum_balance).length() > 0);
		assertEquals("0.00", text(wallet, R.id.wallet_sum_balance));
		wallet.findViewById(R.id.wallet_recharge).performClick();
		WXPayEntryActivity recharge = Robolectric.buildActivity(WXPayEntryActivity.class, shadowOf(wallet).getNextStartedActivity())
				.setup().get();
		recharge.amountEdit.setText("50");
		recharge.findViewById(R.id.walletrecharge_alipay).performClick();
		recharge.findViewById(R.id.walletrecharge_next).performClick();
		waitFor(() -> shadowOf(recharge).peekNextStartedActivity() != null);

		Intent result = shadowOf(recharge).getNextStartedActivity();
		assertEquals(WalletRechargResultActivity.class.getName(), result.getComponent().getClassName());
		assertTrue(recharge.isFinishing());
		List<Map<String, Object>> ledger = server.table("balances");
		assertEquals(1, ledger.size());
		assertEquals(50.0, ((Number) ledger.get(0).get("value")).doubleValue(), 0.001);
		assertEquals(2L, ledger.get(0).get("tradeType"));
		assertEquals("88", ledger.get(0).get("payName"));
		WalletRechargResultActivity shown = Robolectric.buildActivity(WalletRechargResultActivity.class, result).setup().get();
		assertEquals("支付宝", text(shown, R.id.walletrechargeresult_paytype));
		assertEquals("¥50.00", text(shown, R.id.walletrechargeresult_price));

		WalletMainActivity again = Robolectric.buildActivity(WalletMainActivity.class).setup().get();
		waitFor(() -> text(again, R.id.wallet_sum_balance).equals("50.00"));
	}
}
