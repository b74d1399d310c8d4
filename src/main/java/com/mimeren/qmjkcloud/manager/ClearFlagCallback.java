package com.mimeren.qmjkcloud.manager;

import com.mimeren.qmjkcloud.callback.ResponseCallback;

class ClearFlagCallback implements ResponseCallback {
    final MeasureManager manager;
    ClearFlagCallback(MeasureManager m) {
        this.manager = m;
    }
    @Override
    public void onResult(int feature, Object obj) {
        // Clears the flag on any result, whatever the feature or payload.
        manager.checkingFirmware = false;
    }
}
