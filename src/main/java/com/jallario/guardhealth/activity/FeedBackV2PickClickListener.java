/*
 * Shows a SexPicChoosePopup anchored to the clicked view. The popup's choice comes back through
 * FeedBackV2PickCallback, which opens the album or the camera.
 */
package com.jallario.guardhealth.activity;

import android.view.View;

import com.jallario.chart.view.SexPicChoosePopup;

class FeedBackV2PickClickListener implements View.OnClickListener {
    final FeedBackActivityV2 activity;
    
    FeedBackV2PickClickListener(FeedBackActivityV2 activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        // 81 = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL
        new SexPicChoosePopup(this.activity, 0, new FeedBackV2PickCallback(this)).showAtLocation(v, 81, 0, 0);
    }
}
