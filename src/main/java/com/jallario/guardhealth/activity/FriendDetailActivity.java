/*
 * Shows one person's profile, built from the HealthRecord in the "data" extra. The "type" extra
 * picks the layout: 1 hides the add-friend button and shows super-friend and blacklist state, and
 * 2 hides the search row and one popup choice. Each action builds a JSON object and hands it to
 * UserSession with its own ApiCallback field: friend request, super-friend toggle, blacklist
 * toggle, delete and tag loading. The record's fields carry friend state: height 1 marks a super
 * friend, age 1 a blacklisted one, pulse picks the sex icon, and birthday holds the remark. Child
 * screens return through onActivityResult: request 39 updates the remark and tags, request 37 sets
 * changed, and finish turns changed into RESULT_OK.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.manager.ApiCallback;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jallario.gh.GeneralHealthApplication;
import com.jallario.gh.R;
import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.bean.UserBean;
import com.jallario.gh.manager.UserSession;
import com.jallario.gh.model.HealthRecord;
import com.jallario.gh.util.AsyncImageLoader;
import com.jallario.gh.util.HttpUtil;
import com.jallario.chart.view.FriendOperationPopup;
import com.jallario.chart.view.SelfDefineAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings({ "rawtypes", "unchecked" })
public class FriendDetailActivity extends GlobalActivity {


	// 备注和标签
	private TextView remarkTv;

	// 标签控件
	GridView marksGrid;

	// Tag names shown by tagsAdapter. onActivityResult replaces the contents and hands the list
	// back to the adapter.
	List tags = new ArrayList<String>();

	TagAdapter tagsAdapter = new TagAdapter(this);

	private View.OnClickListener clickListener = new FriendDetailClickListener(
			this);

	// 返回按钮
	private RelativeLayout backRl;

	private TextView nameTv;
	private ImageView sexIv;

	private TextView lookHimTv;
	ImageView headIv;

	RelativeLayout addRl;

	private RelativeLayout searchRl;

	private TextView addFriendBtn;

	HealthRecord friendInfo;

	// tag选择控制View
	FriendOperationPopup tagsView;

	private TextView backTv;

	Dialog loadingDialog;

	private RelativeLayout remarkRl;
	ImageView superIv;
	TextView friendStatusTv;

	private AsyncImageLoader avatarLoader;

	Handler uiHandler = new Handler();

	private Handler resultHandler = new FriendDetailHandler(this);

	// Set when request 37 returns OK; finish reports RESULT_OK only in that case.
	boolean changed = false;

	// 好友申请推送回调
	private ApiCallback requestCallback = new FriendDetailResponseListener(
			this);

	// 管理点击接口回调
	private ApiCallback marksListener = new FriendMenuResponseListener(
			this);

	// 删除好友回调
	private ApiCallback deleteCallback = new DeleteFriendResponseListener(
			this);

	// 设置超级好友回调
	private ApiCallback superCallback = new SuperFriendResponseListener(
			this);

	// 添加至黑名单结果
	private ApiCallback blacklistCallback = new BlacklistResponseListener(
			this);

	// 加载分组回调
	private ApiCallback tagsCallback = new FriendGroupResponseListener(
			this);

	/**
	 * 发送请求
	 */
	final void sendFriendRequest() {
		// The recipient comes from the "user" extra, and its token is used as the push alias. No
		// network check is made here; the outcome goes to requestCallback.
		UserBean user = (UserBean) getIntent().getExtras().getSerializable(
				"user");

		JSONObject object = new JSONObject();
		try {
			object.put("title", "您有一条好友申请消息");

			object.put("alias", user.getToken());

			// msg is a comma-separated record: "push_type_mymsg", 1, the sender's username, the
			// request text and the sender's user id, ending with a comma.
			object.put(
					"msg",
					"push_type_mymsg,1,"
							+ UserPrefs.getInstance(this).getUsername()
							+ ",请求加您为好友,"
							+ UserPrefs.getInstance(this).getUserId() + ",");

		} catch (JSONException e) {
			e.printStackTrace();
		}

		UserSession session = UserSession.getInstance();
		session.pushMessage(object, requestCallback);
	}

	final void toggleSuperFriend() {

		// Without a network connection only a toast is shown and nothing is sent.
		if (!HttpUtil
				.isNetworkConnected(getApplicationContext())) {

			Toast.makeText(getApplicationContext(),
					getString(R.string.common_no_network), Toast.LENGTH_SHORT)
					.show();

		} else {
			JSONObject object = null;
			try {
				object = new JSONObject();
				object.put("id", friendInfo.getSex());
				// Sends the opposite of the current flag: height 1 (super) sends enableSuper 0,
				// and any other value sends 1.
				object.put("enableSuper", friendInfo.getHeight() == 1 ? 0 : 1);

				UserSession session = UserSession.getInstance();
				session.updateFriend(object, superCallback);

			} catch (JSONException e) {
				e.printStackTrace();
			}

		}

	}

	/**
	 * 添加至黑名单，显示提示框
	 */
	final void showBlacklistDialog() {

		// Age 0 shows the warning about joining the blacklist, and any other value shows the
		// removal question. The confirm button calls toggleBlacklist and then dismisses the
		// dialog.
		int age = friendInfo.getAge();
		String tip = age == 0 ? "加入黑名单，您将不再接收到对方的亲友申请，并且你们相互看不到对方亲友圈的更新。是否确定加入黑名单？"
				: "确定移除黑名单吗？";
		SelfDefineAlertDialog.Builder builder = new SelfDefineAlertDialog.Builder(FriendDetailActivity.this);

		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});

		builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {

				toggleBlacklist();

				dialog.dismiss();
			}
		});
		builder.setTitle(null);
		builder.setMessage(tip);
		builder.create().show();

	}

	/**
	 * 加入或且移除黑名单
	 */
	final void toggleBlacklist() {

		try {
			JSONObject object = new JSONObject();
			object.put("userId", UserPrefs.getInstance(this)
					.getUserId());
			object.put("friendId", friendInfo.getId());
			// black is the opposite of the current flag: age 1 sends 0, and any other value sends
			// 1.
			object.put("black", friendInfo.getAge() == 1 ? 0 : 1);

			UserSession session = UserSession.getInstance();
			session.updateFriendByUserId(object, blacklistCallback);

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	@Override
	public void finish() {
		// RESULT_OK is set before super.finish() so the caller receives it. When changed is false,
		// no result is set here.
		if (changed) {
			setResult(RESULT_OK);
		}
		super.finish();

	}

	/**
	 * 删除好友
	 */
	final void deleteFriend() {
		try {
			JSONObject object = new JSONObject();
			object.put("userId", UserPrefs.getInstance(this)
					.getUserId());
			object.put("friendId", friendInfo.getId());

			UserSession session = UserSession.getInstance();
			session.deleteFriend(object, deleteCallback);

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * 获取标签
	 */
	private void loadFriendTags() {

		// Requests the current user's tag groups with their counts; tagsCallback handles the
		// reply.
		try {
			JSONObject object = new JSONObject();
			object.put("userId", UserPrefs.getInstance(this)
					.getUserId());

			UserSession session = UserSession.getInstance();
			session.getGroupWithCount(object, tagsCallback);

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only RESULT_OK replies are handled. Request 39 expects returned extras holding remark
		// and tags.
		if (resultCode == RESULT_OK) {
			Bundle extras = null;
			switch (requestCode) {

			case 39:
				// 备注和分组
				extras = data.getExtras();
				String remark = extras.getString("remark");

				// The view keeps its old text when the new remark is empty, but the record's
				// remark is overwritten anyway, even with null or "".
				if (!TextUtils.isEmpty(remark)) {
					remarkTv.setText(remark);
				}

				friendInfo.setBirthday(remark);

				String mgroup = extras.getString("tags");
				// Tags are replaced, not merged: "a,b" gives two tags, and an empty or missing
				// string leaves the list empty. The raw string is also stored in the record
				// through setAvatar.
				tags.clear();

				if (!TextUtils.isEmpty(mgroup)) {
					tags.addAll(Arrays.asList(mgroup.split(",")));
				}

				tagsAdapter.setItems(tags);
				tagsAdapter.notifyDataSetChanged();
				friendInfo.setAvatar(mgroup);

				break;

			// Request 37 only marks the screen as changed, so finish will report RESULT_OK.
			case 37:
				changed = true;
				break;

			default:
				break;
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.frienddetail);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			findViewById(R.id.margintopll).setVisibility(View.VISIBLE);
		}

		GeneralHealthApplication.getInstance().addActivity(this);

		avatarLoader = new AsyncImageLoader();

		remarkTv = (TextView) findViewById(R.id.remarks_tv);

		lookHimTv = (TextView) findViewById(R.id.lookhim_tv);
		superIv = (ImageView) findViewById(R.id.superfriend_iv);
		nameTv = (TextView) findViewById(R.id.name_tv);

		headIv = (ImageView) findViewById(R.id.head_iv);
		sexIv = (ImageView) findViewById(R.id.sex_iv);
		backTv = (TextView) findViewById(R.id.back_tv);
		// A non-empty backtv extra replaces the back label.
		if ((getIntent().getExtras()) != null) {
			if (!TextUtils.isEmpty(getIntent().getExtras().getString("backtv"))) {

				backTv.setText(getIntent().getExtras().getString("backtv"));
			}
		}
		backRl = (RelativeLayout) findViewById(R.id.back_rl);
		backRl.setOnClickListener(clickListener);

		addRl = (RelativeLayout) findViewById(R.id.add_rl);
		addRl.setOnClickListener(clickListener);

		searchRl = (RelativeLayout) findViewById(R.id.search_cicle_rl);
		searchRl.setOnClickListener(clickListener);
		addFriendBtn = (TextView) findViewById(R.id.add_friend_btn);
		addFriendBtn.setOnClickListener(clickListener);

		marksGrid = (GridView) findViewById(R.id.marks_ll);

		remarkRl = (RelativeLayout) findViewById(R.id.remark_ll);
		remarkRl.setOnClickListener(clickListener);

		friendStatusTv = (TextView) findViewById(R.id.friend_status);

		// The record must be present, since both cases below read its fields.
		friendInfo = (HealthRecord) getIntent().getSerializableExtra("data");

		// getExtras() must not be null here. A type other than 1 or 2 leaves tagsView null and the
		// profile fields unfilled.
		switch (getIntent().getExtras().getInt("type")) {
		case 1:
			// Type 1 hides the add button and builds the popup with the current super (height 1)
			// and blacklist (age 1) flags.
			addFriendBtn.setVisibility(View.GONE);

			// 是否是超级好友
			tagsView = new FriendOperationPopup(this, marksListener,
					friendInfo.getHeight() == 1, friendInfo.getAge() == 1);

			// A non-empty fromWhere extra also hides popup choice 1.
			if (!TextUtils.isEmpty(getIntent().getStringExtra("fromWhere"))) {
				tagsView.hideChoices(1);
			}

			if (friendInfo.getAge() == 1) {
				friendStatusTv.setText("已添加至黑名单，您将不再接收到对方的亲友申请");
			}

			// Pulse 1 shows the male icon and any other value the female one. Only pulse 2 changes
			// the link text to "查看她的亲友圈".
			sexIv.setImageResource(friendInfo.getPulse() == 1 ? R.drawable.maleicon
					: R.drawable.femaleicon);

			// 女
			if (friendInfo.getPulse() == 2) {
				lookHimTv.setText("查看她的亲友圈");
			}
			// The remark view is hidden when the record has no remark; otherwise it shows the
			// remark prefixed with "备注：".
			if (TextUtils.isEmpty(friendInfo.getBirthday())) {
				remarkTv.setVisibility(View.GONE);
			} else {
				remarkTv.setText("备注：" + friendInfo.getBirthday());
			}
			if (friendInfo.getHeight() == 1) {
				superIv.setVisibility(View.VISIBLE);
			} else {
				superIv.setVisibility(View.GONE);
			}
			// The phone value is the display name, or an empty string when it is missing.
			nameTv.setText(TextUtils.isEmpty(friendInfo.getPhone()) ? ""
					: friendInfo.getPhone());

			// The avatar is requested by the friend's id with the flag true.
			avatarLoader.loadDrawableAsyncWithFlag(friendInfo.getId(),
					new FriendDetailAvatarLoader(this), true);

			break;

		case 2:
			// Type 2 builds the popup without flags, hides choice 2 and later the search row. The
			// remark, name and sex icon follow the same rules as type 1.
			tagsView = new FriendOperationPopup(this, marksListener);
			tagsView.hideChoices(2);

			if (TextUtils.isEmpty(friendInfo.getBirthday())) {
				remarkTv.setVisibility(View.GONE);
			} else {
				remarkTv.setText("备注：" + friendInfo.getBirthday());
			}

			nameTv.setText(TextUtils.isEmpty(friendInfo.getPhone()) ? ""
					: friendInfo.getPhone());

			sexIv.setImageResource(friendInfo.getPulse() == 1 ? R.drawable.maleicon
					: R.drawable.femaleicon);

			avatarLoader.loadDrawableAsyncWithFlag(friendInfo.getId(),
					new FriendDetailAvatarCallback(this), true);

			searchRl.setVisibility(View.GONE);
			break;

		}

		// Tags are loaded for every type, after all views have been found.
		loadFriendTags();

	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
