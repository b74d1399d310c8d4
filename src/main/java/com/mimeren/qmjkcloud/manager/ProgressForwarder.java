package com.mimeren.qmjkcloud.manager;

import com.mimeren.qmjkcloud.callback.DfuCallback;

class ProgressForwarder implements DfuCallback {
    final MeasureManager manager;
    ProgressForwarder(MeasureManager m) {
        this.manager = m;
    }
    @Override
    public void onProgress(int progress) {
        // Passes progress through unchanged; sessionListener must be set before progress arrives.
        manager.sessionListener.onProgress(progress);
    }
}
