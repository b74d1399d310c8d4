package com.jallario.gh.fragment;

import com.jallario.gh.callback.ResponseCallback;

/**
 * Callback for the device-issue post. Every response is ignored.
 */
class DeviceIssueResponseListener implements ResponseCallback {
    final DeviceIssueUploader uploader;

    DeviceIssueResponseListener(DeviceIssueUploader deviceIssueUploader) {
        uploader = deviceIssueUploader;
    }

    @Override
    public void onResponse(int resultCode, Object resultText) {
    }
}
