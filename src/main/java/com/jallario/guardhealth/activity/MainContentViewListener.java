/*
 * Puts the view passed to each visibility callback into the activity's versionAlarmLayout as its
 * only child, then shows or hides that layout according to the flag.
 */
package com.jallario.guardhealth.activity;

import android.view.View;

import com.jallario.gh.VisibilityCallback;

class MainContentViewListener implements VisibilityCallback {
    final MainActivity activity;

    MainContentViewListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override // com.jallario.gh.VisibilityCallback
    public void onVisibilityChanged(boolean z, View view) {
        // Old children are removed first so repeated callbacks do not stack views.
        activity.versionAlarmLayout.removeAllViews();
        activity.versionAlarmLayout.addView(view);
        if (z) {
            activity.versionAlarmLayout.setVisibility(View.VISIBLE);
        } else {
            activity.versionAlarmLayout.setVisibility(View.GONE);
        }
    }
}
