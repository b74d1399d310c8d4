/*
 * Rebuilds the tag group list from a reply of type 1. Each entry of "result" becomes a group name
 * in activity.friends, an ItemBean in the adapter and a list of HealthRecord children. The
 * children are gathered into a map keyed by group name and stored in the UserSession singleton,
 * after which TagFriendsRefreshTask tells the adapter to redraw. Other reply types are ignored.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.manager.ApiCallback;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.jallario.gh.bean.ItemBean;
import com.jallario.gh.manager.UserSession;
import com.jallario.gh.model.HealthRecord;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Rebuilds the tag groups and their friends from the response, on the UI thread, where
 * TagFriendsListActivity hands it the reply.
 */
class TagFriendsCallback implements ApiCallback {
    final TagFriendsListActivity activity;

    TagFriendsCallback(TagFriendsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(int type, Object obj) {
        switch (type) {
            case 1:
                try {
                    // Both lists are emptied before parsing; if parsing then fails they stay empty
                    // or partly filled and no refresh task is posted.
                    activity.friends.clear();
                    activity.adapter.clear();
                    JSONObject json = new JSONObject(obj.toString());
                    JSONArray jsonArray = json.getJSONArray("result");
                    // Keyed by group name, so two groups with the same name keep only the later
                    // children here while friends and the adapter hold both.
                    Map<String, List<HealthRecord>> childMap = new HashMap<>();

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        String name = jsonObject.getString("groupName");
                        activity.friends.add(name);
                        int count = jsonObject.getInt("total");
                        ItemBean bean = new ItemBean();
                        // The label is the name plus the count, e.g. "Family (3)". The item click
                        // listener cuts the name back off at the last space.
                        bean.setName(new StringBuilder(String.valueOf(name)).append(" (").append(count).append(")").toString());
                        // The group id goes into code and its friendId string into unit;
                        // TagFriendsItemClickListener reads them back as the "id" and "friendId"
                        // extras.
                        bean.setCode(jsonObject.getInt("id"));
                        bean.setUnit(jsonObject.getString("friendId"));
                        activity.adapter.addGroup(bean);
                        JSONArray childArray = jsonObject.getJSONArray("friends");
                        List<HealthRecord> tempList = new ArrayList<>();

                        for (int j = 0; j < childArray.length(); j++) {
                            JSONObject child = childArray.getJSONObject(j);
                            HealthRecord record = new HealthRecord();
                            record.setId(child.getString("userId"));
                            record.setPhone(child.getString("name"));
                            record.setBirthday(child.getString("alias"));
                            // The child's id field is stored through setSex.
                            record.setSex(child.getInt("id"));
                            tempList.add(record);
                        }
                        childMap.put(name, tempList);
                    }
                    // Replaces whatever map the session held before.
                    UserSession.getInstance().setDataMap(childMap);
                    activity.runOnUiThread(new TagFriendsRefreshTask(this));
                    break;
                } catch (JSONException e) {
                    e.printStackTrace();
                    break;
                }
        }
    }
}
