package com.jallario.guardhealth.activity;

import static com.jallario.guardhealth.activity.MenuScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.jallario.gh.R;

import java.io.File;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.ServerStandIn;

/** The settings screen's About and clear-cache rows and its service-terms row (ServiceTipActivity). */
@RunWith(RobolectricTestRunner.class)
public class SetupAboutCacheTest {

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

	/** About shows the installed version; clearing the cache asks first, then empties the cache folders. */
	@Test
	public void aboutShowsVersionAndClearCacheEmptiesCache() throws Exception {
		new StoredRecords(server);
		SetupActivity setup = StoredRecords.open(SetupActivity.class, new Intent());
		tap(setup, R.id.ll_about);
		Dialog about = ShadowDialog.getLatestDialog();
		assertTrue(about.isShowing());
		String version = setup.getPackageManager().getPackageInfo(setup.getPackageName(), 0).versionName;
		assertEquals("版本：" + version, ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
		about.dismiss();

		File cached = new File(setup.getCacheDir(), "page.tmp");
		File external = new File(setup.getExternalCacheDir(), "image.tmp");
		assertTrue(cached.createNewFile());
		assertTrue(external.createNewFile());
		tap(setup, R.id.ll_clear);
		AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		assertTrue(cached.exists());
		tap(setup, R.id.ll_clear);
		confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(cached.exists());
		assertFalse(external.exists());
		assertEquals("缓存已清除", ShadowToast.getTextOfLatestToast());
	}

	/** The terms row opens the service terms, which name the settings screen to go back to (the register screen when opened from it) and close on the button. */
	@Test
	public void serviceTermsOpenFromSetupAndClose() throws Exception {
		SetupActivity setup = StoredRecords.open(SetupActivity.class, new Intent());
		tap(setup, R.id.service_tip);
		Intent intent = shadowOf(setup).getNextStartedActivity();
		assertEquals(ServiceTipActivity.class.getName(), intent.getComponent().getClassName());
		ServiceTipActivity tip = StoredRecords.open(ServiceTipActivity.class, intent);
		TextView back = tip.findViewById(R.id.header_service).findViewById(R.id.titleleft_tv);
		assertEquals("设置", back.getText().toString());
		tip.findViewById(R.id.service_btn).performClick();
		assertTrue(tip.isFinishing());

		ServiceTipActivity fromRegister = StoredRecords.open(ServiceTipActivity.class, new Intent().putExtra("from", "register"));
		back = fromRegister.findViewById(R.id.header_service).findViewById(R.id.titleleft_tv);
		assertEquals("注册", back.getText().toString());
	}
}
