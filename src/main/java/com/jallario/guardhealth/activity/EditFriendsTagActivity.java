package com.jallario.guardhealth.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jallario.gh.GeneralHealthApplication;
import com.jallario.gh.R;
import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.manager.ApiCallback;
import com.jallario.gh.manager.UserSession;
import com.jallario.gh.model.HealthRecord;
import com.jallario.gh.util.HttpUtil;
import com.jallario.gh.util.LoadingDialogHelper;
import com.jallario.chart.view.SelfDefineAlertDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 标签编辑页（从 TagFriendsListActivity 打开，请求码 1）。"data" 为 0 时编辑已有标签（"tag" 名称、
 * "id" 标签 id、"friendId" 成员 id，逗号分隔），为 1 时新建标签；"existTag" 为已有的标签名。
 * 成员网格（FriendTagsAdapter）最后一格打开 ChooseTagFriendActivity（28）添加成员，所选成员经
 * UserSession.getDataList 带回。保存与新建都走 addORmodifyGroup.do。
 */
public class EditFriendsTagActivity extends GlobalActivity {

	View contentView;
	private RelativeLayout backLayout;
	RelativeLayout addButton;
	TextView saveLabel;
	EditText tagNameEdit;
	private GridView friendsGrid;
	private Button deleteButton;

	int mode;
	boolean hasChanges = false;
	boolean initialInputSeen = false;
	String newTagName;
	private String tagId;

	List tags = new ArrayList();
	FriendTagsAdapter adapter;
	Dialog loadingDialog;
	Dialog deleteDialog;
	Dialog dialog;

	private View.OnClickListener clickListener = new EditFriendsTagClickListener(this);
	private ApiCallback saveCallback = new TagSaveCallback(this);
	private ApiCallback createCallback = new TagSaveResponseListener(this);
	private Handler deleteHandler = new FriendsTagDeleteHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.editfriendstag);
		if (Build.VERSION.SDK_INT >= 19) {
			findViewById(R.id.margintopll).setVisibility(View.VISIBLE);
		}
		GeneralHealthApplication.getInstance().addActivity(this);
		contentView = findViewById(android.R.id.content);
		Bundle extras = getIntent().getExtras();
		mode = extras.getInt("data", 1);

		backLayout = (RelativeLayout) findViewById(R.id.back_rl);
		backLayout.setOnClickListener(clickListener);
		addButton = (RelativeLayout) findViewById(R.id.add_rl);
		addButton.setOnClickListener(clickListener);
		saveLabel = (TextView) findViewById(R.id.add_rl_tv);
		deleteButton = (Button) findViewById(R.id.delete_btn);
		deleteButton.setOnClickListener(clickListener);
		tagNameEdit = (EditText) findViewById(R.id.tagname_et);
		tagNameEdit.addTextChangedListener(new FriendsTagTextWatcher(this));
		friendsGrid = (GridView) findViewById(R.id.tagfriends_gv);
		adapter = new FriendTagsAdapter(this);
		friendsGrid.setAdapter(adapter);
		loadingDialog = LoadingDialogHelper.createLoadingDialog(this, getString(R.string.network_loading_data));

		SelfDefineAlertDialog.Builder builder = new SelfDefineAlertDialog.Builder(this);
		builder.setNegativeButton("取消", null);
		builder.setPositiveButton("删除", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface d, int which) {
				deleteTag();
			}
		});
		builder.setTitle(null);
		builder.setMessage("确定删除该标签吗？");
		deleteDialog = builder.create();
		dialog = deleteDialog;

		if (mode == 0) {
			tagId = String.valueOf(extras.get("id"));
			String name = extras.getString("tag");
			// 这一次 setText 触发的文字变化只记作初始输入（见 FriendsTagTextWatcher）。
			tagNameEdit.setText(name);
			if (name != null) {
				tagNameEdit.setSelection(name.length());
			}
			deleteButton.setVisibility(View.VISIBLE);
			loadMembers(extras.getString("friendId"));
		} else {
			addButton.setEnabled(false);
			deleteButton.setVisibility(View.GONE);
		}
	}

	/** 读取该标签现有的成员，回复交给 TagMembersLoadCallback。 */
	private void loadMembers(String friendIds) {
		JSONObject params = new JSONObject();
		try {
			params.put("userId", UserPrefs.getInstance(this).getUserId());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		loadingDialog.show();
		UserSession.getInstance().getFriends(params, new TagMembersLoadCallback(this, friendIds));
	}

	private String memberIds() {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < tags.size(); i++) {
			sb.append(((HealthRecord) tags.get(i)).getId());
			if (i < tags.size() - 1) {
				sb.append(",");
			}
		}
		return sb.toString();
	}

	/** 保存已有标签的名称和成员，回复交给 TagSaveCallback。 */
	final void saveTag() {
		postGroup(tagId, tagNameEdit.getEditableText().toString(), saveCallback);
	}

	/** 新建标签，回复交给 TagSaveResponseListener。 */
	final void createTag(String name) {
		postGroup(null, name, createCallback);
	}

	private void postGroup(String id, String name, ApiCallback callback) {
		if (!HttpUtil.isNetworkConnected(getApplicationContext())) {
			Toast.makeText(this, getString(R.string.common_no_network), Toast.LENGTH_SHORT).show();
			return;
		}
		JSONObject params = new JSONObject();
		try {
			params.put("userId", UserPrefs.getInstance(this).getUserId());
			if (id != null) {
				params.put("id", id);
			}
			params.put("groupName", name);
			params.put("friendId", memberIds());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		UserSession.getInstance().addOrModifyGroup(params, callback);
	}

	/** 删除当前标签，回复交给 FriendsTagDeleteHandler。 */
	private void deleteTag() {
		if (!HttpUtil.isNetworkConnected(getApplicationContext())) {
			Toast.makeText(this, getString(R.string.common_no_network), Toast.LENGTH_SHORT).show();
			return;
		}
		JSONObject params = new JSONObject();
		try {
			params.put("userId", UserPrefs.getInstance(this).getUserId());
			params.put("id", tagId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		loadingDialog.show();
		HttpUtil.postJsonWithHandler(getApplicationContext(), params, "deleteGroup.do", deleteHandler);
	}

	/** 关闭页面并告知调用者标签已改变。 */
	final void close() {
		setResult(RESULT_OK);
		finish();
	}

	@Override
	public void finish() {
		// 保存、新建和删除成功后都需要标签列表刷新。
		setResult(RESULT_OK);
		super.finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 28 && resultCode == RESULT_OK) {
			List chosen = UserSession.getInstance().getDataList();
			if (chosen != null) {
				for (Object item : chosen) {
					tags.add(item);
					adapter.addItem((HealthRecord) item);
				}
				adapter.refresh();
				hasChanges = true;
				if (!TextUtils.isEmpty(tagNameEdit.getText().toString())) {
					addButton.setEnabled(true);
				}
			}
		}
	}
}
