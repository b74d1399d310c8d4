package com.mimeren.qmjkcloud.manager;

import com.mimeren.qmjkcloud.callback.ResponseCallback;

/**
 * Ignores every result; onResult has no effect.
 */
class NoOpCallback implements ResponseCallback {
    final MeasureManager manager;
    NoOpCallback(MeasureManager m) {
        this.manager = m;
    }
    @Override
    public void onResult(int feature, Object obj) {}
}
