/*
 * Turns a measurement history reply into MeasureRecord rows and schedules UI tasks on the
 * activity's thread. Result code 1 parses the "result" array, skipping situation 5 entries. A
 * filled list goes to UserInfoHistoryListTask, an empty array to UserInfoHistoryEmptyListTask, and
 * a list emptied by skipping to UserInfoHistoryEmptyTask. A parse error goes to
 * UserInfoHistoryErrorTask, and any other code posts UserInfoHistoryFailTask. Whatever happens,
 * UserInfoHistoryDismissTask is posted last.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.manager.ApiCallback;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;


import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class UserInfoHistoryCallback implements ApiCallback {
    final UserInforHisotryActivity activity;

    UserInfoHistoryCallback(UserInforHisotryActivity act) {
        activity = act;
    }

    public void onResponse(int resultCode, Object resultObj) {
        switch (resultCode) {
            case 1:
                try {
                    JSONObject jsonObject = new JSONObject(resultObj.toString());
                    // A body without "result" posts no list task at all; only the dismiss task
                    // runs.
                    if (jsonObject.has("result")) {
                        JSONArray arr = jsonObject.getJSONArray("result");
                        StringBuilder builder = new StringBuilder();
                        int arrLen = arr.length();
                        if (arrLen > 0) {
                            MeasureRecord measureRecord;
                            JSONObject obj;
                            int bh;
                            long t;
                            List<MeasureRecord> records = new ArrayList<>();
                            int j = 0;
                            while (j < arrLen) {
                                // The builder is reused for each entry, so it is cleared first.
                                builder.delete(0, builder.length());
                                measureRecord = new MeasureRecord(activity);
                                obj = arr.getJSONObject(j);
                                // createTime is read before the skip check, so even a skipped
                                // entry lacking it throws JSONException and aborts the whole list.
                                JSONObject timeObj = obj.getJSONObject("createTime");
                                if (obj.has("bpSituation")) {
                                    bh = obj.getInt("bpSituation");
                                    // Entries with situation 5 are left out of the history
                                    if (bh == 5) {
                                        j++;
                                        continue;
                                    }
                                    measureRecord.setBpStatus(bh);
                                }
                                // The medication fields are optional; each is copied only when
                                // present, leaving the record's default otherwise.
                                if (obj.has("bpMedControl")) {
                                    measureRecord.setMedicationStatus(obj.getInt("bpMedControl"));
                                }
                                if (obj.has("bpMedRegular")) {
                                    measureRecord.setRegularMedicationStatus(obj.getInt("bpMedRegular"));
                                }
                                if (obj.has("bpMedContent")) {
                                    measureRecord.setMedicineName(obj.getString("bpMedContent"));
                                }
                                if (obj.has("bpHighMedBefore")) {
                                    measureRecord.setPreMedicineSys(obj.getInt("bpHighMedBefore"));
                                }
                                if (obj.has("bpHighMedAfter")) {
                                    measureRecord.setPostMedicineSys(obj.getInt("bpHighMedAfter"));
                                }
                                if (obj.has("bpLowMedBefore")) {
                                    measureRecord.setPreMedicineDia(obj.getInt("bpLowMedBefore"));
                                }
                                if (obj.has("bpLowMedAfter")) {
                                    measureRecord.setPostMedicineDia(obj.getInt("bpLowMedAfter"));
                                }
                                if (obj.has("bpTimeMedAfter")) {
                                    measureRecord.setHoursAfterMedicine(obj.getInt("bpTimeMedAfter"));
                                }
                                // createTime.time is taken as epoch milliseconds and formatted
                                // with the activity's dateFormat.
                                t = timeObj.getLong("time");
                                measureRecord.setTime(activity.dateFormat.format(new Date(t)));
                                // bpHigh and bpLow are required; with 120 and 80 the value becomes
                                // "120/80".
                                bh = obj.getInt("bpHigh");
                                builder.append(bh);
                                builder.append("/");
                                builder.append(obj.getInt("bpLow"));
                                measureRecord.setValue(builder.toString());
                                records.add(measureRecord);
                                j++;
                            }
                            // An empty list here means every entry had situation 5.
                            if (records.size() > 0) {
                                activity.runOnUiThread(new UserInfoHistoryListTask(this, records));
                            } else {
                                activity.runOnUiThread(new UserInfoHistoryEmptyTask(this));
                            }
                        } else {
                            activity.runOnUiThread(new UserInfoHistoryEmptyListTask(this));
                        }
                    }
                } catch (JSONException e) {
                    // Any parse error ends the loop and shows the exception text instead of a
                    // partial list.
                    activity.runOnUiThread(new UserInfoHistoryErrorTask(this, e));
                }
                break;
            default:
                activity.runOnUiThread(new UserInfoHistoryFailTask(this));
                break;
        }
        // Runs after the result task in every branch, so the list or message is handled before the
        // dialog closes.
        activity.runOnUiThread(new UserInfoHistoryDismissTask(this));
    }
}
