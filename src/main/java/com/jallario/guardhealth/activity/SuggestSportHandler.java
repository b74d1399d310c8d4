/*
 * Shows a sport suggestion from a JSON reply on message 1 and the network_server_socket_time toast
 * on message 2. It closes the loading dialog after any message.
 */
package com.jallario.guardhealth.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.jallario.gh.R;

import org.json.JSONException;
import org.json.JSONObject;

class SuggestSportHandler extends Handler {
    final SuggestSportActivity activity;

    SuggestSportHandler(SuggestSportActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                try {
                    String str = msg.obj.toString();
                    // Each doubled backslash in the raw text collapses to one before parsing, so
                    // an escape sent as two backslashes plus n reaches JSONObject as a newline
                    // escape.
                    str = str.replace("\\\\", "\\");
                    JSONObject jsonObject = new JSONObject(str);
                    JSONObject obj = jsonObject.getJSONObject("data");
                    // Title and content are joined with nothing between them, e.g. "Walk" and "30
                    // min" give "Walk30 min".
                    activity.sportText.setText(new StringBuilder(String.valueOf(obj.getString("title"))).append(obj.getString("content")).toString());
                    break;
                } catch (JSONException e) {
                    e.printStackTrace();
                    break;
                }
            case 2:
                Toast.makeText(activity, activity.getString(R.string.network_server_socket_time), Toast.LENGTH_SHORT).show();
                break;
        }
        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
    }
}
