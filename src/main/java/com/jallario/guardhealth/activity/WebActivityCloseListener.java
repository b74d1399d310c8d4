/*
 * Click handler that finishes WebActivity, closing the web page screen.
 */
package com.jallario.guardhealth.activity;

import android.view.View;

class WebActivityCloseListener implements View.OnClickListener {
    final WebActivity activity;

    WebActivityCloseListener(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
