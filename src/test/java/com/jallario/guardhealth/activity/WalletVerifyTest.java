package com.jallario.guardhealth.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jallario.chart.view.PwdEditText;
import com.jallario.gh.R;
import com.jallario.gh.base.UserPrefs;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.ServerStandIn;

/** The wallet's checks before binding WeChat or setting a pay password: the pay password, the WeChat sign-in, the SMS code. */
@RunWith(RobolectricTestRunner.class)
public class WalletVerifyTest {

	private static ServerStandIn server;
	private static int phones = 0;

	@BeforeClass
	public static void startServer() {
		server = ServerStandIn.start();
		server.pointAppAtMe();
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	/** A logged-in account with the pay password 135790, bound to WeChat or not. */
	private static String account(boolean boundToWeChat) {
		Map<String, Object> profile = new LinkedHashMap<>();
		profile.put("payPassword", "135790");
		if (boundToWeChat) {
			profile.put("openidWx", "wx-open-id");
			profile.put("nicknameWx", "小明");
		}
		String phone = "1360000000" + (phones++);
		String userId = server.addAccount(phone, "123456", profile);
		UserPrefs prefs = UserPrefs.getInstance(RuntimeEnvironment.getApplication());
		prefs.setUserId(userId);
		prefs.setUserAccount(phone);
		prefs.setPayPwdVerify(true);
		prefs.setOpenidWx(boundToWeChat);
		prefs.setNicknameWx(boundToWeChat ? "小明" : "");
		return userId;
	}

	/** The account's row on the server as it is now. */
	private static Map<String, Object> stored(String userId) {
		return server.table("accounts").stream().filter(r -> userId.equals(r.get("userId"))).findFirst().get();
	}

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

	private static String message(Dialog dialog) {
		return ((TextView) dialog.findViewById(R.id.message_tv)).getText().toString();
	}

	/** Unbinding: the dialog, the pay password, updateWxInfo.do; then, unbound, binding again stops at the missing WeChat client. */
	@Test
	public void unbindingClearsTheBindingAndBindingAgainNeedsWeChat() throws Exception {
		String userId = account(true);
		WalletAccountBindingActivity binding = Robolectric.buildActivity(WalletAccountBindingActivity.class).setup().get();
		assertEquals(View.VISIBLE, binding.findViewById(R.id.walletbinding_wxll).getVisibility());
		assertEquals("小明", ((TextView) binding.findViewById(R.id.walletbinding_wxname)).getText().toString());

		binding.findViewById(R.id.walletbinding_wxclickll).performClick();
		Dialog ask = ShadowDialog.getLatestDialog();
		assertEquals("\u60A8\u8981\u89E3\u9664\u4E0E\u8BE5\u5FAE\u4FE1\u53F7\u7684\u7ED1\u5B9A\u5417", message(ask));
		ask.findViewById(R.id.sure_btn).performClick();
		Intent next = shadowOf(binding).getNextStartedActivity();
		assertEquals(2, next.getIntExtra("bindType", 0));
		WalletVerifyActivity verify = Robolectric.buildActivity(WalletVerifyActivity.class, next).setup().get();
		type(verify.passwordEdit, "135790");
		waitFor(verify::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(verify).getResultCode());
		assertEquals("", stored(userId).get("openidWx"));
		assertFalse(UserPrefs.getInstance().isOpenidWx());

		shadowOf(binding).receiveResult(next, Activity.RESULT_OK, null);
		assertEquals("解绑成功", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, binding.findViewById(R.id.walletbinding_wxll).getVisibility());
		binding.findViewById(R.id.walletbinding_wxclickll).performClick();
		assertEquals("\u60A8\u8FD8\u672A\u5B89\u88C5\u5FAE\u4FE1,\u8BF7\u5148\u5B89\u88C5\u540E\u518D\u8BD5", message(ShadowDialog.getLatestDialog()));
		assertNull(shadowOf(binding).getNextStartedActivity());
	}

	/**
	 * Binding: a wrong pay password is refused with the offer to reset it; the right one sends the
	 * WeChat sign-in request, which the missing client never answers, so the screen waits and nothing is bound.
	 */
	@Test
	public void bindingChecksThePayPasswordAndTheSignInGetsNoAnswer() throws Exception {
		String userId = account(false);
		WalletVerifyActivity verify = Robolectric.buildActivity(WalletVerifyActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), WalletVerifyActivity.class).putExtra("bindType", 1)).setup().get();
		type(verify.passwordEdit, "111111");
		waitFor(() -> ShadowDialog.getLatestDialog() != verify.dialog && ShadowDialog.getLatestDialog() != null
				&& !verify.dialog.isShowing());
		assertEquals("支付密码错误，请重试", message(ShadowDialog.getLatestDialog()));
		ShadowDialog.getLatestDialog().findViewById(R.id.cancel_btn).performClick();
		assertEquals("", verify.passwordEdit.getText().toString());

		type(verify.passwordEdit, "135790");
		Dialog checking = verify.dialog;
		waitFor(() -> !checking.isShowing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertFalse(verify.isFinishing());
		assertFalse(UserPrefs.getInstance().isOpenidWx());
		assertNull(stored(userId).get("openidWx"));
	}

	/** The SMS code screen masks the phone, asks the server for a code, refuses a wrong one and goes on to the pay password with the right one. */
	@Test
	public void smsCodeIsCheckedBeforeSettingThePayPassword() throws Exception {
		account(false);
		Application app = RuntimeEnvironment.getApplication();
		String phone = UserPrefs.getInstance(app).getUserAccount();
		WalletSMSCodeActivity sms = Robolectric.buildActivity(WalletSMSCodeActivity.class,
				new Intent(app, WalletSMSCodeActivity.class).putExtra("actionForget", true)).setup().get();
		assertEquals(phone.substring(0, 3) + "****" + phone.substring(7),
				((TextView) sms.findViewById(R.id.walletsms_phone)).getText().toString());
		waitFor(() -> server.table("smsCodes").stream().anyMatch(r -> phone.equals(r.get("phone"))) && sms.isCounting);
		String code = (String) server.table("smsCodes").stream().filter(r -> phone.equals(r.get("phone"))).findFirst().get().get("code");

		EditText field = sms.findViewById(R.id.walletsms_edit);
		View next = sms.findViewById(R.id.walletsms_next);
		field.setText("123");
		assertFalse(next.isEnabled());
		field.setText(code.equals("000000") ? "111111" : "000000");
		assertTrue(next.isEnabled());
		next.performClick();
		assertEquals("短信验证码错误，请重试", ShadowToast.getTextOfLatestToast());
		assertFalse(sms.isFinishing());

		field.setText(code);
		next.performClick();
		Intent set = shadowOf(sms).getNextStartedActivity();
		assertEquals(WalletPayPWDSetActivity.class.getName(), set.getComponent().getClassName());
		assertTrue(set.getBooleanExtra("actionForget", false));
		assertTrue(sms.isFinishing());
	}
}
