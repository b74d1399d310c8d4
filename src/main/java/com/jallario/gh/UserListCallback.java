package com.jallario.gh;

import com.jallario.gh.manager.ApiCallback;
import com.jallario.gh.model.HealthRecord;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses a user-list reply into HealthRecord objects when the code is 1. It reads the "result"
 * array and builds one record per entry, placing server keys into record fields as the existing
 * comment describes. The records are collected in a list local to onResponse. JSON errors print a
 * stack trace and end the method.
 */
class UserListCallback implements ApiCallback {
    final GeneralHealthApplication application;

    UserListCallback(GeneralHealthApplication application) {
        this.application = application;
    }

    @Override
    public void onResponse(int code, Object data) {
        // Any code other than 1 returns without reading data.
        switch (code) {
            case 1:
                break;
            default:
                return;
        }

        try {
            JSONObject jsonObject = new JSONObject(data.toString());
            // A missing or non-array "result" throws JSONException and skips all parsing.
            JSONArray array = jsonObject.getJSONArray("result");
            int length = array.length();
            // An empty array creates no list at all.
            if (length > 0) {
                List<HealthRecord> healthRecords = new ArrayList<>();

                for(int i = 0; i < length; ++i) {
                    JSONObject item = array.getJSONObject(i);
                    HealthRecord record = new HealthRecord();
                    // Stored as FriendFetchHandler stores a friend: alias in birthday, name in
                    // phone, black in age, enableSuper in height.
                    record.setBirthday(item.getString("alias"));
                    record.setPhone(item.getString("name"));
                    // userAccount is the only optional key. Any other missing key throws and stops
                    // the loop, so records built before that point go no further.
                    if(item.has("userAccount")) {
                        record.setNickname(item.getString("userAccount"));
                    }
                    record.setSex(item.getInt("sex"));
                    record.setAge(item.getInt("black"));
                    record.setHeight(item.getInt("enableSuper"));
                    record.setId(item.getString("userId"));
                    record.setToken(item.getString("token"));
                    record.setStatus(item.getInt("status"));
                    healthRecords.add(record);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
