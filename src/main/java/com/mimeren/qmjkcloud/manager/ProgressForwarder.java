/*
 * Passes each firmware download progress value unchanged to the manager's session listener.
 */
package com.mimeren.qmjkcloud.manager;

import com.mimeren.qmjkcloud.callback.DfuCallback;

class ProgressForwarder implements DfuCallback {
    final QmjkDeviceManager manager;
    ProgressForwarder(QmjkDeviceManager m) {
        this.manager = m;
    }
    @Override
    public void onDownloadProgress(int progress) {
        // sessionListener must be set before progress arrives, or this call throws.
        manager.sessionListener.onDownloadProgress(progress);
    }
}
