/*
 * Handles taps on the monitor analysis screen. Back finishes the activity, the add button opens
 * the share chooser popup, and reglog_tv opens LoginActivity. The whole switch is skipped when
 * ClickThrottle reports a click within 500 ms.
 */
package com.jallario.guardhealth.activity;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import com.jallario.gh.R;
import com.jallario.gh.util.ClickThrottle;
import com.jallario.gh.util.HttpUtil;
import com.jallario.gh.util.ToastUtil;
import com.jallario.chart.view.ShareChoosePopup;

class MonitorAnalyseClickListener implements View.OnClickListener {
    final MonitorAnalyseActivity activity;

    MonitorAnalyseClickListener(MonitorAnalyseActivity monitorAnalyseActivity) {
        this.activity = monitorAnalyseActivity;
    }

    @Override
    public void onClick(View v) {
        if (!ClickThrottle.getInstance().isClickWithin500Ms()) {
            switch (v.getId()) {
                case R.id.back_rl:
                    this.activity.finish();
                    return;
                case R.id.add_rl:
                    // The network check comes first and shows a toast when offline. The popup then
                    // opens only if hasRecord is true, which the monitor callbacks set, so with no
                    // record the tap does nothing.
                    if (!HttpUtil.isNetworkConnected(this.activity)) {
                        ToastUtil.showToast(this.activity, "网络异常，请检查网络连接");
                        return;
                    } else if (this.activity.hasRecord) {
                        // The popup anchors at the bottom of the window.
                        new ShareChoosePopup(this.activity, this.activity.sessionListener).showAtLocation(this.activity.addLayout, Gravity.BOTTOM, 0, 0);
                        return;
                    } else {
                        return;
                    }
                case R.id.reglog_tv:
                    this.activity.startActivity(new Intent(this.activity, LoginActivity.class));
                    return;
                default:
                    return;
            }
        }
    }
}
