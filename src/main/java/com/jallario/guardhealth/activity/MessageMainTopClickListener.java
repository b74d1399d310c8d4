/*
 * Handles the main message screen's title bar. Back closes the activity, and the right button
 * switches between normal and select mode, using its own label to track which mode is active.
 */
package com.jallario.guardhealth.activity;

import android.view.View;

import com.jallario.gh.R;

class MessageMainTopClickListener implements View.OnClickListener {
    
    final MessageMainActivity activity;
    
    MessageMainTopClickListener(MessageMainActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_rl: {
                activity.finish();
                break;
            }
            case R.id.right_btn: {
                // The label is the only record of the mode here. "管理" switches to select mode,
                // hides the normal-mode view and relabels the button "完成"; any other label
                // switches back.
                if (activity.rightBtn.getText().toString().equals("管理")) {
                    activity.rightBtn.setText("完成");
                    activity.normalModeView.setVisibility(View.GONE);
                    // The adapter may not exist before the first load, and then only the label and
                    // view change.
                    if (activity.adapter != null) {
                        activity.adapter.setSelectMode(true);
                    }
                } else {
                    activity.rightBtn.setText("管理");
                    activity.normalModeView.setVisibility(View.VISIBLE);
                    if (activity.adapter != null) {
                        activity.adapter.setSelectMode(false);
                    }
                }
                break;
            }
        }
    }
    
}
