/*
 * A what of 1 opens WalletWithdrawResultActivity and finishes the withdrawal screen. It passes a
 * time two days ahead, the nickname from UserPrefs.getNicknameWx and the entered amount. A what of
 * 2 shows the network_server_socket_time toast.
 */
package com.jallario.guardhealth.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.jallario.gh.R;
import com.jallario.gh.base.UserPrefs;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Handles the reply to addBalance. Whatever the message, the pay frame is hidden and the
 * progress dialog closed afterwards.
 */
class WalletWithdrawSuccessHandler extends Handler {
    final WalletWithdrawActivity activity;

    WalletWithdrawSuccessHandler(WalletWithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                Intent intent = new Intent(activity, WalletWithdrawResultActivity.class);
                Calendar calendar = Calendar.getInstance();
                // The time is the current moment plus two calendar days, in the default time zone.
                // Example: a call at 10:30:00 yields 10:30:00 two days later, in yyyy-MM-dd
                // HH:mm:ss form.
                calendar.add(Calendar.DAY_OF_YEAR, 2);
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                intent.putExtra("time", format.format(calendar.getTime()));
                intent.putExtra("nickname", UserPrefs.getInstance().getNicknameWx());
                // The amount is sent as typed, with no parsing or formatting.
                intent.putExtra("value", activity.amountEdit.getText().toString());
                activity.startActivity(intent);
                activity.finish();
                break;
            case 2:
                Toast.makeText(activity, activity.getString(R.string.network_server_socket_time), Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
        // This still runs after finish(), because finish only schedules the teardown and the views
        // can still be reached.
        activity.hidePayFrame();
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
    }
}
