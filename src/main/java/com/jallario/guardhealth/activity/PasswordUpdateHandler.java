package com.jallario.guardhealth.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.jallario.gh.R;
import com.jallario.gh.base.UserPrefs;

class PasswordUpdateHandler extends Handler {
    final ModifyPasswordActivity owner;

    PasswordUpdateHandler(ModifyPasswordActivity activity) {
        this.owner = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // what 1 is success: the new password is saved from the edit box before finishing. what 2
        // shows the timeout toast and keeps the screen open.
        switch (msg.what) {
            case 1:
                // 0 is Toast.LENGTH_SHORT.
                Toast.makeText(this.owner, this.owner.getString(R.string.network_modify_pwd_success), Toast.LENGTH_SHORT).show();
                UserPrefs.getInstance(this.owner.getApplicationContext()).setPassword(this.owner.newPwdEdit.getText().toString());
                this.owner.finish();
                break;
            case 2:
                Toast.makeText(this.owner, this.owner.getString(R.string.network_server_socket_time), Toast.LENGTH_SHORT).show();
                break;
        }
        // The progress dialog is closed for every message, including unknown what values.
        if (this.owner.loadingDialog.isShowing()) {
            this.owner.loadingDialog.dismiss();
        }
    }
}
