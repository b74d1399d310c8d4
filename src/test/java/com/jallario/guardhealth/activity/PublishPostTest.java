package com.jallario.guardhealth.activity;

import static com.jallario.guardhealth.activity.FriendRequestFlowTest.loginAs;
import static com.jallario.guardhealth.activity.FriendRequestFlowTest.row;
import static com.jallario.guardhealth.activity.FriendRequestFlowTest.waitFor;
import static com.jallario.guardhealth.activity.FriendTagsTest.child;
import static com.jallario.guardhealth.activity.FriendTagsTest.returnResult;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.jallario.gh.QueryOnlyProvider;
import com.jallario.gh.R;
import com.jallario.gh.bean.ReportDataBean;
import com.jallario.gh.fragment.FriendCircleTest;
import com.jallario.gh.fragment.FriendMainFragment;
import com.jallario.gh.friendcircle.ImageGridActivity;
import com.jallario.gh.friendcircle.PhotoActivity;
import com.jallario.gh.friendcircle.PublishedActivity;
import com.jallario.gh.friendcircle.SelectedImages;
import com.jallario.gh.friendcircle.TestPicActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.ServerStandIn;

/**
 * A post with text and a photo, for one tag's eyes, published from the family-circle tab (pictures
 * through uploadFileV2.do, then addFamilyCircle.do), then deleted from one's own circle; two pictures
 * picked from the album, then removed in the viewer.
 */
@RunWith(RobolectricTestRunner.class)
public class PublishPostTest {

	@Test
	public void postWithAPhotoPublishedThenDeleted() throws Exception {
		ServerStandIn server = ServerStandIn.start();
		server.pointAppAtMe();
		String me = server.addAccount("13700000011", "pw1234", row("userName", "甲", "sex", 1));
		server.insert("groups", row("id", 601L, "userId", me, "groupName", "家人", "friendId", ""));
		loginAs(me, "13700000011", "甲");
		IntentForResult[] started = new IntentForResult[1];

		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		FriendMainFragment feed = FriendCircleTest.openFriendTab(main);
		feed.getView().findViewById(R.id.add_btn).performClick();
		PublishedActivity publish = child(main, PublishedActivity.class, started);

		// the grid's add cell, the camera; the camera app writes its photo where it was asked to
		GridView pictures = (GridView) publish.findViewById(R.id.publishpic_gv);
		pictures.performItemClick(pictures.getAdapter().getView(0, null, pictures), 0, 0);
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.item_popupwindows_camera).performClick();
		IntentForResult camera = shadowOf(publish).getNextStartedActivityForResult();
		assertEquals("android.media.action.IMAGE_CAPTURE", camera.intent.getAction());
		File photo = new File(((Uri) camera.intent.getParcelableExtra("output")).getPath());
		ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", photo);
		shadowOf(publish).receiveResult(camera.intent, Activity.RESULT_OK, null);
		waitFor(() -> pictures.getAdapter().getCount() == 2);
		assertEquals(2, pictures.getAdapter().getCount());

		// seen by the tag 家人 alone
		Thread.sleep(600);
		publish.findViewById(R.id.canscan_rl).performClick();
		EditCircleScanActivity audience = child(publish, EditCircleScanActivity.class, started);
		audience.findViewById(R.id.canscan_rl).performClick();
		waitFor(() -> audience.canScanFragment.getFriends() != null && audience.canScanFragment.getFriends().size() == 1);
		ListView tags = (ListView) audience.canScanFragment.getView().findViewById(R.id.tagfriends_lv);
		((CheckBox) tags.getAdapter().getView(0, null, tags)).setChecked(true);
		Thread.sleep(600);
		audience.findViewById(R.id.add_rl).performClick();
		returnResult(publish, started[0], audience);

		((EditText) publish.findViewById(R.id.sharecontent_et)).setText("今天血压正常");
		publish.findViewById(R.id.add_rl).performClick();
		waitFor(() -> !server.table("circles").isEmpty() && publish.isFinishing());
		Map<String, Object> post = server.table("circles").get(0);
		assertEquals("今天血压正常", post.get("content"));
		assertEquals("3", String.valueOf(post.get("auth")));
		assertEquals("家人", post.get("authGroup"));
		assertTrue(String.valueOf(post.get("img")).matches(me.substring(0, 6) + "\\d{14}_0"));
		assertEquals(1, server.table("uploads").size());
		assertEquals(Activity.RESULT_OK, shadowOf(publish).getResultCode());

