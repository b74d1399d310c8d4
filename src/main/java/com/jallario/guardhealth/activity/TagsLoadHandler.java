/*
 * Fills the tag editor once the tag list arrives. Message 1 parses the groups, marks those already
 * on the record as selected, and binds both adapters to their views, while message 2 shows a
 * network-error toast. In either case a showing loadingDialog is then dismissed.
 */
package com.jallario.guardhealth.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.jallario.gh.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class TagsLoadHandler extends Handler {
	final EditTagAndRemarksActivity activity;

    TagsLoadHandler(EditTagAndRemarksActivity activity) {
        this.activity = activity;
    }
	
	@Override
	public void handleMessage(Message msg) {
		switch(msg.what){
		case 1:// 用户标签列表加载成功
			try {
				JSONObject jsonObj = new JSONObject(msg.obj.toString());
				JSONArray array = jsonObj.getJSONArray("result");
				List<String> currentTagNames = new ArrayList<String>();// 当前用户拥有的标签名称
				// The record's current tags come from getAvatar() as a comma-separated string, so
				// "a,b" gives [a, b], and an empty value gives no tags.
				if (!TextUtils.isEmpty(activity.record.getAvatar()))
					currentTagNames.addAll(Arrays.asList(activity.record.getAvatar()
							.split(",")));
				// All current tags go into selectedTags even if they are absent from the loaded
				// groups, while only groups in the response enter allTags and tagSelection. The
				// lists are appended to, not cleared, so a repeated message adds the entries
				// again.
				activity.selectedTags.addAll(currentTagNames);
				int length = array.length();
				for (int i = 0; i < length; i++) {
					JSONObject obj = array.getJSONObject(i);
					String groupName = obj.getString("groupName");
					activity.allTags.add(groupName);
					if (currentTagNames.contains(groupName))
						activity.tagSelection.put(groupName, true);
					else
						activity.tagSelection.put(groupName, false);
				}
				activity.allTagsAdapter.setTags(activity.allTags);
				activity.selectedTagsAdapter.setTags(activity.selectedTags);
				activity.tagGridView.setAdapter(activity.allTagsAdapter);
				activity.selectedTagsView.setAdapter(activity.selectedTagsAdapter);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case 2:// 用户标签列表加载失败
			Toast.makeText(activity, activity.getString(R.string.network_server_socket_time), Toast.LENGTH_SHORT)
					.show();
			break;
		}
		if (activity.loadingDialog != null && activity.loadingDialog.isShowing())
			activity.loadingDialog.dismiss();
	}
}
