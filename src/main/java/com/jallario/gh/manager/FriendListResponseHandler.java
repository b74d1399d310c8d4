/*
 * ApiCallback that turns a friend-list response into MemberBean records cached under the logged-in
 * user id, then reloads the owner's account list. Every status code, and any parse failure, ends
 * with a loadAccountList call.
 */
package com.jallario.gh.manager;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.bean.MemberBean;

class FriendListResponseHandler implements ApiCallback {

    final CacheManager owner;

    FriendListResponseHandler(CacheManager owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(int statusCode, Object response) {
        switch (statusCode) {
            case 1: {
                try {
                    UserPrefs userPrefs = UserPrefs.getInstance(CacheManager.context);
                    String userId = userPrefs.getUserId();
                    // For code 1 the response is the raw body text, so it is parsed again here to
                    // reach the data array.
                    JSONObject resp = new JSONObject(response.toString());
                    JSONArray dataList = resp.getJSONArray("data");
                    int length = dataList.length();
                    if (length >= 0) {
                        for (int i = 0; i < length; i++) {
                            JSONObject item = dataList.getJSONObject(i);
                            MemberBean ms = new MemberBean();

                            ms.setMemberUserId(item.getString("friendId"));
                            ms.setUserName(item.getString("userName"));

                            // Integer fields are stored as decimal text: infoHigh 120 becomes
                            // "120".
                            String pressureHigh = String.valueOf(item.getInt("infoHigh"));
                            String pressureLow = String.valueOf(item.getInt("infoLow"));

                            ms.setExtraHigh(pressureHigh);
                            ms.setExtraLow(pressureLow);
                            ms.setBirth(item.getString("birth"));
                            ms.setHeight(item.getInt("height"));
                            ms.setWaist(item.getInt("waist"));
                            ms.setWeight((float) item.getDouble("weight"));
                            ms.setPhone(item.getString("userAccount"));
                            // Records are added with 0 as the middle argument. Items added before
                            // a malformed one stay cached when the catch below runs.
                            owner.addRecord(userId, 0, ms);
                        }
                    }

                    owner.loadAccountList();
                } catch (Exception e) {
                    // A missing key or a wrong type stops the loop, but the account list still
                    // reloads.
                    owner.loadAccountList();
                    Log.e(CacheManager.TAG, e.toString());
                }
                break;
            }
            case 2:
                owner.loadAccountList();
                break;
            default:
                owner.loadAccountList();
                break;
        }
    }
}
