package com.jallario.gh.activity;

import static com.jallario.gh.activity.ManagerScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jallario.gh.R;
import com.jallario.gh.config.Preferences;
import com.jallario.guardhealth.activity.RegisterActivity;

import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.ServerStandIn;

/** The manager's user list: the users the stand-in keeps for him, and adding one through the sign-up form. */
@RunWith(RobolectricTestRunner.class)
public class UserActivityTest {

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

	private static String nameAt(ListView list, int position) {
		View row = list.getAdapter().getView(position, null, list);
		return ((TextView) row.findViewById(R.id.item_name_1)).getText().toString();
	}

	@Test
	public void listsTheManagersUsersAndOneAddedThroughTheForm() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		server.addAccount("13800000071", "123456", Map.of("managerId", 501, "userName", "王芳", "sex", 2, "birth", "1970"));
		server.addAccount("13800000072", "123456", Map.of("userName", "别人的用户"));
		Preferences.getInstance(app).setManagerId(501);

		Intent start = new Intent(app, UserActivity.class).putExtra("authBean", ManagerScreens.allowedAll());
		UserActivity users = Robolectric.buildActivity(UserActivity.class, start).setup().get();
		ListView list = users.findViewById(R.id.userlist);
		waitFor(() -> list.getAdapter() != null, 10);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("王芳", nameAt(list, 0));

		users.findViewById(R.id.user_add).performClick();
		Intent add = shadowOf(users).getNextStartedActivityForResult().intent;
		assertEquals(RegisterActivity.class.getName(), add.getComponent().getClassName());
		assertEquals(2, add.getIntExtra("type", 0));
		RegisterActivity form = Robolectric.buildActivity(RegisterActivity.class, add).setup().get();
		((EditText) form.findViewById(R.id.reg_username)).setText("13800000073");
		((EditText) form.findViewById(R.id.reg_pwd)).setText("abc123");
		((EditText) form.findViewById(R.id.reg_re_pwd)).setText("abc123");
		((EditText) form.findViewById(R.id.reg_age)).setText("1990");
		form.doReg(null);
		waitFor(form::isFinishing, 10);
		assertTrue(form.isFinishing());

		shadowOf(users).receiveResult(add, Activity.RESULT_OK, null);
		waitFor(() -> list.getAdapter().getCount() == 2, 10);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("13800000073", nameAt(list, 1));
	}
}
