package com.jallario.guardhealth.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.jallario.gh.R;
import com.jallario.gh.bean.ReportDataBean;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Applies the circle list response. What 1 carries the JSON body in obj, what 2 shows the timeout
 * toast, and other values only dismiss the dialog.
 */
class CircleLoadHandler extends Handler {
    final MineCircleActivity activity;

    CircleLoadHandler(MineCircleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                try {
                    // msg.obj must be non-null. A JSONException stops the parse part way and is
                    // only logged, and the dialog below is still dismissed.
                    JSONObject rowData = new JSONObject(msg.obj.toString());
                    JSONArray jsonResult = rowData.getJSONArray("result");
                    int listIdx = 0;
                    // With canLoadMore set, the page replaces the list. Otherwise it is appended,
                    // and the old last index is kept to scroll back to: 20 rows give listIdx 19,
                    // and an empty list gives -1.
                    if (activity.canLoadMore) {
                        activity.refreshView.showRefreshResult(0);
                        listIdx = 0;
                        activity.circleList.clear();
                    } else {
                        activity.refreshView.showLoadResult(0);
                        listIdx = activity.circleList.size() - 1;
                        // An empty appended page shows a toast and leaves the list as it was.
                        if (jsonResult.length() == 0) {
                            Toast.makeText(activity, "已经到达最后一行", Toast.LENGTH_SHORT).show();;
                        }
                    }
                    for (int i = 0; i < jsonResult.length(); i++) {
                        JSONObject jo = jsonResult.getJSONObject(i);
                        ReportDataBean bean = new ReportDataBean();
                        bean.unit = jo.getString("userId");
                        bean.title = jo.getString("name");
                        bean.summary = jo.getString("content");
                        // An empty img adds no names. Otherwise the comma-separated names are
                        // added in order, so "a,b" gives two items.
                        if(!TextUtils.isEmpty(jo.getString("img"))){
                            String[] imgs = jo.getString("img").split(",");
                            bean.items.addAll(Arrays.asList(imgs));
                        }
                        bean.sourceName = jo.getString("createTime");
                        bean.tag = jo.getString("userId");
                        bean.index = jo.getInt("id");
                        activity.circleList.add(bean);
                    }
                    // A new adapter is built on every response, so all day rows are rebuilt from
                    // the regrouped list.
                    activity.circleAdapter = new CircleAdapter(activity);
                    activity.circleAdapter.setData(activity.groupByDate(activity.circleList));
                    activity.circleListView.setAdapter(activity.circleAdapter);
                    if (!activity.canLoadMore) {
                        activity.circleListView.setSelection(listIdx);
                    }
                }catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                Toast.makeText(activity, activity.getString(R.string.network_server_socket_time), Toast.LENGTH_SHORT).show();
                break;
        }
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing() ) {
            activity.loadingDialog.dismiss();
        }
    }
}
