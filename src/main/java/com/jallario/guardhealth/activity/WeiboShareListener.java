/*
 * Receives the outcome of a share through the tauth IUiListener interface and only logs it under
 * the WeiboSharActivit tag. It logs a cancel, a completion with the result's toString, or the
 * error's errorMessage.
 */
package com.jallario.guardhealth.activity;

import android.util.Log;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

class WeiboShareListener implements IUiListener {
    final WeiboSharActivit activity;

    WeiboShareListener(WeiboSharActivit activit) {
        this.activity = activit;
    }

    @Override
    public void onCancel() {
        Log.i("WeiboSharActivit", "onCancel:test ");
    }

    @Override
    public void onComplete(Object o) {
        Log.i("WeiboSharActivit", "onComplete: " + o.toString());
    }

    @Override
    public void onError(UiError uiError) {
        Log.i("WeiboSharActivit", "onError: " + uiError.errorMessage);
    }
}
