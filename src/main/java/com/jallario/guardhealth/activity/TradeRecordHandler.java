/*
 * Main-thread handler that turns a trade-record reply into list rows for
 * WalletTradeRecordActivity. For message what 1 it reads the result array and builds one
 * TargetBean per entry, wrapped in a ResultHolder keyed by the entry's type. It then creates the
 * TradeRecordAdapter on first use, or hands the new list to the existing adapter. What 2 shows a
 * network timeout toast, and the loading dialog is closed after every message.
 */
package com.jallario.guardhealth.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.jallario.gh.R;
import com.jallario.gh.bean.ResultHolder;
import com.jallario.gh.bean.TargetBean;
import com.jallario.chart.view.TradeRecordAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class TradeRecordHandler extends Handler {
    final WalletTradeRecordActivity activity;

    TradeRecordHandler(WalletTradeRecordActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message)
    {
        switch(message.what)
        {
        case 1:
            try
            {
                // A missing key or a non-array result throws JSONException and abandons the whole
                // reply, leaving whatever the list showed before unchanged.
                JSONArray jsonarray = new JSONObject(message.obj.toString()).getJSONArray("result");
                ArrayList arraylist = new ArrayList<>();
                int i = jsonarray.length();
                for(int j = 0; j < i; j++)
                {
                    JSONObject tradeJson = jsonarray.getJSONObject(j);
                    TargetBean trade = new TargetBean();
                    // tradeType picks a fixed label for 1, 2 and 3; any other value leaves the
                    // name unset.
                    switch(tradeJson.getInt("tradeType"))
                    {
                    case 1:
                        trade.setName("\u5546\u57CE\u6D88\u8D39");
                        break;

                    case 2:
                        trade.setName("\u5145\u503C");
                        break;

                    case 3:
                        trade.setName("\u63D0\u73B0");
                        break;

                    default:
                        break;
                    }
                    // The bean's generic fields are reused: unit holds createTime, value holds the
                    // amount and count holds the record id.
                    trade.setUnit(tradeJson.getString("createTime"));
                    trade.setValue(tradeJson.getDouble("value"));
                    trade.setCount(tradeJson.getInt("id"));
                    // For example {type:2, tradeType:3, createTime:..., value:50, id:7} becomes a
                    // row of type 2 with the tradeType 3 label, value 50 and count 7.
                    arraylist.add(new ResultHolder(tradeJson.getInt("type"), trade));
                }
                // Each reply replaces the whole list, and an empty array shows the no-record view.
                if(arraylist.size() > 0)
                {
                    activity.noRecordView.setVisibility(View.GONE);
                    activity.recordList.setVisibility(View.VISIBLE);
                    if(activity.recordAdapter == null)
                    {
                        activity.recordAdapter = new TradeRecordAdapter(activity, arraylist);
                        activity.recordList.setAdapter(activity.recordAdapter);
                    } else
                    {
                        activity.recordAdapter.setRecords(arraylist);
                        activity.recordAdapter.notifyDataSetChanged();
                    }
                } else
                {
                    activity.noRecordView.setVisibility(View.VISIBLE);
                    activity.recordList.setVisibility(View.GONE);
                }
            }
            catch(JSONException jsonexception)
            {
                jsonexception.printStackTrace();
            }
            break;

        case 2:
            Toast.makeText(activity, activity.getString(R.string.network_server_socket_time), Toast.LENGTH_SHORT).show();
            break;

        default:
            break;
        }
        if(activity.loadingDialog != null && activity.loadingDialog.isShowing())
            activity.loadingDialog.dismiss();
    }
}
