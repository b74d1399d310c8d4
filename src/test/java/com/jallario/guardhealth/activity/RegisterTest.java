package com.jallario.guardhealth.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.jallario.gh.R;
import com.jallario.gh.manager.UserSession;
import com.jallario.gh.util.SmsCountdown;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

import standin.ServerStandIn;

/** Registration: the account form, the profile form and the editors it opens. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

	static ServerStandIn server;

	@BeforeClass
	public static void startServer() {
		server = ServerStandIn.start();
		server.pointAppAtMe();
	}

	/**
	 * The code countdown (SmsCountdown) and the profile form's saved texts (UserSession, written when
	 * the form finishes) are process-wide: each test starts with neither, on the class's stand-in.
	 */
	@Before
	public void noCodeCountdown() {
		server.pointAppAtMe();
		ReflectionHelpers.setStaticField(UserSession.class, "instance", null);
		SmsCountdown.getInstance().setRunning(false);
		SmsCountdown.getInstance().setCode("");
	}

	static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(30);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A tap. The app drops a tap that comes within a second of the last (ClickThrottle, wall clock). */
	static void click(View view) throws InterruptedException {
		Thread.sleep(1010);
		assertTrue(view.performClick());
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/** The text of the latest toast, the app's own toast view included. */
	static String toast() {
		Toast toast = ShadowToast.getLatestToast();
		if (toast == null) {
			return null;
		}
		if (toast.getView() != null) {
			return ((TextView) toast.getView().findViewById(R.id.message_tv)).getText().toString();
		}
		return ShadowToast.getTextOfLatestToast();
	}

	/** A view of the newest window that holds it (a popup over the activity). */
	static View inWindows(Activity activity, int id) {
		WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
		List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews();
		for (int i = views.size() - 1; i >= 0; i--) {
			if (views.get(i).findViewById(id) != null) {
				return views.get(i).findViewById(id);
			}
		}
		throw new AssertionError("no window shows " + id + " of " + views);
	}

	/** Taps a row of the form, runs the editor it opens and hands the editor's result back. */
	static void edit(Activity form, int row, Step use) throws Exception {
		click(form.findViewById(row));
		Intent opened = shadowOf(form).getNextStartedActivity();
		assertNotNull(opened);
		Activity editor = Robolectric.buildActivity(classOf(opened), opened).setup().get();
		use.accept(editor);
		assertTrue(editor.getClass().getSimpleName() + ": " + toast(), editor.isFinishing());
		shadowOf(form).receiveResult(opened, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
	}

	interface Step {
		void accept(Activity editor) throws Exception;
	}

	@SuppressWarnings("unchecked")
	static Class<? extends Activity> classOf(Intent intent) {
		try {
			return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Account form: asks the stand-in for a code and passes the code on to the profile form. */
	static Intent accountStep(String phone, String password) throws Exception {
		RegisterActivity_v2 reg = Robolectric.buildActivity(RegisterActivity_v2.class).setup().get();
		type(reg, R.id.reg_username, phone);
		click(reg.findViewById(R.id.register_dyna_check_numtv));
		waitFor(() -> reg.isCountingDown);
		Map<String, Object> sms = server.table("smsCodes").get(server.table("smsCodes").size() - 1);
		assertEquals(phone, sms.get("phone"));
		type(reg, R.id.register_check_numet, (String) sms.get("code"));
		type(reg, R.id.reg_pwd, password);
		type(reg, R.id.reg_re_pwd, password);
		((CheckBox) reg.findViewById(R.id.service_agree)).setChecked(true);
		click(reg.findViewById(R.id.register_confirm));
		return shadowOf(reg).getNextStartedActivity();
	}

	/** Fills the profile form: 小明, female, born 1980-03-07, 165 cm, 55 kg, systolic 120~129. */
	static void fillForm(EditRegisterInforActivity form) throws Exception {
		edit(form, R.id.name_rl, e -> {
			type(e, R.id.name_et, "小明");
			click(e.findViewById(R.id.add_rl));
		});
		click(form.findViewById(R.id.sex_rl));
		click(inWindows(form, R.id.choice2_tv));
		edit(form, R.id.birth_rl, e -> {
			type(e, R.id.year_et, "1980");
			type(e, R.id.month_et, "3");
			type(e, R.id.day_et, "7");
			click(e.findViewById(R.id.add_rl));
		});
		edit(form, R.id.height_rl, e -> {
			type(e, R.id.height_et, "165");
			click(e.findViewById(R.id.add_rl));
		});
		edit(form, R.id.weight_rl, e -> {
			type(e, R.id.weight_et, "55");
			click(e.findViewById(R.id.add_rl));
		});
		edit(form, R.id.bp_rl, e -> {
			click(e.findViewById(R.id.bp_high_spinner));
			ListView list = (ListView) inWindows(e, R.id.listview);
			list.performItemClick(null, 3, 3);
			click(e.findViewById(R.id.add_ll));
		});
	}

	@Test
	public void newUserRegistersThroughTheProfileForm() throws Exception {
		Intent next = accountStep("13912345678", "abc123");
		assertEquals(EditRegisterInforActivity.class.getName(), next.getComponent().getClassName());

		EditRegisterInforActivity form = Robolectric.buildActivity(EditRegisterInforActivity.class, next).setup().get();
		click(form.findViewById(R.id.completerreg_btn));
		assertEquals("请先选择性别", toast());

		fillForm(form);
		assertEquals("小明", ((TextView) form.findViewById(R.id.name_tv)).getText().toString());
		assertEquals("女", ((TextView) form.findViewById(R.id.sex_tv)).getText().toString());
		assertEquals("1980-03-07", ((TextView) form.findViewById(R.id.birth_tv)).getText().toString());
		assertEquals("55公斤", ((TextView) form.findViewById(R.id.weight_tv)).getText().toString());
		assertEquals("120~129 / 未设置", ((TextView) form.findViewById(R.id.bp_tv)).getText().toString());

		click(form.findViewById(R.id.completerreg_btn));
		waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
		Intent login = shadowOf(form).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		assertEquals("13912345678", login.getStringExtra("data"));
		Map<String, Object> account = server.table("accounts").stream()
				.filter(r -> "13912345678".equals(r.get("userAccount"))).findFirst().get();
		assertEquals("abc123", account.get("password"));
		assertEquals("小明", account.get("userName"));
		assertEquals(2L, account.get("sex"));
		assertEquals("1980-03-07", account.get("birth"));
		assertEquals(165L, account.get("height"));
		assertEquals(55L, account.get("weight"));
		assertEquals("公斤", account.get("weightUnit"));
		assertEquals(4L, account.get("infoBPSituation"));
		assertEquals(125L, account.get("infoHigh"));
		assertEquals(-1L, account.get("infoLow"));
	}

	/** A number of a newer mobile range (166) gets a code and goes on to the profile form. */
	@Test
	public void newerMobileRangeGetsACodeAndGoesOn() throws Exception {
		Intent next = accountStep("16612345678", "abc123");
		assertEquals(EditRegisterInforActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("16612345678", next.getStringExtra("userAccount"));
	}

	/** A stand-in running a promotion: registration ends on the coupon offer instead of the login screen. */
	@Test
	public void aRunningPromotionEndsRegistrationOnTheCouponOffer() throws Exception {
		ServerStandIn promoting = ServerStandIn.start();
		promoting.pointAppAtMe();
		promoting.insert("activities", FriendRequestFlowTest.row("name", "注册送代金券"));
		Intent open = new Intent(RuntimeEnvironment.getApplication(), EditRegisterInforActivity.class)
				.putExtra("userAccount", "13912345670").putExtra("password", "abc123");
		EditRegisterInforActivity form = Robolectric.buildActivity(EditRegisterInforActivity.class, open).setup().get();
		fillForm(form);
		click(form.findViewById(R.id.completerreg_btn));
		waitFor(() -> form.cashDialog != null);
		assertTrue(form.cashDialog.isShowing());
		assertEquals(null, shadowOf(form).getNextStartedActivity());
	}

	@Test
	public void wrongOrTakenAccountGivesTheAppsMessage() throws Exception {
		server.addAccount("13700000001", "pw1234", null);
		RegisterActivity_v2 reg = Robolectric.buildActivity(RegisterActivity_v2.class).setup().get();
		type(reg, R.id.reg_username, "1370000000");
		click(reg.findViewById(R.id.register_confirm));
		assertEquals(reg.getString(R.string.register_wrong_account), ShadowToast.getTextOfLatestToast());
		// a phone that has an account gets no code
		type(reg, R.id.reg_username, "13700000001");
		click(reg.findViewById(R.id.register_dyna_check_numtv));
		waitFor(() -> reg.loadingDialog != null && !reg.loadingDialog.isShowing());
		assertTrue(server.table("smsCodes").stream().noneMatch(r -> "13700000001".equals(r.get("phone"))));
		// a code other than the one sent
		type(reg, R.id.reg_username, "13700000002");
		click(reg.findViewById(R.id.register_dyna_check_numtv));
		waitFor(() -> reg.isCountingDown);
		type(reg, R.id.register_check_numet, "x");
		type(reg, R.id.reg_pwd, "abc123");
		type(reg, R.id.reg_re_pwd, "abc123");
		click(reg.findViewById(R.id.register_confirm));
		assertEquals(reg.getString(R.string.register_wrong_checknum), ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(reg).getNextStartedActivity());
	}

	@Test
	public void forgottenPasswordIsResetAndTheNewOneLogsIn() throws Exception {
		server.addAccount("13600000001", "old123", null);
		ForgetPWDActivity forget = Robolectric.buildActivity(ForgetPWDActivity.class).setup().get();
		type(forget, R.id.forget_account, "13600000001");
		click(forget.findViewById(R.id.register_dyna_check_numtv));
		waitFor(() -> forget.counting);
		Map<String, Object> sms = server.table("smsCodes").get(server.table("smsCodes").size() - 1);
		assertEquals("2", sms.get("type"));
		type(forget, R.id.register_check_numet, (String) sms.get("code"));
		click(forget.findViewById(R.id.nextstep_btn));
		assertEquals(View.VISIBLE, forget.forgetLayout.getVisibility());
		type(forget, R.id.forget_new_pwd, "new456");
		type(forget, R.id.forget_confirm_new_pwd, "new456");
		click(forget.findViewById(R.id.complete_btn));
		waitFor(() -> forget.isFinishing());
		assertTrue(forget.isFinishing());

		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(login, R.id.log_username, "13600000001");
		type(login, R.id.log_password, "new456");
		click(login.findViewById(R.id.loginButton));
		waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
		assertEquals(MainActivityV2.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
	}

	/** Reopened after the 60 s resend wait, while the 300 s code is still valid, both screens keep its number locked. */
	@Test
	public void reopenedCodeScreensKeepTheCodesNumber() {
		SmsCountdown.getInstance().setPhone("13600000002");
		SmsCountdown.getInstance().setLeftSeconds(200);
		SmsCountdown.getInstance().setRunning(true);
		SmsCountdown.getInstance().setType(1);
		RegisterActivity_v2 reg = Robolectric.buildActivity(RegisterActivity_v2.class).setup().get();
		assertEquals("13600000002", reg.accountInput.getText().toString());
		assertFalse(reg.accountInput.isEnabled());
		SmsCountdown.getInstance().setType(2);
		ForgetPWDActivity forget = Robolectric.buildActivity(ForgetPWDActivity.class).setup().get();
		assertEquals("13600000002", forget.phoneEt.getText().toString());
		assertFalse(forget.phoneEt.isEnabled());
		SmsCountdown.getInstance().setLeftSeconds(300);
	}
}
