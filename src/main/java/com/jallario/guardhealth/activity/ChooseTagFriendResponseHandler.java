/*
 * Parses a friend list reply into HealthRecord rows for allFriends. It skips members whose id
 * appears in the comma-separated "ids" extra of the activity's intent. Each row is marked with
 * remark "%" and nickname "teacher". A non-empty array posts a task that shows memberList. The
 * last task posted, for every code, loads tags and dismisses the loading dialog.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.manager.ApiCallback;
import java.util.Arrays;
import java.util.List;

import com.jallario.gh.model.HealthRecord;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ChooseTagFriendResponseHandler implements ApiCallback {
    final ChooseTagFriendActivity activity;

    ChooseTagFriendResponseHandler(ChooseTagFriendActivity chooseTagFriendActivity) {
        this.activity = chooseTagFriendActivity;
    }

    @Override
    public void onResponse(int code, Object obj) {
        switch (code) {
            case 1:
                try {
                    JSONObject jSONObject = new JSONObject(obj.toString());
                    if (jSONObject.has("result")) {
                        HealthRecord healthRecord;
                        JSONArray jSONArray = jSONObject.getJSONArray("result");
                        // The intent must carry extras with an "ids" string, or this line throws.
                        // For example, "3,7" excludes members 3 and 7.
                        List asList = Arrays.asList(this.activity.getIntent().getExtras().getString("ids").split(","));
                        int length = jSONArray.length();
                        if (length > 0) {
                            for (int i = 0; i < length; i++) {
                                JSONObject friendJson = jSONArray.getJSONObject(i);
                                if (!asList.contains(new StringBuilder(String.valueOf(friendJson.getInt("memberServerId"))).toString())) {
                                    healthRecord = new HealthRecord();
                                    healthRecord.setSex(friendJson.getInt("memberServerId"));
                                    healthRecord.setId(friendJson.getString("friendId"));
                                    healthRecord.setPhone(friendJson.getString("name"));
                                    healthRecord.setBirthday(friendJson.getString("alias"));
                                    healthRecord.setAvatar(friendJson.getString("tag"));
                                    healthRecord.setHeight(friendJson.getInt("enableSuper"));
                                    healthRecord.setWeight(friendJson.getInt("enableCircle"));
                                    // Unlike the load handler, no pinyin index letter is computed,
                                    // and rows with enableSuper 1 are kept.
                                    healthRecord.setRemark("%");
                                    healthRecord.setNickname("teacher");
                                    this.activity.allFriends.add(healthRecord);
                                }
                            }
                            this.activity.uiHandler.post(new ChooseTagShowListTask(this));
                            break;
                        }
                        this.activity.uiHandler.post(new ChooseTagNoFriendsTask(this));
                        break;
                    }
                    this.activity.uiHandler.post(new ChooseTagNoResultTask(this));
                    break;
                } catch (JSONException e) {
                    e.printStackTrace();
                    break;
                }
        }
        // Posted after the success or empty-result tasks on the same handler, so loadTags runs
        // after memberList is shown.
        this.activity.uiHandler.post(new ChooseTagHideLoadingTask(this));
    }
}
