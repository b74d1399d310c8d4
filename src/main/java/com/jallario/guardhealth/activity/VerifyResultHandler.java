/*
 * Main-thread handler in WalletVerifyActivity. On message what 1 it records the WeChat binding
 * state in UserPrefs according to bindType: 1 sets the flag and stores wxNickname, 2 clears both.
 * It then returns RESULT_OK and finishes. What 2 shows a network timeout toast, and the progress
 * dialog is closed afterwards in every case.
 */
package com.jallario.guardhealth.activity;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.jallario.gh.R;
import com.jallario.gh.base.UserPrefs;

class VerifyResultHandler extends Handler {
    final WalletVerifyActivity activity;

    VerifyResultHandler(WalletVerifyActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message)
    {
        switch(message.what)
        {
        case 1:
            switch(activity.getIntent().getIntExtra("bindType", 1))
            {
            case 1:
                UserPrefs.getInstance().setOpenidWx(true);
                UserPrefs.getInstance().setNicknameWx(activity.wxNickname);
                break;

            case 2:
                UserPrefs.getInstance().setOpenidWx(false);
                UserPrefs.getInstance().setNicknameWx("");
                break;

            default:
                break;
            }
            // Any other bindType still returns RESULT_OK and finishes, without touching UserPrefs.
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
            break;

        case 2:
            Toast.makeText(activity, activity.getString(R.string.network_server_socket_time), Toast.LENGTH_SHORT).show();
            break;

        default:
            break;
        }
        if(activity.dialog != null && activity.dialog.isShowing())
            activity.dialog.dismiss();
    }
}
