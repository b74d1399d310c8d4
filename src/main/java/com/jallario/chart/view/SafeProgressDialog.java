/*
 * Progress dialog that touches outside cannot cancel, and that registers itself with
 * ExceptionReciver. The context must be an Activity, since the constructor casts it.
 */
package com.jallario.chart.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.jallario.gh.util.ExceptionReciver;

/**
 * 自定义ProgressDialog
 * show方法判断当前Activity是否isFinishing状态
 */
public class SafeProgressDialog extends ProgressDialog {

    private Activity activity;

    public SafeProgressDialog(Context context, String message) {
        super(context);
        this.activity = ((Activity) context);
        ExceptionReciver.setProgressDialog(this);

        this.setCanceledOnTouchOutside(false);
        this.setMessage(message);
    }

    @Override
    public void show() {
        // Showing a dialog for a finishing activity can fail, so the call is skipped then.
        if (!activity.isFinishing()) {
            super.show();
        }
    }
}
