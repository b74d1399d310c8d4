/*
 * Click handler that finishes AgentServiceActivity, closing that screen and returning to whatever
 * lies below it.
 */
package com.jallario.guardhealth.activity;

import android.view.View;

class AgentServiceCloseListener implements View.OnClickListener {
    final AgentServiceActivity activity;
    AgentServiceCloseListener(AgentServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
