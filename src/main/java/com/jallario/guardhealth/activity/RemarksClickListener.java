/*
 * Handles the alarm remarks editor. The back button closes the screen, and the add button returns
 * the typed text as the "data" extra with RESULT_OK.
 */
package com.jallario.guardhealth.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.jallario.gh.R;

/**
 * Click listener for EditAlarmRemarksActivity.
 */
class RemarksClickListener implements View.OnClickListener {

    final EditAlarmRemarksActivity activity;

    RemarksClickListener(EditAlarmRemarksActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_rl:
                activity.finish();
                break;
            case R.id.add_rl:
                String remarks = activity.remarksEdit.getEditableText().toString();
                // Blank input still counts as a successful result, but with an empty string, so
                // the caller can clear remarks. Typing "take pill" returns "take pill".
                if (remarks == null || TextUtils.isEmpty(remarks)) {
                    Intent intent = new Intent();
                    intent.putExtra("data", "");
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("data", remarks);
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                }
                break;
        }
    }
}
