/*
 * Parses a urine history response into MeasureRecord rows and posts the outcome to the main thread
 * through runOnUiThread. The outcome is a new list, a no-records notice, a parse-error toast or a
 * failure toast. The loading dialog dismissal is posted after every response.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.manager.ApiCallback;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;


class UrineRecordsCallback implements ApiCallback {
    final UserInforHisotryActivity activity;

    UrineRecordsCallback(UserInforHisotryActivity activity) {
        this.activity = activity;
    }

    /**
     * Only code 1 is parsed. When the object lacks a result key, nothing but the dismissal is
     * posted.
     */
    public void onResponse(int i, Object response) {
        switch (i) {
            case 1:
                try {
                    JSONObject object = new JSONObject(response.toString());
                    if (object.has("result")) {
                        JSONArray jsonArray = object.getJSONArray("result");
                        StringBuilder stringbuilder = new StringBuilder();
                        int length = jsonArray.length();
                        if (length > 0) {
                            List arraylist = new ArrayList();
                            // A JSONException on any item, such as a missing createTime, abandons
                            // the whole list and posts the error toast instead.
                            for (int k = 0; k < length; k++) {
                                stringbuilder.delete(0, stringbuilder.length());
                                MeasureRecord record = new MeasureRecord(activity);
                                JSONObject jsonobject = jsonArray.getJSONObject(k);
                                long l = jsonobject.getJSONObject("createTime").getLong("time");
                                record.setTime(activity.dateFormat.format(new Date(l)));
                                // Mode 1 tells the adapter to show only the time and this value
                                // string.
                                record.setDisplayMode(1);
                                // userVal is read as an int, so 420 becomes the value string 420.
                                stringbuilder.append(jsonobject.getInt("userVal"));
                                record.setValue(stringbuilder.toString());
                                arraylist.add(record);
                            }
                            activity.runOnUiThread(new SetUrineRecordsTask(this, arraylist));
                        } else {
                            activity.runOnUiThread(new NoUrineRecordsTask(this));
                        }
                    }
                } catch (JSONException jsonException) {
                    activity.runOnUiThread(new UrineErrorToastTask(this, jsonException));
                }
                break;
            default:
                activity.runOnUiThread(new UrineFetchFailedTask(this));
                break;
        }
        activity.runOnUiThread(new DismissUrineDialogTask(this));
    }
}
