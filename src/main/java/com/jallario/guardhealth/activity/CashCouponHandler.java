/*
 * Handler for the voucher list request. A message with what 1 carries a JSON reply whose result
 * array becomes HealthDataBean rows, and what 2 reports a failed request. The rows go to the
 * activity's adapter, which is created and attached on the first reply and refreshed on later
 * ones. Every message ends by dismissing the loading dialog if it is showing.
 */
package com.jallario.guardhealth.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.jallario.gh.R;
import com.jallario.gh.bean.HealthDataBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CashCouponHandler extends Handler {
    final CashCouponActivity activity;

    CashCouponHandler(CashCouponActivity cashCouponActivity) {
        this.activity = cashCouponActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                try {
                    // The reply's string form must be a JSON object with a "result" array. Bad
                    // JSON or a missing key ends in the catch, which shows the network error
                    // toast.
                    JSONArray jSONArray = new JSONObject(msg.obj.toString()).getJSONArray("result");
                    List<HealthDataBean> arrayList = new ArrayList<>();
                    int length = jSONArray.length();
                    for (int i = 0; i < length; i++) {
                        JSONObject jSONObject = jSONArray.getJSONObject(i);
                        HealthDataBean healthDataBean = new HealthDataBean();
                        // Voucher fields are stored in HealthDataBean fields with other names.
                        // cashVal goes into steps and limitEnd into endTime, which the adapter
                        // reads back.
                        healthDataBean.setDataId(jSONObject.getInt("id"));
                        healthDataBean.setDistance(jSONObject.getString("cashId"));
                        healthDataBean.setMaxHeartRate(jSONObject.getInt("cashType"));
                        healthDataBean.setSteps(jSONObject.getInt("cashVal"));
                        healthDataBean.setAverageSpeed(jSONObject.getString("createTime"));
                        healthDataBean.setEndTime(jSONObject.getString("limitEnd"));
                        healthDataBean.setCalorie(jSONObject.getString("limitStart"));
                        healthDataBean.setHeartRate(jSONObject.getInt("status"));
                        healthDataBean.setStartTime(jSONObject.getString("userId"));
                        arrayList.add(healthDataBean);
                    }
                    // An empty array still reaches the adapter, so the list is cleared after the
                    // no-vouchers toast.
                    if (arrayList.size() == 0) {
                        Toast.makeText(this.activity, "您当前没有代金券", Toast.LENGTH_SHORT).show();
                    }
                    if (this.activity.cashAdapter == null) {
                        this.activity.cashAdapter = new CashCouponAdapter(this.activity);
                        this.activity.cashAdapter.setCoupons(arrayList);
                        this.activity.cashList.setAdapter(this.activity.cashAdapter);
                    } else {
                        this.activity.cashAdapter.setCoupons(arrayList);
                        this.activity.cashAdapter.notifyDataSetChanged();
                    }
                    break;
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(this.activity, this.activity.getString(R.string.network_server_socket_time), Toast.LENGTH_SHORT).show();
                    break;
                }
            case 2:
                Toast.makeText(this.activity, this.activity.getString(R.string.network_server_socket_time), Toast.LENGTH_SHORT).show();
                break;
        }
        // Reached for every what value, parse failures included. The null check covers a dialog
        // that was never created.
        if (this.activity.loadingDialog != null && this.activity.loadingDialog.isShowing()) {
            this.activity.loadingDialog.dismiss();
        }
    }
}
