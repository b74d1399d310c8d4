/*
 * Parses the friend list reply for the tag chooser into HealthRecord rows. It skips members
 * already in selectedIds and those whose enableSuper is 1. The rows are sorted with the activity's
 * comparator, copied into friendList and shown by a task posted to uiHandler. An empty or missing
 * result posts a no-friends toast instead. Every call ends by posting a task that dismisses the
 * loading dialog, whatever the code.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.manager.ApiCallback;
import android.text.TextUtils;

import java.util.Collections;

import com.jallario.gh.model.HealthRecord;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ChooseTagFriendLoadResponseHandler implements ApiCallback {
    final ChooseTagFriendActivity activity;

    ChooseTagFriendLoadResponseHandler(ChooseTagFriendActivity chooseTagFriendActivity) {
        this.activity = chooseTagFriendActivity;
    }

    @Override
    public void onResponse(int code, Object obj) {
        // Only code 1 is parsed. Any other code goes straight to dismissing the dialog.
        switch (code) {
            case 1:
                try {
                    JSONObject jSONObject = new JSONObject(obj.toString());
                    if (jSONObject.has("result")) {
                        HealthRecord healthRecord;
                        JSONArray jSONArray = jSONObject.getJSONArray("result");
                        int length = jSONArray.length();
                        if (length > 0) {
                            for (int i = 0; i < length; i++) {
                                JSONObject friendJson = jSONArray.getJSONObject(i);
                                // Ids are compared as strings. For example, memberServerId 42
                                // matches "42" in selectedIds.
                                if (!this.activity.selectedIds.contains(new StringBuilder(String.valueOf(friendJson.getInt("memberServerId"))).toString())) {
                                    healthRecord = new HealthRecord();
                                    // Friend fields are kept in HealthRecord fields with other
                                    // names: name goes into phone, alias into birthday,
                                    // memberServerId into sex and enableSuper into height.
                                    healthRecord.setId(friendJson.getString("friendId"));
                                    healthRecord.setPhone(friendJson.getString("name"));
                                    healthRecord.setBirthday(friendJson.getString("alias"));
                                    healthRecord.setSex(friendJson.getInt("memberServerId"));
                                    healthRecord.setAvatar(friendJson.getString("tag"));
                                    healthRecord.setHeight(friendJson.getInt("enableSuper"));
                                    healthRecord.setWeight(friendJson.getInt("enableCircle"));
                                    healthRecord.setPulse(friendJson.getInt("sex"));
                                    healthRecord.setAge(friendJson.getInt("black"));
                                    // The index letter comes from the alias, or from the name when
                                    // the alias is empty. For example, a pinyin of "zhang" gives
                                    // "Z". A first character outside A-Z after upper-casing, or an
                                    // empty pinyin, gives "#".
                                    String pinyin = this.activity.contactManager.getPinyin(TextUtils.isEmpty(healthRecord.getBirthday()) ? healthRecord.getPhone() : healthRecord.getBirthday());
                                    if (!TextUtils.isEmpty(pinyin)) {
                                        pinyin = pinyin.substring(0, 1).toUpperCase();
                                        if (pinyin.matches("[A-Z]")) {
                                            healthRecord.setRemark(pinyin.toUpperCase());
                                        } else {
                                            healthRecord.setRemark("#");
                                        }
                                    } else {
                                        healthRecord.setRemark("#");
                                    }
                                    healthRecord.setNickname("student");
                                    // Rows with enableSuper 1 are left out of allFriends, after
                                    // all their fields have been read.
                                    if (healthRecord.getHeight() != 1) {
                                        this.activity.allFriends.add(healthRecord);
                                    }
                                }
                            }
                            // Sorting happens before the copy, so friendList gets the sorted
                            // order. addAll appends, so a second reply adds to what is already
                            // there.
                            Collections.sort(this.activity.allFriends, this.activity.contactList);
                            this.activity.friendList.addAll(this.activity.allFriends);
                            this.activity.uiHandler.post(new ChooseTagFriendShowTask(this));
                            break;
                        }
                        this.activity.uiHandler.post(new ChooseTagNoFriendsToastA(this));
                        break;
                    }
                    this.activity.uiHandler.post(new ChooseTagNoFriendsToastB(this));
                    break;
                } catch (JSONException e) {
                    e.printStackTrace();
                    break;
                }
        }
        this.activity.uiHandler.post(new ChooseTagHideDialogTask(this));
    }
}
