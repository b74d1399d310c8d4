/*
 * Response callback that, whatever feature code or payload arrives, clears the manager's flag
 * marking a device-status upload as in progress.
 */
package com.mimeren.qmjkcloud.manager;
import com.jallario.gh.manager.ApiCallback;


class ClearFlagCallback implements ApiCallback {
    final QmjkDeviceManager manager;
    ClearFlagCallback(QmjkDeviceManager m) {
        this.manager = m;
    }
    @Override
    public void onResponse(int feature, Object obj) {
        manager.deviceStatusUploading = false;
    }
}
