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
 * Tag editor (opened from TagFriendsListActivity, request code 1). "data" 0 edits an existing tag ("tag" the name,
 * "id" the tag id, "friendId" the member ids, comma-separated), 1 makes a new tag; "existTag" holds the existing tag names.
 * The last cell of the member grid (FriendTagsAdapter) opens ChooseTagFriendActivity (28) to add members; the members picked come
 * back through UserSession.getDataList. Saving and making both go through addORmodifyGroup.do.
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
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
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
			// the text change this setText fires counts only as the initial input (see FriendsTagTextWatcher).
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

	/** Reads the tag's current members; the reply goes to TagMembersLoadCallback. */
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

	/** Saves an existing tag's name and members; the reply goes to TagSaveCallback. */
	final void saveTag() {
		postGroup(tagId, tagNameEdit.getEditableText().toString(), saveCallback);
	}

	/** Makes a new tag; the reply goes to TagSaveResponseListener. */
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

	/** Deletes this tag; the reply goes to FriendsTagDeleteHandler. */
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

	/** Closes the screen and tells the caller the tags changed. */
	final void close() {
		setResult(RESULT_OK);
		finish();
	}

	@Override
	public void finish() {
		// after saving, making or deleting, the tag list needs a refresh.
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
