package com.jallario.gh.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jallario.chart.view.MeasureNoNetworkDialog;
import com.jallario.gh.R;
import com.jallario.gh.base.UserPrefs;
import com.jallario.guardhealth.activity.MainActivity;
import com.jallario.guardhealth.activity.MainActivityV2;

import java.time.Duration;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.ServerStandIn;

/** What comes before a check: the visitor's form on MainActivityV2's Monitor tab, and the no-network notice. */
@RunWith(RobolectricTestRunner.class)
public class MeasureEntryTest {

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

	private static void idle(int halfSeconds) throws InterruptedException {
		for (int i = 0; i < halfSeconds; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
			Thread.sleep(50);
		}
	}

	private static void type(View root, int id, String text) {
		((EditText) root.findViewById(id)).setText(text);
	}

	/** A visitor's tap on start opens the form; a height out of range is refused, a complete form is stored and the check starts. */
	@Test
	public void visitorFillsInTheFormAndTheCheckStarts() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		UserPrefs prefs = UserPrefs.getInstance(app);
		prefs.setFirstStart(false);
		MainActivityV2 activity = Robolectric.buildActivity(MainActivityV2.class).setup().get();
		idle(2);
		Thread.sleep(600); // the start button drops a tap within 500 ms of the last
		activity.findViewById(R.id.controlmonitor_btn).performClick();
		PopupWindow popup = shadowOf(app).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		View form = popup.getContentView();
		form.findViewById(R.id.male_rb).performClick();
		type(form, R.id.year_et, "1980");
		type(form, R.id.month_et, "5");
		type(form, R.id.day_et, "20");
		type(form, R.id.height_et, "30");
		type(form, R.id.weight_et, "70");
		form.findViewById(R.id.normal_rb).performClick();
		form.findViewById(R.id.confirm_tv).performClick();
		assertEquals("输入的身高数值异常，请重新输入！", ClipMainScreen.latestToast());
		assertTrue(popup.isShowing());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.monitorcontrol_ll).getVisibility());

		type(form, R.id.height_et, "172");
		form.findViewById(R.id.confirm_tv).performClick();
		assertFalse(popup.isShowing());
		assertEquals(1, prefs.getSex().intValue());
		assertEquals("1980-05-20", prefs.getBirth());
		assertEquals(172, prefs.getHeight().intValue());
		assertEquals(2, prefs.getInfoBpSituation());
		// the check has started: the controls give way to the 60-second countdown
		assertEquals(View.GONE, activity.findViewById(R.id.monitorcontrol_ll).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.monitoranim_ll).getVisibility());
	}

	/** On the old main screen's Monitor tab, start without a network shows the notice, which its button closes; nothing starts. */
	@Test
	public void withoutANetworkTheCheckDoesNotStart() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		String userId = server.addAccount("13800000077", "123456", null);
		UserPrefs prefs = UserPrefs.getInstance(app);
		prefs.setFirstStart(false);
		prefs.setLogin(true);
		prefs.setUserId(userId);
		prefs.setUserAccount("13800000077");
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		idle(2);
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		Thread.sleep(600);
		activity.findViewById(R.id.controlmonitor_btn).performClick();
		Dialog notice = ShadowDialog.getLatestDialog();
		assertTrue(notice instanceof MeasureNoNetworkDialog);
		assertTrue(notice.isShowing());
		assertEquals("当前网络不可用，测量结果需要联网分析，请连接网络后再测量。",
				((TextView) notice.findViewById(R.id.content_tv)).getText().toString());
		notice.findViewById(R.id.sure_btn).performClick();
		assertFalse(notice.isShowing());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.monitorcontrol_ll).getVisibility());
	}
}
