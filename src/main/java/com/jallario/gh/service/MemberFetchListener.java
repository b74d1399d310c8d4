/*
 * Replaces the locally stored member list with the one in a server response. The JSON "data" array
 * is read, the bean table is cleared, and each entry is copied into a MemberBean and inserted
 * under the current user account. Afterwards message 0 is sent to service.handler in every case.
 */
package com.jallario.gh.service;

import com.jallario.gh.manager.ApiCallback;
import android.util.Log;

import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.bean.MemberBean;
import com.jallario.gh.db.BeanDatabase;
import com.jallario.gh.util.TimeUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class MemberFetchListener implements ApiCallback {
    final UpdateMemberService service;
    MemberFetchListener(UpdateMemberService service) { this.service = service; }

    @Override
    public void onResponse(int reqId, Object reObj) {
        switch (reqId)
        {
            case 1:
                Log.i(UpdateMemberService.TAG, "update data service get member success " + reObj.toString());
                try {
                    JSONObject result = new JSONObject(reObj.toString());
                    // getJSONArray throws before the clear when "data" is missing, so the stored
                    // members stay untouched in that case.
                    JSONArray array = result.getJSONArray("data");
                    // One bean instance is refilled for every entry and passed to each insert
                    // call.
                    MemberBean bean = new MemberBean();
                    BeanDatabase.getInstance(service).clear(0);
                    Log.i(UpdateMemberService.TAG, "update local bean after delete all "
                            + BeanDatabase.getInstance(service).count());
                    Log.i(UpdateMemberService.TAG, "update data service result array lenght: " + array.length());
                    if(0 < array.length())
                    {
                        for(int i = 0; i < array.length(); i++)
                        {
                            JSONObject object = array.getJSONObject(i);
                            bean.setMemberUserId(object.getString("friendId"));
                            bean.setUserName(object.getString("userName"));
                            // Age is derived from the birth string by TimeUtil.getYearsAgo; weight
                            // is read as a double and narrowed to float.
                            bean.setAge(TimeUtil.getYearsAgo(object.getString("birth")));
                            bean.setHeight(object.getInt("height"));
                            bean.setWaist(object.getInt("waist"));
                            bean.setWeight((float)object.getDouble("weight"));
                            bean.setSex(object.getInt("sex"));
                            BeanDatabase.getInstance(service).insert(UserPrefs.getInstance(
                                    service.getBaseContext()).getUserAccount(), bean, 0);
                        }
                    }
                } catch (JSONException e) {
                    // A parse error after the clear leaves only the entries inserted before it.
                    Log.e(UpdateMemberService.TAG, e.toString());
                }
                break;
            default:
                break;
        }
        // Runs for every reqId and after errors too, so the handler gets exactly one message per
        // response.
        service.handler.sendEmptyMessage(0);
    }
}
