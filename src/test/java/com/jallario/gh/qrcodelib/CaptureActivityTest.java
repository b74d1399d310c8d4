package com.jallario.gh.qrcodelib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.jallario.gh.QueryOnlyProvider;
import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.model.HealthRecord;
import com.jallario.gh.util.QrCodeUtil;
import com.jallario.guardhealth.activity.FriendDetailActivity;
import com.jallario.guardhealth.activity.InviteCodeActivity;
import com.jallario.guardhealth.activity.InviteFriendActivity;
import com.jallario.guardhealth.activity.MyQrcodeActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import standin.ServerStandIn;

/**
 * The scanner's two ways in. The camera: a frame holding a friend code goes to the ZBar stand-in, then
 * getFriendRelation.do decides between a stranger's and a friend's detail page. The picked picture: the
 * QR code the "my QR code" or invite screen shows is saved as a PNG, handed back as the gallery's
 * content URI, decoded by the activity, and its payload opens the screen of its kind.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CaptureActivityTest {

	static String picked;

	/** The gallery: answers the picked picture's file path in MediaStore's DATA column. */
	public static class Gallery extends QueryOnlyProvider {
		@Override
		public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
			MatrixCursor cursor = new MatrixCursor(new String[] { MediaStore.Images.Media.DATA });
			cursor.addRow(new Object[] { picked });
			return cursor;
		}

		@Override
		public String getType(Uri uri) {
			return "image/png";
		}
	}

	static ServerStandIn server;
	static String me;
	static String stranger;
	static String friend;

	@BeforeClass
	public static void startServer() {
		server = ServerStandIn.start();
		server.pointAppAtMe();
		me = server.addAccount("13600000011", "123456", null);
		stranger = server.addAccount("13600000012", "123456", null);
		friend = server.addAccount("13600000013", "123456", null);
		Map<String, Object> link = new LinkedHashMap<>();
		link.put("userId", me);
		link.put("friendId", friend);
		link.put("status", 1L);
		link.put("alias", "老王");
		server.insert("friends", link);
	}

	/**
	 * Shows the payload's QR code to the camera: the app's own QR picture goes into the scan frame of
	 * a portrait preview frame (the camera's frames are landscape, the app turns them 90 degrees), and
	 * the camera delivers that frame to the preview callback the scanner set. Returns the screen the
	 * scanner opened.
	 */
	static Intent showToCamera(String payload) throws Exception {
		UserPrefs.getInstance(RuntimeEnvironment.getApplication()).setUserId(me);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CaptureActivity.class);
		intent.putExtra("backtv", "添加亲友");
		return showToCamera(Robolectric.buildActivity(CaptureActivity.class, intent).setup().visible().get(), payload);
	}

	/** Shows the payload's QR code to the given scanner's camera, as above. */
	static Intent showToCamera(CaptureActivity scanner, String payload) throws Exception {
		shadowOf(Looper.getMainLooper()).idle();
		Camera.Size size = scanner.camera.getParameters().getPreviewSize();
		int w = size.width;
		int h = size.height;
		scanner.calculateScanRect();
		Rect r = scanner.scanRect;
		int side = Math.min(r.width(), r.height());
		Bitmap qr = QrCodeUtil.createQrBitmap(payload, side, side);
		byte[] upright = new byte[w * h];
		java.util.Arrays.fill(upright, (byte) 255);
		for (int y = 0; y < side; y++) {
			for (int x = 0; x < side; x++) {
				upright[(r.top + y) * h + r.left + x] = (byte) ((qr.getPixel(x, y) & 0xff) < 128 ? 0 : 255);
			}
		}
		byte[] frame = new byte[w * h * 3 / 2];
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				frame[w * y + x] = upright[h * x + h - y - 1];
			}
		}
		shadowOf(scanner.camera).invokePreviewCallback(frame);
		for (int i = 0; i < 60 && shadowOf(scanner).peekNextStartedActivity() == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
		return shadowOf(scanner).getNextStartedActivity();
	}

	@Test
	public void cameraFriendCodeOfAStrangerAsksTheRelationThenOpensTheDetailPage() throws Exception {
		int before = asked();
		Intent next = showToCamera("qmjk,1,tok7,2,赵六," + stranger);
		assertEquals(FriendDetailActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(2, next.getIntExtra("type", 0));
		HealthRecord data = (HealthRecord) next.getSerializableExtra("data");
		assertEquals(stranger, data.getId());
		assertEquals("赵六", data.getPhone());
		assertEquals(before + 1, asked());
	}

	@Test
	public void cameraScansOnAfterAKind2CodeThenAnInviteCodeOpensTheInviteCodeForm() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CaptureActivity.class).putExtra("backtv", "添加亲友");
		CaptureActivity scanner = Robolectric.buildActivity(CaptureActivity.class, intent).setup().visible().get();
		assertNull(showToCamera(scanner, "qmjk,2,x"));
		Intent next = showToCamera(scanner, "qmjk,3,AB12");
		assertEquals(InviteCodeActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("AB12", next.getStringExtra("inviteCode"));
	}

	/** The system ends the scanner without finish(): the camera is freed for other apps. */
	@Test
	public void scannerEndedWithoutFinishFreesTheCamera() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CaptureActivity.class).putExtra("backtv", "添加亲友");
		ActivityController<CaptureActivity> screen = Robolectric.buildActivity(CaptureActivity.class, intent).setup();
		Camera camera = screen.get().camera;
		screen.pause().stop().destroy();
		assertTrue(shadowOf(camera).isReleased());
	}

	static int asked() {
		int n = 0;
		for (Map<String, Object> row : server.table("requests")) {
			n += "getFriendRelation.do".equals(row.get("name")) ? 1 : 0;
		}
		return n;
	}

	@Test
	public void cameraFriendCodeOfAFriendOpensTheFriendAsTheServerKnowsIt() throws Exception {
		Intent next = showToCamera("qmjk,1,tok8,1,旧名字," + friend);
		assertEquals(1, next.getIntExtra("type", 0));
		HealthRecord data = (HealthRecord) next.getSerializableExtra("data");
		assertEquals(friend, data.getId());
		assertEquals("老王", data.getBirthday());
		assertEquals("13600000013", data.getPhone());
	}

	/** The QR code the given screen shows in its image view. */
	static Bitmap shownCode(Activity screen, int imageId) {
		return ((BitmapDrawable) ((ImageView) screen.findViewById(imageId)).getDrawable()).getBitmap();
	}

	/** Picks a picture of the QR code on a fresh scanner and returns the scanner. */
	static CaptureActivity pick(Bitmap bitmap) throws Exception {
		Robolectric.setupContentProvider(Gallery.class, "gallery");
		File file = File.createTempFile("qrcode", ".png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		picked = file.getPath();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CaptureActivity.class);
		intent.putExtra("backtv", "添加亲友");
		CaptureActivity scanner = Robolectric.buildActivity(CaptureActivity.class, intent).setup().get();
		scanner.findViewById(com.jallario.gh.R.id.add_rl).performClick();
		Intent chooser = shadowOf(scanner).getNextStartedActivityForResult().intent;
		shadowOf(scanner).getNextStartedActivity();
		shadowOf(scanner).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://gallery/images/1")));
		for (int i = 0; i < 60 && shadowOf(scanner).peekNextStartedActivity() == null && ShadowToast.getLatestToast() == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
		return scanner;
	}

	/** The other phone's "my QR code" screen, as 李四 (id 1234, token tok9, female) sees it, is scanned from a picture. */
	@Test
	public void friendCodeOpensTheStrangersDetailPage() throws Exception {
		UserPrefs other = UserPrefs.getInstance(RuntimeEnvironment.getApplication());
		other.setToken("tok9");
		other.setSex(2);
		other.setUsername("李四");
		other.setUserId("1234");
		Bitmap code = shownCode(Robolectric.buildActivity(MyQrcodeActivity.class).setup().get(), com.jallario.gh.R.id.qrcode_iv);
		other.setUserId(me);
		CaptureActivity scanner = pick(code);
		Intent next = shadowOf(scanner).getNextStartedActivity();
		assertEquals(FriendDetailActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(2, next.getIntExtra("type", 0));
		HealthRecord data = (HealthRecord) next.getSerializableExtra("data");
		assertEquals("1234", data.getId());
		assertEquals(2, data.getPulse());
		assertEquals("李四", data.getPhone());
		assertEquals("tok9", data.getToken());
		Robolectric.buildActivity(FriendDetailActivity.class, next).setup();
	}

	@Test
	public void inviteCodeOpensTheInviteCodeForm() throws Exception {
		UserPrefs.getInstance(RuntimeEnvironment.getApplication()).setInviteCode("AB12");
		Intent invite = new Intent(RuntimeEnvironment.getApplication(), InviteFriendActivity.class).putExtra("backTv", "添加亲友");
		CaptureActivity scanner = pick(shownCode(Robolectric.buildActivity(InviteFriendActivity.class, invite).setup().get(),
				com.jallario.gh.R.id.setup_qrcode_invite));
		Intent next = shadowOf(scanner).getNextStartedActivity();
		assertEquals(InviteCodeActivity.class.getName(), next.getComponent().getClassName());
		InviteCodeActivity form = Robolectric.buildActivity(InviteCodeActivity.class, next).setup().get();
		assertEquals("AB12", ((android.widget.EditText) form.findViewById(com.jallario.gh.R.id.invite_code_edit)).getText().toString());
	}

	@Test
	public void foreignCodeIsRefusedAndNothingOpens() throws Exception {
		CaptureActivity scanner = pick(QrCodeUtil.createQrBitmap("http://example.com/x", 300, 300));
		assertNull(shadowOf(scanner).getNextStartedActivity());
		assertEquals(false, scanner.isFinishing());
		assertEquals("无效的二维码", ((android.widget.TextView) ShadowToast.getLatestToast().getView()
				.findViewById(com.jallario.gh.R.id.message_tv)).getText().toString());
	}
}
