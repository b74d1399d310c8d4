/*
 * Applies the reply of the test-list request to HealthTestMainFragment on the handler's thread.
 * Message 1 carries JSON whose "result" object lists test ids under the keys "2" and "3". Ids that
 * match become items inside the fragment's extra layouts. Message 2 shows a server-timeout toast.
 */
package com.jallario.gh.fragment;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.jallario.gh.R;

import org.json.JSONException;
import org.json.JSONObject;

class HealthTestMainHandler extends Handler {
    final HealthTestMainFragment fragment;

    HealthTestMainHandler(HealthTestMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // Runs for every message, including unknown codes and a detached fragment, so the loading
        // dialog closes in every case.
        if (null != fragment.loadingDialog && fragment.loadingDialog.isShowing()) {
            fragment.loadingDialog.dismiss();
        }
        // Code past this point calls getString and getActivity, so it needs an attached fragment.
        if (!fragment.isAdded()) {
            return;
        }
        JSONObject job;
        switch (msg.what) {
        case 1:
            try {
                job = new JSONObject(msg.obj.toString()).getJSONObject("result");
                if (job.has("2")) {
                    // The value is split on dashes, so "JKFXtest01-JKFXtest02" gives two ids. Only
                    // JKFXtest01 is added, with text that starts with the group number 2 and a
                    // dash.
                    String[] value = job.getString("2").split("-");
                    for (String str: value) {
                        if (str.equals("JKFXtest01")) {
                            fragment.addTestItem("2-试卷号：" + str, fragment.extraLayout2);
                        }
                    }
                }
                if (job.has("3")) {
                    // Group 3 works the same way, and only the CESD id is added, to extraLayout3.
                    String[] value = job.getString("3").split("-");
                    for (String str : value) {
                        if (str.equals("CESD")) {
                            fragment.addTestItem("3-" + str, fragment.extraLayout3);
                        }
                    }
                }
            } catch (JSONException e) {
                // Malformed JSON only prints a stack trace. Items added before the failure stay in
                // place.
                e.printStackTrace();
            }
            break;

        case 2:
            Toast.makeText(fragment.getActivity(),
                    fragment.getString(R.string.network_server_socket_time),
                    Toast.LENGTH_SHORT).show();
            break;

        default:
            break;
        }
    }
}
