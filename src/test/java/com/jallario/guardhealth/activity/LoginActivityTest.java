package com.jallario.guardhealth.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TextView;
import android.widget.Toast;

import com.jallario.gh.R;
import com.jallario.gh.base.UserPrefs;

import java.time.Duration;
import java.util.Collections;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.ServerStandIn;

/** Login from the form: the app's own messages for missing input and a wrong password, then success. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

	private static ServerStandIn server;

	@BeforeClass
	public static void startServer() {
		server = ServerStandIn.start();
		server.pointAppAtMe();
		server.addAccount("13800000010", "123456", null);
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	private static String submit(LoginActivity activity, String account, String password) throws InterruptedException {
		((EditText) activity.findViewById(R.id.log_username)).setText(account);
		((EditText) activity.findViewById(R.id.log_password)).setText(password);
		ShadowToast.reset();
		activity.findViewById(R.id.loginButton).performClick();
		for (int step = 0; step < 40 && ShadowToast.getLatestToast() == null
				&& shadowOf(activity).peekNextStartedActivity() == null; step++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
			Thread.sleep(100);
		}
		// the app's toasts carry their text in a view of their own
		return ShadowToast.getLatestToast() == null ? null
				: ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.message_tv)).getText().toString();
	}

	@Test
	public void formRefusesMissingInputAndWrongPasswordThenLogsIn() throws Exception {
		LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
		assertEquals("请先输入手机号", submit(activity, "", "123456"));
		assertEquals("请先输入密码", submit(activity, "13800000010", ""));
		assertEquals(activity.getString(R.string.error_username_or_password), submit(activity, "13800000010", "654321"));
		submit(activity, "13800000010", "123456");
		assertEquals(MainActivityV2.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	/** Logs in from a fresh login screen and checks that the main screen opens. */
	private static void logIn(String account, String password) throws InterruptedException {
		LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
		submit(activity, account, password);
		assertEquals(MainActivityV2.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	/** A personal adjustment the server holds for the account is kept after login. */
	@Test
	public void loginKeepsTheAccountsPersonalAdjustment() throws Exception {
		server.addAccount("13800000011", "123456", Collections.singletonMap("personalAdjust", 1.05));
		logIn("13800000011", "123456");
		assertEquals(1.05f, UserPrefs.getInstance().getPersonalAdjust(), 1e-6f);
	}

	/** Taps the history icon, then the popup's row that shows the account. */
	private static void pickAccount(LoginActivity activity, String account) throws InterruptedException {
		RegisterTest.click(activity.findViewById(R.id.history_account_iv));
		ListView list = (ListView) RegisterTest.inWindows(activity, R.id.listview);
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			if (account.equals(((TextView) row.findViewById(R.id.user_account)).getText().toString())) {
				list.performItemClick(row, i, list.getItemIdAtPosition(i));
				shadowOf(Looper.getMainLooper()).idle();
				return;
			}
		}
		throw new AssertionError("the popup shows no row for " + account);
	}

	/** Two accounts used here: the history popup switches between them and the saved login stays. */
	@Test
	public void historyPopupSwitchesBetweenTwoAccounts() throws Exception {
		server.addAccount("13800000021", "111111", null);
		server.addAccount("13800000022", "222222", null);
		logIn("13800000021", "111111");
		logIn("13800000022", "222222");

		LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
		EditText name = activity.findViewById(R.id.log_username);
		EditText password = activity.findViewById(R.id.log_password);
		assertEquals("13800000022", name.getText().toString());
		// the earlier account is the popup's second row
		pickAccount(activity, "13800000021");
		assertEquals("13800000021", name.getText().toString());
		pickAccount(activity, "13800000022");
		assertEquals("13800000022", name.getText().toString());
		assertEquals("222222", password.getText().toString());
		// a new login screen still shows the saved login
		LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
		assertEquals("13800000022", ((EditText) again.findViewById(R.id.log_username)).getText().toString());
		assertEquals("222222", ((EditText) again.findViewById(R.id.log_password)).getText().toString());
	}
}
