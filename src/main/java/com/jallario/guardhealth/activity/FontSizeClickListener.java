package com.jallario.guardhealth.activity;

import android.view.View;

import com.jallario.gh.R;
import com.jallario.gh.util.ClickThrottle;

/**
 * Back button of the font size screen. A tap within one second of the last is ignored. A changed
 * size asks through restartDialog, and an unchanged size just closes.
 */
class FontSizeClickListener implements View.OnClickListener {
    final ModifyFontSizeActivity activity;

    FontSizeClickListener(ModifyFontSizeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if(ClickThrottle.getInstance().isClickWithin1s()) {
            return;
        }
        switch(v.getId()) {
            case R.id.back_rl:
                if (activity.currentSize != activity.originalSize) {
                    activity.restartDialog.show();
                } else {
                    activity.finish();
                }
                break;
        }
    }
}
