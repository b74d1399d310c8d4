package com.jallario.guardhealth.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TextView;
import android.widget.Toast;

import com.jallario.gh.R;

import java.time.Duration;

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
}
