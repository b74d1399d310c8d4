package com.jallario.gh.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;

import com.jallario.gh.R;
import com.jallario.gh.base.UserPrefs;
import com.jallario.guardhealth.activity.ChunyuActivity;
import com.jallario.guardhealth.activity.ChunyuReportShareActivity;
import com.jallario.guardhealth.activity.LoginActivity;
import com.jallario.guardhealth.activity.MainActivityV2;
import com.jallario.guardhealth.activity.ShoppingNonetActivity;
import com.jallario.guardhealth.activity.StoredRecords;

import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.ServerStandIn;

/** The Doctor tab of the main screen and what its button opens: the online doctor page, signed by the server, or the offline page. */
@RunWith(RobolectricTestRunner.class)
public class DoctorFragmentTest {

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

	/** Taps past the app's click throttle (wall clock). */
	private static void tap(MainActivityV2 main, int id) throws InterruptedException {
		Thread.sleep(1050);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1050));
		main.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static Intent doctorButton(MainActivityV2 main) throws InterruptedException {
		tap(main, R.id.doctor_tv);
		return shadowOf(main).getNextStartedActivity();
	}

	/** Logged in, the doctor button opens the doctor page, which loads the partner login with the sign the server gave the account. */
	@Test
	public void doctorTabOpensSignedDoctorPage() throws Exception {
		new StoredRecords(server);
		MainActivityV2 main = StoredRecords.open(MainActivityV2.class, new Intent());
		tap(main, R.id.doctor_ll);
		Intent intent = doctorButton(main);
		assertEquals(ChunyuActivity.class.getName(), intent.getComponent().getClassName());
		ChunyuActivity doctor = StoredRecords.open(ChunyuActivity.class, intent);
		WebView view = doctor.findViewById(R.id.mymain_wv);
		StoredRecords.waitFor(() -> shadowOf(view).getLastLoadedUrl() != null);
		List<Map<String, Object>> signs = server.table("doctorSigns");
		assertEquals(1, signs.size());
		Map<String, Object> sign = signs.get(0);
		assertEquals(UserPrefs.getInstance().getUserAccount(), sign.get("userAccount"));
		String url = shadowOf(view).getLastLoadedUrl();
		assertTrue(url, url.contains("user_id=" + sign.get("userAccount") + "&atime=" + sign.get("atime")));
		assertTrue(url, url.endsWith("&sign=" + sign.get("sign")));
	}

	/** Without a network the button opens the offline page titled for the doctor; logged out it opens the login screen. */
	@Test
	public void offlineAndLoggedOutBranches() throws Exception {
		new StoredRecords(server);
		MainActivityV2 main = StoredRecords.open(MainActivityV2.class, new Intent());
		tap(main, R.id.doctor_ll);
		ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		Intent offline = doctorButton(main);
		assertEquals(ShoppingNonetActivity.class.getName(), offline.getComponent().getClassName());
		ShoppingNonetActivity page = StoredRecords.open(ShoppingNonetActivity.class, offline);
		assertEquals("在线医生", StoredRecords.text(page, R.id.title_tv));

		UserPrefs.getInstance().setLogin(false);
		assertEquals(LoginActivity.class.getName(), doctorButton(main).getComponent().getClassName());
	}

	/** The page's file input, answered with 健康报告: the day's report is shown, saved and handed to the page as a picture. */
	@Test
	public void healthReportChoiceHandsTheSavedReportToThePage() throws Exception {
		new StoredRecords(server).add(1, 72, 98, 120, 80, 3.2, 16, StoredRecords.now(), StoredRecords.now()).upload();
		ChunyuActivity doctor = StoredRecords.open(ChunyuActivity.class, new Intent());
		WebView page = doctor.findViewById(R.id.mymain_wv);
		Uri[][] chosen = new Uri[1][];
		shadowOf(page).getWebChromeClient().onShowFileChooser(page, value -> chosen[0] = (Uri[]) value, null);
		ShadowDialog.getLatestDialog().findViewById(R.id.report_iv).performClick();
		StoredRecords.waitFor(() -> shadowOf(doctor).peekNextStartedActivityForResult() != null);
		Intent open = shadowOf(doctor).getNextStartedActivityForResult().intent;
		ChunyuReportShareActivity report = StoredRecords.open(ChunyuReportShareActivity.class, open);
		StoredRecords.waitFor(report::isFinishing);
		shadowOf(doctor).receiveResult(open, shadowOf(report).getResultCode(), shadowOf(report).getResultIntent());
		assertTrue(new File(chosen[0][0].getPath()).length() > 0);
	}
}
