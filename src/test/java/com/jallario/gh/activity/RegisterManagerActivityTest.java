package com.jallario.gh.activity;

import static com.jallario.gh.activity.ManagerScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.jallario.gh.R;
import com.jallario.gh.util.SmscodeUtil;

import java.util.List;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.ServerStandIn;

/** A manager signs up: SMS code from the stand-in, then addUserManager.do. */
@RunWith(RobolectricTestRunner.class)
public class RegisterManagerActivityTest {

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

	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	@Test
	public void signsUpWithTheCodeTheStandInSent() throws Exception {
		RegisterManagerActivity reg = Robolectric.buildActivity(RegisterManagerActivity.class).setup().get();
		type(reg, R.id.reg_account, "13800000091");
		reg.findViewById(R.id.register_dyna_check_numtv).performClick();
		waitFor(() -> !server.table("smsCodes").isEmpty() && !reg.findViewById(R.id.register_dyna_check_numtv).isClickable(), 10);
		List<Map<String, Object>> codes = server.table("smsCodes");
		assertEquals("13800000091", codes.get(0).get("phone"));
		type(reg, R.id.reg_pwd, "abc123");
		type(reg, R.id.reg_pwd_confirm, "abc123");

		// a code other than the one sent is refused before anything goes to the server
		type(reg, R.id.register_check_numet, "000000".equals(codes.get(0).get("code")) ? "111111" : "000000");
		reg.findViewById(R.id.reg_exe).performClick();
		assertEquals(reg.getString(R.string.register_wrong_checknum), ShadowToast.getTextOfLatestToast());
		assertFalse(reg.isFinishing());

		type(reg, R.id.register_check_numet, (String) codes.get(0).get("code"));
		reg.findViewById(R.id.reg_exe).performClick();
		waitFor(reg::isFinishing, 10);
		assertTrue(reg.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(reg).getResultCode());
		assertEquals("13800000091", shadowOf(reg).getResultIntent().getStringExtra("userAccount"));
		List<Map<String, Object>> managers = server.table("managers");
		assertEquals(1, managers.size());
		assertEquals("13800000091", managers.get(0).get("userAccount"));
		assertEquals("abc123", managers.get(0).get("password"));
	}

	/** Reopened after the 60 s resend wait, while the 300 s code is still valid, the code's number stays locked. */
	@Test
	public void reopenedScreenKeepsTheCodesNumber() {
		SmscodeUtil.getInstance().setGloblePhone("13800000092");
		SmscodeUtil.getInstance().setGlobleType(1);
		SmscodeUtil.getInstance().setGlobalCountdown(200);
		SmscodeUtil.getInstance().setGlobalCounting(true);
		RegisterManagerActivity reg = Robolectric.buildActivity(RegisterManagerActivity.class).setup().get();
		EditText account = reg.findViewById(R.id.reg_account);
		assertEquals("13800000092", account.getText().toString());
		assertFalse(account.isEnabled());
		SmscodeUtil.getInstance().setGlobalCounting(false);
		SmscodeUtil.getInstance().setGlobalCountdown(300);
	}
}