		// one's own circle lists it, its photo opens in the viewer; its delete, confirmed, removes it
		Thread.sleep(600);
		feed.getView().findViewById(R.id.name_tv).performClick();
		waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
		MineCircleActivity mine = Robolectric.buildActivity(MineCircleActivity.class, shadowOf(main).getNextStartedActivity())
				.setup().get();
		waitFor(() -> mine.circleAdapter != null);
		assertEquals(1, mine.circleList.size());
		GridView photos = (GridView) mine.findViewById(R.id.circle_grid);
		photos.performItemClick(photos.getAdapter().getView(0, null, photos), 0, 0);
		Intent viewer = shadowOf(mine).getNextStartedActivity();
		assertEquals(Arrays.asList(String.valueOf(post.get("img"))), Arrays.asList(viewer.getStringArrayExtra("image_urls")));
		ImagePagerActivity pager = Robolectric.buildActivity(ImagePagerActivity.class, viewer).setup().get();
		assertEquals("1/1", pager.indicator.getText().toString());
		mine.findViewById(R.id.circle_delete).performClick();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		waitFor(() -> server.table("circles").isEmpty());
		assertTrue(server.table("circles").isEmpty());
	}

	@Test
	public void deletingAnOlderDaysPostRemovesThatPost() throws Exception {
		ServerStandIn server = ServerStandIn.start();
		server.pointAppAtMe();
		String me = server.addAccount("13700000012", "pw1234", row("userName", "甲", "sex", 1));
		server.insert("circles", row("id", 801L, "userId", me, "content", "昨天", "img", "", "createTime", "2025-01-01 10:00:00"));
		server.insert("circles", row("id", 802L, "userId", me, "content", "今天", "img", "", "createTime", "2025-01-02 10:00:00"));
		loginAs(me, "13700000012", "甲");
		// laid out offline first (the pull-down header exists only after layout), then reloaded as a pull-down does
		ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo online = network.getActiveNetworkInfo();
		shadowOf(network).setActiveNetworkInfo(null);
		MineCircleActivity mine = Robolectric.buildActivity(MineCircleActivity.class).setup().get();
		shadowOf(network).setActiveNetworkInfo(online);
		mine.loadCircles();
		waitFor(() -> mine.circleList.size() == 2);

		// the second day's only post: its delete, confirmed
		((ViewGroup) mine.circleListView.getChildAt(0)).getChildAt(1).findViewById(R.id.circle_delete).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		waitFor(() -> mine.circleList.size() == 1);
		assertEquals("802", String.valueOf(server.table("circles").get(0).get("id")));
		assertEquals("今天", ((ReportDataBean) mine.circleList.get(0)).summary);
	}

	/** The phone's media store: one album holding the pictures at photos, no thumbnails. */
	public static class Album extends QueryOnlyProvider {
		static String[] photos;

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			if (!uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)) {
				return new MatrixCursor(projection);
			}
			MatrixCursor images = new MatrixCursor(projection);
			for (int i = 0; i < photos.length; i++) {
				images.addRow(new Object[] { String.valueOf(7 + i), photos[i], "b1", "相机" });
			}
			return images;
		}
	}

	@Test
	public void albumPhotoPickedThenRemovedInTheViewer() throws Exception {
		Album.photos = new String[2];
		for (int i = 0; i < 2; i++) {
			File photo = File.createTempFile("album", ".jpg");
			ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", photo);
			Album.photos[i] = photo.getPath();
		}
		Robolectric.setupContentProvider(Album.class, MediaStore.AUTHORITY);
		ActivityController<PublishedActivity> screen = Robolectric.buildActivity(PublishedActivity.class).setup();
		PublishedActivity publish = screen.get();
		GridView pictures = (GridView) publish.findViewById(R.id.publishpic_gv);

		// the add cell, the album: its only album, its two pictures ticked, done
		pictures.performItemClick(pictures.getAdapter().getView(0, null, pictures), 0, 0);
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.item_popupwindows_Photo).performClick();
		TestPicActivity albums = Robolectric.buildActivity(TestPicActivity.class, shadowOf(publish).getNextStartedActivity())
				.setup().get();
		GridView albumGrid = (GridView) albums.findViewById(R.id.gridview);
		albumGrid.performItemClick(albumGrid.getAdapter().getView(0, null, albumGrid), 0, 0);
		Intent albumIntent = shadowOf(albums).getNextStartedActivity();
		ImageGridActivity album = Robolectric.buildActivity(ImageGridActivity.class, albumIntent).setup().get();
		GridView photos = (GridView) album.findViewById(R.id.gridview);
		photos.getAdapter().getView(0, null, photos).performClick();
		photos.getAdapter().getView(1, null, photos).performClick();
		album.findViewById(R.id.bt).performClick();
		assertTrue(album.isFinishing());
		screen.pause().stop().restart().start().resume();
		waitFor(() -> pictures.getAdapter().getCount() == 3);
		assertEquals(3, pictures.getAdapter().getCount());
		// the album opened again and cancelled keeps both pictures chosen
		Robolectric.buildActivity(ImageGridActivity.class, albumIntent).setup().get().findViewById(R.id.cancel_tv).performClick();
		assertEquals(2, SelectedImages.selectedPaths.size());

		// the second picture opens in the viewer on itself; deleting it, then the only one left, empties the selection
		pictures.performItemClick(pictures.getAdapter().getView(1, null, pictures), 1, 1);
		PhotoActivity viewer = Robolectric.buildActivity(PhotoActivity.class,
				shadowOf(publish).getNextStartedActivityForResult().intent).setup().get();
		assertEquals(1, ((ViewPager) viewer.findViewById(R.id.viewpager)).getCurrentItem());
		viewer.findViewById(R.id.photo_bt_del).performClick();
		viewer.findViewById(R.id.photo_bt_del).performClick();
		assertTrue(viewer.isFinishing());
		screen.pause().stop().restart().start().resume();
		waitFor(() -> pictures.getAdapter().getCount() == 1);
		assertEquals(1, pictures.getAdapter().getCount());
	}
}
