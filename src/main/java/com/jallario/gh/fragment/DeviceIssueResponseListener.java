/*
 * Callback handed to the device issue POST; onResponse ignores both the result code and the result
 * text.
 */
package com.jallario.gh.fragment;
import com.jallario.gh.manager.ApiCallback;


class DeviceIssueResponseListener implements ApiCallback {
    final DeviceIssueUploader uploader;

    DeviceIssueResponseListener(DeviceIssueUploader deviceIssueUploader) {
        uploader = deviceIssueUploader;
    }

    @Override
    public void onResponse(int resultCode, Object resultText) {
    }
}
