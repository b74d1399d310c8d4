/*
 * Turns a blood sugar history response into MeasureRecord rows and passes each outcome to a small
 * Runnable posted through runOnUiThread, so the adapter and dialog are only changed on the main
 * thread. Code 1 with a non-empty result array replaces the adapter list, and an empty array shows
 * a notice. A parse error toasts the exception, and any other code toasts a failure. Whatever
 * happens, the loading dialog dismissal is posted last.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.manager.ApiCallback;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;


class BloodSugarRecordsCallback implements ApiCallback {
    final UserInforHisotryActivity activity;

    BloodSugarRecordsCallback(UserInforHisotryActivity activity) {
        this.activity = activity;
    }

    /**
     * Code 1 is the only success path; any other code goes to BloodSugarFetchFailedTask. If the
     * parsed object has no result key, no list or notice task is posted, only the dismissal.
     */
    public void onResponse(int i, Object response) {
        switch (i) {
            case 1:
                try {
                    JSONObject object = new JSONObject(response.toString());
                    if (object.has("result")) {
                        JSONArray jsonArray = object.getJSONArray("result");
                        // One builder is reused for every item and emptied at the top of each
                        // pass, so a value never carries text over from the previous record.
                        StringBuilder stringbuilder = new StringBuilder();
                        int length = jsonArray.length();
                        if (length > 0) {
                            List arraylist = new ArrayList();
                            for (int k = 0; k < length; k++) {
                                stringbuilder.delete(0, stringbuilder.length());
                                MeasureRecord record = new MeasureRecord(activity);
                                JSONObject jsonobject = jsonArray.getJSONObject(k);
                                // createTime.time is read as epoch milliseconds and formatted with
                                // the activity's dateFormat. A missing key throws JSONException,
                                // which drops the whole list, not just this item.
                                long l = jsonobject.getJSONObject("createTime").getLong("time");
                                record.setTime(activity.dateFormat.format(new Date(l)));
                                // Mode 2 makes the adapter hide the blood pressure views and print
                                // the value string as it is.
                                record.setDisplayMode(2);
                                // userPos 1 to 8 picks a fixed label, and any other position gives
                                // an empty label. Example: userPos 1 and userVal 5.6 give that
                                // label, three spaces, then 5.6.
                                switch (jsonobject.getInt("userPos")) {
                                    case 2:
                                        stringbuilder.append("\u65E9\u9910\u540E");
                                        break;

                                    case 1:
                                        stringbuilder.append("\u65E9\u9910\u524D");
                                        break;

                                    case 3:
                                        stringbuilder.append("\u5348\u9910\u524D");
                                        break;

                                    case 4:
                                        stringbuilder.append("\u5348\u9910\u540E");
                                        break;

                                    case 5:
                                        stringbuilder.append("\u665A\u9910\u524D");
                                        break;

                                    case 6:
                                        stringbuilder.append("\u665A\u9910\u540E");
                                        break;

                                    case 7:
                                        stringbuilder.append("\u7761\u524D");
                                        break;

                                    case 8:
                                        stringbuilder.append("\u51CC\u6668");
                                        break;

                                    default:
                                        stringbuilder.append("");
                                        break;
                                }
                                stringbuilder.append("   ");
                                stringbuilder.append(jsonobject.getDouble("userVal"));
                                record.setValue(stringbuilder.toString());
                                arraylist.add(record);
                            }
                            activity.runOnUiThread(new SetBloodSugarRecordsTask(this, arraylist));
                        } else {
                            activity.runOnUiThread(new NoBloodSugarRecordsTask(this));
                        }
                    }
                } catch (JSONException jsonException) {
                    activity.runOnUiThread(new BloodSugarErrorToastTask(this, jsonException));
                }
                break;
            default:
                activity.runOnUiThread(new BloodSugarFetchFailedTask(this));
                break;
        }
        // Posted after the switch, so on the main thread it runs after whichever result task was
        // queued above, including the error toast.
        activity.runOnUiThread(new DismissBloodSugarDialogTask(this));
    }
}
