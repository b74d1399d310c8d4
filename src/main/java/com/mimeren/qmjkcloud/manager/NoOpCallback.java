package com.mimeren.qmjkcloud.manager;
import com.jallario.gh.manager.ApiCallback;


/**
 * Ignores every result; onResponse has no effect.
 */
class NoOpCallback implements ApiCallback {
    final QmjkDeviceManager manager;
    NoOpCallback(QmjkDeviceManager m) {
        this.manager = m;
    }
    @Override
    public void onResponse(int feature, Object obj) {}
}
