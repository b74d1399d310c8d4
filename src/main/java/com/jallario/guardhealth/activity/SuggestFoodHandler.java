/*
 * Applies food search results on the handler's thread. Message 1 carries JSON that replaces the
 * activity's foods list, creates or refreshes the list adapter and totals the start values into
 * the summary text. Message 2 shows the network_server_socket_time string as a toast. The loading
 * dialog is closed after every message.
 */
package com.jallario.guardhealth.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.jallario.gh.R;
import com.jallario.gh.bean.InfoBean;
import com.jallario.gh.parser.FoodJsonParser;

import org.json.JSONException;
import org.json.JSONObject;

class SuggestFoodHandler extends Handler {
    final SuggesFoodActivity activity;

    SuggestFoodHandler(SuggesFoodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        int caloryValue = 0;
        switch (msg.what) {
            case 1:
                try {
                    JSONObject jsonInfo = new JSONObject(msg.obj.toString());
                    activity.foods = new FoodJsonParser().parseFoods(jsonInfo);
                    // The adapter is created once; later results only need notifyDataSetChanged
                    // because FoodListAdapter reads activity.foods on each call.
                    if (activity.foodAdapter == null) {
                        activity.foodAdapter = new FoodListAdapter(activity);
                        activity.foodsListView.setAdapter(activity.foodAdapter);
                    } else {
                        activity.foodAdapter.notifyDataSetChanged();
                    }
                    // The summary is the sum of every food's start value, e.g. foods with 120 and
                    // 80 show "200"; an empty list shows "0".
                    int size = activity.foods.size();
                    for (int i = 0; i < size; i++) {
                        caloryValue = caloryValue + ((InfoBean) activity.foods.get(i)).getStart();
                    }
                    activity.summaryText.setText(new StringBuilder(String.valueOf(caloryValue)).toString());
                    break;
                } catch (JSONException e) {
                    e.printStackTrace();
                    break;
                }
            case 2:
                Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.network_server_socket_time), Toast.LENGTH_SHORT).show();
                break;
        }

        // Runs for every message code, so a failed parse or a failure message still closes the
        // dialog.
        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
    }
}
