/*
 * Handles the result of an agent submission on the thread that created the handler. A what of 1
 * shows a success toast and resets the whole form. A what of 2 shows the
 * network_server_socket_time toast. After any message, the loading dialog is closed if it is
 * showing.
 */
package com.jallario.guardhealth.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.jallario.gh.R;

class AgentHandler extends Handler {
    final AgentActivity activity;

    AgentHandler(AgentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                Toast.makeText(activity, "提交申请成功~", Toast.LENGTH_SHORT).show();
                activity.nameEt.setText("");
                activity.phoneEt.setText("");
                activity.qqEt.setText("");
                activity.wechatEt.setText("");
                // Both spinners go back to their first entry, and all four cancel buttons are
                // hidden because the fields are now empty.
                activity.provinceSpinner.setSelection(0);
                activity.citySpinner.setSelection(0);
                activity.cancelRl1.setVisibility(View.GONE);
                activity.cancelRl2.setVisibility(View.GONE);
                activity.cancelRl3.setVisibility(View.GONE);
                activity.cancelRl4.setVisibility(View.GONE);
                break;
            case 2:
                Toast.makeText(activity, activity.getString(R.string.network_server_socket_time), Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
        // This runs for every message, including unknown ones. The null and isShowing checks cover
        // a dialog that was never created or is already closed.
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
    }
}
