/*
 * Applies the outcome of a post deletion that arrives as a Message. A what of 1 removes the post
 * and rebuilds the day-grouped list, and a what of 2 shows a timeout toast. Every message then
 * closes the loading dialog.
 */
package com.jallario.guardhealth.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.jallario.gh.R;

class CircleDeleteHandler extends Handler {
        final MineCircleActivity activity;

    CircleDeleteHandler(MineCircleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                Toast.makeText(activity, activity.getString(R.string.network_delete_success), Toast.LENGTH_SHORT).show();;
                // lastPosition is the post's index in the full circleList, set by the row's delete
                // listener. The day-grouped adapter data is then rebuilt from the whole list, not
                // edited in place.
                activity.circleList.remove(activity.lastPosition);
                activity.circleAdapter.setData(activity.groupByDate(activity.circleList));
                activity.circleAdapter.notifyDataSetChanged();
                break;
            case 2:
                Toast.makeText(activity, activity.getString(R.string.network_server_socket_time), Toast.LENGTH_SHORT).show();
                break;
        }
        // This runs for every message, including unrecognised what values, so the loading dialog
        // closes on success and on timeout alike.
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing() ) {
            activity.loadingDialog.dismiss();
        }
    }
}
