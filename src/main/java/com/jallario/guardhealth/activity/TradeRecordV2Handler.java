/*
 * Main-thread handler that appends one page of trade records to
 * WalletTradeRecordActivityV2.records and redraws the pull-to-refresh list. Message what 1 parses
 * the page and adds one ResultHolder per entry, and what 2 reports a network timeout. Both what 1
 * and what 2 end the refresh animation, and both failure paths undo the page step. The loading
 * dialog is closed after every message.
 */
package com.jallario.guardhealth.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.jallario.gh.R;
import com.jallario.gh.bean.ResultHolder;
import com.jallario.gh.bean.TargetBean;
import com.jallario.chart.view.TradeRecordAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class TradeRecordV2Handler extends Handler {
    final WalletTradeRecordActivityV2 activity;

    TradeRecordV2Handler(WalletTradeRecordActivityV2 recordActivity)
    {
        activity = recordActivity;
    }

    @Override
    public void handleMessage(Message message)
    {
        switch(message.what)
        {
        case 1:
            try
            {
                // Entries are appended to records one at a time, so any entries parsed before a
                // JSONException stay in records.
                JSONArray jsonarray = (new JSONObject(message.obj.toString())).getJSONArray("result");
                int i = jsonarray.length();
                for(int j = 0; j < i; j++)
                {
                    JSONObject jsonobject = jsonarray.getJSONObject(j);
                    TargetBean trade = new TargetBean();
                    // tradeType 2 is split by payType 1 or 2, and tradeType 4 takes its label from
                    // the sign of value; codes that match no case leave the name unset.
                    switch(jsonobject.getInt("tradeType"))
                    {
                    case 1:
                        trade.setName("\u5546\u57CE\u6D88\u8D39");
                        break;

                    case 2:
                        switch(jsonobject.getInt("payType"))
                        {
                        case 1:
                            trade.setName("\u5FAE\u4FE1\u5145\u503C");
                            break;

                        case 2:
                            trade.setName("\u652F\u4ED8\u5B9D\u5145\u503C");
                            break;

                        default:
                            break;
                        }
                        break;

                    case 3:
                        trade.setName("\u63D0\u73B0");
                        break;

                    case 4:
                        // A value of exactly 0.0 takes the second label, since only a strictly
                        // positive amount selects the first.
                        if(jsonobject.getDouble("value") > 0.0D)
                            trade.setName("\u7C89\u4E1D\u8FD4\u5229");
                        else
                            trade.setName("\u7C89\u4E1D\u9000\u8D27");
                        break;

                    default:
                        break;
                    }
                    // createTime, value and id go into the bean's unit, value and count fields for
                    // the adapter to read.
                    trade.setUnit(jsonobject.getString("createTime"));
                    trade.setValue(jsonobject.getDouble("value"));
                    trade.setCount(jsonobject.getInt("id"));
                    ResultHolder record = new ResultHolder(jsonobject.getInt("type"), trade);
                    activity.records.add(record);
                }
                // An empty page shows a short notice, and records loaded
                // earlier stay.
                if(jsonarray.length() == 0)
                    Toast.makeText(activity, "\u6CA1\u6709\u66F4\u591A\u4E86...", Toast.LENGTH_SHORT).show();
                activity.refreshList.onRefreshComplete();
                // The adapter is set on the inner ListView returned by getRefreshableView, while
                // visibility is toggled on the wrapping refreshList.
                ListView listView = (ListView)activity.refreshList.getRefreshableView();
                // The empty view depends on the total in records, not on this page, so an empty
                // later page keeps the list visible.
                if(activity.records.size() > 0)
                {
                    activity.noRecordView.setVisibility(View.GONE);
                    activity.refreshList.setVisibility(View.VISIBLE);
                    if(activity.recordAdapter == null)
                    {
                        activity.recordAdapter = new TradeRecordAdapter(activity, activity.records);
                        listView.setAdapter(activity.recordAdapter);
                    } else
                    {
                        // setRecords receives the shared records list on each reply, and
                        // notifyDataSetChanged then redraws the rows.
                        activity.recordAdapter.setRecords(activity.records);
                        activity.recordAdapter.notifyDataSetChanged();
                    }
                } else
                {
                    activity.noRecordView.setVisibility(View.VISIBLE);
                    activity.refreshList.setVisibility(View.GONE);
                }
            }
            catch(JSONException jsonexception)
            {
                // A parse error skips this page's list update; pageNo is stepped back so the next
                // pull asks for the same page again.
                jsonexception.printStackTrace();
                activity.pageNo--;
                activity.refreshList.onRefreshComplete();
            }
            break;

        case 2:
            Toast.makeText(activity, activity.getString(R.string.network_server_socket_time), Toast.LENGTH_SHORT).show();
            // If onLoadMore had moved pageNo from 2 to 3, a failure here puts it back to 2; if a
            // refresh had set it to 1, it becomes 0.
            activity.pageNo--;
            activity.refreshList.onRefreshComplete();
            break;

        default:
            break;
        }
        if(activity.loadingDialog != null && activity.loadingDialog.isShowing())
            activity.loadingDialog.dismiss();
    }
}
