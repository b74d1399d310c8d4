package com.jallario.guardhealth.activity;

import static com.jallario.guardhealth.activity.MenuScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallario.gh.R;
import com.jallario.gh.friendcircle.SelectedImages;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.ServerStandIn;

/** Feedback: sent with a picture and listed in the record; an empty or untyped one refused with the app's message. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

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

	/** The form with a type, a text and the picture, picked through the album screen. */
	private static FeedBackActivityV2 typedWithPicture(File picture) throws Exception {
		FeedBackActivityV2 feedback = StoredRecords.open(FeedBackActivityV2.class, new Intent());
		feedback.findViewById(R.id.feed_type_2).performClick();
		((EditText) feedback.findViewById(R.id.feedback_content)).setText("测量结果页面打开很慢请看看");
		tap(feedback, R.id.feedback_pic);
		Intent album = shadowOf(feedback).getNextStartedActivity();
		assertEquals(AlbumPicActivity.class.getName(), album.getComponent().getClassName());
		SelectedImages.selectedPaths.clear();
		SelectedImages.selectedPaths.add(picture.getPath());
		shadowOf(feedback).receiveResult(album, Activity.RESULT_OK, null);
		return feedback;
	}

	/** A picture picked from the album goes up once with the text; the record lists the feedback with its picture. */
	@Test
	public void feedbackWithPictureIsListedInRecord() throws Exception {
		StoredRecords account = new StoredRecords(server);
		File picture = new File(account.app.getFilesDir(), "shot1.png");
		try (FileOutputStream out = new FileOutputStream(picture)) {
			Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		FeedBackActivityV2 feedback = typedWithPicture(picture);
		assertEquals(1, feedback.imagePaths.size());

		tap(feedback, R.id.confirm_tv);
		StoredRecords.waitFor(() -> feedback.imagePaths.isEmpty());
		StoredRecords.run(1000);
		assertEquals(1, MenuScreens.requests(server, "uploadFileV2.do"));
		List<Map<String, Object>> stored = server.table("feedbacks");
		assertEquals(1, stored.size());
		assertEquals("shot1.png", stored.get(0).get("img"));
		assertEquals(account.userId, stored.get(0).get("userId"));
		assertEquals("", ((EditText) feedback.findViewById(R.id.feedback_content)).getText().toString());

		tap(feedback, R.id.add_ll);
		FeedbackRecordActivity record = StoredRecords.open(FeedbackRecordActivity.class, shadowOf(feedback).getNextStartedActivity());
		StoredRecords.waitFor(() -> record.adapter != null);
		assertEquals(1, record.adapter.getCount());
		View row = record.adapter.getView(0, null, record.recordList);
		assertEquals("测量结果页面打开很慢请看看", ((TextView) row.findViewById(R.id.record_content)).getText().toString());
		assertEquals("APP", ((TextView) row.findViewById(R.id.record_type)).getText().toString());
		LinearLayout pictures = row.findViewById(R.id.record_img_ll);
		assertEquals(1, ((LinearLayout) pictures.getChildAt(0)).getChildCount());
	}

	/** A picture gone before it is sent: the form closes its dialog, gives the failure message and keeps the picture. */
	@Test
	public void failedPictureUploadIsReported() throws Exception {
		StoredRecords account = new StoredRecords(server);
		FeedBackActivityV2 feedback = typedWithPicture(new File(account.app.getFilesDir(), "gone.png"));

		tap(feedback, R.id.confirm_tv);
		StoredRecords.waitFor(() -> !feedback.loadingDialog.isShowing());
		assertEquals("连接服务器超时，请稍后再试", ShadowToast.getTextOfLatestToast());
		assertEquals(1, feedback.imagePaths.size());
	}

	/** Without a type, or with too short a text, nothing is sent and the form says why; an empty record says so too. */
	@Test
	public void emptyFeedbackGivesTheAppsMessage() throws Exception {
		new StoredRecords(server);
		int sent = MenuScreens.requests(server, "sendFeedback.do");
		FeedBackActivity feedback = StoredRecords.open(FeedBackActivity.class, new Intent());
		tap(feedback, R.id.confirm_tv);
		assertEquals("请先选择您要反馈的类型~", ShadowToast.getTextOfLatestToast());
		feedback.findViewById(R.id.feed_type_3).performClick();
		tap(feedback, R.id.confirm_tv);
		assertEquals("请输入10-200个字符作为对我们的反馈，谢谢！", ShadowToast.getTextOfLatestToast());

		FeedBackActivityV2 v2 = StoredRecords.open(FeedBackActivityV2.class, new Intent());
		v2.findViewById(R.id.feed_type_1).performClick();
		tap(v2, R.id.confirm_tv);
		assertEquals("请先输入问题描述（至少10个字），谢谢！", ShadowToast.getTextOfLatestToast());
		StoredRecords.run(300);
		assertEquals(sent, MenuScreens.requests(server, "sendFeedback.do"));

		FeedbackRecordActivity record = StoredRecords.open(FeedbackRecordActivity.class, new Intent());
		StoredRecords.waitFor(() -> record.adapter != null);
		assertEquals(0, record.adapter.getCount());
		assertEquals("您还未提交过问题和意见", ShadowToast.getTextOfLatestToast());
	}
}
