/*
 * Handles the result of the preview submission. Message 1 saves to the profile and then opens the
 * main fragment; message 2 shows a server-timeout toast.
 */
package com.jallario.gh.fragment;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.jallario.gh.R;

class HealthTestPreviewHandler extends Handler {
    final HealthTestPreviewFragment fragment;

    HealthTestPreviewHandler(HealthTestPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 1:
            fragment.saveToProfile();
            fragment.openMainFragment();
            break;
        case 2:
            Toast.makeText(fragment.getActivity(),
                    fragment.getString(R.string.network_server_socket_time),
                    Toast.LENGTH_SHORT).show();
            break;

        default:
            break;
        }

        // Runs after the switch for every message code, including unknown ones, so a shown loading
        // dialog closes once any reply arrives.
        if (null != fragment.loadingDialog && fragment.loadingDialog.isShowing()) {
            fragment.loadingDialog.dismiss();
        }
    }
}
