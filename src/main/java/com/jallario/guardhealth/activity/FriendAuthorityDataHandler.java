/*
 * Applies friend visibility settings to EditFriendAuthorityActivity on this Handler's thread.
 * Message 1 carries a JSON reply; each entry in its result array sets circleSeeEnabled and
 * otherSeeEnabled and moves the matching toggles. Message 2 shows the network_server_socket_time
 * toast, and other codes are ignored.
 */
package com.jallario.guardhealth.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.jallario.gh.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class FriendAuthorityDataHandler extends Handler {
    final EditFriendAuthorityActivity activity;
    FriendAuthorityDataHandler(EditFriendAuthorityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 1:
            try {
                // msg.obj is turned into text with toString, so any object whose string form is
                // the JSON works.
                JSONObject json = new JSONObject(msg.obj.toString());
                JSONArray results = json.getJSONArray("result");
                int length = results.length();

                // With several entries each one overwrites the flags, so the last one wins. An
                // empty array leaves flags and toggles as they were.
                for (int i = 0; i < length; i++) {
                    JSONObject result = results.getJSONObject(i);
                    // Only the integer 1 counts as on, and any other value turns the setting off.
                    // The flag is set before the toggle moves, so it holds even if the toggle
                    // notifies no listener.
                    activity.circleSeeEnabled = result
                            .getInt("enableCircleLetMeSee") == 1;
                    if (activity.circleSeeEnabled) {
                        activity.circleSeeToggle.toggleOn();
                    } else {
                        activity.circleSeeToggle.toggleOff();
                    }

                    activity.otherSeeEnabled = result
                            .getInt("enableCircleLetOtherSee") == 1;
                    if (activity.otherSeeEnabled) {
                        activity.otherSeeToggle.toggleOn();
                    } else {
                        activity.otherSeeToggle.toggleOff();
                    }
                }
            } catch (JSONException e) {
                // A missing key or bad JSON ends the loop; entries already applied stay applied.
                e.printStackTrace();
            }

            break;
        case 2:
            Toast.makeText(activity,
                    activity.getString(R.string.network_server_socket_time),
                    Toast.LENGTH_SHORT).show();
            break;
        default:
            break;
        }
    }
}
