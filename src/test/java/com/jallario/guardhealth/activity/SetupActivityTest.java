package com.jallario.guardhealth.activity;

import static com.jallario.guardhealth.activity.MenuScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallario.gh.R;
import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.view.togglebutton.ToggleButton;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import standin.ServerStandIn;

/** The settings screen, reached from the Mine tab: its switches, the version check and logging out. */
@RunWith(RobolectricTestRunner.class)
public class SetupActivityTest {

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

	/** The Mine tab's settings row opens the screen; a switch tapped there is stored and shown so when the screen opens again. */
	@Test
	public void mineRowOpensSetupAndSwitchesStoreTheirValues() throws Exception {
		StoredRecords account = new StoredRecords(server);
		UserPrefs prefs = UserPrefs.getInstance(account.app);
		prefs.setAutologin(true);
		prefs.setSoundStatus(false);
		MainActivityV2 main = MenuScreens.mineTab();
		tap(main, R.id.setupright_rl);
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(SetupActivity.class.getName(), intent.getComponent().getClassName());
		SetupActivity setup = StoredRecords.open(SetupActivity.class, intent);

		setup.findViewById(R.id.auto_login_switch).performClick();
		setup.findViewById(R.id.sound_switch).performClick();
		assertFalse(prefs.isAutologin());
		assertTrue(prefs.isSoundStatus());

		SetupActivity again = StoredRecords.open(SetupActivity.class, new Intent());
		assertFalse(((ToggleButton) again.findViewById(R.id.auto_login_switch)).isToggleOn());
		assertTrue(((ToggleButton) again.findViewById(R.id.sound_switch)).isToggleOn());
	}

	/**
	 * The version row says the app is up to date, then shows the newer version the server lists;
	 * its download, declined on a mobile network, leaves the app open (the update is optional), and
	 * confirmed, saves the package and opens the installer.
	 */
	@Test
	public void versionCheckSaysLatestThenShowsNewerAndDownloadsIt() throws Exception {
		SetupActivity setup = StoredRecords.open(SetupActivity.class, new Intent());
		tap(setup, R.id.ll_version);
		StoredRecords.waitFor(() -> "已经是最新版本了".equals(ShadowToast.getTextOfLatestToast()));
		LinearLayout alarm = setup.findViewById(R.id.versionalarm_ll);
		assertEquals(0, alarm.getChildCount());

		Map<String, Object> newer = new LinkedHashMap<>();
		newer.put("versionCode", 2L);
		newer.put("versionName", "1.1");
		newer.put("versionContent", "修复问题");
		newer.put("versionSize", 12.5);
		newer.put("type", 0L);
		newer.put("apk", "PK package 1.1");
		server.insert("versions", newer);
		tap(setup, R.id.ll_version);
		StoredRecords.waitFor(() -> alarm.getChildCount() == 1);
		assertEquals(View.VISIBLE, alarm.getVisibility());
		assertEquals("1.1", ((TextView) alarm.findViewById(R.id.version_name)).getText().toString());
		assertEquals("12.5M", ((TextView) alarm.findViewById(R.id.version_size)).getText().toString());

		PackageInfo downloads = new PackageInfo();
		downloads.packageName = "com.android.providers.downloads";
		shadowOf(setup.getPackageManager()).installPackage(downloads);
		View download = alarm.findViewById(R.id.version_download);
		download.performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertFalse(setup.isFinishing());
		download.performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		StoredRecords.waitFor(() -> shadowOf(setup).peekNextStartedActivity() != null);
		Intent install = shadowOf(setup).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals("PK package 1.1", new String(java.nio.file.Files.readAllBytes(new java.io.File(install.getData().getPath()).toPath()),
				java.nio.charset.StandardCharsets.UTF_8));
	}

	/** Logging out, once confirmed, clears the login and opens the login screen. */
	@Test
	public void logoutReturnsToLogin() throws Exception {
		StoredRecords account = new StoredRecords(server);
		SetupActivity setup = StoredRecords.open(SetupActivity.class, new Intent());
		tap(setup, R.id.ll_login_out);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		Intent login = shadowOf(setup).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		assertEquals("logout", login.getStringExtra("from"));
		assertFalse(UserPrefs.getInstance(account.app).isLogin());
		assertTrue(setup.isFinishing());
	}
}
