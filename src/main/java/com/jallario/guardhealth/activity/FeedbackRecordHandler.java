/*
 * Main-thread handler that turns one page of feedback records from the server into SettingBean
 * rows and binds them to the record list. On what 1 it parses the result array, then either
 * replaces the rows or appends to them, depending on the autoRefresh flag set by
 * FeedbackRecordRefreshListener. It then resets the adapter on the list. What 2 shows a timeout
 * message, and the loading dialog closes after any message.
 */
package com.jallario.guardhealth.activity;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.jallario.gh.R;
import com.jallario.gh.bean.SettingBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class FeedbackRecordHandler extends Handler {
    final FeedbackRecordActivity activity;
    
    FeedbackRecordHandler(FeedbackRecordActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void handleMessage(Message msg) {
        int selectedPosition = 0;
        switch (msg.what) {
            case 1:
                try {
                    JSONArray results = new JSONObject(msg.obj.toString()).getJSONArray("result");
                    // A refresh clears the old rows first, so page 1 replaces the list. A
                    // load-more keeps them and remembers the last old row, so the list can scroll
                    // back there once the adapter is reset.
                    if (activity.autoRefresh) {
                        activity.refreshView.showRefreshResult(0);
                        activity.records.clear();
                        selectedPosition = 0;
                    } else {
                        activity.refreshView.showLoadResult(0);
                        if (results.length() == 0) {
                            Toast.makeText(activity, "已经到达最后一行", Toast.LENGTH_SHORT).show();
                        }
                        // Example: with 20 rows already shown, selectedPosition becomes 19, the
                        // last row before the new page.
                        selectedPosition = activity.records.size() - 1;
                    }
                    final int resultSize = results.length();
                    for (int i = 0; i < resultSize; i++) {
                        // JSON keys land in SettingBean fields with other names: chatType goes to
                        // interval, content to title, createTime to remark, img to content and
                        // type to status. FeedbackRecordAdapter reads them back from the same
                        // fields.
                        SettingBean rec = new SettingBean();
                        JSONObject curRes = results.getJSONObject(i);
                        rec.setType(curRes.getInt("id"));
                        rec.setInterval(curRes.getInt("chatType"));
                        rec.setTitle(curRes.getString("content"));
                        rec.setRemark(curRes.getString("createTime"));
                        rec.setContent(curRes.getString("img"));
                        rec.setStatus(curRes.getInt("type"));
                        rec.setUnit(curRes.getString("userId"));
                        activity.records.add(rec);
                        Log.i("shuaxin", "shuaxin" + activity.records.toString());
                    }
                    // This shows only when nothing came back and no rows are held. An empty
                    // load-more after earlier pages gives the end-of-list toast instead.
                    if (results.length() == 0 && activity.records.size() == 0) {
                        Toast.makeText(activity, "您还未提交过问题和意见", Toast.LENGTH_SHORT).show();
                    }
                    if (activity.adapter == null) {
                        activity.adapter = new FeedbackRecordAdapter(activity);
                    }
                    activity.adapter.setRecords(activity.records);
                    activity.recordList.setAdapter(activity.adapter);
                    if (!activity.autoRefresh) {
                        activity.recordList.setSelection(selectedPosition);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                Toast.makeText(activity, activity.getString(R.string.network_server_socket_time), Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
    }
}
