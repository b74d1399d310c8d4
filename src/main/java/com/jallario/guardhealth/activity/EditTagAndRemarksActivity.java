package com.jallario.guardhealth.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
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
import com.jallario.gh.util.LoadingDialogHelper;
import com.jallario.gh.util.HttpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A friend's remark and tags editor (request code 39). "data" is the friend (HealthRecord: remark in birthday, tags in avatar,
 * comma-separated). Above, the tags picked; below, all tags (a tap toggles the pick); "添加标签" opens AddNewTagActivity (29).
 * After saving they return as "remark" and "tags".
 */
public class EditTagAndRemarksActivity extends GlobalActivity {

	private RelativeLayout backLayout;
	RelativeLayout saveButton;
	private TextView addTagText;
	EditText remarkEdit;
	GridView tagGridView;
	GridView selectedTagsView;
	Dialog loadingDialog;
	Handler handler = new Handler();

	HealthRecord record;
	List allTags = new ArrayList();
	List selectedTags = new ArrayList();
	Map<Object, Boolean> tagSelection = new HashMap<Object, Boolean>();
	TagGridAdapter allTagsAdapter;
	TagNameAdapter selectedTagsAdapter;

	/** Set once saving succeeds; finish hands the remark and tags back to FriendDetailActivity. */
	boolean saved = false;

	private View.OnClickListener clickListener = new EditTagClickListener(this);
	private Handler tagsHandler = new TagsLoadHandler(this);
	private ApiCallback updateCallback = new UpdateResultCallback(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edittagandremarks);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			findViewById(R.id.margintopll).setVisibility(View.VISIBLE);
		}
		GeneralHealthApplication.getInstance().addActivity(this);
		record = (HealthRecord) getIntent().getSerializableExtra("data");

		backLayout = (RelativeLayout) findViewById(R.id.back_rl);
		backLayout.setOnClickListener(clickListener);
		saveButton = (RelativeLayout) findViewById(R.id.add_rl);
		saveButton.setOnClickListener(clickListener);
		addTagText = (TextView) findViewById(R.id.addtag_tv);
		addTagText.setOnClickListener(clickListener);
		remarkEdit = (EditText) findViewById(R.id.remark_et);
		if (record != null && !TextUtils.isEmpty(record.getBirthday())) {
			remarkEdit.setText(record.getBirthday());
			remarkEdit.setSelection(record.getBirthday().length());
		}
		tagGridView = (GridView) findViewById(R.id.tag_grid);
		tagGridView.setOnItemClickListener(new TagItemClickListener(this));
		selectedTagsView = (GridView) findViewById(R.id.selectedtag_grid);
		allTagsAdapter = new TagGridAdapter(this);
		selectedTagsAdapter = new TagNameAdapter(this);
		loadingDialog = LoadingDialogHelper.createLoadingDialog(this, getString(R.string.network_loading_data));

		refresh();
	}

	/**
	 * Reads all tags again (getGroupWithCount.do's groupName); TagsLoadHandler fills the two lists with the result.
	 */
	final void refresh() {
		if (!HttpUtil.isNetworkConnected(getApplicationContext())) {
			Toast.makeText(this, getString(R.string.common_no_network), Toast.LENGTH_SHORT).show();
			return;
		}
		allTags.clear();
		selectedTags.clear();
		tagSelection.clear();
		JSONObject params = new JSONObject();
		try {
			params.put("userId", UserPrefs.getInstance(this).getUserId());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		loadingDialog.show();
		HttpUtil.postJsonWithHandler(getApplicationContext(), params, "getGroupWithCount.do", tagsHandler);
	}

	/**
	 * Saves the remark and the tags picked (modifyGroup.do); the reply goes to UpdateResultCallback.
	 */
	final void submit() {
		if (!HttpUtil.isNetworkConnected(getApplicationContext())) {
			Toast.makeText(this, getString(R.string.common_no_network), Toast.LENGTH_SHORT).show();
			return;
		}
		JSONObject params = new JSONObject();
		try {
			params.put("userId", UserPrefs.getInstance(this).getUserId());
			params.put("friendId", record.getId());
			params.put("alias", remarkEdit.getEditableText().toString());
			params.put("groupName", joinTags());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		UserSession.getInstance().modifyGroup(params, updateCallback);
	}

	private String joinTags() {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < selectedTags.size(); i++) {
			sb.append(selectedTags.get(i));
			if (i < selectedTags.size() - 1) {
				sb.append(",");
			}
		}
		return sb.toString();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != RESULT_OK || data == null) {
			return;
		}
		switch (requestCode) {
		case 29:
			// a new tag is picked at once.
			String tag = data.getStringExtra("data");
			if (!TextUtils.isEmpty(tag) && !allTags.contains(tag)) {
				allTags.add(tag);
				tagSelection.put(tag, true);
				selectedTags.add(tag);
				allTagsAdapter.setTags(allTags);
				allTagsAdapter.notifyDataSetChanged();
				selectedTagsAdapter.setTags(selectedTags);
				selectedTagsAdapter.notifyDataSetChanged();
				tagGridView.setAdapter(allTagsAdapter);
				selectedTagsView.setAdapter(selectedTagsAdapter);
			}
			break;
		}
	}

	@Override
	public void finish() {
		if (saved) {
			Intent intent = new Intent();
			intent.putExtra("remark", remarkEdit.getEditableText().toString());
			intent.putExtra("tags", joinTags());
			setResult(RESULT_OK, intent);
		}
		super.finish();
	}
}
