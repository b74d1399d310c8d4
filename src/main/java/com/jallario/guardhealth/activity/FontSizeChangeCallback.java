package com.jallario.guardhealth.activity;

import com.jallario.gh.manager.ApiCallback;
import android.content.Intent;

import com.jallario.gh.base.UserPrefs;

/**
 * Code 1 saves the chosen size and relaunches the app from its launch intent with CLEAR_TOP. Code
 * 0 only dismisses the dialog, and other codes do nothing.
 */
class FontSizeChangeCallback implements ApiCallback {
    final ModifyFontSizeActivity activity;

    FontSizeChangeCallback(ModifyFontSizeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(int code, Object data) {
        switch (code) {
            case 1:
                UserPrefs.getInstance().setFontSize(activity.currentSize);
                // getLaunchIntentForPackage returns null when the package has no launcher
                // activity, and the next line needs a non-null intent.
                Intent intent=activity.getPackageManager()  .getLaunchIntentForPackage(activity.getPackageName());
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
                activity.finish();
                break;
            case 0:
                activity.restartDialog.dismiss();
                break;
        }
    }
}
