package com.jallario.guardhealth.activity;

import static com.jallario.guardhealth.activity.StoredRecords.open;
import static com.jallario.guardhealth.activity.StoredRecords.text;
import static com.jallario.guardhealth.activity.StoredRecords.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.BitmapFactory;
import android.widget.PopupWindow;

import com.jallario.gh.R;

import java.io.File;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import standin.ServerStandIn;

/** Sharing a check's analysis as an image: the share choice, the share screen, and what a phone without WeChat answers. */
@RunWith(RobolectricTestRunner.class)
public class ReportShareTest {

	private static ServerStandIn server;

	@BeforeClass
	public static void serve() {
		server = ServerStandIn.start();
		server.pointAppAtMe();
	}

	@AfterClass
	public static void stop() {
		server.stop();
	}

	/** WeChat chosen: the picture of the ticked parts is made, and the missing client is reported with the offer to download it. */
	@Test
	public void sharingToWeChatWithoutTheClientOffersTheDownload() throws Exception {
		String now = StoredRecords.now();
		new StoredRecords(server).add(1, 70, 97, 150, 85, 3.5, 16, now, now).upload();
		MonitorAnalyseActivity screen = open(MonitorAnalyseActivity.class, new Intent().putExtra("type", 3).putExtra("userSelection", false));
		waitFor(() -> text(screen, R.id.sysvalue_tv).equals("150"));
		screen.findViewById(R.id.add_rl).performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		popup.getContentView().findViewById(R.id.weixinshare_ll).performClick();
		Intent next = shadowOf(screen).getNextStartedActivity();
		MonitorAnalyseShareActivity share = open(MonitorAnalyseShareActivity.class, next);
		StoredRecords.run(500);

		share.findViewById(R.id.add_rl).performClick();
		// nothing ticked: the tap does nothing
		assertTrue(!share.shareDialog.isShowing());
		share.findViewById(R.id.sharemoniresult_cb).performClick();
		share.findViewById(R.id.add_rl).performClick();
		assertTrue(share.shareDialog.isShowing());
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(offer.isShowing());
		assertEquals("您还没有安装微信，是否前往浏览器下载？", shadowOf(offer).getMessage().toString());
	}

	/** Whether a whole picture is at the path (the app saves it on a thread of its own). */
	static boolean saved(String path) {
		try {
			return new File(path).length() > 0 && BitmapFactory.decodeFile(path) != null;
		} catch (RuntimeException partlyWritten) {
			return false;
		}
	}

	/** The app's QR code shared to Weibo on a phone with the client: the Weibo screen gets the saved QR picture. */
	@Test
	public void qrCodeSharedToWeiboHandsOverTheQrPicture() throws Exception {
		PackageInfo weibo = new PackageInfo();
		weibo.packageName = "com.sina.weibo";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weibo);
		QRCodeActivity qr = open(QRCodeActivity.class, new Intent());
		Thread.sleep(1050); // past the app's click throttle (wall clock)
		qr.findViewById(R.id.share_rl).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.share_weibo).performClick();
		Intent next = shadowOf(qr).getNextStartedActivity();
		assertEquals(WeiboSharActivit.class.getName(), next.getComponent().getClassName());
		waitFor(() -> saved(next.getStringExtra("imgPath")));
		assertTrue(Robolectric.buildActivity(WeiboSharActivit.class, next).setup().get().isFinishing());
	}
}
