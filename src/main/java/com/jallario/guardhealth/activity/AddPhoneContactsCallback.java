/*
 * Turns a friend-list reply into HealthRecord objects and hands the outcome to the activity's
 * uiHandler. Code 1 carries a JSON body whose "result" array is read entry by entry. A non-empty
 * array yields a RefreshBpRecordsTask with the built list, and an empty one yields
 * AccountNoFriendRunnable. Code 2 yields ShowToastTask, and any other code does nothing.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.manager.ApiCallback;
import java.util.ArrayList;
import java.util.List;

import com.jallario.gh.model.HealthRecord;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the friend list response. All UI work is posted to uiHandler rather than done here.
 */
class AddPhoneContactsCallback implements ApiCallback {
    final AddPhoneContactsActivity activity;

    AddPhoneContactsCallback(AddPhoneContactsActivity activity) {
        this.activity = activity;
    }

    public void onResponse(int responseCode, Object responseObject) {
        switch (responseCode) {
            case 1:
                try {
                    JSONArray friendList = new JSONObject(responseObject.toString()).getJSONArray("result");
                    int count = friendList.length();

                    if (count > 0) {
                        JSONObject jsonObject;
                        List<HealthRecord> records = new ArrayList<>();
                        for (int i = 0; i < count; i++) {
                            jsonObject = friendList.getJSONObject(i);
                            HealthRecord record = new HealthRecord();

                            // Keys land in setters with different names: alias in birthday, name
                            // in phone, sex in pulse, black in age, enableSuper in height, so code
                            // reading these records must use the same pairing.
                            record.setBirthday(jsonObject.getString("alias"));
                            record.setPhone(jsonObject.getString("name"));
                            // userAccount is the only optional key; without it the portrait stays
                            // unset.
                            if (jsonObject.has("userAccount")) {
                                record.setPortrait(jsonObject.getString("userAccount"));
                            }
                            record.setPulse(jsonObject.getInt("sex"));
                            record.setAge(jsonObject.getInt("black"));
                            record.setHeight(jsonObject.getInt("enableSuper"));
                            record.setId(jsonObject.getString("userId"));
                            record.setToken(jsonObject.getString("token"));
                            record.setStatus(jsonObject.getInt("status"));

                            records.add(record);
                        }
                        activity.uiHandler.post(new RefreshBpRecordsTask(this, records));
                    } else {
                        activity.uiHandler.post(new AccountNoFriendRunnable(this));
                    }
                } catch (JSONException e) {
                    // Printing is the only reaction here: a body without "result", or any entry
                    // missing a required key, posts no task at all, so the whole batch is dropped
                    // and the screen keeps its previous state.
                    e.printStackTrace();
                }
                break;
            case 2:
                activity.uiHandler.post(new ShowToastTask(this));
                break;
        }
    }
}
