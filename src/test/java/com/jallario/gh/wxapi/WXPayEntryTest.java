package com.jallario.gh.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;

import com.jallario.gh.R;
import com.jallario.gh.base.UserPrefs;
import com.jallario.guardhealth.activity.WalletMainActivity;

import java.time.Duration;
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
import org.robolectric.shadows.ShadowDialog;

import standin.ServerStandIn;

/** Recharge and the shop's pay bridge: both reach the billing stand-ins, which answer unpaid. */
@RunWith(RobolectricTestRunner.class)
public class WXPayEntryTest {

	private static ServerStandIn server;
	private static int phones = 0;
	private Application app;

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
		String userId = server.addAccount("1370000000" + (phones++), "123456", null);
		UserPrefs prefs = UserPrefs.getInstance(app);
		prefs.setUserId(userId);
		prefs.setPayPwdVerify(true);
		// the phone has an Alipay client (its cashier is the stand-in, which answers unpaid)
		ResolveInfo alipay = new ResolveInfo();
		alipay.activityInfo = new ActivityInfo();
		alipay.activityInfo.packageName = "com.eg.android.AlipayGphone";
		alipay.activityInfo.name = "AlipayEntry";
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(
				new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startApp")), alipay);
	}

	private static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(50);
		}
		assertTrue(done.getAsBoolean());
	}

	private static boolean requested(String name) {
		for (Map<String, Object> row : server.table("requests")) {
			if (name.equals(row.get("name"))) {
				return true;
			}
		}
		return false;
	}

	/** A wallet recharge by Alipay gets an order from the server, ends unpaid with a notice, and adds nothing to the balance. */
	@Test
	public void rechargeEndsUnpaidAndBalanceStays() throws Exception {
		WalletMainActivity wallet = Robolectric.buildActivity(WalletMainActivity.class).setup().get();
		wallet.findViewById(R.id.wallet_recharge).performClick();
		Intent next = shadowOf(wallet).getNextStartedActivity();
		assertEquals(2, next.getIntExtra("activityType", 0));
		WXPayEntryActivity recharge = Robolectric.buildActivity(WXPayEntryActivity.class, next).setup().get();
		recharge.amountEdit.setText("50");
		recharge.findViewById(R.id.walletrecharge_alipay).performClick();
		recharge.findViewById(R.id.walletrecharge_next).performClick();
		waitFor(() -> ShadowDialog.getLatestDialog() != null);
		assertTrue(requested("genALiPayOrder.do"));
		assertTrue(server.table("balances").isEmpty());
		assertTrue(!recharge.isFinishing());
	}

	/** The shop page's "shopping" bridge starts the pay flow; the unpaid answer shows the shop's result page. */
	@Test
	public void shopBridgeReachesPayFlow() throws Exception {
		WXPayEntryActivity shop = Robolectric.buildActivity(WXPayEntryActivity.class,
				new Intent(app, WXPayEntryActivity.class).putExtra("activityType", 1)).setup().get();
		WebView web = shop.findViewById(R.id.webView);
		assertTrue(shadowOf(web).getLastLoadedUrl().contains("/qmjk-shopping/html/commodityDetails.html"));
		FunctionPay bridge = (FunctionPay) shadowOf(web).getJavascriptInterface("shopping");
		assertNotNull(bridge);
		// the bridge drops a request within 2 s of the last click (ClickThrottle, wall clock)
		Thread.sleep(2100);
		bridge.goAliPay("[{\"goodsId\":3,\"num\":1}]", 2990.0, 7, 0.0);
		waitFor(() -> shadowOf(web).getLastLoadedUrl().contains("payresult.html"));
		String url = shadowOf(web).getLastLoadedUrl();
		assertTrue(url, url.contains("payResult=2") && url.contains("orderPrice=29.9") && url.contains("userLogi=7"));
		Map<?, ?> order = null;
		for (Map<String, Object> row : server.table("requests")) {
			if ("genALiPayOrder.do".equals(row.get("name"))) {
				order = (Map<?, ?>) row.get("params");
			}
		}
		assertEquals(29.9, ((Number) order.get("price")).doubleValue(), 0.001);
		assertTrue(server.table("orders").isEmpty());
	}
}
