package com.jallario.guardhealth.activity;

import static com.jallario.guardhealth.activity.FriendRequestFlowTest.loginAs;
import static com.jallario.guardhealth.activity.FriendRequestFlowTest.row;
import static com.jallario.guardhealth.activity.FriendRequestFlowTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.jallario.gh.R;
import com.jallario.gh.model.HealthRecord;

import java.util.Arrays;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.ServerStandIn;

/**
 * Tags of friends on the stand-in: made from the tag list with a friend picked, shown on the
 * friend's page, deleted; a friend's remark and tags, one of them new, set from the friend's page.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendTagsTest {

	static ServerStandIn server;
	static String me;
	static String yi;
	static String bing;

	@BeforeClass
	public static void startServer() {
		server = ServerStandIn.start();
		server.pointAppAtMe();
		FriendRequestFlowTest.server = server;
		me = server.addAccount("13700000001", "pw1234", row("userName", "甲", "sex", 1));
		yi = server.addAccount("13700000002", "pw1234", row("userName", "乙", "sex", 2));
		bing = server.addAccount("13700000003", "pw1234", row("userName", "丙", "sex", 1));
		for (String friend : new String[] { yi, bing }) {
			server.insert("friends", row("userId", me, "friendId", friend, "status", 1L));
			server.insert("friends", row("userId", friend, "friendId", me, "status", 1L));
		}
	}

	/** The activity started for a result from the given one, built from the app's intent. */
	static <T extends Activity> T child(Activity from, Class<T> type, IntentForResult[] started) throws InterruptedException {
		waitFor(() -> shadowOf(from).peekNextStartedActivityForResult() != null);
		started[0] = shadowOf(from).getNextStartedActivityForResult();
		assertEquals(type.getName(), started[0].intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, started[0].intent).setup().get();
	}

	/** The child's result handed back to the screen that started it. */
	static void returnResult(Activity from, IntentForResult started, Activity child) {
		shadowOf(from).receiveResult(started.intent, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
	}

	static Map<String, Object> group(String name) {
		for (Map<String, Object> g : server.table("groups")) {
			if (name.equals(g.get("groupName"))) {
				return g;
			}
		}
		return null;
	}

	static HealthRecord friend(String id, String name) {
		HealthRecord record = new HealthRecord();
		record.setId(id);
		record.setPhone(name);
		record.setBirthday("");
		record.setAvatar("");
		return record;
	}

	@Test
	public void tagMadeWithAPickedFriendShowsOnItsPageThenIsDeleted() throws Exception {
		loginAs(me, "13700000001", "甲");
		IntentForResult[] started = new IntentForResult[1];
		TagFriendsListActivity tags = Robolectric.buildActivity(TagFriendsListActivity.class).setup().get();
		tags.findViewById(R.id.add_rl).performClick();
		EditFriendsTagActivity edit = child(tags, EditFriendsTagActivity.class, started);
		IntentForResult editStarted = started[0];
		((EditText) edit.findViewById(R.id.tagname_et)).setText("家人");

		// the grid's last cell opens the picker; 乙 is ticked and confirmed
		GridView grid = (GridView) edit.findViewById(R.id.tagfriends_gv);
		grid.getAdapter().getView(grid.getAdapter().getCount() - 1, null, grid).performClick();
		ChooseTagFriendActivity picker = child(edit, ChooseTagFriendActivity.class, started);
		waitFor(() -> picker.adapter != null && picker.memberList.getChildCount() == 2);
		ViewGroup rows = picker.memberList;
		assertEquals(2, rows.getChildCount());
		for (int i = 0; i < rows.getChildCount(); i++) {
			View item = rows.getChildAt(i);
			if ("乙".equals(((TextView) item.findViewById(R.id.item_contact_title)).getText().toString())) {
				((CheckBox) item.findViewById(R.id.choose_cb)).setChecked(true);
			}
		}
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals("确定(1)", picker.rightText.getText().toString());
		picker.findViewById(R.id.add_rl).performClick();
		assertTrue(picker.isFinishing());
		returnResult(edit, started[0], picker);
		assertEquals(2, grid.getAdapter().getCount());

		edit.findViewById(R.id.add_rl).performClick();
		waitFor(edit::isFinishing);
		assertTrue(edit.isFinishing());
		assertEquals(yi, String.valueOf(group("家人").get("friendId")));

		returnResult(tags, editStarted, edit);
		ListView list = (ListView) tags.findViewById(R.id.tagfriends_lv);
		waitFor(() -> list.getAdapter().getCount() == 1);
		assertEquals("家人 (1)", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tagname_tv)).getText()
				.toString());

		// 乙's page lists the tag
		Intent open = new Intent(RuntimeEnvironment.getApplication(), FriendDetailActivity.class)
				.putExtra("data", friend(yi, "乙")).putExtra("type", 1);
		FriendDetailActivity page = Robolectric.buildActivity(FriendDetailActivity.class, open).setup().get();
		waitFor(() -> !page.tags.isEmpty());
		assertEquals(Arrays.asList("家人"), page.tags);

		// opened from the list, the tag holds 乙 and is deleted, confirmed
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		EditFriendsTagActivity old = child(tags, EditFriendsTagActivity.class, started);
		waitFor(() -> old.tags.size() == 1);
		assertEquals(yi, ((HealthRecord) old.tags.get(0)).getId());
		Thread.sleep(600);
		old.findViewById(R.id.delete_btn).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.sure_btn).performClick();
		waitFor(old::isFinishing);
		assertTrue(server.table("groups").isEmpty());
	}

	/** A tag whose name holds a space opens its editor under the whole name; deleted after. */
	@Test
	public void tagNameWithASpaceOpensWhole() throws Exception {
		loginAs(yi, "13700000002", "乙");
		server.insert("groups", row("id", 601L, "userId", yi, "groupName", "My family", "friendId", me));
		IntentForResult[] started = new IntentForResult[1];
		TagFriendsListActivity tags = Robolectric.buildActivity(TagFriendsListActivity.class).setup().get();
		ListView list = (ListView) tags.findViewById(R.id.tagfriends_lv);
		waitFor(() -> list.getAdapter().getCount() == 1);
		assertEquals("My family (1)", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tagname_tv)).getText()
				.toString());

		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		EditFriendsTagActivity edit = child(tags, EditFriendsTagActivity.class, started);
		assertEquals("My family", ((EditText) edit.findViewById(R.id.tagname_et)).getText().toString());

		// the tag is deleted again, so that the other cases find the server as they expect
		waitFor(() -> edit.tags.size() == 1);
		Thread.sleep(600);
		edit.findViewById(R.id.delete_btn).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.sure_btn).performClick();
		waitFor(edit::isFinishing);
		assertEquals(null, group("My family"));
	}

	@Test
	public void remarkAndTagsSetFromTheFriendsPage() throws Exception {
		loginAs(me, "13700000001", "甲");
		server.insert("groups", row("id", 501L, "userId", me, "groupName", "同事", "friendId", ""));
		IntentForResult[] started = new IntentForResult[1];
		Intent open = new Intent(RuntimeEnvironment.getApplication(), FriendDetailActivity.class)
				.putExtra("data", friend(bing, "丙")).putExtra("type", 1);
		FriendDetailActivity page = Robolectric.buildActivity(FriendDetailActivity.class, open).setup().get();
		page.findViewById(R.id.remark_ll).performClick();
		EditTagAndRemarksActivity editor = child(page, EditTagAndRemarksActivity.class, started);
		GridView all = (GridView) editor.findViewById(R.id.tag_grid);
		waitFor(() -> all.getAdapter() != null && all.getAdapter().getCount() == 1);
		all.performItemClick(all.getAdapter().getView(0, null, all), 0, 0);
		IntentForResult editorStarted = started[0];
		editor.findViewById(R.id.addtag_tv).performClick();
		AddNewTagActivity newTag = child(editor, AddNewTagActivity.class, started);
		((EditText) newTag.findViewById(R.id.addtag_et)).setText("朋友");
		newTag.findViewById(R.id.add_rl).performClick();
		returnResult(editor, started[0], newTag);
		((EditText) editor.findViewById(R.id.remark_et)).setText("小丙");
		editor.findViewById(R.id.add_rl).performClick();
		waitFor(editor::isFinishing);
		assertTrue(editor.isFinishing());
		assertEquals(bing, String.valueOf(group("同事").get("friendId")));
		assertEquals(bing, String.valueOf(group("朋友").get("friendId")));
		assertEquals("小丙", FriendRequestFlowTest.link(me, bing).get("alias"));

		returnResult(page, editorStarted, editor);
		assertEquals(Arrays.asList("同事", "朋友"), page.tags);
	}

	/** A save the server refuses (丁 is no friend), then leaving: the friend's page gets no remark. */
	@Test
	public void refusedSaveHandsNothingBack() throws Exception {
		loginAs(me, "13700000001", "甲");
		Intent open = new Intent(RuntimeEnvironment.getApplication(), EditTagAndRemarksActivity.class)
				.putExtra("data", friend("99999", "丁"));
		EditTagAndRemarksActivity editor = Robolectric.buildActivity(EditTagAndRemarksActivity.class, open).setup().get();
		((EditText) editor.findViewById(R.id.remark_et)).setText("小丁");
		editor.findViewById(R.id.add_rl).performClick();
		waitFor(() -> ShadowToast.getLatestToast() != null && "更新亲友信息失败！".equals(FriendRequestFlowTest.toast()));
		editor.finish();
		assertEquals(Activity.RESULT_CANCELED, shadowOf(editor).getResultCode());
	}
}
