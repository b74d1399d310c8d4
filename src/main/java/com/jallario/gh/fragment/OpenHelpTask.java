/*
 * Runnable that ServerResponseListener posts on code 1. It dismisses the failure dialog first and
 * then opens HelpActivity from the fragment's activity.
 */
package com.jallario.gh.fragment;

import android.content.Intent;

import com.jallario.guardhealth.activity.HelpActivity;

class OpenHelpTask implements Runnable {
    final ServerResponseListener owner;

    OpenHelpTask(ServerResponseListener listener) {
        owner = listener;
    }

    @Override
    public void run() {
        owner.owner.failDialog.dismiss();
        owner.owner.getActivity().startActivity(new Intent(owner.owner.getContext(), HelpActivity.class));
    }
}
