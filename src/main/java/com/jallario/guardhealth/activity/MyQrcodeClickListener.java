/*
 * Handles the QR code page's title bar. Back finishes the page. The add button hides the title bar
 * and, after 500 ms on the activity's handler, runs the share step, which shows the bar again.
 */
package com.jallario.guardhealth.activity;

import android.view.View;

import com.jallario.gh.R;

class MyQrcodeClickListener implements View.OnClickListener {
    final MyQrcodeActivity activity;

    MyQrcodeClickListener(MyQrcodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_rl:
                activity.findViewById(R.id.title_rl).setVisibility(View.GONE);
                activity.handler.postDelayed(new ShareQrcodeRunnable(this), 500);
                return;
            case R.id.back_rl:
                activity.finish();
                return;
            default:
                return;
        }
    }
}
