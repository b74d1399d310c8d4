/*
 * Parses the friend-groups API response and adds the name of each group whose friends include the
 * current friend's id to the activity's tags list, then hands display to
 * FriendGroupDisplayRunnable on the UI thread. Only result code 1 is handled; other codes are
 * ignored without a message.
 */
package com.jallario.guardhealth.activity;


import com.jallario.gh.manager.ApiCallback;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class FriendGroupResponseListener implements ApiCallback {
    final FriendDetailActivity activity;

    FriendGroupResponseListener(FriendDetailActivity friendDetailActivity) {
        activity = friendDetailActivity;
    }

    @Override
    public void onResponse(int resultCode, Object responseData) {
        switch (resultCode) {
            case 1:
                try {
                    // The response must be a JSON object with a result array of groups, each group
                    // having groupName and a friends array of objects with a string userId.
                    JSONObject jsonObject = new JSONObject(responseData.toString());
                    JSONArray resultArray = jsonObject.getJSONArray("result");
                    for (int i = 0; i < resultArray.length(); i++) {
                        JSONObject group = resultArray.getJSONObject(i);
                        String groupName = group.getString("groupName");
                        JSONArray friends = group.getJSONArray("friends");
                        for (int j = 0; j < friends.length(); j++) {
                            JSONObject friend = friends.getJSONObject(j);
                            // The type extra is read for each friend; types 1 and 2 apply the same
                            // id match, and any other type adds nothing.
                            int type = activity.getIntent().getExtras().getInt("type");
                            switch (type) {
                                case 1:
                                    if (friend.getString("userId").equals(activity.friendInfo.getId())) {
                                        // Names are appended to the existing list, so a friend
                                        // listed twice in one group adds that group name twice.
                                        activity.tags.add(groupName);
                                    }
                                    break;
                                case 2:
                                    if (friend.getString("userId").equals(activity.friendInfo.getId())) {
                                        activity.tags.add(groupName);
                                    }
                                    break;
                            }
                        }
                    }
                    activity.runOnUiThread(new FriendGroupDisplayRunnable(this));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
